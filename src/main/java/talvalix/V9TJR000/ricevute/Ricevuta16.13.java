package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta16 {

	protected static Vector subHeader=new Vector();	
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";

	public String testataGenerale="";
	private static Vector vTestataGenerale=new Vector();
	private String modello="";
	
	/**
	 * Static fields are shared by all Ricevuta16 objects; a value set by one instance is seen by
	 * the others.
	 */
	protected static String versioneFile="";
	protected static Vector VOpzioni=null;

	private DatiRicevuta16 DR = new DatiRicevuta16();
	
	private String tipoChiamata="E";
	private boolean formatoPDF = false;
	
	public String getVersioneRicevutaFile(){
		return versioneFile;
	}
	
	/**
	 * Costruisce il blocco VISTO.
	 */
	private String getVisto(String record){
		StringBuffer blocco = new StringBuffer();
		String grassetto="~2";
	    String normale="~1";
	    String aCapo="\n";
		if(this.tipoChiamata.equals("I")){
			grassetto="<strong>";
		    normale="</strong>";
		    aCapo="<br>";
		}
		if(this.tipoChiamata.startsWith("P")){
			grassetto="";
		    normale="";
		    aCapo="\n";
		}
	    
	    String prima = grassetto+"VISTO DI CONFORMITA'"+normale+"        ";
	    // Padding for the lines after the first, which carry no label.
	    String succ =  "                            ";
	    
	    Vector datiVisto=new Vector();
	    datiVisto=DR.getDatoVettore("VISTO");
	    
	    // With no VISTO data the loop does not run and the block is empty.
	    for(int i=0;i<datiVisto.size();i++){
	    
	    	if(i==0){
	    		String tmp = prima+(String)datiVisto.elementAt(i)+aCapo;
	    		blocco.append(tmp);
	    	}
	    	else{
	    		String tmp = succ+(String)datiVisto.elementAt(i)+aCapo;
		    	blocco.append(tmp);
	    	}
	    }
		
		return blocco.toString();
	}	
	
	public Vector getVOpzioni() {
		return VOpzioni;
	}
	
	public void setPDF(boolean formatoPDF) {
		this.formatoPDF = formatoPDF;
	}
	
	@SuppressWarnings("unused")
	private void setSubHeader(String record){
		String testata="";
		testata=getTestata(record)+"\n                                     (segue)\n"+getSezione1(record)+"\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		// daPagH2 starts as null; this throws NullPointerException unless it has been assigned
		// first.
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata;
	}
	
	@SuppressWarnings("unused")
	private void setSubHeaderFrontespizio(String record){
		String testata="";
		testata=getTestata(record)+"                            (segue frontespizio)\n"+getSezione1(record)+"\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
	}

	
	public void setTestataGenerale(String record){
	    if(this.tipoChiamata.equals("I")){
		}	    
	    
		testataGenerale="";
		String riga1="";
		String riga2="";
		modello="";
		// Characters 27-29 of the record pick the heading; a record shorter than 30 characters
		// throws StringIndexOutOfBoundsException here, before any field is reset below.
		String mod = record.substring(27,30);
		
		if (mod.startsWith("CCN")) {
			riga1="Comunicazione del regime di tassazione";
			riga2="             del consolidato nazionale";
		} else if (mod.startsWith("CTR")) {
			riga1="Comunicazione del regime di tassazione per";
			riga2="    trasparenza delle Societa' di capitali";
		} else if (mod.startsWith("CNM")) {
			riga1="     Consolidato nazionale e mondiale 2016";
		} else if (mod.startsWith("IVD")) {
			riga1="Comunicazione dei dati contenuti nelle";
			riga2="     dichiarazioni di intento ricevute";
		} else if (mod.startsWith("77S")) {
			riga1="                      770 2016";	
			riga2="                  SEMPLIFICATO";
		} else if (mod.startsWith("770")) {
			riga1="                       770 2016";	
			riga2="                      ORDINARIO";
		} else if (mod.startsWith("IVA") && (record.substring(17,18).equals("R") || record.substring(17,18).equals("Q"))) {
			if(!record.substring(261,262).equals("1"))
				riga1="                       IVA 2016";
			else
				riga1="                  IVA BASE 2016";
		} else if (mod.startsWith("IVA") && (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z"))) {
			if(!record.substring(224,225).equals("1"))
				riga1="                       IVA 2016";
			else
				riga1="                  IVA BASE 2016";
		} else if (mod.startsWith("IVC")) {
			riga1=" Comunicazione annuale dati IVA";
		} else if (mod.startsWith("CUR")) {
			riga1="      Certificazione Unica 2016";
		} else if (mod.startsWith("73C")) {
			riga1=" Comunicazione dati rettificati";
			riga2="      CAF o professionisti 2016";
		} else if (mod.startsWith("730")) {
			riga1="                       730 2016";	
		} else if (mod.startsWith("SCP")) {
			riga1="      Scelta del 2 per mille ai";
			riga2="          partiti politici 2016";
		} else if (mod.startsWith("SC")) {
			riga1="      Scelta dell'8 per mille e";
			riga2="           del 5 per mille 2016";
		} else if (mod.startsWith("U50")) {
			riga1="                     UNICO 2016";
			riga2="            SOCIETA' DI PERSONE";
		} else if (mod.startsWith("U60")) {
			riga1="                     UNICO 2016";
			riga2="           SOCIETA' DI CAPITALI";
		} else if (mod.startsWith("UNI") && (record.substring(17,18).equals("R") || record.substring(17,18).equals("Q"))) {
			if(!record.substring(261,262).equals("1"))
				riga1="                     UNICO 2016";
			else
				riga1="                UNICO MINI 2016";
			riga2="                PERSONE FISICHE";
		} else if (mod.startsWith("UNI") && (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z"))) {
			if(!record.substring(224,225).equals("1"))
				riga1="                     UNICO 2016";
			else
				riga1="                UNICO MINI 2016";
			riga2="                PERSONE FISICHE";
		} else if (mod.startsWith("IRA")) {
			riga1="                      IRAP 2016";
		} else if (mod.startsWith("UNR")) {
			riga1="                     UNICO 2016";
			riga2="  PERSONE FISICHE NON RESIDENTI";
		} else if (mod.startsWith("U61")) {
			riga1="                     UNICO 2016";
			riga2="           ENTI NON COMMERCIALI";
		} 
		// "~2" switches to bold, as in getVisto; no matching "~1" follows, so the whole heading
		// stays in that style.
		testataGenerale=" ~2AGENZIA DELLE ENTRATE                            "+riga1+"\n                                                 "+riga2;
		// Trimmed, e.g. "770 2016" and "ORDINARIO" give "770 2016 ORDINARIO".
		modello = riga1.trim()+" "+riga2.trim();
		// The vector is static and shared by every instance, so it is cleared first; each call
		// leaves exactly two lines in it.
		vTestataGenerale.removeAllElements();
		vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            "+riga1));
		vTestataGenerale.addElement(new String("                                                 "+riga2));
	}

	
	public void setTipoChiamata(String tipo){
		this.tipoChiamata=tipo;
	}
	
	public void setVOpzioni(Vector vOpz){
		this.VOpzioni=vOpz;
	}

}

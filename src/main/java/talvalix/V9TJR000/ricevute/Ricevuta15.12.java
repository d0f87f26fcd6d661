/*
 * Builds the text headings of a receipt from a fixed-width record. setTestataGenerale reads a
 * model code from the record and stores a two-line title, both as one marked-up string and as
 * plain lines in a shared vector. getVisto writes the compliance-stamp lines, with bold and
 * line-break markers chosen by the call type. The sub-header methods append continuation headings
 * to static vectors, so every instance shares them. setTipoChiamata must run before getVisto for
 * its markup choice to apply.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta15{

    /**
     * Static, so headings from all instances pile up here; each append is matched by one entry in
     * daPagH2.
     */
    protected static Vector subHeader = new Vector() ;
    /**
     * Starts null, so it must be given a vector before either sub-header method runs.
     */
    protected static Vector daPagH2 = null ;

    protected static String subHeader2 = "" ;
    public String testataGenerale = "" ;
    /**
     * Static and cleared on every setTestataGenerale call, so it only holds the two lines from the
     * latest record.
     */
    private static Vector vTestataGenerale = new Vector();
    private String modello  = "";

    protected static String versioneFile = "";

    protected static Vector VOpzioni = null ;
    private DatiRicevuta15 DR = new DatiRicevuta15();

    /**
     * "I" selects HTML tags, any value starting with "P" drops the bold markers, and every other
     * value keeps the "~2"/"~1" markers with plain newlines.
     */
    private String tipoChiamata = "E";

    private boolean formatoPDF = false;

    public String getVersioneRicevutaFile(){
	return versioneFile;
    }

    private String getVisto(String dRiga){
	// The label plus its eight spaces is 28 characters, matching the 28-space pad, so in plain "P"
	// output later lines line up under the first value; markers lengthen only the first line.
	StringBuffer SB = new StringBuffer();

	String bold1 = "~2";
	String bold2 = "~1";
	String bold3 = "\n";

	if (tipoChiamata.equals("I")){
	    bold1 = "<strong>";
	    bold2 = "</strong>";
	    bold3 = "<br>";
	}
	if (tipoChiamata.startsWith("P") ) {
	    bold1 = "";
	    bold2 = "";
	    bold3 = "\n";
	}

	String XF00 = bold1 + "VISTO DI CONFORMITA'" + bold2 + "        ";
	String XFRas = "                            ";
	Vector vdati = new Vector();

	vdati = DR.getDatoVettore("VISTO");
	// With two "VISTO" values, the first line is label plus value one, and the second is pad plus
	// value two.
	for ( int i=0; i<vdati.size(); i ++ ){
	    if ( i == 0  )
		SB.append(XF00 + (String)vdati.elementAt(i) + bold3);
	    else
		SB.append(XFRas + (String)vdati.elementAt(i) + bold3);
	}

	return SB.toString();
    }

    public Vector getVOpzioni() {
	return VOpzioni;
    }
    public void setPDF(boolean cPDF) {
	formatoPDF = cPDF;
    }

    private void setSubHeader(String dRiga){
	String filler = "";
	// Each heading gets a "(segue)" line and a dashed rule; only this method also keeps the
	// heading in subHeader2.
	String daApp = getTestata(dRiga) + "\n                                     (segue)\n" + getSezione1(dRiga) + "\n";
	daApp = daApp + " --------------------------------------------------------------------------------------\n";

	subHeader.addElement(daApp);
	daPagH2.addElement(new Integer(2));
	subHeader2 = daApp;
    }

    private void setSubHeaderFrontespizio(String dRiga){
	String filler = "";
	String daApp = getTestata(dRiga) + "                            (segue frontespizio)\n" + getSezione1(dRiga) + "\n";
	daApp = daApp + " --------------------------------------------------------------------------------------\n";
	subHeader.addElement(daApp);
	daPagH2.addElement(new Integer(2));
    }

    public void setTestataGenerale (String dRiga ){

	if (tipoChiamata.equals("I"))	{
	}
	testataGenerale = "";
	String Mod1 = "";
	String Mod2 = "";
	modello  = "";

	// 1 identifica il modello
	String sModello = dRiga.substring(27, 30);
	if (sModello.startsWith("CCN") ) {
	    Mod1 = "Comunicazione del regime di tassazione";
	    Mod2 = "             del consolidato nazionale";
	}
	else if (sModello.startsWith("CTR") ) {
	    Mod1 = "Comunicazione del regime di tassazione per";
	    Mod2 = "    trasparenza delle Societa' di capitali";
	}
	else if (sModello.startsWith("CNM") ){
	    Mod1 =       "     Consolidato nazionale e mondiale 2015";
	}
	else if (sModello.startsWith("IVD") ){
	    Mod1 = "Comunicazione dei dati contenuti nelle";
	    Mod2 = "     dichiarazioni di intento ricevute";
	}

	else if (sModello.startsWith("77S") ) {
	    Mod1 = "                      770 2015";
	    Mod2 = "                  SEMPLIFICATO";
	}
	else if (sModello.startsWith("770") ) {
	    Mod1 = "                       770 2015";
	    Mod2 = "                      ORDINARIO";
	}

	else if (sModello.startsWith("IVA") ) {
	    // il carattere in posizione 18 decide quale flag leggere
	    if ( dRiga.substring(17, 18).equals("R") ||
		 dRiga.substring(17, 18).equals("Q") ) {
		if (!dRiga.substring(261, 262).equals("1")) {
		    Mod1 = "                       IVA 2015";
		} else {
		    Mod1 = "                  IVA BASE 2015";
		}
	    } else if ( dRiga.substring(17, 18).equals("P") ||
			dRiga.substring(17, 18).equals("Z") ) {
		if (!dRiga.substring(224, 225).equals("1")) {
		    Mod1 = "                       IVA 2015";
		} else {
		    Mod1 = "                  IVA BASE 2015";
		}
	    }
	}

	else if (sModello.startsWith("IVC")) {
	    Mod1 = " Comunicazione annuale dati IVA";
	}

	else if (sModello.startsWith("CUR")) {
	    Mod1 = "      Certificazione Unica 2015";
	}

	else if (sModello.startsWith("73C")) {
	    Mod1 = " Comunicazione dati rettificati";
	    Mod2 = "      CAF o professionisti 2015";
	}
	else if (sModello.startsWith("730")) {
	    Mod1 = "                       730 2015";
	}
	else if (sModello.startsWith("SCP")) {
	    Mod1 = "      Scelta del 2 per mille ai";
	    Mod2 = "          partiti politici 2015";
	}
	else if (sModello.startsWith("SC") ) {
	    Mod1 = "      Scelta dell'8 per mille e";
	    Mod2 = "           del 5 per mille 2015";
	}
	else if (sModello.startsWith("U50")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "            SOCIETA' DI PERSONE";
	}
	else if (sModello.startsWith("U60")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "           SOCIETA' DI CAPITALI";
	}

	else if (sModello.startsWith("UNI") )  {
	    if ( dRiga.substring(17, 18).equals("R") ||
		 dRiga.substring(17, 18).equals("Q") ) {
		if (!dRiga.substring(261, 262).equals("1")) {
		    Mod1 = "                     UNICO 2015";
		} else {
		    Mod1 = "                UNICO MINI 2015";
		}
		Mod2 = "                PERSONE FISICHE";
	    } else if ( dRiga.substring(17, 18).equals("P") ||
			dRiga.substring(17, 18).equals("Z") ) {
		if (!dRiga.substring(224, 225).equals("1")) {
		    Mod1 = "                     UNICO 2015";
		} else {
		    Mod1 = "                UNICO MINI 2015";
		}
		Mod2 = "                PERSONE FISICHE";
	    }
	}
	else if (sModello.startsWith("IRA")) {
	    Mod1 = "                      IRAP 2015";
	}

	else if (sModello.startsWith("UNR") ) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "  PERSONE FISICHE NON RESIDENTI";
	}
	else if (sModello.startsWith("U61")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "           ENTI NON COMMERCIALI";
	}

	// An unknown code leaves both parts empty, so only the agency name is shown; modello then
	// trims each part, so "IRA" gives "IRAP 2015 " with a trailing space.
	testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + Mod1 + "\n" +
	    "                                                 " + Mod2;
	modello = Mod1.trim() + " " + Mod2.trim();

	vTestataGenerale.removeAllElements();
	// Unlike testataGenerale, these lines have no "~2" marker and no leading space.
	vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + Mod1));
	vTestataGenerale.addElement(new String("                                                 " + Mod2));

    }

    public void setTipoChiamata(String tipoChiamata){
	this.tipoChiamata = tipoChiamata;
    }

    public void setVOpzioni(Vector opzioni) {
	VOpzioni = opzioni;
    }
}

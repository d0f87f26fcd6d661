package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta11 {

private DatiRicevuta11 DR = new DatiRicevuta11();
	/**
	 * "E" gives the text layout with header, closing line and ~ markers; "I" switches the markers
	 * to HTML; any other value keeps the ~ markers but drops the header and closing line.
	 */
	private String tipoChiamata = "E";

	/******************************************************************************************************************/		
	/***************************************** TESTO FRONTESPIZIO IVD *************************************************/	
	/******************************************************************************************************************/
	
	public String getTestoComunicazioneIVD(String elemento) {
	    // Builds the IVD front page: section 1, VAT number, representative, type, period,
	    // signature and telematic filing, each closed by a dashed line.
	    String frontespizio = "";
	    StringBuffer Testo = new StringBuffer();
	   	String gras2 = "~2";
		String gras1 = "~1";
		String sep   = "~S";
		String salto = "\n";
		
		// Per la chiamata Internet si usa la formattazione HTML
		if (tipoChiamata.equals("I")) {
		   	gras2 = "<strong>";
			gras1 = "</strong>";
			sep   =  "";
			salto = "<br>";
		};
		String rigaTratt  = "--------------------------------------------------------------------------------------\n";
		// Twenty-eight spaces, the same width as the padded section titles, so continuation lines
		// line up under the values.
		String TitoloSpazi= "                            ";
		String TitoloSezione2  = new StringBuffer(gras2).append("RAPPRESENTANTE              ").append(gras1).toString();
		String TitoloSezione3  = new StringBuffer(gras2).append("TIPO DI COMUNICAZIONE       ").append(gras1).toString();
		String TitoloSezione4  = new StringBuffer(gras2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(gras1).toString();
		String TitoloSezione4a = new StringBuffer(gras2).append("TELEMATICA                  ").append(gras1).toString();
		String TitoloSezione5  = new StringBuffer(gras2).append("FIRMA DELLA COMUNICAZIONE   ").append(gras1).toString();
		String TitoloSezione6  = new StringBuffer(gras2).append("PERIODO DI RIFERIMENTO      ").append(gras1).toString();
		int    j;
		String source = elemento;
		//Testata della ricevuta
		if (tipoChiamata.equals("E")) {
		    // The header is written only for "E" calls, and ahead of section 1.
		    Testo.append(sep).append(getTestata(source));
		}
		//Testo la prima sezione della comunicazione
		Testo.append(getSezione1(source));				
		Testo.append(salto);					
		//Partita iva
		String piva = DR.getDato("CONTR_PIVA");
		// The VAT line is left out when the value is blank after trimming.
		if (!piva.trim().equals("")) {
			Testo.append(TitoloSpazi).append("Partita IVA     : ").append(piva).append(salto); 
		}
		Testo.append(rigaTratt);						
		//++ EREDE		
		Vector erede = new Vector();
		erede = DR.getDatoVettore("EREDE");
		// The EREDE vector must hold at least three items, since items 0 to 2 are read with no
		// size check.
		Testo.append(TitoloSezione2).append((String) erede.elementAt(0)).append(salto); 
		Testo.append(TitoloSpazi).append((String) erede.elementAt(1)).append(salto); 
		Testo.append(TitoloSpazi).append((String) erede.elementAt(2)).append(salto); 
		Testo.append(rigaTratt);						
		//++ TIPO COMUNICAZIONE
		Vector comunicazione = new Vector();
		comunicazione = DR.getDatoVettore("TIPO_COM_IVD");		
		// TIPO_COM_IVD must hold at least one item; the first sits beside the title and the rest
		// are indented under it with TitoloSpazi.
		Testo.append(TitoloSezione3).append((String) comunicazione.elementAt(0)).append(salto); 
		for (j=1;j<comunicazione.size();j++){
			Testo.append(TitoloSpazi).append((String) comunicazione.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);	
		//++ PERIODO RIFERIMENTO
		Vector per = new Vector();
		per = DR.getDatoVettore("PERIODO_IVD");		
		// Only the first item of PERIODO_IVD is printed, so any others are ignored.
		Testo.append(TitoloSezione6).append((String) per.elementAt(0)).append(salto); 
		Testo.append(rigaTratt);						
		//++ FIRMA COMUNICAZIONE
		Vector firma = new Vector();
		firma = DR.getDatoVettore("FIRMA_IVD");		
		Testo.append(TitoloSezione5).append((String) firma.elementAt(0)).append(salto); 
		Testo.append(rigaTratt);						
		//++ PRESENTAZIONE TELEMATICA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE");		
		// PRESENTAZIONE must hold at least two items: item 0 goes under the first title line and
		// item 1 under the second, and any further items are indented below.
		Testo.append(sep).append(TitoloSezione4).append((String) pres.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto); 
		for (j=2;j<pres.size();j++){
			Testo.append(TitoloSpazi).append((String) pres.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);			
		// Only "E" calls whose source carries "R" at index 17 get the closing line; the source
		// must be at least 18 characters long or substring throws.
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {		
			Testo.append(sep).append(getRigaFinale(source));
		}
		Testo.append(salto).append(sep);
		frontespizio = Testo.toString();	
		return frontespizio;		
	}	


	/******************************************************************************************************************/		
	/***************************************** TESTO FRONTESPIZIO FISSE TASSAZINE *************************************/	
	/******************************************************************************************************************/

	public String getTestoComunicazioneTassazione(String elemento) {
	    // Builds the front page for the tax-consolidation case, with the same layout as the IVD
	    // one plus an optional transparency section.
	    String frontespizio = "";
	    StringBuffer Testo = new StringBuffer();
	   	String gras2 = "~2";
		String gras1 = "~1";
		String sep   = "~S";
		String salto = "\n";
		
		// Per la chiamata Internet si usa la formattazione HTML
		if (tipoChiamata.equals("I")) {
		   	gras2 = "<strong>";
			gras1 = "</strong>";
			sep   =  "";
			salto = "<br>";
		}
		String rigaTratt      = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi    ="                            ";		
		String TitoloErrore   = new StringBuffer(gras2).append("COMUNICAZIONE PROTOCOLLO N. ").append(gras1).toString();
		String TitoloScartata = new StringBuffer(gras2).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(gras1).toString();
		String TitoloSezione1a = new StringBuffer(gras2).append("DATI DELLA SOCIETA'         ").append(gras1).toString();
		String TitoloSezione1b = new StringBuffer(gras2).append("O ENTE CONSOLIDANTE         ").append(gras1).toString();
		String TitoloSezione2  = new StringBuffer(gras2).append("DATI DEL RAPPRESENTANTE     ").append(gras1).toString();
		String TitoloSezione2a = new StringBuffer(gras2).append("FIRMATARIO DELLA            ").append(gras1).toString();
		String TitoloSezione2b = new StringBuffer(gras2).append("COMUNICAZIONE               ").append(gras1).toString();
		String TitoloSezione3  = new StringBuffer(gras2).append("TIPO DI COMUNICAZIONE       ").append(gras1).toString();
		String TitoloSezione4  = new StringBuffer(gras2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(gras1).toString();
		String TitoloSezione4a = new StringBuffer(gras2).append("TELEMATICA                  ").append(gras1).toString();
		String TitoloSezione5  = new StringBuffer(gras2).append("REGIME DI TRASPARENZA       ").append(gras1).toString();
		int j; 
		String source = elemento;		
		//Testata della ricevuta
		if (tipoChiamata.equals("E")) {
		    Testo.append(sep).append(getTestata(source));
		};
		//Testo la prima sezione della comunicazione
		Testo.append(getSezione1(source));				
		Testo.append(salto);					
		Testo.append(rigaTratt);						
		//++ EREDE		
		Vector erede = new Vector();
		erede = DR.getDatoVettore("EREDE");
		// Here the three EREDE items each get their own title, instead of one title followed by
		// indented lines.
		Testo.append(TitoloSezione2).append((String) erede.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione2a).append((String) erede.elementAt(1)).append(salto); 
		Testo.append(TitoloSezione2b).append((String) erede.elementAt(2)).append(salto); 
		Testo.append(rigaTratt);						
		//++ TIPO COMUNICAZIONE
		Vector comunicazione = new Vector();
		comunicazione = DR.getDatoVettore("TIPO_COM");		
		Testo.append(TitoloSezione3).append((String) comunicazione.elementAt(0)).append(salto); 
		for (j=1;j<comunicazione.size();j++){
			Testo.append(TitoloSpazi).append((String) comunicazione.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);						
		//++ REGIME TRASPARENZA
		if (elemento.substring(27,30).toUpperCase().startsWith("CTR")) {		
			Vector trasparenza = new Vector();
			trasparenza = DR.getDatoVettore("TRASPARENZA");		
			Testo.append(TitoloSezione5).append((String) trasparenza.elementAt(0)).append(salto); 
			for (j=1;j<trasparenza.size();j++){
				Testo.append(TitoloSpazi).append((String) trasparenza.elementAt(j)).append(salto); 
			}
			Testo.append(rigaTratt);
		}
		//++ PRESENTAZIONE TELEMATICA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE");		
		Testo.append(sep).append(TitoloSezione4).append((String) pres.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto); 
		for (j=2;j<pres.size();j++){
			Testo.append(TitoloSpazi).append((String) pres.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {		
			Testo.append(sep).append(getRigaFinale(source));
		}
		// The text always ends with a line break followed by the separator marker.
		Testo.append(salto).append(sep);
		frontespizio = Testo.toString();	
		return frontespizio;		
	}
/******************************************************************************************************************/		
/***************************************** GESTIONE TESTO INTERNET ************************************************/	
/******************************************************************************************************************/	

public String getTestoInternet(String recordP, String elemento) {
    // Chooses the Internet text builder from the kind code in the source.
    String TestoFinale ="";  	

    // A code starting with "INP" at index 27 goes to the INPDAP text, every other code to the
    // general one; the source must be at least 30 characters long.
    if (elemento.substring(27,30).toUpperCase().startsWith("INP")) {
        TestoFinale = getTestoInternet_INPDAP(recordP, elemento);
    } else {
        TestoFinale = getTestoInternet_ALL(recordP, elemento);
    }
    return TestoFinale;
}
}

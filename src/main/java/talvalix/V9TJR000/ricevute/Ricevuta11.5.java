package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of a CNM receipt from one fixed-width record, either as plain text with ~-escape
 * markers or as HTML, depending on tipoChiamata.
 */
public class Ricevuta11 {

	private DatiRicevuta11 DR = new DatiRicevuta11(); //Dati singola CNM
	private String tipoChiamata = "E";
	/**
	 * Metodo che legge un elemento CNM e formatta la ricevuta. 
	 * @param elemento record CNM da formattare
	 * @return Stringa
	 */
	 
	public String getTestoCNM(final String elemento) {
		String  frontespizio = "";
		StringBuffer  Testo = new StringBuffer();
        String gras2="~2"; //inizio grassetto
        String gras1="~1"; //fine  grassetto
        String sep="~S";
        String salto="\n";
        // "I" switches the bold, separator and line-break markers to HTML; every other value keeps
        // the ~ markers and "\n".
        if (tipoChiamata.equals("I")){
         gras2="<strong>"; //inizio grassetto
         gras1="</strong>"; //fine  grassetto
         sep="";
         salto="<br>";
         }

       
		final String rigaTratt = new StringBuffer(
                           "--------------------------------------------------------------------------------------").append(salto).toString();
		final String TitoloSpazi =      "                            ";  //28
		// Each section title is padded to 28 characters so that it lines up with TitoloSpazi in
		// plain-text output.
		final String TitoloSezione2 =   gras2+"RAPPRESENTANTE FIRMATARIO   "+gras1;  //28     
		final String TitoloSezione2a =  gras2+"DELLA DICHIARAZIONE         "+gras1;  //28  
		final String TitoloSezione3 =   gras2+"FIRMA DELLA DICHIARAZIONE   "+gras1;  //28
		final String TitoloSezione4x =  gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;  //28
		final String TitoloSezione4a =  gras2+"TELEMATICA                  "+gras1;  //28
		final String TitoloSezione8 =   gras2+"TIPO DI DICHIARAZIONE       "+gras1;   //28
	    final String source=elemento;
	// The heading from getTestata is written only in the "E" mode.
	if  (tipoChiamata.equals("E"))
 {
	    Testo.append( new StringBuffer(sep).append(getTestata(source)).toString() );
 }
	Testo.append( new StringBuffer(String.valueOf(getSezione1(source))).append(salto).append(salto).toString() );

	// date nel formato GGMMAAAA, mostrate come GG/MM/AAAA
	String dataApprovazBilancio ="---";
	// A date counts as missing when it is all zeros or blank; otherwise it is shown as GG/MM/AAAA,
	// e.g. "31122023" becomes "31/12/2023". The record must hold at least 2143 characters, or
	// substring throws.
	if (!(source.substring(2127, 2135).equals("00000000"))  && !(source.substring(2127, 2135).trim().equals(""))) 
	     dataApprovazBilancio = new StringBuffer( source.substring(2127, 2129)).append("/")
				                  .append( source.substring(2129, 2131)).append("/")
				                  .append( source.substring(2131, 2135)).toString();
	String dataTermineApprovazione ="---";                      
	if (! (source.substring(2135, 2143).equals("00000000")) && !(source.substring(2135, 2143).trim().equals(""))) 
	      dataTermineApprovazione = new StringBuffer( source.substring(2135, 2137)).append("/")
				                  .append( source.substring(2137, 2139)).append("/")
				                  .append( source.substring(2139, 2143)).toString();

	
	Testo.append( new StringBuffer(TitoloSpazi).append("Data di approvazione del bilancio o rendiconto: ").append(dataApprovazBilancio).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("Termine legale o statutario per l'approvazione").append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("del bilancio o rendiconto: ").append(dataTermineApprovazione).append(salto).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("Codice fiscale  del soggetto incorporante  o risultante").append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("dalla fusione (fusione) oppure  quello del beneficiario").append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("designato (scissione): ").append(DR.getCF_Fusione()).append(salto).toString() );
	Testo.append(rigaTratt);

	Vector erede = new Vector();

	// Indexes 0 to 2 are read with no size check, so the vector must have at least three elements.
	erede = DR.getDatoVettore("EREDE");
	
	Testo.append( new StringBuffer(TitoloSezione2).append((String) erede.elementAt(0)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSezione2a).append((String) erede.elementAt(1)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append((String) erede.elementAt(2)).append(salto).toString() );

	Testo.append(rigaTratt);

	
	String quadri1 =DR.getDato("QUADRI_D_UNI");
	Vector vettoreRighe = new Vector();

	vettoreRighe.removeAllElements();
	quadri1=quadri1.trim();
	// le caselle barrate oltre i 37 caratteri vanno su piu' righe
	if (!quadri1.trim().equals("") ) 
	         
	         	if (quadri1.trim().length() > 37) {
	         		// Splits the checked boxes into rows of at most 37 characters, so they fit to
	         		// the right of "Caselle barrate : ".
	         		vettoreRighe = contaCaratteri(quadri1.trim(),37);
	         	} else {
	         		vettoreRighe.addElement(quadri1);
	         	}
			
	else vettoreRighe.addElement("---");

	// Only the first row carries the section title; later rows are indented by 28 spaces plus 18
	// spaces, the width of the "Caselle barrate : " label.
	for (int i = 0; i < vettoreRighe.size(); i++) {
	if (i == 0){
 		Testo.append( new StringBuffer(TitoloSezione3).append("Caselle barrate : ").append(vettoreRighe.elementAt(i).toString()).append(salto).toString());
		}
		else
		{
 		Testo.append( new StringBuffer(TitoloSpazi).append("                  ")
 				.append(vettoreRighe.elementAt(i).toString()).append(salto).toString());
		}
	}

	String invioAvviso="NO";
	// Any value other than "1" is shown as "NO".
	if (DR.getInvioAvvisoTelematico().equals("1")) invioAvviso="SI";

	Testo.append( new StringBuffer(TitoloSpazi).append("Invio avviso telematico all'intermediario: ").append(invioAvviso).append(salto).toString() );
	Vector incaricato = new Vector();


	incaricato = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for (int f = 0; f < incaricato.size(); f++) {
		Testo.append( new StringBuffer(TitoloSpazi).append(incaricato.elementAt(f).toString()).append(salto).toString() );
	}

	String situaz_particolari="--";
	// Blank, "0" and "00" all show as "--"; any other code is shown trimmed.
	if (!( elemento.substring(2005, 2007).trim().equals("")  
			|| elemento.substring(2005, 2007).trim().equals("0") 
			|| elemento.substring(2005, 2007).trim().equals("00")))
			situaz_particolari=elemento.substring(2005, 2007).trim();
	Testo.append( new StringBuffer(salto).append(TitoloSpazi).append("Situazioni particolari: ").append(situaz_particolari).append(salto).append(salto).toString() );
 
	Testo.append(rigaTratt);

	Vector pres = new Vector();

	pres = DR.getDatoVettore("PRESENTAZIONE_UNI");

	// Indexes 0 and 1 go beside the two title lines, and any further elements are indented below
	// them.
	Testo.append( new StringBuffer(sep).append(TitoloSezione4x).append((String) pres.elementAt(0)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto).toString() );
	for (int j = 2 ; j < pres.size(); j++){
		Testo.append( new StringBuffer(TitoloSpazi).append((String) pres.elementAt(j)).append(salto).toString() );
	}
 
	Testo.append(rigaTratt);

//	**************  Visto di conformita' ***************************************************************************	
	
	Testo.append( new StringBuffer(sep).append(getVisto(elemento)).toString() );			
	Testo.append(rigaTratt);

//	**************  Tipo dichiarazione ***************************************************************************		
		
			Vector v = new Vector();
		
		// Exactly five lines are printed, so TIPO_DICH_UNI must return at least five elements.
		v=DR.getDatoVettore("TIPO_DICH_UNI");
			Testo.append( new StringBuffer(sep).append(TitoloSezione8).append((String) v.elementAt(0)).append(salto).toString() );	
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(1)).append(salto).toString() );	
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(2)).append(salto).toString() );
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(3)).append(salto).toString() );
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(4)).append(salto).toString() );	

	Testo.append(rigaTratt);
	// The final row is added only in "E" mode, and only when character 17 of the record is "R".
	if  (tipoChiamata.equals("E") && source.substring(17,18).equals("R"))
 {
	Testo.append( new StringBuffer(sep).append(getRigaFinale(source)).toString());

 }
	Testo.append( new StringBuffer(salto).append(sep).toString() );	
	
	frontespizio=Testo.toString();
	return frontespizio;
}

}

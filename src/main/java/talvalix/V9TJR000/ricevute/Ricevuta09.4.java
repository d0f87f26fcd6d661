package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta09 {

	private DatiRicevuta09 DR = new DatiRicevuta09();
	
	private String tipoChiamata = "E";  // E esterna / I interna
	
	
// **********************************************************************************
//                     	AIUTI DI STATO
// **********************************************************************************
public String getTestoAiutiStato(String dich) {
	
	String datoSing      = ""; 
	StringBuffer datiOUT = new StringBuffer();
    //---Impostazioni di base
    String inizioGrassetto = "~2";
    String fineGrassetto   = "~1";
    String fineSezione     ="~S";
    String cmdACapo="\n";
    // Internal calls switch the markers from the "~" codes to HTML: bold becomes <strong>, a line
    // break becomes <br>, and the section marker is dropped, so the same body serves both outputs.
    if(this.tipoChiamata.equals("I")) {
        inizioGrassetto = "<strong>";
        fineGrassetto   = "</strong>";
        fineSezione     ="";
        cmdACapo="<br>";
    }    
    
    // This separator always ends in "\n", even for internal HTML output, unlike getTestoCNM, where
    // it ends in cmdACapo.
    String prima    ="--------------------------------------------------------------------------------------"+"\n";
    // Padding of 28 spaces, the same width as each bold label, so continuation lines line up under
    // the label values.
    String spazi    ="                            ";
    String sezione0 =inizioGrassetto+"DICHIARAZIONE PROTOCOLLO N. "+fineGrassetto;
    String sezione1 =inizioGrassetto+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+fineGrassetto;
    
    String dichSost =inizioGrassetto+"DICHIARAZIONE SOSTITUTIVA   "+fineGrassetto;
    String art47    =inizioGrassetto+"ai sensi dell'art.47 del    "+fineGrassetto;
    String art47_2  =inizioGrassetto+"D.P.R. n.445/2000           "+fineGrassetto;
    
    String firmatario =inizioGrassetto+"DATI DEL FIRMATARIO         "+fineGrassetto;
    String rappres    =inizioGrassetto+"(rappresentante, ecc.)      "+fineGrassetto;
    
    String comunicaz  =inizioGrassetto+"TIPO DI COMUNICAZIONE       "+fineGrassetto;
    
    String quadroRM   =inizioGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+fineGrassetto;
    String quadroRM_2 =inizioGrassetto+"TELEMATICA                  "+fineGrassetto;
    
    String quadroAS   =inizioGrassetto+"SEZIONE I                   "+fineGrassetto;
    String quadroAS_1 =inizioGrassetto+"Agevolazioni fiscali di cui "+fineGrassetto;
    String quadroAS_2 =inizioGrassetto+"si intende beneficiare      "+fineGrassetto;
    //FINE IMPOSTAZIONI DI BASE
	
	if(this.tipoChiamata.equals("E"))
			datiOUT.append(fineSezione+getTestata(dich));//---TESTATA	  
	datiOUT.append(this.getSezione1(dich));//---Sezione Economica
	datiOUT.append(cmdACapo);
	
	datiOUT.append(prima);
	
	//-------------------------------------------------------RAPPRESENTANTE
	Vector vDati = new Vector();
	// The vector must hold at least three elements, or elementAt throws
	// ArrayIndexOutOfBoundsException.
	vDati = DR.getDatoVettore("EREDE");
	datiOUT.append(firmatario+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(rappres+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	//-------------------------------------------------------FINE RAPPRESENTANTE	
	datiOUT.append(prima);
	//------------------------------------------------------- DICHIARAZIONE SOSTITUTIVA 	
	datoSing = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
	datiOUT.append(dichSost+"Caselle barrate : "+datoSing+cmdACapo);
	datiOUT.append(art47+cmdACapo);
	datiOUT.append(art47_2+cmdACapo);
	datiOUT.append(prima);
	//------------------------------------------------------- FINE DICHIARAZIONE SOSTITUTIVA
	
	//--------------------------- Sezioni
	
	vDati = new Vector();
	// The first three elements go next to the three label lines; any from index 3 on are printed
	// as indented lines, so the vector needs at least three elements.
	vDati = DR.getDatoVettore("QUADRO_AS");
	datiOUT.append(fineSezione+quadroAS+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroAS_1+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(quadroAS_2+(String)vDati.elementAt(2)+cmdACapo);
	for(int i=3;i<vDati.size();i++) 
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	
	datiOUT.append(prima);
	
	//------------------------------------------------------QUADRO_RM
	vDati = new Vector();
	// Needs at least two elements for the two label lines; any more are printed as indented rows.
	vDati = DR.getDatoVettore("PRESENTAZIONE");
	datiOUT.append(fineSezione+quadroRM+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroRM_2+(String)vDati.elementAt(1)+cmdACapo);
	for(int i=2;i<vDati.size();i++) {
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	}
	
	//-------------------------------------------------------
	datiOUT.append(prima);
	// The header and the closing line are written only for the external call type "E".
	if (this.tipoChiamata.equals("E")){  //---SOLO PER ESTERNA
		// Only for the external output, and only when the character at index 17 of dich is "R",
		// the closing line is added; dich must be at least 18 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		if(dich.substring(17,18).equals("R")) datiOUT.append(fineSezione+getRigaFinale(dich));
	}
	//---FINE OPERAZIONI SULLA PAGINA
	datiOUT.append(cmdACapo+fineSezione);
    //-------------------------------------------------------SEZIONE ULTIMA FINE DOCUME	
	return datiOUT.toString();
}//----end method getTestoAiutiStato
//**************************************************************************
// **********************************************************************************
//                     	CNM
// **********************************************************************************
public String getTestoCNM(String dich) {
	
	String datoSing  = ""; 
	StringBuffer datiOUT = new StringBuffer();
    //---Impostazioni di base
    String inizioGrassetto = "~2";
    String fineGrassetto   = "~1";
    String fineSezione     ="~S";
    String cmdACapo="\n";
    if(this.tipoChiamata.equals("I")) {
        inizioGrassetto = "<strong>";
        fineGrassetto   = "</strong>";
        fineSezione     ="";
        cmdACapo="<br>";
    }
    
    // Here the separator follows the call type, so it ends in <br> for internal output.
    String prima    ="--------------------------------------------------------------------------------------"+cmdACapo;
    String spazi    ="                            ";
    
    String firmatario =inizioGrassetto+"RAPPRESENTANTE FIRMATARIO   "+fineGrassetto;
    String rappres    =inizioGrassetto+"DELLA DICHIARAZIONE         "+fineGrassetto;
    
    String firma  =inizioGrassetto+"FIRMA DELLA DICHIARAZIONE   "+fineGrassetto;
    
    String quadroRM   =inizioGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+fineGrassetto;
    String quadroRM_2 =inizioGrassetto+"TELEMATICA                  "+fineGrassetto;
    
    String comunicaz  =inizioGrassetto+"TIPO DI DICHIARAZIONE       "+fineGrassetto;
    //FINE IMPOSTAZIONI DI BASE
	
	if(this.tipoChiamata.equals("E")) datiOUT.append(fineSezione+getTestata(dich));//---TESTATA
	
	datiOUT.append(this.getSezione1(dich));//---Sezione Economica
	datiOUT.append(cmdACapo);
	
	//-------------------------------------------------------CF IRAP (per consordile)
		datiOUT.append(spazi+"Codice fiscale  del soggetto incorporante  o risultante"+cmdACapo);
		datiOUT.append(spazi+"dalla fusione (fusione) oppure  quello del beneficiario"+cmdACapo);
		datiOUT.append(spazi+"designato (scissione): "+this.DR.getCF_Fusione()+cmdACapo);
	
	datiOUT.append(prima);
	
	//-------------------------------------------------------RAPPRESENTANTE
	Vector vDati = new Vector();
	vDati = DR.getDatoVettore("EREDE");
	datiOUT.append(firmatario+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(rappres+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	//-------------------------------------------------------FINE RAPPRESENTANTE	
	
	//------------------------------------------------------------- Quadro D
	datiOUT.append(prima);
	
	datoSing = DR.getDato("QUADRI_D");
	
	Vector vQuadriD = new Vector();
	// The vector is new and already empty, so this clear has no effect.
	vQuadriD.removeAllElements();//---lo reinizializza
	String datoToTest = "";
	datoToTest = datoSing.trim();
	// Text longer than 37 characters is split into rows by contaCaratteri; shorter text stays on
	// one row, and empty text shows as "---", so the loop below always prints at least the first
	// row.
	if(!datoToTest.trim().equals("")){
		//---oltre 37 caratteri va spezzato su piu' righe
		if(datoToTest.trim().length()>37)
			vQuadriD=this.contaCaratteri(datoToTest.trim(),37);
		else 
			vQuadriD.addElement(datoToTest);
	
	}else vQuadriD.addElement("---");//---può capitare che sia vuota
	
	for(int i=0;i<vQuadriD.size();i++) {
		// Row 0 carries the bold label and "Caselle barrate : "; the following rows are indented
		// by the 28-space pad plus 18 more spaces, the length of that prefix, so they line up
		// under the first value.
		if(i==0) datiOUT.append(firma+"Caselle barrate : "+vQuadriD.elementAt(i).toString()+cmdACapo);
		else	 datiOUT.append(spazi+"                  "+vQuadriD.elementAt(i).toString()+cmdACapo);
	}//---for x vQuadriD
	
	String avvisoTelematico = "NO";
	// Only the value "1" prints SI; anything else, including empty, prints NO.
	if(this.DR.getInvioAvvisoTelematico().equals("1")) avvisoTelematico = "SI";
	datiOUT.append(spazi+"Invio avviso telematico all'intermediario: "+avvisoTelematico+cmdACapo);
	
	//---FIRME IRAP
	vDati = new Vector();
	// Every element is printed, so an empty vector simply adds no signature rows.
	vDati = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for  (int i = 0; i <vDati.size();i++)
		datiOUT.append(spazi+vDati.elementAt(i).toString()+cmdACapo);
	//---FINE FIRME
	//------------------------------------------------------------ QUADRO_RM
	datiOUT.append(prima);
	
	vDati = new Vector();
	// Needs at least two elements; extras become indented rows.
	vDati = DR.getDatoVettore("PRESENTAZIONE_UNI");
	datiOUT.append(fineSezione+quadroRM+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroRM_2+(String)vDati.elementAt(1)+cmdACapo);
	for(int i=2;i<vDati.size();i++) 
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	
	//------------------------------------------------------------ VISTO
	datiOUT.append(prima);
	datiOUT.append(fineSezione+getVisto(dich));
	datiOUT.append(prima);
	//------------------------------------------------------------- TIPO DICH
	
	vDati = new Vector();
	// Exactly elements 0 to 4 are printed, so the vector needs at least five elements; any past
	// index 4 are ignored.
	vDati = DR.getDatoVettore("TIPO_DICH_UNI");
	datiOUT.append(fineSezione+comunicaz+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(3)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(4)+cmdACapo);
    //-------------------------------------------------------FINE TIPO DICH fine sezione
	datiOUT.append(prima);
	//-------------------------------------------------------OPERAZIONI SULLA PAGINA SOLO PER ESTERNA
	if (this.tipoChiamata.equals("E")){  //---SOLO PER ESTERNA
	// Same rule as the other method: dich needs at least 18 characters, and an "R" at index 17
	// adds the closing line for external calls only.
	if(dich.substring(17,18).equals("R")) datiOUT.append(fineSezione+getRigaFinale(dich));
	}
	//---FINE OPERAZIONI SULLA PAGINA
	datiOUT.append(cmdACapo+fineSezione);
    //-------------------------------------------------------SEZIONE ULTIMA FINE DOCUME
	
	return datiOUT.toString();
}//----end method getTestoCNM
//**************************************************************************	
}//---end Class

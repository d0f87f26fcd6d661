/*
 * Builds the text of filing receipts from fixed-position record strings, in three layouts: one for
 * INPDAP, one for IRA and one for IVA. Each method first picks the formatting markers from
 * tipoChiamata, then reads values through getDato and getDatoVettore on the shared DatiRicevuta12
 * field. It appends labelled blocks, each closed by a dashed separator, and returns the text. The
 * INPDAP method loads both records into that field before reading anything. It also returns text
 * gathered in TestoRiga, which it resets at the start of each call.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.BaseTelem;
import java.util.Vector;

public class Ricevuta12 {

/**
 * Returns buf, which holds the communication text, followed by whatever has gathered in TestoRiga;
 * recordRQ must be at least 18 characters long because its character at index 17 is read.
 */
public String getTestoInternet_INPDAP(String recordP,String recordRQ) {
    	// Sets a static field on BaseTelem, so the value also holds for any later code that reads
    	// it, not only this call.
    	BaseTelem.currentSystem=4;
	String idRicevuta = "";
    	String intestazioneFinale = "";
	
	StringBuffer buf = new StringBuffer();
	// Resets the shared buffer so each call starts its trailing text empty.
	TestoRiga=new StringBuffer();
	
	// par1 and par2 wrap headings, par3 prefixes blocks and par4 ends lines; for call type I,
	// stampa3 becomes "<br><strong>RICEVUTA DI PRESENTAZIONE   </strong>".
	int size1=2;
	String par1="~2";
	String par2="~1";
	String par3="~S";
	String par4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		par1="<strong>";
		par2="</strong>";
		par3="";     		
	     	par4="<br>";
	}
	
	// Any call type starting with P drops every marker and keeps plain newlines.
	if (tipoChiamata.startsWith("P")) {
		par1="";
		par2="";
		par3="";     		
	     	par4="\n";
	}
    	
	// The records must be loaded before getDato and getDatoVettore are called, since every later
	// lookup reads from them.
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	String nomeFileComposto = "";
	boolean visualizza=true;	
	String codiceRiscontro="";
	
	DR.setTipoChiamata(tipoChiamata);
	
	nomeFileComposto = DR.getDato("RESP_CF");
       
    	
   setTestataGenerale(recordRQ);
   String tmp=getTestoComunicazioneINPDAP(recordP,recordRQ);
   if (visualizza==true) {
   	buf.append(tmp);
   	tmp=buf.toString();
   }
   
    	Vector vettIrregolarita,vettSegnalazioni;
      String segnalazioni = "";

      vettIrregolarita = DR.getDatoVettore("IRREG_INPDAP");
      vettSegnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");
    	
    	String riga1 = 
    				par4+
			       "--------------------------------------------------------------------------------------"+par4;	 
	String stampa1 = par1+"                                      SEGNALAZIONI"+par2+par4+"  "+par4; 
 	String stampa2 = par1+"                                       IRREGOLARITA'"+par2+par4+"  "+par4;       					
 	String stampa3 = par4+
			par1+"RICEVUTA DI PRESENTAZIONE   "+par2;

 	// Each irregularity gets its own line ending in par4, and the block closes with the dashed
 	// separator only when there is at least one entry.
 	if (vettIrregolarita.size()>0) {
	 	addRiga(par3+stampa2,size1);
	 	for(int j=0;j<vettIrregolarita.size();j++)
	            	addRiga((String)vettIrregolarita.elementAt(j)+par4,size1);
	     addRiga(riga1);  		  
	}
 		
 	if (vettSegnalazioni.size()!=0)
 	{
		// Joins the entries with par4 between them and none at the end; for example, "A" and "B"
		// with par4 "\n" give "A\nB".
		for(int n=0;n<vettSegnalazioni.size();n++) {
		    if (n==0) segnalazioni+=(String)vettSegnalazioni.elementAt(n);
		    else {
		    	segnalazioni+=par4+ ((String)vettSegnalazioni.elementAt(n));
		    }
				
		}
 	}
 	String a1 = "";
 	String a2 = "";
 	 	
 	// Entries made only of spaces leave the joined text blank, so no signals heading is written
 	// for them.
 	if (!segnalazioni.trim().equals("")) {
 		addRiga(par3+ stampa1,size1);
		if (!segnalazioni.trim().equals("")) a1 += par4;
		if (!segnalazioni.trim().equals("")) a2 += par3;	
     	addRiga(a1+a2+segnalazioni,size1);
		addRiga(riga1);
	}
    	 
	String riscontroDichiarazione = par1+"CODICE DI RISCONTRO DELLA   "+par2;
 	String riscontroDichiarazioneDUE1 = par1+"DICHIARAZIONE               "+par2;
 	String riscontroDichiarazioneUNO1 = par1+"RICEVUTA                    "+par2;	
 	Vector riscontro;			
	    				    			
 	if (tipoChiamata.equals("I")) 
 	{
	 	riscontro = new Vector();
	 	riscontro = DR.getDatoVettore("RISCONTRO_DICH");
	 	if (!((String)riscontro.elementAt(0)).trim().equals("")) {
		 	addRiga(riscontroDichiarazione+((String)riscontro.elementAt(0))+par4,size1);
		    	addRiga(riscontroDichiarazioneDUE1+((String)riscontro.elementAt(1))+par4,size1);
		    	addRiga(riga1);							   			
	 	}
	 	riscontro = new Vector();
	 	riscontro = DR.getDatoVettore("RISCONTRO_RIC");
	 	if (!((String)riscontro.elementAt(0)).trim().equals("")) {
		 	addRiga(riscontroDichiarazione+((String)riscontro.elementAt(0))+par4,size1);
		    	addRiga(riscontroDichiarazioneUNO1+((String)riscontro.elementAt(1))+par4,size1);					
		    	addRiga(riga1);							   						   			
	    	}
	    }  
 	String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
 	// The character at index 17 selects the wording: Q gives the rejection text, and any other
 	// value gives the receipt text.
 	if (recordRQ.substring(17,18).equals("Q")) {
 		addRiga(par4+"Comunicazione di scarto prodotta il "+dataRicevuta);
 	}
 	else {
 		addRiga(par4+"Comunicazione di avvenuto ricevimento prodotta il "+dataRicevuta);
 	}
   
   	// The receipt hash is read only for R records longer than 2000 characters.
   	if (recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2000) {
   		String cod_ric = DR.getDato("HASH_RICEVUTA");
		if (!cod_ric.equals(""))
     	codiceRiscontro += 
     			par4+
     			par4+
     	"Codice di riscontro della ricevuta: "+cod_ric;
     }
     
     String s=buf.toString();
	s=s+TestoRiga.toString();
	
	return s;
}

/**
 * Requires a record of at least 2007 characters, because characters 2005 to 2006 are read; the
 * header is added only for call type E.
 */
public String getTestoIRA(String record) {

	String testo = "";
	
	StringBuffer buf = new StringBuffer();

	String s1="~2";
	String s2="~1";
	String s3="~S";
	String s4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		s1="<strong>";
		s2="</strong>";
		s3="";     		
	     	s4="<br>";
	}
		
   	String separatore = "--------------------------------------------------------------------------------------"+s4;
   		
	// Every label is padded to 28 characters, the same width as these blanks, so the values line
	// up in one column.
	String titolo0 = "                            ";
   	String titolo0_1 = s1+"DICHIARANTE DIVERSO DAL     "+s2;
	String titolo0_2 = s1+"CONTRIBUENTE                "+s2;
	String titolo1 = "                            ";
	String titolo2 = s1+"FIRMA DELLA DICHIARAZIONE   "+s2;
	String titolo2_1 = s1+"IMPEGNO ALLA PRESENTAZIONE  "+s2;
	String titolo2_2 = s1+"TELEMATICA                  "+s2;
	String titolo8 = s1+"TIPO DI DICHIARAZIONE       "+s2;
	String titolo14 = s1+"NOTIFICAZIONE DEGLI ATTI    "+s2;
	
	String rec = record;
	
	if (tipoChiamata.equals("E")) {
		buf.append(s3+getTestata(rec));
	}
	
	String riga;
	
	buf.append(getSezione1(rec));
	buf.append(s4);

	riga=DR.getDato("CONTR_PIVA");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Partita IVA     : " +riga+s4);

	// An empty value is shown as "---" so that the line always appears.
	riga=DR.getDato("DICH_UNICO");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Dichiarazione UNICO : " +riga+s4);
	else
		buf.append(titolo0 + "Dichiarazione UNICO : ---"+s4);	
		
	buf.append(separatore);
	
	String temp="";

   	Vector vettSezFirEr = new Vector();	
	vettSezFirEr = DR.getDatoVettore("EREDE_IRAP");
	// EREDE_IRAP must hold at least seven elements: two go beside the two-line heading and the
	// rest are indented.
	buf.append(titolo0_1+(String)vettSezFirEr.elementAt(0)+s4);
	buf.append(titolo0_2+(String)vettSezFirEr.elementAt(1)+s4);
	buf.append(titolo1+(String)vettSezFirEr.elementAt(2)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(3)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(4)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(5)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(6)+s4);
	buf.append(separatore);
	
	String riga1 =  DR.getDato("QUADRI_D_UNI");

   	Vector riga_frazionata = new Vector();
   	riga_frazionata.removeAllElements();
   	String resto = riga1.trim();
  	
   	if (!resto.trim().equals("")) {
		// A trimmed value longer than 37 characters is split by contaCaratteri, a shorter one is
		// kept whole, and an empty one becomes "---".
		if (resto.trim().length()>37)
			riga_frazionata=contaCaratteri(resto.trim(),37);
   		else
			riga_frazionata.addElement(resto);
   	}
   	else riga_frazionata.addElement("---");
   	
   	// Later pieces are indented by titolo0 plus 19 spaces, which is the length of "Quadri
   	// dichiarati: ", so they sit under the first piece.
   	for(int i=0;i<riga_frazionata.size();i++) { 
   		if (i==0) buf.append(titolo2+"Quadri dichiarati: "+riga_frazionata.elementAt(i).toString()+s4);
   		else buf.append(titolo0+"                   "+riga_frazionata.elementAt(i).toString()+s4);
  	}

   	Vector vettFir = new Vector();	

	vettFir = DR.getDatoVettore("FIRMA");
   	for(int i=0;i<vettFir.size();i++)
   		buf.append(titolo0+(String)vettFir.elementAt(i)+s4);

	temp = "--";
	// A blank, "0" or "00" in this two-character field is shown as "--"; any other value is shown
	// trimmed, so " 3" becomes "3".
	if (rec.substring(2005,2007).trim().equals("") || rec.substring(2005,2007).trim().equals("0") ||rec.substring(2005,2007).trim().equals("00")) 
		temp="--";
	else
		temp=rec.substring(2005,2007).trim();

	buf.append(s4+ titolo0 + "Situazioni particolari: "+temp+s4+s4);

   	Vector vettFirIR = new Vector();	
	vettFirIR = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");

   	for(int i=0;i<vettFirIR.size();i++)
	buf.append(titolo0+vettFirIR.elementAt(i).toString()+s4);

   	buf.append(separatore);
   	
   	Vector vettImpegno = new Vector();	
	vettImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");

	// The first two elements go beside the two-line heading and any further elements are indented
	// beneath it.
	buf.append(s3 + titolo2_1 + (String)vettImpegno.elementAt(0) + s4);
  	buf.append( titolo2_2 + (String)vettImpegno.elementAt(1) + s4);   
   	for(int i=2;i<vettImpegno.size();i++) 
		buf.append( titolo0 +(String)vettImpegno.elementAt(i)+s4);

	buf.append(separatore);
	buf.append(s3+getVisto(record));
	buf.append(separatore);

   	Vector vettTIPO = DR.getDatoVettore("TIPO_DICH");

	buf.append(s3+titolo8+(String)vettTIPO.elementAt(0)+s4);
	
	for(int i=1;i<vettTIPO.size();i++) 
		buf.append(titolo0+(String)vettTIPO.elementAt(i)+s4);
	
	buf.append(separatore);
	
   	// The closing line is added only for call type E when the character at index 17 is R.
   	if (tipoChiamata.equals("E")) 
   	{	
		if (rec.substring(17,18).equals("R")) 
     	{
		    	buf.append(s3+getRigaFinale(rec)); 
		}
     } 

     buf.append(s4+s3);
     	
	return buf.toString();
}



/**
 * Follows the same order as getTestoIra, with a block for heirs and a block for the supervisory
 * body's signature; the record must be at least 30 characters long.
 */
public String getTestoIva(String record) {

	String testo = "";
	
	StringBuffer buf = new StringBuffer();
	
	String s1="~2";
	String s2="~1";
	String s3="~S";
	String s4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		s1="<strong>";
		s2="</strong>";
		s3="";     		
	     	s4="<br>";
	}
		
   	// Ends with a literal newline whatever the call type is, unlike the separator built from s4 in
   	// getTestoIra.
   	String separatore = "--------------------------------------------------------------------------------------\n";
   		
	String titolo0 = "                            ";
   	String titolo0_1 =  s1+"DICHIARAZIONE PROTOCOLLO N. "+s2;
	String titolo0_10 =  s1+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
	String titolo0_2 =  s1+"DATI DEL CONTRIBUENTE       "+s2;
	String titolo0_3 =  s1+"DICHIARANTE DIVERSO DAL     "+s2;
	String titolo0_4 =  s1+"CONTRIBUENTE                "+s2;
	String titolo0_5 =  s1+"rappresentante,             "+s2;
	String titolo0_6 =  s1+"curatore fallimentare,      "+s2;
	String titolo0_7 =  s1+"erede, etc.                 "+s2;
 	String titolo0_8 =  s1+"FIRMA DELLA DICHIARAZIONE   "+s2;
	String titolo0_9 =  s1+"IMPEGNO ALLA PRESENTAZIONE  "+s2;
	String titolo0_11 = s1+"TELEMATICA                  "+s2;
	String titolo1 = s1+"QUADRI COMPILATI            "+s2;
	String titolo1_1 = s1+"(indicati sul quadro VL)    "+s2;
	String titolo6_1 = s1+"PERIODO DI IMPOSTA          "+s2;
	String titolo8 = s1+"TIPO DI DICHIARAZIONE       "+s2;
	String titolo11_1 = s1+"SOTTOSCRIZIONE ORGANO       "+s2;
	String titolo11_2 = s1+"DI CONTROLLO                "+s2;
	
	String rec = record;
	
	if (tipoChiamata.equals("E")) {
		buf.append(s3+getTestata(rec));
	}
	
	String riga;
	
	buf.append(getSezione1(rec));
	buf.append(s4);

	riga=DR.getDato("CONTR_PIVA");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Partita IVA     : " +riga+s4);
			
	buf.append(separatore);
	
	// Characters 27 to 29 reading IVA add the heir block, which needs eight elements in EREDE.
	if (rec.substring(27,30).equals("IVA")) {
   		Vector vettEr = new Vector();	
		vettEr = DR.getDatoVettore("EREDE");
		buf.append(titolo0_3+(String)vettEr.elementAt(0)+s4);
		buf.append(titolo0_4+(String)vettEr.elementAt(1)+s4);
		buf.append(titolo0_5+(String)vettEr.elementAt(2)+s4);
		buf.append(titolo0_6+(String)vettEr.elementAt(3)+s4);
		buf.append(titolo0_7+(String)vettEr.elementAt(4)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(5)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(6)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(7)+s4);
		
		buf.append(separatore);
	}


	Vector vettFirma = new Vector();	
	vettFirma = DR.getDatoVettore("FIRMA");
	
	buf.append(titolo0_8 +(String)vettFirma.elementAt(0)+s4);	
	buf.append(titolo0 +(String)vettFirma.elementAt(1)+s4);	
	buf.append(titolo0 +(String)vettFirma.elementAt(2)+s4);	

	
	buf.append(separatore);

	
	Vector vettImpegno = new Vector();	
	// PRESENTAZIONE_UNI is loaded only when characters 27 to 29 read IVA.
	if (rec.substring(27,30).equals("IVA")) 
		vettImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");

	buf.append(s3 + titolo0_9 + (String)vettImpegno.elementAt(0) + s4); 
	buf.append(titolo0_11 + (String)vettImpegno.elementAt(1) + s4);
	
	for(int i=2;i<vettImpegno.size();i++) 
		buf.append( titolo0 +(String)vettImpegno.elementAt(i)+s4);

	 
	buf.append(separatore);
	buf.append(s3+getVisto(record));
	buf.append(separatore);

	// TIPO_DICH must hold at least three elements here, because exactly three are printed.
	Vector vettTIPO = DR.getDatoVettore("TIPO_DICH");
	buf.append(s3+titolo8+(String)vettTIPO.elementAt(0)+s4);
	buf.append(titolo0+(String)vettTIPO.elementAt(1)+s4);
	buf.append(titolo0+(String)vettTIPO.elementAt(2)+s4);

	buf.append(separatore);
	// The five elements fill a two-line heading followed by three indented lines.
	Vector vettSottoscr = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	buf.append(s3+titolo11_1+(String)vettSottoscr.elementAt(0)+s4);
	buf.append(titolo11_2+(String)vettSottoscr.elementAt(1)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(2)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(3)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(4)+s4);
	
	buf.append(separatore);

   	if (tipoChiamata.equals("E")) 
   	{	
		if (rec.substring(17,18).equals("R")) 
     	{
		    	buf.append(s3+getRigaFinale(rec)); 
		}
     }
 
     buf.append(s4+s3);
     	
	testo = buf.toString();

 	return testo;
}

/**
 * Holds the values read from the records; getTestoInternet_INPDAP loads the records into it, while
 * the other two methods read it as they find it.
 */
private DatiRicevuta12 DR=new DatiRicevuta12();

private String tipoChiamata="E";

/**
 * Reset at the start of each getTestoInternet_INPDAP call and returned after that method's buf
 * text.
 */
protected StringBuffer TestoRiga;


}

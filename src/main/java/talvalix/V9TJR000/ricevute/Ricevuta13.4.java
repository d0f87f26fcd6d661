package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta13 {

	private DatiRicevuta13 DR 		= new DatiRicevuta13();
	private String tipoChiamata = "E";



	//ATTENZIONE: mantenere nel codice i caratteri ~ che servono alla stampa esterna

	public String getTestoAiutiStato(String record) { 

		String s1 = "";
		StringBuffer sb = new StringBuffer();

		String g1 = "~2" ; //Pagina con caratteri grandi
		String pg = "~1" ; //Stampa caratteri piccoli
		String sg = "~S" ; //Fine sezione (usata solo solo per la stampa esterna)
		String ca = "\n" ; //Carattere a capo (usare "\n" per la stampa esterna alla macchina; "<br>" per la stampa in loco)

		// The same marker variables are reused in both modes, so every label below picks up the
		// format chosen here.
		if (this.tipoChiamata.equals("I")) {
			g1 = "<strong>";
			pg = "</strong>"; 
			sg = "";
			ca = "<br>"; 
		}

		//Riga separatrice tra le sezioni
		s1 = "--------------------------------------------------------------------------------------\n";

		// This blank prefix is as wide as the padded labels, so continuation rows line up under
		// the value column.
		String s01 = "                            "; 

		String l0 = g1 + "DICHIARAZIONE PROTOCOLLO N. " + pg;
		String l045 = g1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + pg;
		String l046 = g1 + "DICHIARAZIONE SOSTITUTIVA   " + pg;
		String l047 = g1 + "ai sensi dell'art.47 del    " + pg; 
		String l048 = g1 + "D.P.R. n.445/2000           " + pg;
		String l08 = g1 + "DATI DEL FIRMATARIO         " + pg;
		String l09 = g1 + "(rappresentante, ecc.)      " + pg;
		String l10 = g1 + "TIPO DI COMUNICAZIONE       " + pg;
		String l11 = g1 + "IMPEGNO ALLA PRESENTAZIONE  " + pg;
		String l12 = g1 + "TELEMATICA                  " + pg;
		String l1X = g1 + "SEZIONE I                   " + pg;
		String l1X1 = g1 + "Agevolazioni fiscali di cui " + pg;
		String l1X2 = g1 + "si intende beneficiare      " + pg;



		//record 
		String strRecord = record;

		//Riga 1 e 2 dei record di spedizione 0 e R.
		if(this.tipoChiamata.equals("E"))
		{
			// The header and the trailing "R" row are added only in "E" mode.
			sb.append(sg+getTestata(strRecord));
		}

		sb.append( getSezione1(strRecord));

		sb.append(ca);
		sb.append(s1);


		//Sezione i
		Vector vDatoA = new Vector();	//	Erede

		// At least three elements are expected here, since indexes 0 to 2 are read
		// unconditionally.
		vDatoA = this.DR.getDatoVettore("EREDE");

		sb.append( l08 + (String)vDatoA.elementAt(0) + ca);        
		sb.append( l09 + (String)vDatoA.elementAt(1) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(2) + ca);

		sb.append(s1);

		//Sezione ii
		String datoA = this.DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

		sb.append(l046 + "Caselle barrate : " + datoA+ ca);
		sb.append(l047 + ca);
		sb.append(l048 + ca);

		sb.append(s1);

		//Sezione Iii-AS
		vDatoA = new Vector();
		// The first three entries go after the section labels. Any further entries are printed as
		// indented continuation rows.
		vDatoA = this.DR.getDatoVettore("QUADRO_AS");


		sb.append( sg+ l1X  +  (String)vDatoA.elementAt(0) + ca);        
		sb.append( l1X1 + (String)vDatoA.elementAt(1) + ca);
		sb.append( l1X2 +  (String)vDatoA.elementAt(2) + ca);
		for ( int i = 3 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}

		sb.append(s1);		

		//Sezione IV
		vDatoA = new Vector();
		// At least two elements are required here. Entries from index 2 onward are continuation
		// rows.
		vDatoA = this.DR.getDatoVettore("PRESENTAZIONE");


		sb.append( sg+ l11 + (String)vDatoA.elementAt(0) + ca); 
		sb.append( l12 + (String)vDatoA.elementAt(1) + ca);

		for ( int i = 2 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}


		sb.append(s1);

		//Record di spedizione R

		if(this.tipoChiamata.equals("E"))
		{
			// Character 17 holds the record type. The final row is appended only for "R" records,
			// and the record must be at least 18 characters long.
			if((strRecord.substring(17,18)).equals("R"))
			{	

				sb.append(sg+getRigaFinale(strRecord));
			}
		}

		sb.append(ca + sg );


		return sb.toString();
	}

	/**
	 * Builds the receipt text for the CNM layout from the fixed-width record. Fixed offsets are
	 * read directly, so the record must be at least 2143 characters or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getTestoCNM(String record){ 


		String s1 = "";
		StringBuffer sb = new StringBuffer();

		String g1  = "~2" ; //Pagina con caratteri grandi
		String pg = "~1" ; //Stampa caratteri piccoli
		String sg = "~S" ; //Fine sezione (usata solo solo per la stampa esterna)
		String ca = "\n" ; //Carattere a capo (usare "\n" per la stampa esterna alla macchina; "<br>" per la stampa in loco)

		if (this.tipoChiamata.equals("I")) {
			g1 = "<strong>";
			pg = "</strong>"; 
			sg = "";
			ca = "<br>"; 
		}

		//Riga separatrice tra le sezioni
		s1 = new StringBuffer("--------------------------------------------------------------------------------------").append(ca).toString();

		String s01 = "                            "; 

		String l010 = g1 + "RAPPRESENTANTE FIRMATARIO   " + pg;
		String l011 = g1 + "DELLA DICHIARAZIONE         " + pg;
		String l012 = g1 + "FIRMA DELLA DICHIARAZIONE   " + pg;
		String l013 = g1 + "IMPEGNO ALLA PRESENTAZIONE  " + pg;
		String l014 = g1 + "TELEMATICA                  " + pg;
		String  l02    = g1 + "TIPO DI DICHIARAZIONE       " + pg;



		//record 
		String strRecord = record;

		//Riga 1 e 2 dei record di spedizione 0 e R.
		if(this.tipoChiamata.equals("E"))
		{
			sb.append(sg+getTestata(strRecord));
		}

		sb.append( getSezione1(strRecord)); 

		sb.append(ca + ca);



		//Date del bilancio (ggmmaaaa)
		String dataApp = "" ;
		// A date of "00000000" or blanks counts as absent and prints "---". Otherwise the ggmmaaaa
		// value becomes gg/mm/aaaa, for example "31122023" becomes "31/12/2023".
		if(strRecord.substring(2127,2135).equals("00000000") || strRecord.substring(2127,2135).trim().equals(""))
		{
			dataApp = "---";
		}
		else
		{
			dataApp = strRecord.substring(2127,2129) + "/" + strRecord.substring(2129,2131) + "/"  
			+ strRecord.substring(2131,2135);
		}


		String termAll = "";
		if(strRecord.substring(2135,2143).equals("00000000") || strRecord.substring(2135,2143).trim().equals(""))
		{
			termAll = "---";
		}
		else
		{
			termAll = strRecord.substring(2135,2137) + "/" + strRecord.substring(2137,2139) + "/"  
			+ strRecord.substring(2139,2143);
		}



		sb.append(s01 + "Data di approvazione del bilancio o rendiconto: " + dataApp
				+ ca);
		sb.append(s01 + "Termine legale o statutario per l'approvazione"
				+ ca);
		sb.append(s01 + "del bilancio o rendiconto: " + termAll +  ca +ca);

		sb.append(s01 + "Codice fiscale  del soggetto incorporante  o risultante" + ca);
		sb.append(s01 + "dalla fusione (fusione) oppure  quello del beneficiario" + ca);
		sb.append(s01 + "designato (scissione): " + this.DR.getCF_Fusione() + ca); 



		sb.append(s1);

		Vector vDatoA = new Vector();	//	Erede

		// At least three elements are expected, since indexes 0 to 2 are read without a size
		// check.
		vDatoA = this.DR.getDatoVettore("EREDE");

		sb.append( l010 + (String)vDatoA.elementAt(0) + ca);        
		sb.append( l011 + (String)vDatoA.elementAt(1) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(2) + ca);

		sb.append(s1);

		//Selezione QUadri d

		String tmpSintesi                        = this.DR.getDato("QUADRI_D_UNI");
		Vector allineaQuadriDsti  = new Vector();
		allineaQuadriDsti.removeAllElements();

		String tmpUno                     = tmpSintesi.trim();

		if(!(tmpUno.trim().equals("")) )
		{
			// Text longer than 37 characters is split by contaCaratteri into several rows. The
			// first row follows the "Caselle barrate" label, and later rows are indented to line
			// up under it.
			if(tmpUno.trim().length() > 37)
			{
				allineaQuadriDsti = contaCaratteri(tmpUno.trim(), 37);
			}
			else
			{	
				allineaQuadriDsti.addElement(tmpUno);
			}
		}
		else 	
		{
			// An empty value still produces one row, so the "Caselle barrate" label is always
			// printed.
			allineaQuadriDsti.addElement("---");			
		}


		for(int i =0;i<allineaQuadriDsti.size();i++)
		{
			if(i==0)
			{
				sb.append( l012 + "Caselle barrate : " + allineaQuadriDsti.elementAt(i).toString()+ ca);  
			}
			else
			{
				sb.append( s01  + "                  " + allineaQuadriDsti.elementAt(i).toString()+ ca);  
			}
		}//fine for


		String datoA = "NO" ;
		// Only the exact value "1" prints SI. Any other value prints NO.
		if(this.DR.getInvioAvvisoTelematico().equals("1"))
			datoA = "SI" ;

		sb.append(s01 + "Invio avviso telematico all'intermediario: " + datoA + ca);


		// Firma incaricati
		vDatoA = new Vector();	
		vDatoA = this.DR.getDatoVettore("FIRMA_INCARICATI");
		for ( int i = 0 ; i < vDatoA.size(); i++ ) 
		{	datoA = vDatoA.elementAt(i).toString(); 
		sb.append( s01 + datoA + ca);
		}


		// Campo Situazioni particolari
		String situaz="--";
		// A code of blank, "0" or "00" counts as no special situation, and the default "--" is
		// kept. Any other value is printed trimmed.
		if( ( !(record.substring (2005, 2007).trim().equals("")) )&& (!record.substring (2005, 2007).trim().equals("0"))&& (!record.substring (2005, 2007).trim().equals("00"))){ 
			situaz=record.substring (2005, 2007).trim();
		}	
		sb.append( ca + s01 + "Situazioni particolari: " + situaz  + ca +  ca);

		sb.append(s1);

		//		Sezione IV
		vDatoA = new Vector();
		// At least two elements are required. The later entries are printed indented.
		vDatoA = this.DR.getDatoVettore("PRESENTAZIONE_UNI");


		sb.append( sg+ l013 + (String)vDatoA.elementAt(0) + ca); 
		sb.append( l014 + (String)vDatoA.elementAt(1) + ca);

		for ( int i = 2 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}


		sb.append(s1);

		sb.append(sg+getVisto(record));

		sb.append(s1);


		//TIPO DI DICHIARAZIONE 
		vDatoA = this.DR.getDatoVettore("TIPO_DICH_UNI");

		// This vector must hold at least six elements, because indexes 0 to 5 are read without any
		// size check.
		sb.append( sg+ l02 +  (String)vDatoA.elementAt(0) + ca);        
		sb.append( s01 + (String)vDatoA.elementAt(1) + ca);


		sb.append( s01 + (String)vDatoA.elementAt(2) + ca); 
		sb.append( s01 + (String)vDatoA.elementAt(3) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(4) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(5) + ca);




		sb.append(s1);

		//Record di spedizione R

		if(this.tipoChiamata.equals("E"))
		{
			if((strRecord.substring(17,18)).equals("R"))
			{
				sb.append(sg+getRigaFinale(strRecord));
			}
		}

		sb.append(ca + sg );

		return sb.toString();
	}



}//fine della classe

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the text of a receipt from one fixed-position record string, with the labels in a
 * 28-character left column and the data after it. The layout follows tipoChiamata: "E" gives plain
 * text with "~" markers, and "I" gives HTML tags and "<br>" line breaks.
 */
public class Ricevuta16 {
	private DatiRicevuta16 DR = new DatiRicevuta16();
	/**
	 * Starts as "E", so the plain-text layout with the header and the final receipt line is the
	 * default. "I" is the only other value the methods check.
	 */
	private String tipoChiamata = (String) "E";

	/**
	 * Builds the 770 receipt text. The record must be at least 2180 characters long, because
	 * offsets up to 2179 are read with substring. A shorter record throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getTesto770(String strTracciatoRicevuta) {
		String valoreTest = "";
		StringBuffer sbTesto = new StringBuffer();
		String tagGrassoInizio = "~2";
		String tagGrassoFine = "~1";
		String tagSottolineatoInizio = "~S";
		String a_capo = "\n";
		// Only "I" switches to HTML markup. Underlining has no HTML form, so its marker becomes
		// empty.
		if    (tipoChiamata.equals("I")) {
			tagGrassoInizio = "<strong>";
			tagGrassoFine = "</strong>";
			tagSottolineatoInizio = "";
			a_capo = "<br>";        
		}        		
		// This literal ends with "\n" and not a_capo, so in "I" mode the separators stay
		// newline-terminated.
		String lineaSeparatrice = "--------------------------------------------------------------------------------------\n";

		// Holds 28 spaces, the same width as every padded title, so continuation lines line up
		// under the data column.
		String tabulazione = "                            ";

		// titoli
		String titolo13 = new StringBuffer(  tagGrassoInizio + "RAPPRESENTANTE FIRMATARIO   " + tagGrassoFine ).toString(); 
		String titolo14 = new StringBuffer(  tagGrassoInizio + "DELLA DICHIARAZIONE         " + tagGrassoFine ).toString();
		String titolo14Bis = new StringBuffer(  tagGrassoInizio + "FIRMA DELLA DICHIARAZIONE   " + tagGrassoFine + "La presente dichiarazione e' composta da: ").toString();
		String titolo14Bis2 = new StringBuffer(  tagGrassoInizio + "FIRMA DELLA DICHIARAZIONE   " + tagGrassoFine  ).toString();   
		String titolo14Tris = new StringBuffer(  tagGrassoInizio + "REDAZIONE DELLA             " + tagGrassoFine ).toString();
		String titolo14Tris2 = new StringBuffer(  tagGrassoInizio + "DICHIARAZIONE               " + tagGrassoFine ).toString(); 
		String titolo14Quater = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ").toString();    
		String titolo14Sesto = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON").toString();    
		String titolo14Settimo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO").toString();    
		String titolo14Ottavo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();   
		String titolo14Nono = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE").toString();   
		String titolo14Primo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();   
		String titolo14Secondo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO").toString();    
		String titolo14Sexies = new StringBuffer(  tagGrassoInizio + "IMPEGNO ALLA PRESENTAZIONE  " + tagGrassoFine ).toString();
		String titolo14Terzo = new StringBuffer(  tagGrassoInizio + "TELEMATICA                  " + tagGrassoFine ).toString();
		String titolo14Decimo = new StringBuffer(  tagGrassoInizio + "TIPO DI DICHIARAZIONE       " + tagGrassoFine ).toString();
		String titolo14Noni = new StringBuffer(  tagGrassoInizio + "NOTIFICAZIONE DEGLI ATTI    " + tagGrassoFine ).toString();
		//Tracciato ricevuta e casella IDENTIFICATIVO
		String strDatoricevuta = strTracciatoRicevuta;

		//TESTATA -------------------------------------------------------------------------
		if    (tipoChiamata.equals("E")) {
			// Only the "E" layout gets a header. The "I" layout starts directly with section 1.
			sbTesto.append("" + tagSottolineatoInizio + getTestata(strDatoricevuta));
		}    	

		// Sezione 1 -------------------------------------------------------------------
		sbTesto.append(getSezione1(strDatoricevuta) + a_capo);

		//Caselle "FIRMA" ---------------------------------------------------------------------
		//---------------------------------------------------------------------------------------
		sbTesto.append(lineaSeparatrice);

		//***********************************************************************************
		//ESTRAGGO I DATI "RAPPRESENTANTE FIRMATARIO"
		Vector vDati = new Vector();
		String parola1="";
		String parola2="";
		String parola3="";
		// The signer block reads elements 0 to 2 directly. The vector from getDatoVettore("EREDE")
		// must hold at least three strings, or elementAt throws ArrayIndexOutOfBoundsException.
		vDati = DR.getDatoVettore("EREDE");
		parola1  = ((String)vDati.elementAt(0));
		parola2  = ((String)vDati.elementAt(1));
		parola3  = ((String)vDati.elementAt(2));

		sbTesto.append( new StringBuffer(titolo13 + parola1 + a_capo).toString() );      
		sbTesto.append( new StringBuffer(titolo14 + parola2 + a_capo).toString() ); 
		sbTesto.append( new StringBuffer(tabulazione + parola3 + a_capo).toString() );    

		sbTesto.append(lineaSeparatrice);

		//CASI NON TRASMISSIONE QUADRI  ST, SV, SX-------------------------------------------- 
		String strInvioAvviso ="NO";
		Vector elemento4 = new Vector();
		String situazioniParticolari = "---";
		String casiNonTrasm = "---";

		// Character 2178 is kept only when it is "1" or "2". Any other value, blank included,
		// prints as "---".
		if (((String)strDatoricevuta.substring(2178,2179)).equals("1") || ((String)strDatoricevuta.substring(2178,2179)).equals("2")){
			casiNonTrasm = (String)strDatoricevuta.substring(2178,2179);
		} 

		//SITUAZIONI PARTICOLARI----------------------------------------------------------------
		String attest = "---";

		// Attestation shows "SI" only when character 2179 is "1". Otherwise it shows "---".
		if (((String)strDatoricevuta.substring(2179,2180)).equals("1")){
			attest = "SI";
		}  

		// Characters 2005 to 2006 are trimmed. Blank, "0" and "00" all mean no special situation.
		// For example, " 5" prints as "5", and "00" prints as "---".
		if ( ((String)strDatoricevuta.substring(2005,2007)).trim().equals("") || ((String)strDatoricevuta.substring(2005,2007)).trim().equals("0") || ((String)strDatoricevuta.substring(2005,2007)).trim().equals("00") ) {
			situazioniParticolari = "---";
		}
		else {
			situazioniParticolari =((String)strDatoricevuta.substring(2005,2007)).trim();
		}   

		String strQuadri;
		// This is the maximum width of the ticked-boxes text on one line. A longer value is split
		// by contaCaratteri into pieces of this length.
		int lunghezzaCasella = 37; 

		//770 SEMPLIFICATO
		if ( (((String)strDatoricevuta.substring(27,30)).startsWith("770")) ) {
			strQuadri = DR.getDato("QUADRI_D");

			// se la singola casella "QUADRI" è contenuta in
			// un vettore di GRUPPI
			Vector vElemGrCasella = new Vector();
			// This vector is new and already empty here.
			vElemGrCasella.removeAllElements();

			sbTesto.append(new StringBuffer( titolo14Bis + a_capo ).toString() ); 

			if (!strQuadri.equals(""))  {    
				if ( strQuadri.trim().length() > lunghezzaCasella )  {

					// When strQuadri is longer than 37 characters after trimming, the first piece
					// goes after the "Caselle barrate" label. Each later piece is indented three
					// more spaces.
					elemento4 = contaCaratteri(strQuadri.trim(),lunghezzaCasella);
					int y =0;
					int lunghezza = elemento4.size();

					while (y<lunghezza) {
						if (y==0) {
							sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + elemento4.elementAt(y).toString() + a_capo ).toString() ); 
						} else {
							// Continuation lines end with a_capo followed by a space, so the next
							// line starts one character further in.
							sbTesto.append( new StringBuffer(tabulazione + "   " + elemento4.elementAt(y).toString() + a_capo + " " ).toString() );      
						}
						y++;
					}
				} else { 
					// A single short value always takes the j==0 branch. The else branch never
					// runs here.
					vElemGrCasella.addElement(strQuadri);
					for (int j=0; j<vElemGrCasella.size(); j++) {
						if (j==0) {
							sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + vElemGrCasella.elementAt(j).toString() + a_capo ).toString() ); 
						} else {
							sbTesto.append( new StringBuffer(tabulazione + "   " + vElemGrCasella.elementAt(j).toString() + a_capo + " " ).toString() );      
						}
					}
				}  //(strQuadri.trim().length() > lunghezzaCasella)                        
			} else { //(!strQuadri.equals(""))
				// An empty QUADRI_D value prints as "---".
				vElemGrCasella.addElement("---");
				for (int j=0; j<vElemGrCasella.size(); j++) {
					if (j==0) {
						sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + vElemGrCasella.elementAt(j).toString() + a_capo ).toString() ); 
					} else {
						sbTesto.append( new StringBuffer(tabulazione + "   " + vElemGrCasella.elementAt(j).toString() + a_capo + " " ).toString() );      
					}
				}
			} // if (!strQuadri.equals(""))

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Casi di non trasmissione dei quadri ST, SV e/o SX: " + casiNonTrasm + a_capo).toString() );        

			// The notice flag reads "SI" only for "1". strInvioAvviso is shared and starts as
			// "NO".
			if (DR.getInvioAvvisoTelematico().equals("1") ){
				strInvioAvviso = "SI";
			}

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Invio avviso telematico all'intermediario: " + strInvioAvviso + a_capo).toString() ); 
			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Situazioni particolari: " + situazioniParticolari +  a_capo + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + "Attestazione: " + attest +  a_capo + a_capo).toString() );    

			//**************************************************************************
			//INFORMAZIONI "FIRMA DEGLI INCARICATI"
			vDati = DR.getDatoVettore("FIRMA_INCARICATI");

			for (int j=0; j<vDati.size(); j++) {
				sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j).toString() + a_capo).toString() );    
			} // for (int j=0; j<vDati.size(); j++)          
		}

		//770 SEMPLIFICATO 77S -------------------------------------------------------------------
		if (((String)strDatoricevuta.substring(27,30)).startsWith("77S")) {
			sbTesto.append( new StringBuffer(titolo14Tris + "Casi di non trasmissione dei quadri ST, SV e/o SX: " + casiNonTrasm + a_capo).toString() );       
			sbTesto.append( new StringBuffer(titolo14Tris2 + a_capo).toString() );

			//Informazioni sezioni I, II, III, IV -------------------------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ1");           
			sbTesto.append(new StringBuffer(titolo14Quater + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo) .toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo) .toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ) .toString() );

			//vDati2 --------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ2");
			sbTesto.append(new StringBuffer(a_capo + titolo14Sesto ).toString());  
			sbTesto.append(new StringBuffer( a_capo + titolo14Settimo + a_capo ).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );  
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );

			//vDati3 ---------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ3");
			sbTesto.append(new StringBuffer( a_capo + titolo14Ottavo).toString());  
			sbTesto.append(new StringBuffer( a_capo + titolo14Nono + a_capo).toString());   
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(4) + a_capo ).toString() );

			//vDati4 ---------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ4");
			sbTesto.append(new StringBuffer( a_capo + titolo14Primo).toString());  
			sbTesto.append( new StringBuffer(a_capo + titolo14Secondo + a_capo).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(4) + a_capo ).toString() );

			sbTesto.append(lineaSeparatrice);

			//SITUAZIONI PARTICOLARI------------------------------------------------------------------------ 
			if (DR.getInvioAvvisoTelematico().equals("1") ){
				strInvioAvviso = "SI";
			}

			sbTesto.append( new StringBuffer(titolo14Bis2 + "Invio avviso telematico all'intermediario: " + strInvioAvviso + a_capo).toString() ); 
			// Same rule as the situations check above, but the empty value here is "--", not
			// "---".
			String situazioniParticolariSez1 = "--";

			if ( ((String)strDatoricevuta.substring(2005,2007)).trim().equals("") || ((String)strDatoricevuta.substring(2005,2007)).trim().equals("0") || ((String)strDatoricevuta.substring(2005,2007)).trim().equals("00")) {
				situazioniParticolariSez1 = "--";
			}
			else {
				situazioniParticolariSez1 = ((String)strDatoricevuta.substring(2005,2007)).trim();
			}    

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Situazioni particolari: " + situazioniParticolariSez1 + a_capo + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + "Attestazione: " + attest +  a_capo + a_capo).toString() ); 

			//**************************************************************************
			//INFORMAZIONI "FIRMA DEGLI INCARICATI"
			vDati = DR.getDatoVettore("FIRMA_INCARICATI");

			for (int j=0; j<vDati.size(); j++) {
				sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j).toString() + a_capo).toString() );
			}      
		} // if (((String)strDatoricevuta.substring(27,30)).startsWith("77S"))

		sbTesto.append(lineaSeparatrice);

		//PRESENTAZIONE ---------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("PRESENTAZIONE_UNI");
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo14Sexies + (String)vDati.elementAt(0) + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo14Terzo + (String)vDati.elementAt(1) + a_capo).toString() );

		for (int k=2; k<vDati.size(); k++) {
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(k) + a_capo ).toString() );
		}    

		sbTesto.append(lineaSeparatrice);

		//VISTO------------------------------------------------------------------------------- 
		sbTesto.append(tagSottolineatoInizio + getVisto(strDatoricevuta));          

		sbTesto.append(lineaSeparatrice);

		//TIPO DICHIARAZIONE--------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("TIPO_DICH");
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo14Decimo + (String)vDati.elementAt(0) + a_capo).toString() );   

		for (int l=1; l<vDati.size(); l++) {
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(l) + a_capo ).toString() );
		}  

		sbTesto.append(lineaSeparatrice);

		//estremi ricezione
		if    ( ((tipoChiamata.equals("E")) && ((strDatoricevuta.substring(17,18).equals("R")))) ) {
			sbTesto.append(tagSottolineatoInizio + getRigaFinale(strDatoricevuta));
		}

		// A trailing underline marker closes the text. It is empty in "I" mode.
		sbTesto.append(a_capo + tagSottolineatoInizio);

		return  sbTesto.toString();
	}    


	/**
	 * Builds the receipt for state-aid communications. It reads only offsets up to 17 plus
	 * whatever the shared helpers read, and has the same header and final-line rules as
	 * getTesto770.
	 */
	public String getTestoAiutiStato(String strTracciatoRicevuta){
		String valoreTest = "";
		StringBuffer sbTesto = new StringBuffer();
		String tagGrassoInizio = "~2";
		String tagGrassoFine = "~1";
		String tagSottolineatoInizio = "~S";
		String a_capo = "\n";

		if    (tipoChiamata.equals("I")) {
			tagGrassoInizio = "<strong>";
			tagGrassoFine = "</strong>";
			tagSottolineatoInizio = "";
			a_capo = "<br>";        
		}        

		String lineaSeparatrice = "--------------------------------------------------------------------------------------\n";    

		//tabulazione frontale
		String tabulazione = "                            ";

		// titoli:    
		String titolo3 = new StringBuffer( tagGrassoInizio + "DICHIARAZIONE SOSTITUTIVA   " + tagGrassoFine ).toString();
		String titolo4 = new StringBuffer( tagGrassoInizio + "ai sensi dell'art.47 del    " + tagGrassoFine ).toString();
		String titolo5 = new StringBuffer( tagGrassoInizio + "D.P.R. n.445/2000           " + tagGrassoFine ).toString();    
		String titolo6 = new StringBuffer( tagGrassoInizio + "DATI DEL FIRMATARIO         " + tagGrassoFine ).toString();
		String titolo7 = new StringBuffer( tagGrassoInizio + "(rappresentante, ecc.)      " + tagGrassoFine ).toString();
		String titolo8 = new StringBuffer( tagGrassoInizio + "TIPO DI COMUNICAZIONE       " + tagGrassoFine ).toString();
		String titolo9 = new StringBuffer( tagGrassoInizio + "IMPEGNO ALLA PRESENTAZIONE  " + tagGrassoFine).toString();
		String titolo10 = new StringBuffer( tagGrassoInizio + "TELEMATICA                  " + tagGrassoFine ).toString();    
		String titolo11 = new StringBuffer( tagGrassoInizio + "SEZIONE I                   " + tagGrassoFine ).toString();        
		String titolo12 = new StringBuffer( tagGrassoInizio + "Agevolazioni fiscali di cui " + tagGrassoFine ).toString();    
		String titolo12_bis = new StringBuffer( tagGrassoInizio + "si intende beneficiare      " + tagGrassoFine ).toString();        

		//Tracciato ricevuta e casella IDENTIFICATIVO
		String strDatoricevuta = strTracciatoRicevuta;
		//**************************************************************************

		//TESTATA --------------------------------------------------------------
		if    (tipoChiamata.equals("E")) {
			sbTesto.append ( new StringBuffer(tagSottolineatoInizio + getTestata(strDatoricevuta)).toString() );    	
		}

		//**************************************************************************
		// Sezione 1
		sbTesto.append( new StringBuffer(getSezione1(strDatoricevuta)).toString());
		sbTesto.append( new StringBuffer(a_capo).toString());

		//Caselle "FIRMA" ---------------------------------------------------------------------
		sbTesto.append(lineaSeparatrice);    

		//***********************************************************************************
		//ESTRAGGO I DATI "DATI DEL FIRMATARIO"
		Vector<String> vDati = new Vector<String>();
		String parola1="";
		String parola2="";
		String parola3="";

		// Needs at least three elements, the same as the 770 signer block.
		vDati = DR.getDatoVettore("EREDE");

		parola1  = ((String)vDati.elementAt(0));
		parola2  = ((String)vDati.elementAt(1));
		parola3  = ((String)vDati.elementAt(2));

		//---- *******************
		sbTesto.append( new StringBuffer(titolo6 + parola1 + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo7 + parola2 + a_capo).toString() );
		sbTesto.append( new StringBuffer( tabulazione + parola3 + a_capo).toString() );
		sbTesto.append(lineaSeparatrice);

		//DICHIARAZIONE SOSTITUTIVA -------------------------------------------------------------------
		String dato =  (DR.getDato("DICHIARAZIONE_SOSTITUTIVA"));
		sbTesto.append( new StringBuffer(titolo3 + "Caselle barrate : " + dato + a_capo ).toString() );
		sbTesto.append( new StringBuffer(titolo4 + a_capo ).toString());        
		sbTesto.append( new StringBuffer(titolo5 + a_capo ).toString());

		sbTesto.append(lineaSeparatrice);

		//             SEZIONE I --------------------------------------------------------------
		vDati = DR.getDatoVettore("QUADRO_AS");
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo11 + vDati.elementAt(0) + a_capo).toString());
		sbTesto.append( new StringBuffer(titolo12 + vDati.elementAt(1) + a_capo ).toString());
		sbTesto.append(new StringBuffer(titolo12_bis + vDati.elementAt(2) + a_capo ).toString());

		for (int j=3; j<vDati.size(); j++) {
			sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j) + a_capo).toString() );
		}

		sbTesto.append(lineaSeparatrice);

		//*************************************
		//             PRESENTAZIONE ---------------------------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("PRESENTAZIONE");

		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo9 + vDati.elementAt(0) + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo10 + vDati.elementAt(1) + a_capo).toString() );

		for (int j=2; j<vDati.size(); j++) {
			sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j) + a_capo).toString() );
		}    

		sbTesto.append(lineaSeparatrice);
		//*************************************

		//estremi ricezione
		if    ( ((tipoChiamata.equals("E")) && ((strDatoricevuta.substring(17,18).equals("R")))) ) {
			sbTesto.append( new StringBuffer(tagSottolineatoInizio + getRigaFinale(strDatoricevuta)).toString() );
		}

		sbTesto.append(new StringBuffer(a_capo + tagSottolineatoInizio).toString());
		return  sbTesto.toString();
	}    

}

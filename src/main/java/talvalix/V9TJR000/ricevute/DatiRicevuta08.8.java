package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta08   {
	
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String error_0021 = "";
	
 	
 	/**
 	 * Builds the five per mille text from fixed positions of recordR_Q. Every substring here
 	 * throws StringIndexOutOfBoundsException if the record is shorter than 1939 characters.
 	 */
 	private String getScelta5XMille(){
 		
 		String scelta="non espressa";
 		String strDichiarante="";
		String codFiscale="";
		
		String imp1="";
		String imp2="";
		String imp3="";
		String imp4="";
		
 		
 		// The line separator follows tipoChiamata: "I" gives the HTML break "<br>", and any other
 		// value keeps "\n".
 		String a_capo="\n";
 		
 		if (tipoChiamata.equals("I"))
 		   a_capo="<br>";
 		
 		if (tipoChiamata.equals("P"))
		   a_capo="\n";
 		
 		// Imposto a vuoto gli importi a zero 
 		
 		if ((!recordR_Q.substring(1901,1912).equals("00000000000"))&&(!recordR_Q.substring(1901,1912).trim().equals(""))&&(!recordR_Q.substring(1901,1912).trim().equals("0")))
		   imp1 = recordR_Q.substring(1901,1912);
 		
 		// An amount is kept only when it is neither eleven zeros, blank, nor a bare "0" after
 		// trimming. Otherwise it stays the empty string, so no zero code is printed.
 		if ((!recordR_Q.substring(1917,1928).equals("00000000000"))&&(!recordR_Q.substring(1917,1928).trim().equals(""))&&(!recordR_Q.substring(1917,1928).trim().equals("0")))
  		   imp2 = recordR_Q.substring(1917,1928);
 		
 		if ((!recordR_Q.substring(1928,1939).equals("00000000000"))&&(!recordR_Q.substring(1928,1939).trim().equals(""))&&(!recordR_Q.substring(1928,1939).trim().equals("0")))
  		   imp3 = recordR_Q.substring(1928,1939);
 		
 		if ((!recordR_Q.substring(1928,1939).equals("00000000000"))&&(!recordR_Q.substring(1928,1939).trim().equals(""))&&(!recordR_Q.substring(1928,1939).trim().equals("0")))
  		   imp4 = recordR_Q.substring(1928,1939);
 		
 		// controllo sulla scelta del cinque per mille
 		if (recordR_Q.substring(1916,1917).equals("0")){
			// The flags are tested in order and the first "1" wins. This block runs only when
			// position 1916 holds "0".
			if (recordR_Q.substring(1912,1913).equals("1")){
				codFiscale = imp1;
				strDichiarante = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " +a_capo+
								  "delle associazioni di promozione sociale e delle associazioni riconosciute";
			}else if (recordR_Q.substring(1913,1914).equals("1")){
				codFiscale = imp2;
				strDichiarante = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			}else if (recordR_Q.substring(1914,1915).equals("1")){
				codFiscale = imp3;
				strDichiarante = "Finanziamento agli enti della ricerca sanitaria";
			}else if (recordR_Q.substring(1914,1915).equals("1")){
				codFiscale = imp4;
				strDichiarante = "Sostegno alle associazioni sportive dilettantistiche in possesso "+a_capo+
				                 "del riconoscimento ai fini sportivi rilasciato dal CONI a norma "+a_capo+
				                 "di legge";
			}
		}
			
		
		// The full wording with the beneficiary code is produced only when recordP 60-63 is
		// neither X10 nor Q20, recordP 145-161 does not start with "2000", and the call is not
		// "E". Any of those cases reduces the text to "espressa" or "non espressa".
		if (!recordP.substring(60,63).equals("X10")&&(!recordP.substring(60,63).equals("Q20"))&&(!recordP.substring(145,161).trim().startsWith("2000"))&&(!tipoChiamata.equals("E"))){ 
			// With no choice found on this branch, scelta keeps its initial "non espressa" with no
			// leading separator.
			if (!strDichiarante.trim().equals("")){
				scelta= a_capo + "DICHIARANTE  -  "+strDichiarante + a_capo +" " + a_capo + "Codice fiscale del beneficiario: "+codFiscale;
			}
		}else if(!strDichiarante.trim().equals("")){
			scelta= a_capo+ "DICHIARANTE  -  "+"espressa";
		}else {
			scelta= a_capo + "DICHIARANTE  -  "+"non espressa";
		}
		
		
		
		return scelta;
 	}
 	
 	/**
 	 * Returns the eight per mille destination as plain text with no separators, so it reads the
 	 * same for every call type.
 	 */
 	private String getScelta730(){
 		
 		String scelta="non espressa";
 		String strDichiarante="";
 		
 		// The destination flags are read only when position 1900 is "0". Among positions 1892 to
 		// 1898, the first "1" decides the text.
 		if (recordR_Q.substring(1900,1901).equals("0")){
			if (recordR_Q.substring(1892,1893).equals("1")){
				strDichiarante = "Stato";
			}else if (recordR_Q.substring(1893,1894).equals("1")){
				strDichiarante = "Chiesa cattolica";
			}else if (recordR_Q.substring(1894,1895).equals("1")){
				strDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
			}else if (recordR_Q.substring(1895,1896).equals("1")){
				strDichiarante = "Assemblee di Dio in Italia";
			}else if (recordR_Q.substring(1896,1897).equals("1")){
				strDichiarante = "Unione delle Chiese Metodiste e Valdesi";
			}else if (recordR_Q.substring(1897,1898).equals("1")){
				strDichiarante = "Chiesa Evangelica Luterana in Italia";
			}else if (recordR_Q.substring(1898,1899).equals("1")){
				strDichiarante = "Unione Comunita' Ebraiche Italiane";
			}
		}
			
		
		// Unlike the five per mille case, there is no Q20 test here. A Q20 record can therefore
		// still show the destination name.
		if (!recordP.substring(60,63).equals("X10")&&(!recordP.substring(145,161).trim().startsWith("2000"))&&(!tipoChiamata.equals("E"))){
			if (!strDichiarante.trim().equals("")){
				scelta= strDichiarante;
			}
		}else if(!strDichiarante.trim().equals("")){
			scelta= "espressa";
		}else {
			scelta= "non espressa";
		}
		
		return scelta;
 	}
 	
 	/**
 	 * Returns six entries in a fixed order: the eight per mille heading, its choice, the five per
 	 * mille heading, its choice, and two privacy note lines. Callers read them by position.
 	 */
 	private Vector getSceltaInternet(){
	 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
	 	//  del'OTTO per MILLE e del CINQUE per MILLE
	 	
	 	
	 	 // Quadro Internet
	 	
 	
	 	String a_capo="~2";
	 	// Outside "I" calls the headings are wrapped in the markers "~2" and "~1" rather than HTML
	 	// tags. The consumer of the Vector must interpret them.
	 	String ne="~1";
	 	String a_capo1 = "\n";
	 	String temp = "";
	 	String scelta730="";
	 	String scelta5PerMille="";
	 	
	 	if (tipoChiamata.equals("I")){
	 	 	a_capo="<strong>";
	 	 	ne="</strong>";
	 	 	a_capo1="<br>";
		 	
	 	}
	 	
	 	 String strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DELL'OTTO PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 
	 	 scelta730 = get8XMilleDichiarante();
		 	 
	 	 temp=a_capo1+scelta730;
		 	
	 	 Vector tempVttrInternet = new Vector();	 	 
	 	 tempVttrInternet.addElement(
			 		a_capo1 +
			 		a_capo1 +
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	 
	 	 // Cinque per mille
	 	
	 	 strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DEL CINQUE PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 scelta5PerMille = get5XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta5PerMille;
		 	
	 	 tempVttrInternet.addElement(
			 		a_capo1 +" "+a_capo1+
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	
	 	tempVttrInternet.addElement(a_capo1+ " "+a_capo1+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
	 	tempVttrInternet.addElement(a_capo1+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
	 	
	 	return tempVttrInternet;
 	}

/**
 * Always emits HTML tags whatever tipoChiamata holds. It returns only the four heading and choice
 * entries, without the privacy note.
 */
private Vector getSceltaInternet_daSCE(){
	 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
	 	//  del'OTTO per MILLE e del CINQUE per MILLE
	 	
	 	
	 	 // Quadro Internet
	 	String scelta730="";
	 	String scelta5PerMille="";
	 	String a_capo="<strong>";
	 	String ne="</strong>";
	 	String a_capo1 = "<br>";
	 	String temp = "";
	 	String strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DELL'OTTO PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 
	 	 scelta730 = get8XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta730;
		 	
	 	 Vector tempVttrInternet = new Vector();	 	 
	 	 tempVttrInternet.addElement(
			 		a_capo1 +
			 		a_capo1 +
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	
	 	// Cinque per mille
	 	
	 	 strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DEL CINQUE PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 scelta5PerMille = get5XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta5PerMille;
		 	
	 	 tempVttrInternet.addElement(
			 		a_capo1 +" "+a_capo1+
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	return tempVttrInternet;
}
/**
 * Same layout as getSceltaInternet. It picks the eight per mille text by model code: positions
 * 27-30 equal to "730" use getScelta730, and anything else uses getScelta.
 */
private Vector getSceltaInternet_old(){ 
 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
 	//  del'OTTO per MILLE e del CINQUE per MILLE
 	
 	
 	 // Quadro Internet
 	
	String a_capo="~2";
	String ne="~1";
	String a_capo1 = "\n";
	String temp = "";
	String scelta730="";
	String scelta5PerMille="";
 
	if (tipoChiamata.equals("I")){
	 	 a_capo="<strong>";
	 	 ne="</strong>";
	 	 a_capo1="<br>";
	 	
	}
 	
 	 String strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DELL'OTTO PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
 	 
 	 if ((recordR_Q.substring(27,30).equals("730"))){
 	 	scelta730 = getScelta730();
 	 }else{
 	 	scelta730 = getScelta();	
 	 }
	 	 
 	 temp=a_capo1+scelta730;
	 	
 	 Vector tempVttrInternet = new Vector();	 	 
 	 tempVttrInternet.addElement(
		 		a_capo1 +
		 		a_capo1 +
		 		strTesto_Quadro_Internet);
 	 tempVttrInternet.addElement(temp);
 	
 	
 	// Cinque per mille
 	
 	 strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DEL CINQUE PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
 	 scelta5PerMille = getScelta5XMille();
 	 
 	 temp=a_capo1+scelta5PerMille;
	 	
 	 tempVttrInternet.addElement(
		 		a_capo1 +" "+a_capo1+
		 		strTesto_Quadro_Internet);
 	 tempVttrInternet.addElement(temp);
 	
 	
 	tempVttrInternet.addElement(
		 		a_capo1 +" "+a_capo1+
		 		"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
 	tempVttrInternet.addElement(
		 		a_capo1+
		 		"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
 	
 	return tempVttrInternet;
 }	
 	
 	
 	
 	//-------------------------------------------------------------------------------------
	private Vector getSedeServizio(){
		// i valori assenti o a zero vengono riportati con un trattino

		String strValCodiceFiscale = "---";
		String strValDenom = "---";
		String strValMef = "---";
		String strValInpdap = "---";

		if (!recordR_Q.substring(463,474).trim().equals("")){
			String temp1=recordR_Q.substring(463,474).trim();
			if (!temp1.trim().equals("0"))
				strValCodiceFiscale = recordR_Q.substring(463,474).trim();	 
			
		}
		
		if (!recordR_Q.substring(488,548).trim().equals(""))
			strValDenom = recordR_Q.substring(488,548).trim();	 
		
		if (!recordR_Q.substring(481,488).trim().equals("")){
			String temp1=recordR_Q.substring(481,488).trim();
			if (!temp1.trim().equals("0"))
				strValMef = recordR_Q.substring(481,488).trim();	 
			
		}
		
		if (!recordR_Q.substring(474,481).trim().equals("")){
			String temp2=recordR_Q.substring(474,481).trim();
			if (!temp2.trim().equals("0"))
				strValInpdap = recordR_Q.substring(474,481).trim();	 
			
		}
		
		Vector temp = new Vector();
		
		Vector vttrAppogio = new Vector();
		
				
		// denominazione lunga spezzata su due righe
		if (strValDenom.length()>39){
			vttrAppogio = aggiustaDenom(strValDenom,39);
		}else{
			vttrAppogio.addElement(strValDenom);
		}
		
		// The continuation line is indented 17 spaces, the length of "Denominazione  : ", so the
		// second part lines up under the first.
		temp.addElement("Denominazione  : "+vttrAppogio.elementAt(0));
		if (vttrAppogio.size()>1)
			temp.addElement("                 "+vttrAppogio.elementAt(1));
		
		
		temp.addElement("Codice fiscale : "+strValCodiceFiscale);
		temp.addElement("Codice INPDAP  : "+strValInpdap);
		temp.addElement("Codice MEF     : "+strValMef);

		return temp;
	}
	//--------------------------------------------------------------------------------------

 	private Vector getSegnal_INPDAP(){
 	/* segnalazioni da riportare nella ricevuta
 	 */ 
 		String a_capo="\n";
 		if (tipoChiamata.equals("I"))
 			a_capo="<br>";

 		
		Vector temp = new Vector();
		Vector vtrCodErr = new Vector();
		
		String value = recordR_Q;
		
		// codice fiscale erroneo
			if (((value.substring(17,18).equals("R"))||(this.recordR_Q.substring(27,30).startsWith("730"))||
													 ((value.substring(17,18).equals("Q"))&& !error_0021.equals("1"))) ){
				
				// Fiscal code messages are added for R records, for 730 models, and for Q records
				// unless error_0021 is "1". Each message returned by controllaCF is copied in
				// order.
				vtrCodErr = controllaCF(this.recordR_Q,"S");
				if (vtrCodErr.size()!= 0 ){
					for (int i=0;i<vtrCodErr.size();i++){
						String strErrore = (String)vtrCodErr.elementAt(i);
						temp.addElement(strErrore);
					}		
					
				} 
			
			}

			// dichiarazione congiunta
			if (value.substring(549,550).equals("1")){
				temp.addElement("- dichiarazione congiunta");
			}		
			// dichiarazione non conforme alle specifiche anche se confermata dall'utente
			// dichiarazione non conforme alle specifiche
	    	if ((value.substring(556,557).equals("1")) ||
					((value.substring(17,18).equals("Q"))) ){
				
				// Only one of the two non conformity messages is emitted. Confirmation by the user
				// at position 559 takes precedence over the plain flag at 556.
				if (value.substring(559,560).equals("1")){
					temp.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
				}else if(value.substring(556,557).equals("1")){
					temp.addElement("- dichiarazione non conforme alle specifiche");
				}
			
			}
			// dichiarazione confermata
				if ((value.substring(559,560).equals("1"))&&(value.substring(17,18).equals("R")))
					temp.addElement("- dichiarazione confermata");
			
			// dichiarazione presentata da soggetto non residente
				if (value.substring(543,544).equals("1")){
					temp.addElement("- dichiarazione presentata da soggetto non residente");
				}		
			// dichiarazione trasmessa in via sperimentale
				if (value.substring(560,561).equals("1")){
					temp.addElement("- dichiarazione trasmessa in via sperimentale");
				}		
			// dichiarazione con formato errato
				if (value.substring(564,565).equals("1")){
					temp.addElement("- dichiarazione con formato errato");
				}		
			// dichiarazione con il modello contenuto nel protocollo errato
				if (value.substring(565,566).equals("1")){
					temp.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
				}		
			// dichiarazione con incoerenza nei dati dichiarati
				if (value.substring(566,567).equals("1")){
					temp.addElement("- dichiarazione con incoerenza nei dati dichiarati");
				}		
			// comunicazione situazioni particolari
				if (value.substring(567,568).equals("1")){
					temp.addElement("- comunicazione situazioni particolari");
				}		

			// dichiarazione smarrita
				if (value.substring(576,577).equals("1")){
					temp.addElement("- dichiarazione smarrita");
				}		
				
			// Ricezione dati parziali
				if (value.substring(555,556).equals("1")){
					
					// The supply number comes from recordP 445-449. It is aligned to 8 by
					// allineaNumero and then trimmed again, so only the digits appear in the
					// sentence.
					temp.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"
							+a_capo
							+ " dichiarazione suddivisa in piu' parti." +a_capo+ " La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+"."  );
				}		

		//********************************************** 
		if (this.recordR_Q.substring(27,30).equals("77S")){
			// For 77S models the substitute check text is appended only when it is not blank.
			String str01 = controllaSostitutiva();
			if (!str01.trim().equals("")){
				temp.addElement(str01);
			}	
		}	
		//**********************************************
	
		return temp;
				
	}
 	
 	//----------------------------------------------------------------------------------------------------
	private Vector getSegnal(){
 		
	/* segnalazioni da riportare nella ricevuta
 	 */ 
		
		String a_capo="\n";
		if (tipoChiamata.equals("I"))
			a_capo="<br>";
		
 		Vector temp = new Vector();
		
		String value = recordR_Q;
		
		// tipo modello 730
			if (recordR_Q.substring(27,30).startsWith("730")){
		// dichiarazione congiunta
				if (value.substring(247,248).equals("1")){
					temp.addElement("- dichiarazione congiunta");
				}
				// The 730/4 note is tied to the value "2" at position 406, not to "1" like the
				// other flags.
				if  (recordR_Q.substring(406,407).trim().equals("2")){
						temp.addElement("- casella assenza dati modello 730/4 impostata per assenza importi " +a_capo+ "  da conguagliare a cura del sostituto d'imposta");
				}
		// dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla
				if (value.substring(404,405).equals("1")){
					temp.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
				}
		// coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla
				if (value.substring(405,406).equals("1") ){
					temp.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
				}
		// codice fiscale del rappesentante, tutore o altro confermato
				if (recordR_Q.substring(407,408).equals("1") && recordR_Q.substring(17,18).equals("R")){
					temp.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
				}
			}
		
		// dichiarazione oggetto di controllo dei documenti esibiti
			if (recordR_Q.substring(27,30).startsWith("UNI") && value.substring(1959,1960).equals("1")) {
				temp.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
			}
			// startsWith("U") also matches UNI models, so a UNI record can show both this note and
			// the one above.
			if (recordR_Q.substring(27,30).startsWith("U") && value.substring(1960,1961).equals("1")) {
				temp.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini " +a_capo+ "  della presentazione degli studi di settore");
			}
		
		
				// Cinque per mille
			String strText2="";
			if (value.substring(1939,1940).equals("1")){
				strText2="- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +a_capo+ "  del codice fiscale dell'ente beneficiario da parte del dichiarante";
				// Any value other than "0" at position 1938 widens the anomaly wording to include
				// the spouse.
				if (!value.substring(1938,1939).equals("0"))
					strText2="- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +a_capo+ "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
					
				temp.addElement(strText2);
				
			}	
		
		
		
			// dichiarazione non conforme alle specifiche
				if (((value.substring(1807,1808).equals("1"))||
					 (value.substring(17,18).equals("Q")))){
					
					// As in the INPDAP variant, confirmation by the user at position 74 wins over
					// the plain non conformity flag at 1807.
					if (value.substring(74,75).equals("1")){
						temp.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
					}else if(value.substring(1807,1808).equals("1")){
						temp.addElement("- dichiarazione non conforme alle specifiche");
					}
				
				}
			
			// dichiarazione confermata
				if ((value.substring(74,75).equals("1"))&&(value.substring(17,18).equals("R")))
					temp.addElement("- dichiarazione confermata");
					
		// codice fiscale del rappesentante, tutore o altro confermato
				if ((value.substring(258,259).equals("1") )&&(value.substring(17,18).equals("R"))&& !recordR_Q.substring(27,30).startsWith("730")){
					temp.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
				}
		// dichiarazione presentata da soggetto non residente
				if (value.substring(1940,1941).equals("1")){
					temp.addElement("- dichiarazione presentata da soggetto non residente");
				}		
		// dichiarazione trasmessa in via sperimentale
				if (value.substring(615,616).equals("1")){
					temp.addElement("- dichiarazione trasmessa in via sperimentale");
				}		
		// dichiarazione con formato errato
				if (value.substring(512,513).equals("1")){
					temp.addElement("- dichiarazione con formato errato");
				}		
		// dichiarazione con il modello contenuto nel protocollo errato
				if (value.substring(515,516).equals("1")){
					temp.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
				}		
		// dichiarazione con incoerenza nei dati dichiarati
				if (value.substring(513,514).equals("1")){
					temp.addElement("- dichiarazione con incoerenza nei dati dichiarati");
				}		
		// comunicazione situazioni particolari
				if (value.substring(514,515).equals("1")){
					temp.addElement("- comunicazione situazioni particolari");
				}		
			
		// dichiarazione smarrita
				if (value.substring(516,517).equals("1")){
					temp.addElement("- dichiarazione smarrita");
				}		
				
		// Ricezione dati parziali
				if (value.substring(614,615).equals("1")){
					
					temp.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"
							+a_capo
							+ " dichiarazione suddivisa in piu' parti." +a_capo+ " La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+"." );
				}		
			
		//**********************************************
			if (this.recordR_Q.substring(27,30).equals("77S")){
				String str01 = controllaSostitutiva();
				if (!str01.trim().equals("")){
					temp.addElement(str01);
				}	
			}	
		//**********************************************
	
		return temp;
				
 	}

 	/**
 	 * Returns the empty string unless position 600 is "1" and the model code starts with "U".
 	 */
 	private String getStudiSettore(){
 		String studiDiSettore="";
 		String temp = recordR_Q;
 		if (temp.substring(600,601).equals("1")&&temp.substring(27,30).startsWith("U"))
 			studiDiSettore = "allegati alla dichiarazione";
 		
 		return studiDiSettore;
 	}
 	
 	//--------------------------------------------------------------------------------------
			private Vector getTipoComunicazione(){

			String opzione = "NO";
			String rinnovo = "NO";
			String mancatoRinnovo = "NO";
			String interruzione = "NO";
			String perditaEfficacia = "NO";
			String conferma = "NO";
			Vector vttrTipiComunicazioni = new Vector();
			
			// CCN models label positions 410 and 411 as mancato rinnovo and interruzione. Other
			// models read the same positions as perdita di efficacia and conferma. Both branches
			// always return four "SI"/"NO" lines.
			if (recordR_Q.substring(27,30).equals("CCN")) {
					
					if (recordR_Q.substring(408,409).trim().equals("1")) 
						opzione = "SI";
							
					if (recordR_Q.substring(409,410).trim().equals("1")) 
						rinnovo = "SI";
					
					if (recordR_Q.substring(410,411).trim().equals("1"))
						mancatoRinnovo = "SI"; 

					if (recordR_Q.substring(411,412).trim().equals("1"))
						interruzione = "SI";	 
					
			
					vttrTipiComunicazioni.addElement("Opzione: "+ opzione);
					vttrTipiComunicazioni.addElement("Rinnovo: "+ rinnovo);
					vttrTipiComunicazioni.addElement("Mancato rinnovo: "+ mancatoRinnovo);
					vttrTipiComunicazioni.addElement("Interruzione: "+ interruzione);
			}else {
				
				if (recordR_Q.substring(408,409).trim().equals("1")) 
					opzione = "SI";
				
				if (recordR_Q.substring(409,410).trim().equals("1")) 
					rinnovo = "SI";
			
				if (recordR_Q.substring(410,411).trim().equals("1")) 
					perditaEfficacia = "SI";		

				if (recordR_Q.substring(411,412).trim().equals("1"))
					conferma = "SI";	
				
				vttrTipiComunicazioni.addElement("Opzione: "+ opzione);
				vttrTipiComunicazioni.addElement("Rinnovo: "+ rinnovo);
				vttrTipiComunicazioni.addElement("Perdita di efficacia: "+ perditaEfficacia);
				vttrTipiComunicazioni.addElement("Conferma: "+ conferma);
				
			}
			
			
			return vttrTipiComunicazioni;
		}

		//-------------------------------------------------------------------------------------

 	private String getTipoDelegato(){
 		// The two characters at positions 143-145 of recordP are returned as they are, with no
 		// trimming.
 		String tipoDelegato = recordP.substring(143,145);
 		
 		return tipoDelegato;
 	}

}

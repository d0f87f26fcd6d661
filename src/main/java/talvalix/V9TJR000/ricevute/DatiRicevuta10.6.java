package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Costruisce le righe della ricevuta leggendo i campi a posizione fissa dei record P e R/Q.
 */
public class DatiRicevuta10 {
	
	/**
	 * Both records start empty, so every getter below throws StringIndexOutOfBoundsException until
	 * they hold records long enough for the fixed offsets each one reads, up to 2133 for
	 * recordR_Q.
	 */
	private String recordP = "";
	private String recordR_Q = "";



	/**
	 * Restituisce i dati del soggetto firmatario: codice fiscale, nominativo, carica e procedura.
	 */
	private Vector getEredeIRAP() {
		Vector dato = new  Vector();
		String recordR_Q = this.recordR_Q;
		// The field at 153-169 is 16 characters and the one at 213-224 is 11; both are trimmed, so
		// padding never reaches the output.
		String cfErede 			= recordR_Q.substring(153, 169).trim();  //16
		String cfSocieta 		= recordR_Q.substring(213, 224).trim();  //11
		String nomeErede 		= recordR_Q.substring(169, 213);
		String etichettaNome 	= "";
		String strCfErede 		= "---";
		String strNomeErede 	= "---";
		String filialeEreditata = "---";
		String proceduraAperta 	= "---";

		// A blank or zero-filled company code counts as absent and prints as "---".
		if (!(cfSocieta.trim().equals("")) && (!(cfSocieta.trim().equals("0"))) && (!(cfSocieta.trim().equals("00000000000"))))
			filialeEreditata =  cfSocieta;

		// With neither code nor name present, the label stays "Cognome e nome" and both values
		// print as "---".
		if (cfErede.trim().equals("") && nomeErede.trim().equals("")) {
			etichettaNome = "Cognome e nome  : ";
		} else {
			if (!(cfErede.trim().equals("")) && (!(cfErede.trim().equals("0"))) && (!(cfErede.trim().equals("0000000000000000"))))
				strCfErede = cfErede;
			if (!(nomeErede.trim().equals("")))
				strNomeErede = nomeErede;
			// Only a 16-character code is handled as a person; any other length, including an
			// empty code with a name, falls into the "Denominazione" branch below.
			if (cfErede.trim().length() == 16) {
				// persona fisica: cognome nei primi 24 caratteri, poi il nome
				if (!(nomeErede.trim().equals("")))
					strNomeErede = nomeErede.substring(0, 24).trim() + " " + nomeErede.substring(24).trim();
				etichettaNome = "Cognome e nome  : ";
			}
			if (cfErede.trim().length() != 16) {
				etichettaNome = "Denominazione   : ";
				if (!(nomeErede.trim().equals("")))
					strNomeErede = nomeErede.trim();
			}
		}

		// controllaStringa also receives "---" when no name was found.
		String nominativo = controllaStringa(strNomeErede);

		String codCarica = "---";
		// A blank, "0" or "00" code counts as absent; otherwise the two characters are printed
		// untrimmed.
		if ((!(recordR_Q.substring(397, 399).trim().equals("")))  &&  (!(recordR_Q.substring(397, 399).trim().equals("00")))
				&& (!(recordR_Q.substring(397, 399).trim().equals("0"))))
			codCarica = recordR_Q.substring(397, 399);

		if (recordR_Q.substring(2110, 2111).equals("1")) {
		}

		String dataCarica = "---";
		if ((!(recordR_Q.substring(399, 407).equals("00000000"))) &&  (!(recordR_Q.substring(399, 407).trim().equals("")))
				&& (!(recordR_Q.substring(399, 407).trim().equals("0"))))
			dataCarica =   recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);

		String dataA = "---";
		if (!(recordR_Q.substring(1977, 1985).equals("00000000")) && (!(recordR_Q.substring(1977, 1985).trim().equals(""))))
			dataA =   recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);

		String dataC = "---";
		if (!(recordR_Q.substring(1985, 1993).equals("00000000")) && (!(recordR_Q.substring(1985, 1993).trim().equals(""))))
			dataC =   recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);

		// Only "1" at position 1993 prints "SI"; any other character leaves "---".
		if (recordR_Q.substring(1993, 1994).equals("1"))
			proceduraAperta = "SI";
		
		dato.addElement("Codice fiscale  : " +   strCfErede);
		dato.addElement(etichettaNome + nominativo);
		dato.addElement("Codice carica   : " +  codCarica + "       Data carica    : " + dataCarica  );
		dato.addElement("Codice fiscale societa' dichiarante : " +  filialeEreditata );
		dato.addElement("Data inizio procedura : " + dataA  );
		dato.addElement("Data fine procedura   : "	+ dataC);
		dato.addElement("Procedura non ancora terminata: " +  proceduraAperta);
		return dato;
				
	}


	/**
	 * Builds the signature lines for the 770 section, the IVA count and the telematic notice flag;
	 * the notice line is always the last one added.
	 */
	private Vector getFirma(int tipoQuad) {

		Vector dato = new Vector();

		String cfInviante730_1 = "     ---";
		String cfInviante730_2 =  "     ---";
		String strCf770_Ordinario = "     ---";
		String strCf770_Semplificato = "     ---";
		String cfInviante730_3 =  "     ---";
		String cfInviante730_4 =  "     ---";
		String strMod_70_Ordinario = "     ---";
		String strMod70_Semplificato = "     ---";
		String strModello770    =  "NO";
		String presenza770Ord    =  "NO";
		String strModello700    =  "NO";
		String strModello_70    =  "NO";
		String strNIvaTot     = "---";
		String cfRestante = "---";

//		SEZIONE 770 - caselle barrate della sezione di riferimento

		if (recordR_Q.substring(27, 30).startsWith("77S")){	
			if (recordR_Q.substring(2116, 2117).trim().equals("1"))
				strModello770 = "SI";	
			if (!(recordR_Q.substring(2100, 2108).trim().equals(""))) 
				cfInviante730_1 = allineaNumero (recordR_Q.substring(2100, 2108).trim(),8);
			if (!(recordR_Q.substring(2109, 2117).trim().equals("")))	
				cfInviante730_2 = allineaNumero (recordR_Q.substring(2108, 2116).trim(),8);
			// The character at 2099 chooses which tipoQuad block receives the values read above;
			// the other blocks keep their "     ---" and "NO" defaults.
			if (recordR_Q.substring(2099, 2100).trim().equals("1") ){
				strCf770_Ordinario 		= cfInviante730_1;
				strCf770_Semplificato 	= cfInviante730_2;
				presenza770Ord			= strModello770;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("2") ){
				cfInviante730_3 	= cfInviante730_1;
				cfInviante730_4 	= cfInviante730_2;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("3") ){
				strMod_70_Ordinario 	= cfInviante730_1;
				strModello700			= strModello770;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("4") ){
				strMod70_Semplificato   = cfInviante730_2;
				strModello_70			= strModello770;
			}
			
			String cfQuad_D = getDato("QUADRI_D");
			Vector contatore = new Vector();
			contatore.removeAllElements();
			if (!(cfQuad_D.equals(""))) {
				// A QUADRI_D value longer than 37 characters goes to contaCaratteri with width 37,
				// and each element of its result becomes its own "Caselle barrate" line.
				if (cfQuad_D.trim().length() > 37) {
					contatore = contaCaratteri (cfQuad_D.trim(),37);
				} else {
					contatore.addElement (cfQuad_D);
				}	
			} else {
				// An empty QUADRI_D still yields one "---" element, so the matching block always
				// prints at least one "Caselle barrate" line.
				contatore.addElement ("---");
			}	
		
		//BARRATURA MODELLO			
		if (tipoQuad == 1) {
			// The box list is shown only when the selector at 2099 matches this block; otherwise a
			// single "---" line takes its place.
			if (recordR_Q.substring(2099, 2100).trim().equals("1")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}
			} else
				dato.addElement("Caselle barrate : ---");
			
			dato.addElement("Presenza modello 770 Ordinario 2010: " + presenza770Ord );
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + strCf770_Ordinario);
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + strCf770_Semplificato);
		}
			
		if (tipoQuad == 2) {
			if (recordR_Q.substring(2099, 2100).trim().equals("2")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}	
			} else
				dato.addElement("Caselle barrate : ---");
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + cfInviante730_3);
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + cfInviante730_4);
		}	
		if (tipoQuad == 3) {
			if (recordR_Q.substring(2099, 2100).trim().equals("3")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}	
			
			} else
				dato.addElement("Caselle barrate : ---");
			
			if (tipoQuad == 3)	
				dato.addElement("Presenza modello 770 Ordinario 2010: " 	+ strModello700 );
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + strMod_70_Ordinario  );

			// The remaining-part code is shown only when it is non-blank, not zero-filled and the
			// selector is "3"; otherwise "---".
			if((!(recordR_Q.substring(2117, 2133).trim().equals("")))  &&  (!(recordR_Q.substring(2117, 2133).trim().equals("0000000000000000")))
					&&  (!(recordR_Q.substring(2117, 2133).trim().equals("0")))  &&
					(recordR_Q.substring(2099, 2100).trim().equals("3")))
				cfRestante = recordR_Q.substring(2117, 2133).trim();

			dato.addElement("Codice fiscale del soggetto che presenta la restante");
			dato.addElement("parte della dichiarazione: " + cfRestante  );
		}	
		if (tipoQuad == 4) {
			if (recordR_Q.substring(2099, 2100).trim().equals("4")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}
			} else
				dato.addElement("Caselle barrate : ---");
			
			if (tipoQuad == 4)	
				dato.addElement("Presenza modello 770 Ordinario 2010: " 	+ strModello_70 );
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + strMod70_Semplificato  );

			// Same rule as block 3, but the selector must be "4".
			if((!(recordR_Q.substring(2117, 2133).trim().equals("")))  &&  (!(recordR_Q.substring(2117, 2133).trim().equals("0000000000000000")))
					&&  (!(recordR_Q.substring(2117, 2133).trim().equals("0")))  &&
					(recordR_Q.substring(2099, 2100).trim().equals("4")))
				cfRestante = recordR_Q.substring(2117, 2133).trim();

			dato.addElement("Codice fiscale del soggetto che presenta la restante");
			dato.addElement("parte della dichiarazione: " + cfRestante  );
		}
		}
//		SEZIONE IVA - numero dei moduli compilati [478-485]
		
		if (!(recordR_Q.substring(261, 262).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("IVA")))
			{
		
		// A blank or zero count prints "---".
		if (!(recordR_Q.substring(478, 486).trim().equals("")) && !(recordR_Q.substring(478, 486).trim().equals("00000000")) 
				&& !(recordR_Q.substring(478, 486).trim().equals("0")) )
			strNIvaTot = recordR_Q.substring(478, 486).trim();
			dato.addElement("Numero di moduli IVA: " + strNIvaTot );  
		}
		
		
		
		String strInvioAvvisoTeleInt =  "NO";
		if (getInvioAvvisoTelematico().equals("1"))
			strInvioAvvisoTeleInt =  "SI";
		dato.addElement("Invio avviso telematico all'intermediario: " + strInvioAvvisoTeleInt );
		
		return dato;
		
	}	
		

	private Vector getFirma730() {	
	
		Vector dato = new  Vector();

		String strInviare 		=   "NO";
		String strSoggAssist 	= 	"NO";
		// Each request is a single character; only "1" prints "SI".
		String inviareConiuge 	= 	recordR_Q.substring(577, 578).trim();  	//Richiesta del coniuge di inviare l'avviso telematico
		String inviareDich		= 	recordR_Q.substring(98, 99).trim();		//Richiesta del dichiarante di inviare l'avviso telematico
		
		if (inviareDich.trim().equals("1"))    //Posizione del dato: [98-98]
			strSoggAssist = "SI";	

		if (inviareConiuge.trim().equals("1"))
			strInviare = "SI";	

		
		 dato.addElement("Richiesta del dichiarante di inviare l'avviso telematico");				
		 dato.addElement("al soggetto che presta l'assistenza fiscale: " + strSoggAssist);			
		 dato.addElement("Richiesta del coniuge di inviare l'avviso telematico");						
		 dato.addElement("al soggetto che presta l'assistenza fiscale: " + strInviare);						


		return dato;
	}

	private Vector getFirmaAdesione() {		
		String invioGenSLF  				= "NO"; 
		Vector dato = new  Vector();
		
		// Only "1" at position 419 prints "SI".
		if (recordR_Q.substring(419, 420).trim().equals("1"))
			invioGenSLF = "SI";
		//Assenso ad aderire al concordato da parte dei soci o associati: "1" = SI
		dato.addElement("Assenso ad aderire al concordato da parte dei soci");	
		dato.addElement("o associati: " + invioGenSLF);			
		return dato;
	}
	// flusso Denunce Previdenziali
	private Vector getFirmaINPDAP() {

		Vector dato = new Vector();
		String perDa = "";
	

			String numIscritti = "     ---";
			String rigaZ1 = "     ---";
			String rigaZ2 = "     ---";
			String rigaZ3 = "     ---";
			
			
			// Each count is right-aligned to 8 characters by allineaNumero; a blank field keeps
			// the "     ---" default.
			if (!(recordR_Q.substring(135, 143).trim().equals("")))
				numIscritti = allineaNumero (recordR_Q.substring(135, 143).trim(),8);
			if (!(recordR_Q.substring(143, 146).trim().equals("")))
				rigaZ1 = allineaNumero (recordR_Q.substring(143, 146).trim(),8);
			if (!(recordR_Q.substring(146, 149).trim().equals("")))
				rigaZ2 = allineaNumero (recordR_Q.substring(146, 149).trim(),8);
			if (!(recordR_Q.substring(149, 152).trim().equals("")))
				rigaZ3 = allineaNumero (recordR_Q.substring(149, 152).trim(),8);

			// Two characters, then four, joined by a slash, e.g. "03" and "2010" give "03/2010";
			// no check is made, so blanks print as they are.
			perDa = recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);
			
			dato.addElement("La presente denuncia relativa al periodo");
			dato.addElement("di riferimento " + perDa  + " e' composta da:");	
			dato.addElement("numero iscritti INPDAP: " + numIscritti );		
			dato.addElement("numero quadri Z1      : " + rigaZ1);						
			dato.addElement("numero quadri Z2      : " + rigaZ2);						
			dato.addElement("numero quadri Z3      : " + rigaZ3);						
			
		return dato;
	}	
	
	private Vector getFirmaINPDAP2() {
		
		Vector dato = new  Vector();
		
//		 Flusso DM Autoliquidazione Unificato di Posizione contributiva - Avviso telematico di fornitura
				
		String numFornitura = "";
		String di = "";
		// Unlike getFirmaINPDAP, blank counts here default to a zero padded to 8 characters, not
		// "---".
		String numIscritti = "       0";
		String rigaZ1 = "       0";
		String rigaZ2 = "       0";
		String rigaZ3 = "       0";
			
		if (!(recordR_Q.substring(152, 160).trim().equals("")))
			numIscritti = allineaNumero (recordR_Q.substring(152, 160).trim(),8);
		if (!(recordR_Q.substring(160, 163).trim().equals("")))
			rigaZ1 = allineaNumero (recordR_Q.substring(160, 163).trim(),8);
		if (!(recordR_Q.substring(163, 166).trim().equals("")))
			rigaZ2 = allineaNumero (recordR_Q.substring(163, 166).trim(),8);
		if (!(recordR_Q.substring(166, 169).trim().equals("")))
			rigaZ3 = allineaNumero (recordR_Q.substring(166, 169).trim(),8);
		
			
			//Numero della fornitura rispetto a n. "Di"
		numFornitura = allineaNumero (recordP.substring(445, 449).trim(),8).trim() ;
		//Totale delle forniture
		di =  allineaNumero (recordP.substring(449, 453).trim(),8).trim() ;

		dato.addElement("Il presente file, relativo alla fornitura n. " + numFornitura + " di "  + di );
		dato.addElement("della denuncia in oggetto, e' composto da:");		
		dato.addElement("numero iscritti INPDAP: " + numIscritti );
		dato.addElement("numero quadri Z1      : " + rigaZ1);		
		dato.addElement("numero quadri Z2      : " + rigaZ2);	
		dato.addElement("numero quadri Z3      : " + rigaZ3);	
	
		return dato;
	}	

	
	
	// Altri flussi

		private Vector getFirmaIVD() {

			String numRighi = "---";
			Vector dato = new  Vector();			
			
			// A blank or zero count prints "---"; otherwise the aligned number is trimmed back
			// before printing.
			if (!(recordR_Q.substring(412, 420).trim().equals("")) && !(recordR_Q.substring(412, 420).trim().equals("000")) 
					&& !(recordR_Q.substring(412, 420).trim().equals("0")) )
				numRighi = allineaNumero(recordR_Q.substring(412, 420).trim(), 8).trim();

			dato.addElement(new StringBuffer("Numero dei righi compilati: ").append(numRighi).toString());
			
			return dato;
		}		

		
				private  String getIndicatori() {											
					String strindicatore = "";
					String Flag = "1";
					// The attachment flag at 2124 applies only to types starting with UNI, U60 or
					// U50; any other type returns an empty string.
					if ((recordR_Q.substring(27, 30).startsWith("UNI")
							|| recordR_Q.substring(27, 30).startsWith("U60")
							|| recordR_Q.substring(27, 30).startsWith("U50")) 
							&& recordR_Q.substring(2124, 2125).equals(Flag))
						strindicatore = "allegati alla dichiarazione";
					return strindicatore;	
				}
				
				
//				impresaAgricola
				private   String getImpr_Agr() {											
					String strImp_Agr = "";
					// Only types starting with "DE" return the character at position 89; all
					// others return an empty string.
					if ((recordR_Q.substring(27, 30).startsWith("DE"))){
						recordR_Q.substring(89, 90).trim().equals("1");
							strImp_Agr = recordR_Q.substring(89, 90).trim();
					}
					return strImp_Agr;	
				}
				
				
//				Restituisce l'id utente
				private  String getIdUtente() {											
					String strrestituisce = "";					
					// A blank 20-character field returns an empty string, not null.
					if (! (recordR_Q.substring(1833, 1853).trim().equals("")))
						strrestituisce = recordR_Q.substring(1833, 1853).trim();					
					return strrestituisce;	
				}
				
				
//				Restituisce l'hash della ricevuta
				private   String getHashRicevuta() {											
					String strrestituisce = "";	
					// The 39 characters at 2000-2039 are returned trimmed, with no check for
					// blanks.
					strrestituisce = recordR_Q.substring(2000, 2039).trim();					
					return strrestituisce;	
				}
				
				
//				Restituisce il flag di invio dell'avviso telematico all'intermediario
				public String getInvioAvvisoTelematico() {
					String strrestituisce = "";
					// A single character at position 230; getFirma prints "SI" only when it is
					// "1".
					strrestituisce = recordR_Q.substring(230, 231).trim();
					return strrestituisce;
				}
		
}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta09 {
	
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	
	private String error_0021 = "";
	
	
	// Metodi per il quadro Scelta 5 per mille.
	private String getScelta5XMille() {
		// The value to show when no beneficiary is found or the block is skipped.
		String scelta5PerMille = "non espressa"; //Valore di default.
		String enteBeneficiario = "";
		
		String codiceFiscale5x = "";
		String codiceFiscale5x_sed = "";
		String codiceFiscale5x_ric = "";
		String codiceFiscale5x_san = "";
		String codiceFiscale5x_sos = "";
		String codiceFiscale5x_sos_coniuge = "";
		
		// The separator is "\n" unless the call type is "I". The "P" check below sets the same
		// value.
		String a_capo = "\n";	//Default del modo non internet.
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; } 
		if (tipoChiamata.equals("P")) { a_capo = "\n"; }
		
		//Leggo gli eventuali codici fiscali dal record R.

		if (!recordR_Q.substring(1901, 1912).equals("00000000000") && !recordR_Q.substring(1901, 1912).trim().equals("") &&
				!recordR_Q.substring(1901, 1912).trim().equals("0")) {
			codiceFiscale5x_sed = recordR_Q.substring(1901, 1912); } 
		if (!recordR_Q.substring(1917, 1928).equals("00000000000") && !recordR_Q.substring(1917, 1928).trim().equals("") &&
				!recordR_Q.substring(1917, 1928).trim().equals("0")) {
			codiceFiscale5x_ric = recordR_Q.substring(1917, 1928); }
		if (!recordR_Q.substring(1928, 1939).equals("00000000000") && !recordR_Q.substring(1928, 1939).trim().equals("") && 
				!recordR_Q.substring(1928, 1939).trim().equals("0")) {
			codiceFiscale5x_san = recordR_Q.substring(1928, 1939); }
		if (!recordR_Q.substring(1928, 1939).equals("00000000000") && !recordR_Q.substring(1928, 1939).trim().equals("") && 
				!recordR_Q.substring(1928, 1939).trim().equals("0")) {
			codiceFiscale5x_sos = recordR_Q.substring(1928, 1939); }
		
		
		// When the flag at offset 1916 is anything but "0", no beneficiary is read and the choice
		// stays "non espressa" or "DICHIARANTE  -  non espressa".
		if (!recordR_Q.substring(1916, 1917).equals("0")) { } 
		else {
			// 1 sostegno delle organizzazioni non lucrative.
			if (recordR_Q.substring(1912, 1913).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_sed;
				enteBeneficiario = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " +
						a_capo + "delle associazioni di promozione sociale e delle associazioni riconosciute";
			}
			// 2 finanziamento degli enti della ricerca scientifica.
			else if (recordR_Q.substring(1913, 1914).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_ric;
				enteBeneficiario = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			}
			// 3 finanziamento degli enti della ricerca sanitaria.
			else if (recordR_Q.substring(1914, 1915).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_san;
				enteBeneficiario = "Finanziamento agli enti della ricerca sanitaria";
			}
			// 4 sostegno alle associazioni sportive dilettantistiche.
			else if (recordR_Q.substring(1914, 1915).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_sos;
				enteBeneficiario = "Sostegno alle associazioni sportive dilettantistiche in possesso " +
						a_capo + "del riconoscimento ai fini sportivi rilasciato dal CONI a norma " + 
						a_capo +  "di legge";
			}
		}	
		
		
		
		// On models "X10" and "Q20", on a value from offset 145 starting with "2000", or for call
		// type "E", only whether a choice was made is shown, never the beneficiary or its tax
		// code.
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || 
				recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) { 
			if (!enteBeneficiario.trim().equals("")) scelta5PerMille = a_capo + "DICHIARANTE  -  espressa";
				else scelta5PerMille = a_capo + "DICHIARANTE  -  non espressa";
			
		} else if (!enteBeneficiario.trim().equals("")) { 
			// Sample output: the line break, the beneficiary description, a blank line, then the
			// beneficiary tax code. The tax code may be empty if its slice was all zeros.
			scelta5PerMille = a_capo + "DICHIARANTE  -  " + enteBeneficiario +
							  a_capo + " " + a_capo + "Codice fiscale del beneficiario: " + codiceFiscale5x;
		}
		
		return scelta5PerMille;
	}
	
	//Metodo per la scelta dell'otto per mille nel modello 730.
	private String getScelta730() {
		String scelta730 = "non espressa"; //Default.
		String bloccoECOM = "";
		
		if (recordR_Q.substring(1900, 1901).equals("0")) {
				if (recordR_Q.substring(1892, 1893).equals("1")) {
					bloccoECOM = "Stato"; }
				else if (recordR_Q.substring(1893, 1894).equals("1")) {
					bloccoECOM = "Chiesa cattolica"; } 
				else if (recordR_Q.substring(1894, 1895).equals("1")) {
					bloccoECOM = "Unione Chiese cristiane avventiste del 7mo giorno"; }
				else if (recordR_Q.substring(1895, 1896).equals("1")) {
					bloccoECOM = "Assemblee di Dio in Italia"; } 
				else if (recordR_Q.substring(1896, 1897).equals("1")) {
					bloccoECOM = "Unione delle Chiese Metodiste e Valdesi"; } 
				else if (recordR_Q.substring(1897, 1898).equals("1")) {
					bloccoECOM = "Chiesa Evangelica Luterana in Italia"; } 
				else if (recordR_Q.substring(1898, 1899).equals("1")) {
					bloccoECOM = "Unione Comunita' Ebraiche Italiane"; } 
		}
		
		//Se non c'e' codifica mettere "non espressa", altrimenti mettere la scelta effettuata.
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") ||
				tipoChiamata.equals("E")) {
				if (!bloccoECOM.trim().equals("")) scelta730 = "espressa";
				else scelta730 = "non espressa";
		} else if (!bloccoECOM.trim().equals("")) {
			scelta730 = bloccoECOM;
		}		
		return scelta730;
	}
	
	
	//Versione internet.
	private Vector getSceltaInternet() {
		String strongSTART = "~2";
		String strongEND   = "~1";
		String a_capo = "\n";	//Default del modo non internet.
		String enteBeneficiario = "";
		String scelta5PerMille = "";
		String scelta8PerMille = "";
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { 
			strongSTART = "<strong>";
			strongEND   = "</strong>";
			a_capo = "<br>"; 
		}
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta8PerMille = get8XMilleDichiarante();
		
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta8PerMille);
		    
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta5PerMille = get5XMilleDichiarante();
		
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		//Nota finale.
		vectorInternet.addElement(a_capo + " " + a_capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vectorInternet.addElement(a_capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vectorInternet;
	}
	
	
	/**
	 * Same layout as getSceltaInternet but always uses HTML markup, whatever the call type, and
	 * adds no closing privacy note.
	 */
	private Vector getSceltaInternet_daSCE() {
		String strongSTART = "<strong>";
		String strongEND   = "</strong>";
		String a_capo = "<br>";
		String scelta5PerMille = "";
		String scelta8PerMille = "";
		
		
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta8PerMille = get8XMilleDichiarante();
		
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta8PerMille);
		    
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta5PerMille = get5XMilleDichiarante();
		
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		return vectorInternet;
	}
	
	
	//Versione internet.
	private Vector getSceltaInternet_old() {
		String strongSTART = "~2";
		String strongEND   = "~1";
		String a_capo = "\n";	//Default del modo non internet.
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { 
			strongSTART = "<strong>";
			strongEND   = "</strong>";
			a_capo = "<br>"; 
		}
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		String scelta2PerMille = "";
		       
		//se mod 730
		if (recordR_Q.substring(27, 30).equals("730")) {
		       scelta2PerMille = getScelta730();
		} else {
		       scelta2PerMille = getScelta();
		}
				
		       
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta2PerMille);
		
		//5x1000.   
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		 
		String scelta5PerMille = getScelta5XMille();  
		       
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		//Nota finale.
		vectorInternet.addElement(a_capo + " " + a_capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vectorInternet.addElement(a_capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vectorInternet;
	}
	
	
	//Metodo per recuperare la sede di servizio.
	private Vector getSedeServizio() {
		String codiceFiscale = "---";
		String denominazione = "---";
		String codiceMEF = "---";
		String codiceINPDAP = "---";
		Vector vectorSedeServizio = new Vector();
		
		// The tax code is read from [463,474), 11 characters, trimmed before use.
		if (!recordR_Q.substring(463, 474).trim().equals("") && !recordR_Q.substring(463, 474).trim().equals("0")) {
			codiceFiscale = recordR_Q.substring(463, 474).trim() ;
		} 
		if (!recordR_Q.substring(488, 548).trim().equals("")) {
			denominazione = recordR_Q.substring(488, 548).trim();
		} 
		if (!recordR_Q.substring(481, 488).trim().equals("") && !recordR_Q.substring(481, 488).trim().equals("0")) {
			codiceMEF = recordR_Q.substring(481, 488).trim();
		} 
		if (!recordR_Q.substring(474, 481).trim().equals("") && !recordR_Q.substring(474, 481).trim().equals("0")) {
			codiceINPDAP = recordR_Q.substring(474, 481).trim();
		} 
		
			//divido la denominazione se troppo lunga.
			Vector vectorAgenziaDescrizione = new Vector();
			
			// Names longer than 39 characters are split by aggiustaDenom. Only its first two
			// pieces are printed, so any further piece is dropped.
			if (denominazione.length() > 39) { //superato il limite.
				vectorAgenziaDescrizione = aggiustaDenom(denominazione, 39);
			} else {
				vectorAgenziaDescrizione.addElement(denominazione);
			}		
			vectorSedeServizio.addElement("Denominazione  : " + vectorAgenziaDescrizione.elementAt(0));
			if (vectorAgenziaDescrizione.size() > 1) {
				vectorSedeServizio.addElement("                 " + vectorAgenziaDescrizione.elementAt(1));
			}	
			vectorSedeServizio.addElement("Codice fiscale : " + codiceFiscale);		
			vectorSedeServizio.addElement("Codice INPDAP  : " + codiceINPDAP);
			vectorSedeServizio.addElement("Codice MEF     : " + codiceMEF);
		
		return vectorSedeServizio;
	}
	
	
	/**
	 * Builds the list of warning lines for the receipt. Most flags are single characters tested
	 * against "1". The model code at offsets 27..29 decides which checks apply.
	 */
	private Vector getSegnal() {
		String a_capo = "\n";
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; } 
		Vector vectorSegnal = new Vector();
		
		String record = recordR_Q;
		Vector controlliRecord = new Vector();
			
		// These notices apply only to 730 models. The flag at offset 407 also requires a record of
		// type "R" at offset 17.
		if (record.substring(27, 30).startsWith("730")) { 
			if (record.substring(247, 248).equals("1")) vectorSegnal.addElement("- dichiarazione congiunta"); 
			if (recordR_Q.substring(406, 407).equals("2")) { vectorSegnal.addElement("- casella assenza dati modello 730/4 impostata per assenza importi " + a_capo +
					"  da conguagliare a cura del sostituto d'imposta"); };
			if (record.substring(404, 405).equals("1")) vectorSegnal.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			if (record.substring(405, 406).equals("1")) vectorSegnal.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			if (record.substring(407, 408).equals("1") && recordR_Q.substring(17, 18).equals("R")) vectorSegnal.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
		}	
		
		if (record.substring(27, 30).startsWith("UNI") && record.substring(1959, 1960).equals("1")) vectorSegnal.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
		if (record.substring(27, 30).startsWith("U") && record.substring(1960, 1961).equals("1")) vectorSegnal.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini " + a_capo +
				"  della presentazione degli studi di settore");
		
		//Anomalia nel codice fiscale dell'ente beneficiario del cinque per mille.
		String descriptionControlloInterno = "";
		// The anomaly notice is raised by the flag at offset 1939. A nonzero character at offset
		// 1938 switches it to the wording that also covers the spouse.
		if ((record.substring(27, 30).startsWith("UNI") || record.substring(27, 30).startsWith("730")) && record.substring(1939, 1940).equals("1")) { 
			descriptionControlloInterno = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + a_capo +
					"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
			
			if (!record.substring(1938, 1939).equals("0") ) 
			descriptionControlloInterno = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + a_capo +
					"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
			
			vectorSegnal.addElement(descriptionControlloInterno);
		}
			
		// A type "Q" record enters this block even without the non-conformity flag, but it gets a
		// message only if the flag at offset 74 or at offset 1807 is "1".
		if (record.substring(1807, 1808).equals("1") || record.substring(17, 18).equals("Q")) {	
			if (record.substring(74, 75).equals("1")) {
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			} else if (record.substring(1807, 1808).equals("1")) { //altrimenti flag non conforme.
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche");
			}
		} 
		if (record.substring(74, 75).equals("1") && record.substring(17, 18).equals("R")) vectorSegnal.addElement("- dichiarazione confermata");
		
		// For 730 models this notice is produced by the 730 block above, using offset 407, so it
		// is excluded here to avoid a duplicate line.
		if (record.substring(258, 259).equals("1") && record.substring(17, 18).equals("R") && !record.substring(27, 30).startsWith("730")) { 
			vectorSegnal.addElement("- codice fiscale del rappesentante, tutore o altro confermato");	
		}
			
		if (record.substring(1940, 1941).equals("1")) vectorSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		if (record.substring(615, 616).equals("1")) vectorSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
	
		if (record.substring(512, 513).equals("1")) vectorSegnal.addElement("- dichiarazione con formato errato");
		if (record.substring(515, 516).equals("1")) vectorSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");	
		if (record.substring(513, 514).equals("1")) vectorSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		
		if (record.substring(514, 515).equals("1")) vectorSegnal.addElement("- comunicazione situazioni particolari");
		
		if (record.substring(516, 517).equals("1")) vectorSegnal.addElement("- dichiarazione smarrita");
		
		// The part number comes from recordP at offsets 445..448, so recordP must be at least 449
		// characters long.
		if (record.substring(614, 615).equals("1")) vectorSegnal.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" + a_capo +
				" dichiarazione suddivisa in piu' parti." + a_capo +
				" La presente ricevuta si riferisce alla fornitura n. " + allineaNumero(recordP.substring(445, 449).trim() , 8).trim() + ".");
			
		// Only "77S" records get the result of controllaSostitutiva, and only when that result is
		// not blank.
		if (this.recordR_Q.substring(27, 30).equals("77S")) {
			String controlloSostitutiva = controllaSostitutiva();	
			if (!controlloSostitutiva.trim().equals("")) {
				vectorSegnal.addElement(controlloSostitutiva); 
			}
		}
		
		return vectorSegnal;
	}
	
	
	/**
	 * Same warnings as getSegnal but using the INPDAP field offsets. It also lists tax code checks
	 * first.
	 */
	private Vector getSegnal_INPDAP() {
		String a_capo = "\n";
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; }
		Vector vectorSegnal = new Vector();
		
		//controlli sui dati comunicati (codice fiscale)
		
		String record = recordR_Q;
		Vector controlliRecord = new Vector();
		
		// Tax code checks run for type "R" records, for 730 models, and for type "Q" records
		// unless error_0021 is "1".
		if (record.substring(17, 18).equals("R") || record.substring(27, 30).startsWith("730") ||
		   (record.substring(17, 18).equals("Q") && !error_0021.equals("1"))) {	
			Vector vectorControlloCF = new Vector();
			 
			// "S" identifies the calling module to controllaCF. Its messages are copied in the
			// order returned.
			vectorControlloCF = controllaCF(recordR_Q, "S"); //modulo chiamante (S)
			if (vectorControlloCF.size() != 0) {
				for (int ndx = 0; ndx < vectorControlloCF.size(); ndx++) {
					vectorSegnal.addElement((String)vectorControlloCF.elementAt(ndx));
				}
			}
		}
		
		if (record.substring(549, 550).equals("1")) vectorSegnal.addElement("- dichiarazione congiunta");
		
		if (record.substring(556, 557).equals("1") || record.substring(17, 18).equals("Q")) {	
			if (record.substring(559, 560).equals("1")) {
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			} else if (record.substring(556, 557).equals("1")) { //altrimenti flag non conforme.
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche");
			}
		} 
		if (record.substring(559, 560).equals("1") && record.substring(17, 18).equals("R")) vectorSegnal.addElement("- dichiarazione confermata");
		if (record.substring(543, 544).equals("1")) vectorSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		if (record.substring(560, 561).equals("1")) vectorSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
	
		if (record.substring(564, 565).equals("1")) vectorSegnal.addElement("- dichiarazione con formato errato");
		
		if (record.substring(565, 566).equals("1")) vectorSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");	
		if (record.substring(566, 567).equals("1")) vectorSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		if (record.substring(567, 568).equals("1")) vectorSegnal.addElement("- comunicazione situazioni particolari");
		
		if (record.substring(576, 577).equals("1")) vectorSegnal.addElement("- dichiarazione smarrita");
		
		if (record.substring(555, 556).equals("1")) vectorSegnal.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" + a_capo +
				" dichiarazione suddivisa in piu' parti." + a_capo +
				" La presente ricevuta si riferisce alla fornitura n. " + allineaNumero(recordP.substring(445, 449).trim() , 8).trim() + ".");
			
		if (this.recordR_Q.substring(27, 30).equals("77S")) {
			String controlloSostitutiva = controllaSostitutiva();	
			if (!controlloSostitutiva.trim().equals("")) {
				vectorSegnal.addElement(controlloSostitutiva); 
			}
		}
		
		return vectorSegnal;
	}
	
	/**
	 * Returns the attachments text only for models starting with "U" whose flag at offset 600 is
	 * "1", otherwise an empty string.
	 */
	private String getStudiSettore() {
		String allegatiSettore = "";
		
		if (recordR_Q.substring(600, 601).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
			allegatiSettore = "allegati alla dichiarazione";			
		}		
		return allegatiSettore;
	}
	
	//Metodo per determinare il tipo di comunicazione. (Opzioni, interruzioni, etc.).
	private Vector getTipoComunicazione() {
		String g_opzione   = "NO";
		String g_rinnovo   = "NO";
		String g_internet  = "NO";			
		
		String g_mancatoRinnovo = "NO";		//Solo per codifica CCN.
		String vPerditaEfficacia = "NO";
		String vConferma = "NO";
		
		Vector comunicazioneCCN = new Vector();
		
		if (recordR_Q.substring(27, 30).equals("CCN")) {
			if (recordR_Q.substring(408, 409).trim().equals("1")) { g_opzione = "SI"; } 
			if (recordR_Q.substring(409, 410).trim().equals("1")) { g_rinnovo = "SI"; }  
			if (recordR_Q.substring(410, 411).trim().equals("1")) { g_mancatoRinnovo = "SI"; }   
			if (recordR_Q.substring(411, 412).trim().equals("1")) { g_internet = "SI"; }
			comunicazioneCCN.addElement("Opzione: " + g_opzione);
			comunicazioneCCN.addElement("Rinnovo: " + g_rinnovo);
			comunicazioneCCN.addElement("Mancato rinnovo: " + g_mancatoRinnovo);
			comunicazioneCCN.addElement("Interruzione: " + g_internet);
		} else {
			if (recordR_Q.substring(408, 409).trim().equals("1")) { g_opzione = "SI"; } 
			if (recordR_Q.substring(409, 410).trim().equals("1")) { g_rinnovo = "SI"; }  
			if (recordR_Q.substring(410, 411).trim().equals("1")) { vPerditaEfficacia = "SI"; }   
			if (recordR_Q.substring(411, 412).trim().equals("1")) { vConferma = "SI"; } 
			comunicazioneCCN.addElement("Opzione: " + g_opzione);
			comunicazioneCCN.addElement("Rinnovo: " + g_rinnovo);
			comunicazioneCCN.addElement("Perdita di efficacia: " + vPerditaEfficacia);
			comunicazioneCCN.addElement("Conferma: " + vConferma);
		} 
		
		return comunicazioneCCN;
	}
	
	//Metodo per determinare il tipo di delegato.
	private String getTipoDelegato() {
		String tipoDelegato = ""; 
		
		return recordP.substring(143, 145);
	}
}

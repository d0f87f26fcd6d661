package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta10 {
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String error_0021 = "";
	/**
	 * Builds the five-per-mille line for the declarant from fixed positions of recordR_Q, which
	 * must be at least 1939 characters long or substring throws.
	 */
	private String getScelta5XMille() {
		String sceltaPer5Xmille = "non espressa";
		String enteScelto = "";
		String codFisEnte = "";
		String codFis730 = "";
		String codFisIntern = "";
		String codFisConProc = "";
		String codFisRicerProm = "";
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) videoA_capo = "<br>";  // internet
		if (tipoChiamata.equals("P")) videoA_capo = "\n";
		// A code field counts as filled only if it is not eleven zeros, not blank and not a single
		// "0" once trimmed. Otherwise the matching code stays "".
		if (!recordR_Q.substring(1901,1912).equals("00000000000") &&
			!recordR_Q.substring(1901,1912).trim().equals("")) {
			if (!recordR_Q.substring(1901,1912).trim().equals("0"))
				codFis730 = recordR_Q.substring(1901,1912);
		}  	
		if (!recordR_Q.substring(1917,1928).equals("00000000000") &&
			!recordR_Q.substring(1917,1928).trim().equals("")) {
			if (!recordR_Q.substring(1917,1928).trim().equals("0"))
				codFisIntern = recordR_Q.substring(1917,1928);
		}  		
		if (!recordR_Q.substring(1928,1939).equals("00000000000") &&
			!recordR_Q.substring(1928,1939).trim().equals("")) {
			if (!recordR_Q.substring(1928,1939).trim().equals("0"))
				codFisConProc = recordR_Q.substring(1928,1939);
		}  	
		if (!recordR_Q.substring(1928,1939).equals("00000000000") &&
			!recordR_Q.substring(1928,1939).trim().equals("")) {
			if (!recordR_Q.substring(1928,1939).trim().equals("0"))
			codFisRicerProm = recordR_Q.substring(1928,1939);
		}  	
		
		// The choice is read only when the flag at position 1916 is "0". The flags at 1912 onward
		// are tested in order and the first "1" wins, so a record with several flags set reports
		// only the earliest one.
		if (recordR_Q.substring(1916,1917).equals("0")) {
			if (recordR_Q.substring(1912,1913).equals("1")) {
				codFisEnte = codFis730;
				enteScelto = "Sostegno delle organizzazioni non lucrative di utilita' sociale, "+
						     videoA_capo +
						     "delle associazioni di promozione sociale e delle associazioni riconosciute"; 
			} else if (recordR_Q.substring(1913,1914).equals("1")) {
				codFisEnte = codFisIntern; 
				enteScelto = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			} else if (recordR_Q.substring(1914,1915).equals("1")) {
				codFisEnte = codFisConProc; 
				enteScelto = "Finanziamento agli enti della ricerca sanitaria";
			} else if (recordR_Q.substring(1914,1915).equals("1")) {
				codFisEnte = codFisRicerProm; 
				enteScelto = "Sostegno alle associazioni sportive dilettantistiche in possesso "+videoA_capo +
							 "del riconoscimento ai fini sportivi rilasciato dal CONI a norma "+videoA_capo +
							 "di legge";
			}
		}
		// Provvedimento diverso da "X10" e "Q20", codice legge che non inizia con "2000"
		// e chiamata non di tipo "E": si riportano ente scelto e codice fiscale del beneficiario
		if (!recordP.substring(60,63).equals("X10") &&
			!recordP.substring(60,63).equals("Q20") &&
			!recordP.substring(145,161).trim().startsWith("2000") &&
			!tipoChiamata.equals("E") ) {
			// An empty enteScelto leaves the result as "non espressa", with no line break in
			// front. The else branch below always prefixes videoA_capo.
			if (!enteScelto.trim().equals("")) {
				// The beneficiary code is printed as stored, untrimmed. It can be "" when the
				// chosen flag is set but its code field was all zeros or blank.
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  "+
								   enteScelto +
								   videoA_capo +
								   " " + videoA_capo + 
					               "Codice fiscale del beneficiario: "+codFisEnte; 
			}
		} else { 		
			// si indica solo se la scelta e' stata espressa
			if (!enteScelto.trim().equals("")) {
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  espressa";
			} else {
				// preferenza non indicata
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  non espressa";
			}
		}
 
		return sceltaPer5Xmille;
	}
	/**
	 * Reads the eight-per-mille choice from the flags at positions 1892-1898. They are read only
	 * when position 1900 is "0", and the first "1" wins.
	 */
	private String getScelta730() {
		String sceltaPer730 = "non espressa";
		String enteScelto = "";
		if (recordR_Q.substring(1900,1901).equals("0")) {		
			if (recordR_Q.substring(1892,1893).equals("1")) {
				enteScelto = "Stato";
			} else if (recordR_Q.substring(1893,1894).equals("1")) {
				enteScelto = "Chiesa cattolica";
			} else if (recordR_Q.substring(1894,1895).equals("1")) {
				enteScelto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(1895,1896).equals("1")) {
				enteScelto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(1896,1897).equals("1")) {
				enteScelto = "Unione delle Chiese Metodiste e Valdesi";
			} else if (recordR_Q.substring(1897,1898).equals("1")) {
				enteScelto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(1898,1899).equals("1")) {
				enteScelto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		// Provvedimento diverso da "X10", codice legge che non inizia con "2000"
		// e chiamata non di tipo "E": si riporta l'ente scelto
		if (!recordP.substring(60,63).equals("X10") &&
			!recordP.substring(145,161).trim().startsWith("2000") &&
			!tipoChiamata.equals("E")) {
			// A recognized entity is named only outside the X10 / "2000" / "E" cases. Otherwise
			// the choice is reported only as expressed or not.
			if (!enteScelto.trim().equals("")) {
				sceltaPer730 = enteScelto;
			}
		} else { 		
			// si indica solo se la scelta e' stata espressa
			if (!enteScelto.trim().equals("")) {
				sceltaPer730 = "espressa";
			} else {
				// preferenza non indicata
				sceltaPer730 = "non espressa";
			}
		}
		return sceltaPer730;
	}
	
	/**
	 * Returns the choice section as separate lines in a fixed order: eight-per-mille header, its
	 * text, five-per-mille header, its text, then the two privacy notice lines. Callers rely on
	 * this order.
	 */
	private Vector getSceltaInternet() {
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "\n";
		// Only "I" produces HTML. Every other tipoChiamata value, including "P" and "E", gets the
		// "~2"/"~1" printer codes and "\n".
		if (tipoChiamata.equals("I")) {
			finelinea = "<br>";  // internet
			incomin1 = "<strong>";
			incomin2 = "</strong>";
		} else {
			incomin1 = "~2"; // stampante grande+grassetto
			incomin2 = "~1"; // stampante formato normale
		}
		// Two line ends in a row open the section with a blank line in both HTML and printer
		// output.
		String CRLF = finelinea + finelinea;

		String testoScelta;
		
		// 8 Xmille
		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		String testoScelta0 = get8XMilleDichiarante();
		
		Vector righe = new Vector();
		testoScelta = CRLF + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = get5XMilleDichiarante();
		// The lone space between the two line ends gives a blank line that is not empty, in both
		// output forms.
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		
		
		
		testoScelta = finelinea+" "+finelinea+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ";
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.";
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}	
	/**
	 * HTML is always used here, whatever tipoChiamata holds. Unlike getSceltaInternet, no privacy
	 * notice lines are added.
	 */
	private Vector getSceltaInternet_daSCE() {  // caso di ricevute da SCE	
		// 8 Xmille per ricevuta SCE		
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "<br>";   // internet
		incomin1 = "<strong>";
		incomin2 = "</strong>";
		String testoScelta; // 8 Xmille

		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		String testoScelta0 = get8XMilleDichiarante();
		
		Vector righe = new Vector();
		testoScelta = finelinea + finelinea + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = get5XMilleDichiarante();
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}
	/**
	 * The eight-per-mille text is chosen by the model code at positions 27-30. Only "730" uses
	 * getScelta730; every other code goes to getScelta.
	 */
	private Vector getSceltaInternet_old() {
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "\n";
		if (tipoChiamata.equals("I")) {
			finelinea = "<br>";  // internet
			incomin1 = "<strong>";
			incomin2 = "</strong>";
		} else {
			incomin1 = "~2"; // stampante grande+grassetto
			incomin2 = "~1"; // stampante formato normale
		}
		String CRLF = finelinea + finelinea;
		
		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		
		String testoScelta0 = "";	
		if (recordR_Q.substring(27,30).equals("730")) {
			testoScelta0 = getScelta730(); 
		} else {
			testoScelta0 = getScelta();
		}
		Vector righe = new Vector();
		String testoScelta = CRLF + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = getScelta5XMille();
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		
		
		
		testoScelta = finelinea+" "+finelinea+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ";
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.";
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}	
	/**
	 * Each field falls back to "---" when blank. Code fields also fall back when they trim to "0".
	 * The denomination has no "0" check.
	 */
	private Vector getSedeServizio() {

		String codFisSede = "---";
		String denomSede = "---";
		String codiceSedeMef = "---";
		String codInpdap = "---";
				
		if (!recordR_Q.substring(463,474).trim().equals("") && !recordR_Q.substring(463,474).trim().equals("0")) codFisSede = recordR_Q.substring(463,474).trim();
		if (!recordR_Q.substring(488,548).trim().equals("")) denomSede = recordR_Q.substring(488,548).trim();
		if (!recordR_Q.substring(481,488).trim().equals("") && !recordR_Q.substring(481,488).trim().equals("0")) codiceSedeMef = recordR_Q.substring(481,488).trim();
		if (!recordR_Q.substring(474,481).trim().equals("") && !recordR_Q.substring(474,481).trim().equals("0")) codInpdap = recordR_Q.substring(474,481).trim();
		
		Vector righe = new Vector();
		Vector parts = new Vector();
		
		// denom
		if (denomSede.length() > 39) {
			parts = aggiustaDenom(denomSede, 39);			
		} else {
			parts.addElement(String.valueOf(denomSede));
		}
		String testo = "Denominazione  : "+ parts.elementAt(0);
		righe.addElement(String.valueOf(testo));
		if (parts.size() > 1) {
			// The 17 spaces line up the continuation under the value after "Denominazione  : ",
			// which is 17 characters long.
			testo = "                 "+ parts.elementAt(1);
			righe.addElement(String.valueOf(testo));			
		}
		
		// cf
		testo = "Codice fiscale : "+ codFisSede;
		righe.addElement(String.valueOf(testo));

		// Codice INPDAP
		testo = "Codice INPDAP  : "+ codInpdap;
		righe.addElement(String.valueOf(testo));

		// Codice MEF
		testo = "Codice MEF     : "+ codiceSedeMef;
		righe.addElement(String.valueOf(testo));
		
		return righe;		
	}	
	
	/**
	 * Collects the warning lines printed on the receipt. Their order follows the order of the
	 * checks below.
	 */
	private Vector getSegnal() {
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) {
			videoA_capo = "<br>";  // internet
		}
		Vector segnalaz = new Vector(); 
		// The model type at 27-30 is tested with startsWith, so "U" at 332 also matches "UNI",
		// "U50" and "U6x".
		String tipoModel = recordR_Q;
		
        if (tipoModel.substring(27,30).startsWith("730")) {
			if (tipoModel.substring(2167,2168).equals("1") ) {
				segnalaz.addElement(String.valueOf("- dichiarazione congiunta"));
			}
			if (this.recordR_Q.substring(2306,2307).equals("2") ) {
				segnalaz.addElement(String.valueOf("- casella assenza dati modello 730/4 impostata per assenza importi "+videoA_capo +
						"  da conguagliare a cura del sostituto d'imposta"));
			}
			if (tipoModel.substring(2304,2305).equals("1") ) {
				segnalaz.addElement(String.valueOf("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla"));
			}
			if (tipoModel.substring(2305,2306).equals("1") ) {
				segnalaz.addElement(String.valueOf("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla"));
			}
			// This "confirmed" message is sent for 730 only through flag 2307. Non-730 models use
			// flag 258 further down, so one record never triggers both.
			if (tipoModel.substring(2307,2308).equals("1") && tipoModel.substring(17,18).equals("R")) {
				segnalaz.addElement(String.valueOf("- codice fiscale del rappesentante, tutore o altro confermato"));
			}			
        }
        if (tipoModel.substring(27,30).startsWith("UNI") &&
        	tipoModel.substring(2125,2126).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione oggetto di controllo dei documenti esibiti"));
        }
        if (tipoModel.substring(27,30).startsWith("U") &&
            	tipoModel.substring(2126,2127).equals("1")) {
    			segnalaz.addElement(String.valueOf("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini "+videoA_capo +
    			                   "  della presentazione degli studi di settore"));
        }

    	// segnalazioni relative alla scelta per la destinazione del 5xmille
        if ( (tipoModel.substring(27,30).startsWith("UNI") ||
        	  tipoModel.substring(27,30).startsWith("730")) &&
        	tipoModel.substring(2122,2123).equals("1")) {
        	String messaggio = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+videoA_capo +
                    "  del codice fiscale dell'ente beneficiario da parte del dichiarante";
        	// Any value other than "0" at 2121 adds the spouse wording to the anomaly message.
        	if (!tipoModel.substring(2121,2122).equals("0")) {
            	messaggio = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+videoA_capo +
                    "  del codice fiscale dell'ente beneficiario da parte del dichiarante" +
                    " e/coniuge";         		
        	}	
        	
			segnalaz.addElement(String.valueOf(messaggio));
        }
        
        
		// For type "Q" the block is entered even without the 1807 flag. It then adds a line only
		// if flag 74 is set.
		if (tipoModel.substring(1807,1808).equals("1") || tipoModel.substring(17,18).equals("Q") ) {
			if (tipoModel.substring(74,75).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche anche se confermata dall'utente"));
			} else if (tipoModel.substring(1807,1808).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche"));
			}    			
		}
		if (tipoModel.substring(74,75).equals("1") && tipoModel.substring(17,18).equals("R")) {
			segnalaz.addElement(String.valueOf("- dichiarazione confermata"));
		}
		if (tipoModel.substring(258,259).equals("1") && tipoModel.substring(17,18).equals("R") &&
			!tipoModel.substring(27,30).startsWith("730")) {
			segnalaz.addElement(String.valueOf("- codice fiscale del rappesentante, tutore o altro confermato"));
		}			
		if ( ( tipoModel.substring(27,30).startsWith("UNI") ||
			   tipoModel.substring(27,30).startsWith("IRA") ) &&
			   tipoModel.substring(2123,2124).equals("1") ) {
			segnalaz.addElement(String.valueOf("- dichiarazione presentata da soggetto non residente"));
		}			
		if (tipoModel.substring(615,616).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione trasmessa in via sperimentale"));
		}
		if (tipoModel.substring(1885,1886).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con formato errato"));
		}			
		
		if (tipoModel.substring(1888,1889).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con il modello contenuto nel protocollo errato"));
		}			
		if (tipoModel.substring(1886,1887).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con incoerenza nei dati dichiarati"));
		}	
		if (tipoModel.substring(1887,1888).equals("1")) {
			segnalaz.addElement(String.valueOf("- comunicazione situazioni particolari"));
		}
		if (tipoModel.substring(1889,1890).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione smarrita"));
		}			
		if (tipoModel.substring(614,615).equals("1")) {
			segnalaz.addElement(String.valueOf(videoA_capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+videoA_capo +
			" dichiarazione suddivisa in piu' parti."+videoA_capo+
			" La presente ricevuta si riferisce alla fornitura n. "+this.allineaNumero(this.recordP.substring(445,449).trim(), 8).trim()+"."));
		}
		
		int data_prot_num = 0;
		// The first six characters must be digits. Otherwise Integer.valueOf throws
		// NumberFormatException and no warnings are returned.
		String data_prot = tipoModel.substring(0,6);
		data_prot_num = Integer.valueOf(data_prot).intValue();
		System.out.println("data_prot_num: "+data_prot_num); 
		if ( tipoModel.substring(27,30).startsWith("IVA") ) {
			segnalaz.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici "+
					"\n"+
					"controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 "+
					"\n"+
					"del decreto legge n.78 del 2009.");
			
			// controllare data presentazione per comunicazione dati IVA non obbligatoria
			if (data_prot_num < 100302 ) {
				segnalaz.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la "+
						"\n"+
						"presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla "+
						"\n"+
						"presentazione della comunicazione dati IVA.");				
			}
			
		}
		

		// Elezione di domicilio indicata in dichiarazioni con data di protocollo successiva
		// a 100708: si considera come non effettuata
		if (tipoModel.substring(27,30).startsWith("730") ||
		    tipoModel.substring(27,30).startsWith("IVA") ||
		    tipoModel.substring(27,30).startsWith("IRA") ||
		    tipoModel.substring(27,30).startsWith("77") ||
		    tipoModel.substring(27,30).startsWith("UNI") ||
		    tipoModel.substring(27,30).startsWith("U50") ||
		    tipoModel.substring(27,30).startsWith("U6") )       	
	        {
			boolean	ElezDomValorizzato = false;
			// The field at 1847-1863 counts only for 730 models. The field at 1831-1847 counts for
			// every listed model. Both reject blank, sixteen zeros and eleven zeros once trimmed.
			if (!this.recordR_Q.substring(1847,1863).trim().equals("") && 
					!this.recordR_Q.substring(1847,1863).trim().equals("0000000000000000") && 	
					!this.recordR_Q.substring(1847,1863).trim().equals("00000000000") &&
					tipoModel.substring(27,30).startsWith("730")	)	{
				ElezDomValorizzato = true;
			}
			if (!this.recordR_Q.substring(1831,1847).trim().equals("") && 
					!this.recordR_Q.substring(1831,1847).trim().equals("0000000000000000") && 	
					!this.recordR_Q.substring(1831,1847).trim().equals("00000000000"))	{
				ElezDomValorizzato = true;
			}
			// An election of domicile is declared void only when a field was filled and the
			// protocol value is greater than 100708.
			if (ElezDomValorizzato && data_prot_num > 100708)	{
				segnalaz.addElement("\nPer effetto delle modifiche recate all'art. 60 del DPR n. 600 del 1973 dall'art. 38, "+
           		     "\ncomma 4, lett.a), del d.l. n.78 del 2010, non \u00e8 pi\u00f9 possibile l'elezione di domicilio"+
					 "\nper la notificazione degli atti mediante la dichiarazione. L'elezione di domicilio"+
					"\noperata mediante la presente dichiarazione si considera pertanto come non effettuata.");				
			}
	        }       		
		

        // The substitute check runs only for the exact code "77S". An empty or blank message adds
        // nothing.
        if (tipoModel.substring(27,30).equals("77S")) {
        	String messaggio = controllaSostitutiva();	
        	if (!messaggio.trim().equals("")) {
	           	segnalaz.addElement(messaggio); 
        	}
        }		
        
		return segnalaz;
	}		
	/**
	 * This variant reads its flags from a different set of positions (543-577) than getSegnal, and
	 * it also adds the codice fiscale checks first.
	 */
	private Vector getSegnal_INPDAP() {
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) {
			videoA_capo = "<br>";  // internet
		}
		Vector segnalaz = new Vector(); 
		String tipoModel = recordR_Q;
		
		// Since && binds tighter than ||, error_0021 is checked only for type "Q". The checks
		// always run for "R" and for 730 models.
		if (tipoModel.substring(17,18).equals("R") || 
			tipoModel.substring(27,30).startsWith("730") ||
			tipoModel.substring(17,18).equals("Q") && !error_0021.equals("1")  ) {
			Vector segnalazCF = controllaCF(tipoModel,"S");
			if (segnalazCF.size()!=0) {
				for (int i=0; i<segnalazCF.size(); i++) {
					segnalaz.addElement((String)segnalazCF.elementAt(i)); 
				}				
			}	
		}			
		if (tipoModel.substring(549,550).equals("1") ) {
			segnalaz.addElement(String.valueOf("- dichiarazione congiunta"));
		}
		if (tipoModel.substring(556,557).equals("1") || tipoModel.substring(17,18).equals("Q") ) {
			if (tipoModel.substring(559,560).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche anche se confermata dall'utente"));
			} else if (tipoModel.substring(556,557).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche"));
			}    			
		}
		if (tipoModel.substring(559,560).equals("1") && tipoModel.substring(17,18).equals("R")) {
			segnalaz.addElement(String.valueOf("- dichiarazione confermata"));
		}					
		if (tipoModel.substring(543,544).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione presentata da soggetto non residente"));
		}			
		if (tipoModel.substring(560,561).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione trasmessa in via sperimentale"));
		}
		if (tipoModel.substring(564,565).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con formato errato"));
		}			
		
		if (tipoModel.substring(565,566).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con il modello contenuto nel protocollo errato"));
		}			
		if (tipoModel.substring(566,567).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con incoerenza nei dati dichiarati"));
		}	
		if (tipoModel.substring(567,568).equals("1")) {
			segnalaz.addElement(String.valueOf("- comunicazione situazioni particolari"));
		}
		if (tipoModel.substring(576,577).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione smarrita"));
		}			
		if (tipoModel.substring(555,556).equals("1")) {
			segnalaz.addElement(String.valueOf(videoA_capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+videoA_capo +
			" dichiarazione suddivisa in piu' parti."+videoA_capo+
			" La presente ricevuta si riferisce alla fornitura n. "+this.allineaNumero(this.recordP.substring(445,449).trim(), 8).trim()+"."));
		}
        if (tipoModel.substring(27,30).equals("77S")) {
        	String messaggio = controllaSostitutiva();	
           	if (!messaggio.trim().equals("")) segnalaz.addElement(messaggio); 
        }	
		return segnalaz;
	}


}

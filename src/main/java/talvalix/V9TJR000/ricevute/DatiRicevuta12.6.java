package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds receipt text lines from two fixed-width records; every accessor reads fixed column
 * ranges, so recordR_Q must be at least as long as the highest end index used (2133) or substring
 * throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta12 {

	private String recordR_Q = ""; //  record di tipo Q/R
	private String recordP = "";  //  record di tipo P



		/**
		 * The label depends on the three-character code at columns 27-30; the checks are
		 * independent, so if more than one could match, the last one wins, and an unknown code
		 * returns "".
		 */
		private String getErede_Dic() {
			String risposta = "";
			if (recordR_Q.substring(27, 30).equals("CAP")|| recordR_Q.substring(27, 30).equals("CCN")|| recordR_Q.substring(27, 30).equals("CTR")) {
				risposta = "Dati del rappresentante<br>firmatario della<br>comunicazione";
			}
			if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF")|| recordR_Q.substring(27, 30).equals("DEP")) {
				risposta = "Dati del dichiarante";
			}
			if (recordR_Q.substring(27, 30).equals("IVA")) {
				risposta = "Dichiarante diverso dal" + "<br>contribuente" + "<br>(rappresentante," + "<br>curatore fallimentare,"+ "<br>erede, etc.)";
			}
			if (recordR_Q.substring(27, 30).equals("730")) {
				risposta = "Dati del rappresentante o" + "<br>tutore";
			}
			if (recordR_Q.substring(27, 30).equals("UNI")) {
				risposta = "Erede, curatore" + "<br>fallimentare  o" + "<br>dell'eredit\u00e0, etc.";
			}
			if (recordR_Q.substring(27, 30).startsWith("77")) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}
			if (recordR_Q.substring(27, 30).startsWith("U6")|| recordR_Q.substring(27, 30).startsWith("U5") ) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}
			if (recordR_Q.substring(27, 30).startsWith("EL")) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}

			return risposta;
		}

		private Vector getEredeIRAP() {
			String codFiscale = "";
			String nome = "";
			String codFiscaleSocieta = "";
			String carica = "";
			String dataCarica = "";
			String inizioProcedura = "";
			String terminata = "";
			String procedura = "";
			String etichetta = "";
			String codFiscaleStampa = "---";

			Vector righe = new Vector();

			String recordR_Q = this.recordR_Q;

			// Name columns 169-213 are kept untrimmed here because the person split below relies
			// on the fixed 24-character surname width.
			codFiscale = recordR_Q.substring(153,169).trim();
			codFiscaleSocieta = recordR_Q.substring(213,224).trim();
			nome = recordR_Q.substring(169,213);


			String nomeNew = "---";
			// Blank, "0" or eleven zeros all mean the company fiscal code is absent and are
			// printed as "---".
			if (codFiscaleSocieta.trim().equals("") || codFiscaleSocieta.trim().equals("0")||codFiscaleSocieta.trim().equals("00000000000")) {
				codFiscaleSocieta = "---";
			}

			// When both fiscal code and name are blank the label defaults to the person form and
			// the name stays "---".
			if (codFiscale.trim().equals("") && nome.trim().equals("") )  { // campi a vuoto
				etichetta = "Cognome e nome  : ";
			} else {
				if (!codFiscale.trim().equals("") && !codFiscale.trim().equals("0") && !codFiscale.trim().equals("0000000000000000")) {
					codFiscaleStampa = codFiscale;
				}
				if (!nome.trim().equals("") ) {
					nomeNew = nome;
				}
				// A 16-character fiscal code marks a person: the name is split into surname (first
				// 24 columns) and first name, e.g. "ROSSI" padded to 24 plus "MARIO" gives "ROSSI
				// MARIO".
				if (codFiscale.trim().length()==16) { // persona fisica
					if (!nome.trim().equals("") ) { nomeNew = nome.substring(0,24).trim() + " " + nome.substring(24).trim(); }
					etichetta = "Cognome e nome  : ";
				}
				// Any other length is treated as an entity name and printed trimmed.
				if (codFiscale.trim().length()!=16) { // società
					etichetta = "Denominazione   : ";
					if (!nome.trim().equals("") ) { nomeNew = nome.trim();}
				}
			}
			String justifiedString = controllaStringa(nomeNew);
			nome = justifiedString;
			if ( !recordR_Q.substring(397,399).trim().equals("") && !recordR_Q.substring(397,399).trim().equals("00")&& !recordR_Q.substring(397,399).trim().equals("0")) {
				carica = recordR_Q.substring(397,399);
			} else {carica = "---";}
			if (recordR_Q.substring(2110,2111).equals("1") ){
				// il flag non modifica il codice carica
			}
			// Dates are stored as eight digits day, month, year, e.g. "01022011" becomes
			// "01/02/2011"; all zeros or blank print "---".
			if (recordR_Q.substring(399,407).equals("00000000") || recordR_Q.substring(399,407).trim().equals("")|| recordR_Q.substring(399,407).trim().equals("0")){ // data a vuoto
				dataCarica="---";
			} else {dataCarica = recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" + recordR_Q.substring(403,407);}

			if (recordR_Q.substring(1977,1985).equals("00000000") || recordR_Q.substring(1977,1985).trim().equals("") ){
				inizioProcedura="---";
			} else {inizioProcedura = recordR_Q.substring(1977,1979) + "/" + recordR_Q.substring(1979,1981) + "/" + recordR_Q.substring(1981,1985);}
			if (recordR_Q.substring(1985,1993).equals("00000000") || recordR_Q.substring(1985,1993).trim().equals("") ){
				terminata="---";
			} else {terminata = recordR_Q.substring(1985,1987) + "/" + recordR_Q.substring(1987,1989) + "/" + recordR_Q.substring(1989,1993);}
			if (recordR_Q.substring(1993, 1994).equals("1")  ){
				procedura="SI";
			}else {procedura = "---";}
			// The seven lines are added in the fixed order the receipt prints them.
			righe.addElement("Codice fiscale  : " + codFiscaleStampa );
			righe.addElement(etichetta + nome );
			righe.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica );
			righe.addElement("Codice fiscale societa' dichiarante : " + codFiscaleSocieta);
			righe.addElement("Data inizio procedura : " + inizioProcedura);
			righe.addElement("Data fine procedura   : " + terminata);
			righe.addElement("Procedura non ancora terminata: " + procedura);
			return righe;

		}

		private Vector getFirma (int valore) {
			String presenzaModello = "NO";
			String certLavAutonomo = "     ---";
			String certLavDipendente = "     ---";
			String certLavDip1 = "     ---";
			String certLavAut1 = "     ---";
			String certLavDip2 = "     ---";
			String certLavAut2 = "     ---";
			String certLavDip3 = "     ---";
			String certLavAut4 = "     ---";
			String presenza1 = "NO";
			String presenza3 = "NO";
			String presenza4 = "NO";
			Vector ns = new Vector();
			Vector caselleBarrate = new Vector();
			String situazioniParticolari = "--";
			String numModuliIva="---";

			if (!(recordR_Q.substring(389,391).trim()).equals("")
					&&	!(recordR_Q.substring(389,391).trim()).equals("0")
					&&	!(recordR_Q.substring(389,391).trim()).equals("00")){
					situazioniParticolari = recordR_Q.substring(389,391).trim();
				} else situazioniParticolari = "--";


			// Everything up to the closing "fine serie 770" brace runs only for codes starting
			// with "77S"; for any other code the returned vector holds only the IVA-module, notice
			// and special-situation lines below.
			if (recordR_Q.substring(27, 30).startsWith("77S")) {
				if (recordR_Q.substring(2116,2117).trim().equals("1")) { presenzaModello = "SI"; }
				if (!(recordR_Q.substring(2100,2108)).trim().equals("")) { certLavDipendente = allineaNumero(recordR_Q.substring(2100,2108).trim(),8);}
				if (!(recordR_Q.substring(2109,2117)).trim().equals("")) { certLavAutonomo = allineaNumero(recordR_Q.substring(2108,2116).trim(),8);}

				// The counters and the model flag are copied only into the slot that matches the
				// section digit, so the other slots keep their "     ---" defaults.
				if (recordR_Q.substring(2099,2100).trim().equals("1")) {
					certLavDip1 = certLavDipendente;
					certLavAut1 = certLavAutonomo;
					presenza1 = presenzaModello;
				}
				if (recordR_Q.substring(2099,2100).trim().equals("2")) {
					certLavDip2 = certLavDipendente;
					certLavAut2 = certLavAutonomo;

				}
				if (recordR_Q.substring(2099,2100).trim().equals("3")) {
					certLavDip3 = certLavDipendente;

					presenza3 = presenzaModello;


				}
				if (recordR_Q.substring(2099,2100).trim().equals("4")) {
					certLavAut4 = certLavAutonomo;

					presenza4 = presenzaModello;

				}



				String quadroD77 = getDato("QUADRI_D");



				// The vector is rebuilt here so that only the boxes of this record's QUADRI_D
				// value are listed.
				caselleBarrate = new Vector();
				caselleBarrate.removeAllElements();
				if (!quadroD77.equals("")) {

					// Values longer than 37 characters are split by contaCaratteri into several
					// pieces, each printed on its own "Caselle barrate" line; shorter ones are
					// printed whole, and an empty value prints "---".
					if (quadroD77.trim().length()>37) {
			    		caselleBarrate = contaCaratteri(quadroD77.trim(), 37);
			    	} else  caselleBarrate.addElement(quadroD77);
				} else caselleBarrate.addElement("---");
			// valore selects which of the four sections to print, while column 2099 tells which
			// section this record belongs to; sections that don't match print "---" placeholders
			// instead of the record's figures.
			if (valore == 1) {
				if (recordR_Q.substring(2099,2100).trim().equals("1")) {
			    		for (int j = 0; j < caselleBarrate.size(); j++) {
			    		if (caselleBarrate.size()>0) {
			    			ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else  ns.addElement("Caselle barrate : ---");
			    		}
			    } else {ns.addElement("Caselle barrate : ---"); }
			    presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza1;
				ns.addElement(presenzaModello);
				ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip1);
				ns.addElement("Certificazioni lavoro autonomo e provvigioni : "	+ certLavAut1);
			} // if valore = 1
			if (valore == 2) {
				if (recordR_Q.substring(2099,2100).trim().equals("2")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
		    			  ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
		    			} else  ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
			ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip2);
			ns.addElement("Certificazioni lavoro autonomo e provvigioni : "	+ certLavAut2);
			} // if valore = 2
			if (valore == 3) {
				String codFiscaleRestante = "---";
			if (recordR_Q.substring(2099,2100).trim().equals("3")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
			    			ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
		if (valore == 3) {presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza3;
		    ns.addElement(presenzaModello);}
		    ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip3);

			// The remaining-part fiscal code is shown only when the section digit is also 3; a
			// blank, "0" or sixteen zeros count as absent.
			if (!(recordR_Q.substring(2117,2133).trim()).equals("")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0000000000000000")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0")
					&& recordR_Q.substring(2099,2100).trim().equals("3")){
				codFiscaleRestante = recordR_Q.substring(2117,2133).trim();
		    } else codFiscaleRestante = "---";
			ns.addElement("Codice fiscale del soggetto che presenta la restante");
			ns.addElement("parte della dichiarazione: " + codFiscaleRestante);


			} // if valore = 3
			if (valore == 4) {
				String codFiscaleRestante = "---";
			if (recordR_Q.substring(2099,2100).trim().equals("4")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
			    			  ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
		if (valore == 4) {presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza4;
		    ns.addElement(presenzaModello);}
		    ns.addElement("Certificazioni lavoro autonomo e provvigioni : " + certLavAut4);

			if (!(recordR_Q.substring(2117,2133).trim()).equals("")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0000000000000000")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0")
					&& recordR_Q.substring(2099,2100).trim().equals("4")){
				codFiscaleRestante = recordR_Q.substring(2117,2133).trim();
		    } else codFiscaleRestante = "---";
			ns.addElement("Codice fiscale del soggetto che presenta la restante");
			ns.addElement("parte della dichiarazione: " + codFiscaleRestante);


			} // if valore = 4


		} // fine serie 770
		// Codes starting with "U" print the IVA module count unless column 261 holds "1"; "IVA"
		// codes below always print it.
		if (!recordR_Q.substring(261,262).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
				if (!recordR_Q.substring(478,486).trim().equals("")
					&& !recordR_Q.substring(478,486).trim().equals("00000000")
					&& !recordR_Q.substring(478,486).trim().equals("0")) {
					numModuliIva = recordR_Q.substring(478,486).trim();
				}
				ns.addElement("Numero di moduli IVA: " + numModuliIva);
			}

			if (recordR_Q.substring(27, 30).startsWith("IVA")) {
				if (!recordR_Q.substring(478,486).trim().equals("")
						&& !recordR_Q.substring(478,486).trim().equals("00000000")
						&& !recordR_Q.substring(478,486).trim().equals("0")) {
					numModuliIva = recordR_Q.substring(478,486).trim();
				}
				ns.addElement("Numero di moduli IVA: " + numModuliIva);
			}
				// The notice line is added for every code, after the 770 and IVA lines, so it
				// stays near the end of the list.
				String invioAvviso = "NO";
			    if (getInvioAvvisoTelematico().equals("1")) {invioAvviso="SI";}
			    ns.addElement("Invio avviso telematico all'intermediario: " + invioAvviso);


			if (recordR_Q.substring(27, 30).startsWith("IVA")) {
				ns.addElement("Situazioni particolari: " + situazioniParticolari);
			}

			return ns;
	} // end getFirma


	/**
	 * Two flags at columns 98 and 577, each "1" meaning "SI" and anything else "NO".
	 */
	private Vector getFirma730() {
		String coniuge="NO";
		String dichiarante="NO";
		Vector ns = new Vector();
		if (recordR_Q.substring(98,99).trim().equals("1")  ){
			dichiarante="SI";
		}
		if (recordR_Q.substring(577,578).trim().equals("1")  ){
			coniuge="SI";
		}
		ns.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		ns.addElement("al soggetto che presta l'assistenza fiscale: " + dichiarante);
		ns.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		ns.addElement("al soggetto che presta l'assistenza fiscale: " + coniuge);
		return ns;
	}

	private Vector getFirmaAdesione() {
		String adesione = "NO";
		Vector ns = new Vector();

		if (recordR_Q.substring(419,420).trim().equals("1")  ){
			adesione="SI";
		}
		ns.addElement("Assenso ad aderire al concordato da parte dei soci");
		ns.addElement("o associati: " + adesione);
		return ns;
	}

	/**
	 * Counts that are blank keep the "     ---" default; others are right-aligned to eight
	 * characters by allineaNumero.
	 */
	private Vector getFirmaINPDAP() {
		String NumDen = "     ---";
		String QuadriZ1 = "     ---";
		String QuadriZ2 = "     ---";
		String QuadriZ3 = "     ---";
		Vector ns = new Vector();


		if (!recordR_Q.substring(135,143).trim().equals("")) { NumDen = allineaNumero(recordR_Q.substring(135,143).trim(),8); }
			if (!recordR_Q.substring(143,146).trim().equals("")) {	QuadriZ1 = allineaNumero(recordR_Q.substring(143,146).trim(),8);}
			if (!recordR_Q.substring(146,149).trim().equals("")) { QuadriZ2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);}
			if (!recordR_Q.substring(149,152).trim().equals("")) {QuadriZ3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);}

		// The period is printed as month/year from columns 366-371, e.g. "032011" becomes
		// "03/2011".
		String periodo = recordR_Q.substring(366,368)+"/"+recordR_Q.substring(368,372);

		ns.addElement("La presente denuncia relativa al periodo");
		ns.addElement("di riferimento " + periodo + " e' composta da:");
		ns.addElement("numero iscritti INPDAP: " + NumDen);
		ns.addElement("numero quadri Z1      : " + QuadriZ1);
		ns.addElement("numero quadri Z2      : " + QuadriZ2);
		ns.addElement("numero quadri Z3      : " + QuadriZ3);
		return ns;
	}

	/**
	 * Unlike getFirmaINPDAP, blank counts default to "0" and the supply numbers come from recordP
	 * columns 445-452, so recordP must be at least 453 characters long.
	 */
	private Vector getFirmaINPDAP2() {
		String NumDen = "       0";
		String QuadriZ1 = "       0";
		String QuadriZ2 = "       0";
		String QuadriZ3 = "       0";
		String progrFornit = "";
		String progrFornit2 = "";
		Vector ns = new Vector();


		if (!recordR_Q.substring(152,160).trim().equals("")) { NumDen = allineaNumero(recordR_Q.substring(152,160).trim(),8); }
		if (!recordR_Q.substring(160,163).trim().equals("")) {	QuadriZ1 = allineaNumero(recordR_Q.substring(160,163).trim(),8);}
		if (!recordR_Q.substring(163,166).trim().equals("")) { QuadriZ2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);}
		if (!recordR_Q.substring(166,169).trim().equals("")) {QuadriZ3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);}

		progrFornit = allineaNumero(recordP.substring(445,449).trim(),8).trim();
		progrFornit2 = allineaNumero(recordP.substring(449,453).trim(),8).trim();

		ns.addElement("Il presente file, relativo alla fornitura n. " + progrFornit + " di " + progrFornit2);
		ns.addElement("della denuncia in oggetto, e' composto da:");
		ns.addElement("numero iscritti INPDAP: " + NumDen);
		ns.addElement("numero quadri Z1      : " + QuadriZ1);
		ns.addElement("numero quadri Z2      : " + QuadriZ2);
		ns.addElement("numero quadri Z3      : " + QuadriZ3);
		return ns;
	}

		private Vector getFirmaIVD() {
			Vector ns = new Vector();
			String righi = "---";
			// Blank, "000" or "0" mean no rows and print "---"; other values are aligned then
			// trimmed, so the padding is dropped.
			if (!recordR_Q.substring(412,420).trim().equals("")
					&& !recordR_Q.substring(412,420).trim().equals("000")
					&& !recordR_Q.substring(412,420).trim().equals("0")) {
				righi = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
			}
			ns.addElement("Numero dei righi compilati: " + righi);
			return ns;
		}
		/**
		 * Returns columns 2000-2038 trimmed; blank gives "".
		 */
		private String getHashRicevuta() {
			String idUtente = "";
			idUtente = recordR_Q.substring(2000,2039).trim();
			return idUtente;
		}

		private String getIdUtente() {
			String idUtente = "";
			// Returns "" when the user id columns are blank.
			if (!recordR_Q.substring(1833,1853).trim().equals("")) {
				idUtente = recordR_Q.substring(1833,1853).trim();
			}
			return idUtente;
		}

		private String getImpr_Agr() {
			String risposta = "";
			if (recordR_Q.substring(27, 30).startsWith("DE")) {
				recordR_Q.substring(89,90).trim().equals("1");
				risposta = recordR_Q.substring(89,90).trim();
			}

			return risposta;
		}

		private String getIndicatori() {

			String   indicatori = "";
			// The text is set only for codes starting with UNI, U60 or U50 whose column 2124 holds
			// "1"; otherwise "".
			if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60") ||recordR_Q.substring(27, 30).startsWith("U50")) {

				if (recordR_Q.substring(2124,2125).equals("1") ) { //	 allegato alla dichiarazione

					indicatori = "allegati alla dichiarazione";
				}
			}
			return indicatori ;

		}

	/**
	 * Returns the single character at column 230 trimmed; getFirma treats "1" as a request to send
	 * the notice.
	 */
	public String getInvioAvvisoTelematico(){
		   String al = "";
		   al = recordR_Q.substring(230,231).trim();
			return al;
		   }

}

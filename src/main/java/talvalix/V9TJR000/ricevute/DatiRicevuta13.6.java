package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta13 {
	// Record della ricevuta, letto per posizioni fisse
	private String recordR_Q = "";

	/**
	 * Dati dell'erede o del rappresentante del dichiarante.
	 *
	 * @return java.util.Vector
	 */
	private Vector getErede() {

		// Every substring below reads fixed positions of recordR_Q, so the record must reach at
		// least position 2111 or a StringIndexOutOfBoundsException is thrown. Positions 27-30 hold
		// the three-character model code that picks the layout and the lines printed.
		Vector vect = new Vector();
		String record = "";
		String cognome = "";
		String nome = "";
		String carica = "";
		String data_nom = "";
		String data_inzc = "";
		String data_finc = "";
		String proc_nterm = "";
		String cod_soc_dic = "";
		String int_cogn_nome = "";
		String l_074_bis = "";

		record = recordR_Q;

		// This variable holds the 16-character field at 153-169, which is printed as "Codice
		// fiscale", not as a surname.
		cognome = record.substring(153, 169).trim();

		// For IVA and IVC the declaring company's fiscal code sits at 2099-2110; every other model
		// keeps it at 1994-2005.
		if ((recordR_Q.substring(27, 30).equals("IVA")|| recordR_Q.substring(27, 30).equals("IVC"))) {
			cod_soc_dic = record.substring(2099, 2110).trim();
		} else {
			cod_soc_dic = record.substring(1994, 2005).trim();
		}
		// This is not trimmed here, so nome keeps all 60 characters. The substring(0, 24) split
		// below depends on that length.
		nome = record.substring(169, 229);

		if ((cod_soc_dic.trim().equals("")) || (cod_soc_dic.trim().equals("0"))
				|| (cod_soc_dic.trim().equals("00000000000"))) {
			cod_soc_dic = "---";
		}

		if (cognome.trim().equals("") && nome.trim().equals("")) {
			int_cogn_nome = "Cognome e nome  : ";
			cognome = "---";
			nome = "---";
		} else {
			if (cognome.trim().equals("") || cognome.trim().equals("0")
					|| cognome.trim().equals("0000000000000000")) {
				cognome = "---";
			} else {
				cognome = cognome.trim();
			}

			// codice fiscale di 16 caratteri: persona fisica, altrimenti denominazione
			if (record.substring(153, 169).trim().length() == 16) {
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					// The 60-character field holds two subfields split at offset 24. For example,
					// "ROSSI" padded to 24 followed by "MARIO" becomes "ROSSI MARIO".
					String nome1 = nome.substring(0, 24);
					nome1 = nome1.trim();
					String nome2 = nome.substring(24);
					nome2 = nome2.trim();
					nome = nome1 + " " + nome2;
				}
				int_cogn_nome = "Cognome e nome  : ";
			}

			if (record.substring(153, 169).trim().length() != 16) {
				int_cogn_nome = "Denominazione   : ";
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					nome = nome.trim();
				}
			}
		}

		// The cleanup is applied to every name, including the "---" placeholder.
		nome = controllaStringa(nome);

		if (record.substring(397, 399).trim().equals("")
				|| record.substring(397, 399).trim().equals("00")
				|| record.substring(397, 399).trim().equals("0")) {
			carica = "---";
		} else {
			carica = record.substring(397, 399);
		}

		l_074_bis = "NO";
		if (recordR_Q.substring(2110, 2111).equals("1")) {
			l_074_bis = "SI";
		}

		// Only the nomination date also treats a single "0" as absent.
		if (record.substring(399, 407).equals("00000000")
				|| record.substring(399, 407).trim().equals("")
				|| record.substring(399, 407).trim().equals("0")) {
			data_nom = "---";
		} else {
			// The field is stored as DDMMYYYY and shown with slashes. For example, "15032012"
			// becomes "15/03/2012". The same layout applies to the dates at 1977 and 1985.
			data_nom = record.substring(399, 401) + "/"
					+ record.substring(401, 403) + "/"
					+ record.substring(403, 407);
		}

		if (record.substring(1977, 1985).equals("00000000")
				|| record.substring(1977, 1985).trim().equals("")) {
			data_inzc = "---";
		} else {
			data_inzc = record.substring(1977, 1979) + "/"
					+ record.substring(1979, 1981) + "/"
					+ record.substring(1981, 1985);
		}

		if (record.substring(1985, 1993).equals("00000000")
				|| record.substring(1985, 1993).trim().equals("")) {
			data_finc = "---";
		} else {
			data_finc = record.substring(1985, 1987) + "/"
					+ record.substring(1987, 1989) + "/"
					+ record.substring(1989, 1993);
		}

		proc_nterm = "---";
		if (record.substring(1993, 1994).equals("1")) {
			proc_nterm = "SI";
		}

		// The model code decides both which lines appear and their order in the Vector, which is
		// the print order. A code matching no branch returns an empty Vector.
		if (this.recordR_Q.substring(27, 30).equals("IVA")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data nomina    : " + data_nom);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
			vect.addElement("Art. 74 bis     : " + l_074_bis);
			vect.addElement("Data inizio procedura o decesso del contribuente: "
					+ data_inzc);
			vect.addElement("Data fine procedura   : " + data_finc);
			vect.addElement("Procedura non ancora terminata: " + proc_nterm);
		} else if (this.recordR_Q.substring(27, 30).equals("CNM")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
		} else if (this.recordR_Q.substring(27, 30).startsWith("77")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);

		} else if (this.recordR_Q.substring(27, 30).equals("UNI")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
			vect.addElement("Data inizio procedura : " + data_inzc);
			vect.addElement("Data fine procedura   : " + data_finc);
			vect.addElement("Procedura non ancora terminata: " + proc_nterm);
			vect.addElement("Codice fiscale societa' o ente dichiarante : "
					+ cod_soc_dic);
		} else if ((this.recordR_Q.substring(27, 30).equals("U60"))
				|| (this.recordR_Q.substring(27, 30).equals("U50"))
				|| (this.recordR_Q.substring(27, 30).equals("U61"))) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
		} else if (this.recordR_Q.substring(27, 30).startsWith("IVC")
				|| this.recordR_Q.substring(27, 30).startsWith("IVD")) {
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica);
			vect.addElement("Codice fiscale societa' dichiarante : " + cod_soc_dic);
		}

		return vect;
	}

	/**
	 * Intestazione, in HTML, della sezione del dichiarante secondo il modello.
	 *
	 * @return java.lang.String
	 */
	private String getErede_Dic() {

		String quadro = "Dichiarante diverso dal";
		String rappresentante_tutore = "contribuente";
		String erede_curatore = "(rappresentante,";
		String amministratore = "curatore fallimentare,";
		String ruolo = "erede, etc.)";

		String rappresentanteL = "Dati del rappresentante o";
		String rappresentanteD = "tutore";

		String amministratorel = "Rappresentante firmatario";
		String amministratored = "della dichiarazione";

		String ereder = "Erede, curatore";
		String eredel = "fallimentare  o";
		String eredeD = "dell'eredit\u00e0, etc.";

		String accomandatario = "Dati del dichiarante";

		String catas = "Dati del rappresentante";
		String catasd = "firmatario della";
		String catase = "comunicazione";

		String risultato = "";

		// These checks are independent ifs, not else-ifs. The codes they test do not overlap, so
		// at most one assigns risultato. An unmatched code returns "".
		if ((recordR_Q.substring(27, 30).equals("CAP")) ||
			(recordR_Q.substring(27, 30).equals("CCN")) ||
			(recordR_Q.substring(27, 30).equals("CTR"))) {

			// The "<br>" separators mean the result is HTML with one label fragment per line.
			risultato = catas + "<br>" + catasd + "<br>" +catase ;
 		}

		if ((recordR_Q.substring(27, 30).equals("IVC")) ||
			(recordR_Q.substring(27, 30).equals("DEF")) ||
			(recordR_Q.substring(27, 30).equals("DEP"))) {
			risultato = accomandatario;
		}

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			risultato = quadro + "<br>" + rappresentante_tutore + "<br>" +
									erede_curatore + "<br>" + amministratore +
									"<br>" + ruolo;
		}

		if (recordR_Q.substring(27, 30).equals("730")) {
			risultato = rappresentanteL + "<br>" + rappresentanteD;
		}
		if (recordR_Q.substring(27, 30).equals("UNI")) {

			risultato =ereder + "<br>" + eredel + "<br>" + eredeD;
		}

		if (recordR_Q.substring(27, 30).startsWith("77")) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		if ((recordR_Q.substring(27, 30).startsWith("U6")) ||
			(recordR_Q.substring(27, 30).startsWith("U5"))) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		if (recordR_Q.substring(27, 30).startsWith("EL") ) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		return risultato;
	}
	/**
	 * Dati dell'erede o del rappresentante nella dichiarazione IRAP.
	 *
	 * @return java.util.Vector
	 */
	private Vector getEredeIRAP() {

		Vector vect = new Vector();
		String record = "";
		String cognome = "";
		String nome = "";
		String carica = "";
		String data_nom = "";
		String data_inzc = "";
		String data_finc = "";
		String proc_nterm = "";
		String cod_soc_dic = "";
		String int_cogn_nome = "";

		record = recordR_Q;

		cognome = record.substring(153, 169).trim();

		cod_soc_dic = record.substring(213, 224).trim();
		// The IRAP layout keeps the name in 44 characters at 169-213, followed by the company
		// fiscal code at 213-224. The 24-character split still fits within that length.
		nome = record.substring(169, 213);

		if ((cod_soc_dic.trim().equals("")) || (cod_soc_dic.trim().equals("0"))
				|| (cod_soc_dic.trim().equals("00000000000"))) {
			cod_soc_dic = "---";
		}

		if (cognome.trim().equals("") && nome.trim().equals("")) {
			int_cogn_nome = "Cognome e nome  : ";
			cognome = "---";
			nome = "---";
		} else {
			if (cognome.trim().equals("") || cognome.trim().equals("0")
					|| cognome.trim().equals("0000000000000000")) {
				cognome = "---";
			} else {
				cognome = cognome.trim();
			}

			// codice fiscale di 16 caratteri: persona fisica, altrimenti denominazione
			if (record.substring(153, 169).trim().length() == 16) {
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					String nome1 = nome.substring(0, 24);
					nome1 = nome1.trim();
					String nome2 = nome.substring(24);
					nome2 = nome2.trim();
					nome = nome1 + " " + nome2;
				}
				int_cogn_nome = "Cognome e nome  : ";
			}

			if (record.substring(153, 169).trim().length() != 16) {
				int_cogn_nome = "Denominazione   : ";
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					nome = nome.trim();
				}
			}
		}

		nome = controllaStringa(nome);

		if (record.substring(397, 399).trim().equals("")
				|| record.substring(397, 399).trim().equals("00")
				|| record.substring(397, 399).trim().equals("0")) {
			carica = "---";
		} else {
			carica = record.substring(397, 399);
		}

		if (recordR_Q.substring(2110, 2111).equals("1")) {
		}

		if (record.substring(399, 407).equals("00000000")
				|| record.substring(399, 407).trim().equals("")
				|| record.substring(399, 407).trim().equals("0")) {
			data_nom = "---";
		} else {
			data_nom = record.substring(399, 401) + "/"
					+ record.substring(401, 403) + "/"
					+ record.substring(403, 407);
		}

		if (record.substring(1977, 1985).equals("00000000")
				|| record.substring(1977, 1985).trim().equals("")) {
			data_inzc = "---";
		} else {
			data_inzc = record.substring(1977, 1979) + "/"
					+ record.substring(1979, 1981) + "/"
					+ record.substring(1981, 1985);
		}

		if (record.substring(1985, 1993).equals("00000000")
				|| record.substring(1985, 1993).trim().equals("")) {
			data_finc = "---";
		} else {
			data_finc = record.substring(1985, 1987) + "/"
					+ record.substring(1987, 1989) + "/"
					+ record.substring(1989, 1993);
		}

		proc_nterm = "---";
		if (record.substring(1993, 1994).equals("1")) {
			proc_nterm = "SI";
		}

		// The IRAP section always prints the same seven lines, with the fiscal code before the
		// name.
		vect.addElement("Codice fiscale  : " + cognome);
		vect.addElement(int_cogn_nome + nome);
		vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
		vect.addElement("Codice fiscale societa' dichiarante : " + cod_soc_dic);
		vect.addElement("Data inizio procedura : " + data_inzc);
		vect.addElement("Data fine procedura   : " + data_finc);
		vect.addElement("Procedura non ancora terminata: " + proc_nterm);

		return vect;
	}
	/**
	 * Righe della sezione firma per il quadro indicato.
	 *
	 * @param numQuadro int
	 * @return Vector
	 */
	private Vector getFirma(int numQuadro) {
		Vector vect = new Vector();
		// Amounts default to "     ---" so that missing values line up with numbers padded to
		// width 8.
		String importoA = "     ---";
		String importoB = "     ---";
		String importoC = "     ---";
		String importoD = "     ---";
		String l_A = "     ---";
		String l_B = "     ---";
		String l_C = "     ---";
		String l_D = "     ---";
		String presenza_sq = "NO";
		String presenza_fl = "NO";
		String presenza_fm = "NO";
		String presenza_fn = "NO";
		String situazioni = "--";
		String num_mod_iva = "---";
		String cod_fisc_sogg = "---";

		// An empty value, "0" or "00" at positions 389-391 all mean no particular situation.
		if ((recordR_Q.substring(389, 391).trim().equals("")) ||
			(recordR_Q.substring(389, 391).trim().equals("0")) ||
			(recordR_Q.substring(389, 391).trim().equals("00"))) {
			situazioni = "--";
		} else {
			situazioni = recordR_Q.substring(389, 391).trim();
		}

		// Only 770S models read the split-declaration fields. For any other code, numQuadro has no
		// effect.
		if (recordR_Q.substring(27, 30).startsWith("77S")) { // 770S
			if (recordR_Q.substring(2116, 2117).trim().equals("1")) {
				presenza_sq = "SI";
			}
			if (!(recordR_Q.substring(2100, 2108).trim().equals(""))) {
				importoA = recordR_Q.substring(2100, 2108).trim();
				importoA = allineaNumero(importoA, 8);
			}
			if (!(recordR_Q.substring(2109, 2117).trim().equals(""))) {
				importoB = recordR_Q.substring(2108, 2116).trim();
				importoB = allineaNumero(importoB, 8);
			}

			// The digit at 2099 tells which part, 1 to 4, this submission covers. The amounts and
			// the presence flag are copied only into that part's slots, and every other part keeps
			// "     ---" or "NO".
			if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
				l_A = importoA; // Imposto qui gli importi
				l_B = importoB;
				presenza_fl= presenza_sq;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
				importoC = importoA; // Imposto qui gli importi
				importoD = importoB;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
				l_C = importoA; // Imposto qui gli importi
				presenza_fm = presenza_sq;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
				l_D = importoB;
				presenza_fn = presenza_sq;
			}

			// The ticked boxes come from the QUADRI_D value. Text longer than 37 characters after
			// trimming is split by contaCaratteri into 37-character rows, one per "Caselle
			// barrate" line. An empty value prints "---".
			String caselle = getDato("QUADRI_D");
			Vector castella = new Vector();
			castella.removeAllElements();
			String casell = "";

			// caselle barrate divise in righe da 37 caratteri
			if (!caselle.equals("")) {
				if (caselle.trim().length() > 37) {
					castella = contaCaratteri(caselle.trim(), 37);
				} else {
					castella.addElement(caselle);
				}
			} else {
				castella.addElement("---");
			}

			// numQuadro must be between 1 and 4 to produce the part-specific lines. The boxes are
			// listed only when numQuadro matches the part number at 2099; otherwise a single "---"
			// line is printed.
			if (numQuadro == 1) {
				if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
						  for(int k =0; k< castella.size();k++){
																if (castella.size()>0) {casell = castella.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


																else {casell = "Caselle barrate : ---";}
						  vect.addElement(casell);
						  }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fl);
				vect.addElement("Certificazioni lavoro dipendente e assimilati: " + l_A);
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + l_B);

			}
			if (numQuadro == 2) {
				if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
				  for(int k =0; k< castella.size();k++){
														if (castella.size()>0) {casell = castella.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


														else {casell = "Caselle barrate : ---";}
				  vect.addElement(casell);
				  }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				vect.addElement("Certificazioni lavoro dipendente e assimilati: " + importoC);
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + importoD);
			}

			if (numQuadro == 3) {
				if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
						 for(int k =0; k< castella.size();k++){
															   if (castella.size()>0) {casell = castella.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


															   else {casell = "Caselle barrate : ---";}
						 vect.addElement(casell);
						 }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}

				if (numQuadro == 3) {
					vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fm);
				}
				 vect.addElement("Certificazioni lavoro dipendente e assimilati: " + l_C);


				// A blank or zero fiscal code at 2117-2133 leaves "---". A real code is shown only
				// when this submission is part 3 (part 4 below).
				if ((recordR_Q.substring(2117, 2133).trim().equals(""))
						|| (recordR_Q.substring(2117, 2133).trim().equals(
								"0000000000000000"))
						|| (recordR_Q.substring(2117, 2133).trim().equals("0"))) {
				} else {

					if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
						cod_fisc_sogg = recordR_Q.substring(2117, 2133).trim();
					}
				}
				vect.addElement("Codice fiscale del soggetto che presenta la restante");
				vect.addElement("parte della dichiarazione: " + cod_fisc_sogg);
				 }

			if (numQuadro == 4) {
				if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
					for(int k =0; k< castella.size();k++){
															if (castella.size()>0) {casell = castella.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


															else {casell = "Caselle barrate : ---";}
					vect.addElement(casell);
					}
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				if (numQuadro == 4) {
					vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fn);
				}
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + l_D);

				if ((recordR_Q.substring(2117, 2133).trim().equals(""))
						|| (recordR_Q.substring(2117, 2133).trim().equals(
								"0000000000000000"))
						|| (recordR_Q.substring(2117, 2133).trim().equals("0"))) {

				} else {

					if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
						cod_fisc_sogg = recordR_Q.substring(2117, 2133).trim();
					}
				}
				vect.addElement("Codice fiscale del soggetto che presenta la restante");
				vect.addElement("parte della dichiarazione: " + cod_fisc_sogg);
					}

		}

		// For models whose code starts with U, a "1" at position 261 suppresses the module count.
		// The same flag hides the sector-studies line further down.
		if ((!recordR_Q.substring(261, 262).equals("1"))&& (recordR_Q.substring(27, 30).startsWith("U"))) {
			if ((recordR_Q.substring(478, 486).trim().equals(""))
					|| (recordR_Q.substring(478, 486).trim().equals("00000000"))
					|| (recordR_Q.substring(478, 486).trim().equals("0"))) {

				num_mod_iva = "---";
			} else {
				num_mod_iva = recordR_Q.substring(478, 486).trim();
			}
			vect.addElement("Numero di moduli IVA: " + num_mod_iva);

		}

		// IVA models always print the number of VAT modules, whatever the flag at 261.
		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			if ((recordR_Q.substring(478, 486).trim().equals(""))
					|| (recordR_Q.substring(478, 486).trim().equals("00000000"))
					|| (recordR_Q.substring(478, 486).trim().equals("0"))) {

				num_mod_iva = "---";
			} else {
				num_mod_iva = recordR_Q.substring(478, 486).trim();
			}
			vect.addElement("Numero di moduli IVA: " + num_mod_iva);

		}

		// Stampa invio avviso telematico all' intermediario
		String invio_int = "NO";
		// Only the exact value "1" counts as a request. Any other value, including a blank, prints
		// "NO".
		if (getInvioAvvisoTelematico().equals("1")) {
			invio_int = "SI";
		}

		vect.addElement("Invio avviso telematico all'intermediario: " + invio_int);

		String invio_studi = "NO";
		if (getInvioAvvisoTelematicoStudi().equals("1")) {
			invio_studi = "SI";
		}
		if ((recordR_Q.substring(27, 30).startsWith("U"))  && (!recordR_Q.substring(261, 262).equals("1"))) {
			vect.addElement("Invio comunicazione telematica anomalie dati studi di");
			vect.addElement("settore all'intermediario: " + invio_studi);
		}

		// "Situazioni particolari" is printed only for IVA and is always the last line.
		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			vect.addElement("Situazioni particolari: " + situazioni);
		}
		return vect;

	}



	/**
	 * Richieste di invio dell'avviso telematico nel modello 730.
	 *
	 * @return java.util.Vector
	 */
	private Vector getFirma730() {

		Vector vect = new Vector();
		String cod1 = "NO";
		String cod2 = "NO";
		// In the 730 record, position 98 holds the declarant's request and position 577 the
		// spouse's.
		if ((recordR_Q.substring(98, 99).trim().equals("1")))
			cod1 = "SI";
		if ((recordR_Q.substring(577, 578).trim().equals("1")))
			cod2 = "SI";
		vect.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		vect.addElement("al soggetto che presta l'assistenza fiscale: " + cod1);
		vect.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		vect.addElement("al soggetto che presta l'assistenza fiscale: " + cod2);
		return vect;
	}

	/**
	 * Assenso dei soci o associati all'adesione al concordato.
	 *
	 * @return java.util.Vector
	 */
	private Vector getFirmaAdesione() {

		String ingresso = "NO";
		Vector vect = new Vector();
		// The single character at 419 records the members' consent. Only "1" prints "SI".
		if ((recordR_Q.substring(419, 420).trim().equals("1")))
		{
			ingresso = "SI";
		}
		vect.addElement("Assenso ad aderire al concordato da parte dei soci");
		vect.addElement("o associati: " + ingresso);

		return vect;

	}
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Text and list builders for the receipt's donation, tax-office, CAF and
 * notification sections, reading fixed-position fields from the record strings.
 */
public class DatiRicevuta12 {
	protected boolean asterisco = false;
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";

	/**
	 * Dati del dichiarante per il 5XMille
	 *
	 * @return String
	 */
	private String get5XMilleDichiarante() {
		String PerFirme = "non espressa";
		String nonPerFirme = " espressa";
		String NomeIstituto = "";
		String CFBen = "---";
		String sTer = "\n";
		// The line separator is "<br>" for call type "I" and a newline otherwise, so the long
		// destination names wrap in HTML as well as in text output.
		if (tipoChiamata.equals("I")) {
			sTer = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			sTer = "\n";
		}

		// Flag at 2120 must be "0" for the 5xmille choice to be valid; a "0" there with anything
		// but "0" at 2121 yields the anomaly text, and no beneficiary or field name is read.
		if (recordR_Q.substring(2120, 2121).equals("0")&& !recordR_Q.substring(2121, 2122).equals("0")) {
			return " espressa con anomalia";
		} else if (recordR_Q.substring(2120, 2121).equals("0")&& recordR_Q.substring(2121, 2122).equals("0")) {
			// The beneficiary tax code (11 chars at 2109) stays "---" when blank, a single "0" or
			// all eleven zeros.
			if (!recordR_Q.substring(2109, 2120).equals("00000000000") && !recordR_Q.substring(2109, 2120).trim().equals("") && !recordR_Q.substring(2109, 2120).trim().equals("0")){
				CFBen = recordR_Q.substring(2109, 2120);
			}
			// The single digit at 2108 selects the destination; values outside 1-6 leave
			// NomeIstituto empty, so the result falls back to "non espressa".
			if (recordR_Q.substring(2108, 2109).equals("1")) {
				NomeIstituto = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						       + sTer + "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						       + sTer + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						       + sTer + "del D.Lgs. n. 460 del 1997";
			} else if (recordR_Q.substring(2108, 2109).equals("2")) {
				NomeIstituto = "Finanziamento della ricerca scientifica e della universita'";
			} else if (recordR_Q.substring(2108, 2109).equals("3")) {
				NomeIstituto = "Finanziamento della ricerca sanitaria";
			} else if (recordR_Q.substring(2108, 2109).equals("4")) {
				NomeIstituto = "Sostegno delle attivita' sociali svolte dal comune di residenza "
								+ sTer +"del contribuente";
			} else if (recordR_Q.substring(2108, 2109).equals("5")) {
				NomeIstituto = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
								+ sTer + "fini sportivi dal CONI a norma di legge che svolgono una "
								+ sTer + "rilevante attivita' di interesse sociale";
			} else if (recordR_Q.substring(2108, 2109).equals("6")) {
				NomeIstituto = "Sostegno alle attivita' di tutela, promozione e valorizzazione dei "
						       + sTer + "beni culturali e paesaggistici";
			}
		}
		// Detail is printed only when the P record is neither X10 nor Q20, the delegate code at
		// 145-161 does not start with "2000", and the call type is not "E"; otherwise the choice
		// is reduced to espressa / non espressa.
		if (!recordP.substring(60, 63).equals("X10") && !recordP.substring(60, 63).equals("Q20") && !recordP.substring(145, 161).trim().startsWith("2000") && !tipoChiamata.equals("E")) {

			if (!NomeIstituto.trim().equals("")) {
				// The result starts with the separator, so the caller's label is followed by the
				// destination text on its own line.
				PerFirme = sTer + NomeIstituto + sTer + " " + sTer + "Codice fiscale del beneficiario: "+ CFBen;
			}
		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = " non espressa";
			}

		}

		return PerFirme;
	}

	/**
	 * Dati del coniuge per l'8XMille
	 *
	 * @return String
	 */
	private String get8XMilleConiuge() {
		String PerFirme = "non espressa";
		String nonPerFirme = "espressa";
		String NomeIstituto = "";
		// The spouse's 8xmille choice is read only when the validity flag at 2288 is "0"; the
		// boxes 2280-2286 are tested in order and the first "1" wins, so with several boxes marked
		// only the earliest is reported.
		if (recordR_Q.substring(2288, 2289).equals("0")) {
			if (recordR_Q.substring(2280, 2281).equals("1")) {
				NomeIstituto = "Stato";
			} else if (recordR_Q.substring(2281, 2282).equals("1")) {
				NomeIstituto = "Chiesa cattolica";
			} else if (recordR_Q.substring(2282, 2283).equals("1")) {
				NomeIstituto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(2283, 2284).equals("1")) {
				NomeIstituto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(2284, 2285).equals("1")) {
				NomeIstituto = "Chiesa Valdese unione delle chiese metodiste e valdesi";
			} else if (recordR_Q.substring(2285, 2286).equals("1")) {
				NomeIstituto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(2286, 2287).equals("1")) {
				NomeIstituto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		// Same X10 / "2000" delegate / call type "E" rule as for the declarant, but Q20 is not
		// excluded here, so a Q20 record still shows the institution name.
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
			//con X10, delegato "2000..." o chiamata "E" la scelta diventa solo "espressa"
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = "non espressa";
			}

		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = NomeIstituto;
			}
		}
		return PerFirme;
	}

	/**
	 * Dati del dichiarante per l'8XMille
	 *
	 * @return String
	 */
	private String get8XMilleDichiarante() {
		String PerFirme = "non espressa";
		String nonPerFirme = "espressa";
		String NomeIstituto = "";
		// The declarant's flag is at 2107 and the boxes at 2099-2105, the same layout as the
		// spouse's block shifted by 181 positions.
		if (recordR_Q.substring(2107, 2108).equals("0")) {
			if (recordR_Q.substring(2099, 2100).equals("1")) {
				NomeIstituto = "Stato";
			} else if (recordR_Q.substring(2100, 2101).equals("1")) {
				NomeIstituto = "Chiesa cattolica";
			} else if (recordR_Q.substring(2101, 2102).equals("1")) {
				NomeIstituto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(2102, 2103).equals("1")) {
				NomeIstituto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(2103, 2104).equals("1")) {
				NomeIstituto = "Chiesa Valdese unione delle chiese metodiste e valdesi";
			} else if (recordR_Q.substring(2104, 2105).equals("1")) {
				NomeIstituto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(2105, 2106).equals("1")) {
				NomeIstituto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		// With X10, a "2000..." delegate or call type "E" only espressa / non espressa is shown,
		// never the institution.
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
			//con X10, delegato "2000..." o chiamata "E" la scelta diventa solo "espressa"
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = "non espressa";
			}

		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = NomeIstituto;
			}
		}
		return PerFirme;
	}

	/**
	 * Altri dati per modello U5 U6
	 *
	 * @return Vector
	 */
	public Vector getAltriDati() {
		// Lines are added only for models U50, U60 and U61 (chars 27-30); any other model gets an
		// empty Vector.
		Vector v = new Vector();
		String recBody=recordR_Q;
		String grandeContribuente = "NO";
		String tipoOnlus = "---";
		String tipoSoggetto = "---";
		String settoreAttivita = "---";
		String grTassaz = "NO";
		String dataCess = "---";

		if (recBody.substring(2170, 2171).trim().equals("1"))
			grandeContribuente = "SI";
		if (recBody.substring(2166, 2167).trim().equals("1") ||
			recBody.substring(2166, 2167).trim().equals("2") ||
			recBody.substring(2166, 2167).trim().equals("3")) {
			// tipoOnlus accepts codes 1-3 while tipoSoggetto accepts only 1-2, both from the same
			// char at 2166.
			tipoOnlus = recBody.substring(2166, 2167);
		}
		if (recBody.substring(2166, 2167).trim().equals("1") ||
				recBody.substring(2166, 2167).trim().equals("2")) {
				tipoSoggetto = recBody.substring(2166, 2167);
		}
		if (!recBody.substring(2167, 2169).trim().equals("") &&
			!recBody.substring(2167, 2169).trim().equals("00") &&
			!recBody.substring(2167, 2169).trim().equals("0")) {
			settoreAttivita = recBody.substring(2167, 2169);
		}

		if (recBody.substring(2169, 2170).trim().equals("1"))
			grTassaz = "SI";
		if (!recBody.substring(2160, 2166).trim().equals("") &&
			!recBody.substring(2160, 2166).trim().equals("000000") &&
			!recBody.substring(2160, 2166).trim().equals("0")) {
			// The date at 2160-2166 is stored as YYMMDD and shown as DD/MM/20YY, e.g. "240315"
			// becomes "15/03/2024"; the century is always taken as 20.
			dataCess = recBody.substring(2164, 2166) + "/" +
						 recBody.substring(2162, 2164) + "/" + "20" +
						 recBody.substring(2160, 2162);
		}

		// U60 gets the large-taxpayer line and the ONLUS / group-taxation lines; U61 only its
		// ONLUS line.
		if (recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U60"))
			v.addElement("Grandi contribuenti: " + grandeContribuente);

		if (recordR_Q.substring(27, 30).equals("U61"))	{
			v.addElement("ONLUS: " + tipoOnlus + "   Settore di attivita': " + settoreAttivita);
		}

		if (recordR_Q.substring(27, 30).equals("U60")) {
			v.addElement("ONLUS - " + "Tipo soggetto: " + tipoSoggetto + "   Settore di attivita': " +
						 settoreAttivita);
			v.addElement("Cessazione tassazione di gruppo:");
			v.addElement("  - "+"Quadro NI: " + grTassaz);
			v.addElement("  - "+"Data     : " + dataCess);

		}
		return v;

	}

	/**
	 * Dati dell'amministrzione di Appartenenza
	 *
	 * @return Vector
	 */
	private Vector getAmministrazioneAppartenenza() {
		String codFiscAmm = "---";
		String denominAmm = "---";
		// A blank or "0" tax code is left as "---".
		if (recordR_Q.substring(392, 403).trim().equals("") || recordR_Q.substring(392, 403).trim().equals("0")) {
		}
		else {
			codFiscAmm = recordR_Q.substring(392, 403).trim();
		}
		if (recordR_Q.substring(403, 463).trim().equals("")) {
		} else {
			denominAmm = recordR_Q.substring(403, 463).trim();
		}

		Vector v = new Vector();
		Vector vDenominAmm = new Vector();
		// Names longer than 39 chars are split by aggiustaDenom; only the first two pieces are
		// printed, the second indented under the first.
		if (denominAmm.length() > 39) {
			vDenominAmm = aggiustaDenom(denominAmm, 39);
		} else {
			vDenominAmm.addElement(denominAmm);
		}
		v.addElement("Denominazione  : " + vDenominAmm.elementAt(0));
		if (vDenominAmm.size() > 1) {
			v.addElement("                 " + vDenominAmm.elementAt(1));
		}

		v.addElement("Codice fiscale : " + codFiscAmm);
		return v;
	}

	/**
	 * Dati dell'amministrzione del Dichiarante
	 *
	 * @return Vector
	 */
	private Vector getAmministrazioneDichiarante() {
		String codFiscDatorAr = "---";
		String denominazione = "---";
		String att1 = "---";
		String att2 = "---";
		// Blank or "0" fields keep the "---" placeholder in every code below.
		if (recordR_Q.substring(38, 54).trim().equals("") || recordR_Q.substring(38, 54).trim().equals("0")) {}
		else {
			codFiscDatorAr = recordR_Q.substring(38, 54).trim();
		}
		if (recordR_Q.substring(246, 306).trim().equals("")) {} else {
			denominazione = recordR_Q.substring(246, 306).trim();
		}
		if (recordR_Q.substring(96, 103).trim().equals("") || recordR_Q.substring(96, 103).trim().equals("0")) {}
		else {
			att1 = recordR_Q.substring(96, 103).trim();
		}
		if (recordR_Q.substring(89, 96).trim().equals("") || recordR_Q.substring(89, 96).trim().equals("0")) {}
		else {
			att2 = recordR_Q.substring(89, 96).trim();
		}

		Vector v = new Vector();
		Vector vDenominazione = new Vector();
		if (denominazione.length() > 39) {
			vDenominazione = aggiustaDenom(denominazione, 39);
		} else {
			vDenominazione.addElement(denominazione);
		}
		v.addElement("Denominazione  : " + vDenominazione.elementAt(0));

		if (vDenominazione.size() > 1) {
			v.addElement("                 " + vDenominazione.elementAt(1));
		}
		v.addElement("Codice fiscale : " + codFiscDatorAr);
		// att2 (89-96) is printed as INPDAP and att1 (96-103) as MEF; the field order in the
		// record is the reverse of the print order.
		v.addElement("Codice INPDAP  : " + att2);
		v.addElement("Codice MEF     : " + att1);

		return v;
	}

	/**
	 * Viene gestito l'Assistenza Fiscale
	 *
	 * @return Vector
	 */
	private Vector getAssistenzaFiscale() {
		Vector v = new Vector();
		String recordRQ = recordR_Q;
		// Assistance type: 1 withholding agent, 2 CAF, 3 professional, 4 professional association;
		// any other value returns an empty Vector.
		String tipoAssis = recordRQ.substring(2249, 2250).trim();
		String cfIncaricato = "---";
		String cfSede = "---";
		// The incaricato code is 16 chars and the sede code 11 chars; each is treated as absent
		// when blank, "0" or all zeros.
		if (recordRQ.substring(2250, 2266).trim().equals("") || recordRQ.substring(2250, 2266).trim().equals("0") || recordRQ.substring(2250, 2266).trim().equals("0000000000000000")) {}
		else {
			cfIncaricato = recordRQ.substring(2250, 2266).trim();
		}
		if (recordRQ.substring(2266, 2277).trim().equals("") || recordRQ.substring(2266, 2277).trim().equals("0") || recordRQ.substring(2266, 2277).trim().equals("00000000000")) {}
		else {
			cfSede = recordRQ.substring(2266, 2277).trim();
		}
		if (tipoAssis.equals("1")) {
			v.addElement("Assistenza fiscale prestata dal sostituto ");
			v.addElement("Codice fiscale  : " + cfIncaricato);
		} else if (tipoAssis.equals("2")) {
			v.addElement("Assistenza fiscale prestata da un CAF ");
			v.addElement("Codice fiscale del CAF : " + cfSede);
			v.addElement("Codice fiscale del responsabile  : " +
						 cfIncaricato);
		} else if (tipoAssis.equals("3")) {
			v.addElement(
					"Assistenza fiscale prestata da un professionista ");
			v.addElement("Codice fiscale  : " + cfIncaricato);
		} else if (tipoAssis.equals("4")) {
			v.addElement("Assistenza fiscale prestata da una Associazione professionale");
			v.addElement("Codice fiscale dell'Associazione : " + cfSede);
			v.addElement("Codice fiscale del responsabile  : " + cfIncaricato);
		}
		return v;
	}

	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Ritorna il Centro di Servizio
	 *
	 * @return String
	 */
	private String getCentroServizio() {
		String cfSostituto = "";
		String centro = "";
		// Only a non-blank, non-"0" single char at 1884 produces text; otherwise an empty string,
		// not "---", is returned.
		if (recordR_Q.substring(1884, 1885).trim().equals("") || recordR_Q.substring(1884, 1885).trim().equals("0")) {} else {
			String csa = recordR_Q.substring(1884, 1885).trim();
			centro = "Codice del centro di servizio: " + csa;
		}
		return centro;
	}

	/**
	 * Certificazione tributaria
	 *
	 * @return Vector
	 */
	private Vector getCertifTribut() {
		String cf = "---";
		String codfSost = "---";
		String recordRQ = recordR_Q;
		// codfSost (337-353) is the other party's code and cf (321-337) the professional's; both
		// print "---" when blank or "0".
		if (recordRQ.substring(337, 353).trim().equals("") || recordRQ.substring(337, 353).trim().equals("0")) {} else {
			codfSost = recordRQ.substring(337, 353).trim();
		}
		if (recordRQ.substring(321, 337).trim().equals("") || recordRQ.substring(321, 337).trim().equals("0")) {} else {
			cf = recordRQ.substring(321, 337).trim();
		}
		final Vector v = new Vector();
		v.addElement("Codice fiscale del professionista : " + cf);
		// The label is split over three fixed lines to fit the receipt width; codfSost goes on the
		// last one.
		v.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		v.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		v.addElement("tenuto le scritture contabili : " + codfSost);

		return v;
	}

	/**
	 * Codice Fiscale del dichiarante per la Lettura di Fusione
	 *
	 * @return String
	 */
	public String getCF_Fusione() {
		String codFisc = "---";
		// Reads 11 chars at 1847 and returns them untrimmed; blank, "0" or eleven zeros give
		// "---".
		if (recordR_Q.substring(1847, 1858).trim().equals("") || recordR_Q.substring(1847, 1858).trim().equals("00000000000") ||recordR_Q.substring(1847, 1858).trim().equals("0")) {
		} else {
			codFisc = recordR_Q.substring(1847, 1858);
		}
		return codFisc;
	}

	/**
	 * Codici fiscali dei soggetti incaricati per il quadro U6
	 *
	 * @return Vector
	 */
	public Vector getCF_incaricatiIRAP() {
		Vector v = new Vector();
		String RevisUno = "---";
		String RevisDue = "---";
		String RevisTre = "---";
		String RevisQuattro = "---";
		String RevisCinque = "---";
		String RevisUno_R = "---";
		String RevisDue_R = "---";
		String RevisTre_R = "---";
		String RevisQuattro_R = "---";
		String RevisCinque_R = "---";
		String recBody=recordR_Q;
		String attestazione = "NO";
		if (recBody.substring(2171, 2172).trim().equals("1"))
			attestazione = "SI";

		// Five 16-char tax codes at 1890-1970, one per slot; blank, "0" or sixteen zeros keep
		// "---".
		if (recBody.substring(1890, 1906).trim().equals("") || recBody.substring(1890, 1906).trim().equals("0000000000000000")||recBody.substring(1890, 1906).trim().equals("0") )
			{}
		else
			RevisUno = recBody.substring(1890, 1906);

		if (recBody.substring(1906, 1922).trim().equals("") || recBody.substring(1906, 1922).trim().equals("0000000000000000")||recBody.substring(1906, 1922).trim().equals("0") )
			{}
		else
			RevisDue = recBody.substring(1906, 1922);

		if (recBody.substring(1922, 1938).trim().equals("") || recBody.substring(1922, 1938).trim().equals("0000000000000000")||recBody.substring(1922, 1938).trim().equals("0") )
			{}
		else
			RevisTre = recBody.substring(1922, 1938);

		if (recBody.substring(1938, 1954).trim().equals("") || recBody.substring(1938, 1954).trim().equals("0000000000000000")||recBody.substring(1938, 1954).trim().equals("0") )
			{}
		else
			RevisQuattro = recBody.substring(1938, 1954);

		if (recBody.substring(1954, 1970).trim().equals("") || recBody.substring(1954, 1970).trim().equals("0000000000000000")||recBody.substring(1954, 1970).trim().equals("0") )
			{}
		else
			RevisCinque = recBody.substring(1954, 1970);

		// The role codes at 1970-1974 pair with the five tax codes in the same order; only 1-4 are
		// accepted and are prefixed by two spaces for alignment.
		if (recBody.substring(1970, 1971).trim().equals("1") || recBody.substring(1970, 1971).trim().equals("2") ||
			recBody.substring(1970, 1971).trim().equals("3") || recBody.substring(1970, 1971).trim().equals("4"))
			RevisUno_R = "  "+recBody.substring(1970, 1971);

		if (recBody.substring(1971, 1972).trim().equals("1") || recBody.substring(1971, 1972).trim().equals("2") ||
			recBody.substring(1971, 1972).trim().equals("3") || recBody.substring(1971, 1972).trim().equals("4"))
			RevisDue_R = "  "+recBody.substring(1971, 1972);

		if (recBody.substring(1972, 1973).trim().equals("1") || recBody.substring(1972, 1973).trim().equals("2") ||
			recBody.substring(1972, 1973).trim().equals("3") || recBody.substring(1972, 1973).trim().equals("4"))
			RevisTre_R = "  "+recBody.substring(1972, 1973);

		if (recBody.substring(1973, 1974).trim().equals("1") || recBody.substring(1973, 1974).trim().equals("2") ||
			recBody.substring(1973, 1974).trim().equals("3") || recBody.substring(1973, 1974).trim().equals("4"))
			RevisQuattro_R = "  "+recBody.substring(1973, 1974);

		if (recBody.substring(1974, 1975).trim().equals("1") || recBody.substring(1974, 1975).trim().equals("2") ||
			recBody.substring(1974, 1975).trim().equals("3") || recBody.substring(1974, 1975).trim().equals("4"))
			RevisCinque_R = "  "+recBody.substring(1974, 1975);

		// The attestation line is only printed for models starting with "U6"; the five subject
		// lines are always present.
		if (recordR_Q.substring(27, 30).startsWith("U6"))
			v.addElement("Attestazione: " + attestazione);

		v.addElement("Soggetto: " + RevisUno_R + "     Codice fiscale: "+ RevisUno);
		v.addElement("Soggetto: " + RevisDue_R + "     Codice fiscale: "+ RevisDue);
		v.addElement("Soggetto: " + RevisTre_R + "     Codice fiscale: "+ RevisTre);
		v.addElement("Soggetto: " + RevisQuattro_R + "     Codice fiscale: "+ RevisQuattro);
		v.addElement("Soggetto: " + RevisCinque_R + "     Codice fiscale: "+ RevisCinque);

		return v;
	}


	/**
	 * Codici fiscali dell'incaricato della revisione e del presidente del collegio sindacale per il quadro 77
	 *
	 * @return Vector
	 */
	public Vector getCF_incaricato() {
		Vector v = new Vector();
		String RevisUno = "---";
		String RevisDue = "---";
		String RevisUno_R = "---";
		String recBody=recordR_Q;

		// Here the first printed code (revisione) is the second slot at 1906 and its role at 1971,
		// while the collegio president is the first slot at 1890.
		if (recBody.substring(1906, 1922).trim().equals("") || recBody.substring(1906, 1922).trim().equals("0000000000000000")||recBody.substring(1906, 1922).trim().equals("0") )
			{}
		else
			RevisUno = recBody.substring(1906, 1922);

		if (recBody.substring(1890, 1906).trim().equals("") || recBody.substring(1890, 1906).trim().equals("0000000000000000")||recBody.substring(1890, 1906).trim().equals("0") )
			{}
		else
			RevisDue = recBody.substring(1890, 1906);

		if (recBody.substring(1971, 1972).trim().equals("1") || recBody.substring(1971, 1972).trim().equals("2") ||
			recBody.substring(1971, 1972).trim().equals("3") || recBody.substring(1971, 1972).trim().equals("4"))
			RevisUno_R = recBody.substring(1971, 1972);

		// Only models starting with "77" produce lines; otherwise the Vector is empty.
		if (recordR_Q.substring(27, 30).startsWith("77"))
			{
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: " + RevisUno + "      Soggetto: " + RevisUno_R);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: " + RevisDue);
			}
		return v;
	}

	/**
	 * Ritorna il Codice Fiscale della Delega
	 *
	 * @return String
	 */
	private String getCFDelegato() {
		String cfDelegato = "";
		// Returned untrimmed, 16 chars; no placeholder is substituted when blank.
		cfDelegato = recordP.substring(145, 161);
		return cfDelegato;
	}

	/**
	 * Codice Fiscale del contribuente a cui e'stata fatta la notifica
	 * @return String
	 */
	private String getCFNotificazione() {
		String cfNotif = "---";
		// The notified taxpayer's code spans 16 chars at 1831; it is "---" when blank or all zeros
		// in either 16- or 11-digit form, and is returned untrimmed.
		if (recordR_Q.substring(1831, 1847).trim().equals("") || recordR_Q.substring(1831, 1847).trim().equals("0000000000000000") || recordR_Q.substring(1831, 1847).trim().equals("00000000000")) {
		} else {
			cfNotif = recordR_Q.substring(1831, 1847);
		}
		return cfNotif;
	}
	/**
	 * Codice fiscale del coniuge a cui e' stata fatta la notifica
	 *
	 * @return String
	 */
	private String getCFNotificazioneConiuge() {
		String cfNotifConiuge = "---";
		// The spouse's notified code spans 16 chars at 1847, with the same absence rules as the
		// taxpayer's.
		if (recordR_Q.substring(1847, 1863).trim().equals("") || recordR_Q.substring(1847, 1863).trim().equals("0000000000000000") || recordR_Q.substring(1847, 1863).trim().equals("00000000000")) {
		} else {
			cfNotifConiuge = recordR_Q.substring(1847, 1863);
		}
		return cfNotifConiuge;
	}
}

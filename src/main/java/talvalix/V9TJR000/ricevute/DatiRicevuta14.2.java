package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text lines of a receipt from two fixed-width records, recordP and recordR_Q. Every
 * offset below is a 0-based substring range (start inclusive, end exclusive). recordR_Q must be at
 * least 2338 characters long and recordP at least 161, or substring throws
 * StringIndexOutOfBoundsException.
 */
public class DatiRicevuta14 {
	protected boolean asterisco = false;
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";

	/**
	 * @return 5 X mille Coniuge: possibili valori:
	 */
	private String get5XMilleConiuge() {
		// Returned unchanged, with no leading space, when no beneficiary code matches outside
		// summary mode. The other results start with a space.
		String result_5xmille_coniuge = "non espressa";
		String ragione_sociale_vol = "";
		String codfisc_sociale_vol = "";
		// Line separator for multi-line texts: "<br>" for call type "I" (HTML output), a newline
		// otherwise.
		String sCapo = "\n";
		if (tipoChiamata.equals("I"))
			sCapo = "<br>";
		if (tipoChiamata.equals("P"))
			sCapo = "\n";
		// 1]Espressa
		// 2]Espressa con anomalia (ad es.: il dichiarante ha indicato un
		// bene-
		// ficiario non compreso nell'elenco reso
		// disponibile dall'Agenzia delle entrate)
		if (recordR_Q.substring(2302, 2303).equals("0")
				&& !recordR_Q.substring(2303, 2304).equals("0"))
			return " espressa con anomalia";
		else if (recordR_Q.substring(2302, 2303).equals("0")
				&& recordR_Q.substring(2303, 2304).equals("0")) {
			// The 11-character beneficiary tax code at 2290-2301 is kept only when it is not
			// blank, "0" or eleven zeros. Otherwise the empty default is printed.
			if ((!recordR_Q.substring(2290, 2301).equals("00000000000"))
					&& (!recordR_Q.substring(2290, 2301).trim().equals(""))
					&& (!recordR_Q.substring(2290, 2301).trim().equals("0")))
				codfisc_sociale_vol = recordR_Q.substring(2290, 2301);
			// Single-character category code at 2289. Codes other than 1-6 leave the name empty,
			// so the choice counts as not expressed.
			if (recordR_Q.substring(2289, 2290).equals("1"))
				ragione_sociale_vol = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ sCapo
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ sCapo
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ sCapo + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2289, 2290).equals("2"))
				ragione_sociale_vol = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2289, 2290).equals("3"))
				ragione_sociale_vol = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2289, 2290).equals("6"))
				ragione_sociale_vol = "Finanziamento delle attivita' di tutela, promozione e valorizzazione dei beni culturali "
						+ sCapo + "e paesaggistici";
			else if (recordR_Q.substring(2289, 2290).equals("4"))
				ragione_sociale_vol = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ sCapo + "del contribuente";
			else if (recordR_Q.substring(2289, 2290).equals("5"))
				ragione_sociale_vol = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ sCapo
						+ "fini sportivi dal CONI a norma di legge, che svolgono una "
						+ sCapo + "rilevante attivita' di interesse sociale";
		}
		// Summary mode: when recordP has "X10" or "Q20" at 60-63, or its 145-161 field starts with
		// "2000", or the call type is "E", only "espressa"/"non espressa" is shown and the
		// beneficiary details are hidden.
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale_vol.trim().equals("")))
				result_5xmille_coniuge = " espressa";
			else
				result_5xmille_coniuge = " non espressa";
		} else if (!(ragione_sociale_vol.trim().equals("")))
			result_5xmille_coniuge = sCapo
					+ ragione_sociale_vol
					+ sCapo
					+ " "
					+ sCapo
					+ "Codice fiscale del beneficiario: "
					+ codfisc_sociale_vol;
		return result_5xmille_coniuge;
	}

	/**
	 * @return 5 X mille Dichiarante: possibili valori:
	 */
	private String get5XMilleDichiarante() {
		// Returned unchanged, with no leading space, when no beneficiary code matches outside
		// summary mode.
		String result_5xmille_dich = "non espressa";
		String ragione_sociale_vol = "";
		// Stays "---" when the beneficiary tax code field is blank, "0" or all zeros, so the
		// detail line always shows a value.
		String codfisc_sociale_vol = "---";
		String sCapo = "\n";
		if (tipoChiamata.equals("I"))
			sCapo = "<br>";
		if (tipoChiamata.equals("P"))
			sCapo = "\n";
		// 1]Espressa
		// 2]Espressa con anomalia (ad es.: il dichiarante ha indicato un
		// bene-
		// ficiario non compreso nell'elenco reso
		// disponibile dall'Agenzia delle entrate)
		if (recordR_Q.substring(2120, 2121).equals("0")
				&& !recordR_Q.substring(2121, 2122).equals("0"))
			return " espressa con anomalia";
		else if (recordR_Q.substring(2120, 2121).equals("0")
				&& recordR_Q.substring(2121, 2122).equals("0")) {
			// Declarant counterpart of the spouse field: 11 characters at 2109-2120, with the same
			// blank/"0"/zero exclusions.
			if ((!recordR_Q.substring(2109, 2120).equals("00000000000"))
					&& (!recordR_Q.substring(2109, 2120).trim().equals(""))
					&& (!recordR_Q.substring(2109, 2120).trim().equals("0")))
				codfisc_sociale_vol = recordR_Q.substring(2109, 2120);
			// Category code at 2108, with the same mapping as the spouse code at 2289.
			if (recordR_Q.substring(2108, 2109).equals("1"))
				ragione_sociale_vol = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ sCapo
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ sCapo
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ sCapo + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2108, 2109).equals("2"))
				ragione_sociale_vol = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2108, 2109).equals("3"))
				ragione_sociale_vol = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2108, 2109).equals("6"))
				ragione_sociale_vol = "Finanziamento delle attivita' di tutela, promozione e valorizzazione dei beni culturali "
						+ sCapo + "e paesaggistici";
			else if (recordR_Q.substring(2108, 2109).equals("4"))
				ragione_sociale_vol = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ sCapo + "del contribuente";
			else if (recordR_Q.substring(2108, 2109).equals("5"))
				ragione_sociale_vol = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ sCapo
						+ "fini sportivi dal CONI a norma di legge, che svolgono una "
						+ sCapo + "rilevante attivita' di interesse sociale";
		}
		// Same summary-mode test as in the spouse method; keep the two in step.
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale_vol.trim().equals("")))
				result_5xmille_dich = " espressa";
			else
				result_5xmille_dich = " non espressa";
		} else if (!(ragione_sociale_vol.trim().equals("")))
			result_5xmille_dich = sCapo
					+ ragione_sociale_vol
					+ sCapo
					+ " "
					+ sCapo
					+ "Codice fiscale del beneficiario: "
					+ codfisc_sociale_vol;
		return result_5xmille_dich;
	}

	/**
	 * @return 8 X mille Coniuge: possibili valori:
	 */
	private String get8XMilleConiuge() {
		String result_8xmille_coniuge = "non espressa";
		String ragione_sociale = "";
		// A choice is read only when both flag characters are "0". Any other value leaves the name
		// empty, so the result is "non espressa".
		boolean isVuota = true;
		if (!(recordR_Q.substring(2324, 2325).equals("0"))
				|| !(recordR_Q.substring(2325, 2326).equals("0")))
			isVuota = false;
		if (isVuota) {
			// One position per recipient. The first position holding "1" wins, so the order of
			// these tests decides which recipient is shown if several are marked.
			if (recordR_Q.substring(2326, 2327).equals("1"))
				ragione_sociale = "Stato";
			else if (recordR_Q.substring(2327, 2328).equals("1"))
				ragione_sociale = "Chiesa cattolica";
			else if (recordR_Q.substring(2328, 2329).equals("1"))
				ragione_sociale = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if (recordR_Q.substring(2329, 2330).equals("1"))
				ragione_sociale = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(2330, 2331).equals("1"))
				ragione_sociale = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
			else if (recordR_Q.substring(2331, 2332).equals("1"))
				ragione_sociale = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(2332, 2333).equals("1"))
				ragione_sociale = "Unione Comunita' Ebraiche Italiane";
			else if (recordR_Q.substring(2333, 2334).equals("1"))
				ragione_sociale = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
			else if (recordR_Q.substring(2334, 2335).equals("1"))
				ragione_sociale = "Chiesa Apostolica in Italia";
			else if (recordR_Q.substring(2335, 2336).equals("1"))
				ragione_sociale = "Unione Cristiana Evangelica Battista d'Italia";
			else if (recordR_Q.substring(2336, 2337).equals("1"))
				ragione_sociale = "Unione Buddhista Italiana";
			else if (recordR_Q.substring(2337, 2338).equals("1"))
				ragione_sociale = "Unione Induista Italiana";
		}
		// Same summary-mode test as the 5 x mille methods, applied to the 8 x mille choice.
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			// In summary mode with no recipient found, the initial "non espressa" is returned.
			if (!(ragione_sociale.trim().equals(""))) {
				if (!(ragione_sociale.trim().equals("")))
					result_8xmille_coniuge = "espressa";
				else
					result_8xmille_coniuge = "non espressa";
			}
		} else if (!(ragione_sociale.trim().equals("")))
			result_8xmille_coniuge = ragione_sociale;
		return result_8xmille_coniuge;
	}

	/**
	 * @return 8 X mille Dichiarante: possibili valori:
	 */
	private String get8XMilleDichiarante() {
		String result_8xmille_dich = "non espressa";
		String ragione_sociale = "";
		boolean isVuota = true;
		// Declarant flags at 2309-2310, with the recipient positions following at 2311-2322.
		if (!(recordR_Q.substring(2309, 2310).equals("0"))
				|| !(recordR_Q.substring(2310, 2311).equals("0")))
			isVuota = false;
		if (isVuota) {
			if (recordR_Q.substring(2311, 2312).equals("1"))
				ragione_sociale = "Stato";
			else if (recordR_Q.substring(2312, 2313).equals("1"))
				ragione_sociale = "Chiesa cattolica";
			else if (recordR_Q.substring(2313, 2314).equals("1"))
				ragione_sociale = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if (recordR_Q.substring(2314, 2315).equals("1"))
				ragione_sociale = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(2315, 2316).equals("1"))
				ragione_sociale = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
			else if (recordR_Q.substring(2316, 2317).equals("1"))
				ragione_sociale = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(2317, 2318).equals("1"))
				ragione_sociale = "Unione Comunita' Ebraiche Italiane";
			else if (recordR_Q.substring(2318, 2319).equals("1"))
				ragione_sociale = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
			else if (recordR_Q.substring(2319, 2320).equals("1"))
				ragione_sociale = "Chiesa Apostolica in Italia";
			else if (recordR_Q.substring(2320, 2321).equals("1"))
				ragione_sociale = "Unione Cristiana Evangelica Battista d'Italia";
			else if (recordR_Q.substring(2321, 2322).equals("1"))
				ragione_sociale = "Unione Buddhista Italiana";
			else if (recordR_Q.substring(2322, 2323).equals("1"))
				ragione_sociale = "Unione Induista Italiana";
		}
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale.trim().equals(""))) {
				if (!(ragione_sociale.trim().equals("")))
					result_8xmille_dich = "espressa";
				else
					result_8xmille_dich = "non espressa";
			}
		} else if (!(ragione_sociale.trim().equals("")))
			result_8xmille_dich = ragione_sociale;
		return result_8xmille_dich;
	}

	/**
	 * The lines depend on the model code at 27-30. U50 gets only the large-taxpayer line. U61 gets
	 * only the ONLUS line. U60 gets all of them. Any other code gives an empty Vector.
	 */
	public Vector getAltriDati() {
		Vector result = new Vector();
		String grandicontr = "NO";
		String onlusTipo = "---";
		String onlusTipo_Mod = "---";
		String settoreattiv = "---";
		String quadro_NI = "NO";
		String data_cessaz = "---";
		if (recordR_Q.substring(2170, 2171).trim().equals("1"))
			grandicontr = "SI";
		// Type 3 is accepted here but not in onlusTipo_Mod, which only allows 1 or 2.
		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2")
				|| recordR_Q.substring(2166, 2167).trim().equals("3"))
			onlusTipo = recordR_Q.substring(2166, 2167);
		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2"))
			onlusTipo_Mod = recordR_Q.substring(2166, 2167);
		// The two-character sector code is kept untrimmed. Blank, "0" and "00" keep "---".
		if ((!(recordR_Q.substring(2167, 2169).trim().equals("")))
				&& (!(recordR_Q.substring(2167, 2169).trim().equals("00")))
				&& (!(recordR_Q.substring(2167, 2169).trim().equals("0"))))
			settoreattiv = recordR_Q.substring(2167, 2169);
		if (recordR_Q.substring(2169, 2170).trim().equals("1"))
			quadro_NI = "SI";
		// The yyMMdd field at 2160-2166 becomes dd/MM/20yy. For example, "230415" gives
		// "15/04/2023". Blank, "0" and "000000" keep "---".
		if ((!(recordR_Q.substring(2160, 2166).trim().equals("")))
				&& (!(recordR_Q.substring(2160, 2166).trim().equals("000000")))
				&& (!(recordR_Q.substring(2160, 2166).trim().equals("0"))))
			data_cessaz = recordR_Q.substring(2164, 2166) + "/"
					+ recordR_Q.substring(2162, 2164) + "/20"
					+ recordR_Q.substring(2160, 2162);
		if ((recordR_Q.substring(27, 30).equals("U50"))
				|| (recordR_Q.substring(27, 30).equals("U60")))
			result.addElement("Grandi contribuenti: " + grandicontr);
		if (recordR_Q.substring(27, 30).equals("U61"))
			result.addElement("ONLUS: " + onlusTipo + "   "
					+ "Settore di attivita': " + settoreattiv);
		if (recordR_Q.substring(27, 30).equals("U60")) {
			result.addElement("ONLUS - Tipo soggetto: " + onlusTipo_Mod + "   "
					+ "Settore di attivita': " + settoreattiv);
			result.addElement("Cessazione tassazione di gruppo:");
			result.addElement("  - Quadro NI: " + quadro_NI);
			result.addElement("  - Data     : " + data_cessaz);
		}
		return result;
	}

	/**
	 * @return Vector con la Denominazione dell'Amministrazione dello Stato di
	 *         appartenenza (in presenza di Co.co.pro. a carattere
	 *         scientifico/dottorato di ricerca)
	 */
	private Vector getAmministrazioneAppartenenza() {
		String codicefiscale = "---";
		String denominazione = "---";
		Vector vDenom = new Vector();
		// The tax code here is 11 characters at 392-403. Blank or "0" keeps "---".
		if (!(recordR_Q.substring(392, 403).trim().equals(""))
				&& !(recordR_Q.substring(392, 403).trim().equals("0")))
			codicefiscale = recordR_Q.substring(392, 403).trim();
		if (!(recordR_Q.substring(403, 463).trim().equals("")))
			denominazione = recordR_Q.substring(403, 463).trim();
		Vector results = new Vector();
		// Names longer than 39 characters go through aggiustaDenom with width 39. Only the first
		// two elements of its result are printed.
		if (denominazione.length() > 39)
			vDenom = aggiustaDenom(denominazione, 39);
		else
			vDenom.addElement(denominazione);
		results
				.addElement("Denominazione  : "
						+ vDenom.elementAt(0));
		// The 17 spaces align the continuation under the value after "Denominazione  : ".
		if (vDenom.size() > 1)
			results.addElement("                 "
					+ vDenom.elementAt(1));
		results.addElement("Codice fiscale : " + codicefiscale);
		return results;
	}

	/**
	 * @return Vector con la Denominazione dell'Amministrazione dello Stato che
	 *         ha firmato la dichiarazione
	 */
	private Vector getAmministrazioneDichiarante() {
		String codicefiscale = "---";
		String denominazione = "---";
		String codicemef = "---";
		String codiceinpdap = "---";
		// 16-character tax code at 38-54. Blank or "0" keeps "---".
		if (!(recordR_Q.substring(38, 54).trim().equals(""))
				&& !(recordR_Q.substring(38, 54).trim().equals("0")))
			codicefiscale = recordR_Q.substring(38, 54).trim();
		if (!(recordR_Q.substring(246, 306).trim().equals("")))
			denominazione = recordR_Q.substring(246, 306).trim();
		if (!(recordR_Q.substring(96, 103).trim().equals(""))
				&& !(recordR_Q.substring(96, 103).trim().equals("0")))
			codicemef = recordR_Q.substring(96, 103).trim();
		if (!(recordR_Q.substring(89, 96).trim().equals(""))
				&& !(recordR_Q.substring(89, 96).trim().equals("0")))
			codiceinpdap = recordR_Q.substring(89, 96).trim();
		Vector results = new Vector();
		Vector vDenom = new Vector();
		// Same 39-character split as the administration-of-membership block.
		if (denominazione.length() > 39)
			vDenom = aggiustaDenom(denominazione, 39);
		else
			vDenom.addElement(denominazione);
		results
				.addElement("Denominazione  : "
						+ vDenom.elementAt(0));
		if (vDenom.size() > 1)
			results.addElement("                 "
					+ vDenom.elementAt(1));
		results.addElement("Codice fiscale : " + codicefiscale);
		results.addElement("Codice INPDAP  : " + codiceinpdap);
		results.addElement("Codice MEF     : " + codicemef);
		return results;
	}

	/**
	 * @return Vector con il codice fiscale del centro di assistenza fiscale,
	 *         codice fiscale del responsabile oppure codice fiscale del
	 *         professionista
	 */
	private Vector getAssistenzaFiscale() {
		Vector results = new Vector();
		String codfiscaleCAF = "---";
		String codfiscaleRespProf = "---";
		String tipoAssistenza = "";
		// Assistance type codes 1-4 each select a block of lines. Any other value, including
		// blank, gives an empty Vector.
		tipoAssistenza = recordR_Q.substring(2249, 2250).trim();
		// 16-character code of the manager or professional. Blank, "0" and sixteen zeros keep
		// "---".
		if (!(recordR_Q.substring(2250, 2266).trim().equals(""))
				&& !(recordR_Q.substring(2250, 2266).trim().equals("0"))
				&& !(recordR_Q.substring(2250, 2266).trim()
						.equals("0000000000000000")))
			codfiscaleRespProf = recordR_Q.substring(2250, 2266).trim();
		// 11-character code of the CAF or association. Blank, "0" and eleven zeros keep "---".
		if (!(recordR_Q.substring(2266, 2277).trim().equals(""))
				&& !(recordR_Q.substring(2266, 2277).trim().equals("0"))
				&& !(recordR_Q.substring(2266, 2277).trim()
						.equals("00000000000")))
			codfiscaleCAF = recordR_Q.substring(2266, 2277).trim();
		// Types 1 and 3 print only the manager/professional code. Types 2 and 4 print both codes.
		if (tipoAssistenza.equals("1")) {
			results.addElement("Assistenza fiscale prestata dal sostituto ");
			results.addElement("Codice fiscale  : " + codfiscaleRespProf);
		} else if (tipoAssistenza.equals("2")) {
			results.addElement("Assistenza fiscale prestata da un CAF ");
			results.addElement("Codice fiscale del CAF : " + codfiscaleCAF);
			results.addElement("Codice fiscale del responsabile  : "
					+ codfiscaleRespProf);
		} else if (tipoAssistenza.equals("3")) {
			results.addElement("Assistenza fiscale prestata da un professionista ");
			results.addElement("Codice fiscale  : " + codfiscaleRespProf);
		} else if (tipoAssistenza.equals("4")) {
			results
					.addElement("Assistenza fiscale prestata da una Associazione professionale");
			results.addElement("Codice fiscale dell'Associazione : "
					+ codfiscaleCAF);
			results.addElement("Codice fiscale del responsabile  : "
					+ codfiscaleRespProf);
		}
		return results;
	}

	/**
	 * @return il valore del flag asterisco
	 */
	public boolean getAster() {
		return asterisco;
	}

	/**
	 * @return stringa con il cod. centro di servzio
	 */
	private String getCentroServizio() {
		String centro_serv = "";
		String result = "";
		// Returns an empty string, not "---", when the one-character code is blank or "0", so
		// callers can skip the line.
		if ((!(recordR_Q.substring(1884, 1885).trim().equals("")))
				&& (!(recordR_Q.substring(1884, 1885).trim().equals("0")))) {
			centro_serv = recordR_Q.substring(1884, 1885).trim();
			result = "Codice del centro di servizio: " + centro_serv;
		}
		return result;
	}

	/**
	 * @return Vector con i dati del certificatore e del soggetto che ha tenuto
	 *         le scritture contabili
	 */
	private Vector getCertifTribut() {
		String cf_certificatore = "---";
		String cf_pi_scritturecont = "---";
		// Both fields are 16 characters and keep "---" when blank or "0".
		if (!(recordR_Q.substring(337, 353).trim().equals(""))
				&& !(recordR_Q.substring(337, 353).trim().equals("0")))
			cf_pi_scritturecont = recordR_Q.substring(337, 353).trim();
		if (!(recordR_Q.substring(321, 337).trim().equals(""))
				&& !(recordR_Q.substring(321, 337).trim().equals("0")))
			cf_certificatore = recordR_Q.substring(321, 337).trim();
		Vector results = new Vector();
		results.addElement("Codice fiscale del professionista : "
				+ cf_certificatore);
		results
				.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		results
				.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		results.addElement("tenuto le scritture contabili : "
				+ cf_pi_scritturecont);
		return results;
	}

	/**
	 * @return stringa con il codice fiscale del soggetto che mantiene la
	 *         numerazione attribuita (Fusione o scissione)
	 */
	public String getCF_Fusione() {
		String codfisc = "---";
		// The value is returned untrimmed (11 characters). Blank, "0" and eleven zeros give "---".
		if ((!(recordR_Q.substring(1847, 1858).trim().equals("")))
				&& (!(recordR_Q.substring(1847, 1858).trim()
						.equals("00000000000")))
				&& (!(recordR_Q.substring(1847, 1858).trim().equals("0"))))
			codfisc = recordR_Q.substring(1847, 1858);
		return codfisc;
	}
}

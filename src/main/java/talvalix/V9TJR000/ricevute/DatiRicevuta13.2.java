package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds receipt text lines from two fixed-width records: recordR_Q supplies the field values, and
 * recordP plus tipoChiamata decide how some of them are shown. The offsets are 0-based and
 * end-exclusive, so recordR_Q must be at least 2336 characters long for every method to run
 * without a StringIndexOutOfBoundsException.
 */
public class DatiRicevuta13 {

	protected boolean asterisco = false;

	private String recordP = "";
	private String recordR_Q = "";

	private String tipoChiamata = "";

	public boolean getAster() {
		return asterisco;
	}

	private Vector getCertifTribut() {
		Vector datiCertifTribut = new Vector();

		String cp = "---";
		String cd = "---";

		// The field at 337-353 is read into cd and the one at 321-337 into cp. The labels below
		// come from those variables, not from the order of the offsets.
		if (!recordR_Q.substring(337, 353).trim().equals("")
				&& !recordR_Q.substring(337, 353).trim().equals("0"))
			cd = recordR_Q.substring(337, 353).trim();

		if (!recordR_Q.substring(321, 337).trim().equals("")
				&& !recordR_Q.substring(321, 337).trim().equals("0"))
			cp = recordR_Q.substring(321, 337).trim();

		datiCertifTribut
				.addElement("Codice fiscale del professionista : " + cp);
		datiCertifTribut
				.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		datiCertifTribut
				.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		datiCertifTribut
				.addElement("tenuto le scritture contabili : " + cd);

		return datiCertifTribut;
	}

	public Vector getCF_incaricati() {

		Vector datiCF_incaricati = new Vector();

		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String sogAttest1 = "---";
		String sogAttest2 = "---";
		String sogAttest3 = "---";
		String sogAttest4 = "---";
		String sogAttest5 = "---";

		String attestGC = "NO";

		if (recordR_Q.substring(2171, 2172).trim().equals("1"))
			attestGC = "SI";

		// Unlike most fields in this class, the tax codes here are kept untrimmed, so a shorter
		// code keeps its padding to the full 16 characters.
		if (!recordR_Q.substring(1890, 1906).trim().equals("")
				&& !recordR_Q.substring(1890, 1906).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1890, 1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890, 1906);

		if (!recordR_Q.substring(1906, 1922).trim().equals("")
				&& !recordR_Q.substring(1906, 1922).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1906, 1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906, 1922);

		if (!recordR_Q.substring(1922, 1938).trim().equals("")
				&& !recordR_Q.substring(1922, 1938).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1922, 1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922, 1938);

		if (!recordR_Q.substring(1938, 1954).trim().equals("")
				&& !recordR_Q.substring(1938, 1954).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1938, 1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938, 1954);

		if (!recordR_Q.substring(1954, 1970).trim().equals("")
				&& !recordR_Q.substring(1954, 1970).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1954, 1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954, 1970);

		// Only subject codes 1-4 are shown, and each gets two leading spaces. A blank or any other
		// value prints "---".
		if (recordR_Q.substring(1970, 1971).trim().equals("1")
				|| recordR_Q.substring(1970, 1971).trim().equals("2")
				|| recordR_Q.substring(1970, 1971).trim().equals("3")
				|| recordR_Q.substring(1970, 1971).trim().equals("4"))
			sogAttest1 = "  " + recordR_Q.substring(1970, 1971);

		if (recordR_Q.substring(1971, 1972).trim().equals("1")
				|| recordR_Q.substring(1971, 1972).trim().equals("2")
				|| recordR_Q.substring(1971, 1972).trim().equals("3")
				|| recordR_Q.substring(1971, 1972).trim().equals("4"))
			sogAttest2 = "  " + recordR_Q.substring(1971, 1972);

		if (recordR_Q.substring(1972, 1973).trim().equals("1")
				|| recordR_Q.substring(1972, 1973).trim().equals("2")
				|| recordR_Q.substring(1972, 1973).trim().equals("3")
				|| recordR_Q.substring(1972, 1973).trim().equals("4"))
			sogAttest3 = "  " + recordR_Q.substring(1972, 1973);

		if (recordR_Q.substring(1973, 1974).trim().equals("1")
				|| recordR_Q.substring(1973, 1974).trim().equals("2")
				|| recordR_Q.substring(1973, 1974).trim().equals("3")
				|| recordR_Q.substring(1973, 1974).trim().equals("4"))
			sogAttest4 = "  " + recordR_Q.substring(1973, 1974);

		if (recordR_Q.substring(1974, 1975).trim().equals("1")
				|| recordR_Q.substring(1974, 1975).trim().equals("2")
				|| recordR_Q.substring(1974, 1975).trim().equals("3")
				|| recordR_Q.substring(1974, 1975).trim().equals("4"))
			sogAttest5 = "  " + recordR_Q.substring(1974, 1975);

		// This is a prefix test: any code that starts with "U6", such as U60 or U61, adds the
		// attestation line before the five subject lines.
		if (recordR_Q.substring(27, 30).startsWith("U6"))
			datiCF_incaricati.addElement("Attestazione: " + attestGC);

		// The five subject lines are always added, even when every slot is empty, so the caller
		// always gets five of them.
		datiCF_incaricati.addElement("Soggetto: " + sogAttest1
				+ "     Codice fiscale: " + cf1);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest2
				+ "     Codice fiscale: " + cf2);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest3
				+ "     Codice fiscale: " + cf3);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest4
				+ "     Codice fiscale: " + cf4);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest5
				+ "     Codice fiscale: " + cf5);

		return datiCF_incaricati;
	}

	public String getCF_Fusione() {
		String cf = "---";

		// This field is 11 characters wide, so the all-zero sentinel has 11 zeros rather than the
		// 16 used for personal codes.
		if (!recordR_Q.substring(1847, 1858).trim().equals("")
				&& !recordR_Q.substring(1847, 1858).trim().equals("00000000000")
				&& !recordR_Q.substring(1847, 1858).trim().equals("0"))
			cf = recordR_Q.substring(1847, 1858);

		return cf;
	}

	/**
	 * Returns an empty string, not "---", when the one-character code is blank or "0". A caller
	 * can therefore leave the line out entirely.
	 */
	private String getCentroServizio() {

		String descr = "";

		// CENTRO DI SERVIZIO
		if (!recordR_Q.substring(1884, 1885).trim().equals("")
				&& !recordR_Q.substring(1884, 1885).trim().equals("0")) {

			String centroServ = recordR_Q.substring(1884, 1885).trim();
			descr = "Codice del centro di servizio: " + centroServ;

		}

		return descr;

	}

	// //////////////////////////////////////////////////
	// ///// ALTRI DATI :Codici attivita ONLUS //////////
	// //////////////////////////////////////////////////

	public Vector getAltriDati() {
		Vector altriDati = new Vector();

		String grandiCont = "NO";
		String onlus1 = "---";
		String settoreAtt1 = "---";
		String settoreAtt2 = "---";

		String cessGruppo = "NO";
		String dataGruppo = "---";

		if (recordR_Q.substring(2170, 2171).trim().equals("1"))
			grandiCont = "SI";

		// Codes 1-3 are accepted for the first ONLUS line, but only 1-2 for the U60 "Tipo
		// soggetto" line. Any other value shows "---".
		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2")
				|| recordR_Q.substring(2166, 2167).trim().equals("3"))
			onlus1 = recordR_Q.substring(2166, 2167);

		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2"))
			settoreAtt1 = recordR_Q.substring(2166, 2167);

		if (!recordR_Q.substring(2167, 2169).trim().equals("")
				&& !recordR_Q.substring(2167, 2169).trim().equals("00")
				&& !recordR_Q.substring(2167, 2169).trim().equals("0"))
			settoreAtt2 = recordR_Q.substring(2167, 2169);

		if (recordR_Q.substring(2169, 2170).trim().equals("1"))
			cessGruppo = "SI";

		// Six digits at 2160 read as YYMMDD and are shown as DD/MM/20YY, so "230415" becomes
		// "15/04/2023". The century is fixed to 20.
		if (!recordR_Q.substring(2160, 2166).trim().equals("")
				&& !recordR_Q.substring(2160, 2166).trim().equals("000000")
				&& !recordR_Q.substring(2160, 2166).trim().equals("0"))
			dataGruppo = recordR_Q.substring(2164, 2166) + "/"
					+ recordR_Q.substring(2162, 2164) + "/20"
					+ recordR_Q.substring(2160, 2162);

		// The form code at 27-30 decides which lines appear. U60 gets the big-taxpayer line plus
		// the ONLUS and group-taxation lines, and U61 gets only its ONLUS line.
		if (recordR_Q.substring(27, 30).equals("U50")
				|| recordR_Q.substring(27, 30).equals("U60"))
			altriDati.addElement("Grandi contribuenti: " + grandiCont);

		if (recordR_Q.substring(27, 30).equals("U61")) {
			altriDati.addElement("ONLUS: " + onlus1
					+ "   Settore di attivita': " + settoreAtt2);
		}

		if (recordR_Q.substring(27, 30).equals("U60")) {
			altriDati.addElement("ONLUS - Tipo soggetto: " + settoreAtt1
					+ "   Settore di attivita': " + settoreAtt2);
			altriDati.addElement("Cessazione tassazione di gruppo:");
			altriDati.addElement("  - Quadro NI: " + cessGruppo);
			altriDati.addElement("  - Data     : " + dataGruppo);
		}

		return altriDati;
	}

	// ///////////////////////////////////////////////////
	// /// 8 X MILLE DEL DICHIARANTE /////////////////////
	// ///////////////////////////////////////////////////

	private String get8XMilleDichiarante() {

		String TipoEnte = "";
		String getBenef = "non espressa";

		boolean behin = false;

		// The body flags count only when both positions 2309 and 2310 hold "0". If either one is
		// anything else, TipoEnte stays empty and the result is "non espressa".
		if (recordR_Q.substring(2309, 2310).equals("0")
				&& recordR_Q.substring(2310, 2311).equals("0"))
			behin = true;

		// The checks run in order and the first flag equal to "1" wins, so a record with several
		// flags set reports just the earliest one.
		if (behin && recordR_Q.substring(2311, 2312).equals("1"))
			TipoEnte = "Stato";
		else if (behin && recordR_Q.substring(2312, 2313).equals("1"))
			TipoEnte = "Chiesa cattolica";
		else if (behin && recordR_Q.substring(2313, 2314).equals("1"))
			TipoEnte = "Unione Chiese cristiane avventiste del 7mo giorno";
		else if (behin && recordR_Q.substring(2314, 2315).equals("1"))
			TipoEnte = "Assemblee di Dio in Italia";
		else if (behin && recordR_Q.substring(2315, 2316).equals("1"))
			TipoEnte = "Chiesa Valdese unione delle chiese metodiste e valdesi";
		else if (behin && recordR_Q.substring(2316, 2317).equals("1"))
			TipoEnte = "Chiesa Evangelica Luterana in Italia";
		else if (behin && recordR_Q.substring(2317, 2318).equals("1"))
			TipoEnte = "Unione Comunita' Ebraiche Italiane";
		else if (behin && recordR_Q.substring(2318, 2319).equals("1"))
			TipoEnte = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
		else if (behin && recordR_Q.substring(2319, 2320).equals("1"))
			TipoEnte = "Chiesa apostolica in Italia";
		else if (behin && recordR_Q.substring(2320, 2321).equals("1"))
			TipoEnte = "Unione Cristiana Evangelica Battista d'Italia";

		// In these cases only "espressa" or "non espressa" is returned and the chosen body is
		// never named. Every other caller gets the body's name, or the default "non espressa" when
		// no flag is set.
		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {

			if (!TipoEnte.trim().equals("")) {
				getBenef = "espressa";
			} else
				getBenef = "non espressa";

		} else if (!TipoEnte.trim().equals(""))
			getBenef = TipoEnte;

		return getBenef;
	}

	// /////////////////////////////////////////////////////
	// /// 8 X MILLE PER IL CONIUGE //////////////
	// ///////////////////////////////////////////////////

	private String get8XMilleConiuge() {

		String TipoEnte = "";
		String getBenef = "non espressa";

		boolean behin = false;

		// This follows the same rule as the declarant's choice, moved to offsets 2324-2336. Both
		// "0" checks at 2324 and 2325 must pass before any body flag is read.
		if (recordR_Q.substring(2324, 2325).equals("0")
				&& recordR_Q.substring(2325, 2326).equals("0"))
			behin = true;

		if (behin && recordR_Q.substring(2326, 2327).equals("1"))
			TipoEnte = "Stato";
		else if (behin && recordR_Q.substring(2327, 2328).equals("1"))
			TipoEnte = "Chiesa cattolica";
		else if (behin && recordR_Q.substring(2328, 2329).equals("1"))
			TipoEnte = "Unione Chiese cristiane avventiste del 7mo giorno";
		else if (behin && recordR_Q.substring(2329, 2330).equals("1"))
			TipoEnte = "Assemblee di Dio in Italia";
		else if (behin && recordR_Q.substring(2330, 2331).equals("1"))
			TipoEnte = "Chiesa Valdese unione delle chiese metodiste e valdesi";
		else if (behin && recordR_Q.substring(2331, 2332).equals("1"))
			TipoEnte = "Chiesa Evangelica Luterana in Italia";
		else if (behin && recordR_Q.substring(2332, 2333).equals("1"))
			TipoEnte = "Unione Comunita' Ebraiche Italiane";
		else if (behin && recordR_Q.substring(2333, 2334).equals("1"))
			TipoEnte = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
		else if (behin && recordR_Q.substring(2334, 2335).equals("1"))
			TipoEnte = "Chiesa apostolica in Italia";
		else if (behin && recordR_Q.substring(2335, 2336).equals("1"))
			TipoEnte = "Unione Cristiana Evangelica Battista d'Italia";

		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {

			if (!TipoEnte.trim().equals("")) {
				getBenef = "espressa";
			} else
				getBenef = "non espressa";

		} else if (!TipoEnte.trim().equals(""))
			getBenef = TipoEnte;

		return getBenef;
	}

	private String get5XMilleDichiarante() {

		String espReddito = "";
		String cfDestinaz = "";
		String getEsp = "non espressa";
		String breakLine = "\n";
		// "I" gives HTML line breaks, and every other call type keeps "\n". The "P" branch sets
		// the value the string already holds.
		if (tipoChiamata.equals("I"))
			breakLine = "<br>";
		if (tipoChiamata.equals("P"))
			breakLine = "\n";

		// The early return skips the output-mode check below. So for any caller, and in any mode,
		// a "0" at 2120 with a non-"0" at 2121 gives " espressa con anomalia".
		if (recordR_Q.substring(2120, 2121).equals("0")
				&& !recordR_Q.substring(2121, 2122).equals("0")) {
			getEsp = " espressa con anomalia";
			return getEsp;
		}
		// A choice code and beneficiary are read only when both check positions are "0". Any other
		// pair with a non-"0" at 2120 falls through with espReddito empty.
		if (recordR_Q.substring(2120, 2121).equals("0")
				&& recordR_Q.substring(2121, 2122).equals("0")) {
			// Position 2109 has no trim, so an 11-character all-zero field is caught here, while a
			// blank or space-padded field is caught by the trimmed checks.
			if (!recordR_Q.substring(2109, 2120).equals("00000000000")
					&& !recordR_Q.substring(2109, 2120).trim().equals("")
					&& !recordR_Q.substring(2109, 2120).trim().equals("0"))
				cfDestinaz = recordR_Q.substring(2109, 2120);
			else
				cfDestinaz = "---";
			if (recordR_Q.substring(2108, 2109).equals("1"))
				espReddito = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ breakLine
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ breakLine
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ breakLine + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2108, 2109).equals("2"))
				espReddito = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2108, 2109).equals("3"))
				espReddito = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2108, 2109).equals("4"))
				espReddito = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ breakLine + "del contribuente";
			else if (recordR_Q.substring(2108, 2109).equals("5"))
				espReddito = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ breakLine
						+ "fini sportivi dal CONI a norma di legge che svolgono una "
						+ breakLine + "rilevante attivita' di interesse sociale";
			else if (recordR_Q.substring(2108, 2109).equals("6"))
				espReddito = "Sostegno alle attivita' di tutela, promozione e valorizzazione dei "
						+ breakLine + "beni culturali e paesaggistici";
		}
		// These results begin with a space, unlike the 8 x mille ones. A caller that compares them
		// by value has to include that space.
		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {
			if (!espReddito.trim().equals("")) {
				getEsp = " espressa";
			} else
				getEsp = " non espressa";

		} else if (!espReddito.trim().equals(""))
			getEsp = breakLine + espReddito + breakLine + " " + breakLine
					+ "Codice fiscale del beneficiario: " + cfDestinaz;

		return getEsp;
	}

	private Vector getAssistenzaFiscale() {
		Vector assistenza = new Vector();

		// recordX is only another name for recordR_Q. It does not hold a different record.
		String recordX = recordR_Q;
		String tipoAssistente = recordX.substring(2249, 2250).trim();
		String cf1 = "---";
		String cfCaf = "---";

		if (!recordX.substring(2250, 2266).trim().equals("")
				&& !recordX.substring(2250, 2266).trim().equals("0")
				&& !recordX.substring(2250, 2266).trim().equals("0000000000000000"))
			cf1 = recordX.substring(2250, 2266).trim();

		if (!recordX.substring(2266, 2277).trim().equals("")
				&& !recordX.substring(2266, 2277).trim().equals("0")
				&& !recordX.substring(2266, 2277).trim().equals("00000000000"))
			cfCaf = recordX.substring(2266, 2277).trim();

		// Types 2 and 4 also print the 11-character organisation code next to the person's code. A
		// type outside 1-4 returns an empty Vector.
		if (tipoAssistente.equals("1")) {

			assistenza.addElement("Assistenza fiscale prestata dal sostituto ");
			assistenza.addElement("Codice fiscale  : " + cf1);

		} else if (tipoAssistente.equals("2")) {

			assistenza.addElement("Assistenza fiscale prestata da un CAF ");
			assistenza.addElement("Codice fiscale del CAF : " + cfCaf);
			assistenza.addElement("Codice fiscale del responsabile  : " + cf1);

		} else if (tipoAssistente.equals("3")) {

			assistenza.addElement("Assistenza fiscale prestata da un professionista ");
			assistenza.addElement("Codice fiscale  : " + cf1);

		} else if (tipoAssistente.equals("4")) {

			assistenza.addElement("Assistenza fiscale prestata da una Associazione professionale");
			assistenza.addElement("Codice fiscale dell'Associazione : "
					+ cfCaf);
			assistenza.addElement("Codice fiscale del responsabile  : " + cf1);
		}

		return assistenza;
	}

	private Vector getAmministrazioneDichiarante() {
		String cf = "---";
		String denom = "---";
		String cod_mef = "---";
		String cod_inpdap = "---";

		if (!recordR_Q.substring(38, 54).trim().equals("")
				&& !recordR_Q.substring(38, 54).trim().equals("0"))
			cf = recordR_Q.substring(38, 54).trim();

		// Denominations are checked only for blank, since a name can't be a zero sentinel, while
		// codes also reject "0".
		if (!recordR_Q.substring(246, 306).trim().equals(""))
			denom = recordR_Q.substring(246, 306).trim();

		if (!recordR_Q.substring(96, 103).trim().equals("")
				&& !recordR_Q.substring(96, 103).trim().equals("0"))
			cod_mef = recordR_Q.substring(96, 103).trim();

		if (!recordR_Q.substring(89, 96).trim().equals("")
				&& !recordR_Q.substring(89, 96).trim().equals("0"))
			cod_inpdap = recordR_Q.substring(89, 96).trim();

		Vector amministrDichiarante = new Vector();
		Vector denomVec = new Vector();

		// Names longer than 39 characters are split by aggiustaDenom. Only the first two pieces
		// are printed, and any further ones are dropped.
		if (denom.length() > 39)
			denomVec = aggiustaDenom(denom, 39);
		else
			denomVec.addElement(denom);

		amministrDichiarante.addElement("Denominazione  : " + denomVec.elementAt(0));

		if (denomVec.size() > 1)
			amministrDichiarante.addElement("                 " + denomVec.elementAt(1));

		amministrDichiarante.addElement("Codice fiscale : " + cf);
		amministrDichiarante.addElement("Codice INPDAP  : " + cod_inpdap);
		amministrDichiarante.addElement("Codice MEF     : " + cod_mef);

		return amministrDichiarante;
	}

	private Vector getAmministrazioneAppartenenza() {
		String cf = "---";
		String denom = "---";

		if (!recordR_Q.substring(392, 403).trim().equals("")
				&& !recordR_Q.substring(392, 403).trim().equals("0"))
			cf = recordR_Q.substring(392, 403).trim();

		if (!recordR_Q.substring(403, 463).trim().equals(""))
			denom = recordR_Q.substring(403, 463).trim();

		Vector amministrAppartenenza = new Vector();
		Vector denomVec = new Vector();

		// This uses the same two-line, 39-character layout as the declaring administration, so the
		// labels line up in the receipt.
		if (denom.length() > 39)
			denomVec = aggiustaDenom(denom, 39);
		else
			denomVec.addElement(denom);

		amministrAppartenenza.addElement("Denominazione  : " + denomVec.elementAt(0));

		if (denomVec.size() > 1)
			amministrAppartenenza.addElement("                 " + denomVec.elementAt(1));

		amministrAppartenenza.addElement("Codice fiscale : " + cf);

		return amministrAppartenenza;
	}

}

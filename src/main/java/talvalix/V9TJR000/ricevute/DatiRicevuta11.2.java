/*
 * Turns two fixed-width text records into receipt text, returning single strings or Vectors of
 * display lines. Every method slices recordR_Q or recordP at hard-coded offsets with substring. A
 * blank, "0" or zero-filled field is treated as absent and shown as "---" or "non espressa".
 * tipoChiamata picks the line separator and decides whether tax-allocation choices are summarised
 * or spelled out. The records must reach the highest offset read (2289 for recordR_Q), otherwise
 * substring throws StringIndexOutOfBoundsException; with the initial empty strings every
 * record-reading method throws.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta11 {
	
	/**
	 * Flag exposed through getAster; it starts false and no method shown here changes it.
	 */
	protected boolean asterisco = false;
	/**
	 * Read only at offsets 60-63 (a three-character code compared with X10 and Q20) and 145-161 (a
	 * sixteen-character field also returned whole by getCFDelegato).
	 */
	private String recordP = "";
	/**
	 * Main data record; offsets 27-30 hold the code that decides which blocks getAltriDati,
	 * getCF_incaricatiIRAP and getCF_incaricato emit.
	 */
	private String recordR_Q = "";
	/**
	 * "I" switches line breaks to HTML <br> in get5XMilleDichiarante, and "E" forces the short
	 * espressa/non espressa wording in the three choice methods.
	 */
	private String tipoChiamata = "";
	
	/**
	 * Reads a choice code at 2108 and a beneficiary tax code at 2109-2120, but only when both
	 * revocation flags at 2120 and 2121 are "0". The result is either a summary word or the full
	 * purpose text, depending on recordP and tipoChiamata.
	 */
	private String get5XMilleDichiarante() {
  		String valore = "non espressa";
  		String finalita = "";
  		String cfBeneficiario = "---";
  		// Any tipoChiamata other than "I" keeps the newline, because the "P" branch assigns the
  		// same value.
  		String a_capo = "\n";
  		if ( tipoChiamata.equals("I"))
  			a_capo = "<br>";
  		if ( tipoChiamata.equals("P"))
  			a_capo = "\n";
  		// Checked before the revocation flags, so this anomaly result bypasses both formatting
  		// modes below and is the only early return.
  		if ( recordR_Q.substring(1937,1938).equals("0") && !recordR_Q.substring(1938,1939).equals("0") )
  			return " espressa con anomalia";
  		// Controllo espressione/revoca scelta
   		if ( recordR_Q.substring(2120,2121).equals("0") && recordR_Q.substring(2121,2122).equals("0") ) {
  			// non ci sono revoche
   			if ( !recordR_Q.substring(2109,2120).equals("00000000000") && !recordR_Q.substring(2109,2120).trim().equals("") && !recordR_Q.substring(2109,2120).trim().equals("0") )
   				cfBeneficiario = recordR_Q.substring(2109,2120);
            // Codes 1 to 5 map to purpose texts, and the first and longer ones embed a_capo
            // breaks; any other character leaves finalita empty, which later yields "non
            // espressa".
            if ( recordR_Q.substring(2108,2109).equals("1") ) finalita = "Sostegno del volontariato e delle altre organizzazioni non lucrative " + a_capo + "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e " + a_capo + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, " + a_capo + "del D.Lgs. n. 460 del 1997";
  			else if ( recordR_Q.substring(2108,2109).equals("2") ) finalita = "Finanziamento della ricerca scientifica e della universita'";
  			else if ( recordR_Q.substring(2108,2109).equals("3") ) finalita = "Finanziamento della ricerca sanitaria";
  			else if ( recordR_Q.substring(2108,2109).equals("4") ) finalita = "Sostegno delle attivita' sociali svolte dal comune di residenza " + a_capo + "del contribuente";
  			else if ( recordR_Q.substring(2108,2109).equals("5") ) finalita = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai " + a_capo + "fini sportivi dal CONI a norma di legge che svolgono una " + a_capo + "rilevante attivita' di interesse sociale";
  		}
  		// Formulazione di testo finale
  		if ( recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
  			if ( !finalita.trim().equals("") )
        		valore = " espressa";
  			else
        		valore = " non espressa";
  		} else {
  			// Detail mode: with code 2, tipoChiamata "P" and beneficiary field "12345678901" the
  			// result is "\nFinanziamento della ricerca scientifica e della universita'\n \nCodice
  			// fiscale del beneficiario: 12345678901". A zero or blank tax code prints "---". With
  			// no choice, the initial "non espressa" is returned without the leading space.
  			if ( !finalita.trim().equals("") )
  				valore = a_capo + finalita + a_capo + " " + a_capo + "Codice fiscale del beneficiario: " + cfBeneficiario;
  		}
  		return valore;
	}

	/**
	 * Same scheme as get8XMilleDichiarante, but using flags 2280-2286 and the revocation flag at
	 * 2288. Flags are tested in order, so the first "1" wins if several are set. Unlike
	 * get5XMilleDichiarante, Q20 does not trigger summary mode here.
	 */
	private String get8XMilleConiuge() {
		String valore = "non espressa";
		String beneficiario = "";
		// Controllo espressione scelta
		if ( recordR_Q.substring(2288,2289).equals("0") ) {
			// non ci sono revoche
			if ( recordR_Q.substring(2280,2281).equals("1") ) beneficiario = "Stato";
			else if ( recordR_Q.substring(2281,2282).equals("1") ) beneficiario = "Chiesa cattolica";
			else if ( recordR_Q.substring(2282,2283).equals("1") ) beneficiario = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ( recordR_Q.substring(2283,2284).equals("1") ) beneficiario = "Assemblee di Dio in Italia";
			else if ( recordR_Q.substring(2284,2285).equals("1") ) beneficiario = "Unione delle Chiese Metodiste e Valdesi";
			else if ( recordR_Q.substring(2285,2286).equals("1") ) beneficiario = "Chiesa Evangelica Luterana in Italia";
			else if ( recordR_Q.substring(2286,2287).equals("1") ) beneficiario = "Unione Comunita' Ebraiche Italiane";
		}
		// Summary wording applies to X10, a "2000" prefix or call type E.
		if ( recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
			if ( !beneficiario.trim().equals("") )
				valore = "espressa";
			else
				valore = "non espressa";
		} else {
			// Otherwise the beneficiary name itself is returned, or "non espressa" when no flag
			// was set.
			if ( !beneficiario.trim().equals("") )
				valore = beneficiario;
		}
		return valore;
	}

	/**
	 * Scans the one-character flags at 2099-2105 and takes the first one equal to "1", but only if
	 * the revocation flag at 2107 is "0". Otherwise the result stays "non espressa".
	 */
	private String get8XMilleDichiarante() {
		String valore = "non espressa";
		String beneficiario = "";
		// Controllo espressione/revoca scelta
		if ( recordR_Q.substring(2107,2108).equals("0") ) {
			// non ci sono revoche
			if ( recordR_Q.substring(2099,2100).equals("1") ) beneficiario = "Stato";
			else if ( recordR_Q.substring(2100,2101).equals("1") ) beneficiario = "Chiesa cattolica";
			else if ( recordR_Q.substring(2101,2102).equals("1") ) beneficiario = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ( recordR_Q.substring(2102,2103).equals("1") ) beneficiario = "Assemblee di Dio in Italia";
			else if ( recordR_Q.substring(2103,2104).equals("1") ) beneficiario = "Unione delle Chiese Metodiste e Valdesi";
			else if ( recordR_Q.substring(2104,2105).equals("1") ) beneficiario = "Chiesa Evangelica Luterana in Italia";
			else if ( recordR_Q.substring(2105,2106).equals("1") ) beneficiario = "Unione Comunita' Ebraiche Italiane";
		}
		if ( recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
			if ( !beneficiario.trim().equals("") )
				valore = "espressa";
			else
				valore = "non espressa";
		} else {
			if ( !beneficiario.trim().equals("") )
				valore = beneficiario;
		}
		return valore;
	}

	/**
	 * Builds extra lines whose set depends on the code at 27-30: U50 gives one line, U61 one line,
	 * U60 five lines, and any other code an empty Vector.
	 */
	public Vector getAltriDati() {
		Vector altriDati = new Vector();
		String grandiContrib = "NO";
		String onlus = "---";
		String onlusType = "---";
		String code = "---";
		String qCessaz = "NO";
		String dataCessaz = "---";
  		if ( recordR_Q.substring(2170,2171).trim().equals("1") )
  			grandiContrib = "SI";
  		// The ONLUS value accepts 1 to 3 while the subject type below accepts only 1 or 2, so a
  		// "3" appears on the U61 line but prints "---" on the U60 line.
  		if ( recordR_Q.substring(2166,2167).trim().equals("1") || recordR_Q.substring(2166,2167).trim().equals("2") || recordR_Q.substring(2166,2167).trim().equals("3") )
  			onlus = recordR_Q.substring(2166,2167);
  		if ( recordR_Q.substring(2166,2167).trim().equals("1") || recordR_Q.substring(2166,2167).trim().equals("2") )
  			onlusType = recordR_Q.substring(2166,2167);
  		// Two-character sector code; an empty, "0" or "00" value becomes "---".
  		if ( !recordR_Q.substring(2167,2169).trim().equals("") && !recordR_Q.substring(2167,2169).trim().equals("00") && !recordR_Q.substring(2167,2169).trim().equals("0")  )
			code = recordR_Q.substring(2167,2169);
  		if ( recordR_Q.substring(2169,2170).trim().equals("1") )
  			qCessaz = "SI";
		// The six characters at 2160 are read as YYMMDD and reordered to DD/MM/20YY, so the
		// century is always printed as 20.
		if ( !recordR_Q.substring(2160,2166).trim().equals("") && !recordR_Q.substring(2160,2166).trim().equals("000000")  && !recordR_Q.substring(2160,2166).trim().equals("0") )
			dataCessaz = recordR_Q.substring(2164,2166) + "/" + recordR_Q.substring(2162,2164) + "/20" + recordR_Q.substring(2160,2162);
  		// U60 passes both this test and the block below, so it gets the large-taxpayer line first.
  		if ( recordR_Q.substring(27,30).equals("U50") || recordR_Q.substring(27,30).equals("U60") )
  			altriDati.addElement( "Grandi contribuenti: " + grandiContrib ) ;
  		if ( recordR_Q.substring(27,30).equals("U61") )
  			altriDati.addElement( "ONLUS: " + onlus + "   Settore di attivita': " + code ) ;
  		if ( recordR_Q.substring(27,30).equals("U60") ) {
  			altriDati.addElement( "ONLUS - Tipo soggetto: " + onlusType + "   Settore di attivita': " + code ) ;
  			altriDati.addElement( "Cessazione tassazione di gruppo:" ) ;
  			altriDati.addElement( "  - Quadro NI: " + qCessaz ) ;
  			altriDati.addElement( "  - Data     : " + dataCessaz ) ;
  		}
  		return altriDati;
	}

	/**
	 * Reads an eleven-character tax code at 392-403 and a sixty-character name at 403-463, both
	 * trimmed.
	 */
	private Vector getAmministrazioneAppartenenza() {
	    String cf = "---";
	    String den = "---";
  		if ( !recordR_Q.substring(392,403).trim().equals("") && !recordR_Q.substring(392,403).trim().equals("0") )
			cf = recordR_Q.substring(392,403).trim();
  		if ( !recordR_Q.substring(403,463).trim().equals("") )
			den = recordR_Q.substring(403,463).trim();
  		Vector vret = new Vector(), vret2 = new Vector();
  		// Names longer than 39 characters go through aggiustaDenom. Only its first two elements
  		// are printed; the second is indented by 17 spaces, the length of "Denominazione  : ", so
  		// it lines up under the first.
  		if ( den.length() > 39 )
  			vret2 = aggiustaDenom(den, 39);
  		else
  			vret2.addElement(den);
  		vret.addElement("Denominazione  : " + vret2.elementAt(0));
  		if ( vret2.size() > 1 )
  			vret.addElement("                 " + vret2.elementAt(1));
  		vret.addElement("Codice fiscale : " + cf);
  		return vret;
	}

	/**
	 * Same layout as getAmministrazioneAppartenenza, with the tax code at 38-54 (16 characters),
	 * the name at 246-306, the INPDAP code at 89-96 and the MEF code at 96-103. It always returns
	 * four or five lines.
	 */
	private Vector getAmministrazioneDichiarante() {
	    String cf = "---";
	    String den = "---";
	    String cMEF = "---";
	    String cINPDAP = "---";
  		if ( !recordR_Q.substring(38,54).trim().equals("") && !recordR_Q.substring(38,54).trim().equals("0") )
			cf = recordR_Q.substring(38,54).trim();
  		if ( !recordR_Q.substring(246,306).trim().equals("") )
			den = recordR_Q.substring(246,306).trim();
  		if ( !recordR_Q.substring(96,103).trim().equals("") && !recordR_Q.substring(96,103).trim().equals("0") )
			cMEF = recordR_Q.substring(96,103).trim();
  		if ( !recordR_Q.substring(89,96).trim().equals("") && !recordR_Q.substring(89,96).trim().equals("0") )
			cINPDAP = recordR_Q.substring(89,96).trim();
  		Vector vret = new Vector(), vret2 = new Vector();
  		if ( den.length() > 39 )
  			vret2 = aggiustaDenom(den, 39);
  		else
  			vret2.addElement(den);
  		vret.addElement("Denominazione  : " + vret2.elementAt(0));
  		if ( vret2.size() > 1 )
  			vret.addElement("                 " + vret2.elementAt(1));
  		vret.addElement("Codice fiscale : " + cf);
  		vret.addElement("Codice INPDAP  : " + cINPDAP);
  		vret.addElement("Codice MEF     : " + cMEF);
  		return vret;
	}

	/**
	 * The flag at 2249 selects one of four layouts; any other value, including blank, yields an
	 * empty Vector.
	 */
	private Vector getAssistenzaFiscale() {
		Vector vret = new Vector();
		String tip = recordR_Q.substring(2249, 2250).trim();
		String cf = "---";
		String cfCAF = "---";
 		// The same 2250-2266 field is printed as the person's own code for types 1 and 3 and as
 		// the responsible person's code for types 2 and 4.
 		if ( !recordR_Q.substring(2250, 2266).trim().equals("") && !recordR_Q.substring(2250, 2266).trim().equals("0") && !recordR_Q.substring(2250, 2266).trim().equals("0000000000000000") )
 			cf = recordR_Q.substring(2250, 2266).trim();
 		if ( !recordR_Q.substring(2266, 2277).trim().equals("") && !recordR_Q.substring(2266, 2277).trim().equals("0") && !recordR_Q.substring(2266, 2277).trim().equals("00000000000") )
 			cfCAF = recordR_Q.substring(2266, 2277).trim();
 		if ( tip.equals("1") ) {
 			vret.addElement("Assistenza fiscale prestata dal sostituto ");
 			vret.addElement("Codice fiscale  : " + cf);
 		} else if ( tip.equals("2") ) {
 			vret.addElement("Assistenza fiscale prestata da un CAF ");
 			vret.addElement("Codice fiscale del CAF : " + cfCAF);
 			vret.addElement("Codice fiscale del responsabile  : " + cf);
 		} else if ( tip.equals("3") ) {
 			vret.addElement("Assistenza fiscale prestata da un professionista ");
 			vret.addElement("Codice fiscale  : " + cf);
 		} else if ( tip.equals("4") ) {
 			vret.addElement("Assistenza fiscale prestata da una Associazione professionale");
 			vret.addElement("Codice fiscale dell'Associazione : " + cfCAF);
 			vret.addElement("Codice fiscale del responsabile  : " + cf);
 		}
  		return vret;
	}

	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Returns an empty string rather than "---" when the one-character field at 1884 is blank or
	 * "0".
	 */
	private String getCentroServizio() {
		String valore = "";
		String meseServ = "";
 		if ( !recordR_Q.substring(1884, 1885).trim().equals("") && !recordR_Q.substring(1884, 1885).trim().equals("0"))
 			meseServ = recordR_Q.substring(1884, 1885).trim();
 		if ( !meseServ.equals("") )
 			valore = "Codice del centro di servizio: " + meseServ;
  		return valore;
	}

	/**
	 * Always returns four lines; the label for the second code spans three of them.
	 */
	private Vector getCertifTribut() {
		String cf = "---";
		String cfSogg = "---";
 		if ( !recordR_Q.substring(337, 353).trim().equals("") && !recordR_Q.substring(337, 353).trim().equals("0") )
 			cfSogg = recordR_Q.substring(337, 353).trim();
 		if ( !recordR_Q.substring(321, 337).trim().equals("") && !recordR_Q.substring(321, 337).trim().equals("0") )
 			cf = recordR_Q.substring(321, 337).trim();
 		Vector vret = new Vector();
		vret.addElement("Codice fiscale del professionista : " + cf );
	    vret.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		vret.addElement("certificatore  che ha predisposto la dichiarazione  e ");
	    vret.addElement("tenuto le scritture contabili : " + cfSogg);
  		return vret;
	}

	/**
	 * Eleven-character field at 1847-1858, returned untrimmed when present.
	 */
	public String getCF_Fusione() {
		String valore = "---";
 		if ( !recordR_Q.substring(1847, 1858).trim().equals("") && !recordR_Q.substring(1847, 1858).trim().equals("00000000000") && !recordR_Q.substring(1847, 1858).trim().equals("0") )
 			valore = recordR_Q.substring(1847, 1858);
 		return valore;
	}

	/**
	 * Reads five consecutive sixteen-character codes at 1890-1970 and their one-character subject
	 * types at 1970-1974, pairing slot n with type n. Types 1 to 4 are kept, prefixed with two
	 * spaces; anything else prints "---". The five lines are always emitted, preceded by the
	 * attestation line only when the code at 27-30 starts with "U6".
	 */
	public Vector getCF_incaricatiIRAP() {
		Vector v = new Vector();
		String cf1 = "---", cf2 = "---", cf3 = "---", cf4 = "---", cf5 = "---";
		String sogg1 = "---", sogg2 = "---", sogg3 = "---", sogg4 = "---", sogg5 = "---";
		String attest = "NO";
		if ( recordR_Q.substring(2171,2172).trim().equals("1") )
			attest = "SI";
		if ( !recordR_Q.substring(1890, 1906).trim().equals("") && !recordR_Q.substring(1890, 1906).trim().equals("0000000000000000") && !recordR_Q.substring(1890, 1906).trim().equals("0"))
 			cf1 = recordR_Q.substring(1890, 1906);
		if ( !recordR_Q.substring(1906, 1922).trim().equals("") && !recordR_Q.substring(1906, 1922).trim().equals("0000000000000000") && !recordR_Q.substring(1906, 1922).trim().equals("0"))
 			cf2 = recordR_Q.substring(1906, 1922);
		if ( !recordR_Q.substring(1922, 1938).trim().equals("") && !recordR_Q.substring(1922, 1938).trim().equals("0000000000000000") && !recordR_Q.substring(1922, 1938).trim().equals("0"))
 			cf3 = recordR_Q.substring(1922, 1938);
		if ( !recordR_Q.substring(1938, 1954).trim().equals("") && !recordR_Q.substring(1938, 1954).trim().equals("0000000000000000") && !recordR_Q.substring(1938, 1954).trim().equals("0"))
 			cf4 = recordR_Q.substring(1938, 1954);
		if ( !recordR_Q.substring(1954, 1970).trim().equals("") && !recordR_Q.substring(1954, 1970).trim().equals("0000000000000000") && !recordR_Q.substring(1954, 1970).trim().equals("0"))
 			cf5 = recordR_Q.substring(1954, 1970);
 		if ( recordR_Q.substring(1970, 1971).trim().equals("1") || recordR_Q.substring(1970, 1971).trim().equals("2") || recordR_Q.substring(1970, 1971).trim().equals("3") || recordR_Q.substring(1970, 1971).trim().equals("4") )
 			sogg1 = "  " + recordR_Q.substring(1970, 1971);
 		if ( recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") || recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4") )
 			sogg2 = "  " + recordR_Q.substring(1971, 1972);
 		if ( recordR_Q.substring(1972, 1973).trim().equals("1") || recordR_Q.substring(1972, 1973).trim().equals("2") || recordR_Q.substring(1972, 1973).trim().equals("3") || recordR_Q.substring(1972, 1973).trim().equals("4") )
 			sogg3 = "  " + recordR_Q.substring(1972, 1973);
 		if ( recordR_Q.substring(1973, 1974).trim().equals("1") || recordR_Q.substring(1973, 1974).trim().equals("2") || recordR_Q.substring(1973, 1974).trim().equals("3") || recordR_Q.substring(1973, 1974).trim().equals("4") )
 			sogg4 = "  " + recordR_Q.substring(1973, 1974);
 		if ( recordR_Q.substring(1974, 1975).trim().equals("1") || recordR_Q.substring(1974, 1975).trim().equals("2") || recordR_Q.substring(1974, 1975).trim().equals("3") || recordR_Q.substring(1974, 1975).trim().equals("4") )
 			sogg5 = "  " + recordR_Q.substring(1974, 1975);
		if ( recordR_Q.substring(27, 30).startsWith("U6") )
	 		v.addElement("Attestazione: " + attest);
 		v.addElement("Soggetto: " + sogg1 + "     Codice fiscale: " + cf1);
 	    v.addElement("Soggetto: " + sogg2 + "     Codice fiscale: " + cf2);
 		v.addElement("Soggetto: " + sogg3 + "     Codice fiscale: " + cf3);
 		v.addElement("Soggetto: " + sogg4 + "     Codice fiscale: " + cf4);
 		v.addElement("Soggetto: " + sogg5 + "     Codice fiscale: " + cf5);
 		return v;
	}

	/**
	 * Reuses the first two IRAP slots with their roles reversed: slot two (1906) with its type at
	 * 1971 is the revision officer, and slot one (1890) is the board chairman. Lines are produced
	 * only when the code at 27-30 starts with "77"; otherwise the Vector is empty.
	 */
	public Vector getCF_incaricato() {
		Vector v = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String sogg = "---";
		if ( !recordR_Q.substring(1906, 1922).trim().equals("") && !recordR_Q.substring(1906, 1922).trim().equals("0000000000000000") && !recordR_Q.substring(1906, 1922).trim().equals("0"))
 			cf1 = recordR_Q.substring(1906, 1922);
		if ( !recordR_Q.substring(1890, 1906).trim().equals("") && !recordR_Q.substring(1890, 1906).trim().equals("0000000000000000") && !recordR_Q.substring(1890, 1906).trim().equals("0"))
 			cf2 = recordR_Q.substring(1890, 1906);
 		if ( recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") || recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4") )
 			sogg = recordR_Q.substring(1971, 1972);
		if ( recordR_Q.substring(27, 30).startsWith("77") )
		{
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: " + cf1 + "      Soggetto: " + sogg);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: " + cf2);
		}
	 	return v;
	}

	/**
	 * Returns the sixteen characters at 145-161 of recordP untrimmed, with no absence check.
	 */
	private String getCFDelegato() {
		String valore = "";
 		return recordP.substring(145, 161);
	}

	/**
	 * Sixteen-character field treated as absent when blank, all sixteen zeros, or eleven zeros
	 * followed by spaces.
	 */
	private String getCFNotificazione() {
		String valore = "---";
 		if ( !recordR_Q.substring(1831, 1847).trim().equals("") && !recordR_Q.substring(1831, 1847).trim().equals("0000000000000000") && !recordR_Q.substring(1831, 1847).trim().equals("00000000000") )
 			valore = recordR_Q.substring(1831, 1847);
 		return valore;
	}

	
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Classe contenente la POJO del record record_r/q per il recupero dei dati
 * della ricevuta da mostrare a video
 */
public class DatiRicevuta08 {
	protected boolean asterisco = false;
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";

	/**
	 * Derives the spouse's 8-per-mille choice from recordR_Q; the choice is only read when the
	 * flag at offset 364 is "0". The flags at 357..363 are tested in order, so the first one set
	 * to "1" wins even if several are set.
	 */
	private String get8XMilleConiuge() {
		String ret = "non espressa";
		String descrAppConiuge = "";

		if ((recordR_Q.substring(364,365)).equals("0")) {
			if	  ((recordR_Q.substring(357,358)).equals("1"))  
				descrAppConiuge = "Stato";
			else if ((recordR_Q.substring(358,359)).equals("1"))
				descrAppConiuge = "Chiesa cattolica";
			else if ((recordR_Q.substring(359,360)).equals("1"))
				descrAppConiuge = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ((recordR_Q.substring(360,361)).equals("1"))
				descrAppConiuge = "Assemblee di Dio in Italia";
			else if ((recordR_Q.substring(361,362)).equals("1"))
				descrAppConiuge = "Unione delle Chiese Metodiste e Valdesi";
			else if	 ((recordR_Q.substring(362,363)).equals("1"))
				descrAppConiuge = "Chiesa Evangelica Luterana in Italia";
			else if ((recordR_Q.substring(363,364)).equals("1"))
				descrAppConiuge = "Unione Comunita' Ebraiche Italiane";
		}

		// se il record P e' uguale a x10 settare ret a espressa o non espressa
		if	(recordP.substring(60,63).equals("X10") || 
             recordP.substring(145,161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E")) {
			// When recordP carries "X10", a value starting with "2000" at 145..161, or the call
			// type is "E", only whether a choice exists is shown ("espressa"/"non espressa"),
			// never the chosen recipient.
			if (descrAppConiuge.trim().equals(""))
				ret = "non espressa";
			else
				ret = "espressa";
		} else
			if (!descrAppConiuge.trim().equals(""))
				ret = descrAppConiuge;

		// Falls back to "non espressa" when no flag is "1" or the offset 364 flag is not "0".
		return ret;
	}

	/**
	 * Same logic as the spouse variant but for the declarant, using flags 1892..1898 guarded by
	 * offset 1900; any change here should be mirrored there.
	 */
	private String get8XMilleDichiarante() {
		String ret = "non espressa";
		String descrAppDichiarante = "";

		if ((recordR_Q.substring(1900,1901)).equals("0")) {
			if   ((recordR_Q.substring(1892,1893)).equals("1"))
				descrAppDichiarante = "Stato";
			else if ((recordR_Q.substring(1893,1894)).equals("1"))
				descrAppDichiarante = "Chiesa cattolica";
			else if ((recordR_Q.substring(1894,1895)).equals("1"))
				descrAppDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ((recordR_Q.substring(1895,1896)).equals("1"))
				descrAppDichiarante = "Assemblee di Dio in Italia";
			else if ((recordR_Q.substring(1896,1897)).equals("1"))
				descrAppDichiarante = "Unione delle Chiese Metodiste e Valdesi";
			else if	 ((recordR_Q.substring(1897,1898)).equals("1"))
				descrAppDichiarante = "Chiesa Evangelica Luterana in Italia";
			else if ((recordR_Q.substring(1898,1899)).equals("1"))
				descrAppDichiarante = "Unione Comunita' Ebraiche Italiane";
		}

		// se il record P e' uguale a x10 settare ret a espressa o non espressa
		if	(recordP.substring(60,63).equals("X10") || 
             recordP.substring(145,161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E")) {
			if (descrAppDichiarante.trim().equals(""))
				ret = "non espressa";
			else
				ret = "espressa";
		} else
			if (!descrAppDichiarante.trim().equals(""))
				ret = descrAppDichiarante;

		return ret;
	}

	/**
	 * Returns display lines: one or two denomination lines, then the fiscal code. "---" marks
	 * empty fields, and a fiscal code of "0" also counts as empty.
	 */
	private Vector getAmministrazioneAppartenenza() {
		String codfiscale = "---";
		String denoms = "---";
		if ((!(recordR_Q.substring(392,403)).trim().equals("")) &&
			(!(recordR_Q.substring(392,403)).trim().equals("0")))
			codfiscale = (recordR_Q.substring(392,403)).trim();
		if (!(recordR_Q.substring(403,463)).trim().equals(""))
			denoms = (recordR_Q.substring(403,463)).trim();

		// costruzione del vettore di righe da stampare
		Vector vOut = new Vector();
		Vector vDenom = new Vector();
		// Names over 39 characters are split by aggiustaDenom; at most the first two pieces are
		// printed, so any further text is dropped.
		if(denoms.length() > 39)
			vDenom = aggiustaDenom(denoms,39);
		else
			vDenom.addElement(denoms);

		vOut.addElement("Denominazione  : " + vDenom.elementAt(0));
		if(vDenom.size() > 1)
			vOut.addElement("                 " + vDenom.elementAt(1));

		vOut.addElement("Codice fiscale : " + codfiscale);

		return vOut;
	}

	/**
	 * Like getAmministrazioneAppartenenza but reads other offsets and adds INPDAP and MEF codes;
	 * each is "---" when blank or "0".
	 */
	private Vector getAmministrazioneDichiarante() {
		String codfiscale = "---";
		String denoms = "---";
		String codmef = "---";
		String codinpdap = "---";

		if ((!(recordR_Q.substring(38,54)).trim().equals("")) && 
			(!(recordR_Q.substring(38,54)).trim().equals("0")))
			codfiscale = (recordR_Q.substring(38,54)).trim();

		if (!(recordR_Q.substring(246,306)).trim().equals(""))
			denoms = (recordR_Q.substring(246,306)).trim();
		if ((!(recordR_Q.substring(96,103)).trim().equals("")) && 
			(!(recordR_Q.substring(96,103)).trim().equals("0")))
			codmef = (recordR_Q.substring(96,103)).trim();
		if ((!(recordR_Q.substring(89,96)).trim().equals("")) && 
			(!(recordR_Q.substring(89,96)).trim().equals("0")))
			codinpdap = (recordR_Q.substring(89,96)).trim();


		// costruzione del vettore di righe da stampare
		Vector vOut = new Vector();
		Vector vDenom = new Vector();
		if(denoms.length() > 39)
			vDenom = aggiustaDenom(denoms,39);
		else
			vDenom.addElement(denoms);

		vOut.addElement("Denominazione  : " + vDenom.elementAt(0));
		if(vDenom.size() > 1)
			vOut.addElement("                 " + vDenom.elementAt(1));

		vOut.addElement("Codice fiscale : " + codfiscale);
		vOut.addElement("Codice INPDAP  : " + codinpdap);
		vOut.addElement("Codice MEF     : " + codmef);

		return vOut;
	}

	/**
	 * The assistance type at offset 329 picks the block: 1 and 3 show only the person's code, 2
	 * and 4 also show the CAF/association code. Any other value yields an empty Vector.
	 */
	private Vector getAssistenzaFiscale() {
		Vector vOut = new Vector();
		String v = recordR_Q;
		String tipoAssistenza = v.substring(329,330).trim();
		String fisc = "---";
		String caf = "---";
		// Blank, a single "0" or an all-zero code is treated as missing. The length of the zero
		// string matches the field: 16 for a personal code, 11 for the CAF code.
		if ((!(v.substring(330,346)).trim().equals(""))			&&
			(!(v.substring(330,346)).trim().equals("0"))		&&
			(!(v.substring(330,346)).trim().equals("0000000000000000")))
			fisc = v.substring(330,346).trim();
		if ((!(v.substring(346,357)).trim().equals(""))			&&
			(!(v.substring(346,357)).trim().equals("0"))		&&
			(!(v.substring(346,357)).trim().equals("00000000000")))
			caf = v.substring(346,357).trim();

		if (tipoAssistenza.equals("1")) {
			vOut.addElement("Assistenza fiscale prestata dal sostituto ");
			vOut.addElement("Codice fiscale  : " + fisc);
		} else if (tipoAssistenza.equals("2")) {
			vOut.addElement("Assistenza fiscale prestata da un CAF ");
			vOut.addElement("Codice fiscale del CAF : " + caf);
			vOut.addElement("Codice fiscale del responsabile  : " + fisc);
		} else if (tipoAssistenza.equals("3")) {
			vOut.addElement("Assistenza fiscale prestata da un professionista ");
			vOut.addElement("Codice fiscale  : " + fisc);
		} else if (tipoAssistenza.equals("4")) {
			vOut.addElement("Assistenza fiscale prestata da una Associazione professionale");
			vOut.addElement("Codice fiscale dell'Associazione : " + caf);
			vOut.addElement("Codice fiscale del responsabile  : " + fisc);
		}
		return vOut;
	}

	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Returns an empty string, not "---", when the one-character field at 511 is blank or "0", so
	 * callers can omit the line.
	 */
	private String getCentroServizio() {
		String stringa = "";
		String codfiscale = "";

		if (!(recordR_Q.substring(511,512)).trim().equals("") &&
			!(recordR_Q.substring(511,512)).trim().equals("0")) {
			codfiscale = recordR_Q.substring(511,512).trim();
			stringa = "Codice del centro di servizio: " + codfiscale;
		}

		return stringa;
	}

	/**
	 * The professional's code is read from 321..337 and the other subject's from 337..353; the
	 * three lines of text form one sentence split for width.
	 */
	private Vector getCertifTribut() {
		String codfiscale_prof = "---";
		String codfiscale_soggetto = "---";

			if ((!(recordR_Q.substring(337,353)).trim().equals("")) && 
				(!(recordR_Q.substring(337,353)).trim().equals("0")))
				codfiscale_soggetto = (recordR_Q.substring(337,353)).trim();
			if ((!(recordR_Q.substring(321,337)).trim().equals("")) && 
				(!(recordR_Q.substring(321,337)).trim().equals("0")))
				codfiscale_prof = (recordR_Q.substring(321,337)).trim();

			// costruzione del vettore di righe da stampare
			Vector vOut = new Vector();
			vOut.addElement("Codice fiscale del professionista : " + codfiscale_prof);
			vOut.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
			vOut.addElement("certificatore  che ha predisposto la dichiarazione  e ");
			vOut.addElement("tenuto le scritture contabili : " + codfiscale_soggetto);

		return vOut;
	}

	public Vector getCF_incaricato() {
		Vector vOut = new Vector();
		String cf_incaricato = "---";
		String cf_presidente = "---";
		String flag_soggetto = "---";

		// Unlike the other fields, the untrimmed 16-character slice is kept, so trailing spaces
		// survive into the output.
		if ((!(recordR_Q.substring(231,247)).trim().equals("")) && 
			(!(recordR_Q.substring(231,247)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(231,247)).trim().equals("0")))
			cf_incaricato = recordR_Q.substring(231,247);
		if ((!(recordR_Q.substring(1869,1885)).trim().equals("")) && 
			(!(recordR_Q.substring(1869,1885)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1869,1885)).trim().equals("0")))
			cf_presidente = recordR_Q.substring(1869,1885);
		// Only subject flags 1, 2 and 3 are shown; anything else stays "---".
		if ((recordR_Q.substring(407,408)).trim().equals("1") || 
			(recordR_Q.substring(407,408)).trim().equals("2") ||
			(recordR_Q.substring(407,408)).trim().equals("3"))
			flag_soggetto = recordR_Q.substring(407,408);

		// Model codes starting "U6" or equal to "CNM" get the auditor/board-president wording; all
		// others get the accounting-control wording.
		if ((recordR_Q.substring(27,30)).startsWith("U6") || 
			(recordR_Q.substring(27,30)).substring(0,3).equals("CNM")) {
			vOut.addElement("Codice fiscale incaricato della relazione");
			vOut.addElement("di revisione: " + cf_incaricato + "    Soggetto: " + flag_soggetto);
			vOut.addElement("Codice fiscale presidente collegio ");
			vOut.addElement("sindacale: " + cf_presidente);
		} else {
			vOut.addElement("Codice fiscale dell'incaricato del controllo");
			vOut.addElement("contabile: " + cf_incaricato + "    Soggetto: " + flag_soggetto);
		}
		return vOut;
	}

	private String getCFDelegato() {
		String ret = "";

		// Read untrimmed, so the result is always 16 characters, padding included.
		ret = recordP.substring(145,161);

		return ret;
	}

	private String getCFNotificazione() {
		String ret = "---";

		// Only the 16- and 11-digit all-zero forms and blank are rejected here; a single "0" would
		// be returned as is.
		if ((!(recordR_Q.substring(1831,1847)).trim().equals("")) && 
			(!(recordR_Q.substring(1831,1847)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1831,1847)).trim().equals("00000000000")))
			ret = recordR_Q.substring(1831,1847);

		return ret;
	}

	private String getCFNotificazioneConiuge() {
		String ret = "---";

		if ((!(recordR_Q.substring(1847,1863)).trim().equals("")) && 
			(!(recordR_Q.substring(1847,1863)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1847,1863)).trim().equals("00000000000")))
			ret = recordR_Q.substring(1847,1863);

		return ret;
	}

	private String getCFUtente() {
		String ret = "";

		ret = recordP.substring(63,79);

		return ret;
	}

	private String getCod_Att() {
		return (recordR_Q.substring(1863,1869)).trim();
	}

	private String getContr_CF() {
		String ret = "";
		ret = (recordR_Q.substring(38,54)).trim();
		return ret;
	}

	private String getContr_Denom() {
		String ret = "";
		ret = recordR_Q.substring(77,137);
		return ret;
	}

	/**
	 * The checks run in sequence and each overrides the earlier ones, so the model code at 27..30
	 * picks the label; for example "U50" gives the company/association label. Labels carry "<br>"
	 * for HTML display.
	 */
	private String getContr_Dic() {
		String ret = "";
		String labelContribuente	= "Dati del contribuente";
		String labelSostituto 		= "Dati del sostituto";
		String labelDichiarante		= "Dati del dichiarante";
		String labelImposta			= "d'imposta";
		String labelSocieta			= "Dati della societ\u00e0";
		String labelAssociazione    = "o associazione";
		String labelSocieta2		= "Dati della societ\u00e0";
		String labelConsolidante	= "o ente consolidante";
		String labelSocietaEnte		= "Dati della societ\u00e0 o ente";

		ret = labelContribuente;

		if(recordR_Q.substring(27,30).equals("730"))
		   ret = labelDichiarante;

		if (recordR_Q.substring(27,30).equals("U50"))
		   ret = labelSocieta + "<br>" + labelAssociazione;

		if (recordR_Q.substring(27,30).startsWith("77"))
		   ret = labelSostituto + "<br>" + labelImposta;

		if (recordR_Q.substring(27,30).startsWith("U6"))
		   ret = labelSocietaEnte;

		if ((recordR_Q.substring(27,30).substring(0,3).equals("CCN")) || 
		    (recordR_Q.substring(27,30).substring(0,3).equals("CTR")))
		   ret = labelSocieta2 + "<br>" + labelConsolidante;

		return ret;
	}

	/**
	 * DEF03 and DEP03 models show an empty string instead of "---" when the VAT number is missing.
	 */
	private String getContr_Piva() {
		String ret = "---";
		if ((!(recordR_Q.substring(247,258)).trim().equals("")) && 
			(!(recordR_Q.substring(247,258)).trim().equals("0")) &&
			(!(recordR_Q.substring(247,258)).trim().equals("00000000000")))
			ret = recordR_Q.substring(247,258);

		if (ret.equals("---") && recordR_Q.substring(27,32).equals("DEF03"))
			ret = "";
		if (ret.equals("---") && recordR_Q.substring(27,32).equals("DEP03"))
			ret = "";
		return ret;
	}

	/**
	 * Dates are stored as YYYYMMDD and shown as DD/MM/YYYY; for example "20040315" becomes
	 * "15/03/2004".
	 */
	private String getDataProduzioneRicev() {
		String intro = "";
		String data = (recordP.substring(58,60)) + "/" + 
					  (recordP.substring(56,58)) + "/" + 
					  (recordP.substring(52,56));
		String versione = recordP.substring(460,462).trim();
		String ret = "";

		// When the flag at 1810 is "1" the recordP date is kept and the version always comes from
		// recordR_Q, even if that version is blank.
		if (recordR_Q.substring(1810,1811).equals("1")) {
			versione = (recordR_Q.substring(1811,1813)).trim();
			ret = intro + data + "  versione n. " + versione;
			
		} else {
			// A non-zero date in recordR_Q replaces the recordP date and clears the recordP
			// version, so only recordR_Q's version (if any) is shown.
			if ((!((recordR_Q.substring(1813,1821)).trim().equals(""))) &&
				(!((recordR_Q.substring(1813,1821)).trim().equals("00000000")))) { 
				data = recordR_Q.substring(1819,1821) + "/" + 
					   recordR_Q.substring(1817,1819) + "/" + recordR_Q.substring(1813,1817);
				versione = "";
				if (!((recordR_Q.substring(1811,1813)).trim().equals("")))
					versione = recordR_Q.substring(1811,1813).trim();
			}
			if (versione.equals("")) 
				ret = intro + data;
			else
				ret = intro + data + "  versione n. " + versione;
		}	
		return ret;
	}

	/**
	 * Marker wrapping depends on call type: "I" uses HTML strong tags, "P" uses none, and any
	 * other type keeps the "~2"/"~1" pair, presumably interpreted downstream.
	 */
	private Vector getDatiAdesione() {
		String marcatoP = "~2";
		String marcatoC = "~1";

		if (tipoChiamata.equals("I")) {
			marcatoP = "<strong>";
			marcatoC = "</strong>";
		}
		if (tipoChiamata.equals("P")) {
			marcatoP = "";
			marcatoC = "";
		}

		// A ticked box renders as "|X|" with the markers around X; an unticked one renders as
		// "|_|".
		String br = "|" + marcatoP + "X" + marcatoC + "|";
		String mx = "|_|";
		String spare = "";
		String spare2 = "";
		Vector vOut = new Vector();
		String marcato10 = mx;
		String marcato80 = mx;

		// Offsets 406..417 are one-character flags in the order the boxes are printed; only "1"
		// ticks a box.
		if ((recordR_Q.substring(406,407)).trim().equals("1"))
		   marcato10 = br;
		if ((recordR_Q.substring(407,408)).trim().equals("1"))
		   marcato80 = br;
		
		
		// The "I" variant uses less spacing, probably because the HTML markup is not counted in
		// layout; the other layout pads for fixed-width text.
		if (tipoChiamata.equals("I"))
			vOut.addElement("Categoria di redditi: Impresa " + marcato10 + "  Lavoro autonomo " + marcato80);
		else
			vOut.addElement("Categoria di redditi:   Impresa " + marcato10 + "   Lavoro autonomo " + marcato80);
		vOut.addElement("");

		// marcato10 and marcato80 are reused for every box, so each must be reset to mx before its
		// flag test or an earlier tick would carry over.
		marcato10 = mx;
		if ((recordR_Q.substring(408,409)).trim().equals("1"))
		   marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " A" + marcatoC + "      Ricavi o compensi 2001 dichiarati in misura");
		vOut.addElement("           adeguata o che non necessitano di adeguamento");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(409,410)).trim().equals("1"))
		   marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " B" + marcatoC + "      Adeguamento ai sensi dell'art.7 legge 289/02");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(410,411)).trim().equals("1"))
		   marcato10 = br;
		marcato80 = mx;
		if ((recordR_Q.substring(411,412)).trim().equals("1"))
		   marcato80 = br;
		vOut.addElement(marcato10 + marcatoP + " C/IVA" + marcatoC + "  Adeguamento ai sensi dell'art.8 legge 289/02");
		vOut.addElement(marcato80 + marcatoP + " C/IIDD" + marcatoC + " ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(412,413)).trim().equals("1"))
		   marcato10 = br;
		marcato80 = mx;
		if ((recordR_Q.substring(413,414)).trim().equals("1"))
		   marcato80 = br;
		vOut.addElement(marcato10 + marcatoP + " D/IVA" + marcatoC + "  Adeguamento ai sensi dell'art.9 legge 289/02");
		vOut.addElement(marcato80 + marcatoP + " D/IIDD" + marcatoC + " ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(414,415)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " E" + marcatoC + "      Adeguamento ai sensi dell'art.16 legge 289/02");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(415,416)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " F" + marcatoC + "      Adeguamento per altra definizione ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(416,417)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " G" + marcatoC + "      Adeguamento ai sensi degli art. 2, comma 52,");
		vOut.addElement("           legge 350/03 ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(417,418)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " H" + marcatoC + "      Adeguamento previo versamento");

		return vOut;
	}

}

/*
 * Reads fixed-position fields out of the two record strings by character offset and turns them
 * into Vectors of display lines, one Vector per receipt section. Every builder works alone: it
 * slices recordR_Q or recordP with substring, puts "---" in place of blank (and sometimes "0")
 * fields, and appends labelled strings in the order they are to be shown. The per-mille builders
 * take each choice text from the get…Dichiarante and get…Coniuge helpers and mark headings with
 * "~2"/"~1" or with HTML strong tags, according to tipoChiamata. Both records must be set before
 * any builder runs, because every substring call throws StringIndexOutOfBoundsException when the
 * record is shorter than the offsets it reads.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

// Builds the printable text lines for the receipt sections: the AS quadro, the CT and representative
// blocks, the riscontro values, the 8, 5 and 2 per-mille choices, and the service-location block.
public class DatiRicevuta16 {
	/**
	 * Record read only by the riscontro builders, at offsets 573 to 653, so it must be at least
	 * 653 characters long before they are called.
	 */
	private String recordP = "";
	/**
	 * Record read by most builders; the highest offset read is 2182, in
	 * getRicezioneAvvisoTelematicoCom, so it must be at least that long for every getter to work.
	 */
	private String recordR_Q = "";
	/**
	 * The value "I" switches the per-mille builders that check it to HTML markup; any other value,
	 * including the initial "", keeps the "~2"/"~1" markers and "\n" line starts.
	 */
	private String tipoChiamata = "";

	/**
	 * Scans two consecutive 40-character slots of recordR_Q, 1158–1198 and 1198–1238. Within a
	 * slot, char 0 is the code, 1–9 the date, 9–15 the number, 15–21 and 21–27 the article and its
	 * suffix, 27–33 and 33–39 the comma and its suffix, and 39 the letter. A slot whose first
	 * character is blank or "0" prints nothing.
	 */
	private Vector getQuadroAS_sezione1() {
		String interrogObblig = "";
		String tipoContratto = "";
		int numRegistrazione = 0;
		int annoImposta = 0;
		String tipoOperazioneJr = "";
		String descOperazione = "";
		String descTipoAnnotazione = "";
		String descTipoOperazioneJr = "";
		int estremeRegistrazione = 0;
		String valoreEstremeRegistrazione = "---";
		String colonna2 = "";
		// Start offset of the current slot; it moves forward by 40 at the end of every pass,
		// whether or not the slot was printed.
		int prg = 1158;
		String substringDPP = recordR_Q.substring(prg, prg + 40);
		Vector vd = new Vector();
		for (int im = 0; im < 2; im++) {
			// The first slot was already read before the loop, so only the second pass reads again
			// at the moved offset.
			if (im > 0)
				substringDPP = recordR_Q.substring(prg, prg + 40);

			if (!substringDPP.substring(0, 1).trim().equals("") && !substringDPP.substring(0, 1).trim().equals("0")) {

				// A blank separator line goes before the second block only; it is added even when
				// the first slot was skipped.
				if (im > 0)
					vd.addElement(" ");

				String codOperazione = substringDPP.substring(0, 1).trim();

				String dataRegistrazione = substringDPP.substring(1, 3) + "/" + substringDPP.substring(3, 5) + "/" + substringDPP.substring(5, 9);
				// new Integer throws NumberFormatException on blank or non-numeric text, so a slot
				// with a code must also carry numeric number, article and comma fields; leading
				// zeros drop out, so "000012" prints as 12.
				numRegistrazione = new Integer(substringDPP.substring(9, 15).trim()).intValue();

				int articolo = new Integer(substringDPP.substring(15, 21).trim()).intValue();
				String colonna1;
				// With article "000012" and suffix "    3 ", colonna1 becomes "12-3"; a blank or
				// "0" suffix gives just "12".
				if ((substringDPP.substring(21, 27).trim().equals(""))||(substringDPP.substring(21, 27).trim().equals("0")))
					colonna1 = new StringBuffer().append("").append(articolo).toString();
				else {
					String articoloTer = substringDPP.substring(21, 27).trim();
					colonna1 = new StringBuffer().append(articolo).append("-").append(articoloTer).toString();
				}
				int comma = new Integer(substringDPP.substring(27, 33).trim()).intValue();
				String colonna2A;
				// Same rule as the article: comma "000004" with suffix "0" gives "4", with suffix
				// "2" gives "4-2".
				if ((substringDPP.substring(33, 39).trim().equals(""))||(substringDPP.substring(33, 39).trim().equals("0")))
					colonna2A = new StringBuffer().append("").append(comma).toString();
				else {
					String commaTer = substringDPP.substring(33, 39).trim();
					colonna2A = new StringBuffer().append(comma).append("-").append(commaTer).toString();
				}
				if (!substringDPP.substring(39, 40).trim().equals(""))
					valoreEstremeRegistrazione = substringDPP.substring(39, 40).trim();

				// Each printed slot gives three lines: the header "AS1" or "AS2" (from the loop
				// index, not from the slot content), the type and date line, and the number,
				// article, comma and letter line.
				vd.addElement(new StringBuffer("AS").append(im + 1).toString());
				vd.addElement(new StringBuffer("Tipologia: ").append(codOperazione).append("   Data: ").append(dataRegistrazione).toString());
				vd.addElement(new StringBuffer("Num. ").append(numRegistrazione).append("  Art. ").append(colonna1).append("  Comma ").append(colonna2A).append("  Lett. ").append(valoreEstremeRegistrazione).toString());
			}
			prg = prg + 40;
		}
		return vd;
	}

	/**
	 * Adds up to three independent blocks, each a single Vector element with embedded "\n" breaks.
	 * A "1" at offset 297 adds the Fisconline text, a non-blank 298–301 adds the Entratel block
	 * with its office code, and a non-blank 301–317 adds the intermediary block. Any combination
	 * can appear, and the result is empty when none applies.
	 */
	private Vector getQuadroCT() {

		Vector vd = new Vector();
		String s = "";
		if (recordR_Q.substring(297, 298).equals("1")) {
			s = new StringBuffer(s).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			s = new StringBuffer(s).append("\ndi taluni redditi assimilati  a  quello  di lavoro dipendente siano  resi disponibili").toString();
			vd.addElement(new StringBuffer(s).append("\ntramite il servizio Fisconline. ").toString());
			}

		String cod_sede_ent = "---";

		// The block below is added only when this field is non-blank, so the "---" default never
		// reaches the output.
		if (!recordR_Q.substring(298, 301).trim().equals(""))
			cod_sede_ent = recordR_Q.substring(298, 301).trim();
		if (!recordR_Q.substring(298, 301).trim().equals("")) {
			String t = "";
			t = new StringBuffer(t).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			t = new StringBuffer(t).append("\ndi taluni redditi assimilati a  quello  di lavoro dipendente siano  resi  disponibili").toString();
			t = new StringBuffer(t).append("\ntramite il servizio Entratel presso la sede di seguito indicata.").toString();
			vd.addElement(new StringBuffer(t).append("\n\nCodice sede Entratel: ").append(cod_sede_ent).toString());
		}

		String codiceFiscaleInt = "---";

		if (!recordR_Q.substring(317, 320).trim().equals(""))
			codiceFiscaleInt = recordR_Q.substring(317, 320).trim();
		if (!recordR_Q.substring(301, 317).trim().equals(""))
			codiceFiscaleInt = recordR_Q.substring(301, 317).trim();
		if (!recordR_Q.substring(301, 317).trim().equals("")) {
			String t = "";
			t = new StringBuffer(t).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			t = new StringBuffer(t).append("\ndi taluni redditi assimilati  a quello  di lavoro dipendente siano  resi  disponibili").toString();
			t = new StringBuffer(t).append("\npresso l'indirizzo telematico dell'intermediario incaricato di seguito indicato.").toString();
			// The raw, untrimmed substrings are printed, so padding in the 16-character code and
			// in the 3-character office code shows up in the line.
			t = new StringBuffer(t).append("\n\nCodice fiscale      : ").append(recordR_Q.substring(301, 317)).toString();
			vd.addElement(new StringBuffer(t).append("\nCodice sede Entratel: ").append(recordR_Q.substring(317, 320)).toString());
		}


		return vd;

	}

	/**
	 * Representative block built from the code at 230–246 and the name at 306–366. When both are
	 * blank, the label is "Cognome e nome" and both values stay "---". A trimmed code of exactly
	 * 16 characters treats the name as two 24-plus-36 character parts. Any other non-blank length
	 * prints the trimmed name under "Denominazione". Output is the name line followed by the code
	 * line.
	 */
	private Vector getRappr() {
		Vector vp = new Vector();
		String s = recordR_Q;
		String cf = s.substring(230, 246).trim();
		String nome = s.substring(306, 366);
		String insCognVero = "";
		String ncfVero = "---";
		String nomeVero = "---";
		if (cf.trim().equals("") && (nome.trim().equals(""))) {
			insCognVero = "Cognome e nome  : ";
		} else {
			if (!cf.trim().equals(""))
				ncfVero=cf;
			if (!nome.trim().equals(""))
				nomeVero=nome;
			// The 60-character name is kept untrimmed so substring(0, 24) cannot fail; for example
			// "ROSSI" padded to 24 followed by "MARIO" becomes "ROSSI MARIO".
			if ((cf.trim().length() == 16)) {
				if (!nome.trim().equals(""))
					nomeVero = new StringBuffer(String.valueOf(nome.substring(0, 24).trim())).append(" ").append(nome.substring(24).trim()).toString();
				insCognVero = "Cognome e nome  : ";
			}
			if ((cf.trim().length() != 16)) {
				insCognVero = "Denominazione   : ";
				if (!nome.trim().equals(""))
					nomeVero = nome.trim();
			}
		}
		// Whatever controllaStringa returns is what gets printed, including when it is applied to
		// the "---" default.
		nomeVero = controllaStringa(nomeVero);

		String data_carica= s.substring(366, 368);

		vp.addElement(new StringBuffer(insCognVero).append(nomeVero).toString());
		vp.addElement(new StringBuffer("Codice fiscale  : ").append(ncfVero).toString());

		return vp;

	}

	/**
	 * Same labelling rules as getRappr, applied to the code at 137–153 and the name at 153–213,
	 * but codes "0" and sixteen zeros also keep "---". The code line comes first, then the name. A
	 * name longer than 39 characters is split by aggiustaDenom and only its first two pieces are
	 * shown.
	 */
	private Vector getRappresentanteSostituto() {
		Vector vp = new Vector();
		String s = recordR_Q;
		String cf = s.substring(137, 153).trim();
		String nome = s.substring(153, 213);
		String insCognVero = "";
		String ncfVero = "---";
		String nomeVero = "---";
		if (nome.trim().equals("") && ((cf.trim().equals("")))) {
			insCognVero = "Cognome e nome  : ";
		} else {
			if ((!cf.trim().equals("")) && (!cf.trim().equals("0")) && (!cf.trim().equals("0000000000000000")))
				ncfVero=cf;
			if (!nome.trim().equals(""))
				nomeVero=nome;
			// The label still follows the raw length, so a sixteen-zero code shows "---" under the
			// "Cognome e nome" label.
			if ((cf.trim().length() == 16)) {
				if (!nome.trim().equals(""))
					nomeVero = new StringBuffer(String.valueOf(nome.substring(0, 24).trim())).append(" ").append(nome.substring(24).trim()).toString();
				insCognVero = "Cognome e nome  : ";
			}
			if ((cf.trim().length() != 16)) {
				insCognVero = "Denominazione   : ";
				if (!nome.trim().equals(""))
					nomeVero = nome.trim();
			}
		}

		nomeVero = controllaStringa(nomeVero);

		Vector vdenominazione= new Vector();
		if ((nomeVero.length() > 39))
			  vdenominazione = aggiustaDenom(nomeVero, 39);
		else {
		 	vdenominazione.addElement(nomeVero);
		 	}

		vp.addElement(new StringBuffer("Codice fiscale  : ").append(ncfVero).toString());
		// elementAt(0) assumes aggiustaDenom returns at least one element; a third or later piece
		// is never printed.
		vp.addElement(new StringBuffer(insCognVero).append(vdenominazione.elementAt(0)).toString());
		if (vdenominazione.size() > 1)
			vp.addElement(new StringBuffer("  ").append(vdenominazione.elementAt(1)).toString());

		return vp;

	}

	/**
	 * Returns the single flag character at offset 282, trimmed, so a blank flag gives "" rather
	 * than a space.
	 */
	public String getRicezioneAvvisoTelematico() {
		String s = "";
		return recordR_Q.substring(282, 283).trim();
	}

	/**
	 * Same one-character read as the method above, at offset 2181.
	 */
	public String getRicezioneAvvisoTelematicoCom() {
		String s = "";
		return recordR_Q.substring(2181, 2182).trim();
	}

	/**
	 * Same one-character read, at offset 2177.
	 */
	public String getRicezioneAvvisoTelematicoStudi() {
		String s = "";
		return recordR_Q.substring(2177, 2178).trim();
	}

	/**
	 * Returns exactly two trimmed 20-character fields of recordP, 573–593 then 593–613; callers
	 * must read them by position, 0 and 1.
	 */
	private Vector getRiscontroDich() {
		String riscontroDichiarante = recordP.substring(573, 593).trim();
		String riscontroIdPrenotazione = recordP.substring(593, 613).trim();
		Vector vrisc = new Vector();
		vrisc.addElement(riscontroDichiarante);
		vrisc.addElement(riscontroIdPrenotazione);
		return vrisc;
	}



	/**
	 * Same two-element layout as getRiscontroDich, taken from the next 40 characters, 613–653.
	 */
	private Vector getRiscontroRic() {
		String riscontroDichiarante = recordP.substring(613, 633).trim();
		String riscontroIdPrenotazione = recordP.substring(633, 653).trim();
		Vector vrisc = new Vector();
		vrisc.addElement(riscontroDichiarante);
		vrisc.addElement(riscontroIdPrenotazione);
		return vrisc;
	}

	/**
	 * Chooses its layout from chars 27–30 of recordR_Q. "730" gives the 8, 5 and 2 per-mille
	 * sections with a labelled declarant line, plus a spouse line in each section when char 247 is
	 * "1". "UNI" gives the same three sections with unlabelled declarant lines only. Any other
	 * value returns an empty Vector. Every element begins with inicap, so in HTML mode the lines
	 * are separated by "<br>".
	 */
	private Vector getScelta_DaUfficio() {
		String ini = "~2", fin = "~1", inicap = "\n";
		if (tipoChiamata.equals("I")) {
			ini = "<strong>";
			fin = "</strong>";
			inicap = "<br>";
		}
		String dich_simple="    DICHIARANTE: ";
		String coniuge_simple="    CONIUGE    : ";
		// Each heading is three separately wrapped fragments, e.g. in HTML "<strong>SCELTA PER LA
		// DESTINAZIONE </strong><strong>DELL'OTTO PER MILLE </strong><strong>DELL'IRPEF</strong>".
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
	  String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		Vector sc = new Vector();
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
	  String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL DUE PER MILLE ").append(fin).toString();
	  String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String indicaz_irpef = "";
		String dich = "";
		if (recordR_Q.substring(27, 30).equals("730")) {
			dich = get8XMilleDichiarante();

			sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			// Char 247 is checked again in each of the three sections, so the spouse lines appear
			// in all of them or in none.
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get8XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
			sc.addElement(new StringBuffer(inicap).append(" ").toString());

			dich = get5XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get5XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
			sc.addElement(new StringBuffer(inicap).append(" ").toString());

			dich = get2XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get2XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
	  }

		// Both branches test the same three characters, so at most one of them runs.
		if (recordR_Q.substring(27, 30).equals("UNI")) {
			dich = get8XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
			sc.addElement(new StringBuffer(inicap).append(" ").toString());
			dich = get5XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
			dich = get2XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
	  }

		return sc;
	}




	/**
	 * Always prints all three per-mille sections with the declarant text only, whatever the record
	 * type. It then ends with two lines suggesting that this section be kept back when the receipt
	 * is shown to others. Markup follows tipoChiamata, as in getScelta_DaUfficio.
	 */
	private Vector getSceltaInternet() {
		String ini = "~2", fin = "~1", inicap = "\n";
		String vuoto = "";
		if (tipoChiamata.equals("I")) {
			ini = "<strong>";
			fin = "</strong>";
			inicap = "<br>";
		}
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
		String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  String dichiarante =  get8XMilleDichiarante();
		Vector sc = new Vector();

		sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
		String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  dichiarante = get5XMilleDichiarante();

		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL DUE PER MILLE ").append(fin).toString();
		String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		dichiarante = get2XMilleDichiarante();

		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append("Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ").toString());
		sc.addElement(new StringBuffer(inicap).append("ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.").toString());
		return sc;
	}




	/**
	 * Fixed to HTML markup whatever tipoChiamata holds, and limited to the 8 and 5 per-mille
	 * sections, with no closing note.
	 */
	private Vector getSceltaInternet_daSCE() {
		String vuoto = "";
		String ini = "<strong>", fin = "</strong>", inicap = "<br>";
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
		String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String dichiarante = get8XMilleDichiarante();
		Vector sc = new Vector();
		sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
		String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		dichiarante = get5XMilleDichiarante();
		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		return sc;
	}

	/**
	 * Fixed to HTML and limited to the 2 per-mille section. Its heading writes the digit "2" and,
	 * unlike the other builders, has no leading "<br>".
	 */
	private Vector getSceltaInternet_daSCP() {
		String vuoto = "";
		String ini = "<strong>", fin = "</strong>", inicap = "<br>";
		String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL 2 PER MILLE ").append(fin).toString();
		String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String dichiarante = get2XMilleDichiarante();
		Vector sc = new Vector();
		sc.addElement(new StringBuffer(scelta2).append(due).append(irpef2).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		return sc;
	}

	/**
	 * Service-location block read from recordR_Q: codice fiscale at 463–474, INPDAP code at
	 * 474–481, MEF code at 481–488, and name at 488–548. A blank or "0" code, or a blank name,
	 * shows "---". Lines come in this order: name, fiscal code, INPDAP, MEF.
	 */
	private Vector getSedeServizio() {
		String codVero = "---";
		String denomVera = "---";
		String cmVero = "---";
		String codInpdap = "---";
		if ((!recordR_Q.substring(463, 474).trim().equals(""))&&(!recordR_Q.substring(463, 474).trim().equals("0")))
			codVero = recordR_Q.substring(463, 474).trim();
		if (!recordR_Q.substring(488, 548).trim().equals(""))
			denomVera = recordR_Q.substring(488, 548).trim();
		if ((!recordR_Q.substring(481, 488).trim().equals(""))&&(!recordR_Q.substring(481, 488).trim().equals("0")))
			cmVero = recordR_Q.substring(481, 488).trim();
		if ((!recordR_Q.substring(474, 481).trim().equals(""))&&(!recordR_Q.substring(474, 481).trim().equals("0")))
			codInpdap = recordR_Q.substring(474, 481).trim();
		Vector vd = new Vector();
		// controllo denominazione

		Vector vdenominazione= new Vector();
		// Names over 39 characters go to aggiustaDenom, and only its first two pieces are used.
		if ((denomVera.length() > 39))
			  vdenominazione = aggiustaDenom(denomVera, 39);
		else {
		 	vdenominazione.addElement(denomVera);
		 	}

		vd.addElement(new StringBuffer("Denominazione  : ").append(vdenominazione.elementAt(0)).toString());
		if (vdenominazione.size() > 1)
			vd.addElement(new StringBuffer("                 ").append(vdenominazione.elementAt(1)).toString());
		vd.addElement(new StringBuffer("Codice fiscale : ").append(codVero).toString());
		vd.addElement(new StringBuffer("Codice INPDAP  : ").append(codInpdap).toString());
		vd.addElement(new StringBuffer("Codice MEF     : ").append(cmVero).toString());
		return vd;
	}



}

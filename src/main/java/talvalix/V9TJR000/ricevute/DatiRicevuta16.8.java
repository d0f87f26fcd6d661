/*
 * Formats fixed-width receipt records into display lines. The private methods read fixed character
 * positions of recordR_Q, and of recordP for the file name, and turn codes, zero-filled fields and
 * packed digit dates into labelled text, using "---" when a field is blank or all zeros.
 * getPercipiente, getOpStraordinarie and the two irregularity builders return a Vector of lines;
 * the other helpers return one String, empty when their condition fails. The irregularity builders
 * walk five 106-character error entries and share the tipoChiamata line break, the asterisk flag
 * behind setAster/getAster and the error_0021 field.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {
    private String modello = "";
    private String recordP = "";
    /**
     * Fixed-width record that every getter below slices with zero-based offsets, so it must reach
     * the highest position read; getMod730_4, for example, needs at least 2307 characters or
     * substring throws.
     */
    private String recordR_Q = "";
    /**
     * Chooses the line break in the irregularity lists: "I" gives "<br>", and any other value,
     * including "P" or empty, gives "\n".
     */
    private String tipoChiamata = "";
    /**
     * Set to "1" only by getIrreg_INPDAP when an entry carries code 0021; both irregularity
     * builders reset it to empty when they start.
     */
    private String error_0021 = "";

    public String getModello() {
        return modello;
    }

/**
 * Builds the recipient block: the Codice fiscale line, one or two name lines, a blank spacer, then
 * the three coded flags.
 */
private Vector getPercipiente() {
	Vector p_p = new Vector();

	String p = recordR_Q;

	String codFisc = p.substring(341,357).trim();
	String cogn_nom = p.substring(357,417);
	String eve = "---";
	// A single character at 447; blank or "0" keeps "---", so "0" shows "---" and "2" shows "2".
	// The same rule applies to 448-449 with "00" and to 450.
	if (!p.substring(447,448).trim().equals("") && !p.substring(447,448).trim().equals("0")) eve = p.substring(447,448).trim();

	String cat = "---";
	if (!p.substring(448,450).trim().equals("") && !p.substring(448,450).trim().equals("00")) cat = p.substring(448,450).trim();

	String cas = "---";
	if (!p.substring(450,451).trim().equals("") && !p.substring(450,451).trim().equals("0")) cas = p.substring(450,451).trim();

	String desc1 = "";
	String codfi = "---";
	String denom1 = "---";

	// When both the name and the code are blank, the personal-name label is used and denom1 stays
	// "---".
	if (cogn_nom.trim().equals("") && codFisc.trim().equals("")) desc1 = "Cognome e nome  : ";
	else {
		// The code is printed only when the 60-character name field is non-blank and not "0" or
		// sixteen zeros; otherwise the line reads "---" even if codFisc holds characters.
		if (!cogn_nom.trim().equals("") && !cogn_nom.trim().equals("0") && !cogn_nom.trim().equals("0000000000000000")) codfi = codFisc;
		if (!cogn_nom.trim().equals("")) denom1 = cogn_nom;
		// A 16-character code selects the personal-name layout: the first 24 characters and the
		// rest of the field are each trimmed and joined by one space, so "AAA" padded to 24
		// followed by "BBB" gives "AAA BBB".
		if (codFisc.trim().length() == 16) {
			if (!cogn_nom.trim().equals("")) denom1 = cogn_nom.substring(0,24).trim() + " " + cogn_nom.substring(24).trim();
			desc1 = "Cognome e nome  : ";
		}

		// Any other length, blank included, switches to the Denominazione label with the whole
		// field trimmed.
		if (codFisc.trim().length() != 16) {
			desc1 = "Denominazione   : ";
			if (!cogn_nom.trim().equals("")) denom1 = cogn_nom.trim();
		}
	}

	denom1 = controllaStringa(denom1);

	Vector d1 = new Vector();
	// Names longer than 39 characters go through aggiustaDenom with limit 39; only its first two
	// elements are printed, the second indented by two spaces.
	if (denom1.length() > 39) d1 = aggiustaDenom(denom1,39);
	else d1.addElement(denom1);

	p_p.addElement("Codice fiscale  : " + codfi);
	p_p.addElement(desc1 + d1.elementAt(0));
	if (d1.size() > 1) p_p.addElement("  " + d1.elementAt(1));
	p_p.addElement(" ");

	p_p.addElement("Categorie particolari: " + cat);
	p_p.addElement("Eventi eccezionali   : " + eve);
	p_p.addElement("Casi di esclusione   : " + cas);

	return p_p;
}

/**
 * Returns the attachment note only when character 599 is "1" and the model code at 27-29 starts
 * with "U"; otherwise returns an empty string.
 */
private String getParametri() {
	String par = "";
	if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U")) par = "allegati alla dichiarazione";

	return par;
}

private Vector getOpStraordinarie() {
	Vector ops = new Vector();

	String p = recordR_Q;

	String cod1 = recordR_Q.substring(1853,1864).trim();
	String cod2 = recordR_Q.substring(1864,1875).trim();
	String cod1_ = "---";
	String cod2_ = "---";

	// Each 11-character field, at 1853 and 1864, is shown trimmed unless it is blank, "0" or
	// eleven zeros.
	if (!cod1.trim().equals("") && !cod1.trim().equals("0") && !cod1.trim().equals("00000000000")) cod1_ = cod1;
	if (!cod2.trim().equals("") && !cod2.trim().equals("0") && !cod2.trim().equals("00000000000")) cod2_ = cod2;

	String data = "---";
	// The 8-digit field at 1875-1882 is split 2/2/4 with slashes, so "12345678" gives
	// "12/34/5678"; all zeros, blank or "0" keeps "---".
	if (!p.substring(1875,1883).equals("00000000") && !p.substring(1875,1883).trim().equals("") && !p.substring(1875,1883).trim().equals("0")) data = new StringBuffer(p.substring(1875,1877)).append("/").append(p.substring(1877,1879)).append("/").append(p.substring(1879,1883)).toString();

	ops.addElement("Codice fiscale  : " + cod1_);
	ops.addElement("Partita IVA     : " + cod2_);
	ops.addElement("Data dell'operazione straordinaria : " + data);

	return ops;
}

/**
 * Builds the irregularity list. With A equal to 1 only the per-entry lines are returned, with no
 * heading, no asterisk markers and no closing notes. An empty description from leggiDiagn or
 * LeggiScarti drops the lines built so far and returns a one-element Vector holding "ERRORE", so
 * callers must test for that marker.
 */
private Vector getIrreg(int A) {
	Vector irreg = new Vector();
	String p = recordR_Q;
	// The first error entry starts at 622; five entries of 106 characters end at 1152, exactly
	// where the counters of further errors begin.
	int offNe = 622;
	// Reset before scanning so that a marker from an earlier call never adds the repeated-error
	// note.
	setAster(false);
	error_0021 = "";
	String diagn1 = "";
	String diagn2 = "";
	String ne = "";
	String progCampo = "";
	String erro = "";
	String code = "";
	String qu = "";
	int diagn = 0;
	String lf = "\n";

	if (tipoChiamata.equals("I")) lf = "<br>";
	if (tipoChiamata.equals("P")) lf = "\n";

	String dtDa = recordR_Q.substring(18,27);
	String dtA = recordR_Q.substring(605,614);
	String identDic = recordR_Q.substring(54,74);

	// The heading is added only when characters 640-643 of the first entry are non-blank; a
	// five-character identifier on an IRA16 model replaces the date-range heading.
	if (!recordR_Q.substring(offNe + 18,offNe + 22).trim().equals("") && A != 1) {
		if (identDic.trim().length() == 5 && recordR_Q.substring(27,32).startsWith("IRA16") && A != 1) irreg.addElement(new StringBuffer("Identificativo dichiarazione: ").append(identDic).append(lf).append(" ").append(lf).toString());
		else irreg.addElement(new StringBuffer("Record da ").append(dtDa).append("  a  ").append(dtA).append(lf).append(" ").append(lf).toString());
	}

	for (int i=1;i<6;i++) {
		// A blank code slot is skipped, but the offset still advances, so a gap does not shift
		// later entries.
		if (!recordR_Q.substring(offNe + 19,offNe + 23).trim().equals("")) {

			// The 4-character code is parsed as a number, and non-numeric text throws
			// NumberFormatException. Codes above 999 are diagnostics described by leggiDiagn from
			// the model code at 27-31 and the entry's first 105 characters.
			diagn = Integer.valueOf(p.substring(offNe + 19,offNe + 23).trim()).intValue();
			if (diagn > 999) {
				diagn1 = leggiDiagn(p.substring(27,32),p.substring(offNe,offNe + 105));
				if (diagn1.equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}
				irreg.addElement("");
				irreg.addElement(new StringBuffer(diagn1).append(lf).append(" ").toString());
			}

			else {
				code = p.substring(offNe + 19,offNe + 23).trim();
				qu = "";
				// The module number at entry+31..38 is shown only when it is not blank, "0" or
				// eight zeros.
				if (!p.substring(offNe + 31,offNe + 39).trim().equals("") && !p.substring(offNe + 31,offNe + 39).trim().equals("00000000") && !p.substring(offNe + 31,offNe + 39).trim().equals("0")) qu = new StringBuffer("        N. Modulo: ").append(p.substring(offNe + 31,offNe + 39).trim()).toString();

				progCampo = "        Codice campo: ";
				ne = "";
				// The type indicator at entry+17..18, compared with and without a leading zero,
				// picks the label and record tag. "00" gives Progr. campo, plus "(rec. A)" only
				// when the module number is zero; "01" and "03" give "(rec. B)"; other values keep
				// Codice campo with no tag.
				if (p.substring(offNe + 17,offNe + 19).trim().equals("00") || p.substring(offNe + 17,offNe + 19).trim().equals("0")) {
					progCampo = "        Progr. campo: ";
					if (p.substring(offNe + 31,offNe + 39).trim().equals("00000000") || p.substring(offNe + 31,offNe + 39).trim().equals("0")) ne = " (rec. A)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("01") || p.substring(offNe + 17,offNe + 19).trim().equals("1")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("03") || p.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				String complemento = "";
				erro = p.substring(offNe + 23,offNe + 31).trim();
				// These overrides run after the type checks, so their order matters. Code 0108
				// replaces the tag with "(rec. M)" and adds the three characters at 2277-2279
				// inside the Valore brackets. Code 0007 drops the field and its label. Type "05",
				// checked last, clears all three.
				if (p.substring(offNe + 19,offNe + 23).equals("0108")) {
					ne = " (rec. M)";
					complemento = new StringBuffer(" - sede: ").append(p.substring(2277,2280)).toString();
				}

				if (p.substring(offNe + 19,offNe + 23).equals("0007")) {
					erro = "";
					progCampo = "";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("05") || p.substring(offNe + 17,offNe + 19).trim().equals("5")) {
					erro = "";
					progCampo = "";
					ne = "";
				}

				irreg.addElement("");
				irreg.addElement(new StringBuffer("Codice errore: ").append(code).append(qu).append(progCampo).append(erro).append(ne).toString());

				// Type "03" appends the 35-character text at entry+55..89 and returns at once,
				// skipping the remaining entries and all closing notes.
				if (recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("03") || recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					diagn2 = p.substring(offNe + 55,offNe + 90).trim();
					irreg.addElement(new StringBuffer(diagn2).append(lf).append(" ").toString());
					return irreg;
				}

				// The description is looked up from the model subtype at 30-31, the error code and
				// tipoChiamata.
				String d = new LeggiScarti(recordR_Q.substring(30,32),code,tipoChiamata).getDescrizione();
				if (d.trim().equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}

				// Code 0007 prints the description alone; other codes add a Valore line with the
				// 32 untrimmed characters at entry+39..70.
				if (recordR_Q.substring(offNe + 19,offNe + 23).equals("0007")) irreg.addElement(new StringBuffer(d).append(lf).append(" ").toString());
				else {
					irreg.addElement(d);
					String val1 = "";
					String val = recordR_Q.substring(offNe + 39,offNe + 71);

					String aState = "";
					// A "*" in the entry's last character marks a repeated error and sets the flag
					// that adds the note after the loop, but only when A is not 1.
					if (A != 1 && recordR_Q.substring(offNe + 105,offNe + 106).trim().equals("*")) {
						aState = "  *";
						setAster(true);
					}
					irreg.addElement(new StringBuffer("Valore: [").append(val).append(complemento).append("]").append(aState).append(lf).append(" ").toString());
				}
			}

		}
		// each error entry in the record is 106 characters long
		offNe += 106;
	}

	if (A == 1) return irreg;

	if (getAster()) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(lf).append("volte.").toString());
	}

	// The three-digit counters at 1152-1154 and 1155-1157 are printed as numbers, so "007" prints
	// 7; blank or "000" omits the note.
	if (!recordR_Q.substring(1152,1155).trim().equals("") && !recordR_Q.substring(1152,1155).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1152,1155)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(lf).append("dichiarazione.").toString());
	}

	if (!recordR_Q.substring(1155,1158).trim().equals("") && !recordR_Q.substring(1155,1158).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1155,1158)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(lf).append("della dichiarazione.").toString());
	}

	// A non-blank, non-zero flag at 1806 adds the note about further errors.
	if (!recordR_Q.substring(1806,1807).trim().equals("") && !recordR_Q.substring(1806,1807).trim().equals("0")) {
		irreg.addElement(" ");
		irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}

	return irreg;
}

/**
 * Builds the same list as getIrreg for the other record layout. Entries start at 578, the range
 * end date comes from 80-88, and there is no identifier heading and no 0108 or type-05 handling.
 * Code 0021 is handled through controllaCF instead of a description.
 */
private Vector getIrreg_INPDAP(int A) {
	Vector irreg = new Vector();
	String p = recordR_Q;
	// 578 + 5 × 106 = 1108, where the counters of further errors start in this layout.
	int offNe = 578;
	setAster(false);
	error_0021 = "";
	String diagn1 = "";
	String diagn2 = "";
	String ne = "";
	String progCampo = "";
	String erro = "";
	String code = "";
	String qu = "";
	int diagn = 0;
	String lf = "\n";

	if (tipoChiamata.equals("I")) lf = "<br>";
	if (tipoChiamata.equals("P")) lf = "\n";

	String dtDa = recordR_Q.substring(18,27);
	String dtA = recordR_Q.substring(80,89);

	if (!recordR_Q.substring(offNe + 18,offNe + 22).trim().equals("") && A != 1) irreg.addElement(new StringBuffer("Record da ").append(dtDa).append("  a  ").append(dtA).append(lf).append(" ").append(lf).toString());

	for (int i=1;i<6;i++) {
		if (!recordR_Q.substring(offNe + 19,offNe + 23).trim().equals("")) {
			diagn = Integer.valueOf(p.substring(offNe + 19,offNe + 23).trim()).intValue();
			if (diagn > 999) {
				diagn1 = leggiDiagn(p.substring(27,32),p.substring(offNe,offNe + 105));
				if (diagn1.equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}
				irreg.addElement("");
				irreg.addElement(new StringBuffer(diagn1).append(lf).append(" ").toString());
			}

			else {
				code = p.substring(offNe + 19,offNe + 23).trim();
				qu = "";
				if (!p.substring(offNe + 31,offNe + 39).trim().equals("") && !p.substring(offNe + 31,offNe + 39).trim().equals("00000000") && !p.substring(offNe + 31,offNe + 39).trim().equals("0")) qu = new StringBuffer("        N. Modulo: ").append(p.substring(offNe + 31,offNe + 39).trim()).toString();

				progCampo = "        Codice campo: ";
				ne = "";

				if (p.substring(offNe + 17,offNe + 19).trim().equals("00") || p.substring(offNe + 17,offNe + 19).trim().equals("0")) {
					progCampo = "        Progr. campo: ";
					if (p.substring(offNe + 31,offNe + 39).trim().equals("00000000") || p.substring(offNe + 31,offNe + 39).trim().equals("0")) ne = " (rec. A)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("01") || p.substring(offNe + 17,offNe + 19).trim().equals("1")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}
				if (p.substring(offNe + 17,offNe + 19).trim().equals("03") || p.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				erro = p.substring(offNe + 23,offNe + 31).trim();

				if (p.substring(offNe + 19,offNe + 23).equals("0007")) {
					erro = "";
					progCampo = "";
				}

				irreg.addElement("");
				irreg.addElement(new StringBuffer("Codice errore: ").append(code).append(qu).append(progCampo).append(erro).append(ne).toString());

				if (recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("03") || recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					diagn2 = p.substring(offNe + 55,offNe + 90).trim();
					irreg.addElement(new StringBuffer(diagn2).append(lf).append(" ").toString());
					return irreg;
				}

				// Code 0021 sets error_0021 and appends each line that controllaCF returns for the
				// whole record with "I", instead of a LeggiScarti description, so that entry gets
				// no Valore line and no asterisk check.
				if (code.equals("0021")) {
					Vector chek = new Vector();
					error_0021 = "1";
					chek = controllaCF(recordR_Q,"I");
					if (chek.size() != 0) {
						for (int n=0;n<chek.size();n++) irreg.addElement((String) chek.elementAt(n));
					}
				}

				else {
					String d = new LeggiScarti(recordR_Q.substring(30,32),code,tipoChiamata).getDescrizione();
					if (d.trim().equals("")) {
						Vector err = new Vector();
                                                err.addElement("ERRORE");
						return err;
					}
					if (recordR_Q.substring(offNe + 19,offNe + 23).equals("0007")) irreg.addElement(new StringBuffer(d).append(lf).append(" ").toString());

					else {
						irreg.addElement(d);
						String val1 = "";
						String val = recordR_Q.substring(offNe + 39,offNe + 71);

						String aState = "";
						if (A != 1 && recordR_Q.substring(offNe + 105,offNe + 106).trim().equals("*")) {
							aState = "  *";
							setAster(true);
						}
						irreg.addElement(new StringBuffer("Valore: [").append(val).append("]").append(aState).append(lf).append(" ").toString());
					}
				}
			}
		}
		// each error entry in the record is 106 characters long
		offNe += 106;
	}

	if (A == 1) return irreg;

	if (getAster()) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(lf).append("volte.").toString());
	}

	// The counters at 1108-1110 and 1111-1113 and the flag at 554 play the same roles as 1152,
	// 1155 and 1806 in getIrreg.
	if (!recordR_Q.substring(1108,1111).trim().equals("") && !recordR_Q.substring(1108,1111).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1108,1111)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(lf).append("dichiarazione.").toString());
	}

	if (!recordR_Q.substring(1111,1114).trim().equals("") && !recordR_Q.substring(1111,1114).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1111,1114)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(lf).append("della dichiarazione.").toString());
	}

	if (!recordR_Q.substring(554,555).trim().equals("") && !recordR_Q.substring(554,555).trim().equals("0")) {
		irreg.addElement(" ");
		irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}

	return irreg;
}

/**
 * Non-empty only for models starting with "730" whose character 2306 is "1".
 */
private String getMod730_4() {
	String dati730_4 = "";
	if (recordR_Q.substring(27,30).startsWith("730") && recordR_Q.substring(2306,2307).equals("1")) dati730_4 = "Presenza dei dati relativi al modello 730/4";
	return dati730_4;
}

/**
 * The file name is recordP characters 523-552, trimmed.
 */
private String getNomeFile() {
    String id = "";
    return recordP.substring(523,553).trim();
}

/**
 * For IVC the four characters at 137-140 are returned as they are, with no label. Other models
 * need both 8-digit fields, 137-144 and 145-152, to be non-blank and non-zero.
 */
private String getPerimp() {
	String pimp = "";

	if (recordR_Q.substring(27,30).equals("IVC")) {
		if (!recordR_Q.substring(137,141).trim().equals("") && !recordR_Q.substring(137,141).trim().equals("0000")) pimp = recordR_Q.substring(137,141);
	}
	else {
		// Each field is stored year first and printed day first, so "12345678" becomes
		// "78/56/1234".
		if (!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000") && !recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")) pimp = new StringBuffer("Periodo di imposta: ").append(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();

	}

	return pimp;
}

/**
 * Builds the same date range as getPerimp, without the label and without the IVC case.
 */
private String getPeriodoCUR() {
	String perImp = "";

	if (!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000") && !recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")) perImp = new StringBuffer(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();

	return perImp;
}

    /**
     * Character 603 equal to "1" or "2" reports the module present; any other value, blank
     * included, reports it absent.
     */
    private String getModulo_RW() {
        String moduloRW="Modulo RW assente";
        if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2") ) {
            moduloRW="Modulo RW presente";
        }
	return moduloRW;
    }

}

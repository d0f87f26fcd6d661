/*
 * Builds the text lines of a tax receipt from two fixed-width records: a header record (recordP)
 * and a declaration record (recordR_Q), both stored through setters before any read. Callers pass
 * a key to getDato for one string or to getDatoVettore for a Vector of lines, and each key is
 * routed to a private reader. The readers slice fixed offsets, turn "1" flags into labels or
 * "SI"/"NO", and put "---" where a field is blank or zero. tipoChiamata picks the markup used in
 * the output. Quadri names come from text files through leggiQuadri. Code texts come from
 * LeggiCodici and LeggiScarti, and diagnostics from DiaDecoder.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2005.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.LocalClassLoader;

/**
 * Instances hold state. setRecordP, setRecordR_Q and setTipoChiamata must run before any getter,
 * because every reader slices recordR_Q or recordP at fixed zero-based, end-exclusive positions.
 * Calling substring on the empty defaults throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta05 {
	/**
	 * Rebuilt by every leggiQuadri call and read straight after by getQuadri. Each element is the
	 * text after the six-character key of one matching quadri file line: a 4-digit start offset, a
	 * 4-digit end offset, then the quadro name.
	 */
	private Vector tabellaQuadri;

	/**
	 * Platform separator used to build the quadri file path in leggiQuadri.
	 */
	private static String FS = File.separator;

	private String modello = "";

	/**
	 * Set by getIrreg when a diagnostic entry carries "*" in its last position. getIrreg resets it
	 * to false at the start of every call, so getAster only reflects the most recent call.
	 */
	protected boolean asterisco = false;

	private String recordP = "";

	/**
	 * Declaration record. Most branching keys on the three-character model code at chars 27-30, or
	 * on the five-character code at 27-32. The longest read ends at char 2039 (the hash), so the
	 * record must be at least that long.
	 */
	private String recordR_Q = "";

	/**
	 * Output mode. "I" swaps the "~2"/"~1" highlight markers for <strong> tags and "\n" for
	 * "<br>". "P" drops the "~S" marker in getDatiCont. "E" changes the quadri file folder, hides
	 * the 8-per-mille choice behind "espressa", and puts a leading break before the condono
	 * headings.
	 */
	private String tipoChiamata = "";

	/**
	 * Code prefix used by getDatiContUnico to filter slots, and the selector for the QUADRI_C_UNI
	 * and QUADRI_D_UNI keys, which recognise "R", "V" and "S".
	 */
	private String tipoUnico = "";

	/**
	 * Written by getDatiCont. It turns false only when a U model (other than UNR) lists no section
	 * at all, and that makes getDatiCont append "Non risultano quadri compilati".
	 */
	private boolean senzadati = true;

	/**
	 * Keeps the last decoder obtained in leggiDiagn. It is replaced on every decoded diagnostic.
	 */
	private DiaDecoder DD = null;

/**
 * Divide la denominazione in due parti, tagliando all'ultimo spazio utile.
 */
private Vector aggiustaDenom(String denom, int lungMax) {

	// Only an input longer than lungMax gets two elements. Shorter input returns an empty Vector,
	// so every caller checks the length before calling.
	Vector separa = new Vector();
	int indice = 0;
	boolean finito = false;

	String denomRimasto = "";

	if (denom.length() > lungMax) {

		denomRimasto = denom;

		while (denomRimasto.length() > lungMax && finito == false) {

			// Each pass drops the last word of the remainder until it fits. For example, "AAA BBB
			// CCC" with lungMax 5 becomes "AAA BBB" and then "AAA", and the method returns ["AAA",
			// "BBB CCC"]. The second part may still be longer than lungMax.
			indice = denomRimasto.lastIndexOf(" ");
			// When the remainder has no space left, the original string is cut hard at lungMax.
			// For example, "ABCDEFG HIJ" with lungMax 5 gives "ABCDE" and "FG HIJ".
			if (indice == -1) {
				finito = true;
				separa.addElement(denom.substring(0, lungMax));
				separa.addElement(denom.substring(lungMax));
			} else {
				denomRimasto = denomRimasto.substring(0, indice);
			}

		}

		if (finito == false) {
			separa.addElement(denomRimasto);
			// indice is the position of the space that made the first part fit, so the second part
			// starts just after that space.
			separa.addElement(denom.substring(indice + 1));
		}
	}

	return separa;
}

/**
 * Allinea a destra l'importo su lung caratteri, sostituendo con spazi
 * gli zeri iniziali, e aggiunge i decimali.
 */
public String allineaImporto(String importo, int lung) {

	String parImp = "";
	// Thousands dots are added before padding, so lung counts the dots as well as the digits.
	String importo1 = formattaImporto(importo);

	char[] importoVetAppoggio = new char[lung];
	char[] importoVetAppoggio1 = new char[lung];
	boolean trovato = false;

	// Padding with zeros lets the loop below treat padding and real leading zeros in the same way.
	// If the formatted text is longer than lung, only its first lung characters are copied.
	while (importo1.length() < lung) {
		importo1 = "0" + importo1;
	}

	for (int i = 0; i < lung; i++) {

		importoVetAppoggio[i] = importo1.substring(i, i + 1).charAt(0);
		// Leading zeros become spaces, but the last position is never blanked, so a zero amount
		// keeps one "0". For example, "1234567" with lung 16 gives "       1.234.567,00". An empty
		// input gives fifteen spaces and "0,00", which callers match after trim.
		if (importoVetAppoggio[i] == '0' && trovato == false && i < (lung - 1)) {

			importoVetAppoggio1[i] = ' ';
		} else {
			trovato = true;
			importoVetAppoggio1[i] = importoVetAppoggio[i];
		}

	}

	importo1 = new String(importoVetAppoggio1);

	// For a "--" input, formattaImporto keeps the sign and the remaining "-". That text is shifted
	// three more places right and gets no ",00" decimals.
	if (importo1.trim().equals("--")) {
		parImp = "   " + importo1;

	} else {
		parImp = importo1 + ",00";

	}

	return parImp;

}

/**
 * Allinea a destra il numero su lung caratteri, sostituendo con spazi
 * gli zeri iniziali.
 */
public String allineaNumero(String importo, int lung) {

	String parImp = "";

	char[] importoVetAppoggio = new char[lung];
	char[] importoVetAppoggio1 = new char[lung];
	boolean trovato = false;

	// Same padding as allineaImporto, but with no dots and no decimals. For example, "0042" with
	// lung 8 becomes "      42", and "" becomes "       0".
	while (importo.length() < lung) {
		importo = "0" + importo;
	}

	for (int i = 0; i < lung; i++) {

		importoVetAppoggio[i] = importo.substring(i, i + 1).charAt(0);
		if (importoVetAppoggio[i] == '0' && trovato == false && i < (lung - 1)) {

			importoVetAppoggio1[i] = ' ';
		} else {
			trovato = true;
			importoVetAppoggio1[i] = importoVetAppoggio[i];
		}

	}

	importo = new String(importoVetAppoggio1);

	parImp = importo;

	return parImp;

}

/**
 * Wraps text into one string. The first line holds up to 78 characters and each later line up to
 * 68. Every line after the first starts with a newline and ten spaces.
 */
private String contaCaratteri(String eliminato) {
	String SpazioStringa = " ";
	int azz = 0;
	String quadri = "";
	final int maxIniziale = 78;
	final int maxRimanente = 68;
	int maxCorrente = maxIniziale;
	String Corrente = "";
	int trovato = 0;
	int sottraiCON = 0;
	while (eliminato.length() > maxCorrente) {
		sottraiCON = 0;
		// Cuts at the last space inside the current limit, and the increment below skips that
		// space. With no space, the cut falls at the limit, and sottraiCON stops the next piece
		// from losing a character.
		trovato =
			eliminato
				.substring(0, maxCorrente)
				.lastIndexOf(SpazioStringa);
		if (trovato == -1) {
			sottraiCON = 1;
			trovato = maxCorrente;
		}

		Corrente = eliminato.substring(0, trovato);
		if (sottraiCON == 0) {
			trovato++;
		}
		maxCorrente = maxRimanente;
		// azz counts the pieces already added, so only pieces after the first get the newline and
		// indent.
		if (azz > 0) {
			quadri += "\n          ";
		}

		quadri += Corrente;
		eliminato = eliminato.substring(trovato);
		azz++;
	}

	// The tail that fits goes on its own indented line. An input that never entered the loop is
	// therefore returned with the newline and indent in front of it.
	if (eliminato.length() > 0) {

		quadri += ("\n          ") + eliminato;

	}

	return quadri;

}

/**
 * Spezza la stringa in righe di al massimo lungMax caratteri, tagliando sugli spazi.
 */
private Vector contaCaratteri(String ordine, int lungMax) {

	String SpazioStringa = " ";

	Vector quadriA = new Vector();
	String daEliminare = "";
	int indice = 0;

	daEliminare = ordine;

	// Example: "AB CD EF" with lungMax 5 searches "AB CD", cuts at index 2 and keeps "AB", then
	// leaves "CD EF", which fits and becomes the second element.
	while (daEliminare.length() > lungMax) {
		indice = 0;
		// The search runs on the trimmed prefix, which matches the index in the full string only
		// when the input has no leading spaces; the callers pass trimmed text.
		indice =
			daEliminare
				.substring(0, lungMax)
				.trim()
				.lastIndexOf(SpazioStringa);

		// No space in the prefix means a hard cut at lungMax. For example, "ABCDE FG" with lungMax
		// 5 gives "ABCDE", and trimming the rest gives "FG".
		if (indice == -1) {
			indice = lungMax;

		}

		quadriA.addElement(daEliminare.substring(0, indice).trim());

		// After a hard cut at lungMax the remainder starts right at the cut.
		if (indice != lungMax) {
			daEliminare = daEliminare.substring(indice + 1);
			daEliminare = daEliminare.trim();
		} else {
			daEliminare = daEliminare.substring(indice).trim();
		}

	}

	// The tail is added unless it is empty after a hard cut. A short input (length at most
	// lungMax) gives a one-element list.
	if (indice != lungMax || daEliminare.length() > 0) {

		quadriA.addElement(daEliminare);
	}

	return quadriA;

}

/**
 * Returns "" unless the replaced-protocol field at chars 207-230 holds a non-zero value. Otherwise
 * it builds a block that quotes the protocol as its 17-character and 6-character parts, then adds
 * optional certificate counts and a quadri line, each on a new indented line.
 */
private String controllaSostitutiva() {

	String ordinato = "";
	String swap = "";
	String dip = "";
	String aut = "";
	String listaQuadri = "";
	String quadro = "";

	if (!recordR_Q.substring(207, 230).trim().equals("")
		&& !recordR_Q.substring(207, 230).trim().equals("0")
		&& !recordR_Q.substring(207, 230).trim().equals("00000000000000000000000")) {
		ordinato =
			"\n La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo "
				+ recordR_Q.substring(207, 224)
				+ " - "
				+ recordR_Q.substring(224, 230)
				+ " ed e' composta da:";

		// Blank or zero counts leave their line out. Other counts are right-aligned to 8 places by
		// allineaNumero.
		if (!(recordR_Q.substring(153, 162).trim().equals(""))
			&& !recordR_Q.substring(153, 162).trim().equals("0")
			&& !recordR_Q.substring(153, 162).trim().equals("00000000")) {

			swap = recordR_Q.substring(153, 162).trim();

			dip = allineaNumero(swap, 8);

			dip = "\n    Certificazioni lavoro dipendente e assimilati: " + dip;

		}

		if (!(recordR_Q.substring(162, 170).trim().equals(""))
			&& !recordR_Q.substring(162, 170).trim().equals("0")
			&& !recordR_Q.substring(162, 170).trim().equals("00000000")) {

			swap = recordR_Q.substring(162, 170).trim();

			aut = allineaNumero(swap, 8);

			aut = "\n    Certificazioni lavoro autonomo e provvigioni : " + aut;

		}

		// The two flags give "ST  SX" when both are set, "ST  " when only the first is set, and
		// "SX" when only the second is set.
		if (recordR_Q.substring(151, 152).trim().equals("1")) {
			quadro = "ST  ";
		}

		if (recordR_Q.substring(152, 153).trim().equals("1")) {
			quadro = quadro + "SX";
		}

		if (!quadro.equals("")) {
			listaQuadri = "\n    Quadri: " + quadro;

		}

		// Parts that stayed empty add nothing to the block.
		ordinato = ordinato + dip + aut + listaQuadri;

	}
	return ordinato;
}

/**
 * Toglie dalla stringa i caratteri " ( ).
 */
private String controllaStringa(String ordine) {

	// Example: "ALFA (BETA)" becomes "ALFA BETA". getErede and getRappr run the chosen name
	// through this method.
	int len = ordine.length();
	int val = 34; // "
	int val1 = 40; // (
	int val2 = 41; // )
	char ca;
	String ordinato = "";

	for (int i = 0; i < len; i++) {
		ca = ordine.charAt(i);

		if (ca == val || ca == val1 || ca == val2) {
			// non lo metto
		} else {
			ordinato = ordinato + ordine.substring(i, i + 1);
		}
	}

	return ordinato;

}

/**
 * Inserisce il punto come separatore delle migliaia.
 */
public String formattaImporto(String importo) {

	String parImp = "";
	String segno = "";
	String importo1 = "";
	// The sign is split off so that grouping works on the digits only. It is put back at the end.
	importo = importo.trim();

	if (importo.startsWith("-")) {
		// va tolto il segno
		segno = importo.substring(0, 1);
		importo1 = importo.substring(1);
	} else {
		segno = "";
		importo1 = importo;
	}

	// Leading zeros of a zero-filled field are dropped, so they get no dots.
	while (importo1.length() > 1 && importo1.startsWith("0")) importo1 = importo1.substring(1);
	// Example: "-0001234567" gives sign "-" and digits "1234567". The length is 7 and the
	// remainder 1, so the string opens with "1" and two groups follow, giving "-1.234.567". A run
	// of zeros keeps a single "0".
	int lunImp = importo1.length();
	int resto = 0;
	// va scorso da dx a sx
	// ogni multiplo di 3 si mette il punto
	if (lunImp > 3) {
		resto = (lunImp % 3);
		if (resto > 0) {
			parImp = importo1.substring(0, resto);

		}

		// divisioni per tre
		int quoz = lunImp / 3;
		int inizio = 0;
		inizio = resto;
		for (int h = 0; h < quoz; h++) {

			// When the remainder is 0, the first group opens the string and gets no dot. For
			// example, "123456" becomes "123.456".
			if (resto == 0 && h == 0) {

				parImp = parImp + importo1.substring(inizio, inizio + 3);
			} else {
				parImp = parImp + '.' + importo1.substring(inizio, inizio + 3);
			}

			inizio = inizio + 3;
		}

	} else {

		// Three digits or fewer pass through unchanged. An empty input stays "", because the
		// zero-stripping loop needs a length above 1.
		parImp = importo1;
	}

	if (segno.equals("-")) {

		parImp = segno + parImp;
	}

	return parImp;

}

/**
 * Builds lines for the administration the declarant belongs to: the name from chars 403-463 and
 * the tax code from chars 392-403. Either one shows "---" when missing.
 */
private Vector getAmministrazioneAppartenenza() {
	String cf = "---";
	String denom = "---";

	if (!recordR_Q.substring(392, 403).trim().equals("") && !recordR_Q.substring(392, 403).trim().equals("0")) {
		cf = recordR_Q.substring(392, 403).trim();
	}

	if (!recordR_Q.substring(403, 463).trim().equals("")) {
		denom = recordR_Q.substring(403, 463).trim();
	}

	Vector vett = new Vector();

	String denom1 = "";

	Vector separa = new Vector();

	// 39 characters fit after the 17-character "Denominazione  : " label. The continuation line is
	// indented 17 spaces so it lines up under the first part.
	int lungMax = 39;

	// aggiustaDenom is reached only for a longer name, so separa then always has exactly two
	// elements.
	if (denom.length() > lungMax) {

		separa = aggiustaDenom(denom, lungMax);
	} else {
		separa.addElement(denom);
	}

	denom1 = "Denominazione  : " + separa.elementAt(0);
	vett.addElement(denom1);

	if (separa.size() > 1) {

		denom1 = "                 " + separa.elementAt(1);
		vett.addElement(denom1);
	}

	vett.addElement("Codice fiscale : " + cf);

	return vett;
}

/**
 * Same name layout as getAmministrazioneAppartenenza, but the name comes from 246-306 and the tax
 * code from 38-54. Two further codes from 89-96 and 96-103 show "---" when blank or "0".
 */
private Vector getAmministrazioneDichiarante() {

	String cf = "---";
	String denom = "---";
	String mef = "---";
	String inpdap = "---";

	if (!recordR_Q.substring(38, 54).trim().equals("") && !recordR_Q.substring(38, 54).trim().equals("0")) {
		cf = recordR_Q.substring(38, 54).trim();
	}

	if (!recordR_Q.substring(246, 306).trim().equals("")) {
		denom = recordR_Q.substring(246, 306).trim();
	}

	if (!recordR_Q.substring(96, 103).trim().equals("") && !recordR_Q.substring(96, 103).trim().equals("0")) {
		mef = recordR_Q.substring(96, 103).trim();
	}

	if (!recordR_Q.substring(89, 96).trim().equals("") && !recordR_Q.substring(89, 96).trim().equals("0")) {
		inpdap = recordR_Q.substring(89, 96).trim();
	}

	Vector vett = new Vector();

	String denom1 = "";

	Vector separa = new Vector();

	int lungMax = 39;

	if (denom.length() > lungMax) {

		separa = aggiustaDenom(denom, lungMax);
	} else {
		separa.addElement(denom);
	}

	denom1 = "Denominazione  : " + separa.elementAt(0);
	vett.addElement(denom1);

	if (separa.size() > 1) {

		denom1 = "                 " + separa.elementAt(1);
		vett.addElement(denom1);
	}

	vett.addElement("Codice fiscale : " + cf);
	vett.addElement("Codice INPDAP  : " + inpdap);
	vett.addElement("Codice MEF     : " + mef);

	return vett;
}

public boolean getAster() {
	return asterisco;
}

/**
 * Reads the single character at 575. It returns "" when that character is blank or "0", so the
 * caller can leave the line out.
 */
private String getCentroServizio() {
	String centro = "";
	String centro1 = "";

	if (!recordR_Q.substring(575, 576).trim().equals("") && !recordR_Q.substring(575, 576).trim().equals("0")) {
		centro = recordR_Q.substring(575, 576).trim();
		centro1 = "Codice del centro di servizio: " + centro;
	}

	return centro1;
}

/**
 * Reads the professional's tax code at 1857-1873, the other party's code at 1896-1912, and the
 * visto and firma flags at 1873 and 1874.
 */
private Vector getCertifTribut() {

	String cf = "---";
	String cf1 = "---";
	String visto = "NO";
	String firma = "NO";

	if (!recordR_Q.substring(1896, 1912).trim().equals("") && !recordR_Q.substring(1896, 1912).trim().equals("0")) {
		cf1 = recordR_Q.substring(1896, 1912).trim();
	}

	if (!recordR_Q.substring(1857, 1873).trim().equals("") && !recordR_Q.substring(1857, 1873).trim().equals("0")) {
		cf = recordR_Q.substring(1857, 1873).trim();
	}

	if (recordR_Q.substring(1874, 1875).equals("1")) {
		firma = "SI";
	}

	if (recordR_Q.substring(1873, 1874).equals("1")) {
		visto = "SI";
	}

	// Outside IVA models, visto takes the firma value, so both columns show the same answer.
	if (!recordR_Q.substring(27, 30).startsWith("IVA")) {

		visto = firma;
	}

	Vector vett = new Vector();

	vett.addElement("Codice fiscale del professionista : " + cf);
	vett.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
	vett.addElement("certificatore  che ha predisposto la dichiarazione  e ");
	vett.addElement("tenuto le scritture contabili : " + cf1);
	vett.addElement("Visto : " + visto + "                     Firma : " + firma);

	return vett;
}

private String getCFDelegato() {
	String codDelegato = "";

	// Raw recordP slice. It is not trimmed, so any padding reaches the caller.
	codDelegato = recordP.substring(145, 161);

	return codDelegato;
}

private String getCFUtente() {
	String codUtente = "";

	codUtente = recordP.substring(63, 79);

	return codUtente;
}

/**
 * Activity code, five characters at 369-374, trimmed.
 */
private String getCod_Att() {
	String cod = "";

	cod = recordR_Q.substring(369, 374).trim();

	return cod;
}

private String getContr_CF() {
	String cf = "";

	// Same 38-54 field that the administration and description readers use.
	cf = recordR_Q.substring(38, 54).trim();

	return cf;
}

private String getContr_Denom() {
	String nome = "";

	// 60-character name, returned with its padding.
	nome = recordR_Q.substring(246, 306);

	return nome;
}

/**
 * Picks the heading of the main-party box from the model code. Later tests override earlier ones,
 * and "<br>" splits two-line headings whatever the mode. Codes that match none of the tests keep
 * the contribuente heading.
 */
private String getContr_Dic() {
	String cf = "";

	String CONTRIBUENTE = "Dati del contribuente";
	String SOSTITUTO = "Dati del sostituto";
	String DICHIARANTE = "Dati del dichiarante";
	String IMPOSTA = "d'imposta";
	String SOCIETA = "Dati della societ\u00e0";
	String ASSOCIAZIONE = "o associazione";
	String SOCIETA1 = "Dati della societ\u00e0";
	String CONTROLLANTE = "o ente consolidante";
	String SOCIETA2 = "Dati della societ\u00e0 o ente";

	cf = CONTRIBUENTE;

	if (recordR_Q.substring(27, 30).equals("730")) {

		cf = DICHIARANTE;
	}

	if (recordR_Q.substring(27, 30).equals("U50")) {

		cf = SOCIETA + "<br>" + ASSOCIAZIONE;
	}

	if (recordR_Q.substring(27, 30).startsWith("77")) {

		cf = SOSTITUTO + "<br>" + IMPOSTA;
	}

	if (recordR_Q.substring(27, 30).startsWith("U6")) {

		cf = SOCIETA2;
	}

	if (recordR_Q.substring(27, 30).startsWith("CCN") || recordR_Q.substring(27, 30).startsWith("CTR")) {

		cf = SOCIETA1 + "<br>" + CONTROLLANTE;
	}

	return cf;
}

/**
 * Returns the 11-character field at 392-403 untrimmed. A blank or zero field gives "---", except
 * that the five-character codes DEF03 and DEP03 get "" so no placeholder is printed.
 */
private String getContr_Piva() {
	String piva = "---";
	if (!recordR_Q.substring(392, 403).trim().equals("")
		&& !recordR_Q.substring(392, 403).trim().equals("0")
		&& !recordR_Q.substring(392, 403).trim().equals("00000000000")) {
		piva = recordR_Q.substring(392, 403);
	}
	if (piva.equals("---") && recordR_Q.substring(27, 32).equals("DEF03")) {
		piva = "";
	}
	if (piva.equals("---") && recordR_Q.substring(27, 32).equals("DEP03")) {
		piva = "";
	}
	return piva;
}

private String getDataProduzioneRicev() {

	String data = "";

	// recordP chars 52-60 hold the year, month and day. They are printed as day/month/year.
	String data2 = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) + "/" + recordP.substring(52, 56);
	String versione = recordP.substring(460, 462).trim();
	// With flag 1114 set, the header date is kept and the version comes from 1115-1117, even if
	// that version is empty. Otherwise a non-zero date at 1117-1125 replaces the header date, and
	// its version replaces the header version.
	if (recordR_Q.substring(1114, 1115).equals("1")) {
		String versione1 = recordR_Q.substring(1115, 1117).trim();
		data = data + data2 + "  versione n. " + versione1;

	} else {
		if (!recordR_Q.substring(1117, 1125).trim().equals("")
			&& !recordR_Q.substring(1117, 1125).trim().equals("00000000")) {
			data2 =
				recordR_Q.substring(1123, 1125)
					+ "/"
					+ recordR_Q.substring(1121, 1123)
					+ "/"
					+ recordR_Q.substring(1117, 1121);
			versione = "";
			if (!recordR_Q.substring(1115, 1117).trim().equals("")) {
				versione = recordR_Q.substring(1115, 1117).trim();
			}
		}

		// The " versione n." suffix appears only when a version string is present.
		if (versione.equals("")) {
			data = data + data2;
		} else {
			data = data + data2 + "  versione n. " + versione;
		}

	}

	return data;
}

private Vector getDatiAdesione() {

	// The highlight marker pair goes around checked boxes and letters. Mode "I" replaces it with
	// <strong> tags.
	String attivato = "~2";
	String termina = "~1";
	Vector vett = new Vector();

	if (tipoChiamata.equals("I")) {
		attivato = "<strong>";
		termina = "</strong>";
	}

	// A checked box prints "|X|" with the highlight markers, and an unchecked box prints "|_|".
	String attiva = "|" + attivato + "X" + termina + "|";

	String norm = "|_|";

	String impresa = "";
	String lavoro = "";

	impresa = norm;
	lavoro = norm;

	// The flags at 406-417 each drive one box, in this order: impresa, lavoro autonomo, A, B,
	// C/IVA, C/IIDD, D/IVA, D/IIDD, E, F, G, H.
	if (recordR_Q.substring(406, 407).trim().equals("1")) {
		impresa = attiva;
	}

	if (recordR_Q.substring(407, 408).trim().equals("1")) {
		lavoro = attiva;
	}

	// Mode "I" uses narrower spacing, because the tag text takes no room on screen.
	if (tipoChiamata.equals("I")) {

		vett.addElement("Categoria di redditi: Impresa " + impresa + "  Lavoro autonomo " + lavoro);
	} else {
		vett.addElement("Categoria di redditi:   Impresa " + impresa + "   Lavoro autonomo " + lavoro);
	}
	// Empty strings separate the entries.
	vett.addElement("");
	String A = norm;

	if (recordR_Q.substring(408, 409).trim().equals("1")) {
		A = attiva;
	}

	vett.addElement(
		A + attivato + " A" + termina + "      Ricavi o compensi 2001 dichiarati in misura");
	vett.addElement("           adeguata o che non necessitano di adeguamento");

	vett.addElement("");
	String B = norm;

	if (recordR_Q.substring(409, 410).trim().equals("1")) {
		B = attiva;
	}

	vett.addElement(
		B + attivato + " B" + termina + "      Adeguamento ai sensi dell'art.7 legge 289/02");

	vett.addElement("");
	String C_IVA = norm;

	if (recordR_Q.substring(410, 411).trim().equals("1")) {
		C_IVA = attiva;
	}

	String C_IIDD = norm;

	if (recordR_Q.substring(411, 412).trim().equals("1")) {
		C_IIDD = attiva;
	}

	vett.addElement(
		C_IVA + attivato + " C/IVA" + termina + "  Adeguamento ai sensi dell'art.8 legge 289/02");
	vett.addElement(
		C_IIDD + attivato + " C/IIDD" + termina + " ");

	vett.addElement("");
	String D_IVA = norm;

	if (recordR_Q.substring(412, 413).trim().equals("1")) {
		D_IVA = attiva;
	}

	String D_IIDD = norm;

	if (recordR_Q.substring(413, 414).trim().equals("1")) {
		D_IIDD = attiva;
	}

	vett.addElement(
		D_IVA + attivato + " D/IVA" + termina + "  Adeguamento ai sensi dell'art.9 legge 289/02");
	vett.addElement(
		D_IIDD + attivato + " D/IIDD" + termina + " ");

	vett.addElement("");
	String E = norm;

	if (recordR_Q.substring(414, 415).trim().equals("1")) {
		E = attiva;
	}

	vett.addElement(
		E + attivato + " E" + termina + "      Adeguamento ai sensi dell'art.16 legge 289/02");

	vett.addElement("");
	String F = norm;

	if (recordR_Q.substring(415, 416).trim().equals("1")) {
		F = attiva;
	}

	vett.addElement(F + attivato + " F" + termina + "      Adeguamento per altra definizione ");

	vett.addElement("");
	String G = norm;

	if (recordR_Q.substring(416, 417).trim().equals("1")) {
		G = attiva;
	}

	vett.addElement(G + attivato + " G" + termina + "      Adeguamento ai sensi degli art. 2, comma 52,");
	vett.addElement("           legge 350/03 ");

	vett.addElement("");
	String H = norm;

	if (recordR_Q.substring(417, 418).trim().equals("1")) {
		H = attiva;
	}

	vett.addElement(
		H + attivato + " H" + termina + "      Adeguamento previo versamento");
	return vett;
}

/**
 * Builds up to four payment rows from 34-character blocks starting at 418, 452, 486 and 520. Each
 * block holds a 16-character amount, an 8-character date and two 5-character codes. A blank or
 * all-zero block adds no row, so the Vector holds the header plus zero to four rows.
 */
private Vector getDatiAdesioneVersamenti() {

	Vector vett = new Vector();

	// The header text is padded differently for mode "I". The rows in that mode also get five
	// extra leading spaces.
	if (tipoChiamata.equals("I")) {
		vett.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
	} else {
		vett.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
	}

	String data = "";
	String azienda = " --- ";
	String cab = " --- ";

	String importo = "                ---";
	String parImp = "";
	String data1 = "    ---   ";

	// The whole 34-character block is tested first, so a block with no data at all adds no row.
	if (!recordR_Q.substring(418, 452).trim().equals("")
		&& !recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000")) {

		// A zero-filled amount passes this test. allineaImporto then turns it into "0,00", and the
		// check below swaps that for "---".
		if (!recordR_Q.substring(418, 434).trim().equals("")
			&& !recordR_Q.substring(418, 434).trim().equals("00000")
			&& !recordR_Q.substring(418, 434).trim().equals("0")) {
			parImp = recordR_Q.substring(418, 434).trim();
		}

		importo = allineaImporto(parImp, 16);

		if (!recordR_Q.substring(434, 442).trim().equals("")
			&& !recordR_Q.substring(434, 442).trim().equals("00000000")
			&& !recordR_Q.substring(434, 442).trim().equals("0")) {
			// The date digits are joined 2/2/4 with slashes. A blank or zero date keeps the "---"
			// placeholder.
			data =
				recordR_Q.substring(434, 436)
					.trim()
					+ "/"
					+ recordR_Q.substring(436, 438).trim()
					+ "/"
					+ recordR_Q.substring(438, 442).trim();
			data1 = data;
		}

		if (!recordR_Q.substring(442, 447).trim().equals("")
			&& !recordR_Q.substring(442, 447).trim().equals("00000")
			&& !recordR_Q.substring(442, 447).trim().equals("0")) {
			azienda = recordR_Q.substring(442, 447).trim();
		}

		if (!recordR_Q.substring(447, 452).trim().equals("")
			&& !recordR_Q.substring(447, 452).trim().equals("00000")
			&& !recordR_Q.substring(447, 452).trim().equals("0")) {
			cab = recordR_Q.substring(447, 452).trim();
		}

		// allineaImporto pads to 16, so the match ignores the leading spaces.
		if (importo.trim().equals("0,00")) {
			importo = "                ---";
		}

		// Row columns: the amount (16 characters plus ",00"), the date, the bank code and the CAB,
		// with fixed spacing between them.
		data = importo + "  " + data1 + "   " + azienda + "       " + cab;

		if (tipoChiamata.equals("I")) {
			data = "     " + data;
		}

		vett.addElement(data);
	}

	// Each later block first resets the same locals, so no value carries over from the block
	// before.
	data = "";
	azienda = " --- ";
	cab = " --- ";

	importo = "                ---";
	parImp = "";
	data1 = "    ---   ";

	if (!recordR_Q.substring(452, 486).trim().equals("")
		&& !recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000")) {

		if (!recordR_Q.substring(452, 468).trim().equals("")
			&& !recordR_Q.substring(452, 468).trim().equals("00000")
			&& !recordR_Q.substring(452, 468).trim().equals("0")) {
			parImp = recordR_Q.substring(452, 468).trim();
		}

		importo = allineaImporto(parImp, 16);

		if (!recordR_Q.substring(468, 476).trim().equals("")
			&& !recordR_Q.substring(468, 476).trim().equals("00000000")
			&& !recordR_Q.substring(468, 476).trim().equals("0")) {
			data =
				recordR_Q.substring(468, 470)
					.trim()
					+ "/"
					+ recordR_Q.substring(470, 472).trim()
					+ "/"
					+ recordR_Q.substring(472, 476).trim();
			data1 = data;
		}

		if (!recordR_Q.substring(476, 481).trim().equals("")
			&& !recordR_Q.substring(476, 481).trim().equals("00000")
			&& !recordR_Q.substring(476, 481).trim().equals("0")) {
			azienda = recordR_Q.substring(476, 481).trim();
		}

		if (!recordR_Q.substring(481, 486).trim().equals("")
			&& !recordR_Q.substring(481, 486).trim().equals("00000")
			&& !recordR_Q.substring(481, 486).trim().equals("0")) {
			cab = recordR_Q.substring(481, 486).trim();
		}

		if (importo.trim().equals("0,00")) {
			importo = "                ---";
		}

		data = importo + "  " + data1 + "   " + azienda + "       " + cab;

		if (tipoChiamata.equals("I")) {
			data = "     " + data;
		}

		vett.addElement(data);
	}

	data = "";
	azienda = " --- ";
	cab = " --- ";

	importo = "                ---";
	parImp = "";
	data1 = "    ---   ";

	if (!recordR_Q.substring(486, 520).trim().equals("")
		&& !recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000")) {

		if (!recordR_Q.substring(486, 502).trim().equals("")
			&& !recordR_Q.substring(486, 502).trim().equals("00000")
			&& !recordR_Q.substring(486, 502).trim().equals("0")) {
			parImp = recordR_Q.substring(486, 502).trim();
		}

		importo = allineaImporto(parImp, 16);

		if (!recordR_Q.substring(502, 510).trim().equals("")
			&& !recordR_Q.substring(502, 510).trim().equals("00000000")
			&& !recordR_Q.substring(502, 510).trim().equals("0")) {
			data =
				recordR_Q.substring(502, 504)
					.trim()
					+ "/"
					+ recordR_Q.substring(504, 506).trim()
					+ "/"
					+ recordR_Q.substring(506, 510).trim();
			data1 = data;
		}

		if (!recordR_Q.substring(510, 515).trim().equals("")
			&& !recordR_Q.substring(510, 515).trim().equals("00000")
			&& !recordR_Q.substring(510, 515).trim().equals("0")) {
			azienda = recordR_Q.substring(510, 515).trim();
		}

		if (!recordR_Q.substring(515, 520).trim().equals("")
			&& !recordR_Q.substring(515, 520).trim().equals("00000")
			&& !recordR_Q.substring(515, 520).trim().equals("0")) {
			cab = recordR_Q.substring(515, 520).trim();
		}

		if (importo.trim().equals("0,00")) {
			importo = "                ---";
		}

		data = importo + "  " + data1 + "   " + azienda + "       " + cab;

		if (tipoChiamata.equals("I")) {
			data = "     " + data;
		}

		vett.addElement(data);
	}

	data = "";
	azienda = " --- ";
	cab = " --- ";

	importo = "                ---";
	parImp = "";
	data1 = "    ---   ";

	if (!recordR_Q.substring(520, 554).trim().equals("")
		&& !recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000")) {

		if (!recordR_Q.substring(520, 536).trim().equals("")
			&& !recordR_Q.substring(520, 536).trim().equals("00000")
			&& !recordR_Q.substring(520, 536).trim().equals("0")) {
			parImp = recordR_Q.substring(520, 536).trim();
		}

		importo = allineaImporto(parImp, 16);

		if (!recordR_Q.substring(536, 544).trim().equals("")
			&& !recordR_Q.substring(536, 544).trim().equals("00000000")
			&& !recordR_Q.substring(536, 544).trim().equals("0")) {
			data =
				recordR_Q.substring(536, 538)
					.trim()
					+ "/"
					+ recordR_Q.substring(538, 540).trim()
					+ "/"
					+ recordR_Q.substring(540, 544).trim();
			data1 = data;
		}

		if (!recordR_Q.substring(544, 549).trim().equals("")
			&& !recordR_Q.substring(544, 549).trim().equals("00000")
			&& !recordR_Q.substring(544, 549).trim().equals("0")) {
			azienda = recordR_Q.substring(544, 549).trim();
		}

		if (!recordR_Q.substring(549, 554).trim().equals("")
			&& !recordR_Q.substring(549, 554).trim().equals("00000")
			&& !recordR_Q.substring(549, 554).trim().equals("0")) {
			cab = recordR_Q.substring(549, 554).trim();
		}

		if (importo.trim().equals("0,00")) {
			importo = "                ---";
		}

		data = importo + "  " + data1 + "   " + azienda + "       " + cab;

		if (tipoChiamata.equals("I")) {
			data = "     " + data;
		}

		vett.addElement(data);
	}

	return vett;
}

/**
 * Returns "" unless one of three fields is non-blank: the progressive at 1979-1986, the pacco at
 * 1986-1989 or the CAB at 1989-1994. pacco is always overwritten with its trimmed text, so a blank
 * pacco prints as nothing instead of "---".
 */
private String getDatiBanca() {
	String stringa = "";
	String pacco = "---";
	String progr = "---";
	String cab = "---";

	pacco = recordR_Q.substring(1986, 1989).trim();

	if (!recordR_Q.substring(1979, 1986).trim().equals("")
		|| !recordR_Q.substring(1986, 1989).trim().equals("")
		|| !recordR_Q.substring(1989, 1994).trim().equals("")) {

		if (!recordR_Q.substring(1979, 1986).trim().equals("")) {
			progr = recordR_Q.substring(1979, 1986).trim();
		}

		if (!recordR_Q.substring(1989, 1994).trim().equals("")) {
			cab = recordR_Q.substring(1989, 1994).trim();
		}

		stringa = "Pacco n. " + pacco + "   Progressivo n. " + progr + "   CAB " + cab;
	}

	return stringa;
}

/**
 * Builds the "Dati significativi" list from 30 code/amount slots at 1125. It first chooses section
 * codes. U models other than UNR take one code per set flag (R, I, V, S, W, AC, VO) together with
 * its description, and other models add one fixed code from their prefix. Each section then
 * rescans every slot and prints those whose code starts with the section code, using descriptions
 * from the LeggiCodici tables.
 */
private Vector getDatiCont() {
	Vector vett = new Vector();
	// slash holds the "~S" marker placed before every section description except Redditi. Modes
	// "I" and "P" drop the marker, and "I" also uses "<br>" for line breaks.
	String slash = "~S";
	String capo = "\n";

	if (tipoChiamata.equals("I")) {
		slash = "";
		capo = "<br>";
	}

	if (tipoChiamata.equals("P")) {
		slash = "";
		capo = "\n";
	}

	Vector quadriDICH = new Vector();

	Vector tabellaCodici = null;
	Vector tabellaCodiciDescrizione = null;

	LeggiCodici unQuadroCodici;

	if (!recordR_Q.substring(27, 30).startsWith("77")) {

		unQuadroCodici =
			new LeggiCodici(recordR_Q.substring(27, 32), tipoChiamata);

		tabellaCodici = unQuadroCodici.getCodici();

		tabellaCodiciDescrizione = unQuadroCodici.getDescrizione();
	}

	Vector aCodiciSezioni = new Vector();
	Vector aDescrizioneSezioni = new Vector();
	// Slot n starts at 1125 + 24*(n-1). For example, slot 3 starts at 1173, and the 30 slots end
	// at 1845.
	int offsetCRED = 1125;

	aCodiciSezioni.removeAllElements();
	aDescrizioneSezioni.removeAllElements();
	senzadati = true;

	// A section is listed when its flag is "1" or its related field is filled. Codes and
	// descriptions are added in step, so index u pairs each code with its description.
	if (recordR_Q.substring(27, 30).startsWith("U")
		&& !recordR_Q.substring(27, 30).startsWith("UNR")) {
		if (recordR_Q.substring(544, 545).equals("1")
			|| !recordR_Q.substring(419, 459).trim().equals("")) {
			// REDDITI
			aCodiciSezioni.addElement("R");
			aDescrizioneSezioni.addElement(capo + "- Redditi");
		}

		if (recordR_Q.substring(545, 546).equals("1")
			|| recordR_Q.substring(481, 482).trim().equals("1")) {
			// IRAP
			aCodiciSezioni.addElement("I");
			aDescrizioneSezioni.addElement(capo + slash + "- Irap");
		}

		if (recordR_Q.substring(546, 547).equals("1")
			|| recordR_Q.substring(480, 481).trim().equals("1")) {
			// IVA
			aCodiciSezioni.addElement("V");
			aDescrizioneSezioni.addElement(capo + slash + "- Iva");
		}

		if (recordR_Q.substring(547, 548).equals("1")
			|| !recordR_Q.substring(459, 479).trim().equals("")) {
			// SOSTITUTO
			aCodiciSezioni.addElement("S");
			aDescrizioneSezioni.addElement(capo + slash + "- Sostituto");
		}

		// U60 never lists the RW module.
		if (!recordR_Q.substring(27, 30).equals("U60")
			&& (recordR_Q.substring(1912, 1913).equals("1")
				|| recordR_Q.substring(1884, 1885).trim().equals("1"))) {
			// RW
			aCodiciSezioni.addElement("W");
			aDescrizioneSezioni.addElement(capo + slash + "- Modulo RW");
		}

		if (recordR_Q.substring(94, 95).equals("1")
			|| recordR_Q.substring(95, 96).trim().equals("1")) {
			// AC
			aCodiciSezioni.addElement("AC");
			aDescrizioneSezioni.addElement(capo + slash + "- Quadro AC");
		}

		if (recordR_Q.substring(91, 92).equals("1")
			|| recordR_Q.substring(92, 93).trim().equals("1")) {
			// VO
			aCodiciSezioni.addElement("VO");
			aDescrizioneSezioni.addElement(capo + slash + "- Quadro VO");
		}

		senzadati = true;

		// A U model with no section at all clears senzadati, which adds the closing line.
		if (aCodiciSezioni.size() == 0) {

			senzadati = false;
		}

	} else {

		// Other models get a single empty description at index 0, paired with the single code
		// added below. For 77 models, this empty string is what the S tail prints as its header.
		aDescrizioneSezioni.addElement("");
	}

	if (recordR_Q.substring(27, 30).startsWith("IVA")) {
		aCodiciSezioni.addElement("V");
	}

	if (recordR_Q.substring(27, 30).startsWith("77")) {
		aCodiciSezioni.addElement("S");
	}

	if (recordR_Q.substring(27, 30).startsWith("IVC")) {
		aCodiciSezioni.addElement("CD");
	}

	if (recordR_Q.substring(27, 30).startsWith("730")) {
		aCodiciSezioni.addElement("PL");
	}

	if (recordR_Q.substring(27, 30).startsWith("UNR")) {
		aCodiciSezioni.addElement("R");
	}

	if (recordR_Q.substring(27, 30).startsWith("CNM")) {
		aCodiciSezioni.addElement("CN");
	}

	String codice = "";
	String tipo = "";

	String pezza = "";
	int pos = offsetCRED;
	int nd = 8;
	int progr = 1;
	String daStampare = "";
	String daStampare1 = "";

	int index = -1;
	boolean significativi = false;

	boolean stampaSezione = false;

	boolean nascondiSezioni = false;

	nascondiSezioni = false;

	if (!recordR_Q.substring(27, 30).trim().startsWith("U")) {

		nascondiSezioni = true;
	}

	if (recordR_Q.substring(27, 30).trim().startsWith("UNR")) {
		nascondiSezioni = true;
	}

	// ciclo sulle sezioni
	for (int u = 0; u < aCodiciSezioni.size(); u++) {

		// nuova sezione
		stampaSezione = false;

		pos = offsetCRED;
		progr = 1;

		// 30 coppie codice (8) + importo (16)
		while (progr < 31) {

			// tabellaCodici is null for "77" records, which never build LeggiCodici. For those
			// records every code slot is skipped.
			if (recordR_Q.substring(pos, pos + 8).trim().equals("") || tabellaCodici == null || tabellaCodici.isEmpty()) {

			} else {

				// -2 marks a code from another section. It is neither printed nor treated as
				// missing.
				index = -2;
				if (recordR_Q.substring(pos, pos + 8).startsWith(
					(String) aCodiciSezioni.elementAt(u))) {

					// significativi is never reset between sections, so the heading appears once,
					// before the first matching code of any section. IVP models get the heading
					// without the leading break.
					if (significativi == false) {

						if (!recordR_Q.substring(27, 30).equals("IVP")) {
							vett.addElement(capo + "Dati significativi:");

						} else {
							vett.addElement("Dati significativi:");
						}
						significativi = true;
					}

					// For records not starting with "U", and for "UNR", nascondiSezioni suppresses section
					// headers and the quadri lists. Only the code lines are printed.
					if (stampaSezione == false && nascondiSezioni == false) {

						stampaSezione = true;
						vett.addElement(
							(String) aDescrizioneSezioni.elementAt(u));

						if (((String) aCodiciSezioni.elementAt(u)).equals("V")) {

							// Section V shows the declared list (key IVA05D) as well as the
							// filled-in one. A list longer than 60 characters is split by
							// contaCaratteri, and continuation lines are indented 22 spaces to sit
							// under the text after the label.
							String quadriA = getQuadri("IVA05D");
							quadriDICH.removeAllElements();
							if (!quadriA.equals("")) {
								if (quadriA.trim().length() > 60) {
									quadriDICH =
										contaCaratteri(quadriA.trim(), 60);
								} else {

									quadriDICH.addElement(quadriA);
								}
							} else {
								quadriDICH.addElement("non esistono quadri dichiarati");
							}

							for (int g = 0; g < quadriDICH.size(); g++) {
								if (g == 0) {

									pezza =
										"  Quadri dichiarati : "
											+ quadriDICH.elementAt(g)
												.toString();
									vett.addElement(
										pezza);
								} else {
									pezza =
										"                      "
											+ quadriDICH.elementAt(g)
												.toString();
									vett.addElement(
										pezza);
								}
							}
						}

						if (!((String) aCodiciSezioni.elementAt(u)).equals("I")) {

							String nomeQuadro =
								recordR_Q.substring(27, 32) + "C";
							if (((String) aCodiciSezioni.elementAt(u)).equals("V")) {

								nomeQuadro = "IVA05C";
							}

							if (((String) aCodiciSezioni.elementAt(u)).equals("S")) {

								nomeQuadro = "77005C";
							}

							String quadriA = getQuadri(nomeQuadro);
							quadriDICH.removeAllElements();
							if (!quadriA.equals("")) {
								if (quadriA.trim().length() > 60) {
									quadriDICH =
										contaCaratteri(quadriA.trim(), 60);
								} else {

									quadriDICH.addElement(quadriA);
								}
							} else {
								quadriDICH.addElement("non esistono quadri compilati");
							}

							for (int g = 0; g < quadriDICH.size(); g++) {
								if (g == 0) {

									pezza =
										"  Quadri compilati  : "
											+ quadriDICH.elementAt(g)
												.toString();
									vett.addElement(
										pezza);
								} else {
									pezza =
										"                      "
											+ quadriDICH.elementAt(g)
												.toString();
									vett.addElement(
										pezza);
								}
							}
						} else {
							if (recordR_Q.substring(481, 482).equals("1")) {

								vett.addElement("  Quadri IRAP presenti");
							}
						}
					}

					// The amount of code VA002001 is printed as raw text after five spaces. Every
					// other amount is formatted by allineaImporto.
					if (recordR_Q.substring(pos, pos + nd).startsWith("VA002001")) {
						daStampare1 = recordR_Q.substring(pos + nd, pos + nd + 16).trim();
						daStampare = "     " + daStampare1;
					} else {

						daStampare = recordR_Q.substring(pos + nd, pos + nd + 16).trim();
						daStampare = allineaImporto(daStampare, 16);
					}

					// The lookup uses the untrimmed 8-character code, so table entries must match
					// it exactly, padding included.
					index =
						tabellaCodici.indexOf(
							recordR_Q.substring(pos, pos + nd));
				}

				// A code missing from the table prints a log line and returns an empty Vector,
				// which drops everything built so far.
				if (index == -1 || tabellaCodici.isEmpty()) {

					System.out.println("tabellaCodici vuota ");
					Vector proibito = new Vector();
					return proibito;
				} else {
					if (index == -2) {
						// codice di un'altra sezione
					} else {
						codice = (tabellaCodici.elementAt(index)).toString();
						tipo =
							(tabellaCodiciDescrizione.elementAt(index)).toString();

						// Each line is two spaces, the code, the description without its first six
						// characters, then the amount.
						pezza =
							"  "
								+ codice
								+ " "
								+ tipo.substring(6)
								+ " "
								+ daStampare;

						vett.addElement(pezza);

					}

				}

			}
			pos = pos + nd + 16;

			progr++;

		}
		stampaSezione = false;

		// After the scan, sections S, W, AC and VO add their description and a summary line even
		// when no slot matched.
		if (((String) aCodiciSezioni.elementAt(u)).equals("S")) {
			vett.addElement((String) aDescrizioneSezioni.elementAt(u));

			String quadriS = getQuadri("77005C");
			quadriDICH.removeAllElements();
			if (!quadriS.equals("")) {
				if (quadriS.trim().length() > 60) {
					quadriDICH = contaCaratteri(quadriS.trim(), 60);
				} else {

					quadriDICH.addElement(quadriS);
				}
			} else {
				quadriDICH.addElement("non esistono quadri compilati");
			}

			for (int g = 0; g < quadriDICH.size(); g++) {
				if (g == 0) {

					pezza = "  Quadri compilati  : " + quadriDICH.elementAt(g).toString();
					vett.addElement(pezza);
				} else {
					pezza = "                      " + quadriDICH.elementAt(g).toString();
					vett.addElement(pezza);
				}
			}
		}

		if (((String) aCodiciSezioni.elementAt(u)).equals("W")) {
			vett.addElement((String) aDescrizioneSezioni.elementAt(u));
			pezza = "   " + getDato("MODULO_RW");
			vett.addElement(pezza);
		}

		if (((String) aCodiciSezioni.elementAt(u)).equals("AC")) {
			vett.addElement((String) aDescrizioneSezioni.elementAt(u));
			pezza = "   " + getDato("QUADRO_AC");
			vett.addElement(pezza);
		}

		if (((String) aCodiciSezioni.elementAt(u)).equals("VO")) {
			vett.addElement((String) aDescrizioneSezioni.elementAt(u));
			pezza = "   " + getDato("QUADRO_VO");
			vett.addElement(pezza);
		}

	}
	if (senzadati == false) {

		vett.addElement("Non risultano quadri compilati");
	}
	return vett;

}

/**
 * Lists condono amounts from 20 slots of 31 characters at 1125: an 8-character code, a
 * 16-character amount and seven flags, ending at 1745. Only codes starting with A, C, D or E are
 * printed. Each letter's heading appears once, before its first code.
 */
private Vector getDatiContCondono() {
	Vector vett = new Vector();

	int offsetCRED = 1125;
	int pos = offsetCRED;
	int nd = 8;
	int progr = 1;

	String codice = "";
	String daStampare = "";
	String intestazione1 = "\nAnno di   Importo da versare   Imposte e contributi integrati";
	String intestazione2 = "imposta  ";
	String intestazione3 = "\nAnno di   Importo da versare   Imposte e contributi definiti";
	String intestazione4 = "imposta  ";

	String anno = "";

	boolean significativi = false;
	boolean art8 = false;
	boolean a14 = false;
	boolean iva = false;
	boolean a9bis = false;

	String quali = "";
	String art8Im = "~2\nArt. 8 della legge n. 289 del 2002~1";
	String art9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
	String art9bis = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
	String art9Renb = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";

	pos = offsetCRED;
	progr = 1;

	// 20 elementi: codice (8) + importo (16) + flag (7)
	while (progr < 21) {
		if (recordR_Q.substring(pos, pos + nd).trim().equals("") == true) {

		} else {

			if ((recordR_Q.substring(pos, pos + nd).startsWith("A")
				|| recordR_Q.substring(pos, pos + nd).startsWith("D")
				|| recordR_Q.substring(pos, pos + nd).startsWith("C")
				|| recordR_Q.substring(pos, pos + nd).startsWith("E"))) {

				if (significativi == false) {
					// The heading gets a leading break only in mode "E".
					if (tipoChiamata.equals("E")) {
						vett.addElement("\nDati significativi:");
					} else {
						vett.addElement("Dati significativi:");
					}

					significativi = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("A")
					&& art8 == false) {
					vett.addElement(art8Im);
					vett.addElement(intestazione1);
					vett.addElement(intestazione2);
					art8 = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("C")
					&& iva == false) {
					vett.addElement(art9);
					vett.addElement(intestazione3);
					vett.addElement(intestazione4);
					iva = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("D")
					&& a14 == false) {
					vett.addElement(art9bis);
					a14 = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("E")
					&& a9bis == false) {
					vett.addElement(art9Renb);
					a9bis = true;
				}

				// A and C rows show the year, the amount and the flags. D and E rows print only
				// the amount.
				if (recordR_Q.substring(pos, pos + nd).startsWith("A")
					|| recordR_Q.substring(pos, pos + nd).startsWith("C")) {
					// se sez A o C per l'imposta vanno stampati i flag relativi

					if (recordR_Q.substring(pos + 24, pos + 25).equals("1")) {
						quali += "Redditi - ";
					}

					if (recordR_Q.substring(pos + 25, pos + 26).equals("1")) {
						quali += "IVA - ";
					}

					if (recordR_Q.substring(pos + 26, pos + 27).equals("1")) {
						quali += "Sostituti - ";
					}

					if (recordR_Q.substring(pos + 27, pos + 28).equals("1")) {
						quali += "Contributi - ";
					}

					if (recordR_Q.substring(pos + 28, pos + 29).equals("1")) {
						quali += "Redd. esteri - ";
					}

					if (recordR_Q.substring(pos + 29, pos + 30).equals("1")) {
						quali += "Comma 3 bis, art.9 - ";
					}

					if (recordR_Q.substring(pos + 30, pos + 31).equals("1")) {
						quali += "Perdite - ";
					}

					// This cuts at the last " - ". If no flag is "1", quali stays empty.
					if (quali.lastIndexOf(" - ") != -1) {
						quali =
							quali.substring(0, quali.lastIndexOf(" - ")).trim();
					}

					daStampare = recordR_Q.substring(pos + 8, pos + 24).trim();

					daStampare = allineaImporto(daStampare, 16);

					// Second letters A to F map to the years 1996 through 2001, for both A and C
					// codes. Any other letter leaves anno as the previous row set it.
					codice = recordR_Q.substring(pos, pos + nd);
					if (codice.startsWith("AA")
						|| codice.startsWith("CA")) {
						anno = "1996";
					}

					if (codice.startsWith("AB")
						|| codice.startsWith("CB")) {
						anno = "1997";
					}

					if (codice.startsWith("AC")
						|| codice.startsWith("CC")) {
						anno = "1998";
					}

					if (codice.startsWith("AD")
						|| codice.startsWith("CD")) {
						anno = "1999";
					}

					if (codice.startsWith("AE")
						|| codice.startsWith("CE")) {
						anno = "2000";
					}

					if (codice.startsWith("AF")
						|| codice.startsWith("CF")) {
						anno = "2001";
					}

					daStampare =
						"   "
							+ anno
							+ "   "
							+ daStampare
							+ "   "
							+ quali;

					// quali is cleared so that flags do not carry into the next row.
					quali = "";
					vett.addElement(daStampare);
				} else {
					daStampare = recordR_Q.substring(pos + 8, pos + 24).trim();

					daStampare = allineaImporto(daStampare, 16);

					vett.addElement("\nImporto da versare: " + daStampare.trim());
				}
			}
		}

		// Stride 31 is the 8-character code, the 16-character amount and the 7 flags.
		pos = pos + nd + 16 + 7;
		progr++;
	}
	return vett;
}

/**
 * Variant used for models not starting with DEF, with the same 31-character slot layout. C1 codes
 * form a summary under "Riepilogo degli importi dovuti", with labelled rows for C105, C106 and
 * C107. Other C codes print the year and flags without the amount, while A codes print the year,
 * amount and flags.
 */
private Vector getDatiContCondonoDep03() {
	Vector vett = new Vector();

	int offsetCRED = 1125;
	int pos = offsetCRED;
	int nd = 8;
	int progr = 1;

	String codice = "";
	String daStampare = "";
	String riga = "";
	String intestazione1 = "\nAnno di   Importo da versare   Imposte e contributi integrati";
	String intestazione2 = "imposta  ";
	String intestazione5 = "\nRiepilogo degli importi dovuti:";

	String intestazione3 = "\nAnno di   Imposte e contributi definiti";
	String intestazione4 = "imposta  ";

	String anno = "";

	boolean significativi = false;
	boolean art8 = false;
	boolean a14 = false;
	boolean iva = false;
	boolean a9bis = false;

	boolean riepilogoStamp = false;

	String quali = "";
	String art8Im = "~2\nArt. 8 della legge n. 289 del 2002~1";
	String art9 = "~2\nArt. 9  della legge n. 289 del 2002~1";
	String art9bis = "~2\nArt. 14 della legge n. 289 del 2002~1";
	String art9Renb = "~2\nArt. 9-bis della legge n. 289 del 2002~1";

	pos = offsetCRED;
	progr = 1;

	// 20 elementi: codice (8) + importo (16) + flag (7)
	while (progr < 21) {
		if (recordR_Q.substring(pos, pos + nd).trim().equals("") == true) {

		} else {

			if ((recordR_Q.substring(pos, pos + nd).startsWith("A")
				|| recordR_Q.substring(pos, pos + nd).startsWith("D")
				|| recordR_Q.substring(pos, pos + nd).startsWith("C")
				|| recordR_Q.substring(pos, pos + nd).startsWith("E"))) {

				if (significativi == false) {

					if (tipoChiamata.equals("E")) {
						vett.addElement("\nDati significativi:");
					} else {
						vett.addElement("Dati significativi:");
					}
					significativi = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("A")
					&& art8 == false) {
					vett.addElement(art8Im);
					vett.addElement(intestazione1);
					vett.addElement(intestazione2);
					art8 = true;
				}

				// C1 codes do not open the Art. 9 heading; only the other C codes do.
				if (recordR_Q.substring(pos, pos + nd).startsWith("C")
					&& !recordR_Q.substring(pos, pos + nd).startsWith("C1")
					&& iva == false) {
					vett.addElement(art9);
					vett.addElement(intestazione3);
					vett.addElement(intestazione4);
					iva = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("D")
					&& a14 == false) {
					vett.addElement(art9bis);
					a14 = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("E")
					&& a9bis == false) {
					vett.addElement(art9Renb);
					a9bis = true;
				}

				if (recordR_Q.substring(pos, pos + nd).startsWith("A")
					|| recordR_Q.substring(pos, pos + nd).startsWith("C")) {
					// se sez A o C per l'imposta vanno stampati i flag relativi

					if (recordR_Q.substring(pos, pos + nd).startsWith("C1")) {
						// riepilogo degli importi dovuti
						daStampare =
							recordR_Q.substring(pos + 8, pos + 24)
								.trim();
						daStampare = allineaImporto(daStampare, 16);

						// The summary heading is printed once, before the first C1 row.
						if (riepilogoStamp == false) {
							vett.addElement(intestazione5);
							riepilogoStamp = true;
						}

						if (recordR_Q.substring(pos, pos + nd)
							.startsWith("C105")) {
							riga = "   Redditi - Comma 3 bis, art.9 " + daStampare;
						}

						if (recordR_Q.substring(pos, pos + nd)
							.startsWith("C106")) {
							riga = "   IVA                          " + daStampare;
						}

						if (recordR_Q.substring(pos, pos + nd)
							.startsWith("C107")) {
							riga = "   Perdite                      " + daStampare;
						}

						vett.addElement(riga);
					} else {

						if (recordR_Q
							.substring(pos + 24, pos + 25)
							.equals("1")) {
							quali += "Redditi - ";
						}

						if (recordR_Q
							.substring(pos + 25, pos + 26)
							.equals("1")) {
							quali += "IVA - ";
						}

						if (recordR_Q
							.substring(pos + 26, pos + 27)
							.equals("1")) {
							quali += "Sostituti - ";
						}

						if (recordR_Q
							.substring(pos + 27, pos + 28)
							.equals("1")) {
							quali += "Contributi - ";
						}

						if (recordR_Q
							.substring(pos + 28, pos + 29)
							.equals("1")) {
							quali += "Redd. esteri - ";
						}

						if (recordR_Q
							.substring(pos + 29, pos + 30)
							.equals("1")) {
							quali += "Comma 3 bis, art.9 - ";
						}

						if (recordR_Q
							.substring(pos + 30, pos + 31)
							.equals("1")) {
							quali += "Perdite - ";
						}

						if (quali.lastIndexOf(" - ") != -1) {
							quali =
								quali
									.substring(0, quali.lastIndexOf(" - "))
									.trim();
						}

						daStampare =
							recordR_Q.substring(pos + 8, pos + 24).trim();

						daStampare = allineaImporto(daStampare, 16);

						codice = recordR_Q.substring(pos, pos + nd);
						if (codice.startsWith("AA")
							|| codice.startsWith("CA")) {
							anno = "1996";
						}

						if (codice.startsWith("AB")
							|| codice.startsWith("CB")) {
							anno = "1997";
						}

						if (codice.startsWith("AC")
							|| codice.startsWith("CC")) {
							anno = "1998";
						}

						if (codice.startsWith("AD")
							|| codice.startsWith("CD")) {
							anno = "1999";
						}

						if (codice.startsWith("AE")
							|| codice.startsWith("CE")) {
							anno = "2000";
						}

						if (codice.startsWith("AF")
							|| codice.startsWith("CF")) {
							anno = "2001";
						}

						// Only A rows carry the amount. The C heading, intestazione3, has no
						// amount column.
						if (recordR_Q.substring(pos, pos + nd)
							.startsWith("A")) {
							riga =
								"   "
									+ anno
									+ "   "
									+ daStampare
									+ "   "
									+ quali;
						} else if (
							!recordR_Q.substring(pos, pos + nd)
								.startsWith("C1")) {
							riga =
								"   "
									+ anno
									+ "   "
									+ quali;
						}
						quali = "";

						vett.addElement(riga);
					}

				} else {
					daStampare = recordR_Q.substring(pos + 8, pos + 24).trim();

					daStampare = allineaImporto(daStampare, 16);

					riga = "\nImporto da versare: " + daStampare.trim();
					vett.addElement(riga);
				}
			}
		}

		pos = pos + nd + 16 + 7;
		progr++;
	}

	return vett;
}

/**
 * Lists the codes of one section for unified models, with tipoUnico as the code prefix to keep. It
 * returns an empty Vector when tipoUnico is blank or the code table is empty. It uses the same
 * 30-slot, 24-character layout as getDatiCont, and each line is the trimmed description followed
 * by the amount.
 */
private Vector getDatiContUnico() {
	Vector vett = new Vector();
	Vector tabellaCodici = null;
	Vector tabellaCodiciDescrizione = null;
	LeggiCodici unQuadroCodici;

	unQuadroCodici =
		new LeggiCodici(recordR_Q.substring(27, 32), tipoChiamata);

	tabellaCodici = unQuadroCodici.getCodici();

	tabellaCodiciDescrizione = unQuadroCodici.getDescrizione();

	int offsetCRED = 1125;
	String pezza = "";
	int pos = offsetCRED;
	int nd = 8;
	int progr = 1;

	String codice = "";
	String tipo = "";

	String daStampare = "";

	int index = 0;

	if (index == -1 || tabellaCodici.isEmpty() || tipoUnico.trim().equals("")) {

		Vector proibito = new Vector();
		return proibito;
	} else {

		while (progr < 31) {
			if (recordR_Q.substring(pos, pos + nd).trim().equals("") == true) {

			} else {

				// The prefix is compared with the trimmed code, so tipoUnico "V" keeps every code
				// that starts with V.
				if (recordR_Q.substring(pos, pos + nd).trim().startsWith(tipoUnico.trim())) {

					if (recordR_Q.substring(pos, pos + nd).startsWith("VA002001") == true) {
						daStampare = recordR_Q.substring(pos + nd, pos + nd + 16);
						daStampare = "     " + daStampare.trim();
					} else {

						daStampare = recordR_Q.substring(pos + nd, pos + nd + 16).trim();

						daStampare = allineaImporto(daStampare, 16);

					}

					// A matching code missing from tabellaCodici is skipped.
					index =
						tabellaCodici.indexOf(
							recordR_Q.substring(pos, pos + nd));

					if (index != -1) {

						codice = (tabellaCodici.elementAt(index)).toString();

						tipo =
							(tabellaCodiciDescrizione.elementAt(index)).toString();

						pezza = tipo.trim() + daStampare;

						vett.addElement(pezza);
					}

				}
			}
			pos = pos + nd + 16;

			progr++;

		}
	}

	return vett;

}

private Vector getDatiSoci() {

	Vector vett = new Vector();

	// Flag 418 only chooses between the two wordings; both have two lines.
	if (recordR_Q.substring(418, 419).trim().equals("1")) {
		vett.addElement("Il riquadro dei dati relativi ai soci o associati");
		vett.addElement("risulta compilato");
	} else {
		vett.addElement("Il riquadro dei dati relativi ai soci o associati");
		vett.addElement("non risulta compilato");
	}

	return vett;

}

private Vector getDatiSoggetti() {

	Vector vett = new Vector();

	// Flag 420 chooses the wording, as getDatiSoci does with flag 418.
	if (recordR_Q.substring(420, 421).trim().equals("1")) {
		vett.addElement("Il riquadro dei dati relativi alle successioni");
		vett.addElement("e trasformazioni risulta compilato");
	} else {
		vett.addElement("Il riquadro dei dati relativi alle successioni");
		vett.addElement("e trasformazioni non risulta compilato");
	}

	return vett;

}

/**
 * Maps a key to one text value. Every test runs in turn, and an unknown key returns "". Some keys
 * read recordP and others recordR_Q, so both must be set first.
 */
public String getDato(String chiave) {
	String vp = "";

	if (chiave.equals("PROT")) {
		vp = getProtocollo();
	}

	if (chiave.equals("CONTR_DENOM")) {
		vp = getContr_Denom();

	}

	if (chiave.equals("CONTR_CF")) {
		vp = getContr_CF();
	}

	if (chiave.equals("CONTR_PIVA")) {
		vp = getContr_Piva();
	}

	if (chiave.equals("IMPR_AGR")) {
		vp = getImpr_Agr();
	}

	if (chiave.equals("COD_ATT")) {
		vp = getCod_Att();
	}

	if (chiave.equals("CONTR_DIC")) {
		vp = getContr_Dic();
	}

	if (chiave.equals("EREDE_DIC")) {
		vp = getErede_Dic();
	}

	if (chiave.equals("PERIMP")) {
		vp = getPerimp();
	}

	if (chiave.equals("STUDISETTORE")) {
		vp = getStudiSettore();
	}

	// 730 models store the choice at different positions, so SCELTA calls getScelta730 for them.
	if (chiave.equals("SCELTA")) {
		if (recordR_Q.substring(27, 30).equals("730")) {
			vp = getScelta730();
		} else {

			vp = getScelta();
		}
	}

	if (chiave.equals("PARAMETRI")) {
		vp = getParametri();
	}

	// The C and D keys add "C" or "D" to the five-character model code to form the quadri file
	// key.
	if (chiave.equals("QUADRI_C")) {
		vp = getQuadri(recordR_Q.substring(27, 32) + "C");
	}

	if (chiave.equals("QUADRI_D")) {
		vp = getQuadri(recordR_Q.substring(27, 32) + "D");

	}

	// The unified keys rebuild the file key from tipoUnico. With model code "U6005", "R" gives
	// "U6005C", "V" gives "IVA05C" and "S" gives "77005C". Any other tipoUnico returns "".
	if (chiave.equals("QUADRI_C_UNI")) {
		if (tipoUnico.equals("R")) {
			vp = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
		}
		if (tipoUnico.equals("V")) {
			vp = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
		}
		if (tipoUnico.equals("S")) {
			vp = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
		}
	}

	if (chiave.equals("QUADRI_D_UNI")) {

		if (tipoUnico.equals("R")) {
			vp = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
		}
		if (tipoUnico.equals("V")) {
			vp = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
		}
		if (tipoUnico.equals("S")) {
			vp = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
	}

	if (chiave.equals("QUADRI_D_770")) {

		vp = getQuadri("770" + recordR_Q.substring(30, 32) + "D");

	}

	if (chiave.equals("QUADRO_SO")) {
		vp = getQuadro_SO();
	}

	if (chiave.equals("QUADRO_AC")) {
		vp = getQuadro_AC();
	}

	if (chiave.equals("QUADRI_IRAP")) {
		vp = getQuadri_IRAP();
	}

	if (chiave.equals("MODULO_RW")) {
		vp = getModulo_RW();
	}

	if (chiave.equals("QUADRO_VO")) {
		vp = getQuadro_VO();
	}

	if (chiave.equals("DATI_BANCA")) {
		vp = getDatiBanca();
	}

	if (chiave.equals("CENTRO_SERVIZIO")) {
		vp = getCentroServizio();
	}

	if (chiave.equals("RESP_DENOM")) {
		vp = getDenomUtente();
	}

	if (chiave.equals("RESP_CF")) {
		vp = getCFUtente();
	}

	if (chiave.equals("RESP_PROG")) {
		vp = getProgUtente();
	}

	if (chiave.equals("RESP_TIPO")) {
		vp = getTipoUtente();
	}

	if (chiave.equals("NOTE_DENOM")) {
		vp = getDenomDelegato();
	}

	if (chiave.equals("NOTE_CF")) {
		vp = getCFDelegato();
	}

	if (chiave.equals("NOTE_PROG")) {
		vp = getProgDelegato();
	}

	if (chiave.equals("NOTE_TIPO")) {
		vp = getTipoDelegato();
	}

	if (chiave.equals("NOTE_NOME_FILE")) {
		vp = getNomeFile();
	}

	if (chiave.equals("NOTE_DATA_RICEV")) {
		vp = getDataProduzioneRicev();
	}

	if (chiave.equals("NOTE_VERSIONE")) {
		vp = getVersioneControllo();
	}

	if (chiave.equals("NOTE_VERSIONE_DIC")) {
		vp = getVersioneControlloDic();
	}

	if (chiave.equals("NOTE_ID")) {
		vp = getIdUtente();
	}

	if (chiave.equals("HASH_RICEVUTA")) {
		vp = getHashRicevuta();
	}

	return vp;
}

/**
 * Vector counterpart of getDato. An unknown key returns an empty Vector.
 */
public Vector getDatoVettore(String chiave) {
	Vector stringa = new Vector();

	if (chiave.equals("TIPO_DICH")) {
		stringa = getTipoDich();
	}

	if (chiave.equals("TIPO_DICH_CONDONO")) {
		stringa = getTipoDichCondono();
	}

	if (chiave.equals("OPERAZIONI_STRAORDINARIE")) {
		stringa = getOpStraordinarie();
	}

	if (chiave.equals("ADESIONE")) {
		stringa = getDatiAdesione();
	}

	if (chiave.equals("ADESIONE_VERS")) {
		stringa = getDatiAdesioneVersamenti();
	}

	if (chiave.equals("DATI_SOCI")) {
		stringa = getDatiSoci();
	}

	if (chiave.equals("DATI_SOGGETTI")) {
		stringa = getDatiSoggetti();
	}

	if (chiave.equals("FIRMA_ADESIONE")) {
		stringa = getFirmaAdesione();
	}

	if (chiave.equals("VISTO")) {
		stringa = getVisto();
	}

	if (chiave.equals("CERTIF")) {
		stringa = getCertifTribut();
	}

	// Index 0 in getFirma only adds the IVA module count line for U and IVA models. The four 77S
	// keys pick sections 1 to 4.
	if (chiave.equals("FIRMA")) {
		stringa = getFirma(0);
	}

	if (chiave.equals("FIRMA_77S_SEZ1")) {
		stringa = getFirma(1);
	}

	if (chiave.equals("FIRMA_77S_SEZ2")) {
		stringa = getFirma(2);
	}

	if (chiave.equals("FIRMA_77S_SEZ3")) {
		stringa = getFirma(3);
	}

	if (chiave.equals("FIRMA_77S_SEZ4")) {
		stringa = getFirma(4);
	}

	if (chiave.equals("EREDE")) {
		stringa = getErede();
	}

	if (chiave.equals("PRESENTAZIONE")) {
		stringa = getPresentazione();
	}

	if (chiave.equals("SEGNAL")) {
		stringa = getSegnal();
	}

	if (chiave.equals("DATI_CONT")) {
		stringa = getDatiCont();
	}

	if (chiave.equals("DATI_CONT_UNICO")) {
		stringa = getDatiContUnico();
	}

	// DEF models use the getDatiContCondono layout. Every other model, DEP included, uses the
	// Dep03 layout.
	if (chiave.equals("DATI_CONT_CONDONO")) {
		if (recordR_Q.substring(27, 30).startsWith("DEF")) {
			stringa = getDatiContCondono();

		} else {
			stringa = getDatiContCondonoDep03();
		}
	}

	if (chiave.equals("IRREG")) {
		stringa = getIrreg(0);
	}

	// Index 1 leaves out the record range header, the asterisk handling and the trailing counts.
	if (chiave.equals("IRREG_RICFILE")) {
		stringa = getIrreg(1);
	}

	if (chiave.equals("RISCONTRO_RIC")) {
		stringa = getRiscontroRic();
	}

	if (chiave.equals("RISCONTRO_DICH")) {
		stringa = getRiscontroDich();
	}

	if (chiave.equals("SCELTA")) {
		stringa = getSceltaInternet();
	}

	if (chiave.equals("TIPO_COM")) {
		stringa = getTipoComunicazione();
	}

	if (chiave.equals("TRASPARENZA")) {
		stringa = getTrasparenza();
	}

	if (chiave.equals("TIPO_COM_IVD")) {
		stringa = getTipoDichIVD();
	}

	if (chiave.equals("FIRMA_IVD")) {
		stringa = getFirmaIVD();
	}

	if (chiave.equals("PERIODO_IVD")) {
		stringa = getPeriodoIVD();
	}

	if (chiave.equals("AMM_DICH")) {
		stringa = getAmministrazioneDichiarante();
	}

	if (chiave.equals("AMM_APP")) {
		stringa = getAmministrazioneAppartenenza();
	}

	if (chiave.equals("SEDE_SERVIZIO")) {
		stringa = getSedeServizio();
	}

	if (chiave.equals("FIRMA_INPDAP")) {
		stringa = getFirmaINPDAP();
	}

	if (chiave.equals("FIRMA_INPDAP2")) {
		stringa = getFirmaINPDAP2();
	}

	if (chiave.equals("RAPPR_INPDAP")) {
		stringa = getRappr();
	}
	return stringa;
}

private String getDenomDelegato() {
	String denomDelegato = "";

	denomDelegato = recordP.substring(164, 224);

	return denomDelegato;
}

private String getDenomUtente() {
	String denomUtente = "";

	denomUtente = recordP.substring(82, 142);

	return denomUtente;
}

public String getDescrizioneElemento(String recordPass) {

	String descVis = "";
	String nomerappres = "";

	// Works on the record passed in, not on the recordR_Q field. A 16-character tax code means the
	// name splits into a 24-character first part and the rest: "ALFA" padded to 24, then "BETA",
	// prints "ALFA BETA".
	nomerappres = recordPass.substring(246, 306);
	if (recordPass.substring(38, 54).trim().length() == 16) {
		nomerappres =
			nomerappres.substring(0, 24).trim()
				+ " "
				+ nomerappres.substring(24).trim();
	}

	// Built as two spaces, the untrimmed tax code, two spaces, the trimmed name, and a trailing
	// space.
	descVis =
		"  "
			+ recordPass.substring(38, 54)
			+ "  "
			+ nomerappres.trim()
			+ " ";

	return descVis;
}

/**
 * Builds the lines about the representative, laid out by model. IVA and UNI get five lines with
 * dates, while 77, CNM, U50, U60 and U61 get three. IVC and IVD get three lines that include the
 * company tax code. Any other model returns an empty Vector.
 */
private Vector getErede() {

	Vector vett = new Vector();
	String cfrappres = "";
	String nomerappres = "";
	String nomeStampa = "---";
	String ndocappres = "---";
	String codcarica = "";
	String dataNomina = "";
	String dataInizioProc = "";

	String dataFineProc = "";
	String cfSoc = "";
	String cfSocStampa = "---";

	String targhettaRap = "";

	cfrappres = recordR_Q.substring(230, 246).trim();
	cfSoc = recordR_Q.substring(1885, 1896).trim();
	nomerappres = recordR_Q.substring(306, 366);

	if (!cfSoc.trim().equals("") && !cfSoc.trim().equals("0") && !cfSoc.trim().equals("00000000000")) {
		cfSocStampa = cfSoc;
	}
	// When both the tax code and the name are blank, the line reads "Cognome e nome  : ---".
	if (cfrappres.trim().equals("") && nomerappres.trim().equals("")) {
		targhettaRap = "Cognome e nome  : ";

	} else {

		if (!cfrappres.trim().equals("") && !cfrappres.trim().equals("0") && !cfrappres.trim().equals("0000000000000000")) {
			ndocappres = cfrappres;
		}

		if (!nomerappres.trim().equals("")) {
			nomeStampa = nomerappres;
		}

		// codice fiscale di persona fisica: cognome e nome separati
		if (cfrappres.trim().length() == 16) {
			if (!nomerappres.trim().equals("")) {
				nomeStampa = nomerappres.substring(0, 24).trim() + " " + nomerappres.substring(24).trim();
			}
			targhettaRap = "Cognome e nome  : ";
		}

		// Any tax code not 16 characters long marks an entity, whose name is printed trimmed as
		// one piece.
		if (cfrappres.trim().length() != 16) {
			targhettaRap = "Denominazione   : ";

			if (!nomerappres.trim().equals("")) {
				nomeStampa = nomerappres.trim();
			}
		}

	}

	nomeStampa = controllaStringa(nomeStampa);

	targhettaRap = targhettaRap + nomeStampa;

	codcarica = "---";
	// The two-character carica code is printed untrimmed. Blank, "0" or "00" shows "---".
	if (!recordR_Q.substring(366, 368).trim().equals("") && !recordR_Q.substring(366, 368).trim().equals("00") && !recordR_Q.substring(366, 368).trim().equals("0")) {
		codcarica = recordR_Q.substring(366, 368);
	}

	if (recordR_Q.substring(368, 369).equals("1")) {
	}

	dataNomina = "---";
	// Dates are 8 digits split 2/2/4. A blank or zero-filled date shows "---", and the nomination
	// date also treats "0" as empty.
	if (!recordR_Q.substring(169, 177).equals("00000000") && !recordR_Q.substring(169, 177).trim().equals("") && !recordR_Q.substring(169, 177).trim().equals("0")) {
		dataNomina = recordR_Q.substring(169, 171) + "/" + recordR_Q.substring(171, 173) + "/" + recordR_Q.substring(173, 177);
	}

	dataInizioProc = "---";
	if (!recordR_Q.substring(375, 383).equals("00000000") && !recordR_Q.substring(375, 383).trim().equals("")) {
		dataInizioProc = recordR_Q.substring(375, 377) + "/" + recordR_Q.substring(377, 379) + "/" + recordR_Q.substring(379, 383);
	}

	dataFineProc = "---";
	if (!recordR_Q.substring(383, 391).equals("00000000") && !recordR_Q.substring(383, 391).trim().equals("")) {
		dataFineProc = recordR_Q.substring(383, 385) + "/" + recordR_Q.substring(385, 387) + "/" + recordR_Q.substring(387, 391);
	}
	if (recordR_Q.substring(27, 30).equals("IVA")) {
		vett.addElement(targhettaRap);
		vett.addElement("Codice fiscale  : " + ndocappres);
		vett.addElement("Codice carica   : " + codcarica + "       Data nomina    : " + dataNomina);
		vett.addElement("Data inizio procedura : " + dataInizioProc);
		vett.addElement("Data fine procedura   : " + dataFineProc);

	} else {
		if (recordR_Q.substring(27, 30).startsWith("77") || recordR_Q.substring(27, 30).equals("CNM")) {
			vett.addElement(targhettaRap);
			vett.addElement("Codice fiscale  : " + ndocappres);
			vett.addElement("Codice carica   : " + codcarica);

		} else {
			if (recordR_Q.substring(27, 30).equals("UNI")) {
				vett.addElement(targhettaRap);
				vett.addElement("Codice fiscale  : " + ndocappres);
				// UNI labels the same date field "Data carica" instead of "Data nomina".
				vett.addElement("Codice carica   : " + codcarica + "       Data carica    : " + dataNomina);
				vett.addElement("Data inizio procedura : " + dataInizioProc);
				vett.addElement("Data fine procedura   : " + dataFineProc);
			} else {
				if (recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61")) {
					vett.addElement(targhettaRap);
					vett.addElement("Codice fiscale  : " + ndocappres);
					vett.addElement("Codice carica   : " + codcarica + "       Data carica    : " + dataNomina);
				} else {
					if (recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD")) {
						vett.addElement("Codice fiscale  : " + ndocappres);
						vett.addElement("Codice carica   : " + codcarica);
						vett.addElement("Codice fiscale societa' dichiarante : " + cfSocStampa);

					}
				}
			}
		}
	}

	return vett;
}

/**
 * Chooses the heading of the representative box from the model code. Tests run in order, so the
 * last match wins; for example, U50 falls under the "U5" test. Codes that match nothing return "".
 */
private String getErede_Dic() {
	String des = "";

	String DICHIARATESE = "Dichiarante diverso dal";
	String CONTRIBUENTE = "contribuente";
	String RAPPRESENTANTE = "(rappresentante,";
	String CURATORE = "curatore fallimentare,";
	String EREDE = "erede, etc.)";
	String RAPPR = "Dati del rappresentante o";
	String TUTORE = "tutore";
	String RAPPR_DEP = "Rappresentante firmatario";
	String DICH_DEP = "della dichiarazione";
	String EREDE_UNI = "Erede, curatore";
	String CURATORE_UNI = "fallimentare  o";
	String EREDE_UNI2 = "dell'eredit\u00e0, etc.";
	String RAPPR_U50 = "Dati del dichiarante";
	String RAPPR_U601 = "Dati del rappresentante";
	String RAPPR_U602 = "firmatario della";
	String RAPPR_U603 = "comunicazione";

	if (recordR_Q.substring(27, 30).equals("CAP")
		|| recordR_Q.substring(27, 30).equals("CCN")
		|| recordR_Q.substring(27, 30).equals("CTR")) {

		des = RAPPR_U601 + "<br>" + RAPPR_U602 + "<br>" + RAPPR_U603;
	}

	if (recordR_Q.substring(27, 30).equals("IVC")
		|| recordR_Q.substring(27, 30).equals("DEF")
		|| recordR_Q.substring(27, 30).equals("DEP")) {

		des = RAPPR_U50;
	}

	if (recordR_Q.substring(27, 30).equals("IVA")) {
		des =
			DICHIARATESE
				+ "<br>"
				+ CONTRIBUENTE
				+ "<br>"
				+ RAPPRESENTANTE
				+ "<br>"
				+ CURATORE
				+ "<br>"
				+ EREDE;
	}

	if (recordR_Q.substring(27, 30).equals("730")) {

		des = RAPPR + "<br>" + TUTORE;
	}

	if (recordR_Q.substring(27, 30).equals("UNI")) {

		des = EREDE_UNI + "<br>" + CURATORE_UNI + "<br>" + EREDE_UNI2;
	}
	if (recordR_Q.substring(27, 30).startsWith("77")) {

		des = RAPPR_DEP + "<br>" + DICH_DEP;
	}

	if (recordR_Q.substring(27, 30).startsWith("U6")
		|| recordR_Q.substring(27, 30).startsWith("U5")) {

		des = RAPPR_DEP + "<br>" + DICH_DEP;
	}

	if (recordR_Q.substring(27, 30).startsWith("EL")) {

		des = RAPPR_DEP + "<br>" + DICH_DEP;
	}

	return des;
}

/**
 * For 77S models, builds the block of the section asked for by indice, 1 to 4. The section number
 * at 185 decides which block receives the counts from 135-151 and the flag at 186, while the other
 * blocks keep "---" or "NO". indice 0 skips this part. U and IVA models also get the IVA module
 * count from 1813-1821.
 */
private Vector getFirma(int indice) {
	Vector vett = new Vector();
	String lavoro_dip = "     ---";
	String lavoro_aut = "     ---";
	String lavoro_dip1 = "     ---";
	String lavoro_aut1 = "     ---";
	String lavoro_dip2 = "     ---";
	String lavoro_aut2 = "     ---";
	String lavoro_dip3 = "     ---";
	String lavoro_aut4 = "     ---";
	String casella = "NO";
	String quadPresent1 = "NO";
	String quadPresent3 = "NO";
	String quadPresent4 = "NO";
	String numMod5 = "---";

	String cfCH1 = "---";

	if (recordR_Q.substring(27, 30).startsWith("77S")) {

		if (recordR_Q.substring(186, 187).trim().equals("1")) {
			casella = "SI";
		}

		if (!(recordR_Q.substring(135, 143).trim().equals(""))) {

			lavoro_dip = recordR_Q.substring(135, 143).trim();

			lavoro_dip = allineaNumero(lavoro_dip, 8);
		}

		if (!(recordR_Q.substring(143, 151).trim().equals(""))) {

			lavoro_aut = recordR_Q.substring(143, 151).trim();

			lavoro_aut = allineaNumero(lavoro_aut, 8);
		}

		// la sezione compilata determina dove vanno riportati i valori
		if (recordR_Q.substring(185, 186).trim().equals("1")) {
			lavoro_dip1 = lavoro_dip;
			lavoro_aut1 = lavoro_aut;
			quadPresent1 = casella;

		}

		// Section 2 has no presence flag. Section 3 keeps only the dependent-work count, and
		// section 4 only the self-employed count.
		if (recordR_Q.substring(185, 186).trim().equals("2")) {
			lavoro_dip2 = lavoro_dip;
			lavoro_aut2 = lavoro_aut;

		}

		if (recordR_Q.substring(185, 186).trim().equals("3")) {
			lavoro_dip3 = lavoro_dip;
			quadPresent3 = casella;
		}

		if (recordR_Q.substring(185, 186).trim().equals("4")) {
			lavoro_aut4 = lavoro_aut;
			quadPresent4 = casella;
		}

		// The checked boxes come from the D quadri list wrapped at 37 characters. Each wrapped
		// piece is printed on its own line with the label repeated.
		String quadriD = "";
		quadriD = getDato("QUADRI_D");
		Vector caselle = new Vector();
		caselle.removeAllElements();
		if (!quadriD.equals("")) {
			if (quadriD.trim().length() > 37) {
				caselle = contaCaratteri(quadriD.trim(), 37);
			} else {

				caselle.addElement(quadriD);
			}
		} else {
			caselle.addElement("---");
		}
		// Only the block whose section matches the number at 185 prints the list. The others print
		// "---".
		if (indice == 1) {
			if ((recordR_Q.substring(185, 186).trim()).equals("1")) {
				for (int g = 0; g < caselle.size(); g++) {
					if (caselle.size() > 0) {
						vett.addElement("Caselle barrate : " + caselle.elementAt(g).toString());
					} else {
						vett.addElement("Caselle barrate : ---");
					}
				}
			} else {
				vett.addElement("Caselle barrate : ---");
			}
			vett.addElement("Presenza modello 770 Ordinario 2005: " + quadPresent1);
			vett.addElement("Certificazioni lavoro dipendente e assimilati: " + lavoro_dip1);
			vett.addElement("Certificazioni lavoro autonomo e provvigioni : " + lavoro_aut1);
		}

		if (indice == 2) {
			vett.addElement("Certificazioni lavoro dipendente e assimilati: " + lavoro_dip2);
			vett.addElement("Certificazioni lavoro autonomo e provvigioni : " + lavoro_aut2);

		}

		if (indice == 3) {
			if ((recordR_Q.substring(185, 186).trim()).equals("3")) {
				for (int g = 0; g < caselle.size(); g++) {
					if (caselle.size() > 0) {
						vett.addElement("Caselle barrate : " + caselle.elementAt(g).toString());
					} else {
						vett.addElement("Caselle barrate : ---");
					}
				}
			} else {
				vett.addElement("Caselle barrate : ---");
			}
			if (indice == 3) {
				vett.addElement("Presenza modello 770 Ordinario 2005: " + quadPresent3);
			}
			vett.addElement("Certificazioni lavoro dipendente e assimilati: " + lavoro_dip3);
			// The tax code of the party filing the rest appears only when section 3 is selected
			// and the field at 1896-1912 is set. Section 4 repeats this test for its own code.
			if (!(recordR_Q.substring(1896, 1912).trim()).equals(
				"")
				&& !(recordR_Q.substring(1896, 1912).trim()).equals(
					"0000000000000000")
				&& !(recordR_Q.substring(1896, 1912).trim()).equals(
					"0")
				&& (recordR_Q.substring(185, 186).trim()).equals("3")) {
				cfCH1 = recordR_Q.substring(1896, 1912).trim();
			}

			vett.addElement("Codice fiscale del soggetto che presenta la restante");
			vett.addElement("parte della dichiarazione: " + cfCH1);
		}

		if (indice == 4) {
			if ((recordR_Q.substring(185, 186).trim()).equals("4")) {
				for (int g = 0; g < caselle.size(); g++) {
					if (caselle.size() > 0) {
						vett.addElement("Caselle barrate : " + caselle.elementAt(g).toString());
					} else {
						vett.addElement("Caselle barrate : ---");
					}
				}
			} else {
				vett.addElement("Caselle barrate : ---");
			}
			if (indice == 4) {
				vett.addElement("Presenza modello 770 Ordinario 2005: " + quadPresent4);
			}

			vett.addElement("Certificazioni lavoro autonomo e provvigioni : " + lavoro_aut4);
			String cfCH4 = "---";
			if (!(recordR_Q.substring(1896, 1912).trim()).equals("")
				&& !(recordR_Q.substring(1896, 1912).trim()).equals(
					"0000000000000000")
				&& !(recordR_Q.substring(1896, 1912).trim()).equals(
					"0")
				&& (recordR_Q.substring(185, 186).trim()).equals("4")) {
				cfCH4 = recordR_Q.substring(1896, 1912).trim();
			}
			vett.addElement("Codice fiscale del soggetto che presenta la restante");
			vett.addElement("parte della dichiarazione: " + cfCH4);
		}

	}

	if (recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("IVA")) {

		if (!(recordR_Q.substring(1813, 1821).trim()).equals("") && !(recordR_Q.substring(1813, 1821).trim()).equals("00000000") && !(recordR_Q.substring(1813, 1821).trim()).equals("0")) {
			numMod5 = recordR_Q.substring(1813, 1821).trim();
		}
		vett.addElement("Numero di moduli IVA: " + numMod5);
	}
	return vett;
}

private Vector getFirmaAdesione() {
	String soci = "NO";
	Vector vett = new Vector();

	// Flag 419 sets the consent answer shown on the second line.
	if (recordR_Q.substring(419, 420).trim().equals("1")) {
		soci = "SI";
	}
	vett.addElement("Assenso ad aderire al concordato da parte dei soci");
	vett.addElement("o associati: " + soci);

	return vett;
}

private Vector getFirmaINPDAP() {
	Vector vett = new Vector();

	String iscrittiINPDAP = "     ---";
	String quadriZ1 = "     ---";
	String quadriZ2 = "     ---";
	String quadriZ3 = "     ---";

	// The three-character counts at 143-152 are right-aligned to 8 places like the 8-character
	// count, so the columns line up. For example, "012" becomes "      12".
	if (!recordR_Q.substring(135, 143).trim().equals("")) {

		iscrittiINPDAP = recordR_Q.substring(135, 143).trim();
		iscrittiINPDAP = allineaNumero(iscrittiINPDAP, 8);
	}

	if (!recordR_Q.substring(143, 146).trim().equals("")) {

		quadriZ1 = recordR_Q.substring(143, 146).trim();
		quadriZ1 = allineaNumero(quadriZ1, 8);
	}

	if (!recordR_Q.substring(146, 149).trim().equals("")) {

		quadriZ2 = recordR_Q.substring(146, 149).trim();
		quadriZ2 = allineaNumero(quadriZ2, 8);
	}

	if (!recordR_Q.substring(149, 152).trim().equals("")) {

		quadriZ3 = recordR_Q.substring(149, 152).trim();
		quadriZ3 = allineaNumero(quadriZ3, 8);
	}

	// The period field at 366-372 is printed as its two-character part, a slash, then its
	// four-character part.
	String dataINPDAP =
		recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);
	String annot = "La presente denuncia relativa al periodo";
	String periodo = "di riferimento " + dataINPDAP + " e' composta da:";
	String comp1 = "numero iscritti INPDAP: " + iscrittiINPDAP;
	String comp1_1 = "numero quadri Z1      : " + quadriZ1;
	String comp1_2 = "numero quadri Z2      : " + quadriZ2;
	String comp1_3 = "numero quadri Z3      : " + quadriZ3;

	vett.addElement(annot);
	vett.addElement(periodo);
	vett.addElement(comp1);
	vett.addElement(comp1_1);
	vett.addElement(comp1_2);
	vett.addElement(comp1_3);

	return vett;
}

private Vector getFirmaINPDAP2() {
	Vector vett = new Vector();

	// The defaults have the same 8-place width that allineaNumero produces.
	String totale1 = "       0";
	String totale2 = "       0";
	String totale3 = "       0";
	String totale = "       0";
	String nomeFornitura = "";

	if (!recordR_Q.substring(152, 160).trim().equals("")) {

		totale = recordR_Q.substring(152, 160).trim();
		totale = allineaNumero(totale, 8);
	}

	if (!recordR_Q.substring(160, 163).trim().equals("")) {

		totale1 = recordR_Q.substring(160, 163).trim();
		totale1 = allineaNumero(totale1, 8);
	}

	if (!recordR_Q.substring(163, 166).trim().equals("")) {

		totale2 = recordR_Q.substring(163, 166).trim();
		totale2 = allineaNumero(totale2, 8);
	}

	if (!recordR_Q.substring(166, 169).trim().equals("")) {

		totale3 = recordR_Q.substring(166, 169).trim();
		totale3 = allineaNumero(totale3, 8);
	}

	// allineaNumero followed by trim strips leading zeros. For example, "0003" becomes "3", and a
	// blank field becomes "0".
	nomeFornitura = allineaNumero(recordP.substring(445, 449).trim(), 8).trim();

	String numForittura = allineaNumero(recordP.substring(449, 453).trim(), 8).trim();

	String annot = "Il presente file, relativo alla fornitura n. " + nomeFornitura + " di " + numForittura;
	String periodo = "della denuncia in oggetto, e' composto da:";
	String comp1 = "numero iscritti INPDAP: " + totale;
	String comp1_1 = "numero quadri Z1      : " + totale1;
	String comp1_2 = "numero quadri Z2      : " + totale2;
	String comp1_3 = "numero quadri Z3      : " + totale3;

	vett.addElement(annot);
	vett.addElement(periodo);
	vett.addElement(comp1);
	vett.addElement(comp1_1);
	vett.addElement(comp1_2);
	vett.addElement(comp1_3);

	return vett;
}

private Vector getFirmaIVD() {
	Vector vett = new Vector();

	String IVD = "---";

	// Blank, "0" or "000" shows "---". Otherwise allineaNumero followed by trim strips leading
	// zeros, so "00000012" prints as "12".
	if (!recordR_Q.substring(412, 420).trim().equals("") && !recordR_Q.substring(412, 420).trim().equals("000")
		&& !recordR_Q.substring(412, 420).trim().equals("0")) {
		IVD = recordR_Q.substring(412, 420).trim();
		IVD = allineaNumero(IVD, 8).trim();

	}
	vett.addElement("Numero dei righi compilati: " + IVD);
	return vett;
}

private String getHashRicevuta() {
	String hash;

	// Needs a record of at least 2039 characters.
	hash = recordR_Q.substring(2000, 2039).trim();

	return hash;
}

private String getIdUtente() {

	String id = "";
	if (!recordR_Q.substring(1833, 1853).trim().equals("")) {
		id = recordR_Q.substring(1833, 1853).trim();
	}
	return id;
}

private String getImpr_Agr() {
	String impresa = "";

	// Only models starting with DE get a value: the trimmed character at 89. Other models get "".
	if (recordR_Q.substring(27, 30).startsWith("DE")) {
		if (recordR_Q.substring(89, 90).trim().equals("1")) {
		}
		impresa = recordR_Q.substring(89, 90).trim();
	}

	return impresa;
}

/**
 * Lists up to five diagnostics from the table at 578. Each entry is 106 characters, so the table
 * ends at 1108, where the extra-error counts begin. indice 1 leaves out the record range header,
 * the asterisk handling and the trailing notes. If any diagnostic cannot be described, the method
 * returns ["ERRORE"] instead of the list.
 */
private Vector getIrreg(int indice) {

	Vector vett = new Vector();

	String progrCampo = "";

	String TOTAACapo8 = "\n";
	if (tipoChiamata.equals("I")) {
		TOTAACapo8 = "<br>";
	}

	if (tipoChiamata.equals("P")) {
		TOTAACapo8 = "\n";
	}

	String numero = "";
	String numero_anno = "";
	String dichiarazione = "";
	String val = "";
	String aster = "";

	String nome = "";

	int num = 0;

	setAster(false);

	String aRecord = "";

	String daRecord = "";

	int offsetTAB1 = 578;

	daRecord = recordR_Q.substring(18, 27);

	aRecord = recordR_Q.substring(80, 89);

	// The record range header is added when chars 596-600 of the first entry are non-blank and
	// indice is not 1.
	if (recordR_Q.substring(offsetTAB1 + 18, offsetTAB1 + 22).trim().equals("") || indice == 1) {
		// niente
	} else {

		vett.addElement(
			"Record da "
				+ daRecord
				+ "  a  "
				+ aRecord
				+ TOTAACapo8
				+ " "
				+ TOTAACapo8);

	}

	offsetTAB1 = 578;

	// 5 diagnostici da 106 caratteri
	for (int i = 1; i < 6; i++) {

		if (!recordR_Q.substring(offsetTAB1 + 19, offsetTAB1 + 23).trim().equals("")) {

			// The error number must be digits, because Integer.valueOf throws
			// NumberFormatException otherwise. Numbers above 999 are decoded from the whole
			// 105-character entry by the decoder. Lower numbers are built from the entry's fields
			// below.
			num = Integer.valueOf(recordR_Q.substring(offsetTAB1 + 19, offsetTAB1 + 23).trim()).intValue();

			progrCampo = "";
			if (num > 999) {
				// diagnostico da decodificare
				String recordDiagn = recordR_Q.substring(offsetTAB1, offsetTAB1 + 105);

				String codFornitura = recordR_Q.substring(27, 32);

				val = leggiDiagn(codFornitura, recordDiagn);

				if (val.equals("")) {
					// diagn non presente
					Vector proibito = new Vector();
					proibito.addElement("ERRORE");
					return proibito;
				}

				vett.addElement("");
				vett.addElement(val + TOTAACapo8 + " ");

			} else {
				val = recordR_Q.substring(offsetTAB1 + 19, offsetTAB1 + 23).trim();

				numero_anno = "";

				// The module number at +31 to +39 is shown only when it is non-zero.
				if (!recordR_Q.substring(offsetTAB1 + 31, offsetTAB1 + 39).trim().equals("") && !recordR_Q.substring(offsetTAB1 + 31, offsetTAB1 + 39).trim().equals("00000000")
					&& !recordR_Q.substring(offsetTAB1 + 31, offsetTAB1 + 39).trim().equals("0")) {
					numero_anno = "        N. Modulo: " + recordR_Q.substring(offsetTAB1 + 31, offsetTAB1 + 39).trim();

				}

				nome = "        Codice campo: ";
				numero = "";

				// The record-type code at +17 to +19 decides the tags. "0"/"00" switches the label
				// to "Progr. campo" and adds "(rec. A)" only when the module number is zero.
				// "1"/"01" and "3"/"03" add "(rec. B)".
				if (recordR_Q
					.substring(offsetTAB1 + 17, offsetTAB1 + 19)
					.trim()
					.equals("00")
					|| recordR_Q
						.substring(offsetTAB1 + 17, offsetTAB1 + 19)
						.trim()
						.equals("0")) {

					nome = "        Progr. campo: ";

					if (recordR_Q
						.substring(offsetTAB1 + 31, offsetTAB1 + 39)
						.trim()
						.equals("00000000")
						|| recordR_Q
							.substring(offsetTAB1 + 31, offsetTAB1 + 39)
							.trim()
							.equals("0")) {
						// record coinvolto A
						numero += " (rec. A)";

					}
				}

				if (recordR_Q
					.substring(offsetTAB1 + 17, offsetTAB1 + 19)
					.trim()
					.equals("01")
					|| recordR_Q
						.substring(offsetTAB1 + 17, offsetTAB1 + 19)
						.trim()
						.equals("1")) {

					nome = "        Progr. campo: ";

					// record coinvolto B
					numero += " (rec. B)";
				}

				if (recordR_Q
					.substring(offsetTAB1 + 17, offsetTAB1 + 19)
					.trim()
					.equals("03")
					|| recordR_Q
						.substring(offsetTAB1 + 17, offsetTAB1 + 19)
						.trim()
						.equals("3")) {

					nome = "        Progr. campo: ";
					numero += " (rec. B)";

				}

				progrCampo = "";
				progrCampo += recordR_Q.substring(offsetTAB1 + 23, offsetTAB1 + 31).trim();

				// Error 0007 prints neither the field label nor the progressive.
				if (recordR_Q.substring(offsetTAB1 + 19, offsetTAB1 + 23).equals("0007")) {

					progrCampo = "";
					nome = "";
				}

				vett.addElement("");
				vett.addElement(
					"Codice errore: "
						+ val
						+ numero_anno
						+ nome
						+ progrCampo
						+ numero);

				// Type 3 prints the 35-character text at +55 and returns straight away, so later
				// entries and the trailing notes are not added.
				if (recordR_Q
					.substring(offsetTAB1 + 17, offsetTAB1 + 19)
					.trim()
					.equals("03")
					|| recordR_Q
						.substring(offsetTAB1 + 17, offsetTAB1 + 19)
						.trim()
						.equals("3")) {

					nome =
						recordR_Q
							.substring(offsetTAB1 + 55, offsetTAB1 + 55 + 35)
							.trim();

					vett.addElement(nome + TOTAACapo8 + " ");
					return vett;
				} else {

					// The description is looked up by the two characters at 30-32 and the error
					// number.
					LeggiScarti descr =
						new LeggiScarti(
							recordR_Q.substring(30, 32),
							val,
							tipoChiamata);

					dichiarazione = descr.getDescrizione();

					if (dichiarazione.trim().equals("")) {
						// descr non presente
						Vector proibito = new Vector();
						proibito.addElement("ERRORE");
						return proibito;
					}

					if (recordR_Q
						.substring(offsetTAB1 + 19, offsetTAB1 + 23)
						.equals("0007")) {

						vett.addElement(
							dichiarazione + TOTAACapo8 + " ");
					} else {

						vett.addElement(dichiarazione);

						nome = "";
						// The value is the raw 32-character field at +39, shown in brackets with
						// its padding.
						nome =
							recordR_Q.substring(offsetTAB1 + 39, offsetTAB1 + 71);
						aster = "";
						// An asterisk at +105 marks a repeated error. It is recorded only when
						// indice is not 1.
						if (indice != 1
							&& recordR_Q
								.substring(offsetTAB1 + 105, offsetTAB1 + 106)
								.trim()
								.equals("*")) {
							setAster(true);

							aster = "  *";
						}

						vett.addElement(
							"Valore: ["
								+ nome
								+ "]"
								+ aster
								+ TOTAACapo8
								+ " ");

					}

				}

			}
		}

		// Moves to the next 106-character entry.
		offsetTAB1 = offsetTAB1 + 106;
	}

	if (indice == 1) {
		return vett;
	}

	if (getAster()) {

		vett.addElement(" ");

		vett.addElement(
			"L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"
				+ TOTAACapo8
				+ "volte.");
	}

	// The counts at 1108-1111 and 1111-1114 are 3-digit numbers, so "012" prints as 12. Blank or
	// "000" adds nothing.
	if (!recordR_Q.substring(1108, 1111).trim().equals("")
		&& !recordR_Q.substring(1108, 1111).trim().equals("000")) {
		int numer = Integer.valueOf(recordR_Q.substring(1108, 1111)).intValue();
		vett.addElement(" ");

		vett.addElement("Esistono ulteriori " + numer + " errori di tipo formale che comportano lo scarto della" + TOTAACapo8 + "dichiarazione.");
	}

	if (!recordR_Q.substring(1111, 1114).trim().equals("")
		&& !recordR_Q.substring(1111, 1114).trim().equals("000")) {
		int numer1 = Integer.valueOf(recordR_Q.substring(1111, 1114)).intValue();
		vett.addElement(" ");

		vett.addElement("Esistono ulteriori " + numer1 + " campi con incongruenze nei dati che comportano lo scarto" + TOTAACapo8 + "della dichiarazione.");
	}

	// A non-blank, non-zero flag at 554 adds the closing note.
	if (!recordR_Q.substring(554, 555).trim().equals("")
		&& !recordR_Q.substring(554, 555).trim().equals("0")) {
		vett.addElement(" ");

		vett.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");

	}

	return vett;
}

public String getModello() {
	return modello;
}

private String getModulo_RW() {
	String modRW = "Modulo RW assente";

	// Char 1884 is also one of the two triggers for section W in getDatiCont.
	if (recordR_Q.substring(1884, 1885).equals("1")) {
		modRW = "Modulo RW presente";
	}

	return modRW;
}

private String getNomeFile() {
	String nomeFile = "";

	// File name, 30 characters at recordP 523-553.
	nomeFile = recordP.substring(523, 553).trim();

	return nomeFile;
}

/**
 * Shows two 11-character codes at 1853-1864 and 1864-1875, and an operation date at 1875-1883.
 * Blank, "0" or zero-filled values show "---".
 */
private Vector getOpStraordinarie() {

	Vector vett = new Vector();
	String codfiscaletemp = "";
	String partitaIva = "";
	String codfiscaletemp1 = "";

	String codfiscaletemp2 = "";

	codfiscaletemp1 = recordR_Q.substring(1853, 1864).trim();
	codfiscaletemp2 = recordR_Q.substring(1864, 1875).trim();
	codfiscaletemp = "---";
	partitaIva = "---";
	if (!codfiscaletemp1.trim().equals("") && !codfiscaletemp1.trim().equals("0") && !codfiscaletemp1.trim().equals("00000000000")) {
		codfiscaletemp = codfiscaletemp1;
	}
	if (!codfiscaletemp2.trim().equals("") && !codfiscaletemp2.trim().equals("0") && !codfiscaletemp2.trim().equals("00000000000")) {
		partitaIva = codfiscaletemp2;
	}

	String datatemp = "---";
	if (!recordR_Q.substring(1875, 1883).equals("00000000")
		&& !recordR_Q.substring(1875, 1883).trim().equals("")
		&& !recordR_Q.substring(1875, 1883).trim().equals("0")) {
		datatemp =
			recordR_Q.substring(1875, 1877)
				+ "/"
				+ recordR_Q.substring(1877, 1879)
				+ "/"
				+ recordR_Q.substring(1879, 1883);
	}

	vett.addElement("Codice fiscale  : " + codfiscaletemp);
	vett.addElement("Partita IVA     : " + partitaIva);
	vett.addElement("Data dell'operazione straordinaria : " + datatemp);

	return vett;
}

private String getParametri() {
	String param = "";
	// Only U models get the text. Other models return "", so the caller can leave the line out.
	if (recordR_Q.substring(96, 97).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
		param = "allegati alla dichiarazione";
	}
	return param;
}

/**
 * IVC models return the raw 4-character year at 403-407. Other models need both 8-digit dates, at
 * 403-411 and 411-419, stored as year, month and day, and print them day/month/year as a range.
 */
private String getPerimp() {
	String periodo = "";

	if (recordR_Q.substring(27, 30).equals("IVC")) {
		if (!recordR_Q.substring(403, 407).trim().equals("") && !recordR_Q.substring(403, 407).trim().equals("0000")) {
			periodo = recordR_Q.substring(403, 407);
		}
	} else {
		if (!recordR_Q.substring(403, 411).trim().equals("") && !recordR_Q.substring(403, 411).trim().equals("00000000") && !recordR_Q.substring(411, 419).trim().equals("")
			&& !recordR_Q.substring(411, 419).trim().equals("00000000")) {
			periodo =
				"Periodo di imposta: "
					+ recordR_Q.substring(409, 411)
					+ "/"
					+ recordR_Q.substring(407, 409)
					+ "/"
					+ recordR_Q.substring(403, 407)
					+ " - "
					+ recordR_Q.substring(417, 419)
					+ "/"
					+ recordR_Q.substring(415, 417)
					+ "/"
					+ recordR_Q.substring(411, 415);
		}
	}

	return periodo;
}

private Vector getPeriodoIVD() {
	Vector vett = new Vector();

	String anno = "---";

	String mese = "---";

	// Year from 408-412 and month from 406-408. Blank or zero values show "---".
	if (!recordR_Q.substring(408, 412).trim().equals("") && !recordR_Q.substring(408, 412).trim().equals("0000")
		&& !recordR_Q.substring(408, 412).trim().equals("0")) {
		anno = recordR_Q.substring(408, 412);

	}

	if (!recordR_Q.substring(406, 408).trim().equals("") && !recordR_Q.substring(406, 408).trim().equals("00")
		&& !recordR_Q.substring(406, 408).trim().equals("0")) {
		mese = recordR_Q.substring(406, 408);

	}

	vett.addElement("Anno: " + anno + "      Mese: " + mese);

	return vett;
}

/**
 * Builds the presentation lines: the intermediary's tax code from 117-133 and the commitment date.
 * The code at 54 picks the date source: "1" or "4" reads 177-185, "2" reads 68-76, and "3" reads
 * 65-73. Any other value keeps "---".
 */
private Vector getPresentazione() {
	Vector vett = new Vector();
	String recordR_Qpass = "";

	String impegno = "---";
	String tipoEvento = "";
	String tipoEvento2 = "";
	String data = "---";

	String altro = "";

	recordR_Qpass = recordR_Q;
	if (!recordR_Qpass.substring(117, 133).trim().equals("")
		&& !recordR_Qpass.substring(117, 133).trim().equals("0000000000000000")
		&& !recordR_Qpass.substring(117, 133).trim().equals("0")) {
		impegno = recordR_Qpass.substring(117, 133).trim();
	}

	if (recordR_Qpass.substring(54, 55).trim().equals("1") || recordR_Qpass.substring(54, 55).trim().equals("4")) {

		if (!recordR_Qpass.substring(177, 185).trim().equals("")
			&& !recordR_Qpass.substring(177, 185).trim().equals("00000000")
			&& !recordR_Qpass.substring(177, 185).trim().equals("0")) {
			data =
				recordR_Qpass.substring(177, 179)
					+ "/"
					+ recordR_Qpass.substring(179, 181)
					+ "/"
					+ recordR_Qpass.substring(181, 185);
		}
	}
	if (recordR_Qpass.substring(54, 55).trim().equals("2")) {

		if (!recordR_Qpass.substring(68, 76).trim().equals("")
			&& !recordR_Qpass.substring(68, 76).trim().equals("00000000")
			&& !recordR_Qpass.substring(68, 76).trim().equals("0")) {
			data =
				recordR_Qpass.substring(68, 70)
					+ "/"
					+ recordR_Qpass.substring(70, 72)
					+ "/"
					+ recordR_Qpass.substring(72, 76);
		}

		if (!recordR_Qpass.substring(55, 80).trim().equals("")) {
			altro = recordR_Qpass.substring(55, 80).trim();
		}

	} else if (recordR_Qpass.substring(54, 55).trim().equals("3")) {
		if (!recordR_Qpass.substring(65, 73).trim().equals("")
			&& !recordR_Qpass.substring(65, 73).trim().equals("00000000")
			&& !recordR_Qpass.substring(65, 73).trim().equals("0")) {
			data =
				recordR_Qpass.substring(65, 67)
					+ "/"
					+ recordR_Qpass.substring(67, 69)
					+ "/"
					+ recordR_Qpass.substring(69, 73);
		}
		if (!recordR_Qpass.substring(55, 73).trim().equals("")) {
			altro = recordR_Qpass.substring(55, 73).trim();
		}
	}

	// The event wording depends on the model: CAP, CCN and CTR each have their own text, and every
	// other model uses a default. Each event line is added only when its flag at 133 or 134 is
	// "1".
	if (recordR_Qpass.substring(27, 30).equals("CAP")) {
		if (recordR_Qpass.substring(133, 134).equals("1")) {
			tipoEvento = "Comunicazione predisposta dal contribuente";
		}
		if (recordR_Qpass.substring(134, 135).equals("1")) {
			tipoEvento2 = "Comunicazione predisposta dal soggetto che la trasmette";
		}
	} else {
		if (recordR_Q.substring(27, 30).equals("CCN")) {
			if (recordR_Qpass.substring(133, 134).equals("1")) {
				tipoEvento = "Comunicazione predisposta dalla consolidante";
			}
			if (recordR_Qpass.substring(134, 135).equals("1")) {
				tipoEvento2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else {
			if (recordR_Q.substring(27, 30).equals("CTR")) {
				if (recordR_Qpass.substring(133, 134).equals("1")) {
					tipoEvento = "Comunicazione predisposta dal soggetto che la trasmette";
				}
				if (recordR_Qpass.substring(134, 135).equals("1")) {
					tipoEvento2 = "Comunicazione predisposta dall'interessato";
				}
			} else {
				if (recordR_Qpass.substring(133, 134).equals("1")) {
					tipoEvento = "Dichiarazione predisposta dal contribuente";
				}
				if (recordR_Qpass.substring(134, 135).equals("1")) {
					tipoEvento2 = "Dichiarazione predisposta dal soggetto che la trasmette";
				}
			}
		}
	}

	if (recordR_Qpass.substring(188, 189).equals("1")) {
	}

	String comp1 = "Codice fiscale dell'intermediario: " + impegno;
	String comp2 = "Data dell'impegno: " + data;

	vett.addElement(comp1);
	vett.addElement(comp2);
	if (tipoEvento.equals("") == false) {
		vett.addElement(tipoEvento);
	}

	if (tipoEvento2.equals("") == false) {
		vett.addElement(tipoEvento2);
	}

	return vett;
}

private String getProgDelegato() {
	String progDelegato = "";

	progDelegato = recordP.substring(161, 164);

	return progDelegato;
}

private String getProgUtente() {
	String progUtente = "";

	progUtente = recordP.substring(79, 82);

	return progUtente;
}

private String getProtocollo() {
	String protocolloTX = "";

	String nu1 = "";
	// The protocol is the 17 characters at 0-17. Its first six digits are year, month and day of
	// two digits each, printed as day/month/"20" plus the year.
	String pro = recordR_Q.substring(0, 17);
	nu1 = recordR_Q.substring(32, 38);
	String data = "";
	data =
		pro.substring(4, 6)
			+ "/"
			+ pro.substring(2, 4)
			+ "/20"
			+ pro.substring(0, 2);

	// Record type "R" adds the 6-character progressive. A code of 2, 3 or 4 at 54 reads "trasmessa
	// il", and any other code "presentata il". Other record types return the bare protocol.
	if (recordR_Q.substring(17, 18).equals("R")) {
		if (recordR_Q.substring(54, 55).trim().equals("2")
			|| recordR_Q.substring(54, 55).trim().equals("3")
			|| recordR_Q.substring(54, 55).trim().equals("4")) {
			protocolloTX =
				pro
					+ " - "
					+ nu1
					+ "  trasmessa il "
					+ data;
		} else {
			protocolloTX =
				pro
					+ " - "
					+ nu1
					+ "  presentata il "
					+ data;
		}
	} else {
		protocolloTX = pro;
	}
	return protocolloTX;
}

/**
 * Returns the names of the quadri whose flag in recordR_Q is "1", in file order, each followed by
 * a space, e.g. "RA RB ". leggiQuadri fills tabellaQuadri for this key just before the loop, so a
 * missing file gives "".
 */
private String getQuadri(String codice) {
	String nome = codice;
	String lista = "";
	int pos1 = 0;
	int pos2 = 0;

	// apro il file relativo assegnandolo al vettore
	// cerco il nome all'interno del record
	// formo una stringa lista
	String valore;

	leggiQuadri(nome);

	String nomequadro;
	int sta75 = 0;
	for (int i = 0; i < tabellaQuadri.size(); i++) {

		nomequadro = (tabellaQuadri.elementAt(i)).toString();

		// le prime 8 cifre sono inizio e fine del flag nel record
		pos1 = Integer.valueOf(nomequadro.substring(0, 4)).intValue();
		pos2 = Integer.valueOf(nomequadro.substring(4, 8)).intValue();
		// Entry offsets must be 4-digit numbers within the record; otherwise Integer.valueOf or
		// substring throws.
		valore = recordR_Q.substring(pos1, pos2);
		if (valore.trim().equals("1")) {

			String prefisso = "";
			String nomeStampa;
			// In 730 entries, the last character is a type letter and not part of the name. The
			// first C-type entry gets a "$" prefix, so "01230124E1C" yields "$E1 " when char 123
			// is "1".
			if (recordR_Q.substring(27, 30).equals("730")) {
				nomeStampa = nomequadro.substring(8, nomequadro.length() - 1);
				// il primo quadro di tipo C viene preceduto da "$"
				if (nomequadro.substring(nomequadro.length() - 1).equals("C") && sta75 == 0) {
					prefisso = "$";
					sta75 = 1;
				}
			} else {
				nomeStampa = nomequadro.substring(8);
			}

			lista =
				lista
					+ prefisso
					+ nomeStampa
					+ " ";

		}
	}

	return lista;
}

private String getQuadri_IRAP() {
	String modIRAP = "Quadri IRAP assenti";

	if (recordR_Q.substring(481, 482).equals("1")) {
		modIRAP = "Quadri IRAP presenti";
	}

	return modIRAP;
}

private String getQuadro_AC() {
	String quadAC = "Quadro AC assente";

	// Char 95 is also one of the two triggers for section AC in getDatiCont.
	if (recordR_Q.substring(95, 96).equals("1")) {
		quadAC = "Quadro AC presente";
	}

	return quadAC;
}

private String getQuadro_SO() {
	String quadSO = "Casella quadro SO: NO";

	if (recordR_Q.substring(91, 92).equals("1")) {
		quadSO = "Casella quadro SO: SI";
	}

	return quadSO;
}

private String getQuadro_VO() {
	String quadVO = "Quadro VO assente";

	// Char 92 is also one of the two triggers for section VO in getDatiCont.
	if (recordR_Q.substring(92, 93).equals("1")) {
		quadVO = "Quadro VO presente";
	}

	return quadVO;
}

/**
 * Uses the same name logic as getErede, but with no zero check on the tax code and only the name
 * and tax code lines. It serves the RAPPR_INPDAP key.
 */
private Vector getRappr() {
	Vector vett = new Vector();
	String recordPass = recordR_Q;
	String cfrappres = "";
	String nomerappres = "";
	String nomeStampa = "---";
	String ndocappres = "---";
	String targhettaRap = "";

	cfrappres = recordPass.substring(230, 246).trim();
	nomerappres = recordPass.substring(306, 366);
	if (cfrappres.trim().equals("") && nomerappres.trim().equals("")) {
		targhettaRap = "Cognome e nome  : ";

	} else {

		if (!cfrappres.trim().equals("")) {
			ndocappres = cfrappres;
		}

		if (!nomerappres.trim().equals("")) {
			nomeStampa = nomerappres;
		}

		if (cfrappres.trim().length() == 16) {
			if (!nomerappres.trim().equals("")) {
				nomeStampa = nomerappres.substring(0, 24).trim() + " " + nomerappres.substring(24).trim();
			}
			targhettaRap = "Cognome e nome  : ";
		}

		if (cfrappres.trim().length() != 16) {
			targhettaRap = "Denominazione   : ";

			if (!nomerappres.trim().equals("")) {
				nomeStampa = nomerappres.trim();
			}
		}

	}
	nomeStampa = controllaStringa(nomeStampa);
	targhettaRap = targhettaRap + nomeStampa;

	String tipo1 = recordPass.substring(366, 368);

	vett.addElement(targhettaRap);
	vett.addElement("Codice fiscale  : " + ndocappres);
	return vett;
}

private Vector getRiscontroDich() {

	// Two 20-character check strings from recordP, 573-593 and 593-613. getRiscontroRic reads the
	// next pair.
	String riscontro1 = recordP.substring(573, 593).trim();

	String riscontro2 = recordP.substring(593, 613).trim();

	Vector vett = new Vector();

	vett.addElement(riscontro1);
	vett.addElement(riscontro2);

	return vett;
}

private Vector getRiscontroRic() {

	String riscontro1 = recordP.substring(613, 633).trim();

	String riscontro2 = recordP.substring(633, 653).trim();

	Vector vett = new Vector();

	vett.addElement(riscontro1);
	vett.addElement(riscontro2);

	return vett;
}

/**
 * The seven flags at 1875-1881 are read only when char 1883 is "0". The first flag set, in this
 * order, names the choice.
 */
private String getScelta() {
	String stampa = "non espressa";
	String scelta1 = "";

	if (recordR_Q.substring(1883, 1884).equals("0")) {

		if (recordR_Q.substring(1875, 1876).equals("1")) {
			scelta1 = "Stato";
		} else {
			if (recordR_Q.substring(1876, 1877).equals("1")) {
				scelta1 = "Chiesa cattolica";
			} else {
				if (recordR_Q.substring(1877, 1878).equals("1")) {
					scelta1 = "Unione Chiese cristiane avventiste del 7\u00b0 giorno";
				} else {
					if (recordR_Q.substring(1878, 1879).equals("1")) {
						scelta1 = "Assemblee di Dio in Italia";
					} else {
						if (recordR_Q.substring(1879, 1880).equals("1")) {
							scelta1 = "Unione delle Chiese Metodiste e Valdesi";
						} else {
							if (recordR_Q.substring(1880, 1881).equals("1")) {
								scelta1 = "Chiesa Evangelica Luterana in Italia";
							} else {
								if (recordR_Q.substring(1881, 1882).equals("1")) {

									scelta1 = "Unione Comunita' Ebraiche Italiane";
								}
							}
						}
					}
				}
			}
		}
	}

	// in alcuni casi non si mostra la destinazione scelta
	if (recordP.substring(60, 63).equals("X10")
		|| recordP.substring(60, 63).equals("Q20")
		|| recordP.substring(145, 161).trim().startsWith("2000")
		|| tipoChiamata.equals("E")) {
		// These conditions hide the choice: user type X10 or Q20 at recordP 60-63, a delegate code
		// at 145-161 starting with "2000", or mode "E". Then only "espressa" or "non espressa" is
		// shown. Otherwise the chosen name is printed, or "non espressa" when nothing is chosen.
		if (!scelta1.trim().equals("")) {
			stampa = "espressa";
		} else {
			stampa = "non espressa";
		}
	} else {
		if (!scelta1.trim().equals("")) {
			stampa = scelta1;
		}
	}

	return stampa;
}

/**
 * Same as getScelta but on the 730 positions: flags at 135-141 and the guard at 143. The hiding
 * test leaves out Q20.
 */
private String getScelta730() {
	String stampa = "non espressa";
	String scelta1 = "";

	if (recordR_Q.substring(143, 144).equals("0")) {

		if (recordR_Q.substring(135, 136).equals("1")) {
			scelta1 = "Stato";
		} else {
			if (recordR_Q.substring(136, 137).equals("1")) {
				scelta1 = "Chiesa cattolica";
			} else {
				if (recordR_Q.substring(137, 138).equals("1")) {
					scelta1 = "Unione Chiese cristiane avventiste del 7\u00b0 giorno";
				} else {
					if (recordR_Q.substring(138, 139).equals("1")) {
						scelta1 = "Assemblee di Dio in Italia";
					} else {
						if (recordR_Q.substring(139, 140).equals("1")) {
							scelta1 = "Unione delle Chiese Metodiste e Valdesi";
						} else {
							if (recordR_Q.substring(140, 141).equals("1")) {
								scelta1 = "Chiesa Evangelica Luterana in Italia";
							} else {
								if (recordR_Q.substring(141, 142).equals("1")) {

									scelta1 = "Unione Comunita' Ebraiche Italiane";
								}
							}
						}
					}
				}
			}
		}
	}

	if (recordP.substring(60, 63).equals("X10")
		|| recordP.substring(145, 161).trim().startsWith("2000")
		|| tipoChiamata.equals("E")) {

		if (!scelta1.trim().equals("")) {
			stampa = "espressa";
		} else {
			stampa = "non espressa";

		}
	} else {
		if (!scelta1.trim().equals("")) {
			stampa = scelta1;
		}
	}

	return stampa;
}

/**
 * Builds the choice block: a three-line heading with the value after the first line, then a
 * two-line note. Every element starts with capo, which is "<br>" in mode "I".
 */
private Vector getSceltaInternet() {
	String attivato = "~2";
	String capo = "\n";
	Vector vett = new Vector();

	String termina = "~1";

	if (tipoChiamata.equals("I")) {
		attivato = "<strong>";
		termina = "</strong>";
		capo = "<br>";
	}

	String SCELTA2 =
		attivato + "SCELTA PER LA DESTINAZIONE  " + termina;
	String SCELTA3 =
		attivato + "DELL'OTTO PER MILLE        " + termina;
	String SCELTA4 =
		attivato + "DELL'IRPEF                 " + termina;
	String ARCHIVIAZIONE =
		"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ";
	String ARCHIVIAZIONE1 =
		"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.";

	String scelta730 = "non espressa";

	if (recordR_Q.substring(27, 30).equals("730")) {
		scelta730 = getScelta730();
	} else {
		scelta730 = getScelta();
	}

	vett.addElement(
		capo + capo + SCELTA2 + scelta730);
	vett.addElement(capo + SCELTA3);
	vett.addElement(capo + SCELTA4);
	vett.addElement(capo + " " + capo + ARCHIVIAZIONE);
	vett.addElement(capo + ARCHIVIAZIONE1);

	return vett;
}

/**
 * Same layout as getAmministrazioneDichiarante, with the tax code at 463-474, the name at 488-548
 * and the two codes at 474-481 and 481-488.
 */
private Vector getSedeServizio() {

	String codfiscaletemp = "";
	String nomerappres = "";

	nomerappres = "---";
	codfiscaletemp = "---";

	if (!recordR_Q.substring(463, 474).trim().equals("") && !recordR_Q.substring(463, 474).trim().equals("0")) {
		codfiscaletemp = recordR_Q.substring(463, 474).trim();
	}
	if (!recordR_Q.substring(488, 548).trim().equals("")) {
		nomerappres = recordR_Q.substring(488, 548).trim();
	}
	String codmef = "---";
	if (!recordR_Q.substring(481, 488).trim().equals("") && !recordR_Q.substring(481, 488).trim().equals("0")) {
		codmef = recordR_Q.substring(481, 488).trim();
	}
	String codinpdap = "---";
	if (!recordR_Q.substring(474, 481).trim().equals("") && !recordR_Q.substring(474, 481).trim().equals("0")) {
		codinpdap = recordR_Q.substring(474, 481).trim();
	}

	Vector vett = new Vector();

	String denom1 = "";

	Vector separa = new Vector();

	int lungMax = 39;

	if (nomerappres.length() > lungMax) {

		separa = aggiustaDenom(nomerappres, lungMax);
	} else {
		separa.addElement(nomerappres);
	}

	denom1 = "Denominazione  : " + separa.elementAt(0);
	vett.addElement(denom1);

	if (separa.size() > 1) {

		denom1 = "                 " + separa.elementAt(1);
		vett.addElement(denom1);
	}

	vett.addElement("Codice fiscale : " + codfiscaletemp);
	vett.addElement("Codice INPDAP  : " + codinpdap);
	vett.addElement("Codice MEF     : " + codmef);

	return vett;
}

/**
 * Adds one line per set flag. When flag 556 is set or the record type at 17 is "Q", the
 * non-conformity line reads "confermata dall'utente" if flag 559 is also set. A separate
 * "confermata" line needs flag 559 and record type "R". The partial-data note quotes the supply
 * number from recordP 445-449 with its zeros stripped. Any block from controllaSostitutiva comes
 * last.
 */
private Vector getSegnal() {
	String capo = "\n";
	if (tipoChiamata.equals("I")) {
		capo = "<br>";
	}

	Vector vett = new Vector();

	String recordR_Qpass = "";
	recordR_Qpass = recordR_Q;

	if (recordR_Qpass.substring(549, 550).equals("1")) {
		vett.addElement("   - dichiarazione congiunta");
	}

	if (recordR_Qpass.substring(556, 557).equals("1") || recordR_Qpass.substring(17, 18).equals("Q")) {

		if (recordR_Qpass.substring(559, 560).equals("1")) {

			vett.addElement("   - dichiarazione non conforme alle specifiche anche se confermata dall'utente");
		} else {
			if (recordR_Qpass.substring(556, 557).equals("1")) {

				vett.addElement("   - dichiarazione non conforme alle specifiche");
			}
		}
	}

	if (recordR_Qpass.substring(559, 560).equals("1") && recordR_Qpass.substring(17, 18).equals("R")) {

		vett.addElement("   - dichiarazione confermata");
	}

	if (recordR_Qpass.substring(543, 544).equals("1")) {

		vett.addElement("   - dichiarazione presentata da soggetto non residente");
	}

	if (recordR_Qpass.substring(560, 561).equals("1")) {

		vett.addElement("   - dichiarazione trasmessa in via sperimentale");
	}

	if (recordR_Qpass.substring(564, 565).equals("1")) {

		vett.addElement("   - dichiarazione con formato errato");
	}

	if (recordR_Qpass.substring(565, 566).equals("1")) {

		vett.addElement("   - dichiarazione con il modello contenuto nel protocollo errato");
	}

	if (recordR_Qpass.substring(566, 567).equals("1")) {

		vett.addElement("   - dichiarazione con incoerenza nei dati dichiarati");
	}

	if (recordR_Qpass.substring(567, 568).equals("1")) {

		vett.addElement("   - comunicazione situazioni particolari");
	}

	if (recordR_Qpass.substring(576, 577).equals("1")) {

		vett.addElement("   - dichiarazione smarrita");
	}

	if (recordR_Q.substring(555, 556).equals("1")) {
		vett.addElement(
			capo
				+ " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"
				+ capo
				+ " dichiarazione suddivisa in piu' parti."
				+ capo
				+ " La presente ricevuta si riferisce alla fornitura n. "
				+ allineaNumero(recordP.substring(445, 449).trim(), 8).trim()
				+ ".");
	}

	String sostitutiva = controllaSostitutiva();

	if (!sostitutiva.trim().equals("")) {
		vett.addElement(sostitutiva);
	}

	return vett;

}

private String getStudiSettore() {
	String studi = "";
	if (recordR_Q.substring(479, 480).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
		studi = "allegati alla dichiarazione";
	}
	return studi;
}

/**
 * Reads the same four flags at 408-411 under different labels. CCN shows opzione, rinnovo, mancato
 * rinnovo and interruzione. Other models show the third flag as perdita di efficacia and the
 * fourth as conferma.
 */
private Vector getTipoComunicazione() {
	String opzione = "NO";
	String rinnovo = "NO";
	String mancato = "NO";
	String intero = "NO";
	String perdita = "NO";

	Vector vett = new Vector();

	if (recordR_Q.substring(27, 30).equals("CCN")) {

		if (recordR_Q.substring(408, 409).trim().equals("1")) {
			opzione = "SI";
		}

		if (recordR_Q.substring(409, 410).trim().equals("1")) {
			rinnovo = "SI";
		}

		if (recordR_Q.substring(410, 411).trim().equals("1")) {
			mancato = "SI";
		}

		if (recordR_Q.substring(411, 412).trim().equals("1")) {
			intero = "SI";
		}

		vett.addElement("Opzione: " + opzione);
		vett.addElement("Rinnovo: " + rinnovo);
		vett.addElement("Mancato rinnovo: " + mancato);
		vett.addElement("Interruzione: " + intero);
	} else {
		if (recordR_Q.substring(408, 409).trim().equals("1")) {
			opzione = "SI";
		}

		if (recordR_Q.substring(409, 410).trim().equals("1")) {
			rinnovo = "SI";
		}

		if (recordR_Q.substring(410, 411).trim().equals("1")) {
			perdita = "SI";
		}

		if (recordR_Q.substring(411, 412).trim().equals("1")) {
			intero = "SI";
		}

		vett.addElement("Opzione: " + opzione);
		vett.addElement("Rinnovo: " + rinnovo);
		vett.addElement("Perdita di efficacia: " + perdita);
		vett.addElement("Conferma: " + intero);
	}

	return vett;
}

private String getTipoDelegato() {
	String tipoDelegato = "";

	tipoDelegato = recordP.substring(143, 145);

	return tipoDelegato;
}

/**
 * Collects every flag first, then prints a subset by model. CNM, IVA, IVC, 77 and U models each
 * get their own lines, and any other model returns an empty Vector.
 */
private Vector getTipoDich() {

	String integrativa = "NO";

	String ritardata = "NO";

	String redditi = "NO";
	String irap = "NO";
	String iva = "NO";
	String modulo770 = "NO";
	String modulo = "NO";
	String quadroVO = "NO";
	String quadroAC = "NO";
	String parametri = "NO";
	String studi = "";
	String consolidato = "NO";
	String trasparenza = "NO";

	String contabilita = "NO";
	String gruppoIva = "NO";
	String eventi = "NO";

	String var = "";

	// dichiarazione correttiva nei termini
	if (recordR_Q.substring(1856, 1857).equals("1")) {
		ritardata = "SI";
	}

	if (recordR_Q.substring(548, 549).equals("1")) {
		integrativa = "SI";
	}

	// Eventi uses the two characters at 89-91. IVC models print "SI", and other models print the
	// code itself.
	if (!recordR_Q.substring(89, 91).trim().equals("") && !recordR_Q.substring(89, 91).trim().equals("0")
		&& !recordR_Q.substring(89, 91).trim().equals("00")) {
		if (recordR_Q.substring(27, 30).startsWith("IVC")) {
			eventi = "SI";

		} else {
			eventi = recordR_Q.substring(89, 91).trim();
		}
	}

	// presenza di un protocollo di dichiarazione sostituita parzialmente
	boolean parz = false;

	if (!recordR_Q.substring(207, 230).trim().equals("") && !recordR_Q.substring(207, 230).trim().equals("0")
		&& !recordR_Q.substring(207, 230).trim().equals("00000000000000000000000")) {
		parz = true;
	}

	if (recordR_Q.substring(374, 375).trim().equals("1")) {
		contabilita = "SI";
	}

	if (recordR_Q.substring(561, 562).trim().equals("1")) {
		gruppoIva = "SI";
	}

	if (recordR_Q.substring(544, 545).trim().equals("1")) {

		redditi = "SI";

	}

	if (recordR_Q.substring(545, 546).trim().equals("1")) {

		irap = "SI";

	}

	if (recordR_Q.substring(546, 547).trim().equals("1")) {

		iva = "SI";

	}

	if (recordR_Q.substring(547, 548).trim().equals("1")) {

		modulo770 = "SI";

	}

	if (recordR_Q.substring(1912, 1913).trim().equals("1")) {
		modulo = "SI";
	}

	if (recordR_Q.substring(91, 92).trim().equals("1")) {
		quadroVO = "SI";
	}

	if (recordR_Q.substring(548, 549).trim().equals("1")) {
	}

	if (recordR_Q.substring(94, 95).trim().equals("1")) {
		quadroAC = "SI";
	}

	if (recordR_Q.substring(93, 94).trim().equals("1")) {
		parametri = "SI";
	}

	// The code at 97 sets the two values: "1" means consolidato, "2" trasparenza, and "3" both.
	if (recordR_Q.substring(97, 98).trim().equals("1") || recordR_Q.substring(97, 98).trim().equals("3")) {

		consolidato = "SI";

	}

	if (recordR_Q.substring(97, 98).trim().equals("2") || recordR_Q.substring(97, 98).trim().equals("3")) {

		trasparenza = "SI";

	}

	if (recordR_Q.substring(542, 543).equals("1")) {
		studi = "SI";
	} else {
		studi = "NO";

	}

	Vector vett = new Vector();

	if (recordR_Q.substring(27, 30).equals("CNM")) {

		vett.addElement("Consolidato nazionale                : " + consolidato);
		vett.addElement("Consolidato mondiale                 : " + trasparenza);
		vett.addElement("Dichiarazione correttiva nei termini : " + ritardata);
		vett.addElement("Dichiarazione integrativa : " + integrativa);

	} else {
		if (recordR_Q.substring(27, 30).equals("IVA")) {
			vett.addElement("Dichiarazione correttiva nei termini : " + ritardata);
			vett.addElement("Dichiarazione integrativa : " + integrativa);

		} else if (recordR_Q.substring(27, 30).startsWith("IVC")) {
			vett.addElement("Contabilita' separata     : " + contabilita);

			vett.addElement("Eventi eccezionali        : " + eventi);
			vett.addElement("Comunicazione di societa' aderente ad un gruppo IVA : " + gruppoIva);
		} else if (recordR_Q.substring(27, 30).startsWith("77")) {
			if (parz) {
				vett.addElement("Dichiarazione correttiva nei termini \"parziale\" : " + ritardata);
			} else {
				vett.addElement("Dichiarazione correttiva nei termini : " + ritardata);
			}
			if (parz) {
				vett.addElement("Dichiarazione integrativa \"parziale\" : " + integrativa);
			} else {
				vett.addElement("Dichiarazione integrativa : " + integrativa);
			}

			vett.addElement("Eventi eccezionali        : " + eventi);

		} else if (recordR_Q.substring(27, 30).startsWith("U")) {
			vett.addElement(
				"Redditi  : "
					+ redditi
					+ "   Irap: "
					+ irap
					+ "   IVA: "
					+ iva
					+ "   770 Ordinario: "
					+ modulo770);

			// U60 has no RW module column.
			if (!recordR_Q.substring(27, 30).trim().equals("U60")) {
				var = "Modulo RW: " + modulo + "   " + "Quadro VO: " + quadroVO + "   ";
			} else {
				var = "Quadro VO: " + quadroVO + "   ";
			}

			vett.addElement(var + "Quadro AC: " + quadroAC);
			vett.addElement("Studi di settore: " + studi + "   Parametri  : " + parametri);
			if (recordR_Q.substring(27, 30).trim().equals("U60")) {
				vett.addElement("Consolidato     : " + consolidato + "   Trasparenza: " + trasparenza);
			}

			// The "parziale" wording is used when the replaced-protocol field tested above, the
			// one controllaSostitutiva reads, holds a value.
			if (parz) {
				vett.addElement("Dichiarazione correttiva nei termini \"parziale\" : " + ritardata);
			} else {
				vett.addElement("Dichiarazione correttiva nei termini : " + ritardata);
			}
			if (parz) {
				vett.addElement("Dichiarazione integrativa \"parziale\" : " + integrativa);
			} else {
				vett.addElement("Dichiarazione integrativa : " + integrativa);
			}

			vett.addElement("Eventi eccezionali        : " + eventi);
		}

	}

	return vett;
}

/**
 * Two flags apply to every model. DEP models add the modificativa flag at 546 and the 16-character
 * amount at 528-544, formatted by allineaImporto, or "---" when it is blank or zero.
 */
private Vector getTipoDichCondono() {
	String riservata = "NO";
	String partecipazione = "NO";
	String modificativa = "NO";

	String imp = "---";

	String imposta = "---";

	if (recordR_Q.substring(544, 545).trim().equals("1")) {

		riservata = "SI";

	}

	if (recordR_Q.substring(545, 546).trim().equals("1")) {

		partecipazione = "SI";

	}

	Vector vett = new Vector();

	vett.addElement("Dichiarazione riservata: " + riservata);
	vett.addElement("Integrazione redditi da partecipazione: " + partecipazione);
	if (recordR_Q.substring(27, 30).startsWith("DEP")) {
		if (recordR_Q.substring(546, 547).trim().equals("1")) {

			modificativa = "SI";
		}

		if (!recordR_Q.substring(528, 544).trim().equals("")
			&& !recordR_Q.substring(528, 544).trim().equals("0")
			&& !recordR_Q.substring(528, 544).trim().equals("0000000000000000")) {

			imp = recordR_Q.substring(528, 544).trim();
			imposta = allineaImporto(imp, 16);
		}

		vett.addElement("Dichiarazione modificativa: " + modificativa);
		vett.addElement("Importo risultante da precedente integrazione");
		vett.addElement("e definizione: " + imposta);
	}
	return vett;
}

private Vector getTipoDichIVD() {
	String corr = "NO";
	String evento = "NO";
	Vector vett = new Vector();
	if (recordR_Q.substring(420, 421).equals("1")) {
		corr = "SI";
	}

	if (!recordR_Q.substring(421, 423).trim().equals("") && !recordR_Q.substring(421, 423).trim().equals("0")
		&& !recordR_Q.substring(421, 423).trim().equals("00")) {
		evento = "SI";

	}

	// Any model other than IVD returns an empty Vector.
	if (recordR_Q.substring(27, 30).equals("IVD")) {
		vett.addElement("Dichiarazione correttiva nei termini: " + corr);
		vett.addElement("Eventi eccezionali                  : " + evento);
	}

	return vett;
}

private String getTipoUtente() {
	String tipoUtente = "";

	tipoUtente = recordP.substring(60, 63);

	return tipoUtente;
}

private Vector getTrasparenza() {
	String art115 = "NO";
	String art116 = "NO";

	// Flags 406 and 407 are the same positions that getDatiAdesione reads for its first two boxes.
	if (recordR_Q.substring(406, 407).trim().equals("1")) {

		art115 = "SI";

	}

	if (recordR_Q.substring(407, 408).trim().equals("1")) {

		art116 = "SI";

	}

	Vector vett = new Vector();

	vett.addElement("Art. 115 del TUIR: " + art115);
	vett.addElement("Art. 116 del TUIR: " + art116);

	return vett;
}

private String getVersioneControllo() {

	String versione = "";

	String giorno = recordP.substring(468, 470);
	String mese = recordP.substring(470, 472);
	String anno = recordP.substring(472, 474);
	String data =
		recordP.substring(474, 476)
			+ "/"
			+ recordP.substring(476, 478)
			+ "/"
			+ recordP.substring(478, 482);

	// The three two-digit parts at recordP 468-474 pass through Integer.valueOf to drop leading
	// zeros, so "010203" prints "1.2.3". They must be digits. The date at 474-482 is split 2/2/4.
	versione =
		Integer.valueOf(giorno).intValue()
			+ "."
			+ Integer.valueOf(mese).intValue()
			+ "."
			+ Integer.valueOf(anno).intValue()
			+ " del "
			+ data;

	return versione;
}

private String getVersioneControlloDic() {

	String versione = "";

	// Flag 482 picks which of the two caption texts to show.
	String controllo = recordP.substring(482, 483);

	if (controllo.equals("1")) {
		versione = "Versione e data del software di controllo";
	} else {
		versione = "Versione e data del software di compilazione";

	}

	return versione;
}

/**
 * Builds the lines for the tax code at 189-205 and the centre code at 1913-1924, plus the visto
 * and firma flags at 205 and 206.
 */
private Vector getVisto() {
	Vector vett = new Vector();

	String cfRespCaf = "---";
	String cfCaf = "---";
	String cfProf = "---";
	String cfResp = "---";
	String vis = "NO";
	String firm = "NO";

	if (!recordR_Q.substring(189, 205).trim().equals("") && !recordR_Q.substring(189, 205).trim().equals("0000000000000000") && !recordR_Q.substring(189, 205).trim().equals("0")) {
		cfRespCaf = recordR_Q.substring(189, 205).trim();
	}

	if (!recordR_Q.substring(1913, 1924).trim().equals("") && !recordR_Q.substring(1913, 1924).trim().equals("00000000000") && !recordR_Q.substring(1913, 1924).trim().equals("0")) {
		cfCaf = recordR_Q.substring(1913, 1924).trim();
	}

	if (recordR_Q.substring(206, 207).equals("1")) {
		firm = "SI";
	}

	if (recordR_Q.substring(205, 206).equals("1")) {
		vis = "SI";
	}

	// Outside IVA and 77 models, visto takes the firma value.
	if (!recordR_Q.substring(27, 30).startsWith("IVA") && !recordR_Q.substring(27, 30).startsWith("77")) {

		vis = firm;

	}

	// con il C.A.F. il codice fiscale e' del responsabile, altrimenti del professionista
	if (!cfCaf.trim().equals("---")) {
		cfResp = cfRespCaf;
	} else {
		cfProf = cfRespCaf;
	}

	vett.addElement("Codice fiscale responsabile C.A.F.: " + cfResp);

	vett.addElement("Codice fiscale C.A.F.: " + cfCaf);

	vett.addElement("Codice fiscale professionista     : " + cfProf);
	vett.addElement("Visto : " + vis + "                     Firma : " + firm);

	return vett;
}

/**
 * Decodes one diagnostic with the decoder for the five-character supply code, keeping the decoder
 * in DD. Any exception is printed and returns "", which getIrreg turns into ["ERRORE"].
 */
private String leggiDiagn(String pv, String pv2) {

	String s_siat = "";

	try {

		DD = DiaDecoder.getInstance(pv);

		s_siat = DD.decodificaDiagnostico(pv2).trim();

	} catch (IOException e) {
		e.printStackTrace();
	} catch (Exception e) {
		System.out.println("Exception : " + e.getMessage());
		e.printStackTrace();
	}

	return s_siat;

}

/**
 * Reflection variant. It loads finanze.IDTE.generale20 followed by the code from index 3, so
 * "IVA05" becomes generale2005. It calls getInstance through a new instance, then
 * decodificaDiagnostico. Failures print a trace and return "", and each step logs to standard
 * output.
 */
private String leggiDiagn1(String pv, String pv2) {
	String s_siat = "";

	System.out.println("codFornitura: " + pv);
	System.out.println("recordDiagn: " + pv2);

	String nomeclasse = "";

	String pacc = pv.substring(3);

	LocalClassLoader localClassLoader = new LocalClassLoader(".");

	try {

		// decodificatore scelto per anno tramite reflection
		nomeclasse = "finanze.IDTE.generale20" + pacc + ".DiaDecoder";
		Class unaClasse = Class.forName(nomeclasse);

		System.out.println("leggiDiagn 1 ");

		Class[] parametro = new Class[] { String.class };
		Method m = unaClasse.getMethod("getInstance", parametro);

		System.out.println("leggiDiagn 2 ");

		Object tmp = unaClasse.newInstance();
		Object istanza = m.invoke(tmp, new String[] { pv });

		System.out.println("leggiDiagn 3 ");

		parametro = new Class[] { String.class };
		m = unaClasse.getMethod("decodificaDiagnostico", parametro);

		System.out.println("leggiDiagn 4 ");

		s_siat = (String) m.invoke(istanza, new String[] { pv2 });

		s_siat = s_siat.trim();

		System.out.println("leggiDiagn 5 ");

	} catch (Exception e) {

		System.out.println("Exception : " + e.getMessage());
		e.printStackTrace();

	} catch (Throwable e) {
		e.printStackTrace();
	}
	return s_siat;

}

/**
 * tabellaQuadri is rebuilt first, so an absent file or a read error leaves it empty, never null.
 */
private void leggiQuadri(String nome) {
	// apre direttamente il file
	// cerca le voci pari al nome
	// e le mette in tabellaQuadri

	tabellaQuadri = new Vector();

	String valore = "";
	String codice = "";

	long contatore = 0;

	String eccezione = "";
	eccezione = "xxxxxx";
	eccezione = "xxxxxx";

	String nomeFile = "";

	// Chars 3-5 of the key give the file number, so "IVA05C" reads quadri05.txt. Mode "E" reads
	// from the prog folder under the root; other modes add a separator after the root.
	if (tipoChiamata.equals("E")) {
		nomeFile = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + nome.substring(3, 5) + ".txt";
	} else {
		nomeFile = CurrentDirectory.getRoot() + FS + "quadri" + nome.substring(3, 5) + ".txt";

	}

	File file = new File(nomeFile);

	if (file.exists() != true) {
		// esco subito
		return;
	}

	BufferedReader fileIn = null;

	try {
		fileIn = new BufferedReader(new FileReader(nomeFile));

		codice = fileIn.readLine();

		if (codice == null) {
			return;
		}

		while (codice != null) {
			// Keeps lines whose first six characters equal the key or the literal "xxxxxx", and
			// stores the trimmed rest. A line shorter than six characters throws, and the catch
			// keeps only the entries read before it.
			if (codice.substring(0, 6).equals(nome) == true
				|| codice.substring(0, 6).equals(eccezione) == true
				|| codice.substring(0, 6).equals(eccezione) == true) {

				contatore += 1;
				valore = codice.substring(6).trim();

				tabellaQuadri.addElement(valore);
			}
			codice = fileIn.readLine();
		}
		fileIn.close();

	} catch (Throwable e) {
	} finally {
		if (fileIn != null) {
			try {
				fileIn.close();
			} catch (IOException e) {
			}
		}
	}

}

/**
 * Formats a quadri list as "Quadri compilati  : " lines. Text over 64 characters is wrapped,
 * continuation lines are indented 20 spaces, and each line ends with a newline.
 */
private String quadriUni(String clQ, String tipoQuadro) {
	String intestaz = "";
	String unione = "";
	String quadriUNI = "";
	Vector quadriD = new Vector();

	quadriD.removeAllElements();
	if (!quadriUNI.equals("")) {
		if (quadriUNI.trim().length() > 64) {
			quadriD = contaCaratteri(quadriUNI.trim(), 64);
		} else {

			quadriD.addElement(quadriUNI);
		}
	} else {
		quadriD.addElement("non esistono quadri compilati");
	}
	for (int g = 0; g < quadriD.size(); g++) {
		if (g == 0) {

			quadriUNI =
				"Quadri compilati  : "
					+ quadriD.elementAt(g).toString()
					+ "\n";
			intestaz = "";
		} else {
			quadriUNI =
				"                    "
					+ quadriD.elementAt(g).toString()
					+ "\n";
			intestaz = "";

		}

		unione = unione + intestaz + quadriUNI;

	}
	return unione;
}

private void setAster(boolean newAsterisco) {
	asterisco = newAsterisco;
}

/**
 * Must be called before the DATI_CONT_UNICO key and the unified quadri keys.
 */
public void setDatiContUnico(String newTipoUnico) {
	tipoUnico = newTipoUnico;
}

public void setRecordP(String newRecordP) {
	recordP = newRecordP;
}

/**
 * The record must be long enough for every offset read, up to 2039 characters for the hash.
 */
public void setRecordR_Q(String newRecord) {
	recordR_Q = newRecord;
}

public void setTipoChiamata(String newTipoChiamata) {
	tipoChiamata = newTipoChiamata;
}
}

/*
 * Decodes two fixed-width text records, a header record given to setRecordP and a receipt record
 * given to setRecordR_Q, into the lines of a printed or HTML tax-filing receipt. Callers set both
 * records and the call type first. They then request a piece by key through getDato, which returns
 * one string, or getDatoVettore, which returns a Vector of lines; each key runs a getter that
 * slices fixed character ranges. Codes and descriptions come from LeggiCodici, LeggiScarti,
 * DiaDecoder and per-model quadri text files. getIrreg writes the asterisco and error_0021 state
 * that getAster, controllaCF and getSegnal read afterwards.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2006.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * An instance is not tied to one receipt. setRecordR_Q and setRecordP replace the records in
 * place, while tipoChiamata, tipoUnico, error_0021, asterisco and tabellaQuadri keep their last
 * values until something sets them again, so reusing an instance for another receipt carries those
 * values over.
 */
public class DatiRicevuta06 {

	/**
	 * Filled by leggiQuadri for one quadri key and read by getQuadri, which reloads it on every
	 * call. Each entry is the rest of a matching file line: a four-digit start offset and a
	 * four-digit end offset into recordR_Q, followed by the quadro name.
	 */
	private Vector tabellaQuadri;
	private static String separatoreFile = File.separator;
	private String modello 				 = "";
	/**
	 * Set through setAster by getIrreg when a diagnostic slot carries a "*" repeat mark, and
	 * cleared at the start of each getIrreg call; getAster exposes it so the footnote about
	 * repeated errors can be shown.
	 */
	protected boolean asterisco 		 = false;
	/**
	 * Header record. Getters slice it up to offset 653 (getRiscontroRic), so a shorter string
	 * makes those getters throw StringIndexOutOfBoundsException. Its ranges 60-63 and 145-161 also
	 * decide whether the otto and cinque per mille choices are shown by name.
	 */
	private String recordP 				 = "";
	/**
	 * Receipt record read by nearly every getter, with slices reaching offset 2039
	 * (getHashRicevuta). Character 17 holds the record kind, tested for "R" and "Q". Characters
	 * 27-32 hold the model code, whose first three characters pick layouts throughout, for example
	 * "730", "77S" or a code starting with "U".
	 */
	private String recordR_Q 			 = "";
	/**
	 * Call type set by setTipoChiamata. "I" switches most getters to "<br>" breaks and "<strong>"
	 * emphasis, and "P" drops the emphasis markers in some getters. "E" changes the quadri file
	 * path, hides the per mille choices and alters some headings; other values get newline breaks
	 * and the "~2"/"~1" markers.
	 */
	private String tipoChiamata 		 = "";
	/**
	 * Code prefix set by setDatiContUnico. getDatiContUnico keeps only codes starting with it and
	 * returns nothing when it is blank. The QUADRI_C_UNI and QUADRI_D_UNI keys of getDato map "R",
	 * "V" and "S" to a quadri table family and yield "" for any other value.
	 */
	private String tipoUnico 			 = "";
	/**
	 * Set to "1" by getIrreg when a slot carries error 0021 and cleared at the start of each
	 * getIrreg call. controllaCF and getSegnal read it to choose between sentence and list wording
	 * for Q records, so its value belongs to whichever record getIrreg last processed.
	 */
	private String error_0021 			 = "";
	/**
	 * Reset to true by getDatiCont and set false only when an Unico model flags no section; the
	 * false value adds the "Non risultano quadri compilati" line.
	 */
	private boolean senzadati			 = true;
	/**
	 * Holds the decoder that leggiDiagn last obtained from DiaDecoder.getInstance for a model
	 * code.
	 */
	private DiaDecoder decodificatore 	 = null;


	// Spezza la denominazione in due parti non piu' lunghe del massimo indicato
	private Vector aggiustaDenom(String denominazioneGlobale, int lungMax){
		// Returns an empty Vector when the text already fits; callers only call it for texts
		// longer than 39 characters. Otherwise it holds two parts: the text up to the last space
		// that leaves at most lungMax characters, and everything after that space. Only the first
		// part is bounded, so the second can still be longer than lungMax.
		Vector errore = new Vector();
		int spazio = 0;
		int errore1 = 0;
		if ( denominazioneGlobale.length() > lungMax ){
			String token = denominazioneGlobale;
			// Trims one word at a time from the right. Example with lungMax 10 and "ABCDE FGHIJ
			// KLM": 15 > 10, the cut at index 11 gives "ABCDE FGHIJ" (11 characters), and the cut
			// at index 5 gives "ABCDE"; the parts are "ABCDE" and "FGHIJ KLM".
			while ( token.length() > lungMax && errore1 == 0 ){
				spazio = token.lastIndexOf(" ");
				if ( spazio != -1 ) {
					token = token.substring(0, spazio);
				}
				else
				{
					// With no space left before the text fits, the split falls back to a hard cut
					// at lungMax. errore1 stops the loop and keeps the word-based parts from being
					// added as well.
					errore.addElement(denominazioneGlobale.substring(0, lungMax));
					errore.addElement(denominazioneGlobale.substring(lungMax));
					errore1 = 1;
				}
			}
			if ( errore1 == 0 ){
				errore.addElement(token);
				// spazio is an index inside token, which is a prefix of the original text, so it
				// also marks the right cut point in the full text; the space itself is dropped.
				errore.addElement(denominazioneGlobale.substring(spazio + 1));
			}
		}
		return errore;
	}



	// allinea l'importo formattato sulla destra
	// sostituendo gli zeri iniziali con spazi
	public String allineaImporto(String stringa, int lung) {
		// Thousands dots come first. The text is then left-padded with zeros to lung, and every
		// zero before the first other character, except in the last position, becomes a space.
		// Example with "1234567" and 16: "1.234.567" (9 characters) gets 7 zeros, which turn into
		// spaces, giving seven spaces, "1.234.567" and ",00".
		String campo = formattaImporto(stringa);
		char[] caratteri = new char[lung];
		char[] errore1 = new char[lung];
		boolean errore = false;
		while (campo.length() < lung) campo = "0" + campo;
		for (int i = 0; i < lung; i++) {
				caratteri[i] = campo.substring(i, i + 1).charAt(0);
				// 48 is the code of '0' and 32 of a space. errore flips at the first non-zero
				// character, so inner zeros such as those in "1.050" are kept. The i < lung - 1
				// test keeps a single "0" for an empty or all-zero amount, which then reads "0,00"
				// once trimmed.
				if ((caratteri[i] == 48) && (!errore) && (i < lung - 1))
	    				errore1[i] = 32;
				else {
    						errore = true;
							errore1[i] = caratteri[i];
				}
		}
		campo = new String(errore1);
		// A bare "--" input (formattaImporto leaves it as "--") gets three spaces in front instead
		// of the ",00" suffix; every other value ends with ",00".
		if (campo.trim().equals("--"))
  				campo = "   " + campo;
		else
  				campo = campo + ",00";		
		return campo;
	}



	// Allinea i campi interi sulla destra
	// sostituendo gli zeri iniziali con spazi
	public String allineaNumero(String campo, int dim) {
		// Same right alignment as allineaImporto, without dots or decimals. "42" with dim 8
		// becomes "00000042" and then six spaces and "42"; "0" or "" becomes seven spaces and "0".
		// Input longer than dim keeps only its first dim characters. Callers that want no padding
		// trim the result, which also drops the former leading zeros.
		char[] c_lavoro = new char[dim];
		char[] c_iniziale = new char[dim];
		boolean errore = false;
		while (campo.length() < dim) campo = "0" + campo;
		for (int i = 0; i < dim; i++) {
				c_lavoro[i] = campo.substring(i, i + 1).charAt(0);
				if (c_lavoro[i] == 48 && !errore && i < (dim - 1))
  					c_iniziale[i] = 32;
				else {
  					errore = true;
  					c_iniziale[i] = c_lavoro[i];
				}
		}
		campo = new String(c_iniziale);
		return campo;
	}



	// Spezza una proprieta' che contiene piu' righe
	private String contaCaratteri(String denominazioneGlobale){
		// Wraps text into a first line of at most 78 characters and further lines of at most 68,
		// breaking at the last space inside each window and dropping that space. With no space in
		// the window it cuts hard at the window size. Lines after the first start with a newline
		// and ten spaces. A text of 78 characters or fewer skips the loop and comes back as a
		// newline, ten spaces and the text.
		String errore = " ";
    		String values = "";
		int spazio = 0;
		int taglia = 78;
		boolean errore1 = false;
		int i = 0;
    		while(denominazioneGlobale.length() > taglia){
			errore1 = false;
    			spazio = denominazioneGlobale.substring(0, taglia).lastIndexOf(errore);
        		if (spazio == (-1)) {
				errore1 = true;
				spazio = taglia;
			}
    			String token = denominazioneGlobale.substring(0, spazio);
			if (!errore1) spazio = spazio + 1;
			// From the second line on the window shrinks to 68, leaving room for the ten-space
			// indent that precedes each continuation line.
			taglia = 68;
    			if (i > 0){
    				values = values + "\n          ";
    				values = values + token;
    			}
    			else {
    				values = values + token;
    			}
    			denominazioneGlobale = denominazioneGlobale.substring(spazio);
    			i ++;
		}
		if (denominazioneGlobale.length() > 0)
    			values = values + "\n          " + denominazioneGlobale;
		return values;
	}



	// Spezza una proprieta' che contiene piu' righe
	private Vector contaCaratteri(String denominazioneGlobale, int lunghe){
		// Returns the lines as separate Vector elements instead of one string, each at most lunghe
		// characters and trimmed. Example with "AA BB CC" and 5: the window "AA BB" breaks at
		// index 2, giving "AA", then "BB CC" fits and is added after the loop, so the result is
		// ["AA", "BB CC"]. Text that already fits comes back as a one-element Vector.
		String errore = " ";
    		String token = "";
    		Vector v = new Vector();
		String denomi = denominazioneGlobale;
		int spazio = 0;
    		while(denomi.length() > lunghe){
    			spazio = denomi.substring(0, lunghe).trim().lastIndexOf(errore);
        		if (spazio == (-1)) spazio = lunghe;
    			token = denomi.substring(0, spazio).trim();
    			v.addElement(token);
			// After a break at a space the space itself is skipped; after a hard cut at lunghe no
			// character is skipped.
			if (spazio != lunghe) denomi = denomi.substring(spazio + 1).trim();
			else denomi = denomi.substring(spazio).trim();
		}
		// The leftover is added unless the last cut was a hard cut that used up the text, so that
		// case gets no empty trailing line.
		if ( spazio != lunghe || denomi.length() > 0 ) v.addElement(denomi);
		return v;
	}



	// Segnala gli esiti del controllo sui codici fiscali
	// del contribuente e del coniuge dichiarante
	private Vector controllaCF(String recordRicevuta, String tipoChiamata){
		// The tipoChiamata parameter hides the field of the same name, so the branches follow the
		// caller's argument: getIrreg passes "I" and getSegnal passes "S". Messages are produced
		// only for models whose code at 27-30 starts with SC, CNM, U, 77, 730 or IVA.
		Vector errore = new Vector();
		if ( recordR_Q.substring(27, 30).startsWith("SC") || recordR_Q.substring(27, 30).startsWith("CNM") ||
		     recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("77") ||
		     recordR_Q.substring(27, 30).startsWith("730") || recordR_Q.substring(27, 30).startsWith("IVA") )
		{
			String tipo = getContr_CF();
			// stringaData begins each message. "I" followed by "l codice" reads as a sentence,
			// while "- i" followed by "l codice" reads as a dash list item; the list form is used
			// for R records and for Q records when getIrreg has not flagged error 0021.
			String stringaData = "I";

			if ( recordR_Q.substring(17, 18).equals("R") ) stringaData = "- i";

			if ( recordR_Q.substring(17, 18).equals("Q") && !error_0021.equals("1") ) stringaData = "- i";

			if ( !recordR_Q.substring(27, 30).startsWith("730") ){
				// Character 187 is the taxpayer code-check result: "2" adds a two-line "not
				// registered" message and "3" a one-line "wrong" message, while other values add
				// nothing.
				if ( recordR_Q.substring(187, 188).equals("2") ){
					errore.addElement(stringaData + "l codice fiscale del contribuente [" + tipo + "] non risulta registrato");
					errore.addElement("  in anagrafe tributaria");
				}
				if ( recordR_Q.substring(187, 188).equals("3") ) errore.addElement(stringaData + "l codice fiscale del contribuente [" + tipo + "] risulta errato");
			}

			else {
				// For 730 the spouse code at 101-117 and its check result at 374 are reported as
				// well. With "I" only the "3" (wrong) results are listed, in sentence form;
				// otherwise only the "2" (not registered) results, as list items.
				if ( tipoChiamata.equals("I") ){
					String iString = "I";
					if ( recordR_Q.substring(187, 188).equals("3") ) errore.addElement(iString + "l codice fiscale del contribuente [" + tipo + "] risulta errato");
					String tipo2 = recordR_Q.substring(101, 117);
					if ( recordR_Q.substring(374, 375).equals("3") ) errore.addElement(iString + "l codice fiscale del coniuge dichiarante [" + tipo2 + "] risulta errato");
				}
				else {
					stringaData = "- i";
					if ( recordR_Q.substring(187, 188).equals("2") ){
						errore.addElement(stringaData + "l codice fiscale del contribuente [" + tipo + "] non risulta registrato");
						errore.addElement("  in anagrafe tributaria");
					}
					String tipo2 = recordR_Q.substring(101, 117);
					if ( recordR_Q.substring(374, 375).equals("2") ){
						errore.addElement(stringaData + "l codice fiscale del coniuge dichiarante [" + tipo2 + "] non risulta registrato");
						errore.addElement("  in anagrafe tributaria");
					}
				}
			}
		}
		return errore;
	}



	/**
	 * Builds the note for a 77S receipt that partially replaces an earlier one. Nothing is
	 * produced unless the previous protocol at 207-230 is filled and not zero; otherwise the text
	 * names that protocol (207-224 and 224-230) and adds the optional count and quadri lines.
	 * seleziona is the break placed before each line: "<br>" for "I", a newline otherwise.
	 */
	private String controllaSostitutiva(){
		String token = "";
		String cLdip = "";
		String cLaut = "";
		String quadri = "";
		String def_ns = "";
		String seleziona = "\n";

		if ( tipoChiamata.equals("I") ) seleziona = "<br>";

		if ( !recordR_Q.substring(207, 230).trim().equals("") ){
			if ( !recordR_Q.substring(207, 230).trim().equals("0") ){
				if ( !recordR_Q.substring(207, 230).trim().equals("00000000000000000000000") ){

					token = seleziona + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo " + recordR_Q.substring(207, 224) + " - " + recordR_Q.substring(224, 230) + " ed e' composta da:";
					// The count line is printed only when the trimmed value is not blank, "0" or
					// "00000000".
					if ( ( !recordR_Q.substring(153, 162).trim().equals("") && !recordR_Q.substring(153, 162).trim().equals("0") ) &&
						 !recordR_Q.substring(153, 162).trim().equals("00000000") ){
						// The count is right-aligned in 8 columns, so "12" prints as six spaces
						// and "12".
						String limiti = allineaNumero(recordR_Q.substring(153, 162).trim(), 8);
						cLdip = seleziona + "    Certificazioni lavoro dipendente e assimilati: " + limiti;
					}

					if ( ( !recordR_Q.substring(162, 170).trim().equals("") && !recordR_Q.substring(162, 170).trim().equals("0") ) &&
						 !recordR_Q.substring(162, 170).trim().equals("00000000") ){
						String limiti = allineaNumero(recordR_Q.substring(162, 170).trim(), 8);
						cLaut = seleziona + "    Certificazioni lavoro autonomo e provvigioni : " + limiti;
					}

					// Flags 151 and 152 list the ST and SX quadri. With both set the line reads
					// "Quadri: ST  SX", with only 152 set it reads "Quadri: SX", and with neither
					// the line is left out.
					if ( recordR_Q.substring(151, 152).trim().equals("1") ) def_ns = "ST  ";
					if ( recordR_Q.substring(152, 153).trim().equals("1") ) def_ns = def_ns + "SX";
					if ( !def_ns.equals("") ) quadri = seleziona + "    Quadri: " + def_ns;
					token = token + cLdip + cLaut + quadri;
				}
			}
		}
		return token;
	}



	// tratta la stringa eliminando i caratteri:
	// apice (34), aperta parentesi (40), chiusa parentesi (41)
	private String controllaStringa(String stringa){
		// Used on representative names by getErede and getRappr before printing. Every other
		// character is kept in order, so "A (B)" becomes "A B"; an empty string comes back empty.
		String dette = "";
		int dim = stringa.length();
		int larg = 34;
		int letti = 40;
		int scritti = 41;
		char[] controllo = new char[dim];
		int valore = 0;
		for (int i = 0; i < dim; i++){
				controllo[i] = stringa.charAt(i);
				valore = (int) controllo[i];
				if ( valore != larg && valore != letti && valore != scritti )
						dette = dette + stringa.substring(i, (i + 1));
		}
		return dette;
	}



	// Formatta la stringa importo inserendo i punti delle migliaia
	public String formattaImporto(String stringa) {
		// A leading minus is set aside and put back at the end, so dots are placed only among the
		// digits. Example "-0001234567": the sign goes to token1, the zeros are stripped to
		// "1234567" (7 digits), the first 7 % 3 = 1 digit "1" starts the result, and the two
		// groups of three follow with dots, giving "-1.234.567".
		String lavoro = "";
		String token = "";
		String token1 = "";
		String errore = "";
		errore = stringa.trim();
		if ( errore.startsWith("-") ){
			token1 = errore.substring(0, 1);
			token = errore.substring(1);
		}
		else
				token = errore;
		// Leading zeros of a zero-filled field are dropped, so they get no dots.
		while (token.length() > 1 && token.startsWith("0")) token = token.substring(1);
		int tot = token.length();
		int letti = 0;
		int scritti = 0;
		// Values of three characters or fewer are returned unchanged. When the length is a
		// multiple of three, as in "123456", the first group gets no dot, giving "123.456".
		if ( tot > 3 ){
			letti = tot % 3;
			if ( letti > 0 )
				lavoro = token.substring(0, letti);
			scritti = tot / 3;
			int i = letti;
			for (int j = 0; j < scritti; j++){
				if ( (letti == 0) && (j == 0) )
    				lavoro = lavoro + token.substring(i, i + 3);
				else
    				lavoro = lavoro + '.' + token.substring(i, i + 3);
				i = i + 3;
			}
		}
		else
				lavoro = token;
		if ( token1.equals("-") )
			lavoro = token1 + lavoro;
		return lavoro;
	} 



	// Decodifica la sezione
	private Vector getAmministrazioneAppartenenza(){
		// Builds the lines for the administration the declarant belongs to: the tax code from
		// 392-403 and the name from 403-463, each shown as "---" when blank (the code also when
		// "0"). A name longer than 39 characters is split by aggiustaDenom, and the second part
		// goes on a line indented 17 spaces, which lines it up under the value after
		// "Denominazione  : ".
		String CF_appartenenza = "---";
		String desc_appartenenza = "---";
		if ( !recordR_Q.substring(392, 403).trim().equals("") ){
			if ( !recordR_Q.substring(392, 403).trim().equals("0") ){
				CF_appartenenza = recordR_Q.substring(392, 403).trim();
			}
		}
		if ( !recordR_Q.substring(403, 463).trim().equals("") ) desc_appartenenza = recordR_Q.substring(403, 463).trim();
		Vector v_somma = new Vector();
		Vector v_desc = new Vector();
		if ( desc_appartenenza.length() > 39 ){
			v_desc = aggiustaDenom(desc_appartenenza, 39);
		}
		else
			v_desc.addElement(desc_appartenenza);
		v_somma.addElement("Denominazione  : " + v_desc.elementAt(0));
		if ( v_desc.size() > 1 ) v_somma.addElement("                 " + v_desc.elementAt(1));
		v_somma.addElement("Codice fiscale : " + CF_appartenenza);
		return v_somma;
	}



	// Decodifica la sezione
	private Vector getAmministrazioneDichiarante(){
		// Same layout as getAmministrazioneAppartenenza, for the declaring administration: tax
		// code 38-54, name 246-306, INPDAP code 89-96 and MEF code 96-103. Blank or "0" fields
		// print "---". These are the same ranges that getContr_CF and getContr_Denom read for the
		// taxpayer.
		String CF_dichiarante = "---";
		String desc_dichiarante = "---";
		String codice_mef = "---";
		String codice_inpdap = "---";
		if ( !recordR_Q.substring(38, 54).trim().equals("") ){
			if ( !recordR_Q.substring(38, 54).trim().equals("0") ){
				CF_dichiarante = recordR_Q.substring(38, 54).trim();
			}
		}
		if ( !recordR_Q.substring(246, 306).trim().equals("") ) desc_dichiarante = recordR_Q.substring(246, 306).trim();
		if ( !recordR_Q.substring(96, 103).trim().equals("") ){
			if ( !recordR_Q.substring(96, 103).trim().equals("0") ){
				codice_mef = recordR_Q.substring(96, 103).trim();
			}
		}
		if ( !recordR_Q.substring(89, 96).trim().equals("") ){
			if ( !recordR_Q.substring(89, 96).trim().equals("0") ){
				codice_inpdap = recordR_Q.substring(89, 96).trim();
			}
		}

		Vector v_somma = new Vector();
		Vector v_desc = new Vector();
		if ( desc_dichiarante.length() > 39 ){
			v_desc = aggiustaDenom(desc_dichiarante, 39);
		}
		else
			v_desc.addElement(desc_dichiarante);
		v_somma.addElement("Denominazione  : " + v_desc.elementAt(0));
		if ( v_desc.size() > 1 ) v_somma.addElement("                 " + v_desc.elementAt(1));
		v_somma.addElement("Codice fiscale : " + CF_dichiarante);
		v_somma.addElement("Codice INPDAP  : " + codice_inpdap);
		v_somma.addElement("Codice MEF     : " + codice_mef);
		return v_somma;
	}



	/**
	 * Reports whether the last getIrreg call with a tipo other than 1 saw a repeated-error "*"
	 * mark; getIrreg clears the flag each time it starts.
	 */
	public boolean getAster(){
		return asterisco;
	}
	


	/**
	 * Returns "" when character 575 is blank or "0", so a caller can leave the line out; otherwise
	 * it returns the labelled one-character code.
	 */
	private String getCentroServizio(){
		String codice = "";
		String token = "";
		if ( !recordR_Q.substring(575, 576).trim().equals("") ){
			if ( !recordR_Q.substring(575, 576).trim().equals("0") ){
				codice = recordR_Q.substring(575, 576).trim();
				token = "Codice del centro di servizio: " + codice;
			}
		}
		return token;
	}



	/**
	 * The professional's code at 1857-1873 and the other subject's code at 1896-1912 print "---"
	 * when blank or "0". Character 1873 sets Visto and 1874 sets Firma. For models not starting
	 * with IVA the Visto value is overwritten by Firma, so both columns show the same answer.
	 */
	private Vector getCertifTribut(){
		String CF_professionista = "---";
		String CF_altroSoggetto = "---";
		String visto = "NO";
		String firma = "NO";
		if ( !recordR_Q.substring(1896, 1912).trim().equals("") ){
			if ( !recordR_Q.substring(1896, 1912).trim().equals("0") ){
				CF_altroSoggetto = recordR_Q.substring(1896, 1912).trim();
			}
		}
		if ( !recordR_Q.substring(1857, 1873).trim().equals("") ){
			if ( !recordR_Q.substring(1857, 1873).trim().equals("0") ){
				CF_professionista = recordR_Q.substring(1857, 1873).trim();
			}
		}
		if ( recordR_Q.substring(1874, 1875).equals("1") ) firma = "SI";
		if ( recordR_Q.substring(1873, 1874).equals("1") ) visto = "SI";
		if ( !recordR_Q.substring(27, 30).startsWith("IVA") ) visto = firma;
		Vector v_somma = new Vector();
		v_somma.addElement("Codice fiscale del professionista : " + CF_professionista);
		v_somma.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		v_somma.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		v_somma.addElement("tenuto le scritture contabili : " + CF_altroSoggetto);
		v_somma.addElement("Visto : " + visto + "                     Firma : " + firma);
		return v_somma;
	}



	// Decodifica la sezione
	public Vector getCF_incaricato(){
		// The incaricato code at 101-117 is printed untrimmed unless it is blank, "0" or sixteen
		// zeros. The subject type at 100 is shown only for "1", "2" or "3", and as "---"
		// otherwise.
		Vector errore = new Vector();
		String CF_incaricato = "---";
		String contribuente = "---";
		if ( !recordR_Q.substring(101, 117).trim().equals("") && !recordR_Q.substring(101, 117).trim().equals("0000000000000000") && !recordR_Q.substring(101, 117).trim().equals("0") ) CF_incaricato = recordR_Q.substring(101, 117);
		if ( recordR_Q.substring(100, 101).trim().equals("1") || recordR_Q.substring(100, 101).trim().equals("2") || recordR_Q.substring(100, 101).trim().equals("3") ) contribuente = recordR_Q.substring(100, 101);
		errore.addElement("Codice fiscale dell'incaricato del controllo ");
		errore.addElement("contabile: " + CF_incaricato + "    Soggetto: " + contribuente);
		return errore;
	}



	/**
	 * Returns the 16-character slice of recordP at 145-161 untrimmed; getScelta and its variants
	 * test the same range for the "2000" prefix.
	 */
	private String getCFDelegato(){
		String ret = "";
		ret = recordP.substring(145, 161);
		return ret;
	}



	/**
	 * Returns the 16-character slice of recordP at 63-79 untrimmed.
	 */
	private String getCFUtente(){
		String ret = "";
		ret = recordP.substring(63, 79);
		return ret;
	}



	/**
	 * Returns the activity code at 369-374 of recordR_Q, trimmed.
	 */
	private String getCod_Att(){
		String togliere = "";
		togliere = recordR_Q.substring(369, 374).trim();
		return togliere;
	}


	
	/**
	 * Returns the taxpayer tax code at 38-54, trimmed; controllaCF embeds it in its messages.
	 */
	private String getContr_CF(){
		String dato = "";
		dato = recordR_Q.substring(38, 54).trim();
		return dato;
	}



	/**
	 * Returns the 60-character taxpayer name at 246-306 with its padding; getDescrizioneElemento
	 * shows how a 16-character code splits this field into 24 and 36 characters.
	 */
	private String getContr_Denom(){
		String dato = "";
		dato = recordR_Q.substring(246, 306);
		return dato;
	}



	// Restituisce l'intestazione della sezione dei dati del contribuente
	private String getContr_Dic(){
		// Chooses the heading of the taxpayer section from the model code at 27-30, with "Dati del
		// contribuente" as the default. The tests run in order and a later match overrides an
		// earlier one, for example a "U6" prefix replaces the default with the società o ente
		// heading. Breaks inside headings are "<br>" whatever tipoChiamata is.
		String n_elimina = "Dati del contribuente";
		String n_confronta = "Dati del sostituto";
		String n_inserisci = "Dati del dichiarante";
		String n_tipologia = "d'imposta";
		String parametri = "Dati della societ\u00e0";
		String quadri_e = "o associazione";
		String societa2 = "Dati della societ\u00e0";
		String esistenti = "o ente consolidante";
		String ok_quadro_L1 = "Dati della societ\u00e0 o ente";
		String var = n_elimina;
		if ( this.recordR_Q.substring(27, 30).equals("730") )
			var = n_inserisci;
		if ( this.recordR_Q.substring(27, 30).equals("U50") )
			var = parametri + "<br>" + quadri_e;
		if ( this.recordR_Q.substring(27, 30).startsWith("77") )
			var = n_confronta + "<br>" + n_tipologia;
		if ( this.recordR_Q.substring(27, 30).startsWith("U6") )
			var = ok_quadro_L1;
		if ( this.recordR_Q.substring(27, 30).startsWith("CCN") || this.recordR_Q.substring(27, 30).startsWith("CTR") )
			var = societa2 + "<br>" + esistenti;
		return var;
	}



	// Ricerca il codice piva del contribuente
	private String getContr_Piva(){
		// Returns the VAT number at 392-403 untrimmed when it is filled and not zeros, and "---"
		// otherwise. For models DEF03 and DEP03 (offsets 27-32) the "---" becomes "", so the line
		// shows nothing instead of a dash.
		String piva = "---";
		if ( !recordR_Q.substring(392, 403).trim().equals("") ){
			if ( !recordR_Q.substring(392, 403).trim().equals("0") ){
				if ( !recordR_Q.substring(392, 403).trim().equals("00000000000") ){
					piva = recordR_Q.substring(392, 403);
				}
			}
		}
		if ( piva.equals("---") && recordR_Q.substring(27, 32).equals("DEF03") )
			piva = "";
		if ( piva.equals("---") && recordR_Q.substring(27, 32).equals("DEP03") )
			piva = "";
		return piva;
	}



	// Ricava la Data produzione della ricezione
	private	String getDataProduzioneRicev(){
		// Builds the production date of the receipt. Dates are stored as year, month and day, as
		// in the eight characters at recordP 52-60, and printed as DD/MM/YYYY. By default the
		// version comes from recordP 460-462.
		String ret = "";
		String quadri = "";
		String quadro = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) + "/" + recordP.substring(52, 56);
		String quadro_IRAP = recordP.substring(460, 462).trim();
		if ( recordR_Q.substring(1114, 1115).equals("1") ){ // Se e' uguale ad "1" si usa la data del record P con la versione del record
			String quadri_e = recordR_Q.substring(1115, 1117).trim();
			quadri = ret + quadro + "  versione n. " + quadri_e;
		}
		else {
			// Otherwise a date at 1117-1125 in recordR_Q, when filled and not zeros, replaces the
			// recordP date, and its version is taken from 1115-1117. If that version is blank, no
			// version is printed even when recordP had one. Without that date both recordP values
			// stay.
			if ( !recordR_Q.substring(1117, 1125).trim().equals("") ){
				if ( !recordR_Q.substring(1117, 1125).trim().equals("00000000") ){
					quadro = recordR_Q.substring(1123, 1125) + "/" + recordR_Q.substring(1121, 1123) + "/" + recordR_Q.substring(1117, 1121);
					quadro_IRAP = "";
					if ( !recordR_Q.substring(1115, 1117).trim().equals("") ) quadro_IRAP = recordR_Q.substring(1115, 1117).trim();
				}
			}
			if ( quadro_IRAP.equals("") ){
				quadri = ret + quadro;
			}
			else {
				quadri = ret + quadro + "  versione n. " + quadro_IRAP;
			}
		}
		return quadri;
	}



	/**
	 * Draws the concordato adhesion tick boxes: a flag of "1" in characters 406-417 turns "|_|"
	 * into "|X|" with the X emphasised. 406 and 407 are the income categories, 408 option A, 409
	 * B, 410-411 C for IVA and IIDD, 412-413 D for IVA and IIDD, 414 E, 415 F, 416 G and 417 H.
	 */
	private Vector getDatiAdesione(){
		// bOnn/bOff open and close the emphasis around each label and tick, in the same three
		// flavours as described for tipoChiamata.
		String bOnn = "~2";
		String bOff = "~1";
		if ( tipoChiamata.equals("I") ){
			bOnn = "<strong>";
			bOff = "</strong>";
		}
		if ( tipoChiamata.equals("P") ){
			bOnn = "";
			bOff = "";
		}
		String IVD = "|" + bOnn + "X" + bOff + "|";
		String dichiarazioni = "|_|";
		String digitare = "";
		String SIIA = "";
		Vector aderisce = new Vector();
		String dati = dichiarazioni;
		String intestazione = dichiarazioni;
		String elimina = dichiarazioni;
		if ( recordR_Q.substring(406, 407).trim().equals("1") ) dati = IVD;
		if ( recordR_Q.substring(407, 408).trim().equals("1") ) intestazione = IVD;
		// The "I" layout puts single spaces between label and box and the text layouts put three,
		// so that the columns line up within each output.
		if ( tipoChiamata.equals("I") ){
			aderisce.addElement("Categoria di redditi: Impresa " + dati + "  Lavoro autonomo " + intestazione);
		}
		else {
			aderisce.addElement("Categoria di redditi:   Impresa " + dati + "   Lavoro autonomo " + intestazione);
		}
		aderisce.addElement("");
		digitare = dichiarazioni;
		if ( recordR_Q.substring(408, 409).trim().equals("1") ) digitare = IVD;
		aderisce.addElement(digitare + bOnn + " A" + bOff + "      Ricavi o compensi 2001 dichiarati in misura");
		aderisce.addElement("           adeguata o che non necessitano di adeguamento");

		aderisce.addElement("");
		elimina = dichiarazioni;
		if ( recordR_Q.substring(409, 410).trim().equals("1") ) elimina = IVD;
		aderisce.addElement(elimina + bOnn + " B" + bOff + "      Adeguamento ai sensi dell'art.7 legge 289/02");
		aderisce.addElement("");

		elimina = dichiarazioni;
		if ( recordR_Q.substring(410, 411).trim().equals("1") ) elimina = IVD;
		SIIA = dichiarazioni;
		if ( recordR_Q.substring(411, 412).trim().equals("1") ) SIIA = IVD;
		aderisce.addElement(elimina + bOnn + " C/IVA" + bOff + "  Adeguamento ai sensi dell'art.8 legge 289/02");
		aderisce.addElement(SIIA + bOnn + " C/IIDD" + bOff + " ");
		aderisce.addElement("");

		elimina = dichiarazioni;
		if ( recordR_Q.substring(412, 413).trim().equals("1") ) elimina = IVD;
		SIIA = dichiarazioni;
		if ( recordR_Q.substring(413, 414).trim().equals("1") ) SIIA = IVD;
		aderisce.addElement(elimina + bOnn + " D/IVA" + bOff + "  Adeguamento ai sensi dell'art.9 legge 289/02");
		aderisce.addElement(SIIA + bOnn + " D/IIDD" + bOff + " ");
		aderisce.addElement("");

		elimina = dichiarazioni;
		if ( recordR_Q.substring(414, 415).trim().equals("1") ) elimina = IVD;
		aderisce.addElement(elimina + bOnn + " E" + bOff + "      Adeguamento ai sensi dell'art.16 legge 289/02");
		aderisce.addElement("");
		elimina = dichiarazioni;

		if ( recordR_Q.substring(415, 416).trim().equals("1") ) elimina = IVD;
		aderisce.addElement(elimina + bOnn + " F" + bOff + "      Adeguamento per altra definizione ");
		aderisce.addElement("");

		elimina = dichiarazioni;
		if ( recordR_Q.substring(416, 417).trim().equals("1") ) elimina = IVD;
		aderisce.addElement(elimina + bOnn + " G" + bOff + "      Adeguamento ai sensi degli art. 2, comma 52,");
		aderisce.addElement("           legge 350/03 ");
		aderisce.addElement("");

		elimina = dichiarazioni;
		if ( recordR_Q.substring(417, 418).trim().equals("1") ) elimina = IVD;
		aderisce.addElement(elimina + bOnn + " H" + bOff + "      Adeguamento previo versamento");
		return aderisce;
	}



	// Ricava i versamenti relativi all'adesione
	private Vector getDatiAdesioneVersamenti(){
		// Prints up to four payments, each a 34-character slot starting at 418, 452, 486 and 520.
		// A slot holds a 16-character amount, an eight-character date stored as day, month and
		// year, a five-character Azienda code and a five-character CAB. A blank or all-zero slot
		// produces no line, and missing parts of a printed slot show dashes. Both header variants
		// carry the "~2"/"~1" markers; the "I" rows are shifted five spaces right.
		Vector errore = new Vector();
		if ( tipoChiamata.equals("I") ){
			errore.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
		}
		else {
			errore.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
		}

		String Azienda = " --- ";
		String CAB = " --- ";
		String data = "    ---   ";
		String testoDef = "                ---";
		String token = "";
		String importo = "";
		// Amount example: "0000000000150000" passes the tests, and allineaImporto strips the
		// zeros, adds a dot and pads to 16, printing nine spaces and "150.000,00".
		if ( !recordR_Q.substring(418, 452).trim().equals("") ){
			if ( !recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000") ){
				if ( !recordR_Q.substring(418, 434).trim().equals("") ){
					if ( !recordR_Q.substring(418, 434).trim().equals("00000") ) {
						if ( !recordR_Q.substring(418, 434).trim().equals("0") ) importo = recordR_Q.substring(418, 434).trim();
					}
				}
				// An empty importo comes back from allineaImporto as "0,00" once trimmed, which
				// the check further down replaces with the dashed placeholder.
				token = allineaImporto(importo, 16);
				if ( !recordR_Q.substring(434, 442).trim().equals("") ){
					if ( !recordR_Q.substring(434, 442).trim().equals("00000000") ) {
						if ( !recordR_Q.substring(434, 442).trim().equals("0") )
							data = recordR_Q.substring(434, 436).trim() + "/" + recordR_Q.substring(436, 438).trim() + "/" + recordR_Q.substring(438, 442).trim();
					}
				}
				if ( !recordR_Q.substring(442, 447).trim().equals("") ){
					if ( !recordR_Q.substring(442, 447).trim().equals("00000") ) {
						if ( !recordR_Q.substring(442, 447).trim().equals("0") )
							Azienda = recordR_Q.substring(442, 447).trim();
					}
				}
				if ( !recordR_Q.substring(447, 452).trim().equals("") ){
					if ( !recordR_Q.substring(447, 452).trim().equals("00000") ){
						if ( !recordR_Q.substring(447, 452).trim().equals("0") )
							CAB = recordR_Q.substring(447, 452).trim();
					}
				}
				if ( token.trim().equals("0,00") ) token = testoDef;
				String stampa = token + "  " + data + "   " + Azienda + "       " + CAB;
				if ( tipoChiamata.equals("I") ) stampa = "     " + stampa;
				errore.addElement(stampa);
			}
		}

		// The placeholders are reset before each slot so that values from the previous slot cannot
		// leak into the next line.
		Azienda = " --- ";
		CAB = " --- ";
		data = "    ---   ";
		token = "";
		importo = "";
		if ( !recordR_Q.substring(452, 486).trim().equals("") ){
			if ( !recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000") ){
				if ( !recordR_Q.substring(452, 468).trim().equals("") ){
					if ( !recordR_Q.substring(452, 468).trim().equals("00000") ){
						if ( !recordR_Q.substring(452, 468).trim().equals("0") ) importo = recordR_Q.substring(452, 468).trim();
					}
				}
				token = allineaImporto(importo, 16);
				if ( !recordR_Q.substring(468, 476).trim().equals("") ){
					if ( !recordR_Q.substring(468, 476).trim().equals("00000000") ){
						if ( !recordR_Q.substring(468, 476).trim().equals("0") )
							data = recordR_Q.substring(468, 470).trim() + "/" + recordR_Q.substring(470, 472).trim() + "/" + recordR_Q.substring(472, 476).trim();
					}
				}
				if ( !recordR_Q.substring(476, 481).trim().equals("") ){
					if ( !recordR_Q.substring(476, 481).trim().equals("00000") ){
						if ( !recordR_Q.substring(476, 481).trim().equals("0") )
							Azienda = recordR_Q.substring(476, 481).trim();
					}
				}
				if ( !recordR_Q.substring(481, 486).trim().equals("") ){
					if ( !recordR_Q.substring(481, 486).trim().equals("00000") ){
						if ( !recordR_Q.substring(481, 486).trim().equals("0") )
							CAB = recordR_Q.substring(481, 486).trim();
					}
				}
				if ( token.trim().equals("0,00") ) token = testoDef;
				String stampa = token + "  " + data + "   " + Azienda + "       " + CAB;
				if ( tipoChiamata.equals("I") ) stampa = "     " + stampa;
				errore.addElement(stampa);
			}
		}

		Azienda = " --- ";
		CAB = " --- ";
		data = "    ---   ";
		token = "";
		importo = "";
		if ( !recordR_Q.substring(486, 520).trim().equals("") ){
			if ( !recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000") ){
				if ( !recordR_Q.substring(486, 502).trim().equals("") ){
					if ( !recordR_Q.substring(486, 502).trim().equals("00000") ) {
						if ( !recordR_Q.substring(486, 502).trim().equals("0") )
							importo = recordR_Q.substring(486, 502).trim();
					}
				}
				token = allineaImporto(importo, 16);
				if ( !recordR_Q.substring(502, 510).trim().equals("") ){
					if ( !recordR_Q.substring(502, 510).trim().equals("00000000") ) {
						if ( !recordR_Q.substring(502, 510).trim().equals("0") ) data = recordR_Q.substring(502, 504).trim() + "/" + recordR_Q.substring(504, 506).trim() + "/" + recordR_Q.substring(506, 510).trim();
					}
				}
				if ( !recordR_Q.substring(510, 515).trim().equals("") ){
					if ( !recordR_Q.substring(510, 515).trim().equals("00000") ){
						if ( !recordR_Q.substring(510, 515).trim().equals("0") )
							Azienda = recordR_Q.substring(510, 515).trim();
					}
				}
				if ( !recordR_Q.substring(515, 520).trim().equals("") ){
					if ( !recordR_Q.substring(515, 520).trim().equals("00000") ){
						if ( !recordR_Q.substring(515, 520).trim().equals("0") )
							CAB = recordR_Q.substring(515, 520).trim();
					}
				}
				if ( token.trim().equals("0,00") ) token = testoDef;
				String stampa = token + "  " + data + "   " + Azienda + "       " + CAB;
				if ( tipoChiamata.equals("I") ) stampa = "     " + stampa;
				errore.addElement(stampa);
			}
		}

		Azienda = " --- ";
		CAB = " --- ";
		data = "    ---   ";
		token = "";
		importo = "";
		if ( !recordR_Q.substring(520, 554).trim().equals("") ){
			if ( !recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000") ){
				if ( !recordR_Q.substring(520, 536).trim().equals("") ){
					if ( !recordR_Q.substring(520, 536).trim().equals("00000") ){
						if ( !recordR_Q.substring(520, 536).trim().equals("0") ) importo = recordR_Q.substring(520, 536).trim();
					}
				}
				token = allineaImporto(importo, 16);
				if ( !recordR_Q.substring(536, 544).trim().equals("") ){
					if ( !recordR_Q.substring(536, 544).trim().equals("00000000") ){
						if ( !recordR_Q.substring(536, 544).trim().equals("0") )
							data = recordR_Q.substring(536, 538).trim() + "/" + recordR_Q.substring(538, 540).trim() + "/" + recordR_Q.substring(540, 544).trim();
					}
				}
				if ( !recordR_Q.substring(544, 549).trim().equals("") ){
					if ( !recordR_Q.substring(544, 549).trim().equals("00000") ) {
						if ( !recordR_Q.substring(544, 549).trim().equals("0") )
							Azienda = recordR_Q.substring(544, 549).trim();
					}
				}
				if ( !recordR_Q.substring(549, 554).trim().equals("") ){
					if ( !recordR_Q.substring(549, 554).trim().equals("00000") ) {
						if ( !recordR_Q.substring(549, 554).trim().equals("0") )
							CAB = recordR_Q.substring(549, 554).trim();
					}
				}
				if ( token.trim().equals("0,00") ) token = testoDef;
				String stampa = token + "  " + data + "   " + Azienda + "       " + CAB;
				if ( tipoChiamata.equals("I") ) stampa = "     " + stampa;
				errore.addElement(stampa);
			}
		}
		return errore;
	}



	/**
	 * Returns "" when all three fields at 1979-1986, 1986-1989 and 1989-1994 are blank. Otherwise
	 * the 3-character field at 1986 is printed as the Pacco number (possibly empty), the
	 * 7-character field at 1979 as Progressivo, and the 5-character field at 1989 as CAB. The last
	 * two show "---" when blank. The labels follow the positions, not the local variable names.
	 */
	private String getDatiBanca(){
		String dati5xMille = "";
		String iban = "---";
		String ABI = "---";
		String CAB = "---";
		String monito = recordR_Q;
		if ( !monito.substring(1979, 1986).trim().equals("") ||
			 !monito.substring(1986, 1989).trim().equals("") || 
			 !monito.substring(1989, 1994).trim().equals("") )
		{
			CAB = monito.substring(1986, 1989).trim();
			if ( !monito.substring(1979, 1986).trim().equals("") ) ABI = monito.substring(1979, 1986).trim();
			if ( !monito.substring(1989, 1994).trim().equals("") ) iban = monito.substring(1989, 1994).trim();
			dati5xMille = "Pacco n. " + CAB + "   Progressivo n. " + ABI + "   CAB " + iban;
		}
		return dati5xMille;
	}



	// Cerca i quadri significativi presenti nella dichiarazione
	private Vector getDatiCont(){
		// Builds the "Dati significativi" block. letto lists the code prefixes to look for, and
		// for Unico models codici holds the matching section heading at the same index. The record
		// holds up to 30 entries of 24 characters from offset 1125, each an eight-character code
		// and a 16-character amount. For each prefix in turn, the entries starting with it are
		// printed with their LeggiCodici description.
		Vector risultato = new Vector();
		String DUP = this.recordR_Q;
		String posta = "";
		String quadroCompleto = "";
		String arco = "~S";
		String tasto = "\n";
		// tasto is the break placed before headings and arco a prefix on each section heading
		// after Redditi; both "I" and "P" clear arco.
		if ( tipoChiamata.equals("I") ){
			arco = "";
			tasto = "<br>";
		}
		if ( tipoChiamata.equals("P") ){
			arco = "";
			tasto = "\n";
		}
		Vector quadri = new Vector();
		Vector tabellaCodici = null;
		Vector v_desc = null;
		// 77x models skip the LeggiCodici lookup, so tabellaCodici and v_desc stay null for them.
		if ( !DUP.substring(27, 30).startsWith("77") ){
			LeggiCodici list = new LeggiCodici(DUP.substring(27, 32), tipoChiamata);
			tabellaCodici = list.getCodici();
			v_desc = list.getDescrizione();
		}
		Vector letto = new Vector();
		Vector codici = new Vector();
		letto.removeAllElements();
		codici.removeAllElements();
		senzadati = true;
		// Unico models other than UNR add one prefix per section flagged in the record. Example:
		// flag 544 at "1" on a U60 model with character 97 at "2" adds "T" with the heading "-
		// Redditi", while other U models add "R". Each later test pairs a flag with a fallback
		// field, for example Irap uses 545 or 481 and Iva uses 546 or 480.
		if ( DUP.substring(27, 30).startsWith("U") && !DUP.substring(27, 30).startsWith("UNR") ){
			if ( DUP.substring(544, 545).equals("1") || !DUP.substring(419, 459).trim().equals("") ){
				if ( DUP.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(97, 98).trim().equals("1") ){
					letto.addElement("G");
				}
				else if ( DUP.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(97, 98).trim().equals("2") ){
					letto.addElement("T");
				}
				else
					letto.addElement("R");
    			codici.addElement(tasto + "- Redditi");
			}
			if ( DUP.substring(545, 546).equals("1") || DUP.substring(481, 482).trim().equals("1") ){
				letto.addElement("I");
    			codici.addElement(tasto + arco + "- Irap");
			}
			if ( DUP.substring(546, 547).equals("1") || DUP.substring(480, 481).trim().equals("1") ){
				letto.addElement("V");
    			codici.addElement(tasto + arco + "- Iva");
			}
			if ( DUP.substring(547, 548).equals("1") || !DUP.substring(459, 479).trim().equals("") ){
				letto.addElement("S");
    			codici.addElement(tasto + arco + "- Sostituto");
			}
			if ( !DUP.substring(27, 30).equals("U60") ){
				if ( DUP.substring(1912, 1913).equals("1") || DUP.substring(1884, 1885).trim().equals("1") ){
					letto.addElement("W");
    				codici.addElement(tasto + arco + "- Modulo RW");
				}
			}
			if ( DUP.substring(94, 95).equals("1") || DUP.substring(95, 96).trim().equals("1") ){
				letto.addElement("AC");
    			codici.addElement(tasto + arco + "- Quadro AC");
			}
			if ( DUP.substring(91, 92).equals("1") || DUP.substring(92, 93).trim().equals("1") ){
				letto.addElement("VO");
    			codici.addElement(tasto + arco + "- Quadro VO");
			}
			senzadati = true;
			if ( letto.size() == 0 ) 
				senzadati = false;
		}
		else
 			codici.addElement("");
		// Each of these model families maps to one prefix. A model matching none of them leaves
		// letto empty, so the block stays empty; senzadati stays true here, so no note is added
		// either.
		if ( DUP.substring(27, 30).startsWith("IVA") ) letto.addElement("V");
		if ( DUP.substring(27, 30).startsWith("77") ) letto.addElement("S");
		if ( DUP.substring(27, 30).startsWith("IVC") ) letto.addElement("CD");
		if ( DUP.substring(27, 30).startsWith("730") ) letto.addElement("PL");
		if ( DUP.substring(27, 30).startsWith("UNR") ) letto.addElement("R");
		if ( DUP.substring(27, 30).startsWith("CNM") ) letto.addElement("CN");
		int primo = 1125;
		int fine = 0;
		String secondo = "";
		String vuoto = "";
		String tipo = "";
		int i = 1;
		int intestazioni = 0;
		int nascondiSezioni = 0;
		// nascondiSezioni = 1 suppresses the per-section heading and quadri lists. Only Unico models,
		// excluding UNR, print them.
		if ( !DUP.substring(27, 30).trim().startsWith("U") ) {
			nascondiSezioni = 1;
		}
		if ( DUP.substring(27, 30).trim().startsWith("UNR") ) {
			nascondiSezioni = 1;
		}
		int k = 0;
		// The outer loop walks the prefixes and the inner one re-scans all 30 entries for each
		// prefix, so entries come out grouped by section in letto order, not in record order.
		while ( k < letto.size() ){
			int h = 1125;
			i = 1;
			while ( i < 31 ){
				secondo = DUP.substring(h, h + 8).trim();
				// Blank slots are skipped. With no LeggiCodici table (77 models, as noted above)
				// or an empty one, every slot is skipped, so only the section blocks added after
				// the scan can print.
				if ( DUP.substring(h, h + 8).trim().equals("") ||
				     tabellaCodici == null || tabellaCodici.isEmpty() )
				{
					i ++;
					h += 24;
				}
				else {
					fine = -2;
					if (DUP.substring(h, h + 8).startsWith((String) letto.elementAt(k))){
						// The "Dati significativi:" title is added once, before the first matching
						// entry; an IVP model gets it without the leading break.
						if ( intestazioni == 0 ){
							if ( !DUP.substring(27, 30).equals("IVP") ){
								risultato.addElement(tasto + "Dati significativi:");
							}
							else {
								risultato.addElement("Dati significativi:");
							}
							intestazioni = 1;
						}
						if ( tipo.equals("") && nascondiSezioni == 0 ){
							tipo = "SIGNED";
							risultato.addElement((String) codici.elementAt(k));
							if ( ((String) letto.elementAt(k)).equals("V") ){
								vuoto = getQuadri("IVA06D");
								posta = vuoto;
								quadri.removeAllElements();
								if ( !vuoto.equals("") ){
									// Quadri lists longer than 60 characters are wrapped by
									// contaCaratteri. Continuation lines are indented 22 spaces so
									// that they sit under the text after "  Quadri dichiarati : ".
									if ( vuoto.trim().length() > 60 ){
										quadri = contaCaratteri(vuoto.trim(), 60);
									}
									else {
										quadri.addElement(vuoto);
									}
								}
								else {
									quadri.addElement("non esistono quadri dichiarati");
								}
								for (int z = 0; z < quadri.size(); z ++){
									if ( z == 0 )
  										risultato.addElement("  Quadri dichiarati : " + quadri.elementAt(z).toString());
									else
  										risultato.addElement("                      " + quadri.elementAt(z).toString());
								}
							}
							if ( !((String) letto.elementAt(k)).equals("I") ){
								quadroCompleto = recordR_Q.substring(27, 32) + "C";
								if ( ((String) letto.elementAt(k)).equals("V") )
									quadroCompleto = "IVA06C";
								if ( ((String) letto.elementAt(k)).equals("S") )
									quadroCompleto = "77006C";
								vuoto = getQuadri(quadroCompleto);
								posta = vuoto;
								quadri.removeAllElements();
								if ( !vuoto.equals("") ){
									if ( vuoto.trim().length() > 60 ){
										quadri = contaCaratteri(vuoto.trim(), 60);
									}
									else {
										quadri.addElement(vuoto);
									}
								}
								else {
									quadri.addElement("non esistono quadri compilati");
								}
								for (int z = 0; z < quadri.size(); z ++){
									if ( z == 0 )
  										risultato.addElement("  Quadri compilati  : " + quadri.elementAt(z).toString());
									else
  										risultato.addElement("                      " + quadri.elementAt(z).toString());
								}
							}
							else {
								if ( recordR_Q.substring(481, 482).equals("1") )
									risultato.addElement("  Quadri IRAP presenti");
							}
						}
    					// These two codes carry a value that is shown as it is, five spaces in,
    					// instead of being formatted as an amount.
    					if ( recordR_Q.substring(h, h + 8).startsWith("VA002001") || recordR_Q.substring(h, h + 8).startsWith("RN018001") )
								secondo = "     " + recordR_Q.substring(h + 8, h + 24).trim();
						else {
							String importo = recordR_Q.substring(h + 8, h + 24).trim();
							secondo = allineaImporto(importo, 16);
						}
						fine = tabellaCodici.indexOf(recordR_Q.substring(h, h + 8));
					}
					// indexOf returns -1 for a code that has the right prefix but is unknown to
					// LeggiCodici. In that case the method prints a console note and returns an
					// empty Vector, discarding everything built so far.
					if ( fine == -1 || tabellaCodici.isEmpty() ){
  						System.out.println("tabellaCodici vuota ");
    					return new Vector();
					}
					if ( fine != -2 ){
						String codice = tabellaCodici.elementAt(fine).toString();
						String descrizione = v_desc.elementAt(fine).toString();
						// The first six characters of the description are dropped. The line reads
						// two spaces, the code, the rest of the description and the value.
						risultato.addElement("  " + codice + " " + descrizione.substring(6) + " " + secondo);
					}
					h += 24;
					i ++;
				}
			}
			tipo = "";
			// After the scan, S, W, AC and VO sections add their heading and a fixed summary line
			// whether or not any entry matched.
			if ( ((String) letto.elementAt(k)).equals("S") ){
				risultato.addElement((String) codici.elementAt(k));
				vuoto = getQuadri("77006C");
				posta = vuoto;
				quadri.removeAllElements();
				if ( !vuoto.equals("") ){
					if ( vuoto.trim().length() > 60 ){
						quadri = contaCaratteri(vuoto.trim(), 60);
					}
					else {
						quadri.addElement(vuoto);
					}
				}
				else {
					quadri.addElement("non esistono quadri compilati");
				}
				for (int z = 0; z < quadri.size(); z ++){
					if (z == 0)
  						risultato.addElement("  Quadri compilati  : " + quadri.elementAt(z).toString());
					else
  						risultato.addElement("                      " + quadri.elementAt(z).toString());
				}
			}
			if ( ((String) letto.elementAt(k)).equals("W") ){
				risultato.addElement((String) codici.elementAt(k));
				risultato.addElement("  " + getDato("MODULO_RW"));
			}
			if ( ((String) letto.elementAt(k)).equals("AC") ){
				risultato.addElement((String) codici.elementAt(k));
				risultato.addElement("  " + getDato("QUADRO_AC"));
			}
			if ( ((String) letto.elementAt(k)).equals("VO") ){
				risultato.addElement((String) codici.elementAt(k));
				risultato.addElement("  " + getDato("QUADRO_VO"));
			}
			k ++;
		}
		// senzadati is false only for an Unico model with no section flag set.
		if ( !senzadati) risultato.addElement("Non risultano quadri compilati");
		return risultato;
	}



	// Cerca i quadri significativi presenti nella dichiarazione
	private Vector getDatiContCondono(){
		// Lists the condono entries: up to 20 slots of 31 characters from 1125, each an
		// eight-character code, a 16-character amount and seven one-character flags. Only codes
		// starting with A, C, D or E are used. Each letter's law heading is printed once, before
		// its first entry, and A and C also add the column headings.
		Vector risultato = new Vector();
		String DUP = this.recordR_Q;
		String vuoto = "";
		Vector quadri = new Vector();
		String intestazione_1 = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String intestazione_1a = "imposta  ";
		String intestazione_2 = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		int primo = 1125;
		int fine = 0;
		String secondo = "";
		String vuoto1 = "";
		String vuoto2 = "";
		int i = 1;
		int intestazioni = 0;
		int art8 = 0;
		int art9 = 0;
		int art14 = 0;
		int art9bis = 0;
		int int_art8 = primo;
		String saldo8 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String saldo9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String saldo14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String saldo9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
		while (i < 21){
			String letto = DUP.substring(int_art8, int_art8 + 8).trim();
			if ( DUP.substring(int_art8, int_art8 + 8).trim().equals("") ||
			(
			(!DUP.substring(int_art8, int_art8 + 8).startsWith("A")) &&
			(!DUP.substring(int_art8, int_art8 + 8).startsWith("D")) &&
			(!DUP.substring(int_art8, int_art8 + 8).startsWith("C")) &&
			(!DUP.substring(int_art8, int_art8 + 8).startsWith("E")))
			)
    		{
				i ++;
				int_art8 = int_art8 + 31;
			}
			else {
			  	// The "Dati significativi:" title gets a leading newline only for call type "E".
			  	if (intestazioni == 0) {
					if (tipoChiamata.equals("E")) {
						risultato.addElement("\nDati significativi:");
					} else {
						risultato.addElement("Dati significativi:");
					}
					intestazioni = 1;
				}
				if (DUP.substring(int_art8, int_art8 + 8).startsWith("A")) {
					if (art8 == 0) {
						risultato.addElement(saldo8);
						risultato.addElement(intestazione_1);
    					risultato.addElement(intestazione_1a);
						art8 = 1;
					}
				}
				if (DUP.substring(int_art8, int_art8 + 8).startsWith("C")) {
					if (art9 == 0) {
						risultato.addElement(saldo9);
						risultato.addElement(intestazione_2);
    					risultato.addElement(intestazione_1a);
						art9 = 1;
					}
				}
				if (DUP.substring(int_art8, int_art8 + 8).startsWith("D")) {
					if (art14 == 0) {
						risultato.addElement(saldo14);
						art14 = 1;
					}
				}
				if (DUP.substring(int_art8, int_art8 + 8).startsWith("E")) {
					if (art9bis == 0) {
						risultato.addElement(saldo9bis);
						art9bis = 1;
					}
				}
// controllo da eseguire se trovo una A o C oppure negli altri casi
				if ((DUP.substring(int_art8, int_art8 + 8).startsWith("A")) || (DUP.substring(int_art8, int_art8 + 8).startsWith("C"))) {
					// For A and C rows the seven flags after the amount name the taxes covered.
					// Example: flags "1100000" build "Redditi - IVA - ", and the cut at the last "
					// - " leaves "Redditi - IVA".
					if (DUP.substring(int_art8 + 24, int_art8 + 25).equals("1")) vuoto1 = vuoto1 + "Redditi - ";
					if (DUP.substring(int_art8 + 25, int_art8 + 26).equals("1")) vuoto1 = vuoto1 + "IVA - ";
					if (DUP.substring(int_art8 + 26, int_art8 + 27).equals("1")) vuoto1 = vuoto1 + "Sostituti - ";
					if (DUP.substring(int_art8 + 27, int_art8 + 28).equals("1")) vuoto1 = vuoto1 + "Contributi - ";
					if (DUP.substring(int_art8 + 28, int_art8 + 29).equals("1")) vuoto1 = vuoto1 + "Redd. esteri - ";
					if (DUP.substring(int_art8 + 29, int_art8 + 30).equals("1")) vuoto1 = vuoto1 + "Comma 3 bis, art.9 - ";
					if (DUP.substring(int_art8 + 30, int_art8 + 31).equals("1")) vuoto1 = vuoto1 + "Perdite - ";
					if (vuoto1.lastIndexOf(" - ") != -1) vuoto1 = vuoto1.substring(0, vuoto1.lastIndexOf(" - ")).trim();
					vuoto2 = allineaImporto(DUP.substring(int_art8 + 8, int_art8 + 24).trim(), 16);
					// The second letter of the code, A to F, selects the year label printed first;
					// any other letter leaves the label empty.
					String anno_condono = DUP.substring(int_art8, int_art8 + 8);
					String anno_importo = "";
					if (anno_condono.startsWith("AA") || anno_condono.startsWith("CA")) anno_importo = "1996";
					if (anno_condono.startsWith("AB") || anno_condono.startsWith("CB")) anno_importo = "1997";
					if (anno_condono.startsWith("AC") || anno_condono.startsWith("CC")) anno_importo = "1998";
					if (anno_condono.startsWith("AD") || anno_condono.startsWith("CD")) anno_importo = "1999";
					if (anno_condono.startsWith("AE") || anno_condono.startsWith("CE")) anno_importo = "2000";
					if (anno_condono.startsWith("AF") || anno_condono.startsWith("CF")) anno_importo = "2001";
					vuoto = "   " + anno_importo + "   " + vuoto2 + "   " + vuoto1;
					// vuoto1 is cleared after each row so that flags cannot carry over into the
					// next entry.
					vuoto1 = "";
					risultato.addElement(vuoto);
				} else {
					// D and E rows print only the amount on its own line, trimmed of the alignment
					// spaces.
					vuoto2 = allineaImporto(DUP.substring(int_art8 + 8, int_art8 + 24).trim(), 16);
					vuoto2 = "\nImporto da versare: " + vuoto2.trim();
					risultato.addElement(vuoto2);
				}
				int_art8 = int_art8 + 31;
				i += 1;
			}
		}
		return risultato;
	}



	// Cerca lo specifico quadro presente nella dichiarazione
	private Vector getDatiContUnico(){
		// Returns the lines for one section of an Unico receipt. These are the entries among the
		// 30 of 24 characters from 1125 whose code starts with tipoUnico, each printed as the
		// trimmed LeggiCodici description followed directly by the aligned amount. Returns an
		// empty Vector when the table is empty or tipoUnico is blank.
		Vector risultato = new Vector();
		String DUP = this.recordR_Q;
		LeggiCodici list = new LeggiCodici(DUP.substring(27, 32), tipoChiamata);
		Vector tabellaCodici = list.getCodici();
		Vector v_desc = list.getDescrizione();
		int primo = 1125;
		int fine = 0;
		String secondo = "";
		int i = 1;
		if ( fine == -1 || tabellaCodici.isEmpty() || tipoUnico.trim().equals("") )
			return new Vector();
		else {
			while ( i < 31 ){
				String letto = DUP.substring(primo, primo + 8).trim();
				if ( DUP.substring(primo, primo + 8).trim().equals("") ||
				(!DUP.substring(primo, primo + 8).trim().startsWith(tipoUnico.trim())) )
				{
					i ++;
					primo = primo + 24;
				}
				else {
    				if (DUP.substring(primo, primo + 8).startsWith("VA002001") || DUP.substring(primo, primo + 8).startsWith("RN018001"))
						secondo = "     " + DUP.substring(primo + 8, primo + 24).trim();
					else {
						String importo = DUP.substring(primo + 8, primo + 24).trim();
						secondo = allineaImporto(importo, 16);
					}
					// A code missing from the LeggiCodici table is skipped.
					fine = tabellaCodici.indexOf(DUP.substring(primo, primo + 8));
					if ( fine != -1 ){
						String codice = tabellaCodici.elementAt(fine).toString();
						String descrizione = v_desc.elementAt(fine).toString();
						risultato.addElement(descrizione.trim() + secondo);
					}
					primo = primo + 24;
					i ++;
				}
			}
		}
		return risultato;
	}



	// Sezione riservata ai soggetti con particolari esigenze
	private Vector getDatiSoci(){
		// Flag 418 at "1" reports the partners box as filled; any other value, blank included,
		// reports it as not filled.
		Vector errore = new Vector();
		if ( recordR_Q.substring(418, 419).trim().equals("1") ){ // Se esistono soci viene indicata l'esistenza del riquadro
			errore.addElement("Il riquadro dei dati relativi ai soci o associati");
			errore.addElement("risulta compilato");
		}
		else { // Se non esistono soci viene indicata la non esistenza del riquadro
			errore.addElement("Il riquadro dei dati relativi ai soci o associati");
			errore.addElement("non risulta compilato");
		}
		return errore;
	}



	// Sezione riservata ai soggetti con particolari esigenze
	private Vector getDatiSoggetti(){
		// Flag 420 at "1" reports the successions and transformations box as filled; any other
		// value reports it as not filled.
		Vector errore = new Vector();
		if ( recordR_Q.substring(420, 421).trim().equals("1") ){ // Se esistono dati vengono indicati
			errore.addElement("Il riquadro dei dati relativi alle successioni");
			errore.addElement("e trasformazioni risulta compilato");
		}
		else {
			errore.addElement("Il riquadro dei dati relativi alle successioni");
			errore.addElement("e trasformazioni non risulta compilato");
		}
		return errore;
	}



	// Decodifica il record richiesto
	public String getDato(String tmpValue){
		// Maps a key to one string getter, and an unknown key returns "". The keys are all
		// distinct, so at most one branch sets dato.
		String dato = "";


		if (tmpValue.equals("PROT"))
			dato = getProtocollo();
		if ( tmpValue.equals("CONTR_DENOM") ) dato = getContr_Denom();
		if ( tmpValue.equals("CONTR_CF") ) dato = getContr_CF();
		if ( tmpValue.equals("CONTR_PIVA") ) dato = getContr_Piva();
		if ( tmpValue.equals("IMPR_AGR") ) dato = getImpr_Agr();
		if ( tmpValue.equals("COD_ATT") ) dato = getCod_Att();
		if ( tmpValue.equals("CONTR_DIC") ) dato = getContr_Dic();
		if ( tmpValue.equals("EREDE_DIC") ) dato = getErede_Dic();
		if ( tmpValue.equals("PERIMP") ) dato = getPerimp();
		if ( tmpValue.equals("STUDISETTORE") ) dato = getStudiSettore();
		// SCELTA and SCELTA_5MILLE use the 730 getters when the model code is exactly "730", and
		// the general ones otherwise.
		if ( tmpValue.equals("SCELTA") ){
			if ( recordR_Q.substring(27, 30).equals("730") )
				dato = getScelta730();
			else
				dato = getScelta();
		}
		if ( tmpValue.equals("SCELTA_5MILLE") ){
			if ( recordR_Q.substring(27, 30).equals("730") )
				dato = getScelta5XMille730();
			else
				dato = getScelta5XMille();
		}
		if ( tmpValue.equals("PARAMETRI") ) dato = getParametri();
		// QUADRI_C and QUADRI_D look up the quadri table named by the five-character model code
		// plus "C" or "D"; leggiQuadri picks the file from characters 3-5 of that name.
		if ( tmpValue.equals("QUADRI_C") ){
			dato = getQuadri(recordR_Q.substring(27, 32) + "C");
		}
		if ( tmpValue.equals("QUADRI_D") ){
			dato = getQuadri(recordR_Q.substring(27, 32) + "D");
		}
		// The UNI variants rebuild the table name from tipoUnico: "R" gives "U" plus characters
		// 28-32, "V" gives "IVA" plus 30-32, and "S" gives "770" plus 30-32. Example: tipoUnico
		// "V" with "06" at 30-32 gives "IVA06C", which is read from quadri06.txt.
		if ( tmpValue.equals("QUADRI_C_UNI") ){
			if ( tipoUnico.equals("R") ){
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
			}
			if ( tipoUnico.equals("V") ){
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
			}
			if ( tipoUnico.equals("S") ){
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
			}
		}
		if ( tmpValue.equals("QUADRI_D_UNI") ){
			if ( tipoUnico.equals("R") ){
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
			}
			if ( tipoUnico.equals("V") ){
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
			}
			if ( tipoUnico.equals("S") ){
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
			}
		}
		if ( tmpValue.equals("QUADRI_D_770") ){
			dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		if ( tmpValue.equals("QUADRO_SO") ) dato = getQuadro_SO();
		if ( tmpValue.equals("QUADRO_AC") ) dato = getQuadro_AC();
		if ( tmpValue.equals("QUADRI_IRAP") ) dato = getQuadri_IRAP();
		if ( tmpValue.equals("MODULO_RW") ) dato = getModulo_RW();
		if ( tmpValue.equals("QUADRO_VO") ) dato = getQuadro_VO();
		if ( tmpValue.equals("DATI_BANCA") ) dato = getDatiBanca();
		if ( tmpValue.equals("CENTRO_SERVIZIO") ) dato = getCentroServizio();
		if ( tmpValue.equals("RESP_DENOM") ) dato = getDenomUtente();
		if ( tmpValue.equals("RESP_CF") ) dato = getCFUtente();
		if ( tmpValue.equals("RESP_PROG") ) dato = getProgUtente();
		if ( tmpValue.equals("RESP_TIPO") ) dato = getTipoUtente();
		if ( tmpValue.equals("NOTE_DENOM") ) dato = getDenomDelegato();
		if ( tmpValue.equals("NOTE_CF") ) dato = getCFDelegato();
		if ( tmpValue.equals("NOTE_PROG") ) dato = getProgDelegato();
		if ( tmpValue.equals("NOTE_TIPO") ) dato = getTipoDelegato();
		if ( tmpValue.equals("NOTE_NOME_FILE") ) dato = getNomeFile();
		if ( tmpValue.equals("NOTE_DATA_RICEV") ) dato = getDataProduzioneRicev();
		if ( tmpValue.equals("NOTE_VERSIONE") ) dato = getVersioneControllo();
		if ( tmpValue.equals("NOTE_VERSIONE_DIC") ) dato = getVersioneControlloDic();
		if ( tmpValue.equals("NOTE_ID") ) dato = getIdUtente();
		if ( tmpValue.equals("HASH_RICEVUTA") ) dato = getHashRicevuta();

		if ( tmpValue.equals("INVIO_PREAVV_TEL") ) dato = getInvioAvvisoTelematico();
		if ( tmpValue.equals("RICEZ_PREAVV_TEL") ) dato = getRicezioneAvvisoTelematico();
		
		if ( tmpValue.equals("TIPO_SOGG_INCARICATO") ) dato = getTipoSoggIncaricato();
		
		return dato;
	}



	// Restituisce la sezione richiesta come elenco di righe
	public Vector getDatoVettore(String tmpValue){
		// Maps a key to a getter that returns a Vector of lines, and an unknown key returns an
		// empty Vector. FIRMA and the four FIRMA_77S_SEZ keys share getFirma with section numbers
		// 0 to 4. IRREG_RICFILE calls getIrreg with 1, which leaves out the header, asterisk marks
		// and footer lines.
		Vector dati = new Vector();
		if ( tmpValue.equals("TIPO_DICH") ) dati = getTipoDich();
		if ( tmpValue.equals("TIPO_DICH_CONDONO") ) dati = getTipoDichCondono();
		if ( tmpValue.equals("OPERAZIONI_STRAORDINARIE") ) dati = getOpStraordinarie();
		if ( tmpValue.equals("ADESIONE") ) dati = getDatiAdesione();
		if ( tmpValue.equals("ADESIONE_VERS") ) dati = getDatiAdesioneVersamenti();
		if ( tmpValue.equals("DATI_SOCI") ) dati = getDatiSoci();
		if ( tmpValue.equals("DATI_SOGGETTI") ) dati = getDatiSoggetti();
		if ( tmpValue.equals("FIRMA_ADESIONE") ) dati = getFirmaAdesione();
		if ( tmpValue.equals("FIRMA_INCARICATO") ) dati = getCF_incaricato();
		if ( tmpValue.equals("VISTO") ) dati = getVisto();
		if ( tmpValue.equals("CERTIF") ) dati = getCertifTribut();
		if ( tmpValue.equals("FIRMA_730") ) dati = getFirma730();
		if ( tmpValue.equals("FIRMA") ) dati = getFirma(0);
		if ( tmpValue.equals("FIRMA_77S_SEZ1") ) dati = getFirma(1);
		if ( tmpValue.equals("FIRMA_77S_SEZ2") ) dati = getFirma(2);
		if ( tmpValue.equals("FIRMA_77S_SEZ3") ) dati = getFirma(3);
		if ( tmpValue.equals("FIRMA_77S_SEZ4") ) dati = getFirma(4);
		if ( tmpValue.equals("EREDE") ) dati = getErede();
		if ( tmpValue.equals("PRESENTAZIONE") ) dati = getPresentazione();
		if ( tmpValue.equals("PRESENTAZIONE_UNI") ) dati = getPresentazioneUNI();
		if ( tmpValue.equals("SEGNAL") ) dati = getSegnal();
		if ( tmpValue.equals("DATI_CONT") ) dati = getDatiCont();
		if ( tmpValue.equals("DATI_CONT_UNICO") ) dati = getDatiContUnico();
		if ( tmpValue.equals("IRREG") ) dati = getIrreg(0);
		if ( tmpValue.equals("IRREG_RICFILE") ) dati = getIrreg(1);
		if ( tmpValue.equals("RISCONTRO_RIC") ) dati = getRiscontroRic();
		if ( tmpValue.equals("RISCONTRO_DICH") ) dati = getRiscontroDich();
		if ( tmpValue.equals("SCELTA") ) dati = getSceltaInternet();
		if ( tmpValue.equals("TIPO_COM") ) dati = getTipoComunicazione();
		if ( tmpValue.equals("TRASPARENZA") ) dati = getTrasparenza();
		if ( tmpValue.equals("TIPO_COM_IVD") ) dati = getTipoDichIVD();
		if ( tmpValue.equals("FIRMA_IVD") ) dati = getFirmaIVD();
		if ( tmpValue.equals("PERIODO_IVD") ) dati = getPeriodoIVD();
		if ( tmpValue.equals("AMM_DICH") ) dati = getAmministrazioneDichiarante();
		if ( tmpValue.equals("AMM_APP") ) dati = getAmministrazioneAppartenenza();
		if ( tmpValue.equals("SEDE_SERVIZIO") ) dati = getSedeServizio();
		if ( tmpValue.equals("FIRMA_INPDAP") ) dati = getFirmaINPDAP();
		if ( tmpValue.equals("FIRMA_INPDAP2") ) dati = getFirmaINPDAP2();
		if ( tmpValue.equals("RAPPR_INPDAP") ) dati = getRappr();
		return dati;
	}



	/**
	 * Returns the 60-character slice of recordP at 164-224 untrimmed.
	 */
	private	String getDenomDelegato(){
		String ret = "";
		ret = recordP.substring(164, 224);
		return ret;
	}



	/**
	 * Returns the 60-character slice of recordP at 82-142 untrimmed.
	 */
	private String getDenomUtente(){
		String ret = "";
		ret = recordP.substring(82, 142);
		return ret;
	}



	/**
	 * Works on the record passed in, not on recordR_Q. When the tax code at 38-54 is 16
	 * characters, the 60-character name is split into a 24-character first part and the rest, each
	 * trimmed and joined by one space; otherwise the whole name is trimmed. The result is two
	 * spaces, the untrimmed code, two spaces, the name and a trailing space.
	 */
	public String getDescrizioneElemento(String DUP){
		String desc = "";
		String token = DUP.substring(246, 306);
		if ( DUP.substring(38, 54).trim().length() == 16 ) token = token.substring(0, 24).trim() + " " + token.substring(24).trim();
		desc = "  " + DUP.substring(38, 54) + "  " + token.trim() + " ";
		return desc;
	}



	// Decodifica la sezione
	private Vector getErede(){
		// Builds the lines for the declarant who differs from the taxpayer: the representative
		// code at 230-246 and name at 306-366. The company code at 1885-1896 is printed only for
		// IVC and IVD. The model code at 27-30 decides which lines appear, and models outside the
		// listed ones return an empty Vector.
		Vector v_somma = new Vector();
		String monito = recordR_Q;
		String cfrappres = monito.substring(230, 246).trim();
		String cfSoc = monito.substring(1885, 1896).trim();
		String nomerappres = monito.substring(306, 366);
		String targhettaRap = "";
		String cfStampa = "---";
		String nomeStampa = "---";
		String cfSocStampa = "---";
		if ( !cfSoc.trim().equals("") ){
			if ( !cfSoc.trim().equals("0") ){
				if ( !cfSoc.trim().equals("00000000000") ){
					cfSocStampa = cfSoc;
				}
			}
		}
		// A 16-character code, or no code and no name, gives the "Cognome e nome" label and a name
		// split after 24 characters. Any other code length gives "Denominazione" and the name
		// trimmed as one piece.
		if ( cfrappres.trim().equals("") && nomerappres.trim().equals("") ){
			targhettaRap = "Cognome e nome  : ";
		}
		else {
			if ( !cfrappres.trim().equals("") ){
					if ( !cfrappres.trim().equals("0") ) {
							if ( !cfrappres.trim().equals("0000000000000000") ) {
								cfStampa = cfrappres;
							}
					}
			}
			if ( !nomerappres.trim().equals("") ) {
				nomeStampa = nomerappres;
			}
			if ( cfrappres.trim().length() == 16 ){
				if ( !nomerappres.trim().equals("") ) {
					nomeStampa = nomerappres.substring(0, 24).trim() + " " + nomerappres.substring(24).trim();
				}
				targhettaRap = "Cognome e nome  : ";
			}
			if ( cfrappres.trim().length() != 16 ){
					targhettaRap = "Denominazione   : ";
					if ( !nomerappres.trim().equals("") ) {
						nomeStampa = nomerappres.trim();
					}
			}
		}
			// Quotes and parentheses are removed from the name before it is printed.
			String nominativo = controllaStringa(nomeStampa);
			String tipo = "---";
			// The carica code at 366-368 prints "---" when blank or zero. The dates at 169-177,
			// 375-383 and 383-391 are stored as day, month and year and printed as DD/MM/YYYY, or
			// "---" when zeros or blank. Flag 371 turns the open-procedure answer to "SI".
			if ( !monito.substring(366, 368).trim().equals("") ){
				if ( !monito.substring(366, 368).trim().equals("00") ){
					if ( !monito.substring(366, 368).trim().equals("0") ){
						tipo = monito.substring(366, 368);
					}
				}
			}
			if ( monito.substring(368, 369).equals("1") ){
			}
			String tipo_s = "---";
			if ( !monito.substring(169, 177).equals("00000000") ){
				if ( !monito.substring(169, 177).trim().equals("") ){
					if ( !monito.substring(169, 177).trim().equals("0") ){
						tipo_s = monito.substring(169, 171) + "/" + monito.substring(171, 173) + "/" + monito.substring(173, 177);
					}
				}
			}
			String tipo_ss = "---";
			if ( !monito.substring(375, 383).equals("00000000") ){
				if ( !monito.substring(375, 383).trim().equals("") ){
					tipo_ss = monito.substring(375, 377) + "/" + monito.substring(377, 379) + "/" + monito.substring(379, 383);
				}
			}
			String tipo_sss = "---";
			if ( !monito.substring(383, 391).equals("00000000") ){
				if ( !monito.substring(383, 391).trim().equals("") ){
					tipo_sss = monito.substring(383, 385) + "/" + monito.substring(385, 387) + "/" + monito.substring(387, 391);
				}
			}
			String tipo_s6 = "---";
			if ( monito.substring(371, 372).equals("1") ) tipo_s6 = "SI";
			if ( recordR_Q.substring(27, 30).equals("IVA") ) {
    			v_somma.addElement(targhettaRap+ nominativo);
				v_somma.addElement("Codice fiscale  : " + cfStampa);
				v_somma.addElement("Codice carica   : " + tipo + "       Data nomina    : " + tipo_s);
				v_somma.addElement("Data inizio procedura o decesso del contribuente: " + tipo_ss);
				v_somma.addElement("Data fine procedura   : " + tipo_sss);
				v_somma.addElement("Procedura non ancora terminata: " + tipo_s6);
			}
			else if ( recordR_Q.substring(27, 30).startsWith("77") || recordR_Q.substring(27, 30).equals("CNM") ) {
					v_somma.addElement(targhettaRap + nominativo);
					v_somma.addElement("Codice fiscale  : " + cfStampa);
					v_somma.addElement("Codice carica   : " + tipo);
				}
			else
				   if ( recordR_Q.substring(27, 30).equals("UNI") ) {
						v_somma.addElement(targhettaRap + nominativo);
						v_somma.addElement("Codice fiscale  : " + cfStampa);
						v_somma.addElement("Codice carica   : " + tipo + "       Data carica    : " + tipo_s);
						v_somma.addElement("Data inizio procedura : " + tipo_ss);
						v_somma.addElement("Data fine procedura   : " + tipo_sss);
						v_somma.addElement("Procedura non ancora terminata: " + tipo_s6);
					}
				else if ( recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61") ) {
						v_somma.addElement(targhettaRap + nominativo);
						v_somma.addElement("Codice fiscale  : " + cfStampa);
						v_somma.addElement("Codice carica   : " + tipo + "       Data carica    : " + tipo_s);
					}
		else
				if ( recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD") ){ // IVC e IVD
				    v_somma.addElement("Codice fiscale  : " + cfStampa);
					v_somma.addElement("Codice carica   : " + tipo);
					v_somma.addElement("Codice fiscale societa' dichiarante : " + cfSocStampa);
				}
		return v_somma;
	}



	// Restituisce l'intestazione della sezione del dichiarante diverso dal contribuente
	private String getErede_Dic(){
		// Chooses the heading for the second-subject section by model code. Later tests override
		// earlier ones, and models not listed get "". Lines are joined with "<br>" regardless of
		// call type.
		String ret = "";
		String titolo1 = "Dichiarante diverso dal";
		String titolo2 = "contribuente";
		String titolo3 = "(rappresentante,";
		String titolo4 = "curatore fallimentare,";
		String titolo5 = "erede, etc.)";
		String titolo6 = "Dati del rappresentante o";
		String titolo7 = "tutore";
		String titolo8 = "Rappresentante firmatario";
		String titolo9 = "della dichiarazione";
		String titoloA = "Erede, curatore";
		String titoloB = "fallimentare  o";
		String titoloC = "dell'eredit\u00e0, etc.";
		String titoloD = "Dati del dichiarante";
		String titoloE = "Dati del rappresentante";
		String titoloF = "firmatario della";
		String titoloH = "comunicazione";
		if ( recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR") ) ret = titoloE + "<br>" + titoloF + "<br>" + titoloH;
		if ( recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP") ) ret = titoloD;
		if ( recordR_Q.substring(27, 30).equals("IVA") ) ret = titolo1 + "<br>" + titolo2 + "<br>" + titolo3 + "<br>" + titolo4 + "<br>" + titolo5;
		if ( recordR_Q.substring(27, 30).equals("730") ) ret = titolo6 + "<br>" + titolo7;
		if ( recordR_Q.substring(27, 30).equals("UNI") ) ret = titoloA + "<br>" + titoloB + "<br>" + titoloC;
		if ( recordR_Q.substring(27, 30).startsWith("77") ) ret = titolo8 + "<br>" + titolo9;
		if ( recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5") ) ret = titolo8 + "<br>" + titolo9;
		if ( recordR_Q.substring(27, 30).startsWith("EL") ) ret = titolo8 + "<br>" + titolo9;
		return ret;
	}



	/**
	 * tipo selects the section to print: 0 gives only the trailing lines, and 1 to 4 the four
	 * sections of a 77S receipt. For 77S, character 185 names the section this file carries. Only
	 * that section receives the counts from 135-143 and 143-151 and the 770 flag from 186; the
	 * other sections show "---" or "NO".
	 */
	private Vector getFirma(int tipo){
		Vector errore = new Vector();
		String somma = "     ---";
		String somma_v = "     ---";
		String somma_iv = "     ---";
		String somma_315 = "     ---";
		String somma_3 = "     ---";
		String lavoro_sx = "     ---";
		String dichiarazioni6 = "     ---";
		String dichiarazioni9 = "     ---";
		String sim_770 = "NO";
		String sim_770_A = "NO";
		String sim_770_B = "NO";
		String sim_770_C = "NO";
		String checksum = "---";
		String cfRestante3 = "---";
		if ( this.recordR_Q.substring(27, 30).startsWith("77S") ){ // E' un 770S
			if ( this.recordR_Q.substring(186, 187).trim().equals("1") ){
				sim_770 = "SI";
			}
			if ( !this.recordR_Q.substring(135, 143).trim().equals("") ){
				somma = allineaNumero(this.recordR_Q.substring(135, 143).trim(), 8);
			}
			if ( !this.recordR_Q.substring(143, 151).trim().equals("") ){
				somma_v = allineaNumero(this.recordR_Q.substring(143, 151).trim(), 8);
			}
			// Example: with "3" at 185 and "00000012" at 135-143, somma_3 becomes six spaces and
			// "12", and sim_770_B copies the flag. A call with tipo 3 then prints them, while a
			// call with tipo 1 prints the "---" counts.
			if ( this.recordR_Q.substring(185, 186).trim().equals("1") ){ // Prima sezione
				somma_iv = somma;
				somma_315 = somma_v;
				sim_770_A = sim_770;
			}
			if ( this.recordR_Q.substring(185, 186).trim().equals("2") ){ // Seconda sezione
				dichiarazioni6 = somma;
				dichiarazioni9 = somma_v;
			}
			if ( this.recordR_Q.substring(185, 186).trim().equals("3") ){ // Terza sezione
				somma_3 = somma;
				sim_770_B = sim_770;
			}
			if ( this.recordR_Q.substring(185, 186).trim().equals("4") ){ // Quarta sezione
				lavoro_sx = somma_v;
				sim_770_C = sim_770;
			}
			// The ticked boxes come from the model's D quadri table and are wrapped at 37
			// characters, giving one "Caselle barrate" line per wrapped piece.
			String quadri1 = getDato("QUADRI_D");
			Vector caselle = new Vector();
			caselle.removeAllElements();
			if ( !quadri1.equals("") ){
				if ( quadri1.trim().length() > 37 ){
					caselle = contaCaratteri(quadri1.trim(), 37);
				}
				else {
					caselle.addElement(quadri1);
				}
			}
			else {
				caselle.addElement("---");
			}
			if ( tipo == 1 ){ // Prima sezione
				if ( this.recordR_Q.substring(185, 186).trim().equals("1") ){
					for (int z = 0; z < caselle.size(); z ++){
						if ( caselle.size() > 0 )
							errore.addElement("Caselle barrate : " + caselle.elementAt(z).toString());
						else
							errore.addElement("Caselle barrate : ---");
					}
				}
				else{
					errore.addElement("Caselle barrate : ---");
				}
				errore.addElement("Presenza modello 770 Ordinario 2006: " + sim_770_A);
				errore.addElement("Certificazioni lavoro dipendente e assimilati: " + somma_iv);
				errore.addElement("Certificazioni lavoro autonomo e provvigioni : " + somma_315);
			}
			if ( tipo == 2 ){ // Seconda sezione
				errore.addElement("Certificazioni lavoro dipendente e assimilati: " + dichiarazioni6);
				errore.addElement("Certificazioni lavoro autonomo e provvigioni : " + dichiarazioni9);
			}
			if ( tipo == 3 ){ // Terza sezione
				if ( this.recordR_Q.substring(185, 186).trim().equals("3") ){
					for (int z = 0; z < caselle.size(); z ++){
						if ( caselle.size() > 0 )
							errore.addElement("Caselle barrate : " + caselle.elementAt(z).toString());
						else
							errore.addElement("Caselle barrate : ---");
					}
				}
				else{
					errore.addElement("Caselle barrate : ---");
				}
				if ( tipo == 3 )
					errore.addElement("Presenza modello 770 Ordinario 2006: " + sim_770_B);
				errore.addElement("Certificazioni lavoro dipendente e assimilati: " + somma_3);
				// The code of the subject filing the rest of the return, at 1896-1912, is shown
				// only when this file is section 3 (section 4 in the next block) and the code is
				// not blank or zeros.
				if ( !this.recordR_Q.substring(1896, 1912).trim().equals("") ){
					if ( !this.recordR_Q.substring(1896, 1912).trim().equals("0000000000000000") ){
						if ( !this.recordR_Q.substring(1896, 1912).trim().equals("0") ){
							if ( this.recordR_Q.substring(185, 186).trim().equals("3") ){
									cfRestante3 = this.recordR_Q.substring(1896, 1912).trim();
							}
						}
					}
				}
				errore.addElement("Codice fiscale del soggetto che presenta la restante");
				errore.addElement("parte della dichiarazione: " + cfRestante3);
			}
			if ( tipo == 4 ){ // Quarta sezione
				if ( this.recordR_Q.substring(185, 186).trim().equals("4") ){
					for (int z = 0; z < caselle.size(); z ++){
						if ( caselle.size() > 0 )
							errore.addElement("Caselle barrate : " + caselle.elementAt(z).toString());
						else
							errore.addElement("Caselle barrate : ---");
					}
				}
				else{
					errore.addElement("Caselle barrate : ---");
				}
				if ( tipo == 4 )
					errore.addElement("Presenza modello 770 Ordinario 2006: " + sim_770_C);
				errore.addElement("Certificazioni lavoro autonomo e provvigioni : " + lavoro_sx);
				String cfRestante4 = "---";
				if ( !this.recordR_Q.substring(1896, 1912).trim().equals("") ){
					if ( !this.recordR_Q.substring(1896, 1912).trim().equals("0000000000000000") ){
						if ( !this.recordR_Q.substring(1896, 1912).trim().equals("0") ){
							if ( this.recordR_Q.substring(185, 186).trim().equals("4") ){
									cfRestante4 = this.recordR_Q.substring(1896, 1912).trim();
							}
						}
					}
				}
				errore.addElement("Codice fiscale del soggetto che presenta la restante");
				errore.addElement("parte della dichiarazione: " + cfRestante4);
			}
		}
		// Unico and IVA models add the IVA module count from 1813-1821, shown as "---" when blank
		// or zero.
		if ( this.recordR_Q.substring(27, 30).startsWith("U") || this.recordR_Q.substring(27, 30).startsWith("IVA") ){
			if ( !this.recordR_Q.substring(1813, 1821).trim().equals("") ){
				if ( !this.recordR_Q.substring(1813, 1821).trim().equals("00000000") ){
					if ( !this.recordR_Q.substring(1813, 1821).trim().equals("0") ) checksum = this.recordR_Q.substring(1813, 1821).trim();
				}
			}
			errore.addElement("Numero di moduli IVA: " + checksum);
		}

		// Models whose code does not start with 77 add the telematic notice answer, which is "SI"
		// only when character 98 is "1".
		if (!this.recordR_Q.substring(27, 30).startsWith("77")) { // non e' un 770
			String stampa = "NO";
			if (getInvioAvvisoTelematico().equals("1")) stampa="SI";
			errore.addElement("Invio avviso telematico all'intermediario: " + stampa);
		}
		
		
		return errore;
	}



	private Vector getFirma730(){
		// Flag 98 gives the declarant's request and flag 577 the spouse's request; "1" prints "SI"
		// and anything else "NO".
		Vector v_somma = new Vector();
		String avvisoConiuge = "NO";
		String avvisoDich = "NO";
		if ( this.recordR_Q.substring(98, 99).trim().equals("1") ) avvisoDich = "SI";
		if ( this.recordR_Q.substring(577, 578).trim().equals("1") ) avvisoConiuge = "SI";
		v_somma.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		v_somma.addElement("al soggetto che presta l'assistenza fiscale: " + avvisoDich);
		v_somma.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		v_somma.addElement("al soggetto che presta l'assistenza fiscale: " + avvisoConiuge);
		return v_somma;
	}



	// Ricava l'assenso dei soci all'adesione al concordato
	private Vector getFirmaAdesione(){
		// Flag 419 at "1" gives "SI" for the partners' assent to the concordato; anything else
		// gives "NO".
		String token = "NO";
		Vector v_somma = new Vector();
		if ( recordR_Q.substring(419, 420).trim().equals("1") ) token = "SI";
		v_somma.addElement("Assenso ad aderire al concordato da parte dei soci");
		v_somma.addElement("o associati: " + token);
		return v_somma;
	}



	// Ricava i dati relativi del modello INPDAP
	private Vector getFirmaINPDAP(){
		// The counts at 135-143, 143-146, 146-149 and 149-152 are right-aligned in eight columns,
		// or shown as "     ---" when blank. The period is the month at 366-368 and the year at
		// 368-372, joined with a slash without any check.
		Vector v_somma = new Vector();
		String iscritti = "     ---";
		String quadriZ1 = "     ---";
		String quadriZ2 = "     ---";
		String quadriZ3 = "     ---";
		if ( !recordR_Q.substring(135, 143).trim().equals("") )
			iscritti = allineaNumero(recordR_Q.substring(135, 143).trim(), 8);
		if ( !recordR_Q.substring(143, 146).trim().equals("") )
			quadriZ1 = allineaNumero(recordR_Q.substring(143, 146).trim(), 8);
		if ( !recordR_Q.substring(146, 149).trim().equals("") )
			quadriZ2 = allineaNumero(recordR_Q.substring(146, 149).trim(), 8);
		if ( !recordR_Q.substring(149, 152).trim().equals("") )
			quadriZ3 = allineaNumero(recordR_Q.substring(149, 152).trim(), 8);
		String nome_periodo = recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);
		String stringa = "La presente denuncia relativa al periodo";
		String stringa2 = "di riferimento " + nome_periodo + " e' composta da:";
		String stringa3 = "numero iscritti INPDAP: " + iscritti;
		String stringa4 = "numero quadri Z1      : " + quadriZ1;
		String stringa5 = "numero quadri Z2      : " + quadriZ2;
		String stringa6 = "numero quadri Z3      : " + quadriZ3;
		v_somma.addElement(stringa);
		v_somma.addElement(stringa2);
		v_somma.addElement(stringa3);
		v_somma.addElement(stringa4);
		v_somma.addElement(stringa5);
		v_somma.addElement(stringa6);
		return v_somma;
	}



	// Ricava i dati relativi del modello INPDAP
	private Vector getFirmaINPDAP2(){
		// Second INPDAP summary; its counts at 152-169 default to an eight-column "0". The part
		// number and the part total come from recordP 445-449 and 449-453. allineaNumero followed
		// by trim drops their leading zeros, so "0002" and "0005" print as "fornitura n. 2 di 5".
		Vector v_somma = new Vector();
		String iscritti = "       0";
		String quadriZ1 = "       0";
		String quadriZ2 = "       0";
		String quadriZ3 = "       0";
		if ( !recordR_Q.substring(152, 160).trim().equals("") ) iscritti = allineaNumero(recordR_Q.substring(152, 160).trim(), 8);
		if ( !recordR_Q.substring(160, 163).trim().equals("") ) quadriZ1 = allineaNumero(recordR_Q.substring(160, 163).trim(), 8);
		if ( !recordR_Q.substring(163, 166).trim().equals("") ) quadriZ2 = allineaNumero(recordR_Q.substring(163, 166).trim(), 8);
		if ( !recordR_Q.substring(166, 169).trim().equals("") ) quadriZ3 = allineaNumero(recordR_Q.substring(166, 169).trim(), 8);
		String supporto = allineaNumero(recordP.substring(445, 449).trim(), 8);
		String stringa2 = allineaNumero(recordP.substring(449, 453).trim(), 8);
		supporto = supporto.trim();
		stringa2 = stringa2.trim();
		String stringa = "Il presente file, relativo alla fornitura n. " + supporto + " di " + stringa2;
		String stringa3 = "della denuncia in oggetto, e' composto da:";
		String stringa4 = "numero iscritti INPDAP: " + iscritti;
		String stringa5 = "numero quadri Z1      : " + quadriZ1;
		String stringa6 = "numero quadri Z2      : " + quadriZ2;
		String stringa7 = "numero quadri Z3      : " + quadriZ3;
		v_somma.addElement(stringa);
		v_somma.addElement(stringa3);
		v_somma.addElement(stringa4);
		v_somma.addElement(stringa5);
		v_somma.addElement(stringa6);
		v_somma.addElement(stringa7);
		return v_somma;
	}



	// Ricava i dati relativi del modello IVD
	private Vector getFirmaIVD(){
		// The row count at 412-420 loses its leading zeros through allineaNumero and trim; it is
		// shown as "---" when blank, "000" or "0".
		Vector v_somma = new Vector();
		String righi = "---";
		if ( !recordR_Q.substring(412, 420).trim().equals("") )
			if ( !recordR_Q.substring(412, 420).trim().equals("000") )
				if ( !recordR_Q.substring(412, 420).trim().equals("0") )
					 righi = allineaNumero(recordR_Q.substring(412, 420).trim(), 8).trim();
		v_somma.addElement("Numero dei righi compilati: " + righi);
		return v_somma;
	}



	// Ricerca il valore dell'hash della ricevuta
	private String getHashRicevuta(){
		// Returns characters 2000-2039 trimmed, so recordR_Q must be at least 2039 characters long
		// for this key.
		String firma1 = "";
		firma1 = recordR_Q.substring(2000, 2039).trim();
		return firma1;
	}



	/**
	 * Returns the id at 1833-1853 trimmed, or "" when it is blank.
	 */
	private String getIdUtente(){
		String ret = "";
		if ( !recordR_Q.substring(1833, 1853).trim().equals("") ){
			ret = recordR_Q.substring(1833, 1853).trim();
		}
		return ret;
	}



	/**
	 * Only models starting with "DE" read the one-character field at 89; others return "".
	 */
	private String getImpr_Agr(){
		String ret = "";
		if ( this.recordR_Q.substring(27, 30).startsWith("DE") ){
			ret = this.recordR_Q.substring(89, 90).trim() ;
		}
		return ret;
	}



	/**
	 * Returns character 98 trimmed; getFirma prints "SI" when it is "1".
	 */
	public String getInvioAvvisoTelematico(){
		String invio = "";
		invio = recordR_Q.substring(98, 99).trim();
		return invio;
	}



	/**
	 * Lists the diagnostics of the receipt: up to five slots of 106 characters from 578, ending at
	 * 1108 where the counts of further errors begin. tipo 1 drops the record range header, the
	 * asterisk marks and all footer lines. When a description cannot be found, the result is a
	 * Vector holding only "ERRORE", which callers must test for.
	 */
	private Vector getIrreg(int tipo) {
		Vector risultato = new Vector();
		String monito = recordR_Q;
		String vuoto = "";
		int posizIr = 578;
		// Clearing asterisco and error_0021 first makes them describe this record only. getSegnal
		// and controllaCF read error_0021 afterwards, so for the flag to reflect this record
		// getIrreg has to run before getSegnal.
		setAster(false);
		error_0021 = "";
		int codice = 0;
		String dove = "";
		String dichiaraz = "";
		String aster = "";
		String dualString = "";
		String elimina = "";
		String term = "\n";
		if ( tipoChiamata.equals("I") ) term = "<br>";
		if ( tipoChiamata.equals("P") ) term = "\n";
		String da = monito.substring(18, 27);
		String fino_a = monito.substring(80, 89);
		// The "Record da ... a ..." header, built from 18-27 and 80-89, is added when the first
		// slot has content at its offsets 18-22.
		if ( !monito.substring(posizIr + 18, posizIr + 22).trim().equals("") ){
			if ( tipo != 1 ) risultato.addElement("Record da " + da + "  a  " + fino_a + term + " " + term);
		}
		int i = 1;
		while ( i < 6 ){
			if ( !monito.substring(posizIr + 19, posizIr + 23).trim().equals("") ){
				// A slot's four-digit code decides the path. A code above 999, such as "1001", has
				// the 105-character slot decoded by DiaDecoder. A code of 999 or below, such as
				// "0123", is described from LeggiScarti or controllaCF. A non-numeric code throws
				// NumberFormatException.
				codice = Integer.valueOf(monito.substring(posizIr + 19, posizIr + 23).trim()).intValue();
				if ( codice > 999 ){
					vuoto = leggiDiagn(monito.substring(27, 32), monito.substring(posizIr, posizIr + 105));
					if ( vuoto.equals("") ){
						Vector errore = new Vector();
						errore.addElement("ERRORE");
						return errore; //  Se non ritrova i diagnostici
					}
					risultato.addElement("");
					risultato.addElement(vuoto + term + " ");
				}
				else {
					dove = monito.substring(posizIr + 19, posizIr + 23).trim();
					dualString = "";
					if ( !monito.substring(posizIr + 31, posizIr + 39).trim().equals("") &&
						 !monito.substring(posizIr + 31, posizIr + 39).trim().equals("00000000") &&
						 !monito.substring(posizIr + 31, posizIr + 39).trim().equals("0") ) 
							dualString = "        N. Modulo: " + monito.substring(posizIr + 31, posizIr + 39).trim();
					dichiaraz = "        Codice campo: ";
					elimina = "";
					// Characters 17-19 of the slot give the record type. "00" labels the field as
					// a progressive number and adds "(rec. A)" when the module number is zero;
					// "01" and "03" add "(rec. B)"; other values keep the "Codice campo" label.
					if ( monito.substring(posizIr + 17, posizIr + 19).trim().equals("00") ||
						 monito.substring(posizIr + 17, posizIr + 19).trim().equals("0") ){
						dichiaraz = "        Progr. campo: ";
						if ( monito.substring(posizIr + 31, posizIr + 39).trim().equals("00000000") ||
							 monito.substring(posizIr + 31, posizIr + 39).trim().equals("0") )
										elimina = " (rec. A)";
					}
					if ( monito.substring(posizIr + 17, posizIr + 19).trim().equals("01") ||
						 monito.substring(posizIr + 17, posizIr + 19).trim().equals("1") ){
									dichiaraz = "        Progr. campo: ";
									elimina = " (rec. B)";
					}
					if ( monito.substring(posizIr + 17, posizIr + 19).trim().equals("03") ||
						 monito.substring(posizIr + 17, posizIr + 19).trim().equals("3") ){
									dichiaraz = "        Progr. campo: ";
									elimina = " (rec. B)";
					}
					String campo = monito.substring(posizIr + 23, posizIr + 31).trim();
					// Code 0007 prints no field reference and, further down, no value line.
					if ( monito.substring(posizIr + 19, posizIr + 23).equals("0007") ){
							campo = "";
							dichiaraz = "";
					}
					risultato.addElement("");
					risultato.addElement("Codice errore: " + dove + dualString + dichiaraz + campo + elimina);
					// A type "03" slot prints its own text from slot offsets 55-90 and returns at
					// once, so later slots and all footers are not produced.
					if ( monito.substring(posizIr + 17, posizIr + 19).trim().equals("03") ||
						 monito.substring(posizIr + 17, posizIr + 19).trim().equals("3") ){
									vuoto = monito.substring(posizIr + 55, posizIr + 90).trim();
									risultato.addElement(vuoto + term + " ");
									return risultato;
					}
					else {
						// Code 0021 sets error_0021 and lists the tax-code messages from
						// controllaCF in sentence form instead of a LeggiScarti description.
						if ( dove.equals("0021") ){
								Vector e = new Vector();
								error_0021 = "1";
								e = controllaCF(this.recordR_Q, "I");
								if ( e.size() != 0 ){
									for (int p = 0; p < e.size(); p ++){
										risultato.addElement((String) e.elementAt(p));
									}
								}
						}
						else {
    		    					// LeggiScarti is keyed by characters 30-32 of the model code
    		    					// and the error code. An empty description ends the method
    		    					// with the "ERRORE" marker, discarding earlier lines.
    		    					dichiaraz = new LeggiScarti(monito.substring(30, 32), dove, tipoChiamata).getDescrizione();
								if ( dichiaraz.trim().equals("") ){
    	    			    			Vector errore = new Vector();
									errore.addElement("ERRORE");
									return errore; //  Se non ritrova i diagnostici
								}
								if ( monito.substring(posizIr + 19, posizIr + 23).equals("0007") ){
    									risultato.addElement(dichiaraz + term + " ");
								}
    								else {
        								risultato.addElement(dichiaraz);
    									aster = "";
    									String valore = monito.substring(posizIr + 39, posizIr + 71);
    									// A "*" at slot offset 105 marks the slot as a repeated
    									// error; it sets asterisco so that the footnote is added
    									// after the loop.
    									if ( tipo != 1 && monito.substring(posizIr + 105, posizIr + 106).trim().equals("*") ){
											aster = "  *";
    										setAster(true);
    									}
    									risultato.addElement("Valore: [" + valore + "]" + aster + term + " ");
    								}
						}
					}
				}
			}
			// Slots are 106 characters apart, so the fifth starts at 1002 and ends at 1108.
			posizIr = posizIr + 106;
			i ++;
		}

		if ( tipo == 1 )
			return risultato;

		if ( getAster() ){
			risultato.addElement(" ");
			risultato.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + term + "volte.");
		}
		// The three-digit counts at 1108-1111 and 1111-1114 add notes about further formal errors
		// and data inconsistencies, so "012" prints as 12. Flag 554 adds the note about errors
		// that only the control software shows.
		if ( !monito.substring(1108, 1111).trim().equals("") ){
			if ( !monito.substring(1108, 1111).trim().equals("000") ){
				int appoggio = Integer.valueOf(monito.substring(1108, 1111)).intValue();
				risultato.addElement(" ");
				risultato.addElement("Esistono ulteriori " + appoggio + " errori di tipo formale che comportano lo scarto della" + term + "dichiarazione.");
			}
		}

		if ( !monito.substring(1111, 1114).trim().equals("") ){
			if ( !monito.substring(1111, 1114).trim().equals("000") ){
				int appoggio = Integer.valueOf(monito.substring(1111, 1114)).intValue();
				risultato.addElement(" ");
				risultato.addElement("Esistono ulteriori " + appoggio + " campi con incongruenze nei dati che comportano lo scarto" + term + "della dichiarazione.");
			}
		}

		if ( !monito.substring(554, 555).trim().equals("") ){
			if ( !monito.substring(554, 555).trim().equals("0") ){
				risultato.addElement(" ");
				risultato.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
				}
			}

			return risultato;
	}



	public String getModello(){
		String me = "";
		me = modello;
		return me;
	}



	/**
	 * Flag 1884 at "1" gives "Modulo RW presente"; anything else gives the absent text.
	 */
	private String getModulo_RW(){
		String ret = "Modulo RW assente";
		if ( recordR_Q.substring(1884, 1885).equals("1") ) ret = "Modulo RW presente";
		return ret;
	}



	/**
	 * Returns the file name at recordP 523-553, trimmed.
	 */
	private	String getNomeFile(){
		String ret = "";
		ret = recordP.substring(523, 553).trim();
		return ret;
	}



	// Decodifica la sezione
	private Vector getOpStraordinarie(){
		// The code at 1853-1864 and the VAT number at 1864-1875 print "---" when blank, "0" or
		// zeros. The operation date at 1875-1883 is stored as day, month and year and printed with
		// slashes.
		Vector v_somma = new Vector();
		String monito = recordR_Q;
		String CF_soggetto = monito.substring(1853, 1864).trim();
		String controllo = this.recordR_Q.substring(1864, 1875).trim();
		String quadro_B1 = "---";
		String sezione = "---";
		if ( !CF_soggetto.trim().equals("") ){
			if ( !CF_soggetto.trim().equals("0") ){
				if ( !CF_soggetto.trim().equals("00000000000") ) quadro_B1 = CF_soggetto;
			}
		}
		if ( !controllo.trim().equals("") ){
			if ( !controllo.trim().equals("0") ){
				if ( !controllo.trim().equals("00000000000") ) sezione = controllo;
			}
		}
		String colonna1 = "---";
		if ( !monito.substring(1875, 1883).equals("00000000") ){
			if ( !monito.substring(1875, 1883).trim().equals("") ){
				if ( !monito.substring(1875, 1883).trim().equals("0") ){
					colonna1 = monito.substring(1875, 1877) + "/" + monito.substring(1877, 1879) + "/" + monito.substring(1879, 1883);
				}
			}
		}
		v_somma.addElement("Codice fiscale  : " + quadro_B1);
		v_somma.addElement("Partita IVA     : " + sezione);
		v_somma.addElement("Data dell'operazione straordinaria : " + colonna1);
		return v_somma;
	}



	/**
	 * Returns the attachment note only for models starting with "U" whose character 96 is "1", and
	 * "" otherwise.
	 */
	private String getParametri(){
		String ret = "";

		if ( recordR_Q.substring(96, 97).equals("1") && recordR_Q.substring(27, 30).startsWith("U") )
			ret = "allegati alla dichiarazione";

		return ret;
	}



	/**
	 * IVC models show only the four-character year at 403-407, giving "" when it is blank or
	 * "0000". Other models need both the start date at 403-411 and the end date at 411-419, stored
	 * as year, month and day; each is printed as DD/MM/YYYY and the two are joined by " - ". If
	 * either date is missing the result is "".
	 */
	private String getPerimp(){
		String ret = "";
		String stringa = "";
		String d_anno = "";
		String p_anno = "";
		String dicemberD_anno = "";
		String tempo = "";
		if ( recordR_Q.substring(27, 30).equals("IVC") ){
			if ( !recordR_Q.substring(403, 407).trim().equals("") ){
				if ( !recordR_Q.substring(403, 407).trim().equals("0000") ) d_anno = recordR_Q.substring(403, 407);
			}
			if ( !d_anno.equals("") ) { // indica che il campo e' presente
				ret = d_anno;
			}
		}
		else {
			if ( !recordR_Q.substring(403, 411).trim().equals("") ){
				if ( !recordR_Q.substring(403, 411).trim().equals("00000000") ) p_anno = recordR_Q.substring(403, 411);
			}
			if ( !recordR_Q.substring(411, 419).trim().equals("") ){
				if ( !recordR_Q.substring(411, 419).trim().equals("00000000") ) dicemberD_anno = recordR_Q.substring(411, 419);
			}
			if ( !p_anno.equals("") && !dicemberD_anno.equals("") ) {
				stringa = "Periodo di imposta: ";
				tempo = recordR_Q.substring(409, 411) + "/" + recordR_Q.substring(407, 409) + "/" + recordR_Q.substring(403, 407) + " - " + recordR_Q.substring(417, 419) + "/" + recordR_Q.substring(415, 417) + "/" + recordR_Q.substring(411, 415);
				ret = stringa + tempo;
			}
		}
		return ret;
	}



	// Ricava il periodo d'imposta
	private Vector getPeriodoIVD(){
		// The year at 408-412 and the month at 406-408 show "---" when blank, zero or "0".
		Vector v_somma = new Vector();
		String anno = "---";
		String mese = "---";
		if ( !recordR_Q.substring(408, 412).trim().equals("") )
			if ( !recordR_Q.substring(408, 412).trim().equals("0000") )
				if ( !recordR_Q.substring(408, 412).trim().equals("0") )
					anno = recordR_Q.substring(408, 412);
		if ( !recordR_Q.substring(406, 408).trim().equals("") )
			if ( !recordR_Q.substring(406, 408).trim().equals("00") )
				if ( !recordR_Q.substring(406, 408).trim().equals("0") )
					mese = recordR_Q.substring(406, 408);
		v_somma.addElement("Anno: " + anno + "      Mese: " + mese);
		return v_somma;
	}



	// Ricava il codice fiscale dell'intermediario e la data dell'impegno
	private Vector getPresentazione(){
		// Builds the intermediary lines. The intermediary code at 117-133 prints "---" when blank
		// or zeros. The commitment date position depends on character 54: "2" reads 68-76, "3"
		// reads 65-73, "1" or "4" read 177-185, and any other value leaves "---". Dates are stored
		// as day, month and year.
		Vector zona = new Vector();
		String monito = recordR_Q;
		String CF_delegato = "---";
		String dichiarazioni = "---";
		if ( !monito.substring(117, 133).trim().equals("") ){
			if ( !monito.substring(117, 133).trim().equals("0000000000000000") ){
				if ( !monito.substring(117, 133).trim().equals("0") ){
					CF_delegato = monito.substring(117, 133).trim();
				}
			}
		}
		if ( !recordR_Q.substring(54, 55).trim().equals("1") && !recordR_Q.substring(54, 55).trim().equals("4") ){
			if ( recordR_Q.substring(54, 55).trim().equals("2") ){
				if ( !monito.substring(68, 76).trim().equals("") ){
					if ( !monito.substring(68, 76).trim().equals("00000000") ){
						if ( !monito.substring(68, 76).trim().equals("0") ){
							dichiarazioni = monito.substring(68, 70) + "/" + monito.substring(70, 72) + "/" + monito.substring(72, 76);
						}
					}
				}
				if ( !recordR_Q.substring(55, 80).trim().equals("") ){
					 recordR_Q.substring(55, 80).trim();
				}
			}
			else if ( recordR_Q.substring(54, 55).trim().equals("3") ){
					if ( !monito.substring(65, 73).trim().equals("") ){
						if ( !monito.substring(65, 73).trim().equals("00000000") ){
							if ( !monito.substring(65, 73).trim().equals("0") ){
								dichiarazioni = monito.substring(65, 67) + "/" + monito.substring(67, 69) + "/" + monito.substring(69, 73);
							}
						}
					}
					if ( !recordR_Q.substring(55, 73).trim().equals("") ){
						 recordR_Q.substring(55, 73).trim();
					}
				}
		}
		else {
			if ( !monito.substring(177, 185).trim().equals("") ){
				if ( !monito.substring(177, 185).trim().equals("00000000") ){
					if ( !monito.substring(177, 185).trim().equals("0") ){
						dichiarazioni = monito.substring(177, 179) + "/" + monito.substring(179, 181) + "/" + monito.substring(181, 185);
					}
				}
			}
		}
		String dati = "";
		String sei = "";
		// The wording of the two preparation lines, from flags 133 and 134, depends on whether the
		// model is CAP, CCN, CTR or another model. A line whose flag is not "1" is left out.
		if (this.recordR_Q.substring(27, 30).equals("CAP")) { // Per la pagina "CAP"
			if (recordR_Q.substring(133, 134).equals("1")) dati = "Comunicazione predisposta dal contribuente";
			if (recordR_Q.substring(134, 135).equals("1")) sei = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CCN")) { // Per la pagina "CCN"
				if (recordR_Q.substring(133, 134).equals("1")) dati = "Comunicazione predisposta dalla consolidante";
				if (recordR_Q.substring(134, 135).equals("1")) sei = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		else {
 					if (this.recordR_Q.substring(27, 30).equals("CTR")) { // Per la pagina "CTR"
						if (recordR_Q.substring(133, 134).equals("1")) dati = "Comunicazione predisposta dal soggetto che la trasmette";
						if (recordR_Q.substring(134, 135).equals("1")) sei = "Comunicazione predisposta dall'interessato";
					} else {
						if (recordR_Q.substring(133, 134).equals("1")) dati = "Dichiarazione predisposta dal contribuente";
						if (recordR_Q.substring(134, 135).equals("1")) sei = "Dichiarazione predisposta dal soggetto che la trasmette";
					}
		}
		if (recordR_Q.substring(188, 189).equals("1")) {
		}
		
		zona.addElement("Codice fiscale dell'intermediario: " + CF_delegato);
        zona.addElement("Data dell'impegno: " + dichiarazioni);
        if (!dati.equals("")) zona.addElement(dati);
        if (!sei.equals("")) zona.addElement(sei);
        return zona;
	}

	
	
	// Ricava il codice fiscale dell'intermediario e la data dell'impegno
	private Vector getPresentazioneUNI(){
		// Uses the same code and date rules as getPresentazione. Here character 133 alone says who
		// prepared the return: "1" the taxpayer, "2" the sender, and anything else gives a default
		// commitment line ending in "NO". The telematic-notice line from character 99 is always
		// added.
		Vector zona = new Vector();
		String monito = recordR_Q;
		String CF_delegato = "---";
		String dichiarazioni = "---";
		if ( !monito.substring(117, 133).trim().equals("") ){
			if ( !monito.substring(117, 133).trim().equals("0000000000000000") ){
				if ( !monito.substring(117, 133).trim().equals("0") ){
					CF_delegato = monito.substring(117, 133).trim();
				}
			}
		}
		if ( !recordR_Q.substring(54, 55).trim().equals("1") && !recordR_Q.substring(54, 55).trim().equals("4") ){
			if ( recordR_Q.substring(54, 55).trim().equals("2") ){
				if ( !monito.substring(68, 76).trim().equals("") ){
					if ( !monito.substring(68, 76).trim().equals("00000000") ){
						if ( !monito.substring(68, 76).trim().equals("0") ){
							dichiarazioni = monito.substring(68, 70) + "/" + monito.substring(70, 72) + "/" + monito.substring(72, 76);
						}
					}
				}
				if ( !recordR_Q.substring(55, 80).trim().equals("") ){
					 recordR_Q.substring(55, 80).trim();
				}
			}
			else if ( recordR_Q.substring(54, 55).trim().equals("3") ){
					if ( !monito.substring(65, 73).trim().equals("") ){
						if ( !monito.substring(65, 73).trim().equals("00000000") ){
							if ( !monito.substring(65, 73).trim().equals("0") ){
								dichiarazioni = monito.substring(65, 67) + "/" + monito.substring(67, 69) + "/" + monito.substring(69, 73);
							}
						}
					}
					if ( !recordR_Q.substring(55, 73).trim().equals("") ){
						 recordR_Q.substring(55, 73).trim();
					}
				}
		}
		else {
			if ( !monito.substring(177, 185).trim().equals("") ){
				if ( !monito.substring(177, 185).trim().equals("00000000") ){
					if ( !monito.substring(177, 185).trim().equals("0") ){
						dichiarazioni = monito.substring(177, 179) + "/" + monito.substring(179, 181) + "/" + monito.substring(181, 185);
					}
				}
			}
		}
		String dati = "Impegno a presentare in via telematica la dichiarazione:NO";
		String sei = "NO";
		if ( getRicezioneAvvisoTelematico().equals("1") ) sei = "SI";
		if (recordR_Q.substring(133, 134).equals("1")) dati = "Dichiarazione predisposta dal contribuente";
		if (recordR_Q.substring(133, 134).equals("2")) dati = "Dichiarazione predisposta dal soggetto che la trasmette";
		if (recordR_Q.substring(188, 189).equals("1")) {
		}
		zona.addElement("Codice fiscale dell'intermediario: " + CF_delegato);
        zona.addElement("Data dell'impegno: " + dichiarazioni);
        zona.addElement(dati);
        zona.addElement("Ricezione avviso telematico: " + sei);
        return zona;
	}
	
	

	/**
	 * Returns the three characters at recordP 161-164 untrimmed.
	 */
	private	String getProgDelegato(){
		String ret = "";
		ret = recordP.substring(161, 164);
		return ret;
	}



	/**
	 * Returns the three characters at recordP 79-82 untrimmed.
	 */
	private String getProgUtente(){
		String ret = "";
		ret = recordP.substring(79, 82);
		return ret;
	}



	// Compone il protocollo della dichiarazione
	private String getProtocollo(){
		// The protocol is the first 17 characters, and its first six are read as YYMMDD and
		// printed as DD/MM/20YY. For an "R" record the number at 32-38 follows, with "trasmessa"
		// when character 54 is "2", "3" or "4" and "presentata" otherwise. A "Q" record, or any
		// other kind, gets the bare protocol.
		String protocollo = "";
		String protocollo1 = recordR_Q.substring(0, 17);
		String protocollo2 = recordR_Q.substring(32, 38);
		String protocollo4 = protocollo1.substring(4, 6) + "/" + protocollo1.substring(2, 4) + "/20" + protocollo1.substring(0, 2);
		if ( recordR_Q.substring(17, 18).equals("R") ){
			if ( recordR_Q.substring(54, 55).trim().equals("2") ||
				 recordR_Q.substring(54, 55).trim().equals("3") ||
				 recordR_Q.substring(54, 55).trim().equals("4") )
				protocollo = protocollo1 + " - " + protocollo2 + "  trasmessa il " + protocollo4;
			else
				protocollo = protocollo1 + " - " + protocollo2 + "  presentata il " + protocollo4;
		}
		else {
			protocollo = protocollo1;
		}
		return protocollo;
	}



	// Ricerca i quadri significativi presenti nella dichiarazione
	private String getQuadri(String quadroCompleto) {
		// Returns the names of the quadri flagged in the record, each followed by a space, or ""
		// when none are flagged or the table file is missing. Each table entry starts with two
		// four-digit offsets, and the slice of recordR_Q between them must be "1" for the name to
		// be listed. Example entry "04100411RW": if character 410 is "1", "RW " is added.
		int mettere_C = 0;
		String campo = "";
		String test = "";
		leggiQuadri(quadroCompleto);
		for (int i = 0; i < tabellaQuadri.size(); i ++) {
			String indice = tabellaQuadri.elementAt(i).toString();
			int primo = Integer.valueOf(indice.substring(0, 4)).intValue();
			int secondo = Integer.valueOf(indice.substring(4, 8)).intValue();
			if (recordR_Q.substring(primo, secondo).trim().equals("1")) {
				String nome;
				// In 730 tables the last character of each entry is a group marker and is not
				// printed. The first flagged entry whose marker is "C" gets a "$" in front, for
				// example "$E1 "; mettere_C limits that to one "$" per call.
				if(recordR_Q.substring(27, 30).equals("730")) { // Solo 730
					nome = indice.substring(8, indice.length() - 1);
					if (( (indice.substring(indice.length() - 1)).equals("C")) && mettere_C == 0) {
						test = "$";
						mettere_C = 1;
					} else {
						test = "";
					}
				} else {
					nome = indice.substring(8);
					test = "";
				}
				campo = campo + test + nome + " ";				
			}
		}
		return campo;
	}



	// Verifica la presenza o assenza del quadro
	private String getQuadri_IRAP(){
		// Flag 481 at "1" gives the IRAP quadri as present; getDatiCont tests the same flag.
		String ret = "Quadri IRAP assenti";
		if ( recordR_Q.substring(481, 482).equals("1") ) ret = "Quadri IRAP presenti";
		return ret;
	}



	// Verifica la presenza o assenza del quadro
	private String getQuadro_AC(){
		// Flag 95 at "1" gives quadro AC as present.
		String ret = "Quadro AC assente";
		if ( recordR_Q.substring(95, 96).equals("1") ) ret = "Quadro AC presente";
		return ret;
	}



	// Verifica la presenza o assenza del quadro
	private String getQuadro_SO(){
		// Flag 91 at "1" gives the SO box as "SI".
		String ret = "Casella quadro SO: NO";
		if ( recordR_Q.substring(91, 92).equals("1") ) ret = "Casella quadro SO: SI";
		return ret;
	}



	// Verifica la presenza o assenza del quadro
	private String getQuadro_VO(){
		// Flag 92 at "1" gives quadro VO as present.
		String ret = "Quadro VO assente";
		if ( recordR_Q.substring(92, 93).equals("1") ) ret = "Quadro VO presente";
		return ret;
	}



	// Ricava i dati del rappresentante
	private Vector getRappr(){
		// Uses the same label and name rules as getErede, but the code at 230-246 is printed
		// whenever it is not blank, zeros included. Only the name and code lines are returned.
		Vector v_somma = new Vector();
		String monito = recordR_Q;
		String cfrappres = monito.substring(230, 246).trim();
		String nomerappres = monito.substring(306, 366);
		String targhettaRap = "";
		String cfStampa = "---";
		String nomeStampa = "---";
		if ( cfrappres.trim().equals("") && nomerappres.trim().equals("") ){
			targhettaRap = "Cognome e nome  : ";
		}
		else {
			if ( !cfrappres.trim().equals("") ) cfStampa = cfrappres;
			if ( !nomerappres.trim().equals("") ) nomeStampa = nomerappres;
			if ( cfrappres.trim().length() == 16 ){
				if ( !nomerappres.trim().equals("") ) nomeStampa = nomerappres.substring(0, 24).trim() + " " + nomerappres.substring(24).trim();
				targhettaRap = "Cognome e nome  : ";
			}
			if ( cfrappres.trim().length() != 16 ){
				targhettaRap = "Denominazione   : ";
				if ( !nomerappres.trim().equals("") ) nomeStampa = nomerappres.trim();
			}
		}
		String nominativo = controllaStringa(nomeStampa);
		monito.substring(366, 368);
		v_somma.addElement(targhettaRap + nominativo);
		v_somma.addElement("Codice fiscale  : " + cfStampa);
		return v_somma;
	}



	/**
	 * Returns character 99 trimmed; getPresentazioneUNI prints "SI" when it is "1".
	 */
	public String getRicezioneAvvisoTelematico(){
		String invio = "";
		invio = recordR_Q.substring(99, 100).trim();
		return invio;
	}



	// Ricava i dati di riscontro della dichiarazione dal record P
	private Vector getRiscontroDich(){
		// Returns the two 20-character values at recordP 573-593 and 593-613, trimmed, in that
		// order.
		String stringa1 = recordP.substring(573, 593).trim();
		String stringa2 = recordP.substring(593, 613).trim();
		Vector get = new Vector();
		get.addElement(stringa1);
		get.addElement(stringa2);
		return get;
	}



	// Ricava i dati di riscontro della ricevuta dal record P
	private Vector getRiscontroRic(){
		// Returns the two 20-character values at recordP 613-633 and 633-653, trimmed, in that
		// order.
		String stringa1 = recordP.substring(613, 633).trim();
		String stringa2 = recordP.substring(633, 653).trim();
		Vector get = new Vector();
		get.addElement(stringa1);
		get.addElement(stringa2);
		return get;
	}



	// Ricava la scelta per la destinazione dell'otto per mille
	private String getScelta(){
		// Returns the destination of the otto per mille. The choice flags at 1875-1881 are read
		// only when character 1883 is "0", and the first flag set to "1", in the order below,
		// wins.
		String ret = "non espressa";
		String stringa = "";
		if ( recordR_Q.substring(1883, 1884).equals("0") ){
			if ( recordR_Q.substring(1875, 1876).equals("1") ) // Viene effettuata la scelta per lo Stato
							stringa = "Stato";
			else if ( recordR_Q.substring(1876, 1877).equals("1") ) // Viene effettuata la scelta per la Chiesa Cattolica
					stringa = "Chiesa cattolica";
			else if ( recordR_Q.substring(1877, 1878).equals("1") ) // Viene effettuata la scelta per Unione Chiese cristiane avventiste del 7mo giorno
					stringa = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ( recordR_Q.substring(1878, 1879).equals("1") ) // Viene effettuata la scelta per Assemblee di Dio in Italia
					 stringa = "Assemblee di Dio in Italia";
			else if ( recordR_Q.substring(1879, 1880).equals("1") ) // Viene effettuata la scelta per Unione delle Chiese Metodiste e Valdesi
					  stringa = "Unione delle Chiese Metodiste e Valdesi";
			else if ( recordR_Q.substring(1880, 1881).equals("1") ) // Viene effettuata la scelta per Chiesa Evangelica Luterana in Italia
					stringa = "Chiesa Evangelica Luterana in Italia";
 			else if ( recordR_Q.substring(1881, 1882).equals("1") ) // Viene effettuata la scelta per Unione Comunita' Ebraiche Italiane
					stringa = "Unione Comunita' Ebraiche Italiane";
		}

		// When recordP 60-63 is "X10" or "Q20", recordP 145-161 starts with "2000", or the call
		// type is "E", only "espressa" or "non espressa" is returned. Otherwise the method returns
		// the chosen name, or "non espressa" when no flag is set.
		if ( recordP.substring(60, 63).equals("X10") ||
			 recordP.substring(60, 63).equals("Q20") ||
			 recordP.substring(145, 161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E") ){
				if ( !stringa.trim().equals("") )
					ret = "espressa";
				else
						ret = "non espressa";
		}
		else
			if ( !stringa.trim().equals("") ) ret = stringa;
		return ret;
	}



	// Ricava la scelta per la destinazione del cinque per mille
	private String getScelta5XMille(){
		// The beneficiary codes for volunteering (153-164), research (207-218) and health research
		// (218-229) are kept only when not blank or zeros. The choice flags at 164-167 are read
		// only when character 168 is "0", and the first set flag wins. The comune choice has no
		// beneficiary code, so its code line ends empty.
		String ret = "non espressa";
		String stringa = "";
		String CF_ric = "";
		String CF_vol = "";
		String CF_san = "";
		String CF_COMUNE = "";
		String term = "\n";
		if ( tipoChiamata.equals("I") ) term = "<br>";
		if ( tipoChiamata.equals("P") ) term = "\n";
		if ( !recordR_Q.substring(153, 164).equals("00000000000") ){
			if ( !recordR_Q.substring(153, 164).trim().equals("") ){
				if ( !recordR_Q.substring(153, 164).trim().equals("0") ) CF_vol = recordR_Q.substring(153, 164);
			}
		}
		if ( !recordR_Q.substring(207, 218).equals("00000000000") ){
			if ( !recordR_Q.substring(207, 218).trim().equals("") ){
				if ( !recordR_Q.substring(207, 218).trim().equals("0") ) CF_ric = recordR_Q.substring(207, 218);
			}
		}
		if ( !recordR_Q.substring(218, 229).equals("00000000000") ){
			if ( !recordR_Q.substring(218, 229).trim().equals("") ){
				if ( !recordR_Q.substring(218, 229).trim().equals("0") ) CF_san = recordR_Q.substring(218, 229);
			}
		}
		if ( recordR_Q.substring(168, 169).equals("0") ){
			if ( recordR_Q.substring(164, 165).equals("1") ) {
				// Viene effettuata la scelta per la Volontariato, organizzazioni non lucrative di utilità sociale, associazioni di promozione sociale, associazioni e fondazioni
				stringa = "Sostegno del volontariato, delle organizzazioni non lucrative di utilita' sociale, " + term + "delle associazioni di promozione sociale, delle associazioni e fondazioni";
				CF_COMUNE = CF_vol;
			} else { 
					if ( recordR_Q.substring(165, 166).equals("1") ) {
						// Viene effettuata la scelta per la Ricerca Scientifica
						stringa = "Finanziamento della ricerca scientifica e della Universita'";
						CF_COMUNE = CF_ric;
					} else { 
							if ( recordR_Q.substring(166, 167).equals("1") ) {
								stringa = "Finanziamento della ricerca sanitaria";
								CF_COMUNE = CF_san;
							} else { 
								if ( recordR_Q.substring(167, 168).equals("1") ) {
									stringa = "Attivita' sociali svolte dal comune di residenza del contribuente";
								}
							}
					}
			}
		}
		// Applies the same hiding test as getScelta. When the choice is shown, the result starts
		// with a break, followed by the choice text, a blank line and the beneficiary code.
		if ( recordP.substring(60, 63).equals("X10") ||
			 recordP.substring(60, 63).equals("Q20") ||
			 recordP.substring(145, 161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E") ){
				if ( !stringa.trim().equals("") )
  						ret = "espressa";
  				else
						ret = "non espressa";
		}
		else
			if ( !stringa.trim().equals("") ) ret = term + stringa + term + " " + term + "Codice fiscale del beneficiario: " + CF_COMUNE;

		return ret;
	}



	// Ricava la scelta per la destinazione del cinque per mille del 730
	private String getScelta5XMille730(){
		// Same as getScelta5XMille, except that the choice flags are read only when character 229,
		// instead of 168, is "0".
		String ret = "non espressa";
		String stringa = "";
		String CF_ric = "";
		String CF_vol = "";
		String CF_san = "";
		String CF_COMUNE = "";
		String term = "\n";
		if ( tipoChiamata.equals("I") ) term = "<br>";
		if ( tipoChiamata.equals("P") ) term = "\n";
		if ( !recordR_Q.substring(153, 164).equals("00000000000") ){
			if ( !recordR_Q.substring(153, 164).trim().equals("") ){
				if ( !recordR_Q.substring(153, 164).trim().equals("0") ) CF_vol = recordR_Q.substring(153, 164);
			}
		}
		if ( !recordR_Q.substring(207, 218).equals("00000000000") ){
			if ( !recordR_Q.substring(207, 218).trim().equals("") ){
				if ( !recordR_Q.substring(207, 218).trim().equals("0") ) CF_ric = recordR_Q.substring(207, 218);
			}
		}
		if ( !recordR_Q.substring(218, 229).equals("00000000000") ){
			if ( !recordR_Q.substring(218, 229).trim().equals("") ){
				if ( !recordR_Q.substring(218, 229).trim().equals("0") ) CF_san = recordR_Q.substring(218, 229);
			}
		}
		if ( recordR_Q.substring(229, 230).equals("0") ){
			if ( recordR_Q.substring(164, 165).equals("1") ) {
				// Viene effettuata la scelta per la Volontariato, organizzazioni non lucrative di utilità sociale, associazioni di promozione sociale, associazioni e fondazioni
				stringa = "Sostegno del volontariato, delle organizzazioni non lucrative di utilita' sociale, " + term + "delle associazioni di promozione sociale, delle associazioni e fondazioni";
				CF_COMUNE = CF_vol;
			} else { 
					if ( recordR_Q.substring(165, 166).equals("1") ) {
						// Viene effettuata la scelta per la Ricerca Scientifica
						stringa = "Finanziamento della ricerca scientifica e della Universita'";
						CF_COMUNE = CF_ric;
					} else { 
							if ( recordR_Q.substring(166, 167).equals("1") ) {
								stringa = "Finanziamento della ricerca sanitaria";
								CF_COMUNE = CF_san;
							} else { 
								if ( recordR_Q.substring(167, 168).equals("1") ) {
									stringa = "Attivita' sociali svolte dal comune di residenza del contribuente";
								}
							}
					}
			}
		}
		if ( recordP.substring(60, 63).equals("X10") ||
			 recordP.substring(60, 63).equals("Q20") ||
			 recordP.substring(145, 161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E") ){
				if ( !stringa.trim().equals("") )
  						ret = "espressa";
  				else
						ret = "non espressa";
		}
		else
			if ( !stringa.trim().equals("") ) ret = term + stringa + term + " " + term + "Codice fiscale del beneficiario: " + CF_COMUNE;

		return ret;
	}



	// Ricava la scelta per la destinazione dell'otto per mille del 730
	private String getScelta730(){
		// 730 version of getScelta, with flags 135-141 read only when character 143 is "0". Its
		// hiding test checks "X10", the "2000" prefix and call type "E", but not "Q20".
		String ret = "non espressa";
		String stringa = "";
		if ( recordR_Q.substring(143, 144).equals("0") ){
			if ( recordR_Q.substring(135, 136).equals("1") ) { // Viene effettuata la scelta per lo Stato
				stringa = "Stato";
			} else if ( recordR_Q.substring(136, 137).equals("1") ) { // Viene effettuata la scelta per la Chiesa Cattolica
					stringa = "Chiesa cattolica";
				  } else if ( recordR_Q.substring(137, 138).equals("1") ) { // Viene effettuata la scelta per Unione Chiese cristiane avventiste del 7mo giorno
							stringa = "Unione Chiese cristiane avventiste del 7mo giorno";
						 } else if ( recordR_Q.substring(138, 139).equals("1") ) { // Viene effettuata la scelta per Assemblee di Dio in Italia
								stringa = "Assemblee di Dio in Italia";
							  } else if ( recordR_Q.substring(139, 140).equals("1") ) { // Viene effettuata la scelta per Unione delle Chiese Metodiste e Valdesi
								 		stringa = "Unione delle Chiese Metodiste e Valdesi";
									 } else if ( recordR_Q.substring(140, 141).equals("1") ) { // Viene effettuata la scelta per Chiesa Evangelica Luterana in Italia
												stringa = "Chiesa Evangelica Luterana in Italia";
										    } else { 
													if ( recordR_Q.substring(141, 142).equals("1") ) { // Viene effettuata la scelta per Unione Comunita' Ebraiche Italiane
														stringa = "Unione Comunita' Ebraiche Italiane";
													}
											 }
		}

		if ( recordP.substring(60, 63).equals("X10") ||
			 recordP.substring(145, 161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E") ){
				if ( !stringa.trim().equals("") )
					ret = "espressa";
				else
						ret = "non espressa";
		}
		else
			if ( !stringa.trim().equals("") ) ret = stringa;
		return ret;
	}



	// Compone la sezione delle scelte dell'otto e del cinque per mille
	private Vector getSceltaInternet(){
		// Combines the otto and cinque per mille answers under their titles, using the 730 getters
		// when the model is "730". Only "I" switches to "<strong>" and "<br>"; every other call
		// type, "P" included, gets "~2"/"~1" and newlines.
		String bOnn = "~2";
		String bOff = "~1";
		String a_capo = "\n";
		if ( tipoChiamata.equals("I") ){
			bOnn = "<strong>";
			bOff = "</strong>";
			a_capo = "<br>";
		}
		String quadri = bOnn + "SCELTA PER LA DESTINAZIONE " + bOff;
		String digitare = bOnn + "DELL'OTTO PER MILLE " + bOff;
		String intestazione = bOnn + "DELL'IRPEF" + bOff;
		String elimina = "";
		if ( this.recordR_Q.substring(27, 30).equals("730") )
			elimina = getScelta730();
		else
			elimina = getScelta();
		Vector v_somma = new Vector();
		v_somma.addElement(a_capo + a_capo + quadri + digitare + intestazione);
		v_somma.addElement(a_capo + elimina);

		quadri = bOnn + "SCELTA PER LA DESTINAZIONE " + bOff;
		digitare = bOnn + "DEL CINQUE PER MILLE " + bOff;
		intestazione = bOnn + "DELL'IRPEF" + bOff;
		if ( this.recordR_Q.substring(27, 30).equals("730") )
			elimina = getScelta5XMille730();
		else
			elimina = getScelta5XMille();
		v_somma.addElement(a_capo + " " + a_capo + quadri + digitare + intestazione);
		v_somma.addElement(a_capo + elimina);
		v_somma.addElement(a_capo + " " + a_capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		v_somma.addElement(a_capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		return v_somma;
	}



	// Decodifica la sezione
	private Vector getSedeServizio(){
		// Same layout as getAmministrazioneDichiarante for the service office: tax code 463-474,
		// INPDAP code 474-481, MEF code 481-488 and name 488-548, with a name over 39 characters
		// split across two lines.
		String CF_dichiarante = "---";
		String desc_dichiarante = "---";
		String codice_mef = "---";
		String codice_inpdap = "---";
		if ( !recordR_Q.substring(463, 474).trim().equals("") ){
			if ( !recordR_Q.substring(463, 474).trim().equals("0") ) CF_dichiarante = recordR_Q.substring(463, 474).trim();
		}
		if ( !recordR_Q.substring(488, 548).trim().equals("") ) desc_dichiarante = recordR_Q.substring(488, 548).trim();
		if ( !recordR_Q.substring(481, 488).trim().equals("") ){
			if ( !recordR_Q.substring(481, 488).trim().equals("0") ) codice_mef = recordR_Q.substring(481, 488).trim();
		}
		if ( !recordR_Q.substring(474, 481).trim().equals("") ){
			if ( !recordR_Q.substring(474, 481).trim().equals("0") )
				codice_inpdap = recordR_Q.substring(474, 481).trim();
		}
		Vector v_somma = new Vector();
		Vector v_desc = new Vector();
		if ( desc_dichiarante.length() > 39 ){
			v_desc = aggiustaDenom(desc_dichiarante, 39);
		}
		else
			v_desc.addElement(desc_dichiarante);
		v_somma.addElement("Denominazione  : " + v_desc.elementAt(0));
		if ( v_desc.size() > 1 ) v_somma.addElement("                 " + v_desc.elementAt(1));
		v_somma.addElement("Codice fiscale : " + CF_dichiarante);
		v_somma.addElement("Codice INPDAP  : " + codice_inpdap);
		v_somma.addElement("Codice MEF     : " + codice_mef);
		return v_somma;
	}



	// Estrae le segnalazioni relative alla dichiarazione
	private Vector getSegnal(){
		// Collects the notes shown under the receipt. Tax-code messages from controllaCF come
		// first, in list form because "S" is passed, for R records, 730 models, and Q records when
		// getIrreg did not flag error 0021.
		String term = "\n";
		if ( tipoChiamata.equals("I") ) term = "<br>";
		Vector errore = new Vector();
		if ( recordR_Q.substring(17, 18).equals("R") ||
			 this.recordR_Q.substring(27, 30).startsWith("730") ||
			 ( recordR_Q.substring(17, 18).equals("Q") && !error_0021.equals("1") ) ) {
				Vector errore_CF = controllaCF(this.recordR_Q, "S");
				if (errore_CF.size() != 0) {
					for (int i = 0; i < errore_CF.size(); i++) {
						errore.addElement((String) errore_CF.elementAt(i));
					}
				}
		}
		if (recordR_Q.substring(549, 550).equals("1"))
				errore.addElement("- dichiarazione congiunta");
		// For Q records, or when flag 556 is set, flag 559 gives the text for a non-conforming
		// return confirmed by the user; without 559, flag 556 gives the plain non-conformity text.
		// An R record with 559 also gets "dichiarazione confermata".
		if (recordR_Q.substring(556, 557).equals("1") || recordR_Q.substring(17, 18).equals("Q")) {
			if (recordR_Q.substring(559, 560).equals("1"))
				errore.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
				else
					if (recordR_Q.substring(556, 557).equals("1"))
						errore.addElement("- dichiarazione non conforme alle specifiche");
		}
		if (recordR_Q.substring(559, 560).equals("1") && recordR_Q.substring(17, 18).equals("R")) errore.addElement("- dichiarazione confermata");
		if (recordR_Q.substring(543, 544).equals("1"))
				errore.addElement("- dichiarazione presentata da soggetto non residente");
		if (recordR_Q.substring(560, 561).equals("1"))
				errore.addElement("- dichiarazione trasmessa in via sperimentale");

		if (recordR_Q.substring(564, 565).equals("1"))
				errore.addElement("- dichiarazione con formato errato");
		if (recordR_Q.substring(565, 566).equals("1"))
				errore.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
		if (recordR_Q.substring(566, 567).equals("1"))
				errore.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		if (recordR_Q.substring(567, 568).equals("1"))
				errore.addElement("- comunicazione situazioni particolari");
		if (recordR_Q.substring(576, 577).equals("1"))
				errore.addElement("- dichiarazione smarrita");
		// Flag 555 marks a delivery split into parts; the part number comes from recordP 445-449
		// with its leading zeros dropped.
		if (recordR_Q.substring(555, 556).equals("1"))
				errore.addElement(term + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" + term + " dichiarazione suddivisa in piu' parti." + term 
								  + " La presente ricevuta si riferisce alla fornitura n. " + allineaNumero(recordP.substring(445, 449).trim(), 8).trim() + ".");
		
		// Only a 77S model adds the partial-replacement note, and only when controllaSostitutiva
		// returns text that is not blank.
		if (this.recordR_Q.substring(27, 30).equals("77S")) {
			String errore_77s = controllaSostitutiva();
			if (!errore_77s.trim().equals("")) errore.addElement(errore_77s);
		}
		return errore;
	}



	// Verifica se gli studi di settore sono allegati alla dichiarazione
	private String getStudiSettore(){
		// Returns the attachment note only for models starting with "U" whose character 479 is
		// "1".
		String ret = "";
		if ( recordR_Q.substring(479, 480).equals("1") && recordR_Q.substring(27, 30).startsWith("U") ) ret = "allegati alla dichiarazione";
		return ret;
	}



	// Ricava le opzioni indicate nella comunicazione
	private Vector getTipoComunicazione(){
		// The four flags at 408-411 are labelled differently for CCN (opzione, rinnovo, mancato
		// rinnovo, interruzione) and for every other model (opzione, rinnovo, perdita di
		// efficacia, conferma).
		String IVA1 = "NO";
		String IVA1A = "NO";
		String IVA1B = "NO";
		String IVA4 = "NO";
		String azienda = "NO";
		Vector v_somma = new Vector();
		if ( recordR_Q.substring(27, 30).equals("CCN") ){ // Solo per la pagina "CCN"
			if ( recordR_Q.substring(408, 409).trim().equals("1") ) IVA1 = "SI";
			if ( recordR_Q.substring(409, 410).trim().equals("1") ) IVA1A = "SI";
			if ( recordR_Q.substring(410, 411).trim().equals("1") ) IVA1B = "SI";
			if ( recordR_Q.substring(411, 412).trim().equals("1") ) IVA4 = "SI";

			v_somma.addElement("Opzione: " + IVA1);
			v_somma.addElement("Rinnovo: " + IVA1A);
			v_somma.addElement("Mancato rinnovo: " + IVA1B);
			v_somma.addElement("Interruzione: " + IVA4);
		}
		else{
			if ( recordR_Q.substring(408, 409).trim().equals("1") ) IVA1 = "SI";
			if ( recordR_Q.substring(409, 410).trim().equals("1") ) IVA1A = "SI";
			if ( recordR_Q.substring(410, 411).trim().equals("1") ) IVA4 = "SI";
			if ( recordR_Q.substring(411, 412).trim().equals("1") ) azienda = "SI";
			v_somma.addElement("Opzione: " + IVA1);
			v_somma.addElement("Rinnovo: " + IVA1A);
			v_somma.addElement("Perdita di efficacia: " + IVA4);
			v_somma.addElement("Conferma: " + azienda);
		}
		return v_somma;
	}



	private	String getTipoDelegato(){
		String ret = "";
		ret = recordP.substring(143, 145);
		return ret;
	}



	// Verifica il tipo della dichiarazione
	private Vector getTipoDich(){
		// Collects yes/no flags and prints only those meaningful for the model. CNM, IVA, IVC, 770
		// and Unico each have their own layout, and other models get an empty Vector.
		String correttiva = "NO";
		String integrativa = "NO";
		String eventi = "NO";
		String redditi = "NO";
		String irap = "NO";
		String iva = "NO";
		String mod770 = "NO";
		String moduloRW = "NO";
		String quadroVO = "NO";
		String quadroAC = "NO";
		String parametri = "NO";
		String consNazionale = "NO";
		String consMondiale = "NO";
		String contabSeparata = "NO";
		String riga = "NO";
		String gruppoIva = "NO";
		if ( recordR_Q.substring(1856, 1857).equals("1") ) correttiva = "SI"; // Correttiva nei termini

		if ( recordR_Q.substring(548, 549).equals("1") ) integrativa = "SI"; // Integrativa
		// Eventi eccezionali: a filled, non-zero code at 89-91 prints as "SI" for IVC and as the
		// code itself for other models.
		if ( !recordR_Q.substring(89, 91).trim().equals("") ){
			if ( !recordR_Q.substring(89, 91).trim().equals("0") ){
				if ( !recordR_Q.substring(89, 91).trim().equals("00") ){
					if ( recordR_Q.substring(27, 30).startsWith("IVC") )
							eventi= "SI";
					else
							eventi = recordR_Q.substring(89, 91).trim();
				}
			}
		}
		boolean parzialita = false;
	// A filled previous protocol at 207-230 marks a partial 770, by the same test
	// controllaSostitutiva uses, and adds "parziale" to the correttiva and integrativa labels.
	if ( !recordR_Q.substring(207, 230).trim().equals("") ){
			if ( !recordR_Q.substring(207, 230).trim().equals("0") ){
				if ( !recordR_Q.substring(207, 230).trim().equals("00000000000000000000000") ){
						parzialita = true;
				}
			}
		}

		if ( recordR_Q.substring(544, 545).trim().equals("1") ) redditi = "SI"; // Redditi
		if ( recordR_Q.substring(545, 546).trim().equals("1") ) irap = "SI"; // Irap
		if ( recordR_Q.substring(546, 547).trim().equals("1") ) iva = "SI"; // Iva
		if ( recordR_Q.substring(547, 548).trim().equals("1") ) mod770 = "SI"; // 770
		if ( recordR_Q.substring(1912, 1913).trim().equals("1") ) moduloRW = "SI"; // Modulo RW
		if ( recordR_Q.substring(91, 92).trim().equals("1") ) quadroVO = "SI";
		if ( recordR_Q.substring(548, 549).trim().equals("1") ) { }
		if ( recordR_Q.substring(94, 95).trim().equals("1") ) quadroAC = "SI"; // Casella AC
		if ( recordR_Q.substring(93, 94).trim().equals("1") ) parametri = "SI"; // Parametri
		// Character 97 feeds two answers: "1" sets only consNazionale, "2" only consMondiale, and
		// "3" both. The U60 layout prints them as Consolidato and Trasparenza.
		if ( recordR_Q.substring(97, 98).trim().equals("1") || recordR_Q.substring(97, 98).trim().equals("3") ) consNazionale = "SI"; // Consolidato nazionale
		if ( recordR_Q.substring(97, 98).trim().equals("2") || recordR_Q.substring(97, 98).trim().equals("3") ) consMondiale = "SI"; // Consolidato mondiale
		if ( recordR_Q.substring(374, 375).trim().equals("1") ) contabSeparata = "SI"; // Contabilita' separata (IVC)
		if ( recordR_Q.substring(561, 562).trim().equals("1") ) gruppoIva = "SI"; // Comunicazione di societa' aderente a un gruppo 
	
		String studiSettore = "NO";
		if ( recordR_Q.substring(542, 543).equals("1") ) studiSettore = "SI"; // Casella studi di settore attivata
		Vector v_somma = new Vector();
		if ( recordR_Q.substring(27, 30).equals("CNM") ){ // tipologia CNM
			v_somma.addElement("Consolidato nazionale                : " + consNazionale);
			v_somma.addElement("Consolidato mondiale                 : " + consMondiale);
			v_somma.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			v_somma.addElement("Dichiarazione integrativa : " + integrativa);
		}
		else {
			if ( recordR_Q.substring(27, 30).equals("IVA") ){
				v_somma.addElement("Dichiarazione correttiva nei termini : " + correttiva);
				v_somma.addElement("Dichiarazione integrativa : " + integrativa);
			}
			else if ( recordR_Q.substring(27, 30).startsWith("IVC") ){ // E' una IVC
					v_somma.addElement("Contabilita' separata     : " + contabSeparata);
					v_somma.addElement("Eventi eccezionali        : " + eventi);
					v_somma.addElement("Comunicazione di societa' aderente ad un gruppo IVA : " + gruppoIva);
				}
				else if ( recordR_Q.substring(27, 30).startsWith("77") ){ // E' un 770
						if ( parzialita ){ // Se e' un 770 parziale
							v_somma.addElement("Dichiarazione correttiva nei termini \"parziale\" : " + correttiva);
						}
    					else {
							v_somma.addElement("Dichiarazione correttiva nei termini : " + correttiva);
						}
						if ( parzialita ){ // Se e' un 770 parziale
							v_somma.addElement("Dichiarazione integrativa \"parziale\" : " + integrativa);
						}
    					else {
							v_somma.addElement("Dichiarazione integrativa : " + integrativa);
						}
						v_somma.addElement("Eventi eccezionali        : " + eventi);
					}
					else if ( recordR_Q.substring(27, 30).startsWith("U") ){ // E' un unico
							v_somma.addElement("Redditi  : " + redditi + "   Irap: " + irap + "   IVA: " + iva + "   770 Ordinario: " + mod770);
							// U60 leaves the RW module answer out of this line.
							if ( !recordR_Q.substring(27, 30).trim().equals("U60") ){
								riga = "Modulo RW: " + moduloRW + "   " + "Quadro VO: " + quadroVO + "   ";
							}
							else {
								riga = "Quadro VO: " + quadroVO + "   ";
							}
							v_somma.addElement(riga + "Quadro AC: " + quadroAC);
							v_somma.addElement("Studi di settore: " + studiSettore + "   Parametri  : " + parametri);
							if ( recordR_Q.substring(27, 30).trim().equals("U60") ) v_somma.addElement("Consolidato     : " + consNazionale + "   Trasparenza: " + consMondiale);
							v_somma.addElement("Dichiarazione correttiva nei termini : " + correttiva);
							v_somma.addElement("Dichiarazione integrativa : " + integrativa);
							v_somma.addElement("Eventi eccezionali        : " + eventi);
					}
		}
		return v_somma;
	}



	// Ricava i dati del tipo di dichiarazione di condono
	private Vector getTipoDichCondono(){
		// Flags 544 and 545 always print. DEP models add flag 546 and the earlier amount at
		// 528-544, aligned by allineaImporto, or "---" when blank or zero.
		String NO_NO = "NO";
		String NO_SI = "NO";
		String SI_NO = "NO";
		String terzopilastro = "---";
		if ( recordR_Q.substring(544, 545).trim().equals("1") ) NO_NO = "SI"; // Dichiarazione riservata
		if ( recordR_Q.substring(545, 546).trim().equals("1") ) NO_SI = "SI"; // Integrazione redditi partecipazione
		Vector v_somma = new Vector();
		v_somma.addElement("Dichiarazione riservata: " + NO_NO);
		v_somma.addElement("Integrazione redditi da partecipazione: " + NO_SI);
		if ( recordR_Q.substring(27, 30).startsWith("DEP") ){ // Se e' un modello DEP
			if ( recordR_Q.substring(546, 547).trim().equals("1") ) SI_NO = "SI"; // Dichiarazione modificativa
			if ( !recordR_Q.substring(528, 544).trim().equals("") ){
				if ( !recordR_Q.substring(528, 544).trim().equals("0") ){
					if ( !recordR_Q.substring(528, 544).trim().equals("0000000000000000") ){
						terzopilastro = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
					}
				}
			}
			v_somma.addElement("Dichiarazione modificativa: " + SI_NO);
			v_somma.addElement("Importo risultante da precedente integrazione");
			v_somma.addElement("e definizione: " + terzopilastro);
		}
		return v_somma;
	}



	// Verifica il tipo della dichiarazione IVD
	private Vector getTipoDichIVD(){
		// The flags are read for every model but printed only for IVD; other models get an empty
		// Vector.
		String correttiva = "NO";
		String eventi = "NO";
		if ( recordR_Q.substring(420, 421).equals("1") ) correttiva = "SI"; // Correttiva nei termini IVD
		if ( !recordR_Q.substring(421, 423).trim().equals("") )
			if ( !recordR_Q.substring(421, 423).trim().equals("0") )
				if ( !recordR_Q.substring(421, 423).trim().equals("00") ) eventi = "SI"; // Eventi eccezionali IVD
		Vector v_somma = new Vector();
		if ( recordR_Q.substring(27, 30).equals("IVD") ){
			v_somma.addElement("Dichiarazione correttiva nei termini: " + correttiva);
			v_somma.addElement("Eventi eccezionali                  : " + eventi);
		}
		return v_somma;
	}



	/**
	 * Returns character 100 trimmed, the same subject type that getCF_incaricato prints.
	 */
	private	String getTipoSoggIncaricato(){
		String ret = "";
		ret = recordR_Q.substring(100, 101).trim();
		return ret;
	}



	/**
	 * Returns recordP 60-63 untrimmed, the same range the per mille getters test against "X10" and
	 * "Q20".
	 */
	private String getTipoUtente(){
		String ret = "";
		ret = recordP.substring(60, 63);
		return ret;
	}



	// Verifica se e' stato attivato l'art. 115 o l'art. 116
	private Vector getTrasparenza(){
		// Flags 406 and 407 at "1" give "SI" for articles 115 and 116 respectively.
		String art115 = "NO";
		String art116 = "NO";
		if ( recordR_Q.substring(406, 407).trim().equals("1") ) art115 = "SI"; // art. 115
		if ( recordR_Q.substring(407, 408).trim().equals("1") ) art116 = "SI"; // art. 116
		Vector v_somma = new Vector();
		v_somma.addElement("Art. 115 del TUIR: " + art115);
		v_somma.addElement("Art. 116 del TUIR: " + art116);
		return v_somma;
	}



	/**
	 * The three two-digit parts at recordP 468-474 are parsed to ints, which drops leading zeros,
	 * so "010203" prints as "1.2.3". They are followed by the date at 474-482, stored as day,
	 * month and year. A non-numeric part throws NumberFormatException.
	 */
	private	String getVersioneControllo(){
		String files_da_eliminare = "";
		files_da_eliminare = new StringBuffer().append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472, 474)).intValue()).append(" del ").append(recordP.substring(474, 476)).append("/").append(recordP.substring(476, 478)).append("/").append(recordP.substring(478, 482)).toString();
		return files_da_eliminare;
	}



	/**
	 * Flag 482 at "1" selects the control-software label; any other value selects the
	 * compilation-software label.
	 */
	private String getVersioneControlloDic(){
		String token = "";
		if ( recordP.substring(482, 483).equals("1") ){ // Versione e data software di controllo
			token = "Versione e data del software di controllo";
		}
		else // Versione e data software di compilazione
				token = "Versione e data del software di compilazione";
		return token;
	}



	// Ricava i dati relativi al visto e alla firma del controllore
	private Vector getVisto(){
		// The code at 189-205 is shown as the CAF manager when the CAF code at 1913-1924 is
		// filled, and as the professional otherwise; the other label keeps "---". Flags 205
		// (visto) and 206 (firma) give the answers. IVA and 770 models print both, and others
		// print only Firma.
		Vector v_somma = new Vector();
		String monito = recordR_Q;
		String CF_controllore = "---";
		String controllore = "---";
		String professionista = "---";
		String firma = "---";
		String visto = "NO";
		String Risposta = "NO";
		if ( !monito.substring(189, 205).trim().equals("") ){
			if ( !monito.substring(189, 205).trim().equals("0000000000000000") ){
				if ( !monito.substring(189, 205).trim().equals("0") ){
					CF_controllore = monito.substring(189, 205).trim();
				}
			}
		}
		if ( !monito.substring(1913, 1924).trim().equals("") ){
			if ( !monito.substring(1913, 1924).trim().equals("00000000000") ){
				if ( !monito.substring(1913, 1924).trim().equals("0") ){
					controllore = monito.substring(1913, 1924).trim();
				}
			}
		}

		if ( recordR_Q.substring(206, 207).equals("1") ) Risposta = "SI"; // Firma
		if ( recordR_Q.substring(205, 206).equals("1") ) visto = "SI"; // Visto di conformita'
		if ( controllore.trim().equals("---") ){
			professionista = CF_controllore;
		}
		else
			firma = CF_controllore;
		v_somma.addElement("Codice fiscale responsabile C.A.F.: " + firma);
		v_somma.addElement("Codice fiscale C.A.F.: " + controllore);
		v_somma.addElement("Codice fiscale professionista     : " + professionista);

		if ( this.recordR_Q.substring(27, 30).startsWith("IVA") || this.recordR_Q.substring(27, 30).startsWith("77") ){ // Se presenti entrambe le informazioni
			v_somma.addElement("Visto : " + visto + "                     Firma : " + Risposta);
		}
		else
			v_somma.addElement("Firma : " + Risposta);
		return v_somma;
	}



	/**
	 * Gets the DiaDecoder for the five-character model code and decodes one diagnostic slot. Any
	 * exception is printed and "" is returned, which getIrreg turns into the "ERRORE" result.
	 */
	private String leggiDiagn(String tipo, String chiave){
		String messaggio = "";
		try {
			decodificatore = DiaDecoder.getInstance(tipo);
			messaggio = decodificatore.decodificaDiagnostico(chiave).trim();
		} catch (IOException ioe) {
        		ioe.printStackTrace();
				return messaggio;
    	} catch (Exception e) {
        		System.out.println("Exception : "+e.getMessage());
        		e.printStackTrace();
				return messaggio;
  		}
		return messaggio;
	}



	// Carica in memoria la tabella della modulistica richiesta
	private void leggiQuadri(String quadroCompleto) {
		// Replaces tabellaQuadri before any check, so getQuadri sees an empty table when the file
		// is missing or empty. The file name uses characters 3-5 of the key, so "IVA06C" reads
		// quadri06.txt. Call type "E" inserts "prog" between the root and the file name.
		tabellaQuadri = new Vector();
		String ricezioni = "";
		String inizio = "";
        String nome = "";
    	if ( tipoChiamata.equals("E") ){
        	nome = CurrentDirectory.getRoot() + "prog" + separatoreFile + "quadri" + quadroCompleto.substring(3, 5) + ".txt";
	} else
        nome = CurrentDirectory.getRoot() + separatoreFile + "quadri" + quadroCompleto.substring(3, 5) + ".txt";
		File file = new File(nome);
		if ( !file.exists() ) return;
		BufferedReader fileIn = null;
		try {
			long valore = 0;

			fileIn = new BufferedReader(new FileReader(nome));
			inizio = fileIn.readLine();
			if ( inizio == null ){
				return;
			}
			ricezioni = "";
			String appoggio = "xxxxxx";
			String magari = "xxxxxx";
			// Keeps the trimmed remainder of each line whose first six characters equal the key. A
			// line shorter than six characters throws, the catch below swallows the error, and the
			// entries read so far remain.
			while ( inizio != null ){
				if ( inizio.substring(0, 6).equals(quadroCompleto) ||
					 inizio.substring(0, 6).equals(appoggio) ||
					 inizio.substring(0, 6).equals(magari) ){
					valore ++;
					ricezioni = inizio.substring(6).trim();
					tabellaQuadri.addElement(ricezioni);
				}
				inizio = fileIn.readLine();
			}

			fileIn.close();
		}
		catch(Throwable e){}
		finally {
			if ( fileIn != null ) {
				try { fileIn.close(); } catch (IOException ioe) {}
			}
		}
	}



	private String quadriUni(String file, String dato){
		Vector avvisi = new Vector();
		String spese = "";
		String forniture = "";
		avvisi.removeAllElements();
		forniture = "";
		if ( !forniture.equals("") ){
			if ( forniture.trim().length() > 64 ){
				avvisi = contaCaratteri(forniture.trim(), 64);
			}
			else {
				avvisi.addElement(forniture);
			}
		}
		else {
			avvisi.addElement("non esistono quadri compilati");
		}
		for (int z = 0; z < avvisi.size(); z ++){
			if ( z == 0 )
				spese = spese + "Quadri compilati  : " + avvisi.elementAt(z).toString() + "\n";
			else
				spese = spese + "                    " + avvisi.elementAt(z).toString() + "\n";
		}
		return spese;
	}



	/**
	 * Called only by getIrreg, which clears the flag first and sets it on a "*" mark.
	 */
	private void setAster(boolean controlIsHit1){
		asterisco = controlIsHit1;
		return;
	}



	/**
	 * Sets the prefix used by getDatiContUnico and by the _UNI quadri keys; it is not reset when a
	 * new record is set.
	 */
	public void setDatiContUnico(String v_tipo_unico){
		tipoUnico = v_tipo_unico;
		return;
	}



	/**
	 * Must be set before any getter that reads recordP runs; the string is stored as passed.
	 */
	public void setRecordP(String p_record){
		recordP = p_record;
	}



	/**
	 * Replaces the record that every getter slices. error_0021 and asterisco keep their previous
	 * values until getIrreg runs on the new record.
	 */
	public void setRecordR_Q(String q_record){
		recordR_Q = q_record;
	}



	/**
	 * Must be set before getters that branch on the call type; comparisons use exact strings such
	 * as "I", "P" and "E".
	 */
	public void setTipoChiamata(String tipo_chiamata){
		tipoChiamata = tipo_chiamata;
	}
}

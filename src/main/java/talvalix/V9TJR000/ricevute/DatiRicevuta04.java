/*
 * Turns two fixed-width text records into the text lines of a filing receipt, reading every field
 * by substring at fixed character offsets, written here as start..end with the end excluded, as
 * substring takes them. A caller fills the instance through setRecordR_Q, setRecordP,
 * setTipoChiamata and setDatiContUnico. It then asks getDato for single strings or getDatoVettore
 * for Vectors of lines by key name; each key calls one private builder, and an unknown key yields
 * "" or an empty Vector. The setters must come first: both records start as "", so the builders
 * would throw StringIndexOutOfBoundsException, and the offsets read reach 2039 in recordR_Q and
 * 653 in recordP. Most builders branch on the three-character model code at recordR_Q 27..30,
 * tipoChiamata picks HTML tags for "I" or newlines with "~2"/"~1" markers otherwise, and code
 * descriptions come from LeggiCodici, LeggiScarti, DiaDecoder and quadriNN.txt files under
 * CurrentDirectory.getRoot().
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2004.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * No constructor is declared, so all state enters through the setters at the end of the class. The
 * builders read the fields without any locking and getIrreg writes asterisco, so two callers
 * sharing one instance can see each other's records and flag.
 */
public class DatiRicevuta04{

	/**
	 * Refilled by every leggiQuadri call and read straight after by getQuadri. Each entry is a
	 * quadri file line with its six-character key removed: a four-digit start offset, a four-digit
	 * end offset and a label.
	 */
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	private String modello = "";
	/**
	 * Reset to false at the start of getIrreg and set to true there when an error slot carries "*"
	 * in its last character; getAster exposes it, and getIrreg reads it back to decide whether to
	 * add the note on repeated errors.
	 */
	protected boolean asterisco = false;
	/**
	 * Second fixed-width record, read for the producer and delegate identity fields, the receipt
	 * date and control-software version, the file name, the part number of a split filing and the
	 * two riscontro codes. getDatiSoci and getDatiSoggetti declare a local of the same name that
	 * hides this field.
	 */
	private String recordP = "";
	/**
	 * Main record. The model code at 27..30, with 30..32 as the last two of the five characters at
	 * 27..32, steers nearly every builder, so the same offset can hold different fields for
	 * different models, as with 406..418 in getDatiAdesione and getTipoComunicazione.
	 */
	private String recordR_Q = "";
	/**
	 * Call type: "I" switches builders to "<br>" breaks and <strong>, "P" forces "\n" and drops
	 * the "~S" marker in getDatiCont, and "E" changes the quadri file path in leggiQuadri, the
	 * leading break of the condono headings and the reduced answer of getScelta.
	 */
	private String tipoChiamata = "";
	/**
	 * Prefix that getDatiContUnico matches against slot codes and that the QUADRI_C_UNI and
	 * QUADRI_D_UNI keys test for "R", "V" or "S"; getDatiContUnico returns an empty Vector while
	 * it is blank.
	 */
	private String tipoUnico = ""; // SOLO PER UNICO
	/**
	 * Written and read only inside getDatiCont, where it is set back to true at each call before
	 * the section checks.
	 */
	private boolean senzadati = true;

	/**
	 * Holds the decoder returned by DiaDecoder.getInstance for the model code last passed to
	 * leggiDiagn; it is replaced on each call and read only there.
	 */
	private DiaDecoder DD  = null;

	// spezza la denominazione in due righe all'ultimo spazio che rientra nella lunghezza
	private Vector aggiustaDenom(String denominazione, int lunghezza){
			// Cuts prima back one word at a time until it fits: "ALFA BETA GAMMA" with limit 10
			// drops " GAMMA" and returns "ALFA BETA" and "GAMMA". Input that already fits comes
			// back as an empty Vector, which is why every caller only calls it for names longer
			// than 39 characters.
			Vector ret = new Vector();
			int ultimoSpazio = 0;
			boolean spezzato = false;
			if (denominazione.length() > lunghezza){
				String prima = denominazione;
				while (prima.length() > lunghezza && !spezzato){
					ultimoSpazio = prima.lastIndexOf(" ");
					// When the shortened prefix has no space left, the original string is cut hard
					// at the limit: "ALFABETAGAMMA DELTA" with limit 10 first trims to
					// "ALFABETAGAMMA", finds no space, and yields "ALFABETAGA" and "MMA DELTA".
					if (ultimoSpazio == -1){
						ret.addElement(denominazione.substring(0, lunghezza));
						ret.addElement(denominazione.substring(lunghezza));
						spezzato = true;
					}
					else
						prima = prima.substring(0, ultimoSpazio);
				}
				if (!spezzato){
					ret.addElement(prima);
					// prima is always a prefix of denominazione, so ultimoSpazio is also an index
					// into the original and the second line starts right after the chosen space.
					// The second line is not checked against the limit and can be longer than it.
					ret.addElement(denominazione.substring(ultimoSpazio + 1));
				}
			}
			return ret;
	}

	/**
	 * Right-aligns a digit string in pos columns by padding with '0' and then turning the leading
	 * zeros into spaces: "42" with pos 8 becomes "00000042" and then "      42". Input longer than
	 * pos keeps only its first pos characters.
	 */
	public String allineaNumero(String s, int pos){
		String y = "";
		char[] arrayOld = new char[pos];
		char[] arrayNew = new char[pos];
		boolean carattere = false,
						primaCifra = false;
		// Pads on the left one "0" at a time until the length reaches pos, so an empty s becomes
		// pos zeros and prints as a lone "0" in the last column.
		for (; s.length() < pos;)
			s = new StringBuffer("0").append(s).toString();
		for (int cont = 0; cont < pos; cont++){
			arrayOld[cont] = s.substring(cont, cont + 1).charAt(0);
			// 48 is the char code of '0' and 32 of a space. The cont < pos - 1 test always keeps
			// the last column, so an all-zero value prints "0" rather than blanks, and the first
			// other character sets primaCifra so zeros after it are kept.
			if (arrayOld[cont] == 48 && !primaCifra && cont < pos - 1)
				arrayNew[cont] = 32;
			else{
				primaCifra = true;
				arrayNew[cont] = arrayOld[cont];
			}
		}
		y = new String(arrayNew);
		return y;
	}

	/**
	 * Same alignment as allineaNumero followed by ",00", so the result is pos + 3 wide: "1500"
	 * with pos 16 gives twelve spaces and "1500,00", and an empty string gives fifteen spaces and
	 * "0,00".
	 */
	public String allineaImporto(String s, int pos){
		String y = "";
		char[] arrayOld = new char[pos];
		char[] arrayNew = new char[pos];
		boolean carattere = false,
						primaCifra = false;
		for (; s.length() < pos;)
			s = new StringBuffer("0").append(s).toString();
		for (int cont = 0; cont < pos; cont++){
			arrayOld[cont] = s.substring(cont, cont + 1).charAt(0);
			if (arrayOld[cont] == 48 && !primaCifra && cont < pos - 1)
				arrayNew[cont] = 32;
			else{
				primaCifra = true;
				arrayNew[cont] = arrayOld[cont];
			}
		}
		y = new String(arrayNew);
		// A value of "--" pads to fourteen zeros and "--", which become fourteen spaces and "--";
		// it then gets three more spaces instead of ",00", keeping the same pos + 3 width as a
		// number.
		if (y.trim().equals("--"))
			y = new StringBuffer("   ").append(y).toString();
		else
			y = new StringBuffer(String.valueOf(y)).append(",00").toString();
		return y;
	}


	private String contaCaratteri(String stringa){
			String uno = " ",
						ret = "";
			boolean flagSpazio = false;
			int ultimoSpazio = 0,
					minuno = 78,
					indice = 0;
			while (stringa.length() > minuno){
				flagSpazio = false;
				ultimoSpazio = stringa.substring(0, minuno).lastIndexOf(uno);
				if (ultimoSpazio == -1){
					flagSpazio = true;
					ultimoSpazio = minuno;
				}
				String stampa = stringa.substring(0, ultimoSpazio);
				if (!flagSpazio)
					ultimoSpazio++;
				stringa = stringa.substring(ultimoSpazio);
				minuno = 68;
				if (indice > 0)
					ret = new StringBuffer(String.valueOf(ret)).append("\n          ").toString();
				ret = new StringBuffer(String.valueOf(ret)).append(stampa).toString();
				indice++;
			}
			if (stringa.length() > 0)
				ret = new StringBuffer(String.valueOf(ret)).append("\n          ").append(stringa).toString();
			return ret;
	}

	/**
	 * Splits text into lines of at most lungezza characters at the last space of each window,
	 * trimming around each cut: "AA BB CC" with width 5 gives "AA" and "BB CC". Text that already
	 * fits comes back as one element.
	 */
	private Vector contaCaratteri(String stringa, int lungezza){
			String uno = " ",
						ret = "";
			Vector stampa_vect = new Vector();
			String stampa = "";
			int ultimoSpazio = 0,
					minuno = lungezza,
					indice = 0;
			while (stringa.length() > minuno){
				ultimoSpazio = stringa.substring(0, minuno).trim().lastIndexOf(uno);
				// A window without any space is cut hard at the width: "ABCDEFGH" with width 5
				// gives "ABCDE" and then "FGH".
				if (ultimoSpazio == -1)
					ultimoSpazio = minuno;
				stampa = stringa.substring(0, ultimoSpazio).trim();
				stampa_vect.addElement(stampa);
				if (ultimoSpazio != minuno)
					stringa = stringa.substring(ultimoSpazio + 1).trim();
				else
					stringa = stringa.substring(ultimoSpazio).trim();
			}
			// The remainder is added unless the last cut was a hard one that left nothing behind;
			// after a hard cut with text left over, as in the "FGH" case, it is still added.
			if (ultimoSpazio != minuno || stringa.length() > 0)
				stampa_vect.addElement(stringa);
			return stampa_vect;
	}

	/**
	 * Builds the partial-replacement note that getSegnal appends for models not starting with INP.
	 * It returns "" when the 23-character field at 207..230 is blank, "0" or all zeros, the same
	 * test getTipoDich uses for its "parziale" wording.
	 */
	private String controllaSostitutiva(){
			String ret = "";
			String dato = "",
						recordR = recordR_Q,
						cLdip = "",
						cLaut = "",
						quadri = "",
						tipo = "",
						tDich = "",
						cod = "";
			if (recordR.substring(207, 230).trim().equals("") || recordR.substring(207, 230).trim().equals("0") || recordR.substring(207, 230).trim().equals("00000000000000000000000"))
				return "";
			// The 23-character field is shown as its first 17 characters, " - " and its last 6.
			ret = new StringBuffer("\n La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo ").append(recordR.substring(207, 224)).append(" - ").append(recordR.substring(224, 230)).append(" ed e' composta da:").toString();
			if (!recordR.substring(153, 162).trim().equals("") && !recordR.substring(153, 162).trim().equals("0") && !recordR.substring(153, 162).trim().equals("00000000")){
				// The counts pass through allineaImporto with width 8, so a count of 3 prints as
				// seven spaces and "3,00"; blank or zero counts add no line.
				dato = allineaImporto(recordR.substring(153, 162).trim(), 8);
				cLdip = new StringBuffer("\n    Certificazioni lavoro dipendente e assimilati: ").append(dato).toString();
			}
			if (!recordR.substring(162, 170).trim().equals("") && !recordR.substring(162, 170).trim().equals("0") && !recordR.substring(162, 170).trim().equals("00000000")){
				dato = allineaImporto(recordR.substring(162, 170).trim(), 8);
				cLaut = new StringBuffer("\n    Certificazioni lavoro autonomo e provvigioni : ").append(dato).toString();
			}
			// Each box flag adds its label; with both set the text is "ST  SX", and with neither
			// set no "Quadri" line is added.
			if (recordR.substring(151, 152).trim().equals("1"))
				quadri = "ST  ";
			if (recordR.substring(152, 153).trim().equals("1"))
				quadri = new StringBuffer(String.valueOf(quadri)).append("SX").toString();
			if (!quadri.equals(""))
				quadri = new StringBuffer("\n    Quadri: ").append(quadri).toString();
			ret = new StringBuffer(String.valueOf(ret)).append(cLdip).append(cLaut).append(quadri).toString();
			return ret;
	}

	/**
	 * Copies s without the characters whose codes are 34, 40 and 41, that is '"', '(' and ')': "AB
	 * (CD)" becomes "AB CD". getErede and getRappr run the representative name through it before
	 * printing.
	 */
	private String controllaStringa(String s){
			int lunghezza = s.length(),
					primo = 34,
					secondo = 40,
					terzo = 41;
			String stringa = "";
			for (int i = 0; i < lunghezza; i++){
				char carattere = s.charAt(i);
				if (carattere == primo || carattere == secondo || carattere == terzo)
					continue;
				stringa = new StringBuffer(String.valueOf(stringa)).append(s.substring(i, i + 1)).toString();
			}
			return stringa;
	}

	/**
	 * Returns two or three lines: the name from 403..463, split at 39 columns by aggiustaDenom
	 * when longer, then the fiscal code from 392..403. Either shows "---" when blank, and the code
	 * also when it is "0".
	 */
	private Vector getAmministrazioneAppartenenza(){
			Vector dataAmm = null;
		String falso = "---",
				cf = falso,
				denominazione = falso;
		Vector dDen = new Vector();
		if (!recordR_Q.substring(392, 403).trim().equals("") && !recordR_Q.substring(392, 403).trim().equals("0"))
			cf = recordR_Q.substring(392, 403).trim();

		if (!recordR_Q.substring(403, 463).trim().equals(""))
			denominazione = recordR_Q.substring(403, 463).trim();

		dataAmm = new Vector();
		dDen = new Vector();
		if (denominazione.length() > 39)
			dDen = aggiustaDenom(denominazione, 39);
		else
			dDen.addElement(denominazione);
		dataAmm.addElement(new StringBuffer("Denominazione  : ").append(dDen.elementAt(0)).toString());
		// The continuation line is indented by 17 spaces, the width of "Denominazione  : ", so
		// both halves of a split name start in the same column.
		if (dDen.size() > 1)
			dataAmm.addElement(new StringBuffer("                 ").append(dDen.elementAt(1)).toString());
		dataAmm.addElement(new StringBuffer("Codice fiscale : ").append(cf).toString());
		return dataAmm;
	}

	/**
	 * Same layout as getAmministrazioneAppartenenza with the code at 38..54 and the name at
	 * 246..306, plus two code lines from 89..96 and 96..103, each "---" when blank or "0"; it
	 * returns four or five lines.
	 */
	private Vector getAmministrazioneDichiarante(){
			Vector dataAmm = null;
		String falso = "---",
				cf = falso,
				denominazione = falso,
				mef = falso,
				inpdap = falso;
		Vector dDen = new Vector();
		if (!recordR_Q.substring(38, 54).trim().equals("") && !recordR_Q.substring(38, 54).trim().equals("0"))
			cf = recordR_Q.substring(38, 54).trim();
		if (!recordR_Q.substring(246, 306).trim().equals(""))
			denominazione = recordR_Q.substring(246, 306).trim();
		if (!recordR_Q.substring(96, 103).trim().equals("") && !recordR_Q.substring(96, 103).trim().equals("0"))
			mef = recordR_Q.substring(96, 103).trim();
		if (!recordR_Q.substring(89, 96).trim().equals("") && !recordR_Q.substring(89, 96).trim().equals("0"))
			inpdap = recordR_Q.substring(89, 96).trim();
		dataAmm = new Vector();
		dDen = new Vector();
		if (denominazione.length() > 39)
			dDen = aggiustaDenom(denominazione, 39);
		else
			dDen.addElement(denominazione);
		dataAmm.addElement(new StringBuffer("Denominazione  : ").append(dDen.elementAt(0)).toString());
		if (dDen.size() > 1)
			dataAmm.addElement(new StringBuffer("                 ").append(dDen.elementAt(1)).toString());
		dataAmm.addElement(new StringBuffer("Codice fiscale : ").append(cf).toString());
		dataAmm.addElement(new StringBuffer("Codice INPDAP  : ").append(inpdap).toString());
		dataAmm.addElement(new StringBuffer("Codice MEF     : ").append(mef).toString());
		return dataAmm;
	}

	/**
	 * Reports the flag left by the most recent getIrreg call; it is false before any such call.
	 */
	public boolean getAster(){ return asterisco; }
	/**
	 * Returns "" when the single character at 575 is blank or "0", so a caller can test for an
	 * empty string to leave the line out.
	 */
	private String getCentroServizio(){
			String ret = "";
			String pos = "---";
			if (!recordR_Q.substring(575, 576).trim().equals("") && !recordR_Q.substring(575, 576).trim().equals("0")){
				pos = recordR_Q.substring(575, 576).trim();
				ret = new StringBuffer("Codice del centro di servizio: ").append(pos).toString();
			}
			return ret;
	}

	/**
	 * Builds five lines: the professional's code from 1857..1873, three lines about the other
	 * party with its code from 1896..1912 on the third, and visto and firma from the flags at 1873
	 * and 1874, "SI" only for "1".
	 */
	private Vector getCertifTribut(){
			String falso = "---";
		String cf = falso,
				pIva = falso,
				visto = "NO",
				firma = "NO";
		if (!recordR_Q.substring(1896, 1912).trim().equals("") && !recordR_Q.substring(1896, 1912).trim().equals("0"))
			pIva = recordR_Q.substring(1896, 1912).trim();
		if (!recordR_Q.substring(1857, 1873).trim().equals("") && !recordR_Q.substring(1857, 1873).trim().equals("0"))
			cf = recordR_Q.substring(1857, 1873).trim();
		if (recordR_Q.substring(1874, 1875).equals("1"))
			firma = "SI";
		if (recordR_Q.substring(1873, 1874).equals("1"))
			visto = "SI";
		Vector ret = new Vector();
		ret.addElement(new StringBuffer("Codice fiscale del professionista : ").append(cf).toString());
		ret.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		ret.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		ret.addElement(new StringBuffer("tenuto le scritture contabili : ").append(pIva).toString());
		ret.addElement(new StringBuffer("Visto : ").append(visto).append("                     Firma : ").append(firma).toString());
		return ret;
	}

	/**
	 * Returns recordP 145..161 untrimmed, so any padding reaches the receipt; getScelta tests the
	 * same field for a "2000" prefix.
	 */
	private String getCFDelegato(){
			String delegato = "";
			return recordP.substring(145, 161);
	}

	/**
	 * Untrimmed 16-character field at recordP 63..79, served with getDenomUtente, getProgUtente
	 * and getTipoUtente under the RESP_* keys.
	 */
	private String getCFUtente(){
			String utente = "";
			return recordP.substring(63, 79);
	}

	private String getCod_Att(){
			String ret = "";
			return recordR_Q.substring(369, 374).trim();
	}

	/**
	 * Same 38..54 field as the fiscal code in getAmministrazioneDichiarante, trimmed but without
	 * the "---" default, so a blank field returns "".
	 */
	private String getContr_CF(){
			String ret = "";
			return recordR_Q.substring(38, 54).trim();
	}

	/**
	 * Unlike getContr_CF this keeps the 60-character field untrimmed and does not split it at 24
	 * the way getDescrizioneElemento and getErede do.
	 */
	private String getContr_Denom(){
			String ret = "";
			return recordR_Q.substring(246, 306);
	}

	/**
	 * Picks the heading for the taxpayer block from the model code. The tests run in order and a
	 * later match overwrites an earlier one, so "U61" ends as "Dati della società o ente" and
	 * anything unmatched keeps "Dati del contribuente"; multi-line headings use "<br>" whatever
	 * tipoChiamata is.
	 */
	private String getContr_Dic(){
			String ret = "";
			String contribuente = "Dati del contribuente";
			String dichiarante = "Dati del dichiarante";
			String primaC = "d'imposta";
			String seconC = "Dati del sostituto";
			String successivaC = "Dati della societ\u00e0";
			String primaAss = "o associazione";
			String seconAss = "Dati della societ\u00e0";
			String successivaAss = "o ente consolidante";
			String seconEnte = "Dati della societ\u00e0 o ente";
			ret = contribuente;
			if (recordR_Q.substring(27, 30).equals("730"))
				ret = dichiarante;
			if (recordR_Q.substring(27, 30).equals("U50"))
				ret = new StringBuffer(String.valueOf(successivaC)).append("<br>").append(primaAss).toString();
			if (recordR_Q.substring(27, 30).startsWith("77"))
				ret = new StringBuffer(String.valueOf(seconC)).append("<br>").append(primaC).toString();
			if (recordR_Q.substring(27, 30).startsWith("U6"))
				ret = seconEnte;
			if (recordR_Q.substring(27, 30).startsWith("CCN") || recordR_Q.substring(27, 30).startsWith("CTR"))
				ret = new StringBuffer(String.valueOf(seconAss)).append("<br>").append(successivaAss).toString();
			return ret;
	}

	/**
	 * Returns the 11-character field at 392..403 untrimmed when it is not blank, "0" or eleven
	 * zeros, and "---" otherwise. A five-character code of exactly "DEF03" or "DEP03" at 27..32
	 * turns that "---" into "", so the caller can omit the line.
	 */
	private String getContr_Piva(){
			String ret = "";
			String preImp = "---";
			if (!recordR_Q.substring(392, 403).trim().equals("") && !recordR_Q.substring(392, 403).trim().equals("0") && !recordR_Q.substring(392, 403).trim().equals("00000000000"))
				preImp = recordR_Q.substring(392, 403);
			if (preImp.equals("---") && recordR_Q.substring(27, 32).equals("DEF03"))
				preImp = "" ;
			if (preImp.equals("---") && recordR_Q.substring(27, 32).equals("DEP03"))
				preImp = "" ;
			return preImp;
	}

	/**
	 * Starts from recordP 52..60 printed as its last two, middle two and first four characters
	 * joined by slashes, with the version at recordP 460..462. When recordR_Q 1114 is "1" the
	 * version from 1115..1117 is appended; otherwise a non-blank, non-zero field at 1117..1125,
	 * reordered the same way, replaces both.
	 */
	private String getDataProduzioneRicev(){
			String ret = "";
			String data = "";
			data = new StringBuffer(String.valueOf(recordP.substring(58, 60))).append("/").append(recordP.substring(56, 58)).append("/").append(recordP.substring(52, 56)).toString();
			String versione = recordP.substring(460, 462).trim();
			if (recordR_Q.substring(1114, 1115).equals("1")){
				versione = recordR_Q.substring(1115, 1117).trim();
				ret = new StringBuffer(String.valueOf(ret)).append(data).append("  versione n. ").append(versione).toString();
			}
			else{
				// When 1117..1125 is blank or zero the recordP date and version stay; when the
				// chosen version is empty the date is returned alone without "  versione n.".
				if (!recordR_Q.substring(1117, 1125).trim().equals("") && !recordR_Q.substring(1117, 1125).trim().equals("00000000")){
					data = new StringBuffer(String.valueOf(recordR_Q.substring(1123, 1125))).append("/").append(recordR_Q.substring(1121, 1123)).append("/").append(recordR_Q.substring(1117, 1121)).toString();
					versione = "";
					if (!recordR_Q.substring(1115, 1117).trim().equals(""))
						versione = recordR_Q.substring(1115, 1117).trim();
				}
				if (versione.equals("")){
					ret = new StringBuffer(String.valueOf(ret)).append(data).toString();
				}
				else
					ret = new StringBuffer(String.valueOf(ret)).append(data).append("  versione n. ").append(versione).toString();
			}
			return ret;
	}

	/**
	 * Builds the adhesion checklist: each one-character flag from 406 to 417 shows "|X|", bold
	 * through <strong> for "I" or "~2"/"~1" otherwise, when it is "1" and "|_|" otherwise. Blank
	 * elements separate the groups A to H, and some groups take two lines of text.
	 */
	private Vector getDatiAdesione() {
			String bOnn = "~2",
					bOff = "~1";
			if (tipoChiamata.equals("I")) {
				bOnn = "<strong>";
				bOff = "</strong>";
			}
			String boxC = new StringBuffer("|").append(bOnn).append("X").append(bOff).append("|").toString();
			String boxS = "|_|";
			String checked = "";
			String valore = "";
			Vector vect = null;
			String impresa = "",
							lAutonomo = "";
			vect = new Vector();
			if (recordR_Q.substring(406, 407).trim().equals("1"))
				impresa = boxC;
			else
				impresa = boxS;
			if (recordR_Q.substring(407, 408).trim().equals("1"))
				lAutonomo = boxC;
			else
				lAutonomo = boxS;
			// Only the spacing of the first line differs between "I" and the other call types;
			// every later line is the same.
			if (tipoChiamata.equals("I")) {
				vect.addElement(new StringBuffer("Categoria di redditi: Impresa ").append(impresa).append("  Lavoro autonomo ").append(lAutonomo).toString());
			} else {
				vect.addElement(new StringBuffer("Categoria di redditi:   Impresa ").append(impresa).append("   Lavoro autonomo ").append(lAutonomo).toString());
			}
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(408, 409).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" A").append(bOff).append("      Ricavi o compensi 2001 dichiarati in misura").toString());
			vect.addElement("           adeguata o che non necessitano di adeguamento");
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(409, 410).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" B").append(bOff).append("      Adeguamento ai sensi dell'art.7 legge 289/02").toString());
			vect.addElement("");
			// Groups C and D read two flags each, 410/411 and 412/413: the first drives the box on
			// the main line, the second the box on the line below it.
			checked = boxS;
			if (recordR_Q.substring(410, 411).trim().equals("1"))
				checked = boxC;
			valore = boxS;
			if (recordR_Q.substring(411, 412).trim().equals("1"))
				valore = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" C/IVA").append(bOff).append("  Adeguamento ai sensi dell'art.8 legge 289/02").toString());
			vect.addElement(new StringBuffer(String.valueOf(valore)).append(bOnn).append(" C/IIDD").append(bOff).append(" ").toString());
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(412, 413).trim().equals("1"))
				checked = boxC;
			valore = boxS;
			if (recordR_Q.substring(413, 414).trim().equals("1"))
				valore = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" D/IVA").append(bOff).append("  Adeguamento ai sensi dell'art.9 legge 289/02").toString());
			vect.addElement(new StringBuffer(String.valueOf(valore)).append(bOnn).append(" D/IIDD").append(bOff).append(" ").toString());
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(414, 415).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" E").append(bOff).append("      Adeguamento ai sensi dell'art.16 legge 289/02").toString());
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(415, 416).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" F").append(bOff).append("      Adeguamento per altra definizione ").toString());
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(416, 417).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" G").append(bOff).append("      Adeguamento ai sensi degli art. 2, comma 52,").toString());
			vect.addElement("           legge 350/03 ");
			vect.addElement("");
			checked = boxS;
			if (recordR_Q.substring(417, 418).trim().equals("1"))
				checked = boxC;
			vect.addElement(new StringBuffer(String.valueOf(checked)).append(bOnn).append(" H").append(bOff).append("      Adeguamento previo versamento").toString());
			return vect;
	}

	/**
	 * Starts with a header and adds one row for each of four 34-character payment blocks at 418,
	 * 452, 486 and 520 that is not blank or all zeros. Each block holds a 16-character amount, an
	 * 8-character date and two 5-character codes; a blank or zero date or code prints "    ---   "
	 * or " --- ".
	 */
	private Vector getDatiAdesioneVersamenti(){
			Vector v_dati = null;
		String azienda = "",
				cab = "",
				testo = "",
				azDef = " --- ",
				cabDef = " --- ",
				testoDef = "                ---";
		String data = "",
						dataDef = "    ---   ";
		String importo = "";
		v_dati = new Vector();
		if (tipoChiamata.equals("I"))
			v_dati.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
		else
			v_dati.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
		testo = "";
		azienda = azDef;
		cab = cabDef;
		testo = testoDef;
		data = "";
		dataDef = "    ---   ";
		importo = "";
		// For a block with amount "1500", date abcdefgh and both codes set, the row is twelve
		// spaces and "1500,00", two spaces, "ab/cd/efgh", three spaces, the first code, seven
		// spaces and the second code.
		if (!recordR_Q.substring(418, 452).trim().equals("") && !recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000")){
			if (!recordR_Q.substring(418, 434).trim().equals("") && !recordR_Q.substring(418, 434).trim().equals("00000") && !recordR_Q.substring(418, 434).trim().equals("0"))
				importo = recordR_Q.substring(418, 434).trim();
			importo = allineaImporto(importo, 16);
			if (!recordR_Q.substring(434, 442).trim().equals("") && !recordR_Q.substring(434, 442).trim().equals("00000") && !recordR_Q.substring(434, 442).trim().equals("0"))
				dataDef = new StringBuffer(String.valueOf(recordR_Q.substring(434, 436).trim())).append("/").append(recordR_Q.substring(436, 438).trim()).append("/").append(recordR_Q.substring(438, 442).trim()).toString();
			if (!recordR_Q.substring(442, 447).trim().equals("") && !recordR_Q.substring(442, 447).trim().equals("00000") && !recordR_Q.substring(442, 447).trim().equals("0"))
				azienda = recordR_Q.substring(442, 447).trim();
			if (!recordR_Q.substring(447, 452).trim().equals("") && !recordR_Q.substring(447, 452).trim().equals("00000") && !recordR_Q.substring(447, 452).trim().equals("0"))
				cab = recordR_Q.substring(447, 452).trim();
			testo = importo;
			if (testo.equals("0,00"))
				testo = testoDef;
			testo = new StringBuffer(String.valueOf(testo)).append("  ").append(dataDef).append("   ").append(azienda).append("       ").append(cab).toString();
			// For "I" the rows get five leading spaces, because the "I" header keeps its spaces at
			// the end instead of the start.
			if (tipoChiamata.equals("I"))
				v_dati.addElement(new StringBuffer("     ").append(testo).toString());
			else
				v_dati.addElement(testo);
		}
		// Each later block resets every default first, so a missing part never inherits the value
		// printed for the block before it.
		azienda = azDef;
		cab = cabDef;
		importo = "";
		dataDef = "    ---   ";
		testo = "";
		// Unlike the first block, this block and the next two write the aligned amount straight
		// into testo; the printed row is the same.
		if (!recordR_Q.substring(452, 486).trim().equals("") && !recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000")){
			if (!recordR_Q.substring(452, 468).trim().equals("") && !recordR_Q.substring(452, 468).trim().equals("00000") && !recordR_Q.substring(452, 468).trim().equals("0"))
				importo = recordR_Q.substring(452, 468).trim();
			testo = allineaImporto(importo, 16);
			if (!recordR_Q.substring(468, 476).trim().equals("") && !recordR_Q.substring(468, 476).trim().equals("00000") && !recordR_Q.substring(468, 476).trim().equals("0"))
				dataDef = new StringBuffer(String.valueOf(recordR_Q.substring(468, 470).trim())).append("/").append(recordR_Q.substring(470, 472).trim()).append("/").append(recordR_Q.substring(472, 476).trim()).toString();
			if (!recordR_Q.substring(476, 481).trim().equals("") && !recordR_Q.substring(476, 481).trim().equals("00000") && !recordR_Q.substring(476, 481).trim().equals("0"))
				azienda = recordR_Q.substring(476, 481).trim();
			if (!recordR_Q.substring(481, 486).trim().equals("") && !recordR_Q.substring(481, 486).trim().equals("00000") && !recordR_Q.substring(481, 486).trim().equals("0"))
				cab = recordR_Q.substring(481, 486).trim();
			if (testo.equals("0,00"))
				testo = testoDef;
			testo = new StringBuffer(String.valueOf(testo)).append("  ").append(dataDef).append("   ").append(azienda).append("       ").append(cab).toString();
			if (tipoChiamata.equals("I")) {
				v_dati.addElement(new StringBuffer("     ").append(testo).toString());
			} else
				v_dati.addElement(testo);
		}
		azienda = azDef;
		cab = cabDef;
		importo = "";
		dataDef = "    ---   ";
		testo = "";
		if (!recordR_Q.substring(486, 520).trim().equals("") && !recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000")){
			if (!recordR_Q.substring(486, 502).trim().equals("") && !recordR_Q.substring(486, 502).trim().equals("00000") && !recordR_Q.substring(486, 502).trim().equals("0"))
				importo = recordR_Q.substring(486, 502).trim();
			testo = allineaImporto(importo, 16);
			if (!recordR_Q.substring(502, 510).trim().equals("") && !recordR_Q.substring(502, 510).trim().equals("00000") && !recordR_Q.substring(502, 510).trim().equals("0"))
				dataDef = new StringBuffer(String.valueOf(recordR_Q.substring(502, 504).trim())).append("/").append(recordR_Q.substring(504, 506).trim()).append("/").append(recordR_Q.substring(506, 510).trim()).toString();
			if (!recordR_Q.substring(510, 515).trim().equals("") && !recordR_Q.substring(510, 515).trim().equals("00000") && !recordR_Q.substring(510, 515).trim().equals("0"))
				azienda = recordR_Q.substring(510, 515).trim();
			if (!recordR_Q.substring(515, 520).trim().equals("") && !recordR_Q.substring(515, 520).trim().equals("00000") && !recordR_Q.substring(515, 520).trim().equals("0"))
				cab = recordR_Q.substring(515, 520).trim();
			if (testo.equals("0,00"))
				testo = testoDef;
			testo = new StringBuffer(String.valueOf(testo)).append("  ").append(dataDef).append("   ").append(azienda).append("       ").append(cab).toString();
			if (tipoChiamata.equals("I"))
				v_dati.addElement(new StringBuffer("     ").append(testo).toString());
			else
				v_dati.addElement(testo);
		}
		azienda = azDef;
		cab = cabDef;
		importo = "";
		dataDef = "    ---   ";
		testo = "";
		if (!recordR_Q.substring(520, 554).trim().equals("") && !recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000")){
			if (!recordR_Q.substring(520, 536).trim().equals("") && !recordR_Q.substring(520, 536).trim().equals("00000") && !recordR_Q.substring(520, 536).trim().equals("0"))
				importo = recordR_Q.substring(520, 536).trim();
			testo = allineaImporto(importo, 16);
			if (!recordR_Q.substring(536, 544).trim().equals("") && !recordR_Q.substring(536, 544).trim().equals("00000") && !recordR_Q.substring(536, 544).trim().equals("0"))
				dataDef = new StringBuffer(String.valueOf(recordR_Q.substring(536, 538).trim())).append("/").append(recordR_Q.substring(538, 540).trim()).append("/").append(recordR_Q.substring(540, 544).trim()).toString();
			if (!recordR_Q.substring(544, 549).trim().equals("") && !recordR_Q.substring(544, 549).trim().equals("00000") && !recordR_Q.substring(544, 549).trim().equals("0"))
				azienda = recordR_Q.substring(544, 549).trim();
			if (!recordR_Q.substring(549, 554).trim().equals("") && !recordR_Q.substring(549, 554).trim().equals("00000") && !recordR_Q.substring(549, 554).trim().equals("0"))
				cab = recordR_Q.substring(549, 554).trim();
			if (testo.equals("0,00"))
				testo = testoDef;
			testo = new StringBuffer(String.valueOf(testo)).append("  ").append(dataDef).append("   ").append(azienda).append("       ").append(cab).toString();
			if (tipoChiamata.equals("I"))
				v_dati.addElement(new StringBuffer("     ").append(testo).toString());
			else
				v_dati.addElement(testo);
		}
		return v_dati;
	}

	/**
	 * Returns "" unless one of 1979..1986, 1986..1989 and 1989..1994 has content. Position and CAB
	 * then default to "---", but the pacco value is taken trimmed even when blank, so a record
	 * with only the position set prints "Pacco n.    Progressivo n. ...".
	 */
	private String getDatiBanca(){
			String ret = "",
					pos = "---",
					pacco = "---";
			String cab = "---",
							recordR = "";
			recordR = recordR_Q;
			if (!recordR.substring(1979, 1986).trim().equals("") || !recordR.substring(1986, 1989).trim().equals("") || !recordR.substring(1989, 1994).trim().equals("")){
				pacco = recordR.substring(1986, 1989).trim();
				if (!recordR.substring(1979, 1986).trim().equals(""))
					pos = recordR.substring(1979, 1986).trim();
				if (!recordR.substring(1989, 1994).trim().equals(""))
					cab = recordR.substring(1989, 1994).trim();
				ret = new StringBuffer("Pacco n. ").append(pacco).append("   Progressivo n. ").append(pos).append("   CAB ").append(cab).toString();
			}
			return ret;
	}

	/**
	 * Builds the "Dati significativi" block in three phases: choose the section letters that apply
	 * (quadroCont) with their headings (tabQuadro), scan the 30 code slots for each section's
	 * codes and print them with LeggiCodici descriptions, then add the extra lines for S, W, AC
	 * and VO.
	 */
	private Vector getDatiCont(){
			Vector ret = new Vector();
			String recordR = "",
					quadri = "";
			recordR = recordR_Q;
			String b = "",
						riga = "";
			String quadro = "~S";
			String a_capo = "\n";
			// "I" drops the "~S" marker before section headings and breaks with "<br>"; "P" drops
			// the marker and keeps "\n"; any other call type keeps both defaults.
			if (tipoChiamata.equals("I")){
				quadro = "";
				a_capo = "<br>";
			}
			if (tipoChiamata.equals("P")){
				quadro = "";
				a_capo = "\n";
			}
			Vector vectQuadri = new Vector();
			Vector tabellaCodici = null;
			Vector vectDesc = null;
			// LeggiCodici is keyed by the five characters at 27..32 and tipoChiamata;
			// tabellaCodici and vectDesc are parallel, so a code's index in the first gives its
			// description in the second.
			if (!recordR.substring(27, 30).startsWith("77")){
				LeggiCodici lCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
				tabellaCodici = lCodici.getCodici();
				vectDesc = lCodici.getDescrizione();
			}
			Vector quadroCont = null;
			Vector tabQuadro = null;
			quadroCont = new Vector();
			tabQuadro = new Vector();
			quadroCont.removeAllElements();
			tabQuadro.removeAllElements();
			senzadati = true;
			// For models starting with U other than UNR, each section is added when its flag is
			// "1" or a related range has content, such as Irap when 545 is "1" or 481 is not
			// blank, and W is left out for U60. quadroCont and tabQuadro grow together here, so
			// one index gives a section and its heading.
			if (recordR.substring(27, 30).startsWith("U") && !recordR.substring(27, 30).startsWith("UNR")){
				if (recordR.substring(544, 545).equals("1") || !recordR.substring(419, 449).trim().equals("")){
					quadroCont.addElement("R");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append("- Redditi").toString());
				}
				if (recordR.substring(545, 546).equals("1") || !recordR.substring(481, 482).trim().equals("")){
					quadroCont.addElement("I");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Irap").toString());
				}
				if (recordR.substring(546, 547).equals("1") || !recordR.substring(480, 481).trim().equals("")){
					quadroCont.addElement("V");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Iva").toString());
				}
				if (recordR.substring(547, 548).equals("1") || !recordR.substring(449, 479).trim().equals("")){
					quadroCont.addElement("S");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Sostituto").toString());
				}
				if (!recordR.substring(27, 30).equals("U60") && (recordR.substring(1912, 1913).equals("1") || !recordR.substring(1884, 1885).trim().equals(""))){
					quadroCont.addElement("W");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Modulo RW").toString());
				}
				if (recordR.substring(94, 95).equals("1") || !recordR.substring(95, 96).trim().equals("")){
					quadroCont.addElement("AC");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Quadro AC").toString());
				}
				if (recordR.substring(91, 92).equals("1") || !recordR.substring(92, 93).trim().equals("")){
					quadroCont.addElement("VO");
					tabQuadro.addElement(new StringBuffer(String.valueOf(a_capo)).append(quadro).append("- Quadro VO").toString());
				}
				// senzadati becomes false only for a Unico-type record with no section flag set,
				// and that makes the method end with "Non risultano quadri compilati".
				senzadati = true;
				if (quadroCont.size() == 0)
					senzadati = false;
			}
			else
				tabQuadro.addElement("");
			if (recordR.substring(27, 30).startsWith("IVA"))
				quadroCont.addElement("V");
			if (recordR.substring(27, 30).startsWith("77"))
				quadroCont.addElement("S");
			if (recordR.substring(27, 30).startsWith("IVC"))
				quadroCont.addElement("CD");
			if (recordR.substring(27, 30).startsWith("730"))
				quadroCont.addElement("PL");
			if (recordR.substring(27, 30).startsWith("UNR"))
				quadroCont.addElement("R");
			if (recordR.substring(27, 30).startsWith("EL"))
				quadroCont.addElement("E");
			String elemC = "";
			String valore = "";
			int i = 0;
			int ind = 0;
			int start = 1125;
			boolean primaVolta = true;
			boolean stampato = false;
			boolean flagUrp = true;
			boolean isModello = false;
			// isModello is true for every model except those starting with U other than UNR; it
			// suppresses the per-section heading and quadri lists inside the slot scan.
			if (!recordR.substring(27, 30).trim().startsWith("U"))
				isModello = true;
			if (recordR.substring(27, 30).trim().startsWith("UNR"))
				isModello = true;
			for (int l = 0; l < quadroCont.size(); l++){
				// Slots are 24 characters, an 8-character code and a 16-character value, starting
				// at 1125, so slot s begins at 1125 + 24 × (s − 1) and the thirtieth ends at 1845.
				// The whole scan is repeated once per section letter.
				int posiz = 1125;
				int s = 1;
				while (s < 31){
					elemC = recordR.substring(posiz, posiz + 8).trim();
					// tabellaCodici stays null for "77" models (it is only loaded above when the
					// model does not start with "77"). For those models every slot is skipped.
					if (!recordR.substring(posiz, posiz + 8).trim().equals("") && tabellaCodici != null && !tabellaCodici.isEmpty()){
						ind = -2;
						// A slot is printed in the pass of the section whose letter its code
						// starts with; slots of other sections leave ind at -2 and print nothing
						// in this pass.
						if (recordR.substring(posiz, posiz + 8).startsWith((String)quadroCont.elementAt(l))){
							// The "Dati significativi:" heading is added once per call, before the
							// first matching slot of any section; for IVP it has no leading break.
							if (primaVolta){
								if (!recordR.substring(27, 30).equals("IVP"))
									ret.addElement(new StringBuffer(String.valueOf(a_capo)).append("Dati significativi:").toString());
								else
									ret.addElement("Dati significativi:");
								primaVolta = false;
							}
							// stampato limits the heading and quadri lists to the first matching
							// slot of each section and is cleared after that section's scan, so a
							// section with no matching slot prints no heading inside the scan.
							if (!stampato && !isModello){
								stampato = true;
								ret.addElement((String)tabQuadro.elementAt(l));
								// For the Iva section the declared list comes from the "IVA04D"
								// quadri entries and the filled list from "IVA04C"; leggiQuadri
								// reads both from quadri04.txt because characters 3..5 of the key
								// name the file.
								if (((String)quadroCont.elementAt(l)).equals("V")){
									quadri = getQuadri("IVA04D");
									vectQuadri.removeAllElements();
									if (!quadri.equals("")){
										// Lists longer than 60 characters are wrapped into
										// 60-column pieces: the first follows "  Quadri dichiarati
										// : " and the rest sit under a 22-space indent of the same
										// width.
										if (quadri.trim().length() > 60)
											vectQuadri = contaCaratteri(quadri.trim(), 60);
										else
											vectQuadri.addElement(quadri);
									}
									else
										vectQuadri.addElement("non esistono quadri dichiarati");
									for (int y = 0; y < vectQuadri.size(); y++)
										if (y == 0){
											ret.addElement(new StringBuffer("  Quadri dichiarati : ").append(vectQuadri.elementAt(y).toString()).toString());
										}
										else
											ret.addElement(new StringBuffer("                      ").append(vectQuadri.elementAt(y).toString()).toString());
								}
								// Sections other than Irap list their filled quadri under the
								// model code plus "C", replaced by "IVA04C" for Iva and "77004C"
								// for Sostituto. The Irap section prints one line instead, and
								// only when 481 is "1".
								if (!((String)quadroCont.elementAt(l)).equals("I")){
									quadri = new StringBuffer(String.valueOf(recordR.substring(27, 32))).append("C").toString();
									if (((String)quadroCont.elementAt(l)).equals("V"))
										quadri = "IVA04C";
									if (((String)quadroCont.elementAt(l)).equals("S"))
										quadri = "77004C";
									quadri = getQuadri(quadri);
									vectQuadri.removeAllElements();
									if (!quadri.equals("")){
										if (quadri.trim().length() > 60)
											vectQuadri = contaCaratteri(quadri.trim(), 60);
										else
											vectQuadri.addElement(quadri);
									}
									else
										vectQuadri.addElement("non esistono quadri compilati");
									for (int y = 0; y < vectQuadri.size(); y++)
										if (y == 0){
											ret.addElement(new StringBuffer("  Quadri compilati  : ").append(vectQuadri.elementAt(y).toString()).toString());
										}
										else
											ret.addElement(new StringBuffer("                      ").append(vectQuadri.elementAt(y).toString()).toString());
								}
								else if (recordR.substring(481, 482).equals("1"))
									ret.addElement("  Quadri IRAP presenti");
							}
							// VA002001 shows its 16-character value trimmed after five spaces;
							// every other value goes through allineaImporto and gets ",00".
							if (recordR.substring(posiz, posiz + 8).startsWith("VA002001"))
								valore = new StringBuffer("     ").append(recordR.substring(posiz + 8, posiz + 24).trim()).toString();
							else
								valore = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
							ind = tabellaCodici.indexOf(recordR.substring(posiz, posiz + 8));
						}
						// A matching code missing from tabellaCodici makes the method print a
						// message and return an empty Vector, dropping every line built so far;
						// getDatiContUnico skips such a code instead.
						if (ind == -1 || tabellaCodici.isEmpty()){
							System.out.println("tabellaCodici vuota ");
							return new Vector();
						}
						if (ind != -2){
							String elemento = tabellaCodici.elementAt(ind).toString();
							String descrizione = vectDesc.elementAt(ind).toString();
							// The row holds two spaces, the code, the description without its
							// first six characters and the value; a description shorter than six
							// characters makes substring throw.
							ret.addElement(new StringBuffer("  ").append(elemento).append(" ").append(descrizione.substring(6)).append(" ").append(valore).toString());
						}
					}
					s++;
					posiz = posiz + 8 + 16;
				}
				stampato = false;
				// After the scan, section S always adds its heading and the "77004C" filled list,
				// so models starting with 77 still get a quadri line; W, AC and VO add their
				// heading and the presence text from getDato.
				if (((String)quadroCont.elementAt(l)).equals("S")){
					ret.addElement((String)tabQuadro.elementAt(l));
					quadri = getQuadri("77004C");
					vectQuadri.removeAllElements();
					if (!quadri.equals("")){
						if (quadri.trim().length() > 60)
							vectQuadri = contaCaratteri(quadri.trim(), 60);
						else
							vectQuadri.addElement(quadri);
					}
					else
						vectQuadri.addElement("non esistono quadri compilati");
					for (int y = 0; y < vectQuadri.size(); y++)
						if (y == 0) {
							ret.addElement(new StringBuffer("  Quadri compilati  : ").append(vectQuadri.elementAt(y).toString()).toString());
						} else
							ret.addElement(new StringBuffer("                      ").append(vectQuadri.elementAt(y).toString()).toString());
				}
				if (((String)quadroCont.elementAt(l)).equals("W")){
					ret.addElement((String)tabQuadro.elementAt(l));
					ret.addElement(new StringBuffer("   ").append(getDato("MODULO_RW")).toString());
				}
				if (((String)quadroCont.elementAt(l)).equals("AC")){
					ret.addElement((String)tabQuadro.elementAt(l));
					ret.addElement(new StringBuffer("   ").append(getDato("QUADRO_AC")).toString());
				}
				if (((String)quadroCont.elementAt(l)).equals("VO")){
					ret.addElement((String)tabQuadro.elementAt(l));
					ret.addElement(new StringBuffer("   ").append(getDato("QUADRO_VO")).toString());
				}
			}
			if (!senzadati)
				ret.addElement("Non risultano quadri compilati");
			return ret;
	}

	/**
	 * Builds the detail block for models starting with DEF from 20 slots of 31 characters at 1125:
	 * an 8-character code, a 16-character amount and 7 one-character flags, so the last slot ends
	 * at 1745. Only codes starting with A, C, D or E print, and each of those letters adds its
	 * heading once, before its first row.
	 */
	private Vector getDatiContCondono(){
			Vector ret = new Vector();
			String recordR = "";
			recordR = recordR_Q;
			Vector tabellaCodici = null;
			String elemC = "";
			String valore = "";
			String a_capo = "\n";
			String secondaRiga = "\nAnno di   Importo da versare   Imposte e contributi integrati";
			String riga = "imposta  ";
			String terzaRiga = "\nAnno di   Importo da versare   Imposte e contributi definiti";
			String anno = "",
						importo = "",
						redditi = "";
			int ind = 0;
			int start = 1125;
			boolean primaVolta = true;
			int i = 0;
			boolean sotto = false,
							art9 = false,
							art14 = false,
							art9Bis = false;
			String sottoquadro = "~2\nArt. 8 della legge n. 289 del 2002~1",
							sottoquadro2 = "~2\n\nArt. 9  della legge n. 289 del 2002~1",
							sottoquadro3 = "~2\n\nArt. 14 della legge n. 289 del 2002~1",
							sottoquadro4 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
			for (int posiz = start, s = 1; s < 21;){
				elemC = recordR.substring(posiz, posiz + 8).trim();
				if (recordR.substring(posiz, posiz + 8).trim().equals("")){
					s++;
					posiz = posiz + 8 + 16 + 7;
				}
				else{
					// Blank slots and codes with any other first letter only advance by 31
					// characters.
					if (recordR.substring(posiz, posiz + 8).startsWith("A") || recordR.substring(posiz, posiz + 8).startsWith("D") || recordR.substring(posiz, posiz + 8).startsWith("C") || recordR.substring(posiz, posiz + 8).startsWith("E")){
						if (primaVolta){
							if (tipoChiamata.equals("E"))
								ret.addElement("\nDati significativi:");
							else
								ret.addElement("Dati significativi:");
							primaVolta = false;
						}
						// The A and C headings are followed by a two-line column title:
						// secondaRiga ends its first column with "Anno di" and riga adds "imposta
						// " below it.
						if (recordR.substring(posiz, posiz + 8).startsWith("A") && !sotto){
							ret.addElement(sottoquadro);
							ret.addElement(secondaRiga);
							ret.addElement(riga);
							sotto = true;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("C") && !art9){
							ret.addElement(sottoquadro2);
							ret.addElement(terzaRiga);
							ret.addElement(riga);
							art9 = true;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("D") && !art14){
							ret.addElement(sottoquadro3);
							art14 = true;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("E") && !art9Bis){
							ret.addElement(sottoquadro4);
							art9Bis = true;
						}
						// D and E rows show only the trimmed amount after "Importo da versare: ";
						// A and C rows become a year, amount and flags row.
						if (!recordR.substring(posiz, posiz + 8).startsWith("A") && !recordR.substring(posiz, posiz + 8).startsWith("C")){
							importo = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
							ret.addElement(new StringBuffer("\nImporto da versare: ").append(importo.trim()).toString());
						}
						else{
							// The seven flags after the amount each add a label when "1"; with
							// only the first two set the result, after the cut below, is "Redditi
							// - IVA".
							if (recordR.substring(posiz + 24, posiz + 25).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Redditi - ").toString();
							if (recordR.substring(posiz + 25, posiz + 26).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("IVA - ").toString();
							if (recordR.substring(posiz + 26, posiz + 27).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Sostituti - ").toString();
							if (recordR.substring(posiz + 27, posiz + 28).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Contributi - ").toString();
							if (recordR.substring(posiz + 28, posiz + 29).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Redd. esteri - ").toString();
							if (recordR.substring(posiz + 29, posiz + 30).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Comma 3 bis, art.9 - ").toString();
							if (recordR.substring(posiz + 30, posiz + 31).equals("1"))
								redditi = new StringBuffer(String.valueOf(redditi)).append("Perdite - ").toString();
							// Every flag adds a " - " suffix, and this line cuts the string at the
							// last one. If none of the 7 flags is "1", redditi stays empty.
							if (redditi.lastIndexOf(" - ") != -1)
								redditi = redditi.substring(0, redditi.lastIndexOf(" - ")).trim();
							// The second letter of the code picks the year label, A through F for
							// six consecutive years; a second letter outside that range leaves
							// anno as it was for the previous row, or empty on the first.
							valore = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
							elemC = recordR.substring(posiz, posiz + 8);
							if (elemC.startsWith("AA") || elemC.startsWith("CA"))
								anno = "1996";
							if (elemC.startsWith("AB") || elemC.startsWith("CB"))
								anno = "1997";
							if (elemC.startsWith("AC") || elemC.startsWith("CC"))
								anno = "1998";
							if (elemC.startsWith("AD") || elemC.startsWith("CD"))
								anno = "1999";
							if (elemC.startsWith("AE") || elemC.startsWith("CE"))
								anno = "2000";
							if (elemC.startsWith("AF") || elemC.startsWith("CF"))
								anno = "2001";
							// Row layout: three spaces, year, three spaces, the 16-wide amount
							// with ",00", three spaces, labels. redditi is cleared so the next row
							// starts without labels.
							String rigaDef = new StringBuffer("   ").append(anno).append("   ").append(valore).append("   ").append(redditi).toString();
							redditi = "";
							ret.addElement(rigaDef);
						}
						s++;
						posiz = posiz + 8 + 16 + 7;
					} else {
						s++;
						posiz = posiz + 8 + 16 + 7;
					}
				}
			}
			return ret;
	}

	/**
	 * Same 20-slot, 31-character scan as getDatiContCondono, used for every DATI_CONT_CONDONO
	 * model not starting with DEF. Here C rows show no amount, codes starting with C1 build a
	 * separate summary, and the headings carry a single leading break.
	 */
	private Vector getDatiContCondonoDep03(){
			Vector ret = new Vector();
			String recordR = "";
			recordR = recordR_Q;
			Vector tabellaCodici = null;
			String elemC = "";
			String valore = "";
			String a_capo = "\n";
			String secondaRiga = "\nAnno di   Importo da versare   Imposte e contributi integrati";
			String riga = "imposta  ";
			String terzaRiga = "\nRiepilogo degli importi dovuti:";
			String quartaRiga = "\nAnno di   Imposte e contributi definiti";
			String anno = "",
						importo = "",
						redditi = "";
			String rigaDef = "";
			int ind = 0;
			int start = 1125;
			boolean primaVolta = true;
			int i = 0;
			boolean sotto = false,
							art9 = false,
							art14 = false,
							art9Bis = false,
							riepilogo = false;
			String sottoquadro = "~2\nArt. 8 della legge n. 289 del 2002~1",
							sottoquadro2 = "~2\nArt. 9  della legge n. 289 del 2002~1",
							sottoquadro3 = "~2\nArt. 14 della legge n. 289 del 2002~1",
							sottoquadro4 = "~2\nArt. 9-bis della legge n. 289 del 2002~1";
			for (int posiz = start, s = 1; s < 21;){
				elemC = recordR.substring(posiz, posiz + 8).trim();
				if (recordR.substring(posiz, posiz + 8).trim().equals("")){
					s++;
					posiz = posiz + 8 + 16 + 7;
				}
				else{
					if (recordR.substring(posiz, posiz + 8).startsWith("A") || recordR.substring(posiz, posiz + 8).startsWith("D") || recordR.substring(posiz, posiz + 8).startsWith("C") || recordR.substring(posiz, posiz + 8).startsWith("E")){
						if (primaVolta){
							if (tipoChiamata.equals("E"))
								ret.addElement("\nDati significativi:");
							else
								ret.addElement("Dati significativi:");
							primaVolta = false;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("A") && !sotto)
						{
							ret.addElement(sottoquadro);
							ret.addElement(secondaRiga);
							ret.addElement(riga);
							sotto = true;
						}
						// A C1 code does not open the C heading, so a record holding only C1 codes
						// shows the summary without it.
						if (recordR.substring(posiz, posiz + 8).startsWith("C") && !recordR.substring(posiz, posiz + 8).startsWith("C1") && !art9){
							ret.addElement(sottoquadro2);
							ret.addElement(quartaRiga);
							ret.addElement(riga);
							art9 = true;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("D") && !art14){
							ret.addElement(sottoquadro3);
							art14 = true;
						}
						if (recordR.substring(posiz, posiz + 8).startsWith("E") && !art9Bis){
							ret.addElement(sottoquadro4);
							art9Bis = true;
						}
						if (!recordR.substring(posiz, posiz + 8).startsWith("A") && !recordR.substring(posiz, posiz + 8).startsWith("C")){
							importo = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
							rigaDef = new StringBuffer("\nImporto da versare: ").append(importo.trim()).toString();
							ret.addElement(rigaDef);
						}
						else
						{
							if (!recordR.substring(posiz, posiz + 8).startsWith("C1"))
							{
								if (recordR.substring(posiz + 24, posiz + 25).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Redditi - ").toString();
								if (recordR.substring(posiz + 25, posiz + 26).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("IVA - ").toString();
								if (recordR.substring(posiz + 26, posiz + 27).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Sostituti - ").toString();
								if (recordR.substring(posiz + 27, posiz + 28).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Contributi - ").toString();
								if (recordR.substring(posiz + 28, posiz + 29).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Redd. esteri - ").toString();
								if (recordR.substring(posiz + 29, posiz + 30).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Comma 3 bis, art.9 - ").toString();
								if (recordR.substring(posiz + 30, posiz + 31).equals("1"))
									redditi = new StringBuffer(String.valueOf(redditi)).append("Perdite - ").toString();
								if (redditi.lastIndexOf(" - ") != -1)
									redditi = redditi.substring(0, redditi.lastIndexOf(" - ")).trim();
								valore = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
								elemC = recordR.substring(posiz, posiz + 8);
								if (elemC.startsWith("AA") || elemC.startsWith("CA"))
									anno = "1996";
								if (elemC.startsWith("AB") || elemC.startsWith("CB"))
									anno = "1997";
								if (elemC.startsWith("AC") || elemC.startsWith("CC"))
									anno = "1998";
								if (elemC.startsWith("AD") || elemC.startsWith("CD"))
									anno = "1999";
								if (elemC.startsWith("AE") || elemC.startsWith("CE"))
									anno = "2000";
								if (elemC.startsWith("AF") || elemC.startsWith("CF"))
									anno = "2001";
								// A rows keep year, amount and labels; other C rows print only
								// year and labels, under the quartaRiga column title.
								if (recordR.substring(posiz, posiz + 8).startsWith("A"))
									rigaDef = new StringBuffer("   ").append(anno).append("   ").append(valore).append("   ").append(redditi).toString();
								else
									if (!recordR.substring(posiz, posiz + 8).startsWith("C1"))
									    rigaDef = new StringBuffer("   ").append(anno).append("   ").append(redditi).toString();
								redditi = "";
								ret.addElement(rigaDef);

							}
							else
							{
								// C1 codes add the "Riepilogo" title once, then one line per code
								// with a fixed label for C105, C106 or C107 followed by the
								// aligned amount.
								valore = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
								if (!riepilogo)
								{
									ret.addElement(terzaRiga);
									riepilogo = true;
								}
								if (recordR.substring(posiz, posiz + 8).startsWith("C105"))
									rigaDef = new StringBuffer("   Redditi - Comma 3 bis, art.9 ").append(valore).toString();
								if (recordR.substring(posiz, posiz + 8).startsWith("C106"))
									rigaDef = new StringBuffer("   IVA                          ").append(valore).toString();
								if (recordR.substring(posiz, posiz + 8).startsWith("C107"))
									rigaDef = new StringBuffer("   Perdite                      ").append(valore).toString();
								ret.addElement(rigaDef);
							}
						}
						s++;
						posiz = posiz + 8 + 16 + 7;
					} else {
						s++;
						posiz = posiz + 8 + 16 + 7;
					}
				}
			}
			return ret;
	}

	/**
	 * Lists the 30 slots of 24 characters at 1125 whose code starts with tipoUnico, each as its
	 * trimmed LeggiCodici description followed by the value, with no heading. It returns an empty
	 * Vector when the code table is empty or tipoUnico is blank.
	 */
	private Vector getDatiContUnico(){
			Vector ret = new Vector();
			String recordR = "";
			recordR = recordR_Q;
			LeggiCodici lCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
			Vector tabellaCodici = lCodici.getCodici(),
							vectDesc = lCodici.getDescrizione();
			String elemC = "";
			int valoreErrato = 0;
			String valore = "";
			int i = 0;
			boolean primaVolta = true;
			if (valoreErrato == -1 || tabellaCodici.isEmpty())
				return new Vector();
			if (tipoUnico.trim().equals(""))
				return new Vector();
			int posiz = 1125;
			for (int s = 1; s < 31; s++){
				elemC = recordR.substring(posiz, posiz + 8).trim();
				if (recordR.substring(posiz, posiz + 8).trim().equals("")){
					posiz = posiz + 8 + 16;
					continue;
				}
				if (!recordR.substring(posiz, posiz + 8).trim().startsWith(tipoUnico.trim())){
					posiz = posiz + 8 + 16;
					continue;
				}
				// Same value rule as getDatiCont: VA002001 prints its raw value after five spaces,
				// and all other codes print an aligned amount.
				if (recordR.substring(posiz, posiz + 8).startsWith("VA002001"))
					valore = new StringBuffer("     ").append(recordR.substring(posiz + 8, posiz + 24).trim()).toString();
				else
					valore = allineaImporto(recordR.substring(posiz + 8, posiz + 24).trim(), 16);
				// A code that is not in the LeggiCodici table is skipped.
				int valoreCodice = tabellaCodici.indexOf(recordR.substring(posiz, posiz + 8));
				if (valoreCodice == -1){
					posiz = posiz + 8 + 16;
					continue;
				}
				String elemento = tabellaCodici.elementAt(valoreCodice).toString();
				String descrizione = vectDesc.elementAt(valoreCodice).toString();
				// The description is trimmed but not shortened by six characters as in
				// getDatiCont, so it appears whole, directly before the value.
				ret.addElement(new StringBuffer(String.valueOf(descrizione.trim())).append(valore).toString());
				posiz = posiz + 8 + 16;
			}
			return ret;
	}

	/**
	 * Two fixed lines, the second saying whether the flag at recordR_Q 418 is "1". The local
	 * recordP hides the field and holds recordR_Q, so this method never reads the second record.
	 */
	private Vector getDatiSoci(){
			Vector dIva = null;
		String verso = "";
		String recordP = "";
		recordP = recordR_Q;
		dIva = new Vector();
		if (recordP.substring(418, 419).trim().equals("1")){
			dIva.addElement("Il riquadro dei dati relativi ai soci o associati");
			dIva.addElement("risulta compilato");
		}
		else{
			dIva.addElement("Il riquadro dei dati relativi ai soci o associati");
			dIva.addElement("non risulta compilato");
		}
		return dIva;
	}

	/**
	 * Same pattern as getDatiSoci, with the flag at recordR_Q 420.
	 */
	private Vector getDatiSoggetti(){
			Vector dIva = null;
		String verso = "";
		String recordP = "";
		recordP = recordR_Q;
		dIva = new Vector();
		if (recordP.substring(420, 421).trim().equals("1")) {
			dIva.addElement("Il riquadro dei dati relativi alle successioni");
			dIva.addElement("e trasformazioni risulta compilato");
		}
		else{
			dIva.addElement("Il riquadro dei dati relativi alle successioni");
			dIva.addElement("e trasformazioni non risulta compilato");
		}
		return dIva;
	}

	/**
	 * Maps a key to one string builder. The keys are distinct, so at most one branch sets s, and
	 * an unknown key returns "".
	 */
	public String getDato(String nome){
			String s = "";
		if (nome.equals("PROT"))
			s = getProtocollo();
		if (nome.equals("CONTR_DENOM"))
			s = getContr_Denom();
		if (nome.equals("CONTR_CF"))
			s = getContr_CF();
		if (nome.equals("CONTR_PIVA"))
			s = getContr_Piva();
		if (nome.equals("IMPR_AGR"))
			s = getImpr_Agr();
		if (nome.equals("COD_ATT"))
			s = getCod_Att();
		if (nome.equals("CONTR_DIC"))
			s = getContr_Dic();
		if (nome.equals("EREDE_DIC"))
			s = getErede_Dic();
		if (nome.equals("PERIMP"))
			s = getPerimp();
		if (nome.equals("STUDISETTORE"))
			s = getStudiSettore();
		// SCELTA reads its choice flags from other offsets for model 730, so that model goes to
		// getScelta730.
		if (nome.equals("SCELTA"))
			if (recordR_Q.substring(27, 30).equals("730"))
				s = getScelta730();
			else
				s = getScelta();
		if (nome.equals("PARAMETRI"))
			s = getParametri();
		// QUADRI_C and QUADRI_D build a six-character key from the five characters at 27..32 plus
		// "C" or "D"; getQuadri needs exactly six because leggiQuadri compares the first six
		// characters of each file line.
		if (nome.equals("QUADRI_C"))
			s = getQuadri(new StringBuffer(String.valueOf(recordR_Q.substring(27, 32))).append("C").toString());
		if (nome.equals("QUADRI_D"))
			s = getQuadri(new StringBuffer(String.valueOf(recordR_Q.substring(27, 32))).append("D").toString());
		// These keys replace the prefix according to tipoUnico: with "ABC04" at 27..32, "R" gives
		// "UBC04C", "V" gives "IVA04C" and "S" gives "77004C"; any other tipoUnico returns "".
		if (nome.equals("QUADRI_C_UNI")){
			if (tipoUnico.equals("R"))
				s = getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("C").toString());
			if (tipoUnico.equals("V"))
				s = getQuadri(new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("C").toString());
			if (tipoUnico.equals("S"))
				s = getQuadri(new StringBuffer("770").append(recordR_Q.substring(30, 32)).append("C").toString());
		}
		if (nome.equals("QUADRI_D_UNI")){
			if (tipoUnico.equals("R"))
				s = getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("D").toString());
			if (tipoUnico.equals("V"))
				s = getQuadri(new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("D").toString());
			if (tipoUnico.equals("S"))
				s = getQuadri(new StringBuffer("770").append(recordR_Q.substring(30, 32)).append("D").toString());
		}
		if (nome.equals("QUADRI_D_770"))
			s = getQuadri(new StringBuffer("770").append(recordR_Q.substring(30, 32)).append("D").toString());
		if (nome.equals("QUADRO_SO"))
			s = getQuadro_SO();
		if (nome.equals("QUADRO_AC"))
			s = getQuadro_AC();
		if (nome.equals("QUADRI_IRAP"))
			s = getQuadri_IRAP();
		if (nome.equals("MODULO_RW"))
			s = getModulo_RW();
		if (nome.equals("QUADRO_VO"))
			s = getQuadro_VO();
		if (nome.equals("DATI_BANCA"))
			s = getDatiBanca();
		if (nome.equals("CENTRO_SERVIZIO"))
			s = getCentroServizio();
		if (nome.equals("RESP_DENOM"))
			s = getDenomUtente();
		if (nome.equals("RESP_CF"))
			s = getCFUtente();
		if (nome.equals("RESP_PROG"))
			s = getProgUtente();
		if (nome.equals("RESP_TIPO"))
			s = getTipoUtente();
		if (nome.equals("NOTE_DENOM"))
			s = getDenomDelegato();
		if (nome.equals("NOTE_CF"))
			s = getCFDelegato();
		if (nome.equals("NOTE_PROG"))
			s = getProgDelegato();
		if (nome.equals("NOTE_TIPO"))
			s = getTipoDelegato();
		if (nome.equals("NOTE_NOME_FILE"))
			s = getNomeFile();
		if (nome.equals("NOTE_DATA_RICEV"))
			s = getDataProduzioneRicev();
		if (nome.equals("NOTE_VERSIONE"))
			s = getVersioneControllo();
		if (nome.equals("NOTE_VERSIONE_DIC"))
			s = getVersioneControlloDic();
		if (nome.equals("NOTE_ID"))
			s = getIdUtente();
		if (nome.equals("HASH_RICEVUTA"))
			s = getHashRicevuta();
		return s;
	}

	/**
	 * Vector counterpart of getDato: each key calls one builder, and an unknown key returns a new
	 * empty Vector.
	 */
	public Vector getDatoVettore(String nome){
			Vector s = new Vector();
		if (nome.equals("TIPO_DICH"))
			s = getTipoDich();
		if (nome.equals("TIPO_DICH_CONDONO"))
			s = getTipoDichCondono();
		if (nome.equals("OPERAZIONI_STRAORDINARIE"))
			s = getOpStraordinarie();
		if (nome.equals("ADESIONE"))
			s = getDatiAdesione();
		if (nome.equals("ADESIONE_VERS"))
			s = getDatiAdesioneVersamenti();
		if (nome.equals("DATI_SOCI"))
			s = getDatiSoci();
		if (nome.equals("DATI_SOGGETTI"))
			s = getDatiSoggetti();
		if (nome.equals("FIRMA_ADESIONE"))
			s = getFirmaAdesione();
		if (nome.equals("VISTO"))
			s = getVisto();
		if (nome.equals("CERTIF"))
			s = getCertifTribut();
		// FIRMA, FIRMA_77S_SEZ1 and FIRMA_77S_SEZ2 share getFirma; the section number only changes
		// the output for models starting with 77S.
		if (nome.equals("FIRMA"))
			s = getFirma(0);
		if (nome.equals("FIRMA_77S_SEZ1"))
			s = getFirma(1);
		if (nome.equals("FIRMA_77S_SEZ2"))
			s = getFirma(2);
		if (nome.equals("EREDE"))
			s = getErede();
		if (nome.equals("PRESENTAZIONE"))
			s = getPresentazione();
		if (nome.equals("SEGNAL"))
			s = getSegnal();
		if (nome.equals("DATI_CONT"))
			s = getDatiCont();
		if (nome.equals("DATI_CONT_UNICO"))
			s = getDatiContUnico();
		// DATI_CONT_CONDONO goes to getDatiContCondono for models starting with DEF and to
		// getDatiContCondonoDep03 for every other model.
		if (nome.equals("DATI_CONT_CONDONO"))
			if (recordR_Q.substring(27, 30).startsWith("DEF"))
				s = getDatiContCondono();
			else
				s = getDatiContCondonoDep03();
		// IRREG asks getIrreg for the full report with header and trailer notes; IRREG_RICFILE
		// passes 1 to get only the per-error lines, without asterisks.
		if (nome.equals("IRREG"))
			s = getIrreg(0);
		if (nome.equals("IRREG_RICFILE"))
			s = getIrreg(1);
		if (nome.equals("RISCONTRO_RIC"))
			s = getRiscontroRic();
		if (nome.equals("RISCONTRO_DICH"))
			s = getRiscontroDich();
		// This SCELTA key is separate from the string SCELTA in getDato and returns every line of
		// the choice section, with the answer inside the first.
		if (nome.equals("SCELTA"))
			s = getSceltaInternet();
		if (nome.equals("TIPO_COM"))
			s = getTipoComunicazione();
		if (nome.equals("TRASPARENZA"))
			s = getTrasparenza();
		if (nome.equals("AMM_DICH"))
			s = getAmministrazioneDichiarante();
		if (nome.equals("AMM_APP"))
			s = getAmministrazioneAppartenenza();
		if (nome.equals("SEDE_SERVIZIO"))
			s = getSedeServizio();
		if (nome.equals("FIRMA_INPDAP"))
			s = getFirmaINPDAP();
		if (nome.equals("FIRMA_INPDAP2"))
			s = getFirmaINPDAP2();
		if (nome.equals("RAPPR_INPDAP"))
			s = getRappr();
		return s;
	}

	/**
	 * Untrimmed 60-character name at recordP 164..224; with getCFDelegato, getProgDelegato and
	 * getTipoDelegato it serves the NOTE_* keys.
	 */
	private String getDenomDelegato(){
			String delegato = "";
			return recordP.substring(164, 224);
	}

	/**
	 * Untrimmed 60-character name at recordP 82..142, served under RESP_DENOM.
	 */
	private String getDenomUtente(){
			String utente = "";
			return recordP.substring(82, 142);
	}

	/**
	 * Formats one line for a record passed in rather than the stored ones: two spaces, the
	 * 16-character code at 38..54, two spaces and the name from 246..306.
	 */
	public String getDescrizioneElemento(String recordCorrenteR0){
			String s = "";
		String bOnn = "",
						bOff = "";
		String contr_Elemento = recordCorrenteR0.substring(246, 306);
		// When the code is 16 characters the name is read as two parts split at 24 characters and
		// rejoined with one space, so "AAAA" padded to 24 followed by "BBBB" becomes "AAAA BBBB";
		// otherwise the name is only trimmed.
		if (recordCorrenteR0.substring(38, 54).trim().length() == 16)
			contr_Elemento = new StringBuffer(String.valueOf(contr_Elemento.substring(0, 24).trim())).append(" ").append(contr_Elemento.substring(24).trim()).toString();
		s = new StringBuffer("  ").append(recordCorrenteR0.substring(38, 54)).append("  ").append(contr_Elemento.trim()).append(" ").toString();
		return s;
	}

	/**
	 * Describes the representative from the code at 230..246 and the name at 306..366, plus a role
	 * code at 366..368 and three eight-character dates at 169..177, 375..383 and 383..391 split
	 * 2/2/4 with slashes. How many lines come back depends on the model.
	 */
	private Vector getErede(){
			Vector dG1 = null;
		String cognome = "",
				nome = "",
				falso = "---",
				cf = falso,
				denominazione = falso,
				titolo = "",
				tipoTitolo = "";
		String recordR = "";
		String cognomeDelegato = "",
						denominazioneDelegato = "",
						cfDelegato = falso;
		boolean nomeDef = false;
		recordR = recordR_Q;
		int i = 0;
		int lungh = 0;
		cognomeDelegato = recordR.substring(230, 246).trim();
		denominazioneDelegato = recordR.substring(306, 366);
		// With both fields blank the person title is used and code and name stay "---".
		if (cognomeDelegato.trim().equals("") && denominazioneDelegato.trim().equals(""))
			titolo = "Cognome e nome  : ";
		else{
			if (!cognomeDelegato.trim().equals(""))
				cfDelegato = cognomeDelegato;
			if (!denominazioneDelegato.trim().equals(""))
				denominazione = denominazioneDelegato;
			// A 16-character code selects the person title and splits the name at 24 as in
			// getDescrizioneElemento. Any other length, including a blank code with a name, gives
			// the "Denominazione" title with the name trimmed.
			if (cognomeDelegato.trim().length() == 16){
				if (!denominazioneDelegato.trim().equals(""))
					denominazione = new StringBuffer(String.valueOf(denominazioneDelegato.substring(0, 24).trim())).append(" ").append(denominazioneDelegato.substring(24).trim()).toString();
				nomeDef = true;
				cf = cfDelegato;
				titolo = "Cognome e nome  : ";
			}
			if (!(cognomeDelegato.trim().length() == 16)){
				titolo = "Denominazione   : ";
				cf = cfDelegato;
				if (!denominazioneDelegato.trim().equals(""))
					denominazione = denominazioneDelegato.trim();
			}
		}
		String cod = "---";
		// Quotes and parentheses are removed from the name before it is printed, including from
		// the "---" default, which has none.
		denominazione = controllaStringa(denominazione);
		if (!recordR.substring(366, 368).trim().equals("") && !recordR.substring(366, 368).trim().equals("00") && !recordR.substring(366, 368).trim().equals("0"))
			cod = recordR.substring(366, 368);
		if (recordR.substring(368, 369).equals("1"));
		String dataNomina = "---";
		if (!recordR.substring(169, 177).equals("00000000") && !recordR.substring(169, 177).trim().equals("") && !recordR.substring(169, 177).trim().equals("0"))
			dataNomina = new StringBuffer(String.valueOf(recordR.substring(169, 171))).append("/").append(recordR.substring(171, 173)).append("/").append(recordR.substring(173, 177)).toString();
		String dataInizio = "---";
		if (!recordR.substring(375, 383).equals("00000000") && !recordR.substring(375, 383).trim().equals(""))
			dataInizio = new StringBuffer(String.valueOf(recordR.substring(375, 377))).append("/").append(recordR.substring(377, 379)).append("/").append(recordR.substring(379, 383)).toString();
		String dataFine = "---";
		if (!recordR.substring(383, 391).equals("00000000") && !recordR.substring(383, 391).trim().equals(""))
			dataFine = new StringBuffer(String.valueOf(recordR.substring(383, 385))).append("/").append(recordR.substring(385, 387)).append("/").append(recordR.substring(387, 391)).toString();
		dG1 = new Vector();
		// IVA gets five lines with "Data nomina", UNI five with "Data carica", and U60, U50 and
		// U61 the first three of those. Models starting with 77, EL or IVC and DEF, DEP, CAP, CCN
		// and CTR get three lines with the role code only; any other model gets an empty Vector.
		if (this.recordR_Q.substring(27, 30).equals("IVA")){
			dG1.addElement(new StringBuffer(String.valueOf(titolo)).append(denominazione).toString());
			dG1.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
			dG1.addElement(new StringBuffer("Codice carica   : ").append(cod).append("       Data nomina    : ").append(dataNomina).toString());
			dG1.addElement(new StringBuffer("Data inizio procedura : ").append(dataInizio).toString());
			dG1.addElement(new StringBuffer("Data fine procedura   : ").append(dataFine).toString());
		}
		else{
			if (!this.recordR_Q.substring(27, 30).startsWith("77") && !this.recordR_Q.substring(27, 30).startsWith("EL") && !this.recordR_Q.substring(27, 30).startsWith("IVC") && !this.recordR_Q.substring(27, 30).equals("DEF") && !this.recordR_Q.substring(27, 30).equals("DEP") && !this.recordR_Q.substring(27, 30).equals("CAP") && !this.recordR_Q.substring(27, 30).equals("CCN") && !this.recordR_Q.substring(27, 30).equals("CTR")){
				if (this.recordR_Q.substring(27, 30).equals("UNI")){
					dG1.addElement(new StringBuffer(String.valueOf(titolo)).append(denominazione).toString());
					dG1.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
					dG1.addElement(new StringBuffer("Codice carica   : ").append(cod).append("       Data carica    : ").append(dataNomina).toString());
					dG1.addElement(new StringBuffer("Data inizio procedura : ").append(dataInizio).toString());
					dG1.addElement(new StringBuffer("Data fine procedura   : ").append(dataFine).toString());
				}
				else if (this.recordR_Q.substring(27, 30).equals("U60") || this.recordR_Q.substring(27, 30).equals("U50") || this.recordR_Q.substring(27, 30).equals("U61")){
					dG1.addElement(new StringBuffer(String.valueOf(titolo)).append(denominazione).toString());
					dG1.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
					dG1.addElement(new StringBuffer("Codice carica   : ").append(cod).append("       Data carica    : ").append(dataNomina).toString());
				}
			}
			else{
				dG1.addElement(new StringBuffer(String.valueOf(titolo)).append(denominazione).toString());
				dG1.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
				dG1.addElement(new StringBuffer("Codice carica   : ").append(cod).toString());
			}
		}
		return dG1;
	}

	/**
	 * Picks a multi-line heading with "<br>" breaks for the representative block from the model
	 * code; a model not listed returns "".
	 */
	private String getErede_Dic(){
			String contr_Dic = "";
			String bOnn = "",
						bOff = "";
			String titolo1 = "Dichiarante diverso dal",
				titolo2 = "contribuente",
				titolo3 = "(rappresentante,",
				titolo4 = "curatore fallimentare,",
				titolo5 = "erede, etc.)";
			String titolo6 = "Dati del rappresentante o",
						titolo7 = "tutore";
			String titolo8 = "Rappresentante firmatario",
						titolo9 = "della dichiarazione";
			String titoloA = "Erede, curatore",
						titoloB = "fallimentare  o",
						titoloC = "dell'eredit\u00e0, etc.";
			String titoloD = "Dati del dichiarante",
						titoloE = "Dati del rappresentante",
						titoloF = "firmatario della",
						titoloH = "comunicazione";
			if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR"))
				contr_Dic = new StringBuffer(String.valueOf(titoloE)).append("<br>").append(titoloF).append("<br>").append(titoloH).toString();
			if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP"))
				contr_Dic = titoloD;
			if (recordR_Q.substring(27, 30).equals("IVA"))
				contr_Dic = new StringBuffer(String.valueOf(titolo1)).append("<br>").append(titolo2).append("<br>").append(titolo3).append("<br>").append(titolo4).append("<br>").append(titolo5).toString();
			if (recordR_Q.substring(27, 30).equals("730"))
				contr_Dic = new StringBuffer(String.valueOf(titolo6)).append("<br>").append(titolo7).toString();
			if (recordR_Q.substring(27, 30).equals("UNI"))
				contr_Dic = new StringBuffer(String.valueOf(titoloA)).append("<br>").append(titoloB).append("<br>").append(titoloC).toString();
			if (recordR_Q.substring(27, 30).startsWith("77"))
				contr_Dic = new StringBuffer(String.valueOf(titolo8)).append("<br>").append(titolo9).toString();
			if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5"))
				contr_Dic = new StringBuffer(String.valueOf(titolo8)).append("<br>").append(titolo9).toString();
			if (recordR_Q.substring(27, 30).startsWith("EL"))
				contr_Dic = new StringBuffer(String.valueOf(titolo8)).append("<br>").append(titolo9).toString();
			return contr_Dic;
	}

	/**
	 * Collects composition lines for three model groups in independent ifs; sezione only matters
	 * for models starting with 77S.
	 */
	private Vector getFirma(int sezione){
			Vector f_vect = new Vector();
		String cLdip = "     ---",
				cLaut = "     ---",
				cLdip_b2 = "     ---",
				cLaut_b2 = "     ---",
				cLdip_b3 = "     ---",
				cLaut_b3 = "     ---";
		String quadroB = "NO",
						quadroD = "NO",
						quadroE = "NO",
						quadroF = "NO",
						quadroG = "NO";
		String quadro = "---",
						quadro_iva = "---",
						quadro_console = "---";
		String recordR = recordR_Q;
		String quadroA = "",
						elemento = "";
		String composta = "La presente dichiarazione e' composta da:";
		// For DEF and DEP the flags at 90..95 list the years ticked for quadro A, 97 and 98 the
		// taxes for quadro C, and 96 and 99..102 answer SI or NO for the other quadri; an empty
		// list keeps "---".
		if (recordR.substring(27, 30).startsWith("DEF") || recordR.substring(27, 30).startsWith("DEP")){
			if (recordR.substring(90, 91).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("1996  ").toString();
			if (recordR.substring(91, 92).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("1997  ").toString();
			if (recordR.substring(92, 93).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("1998  ").toString();
			if (recordR.substring(93, 94).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("1999  ").toString();
			if (recordR.substring(94, 95).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("2000  ").toString();
			if (recordR.substring(95, 96).equals("1"))
				quadroA = new StringBuffer(String.valueOf(quadroA)).append("2001  ").toString();
			if (!quadroA.trim().equals(""))
				quadro = quadroA;
			if (recordR.substring(96, 97).equals("1"))
				quadroB = "SI";
			if (recordR.substring(97, 98).equals("1"))
				elemento = new StringBuffer(String.valueOf(elemento)).append("Imposte dirette  ").toString();
			if (recordR.substring(98, 99).equals("1"))
				elemento = new StringBuffer(String.valueOf(elemento)).append("IVA  ").toString();
			if (!elemento.trim().equals(""))
				quadro_console = elemento;
			if (recordR.substring(99, 100).equals("1"))
				quadroD = "SI";
			if (recordR.substring(100, 101).equals("1"))
				quadroE = "SI";
			if (recordR.substring(101, 102).equals("1"))
				quadroF = "SI";
			if (recordR.substring(102, 103).equals("1"))
				quadroG = "SI";
			f_vect.addElement("La presente dichiarazione e' composta da:");
			f_vect.addElement(new StringBuffer("Quadro A: ").append(quadro).toString());
			f_vect.addElement(new StringBuffer("Quadro B: ").append(quadroB).toString());
			f_vect.addElement(new StringBuffer("Quadro C: ").append(quadro_console).toString());
			f_vect.addElement(new StringBuffer("Quadro D: ").append(quadroD).append("   Quadro E: ").append(quadroE).append("   Quadro F: ").append(quadroF).append("   Quadro G: ").append(quadroG).toString());
		}
		// The counts at 135..143 and 143..151 are right-aligned to eight columns and go to section
		// 1 when 185 is "1", otherwise to section 2, while the other section keeps "     ---",
		// also eight wide. A count "12" with 185 at "1" prints "      12" in section 1 only.
		if (recordR.substring(27, 30).startsWith("77S")){
			if (!recordR.substring(135, 143).trim().equals(""))
				cLdip = allineaNumero(recordR.substring(135, 143).trim(), 8);
			if (!recordR.substring(143, 151).trim().equals(""))
				cLaut = allineaNumero(recordR.substring(143, 151).trim(), 8);
			if (recordR.substring(185, 186).trim().equals("1")){
				cLdip_b2 = cLdip;
				cLaut_b2 = cLaut;
			}
			else{
				cLdip_b3 = cLdip;
				cLaut_b3 = cLaut;
			}
			// The ticked boxes come from the QUADRI_D entries and are wrapped at 37 columns so
			// each piece fits after "Caselle barrate : ".
			String quadri = getDato("QUADRI_D");
			Vector vectQuadri = new Vector();
			vectQuadri.removeAllElements();
			if (!quadri.equals("")){
				if (quadri.trim().length() > 37)
					vectQuadri = contaCaratteri(quadri.trim(), 37);
				else
					vectQuadri.addElement(quadri);
			}
			else
				vectQuadri.addElement("---");
			// Each section prints the box list only when 185 names it, "1" or "2", and a single
			// "---" line otherwise.
			if (sezione == 1){
				f_vect.addElement(composta);
				if (recordR.substring(185, 186).trim().equals("1"))
					for (int y = 0; y < vectQuadri.size(); y++)
						if (vectQuadri.size() > 0)
							f_vect.addElement(new StringBuffer("Caselle barrate : ").append(vectQuadri.elementAt(y).toString()).toString());
						else
							f_vect.addElement("Caselle barrate : ---");
				else
					f_vect.addElement("Caselle barrate : ---");
				f_vect.addElement(new StringBuffer("Certificazioni lavoro dipendente e assimilati: ").append(cLdip_b2).toString());
				f_vect.addElement(new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ").append(cLaut_b2).toString());
			}
			if (sezione == 2){
				f_vect.addElement(composta);
				if (recordR.substring(185, 186).trim().equals("2"))
					for (int y = 0; y < vectQuadri.size(); y++)
						if (vectQuadri.size() > 0)
							f_vect.addElement(new StringBuffer("Caselle barrate : ").append(vectQuadri.elementAt(y).toString()).toString());
						else
							f_vect.addElement("Caselle barrate : ---");
				else
					f_vect.addElement("Caselle barrate : ---");
				f_vect.addElement(new StringBuffer("Certificazioni lavoro dipendente e assimilati: ").append(cLdip_b3).toString());
				f_vect.addElement(new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ").append(cLaut_b3).toString());
				// Section 2 also shows the intermediary code at 1896..1912, or "---" when it is
				// blank or zero.
				String splitCF = "---";
				if (!recordR.substring(1896, 1912).trim().equals("") && !recordR.substring(1896, 1912).trim().equals("0000000000000000") && !recordR.substring(1896, 1912).trim().equals("0"))
					splitCF = recordR.substring(1896, 1912).trim();
				f_vect.addElement("Codice fiscale dell'intermediario che presenta la");
				f_vect.addElement(new StringBuffer("restante parte della dichiarazione: ").append(splitCF).toString());
			}
		}
		// Models starting with U or IVA end with the module count from 98..101. With sezione 0,
		// models starting with 77S get no lines at all.
		if (recordR.substring(27, 30).startsWith("U") || recordR.substring(27, 30).startsWith("IVA")){
			if (!recordR.substring(98, 101).trim().equals("") && !recordR.substring(98, 101).trim().equals("000") && !recordR.substring(98, 101).trim().equals("0"))
				quadro_iva = recordR.substring(98, 101).trim();
			f_vect.addElement(new StringBuffer("Numero di moduli IVA: ").append(quadro_iva).toString());
		}
		return f_vect;
	}

	/**
	 * Two lines; the second answers SI only when 419 is "1".
	 */
	private Vector getFirmaAdesione(){
			String aderente = "NO";
		Vector ret = new Vector();
		if (recordR_Q.substring(419, 420).trim().equals("1"))
			aderente = "SI";
		ret.addElement("Assenso ad aderire al concordato da parte dei soci");
		ret.addElement(new StringBuffer("o associati: ").append(aderente).toString());
		return ret;
	}

	/**
	 * Six lines: two heading lines with the reference period built from 366..368 and 368..372 as
	 * "aa/bbbb", then four counts, one from 135..143 and three from the three-character fields in
	 * 143..152, each right-aligned to eight columns or "     ---" when blank.
	 */
	private Vector getFirmaINPDAP(){
			Vector f_vect = null;
		String iscritti = "     ---",
				z1 = "     ---",
				z2 = "     ---",
				z3 = "     ---";
		String recordR = recordR_Q;
		String composta = "La presente denuncia relativa al periodo";
		String composta2 = "",
						periodoIscr = "";
		if (!recordR.substring(135, 143).trim().equals(""))
			iscritti = allineaNumero(recordR.substring(135, 143).trim(), 8);
		if (!recordR.substring(143, 146).trim().equals(""))
			z1 = allineaNumero(recordR.substring(143, 146).trim(), 8);
		if (!recordR.substring(146, 149).trim().equals(""))
			z2 = allineaNumero(recordR.substring(146, 149).trim(), 8);
		if (!recordR.substring(149, 152).trim().equals(""))
			z3 = allineaNumero(recordR.substring(149, 152).trim(), 8);
		periodoIscr = new StringBuffer(String.valueOf(recordR.substring(366, 368))).append("/").append(recordR.substring(368, 372)).toString();
		composta2 = new StringBuffer("di riferimento ").append(periodoIscr).append(" e' composta da:").toString();
		String iscr = new StringBuffer("numero iscritti INPDAP: ").append(iscritti).toString(),
						z1_b = new StringBuffer("numero quadri Z1      : ").append(z1).toString(),
						z2_b = new StringBuffer("numero quadri Z2      : ").append(z2).toString(),
						z3_b = new StringBuffer("numero quadri Z3      : ").append(z3).toString();
		f_vect = new Vector();
		f_vect.addElement(composta);
		f_vect.addElement(composta2);
		f_vect.addElement(iscr);
		f_vect.addElement(z1_b);
		f_vect.addElement(z2_b);
		f_vect.addElement(z3_b);
		return f_vect;
	}

	/**
	 * Same counts from 152..169 with "       0" as the default, under a heading that numbers this
	 * file; the part numbers at recordP 445..449 and 449..453 lose their leading zeros through
	 * allineaNumero and trim, so "0003" prints as "3".
	 */
	private Vector getFirmaINPDAP2(){
			Vector f_vect = null;
		String iscritti = "       0",
				z1 = "       0",
				z2 = "       0",
				z3 = "       0";
		String recordR = recordR_Q;
		String composta = "Il presente file, relativo all'invio n. ",
						composta2 = "della denuncia in oggetto, e' composto da:",
						inviolInvio = "",
						invioDi = "";
		if (!recordR.substring(152, 160).trim().equals(""))
			iscritti = allineaNumero(recordR.substring(152, 160).trim(), 8);
		if (!recordR.substring(160, 163).trim().equals(""))
			z1 = allineaNumero(recordR.substring(160, 163).trim(), 8);
		if (!recordR.substring(163, 166).trim().equals(""))
			z2 = allineaNumero(recordR.substring(163, 166).trim(), 8);
		if (!recordR.substring(166, 169).trim().equals(""))
			z3 = allineaNumero(recordR.substring(166, 169).trim(), 8);
		inviolInvio = allineaNumero(recordP.substring(445, 449).trim(), 8).trim();
		invioDi = allineaNumero(recordP.substring(449, 453).trim(), 8).trim();
		composta = new StringBuffer(String.valueOf(composta)).append(inviolInvio).append(" di ").append(invioDi).toString();
		String iscr = new StringBuffer("numero iscritti INPDAP: ").append(iscritti).toString(),
						z1_b = new StringBuffer("numero quadri Z1      : ").append(z1).toString(),
						z2_b = new StringBuffer("numero quadri Z2      : ").append(z2).toString(),
						z3_b = new StringBuffer("numero quadri Z3      : ").append(z3).toString();
		f_vect = new Vector();
		f_vect.addElement(composta);
		f_vect.addElement(composta2);
		f_vect.addElement(iscr);
		f_vect.addElement(z1_b);
		f_vect.addElement(z2_b);
		f_vect.addElement(z3_b);
		return f_vect;
	}

	/**
	 * Trimmed 39 characters at 2000..2039, the highest offset read anywhere, so HASH_RICEVUTA
	 * needs a record of at least 2039 characters.
	 */
	private String getHashRicevuta(){
			String hash = "";
			return recordR_Q.substring(2000, 2039).trim();
	}

	/**
	 * Trimmed 1833..1853, or "" when the field is blank.
	 */
	private String getIdUtente(){
			String ret = "";
			if (!recordR_Q.substring(1833, 1853).trim().equals(""))
				ret = recordR_Q.substring(1833, 1853).trim();
			return ret;
	}

	/**
	 * For model codes starting with DE it returns the trimmed character at 89; for all other
	 * models it returns "".
	 */
	private String getImpr_Agr(){
			String ret = "";
			if (recordR_Q.substring(27, 30).startsWith("DE")){
				if (recordR_Q.substring(89, 90).trim().equals("1"));
				ret = recordR_Q.substring(89, 90).trim();
			}
			return ret;
	}

	/**
	 * Lists the errors held in five 106-character slots starting at 578. che 0 gives the full
	 * report with range header and trailer notes, che 1 only the per-slot lines, and a lookup that
	 * returns no text replaces the whole result with a single "ERRORE" element.
	 */
	private Vector getIrreg(int che){
			Vector vectIr = new Vector();
		String recordR = recordR_Q;
		String passaggio = "";
		int posizIr = 18 + 560;
		setAster(false);
		String devi = "";
		String codice = "";
		String riga1 = "";
		String riga2 = "";
		String progr = "";
		String a_capo = "\n";
		if (tipoChiamata.equals("I"))
			a_capo = "<br>";
		if (tipoChiamata.equals("P"))
			a_capo = "\n";
		String quanti = "";
		String primo = "";
		String ultimo = "";
		primo = recordR.substring(18, 27);
		ultimo = recordR.substring(80, 89);
		// The "Record da ... a ..." header uses 18..27 and 80..89 and is added only for the full
		// report when the first slot has content at 596..600.
		if (!recordR.substring(posizIr + 18, posizIr + 22).trim().equals("") && che != 1){
			passaggio = new StringBuffer("Record da ").append(primo).append("  a  ").append(ultimo).append(a_capo).append(" ").append(a_capo).toString();
			vectIr.addElement(passaggio);
		}
		int valore = 0;
		for (int z = 1; z < 6; z++){
			passaggio = "";
			// The error code is the four characters at slot offset 19..23, so the first slot's
			// code sits at 597..601 and the second's at 703..707; a non-numeric code makes
			// Integer.valueOf throw NumberFormatException.
			if (!recordR.substring(posizIr + 19, posizIr + 23).trim().equals("")){
				valore = Integer.valueOf(recordR.substring(posizIr + 19, posizIr + 23).trim()).intValue();
				// Codes above 999 are decoded by DiaDecoder through leggiDiagn from the first 105
				// characters of the slot; lower codes are described by LeggiScarti.
				if (valore > 999){
					devi = leggiDiagn(recordR.substring(27, 32), recordR.substring(posizIr, posizIr + 105));
					if (devi.equals("")){
						vectIr = new Vector();
						vectIr.addElement("ERRORE");
						return vectIr;
					}
					vectIr.addElement("");
					devi = new StringBuffer(String.valueOf(devi)).append(a_capo).append(" ").toString();
					vectIr.addElement(devi);
				}
				else{
					codice = recordR.substring(posizIr + 19, posizIr + 23).trim();
					progr = "";
					// The module number at slot offset 31..39 is shown only when it is not blank
					// or zero.
					if (!recordR.substring(posizIr + 31, posizIr + 39).trim().equals("") && !recordR.substring(posizIr + 31, posizIr + 39).trim().equals("00000000") && !recordR.substring(posizIr + 31, posizIr + 39).trim().equals("0"))
						progr = new StringBuffer("        N. Modulo: ").append(recordR.substring(posizIr + 31, posizIr + 39).trim()).toString();
					riga2 = "        Codice campo: ";
					riga1 = "";
					// The record type at slot offset 17..19 picks the label: "00"/"0" gives
					// "Progr. campo" and, with no module number, "(rec. A)"; "01"/"1" and "03"/"3"
					// give "Progr. campo" and "(rec. B)"; other types keep "Codice campo" and no
					// suffix.
					if (recordR.substring(posizIr + 17, posizIr + 19).trim().equals("00") || recordR.substring(posizIr + 17, posizIr + 19).trim().equals("0")){
						riga2 = "        Progr. campo: ";
						if (recordR.substring(posizIr + 31, posizIr + 39).trim().equals("00000000") || recordR.substring(posizIr + 31, posizIr + 39).trim().equals("0"))
							riga1 = " (rec. A)";
					}
					if (recordR.substring(posizIr + 17, posizIr + 19).trim().equals("01") || recordR.substring(posizIr + 17, posizIr + 19).trim().equals("1")){
						riga2 = "        Progr. campo: ";
						riga1 = " (rec. B)";
					}
					if (recordR.substring(posizIr + 17, posizIr + 19).trim().equals("03") || recordR.substring(posizIr + 17, posizIr + 19).trim().equals("3")){
						riga2 = "        Progr. campo: ";
						riga1 = " (rec. B)";
					}
					String riga3 = recordR.substring(posizIr + 23, posizIr + 31).trim();
					// Code 0007 shows no field reference, and further down it gets no "Valore"
					// line.
					if (recordR.substring(posizIr + 19, posizIr + 23).equals("0007")){
						riga3 = "";
						riga2 = "";
					}
					vectIr.addElement("");
					vectIr.addElement(new StringBuffer("Codice errore: ").append(codice).append(progr).append(riga2).append(riga3).append(riga1).toString());
					// For type 03 the text at slot offset 55..90 is added and the method returns
					// at once, so later slots and the trailer notes are not added.
					if (recordR.substring(posizIr + 17, posizIr + 19).trim().equals("03") || recordR.substring(posizIr + 17, posizIr + 19).trim().equals("3")){
						String testo = recordR.substring(posizIr + 55, posizIr + 90).trim();
						vectIr.addElement(new StringBuffer(String.valueOf(testo)).append(a_capo).append(" ").toString());
					return vectIr;
					}
					// LeggiScarti is keyed by the last two characters of the model code at 30..32,
					// the error code and the call type.
					LeggiScarti lScarti = new LeggiScarti(recordR.substring(30, 32), codice, tipoChiamata);
					devi = lScarti.getDescrizione();
					if (devi.trim().equals("")){
						vectIr = new Vector();
						vectIr.addElement("ERRORE");
						return vectIr;
					}
					if (recordR.substring(posizIr + 19, posizIr + 23).equals("0007")){
						devi = new StringBuffer(String.valueOf(devi)).append(a_capo).append(" ").toString();
						vectIr.addElement(devi);
					}
					else{
						vectIr.addElement(devi);
						riga1 = "";
						riga2 = "";
						riga3 = "";
						riga2 = recordR.substring(posizIr + 39, posizIr + 71);
						// A "*" in the slot's last character marks the value and sets asterisco,
						// only in the full report; the value is the untrimmed 32 characters at
						// slot offset 39..71 inside brackets.
						if (che != 1 && recordR.substring(posizIr + 105, posizIr + 106).trim().equals("*")){
							riga3 = "  *";
							setAster(true);
						}
						riga1 = new StringBuffer("Valore: [").append(riga2).append("]").append(riga3).append(a_capo).append(" ").toString();
						vectIr.addElement(riga1);
					}
				}
			}
			posizIr = posizIr + 106;
		}
		if (che == 1)
			return vectIr;
		if (getAster()){
			vectIr.addElement(" ");
			vectIr.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(a_capo).append("volte.").toString());
		}
		// The counts at 1108..1111 and 1111..1114 are parsed to drop leading zeros, so "007"
		// prints as "7"; blank or "000" adds no line.
		if (!recordR.substring(1108, 1111).trim().equals("") && !recordR.substring(1108, 1111).trim().equals("000")){
			quanti = recordR.substring(1108, 1111);
			int q = Integer.valueOf(quanti).intValue();
			quanti = (new Integer(q)).toString();
			vectIr.addElement(" ");
			vectIr.addElement(new StringBuffer("Esistono ulteriori ").append(quanti).append(" errori di tipo formale che comportano lo scarto della").append(a_capo).append("dichiarazione.").toString());
		}
		if (!recordR.substring(1111, 1114).trim().equals("") && !recordR.substring(1111, 1114).trim().equals("000")){
			quanti = recordR.substring(1111, 1114);
			int q = Integer.valueOf(quanti).intValue();
			quanti = (new Integer(q)).toString();
			vectIr.addElement(" ");
			vectIr.addElement(new StringBuffer("Esistono ulteriori ").append(quanti).append(" campi con incongruenze nei dati che comportano lo scarto").append(a_capo).append("della dichiarazione.").toString());
		}
		// A non-blank, non-zero flag at 554 adds the line about further errors.
		if (!recordR.substring(554, 555).trim().equals("") && !recordR.substring(554, 555).trim().equals("0")){
			vectIr.addElement(" ");
			vectIr.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return vectIr;
	}

	public String getModello(){ return modello; }
	private String getModulo_RW(){
			String s = "Modulo RW assente";
		if (recordR_Q.substring(1884, 1885).equals("1"))
			s = "Modulo RW presente";
		return s;
	}

	/**
	 * Trimmed file name at recordP 523..553.
	 */
	private String getNomeFile(){
			String delegato = "";
		delegato = recordP.substring(523, 553).trim();
		return delegato;
	}

	/**
	 * Three lines: the 11-character code at 1853..1864 and the 11-character VAT number at
	 * 1864..1875, each "---" when blank or zero, and the date at 1875..1883 split 2/2/4 with
	 * slashes.
	 */
	private Vector getOpStraordinarie(){
			Vector otto = null;
		String recordR = recordR_Q;
		String cf = recordR.substring(1853, 1864).trim(),
				pIva = recordR.substring(1853 + 11, 1875).trim();
		String cfPos = "---",
						pIvaPos = "---";
		if (!cf.trim().equals("") && !cf.trim().equals("0") && !cf.trim().equals("00000000000"))
			cfPos = cf;
		if (!pIva.trim().equals("") && !pIva.trim().equals("0") && !pIva.trim().equals("00000000000"))
			pIvaPos = pIva;
		String data = "---";
		if (!recordR.substring(1875, 1883).equals("00000000") && !recordR.substring(1875, 1883).trim().equals("") && !recordR.substring(1875, 1883).trim().equals("0"))
			data = new StringBuffer(String.valueOf(recordR.substring(1875, 1877))).append("/").append(recordR.substring(1877, 1879)).append("/").append(recordR.substring(1879, 1883)).toString();
		otto = new Vector();
		otto.addElement(new StringBuffer("Codice fiscale  : ").append(cfPos).toString());
		otto.addElement(new StringBuffer("Partita IVA     : ").append(pIvaPos).toString());
		otto.addElement(new StringBuffer("Data dell'operazione straordinaria : ").append(data).toString());
		return otto;
	}

	/**
	 * Non-empty only for models starting with U with 96 set to "1", so a caller can drop the line
	 * when it gets "".
	 */
	private String getParametri(){
			String ret = "";
		if (recordR_Q.substring(96, 97).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
			ret = "allegati alla dichiarazione";
		return ret;
	}

	/**
	 * IVC models show the four characters at 403..407 as stored. Other models show a period from
	 * two eight-character fields at 403..411 and 411..419, each printed as its last two, middle
	 * two and first four characters, and only when both are present.
	 */
	private String getPerimp(){
			String perimp = "";
		String recordR = recordR_Q;
		if (recordR.substring(27, 30).equals("IVC")) {
			if (!recordR.substring(403, 407).trim().equals("") && !recordR.substring(403, 407).trim().equals("0000"))
				perimp = recordR.substring(403, 407);
		} else {
			if (!recordR.substring(403, 411).trim().equals("") && !recordR.substring(403, 411).trim().equals("00000000") && !recordR.substring(411, 419).trim().equals("") && !recordR.substring(411, 419).trim().equals("00000000"))
				perimp = new StringBuffer("Periodo di imposta: ").append(recordR.substring(407 + 2, 411)).append("/").append(recordR.substring(407, 409)).append("/").append(recordR.substring(403, 407)).append(" - ").append(recordR.substring(411 + 6, 419)).append("/").append(recordR.substring(411 + 4, 417)).append("/").append(recordR.substring(411, 411 + 4)).toString();
		}
		return perimp;
	}

	/**
	 * Up to four lines: the intermediary code at 117..133, the commitment date, and up to two
	 * "predisposta" lines whose wording depends on the model.
	 */
	private Vector getPresentazione(){
			Vector presentaz = null;
		String recordR = "";
		recordR = recordR_Q;
		String istituto = "---";
		if (!recordR.substring(117, 133).trim().equals("") && !recordR.substring(117, 133).trim().equals("0000000000000000") && !recordR.substring(117, 133).trim().equals("0"))
			istituto = recordR.substring(117, 133).trim();
		String presentato = "---";
		// The date source follows the flag at 54: "2" reads 68..76, "3" reads 65..73, "1" or "4"
		// reads 177..185, each split 2/2/4; any other value keeps "---".
		if (!recordR.substring(54, 55).trim().equals("1") && !recordR.substring(54, 55).trim().equals("4")) {
			if (recordR.substring(54, 55).trim().equals("2")) {
				if (!recordR.substring(68, 76).trim().equals("") && !recordR.substring(68, 76).trim().equals("00000000") && !recordR.substring(68, 76).trim().equals("0"))
					presentato = new StringBuffer(String.valueOf(recordR.substring(68, 70))).append("/").append(recordR.substring(70, 72)).append("/").append(recordR.substring(72, 76)).toString();
				if (!recordR.substring(55, 80).trim().equals(""))
					recordR.substring(55, 80).trim();
			} else if (recordR.substring(54, 55).trim().equals("3")) {
				if (!recordR.substring(65, 73).trim().equals("") && !recordR.substring(65, 73).trim().equals("00000000") && !recordR.substring(65, 73).trim().equals("0"))
					presentato = new StringBuffer(String.valueOf(recordR.substring(65, 67))).append("/").append(recordR.substring(67, 69)).append("/").append(recordR.substring(69, 73)).toString();
				if (!recordR.substring(55, 73).trim().equals(""))
					recordR.substring(55, 73).trim();
			}
		}
		else
			if (!recordR.substring(177, 185).trim().equals("") && !recordR.substring(177, 185).trim().equals("00000000") && !recordR.substring(177, 185).trim().equals("0"))
				presentato = new StringBuffer(String.valueOf(recordR.substring(177, 179))).append("/").append(recordR.substring(179, 181)).append("/").append(recordR.substring(181, 185)).toString();
		String predisposta1 = "",
						predisposta2 = "";
		if (this.recordR_Q.substring(27, 30).equals("CAP")) {
			if (recordR.substring(133, 134).equals("1"))
				predisposta1 = "Comunicazione predisposta dal contribuente";
			if (recordR.substring(134, 135).equals("1"))
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CCN")) {
			if (recordR.substring(133, 134).equals("1"))
				predisposta1 = "Comunicazione predisposta dalla consolidante";
			if (recordR.substring(134, 135).equals("1"))
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CTR")) {
			if (recordR.substring(133, 134).equals("1"))
				predisposta2 = "Comunicazione predisposta dall'interessato";
			if (recordR.substring(134, 135).equals("1"))
				predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("INP")) {
			if (recordR.substring(133, 134).equals("1"))
				predisposta2 = "Denuncia predisposta dall'Amministrazione/Ente dichiarante";
			if (recordR.substring(134, 135).equals("1"))
				predisposta1 = "Denuncia predisposta dal soggetto che la trasmette";
		}
		else{
			if (recordR.substring(133, 134).equals("1"))
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			if (recordR.substring(134, 135).equals("1"))
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		if (recordR.substring(188, 189).equals("1"));
		presentaz = new Vector();
		presentaz.addElement(new StringBuffer("Codice fiscale dell'intermediario: ").append(istituto).toString());
		presentaz.addElement(new StringBuffer("Data dell'impegno: ").append(presentato).toString());
		if (!predisposta1.equals(""))
			presentaz.addElement(predisposta1);
		if (!predisposta2.equals(""))
			presentaz.addElement(predisposta2);
		return presentaz;
	}

	private String getProgDelegato(){
			String delegato = "";
			return recordP.substring(161, 164);
	}

	private String getProgUtente(){
			String utente = "";
			return recordP.substring(79, 82);
	}

	/**
	 * The first 17 characters are the protocol; its characters are printed in the order 4..6,
	 * 2..4, "20", 0..2, so "abcdef" gives "ef/cd/20ab". A record with "R" at 17 also gets " - ",
	 * the progressive at 32..38 and that text, with "trasmessa" when 54 is 2, 3 or 4 and
	 * "presentata" otherwise.
	 */
	private String getProtocollo(){
			String ret = "";
			String protocollo = "";
			protocollo = recordR_Q.substring(0, 17);
			String progr = recordR_Q.substring(32, 38),
						data = "";
			data = new StringBuffer(String.valueOf(protocollo.substring(4, 6))).append("/").append(protocollo.substring(2, 4)).append("/20").append(protocollo.substring(0, 2)).toString();
			if (recordR_Q.substring(17, 18).equals("R")) {
				if (recordR_Q.substring(54, 55).trim().equals("2") || recordR_Q.substring(54, 55).trim().equals("3") || recordR_Q.substring(54, 55).trim().equals("4"))
					ret = new StringBuffer(String.valueOf(protocollo)).append(" - ").append(progr).append("  trasmessa il ").append(data).toString();
				else
					ret = new StringBuffer(String.valueOf(protocollo)).append(" - ").append(progr).append("  presentata il ").append(data).toString();
			} else
				ret = protocollo;
			return ret;
	}

	/**
	 * Refills tabellaQuadri for the six-character key, then collects the label of every entry
	 * whose offsets select a recordR_Q field equal to "1" after trim, each followed by a space.
	 * For an entry "01350136XY", "XY " is added when character 135 is "1"; a missing file leaves
	 * the table empty and the result "".
	 */
	private String getQuadri(String quadro){
			String quadroCompleto = quadro;
		String dato = "";
		leggiQuadri(quadroCompleto);
		int elemStart = 0,
				elemEnd = 0;
		String elemento = "";
		String stringa = "";
		boolean primoC = false;
		for (int y = 0; y < tabellaQuadri.size(); y++)
		{
			elemento = tabellaQuadri.elementAt(y).toString();
			// Offsets that are not digits make Integer.valueOf throw NumberFormatException.
			elemStart = Integer.valueOf(elemento.substring(0, 4)).intValue();
			elemEnd = Integer.valueOf(elemento.substring(4, 8)).intValue();
			if (recordR_Q.substring(elemStart, elemEnd).trim().equals("1"))
			{
				stringa = "";
				// For model 730 the entry's last character is a type letter that is not shown, and
				// the first shown label of type "C" gets a "$" prefix.
				if (recordR_Q.substring(27, 30).equals("730"))
				{
					stringa = elemento.substring(8, elemento.length() - 1);
					if (elemento.substring(elemento.length() - 1).equals("C") && !primoC){
						stringa = new StringBuffer("$").append(stringa).toString();
						primoC = true;
					}
				}
				else
					stringa = elemento.substring(8);
				dato = new StringBuffer(String.valueOf(dato)).append(stringa).append(" ").toString();
			}
		}
		return dato;
	}

	/**
	 * Presence text from the flag at 481, the same flag getDatiCont uses for its Irap line.
	 */
	private String getQuadri_IRAP(){
			String s = "Quadri IRAP assenti";
		if (recordR_Q.substring(481, 482).equals("1"))
			s = "Quadri IRAP presenti";
		return s;
	}

	private String getQuadro_AC(){
		String a = "Quadro AC assente";
		if (recordR_Q.substring(95, 96).equals("1"))
			a = "Quadro AC presente";
		return a;
	}

	private String getQuadro_SO(){
		String a = "Casella quadro SO: NO";
		if (recordR_Q.substring(91, 92).equals("1"))
			a = "Casella quadro SO: SI";
		return a;
	}

	private String getQuadro_VO(){
		String a = "Quadro VO assente";
		if (recordR_Q.substring(92, 93).equals("1"))
			a = "Quadro VO presente";
		return a;
	}

	/**
	 * Same name and code logic as getErede, but for every model it returns just the two lines for
	 * name and code.
	 */
	private Vector getRappr(){
			Vector dG1 = null;
		String falso = "---",
				cf = falso,
				denominazione = falso,
				titolo = "";
		String recordR = "";
		String cognomeDelegato = "",
						denominazioneDelegato = "",
						cfDelegato = falso;
		recordR = recordR_Q;
		cognomeDelegato = recordR.substring(230, 246).trim();
		denominazioneDelegato = recordR.substring(306, 366);
		if (cognomeDelegato.trim().equals("") && denominazioneDelegato.trim().equals(""))
			titolo = "Cognome e nome  : ";
		else{
			if (!cognomeDelegato.trim().equals(""))
				cfDelegato = cognomeDelegato;
			if (!denominazioneDelegato.trim().equals(""))
				denominazione = denominazioneDelegato;
			if (cognomeDelegato.trim().length() == 16){
				if (!denominazioneDelegato.trim().equals(""))
					denominazione = new StringBuffer(String.valueOf(denominazioneDelegato.substring(0, 24).trim())).append(" ").append(denominazioneDelegato.substring(24).trim()).toString();
				cf = cfDelegato;
				titolo = "Cognome e nome  : ";
			}
			if (!(cognomeDelegato.trim().length() == 16)){
				titolo = "Denominazione   : ";
				cf = cfDelegato;
				if (!denominazioneDelegato.trim().equals(""))
					denominazione = denominazioneDelegato.trim();
			}
		}
		denominazione = controllaStringa(denominazione);
		recordR.substring(366, 368);
		dG1 = new Vector();
		dG1.addElement(new StringBuffer(String.valueOf(titolo)).append(denominazione).toString());
		dG1.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
		return dG1;
	}

	/**
	 * Two 20-character codes at recordP 573..613, trimmed; getRiscontroRic reads the next 40
	 * characters the same way.
	 */
	private Vector getRiscontroDich(){
			String r1 = recordP.substring(573, 593).trim(),
				r2 = recordP.substring(593, 613).trim();
		Vector vrDich = new Vector();
		vrDich.addElement(r1);
		vrDich.addElement(r2);
		return vrDich;
	}

	private Vector getRiscontroRic(){
			String r1 = recordP.substring(613, 633).trim(),
				r2 = recordP.substring(633, 653).trim();
		Vector vrRic = new Vector();
		vrRic.addElement(r1);
		vrRic.addElement(r2);
		return vrRic;
	}

	/**
	 * Checks the seven choice flags at 1875..1881 in order only when 1883 is "0", so the first "1"
	 * wins. When recordP 60..63 is "X10" or "Q20", the delegate code starts with "2000", or the
	 * call type is "E", it answers only "espressa" or "non espressa"; otherwise it names the
	 * chosen label, or "non espressa".
	 */
	private String getScelta(){
			String confessione = "",
				ret = "non espressa";
		if (recordR_Q.substring(1883, 1884).equals("0")){
			if (recordR_Q.substring(1875, 1876).equals("1"))
				confessione = "Stato";
			else if (recordR_Q.substring(1876, 1877).equals("1"))
				confessione = "Chiesa cattolica";
			else if (recordR_Q.substring(1877, 1878).equals("1"))
				confessione = "Unione Chiese cristiane avventiste del 7\u00b0 giorno";
			else if (recordR_Q.substring(1878, 1879).equals("1"))
				confessione = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(1879, 1880).equals("1"))
				confessione = "Unione delle Chiese Metodiste e Valdesi";
			else if (recordR_Q.substring(1880, 1881).equals("1"))
				confessione = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(1881, 1882).equals("1"))
				confessione = "Unione Comunita' Ebraiche Italiane";
		}
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")){
			if (!confessione.trim().equals(""))
				ret = "espressa";
			else
				ret = "non espressa";
		}
		else if (!confessione.trim().equals(""))
			ret = confessione;
		return ret;
	}

	/**
	 * Same as getScelta with the flags at 135..141 gated by 143, and without the "Q20" case.
	 */
	private String getScelta730(){
			String confessione = "",
				ret = "non espressa";
		if (recordR_Q.substring(143, 144).equals("0")){
			if (recordR_Q.substring(135, 136).equals("1"))
				confessione = "Stato";
			else if (recordR_Q.substring(136, 137).equals("1"))
				confessione = "Chiesa cattolica";
			else if (recordR_Q.substring(137, 138).equals("1"))
				confessione = "Unione Chiese cristiane avventiste del 7\u00b0 giorno";
			else if (recordR_Q.substring(138, 139).equals("1"))
				confessione = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(139, 140).equals("1"))
				confessione = "Unione delle Chiese Metodiste e Valdesi";
			else if (recordR_Q.substring(140, 141).equals("1"))
				confessione = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(141, 142).equals("1"))
				confessione = "Unione Comunita' Ebraiche Italiane";
		}
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")){
			if (!confessione.trim().equals(""))
				ret = "espressa";
			else
				ret = "non espressa";
		}
		else if (!confessione.trim().equals(""))
			ret = confessione;
		return ret;
	}

	/**
	 * Five lines: a three-line bold title with the answer from getScelta or getScelta730 appended
	 * to the first, then a two-line notice; breaks are "<br>" for "I".
	 */
	private Vector getSceltaInternet(){
			String bOnn = "~2",
					bOff = "~1",
					a_capo = "\n";
		if (tipoChiamata.equals("I")){
			bOnn = "<strong>";
			bOff = "</strong>";
			a_capo = "<br>";
		}
		String sceltaOtto = new StringBuffer(String.valueOf(bOnn)).append("SCELTA PER LA DESTINAZIONE  ").append(bOff).toString();
		String sceltaCinque = new StringBuffer(String.valueOf(bOnn)).append("DELL'OTTO PER MILLE        ").append(bOff).toString();
		String sceltaCent = new StringBuffer(String.valueOf(bOnn)).append("DELL'IRPEF                 ").append(bOff).toString();
		String confessione = "";
		if (recordR_Q.substring(27, 30).equals("730"))
			confessione = getScelta730();
		else
			confessione = getScelta();
		Vector scelta = new Vector();
		scelta.addElement(new StringBuffer(String.valueOf(a_capo)).append(a_capo).append(sceltaOtto).append(confessione).toString());
		scelta.addElement(new StringBuffer(String.valueOf(a_capo)).append(sceltaCinque).toString());
		scelta.addElement(new StringBuffer(String.valueOf(a_capo)).append(sceltaCent).toString());
		scelta.addElement(new StringBuffer(String.valueOf(a_capo)).append(" ").append(a_capo).append("Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ").toString());
		scelta.addElement(new StringBuffer(String.valueOf(a_capo)).append("ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.").toString());
		return scelta;
	}

	/**
	 * Same layout as getAmministrazioneDichiarante with the fiscal code at 463..474, the two codes
	 * at 474..481 and 481..488 and the name at 488..548.
	 */
	private Vector getSedeServizio(){
			Vector dataAmm = null;
		String falso = "---",
				cf = falso,
				denominazione = falso,
				mef = falso,
				inpdap = falso;
		Vector dDen = new Vector();
		if (!recordR_Q.substring(463, 474).trim().equals("") && !recordR_Q.substring(463, 474).trim().equals("0"))
			cf = recordR_Q.substring(463, 474).trim();

		if (!recordR_Q.substring(488, 548).trim().equals(""))
			denominazione = recordR_Q.substring(488, 548).trim();
		if (!recordR_Q.substring(481, 488).trim().equals("") && !recordR_Q.substring(481, 488).trim().equals("0"))
			mef = recordR_Q.substring(481, 488).trim();
		if (!recordR_Q.substring(474, 481).trim().equals("") && !recordR_Q.substring(474, 481).trim().equals("0"))
			inpdap = recordR_Q.substring(474, 481).trim();
		dataAmm = new Vector();
		dDen = new Vector();
		if (denominazione.length() > 39)
			dDen = aggiustaDenom(denominazione, 39);
		else
			dDen.addElement(denominazione);
		dataAmm.addElement(new StringBuffer("Denominazione  : ").append(dDen.elementAt(0)).toString());
		if (dDen.size() > 1)
			dataAmm.addElement(new StringBuffer("                 ").append(dDen.elementAt(1)).toString());
		dataAmm.addElement(new StringBuffer("Codice fiscale : ").append(cf).toString());
		dataAmm.addElement(new StringBuffer("Codice INPDAP  : ").append(inpdap).toString());
		dataAmm.addElement(new StringBuffer("Codice MEF     : ").append(mef).toString());
		return dataAmm;
	}

	/**
	 * Collects one "   - " line per warning flag, then, for models not starting with INP, the
	 * split-filing notice and controllaSostitutiva's text when either applies.
	 */
	private Vector getSegnal()
	{
			String a_capo = "\n";
		if (tipoChiamata.equals("I"))
			a_capo = "<br>";

		Vector ret = new Vector();
		String recordR = "";
		recordR = recordR_Q;

		if (recordR.substring(549, 550).equals("1"))
			ret.addElement("   - dichiarazione congiunta");
		// The non-conforming warning applies when 556 is "1" or the type at 17 is "Q", and 559
		// picks the user-confirmed wording. A type "R" record with 556 and 559 both "1" gets that
		// line and also "dichiarazione confermata".
		if (recordR.substring(556, 557).equals("1") || recordR.substring(17, 18).equals("Q"))
			if (recordR.substring(559, 560).equals("1"))
				ret.addElement("   - dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			else if (recordR.substring(556, 557).equals("1"))
				  ret.addElement("   - dichiarazione non conforme alle specifiche");
		if (recordR.substring(559, 560).equals("1") && recordR.substring(17, 18).equals("R"))
			ret.addElement("   - dichiarazione confermata");
		if (recordR.substring(543, 544).equals("1"))
			ret.addElement("   - dichiarazione presentata da soggetto non residente");
		if (recordR.substring(560, 561).equals("1"))
			ret.addElement("   - dichiarazione trasmessa in via sperimentale");
		if (recordR.substring(564, 565).equals("1"))
			ret.addElement("   - dichiarazione con formato errato");
		if (recordR.substring(565, 566).equals("1"))
			ret.addElement("   - dichiarazione con il modello contenuto nel protocollo errato");
		if (recordR.substring(566, 567).equals("1"))
			ret.addElement("   - dichiarazione con incoerenza nei dati dichiarati");
		if (recordR.substring(567, 568).equals("1"))
			ret.addElement("   - comunicazione situazioni particolari");
		if (recordR.substring(576, 577).equals("1"))
			ret.addElement("   - dichiarazione smarrita");
		if (!recordR.substring(27, 30).startsWith("INP"))
		{
			// The split-filing notice names this part from recordP 445..449 with its leading zeros
			// dropped, as in getFirmaINPDAP2.
			if (recordR.substring(555, 556).equals("1"))
			{
				ret.addElement(new StringBuffer(String.valueOf(a_capo)).append("I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della").append(a_capo).append(" dichiarazione suddivisa in piu' parti.").append(a_capo).append(" La presente ricevuta si riferisce alla fornitura n. ").append(allineaNumero(recordP.substring(445, 449).trim(), 8).trim()).append(".").toString());
			}
			String controlla = controllaSostitutiva();
			if (!controlla.trim().equals(""))
				ret.addElement(controlla);
		}
		return ret;
	}

	/**
	 * Non-empty only for models starting with U with 479 set to "1".
	 */
	private String getStudiSettore(){
			String ret = "";
		if (recordR_Q.substring(479, 480).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
			ret = "allegati alla dichiarazione";
		return ret;
	}

	/**
	 * CCN reads four flags at 408..411; other models read 408, 409, 412 and 413 under different
	 * labels. Each answers SI only for "1".
	 */
	private Vector getTipoComunicazione(){
			Vector ret = new Vector();
		String opzione = "NO",
				rinnovo = "NO",
				mancatoRinnovo = "NO",
				interruzione = "NO",
				perdita = "NO",
				conferma = "NO";
		if (recordR_Q.substring(27, 30).equals("CCN")) {
			if (recordR_Q.substring(408, 409).trim().equals("1"))
				opzione = "SI";
			if (recordR_Q.substring(409, 410).trim().equals("1"))
				rinnovo = "SI";
			if (recordR_Q.substring(410, 411).trim().equals("1"))
				mancatoRinnovo = "SI";
			if (recordR_Q.substring(411, 412).trim().equals("1"))
				interruzione = "SI";
			ret.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
			ret.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
			ret.addElement(new StringBuffer("Mancato rinnovo: ").append(mancatoRinnovo).toString());
			ret.addElement(new StringBuffer("Interruzione: ").append(interruzione).toString());
		}
		else{
			if (recordR_Q.substring(408, 409).trim().equals("1"))
				opzione = "SI";
			if (recordR_Q.substring(409, 410).trim().equals("1"))
				rinnovo = "SI";
			if (recordR_Q.substring(412, 413).trim().equals("1"))
				perdita = "SI";
			if (recordR_Q.substring(413, 414).trim().equals("1"))
				conferma = "SI";
			ret.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
			ret.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
			ret.addElement(new StringBuffer("Perdita di efficacia: ").append(perdita).toString());
			ret.addElement(new StringBuffer("Conferma: ").append(conferma).toString());
		}
		return ret;
	}

	private String getTipoDelegato(){
			String delegato = "";
			return recordP.substring(143, 145);
	}

	/**
	 * Returns the declaration-type lines: 2 for IVA, 3 for IVC, 3 for models starting with 77 and
	 * 6 for those starting with U; other models get an empty Vector. For 77 and U, a non-zero
	 * field at 207..230 switches two lines to the "parziale" wording.
	 */
	private Vector getTipoDich(){
			Vector titoli = new Vector();
		String recordR = recordR_Q;
		String terminiVal = "NO";
		if (recordR.substring(1856, 1857).equals("1"))
			terminiVal = "SI";
		String integrativa = "NO";
		if (recordR.substring(548, 549).equals("1"))
			integrativa = "SI";
		String eventi = "NO";
		// eventi prints the raw code at 89..91, except for IVC where any value prints "SI".
		if (!recordR.substring(89, 91).trim().equals("") && !recordR.substring(89, 91).trim().equals("0") && !recordR.substring(89, 91).trim().equals("00")){
			if (recordR.substring(27, 30).startsWith("IVC")) {
				eventi = "SI";
			} else {
				eventi = recordR.substring(89, 91).trim();
			}
		}
		boolean aster = false;
		if (!recordR.substring(207, 230).trim().equals("") && !recordR.substring(207, 230).trim().equals("0") && !recordR.substring(207, 230).trim().equals("00000000000000000000000")){
			aster = true;
		}
		String redditi = "NO";
		String irap = "NO";
		String iva = "NO";
		String sostituti = "NO";
		String rw = "NO";
		String vo = "NO";
		String ac = "NO";
		String studi = "NO";
		String parametri = "NO";
		String separata = "NO";
		String gruppo = "NO";
		if (recordR.substring(374, 375).trim().equals("1"))
			separata = "SI";
		if (recordR.substring(561, 562).trim().equals("1"))
			gruppo = "SI";
		if (recordR.substring(544, 545).trim().equals("1"))
			redditi = "SI";
		if (recordR.substring(545, 546).trim().equals("1"))
			irap = "SI";
		if (recordR.substring(546, 547).trim().equals("1"))
			iva = "SI";
		if (recordR.substring(547, 548).trim().equals("1"))
			sostituti = "SI";
		if (recordR.substring(1912, 1913).trim().equals("1"))
			rw = "SI";
		if (recordR.substring(91, 92).trim().equals("1"))
			vo = "SI";
		if (recordR.substring(548, 549).trim().equals("1"));
		if (recordR.substring(94, 95).trim().equals("1"))
			ac = "SI";
		if (recordR.substring(93, 94).trim().equals("1"))
			parametri = "SI";
		if (recordR.substring(97, 98).trim().equals("1"));
		if (recordR.substring(542, 543).equals("1"))
			studi = "SI";
		if (recordR.substring(27, 30).equals("IVA")){
			titoli.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(terminiVal).toString());
			titoli.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
		}
		else if (recordR.substring(27, 30).startsWith("IVC")) {
			titoli.addElement(new StringBuffer("Contabilita' separata     : ").append(separata).toString());
			titoli.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
			titoli.addElement(new StringBuffer("Comunicazione di societa' aderente ad un gruppo IVA : ").append(gruppo).toString());
		} else if (recordR.substring(27, 30).startsWith("77")) {
			if (aster)
				titoli.addElement(new StringBuffer("Dichiarazione correttiva nei termini \"parziale\" : ").append(terminiVal).toString());
			else
				titoli.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(terminiVal).toString());
			if (aster)
				titoli.addElement(new StringBuffer("Dichiarazione integrativa \"parziale\" : ").append(integrativa).toString());
			else
				titoli.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
			titoli.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
		} else if (recordR.substring(27, 30).startsWith("U")) {
			titoli.addElement(new StringBuffer("Redditi  : ").append(redditi).append("   Irap: ").append(irap).append("   IVA: ").append(iva).append("   770 Ordinario: ").append(sostituti).toString());
			String al = "";
			// U60 leaves the RW part out of this line.
			if (!recordR.substring(27, 30).trim().equals("U60"))
				al = new StringBuffer("Modulo RW: ").append(rw).append("   ").append("Quadro VO: ").append(vo).append("   ").toString();
			else
				al = new StringBuffer("Quadro VO: ").append(vo).append("   ").toString();
			al = new StringBuffer(String.valueOf(al)).append("Quadro AC: ").append(ac).toString();
			titoli.addElement(new StringBuffer(String.valueOf(al)).toString());
			titoli.addElement(new StringBuffer("Studi di settore: ").append(studi).append("   Parametri: ").append(parametri).toString());
			if (aster)
				titoli.addElement(new StringBuffer("Dichiarazione correttiva nei termini \"parziale\" : ").append(terminiVal).toString());
			else
				titoli.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(terminiVal).toString());
			if (aster)
				titoli.addElement(new StringBuffer("Dichiarazione integrativa \"parziale\" : ").append(integrativa).toString());
			else
				titoli.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
			titoli.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
		}
		return titoli;
	}

	/**
	 * Two SI/NO lines from 544 and 545; models starting with DEP add three more: the modification
	 * flag at 546, then a two-line label with the aligned amount at 528..544, or "---".
	 */
	private Vector getTipoDichCondono(){
			Vector v = new Vector();
		String tipo_dich = "NO";
		String recordR = recordR_Q;
		if (recordR.substring(544, 545).trim().equals("1")) {
			tipo_dich = "SI";
		}
		String riservata = "NO";
		if (recordR.substring(545, 546).trim().equals("1")) {
			riservata = "SI";
		}
		String modif = "NO";
		String di = "Dichiarazione riservata";
		String integraz = "Integrazione redditi da partecipazione";
		String modificativa = "Dichiarazione modificativa";
		String precedente = "Importo risultante da precedente integrazione";
		String terzaRiga = "e definizione";
		v.addElement(new StringBuffer(String.valueOf(di)).append(": ").append(tipo_dich).toString());
		v.addElement(new StringBuffer(String.valueOf(integraz)).append(": ").append(riservata).toString());
		if (recordR_Q.substring(27, 30).startsWith("DEP"))
		{
			if (recordR.substring(546, 547).trim().equals("1"))
				modif = "SI";
			String importo = "---";
			if (!recordR.substring(528, 544).trim().equals("") && !recordR.substring(528, 544).trim().equals("0") && !recordR.substring(528, 544).trim().equals("0000000000000000"))
			{
				importo = recordR.substring(528, 544).trim();
				importo = allineaImporto(importo,16);
			}
			v.addElement(new StringBuffer(String.valueOf(modificativa)).append(": ").append(modif).toString());
			v.addElement(new StringBuffer(String.valueOf(precedente)).toString());
			v.addElement(new StringBuffer(String.valueOf(terzaRiga)).append(": ").append(importo).toString());
		}
		return v;
	}

	private String getTipoUtente(){
			String utente = "";
			return recordP.substring(60, 63);
	}

	/**
	 * Flags at 406 and 407, the same offsets getDatiAdesione reads for its first line.
	 */
	private Vector getTrasparenza(){
			String art1 = "NO",
					art2 = "NO";
		if (recordR_Q.substring(406, 407).trim().equals("1"))
			art1 = "SI";
		if (recordR_Q.substring(407, 408).trim().equals("1"))
			art2 = "SI";
		Vector ret = new Vector();
		ret.addElement(new StringBuffer("Art. 115 del TUIR: ").append(art1).toString());
		ret.addElement(new StringBuffer("Art. 116 del TUIR: ").append(art2).toString());
		return ret;
	}

	/**
	 * Parses the three two-digit parts at recordP 468..474 as integers to drop leading zeros, so
	 * "010203" becomes "1.2.3", then adds " del " and the eight characters at 474..482 split
	 * 2/2/4; non-digit parts throw NumberFormatException.
	 */
	private String getVersioneControllo(){
			String verso = "";
		verso = new StringBuffer().append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472, 474)).intValue()).append(" del ").append(recordP.substring(474, 476)).append("/").append(recordP.substring(476, 478)).append("/").append(recordP.substring(478, 482)).toString();
		return verso;
	}

	/**
	 * Label for the version line: "controllo" when recordP 482 is "1", "compilazione" otherwise.
	 */
	private String getVersioneControlloDic(){
			String verso = "";
		if (recordP.substring(482, 483).equals("1"))
			verso = "Versione e data del software di controllo";
		else
			verso = "Versione e data del software di compilazione";
		return verso;
	}

	/**
	 * Two lines: the code at 189..205 or "---", then visto and firma from the flags at 205 and
	 * 206.
	 */
	private Vector getVisto(){
			String v = "---",
				visto = "NO",
				firma = "NO";
		String recordR = "";
		recordR = recordR_Q;
		if (!recordR.substring(189, 205).trim().equals(""))
			v = recordR.substring(189, 205).trim();
		if (recordR.substring(206, 207).equals("1"))
			firma = "SI";
		if (recordR.substring(205, 206).equals("1"))
			visto = "SI";
		Vector prof = new Vector();
		prof.addElement(new StringBuffer("Responsabile C.A.F. o professionista: ").append(v).toString());
		prof.addElement(new StringBuffer("Visto : ").append(visto).append("                     Firma : ").append(firma).toString());
		return prof;
	}

	/**
	 * Returns the decoded text trimmed, or "" when DiaDecoder throws; getIrreg turns that "" into
	 * its "ERRORE" result.
	 */
	private String leggiDiagn(String st, String codici){
			String diagnostico = "";
			try{
				DD = DiaDecoder.getInstance(st);
				diagnostico = DD.decodificaDiagnostico(codici).trim();
			}
			catch (IOException e){
				e.printStackTrace();
				return diagnostico;
			}
			catch (Exception except){
				System.out.println(new StringBuffer("Exception : ").append(except.getMessage()).toString());
				except.printStackTrace();
			}
			return diagnostico;
	}

	/**
	 * Resets tabellaQuadri, then fills it from quadriNN.txt, where NN is characters 3..5 of the
	 * key; with call type "E" the file is looked up under root plus "prog", otherwise directly
	 * under root. A missing or empty file leaves the table empty.
	 */
	private void leggiQuadri(String quadroCompleto){
			tabellaQuadri = new Vector();
			String nomeFile = "";
		if (tipoChiamata.equals("E"))
			nomeFile = new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("quadri").append(quadroCompleto.substring(3, 5)).append(".txt").toString();
		else
			nomeFile = new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append(FS).append("quadri").append(quadroCompleto.substring(3, 5)).append(".txt").toString();
		File elenco = new File(nomeFile);
		boolean esiste = elenco.exists();
		if (!esiste)
			return;
		BufferedReader fileIn = null;
		try{
			fileIn = new BufferedReader(new FileReader(nomeFile));
			String linea = fileIn.readLine();
			if (linea == null) {
				return;
			} else {
				long progr = 0;
				String riga = "";
				String codiceEc = "xxxxxx";
				String codiceLed = "xxxxxx";
				while (linea != null){
					// Lines whose first six characters equal the key, or "xxxxxx", are kept
					// without those six characters and trimmed.
					if (linea.substring(0, 6).equals(quadroCompleto) || linea.substring(0, 6).equals(codiceEc) || linea.substring(0, 6).equals(codiceLed)){
						progr++;
						riga = linea.substring(6).trim();
						tabellaQuadri.addElement(riga);
					}
					linea = fileIn.readLine();
				}
				fileIn.close();
			}
		}
		catch (Throwable t){
		}
		finally {
			// The catch takes any Throwable, so a line shorter than six characters ends reading
			// with the entries gathered so far; closing the reader again here after the normal
			// close is allowed by BufferedReader.
			if (fileIn != null) {
				try { fileIn.close(); } catch (IOException e) {}
			}
		}
	}

	private String quadriUni(String tipoD, String quadriCercati){
			String quadriC = "";
			Vector vect = new Vector();
		vect.removeAllElements();
		if (!quadriC.equals("")){
			if (quadriC.trim().length() > 64)
				vect = contaCaratteri(quadriC.trim(), 64);
			else
				vect.addElement(quadriC);
		}
		else
			vect.addElement("non esistono quadri compilati");
		String dato = "";
		for (int y = 0; y < vect.size(); y++)
			if (y == 0) {
				dato = new StringBuffer(String.valueOf(dato)).append("Quadri compilati  : ").append(vect.elementAt(y).toString()).append("\n").toString();
			} else
				dato = new StringBuffer(String.valueOf(dato)).append("                    ").append(vect.elementAt(y).toString()).append("\n").toString();
		return dato;
	}

	private void setAster(boolean aster){ asterisco = aster; }
	/**
	 * Sets tipoUnico for getDatiContUnico and the QUADRI_C_UNI and QUADRI_D_UNI keys.
	 */
	public void setDatiContUnico(String tipo_dich) { tipoUnico = tipo_dich; }
	public void setRecordP(String recordPo){ recordP = recordPo; }
	/**
	 * Nothing checks the length, so a record shorter than a builder's offsets shows up later as
	 * StringIndexOutOfBoundsException in that builder.
	 */
	public void setRecordR_Q(String recordRichiesto){ recordR_Q = recordRichiesto; }
	/**
	 * The values tested are "I", "P" and "E"; any other value gets the defaults, "\n" breaks and
	 * "~2"/"~1" markers.
	 */
	public void setTipoChiamata(String tChiamata){ tipoChiamata = tChiamata; }
}

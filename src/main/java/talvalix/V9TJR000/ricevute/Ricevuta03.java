/*
 * Assembles the text of a filing receipt for one declaration from two fixed-width records, reading
 * fields by character position. getTesto drives the work: it checks the file version, hands both
 * records to a DatiRicevuta03 that every section builder then queries by key, picks a front-page
 * builder from the model code at positions 27-30, and collects the body through addRiga into
 * TestoRiga. setTestataGenerale has to run before getSezione1, because getSezione1 prints the
 * modello that setTestataGenerale sets. The continuation headers go into static vectors
 * (subHeader, daPagH2) that all instances share and that each call rebuilds. Unless the print mode
 * is 1, the finished text is written to a temporary file and paginated by SectionSeparator.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2003.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import talvalix.V9TJU000.utility.LogError;
import talvalix.V9TJU000.utility.SectionSeparator;

//Questa classe costruisce la ricevuta
public class Ricevuta03 {


	private Vector tabellaQuadri;

	private static String FS = File.separator;

	/**
	 * Continuation headers for the current receipt, one string per entry, rebuilt by getTesto and
	 * passed to SectionSeparator; being static, every instance and call shares and overwrites it,
	 * and after pagination it is left holding two nulls.
	 */
	protected static Vector subHeader = new Vector(); // intest. pagine pari
	// H2
	protected static Vector daPagH2 = null; // da che pagina cominciare a
	// mettere H2
	protected static String subHeader2 = ""; // intest. pagine pari H2
	/**
	 * Two-line page title built by setTestataGenerale from the model code, with a ~2 marker before
	 * the agency name; overwritten on each call.
	 */
	public String testataGenerale = "";
	/**
	 * Static copy of the same two title lines without the marker, cleared and refilled by
	 * setTestataGenerale and returned as the same Vector by getTestataGenerale.
	 */
	private static Vector vTestataGenerale = new Vector(); // intest. pagine
	// disp.
	private String modello = "";
	protected boolean aster = false;
	/**
	 * Application receipt version, filled by controllaVersione only for records whose type at
	 * position 17 is P or Z.
	 */
	protected String versioneAppl = "";
	/**
	 * Version read from positions 462-467 of the last P or Z record checked; static, so shared by
	 * all instances and read back by getVersioneRicevutaFile.
	 */
	protected static String versioneFile = "";
	/**
	 * Lines since the last form feed, kept only by the one-argument addRiga and reset to 0 at the
	 * start of getTesto.
	 */
	protected int ctrRighe = 0;
	protected int ctrRigheApp = 0;
	/**
	 * Receipt body under construction; getTesto replaces it with a fresh buffer on each call, so
	 * calling addRiga before the first getTesto would append to a null reference.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * Static print options: element 0 enables the front page and element 1 the body, both as
	 * Boolean; when null, getTesto enables both.
	 */
	protected static Vector VOpzioni = null;
	/**
	 * Relative file name for the text handed to SectionSeparator, created and deleted within each
	 * getTesto call whose print mode is not 1.
	 */
	private String fileNamePrint = "ftstam";
	/**
	 * Holds the records set in getTesto; every getDato and getDatoVettore call in this class reads
	 * the record pair last set, so the section builders only return data for the receipt currently
	 * being built.
	 */
	private DatiRicevuta03 DR = new DatiRicevuta03();
	public boolean senzadati = true;

	/**
	 * addRiga(String nomeRiga): aggiunge una riga al testo della ricevuta
	 */
	public void addRiga(String Riga) {

		int fine = 0;
		String parz = Riga;

		// Each pass resets the count when the remaining text still holds a form feed, then
		// consumes the first newline. Net effect: with a form feed, ctrRighe ends as the number of
		// newlines after the last one; without one, it grows by all newlines. For "a\nb\fc\nd" it
		// ends at 1, the newline after the form feed.
		while (fine == 0) {

			if (parz.indexOf("\f") != -1)
				ctrRighe = 0;

			if (parz.indexOf("\n") != -1) {
				ctrRighe += 1;
				parz = parz.substring(parz.indexOf("\n") + 1);
			} else {
				fine = 1;
			}
		}

		// The whole string is appended unchanged; the loop above only updates the counter.
		TestoRiga.append(Riga);
	}

	/**
	 * addRiga(String nomeRiga,int modoStampa): aggiunge una riga al testo della
	 * ricevuta
	 */
	public void addRiga(String Riga, int modoStampa) {

		// Unlike the one-argument form, ctrRighe is left untouched, so text added this way is not
		// counted.
		TestoRiga.append(Riga);
	}

	/**
	 * aggiornaContatoreRiga(String campo): conta le righe di uno 
	 * specifico campo
	 */
	public int aggiornaContatoreRiga(String Riga) {

		int ctrRigheTmp = 0;
		int fine = 0;
		String parz = Riga;

		// Same scan as addRiga but on a local counter: returns the number of newlines after the
		// last form feed, or all newlines when there is none, without changing ctrRighe.
		// "x\n\fy\nz\n" gives 2.
		while (fine == 0) {

			if (parz.indexOf("\f") != -1)
				ctrRigheTmp = 0;

			if (parz.indexOf("\n") != -1) {
				ctrRigheTmp += 1;
				parz = parz.substring(parz.indexOf("\n") + 1);
			} else {
				fine = 1;
			}
		}

		return ctrRigheTmp;
	}

	/**
	 * Fa una opportuna divisione in due linee qualora la denominazione
	 * superasse un certo numero di caratteri
	 */
	private Vector aggiustaDenom(String Denom, int lung) {
		// An empty Vector means no split was needed; otherwise two elements are returned, and the
		// second is not limited to lung characters.
		Vector vRet = new Vector();
		int i = 0;
		int pos = 0;
		boolean trovato = false;

		if (!(Denom.length() > lung)) {
			return vRet;
		} else {
			// cerca un punto da cui dividere la denominazione
			String denom = Denom;
			i = 0;
			// Cuts the head at its last space until it fits in lung. Example with lung 10: "ALFA
			// BETA GAMMA DELTA" is cut at 15, then at 9, giving "ALFA BETA" and "GAMMA DELTA".
			while ((denom.length() > lung) && (trovato == false)) {
				pos = denom.lastIndexOf(" ");

				if (pos != -1) {
					denom = denom.substring(0, pos);
				} else {
					// A head still too long with no space left makes the split hard at lung on the
					// full text: "ABCDEFGHIJKL MN" with lung 10 gives "ABCDEFGHIJ" and "KL MN".
					trovato = true;
					vRet.addElement(Denom.substring(0, lung));
					vRet.addElement(Denom.substring(lung));
				}

			}

			// pos is the space of the last cut, so the second line starts right after it.
			if (trovato == false) {
				vRet.addElement(denom);
				vRet.addElement(Denom.substring(pos + 1));
			}
		}

		return vRet;
	}

	/**
	 * Restituisce l'importo della comunicazione allineato
	 */
	private String aggiustaImporti(String parametro) {
		char elemento[];
		String elementoStr = "";
		int linObj = 0;
		int i = 0;
		Long pLong = new Long(0);
		int i1 = 0;
		Long i2 = new Long(0);
		String segno = " ";

		// A blank amount prints as a 21-character field ending in "----".
		if (parametro.trim().length() == 0) {
			return "                 ----";
		}

		// The sign is stripped before parsing with Long, which also drops leading zeros;
		// non-numeric text makes the Long constructor throw NumberFormatException.
		if (parametro.trim().startsWith("-")) {
			i2 = new Long(parametro.trim().substring(1));
			segno = "-";
		} else {
			i2 = new Long(parametro.trim());
		}

		parametro = i2.toString();

		elemento = new char[21];

		linObj = parametro.length();
		i1 = 0;

		// Fills the 21-character array from the right, inserting a dot after every third digit
		// when more digits remain and placing the minus just left of the first digit. "-1234567"
		// gives 11 spaces then "-1.234.567".
		for (i = 20; i >= 0; i--) {
			if (linObj > 0) {
				elementoStr = parametro.substring(linObj - 1, linObj);
				elemento[i] = elementoStr.charAt(0);
				linObj -= 1;
				i1 += 1;
				if ((i1 == 3) && (linObj > 0)) {
					i -= 1;
					elemento[i] = '.';
					i1 = 0;
				}
			} else if (segno.equals("-")) {
				elemento[i] = '-';
				segno = " ";
			} else {
				elemento[i] = ' ';
			}
		}

		return new String(elemento);
	}

	/**
	 * Restituisce l'importo allineato, con gli zeri iniziali sostituiti da spazi
	 */
	public String allineaImporto(String imp, int pos) {
		char elSi[] = new char[pos];
		char elSo[] = new char[pos];
		boolean finoAlloZero = false;

		// Pads on the left with zeros up to pos; a longer input is not shortened here, but only
		// its first pos characters are copied below.
		while (imp.length() < pos) {
			imp = new StringBuffer("0").append(imp).toString();
		}

		// Leading zeros become spaces, but the last position always keeps its character, so zero
		// still prints. Example with pos 6: "120" becomes "000120" and then "   120"; "0" with pos
		// 3 gives "  0".
		for (int i = 0; i < pos; i++) {
			elSi[i] = (imp.substring(i, (i + 1))).charAt(0);
			if ((elSi[i] == '0') && (!finoAlloZero) && (i < (pos - 1))) {
				elSo[i] = ' ';
			} else {
				finoAlloZero = true;
				elSo[i] = elSi[i];
			}
		}

		return new String(elSo);
	}

	/**
	 * inserisce una andata a capo dopo un tot di caratteri
	 */
	private String contaCaratteri(String parametro) {
		String spazio = " ";
		String vuoto = "";
		String parte = "";
		int i1 = 0;
		int linObj = 78;
		int xx = 0;
		boolean nonTrovato = false;

		// The first line may hold 78 characters and every later one 68, as linObj is lowered after
		// the first pass. Each cut falls on the last space within the limit and that space is
		// dropped; with no space the cut is hard at the limit. Pieces after the first are preceded
		// by a newline and ten spaces.
		while (parametro.length() > linObj) {
			xx = parametro.substring(0, linObj).lastIndexOf(spazio);
			nonTrovato = false;

			if (xx == -1) {
				nonTrovato = true;
				xx = linObj;
			}
			parte = parametro.substring(0, xx);

			// se c'e' lo spazio lo si salta
			if (!nonTrovato) {
				xx += 1;
			}
			if (i1 > 0) {
				vuoto = new StringBuffer(vuoto).append("\n          ").toString();
			}
			vuoto = new StringBuffer(vuoto).append(parte).toString();
			i1 += 1;
			parametro = parametro.substring(xx);
			linObj = 68;
		}

		// The remainder is also preceded by the newline and indent, so a text of 78 characters or
		// fewer comes back as a newline, ten spaces and the text; an empty text gives an empty
		// string.
		if (parametro.length() > 0) {
			vuoto = new StringBuffer(vuoto).append("\n          ").append(parametro).toString();
		}

		return vuoto;
	}

	/**
	 * Consente la divisione del parametro in sottostringhe di lunghezza 
	 * specificata
	 */
	private Vector contaCaratteri(String parametro, int linObj) {
		String spazio = " ";
		Vector vParti = new Vector();
		int xx = 0;

		// Each cut is at the last space inside the first linObj characters after trimming, so a
		// piece can be much shorter than linObj. Example with linObj 5: "RN RP RX RS" gives "RN",
		// then "RP", then "RX RS", which is exactly 5 and stops the loop. When the input already
		// fits, xx is still 0 and the whole input, even an empty one, becomes the only piece.
		while (parametro.length() > linObj) {
			xx = parametro.substring(0, linObj).trim().lastIndexOf(spazio);

			if (xx == -1) {
				xx = linObj;
			}

			vParti.addElement(parametro.substring(0, xx).trim());

			if (xx != linObj) {
				parametro = parametro.substring(xx + 1).trim();
			} else {
				parametro = parametro.substring(xx).trim();
			}
		}

		// The remainder is added if the last cut fell on a space or if any text is left.
		if (xx != linObj || parametro.length() > 0) {
			vParti.addElement(parametro);
		}

		return vParti;
	}

	/**
	 * controlla la stringa e restituisce una stringa senza virgolette e parentesi
	 */
	private String controllaStringa(String stringa) {
		int i = 0;
		String ss = "";
		char aa = 0;
		int linObj = stringa.length();
		int codASCII1 = 34;
		int codASCII2 = 40;
		int codASCII3 = 41;
		String parametro = "";

		// Copies every character except the double quote (34) and the round brackets (40, 41);
		// "ALFA (SRL)" becomes "ALFA SRL".
		for (i = 0; i < linObj; i++) {
			ss = stringa.substring(i, (i + 1));
			aa = stringa.charAt(i);
			if ((aa != codASCII1) && (aa != codASCII2) && (aa != codASCII3)) {
				parametro = new StringBuffer(parametro).append(ss).toString();
			}
		}

		return parametro;
	}

	/**
	 * Controllo della versione
	 */
	public int controllaVersione(String recordP) {
		int ret = 0;
		int versio = 0;
		int versioRic = 0;

		// Records whose type at position 17 is neither P nor Z return 1 without any version check;
		// getTesto only treats -9 as an error, so 1 and 0 both let it go on.
		if (!(recordP.substring(17, 18).equals("P"))
				&& !(recordP.substring(17, 18).equals("Z"))) {
			ret = 1;
		} else {
			VersioneApplicazione vAppl = new VersioneApplicazione();
			versioneAppl = vAppl.getVersioneRicevute();
			versioneFile = recordP.substring(462, 467).trim();
			// Both versions are compared as integers from their third character on, so each must
			// be numeric there or Integer.valueOf throws NumberFormatException. A file number
			// greater than the application's gives -9; equal or lower gives 0.
			versio = Integer.valueOf(versioneFile.substring(2)).intValue();
			versioRic = Integer.valueOf(versioneAppl.substring(2)).intValue();
			if (versio > versioRic) {
				ret = -9;
			}
		}

		return ret;
	}

	/**
	 * Testo della certificazione tributaria
	 */
	private String getCertifTributaria(String rec0) {
		StringBuffer testo730 = new StringBuffer();
		String spazi = " ~2CERTIFICAZIONE TRIBUTARIA~1   ";
		String spazi2 = "                             ";
		Vector v;

		v = new Vector();
		// CERTIF must hold at least five strings: the first goes on the titled line, the next four
		// under it, indented by 29 spaces.
		v = DR.getDatoVettore("CERTIF");

		testo730.append(new StringBuffer(spazi).append((String) v.elementAt(0)).append("\n")
				.toString());
		testo730.append(new StringBuffer(spazi2).append((String) v.elementAt(1)).append("\n")
				.toString());
		testo730.append(new StringBuffer(spazi2).append((String) v.elementAt(2)).append("\n")
				.toString());
		testo730.append(new StringBuffer(spazi2).append((String) v.elementAt(3)).append("\n")
				.toString());
		testo730.append(new StringBuffer(spazi2).append((String) v.elementAt(4)).append("\n")
				.toString());

		return testo730.toString();
	}

	/**
	 * get descrizione Elemento:righe del frontespizio
	 */
	public String getDescrizioneElemento(String recordR) {
		String sDenomin = "";
		String riga = "";
		sDenomin = recordR.substring(246, 306);
		// A 16-character fiscal code marks a person: the surname is the first 24 characters of the
		// 60-character name field and the given name the rest, joined with one space. The row is
		// two spaces, the raw code field, two spaces, the trimmed name and a trailing space.
		if (recordR.substring(38, 54).trim().length() == 16) {
			sDenomin = new StringBuffer(sDenomin.substring(0, 24).trim()).append(" ")
					.append(sDenomin.substring(24).trim()).toString();
		}
		riga = new StringBuffer("  ").append(recordR.substring(38, 54)).append("  ").toString();
		riga = new StringBuffer(riga).append(sDenomin.trim()).append(" ").toString();
		return riga;
	}

	/**
	 * Returns the model title set by the latest setTestataGenerale, which getSezione1 also prints
	 * for most model codes.
	 */
	public String getModello() {
		return modello;
	}

	/**
	 * riga finale: l'avviso sui controlli che l'Agenzia effettuera'
	 * e la data di produzione della comunicazione
	 */
	private String getRigaFinale(String record) {
		String vuoto = "";
		String riga1 = " L'Agenzia delle Entrate provvedera' ad eseguire sulla dichiarazione presentata";
		String riga2 = " i controlli previsti dalla  normativa vigente.";

		// A '1' at position 555 switches to the wording about controls on the complete
		// declaration.
		if (record.substring(555, 556).equals("1")) {
			riga1 = " L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			riga2 = " tipo contabile, sulla dichiarazione completa.";
		}

		// The production note comes from NOTE_DATA_RICEV; the result is a newline, the two notice
		// lines, two empty lines and the production line.
		String seRicev = DR.getDato("NOTE_DATA_RICEV");
		String Initpag = "\n";
		String finPag = "\n\n";


		String riga3 = Initpag + " Comunicazione prodotta il " + seRicev;

		vuoto = new StringBuffer(vuoto).append(Initpag).toString();
		vuoto = new StringBuffer(vuoto).append(riga1).toString();
		vuoto = new StringBuffer(vuoto).append(Initpag).toString();
		vuoto = new StringBuffer(vuoto).append(riga2).toString();
		vuoto = new StringBuffer(vuoto).append(finPag).toString();
		vuoto = new StringBuffer(vuoto).append(riga3).toString();

		return vuoto;
	}

	/**
	 * get Segnalazioni
	 */
	public String getSegnalazioni(String recordR_Q, int numObblig) {
		// Always returns an empty string, whatever the record and count.
		return ("");
	}

	/**
	 * get Sezione 1:codiceFiscale, denominazione
	 */
	private String getSezione1(String recordP) {
		String vuoto = "";
		String sezione = "";
		String sep = "\n --------------------------------------------------------------------------------------\n";
		String protRic = " ~2DICHIARAZIONE PROTOCOLLO N.~1 ";
		String protScart = " ~2DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.~1 ";
		String modell = " ~2MODELLO DI DICHIARAZIONE~1    ";

		// Type R at position 17 prints the acquisition protocol; any other type prints the
		// rejected-transmission protocol, both taken from PROT.
		if (recordP.substring(17, 18).equals("R")) {
			sezione = new StringBuffer(protRic).append(DR.getDato("PROT")).toString();
		} else {
			sezione = new StringBuffer(protScart).append(DR.getDato("PROT")).toString();
		}

		// For codes not starting with EL, DEF or DEP the heading is the modello field, so
		// setTestataGenerale must already have run for this record; getTesto calls it before the
		// front-page builders and setSubHeader.
		if (!recordP.substring(27, 30).startsWith("EL")
				&& !recordP.substring(27, 30).startsWith("DEF")
				&& !recordP.substring(27, 30).startsWith("DEP")) {
			vuoto = new StringBuffer("\n\n").append(modell).toString();
			vuoto = new StringBuffer(vuoto).append(modello).toString();
		} else {
			// DEF and DEP get a fixed long title; ELI and ELP are matched exactly, so any other EL
			// code keeps the generic title with no model name after it.
			if (recordP.substring(27, 30).startsWith("DEF")) {
				modell = " ~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002\n DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002~1    ";
			}
			if (recordP.substring(27, 30).startsWith("DEP")) {
				modell = " ~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002\n DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E\n SUCCESSIVE MODIFICAZIONI.~1";
			}
			if (recordP.substring(27, 30).equals("ELI")) {
				modell = " ~2DICHIARAZIONE DI EMERSIONE DEL LAVORO IRREGOLARE 2003~1    ";
			}
			if (recordP.substring(27, 30).equals("ELP")) {
				modell = " ~2DICHIARAZIONE DI EMERSIONE PROGRESSIVA LAVORO IRREGOLARE 2003~1    ";
			}
			vuoto = new StringBuffer(vuoto).append("\n\n").toString();
			vuoto = new StringBuffer(vuoto).append(modell).toString();
		}

		vuoto = new StringBuffer(vuoto).append("\n\n").toString();
		vuoto = new StringBuffer(vuoto).append(sezione).toString();
		vuoto = new StringBuffer(vuoto).append(sep).toString();
		String vuoto1 = "";
		String vuoto2 = "";
		String spazi = "                             ";
		String titolo = " ~2DATI DEL CONTRIBUENTE~1       ";
		String titolo1 = " ~2DATI DEL SOSTITUTO~1          ";
		String titolo2 = " ~2DATI DEL DICHIARANTE~1        ";
		String titolo3 = " ~2D'IMPOSTA~1                   ";
		String titolo4 = " ~2DATI DELLA SOCIETA'~1         ";
		String tit5 = " ~2O ASSOCIAZIONE~1              ";
		String tit6 = " ~2DATI DELLA SOCIETA' O ENTE~1  ";
		String cod = "";
		String denom = "";
		String cFisc = "";
		String nomecogn = "";
		String titolo5 = "";

		cod = DR.getDato("CONTR_CF");
		denom = DR.getDato("CONTR_DENOM");
		// Tipo contribuente: titolo ed eventuale secondo titolo
		titolo5 = titolo;
		// The block title depends on the model code: 730 uses the declarant title, U50 and any 77
		// code also get a second title line, and U6 codes use the company-or-entity title; any
		// other code keeps the taxpayer title.
		if (recordP.substring(27, 30).equals("730")) {
			titolo5 = titolo2;
		}
		if (recordP.substring(27, 30).equals("U50")) {
			titolo5 = titolo4;
			vuoto2 = tit5;
		}
		if (recordP.substring(27, 30).startsWith("77")) {
			titolo5 = titolo1;
			vuoto2 = titolo3;
		}
		if (recordP.substring(27, 30).startsWith("U6")) {
			titolo5 = tit6;
		}
		// Fine Tipo contribuente

		// Se c'e' posso mettere il codice fiscale e la denominazione

		if (!cod.trim().equals("") || !denom.trim().equals("")) {
			cFisc = "---";
			nomecogn = "---";
			if (!cod.trim().equals("")) {
				cFisc = cod;
			}
			if (!denom.trim().equals("")) {
				nomecogn = denom;
			}
			// A 16-character code is read as a person, so the name is rebuilt from the
			// 24-character surname part and the rest; other lengths keep the trimmed name as a
			// company name. A blank code or name prints as "---".
			if (cod.trim().length() == 16) {
				vuoto1 = "Cognome e nome  : ";
				if (!denom.trim().equals("")) {
					nomecogn = new StringBuffer(denom.substring(0, 24).trim()).append(" ")
							.toString();
					nomecogn = new StringBuffer(nomecogn).append(denom.substring(24).trim())
							.toString();
				}
			} else {
				vuoto1 = "Denominazione   : ";
				if (!denom.trim().equals("")) {
					nomecogn = denom.trim();
				}
			}

		}

		// Gestione controllo stringa
		String denominaz1 = controllaStringa(nomecogn);
		// Fine gestione controllo stringa
		// Denominazione su una o due linee
		Vector vDenom = new Vector();
		// Names over 39 characters are split into two lines by aggiustaDenom; since the length
		// exceeds 39 here, it returns two elements. Shorter names stay as one element.
		if (denominaz1.length() > 39) {
			vDenom = aggiustaDenom(denominaz1, 39);
		} else {
			vDenom.addElement(denominaz1);
		}

		vuoto = new StringBuffer(vuoto).append(titolo5).append(vuoto1).toString();
		vuoto = new StringBuffer(vuoto).append((String) vDenom.elementAt(0)).toString();
		vuoto = new StringBuffer(vuoto).append("\n").toString();

		// Without a second title, a second name line is indented by the 29 spaces plus two more to
		// sit under the first, and the code follows on its own line.
		if (vuoto2.trim().equals("")) {
			if (vDenom.size() > 1) {
				vuoto = new StringBuffer(vuoto).append(spazi).toString();
				vuoto = new StringBuffer(vuoto).append("  ").toString();
				vuoto = new StringBuffer(vuoto).append((String) vDenom.elementAt(1)).toString();
				vuoto = new StringBuffer(vuoto).append("\n").toString();
			}
			vuoto = new StringBuffer(vuoto).append(spazi).toString();
			vuoto = new StringBuffer(vuoto).append("Codice fiscale  : ").toString();
			vuoto = new StringBuffer(vuoto).append(cFisc).toString();
		} else {
			// Il secondo titolo va sulla seconda riga della denominazione, se c'e',
			// altrimenti sulla riga del codice fiscale
			if (vDenom.size() > 1) {
				vuoto = new StringBuffer(vuoto).append(vuoto2).toString();
				vuoto = new StringBuffer(vuoto).append("  ").toString();
				vuoto = new StringBuffer(vuoto).append((String) vDenom.elementAt(1)).toString();
				vuoto = new StringBuffer(vuoto).append("\n").toString();
				vuoto = new StringBuffer(vuoto).append(spazi).toString();
			} else {
				vuoto = new StringBuffer(vuoto).append(vuoto2).toString();
			}
			vuoto = new StringBuffer(vuoto).append("Codice fiscale  : ").toString();
			vuoto = new StringBuffer(vuoto).append(cFisc).toString();
		}

		return vuoto;
	}

	/**
	 * get Sezione1 del sostituto
	 */
	private String getSezioneSostituto(String recRR) {
		String vuoto = "";
		String protSost = recRR.substring(0, 17);
		String codFisc = recRR.substring(32, 38);
		String spazi = "                             ";
		String titolo = " ~2DATI DEL SOSTITUTO~1          ";
		String titolo1 = " ~2D'IMPOSTA~1                   ";
		String nomecogn = "---";
		String cod = "";
		String denom = "";
		String cFisc = "---";
		String vuoto1 = "";

		// The substitute's code and name come straight from positions 1857-1873 and 1873-1933 of
		// the record, not from DR, and blank values print as "---".
		cod = recRR.substring(1857, 1873).trim();
		denom = recRR.substring(1873, 1933);
		vuoto1 = "Denominazione  : ";

		if (!cod.trim().equals("") || !denom.trim().equals("")) {
			if (!cod.trim().equals("")) {
				cFisc = cod;
			}
			if (!denom.trim().equals("")) {
				nomecogn = denom;
			}
			// Same person-or-company rule as getSezione1, but the labels are one character shorter
			// and the split width is 33 instead of 39.
			if (cod.trim().length() == 16) {
				vuoto1 = "Cognome e nome : ";
				if (!denom.trim().equals("")) {
					nomecogn = new StringBuffer(denom.substring(0, 24).trim()).append(" ")
							.toString();
					nomecogn = new StringBuffer(nomecogn).append(denom.substring(24).trim())
							.toString();
				}
			} else {
				vuoto1 = "Denominazione  : ";
				if (!denom.trim().equals("")) {
					nomecogn = denom.trim();
				}
			}

		}

		String denominaz1 = controllaStringa(nomecogn);
		Vector vDenom = new Vector();

		if (denominaz1.length() > 33) {
			vDenom = aggiustaDenom(denominaz1, 33);
		} else {
			vDenom.addElement(denominaz1);
		}
		vuoto = new StringBuffer(vuoto).append(titolo).append(vuoto1).toString();
		vuoto = new StringBuffer(vuoto).append((String) vDenom.elementAt(0)).toString();
		vuoto = new StringBuffer(vuoto).append("\n").toString();

		// Il secondo titolo va sulla seconda riga della denominazione, se c'e',
		// altrimenti sulla riga del codice fiscale
		if (vDenom.size() > 1) {
			vuoto = new StringBuffer(vuoto).append(titolo1).toString();
			vuoto = new StringBuffer(vuoto).append("  ").toString();
			vuoto = new StringBuffer(vuoto).append((String) vDenom.elementAt(1)).toString();
			vuoto = new StringBuffer(vuoto).append("\n").toString();
			vuoto = new StringBuffer(vuoto).append(spazi).toString();
		} else {
			vuoto = new StringBuffer(vuoto).append(titolo1).toString();
		}
		vuoto = new StringBuffer(vuoto).append("Codice fiscale : ").append(cFisc).toString();

		return vuoto;
	}
	
	/**
	 *	Gets the subHeader property (java.util.Vector) value.
	 *@return java.util.Vector java.util.Vector
	 */

	public Vector getSubHeader() {
		// Returns the shared static Vector itself. After a getTesto whose print mode is not 1 it
		// holds two nulls; with mode 1 it still holds the headers built for the last receipt.
		return subHeader;
	}

	/**
	 * Testata
	 */
	private String getTestata(String saveRow) {
		String vuoto = "";
		String testataModello = " \n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String trasmEffet = "";

		// A '1' at position 560 marks an experimental transmission and replaces the receipt notice
		// with a warning that it is not valid for filing.
		if (saveRow.substring(560, 561).equals("1")) {
			trasmEffet = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		} else {
			trasmEffet = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
		}
		vuoto = new StringBuffer(testataModello).append(trasmEffet).toString();
		return vuoto;
	}

	/**
	 *	Gets the testataGenerale property (java.util.Vector) value.
	 *@return java.util.Vector java.util.Vector
	 */

	public Vector getTestataGenerale() {
		// Returns the static Vector itself, so its content changes with the next
		// setTestataGenerale.
		return vTestataGenerale;
	}

	public String getTestataLista() {

		return "   Codice Fiscale    Denominazione";
	}

	public String getTestataLista(String s) {

		// Same fixed column heading as the no-argument form; the argument does not change it.
		String header = "   Codice Fiscale    Denominazione";

		return header;
	}

	/*
	 * Testata senza le righe vuote iniziali
	 */
	private String getTestataRF(String saveRow) {
		String vuoto = "";
		// Same as getTestata but starting with a single newline instead of a space and two
		// newlines.
		String testataModello = "\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";

		String trasmEffet = "";

		if (saveRow.substring(560, 561).equals("1")) {
			trasmEffet = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		} else {
			trasmEffet = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
		}
		vuoto = new StringBuffer(testataModello).append(trasmEffet).toString();
		return vuoto;
	}

	/**
	 * get Testo:genera la ricevuta vera e propria
	 */
	public String getTesto(String recordP, String recordRQ, ContatoriRicevute contat,
			Integer tipoStampa) {

		LogError.getLogError().debug("Ricevuta03 - getTesto: inizio ");

		// Sets a static field of BaseTelem on every call, before any record is read.
		BaseTelem.currentSystem = 4;

		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 1 ");

		// Cose varie
		String testo = "";
		String testoReal = "";
		String vuoto = "";
		char pn;
		String vuoto1 = "";
		StringBuffer testoD = new StringBuffer();
		String denom = "";
		String denom1 = "";
		int modoStampa = 0;
		String riscontro = "";
		// The body buffer and line counter are reset so each call builds one receipt from scratch.
		TestoRiga = new StringBuffer();
		modoStampa = (tipoStampa).intValue();

		ctrRighe = 0;

		// Counted as selected before any check, so a receipt rejected later is counted both as
		// selected and as wrong.
		contat.increaseRicevuteSelezionate();

		// Controllo installazione
		if (controllaVersione(recordP) == -9) {
			contat.increaseRicevuteErrate();
			return testo;
		}
		// fine controllo installazione

		String cfContr = "";

		// Parametri relativi al contribuente in linea

		cfContr = recordRQ.substring(38, 54).trim();

		denom = recordRQ.substring(246, 306);
		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 2 ");

		// Both records and the call type must be set before the first getDato, since every lookup
		// below reads them.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);

		// Passo al metodo di interrogazione del vettore il tipo di chiamata
		DR.setTipoChiamata("E");

		String resiConiuge = "";
		// The code from RESP_CF is used further on only as the transmitter's code on the 730 front
		// page.
		resiConiuge = DR.getDato("RESP_CF");
		String tipoResiConiuge = "";
		tipoResiConiuge = DR.getDato("RESP_TIPO");
		String denominResiConiuge = "";
		denominResiConiuge = DR.getDato("RESP_DENOM");
		String resiProg = "";
		resiProg = DR.getDato("RESP_PROG");

		boolean frontEn = true;
		boolean bodyEn = true;

		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 3 ");
		// Missing options mean both parts are produced; otherwise element 0 enables the front page
		// and element 1 the body.
		if (VOpzioni != null) {
			frontEn = ((Boolean) VOpzioni.elementAt(0)).booleanValue();
			bodyEn = ((Boolean) VOpzioni.elementAt(1)).booleanValue();
		}

		// Gestione controllo stringa
		if (denom.equals("")) {
		} else {
			if (cfContr.trim().length() == 16) {
				denom1 = new StringBuffer(denom.substring(0, 24).trim()).append(" ").toString();
				denom1 = new StringBuffer(denom1).append(denom.substring(24).trim()).toString();
			} else {
				denom1 = denom.trim();
			}
		}

		String denominaz1 = controllaStringa(denom1);

		// fine gestione controllo stringa

		setTestataGenerale(recordRQ);

		// setTestataGenerale, called just above, sets modello for getSezione1, so it must stay
		// before the front-page builders below. Those builders are chosen by separate if
		// statements on the code at 27-30; no two prefixes overlap, and a code matching none, such
		// as SC, leaves the front page empty.
		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 4 ");
		// ###################################################################

		// Prima pagina

		// ###################################################################

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
			testo = getTesto770(recordRQ);
		}

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("ELI")
				|| recordRQ.substring(27, 30).toUpperCase().startsWith("ELP")) {
			testo = getTestoELI(recordRQ);
		}

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
			testo = getTestoIva(recordRQ);
		}

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
			testo = getTestoComunicazioneIva(recordRQ);
		}

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {
			testo = getTesto730(recordRQ, resiConiuge);
		}

		if ((recordRQ.substring(27, 30).toUpperCase().startsWith("DEF"))) {
			testo = getTestoCondono(recordRQ);
		}

		if ((recordRQ.substring(27, 30).toUpperCase().startsWith("DEP"))) {
			testo = getTestoCondono(recordRQ);
		}

		if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
			testo = getTestoUNI(recordRQ);
		}

		// ###################################################################

		// Fine Prima pagina

		// ###################################################################

		// ###################################################################

		// Inizio Pagine successive

		// ###################################################################
		subHeader = new Vector();
		// subHeader and daPagH2 are rebuilt here; each setSubHeader or setSubHeaderFrontespizio
		// call adds one header and a matching Integer 2, so with the front page there are two
		// entries and without it one.
		daPagH2 = new Vector();

		String vegliaLogo = "";
		// Without the front page, the body heading starts with the ~S marker.
		if (!frontEn) {
			vegliaLogo = "~S";
		} // se frontEn=false ==> non c'e' la prima pagina

		if (frontEn) {
			// The front-page text is kept aside in testoD and joined to the body only at the end.
			testoD.append(testo);
			setSubHeaderFrontespizio(recordRQ);
		}

		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 5 ");
		testo = "";

		// From here on addRiga builds the body in TestoRiga: heading, taxpayer section, then the
		// data sections in a fixed order.
		addRiga(new StringBuffer(vegliaLogo).append(getTestata(recordRQ)).toString(), modoStampa);

		String seRicev = "";
		String caption = "";
		String caption55 = "";
		String irreg = "";
		String modelloRic = "\n ~2RICEVUTA DI PRESENTAZIONE~1   ";
		String dataRic = "";
		String protRic = "";
		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String tit2 = "                              ~2DATI CONTABILI PRINCIPALI~1\n";

		tit2 = new StringBuffer(tit2).append("\n").toString();

		String tit3 = "                                  ~2DATI PRINCIPALI~1\n";

		tit3 = new StringBuffer(tit3).append("\n").toString();

		caption = "                                       ~2SEGNALAZIONI~1\n";

		caption = new StringBuffer(caption).append("\n").toString();

		caption55 = "                                        ~2IRREGOLARITA'~1\n";

		caption55 = new StringBuffer(caption55).append("\n").toString();

		// PARTE 1
		addRiga(getSezione1(recordRQ), modoStampa);

		// viene inviata la riga da inserire nel sub header
		setSubHeader(recordRQ);
		dataRic = "";
		protRic = "";

		// The reception type at position 54 selects where the date and protocol sit: 1 uses the
		// date at 66-74, 2 the date at 68-76 and the protocol at 55-80, 3 the date at 65-73 and
		// the protocol at 55-73. A date stored as DDMMYYYY is shown as DD/MM/YYYY; blank or
		// all-zero dates are skipped.
		if (recordRQ.substring(54, 55).trim().equals("1")) {
			if (!recordRQ.substring(66, 74).trim().equals("")
					&& !recordRQ.substring(66, 74).trim().equals("00000000")) {
				dataRic = new StringBuffer(recordRQ.substring(66, 68)).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(68, 70)).toString();
				dataRic = new StringBuffer(dataRic).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(70, 74)).toString();
			}
		} else if (recordRQ.substring(54, 55).trim().equals("2")) {
			if (!recordRQ.substring(68, 76).trim().equals("")
					&& !recordRQ.substring(68, 76).trim().equals("00000000")) {
				dataRic = new StringBuffer(recordRQ.substring(68, 70)).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(70, 72)).toString();
				dataRic = new StringBuffer(dataRic).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(72, 76)).toString();
			}
			if (!recordRQ.substring(55, 80).trim().equals("")) {
				protRic = recordRQ.substring(55, 80).trim();
			}
		} else if (recordRQ.substring(54, 55).trim().equals("3")) {
			if (!recordRQ.substring(65, 73).trim().equals("")
					&& !recordRQ.substring(65, 73).trim().equals("00000000")) {
				dataRic = new StringBuffer(recordRQ.substring(65, 67)).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(67, 69)).toString();
				dataRic = new StringBuffer(dataRic).append("/").toString();
				dataRic = new StringBuffer(dataRic).append(recordRQ.substring(69, 73)).toString();
			}
			if (!recordRQ.substring(55, 73).trim().equals("")) {
				protRic = recordRQ.substring(55, 73).trim();
			}
		}

		// Prefixes are added only for types other than 0 or blank, and the receipt line itself is
		// added only for types 2 and 3.
		if (!recordRQ.substring(54, 55).trim().equals("0")
				&& !recordRQ.substring(54, 55).trim().equals(""))
		{

			if (!dataRic.trim().equals("")) {
				dataRic = new StringBuffer("Data ").append(dataRic).toString();
			}
			if (!protRic.trim().equals("")) {
				protRic = new StringBuffer("Protocollo n.").append(protRic).toString();
			}

			if (recordRQ.substring(54, 55).trim().equals("3")
					|| recordRQ.substring(54, 55).trim().equals("2")) {
				addRiga(new StringBuffer(modelloRic).append(dataRic).append(" ").append(protRic)
						.toString(), modoStampa);
			}
		}
		addRiga(separatore, modoStampa);

		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 6 ");

		vuoto = "";
		// 77 codes get the main-data title, all others the main-accounting-data title.
		if (recordRQ.substring(27, 30).startsWith("77")) {
			addRiga(tit3, modoStampa);
		} else {
			addRiga(tit2, modoStampa);
		}

		vuoto = "";

		if (!recordRQ.substring(27, 30).startsWith("EL")
				&& !recordRQ.substring(27, 30).startsWith("DEF")
				&& !recordRQ.substring(27, 30).startsWith("DEP")) {
			// EL, DEF and DEP codes have no tax period line; for IVC the value gets its own label,
			// elsewhere PERIMP is printed as returned.
			vuoto = DR.getDato("PERIMP");
			if (!vuoto.equals("")) {
				if (recordRQ.substring(27, 30).equals("IVC")) {
					addRiga(new StringBuffer(" Anno di imposta   : ").append(vuoto).toString(),
							modoStampa);
				} else {
					addRiga(vuoto, modoStampa);
				}
			}
		}

		vuoto = "---";
		// Only IVC prints the activity code, with "---" when it is blank.
		if (recordRQ.substring(27, 30).equals("IVC")) {
			String codAtt = DR.getDato("COD_ATT");
			if (!codAtt.trim().equals("")) {
				vuoto = codAtt.trim();
			}
			addRiga(new StringBuffer("\n Codice attivita'  : ").append(vuoto).toString(),
					modoStampa);
		}

		// Sector studies and parameters are printed only when present, and never for DEF or DEP;
		// for the other codes the closing newline is added even when both are empty.
		if (!(recordRQ.substring(27, 30).equals("DEF")) 
				&& !(recordRQ.substring(27, 30).equals("DEP"))) {
			vuoto = "";
			vuoto = DR.getDato("STUDISETTORE");
			if (!vuoto.equals("")) {
				addRiga(new StringBuffer("\n Studi di settore  : ").append(vuoto).toString(),
						modoStampa);
			}

			vuoto = "";
			vuoto = DR.getDato("PARAMETRI");
			if (!vuoto.equals("")) {
				addRiga(new StringBuffer("\n Parametri         : ").append(vuoto).toString(),
						modoStampa);
			}
			addRiga("\n", modoStampa);

		}
		pn = 0;
		String vuoto5 = "";
		String vuoto6 = "";
		String qCoi = "";
		Vector vVuoto5 = new Vector();

		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 7 ");
		// The completed-forms line is shown for all codes except IVC and the U codes, and among
		// the U codes only UNR keeps it.
		boolean quadriCompilatiOn = true; // per esclusione riga

		if (recordRQ.substring(27, 30).startsWith("IVC")) {
			quadriCompilatiOn = false;
		}

		// UNICO senza quadri compilati, tranne i non residenti
		if (recordRQ.substring(27, 30).startsWith("U")) {
			quadriCompilatiOn = false;
		}
		if (recordRQ.substring(27, 30).startsWith("UNR")) {
			quadriCompilatiOn = true;
		}

		if (quadriCompilatiOn) {
			vuoto5 = DR.getDato("QUADRI_C");

			if (recordRQ.substring(27, 30).equals("IVA")
					&& recordRQ.substring(92, 93).equals("1"))
			{
				vuoto5 = new StringBuffer(vuoto5).append("VO ").toString();
			}

			vuoto6 = vuoto5;
			// For a 730 with the spouse flag at position 549, QUADRI_C holds the taxpayer's forms
			// and then, after the last '$', the spouse's. Example: "RA RB$RC" gives "RA RB" for
			// the taxpayer and "RC" for the spouse; with no '$' the spouse has none.
			if (recordRQ.substring(27, 30).equals("730")
					&& recordRQ.substring(549, 550).equals("1") && !vuoto5.equals("")) {
				// i quadri del coniuge seguono l'ultimo '$'
				if ((vuoto5.lastIndexOf("$")) != -1) {
					vuoto6 = vuoto5.substring(0, vuoto5.lastIndexOf("$"));
					qCoi = vuoto5.substring(vuoto5.lastIndexOf("$") + 1);
				} else {
					qCoi = "";
				}
			}

			vVuoto5.removeAllElements();

			// The wrapped pieces come from vuoto6, which is the whole list except in the 730
			// spouse case. An empty list prints the fixed text, except for 77S, where no line is
			// printed at all.
			if (!vuoto5.equals("")) {
				// Lists over 64 characters are wrapped. Only vuoto6, the taxpayer part, is
				// printed here.
				if (vuoto6.trim().length() > 64) {
					vVuoto5 = contaCaratteri(vuoto6.trim(), 64);
				} else {
					vVuoto5.addElement(vuoto6);
				}
			} else {
				// per il 770S non e' significativo
				if (!recordRQ.substring(27, 30).equals("77S")) {
					vVuoto5.addElement("non esistono quadri compilati");
				}
			}

			// Gestione Quadri compilati p 730
			if (recordRQ.substring(27, 30).equals("730")
					&& recordRQ.substring(549, 550).equals("1")) {
				// pn stays 0: the first piece of the taxpayer's list goes on the label line, the
				// others follow on their own lines.
				addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(
						vVuoto5.elementAt(pn).toString()).append("\n").toString(), modoStampa);
				for (int ia = 1; ia < vVuoto5.size(); ia++) {
					addRiga(new StringBuffer("                                     ").append(
							vVuoto5.elementAt(ia).toString()).append("\n").toString(), modoStampa);
				}
				// The spouse's list is printed on one line without wrapping.
				if (qCoi.equals("")) {
					addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n",
							modoStampa);
				} else {
					addRiga(new StringBuffer(" Quadri compilati dal coniuge      : ").append(qCoi)
							.append("\n").toString(), modoStampa);
				}
			} else {
				// First piece after the label, later pieces indented 21 spaces to sit under it.
				if (vVuoto5.size() > 0) {
					for (int ia = 0; ia < vVuoto5.size(); ia++) {
						if (ia == 0) {
							addRiga(new StringBuffer(" Quadri compilati  : ").append(
									vVuoto5.elementAt(ia).toString()).append("\n").toString(),
									modoStampa);
						} else {
							addRiga(new StringBuffer("                     ").append(
									vVuoto5.elementAt(ia).toString()).append("\n").toString(),
									modoStampa);
						}
					}
				}
			}
		}

		// Gestione Quadri compilati p 730 ..end
		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 8 ");
		// IVA also lists the declared forms from QUADRI_D, wrapped at 64 characters the same way.
		if (recordRQ.substring(27, 30).equals("IVA")) {

			vuoto5 = DR.getDato("QUADRI_D");
			vVuoto5.removeAllElements();

			if (!vuoto5.equals(""))
			{
				if (vuoto5.trim().length() > 64)
				{
					vVuoto5 = contaCaratteri(vuoto5.trim(), 64);
				} else {
					vVuoto5.addElement(vuoto5);
				}
			}
			else {

				vVuoto5.addElement("non esistono quadri dichiarati");
			}

			for (int i = 0; i < vVuoto5.size(); i++) {
				if (i == 0) {
					addRiga(new StringBuffer(" Quadri dichiarati : ").append(
							vVuoto5.elementAt(i).toString()).append("\n").toString(), modoStampa);
				} else {
					addRiga(new StringBuffer("                     ").append(
							vVuoto5.elementAt(i).toString()).append("\n").toString(), modoStampa);
				}

			}
		}

		Vector v;
		v = new Vector();

		// Dati contabili del condono
		if ((recordRQ.substring(27, 30).startsWith("DEF"))
				|| (recordRQ.substring(27, 30).startsWith("DEP"))) {
			// For DEF and DEP the condono data are printed one element per line; an empty vector
			// prints nothing.
			v = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (v.size() == 0) {

			} else {
				for (int i = 0; i < v.size(); i++) {
					if (i == 0) {
						addRiga((String) v.elementAt(i), modoStampa);
					} else {
						addRiga(new StringBuffer("\n").append((String) v.elementAt(i)).toString(),
								modoStampa);
					}
				}
			}
		}
		// fine dati contabili del condono

		// Dati contabili
		if ((recordRQ.substring(27, 30).startsWith("77"))
				|| (recordRQ.substring(27, 30).startsWith("DEF"))
				|| (recordRQ.substring(27, 30).startsWith("DEP"))) {
		} else {

			// All codes except 77, DEF and DEP need DATI_CONT. An empty vector ends the receipt
			// early: print mode 1 gets an empty string, other modes the error text, and only the
			// wrong-receipt counter goes up; the static headers keep what was built so far.
			v = DR.getDatoVettore("DATI_CONT");
			if (v.size() == 0) {
				String testoErr;
				if (modoStampa == 1) {
					testoErr = "";
				} else {
					testoErr = getTestoRicevutaErrata(recordRQ);
				}
				contat.increaseRicevuteErrate();
				return testoErr;
			} else {
				for (int i = 0; i < v.size(); i++) {
					if (i == 0) {
						addRiga((String) v.elementAt(i), modoStampa);
					} else {
						addRiga(new StringBuffer("\n").append((String) v.elementAt(i)).toString(),
								modoStampa);
					}
				}
			}

		}
		addRiga(separatore, modoStampa);
		// Dati contabili ..end

		// Irregolarita'
		v = DR.getDatoVettore("IRREG");
		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 9 ");
		if (v.size() > 0) {
			// An IRREG vector whose first element is ERRORE ends the receipt in the same way as
			// missing accounting data.
			if (((String) v.elementAt(0)).trim().equals("ERRORE")) {
				String testoErr;
				if (modoStampa == 1) {
					testoErr = "";
				} else {
					testoErr = getTestoRicevutaErrata(recordRQ);
				}
				contat.increaseRicevuteErrate();
				return testoErr;
			}

			// Irregularities get their caption and one trimmed line each; the closing separator
			// goes through the counting form of addRiga.
			addRiga("~S" + caption55, modoStampa);

			for (int ia = 0; ia < v.size(); ia++) {
				addRiga(new StringBuffer(((String) v.elementAt(ia)).trim()).append("\n")
						.toString(), modoStampa);
			}
			addRiga(separatore);
		}
		// Irregolarita' ..end

		// Segnalazioni
		if (!recordRQ.substring(27, 30).startsWith("EL")) {
			irreg = "";
			v = new Vector();

			// EL codes have no notices section. SEGNAL elements are joined with newlines, and the
			// block is printed only when the joined text is not blank.
			v = DR.getDatoVettore("SEGNAL");
			vuoto = "";

			if (v.size() == 0) {

			} else {
				for (int i = 0; i < v.size(); i++) {
					if (i == 0) {
						irreg = new StringBuffer(irreg).append((String) v.elementAt(i)).toString();
					} else {
						irreg = new StringBuffer(irreg).append("\n").toString();
						irreg = new StringBuffer(irreg).append((String) v.elementAt(i)).toString();
					}
				}
			}
			LogError.getLogError().debug("Ricevuta03 - getTesto: passo 10 ");
			if (!irreg.trim().equals("")) {
				addRiga("~S" + caption, modoStampa);
				// Inside this branch irreg is never blank, so vuoto is always a newline and vuoto1
				// always ~S.
				if (!irreg.trim().equals("")) {
					vuoto = new StringBuffer(vuoto).append("\n").toString();
				}
				vuoto1 = "";
				if (!irreg.trim().equals("")) {
					vuoto1 = "~S";
				}
				addRiga(new StringBuffer(vuoto).append(vuoto1).append(irreg).toString(), modoStampa);

				addRiga(separatore);
			}
		}
		// Segnalazioni ..end
		LogError.getLogError().debug("Ricevuta03 - getTesto: passo 11 ");
		// Centro servizio
		String datoExtra = "";
		vuoto = "";

		// Service centre and bank data are added only when present, each wrapped in newlines,
		// followed by the production note.
		datoExtra = DR.getDato("CENTRO_SERVIZIO");
		if (!datoExtra.trim().equals("")) {
			vuoto = new StringBuffer(vuoto).append("\n").append(datoExtra).append("\n").toString();
		}

		// Dati banca
		datoExtra = DR.getDato("DATI_BANCA");
		if (!datoExtra.trim().equals("")) {
			vuoto = new StringBuffer(vuoto).append("\n").append(datoExtra).append("\n").toString();
		}
		// Fine dati banca

		seRicev = DR.getDato("NOTE_DATA_RICEV");
		seRicev = new StringBuffer("\n").append(" Comunicazione prodotta il ").append(seRicev)
				.toString();

		String finPag = "\n\n";

		vuoto += seRicev;

		if (recordRQ.substring(17, 18).equals("R")) // ricevuta
		{
			// The receipt check code is added only for type R records longer than 2000 characters.
			if (recordRQ.length() > 2000) {
				riscontro = DR.getDato("HASH_RICEVUTA");
				vuoto = new StringBuffer(vuoto).append(finPag).toString();
				vuoto = new StringBuffer(vuoto).append(
						" Codice di riscontro della ricevuta: ").toString();
				vuoto = new StringBuffer(vuoto).append(riscontro).toString();
			}
		}

		addRiga("~S" + vuoto + "\n" + "~S", modoStampa);
		// Reaching here counts the receipt as printed, whether or not pagination below succeeds.
		contat.increaseRicevuteStampate();
		vuoto = "";
		if (frontEn) {
			testo = testoD.toString();
		}
		// The result is the front page only, the body only, or the front page, a line with @# and
		// the body; with both disabled it is empty, because testo was cleared above.
		if (bodyEn) {
			if (frontEn) { // aggiungiamo la riga di separazione
				testo = new StringBuffer(testo).append("\n").toString();
				testo = new StringBuffer(testo).append("@#").toString();
				testo = new StringBuffer(testo).append("\n").toString();
			}
			testo = new StringBuffer(testo).append(TestoRiga.toString()).toString();
		}

		// Anything thrown while writing, paginating or deleting is caught and dropped; if exec had
		// not yet returned, testo still holds the unpaginated text.
		try {
			// Print mode 1 returns the assembled text as is. Any other mode writes it to the
			// temporary file, lets SectionSeparator paginate it with the headers and their start
			// pages, and returns its result; mode 3 asks for PDF format.
			if (modoStampa != 1)
			{
				testoReal = testo;

				// il testo viene scritto su file e impaginato dal SectionSeparator
				Object obj = null;

				BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
				out.write(testoReal);
				out.close();

				SectionSeparator separaS = new SectionSeparator(fileNamePrint, daPagH2,
						subHeader, false);

				if (modoStampa == 3) {
					separaS.setFormatoPDF(true);
				} else {
					separaS.setFormatoPDF(false);
				}

				testo = separaS.exec();

				// The temporary file is removed and subHeader is replaced with two nulls, so
				// getSubHeader no longer returns this receipt's headers.
				File fl = new File(fileNamePrint);
				fl.delete();

				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}

		} catch (Throwable th) {
		}

		LogError.getLogError().debug("Ricevuta03 - getTesto: fine ");

		return testo;
	}

	/**
	 * get Testo del Modello 730:aggiunge le sezioni specifiche del modello
	 */
	public String getTesto730(String recordR_Q, String resCodFiscale) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordR_Q;
		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2DATI DEL CONIUGE~1            ";
		String titolo3 = " ~2DATI DEL RAPPRESENTANTE O~1   ";
		String titolo4 = " ~2TUTORE~1                      ";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";
		String protRR = saveRow.substring(0, 17);
		String resCodFiscale2 = "";
		String denomConiuge = "";
		String resiCF = "";
		String denominaz2 = "";

		// dati del coniuge
		if ((!saveRow.substring(101, 117).trim().equals(""))
				&& (!saveRow.substring(101, 117).trim().equals("0000000000000000"))
				&& (!saveRow.substring(101, 117).trim().equals("0"))) {
			// The spouse's code at 101-117 counts only when it is not blank, not 16 zeros and not
			// "0"; the spouse's name is the 44 characters at 1933-1977.
			resCodFiscale2 = saveRow.substring(101, 117).trim();
			denomConiuge = saveRow.substring(1933, 1977);

		}

		// dati del rappresentante
		if ((!saveRow.substring(230, 246).trim().equals(""))
				&& (!saveRow.substring(230, 246).trim().equals("0000000000000000"))
				&& (!saveRow.substring(230, 246).trim().equals("0"))) {
			// The representative uses the same test on 230-246, with the name at 306-366.
			resiCF = saveRow.substring(230, 246).trim();
			denominaz2 = saveRow.substring(306, 366);

		}
		String annoImp = saveRow.substring(32, 38);

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());
		String casella1 = "";
		String casella2 = "";
		String casella3 = "";
		String nomecogn = "";
		String cFisc = "";
		String vuoto1 = "";

		casella1 = "NO";
		// Positions 1853, 1854 and 1855 are the declarant, spouse and representative boxes; '1'
		// prints SI, anything else NO.
		if (saveRow.substring(1853, 1854).trim().equals("1")) {
			casella1 = "SI";
		}
		testoMod.append(getSezione1(saveRow));
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append("Casella dichiarante: ").append(casella1)
				.toString());
		testoMod.append(separatore);
		casella2 = "NO";
		if (saveRow.substring(1854, 1855).trim().equals("1")) {
			casella2 = "SI";
		}
		vuoto1 = "Cognome e nome : ";
		nomecogn = "---";
		cFisc = "---";

		// Spouse data print only when both code and name are present; otherwise both show "---".
		// The name is split 24/rest for a 16-character code and trimmed otherwise.
		if (!resCodFiscale2.trim().equals("") && !denomConiuge.trim().equals("")) {

			if (!resCodFiscale2.trim().equals("")) {
				cFisc = resCodFiscale2;
			}
			if (!denomConiuge.trim().equals("")) {
				nomecogn = denomConiuge;
			}
			if (resCodFiscale2.trim().length() == 16) {
				if (!denomConiuge.trim().equals("")) {
					nomecogn = new StringBuffer(denomConiuge.substring(0, 24).trim()).append(" ")
							.toString();
					nomecogn = new StringBuffer(nomecogn).append(denomConiuge.substring(24).trim())
							.toString();
				}
				vuoto1 = "Cognome e nome : ";
			}
			if (resCodFiscale2.trim().length() != 16) {
				vuoto1 = "Denominazione  : ";
				if (!denomConiuge.trim().equals("")) {
					nomecogn = denomConiuge.trim();
				}
			}

		}

		// controllo stringa
		String denominazioneConiuge = controllaStringa(nomecogn);

		testoMod.append(new StringBuffer(titolo2).append(vuoto1).toString());
		testoMod.append(denominazioneConiuge);
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append("Codice fiscale : ").toString());
		testoMod.append(cFisc).append("\n");
		testoMod.append(new StringBuffer(vSpazi).append("Casella coniuge: ").toString());
		testoMod.append(casella2);
		testoMod.append(separatore);
		casella3 = "NO";
		if (saveRow.substring(1855, 1856).trim().equals("1")) {
			casella3 = "SI";
		}
		vuoto1 = "Cognome e nome : ";
		nomecogn = "---";
		cFisc = "---";

		// Unlike the spouse block, the representative block fills in whichever of code and name is
		// present.
		if (resiCF.trim().equals("") && denominaz2.trim().equals("")) {
			vuoto1 = "Cognome e nome : ";
		} else {
			if (!resiCF.trim().equals("")) {
				cFisc = resiCF;
			}
			if (!denominaz2.trim().equals("")) {
				nomecogn = denominaz2;
			}
			if (resiCF.trim().length() == 16) {
				if (!denominaz2.trim().equals("")) {
					nomecogn = new StringBuffer(denominaz2.substring(0, 24).trim()).append(" ")
							.toString();
					nomecogn = new StringBuffer(nomecogn).append(denominaz2.substring(24).trim())
							.toString();
				}
				vuoto1 = "Cognome e nome : ";
			}
			if (resiCF.trim().length() != 16) {
				vuoto1 = "Denominazione  : ";
				if (!denominaz2.trim().equals("")) {
					nomecogn = denominaz2.trim();
				}
			}

		}

		// controllo stringa
		String denominazioneRappr = controllaStringa(nomecogn);

		testoMod.append(new StringBuffer(titolo3).append(vuoto1).toString());
		testoMod.append(denominazioneRappr).append("\n");
		testoMod.append(new StringBuffer(titolo4).append("Codice fiscale : ").toString());
		testoMod.append(cFisc).append("\n");
		testoMod.append(new StringBuffer(vSpazi).append("Casella rappresentante: ").toString());
		testoMod.append(casella3);
		testoMod.append(separatore);
		testoMod.append(getSezioneSostituto(saveRow));
		testoMod.append(separatore);
		String dc = "---";

		// resCodFiscale, which getTesto takes from RESP_CF, is shown as the transmitter's code
		// unless it is blank, all zeros or "0".
		if (!resCodFiscale.trim().equals("")
				&& !resCodFiscale.trim().equals("0000000000000000")
				&& !resCodFiscale.trim().equals("0"))
		// se c'e'
		{
			dc = resCodFiscale;
		}
		testoMod.append(new StringBuffer("~S").append(titolo5).toString());

		testoMod.append(new StringBuffer("Codice fiscale del soggetto che ha trasmesso la \n")
				.toString());
		
		testoMod.append(new StringBuffer(titolo6).append("dichiarazione: ").toString());
		
		testoMod.append(dc);
		
		testoMod.append(separatore);
		String casellaDich = "NO";
		String casellaIntegr = "NO";
		// Position 548 flags an integrative declaration and 1856 a corrective one.
		if (saveRow.substring(548, 549).trim().equals("1")) {
			casellaIntegr = "SI";
		}
		if (saveRow.substring(1856, 1857).equals("1")) {
			casellaDich = "SI";
		}
		testoMod.append(new StringBuffer("~S").append(titolo7).toString());
		testoMod.append(new StringBuffer("Dichiarazione integrativa  : ").append(casellaIntegr)
				.append("\n").toString());
		testoMod.append(new StringBuffer(vSpazi).append("Dichiarazione rettificativa: ").toString());
		testoMod.append(casellaDich);
		testoMod.append(separatore);
		// The closing notice from getRigaFinale is added only for type R records.
		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");
		return testoMod.toString();

	}

	/**
	 * get Testo del modello 770:aggiunge le sezioni specifiche
	 */
	public String getTesto770(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2RAPPRESENTANTE FIRMATARIO~1   ";
		String titolo3 = " ~2DELLA DICHIARAZIONE~1         ";
		String titolo4 = " ~2FIRMA DELLA DICHIARAZIONE~1   La presente dichiarazione e' composta da: ";
		String tit43 = " ~2FIRMA DELLA DICHIARAZIONE~1   SEZ. I - TRASMISSIONE MOD. 770 SEMPLIFICATO ";
		String tit44 = " ~1                            SEZ. II - TRASMISSIONE MOD. 770 SEMPLIFICATO IN DUE PARTI~1";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());
		testoMod.append(getSezione1(saveRow)).append("\n");
		testoMod.append(separatore);
		Vector vEdr = new Vector();
		// EREDE must hold at least three strings: two for the titled lines and one for the
		// indented line.
		vEdr = DR.getDatoVettore("EREDE");

		testoMod.append(new StringBuffer(titolo2).append((String) vEdr.elementAt(0)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(titolo3).append((String) vEdr.elementAt(1)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) vEdr.elementAt(2)).toString());
		testoMod.append("\n");
		testoMod.append(separatore);

		// Firma della dichiarazione
		if (saveRow.substring(27, 30).startsWith("770")) {
			// 770 codes list the ticked boxes from QUADRI_D, wrapped at 37 characters, with "---"
			// when blank; 77S codes instead print two fixed sections that need 4 and 6 strings.
			vuoto = DR.getDato("QUADRI_D");

			Vector vParti = new Vector();
			vParti.removeAllElements();

			testoMod.append(new StringBuffer(titolo4).append("\n").toString());

			if (!vuoto.equals("")) {

				if (vuoto.trim().length() > 37) {
					vParti = contaCaratteri(vuoto.trim(), 37);
				} else {
					vParti.addElement(vuoto);
				}

			} else {
				vParti.addElement("---");
			}

			for (int i = 0; i < vParti.size(); i++) {
				if (i == 0) {
					testoMod.append(new StringBuffer(vSpazi).append("Caselle barrate : ").toString());
					testoMod.append(vParti.elementAt(i).toString()).append("\n");
				} else {
					testoMod.append(new StringBuffer(vSpazi).append("   ").toString());
					testoMod.append(vParti.elementAt(i).toString()).append("\n");
				}
			}

		}

		if (saveRow.substring(27, 30).startsWith("77S")) {
			Vector v;
			v = new Vector();
			v = DR.getDatoVettore("FIRMA_77S_SEZ1");
			testoMod.append(new StringBuffer(tit43).append("\n").toString());
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(0)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(1)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(2)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(3)).toString());
			testoMod.append("\n");

			v = new Vector();
			v = DR.getDatoVettore("FIRMA_77S_SEZ2");
			testoMod.append(new StringBuffer("\n").append(tit44).toString());
			testoMod.append("\n");

			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(0)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(1)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(2)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(3)).toString());

			testoMod.append("\n");

			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(4)).toString());

			testoMod.append("\n");

			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(5)).toString());

			testoMod.append("\n");
		}

		testoMod.append(separatore);

		// fine firma della dichiarazione

		Vector v;
		v = new Vector();
		// PRESENTAZIONE needs at least two elements: the first follows the commitment title, the
		// second the TELEMATICA title, and any further ones are indented.
		v = DR.getDatoVettore("PRESENTAZIONE");
		testoMod.append(new StringBuffer("~S").append(titolo5).toString());
		testoMod.append((String) v.elementAt(0)).toString();
		testoMod.append("\n");
		testoMod.append(new StringBuffer(titolo6).append((String) v.elementAt(1)).toString());
		testoMod.append("\n");
		int ir = 2;

		for (ir = 2; ir < v.size(); ir++) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(ir)).toString());
			testoMod.append("\n");
		}

		testoMod.append(separatore);

		testoMod.append(new StringBuffer("~S").append(getVisto(recordP)).toString());

		testoMod.append(separatore);

		v = new Vector();
		// TIPO_DICH must hold at least three strings here.
		v = DR.getDatoVettore("TIPO_DICH");

		testoMod.append(new StringBuffer("~S").append(titolo7).toString());
		testoMod.append((String) v.elementAt(0)).toString();
		testoMod.append("\n");

		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(1)).toString());
		
		testoMod.append("\n");
		
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(2)).toString());
		
		testoMod.append("\n");
		testoMod.append(separatore);

		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");

		return testoMod.toString();

	}

	/**
	 * get Testo del Modello Comunicazione IVA: aggiunge le sezioni specifiche
	 */
	public String getTestoComunicazioneIva(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2DATI DEL DICHIARANTE~1        ";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo6a = " ~2ANNO DI IMPOSTA~1             ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());
		testoMod.append(getSezione1(saveRow));
		testoMod.append("\n");

		// The VAT number is printed only when present; the activity code line is printed for IVC,
		// with "---" when blank.
		vuoto = DR.getDato("CONTR_PIVA");
		if (!vuoto.trim().equals("")) {
			testoMod.append(new StringBuffer(vSpazi).append("Partita IVA     : ").append(vuoto)
					.append("\n").toString());
		}

		String codAtt = "---";
		vuoto = DR.getDato("COD_ATT");
		if (!vuoto.trim().equals("")) {
			codAtt = vuoto.trim();
		}

		if (recordP.substring(27, 30).equals("IVC")) {
			testoMod.append(new StringBuffer(vSpazi).append("Codice attivita': ").append(codAtt)
					.append("\n").toString());
		}

		testoMod.append(separatore);

		// The declarant block from EREDE is added only for the exact code IVC.
		if (recordP.substring(27, 30).equals("IVC")) {
			Vector vE;
			vE = new Vector();
			vE = DR.getDatoVettore("EREDE");

			testoMod.append(new StringBuffer(titolo2).append((String) vE.elementAt(0)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(1)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(2)).toString());
			testoMod.append("\n");
			testoMod.append(separatore);
		}
		Vector v;
		v = new Vector();
		v = DR.getDatoVettore("PRESENTAZIONE");

		testoMod.append(new StringBuffer("~S").append(titolo5).toString());
		testoMod.append((String) v.elementAt(0)).toString();
		testoMod.append("\n");
		testoMod.append(new StringBuffer(titolo6).append((String) v.elementAt(1)).toString());
		testoMod.append("\n");
		int ir = 2;

		for (ir = 2; ir < v.size(); ir++) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(ir)).toString());
			testoMod.append("\n");
		}

		testoMod.append(separatore);

		Vector v1;
		v1 = new Vector();
		v1 = DR.getDatoVettore("TIPO_DICH");

		// IVC shows the tax year from PERIMP before the declaration type rows.
		testoMod.append(new StringBuffer("~S").append(titolo6a).toString());
		testoMod.append(DR.getDato("PERIMP"));
		testoMod.append("\n\n");

		testoMod.append(new StringBuffer("~S").append(titolo7).toString());
		testoMod.append((String) v1.elementAt(0)).toString();
		testoMod.append("\n");

		testoMod.append(new StringBuffer(vSpazi).append((String) v1.elementAt(1)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v1.elementAt(2)).toString());
		testoMod.append("\n");
		testoMod.append(separatore);

		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");

		return testoMod.toString();

	}

	/**
	 * get Testo del Modello Condono: aggiunge le sezioni specifiche, anche per
	 * la definizione (DEP)
	 */
	public String getTestoCondono(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2DATI DEL DICHIARANTE ~1       ";
		String titolo2a = " ~2DATI DEL RAPPRESENTANTE O~1   ";
		String titolo2AA = " ~2DEL DICHIARANTE~1             ";
		String vSpazi1 = "                             ";
		String titolo3 = " ~2FIRMA DELLA DICHIARAZIONE~1   ";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo6a = " ~2OPERAZIONI STRAORDINARIE~1    ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";
		String vFlag = "";

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());

		testoMod.append(getSezione1(saveRow));
		testoMod.append("\n");
		
		vuoto = DR.getDato("CONTR_PIVA");
		
		// IMPR_AGR only toggles the farmer line: any non-blank value prints SI.
		String vuoto3 = DR.getDato("IMPR_AGR");
		vFlag = "NO";
		
		if (!vuoto.trim().equals("")) {
			testoMod.append(new StringBuffer(vSpazi).append("Partita IVA     : ").append(vuoto)
					.append("\n").toString());
			
		}
		if (!vuoto3.trim().equals("")) {
			testoMod.append(new StringBuffer(vSpazi).append("Imprenditore agricolo : ")
					.append("SI").append("\n").toString());
		}
		
		testoMod.append(separatore);
		Vector vE;
		vE = new Vector();
		vE = DR.getDatoVettore("EREDE");

		// DEF and DEP print the same three EREDE values under different titles.
		if (recordP.substring(27, 30).toUpperCase().startsWith("DEF")) {
			testoMod.append(new StringBuffer(titolo2).append((String) vE.elementAt(0)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(1)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(2)).toString());
			testoMod.append("\n");
		}

		if (recordP.substring(27, 30).toUpperCase().startsWith("DEP")) {
			testoMod.append(new StringBuffer(titolo2a).append((String) vE.elementAt(0)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(titolo2AA).append((String) vE.elementAt(1))
					.toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi1).append((String) vE.elementAt(2)).toString());
			testoMod.append("\n");
		}
		testoMod.append(separatore);

		Vector vQuadri;
		vQuadri = new Vector();
		// OPERAZIONI_STRAORDINARIE needs three elements here, and FIRMA below needs five.
		vQuadri = DR.getDatoVettore("OPERAZIONI_STRAORDINARIE");
		testoMod.append(new StringBuffer(titolo6a).append((String) vQuadri.elementAt(0))
				.toString());

		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) vQuadri.elementAt(1)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) vQuadri.elementAt(2)).toString());
		testoMod.append("\n");
		testoMod.append(separatore);

		Vector v;
		v = new Vector();
		v = DR.getDatoVettore("FIRMA");
		testoMod.append(new StringBuffer(titolo3).append((String) v.elementAt(0)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(1)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(2)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(3)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(4)).toString());
		testoMod.append("\n");

		testoMod.append(separatore);

		Vector v1;
		v1 = new Vector();
		v1 = DR.getDatoVettore("PRESENTAZIONE");

		testoMod.append(new StringBuffer("~S").append(titolo5).toString());
		testoMod.append((String) v1.elementAt(0)).toString();
		testoMod.append("\n");
		testoMod.append(new StringBuffer(titolo6).append((String) v1.elementAt(1)).toString());
		testoMod.append("\n");
		int ir = 2;

		for (ir = 2; ir < v1.size(); ir++) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v1.elementAt(ir)).toString());
			testoMod.append("\n");
		}

		testoMod.append(separatore);

		Vector v2;
		v2 = new Vector();
		v2 = DR.getDatoVettore("TIPO_DICH_CONDONO");
		testoMod.append(new StringBuffer("~S").append(titolo7).toString());

		testoMod.append((String) v2.elementAt(0)).toString();
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(1)).toString());
		testoMod.append("\n");
		// TIPO_DICH_CONDONO is read for two rows, and two more for DEP, so a DEP vector needs four
		// elements.
		if (recordP.substring(27, 30).toUpperCase().startsWith("DEP")) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(2)).toString());
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(3)).toString());
			testoMod.append("\n");
		}
		testoMod.append(separatore);
		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");

		return testoMod.toString();

	}

	/**
	 * get Testo del modello ELI: aggiunge le sezioni specifiche Anche per il
	 * ELP
	 */
	public String getTestoELI(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2RAPPRESENTANTE FIRMATARIO~1   ";
		String titolo3 = " ~2DELLA DICHIARAZIONE~1         ";
		String titolo4 = " ~2FIRMA DELLA DICHIARAZIONE~1   ";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";

		// ELI and ELP share this layout; unlike the other builders it never adds the getRigaFinale
		// notice and ends with a fixed note that amounts are in Euro.
		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());

		testoMod.append(getSezione1(saveRow)).append("\n");
		testoMod.append(separatore);
		Vector vEdr;
		vEdr = new Vector();
		vEdr = DR.getDatoVettore("EREDE");

		testoMod.append(new StringBuffer(titolo2).append((String) vEdr.elementAt(0)).toString());
		testoMod.append("\n");

		testoMod.append(new StringBuffer(titolo3).append((String) vEdr.elementAt(1)).toString());
		testoMod.append("\n");

		testoMod.append(new StringBuffer(vSpazi).append((String) vEdr.elementAt(2)).toString());
		testoMod.append("\n");
		
		testoMod.append(separatore);

		// Firma della dichiarazione
		vuoto = DR.getDato("QUADRI_D");

		Vector vParti = new Vector();

		vParti.removeAllElements();

		if (!vuoto.equals("")) {
			if (vuoto.trim().length() > 37) {
				vParti = contaCaratteri(vuoto.trim(), 37);
			} else {
				vParti.addElement(vuoto);
			}
		} else {
			vParti.addElement("---");
		}

		// Every piece, not only the first, is prefixed with the signature title; later pieces add
		// three spaces instead of the label.
		for (int i = 0; i < vParti.size(); i++) {
			if (i == 0) {
				testoMod.append(new StringBuffer(titolo4).append("Caselle barrate : ").toString());
				
				testoMod.append(vParti.elementAt(i).toString()).append("\n");
			} else {
				testoMod.append(new StringBuffer(titolo4).append("   ").toString());
				
				testoMod.append(vParti.elementAt(i).toString()).append("\n");
			}
		}

		// fine firma della dichiarazione
		testoMod.append(separatore);
		Vector v;
		v = new Vector();
		v = DR.getDatoVettore("PRESENTAZIONE");

		testoMod.append(new StringBuffer("~S").append(titolo5).toString());
		testoMod.append((String) v.elementAt(0)).toString();
		testoMod.append("\n");
		
		testoMod.append(new StringBuffer(titolo6).append((String) v.elementAt(1)).toString());
		testoMod.append("\n");
		int ir = 2;

		for (ir = 2; ir < v.size(); ir++) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(ir)).toString());
			testoMod.append("\n");
		}

		testoMod.append(separatore);

		vuoto = "";
		testoMod.append(new StringBuffer("~S").append(titolo7).toString());
		testoMod.append("importi espressi in Euro").append("\n");
		testoMod.append(separatore);

		testoMod.append("\n~S");

		return testoMod.toString();

	}

	/**
	 * get Testo del Modello IVA: aggiunge le sezioni specifiche
	 */
	public String getTestoIva(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2DICHIARANTE DIVERSO DAL~1     ";
		String tit2con = " ~2CONTRIBUENTE ~1               ";
		String tit3 = " ~2rappresentante,~1             ";
		String tit4 = " ~2curatore fallimentare,~1      ";
		String tit5 = " ~2erede, etc. ~1                ";
		String titolo5 = " ~2FIRMA DELLA DICHIARAZIONE~1   ";
		String titolo6 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo7 = " ~2TELEMATICA~1                  ";
		String titolo7a = " ~2PERIODO DI IMPOSTA~1          ";
		String titolo8 = " ~2TIPO DI DICHIARAZIONE~1       ";

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());

		testoMod.append(getSezione1(saveRow));
		testoMod.append("\n");

		vuoto = DR.getDato("CONTR_PIVA");
		if (!vuoto.trim().equals("")) {
			testoMod.append(new StringBuffer(vSpazi).append("Partita IVA     : ").append(vuoto)
					.append("\n").toString());
		}
		testoMod.append(separatore);

		// The five-line declarant block is added only for the exact code IVA.
		if (recordP.substring(27, 30).equals("IVA")) {
			Vector vE;
			vE = new Vector();
			vE = DR.getDatoVettore("EREDE");

			testoMod.append(new StringBuffer(titolo2).append((String) vE.elementAt(0)).toString());
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(tit2con).append((String) vE.elementAt(1)).toString());
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(tit3).append((String) vE.elementAt(2)).toString());
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(tit4).append((String) vE.elementAt(3)).toString());
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(tit5).append((String) vE.elementAt(4)).toString());
			testoMod.append("\n");
			
			testoMod.append(separatore);
		}

		Vector v;
		v = new Vector();
		// Only the first FIRMA element is printed.
		v = DR.getDatoVettore("FIRMA");
		testoMod.append(new StringBuffer(titolo5).append((String) v.elementAt(0)).toString());
		testoMod.append("\n");

		testoMod.append(separatore);

		Vector v1;
		v1 = new Vector();
		v1 = DR.getDatoVettore("PRESENTAZIONE");
		testoMod.append(new StringBuffer("~S").append(titolo6).toString());
		
		testoMod.append((String) v1.elementAt(0)).toString();
		testoMod.append("\n");
		
		testoMod.append(new StringBuffer(titolo7).append((String) v1.elementAt(1)).toString());
		
		testoMod.append("\n");
		int ir = 2;

		for (ir = 2; ir < v1.size(); ir++) {
			testoMod.append(new StringBuffer(vSpazi).append((String) v1.elementAt(ir)).toString());
			testoMod.append("\n");
		}

		testoMod.append(separatore);

		testoMod.append(new StringBuffer("~S").append(getVisto(recordP)).toString());
		testoMod.append(separatore);
		// The tax certification block from getCertifTributaria is added only for IVA.
		if (recordP.substring(27, 30).equals("IVA")) {
			testoMod.append(new StringBuffer("~S").append(getCertifTributaria(saveRow)).toString());
			testoMod.append(separatore);
		}
		Vector v2;
		v2 = new Vector();
		v2 = DR.getDatoVettore("TIPO_DICH");

		// An IVP code prints the tax period and four declaration type rows; any other code, IVA
		// included, prints two rows.
		if (recordP.substring(27, 30).equals("IVP")) {

			testoMod.append(new StringBuffer("~S").append(titolo7a).toString());
			testoMod.append(DR.getDato("PERIMP"));
			testoMod.append("\n\n");
			
			testoMod.append(new StringBuffer("~S").append(titolo8).toString());
			testoMod.append((String) v2.elementAt(0)).toString();
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(1)).toString());
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(2)).toString());
			testoMod.append("\n");
			
			
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(3)).toString());
			testoMod.append("\n");

		} else {
			testoMod.append(new StringBuffer("~S").append(titolo8).toString());
			testoMod.append((String) v2.elementAt(0)).toString();
			testoMod.append("\n");
			testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(1)).toString());
			testoMod.append("\n");
		}
		testoMod.append(separatore);
		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");

		return testoMod.toString();
	}

	/**
	 * get Testo Ricevuta errata
	 */
	private String getTestoRicevutaErrata(String recordP) {
		String vuoto = "";

		String protSc = recordP.substring(0, 17);
		String codFisc = recordP.substring(32, 38);
		String vuoto1 = "";
		String cFisc = "";
		String denom = "";
		// Code and name come straight from the record at 38-54 and 246-306, with the same
		// person-or-company split used elsewhere.
		cFisc = recordP.substring(38, 54).trim();
		denom = recordP.substring(246, 306);
		// Qualificazione del nominativo della dichiarazione
		if (denom.equals("")) {
		} else {
			if (cFisc.trim().length() == 16) {
				vuoto1 = "  cognome e nome : ";
				denom = new StringBuffer(denom.substring(0, 24).trim()).append(" ")
						.append(denom.substring(24).trim()).toString();
			} else {
				vuoto1 = "  denominazione  : ";
				denom = denom.trim();
			}
		}
		// Fine q. nominativo dichiarazione

		String denominaz1 = controllaStringa(denom);
		String vuoto5 = "";

		vuoto5 = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ";

		// The five characters at 27-32 name the model in the message.
		vuoto5 = new StringBuffer(vuoto5).append(recordP.substring(27, 32)).toString();

		// Type R shows the protocol at 0-17 followed by the six characters at 32-38; other types
		// show only the protocol, as a rejected transmission.
		if (recordP.substring(17, 18).trim().equals("R")) {
			vuoto5 = new StringBuffer(vuoto5).append(" acquisita con protocollo\n ").toString();
			vuoto5 = new StringBuffer(vuoto5).append(protSc).append(" - ").append(codFisc)
					.append(" di : ").toString();
		} else {
			vuoto5 = new StringBuffer(vuoto5).append(" scartata con protocollo\n dell'invio ")
					.toString();
			vuoto5 = new StringBuffer(vuoto5).append(protSc).append(" di : ").toString();
		}
		vuoto = new StringBuffer(vuoto).append("\n").append(vuoto5).append("\n\n").toString();
		vuoto = new StringBuffer(vuoto).append("   codice fiscale : ").append(cFisc)
				.append("\n").toString();
		vuoto = new StringBuffer(vuoto).append(" ").append(vuoto1).append(denominaz1).append(
				"\n\n").toString();
		vuoto = new StringBuffer(vuoto).append(
				" non pu\u00f2 essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n")
				.toString();
		vuoto = new StringBuffer(vuoto).append(
				" l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n")
				.toString();
		vuoto = new StringBuffer(vuoto).append(" all'applicazione  \"Servizio telematico\".")
				.toString();

		return vuoto;
	}

	/**
	 * get Testo del Modello UNICO: aggiunge le sezioni specifiche
	 */
	public String getTestoUNI(String recordP) {
		String vuoto = "";
		StringBuffer testoMod = new StringBuffer();
		String saveRow = recordP;
		String separatore = " --------------------------------------------------------------------------------------\n";
		String vSpazi = "                             ";
		String titolo2 = " ~2RAPPRESENTANTE FIRMATARIO~1   ";
		String titolo3 = " ~2DELLA DICHIARAZIONE~1         ";
		String titolo3a = " ~2                   ~1         ";
		// The exact code UNI switches to heir or curator titles and prints five EREDE elements;
		// other U codes print three.
		if (recordP.substring(27, 30).equals("UNI")) {
			titolo2 = " ~2EREDE, CURATORE~1             ";
			titolo3 = " ~2FALLIMENTARE  O~1             ";
			titolo3a = " ~2DELL'EREDITA', ETC.~1         ";
		}
		String titolo4 = " ~2FIRMA DELLA DICHIARAZIONE~1   ";
		String titolo5 = " ~2IMPEGNO ALLA PRESENTAZIONE~1  ";
		String titolo6 = " ~2TELEMATICA~1                  ";
		String titolo7 = " ~2TIPO DI DICHIARAZIONE~1       ";

		testoMod.append(new StringBuffer("~S").append(getTestata(saveRow)).toString());

		testoMod.append(getSezione1(saveRow));
		testoMod.append("\n");

		vuoto = DR.getDato("CONTR_PIVA");
		if (!vuoto.trim().equals("")) {
			testoMod.append(new StringBuffer(vSpazi).append("Partita IVA     : ").append(vuoto)
					.append("\n").toString());
		}
		testoMod.append(separatore);
		Vector vE;
		vE = new Vector();
		vE = DR.getDatoVettore("EREDE");

		testoMod.append(new StringBuffer(titolo2).append((String) vE.elementAt(0)).toString());
		
		testoMod.append("\n");

		testoMod.append(new StringBuffer(titolo3).append((String) vE.elementAt(1)).toString());
		
		testoMod.append("\n");

		testoMod.append(new StringBuffer(titolo3a).append((String) vE.elementAt(2)).toString());
		testoMod.append("\n");
		
		if (recordP.substring(27, 30).equals("UNI")) {
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(3)).toString());
			
			testoMod.append("\n");
			
			testoMod.append(new StringBuffer(vSpazi).append((String) vE.elementAt(4)).toString());
			
			testoMod.append("\n");
		}
		
		testoMod.append(separatore);

		// Firma della dichiarazione
		String vuoto1 = DR.getDato("QUADRI_D");
		String vuoto2 = DR.getDato("QUADRI_D_770");

		Vector vParti = new Vector();
		// righe per la firma
		vParti.removeAllElements();

		vuoto = "";

		// QUADRI_D and QUADRI_D_770 are joined with a space; if both are blank the line shows
		// "---". Lists over 37 characters are wrapped, with continuation lines indented by 47
		// spaces.
		vuoto = new StringBuffer(vuoto1.trim()).append(" ").toString();
		vuoto = new StringBuffer(vuoto).append(vuoto2.trim()).toString();

		if (!vuoto.trim().equals("")) {
			if (vuoto.trim().length() > 37) {
				vParti = contaCaratteri(vuoto.trim(), 37);
			} else {
				vParti.addElement(vuoto);
			}
		} else {
			vParti.addElement("---");
		}
		// Fine
		for (int i = 0; i < vParti.size(); i++) {
			if (i == 0) {
				testoMod.append(new StringBuffer(titolo4).append("Caselle barrate : ").toString());
				testoMod.append(vParti.elementAt(i).toString()).append("\n");
			} else {
				testoMod.append(new StringBuffer(vSpazi).append("                  ").toString());
				testoMod.append(vParti.elementAt(i).toString()).append("\n");
			}
		}
		Vector v;
		v = new Vector();
		// One FIRMA element follows the ticked boxes, and TIPO_DICH must hold six elements for the
		// rows below.
		v = DR.getDatoVettore("FIRMA");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(0)).toString());
		testoMod.append("\n");
		
		testoMod.append(separatore);

		Vector v1;
		v1 = new Vector();
		v1 = DR.getDatoVettore("PRESENTAZIONE");
		testoMod.append(new StringBuffer("~S").append(titolo5).toString());
		testoMod.append((String) v1.elementAt(0)).toString();
		testoMod.append("\n");
		
		testoMod.append(new StringBuffer(titolo6).append((String) v1.elementAt(1)).toString());
		testoMod.append("\n");

		int ir = 2;

		for (ir = 2; ir < v1.size(); ir++) {
			
			testoMod.append(new StringBuffer(vSpazi).append((String) v1.elementAt(ir)).toString());
			
			testoMod.append("\n");
		}
		testoMod.append(separatore);
		testoMod.append(new StringBuffer("~S").append(getVisto(recordP)).toString());
		
		testoMod.append(separatore);
		testoMod.append(new StringBuffer("~S").append(getCertifTributaria(saveRow)).toString());
		
		testoMod.append(separatore);

		Vector v2;
		v2 = new Vector();
		v2 = DR.getDatoVettore("TIPO_DICH");

		testoMod.append(new StringBuffer("~S").append(titolo7).toString());
		testoMod.append((String) v2.elementAt(0)).toString();
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(1)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(2)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(3)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(4)).toString());
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v2.elementAt(5)).toString());
		testoMod.append("\n");
		testoMod.append(separatore);
		if (saveRow.substring(17, 18).equals("R")) {
			testoMod.append(new StringBuffer("~S").append(getRigaFinale(saveRow)).toString());
		}
		testoMod.append("\n~S");

		return testoMod.toString();

	}

	/**
	 *	Gets the versioneRicevutaFile property (String) value.
	 *@return String
	 */
	public String getVersioneRicevutaFile() {
		// Static value from the last controllaVersione that read a P or Z record; empty before any
		// such call.
		return versioneFile;
	}

	/**
	 * get visto
	 */
	private String getVisto(String recordP) {
		StringBuffer testoMod = new StringBuffer();
		String titolo5 = " ~2VISTO DI CONFORMITA'~1        ";
		String vSpazi = "                             ";

		Vector v;
		v = new Vector();
		// VISTO must hold two strings: the first follows the title, the second is indented by 29
		// spaces.
		v = DR.getDatoVettore("VISTO");
		testoMod.append(new StringBuffer(titolo5).append((String) v.elementAt(0)).toString());
		
		testoMod.append("\n");
		testoMod.append(new StringBuffer(vSpazi).append((String) v.elementAt(1)).toString());
		
		testoMod.append("\n");

		return testoMod.toString();
	}

	/**
	 * Returns the shared static options, which stay null until setVOpzioni is called.
	 */
	public Vector getVOpzioni() {
		return VOpzioni;
	}

	/**
	 * quadriUni
	 */
	private String quadriUni(String Row, String quadriC) {
		String vuoto = "";
		String vuoto5 = "";
		Vector vVuoto5 = new Vector();

		vVuoto5.removeAllElements();

		// vuoto5 is empty at this point, so the method returns the single line stating that no
		// forms were completed.
		if (!vuoto5.equals("")) {
			if (vuoto5.trim().length() > 64) {
				vVuoto5 = contaCaratteri(vuoto5.trim(), 64);
			} else {
				vVuoto5.addElement(vuoto5);
			}
		} else {
			vVuoto5.addElement("non esistono quadri compilati");
		}

		for (int i = 0; i < vVuoto5.size(); i++) {
			if (i == 0) {
				vuoto = new StringBuffer(vuoto).append(" Quadri compilati  : ").toString();
				vuoto = new StringBuffer(vuoto).append(vVuoto5.elementAt(i).toString()).append("\n")
						.toString();
			} else {
				vuoto = new StringBuffer(vuoto).append("                     ").toString();
				vuoto = new StringBuffer(vuoto).append(vVuoto5.elementAt(i).toString()).append("\n")
						.toString();
			}
		}
		return vuoto;

	}

	/**
	 * set subHeader:costruisce la riga nel subheader
	 */
	private void setSubHeader(String recordP) {
		String vuoto = "";
		String recordDR = recordP;

		// Continuation header for body pages: the headline, an empty line, "(segue)" on its own
		// line, the taxpayer section and a separator.
		vuoto = getTestata(recordDR);
		vuoto = new StringBuffer(vuoto).append("\n").toString();
		vuoto = new StringBuffer(vuoto).append("                                     (segue)\n")
				.toString();
		vuoto = new StringBuffer(vuoto).append(getSezione1(recordDR)).toString();
		vuoto = new StringBuffer(vuoto)
				.append("\n --------------------------------------------------------------------------------------\n")
				.toString();

		subHeader.addElement(vuoto);

		// Each header gets a starting page of 2 in daPagH2, which getTesto must have reset first;
		// before that it is null.
		daPagH2.addElement(new Integer(2));

		// The same text is also kept in the static subHeader2.
		subHeader2 = vuoto;
	}

	/**
	 * setSubHeaderFrontespizio:costruisce la riga nel subheader del frontespizio
	 */
	private void setSubHeaderFrontespizio(String recordP) {
		String vuoto = "";
		String recordDR = recordP;

		vuoto = getTestata(recordDR);
		// Front-page variant: the "(segue frontespizio)" line follows the headline directly, with
		// no empty line between, and the text is not copied to subHeader2.
		vuoto = new StringBuffer(vuoto).append(
				"                            (segue frontespizio)\n").toString();
		vuoto = new StringBuffer(vuoto).append(getSezione1(recordDR)).toString();
		vuoto = new StringBuffer(vuoto)
				.append("\n --------------------------------------------------------------------------------------\n")
				.toString();

		subHeader.addElement(vuoto);
		daPagH2.addElement(new Integer(2));
	}

	/*
	 * Imposta la testata generale e il nome del modello
	 */
	public void setTestataGenerale(String recR_Q) {

		testataGenerale = "";
		String titModell = "";
		String profond = "";

		modello = "";
		// The code at 27-30 selects the title and subtitle; a code that matches none leaves both
		// empty, so modello becomes just two spaces.
		String sTipo = recR_Q.substring(27, 30);

		if (sTipo.startsWith("DEF")) {
			titModell = "Integrazione e definizione per gli anni pregressi";
			profond = "   Definizione dei ritardati od omessi versamenti";
		} else if (sTipo.startsWith("DEP")) {
			titModell = "Dichiarazione per l'integrazione e definizione per gli anni";
			profond = "  pregressi. Definizione dei ritardati od omessi versamenti";
		} else if (sTipo.startsWith("77S")) {
			titModell = "                      770 2003";
			profond = "                  SEMPLIFICATO";
		} else if (sTipo.startsWith("770")) {
			titModell = "                       770 2003";
			profond = "                      ORDINARIO";
		} else if (sTipo.startsWith("ELI")) {
			titModell = "Emersione lavoro irregolare 2003";

		} else if (sTipo.startsWith("IVA")) {
			titModell = "                       IVA 2003";

		} else if (sTipo.startsWith("IVC")) {
			titModell = " Comunicazione annuale dati IVA";

		} else if (sTipo.startsWith("ELP")) {
			titModell = "         Emersione  progressiva";
			profond = "         lavoro irregolare 2003";

		} else if (sTipo.startsWith("730")) {
			titModell = "                       730 2003";

		} else if (sTipo.startsWith("SC")) {
			titModell = "   Scelte dell'8 per mille 2003";

		} else if (sTipo.startsWith("U50")) {
			titModell = "                     UNICO 2003";
			profond = "            SOCIETA' DI PERSONE";

		} else if (sTipo.startsWith("U60")) {
			titModell = "                     UNICO 2003";
			profond = "           SOCIETA' DI CAPITALI";

		} else if (sTipo.startsWith("UNI")) {
			titModell = "                     UNICO 2003";
			profond = "                PERSONE FISICHE";

		} else if (sTipo.startsWith("UNR")) {
			titModell = "                     UNICO 2003";
			profond = "  PERSONE FISICHE NON RESIDENTI";

		} else if (sTipo.startsWith("U61")) {
			titModell = "                     UNICO 2003";
			profond = "           ENTI NON COMMERCIALI";

		}

		// The title lines are padded so titModell starts at a fixed column; DEF and DEP rebuild
		// them with less padding, because their titles are longer.
		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            ";
		testataGenerale += titModell;

		testataGenerale += "\n";
		testataGenerale += "                                                 ";

		testataGenerale += profond;

		if (sTipo.startsWith("DEF")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                  ";
			testataGenerale += titModell;

			testataGenerale += "\n";
			testataGenerale += "                                       ";

			testataGenerale += profond;
		}

		if (sTipo.startsWith("DEP")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE        ";
			testataGenerale += titModell;

			testataGenerale += "\n";
			testataGenerale += "                             ";

			testataGenerale += profond;
		}

		// modello joins the trimmed title and subtitle with two spaces, for example "770 2003
		// ORDINARIO"; DEF and DEP then replace it with the full marked title.
		modello = titModell.trim() + "  " + profond.trim();

		// The static vector is cleared here, so it only ever holds the two lines from the latest
		// call.
		vTestataGenerale.removeAllElements();

		if (sTipo.startsWith("DEF") || sTipo.startsWith("DEP")) {

			if (sTipo.startsWith("DEF")) {
				modello = "~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002"
						+ "\n"
						+ "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002~1";

				vTestataGenerale.addElement(new String(
						" AGENZIA DELLE ENTRATE                " + titModell));

				vTestataGenerale.addElement(new String(
						"                                      " + profond));
			}

			if (sTipo.startsWith("DEP")) {
				modello = "~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002"
						+ "\n"
						+ "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E"
						+ "\n" + "SUCCESSIVE MODIFICAZIONI.~1    ";

				vTestataGenerale.addElement(new String(" AGENZIA DELLE ENTRATE      "
						+ titModell));
				vTestataGenerale.addElement(new String("                            "
						+ profond));
			}

		} else { // casi diversi da DEP e DEF

			vTestataGenerale
					.addElement(new String(" AGENZIA DELLE ENTRATE                            "
							+ titModell));

			vTestataGenerale
					.addElement(new String("                                                  "
							+ profond));

		}
	}

	/**
	 *	Sets the vOpzioni property (java.util.Vector) value.
	 *@param vOpzioni A new value for the property.
	 */
	public void setVOpzioni(Vector VOpzioni) {
		// Assigns the static field, so the options apply to every instance.
		Ricevuta03.VOpzioni = VOpzioni;
	}
}

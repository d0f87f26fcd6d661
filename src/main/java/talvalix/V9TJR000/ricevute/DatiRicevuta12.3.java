package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Reads fields by fixed character offsets from two records. recordR_Q must be at least 1884
 * characters long and recordP at least 462, or substring throws StringIndexOutOfBoundsException.
 * tipoChiamata "I" or "P" selects the markup; any other value keeps the "~2"/"~1" tags.
 */
public class DatiRicevuta12 {

	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";

	private String getCod_Att() {
		return recordR_Q.substring(1863, 1869).trim();
	}

	private String getContr_Denom() {
		//Denominazione del contribuente (60 caratteri)
		return recordR_Q.substring(77, 137);
	}

	private String getContr_CF() {
		//Codice fiscale del contribuente
		return recordR_Q.substring(38, 54).trim();
	}

	private String getContr_Piva() {
		//Default value
		String piva = "---";

		// The 11-character field at 247-258 counts as absent when it is blank, "0" or all zeros.
		// When present it is returned untrimmed, so the width stays 11.
		if (!((recordR_Q.substring(247, 258)).trim().equals("")) && 
				!(recordR_Q.substring(247, 258)).trim().equals("0")  &&
				!(recordR_Q.substring(247, 258)).trim().equals("00000000000")) {
			piva = recordR_Q.substring(247, 258);
		}

		// Per DEF03 e DEP03 si inserisce un campo vuoto al posto dei trattini
		if (piva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")){
			piva = "";
		}

		if (piva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")){
			piva = "";
		}

		return piva;
	}

	private String getCFUtente() {
		String cfut = "";

		cfut = recordP.substring(63, 79);
		return cfut;
	}

	/**
	 * The checks on the 3-character code at 27-30 are not exclusive. Each match overwrites s, so
	 * the last matching test wins. Reordering them changes the label for codes that match more
	 * than one test.
	 */
	private String getContr_Dic() {
		// Default value
		String s = "Dati del contribuente";

		// Se presente e' un 730
		if (recordR_Q.substring(27, 30).equals("730"))
			s = "Dati del dichiarante";

		// Se presente e' un U50
		if (recordR_Q.substring(27, 30).equals("U50"))
			s = "Dati della societ\u00e0" + "<br>" + "o associazione";

		// Se presente e' un Sostituto
		if (recordR_Q.substring(27, 30).startsWith("77"))
			s = "Dati del sostituto" + "<br>" + "d'imposta";

		if (recordR_Q.substring(27, 30).startsWith("U6"))
			s = "Dati della societ\u00e0 o ente";

		// Se presente e' un Consolidato
		if (recordR_Q.substring(27, 30).startsWith("CCN") || recordR_Q.substring(27, 30).startsWith("CTR"))
			s = "Dati della societ\u00e0" + "<br>" + "o ente consolidante";

		return s;
	}

	/**
	 * Dates are stored as YYYYMMDD and printed as DD/MM/YYYY. For example, "20040315" at recordP
	 * 52-60 becomes "15/03/2004".
	 */
	private String getDataProduzioneRicev() {
		// Testo restituito
		String ritorno = "";

		// Default values
		String data = "";
		String versione = "";

		// Gestione data del software di produzione
		data = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) +
				"/" + recordP.substring(52, 56);
		// The default version comes from recordP. Both branches below may replace it.
		versione = recordP.substring(460, 462);
		versione = versione.trim();

		// Controllo data deposito e data custodia, default: data di produzione
		if (recordR_Q.substring(1810, 1811).equals("1")) {
			// La versione e' quella presente sul Record R

			versione = recordR_Q.substring(1811, 1813);
			versione = versione.trim();

			ritorno = ritorno + data + "  versione n. " + versione;

		} else {
			// Se presente, la data e' quella di custodia del Record R
		if ((!recordR_Q.substring(1813, 1821).trim().equals("")) && (!recordR_Q.substring(1813, 1821).trim().equals("00000000"))) {				
			// data di custodia
				data = 	recordR_Q.substring(1819, 1821) + "/" +
						recordR_Q.substring(1817, 1819) + "/" +
						recordR_Q.substring(1813, 1817);
				// Nella confezione la versione e' quella custodita
				versione = "";

				if ((!recordR_Q.substring(1811, 1813).trim().equals(""))) {
					// Nella confezione la versione e' quella custodita
					versione = recordR_Q.substring(1811, 1813);
					versione = versione.trim();
				}
			}

			// Gestione della confezione
			if (versione.equals("")) {
				ritorno = ritorno + data;
			} else {
				ritorno = ritorno + data + "  versione n. " + versione;
			}

		}
		return ritorno;
	}

	/**
	 * Builds the lines in display order; callers receive them as a Vector. Empty strings are
	 * spacer lines. Each box flag is one character from 406 to 417, and only "1" marks the box.
	 */
	private Vector getDatiAdesione() {
 		Vector v = new Vector();
		// Default tags are "~2"/"~1"; "I" uses HTML strong tags and "P" uses none. The checked
		// mark wraps X in the tags, giving for example "|<strong>X</strong>|" for "I".
		String tag1 = "~2", tag2 = "~1";
		if (tipoChiamata.equals("I")) {
			tag1 = "<strong>";
			tag2 = "</strong>";
		}
		if (tipoChiamata.equals("P")) {
			tag1 = "";
			tag2 = "";
		}

		String xs = "|" + tag1 + "X" + tag2 + "|";
		String inizioRiga0 = "|_|";
		String riga0 = "";
		String riga1 = "";

		//Categoria di redditi Impresa o lavoro autonomo
		String categoria_impresa = inizioRiga0 ;
		String categoria_lavoro = inizioRiga0 ;
		
		if (recordR_Q.substring(406, 407).trim().equals("1")){
			categoria_impresa = xs;
		}
		
		if (recordR_Q.substring(407, 408).trim().equals("1")){
			categoria_lavoro = xs;
		}
		
		// The "I" and non-"I" variants differ only in spacing.
		if (tipoChiamata.equals("I"))
			v.addElement("Categoria di redditi: Impresa " + categoria_impresa + "  Lavoro autonomo " + categoria_lavoro );
		else
			v.addElement("Categoria di redditi:   Impresa " + categoria_impresa + "   Lavoro autonomo " + categoria_lavoro );
		

		v.addElement(riga0);

		//Box A
		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(408, 409).trim().equals("1")){
			riga0 = xs;
		}

		riga1 = riga0 +
			tag1 + " A" + tag2 + "      Ricavi o compensi 2001 dichiarati in misura" ;
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0 + "           adeguata o che non necessitano di adeguamento");

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(409, 410).trim().equals("1")){
			//Box B
			riga0 = xs;
		}

		v.addElement(riga0 + tag1 + " B" + tag2 + "      Adeguamento ai sensi dell'art.7 legge 289/02");
		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(410, 411).trim().equals("1")){
			//Box C/IVA
			riga0 = xs;
		}

		// The C/IVA line is built before riga0 is reused for C/IIDD, and it is added before the
		// C/IIDD line. Changing this order would either pair the wrong flag with a line or swap
		// the lines.
		riga1 = riga0 + tag1 + " C/IVA" + tag2 + "  Adeguamento ai sensi dell'art.8 legge 289/02";

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(411, 412).trim().equals("1")){
			//Box C/IIDD
			riga0 = xs;
		}

		v.addElement(riga1);
		riga1 = riga0 + tag1 + " C/IIDD" + tag2 + " ";
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(412, 413).trim().equals("1")){
			//Box D/IVA
			riga0 = xs;
		}
		// Same pattern as C/IVA and C/IIDD: the D/IVA line must be built before riga0 is
		// overwritten for D/IIDD.
		riga1 = riga0 + tag1 + " D/IVA" + tag2 + "  Adeguamento ai sensi dell'art.9 legge 289/02";

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(413, 414).trim().equals("1")){
			//Box D/IIDD
			riga0= xs;
		}
		v.addElement(riga1);
		riga1 = riga0 + tag1 + " D/IIDD" + tag2 + " ";
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(414, 415).trim().equals("1")){
			//Box E
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " E" + tag2 + "      Adeguamento ai sensi dell'art.16 legge 289/02";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(415, 416).trim().equals("1")){
			//Box F
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " F" + tag2 + "      Adeguamento per altra definizione ";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(416, 417).trim().equals("1")){
			//Box G
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " G" + tag2 + "      Adeguamento ai sensi degli art. 2, comma 52,";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0 + "           legge 350/03 ");

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(417, 418).trim().equals("1")){
			//Box H
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " H" + tag2 + "      Adeguamento previo versamento";

		v.addElement(riga1);

		return v;
	}

	/**
	 * Four payment slots of 34 characters each start at 418, 452, 486 and 520. Each slot holds a
	 * 16-character amount, an 8-character date as DDMMYYYY, a 5-character azienda and a
	 * 5-character CAB. A slot that is blank or all zeros produces no line, so the Vector holds the
	 * header plus 0 to 4 rows.
	 */
	private Vector getDatiAdesioneVersamenti() {

		Vector v = new Vector();

		if (tipoChiamata.equals("I"))
			v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
		else
			v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");

		//Default value
		String importo = "",
			data = "    ---   ", azienda = " --- ", cab = " --- ", importo1 = "                ---", riga0 = "";


		// Primo versamento
		if ((!recordR_Q.substring(418, 452).trim().equals("")) && (!recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(418, 434).trim().equals("")) && (!recordR_Q.substring(418, 434).trim().equals("00000")) && (!recordR_Q.substring(418, 434).trim().equals("0"))){
				importo = recordR_Q.substring(418, 434).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(434, 442).trim().equals("")) && (!recordR_Q.substring(434, 442).trim().equals("00000")) && (!recordR_Q.substring(434, 442).trim().equals("0"))) {
				// For example, "15032004" becomes "15/03/2004".
				data = recordR_Q.substring(434, 436).trim() + '/' + recordR_Q.substring(436, 438).trim() + '/' + recordR_Q.substring(438, 442).trim();
			}

			if ((!recordR_Q.substring(442, 447).trim().equals("")) && (!recordR_Q.substring(442, 447).trim().equals("00000")) && (!recordR_Q.substring(442, 447).trim().equals("0")))  {
				azienda = recordR_Q.substring(442, 447).trim();
			}

			if ((!recordR_Q.substring(447, 452).trim().equals("")) && (!recordR_Q.substring(447, 452).trim().equals("00000")) && (!recordR_Q.substring(447, 452).trim().equals("0")))  {
				cab = recordR_Q.substring(447, 452).trim();
			}

			// An aligned amount of exactly "0,00" is printed as dashes, like a missing amount.
			if (importo1.equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			// "I" output is indented 5 spaces to line up with its header, which differs from the
			// other header.
			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}


		// Secondo versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		// Second slot, 452-486. Same layout as the first slot.
		if ((!recordR_Q.substring(452, 486).trim().equals("")) && (!recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(452, 468).trim().equals("")) && (!recordR_Q.substring(452, 468).trim().equals("00000")) && (!recordR_Q.substring(452, 468).trim().equals("0"))){
				importo = recordR_Q.substring(452, 468).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(468, 476).trim().equals("")) && (!recordR_Q.substring(468, 476).trim().equals("00000")) && (!recordR_Q.substring(468, 476).trim().equals("0"))) {
				data = recordR_Q.substring(468, 470).trim() + '/' + recordR_Q.substring(470, 472).trim() + '/' + recordR_Q.substring(472, 476).trim();
			}

			if ((!recordR_Q.substring(476, 481).trim().equals("")) && (!recordR_Q.substring(476, 481).trim().equals("00000")) && (!recordR_Q.substring(476, 481).trim().equals("0")))  {
				azienda = recordR_Q.substring(476, 481).trim();
			}

			if ((!recordR_Q.substring(481, 486).trim().equals("")) && (!recordR_Q.substring(481, 486).trim().equals("00000")) && (!recordR_Q.substring(481, 486).trim().equals("0")))  {
				cab = recordR_Q.substring(481, 486).trim();
			}

			if (importo1.equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}


		// Terzo versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		// Third slot, 486-520.
		if ((!recordR_Q.substring(486, 520).trim().equals("")) && (!recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(486, 502).trim().equals("")) && (!recordR_Q.substring(486, 502).trim().equals("00000")) && (!recordR_Q.substring(486, 502).trim().equals("0"))){
				importo = recordR_Q.substring(486, 502).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(502, 510).trim().equals("")) && (!recordR_Q.substring(502, 510).trim().equals("00000")) && (!recordR_Q.substring(502, 510).trim().equals("0"))) {
				data = recordR_Q.substring(502, 504).trim() + '/' + recordR_Q.substring(504, 506).trim() + '/' + recordR_Q.substring(506, 510).trim();
			}

			if ((!recordR_Q.substring(510, 515).trim().equals("")) && (!recordR_Q.substring(510, 515).trim().equals("00000")) && (!recordR_Q.substring(510, 515).trim().equals("0")))  {
				azienda = recordR_Q.substring(510, 515).trim();
			}

			if ((!recordR_Q.substring(515, 520).trim().equals("")) && (!recordR_Q.substring(515, 520).trim().equals("00000")) && (!recordR_Q.substring(515, 520).trim().equals("0")))  {
				cab = recordR_Q.substring(515, 520).trim();
			}

			if (importo1.equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}

		// Quarto versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		// Fourth slot, 520-554.
		if ((!recordR_Q.substring(520, 554).trim().equals("")) && (!recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(520, 536).trim().equals("")) && (!recordR_Q.substring(520, 536).trim().equals("00000")) && (!recordR_Q.substring(520, 536).trim().equals("0"))){
				importo = recordR_Q.substring(520, 536).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(536, 544).trim().equals("")) && (!recordR_Q.substring(536, 544).trim().equals("00000")) && (!recordR_Q.substring(536, 544).trim().equals("0"))) {
				data = recordR_Q.substring(536, 538).trim() + '/' + recordR_Q.substring(538, 540).trim() + '/' + recordR_Q.substring(540, 544).trim();
			}

			if ((!recordR_Q.substring(544, 549).trim().equals("")) && (!recordR_Q.substring(544, 549).trim().equals("00000")) && (!recordR_Q.substring(544, 549).trim().equals("0")))  {
				azienda = recordR_Q.substring(544, 549).trim();
			}

			if ((!recordR_Q.substring(549, 554).trim().equals("")) && (!recordR_Q.substring(549, 554).trim().equals("00000")) && (!recordR_Q.substring(549, 554).trim().equals("0")))  {
				cab = recordR_Q.substring(549, 554).trim();
			}

			if (importo1.equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}

		return v;
	}

	/**
	 * Returns "" when progressivo (1869-1876), pacco (1876-1879) and CAB (1879-1884) are all
	 * blank. Otherwise each blank field shows "---", except the pacco number, which is taken as is
	 * and may print empty.
	 */
	private String getDatiBanca() {

		String dati = "";

		String numPacco = "---", p_prog = "---", pro = "---";

		// Se i dati sono presenti
		if (
			!recordR_Q.substring(1869, 1876).trim().equals("")
			|| !recordR_Q.substring(1876, 1879).trim().equals("")
			|| !recordR_Q.substring(1879, 1884).trim().equals("")) {


			// Numero pacco
			numPacco = recordR_Q.substring(1876, 1879).trim();

			// Progressivo di presentazione
			if (!recordR_Q.substring(1869, 1876).trim().equals("")) {
				p_prog = recordR_Q.substring(1869, 1876).trim();
			}

			// CAB
			if (!recordR_Q.substring(1879, 1884).trim().equals("")) {
				pro = recordR_Q.substring(1879, 1884).trim();
			}

			dati = "Pacco n. " + numPacco + "   Progressivo n. " + p_prog + "   CAB " + pro;

		}

		return dati;
	}

}

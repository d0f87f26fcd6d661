package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta07 {

	private String recordP = "";
	private String recordR_Q = "";

	private String tipoChiamata = "";
	private String tipoUnico = "";

	/**
	 * Builds the receipt lines for condono codes from 20 fixed slots of 31 chars each in
	 * recordR_Q, starting at offset 1125. A codes are printed under the art. 8 heading and C codes
	 * under the art. 9 heading, each as a row with year, amount and tax types. D and E codes get
	 * their own heading and a single "Importo da versare" line.
	 */
	private Vector getDatiContCondono() {
		Vector dati = new Vector();
		int k = 0;
		String codice = "";
		String importo = "";
		String tipiImposta = "";
		String anno = "";

		boolean intestazione = false;
		boolean primaA = false;
		boolean primaC = false;
		boolean primaD = false;
		boolean primaE = false;

		String tagIntestI8 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String tagIntestI9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String tagIntestI14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String tagIntestI9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
		String tagIntestIntegrati = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String tagIntestImposta = "imposta  ";
		String tagIntestDefiniti = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		
		// ogni elemento: codice (8), importo (16), tipi di imposta (7)
		k = 1125;
		// Slot y covers k = 1125 + 31*(y-1), so the last slot ends at 1125 + 20*31 = 1745.
		// recordR_Q must be at least that long or substring throws.
		for (int y = 1; y < 21; y++) {
			codice = recordR_Q.substring(k, k + 8);
			if (!codice.trim().equals("") && (codice.startsWith("A")
					|| codice.startsWith("D")
					|| codice.startsWith("C")
					|| codice.startsWith("E"))) {
				// The "Dati significativi" header is added once, before the first matching slot. A
				// leading newline is added only when tipoChiamata is "E".
				if (intestazione == false) {
					if(tipoChiamata.equals("E"))
						dati.addElement("\nDati significativi:");
					else
						dati.addElement("Dati significativi:");
					intestazione = true;
				}
				// Each primaX flag makes the section heading appear only before the first code of
				// its letter. Codes are not sorted, so interleaved letters can repeat no heading
				// but may print rows under an earlier heading.
				if (codice.startsWith("A") && primaA == false) {
					dati.addElement(tagIntestI8);
					dati.addElement(tagIntestIntegrati);
					dati.addElement(tagIntestImposta);
					primaA = true;
				}
				if (codice.startsWith("C") && primaC == false) {
					dati.addElement(tagIntestI9);
					dati.addElement(tagIntestDefiniti);
					dati.addElement(tagIntestImposta);
					primaC = true;
				}
				if (codice.startsWith("D") && primaD == false) {
					dati.addElement(tagIntestI14);
					primaD = true;
				}
				if (codice.startsWith("E") && primaE == false) {
					dati.addElement(tagIntestI9bis);
					primaE = true;
				}
				// Only A and C codes are rendered as table rows. Every other accepted letter (D,
				// E) prints just the amount.
				if (!codice.startsWith("A") && !codice.startsWith("C")) {
					importo = allineaImporto(recordR_Q.substring(k + 8, k + 24).trim(), 16);
					dati.addElement("\nImporto da versare: " + importo.trim());
				} else {
					// Tipi di imposta
					if (recordR_Q.substring(k + 24, k + 25).trim().equals("1"))
						tipiImposta += "Redditi - ";
					if (recordR_Q.substring(k + 25, k + 26).trim().equals("1"))
						tipiImposta += "IVA - ";
					if (recordR_Q.substring(k + 26, k + 27).trim().equals("1"))
						tipiImposta += "Sostituti - ";
					if (recordR_Q.substring(k + 27, k + 28).trim().equals("1"))
						tipiImposta += "Contributi - ";
					if (recordR_Q.substring(k + 28, k + 29).trim().equals("1"))
						tipiImposta += "Redd. esteri - ";
					if (recordR_Q.substring(k + 29, k + 30).trim().equals("1"))
						tipiImposta += "Comma 3 bis, art.9 - ";
					if (recordR_Q.substring(k + 30, k + 31).trim().equals("1"))
						tipiImposta += "Perdite - ";
					// lastIndexOf(" - ") is -1 when none of the seven flag positions (k+24..k+30)
					// holds "1". substring(0, -1) then throws StringIndexOutOfBoundsException, so
					// an A or C slot needs at least one flag set.
					String elencoImposte = tipiImposta.substring(0, tipiImposta.lastIndexOf(" - "))
							.trim();
					String appoggio = allineaImporto(recordR_Q.substring(k + 8, k + 24).trim(), 16);
					// The second character of the code picks the year, e.g. "AC..." or "CC..."
					// gives 1998. If no pattern matches, anno keeps the value from an earlier
					// slot, or "" on the first one.
					String CD = codice;
					if (CD.startsWith("AA") || CD.startsWith("CA"))
						anno = "1996";
					if (CD.startsWith("AB") || CD.startsWith("CB"))
						anno = "1997";
					if (CD.startsWith("AC") || CD.startsWith("CC"))
						anno = "1998";
					if (CD.startsWith("AD") || CD.startsWith("CD"))
						anno = "1999";
					if (CD.startsWith("AE") || CD.startsWith("CE"))
						anno = "2000";
					if (CD.startsWith("AF") || CD.startsWith("CF"))
						anno = "2001";
					appoggio = "   "
							+ anno
							+ "   "
							+ appoggio
							+ "   "
							+ elencoImposte;
					// tipiImposta accumulates across flags within one slot, so it must be reset
					// before the next slot.
					tipiImposta = "";
					dati.addElement(appoggio);
				}
			}
			// Advance by the slot width: 8 (code) + 16 (amount) + 7 (flags) = 31.
			k = k + 8 + 16 + 7;
		}
		return dati;

	}

	/**
	 * Builds description + amount lines from up to 30 slots of 24 chars (8 code, 16 amount)
	 * starting at 1125, ending at 1125 + 30*24 = 1845. Only codes starting with tipoUnico are
	 * shown. Returns an empty Vector when LeggiCodici yields no codes or tipoUnico is blank.
	 */
	private Vector getDatiContUnico() {
		Vector dati = new Vector();
		int k = 0;
		String importo = "";
		Vector codici = new Vector();
		Vector descrizione = new Vector();

		k = 1125;

		// The code table is chosen by the 5 chars at recordR_Q[27,32) together with tipoChiamata.
		LeggiCodici l = new LeggiCodici(recordR_Q.substring(27, 32),
				tipoChiamata);
	
		codici = l.getCodici();
		descrizione = l.getDescrizione();
		if (codici.isEmpty())
			return new Vector();
		
		if (tipoUnico.trim().equals(""))
			return new Vector();
		
		for (int y = 1; y < 31; y++) { // CICLO CONTATORE DA 1 A 30
			importo = "";

			if (!recordR_Q.substring(k, k + 8).trim().equals("")) {
				if (recordR_Q.substring(k, k + 8).trim()
						.startsWith(tipoUnico.trim())) {

					// These two codes keep their raw trimmed amount with a fixed 5-space prefix
					// instead of the 16-wide alignment used for all other codes.
					if (recordR_Q.substring(k, k + 8).startsWith("VA002001") || 
							recordR_Q.substring(k, k + 8).startsWith("RN018001")) {
						importo = "     " + recordR_Q.substring(k + 8, k + 24).trim();
					} else
						importo = allineaImporto(recordR_Q.substring(k + 8,
								k + 24).trim(), 16);

					// Lookup uses the untrimmed 8-char code. A code missing from codici gives m =
					// -1, and elementAt(-1) throws.
					int m = codici.indexOf(recordR_Q.substring(k, k + 8));

					String descr = descrizione.elementAt(m).toString();
					descr = descr.trim();
					dati.addElement(descr + importo);

				}
			}
			// Advance by 8 (code) + 16 (amount) = 24.
			k = k + 8 + 16;
		}

		return dati;
	}

	private Vector getDatiSoci() {
		Vector dati = new Vector();
		// Flag at offset 418: "1" means the soci box was filled. Any other value, including blank,
		// reads as not filled.
		if (recordR_Q.substring(418, 419).trim().equals("1")) {
			dati.addElement("Il riquadro dei dati relativi ai soci o associati");
			dati.addElement("risulta compilato");
		} else {
			dati.addElement("Il riquadro dei dati relativi ai soci o associati");
			dati.addElement("non risulta compilato");
		}
		return dati;
	}

	private Vector getDatiSoggetti() {
		Vector dati = new Vector();
		// Same rule as getDatiSoci, using the flag at offset 420.
		if (recordR_Q.substring(420, 421).trim().equals("1")) {
			dati.addElement("Il riquadro dei dati relativi alle successioni");
			dati.addElement("e trasformazioni risulta compilato");
		} else {
			dati.addElement("Il riquadro dei dati relativi alle successioni");
			dati.addElement("e trasformazioni non risulta compilato");
		}
		return dati;
	}

	/**
	 * Maps a parameter name to one receipt string. The checks are independent ifs, not else-ifs,
	 * so the last matching branch wins. An unknown name returns "".
	 */
	public String getDato(String parametro) {
		String dato = "";

		if (parametro.equals("PROT"))
			dato = getProtocollo();

		if (parametro.equals("CONTR_DENOM"))
			dato = getContr_Denom();
		if (parametro.equals("CONTR_CF"))
			dato = getContr_CF();
		
		if (parametro.equals("CONTR_PIVA"))
			dato = getContr_Piva();
		
		if (parametro.equals("IMPR_AGR"))
			dato = getImpr_Agr();
		
		if (parametro.equals("COD_ATT"))
			dato = getCod_Att();
		
		if (parametro.equals("CONTR_DIC"))
			dato = getContr_Dic();
		
		if (parametro.equals("EREDE_DIC"))
			dato = getErede_Dic();

		if (parametro.equals("NOTIFICAZIONE_1"))
		{   dato = getCFNotificazione();
		}
		
		if (parametro.equals("NOTIFICAZIONE_2"))
		{    dato = getCFNotificazioneConiuge();
		}

		if (parametro.equals("PERIMP"))
			dato = getPerimp();
		if (parametro.equals("STUDISETTORE"))
			dato = getStudiSettore();
		if (parametro.equals("INDICATORI"))
			dato = getIndicatori();
		if (parametro.equals("DICHIARAZIONE_SOSTITUTIVA"))
			dato = getDich_sost_AS107();
		
		if (parametro.equals("SCELTA1"))
			dato = get8XMilleDichiarante();
		if (parametro.equals("SCELTA2"))
			dato = get8XMilleConiuge();
		if (parametro.equals("SCELTA_5MILLE1"))
			dato = get5XMilleDichiarante();
		if (parametro.equals("SCELTA_5MILLE2"))
			dato = get5XMilleConiuge();

		if (parametro.equals("PARAMETRI"))
			dato = getParametri();
		
		if (parametro.equals("QUADRI_C"))
			dato = getQuadri(recordR_Q.substring(27, 32) + "C");
		if (parametro.equals("QUADRI_D"))
			dato = getQuadri(recordR_Q.substring(27, 32) + "D");
		// QUADRI_D_UNI is tested twice. When tipoUnico is R, V or S, the later block overwrites
		// this value.
		if (parametro.equals("QUADRI_D_UNI"))
			dato = getQuadriUNI(recordR_Q.substring(27, 32) + "D");
		// Model prefixes by tipoUnico: R uses "U" + chars [28,32), V uses "IVA" + [30,32), S uses
		// "770" + [30,32). Any other tipoUnico leaves dato "".
		if (parametro.equals("QUADRI_C_UNI")) {
			if (tipoUnico.equals("R"))
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
			if (tipoUnico.equals("V"))
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
			if (tipoUnico.equals("S"))
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
		}
		if (parametro.equals("QUADRI_D_UNI")) {
			if (tipoUnico.equals("R"))
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
			if (tipoUnico.equals("V"))
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
			if (tipoUnico.equals("S"))
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		if (parametro.equals("QUADRI_D_770"))
			dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		if (parametro.equals("QUADRO_SO"))
			dato = getQuadro_SO();
		if (parametro.equals("QUADRO_AC"))
			dato = getQuadro_AC();
		if (parametro.equals("QUADRI_IRAP"))
			dato = getQuadri_IRAP();
		if (parametro.equals("MODULO_RW"))
		{
			dato = getModulo_RW();
		}
		if (parametro.equals("QUADRO_VO")) {
			dato = getQuadro_VO();
		}
		

		if (parametro.equals("DATI_BANCA"))
			dato = getDatiBanca();
		if (parametro.equals("CENTRO_SERVIZIO"))
			dato = getCentroServizio();
		if (parametro.equals("RESP_DENOM"))
			dato = getDenomUtente();
		if (parametro.equals("RESP_CF"))
			dato = getCFUtente();
		if (parametro.equals("RESP_PROG"))
			dato = getProgUtente();
		if (parametro.equals("RESP_TIPO"))
			dato = getTipoUtente();

		if (parametro.equals("NOTE_DENOM"))
			dato = getDenomDelegato();
		if (parametro.equals("NOTE_CF"))
			dato = getCFDelegato();
		if (parametro.equals("NOTE_PROG"))
			dato = getProgDelegato();
		if (parametro.equals("NOTE_TIPO"))
			dato = getTipoDelegato();

		if (parametro.equals("NOTE_NOME_FILE"))
			dato = getNomeFile();
		if (parametro.equals("NOTE_DATA_RICEV"))
			dato = getDataProduzioneRicev();
		if (parametro.equals("NOTE_VERSIONE"))
			dato = getVersioneControllo();
		if (parametro.equals("NOTE_VERSIONE_DIC"))
			dato = getVersioneControlloDic();

		if (parametro.equals("NOTE_ID"))
			dato = getIdUtente();
		if (parametro.equals("HASH_RICEVUTA"))
			dato = getHashRicevuta();

		if (parametro.equals("INVIO_PREAVV_TEL"))
			dato = getInvioAvvisoTelematico();
		if (parametro.equals("RICEZ_PREAVV_TEL"))
			dato = getRicezioneAvvisoTelematico();

		if (parametro.equals("TIPO_SOGG_INCARICATO")){
			dato = getTipoSoggIncaricato();
		}
		if (parametro.equals("PERIODO_FRUIZIONE")){
			dato = getPeriodoFruizione();
		}
		return dato;
	}

	/**
	 * Vector counterpart of getDato. An unknown name returns an empty Vector, never null.
	 */
	public Vector getDatoVettore(String parametro) {

		Vector dati = new Vector();

		if (parametro.equals("QUADRO_AS"))
		{
			dati = getQuadroAS_sezione1();
		}

		if (parametro.equals("TIPO_DICH"))
			dati = getTipoDich();
		if (parametro.equals("TIPO_DICH_UNI"))
			dati = getTipoDichUni();
		if (parametro.equals("TIPO_DICH_CONDONO"))
			dati = getTipoDichCondono();
		if (parametro.equals("OPERAZIONI_STRAORDINARIE"))
			dati = getOpStraordinarie();
		if (parametro.equals("ADESIONE"))
			dati = getDatiAdesione();
		if (parametro.equals("ADESIONE_VERS"))
			dati = getDatiAdesioneVersamenti();
		if (parametro.equals("DATI_SOCI"))
			dati = getDatiSoci();
		if (parametro.equals("DATI_SOGGETTI"))
			dati = getDatiSoggetti();

		if (parametro.equals("FIRMA_ADESIONE"))
			dati = getFirmaAdesione();
		if (parametro.equals("FIRMA_INCARICATO"))
			dati = getCF_incaricato();
		if (parametro.equals("VISTO")) {
			dati = getVisto();
		}
		if (parametro.equals("CERTIF"))
			{dati = getCertifTribut();
			}
		if (parametro.equals("FIRMA_730"))
			dati = getFirma730();
		if (parametro.equals("FIRMA"))
			dati = getFirma(0);
		if (parametro.equals("FIRMA_77S_SEZ1")){
			dati = getFirma(1);
		}
		if (parametro.equals("FIRMA_77S_SEZ2"))
			dati = getFirma(2);
		if (parametro.equals("FIRMA_77S_SEZ3"))
			dati = getFirma(3);
		if (parametro.equals("FIRMA_77S_SEZ4"))
			dati = getFirma(4);
		
		if (parametro.equals("EREDE"))
			dati = getErede();

		if (parametro.equals("PRESENTAZIONE")){
			dati = getPresentazione();
		}
	
		if (parametro.equals("PRESENTAZIONE_INPDAP")){
			dati = getPresentazione_INPDAP();
		}
		if (parametro.equals("PRESENTAZIONE_UNI"))
			dati = getPresentazioneUNI();
		if (parametro.equals("SEGNAL")){
			dati = getSegnal();
		}

		if (parametro.equals("SEGNAL_INPDAP"))
			dati = getSegnal_INPDAP();
		if (parametro.equals("DATI_CONT"))
			dati = getDatiCont();
		
		if (parametro.equals("DATI_CONT_UNICO"))
			dati = getDatiContUnico();
		if (parametro.equals("IRREG"))
			dati = getIrreg(0);
		if (parametro.equals("IRREG_RICFILE"))
			dati = getIrreg(1);
		if (parametro.equals("IRREG_INPDAP"))
			dati = getIrreg_INPDAP(0);
		if (parametro.equals("IRREG_RICFILE_INPDAP"))
			dati = getIrreg_INPDAP(1);
		if (parametro.equals("RISCONTRO_RIC"))
			dati = getRiscontroRic();
		if (parametro.equals("RISCONTRO_DICH"))
			dati = getRiscontroDich();
		if (parametro.equals("SCELTA"))
			dati = getSceltaInternet();
		if (parametro.equals("SCELTA_DAUFF"))
			dati = getScelta_DaUfficio();
		if (parametro.equals("TIPO_COM"))
			dati = getTipoComunicazione();
		
		if (parametro.equals("TRASPARENZA"))
			dati = getTrasparenza();
		
		if (parametro.equals("TIPO_COM_IVD"))
			dati = getTipoDichIVD();
		if (parametro.equals("FIRMA_IVD"))
			dati = getFirmaIVD();
		if (parametro.equals("PERIODO_IVD"))
			dati = getPeriodoIVD();
		if (parametro.equals("AMM_DICH"))
			dati = getAmministrazioneDichiarante();
		if (parametro.equals("AMM_APP"))
			dati = getAmministrazioneAppartenenza();

		if (parametro.equals("SEDE_SERVIZIO"))
			dati = getSedeServizio();

		if (parametro.equals("FIRMA_INPDAP"))
			dati = getFirmaINPDAP();
		if (parametro.equals("FIRMA_INPDAP2"))
			dati = getFirmaINPDAP2();
		if (parametro.equals("RAPPR_INPDAP"))
			dati = getRappr();
		if (parametro.equals("ASSISTENZA_FISCALE"))
			dati = getAssistenzaFiscale();
		return dati;
	}

	private String getDenomUtente() {
		return recordP.substring(82, 142);
	}
	
	private String getDenomDelegato() {
		return recordP.substring(164, 224);
	}

	/**
	 * riga must hold at least 306 chars. The name lives at [246,306) and the code at [38,54). When
	 * the trimmed code is exactly 16 chars, the name is rebuilt as its first 24 chars and its
	 * remaining chars, each trimmed and joined by one space. For example "ROSSI" padded to 24
	 * followed by "MARIO" becomes "ROSSI MARIO".
	 */
	public String getDescrizioneElemento(String riga) {
		String app = "";
		String spaccata = "";

		String nomeS = riga.substring(246, 306);
		if (riga.substring(38, 54).trim().length() == 16) {

			spaccata = nomeS.substring(0, 24).trim(); 
			spaccata = spaccata + " ";
			spaccata = spaccata + nomeS.substring(24).trim(); 
			nomeS = spaccata;
		}
		app = "  " + riga.substring(38, 54) + "  " + nomeS.trim() + " ";
		return app;
	}

	/**
	 * Flags at offsets 1970..1973 map to letters A..D, each followed by a space, e.g. "A C ". When
	 * no flag is set the result is "---".
	 */
	private String getDich_sost_AS107() {
		String dato = "";
		if (recordR_Q.substring(1970, 1971).trim().equals("1"))
			dato = dato + ("A ");
		if (recordR_Q.substring(1971, 1972).trim().equals("1"))
			dato = dato + ("B ");
		if (recordR_Q.substring(1972, 1973).trim().equals("1"))
			dato = dato + ("C ");
		if (recordR_Q.substring(1973, 1974).trim().equals("1"))
			dato = dato + ("D ");
		if (dato.trim().equals(""))
			dato = "---";
		return dato;
	}

}

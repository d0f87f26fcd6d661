package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta08 {

	private String recordP = "";
	private String recordR_Q = "";

	private String tipoUnico = "";
	private String tipoChiamata = "";

	/**
	 * The delegate's name is the 60 characters at offsets 164 to 224, untrimmed.
	 */
	private String getDenomDelegato() {
		String denomDelegato = "";
		denomDelegato = recordP.substring(164, 224);
		return denomDelegato;
	}

	/**
	 * The user's name is the 60 characters at offsets 82 to 142, untrimmed.
	 */
	private String getDenomUtente() {
		String denomUtente = "";
		denomUtente = recordP.substring(82, 142);
		return denomUtente;
	}

	/**
	 * Reads up to 20 entries of 31 characters each, starting at offset 1125: an 8-char code, a
	 * 16-char amount and 7 flag characters. The last entry ends at 1125 + 20*31 = 1745, so
	 * recordR_Q must be at least that long.
	 */
	private Vector getDatiContCondono() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;
		String importo = "";
		String stringa = "";
		Vector vctCodiciServ = new Vector();
		String dich2 = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String dich3 = "imposta  ";
		String dich4 = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String stringaTypes = "";
		String fase = "";
		int inizio = 1125, lung = 1, primaVolta = 0;
		int diversoDaBlanksA = 0;
		int primaVoltaD = 0;
		int primaVoltaC = 0;
		int primaVoltaE = 0;
		String codServPrecedente = "";
		String anno = "";

		String intest1 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String intest2 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String intest3 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String intest4 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";

		// each entry: 8-char code, 16-char amount, 7 flag characters
		for (int i = 1; i < 21; i++) {

			// Entries whose code is blank or does not start with A, C, D or E add nothing, but the
			// offset still advances past them.
			codServPrecedente = recordR_Q.substring(inizio, inizio + 8).trim();

			if (!recordR_Q.substring(inizio, inizio + 8).trim().equals("")
					&& ((recordR_Q.substring(inizio, inizio + 8).startsWith("A")
							|| recordR_Q.substring(inizio, inizio + 8).startsWith("D")

							|| recordR_Q.substring(inizio, inizio + 8).startsWith("C")

							|| recordR_Q.substring(inizio, inizio + 8).startsWith("E")))) {

				// The "Dati significativi" title is added once, before the first accepted entry.
				// For tipoChiamata "E" it gets a leading newline.
				if (primaVolta == 0) {

					if (tipoChiamata.equals("E")) {
						vct.addElement("\nDati significativi:");
					} else {

						vct.addElement("Dati significativi:");
					}
					primaVolta = 1;
				}

				// Each code letter adds its heading only the first time it appears, so headings
				// follow the order in which the letters first occur.
				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("A")) && (diversoDaBlanksA == 0)) {
					vct.addElement(intest1);
					vct.addElement(dich2);
					vct.addElement(dich3);
					diversoDaBlanksA = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("C")) && (primaVoltaC == 0)) {
					vct.addElement(intest2);
					vct.addElement(dich4);
					vct.addElement(dich3);
					primaVoltaC = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("D")) && (primaVoltaD == 0)) {
					vct.addElement(intest3);
					primaVoltaD = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("E")) && (primaVoltaE == 0)) {
					vct.addElement(intest4);
					primaVoltaE = 1;
				}

				// D and E entries give one amount line each. A and C entries give a year line
				// built from the flag characters.
				if ((!recordR_Q.substring(inizio, inizio + 8).startsWith("A"))
						&& (!recordR_Q.substring(inizio, inizio + 8).startsWith("C")))
					{
						stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
						importo = allineaImporto(stringa, 16);
						vct.addElement("\nImporto da versare: " + importo.trim());
					} else {
					if (recordR_Q.substring(inizio + 24, inizio + 25).equals("1")) {
						stringaTypes = stringaTypes + "Redditi - ";
					}
					if (recordR_Q.substring(inizio + 25, inizio + 26).equals("1")) {
						stringaTypes = stringaTypes + "IVA - ";
					}
					if (recordR_Q.substring(inizio + 26, inizio + 27).equals("1")) {
						stringaTypes = stringaTypes + "Sostituti - ";
					}
					if (recordR_Q.substring(inizio + 27, inizio + 28).equals("1")) {
						stringaTypes = stringaTypes + "Contributi - ";
					}
					if (recordR_Q.substring(inizio + 28, inizio + 29).equals("1")) {
						stringaTypes = stringaTypes + "Redd. esteri - ";
					}
					if (recordR_Q.substring(inizio + 29, inizio + 30).equals("1")) {
						stringaTypes = stringaTypes + "Comma 3 bis, art.9 - ";
					}
					if (recordR_Q.substring(inizio + 30, inizio + 31).equals("1")) {
						stringaTypes = stringaTypes + "Perdite - ";
					}

					// Cuts off the trailing separator, so "IVA - Perdite - " becomes "IVA -
					// Perdite".
					stringaTypes = stringaTypes.substring(0, stringaTypes.lastIndexOf(" - ")).trim();

					stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
					importo = allineaImporto(stringa, 16);
					String stringaAnno = recordR_Q.substring(inizio, inizio + 8);

					// The second character of the code selects the year: A is 1996 and F is 2001.
					// If it is none of A to F, anno keeps the value set by an earlier entry.
					if ((stringaAnno.startsWith("AA")) || (stringaAnno.startsWith("CA")))
						anno = "1996";
					if ((stringaAnno.startsWith("AB")) || (stringaAnno.startsWith("CB")))
						anno = "1997";
					if ((stringaAnno.startsWith("AC")) || (stringaAnno.startsWith("CC")))
						anno = "1998";
					if ((stringaAnno.startsWith("AD")) || (stringaAnno.startsWith("CD")))
						anno = "1999";
					if ((stringaAnno.startsWith("AE")) || (stringaAnno.startsWith("CE")))
						anno = "2000";
					if ((stringaAnno.startsWith("AF")) || (stringaAnno.startsWith("CF")))
						anno = "2001";

					stringaAnno = "   " + anno + "   " + importo + "   " + stringaTypes;

					// Cleared so the flags of this entry are not added to the next one.
					stringaTypes = "";

					vct.addElement(stringaAnno);
				}

			}

			// Moves to the next 31-character entry: 8 + 16 + 7.
			inizio = inizio + 8 + 16 + 7;

		}

		return vct;
	}

	/**
	 * Reads up to 30 entries of 24 characters each (8-char code, 16-char amount) starting at
	 * offset 1125, which ends at 1845. Only codes that start with tipoUnico are listed. The result
	 * is empty when LeggiCodici returns no codes or tipoUnico is blank.
	 */
	private Vector getDatiContUnico() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;
		// The code table is chosen by the 5 characters at offsets 27 to 32 and by tipoChiamata.
		LeggiCodici leggiCodici = new LeggiCodici(recordR_Q.substring(27, 32), this.tipoChiamata);
		Vector vctCodici = leggiCodici.getCodici();
		Vector vctDescription = leggiCodici.getDescrizione();
		String importo = "";
		String stringa = "";
		Vector vctCodiciServ = new Vector();
		String fase = "";
		int inizio = 1125, lung = 1, primaVolta = 0;
		if (primaVolta != -1 && vctCodici.isEmpty() == false && tipoUnico.trim().equals("") == false) {

			// each entry: 8-char code, 16-char amount
			for (int i = 1; i < 31; i++) {
				String stringaPrec = recordR_Q.substring(inizio, inizio + 8).trim();
				if (!recordR_Q.substring(inizio, inizio + 8).trim().equals(""))
					if (recordR_Q.substring(inizio, inizio + 8).trim().startsWith(tipoUnico.trim())) {
						// For these two codes the amount is kept as written, trimmed and led by
						// five spaces, without going through allineaImporto.
						if ((recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001"))
								|| (recordR_Q.substring(inizio, inizio + 8).startsWith("RN018001")))
							importo = "     " + recordR_Q.substring(inizio + 8, inizio + 24).trim();
						else {
							stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
							importo = allineaImporto(stringa, 16);
						}
						// The lookup uses the full 8-character field, padding included. The code
						// must be present in vctCodici, and the description at the same index is
						// used.
						int indice =( vctCodici.indexOf(recordR_Q.substring(inizio, inizio + 8)));

						String codice = vctCodici.elementAt(indice).toString();
						String descr = vctDescription.elementAt(indice).toString();
						vct.addElement(descr.trim() + importo);

					}
				// Moves to the next 24-character entry: 8 + 16.
				inizio = inizio + 8 + 16;

			}

		} else {
			vct = new Vector();
			return vct;
		}

		return vct;
	}

	private Vector getDatiSoci() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;

		// A "1" at offset 418 means the partners section is filled in.
		if (recordR_Q.substring(418, 419).trim().equals("1")) {

			vct.addElement("Il riquadro dei dati relativi ai soci o associati");
			vct.addElement("risulta compilato");

		} else {

			vct.addElement("Il riquadro dei dati relativi ai soci o associati");
			vct.addElement("non risulta compilato");
		}

		return vct;
	}

	private Vector getDatiSoggetti() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;

		// A "1" at offset 420 means the successions section is filled in.
		if (recordR_Q.substring(420, 421).trim().equals("1")) {

			vct.addElement("Il riquadro dei dati relativi alle successioni");
			vct.addElement("e trasformazioni risulta compilato");

		} else {

			vct.addElement("Il riquadro dei dati relativi alle successioni");
			vct.addElement("e trasformazioni non risulta compilato");
		}

		return vct;
	}

	/**
	 * Every tag is tested in turn without else, so if a tag matched more than one test, the last
	 * one would win. An unknown tag returns "".
	 */
	public String getDato(String tag) {

		String stringa = "";

		if (tag.equals("PROT"))
			stringa = getProtocollo();
		if (tag.equals("CONTR_DENOM"))
			stringa = getContr_Denom();
		if (tag.equals("CONTR_CF"))
			stringa = getContr_CF();
		if (tag.equals("CONTR_PIVA"))
			stringa = getContr_Piva();
		if (tag.equals("IMPR_AGR"))
			stringa = getImpr_Agr();
		if (tag.equals("COD_ATT"))
			stringa = getCod_Att();
		if (tag.equals("CONTR_DIC"))
			stringa = getContr_Dic();
		if (tag.equals("EREDE_DIC"))
			stringa = getErede_Dic();
		if (tag.equals("NOTIFICAZIONE_1"))
			stringa = getCFNotificazione();
		if (tag.equals("NOTIFICAZIONE_2"))
			stringa = getCFNotificazioneConiuge();
		if (tag.equals("PERIMP"))
			stringa = getPerimp();
		if (tag.equals("STUDISETTORE"))
			stringa = getStudiSettore();
		if (tag.equals("INDICATORI"))
			stringa = getIndicatori();

		if (tag.equals("MOD730_4")) {
			stringa = getMod730_4();
		}

		if (tag.equals("DICHIARAZIONE_SOSTITUTIVA"))
			stringa = getDich_sost_AS107();

		if (tag.equals("SCELTA1"))
			stringa = get8XMilleDichiarante();
		if (tag.equals("SCELTA2"))
			stringa = get8XMilleConiuge();

		if (tag.equals("SCELTA_5MILLE1"))
			stringa = get5XMilleDichiarante();
		if (tag.equals("SCELTA_5MILLE2"))
			stringa = get5XMilleConiuge();

		if (tag.equals("PARAMETRI"))
			stringa = getParametri();
		// The table key is the 5 characters at offsets 27 to 32 followed by the section letter.
		if (tag.equals("QUADRI_C"))
			stringa = getQuadri(this.recordR_Q.substring(27, 32) + "C");
		if (tag.equals("QUADRI_D"))
			stringa = getQuadri(this.recordR_Q.substring(27, 32) + "D");

		// When tipoUnico is R, V or S, the QUADRI_D_UNI block further down overwrites this result.
		if (tag.equals("QUADRI_D_UNI"))
			stringa = getQuadriUNI(this.recordR_Q.substring(27, 32) + "D");
 
		// The key prefix depends on tipoUnico. For R, "U" is followed by 4 characters, so R plus
		// "12345" gives "U2345C". For V and S, "IVA" or "770" is followed by 2 characters. Any
		// other tipoUnico returns "".
		if (tag.equals("QUADRI_C_UNI")) {

			if (this.tipoUnico.equals("R"))
				stringa = getQuadri("U" + this.recordR_Q.substring(28, 32) + "C");
			if (this.tipoUnico.equals("V"))
				stringa = getQuadri("IVA" + this.recordR_Q.substring(30, 32) + "C");
			if (this.tipoUnico.equals("S"))
				stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "C");
		}

		if (tag.equals("QUADRI_D_UNI")) {
			if (this.tipoUnico.equals("R"))
				stringa = getQuadri("U" + this.recordR_Q.substring(28, 32) + "D");
			if (this.tipoUnico.equals("V"))
				stringa = getQuadri("IVA" + this.recordR_Q.substring(30, 32) + "D");
			if (this.tipoUnico.equals("S"))
				stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "D");
		}

		if (tag.equals("QUADRI_D_770"))
			stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "D");
		

		if (tag.equals("QUADRO_SO"))
			stringa = getQuadro_SO();
		if (tag.equals("QUADRO_AC"))
			stringa = getQuadro_AC();
		if (tag.equals("QUADRI_IRAP"))
			stringa = getQuadri_IRAP();
		if (tag.equals("MODULO_RW"))
			stringa = getModulo_RW();
		if (tag.equals("QUADRO_VO"))
			stringa = getQuadro_VO();
		if (tag.equals("DATI_BANCA"))
			stringa = getDatiBanca();
		if (tag.equals("CENTRO_SERVIZIO"))
			stringa = getCentroServizio();
		if (tag.equals("RESP_DENOM"))
			stringa = getDenomUtente();
		if (tag.equals("RESP_CF"))
			stringa = getCFUtente();
		if (tag.equals("RESP_PROG"))
			stringa = getProgUtente();
		if (tag.equals("RESP_TIPO"))
			stringa = getTipoUtente();
		if (tag.equals("NOTE_DENOM"))
			stringa = getDenomDelegato();
		if (tag.equals("NOTE_CF"))
			stringa = getCFDelegato();
		if (tag.equals("NOTE_PROG"))
			stringa = getProgDelegato();
		if (tag.equals("NOTE_TIPO"))
			stringa = getTipoDelegato();
		if (tag.equals("NOTE_NOME_FILE"))
			stringa = getNomeFile();
		if (tag.equals("NOTE_DATA_RICEV"))
			stringa = getDataProduzioneRicev();
		if (tag.equals("NOTE_VERSIONE"))
			stringa = getVersioneControllo();
		if (tag.equals("NOTE_VERSIONE_DIC"))
			stringa = getVersioneControlloDic();
		if (tag.equals("NOTE_ID"))
			stringa = getIdUtente();
		if (tag.equals("HASH_RICEVUTA"))
			stringa = getHashRicevuta();
		if (tag.equals("INVIO_PREAVV_TEL"))
			stringa = getInvioAvvisoTelematico();
		if (tag.equals("RICEZ_PREAVV_TEL"))
			stringa = getRicezioneAvvisoTelematico();
		if (tag.equals("TIPO_SOGG_INCARICATO"))
			stringa = getTipoSoggIncaricato();
		if (tag.equals("PERIODO_FRUIZIONE"))
			stringa = getPeriodoFruizione();
		return stringa;

	}

	/**
	 * Same dispatch as getDato. An unknown tag returns an empty Vector.
	 */
	public Vector getDatoVettore(String tag) {

		Vector vct = new Vector();

		if (tag.equals("QUADRO_AS"))
			vct = getQuadroAS_sezione1();
		if (tag.equals("TIPO_DICH"))
			vct = getTipoDich();
		if (tag.equals("TIPO_DICH_UNI"))
			vct = getTipoDichUni();
		if (tag.equals("TIPO_DICH_CONDONO"))
			vct = getTipoDichCondono();
		if (tag.equals("OPERAZIONI_STRAORDINARIE"))
			vct = getOpStraordinarie();
		if (tag.equals("ADESIONE"))
			vct = getDatiAdesione();
		if (tag.equals("ADESIONE_VERS"))
			vct = getDatiAdesioneVersamenti();
		if (tag.equals("DATI_SOCI"))
			vct = getDatiSoci();
		if (tag.equals("DATI_SOGGETTI"))
			vct = getDatiSoggetti();
		if (tag.equals("FIRMA_ADESIONE"))
			vct = getFirmaAdesione();
		if (tag.equals("FIRMA_INCARICATO"))
			vct = getCF_incaricato();
		if (tag.equals("VISTO"))
			vct = getVisto();
		if (tag.equals("CERTIF"))
			vct = getCertifTribut();
		if (tag.equals("FIRMA_730"))
			vct = getFirma730();
		// FIRMA uses section 0, and FIRMA_77S_SEZ1 to SEZ4 use sections 1 to 4.
		if (tag.equals("FIRMA"))
			vct = getFirma(0);
		if (tag.equals("FIRMA_77S_SEZ1"))
			vct = getFirma(1);
		if (tag.equals("FIRMA_77S_SEZ2"))
			vct = getFirma(2);
		if (tag.equals("FIRMA_77S_SEZ3"))
			vct = getFirma(3);
		if (tag.equals("FIRMA_77S_SEZ4"))
			vct = getFirma(4);
		if (tag.equals("EREDE"))
			vct = getErede();
		if (tag.equals("PRESENTAZIONE"))
			vct = getPresentazione();

		if (tag.equals("PRESENTAZIONE_INPDAP"))
			vct = getPresentazione_INPDAP();

		if (tag.equals("PRESENTAZIONE_UNI"))
			vct = getPresentazioneUNI();

		if (tag.equals("SEGNAL"))
			vct = getSegnal();

		if (tag.equals("SEGNAL_INPDAP"))
			vct = getSegnal_INPDAP();

		if (tag.equals("DATI_CONT"))
			vct = getDatiCont();
		if (tag.equals("DATI_CONT_UNICO"))
			vct = getDatiContUnico();
		// 0 and 1 select the two forms of the irregularity list. The INPDAP variants below use the
		// same values.
		if (tag.equals("IRREG"))
			vct = getIrreg(0);
		if (tag.equals("IRREG_RICFILE"))
			vct = getIrreg(1);

		if (tag.equals("IRREG_INPDAP"))
			vct = getIrreg_INPDAP(0);
		if (tag.equals("IRREG_RICFILE_INPDAP"))
			vct = getIrreg_INPDAP(1);
		if (tag.equals("RISCONTRO_RIC"))
			vct = getRiscontroRic();
		if (tag.equals("RISCONTRO_DICH"))
			vct = getRiscontroDich();
		if (tag.equals("SCELTA_SCE"))
			vct = getSceltaInternet_daSCE();
		if (tag.equals("SCELTA"))
			vct = getSceltaInternet();
		if (tag.equals("SCELTA_DAUFF"))
			vct = getScelta_DaUfficio();
		if (tag.equals("TIPO_COM"))
			vct = getTipoComunicazione();
		if (tag.equals("TRASPARENZA"))
			vct = getTrasparenza();
		if (tag.equals("TIPO_COM_IVD"))
			vct = getTipoDichIVD();
		if (tag.equals("FIRMA_IVD"))
			vct = getFirmaIVD();
		if (tag.equals("PERIODO_IVD"))
			vct = getPeriodoIVD();
		if (tag.equals("AMM_DICH"))
			vct = getAmministrazioneDichiarante();
		if (tag.equals("AMM_APP"))
			vct = getAmministrazioneAppartenenza();
		if (tag.equals("SEDE_SERVIZIO"))
			vct = getSedeServizio();

		if (tag.equals("FIRMA_INPDAP"))
			vct = getFirmaINPDAP();

		if (tag.equals("FIRMA_INPDAP2"))
			vct = getFirmaINPDAP2();

		if (tag.equals("RAPPR_INPDAP"))
			vct = getRappr();

		if (tag.equals("ASSISTENZA_FISCALE"))
			vct = getAssistenzaFiscale();

		return vct;

	}

	/**
	 * The tax code is the 16 characters at offset 153, trimmed.
	 */
	private String getDichiarante_CF() {
		int inizioSoggetto = 153;
		int lunghezzaSoggetto = 16;
		int primaVolta = 0;
		String denomDich = "";

		denomDich = recordR_Q.substring(inizioSoggetto, inizioSoggetto + lunghezzaSoggetto).trim();
		return denomDich;
	}

	/**
	 * recordD must be at least 306 characters: a 16-char code at offset 38 and a 60-char
	 * description at offset 246.
	 */
	public String getDescrizioneElemento(String recordD) {

		String sClassificaCodice770 = "";
		String classificaCodice770 = "";
		String descrizione770 = recordD.substring(246, 306);

		// A full 16-character code splits the description after 24 characters and trims both
		// halves.
		if (recordD.substring(38, 54).trim().length() == 16)
			descrizione770 = descrizione770.substring(0, 24).trim() + " " + descrizione770.substring(24).trim();

		// The result is two spaces, the untrimmed code, two spaces, the description and one
		// trailing space.
		descrizione770 = "  " + recordD.substring(38, 54) + "  " + descrizione770.trim() + " ";
		return descrizione770;

	}

	/**
	 * The flags at offsets 1970 to 1973 map to A to D, each followed by a space, for example "A C
	 * ". The result is "---" when none is set.
	 */
	private String getDich_sost_AS107() {
		String stringa = "";
		stringa = "";

		if (this.recordR_Q.substring(1970, 1971).trim().equals("1"))
			stringa = stringa + "A ";
		if (this.recordR_Q.substring(1971, 1972).trim().equals("1"))
			stringa = stringa + "B ";
		if (this.recordR_Q.substring(1972, 1973).trim().equals("1"))
			stringa = stringa + "C ";
		if (this.recordR_Q.substring(1973, 1974).trim().equals("1"))
			stringa = stringa + "D ";

		if (stringa.trim().equals(""))
			stringa = "---";

		return stringa;
	}
}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Elaborazione campi ricevuta
 *
 */
public class DatiRicevuta13 {

	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";

	private Vector getDatiContCondono() {

		Vector ris = new Vector();
		String intestIntegrati = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String intestImposta = "imposta  ";
		String intestDefiniti = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String imposte = "";
		String anno = "";
		boolean intestazione = false;
		boolean art8 = false;
		boolean art14 = false;
		boolean art9 = false;
		boolean art9bis = false;
		String titoloArt8 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String titoloArt9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String titoloArt14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String titoloArt9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
		int inizio = 1125;

		// Each of the 20 slots is 31 characters long: an 8-character code, a 16-character amount
		// and 7 one-character tax flags. The first slot starts at 1125 and the last ends at 1125 +
		// 20 * 31 = 1745, so recordR_Q must be at least 1745 characters long or substring throws.
		for (int i = 1; i < 21; i++) {
			// Only codes starting with A, C, D or E are printed. Blank slots and other prefixes
			// are skipped, but the offset still advances.
			String codice = recordR_Q.substring(inizio, inizio + 8);
			if (!codice.trim().equals("") && (codice.startsWith("A")
					|| codice.startsWith("D")
					|| codice.startsWith("C")
					|| codice.startsWith("E"))) {

				// The "Dati significativi" header is added once, before the first printed slot.
				// When tipoChiamata is "E" it gets a leading newline.
				if (!intestazione) {
					if (tipoChiamata.equals("E"))
						ris.addElement("\nDati significativi:");
					else
						ris.addElement("Dati significativi:");
					intestazione = true;
				}
				// Each article title and its column headings are emitted only the first time a
				// code of that letter appears. For this to group the lines, slots with the same
				// letter need to be contiguous in the record.
				if (codice.startsWith("A") && !art8) {
					ris.addElement(titoloArt8);
					ris.addElement(intestIntegrati);
					ris.addElement(intestImposta);
					art8 = true;
				}
				if (codice.startsWith("C") && !art9) {
					ris.addElement(titoloArt9);
					ris.addElement(intestDefiniti);
					ris.addElement(intestImposta);
					art9 = true;
				}
				if (codice.startsWith("D") && !art14) {
					ris.addElement(titoloArt14);
					art14 = true;
				}
				if (codice.startsWith("E") && !art9bis) {
					ris.addElement(titoloArt9bis);
					art9bis = true;
				}

				// D and E codes print only the amount. A and C codes print one table row with the
				// year, the amount and the flagged taxes.
				if (!codice.startsWith("A") && !codice.startsWith("C")) {
					String importo = allineaImporto(recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
					ris.addElement("\nImporto da versare: " + importo.trim());
				}
				else {
					// indicatori delle imposte interessate, un carattere ciascuno dopo l'importo
					if (recordR_Q.substring(inizio + 24, inizio + 25).equals("1"))
						imposte = imposte + "Redditi - ";
					if (recordR_Q.substring(inizio + 25, inizio + 26).equals("1"))
						imposte = imposte + "IVA - ";
					if (recordR_Q.substring(inizio + 26, inizio + 27).equals("1"))
						imposte = imposte + "Sostituti - ";
					if (recordR_Q.substring(inizio + 27, inizio + 28).equals("1"))
						imposte = imposte + "Contributi - ";
					if (recordR_Q.substring(inizio + 28, inizio + 29).equals("1"))
						imposte = imposte + "Redd. esteri - ";
					if (recordR_Q.substring(inizio + 29, inizio + 30).equals("1"))
						imposte = imposte + "Comma 3 bis, art.9 - ";
					if (recordR_Q.substring(inizio + 30, inizio + 31).equals("1"))
						imposte = imposte + "Perdite - ";

					// At least one of the seven flags must be "1". If none is, lastIndexOf returns
					// -1 and substring(0, -1) throws.
					String tributi = imposte.substring(0, imposte.lastIndexOf(" - ")).trim();
					String importo = allineaImporto(recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);

					// The second letter of the code sets the year, from A = 1996 to F = 2001. For
					// any other second letter, anno keeps the value from the previous row, or ""
					// on the first row.
					if (codice.startsWith("AA") || codice.startsWith("CA")) anno = "1996";
					if (codice.startsWith("AB") || codice.startsWith("CB")) anno = "1997";
					if (codice.startsWith("AC") || codice.startsWith("CC")) anno = "1998";
					if (codice.startsWith("AD") || codice.startsWith("CD")) anno = "1999";
					if (codice.startsWith("AE") || codice.startsWith("CE")) anno = "2000";
					if (codice.startsWith("AF") || codice.startsWith("CF")) anno = "2001";

					// The flag list is cleared after each row so the next slot starts empty.
					imposte = "";
					ris.addElement("   " + anno + "   " + importo + "   " + tributi);
				}
			}
			// Advance 31 characters to the next slot (8 + 16 + 7).
			inizio = inizio + 8 + 16 + 7;
		}
		return ris;
	}

	/**
	 * Lists the amounts of the codes belonging to the current model. Each of the 30 slots is 24
	 * characters long (an 8-character code and a 16-character amount), from 1125 to 1125 + 30 * 24
	 * = 1845.
	 */
	private Vector getDatiContUnico() {

		Vector ris = new Vector();
		int inizio = 1125;

		String cod = "";
		String voce = "";
		String importo = "";

		// The code table is chosen by characters 27 to 31 of the record and by tipoChiamata.
		LeggiCodici codici = new LeggiCodici(recordR_Q.substring(27, 32),  tipoChiamata);
		Vector cod_cond = codici.getCodici();
		Vector des = codici.getDescrizione();
		// An empty code table or a blank tipoUnico gives an empty list, with no slot read.
		if (cod_cond.isEmpty() || tipoUnico.trim().equals(""))
			return new Vector();
		else
			for (int i = 1; i < 31; i++) {

			  // Slots that are blank, or whose code does not start with tipoUnico, are skipped.
			  // The offset must still advance by 24 here, because continue bypasses the increment
			  // at the end of the loop.
			  if (recordR_Q.substring(inizio, inizio + 8).trim().equals("")||
				  !recordR_Q.substring(inizio, inizio + 8).trim().startsWith(tipoUnico.trim())){
					inizio = inizio + 8 + 16;
					continue;
				}

			  // VA002001 and RN018001 keep their raw amount text after a fixed 5-space indent. All
			  // other amounts go through allineaImporto to a width of 16.
			  if (recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001")||
				 recordR_Q.substring(inizio, inizio + 8).startsWith("RN018001") )
				importo="     "+recordR_Q.substring(inizio + 8, inizio +8+ 16).trim();
			  else
				importo = allineaImporto(recordR_Q.substring(
					inizio + 8, inizio + 8 + 16).trim(), 16);


			// The lookup uses the untrimmed 8-character code. If that code is not in cod_cond,
			// indexOf gives -1 and elementAt throws.
			int index = cod_cond.indexOf(recordR_Q.substring(
				inizio, inizio + 8));
			cod=cod_cond.elementAt(index).toString();

			 // The description is at the same index as the code, so the two vectors must stay
			 // parallel.
			 voce=(String) des.elementAt(index);
			 ris.addElement(voce.trim()+importo);

			inizio = inizio + 8 + 16;
			}
		return ris;

	}

	private Vector getDatiSoci() {
		Vector ris = new Vector();
		// A "1" at position 418 means the partners section is filled in. Any other value,
		// including a blank, gives the "non risulta compilato" text.
		if (recordR_Q.substring(0 + 418, 1 + 418).trim().equals("1")) {

			ris.addElement( "Il riquadro dei dati relativi ai soci o associati");
			ris.addElement( "risulta compilato");
		}
		else {
			ris.addElement( "Il riquadro dei dati relativi ai soci o associati");
			ris.addElement( "non risulta compilato");
		}
		return ris;
	}

	private Vector getDatiSoggetti() {
		Vector ris = new Vector();
		// A "1" at position 420 means the successions and transformations section is filled in.
		// Any other value, including a blank, gives the "non risulta compilato" text.
		if (recordR_Q.substring(0 + 420, 1 + 420).trim().equals("1")) {

			ris.addElement( "Il riquadro dei dati relativi alle successioni");
			ris.addElement( "e trasformazioni risulta compilato");
		}
		else {
			ris.addElement( "Il riquadro dei dati relativi alle successioni");
			ris.addElement( "e trasformazioni non risulta compilato");
		}
		return ris;
	}

	/**
	* Ritorna il contenuto del campo richiesto
	* @param attributo Nome del campo da leggere dalla ricevuta
	* @return stringa con il valore estratto
	*/
	public String getDato(String attributo) {

		String ris = "";

		if (attributo.equals("PROT"))
			ris = getProtocollo();

		if (attributo.equals("CONTR_DENOM"))
			ris = getContr_Denom();
		if (attributo.equals("CONTR_CF"))
			ris = getContr_CF();
		if (attributo.equals("CONTR_PIVA"))
			ris = getContr_Piva();
		if (attributo.equals("IMPR_AGR"))
			ris = getImpr_Agr();
		if (attributo.equals("COD_ATT"))
			ris = getCod_Att();
		if (attributo.equals("CONTR_DIC"))
			ris = getContr_Dic();
		if (attributo.equals("EREDE_DIC"))
			ris = getErede_Dic();

		if (attributo.equals("NOTIFICAZIONE_1"))
			ris = getCFNotificazione();
		if (attributo.equals("NOTIFICAZIONE_2"))
			ris = getCFNotificazioneConiuge();
		if (attributo.equals("PERIMP"))
			ris = getPerimp();
		if (attributo.equals("STUDISETTORE"))
			ris = getStudiSettore();
		if (attributo.equals("INDICATORI"))
			ris = getIndicatori();
		if (attributo.equals("MOD730_4"))
			ris = getMod730_4();
		if (attributo.equals("DICHIARAZIONE_SOSTITUTIVA"))
			ris = getDich_sost_AS107();
		if (attributo.equals("DICH_UNICO"))
			ris = getDichUnicoIRAP();
		if (attributo.equals("SCELTA1"))
			ris = get8XMilleDichiarante();
		if (attributo.equals("SCELTA2"))
			ris = get8XMilleConiuge();
		if (attributo.equals("SCELTA_5MILLE1"))
			ris = get5XMilleDichiarante();
		if (attributo.equals("SCELTA_5MILLE2"))
			ris = get5XMilleConiuge();
		if (attributo.equals("PARAMETRI"))
			ris = getParametri();
		// The quadri key is built from characters 27 to 31 of the record followed by C or D.
		if (attributo.equals("QUADRI_C"))
			ris =  getQuadri(new StringBuffer(recordR_Q.substring(27, 32)).append("C").toString());
		if (attributo.equals("QUADRI_D"))
			ris =  getQuadri(new StringBuffer(recordR_Q.substring(27, 32)).append("D").toString());
		// QUADRI_D_UNI is tested twice. The later block overwrites the result of getQuadriUNI
		// whenever tipoUnico is R, V or S.
		if (attributo.equals("QUADRI_D_UNI"))
			ris = getQuadriUNI(new StringBuffer(recordR_Q.substring(27, 32)).append("D").toString());
		// With tipoUnico R the key is U plus characters 28 to 31. With V it is IVA plus characters
		// 30 and 31, and with S it is 770 plus characters 30 and 31. Any other tipoUnico leaves
		// ris unchanged.
		if (attributo.equals("QUADRI_C_UNI"))
			if (tipoUnico.equals("R"))
				ris=getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("C").toString());
			else if (tipoUnico.equals("V"))
				ris = getQuadri(new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("C").toString());
			else if (tipoUnico.equals("S"))
				ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("C").toString());
		if (attributo.equals("QUADRI_D_UNI"))
			if (tipoUnico.equals("R"))
				ris=getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("D").toString());
			else if (tipoUnico.equals("V"))
				ris = getQuadri( new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("D").toString());
			else if (tipoUnico.equals("S"))
				ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("D").toString());
		if (attributo.equals("QUADRI_D_770"))
			ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("D").toString());
		if (attributo.equals("QUADRO_SO"))
			ris = getQuadro_SO();
		if (attributo.equals("QUADRO_AC"))
			ris = getQuadro_AC();
		if (attributo.equals("QUADRI_IRAP"))
			ris = getQuadri_IRAP();
		if (attributo.equals("MODULO_RW"))
			ris = getModulo_RW();
		if (attributo.equals("QUADRO_VO"))
			ris = getQuadro_VO();
		if (attributo.equals("DATI_BANCA"))
			ris = getDatiBanca();

		if (attributo.equals("CENTRO_SERVIZIO"))
			ris = getCentroServizio();
		if (attributo.equals("RESP_DENOM"))
			ris = getDenomUtente();
		if (attributo.equals("RESP_CF"))
			ris = getCFUtente();
		if (attributo.equals("RESP_PROG"))
			ris = getProgUtente();
		if (attributo.equals("RESP_TIPO"))
			ris = getTipoUtente();
		if (attributo.equals("NOTE_DENOM"))
			ris = getDenomDelegato();
		if (attributo.equals("NOTE_CF"))
			ris = getCFDelegato();
		if (attributo.equals("NOTE_PROG"))
			ris = getProgDelegato();
		if (attributo.equals("NOTE_TIPO"))
			ris = getTipoDelegato();
		if (attributo.equals("NOTE_NOME_FILE"))
			ris = getNomeFile();
		if (attributo.equals("NOTE_DATA_RICEV"))
			ris = getDataProduzioneRicev();
		if (attributo.equals("NOTE_VERSIONE"))
			ris = getVersioneControllo();
		if (attributo.equals("NOTE_VERSIONE_DIC"))
			ris = getVersioneControlloDic();
		if (attributo.equals("NOTE_ID"))
			ris = getIdUtente();

		if (attributo.equals("HASH_RICEVUTA"))
			ris = getHashRicevuta();

		if (attributo.equals("INVIO_PREAVV_TEL"))
			ris = getInvioAvvisoTelematico();
		
		if (attributo.equals("RICEZ_PREAVV_TEL"))
			ris = getRicezioneAvvisoTelematico();

		if (attributo.equals("TIPO_SOGG_INCARICATO"))
		 ris = getTipoSoggIncaricato();

		if (attributo.equals("PERIODO_FRUIZIONE"))
			 ris = getPeriodoFruizione();

		return ris;

	}

	/**
	 * Ritorna il contenuto del campo richiesto
	 * @param attributo Nome del campo da leggere dalla ricevuta
	 * @return Vector con la lista
	 */
	public Vector getDatoVettore(String attributo) {

		Vector ris = new Vector();

		if (attributo.equals("QUADRO_AS"))
			ris = getQuadroAS_sezione1();

		if (attributo.equals("TIPO_DICH"))
			ris = getTipoDich();
		if (attributo.equals("TIPO_DICH_UNI"))
			ris = getTipoDichUni();
		if (attributo.equals("TIPO_DICH_CONDONO"))
			ris = getTipoDichCondono();
		if (attributo.equals("OPERAZIONI_STRAORDINARIE"))
			ris = getOpStraordinarie();
		if (attributo.equals("ADESIONE"))
			ris = getDatiAdesione();
		if (attributo.equals("ADESIONE_VERS"))
			ris = getDatiAdesioneVersamenti();
		if (attributo.equals("DATI_SOCI"))
			ris = getDatiSoci();
		if (attributo.equals("DATI_SOGGETTI"))
			ris = getDatiSoggetti();
		if (attributo.equals("FIRMA_ADESIONE"))
			ris = getFirmaAdesione();

		if (attributo.equals("FIRMA_INCARICATO"))
				ris = getCF_incaricato();
				
		if (attributo.equals("FIRMA_INCARICATI"))
				ris = getCF_incaricati();
			
		
		if (attributo.equals("ALTRI_DATI"))
			ris = getAltriDati();
		if (attributo.equals("VISTO"))
			ris = getVisto();
		if (attributo.equals("CERTIF"))
			ris = getCertifTribut();

		if (attributo.equals("FIRMA_730"))
			ris = getFirma730();
		if (attributo.equals("FIRMA"))
			ris = getFirma(0);
		if (attributo.equals("FIRMA_77S_SEZ1"))
			ris = getFirma(1);
		if (attributo.equals("FIRMA_77S_SEZ2"))
			ris = getFirma(2);
		if (attributo.equals("FIRMA_77S_SEZ3"))
			ris =getFirma(3);
		if (attributo.equals("FIRMA_77S_SEZ4"))
			ris =getFirma(4);

		if (attributo.equals("EREDE"))
			ris = getErede();
		if (attributo.equals("EREDE_IRAP"))
			ris = getEredeIRAP();
		if (attributo.equals("PRESENTAZIONE"))
			ris = getPresentazione();
		if (attributo.equals("PRESENTAZIONE_INPDAP"))
			ris = getPresentazione_INPDAP();
		if (attributo.equals("PRESENTAZIONE_UNI"))
			ris = getPresentazioneUNI();
		if (attributo.equals("SEGNAL"))
			ris = getSegnal();
		if (attributo.equals("SEGNAL_INPDAP"))
			ris = getSegnal_INPDAP();
		if (attributo.equals("DATI_CONT"))
			ris = getDatiCont();
		if (attributo.equals("DATI_CONT_UNICO"))
			ris = getDatiContUnico();
		if (attributo.equals("IRREG"))
			ris = getIrreg(0);
		if (attributo.equals("IRREG_RICFILE"))
			ris = getIrreg(1);
		if (attributo.equals("IRREG_INPDAP"))
			ris = getIrreg_INPDAP(0);
		if (attributo.equals("IRREG_RICFILE_INPDAP"))
				ris = getIrreg_INPDAP(1);

		if (attributo.equals("RISCONTRO_RIC"))
			ris = getRiscontroRic();
		if (attributo.equals("RISCONTRO_DICH"))
			ris = getRiscontroDich();
		if (attributo.equals("SCELTA_SCE"))
			ris = getSceltaInternet_daSCE();
		if (attributo.equals("SCELTA"))
			ris = getSceltaInternet();
		if (attributo.equals("SCELTA_DAUFF"))
			ris = getScelta_DaUfficio();
		if (attributo.equals("TIPO_COM"))
			ris = getTipoComunicazione();
		if (attributo.equals("TRASPARENZA"))
			ris = getTrasparenza();

		if (attributo.equals("TIPO_COM_IVD"))
			ris = getTipoDichIVD();
		if (attributo.equals("FIRMA_IVD"))
			ris = getFirmaIVD();
		if (attributo.equals("PERIODO_IVD"))
			ris = getPeriodoIVD();

		if (attributo.equals("AMM_DICH"))
			ris = getAmministrazioneDichiarante();
		if (attributo.equals("AMM_APP"))
			ris = getAmministrazioneAppartenenza();
		if (attributo.equals("SEDE_SERVIZIO"))
			ris = getSedeServizio();
		if (attributo.equals("FIRMA_INPDAP"))
			ris = getFirmaINPDAP();
		if (attributo.equals("FIRMA_INPDAP2"))
				ris = getFirmaINPDAP2();
		if (attributo.equals("RAPPR_INPDAP"))
			ris = getRappr();

		if (attributo.equals("ASSISTENZA_FISCALE"))
		 ris = getAssistenzaFiscale();
			
		return ris;
	}
	private String getDenomDelegato() {
		String denom = "";
		// The delegate's name is a 60-character field at offset 164 of recordP, returned
		// untrimmed.
		denom =  recordP.substring(164, 164 + 60);
		return denom;
	}

	private String getDenomUtente() {
		String denom = "";
		// The user's name is a 60-character field at offset 82 of recordP, returned untrimmed.
		denom =  recordP.substring(82, 82 + 60);
		return denom;
	}

	/**
	 * Builds a line from the 16-character field at offset 38 and the 60-character description at
	 * offset 246. The record must be at least 306 characters long.
	 */
	public String getDescrizioneElemento(String record) {

		String descr = "";
		String rid="";
		String rigo = record.substring(246,246+60);
		// When the 16-character field is fully filled, the description is treated as two parts
		// split at character 24 and rejoined with a single space.
		if(record.substring(38,38+16).trim().length()==16)
			rigo = new StringBuffer(rigo.substring(0,24).trim()).append(" ").append(rigo.substring(24).trim()).toString();
		rid= new StringBuffer("  ").append(
				record.substring(38,38+16)).append("  ").append(rigo.trim()).append(" ").toString();
		return rid;

	}

	/**
	 * Ritorna le lettere (A, B, C, D) barrate nella dichiarazione sostitutiva,
	 * oppure "---" se nessuna risulta barrata
	 */
	private String getDich_sost_AS107() {
		String voceAS = "";
		// Positions 1970 to 1973 hold the A to D flags, one character each.
		if (recordR_Q.substring(1970, 1970 + 1).trim().equals(
				"1"))
			voceAS = voceAS + "A ";
		if (recordR_Q.substring(1970 + 1, 1970 + 2).trim().equals(
				"1"))
			voceAS = voceAS + "B ";
		if (recordR_Q.substring(1970 + 2, 1970 + 3).trim().equals(
				"1"))
			voceAS = voceAS + "C ";
		if (recordR_Q.substring(1970 + 3, 1970 + 4).trim().equals(
				"1"))
			voceAS = voceAS + "D ";
		if (voceAS.trim().equals(""))
			voceAS = "---";

		return voceAS;
	}

	/**
	 * Codice fiscale del dichiarante
	 */
	private String getDichiarante_CF() {
		return recordR_Q.substring(153, 153 + 16).trim();
	}

	private String getDichUnicoIRAP() {
		String ris = "";

				// Returns the single character at position 2143 as it stands, or "" if it is
				// blank.
				String diff_s = recordR_Q.substring(
						2143, 2143 + 1);
				if (!diff_s.trim().equals("")) {
			     ris = recordR_Q.substring(
						2143, 2143 + 1);

		}
				return ris;

	}

}

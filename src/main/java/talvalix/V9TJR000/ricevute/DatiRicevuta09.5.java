package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/*
 * Maps field keys to display strings and lists, and builds the description lines
 * for the responsible party, the delegate, the heir and the related declaration sections.
 */
public class DatiRicevuta09 {

	private String recordP = "";
	private String recordR_Q = "";
	private String tipoUnico = "";

	/**
	 * Each code is tested in turn with no early return, so when two branches match the same code
	 * the last one wins. An unknown code returns the empty string, and a null code throws
	 * NullPointerException.
	 */
	public String getDato(String cod) {

		String dato = "";

		if (cod.equals("PROT")) {
			dato = getProtocollo();
		}
		if (cod.equals("CONTR_DENOM")) {
			dato = getContr_Denom();
		}
		if (cod.equals("CONTR_CF")) {
			dato = getContr_CF();
		}
		if (cod.equals("CONTR_PIVA")) {
			dato = getContr_Piva();
		}
		if (cod.equals("IMPR_AGR")) {
			dato = getImpr_Agr();
		}
		if (cod.equals("COD_ATT")) {
			dato = getCod_Att();
		}
		if (cod.equals("CONTR_DIC")) {
			dato = getContr_Dic();
		}
		if (cod.equals("EREDE_DIC")) {
			dato = getErede_Dic();
		}
		if (cod.equals("NOTIFICAZIONE_1")) {
			dato = getCFNotificazione();
		}
		if (cod.equals("NOTIFICAZIONE_2")) {
			dato = getCFNotificazioneConiuge();
		}
		if (cod.equals("PERIMP")) {
			dato = getPerimp();
		} //if cod PERIMP
		if (cod.equals("STUDISETTORE")) {
			dato = getStudiSettore();
		} //if cod STUDISETTORE
		if (cod.equals("INDICATORI")) {
			dato = getIndicatori();
		} //if cod INDICATORI
		if (cod.equals("MOD730_4")) {
			dato = getMod730_4();
		}
		if (cod.equals("DICHIARAZIONE_SOSTITUTIVA")) {
			dato = getDich_sost_AS107();
		} //if cod DICHIARAZIONE_SOSTITUTIVA
		if (cod.equals("DICH_UNICO")) {
			dato = getDichUnicoIRAP();
		} //if cod DICH_UNICO
		if (cod.equals("SCELTA1")) {
			dato = get8XMilleDichiarante();
		} //if cod SCELTA1
		if (cod.equals("SCELTA2")) {
			dato = get8XMilleConiuge();
		} //if cod SCELTA2
		if (cod.equals("SCELTA_5MILLE1")) {
			dato = get5XMilleDichiarante();
		} //if cod SCELTA_5MILLE1
		if (cod.equals("SCELTA_5MILLE2")) {
			dato = get5XMilleConiuge();
		} //if cod SCELTA_5MILLE2
		if (cod.equals("PARAMETRI")) {
			dato = getParametri();
		} //if cod PARAMETRI
		if (cod.equals("QUADRI_C")) {
			// The model code runs from offset 27 to 32 of the R/Q record; appending "C" or "D"
			// picks the matching frame list, e.g. a five-character code plus "C" gives a
			// six-character key for getQuadri.
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadri(sigle + "C");
		} //if cod QUADRI_C
		if (cod.equals("QUADRI_D")) {
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadri(sigle + "D");
		} //if cod QUADRI_D
		if (cod.equals("QUADRI_D_UNI")) {
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadriUNI(sigle + "D");
		} //if cod QUADRI_D_UNI

		// tipoUnico chooses the key prefix: "R" keeps four characters after "U", while "V" and "S"
		// keep only the last two characters of the model code after "IVA" or "770". Any other
		// tipoUnico leaves the result empty.
		if (cod.equals("QUADRI_C_UNI")) {
			if (tipoUnico.equals("R")) {
				String sigle = "U"+recordR_Q.substring(28, 32);
				dato = getQuadri(sigle + "C");
			}
			if (tipoUnico.equals("V")) {
				String sigle = "IVA"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "C");
			}
			if (tipoUnico.equals("S")) {
				String sigle = "770"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "C");
			}
		} //if cod QUADRI_C_UNI

		// QUADRI_D_UNI is also matched above, so for tipoUnico "R", "V" or "S" this block runs
		// second and overwrites the value from getQuadriUNI; for any other tipoUnico the earlier
		// value stands.
		if (cod.equals("QUADRI_D_UNI")) {
			if (tipoUnico.equals("R")) {
				String sigle = "U"+recordR_Q.substring(28, 32);
				dato = getQuadri(sigle + "D");
			}
			if (tipoUnico.equals("V")) {
				String sigle = "IVA"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "D");
			}
			if (tipoUnico.equals("S")) {
				String sigle = "770"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "D");
			}
		}

		if (cod.equals("QUADRI_D_770")) {
			String sigle = "770"+recordR_Q.substring(30, 32);
			dato = getQuadri(sigle + "D");
		}

		if (cod.equals("QUADRO_SO")) {
			dato = getQuadro_SO();
		} //if cod QUADRO_SO
		if (cod.equals("QUADRO_AC")) {
			dato = getQuadro_AC();
		} //if cod QUADRO_AC
		if (cod.equals("QUADRI_IRAP")) {
			dato = getQuadri_IRAP();
		}
		if (cod.equals("MODULO_RW")) {
			dato = getModulo_RW();
		}
		if (cod.equals("QUADRO_VO")) {
			dato = getQuadro_VO();
		}
		if (cod.equals("DATI_BANCA")) {
			dato = getDatiBanca();
		}
		if (cod.equals("CENTRO_SERVIZIO")) {
			dato = getCentroServizio();
		}
		//responsabile
		if (cod.equals("RESP_DENOM")) {
			dato = getDenomUtente();
		}
		if (cod.equals("RESP_CF")) {
			dato = getCFUtente();
		}
		if (cod.equals("RESP_PROG")) {
			dato = getProgUtente();
		}
		if (cod.equals("RESP_TIPO")) {
			dato = getTipoUtente();
		}
		//note
		if (cod.equals("NOTE_DENOM")) {
			dato = getDenomDelegato();
		}
		if (cod.equals("NOTE_CF")) {
			dato = getCFDelegato();
		}
		if (cod.equals("NOTE_PROG")) {
			dato = getProgDelegato();
		}
		if (cod.equals("NOTE_TIPO")) {
			dato = getTipoDelegato();
		}
		if (cod.equals("NOTE_NOME_FILE")) {
			dato = getNomeFile();
		}
		if (cod.equals("NOTE_DATA_RICEV")) {
			dato = getDataProduzioneRicev();
		}
		if (cod.equals("NOTE_VERSIONE")) {
			dato = getVersioneControllo();
		}
		if (cod.equals("NOTE_VERSIONE_DIC")) {
			dato = getVersioneControlloDic();
		}
		if (cod.equals("NOTE_ID")) {
			dato = getIdUtente();
		}

		if (cod.equals("HASH_RICEVUTA")) {
			dato = getHashRicevuta();
		}
		if (cod.equals("INVIO_PREAVV_TEL")) {
			dato = getInvioAvvisoTelematico();
		}
		if (cod.equals("RICEZ_PREAVV_TEL")) {
			dato = getRicezioneAvvisoTelematico();
		}
		if (cod.equals("TIPO_SOGG_INCARICATO")) {
			dato = getTipoSoggIncaricato();
		}
		if (cod.equals("PERIODO_FRUIZIONE")) {
			dato = getPeriodoFruizione();
		}

		return dato;
	} //getDato

	/**
	 * Same lookup scheme as getDato, but for multi-line values; an unknown code returns a new
	 * empty Vector, never null.
	 */
	public Vector getDatoVettore(String cod) {

		Vector dati = new Vector();

		if (cod.equals("QUADRO_AS")) {
			dati = getQuadroAS_sezione1();
		}
		if (cod.equals("TIPO_DICH")) {
			dati = getTipoDich();
		} //if cod TIPO_DICH
		if (cod.equals("TIPO_DICH_UNI")) {
			dati = getTipoDichUni();
		} //if cod TIPO_DICH_UNI
		if (cod.equals("TIPO_DICH_CONDONO")) {
			dati = getTipoDichCondono();
		} //if cod TIPO_DICH_CONDONO
		if (cod.equals("OPERAZIONI_STRAORDINARIE")) {
			dati = getOpStraordinarie();
		} //if cod OPERAZIONI_STRAORDINARIE
		if (cod.equals("ADESIONE")) {
			dati = getDatiAdesione();
		} //if cod ADESIONE
		if (cod.equals("ADESIONE_VERS")) {
			dati = getDatiAdesioneVersamenti();
		} //if cod ADESIONE_VERS
		if (cod.equals("DATI_SOCI")) {
			dati = getDatiSoci();
		} //if cod DATI_SOCI
		if (cod.equals("DATI_SOGGETTI")) {
			dati = getDatiSoggetti();
		} //if cod DATI_SOGGETTI
		if (cod.equals("FIRMA_ADESIONE")) {
			dati = getFirmaAdesione();
		} //if cod FIRMA_ADESIONE
		if (cod.equals("FIRMA_INCARICATO")) {
			dati = getCF_incaricato();
		} //if cod FIRMA_INCARICATO
		if (cod.equals("FIRMA_INCARICATI_IRAP")) {
			dati = getCF_incaricatiIRAP();
		} //if cod FIRMA_INCARICATI_IRAP
		if (cod.equals("ALTRI_DATI")) {
			dati = getAltriDati();
		} //if cod ALTRI_DATI
		if (cod.equals("VISTO")) {
			dati = getVisto();
		} //if cod VISTO
		if (cod.equals("CERTIF")) {
			dati = getCertifTribut();
		} //if cod CERTIF
		if (cod.equals("FIRMA_730")) {
			dati = getFirma730();
		} //if cod FIRMA_730
		if (cod.equals("FIRMA")) {
			dati = getFirma(0);
		} //if cod FIRMA
		if (cod.equals("FIRMA_77S_SEZ1")) {
			dati = getFirma(1);
		} //if cod FIRMA_77S_SEZ1
		if (cod.equals("FIRMA_77S_SEZ2")) {
			dati = getFirma(2);
		} //if cod FIRMA_77S_SEZ2
		if (cod.equals("FIRMA_77S_SEZ3")) {
			dati = getFirma(3);
		} //if cod FIRMA_77S_SEZ3
		if (cod.equals("FIRMA_77S_SEZ4")) {
			dati = getFirma(4);
		} //if cod FIRMA_77S_SEZ4
		if (cod.equals("EREDE")) {
			dati = getErede();
		} //if cod EREDE
		if (cod.equals("EREDE_IRAP")) {
			dati = getEredeIRAP();
		} //if cod EREDE_IRAP
		if (cod.equals("PRESENTAZIONE")) {
			dati = getPresentazione();
		} //if cod PRESENTAZIONE
		if (cod.equals("PRESENTAZIONE_INPDAP")) {
			dati = getPresentazione_INPDAP();
		} //if cod PRESENTAZIONE_INPDAP
		if (cod.equals("PRESENTAZIONE_UNI")) {
			dati = getPresentazioneUNI();
		} //if cod PRESENTAZIONE_UNI
		if (cod.equals("SEGNAL")) {
			dati = getSegnal();
		} //if cod SEGNAL
		if (cod.equals("SEGNAL_INPDAP")) {
			dati = getSegnal_INPDAP();
		} //if cod SEGNAL_INPDAP
		if (cod.equals("DATI_CONT")) {
			dati = getDatiCont();
		} //if cod DATI_CONT
		if (cod.equals("DATI_CONT_UNICO")) {
			dati = getDatiContUnico();
		} //if cod DATI_CONT_UNICO
		if (cod.equals("IRREG")) {
			dati = getIrreg(0);
		} //if cod IRREG
		if (cod.equals("IRREG_RICFILE")) {
			dati = getIrreg(1);
		} //if cod IRREG_RICFILE
		if (cod.equals("IRREG_INPDAP")) {
			dati = getIrreg_INPDAP(0);
		} //if cod IRREG_INPDAP
		if (cod.equals("IRREG_RICFILE_INPDAP")) {
			dati = getIrreg_INPDAP(1);
		} //if cod IRREG_RICFILE_INPDAP
		if (cod.equals("RISCONTRO_RIC")) {
			dati = getRiscontroRic();
		} //if cod RISCONTRO_RIC
		if (cod.equals("RISCONTRO_DICH")) {
			dati = getRiscontroDich();
		} //if cod RISCONTRO_DICH
		if (cod.equals("SCELTA_SCE")) {
			dati = getSceltaInternet_daSCE();
		} //if cod SCELTA_SCE
		if (cod.equals("SCELTA")) {
			dati = getSceltaInternet();
		} //if cod SCELTA
		if (cod.equals("SCELTA_DAUFF")) {
			dati = getScelta_DaUfficio();
		} //if cod SCELTA_DAUFF
		if (cod.equals("TIPO_COM")) {
			dati = getTipoComunicazione();
		} //if cod TIPO_COM
		if (cod.equals("TRASPARENZA")) {
			dati = getTrasparenza();
		} //if cod TRASPARENZA
		if (cod.equals("TIPO_COM_IVD")) {
			dati = getTipoDichIVD();
		} //if cod TIPO_COM_IVD
		if (cod.equals("FIRMA_IVD")) {
			dati = getFirmaIVD();
		} //if cod FIRMA_IVD
		if (cod.equals("PERIODO_IVD")) {
			dati = getPeriodoIVD();
		} //if cod PERIODO_IVD
		// -----------------------------------------------------
		// Campi INPDAP
		// -----------------------------------------------------
		if (cod.equals("AMM_DICH")) {
			dati = getAmministrazioneDichiarante();
		} //if cod AMM_DICH
		if (cod.equals("AMM_APP")) {
			dati = getAmministrazioneAppartenenza();
		} //if cod AMM_APP
		if (cod.equals("SEDE_SERVIZIO")) {
			dati = getSedeServizio();
		} //if cod SEDE_SERVIZIO
		if(cod.equals("FIRMA_INPDAP")) {
			dati = getFirmaINPDAP();
		} //if cod FIRMA_INPDAP
		if (cod.equals("FIRMA_INPDAP2")) {
			dati = getFirmaINPDAP2();
		} //if cod FIRMA_INPDAP2
		if (cod.equals("RAPPR_INPDAP")) {
			dati = getRappr();
		} //if cod RAPPR_INPDAP

		//assistenza fiscale
		if (cod.equals("ASSISTENZA_FISCALE")) {
			dati = getAssistenzaFiscale();
		} //if cod ASSISTENZA_FISCALE
		return dati;
	} //getDatoVettore

	/**
	 * Fixed positions in record P: the delegate name is at 164-224 and the user name, below, at
	 * 82-142; the value is returned untrimmed.
	 */
	private String getDenomDelegato() {
		String denom = "";

		denom = recordP.substring(164, 224);
		return denom;
	}

	private String getDenomUtente() {
		String denom = "";

		denom = recordP.substring(82, 142);
		return denom;
	}

	/**
	 * Reads a fixed-width record: the tax code is at offsets 38-54 and the description at 246-306.
	 * A record shorter than 306 characters throws StringIndexOutOfBoundsException.
	 */
	public String getDescrizioneElemento(String record) {
		String stato = "";
		String vDescizione = "";
		String ModelCodice = "";
		//DES modello
		// descrizione modello
		vDescizione = record.substring(246, 306);
		// A 16-character tax code is split as a personal name: the first 24 characters of the
		// description are treated as the surname and the rest as the first name, and the two are
		// joined with a single space.
		if (record.substring(38, 54).trim().length() == 16) {
			vDescizione = vDescizione.substring(0, 24).trim() + " " + vDescizione.substring(24).trim();
		}
		// The result is padded with two spaces on each side of the code and a trailing space, so
		// the caller can concatenate it directly into a line.
		vDescizione = "  " + record.substring(38, 54) + "  " + vDescizione.trim() + " ";
		//fine DES modello
		return vDescizione;
	} //getDescrizioneElemento

	private String getDich_sost_AS107() {
		String dich_sost = "";

		// Each flag position that holds "1" adds its letter, so flags at 1970 and 1973 give "A D
		// ". The result keeps a trailing space, and "---" stands in when no flag is set.
		if (recordR_Q.substring(1970, 1971).trim().equals("1")) {
			dich_sost = dich_sost + "A ";
		}
		if (recordR_Q.substring(1971, 1972).trim().equals("1")) {
			dich_sost = dich_sost + "B ";
		}
		if (recordR_Q.substring(1972, 1973).trim().equals("1")) {
			dich_sost = dich_sost + "C ";
		}
		if (recordR_Q.substring(1973, 1974).trim().equals("1")) {
			dich_sost = dich_sost + "D ";
		}
		if (dich_sost.trim().equals("")) {
			dich_sost = "---";
		}
		return dich_sost;
	}

	private String getDichiarante_CF() {
		return recordR_Q.substring(153, 169).trim();
	} //getDichiarante_CF

	private String getDichUnicoIRAP() {

		// Indicatore IRAP nel Modello UNICO, vuoto se assente
		String dichIRAP = "";

		// A single blank character counts as absent, so only a non-blank indicator is returned,
		// untrimmed.
		if (! recordR_Q.substring(1908, 1909).trim().equals("")) {
		    dichIRAP = recordR_Q.substring(1908, 1909);
		} //if

		return dichIRAP;
	} //getDichUnicoIRAP

	private Vector getErede() {
		Vector erede = new Vector();
		String denom = "";
		String appoR_Q = recordR_Q; //per semplificare la scrittura
		String cod_fisc = appoR_Q.substring(153, 169).trim();
		String impresa = appoR_Q.substring(1958, 1969).trim();
		String ragioneSociale = appoR_Q.substring(169, 229);
		String data_inizio = "";
		String data_nomina = "";
		String data_fine = "";

		String cod_carica = "---";

		String cf_visual = "---";
		String nominativo = "---";
		String nome_impresa = "---";
		String data_fine_procedura = "---";
		String prc = "---";

		// Blank, "0" and an eleven-zero value all mean no company was given, so the "---"
		// placeholder is kept.
		if (! impresa.trim().equals("") && ! impresa.trim().equals("0") && ! impresa.trim().equals("00000000000")) {
			nome_impresa = impresa;
		}
		// With neither tax code nor name present, the label defaults to the personal-name form and
		// the name stays "---".
		if (cod_fisc.trim().equals("") && ragioneSociale.trim().equals("")) {
			denom = "Cognome e nome  : ";
		} else {
			if (! cod_fisc.trim().equals("") && ! cod_fisc.trim().equals("0") && ! cod_fisc.trim().equals("0000000000000000")) {
				cf_visual = cod_fisc;
			}

			if (! ragioneSociale.trim().equals("")) {
				nominativo = ragioneSociale;
			}

			// Sixteen characters means a natural person, so the name is split into surname and
			// first name at 24. Any other length is shown as a single trimmed company name, and
			// the label changes to match.
			if (cod_fisc.trim().length() == 16) {
				//persona fisica
				if (! ragioneSociale.trim().equals("")) {
					nominativo = ragioneSociale.substring(0, 24).trim() + " " + ragioneSociale.substring(24).trim();
				}

				denom = "Cognome e nome  : ";
			}

			if (cod_fisc.trim().length() != 16) {
				denom = "Denominazione   : ";
				if (! ragioneSociale.trim().equals("")) {
					nominativo = ragioneSociale.trim();
				}
			}
		}

		ragioneSociale = controllaStringa(nominativo);

		// Blank, "0" and "00" are treated as no role code.
		if (! appoR_Q.substring(397, 399).trim().equals("") && ! appoR_Q.substring(397, 399).trim().equals("00") &&
										  ! appoR_Q.substring(397, 399).trim().equals("0")) {
			cod_carica = appoR_Q.substring(397, 399);
		} else {
			cod_carica = "---";
		}
		if (appoR_Q.substring(368, 369).equals("1")) {
		} //if

		// Dates are stored as eight digits DDMMYYYY and shown as DD/MM/YYYY, e.g. 01022008 becomes
		// 01/02/2008; all zeros or blank give "---".
		if (! appoR_Q.substring(399, 407).equals("00000000") && ! appoR_Q.substring(399, 407).trim().equals("") &&
									  ! appoR_Q.substring(399, 407).trim().equals("0")) {
			data_nomina = appoR_Q.substring(399, 401) + "/" + appoR_Q.substring(401, 403) +
									  "/" + appoR_Q.substring(403, 407);
		} else {
			data_nomina = "---";
		}

		if (! appoR_Q.substring(1941, 1949).equals("00000000") && ! appoR_Q.substring(1941, 1949).trim().equals("")) {
			data_inizio = appoR_Q.substring(1941, 1943) + "/" + appoR_Q.substring(1943, 1945) +
									  "/" + appoR_Q.substring(1945, 1949);
		} else {
			data_inizio = "---";
		}
		if (! appoR_Q.substring(1949, 1957).equals("00000000") && ! appoR_Q.substring(1949, 1957).trim().equals("")) {
			data_fine = appoR_Q.substring(1949, 1951) + "/" + appoR_Q.substring(1951, 1953) +
									  "/" + appoR_Q.substring(1953, 1957);
		} else {
			data_fine = "---";
		}

		// The flag shows "SI" only when it equals "1"; otherwise it stays "---".
		if (appoR_Q.substring(1957, 1958).equals("1")) {
			prc = "SI";
		}

		// The three-character model prefix decides how many lines are produced and how they are
		// labelled. IVA and UNI also get the procedure dates, while an unmatched prefix returns an
		// empty Vector.
		if (this.recordR_Q.substring(27, 30).equals("IVA")) {
			erede.addElement(denom + ragioneSociale);
			erede.addElement("Codice fiscale  : " + cf_visual);
			erede.addElement("Codice carica   : " + cod_carica + "       Data nomina    : " + data_nomina);
			erede.addElement("Data inizio procedura o decesso del contribuente: " + data_inizio);
			erede.addElement("Data fine procedura   : " + data_fine);
			erede.addElement("Procedura non ancora terminata: " + prc);
		} else {
			if (this.recordR_Q.substring(27, 30).equals("CNM")) {
				erede.addElement(denom + ragioneSociale);
				erede.addElement("Codice fiscale  : " + cf_visual);
				erede.addElement("Codice carica   : " + cod_carica);
			} else {
				if (this.recordR_Q.substring(27, 30).startsWith("77")) {
					erede.addElement(denom + ragioneSociale);
					erede.addElement("Codice fiscale  : " + cf_visual);
					erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
				} else {
					if (this.recordR_Q.substring(27, 30).equals("UNI")) {
						erede.addElement(denom + ragioneSociale);
						erede.addElement("Codice fiscale  : " + cf_visual);
						erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
						erede.addElement("Data inizio procedura : " + data_inizio);
						erede.addElement("Data fine procedura   : " + data_fine);
						erede.addElement("Procedura non ancora terminata: " + prc);
					} else {
						if (this.recordR_Q.substring(27, 30).equals("U60") ||
								this.recordR_Q.substring(27, 30).equals("U50") ||
							this.recordR_Q.substring(27, 30).equals("U61")) {
							erede.addElement(denom + ragioneSociale);
							erede.addElement("Codice fiscale  : " + cf_visual);
							erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
						} else {
							if (this.recordR_Q.substring(27, 30).startsWith("IVC") ||
									this.recordR_Q.substring(27, 30).startsWith("IVD") ||
								this.recordR_Q.substring(27, 30).startsWith("AS1")) {
								// For the IVC, IVD and AS1 prefixes there is no name line; instead
								// the declaring company's tax code is added.
								if (this.recordR_Q.substring(27, 30).startsWith("AS1")) {
									erede.addElement("Codice fiscale del sottoscrittore : " + cf_visual);
								} else {
									erede.addElement("Codice fiscale  : " + cf_visual);
								}
								erede.addElement("Codice carica   : " + cod_carica);
								erede.addElement("Codice fiscale societa' dichiarante : " + nome_impresa);

							}
						}
					}
				}
			}
		}

		return erede;

	} //getErede

	private String getErede_Dic() {
		String denom = "";

		// The checks are independent, but the prefixes are disjoint, so at most one label applies.
		// An unmatched prefix returns "". The labels contain <br>, so they are meant for HTML
		// output.
		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") ||
								recordR_Q.substring(27, 30).equals("CTR")) {
			denom = "Dati del rappresentante<br>firmatario<br>della comunicazione";
		}

		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") ||
								recordR_Q.substring(27, 30).equals("DEP")) {
			denom = "Dati del dichiarante";
		}

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			denom = "Dichiarante diverso dal" + "<br>" + "contribuente" + "<br>" + "(rappresentante," + "<br>" +
							"curatore fallimentare," +
							"<br>" + "erede, etc.)";
		}

		if (recordR_Q.substring(27, 30).equals("730")) {
			denom = "Dati del rappresentante o" + "<br>" + "tutore";
		}

		if (recordR_Q.substring(27, 30).equals("UNI")) {
			denom = "Erede, curatore" + "<br>" + "fallimentare  o" + "<br>" + "dell'eredit\u00e0, etc.";
		}

		if (recordR_Q.substring(27, 30).startsWith("77")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		if (recordR_Q.substring(27, 30).startsWith("EL")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		return denom;
	} //getErede_Dic
}

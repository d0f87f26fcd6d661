/*
 * Formats the text of a telematic filing receipt from two fixed-width records, a main record and a
 * receipt/communication record, for several output modes. getTestoInternet routes by the
 * three-character type code at positions 27-30 of the receipt record. getTestoInternet_ALL loads
 * both records and the mode into the shared DatiRicevuta12 instance and picks a type-specific
 * formatter for the opening text. It then appends the common sections (data, filled sections,
 * accounting data, irregularities, notices, reconciliation codes, date) through addRiga into the
 * TestoRiga buffer. getTestoComunicazioneTassazione reads its data from that same instance, so the
 * records must be loaded before it runs.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.BaseTelem;
import java.util.Vector;

public class Ricevuta12 {

	/**
	 * Holds the records and the mode set in getTestoInternet_ALL; every getDato/getDatoVettore
	 * lookup in this class reads from it, so it must be loaded before any formatter runs.
	 */
	private DatiRicevuta12 DR = new DatiRicevuta12();
	
	// tipo di output richiesto: E, I, P oppure P730
	private String tipoChiamata = "E";
	/**
	 * Set to "P730" only when a P730 copy is requested, and cleared at the start of every
	 * getTestoInternet_ALL call.
	 */
	private String chiamata730_PDF = "";
	/**
	 * Row buffer filled by addRiga and recreated on each getTestoInternet_ALL call; its contents
	 * form the tail of the returned receipt.
	 */
	protected StringBuffer TestoRiga;

	/**
	 * Builds the communication text for CCN and CTR records from the data already loaded in DR.
	 * The EREDE vector must hold at least three entries, TIPO_COM at least one and PRESENTAZIONE
	 * at least two, otherwise elementAt throws. Continuation entries are indented by riga1 so they
	 * line up under the 28-character titles.
	 */
	public String getTestoComunicazioneTassazione(String record) {
      String Testo 		  = "";
      StringBuffer bufTes = new StringBuffer();

      String b   	  = "~2";
      String be  	  = "~1";
      String bu  	  = "~S";
      String aCapo 	  = "\n";
      String riga     = "--------------------------------------------------------------------------------------\n";
      String riga1    = "                            ";
      
      if (tipoChiamata.equals("I")) {
      	b   	= "<strong>";
      	be  	= "</strong>";
      	bu  	= "";
      	aCapo = "<br>";
      }

      String tit1 = b + "COMUNICAZIONE PROTOCOLLO N. " + be;
      String tit2 = b + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + be;

      String tit3 = b + "DATI DELLA SOCIETA'         " + be;
      String tit4 = b + "O ENTE CONSOLIDANTE         " + be;
      String tit5 = b + "DATI DEL RAPPRESENTANTE     " + be;
      String tit6 = b + "FIRMATARIO DELLA            " + be;
      String tit7 = b + "COMUNICAZIONE               " + be;

      String tit8 = b + "TIPO DI COMUNICAZIONE       " + be;

      String tit9  = b + "IMPEGNO ALLA PRESENTAZIONE  " + be;
      String tit10 = b + "TELEMATICA                  " + be;

      String tit12 = b + "REGIME DI TRASPARENZA       " + be;

      String record1 = record;
	
      // Inserisco i DATI PRINCIPALI NON submodello testata
      if (tipoChiamata.equals("E")) {
      	bufTes.append(bu);
      	bufTes.append(this.getTestata(record1));
      }

      bufTes.append(this.getSezione1(record1));
      bufTes.append(aCapo);
      bufTes.append(riga);

      Vector DatoVet1 = new Vector();

      // Estraggo i dati dagli strumenti

      // DATI RAPPRESENTANTE
      DatoVet1 = DR.getDatoVettore("EREDE");

      bufTes.append(tit5 + (String) DatoVet1.elementAt(0) + aCapo);

      bufTes.append(tit6 + (String) DatoVet1.elementAt(1)+ aCapo);

      bufTes.append(tit7 + (String) DatoVet1.elementAt(2)+ aCapo);

      bufTes.append(riga);

      // TIPO_COM
      Vector DatoVet4 = new Vector();

      DatoVet4 = DR.getDatoVettore("TIPO_COM");
      bufTes.append(tit8 + (String) DatoVet4.elementAt(0) + aCapo);

      for (int ii = 1; ii < DatoVet4.size(); ii++) {
      	bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      }
      bufTes.append(riga);

      // DatiSpecifici tipo record = TRASPARENZA
      if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
      	DatoVet4 = new Vector();

      	DatoVet4 = DR.getDatoVettore("TRASPARENZA");

      	bufTes.append(tit12 + (String) DatoVet4.elementAt(0) + aCapo);

      	for (int ii = 1; ii < DatoVet4.size(); ii++) {
      		bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      	}

        bufTes.append(riga);
      }       

      // PRESENTAZIONE e TELEMATICA
      DatoVet4   = new Vector();
      DatoVet4   = DR.getDatoVettore("PRESENTAZIONE");
      bufTes.append(bu + tit9 + (String) DatoVet4.elementAt(0) + aCapo);
      bufTes.append(tit10 + (String) DatoVet4.elementAt(1) + aCapo);
      // Elements 0 and 1 already went under the two title lines, so the indented continuation rows
      // start at index 2.
      for (int ii = 2; ii < DatoVet4.size(); ii++) {
      	bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      }

      bufTes.append(riga);
      // The closing line is added only for E output when the character at index 17 is 'R'.
      if ((tipoChiamata.equals("E"))
      		&& (record1.substring(17, 18).equals("R"))) {
      	bufTes.append(bu + this.getRigaFinale(record1));
      }

      Testo = bufTes.toString() + aCapo + bu;

		return Testo;
	}

	/**
	 * getTestoInternet - Smistamento Tracciatici tipo Record utilizzati alla
	 * ricezione
	 * 
	 * @param recordP
	 * @param recordRQ
	 * @return Stringa contenente la ricevuta
	 */
	public String getTestoInternet(String recordP, String recordRQ) {

		// Records with type INP go to the INPDAP formatter; every other type goes to
		// getTestoInternet_ALL. recordRQ must be at least 30 characters long.
		String Testo = "";

		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("INP"))
			Testo = this.getTestoInternet_INPDAP(recordP, recordRQ);
		else
			Testo = this.getTestoInternet_ALL(recordP, recordRQ);

		return Testo;
	}

	/**
	 * getTestoInternet_ALL - Costruisce la ricevuta
	 * 
	 * @param recordP -
	 *            tracciato tipo record principale
	 * @param recordRQ -
	 *            tracciato tipo record ricevuta/comunicazione
	 * @return Stringa contenente la ricevuta
	 */
	public String getTestoInternet_ALL(String recordP, String recordRQ) {

		// Writes a static field of BaseTelem, so the value is visible to all code that reads it,
		// not only to this instance.
		BaseTelem.currentSystem = 4;
		String Testo = "";
		String bitsAttivi = "";
		String frase = "";
		String quadroCon = "";

		StringBuffer bufDatiPrincipali = new StringBuffer();
		TestoRiga = new StringBuffer();

		int livello = 2;
		chiamata730_PDF = "";

		// se richiesta copia 730_PDF
		if (tipoChiamata.startsWith("P730")) {

			chiamata730_PDF = "P730";
			this.setTipoChiamata("P");

		}

		String b = "~2";
		String be = "~1";
		String bu = "~S";
		String aCapo = "\n";

		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			be = "</strong>";
			bu = "";
			aCapo = "<br>";
		}

		// Every P mode, including a P730 request switched above, drops all markers and uses plain
		// newlines.
		if (tipoChiamata.startsWith("P")) {
			b = "";
			be = "";
			bu = "";
			aCapo = "\n";
		}

		// Both records and the mode must reach DR before the first getDato call below and before
		// any formatter runs.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);

		int stampa = 1;

		DR.setTipoChiamata(tipoChiamata);
		String respCf = DR.getDato("RESP_CF");
		this.setTestataGenerale(recordRQ);

		// Smistamento Tracciatici IRAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IRA")) {
			// The checks below are independent ifs, not else-ifs, but their prefixes do not
			// overlap, so at most one formatter sets Testo. For an unknown type, Testo stays empty
			// and only the common sections follow.
			Testo = this.getTestoIRA(recordRQ);
		}

		// Smistamento Tracciatici 770 x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("77")) {
			Testo = this.getTesto770(recordRQ);

		}

		// Smistamento Tracciatici IVAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVA")) {
			Testo = this.getTestoIva(recordRQ);
		}

		// Smistamento Tracciatici IVC x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVC")) {
			Testo = this.getTestoComunicazioneIva(recordRQ);
		}

		// Smistamento Tracciatici UNI x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("U")) {
			Testo = this.getTestoUNI(recordRQ);
		}

		// Smistamento Tracciatici CAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CAP")) {
			Testo = this.getTestoComunicazioneConcordato(recordRQ);
		}
		// Smistamento Tracciatici CCN x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CCN")) {
			Testo = this.getTestoComunicazioneTassazione(recordRQ);
		}
		// Smistamento Tracciatici CTR x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CTR")) {
			Testo = this.getTestoComunicazioneTassazione(recordRQ);
		}
		// Smistamento Tracciatici IVD x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVD")) {
			Testo = this.getTestoComunicazioneIVD(recordRQ);
		}
		// Smistamento Tracciatici SCEL x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("SCE")
			|| (recordRQ.substring(27, 30)).toUpperCase().startsWith("SCS")) {

			Testo = this.getTestoScelte(recordRQ);
		}
		// Smistamento Tracciatici CNM x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CNM")) {

			Testo = this.getTestoCNM(recordRQ);
		}
		// Smistamento Tracciatici 730 x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("73")) {

			Testo = this.getTesto730(recordRQ, respCf);
		}
		// Smistamento Tracciatici Aiuti
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("AS1")) {
			Testo = this.getTestoAiutiStato(recordRQ);
		}

		if (stampa == 1) {
			bufDatiPrincipali.append(Testo);
			Testo = bufDatiPrincipali.toString();
		}

		String riga = aCapo + "--------------------------------------------------------------------------------------"
				+ aCapo;
		String tit1 = b
				+ "                             DATI CONTABILI PRINCIPALI"
				+ be + aCapo + " " + aCapo;

		String tit2 = b
				+ "                                 DATI PRINCIPALI" + be
				+ aCapo + " " + aCapo;
		String tit3 = b
				+ "                                      SEGNALAZIONI" + be
				+ aCapo + " " + aCapo;
		String tit4 = b
				+ "                                       IRREGOLARITA'" + be
				+ aCapo + " " + aCapo;
		String tit5 = b
				+ "                                       NOTE TECNICHE" + be
				+ aCapo + aCapo;
		String tit6 = aCapo + b + "RICEVUTA DI PRESENTAZIONE   " + be;

		// exit per dichiarazioni imposte;
		if ((!((recordRQ.substring(27, 32)).startsWith("AS1")))
				&& (!((recordRQ.substring(27, 32)).startsWith("SC")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CAP")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CCN")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CTR")))
				&& (!((recordRQ.substring(27, 32)).startsWith("IVD")))) {

			// I modelli 77 hanno dati principali diversi !!!!
			if ((recordRQ.substring(27, 30)).startsWith("77"))
				this.addRiga(tit2, livello);
			else
				this.addRiga(tit1, livello);

			// metto il riconoscimento del tipo di anno di imposta

			String annoImposta = "";
			// The tax year line is skipped for EL, DEF and DEP types and is added only when PERIMP
			// is non-empty; only IVC gets a labelled line.
			if ((!(recordRQ.substring(27, 30)).startsWith("EL"))
					&& (!(recordRQ.substring(27, 30)).startsWith("DEF"))
					&& (!(recordRQ.substring(27, 30)).startsWith("DEP"))) {
				annoImposta = DR.getDato("PERIMP");
				if (!annoImposta.equals("")) {

					if ((recordRQ.substring(27, 30)).equals("IVC"))
						this.addRiga("Anno di imposta   : " + annoImposta,
								livello);
					else
						this.addRiga(annoImposta, livello);

					this.addRiga(aCapo + " " + aCapo, livello);
				}
			}

			// codice attivita' per IVC, "---" se assente
			String codAtt = "---";
			if ((recordRQ.substring(27, 30)).equals("IVC")) {
				String datoAtt = DR.getDato("COD_ATT");
				if (!(datoAtt.trim().equals("")))
					codAtt = datoAtt.trim();

				this.addRiga(aCapo + "Codice attivita'  : " + codAtt, livello);
			}

			// Sector study, parameter and indicator lines are omitted for DEF and DEP, and each of
			// the three lines is added only when its value is non-empty.
			if ((!(recordRQ.substring(27, 30)).equals("SC"))&& (!(recordRQ.substring(27, 30)).equals("DEF")) &&(!(recordRQ.substring(27, 30)).equals("DEP"))) {
				String studiSettore = "";
				studiSettore = DR.getDato("STUDISETTORE");
				if (!studiSettore.equals("")) {
					this.addRiga(aCapo + "Studi di settore  : " + studiSettore, livello);
				}
				String parametri = "";
				parametri = DR.getDato("PARAMETRI");
				if (!parametri.equals("")) {
					this.addRiga(aCapo + "Parametri         : " + parametri, livello);
				}
				String indicatori = "";
				indicatori = DR.getDato("INDICATORI");
				if (!indicatori.equals("")) {
					this.addRiga(aCapo + "Indicatori        : " + indicatori, livello);
				}
				this.addRiga(aCapo, livello);
			}

			// Alcuni dati di testata 730 vanno messi qui
			if ((recordRQ.substring(27, 30)).equals("730")) {

				String mod730 = "";
				mod730 = DR.getDato("MOD730_4");
				if (!mod730.equals("")) {
					this.addRiga(mod730, livello);
					this.addRiga(aCapo + " " + aCapo, livello);
				}
			}
		}

		String rigaQcon = "";
		String rigaQ1 = "";
		String rigaQ2 = "";
		Vector vetRigheQuadri = new Vector();

		// This list also excludes INP, which matters only if this method is called directly
		// instead of through getTestoInternet.
		if ((!((recordRQ.substring(27, 32)).startsWith("SC")))
			    && (!((recordRQ.substring(27, 32)).startsWith("AS1")))
			    && (!((recordRQ.substring(27, 32)).startsWith("INP")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CAP")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CCN")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CTR")))
			    && (!((recordRQ.substring(27, 32)).startsWith("IVD")))) {

				// exit x anni imposta
				boolean exitAnni = true;

				// non gestito anno di imposta ...
				if ((recordRQ.substring(27, 30)).startsWith("IVC"))exitAnni = false; 
				if ((recordRQ.substring(27, 30)).startsWith("U"))exitAnni = false;
				// UNR è diverso dagli altri UNI
				if ((recordRQ.substring(27, 30)).startsWith("UNR"))exitAnni = true;
				

				if (exitAnni) {
					exitAnni = false;

					String quadriC = DR.getDato("QUADRI_C");

					// per IVA con indicatore a 1 in posizione 597 aggiungo VO
					if ((recordRQ.substring(27, 30)).equals("IVA")
							&& recordRQ.substring(597, 598).equals("1")) {
						quadriC = quadriC + "VO ";
					}

					quadroCon = "";
					String quadriC0 = quadriC;
					// Only a 730 with '1' at index 2167 counts as a joint return. For that case
					// the list is split at the last "$", so "A B$C D" gives "A B" for the taxpayer
					// and "C D" for the spouse; with no "$" the spouse part stays empty.
					if (!(recordRQ.substring(27, 30).equals("730"))
							|| !(recordRQ.substring(2167, 2168).equals("1"))) {
						quadriC0 = quadriC;
					} else {

						// dati del coniuge in una dichiarazione congiunta (dopo il "$")

						if (!quadriC.equals("")) {
							if (quadriC.lastIndexOf("$") != -1) {
								quadriC0 = quadriC.substring(0, quadriC
										.lastIndexOf("$"));
								quadroCon = quadriC.substring(quadriC
										.lastIndexOf("$") + 1);
							} else
								quadroCon = "";
						}
					}

					vetRigheQuadri.removeAllElements();
					if (!quadriC.equals("")) {
						rigaQcon = "";

						// Estraggo la ripetitiva lunga e la suddivido in righe
						// da max 64 car.
						if ((quadriC.trim()).length() > 64) {

							rigaQ1 = quadriC.trim();
							vetRigheQuadri = contaCaratteri(rigaQ1.trim(), 64);
						} else {

							rigaQ1 = quadriC0;

							vetRigheQuadri.addElement(quadriC0);
						}

					} else {
						// For 77S with no sections the vector stays empty, so the loop below
						// prints nothing for it.
						if (!(recordRQ.substring(27, 30).equals("77S")))
							vetRigheQuadri.addElement("non esistono quadri compilati");

					}

					// Se 730
					if ((recordRQ.substring(27, 30).equals("730"))
							&& (recordRQ.substring(2167, 2168).equals("1"))) {

						// Trasmissione di dichiarazione 730 congiunta

						this.addRiga("Quadri compilati dal contribuente : "
								+ (vetRigheQuadri.elementAt(0)).toString()
								+ aCapo, livello);
						if (!(quadroCon.equals("")))
							this
									.addRiga(
											"Quadri compilati dal coniuge      : "
													+ quadroCon + aCapo,
											livello);
						else
							this
									.addRiga(
											"Quadri compilati dal coniuge      : non esistono quadri compilati"
													+ aCapo, livello);

					} else {

						// Trasmissione di dichiarazioni 730 singola e di data
						// dichiarazione se prodotta
						if (vetRigheQuadri.size() > 0) {
							// The first row carries the 20-character label "Quadri compilati  : ";
							// later rows are indented by 20 spaces so they align under it.
							for (int kk = 0; kk < vetRigheQuadri.size(); kk++) {

								if (kk == 0)
									this
											.addRiga(
													"Quadri compilati  : "
															+ (vetRigheQuadri
																	.elementAt(kk))
																	.toString()
															+ aCapo, livello);
								else
									this.addRiga("                    "
											+ (vetRigheQuadri.elementAt(kk))
													.toString()
											+ aCapo, livello);
							}
						}
					}
				}
			}

			// IVA records also list declared sections from QUADRI_D, split at 64 characters the
			// same way, with the same 20-character label alignment.
			if ((recordRQ.substring(27, 30).equals("IVA"))) {
				rigaQ1 = "";
				rigaQ2 = "";
				vetRigheQuadri = new Vector();
				String quadriD = DR.getDato("QUADRI_D");

				vetRigheQuadri.removeAllElements();
				if (!quadriD.equals("")) {
					rigaQ1 = quadriD.trim();
					if ((quadriD.trim()).length() > 64) {
						rigaQ1 = quadriD.trim();
						vetRigheQuadri = contaCaratteri(rigaQ1.trim(), 64);
					} else {
						rigaQ1 = quadriD;
						vetRigheQuadri.addElement(quadriD);
					}
				} else {
					vetRigheQuadri.addElement("non esistono quadri dichiarati");
				}

				for (int kk = 0; kk < vetRigheQuadri.size(); kk++) {
					if (kk == 0)
						this.addRiga("Quadri dichiarati : "
								+ (vetRigheQuadri.elementAt(kk)).toString()
								+ aCapo, livello);
					else
						this.addRiga("                    "
								+ (vetRigheQuadri.elementAt(kk)).toString()
								+ aCapo, livello);
				}
			}

		// dati contabili, esclusi scelte, aiuti di stato e comunicazioni
		if ((recordRQ.substring(27, 32).startsWith("SC"))
				|| (recordRQ.substring(27, 32).startsWith("AS1"))
				|| (recordRQ.substring(27, 32).startsWith("CAP"))
				|| (recordRQ.substring(27, 32).startsWith("CCN"))
				|| (recordRQ.substring(27, 32).startsWith("CTR"))
				|| (recordRQ.substring(27, 32).startsWith("IVD"))) {
			// NIENTE
		} else {
			Vector Dativett = new Vector();

			// DEF and DEP use the DATI_CONT_CONDONO lines; all other types except 77 use
			// DATI_CONT. The first line is added bare, and each later one is prefixed with a line
			// break.
			if ((recordRQ.substring(27, 30).startsWith("DEF"))
					|| (recordRQ.substring(27, 30).startsWith("DEP"))) {
				Dativett = DR.getDatoVettore("DATI_CONT_CONDONO");
				if (Dativett.size() != 0)
					for (int i = 0; i < Dativett.size(); i++) {
						if (i == 0)
							this.addRiga(((String) Dativett.elementAt(i)),
									livello);
						else
							this.addRiga(aCapo + ((String) Dativett.elementAt(i)),
									livello);
					}
			}

			//
			// in caso di 770 non ho dati contabili
			//
			if ((!(recordRQ.substring(27, 30).startsWith("77")))
					&& (!(recordRQ.substring(27, 30).startsWith("DEF")))
					&& (!(recordRQ.substring(27, 30).startsWith("DEP")))) {
				Dativett = DR.getDatoVettore("DATI_CONT");
				if (Dativett.size() != 0)
					for (int i = 0; i < Dativett.size(); i++) {
						if (i == 0)
							this.addRiga(((String) Dativett.elementAt(i)),
									livello);
						else
							this.addRiga(aCapo + ((String) Dativett.elementAt(i)),
									livello);
					}
				else
					return "";
			}
			this.addRiga(riga, livello);
		}

		// se scelta otto x mille-cinque x mille
		if ((recordRQ.substring(27, 32).startsWith("SC"))) {
			Vector Dativett = new Vector();

			Dativett = DR.getDatoVettore("SCELTA_SCE");

			for (int i = 0; i < Dativett.size(); i++) {

				// Each choice entry for SC types is preceded by a line break.
				this.addRiga(aCapo + ((String) Dativett.elementAt(i)), livello);
			}
			this.addRiga(riga);
		}

		// se ci sono le irregolarita'
		Vector vetIrreg = DR.getDatoVettore("IRREG");
		// The irregularities title and section appear only when IRREG has entries.
		if (vetIrreg.size() > 0) {
			this.addRiga(bu + tit4, livello);
			for (int ii = 0; ii < vetIrreg.size(); ii++) {

				this.addRiga(((String) vetIrreg.elementAt(ii)) + aCapo, livello);
			}
			this.addRiga(riga);
		}

		// segnalazioni erariali
		Vector DatoVet = new Vector();

		DatoVet = DR.getDatoVettore("SEGNAL");
		String SegnalazioniErariali = "";
		String aCapoS = "";

		if (DatoVet.size() != 0) {
			// The notices are joined with aCapo between entries, so a single entry gets no leading
			// break.
			for (int ii = 0; ii < DatoVet.size(); ii++) {
				if (ii == 0)
					SegnalazioniErariali += ((String) DatoVet.elementAt(ii));
				else
					SegnalazioniErariali += aCapo+ ((String) DatoVet.elementAt(ii));
			}
		}

		// The notices section is added only when the joined text is non-blank; in that case it is
		// prefixed with aCapo followed by bu.
		if (!SegnalazioniErariali.trim().equals("")) {
			this.addRiga(bu + tit3, livello);
			if (!(SegnalazioniErariali.trim().equals("")))
				aCapoS += aCapo;

			if (!(SegnalazioniErariali.trim().equals("")))
				aCapoS += bu;
			this.addRiga(aCapoS + SegnalazioniErariali, livello);
			this.addRiga(riga);

		}

		// stringa Centro servizio
		String centroServizio = "";
		centroServizio = DR.getDato("CENTRO_SERVIZIO");
		// Service centre and bank text are each added only when non-blank, framed by line breaks.
		if (!centroServizio.trim().equals(""))
			this.addRiga(aCapo + centroServizio + aCapo, livello);

		// stringa banca
		String datoInBanca = "";
		datoInBanca = DR.getDato("DATI_BANCA");
		if (!datoInBanca.trim().equals(""))
			this.addRiga(aCapo + datoInBanca + aCapo, livello);

		String txtRiscontro1 = b + "CODICE DI RISCONTRO DELLA   " + be;
		String txtRiscontro2 = b + "DICHIARAZIONE               " + be;
		String txtRiscontro3 = b + "RICEVUTA                    " + be;

		// codici di riscontro dichiarazione e ricevuta

		// se dich
		if (tipoChiamata.equals("I")) {
			DatoVet = new Vector();
			DatoVet = DR.getDatoVettore("RISCONTRO_DICH");

			if (!(((String) DatoVet.elementAt(0)).trim().equals(""))) {
				this.addRiga(txtRiscontro1 + ((String) DatoVet.elementAt(0))
						+ aCapo, livello);
				this.addRiga(txtRiscontro2 + ((String) DatoVet.elementAt(1))
						+ aCapo, livello);
				this.addRiga(riga);
			}

			// se ricevuta
			DatoVet = new Vector();
			DatoVet = DR.getDatoVettore("RISCONTRO_RIC");

			if (!(((String) DatoVet.elementAt(0)).trim().equals(""))) {
				this.addRiga(txtRiscontro1 + ((String) DatoVet.elementAt(0))
						+ aCapo, livello);
				this.addRiga(txtRiscontro3 + ((String) DatoVet.elementAt(1))
						+ aCapo, livello);
				this.addRiga(riga);
			}
		}

		// Data ricevuta
		String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
		// A 'Q' at index 17 marks a rejection notice; any other value produces the acknowledgement
		// wording.
		if (recordRQ.substring(17, 18).equals("Q")) {
			this.addRiga(aCapo
					+ "Comunicazione di scarto prodotta il "
					+ dataRicevuta);

		} else
			this.addRiga(aCapo
					+ "Comunicazione di avvenuto ricevimento prodotta il "
					+ dataRicevuta);

		if ((recordRQ.substring(17, 18).equals("R"))
				&& (recordRQ.length() > 2000)) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			String hashDocum = "";
			if (!hashRicevuta.equals("")) {
				hashDocum = aCapo
						+ aCapo
						+ "Codice di riscontro della ricevuta: "
						+ hashRicevuta;

			}
		}

		String EsitoElab = TestoRiga.toString();

		// The formatter text from the dispatch comes first, followed by the rows accumulated in
		// TestoRiga during this call.
		String final_testo = Testo + EsitoElab;

		return final_testo;
	}

}

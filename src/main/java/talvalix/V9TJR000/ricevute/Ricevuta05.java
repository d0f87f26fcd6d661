package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta05 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;

	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected boolean aster = false;

	protected String versioneAppl = "";
	protected static String versioneFile = "";

	protected int ctrRighe = 0;
	protected int ctrRigheApp = 0;
	// Salvo tutto in oggetto stringbuffer
	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;

	private String fileNamePrint = "ftstam";
	private DatiRicevuta05 DR = new DatiRicevuta05();
	public boolean senzadati = true;

	private String tipoChiamata = "E";
	private boolean formatoPDF = false;

	public void addRiga(String testo) {
		boolean fine = false;
		String s = testo;
		// Same counting as aggiornaContatoreRiga, but ctrRighe keeps its previous value unless the
		// text holds a form feed.
		while (!fine) {

			/** azzero il contatore delle righe in presenza di un salto pagina. */
			if (s.indexOf("\f") != -1) {
				ctrRighe = 0;
			}

			if (s.indexOf("\n") != -1) {
				ctrRighe++;
				s = s.substring(s.indexOf("\n") + 1);
			} else {
				fine = true;
			}
		}

		TestoRiga.append(testo);

	}

	/**
	 * The position argument is ignored and ctrRighe is not updated; the text is only appended.
	 */
	public void addRiga(String testo, int pos) {
		TestoRiga.append(testo);

	}
	
	/**
	 * Counts rows the same way addRiga does but returns the count instead of updating ctrRighe or
	 * appending. Example: "a\nb\n" gives 2, "a\n\fb\n" gives 1.
	 */
	public int aggiornaContatoreRiga(String testo) {
		boolean fine = false;
		String s = testo;
		int riga = 0;
		while (!fine) {
			if (s.indexOf("\f") != -1) {
				riga = 0;
			}

			if (s.indexOf("\n") != -1) {
				// Each newline counts one row and drops the text up to it, so the loop runs once
				// per newline; a form feed anywhere in what remains resets the count to zero on
				// every pass, so only newlines after the last form feed are counted.
				riga++;
				s = s.substring(s.indexOf("\n") + 1);
			} else {
				fine = true;
			}
		}
		
		return riga;
	}
	
	/**
	 * Splits a name at the last space that leaves the first part no longer than lunghezzaDenom.
	 * Returns an empty vector when the name already fits, so callers must check the size. With no
	 * usable space the name is cut hard at lunghezzaDenom; the second part may still be longer
	 * than the limit.
	 */
	private Vector aggiustaDenom(String nominativo, int lunghezzaDenom) {
		Vector vDenom = new Vector();
		int puntatore = 0;
		boolean finito = false;
		String spazio = "";
		if (nominativo.length() > lunghezzaDenom) {
			String aggiustaDenom = nominativo;
			while (aggiustaDenom.length() > lunghezzaDenom && finito == false) {
				puntatore = aggiustaDenom.lastIndexOf(" ");
				if (puntatore == -1) {
					vDenom.addElement(nominativo.substring(0, lunghezzaDenom));
					vDenom.addElement(nominativo.substring(lunghezzaDenom));
					finito = true;
				} else {
					aggiustaDenom = aggiustaDenom.substring(0, puntatore);
				}
			}
			if (!finito) {
				vDenom.addElement(aggiustaDenom);
				vDenom.addElement(nominativo.substring(puntatore + 1));
			}
		}

		return vDenom;
	}
	private String aggiustaImporti(String importo) {
		String s = "";
		String eVirg = "";
		String sN = " ";
		Long aggiustaImp = new Long(0);
		// A blank amount becomes a fixed dash placeholder instead of a number. Any other text that
		// is not a valid long makes the Long constructor throw NumberFormatException.
		if (importo.trim().length() != 0) {
			if (importo.trim().startsWith("-")) {
				aggiustaImp = new Long(importo.trim().substring(1));
				sN = "-";
			} else {
				aggiustaImp = new Long(importo.trim());
			}
			String sV = aggiustaImp.toString();
			char c[] = new char[21];
			int p = sV.length();
			/** copio le cifre da destra inserendo un punto ogni tre cifre. */
			int qteVirg = 0;
			// Fills a fixed 21-character buffer from the right, so the result is right-aligned.
			// Example: "-1234567" gives "-1.234.567" padded with leading spaces to 21 characters;
			// the minus sign lands just left of the first digit because sN is reset after it is
			// written once.
			for (int i = 20; i >= 0; i--) {
				if (p > 0) {
					eVirg = sV.substring(p - 1, p);
					c[i] = eVirg.charAt(0);
					p--;
					qteVirg++;
					// A dot is placed only when more digits remain, so "123" gets no leading dot.
					if (qteVirg == 3 && p > 0) {
						i--;
						c[i] = '.';
						qteVirg = 0;
					}
				} else if (sN.equals("-")) {
					c[i] = '-';
					sN = " ";
				} else {
					c[i] = ' ';
				}
			}
			s = new String(c);
		} else {
			s = "                 ----";
		}
		return s;
	}
	
	public String allineaImporto(String valore, int nDecDacall){
		String eVirg = "";
		char[] c = new char[nDecDacall];
		char[] w = new char[nDecDacall];
		String sF = "";
		boolean stop = false;
		/** antepongo degli zeri sino al raggiungimento della lunghezza di allineamento. */
		while (valore.length() < nDecDacall){
			valore = new StringBuffer("0").append(valore).toString();
		}
		/** copio il valore nella str w sostituendo gli zeri iniziali con gli spazi */
		for (int j = 0;j<nDecDacall;j++) {
			c[j] = valore.substring(j, j + 1).charAt(0);
			// Leading zeros become spaces, but the last position is always kept, so "0" with width
			// 3 gives "  0" rather than all blanks.
			if (c[j] == '0' && !stop && j < nDecDacall-1) {
				w[j] = ' ';
			} else {
				stop = true;
				w[j] = c[j];
			}
		}
		sF = new String(w);
		return sF;
	}

	// Spezza il testo in righe di 78 caratteri la prima e 68 le successive
	private String contaCaratteri(String testo) {
		String spazio = " ";
		String stringa = "";
		String aggiustaIndirizzo = testo;
		String appoggio = "";
		int contatore = 0;
		int longriga = 78;
		int traslo = 0;
		// The first row may hold 78 characters and every later row 68, because later rows are
		// indented by ten spaces. A word longer than the row is cut hard at the limit; otherwise
		// the space at the break is skipped.
		while (aggiustaIndirizzo.length() > longriga) {
			boolean agg_p = false;
			traslo = aggiustaIndirizzo.substring(0, longriga).lastIndexOf(
					spazio);
			if (traslo == -1) {
				traslo = longriga;
				agg_p = true;
			}
			appoggio = aggiustaIndirizzo.substring(0, traslo);
			if (!agg_p) {
				traslo++;
			}
			
			if (contatore > 0)
				stringa = stringa + "\n" + "          ";
			stringa = stringa + appoggio;
			
			aggiustaIndirizzo = aggiustaIndirizzo.substring(traslo);

			contatore++;
			longriga = 68;
		}
		// The remainder always starts on a new indented row, even when nothing was split before
		// it, so short text comes back with a leading newline and indent.
		if (aggiustaIndirizzo.length() > 0) {
			aggiustaIndirizzo="\n"+"          "+aggiustaIndirizzo;
			stringa = stringa + aggiustaIndirizzo;
		}
		return stringa;
	}
	
	private Vector contaCaratteri(String testo, int larghezza) {
		String spazio = " ";
		String stringa = "";
		String aggiustaIndirizzo = testo;
		String appoggio = "";
		Vector vIndirizzo = new Vector();
		String newString = "";
		int traslo = 0;

		while (aggiustaIndirizzo.length() > larghezza) {
			// The break position is searched in the trimmed prefix but used on the untrimmed text,
			// so leading spaces shift where the cut falls.
			traslo = aggiustaIndirizzo.substring(0, larghezza).trim()
					.lastIndexOf(spazio);
			if (traslo == -1)
				traslo = larghezza;
			newString = aggiustaIndirizzo.substring(0, traslo).trim();
			vIndirizzo.addElement(newString);
			// When no space is found, traslo equals larghezza and aggiustaIndirizzo is not
			// shortened, so the loop keeps adding the same prefix and never ends for a word longer
			// than larghezza.
			if (traslo != larghezza)
				aggiustaIndirizzo = aggiustaIndirizzo.substring(traslo + 1).trim();
		}
		if (traslo != larghezza)
			vIndirizzo.addElement(aggiustaIndirizzo);

		return vIndirizzo;
	}
	
	// Elimina virgolette e parentesi tonde dal testo
	private String controllaStringa(String testo) {
		int lunghezza = testo.length();
		// Character codes for the double quote and the two round brackets, which are removed from
		// the text.
		int virgoletta = 34;
		int tondaApertura = 40;
		int tondaChiusura = 41;
		String stringa = "";

		for (int a = 0; a < lunghezza; a++) {
			char w = testo.charAt(a);
			if (w != virgoletta)
				if (w != tondaApertura)
					if (w != tondaChiusura)
						stringa = stringa + testo.substring(a, a + 1);
		}

		return stringa;
	}

	// Controlla la versione
	public int controllaVersione(String TIPO_RICEVUTA) {
		int versore = 0;
		String record = TIPO_RICEVUTA;
		// Only records with P or Z in column 18 have their file version checked; any other kind
		// returns 1. The version is read from columns 463 to 467 and compared after dropping its
		// first two characters. A file newer than the application returns -9.
		if (!record.substring(17, 18).equals("P") && !record.substring(17, 18).equals("Z")) {
			versore = 1;
		} else {
			VersioneApplicazione vA = new VersioneApplicazione();
			versioneAppl = vA.getVersioneRicevute();
			versioneFile = record.substring(462, 467).trim();
			int g1 = (Integer.valueOf(versioneFile.substring(2))).intValue();
			int g2 = (Integer.valueOf(versioneAppl.substring(2))).intValue();
			if (g1 > g2)
				versore = -9;
		}
		return versore;
	}

	private String getCertifTributaria(String certif) {
		StringBuffer cer = new StringBuffer();
		String neutroIS = "~2";
		String neutroFS = "~1";
		if (tipoChiamata.equals("I")) {
			neutroIS = "<strong>";
			neutroFS = "</strong>";
		}
		String inserto = new StringBuffer(neutroIS).append(
				"CERTIFICAZIONE TRIBUTARIA").append(neutroFS).append("   ")
				.toString();
		String sepInt = "                            ";
		Vector vDatiCert = new Vector();
		// Expects at least five certification rows; fewer makes elementAt throw.
		vDatiCert = DR.getDatoVettore("CERTIF");

		cer.append(new StringBuffer(inserto).append(
				(String) vDatiCert.elementAt(0)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(1)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(2)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(3)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(4)).append("\n").toString());
		return cer.toString();

	}

	// inizio descrizione elemento
	public String getDescrizioneElemento(String ricevutaSding) {
		String ag = "";
		String x = "";
		// Fixed-position record: INP kinds show three numeric fields, and blank or zero values
		// show as dashes. Other kinds show the code plus a 60-character name. When the code is 16
		// characters long, the name is read as two parts split at character 24 and joined with a
		// single space.
		if (ricevutaSding.substring(27, 32).trim().startsWith("INP")) {
			String b = "     ---   ";
			String c = "     ---   ";
			String d = "     ---   ";
			if (!ricevutaSding.substring(38, 54).trim().equals("") && !ricevutaSding.substring(38, 54).trim().equals("0")) {
				b = ricevutaSding.substring(38, 54).trim();
			}
			if (!ricevutaSding.substring(392, 403).trim().equals("") && !ricevutaSding.substring(392, 403).trim().equals("0")) {
				c = ricevutaSding.substring(392, 403).trim();
			}
			if (!ricevutaSding.substring(463, 474).trim().equals("") && !ricevutaSding.substring(463, 474).trim().equals("0")) {
				d = ricevutaSding.substring(463, 474).trim();
			}
			ag = "             " + b + "                 " + c + "                 " + d;
			return ag;
		} else {
			String br = "";
			String m = ricevutaSding.substring(246, 306);
			if (ricevutaSding.substring(38, 54).trim().length() == 16) {
				String n = m.substring(0, 24).trim() + " "+ m.substring(24).trim();
				m = n;
			}

			x = "  "+ ricevutaSding.substring(38, 54) + "  "+ m.trim()+" ";
			return x;
		}
	}

	// Ritorna modello
	public String getModello() {
		return this.modello;
	}

	// Restituisce true se e' richiesto il formato PDF,
	// altrimenti ritorna false
	public boolean getPDF() {
		return this.formatoPDF;
	}

	private String getRigaFinale(String TIPO_RICEVUTA) {
		String eB = "";
		String c1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String c2 = "i controlli previsti dalla  normativa vigente.";
		// Flag at column 556 selects the note about later controls; kind Q at column 18 marks a
		// rejection notice instead of a receipt.
		if (TIPO_RICEVUTA.substring(555, 556).equals("1")) {
			c1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			c2 = "tipo contabile, sul documento completo.";
		}
		String vRicev = DR.getDato("NOTE_DATA_RICEV");
		String d1 = "\nComunicazione di avvenuto ricevimento prodotta il "+vRicev;
		if (TIPO_RICEVUTA.substring(17, 18).equals("Q")) {
			d1 = "\nComunicazione di scarto prodotta il "+vRicev;
		}
		eB = eB + c1 + "\n" + c2 + "\n" + d1;
		return eB;
	}

	private String getSecondaParte(String ricevutaSding, String TIPO_RICEVUTA,ContatoriRicevute cRic, Integer presaVisione) {
		String lineaSeparazione = "\n --------------------------------------------------------------------------------------\n";
		String avv_fase = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String main_fase = "                                  ~2DATI PRINCIPALI~1\n\n";

		int presenza = presaVisione.intValue();
		String eC = "";
		String descriz = TIPO_RICEVUTA.substring(27, 30);
		if (descriz.startsWith("77")) {
			addRiga(main_fase, presenza);
		} else {
			addRiga(avv_fase, presenza);
		}

		String annoDimposta = "";
		if (!(descriz.startsWith("EL") || descriz.startsWith("DEF") || descriz.startsWith("DEP"))) {
			annoDimposta = DR.getDato("PERIMP");
			if (!annoDimposta.equals("")) {
				if (TIPO_RICEVUTA.substring(27, 30).equals("IVC")) {
					annoDimposta = " Anno di imposta   : " + annoDimposta;
				}
				addRiga(annoDimposta, presenza);
			}
		}

		String codAtt = "---";
		if (TIPO_RICEVUTA.substring(27, 30).equals("IVC")) {
			String codAttRic = DR.getDato("COD_ATT");
			if (!codAttRic.trim().equals("")) {
				codAtt = codAttRic.trim();
			}
			addRiga("\n Codice attivita'  : " + codAtt, presenza);
		}
		if (!((TIPO_RICEVUTA.substring(27, 30).equals("DEF")) || (TIPO_RICEVUTA
				.substring(27, 30).equals("DEP")))) {

			/**
			 * STUDI DI SETTORE E PARAMETRI TRASMESSI
			 */
			String studiSett = "";
			String dRic = DR.getDato("STUDISETTORE");
			if (!dRic.equals("")) {
				addRiga("\n Studi di settore  : " + dRic, presenza);
			}
			String parametri = "";
			dRic = DR.getDato("PARAMETRI");
			if (!dRic.equals("")) {
				parametri = dRic;
				addRiga("\n Parametri         : " + parametri, presenza);
			}
			addRiga("\n", presenza);
		}
		/**
		 * QUADRI TRASMESSI
		 */
		String q730 = "";
		String q730E = "";
		Vector vQ = new Vector();
		boolean elaboraQuadri = true;
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("IVC")) {
			elaboraQuadri = false;
		}
		// Kinds starting with U skip the sections list except UNR, so the UNR check must stay
		// after the U check.
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("U")) {
			elaboraQuadri = false;
		}
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("UNR")) {
			elaboraQuadri = true;
		}

		int d = 64;

		if (elaboraQuadri) {
			eC = DR.getDato("QUADRI_C");
			if (TIPO_RICEVUTA.substring(27, 30).equals("IVA")
					&& TIPO_RICEVUTA.substring(92, 93).equals("1")) {
				eC = eC + "VO ";
			}
			q730 = eC;
			// For a 730 form with the spouse flag at column 550, the list holds the filer's
			// sections before the last $ and the spouse's after it.
			if (TIPO_RICEVUTA.substring(27, 30).equals("730") && TIPO_RICEVUTA.substring(549, 550).equals("1") && !eC.equals("")) {

				if (eC.lastIndexOf("$") != -1) {
					q730 = eC.substring(0, eC.lastIndexOf("$"));
					q730E = eC.substring(eC.lastIndexOf("$") + 1);
				} else
					q730E = "";
			}
			vQ.removeAllElements();
			if (!eC.equals("")) {
				// A long list is wrapped from eC and not from q730, so for a split 730 list the
				// wrapped rows still contain the $ part.
				if (eC.trim().length() > d) {
					vQ = (Vector) contaCaratteri(eC.trim(), d);
				} else {
					vQ.addElement(q730);
				}
			} else {
				if (!TIPO_RICEVUTA.substring(27, 30)
						.equals("77S")) {
					vQ.addElement("non esistono quadri compilati");
				}
			}

			if (TIPO_RICEVUTA.substring(27, 30).equals("730")
					&& TIPO_RICEVUTA.substring(549, 550).equals("1")) {
				addRiga(" Quadri compilati dal contribuente : "
						+ vQ.elementAt(0).toString() + "\n", presenza);
				if (q730E.equals(""))
					addRiga(
							" Quadri compilati dal coniuge      : non esistono quadri compilati\n",
							presenza);
				else
					addRiga(" Quadri compilati dal coniuge      : " + q730E
							+ "\n", presenza);
			} else {
				if (vQ.size() > 0) {
					for (int a = 0; a < vQ.size(); a++) {
						if (a == 0) {
							addRiga(" Quadri compilati  : "
									+ vQ.elementAt(a).toString() + "\n",
									presenza);
						} else {
							addRiga(
									"                     "
											+ vQ.elementAt(a).toString()
											+ "\n", presenza);
						}
					}
				}
			}

		}
		if (TIPO_RICEVUTA.substring(27, 30).equals("IVA")) {
			String quadriDic = DR.getDato("QUADRI_D");
			vQ.removeAllElements();
			if (!quadriDic.equals("")) {
				if (quadriDic.trim().length() > d) {
					vQ = (Vector) contaCaratteri(quadriDic.trim(), d);
				} else {
					vQ.addElement(quadriDic);
				}
			} else {
				vQ.addElement("non esistono quadri dichiarati");
			}

			for (int a = 0; a < vQ.size(); a++) {
				if (a == 0) {
					addRiga(" Quadri dichiarati : "
							+ vQ.elementAt(a).toString() + "\n", presenza);
				} else {
					addRiga("                     "
							+ vQ.elementAt(a).toString() + "\n", presenza);
				}
			}
		}
		String emptyString = "";
		Vector quadriContabili = new Vector();
		if ((TIPO_RICEVUTA.substring(27, 30).startsWith("DEF") || (TIPO_RICEVUTA.substring(27, 30).startsWith("DEP")))) {
			quadriContabili = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (quadriContabili.size() != 0) {

				for (int tt = 0; tt < quadriContabili.size(); tt++) {

					if (tt == 0)
						addRiga((String) quadriContabili.elementAt(tt), presenza);
					else
						addRiga("\n"
								+ (String) quadriContabili.elementAt(tt),
								presenza);

				}
			}
		}

		/**
		 * DATI CONTABILI
		 */
		if (!TIPO_RICEVUTA.substring(27, 30).startsWith("77") && !(TIPO_RICEVUTA.substring(27, 30).startsWith("DEF")|| (TIPO_RICEVUTA.substring(27, 30).startsWith("DEP")))) {
			quadriContabili = DR.getDatoVettore("DATI_CONT");
			// With no accounting data the receipt counts as faulty and the method returns early,
			// so the separator line is not added. When presaVisione is 1 the returned text is
			// empty.
			if (quadriContabili.size() == 0) {
				String eZ1 = "";
				if (presaVisione.intValue() == 1) {
					eZ1 = "";
				} else {
					eZ1 = getTestoRicevutaErrata(TIPO_RICEVUTA);
				}
				cRic.increaseRicevuteErrate();
				return eZ1;
			}
			for (int tt = 0; tt < quadriContabili.size(); tt++) {

				if (tt == 0)
					addRiga((String) quadriContabili.elementAt(tt), presenza);
				else
					addRiga("\n"
							+ (String) quadriContabili.elementAt(tt),
							presenza);
			}
		}
		addRiga(lineaSeparazione, presenza);

		return emptyString;
	}

	public String getSegnalazioni(String avvSegnalazioni, int presenzaArg) {
		return "";
	}

}

package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta08 {
	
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
	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;

	private String fileNamePrint = "ftstam";

	private DatiRicevuta08 DR = new DatiRicevuta08();
	
	public boolean senzadati=true;
	

	
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;
	private String chiamata730_PDF = "";
	
	
	
	
	
	


	/**
	 * Counts the newlines in S into ctrRighe. A form feed anywhere in the remaining text resets
	 * the count to zero before the next newline is counted.
	 */
	public void addRiga(String S) {
		int i = 0;
		String str = S;

		while (i == 0) {
			if (str.indexOf("\f") != -1)
				ctrRighe = 0;

			if (str.indexOf("\n") != -1) {
				ctrRighe++;
				str = str.substring(str.indexOf("\n") + 1);
			} else {
				i = 1;
			}
		}

		TestoRiga.append(S);
	}
	
	public void addRiga(String S, int riga) {
		TestoRiga.append(S);
		
	}

	/**
	 * Counts lines the same way as addRiga, but into a local counter that it returns, leaving
	 * ctrRighe untouched.
	 */
	public int aggiornaContatoreRiga(String S) {
		int c = 0;
		int i = 0;
		String str = S;

		while (i == 0) {
			if (str.indexOf("\f") != -1)
				c = 0;

			if (str.indexOf("\n") != -1) {
				c++;
				str = str.substring(str.indexOf("\n") + 1);
			} else {
				i = 1;
			}
		}

		return c;
	}


	
	/**
	 * Splits cod into two parts at the last space that leaves a first part of at most len
	 * characters. With no such space, the cut is made at len exactly. Returns an empty Vector when
	 * cod already fits.
	 */
	private Vector aggiustaDenom(String cod, int len) {
		Vector Denom = new Vector();
		int in = 0;
		int fine = 0;
		String denominazione2="";
		String denominazione_1 = "";
		if (cod.length() > len) {
			denominazione_1 = cod;
			while (denominazione_1.length() > len && fine==0 ) {
				in = denominazione_1.lastIndexOf(" ");
				 if (in==-1) {
					 Denom.addElement(cod.substring(0,len));
					 String denominazione_2 = cod.substring(len);
					 Denom.addElement(denominazione_2);
					 fine = 1;
				 } else {
					 denominazione_1 = denominazione_1.substring(0, in);
				 }
			}
			// Here in still holds the last space found, so the second part starts right after the
			// text kept in the first part.
			if (fine == 0) {
				Denom.addElement(denominazione_1);
				denominazione2 = cod.substring(in + 1);
				Denom.addElement(denominazione2);
			}
		}
		return Denom;
	}

	/**
	 * Formats a whole number into a fixed 21-character, right-aligned field with a dot every three
	 * digits and the minus sign just left of the first digit. For example "-1234567" becomes
	 * "-1.234.567" padded on the left with spaces. A blank input gives a fixed dashed placeholder
	 * instead.
	 */
	private String aggiustaImporti(String imp) {
		String str = "";
		String aggSegno = " ";
		Long lImp = new Long(0);
		if (imp.trim().length() != 0) {
			if (imp.trim().startsWith("-")) {
				lImp = Long.valueOf(imp.trim().substring(1));
				aggSegno = "-";
			} else {
				lImp = Long.valueOf(imp.trim());
			}
			String NumNew = lImp.toString();
			char[] chars = new char[21];

			int rem = NumNew.length();
			int step = 0;
			for (int i = 20; i >= 0; i--) {

				if (rem > 0) {

					chars[i] = NumNew.substring(rem - 1, rem).charAt(0);

					rem--;
					step++;
					// The dot is written only when more digits remain, so a number with a multiple
					// of three digits gets no leading dot.
					if (step == 3 && rem > 0) {

						i--;
						chars[i] = '.';

						step = 0;
					}

				} else {
					if (aggSegno.equals("-")) {
						chars[i] = '-';
						aggSegno = " ";
					} else {
						chars[i] = ' ';

					}
				}
			}
			str = new String(chars);
		} else {
			str = "                 ----";
		}

		return str;
	}
	/**
	 * Left-pads with '0' to len and then turns leading zeros into spaces, keeping the last
	 * position, so "0" with len 4 becomes "   0" and "120" with len 5 becomes "  120". An input
	 * longer than len is cut to its first len characters.
	 */
	public String allineaImporto(String imp,int len){
		String importo = "";
		char[] Imp = new char[len];
		char[] NewImp = new char[len];
		boolean zero = false;
		while (imp.length() < len) {
        	imp = new StringBuffer("0").append(imp).toString();
        }
        for (int i = 0; i < len; i++) {
        	Imp[i] = imp.substring(i, i + 1).charAt(0);
        	
        	if (Imp[i] == '0' && !zero && i<len-1) {
        		NewImp[i]=' ';
        	} else {
        		zero = true;
        		NewImp[i] = Imp[i];
        	}
        }
        importo = new String(NewImp);
        return importo;
		
	}

	/**
	 * Wraps text on spaces into a first line of at most 78 characters and following lines of at
	 * most 68, each following line prefixed by a newline and ten spaces of indentation.
	 */
	private String contaCaratteri(String riga) {
		String separatore = " ";
		String righe = "";
		
		int numRighe = 0;
		int caratteri = 78;
		int inizio = 0;
		
		while (riga.length() > caratteri ) {
			
			String newRiga="";
			
			boolean ritorna = false;
			inizio = riga.substring(0, caratteri).lastIndexOf(separatore);
			
			if (inizio==-1) {
				ritorna = true;
				inizio = caratteri;
			} 
			 
			newRiga = riga.substring(0, inizio);
			
			// The space used as the break is skipped only when one was found, so a word cut
			// mid-way loses no character.
			if (!ritorna) {
				inizio++;
			}
			
			
			if (numRighe > 0) {
				righe = new StringBuffer(String.valueOf(righe)).append("\n          ").toString();
			}
			
			
			righe = new StringBuffer(String.valueOf(righe)).append(newRiga).toString();
			riga = riga.substring(inizio);
			
			caratteri = 68;
			
			numRighe++;
		}
		
		if (riga.length() > 0) {
			
			righe = new StringBuffer(String.valueOf(righe)).append("\n          ").append(riga).toString();
		}
		
		return righe;
	}
	
	/**
	 * Splits text into pieces of at most caratteri characters, breaking at the last space. The
	 * remaining text is added last only when the final break was at a space.
	 */
	private Vector contaCaratteri(String riga, int caratteri){
		String separatore = " ";
		String riga2 = "";	
		Vector vfig = new Vector();
		String fig = "";
		
		
		int inizio = 0;
		while (riga.length() > caratteri ) {
			inizio = riga.substring(0, caratteri).trim().lastIndexOf(separatore);
			// When no space is found the text is not advanced, so a word longer than caratteri
			// makes this loop run without end.
			if (inizio==-1) {
				inizio = caratteri;
			}
			riga2 = riga.substring(0, inizio).trim();
			vfig.addElement(riga2);
			if (inizio!=caratteri) {
				riga = riga.substring(inizio + 1).trim();
			}
		}
		if (inizio!=caratteri) {
			vfig.addElement(riga);
		}
		return vfig;
	}
	
	/**
	 * Removes double quotes and round brackets (characters 34, 40 and 41) and keeps all other
	 * characters in order.
	 */
	private String controllaStringa(String s) {

		String n = "";
		int l = s.length();

		char h = (char) 34;
		char i = (char) 40;
		char f = (char) 41;

		String tmp = "";

		for (int j = 0; j < l; j++) {
			char c = s.charAt(j);
			if (c != h && c != i && c != f) {
				tmp = s.substring(j, j + 1);
				n = new StringBuffer(String.valueOf(n)).append(tmp).toString();
			}
		}

		return n;
	}

	
	public int controllaVersione(String testo) {

		int esito = 0;

		// The record type is read from offset 17; only "P" or "Z" go on to the version check, any
		// other type returns 1 without reading the version fields.
		if (testo.substring(17, 18).equals("P")
				|| testo.substring(17, 18).equals("Z")) {
			
			VersioneApplicazione versione = new VersioneApplicazione();
			versioneAppl = versione.getVersioneRicevute();

			versioneFile = testo.substring(462, 467).trim();

			// Versions are compared numerically after dropping their first two characters, so a
			// file version "0105" against an application version "0104" compares 105 with 104 and
			// gives -9. The record must be at least 467 characters long and both values must be
			// numeric from the third character on.
			if (Integer.valueOf(versioneFile.substring(2)).intValue() > Integer.valueOf(versioneAppl.substring(2)).intValue()) {
				esito = -9;
			}
		} else {
			esito = 1;
		}

		return esito;
	}

	
	
	/**
	 * Markers default to "~2"/"~1" for the printed layout and switch to HTML strong tags when
	 * tipoChiamata is "I". The CERTIF vector must have at least four elements.
	 */
	private String getCertifTributaria(String testo) {
		StringBuffer Certif = new StringBuffer();
		String b = "~2";
		String s ="~1"; 
		if (tipoChiamata.equals("I")) {
			b="<strong>";
			s="</strong>";
		} 
		String strCER = new StringBuffer(String.valueOf(b)).append("CERTIFICAZIONE TRIBUTARIA").append(s).toString();
		strCER = new StringBuffer(String.valueOf(strCER)).append("   ").toString();
		String del = "                            ";
		
		Vector certificazione = new Vector();
		
		certificazione = DR.getDatoVettore("CERTIF");
		Certif.append(new StringBuffer(String.valueOf(strCER)).append((String) certificazione.elementAt(0)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(1)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(2)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(3)).append("\n").toString());
		return Certif.toString();
	}

	public String getDescrizioneElemento(String testo) {
		String s = "";
		String base = "";
		// For INP records, empty or "0" fields are shown as a dashed placeholder rather than as
		// zero.
		if (testo.substring(27, 32).trim().startsWith("INP")) {
			String c_fiscali = "     ---   ";
			String codici_fiscali = "     ---   ";
			String cod_ent = "     ---   ";

			if (!testo.substring(38, 54).trim().equals("")
					&& !testo.substring(38, 54).trim().equals("0")) {
				c_fiscali = testo.substring(38, 54).trim();
			}
			if (!testo.substring(392, 403).trim().equals("")
					&& !testo.substring(392, 403).trim().equals("0")) {
				codici_fiscali = testo.substring(392, 403).trim();
			}
			if (!testo.substring(463, 474).trim().equals("")
					&& !testo.substring(463, 474).trim().equals("0")) {
				cod_ent = testo.substring(463, 474).trim();
			}
			base = new StringBuffer("             ").append(c_fiscali).append(
					"                 ").append(codici_fiscali).append(
					"                 ").append(cod_ent).toString();
		} else {
			String app = "";
			String denom = testo.substring(77, 137);

			// A 16-character code at offset 38 makes the name field two parts, of 24 characters
			// and the rest, which are joined with a single space.
			if (testo.substring(38, 54).trim().length() == 16) {
				denom = new StringBuffer(String.valueOf(denom.substring(0, 24)
						.trim())).append(" ").append(denom.substring(24).trim())
						.toString();
			}

			base = new StringBuffer("  ").append(testo.substring(38, 54))
					.append("  ").append(denom.trim()).append(" ").toString();
		}
		s = base;
		return s;
	}
	

	
	
	public String getModello() {		
		return modello;
	}
	public boolean getPDF() {
		return this.formatoPDF;
	}

	private String getRigaFinale(String testo) {
		String notifica = "";
		String testo2 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato\ni controlli previsti dalla  normativa vigente.";
		// The flag at offset 555 selects the note for a partial document; record type "Q" at
		// offset 17 reports a rejection instead of a receipt.
		if (testo.substring(555, 556).equals("1")) {
			testo2 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di\ntipo contabile, sul documento completo.";
		}
		
		String dataRICEV = DR.getDato("NOTE_DATA_RICEV");
		
		String notifica_avv = new StringBuffer("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRICEV).toString();
		if (testo.substring(17, 18).equals("Q")) {
			notifica_avv = new StringBuffer("\nComunicazione di scarto prodotta il ").append(dataRICEV).toString();
		}
		notifica = new StringBuffer(String.valueOf(notifica)).append(testo2).append("\n").append(notifica_avv).toString();
		return notifica;
	}
	
	
	
	
	/**
	 * Appends the main-data section for the record to TestoRiga; numeroRiga is passed to addRiga
	 * only, and addRiga does not use it. An empty result string means the section was written. A
	 * DATI_CONT with no elements stops early and counts the receipt as erroneous.
	 */
	private String getSecondaParte(String modello, String testo, ContatoriRicevute contatoriRicevute, Integer numeroRiga) {
		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String tit_dati_cont_long = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String tit_dati_cont_short = "                                  ~2DATI PRINCIPALI~1\n\n";
		int riga = numeroRiga.intValue();
		String testoRis = "";
	
		if (testo.substring(27, 30).startsWith("77") ) {
			addRiga(tit_dati_cont_short, riga);
		} else {
			addRiga(tit_dati_cont_long, riga);
		}
		// 2a riga
		String strDichiarante = "";
		
		if (!testo.substring(27, 30).startsWith("EL") && !testo.substring(27,30).startsWith("DEF") && !testo.substring(27,30).startsWith("DEP")) {
			
			String dataRICEV = DR.getDato("PERIMP");
			
			if (!dataRICEV.equals("")) {
				
				if (testo.substring(27, 30).equals("IVC")) {
					String strImpostaDicPrecTestata = new StringBuffer(" Anno di imposta   : ").append(dataRICEV).toString();
					addRiga(strImpostaDicPrecTestata, riga);		
				} else {
					addRiga(dataRICEV, riga);
				}
			}
		}
		
		// 3a riga
		String cod_ateco = "---";		
		
		if (testo.substring(27, 30).equals("IVC")) {
			String codAttIVC = DR.getDato("COD_ATT");
			
			if (!codAttIVC.trim().equals("")){
				String strCodAtt = codAttIVC.trim();
				cod_ateco = strCodAtt;
			}
			
			addRiga(new StringBuffer("\n Codice attivita'  : ").append(cod_ateco).toString(), riga);
		}
		
		// studi di settore e parametri
		if (!testo.substring(27,30).equals("DEF") && !testo.substring(27,30).equals("DEP")) {
			// 3a riga
			String strStudi = "";
			
			String dato = DR.getDato("STUDISETTORE");
			
			if (!dato.equals("")){
				addRiga(new StringBuffer("\n Studi di settore  : ").append(dato).toString(), riga);
			}
			
			// 4a riga
			String strParametri = "";
			
			String parametri = DR.getDato("PARAMETRI");
			
			if (!parametri.equals("")){
				addRiga(new StringBuffer("\n Parametri         : ").append(parametri).toString(), riga);
			}
			addRiga("\n", riga);
		}
		
		// 5a riga quadri
		String strQuadri_C = "";
		String quadri_C = "";
		String quadri_C_coniuge = "";
		
		
		Vector RiquadriRicevuta = new Vector();
		
		
		boolean compila = true;
		if (testo.substring(27, 30).startsWith("IVC")) {
			compila = false;
		}
		// The UNR check must come after the "U" check so that UNR records still list their
		// filled-in sections.
		if (testo.substring(27, 30).startsWith("U")) {
			compila = false;
		}
		
		if (testo.substring(27, 30).startsWith("UNR")) {
			compila = true;
		}
		
		
		if (compila) {
			String quadri_C1 = DR.getDato("QUADRI_C");
			
			if (testo.substring(27, 30).equals("IVA")) {
				if (testo.substring(92, 93).equals("1")) {
					quadri_C1 = new StringBuffer(String.valueOf(quadri_C1)).append("VO ").toString();
				}
			}
			String quadri1 = quadri_C1;
			
			
			// 730 congiunto: i quadri del coniuge seguono l'ultimo '$'
			if(testo.substring(27,30).equals("730") && testo.substring(549,550).equals("1") && !quadri_C1.equals("")) {
				if(quadri_C1.lastIndexOf("$")!= -1){
					quadri1 = quadri_C1.substring(0, quadri_C1.lastIndexOf("$"));
					quadri_C_coniuge = quadri_C1.substring(quadri_C1.lastIndexOf("$") + 1);
				} else {
					quadri_C_coniuge = "";
				}
			}
			
			
			
			// 2 blocco - ciclo quadri
			
			RiquadriRicevuta.removeAllElements();

			if (!quadri_C1.equals("")) {

				// The length test and the wrapping use the whole QUADRI_C text, while a short list
				// shows quadri1, which for a joint 730 excludes the spouse's part.
				if (quadri_C1.trim().length() > 64) {
					RiquadriRicevuta = contaCaratteri(quadri_C1.trim(), 64);
					
				} else {
					RiquadriRicevuta.addElement(quadri1);
				}
			} else {
				if(!testo.substring(27,30).equals("77S")) 
				{
					RiquadriRicevuta.addElement("non esistono quadri compilati");
				}
			}

			
			// fine 2 blocco
			
			int iQuadri = 0;
			String iQuadri_C = "";
			
			
			// A joint 730 shows only the first wrapped line for the taxpayer. When QUADRI_C is
			// empty this first line is the "non esistono quadri compilati" message.
			if(testo.substring(27,30).equals("730") && testo.substring(549,550).equals("1")){
				addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(RiquadriRicevuta.elementAt(0).toString()).append("\n").toString(), riga);
				if(quadri_C_coniuge.equals("")){
					quadri_C_coniuge = 	" Quadri compilati dal coniuge      : non esistono quadri compilati\n";
					addRiga(quadri_C_coniuge, riga);
				} else {
					quadri_C_coniuge = new StringBuffer(" Quadri compilati dal coniuge      : ").append(quadri_C_coniuge).append("\n").toString();
					addRiga(quadri_C_coniuge, riga);
				}				
				
			} else if(RiquadriRicevuta.size() > 0) {
				for (iQuadri = 0; iQuadri < RiquadriRicevuta.size(); iQuadri++ ) {
					if (iQuadri==0) {
						iQuadri_C = new StringBuffer(" Quadri compilati  : ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
						addRiga(iQuadri_C, riga);
					} else {
						iQuadri_C = new StringBuffer("                     ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
						addRiga(iQuadri_C, riga);
					}
				}
			}
		}
		
		// 5a riga quadri solo per IVA
		if (testo.substring(27, 30).equals("IVA")) {
			String quadri_D = DR.getDato("QUADRI_D");
			
			
			RiquadriRicevuta.removeAllElements();

			if (!quadri_D.equals("")) {

				if (quadri_D.trim().length() > 64) {
					RiquadriRicevuta = contaCaratteri(quadri_D.trim(), 64);
					
				} else {
					RiquadriRicevuta.addElement(quadri_D);
				}
			} else {
				RiquadriRicevuta.addElement("non esistono quadri dichiarati");
			}

			int iQuadri = 0;
			String iQuadri_D = "";
			for (iQuadri = 0; iQuadri < RiquadriRicevuta.size(); iQuadri++ ) {
				if (iQuadri==0) {
					iQuadri_D = new StringBuffer(" Quadri dichiarati : ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
					addRiga(iQuadri_D, riga);
				} else {
					iQuadri_D = new StringBuffer("                     ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
					addRiga(iQuadri_D, riga);
				}
			}
			
			
			
			
		}
		
		// Dati contabili principali
        
		Vector vectVar = new Vector();
        
		if (testo.substring(27, 30).startsWith("DEF") || testo.substring(27, 30).startsWith("DEP")) {
        	
        	
    		vectVar = DR.getDatoVettore("DATI_CONT_CONDONO");
    		
    		if (vectVar.size() != 0) {
	    		for (int i = 0; i < (vectVar.size()); i++) {
	    			if (i==0) {
	    				addRiga((String) vectVar.elementAt(i), riga);
	    			} else {
	    				addRiga(new StringBuffer("\n").append((String) vectVar.elementAt(i)).toString(), riga);
	    			}
	    		}
    		}


        	
        	
        }
        
		
		if (!testo.substring(27, 30).startsWith("77") && !testo.substring(27, 30).startsWith("DEF") && !testo.substring(27, 30).startsWith("DEP")) {
			
			vectVar = DR.getDatoVettore("DATI_CONT");
			if (vectVar.size() == 0) {
				// When riga is 1 an empty result is returned, the same as a successful section,
				// but the receipt is still counted as erroneous.
				if (riga == 1) {
					testoRis = "";
				} else {
					testoRis = getTestoRicevutaErrata(testo);
				}
				
				contatoriRicevute.increaseRicevuteErrate() ;
				return testoRis;
			}

			for (int i = 0; i < (vectVar.size()); i++) {

				if (i==0) {
					addRiga((String) vectVar.elementAt(i), riga);
				} else {
					addRiga(new StringBuffer("\n").append((String) vectVar.elementAt(i)).toString(), riga);
				}

			}
			
			
		}
		addRiga(separatore, riga);
		
		return testoRis;
	}


}

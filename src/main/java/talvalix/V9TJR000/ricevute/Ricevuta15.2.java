/*
 * Builds the text blocks of a receipt from one fixed-width record: a header with the service title
 * and a transmission notice, a title and protocol block, and a section naming the taxpayer or
 * withholding agent with the fiscal code. Each section method reads tipoChiamata to pick the
 * markup: the default "E" uses ~2/~1 bold markers and newlines, "I" uses HTML strong tags and
 * <br>, and "P" gives plain text. Fields come from fixed offsets in the record, mainly the status
 * character at index 17 and the model code at 27..29, while the protocol and taxpayer values are
 * read through DR.getDato by key. Names longer than a width limit go through aggiustaDenom, and
 * only the first two elements of the returned vector are printed, on aligned lines.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class  Ricevuta15 {

	/**
	 * Static, so one vector is shared by every Ricevuta15 instance; getSubHeader returns this same
	 * object, and nothing shown here adds to it.
	 */
	protected static Vector subHeader 	   = new Vector();
	/**
	 * Static and shared in the same way, and exposed through getTestataGenerale.
	 */
	private   static Vector vTestataGenerale   = new Vector();
	/**
	 * Appended after the title for model codes outside the title-only list in getSezione1; for CUR
	 * it is upper-cased in place, so the change persists on the instance.
	 */
	private   String        modello         = ""; // il modello della dichiarazione
	private   DatiRicevuta15  DR               = new DatiRicevuta15();
	private   String        tipoChiamata    = "E"; // tipo di chiamata
	

	/**
	 * Returns the model title, the protocol line and a separator, then, except for INP, the
	 * subject block with its label, name and fiscal code. It assumes InRec has at least 30
	 * characters, because it reads the status at index 17 and the model code at 27..29.
	 */
	private String getSezione1(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				// "I" is tested first and "P" second; any other value keeps the ~2/~1 markers and
				// newline defaults.
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				String altro   = "";
				//Stringa linea di separazione
				String linea = a_us+"--------------------------------------------------------------------------------------";
				linea = linea + a_us;
				String protoctit = s1+"DICHIARAZIONE PROTOCOLLO N. "+s2;
				String protoctitcomu = s1+"COMUNICAZIONE PROTOCOLLO N. "+s2;
				String protoctitdenu = s1+"DENUNCIA PROTOCOLLO N. "+s2;
				String protoctitcs = s1+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String protoctitds = s1+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String protoctitden = s1+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String titolo = s1+"MODELLO DI DICHIARAZIONE    "+s2;
				String titoloDoc = s1+"TIPO DI DOCUMENTO           "+s2;
				String protociv = "";
				// Only 'R' selects the received wording; every other status character, including
				// 'P', gets the rejected wording with "PROTOCOLLO INVIO".
				if (InRec.substring(17, 18).equals("R")) { // recapitata
					// Communication codes get the COMUNICAZIONE titles, INP gets DENUNCIA and all
					// others DICHIARAZIONE. For example, a received "IVD" record yields
					// "COMUNICAZIONE PROTOCOLLO N. " followed by the PROT value.
					if (InRec.substring(27, 30).startsWith("73C") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
					    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("IVD") || InRec.substring(27, 30).startsWith("CUR")) {
						protociv = protoctitcomu+DR.getDato("PROT");
					}
					else if (InRec.substring(27, 30).startsWith("INP")) {
						protociv = protoctitdenu+DR.getDato("PROT");
					}
					else {
						protociv = protoctit+DR.getDato("PROT");
					}
				}
				else { // scartata
					if (InRec.substring(27, 30).startsWith("73C") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
					    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("IVD") || InRec.substring(27, 30).startsWith("CUR")) {
						protociv = protoctitcs+DR.getDato("PROT");
					}
					else if (InRec.substring(27, 30).startsWith("INP")) {
						protociv = protoctitden+DR.getDato("PROT");
					}
					else {
						protociv = protoctitds+DR.getDato("PROT");
					}
				}
				String stringa = "";
				// Codes in this list print only a title line, without modello. CCN, CTR, IVD and
				// AS1 get their own titles, and the rest, such as DEF, keep "MODELLO DI
				// DICHIARAZIONE". Since "EL" is tested with startsWith, any code that begins with
				// EL falls here.
				if (InRec.substring(27, 30).startsWith("AS1") || InRec.substring(27, 30).startsWith("EL") || InRec.substring(27, 30).startsWith("DEF") || 
				    InRec.substring(27, 30).startsWith("DEP") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
				    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("INP") || InRec.substring(27, 30).startsWith("IVD")) {
					if (InRec.substring(27, 30).equals("CCN")) {
						titolo = s1+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+s2;
					}
					if (InRec.substring(27, 30).equals("CTR")) { // trasparenza
						titolo = s1+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+a_us+"DELLE SOCIETA' DI CAPITALI"+s2;
					}
					if (InRec.substring(27, 30).equals("IVD")) { // comun. dati intento 
						titolo = s1+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+s2;
					}
					if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
						titolo = s1+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+a_us+
							 "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+a_us+
							 "COMMA 1223, LEGGE N.296 DEL 27/12/2006"+s2;
					}
					stringa = stringa + a_us + a_us + titolo;
				}
				else {
					// Outside the list, the title is followed by modello. For CUR the title is
					// blank, so only the upper-cased model name shows, and 73C uses the "TIPO DI
					// DOCUMENTO" label instead.
					if (InRec.substring(27, 30).equals("CUR")) {
						titolo = "";
						modello = modello.toUpperCase(); // in maiuscolo
					}
					if (InRec.substring(27, 30).equals("73C")) {
						titolo = titoloDoc;
					}
					stringa = stringa + a_us + a_us + titolo + modello;
				}
				String s = stringa;
				s = s + a_us + " " + a_us; // linea vuota
				s = s + protociv; // protocollo o dichiarazione scartata
				s = s + linea;
				// A denuncia ends after the protocol and separator, with no subject block.
				if (InRec.substring(27, 30).equals("INP")) {
					return s; // esco
				}
				// Each label is padded so that values line up, matching the 28-space indent used
				// for continuation lines below.
				String tipoc = s1+"DATI DEL CONTRIBUENTE       "+s2;
				String sost  = s1+"DATI DEL SOSTITUTO          "+s2;
				String dich  = s1+"DATI DEL DICHIARANTE        "+s2;
				String sost2 = s1+"D'IMPOSTA                   "+s2;
				String tip73 = s1+"SOCIETA' O ASSOCIAZIONE\t     "+s2;
				String sdic  = s1+"SOCIETA' O ENTE             "+s2;
				String sde   = s1+"CONSOLIDANTE                "+s2;
				String par   = s1+"PARTECIPATA                 "+s2;
				String uni   = s1+"SOCIETA' O ENTE             "+s2;
				String iva   = s1+"DATI DEL SOGGETTO TENUTO    "+s2;
				String iva2  = s1+"ALLA COMUNICAZIONE          "+s2;
				String cud   = s1+"DATI RELATIVI AL            "+s2;
				String cud2  = s1+"DIPENDENTE, PENSIONATO O    "+s2;
				String cud3  = s1+"ALTRO PERCETTORE DELLE SOMME"+s2;
				String cudm  = s1+"DATI DEL DICHIARANTE CHE    "+s2;
				String cudm2 = s1+"INTENDE BENEFICIARE DEGLI   "+s2;
				String cudm3 = s1+"AIUTI                       "+s2;
				String denom = "";
				String cf = "";
				// CUR records read their taxpayer data under separate keys, and all other models
				// use CONTR_CF and CONTR_DENOM.
				String cf2 = InRec.substring(27, 30);
				if (cf2.equals("CUR")) { // certificazione unica
					cf = DR.getDato("CONTR_CF_CUR");
					denom = DR.getDato("CONTR_DENOM_CUR");
				}
				else { // altri modelli
				  cf = DR.getDato("CONTR_CF");
				  denom = DR.getDato("CONTR_DENOM");
				}
				// The tests below run in order and do not stop at the first match, so a later
				// match overwrites an earlier label. tipo1 is a second label line, and tipo2 is
				// printed only in the AS1 block at the end.
				String tipo0 = tipoc; // default tipo contribuente
				String tipo1 = "";
				String tipo2 = "";
				if (InRec.substring(27, 30).equals("730")) { // dichiarazione modello
					tipo0 = dich;
				}
				if (InRec.substring(27, 30).equals("U50")) { // dichiarazione modello
					tipo0 = tip73;
				}
				// startsWith matches every code that begins with 77.
				if (InRec.substring(27, 30).startsWith("77")) { // sostituto
					tipo0 = sost;
					tipo1 = sost2;
				}
				if (InRec.substring(27, 30).startsWith("U6")) { // dichiarazione modello
					tipo0 = uni;
				}
				// CNM uses the same company and consolidating-entity labels as CCN.
				if (InRec.substring(27, 30).equals("CCN") || InRec.substring(27, 30).equals("CNM")) { // consolidato
					tipo0 = sdic;
					tipo1 = sde;
				}
				if (InRec.substring(27, 30).equals("CTR")) { // trasparenza
					tipo0 = sdic;
					tipo1 = par;
				}
				if (InRec.substring(27, 30).equals("IVD")) { // comun. dati intento
					tipo0 = iva;
					tipo1 = iva2;
				}
				if (InRec.substring(27, 30).equals("CUR")) { // modello CUD
					tipo0 = cud;
					tipo1 = cud2;
					tipo2 = cud3;
				}
				if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
					tipo0 = cudm;
					tipo1 = cudm2;
					tipo2 = cudm3;
				}
				
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				String cognome = "";
				String nom = "";
				String cFiscale = "";
				// When both values are blank, nom, cFiscale and cognome stay empty. When only one
				// is present, the missing one is shown as "---".
				if (! cf.trim().equals("") || !denom.trim().equals("")) { // controllo 
				    nom = "---"; // inizializzo
				   	cFiscale = "---";
				   	if (!cf.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cf;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	// A trimmed 16-character code is treated as a person, and the denomination is
				   	// read as a surname in the first 24 columns followed by the first name. For
				   	// example, a surname padded to 24 columns plus a first name becomes "surname
				   	// firstname" with one space.
				   	if (cf.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				nom = controllaStringa(nom);
				ind = nom.length();
				// The name width is 39 characters. Longer names are split, and only the first two
				// pieces are printed.
				ind2 = 39;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// The first line holds the bold label, the "Cognome e nome"/"Denominazione" prefix
				// and the first name piece.
				String sogg = s+tipo0+cognome+vNom.elementAt(0)+a_us;
				// With no second label, the continuation and fiscal code lines are indented with
				// spaces. Otherwise tipo1 takes that position, and the fiscal code goes on its own
				// indented line only when the name wrapped.
				if (tipo1.trim().equals("")) { // se non passato, niente tabulazione
					if (vNom.size()>1) {
						sogg = sogg + "                            "+"  "+vNom.elementAt(1)+a_us;
					}
					sogg = sogg + "                            "+"Codice fiscale  : "+cFiscale;
				}
				else { // c'e' la tabulazione
					if (vNom.size()>1) {
						sogg = sogg + tipo1+"  "+vNom.elementAt(1)+a_us;
						sogg = sogg + "                            "+"Codice fiscale  : "+cFiscale;
					}
					else {
						sogg = sogg + tipo1+"Codice fiscale  : "+cFiscale;
					}
				}
				// Only AS1 adds a third line, made of tipo2 and the PERIODO_FRUIZIONE value.
				if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
					altro  = "Periodo fruizione agevolazioni fiscali : ";
					String fruiz = DR.getDato("PERIODO_FRUIZIONE");
					sogg = sogg + a_us + tipo2+altro+fruiz;
				}
				return sogg;
			}	
	
	/**
	 * A fixed layout for the certificazione unica: a hard-coded title, a protocol line chosen by
	 * status 'R' against any other character, and a five-line label stack. The fiscal code goes on
	 * the first label line, the name on the second and any name continuation on the third.
	 */
	private String getSezione1_CUR(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				//Stringa linea di separazione
				String linea = a_us+"--------------------------------------------------------------------------------------";
				linea = linea + a_us;
				String protoctitcomu = s1+"COMUNICAZIONE PROTOCOLLO N. "+s2;
				String protoctitcs = s1+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String titolo = s1+"MODELLO DI COMUNICAZIONE  "+s2;
				String protociv = "";
				if (InRec.substring(17, 18).equals("R")) { // recapitata
					protociv = protoctitcomu+DR.getDato("PROT");
				}
				else { // scartata
					protociv = protoctitcs+DR.getDato("PROT");
				}
				String stringa = "";
  				// The model name is literal here, unlike getSezione1, which appends modello.
  				stringa = stringa + a_us + a_us + titolo + "CERTIFICAZIONE UNICA 2015";
				String s = stringa;
				s = s + a_us + " " + a_us; // linea vuota
				s = s + protociv; // protocollo 
				s = s + linea;
				String tipo0 = s1+"DATI RELATIVI               "+s2;
				String tipo1 = s1+"AL DATORE DI LAVORO,        "+s2;
				String tipo2 = s1+"ENTE PENSIONISTICO          "+s2;
				String tipo3 = s1+"O ALTRO SOSTITUTO           "+s2;
				String tipo4 = s1+"D'IMPOSTA                   "+s2;
				String cf = "";
				cf = DR.getDato("CONTR_CF_CUR");
				String denom = DR.getDato("CONTR_DENOM_CUR");
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				String cognome = "";
				String nom = "";
				String cFiscale = "";
				if (! cf.trim().equals("") || !denom.trim().equals("")) { // controllo 
				    nom = "---"; // inizializzo
				   	cFiscale = "---";
				   	if (!cf.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cf;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	if (cf.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				nom = controllaStringa(nom);
				ind = nom.length();
				ind2 = 39;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// The fiscal code comes first here, before the name, which is the reverse of the
				// order in getSezione1.
				String sogg = s+tipo0+"Codice fiscale  : "+cFiscale+a_us;
				sogg = sogg + tipo1+cognome+vNom.elementAt(0)+a_us;
				if (vNom.size()>1) {
					sogg = sogg + tipo2+vNom.elementAt(1);
				}
				else {
					sogg = sogg + tipo2;
				}
				sogg = sogg + a_us+tipo3+a_us+ tipo4;
				return sogg;
			}	
	/**
	 * Reads the withholding agent's data straight from InRec rather than through getDato. The
	 * fiscal code is at 2171..2186 and a 60-character denomination at 2187..2246, so the record
	 * must be at least 2247 characters long or substring throws StringIndexOutOfBoundsException.
	 */
	private String getSezioneSostituto(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				String sRit    = "";
				String cf2     = InRec.substring(0,17);
				String ente    = InRec.substring(32,38);
				String tipo0 = s1+"DATI DEL SOSTITUTO          "+s2;
				String tipo1 = s1+"D'IMPOSTA                   "+s2;
				String denom = "";

				String spazi = "                            ";
				String cfAS = InRec.substring(2171,2187).trim();
				denom = InRec.substring(2187,2247);
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				// The defaults are set before the check, so the block always prints, showing "---"
				// when both values are blank.
				String cognome = "Denominazione   : ";
				String nom = "---"; // inizializzo
				String cFiscale = "---";
				if (! cfAS.trim().equals("") || !denom.trim().equals("")) { // controllo 
				   	if (!cfAS.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cfAS;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	if (cfAS.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				
				nom = controllaStringa(nom);
				nom = controllaStringa(nom);
				ind = nom.length();
				// This width is narrower than the 39 in getSezione1, so names wrap sooner in this
				// section.
				ind2 = 33;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// sRit is empty, so the block begins directly with the label and has no title or
				// protocol lines before it.
				String sogg = sRit+tipo0+cognome+vNom.elementAt(0)+a_us;
				if (vNom.size()>1) {
					sogg = sogg + tipo1+"  "+vNom.elementAt(1)+a_us;
					sogg = sogg + spazi+"Codice fiscale  : "+cFiscale;
				}
				else {
					sogg = sogg + tipo1+"Codice fiscale  : "+cFiscale;
				}
				return sogg;
			}	
	public Vector getSubHeader() {
			   return  subHeader;
			   
			 }
	/**
	 * Builds the service title, followed either by a test-transmission notice or, for status 'R'
	 * or 'P', by the notice of receipt. Any other status produces the title alone.
	 */
	private String getTestata(String InDicRec){
		String s1 = "~2"; // inizio carattere corposo
		String s2 = "~1"; // fine carattere corposo
		// Five characters are read so that "CNM14" can be matched in full.
		String tipoi = InDicRec.substring(27,32); // tipo modello
		String a_us = "\n"; // a capo
		if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
			s1 = "";
			s2 = "";
			a_us = "\n"; // a capo
	        }
		String champ = a_us + a_us + s1+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+s2;
		String teststr = "";
		// The listed model families read the test flag at index 615, and all others at index 560.
		// A '1' there replaces the receipt notice with the "non valida" warning.
		if (tipoi.startsWith("CUR") || tipoi.startsWith("UNI") || tipoi.startsWith("U50") || tipoi.startsWith("U6") || tipoi.startsWith("77") || 
				tipoi.startsWith("IVA") || tipoi.startsWith("SC") || tipoi.startsWith("730") || tipoi.startsWith("CNM14")) {
			if (InDicRec.substring(615, 616).equals("1")) {
				teststr = a_us + a_us + 
					   s1+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+s2+a_us+
					   "             "+s1+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+s2+a_us;
			}
			else {
				if (InDicRec.substring(17, 18).equals("R") || InDicRec.substring(17, 18).equals("P")) { // se dic. recapitata
					teststr = a_us + a_us + 
							   s1+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+s2+a_us;
				}
			}
		}
		else {
			if (InDicRec.substring(560, 561).equals("1")) {
				teststr = a_us + a_us+ 
					   s1+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+s2+a_us+
					   "             "+s1+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+s2+a_us;
			}
			else {
				if (InDicRec.substring(17, 18).equals("R") || InDicRec.substring(17, 18).equals("P")) { // se dic. recapitata
					teststr = a_us + a_us + 
							   s1+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+s2+a_us;
				}
			}
		}
	    champ     = champ     + teststr;
		return champ;
	}
	/**
	 * Returns the shared static vector itself, not a copy.
	 */
	public Vector getTestataGenerale() { return vTestataGenerale; }

	public String getTestataLista(){
		String champ    = "   Codice Fiscale    Denominazione";
		return champ;
	}
	
	/**
	 * INP lists use three fiscal-code columns, and every other model uses the same two-column
	 * header as the no-argument overload.
	 */
	public String getTestataLista(String tipoMod){
		String champ    = "";
	    	if (tipoMod.startsWith("INP")) {
				champ    = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
			}
			else {
				champ    = "   Codice Fiscale    Denominazione";
			}
		return champ;
	}
	



}

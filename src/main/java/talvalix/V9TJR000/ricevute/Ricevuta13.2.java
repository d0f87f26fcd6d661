package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta13 {
	protected static Vector subHeader = new Vector();
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	private DatiRicevuta13 DR = new DatiRicevuta13();
	private String tipoChiamata = "E";

	private String getSezione1(String stringa13) {

		String rettore = "~2";
		String rettore1 = "~1";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			rettore = "<strong>";
			rettore1 = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			rettore = "";
			rettore1 = "";
			c = "\n";
		}

		String linea = c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String te = rettore + "DICHIARAZIONE PROTOCOLLO N. " + rettore1;
		String te1 = rettore + "COMUNICAZIONE PROTOCOLLO N. " + rettore1;
		String te2 = rettore + "DENUNCIA PROTOCOLLO N. " + rettore1;
		String te3 = rettore + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + rettore1;
		String te4 = rettore + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + rettore1;
		String te5 = rettore + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + rettore1;
		String modDic = rettore + "MODELLO DI DICHIARAZIONE    " + rettore1;
		String st = "";
		String bs = "";

		// *************************************************************************
		// NUMERO PROTOCOLLO
		// *************************************************************************
		if (stringa13.substring(17, 18).equals("R")) {
			// Characters 27 to 30 hold the model code and choose between the communication,
			// denuncia and dichiarazione wording.
			if (stringa13.substring(27, 30).startsWith("CAP") 
					|| stringa13.substring(27, 30).startsWith("CCN")
					|| stringa13.substring(27, 30).startsWith("CTR")
					|| stringa13.substring(27, 30).startsWith("IVD")) {
				st = (te1 + DR.getDato("PROT"));
			} else if (stringa13.substring(27, 30).startsWith("INP")) {
				st = (te2 + DR.getDato("PROT"));
			} else {
				st = (te + DR.getDato("PROT"));
			}
		} else {
			if (stringa13.substring(27, 30).startsWith("CAP") 
					|| stringa13.substring(27, 30).startsWith("CCN")
					|| stringa13.substring(27, 30).startsWith("CTR")
					|| stringa13.substring(27, 30).startsWith("IVD")) {
				st = (te3 + DR.getDato("PROT"));
			} else if (stringa13.substring(27, 30).startsWith("INP")) {
				st = (te5 + DR.getDato("PROT"));
			} else {
				st = (te4 + DR.getDato("PROT"));
			}
		}
		// *************************************************************************

		if (stringa13.substring(27, 30).startsWith("AS1") || 
				stringa13.substring(27, 30).startsWith("EL") 
				|| stringa13.substring(27, 30).startsWith("DEF") 
				|| stringa13.substring(27, 30).startsWith("DEP")
				|| stringa13.substring(27, 30).startsWith("CAP")
				|| stringa13.substring(27, 30).startsWith("CCN")
				|| stringa13.substring(27, 30).startsWith("CTR")
				|| stringa13.substring(27, 30).startsWith("INP")
				|| stringa13.substring(27, 30).startsWith("IVD")) {
			
			if (stringa13.substring(27, 30).equals("CCN")==true) {
				modDic = rettore
				+ "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + rettore1;
			}
			if (stringa13.substring(27, 30).equals("CTR")==true) {
				modDic = rettore
				+ "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+c
				+"DELLE SOCIETA' DI CAPITALI" + rettore1;
			}
			if (stringa13.substring(27, 30).equals("IVD")==true) {
				modDic = rettore
				+ "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + rettore1;
			}
			if (stringa13.substring(27, 30).equals("AS1")==true) {
				modDic = rettore
				+ "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+
				c+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+
				c+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+
				rettore1;
			}

			bs = c + c + modDic;
		} else {
			bs = c + c + modDic + modello;
		}

		st = bs + c + " " + c + st + linea;

		// INP records end after the protocol block. The taxpayer section is built only for the
		// other models.
		if (stringa13.substring(27, 30).equals("INP")) {
			return st;
		} else {
			String stopCNM = "                            ";
			String aiuti = "";
			String tito = rettore + "DATI DEL CONTRIBUENTE       " + rettore1;
			String sottoTito = "";
			if (stringa13.substring(27, 30).equals("730") == true) {
				tito = rettore + "DATI DEL DICHIARANTE        " + rettore1;
			}
			if (stringa13.substring(27, 30).equals("U50")) {
				tito = rettore
						+ "DATI DELLA SOCIETA'         " + rettore1;
				sottoTito = rettore
						+ "O ASSOCIAZIONE              " + rettore1;
			}
			// startsWith matches a family of codes (every 77x, every U6x), while equals matches
			// exactly one model.
			if (stringa13.substring(27, 30).startsWith("77") == true) {
				tito = rettore
						+ "DATI DEL SOSTITUTO          "
						+ rettore1;
				sottoTito = rettore
						+ "D'IMPOSTA                   " + rettore1;
			}
			if (stringa13.substring(27, 30).startsWith("U6") == true) {
				tito = rettore
						+ "DATI DELLA SOCIETA' O ENTE  "
						+ rettore1;
			}
			if ((stringa13.substring(27, 30).equals("CCN") == true)
					|| (stringa13.substring(27, 30).equals("CNM") == true)) {
				tito = rettore
						+ "DATI DELLA SOCIETA'         " + rettore1;
				sottoTito = rettore
						+ "O ENTE CONSOLIDANTE         " + rettore1;
			}
			if (stringa13.substring(27, 30).equals("CTR") == true) {
				tito = rettore
						+ "DATI DELLA SOCIETA'         " + rettore1;
				sottoTito = rettore
						+ "PARTECIPATA                 " + rettore1;
			}

			if (stringa13.substring(27, 30).equals("IVD") == true) {
				tito = rettore
				+ "DATI DEL SOGGETTO TENUTO    " +rettore1;
				sottoTito = rettore
				+ "ALLA COMUNICAZIONE          " +rettore1;
			}
			if (stringa13.substring(27, 30).equals("AS1") == true) {
				tito = rettore
				+ "DATI DEL DICHIARANTE CHE    "
				+ rettore1;
				sottoTito = rettore
				+ "INTENDE BENEFICIARE DEGLI   "
				+ rettore1;
				aiuti = rettore
				+ "AIUTI                       "
				+ rettore1;
			}
			
			//VALORE DEL CONTRIBUENTE
			String co=DR.getDato("CONTR_CF");
			//VALORE DEL NOMINATIVO
			String no=DR.getDato("CONTR_DENOM");
			String tipoNome="";
			String tdCF="";
			String td_no="";
			//SE ESISTE IL CF O IL NOMINATIVO
			if(co.trim().equals("")==false||(no.trim().equals("")==false)){
				tdCF="---";
				td_no="---";
				if(co.trim().equals("")==false) {
					tdCF=co;
				}
				if(no.trim().equals("")==false) {
					td_no=no;
				}
			
				// A 16-character fiscal code selects the person layout (surname plus name). Any
				// other length, including a blank code with a name present, uses the company
				// denomination label.
				if (co.trim().length()==16) {
					//PERSONA FISICA
					tipoNome = "Cognome e nome  : ";
					if(no.trim().equals("")==false){
						// Assumes a fixed-width name of at least 24 characters: the first 24 are
						// the surname, the rest the given name. A shorter non-blank value makes
						// substring(0,24) throw StringIndexOutOfBoundsException.
						td_no=no.substring(0,24).trim() + " " + no.substring(24).trim();
					}
				} else {
					tipoNome = "Denominazione   : ";
					if(no.trim().equals("")==false){
						td_no=no.trim();
					}
				}	
			}
			
			no=td_no;
			
			no=controllaStringa(no);
			Vector vettore_no = new Vector();
			// Names longer than 39 characters are split by aggiustaDenom. Only the first two
			// pieces are printed below; any further piece is dropped.
			if (no.length() > 39){
            	vettore_no=aggiustaDenom(no,39);
            }
            else {
            	vettore_no.addElement(no);
            }
				
			// vettore_no always has at least element 0, because short names are added as a single
			// element.
			bs = st + tito + tipoNome + vettore_no.elementAt(0) + c;
			// With no subtitle, the second name line and the fiscal code are indented with stopCNM
			// (28 spaces), the same width as the padded titles, so the columns line up.
			if(sottoTito.trim().equals("")==true){				
				if(vettore_no.size()>1){
					bs=bs + stopCNM + "  " + vettore_no.elementAt(1) + c;
				}
				bs=bs + stopCNM + "Codice fiscale  : " + tdCF;
			}else{
				if(vettore_no.size()>1){
					// When there is a subtitle, it takes the place of the indent on the line right
					// after the title.
					bs=bs + sottoTito + "  " + vettore_no.elementAt(1) + c + stopCNM + "Codice fiscale  : " + tdCF;
				}else {
					bs=bs + sottoTito +  "Codice fiscale  : " + tdCF;
				}
			}
			
			if (stringa13.substring(27, 30).equals("AS1") == true) {
				String tempPeriodo = DR.getDato("PERIODO_FRUIZIONE");
				bs=bs + c + aiuti+"Periodo fruizione agevolazioni fiscali : "+tempPeriodo;
			
			}
			
			return bs;

		}
	}

	private String getSezione1_INPDAP(String stringa13) {

		String rettore = "~2";
		String rettore1 = "~1";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			rettore = "<strong>";
			rettore1 = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			rettore = "";
			rettore1 = "";
			c = "\n";
		}

		String linea = c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String te2 = rettore + "DENUNCIA PROTOCOLLO N. " + rettore1;
		String te5 = rettore + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + rettore1;
		String st = "";

		// *************************************************************************
		// NUMERO PROTOCOLLO
		// *************************************************************************
		if (stringa13.substring(17, 18).equals("R")) {
			st = (te2 + DR.getDato("PROT"));
		} else {
			st = (te5 + DR.getDato("PROT"));
		}
		// *************************************************************************

		String modDic = rettore + "COMUNICAZIONE DATI INPDAP 2012" + rettore1;

		// Only the protocol line and the separator are returned. The INPDAP builder emits no model
		// title.
		st = c + " " + c + st + linea;

		return st;
	}
	
	
	private String getSezioneSostituto(String stringa13) {

		String rettore = "~2";
		String rettore1 = "~1";
		String cod_fis_context = "";
		String te = "Denominazione   : ";
		String striScr = "";
		String nominativo = "";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			rettore = "<strong>";
			rettore1 = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			rettore = "";
			rettore1 = "";
			c = "\n";
		}

		String mn = stringa13.substring(0, 17);
		String dichiarazione = stringa13.substring(32, 38);
		String linea = c
				+ c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String tito = rettore + "DATI DEL SOSTITUTO          " + rettore1;
		String ti = rettore + "D'IMPOSTA                   "
				+ rettore1;
		String stopINT = "                            ";

		//VALORE DEL CONTRIBUENTE
		striScr = stringa13.substring(2171, 2187).trim();
		//VALORE DEL NOMINATIVO
		nominativo = stringa13.substring(2187, 2247);//NON AGGIUNGERE IL TRIM!
		String tdCF="---";
		String td_no="---";
		//SE ESISTE IL CF O IL NOMINATIVO
		if(striScr.trim().equals("")==false||(nominativo.trim().equals("")==false)){
			if(striScr.trim().equals("")==false) {
				tdCF=striScr;
			}
			if(nominativo.trim().equals("")==false) {
				td_no=nominativo;
			}
		
			// Same rule as in getSezione1: only a 16-character code switches the label to "Cognome
			// e nome".
			if (striScr.trim().length()==16) {
				//PERSONA FISICA
				te = "Cognome e nome  : ";
				if(nominativo.trim().equals("")==false){
					// Same 24-character surname split as in getSezione1. Here the field is always
					// 60 characters (2187 to 2247), so the cut cannot fail. That split is also why
					// nominativo must not be trimmed first.
					td_no=nominativo.substring(0,24).trim() + " " + nominativo.substring(24).trim();
				}
			} else {
				te = "Denominazione   : ";
				if(nominativo.trim().equals("")==false){
					td_no=nominativo.trim();
				}
			}	
		}
		
		nominativo=td_no;
		
		nominativo=controllaStringa(nominativo);
		Vector vettore_no = new Vector();
		nominativo=controllaStringa(nominativo);
		// The threshold here is 33, not 39, so this section wraps sooner than getSezione1.
		if (nominativo.length() > 33){
        	vettore_no=aggiustaDenom(nominativo,33);
        }
        else {
        	vettore_no.addElement(nominativo);
        }
			
		String td = cod_fis_context + tito + te + vettore_no.elementAt(0) + c;
		if(vettore_no.size()>1){
			td=td + ti + "  " + vettore_no.elementAt(1) + c + stopINT + "Codice fiscale  : " + tdCF;
		}else {
			td=td + ti +  "Codice fiscale  : " + tdCF;
		}
		return td;

	}	

	public Vector getSubHeader() {
		return subHeader;
	}

	private String getTestata(String stringa13) {

		String rettore = "~2";
		String rettore1 = "~1";
		String c = "\n";
		
		// Unlike the section builders, this method has no "I" (HTML) branch. Web calls keep the
		// "~2"/"~1" markers and newline separators.
		if (tipoChiamata.equals("P")) {
			rettore = "";
			rettore1 = "";
			c = "\n";
		}
		String te = c + c + rettore
				+ "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"
				+ rettore1;
		String te1 = c + c
				+ rettore
				+ "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"
				+ rettore1 + c;
		String te2 = c + c + rettore
				+ "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"
				+ rettore1 + c + "             " + rettore
				+ "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"
				+ rettore1 + c;

		// Characters 27 to 32 are a five-character model code, so a combined prefix such as
		// "CNM13" can be tested.
		String tdst = stringa13.substring(27, 32);
		if (tdst.startsWith("UNI") || tdst.startsWith("U50")
				|| tdst.startsWith("U6") || tdst.startsWith("77")
				|| tdst.startsWith("IVA") || tdst.startsWith("SC")
				|| tdst.startsWith("730") || tdst.startsWith("CNM13")) {

			// The experimental-transmission flag sits at 615 for these model families and at 560
			// for all others. A "1" there overrides the receipt wording.
			String vs = stringa13.substring(615, 616); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;
			}
		} else {

			String vs = stringa13.substring(560, 561); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;

			}
		}
		return te;
	}

	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}

	/**
	 * INP models list three fiscal-code columns. Every other model uses the code and denomination
	 * header.
	 */
	public String getTestataLista(String modello) {
		if (modello.startsWith("INP"))
			return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		else
			return "   Codice Fiscale    Denominazione";
	}

	private String getTestataRF(String stringa13) {

		String rettore = "~2";
		String rettore1 = "~1";
		String c = "\n";

		if (tipoChiamata.equals("P")) {
			rettore = "";
			rettore1 = "";
			c = "\n";
		}

		String te = c + c + rettore
				+ "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"
				+ rettore1;
		String te1 = c + c
				+ rettore
				+ "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"
				+ rettore1 + c;
		String te2 = c + c + rettore
				+ "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"
				+ rettore1 + c + "             " + rettore
				+ "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"
				+ rettore1 + c;

		String tdst = stringa13.substring(27, 32);
		if (tdst.startsWith("UNI") || tdst.startsWith("U50")
				|| tdst.startsWith("U6") || tdst.startsWith("77")
				|| tdst.startsWith("IVA") || tdst.startsWith("SC")
				|| tdst.startsWith("730") || tdst.startsWith("CNM13")) {

			String vs = stringa13.substring(615, 616); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;
			}
		} else {

			String vs = stringa13.substring(560, 561); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;

			}
		}
		return te;
	}

	/**
	 * Routing: SC, AS110, CAP, CCN, CTR and IVD use the part-1 receipt. INP uses the INPDAP part
	 * 1. Every other model gets the full text. The prefix tests are case-insensitive here, unlike
	 * the section builders.
	 */
	public String getTesto(String intestaz, String stringa13, ContatoriRicevute CR, Integer idObject) {
		String tds = "";

		String dichiarazione = stringa13.substring(27, 32);
		if (!dichiarazione.toUpperCase().startsWith("SC")&& !dichiarazione.toUpperCase().startsWith("AS110") 
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CAP")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CCN")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CTR")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("IVD"))	{
			
			if (stringa13.substring(27, 30).toUpperCase().startsWith("INP")) {
				tds = getTestoParte1_INPDAP(intestaz, stringa13, CR, idObject);
			}
			else {
				tds = getTestoCompleto(intestaz, stringa13, CR, idObject);
			}
		} else {
				tds = getTestoParte1(intestaz, stringa13, CR, idObject);
			}
		return tds;
	}

}

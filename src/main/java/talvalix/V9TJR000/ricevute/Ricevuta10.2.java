package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta10 {
	
	/**
	 * Shared by every instance, because the field is static and getSubHeader returns this same
	 * Vector rather than a copy.
	 */
	protected static Vector subHeader=new Vector();
	/**
	 * Static like subHeader, so every instance returns this one Vector from getTestataGenerale.
	 */
	private static Vector vTestataGenerale=new Vector();
	
	private String modello="";
	private DatiRicevuta10 DR=new DatiRicevuta10();
	/**
	 * Selects the output markup. "I" gives HTML bold tags and <br>, "P" gives plain text, and any
	 * other value, this default included, gives the ~2 / ~1 markers with "\n".
	 */
	private String tipoChiamata="E";
	
	
	/**
	 * Builds the model title, the protocol line and the taxpayer block for the record type held at
	 * positions 27-30 of buffRicevuta. The record must be at least 30 characters long, or
	 * substring throws.
	 */
	private String getSezione1(String buffRicevuta) {
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";
		String denominazione="";
		String protocollo_s="";
		String linea=a_capo+"--------------------------------------------------------------------------------------"+a_capo;
		String proto=td+"DICHIARAZIONE PROTOCOLLO N. "+tf;
		String comun=td+"COMUNICAZIONE PROTOCOLLO N. "+tf;
		String molodello_s=td+"MODELLO DI DICHIARAZIONE    "+tf;
		String protocollo_ins_s=td+"DENUNCIA PROTOCOLLO N. "+tf;
		String comun_scartata=td+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String prot_scart=td+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String prot_scart_inp=td+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String modello_s=td+"MODELLO DI DICHIARAZIONE    "+tf;
		
		// se l'avvenuto ricevimento e' positivo appare la voce Protocollo numero..
		if (buffRicevuta.substring(17,18).equals("R")) {
			if (buffRicevuta.substring(27,30).startsWith("CAP") || buffRicevuta.substring(27,30).startsWith("CCN") || buffRicevuta.substring(27,30).startsWith("CTR") || buffRicevuta.substring(27,30).startsWith("IVD")  ) {
				protocollo_s=comun+DR.getDato("PROT");
			} else if (buffRicevuta.substring(27,30).startsWith("INP")) {
				protocollo_s=protocollo_ins_s+DR.getDato("PROT");
			} else {
				protocollo_s=proto+DR.getDato("PROT");
			}
		} else {
			if (buffRicevuta.substring(27,30).startsWith("CAP") || buffRicevuta.substring(27,30).startsWith("CCN") || buffRicevuta.substring(27,30).startsWith("CTR") || buffRicevuta.substring(27,30).startsWith("IVD")  ) {
				protocollo_s=comun_scartata+DR.getDato("PROT");
			} else if (buffRicevuta.substring(27,30).startsWith("INP")) {
				protocollo_s=prot_scart_inp+DR.getDato("PROT");
			} else {
				protocollo_s=prot_scart+DR.getDato("PROT");
			}
		}
		
		// These types print their own title, which may be the generic one. Every other type
		// appends the field modello after the generic title.
		if ((buffRicevuta.substring(27,30).startsWith("AS1"))||(buffRicevuta.substring(27,30).startsWith("EL"))||(buffRicevuta.substring(27,30).startsWith("DEF"))||(buffRicevuta.substring(27,30).startsWith("DEP"))||
				(buffRicevuta.substring(27,30).startsWith("CAP"))||(buffRicevuta.substring(27,30).startsWith("CCN"))||(buffRicevuta.substring(27,30).startsWith("CTR"))
				||(buffRicevuta.substring(27,30).startsWith("INP"))||(buffRicevuta.substring(27,30).startsWith("IVD"))) {
			if (buffRicevuta.substring(27,30).equals("CCN")) molodello_s=td+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+tf;
			if (buffRicevuta.substring(27,30).equals("CTR")) molodello_s=td+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+a_capo+"DELLE SOCIETA' DI CAPITALI"+tf;
			if (buffRicevuta.substring(27,30).equals("INP")) molodello_s=td+"COMUNICAZIONE DATI INPDAP 2010"+tf;
			if (buffRicevuta.substring(27,30).equals("IVD")) molodello_s=td+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+tf;
			if (buffRicevuta.substring(27,30).equals("AS1")) molodello_s=td+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+a_capo+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+a_capo+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+tf;
			
			output=output+a_capo+a_capo+molodello_s;			
		} else {
			output=output+a_capo+a_capo+modello_s+modello;
		}		
		
		output=output+a_capo+" "+a_capo;				
		output=output+protocollo_s+linea;
		// INP records stop after the protocol line and get no taxpayer block.
		if (buffRicevuta.substring(27,30).equals("INP")) return output;
		
		
		String codice_fis="";
		String cod_fis_scr1="";
		String cod_fis_scr="";
		String cod_fis_scr_19="";
		String cod_fis_scr2="";
		String for_sog="";
		String for_sog_s="";
		String erog_s="                            ";
		String percpp="";
		
		String tipo_modulo="";
		String tipo_contribuente=td+"DATI DEL CONTRIBUENTE       "+tf;
		
		String quadro_soc=td+"DATI DELLA SOCIETA'         "+tf;
		String quadro_associazione=td+"O ASSOCIAZIONE              "+tf;
		String quadro_ente_consolidante=td+"O ENTE CONSOLIDANTE         "+tf;
		String quadro_partecipata=td+"PARTECIPATA                 "+tf;
		String quadro_cosol=td+"DATI DELLA SOCIETA'         "+tf;
		
		String quadro_soggettivi=td+"DATI DELLA SOCIETA' O ENTE  "+tf;
		String quadro_dich=td+"DATI DEL DICHIARANTE        "+tf;
		String quadro_sos=td+"DATI DEL SOSTITUTO          "+tf;
		String quadro_ria=td+"D'IMPOSTA                   "+tf;
		String quadro_iva=td+"DATI DEL SOGGETTO TENUTO    "+tf;
		String quadro_iva_alla=td+"ALLA COMUNICAZIONE          "+tf;
		String quadro_1=td+"DATI DEL DICHIARANTE CHE    "+tf;
		String quadro_23=td+"INTENDE BENEFICIARE DEGLI   "+tf;
		String quadro_4=td+"AIUTI                       "+tf;
		
		codice_fis=DR.getDato("CONTR_CF");
		cod_fis_scr1=DR.getDato("CONTR_DENOM");
		
		if (buffRicevuta.substring(27,30).equals("730")) {
			tipo_contribuente=quadro_dich;
		}
		
		if (buffRicevuta.substring(27,30).equals("U50")) {
			tipo_contribuente=quadro_soc;
			tipo_modulo=quadro_associazione;
		}
		if (buffRicevuta.substring(27,30).startsWith("77")) {
			tipo_contribuente=quadro_sos;
			tipo_modulo=quadro_ria;
		}
		if (buffRicevuta.substring(27,30).startsWith("U6")) {
			tipo_contribuente=quadro_soggettivi;
			
		}
		if ((buffRicevuta.substring(27,30).equals("CCN"))||(buffRicevuta.substring(27,30).equals("CNM"))) {
			tipo_contribuente=quadro_cosol;
			tipo_modulo=quadro_ente_consolidante;
		}
		if (buffRicevuta.substring(27,30).equals("CTR")) {
			tipo_contribuente=quadro_cosol;
			tipo_modulo=quadro_partecipata;
		}
		if (buffRicevuta.substring(27,30).equals("IVD")) {
			tipo_contribuente=quadro_iva;
			tipo_modulo=quadro_iva_alla;
		}
		if (buffRicevuta.substring(27,30).equals("AS1")) {
			tipo_contribuente=quadro_1;
			tipo_modulo=quadro_23;
			for_sog=quadro_4;
		}
		
		
		
		
		// If both values are blank, the name and code stay empty strings and only the labels are
		// printed.
		if ((!codice_fis.trim().equals(""))||(!cod_fis_scr1.trim().equals(""))) {
			cod_fis_scr="---";
			cod_fis_scr_19="---";
			if (!codice_fis.trim().equals(""))  cod_fis_scr="" +codice_fis;
			if (!cod_fis_scr1.trim().equals(""))  cod_fis_scr_19=cod_fis_scr1;
			// A 16-character code takes the surname/name layout. The name is split at 24, so
			// "ROSSI" padded to 24 followed by "MARIO" prints as "ROSSI MARIO". A non-blank name
			// shorter than 24 characters makes substring throw.
			if (codice_fis.trim().length()==16) {
				for_sog_s="Cognome e nome  : ";
				if (!cod_fis_scr1.trim().equals("")) cod_fis_scr_19=cod_fis_scr1.substring(0,24).trim() +" "+ cod_fis_scr1.substring(24).trim();
			} else {
				for_sog_s="Denominazione   : ";
				if (!cod_fis_scr1.trim().equals(""))  cod_fis_scr_19=""+cod_fis_scr1.trim();
			}
		}
		
		String cod_fis_ctrl=controllaStringa(cod_fis_scr_19);
		String cod_fis_scr2_3=cod_fis_ctrl;

		
		Vector vcnt=new Vector();
		// Names over 39 characters are split by aggiustaDenom. Only the first two pieces are
		// printed below, so any third piece is dropped.
		if (cod_fis_scr2_3.length()>39) {
			vcnt=aggiustaDenom(cod_fis_scr2_3,39);
		} else {
			vcnt.addElement(cod_fis_scr2_3); 
		}		
		
		output=output+tipo_contribuente+for_sog_s+vcnt.elementAt(0)+a_capo;
		// Without a second label line, the wrapped name continuation goes under the blank erog_s
		// indent. With one, it sits beside tipo_modulo and the code moves to the next indented
		// line.
		if (tipo_modulo.trim().equals("")) {
			if (vcnt.size()>1) output=output+erog_s+"  "+vcnt.elementAt(1)+a_capo;
			output=output+erog_s+"Codice fiscale  : "+cod_fis_scr; 			
			
		}  else {
			if (vcnt.size()>1) output=output+tipo_modulo+"  "+vcnt.elementAt(1)+a_capo+erog_s;
			else output=output+tipo_modulo;
			output=output+"Codice fiscale  : "+cod_fis_scr;
		}
		
		if (buffRicevuta.substring(27,30).equals("AS1")) {
			String periodo_agevolazione=DR.getDato("PERIODO_FRUIZIONE");
			output=output+a_capo+for_sog+"Periodo fruizione agevolazioni fiscali : "+periodo_agevolazione;
		}
		
		return output;		
		
	}
	
	
	
	/**
	 * Only the protocol line and the separator make up the INPDAP section. molodello_s and
	 * denominazione are built here but never added to the output.
	 */
	private String getSezione1_INPDAP(String buffRicevuta) {		
		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";
		String denominazione="";
		String protocollo_s="";
		String linea=a_capo+"--------------------------------------------------------------------------------------"+a_capo;

		String protocollo_ins_s=td+"DENUNCIA PROTOCOLLO N. "+tf;
		String prot_scart_inp=td+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+tf;

		if (buffRicevuta.substring(17,18).equals("R")) {
			protocollo_s=protocollo_ins_s+DR.getDato("PROT");
		} else {				
			protocollo_s=prot_scart_inp+DR.getDato("PROT");
		}

		String molodello_s=td+"COMUNICAZIONE DATI INPDAP 2010"+tf;
		output=output+a_capo+" "+a_capo;				
		output=output+protocollo_s+linea;

		return output;
	}
	
	//testata per soggetto sostituto d'imposta
	private String getSezioneSostituto(String buffRicevuta) {

		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";

		String protocollo=buffRicevuta.substring(0,17);
		String data_inv_ricevuta=buffRicevuta.substring(32,38);		

		String linea=a_capo+a_capo+"--------------------------------------------------------------------------------------"+a_capo;

		String tipo_contribuente=td+"DATI DEL SOSTITUTO          "+tf;		
		String tipo_modulo=td+"D'IMPOSTA                   "+tf;		

		String erog_s="                            ";


		String cod_fis_scr="---";
		String cod_fis_scr_19="---";
		String for_sog_s="Codice fiscale  : ";

		String codice_fis=buffRicevuta.substring(2171,2187).trim();
		String denom=buffRicevuta.substring(2187,2247);

		for_sog_s="Denominazione   : ";
		cod_fis_scr="---";

		if ((!codice_fis.trim().equals(""))||(!denom.trim().equals(""))) {
			cod_fis_scr="---";
			cod_fis_scr_19="---";
			if (!codice_fis.trim().equals(""))  cod_fis_scr=""+ codice_fis;
			if (!denom.trim().equals(""))  cod_fis_scr_19=denom;
			// Same 24-character surname/name split as in getSezione1, with the same length
			// requirement when the name is not blank.
			if (codice_fis.trim().length()==16) {
				for_sog_s="Cognome e nome  : ";				
				if (!denom.trim().equals("")) cod_fis_scr_19=denom.substring(0,24).trim() +" "+ denom.substring(24).trim();				
			} else {
				for_sog_s="Denominazione   : ";
				if (!denom.trim().equals(""))  cod_fis_scr_19=""+denom.trim(); 

			}

		}

		String cod_fis_ctrl=controllaStringa(cod_fis_scr_19);

		String cod_fis_scr2_3=cod_fis_ctrl;


		Vector vcnt=new Vector();		
		String cod_fis_scr2_3_1=controllaStringa(cod_fis_scr2_3);		
		// This layout wraps at 33 characters, not 39, because the name sits beside the wider
		// D'IMPOSTA label.
		if (cod_fis_scr2_3_1.length()>33) {
			vcnt=aggiustaDenom(cod_fis_scr2_3_1,33);
		} else {
			vcnt.addElement(cod_fis_scr2_3_1);
		}				
		output=output+tipo_contribuente+for_sog_s+vcnt.elementAt(0)+a_capo;
		if ((vcnt.size()>1)) output=output+tipo_modulo+"  "+vcnt.elementAt(1)+a_capo+erog_s+"Codice fiscale  : "+cod_fis_scr; 
		else output=output+tipo_modulo+"Codice fiscale  : "+cod_fis_scr;

		return output;
	}
	
	public Vector getSubHeader() {
		return subHeader;
	}
	
	/**
	 * Here only "P" changes the markers. "I" keeps the ~2 / ~1 markers and "\n".
	 */
	private String getTestata(String buffRicevuta) {		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		
		String output="";
		String quadro_tmp="";
		String header=a_capo+a_capo+td+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+tf;   
		
		quadro_tmp=buffRicevuta.substring(27,32);
		
		// The experimental-send flag is read from position 560 for these record types and from 615
		// for the listed families. Records of the listed families must be at least 616 characters
		// long.
		if ( !   ( (quadro_tmp.startsWith("UNI"))|| (quadro_tmp.startsWith("U50")) || (quadro_tmp.startsWith("U6")) || (quadro_tmp.startsWith("77"))
				|| (quadro_tmp.startsWith("IVA"))|| (quadro_tmp.startsWith("SC"))|| (quadro_tmp.startsWith("730"))|| (quadro_tmp.startsWith("CNM10")) ) ) {
			
			if (buffRicevuta.substring(560,561).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				// The receipt notice is printed only for states "R" and "P". Any other state gets
				// only the service title.
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}
		} else {
			if (buffRicevuta.substring(615,616).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}			
		}
		
		return header;
	}   
	
	
	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}
	
	public String getTestataLista() {
		
		return "   Codice Fiscale    Denominazione";
	}	
	
	
	/**
	 * INP models list three fiscal codes per row. Every other model uses the code/name heading
	 * that the no-argument overload also returns.
	 */
	public String getTestataLista(String modello) {
		String testata_lista="   Codice Fiscale    Denominazione";
		
		if (modello.startsWith("INP")) {
			testata_lista="   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		}	
		
		return testata_lista;
	}	
	
	
	/**
	 * Produces the same text as getTestata for the same input. Any change in one must be made in
	 * the other to keep them matching.
	 */
	private String getTestataRF(String buffRicevuta) {		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		
		String output="";
		String quadro_tmp="";
		String header=a_capo+a_capo+td+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+tf;   
		
		quadro_tmp=buffRicevuta.substring(27,32);
		
		if ( !   ( (quadro_tmp.startsWith("UNI"))|| (quadro_tmp.startsWith("U50")) || (quadro_tmp.startsWith("U6")) || (quadro_tmp.startsWith("77"))
				|| (quadro_tmp.startsWith("IVA"))|| (quadro_tmp.startsWith("SC"))|| (quadro_tmp.startsWith("730"))|| (quadro_tmp.startsWith("CNM10")) ) ) {
			
			if (buffRicevuta.substring(560,561).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}
		} else {
			if (buffRicevuta.substring(615,616).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}			
		}
		
		return header;
	}   
	
	/**
	 * Chooses the text builder from the record type. SC, AS110, CAP, CCN, CTR and IVD use
	 * getTestoParte1, INP uses the INPDAP variant, and everything else uses getTestoCompleto.
	 */
	public String getTesto(String ricevuta,String record,ContatoriRicevute cntR,Integer numCopia) {
		String output="";
		
		// The checks are uppercased, so lowercase type codes route the same way. The record must
		// be at least 32 characters long for substring(27,32).
		if ( (!record.substring(27,32).toUpperCase().startsWith("SC" )) && (!record.substring(27,32).toUpperCase().startsWith("AS110" ))
				&& (!record.substring(27,30).toUpperCase().startsWith("CAP")) && (!record.substring(27,30).toUpperCase().startsWith("CCN"))
				&& (!record.substring(27,30).toUpperCase().startsWith("CTR")) && (!record.substring(27,30).toUpperCase().startsWith("IVD" ))) {
			if (record.substring(27,30).toUpperCase().startsWith("INP" )) {
				output=getTestoParte1_INPDAP(ricevuta,record,cntR,numCopia);
			} else {
				output=getTestoCompleto(ricevuta,record,cntR,numCopia);
			}
		}  else {
			output=getTestoParte1(ricevuta,record,cntR,numCopia);
		}   
		return output;
	}
}

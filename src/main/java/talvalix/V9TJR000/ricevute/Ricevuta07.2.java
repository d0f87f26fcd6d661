package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta07 {
/**
 * These vectors are static, so their content is shared by every Ricevuta07 instance. The getters
 * return the shared vector itself.
 */
protected static Vector subHeader = new Vector();
private static Vector vTestataGenerale = new Vector();
/****************************************************************************************
 * $$ DATI COMUNI DELLE RICEVUTE													   $$
 ****************************************************************************************/
private String modello = "";
private DatiRicevuta07 DR = new DatiRicevuta07();
/**
 * This defaults to "E", which selects the "~2"/"~1" markers with newline in every builder.
 */
private String tipoChiamata = "E";

/**
 * 
 * Metodo che formalizza la parte comune dei testi sopra la sezione 2 che
 * differisce per tipologia di modello e per tipo di trasmissione (successful - scartata)
 */

private String getSezione1(String descrizione) {
	
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	// Markers for the three call types. "I" uses HTML bold and <br>, "P" uses no markers and
	// newline, and any other value keeps "~2"/"~1" with newline. This same block is repeated in
	// every section builder.
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	String L1 = "";
	String sep = AC + "--------------------------------------------------------------------------------------" + AC;
	
	String prot1      = IS+"DICHIARAZIONE PROTOCOLLO N. "+FS;
	String prot2      = IS+"COMUNICAZIONE PROTOCOLLO N. "+FS;
	String prot3      = IS+"DENUNCIA PROTOCOLLO N. "+FS;
	String prot4      = IS+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String prot5      = IS+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String prot6      = IS+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String descrMod   = IS+"MODELLO DI DICHIARAZIONE    "+FS;
	
	String descrizioneTipoInvio = "";
	
	//Dichiarazione successful
	if (descrizione.substring(17,18).equals("R")) {				
				//se è una comunicazione
				if (descrizione.substring(27,30).startsWith("CAP") || 
					descrizione.substring(27,30).startsWith("CCN") ||
					descrizione.substring(27,30).startsWith("CTR") ||
					descrizione.substring(27,30).startsWith("IVD")){
					descrizioneTipoInvio = prot2;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				//se è una denuncia INPDAP				
				} else if (descrizione.substring(27,30).startsWith("INP")) {
					descrizioneTipoInvio = prot3;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
				} else {
					descrizioneTipoInvio = prot1;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				}
		//Dichiarazione scartata		
		} else {	
				//se è una comunicazione
				if (descrizione.substring(27,30).startsWith("CAP") || 
					descrizione.substring(27,30).startsWith("CCN") ||
					descrizione.substring(27,30).startsWith("CTR") ||
					descrizione.substring(27,30).startsWith("IVD")){
					descrizioneTipoInvio = prot4;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				//se è una denuncia INPDAP				
				} else if (descrizione.substring(27,30).startsWith("INP")) {
					descrizioneTipoInvio = prot6;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
				} else {
					descrizioneTipoInvio = prot5;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				}
		}
		
	
	//modelli il cui titolo non riporta il nome del modello
	if ( descrizione.substring(27,30).startsWith("AS1") || 
		 descrizione.substring(27,30).startsWith("EL") || 
		 descrizione.substring(27,30).startsWith("DEF")||
		 descrizione.substring(27,30).startsWith("DEP") || 
		 descrizione.substring(27,30).startsWith("CAP") ||
		 descrizione.substring(27,30).startsWith("CCN")||
		 descrizione.substring(27,30).startsWith("CTR")||
		 descrizione.substring(27,30).startsWith("INP")||
		 descrizione.substring(27,30).startsWith("IVD")){
		//carica titolo in base al modello
		if (descrizione.substring(27,30).equals("CCN")){
			descrMod = IS+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+FS;	
		} 
		if (descrizione.substring(27,30).equals("CTR")){
			descrMod = IS+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+AC+"DELLE SOCIETA' DI CAPITALI"+FS;	
		} 
		if (descrizione.substring(27,30).equals("INP")){
			descrMod = IS+"COMUNICAZIONE DATI INPDAP 2007"+FS;	
		}
		if (descrizione.substring(27,30).equals("IVD")){
			descrMod = IS+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+FS;	
		} 
		if (descrizione.substring(27,30).equals("AS1")){
			descrMod = IS+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+AC+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+AC+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+FS;	
		} 
					
		L1 = L1 + AC;
		L1 = L1 + AC + descrMod;
	} else {
		L1 = L1 + AC + AC + descrMod + modello ;
	}	

	L1 = L1 + AC + " " + AC + descrizioneTipoInvio + sep ;	
	
	// INP descriptions stop after the protocol header. getSezione1_INPDAP builds the same header
	// for that case.
	if (descrizione.substring(27,30).equals("INP")){
		return L1;
	}		
	
	//Area di definizione dati del contrib/sost/dichiar
	String intFal="                            ";
	String L3 = IS+"DATI DEL CONTRIBUENTE       "+FS;	
	String L3_S1 = IS+"DATI DEL SOSTITUTO          "+FS;	
	String L3_D1 = IS+"DATI DEL DICHIARANTE        "+FS;	
	String L3_S2 = IS+"D'IMPOSTA                   "+FS;	
	String L4_U50 = IS+"DATI DELLA SOCIETA'         "+FS;	
	String L5_U50 = IS+"O ASSOCIAZIONE              "+FS;	
	String L4_U6 = IS+"DATI DELLA SOCIETA'         "+FS;	
	String L5_U6 = IS+"O ENTE CONSOLIDANTE         "+FS;	
	String L4_U6_PART = IS+"PARTECIPATA                 "+FS;	
	String L3_UNI = IS+"DATI DELLA SOCIETA' O ENTE  "+FS;	
	String L3_IVD = IS+"DATI DEL SOGGETTO TENUTO    "+FS;	
	String L4_IVD = IS+"ALLA COMUNICAZIONE          "+FS;	
	String L3_AS1 = IS+"DATI DEL DICHIARANTE CHE    "+FS;	
	String L4_AS1 = IS+"INTENDE BENEFICIARE DEGLI   "+FS;	
	String L5_AS1 = IS+"AIUTI                       "+FS;			
	String denomF = DR.getDato("CONTR_CF");
	String denomL = DR.getDato("CONTR_DENOM");
	String descL3 = L3;
	String descL4 = "";
	String descL5 = "";
	
	// These checks run in order, so a later matching test overrides earlier assignments. The
	// 3-character code can only match one of them.
	if (descrizione.substring(27,30).equals("730")) {
		descL3 = L3_D1;
	}
	if (descrizione.substring(27,30).equals("U50")){
		descL3 = L4_U50;
		descL4 = L5_U50;
	}
	if (descrizione.substring(27,30).startsWith("77")){
		descL3 = L3_S1;
		descL4 = L3_S2;
	}
	if (descrizione.substring(27,30).startsWith("U6")){
		descL3 = L3_UNI;
		descL4 = "";
	}
	if (descrizione.substring(27,30).equals("CCN") || descrizione.substring(27,30).equals("CNM")){
		descL3 = L4_U6;
		descL4 = L5_U6;
	}
	if (descrizione.substring(27,30).equals("CTR")){
		descL3 = L4_U6;
		descL4 = L4_U6_PART;
	}
	if (descrizione.substring(27,30).equals("IVD")){
		descL3 = L3_IVD;
		descL4 = L4_IVD;
	}
	if (descrizione.substring(27,30).equals("AS1")){
		descL3 = L3_AS1;
		descL4 = L4_AS1;
		descL5 = L5_AS1;
	}
	
	String denom = "";
	String cod   = "";
	String nom   = "";
		
	// When both the code and the name are blank, denom, cod and nom stay empty. If only one of
	// them is present, the missing one prints as "---".
	if (!denomF.trim().equals("") || !denomL.trim().equals("") ) {
		denom = "---";
		cod = "---";
		if (!denomF.trim().equals("")) {
			denom = denomF;
		}
		if (!denomL.trim().equals("")) {
			cod = denomL;
		}		
		// A tax code trimmed to exactly 16 characters is treated as a natural person. Any other
		// non-blank or blank length takes the legal-entity branch.
		if (denomF.trim().length() == 16) {
			//Persona Fisica
			nom = "Cognome e nome  : ";
			if (!denomL.trim().equals("")) {			
				cod = denomL.substring(0,24).trim()+" "+
					denomL.substring(24).trim();
			}
		} else {
			//Persona Giuridica
			nom = "Denominazione   : ";
			if (!denomL.trim().equals("")) {
				cod = denomL.trim();
			}
		}
	}
		
	/*
	 * --------------------------------------------------------------------------------
	 *  Inserimento della denominazione con taglio
	 * --------------------------------------------------------------------------------
	 */
	// Controlla stringa
	String valnCarat = controllaStringa(cod);
	// Controlla lungh. field
	Vector Decom1 = new Vector();
	// Names longer than 39 characters go to aggiustaDenom. Only its first two elements are printed
	// below, so any further pieces are dropped.
	if (valnCarat.length() > 39)
		Decom1 = aggiustaDenom(valnCarat,39);
	else
		Decom1.addElement(valnCarat);
	// The second name line, when there is one, goes on the descL4 label row. Otherwise it goes on
	// an indented row of intFal width. The tax code always comes last.
	L3 = L1 + descL3 + nom + Decom1.elementAt(0) + AC;
	
	if (descL4.trim().equals("")) {
		if (Decom1.size() > 1)
			L3 = L3 + intFal + "  " + Decom1.elementAt(1) + AC;
		L3 = L3 + intFal + "Codice fiscale  : " + denom;
	} else {
		if (Decom1.size() > 1) {
			L3 = L3 + descL4 + "  " + Decom1.elementAt(1) +AC;
			L3 = L3 + intFal + "Codice fiscale  : " + denom ;
		} else 
			L3 = L3 + descL4 + "Codice fiscale  : " + denom ;
	}
	
	// Only AS1 gets a third label row, which carries the benefit period.
	if (descrizione.substring(27,30).equals("AS1")){
		String periodo = DR.getDato("PERIODO_FRUIZIONE");		
		L3 = L3 + AC + descL5 + "Periodo fruizione agevolazioni fiscali : " + periodo;
	}
	return L3;
}

/**
 * 
 * Metodo che formalizza la parte comune della denuncia INPDAP
 */
private String getSezione1_INPDAP(String descrizione) {
	
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	
	String L1 = "";
	String sep = AC + "--------------------------------------------------------------------------------------" + AC;
	
	String prot3      = IS+"DENUNCIA PROTOCOLLO N. "+FS;
	String prot6      = IS+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+FS;
	
	String descrizioneTipoInvio = "";
	
	//Dichiarazione successful
	if (descrizione.substring(17,18).equals("R")) {				
										
			descrizioneTipoInvio = prot3;
			descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");				
		} else {									
			descrizioneTipoInvio = prot6;
			descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
		}			
	
		
	String descrMod   = IS+"COMUNICAZIONE DATI INPDAP 2007"+FS;
	
	L1 = L1 + AC + " " + AC + descrizioneTipoInvio +sep;
					
	return L1;
}
	
/**
 * 
 * Metodo per la parte del Sostituto  
 */
private String getSezioneSostituto(String descrizione) {
		
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	// tipoAb and tipoProd are read from positions 0-17 and 32-38. This requires descrizione to be
	// at least 38 characters long, and the name fields below need it to be at least 327.
	String tipoAb = descrizione.substring(0,17);
	String tipoProd = descrizione.substring(32,38);
	String L1 = "";
	String sep = AC +AC+ "--------------------------------------------------------------------------------------" + AC;
	String L3_S1 = IS+"DATI DEL SOSTITUTO          "+FS;	
	String L3_S2 = IS+"D'IMPOSTA                   "+FS;	
	
	String intFal="                            ";
	String denom = "---";
	String cod   = "---";
	String nom   = "Denominazione   : ";
	
	// The substitute's tax code is read from positions 251-267 and the 60-character name from
	// positions 267-327 of the record, rather than from the stored data.
	String denomF = descrizione.substring(251,267).trim();	
	String denomL = descrizione.substring(267,327);
		
	if (!denomF.trim().equals("") || !denomL.trim().equals("") ) {
		denom = "---";
		cod = "---";
		if (!denomF.trim().equals("")) {
			denom = denomF;
		}
		if (!denomL.trim().equals("")) {
			cod = denomL;
		}		
		if (denomF.trim().length() == 16) {
			//Persona Fisica
			nom = "Cognome e nome  : ";
			if (!denomL.trim().equals("")) {			
				cod = denomL.substring(0,24).trim()+" "+
					denomL.substring(24).trim();
			}
		} else {
			//Persona Giuridica
			nom = "Denominazione   : ";
			if (!denomL.trim().equals("")) {
				cod = denomL.trim();
			}
		}
	}
		
	/*
	 * --------------------------------------------------------------------------------
	 *  Inserimento della denominazione con taglio
	 * --------------------------------------------------------------------------------
	 */
	// Controlla stringa
	String valnCarat = controllaStringa(cod);
	// Controlla lungh. field
	Vector Decom1 = new Vector();
	// The name passes through controllaStringa twice before it is measured. The cut width here is
	// 33, narrower than the 39 used in getSezione1.
	String coo = controllaStringa(valnCarat);
	String val = coo;
	if (val.length() > 33)
		Decom1 = aggiustaDenom(val,33);
	else
		Decom1.addElement(val);
	L1 = L1 + L3_S1 + nom + Decom1.elementAt(0) + AC;
			
	if (Decom1.size() > 1) {
		L1 = L1 + L3_S2 + "  " + Decom1.elementAt(1) +AC;
		L1 = L1 + intFal + "Codice fiscale  : " + denom ;
	} else 
		L1 = L1 + L3_S2 + "Codice fiscale  : " + denom ;
	
		
	return L1;
}

public Vector getSubHeader() {
	return subHeader;
}		

	
/**
 * 
 * Metodo che formalizza la parte comune rappresentata dalla testata
 * della ricevuta
 */
private String getTestata(String descrizione) {
	
	// Unlike the section builders, the header has no "I" branch. An "I" call keeps the "~2"/"~1"
	// markers.
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	
	String L1 = "";	
	
	String L2 = AC + AC + IS+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+FS;
		
	String L3 = "";
	// These model prefixes read the trial-transmission flag at position 615, and all other models
	// read it at position 560. The record must be long enough for the chosen offset.
	String mod = descrizione.substring(27,32);
	if (mod.startsWith("UNI") ||
		mod.startsWith("U50") ||
		mod.startsWith("U6") ||
		mod.startsWith("77") ||
		mod.startsWith("IVA") ||
		mod.startsWith("SC") ||
		mod.startsWith("730") ||
		mod.startsWith("CNM07") ){
				
		// The trial-transmission notice takes precedence over the receipt notice. When character
		// 17 is neither "R" nor "P" and the flag is not "1", no third line is added.
		if (descrizione.substring(615,616).equals("1")) {
			L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+ 
			 	   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
		}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
			L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
		}
	}else{
		
		if (descrizione.substring(560,561).equals("1")) {
			L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+
				   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
		}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
			L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
		}
	}
		
	L1 = L1+L2+L3;	
		
	return L1;
}

public Vector getTestataGenerale() {
		return vTestataGenerale;		
}

/**
 * 
 * Metodo che formalizza le testate della lista  
 */
public String getTestataLista() { // di default
			String Ttl = "   Codice Fiscale    Denominazione";
			
			return Ttl;
}

/**
 * 
 * Metodo che formalizza le testate della lista  
 */
public String getTestataLista(String descr) {
		
			String Ttl = "   Codice Fiscale    Denominazione";
			// INP lists show three tax-code columns in place of the code and name pair.
			if (descr.startsWith("INP")) {
				Ttl = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
			}	
			return Ttl;
}

/**
 * 
 * Metodo che formalizza la testata della Ricevuta
 */
private String getTestataRF(String descrizione) {
			String IS="~2";
			String  FS="~1";
			String AC="\n";
			
			if (tipoChiamata.equals("P")){
				IS= "";	
				FS= "";	
				AC= "\n";		
			}
			
			String L1 = "";	
			
			String L2 = AC + AC + IS+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+FS;
				
			String L3 = "";
			// This uses the same layout and offsets as getTestata, with the flag at 615 for these
			// prefixes and at 560 for all others.
			String mod = descrizione.substring(27,32);
			if (mod.startsWith("UNI") ||
				mod.startsWith("U50") ||
				mod.startsWith("U6") ||
				mod.startsWith("77") ||
				mod.startsWith("IVA") ||
				mod.startsWith("SC") ||
				mod.startsWith("730") ||
				mod.startsWith("CNM07") ){
						
				if (descrizione.substring(615,616).equals("1")) {
					L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+ 
					 	   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
				}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
					L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
				}
			}else{
				
				if (descrizione.substring(560,561).equals("1")) {
					L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+
						   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
				}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
					L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
				}
			}
				
			L1 = L1+L2+L3;	
			
			return L1;

	
}
	
	/**
	 * @param testata
	 * @param descrizione
	 * @param contatoriRicevute 
	 * @param tipoCombo 
	 * @return il testo della ricevuta in base al modello
	 */
	public String getTesto(String testata, String descrizione, ContatoriRicevute contatoriRicevute, Integer tipoCombo) {
		String L3 = "";
		
					// AS107 is tested on five characters, and the other codes on three. Codes are
					// upper-cased here, but the section builders compare them case-sensitively.
					if ((descrizione.substring(27,32).toUpperCase().startsWith("AS107")) || 
						(descrizione.substring(27, 30).toUpperCase().startsWith("CAP")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("CCN")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("CTR")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("IVD"))) {
							L3 = getTestoParte1(testata,descrizione,contatoriRicevute,tipoCombo);
					} else if	((descrizione.substring(27, 30).toUpperCase().startsWith("INP"))) {
								L3 = getTestoParte1_INPDAP(testata,descrizione,contatoriRicevute,tipoCombo);
							 } else {
								 	L3 = getTestoCompleto(testata,descrizione,contatoriRicevute,tipoCombo);	
							
							  }
		
		
		
		return L3;		
	}
	
}

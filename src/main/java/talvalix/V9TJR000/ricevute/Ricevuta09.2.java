package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of a telematic filing receipt from a fixed-width record line; offsets used
 * throughout (17, 27-32, 251-327, 560, 615) assume a line long enough, otherwise substring throws
 * StringIndexOutOfBoundsException.
 */
public class Ricevuta09 {


  /**
   * Static, so every instance shares the same Vector returned by getSubHeader.
   */
  protected static Vector subHeader = new Vector ();

	/**
	 * Static and shared by all instances through getTestataGenerale.
	 */
	private static Vector vTestataGenerale = new Vector();

	private String modello = "";
	private DatiRicevuta09 DR = new DatiRicevuta09();
	/**
	 * "I" selects HTML markers, "P" selects no markers; any other value, including this default,
	 * keeps the "~2"/"~1" markers with newline.
	 */
	private String tipoChiamata = "E";

	/**
	 * Builds the model title, protocol line and taxpayer block; position 17 "R" marks an accepted
	 * filing, anything else the rejected wording, and columns 27-30 pick the model.
	 */
	private String getSezione1(String rigaRic) {
		// Marcatori di grassetto e di a capo secondo il tipo di chiamata
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";
		
		if (this.tipoChiamata.equals("I")) {
			aInd = "<strong>";
			cInd = "</strong>";
			capo = "<br>";
		}
		
		if (this.tipoChiamata.equals("P")) {
			aInd = "";
			cInd = "";
			capo = "\n";
		}		
		
		String sezione1 = "";
		String strDash = capo+"--------------------------------------------------------------------------------------"+capo;
		String strProt1 = aInd+"DICHIARAZIONE PROTOCOLLO N. "+cInd; 
		String strProt2 = aInd+"COMUNICAZIONE PROTOCOLLO N. "+cInd; 
		String strProt3 = aInd+"DENUNCIA PROTOCOLLO N. "+cInd; 

		String strProt4 = aInd+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
		String strProt5 = aInd+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
		String strProt6 = aInd+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+cInd; 

		String strModello = aInd+"MODELLO DI DICHIARAZIONE    "+cInd;
		
		String strProtocollo = "";
		// Both branches share the same model groups: CAP, CCN, CTR and IVD use COMUNICAZIONE, INP
		// uses DENUNCIA, every other model DICHIARAZIONE.
		if (rigaRic.substring(17, 18).equals("R")) {
			if (rigaRic.substring(27, 30).startsWith("CAP")
					||rigaRic.substring(27, 30).startsWith("CCN")
					||rigaRic.substring(27, 30).startsWith("CTR")
                    ||rigaRic.substring(27, 30).startsWith("IVD")
							) {
				strProtocollo = strProt2 + DR.getDato("PROT");
			} else
        if (rigaRic.substring(27, 30).startsWith("INP")
        ) {
        strProtocollo = strProt3 + DR.getDato("PROT");
    } else {
				strProtocollo = strProt1 + DR.getDato("PROT");
			}
		} else {
			if (rigaRic.substring(27, 30).startsWith("CAP")
					||rigaRic.substring(27, 30).startsWith("CCN")
					||rigaRic.substring(27, 30).startsWith("CTR")
                    ||rigaRic.substring(27, 30).startsWith("IVD")
							) {
				strProtocollo = strProt4 + DR.getDato("PROT");
			} else
            if (rigaRic.substring(27, 30).startsWith("INP")) {
             strProtocollo = strProt6 + DR.getDato("PROT");
            } else {
				strProtocollo = strProt5 + DR.getDato("PROT");
			}
		}

		// For these models the title is fixed text; for all others the generic label is followed
		// by the field modello. CAP, DEF, DEP and EL match here but set no specific title, so they
		// keep the generic label with no model name.
		if (rigaRic.substring(27, 30).startsWith("AS1")||rigaRic.substring(27, 30).startsWith("EL")||rigaRic.substring(27, 30).startsWith("DEF")
				||rigaRic.substring(27, 30).startsWith("DEP")||rigaRic.substring(27, 30).startsWith("CAP")
				||rigaRic.substring(27, 30).startsWith("CCN")||rigaRic.substring(27, 30).startsWith("CTR")
				||rigaRic.substring(27, 30).startsWith("INP")
                ||rigaRic.substring(27, 30).startsWith("IVD")
						) {
			if (rigaRic.substring(27, 30).equals("CCN")){
				strModello = aInd+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+cInd;
				}
			if (rigaRic.substring(27, 30).equals("CTR")){
				strModello = aInd+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+capo+
				             "DELLE SOCIETA' DI CAPITALI"+cInd;
				}
			if (rigaRic.substring(27, 30).equals("INP")){
			    strModello = aInd+"COMUNICAZIONE DATI INPDAP 2009"+cInd;
			    }
			if (rigaRic.substring(27, 30).equals("IVD")){
        strModello = aInd+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+cInd;
        }
			if (rigaRic.substring(27, 30).equals("AS1")) {
            strModello = aInd+
                "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+capo
                +"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+capo
                +"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+cInd;
            }
			sezione1 = "" +capo+capo+strModello;
		} else {
			sezione1 = "" +capo+capo+strModello+modello;
		}
		sezione1 = sezione1+capo+" "+capo+strProtocollo+strDash;
		// INP receipts end after the protocol line, with no taxpayer block.
		if (rigaRic.substring(27, 30).equals("INP")){
		     return sezione1;
		    }
		// 28 spaces, the same width as the padded labels below, so continuation lines line up
		// under the label column.
		String vuoto = "                            ";
		String strDatiContribuente = aInd+"DATI DEL CONTRIBUENTE       "+cInd;
		String strDatiSostituto = aInd+"DATI DEL SOSTITUTO          "+cInd;
		String strDatiDichiarante = aInd+"DATI DEL DICHIARANTE        "+cInd;
		String strDImposta = aInd+"D'IMPOSTA                   "+cInd;
		String strDatiSdA2 = aInd+"DATI DELLA SOCIETA'         "+cInd;
		String strDatiASdA2 = aInd+"O ASSOCIAZIONE              "+cInd;

		String strDatiSdA = aInd+"DATI DELLA SOCIETA'         "+cInd;
		String strDatiECA = aInd+"O ENTE CONSOLIDANTE         "+cInd;

		String strDatiPA = aInd+"PARTECIPATA                 "+cInd;	

		String strDatiSdE = aInd+"DATI DELLA SOCIETA' O ENTE  "+cInd;

		String strDatiSdT = aInd+"DATI DEL SOGGETTO TENUTO    "+cInd;
		String strDatiSdA3 = aInd+"ALLA COMUNICAZIONE          "+cInd;

		String strDatiSdA3b = aInd+"DATI DEL DICHIARANTE CHE    "+cInd;
		String strDatiSdA3c = aInd+"INTENDE BENEFICIARE DEGLI   "+cInd;
		String strDatiSdA3c2 = aInd+"AIUTI                       "+cInd;


		// Later matches overwrite earlier ones; the label pair defaults to the taxpayer label with
		// no second line.
		String strDati = strDatiContribuente;
		String strDatiAss = ""; 
		String nomeCognome = DR.getDato("CONTR_CF");
		String Denominazione = DR.getDato("CONTR_DENOM");
		String stringaTestatoX = "";

		if (rigaRic.substring(27, 30).equals("730")) {
		 	strDati = strDatiDichiarante;
		}
		if (rigaRic.substring(27, 30).equals("U50")) {
			strDati = strDatiSdA2;
			strDatiAss = strDatiASdA2;
			}
		if(rigaRic.substring(27, 30).startsWith("77")){
			 strDati = strDatiSostituto;
			 strDatiAss = strDImposta;
		}

		if(rigaRic.substring(27, 30).startsWith("U6")){
			 strDati = strDatiSdE;
		}

    if(rigaRic.substring(27, 30).equals("CCN")||rigaRic.substring(27, 30).equals("CNM")){
			 strDati = strDatiSdA;
			 strDatiAss = strDatiECA;
		}

    if(rigaRic.substring(27, 30).equals("CTR")){
			 strDati = strDatiSdA;
			 strDatiAss = strDatiPA; 
		}

		if(rigaRic.substring(27, 30).equals("IVD")){
			 strDati = strDatiSdT;
			 strDatiAss = strDatiSdA3;
		}
		if(rigaRic.substring(27, 30).equals("AS1")){
			strDati = strDatiSdA3b;
			strDatiAss = strDatiSdA3c;
			stringaTestatoX  = strDatiSdA3c2;
		}

		String strNomeCognome = "";
		String strCodiceFiscale = "";
		String strDenominazione = "";
		
		// When both fiscal code and name are blank, all three fields stay empty rather than "---".
		if (!nomeCognome.trim().equals("") || !Denominazione.trim().equals("")) {
			strCodiceFiscale = "---";
			strDenominazione = "---";
			
		    if (!nomeCognome.trim().equals("")) {
		       	strCodiceFiscale = nomeCognome;
		    }
		    if (!Denominazione.trim().equals("")) {
		    	strDenominazione = Denominazione;
		    }
		    // Codice fiscale di 16 caratteri: persona fisica
		    if (nomeCognome.trim().length() == 16) {
				strNomeCognome = "Cognome e nome  : ";
				if (!Denominazione.trim().equals("")) {
					strDenominazione = Denominazione.substring(0, 24).trim() + " " + Denominazione.substring(24).trim();
				}
			} else {
				strNomeCognome = "Denominazione   : ";
		    	if (!Denominazione.trim().equals("")) {
		    		strDenominazione = Denominazione.trim();
		    	}
			}
		}
		
		String strTesto = "";
    	String lunghezza_denom = controllaStringa(strDenominazione);
    	Vector vettoreComodo = new Vector();



	    // Names longer than 39 chars are split into parts; only the first two parts are printed
	    // below, so any further part is dropped.
	    if (lunghezza_denom.length() > 39) {
	    	vettoreComodo = aggiustaDenom(lunghezza_denom,39);
		} else {
			vettoreComodo.addElement(lunghezza_denom);
		}


		strTesto = strDati+strNomeCognome+vettoreComodo.elementAt(0)+capo;
		// Without a second label, a wrapped second line is indented by vuoto plus two spaces; with
		// one, the second label takes that place at the same width.
		if (strDatiAss.trim().equals("")) {
			if (vettoreComodo.size() > 1) {
				strTesto +=vuoto+"  "+vettoreComodo.elementAt(1)+capo;
			}
 			strTesto +=vuoto+"Codice fiscale  : "+strCodiceFiscale;
		} else {
	    	if (vettoreComodo.size() > 1) {
	    	   strTesto = strTesto+strDatiAss+"  "+vettoreComodo.elementAt(1)+capo;
	    	   strTesto +=vuoto+"Codice fiscale  : "+strCodiceFiscale;
	    	}
	    	else {
	    	  // No second name line, so the fiscal code goes right after the second label on the
	    	  // same row.
	    	  strTesto = strTesto+strDatiAss+"Codice fiscale  : "+strCodiceFiscale;
	    	}	
		}
		
		if (rigaRic.substring(27, 30).equals("AS1")) {
			
			String perioFruiz = DR.getDato("PERIODO_FRUIZIONE");
			strTesto=strTesto+capo+stringaTestatoX+"Periodo fruizione agevolazioni fiscali : "+ perioFruiz;
		}

		sezione1 = sezione1+strTesto;

		return sezione1;
	}
	
	/**
	 * Short INP variant: only protocol line and separator, chosen by the acceptance flag at
	 * position 17; strModello is built but not used.
	 */
	private String getSezione1_INPDAP(String rigaRic) {
        String aInd = "~2";
        String cInd = "~1";
        String capo = "\n";
        
        if (this.tipoChiamata.equals("I")) {
            aInd = "<strong>";
            cInd = "</strong>";
            capo = "<br>";
        }
        
        if (this.tipoChiamata.equals("P")) {
            aInd = "";
            cInd = "";
            capo = "\n";
        }       
        
        String sezione1 = "";
        String strDash = capo+"--------------------------------------------------------------------------------------"+capo;
        String strProt3 = aInd+"DENUNCIA PROTOCOLLO N. "+cInd; 
        String strProt6 = aInd+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
        String strModello = aInd+"COMUNICAZIONE DATI INPDAP 2009"+cInd;
        
        String strProtocollo = "";
        if (rigaRic.substring(17, 18).equals("R")) {
            strProtocollo = strProt3 + DR.getDato("PROT");
        } else {
            strProtocollo = strProt6 + DR.getDato("PROT");
        }
        
            sezione1 = "" +capo+" "+capo+strProtocollo+strDash;
        
        return sezione1;
    }

	/**
	 * Withholding-agent block read straight from the record: fiscal code at 251-267, name at
	 * 267-327 (60 chars).
	 */
	private String getSezioneSostituto(String rigaRic){
		
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";

    if (this.tipoChiamata.equals("I")) {
        aInd = "<strong>";
        cInd = "</strong>";
        capo = "<br>";
    }
    
    if (this.tipoChiamata.equals("P")) {
        aInd = "";
        cInd = "";
        capo = "\n";
    }		

		String stringaTestato0 = "";				
		String strDash = capo+capo+"--------------------------------------------------------------------------------------"
		+capo;
		String strDatiSostituto = aInd+"DATI DEL SOSTITUTO          "+cInd;
		String strDImposta = aInd+"D'IMPOSTA                   "+cInd;

		
		String vuoto = "                            ";
		
		// str770Contribuente and str770CodSogg are read but not used in the output; they still
		// need the line to reach column 38.
		String str770Contribuente = rigaRic.substring(0,17);
		String str770CodSogg = rigaRic.substring(32,38);
		
		
        String codiceFiscale = rigaRic.substring(251, 267).trim();
        String denominazione = rigaRic.substring(267, 327);  
        
        String strNomeCognome = "Denominazione   : ";
        String strCodiceFiscale = "---";
        String strDenominazione = "---";
        

        if (!codiceFiscale.trim().equals("") || !denominazione.trim().equals("")) {

        if (!codiceFiscale.trim().equals("")){
        
	        strCodiceFiscale = codiceFiscale;
	    
        }
	    if (!denominazione.trim().equals("")) {
	    	strDenominazione = denominazione;
	    }
	    // A 16-char code means a natural person, so the name is split after the first 24 chars as
	    // in getSezione1.
	    if (codiceFiscale.trim().length() == 16) {
	    	strNomeCognome = "Cognome e nome  : ";
	        if (!denominazione.trim().equals(""))
	        	strDenominazione = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
	    } else {
			strNomeCognome = "Denominazione   : ";
	    	if (!denominazione.trim().equals("")) 
	    		strDenominazione = denominazione.trim();           

		}
        }
        
        strDenominazione = controllaStringa(strDenominazione);
        Vector vettoreComodo = new Vector();
        
        strDenominazione = controllaStringa(strDenominazione);
        // Wrap width here is 33, not 39 as in getSezione1.
        if (strDenominazione.length() > 33) {
        	vettoreComodo = aggiustaDenom(strDenominazione,33);
        }
        else 
        	vettoreComodo.addElement(strDenominazione);
	        
		stringaTestato0 = stringaTestato0+strDatiSostituto+strNomeCognome+vettoreComodo.elementAt(0)+capo;
		if (vettoreComodo.size() > 1) {
			stringaTestato0= stringaTestato0+strDImposta+"  "+vettoreComodo.elementAt(1)+capo+
				vuoto+"Codice fiscale  : "+strCodiceFiscale;
		}
		else
        {
			stringaTestato0= stringaTestato0+strDImposta+"Codice fiscale  : "+strCodiceFiscale;	 			
		}	
				
		return stringaTestato0; 
		}	
	

	
	public Vector getSubHeader() {
		return subHeader;
	}

	/**
	 * Header with the service title plus one notice: a trial-transmission warning when the test
	 * flag is "1", otherwise an acknowledgement notice when position 17 is "R" or "P". Only "P"
	 * clears the markers; "I" is not handled here, so HTML calls get "~2"/"~1".
	 */
	private String getTestata(String frmModel) {
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";
		
		if (this.tipoChiamata.equals("P")) {
			aInd = "";
			cInd = "";
			capo = "\n";
		}		
		
		String strTestata = "";
		
		String strTestato = capo+capo+aInd+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+cInd;
		String stringaComodo = "";
		String tipoModulo = frmModel.substring(27, 32);
		
		// The listed models carry the test flag at position 615; every other model at position
		// 560, so the line must be long enough for the relevant one.
		if (tipoModulo.startsWith("UNI") || tipoModulo.startsWith("U50") || tipoModulo.startsWith("U6") || tipoModulo.startsWith("77") || tipoModulo.startsWith("IVA") || tipoModulo.startsWith("SC")  || tipoModulo.startsWith("730") || tipoModulo.startsWith("CNM09")) {
			if (frmModel.substring(615, 616).equals("1")) {
				stringaComodo = 
				capo+
				capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
				"             "+aInd+
				"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
			} else {
				if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
					stringaComodo = 
					capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
				}
			}
		} else {
			if (frmModel.substring(560, 561).equals("1")) {
				stringaComodo = 
				capo+
				capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
				"             "+aInd+
				"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
			} else {
				if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
					stringaComodo = 
					capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
				}
			}
		}
		
		strTestata = strTestato+stringaComodo;
		
		
			
		return strTestata;
	}

	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}
	
	/**
	 * INP models get the three-column list header; all others the code and name header.
	 */
	public String getTestataLista(String frmModel) {
		
		String strTestatoINPDAP = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		String strTestatoLista = "   Codice Fiscale    Denominazione";
		
		if (frmModel.startsWith("INP")) {
			return strTestatoINPDAP;
		} else {
			return strTestatoLista;
			
		}
	}	
	
	/**
	 * Builds the same text as getTestata.
	 */
	private String getTestataRF(String frmModel) {
        String aInd = "~2";
        String cInd = "~1";
        String capo = "\n";
        
        if (this.tipoChiamata.equals("P")) {
            aInd = "";
            cInd = "";
            capo = "\n";
        }       
        
        String strTestata = "";
        
        String strTestato = capo+capo+aInd+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+cInd;
        String stringaComodo = "";
        String tipoModulo = frmModel.substring(27, 32);
        
        if (tipoModulo.startsWith("UNI") || tipoModulo.startsWith("U50") || tipoModulo.startsWith("U6") || tipoModulo.startsWith("77") || tipoModulo.startsWith("IVA") || tipoModulo.startsWith("SC")  || tipoModulo.startsWith("730") || tipoModulo.startsWith("CNM09")) {
            if (frmModel.substring(615, 616).equals("1")) {
                stringaComodo = 
                capo+
                capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
                "             "+aInd+
                "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
            } else {
                if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
                    stringaComodo = 
                    capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
                }
            }
        } else {
            if (frmModel.substring(560, 561).equals("1")) {
                stringaComodo = 
                capo+
                capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
                "             "+aInd+
                "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
            } else {
                if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
                    stringaComodo = 
                    capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
                }
            }
        }
        
        strTestata = strTestato+stringaComodo;
        return strTestata;
    }	
	
	
	/**
	 * Chooses the receipt builder by model code at column 27: SC, AS109, CAP, CCN, CTR and IVD use
	 * getTestoParte1, INP uses the INPDAP variant, all others getTestoCompleto. Case is ignored
	 * only here; the section builders compare exactly.
	 */
	public String getTesto(String frmModel, String rigaRic, ContatoriRicevute ctrRic, Integer cursoreRicevuta) {
		String testoCompleto;
        if (rigaRic.substring(27, 32).toUpperCase().startsWith("SC")||rigaRic.substring(27, 32).toUpperCase().startsWith("AS109") ||rigaRic.substring(27, 30).toUpperCase().startsWith("CAP")
                ||rigaRic.substring(27, 30).toUpperCase().startsWith("CCN") ||rigaRic.substring(27, 30).toUpperCase().startsWith("CTR")               
                || rigaRic.substring(27, 30).toUpperCase().startsWith("IVD")
               ) {
				testoCompleto = getTestoParte1(frmModel, rigaRic, ctrRic, cursoreRicevuta);
		} else if (rigaRic.substring(27, 30).toUpperCase().startsWith("INP")) {
            testoCompleto = getTestoParte1_INPDAP(frmModel, rigaRic, ctrRic, cursoreRicevuta);		    
		} else {
			testoCompleto = getTestoCompleto(frmModel, rigaRic, ctrRic, cursoreRicevuta);
		}
		return testoCompleto;
	}
	
	}

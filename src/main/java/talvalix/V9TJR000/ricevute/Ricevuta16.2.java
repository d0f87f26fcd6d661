package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta16 {
	
	private String modello = "";
	
	private DatiRicevuta16 DR = new DatiRicevuta16();
	
	private String tipoChiamata = "E" ; // I = formato HTML a video
	// P = senza marcatori di grassetto
	// altrimenti grassetto con i marcatori ~2 / ~1
	
	
	/**
	 * Metodo per costruire il testata della bolla.
	 * 
	 * @param registrazione = parte della registrazione contenente i dati iniziali per costruire il testata
	 * @return il testo del testata
	 */
	private String getSezione1(String registrazione)
	{
		String apertura_elementi_grassetto = "~2";
		String chiusura_elementi_grassetto = "~1";
		String nuova_riga = "\n";
		
		// The marker set depends on tipoChiamata: "I" gives HTML tags and <br>, "P" gives no bold
		// markers, and any other value, including the default "E", keeps ~2 / ~1 with "\n".
		if (tipoChiamata.equals("I")){
			apertura_elementi_grassetto = "<strong>";
			chiusura_elementi_grassetto = "</strong>";
			nuova_riga = "<br>";
		}
		if (tipoChiamata.equals("P")){
			apertura_elementi_grassetto = "";
			chiusura_elementi_grassetto = "";
			nuova_riga = "\n";
		}
		
		String testo = "";
		String intestazione = "";
		String riga="";
		String linea_capo = nuova_riga;
			            riga = nuova_riga+"--------------------------------------------------------------------------------------"+nuova_riga;					
		String PROTOCOLLO_DICHIARAZIONE = apertura_elementi_grassetto+ "DICHIARAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String PROTOCOLLO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String PROTOCOLLO_DENUNCIA = apertura_elementi_grassetto+ "DENUNCIA PROTOCOLLO N. " +chiusura_elementi_grassetto;
		
		String SCARTO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String SCARTO_DICHIARAZIONE = apertura_elementi_grassetto+ "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String SCARTO_DENUNCIA = apertura_elementi_grassetto+ "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		
		String TIPO_DOCUMENTO 	= apertura_elementi_grassetto+ "TIPO DI DOCUMENTO           " +chiusura_elementi_grassetto;
		String TIPO_DICHIARAZIONE = apertura_elementi_grassetto+ "MODELLO DI DICHIARAZIONE    " +chiusura_elementi_grassetto;
		String TIPO_COMUNICAZIONE = apertura_elementi_grassetto+ "TIPO DI COMUNICAZIONE       " +chiusura_elementi_grassetto;
		
		// registrazione must be at least 30 characters long, because position 17 and positions
		// 27-29 are read; a shorter string throws StringIndexOutOfBoundsException.
		String cntrlcf = registrazione.substring(17,18);
		
		// Only "R" at position 17 gives the protocol heading; every other value, blank included,
		// gives the rejected ("SCARTATA") heading.
		if (cntrlcf.equals("R")){
			// These six model codes take the "COMUNICAZIONE" wording, "INP" takes "DENUNCIA", and
			// every other code falls back to "DICHIARAZIONE".
			if (registrazione.substring(27,30).startsWith("73C") || // Certificazioni
					registrazione.substring(27,30).startsWith("CAP") || // Certificazioni fiscali
					registrazione.substring(27,30).startsWith("CCN") || // Comunicazione consolidato nazionale
					registrazione.substring(27,30).startsWith("CTR") || // Comunicazione Trasparenza
					registrazione.substring(27,30).startsWith("IVD")|| // Comunicazione dichiarazioni di intento
					registrazione.substring(27,30).startsWith("CUR")){		// Certificazione unica
				testo =  testo + PROTOCOLLO_COMUNICAZIONE + DR.getDato("PROT");
			}else{
			    if (registrazione.substring(27,30).startsWith("INP")){
			    	testo =  testo + PROTOCOLLO_DENUNCIA + DR.getDato("PROT");
			    }else{
			    	testo =  testo + PROTOCOLLO_DICHIARAZIONE + DR.getDato("PROT");
			    }
			}
		}else{
			testo =  ""	;
			if (registrazione.substring(27,30).startsWith("73C") || // Certificazioni
					registrazione.substring(27,30).startsWith("CAP") || // Certificazioni fiscali
				registrazione.substring(27,30).startsWith("CCN") || // Comunicazione consolidato nazionale
				registrazione.substring(27,30).startsWith("CTR") || // Comunicazione Trasparenza
				registrazione.substring(27,30).startsWith("IVD") || // Comunicazione dichiarazioni di intento
				registrazione.substring(27,30).startsWith("CUR")){		// Certificazione unica
				testo =  testo + SCARTO_COMUNICAZIONE + DR.getDato("PROT");
			}else{
			    if (registrazione.substring(27,30).startsWith("INP")){
					testo =  testo + SCARTO_DENUNCIA + DR.getDato("PROT");
			    }else{
					testo =  testo + SCARTO_DICHIARAZIONE + DR.getDato("PROT");
			    }
			}
		}

		
		// startsWith("EL") tests only two characters, so any code beginning with EL lands here,
		// and TIPO_DICHIARAZIONE keeps its default label unless one of the exact matches below
		// replaces it.
		if( registrazione.substring(27,30).startsWith("AS1") ||
			registrazione.substring(27,30).startsWith("EL")  ||
			registrazione.substring(27,30).startsWith("DEF") ||
			registrazione.substring(27,30).startsWith("DEP") ||
			registrazione.substring(27,30).startsWith("CAP") ||
			registrazione.substring(27,30).startsWith("CCN") ||
			registrazione.substring(27,30).startsWith("CTR") ||
			registrazione.substring(27,30).startsWith("INP") ||
			registrazione.substring(27,30).startsWith("IVD")){
			  if(registrazione.substring(27,30).equals("CCN")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("CTR")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" +nuova_riga+"DELLE SOCIETA' DI CAPITALI" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("IVD")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("AS1")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+nuova_riga
				  		+  "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+nuova_riga
				  		+  "COMMA 1223, LEGGE N.296 DEL 27/12/2006" +chiusura_elementi_grassetto;
			  }
			  // In this branch the model name in the modello field is not appended; only the else
			  // branch adds modello after the label.
			  intestazione =  intestazione + linea_capo + linea_capo + TIPO_DICHIARAZIONE;
		}else{
			// For CUR the label is cleared and only the upper-cased modello is shown; for 73C the
			// "TIPO DI DOCUMENTO" label replaces the default.
			if (registrazione.substring(27,30).equals("CUR")){
				 TIPO_DICHIARAZIONE = "";
				 modello = modello.toUpperCase();
			 }
			 if (registrazione.substring(27,30).equals("73C")) TIPO_DICHIARAZIONE = TIPO_DOCUMENTO;
			
			 intestazione =  intestazione +  linea_capo + linea_capo + TIPO_DICHIARAZIONE + modello;
		}
		
		// il protocollo segue il tipo di modello
		testo =  intestazione + linea_capo + " " + linea_capo + testo + riga;
		
		// For INP the result is only the heading block, with no taxpayer data.
		if (registrazione.substring(27,30).equals("INP")) return testo;
		
		String testo1 = "";
		String testo2 = "";
		String testo3 = "";
		String riga_vuota = "                            ";
		
		
		String DATI_DEL_CONTRIBUENTE = apertura_elementi_grassetto +"DATI DEL CONTRIBUENTE       " +chiusura_elementi_grassetto;
		String DATI_DEL_SOSTITUTO = apertura_elementi_grassetto +"DATI DEL SOSTITUTO          " +chiusura_elementi_grassetto;
		
		String DATI_DEL_DICHIARANTE = apertura_elementi_grassetto +"DATI DEL DICHIARANTE        " +chiusura_elementi_grassetto;
		String DI_IMPOSTA = apertura_elementi_grassetto +"D'IMPOSTA                   " +chiusura_elementi_grassetto;
		
		String SOCIETA_O_ASSOCIAZIONE = apertura_elementi_grassetto +"SOCIETA' O ASSOCIAZIONE\t     " +chiusura_elementi_grassetto;
		String SOCIETA_O_ENTE = apertura_elementi_grassetto +"SOCIETA' O ENTE             " +chiusura_elementi_grassetto;
		
		
		String CONSOLIDANTE = apertura_elementi_grassetto +"CONSOLIDANTE                " +chiusura_elementi_grassetto;
		String PARTECIPATA = apertura_elementi_grassetto +"PARTECIPATA                 " +chiusura_elementi_grassetto;
		String SOCIETA_O_ENTE_SOGGETTO = apertura_elementi_grassetto +"SOCIETA' O ENTE             " +chiusura_elementi_grassetto;
		
		String DATI_DEL_SOGGETTO = apertura_elementi_grassetto +"DATI DEL SOGGETTO TENUTO    " +chiusura_elementi_grassetto;
		String ALLA_COMUNICAZIONE = apertura_elementi_grassetto +"ALLA COMUNICAZIONE          " +chiusura_elementi_grassetto;
		
		String DATI_RELATIVI_AL = apertura_elementi_grassetto +"DATI RELATIVI AL            " +chiusura_elementi_grassetto;
		String DIPENDENTE = apertura_elementi_grassetto +"DIPENDENTE, PENSIONATO O    " +chiusura_elementi_grassetto;
		String ALTRO_PERCETTORE = apertura_elementi_grassetto +"ALTRO PERCETTORE DELLE SOMME" +chiusura_elementi_grassetto;
		String DATI_DEL_DICHIARANTE_1 = apertura_elementi_grassetto +"DATI DEL DICHIARANTE CHE    " +chiusura_elementi_grassetto;
		String INTENDE_BENEFICIARE = apertura_elementi_grassetto +"INTENDE BENEFICIARE DEGLI   " +chiusura_elementi_grassetto;
		String AIUTI = apertura_elementi_grassetto +"AIUTI                       " +chiusura_elementi_grassetto;

		
		String ANZPAR = "";
		String elemento_sub = "";
		String elemento_dich = "";
		String cf_contribuente;
		String denominaz_contr;
		
		// CUR reads its taxpayer data from separate keys (CONTR_CF_CUR / CONTR_DENOM_CUR).
		if (registrazione.substring(27,30).equals("CUR")){
			cf_contribuente = DR.getDato("CONTR_CF_CUR");
			denominaz_contr = DR.getDato("CONTR_DENOM_CUR");
		} else {
			cf_contribuente = DR.getDato("CONTR_CF");
			denominaz_contr = DR.getDato("CONTR_DENOM");
		}
		
		String elemento1 = DATI_DEL_CONTRIBUENTE ;
		String elemento2 = "" ;
		
		// The label checks below run in order, so a later match overwrites elemento1/elemento2 set
		// by an earlier one.
		if (registrazione.substring(27,30).equals("730")) {
			elemento1 = DATI_DEL_DICHIARANTE ;
		}
		
		if (registrazione.substring(27,30).equals("U50")) elemento1 = SOCIETA_O_ASSOCIAZIONE;
		
		// The prefix "77" also covers any three-character code starting with 77; the second label
		// line prints the "D'IMPOSTA" text.
		if (registrazione.substring(27,30).startsWith("77")) {
			elemento1 = DATI_DEL_SOSTITUTO ;
			elemento2 = DI_IMPOSTA ;
		}
		
		if (registrazione.substring(27,30).startsWith("U6")) elemento1 = SOCIETA_O_ENTE_SOGGETTO;
	
		if (registrazione.substring(27,30).equals("CCN") ||
			registrazione.substring(27,30).equals("CNM") ){
			elemento1 = SOCIETA_O_ENTE ;
			elemento2 = CONSOLIDANTE ;
		}

		if (registrazione.substring(27,30).equals("CTR")){
			elemento1 = SOCIETA_O_ENTE ;
			elemento2 = PARTECIPATA ;
		}
		
		if (registrazione.substring(27,30).equals("IVD")){
			elemento1 = DATI_DEL_SOGGETTO ;
			elemento2 = ALLA_COMUNICAZIONE ;
		}
		
		if (registrazione.substring(27,30).equals("CUR")){
			elemento1 = DATI_RELATIVI_AL ;
			elemento2 = DIPENDENTE ;
			elemento_sub = ALTRO_PERCETTORE;
		}
		
		if (registrazione.substring(27,30).equals("AS1")){
			elemento1 = DATI_DEL_DICHIARANTE_1 ;
			elemento2 = INTENDE_BENEFICIARE ;
			elemento_dich = AIUTI ;
		}
		
		String spazio = "";
		String cf_contrib_fin = "";
		String den_contrib_fin = "";
		
		// Intestazione modelli
			if (!cf_contribuente.trim().equals("") || !denominaz_contr.trim().equals("") ){ // Salvo i dati solo se esistono
			cf_contrib_fin = "---";
			den_contrib_fin = "---";
			if (!cf_contribuente.trim().equals("")) 	// se esiste il cf
				cf_contrib_fin = cf_contribuente; 		// lo metti
			
			if (!denominaz_contr.trim().equals("")) // se esiste la denominazione
				den_contrib_fin = denominaz_contr; // la metti
			
			// A 16-character tax code is treated as a natural person, whose name field is split at
			// column 24 into surname and first name. Example: "ROSSI" padded to 24 characters plus
			// "MARIO" becomes "ROSSI MARIO". That split needs denominaz_contr to be at least 24
			// characters long, or substring throws.
			if (cf_contribuente.trim().length()==16) // controllo se il dato recuperato è una pf oppure no
			{
				spazio = "Cognome e nome  : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.substring(0,24).trim() + " " + denominaz_contr.substring(24).trim(); 
			}
			else
			{
				spazio = "Denominazione   : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.trim(); 
			}
		}
			
			den_contrib_fin = controllaStringa(den_contrib_fin);
			Vector risul_den = new Vector();
			// Names longer than 39 characters are split by aggiustaDenom; element 0 goes on the
			// label line and element 1, if there is one, goes on the next line.
			if (den_contrib_fin.length()>39)
			{
				risul_den = aggiustaDenom(den_contrib_fin, 39);
			}	
			else 
			{
				risul_den.addElement(den_contrib_fin);
			}

			testo1 = testo + elemento1;

			testo1 = testo1 + spazio + risul_den.elementAt(0) + linea_capo;
			// With no second label, a name continuation line is aligned with the 28-space
			// riga_vuota. With a second label, the continuation shares elemento2's line, and the
			// tax code then goes on its own padded line.
			if (elemento2.trim().equals(""))
			{
				if (risul_den.size()>1)
						testo1 = testo1 +riga_vuota +"  "+ risul_den.elementAt(1) + linea_capo;

				testo1 = testo1 +riga_vuota +"Codice fiscale  : "+cf_contrib_fin;
				
			}
			else
			
			{
				if (risul_den.size()>1)
				{
					testo1 = testo1 + elemento2+"  "+ risul_den.elementAt(1) + linea_capo;
					testo1 = testo1 +riga_vuota +"Codice fiscale  : "+cf_contrib_fin;	
				}
				else
				{	
					testo1 = testo1 +elemento2 + "Codice fiscale  : "+cf_contrib_fin;	
				}
			}
			
			// Only AS1 adds the benefit-period line, shown under the "AIUTI" label.
			if (registrazione.substring(27,30).equals("AS1")){
			  	String periodo_fruizione = DR.getDato("PERIODO_FRUIZIONE");
				testo1 = testo1  + linea_capo + elemento_dich+"Periodo fruizione agevolazioni fiscali : " + periodo_fruizione;
			}
			
		return testo1;	
		 
	}
	
	/**
	 * This builds the same heading and taxpayer block as getSezione1 for the CUR layout. The model
	 * title comes first, then the protocol or rejection line, then five fixed label lines. It
	 * always uses the COMUNICAZIONE wording and reads the *_CUR keys. registrazione must reach at
	 * least position 17.
	 */
	private String getSezione1_CUR(String registrazione)
	{
		String apertura_elementi_grassetto = "~2";
		String chiusura_elementi_grassetto = "~1";
		String nuova_riga = "\n";
		
		if (tipoChiamata.equals("I")){
			apertura_elementi_grassetto = "<strong>";
			chiusura_elementi_grassetto = "</strong>";
			nuova_riga = "<br>";
		}
		if (tipoChiamata.equals("P")){
			apertura_elementi_grassetto = "";
			chiusura_elementi_grassetto = "";
			nuova_riga = "\n";
		}
		
		String testo = "";
		String testo1 = "";
		String riga="";
		String linea_capo = nuova_riga;
		riga = nuova_riga+"--------------------------------------------------------------------------------------"+nuova_riga;					
		
		String PROTOCOLLO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String SCARTO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String TIPO_COMUNICAZIONE = apertura_elementi_grassetto+ "TIPO DI COMUNICAZIONE       " +chiusura_elementi_grassetto;
		String MODELLO_COMUNICAZIONE = apertura_elementi_grassetto+ "MODELLO DI COMUNICAZIONE  " +chiusura_elementi_grassetto;
		 
		String cntrlcf = registrazione.substring(17,18);
		if (cntrlcf.equals("R"))
			testo =  testo + PROTOCOLLO_COMUNICAZIONE + DR.getDato("PROT");
		else
			testo =  testo + SCARTO_COMUNICAZIONE + DR.getDato("PROT");
		
		
		// The CU title here is a fixed string and does not come from registrazione or modello.
		String CAPACTASC = MODELLO_COMUNICAZIONE+ "CERTIFICAZIONE UNICA 2016" ;
	 
		
		String DATI_RELATIVI 	 = apertura_elementi_grassetto+ "DATI RELATIVI               " +chiusura_elementi_grassetto;
		String A_DATORE_DI_LAVORO = apertura_elementi_grassetto+ "AL DATORE DI LAVORO,        " +chiusura_elementi_grassetto;
		String A_ENTE_PENSIONISTICO	 = apertura_elementi_grassetto+ "ENTE PENSIONISTICO          " +chiusura_elementi_grassetto;
		String O_ALTRO_SOSTITUTO = apertura_elementi_grassetto+ "O ALTRO SOSTITUTO           " +chiusura_elementi_grassetto;
		String DI_IMPOSTA = apertura_elementi_grassetto+ "D'IMPOSTA                   " +chiusura_elementi_grassetto;
		
		String ANZPAR = "";
		String elemento_sub = "";
		String cf_contribuente = DR.getDato("CONTR_CF_CUR"); 
		String denominaz_contr = DR.getDato("CONTR_DENOM_CUR"); 

		// INTESTAZIONE PRIMA PAGINA: modello, poi protocollo
	
			testo1 = linea_capo + linea_capo + CAPACTASC + linea_capo + " " + linea_capo + testo + riga;
		
		String elemento1 = DATI_RELATIVI ;
		String elemento2 = A_DATORE_DI_LAVORO ;
		String elemento3 = A_ENTE_PENSIONISTICO;
		String elemento4 = O_ALTRO_SOSTITUTO;
		String elemento5 = DI_IMPOSTA ;
		
		String spaziov = "";
		String cf_contrib_fin = "";
		String den_contrib_fin = "";
		
		// Intestazione modelli
			if (!cf_contribuente.trim().equals("") || !denominaz_contr.trim().equals("") ){ // Salvo i dati solo se esistono
			cf_contrib_fin = "---";
			den_contrib_fin = "---";
			if (!cf_contribuente.trim().equals("")) 	// se esiste il cf
				cf_contrib_fin = cf_contribuente; 		// lo metti
			
			if (!denominaz_contr.trim().equals("")) // se esiste la denominazione
				den_contrib_fin = denominaz_contr; // la metti
			
			if (cf_contribuente.trim().length()==16) // controllo se il dato recuperato è una pf oppure no
			{
				spaziov = "Cognome e nome  : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.substring(0,24).trim() + " " + denominaz_contr.substring(24).trim(); 
			}
			else
			{
				spaziov = "Denominazione   : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.trim(); 
			}
		}
			
			den_contrib_fin = controllaStringa(den_contrib_fin);
			Vector risul_den = new Vector();
			if (den_contrib_fin.length()>39)
			{
				risul_den = aggiustaDenom(den_contrib_fin, 39);
			}	
			else 
			{
				risul_den.addElement(den_contrib_fin);
			}

		// In this layout the tax code comes before the name, unlike getSezione1. Any second part
		// of the name is appended right after the third label, "ENTE PENSIONISTICO".
		testo1 = testo1 + elemento1 + "Codice fiscale  : " + cf_contrib_fin + linea_capo;
		testo1 = testo1 + elemento2 + spaziov + risul_den.elementAt(0) + linea_capo;
			
			
		if (risul_den.size()>1)
			testo1 = testo1 + elemento3+ risul_den.elementAt(1);
		else
			testo1 = testo1 + elemento3;

		testo1 = testo1 + linea_capo + elemento4;
		testo1 = testo1 + linea_capo + elemento5;
			
		
		return testo1;
			
	
	}
	
	

}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the printable receipt text for a 730 or 770 record. Output markup depends on
 * tipoChiamata: "~2"/"~1"/"~S" markers for "E", HTML tags for "I", plain text for values starting
 * with "P".
 */
public class Ricevuta09 {
	private DatiRicevuta09 DR = new DatiRicevuta09();
	private String tipoChiamata = "E";

	/**
	 * dati is a fixed-width record read by absolute offsets; it must be at least 1984 characters
	 * or substring throws StringIndexOutOfBoundsException. cfInt is printed as "---" when blank,
	 * sixteen zeros or "0".
	 */
	public String getTesto730(String dati, String cfInt) {

		String icsFile = "";
		StringBuffer sb = new StringBuffer();
		
		// marcatori di formattazione: stampa ("E"), HTML ("I") o testo semplice ("P...")
		String inizioBold = "~2";
		String fineBold = "~1";
		String paragrafo = "~S";
		String acapo = "\n";
		if(tipoChiamata.equals("I")){
			inizioBold = "<strong>";
			fineBold = "</strong>";
			paragrafo = "";
			acapo= "<br>"; 
		}
	    // Checked after the "I" branch, so a "P..." value always ends with plain text and "\n"
	    // line breaks.
	    if(tipoChiamata.startsWith("P")){
			inizioBold = "";
			fineBold = "";
			paragrafo = "";
			acapo = "\n";
		}
		
		
		String altomondo = inizioBold + "DATI DEL CONIUGE            " + fineBold;
		String almondo = acapo + "--------------------------------------------------------------------------------------" + acapo;
		// Left indent of 28 spaces. Every bold label below is also padded to 28 characters, so
		// values line up in one column.
		String s = "                            ";   /* 28 caratteri */
		String rep = inizioBold + "DATI DEL RAPPRESENTANTE O   " + fineBold;
		String tut = inizioBold + "TUTORE                      " + fineBold;
		String assFiscale1 = inizioBold + "DATI DEL SOGGETTO CHE HA    " + fineBold;
		String assFiscale2 = inizioBold + "PRESTATO ASSISTENZA FISCALE " + fineBold;
		String telematica1 = inizioBold + "IMPEGNO ALLA PRESENTAZIONE  " + fineBold;
		String telematica2 = inizioBold + "TELEMATICA                  " + fineBold;
		String tipo = inizioBold + "TIPO DI DICHIARAZIONE       " + fineBold;
		String not = inizioBold + "NOTIFICAZIONE DEGLI ATTI    " + fineBold;
		String not1 = inizioBold + "DEL DICHIARANTE             " + fineBold;
		String not2 = inizioBold + "DEL CONIUGE                 " + fineBold;
		
		
		String codiceFiscale = "";
		String cognomeNome = "";
		String codiceFiscaleconiuge = "";
		String cognomeNomeconiuge = "";
		String tipoRecord = "";
		
		String imp = dati;
		tipoRecord = imp.substring(0, 17);
		// Offsets 231-247 hold a 16-character fiscal code. Blank, all-zero or "0" counts as
		// absent, and then the name at 1940-1984 is not read.
		if (!imp.substring(231, 247).trim().equals("")
				&& !imp.substring(231, 247).trim().equals("0000000000000000")
				&& !imp.substring(231, 247).trim().equals("0")) {
			codiceFiscaleconiuge = imp.substring(231, 247).trim();
			cognomeNomeconiuge = imp.substring(1940, 1984);
		}
		if (!imp.substring(153, 169).trim().equals("")
				&& !imp.substring(153, 169).trim().equals("0000000000000000")
				&& !imp.substring(153, 169).trim().equals("0")) {
			codiceFiscale = imp.substring(153, 169).trim();
			cognomeNome = imp.substring(169, 229);
		}
		String idSFornitoCond = imp.substring(32, 38);

		// The header is only emitted for "E" and "P730"; "I" and other "P" callers start directly
		// with section 1.
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")) {
			sb.append(paragrafo + getTestata(imp));
		}
		String s2 = "";
		String cognome = "---";
		String nome = "---";
		String fisioeco = "NO";
		if (imp.substring(248, 249).trim().equals("1")) {
			fisioeco = "SI";
		}
		
		sb.append(getSezione1(imp));
		sb.append(acapo);
		sb.append(s + "Casella dichiarante: " + fisioeco);
		sb.append(almondo);
		
		String not6 = "";
		not6 = DR.getDato("NOTIFICAZIONE_1");
		sb.append(not + "Codice fiscale  : " + not6 + acapo);
		sb.append(not1);
		sb.append(almondo);
		
		String fisioeco2 = "NO";
		if (imp.substring(249, 250).trim().equals("1")) {
			fisioeco2 = "SI";
		}
		String v4 = "Cognome e nome  : ";
		// The variable names are swapped here: cognome receives the fiscal code and nome the name,
		// matching the "Codice fiscale" and "Cognome e nome" lines printed below.
		if (!codiceFiscaleconiuge.trim().equals("")
				&& !cognomeNomeconiuge.trim().equals("")) {
			if (!codiceFiscaleconiuge.trim().equals("")) {
				cognome = codiceFiscaleconiuge;
			}
			
			if (!cognomeNomeconiuge.trim().equals("")) {
				nome = cognomeNomeconiuge;	
			}
									
			// A 16-character code means a person, whose 44-character field splits into surname
			// (first 24) and first name. Any other length prints the field as a single
			// "Denominazione".
			if (codiceFiscaleconiuge.trim().length() == 16) {
				if (!cognomeNomeconiuge.trim().equals("")) {
					// substring(0, 24) is safe because cognomeNomeconiuge is always 44 characters
					// when this branch runs.
					nome = cognomeNomeconiuge.substring(0, 24).trim() + " " + cognomeNomeconiuge.substring(24).trim();
				}
			
				v4 = "Cognome e nome  : ";
			}
			
			if (codiceFiscaleconiuge.trim().length() != 16) {
				v4 = "Denominazione   : ";
				if (!cognomeNomeconiuge.trim().equals("")) {
					nome = cognomeNomeconiuge.trim();
				}
			}
			
		} else {
			v4 = "Cognome e nome  : ";
		}
		String nome1 = controllaStringa(nome);
		sb.append(altomondo + v4 + nome1 + acapo);
		
		sb.append(s + "Codice fiscale  : " + cognome + acapo);
		sb.append(s + "Casella coniuge : " + fisioeco2);
		sb.append(almondo);
		String not7 = "";
		not7 = DR.getDato("NOTIFICAZIONE_2");
		sb.append(not + "Codice fiscale  : " + not7 + acapo);
		sb.append(not2);
		sb.append(almondo);
		String fisioeco3 = "NO";
		if (imp.substring(250, 251).trim().equals("1")) {
			fisioeco3 = "SI";
		}
		// ANAGRAFICA
		String v6= "Cognome e nome  : ";
		// Reset so values from the spouse block do not carry over to the representative block.
		nome = "---";
		cognome = "---";
		
		if (codiceFiscale.trim().equals("")
				&& cognomeNome.trim().equals("")) {
			v6= "Cognome e nome  : ";
		} else {
			if (!codiceFiscale.trim().equals("")) {
				cognome = codiceFiscale;
			}
			
			if (!cognomeNome.trim().equals("")) {
				nome = cognomeNome;	
			}
									
			if (codiceFiscale.trim().length() == 16) {
				if (!cognomeNome.trim().equals("")) {
					// cognomeNome comes from 169-229, 60 characters, so the split is 24 plus the
					// remaining 36.
					nome = cognomeNome.substring(0, 24).trim() + " " + cognomeNome.substring(24).trim();
				}
			
				v6= "Cognome e nome  : ";
			}
			
			if (codiceFiscale.trim().length() != 16) {
				v6= "Denominazione   : ";
				if (!cognomeNome.trim().equals("")) {
					nome = cognomeNome.trim();
				}
			}
			
		}
		
		String nome2 = controllaStringa(nome);
				
		sb.append(rep + v6 + nome2 + acapo);
		sb.append(tut + "Codice fiscale  : " + cognome + acapo);
		sb.append(s + "Casella rappresentante: " + fisioeco3);		
		sb.append(almondo);
		sb.append(getSezioneSostituto(imp));
		sb.append(almondo);

		/*DATI DELL'ASSISTENZA FISCALE */
		Vector assFis = new Vector();		
		assFis = DR.getDatoVettore("ASSISTENZA_FISCALE");	
		// Assumes the vector has at least two elements, otherwise elementAt throws
		// ArrayIndexOutOfBoundsException. A third element is optional.
		sb.append(paragrafo + assFiscale1 + assFis.elementAt(0) + acapo);
		sb.append(paragrafo + assFiscale2 + assFis.elementAt(1));
		//alle volte questa non viene riempita restituisce solo un vettore con 2 campi
		if(assFis.size()>2){
			sb.append(" " + acapo + s+assFis.elementAt(2));
		}
		
		sb.append(almondo);
		
		String cf = "---";
		
		if (!cfInt.trim().equals("") && !cfInt.trim().equals("0000000000000000") && !cfInt.trim().equals("0")) {
			cf = cfInt;
		}
		
		sb.append(paragrafo + telematica1 + "Codice fiscale del soggetto che ha trasmesso la " + acapo);
		sb.append(telematica2 + "dichiarazione   : " + cf);
		sb.append(almondo);		
		
		
		
		String integrativa = "---";		
		String fiscal = "NO";
		String rett = "NO";
		
				
		// Single-character flags: 381 marks a dependant taxpayer, 75 a corrective return, and 76
		// holds the supplementary-return code, printed as is unless blank or "0".
		if (imp.substring(381, 382).trim().equals("1")) {
			fiscal = "SI";
		}
		if (!imp.substring(76, 77).trim().equals("")
				&& !imp.substring(76, 77).trim().equals("0")) {
			integrativa = imp.substring(76, 77).trim();
		}
		
		if (imp.substring(75, 76).equals("1")) {
			rett = "SI";
		}
		sb.append(paragrafo + tipo + 
				"Soggetto fiscalmente a carico di altri : " + fiscal + acapo);
		sb.append(s + "Dichiarazione rettificativa  :  " + rett + acapo);
		sb.append(s + "Dichiarazione integrativa    : " + integrativa);
		
		
		
		sb.append(almondo);
		
		// The final line is only printed for "E" when position 17 of the record is "R".
		if (tipoChiamata.equals("E") && imp.substring(17, 18).equals("R")) {
			sb.append(paragrafo + getRigaFinale(imp));
		}
		sb.append(acapo + paragrafo);
				
		return sb.toString();
	}

	/**
	 * Builds the 770 receipt. There is no "P" branch here, so plain-text callers still get the
	 * "~2"/"~1"/"~S" markers.
	 */
	public String getTesto770(String dati) {

		String tecabase = "";
		StringBuffer sb = new StringBuffer();	
		
		String inizioBold = "~2";
		String fineBold = "~1";
		String paragrafo = "~S";
		String acapo = "\n";
		if(tipoChiamata.equals("I")){
			inizioBold = "<strong>";
			fineBold = "</strong>";
			paragrafo = "";
			acapo= "<br>"; 
		}
		
		// Always ends with "\n", even in HTML mode, unlike the separator in getTesto730.
		String almondo = "--------------------------------------------------------------------------------------\n";
		String s = "                            ";   /* 28 caratteri */
		String rep = inizioBold + "RAPPRESENTANTE FIRMATARIO   " + fineBold;
		String dichiarante = inizioBold + "DELLA DICHIARAZIONE         "	+ fineBold;
		String firma = inizioBold + "FIRMA DELLA DICHIARAZIONE   " + fineBold
				+ "La presente dichiarazione e' composta da: ";
		String firma1 = inizioBold + "FIRMA DELLA DICHIARAZIONE   "	+ fineBold;
		String impegno = inizioBold + "REDAZIONE DELLA             " + fineBold
				+ "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String impegno1 = inizioBold + "DICHIARAZIONE               "+ fineBold;
		String impegno2 = inizioBold + "                            "	+ fineBold
				+ "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String impegno3 = inizioBold + "                            "+ fineBold
				+ "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
		String impegno4 = inizioBold + "                            " 	+ fineBold
				+ "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String impegno5 = inizioBold + "                            " 	+ fineBold
				+ "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String impegno6 = inizioBold + "                            "	+ fineBold
				+ "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String impegno7 = inizioBold + "                            " 	+ fineBold
				+ "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
		String telematica1 = inizioBold + "IMPEGNO ALLA PRESENTAZIONE  " + fineBold;
		String telematica2 = inizioBold + "TELEMATICA                  " + fineBold;
		String tipo = inizioBold + "TIPO DI DICHIARAZIONE       " + fineBold;
		String not = inizioBold + "NOTIFICAZIONE DEGLI ATTI    " + fineBold;
		

		String imp = dati;
		
		if(tipoChiamata.equals("E"))
		sb.append(paragrafo + getTestata(imp));
		sb.append(getSezione1(imp)+acapo);
		// ANAGRAFICA
	
		sb.append(almondo);
		String not6 = "";

		not6 = DR.getDato("NOTIFICAZIONE_1");
		sb.append(not + "Codice fiscale  : " + not6 + acapo);
		sb.append(almondo);
		
		Vector firmaVet = new Vector();	
		firmaVet = DR.getDatoVettore("EREDE");
		// The EREDE vector must have at least three elements.
		sb.append(rep  + firmaVet.elementAt(0) + acapo); 
		sb.append(dichiarante + firmaVet.elementAt(1) + acapo); 		
		sb.append(s + firmaVet.elementAt(2)+ acapo);
		
		sb.append(almondo);
		String s4 = "NO";
		/*** Soggetto obbligato all’invio dell’avviso telematico ***/
		Vector quadriCasellaBarrate = new Vector();
		// Positions 27-30 select the model: "770" prints the ticked-box section and "77S" prints
		// the four simplified sections. The two prefixes cannot both match.
		if (dati.substring(27, 30).startsWith("770")) {
		String casellaBarrate = DR.getDato("QUADRI_D");
		Vector azienda = new Vector();
		azienda.removeAllElements();
		sb.append(firma + acapo);
		
		if (!casellaBarrate.equals("")) {
			// Lists longer than 37 characters are split by contaCaratteri so every printed line
			// fits in the value column. Continuation lines get 3 extra spaces of indent.
			if (casellaBarrate.trim().length() > 37) {
				azienda = contaCaratteri(casellaBarrate.trim(), 37);
			} else {
				azienda.addElement(casellaBarrate);
			}
		}else{
			// An empty list still prints one "---" row, so the "Caselle barrate" label always
			// appears.
			azienda.addElement("---");
		}
		for (int i = 0; i < azienda.size(); i++) {
			if (i == 0) {
				sb.append(s + "Caselle barrate : "
						+ azienda.elementAt(i).toString() + acapo);
			} else {
				sb.append(s + "   "
						+ azienda.elementAt(i).toString() + acapo + " ");
			}
		}
		// identificativo dell'incaricato da trasmettere
		if (DR.getInvioAvvisoTelematico().equals("1")) {
			s4 = "SI";
		}
		sb.append(acapo + s + "Invio avviso telematico all'intermediario: "	+ s4 + acapo);
			Vector vettoreCF = DR.getCF_incaricato();
			for (int i = 0; i < vettoreCF.size(); i++) {
				sb.append(s + vettoreCF.elementAt(i).toString() + acapo);
			}
		}

		if (dati.substring(27, 30).startsWith("77S")) {
			Vector vettoreFirma = new Vector();	
			vettoreFirma = DR.getDatoVettore("FIRMA_77S_SEZ1");
			sb.append(impegno + acapo); 
			// Each FIRMA_77S_SEZn vector must hold at least as many elements as are read here: 4,
			// 3, 5 and 5.
			sb.append(impegno1 + vettoreFirma.elementAt(0) + acapo);
			sb.append(s + vettoreFirma.elementAt(1) + acapo);
			sb.append(s + vettoreFirma.elementAt(2) + acapo);
			sb.append(s + vettoreFirma.elementAt(3) + acapo);
			
			Vector vettoreFirma2 = new Vector();	
			vettoreFirma2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			sb.append(acapo + impegno2);
			sb.append(acapo + impegno3 + acapo);
			sb.append(s + vettoreFirma2.elementAt(0) + acapo);
			sb.append(s + vettoreFirma2.elementAt(1) + acapo);
			sb.append(s + vettoreFirma2.elementAt(2) + acapo);
			
			Vector vettoreFirma3 = new Vector();	
			vettoreFirma3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			sb.append(acapo + impegno4);
			sb.append(acapo + impegno5 + acapo);
			sb.append(s + vettoreFirma3.elementAt(0) + acapo);
			sb.append(s + vettoreFirma3.elementAt(1) + acapo);
			sb.append(s + vettoreFirma3.elementAt(2) + acapo);
			sb.append(s + vettoreFirma3.elementAt(3) + acapo);
			sb.append(s + vettoreFirma3.elementAt(4) + acapo);
			
			Vector vettoreFirma4 = new Vector();	
			vettoreFirma4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			sb.append(acapo + impegno6);
			sb.append(acapo + impegno7 + acapo);
			sb.append(s + vettoreFirma4.elementAt(0) + acapo);
			sb.append(s + vettoreFirma4.elementAt(1) + acapo);
			sb.append(s + vettoreFirma4.elementAt(2) + acapo);
			sb.append(s + vettoreFirma4.elementAt(3) + acapo);
			sb.append(s + vettoreFirma4.elementAt(4) + acapo);
			sb.append(almondo);			
			// s4 is still "NO" at this point, because the "770" branch, the only other place that
			// sets it, cannot run for a "77S" record.
			if (DR.getInvioAvvisoTelematico().equals("1")) {
				s4 = "SI";
			}

		sb.append(firma1);
		sb.append("Invio avviso telematico all'intermediario: " + s4 + acapo);
			Vector vettoreCF = DR.getCF_incaricato();
			for (int i = 0; i < vettoreCF.size(); i++) {
				sb.append(s + vettoreCF.elementAt(i).toString() + acapo);
			}
		}
		sb.append(almondo);
		
		
		Vector impegnoVet = new Vector();	
		impegnoVet = DR.getDatoVettore("PRESENTAZIONE_UNI");
		
		sb.append(paragrafo + telematica1  + impegnoVet.elementAt(0)+acapo);
		sb.append(telematica2 + impegnoVet.elementAt(1)+acapo);
		// Lines after the first two continue under the same label, indented by the 28-character
		// margin.
		for(int i = 2 ; i < impegnoVet.size() ; i ++){
			sb.append(s + impegnoVet.elementAt(i)+acapo);	
		}
		
		
		sb.append(almondo);		

		
		sb.append(paragrafo + getVisto(dati)); 
		sb.append(almondo);
		
		
		// TIPO_DICH must provide at least four elements.
		Vector tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH");
		
		sb.append(paragrafo + tipo + tipo_dichiarazione.elementAt(0)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(1)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(2)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(3)+acapo);
		
		sb.append(almondo);
		
		if (tipoChiamata.equals("E") && imp.substring(17, 18).equals("R")) {
			sb.append(paragrafo + getRigaFinale(imp));
		}

		sb.append(acapo + paragrafo);
		

		return sb.toString();
	}

}

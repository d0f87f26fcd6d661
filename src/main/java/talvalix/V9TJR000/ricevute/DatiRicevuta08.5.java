package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta08 {
	//Dati record P
	private String recordP = "";
	//Dati record R o Q
	private String recordR_Q = "";

	private Vector getErede() {
		Vector c = new Vector();
		
		// All offsets below are fixed positions in recordR_Q; any record shorter than the highest
		// one read (2039 in getHashRicevuta) makes substring throw
		// StringIndexOutOfBoundsException.
		String codFiscale = recordR_Q.substring(153, 169).trim();
		String codSocieta = recordR_Q.substring(1958,1969).trim();
		// Kept untrimmed so the 24-character split below lines up with the record layout; trimming
		// happens only when Erede is built.
		String denominazione = recordR_Q.substring(169, 229);
		
		String denominaz = "";
		String CodiceFiscale = "---";
		String Erede = "---";
		String codSocieta1 = "---";
		String ProcAperta = "---";
		
		// Blank, "0" and eleven zeros all count as absent, so the line shows "---" rather than a
		// zero code.
		if (!codSocieta.trim().equals("") && !codSocieta.trim().equals("0") && !codSocieta.trim().equals("00000000000")){codSocieta1 = codSocieta;}
		
		// With neither code nor name present the label defaults to the personal form and Erede
		// stays "---".
		if (codFiscale.trim().equals("") && denominazione.trim().equals("")){
			denominaz = "Cognome e nome  : ";
		}
		else
		{
			// Blank, "0" and sixteen zeros all count as absent and keep the "---" placeholder.
			if (!codFiscale.trim().equals("") && !codFiscale.trim().equals("0") && !codFiscale.trim().equals("0000000000000000")){CodiceFiscale = codFiscale;}
			
			if (!denominazione.trim().equals("")){Erede = denominazione;}
			
			// Persona fisica: cognome nei primi 24 caratteri, nome nei restanti
			if (codFiscale.trim().length()==16 )
			{
				// The first 24 characters hold the surname and the remaining 36 the given name, so
				// "ROSSI" padded to 24 plus "MARIO" yields "ROSSI MARIO".
				if (!denominazione.trim().equals("")){Erede = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();}
				denominaz = "Cognome e nome  : ";
			}
			
			// Not an else branch: any code that is not exactly 16 characters after trimming,
			// including an empty one with a denomination present, is shown as a company name.
			if (codFiscale.trim().length()!=16 )
			{
				denominaz = "Denominazione   : ";
				if (!denominazione.trim().equals("")){Erede = denominazione.trim();}
			}
		}
		String Erede1 = controllaStringa(Erede);
		
		//Codice carica
		String codCarica = "---";
		// Only a non-blank, non-zero two-character code replaces the placeholder; the untrimmed
		// slice is kept, so a single digit keeps its padding.
		if (!recordR_Q.substring(397, 399).trim().equals("") && !recordR_Q.substring(397, 399).trim().equals("00") && !recordR_Q.substring(397, 399).trim().equals("0")){codCarica = recordR_Q.substring(397, 399);}
		
		// Presenza della procedura concorsuale al mod. UNIrefusso
		if (recordR_Q.substring(368, 369).equals("1")){
			 // Procedura presente
		 }
		
		// Data nomina
		String DataNomina = "---";
		// The eight characters are read as day, month, four-digit year, e.g. "15032008" becomes
		// "15/03/2008".
		if (!recordR_Q.substring(399, 407).equals("00000000") && !recordR_Q.substring(399, 407).trim().equals("") && !recordR_Q.substring(399, 407).trim().equals("0")){
			DataNomina = recordR_Q.substring(399, 401)
					+ "/" + recordR_Q.substring(401, 403)
					+ "/" + recordR_Q.substring(403, 407);
		}
		
		// Data inizio procedura o decesso del contribuente
		String DataInizio = "---";
		// Unlike the nomination date, a single "0" is not treated as empty here and would be
		// sliced as a date.
		if (!recordR_Q.substring(1941, 1949).equals("00000000") && !recordR_Q.substring(1941, 1949).trim().equals("")){
			DataInizio = recordR_Q.substring(1941, 1943)
					+ "/" + recordR_Q.substring(1943, 1945)
					+ "/" + recordR_Q.substring(1945, 1949);
		}
		
		// Data di fine procedura
		String DataFine = "---";
		if (!recordR_Q.substring(1949, 1957).equals("00000000") && !recordR_Q.substring(1949, 1957).trim().equals("")){
			DataFine = recordR_Q.substring(1949, 1951)
					+ "/" + recordR_Q.substring(1951, 1953)
					+ "/" + recordR_Q.substring(1953, 1957);
		}

		// Procedura ancora non terminata
		if (recordR_Q.substring(1957, 1958).equals("1")){
			ProcAperta = "SI";
		 }
								
		// The model code in positions 27-30 chooses which lines are emitted; a code matching no
		// branch returns an empty Vector.
		if (recordR_Q.substring(27, 30).equals("IVA")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data nomina    : "
					+ DataNomina);
			c.addElement("Data inizio procedura o decesso del contribuente: "
					+ DataInizio);
			c.addElement("Data fine procedura   : " + DataFine);
			c.addElement("Procedura non ancora terminata: " + ProcAperta);
		} else if (recordR_Q.substring(27, 30).equals("CNM")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica);
		} else if (recordR_Q.substring(27, 30).startsWith("77")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
		} else if (recordR_Q.substring(27, 30).equals("UNI")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
			c.addElement("Data inizio procedura : " + DataInizio);
			c.addElement("Data fine procedura   : " + DataFine);
			c.addElement("Procedura non ancora terminata: " + ProcAperta);
		} else if (recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61")){
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
		} else if (recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD")|| recordR_Q.substring(27, 30).startsWith("AS1")) {
			if (recordR_Q.substring(27, 30).startsWith("AS1")) {
			c.addElement("Codice fiscale del sottoscrittore : " + CodiceFiscale);
			}else{
			c.addElement("Codice fiscale  : " + CodiceFiscale);	
			}
			c.addElement("Codice carica   : " + codCarica);
			c.addElement("Codice fiscale societa' dichiarante : " + codSocieta1);
		}
		return c;
	}

	/**
	 * Later checks overwrite earlier ones, so the last matching model wins; an unmatched model
	 * gives an empty string. Lines are joined with "<br>" for HTML output.
	 */
	private String getErede_Dic() {
		String RisultatoErede = "";

		String c2 = "Dichiarante diverso dal";
		String c3 = "contribuente";
		String c4 = "(rappresentante,";
		String c5 = "curatore fallimentare,";
		String c5a = "erede, etc.)";

		String c6 = "Dati del rappresentante o";
		String c7 = "tutore";
		String c8 = "Rappresentante firmatario";
		String c9 = "della dichiarazione";
		String c10 = "Erede, curatore";
		String c11 = "fallimentare  o";
		String c12 = "dell'eredit\u00e0, etc.";
		String c13 = "Dati del dichiarante";
		String c14 = "Dati del rappresentante";
		String c15 = "firmatario della";
		String c16 = "comunicazione";

		//Modelli CAP - CCN - CTR
		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR")){
			RisultatoErede = c14 + "<br>" + c15 + "<br>" + c16;
		}
			
		//Modelli IVC - DEF - DEP
		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP")){ 
			RisultatoErede = c13;
		}

		//Modello IVA
		if (recordR_Q.substring(27, 30).equals("IVA")) {
		
		RisultatoErede = c2 + "<br>" + c3 + "<br>" + c4 + "<br>"
		+ c5 + "<br>" + c5a;
		}

		//Modello 730
		if (recordR_Q.substring(27, 30).equals("730")) {
		RisultatoErede = c6 + "<br>" + c7;
		}

		//Modello UNI
		if (recordR_Q.substring(27, 30).equals("UNI")){
		RisultatoErede = c10 + "<br>" + c11 + "<br>" + c12;
		}

		//Modello 770
		if (recordR_Q.substring(27, 30).startsWith("77")){
		RisultatoErede = c8 + "<br>" + c9;
		}
		
		//Modelli U6 - U5
		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5")){
		RisultatoErede = c8 + "<br>" + c9;
		}

		//Modello EL
		if (recordR_Q.substring(27, 30).startsWith("EL")){
		RisultatoErede = c8 + "<br>" + c9;
		}
		
		
		return RisultatoErede;
	}

	/**
	 * num selects which 770 certification block (1 to 4) is rendered; it only has an effect for
	 * models starting with "77S".
	 */
	private Vector getFirma(int num) {
		
		Vector c = new Vector();
		
		// Caselle barrate 770 Ordinario - Quadro A
		String DescrizioneA_dip = "     ---"; String DescrizioneB_aut = "     ---";
		
		String CertificazioneUnica = "NO";
		String CertificazioneUnica_1 = "NO"; String Certificazione1a_dip = "     ---"; String Certificazione1b_aut = "     ---";
		String Certificazione2a_dip = "     ---"; String Certificazione2b_aut = "     ---";
		String CertificazioneUnica_3 = "NO"; String Certificazione3a_dip = "     ---";
		String CertificazioneUnica_4 = "NO"; String Certificazione4b_aut = "     ---";
		
		String RifLG = "---";

		// The digit at position 1892 says which certification the record carries; blocks for other
		// numbers still print with "---" or "NO" defaults.
		if (recordR_Q.substring(27, 30).startsWith("77S")){
        
			if (recordR_Q.substring(1909, 1910).trim().equals("1")){CertificazioneUnica = "SI";}
	
			// Quadro A -Certificazione 1 relativa al lavoro dipendente o assimilati
			if (!recordR_Q.substring(1893, 1901).trim().equals("")){DescrizioneA_dip = allineaNumero(recordR_Q.substring(1893, 1901).trim(), 8);}		
			// Quadro A - Certificazione 1 relativa al lavoro autonomo e a provvigioni
			if (!recordR_Q.substring(1901, 1909).trim().equals("")){DescrizioneB_aut = allineaNumero(recordR_Q.substring(1901, 1909).trim(), 8);}
	
			if (recordR_Q.substring(1892, 1893).trim().equals("1")){
				Certificazione1a_dip = DescrizioneA_dip;
				Certificazione1b_aut = DescrizioneB_aut;
				CertificazioneUnica_1 = CertificazioneUnica;
			}
	
			if (recordR_Q.substring(1892, 1893).trim().equals("2")){
				Certificazione2a_dip = DescrizioneA_dip;
				Certificazione2b_aut = DescrizioneB_aut;
			}
	
			// Quadro A -Certificazione 3
			if (recordR_Q.substring(1892, 1893).trim().equals("3")){
				Certificazione3a_dip = DescrizioneA_dip;
				CertificazioneUnica_3 = CertificazioneUnica;
			}
	
			// Quadro A -Certificazione 4
			if (recordR_Q.substring(1892, 1893).trim().equals("4")){
				Certificazione4b_aut = DescrizioneB_aut;
				CertificazioneUnica_4 = CertificazioneUnica;
			}
	
			String ricevutaPDF = getDato("QUADRI_D");
			Vector v = new Vector();
			v.removeAllElements();
	
			if (!ricevutaPDF.equals("")){
				// Checked-box text longer than 37 characters is split by contaCaratteri into
				// several lines, each printed with its own "Caselle barrate" prefix.
				if (ricevutaPDF.trim().length() > 37) {v = contaCaratteri(ricevutaPDF.trim(), 37);
				}
				else
				{v.addElement(ricevutaPDF);
				}
				}
				else
				{v.addElement("---");
				}
	
			if (num == 1){
				if (recordR_Q.substring(1892, 1893).trim().equals("1")){
					for (int k = 0; k < v.size(); k++) {
						// v always has at least one element by this point, so the else branch is
						// never reached inside the loop.
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_1);
	
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione1a_dip);
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione1b_aut);
			}
	
			if (num == 2){
				if (recordR_Q.substring(1892, 1893).trim().equals("2")){
					for (int k = 0; k < v.size(); k++) {
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione2a_dip);
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione2b_aut);
			}
	
			if (num == 3){
				if (recordR_Q.substring(1892, 1893).trim().equals("3")){
					for (int k = 0; k < v.size(); k++) {
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				if (num==3){c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_3);}
	
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione3a_dip);
	
				// Codice fiscale del contribuente che presenta la restante parte della dichiarazione
				String CodiceFiscale_3 = "---";
	
				// The related fiscal code is shown only when this record is itself certification
				// 3, and only if it is not blank or all zeros.
				if (!recordR_Q.substring(1910, 1926).trim().equals("")&& !recordR_Q.substring(1910, 1926).trim().equals("0000000000000000")&& !recordR_Q.substring(1910, 1926).trim().equals("0")&& recordR_Q.substring(1892, 1893).trim().equals("3")) {
					CodiceFiscale_3 = recordR_Q.substring(1910, 1926).trim();
				}
	
				c.addElement("Codice fiscale del soggetto che presenta la restante");
				c.addElement("parte della dichiarazione: " + CodiceFiscale_3);
			}
	
			if (num == 4){
				if (recordR_Q.substring(1892, 1893).trim().equals("4")){
					for (int k = 0;	k < v.size(); k++){
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
						}
					}
				else{c.addElement("Caselle barrate : ---");}
				if (num==4){c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_4);}
	
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione4b_aut);
				
				// Codice fiscale del contribuente che presenta la restante parte della dichiarazione
				String CodiceFiscale_4 = "---";
	
				if (!recordR_Q.substring(1910, 1926).trim().equals("")&& !recordR_Q.substring(1910, 1926).trim().equals("0000000000000000")&& !recordR_Q.substring(1910, 1926).trim().equals("0")&& recordR_Q.substring(1892, 1893).trim().equals("4")) {
					CodiceFiscale_4 = recordR_Q.substring(1910, 1926).trim();
				}
	
				c.addElement("Codice fiscale del soggetto che presenta la restante");
				c.addElement("parte della dichiarazione: " + CodiceFiscale_4);
	
			}
		}
		
		// Also matches every model starting with "U", such as UNI, U50 and U60.
		if (recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("IVA")){
			if (!recordR_Q.substring(468, 476).trim().equals("") && !recordR_Q.substring(468, 476).trim().equals("00000000") && !recordR_Q.substring(468, 476).trim().equals("0")){RifLG = recordR_Q.substring(468, 476).trim();}
			c.addElement("Numero di moduli IVA: " + RifLG);
		}
		
		String InvioAvviso = "NO";
		// Compares the trimmed single character at position 230; any value other than "1" prints
		// "NO".
		if (getInvioAvvisoTelematico().equals("1")){InvioAvviso = "SI";}
		
		c.addElement("Invio avviso telematico all'intermediario: " + InvioAvviso);
		
		return c;
	}
	
	private Vector getFirma730() {

		Vector c = new Vector();

		String RichiestaDic = "NO";
		String RichiestaCon = "NO";

		// Position 98 flags the filer's request and position 577 the spouse's; only "1" means yes.
		if (recordR_Q.substring(98, 99).trim().equals("1")) {
			RichiestaDic = "SI";
		}

		if (recordR_Q.substring(577, 578).trim().equals("1")) {
			RichiestaCon = "SI";
		}

		c.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		c.addElement("al soggetto che presta l'assistenza fiscale: "
				+ RichiestaDic);
		c.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		c.addElement("al soggetto che presta l'assistenza fiscale: "
				+ RichiestaCon);

		return c;
	}

	private Vector getFirmaAdesione() {

		String RichiestaDic = "NO";
		Vector c = new Vector();
		if (recordR_Q.substring(419, 420).trim().equals("1")) {
			RichiestaDic = "SI";
		}
		c.addElement("Assenso ad aderire al concordato da parte dei soci");
		c.addElement("o associati: " + RichiestaDic);

		return c;
	}

	private Vector getFirmaINPDAP() {
		
		Vector c = new Vector();
		// Defaults use five spaces before "---" to match the width of right-aligned counts.
		String DescrizioneZ1 = "     ---";String DescrizioneZ2 = "     ---";String DescrizioneZ3 = "     ---";String DescrizioneIscri_n = "     ---";
		if (!recordR_Q.substring(135, 143).trim().equals("")){DescrizioneIscri_n = allineaNumero(recordR_Q.substring(135, 143).trim(), 8);}
		if (!recordR_Q.substring(143, 146).trim().equals("")){DescrizioneZ1 = allineaNumero(recordR_Q.substring(143, 146).trim(), 8);}
		if (!recordR_Q.substring(146, 149).trim().equals("")){DescrizioneZ2 = allineaNumero(recordR_Q.substring(146, 149).trim(), 8);}
		if (!recordR_Q.substring(149, 152).trim().equals("")){DescrizioneZ3 = allineaNumero(recordR_Q.substring(149, 152).trim(), 8);}
		// The period is printed as month/year, e.g. "03" and "2008" become "03/2008".
		String Periodo = recordR_Q.substring(366, 368)+ "/"+ recordR_Q.substring(368, 372);
			
		// Esposizione dati

		String c1 = "La presente denuncia relativa al periodo";
		String c2 = "di riferimento "+ Periodo + " e' composta da:";
		String c3 = "numero iscritti INPDAP: " + DescrizioneIscri_n;
		String c4 = "numero quadri Z1      : " + DescrizioneZ1;
		String c5 = "numero quadri Z2      : " + DescrizioneZ2;
		String c6 = "numero quadri Z3      : " + DescrizioneZ3;

		c.addElement(c1);
		c.addElement(c2);
		c.addElement(c3);
		c.addElement(c4);
		c.addElement(c5);
		c.addElement(c6);

		return c;
	}
	
	private Vector getFirmaINPDAP2() {
		
		Vector c = new Vector();
		
		// Unlike getFirmaINPDAP, absent counts here print as a right-aligned zero.
		String DescrizioneZ1 = "       0";String DescrizioneZ2 = "       0";String DescrizioneZ3 = "       0";String DescrizioneIscri_n = "       0";
		if (!recordR_Q.substring(152, 160).trim().equals("")){DescrizioneIscri_n = allineaNumero(recordR_Q.substring(152, 160).trim(), 8);}
		if (!recordR_Q.substring(160, 163).trim().equals("")){DescrizioneZ1 = allineaNumero(recordR_Q.substring(160, 163).trim(), 8);}
		if (!recordR_Q.substring(163, 166).trim().equals("")){DescrizioneZ2 = allineaNumero(recordR_Q.substring(163, 166).trim(), 8);}
		if (!recordR_Q.substring(166, 169).trim().equals("")){DescrizioneZ3 = allineaNumero(recordR_Q.substring(166, 169).trim(), 8);}
		
		// Supply number and total come from recordP, so both records must be loaded; trimming
		// removes the alignment padding, e.g. "0002" of "0005" gives "2 di 5" if allineaNumero
		// strips leading zeros.
		String ProgressNum = allineaNumero(recordP.substring(445, 449).trim(),8).trim();String ProgressoTot = allineaNumero(recordP.substring(449, 453).trim(),8).trim();
		
		String c1 = "Il presente file, relativo alla fornitura n. "+ ProgressNum + " di "+ ProgressoTot;
		String c2 = "della denuncia in oggetto, e' composto da:";
		String c3 = "numero iscritti INPDAP: " + DescrizioneIscri_n;
		String c4 = "numero quadri Z1      : " + DescrizioneZ1;
		String c5 = "numero quadri Z2      : " + DescrizioneZ2;
		String c6 = "numero quadri Z3      : " + DescrizioneZ3;

		c.addElement(c1);
		c.addElement(c2);
		c.addElement(c3);
		c.addElement(c4);
		c.addElement(c5);
		c.addElement(c6);
		
		return c;
	}

	private Vector getFirmaIVD() {
		
		Vector c = new Vector();
		String Rigi = "---";

		// Blank, "000" and "0" count as no rows; other all-zero forms such as "00000000" are still
		// printed.
		if (!recordR_Q.substring(412, 420).trim().equals("")&& !recordR_Q.substring(412, 420).trim().equals("000")&& !recordR_Q.substring(412, 420).trim().equals("0")) {Rigi = allineaNumero(recordR_Q.substring(412, 420).trim(),8).trim();					
		}
		c.addElement("Numero dei righi compilati: " + Rigi);
		
		return c;
	}

	private String getHashRicevuta() {
		String ImpronteRic = "";
		// The receipt fingerprint is read without any emptiness check, so a blank field returns an
		// empty string.
		ImpronteRic = recordR_Q.substring(2000, 2039).trim();
		return ImpronteRic;
	}

	private String getIdUtente() {
		String IDutente = "";
		if (!recordR_Q.substring(1833, 1853).trim().equals("")) {
			IDutente = recordR_Q.substring(1833, 1853).trim();
		}
		return IDutente;
	}
	
	private String getImpr_Agr() {
		String ImpreseAgricole = "";

		// Returns the raw flag character for models starting with "DE" and an empty string
		// otherwise.
		if (recordR_Q.substring(27, 30).startsWith("DE")) {
			if (recordR_Q.substring(89, 90).trim().equals("1")) {
			}
			ImpreseAgricole = recordR_Q.substring(89, 90).trim();
		}
		return ImpreseAgricole;
	}
	
	private String getIndicatori() {
		String CodAllegati = "";

		if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60") || recordR_Q.substring(27, 30).startsWith("U50")) {
			// The flag at 1958 shares its first position with the company code read in getErede,
			// so the two readings overlap for these models.
			if (recordR_Q.substring(1958, 1959).equals("1")){
				CodAllegati = "allegati alla dichiarazione";
			}
		}
		return CodAllegati;
	}
	
	public String getInvioAvvisoTelematico() {
		String InvioAvviso = "";
		InvioAvviso = recordR_Q.substring(230, 231).trim();
		return InvioAvviso;
	}
}

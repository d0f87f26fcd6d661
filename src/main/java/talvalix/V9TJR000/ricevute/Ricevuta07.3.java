package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the plain-text receipt for a 730 or 770 record. The marker strings change with
 * tipoChiamata: "E" keeps the ~ control codes, "I" swaps them for HTML tags and <br>, and any
 * value starting with "P" drops the markup and uses plain newlines.
 */
public class Ricevuta07 {

	private DatiRicevuta07 DR = new DatiRicevuta07();
	/**
	 * Starts as "E", so the control-code layout and the header are used unless this field is
	 * changed.
	 */
	private String tipoChiamata = "E";
	
	public String getTesto730(String sRiga, String sCF)
	{
		String testoRicevuta = "";
		StringBuffer ricevuta = new StringBuffer ();
		String interlinea = "~S";
		String intentParagr = "~2";
		String outdentParagr = "~1";
		String rigaVuota = "\n";

		if (tipoChiamata.equals("I"))
        {
			intentParagr = "<strong>";
			outdentParagr = "</strong>";
			interlinea = "";
			rigaVuota = "<br>";
        }
		
		// This test runs after the "I" test, so a "P..." value always wins. "I" and "P" can never
		// both apply.
		if(tipoChiamata.startsWith("P"))
		{
			intentParagr = "";
			outdentParagr = "";
			interlinea = "";
			rigaVuota = "\n";
		}
		
		// The line breaks around the dashes come from rigaVuota, so in "I" mode the separator is
		// wrapped in <br> rather than newlines.
		String creaSeparatore = rigaVuota + "--------------------------------------------------------------------------------------" + rigaVuota;
		
		String desc = "                            ";
		String intDatiConiuge = intentParagr + "DATI DEL CONIUGE            "+ outdentParagr;
		String intDatiRappresFirmat = intentParagr + "DATI DEL RAPPRESENTANTE O   "+ outdentParagr;
		String intTutore = intentParagr + "TUTORE                      "+ outdentParagr;
		String intDatiSoggettoAssistenza = intentParagr + "DATI DEL SOGGETTO CHE HA    "+ outdentParagr;
		String intAssistenza = intentParagr + "PRESTATO ASSISTENZA FISCALE "+ outdentParagr;
		String intImpegnoPresentazione = intentParagr + "IMPEGNO ALLA PRESENTAZIONE  "+ outdentParagr;
		String intTelematica = intentParagr + "TELEMATICA                  "+ outdentParagr;
		String intTipoDichiarazione = intentParagr + "TIPO DI DICHIARAZIONE       "+ outdentParagr;
		String intNotifica = intentParagr+ "NOTIFICAZIONE DEGLI ATTI    "+outdentParagr;
		String intDelDichiarante = intentParagr + "DEL DICHIARANTE             "+ outdentParagr;
		String intDelConiuge = intentParagr + "DEL CONIUGE                 " + outdentParagr;

		String sTipoRec = sRiga;
		// The record must be at least 1984 characters long, because the spouse name is read up to
		// offset 1984. A shorter record throws StringIndexOutOfBoundsException.
		String sRecSoloTesto = sTipoRec.substring(0,17);
		String sCF_Rappresentante="";
		String sNomeRappresentante="";
		String sCF_Coniuge="";
		String sNomeConiuge="";
		// The spouse tax code is the 16 characters at 231..247. A blank value, sixteen zeros or a
		// lone "0" all count as absent and leave both spouse strings empty.
		if((sTipoRec.substring(231,247).trim().equals("")) || (sTipoRec.substring(231,247).trim().equals("0000000000000000")) || (sTipoRec.substring(231,247).trim().equals("0")))
		{		
		}
		else
		{
			sCF_Coniuge = sTipoRec.substring(231,247).trim();
			// The spouse name is 44 characters at 1940..1984 and is kept untrimmed, so the fixed
			// 24-character surname split below still works.
			sNomeConiuge = sTipoRec.substring(1940, 1984);
		}
		// The representative tax code uses the same three "absent" values. Its name is 60
		// characters at 169..229.
		if((sTipoRec.substring(153,169).trim().equals("")) || (sTipoRec.substring(153,169).trim().equals("0000000000000000")) || (sTipoRec.substring(153,169).trim().equals("0")))
		{
		}
		else
		{
			sCF_Rappresentante = sTipoRec.substring(153,169).trim();
			sNomeRappresentante = sTipoRec.substring(169, 229);
		}

		String sCod = sTipoRec.substring(32,38);

		// The 730 header is printed only for "E" and "P730". Other "P" values and "I" start
		// directly with section 1.
		if((tipoChiamata.equals("E")) || (tipoChiamata.equals("P730")))
		{
			//TESTATA		
			ricevuta.append (interlinea + getTestata(sTipoRec));
		}

		String testo_7 = "";
		String casella_dichiarante = "NO";
		
		String sCD = "---";
		String sDenominazioneConiuge  = "---";


		// The flag bytes at offsets 248, 249 and 250 mark the declarant, spouse and representative
		// boxes. Only "1" gives "SI".
		if(sTipoRec.substring(248,249).trim().equals("1"))
		{
			casella_dichiarante = "SI";
		}

		ricevuta.append(getSezione1(sTipoRec));
		
		ricevuta.append(rigaVuota);
		
		ricevuta.append(desc + "Casella dichiarante: " + casella_dichiarante );

		ricevuta.append(creaSeparatore);

		//Notifica per il dichiarante
		
		String sCodiceNotifica = ""; 
		sCodiceNotifica = DR.getDato("NOTIFICAZIONE_1");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica + rigaVuota);
		ricevuta.append(intDelDichiarante);
		
		//Fine notifica dichiarante
		
		ricevuta.append(creaSeparatore);

		//denominazione del CONIUGE
		
		String stitolo = "Cognome e nome  : ";
		
		String casella_coniuge = "NO";
			if(sTipoRec.substring(249,250).trim().equals("1"))
			{
				casella_coniuge = "SI";
			}
			
		// i dati del coniuge si riportano solo se sono presenti sia il codice fiscale sia il nome
		if( (!sCF_Coniuge.trim().equals("")) && (!sNomeConiuge.trim().equals("")))
		{
			if(!sCF_Coniuge.trim().equals(""))
			{				
				sCD = sCF_Coniuge;
			}

		    if(!sNomeConiuge.trim().equals(""))
		    {
		    	sDenominazioneConiuge = sNomeConiuge;
		    }

			
			// A 16-character tax code is treated as a person: the name field is split into surname
			// (first 24 characters) and first name. For example, "ROSSI" padded to 24 followed by
			// "MARIO" gives "ROSSI MARIO".
			if (sCF_Coniuge.trim().length()==16)
			{
				if(!sNomeConiuge.trim().equals(""))
				{
				String sCognome2Coniuge = sNomeConiuge.substring(0,24).trim();
				String sNome2Coniuge = sNomeConiuge.substring(24).trim();
				sDenominazioneConiuge = sCognome2Coniuge + " " + sNome2Coniuge;
				}
				stitolo = "Cognome e nome  : ";
			}
			
			// Any other code length gets the "Denominazione" label and the whole trimmed name.
			if (sCF_Coniuge.trim().length()!=16)
			{
				stitolo = "Denominazione   : ";
				if(! sNomeConiuge.trim().equals(""))
				{	
					sDenominazioneConiuge = sNomeConiuge.trim();
				}
			}
		}
		else 
		{
			stitolo = "Cognome e nome  : ";
		}
		
		
		//Stampa
		sDenominazioneConiuge = controllaStringa(sDenominazioneConiuge);

		
		ricevuta.append(intDatiConiuge
				 + stitolo
				 + sDenominazioneConiuge
				 + rigaVuota
				 + desc + "Codice fiscale  : " + sCD + rigaVuota
				 + desc + "Casella coniuge : " + casella_coniuge);

		ricevuta.append(creaSeparatore);

		//Notifica per il coniuge

		String sCodiceNotifica2 = "";
		sCodiceNotifica2 = DR.getDato("NOTIFICAZIONE_2");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica2 + rigaVuota);
		ricevuta.append(intDelConiuge);

		//Fine Notifica per il coniuge

		ricevuta.append(creaSeparatore);

		//denominazione del rappresentante
		
		String casella_rappresentante = "NO";
			if(sTipoRec.substring(250,251).trim().equals("1"))
			{
				casella_rappresentante = "SI";
			}
		
		// sCD and stitolo are reused from the spouse block, so they must be reset here.
		sCD ="---";
		stitolo = "Cognome e nome  : ";
		String sDenominazioneRappresentante  = "---";

		
		// Unlike the spouse block, the representative data is shown when either the code or the
		// name is present. A missing part stays "---".
		if( (sCF_Rappresentante.trim().equals("")) && (sNomeRappresentante.trim().equals(""))) {
			stitolo = "Cognome e nome  : ";
		}
		else {
			if(!sCF_Rappresentante.trim().equals(""))
			{
				sCD = sCF_Rappresentante;
			}

		    if(!sNomeRappresentante.trim().equals(""))
		    {
		    	sDenominazioneRappresentante = sNomeRappresentante;
		    }
		    
				
			if (sCF_Rappresentante.trim().length()==16)
			{
				if(!sNomeRappresentante.trim().equals(""))
				{
					String sCognome2 = sNomeRappresentante.substring(0,24).trim();
					String sNome2 = sNomeRappresentante.substring(24).trim();
					sDenominazioneRappresentante = sCognome2 + " " + sNome2;
				}
				stitolo = "Cognome e nome  : ";
			}
			
			if (sCF_Rappresentante.trim().length()!=16)
			{
				stitolo = "Denominazione   : ";
				if(!sNomeRappresentante.trim().equals(""))
				{	
					sDenominazioneRappresentante = sNomeRappresentante.trim();
				}
			}
		}
	
		
		//Stampa
		sDenominazioneRappresentante = controllaStringa(sDenominazioneRappresentante);
		
		ricevuta.append(intDatiRappresFirmat
				+ stitolo
				+ sDenominazioneRappresentante
				+ rigaVuota
				+ intTutore + "Codice fiscale  : " + sCD + rigaVuota
				+ desc + "Casella rappresentante: " + casella_rappresentante);

		ricevuta.append(creaSeparatore);
						
		
		ricevuta.append(getSezioneSostituto(sTipoRec));

		ricevuta.append(creaSeparatore);
		
//		**************************************************Sezione assistenza fiscale
		String sSoggettoAss = "";
		String sTipoAssistenza = "";
		Vector v = new Vector();
		
		v = DR.getDatoVettore("ASSISTENZA_FISCALE");
		// ASSISTENZA_FISCALE must return at least two elements. A third element, when present, is
		// printed on an indented extra line.
		sSoggettoAss = (String) v.elementAt(0);
		sTipoAssistenza = (String) v.elementAt(1);
		ricevuta.append(interlinea + intDatiSoggettoAssistenza + sSoggettoAss + rigaVuota); 
		ricevuta.append(interlinea + intAssistenza + sTipoAssistenza);
		if (v.size() > 2)
		{
			String sTipoAssistenza2 = "";
			sTipoAssistenza2 = (String) v.elementAt(2);
			ricevuta.append(" " + rigaVuota + desc + sTipoAssistenza2);
		}

//		**************************************************Fine della sezione assistenza fiscale

		ricevuta.append(creaSeparatore);
		
		// CODICE FISCALE DEL soggetto che ha presentato la telematica
		
		String scodfiscsogggassi = "---";
		// The transmitter code follows the same blank, zeros or "0" rule as the codes read from
		// the record. If it matches, "---" is printed.
		if( (sCF.trim().equals("")) || (sCF.trim().equals("0000000000000000")) || (sCF.trim().equals("0"))) 
		{
			
		}
		else {
		
			scodfiscsogggassi = sCF;
				
		}
		
		ricevuta.append(interlinea + intImpegnoPresentazione + "Codice fiscale del soggetto che ha trasmesso la " + rigaVuota + intTelematica + "dichiarazione   : " + scodfiscsogggassi );

		//Fine soggetto che ha trasmesso la telematica

		ricevuta.append(creaSeparatore);

		//tipoDichiarazione  
		String tipodich1 = "NO"; 
		String tipodich2 = "NO"; 
		// The integrativa flag is at offset 76 and the rettificativa flag at offset 75.
		if(sTipoRec.substring(76,77).trim().equals("1"))
		{
			tipodich1="SI";
		}
		if(sTipoRec.substring(75,76).equals("1"))
        {
			tipodich2="SI";
        }
		ricevuta.append(interlinea + intTipoDichiarazione + "Dichiarazione integrativa  : " + tipodich1 + rigaVuota + desc + "Dichiarazione rettificativa: " +tipodich2 );

		//Fine tipo di dichiarazione

		ricevuta.append(creaSeparatore);
				
		//Riga finale per le sole ricevute telematiche
		
		if( (tipoChiamata.equals("E")) && (sTipoRec.substring(17,18).equals("R")))
        {
		ricevuta.append(interlinea + getRigaFinale(sTipoRec));
        }
				
		ricevuta.append (rigaVuota + interlinea);

		testoRicevuta = ricevuta.toString();
		return testoRicevuta;
}
	
	
	/**
	 * Builds the 770 receipt. The layout is the same as for 730, but there is no "P" branch, so
	 * "P" values keep the ~ codes.
	 */
	public String getTesto770(String sRiga)
	{
		String testoRicevuta = "";
		StringBuffer ricevuta = new StringBuffer ();
		String interlinea = "~S";
		String intentParagr = "~2";
		String outdentParagr = "~1";
		String rigaVuota = "\n";

		if (tipoChiamata.equals("I"))
        {
			intentParagr = "<strong>";
			outdentParagr = "</strong>";
			interlinea = "";
			rigaVuota = "<br>";
        }
		
		// Unlike the 730 separator, this one always ends with "\n", even in "I" mode.
		String creaSeparatore = "--------------------------------------------------------------------------------------\n";
		
		String desc = "                            ";

		String intRappresFirmatario = intentParagr + "RAPPRESENTANTE FIRMATARIO   "+ outdentParagr;
		String intDatiDichiarazione = intentParagr + "DELLA DICHIARAZIONE         "+ outdentParagr;

		String intFirmaDich = intentParagr + "FIRMA DELLA DICHIARAZIONE   " + outdentParagr + "La presente dichiarazione e' composta da: ";
		String intFirmaDich2 = intentParagr + "FIRMA DELLA DICHIARAZIONE   " + outdentParagr;
		
		String intTrasmIntegr =  intentParagr + "REDAZIONE DELLA             " + outdentParagr + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO " ;
		String intRedazioneDich2 = intentParagr + "DICHIARAZIONE               " + outdentParagr; 
		String intTrasmModelloOrdinario = intentParagr + "                            " + outdentParagr + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON" ;
		String intTrasmModelloOrdinario2 = intentParagr + "                            " + outdentParagr + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO" ; 
		String intRedazioneDich3 = intentParagr + "                            " + outdentParagr + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE" ;
		String intRedazioneDich4 = intentParagr + "                            " + outdentParagr + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE" ;
		String intRedazioneDich5 = intentParagr + "                            " + outdentParagr + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE" ;
		String intRedazioneDich6 = intentParagr + "                            " + outdentParagr + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO" ; 

		String intImpegnoPresentazione = intentParagr + "IMPEGNO ALLA PRESENTAZIONE  "+ outdentParagr;
		String intTelematica = intentParagr + "TELEMATICA                  "+ outdentParagr;
		String intTipoDichiarazione = intentParagr + "TIPO DI DICHIARAZIONE       "+ outdentParagr;
		String intNotifica = intentParagr+ "NOTIFICAZIONE DEGLI ATTI    "+outdentParagr;
		
		String sTipoRec = sRiga;

		// The 770 header is printed only for "E".
		if(tipoChiamata.equals("E"))
		{
			//TESTATA		
			ricevuta.append(interlinea + getTestata(sTipoRec));
		}

		ricevuta.append(getSezione1(sTipoRec) + rigaVuota);

		ricevuta.append(creaSeparatore);
				
		//Notifica degli atti 
	
		String sCodiceNotifica = ""; 
		sCodiceNotifica = DR.getDato("NOTIFICAZIONE_1");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica + rigaVuota);
		
		//Fine Notifica

		ricevuta.append(creaSeparatore);
			
	//		**************************************************Sezione Anagrafica del Rappresentante firmatario
		
		String sCD = "";
		String sDenominazioneFirmatario = "";
		String sUffOffAzienda = "";
		Vector v = new Vector();
		
		v = DR.getDatoVettore("EREDE");
		
		// EREDE must return at least three elements: tax code, name, and office line.
		sCD = (String) v.elementAt(0);
		sDenominazioneFirmatario = (String) v.elementAt(1);
		sUffOffAzienda = (String) v.elementAt(2);
		
		//Stampa
		
		ricevuta.append(intRappresFirmatario + sCD + rigaVuota);
		ricevuta.append(intDatiDichiarazione + sDenominazioneFirmatario + rigaVuota);
		ricevuta.append(desc + sUffOffAzienda + rigaVuota );
		
		//Fine denominazione firmatario

		ricevuta.append(creaSeparatore);
		
//		**************************************************Sezione Firma della dichiarazione

		String dichRidColl = "";
		Vector vCF = new Vector();
		
		//se trattasi di 770 ORDINARIO
		if((sRiga.substring(27,30).startsWith("770")))
		{
			dichRidColl = DR.getDato("QUADRI_D");
			Vector vd = new Vector();
			vd.removeAllElements();
			
			ricevuta.append(intFirmaDich + rigaVuota);			
			//CASELLE BARRATE, spezzate in righe di al massimo 37 caratteri

			if(!dichRidColl.equals(""))
			{
				// Checked boxes longer than 37 characters are split into chunks by contaCaratteri.
				// Shorter text is added untrimmed as a single line.
				if(dichRidColl.trim().length() > 37)
				{
					vd = contaCaratteri(dichRidColl.trim(), 37);
				}
				else
				{
					vd.addElement(dichRidColl);
				}
			}
			else {
				vd.addElement("---");
			}
			
			for (int i = 0; i < vd.size(); i++)
			{
				// Only the first chunk carries the label. Later chunks are indented three more
				// spaces, and each one ends with an extra space after the line break.
				if(i == 0)
				{
					ricevuta.append(desc + "Caselle barrate : " + vd.elementAt(i).toString() + rigaVuota);
				}
				else
				{
					ricevuta.append(desc + "   " + vd.elementAt(i).toString() + rigaVuota + " ");
				}
			}
			
//				INCARICATO/DICHIARANTE
			
			vCF = DR.getCF_incaricato();
			
			// getCF_incaricato must return at least two elements.
			ricevuta.append(rigaVuota + desc + vCF.elementAt(0).toString() + rigaVuota);
			ricevuta.append(desc + vCF.elementAt(1).toString() + rigaVuota);
		}
		//se trattasi di 770 SEMPLIFICATO
		if((sRiga.substring(27,30).startsWith("77S")))
		{
			Vector sEncFD = new Vector();
			Vector sEncFD2 = new Vector();
			Vector sEncFD3 = new Vector();
			Vector sEncFD4 = new Vector();
			
			// Sez. I - Trasmissione integrale
			sEncFD = DR.getDatoVettore("FIRMA_77S_SEZ1");
			ricevuta.append(intTrasmIntegr + rigaVuota);
			ricevuta.append(intRedazioneDich2 + (String) sEncFD.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(3) + rigaVuota);
			
			// Sez. II - Successivo invio di ST e SX nel 770 ordinario
			sEncFD2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			ricevuta.append(rigaVuota + intTrasmModelloOrdinario);
			ricevuta.append(rigaVuota + intTrasmModelloOrdinario2 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD2.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD2.elementAt(1) + rigaVuota);
			
			// Sez. III - Certificazioni lavoro dipendente
			sEncFD3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			ricevuta.append(rigaVuota + intRedazioneDich3);
			ricevuta.append(rigaVuota + intRedazioneDich4 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(3) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(4) + rigaVuota);
			
			// Sez. IV - Certificazioni lavoro autonomo
			sEncFD4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			ricevuta.append(rigaVuota + intRedazioneDich5);
			ricevuta.append(rigaVuota + intRedazioneDich6 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(3) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(4) + rigaVuota);
			
			ricevuta.append(creaSeparatore);
			
//				INCARICATO/DICHIARANTE
			
			vCF = DR.getCF_incaricato();
			
			ricevuta.append(intFirmaDich2 + vCF.elementAt(0).toString() + rigaVuota);
			ricevuta.append(desc + vCF.elementAt(1).toString() + rigaVuota);
		}

		ricevuta.append(creaSeparatore);
		
//		**************************************************Impegno alla presentazione telematica
		
		Vector vPres = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// PRESENTAZIONE_UNI needs at least two elements. Any elements after the second are printed
		// as indented lines.
		ricevuta.append(interlinea + intImpegnoPresentazione + (String) vPres.elementAt(0) + rigaVuota);
		ricevuta.append(intTelematica + (String) vPres.elementAt(1) + rigaVuota);
		for (int i = 2; i < vPres.size(); i++)
		{
			ricevuta.append(desc + (String) vPres.elementAt(i) + rigaVuota);
		}

		ricevuta.append(creaSeparatore);
		
		//*********************************************************************************
		//** ** **   S E Z I O N E   V I S T O   D I   C O N F O R M I T A '   ** ** **
		//*********************************************************************************
		
		ricevuta.append(interlinea + getVisto(sRiga));

		ricevuta.append(creaSeparatore);
		
		//*********************************************************************************
		//** ** **   S E Z I O N E   D E L   T I P O   D I   D I C H I A R A Z I O N E   ** **
		//*********************************************************************************
		
		Vector vType = DR.getDatoVettore("TIPO_DICH");
		
		// TIPO_DICH must return at least three elements.
		ricevuta.append(interlinea + intTipoDichiarazione + (String) vType.elementAt(0) + rigaVuota);
		ricevuta.append(desc + (String) vType.elementAt(1) + rigaVuota);
		ricevuta.append(desc + (String) vType.elementAt(2) + rigaVuota);

		ricevuta.append(creaSeparatore);
		
		//Riga finale per le sole ricevute telematiche
			
		if( (tipoChiamata.equals("E")) && (sTipoRec.substring(17,18).equals("R")))
		{
			ricevuta.append(interlinea + getRigaFinale(sTipoRec));
		}
				
		ricevuta.append (rigaVuota + interlinea);

		testoRicevuta = ricevuta.toString();
		
		return testoRicevuta;
}

}

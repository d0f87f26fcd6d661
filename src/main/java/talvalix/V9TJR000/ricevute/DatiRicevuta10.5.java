package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds receipt text from fixed-width records, addressed by character position. getDato and
 * getDatoVettore map a template label to one value or to a list of lines. Every substring call
 * needs the record to reach its end offset, else StringIndexOutOfBoundsException.
 */
public class DatiRicevuta10 {
	
	/**
	 * Header record P. It holds the user fields at 82-142 and the delegate fields at 164-224, so
	 * it needs at least 224 characters.
	 */
	private String recordP = "";
	/**
	 * The R or Q declaration record. Chars 27-30 hold a three-character type code (for example
	 * "IVA", "UNI", "730") that picks the layout in getErede and getErede_Dic.
	 */
	private String recordR_Q = "";
	/**
	 * Decides the prefix that QUADRI_C_UNI and QUADRI_D_UNI use. With any value other than "R",
	 * "V" or "S" those labels fall through to the QUADRI_D_UNI result or stay "".
	 */
	private String tipoUnico = "";
	
	// Restituisce il dato per il template in input
	public String getDato(String Label)
	{
	   // An unknown label gives "" and Label must not be null. The checks are separate ifs, not
	   // else-if, so a later match overwrites an earlier one.
	   String dato = "";
	   
	   if (Label.equals("PROT"))
	    {
		   dato = getProtocollo();
	    }
		
		if (Label.equals("CONTR_DENOM"))
		{		
		   dato = getContr_Denom();
		}
		
		if (Label.equals("CONTR_CF"))
		{
		   dato = getContr_CF();
		}

		if (Label.equals("CONTR_PIVA"))
		{
		   dato = getContr_Piva();
		}
		
		if (Label.equals("IMPR_AGR"))
		{
		   dato = getImpr_Agr();
		}

		if (Label.equals("COD_ATT"))
		{
		   dato = getCod_Att();
		}	
		
		if (Label.equals("CONTR_DIC"))
		{
		   dato = getContr_Dic();
		}
		
		if (Label.equals("EREDE_DIC"))
    	{
		   dato = getErede_Dic();
		}
		
		if (Label.equals("NOTIFICAZIONE_1"))
		{
		   dato = getCFNotificazione();
		}
		
		if (Label.equals("NOTIFICAZIONE_2"))
		{
		   dato = getCFNotificazioneConiuge();
		}
		
		if (Label.equals("PERIMP"))
		{
		   dato = getPerimp();
		}
		
		if (Label.equals("STUDISETTORE"))
		{
		   dato = getStudiSettore();
		}
		
		if (Label.equals("INDICATORI"))
		{
		   dato = getIndicatori();
		}
		
		if (Label.equals("MOD730_4"))
    	{
		   dato = getMod730_4();
		}
		
		if (Label.equals("DICHIARAZIONE_SOSTITUTIVA"))
    	{
		   dato = getDich_sost_AS107();
		}
		
		if (Label.equals("DICH_UNICO"))
    	{
		   dato = getDichUnicoIRAP();
		}
		
		if (Label.equals("SCELTA1"))
    	{
		   dato = get8XMilleDichiarante();
		}
		
		if (Label.equals("SCELTA2"))
    	{
		   dato = get8XMilleConiuge();
		}
		
		if (Label.equals("SCELTA_5MILLE1"))
    	{
		   dato = get5XMilleDichiarante();
		}
		
		if (Label.equals("SCELTA_5MILLE2"))
    	{
		   dato = get5XMilleConiuge();
		}
		
		if (Label.equals("PARAMETRI"))
    	{
		   dato = getParametri();
		}
		
		if (Label.equals("QUADRI_C"))
    	{
		   // Quadri key = chars 27-32 of the record plus a suffix. For example "UNI07" gives
		   // "UNI07C".
		   dato = getQuadri(recordR_Q.substring(27, 32) + "C");
		}
		
		if (Label.equals("QUADRI_D"))
    	{
		   dato = getQuadri(recordR_Q.substring(27, 32) + "D");
		}
		
		// QUADRI_D_UNI matches here and again further down. When tipoUnico is R, V or S the later
		// block replaces this getQuadriUNI result.
		if (Label.equals("QUADRI_D_UNI"))
    	{
		   dato = getQuadriUNI(recordR_Q.substring(27, 32) + "D");
		}
		
		if (Label.equals("QUADRI_C_UNI"))
    	{
			if (tipoUnico.equals("R"))
		       dato = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
			if (tipoUnico.equals("V"))
			   dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
			if (tipoUnico.equals("S"))
			   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
		}
		
		// Second match for the same label. It runs after the getQuadriUNI block above, so it wins
		// whenever tipoUnico is R, V or S.
		if (Label.equals("QUADRI_D_UNI"))
    	{
			if (tipoUnico.equals("R"))
		       dato = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
			if (tipoUnico.equals("V"))
			   dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
			if (tipoUnico.equals("S"))
			   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		
		if (Label.equals("QUADRI_D_770"))
    	{
		   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		
		if (Label.equals("QUADRO_SO"))
    	{
		   dato = getQuadro_SO();
		}
		
		if (Label.equals("QUADRO_AC"))
    	{
		   dato = getQuadro_AC();
		}
        
        if (Label.equals("QUADRI_IRAP"))
    	{
		   dato = getQuadri_IRAP();
		}
        
        if (Label.equals("MODULO_RW"))
    	{
		   dato = getModulo_RW();
		}
		      
        if (Label.equals("QUADRO_VO"))
    	{
		   dato = getQuadro_VO();
		}
        
        if (Label.equals("DATI_BANCA"))
    	{
		   dato = getDatiBanca();
		}
        
        if (Label.equals("CENTRO_SERVIZIO"))
   	    {
   		   dato = getCentroServizio();
   		    }
        
        if (Label.equals("RESP_DENOM"))
   	    {
   		   dato = getDenomUtente();
   		    }
        
        if (Label.equals("RESP_CF"))
   	    {
   		   dato = getCFUtente();
   		    }
        
        if (Label.equals("RESP_PROG"))
	    {
		   dato = getProgUtente();
		    }
        
        if (Label.equals("RESP_TIPO"))
	    {
		   dato = getTipoUtente();
		    }
        
        if (Label.equals("NOTE_DENOM"))
	    {
		   dato = getDenomDelegato();
		    }
        
        if (Label.equals("NOTE_CF"))
	    {
		   dato = getCFDelegato();
		    }
        
        if (Label.equals("NOTE_PROG"))
	    {
		   dato = getProgDelegato(); 
		    }
        
        if (Label.equals("NOTE_TIPO"))
	    {
		   dato = getTipoDelegato();
		    }
        
        if (Label.equals("NOTE_NOME_FILE"))
	    {
		   dato = getNomeFile();
		    }
        
        if (Label.equals("NOTE_DATA_RICEV"))
	    {
		   dato = getDataProduzioneRicev();
		    }
        
        if (Label.equals("NOTE_VERSIONE"))
	    {
		   dato = getVersioneControllo();
		    }
        
        if (Label.equals("NOTE_VERSIONE_DIC"))
	    {
		   dato = getVersioneControlloDic();
		    }
        
        if (Label.equals("NOTE_ID"))
	    {
		   dato = getIdUtente();
		    }
	    
	    if (Label.equals("HASH_RICEVUTA"))
	    {
		   dato = getHashRicevuta();
		    }
	    
	    if (Label.equals("INVIO_PREAVV_TEL"))
	    {
		   dato = getInvioAvvisoTelematico();
		    }
	    
	    if (Label.equals("RICEZ_PREAVV_TEL"))
	    {
		   dato = getRicezioneAvvisoTelematico();
		    }		
        
        if (Label.equals("TIPO_SOGG_INCARICATO"))
	    {
		   dato = getTipoSoggIncaricato();
		    }		
		
		if (Label.equals("PERIODO_FRUIZIONE"))
	    {
		   dato = getPeriodoFruizione();
		    }
              
		return dato;
	}
	
	// Restituisce il vettore di stringhe per il template in input
	public Vector getDatoVettore(String Label)
	{
	   // An unknown label gives an empty Vector, never null.
	   Vector datoVettore = new Vector(); 
		
		if (Label.equals("QUADRO_AS"))
    	{
		   datoVettore = getQuadroAS_sezione1();
		}
		
		if (Label.equals("TIPO_DICH"))
    	{
		   datoVettore = getTipoDich();
		}
		
		if (Label.equals("TIPO_DICH_UNI"))
    	{
		   datoVettore = getTipoDichUni();
		}
		
		if (Label.equals("TIPO_DICH_CONDONO"))
    	{
		   datoVettore = getTipoDichCondono();
		}
		
		if (Label.equals("OPERAZIONI_STRAORDINARIE"))
    	{
		   datoVettore = getOpStraordinarie();
		}
		
		if (Label.equals("ADESIONE"))
    	{
		   datoVettore = getDatiAdesione();
		}
		
		if (Label.equals("ADESIONE_VERS"))
    	{
		   datoVettore = getDatiAdesioneVersamenti();
		}
		
		if (Label.equals("DATI_SOCI"))
    	{
		   datoVettore = getDatiSoci();
		}
		
		if (Label.equals("DATI_SOGGETTI"))
    	{
		   datoVettore = getDatiSoggetti();
		}
		
		if (Label.equals("FIRMA_ADESIONE"))
    	{
		   datoVettore = getFirmaAdesione();
		}
		
		if (Label.equals("FIRMA_INCARICATO"))
    	{
		   datoVettore = getCF_incaricato();
		}
		
		if (Label.equals("FIRMA_INCARICATI_IRAP"))
    	{
		   datoVettore = getCF_incaricatiIRAP();
		}
		
		if (Label.equals("ALTRI_DATI"))
    	{
		   datoVettore = getAltriDati();
		}
		
		if (Label.equals("VISTO"))
    	{
		   datoVettore = getVisto();
		}
		
		if (Label.equals("CERTIF"))
    	{
		   datoVettore = getCertifTribut();
		}
		
		if (Label.equals("FIRMA_730"))
    	{
		   datoVettore = getFirma730();
		}
		
		if (Label.equals("FIRMA"))
    	{
		   // FIRMA passes 0. FIRMA_77S_SEZ1 to SEZ4 pass the matching section number 1-4 to
		   // getFirma.
		   datoVettore = getFirma(0);
		}
		
		if (Label.equals("FIRMA_77S_SEZ1"))
    	{
		   datoVettore = getFirma(1);
		}
		
		if (Label.equals("FIRMA_77S_SEZ2"))
    	{
		   datoVettore = getFirma(2);
		}
		
		if (Label.equals("FIRMA_77S_SEZ3"))
    	{
		   datoVettore = getFirma(3);
		}
		
		if (Label.equals("FIRMA_77S_SEZ4"))
    	{
		   datoVettore = getFirma(4);
		}
		
		if (Label.equals("EREDE"))
    	{
		   datoVettore = getErede();
		}
		
		if (Label.equals("EREDE_IRAP"))
    	{
		   datoVettore = getEredeIRAP();
		}
		
		if (Label.equals("PRESENTAZIONE"))
    	{
		   datoVettore = getPresentazione();
		}
		
		if (Label.equals("PRESENTAZIONE_INPDAP"))
    	{
		   datoVettore = getPresentazione_INPDAP();
		}
		
		if (Label.equals("PRESENTAZIONE_UNI"))
    	{
		   datoVettore = getPresentazioneUNI();
		}
		
		if (Label.equals("SEGNAL"))
    	{
		   datoVettore = getSegnal();
		}
		
		if (Label.equals("SEGNAL_INPDAP"))
    	{
		   datoVettore = getSegnal_INPDAP();
		}
		
		if (Label.equals("DATI_CONT"))
    	{
		   datoVettore = getDatiCont();
		}
		
		if (Label.equals("DATI_CONT_UNICO"))
    	{
		   datoVettore = getDatiContUnico();
		}
				
		if (Label.equals("IRREG"))
    	{
		   // 0 and 1 pick the two variants of getIrreg. The same pairing is used for
		   // getIrreg_INPDAP.
		   datoVettore = getIrreg(0);
		}
		
		if (Label.equals("IRREG_RICFILE"))
    	{
		   datoVettore = getIrreg(1);
		}
		
		if (Label.equals("IRREG_INPDAP"))
    	{
		   datoVettore = getIrreg_INPDAP(0);
		}
		
		if (Label.equals("IRREG_RICFILE_INPDAP"))
    	{
		   datoVettore = getIrreg_INPDAP(1);
		}
		
		if (Label.equals("RISCONTRO_RIC"))
    	{
		   datoVettore = getRiscontroRic();
		}
		
		if (Label.equals("RISCONTRO_DICH"))
    	{
		   datoVettore = getRiscontroDich();
		}
		
		if (Label.equals("SCELTA_SCE"))
    	{
		   datoVettore = getSceltaInternet_daSCE();
		}
		
		if (Label.equals("SCELTA"))
    	{
		   datoVettore = getSceltaInternet();
		}		
		
		if (Label.equals("SCELTA_DAUFF"))
    	{
		   datoVettore = getScelta_DaUfficio();
		}
				
		if (Label.equals("TIPO_COM"))
    	{
		   datoVettore = getTipoComunicazione();
		}
		
		if (Label.equals("TRASPARENZA"))
    	{
		   datoVettore = getTrasparenza();
		}
		
		if (Label.equals("TIPO_COM_IVD"))
    	{
		   datoVettore = getTipoDichIVD();
		}
		
		if (Label.equals("FIRMA_IVD"))
    	{
		   datoVettore = getFirmaIVD();
		}
		
		if (Label.equals("PERIODO_IVD"))
    	{
		   datoVettore = getPeriodoIVD();
		}
		
		if (Label.equals("AMM_DICH"))
    	{
		   datoVettore = getAmministrazioneDichiarante();
		}
					
		if (Label.equals("AMM_APP"))
    	{
		   datoVettore = getAmministrazioneAppartenenza();
		}
		
		if (Label.equals("SEDE_SERVIZIO"))
    	{
		   datoVettore = getSedeServizio();
		}
		
		if (Label.equals("FIRMA_INPDAP"))
    	{
		   datoVettore = getFirmaINPDAP();
		}
		
		if (Label.equals("FIRMA_INPDAP2"))
    	{
		   datoVettore = getFirmaINPDAP2();
		}
				
		if (Label.equals("RAPPR_INPDAP"))
    	{
		   datoVettore = getRappr();
		}
		
		if (Label.equals("ASSISTENZA_FISCALE"))
    	{
		   datoVettore = getAssistenzaFiscale();
		}
		   
		return datoVettore;
	}
	
	/**
	 * Fixed 60-character slice of recordP, returned untrimmed with its padding.
	 */
	private String getDenomDelegato()
   	{
       String contr_denom = "";
       contr_denom = recordP.substring(164, 224);
       return contr_denom;
   	}
	
	private String getDenomUtente()
   	{
       String contr_denom = "";
       // Fixed 60-character slice at 82-142, also left untrimmed.
       contr_denom = recordP.substring(82, 142);
       return contr_denom;
   	}
	
	/**
	 * Builds the line for one Q record: code at 38-54, then the name from the 60-character field
	 * at 246-306, padded with spaces.
	 */
	public String getDescrizioneElemento(String RecordQ)
    {   	
		String denominazione1 = "";
		String denominazione2 = "";
		String cognome_nome = RecordQ.substring(246, 306);
		
		// A 16-character code means a person. The name field is then a 24-character part plus the
		// rest, rejoined with a single space. For example "ROSSI" padded to 24 plus "MARIO" gives
		// "ROSSI MARIO".
		if (RecordQ.substring(38, 54).trim().length() == 16)
		{
		denominazione1 = cognome_nome.substring(0, 24);
		denominazione1 = denominazione1.trim();
		denominazione2 = cognome_nome.substring(24);
		denominazione2 = denominazione2.trim();
        cognome_nome = denominazione1 + " " + denominazione2;
		}

        // The code is printed untrimmed, so a short code keeps its trailing padding.
        String elemento = "  " + RecordQ.substring(38, 54) + "  " + cognome_nome.trim() + " ";
                
        return elemento;        
    }
	
	private String getDich_sost_AS107()
   	{
   		// Elenca le sezioni A-D valorizzate a "1"
   		String dich_sost = "";
   		String sez;

   			// Flags A-D sit at chars 1970-1973, one character each. For example flags 1,0,1,0 give
   			// "A C ".
   			sez = recordR_Q.substring(1970, 1971).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "A ";
   		    sez = recordR_Q.substring(1971, 1972).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "B ";
   		    sez = recordR_Q.substring(1972, 1973).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "C ";
   		    sez = recordR_Q.substring(1973, 1974).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "D ";
   		
   		    // When no flag is "1" the result is "---" instead of an empty cell.
   		    if (dich_sost.trim().equals(""))
   		       dich_sost = "---";
   		
            return dich_sost;
   	}
	
   	private String getDichiarante_CF()
   	{
       return recordR_Q.substring(153, 169).trim();
   	}
	
	 private String getDichUnicoIRAP()
	   	{
	        // The flag at 2143 is returned as-is when it is not blank, otherwise "".
	        String contr_dich_unico = "";
	        if (!recordR_Q.substring(2143, 2144).trim().equals(""))
	        	contr_dich_unico = recordR_Q.substring(2143, 2144);	        
	     return contr_dich_unico;
	   	}
	   	
	   	private Vector getErede()
	   	{
	        Vector erede = new Vector();
	        String denominazione1 = "";
	        String denominazione2 = "";
	   		// The CF is at 153-169 and the name at 169-229. The same offsets are used in
	   		// getDichiarante_CF.
	   		String codice_fiscale = recordR_Q.substring(153, 169).trim();
	   		String codice_fiscale_stampa = "---";
	   		String cognome_nome = "";
	   		String denominazione = "";
	   		String denominazione_stampa = "---";
	   		String cod_carica = "---";
	   		String data_carica = "---";
	   		String cod_azienda_imprese = "---";
	   		String ExellArt743 = "---";
	   		String procArt6082or41ter = "---";
	   		String procPendente = "---";
	   		String art743 = "NO";
	   		
	   		// The company code is read from 2099-2110 for IVA and IVC records, otherwise from
	   		// 1994-2005.
	   		if ((recordR_Q.substring(27, 30).equals("IVA")) || (recordR_Q.substring(27, 30).equals("IVC")) )
	   			cod_azienda_imprese = recordR_Q.substring(2099, 2110).trim();
	   		else	
	   		    cod_azienda_imprese = recordR_Q.substring(1994, 2005).trim();

	        // Blank, "0" and eleven zeros all count as absent and print as "---".
	        if ((cod_azienda_imprese.trim().equals("")) || (cod_azienda_imprese.trim().equals("0")) || cod_azienda_imprese.trim().equals("00000000000"))
	           cod_azienda_imprese = "---";

	        denominazione = recordR_Q.substring(169, 229);

	
	        // With no CF and no name, only the "Cognome e nome" label is printed, followed by
	        // "---".
	        if ((codice_fiscale.trim().equals("")) && (denominazione.trim().equals("")))
	        {
	            cognome_nome = "Cognome e nome  : ";
	        }
	        else
	        {
	            // Only a non-empty, non-zero CF replaces the "---" placeholder.
	            if (!codice_fiscale.trim().equals("") && !codice_fiscale.trim().equals("0") && !codice_fiscale.trim().equals("0000000000000000"))
	                codice_fiscale_stampa = codice_fiscale;
	            if (!denominazione.trim().equals(""))
	                denominazione_stampa = denominazione;
	            // A 16-character CF is treated as a person and the name is split at 24 as in
	            // getDescrizioneElemento. Any other length gives the "Denominazione" label and the
	            // trimmed name.
	            if (codice_fiscale.trim().length() == 16)
	            {
	                if (!denominazione.trim().equals(""))
	                {
	                  denominazione1 = denominazione.substring(0, 24);
	                  denominazione1 = denominazione1.trim();
	                  denominazione2 = denominazione.substring(24);
	                  denominazione2 = denominazione2.trim();
	                  denominazione_stampa = denominazione1 + " " + denominazione2;
	                }
	 
	                cognome_nome = "Cognome e nome  : ";
	            }
	            if (codice_fiscale.trim().length() != 16)
	            {
	                cognome_nome = "Denominazione   : ";
	                if (!denominazione.trim().equals(""))
	                    denominazione_stampa = denominazione.trim();
	            }
	        }
	        // The value is passed through controllaStringa before printing.
	        denominazione_stampa = controllaStringa(denominazione_stampa);
	
	        // A charge code of blank, "0" or "00" prints as "---".
	        if (!recordR_Q.substring(397, 399).trim().equals("") && !recordR_Q.substring(397, 399).trim().equals("00") && !recordR_Q.substring(397, 399).trim().equals("0"))
	            cod_carica = recordR_Q.substring(397, 399);
	        else
	            cod_carica = "---";

	        // Only the value "1" at 2110 turns the field into "SI"; anything else stays "NO".
	        if ((recordR_Q.substring(2110, 2111)).equals("1"))
	        	art743 = "SI";

	      // Dates are stored as 8 digits ddmmyyyy. For example "15032010" becomes "15/03/2010".
	      // All zeros or blank prints "---".
	      if ((recordR_Q.substring(399, 407)).equals("00000000") || ((recordR_Q.substring(399, 407)).trim()).equals("")  || ((recordR_Q.substring(399, 407)).trim()).equals("0"))
           data_carica = "---";
        else
          data_carica = recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);
	
        // This date check does not test for "0", unlike the date of appointment above.
        if ((recordR_Q.substring(1977, 1985)).equals("00000000") || (recordR_Q.substring(1977, 1985)).trim().equals(""))
            ExellArt743 = "---";
        else
        	ExellArt743 = recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);

        if ((recordR_Q.substring(1985, 1993)).equals("00000000") || (recordR_Q.substring(1985, 1993)).trim().equals(""))
            procArt6082or41ter = "---";
        else
        	procArt6082or41ter = recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);

         if (recordR_Q.substring(1993, 1994).equals("1"))
           procPendente = "SI";

        // The type code decides which lines go into the list and in what order. Any code not
        // listed here gives an empty Vector.
        if (recordR_Q.substring(27, 30).equals("IVA"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data nomina    : " + data_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
           erede.addElement("Art. 74 bis     : " + art743);
           erede.addElement("Data inizio procedura o decesso del contribuente: " + ExellArt743);
           erede.addElement("Data fine procedura   : " + procArt6082or41ter);
           erede.addElement("Procedura non ancora terminata: " + procPendente);
        }
        else if (recordR_Q.substring(27, 30).equals("CNM"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }
        else if (recordR_Q.substring(27, 30).startsWith("77"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
        }
        else if (recordR_Q.substring(27, 30).equals("UNI"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
           erede.addElement("Data inizio procedura : " + ExellArt743);
           erede.addElement("Data fine procedura   : " + procArt6082or41ter);
           erede.addElement("Procedura non ancora terminata: " + procPendente);
           erede.addElement("Codice fiscale societa' o ente dichiarante : " + cod_azienda_imprese);
        }
        else if (recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }
        else if ( (recordR_Q.substring(27, 30).startsWith("IVC")) || (recordR_Q.substring(27, 30).startsWith("IVD")) )
        {
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }        
        
        return erede;
   	}
   	   	        		
   	private String getErede_Dic()
   	{
		String text1 = "";
		String text2 = "";
		String text3 = "";
		String text4 = "";
		String text5 = "";
		String text6 = "";
		String text7 = "";
		String text8 = "";
		String text9 = "";
		String text10 = "";
		String text11 = "";
		String text12 = "";
		String text13 = "";
		String text14 = "";
		String info_erede = "";
		
		text1 = "Dichiarante diverso dal";
		text2 = "contribuente";
		text3 = "(rappresentante,";
		text4 = "curatore fallimentare,";
		text5 = "erede, etc.)";
		text6 = "Dati del rappresentante o";
	    text7 = "tutore";
	    text8 = "Rappresentante firmatario";
		text9 = "della dichiarazione";
	    text10 = "Erede, curatore";
	    text11 = "fallimentare  o";
	    text12 = "dell'eredit\u00e0, etc.";
	    text13 = "Dati del dichiarante";
	    text14 = "Dati del rappresentante";
	    
	    String text15 = "firmatario della";
		String text16 = "comunicazione";

   		// The checks are independent, so a code matching none of them returns "". The lines are
   		// joined with <br> because the text goes into HTML.
   		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR"))
            info_erede = text14 + "<br>" + text15 + "<br>" + text16;    
   		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP"))
            info_erede = text13;
   		if (recordR_Q.substring(27, 30).equals("IVA"))
            info_erede = text1 + "<br>" + text2+ "<br>" + text3 + "<br>" + text4 + "<br>" + text5;
   		if (recordR_Q.substring(27, 30).equals("730"))
            info_erede = text6 + "<br>" + text7;
   		if (recordR_Q.substring(27, 30).equals("UNI"))
            info_erede = text10 + "<br>" + text11 + "<br>" + text12;
   		// Codes starting with 77, U6, U5 and EL all share the signing-representative text.
   		if (recordR_Q.substring(27, 30).startsWith("77"))
            info_erede = text8 + "<br>" + text9;
   		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5"))
            info_erede = text8 + "<br>" + text9;
   		if (recordR_Q.substring(27, 30).startsWith("EL"))
            info_erede = text8 + "<br>" + text9;
        
        return info_erede;
   	}  	
      
}

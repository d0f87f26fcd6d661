package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta13 {
	
	/**
	 * Receipt data beyond the fixed-position record comes from this instance. Each Vector it
	 * returns is indexed directly below, so it must hold at least as many elements as are read.
	 */
	private DatiRicevuta13 DR = new DatiRicevuta13();
	/**
	 * Selects the output flavour. "E" keeps the "~2"/"~1"/"~S" markers. "I" switches to HTML tags.
	 * Any value starting with "P" drops all markers. Only "E" and "P730" get the header, and only
	 * "E" gets the final line.
	 */
	private String tipoChiamata = "E";

	/**
	 * Builds the 730 receipt from the fixed-width record in dati. The record must be at least 2340
	 * characters long, because the highest slice read is 2339–2340. A shorter record throws
	 * StringIndexOutOfBoundsException. Cftrasm is trimmed, so it must not be null.
	 */
	public String getTesto730 (String dati, String Cftrasm) {
		String testo = "";
		StringBuffer testoRicevuta = new StringBuffer();

		String A2 = "~2";
		String 	A1 = "~1";
		String A3 = "~S";
		String a_cap = "\n";
		
		// The HTML flavour swaps the bold markers for tags and uses "<br>" as the line break. That
		// keeps every label concatenation below unchanged.
		if (tipoChiamata.equals("I")){
			 A2 = "<strong>";
			 A1 = "</strong>";
			 A3 = "";
			 a_cap = "<br>";
		}
		if (tipoChiamata.startsWith("P")){
			 A2 = "";
			 A1 = "";
			 A3 = "";
			 a_cap = "\n";
		}
		
		// The separator is wrapped in the current line break on both sides. Each section therefore
		// ends flush, and the next section begins on a fresh line.
		String linea  = new StringBuffer(String.valueOf(String.valueOf(a_cap))).append("--------------------------------------------------------------------------------------").append(a_cap).toString();
		// 28 spaces, the same width as the padded section titles. Continuation lines align under
		// the value column.
		String aRid = "                            ";
		
		// Each title is padded to 28 characters before the closing marker. This keeps the label
		// column fixed when the markers are removed.
		String titoloConiuge = new StringBuffer(String.valueOf(A2)).append("DATI DEL CONIUGE            ").append(A1).toString();
		String titoloRappresentante = new StringBuffer(String.valueOf(A2)).append("DATI DEL RAPPRESENTANTE O   ").append(A1).toString();
		String titoloTutore = new StringBuffer(String.valueOf(A2)).append("TUTORE                      ").append(A1).toString();
		String titoloSoggettoAssistenza = new StringBuffer(String.valueOf(A2)).append("DATI DEL SOGGETTO CHE HA    ").append(A1).toString();
		String titoloPrestato = new StringBuffer(String.valueOf(A2)).append("PRESTATO ASSISTENZA FISCALE ").append(A1).toString();
		String titoloImpegno = new StringBuffer(String.valueOf(A2)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(A1).toString();
		String titoloTelematica = new StringBuffer(String.valueOf(A2)).append("TELEMATICA                  ").append(A1).toString();
		String titoloTipoDich = new StringBuffer(String.valueOf(A2)).append("TIPO DI DICHIARAZIONE       ").append(A1).toString();
		String titoloAtti = new StringBuffer(String.valueOf(A2)).append("NOTIFICAZIONE DEGLI ATTI    ").append(A1).toString();
		String titoloDichiarante = new StringBuffer(String.valueOf(A2)).append("DEL DICHIARANTE             ").append(A1).toString();
		String titoloConiugeAtti = new StringBuffer(String.valueOf(A2)).append("DEL CONIUGE                 ").append(A1).toString();
		
		String dato  = dati;
		String titolo = dato.substring(0, 17);
		String ncodRappresentante = "";
		String codrappresentante = "";
		String ncodConiuge = "";
		String codConiuge = "";
		
		// codice fiscale e denominazione del coniuge
		if ( dato.substring(231, 247).trim().equals("") || dato.substring(231, 247).trim().equals("0000000000000000") || dato.substring(231, 247).trim().equals("0") ) {
		    ncodConiuge = "";
		    codConiuge = "";
		  } else {
		    ncodConiuge = dato.substring(231, 247).trim();
		    codConiuge = dato.substring(2123, 2167);
		  } 
		
		// codice fiscale e denominazione del rappresentante
		if ( dato.substring(153, 169).trim().equals("") || dato.substring(153, 169).trim().equals("0000000000000000") || dato.substring(153, 169).trim().equals("0") ) {
		    ncodRappresentante = "";
		    codrappresentante = "";
		  } else {
		    ncodRappresentante = dato.substring(153, 169).trim();
		    codrappresentante = dato.substring(169, 229);
		  } 
		
		String x = dato.substring(32, 38);
		
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730") ){
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append( getTestata( dato)).toString());
		  } 
		
		String cf_cck = "";
		String cfconiuge = "---";
		String nomeConiuge = "---";
		String cam_ck = "NO";
		
		// Flag bytes at 2168, 2169 and 2170 show "SI" only for "1". Any other value, including
		// blank, shows "NO".
		if ( dato.substring(2168, 2169).trim().equals("1") )
			cam_ck = "SI"; 

		testoRicevuta.append(getSezione1(dato));

		testoRicevuta.append( a_cap);
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella dichiarante: ").append(cam_ck).toString());
		testoRicevuta.append(linea);

		String camp_coniuge = "NO";
		
		if ( dato.substring(2169, 2170).trim().equals("1") )
			camp_coniuge = "SI"; 

		String titolo_coniuge = "Cognome e nome  : ";
		
		// If either the code or the name is blank, both placeholders stay "---" and the label
		// stays "Cognome e nome".
		if ( codConiuge.trim().equals("") ||  ncodConiuge.trim().equals("")) {
			titolo_coniuge = "Cognome e nome  : ";
		}
		else {
				if ( !ncodConiuge.trim().equals("")  )
					cfconiuge = ncodConiuge; 

				if ( !codConiuge.trim().equals("")  )
					nomeConiuge = codConiuge; 

				// A 16-character code is treated as a person. The name slice is split into surname
				// (first 24 characters) and given name (the rest), joined by one space. For
				// example, "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI MARIO". Any other
				// length is shown as a single trimmed denomination.
				if ( ncodConiuge.trim().length() == 16) {
					if ( !codConiuge.trim().equals("") ) {
						// The split relies on codConiuge being at least 24 characters long. The
						// fixed 44-character slice guarantees this.
						nomeConiuge = new StringBuffer(String.valueOf(String.valueOf(codConiuge.substring(0, 24).trim()))).append(" ").append(codConiuge.substring(24).trim()).toString();
					}
					titolo_coniuge = "Cognome e nome  : ";
				} 
			
				if ( ncodConiuge.trim().length() != 16) {
					titolo_coniuge = "Denominazione   : ";
					if ( !codConiuge.trim().equals("")  )
						nomeConiuge = codConiuge.trim(); 
				} 
		}

		String denomConiu = controllaStringa(nomeConiuge);
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloConiuge))).append(titolo_coniuge).append(denomConiu).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Codice fiscale  : ").append(cfconiuge).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella coniuge : ").append(camp_coniuge).toString());
		testoRicevuta.append( linea);

		String camp_rappresentante = "NO";
		
		if ( dato.substring(2170, 2171).trim().equals("1") )
			camp_rappresentante = "SI"; 

		String titolo_rappresentante = "Cognome e nome  : ";
		String rappresent = "---";
		String cfrappresentante = "---";
		
		// Unlike the spouse block, the representative is shown if either the code or the name is
		// present. The other value then stays "---".
		if ( ncodRappresentante.trim().equals("") && codrappresentante.trim().equals("") ) {
			titolo_rappresentante = "Cognome e nome  : ";
		} else {
				if ( !ncodRappresentante.trim().equals("")  )
					cfrappresentante = ncodRappresentante; 	    

				if ( !codrappresentante.trim().equals("")  )
					rappresent = codrappresentante; 	    

				if ( ncodRappresentante.trim().length() == 16) {
				    if ( !codrappresentante.trim().equals("")  )
				    	rappresent = new StringBuffer(String.valueOf(String.valueOf(codrappresentante.substring(0, 24).trim()))).append(" ").append(codrappresentante.substring(24).trim()).toString(); 
				      
				      titolo_rappresentante = "Cognome e nome  : ";
				  }
			
			// Runs after the 16-character check, so a non-16 code always ends up labelled
			// "Denominazione".
			if ( ncodRappresentante.trim().length() != 16 ) {
				titolo_rappresentante = "Denominazione   : ";
				if ( !codrappresentante.trim().equals("")  )
			        rappresent = codrappresentante.trim(); 
			 } 
		}
		
		
		String denomineRappr = controllaStringa(rappresent);
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRappresentante))).append(titolo_rappresentante).append(denomineRappr).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTutore))).append("Codice fiscale  : ").append(cfrappresentante).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella rappresentante: ").append(camp_rappresentante).toString());
		testoRicevuta.append(linea);
		testoRicevuta.append( getSezioneSostituto(dato));
		testoRicevuta.append(linea);

		Vector<String> vettAssistenza = new Vector();
		// The first two elements are required. A third, if present, is printed as an extra
		// indented line.
		vettAssistenza = DR.getDatoVettore("ASSISTENZA_FISCALE");
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloSoggettoAssistenza).append((String)vettAssistenza.elementAt(0)).append(a_cap).toString());	    
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloPrestato).append((String)vettAssistenza.elementAt(1)).toString());
		
		if(vettAssistenza.size() > 2)
			testoRicevuta.append(new StringBuffer(" ").append(a_cap).append(aRid).append( ((String)vettAssistenza.elementAt(2)) ).toString());

		testoRicevuta.append(linea);

		String cfTelematica = "---";

		// The transmitter code follows the same blank / all-zero / "0" absence rule as the record
		// fields. An absent code is printed as "---".
		if (Cftrasm.trim().equals("") || Cftrasm.trim().equals("0000000000000000") || Cftrasm.trim().equals("0") ) {
			cfTelematica="---";
		    }else
		    	cfTelematica=Cftrasm;
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloImpegno).append("Codice fiscale del soggetto che ha trasmesso la ").append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTelematica))).append("dichiarazione   : ").append(cfTelematica).toString());
		testoRicevuta.append(linea);

		String momento = "---";
		String campo16R = "---";
		String campo2 = "NO";
		String campo1R = "NO";
		
		if ( dato.substring(2301, 2302).trim().equals("1") )
			  campo2 = "SI";
		
		// The amendment indicator at 76 is printed as its own digit. Blank or "0" prints "---".
		if ( !dato.substring(76, 77).trim().equals("")  && !dato.substring(76, 77).trim().equals("0")  )
			  momento = dato.substring(76, 77).trim(); 

		// The 75 and 2339 flags are compared untrimmed, so only an exact "1" counts.
		if ( dato.substring(75, 76).equals("1") )
			  campo1R = "SI";
		
		if ( dato.substring(2339, 2340).equals("1") )
			  campo16R = "SI"; 	    

		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloTipoDich).append("Soggetto fiscalmente a carico di altri : ").append(campo2).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Dichiarazione rettificativa  : ").append(campo1R).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Dichiarazione integrativa    : ").append(momento).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Situazioni particolari       : ").append(campo16R).toString());
		testoRicevuta.append(linea);

		// The closing line appears only in "E" mode, and only when the record-type character at
		// position 17 is "R".
		if ( tipoChiamata.equals("E") && dato.substring(17, 18).equals("R") )
			  testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getRigaFinale(dato)).toString()); 

		// A trailing line break and section marker close the receipt. In "I" and "P" modes the
		// marker is empty.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(A3).toString());

		return testoRicevuta.toString();
	}

	/**
	 * Builds the 770 receipt. The record must reach at least position 2007 for the 2005–2007
	 * slice. The model code at 27–30 decides which signature section is printed: "770", "77S", or
	 * neither.
	 */
	public String getTesto770 (String dato) {
		
		String testo = "";
		
		StringBuffer testoRicevuta = new StringBuffer();
		String A2 = "~2";
		String A1 = "~1";
		String A3 = "~S";
		String a_cap = "\n";
		if (tipoChiamata.equals("I")){
			 A2 = "<strong>";
			 A1 = "</strong>";
			 A3 = "";
			 a_cap = "<br>";
		}
		// Here the separator always ends in "\n", independent of a_cap, and has no leading break.
		String linea = "--------------------------------------------------------------------------------------\n";
		String aRid = "                            ";
		String titoloRappresentante = new StringBuffer(String.valueOf(A2)).append("RAPPRESENTANTE FIRMATARIO   ").append(A1).toString();
		String titoloDellaDichiarazione = new StringBuffer(String.valueOf(A2)).append("DELLA DICHIARAZIONE         ").append(A1).toString();
		String titoloFirmaComposta = new StringBuffer(String.valueOf(A2)).append("FIRMA DELLA DICHIARAZIONE   ").append(A1).append("La presente dichiarazione e' composta da: ").toString();
		String titoloFirma = new StringBuffer(String.valueOf(A2)).append("FIRMA DELLA DICHIARAZIONE   ").append(A1).toString();
		String titoloRedazione = new StringBuffer(String.valueOf(A2)).append("REDAZIONE DELLA             ").append(A1).append("SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ").toString();
		String titoloDichiarazione = new StringBuffer(String.valueOf(A2)).append("DICHIARAZIONE               ").append(A1).toString();
		String titoloSez2 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON").toString();
		String titoloSez2b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO").toString();
		String titoloSez3 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();
		String titoloSez3b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE").toString();
		String titoloSez4 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();
		String titoloSez4b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO").toString();
		String titoloImpegno = new StringBuffer(String.valueOf(A2)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(A1).toString();
		String titoloTelematica = new StringBuffer(String.valueOf(A2)).append("TELEMATICA                  ").append(A1).toString();
		String titoloTipo = new StringBuffer(String.valueOf(A2)).append("TIPO DI DICHIARAZIONE       ").append(A1).toString();
		String titoloAtti = new StringBuffer(String.valueOf(A2)).append("NOTIFICAZIONE DEGLI ATTI    ").append(A1).toString();
		
		String dato770  = dato;

		if (tipoChiamata.equals("E"))
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getTestata( dato770)).toString()); 

		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(getSezione1(dato770)))).append(a_cap).toString());
		testoRicevuta.append(linea);

		Vector<String> vettRappresentate = new Vector();
		// Exactly elements 0 to 2 are printed, so the Vector must hold at least three.
		vettRappresentate = DR.getDatoVettore("EREDE");
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRappresentante))).append((String)vettRappresentate.elementAt(0)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloDellaDichiarazione))).append((String)vettRappresentate.elementAt(1)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettRappresentate.elementAt(2)).append(a_cap).toString());
		testoRicevuta.append(linea);

		String avviso = "NO";
		Vector quadrinuovi = new Vector();
		String tempNUovi = "--";

		    // The two-character field at 2005–2007 is shown trimmed. Blank, "0" and "00" all
		    // become "--".
		    if ((!dato770.substring(2005, 2007).trim().equals("")) && (!dato770.substring(2005, 2007).trim().equals("0")) && (!dato770.substring(2005, 2007).trim().equals("00")))
		    {
		    	tempNUovi=dato770.substring(2005, 2007).trim();
		    }
		    
		
		// A three-character slice starting with "770" is the same as equality. The "770" and "77S"
		// branches are therefore mutually exclusive.
		if ( dato770.substring(27, 30).startsWith("770") ) {
		      String presNuovi = DR.getDato("QUADRI_D");

		      Vector nuovi = new Vector();
		      nuovi.removeAllElements();

		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloFirmaComposta))).append(a_cap).toString());
		      if (!presNuovi.equals("")) {
		    	  // Text longer than 37 characters is split by contaCaratteri into pieces of at
		    	  // most 37. The first piece gets the "Caselle barrate" label, and later pieces
		    	  // are indented three more spaces. An empty value prints "---".
		    	  if( presNuovi.trim().length() > 37)
		    		  nuovi = contaCaratteri( presNuovi.trim(), 37); 
		    	  else
		    		  nuovi.addElement(presNuovi);
		      } else {
		      	nuovi.addElement("---");
		      } 
		      
		      for (int t = 0; t < nuovi.size(); t++) {
		        if (t == 0) {
		        	testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Caselle barrate : ").append(nuovi.elementAt(t).toString()).append(a_cap).toString());
		        } else {
		        	// Continuation lines end with an extra space after the break. This spacing is
		        	// part of the output.
		        	testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("   ").append(nuovi.elementAt(t).toString()).append(a_cap).append(" ").toString());
		        } 
		      } 

		      // Only an exact "1" prints "SI".
		      if ( DR.getInvioAvvisoTelematico().equals("1") )
		    	  avviso = "SI";

		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Invio avviso telematico all'intermediario: ").append(avviso).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Situazioni particolari: ").append(tempNUovi).append(a_cap).append(a_cap).toString());

		      Vector<String> vettFirmaAinc = new Vector();
		      vettFirmaAinc = DR.getDatoVettore("FIRMA_INCARICATI");

		      // Every signer line returned is printed; an empty Vector prints none.
		      for (int h = 0; h < vettFirmaAinc.size(); h++)
		        testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append(vettFirmaAinc.elementAt(h).toString()).append(a_cap).toString()); 
		    } 

		if ( dato770.substring(27, 30).startsWith("77S")) {
		      Vector<String> vettFirmaSez1 = new Vector();
		      vettFirmaSez1 = DR.getDatoVettore("FIRMA_77S_SEZ1");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRedazione))).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloDichiarazione))).append((String)vettFirmaSez1.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(3)).append(a_cap).toString());

		      Vector<String> vettFirmaSez2 = new Vector();
		      vettFirmaSez2 = DR.getDatoVettore("FIRMA_77S_SEZ2");	
		      
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez2).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez2b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(2)).append(a_cap).toString());

		      Vector<String> vettFirmaSez3 = new Vector();
		      vettFirmaSez3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez3).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez3b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(3)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(4)).append(a_cap).toString());

		      
		      Vector<String> vettFirmaSez4 = new Vector();
		      vettFirmaSez4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez4).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez4b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(3)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(4)).append(a_cap).toString());
		      
		      testoRicevuta.append(linea);

		      if ( DR.getInvioAvvisoTelematico().equals("1") )
		    	  avviso = "SI";
		      
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloFirma))).append("Invio avviso telematico all'intermediario: ").append(avviso).append(a_cap).toString());

		      // Recomputed with the same rule as tempNUovi, so both branches show the same value.
		      String tempNUovi2 = "--";

				    if ((!dato770.substring(2005, 2007).trim().equals("")) && (!dato770.substring(2005, 2007).trim().equals("0")) && (!dato770.substring(2005, 2007).trim().equals("00")))
				    {
				    	tempNUovi2=dato770.substring(2005, 2007).trim();
				    }
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Situazioni particolari: ").append(tempNUovi2).append(a_cap).append(a_cap).toString());

		      Vector<String> vettFirmaAinc = new Vector();
		      vettFirmaAinc = DR.getDatoVettore("FIRMA_INCARICATI");

		      for (int h = 0; h < vettFirmaAinc.size(); h++)
		        testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append(vettFirmaAinc.elementAt(h).toString()).append(a_cap).toString()); 
		      
		} 

		testoRicevuta.append(linea);

		Vector<String> vettPresentaz = new Vector();
		vettPresentaz = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// Elements 0 and 1 carry the two title rows. Any further elements become indented lines.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloImpegno).append((String)vettPresentaz.elementAt(0)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTelematica))).append((String)vettPresentaz.elementAt(1)).append(a_cap).toString());

		for (int j = 2; j < vettPresentaz.size(); j++)
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettPresentaz.elementAt(j)).append(a_cap).toString()); 
		testoRicevuta.append(linea);		

		// getVisto's text is prefixed with the section marker, like the other blocks.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getVisto( dato770)).toString());
		
		testoRicevuta.append(linea);

		Vector<String> vettTipoDich = new Vector();
		vettTipoDich = DR.getDatoVettore("TIPO_DICH");
		// Element 0 sits beside the title and the rest are indented. The Vector must not be empty.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloTipo).append((String)vettTipoDich.elementAt(0)).append(a_cap).toString());

		for (int s = 1; s < vettTipoDich.size(); s++)
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettTipoDich.elementAt(s)).append(a_cap).toString()); 

		testoRicevuta.append(linea);

		// The same "E" plus record type "R" condition as in the 730 receipt.
		if ( tipoChiamata.equals("E") && dato770.substring(17, 18).equals("R")) {
			testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getRigaFinale( dato770)).toString());
			
		}
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(A3).toString());

		return testoRicevuta.toString();
	}

}

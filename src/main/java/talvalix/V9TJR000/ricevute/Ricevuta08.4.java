package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta08 {

    private DatiRicevuta08 DR = new DatiRicevuta08();
	private String tipoChiamata = "E"; // I for Internet E for Emulazione

    public String getTestoAiutiStato(String datiInputRicevutaCNM){
		String giustificativo="";
		StringBuffer sAiutiStato = new StringBuffer();
	    String sLabelSI="~2";
	    String sLabelNO="~1";
		String sLabelSezione="~S";
		String dati_input=datiInputRicevutaCNM;
		String HTML_CR="\n";
		
		// In Internet mode ("I") the emulator codes ~2, ~1 and ~S are replaced by HTML bold tags,
		// section markers are dropped and line breaks become <br>.
		if(tipoChiamata.equals("I")){
			sLabelSI="<strong>";
			sLabelNO="</strong>";
			sLabelSezione="";
			HTML_CR="<br>";
		}			
		// riga tratteggiata

		String RIGA_TRATT="--------------------------------------------------------------------------------------\n";
	
		String DA_57="                            "; // riga a fianco della riga tratteggiata
		String LABEL_1_a="DICHIARAZIONE PROTOCOLLO N. ";
		String LABEL_1_b="DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
    	String LABEL_1_c="DICHIARAZIONE SOSTITUTIVA   ";
    	String LABEL_1_d="ai sensi dell'art.47 del    ";
    	String LABEL_1_e="D.P.R. n.445/2000           ";
    	String LABEL_1_f="DATI DEL FIRMATARIO         ";
    	String LABEL_1_g="(rappresentante, ecc.)      ";
		String LABEL_1_h="TIPO DI COMUNICAZIONE       ";
		String LABEL_1_i="IMPEGNO ALLA PRESENTAZIONE  ";
		String LABEL_1_l="TELEMATICA                  ";
		String LABEL_1_m="SEZIONE I                   ";
		String LABEL_1_n="Agevolazioni fiscali di cui ";
    	String LABEL_1_o="si intende beneficiare      ";
	    
		// Each label is wrapped in the bold start and end markers; the 28-character padding keeps
		// values aligned with the DA_57 indent.
		LABEL_1_a=sLabelSI + LABEL_1_a + sLabelNO;
		LABEL_1_b=sLabelSI + LABEL_1_b + sLabelNO;
		LABEL_1_c=sLabelSI + LABEL_1_c + sLabelNO;
		LABEL_1_d=sLabelSI + LABEL_1_d + sLabelNO;
		LABEL_1_e=sLabelSI + LABEL_1_e + sLabelNO;
		LABEL_1_f=sLabelSI + LABEL_1_f + sLabelNO;
    	LABEL_1_g=sLabelSI + LABEL_1_g + sLabelNO;
		LABEL_1_h=sLabelSI + LABEL_1_h + sLabelNO;
		LABEL_1_i=sLabelSI + LABEL_1_i + sLabelNO;
		LABEL_1_l=sLabelSI + LABEL_1_l + sLabelNO;
		LABEL_1_m=sLabelSI + LABEL_1_m + sLabelNO;
		LABEL_1_n=sLabelSI + LABEL_1_n + sLabelNO;
    	LABEL_1_o=sLabelSI + LABEL_1_o + sLabelNO;
	    	    
        //Inizio costruzione della String
        dati_input=datiInputRicevutaCNM;
            
		// The header is only produced for the emulator; Internet output starts directly with
		// section 1.
		if (tipoChiamata.equals("E")){ 
			sAiutiStato.append(sLabelSezione + getTestata(dati_input));
		} // emulatore

		sAiutiStato.append(getSezione1(dati_input));
		// inserimento riga tratteggiata
		sAiutiStato.append(HTML_CR);
		sAiutiStato.append(RIGA_TRATT);
			
		Vector VIFdati = new Vector();
			
		// The vector must hold at least three elements; indexes 0 to 2 are read unchecked, and a
		// shorter vector throws ArrayIndexOutOfBoundsException.
		VIFdati=DR.getDatoVettore("EREDE");
		sAiutiStato.append(LABEL_1_f + (String)VIFdati.elementAt(0) + HTML_CR);
		sAiutiStato.append(LABEL_1_g + (String)VIFdati.elementAt(1) + HTML_CR);
		sAiutiStato.append(DA_57 + (String)VIFdati.elementAt(2) + HTML_CR);
			
			
		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);
		String DICH_SOST=DR.getDato("DICHIARAZIONE_SOSTITUTIVA");	
		sAiutiStato.append(LABEL_1_c + "Caselle barrate : " + DICH_SOST + HTML_CR);
		sAiutiStato.append(LABEL_1_d + HTML_CR);
		sAiutiStato.append(LABEL_1_e + HTML_CR);
	

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);

		Vector VIDdati = new Vector();
		// Elements 0 to 2 fill the three labelled rows; any elements from index 3 on are printed
		// as indented continuation rows, so the vector needs at least three entries.
		VIDdati = DR.getDatoVettore("QUADRO_AS");

		sAiutiStato.append(sLabelSezione  +  LABEL_1_m +(String)VIDdati.elementAt(0) + HTML_CR );
		sAiutiStato.append(LABEL_1_n + (String)VIDdati.elementAt(1) + HTML_CR );
		sAiutiStato.append(LABEL_1_o + (String)VIDdati.elementAt(2) + HTML_CR );

		for (int k=3;k<VIDdati.size();k++){	
			sAiutiStato.append(DA_57+(String)VIDdati.elementAt(k) + HTML_CR);
		}

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);

		VIFdati=new Vector();

		// Needs at least two elements; entries from index 2 on become indented continuation rows.
		VIFdati=DR.getDatoVettore("PRESENTAZIONE");
	
		sAiutiStato.append(sLabelSezione + LABEL_1_i + (String)VIFdati.elementAt(0) + HTML_CR);
	
		sAiutiStato.append(LABEL_1_l + (String)VIFdati.elementAt(1) + HTML_CR);
	
		for (int k=2;k<VIFdati.size();k++){	
			sAiutiStato.append(DA_57 +(String)VIFdati.elementAt(k) + HTML_CR );
		}

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);
		
		// substring(17,18) reads the 18th character of the input, so an input shorter than 18
		// characters throws StringIndexOutOfBoundsException; with "R" there the emulator layout
		// ends with the final line block.
		if (tipoChiamata.equals("E") && dati_input.substring(17,18).equals("R")) 
			sAiutiStato.append(sLabelSezione+getRigaFinale(dati_input));
		sAiutiStato.append(HTML_CR+sLabelSezione);

		
		return sAiutiStato.toString();
	}

	public String getTestoCNM(String datiInputRicevutaCNM){	
		String giustificativo="";
		StringBuffer sCNM = new StringBuffer();
		String sLabelSI="~2";
		String sLabelNO="~1";
		String sLabelSezione="~S";
		String HTML_CR="\n"; 
		if(tipoChiamata.equals("I")){
			sLabelSI="<strong>";
			sLabelNO="</strong>";
			sLabelSezione="";
			HTML_CR="<br>";
		}

		// riga tratteggiata

		String RIGA_TRATT="--------------------------------------------------------------------------------------"+HTML_CR;

		String DA_57="                            "; // riga a fianco della riga tratteggiata

		String LABEL_1_a="RAPPRESENTANTE FIRMATARIO   ";
		String LABEL_1_b="DELLA DICHIARAZIONE         ";
		String LABEL_1_c="FIRMA DELLA DICHIARAZIONE   ";
		String LABEL_1_d="IMPEGNO ALLA PRESENTAZIONE  ";
		String LABEL_1_e="TELEMATICA                  ";
		String LABEL_1_f="TIPO DI DICHIARAZIONE       ";

		
		LABEL_1_a=sLabelSI + LABEL_1_a + sLabelNO;
		LABEL_1_b=sLabelSI + LABEL_1_b + sLabelNO;
		LABEL_1_c=sLabelSI + LABEL_1_c + sLabelNO;
		LABEL_1_d=sLabelSI + LABEL_1_d + sLabelNO;
		LABEL_1_e=sLabelSI + LABEL_1_e + sLabelNO;
		LABEL_1_f=sLabelSI + LABEL_1_f + sLabelNO;
		
			
		//Inizio costruzione della String
		String dati_input=datiInputRicevutaCNM;
			
		if (tipoChiamata.equals("E")){ 
			sCNM.append(sLabelSezione + getTestata(dati_input));
		} // emulatore

			sCNM.append(getSezione1(dati_input) + HTML_CR);

		// inserimento riga tratteggiata
		sCNM.append(RIGA_TRATT);
		
			
		Vector VIFdati = new Vector();

		VIFdati=DR.getDatoVettore("EREDE");
	
		sCNM.append(LABEL_1_a+(String)VIFdati.elementAt(0)+HTML_CR);
		sCNM.append(LABEL_1_b+(String)VIFdati.elementAt(1)+HTML_CR);
		sCNM.append(DA_57 + (String)VIFdati.elementAt(2)+HTML_CR);
		
		
		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);
		
		

		String DICH_SOST=DR.getDato("QUADRI_D");

		Vector contaChar = new Vector();
		contaChar.removeAllElements();
		DICH_SOST=DICH_SOST.trim();
		if(!DICH_SOST.trim().equals("")){

			// testo lungo spezzato su piu' righe da 37 caratteri
			if (DICH_SOST.trim().length()>37){
				contaChar=contaCaratteri(DICH_SOST.trim(), 37);
			}
			else{
				contaChar.addElement(DICH_SOST);
			}
		}
		else{
			// An empty or blank value still prints one line, with "---" as a placeholder, so the
			// label row is never omitted.
			contaChar.addElement("---");
		}

		for(int k=0;k<contaChar.size();k++){
			if(k==0){
				sCNM.append(LABEL_1_c + "Caselle barrate : " + contaChar.elementAt(k).toString() +HTML_CR);
			}
			else{
				sCNM.append(DA_57 + "                  " + contaChar.elementAt(k).toString() +HTML_CR);
			}
		}
		
		String invioAvviso="NO";
		
		// Only the value "1" reports SI; any other value prints NO.
		if (DR.getInvioAvvisoTelematico().equals("1")) {
			invioAvviso="SI";
		}
		sCNM.append(DA_57 + "Invio avviso telematico all'intermediario: "+ invioAvviso +HTML_CR);

		Vector VIFIdati = new Vector();
		VIFIdati=DR.getDatoVettore("FIRMA_INCARICATO");
	
		// Prints every element, so an empty vector adds no rows.
		for (int k=0;k<VIFIdati.size();k++){	
			sCNM.append(DA_57 + VIFIdati.elementAt(k).toString() + HTML_CR);
		}


		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);

		Vector VIFdati2 = new Vector();

		// Needs at least two elements; entries from index 2 on are printed as indented
		// continuation rows.
		VIFdati2=DR.getDatoVettore("PRESENTAZIONE_UNI");

				
		sCNM.append(sLabelSezione + LABEL_1_d + (String)VIFdati2.elementAt(0)+HTML_CR);
		sCNM.append(LABEL_1_e + (String)VIFdati2.elementAt(1)+HTML_CR);

		for (int k=2;k<VIFdati2.size();k++){	
			sCNM.append(DA_57+(String)VIFdati2.elementAt(k)+HTML_CR);
		}

		sCNM.append(RIGA_TRATT);

		// The original argument is passed here; dati_input holds the same reference.
		sCNM.append(sLabelSezione + getVisto(datiInputRicevutaCNM));
		
		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);


		// Needs at least five elements; only indexes 0 to 4 are printed, and any further entries
		// are ignored.
		Vector VIFdati1 = DR.getDatoVettore("TIPO_DICH_UNI");
			
				
		sCNM.append(sLabelSezione + LABEL_1_f+(String)VIFdati1.elementAt(0)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(1)+HTML_CR); 
		sCNM.append(DA_57+(String)VIFdati1.elementAt(2)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(3)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(4)+HTML_CR); 


		//inserimento riga tratteggiata
		sCNM.append(RIGA_TRATT);


		if (tipoChiamata.equals("E") && dati_input.substring(17,18).equals("R")) 
			sCNM.append(sLabelSezione+getRigaFinale(dati_input));
		sCNM.append(HTML_CR+sLabelSezione);

		return sCNM.toString();
	}

  }

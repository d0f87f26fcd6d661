package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta12 {
		
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	private String modello = "";
	protected boolean asterisco = false;
	private String recordP     = "";
	private String recordR_Q     = "";
	private String tipoChiamata="";
	private String tipoUnico = "";
	private String error_0021 = "";
	private boolean senzadati = true;
	private DiaDecoder DD= null;
	
	
	
	
	
	/**
	 * Splits a name longer than dimMax into two parts, cutting at the last space that leaves the
	 * first part within dimMax, and drops that space. It returns an empty Vector when the field
	 * already fits, so callers must handle zero elements. Example with dimMax 10: "MARIO ROSSI
	 * BIANCHI" gives "MARIO" and "ROSSI BIANCHI".
	 */
	private Vector aggiustaDenom( String fieldToAdjust, int dimMax){
		Vector TheAdjustedField = new Vector();
		int nextSpace = 0;
		boolean out = false;
		String tmpFieldToAdjust = "";

		if(fieldToAdjust.length()>dimMax){
			tmpFieldToAdjust = fieldToAdjust;

			// Each pass cuts the text back to its last space until the head fits. The tail is
			// always taken from the full field, so it can still be longer than dimMax.
			while((tmpFieldToAdjust.length()>dimMax) && !out){
				nextSpace = tmpFieldToAdjust.lastIndexOf(' ');
				// With no space left, the field is cut at exactly dimMax characters with no word
				// boundary. This applies even if earlier passes had already found spaces.
				if(nextSpace==-1){
					TheAdjustedField.addElement(fieldToAdjust.substring(0, dimMax));
					TheAdjustedField.addElement(fieldToAdjust.substring(dimMax));
					out = true;
				}else{
					tmpFieldToAdjust = (tmpFieldToAdjust.substring( 0, nextSpace ));
				}
			}
			if(!out){
				TheAdjustedField.addElement(tmpFieldToAdjust);
				TheAdjustedField.addElement(fieldToAdjust.substring(nextSpace+1));
			}
		}
		return TheAdjustedField;
	}
	
	//stampa in ricevuta importo
	public String allineaImporto(String numeroImporto, int numeroIntegerDigits){
		int start = 0;
		String numeroAllineato = "";
		String numeroRicevuta = formattaImporto(numeroImporto);
		char [] cifra									= new char[numeroIntegerDigits];
		char [] cifraRicevuta					= new char[numeroIntegerDigits];
		// If the formatted text is already longer than numeroIntegerDigits, only its first
		// numeroIntegerDigits characters are copied below.
		while( numeroRicevuta.length()<numeroIntegerDigits){
			numeroRicevuta      		          = "0".concat(numeroRicevuta);
		}
		for( int i=0; i<numeroIntegerDigits; i++ ){
			cifra[i] = numeroRicevuta.substring(i,i+1).charAt(0);
			// The last position is never blanked, so a zero amount prints as "0" rather than all
			// spaces.
			if((cifra[i] == '0') && (start==0) && (i<(numeroIntegerDigits-1))){
				cifraRicevuta[i] = ' ';
			}else{
				start = 1;
				cifraRicevuta[i] = cifra[i];
			}
		}
		//destra
		numeroRicevuta = new String(cifraRicevuta);
		// A "--" placeholder gets no ",00" and is shifted right by three spaces instead, which
		// keeps it in the same columns as real amounts.
		if(numeroRicevuta.trim().equals("--")){
			numeroAllineato = "   "+numeroRicevuta;
		}else{
			numeroAllineato = numeroRicevuta+",00";
		}
		return  numeroAllineato;
	}
	
	//allineamento cifra Ricevuta
	public String allineaNumero(String numeroImporto, int numeroIntegerDigits){
		int start = 0;
		String numeroAllineato = "";
		String numeroRicevuta = numeroImporto;
		char [] cifra	      	= new char[numeroIntegerDigits];
		char [] cifraRicevuta	= new char[numeroIntegerDigits];
		while( numeroRicevuta.length()<numeroIntegerDigits){
			numeroRicevuta      		          = "0".concat(numeroRicevuta);
		}
		for( int i=0; i<numeroIntegerDigits; i++ ){
			cifra[i] = numeroRicevuta.substring(i,i+1).charAt(0);
			if((cifra[i] == '0') && (start==0) && (i<(numeroIntegerDigits-1))){
				cifraRicevuta[i] = ' ';
			}else{
				start = 1;
				cifraRicevuta[i] = cifra[i];
			}
		}
		//destra
		numeroRicevuta = new String(cifraRicevuta);
		numeroAllineato = numeroRicevuta;
				
		return  numeroAllineato;
	}
	
	
	//spezza il testo in righe (78 caratteri la prima, 68 le successive) rientrate di 10 spazi
	private String contaCaratteri(String parziale){
		String myTabSpace = "          ";
		String separatore = " ";
		String toBeReturned = "";
		String tagliato = "";
		int contatore = 0;
		int diff = 78;
		int lastblank=0;
		boolean nessunoSpazioTrovato = false;
		
		while(parziale.length()>diff){

			nessunoSpazioTrovato = false;
			// The split looks for a space only inside the current line width. The space is then
			// skipped, but a forced cut with no space keeps every character.
			lastblank = parziale.substring(0, diff ).lastIndexOf(separatore);

			if(lastblank==-1){
				nessunoSpazioTrovato = true;
				lastblank = diff;
			}
			tagliato = parziale.substring(0, lastblank );
			if(!nessunoSpazioTrovato){
				lastblank = lastblank+1;
			}

			if(contatore>0){
				toBeReturned += "\n" + myTabSpace;
			}

			toBeReturned += tagliato;
			parziale = parziale.substring(lastblank);
			contatore++;
			// Only the first line may be 78 characters long. Every later line is limited to 68, so
			// that with the 10-space indent they fit the same width.
			diff = 68;
		}
		if(parziale.length()>0){
			toBeReturned += "\n" + myTabSpace + parziale;
		}
		return toBeReturned;
	}
	
	//spezza il testo in righe di lunghezza massima diff
	private Vector contaCaratteri(String parziale,int diff){
		Vector tmpVet = new Vector();
		String separatore = " ";
		String parzialeRestante = parziale;
		
		//parziale e' il tuo contenuto totale
		// diff e' la lunghezza del frame
		int lastblank=0;
		while(parzialeRestante.length()>diff){

			// The window is trimmed before searching for a space, so trailing blanks inside the
			// width do not count as break points.
			lastblank = parzialeRestante.substring(0, diff ).trim().lastIndexOf(separatore);

			if(lastblank==-1){
				lastblank = diff;
			}

			tmpVet.addElement(parzialeRestante.substring(0, lastblank ).trim());
			
			if(lastblank!=diff){
				parzialeRestante = parzialeRestante.substring(lastblank+1).trim();
			}else{
				parzialeRestante = parzialeRestante.substring(diff).trim();
			}

		}
		
		if(lastblank!=diff || parzialeRestante.length()>0){
			tmpVet.addElement(parzialeRestante);
		}
		
		return tmpVet;
	}
	
	/**
	 * Builds the receipt lines for the taxpayer and spouse fiscal code outcomes. Only record types
	 * whose code at 27-30 starts with one of the listed prefixes are checked; every other type
	 * returns an empty Vector.
	 */
	private Vector controllaCF(String modelloDichiarazione, String tipoDeclaranteRitornanteCF){
		
		
		Vector cFiscaleErrato = new Vector();

			
		
		if(recordR_Q.substring(27,30).startsWith("SC")||recordR_Q.substring(27,30).startsWith("CNM")||
				 recordR_Q.substring(27,30).startsWith("U")||recordR_Q.substring(27,30).startsWith("77")||recordR_Q.substring(27,30).startsWith("730") ||
				 recordR_Q.substring(27,30).startsWith("IVA")|| recordR_Q.substring(27,30).startsWith("IVC")){
			String CF     = this.getContr_CF();
			this.getDichiarante_CF();
			// "I" or "- i" becomes the start of each message, giving "Il codice..." or "- il
			// codice...".
			String errore = "I";
			
			if(recordR_Q.substring(17,18).equals("R")||(recordR_Q.substring(17,18).equals("Q")&&(!error_0021.equals("1")))){
				errore = "- i";
			}
			
			if(!recordR_Q.substring(27,30).startsWith("730")){

				// The status at 618 covers the taxpayer: "2" means not registered, or an omocode
				// base when the sub-code at 616-618 is "03", and "3" means wrong.
				if(recordR_Q.substring(618,619).equals("2")){
					if(recordR_Q.substring(616,618).equals("03")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
					}else{
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
						cFiscaleErrato.addElement("  in anagrafe tributaria");
					}
				}else if(recordR_Q.substring(618,619).equals("3")){
					cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta errato");
				}
				
			}else{
				//Se tipoEntita richiedente e' "I" per i 730 si segnalano anche i codici fiscali errati
				if(tipoDeclaranteRitornanteCF.equals("I")){
					errore = "I";
					if(recordR_Q.substring(618,619).equals("3")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta errato");
					}
					if(recordR_Q.substring(618,619).equals("2")){
						if(recordR_Q.substring(616,618).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					String CFC   = recordR_Q.substring(231,247);
					if(recordR_Q.substring(621,622).equals("3")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] risulta errato");
					}
					if(recordR_Q.substring(621,622).equals("2")){
						if(recordR_Q.substring(619,621).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					
				}else{
					//Altrimenti si segnalano solo i codici fiscali non registrati o base di omocodice
					errore = "- i";
					if(recordR_Q.substring(618,619).equals("2")){
						if(recordR_Q.substring(616,618).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					String CFD   = recordR_Q.substring(231,247);
					if(recordR_Q.substring(621,622).equals("2")){
						if(recordR_Q.substring(619,621).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFD +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFD +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
				}
			}
			

		
		}
		return cFiscaleErrato;	
	}
/**
 * Produces the same checks and messages as the two-argument version; flagPerV9tjr508 does not
 * change the result.
 */
private Vector controllaCF(String modelloDichiarazione, String tipoDeclaranteRitornanteCF,String flagPerV9tjr508){
		
		
		Vector cFiscaleErrato = new Vector();

			
		
		if(recordR_Q.substring(27,30).startsWith("SC")||recordR_Q.substring(27,30).startsWith("CNM")||
				 recordR_Q.substring(27,30).startsWith("U")||recordR_Q.substring(27,30).startsWith("77")||recordR_Q.substring(27,30).startsWith("730") ||
				 recordR_Q.substring(27,30).startsWith("IVA")|| recordR_Q.substring(27,30).startsWith("IVC")){
			String CF     = this.getContr_CF();
			this.getDichiarante_CF();
			String errore = "I";
			
			if(recordR_Q.substring(17,18).equals("R")||(recordR_Q.substring(17,18).equals("Q")&&(!error_0021.equals("1")))){
				errore = "- i";
			}
			
			if(!recordR_Q.substring(27,30).startsWith("730")){

				if(recordR_Q.substring(618,619).equals("2")){
					if(recordR_Q.substring(616,618).equals("03")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
					}else{
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
						cFiscaleErrato.addElement("  in anagrafe tributaria");
					}
				}else if(recordR_Q.substring(618,619).equals("3")){
					cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta errato");
				}
				
			}else{
				//Se tipoEntita richiedente e' "I" per i 730 si segnalano anche i codici fiscali errati
				if(tipoDeclaranteRitornanteCF.equals("I")){
					errore = "I";
					if(recordR_Q.substring(618,619).equals("3")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta errato");
					}
					if(recordR_Q.substring(618,619).equals("2")){
						if(recordR_Q.substring(616,618).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					String CFC   = recordR_Q.substring(231,247);
					if(recordR_Q.substring(621,622).equals("3")){
						cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] risulta errato");
					}
					if(recordR_Q.substring(621,622).equals("2")){
						if(recordR_Q.substring(619,621).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFC +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					
				}else{
					//Altrimenti si segnalano solo i codici fiscali non registrati o base di omocodice
					errore = "- i";
					if(recordR_Q.substring(618,619).equals("2")){
						if(recordR_Q.substring(616,618).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del contribuente ["+ CF +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
					String CFD   = recordR_Q.substring(231,247);
					if(recordR_Q.substring(621,622).equals("2")){
						if(recordR_Q.substring(619,621).equals("03")){
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFD +"] risulta base di omocodice");
						}else{
							cFiscaleErrato.addElement(errore+"l codice fiscale del coniuge dichiarante ["+ CFD +"] non risulta registrato");
							cFiscaleErrato.addElement("  in anagrafe tributaria");
						}
					}
				}
			}
			

		
		}
		return cFiscaleErrato;	
	}

	/**
	*controllaSostitutiva
	*Questo metodo verifica, se presenti nel record, i dati relativi alla SOSTITUTIVA ESTESA.
	*
	*@return String contenenti la stampa dell'ultima parte per la SOSTITUTIVA ESTESA
	*/
	private String controllaSostitutiva(){
		String ritorno="";
		String CertificazioniLD="";
		String CertificazioniLA="";
		String quadriStampa="";
		String Stringa="";
		String chiave="";
		String a_capo = "\n";
		if (tipoChiamata.equals("I")) {
			a_capo = "<br>";
		}
		
		if(recordR_Q.substring(2133,2156).trim().equals("")||recordR_Q.substring(2133,2156).trim().equals("0")||recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")){
		
		}else{	
			// The protocol is printed as 17 characters, then a dash, then the 6 characters that
			// follow it.
			Stringa=a_capo+" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo "+recordR_Q.substring(2133,2150)+" - "+recordR_Q.substring(2150,2156)+" ed e' composta da:";
			if((recordR_Q.substring(2160,2168).trim().equals("")||recordR_Q.substring(2160,2168).trim().equals("0"))&&(recordR_Q.substring(2160,2168).trim().equals("00000000"))){
			
			}else{	
				CertificazioniLD	= allineaNumero(recordR_Q.substring(2160,2168).trim(),8);
				Stringa=Stringa+a_capo+"    Certificazioni lavoro dipendente e assimilati: "+CertificazioniLD;
			}
			if((recordR_Q.substring(2168,2176).trim().equals("")||recordR_Q.substring(2168,2176).trim().equals("0"))&&(recordR_Q.substring(2168,2176).trim().equals("00000000"))){
			
			}else{	
				CertificazioniLA	= allineaNumero(recordR_Q.substring(2168,2176).trim(),8);
				Stringa=Stringa+a_capo+"    Certificazioni lavoro autonomo e provvigioni : "+CertificazioniLA;
			}
				
			
			// Each flag from 2156 to 2159 and at 2177 that equals "1" adds its section code, in
			// this order, to the "Quadri" line. The line is left out when no flag is set.
			if(recordR_Q.substring(2156,2157).trim().equals("1")){
				chiave="SS  ";
			}
			if(recordR_Q.substring(2157,2158).trim().equals("1")){
				chiave=chiave+"ST  ";
			}
			if(recordR_Q.substring(2158,2159).trim().equals("1")){
				chiave=chiave+"SV  ";
			}
			if(recordR_Q.substring(2159,2160).trim().equals("1")){
				chiave=chiave+"SX";
			}
			if(recordR_Q.substring(2177,2178).trim().equals("1")){
					chiave=chiave+"SY";
			}
			if(!chiave.equals("")){
				quadriStampa=a_capo+"    Quadri: "+chiave;
			}
			ritorno=Stringa+quadriStampa;
		}	
			

		return ritorno;
	}
	
	
	/**
	 * Removes every double quote and round bracket from the name, keeping all other characters in
	 * order. Example: "ROSSI (SRL)" becomes "ROSSI SRL".
	 */
	private String controllaStringa(String denominazione){
		int len = denominazione.length();
		int tmpChar	= 0;
		char confronta = 34;
		char parentesi_aperta = 40;
		char parentesi_chiusa = 41;
		String resultStringa = "";
		for( int i=0; i<len; i++ ){
			tmpChar = denominazione.charAt(i);
			if((tmpChar==confronta)||(tmpChar==parentesi_aperta)||(tmpChar==parentesi_chiusa)){
			}else{
				resultStringa = resultStringa + denominazione.substring(i,i+1);
			}
		}
		return resultStringa;
	}
	
	//formatta in allineato alle migliaia per stampa in ricevuta
	public String formattaImporto(String importoDaFormattare){
		String stringaFormattata = "";
		String segno = "";
		importoDaFormattare = importoDaFormattare.trim();
		if(importoDaFormattare.substring(0,1).equals("-")){
			segno = importoDaFormattare.substring(0,1);
			importoDaFormattare = importoDaFormattare.substring(1);
		}

		int len = importoDaFormattare.length();
		int offset = 0;
		int sottoint = 0;
		// Up to three digits need no dot, and the input is returned as it is after trimming and
		// removing the sign.
		if(len>3){
			offset = len%3;
			if(offset>0){
				stringaFormattata = importoDaFormattare.substring( 0, offset );
			}
			int numPunti = len/3;
			sottoint = offset;
			for( int i=0; i<numPunti; i++ ){
				if(offset==0&&i==0){
					stringaFormattata += importoDaFormattare.substring(sottoint, sottoint+3);
				}else{
					stringaFormattata += '.' + importoDaFormattare.substring(sottoint, sottoint+3);
				}
				sottoint+=3;
			}
		}else{
			stringaFormattata = importoDaFormattare;
		}
		if(segno.equals("-")){
			stringaFormattata=segno+stringaFormattata;
		}
		return stringaFormattata;
	}
	//ritorna la stampa per la dichiarazione relativa al 5xmille Coniuge
	private String get5XMilleConiuge(){
		//Stato di presentazione
		String stampaFrame="non espressa";
		String stringa1="";
		String a_capo="\n";
		String cfDest="";
		if (tipoChiamata.equals("P")) {a_capo = "\n";}
		if (tipoChiamata.equals("I")) {a_capo = "<br>";}
		
		if((recordR_Q.substring(2302,2303).equals("0") && !recordR_Q.substring(2303,2304).equals("0")))
		       return " espressa con anomalia";
		if((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))){
			// A blank, "0" or all-zero beneficiary code at 2290-2301 leaves cfDest empty.
			if(recordR_Q.substring(2290,2301).equals("00000000000")||recordR_Q.substring(2290,2301).trim().equals("")||recordR_Q.substring(2290,2301).trim().equals("0")){
				
			}else
				cfDest=recordR_Q.substring(2290,2301);
			
			// The digit at 2289 selects the sector from 1 to 6. Any other value leaves stringa1
			// empty, so the choice counts as not expressed.
			if(recordR_Q.substring(2289,2290).equals( "1"))
				stringa1="Sostegno del volontariato e delle altre organizzazioni non lucrative "+a_capo+"di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+a_capo+"fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+a_capo+"del D.Lgs. n. 460 del 1997" ;
			if(recordR_Q.substring(2289,2290).equals("2"))
				stringa1="Finanziamento della ricerca scientifica e della universita'";
			if(recordR_Q.substring(2289,2290).equals("3"))
				stringa1="Finanziamento della ricerca sanitaria";
			if(recordR_Q.substring(2289,2290).equals("4"))
				stringa1="Sostegno delle attivita' sociali svolte dal comune di residenza "+a_capo+"del contribuente";
			if(recordR_Q.substring(2289,2290).equals("5"))
				stringa1="Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+a_capo+"fini sportivi dal CONI a norma di legge che svolgono una "+a_capo+"rilevante attivita' di interesse sociale";
			if(recordR_Q.substring(2289,2290).equals("6"))
				stringa1="Sostegno alle attivita' di tutela, promozione e valorizzazione dei "+a_capo+"beni culturali e paesaggistici";
		}
		
		// For these record codes, for a value at 145-161 starting with "2000", or for call type
		// "E", only "espressa" or "non espressa" is printed. All other cases print the full sector
		// text followed by the beneficiary code.
		if(recordP.substring(60,63).equals("X10")||recordP.substring(60,63).equals("Q20")||recordP.substring(145,161).trim().startsWith("2000")||tipoChiamata.equals("E")){
			
			if(!stringa1.trim().equals("")){
				stampaFrame=" espressa";
			}else
				stampaFrame=" non espressa";
		}else{	
			if(!stringa1.trim().equals("")){
				stampaFrame = a_capo+stringa1+a_capo+" "+a_capo+"Codice fiscale del beneficiario: "+cfDest;
			}
		}	
		return stampaFrame;
	}
	
}

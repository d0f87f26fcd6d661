package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Holds one receipt's records and settings in fields and has no constructor, so the field defaults
 * apply until the setters run. Ranges written below as a-b are the zero-based, end-exclusive
 * bounds passed to substring. A single index names a one-character field.
 */
public class DatiRicevuta12 {
		
	/**
	 * Entries of the quadri file loaded by leggiQuadri. Each entry is a four-digit start index, a
	 * four-digit end index and a label. The table is replaced on every leggiQuadri call, and
	 * getQuadri and getQuadriUNI read it right after loading it, so a stale table is never used.
	 */
	private Vector tabellaQuadri;
	/**
	 * Platform path separator, used by leggiQuadri when it builds the path of the quadri file.
	 */
	private static String FS = File.separator;
	/**
	 * Value handed out by getModello; it starts as an empty string.
	 */
	private String modello = "";
	/**
	 * Set to true by getIrreg and getIrreg_INPDAP when an error slot carries the "*" repeat
	 * marker, and reset to false at the start of both. Once it is set, those methods append the
	 * note that explains the marker.
	 */
	protected boolean asterisco = false;
	/**
	 * Header record. Its ranges give the user type (60-63), the user code (63-79), the delegate
	 * code (145-161), the production date and version, the file name and the check outcomes that
	 * the recordP getters return.
	 */
	private String recordP     = ""; //  record di tipo P
	//variabili per il valore del record R e Q
	private String recordR_Q     = ""; //  record di tipo Q/R
	/**
	 * Call type. "I" selects HTML output and "P" plain text. "E" moves the quadri file under
	 * "prog" and reduces the 8 and 5 per mille answers to expressed or not. Other values keep the
	 * "~2"/"~1" markers.
	 */
	private String tipoChiamata="";
	/**
	 * Code prefix that getDatiContUnico prints, and the R, V or S selector used by the
	 * QUADRI_C_UNI and QUADRI_D_UNI keys. While it is blank, getDatiContUnico returns no lines.
	 */
	private String tipoUnico = "";
	/**
	 * Holds "1" after getIrreg_INPDAP met error code 0021; both getIrreg methods clear it at their
	 * start. With it set, controllaCF keeps the sentence wording for Q records, and
	 * getSegnal_INPDAP does not repeat the fiscal-code lines for them.
	 */
	private String error_0021 = "";
	/**
	 * getDatiCont sets it to true and turns it false when a U model selects no quadro letter;
	 * false makes getDatiCont append "Non risultano quadri compilati".
	 */
	private boolean senzadati = true;
	/**
	 * Decoder obtained by the last leggiDiagn call for the model code it was given.
	 */
	private DiaDecoder DD= null;
	
	
	
	
	
	/**
	 * Splits a text longer than dimMax into a head that fits and a tail. It drops the last word of
	 * the head until the head has at most dimMax characters, and the tail starts after the space
	 * where it stopped. If the head still does not fit and has no space left, it cuts the original
	 * text at dimMax. Example with dimMax 10: "ALFA BETA GAMMA" gives "ALFA BETA" and "GAMMA", and
	 * "ABCDEFGHIJKL MN" gives "ABCDEFGHIJ" and "KL MN".
	 */
	private Vector aggiustaDenom( String fieldToAdjust, int dimMax){
		Vector TheAdjustedField = new Vector();
		int nextSpace = 0;
		boolean out = false;
		String tmpFieldToAdjust = "";

		// A text of dimMax characters or fewer skips everything and yields an empty Vector, so
		// callers only use this for longer texts.
		if(fieldToAdjust.length()>dimMax){
			tmpFieldToAdjust = fieldToAdjust;

			// Each pass cuts at the last space of the shortened text, which removes one word per
			// pass. out stops the loop once a hard cut has been made.
			while((tmpFieldToAdjust.length()>dimMax) && !out){
				nextSpace = tmpFieldToAdjust.lastIndexOf(' ');
				if(nextSpace==-1){
					// No space is left to cut at, so the original text, not the shortened one, is
					// split at exactly dimMax characters and both parts are stored.
					TheAdjustedField.addElement(fieldToAdjust.substring(0, dimMax));
					TheAdjustedField.addElement(fieldToAdjust.substring(dimMax));
					out = true;
				}else{
					tmpFieldToAdjust = (tmpFieldToAdjust.substring( 0, nextSpace ));
				}
			}
			if(!out){
				TheAdjustedField.addElement(tmpFieldToAdjust);
				// nextSpace still holds the last cut point, so the tail is everything after that
				// space. The tail can itself be longer than dimMax; callers show at most these two
				// parts.
				TheAdjustedField.addElement(fieldToAdjust.substring(nextSpace+1));
			}
		}
		return TheAdjustedField;
	}
	
	//stampa in ricevuta importo
	public String allineaImporto(String numeroImporto, int numeroIntegerDigits){
		int start = 0;
		String numeroAllineato = "";
		// Dots are added before padding, so they count toward the width: "1.234.567" fills nine of
		// sixteen characters.
		String numeroRicevuta = formattaImporto(numeroImporto);
		char [] cifra									= new char[numeroIntegerDigits];
		char [] cifraRicevuta					= new char[numeroIntegerDigits];
		// Pads to the full width with zeros so the loop below can turn the leading ones into
		// spaces.
		while( numeroRicevuta.length()<numeroIntegerDigits){
			numeroRicevuta      		          = "0".concat(numeroRicevuta);
		}
		for( int i=0; i<numeroIntegerDigits; i++ ){
			cifra[i] = numeroRicevuta.substring(i,i+1).charAt(0);
			// start becomes 1 at the first non-zero character. Until then zeros print as spaces,
			// but the last position is always kept, so an all-zero field still shows one "0".
			if((cifra[i] == '0') && (start==0) && (i<(numeroIntegerDigits-1))){
				cifraRicevuta[i] = ' ';
			}else{
				start = 1;
				cifraRicevuta[i] = cifra[i];
			}
		}
		//destra
		numeroRicevuta = new String(cifraRicevuta);
		// Input "--" passes formattaImporto unchanged and ends as spaces followed by "--". It
		// receives three extra leading spaces instead of the ",00" decimals.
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
			// Zeros already present in the input are blanked as well as the padding, so "0012"
			// prints like "12". The last position keeps its digit.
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
			// The search covers only the current window. A result of -1 means a single unbroken
			// word longer than the window.
			lastblank = parziale.substring(0, diff ).lastIndexOf(separatore);

			if(lastblank==-1){
				nessunoSpazioTrovato = true;
				lastblank = diff;
			}
			tagliato = parziale.substring(0, lastblank );
			// After a break at a space, that space is skipped so the next line does not start with
			// it. After a hard cut nothing is skipped.
			if(!nessunoSpazioTrovato){
				lastblank = lastblank+1;
			}

			if(contatore>0){
				toBeReturned += "\n" + myTabSpace;
			}

			toBeReturned += tagliato;
			parziale = parziale.substring(lastblank);
			contatore++;
			// Only the first window is wider; every following window uses the narrower width.
			diff = 68;
		}
		// Whatever the loop leaves, which now fits the narrower window, becomes the last indented
		// line.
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

			// lastIndexOf runs on the trimmed window, so trailing spaces inside the window are not
			// used as break points.
			lastblank = parzialeRestante.substring(0, diff ).trim().lastIndexOf(separatore);

			if(lastblank==-1){
				lastblank = diff;
			}

			tmpVet.addElement(parzialeRestante.substring(0, lastblank ).trim());
			
			// A break at a space resumes after the space, and a hard cut resumes at diff. The
			// remainder is trimmed in both cases, so the next line never starts with spaces.
			if(lastblank!=diff){
				parzialeRestante = parzialeRestante.substring(lastblank+1).trim();
			}else{
				parzialeRestante = parzialeRestante.substring(diff).trim();
			}

		}
		
		// The leftover is added unless the last cut was hard and nothing is left, which would
		// otherwise add an empty final line.
		if(lastblank!=diff || parzialeRestante.length()>0){
			tmpVet.addElement(parzialeRestante);
		}
		
		return tmpVet;
	}
	
	/**
	 * Builds the receipt lines about fiscal-code checks for the contributor and, on 730 records,
	 * the spouse. It runs only for model codes starting with SC, CNM, U, 77, 730, IVA or IVC;
	 * other models give an empty Vector. A status of "3" at index 618 (spouse 621) says the code
	 * is wrong. A status of "2" says base of omocodice when the sub-code at 616-618 (spouse
	 * 619-621) is "03", and otherwise says not registered, adding a second line. errore supplies
	 * the opening letters, so each message reads "Il codice..." or "- il codice...".
	 */
	private Vector controllaCF(String modelloDichiarazione, String tipoDeclaranteRitornanteCF){
		
		
		Vector cFiscaleErrato = new Vector();

			
		
		// Only the leading characters of the model code at 27-30 decide whether any check runs.
		if(recordR_Q.substring(27,30).startsWith("SC")||recordR_Q.substring(27,30).startsWith("CNM")||
				 recordR_Q.substring(27,30).startsWith("U")||recordR_Q.substring(27,30).startsWith("77")||recordR_Q.substring(27,30).startsWith("730") ||
				 recordR_Q.substring(27,30).startsWith("IVA")|| recordR_Q.substring(27,30).startsWith("IVC")){
			// The contributor code is read at 38-54 and trimmed. The declarant code is read on the
			// next step but its value is not kept.
			String CF     = this.getContr_CF();
			this.getDichiarante_CF();
			String errore = "I";
			
			// R records, and Q records without error 0021, use the list form "- il...". A Q record
			// after error 0021 keeps the sentence form "Il..." outside the 730 branch, because
			// getIrreg_INPDAP places these lines under its own error heading.
			if(recordR_Q.substring(17,18).equals("R")||(recordR_Q.substring(17,18).equals("Q")&&(!error_0021.equals("1")))){
				errore = "- i";
			}
			
			// Models other than 730 report both statuses, "2" and "3", for the contributor only;
			// 730 records also cover the spouse, and the caller's type argument decides which
			// statuses are reported.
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
					// The spouse code sits at 231-247 and appears only in the spouse messages.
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
 * Performs the same checks and produces the same messages as the two-argument controllaCF; the
 * third argument is not read.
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
		
		// A blank field, "0" or 23 zeros all count as no earlier protocol, and the method returns
		// "".
		if(recordR_Q.substring(2133,2156).trim().equals("")||recordR_Q.substring(2133,2156).trim().equals("0")||recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")){
		
		}else{	
			// The 23 characters split into a 17-character identifier and a 6-character
			// progressive, the same split getProtocollo uses for 0-17 and 32-38.
			Stringa=a_capo+" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con"+a_capo+" protocollo "+recordR_Q.substring(2133,2150)+" - "+recordR_Q.substring(2150,2156)+" ed e' composta da:";
			// Each count is 8 digits wide and is right-aligned by allineaNumero, so "00000012"
			// prints as six spaces and "12"; a zero count adds no line.
			if((recordR_Q.substring(2160,2168).trim().equals("")||recordR_Q.substring(2160,2168).trim().equals("0"))||(recordR_Q.substring(2160,2168).trim().equals("00000000"))){
			
			}else{	
				CertificazioniLD	= allineaNumero(recordR_Q.substring(2160,2168).trim(),8);
				Stringa=Stringa+a_capo+"    Certificazioni lavoro dipendente e assimilati: "+CertificazioniLD;
			}
			if((recordR_Q.substring(2168,2176).trim().equals("")||recordR_Q.substring(2168,2176).trim().equals("0"))||(recordR_Q.substring(2168,2176).trim().equals("00000000"))){
			
			}else{	
				CertificazioniLA	= allineaNumero(recordR_Q.substring(2168,2176).trim(),8);
				Stringa=Stringa+a_capo+"    Certificazioni lavoro autonomo e provvigioni : "+CertificazioniLA;
			}
				
			
			// Flags at 2156-2159 and 2177 add SS, ST, SV, SX and SY in that order, each code
			// except SY followed by two spaces.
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
				chiave=chiave+"SX  ";
			}
			if(recordR_Q.substring(2177,2178).trim().equals("1")){
					chiave=chiave+"SY";
			}
			// The "Quadri:" line appears only when at least one of the five flags is "1".
			if(!chiave.equals("")){
				quadriStampa=a_capo+"    Quadri: "+chiave;
			}
			ritorno=Stringa+quadriStampa;
		}	
			

		return ritorno;
	}
	
	
	/**
	 * Returns the text without double quotes and round brackets (character codes 34, 40 and 41),
	 * keeping every other character in order. "ALFA (BETA)" becomes "ALFA BETA". Names pass
	 * through it before they are printed.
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
		// Trimming first lets padded fields work; a leading space would otherwise stop both the
		// sign check and the zero stripping.
		importoDaFormattare = importoDaFormattare.trim();
		if(importoDaFormattare.startsWith("-")){
			segno = importoDaFormattare.substring(0,1);
			importoDaFormattare = importoDaFormattare.substring(1);
		}

		// Leading zeros of a zero-filled field are dropped, so they get no dots.
		while (importoDaFormattare.length() > 1 && importoDaFormattare.startsWith("0")) importoDaFormattare = importoDaFormattare.substring(1);
		int len = importoDaFormattare.length();
		int offset = 0;
		int sottoint = 0;
		// Three digits or fewer need no dot and are returned as they are.
		if(len>3){
			offset = len%3;
			if(offset>0){
				stringaFormattata = importoDaFormattare.substring( 0, offset );
			}
			// numPunti counts the full three-digit groups after the short first group. For
			// "12345678", offset 2 and numPunti 2 give "12", ".345" and ".678".
			int numPunti = len/3;
			sottoint = offset;
			for( int i=0; i<numPunti; i++ ){
				// When the length is a multiple of three there is no short first group, so the
				// first full group must not get a leading dot.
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
		// The sign goes back in front of the grouped digits, so "-1234" becomes "-1.234".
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
		// Call type "I" joins the category text with "<br>", and every other call type uses
		// newlines.
		if (tipoChiamata.equals("P")) {a_capo = "\n";}
		if (tipoChiamata.equals("I")) {a_capo = "<br>";}
		
		// The anomaly case is checked first and wins over everything else, including the masking
		// below.
		if((recordR_Q.substring(2302,2303).equals("0") && !recordR_Q.substring(2303,2304).equals("0")))
		       return " espressa con anomalia";
		// Only a clean status reads the choice. Any other status leaves stringa1 empty, and the
		// result then prints as not expressed.
		if((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))){
			// The beneficiary code stays empty when it is blank, "0" or eleven zeros.
			if(recordR_Q.substring(2290,2301).equals("00000000000")||recordR_Q.substring(2290,2301).trim().equals("")||recordR_Q.substring(2290,2301).trim().equals("0")){
				
			}else
				cfDest=recordR_Q.substring(2290,2301);
			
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
		
		// recordP 60-63 holds the user type and 145-161 the delegate code, the same fields
		// getTipoUtente and getCFDelegato return. Under these conditions, and for call type "E",
		// the output shows only whether a choice exists, not which one.
		if(recordP.substring(60,63).equals("X10")||recordP.substring(60,63).equals("Q20")||recordP.substring(145,161).trim().startsWith("2000")||tipoChiamata.equals("E")){
			
			if(!stringa1.trim().equals("")){
				stampaFrame=" espressa";
			}else
				stampaFrame=" non espressa";
		}else{	
			if(!stringa1.trim().equals("")){
				// Full form: the category text, a line holding one space, and the beneficiary
				// code, which is empty here when the field was blank or zero.
				stampaFrame = a_capo+stringa1+a_capo+" "+a_capo+"Codice fiscale del beneficiario: "+cfDest;
			}
		}	
		return stampaFrame;
	}
	

/**
 * Text and list builders for the receipt's donation, tax-office, CAF and
 * notification sections, reading fixed-position fields from the record strings.
 */

	/**
	 * Dati del dichiarante per il 5XMille
	 *
	 * @return String
	 */
	private String get5XMilleDichiarante() {
		String PerFirme = "non espressa";
		String nonPerFirme = " espressa";
		String NomeIstituto = "";
		String CFBen = "---";
		String sTer = "\n";
		if (tipoChiamata.equals("I")) {
			sTer = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			sTer = "\n";
		}

		// A status "0" followed by any other second digit returns the anomaly text before the
		// category is read.
		if (recordR_Q.substring(2120, 2121).equals("0")&& !recordR_Q.substring(2121, 2122).equals("0")) {
			return " espressa con anomalia";
		} else if (recordR_Q.substring(2120, 2121).equals("0")&& recordR_Q.substring(2121, 2122).equals("0")) {
			// The beneficiary code replaces the "---" default only when it is not blank, "0" or
			// eleven zeros.
			if (!recordR_Q.substring(2109, 2120).equals("00000000000") && !recordR_Q.substring(2109, 2120).trim().equals("") && !recordR_Q.substring(2109, 2120).trim().equals("0")){
				CFBen = recordR_Q.substring(2109, 2120);
			}
			if (recordR_Q.substring(2108, 2109).equals("1")) {
				NomeIstituto = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						       + sTer + "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						       + sTer + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						       + sTer + "del D.Lgs. n. 460 del 1997";
			} else if (recordR_Q.substring(2108, 2109).equals("2")) {
				NomeIstituto = "Finanziamento della ricerca scientifica e della universita'";
			} else if (recordR_Q.substring(2108, 2109).equals("3")) {
				NomeIstituto = "Finanziamento della ricerca sanitaria";
			} else if (recordR_Q.substring(2108, 2109).equals("4")) {
				NomeIstituto = "Sostegno delle attivita' sociali svolte dal comune di residenza "
								+ sTer +"del contribuente";
			} else if (recordR_Q.substring(2108, 2109).equals("5")) {
				NomeIstituto = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
								+ sTer + "fini sportivi dal CONI a norma di legge che svolgono una "
								+ sTer + "rilevante attivita' di interesse sociale";
			} else if (recordR_Q.substring(2108, 2109).equals("6")) {
				NomeIstituto = "Sostegno alle attivita' di tutela, promozione e valorizzazione dei "
						       + sTer + "beni culturali e paesaggistici";
			}
		}
		// The full text is shown only when no masking condition holds: the user type is neither
		// X10 nor Q20, the delegate code does not start with "2000", and the call type is not "E".
		if (!recordP.substring(60, 63).equals("X10") && !recordP.substring(60, 63).equals("Q20") && !recordP.substring(145, 161).trim().startsWith("2000") && !tipoChiamata.equals("E")) {

			if (!NomeIstituto.trim().equals("")) {
				PerFirme = sTer + NomeIstituto + sTer + " " + sTer + "Codice fiscale del beneficiario: "+ CFBen;
			}
		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = " non espressa";
			}

		}

		return PerFirme;
	}

	/**
	 * Dati del coniuge per l'8XMille
	 *
	 * @return String
	 */
	private String get8XMilleConiuge() {
		String PerFirme = "non espressa";
		String nonPerFirme = "espressa";
		String NomeIstituto = "";
		// Any status other than "0" leaves the name empty, which prints as not expressed whoever
		// calls.
		if (recordR_Q.substring(2288, 2289).equals("0")) {
			if (recordR_Q.substring(2280, 2281).equals("1")) {
				NomeIstituto = "Stato";
			} else if (recordR_Q.substring(2281, 2282).equals("1")) {
				NomeIstituto = "Chiesa cattolica";
			} else if (recordR_Q.substring(2282, 2283).equals("1")) {
				NomeIstituto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(2283, 2284).equals("1")) {
				NomeIstituto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(2284, 2285).equals("1")) {
				NomeIstituto = "Chiesa Valdese unione delle chiese metodiste e valdesi";
			} else if (recordR_Q.substring(2285, 2286).equals("1")) {
				NomeIstituto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(2286, 2287).equals("1")) {
				NomeIstituto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
			//con X10, delegato "2000..." o chiamata "E" la scelta diventa solo "espressa"
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = "non espressa";
			}

		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = NomeIstituto;
			}
		}
		return PerFirme;
	}

	/**
	 * Dati del dichiarante per l'8XMille
	 *
	 * @return String
	 */
	private String get8XMilleDichiarante() {
		String PerFirme = "non espressa";
		String nonPerFirme = "espressa";
		String NomeIstituto = "";
		if (recordR_Q.substring(2107, 2108).equals("0")) {
			if (recordR_Q.substring(2099, 2100).equals("1")) {
				NomeIstituto = "Stato";
			} else if (recordR_Q.substring(2100, 2101).equals("1")) {
				NomeIstituto = "Chiesa cattolica";
			} else if (recordR_Q.substring(2101, 2102).equals("1")) {
				NomeIstituto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(2102, 2103).equals("1")) {
				NomeIstituto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(2103, 2104).equals("1")) {
				NomeIstituto = "Chiesa Valdese unione delle chiese metodiste e valdesi";
			} else if (recordR_Q.substring(2104, 2105).equals("1")) {
				NomeIstituto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(2105, 2106).equals("1")) {
				NomeIstituto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
			//con X10, delegato "2000..." o chiamata "E" la scelta diventa solo "espressa"
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = nonPerFirme;
			} else {
				PerFirme = "non espressa";
			}

		} else {
			if (!NomeIstituto.trim().equals("")) {
				PerFirme = NomeIstituto;
			}
		}
		return PerFirme;
	}

	/**
	 * Altri dati per modello U5 U6
	 *
	 * @return Vector
	 */
	public Vector getAltriDati() {
		Vector v = new Vector();
		String recBody=recordR_Q;
		String grandeContribuente = "NO";
		String tipoOnlus = "---";
		String tipoSoggetto = "---";
		String settoreAttivita = "---";
		String grTassaz = "NO";
		String dataCess = "---";

		// Flags print "SI" only for "1"; any other value keeps "NO".
		if (recBody.substring(2170, 2171).trim().equals("1"))
			grandeContribuente = "SI";
		// The same digit at 2166 feeds two values: 1 to 3 are accepted as ONLUS type, but only 1
		// or 2 as subject type.
		if (recBody.substring(2166, 2167).trim().equals("1") ||
			recBody.substring(2166, 2167).trim().equals("2") ||
			recBody.substring(2166, 2167).trim().equals("3")) {
			tipoOnlus = recBody.substring(2166, 2167);
		}
		if (recBody.substring(2166, 2167).trim().equals("1") ||
				recBody.substring(2166, 2167).trim().equals("2")) {
				tipoSoggetto = recBody.substring(2166, 2167);
		}
		if (!recBody.substring(2167, 2169).trim().equals("") &&
			!recBody.substring(2167, 2169).trim().equals("00") &&
			!recBody.substring(2167, 2169).trim().equals("0")) {
			settoreAttivita = recBody.substring(2167, 2169);
		}

		if (recBody.substring(2169, 2170).trim().equals("1"))
			grTassaz = "SI";
		// 2160-2166 holds the date as two-digit year, month and day, stored in the YYMMDD pattern.
		// It prints as day, month and the year with "20" in front.
		if (!recBody.substring(2160, 2166).trim().equals("") &&
			!recBody.substring(2160, 2166).trim().equals("000000") &&
			!recBody.substring(2160, 2166).trim().equals("0")) {
			dataCess = recBody.substring(2164, 2166) + "/" +
						 recBody.substring(2162, 2164) + "/" + "20" +
						 recBody.substring(2160, 2162);
		}

		// Which lines appear depends only on the model code: one line for U50, one for U61 and
		// five for U60.
		if (recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U60"))
			v.addElement("Grandi contribuenti: " + grandeContribuente);

		if (recordR_Q.substring(27, 30).equals("U61"))	{
			v.addElement("ONLUS: " + tipoOnlus + "   Settore di attivita': " + settoreAttivita);
		}

		if (recordR_Q.substring(27, 30).equals("U60")) {
			v.addElement("ONLUS - " + "Tipo soggetto: " + tipoSoggetto + "   Settore di attivita': " +
						 settoreAttivita);
			v.addElement("Cessazione tassazione di gruppo:");
			v.addElement("  - "+"Quadro NI: " + grTassaz);
			v.addElement("  - "+"Data     : " + dataCess);

		}
		return v;

	}

	/**
	 * Dati dell'amministrzione di Appartenenza
	 *
	 * @return Vector
	 */
	private Vector getAmministrazioneAppartenenza() {
		String codFiscAmm = "---";
		String denominAmm = "---";
		// A blank or "0" code keeps the "---" default.
		if (recordR_Q.substring(392, 403).trim().equals("") || recordR_Q.substring(392, 403).trim().equals("0")) {
		}
		else {
			codFiscAmm = recordR_Q.substring(392, 403).trim();
		}
		if (recordR_Q.substring(403, 463).trim().equals("")) {
		} else {
			denominAmm = recordR_Q.substring(403, 463).trim();
		}

		Vector v = new Vector();
		Vector vDenominAmm = new Vector();
		// A name of exactly 39 characters still fits on a single line.
		if (denominAmm.length() > 39) {
			vDenominAmm = aggiustaDenom(denominAmm, 39);
		} else {
			vDenominAmm.addElement(denominAmm);
		}
		v.addElement("Denominazione  : " + vDenominAmm.elementAt(0));
		// aggiustaDenom returns exactly two parts for longer names, so at most one continuation
		// line is added.
		if (vDenominAmm.size() > 1) {
			v.addElement("                 " + vDenominAmm.elementAt(1));
		}

		v.addElement("Codice fiscale : " + codFiscAmm);
		return v;
	}

	/**
	 * Dati dell'amministrzione del Dichiarante
	 *
	 * @return Vector
	 */
	private Vector getAmministrazioneDichiarante() {
		String codFiscDatorAr = "---";
		String denominazione = "---";
		String att1 = "---";
		String att2 = "---";
		if (recordR_Q.substring(38, 54).trim().equals("") || recordR_Q.substring(38, 54).trim().equals("0")) {}
		else {
			codFiscDatorAr = recordR_Q.substring(38, 54).trim();
		}
		if (recordR_Q.substring(246, 306).trim().equals("")) {} else {
			denominazione = recordR_Q.substring(246, 306).trim();
		}
		if (recordR_Q.substring(96, 103).trim().equals("") || recordR_Q.substring(96, 103).trim().equals("0")) {}
		else {
			att1 = recordR_Q.substring(96, 103).trim();
		}
		if (recordR_Q.substring(89, 96).trim().equals("") || recordR_Q.substring(89, 96).trim().equals("0")) {}
		else {
			att2 = recordR_Q.substring(89, 96).trim();
		}

		Vector v = new Vector();
		Vector vDenominazione = new Vector();
		if (denominazione.length() > 39) {
			vDenominazione = aggiustaDenom(denominazione, 39);
		} else {
			vDenominazione.addElement(denominazione);
		}
		v.addElement("Denominazione  : " + vDenominazione.elementAt(0));

		if (vDenominazione.size() > 1) {
			v.addElement("                 " + vDenominazione.elementAt(1));
		}
		v.addElement("Codice fiscale : " + codFiscDatorAr);
		v.addElement("Codice INPDAP  : " + att2);
		v.addElement("Codice MEF     : " + att1);

		return v;
	}

	/**
	 * Viene gestito l'Assistenza Fiscale
	 *
	 * @return Vector
	 */
	private Vector getAssistenzaFiscale() {
		Vector v = new Vector();
		String recordRQ = recordR_Q;
		String tipoAssis = recordRQ.substring(2249, 2250).trim();
		String cfIncaricato = "---";
		String cfSede = "---";
		// A code counts as missing when it is blank, "0" or zeros across its whole length; missing
		// codes print "---".
		if (recordRQ.substring(2250, 2266).trim().equals("") || recordRQ.substring(2250, 2266).trim().equals("0") || recordRQ.substring(2250, 2266).trim().equals("0000000000000000")) {}
		else {
			cfIncaricato = recordRQ.substring(2250, 2266).trim();
		}
		if (recordRQ.substring(2266, 2277).trim().equals("") || recordRQ.substring(2266, 2277).trim().equals("0") || recordRQ.substring(2266, 2277).trim().equals("00000000000")) {}
		else {
			cfSede = recordRQ.substring(2266, 2277).trim();
		}
		if (tipoAssis.equals("1")) {
			v.addElement("Assistenza fiscale prestata dal sostituto ");
			v.addElement("Codice fiscale  : " + cfIncaricato);
		} else if (tipoAssis.equals("2")) {
			v.addElement("Assistenza fiscale prestata da un CAF ");
			v.addElement("Codice fiscale del CAF : " + cfSede);
			v.addElement("Codice fiscale del responsabile  : " +
						 cfIncaricato);
		} else if (tipoAssis.equals("3")) {
			v.addElement(
					"Assistenza fiscale prestata da un professionista ");
			v.addElement("Codice fiscale  : " + cfIncaricato);
		} else if (tipoAssis.equals("4")) {
			v.addElement("Assistenza fiscale prestata da una Associazione professionale");
			v.addElement("Codice fiscale dell'Associazione : " + cfSede);
			v.addElement("Codice fiscale del responsabile  : " + cfIncaricato);
		}
		return v;
	}

	/**
	 * True when the last getIrreg or getIrreg_INPDAP call, at a level other than 1, met a
	 * repeated-error marker.
	 */
	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Ritorna il Centro di Servizio
	 *
	 * @return String
	 */
	private String getCentroServizio() {
		String cfSostituto = "";
		String centro = "";
		if (recordR_Q.substring(1884, 1885).trim().equals("") || recordR_Q.substring(1884, 1885).trim().equals("0")) {} else {
			String csa = recordR_Q.substring(1884, 1885).trim();
			centro = "Codice del centro di servizio: " + csa;
		}
		return centro;
	}

	/**
	 * Certificazione tributaria
	 *
	 * @return Vector
	 */
	private Vector getCertifTribut() {
		String cf = "---";
		String codfSost = "---";
		String recordRQ = recordR_Q;
		if (recordRQ.substring(337, 353).trim().equals("") || recordRQ.substring(337, 353).trim().equals("0")) {} else {
			codfSost = recordRQ.substring(337, 353).trim();
		}
		if (recordRQ.substring(321, 337).trim().equals("") || recordRQ.substring(321, 337).trim().equals("0")) {} else {
			cf = recordRQ.substring(321, 337).trim();
		}
		final Vector v = new Vector();
		v.addElement("Codice fiscale del professionista : " + cf);
		v.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		v.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		v.addElement("tenuto le scritture contabili : " + codfSost);

		return v;
	}

	/**
	 * Codice Fiscale del dichiarante per la Lettura di Fusione
	 *
	 * @return String
	 */
	public String getCF_Fusione() {
		String codFisc = "---";
		if (recordR_Q.substring(1847, 1858).trim().equals("") || recordR_Q.substring(1847, 1858).trim().equals("00000000000") ||recordR_Q.substring(1847, 1858).trim().equals("0")) {
		} else {
			codFisc = recordR_Q.substring(1847, 1858);
		}
		return codFisc;
	}

	/**
	 * Codici fiscali dei soggetti incaricati per il quadro U6
	 *
	 * @return Vector
	 */
	public Vector getCF_incaricatiIRAP() {
		Vector v = new Vector();
		String RevisUno = "---";
		String RevisDue = "---";
		String RevisTre = "---";
		String RevisQuattro = "---";
		String RevisCinque = "---";
		String RevisUno_R = "---";
		String RevisDue_R = "---";
		String RevisTre_R = "---";
		String RevisQuattro_R = "---";
		String RevisCinque_R = "---";
		String recBody=recordR_Q;
		String attestazione = "NO";
		if (recBody.substring(2171, 2172).trim().equals("1"))
			attestazione = "SI";

		// A code counts as missing when it is blank, "0" or sixteen zeros, and is then left as
		// "---".
		if (recBody.substring(1890, 1906).trim().equals("") || recBody.substring(1890, 1906).trim().equals("0000000000000000")||recBody.substring(1890, 1906).trim().equals("0") )
			{}
		else
			RevisUno = recBody.substring(1890, 1906);

		if (recBody.substring(1906, 1922).trim().equals("") || recBody.substring(1906, 1922).trim().equals("0000000000000000")||recBody.substring(1906, 1922).trim().equals("0") )
			{}
		else
			RevisDue = recBody.substring(1906, 1922);

		if (recBody.substring(1922, 1938).trim().equals("") || recBody.substring(1922, 1938).trim().equals("0000000000000000")||recBody.substring(1922, 1938).trim().equals("0") )
			{}
		else
			RevisTre = recBody.substring(1922, 1938);

		if (recBody.substring(1938, 1954).trim().equals("") || recBody.substring(1938, 1954).trim().equals("0000000000000000")||recBody.substring(1938, 1954).trim().equals("0") )
			{}
		else
			RevisQuattro = recBody.substring(1938, 1954);

		if (recBody.substring(1954, 1970).trim().equals("") || recBody.substring(1954, 1970).trim().equals("0000000000000000")||recBody.substring(1954, 1970).trim().equals("0") )
			{}
		else
			RevisCinque = recBody.substring(1954, 1970);

		// An accepted role gets two leading spaces, so "  1" has the same width as the "---"
		// default and the columns stay aligned.
		if (recBody.substring(1970, 1971).trim().equals("1") || recBody.substring(1970, 1971).trim().equals("2") ||
			recBody.substring(1970, 1971).trim().equals("3") || recBody.substring(1970, 1971).trim().equals("4"))
			RevisUno_R = "  "+recBody.substring(1970, 1971);

		if (recBody.substring(1971, 1972).trim().equals("1") || recBody.substring(1971, 1972).trim().equals("2") ||
			recBody.substring(1971, 1972).trim().equals("3") || recBody.substring(1971, 1972).trim().equals("4"))
			RevisDue_R = "  "+recBody.substring(1971, 1972);

		if (recBody.substring(1972, 1973).trim().equals("1") || recBody.substring(1972, 1973).trim().equals("2") ||
			recBody.substring(1972, 1973).trim().equals("3") || recBody.substring(1972, 1973).trim().equals("4"))
			RevisTre_R = "  "+recBody.substring(1972, 1973);

		if (recBody.substring(1973, 1974).trim().equals("1") || recBody.substring(1973, 1974).trim().equals("2") ||
			recBody.substring(1973, 1974).trim().equals("3") || recBody.substring(1973, 1974).trim().equals("4"))
			RevisQuattro_R = "  "+recBody.substring(1973, 1974);

		if (recBody.substring(1974, 1975).trim().equals("1") || recBody.substring(1974, 1975).trim().equals("2") ||
			recBody.substring(1974, 1975).trim().equals("3") || recBody.substring(1974, 1975).trim().equals("4"))
			RevisCinque_R = "  "+recBody.substring(1974, 1975);

		// The attestation line, from the flag at 2171, is added only for U6 models and comes
		// before the five slot lines.
		if (recordR_Q.substring(27, 30).startsWith("U6"))
			v.addElement("Attestazione: " + attestazione);

		// The five slot lines are always added, with "---" wherever data are missing.
		v.addElement("Soggetto: " + RevisUno_R + "     Codice fiscale: "+ RevisUno);
		v.addElement("Soggetto: " + RevisDue_R + "     Codice fiscale: "+ RevisDue);
		v.addElement("Soggetto: " + RevisTre_R + "     Codice fiscale: "+ RevisTre);
		v.addElement("Soggetto: " + RevisQuattro_R + "     Codice fiscale: "+ RevisQuattro);
		v.addElement("Soggetto: " + RevisCinque_R + "     Codice fiscale: "+ RevisCinque);

		return v;
	}


	/**
	 * Codici fiscali dell'incaricato della revisione e del presidente del collegio sindacale per il quadro 77
	 *
	 * @return Vector
	 */
	public Vector getCF_incaricato() {
		Vector v = new Vector();
		String RevisUno = "---";
		String RevisDue = "---";
		String RevisUno_R = "---";
		String recBody=recordR_Q;

		// The officer's code comes from the second 16-character slot (1906-1922) and the
		// chairman's from the first (1890-1906).
		if (recBody.substring(1906, 1922).trim().equals("") || recBody.substring(1906, 1922).trim().equals("0000000000000000")||recBody.substring(1906, 1922).trim().equals("0") )
			{}
		else
			RevisUno = recBody.substring(1906, 1922);

		if (recBody.substring(1890, 1906).trim().equals("") || recBody.substring(1890, 1906).trim().equals("0000000000000000")||recBody.substring(1890, 1906).trim().equals("0") )
			{}
		else
			RevisDue = recBody.substring(1890, 1906);

		if (recBody.substring(1971, 1972).trim().equals("1") || recBody.substring(1971, 1972).trim().equals("2") ||
			recBody.substring(1971, 1972).trim().equals("3") || recBody.substring(1971, 1972).trim().equals("4"))
			RevisUno_R = recBody.substring(1971, 1972);

		if (recordR_Q.substring(27, 30).startsWith("77"))
			{
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: " + RevisUno + "      Soggetto: " + RevisUno_R);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: " + RevisDue);
			}
		return v;
	}

	/**
	 * Ritorna il Codice Fiscale della Delega
	 *
	 * @return String
	 */
	private String getCFDelegato() {
		String cfDelegato = "";
		cfDelegato = recordP.substring(145, 161);
		return cfDelegato;
	}

	/**
	 * Codice Fiscale del contribuente a cui e'stata fatta la notifica
	 * @return String
	 */
	private String getCFNotificazione() {
		String cfNotif = "---";
		if (recordR_Q.substring(1831, 1847).trim().equals("") || recordR_Q.substring(1831, 1847).trim().equals("0000000000000000") || recordR_Q.substring(1831, 1847).trim().equals("00000000000")) {
		} else {
			cfNotif = recordR_Q.substring(1831, 1847);
		}
		return cfNotif;
	}
	/**
	 * Codice fiscale del coniuge a cui e' stata fatta la notifica
	 *
	 * @return String
	 */
	private String getCFNotificazioneConiuge() {
		String cfNotifConiuge = "---";
		if (recordR_Q.substring(1847, 1863).trim().equals("") || recordR_Q.substring(1847, 1863).trim().equals("0000000000000000") || recordR_Q.substring(1847, 1863).trim().equals("00000000000")) {
		} else {
			cfNotifConiuge = recordR_Q.substring(1847, 1863);
		}
		return cfNotifConiuge;
	}



	/**
	 * Returns the activity code at 1863-1869, trimmed.
	 */
	private String getCod_Att() {
		return recordR_Q.substring(1863, 1869).trim();
	}

	/**
	 * Returns the 60-character name field untrimmed, so its padding is kept.
	 */
	private String getContr_Denom() {
		//Denominazione del contribuente (60 caratteri)
		return recordR_Q.substring(77, 137);
	}

	/**
	 * Returns the contributor code at 38-54, trimmed; controllaCF prints this value.
	 */
	private String getContr_CF() {
		//Codice fiscale del contribuente
		return recordR_Q.substring(38, 54).trim();
	}

	/**
	 * Returns the VAT number at 247-258 untrimmed, or a placeholder when the field is blank, "0"
	 * or eleven zeros.
	 */
	private String getContr_Piva() {
		//Default value
		String piva = "---";

		if (!((recordR_Q.substring(247, 258)).trim().equals("")) && 
				!(recordR_Q.substring(247, 258)).trim().equals("0")  &&
				!(recordR_Q.substring(247, 258)).trim().equals("00000000000")) {
			piva = recordR_Q.substring(247, 258);
		}

		// Per DEF03 e DEP03 si inserisce un campo vuoto al posto dei trattini
		if (piva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")){
			piva = "";
		}

		if (piva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")){
			piva = "";
		}

		return piva;
	}

	/**
	 * Returns the user code at recordP 63-79, untrimmed.
	 */
	private String getCFUtente() {
		String cfut = "";

		cfut = recordP.substring(63, 79);
		return cfut;
	}

	/**
	 * Picks the heading of the contributor box from the model code. The checks run in order, so a
	 * later match replaces an earlier one, and the "<br>" breaks are added whatever the call type.
	 */
	private String getContr_Dic() {
		// Default value
		String s = "Dati del contribuente";

		// Se presente e' un 730
		if (recordR_Q.substring(27, 30).equals("730"))
			s = "Dati del dichiarante";

		// Se presente e' un U50
		if (recordR_Q.substring(27, 30).equals("U50"))
			s = "Dati della societ\u00e0" + "<br>" + "o associazione";

		// Se presente e' un Sostituto
		if (recordR_Q.substring(27, 30).startsWith("77"))
			s = "Dati del sostituto" + "<br>" + "d'imposta";

		if (recordR_Q.substring(27, 30).startsWith("U6"))
			s = "Dati della societ\u00e0 o ente";

		// Se presente e' un Consolidato
		if (recordR_Q.substring(27, 30).startsWith("CCN") || recordR_Q.substring(27, 30).startsWith("CTR"))
			s = "Dati della societ\u00e0" + "<br>" + "o ente consolidante";

		return s;
	}

	/**
	 * Builds the date and version text for the receipt notes. The default date comes from recordP
	 * 52-60, read as YYYYMMDD and printed DD/MM/YYYY, and the default version from recordP
	 * 460-462. When index 1810 is "1", that date is kept and the version comes from 1811-1813.
	 * Otherwise a custody date at 1813-1821 replaces the date, and the version comes from
	 * 1811-1813 or is cleared. The version part is left out when it is empty.
	 */
	private String getDataProduzioneRicev() {
		// Testo restituito
		String ritorno = "";

		// Default values
		String data = "";
		String versione = "";

		// Gestione data del software di produzione
		data = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) +
				"/" + recordP.substring(52, 56);
		// The version is trimmed, so a blank field leaves an empty version and the date prints
		// alone.
		versione = recordP.substring(460, 462);
		versione = versione.trim();

		// Controllo data deposito e data custodia, default: data di produzione
		if (recordR_Q.substring(1810, 1811).equals("1")) {
			// La versione e' quella presente sul Record R

			versione = recordR_Q.substring(1811, 1813);
			versione = versione.trim();

			// In this branch the version text is always added, even when 1811-1813 is blank.
			ritorno = ritorno + data + "  versione n. " + versione;

		} else {
			// Se presente, la data e' quella di custodia del Record R
		if ((!recordR_Q.substring(1813, 1821).trim().equals("")) && (!recordR_Q.substring(1813, 1821).trim().equals("00000000"))) {				
			// data di custodia
				data = 	recordR_Q.substring(1819, 1821) + "/" +
						recordR_Q.substring(1817, 1819) + "/" +
						recordR_Q.substring(1813, 1817);
				// Nella confezione la versione e' quella custodita
				versione = "";

				// Inside the custody branch the version starts empty, so a blank 1811-1813 prints
				// the custody date alone.
				if ((!recordR_Q.substring(1811, 1813).trim().equals(""))) {
					// Nella confezione la versione e' quella custodita
					versione = recordR_Q.substring(1811, 1813);
					versione = versione.trim();
				}
			}

			// Gestione della confezione
			if (versione.equals("")) {
				ritorno = ritorno + data;
			} else {
				ritorno = ritorno + data + "  versione n. " + versione;
			}

		}
		return ritorno;
	}

	/**
	 * Builds the lines of the adhesion boxes. A ticked box prints as "|X|" with the X between the
	 * emphasis tags, and an empty box as "|_|". Flags at 406 and 407 tick the income categories,
	 * and flags 408-417 tick boxes A, B, C/IVA, C/IIDD, D/IVA, D/IIDD, E, F, G and H in that
	 * order. Empty strings in the Vector print as blank lines between boxes.
	 */
	private Vector getDatiAdesione() {
 		Vector v = new Vector();
		String tag1 = "~2", tag2 = "~1";
		if (tipoChiamata.equals("I")) {
			tag1 = "<strong>";
			tag2 = "</strong>";
		}
		// Plain output gets no emphasis markers, HTML gets strong tags, and any other call type
		// keeps "~2" and "~1".
		if (tipoChiamata.equals("P")) {
			tag1 = "";
			tag2 = "";
		}

		String xs = "|" + tag1 + "X" + tag2 + "|";
		String inizioRiga0 = "|_|";
		String riga0 = "";
		String riga1 = "";

		//Categoria di redditi Impresa o lavoro autonomo
		String categoria_impresa = inizioRiga0 ;
		String categoria_lavoro = inizioRiga0 ;
		
		// A category is ticked only when its flag is exactly "1" after trimming.
		if (recordR_Q.substring(406, 407).trim().equals("1")){
			categoria_impresa = xs;
		}
		
		if (recordR_Q.substring(407, 408).trim().equals("1")){
			categoria_lavoro = xs;
		}
		
		// HTML output uses one space less in front of "Impresa" and "Lavoro autonomo".
		if (tipoChiamata.equals("I"))
			v.addElement("Categoria di redditi: Impresa " + categoria_impresa + "  Lavoro autonomo " + categoria_lavoro );
		else
			v.addElement("Categoria di redditi:   Impresa " + categoria_impresa + "   Lavoro autonomo " + categoria_lavoro );
		

		v.addElement(riga0);

		//Box A
		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(408, 409).trim().equals("1")){
			riga0 = xs;
		}

		riga1 = riga0 +
			tag1 + " A" + tag2 + "      Ricavi o compensi 2001 dichiarati in misura" ;
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0 + "           adeguata o che non necessitano di adeguamento");

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(409, 410).trim().equals("1")){
			//Box B
			riga0 = xs;
		}

		v.addElement(riga0 + tag1 + " B" + tag2 + "      Adeguamento ai sensi dell'art.7 legge 289/02");
		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(410, 411).trim().equals("1")){
			//Box C/IVA
			riga0 = xs;
		}

		riga1 = riga0 + tag1 + " C/IVA" + tag2 + "  Adeguamento ai sensi dell'art.8 legge 289/02";

		// riga1 already holds the C/IVA line, so reusing riga0 for the C/IIDD box before adding
		// riga1 does not change the C/IVA text.
		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(411, 412).trim().equals("1")){
			//Box C/IIDD
			riga0 = xs;
		}

		v.addElement(riga1);
		riga1 = riga0 + tag1 + " C/IIDD" + tag2 + " ";
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(412, 413).trim().equals("1")){
			//Box D/IVA
			riga0 = xs;
		}
		riga1 = riga0 + tag1 + " D/IVA" + tag2 + "  Adeguamento ai sensi dell'art.9 legge 289/02";

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(413, 414).trim().equals("1")){
			//Box D/IIDD
			riga0= xs;
		}
		v.addElement(riga1);
		riga1 = riga0 + tag1 + " D/IIDD" + tag2 + " ";
		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(414, 415).trim().equals("1")){
			//Box E
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " E" + tag2 + "      Adeguamento ai sensi dell'art.16 legge 289/02";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(415, 416).trim().equals("1")){
			//Box F
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " F" + tag2 + "      Adeguamento per altra definizione ";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(416, 417).trim().equals("1")){
			//Box G
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " G" + tag2 + "      Adeguamento ai sensi degli art. 2, comma 52,";

		v.addElement(riga1);

		riga0 = "";
		v.addElement(riga0 + "           legge 350/03 ");

		riga0 = "";
		v.addElement(riga0);

		riga0 = inizioRiga0 ;
		if (recordR_Q.substring(417, 418).trim().equals("1")){
			//Box H
			riga0= xs;
		}

		riga1 = riga0 + tag1 + " H" + tag2 + "      Adeguamento previo versamento";

		v.addElement(riga1);

		return v;
	}

	/**
	 * Lists up to four payments, each a 34-character block starting at 418, 452, 486 and 520. A
	 * block holds a 16-character amount, an 8-character date stored as DDMMYYYY, a 5-character
	 * bank code and a 5-character branch code. Blocks that are blank or all zeros add no line, so
	 * the Vector may hold only the heading. A zero amount prints "---" in the amount column.
	 */
	private Vector getDatiAdesioneVersamenti() {

		Vector v = new Vector();

		if (tipoChiamata.equals("I"))
			v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
		else
			v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");

		//Default value
		String importo = "",
			data = "    ---   ", azienda = " --- ", cab = " --- ", importo1 = "                ---", riga0 = "";


		// Primo versamento
		if ((!recordR_Q.substring(418, 452).trim().equals("")) && (!recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000"))) {
			// A blank or zero amount stays empty; allineaImporto turns it into "0,00", and the
			// check further down replaces that with "---".
			if ((!recordR_Q.substring(418, 434).trim().equals("")) && (!recordR_Q.substring(418, 434).trim().equals("00000")) && (!recordR_Q.substring(418, 434).trim().equals("0"))){
				importo = recordR_Q.substring(418, 434).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(434, 442).trim().equals("")) && (!recordR_Q.substring(434, 442).trim().equals("00000")) && (!recordR_Q.substring(434, 442).trim().equals("0"))) {
				// The date prints as DD/MM/YYYY; when it is blank or zero the "---" default,
				// padded to the column width, is kept.
				data = recordR_Q.substring(434, 436).trim() + '/' + recordR_Q.substring(436, 438).trim() + '/' + recordR_Q.substring(438, 442).trim();
			}

			if ((!recordR_Q.substring(442, 447).trim().equals("")) && (!recordR_Q.substring(442, 447).trim().equals("00000")) && (!recordR_Q.substring(442, 447).trim().equals("0")))  {
				azienda = recordR_Q.substring(442, 447).trim();
			}

			if ((!recordR_Q.substring(447, 452).trim().equals("")) && (!recordR_Q.substring(447, 452).trim().equals("00000")) && (!recordR_Q.substring(447, 452).trim().equals("0")))  {
				cab = recordR_Q.substring(447, 452).trim();
			}

			// allineaImporto yields fifteen spaces and "0,00" for an empty or zero amount, so that
			// case shows the dashes instead.
			if (importo1.trim().equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			// HTML output puts five extra spaces in front of each payment line.
			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}


		// Secondo versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		// The second block repeats the first one's rules 34 characters further on, after every
		// value has been reset to its default.
		if ((!recordR_Q.substring(452, 486).trim().equals("")) && (!recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(452, 468).trim().equals("")) && (!recordR_Q.substring(452, 468).trim().equals("00000")) && (!recordR_Q.substring(452, 468).trim().equals("0"))){
				importo = recordR_Q.substring(452, 468).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(468, 476).trim().equals("")) && (!recordR_Q.substring(468, 476).trim().equals("00000")) && (!recordR_Q.substring(468, 476).trim().equals("0"))) {
				data = recordR_Q.substring(468, 470).trim() + '/' + recordR_Q.substring(470, 472).trim() + '/' + recordR_Q.substring(472, 476).trim();
			}

			if ((!recordR_Q.substring(476, 481).trim().equals("")) && (!recordR_Q.substring(476, 481).trim().equals("00000")) && (!recordR_Q.substring(476, 481).trim().equals("0")))  {
				azienda = recordR_Q.substring(476, 481).trim();
			}

			if ((!recordR_Q.substring(481, 486).trim().equals("")) && (!recordR_Q.substring(481, 486).trim().equals("00000")) && (!recordR_Q.substring(481, 486).trim().equals("0")))  {
				cab = recordR_Q.substring(481, 486).trim();
			}

			if (importo1.trim().equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}


		// Terzo versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		if ((!recordR_Q.substring(486, 520).trim().equals("")) && (!recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(486, 502).trim().equals("")) && (!recordR_Q.substring(486, 502).trim().equals("00000")) && (!recordR_Q.substring(486, 502).trim().equals("0"))){
				importo = recordR_Q.substring(486, 502).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(502, 510).trim().equals("")) && (!recordR_Q.substring(502, 510).trim().equals("00000")) && (!recordR_Q.substring(502, 510).trim().equals("0"))) {
				data = recordR_Q.substring(502, 504).trim() + '/' + recordR_Q.substring(504, 506).trim() + '/' + recordR_Q.substring(506, 510).trim();
			}

			if ((!recordR_Q.substring(510, 515).trim().equals("")) && (!recordR_Q.substring(510, 515).trim().equals("00000")) && (!recordR_Q.substring(510, 515).trim().equals("0")))  {
				azienda = recordR_Q.substring(510, 515).trim();
			}

			if ((!recordR_Q.substring(515, 520).trim().equals("")) && (!recordR_Q.substring(515, 520).trim().equals("00000")) && (!recordR_Q.substring(515, 520).trim().equals("0")))  {
				cab = recordR_Q.substring(515, 520).trim();
			}

			if (importo1.trim().equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}

		// Quarto versamento
		//Default value
		importo = ""; data = "    ---   "; azienda = " --- "; cab = " --- "; importo1 = "                ---"; riga0 = "";

		if ((!recordR_Q.substring(520, 554).trim().equals("")) && (!recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000"))) {
			if ((!recordR_Q.substring(520, 536).trim().equals("")) && (!recordR_Q.substring(520, 536).trim().equals("00000")) && (!recordR_Q.substring(520, 536).trim().equals("0"))){
				importo = recordR_Q.substring(520, 536).trim();
			}

			//Formattazione importo versato
			importo1 = allineaImporto(importo, 16);

			if ((!recordR_Q.substring(536, 544).trim().equals("")) && (!recordR_Q.substring(536, 544).trim().equals("00000")) && (!recordR_Q.substring(536, 544).trim().equals("0"))) {
				data = recordR_Q.substring(536, 538).trim() + '/' + recordR_Q.substring(538, 540).trim() + '/' + recordR_Q.substring(540, 544).trim();
			}

			if ((!recordR_Q.substring(544, 549).trim().equals("")) && (!recordR_Q.substring(544, 549).trim().equals("00000")) && (!recordR_Q.substring(544, 549).trim().equals("0")))  {
				azienda = recordR_Q.substring(544, 549).trim();
			}

			if ((!recordR_Q.substring(549, 554).trim().equals("")) && (!recordR_Q.substring(549, 554).trim().equals("00000")) && (!recordR_Q.substring(549, 554).trim().equals("0")))  {
				cab = recordR_Q.substring(549, 554).trim();
			}

			if (importo1.trim().equals("0,00"))
				riga0 = "                ---" + "  " + data + "   " + azienda + "       " + cab;
			else
				riga0 = importo1 + "  " + data + "   " + azienda + "       " + cab;

			if (tipoChiamata.equals("I"))
				v.addElement("     " + riga0);
			else
				v.addElement(riga0);
		}

		return v;
	}

	/**
	 * Builds one line with the pack number (1876-1879), the progressive (1869-1876) and the branch
	 * code (1879-1884), or an empty string when all three fields are blank. If only the pack
	 * number is blank it prints empty, while the other two fall back to "---".
	 */
	private String getDatiBanca() {

		String dati = "";

		String numPacco = "---", p_prog = "---", pro = "---";

		// Se i dati sono presenti
		if (
			!recordR_Q.substring(1869, 1876).trim().equals("")
			|| !recordR_Q.substring(1876, 1879).trim().equals("")
			|| !recordR_Q.substring(1879, 1884).trim().equals("")) {


			// Numero pacco
			numPacco = recordR_Q.substring(1876, 1879).trim();

			// Progressivo di presentazione
			if (!recordR_Q.substring(1869, 1876).trim().equals("")) {
				p_prog = recordR_Q.substring(1869, 1876).trim();
			}

			// CAB
			if (!recordR_Q.substring(1879, 1884).trim().equals("")) {
				pro = recordR_Q.substring(1879, 1884).trim();
			}

			dati = "Pacco n. " + numPacco + "   Progressivo n. " + p_prog + "   CAB " + pro;

		}

		return dati;
	}




	/**
	 * Builds the significant-data section. It chooses one or more quadro letters from the model
	 * code, then scans 30 slots of 24 characters from index 1158; each slot holds an 8-character
	 * code and a 16-character amount. Every code that starts with the current letter is printed
	 * with its description from the LeggiCodici table and its aligned amount. For U models other
	 * than UNR, each letter first gets its heading and its quadri lists from getQuadri. A matching
	 * code missing from the table discards the whole section.
	 */
	private Vector getDatiCont() {
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
     	String C = "~S";
     	String L = "\n";
     	String tipoQuadri = "";
     	// C marks emphasised headings only for call types other than "I" and "P"; those two drop
     	// it.
     	if (tipoChiamata.equals("I")) 
     	  	{
     	  		C = "";
     	  		L = "<br>";
     	  	}
     	if (tipoChiamata.equals("P")) 
		  	{
		  		C = "";
		  		L = "\n";
		  	}
		int i;
		Vector<String> quadri=new Vector<String>();
		Vector<String> daLeggere=new Vector<String>();
		Vector<String> quadriDesc=new Vector<String>();
		String dato="";
		Vector <String> codici = null;
		Vector <String> descrizione = null;
		// The code and description tables are looked up with the five-character model code at
		// 27-32 and the call type, and are read in parallel by index.
		if (!recEq.substring(27,30).startsWith("77")) {
			LeggiCodici tabResult = new LeggiCodici(recEq.substring(27,32),tipoChiamata);
			codici = tabResult.getCodici();
			descrizione = tabResult.getDescrizione();
		}
		quadri.removeAllElements();
		daLeggere.removeAllElements();
		senzadati = true;
		// U models choose letters from their flags. R (G or T on U60 when 391 or 392 is "1") is
		// chosen when 380 is "1" or 517-557 is not blank. V is chosen for 382 "1"/"2" or 601 "1",
		// W (not on U60) for 384 or 603, AC for 386 or 598, and VO for 385 or 597. daLeggere keeps
		// each letter's heading at the same index.
		if (recEq.substring(27,30).startsWith("U")) {
			if (recEq.substring(380,381).equals("1") || !recEq.substring(517,557).trim().equals("")) {
				if (recEq.substring(27,30).startsWith("U60") && recordR_Q.substring(391,392).trim().equals("1"))
						quadri.addElement("G");
				
				else if (recEq.substring(27,30).startsWith("U60") && recordR_Q.substring(392,393).trim().equals("1"))
					quadri.addElement("T");
					
				else
					quadri.addElement("R");
				
				daLeggere.addElement(L+"- Redditi");		
			}
			if (recEq.substring(382,383).equals("1") || recEq.substring(382,383).equals("2")|| recEq.substring(601,602).trim().equals("1")) {
				quadri.addElement("V");
				daLeggere.addElement(L+C+"- Iva");
			}

			if (! recEq.substring(27,30).equals("U60"))
				if (recEq.substring(384,385).equals("1") || recEq.substring(384,385).equals("2") || recEq.substring(603,604).trim().equals("1")) 
	        {
	 				quadri.addElement("W");
					daLeggere.addElement(L+C+"- Modulo RW");
	      }
			
		
			if (recEq.substring(386,387).equals("1") || recEq.substring(386,387).equals("2") || recEq.substring(598,599).trim().equals("1")) 
	        {
				quadri.addElement("AC");
				daLeggere.addElement(L+C+"- Quadro AC");
	        }
	        if (recEq.substring(385,386).equals("1") || recEq.substring(385,386).equals("2") || recEq.substring(597,598).trim().equals("1")) 
	        {
				quadri.addElement("VO");
				daLeggere.addElement(L+C+"- Quadro VO");
	        } 
	
	        // When no letter was chosen, senzadati turns false and the closing message is added.
	        senzadati = true; 
	        if (quadri.size() == 0) 
	        {
			senzadati = false;     	
	        } 
		}
		else {
			// Other models get a single empty heading at index 0, matching the single letter the
			// model code adds below (I, V, CD, PL or CN).
			daLeggere.addElement("");
		}

		if (recEq.substring(27,30).startsWith("IRA"))
			quadri.addElement("I");
		if (recEq.substring(27,30).startsWith("IVA"))
		{		
			quadri.addElement("V");
		}
		if (recEq.substring(27,30).startsWith("IVC"))
			quadri.addElement("CD");
		if (recEq.substring(27,30).startsWith("730"))
			quadri.addElement("PL");
		if (recEq.substring(27,30).startsWith("CNM"))
		{
			quadri.addElement("CN");
		}
		
		int inizio = 1158;
		String importo = "";
		int k=0;
		boolean quadriUsed = false;
		boolean unico = true; //controllo che sia unico
		boolean stampaDatiSignificativi = true;
		
		// unico is true only for U models other than UNR, and only they print headings and quadri
		// lists.
		if (recEq.substring(27,30).trim().startsWith("U") == false)  unico = false;
		if (recEq.substring(27,30).trim().startsWith("UNR") == true)  unico = false;
		
		for(k = 0; k < quadri.size(); k++) {
			i = 0;
			inizio = 1158;
			// Slot i starts at 1158 + 24 × (i − 1); slot 3, for example, starts at 1206 and its
			// amount occupies 1214-1230.
			for (i = 1; i < 31; i++)
			 {
				dato = recEq.substring(inizio,inizio+8).trim(); 
				if ((recEq.substring(inizio,inizio+8).trim().equals("") == false)) 
				{
					// An empty code table ends the scan of the current letter.
					if (codici.isEmpty()) break;
					// -2 marks a code that does not start with the current letter; such a slot is
					// skipped.
					int indice = -2;
					if (recEq.substring(inizio,inizio+8).startsWith((String)quadri.elementAt(k))) 
					{
						if (stampaDatiSignificativi) {
							// "Dati significativi:" is added once for the whole section, before
							// the first matching code of any letter.
							datiCont.addElement(L+"Dati significativi:");
							stampaDatiSignificativi = false;
						}
						
						// Headings and quadri lists print once per letter, before that letter's
						// first matching code.
						if (quadriUsed == false && unico == true)
						{
							quadriUsed = true;
							datiCont.addElement((String)daLeggere.elementAt(k));

							// For VAT, the declared quadri come from the "IVA12D" filter. Text
							// over 60 characters is wrapped, and the continuation lines are
							// indented under the value.
							if (((String)quadri.elementAt(k)).equals("V")) 
							{
								tipoQuadri = getQuadri("IVA12D");
								quadriDesc.removeAllElements();
								 if (tipoQuadri.equals("")==false)
								 {
									 if (tipoQuadri.trim().length() > 60) 		 					 
										 quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
		 					 		 else
		 					 		 {
		 									quadriDesc.addElement(tipoQuadri);
		 					 		 }
								 }
								else
								{
									quadriDesc.addElement("non esistono quadri dichiarati");
								}
								for (int z=0;z<quadriDesc.size();z++)
								{
									if (z==0)						 							  
									{
										datiCont.addElement("  "+ "Quadri dichiarati : " + quadriDesc.elementAt(z).toString());
									}
									else
									{
										datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
									}
								}
							}
								
							// The filled-in quadri use the model code plus "C" as filter, or the
							// fixed filters IVA12C, 77012C and IRA12C for V, S and I. Model
							// "UNI12" thus gives filter "UNI12C" and reads quadri12.txt.
							if (((String)quadri.elementAt(k)).equals("K") == false)
							{
								tipoQuadri = recEq.substring(27,32)+"C";
								if (((String)quadri.elementAt(k)).equals("V")) tipoQuadri="IVA12C";
								if (((String)quadri.elementAt(k)).equals("S")) tipoQuadri="77012C";
								if (((String)quadri.elementAt(k)).equals("I")) tipoQuadri="IRA12C";

								tipoQuadri = getQuadri(tipoQuadri);
								quadriDesc.removeAllElements();
								 if (tipoQuadri.equals("")==false)
								 {
									 	if (tipoQuadri.trim().length() > 60) 		 					 
									 		quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
		 					 		 	else
		 					 				quadriDesc.addElement(tipoQuadri);
								 }
								else
								{
									quadriDesc.addElement("non esistono quadri compilati");
								}
								for (int z=0;z<quadriDesc.size();z++)
								{
									if (z==0) 
									{
										datiCont.addElement("  "+ "Quadri compilati  : " + quadriDesc.elementAt(z).toString());
									}
									else
									{
										datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
									}
								}
							}
							else
							{
							    if ((recEq.substring(602, 603).equals("1")) || (recEq.substring(602, 603).equals("2"))) 
							    	datiCont.addElement("  Quadri IRAP presenti");
							}

						}
						
						// VA002001 keeps its raw value behind five spaces; every other amount is
						// aligned to 16 characters and given decimals.
						if ((recEq.substring(inizio,inizio+8).startsWith("VA002001")))
						{
							importo = "     "+recEq.substring(inizio+8,inizio+24).trim();
						}
						else 
						{
							importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16);
						}
						indice = codici.indexOf(recEq.substring(inizio,inizio+8));
					} 
					// A matching code absent from a non-empty table prints a console message and
					// returns an empty Vector, dropping everything built so far.
					if (indice == -1 && codici.isEmpty()==false)
					{
						System.out.println("tabellaCodici vuota ");
						return new Vector();
					} 
					else if (indice != -2)
					{
						String valore = codici.elementAt(indice).toString();
						String descrizione1 = descrizione.elementAt(indice).toString();
						// The first six characters of each description entry are dropped from the
						// printed text.
						datiCont.addElement("  " + valore + " " + descrizione1.substring(6) + " " + importo);
					}
				}
				inizio = inizio + 24;
			}
			// Reset so that the next letter prints its own heading.
			quadriUsed = false;
			
			
			// After the scan, letters S, W, AC and VO print their heading and one further line,
			// whether or not any code matched.
			if (((String)quadri.elementAt(k)).equals("S")) 
			{
				datiCont.addElement(((String)daLeggere.elementAt(k)));
				tipoQuadri = getQuadri("77012C");
				quadriDesc.removeAllElements();
				 if (tipoQuadri.equals("")==false)
				 {
					 	if (tipoQuadri.trim().length() > 60) 		 					 
					 		quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
 					 	else
 					 		quadriDesc.addElement(tipoQuadri);
				 }
				else
				{
					quadriDesc.addElement("non esistono quadri compilati");
				}
				for (int z=0;z<quadriDesc.size();z++)
				{
					if (z==0) 
					{
						datiCont.addElement("  "+ "Quadri compilati  : " + quadriDesc.elementAt(z).toString());
					}
					else
					{
						datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
					}
				}
			}
			
			if (((String)quadri.elementAt(k)).equals("W")) 
	      {
	      	datiCont.addElement((String)daLeggere.elementAt(k));
	      		datiCont.addElement("  "+getDato("MODULO_RW"));
	      }	

			if (((String)quadri.elementAt(k)).equals("AC")) 
			{
				datiCont.addElement((String)daLeggere.elementAt(k));
				datiCont.addElement("  "+getDato("QUADRO_AC"));
				}	
			
			if (((String)quadri.elementAt(k)).equals("VO")) 
			{
				datiCont.addElement((String)daLeggere.elementAt(k));
				datiCont.addElement("  "+getDato("QUADRO_VO"));
			} 
			
		}
		
		// se non è stato trovato alcun quadro 
		// la sezione deve contenere questo messaggio   
		if (senzadati == false)
		{
			datiCont.addElement("Non risultano quadri compilati"); 
		}

		return datiCont;
	}
	
	// riporta i dati del condono presenti nel record R/Q
	private Vector getDatiContCondono() {
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
		String trattino = " - ";
		String C = "~2";
		String L = "\n";

		String rigadInizio = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String rigadImposte = "imposta  ";
		
		String rigaiInizio = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String rigaiImposte = rigadImposte;
		
		String dato="";
		int inizio = 1125;
		String importo = "";
		String tipi = "";
		String annoElaborato = "";

		boolean datisignificativi = true;
		boolean presenteA = false;
		boolean presenteD = false;
		boolean presenteC = false;
		boolean presenteE = false;
		
		// The headings carry "~2"/"~1" markers whatever the call type.
		String articoloA = C + "\nArt. 8 della legge n. 289 del 2002" + "~1";
		String articoloC = C + "\n" + "\nArt. 9  della legge n. 289 del 2002" + "~1";
		String articoloD = C + "\n" + "\nArt. 14 della legge n. 289 del 2002" + "~1";
		String articoloE = C + "\n" + "\nArt. 9-bis della legge n. 289 del 2002" + "~1";

		int i;
		// Slot i starts at 1125 + 31 × (i − 1); the two additions at the end of the loop advance
		// by 24 and then by 7.
		for (i = 1; i < 21; i++)
		{
			dato = recEq.substring(inizio,inizio+8).trim(); 
			if ((recEq.substring(inizio,inizio+8).trim().equals("") == false)) 
			{
				if ((recEq.substring(inizio,inizio+8).startsWith("A") ||
				    recEq.substring(inizio,inizio+8).startsWith("D") ||
	 			    recEq.substring(inizio,inizio+8).startsWith("C") || 
	 			    recEq.substring(inizio,inizio+8).startsWith("E")))
	 			{
					// "Dati significativi:" appears once, before the first printed slot, with a
					// leading newline only for call type "E".
					if (datisignificativi == true)
					{
						if(tipoChiamata.equals("E"))
							datiCont.addElement(L+"Dati significativi:");
						else
							datiCont.addElement("Dati significativi:");
						
						datisignificativi = false;
					}
					if (recEq.substring(inizio,inizio+8).startsWith("A"))
					{
						// Each letter's heading is added only before its first row; presenteA and
						// the other flags stop repeats.
						if (presenteA == false)
						{
							datiCont.addElement(articoloA);
							datiCont.addElement(rigaiInizio);
							datiCont.addElement(rigaiImposte);
							presenteA = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("C"))
					{
						if (presenteC == false)
						{
							datiCont.addElement(articoloC);
							datiCont.addElement(rigadInizio);							
							datiCont.addElement(rigadImposte);
							presenteC = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("D"))
					{
						if (presenteD == false)
						{
							datiCont.addElement(articoloD);
							presenteD = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("E"))
					{
						if (presenteE == false)
						{
							datiCont.addElement(articoloE);
							presenteE = true;
						}
					}
					
					if (recEq.substring(inizio,inizio+8).startsWith("A") || 
						recEq.substring(inizio,inizio+8).startsWith("C"))
					{
						// Flags at slot offsets 24-30 each add a type name followed by " - ".
						// Flags "1100000" give "Redditi - IVA" once the final separator is cut.
						if ((recEq.substring(inizio+24,inizio+25).equals("1")))
						{
							tipi = tipi + "Redditi" + trattino;
						}
						if ((recEq.substring(inizio+25,inizio+26).equals("1")))
						{
							tipi = tipi + "IVA" + trattino;  
						}
						if ((recEq.substring(inizio+26,inizio+27).equals("1")))
						{
							tipi = tipi + "Sostituti" + trattino;
						}
						if ((recEq.substring(inizio+27,inizio+28).equals("1")))
						{
							tipi = tipi + "Contributi" + trattino;
						}
						if ((recEq.substring(inizio+28,inizio+29).equals("1")))
						{
							tipi = tipi + "Redd. esteri" + trattino;
						}
						if ((recEq.substring(inizio+29,inizio+30).equals("1")))
						{
							tipi = tipi + "Comma 3 bis, art.9" + trattino;
						}
						if ((recEq.substring(inizio+30,inizio+31).equals("1")))
						{
							tipi = tipi + "Perdite" + trattino;
						}	
						// With no flag set to "1", tipi is empty and is left as it is.
						if (!tipi.equals("")) tipi = tipi.substring(0,tipi.lastIndexOf(trattino)).trim();
						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16); 
						String record_rq = recEq.substring(inizio,inizio+8);
						// The second letter of the code picks the year of the row, letters A
						// through F mapping to the years in the code in ascending order.
						if (record_rq.startsWith("AA") || record_rq.startsWith("CA"))
						{
							annoElaborato="1996";
						}
						if (record_rq.startsWith("AB") || record_rq.startsWith("CB"))
						{
							annoElaborato="1997";
						}  
						if (record_rq.startsWith("AC") || record_rq.startsWith("CC"))
						{
							annoElaborato="1998";
						}
						if (record_rq.startsWith("AD") || record_rq.startsWith("CD"))
						{
							annoElaborato="1999";
						}
						if (record_rq.startsWith("AE") || record_rq.startsWith("CE"))
						{
							annoElaborato="2000";
						}
						if (record_rq.startsWith("AF") || record_rq.startsWith("CF"))
						{
							annoElaborato="2001";
						}
						String riga = "   "+ annoElaborato + "   " + importo + "   " + tipi;
						// tipi is cleared after every row so that flags do not carry into the next
						// one.
						tipi = "";
						datiCont.addElement(riga);
					}
					else
					{
						// D and E slots print only the trimmed amount.
						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16); 
						datiCont.addElement(L+ "Importo da versare: "+ importo.trim());
					}
					
				}
			}
			
			inizio = inizio + 24;
			inizio = inizio + 7;
			
		}
		
		return datiCont;
	}
	
	/**
	 * Prints the significant-data codes that start with tipoUnico, one line per code made of its
	 * trimmed description from LeggiCodici followed directly by the amount. It scans 30 slots of
	 * 24 characters starting at 1125. An empty code table or a blank tipoUnico gives an empty
	 * Vector.
	 */
	private Vector getDatiContUnico()
 	{
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
		int inizio = 1125;
		String importo = "";
		
		LeggiCodici tabResult = new LeggiCodici(recEq.substring(27,32),tipoChiamata);
		Vector <String> codici = tabResult.getCodici();
		Vector <String> descrizione = tabResult.getDescrizione();

		int indice = 0;
		String valore = "";
		String descrizione1 = "";
		boolean stampaDati = true;

		if (indice == -1 || codici.isEmpty())
  		{
  			return new Vector();
  		} 
  		else if ((stampaDati == true) && (tipoUnico.trim().equals("") == false))
  		{
  			int i;
  			// Slot i starts at 1125 + 24 × (i − 1); non-blank codes that start with tipoUnico are
  			// printed.
  			for (i = 1; i < 31; i++)
  			{
  				String dato = recEq.substring(inizio,inizio+8).trim(); 
	  				if ((recEq.substring(inizio,inizio+8).trim().equals("") == false) && (recEq.substring(inizio,inizio+8).trim().startsWith(tipoUnico.trim())))
  				{
  					// VA002001 and RN018001 keep their raw value behind five spaces; other amounts
  					// are aligned to 16 characters and given decimals.
  					if ((recEq.substring(inizio,inizio+8).startsWith("VA002001")) || (recEq.substring(inizio,inizio+8).startsWith("RN018001")))
  					{
  						importo = "     "+recEq.substring(inizio+8,inizio+24).trim();
  					}
  					else 
  					{
  						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16);  
  					}
  					// A code missing from the table gives -1, and that slot is skipped.
  					indice = codici.indexOf(recEq.substring(inizio,inizio+8));
  					if (indice != -1) {
  					valore = codici.elementAt(indice).toString();
  					descrizione1 = descrizione.elementAt(indice).toString();
  					// The line holds no code, only the trimmed description directly followed by
  					// the amount.
  					datiCont.addElement(descrizione1.trim() + importo);
  					}
  				}
  				inizio = inizio + 24;
  			}
  		}
  		else
  		{
			  return new Vector();
  		}
  		return datiCont;
 	}
	
	/**
	 * Returns two lines saying whether the partners box was filled in, based on whether the flag
	 * at 418 is "1".
	 */
	private Vector getDatiSoci()
	{
	Vector<String> datiSoci = new Vector<String>();
	String recordR_Qwr = recordR_Q;
	
	
 	if (recordR_Qwr.substring(418,419).trim().equals("1"))
 	{
 		datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
 		datiSoci.addElement("risulta compilato");
 	}
 	else
 	{
 		datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
 		datiSoci.addElement("non risulta compilato");
 	}

	return datiSoci;
	}
	
	/**
	 * Returns two lines saying whether the successions box was filled in, based on whether the
	 * flag at 420 is "1".
	 */
	private Vector getDatiSoggetti()
	{
	Vector<String> datiSogg = new Vector<String>();
	String recordR_Qwr = recordR_Q;

 	if (recordR_Qwr.substring(420,421).trim().equals("1"))
 	{
 		datiSogg.addElement("Il riquadro dei dati relativi alle successioni");
 		datiSogg.addElement("e trasformazioni risulta compilato");
 	}
 	else
 	{
 		datiSogg.addElement("Il riquadro dei dati relativi alle successioni");
 		datiSogg.addElement("e trasformazioni non risulta compilato");
 	}

	return datiSogg;
	}




/**
 * Estrae dal tracciato record il solo dato richiesto inserendolo in uno String
 * @param key dato da estrarre
 */
    public String getDato(String key) {
        String dato = "";

        if (key.equals("PROT")) {
            dato = getProtocollo();
        }
        if (key.equals("CONTR_DENOM")) {
            dato = getContr_Denom();
        }
        if (key.equals("CONTR_CF")) {
            dato = getContr_CF();
        }
        if (key.equals("CONTR_PIVA")) {
            dato = getContr_Piva();
        }
        if (key.equals("IMPR_AGR")) {
            dato = getImpr_Agr();
        }
        if (key.equals("COD_ATT")) {
            dato = getCod_Att();
        }
        if (key.equals("CONTR_DIC")) {
            dato = getContr_Dic();
        }
        if (key.equals("EREDE_DIC")) {
            dato = getErede_Dic();
        }
        if (key.equals("NOTIFICAZIONE_1")) {
              dato = getCFNotificazione();
          }
          if(key.equals("NOTIFICAZIONE_2")) {
              dato = getCFNotificazioneConiuge();
          }
        if (key.equals("PERIMP")) {
            dato = getPerimp();
        }
        if (key.equals("STUDISETTORE")) {
            dato = getStudiSettore();
        }
        if (key.equals("INDICATORI")) {
            dato = getIndicatori();
        }
        if (key.equals("MOD730_4")) {
            dato = getMod730_4();
        }
        if (key.equals("DICHIARAZIONE_SOSTITUTIVA")) {
            dato = getDich_sost_AS107();
        }
        if (key.equals("DICH_UNICO")) {
            dato = getDichUnicoIRAP();
        }
        if (key.equals("SCELTA1")) {
              dato = get8XMilleDichiarante();
          }
          if(key.equals("SCELTA2")) {
              dato = get8XMilleConiuge();
          }
        if (key.equals("SCELTA_5MILLE1")) {
              dato = get5XMilleDichiarante();
          }
          if(key.equals("SCELTA_5MILLE2")) {
              dato = get5XMilleConiuge();
          }
        if (key.equals("PARAMETRI")) {
            dato = getParametri();
        }
        // The quadri filters are the five-character model code at 27-32 plus "C" for filled-in
        // quadri or "D" for declared ones.
        if (key.equals("QUADRI_C")) {
            dato = getQuadri(recordR_Q.substring(27, 32) + "C");
        }
        if (key.equals("QUADRI_D")) {
            dato = getQuadri(recordR_Q.substring(27, 32) + "D");
        }
        // QUADRI_D_UNI also matches the block further down: getQuadriUNI runs first, and its
        // result is replaced when tipoUnico is R, V or S.
        if(key.equals("QUADRI_D_UNI")) {
            dato = getQuadriUNI(recordR_Q.substring(27,32) + "D");
        }
        // tipoUnico rebuilds the filter. R uses "U" plus the model code from index 28, while V and
        // S use "IVA" or "770" plus the two characters at 30-32. Model "UNI12" thus gives
        // "UNI12C", "IVA12C" or "77012C".
        if(key.equals("QUADRI_C_UNI")) {
            if(tipoUnico.equals("R")) {
                dato = getQuadri("U" + recordR_Q.substring(28,32) + "C");
            }
            if(tipoUnico.equals("V")) {
                dato = getQuadri("IVA" + recordR_Q.substring(30,32) + "C");
            }
            if(tipoUnico.equals("S")) {
                dato = getQuadri("770" + recordR_Q.substring(30,32) + "C");
            }
        }
        if(key.equals("QUADRI_D_UNI")) {
            if(tipoUnico.equals("R")) {
                dato = getQuadri("U" + recordR_Q.substring(28,32) + "D");
            }
            if(tipoUnico.equals("V")) {
                dato = getQuadri("IVA" + recordR_Q.substring(30,32) + "D");
            }
            if(tipoUnico.equals("S")) {
                dato = getQuadri("770" + recordR_Q.substring(30,32) + "D");
            }
        }
        if (key.equals("QUADRI_D_770")) {
            dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
        }
        if (key.equals("QUADRO_SO")) {
            dato = getQuadro_SO();
        }
        if (key.equals("QUADRO_AC")) {
            dato = getQuadro_AC();
        }
        if (key.equals("QUADRI_IRAP")) {
            dato = getQuadri_IRAP();
        }
         if (key.equals("MODULO_RW")) {
            dato = getModulo_RW();
        }
         
            if (key.equals("QUADRO_VO")) {
            dato = getQuadro_VO();
        }
        if (key.equals("DATI_BANCA")) {
            dato = getDatiBanca();
        }
        if (key.equals("CENTRO_SERVIZIO")) {
              dato = getCentroServizio();
          }
          
        if (key.equals("RESP_DENOM")) {
            dato = getDenomUtente();
        }
        if (key.equals("RESP_CF")) {
            dato = getCFUtente();
        }
        if (key.equals("RESP_PROG")) {
            dato = getProgUtente();
        }
        if (key.equals("RESP_TIPO")) {
            dato = getTipoUtente();
        }
        if (key.equals("NOTE_DENOM")) {
            dato = getDenomDelegato();
        }
        if (key.equals("NOTE_CF")) {
            dato = getCFDelegato();
        }
        if (key.equals("NOTE_PROG")) {
            dato = getProgDelegato();
        }
        if (key.equals("NOTE_TIPO")) {
            dato = getTipoDelegato();
        }
        if (key.equals("NOTE_NOME_FILE")) {
            dato = getNomeFile();
        }
        if (key.equals("NOTE_DATA_RICEV")) {
            dato = getDataProduzioneRicev();
        }
        if (key.equals("NOTE_VERSIONE")) {
            dato = getVersioneControllo();
        }
        if (key.equals("NOTE_VERSIONE_DIC")) {
            dato = getVersioneControlloDic();
        }
        if (key.equals("NOTE_ID")) {
            dato = getIdUtente();
        }
        if (key.equals("HASH_RICEVUTA")) {
            dato = getHashRicevuta();
        }
        
        if (key.equals("INVIO_PREAVV_TEL")) {
        	  dato = getInvioAvvisoTelematico();
        }
        if (key.equals("RICEZ_PREAVV_TEL")) {
      	  dato = getRicezioneAvvisoTelematico();
        }

        if (key.equals("TIPO_SOGG_INCARICATO")) {
        	  dato = getTipoSoggIncaricato();
        }
        if (key.equals("PERIODO_FRUIZIONE")) {
      	  dato = getPeriodoFruizione();
        }
        return dato;
    }
   
    

/**
 * Estrae dal tracciato record il solo dato richiesto inserendolo in un Vector
 * @param key dato da estrarre
 */
    public Vector getDatoVettore(String key) {
        Vector dato = new Vector();

        if (key.equals("QUADRO_AS")) {
            dato = getQuadroAS_sezione1();
        }
        if (key.equals("TIPO_DICH")) {
              dato = getTipoDich();
          }
          if(key.equals("TIPO_DICH_UNI")) {
              dato = getTipoDichUni();
          }
          if(key.equals("TIPO_DICH_CONDONO")) {
              dato = getTipoDichCondono();
          }
        if (key.equals("OPERAZIONI_STRAORDINARIE")) {
              dato = getOpStraordinarie();
          }
        if (key.equals("ADESIONE")) {
              dato = getDatiAdesione();
          }
         if (key.equals("ADESIONE_VERS")) {
              dato = getDatiAdesioneVersamenti();
          }
        if (key.equals("DATI_SOCI")) {
              dato = getDatiSoci();
          }
          if(key.equals("DATI_SOGGETTI")) {
              dato = getDatiSoggetti();
          }
        if (key.equals("FIRMA_ADESIONE")) {
              dato = getFirmaAdesione();
          }
        if (key.equals("FIRMA_INCARICATO")) {
              dato = getCF_incaricato();
          }
        if (key.equals("FIRMA_INCARICATI_IRAP")) {
              dato = getCF_incaricatiIRAP();
          }
          
          if (key.equals("ALTRI_DATI")) {
              dato = getAltriDati();
          }
          
        if (key.equals("VISTO")) {
            dato = getVisto();
        }
        if (key.equals("CERTIF")) {
            dato = getCertifTribut();
        }
        if (key.equals("FIRMA_730")) {
            dato = getFirma730();
        }
         if (key.equals("FIRMA")) {
            // FIRMA passes 0, which skips the four 77S section blocks; the FIRMA_77S_SEZ keys pass
            // section numbers 1 to 4.
            dato = getFirma(0);
        }
        if (key.equals("FIRMA_77S_SEZ1")) {
            dato = getFirma(1);
        }
        if (key.equals("FIRMA_77S_SEZ2")) {
            dato = getFirma(2);
        }
        if (key.equals("FIRMA_77S_SEZ3")) {
            dato = getFirma(3);
        }
        if (key.equals("FIRMA_77S_SEZ4")) {
            dato = getFirma(4);
        }
        if (key.equals("EREDE")) {
            dato = getErede();
        }
        if (key.equals("EREDE_IRAP")) {
            dato = getEredeIRAP();
        }
        if (key.equals("PRESENTAZIONE")) {
            dato = getPresentazione();
        }
        if (key.equals("PRESENTAZIONE_INPDAP")) {
            dato = getPresentazione_INPDAP();
        }
        if(key.equals("PRESENTAZIONE_UNI")) {
            dato = getPresentazioneUNI();
        }
        
        if (key.equals("SEGNAL")) {
            dato = getSegnal();
        }
        if (key.equals("SEGNAL_INPDAP")) {
            dato = getSegnal_INPDAP();
        }
        if (key.equals("DATI_CONT")) {
              dato = getDatiCont();
          }
        if(key.equals("DATI_CONT_UNICO")) {
              dato = getDatiContUnico();
          }
        // Level 0 adds the header and the closing notes; level 1 lists the errors only.
        if (key.equals("IRREG")) {
              dato = getIrreg(0);
          }
          if(key.equals("IRREG_RICFILE")) {
            dato = getIrreg(1);
        }
		  if(key.equals("IRREG_INPDAP")) {
            dato = getIrreg_INPDAP(0);
        }
        if(key.equals("IRREG_RICFILE_INPDAP")) {
            dato = getIrreg_INPDAP(1);
        }
        if (key.equals("RISCONTRO_RIC")) {
              dato = getRiscontroRic();
          }
        if (key.equals("RISCONTRO_DICH")) {
              dato = getRiscontroDich();
          }
        if (key.equals("SCELTA_SCE")) {
              dato = getSceltaInternet_daSCE();
          }
        if (key.equals("SCELTA")) {
            dato = getSceltaInternet();
        }
        if (key.equals("SCELTA_DAUFF")) {
              dato = getScelta_DaUfficio();
          }
        if (key.equals("TIPO_COM")) {
            dato = getTipoComunicazione();
        }
        if(key.equals("TRASPARENZA")) {
            dato = getTrasparenza();
        }
	if(key.equals("TIPO_COM_IVD")) {
            dato = getTipoDichIVD();
        }
	if(key.equals("FIRMA_IVD")) {
            dato = getFirmaIVD();
        }
	if(key.equals("PERIODO_IVD")) {
            dato = getPeriodoIVD();
        }
        if(key.equals("AMM_DICH")) {
            dato = getAmministrazioneDichiarante();
        }
        if(key.equals("AMM_APP")) {
            dato = getAmministrazioneAppartenenza();
        }
        if(key.equals("SEDE_SERVIZIO")) {
            dato = getSedeServizio();
        }

        if(key.equals("FIRMA_INPDAP")) {
              dato = getFirmaINPDAP();
          }
          if(key.equals("FIRMA_INPDAP2")) {
              dato = getFirmaINPDAP2();
          }
          if(key.equals("RAPPR_INPDAP")) {
              dato = getRappr();
          }
          if(key.equals("ASSISTENZA_FISCALE")) {
              dato = getAssistenzaFiscale();
          }
        return dato;
    }

    /**
     * Returns the delegate's name at recordP 164-224, untrimmed.
     */
    private String getDenomDelegato() {
        return recordP.substring(164, 224);
    }

    /**
     * Returns the user's name at recordP 82-142, untrimmed.
     */
    private String getDenomUtente() {
        return recordP.substring(82, 142);
    }
   

/* getDescrizioneElemento
   restituisce una riga contenente la descrizione dell'elemento di riscontro*/
    public String getDescrizioneElemento(String testopos) {

        String totale = "";
        String descri = "";

        // estraggo la descrizione dell'elemento
        descri = testopos.substring(246, 306);
        // compongo la riga
        if (testopos.substring(38, 54).trim().length() == 16) {
            descri = descri.substring(0, 24).trim() + " " + descri.substring(24).trim();
        }

        totale = "  " + testopos.substring(38, 54) + "  " + descri.trim() + " ";

        return totale;
    }

  
    /**
     * Returns the letters A to D for the flags at 1970-1973 that are "1", each followed by a
     * space, or "---" when none is set.
     */
    private String getDich_sost_AS107() {
        String riga = "";
        if (recordR_Q.substring(1970, 1971).trim().equals("1")) riga += "A ";
        if (recordR_Q.substring(1971, 1972).trim().equals("1")) riga += "B ";
        if (recordR_Q.substring(1972, 1973).trim().equals("1")) riga += "C ";
        if (recordR_Q.substring(1973, 1974).trim().equals("1")) riga += "D ";
        if (riga.trim().equals("")) riga = "---";
        return riga;
    }

    /**
     * Returns the declarant code at 153-169, trimmed.
     */
    private String getDichiarante_CF() {
        return recordR_Q.substring(153, 169).trim();
    }

    /**
     * Returns the character at 2143, or an empty string when it is blank.
     */
    private String getDichUnicoIRAP() {
        String stampaUnico="";
       if (!recordR_Q.substring(2143,2144).trim().equals("")) {
            stampaUnico = recordR_Q.substring(2143,2144);
        }
       return stampaUnico;
    }

    /**
     * Lists the person signing for the contributor. The code at 153-169 picks the label: with 16
     * characters it prints "Cognome e nome" and splits the 60-character name at 169-229 into a
     * 24-character first part and the rest, and any other length prints "Denominazione" with the
     * trimmed name. The lines that follow depend on the model code, with separate sets for IVA,
     * CNM, 77, UNI, U50/U60/U61 and IVC/IVD. Other models get an empty Vector.
     */
    private Vector getErede() {
        Vector<String> erede = new Vector<String>();
        String cf = recordR_Q.substring(153,169).trim();
        String cf_societa = "";
        // IVA and IVC keep the company code at 2099-2110, and other models at 1994-2005.
        if (recordR_Q.substring(27,30).equals("IVA") || recordR_Q.substring(27,30).equals("IVC")) {
            cf_societa = recordR_Q.substring(2099, 2110).trim();
        } else {
            cf_societa = recordR_Q.substring(1994, 2005).trim();
        }
        String cognomenome = recordR_Q.substring(169, 229);
        String nominativo = "---";
        String label = "";
        String tipo = "---";
        String piva = "---";
        String codicecarica = "---";
        String datanomina = "---";
        String proc_terminata = "---";
        String art_743 = "---";
        String data_inizio = "---";
        String data_fine = "---";
       if (cf_societa.trim().equals("") || cf_societa.trim().equals("0") || cf_societa.trim().equals("00000000000")) {
          piva = "---";
          } else {
          piva = cf_societa;
          }
          // When both code and name are blank, the label is "Cognome e nome" and the name stays
          // "---".
          if (cf.trim().equals("") && cognomenome.trim().equals("")) {
            label = "Cognome e nome  : ";
            } else {
            if (cf.trim().equals("") || cf.trim().equals("0") || cf.trim().equals("0000000000000000")) {
               tipo = "---";
               } else {
               tipo = cf;
               }
            if (!cognomenome.trim().equals("")) {
               nominativo = cognomenome;
               }
            if (cf.trim().length() == 16) {
               if (!cognomenome.trim().equals("")) {
                  nominativo = cognomenome.substring(0, 24).trim() + " " + cognomenome.substring(24).trim();
                  }
               label = "Cognome e nome  : ";
               }
            if (cf.trim().length() != 16) {
               label = "Denominazione   : ";
               if (!cognomenome.trim().equals("")) {
                  nominativo = cognomenome.trim();
                  }
               }
            }

            // Quotes and brackets are removed from the name before it is joined to the label.
            label += controllaStringa(nominativo);

            if (recordR_Q.substring(397, 399).trim().equals("") ||
               recordR_Q.substring(397, 399).trim().equals("00") ||
               (recordR_Q.substring(397, 399).trim().equals("0"))) {
               codicecarica = "---";
               } else {
               codicecarica = recordR_Q.substring(397, 399);
               }
            if (recordR_Q.substring(2110, 2111).equals("1")) {
               art_743 = "SI";
               } else {
               art_743 = "NO";
               }
            // The dates are stored as DDMMYYYY and printed as DD/MM/YYYY; blank or zero dates
            // print "---".
            if (recordR_Q.substring(399, 407).equals("00000000") ||
               recordR_Q.substring(399, 407).trim().equals("") ||
               (recordR_Q.substring(399, 407).trim().equals("0") )) {
               datanomina = "---";
               } else {
               datanomina = recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);
               }
            if (recordR_Q.substring(1977, 1985).equals("00000000") ||
               recordR_Q.substring(1977, 1985).trim().equals("")) {
               data_inizio = "---";
               } else {
               data_inizio = recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);
               }
            if(recordR_Q.substring(1985, 1993).equals("00000000") ||
               recordR_Q.substring(1985, 1993).trim().equals("")) {
               data_fine = "---";
               } else {
               data_fine = recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);
               }
            if (recordR_Q.substring(1993, 1994).equals("1")) {
               proc_terminata = "SI";
               } else {
               proc_terminata = "---";
               }

            // IVA gets the full set of eight lines, including art. 74 bis and the procedure dates
            // and status.
            if (recordR_Q.substring(27, 30).equals("IVA")) {
               erede.addElement(label.toString());
               erede.addElement("Codice fiscale  : " + tipo.toString());
               erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data nomina    : " + datanomina.toString());
               erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
               erede.addElement("Art. 74 bis     : " + art_743.toString());
               erede.addElement("Data inizio procedura o decesso del contribuente: " + data_inizio.toString());
               erede.addElement("Data fine procedura   : " + data_fine.toString());
               erede.addElement("Procedura non ancora terminata: " + proc_terminata.toString());
               } else if (recordR_Q.substring(27, 30).equals("CNM")) {
               erede.addElement(label.toString());
               erede.addElement("Codice fiscale  : " + tipo.toString());
               erede.addElement("Codice carica   : " + codicecarica.toString());
               erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
               } else if (recordR_Q.substring(27, 30).startsWith("77")) {
                  erede.addElement(label.toString());
                  erede.addElement("Codice fiscale  : " + tipo.toString());
                  erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " + datanomina.toString());
                  } else if (recordR_Q.substring(27, 30).equals("UNI")) {
                     erede.addElement(label.toString());
                     erede.addElement("Codice fiscale  : " + tipo.toString());
                     erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " +
                     datanomina.toString());
                     erede.addElement("Data inizio procedura : " + data_inizio.toString());
                     erede.addElement("Data fine procedura   : " + data_fine.toString());
                     erede.addElement("Procedura non ancora terminata: " + proc_terminata.toString());
                     erede.addElement("Codice fiscale societa' o ente dichiarante : " + piva.toString());
                     } else if (recordR_Q.substring(27, 30).equals("U60") ||
                        recordR_Q.substring(27, 30).equals("U50") || 
                        recordR_Q.substring(27, 30).equals("U61")) {
                         erede.addElement(label.toString());
                         erede.addElement("Codice fiscale  : " + tipo.toString());
                         erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " + datanomina.toString());
                         erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
                         } else if (recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD")) {
                            erede.addElement("Codice fiscale  : " + tipo.toString());
                            erede.addElement("Codice carica   : " + codicecarica.toString());
                            erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
                            }

            return erede;
    }





		/**
		 * Picks the HTML heading of the signer box from the model code. The checks run in order,
		 * and models that match none get an empty string.
		 */
		private String getErede_Dic() {
			String risposta = "";
			if (recordR_Q.substring(27, 30).equals("CAP")|| recordR_Q.substring(27, 30).equals("CCN")|| recordR_Q.substring(27, 30).equals("CTR")) {
				risposta = "Dati del rappresentante<br>firmatario della<br>comunicazione";
			}
			if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF")|| recordR_Q.substring(27, 30).equals("DEP")) {
				risposta = "Dati del dichiarante";
			}
			if (recordR_Q.substring(27, 30).equals("IVA")) {
				risposta = "Dichiarante diverso dal" + "<br>contribuente" + "<br>(rappresentante," + "<br>curatore fallimentare,"+ "<br>erede, etc.)";
			}
			if (recordR_Q.substring(27, 30).equals("730")) {
				risposta = "Dati del rappresentante o" + "<br>tutore";
			}
			if (recordR_Q.substring(27, 30).equals("UNI")) {
				risposta = "Erede, curatore" + "<br>fallimentare  o" + "<br>dell'eredit\u00e0, etc.";
			}
			if (recordR_Q.substring(27, 30).startsWith("77")) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}
			if (recordR_Q.substring(27, 30).startsWith("U6")|| recordR_Q.substring(27, 30).startsWith("U5") ) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}
			if (recordR_Q.substring(27, 30).startsWith("EL")) {
				risposta = "Rappresentante firmatario" + "<br>della dichiarazione";
			}

			return risposta;
		}

		/**
		 * The IRAP version of getErede, with a shorter name field (169-213, 44 characters) and the
		 * company code at 213-224. It always returns seven lines in a fixed order, starting with
		 * the fiscal code, whatever the model.
		 */
		private Vector getEredeIRAP() {
			String codFiscale = "";
			String nome = "";
			String codFiscaleSocieta = "";
			String carica = "";
			String dataCarica = "";
			String inizioProcedura = "";
			String terminata = "";
			String procedura = "";
			String etichetta = "";
			String codFiscaleStampa = "---";

			Vector righe = new Vector();

			// A local copy under the same name as the field; every read below uses this copy.
			String recordR_Q = this.recordR_Q;

			codFiscale = recordR_Q.substring(153,169).trim();
			codFiscaleSocieta = recordR_Q.substring(213,224).trim();
			nome = recordR_Q.substring(169,213);


			String nomeNew = "---";
			if (codFiscaleSocieta.trim().equals("") || codFiscaleSocieta.trim().equals("0")||codFiscaleSocieta.trim().equals("00000000000")) {
				codFiscaleSocieta = "---";
			}

			if (codFiscale.trim().equals("") && nome.trim().equals("") )  { // campi a vuoto
				etichetta = "Cognome e nome  : ";
			} else {
				if (!codFiscale.trim().equals("") && !codFiscale.trim().equals("0") && !codFiscale.trim().equals("0000000000000000")) {
					codFiscaleStampa = codFiscale;
				}
				if (!nome.trim().equals("") ) {
					nomeNew = nome;
				}
				// A 16-character code splits the name into a 24-character first part and the rest,
				// and any other code prints the trimmed name as a denomination.
				if (codFiscale.trim().length()==16) { // persona fisica
					if (!nome.trim().equals("") ) { nomeNew = nome.substring(0,24).trim() + " " + nome.substring(24).trim(); }
					etichetta = "Cognome e nome  : ";
				}
				if (codFiscale.trim().length()!=16) { // società
					etichetta = "Denominazione   : ";
					if (!nome.trim().equals("") ) { nomeNew = nome.trim();}
				}
			}
			String justifiedString = controllaStringa(nomeNew);
			nome = justifiedString;
			if ( !recordR_Q.substring(397,399).trim().equals("") && !recordR_Q.substring(397,399).trim().equals("00")&& !recordR_Q.substring(397,399).trim().equals("0")) {
				carica = recordR_Q.substring(397,399);
			} else {carica = "---";}
			if (recordR_Q.substring(2110,2111).equals("1") ){
				// il flag non modifica il codice carica
			}
			if (recordR_Q.substring(399,407).equals("00000000") || recordR_Q.substring(399,407).trim().equals("")|| recordR_Q.substring(399,407).trim().equals("0")){ // data a vuoto
				dataCarica="---";
			} else {dataCarica = recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" + recordR_Q.substring(403,407);}

			if (recordR_Q.substring(1977,1985).equals("00000000") || recordR_Q.substring(1977,1985).trim().equals("") ){
				inizioProcedura="---";
			} else {inizioProcedura = recordR_Q.substring(1977,1979) + "/" + recordR_Q.substring(1979,1981) + "/" + recordR_Q.substring(1981,1985);}
			if (recordR_Q.substring(1985,1993).equals("00000000") || recordR_Q.substring(1985,1993).trim().equals("") ){
				terminata="---";
			} else {terminata = recordR_Q.substring(1985,1987) + "/" + recordR_Q.substring(1987,1989) + "/" + recordR_Q.substring(1989,1993);}
			if (recordR_Q.substring(1993, 1994).equals("1")  ){
				procedura="SI";
			}else {procedura = "---";}
			// The order is fixed: code, name, office with date, company code, procedure start,
			// procedure end and whether it is still open.
			righe.addElement("Codice fiscale  : " + codFiscaleStampa );
			righe.addElement(etichetta + nome );
			righe.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica );
			righe.addElement("Codice fiscale societa' dichiarante : " + codFiscaleSocieta);
			righe.addElement("Data inizio procedura : " + inizioProcedura);
			righe.addElement("Data fine procedura   : " + terminata);
			righe.addElement("Procedura non ancora terminata: " + procedura);
			return righe;

		}

		/**
		 * Builds the signature-area lines. For 77S records it reads the section selector at 2099
		 * (1 to 4), the presence flag at 2116 and the two certificate counts at 2100-2108 and
		 * 2108-2116, and valore 1 to 4 prints one section. For every record it then adds the VAT
		 * module count for U models without the 261 flag and for IVA models, the telematic notice
		 * answer, and for IVA the special situations code. valore 0, or any valore on a non-77S
		 * record, prints no section.
		 */
		private Vector getFirma (int valore) {
			String presenzaModello = "NO";
			String certLavAutonomo = "     ---";
			String certLavDipendente = "     ---";
			String certLavDip1 = "     ---";
			String certLavAut1 = "     ---";
			String certLavDip2 = "     ---";
			String certLavAut2 = "     ---";
			String certLavDip3 = "     ---";
			String certLavAut4 = "     ---";
			String presenza1 = "NO";
			String presenza3 = "NO";
			String presenza4 = "NO";
			Vector ns = new Vector();
			Vector caselleBarrate = new Vector();
			String situazioniParticolari = "--";
			String numModuliIva="---";

			// The special situations code at 389-391 prints only for IVA, and is "--" when blank
			// or zero.
			if (!(recordR_Q.substring(389,391).trim()).equals("")
					&&	!(recordR_Q.substring(389,391).trim()).equals("0")
					&&	!(recordR_Q.substring(389,391).trim()).equals("00")){
					situazioniParticolari = recordR_Q.substring(389,391).trim();
				} else situazioniParticolari = "--";


			if (recordR_Q.substring(27, 30).startsWith("77S")) {
				if (recordR_Q.substring(2116,2117).trim().equals("1")) { presenzaModello = "SI"; }
				if (!(recordR_Q.substring(2100,2108)).trim().equals("")) { certLavDipendente = allineaNumero(recordR_Q.substring(2100,2108).trim(),8);}
				if (!(recordR_Q.substring(2108,2116)).trim().equals("")) { certLavAutonomo = allineaNumero(recordR_Q.substring(2108,2116).trim(),8);}

				// Counts and the presence answer go only to the section the selector names; the
				// other sections keep "     ---" and "NO".
				if (recordR_Q.substring(2099,2100).trim().equals("1")) {
					certLavDip1 = certLavDipendente;
					certLavAut1 = certLavAutonomo;
					presenza1 = presenzaModello;
				}
				if (recordR_Q.substring(2099,2100).trim().equals("2")) {
					certLavDip2 = certLavDipendente;
					certLavAut2 = certLavAutonomo;

				}
				if (recordR_Q.substring(2099,2100).trim().equals("3")) {
					certLavDip3 = certLavDipendente;

					presenza3 = presenzaModello;


				}
				if (recordR_Q.substring(2099,2100).trim().equals("4")) {
					certLavAut4 = certLavAutonomo;

					presenza4 = presenzaModello;

				}



				// The ticked boxes come from the declared quadri, using the model code plus "D" as
				// filter.
				String quadroD77 = getDato("QUADRI_D");



				caselleBarrate = new Vector();
				caselleBarrate.removeAllElements();
				if (!quadroD77.equals("")) {

					// Quadri text longer than 37 characters is wrapped into several "Caselle
					// barrate" lines.
					if (quadroD77.trim().length()>37) {
			    		caselleBarrate = contaCaratteri(quadroD77.trim(), 37);
			    	} else  caselleBarrate.addElement(quadroD77);
				} else caselleBarrate.addElement("---");
			// A section lists the ticked boxes only when the selector equals its number, and
			// prints "---" otherwise. Section 1 adds the presence answer and both counts, and
			// section 2 adds only the counts.
			if (valore == 1) {
				if (recordR_Q.substring(2099,2100).trim().equals("1")) {
			    		for (int j = 0; j < caselleBarrate.size(); j++) {
			    		if (caselleBarrate.size()>0) {
			    			ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else  ns.addElement("Caselle barrate : ---");
			    		}
			    } else {ns.addElement("Caselle barrate : ---"); }
			    presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza1;
				ns.addElement(presenzaModello);
				ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip1);
				ns.addElement("Certificazioni lavoro autonomo e provvigioni : "	+ certLavAut1);
			} // if valore = 1
			if (valore == 2) {
				if (recordR_Q.substring(2099,2100).trim().equals("2")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
		    			  ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
		    			} else  ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
			ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip2);
			ns.addElement("Certificazioni lavoro autonomo e provvigioni : "	+ certLavAut2);
			} // if valore = 2
			if (valore == 3) {
				String codFiscaleRestante = "---";
			if (recordR_Q.substring(2099,2100).trim().equals("3")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
			    			ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
		if (valore == 3) {presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza3;
		    ns.addElement(presenzaModello);}
		    ns.addElement("Certificazioni lavoro dipendente e assimilati: " + certLavDip3);

			// Sections 3 and 4 also print the code of whoever files the rest of the return, read
			// from 2117-2133 only when the selector names that section.
			if (!(recordR_Q.substring(2117,2133).trim()).equals("")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0000000000000000")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0")
					&& recordR_Q.substring(2099,2100).trim().equals("3")){
				codFiscaleRestante = recordR_Q.substring(2117,2133).trim();
		    } else codFiscaleRestante = "---";
			ns.addElement("Codice fiscale del soggetto che presenta la restante");
			ns.addElement("parte della dichiarazione: " + codFiscaleRestante);


			} // if valore = 3
			if (valore == 4) {
				String codFiscaleRestante = "---";
			if (recordR_Q.substring(2099,2100).trim().equals("4")) {
		    		for (int j = 0; j < caselleBarrate.size(); j++) {
		    			if (caselleBarrate.size()>0) {
			    			  ns.addElement("Caselle barrate : " + caselleBarrate.elementAt(j).toString() );
			    		} else ns.addElement("Caselle barrate : ---");
		    		}
		    } else {ns.addElement("Caselle barrate : ---"); }
		if (valore == 4) {presenzaModello = "Presenza modello 770 Ordinario 2012: " + presenza4;
		    ns.addElement(presenzaModello);}
		    ns.addElement("Certificazioni lavoro autonomo e provvigioni : " + certLavAut4);

			if (!(recordR_Q.substring(2117,2133).trim()).equals("")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0000000000000000")
					&&	!(recordR_Q.substring(2117,2133).trim()).equals("0")
					&& recordR_Q.substring(2099,2100).trim().equals("4")){
				codFiscaleRestante = recordR_Q.substring(2117,2133).trim();
		    } else codFiscaleRestante = "---";
			ns.addElement("Codice fiscale del soggetto che presenta la restante");
			ns.addElement("parte della dichiarazione: " + codFiscaleRestante);


			} // if valore = 4


		} // fine serie 770
		// U models without flag 261, and IVA models, print the VAT module count at 478-486, or
		// "---" when it is blank or zero.
		if (!recordR_Q.substring(261,262).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
				if (!recordR_Q.substring(478,486).trim().equals("")
					&& !recordR_Q.substring(478,486).trim().equals("00000000")
					&& !recordR_Q.substring(478,486).trim().equals("0")) {
					numModuliIva = recordR_Q.substring(478,486).trim();
				}
				ns.addElement("Numero di moduli IVA: " + numModuliIva);
			}

			if (recordR_Q.substring(27, 30).startsWith("IVA")) {
				if (!recordR_Q.substring(478,486).trim().equals("")
						&& !recordR_Q.substring(478,486).trim().equals("00000000")
						&& !recordR_Q.substring(478,486).trim().equals("0")) {
					numModuliIva = recordR_Q.substring(478,486).trim();
				}
				ns.addElement("Numero di moduli IVA: " + numModuliIva);
			}
				String invioAvviso = "NO";
			    // The notice answer is "SI" only when index 230 holds "1".
			    if (getInvioAvvisoTelematico().equals("1")) {invioAvviso="SI";}
			    ns.addElement("Invio avviso telematico all'intermediario: " + invioAvviso);


			if (recordR_Q.substring(27, 30).startsWith("IVA")) {
				ns.addElement("Situazioni particolari: " + situazioniParticolari);
			}

			return ns;
	} // end getFirma


	/**
	 * Returns four lines giving the declarant's (98) and spouse's (577) requests to send the
	 * telematic notice, each "SI" only for "1".
	 */
	private Vector getFirma730() {
		String coniuge="NO";
		String dichiarante="NO";
		Vector ns = new Vector();
		if (recordR_Q.substring(98,99).trim().equals("1")  ){
			dichiarante="SI";
		}
		if (recordR_Q.substring(577,578).trim().equals("1")  ){
			coniuge="SI";
		}
		ns.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		ns.addElement("al soggetto che presta l'assistenza fiscale: " + dichiarante);
		ns.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		ns.addElement("al soggetto che presta l'assistenza fiscale: " + coniuge);
		return ns;
	}

	/**
	 * Returns two lines with the partners' consent, "SI" only when index 419 is "1".
	 */
	private Vector getFirmaAdesione() {
		String adesione = "NO";
		Vector ns = new Vector();

		if (recordR_Q.substring(419,420).trim().equals("1")  ){
			adesione="SI";
		}
		ns.addElement("Assenso ad aderire al concordato da parte dei soci");
		ns.addElement("o associati: " + adesione);
		return ns;
	}

	/**
	 * Builds the composition lines: the member count at 135-143 and three 3-character quadri
	 * counts at 143-146, 146-149 and 149-152. Each is right-aligned to 8 characters by
	 * allineaNumero, or "     ---" when blank, so "00000125" prints as five spaces and "125". The
	 * period at 366-372 prints as MM/YYYY.
	 */
	private Vector getFirmaINPDAP() {
		String NumDen = "     ---";
		String QuadriZ1 = "     ---";
		String QuadriZ2 = "     ---";
		String QuadriZ3 = "     ---";
		Vector ns = new Vector();


		if (!recordR_Q.substring(135,143).trim().equals("")) { NumDen = allineaNumero(recordR_Q.substring(135,143).trim(),8); }
			if (!recordR_Q.substring(143,146).trim().equals("")) {	QuadriZ1 = allineaNumero(recordR_Q.substring(143,146).trim(),8);}
			if (!recordR_Q.substring(146,149).trim().equals("")) { QuadriZ2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);}
			if (!recordR_Q.substring(149,152).trim().equals("")) {QuadriZ3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);}

		String periodo = recordR_Q.substring(366,368)+"/"+recordR_Q.substring(368,372);

		ns.addElement("La presente denuncia relativa al periodo");
		ns.addElement("di riferimento " + periodo + " e' composta da:");
		ns.addElement("numero iscritti INPDAP: " + NumDen);
		ns.addElement("numero quadri Z1      : " + QuadriZ1);
		ns.addElement("numero quadri Z2      : " + QuadriZ2);
		ns.addElement("numero quadri Z3      : " + QuadriZ3);
		return ns;
	}

	/**
	 * Builds the file composition lines from the counts at 152-160 and 160-169, whose default is "
	 * 0". The supply number and total come from recordP 445-449 and 449-453 and are trimmed after
	 * alignment, so "0002" prints as "2".
	 */
	private Vector getFirmaINPDAP2() {
		String NumDen = "       0";
		String QuadriZ1 = "       0";
		String QuadriZ2 = "       0";
		String QuadriZ3 = "       0";
		String progrFornit = "";
		String progrFornit2 = "";
		Vector ns = new Vector();


		if (!recordR_Q.substring(152,160).trim().equals("")) { NumDen = allineaNumero(recordR_Q.substring(152,160).trim(),8); }
		if (!recordR_Q.substring(160,163).trim().equals("")) {	QuadriZ1 = allineaNumero(recordR_Q.substring(160,163).trim(),8);}
		if (!recordR_Q.substring(163,166).trim().equals("")) { QuadriZ2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);}
		if (!recordR_Q.substring(166,169).trim().equals("")) {QuadriZ3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);}

		progrFornit = allineaNumero(recordP.substring(445,449).trim(),8).trim();
		progrFornit2 = allineaNumero(recordP.substring(449,453).trim(),8).trim();

		ns.addElement("Il presente file, relativo alla fornitura n. " + progrFornit + " di " + progrFornit2);
		ns.addElement("della denuncia in oggetto, e' composto da:");
		ns.addElement("numero iscritti INPDAP: " + NumDen);
		ns.addElement("numero quadri Z1      : " + QuadriZ1);
		ns.addElement("numero quadri Z2      : " + QuadriZ2);
		ns.addElement("numero quadri Z3      : " + QuadriZ3);
		return ns;
	}

		/**
		 * Returns the number of filled-in rows from 412-420 with its leading zeros removed, or
		 * "---" when it is blank or zero.
		 */
		private Vector getFirmaIVD() {
			Vector ns = new Vector();
			String righi = "---";
			if (!recordR_Q.substring(412,420).trim().equals("")
					&& !recordR_Q.substring(412,420).trim().equals("000")
					&& !recordR_Q.substring(412,420).trim().equals("0")) {
				righi = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
			}
			ns.addElement("Numero dei righi compilati: " + righi);
			return ns;
		}
		/**
		 * Returns the text at 2000-2039, trimmed.
		 */
		private String getHashRicevuta() {
			String idUtente = "";
			idUtente = recordR_Q.substring(2000,2039).trim();
			return idUtente;
		}

		/**
		 * Returns the text at 1833-1853, trimmed, or an empty string when it is blank.
		 */
		private String getIdUtente() {
			String idUtente = "";
			if (!recordR_Q.substring(1833,1853).trim().equals("")) {
				idUtente = recordR_Q.substring(1833,1853).trim();
			}
			return idUtente;
		}

		/**
		 * For models starting with DE, returns the trimmed character at 89; other models get an
		 * empty string.
		 */
		private String getImpr_Agr() {
			String risposta = "";
			if (recordR_Q.substring(27, 30).startsWith("DE")) {
				recordR_Q.substring(89,90).trim().equals("1");
				risposta = recordR_Q.substring(89,90).trim();
			}

			return risposta;
		}

		/**
		 * UNI, U60 and U50 models with flag 2124 set to "1" get "allegati alla dichiarazione", and
		 * all other records get an empty string.
		 */
		private String getIndicatori() {

			String   indicatori = "";
			if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60") ||recordR_Q.substring(27, 30).startsWith("U50")) {

				if (recordR_Q.substring(2124,2125).equals("1") ) { //	 allegato alla dichiarazione

					indicatori = "allegati alla dichiarazione";
				}
			}
			return indicatori ;

		}

	/**
	 * Returns the trimmed character at 230; getFirma treats "1" as a request for the notice.
	 */
	public String getInvioAvvisoTelematico(){
		   String al = "";
		   al = recordR_Q.substring(230,231).trim();
			return al;
		   }


/**
 * Motori per ricevute Entratel per il Mod. 12           <br>
 * <br>
 *	Questa classe fornisce informazioni sulla ricevuta Entratel per il Mod. 12.<br>
 *	                                                      <br>
 */






/**
 * Restuisce le informazioni richieste dai campi della R<br>
 * @param livello Parametro per definire il tipo di informazioni da fornire
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
   private Vector getIrreg(int livello) {
	int i;
	int offset = 622;
	String messaggio = "";
	String a_capo="\n";
	String idDichiarazione = "";
	// The shared flags are reset so values from an earlier record do not leak into this one.
	setAster(false);
    error_0021 = "";
	Vector irreg = new Vector();
	String codice = "";
	if (tipoChiamata.equals("I")) a_capo="<br>";
    if (tipoChiamata.equals("P")) a_capo="\n";
	messaggio = recordR_Q;
	String dal = messaggio.substring(18,27);
	String al = messaggio.substring(605,614);
	idDichiarazione = messaggio.substring(54,74);
    // A header is added when the first slot has data. IRA12 records whose identifier at 54-74
    // trims to five characters show it; other records show the record range at 18-27 and 605-614.
    if (!messaggio.substring(offset+18,offset+22).trim().equals("")) {
	  if (livello!=1) {
	    if (idDichiarazione.trim().length()==5 && messaggio.substring(27,32).startsWith("IRA12")) irreg.addElement(new StringBuffer("Identificativo dichiarazione: ").append(idDichiarazione).append(a_capo).append(" ").append(a_capo).toString());
	    else irreg.addElement(new StringBuffer("Record da ").append(dal).append("  a  ").append(al).append(a_capo).append(" ").append(a_capo).toString());
	  }
 	}
 	for (i=1;i<6;i++) {
 	  // posizione senza errore: si passa alla successiva
 	  if (messaggio.substring(offset+19,offset+23).trim().equals("")) {
 	    offset = offset + 106;
 	    continue;
 	  }
	  //controllo se diagnostico
	  int cod = Integer.valueOf(messaggio.substring(offset+19,offset+23).trim()).intValue();
	  if (cod > 999) {
	   // A diagnostic is decoded from the model code and the whole 105-character slot; an empty
	   // result stops everything with "ERRORE".
	   codice = leggiDiagn(messaggio.substring(27,32),messaggio.substring(offset,offset+105));
	   if (codice.equals("")) {
 	     Vector retVal = new Vector();
	     retVal.addElement("ERRORE");
	     return retVal;
 	   }
		irreg.addElement("");
  	    irreg.addElement(new StringBuffer(codice).append(a_capo).append(" ").toString());
 	   }
 	   else {
  		 // Codes of 999 or less are printed as read, so "0021" keeps its zeros.
  		 codice = messaggio.substring(offset+19,offset+23).trim(); // codice errore
		 String messaggio_b = "";
		 // The module number is shown only when it is present and non-zero.
		 if (!messaggio.substring(offset+31,offset+39).trim().equals("") && !messaggio.substring(offset+31,offset+39).trim().equals("00000000") && !messaggio.substring(offset+31,offset+39).trim().equals("0"))  messaggio_b = new StringBuffer("        N. Modulo: ").append(messaggio.substring(offset+31,offset+39).trim()).toString(); // numero modulo
		 String fis ="        Codice campo: ";
		 String messaggio_d_a="";
		 // Kinds 00, 01 and 03 print "Progr. campo" instead of "Codice campo". Kind 00 is tagged
		 // rec. A only when its module number is zero, and kinds 01 and 03 are tagged rec. B.
		 if (messaggio.substring(offset+17,offset+19).trim().equals("00") || messaggio.substring(offset+17,offset+19).trim().equals("0")) {
		    fis = "        Progr. campo: ";
			if (messaggio.substring(offset+31,offset+39).trim().equals("00000000") || messaggio.substring(offset+31,offset+39).trim().equals("0")) messaggio_d_a=" (rec. A)";
		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("01") || messaggio.substring(offset+17,offset+19).trim().equals("1"))  {
		    fis = "        Progr. campo: "; // progressivo del campo
			messaggio_d_a=" (rec. B)";
 		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))  {
		    fis = "        Progr. campo: ";
			messaggio_d_a=" (rec. B)";
 		 }
		 String messaggio_e_a = "";
	     String messaggio_d = messaggio.substring(offset+23,offset+31).trim(); // progressivo del campo
	  	 // Code 0108 is tagged rec. M and adds the office code at 2277-2280 to the value printed
	  	 // below.
	  	 if (messaggio.substring(offset+19,offset+23).equals("0108")) {
	        messaggio_d_a = " (rec. M)"; // record
		 	messaggio_e_a = new StringBuffer(" - sede: ").append(messaggio.substring(2277,2280)).toString(); // sede
		 }
		 // Code 0007 drops both the field label and the progressive.
		 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
      	   messaggio_d = "";
     	   fis = "";
		 }
		 // Kind 05 drops the field label, the progressive and the record tag.
		 if (messaggio.substring(offset+17,offset+19).trim().equals("05") || messaggio.substring(offset+17,offset+19).trim().equals("5")) {
   	       fis = "";
      	   messaggio_d = "";
		   messaggio_d_a = "";
  	     }
		 // For code "0120", kind "01" and progressive "12" with no module, this gives "Codice
		 // errore: 0120        Progr. campo: 12 (rec. B)".
		 String formula = new StringBuffer("Codice errore: ").append(codice).append(messaggio_b).append(fis).append(messaggio_d).append(messaggio_d_a).toString();
		 irreg.addElement("");
  	     irreg.addElement(formula);
   	     // Kind 03 prints the description stored in the slot and returns at once, skipping the
   	     // later slots and all closing notes.
   	     if (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))	{
		    String mess = messaggio.substring(offset+55,offset+90).trim(); // descrizione dell'errore
 	        irreg.addElement(new StringBuffer(mess).append(a_capo).append(" ").toString());
 	        return irreg;
	     }
  	     // The description is looked up by the two characters at 30-32, the code and the call
  	     // type; an empty description stops everything with "ERRORE".
  	     LeggiScarti scarto = new LeggiScarti(messaggio.substring(30,32),codice,tipoChiamata);
 	     String sV = scarto.getDescrizione();
 	     if (sV.trim().equals("")) {
  	      Vector retVal = new Vector();
 	      retVal.addElement("ERRORE");
 	      return retVal;
 	     }
    	 // Code 0007 prints only the description, while other codes also print the field value in
    	 // brackets.
    	 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
 	       irreg.addElement(new StringBuffer(sV).append(a_capo).append(" ").toString());
  	   	 }
 	     else {
 	       irreg.addElement(sV); // invio l'errore
		   String dpr = messaggio.substring(offset+39,offset+71); // valore del campo
		   String asterisco = "";
		   if (livello != 1) {
			// A "*" in the slot's last character marks an error repeated several times and sets
			// the shared flag that adds the explanation below.
			if (messaggio.substring(offset+105,offset+106).trim().equals("*")) {
					asterisco = "  *";
					setAster(true);
			}
		   }
		   String formula_b;
		   // The 32-character value is left untrimmed, so its padding shows inside the brackets.
		   formula_b=new StringBuffer("Valore: [").append(dpr).append(messaggio_e_a).append("]").append(asterisco).append(a_capo).append(" ").toString()	; 
		   irreg.addElement(formula_b);
		 }
 	   }
	  // Each slot is 106 characters long, so the fifth ends at 1152, where the counters of further
	  // errors begin.
	  offset = offset + 106;
 	}
	if (livello == 1) return irreg;  // non devo emettere altre informazioni
	if (getAster()) {
	     irreg.addElement(" ");
 	     irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(a_capo).append("volte.").toString());
	}
 	// The three-digit counters at 1152-1155 and 1155-1158 give the number of further errors, and
 	// "007" prints as 7.
 	if (!messaggio.substring(1152,1155).trim().equals("") && !messaggio.substring(1152,1155).trim().equals("000")) {
	 	irreg.addElement(" ");
		 irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1152,1155)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(a_capo).append("dichiarazione.").toString());
	}
	if (!messaggio.substring(1155,1158).trim().equals("") && !messaggio.substring(1155,1158).trim().equals("000")) {
	 	irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1155,1158)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(a_capo).append("della dichiarazione.").toString());
	}
	// A flag at 1806 other than blank or "0" adds a pointer to the checking software.
	if (!messaggio.substring(1806,1807).trim().equals("") && !messaggio.substring(1806,1807).trim().equals("0")) {
	 	irreg.addElement(" ");
	    irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}
	return irreg;
}


/**
 * Restuisce le informazioni richieste dai campi della R per INPDAP<br>
 * @param livello Parametro per definire il tipo di informazioni da fornire
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
   private Vector getIrreg_INPDAP(int livello) {
	int i;
  	int k;
	int offset = 578;
	String messaggio = "";
	String a_capo="\n";
	setAster(false);
    error_0021 = "";
	Vector irreg = new Vector();
	String codice = "";
	if (tipoChiamata.equals("I")) a_capo="<br>";
    if (tipoChiamata.equals("P")) a_capo="\n";
	messaggio = recordR_Q;
	String dal = messaggio.substring(18,27);
	// In this layout the end of the record range is read at 80-89.
	String al = messaggio.substring(80,89);
     if (!messaggio.substring(offset+18,offset+22).trim().equals("")) {
	  if (livello!=1) irreg.addElement(new StringBuffer("Record da ").append(dal).append("  a  ").append(al).append(a_capo).append(" ").append(a_capo).toString());
 	}
 	for (i=1;i<6;i++) {
 	  // posizione senza errore: si passa alla successiva
 	  if (messaggio.substring(offset+19,offset+23).trim().equals("")) {
 	    offset = offset + 106;
 	    continue;
 	  }
	  //controllo se diagnostico
	  int cod = Integer.valueOf(messaggio.substring(offset+19,offset+23).trim()).intValue();
	  if (cod > 999) {
	   codice = leggiDiagn(messaggio.substring(27,32),messaggio.substring(offset,offset+105));
	   if (codice.equals("")) {
 	     Vector retVal = new Vector();
	     retVal.addElement("ERRORE");
	     return retVal;
 	   }
		irreg.addElement("");
  	    irreg.addElement(new StringBuffer(codice).append(a_capo).append(" ").toString());
 	   }
 	   else {
  		 codice = messaggio.substring(offset+19,offset+23).trim(); // codice errore
		 String messaggio_b = "";
		 if (!messaggio.substring(offset+31,offset+39).trim().equals("") && !messaggio.substring(offset+31,offset+39).trim().equals("00000000") && !messaggio.substring(offset+31,offset+39).trim().equals("0"))  messaggio_b = new StringBuffer("        N. Modulo: ").append(messaggio.substring(offset+31,offset+39).trim()).toString(); // numero modulo
		 String fis ="        Codice campo: ";
		 String messaggio_d_a="";
		 if (messaggio.substring(offset+17,offset+19).trim().equals("00") || messaggio.substring(offset+17,offset+19).trim().equals("0")) {
		    fis = "        Progr. campo: ";
			if (messaggio.substring(offset+31,offset+39).trim().equals("00000000") || messaggio.substring(offset+31,offset+39).trim().equals("0")) messaggio_d_a=" (rec. A)";
		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("01") || messaggio.substring(offset+17,offset+19).trim().equals("1"))  {
		    fis = "        Progr. campo: "; // progressivo del campo
			messaggio_d_a=" (rec. B)";
 		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))  {
		    fis = "        Progr. campo: ";
			messaggio_d_a=" (rec. B)";
 		 }
	     String messaggio_d = messaggio.substring(offset+23,offset+31).trim(); // progressivo del campo
  	 
		 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
      	   messaggio_d = "";
     	   fis = "";
		 }
		 String formula = new StringBuffer("Codice errore: ").append(codice).append(messaggio_b).append(fis).append(messaggio_d).append(messaggio_d_a).toString();
		 irreg.addElement("");
  	     irreg.addElement(formula);
   	     if (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))	{
		    String mess = messaggio.substring(offset+55,offset+90).trim(); // descrizione dell'errore
 	        irreg.addElement(new StringBuffer(mess).append(a_capo).append(" ").toString());
 	        return irreg;
	     }
		 // error_0021 is set before controllaCF runs, which keeps the sentence form for Q records
		 // and later stops getSegnal_INPDAP from repeating these lines.
		 if (codice.equals("0021")) {
				Vector erroriCF = new Vector();
			    error_0021 = "1";
			    // The returned lines are added after the error heading; an empty list adds
			    // nothing.
			    erroriCF = this.controllaCF(this.recordR_Q,"I");
			    if (erroriCF.size()!=0) {
					for (k=0;k<erroriCF.size();k++) irreg.addElement((String)erroriCF.elementAt(k)); // invio l'errore
			    }
		 }
		 else {
  	       LeggiScarti scarto = new LeggiScarti(messaggio.substring(30,32),codice,tipoChiamata);
 	       String sV = scarto.getDescrizione();
 	       if (sV.trim().equals("")) {
  	         Vector retVal = new Vector();
 	         retVal.addElement("ERRORE");
 	         return retVal;
 	       }
    	   if (messaggio.substring(offset+19,offset+23).equals("0007")) {
 	         irreg.addElement(new StringBuffer(sV).append(a_capo).append(" ").toString());
  	   	   }
 	       else {
 	         irreg.addElement(sV); // invio l'errore
		     String dpr = messaggio.substring(offset+39,offset+71); // valore del campo
		     String asterisco = "";
		     if (livello != 1) {
					if (messaggio.substring(offset+105,offset+106).trim().equals("*")) {
						asterisco = "  *";
						setAster(true);
					}
		     }
		     String formula_b;
		     formula_b=new StringBuffer("Valore: [").append(dpr).append("]").append(asterisco).append(a_capo).append(" ").toString()	; 
		     irreg.addElement(formula_b);
		   }
		 }
   	 }
	  // 578 + 5 × 106 = 1108, the start of the counters read below.
	  offset = offset + 106;
 	}
	if (livello == 1) return irreg;  // non devo emettere altre informazioni
	if (getAster()) {
	     irreg.addElement(" ");
 	     irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(a_capo).append("volte.").toString());
	}
 	if (!messaggio.substring(1108,1111).trim().equals("") && !messaggio.substring(1108,1111).trim().equals("000")) {
	 	irreg.addElement(" ");
		 irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1108,1111)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(a_capo).append("dichiarazione.").toString());
	}
	if (!messaggio.substring(1111,1114).trim().equals("") && !messaggio.substring(1111,1114).trim().equals("000")) {
	 	irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1111,1114)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(a_capo).append("della dichiarazione.").toString());
	}
	if (!messaggio.substring(554,555).trim().equals("") && !messaggio.substring(554,555).trim().equals("0")) {
	 	irreg.addElement(" ");
	    irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}
	return irreg;
}

/**
 * Restituisce le informazioni richieste dai campi della R/Q del 730<br>
 * @return Stringa contenente informazioni riguardanti il modello 730/4
 */
 private String getMod730_4() {
   String presenza = "";
   if (recordR_Q.substring(27,30).startsWith("730") && recordR_Q.substring(2306,2307).equals("1")) presenza ="Presenza dei dati relativi al modello 730/4";
   return presenza;
}


/**
 * Restituisce il tipo di modello a cui si riferisce la trasmissione<br>
 * @return Modello
 */
	
  public String getModello() {
	return this.modello;
  }


/**
 * Restituisce la presenza o l'assenza del modulo RW<br>
 * @return Stringa che indica se il modulo RW e' presente
 */
 private String getModulo_RW() {
  String presenza = "Modulo RW assente";
  if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2")) presenza = "Modulo RW presente";
  return presenza;
}


/**
 * Restituisce il nome del file contenente le informazioni riguardanti la comunicazione inviata<br>
 * @return Stringa contenente il nome del file inviato
 */
 private String getNomeFile() {
  String nomeFile = "";
  nomeFile = recordP.substring(523,553).trim();
  return nomeFile;
}
	

/**
 * Restituisce le informazioni richieste dai campi della R (ai fini di una ricevuta)<br>
 * riguardanti le operazioni straordinarie<br>
 * @return Vector contenente le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private Vector getOpStraordinarie() {
   Vector mess = new Vector();
   String messaggio = recordR_Q;
	String cf_erede = messaggio.substring(1853,1864).trim();
	String piva_erede = this.recordR_Q.substring(1864,1875).trim();
	String cf = "---";
	String piva = "---";
	String dop = "---";
	if (!cf_erede.trim().equals("") && !cf_erede.trim().equals("0") && !cf_erede.trim().equals("00000000000")) cf = cf_erede;
	if (!piva_erede.trim().equals("") && !piva_erede.trim().equals("0") && !piva_erede.trim().equals("00000000000")) piva = piva_erede;
    if (!messaggio.substring(1875,1883).equals("00000000") && !messaggio.substring(1875,1883).trim().equals("") && !messaggio.substring(1875,1883).trim().equals("0"))
	dop = new StringBuffer(messaggio.substring(1875,1877)).append("/").append(messaggio.substring(1877,1879)).append("/").append(messaggio.substring(1879,1883)).toString();
	mess.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
	mess.addElement(new StringBuffer("Partita IVA     : ").append(piva).toString());
	mess.addElement(new StringBuffer("Data dell'operazione straordinaria : ").append(dop).toString());
	return mess;
}


/**
 * Restuisce le informazioni richieste dai campi R_S sui parametri<br>
 * @return Stringa con le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private String getParametri() {
	String parametri = "";
	if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U")) {
	  parametri = "allegati alla dichiarazione";
    }
	return parametri;
}


/**
 * Restuisce il periodo di imposta dai campi R_S<br>
 * @return Stringa con le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private String getPerimp() {
    String perimp = "";
 	if (recordR_Q.substring(27,30).equals("IVC")) {
		 if (!recordR_Q.substring(137,141).trim().equals("") && !recordR_Q.substring(137,141).trim().equals("0000")) perimp = recordR_Q.substring(137,141);
	}
	else {
     	if ((!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000")) && (!recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")))
		  perimp = new StringBuffer("Periodo di imposta: ").append(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();
	}
	return perimp;
}

  /**
   * Returns the trimmed character at 1969, or "---" when it is blank or "0".
   */
  private String getPeriodoFruizione() {
    String periodo = "";
	if (!recordR_Q.substring(1969,1970).trim().equals("") && !recordR_Q.substring(1969,1970).trim().equals("0"))
		  periodo = recordR_Q.substring(1969,1970).trim();
	else periodo = "---";
	return periodo;
}

/**
 * Restuisce le informazioni richieste dai campi R_S per il Modello IVD<br>
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private Vector getPeriodoIVD() {
    Vector perimp = new Vector();
    String anno = "---";
    String mese = "---";
 	if (!recordR_Q.substring(408,412).trim().equals("") && !recordR_Q.substring(408,412).trim().equals("0000") && !recordR_Q.substring(408,412).trim().equals("0")) anno = recordR_Q.substring(408,412);
    if (!recordR_Q.substring(406,408).trim().equals("") && !recordR_Q.substring(406,408).trim().equals("00") && !recordR_Q.substring(406,408).trim().equals("0")) mese = recordR_Q.substring(406,408);
    perimp.addElement(new StringBuffer("Anno: ").append(anno).append("      Mese: ").append(mese).toString());
    return perimp;
  }







/**
 * La classe DatiRicevuta contiene in una forma più adatta le informazioni
 * necessarie all'applicazione per creare o consultare una ricevuta
 * e può fornire i dati necessari in formato vettoriale.
 */



//************************************************************************
private Vector getPresentazione()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno2;

Vector PRESENTAZIONE = new Vector(3, 1);

if (!recordR_Q.substring(263, 279).trim().equals("")  &&
     !recordR_Q.substring(263, 279).trim().equals("0000000000000000") &&
     !recordR_Q.substring(263, 279).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
else  CodiceFiscaleIntermediario ="---";

// Commitment types 1 and 4 read the date at 283-291, type 2 reads 368-376 and type 3 reads
// 365-373. Any other type keeps "---". Dates are stored as DDMMYYYY.
if ( ( recordR_Q.substring(604, 605).trim().equals("1") ) ||
     ( recordR_Q.substring(604, 605).trim().equals("4") )   )
	if ( !recordR_Q.substring(283, 291).trim().equals("")  &&
		 !recordR_Q.substring(283, 291).trim().equals("00000000")  &&
		 !recordR_Q.substring(283, 291).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(283, 285) + "/" +
		recordR_Q.substring(285, 287) + "/" +
		recordR_Q.substring(287, 291);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(604, 605).trim().equals("2") )
		{
		if ( !recordR_Q.substring(368, 376).trim().equals("")  &&
			 !recordR_Q.substring(368, 376).trim().equals("00000000")  &&
			 !recordR_Q.substring(368, 376).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(368, 370) + "/" +
			recordR_Q.substring(370, 372) + "/" +
			recordR_Q.substring(372, 376);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 380).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 380).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(604, 605).trim().equals("3") )
		{
		if ( !recordR_Q.substring(365, 373).trim().equals("")  &&
			 !recordR_Q.substring(365, 373).trim().equals("00000000")  &&
			 !recordR_Q.substring(365, 373).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(365, 367) + "/" +
			recordR_Q.substring(367, 369) + "/" +
			recordR_Q.substring(369, 373);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 365).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 365).trim();
		else impegno2 = "---";

		}

String notaP = "";
String notaS = "";

// CCN, CTR and IVC use separate flags at 280 and 281, so both notes can appear. 730 and the other
// models read a single digit at 279, "1" for one note and "2" for the other, so at most one
// appears.
if (recordR_Q.substring(27, 30).equals("CCN") )
    {
     if ( recordR_Q.substring(280, 281).equals("1") )
			notaP = "Comunicazione predisposta dalla consolidante";
	 if ( recordR_Q.substring(281, 282).equals("1") )
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CTR") )
     {
      if ( recordR_Q.substring(280, 281).equals("1") )
			notaP = "Comunicazione predisposta dal soggetto che la trasmette";
      if ( recordR_Q.substring(281, 282).equals("1") )
			notaS = "Comunicazione predisposta dall'interessato";
     }
     else if (recordR_Q.substring(27, 30).equals("IVC") )
     {
         if ( recordR_Q.substring(280, 281).equals("1") )
            notaP = "Dichiarazione predisposta dal contribuente";
         if ( recordR_Q.substring(281, 282).equals("1") )
            notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
                                                                       
     } 
     else if (recordR_Q.substring(27, 30).equals("730"))
     {	 
         if (recordR_Q.substring(279, 280).equals("1"))
      		notaP = "Dichiarazione predisposta dal contribuente";
    	 if (recordR_Q.substring(279, 280).equals("2"))
       		notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
         } 
     else
    {
	 if (recordR_Q.substring(279, 280).equals("1"))
			notaP = "Dichiarazione predisposta dal contribuente";
	 if (recordR_Q.substring(279, 280).equals("2"))
			notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
    }

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
if (!notaP.equals("")) PRESENTAZIONE.addElement(notaP);
if (!notaS.equals("")) PRESENTAZIONE.addElement(notaS);                                           
return PRESENTAZIONE;

}

//**************************************************************************
private Vector getPresentazione_INPDAP()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno2,telematico;

Vector PRESENTAZIONE = new Vector(3, 1);

if (!recordR_Q.substring(117, 133).trim().equals("")  &&
     !recordR_Q.substring(117, 133).trim().equals("0000000000000000") &&
     !recordR_Q.substring(117, 133).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(117, 133).trim();
else  CodiceFiscaleIntermediario ="---";

if ( ( recordR_Q.substring(54, 55).trim().equals("1") ) ||
     ( recordR_Q.substring(54, 55).trim().equals("4") )   )
	if ( !recordR_Q.substring(177, 185).trim().equals("")  &&
		 !recordR_Q.substring(177, 185).trim().equals("00000000")  &&
		 !recordR_Q.substring(177, 185).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(177, 179) + "/" +
		recordR_Q.substring(179, 181) + "/" +
		recordR_Q.substring(181, 185);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(54, 55).trim().equals("2") )
		{
		if ( !recordR_Q.substring(68, 76).trim().equals("")  &&
			 !recordR_Q.substring(68, 76).trim().equals("00000000")  &&
			 !recordR_Q.substring(68, 76).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(68, 70) + "/" +
			recordR_Q.substring(70, 72) + "/" +
			recordR_Q.substring(72, 76);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(55, 80).trim().equals("")  )
		impegno2 = recordR_Q.substring(55, 80).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(54, 55).trim().equals("3") )
		{
		if ( !recordR_Q.substring(65, 73).trim().equals("")  &&
			 !recordR_Q.substring(65, 73).trim().equals("00000000")  &&
			 !recordR_Q.substring(65, 73).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(65, 67) + "/" +
			recordR_Q.substring(67, 69) + "/" +
			recordR_Q.substring(69, 73);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(55, 73).trim().equals("")  )
		impegno2 = recordR_Q.substring(55, 73).trim();
		else impegno2 = "---";

		}

String notaP = "";
String notaS = "";

if (recordR_Q.substring(27, 30).equals("CAP") )
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Comunicazione predisposta dal contribuente";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CCN") )
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Comunicazione predisposta dalla consolidante";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CTR") )
    {
     if ( recordR_Q.substring(133, 134).equals("1") )
			notaP = "Comunicazione predisposta dal soggetto che la trasmette";
     if ( recordR_Q.substring(134, 135).equals("1") )
			notaS = "Comunicazione predisposta dall'interessato";

    }
else
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Dichiarazione predisposta dal contribuente";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
    }

if (recordR_Q.substring(188, 189).equals("1") )
	telematico = "SI";
else telematico = "NO";

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
if (!notaP.equals("")) PRESENTAZIONE.addElement(notaP);
if (!notaS.equals("")) PRESENTAZIONE.addElement(notaS);
return PRESENTAZIONE;

}


//********************************************************************************************************************************************
private Vector getPresentazioneUNI()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno,impegno2,telematico;

Vector PRESENTAZIONE = new Vector(3, 1);

if (!recordR_Q.substring(263, 279).trim().equals("")  &&
     !recordR_Q.substring(263, 279).trim().equals("0000000000000000") &&
     !recordR_Q.substring(263, 279).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
else  CodiceFiscaleIntermediario ="---";

if ( ( recordR_Q.substring(604, 605).trim().equals("1") ) ||
     ( recordR_Q.substring(604, 605).trim().equals("4") )   )
	if ( !recordR_Q.substring(283, 291).trim().equals("")  &&
		 !recordR_Q.substring(283, 291).trim().equals("00000000")  &&
		 !recordR_Q.substring(283, 291).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(283, 285) + "/" +
		recordR_Q.substring(285, 287) + "/" +
		recordR_Q.substring(287, 291);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(604, 605).trim().equals("2") )
		{
		if ( !recordR_Q.substring(368, 376).trim().equals("")  &&
			 !recordR_Q.substring(368, 376).trim().equals("00000000")  &&
			 !recordR_Q.substring(368, 376).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(368, 370) + "/" +
			recordR_Q.substring(370, 372) + "/" +
			recordR_Q.substring(372, 376);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 380).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 380).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(604, 605).trim().equals("3") )
		{
		if ( !recordR_Q.substring(365, 373).trim().equals("")  &&
			 !recordR_Q.substring(365, 373).trim().equals("00000000")  &&
			 !recordR_Q.substring(365, 373).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(365, 367) + "/" +
			recordR_Q.substring(367, 369) + "/" +
			recordR_Q.substring(369, 373);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 365).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 365).trim();
		else impegno2 = "---";

		}

impegno = "Impegno a presentare in via telematica la dichiarazione:--";

// The notice answer is "SI" only when index 282 holds "1".
if (getRicezioneAvvisoTelematico().equals("1") )
	telematico = "SI";
else telematico = "NO";

if (recordR_Q.substring(279, 280).equals("1"))
                                impegno = "Dichiarazione predisposta dal contribuente";
if (recordR_Q.substring(279, 280).equals("2"))
                                impegno = "Dichiarazione predisposta dal soggetto che la trasmette";

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
PRESENTAZIONE.addElement(impegno);

PRESENTAZIONE.addElement("Ricezione avviso telematico: " + telematico);

return PRESENTAZIONE;

}

//********************************************************************************************************************************************

private String getProgDelegato()
{
String PROGRAMMA = "";
PROGRAMMA = recordP.substring(161, 164);  // verificare inizio e lunghezza se
							  // usare solo per RT
return PROGRAMMA;
}
//******************************************************************************
private String getProgUtente()
{
String PROGRAMMA = "";
PROGRAMMA = recordP.substring(79, 82);  // verificare inizio e lunghezza se
							  // usare solo per RT
return PROGRAMMA;
}
//**********************************************************************************
private String getProtocollo()
{
String PROTOCOLLO = "";
String identificativo="";
String progressivo="";
String tipoServizio="";
String dataInvio="";
String separatore="";
String tipoOperazione=String.valueOf(recordR_Q.substring(17, 18));// "R" "Q"
identificativo = recordR_Q.substring(0, 17);
        progressivo = recordR_Q.substring(32, 38);
        separatore =" - ";
        tipoServizio="";
        // The identifier starts in the YYMMDD pattern: characters 4-6 give the day, 2-4 the month
        // and 0-2 the year, which is printed with "20" in front.
        String giorno = identificativo.substring(4,6);
        String mese = identificativo.substring(2,4);
        String anno = "20"+identificativo.substring(0,2);
        dataInvio = giorno+"/"+mese+"/"+anno;
        if (tipoOperazione.equals("R"))
        {
            // distingue trasmetti da prod.x t.
            String codiceServizio = recordR_Q.substring(27, 30).toUpperCase();
            // Models starting with INP read the submission type at 54, and other models at 604.
            // Types 2, 3 and 4 print "trasmessa", and anything else "presentata".
            if (codiceServizio.startsWith("INP"))
            {
                if (recordR_Q.substring(54, 55).trim().equals("2") ||
                    recordR_Q.substring(54, 55).trim().equals("3") ||
                    recordR_Q.substring(54, 55).trim().equals("4") )
                        PROTOCOLLO = identificativo + " - " + progressivo +
                        "  trasmessa il "+dataInvio;

                 else
                        PROTOCOLLO =
                        identificativo +" - "+progressivo+"  presentata il "+dataInvio;
            }           // if cod_servizio INP
            else        // ENT o sconosciuto
            {
                if (recordR_Q.substring(604, 605).trim().equals("2") ||
                    recordR_Q.substring(604, 605).trim().equals("3") ||
                    recordR_Q.substring(604, 605).trim().equals("4") )
                {
                     PROTOCOLLO =
                     identificativo +" - "+progressivo+"  trasmessa il "+dataInvio;
                }
                else
                {
                     PROTOCOLLO =
                     identificativo +" - "+progressivo+"  presentata il "+dataInvio;
                 }
                 
            }
         }
        else
        {
         PROTOCOLLO = identificativo;
        }
        
return PROTOCOLLO;
}
//****************************************************************************
private String getQuadri(String filtroValori)
{
int inizio = 0;
int fine = 0;
String contenuto = "";
String filtro = filtroValori;
String QUADRI = "";
String separatore = "";
String separatoreQuadro="";
String dt = "";
String d = "";

int c_nomenuc=0;


	leggiQuadri(filtro);

   //********************* GESTIONE 73XS GESTISCE SIA IL MODELLO STANDARD *****
   //********************* CHE LE AGGIUNTE SECONDO CHIAMANTE FILTROVALORI ****

      for (int i = 0; i < tabellaQuadri.size(); i++)
    {
      d = tabellaQuadri.elementAt(i).toString();
      // Start and end must be four digits; a non-numeric value throws NumberFormatException.
      inizio = Integer.valueOf(d.substring(0, 4)).intValue();
      fine = Integer.valueOf(d.substring(4, 8)).intValue();

      // Both indexes point into recordR_Q, so every entry's range has to lie within the record.
      contenuto = recordR_Q.substring(inizio, fine);

      if (contenuto.trim().equals("1")) // quadro presente
      {
      	// For 730 the last character of an entry is a marker that is not printed. The first "C"
      	// marker puts "$" before its label, and every other marker is dropped.
      	if (recordR_Q.substring(27, 30).equals("730")) // mod730
        {
         // l'ultimo carattere della voce indica il quadro: al primo "C"
         // la sigla viene preceduta da "$"
          dt = d.substring(8, d.length() -1) ;
          int lnomenuc = d.length()-1;
          separatoreQuadro = d.substring(lnomenuc);
          if (separatoreQuadro.equals("C") && c_nomenuc==0)
          {
            separatoreQuadro = "$";
            c_nomenuc=1;
          }
          else separatoreQuadro = "";
        }
        else
        {
          separatoreQuadro = "";
          dt = d.substring(8);
        }

// la sigla di quadro e la sua descrizione sono in dt e vengono scritte su QUADRI

        if ( ( recordR_Q.substring(27, 30).equals("730") ) &&
              dt.trim().startsWith("H")  )
	  {
          // For 730, a label starting with "H" is reported on the console and left out of the
          // list.
          System.out.println("presensa quadro H impostato : <"+dt+">. Il quadro viene eliminato."); 
          dt=""; 
	  }
        else QUADRI = QUADRI + separatoreQuadro + dt + " ";
           
        

      }
    }
return QUADRI;
}
//**********************************************************************
private String getQuadri_IRAP()
{
String QUADRI_IRAP="Quadri IRAP assenti";

if (recordR_Q.substring(602, 603).equals("1") ||
    recordR_Q.substring(602, 603).equals("2"))
	QUADRI_IRAP="Quadri IRAP presenti";

return QUADRI_IRAP;
}
//****************************************************************************
private String getQuadriUNI(String filtroValori)
{
int inizio = 0;
int fine = 0;
String contenuto = "";
String tipologia = "";
String filtro = filtroValori;
String QUADRI = "";
String separatore = "";
String separatoreQuadro="";
String dt = "";
String d = "";

int c_nomenuc=0;


	leggiQuadri(filtro);

  //******************* GESTIONE UNIEMENS TUTTI I QUADRI
  //******************* PRESENTI O NO
      for (int i = 0; i < tabellaQuadri.size(); i++)
    {
      d = tabellaQuadri.elementAt(i).toString();
      inizio = Integer.valueOf(d.substring(0, 4)).intValue();
      fine = Integer.valueOf(d.substring(4, 8)).intValue();

      contenuto = recordR_Q.substring(inizio, fine);

      if (!contenuto.trim().equals("0")) // quadro presente
      {
        separatoreQuadro = "";
        dt = d.substring(8);
        tipologia=contenuto;
        QUADRI = QUADRI + separatoreQuadro + dt + ":" + tipologia + " ";

      }
    }
return QUADRI;
}
//**********************************************************************
private String getQuadro_AC()
{
String QUADRO_AC="Quadro AC assente";

if (recordR_Q.substring(598, 599).equals("1") ||
    recordR_Q.substring(598, 599).equals("2"))
	QUADRO_AC="Quadro AC presente";

return QUADRO_AC;
}
//**********************************************************************
private String getQuadro_SO()
{
String QUADRO_SO="Casella quadro SO: NO";

if (recordR_Q.substring(91, 92).equals("1"))
	QUADRO_SO="Casella quadro SO: SI";

return QUADRO_SO;
}

//**********************************************************************
private String getQuadro_VO()

{
String QUADRO_VO="Quadro VO assente";

if (recordR_Q.substring(597, 598).equals("1") ||
    recordR_Q.substring(597, 598).equals("2"))
	QUADRO_VO="Quadro VO presente";

return QUADRO_VO;
}
//********************************************************************************
// due sezioni AS di 40 posizioni ciascuna a partire dalla posizione 1158
private Vector getQuadroAS_sezione1()
{
String cAS = "";
String tipoAS1 = "";
String dAS = "";
String d_art = "";
String d_comma = "";
String lettera = "---";
String datoCampoImpostato="";
String dataSuccessiva="";
int inizio = 1158;
int offsetAS = 40;

int d_num = 0;
int articolo = 0;
int comma = 0;

dataSuccessiva = recordR_Q.substring(inizio, inizio+offsetAS);
Vector ciclo_AS = new Vector(3, 1);
// Two passes; inizio advances by 40 at the end of each, so the second section starts at 1198.
for (int idx = 0; idx < 2; idx++)
  {
    if (idx > 0)
    {
      dataSuccessiva = recordR_Q.substring(inizio, inizio+offsetAS); 
    }
    datoCampoImpostato = dataSuccessiva.substring(0,1).trim();
                // A section prints only when its type is neither blank nor "0", and the second one
                // is preceded by a line holding a single space.
                if (!datoCampoImpostato.equals("") &&
                    !datoCampoImpostato.equals("0"))
                {
                  if (idx > 0)
                  {
                    ciclo_AS.addElement(" ");
                  }
                  tipoAS1 = dataSuccessiva.substring(0, 1).trim();
                  dAS = new StringBuffer(String.valueOf(dataSuccessiva.substring(1, 3)))
                        .append("/").append(dataSuccessiva.substring(3, 5))
                        .append("/").append(dataSuccessiva.substring(5, 9)).toString();
                  d_num = Integer.valueOf(dataSuccessiva.substring(9, 15).trim()).intValue();
                  articolo = Integer.valueOf(dataSuccessiva.substring(15, 21).trim()).intValue();
                  if (!dataSuccessiva.substring(21, 27).trim().equals("") &&
                      !dataSuccessiva.substring(21, 27).trim().equals("0"))
                  {
                    cAS = dataSuccessiva.substring(21, 27).trim();
                    d_art = new StringBuffer().append(articolo).append("-").append(cAS).toString();
                  }
                  else d_art = new StringBuffer("").append(articolo).toString();
                  comma = Integer.valueOf(dataSuccessiva.substring(27, 33).trim()).intValue();
                  if (!dataSuccessiva.substring(33, 39).trim().equals("") &&
                      !dataSuccessiva.substring(33, 39).trim().equals("0"))
                  {
                    cAS = dataSuccessiva.substring(33, 39).trim();
                    d_comma = new StringBuffer().append(comma).append("-").append(cAS).toString();
                  }
                  else d_comma = new StringBuffer("").append(comma).toString();
                  if (!dataSuccessiva.substring(39, 40).trim().equals(""))
                  {
                    lettera = dataSuccessiva.substring(39, 40).trim();
                  }
                  ciclo_AS.addElement(new StringBuffer("AS").append(idx + 1).toString());
                  ciclo_AS.addElement(new StringBuffer("Tipologia: ").append(tipoAS1)
                        .append("   Data: ").append(dAS).toString());
                  ciclo_AS.addElement(new StringBuffer("Num. ").append(d_num).append("  Art. ").append(d_art)
                        .append("  Comma ").append(d_comma).append("  Lett. ").append(lettera).toString());
                }
    inizio = inizio + offsetAS; // aggiornato offset
  }
return ciclo_AS;
}

//********************************************************************************
private Vector getRappr()
{
String R_NOME = "";
String R_COGNOME = "";
String R_CODFI = "---";
String COGNOME_NOME="---";
String ETICHETTA = "";

String ETICHETTA_D_N="Cognome e nome  : ";
String rComunicazioneFiscale="";

Vector RAPPR = new Vector(3, 1);


 // R_COGNOME holds the code field, which prints as "Codice fiscale" and whose trimmed length picks
 // the label; a 16-character value splits the name at 24.
 R_COGNOME = recordR_Q.substring(230, 246).trim();
 R_NOME = recordR_Q.substring(306, 366);
if((R_COGNOME.trim().equals(""))  && (R_NOME.trim().equals("")))
 ETICHETTA_D_N = "Cognome e nome  : ";
else
{

    if(!R_COGNOME.trim().equals(""))
     R_CODFI = R_COGNOME;
    else
     R_CODFI = "---";

    if(!R_NOME.trim().equals(""))
         COGNOME_NOME = R_NOME;
    else
         COGNOME_NOME = "---";

    if(R_COGNOME.trim().length() == 16)
    {
         if(!R_NOME.trim().equals(""))
                 COGNOME_NOME = (R_NOME.substring(0,24).trim() + " " +
		 R_NOME.substring(24).trim());
         ETICHETTA_D_N = "Cognome e nome  : ";
    }

    if(R_COGNOME.trim().length() != 16)
    {
                 ETICHETTA_D_N = "Denominazione   : ";
                 if(!R_NOME.trim().equals(""))
                         COGNOME_NOME = R_NOME.trim() ;
     }
}

// Quotes and brackets are removed from the name before printing.
COGNOME_NOME=controllaStringa(COGNOME_NOME);
rComunicazioneFiscale =  recordR_Q.substring(366, 368);

                ETICHETTA = new StringBuffer(ETICHETTA_D_N).append(COGNOME_NOME).toString();
                RAPPR.addElement(ETICHETTA);

                ETICHETTA = new StringBuffer("Codice fiscale  : ").append(R_CODFI).toString();
                RAPPR.addElement(ETICHETTA);

return RAPPR;
}
//*****************************************************************************************************
public String getRicezioneAvvisoTelematico()
{
    String ricezioneAvvisoTelematico = "";
    // posizione 283 del record
    ricezioneAvvisoTelematico = recordR_Q.substring(282, 283).trim();
    return ricezioneAvvisoTelematico;
}
//*****************************************************************************************************
private Vector getRiscontroDich()
{
String R_STATO_DICH = "";
String R_DATA_RICEVUTA = "";
Vector RISDICH = new Vector(3, 1);

 R_STATO_DICH = recordP.substring(573, 593).trim();
 R_DATA_RICEVUTA = recordP.substring(593, 613).trim();
 RISDICH.addElement(R_STATO_DICH);
 RISDICH.addElement(R_DATA_RICEVUTA);

return RISDICH;
}
//**********************************************************************************************
private Vector getRiscontroRic()
{
String R_STATO_RIC = "";
String R_DATA_RIC = "";
Vector RISRIC = new Vector(3, 1);

 R_STATO_RIC = recordP.substring(613, 633).trim();
 R_DATA_RIC = recordP.substring(633, 653).trim();
 RISRIC.addElement(R_STATO_RIC);
 RISRIC.addElement(R_DATA_RIC);

return RISRIC;
}
//**********************************************************************************************************






    /** getScelta
     * Controlla il tipo di ente per cui è stata espressa la scelta dell'otto per mille
     */
    private String getScelta()
    {
        String daRitornare = "non espressa";
        String enteBeneficiarioSceltaDich = "";
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
                if (recordR_Q.substring(1892, 1893).equals("1")) // 01:stato
                {
                        enteBeneficiarioSceltaDich = "Stato";
                }

                else if (recordR_Q.substring(1893, 1894).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa cattolica";
                }

                else if (recordR_Q.substring(1894, 1895).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Chiese cristiane avventiste del 7mo giorno";
                }

                else if (recordR_Q.substring(1895, 1896).equals("1")) {
                    enteBeneficiarioSceltaDich = "Assemblee di Dio in Italia";
                }

                else if (recordR_Q.substring(1896, 1897).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione delle Chiese Metodiste e Valdesi";
                }

                else if (recordR_Q.substring(1897, 1898).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa Evangelica Luterana in Italia";
                }

                else if (recordR_Q.substring(1898, 1899).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Comunita' Ebraiche Italiane";
                }

        }


        if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") ||
            recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E"))
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = "espressa";
            else
                    daRitornare = "non espressa";
        }
        else
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = enteBeneficiarioSceltaDich;
        }

        return daRitornare;
    }
    //End getScelta

    /** getScelta_DaUfficio
     * Ritorna il risultato della scelta
     */
    private Vector getScelta_DaUfficio()
    {
        String inzio_grassetto = "~2";
        String fine_grassetto = "~1";
        String newLine = "\n";

        if (tipoChiamata.equals("I"))
        {
            inzio_grassetto = "<strong>";
            fine_grassetto = "</strong>";
            newLine = "<br>";
        }

        String dichiarante = "    DICHIARANTE: ";
        String coniuge = "    CONIUGE    : ";

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        Vector<String> v_frase_8 = new Vector<String>();

        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        String tmp = "";

        if (recordR_Q.substring(27, 30).equals("730")) // Solo per 730
        {

            // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante + eventuale coniuge)
            String codEnte8_Dich = get8XMilleDichiarante();

            v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
            v_frase_8.addElement(newLine + dichiarante + codEnte8_Dich);

            // The flag at 247 adds the spouse's answer; without it only the declarant's appears.
            if (recordR_Q.substring(247,248).equals("1")) {
                String codEnte8_Coni = get8XMilleConiuge();
                v_frase_8.addElement(newLine + coniuge + codEnte8_Coni);
            }

            v_frase_8.addElement(newLine + " ");

            // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante + eventuale coniuge)

            String codEnte5_Dich = get5XMilleDichiarante();

            v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
            v_frase_8.addElement(newLine + dichiarante + codEnte5_Dich);

            if (recordR_Q.substring(247,248).equals("1")) {
                String codEnte5_Coni = get5XMilleConiuge();
                v_frase_8.addElement(newLine + coniuge + codEnte5_Coni);
            }

        }

        if (recordR_Q.substring(27, 30).equals("UNI")) {

            // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
            String codEnte8_Dich = get8XMilleDichiarante();

            v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
            v_frase_8.addElement(newLine + codEnte8_Dich);
            v_frase_8.addElement(newLine + " ");

            // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)

            String codEnte5_Dich = get5XMilleDichiarante();

            v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
            v_frase_8.addElement(newLine + codEnte5_Dich);
        }

        return v_frase_8;
    }
    //End getScelta_DaUfficio

    /** getScelta730
     * Controlla il tipo di ente per cui è stata espressa la scelta nel 730
     */
    private String getScelta730()
    {
        String daRitornare = "non espressa";
        String enteBeneficiarioSceltaDich = "";
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
                if (recordR_Q.substring(1892, 1893).equals("1")) // 01:stato
                {
                        enteBeneficiarioSceltaDich = "Stato";
                }

                else if (recordR_Q.substring(1893, 1894).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa cattolica";
                }

                else if (recordR_Q.substring(1894, 1895).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Chiese cristiane avventiste del 7mo giorno";
                }

                else if (recordR_Q.substring(1895, 1896).equals("1")) {
                    enteBeneficiarioSceltaDich = "Assemblee di Dio in Italia";
                }

                else if (recordR_Q.substring(1896, 1897).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa Valdese unione delle chiese metodiste e valdesi";
                }

                else if (recordR_Q.substring(1897, 1898).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa Evangelica Luterana in Italia";
                }

                else if (recordR_Q.substring(1898, 1899).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Comunita' Ebraiche Italiane";
                }

        }




        if (recordP.substring(60, 63).equals("X10") ||
            recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E"))
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = "espressa";
            else
                    daRitornare = "non espressa";
        }
        else
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = enteBeneficiarioSceltaDich;
        }

        return daRitornare;
    }
    //End getScelta730

    /** getSceltaInternet
     * Ritorna le righe della scelta per la destinazione dell'otto e del cinque per mille,
     * seguite dall'avviso sulla riservatezza
     */
    private Vector getSceltaInternet() {
        String inzio_grassetto = "~2";
        String fine_grassetto = "~1";
        String newLine = "\n";
        String a_capo = "";

        if (tipoChiamata.equals("I"))
        {
            inzio_grassetto = "<strong>";
            fine_grassetto = "</strong>";
            newLine = "<br>";
         }

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
        String codEnte8_Dich = get8XMilleDichiarante();

        Vector<String> v_frase_8 = new Vector<String>();

        v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
        v_frase_8.addElement(newLine + codEnte8_Dich);


        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)
        String codEnte5_Dich = get5XMilleDichiarante();

        v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
        v_frase_8.addElement(newLine + codEnte5_Dich);


        v_frase_8.addElement(newLine + " " + newLine +
            "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
        v_frase_8.addElement(newLine +
            "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");


        return v_frase_8;
    }
    //End getSceltaInternet

    /** getSceltaInternet_daSCE
     * Ritorna in formato HTML le righe della scelta per la destinazione
     * dell'otto e del cinque per mille
     */
    private Vector getSceltaInternet_daSCE() {
        String enteBeneficiarioSceltaDich = "";
        String inzio_grassetto = "<strong>";
        String fine_grassetto = "</strong>";
        String newLine = "<br>";

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
        String codEnte8_Dich = get8XMilleDichiarante();

        Vector<String> v_frase_8 = new Vector<String>();

        v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
        v_frase_8.addElement(newLine + codEnte8_Dich);


        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)
        String codEnte5_Dich = get5XMilleDichiarante();

        v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
        v_frase_8.addElement(newLine + codEnte5_Dich);

        return v_frase_8;
    }
    //End getSceltaInternet_daSCE


    /** getSedeServizio
     * Ritorna le righe con denominazione, codice fiscale, codice INPDAP e codice MEF
     * della sede di servizio
     */
    private Vector getSedeServizio()
    {
        String codiceFiscale = "---";
        String denominazione = "---";
        String codiceMef = "---";
        String codiceInpdap = "---";

        if (!this.recordR_Q.substring(463, 474).trim().equals("") && !this.recordR_Q.substring(463, 474).trim().equals("0"))
        {
            codiceFiscale = this.recordR_Q.substring(463, 474).trim();
        }

        if (!this.recordR_Q.substring(488, 548).trim().equals(""))
        {
            denominazione = this.recordR_Q.substring(488, 548).trim();
        }

        if (!this.recordR_Q.substring(481, 488).trim().equals("") && !this.recordR_Q.substring(481, 488).trim().equals("0"))
        {
            codiceMef = this.recordR_Q.substring(481, 488).trim();
        }

        if (!this.recordR_Q.substring(474, 481).trim().equals("") && !this.recordR_Q.substring(474, 481).trim().equals("0"))
        {
            codiceInpdap = this.recordR_Q.substring(474, 481).trim();
        }

        Vector<String> daRitornare = new Vector<String>();

        Vector<String> denominazioneRighe = new Vector<String>();

        if (denominazione.length() > 39)
        {
            denominazioneRighe = aggiustaDenom(denominazione, 39);
        }
        else
        {
            denominazioneRighe.addElement(denominazione);
        }

        daRitornare.addElement("Denominazione  : " + denominazioneRighe.elementAt(0));
        if (denominazioneRighe.size()>1)
            daRitornare.addElement("                 " + denominazioneRighe.elementAt(1));
        daRitornare.addElement("Codice fiscale : " + codiceFiscale);
        daRitornare.addElement("Codice INPDAP  : " + codiceInpdap);
        daRitornare.addElement("Codice MEF     : " + codiceMef);


        return daRitornare;
    }
    //End getSedeServizio



    /** getSegnal
     * Controlla le segnalazioni e setta i valori definitivamente
     */
    private Vector getSegnal()
    {


        String newLine = "\n";

        if (tipoChiamata.equals("I"))
                newLine = "<br>";
        Vector<String> daRitornare = new Vector<String>();

        String recordQ = this.recordR_Q;

        Vector segnalazioni = new Vector();


        // 730 notes cover the joint return (2167), an empty 730/4 (2306 equal to "2"), the exempt
        // declarant and spouse (2304, 2305) and a confirmed representative code on R records
        // (2307).
        if (recordQ.substring(27, 30).startsWith("730"))
        {
            if (recordQ.substring(2167, 2168).equals("1")) {
                segnalazioni.addElement("- dichiarazione congiunta");
            }
            if (this.recordR_Q.substring(2306, 2307).equals("2")) {
                segnalazioni.addElement("- casella assenza dati modello 730/4 impostata per assenza importi "
                            + newLine + "  da conguagliare a cura del sostituto d'imposta");
            }

            if (recordQ.substring(2304, 2305).equals("1")) {
                segnalazioni.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
            }

            if (recordQ.substring(2305, 2306).equals("1")) {
                segnalazioni.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
            }
            if (recordQ.substring(2307, 2308).equals("1") && recordQ.substring(17, 18).equals("R") ) {
                segnalazioni.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
            }

        }

        if (recordQ.substring(27, 30).startsWith("UNI"))
        {
            if (recordQ.substring(2125, 2126).equals("1")) {
                segnalazioni.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
            }

            if (recordQ.substring(2172, 2173).equals("1")) {
                segnalazioni.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "
                            + newLine + "  Anagrafe Tributaria");
            }
        }

        if (recordQ.substring(27, 30).startsWith("U"))
        {
            if (recordQ.substring(2126, 2127).equals("1")) {
                segnalazioni.addElement("- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "
                            + newLine + "  della presentazione degli studi di settore");
            }
        }

        String getSegualnazione = "";

        if (recordQ.substring(27, 30).startsWith("UNI") ||
            recordQ.substring(27, 30).startsWith("730"))
        {
            if (recordQ.substring(2122, 2123).equals("1")) {

                 segnalazioni.addElement("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +
                                    newLine + "  del codice fiscale dell'ente beneficiario da parte del dichiarante");
            }
            if (recordQ.substring(2308, 2309).equals("1")) {
                segnalazioni.addElement("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +
                                    newLine + "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge");
            }

        }

        // Non-conformity is reported for flagged records and for every Q record; the confirmation
        // flag at 74 picks the wording.
        if (recordQ.substring(1807, 1808).equals("1") || recordQ.substring(17, 18).equals("Q") ) {
            if (recordQ.substring(74, 75).equals("1")) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
            }
            else if (recordQ.substring(1807, 1808).equals("1") ) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche");
            }
        }

        // A confirmed return is noted only on R records.
        if (recordQ.substring(74, 75).equals("1") && recordQ.substring(17, 18).equals("R")  ) {
            segnalazioni.addElement("- dichiarazione confermata");
        }

        // Non-730 R records report a confirmed representative code from 258, while 730 records use
        // 2307 above.
        if (recordQ.substring(258, 259).equals("1") &&
            recordQ.substring(17, 18).equals("R") &&
            !recordQ.substring(27, 30).startsWith("730")) {
            segnalazioni.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
        }

        if (recordQ.substring(27, 30).startsWith("UNI") || recordQ.substring(27, 30).startsWith("IRA")) {
            if (recordQ.substring(2123, 2124).equals("1")) {
                segnalazioni.addElement("- dichiarazione presentata da soggetto non residente");
            }
        }

        if (recordQ.substring(615, 616).equals("1")) {
            segnalazioni.addElement("- dichiarazione trasmessa in via sperimentale");
        }

        if (recordQ.substring(1885, 1886).equals("1")) {
            segnalazioni.addElement("- dichiarazione con formato errato");
        }

        if (recordQ.substring(1888, 1889).equals("1") ) {
            segnalazioni.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
        }

        if (recordQ.substring(1886, 1887).equals("1")) {
            segnalazioni.addElement("- dichiarazione con incoerenza nei dati dichiarati");
        }

        if (recordQ.substring(1887, 1888).equals("1")) {
            segnalazioni.addElement("- comunicazione situazioni particolari");
        }

        if (recordQ.substring(1889, 1890).equals("1")) {
            segnalazioni.addElement("- dichiarazione smarrita");
        }

        // For a partial supply, the supply number from recordP 445-449 is printed with its leading
        // zeros removed.
        if (recordQ.substring(614, 615).equals("1"))
            segnalazioni.addElement(newLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
                newLine + " dichiarazione suddivisa in piu' parti." + newLine +
                " La presente ricevuta si riferisce alla fornitura n. " + allineaNumero( this.recordP.substring(445, 449).trim(), 8 ).trim() + "." );

        int frase = 0;
        // The first six characters are the protocol prefix that getProtocollo reads as YYMMDD.
        // Parsed as a number, prefixes below the constant add the extra VAT note. A non-numeric
        // prefix throws NumberFormatException for every model.
        int tmpPeriodo = Integer.valueOf(recordQ.substring(0, 6)).intValue();

        if (recordQ.substring(27, 30).startsWith("IVA")) {

            segnalazioni.addElement("\n" + "Si ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici " + "\n" +
            "controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 "  + "\n" +
            "del decreto legge n.78 del 2009.");

            if (tmpPeriodo < 120301)
                segnalazioni.addElement( "\n" +
                "Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la "   + "\n" +
                "presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla " + "\n" +
                "presentazione della comunicazione dati IVA." );
        }

        // 77S records add controllaSostitutiva's text when it is not empty.
        if (this.recordR_Q.substring(27, 30).equals("77S") )
        {
            String tmp = controllaSostitutiva();

            if (!tmp.trim().equals(""))
            {
                segnalazioni.addElement(tmp);
            }
        }

        daRitornare = segnalazioni;

        return daRitornare;
    }
    //End getSegnal


    /** getSegnal_INPDAP
     * Controlla le segnalazioni e setta i valori definitivamente
     */
    private Vector getSegnal_INPDAP()
    {


        String newLine = "\n";

        if (tipoChiamata.equals("I"))
                newLine = "<br>";
        Vector<String> daRitornare = new Vector<String>();

        String recordQ = this.recordR_Q;

        Vector segnalazioni = new Vector();

        // R records, 730 records, and Q records without error 0021 are checked; controllaCF runs
        // with "S", so only unregistered and omocodice codes are listed for 730.
        if(recordQ.substring(17, 18).equals("R") ||
           recordQ.substring(27, 30).startsWith("730") ||
          (recordQ.substring(17, 18).equals("Q") && !error_0021.equals("1") ))
        {
            Vector errCF = controllaCF(this.recordR_Q, "S");

            if (errCF.size() != 0)
            {
                for (int i = 0; i < errCF.size(); i++)
                {
                    segnalazioni.addElement((String) errCF.elementAt(i));
                }
            }
        }

        if (recordQ.substring(549, 550).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione congiunta");
        }

        if (recordQ.substring(556, 557).equals("1") || recordQ.substring(17, 18).equals("Q") ) {
            if (recordQ.substring(559, 560).equals("1")) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
            }
            else if (recordQ.substring(556, 557).equals("1") ) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche");
            }
        }

        if (recordQ.substring(559, 560).equals("1") && recordQ.substring(17, 18).equals("R")  )
        {
            segnalazioni.addElement("- dichiarazione confermata");
        }

        if (recordQ.substring(543, 544).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione presentata da soggetto non residente");
        }

        if (recordQ.substring(560, 561).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione trasmessa in via sperimentale");
        }

        if (recordQ.substring(564, 565).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con formato errato");
        }

        if (recordQ.substring(565, 566).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
        }

        if (recordQ.substring(566, 567).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con incoerenza nei dati dichiarati");
        }

        if (recordQ.substring(567, 568).equals("1"))
        {
            segnalazioni.addElement("- comunicazione situazioni particolari");
        }

        if (recordQ.substring(576, 577).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione smarrita");
        }

        if (recordQ.substring(555, 556).equals("1"))
        {
            segnalazioni.addElement(newLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
                newLine + " dichiarazione suddivisa in piu' parti." + newLine +
                " La presente ricevuta si riferisce alla fornitura n. " + allineaNumero( this.recordP.substring(445, 449).trim(), 8 ).trim() + "." );
        }

        if (this.recordR_Q.substring(27, 30).equals("77S") )
        {
            String tmp = controllaSostitutiva();

            if (!tmp.trim().equals(""))
            {
                segnalazioni.addElement(tmp);
            }
        }

        daRitornare = segnalazioni;
        return daRitornare;
    }
    //End getSegnal_INPDAP


    /** getStudiSettore
     * Ritornta la frase riguardante gli studi di settore
     */
    private String getStudiSettore()
    {
        String daRitornare = "";

        if (this.recordR_Q.substring(600, 601).equals("1") &&
            this.recordR_Q.substring(27, 30).startsWith("U")  )
            daRitornare = "allegati alla dichiarazione";

        return daRitornare;
    }
    //End getStudiSettore








	private Vector getTipoComunicazione() {

		String OP = "NO";
		String RI = "NO";
		String MA = "NO";
		String IN = "NO";
		String PE = "NO";
		String CO = "NO";
		Vector TIP = new Vector();

		// VERIFICO SE TIPO DICHIARAZIONE = 'CCN'
		if(recordR_Q.substring(27,30).equals("CCN")) {
			if (recordR_Q.substring(408,409).trim().equals("1"))
				OP = "SI";
			if (recordR_Q.substring(409,410).trim().equals("1"))
				RI = "SI";
			if (recordR_Q.substring(410,411).trim().equals("1"))
				MA = "SI";
			if (recordR_Q.substring(411,412).trim().equals("1"))
				IN = "SI";
			TIP.addElement("Opzione: "+OP);
			TIP.addElement("Rinnovo: "+RI);
			TIP.addElement("Mancato rinnovo: "+MA);
			TIP.addElement("Interruzione: "+IN);
		}
		else {
			if (recordR_Q.substring(408,409).trim().equals("1"))
				OP = "SI";
			if (recordR_Q.substring(409,410).trim().equals("1"))
				RI = "SI";
			if (recordR_Q.substring(410,411).trim().equals("1"))
				PE = "SI";
			if (recordR_Q.substring(411,412).trim().equals("1"))
				CO = "SI";
			TIP.addElement("Opzione: "+OP);
			TIP.addElement("Rinnovo: "+RI);
			TIP.addElement("Perdita di efficacia: "+PE);
			TIP.addElement("Conferma: "+CO);
		}
		return TIP;
	}

	/**
	 * Returns the delegate type at recordP 143-145.
	 */
	private String getTipoDelegato() {

   	String TIP = "";

   	TIP = recordP.substring(143,145);

   	return TIP;
	}

	/**
	 * Builds the return-type lines for the IVA, IRA, IVC, 77S and 770 models; any other model
	 * gives an empty Vector. Unset flags print "NO", a missing region code "---", and the
	 * exceptional-events field prints its code.
	 */
	private Vector getTipoDich() {

		String CO = "NO";
		String IN = "NO";
		String FA = "NO";
		String A3 = "NO";
		String PZ = "NO";
		String IA = "NO";
		String RE = "---";
		String GI = "NO";
		String GR = "NO";

		if (recordR_Q.substring(75,76).equals("1"))
			CO = "SI";
		// SE Dichiarazione Integrativa = 1
		if (recordR_Q.substring(76,77).equals("1"))
			IN = "SI";
		// SE Dich.Integ.a favore = 1
		if (recordR_Q.substring(1830,1831).equals("1"))
			FA = "SI";
		// SE Dich.Integ.art2 = 1
		if (recordR_Q.substring(2173,2174).equals("1"))
			A3 = "SI";
		// SE Dich.corrett.parz.=1
		if (recordR_Q.substring(2176,2177).equals("1"))
			PZ = "SI";
		/*
		 * SE Eventi Eccezionali diversi da blank,0,00 il valore
		 * riferito ai codici della tabella eventi Eccezionali
		 */
		if ( !recordR_Q.substring(389,391).trim().equals("") &&
			  ! recordR_Q.substring(389,391).trim().equals("0") &&
			  ! recordR_Q.substring(389,391).trim().equals("00")) {
			// IVC reports only that an exceptional-events code is present, while other models
			// print the code itself.
			if (recordR_Q.substring(27,30).startsWith("IVC")) {
				GI="SI";
			}
			else {
				GI = recordR_Q.substring(389,391).trim();
			}
		}
		// SE Codice Tipo Fusione inseriato
		if ( !recordR_Q.substring(2134,2157).trim().equals("") &&
			  ! recordR_Q.substring(2134,2157).trim().equals("0") &&
			  ! recordR_Q.substring(2134,2157).trim().equals("00000000000000000000000")) {
		}
		// SE Contabilita' Separata=1
		if (recordR_Q.substring(2111,2112).trim().equals("1"))
			IA = "SI";
		// SE Comunicazione Gruppo Iva=1
		if (recordR_Q.substring(2112,2113).trim().equals("1"))
			GR = "SI";
		/*
		 * SE Regione diversa da 0,00,blank il face riferimento al codice
		 * della tabella riferita alle regioni
		 */
		if ( !recordR_Q.substring(1975,1977).trim().equals("00") &&
			  ! recordR_Q.substring(1975,1977).trim().equals("0") &&
			  ! recordR_Q.substring(1975,1977).trim().equals("")){
			RE = recordR_Q.substring(1975,1977);
		}
		// flag letti ma non riportati in questa ricevuta
		if (recordR_Q.substring(380,381).trim().equals("1")) {
		}
		if (recordR_Q.substring(381,382).trim().equals("1")) {
		}
		if (recordR_Q.substring(382,383).trim().equals("1")) {
		}
		if (recordR_Q.substring(384,385).trim().equals("1")) {
		}
		if (recordR_Q.substring(385,386).trim().equals("1")) {
		}
		if (recordR_Q.substring(386,387).trim().equals("1")) {
		}
		if (recordR_Q.substring(388,389).trim().equals("1")) {
		}
		if (recordR_Q.substring(383,384).trim().equals("1")) {
		}
		if (recordR_Q.substring(387,389).equals("1")) {
		}

		Vector CHI = new Vector();

		// SE CHI = IVA
		if (recordR_Q.substring(27,30).equals("IVA")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa a favore: "+FA);
			CHI.addElement("Dichiarazione integrativa : "+IN);
		}
		// SE CHI = IRA
		else if (recordR_Q.substring(27,30).equals("IRA")) {
			CHI.addElement("Codice regione o provincia autonoma  : "+RE);
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa a favore: "+FA);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: "+A3);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}
		// SE CHI = IVC
		else if (recordR_Q.substring(27,30).startsWith("IVC")) {
			CHI.addElement("Contabilita' separata     : "+IA);
			CHI.addElement("Eventi eccezionali        : "+GI);
			CHI.addElement("Comunicazione di ente o societa' aderente ");
			CHI.addElement("ad un gruppo IVA: "+GR);
		}
		// SE CHI = 77S
		else if (recordR_Q.substring(27,30).startsWith("77S")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Dichiarazione correttiva/integrativa parziale : "+PZ);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}
		// SE CHI = 770
		else if (recordR_Q.substring(27,30).startsWith("770")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}

		return CHI;
	}

	/**
	 * Builds two lines for any model from the flags at 544 and 545. DEP models add the modifying
	 * flag at 546 and the earlier amount at 528-544, aligned to 16 characters with decimals.
	 */
	private Vector getTipoDichCondono() {

		String  RO  = "NO";
		String  RA  = "NO";
		String  MO  = "NO";
		String  VE  = "---";

		Vector tipoDichCondono = new Vector();

		// SE CHI = DEP
		if(recordR_Q.substring(27,30).startsWith("DEP")){
			if ( !recordR_Q.substring(528,544).trim().equals("") &&
					! recordR_Q.substring(528,544).trim().equals("0") &&
					! recordR_Q.substring(528,544).trim().equals("0000000000000000")) {
				VE = allineaImporto(recordR_Q.substring(528,544).trim(),16);
			}
			if (recordR_Q.substring(546,547).trim().equals("1"))
				MO = "SI";
		}


		// SE Dichiarazione Blindata=1
		if (recordR_Q.substring(544,545).trim().equals("1"))
			RO = "SI";

		// SE Dichiarazione Redditi da Partecipazioni=1
		if (recordR_Q.substring(545,546).trim().equals("1"))
			RA = "SI";

		tipoDichCondono.addElement("Dichiarazione riservata: "+RO);
		tipoDichCondono.addElement("Integrazione redditi da partecipazione: "+RA);

		if(recordR_Q.substring(27,30).startsWith("DEP")){
			tipoDichCondono.addElement("Dichiarazione modificativa: "+MO);
			tipoDichCondono.addElement("Importo risultante da precedente integrazione");
			tipoDichCondono.addElement("e definizione: "+VE);
		}
		return tipoDichCondono;
	}

	/**
	 * For IVD models, builds two lines: the correction flag at 420 and whether an
	 * exceptional-events code is set at 421-423. Other models get an empty Vector.
	 */
	private Vector getTipoDichIVD() {

		String CO = "NO";
		String GI = "NO";

		// SE Dichiarazione Correttiva

		if (recordR_Q.substring(420,421).equals("1"))
			CO = "SI";

		// SE Eventi Eccezionali

		if ( !recordR_Q.substring(421,423).trim().equals("") &&
			  ! recordR_Q.substring(421,423).trim().equals("0") &&
			  ! recordR_Q.substring(421,423).trim().equals("00"))
			GI = "SI";


		Vector TIP = new Vector();

		// Tipo Dichiarazione
		if (recordR_Q.substring(27,30).equals("IVD")) {


			TIP.addElement("Dichiarazione correttiva nei termini: "+CO);
			TIP.addElement("Eventi eccezionali                  : "+GI);
		}

		return TIP;
	}

	/**
	 * Builds the return-type lines for CNM and U models; other models get an empty Vector. The
	 * flags at 380-388 print the digit itself with a leading space when set, and "NO" otherwise.
	 * U60 drops the RW module and adds IRES, consolidation and trust lines, while U61 replaces the
	 * indicators with a trust line.
	 */
	private Vector getTipoDichUni() {

		String CO = "NO";
		String IN = "NO";
		String A3 = "NO";
		String FA = "NO";
		String GI = "NO";
		String IN1 = "NO";
		String SP = "NO";
		String EI = "NO";

		// SE Dichiarazione Correttiva
		if (recordR_Q.substring(75,76).equals("1"))
			CO = "SI";

				// SE Dichiarazione Integrativa
		if (recordR_Q.substring(76,77).equals("1"))
			IN = "SI";
		if (recordR_Q.substring(2173,2174).equals("1"))
			A3 = "SI";
		// SE Dichiarazione Integrativa a Favore
			if (recordR_Q.substring(1830,1831).equals("1"))
				FA = "SI";
		// SE Eventi Eccezionali

		if ( !recordR_Q.substring(389,391).trim().equals("") &&
			  ! recordR_Q.substring(389,391).trim().equals("0") &&
			  ! recordR_Q.substring(389,391).trim().equals("00")) {
					GI = recordR_Q.substring(389,391).trim();
					}

		String RR = "NO";
		String II = "NO";
		String WW = "NO";
		String VV = "NO";
		String AC = "NO";
		String PP = "NO";
		String C1 = "NO";
		String C2 = "NO";
		String C3 = "NO";
		String C4 = "NO";
		String LO = "---";

		// SE Redditi o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(380,381).trim().equals("0") && !recordR_Q.substring(380,381).trim().equals("")) {
			RR = " " + recordR_Q.substring(380,381);
		}

		// SE IVA o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(382,383).trim().equals("0") && !recordR_Q.substring(382,383).trim().equals("")) {
			II = " " + recordR_Q.substring(382,383);
		}
		// SE Modulo RW o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(384,385).trim().equals("0") && !recordR_Q.substring(384,385).trim().equals("")) {
			WW = " " + recordR_Q.substring(384,385);
		}
		// SE Quadro VO o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(385,386).trim().equals("0") && !recordR_Q.substring(385,386).trim().equals("")) {
			VV = " " + recordR_Q.substring(385,386);
		}
		// SE Quadro AC o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(386,387).trim().equals("0") && !recordR_Q.substring(386,387).trim().equals("")) {
			AC = " " + recordR_Q.substring(386,387);
		}
		// SE Parametri o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(388,389).trim().equals("0") && !recordR_Q.substring(388,389).trim().equals("")) {
			PP = " " + recordR_Q.substring(388,389);
		}
		// SE Indicatori o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(383,384).trim().equals("0") && !recordR_Q.substring(383,384).trim().equals("")) {
			IN1 = " " + recordR_Q.substring(383,384);
		}
		// SE Studi Settore o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(387,388).trim().equals("0") && !recordR_Q.substring(387,388).trim().equals("")) {
			SP = " " + recordR_Q.substring(387,388);
		}
		// SE Consolidato
		if (recordR_Q.substring(391,392).trim().equals("1"))
			C1 = "SI";
		// SE Trasparenza
		if (recordR_Q.substring(392,393).trim().equals("1"))
			C2 = "SI";
		// SE Consolidato nazionale
		if (recordR_Q.substring(393,394).trim().equals("1"))
			C3 = "SI";
		// SE Consolidato mondiale
		if (recordR_Q.substring(394,395).trim().equals("1"))
			C4 = "SI";
		if ( !recordR_Q.substring(602,603).trim().equals("") &&
			  ! recordR_Q.substring(602,603).trim().equals("0")) {
			LO = recordR_Q.substring(602,603);
			}
		if (recordR_Q.substring(381,382).trim().equals("1"))
			EI = "SI";

		Vector CHI = new Vector();

		// SE CHI = CNM
		if (recordR_Q.substring(27,30).equals("CNM")) {
			CHI.addElement(new StringBuffer("Consolidato nazionale                : ").append(C3).toString());
			CHI.addElement(new StringBuffer("Consolidato mondiale                 : ").append(C4).toString());
			CHI.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(CO).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(FA).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa : ").append(IN).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(A3).toString());
		}
		else {
			// SE CHI = U*
			if (recordR_Q.substring(27,30).startsWith("U")) {
				CHI.addElement("Redditi  : "+RR+"   IVA: "+II);
				String riga = "Modulo RW: "+WW+"   "+
												"Quadro VO: "+VV+"   ";
		  	  		// U60 has no RW module line, so its VO/AC line starts with VO.
		  	  		if (recordR_Q.substring(27,30).trim().equals("U60"))
						riga = 	"Quadro VO: "+VV+"   ";
		  			CHI.addElement(riga+"Quadro AC: "+AC);
				if (recordR_Q.substring(27,30).trim().equals("U61")) {
		  			CHI.addElement("Studi di settore: "+SP+"   "+"Parametri: "+PP);
		  			CHI.addElement("Trust: "+LO);
				} else {
	  				CHI.addElement("Studi di settore: "+SP+"   "+"Parametri: "+PP+"   "+"Indicatori: "+IN1);
				}
				if (recordR_Q.substring(27,30).trim().equals("U60")) {
					  CHI.addElement("Addizionale IRES: "+EI);
					CHI.addElement("Consolidato     : "+C1+"   "+"Trasparenza: "+C2);
					CHI.addElement("Trust: "+LO);
				}
				CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
				CHI.addElement("Dichiarazione integrativa a favore: "+FA);
				CHI.addElement("Dichiarazione integrativa : "+IN);
				CHI.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: "+A3);
				CHI.addElement("Eventi eccezionali        : "+GI);
			}
		}

		return CHI;
	}

	/**
	 * Returns the trimmed character at 100.
	 */
	private String getTipoSoggIncaricato() {

		String TIP = "";

		TIP = recordR_Q.substring(100,101).trim();

		return TIP;
	}

	/**
	 * Returns the user type at recordP 60-63, the field the 8 and 5 per mille methods test for X10
	 * and Q20.
	 */
	private String getTipoUtente() {

		String TIP = "";

		TIP = recordP.substring(60,63);

		return TIP;
	}

	/**
	 * Builds two SI/NO lines from the flags at 406 and 407.
	 */
	private Vector getTrasparenza() {

		String A16 = "NO";
		String A15 = "NO";

		if (recordR_Q.substring(406,407).trim().equals("1"))
			A16 = "SI";
		if (recordR_Q.substring(407,408).trim().equals("1"))
			A15 = "SI";

		Vector TRA = new Vector();

		TRA.addElement("Art. 115 del TUIR: " + A16);
		TRA.addElement("Art. 116 del TUIR: " + A15);

		return TRA;
	}

	/**
	 * Builds the version as "major.minor.patch del DD/MM/YYYY" from recordP. The three two-digit
	 * numbers at 468-474 are parsed, so "010203" prints "1.2.3", and the date comes from 474-482.
	 * Non-numeric digits throw NumberFormatException.
	 */
	private String getVersioneControllo() {

		String VER = "";

		VER = Integer.valueOf(recordP.substring(468,470)).intValue()+"."+
                  Integer.valueOf(recordP.substring(470,472)).intValue()+"."+
                  Integer.valueOf(recordP.substring(472,474)).intValue()+" del "+
                  recordP.substring(474,476)+"/"+recordP.substring(476,478)+"/"+recordP.substring(478,482);

		return VER;
    }

	/**
	 * Picks the software label from recordP 482: "1" names the checking software, and any other
	 * value the compilation software.
	 */
	private String getVersioneControlloDic() {

		String TES = "";

		if (recordP.substring(482,483).equals("1"))
			TES = "Versione e data del software di controllo";
		else
			TES = "Versione e data del software di compilazione";

		return TES;
    }

	/**
	 * Builds three lines from the code at 292-308 and the CAF code at 308-319. When a CAF code is
	 * present, the first code prints as the CAF responsible's code; otherwise it prints as the
	 * professional's code. Missing values print "---".
	 */
	private Vector getVisto() {

		String CF1 = "---"; // Cod. Fisc.Responsabile
		String CF2 = "---"; // Cod. Fisc. C.A.F.
		String CF3 = "---"; // Cod. Fisc. Professionista
		String CF4 = "---"; // Codice Fiscale

		// SE Codice Fiscale diverso da blank, 0, 0000000000000000 corrisponde
		//al Cod. Fis. in base all'indicatore dei dati
		if ( !recordR_Q.substring(292,308).trim().equals("") &&
		 	   ! recordR_Q.substring(292,308).trim().equals("0000000000000000") &&
		 	   ! recordR_Q.substring(292,308).trim().equals("0")) {
			CF4 = recordR_Q.substring(292,308).trim();
		}

		// SE Codice fiscale del c.a.f. presente
		if ( !recordR_Q.substring(308,319).trim().equals("") &&
			  ! recordR_Q.substring(308,319).trim().equals("00000000000") &&
			  ! recordR_Q.substring(308,319).trim().equals("0") ) {
			CF2 = recordR_Q.substring(308,319).trim();
		}

		Vector vetVisto = new Vector();

		/*
		 * Stampo il codice fiscale a secondo del dato presente nel record R_Q
		 *
		 */

		if(!(CF2.trim().equals("---"))){
			CF1=CF4;
		}else{
			CF3=CF4;
		}

    		vetVisto.addElement("Codice fiscale responsabile C.A.F.: "+CF1);
    		vetVisto.addElement("Codice fiscale C.A.F.: "+CF2);
    		vetVisto.addElement("Codice fiscale professionista     : "+CF3);

		return vetVisto;
	}

	/**
	 * Returns an empty string without reading its arguments.
	 */
	private String leggiDescrizioniRes(String quad, String ded) {
		String res = "";


		return res;
	}

	/**
	 * Decodes a diagnostic slot with the DiaDecoder instance for the model code given. Any
	 * exception is printed and an empty string is returned, which getIrreg and getIrreg_INPDAP
	 * turn into their "ERRORE" result.
	 */
	private String leggiDiagn(String fileDiagn, String diag) {

		String des = "";
		try {

			DD = DiaDecoder.getInstance(fileDiagn);

			des = DD.decodificaDiagnostico(diag).trim();


		} catch (IOException e){
			e.printStackTrace();
		} catch (Exception e){
	      	System.out.println("Exception : " + e.getMessage());
	      	e.printStackTrace();
	    }

		return des;
	}

	/**
	 * Reloads tabellaQuadri with the lines of the quadri file whose first six columns equal app,
	 * keeping each line from the seventh column on, trimmed. The file is "quadri" plus characters
	 * 3-5 of app plus ".txt" under CurrentDirectory's root, inside "prog" for call type "E", so
	 * "UNI12C" reads quadri12.txt. A missing or empty file leaves the table empty. Any error while
	 * reading is swallowed, keeping the lines read so far.
	 */
	private void leggiQuadri(String app) {

		tabellaQuadri = new Vector();

		String fileQuadri = "";

		// determino la directory dove si trova il file in base al tipo di chiamata
		if(tipoChiamata.equals("E")) fileQuadri = CurrentDirectory.getRoot() + "prog" + FS;
		else fileQuadri = CurrentDirectory.getRoot() + FS;

		// The file name uses only characters 3-5 of the filter, so every filter of the same year
		// shares one file and is told apart by the first six columns.
		fileQuadri += "quadri" + app.substring(3,5) + ".txt";

		File fileIn =  new File(fileQuadri);
		if(!fileIn.exists()) return;

		BufferedReader     in = null;
		try {

			in = new BufferedReader(new FileReader(fileQuadri));
			StringBuffer      sb = new StringBuffer();

			String linea = in.readLine();
			if(linea == null) return;

            long contatore = 0;

			// These two placeholders also match lines whose first six columns are "xxxxxx".
			String codiceCrp = "xxxxxx";
			String altroCodice = "xxxxxx";

			while( linea != null ) {
				// colonne dalla 1 alla 6 (array componenti da 0 a 5)
				if(    linea.substring(0,6).equals(app)
				    || linea.substring(0,6).equals(codiceCrp)
				    || linea.substring(0,6).equals(altroCodice)
				  )
				{


                    contatore += 1;


					// colonne dalla 7 in poi (array componenti da 6 in poi)
					String lineaa = linea.substring(6);
					// Each entry keeps the columns after the sixth, trimmed: start, end and label
					// as getQuadri reads them.
					tabellaQuadri.addElement(lineaa.trim());
				}

				linea = in.readLine();
			}
			in.close();

		}
		catch (Throwable any) {
		}
		finally {
			// The reader is closed again in finally, which also covers the early return and any
			// exception; closing a reader that is already closed has no effect.
			if (in != null) {
				try { in.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * Formats a quadri list as lines of at most 64 characters, with "Quadri compilati  : " before
	 * the first line and twenty spaces before the others, each ending in a newline; the arguments
	 * are not read.
	 */
	private String quadriUni(String quadriCompilati, String recordRSintQ) {

		String stringaStampa = "";

		String descrizCodifica = "";
		Vector tabellaQuadri = new Vector();

		tabellaQuadri.removeAllElements();

		if(!descrizCodifica.equals(""))  {

			if (descrizCodifica.trim().length()>64)
				tabellaQuadri = contaCaratteri(descrizCodifica.trim(),64);
			else
				tabellaQuadri.addElement(descrizCodifica);

		}
		else tabellaQuadri.addElement("non esistono quadri compilati");

		for(int i = 0;i < tabellaQuadri.size();i++) {

			if (i==0)
				stringaStampa += "Quadri compilati  : "+tabellaQuadri.elementAt(i).toString()+"\n";
			else
				stringaStampa += "                    "+tabellaQuadri.elementAt(i).toString()+"\n";

		}
		return stringaStampa;
	}

	/**
	 * Sets the repeated-error flag that getAster returns.
	 */
	private void setAster(boolean a) {

		asterisco = a;
    }

    /**
     * Sets tipoUnico for getDatiContUnico and the _UNI quadri keys; it is used as given, so the
     * comparisons with R, V and S are case-sensitive.
     */
    public void setDatiContUnico(String t) {

		tipoUnico = t;
    }

    /**
     * Stores the header record as given; it must be set before any getter that reads recordP.
     */
    public void setRecordP(String tmpP) {

    	recordP = tmpP;
    }

    /**
     * Stores the outcome record as given; it must be set before any builder runs, since they slice
     * it directly.
     */
    public void setRecordR_Q(String tmpRQ) {

		recordR_Q = tmpRQ;
    }

	/**
	 * Stores the call type that picks markup, directory and masking.
	 */
	public void setTipoChiamata(String tipoCh) {

    	tipoChiamata = tipoCh;
    }
}

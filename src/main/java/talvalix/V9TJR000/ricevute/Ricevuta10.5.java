package talvalix.V9TJR000.ricevute;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Classe utilizzata per formattare la ricevuta di presentazione.
 */
public class Ricevuta10 {
 
	
	/**
	 * This is a relative path, so it resolves against the working directory. It is overwritten and
	 * then deleted on every non-mode-1 call, so concurrent calls share the same file.
	 */
	private String fileNamePrint = "ftstam";

	private DatiRicevuta10 DR = new DatiRicevuta10();

	/**
	 * Only the value "E" enables the eight and five per mille section. Nothing in this class
	 * changes it.
	 */
	private String tipoChiamata = "E";

	/**
	 * Costruisce il testo che viene utilizzato per la stampa della ricevuta
	 * 
	 * @param recordP record P della dichiarazione
	 * @param recordRQ record R o Q della ricevuta
	 * @param ricevute contatori delle ricevute
	 * @param Modo modo di generazione della ricevuta
	 * @return String
	 */
	public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute ricevute, 
								Integer Modo) {
		
		String ret = "";
		
		String separatore = "";
		String centroServizio = "";
		StringBuffer buffer = new StringBuffer();
		StringBuffer tmpString = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modo = Modo.intValue();		
		// TestoRiga and ctrRighe are instance fields and are reset at the start of each call, so
		// one instance can be reused for several receipts.
		ctrRighe = 0;		
//		 Totalizzatore schede selezionate  

		ricevute.increaseRicevuteSelezionate();
		
		int maxRighePag = 0;
		
		// A return of -9 from controllaVersione counts the receipt as wrong and returns an empty
		// string before any parsing. The "selected" counter has already been incremented, so every
		// call counts as selected.
		if(controllaVersione(recordP) == -9){				
		
			ricevute.increaseRicevuteErrate();
						
			return ret;				
		
		}
				
		String modelloP = "";
		// recordRQ is read by fixed columns. The tax code is in columns 38-54 (16 characters) and
		// the name is in columns 77-137 (60 characters). Shorter records throw
		// StringIndexOutOfBoundsException here.
		String cofp = recordRQ.substring(38, 54).trim();

		String nomep = recordRQ.substring(77, 137);

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		
		DR.setTipoChiamata("E");

		System.out.println("getTestoCompleto");
		
		String cfSoggetto = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		boolean completo = true;
		
		boolean daFrontespizio = true;
		
		int i = 0;
		int flagIstanzaNomiSotto = 0;
		
		int flagIstanzaMaxRighePagina = 0;

		if (VOpzioni != null)
		{
			daFrontespizio = ( (Boolean) VOpzioni.elementAt(0) ).booleanValue();
			completo = ( (Boolean) VOpzioni.elementAt(1) ).booleanValue();
		}
		
		// When the tax code has 16 characters, the name field is split at column 24 into two
		// trimmed parts joined by one space. For example, "ROSSI" padded to 24 characters followed
		// by "MARIO" becomes "ROSSI MARIO". Otherwise the whole field is only trimmed.
		if (!nomep.equals(""))
			if (cofp.trim().length() == 16)
				nomep = nomep.substring(0, 24).trim() +	" " + nomep.substring(24).trim();
			else
				nomep = nomep.trim();

		controllaStringa(nomep);
			
		setTestataGenerale(recordRQ);		
		
		// The model code is in columns 27-30. The checks below are independent ifs, so if several
		// prefixes matched, the last one would win. The "U" prefix covers every model starting
		// with U, including UNI and UNR.
		if(recordRQ.substring(27,30).toUpperCase().startsWith("77") )
			ret = getTesto770(recordRQ);				
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA") )
			ret = getTestoIva(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC") )
			ret = getTestoComunicazioneIva(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("730") )
			ret = getTesto730(recordRQ,cfSoggetto);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("U"))
			ret = getTestoUNI(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM") )
			ret = getTestoCNM(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IRA") )
			ret = getTestoIRA(recordRQ);
		
		
		subHeader = new Vector();
		daPagH2 = new Vector();
		 
		String intestazionePag1 = "";
		
		// Without the front page, the header starts with "~S". With the front page, the front-page
		// text is kept in buffer instead.
		if(!daFrontespizio) intestazionePag1 = "~S";
		
		if(daFrontespizio){
			buffer.append(ret);
			if (flagIstanzaNomiSotto == 0)
			{
				i = 1;		
				setSubHeaderFrontespizio(recordRQ);						
			}		

		}
	
			
		String temp = intestazionePag1 + getTestata(recordRQ);
		
		// aggiunta riga in base al modo di generazione ricevuta
		addRiga(temp,modo);
		
		
		String lineav = "\n--------------------------------------------------------------------------------------\n";
		String intestDatiPrinc = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		
		String intestDatiGen = "                                 ~2DATI PRINCIPALI~1\n\n";

		String intestSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";

		String intestIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
						
		String intestRicevutaP = "\n~2RICEVUTA DI PRESENTAZIONE~1   "; 

		
		String DataP = "";

		String NProtP = "";
				

		addRiga( getSezione1(recordRQ),modo );
	

		if (flagIstanzaMaxRighePagina == 0)
		{
			i = 1;
			setSubHeader(recordRQ);
		}

		String sts = "";
		String tmsts = "";

		
		// Column 604 selects where the date and protocol are stored. Type 1 has only a date, in
		// columns 66-74. Type 2 has its date in 368-376 and protocol in 355-380. Type 3 has its
		// date in 365-373 and protocol in 355-373. An eight-digit ddmmyyyy value becomes
		// dd/mm/yyyy. Blank and all-zero dates are skipped.
		if (recordRQ.substring(604,605).trim().equals("1")) {
		
			if (!recordRQ.substring(66,74).trim().equals("") && !recordRQ.substring(66,74).trim().equals("00000000"))
				sts = recordRQ.substring(66,68) +
						"/" +
						recordRQ.substring(68,70) +
						"/" + 
						recordRQ.substring(70,74);
												
		} else if(recordRQ.substring(604,605).trim().equals("2")) {
		  	 
  			if (!recordRQ.substring(368,376).trim().equals("") && !recordRQ.substring(368,376).trim().equals("00000000"))
  				sts =  recordRQ.substring(368,370) +
		  				"/" +
		  				recordRQ.substring(370,372) +
		  				"/" + 
		  				recordRQ.substring(372,376);
  			
			if (!recordRQ.substring(355,380).trim().equals(""))
				tmsts = recordRQ.substring(355,380).trim();
			
			
		} else if(recordRQ.substring(604,605).trim().equals("3")){
		 
  			if(!recordRQ.substring(365,373).trim().equals("") && !recordRQ.substring(365,373).trim().equals("00000000"))
  				sts =  recordRQ.substring(365,367) +
		  				"/" +
		  				recordRQ.substring(367,369) +
		  				"/" + 
		  				recordRQ.substring(369,373);
								
			if (!recordRQ.substring(355,373).trim().equals(""))
				tmsts = recordRQ.substring(355,373).trim();

			
		}
		
		
		

		// The presentation-receipt heading is printed only for types 2 and 3. For type 1, the date
		// is computed but never printed.
		if (!recordRQ.substring( 604, 605).trim().equals("0") && !recordRQ.substring( 604, 605).trim().equals("")){ 
			
			if (!sts.trim().equals(""))
				DataP = "Data " + sts;
	
			if (!tmsts.trim().equals(""))
				NProtP = "Protocollo n." + tmsts;

			if(recordRQ.substring( 604, 605).trim().equals("3")
					|| recordRQ.substring( 604, 605).trim().equals("2"))
				{
				addRiga(intestRicevutaP + DataP + " " + NProtP,modo );

				}
		}
		addRiga(lineav,modo);		

		
		if (recordRQ.substring(27,30).startsWith("77")) {
			addRiga(intestDatiGen,modo);
		} else {
			addRiga(intestDatiPrinc,modo);
		} 

		String dat0 = "";

		if(!recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF")
				&& !recordRQ.substring(27,30).startsWith("DEP")){
							
			dat0 = DR.getDato("PERIMP");
			
			

			if (!dat0.equals(""))
				if(recordRQ.substring(27,30).equals("IVC"))
					addRiga("Anno di imposta   : " + dat0,modo);
				else 
					addRiga(dat0,modo);
		}

		String codAtt = "---";
		
		if(recordRQ.substring(27,30).equals("IVC")) {
			String tmp = DR.getDato("COD_ATT");
				if(!tmp.trim().equals("")) {
					codAtt = tmp.trim();
				}

			addRiga("\nCodice attivita'  : " + codAtt,modo);

		}

		if(!recordRQ.substring(27,30).equals("CNM") && !recordRQ.substring(27,30).equals("IRA")) {
			dat0 = "";

			dat0 = DR.getDato("STUDISETTORE");
						
			if (!dat0.equals(""))
					addRiga("\nStudi di settore  : " + dat0,modo);

			dat0 = "";

			dat0 = DR.getDato("PARAMETRI");
						
			if (!dat0.equals(""))
					addRiga("\nParametri         : " + dat0,modo);

			dat0 = "";

			dat0 = DR.getDato("INDICATORI");
						
			if (!dat0.equals(""))
					addRiga("\nIndicatori        : " + dat0,modo);

		}
		 
		
		// 730/4
		if(recordRQ.substring(27,30).equals("730")) {
			dat0 = "";

			dat0 = DR.getDato("MOD730_4");
			
			if (!dat0.equals("")) {
					addRiga("\n\n" + dat0,modo);
			}
		}
		
		
		addRiga("\n",modo);
		
		
		// inserimento dati scelta 8 e 5 per mille 
		if (tipoChiamata.equals("E")) {
			
			dat0 = "";

			if(recordRQ.substring(27,30).equals("730")) {
				// scelta 8 per 1000
				String scelta8permille = DR.getDato("SCELTA1");
	
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: "+scelta8permille,modo);			
				// A "1" in column 2167 of a 730 record adds the CONIUGE lines for both the eight
				// and five per mille choices.
				if(recordRQ.substring(2167,2168).equals("1")){
					scelta8permille = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : "+scelta8permille,modo); 
				}
				
				addRiga("\n",modo);
				
				// scelta 5 per 1000
				scelta8permille = DR.getDato("SCELTA_5MILLE1");
	
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+scelta8permille,modo);			
				if(recordRQ.substring(2167,2168).equals("1")){
					scelta8permille = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : "+scelta8permille,modo); 
				}
				
				addRiga("\n\n",modo);

				
			}
			
			if(recordRQ.substring(27,30).equals("UNI")) {
				// scelta 8 per 1000
				String scelta8permille = DR.getDato("SCELTA1");
	
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta8permille,modo);			
				
				addRiga("\n",modo);
				
				// scelta 5 per 1000
				scelta8permille = DR.getDato("SCELTA_5MILLE1");
	
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+scelta8permille,modo);			
	
				addRiga("\n\n",modo);

			}
		}

		
		
		dat0 = "";

		String tmpS = "";


		String tmpAppl = "";	
		Vector vtmp = new Vector();
		boolean tstQComp = true;

						
		// per i modelli IVC non si stampano i quadri compilati
		if(recordRQ.substring(27,30).startsWith("IVC")) {
			tstQComp = false;
		}
		
		// per i modelli che iniziano con U non si stampano i quadri compilati
		if(recordRQ.substring(27,30).startsWith("U")) {
			tstQComp = false;
		}

		// tranne che per i modelli UNR
		if(recordRQ.substring(27,30).startsWith("UNR")) {
			tstQComp = true;
		}
			
		
		if (tstQComp)
		{		
			int iTemp = 0;
		

			dat0 = DR.getDato("QUADRI_C");

			// per i modelli IVA con il flag impostato aggiunge VO in coda
			if(recordRQ.substring(27,30).equals("IVA")) {
				if(recordRQ.substring(597,598).equals("1")){
					dat0 = dat0+"VO ";
				};
			}
					
			// Su 730/4 va indicato prima il quadro compilato dal primo percettore
			// successivamente quello del coniuge
			
			String q1 = dat0;
			String q2 = "";
			// For a 730 with a spouse, QUADRI_C is split at the last "$". The part before it
			// belongs to the taxpayer and the part after it to the spouse. Without a "$", the
			// spouse is shown as having no sections.
			if(recordRQ.substring(27,30).equals("730")) {
				if(recordRQ.substring(2167,2168).equals("1")){
					// CONIUGE
					if (!dat0.equals("")) {
						if(dat0.lastIndexOf("$")!= -1){
						q1 = dat0.substring(0, dat0.lastIndexOf("$"));
						q2 = dat0.substring(dat0.lastIndexOf("$")+1);
						} else {
						 q2 = "";
						}
					
					}
				}
			}
			
			vtmp.removeAllElements();
			
			if (!dat0.equals("")) {
				
				// Values longer than 64 characters are wrapped by contaCaratteri into several
				// lines, and q1 is not used. Only a shorter value uses q1, so the "$" split
				// affects the taxpayer line only in that case.
				if (dat0.trim().length() > 64) {
					vtmp = contaCaratteri(dat0.trim(),64);
				} else {
					vtmp.addElement(q1);
				}
			} else {
				// For 77S, no placeholder line is added when the list is empty, so nothing is
				// printed.
				if(!recordRQ.substring(27,30).equals("77S"))
					vtmp.addElement("non esistono quadri compilati");
			}
			
			
			
			if(recordRQ.substring(27,30).equals("730")) {
				if(recordRQ.substring(2167,2168).equals("1")){

					// In the spouse case, only the first wrapped line of the taxpayer list is
					// printed.
					addRiga("Quadri compilati dal contribuente : "+ vtmp.elementAt(0).toString()+"\n",modo);
						
					if(q2.equals("")) {
						addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati"+"\n",modo);						
					} else {
						addRiga("Quadri compilati dal coniuge      : "+ q2+"\n",modo);							
					}
						
					
				} else {
								
					if(vtmp.size() >0) {
						for(iTemp=0;iTemp< vtmp.size();iTemp++){
							if(iTemp==0){
								addRiga("Quadri compilati  : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
							} else {
								addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
							}
						
						}
					}
				}
			} else {
			 				if(vtmp.size() >0) {
					for(iTemp=0;iTemp< vtmp.size();iTemp++){
						if(iTemp==0){
							addRiga("Quadri compilati  : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
						} else {
							addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
						}
					
					}
				}
			}
			
		
		}

		if(recordRQ.substring(27,30).equals("IVA")) {
			dat0 = DR.getDato("QUADRI_D");

			vtmp.removeAllElements();
			
			if (!dat0.equals("")) {
				
				if (dat0.trim().length() > 64) {
					vtmp = contaCaratteri(dat0.trim(),64);
				} else {
					vtmp.addElement(dat0);
				}
			} else {
				vtmp.addElement("non esistono quadri dichiarati");
			}

		
			for(int iTemp=0;iTemp< vtmp.size();iTemp++){
				if(iTemp==0){
					addRiga("Quadri dichiarati : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
				} else {
					addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
				}
					
			}
		

			
		}

		Vector vDatiCont = new Vector();
				
		if (!recordRQ.substring(27,30).startsWith("77"))
		{
			vDatiCont = DR.getDatoVettore("DATI_CONT");			
			// Any non-77 model with no DATI_CONT is counted as wrong. With Modo 1 it returns an
			// empty string, otherwise the error text. Either way it returns before the "printed"
			// counter is incremented.
			if(vDatiCont.size() == 0)
			{
				
				if (Modo == 1)
					ret = "";
				else
					ret = getTestoRicevutaErrata(recordRQ);
				
				ricevute.increaseRicevuteErrate();				
				return ret;
			}
			for(int iTemp=0;iTemp< vDatiCont.size();iTemp++){
				
				if(iTemp==0)
					addRiga((String) vDatiCont.elementAt(iTemp),modo);
				
				else
					addRiga("\n"+(String) vDatiCont.elementAt(iTemp),modo);
			}
		}

		addRiga(lineav,modo);

		Vector tmpE = DR.getDatoVettore("IRREG");
		if(tmpE.size() > 0) {
			
			// The first IRREG entry "ERRORE" has the same effect as missing DATI_CONT: the receipt
			// is counted as wrong and the method returns early.
			if(((String) tmpE.elementAt(0)).trim().equals("ERRORE")) {
				if (Modo == 1)
					ret = "";
				else
					ret = getTestoRicevutaErrata(recordRQ);
				ricevute.increaseRicevuteErrate();				
				return ret;
			}

			// The "~S" prefix, also used for the later sections and the service-centre block, is
			// left in the text for SectionSeparator to process.
			addRiga("~S" + intestIrregolarita,modo);
			for(int k=0; k< tmpE.size();k++){
				addRiga(((String)tmpE.elementAt(k)).trim()+ "\n",modo);

			}

			addRiga(lineav);
		}



		if(!recordRQ.substring(27,30).startsWith("EL")) { 
		
			String tmp = "";
			tmpE = new Vector();
			
			tmpE = DR.getDatoVettore("SEGNAL");
			String pagPar = "";
			
			if(tmpE.size() != 0) {
				for(int k=0; k< tmpE.size();k++){
					if(k==0)
						tmp = tmp + (String) tmpE.elementAt(k);
					else
						tmp = tmp + "\n" + (String) tmpE.elementAt(k);
				}
			}

			if (!tmp.trim().equals(""))
			{
				addRiga("~S" + intestSegnalazioni,modo);

				if (!tmp.trim().equals(""))
					separatore = separatore + "\n";
				if (!tmp.trim().equals(""))
					pagPar = "~S";

				addRiga(separatore + pagPar + tmp,modo);

				addRiga(lineav);
			}
		}



		String datiCentroServizio = DR.getDato("CENTRO_SERVIZIO");		
			
		String strIban = "";
		
		if (!datiCentroServizio.trim().equals(""))
			centroServizio = centroServizio + "\n" + datiCentroServizio + "\n";


		strIban = DR.getDato("DATI_BANCA");		
			
		if (!strIban .trim().equals(""))
		
			centroServizio = centroServizio + "\n" + strIban + "\n";
		
		String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
		
		// Column 17 holds the receipt type. "Q" prints the rejection wording, and anything else
		// prints the receipt wording.
		if(recordRQ.substring(17,18).equals("Q"))
		
			centroServizio = centroServizio + "\nComunicazione di scarto prodotta il " + dataRicevuta;
		
		else 

			centroServizio = centroServizio + "\nComunicazione di avvenuto ricevimento prodotta il " + dataRicevuta;

		// Aggiunta del "Codice di riscontro della ricevuta" in fondo alla nota.
		if (recordRQ.substring(17,18).equals("R"))
		{
			// The check code is added only to R receipts longer than 2500 characters. Shorter R
			// records skip the HASH_RICEVUTA lookup.
			if (recordRQ.length() > 2500)
			{
				String hashRicevuta        = DR.getDato("HASH_RICEVUTA");				
				
				centroServizio = centroServizio + "\n\n" 
											    + "Codice di riscontro della ricevuta: " 
											    + hashRicevuta;							
			}			
		}																								

		addRiga("~S" + centroServizio + "\n~S",modo);


		// Totalizzatore schede stampate 

		ricevute.increaseRicevuteStampate();

		ret = "";
		
		if(daFrontespizio) ret = buffer.toString();

		// "@#" separates the front-page text from the body when both are returned.
		if (completo)
		{
			if(daFrontespizio) ret	= ret + "\n@#\n";

			ret = ret + TestoRiga.toString();
		}
		
		try
		{
			// Modo 1 returns the assembled text unchanged. The other modes write the text to
			// fileNamePrint, run SectionSeparator on it (PDF only for mode 3) and delete the file.
			if (modo != 1)
			{
				BufferedWriter outf = null;

				outf = new BufferedWriter(new FileWriter(fileNamePrint));

				outf.write(ret);

				outf.close();

				SectionSeparator sep = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				if (modo == 3)
					sep.setFormatoPDF(true);
				else
					sep.setFormatoPDF(false);

				ret = sep.exec();

				(new File(fileNamePrint)).delete();

				// After a formatted run, subHeader is reset to two null placeholders. Because the
				// field is static, the next call on any instance starts from that state.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		}
		catch (Throwable e) { }

		return(ret);
	}

	/**
	 * These fields are static and shared by every instance. getTestoCompleto reassigns subHeader
	 * and daPagH2 on each call.
	 */
	protected static Vector subHeader  =  new Vector() , daPagH2 = null;
	/**
	 * When VOpzioni is set, element 0 must be a Boolean for "front page included" and element 1 a
	 * Boolean for "complete text". Otherwise the cast fails. When it is null, both options default
	 * to true.
	 */
	protected static Vector VOpzioni = null;
	protected  StringBuffer TestoRiga;

	protected int ctrRighe = 0;
}

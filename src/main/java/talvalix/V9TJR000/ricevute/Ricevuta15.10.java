/*
 * Builds the text of receipts for filed returns from fixed-position records, in one of three
 * output styles chosen by tipoChiamata: "E" (the default) uses "~2"/"~1" bold markers and a "~S"
 * title prefix, "I" uses HTML strong tags and <br>, and types starting with "P" produce plain
 * text. Each public method first picks these markers, then fetches values by key with DR.getDato
 * and DR.getDatoVettore and appends labelled lines separated by dashed rules.
 * getTestoInternet_ALL_CUR hands both records to DR before any lookup, while getTestoIRA and
 * getTestoIva never call DR.setRecordP or DR.setRecordR_Q themselves. The fields tipoChiamata and
 * TestoRiga carry state from one call to the next on the same instance.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;
import java.util.Vector;

public class Ricevuta15 {

	/**
	 * The same DR object serves every call made on this instance.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	
	/**
	 * Defaults to "E"; getTestoInternet_ALL_CUR rewrites a value starting with "P730" to "P", and
	 * that rewritten value stays in the field for later calls on the same instance.
	 */
	private String tipoChiamata 			= "E";
	/**
	 * Cleared at every call of getTestoInternet_ALL_CUR and set to "P730" only when tipoChiamata
	 * began with "P730", so it still records that type after the field has been rewritten to "P".
	 */
	private String chiamata730_PDF			= "";
	
	/**
	 * getTestoInternet_ALL_CUR replaces this buffer at each call, and its contents at return form
	 * the second half of that method's result.
	 */
	protected StringBuffer TestoRiga;

	/**
	 * recordRQ must be at least 30 characters long, because characters 27 to 29 are read;
	 * character 17 chooses the closing wording.
	 */
	public String getTestoInternet_ALL_CUR(String recordP, String recordRQ) {
	 		
		// Assigns a static field, so the value is seen by all code reading BaseTelem.currentSystem
		// and not only by this instance.
		BaseTelem.currentSystem = 4;
		String 		frontespizio   		= "";
			
		String 		testoAltro			= "";
		String 		TestoCompleto   	="";
				
		String 		vuoto   	        ="";
		String 		spazio   	        ="";

		StringBuffer			Dichiarazione			= new StringBuffer();
		// A fresh buffer at each call keeps text from an earlier receipt built on this instance
		// out of the new result.
		TestoRiga				= new StringBuffer();

		// Passed as the second argument of addRiga for headings and body lines; dashed rules use
		// the one-argument form.
		int numCaratteriTitolo					= 2;

		String		HashRicevuta			= "";
			
		//-- Se tipoChiamata e' P730 lo si memorizza e si prosegue come tipo P
		chiamata730_PDF = "";
		// Every later check tests tipoChiamata after this rewrite, so for example "P730X" becomes
		// "P" and gets the plain-text markers.
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}
			
		//---------------------------------------------------------------
		//-- Inizializzazione dei tag (~2/~1 apertura/chiusura grassetto),
		//-- prefissi e a capo
		//---------------------------------------------------------------
		
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";
			
		//-- Se la chiamata e' Internet
		if (tipoChiamata.equals("I")) {
			// Internet output uses HTML: bold through strong tags, no title prefix, and <br> for
			// line breaks.
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo							= "";
			aCapo       						= "<br>";
			}

		// "I" and a type starting with "P" cannot both match, so at most one of the two branches
		// applies; every other type, including "E", keeps the defaults.
		if (tipoChiamata.startsWith("P")) {
			apriTag  							= "";
			chiudiTag							= "";
			prefissoTitolo							= "";
			aCapo       						= "\n";
			}
			
		// Both records are handed to DR before any getDato or getDatoVettore call in this method.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
			
		boolean mostraFrontespizio=true; 
	
		// The type passed here is the one left after the P730 rewrite, so a "P730..." call reaches
		// DR as "P".
		DR.setTipoChiamata(tipoChiamata);
		DR.getDato("RESP_CF");
			
		//----------------------------------------------------------------------------------------
		//-- Inizio della sezione DICHIARAZIONE
		//----------------------------------------------------------------------------------------
			
		setTestataGenerale(recordRQ);
			
		//-- Frontespizio solo per le comunicazioni CUR
		if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR")) {
			// Runs only when characters 27 to 29 of recordRQ, upper-cased, start with "CUR", so
			// lower-case "cur" matches too; otherwise the frontispiece stays empty and only the
			// later sections appear.
			frontespizio	= getTestoComunicazioneCUR(recordRQ);
			}
			
		if (mostraFrontespizio) {
			Dichiarazione.append(frontespizio);
			testoAltro=Dichiarazione.toString();
			}
			
		// Writes the frontispiece to standard output on every call.
		System.out.println("frontespizio : " + Dichiarazione.toString());
		
		//----------------------------------------------------------------------------------------
		//-- Fine della sezione DICHIARAZIONE
		//----------------------------------------------------------------------------------------
		
		String rigaSegnalazioni					= aCapo+"--------------------------------------------------------------------------------------"+aCapo;
		// rigaSegnalazioni, declared just above, has aCapo on both sides, so each dashed rule sits
		// on its own line.
		String rigaIrregolarita					= apriTag+"                                      SEGNALAZIONI"+chiudiTag+aCapo+" "+aCapo;
		String rigaDatiTalvalix					= apriTag+"                                       IRREGOLARITA'"+chiudiTag+aCapo+" "+aCapo;
		String rigaDatiAltro					= apriTag+"                                       NOTE TECNICHE"+chiudiTag+aCapo+aCapo;
		String rigaTestoGlobale					= aCapo+apriTag+"RICEVUTA DI PRESENTAZIONE   "+chiudiTag;
			
		//------------------------------------------
		//-- Inizio stampa Ricevuta di presentazione
		//------------------------------------------
			
		//-- Stampo irregolarita', segnalazioni e dati esterni
		Vector vettoreIrregolarita			= new Vector();
		// With an empty IRREG vector nothing is printed, not even the heading; otherwise the
		// heading held in rigaDatiTalvalix comes first, then each entry followed by aCapo, then a
		// dashed rule.
		vettoreIrregolarita			= DR.getDatoVettore("IRREG");
	
		//-- Stampa delle irregolarita'
		if (vettoreIrregolarita.size()>0) {
			addRiga(prefissoTitolo+rigaDatiTalvalix, numCaratteriTitolo);
			for (int d=0;d<vettoreIrregolarita.size();d++) {
				addRiga((String)vettoreIrregolarita.elementAt(d)+aCapo,numCaratteriTitolo);
				}
			addRiga(rigaSegnalazioni);
			}
			
		//---------------------------------------------------------
		//-- Inizio stampa Segnalazioni
		//---------------------------------------------------------
			
		Vector vettoreSegnalazioni			= new Vector();
		String TestoSegnalazione			= "";
		String TestoSegnalazioneFin			= "";
			
		// The SEGNAL_CUR entries are joined with aCapo between them but not after the last one;
		// for ["A","B","C"] the text is "A"+aCapo+"B"+aCapo+"C".
		vettoreSegnalazioni			= DR.getDatoVettore("SEGNAL_CUR");
		//-- Stampa delle segnalazioni
			
		if (vettoreSegnalazioni.size()!=0) {
			for (int d=0;d<vettoreSegnalazioni.size();d++) {
				if (d==0){
					TestoSegnalazione=TestoSegnalazione+(String)vettoreSegnalazioni.elementAt(d);
					}
				else{
					TestoSegnalazione=TestoSegnalazione+aCapo+(String)vettoreSegnalazioni.elementAt(d);	
					}
				}
			}
					
		// If every entry is blank, the trimmed text is empty and the whole section is skipped;
		// otherwise the heading, a leading break, the title prefix, the joined text and a dashed
		// rule are written.
		if (!TestoSegnalazione.trim().equals("")){
			addRiga(prefissoTitolo+rigaIrregolarita, numCaratteriTitolo);
			if (!TestoSegnalazione.trim().equals("")) spazio=spazio+aCapo;
			if (!TestoSegnalazione.trim().equals("")) TestoSegnalazioneFin=prefissoTitolo;
			addRiga(spazio+TestoSegnalazioneFin+TestoSegnalazione, numCaratteriTitolo);	
			addRiga(rigaSegnalazioni);
			}
			
		//-----------------------------------------------------------------------------
		//-- Inizio stampa dei dati addizionali: Centro Servizio
		//-----------------------------------------------------------------------------
			
		String DatiCentroServizio="";
		DatiCentroServizio=DR.getDato("CENTRO_SERVIZIO");
		// The service-centre block, like the bank block below it, appears only when non-blank and
		// gets a line break before and after.
		if (!DatiCentroServizio.trim().equals("")){
			addRiga(aCapo+DatiCentroServizio+aCapo, numCaratteriTitolo);
			}
		
		//-----------------------------------------------------------------------------
		//-- Inizio stampa dai dati Sportello
		//-----------------------------------------------------------------------------
			
		String DatiSportello="";
		DatiSportello=DR.getDato("DATI_BANCA");
		if (!DatiSportello.trim().equals("")) {
			addRiga(aCapo+DatiSportello+aCapo, numCaratteriTitolo);
			}

		// The labels are padded to 28 characters, the width of the space padding used for
		// continuation lines, so the check codes line up under one another.
		String rigaHash             			= apriTag+"CODICE DI RISCONTRO DELLA   "+chiudiTag;
		String rigaHash2            			= apriTag+"COMUNICAZIONE               "+chiudiTag;
		String rigaHashRic          			= apriTag+"RICEVUTA                    "+chiudiTag;	
		
		//---------------------------------------------------------------------
		//-- Codici di riscontro della comunicazione e della ricevuta (solo Internet)
		//---------------------------------------------------------------------
		if (tipoChiamata.equals("I")) {
			// Elements 0 and 1 are read without a size check, so each check-code vector needs at
			// least two entries; each block is printed only when element 0 is non-blank.
			Vector vettoreHashDich          = new Vector();
			vettoreHashDich                 = DR.getDatoVettore("RISCONTRO_DICH");
			if ( !((String)vettoreHashDich.elementAt(0)).trim().equals("")) {
				addRiga(rigaHash+(String)vettoreHashDich.elementAt(0)+aCapo, numCaratteriTitolo);
				addRiga(rigaHash2+(String)vettoreHashDich.elementAt(1)+aCapo, numCaratteriTitolo);
				addRiga(rigaSegnalazioni);
				}
			Vector vettoreHashRic          = new Vector();
			vettoreHashRic                 = DR.getDatoVettore("RISCONTRO_RIC");
			if (!((String)vettoreHashRic.elementAt(0)).trim().equals("")) {
				addRiga(rigaHash+(String)vettoreHashRic.elementAt(0)+aCapo, numCaratteriTitolo);
				addRiga(rigaHashRic+(String)vettoreHashRic.elementAt(1)+aCapo, numCaratteriTitolo);
				addRiga(rigaSegnalazioni);
				}
			}  
		
		// The same NOTE_DATA_RICEV value dates the closing line in both cases.
		String dataRicezione = DR.getDato("NOTE_DATA_RICEV");

		//-- Comunicazione di scarto o di avvenuto ricevimento
		if (recordRQ.substring(17, 18).equals("Q")) {
			// A "Q" in character 17 of recordRQ gives the rejection message; any other value gives
			// the receipt-acknowledged message.
			addRiga(aCapo+"Comunicazione di scarto prodotta il "+dataRicezione);
		} else {
			addRiga(aCapo+"Comunicazione di avvenuto ricevimento prodotta il "+dataRicezione);
		}
		//------------------------------
		//-- Recupero hash della ricevuta
		//------------------------------
		if (recordRQ.substring(17, 18).equals("R") 
		    && recordRQ.length()>2000) {
			// The receipt hash is looked up only for "R" records longer than 2000 characters.
			HashRicevuta=DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				TestoCompleto = vuoto
							+ aCapo
							+ aCapo
							+ "Codice di riscontro della ricevuta: "
							+ HashRicevuta;	
		}

		
		// The result joins the frontispiece buffer with TestoRiga, the buffer that was reset at
		// the start of this call.
		TestoCompleto=Dichiarazione.toString()+TestoRiga.toString();

		return TestoCompleto;
	}
	
	/**
	 * recordRQ must be at least 2007 characters long, because characters 2005 and 2006 are read
	 * further down.
	 */
	public String getTestoIRA(String recordRQ) { 

		String testoCompleto	="";
		String testoRiga		="";

		StringBuffer			Testo	= new StringBuffer();

		//-- Inizializzazione dei tag, prefissi e a capo
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";

		// Only "I" changes the markers in this method, so every other type, including "P", keeps
		// the "~2", "~1" and "~S" defaults.
		if (tipoChiamata.equals("I")) {
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo						= "";
			aCapo       						= "<br>";
			}

		// Here the rule has no leading break and ends with aCapo.
		String rigaSegnalazioni                 = "--------------------------------------------------------------------------------------" + aCapo;

			// A pad of the same width as every padded label, so continuation lines sit under the
			// values.
			String rigaErede2                       = "                            ";
			String rigaErede                        = apriTag + "DICHIARANTE DIVERSO DAL     " + chiudiTag;
			String rigaErede1                       = apriTag + "CONTRIBUENTE                " + chiudiTag;
			String rigaErede3                       = "                            ";
			String rigaFirmaDichiarazione           = apriTag + "FIRMA DELLA DICHIARAZIONE   " + chiudiTag;
			String rigaPresentazione                = apriTag + "IMPEGNO ALLA PRESENTAZIONE  " + chiudiTag;
			String rigaPresentazione2               = apriTag + "TELEMATICA                  " + chiudiTag;
			String rigaTipoDichiarazione            = apriTag + "TIPO DI DICHIARAZIONE       " + chiudiTag;
			String rigaNotificazione                = apriTag + "NOTIFICAZIONE DEGLI ATTI    " + chiudiTag;

			//-- Solo per i tipoChiamata 'E'
			if (tipoChiamata.equals("E")) {
				// Only "E" output gets the header; "I" and "P" output start directly with the
				// contributor section.
				Testo.append(prefissoTitolo) ;
				Testo.append(getTestata(recordRQ));
			}		//-- Solo per Entratel

			//-- Dati contribuente
			Testo.append(getSezione1(recordRQ));

			Testo.append(aCapo);
			
			//-- Partita Iva
			testoRiga = DR.getDato("CONTR_PIVA");
			if (!testoRiga.trim().equals("")) {
				Testo.append(rigaErede2 + "Partita IVA     : " + testoRiga + aCapo);
			}
			
			//-- Dichiarazione UNICO
			testoRiga = DR.getDato("DICH_UNICO");
			// A blank DICH_UNICO still prints its line, with "---", unlike a blank VAT number,
			// whose line is left out.
			if (!testoRiga.trim().equals("")) {
				Testo.append(rigaErede2 + "Dichiarazione UNICO : " + testoRiga + aCapo);
			}	
			else {
				Testo.append(rigaErede2 + "Dichiarazione UNICO : ---" + aCapo);
			}

			Testo.append(rigaSegnalazioni);

 		 	//-- Erede/Altro
			Vector vettoreDecoder			= new Vector();
			// EREDE_IRAP needs at least seven entries: elements 0 to 2 follow the two heading
			// halves and a blank pad, and elements 3 to 6 become indented continuation lines.
			vettoreDecoder					= DR.getDatoVettore("EREDE_IRAP");
		
 			Testo.append(rigaErede + (String)vettoreDecoder.elementAt(0) + aCapo);
 			Testo.append(rigaErede1 + (String)vettoreDecoder.elementAt(1) + aCapo);
 			Testo.append(rigaErede3 + (String)vettoreDecoder.elementAt(2) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(3) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(4) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(5) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(6) + aCapo);
			Testo.append(rigaSegnalazioni);

			//--------------------------------------------------------
			//-- Quadri dichiarati, spezzati in righe di 37 caratteri
			//--------------------------------------------------------

			String Qd = DR.getDato("QUADRI_D_UNI");
			// The value is trimmed and split by contaCaratteri only when it is longer than 37
			// characters, so a value of exactly 37 stays in one piece and a blank one becomes
			// "---"; the first piece follows "Quadri dichiarati: " and the rest are indented by
			// the pad plus 19 spaces, the length of that caption.
			Vector vQD = new Vector();
			vQD.removeAllElements();
			
			Qd = Qd.trim();
			if (!Qd.trim().equals("")) {
				if (Qd.trim().length()>37) {
					vQD=contaCaratteri(Qd.trim(),37);
					}
				else {
					vQD.addElement(Qd);
					}
				}
			else {
				vQD.addElement("---");
				}
			
			for (int d=0;d<vQD.size();d++) {
				if (d==0) {
					Testo.append(rigaFirmaDichiarazione + "Quadri dichiarati: " + vQD.elementAt(d).toString() + aCapo);
					}
				else{
					Testo.append(rigaErede2 + "                   " + vQD.elementAt(d).toString() + aCapo);
					}
				}

			// Every FIRMA entry is printed here, however many there are.
			Vector vettoreAltro				= new Vector();
			vettoreAltro					= DR.getDatoVettore("FIRMA");
			for (int d=0;d<vettoreAltro.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(d) + aCapo);
				}
			
			//-- Situazioni particolari
			testoRiga="--";

			// Characters 2005 and 2006 of recordRQ, trimmed, are shown unless they are blank, "0"
			// or "00", which print "--"; for example " 3" shows "3".
			if (!recordRQ.substring(2005, 2007).trim().equals("") && !recordRQ.substring(2005, 2007).trim().equals("0") && !recordRQ.substring(2005, 2007).trim().equals("00")) testoRiga=recordRQ.substring(2005, 2007).trim();
			Testo.append(aCapo + rigaErede2 + "Situazioni particolari: " + testoRiga + aCapo + aCapo);
			
			vettoreAltro					= new Vector();
			vettoreAltro					= DR.getDatoVettore("FIRMA_INCARICATI");
			for (int d=0;d<vettoreAltro.size();d++) {
				Testo.append(rigaErede2 + vettoreAltro.elementAt(d).toString() + aCapo);
				}
			Testo.append(rigaSegnalazioni);

			//-- Visto
			Testo.append(prefissoTitolo + getVisto(recordRQ));
			Testo.append(rigaSegnalazioni);

			//-- Impegno alla presentazione telematica
			Vector vettoreFirma         = new Vector();
			// PRESENTAZIONE_UNI needs at least two entries, which follow the two heading halves;
			// any further entries are indented.
			vettoreFirma                = DR.getDatoVettore("PRESENTAZIONE_UNI");
		
			Testo.append(prefissoTitolo + rigaPresentazione + (String)vettoreFirma.elementAt(0) + aCapo);
			Testo.append(rigaPresentazione2 + (String)vettoreFirma.elementAt(1) + aCapo);
			
			for (int d=2;d<vettoreFirma.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreFirma.elementAt(d) + aCapo);
			}
			Testo.append(rigaSegnalazioni);

			//-- Tipo di dichiarazione
			vettoreDecoder					= new Vector();
			// TIPO_DICH needs at least one entry; it reuses the variable that held EREDE_IRAP.
			vettoreDecoder					= DR.getDatoVettore("TIPO_DICH");
		
			Testo.append(prefissoTitolo + rigaTipoDichiarazione + (String)vettoreDecoder.elementAt(0) + aCapo);

			for (int d=1;d<vettoreDecoder.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(d) + aCapo);
			}
			Testo.append(rigaSegnalazioni);

			//-- Riga finale solo per Entratel e ricevute
			if (tipoChiamata.equals("E")
				&& recordRQ.substring(17, 18).equals("R"))
			 Testo.append(prefissoTitolo + getRigaFinale(recordRQ));

			// The output always ends with a line break and then the title prefix, which is empty
			// only for "I".
			Testo.append(aCapo + prefissoTitolo);

			return Testo.toString();

	}
	
	/**
	 * Same outline as getTestoIRA, but the EREDE block and PRESENTAZIONE_UNI are read only when
	 * characters 27 to 29 of recordRQ are exactly "IVA", which is case-sensitive, unlike the CUR
	 * check.
	 */
	public String getTestoIva(String recordRQ) { 

		String Dichiarazione="";
		StringBuffer			Testo			= new StringBuffer();

		// Writes a start marker to standard output.
		System.out.println("getTestoIVA - inizio");

		//-- Inizializzazione dei tag, prefissi e a capo
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";

		if (tipoChiamata.equals("I")) {
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo						= "";
			aCapo       						= "<br>";
			}

		//----------------------------------------
		//-- Definizione gestione stringhe costanti
		//----------------------------------------
		
		String rigaSegnalazioni			= "--------------------------------------------------------------------------------------\n";

		// The dashed rule declared above ends with a literal "\n", so even Internet output gets a
		// newline rather than <br> after each rule.
		String rigaErede2					= "                            ";

		String rigaDichiarazione				= apriTag+"DICHIARAZIONE PROTOCOLLO N. "+chiudiTag;
		String rigaDichiarazioneScarto			= apriTag+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+chiudiTag;
		String rigaDatiContribuente			= apriTag+"DATI DEL CONTRIBUENTE       "+chiudiTag;
		String rigaErede					= apriTag+"DICHIARANTE DIVERSO DAL     " + chiudiTag;
		String rigaErede1					= apriTag+"CONTRIBUENTE                " + chiudiTag;
		
		String rigaRappresentante			= apriTag +"rappresentante,             "+chiudiTag;
		String rigaCuratore					= apriTag +"curatore fallimentare,      "+chiudiTag;
		String rigaWwnte					= apriTag +"erede, etc.                 "+chiudiTag;
		
		String rigaFirmaDichiarazione			= apriTag+"FIRMA DELLA DICHIARAZIONE   " + chiudiTag;
		String rigaPresentazione				= apriTag+"IMPEGNO ALLA PRESENTAZIONE  " + chiudiTag;
		String rigaPresentazione2				= apriTag+"TELEMATICA                  "   + chiudiTag;

		String rigaElencoQuadri					= apriTag+"QUADRI COMPILATI            "    +chiudiTag;
		String rigaElencoQuadri1				= apriTag+"(indicati sul quadro VL)    "    +chiudiTag;
		String rigaPeriodoImposta			    = apriTag+"PERIODO DI IMPOSTA          "   +chiudiTag;
		String rigaTipoDichiarazione			= apriTag+"TIPO DI DICHIARAZIONE       "  +chiudiTag;
		String rigaOrgano						= apriTag+"SOTTOSCRIZIONE ORGANO       "  +chiudiTag;
		String rigaControllo					= apriTag+"DI CONTROLLO                " +chiudiTag;

		if (tipoChiamata.equals("E")) {
			Testo.append(prefissoTitolo);
			Testo.append(getTestata(recordRQ));
		}
		
		Testo.append(getSezione1(recordRQ));
		Testo.append(aCapo);
	 //-- Partita Iva
		String testoRiga = DR.getDato("CONTR_PIVA");
		if (!testoRiga.trim().equals("")) {
			Testo.append(rigaErede2 + "Partita IVA     : " + testoRiga + aCapo);
		}
	
		Testo.append(rigaSegnalazioni);
	
	 	//-- Erede/Altro
		Vector vettoreDecoder = new Vector();
	
		// For "IVA" records EREDE must hold at least eight entries; otherwise the block and its
		// closing rule are skipped.
		if (recordRQ.substring(27, 30).equals("IVA")) {
		 	vettoreDecoder = DR.getDatoVettore("EREDE");
	
		 	Testo.append(rigaErede + (String)vettoreDecoder.elementAt(0) + aCapo);
		 	Testo.append(rigaErede1 + (String)vettoreDecoder.elementAt(1) + aCapo);
		 	Testo.append(rigaRappresentante + (String)vettoreDecoder.elementAt(2) + aCapo);
   		 	Testo.append(rigaCuratore + (String)vettoreDecoder.elementAt(3) + aCapo);
		 	Testo.append(rigaWwnte + (String)vettoreDecoder.elementAt(4) + aCapo);
		 	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(5) + aCapo);
		 	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(6) + aCapo);
	    	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(7) + aCapo);
	
	    	Testo.append(rigaSegnalazioni);
		}

		Vector vettoreAltro				= new Vector();
		// Only the first three FIRMA entries are printed, and at least three must exist.
		vettoreAltro					= DR.getDatoVettore("FIRMA");
		
		Testo.append(rigaFirmaDichiarazione + (String)vettoreAltro.elementAt(0) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(2) + aCapo);

		Testo.append(rigaSegnalazioni);

		//-- Impegno alla presentazione telematica
		Vector vettoreFirma         = new Vector();
		
		if (recordRQ.substring(27, 30).equals("IVA")) { 
			// The lines below read elements 0 and 1 of vettoreFirma, then print any further
			// entries indented.
			vettoreFirma                = DR.getDatoVettore("PRESENTAZIONE_UNI");
		}

		Testo.append(prefissoTitolo+rigaPresentazione + (String)vettoreFirma.elementAt(0) + aCapo);
		Testo.append(rigaPresentazione2 + (String)vettoreFirma.elementAt(1) + aCapo);
		for (int d=2;d<vettoreFirma.size();d++) {
			Testo.append(rigaErede2 + (String)vettoreFirma.elementAt(d) + aCapo);
		}
			Testo.append(rigaSegnalazioni);
		
		//-- Visto
		Testo.append(prefissoTitolo + getVisto(recordRQ));
		Testo.append(rigaSegnalazioni);
		
			//-- Tipo di dichiarazione
		Vector vettoreTipo = new Vector();
		// Exactly the first three TIPO_DICH entries are printed.
		vettoreTipo					= DR.getDatoVettore("TIPO_DICH");
		
		Testo.append(prefissoTitolo + rigaTipoDichiarazione + (String)vettoreTipo.elementAt(0) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreTipo.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreTipo.elementAt(2) + aCapo);

		Testo.append(rigaSegnalazioni);

		//-- Sottoscrizione organo di controllo
		Vector vettoreControllo = new Vector();
		// FIRMA_INCARICATI needs at least five entries: elements 0 and 1 follow the two halves of
		// the control-body heading, and elements 2 to 4 are indented.
		vettoreControllo = DR.getDatoVettore("FIRMA_INCARICATI");

		Testo.append(prefissoTitolo + rigaOrgano + (String)vettoreControllo.elementAt(0) + aCapo);
		Testo.append(rigaControllo + (String)vettoreControllo.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(2) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(3) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(4) + aCapo);
			
		Testo.append(rigaSegnalazioni);

		//------------------------------------------------
		//-- Riga finale
		//-- (Identificativo univoco della dichiarazione)
		//------------------------------------------------
		if (tipoChiamata.equals("E") && recordRQ.substring(17, 18).equals("R"))
		 Testo.append(prefissoTitolo + getRigaFinale(recordRQ));

		// Ends like getTestoIRA, with a line break and then the title prefix.
		Testo.append(aCapo + prefissoTitolo);

		return Testo.toString();
	}

}

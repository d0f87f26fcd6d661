package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta16 {

	/*******************************************************************************************************************
	* DICHIARAZIONE DI VARIABILI *
	*******************************************************************************************************************/
	
	protected static Vector subHeader = new Vector();	// Sottotitolo della stampa sul sep.sezione
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;
	
	// Opzioni di stampa: elemento 0 = stampa del frontespizio, elemento 1 = stampa del testo
	protected static Vector VOpzioni = null;
	
	private String fileNamePrint = "ftstam";	// Contiene il nome del file temporaneo utilizzato;
	private DatiRicevuta16 DR = new DatiRicevuta16();
	private String tipoChiamata = "E";
	
	/*******************************************************************************************************************
	* PUBLIC METHOD *
	*******************************************************************************************************************/

	public String getTestoCompleto( String recordP, String recordRQ, ContatoriRicevute ricevute, Integer modo) {
		
		// This is a static field of BaseTelem, so setting it here affects every other user of that
		// class in the process, not just this receipt.
		BaseTelem.currentSystem = 4;
		String TestoRicev = "";
		StringBuffer testoPaginaDefinitiva=new StringBuffer();
		TestoRiga=new StringBuffer();
		int modoInt = modo.intValue();
		
		ctrRighe=0;	// Azzera il contatore di righe per la nuova ricevuta
		// The selected counter grows for every call, including calls that end as wrong or
		// unsupported.
		ricevute.increaseRicevuteSelezionate();
		
		String testo = "";

		// Verifica che la versione sia gestita
		if ( controllaVersione( recordP ) == -9 ) {
			ricevute.increaseRicevuteErrate();
			// TestoRiga was just reset, so an unsupported version returns an empty string.
			return TestoRiga.toString();
		}

		String s="";
		String codiceFiscale="", denominazione="";

		// recordRQ is read at fixed offsets with no length check. Any record shorter than 605
		// characters throws here or at the position-604 checks, and the 730/73C branches need up
		// to 2434 characters.
		codiceFiscale = recordRQ.substring( 38, 54 ).trim();
		denominazione = recordRQ.substring(77,137);
		
		// Passa i record alla classe che fornisce i dati della ricevuta
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		
		String respCf 	= DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		
		// Opzioni di stampa
		boolean StampaFrontespizio 	= true;
		boolean StampaTesto		 	= true;
		int i = 0;
		int StampaSottotitolo 		= 0;
		int StampaFrontespizio2 		= 0;
		
		if ( VOpzioni != null ) {
			StampaFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
			StampaTesto 	   = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}
		
		// Con codice fiscale di 16 caratteri separa le due parti della denominazione
		if ( !denominazione.equals(""))
		{
			if ( codiceFiscale.trim().length() == 16 )
			{		
				// With a 16-character fiscal code, the 60-character name field holds two parts
				// split at column 24. Both parts are trimmed and joined with a single space.
				denominazione = denominazione.substring(0 ,24).trim() +" "+ denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}
		
		denominazione = controllaStringa( denominazione );
		
		// Testata generale
		setTestataGenerale( recordRQ );
		
		// Testo specifico per tipo di modello
		s = recordRQ.substring(27,30).toUpperCase();
		// These are separate ifs, not an else-if chain, so the last matching prefix wins. Only
		// this test uses the upper-cased code; the later tests compare the raw substring.
		if ( s.startsWith("77") )
			testo = getTesto770( recordRQ );
		
		if ( s.startsWith("IVA") )
			testo = getTestoIva( recordRQ );

		if ( s.startsWith("IVC") )
			testo = getTestoComunicazioneIva( recordRQ );

		if ( s.startsWith("730") )
			testo = getTesto730( recordRQ, respCf );
		
		if ( s.startsWith("U") )
			testo = getTestoUNI( recordRQ );
		
		if ( s.startsWith("CNM") )
			testo = getTestoCNM( recordRQ );
		
		if ( s.startsWith("IRA") )
			testo = getTestoIRA( recordRQ );
		
		if ( s.startsWith("CUR") )
			testo = getTestoComunicazioneCUR( recordRQ );
		
		if ( s.startsWith("73C") )
			testo = getTesto73C( recordRQ, respCf );
		
		// Resetta le variabili globali usate dal separatore di sezioni
		subHeader 		= new Vector();
		// subHeader and daPagH2 are static and shared by all instances. They are cleared here,
		// before the header setters fill them for this receipt.
		daPagH2 		= new Vector();
		
		String SottotitoloSegnalazioni = "";	
	
	String prefisso2="";
	
	// Without a front page, the heading is prefixed with "~S".
	if(!StampaFrontespizio)
		prefisso2 = "~S";

	if ( StampaFrontespizio )
	{
		testoPaginaDefinitiva.append(testo);
		
			if ( StampaSottotitolo == 0 )
			{
				setSubHeaderFrontespizio( recordRQ );
			}
	}
		
		addRiga(prefisso2 + this.getTestata( recordRQ ), modoInt) ;
		
		String linea0 ="\n--------------------------------------------------------------------------------------\n" ;
		String titoloContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String titoloPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
		
		String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
		String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
		
		String PT = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				
		String PTDATA = "";
		String PTNUMERO = "";
		
		addRiga(getSezione1(recordRQ), modoInt);
		
		if ( StampaFrontespizio2 == 0 )
		{
			setSubHeader(recordRQ);
		}
		
		// Data e protocollo di presentazione, secondo il tipo indicato in posizione 604
		String dataPresentazione = "";
		String protocollo = "";
		// The character at 604 selects where the date and protocol come from. An 8-digit ddmmyyyy
		// value such as "15032016" prints as "15/03/2016". A blank or all-zero date is skipped.
		if ( recordRQ.substring(604,605).trim().equals("1") )
		{
			if ( !recordRQ.substring(66,74).trim().equals("") && !recordRQ.substring(66,74).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(66,68) + "/" + recordRQ.substring(68,70) + "/" + recordRQ.substring(70,74);
		}
		else if ( recordRQ.substring(604,605).trim().equals("2") )
		{
			if ( !recordRQ.substring(368,376).trim().equals("") && !recordRQ.substring(368,376).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(368,370) + "/" + recordRQ.substring(370,372) + "/" + recordRQ.substring(372,376);
			if ( !recordRQ.substring(355,380).trim().equals("") )
				protocollo = recordRQ.substring(355,380).trim();
		}
		else if ( recordRQ.substring(604,605).trim().equals("3") )
		{
			if ( !recordRQ.substring(365,373).trim().equals("") && !recordRQ.substring(365,373).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(365,367) + "/" + recordRQ.substring(367,369) + "/" + recordRQ.substring(369,373);
			if ( !recordRQ.substring(355,373).trim().equals("") )
				protocollo = recordRQ.substring(355,373).trim();
		}
		
		if ( !recordRQ.substring(604,605).trim().equals("0") && !recordRQ.substring(604,605).trim().equals("") )
		{
			if ( !dataPresentazione.trim().equals("") )
				PTDATA = "Data " + dataPresentazione;
			if ( !protocollo.trim().equals("") )
				PTNUMERO = "Protocollo n." + protocollo;
			// The presentation line is printed only for types 2 and 3. Type 1 computes a date that
			// does not appear on this line.
			if ( recordRQ.substring(604,605).trim().equals("3") || recordRQ.substring(604,605).trim().equals("2") )
				addRiga(PT + PTDATA + " " + PTNUMERO, modoInt);
		}
		
		// Dati contabili principali
		addRiga(linea0, modoInt);
		
		if ( recordRQ.substring(27,30).startsWith("77") )
			addRiga(titoloPrincipali, modoInt);
		else
			addRiga(titoloContabili, modoInt);
		
		String vuoto="";
		if ( !recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP") )
		{
			// EL, DEF and DEP sections print no tax period line.
			vuoto = DR.getDato("PERIMP");
			if(!vuoto.equals("")){
				if ( recordRQ.substring(27,30).equals("IVC"))
					addRiga("Anno di imposta   : "+vuoto, modoInt);
				else
					addRiga(vuoto, modoInt);	
			}
		}
		
		String neretto = "---" ;
		
		if( recordRQ.substring(27,30).equals("IVC") )
		{
			vuoto = DR.getDato("COD_ATT");
			if (!vuoto.trim().equals("")) {
				neretto = vuoto.trim();
			}
			addRiga("\nCodice attivita'  : "+neretto, modoInt);
		}
		
		// CNM and IRA skip the sector studies, parameters and indicators lines.
		if( recordRQ.substring(27,30).equals("CNM") || recordRQ.substring(27,30).equals("IRA") )
		{
			// non va' stampato in niente!
		} else {
			
			vuoto = DR.getDato("STUDISETTORE");
			if(!vuoto.equals("")){
				addRiga("\nStudi di settore  : "+vuoto, modoInt);
			}
			
			vuoto = DR.getDato("PARAMETRI");
			if(!vuoto.equals("")){
				addRiga("\nParametri         : "+vuoto, modoInt);
			}
			
			vuoto = DR.getDato("INDICATORI");
			if(!vuoto.equals("")){
				addRiga("\nIndicatori        : "+vuoto, modoInt);
			}
		}
		
		if( recordRQ.substring(27,30).equals("730"))
		{
			vuoto = DR.getDato("MOD730_4");
			if(!vuoto.equals("")){
				addRiga("\n\n"+vuoto, modoInt);
			}
		}
		
		addRiga("\n", modoInt);
		
		if ( tipoChiamata.equals("E") )
		{
			// Scelte per la destinazione dell'otto, cinque e due per mille (730: dichiarante e coniuge)
			if( recordRQ.substring(27,30).equals("730"))
			{
				vuoto = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				// Character 2167 set to "1" means a spouse is present. It controls the spouse
				// lines here and the split of the section list below.
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto =DR.getDato("SCELTA_2MILLE2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				addRiga("\n\n", modoInt);
			}
			
			if( recordRQ.substring(27,30).equals("UNI"))
			{
				vuoto = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n\n", modoInt);
			}
		}
		
//		quadri compilati 
		
		String Quadri_Dichiarati="";
		String QuadriModulo73C = "";
		
		Vector VQuadri = new Vector();
		
//		i quadri compilati non si stampano per IVC e per i modelli U, eccetto UNR
		
		int verifica =1;
		
		// The order of these three checks matters. "U" models are switched off first and UNR is
		// then switched back on, so moving the UNR check earlier would hide its sections.
		if ( recordRQ.substring(27,30).startsWith("IVC") )
			verifica = 0;
		
		if ( recordRQ.substring(27,30).startsWith("U") )  
			verifica = 0;
		
		if ( recordRQ.substring(27,30).startsWith("UNR") )  
			verifica = 1;
		
		if(verifica == 1)
		{
			String stmQuadri = "Quadri compilati  : ";
			
			Quadri_Dichiarati = (DR.getDato("QUADRI_C"));
			
			if ( recordRQ.substring(27,30).equals("IVA") )
					if( recordRQ.substring(597,598).equals("1"))
					{
						Quadri_Dichiarati = Quadri_Dichiarati + "VO ";
					}
			
			String QuadriCompilatiSpezzati = Quadri_Dichiarati;
			
			// Per i 73x con coniuge i quadri del coniuge seguono l'ultimo '$'
			if ( recordRQ.substring(27,30).startsWith("73") ) {
				if( recordRQ.substring(2167,2168).equals("1") ) {	//reperimento presenza quadro coniuge
					
					if ( !Quadri_Dichiarati.equals("") ) {
					if ( Quadri_Dichiarati.lastIndexOf("$") != -1 ) {
							// The declarant's sections come before the last '$' and the spouse's
							// after it. For example "RN RP $CS" gives "RN RP " and "CS". Without a
							// '$', the spouse list stays empty.
							QuadriCompilatiSpezzati = Quadri_Dichiarati.substring( 0, Quadri_Dichiarati.lastIndexOf("$") ) ; 
							QuadriModulo73C = Quadri_Dichiarati.substring( Quadri_Dichiarati.lastIndexOf("$") + 1) ;
						} else {
							 QuadriModulo73C = "";
						}
					}
					
				}
			}
			
			VQuadri.removeAllElements();
			
			int MinCaratteriSpezzatura = 64;	// lunghezza massima di una riga della lista quadri
			
			if(!Quadri_Dichiarati.equals(""))
			{
				// Lists over 64 characters are wrapped by contaCaratteri over the whole trimmed
				// string. Only shorter lists use the split declarant part.
				if ( Quadri_Dichiarati.trim().length() > MinCaratteriSpezzatura )
					VQuadri = contaCaratteri( Quadri_Dichiarati.trim(), MinCaratteriSpezzatura );
				else
					VQuadri.addElement( QuadriCompilatiSpezzati );
			} else if ( !recordRQ.substring(27,30).equals("77S") ) {
				VQuadri.addElement("non esistono quadri compilati");
			}
			
			if ( recordRQ.substring(27,30).startsWith("73") && recordRQ.substring(2167,2168).equals("1") )
			{
				// elementAt(0) relies on VQuadri holding at least one entry. An empty section list
				// always adds the placeholder here, because the 77S exception cannot start with
				// "73".
				addRiga("Quadri compilati dal contribuente : " + VQuadri.elementAt(0).toString() + "\n", modoInt);
				if ( QuadriModulo73C.equals("") )
					addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", modoInt);
				else
					addRiga("Quadri compilati dal coniuge      : " + QuadriModulo73C + "\n", modoInt);
			} else if ( VQuadri.size() > 0 ) {
				for (i=0; i< VQuadri.size();i++)
				{
					if ( i == 0 )
						addRiga(stmQuadri + VQuadri.elementAt( i ).toString() + "\n", modoInt);
					else
						addRiga("                    " + VQuadri.elementAt( i ).toString() + "\n", modoInt);
				}
			}
		}
		
		// quadri dichiarati per IVA
		if ( recordRQ.substring(27,30).equals("IVA")  )
		{
			String Quadri_DichiaratiD = DR.getDato("QUADRI_D");
			
			VQuadri.removeAllElements();
			
			if(!Quadri_DichiaratiD.equals(""))
			{
				if  (Quadri_DichiaratiD.trim().length() > 64 ) {
					VQuadri = contaCaratteri( Quadri_DichiaratiD.trim(), 64 );
				} else {
					VQuadri.addElement( Quadri_DichiaratiD );
				}
			} else {
				VQuadri.addElement("non esistono quadri dichiarati");
			}
			
			for (i=0; i< VQuadri.size();i++)
			{
				if (i == 0)
					addRiga("Quadri dichiarati : "+VQuadri.elementAt(i).toString()+"\n", modoInt);
				else
					addRiga("                    "+VQuadri.elementAt(i).toString()+"\n", modoInt);
			}
		}
	
		//		Dati contabili ( tutti tranne il 770 )
		Vector Elem_DatiContabili ;
		
		if ( !recordRQ.substring(27,30).startsWith("77") )
		{
			
			Elem_DatiContabili = DR.getDatoVettore("DATI_CONT");
	
			if ( Elem_DatiContabili.size() == 0)
			{
				// With modo 1 an erroneous receipt returns empty text, but it is still counted as
				// wrong.
				if ( modo.intValue() == 1 ) // Con modo 1 non si produce il testo della ricevuta errata
					TestoRicev = "";
				else
					TestoRicev = this.getTestoRicevutaErrata( recordRQ );
				
				ricevute.increaseRicevuteErrate();
				return TestoRicev;
			}
	
			for (i=0;i< Elem_DatiContabili.size();i++)
			{
				if ( i == 0 )
					addRiga((String)Elem_DatiContabili.elementAt(i), modoInt);
				else
					addRiga("\n"+(String)Elem_DatiContabili.elementAt(i), modoInt);
			}
		}
	
		// ------- DATI RETTIFICATI (73C)
		
		if ( recordRQ.substring(27,30).startsWith("73C")  )
		{
			if ( recordRQ.substring(2347,2348).equals("1") ) 
				addRiga("\n\nDati rettificati:\n", modoInt);
	
			// There are five 17-character blocks starting at 2348, so they end at 2348 + 85 =
			// 2433, where the "more data" flag sits. The pointer moves only past a non-blank
			// block, so a blank block is re-read on every remaining pass and ends the listing.
			int Punt_RecR = 2348;
			
			String DTemp = "", N_CampoBis ="";
			
			// fino a 5 blocchi di 17 caratteri: codice campo (8), numero modulo (8), flag dato rimosso (1)
			for (int ctr = 0; ctr < 5; ctr++) 
			{
				String TestoCR = recordRQ. substring(Punt_RecR, Punt_RecR+17) ;
	
				if ( !TestoCR.trim().equals("") )
				{
					DTemp = "";
					if ( TestoCR.substring(16, 17).equals("1") )
						DTemp = "  -  Dato rimosso";
				
					N_CampoBis = "  Codice campo: " + TestoCR.substring( 0 , 8 ) + "   N. Modulo: "+ TestoCR.substring( 8 , 16 ) + DTemp;
					
					addRiga(N_CampoBis + "\n", modoInt);
					Punt_RecR += 17;
				}
				
			}
			if( recordRQ.substring(2433,2434).equals( "1" ) )
				addRiga("\n  Esistono ulteriori dati rettificati\n", modoInt);
		}
		
		addRiga(linea0, modoInt);
	
//		Irregolarita'; il primo elemento "ERRORE" indica una ricevuta errata
			
		Elem_DatiContabili = DR.getDatoVettore("IRREG");
		
		if ( Elem_DatiContabili.size() > 0 )
		{
			// A first element of "ERRORE" marks the whole receipt as wrong. Nothing built so far
			// is returned, and the error counter is incremented instead of the printed one.
			if ( ((String)Elem_DatiContabili.elementAt(0)).trim().equals("ERRORE") )
			{
				if ( modo.intValue() == 1 ) // Con modo 1 non si produce il testo della ricevuta errata
					TestoRicev = "";
				else
					TestoRicev = this.getTestoRicevutaErrata( recordRQ );
				
				ricevute.increaseRicevuteErrate();
				return TestoRicev;
			}
			
			// The "~S" marker is passed through to SectionSeparator, together with the titles.
			addRiga("~S"+titoloIrregolarita, modoInt);
			
			for (i=0;i< Elem_DatiContabili.size();i++)
			{
				addRiga(((String)Elem_DatiContabili.elementAt(i)).trim()+"\n", modoInt);
			} 
			
			addRiga(linea0);
		}
		
//		eventuali segnalazioni

		if ( !recordRQ.substring(27,30).startsWith("EL") )  // escluse le sezioni EL
		{
			String DTemp = "";
			Vector Elem_Segnal ;
			
			if    (recordRQ.substring(27,30).startsWith("73C") )
				Elem_Segnal =DR.getDatoVettore("SEGNAL_73C");
			else
				Elem_Segnal =DR.getDatoVettore("SEGNAL");
			
			String prefisso_Segnal="";
			
			if ( Elem_Segnal.size() != 0 ) {
				for(i=0;i < Elem_Segnal.size(); i++)
				{
					if ( i==0 )
						DTemp += (String)Elem_Segnal.elementAt(i);
					else
						DTemp += "\n"+(String)Elem_Segnal.elementAt(i);
				}
			}
			
			if ( !DTemp.trim().equals("") )
			{
				addRiga("~S"+titoloSegnalazioni, modoInt);
				if(!DTemp.trim().equals("")){
					SottotitoloSegnalazioni += "\n";
				}
				if(!DTemp.trim().equals("")){
					prefisso_Segnal="~S";
				}
				addRiga(SottotitoloSegnalazioni+prefisso_Segnal+DTemp, modoInt);
				addRiga(linea0);
			}
		}
		
		// Centro servizi, dati banca e note finali
		String notePers 			= "";
		
		String centroServizio 	= DR.getDato("CENTRO_SERVIZIO");
		if (!centroServizio.trim().equals(""))
				notePers += "\n"+centroServizio+"\n";
	
		String DatiBanca 		= DR.getDato("DATI_BANCA");
		if (!DatiBanca.trim().equals(""))
				notePers += "\n"+DatiBanca+"\n";
		
		String notePers1 = DR.getDato("NOTE_DATA_RICEV");
		
		String appNotePers="";
		
		if ( recordRQ.substring(17,18).equals("Q") ) 
			appNotePers = notePers + "\nComunicazione di scarto prodotta il " + notePers1;
		else
			appNotePers = notePers + "\nComunicazione di avvenuto ricevimento prodotta il " + notePers1;
	
		if ( recordRQ.substring(17,18).equals("R") )
		{
			// The receipt hash is added only to "R" receipts whose record is longer than 2500
			// characters.
			if ( recordRQ.length() > 2500 )
			{
				String hashRicevuta = DR.getDato("HASH_RICEVUTA");
				
				appNotePers += "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
			}
		}
		
		addRiga("~S"+appNotePers+"\n~S", modoInt);
		
		ricevute.increaseRicevuteStampate();
		
		// Without a front page, TestoRicev keeps its earlier empty value and the text is appended
		// to it.
		if(StampaFrontespizio)
			TestoRicev = testoPaginaDefinitiva.toString();
		
		if (StampaTesto)
		{
			// separatore tra frontespizio e testo
			if (StampaFrontespizio)
				TestoRicev+="\n@#\n";
			
			TestoRicev +=TestoRiga.toString ();
		}
		
		// Scrive il testo sul file temporaneo e lo passa al separatore di sezioni
		try {
			// modo 1 returns the raw text without writing a file. modo 3 asks the separator for
			// PDF formatting, and any other value asks for plain formatting.
			if ( modoInt != 1 )
			{
				// The file name is fixed and relative to the working directory, so calls running
				// at the same time in one directory overwrite each other's file.
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(TestoRicev);
				writer.close();
				
				SectionSeparator sp = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
				
				if ( modoInt == 3 )
					sp.setFormatoPDF(true);
				else
					sp.setFormatoPDF(false);
				
				TestoRicev = sp.exec();
				
				// Cancella il file temporaneo
				new File(fileNamePrint).delete();
				
				// After sectioning, subHeader is left holding two null elements for the next call.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {}

		return TestoRicev;
	}

}

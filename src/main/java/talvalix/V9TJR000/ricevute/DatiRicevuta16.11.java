/*
 * Builds the lists of notice lines printed on a filing receipt by reading single-character flags
 * at fixed offsets of the recordR_Q string, with recordP supplying the supply number and the
 * delegate type. Each get method works alone: it checks the three-character model code at offsets
 * 27–30 and the record kind at offset 17 ('R' or 'Q'), then appends one message per set flag to a
 * new Vector. The order of the checks is the order of the lines on the receipt. tipoChiamata
 * chooses the line break, "<br>" for "I" and "\n" otherwise. The fields must hold records long
 * enough for every offset before any method runs, because each read is a substring that throws
 * StringIndexOutOfBoundsException on a shorter string.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Raccoglie le segnalazioni da riportare sulla ricevuta per le varie tipologie di dichiarazione.
 */
public class DatiRicevuta16
{


/** Assegna il valore Record 'P' */
private String recordP = "";

/** Assegna il valore Record 'R' o 'Q' */
private String recordR_Q = "";
/**Variabile relativa al campo flag Tipo Chiamata FlagChiamata*/
private String tipoChiamata = "";

/**
 * Read only by getSegnal_INPDAP. When it is "1", a 'Q' record no longer triggers the controllaCF
 * messages, while 'R' records and 730 models still do.
 */
private String error_0021 = "";

/** 
  * Aggiunge le segnalazioni relative alla dichiarazione alla ricevuta grafica.
  * @return java.util.Vector (Array) 
  * 
  */
private java.util.Vector  getSegnal()
{

    // Line break placed inside multi-line messages; for tipoChiamata "I" it becomes the HTML
    // "<br>", so the same text renders in a page. Only messages built with ACapo follow this
    // choice; the IVA and studi di settore notices below always use "\n".
    String ACapo ="\n";

	if (this.tipoChiamata.equals("I")) 
	{
		ACapo = "<br>";
	}

	java.util.Vector Array = new java.util.Vector();  
	java.util.Vector P=null;

    // Assegna il valore record R
    String cntrRecordR = this.recordR_Q;

	Array = new java.util.Vector();  
	P= new java.util.Vector();  

	// Modelli 730
	if ( cntrRecordR.substring(27,30).startsWith("730")) {

		// Check Dichiarazione Congiunta
        if ( cntrRecordR.substring(2167,2168).equals("1"))	{
          // Inside the 730 block every flag is read independently, so one record can collect
          // several of these lines. Each substring(n, n+1) reads the single character at
          // zero-based index n, and only "1" counts as set, apart from the 730/4 box below.
          Array.addElement("- Dichiarazione congiunta");
        }

		// Check controlli formali per assenza importi
        if ( this.recordR_Q.substring(2306,2307).equals("2"))	{
          // Read from this.recordR_Q directly, the same string as cntrRecordR. This box is set by
          // the value "2", not "1"; any other character at offset 2306 adds nothing.
          Array.addElement( "- Casella assenza dati modello 730/4 impostata per assenza importi " + ACapo + "  da conguagliare a cura del sostituto d'imposta" );
        }

		// Check dichiarante esonerato 
        if ( cntrRecordR.substring(2304,2305).equals("1"))
		{
          Array.addElement("- Dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
		}

		// Check coniuge esonerato
        if ( cntrRecordR.substring(2305,2306).equals("1"))
		{
          Array.addElement("- Coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
		}

		// Check presenza persona fisica sottoscrivente non dichiarata
        if ( cntrRecordR.substring(2307,2308).equals("1") 
			&& cntrRecordR.substring(17,18).equals("R"))
		{
          // Needs both flag 2307 and an 'R' record; a 'Q' record with the flag set adds nothing
          // here.
          Array.addElement( "- Codice fiscale del rappesentante, tutore o altro confermato");
		}

		// Dichiarazione precompilata - Accettata
        if ( cntrRecordR.substring(2343,2344).equals("1") )
		{
          Array.addElement("- Dichiarazione precompilata - Accettata");
		}

		// Dichiarazione precompilata - Modificata
        if ( cntrRecordR.substring(2344,2345).equals("1") )
		{
          Array.addElement("- Dichiarazione precompilata - Modificata");
		}

		// Dichiarazione non precompilata - Sostituto, CAF o professionista non delegato
        if ( cntrRecordR.substring(2345,2346).equals("1") )
		{
          Array.addElement("- Dichiarazione non precompilata - Sostituto, CAF o professionista non delegato");
		}

		// Dichiarazione non precompilata - dich precompilata non presente
        if ( cntrRecordR.substring(2346,2347).equals("1") )
		{
          Array.addElement("- Dichiarazione non precompilata - Dichiarazione precompilata non presente");
		}
	}

		// Check dati rettificati dal CAF o professionista
        if ( cntrRecordR.substring(27,30).startsWith("73P")
			&& cntrRecordR.substring(2347,2348).equals("1") )
		{
          // Sits outside the 730 block because a code such as "73P" does not start with "730". It
          // fires only for 73P codes with flag 2347 set.
          Array.addElement("- Comunicazione dati rettificati CAF o professionista");
		}

	// Unico
	if ( cntrRecordR.substring(27,30).startsWith("UNI")) {
		// Check Dichiarazione Oggetto di Controlli
        if ( cntrRecordR.substring(2125,2126).equals("1"))	{
          Array.addElement( "- Dichiarazione oggetto di controllo dei documenti esibiti");
        }

		// Check Partite IVA attive
        if ( cntrRecordR.substring(2172,2173).equals("1"))	{
          Array.addElement( "- Avviso: il contribuente risulta titolare di una partita IVA attiva in " + ACapo + "  Anagrafe Tributaria");
        }

	}

	// Unico PF e Studi di settore - Segnalazioni relative agli studi di settore
        if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2126,2127).equals("1")
			)	{
          // Broader than the UNI block: any model code whose first letter is U qualifies, so this
          // line can appear for U codes that skip the UNI checks above.
          Array.addElement("- Non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini " + ACapo +"  della presentazione degli studi di settore");
        }

	// Check presenza anomalie relative al campo cinque per mille per UNICO e Modello 730*
	String anomalieCinquePerMille = "";
	if ( cntrRecordR.substring(27,30).startsWith("UNI")
			|| cntrRecordR.substring(27,30).startsWith("730")
			) {
        // Both cinque per mille lines can appear together. Offset 2122 drives the dichiarante text
        // and 2308 the text that also names the coniuge; other model codes never reach these
        // reads.
        if ( cntrRecordR.substring(2122,2123).equals("1") )	{
    		Array.addElement( "- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + ACapo + "  del codice fiscale dell'ente beneficiario da parte del dichiarante" );
        }

        if ( cntrRecordR.substring(2308,2309).equals("1") )	{
    		Array.addElement( "- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + ACapo + "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge" );
        }
	}

	// check presenza CF contribuente non conforme alle specifiche
        if ( (cntrRecordR.substring(1807,1808).equals("1"))
			|| (cntrRecordR.substring(17,18).equals("Q")) )	
		{
			// The outer test lets a 'Q' record in even without flag 1807. Trace: 'Q' with offset
			// 74 = "1" gives the 'confermata dall'utente' line; 'Q' with 74 = "0" and 1807 = "0"
			// gives nothing; 'R' with 1807 = "1" and 74 = "0" gives the plain line.
			if ( cntrRecordR.substring(74,75).equals("1") )
			{		
          		Array.addElement( "- Dichiarazione non conforme alle specifiche"+ " anche se confermata dall'utente");
		    }
			else if ( cntrRecordR.substring(1807,1808).equals("1") )	
			{
          		Array.addElement( "- Dichiarazione non conforme alle specifiche" );
		    }
		}

	// check presenza CF contribuente non conforme alle specifiche tecniche 
	// ma il software esegue forzatura 
        if ( (cntrRecordR.substring(74,75).equals("1")) 
			&& cntrRecordR.substring(17,18).equals("R"))	
		{
          // Independent of the block above. An 'R' record with offsets 1807 and 74 both "1"
          // collects both the 'anche se confermata' line and this one, while a 'Q' record never
          // reaches it.
          Array.addElement( "- Dichiarazione confermata" );
		}

	// check presenza CF della persona fisica che firma la dichiarazione 
	// ma non indicato nella dichiarazione
        if ( (cntrRecordR.substring(258,259).equals("1")
		  && cntrRecordR.substring(17,18).equals("R"))
		  && !cntrRecordR.substring(27,30).startsWith("730")
		   )	
		{
          // The !730 guard keeps this line from doubling the identical message in the 730 block,
          // which reads offset 2307 instead of 258.
          Array.addElement( "- Codice fiscale del rappesentante, tutore o altro confermato");
		}

	// Controllo presenza Dichiarazione Soggetto Non Residente
        if ( (cntrRecordR.substring(27,30).startsWith("UNI")
             ||cntrRecordR.substring(27,30).startsWith("IRA"))
			 && cntrRecordR.substring(2123,2124).equals("1"))
		{
          Array.addElement( "- Dichiarazione presentata da soggetto non residente");
		}

	// check Trasmissione Sperimentale
        if ( (cntrRecordR.substring(615,616).equals("1")))	
		{
          Array.addElement( "- Dichiarazione trasmessa in via sperimentale");
		}

	// Controllo errori Irreversibili
	// check errore del formato = 1
    if ( cntrRecordR.substring(1885,1886).equals("1")) {
          // The irreversible-error flags occupy offsets 1885–1889. They are reported in the order
          // formato (1885), protocollo (1888), coerenza (1886), situazioni particolari (1887) and
          // smarrita (1889), not by position.
          Array.addElement( "- Dichiarazione con formato errato");
	}

	// check errore del protocollo= 1
    if ( cntrRecordR.substring(1888,1889).equals("1")) {
          Array.addElement( "- Dichiarazione con il modello contenuto nel protocollo errato");
	}

	// check errore della Coerenza= 1
    if ( cntrRecordR.substring(1886,1887).equals("1")) {
          Array.addElement( "- Dichiarazione con incoerenza nei dati dichiarati");
	}

	// check errore delle Situazioni Particolari = 1
    if ( cntrRecordR.substring(1887,1888).equals("1")) {
          Array.addElement( "- Comunicazione situazioni particolari");
	}


	// check errore Dichiarazione Smarrita = 1
    if ( cntrRecordR.substring(1889,1890).equals("1")) {
          Array.addElement( "- Dichiarazione smarrita");
	}

	// check trasmissione dati parziali
    if ( cntrRecordR.substring(614,615).equals("1")) {
          // The supply number is built from the four characters at offsets 445–449 of recordP:
          // they are trimmed, passed to allineaNumero with width 8, and the result is trimmed
          // again before the closing period. recordP must therefore be at least 449 characters
          // long whenever flag 614 is set. The leading ACapo sets the message apart from the
          // previous line.
          Array.addElement( ACapo+
		  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
								ACapo +
								" dichiarazione suddivisa in piu' parti." +
								ACapo +
								" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
								);
	}

	// check data presentazione
	int Data = 0;
	// The first six characters must parse as an int, otherwise NumberFormatException ends the
	// method without a list. The value is parsed for every model but used only in the IVA branch.
	Data = Integer.valueOf(cntrRecordR.substring(0,6)).intValue();
    if ( cntrRecordR.substring(27,30).startsWith("IVA")){
          // IVA records always get the compensazione reminder, with literal "\n" breaks whatever
          // tipoChiamata says.
          Array.addElement( 
		  		"\n" +
				"Si ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici " +
				"\n" +
				"controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 " +
				"\n" +
				"del decreto legge n.78 del 2009."
				);
		// The extra notice depends only on this numeric comparison: a prefix parsing to 160300
		// adds it, while 160301 or more does not.
		if (Data < 160301) {
          Array.addElement( 
				"\n" +
		  		"Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la " +
				"\n" +
				"presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla " +
				"\n" +
				"presentazione della comunicazione dati IVA." 
				);
		}
	}
	
	// Check quadri contabili compilati in assenza presentazione modello studi di settore
	String tmpcod="";
	String tmpcod2="";
	
    if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2174,2175).equals("1")
			)	{
		
		// tmpcod and tmpcod2 alternate as accumulators. Each step appends "\n" plus one
		// fixed-width text line to the previous result, so the whole warning ends up as a single
		// Vector element with embedded newlines, not one element per line.
		tmpcod=("\n" +
				"ATTENZIONE:     non risulta presentato il modello dei dati  rilevanti ai fini della" +
				"\n" +
				"applicazione degli studi di settore e  non risulta indicata una causa di esclusione");
	
		tmpcod2=tmpcod+("\n" +
				"dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di");
	
		tmpcod=tmpcod2+("\n" +
				"impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno");
			
		tmpcod2=tmpcod+("\n" +
				"studio di settore. Si invita a verificare la correttezza del comportamento adottato");
		
		tmpcod=tmpcod2+("\n" +
				"ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di");
		
		tmpcod2=tmpcod+("\n" +
				"settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto");
		
		tmpcod=tmpcod2+("\n" +
				"legislativo n. 472 del 1997, è possibile regolarizzare,mediante il ravvedimento, le");
				
		tmpcod2=tmpcod+("\n" +
				"violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonché  di");
		
		Array.addElement(tmpcod2+("\n" +
				"pagamento delle somme dovute."));
		
	}

	// Separate test on offset 2175 for the lavoro autonomo wording. When both 2174 and 2175 are
	// set, the receipt carries two complete warnings, impresa first.
	if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2175,2176).equals("1")
			)	{
		
		tmpcod=("\n" +
				"ATTENZIONE:     non risulta presentato  il modello dei dati  rilevanti ai fini della" +
				"\n" +
				"applicazione degli studi di settore e  non  risulta indicata una causa di esclusione");
	
		tmpcod2=tmpcod+("\n" +
				"dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di");
	
		tmpcod=tmpcod2+("\n" +
						"lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta");
			
		tmpcod2=tmpcod+("\n" +
						"approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del");
		
		tmpcod=tmpcod2+("\n" +
						"comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti");
		
		tmpcod2=tmpcod+("\n" +
						"ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo");
		
		tmpcod=tmpcod2+("\n" +
						"13 del decreto legislativo  n. 472 del 1997,  è possibile regolarizzare, mediante il");
				
		tmpcod2=tmpcod+("\n" +
						"ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,");
		
		Array.addElement(tmpcod2+("\n" +
						"nonché di pagamento delle somme dovute."));
		
	}


	// Modelli 770
	if ( this.recordR_Q.substring(27,30).equals("77S")) {
		// Applies only to the exact code "77S". The returned text is added untrimmed, but a blank
		// or empty result is dropped, so no empty line reaches the receipt.
		String strSostitutiva = this.controllaSostitutiva();
		// Aggiunge la segnalazione sulla sostitutiva, se presente
        if ( !strSostitutiva.trim().equals(""))	{
          Array.addElement(strSostitutiva);
        }
	}

	return Array;
}
	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "Comunicazione 73C" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_73C()
	{

	    String ACapo ="\n";
	
		if (this.tipoChiamata.equals("I")) {
		  ACapo = "<br>";
		}
	
		// Mirrors the general checks of getSegnal at the same offsets with 'Comunicazione'
		// wording. No model code is tested, so it applies whatever code sits at offsets 27–30.
		java.util.Vector Array = new java.util.Vector();
		java.util.Vector P=null;
	
	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;
	
		Array = new java.util.Vector();  
		P= new java.util.Vector();  	
	
		// check presenza CF contribuente non conforme alle specifiche
	    if ( (cntrRecordR.substring(1807,1808).equals("1"))
				|| (cntrRecordR.substring(17,18).equals("Q")) )	
		{
			// Same nesting as in getSegnal: a 'Q' record with offsets 74 and 1807 both unset adds
			// no line.
			if ( cntrRecordR.substring(74,75).equals("1") )
			{		
	          Array.addElement( "- Comunicazione non conforme alle specifiche"+ " anche se confermata dall'utente");
		    }
			else if ( cntrRecordR.substring(1807,1808).equals("1") )	
			{
	          Array.addElement( "- Comunicazione non conforme alle specifiche" );
		    }
		}
	
		// check presenza CF contribuente non conforme alle specifiche tecniche 
		// ma il software esegue forzatura 
	    if ( (cntrRecordR.substring(74,75).equals("1")) 
				&& cntrRecordR.substring(17,18).equals("R"))	
		{
	      Array.addElement( "- Comunicazione confermata" );
		}
	
		// check Trasmissione Sperimentale
	    if ( (cntrRecordR.substring(615,616).equals("1")))	
		{
	      Array.addElement( "- Comunicazione trasmessa in via sperimentale");
		}
		
		// Controllo errori Irreversibili
		// check errore del formato = 1
	    if ( cntrRecordR.substring(1885,1886).equals("1"))
		{
	        Array.addElement( "- Comunicazione con formato errato");
		}
	
		// check errore del protocollo= 1
	    if ( cntrRecordR.substring(1888,1889).equals("1"))
		{
	        Array.addElement( "- Comunicazione con il modello contenuto nel protocollo errato");
		}
	
		// check errore della Coerenza= 1
	    if ( cntrRecordR.substring(1886,1887).equals("1"))
		{
	        Array.addElement( "- Comunicazione con incoerenza nei dati dichiarati");
		}
	
		// check errore delle Situazioni Particolari = 1
	    if ( cntrRecordR.substring(1887,1888).equals("1"))
		{
	        Array.addElement( "- Comunicazione situazioni particolari");
		}
	
		// check errore Comunicazione Smarrita = 1
	    if ( cntrRecordR.substring(1889,1890).equals("1"))
		{
	        Array.addElement( "- Comunicazione smarrita");
		}
		
		// check trasmissione dati parziali
	    if ( cntrRecordR.substring(614,615).equals("1")) 
		{
	          // The supply number is derived as in getSegnal, so recordP offsets 445–449 must
	          // exist whenever flag 614 is set.
	          Array.addElement( ACapo+
			  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
									ACapo +
									" dichiarazione suddivisa in piu' parti." +
									ACapo +
									" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
									);
		}

		// Returns an empty Vector, never null, when no flag is set.
		return Array;
	}
	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "Certificazioni CUR" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_CUR()
	{
	
		if (this.tipoChiamata.equals("I")) 
		{
		}
	
		java.util.Vector Array = new java.util.Vector();
		java.util.Vector P=null;
	
	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;
	
		Array = new java.util.Vector();  
		P= new java.util.Vector();  	
	
		// CUR
		if ( cntrRecordR.substring(27,30).startsWith("CUR")) {

			// Check pre Certificazione Confermata
	        if ( (cntrRecordR.substring(446,447).equals("1")) 
				&& cntrRecordR.substring(17,18).equals("R"))	
			{
	          // Only models whose code starts with "CUR" get any line; for all others the returned
	          // Vector is empty. Confirmation needs flag 446 and an 'R' record.
	          Array.addElement( "- Certificazione confermata");
			}

			// check presenza CF contribuente non conforme alle specifiche
	        if ( cntrRecordR.substring(17,18).equals("Q"))	
			{
	          // Any 'Q' record with a CUR code is reported as non-conforming, with no flag
	          // checked.
	          Array.addElement( "- Certificazione non conforme alle specifiche");
			}
		}
		return Array;

	}

	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "INPDAP" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_INPDAP()
	{

	    String ACapo ="\n";

		if (this.tipoChiamata.equals("I")) 
		{
		ACapo = "<br>";
		}

		java.util.Vector Array = new java.util.Vector();  
		java.util.Vector P=null;

	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;

		Array = new java.util.Vector();  
		P= new java.util.Vector();  

		if ( (cntrRecordR.substring(17,18).equals("R")) //solo Record R
			|| (cntrRecordR.substring(27,30).startsWith("730"))
			|| (cntrRecordR.substring(17,18).equals("Q") && !error_0021.equals("1")) )		
			{
			// The condition admits every 'R' record, every code starting with "730", and 'Q'
			// records unless error_0021 is "1". controllaCF receives the whole record and "S". Its
			// Vector is copied in order to the front of the list, and each element is cast to
			// String, so a non-String element raises ClassCastException.
			P = this.controllaCF( this.recordR_Q, "S");

			if ( P.size() != 0 )
			{
				for (int k = 0; k < P.size(); k++) 
				{
					Array.addElement((String)P.elementAt(k));
				}
			}
		}

		// Check dichiarazione Congiunta
        if ( cntrRecordR.substring(549,550).equals("1")) 
		{
			// From here the flags follow a separate layout (offsets 543–577), distinct from the
			// offsets getSegnal reads for the same kinds of notice.
			Array.addElement( "- dichiarazione congiunta");
		}		

		// check Dichiarazione non conforme alle specifiche tecniche
        if ( (cntrRecordR.substring(556,557).equals("1")) 
			|| (cntrRecordR.substring(17,18).equals("Q")) )	{
	        // check Dichiarazione non conforme alle specifiche tecniche anche se confermata dall'utente 
        	if ( cntrRecordR.substring(559,560).equals("1") ) {
				// Same nesting as in getSegnal, but on offsets 556 (non-conforming) and 559
				// (confirmed). For example, a 'Q' record with 559 = "1" gets the 'anche se
				// confermata' line even when 556 is "0".
				Array.addElement( "- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
        	}
        	else if ( cntrRecordR.substring(556,557).equals("1") )	{
				Array.addElement( "- dichiarazione non conforme alle specifiche");
			}
		}

		// check presenza CF contribuente non conforme alle specifiche tecniche 
		// ma il software esegue forzatura 
        if ( (cntrRecordR.substring(559,560).equals("1")) 
			&& cntrRecordR.substring(17,18).equals("R"))		{	
          Array.addElement( "- dichiarazione confermata");
		}

		// check Dichiarazione presentata da soggetto non residente 
        if ( cntrRecordR.substring(543,544).equals("1"))	
		{
          	Array.addElement( "- dichiarazione presentata da soggetto non residente");
		}

		// check dichiarazione in via sperimentale 
        if ( cntrRecordR.substring(560,561).equals("1"))	
		{
          	Array.addElement( "- dichiarazione trasmessa in via sperimentale");
		}

		// Controllo errori Irreversibili
		// check errore del formato = 1
        if ( cntrRecordR.substring(564,565).equals("1"))
		{
            // The irreversible errors use offsets 564–567 and 576 in this layout, reported in
            // positional order.
            Array.addElement( "- dichiarazione con formato errato");
		}

		// check errore del protocollo= 1
        if ( cntrRecordR.substring(565,566).equals("1"))
		{
            Array.addElement( "- dichiarazione con il modello contenuto nel protocollo errato");
		}

		// check errore della Coerenza= 1
        if ( cntrRecordR.substring(566,567).equals("1"))
		{
            Array.addElement( "- dichiarazione con incoerenza nei dati dichiarati");
		}

		// check errore delle Situazioni Particolari = 1
        if ( cntrRecordR.substring(567,568).equals("1"))
		{
            Array.addElement( "- comunicazione situazioni particolari");
		}


		// check errore Dichiarazione Smarrita = 1
        if ( cntrRecordR.substring(576,577).equals("1"))
		{
            Array.addElement( "- dichiarazione smarrita");
		}

		// check trasmissione dati parziali
        if ( cntrRecordR.substring(555,556).equals("1")) 
		{
  	        // The partial-data flag is offset 555 here, but the supply number still comes from
  	        // recordP offsets 445–449.
  	        Array.addElement( ACapo+
	  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
							ACapo +
							" dichiarazione suddivisa in piu' parti." +
							ACapo +
							" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
							);
		}
		
		// Modelli 770
		if ( this.recordR_Q.substring(27,30).equals("77S")) {
			// Same 77S handling as in getSegnal, added after all the other notices.
			String strSostitutiva = this.controllaSostitutiva();
			// Aggiunge la segnalazione sulla sostitutiva, se presente
	        if ( !strSostitutiva.trim().equals(""))	{
	          Array.addElement(strSostitutiva);
	        }
		}
	
		return Array;
	}
	

	/** 
	  * Aggiunge le segnalazioni per quanto riguarda gli "Studi di settore" alla ricevuta grafica.
	  * @return String str
	  * 
	  */
	private String  getStudiSettore()
	{
	
		String str = "";
		// Returns the phrase only when offset 600 is "1" and the model code starts with U.
		// Otherwise it returns the empty string, never null.
		if (recordR_Q.substring(600, 601).equals("1") 
			&& recordR_Q.substring(27, 30).startsWith("U")) {
			str = "allegati alla dichiarazione";
		}
		return str;
	}

	/** 
	  * Restituisce le opzioni comunicate: per il modello CCN opzione, rinnovo, mancato rinnovo e
	  * interruzione; per gli altri modelli opzione, rinnovo, perdita di efficacia e conferma.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getTipoComunicazione( )
	{
	      	String comunicOpz 		 = "NO";
	      	String comunicRinnovo    = "NO";
	      	String comunicMancRinn   = "NO";
	      	String comunicInterruzio = "NO";
	      	String comunicEfficacia  = "NO";
	      	String comunicConferma   = "NO";


        	// Always returns exactly four "label: SI/NO" elements in a fixed order. Offsets
        	// 408–411 are read the same way for every model; only the labels of the third and
        	// fourth change for CCN.
        	java.util.Vector Array = new java.util.Vector(); 

        	// Modello CCN
            if ( recordR_Q.substring(27,30).equals("CCN")){
			
                            	
				// Each character is trimmed before the comparison, so a blank counts as NO, like
				// any character other than "1". Example: offsets 408–411 holding "1010" on a CCN
				// record give Opzione: SI, Rinnovo: NO, Mancato rinnovo: SI, Interruzione: NO.
				if (recordR_Q.substring(408,409).trim().equals("1")) {
				        
				    comunicOpz = "SI";
				}
				if (recordR_Q.substring(409,410).trim().equals("1")) {
			        
					comunicRinnovo = "SI";
				}
				if (recordR_Q.substring(410,411).trim().equals("1")) {
				        
					comunicMancRinn = "SI";
				}
				if (recordR_Q.substring(411,412).trim().equals("1")) {
				        
					comunicInterruzio = "SI";
				}
	                    
                		Array.addElement("Opzione: " + comunicOpz);
	                    Array.addElement("Rinnovo: " + comunicRinnovo);
	                    Array.addElement("Mancato rinnovo: " + comunicMancRinn);
	                    Array.addElement("Interruzione: " + comunicInterruzio);					
            }
	        else {

            	

                // Every code other than exactly "CCN" lands here and reads offsets 410 and 411 as
                // perdita di efficacia and conferma.
                if (recordR_Q.substring(408,409).trim().equals("1")) {
			        
				    comunicOpz = "SI";
				}
				if (recordR_Q.substring(409,410).trim().equals("1")) {
			        
					comunicRinnovo = "SI";
				}
				if (recordR_Q.substring(410,411).trim().equals("1")) {
				        
					comunicEfficacia = "SI";
				}
				if (recordR_Q.substring(411,412).trim().equals("1")) {
				        
					comunicConferma = "SI";
				}

            	Array.addElement("Opzione: " + comunicOpz);
                Array.addElement("Rinnovo: " + comunicRinnovo);
                Array.addElement("Perdita di efficacia: " + comunicEfficacia);
                Array.addElement("Conferma: " + comunicConferma);


            }

	        return Array;
	}	

	/** 
	  * Restituisce il tipo delegato, letto dal record P.
	  * @return String 
	  */
	private String  getTipoDelegato()
	{
		String TIPO = "";
		// Returns the two characters at offsets 143–144 of recordP untrimmed, so blanks are kept.
		// A recordP shorter than 145 characters throws StringIndexOutOfBoundsException.
		TIPO = this.recordP.substring(143,145);
		return TIPO;
	}
	
}

/*
 * Builds the text of a telematic filing receipt from two fixed-width records, a P record and an
 * R/Q record, and returns it either as raw text or paged through SectionSeparator.
 * getTestoCompleto drives everything: it loads the records into DR, picks a frontispiece builder
 * from the three-character model code at columns 27–30, then appends the main data, quadri,
 * accounting data, irregularities, notices and closing note through addRiga into TestoRiga.
 * getTestoCNM reads from DR as well, so DR must already hold the records. The static subHeader,
 * daPagH2 and VOpzioni fields are shared by every instance, and getTestoCompleto rebuilds the
 * first two on each call.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2006.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta06 {

	/**
	 * Static, so it is shared across instances; getTestoCompleto replaces it with a new Vector,
	 * then after paging resets it to two null entries.
	 */
	protected   static Vector subHeader   = new Vector() ;
	/**
	 * Created empty by getTestoCompleto and handed to SectionSeparator together with subHeader.
	 */
	protected   static Vector daPagH2  = null ;
	protected   int ctrRighe = 0 ;
	/**
	 * Receives the receipt body through addRiga; getTestoCompleto recreates it on each call, so
	 * text from an earlier receipt is not carried over.
	 */
	protected   StringBuffer TestoRiga ;
	/**
	 * When non-null, element 0 must be a Boolean that enables the frontispiece and element 1 a
	 * Boolean that enables the body; when null, both stay enabled.
	 */
	protected   static Vector VOpzioni = null ;
	
	/**
	 * Relative name of the scratch file written before paging and deleted afterwards, so it lands
	 * in the working directory.
	 */
	private String fileNamePrint = "ftstam";
	
	/**
	 * Holds the current P and R/Q records; every getDato and getDatoVettore call reads what
	 * getTestoCompleto loaded into it.
	 */
	private DatiRicevuta06 DR = new DatiRicevuta06();	
	/**
	 * "E" keeps the ~2/~1/~S text markers; "I" switches getTestoCNM to HTML tags.
	 */
	private String tipoChiamata = "E";

	
	/**
	 * Crea il testo del frontespizio per una ricevuta CNM
	 * @param strRecordP 	record della ricevuta
	 * @return 				il testo del frontespizio
	 */
	public String getTestoCNM(String strRecordP){ 
		// Each row is a 28-character label followed by a value; continuation rows are indented 28
		// spaces so their values line up under the first one.
		StringBuffer bufferTesto = new StringBuffer();
		String grazzo = "~2";
		String sgrazzo = "~1";
		String feed = "\n";
		String HTMLDaPagParag = "~S";
		
		// In "I" mode the ~2/~1 pair becomes strong tags, newlines become br tags, and the ~S
		// marker is dropped.
		if ( tipoChiamata.equals("I") ) {
			grazzo = "<strong>";
			sgrazzo = "</strong>";
			feed = "<br>";
			HTMLDaPagParag = "";
		}

		String strLinea00 = "--------------------------------------------------------------------------------------" + feed;
		String strLinea01 = grazzo + "RAPPRESENTANTE FIRMATARIO   " + sgrazzo;
		String strLinea02 = grazzo + "DELLA DICHIARAZIONE         " + sgrazzo;
		String strLinea03 = grazzo + "FIRMA DELLA DICHIARAZIONE   " + sgrazzo;
		String strLinea04 = grazzo + "IMPEGNO ALLA PRESENTAZIONE  " + sgrazzo;
		String strLinea05 = grazzo + "TELEMATICA                  " + sgrazzo;
		String strLinea06 = grazzo + "TIPO DI DICHIARAZIONE       " + sgrazzo;

		String appoggio  = strRecordP;

		// The heading is added only in "E" mode.
		if ( tipoChiamata.equals("E") ) {
			bufferTesto.append(HTMLDaPagParag + getTestata(appoggio));
		}

		bufferTesto.append(getSezione1(appoggio)+feed);

		bufferTesto.append(strLinea00);

		Vector asso = new Vector();
		// EREDE must supply at least three entries; the third goes on an indented row that has no
		// label.
		asso = DR.getDatoVettore("EREDE");
		bufferTesto.append(strLinea01+(String) asso.elementAt(0)+feed);
		bufferTesto.append(strLinea02+(String) asso.elementAt(1)+feed);
		bufferTesto.append("                            "+(String) asso.elementAt(2)+feed);

		bufferTesto.append(strLinea00);

		String dato ="";
		Vector parametri = new Vector();

		// QUADRI_D is trimmed; if it is empty, "---" is shown, and if it is longer than 37
		// characters, the Vector returned by contaCaratteri is printed one entry per row.
		dato = DR.getDato("QUADRI_D");
		parametri.removeAllElements();
		dato = dato.trim(); 
		if (!dato.trim().equals("")) {
			if (dato.trim().length() > 37) {
				parametri = contaCaratteri(dato.trim(), 37);
			} else {
				parametri.addElement(dato);
			}
		} else parametri.addElement("---");

		for (int  i = 0; i < parametri.size(); i++) {
			// Continuation rows get 28 + 18 = 46 spaces, the width of "FIRMA DELLA DICHIARAZIONE
			// " plus "Caselle barrate : ", so in plain mode they sit under the first value.
			if (i == 0) bufferTesto.append(strLinea03+"Caselle barrate : "+
										parametri.elementAt(i).toString()+feed);
			else        bufferTesto.append("                            "+"                  "+parametri.elementAt(i).toString()+feed); 				
		}
		bufferTesto.append(strLinea00);

		// FIRMA must have at least one entry and FIRMA_INCARICATO at least two, otherwise
		// elementAt throws.
		asso = DR.getDatoVettore("FIRMA");
		bufferTesto.append("                            "+(String)asso.elementAt(0)+feed);	

		asso = DR.getDatoVettore("FIRMA_INCARICATO");
		bufferTesto.append("                            "+(String)asso.elementAt(0)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(1)+feed);																
		bufferTesto.append(strLinea00);

		// PRESENTAZIONE_UNI needs at least two entries; the first two take the two label rows, and
		// each one after that gets its own indented row.
		asso = DR.getDatoVettore("PRESENTAZIONE_UNI");
		bufferTesto.append(HTMLDaPagParag+strLinea04+(String)asso.elementAt(0)+feed);
		bufferTesto.append(strLinea05+(String)asso.elementAt(1)+feed);
		for (int i=2;i<asso.size();i++){
			bufferTesto.append("                            "+(String)asso.elementAt(i)+feed);
		}	
		bufferTesto.append(strLinea00);	
		bufferTesto.append(HTMLDaPagParag+getVisto(strRecordP));
		bufferTesto.append(strLinea00);

		// TIPO_DICH is read at indexes 0–3, so it must contain at least four entries.
		asso = DR.getDatoVettore("TIPO_DICH");		
		bufferTesto.append(HTMLDaPagParag+strLinea06+(String)asso.elementAt(0)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(1)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(2)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(3)+feed);
		bufferTesto.append(strLinea00);

		// The closing line is added only in "E" mode and only when column 17 of the record is "R".
		if (tipoChiamata.equals("E") && appoggio.substring(17,18).equals("R")) {
			bufferTesto.append(HTMLDaPagParag+getRigaFinale(appoggio));
		}
		bufferTesto.append(feed+HTMLDaPagParag);

		return bufferTesto.toString();
	}
			
		
		
	/*
	 *****************************************************************************************
	 *****************************************************************************************
	 * Crea il testo ricevuta
	 ******************************************************************************************
	 ******************************************************************************************
	 */
	public String getTestoCompleto(String record_P, String record_RQ, ContatoriRicevute contatori, Integer tipoOut){
		
		// Sets the static currentSystem of BaseTelem to 4 before any record is read.
		BaseTelem.currentSystem=4;
				
		String strTesto = "";
		String testo = "";
		StringBuffer bufferTesto = new StringBuffer();
		TestoRiga 	= new StringBuffer();
		int modStampa = tipoOut.intValue();
		String riga_righe = "";
		String prefisso = "";
		ctrRighe = 0;

		// The selected counter goes up before validation, so every call counts once here whether
		// it fails or not.
		contatori.increaseRicevuteSelezionate();

		// Controllo la versione del tracciato
		int status = controllaVersione ( record_P );
		// A version status of -9 counts the receipt as faulty and returns an empty string before
		// DR is loaded.
		if (status == -9 ) {
			contatori.increaseRicevuteErrate();
			return strTesto;
		}
		
		String RQ = record_RQ;
		// Reading columns 38–54 and 246–306 means record_RQ must be at least 306 characters long,
		// or substring throws.
		String protocollo = record_RQ.substring(38,54).trim(); 
		String nome = record_RQ.substring(246,306);


		// Inizializza i dati della ricevuta
		DR.setRecordP(record_P);
		// DR must be loaded before any getDato call; getTestoCNM and the other builders depend on
		// this order.
		DR.setRecordR_Q(RQ);
		DR.setTipoChiamata("E");

		// Only RESP_CF is kept, for the 730 builder; the other three values read here are
		// discarded.
		String RID_CF = DR.getDato("RESP_CF"); 
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");


		boolean flagFrontespizio = true; 
		boolean flagTR = true;
		int flgNotePagH2 = 0;
		int flgVetFrontespizio = 0;

		// VOpzioni setta la stampa del frontespizio e del testoriga
		if (VOpzioni!= null) {
			flagFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
			flagTR           = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}

		if (!nome.equals("")){
			// With a 16-character protocol, the 60-character name is split at position 24 and both
			// parts are trimmed, so "AAA" padded to 24 followed by "BBB" padded gives "AAA BBB".
			if (protocollo.trim().length()==16){
				nome = nome.substring(0,24).trim()+" "+nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}
		controllaStringa(nome);

		setTestataGenerale(record_RQ); 

		// Testo del frontespizio in base al tipo di modello
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("77")) 
		testo =  getTesto770(RQ); 	 	     	
		// The model prefixes do not overlap, so at most one builder runs; for any other model
		// testo stays empty and the frontispiece adds nothing.
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("IVA") ) 
			testo = getTestoIva(RQ);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("IVC") ) 
			testo = getTestoComunicazioneIva(RQ);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("730") ) 
			testo =  getTesto730(RQ,RID_CF);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("U") ) 
		    testo =  getTestoUNI(RQ);
		
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("CNM") ) 
			testo =  getTestoCNM(RQ);


		subHeader = new Vector();
		daPagH2 = new Vector();
		String repeat = "";

		// When the frontispiece is omitted, the heading gets a ~S prefix instead.
		if (!flagFrontespizio) repeat = "~S";
		if (flagFrontespizio){
			bufferTesto.append(testo); 	 	
			if (flgVetFrontespizio == 0) {
				flgVetFrontespizio = 1;
				setSubHeaderFrontespizio(record_RQ);
			}
		}
		addRiga(repeat+getTestata(record_RQ), modStampa);

		String strLinea0    = "\n--------------------------------------------------------------------------------------\n";
		String strLinea1    = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		

		String strLinea1770 = "                                 ~2DATI PRINCIPALI~1\n\n";
		String strLinea32   = "                                      ~2SEGNALAZIONI~1\n\n";
		String strLinea33   = "                                       ~2IRREGOLARITA'~1\n\n";
		String strLinea30   = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String dataRicezione = "";
		String protocollo2 = "";
		
		addRiga(getSezione1(record_RQ), modStampa);
		if (flgNotePagH2 == 0){
			flgNotePagH2 = 1;
			setSubHeader(record_RQ);
		}

		String dataInvio = "";
		String protocollo3  = "";
		// Column 54 gives the receipt layout; type 1 reads its date at 66–74, type 2 at 68–76 with
		// the protocol at 55–80, and type 3 at 65–73 with the protocol at 55–73. The date is
		// rebuilt from its first two, next two and last four characters, so "12345678" becomes
		// "12/34/5678".
		if (RQ.substring(54,55).trim().equals("1")){
			if (!RQ.substring(66,74).trim().equals("") && !RQ.substring(66,74).trim().equals("00000000")){
				dataInvio = RQ.substring(66,68)+"/"+RQ.substring(68,70)+"/"+RQ.substring(70,74);
			}	
		} else if (RQ.substring(54,55).trim().equals("2")){
			if (!RQ.substring(68,76).trim().equals("") && !RQ.substring(68,76).trim().equals("00000000")){
				dataInvio = RQ.substring(68,70)+"/"+RQ.substring(70,72)+"/"+RQ.substring(72,76);
			}
			if (!RQ.substring(55,80).trim().equals(""))
				protocollo3 = RQ.substring(55,80).trim();
		} else if (RQ.substring(54,55).trim().equals("3")){
			if (!RQ.substring(65,73).trim().equals("") && !RQ.substring(65,73).trim().equals("00000000")){
				dataInvio = RQ.substring(65,67)+"/"+RQ.substring(67,69)+"/"+RQ.substring(69,73);
			}
			if (!RQ.substring(55,73).trim().equals(""))
				protocollo3 = RQ.substring(55,73).trim();
		}
		// The receipt line is written only for types 2 and 3; a type 1 date is computed here but
		// never printed.
		if (!RQ.substring(54,55).trim().equals("0") && !RQ.substring(54,55).trim().equals("")) {
			if (!dataInvio.trim().equals("") )
				dataRicezione = "Data "+dataInvio;
			if (!protocollo3.trim().equals("") )
				protocollo2 = "Protocollo n."+protocollo3;
			if (RQ.substring(54,55).trim().equals("3") || RQ.substring(54,55).trim().equals("2"))
				addRiga(strLinea30+dataRicezione+" "+protocollo2, modStampa);
		}
		addRiga(strLinea0, modStampa);

		if ( RQ.substring(27,30).startsWith("77") )
			addRiga(strLinea1770, modStampa);
		else
			addRiga(strLinea1, modStampa);

		String strSecondoBlocco = "";
		// The tax period is skipped for models starting with EL, DEF or DEP; for IVC it gets the
		// label "Anno di imposta".
		if (!RQ.substring(27,30).startsWith("EL") && !RQ.substring(27,30).startsWith("DEF") && !RQ.substring(27,30).startsWith("DEP") ) {
			strSecondoBlocco = DR.getDato("PERIMP");
			if ( !strSecondoBlocco.equals("") ) {
				if (RQ.substring(27,30).equals("IVC")) 
					addRiga("Anno di imposta   : "+strSecondoBlocco, modStampa);
				else
					addRiga(strSecondoBlocco, modStampa);
			}
		}
		
		String strCodiceAttivita = "---";
		if (RQ.substring(27,30).equals("IVC")) {
			String apoggio = DR.getDato("COD_ATT");
			if (!apoggio.trim().equals("")) 
				strCodiceAttivita = apoggio.trim();
			addRiga("\nCodice attivita'  : "+strCodiceAttivita, modStampa);
		} 
		// CNM receipts leave out the sector-studies and parameters rows.
		if (!RQ.substring(27,30).equals("CNM")) {
			String strStudiSettore = DR.getDato("STUDISETTORE");
			if ( !strStudiSettore.equals("") ) 
				addRiga("\nStudi di settore  : "+strStudiSettore, modStampa);

			String parametri = DR.getDato("PARAMETRI");
			if ( !parametri.equals("") ) 
				addRiga("\nParametri         : "+parametri, modStampa);
		}
			
		addRiga("\n", modStampa);
		if (tipoChiamata.equals("E")) {
			boolean parteScelta = false;
			// The eight-per-mille and five-per-mille choices are printed only for UNI and 730 in
			// "E" mode.
			if ( RQ.substring(27,30).equals("UNI") || RQ.substring(27,30).equals("730") ) parteScelta = true;
			if (parteScelta) {
				String appoggio = DR.getDato("SCELTA");
				
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+appoggio, modStampa);
				addRiga("\n", modStampa);
				appoggio = DR.getDato("SCELTA_5MILLE");
				
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+appoggio, modStampa);
				addRiga("\n\n", modStampa);					
			}
		}

		// Compiled quadri are listed for every model except IVC and those starting with U; UNR is
		// switched back on, so "UNI" gives false and "UNR" gives true.
		boolean DamQui_MaisonS_ESSENTIAL = true;
		Vector vetDistribuito = new Vector();

		if ( RQ.substring(27,30).startsWith("IVC") ) DamQui_MaisonS_ESSENTIAL = false;
		if ( RQ.substring(27,30).startsWith("U")   ) DamQui_MaisonS_ESSENTIAL = false;

		if ( RQ.substring(27,30).startsWith("UNR") ) DamQui_MaisonS_ESSENTIAL = true;

		String qdr_conj = "";
		if (DamQui_MaisonS_ESSENTIAL ) {

			String quadriC = DR.getDato("QUADRI_C");
			if (RQ.substring(27,30).equals("IVA") && RQ.substring(92,93).equals("1") )  
				quadriC = quadriC + "VO ";

			String quadri = quadriC;
			// For a 730 with column 549 set to "1", text after the last "$" belongs to the spouse;
			// for example, "A B$C" gives quadri "A B" and qdr_conj "C".
			if (RQ.substring(27,30).equals("730") && RQ.substring(549,550).equals("1") ) {
				if (!quadriC.equals("")) {
					if (quadriC.lastIndexOf("$") != -1 ) {
						quadri = quadriC.substring(0,quadriC.lastIndexOf("$"));
						qdr_conj = quadriC.substring(quadriC.lastIndexOf("$")+1);
					} else qdr_conj = "";
				}
			}

			vetDistribuito.removeAllElements(); 
			// An empty list prints "non esistono quadri compilati" except for 77S, which leaves
			// the Vector empty so that no row is printed. A list longer than 64 characters is
			// split by contaCaratteri.
			if (quadriC.equals("")) {
				if ( !RQ.substring(27,30).equals("77S") ) 
				vetDistribuito.addElement("non esistono quadri compilati");					
			} else if (quadriC.trim().length() > 64) {
				vetDistribuito = contaCaratteri(quadriC.trim(), 64);
			} else {
				vetDistribuito.addElement(quadri);
			}


			if (RQ.substring(27,30).equals("730") && RQ.substring(549,550).equals("1")) {
				addRiga("Quadri compilati dal contribuente : "+vetDistribuito.elementAt(0).toString()+"\n", modStampa);
				if (qdr_conj.equals("")) {
					qdr_conj = "non esistono quadri compilati";
					addRiga("Quadri compilati dal coniuge      : "+qdr_conj+"\n", modStampa);
				} else {
					addRiga("Quadri compilati dal coniuge      : "+qdr_conj+"\n", modStampa);
				}
			} else {
				if ( vetDistribuito.size() > 0) {
					for ( int i = 0; i < vetDistribuito.size(); i++ )  {
						if (i == 0) addRiga("Quadri compilati  : "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
						else	  addRiga("                    "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
					}
				}
			}

		}

		// Only IVA receipts also list declared quadri, with the same 64-character split and
		// continuation rows indented 20 spaces.
		if ( RQ.substring(27,30).equals("IVA") ) {
			String quadriD = "";
			quadriD = DR.getDato("QUADRI_D");
			vetDistribuito.removeAllElements();
			if (quadriD.equals("")) vetDistribuito.addElement("non esistono quadri dichiarati");
			else {
				if ( quadriD.trim().length() > 64) {
					vetDistribuito = contaCaratteri(quadriD.trim(), 64);
				} else {
					vetDistribuito.addElement(quadriD);
				}
			}
			for ( int i=0; i < vetDistribuito.size(); i++ ) {
				if (i == 0) addRiga("Quadri dichiarati : "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
				else	  addRiga("                    "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
			}

		}
		vetDistribuito = new Vector();

		// For any model not starting with 77, an empty DATI_CONT makes the receipt faulty; output
		// type 1 returns an empty string, and the other types return the error receipt text.
		if ( ! ((String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("77"))) {   // Se non dichiarazione 770
				vetDistribuito = DR.getDatoVettore("DATI_CONT");
				if (vetDistribuito.size() == 0) {
					if (tipoOut.intValue() != 1) { 
						strTesto = getTestoRicevutaErrata(RQ);
					}
					contatori.increaseRicevuteErrate();		
					return strTesto;
				}
				else 	
					for ( int i=0; i < vetDistribuito.size(); i++ ) {
						if (i == 0)
							addRiga((String)vetDistribuito.elementAt(i), modStampa);
						else
							addRiga("\n"+(String)vetDistribuito.elementAt(i), modStampa);
					}									
		}
		addRiga(strLinea0, modStampa);
		
		Vector irregolarita = DR.getDatoVettore("IRREG");

		// If the first IRREG entry is "ERRORE", the receipt is rejected in the same way as an
		// empty DATI_CONT; otherwise every entry is printed trimmed under the irregularities
		// title.
		if (irregolarita.size()>0) {
			if (((String)irregolarita.elementAt(0)).trim().equals("ERRORE") ) {
				if (tipoOut.intValue() != 1) { 
					strTesto = getTestoRicevutaErrata(RQ);
				}
				contatori.increaseRicevuteErrate();		
				return strTesto;
			}	
			addRiga("~S"+strLinea33, modStampa);
			for (int i = 0; i < irregolarita.size(); i++) {
				addRiga(((String)irregolarita.elementAt(i)).trim()+"\n", modStampa);
			}
			addRiga(strLinea0);
		}



		boolean riga_segnalaz = true;
		// Models starting with EL get no notices section; for the others, SEGNAL entries are
		// joined with newlines, and the section is written only if the result is not blank.
		if ( RQ.substring(27,30).startsWith("EL") ) riga_segnalaz = false;
		riga_righe = "";

		String fase_segnal = "";
		
		if  (riga_segnalaz) {
			Vector segnalazioni = new Vector();
		
			segnalazioni = DR.getDatoVettore("SEGNAL");

			if (segnalazioni.size() != 0) {
				for ( int i=0; i < segnalazioni.size(); i++ ) {
					if (i == 0)
					riga_righe = riga_righe+(String)segnalazioni.elementAt(i);
					else 
					riga_righe = riga_righe+"\n"+(String)segnalazioni.elementAt(i);
				}
			}

			prefisso = "";
			if  (!riga_righe.trim().equals("") )  {
				addRiga("~S"+strLinea32, modStampa);
				if  (!riga_righe.trim().equals("") )   prefisso = "\n";
				if  (!riga_righe.trim().equals("") )   fase_segnal = "~S";
				addRiga(prefisso+""+fase_segnal+""+riga_righe, modStampa);
				addRiga(strLinea0);
			}
		}

		String centro = DR.getDato("CENTRO_SERVIZIO");
		riga_righe = "";
		// The service centre and bank details are each wrapped in blank lines ahead of the closing
		// note.
		if ( !centro.trim().equals("") ) riga_righe = riga_righe +"\n"+centro+"\n";

		String Banca = DR.getDato("DATI_BANCA");
		if ( !Banca.trim().equals("") )  riga_righe = riga_righe +"\n"+Banca+"\n";

		String  Ricevuta = DR.getDato("NOTE_DATA_RICEV");
	
		// Column 17 set to "Q" gives rejection wording; any other value gives acknowledgement
		// wording.
		if (RQ.substring(17,18).equals("Q"))
			Ricevuta = riga_righe + "\nComunicazione di scarto prodotta il "+Ricevuta ;
		else 
			Ricevuta = riga_righe + "\nComunicazione di avvenuto ricevimento prodotta il "+Ricevuta ;
	

		// The receipt check code is added only for "R" records longer than 2000 characters.
		if ( RQ.substring(17,18).equals("R") && RQ.length()>2000)   {
			String Ricevuta_Ricevuta = DR.getDato("HASH_RICEVUTA");
			String dPrPr = "\n\nCodice di riscontro della ricevuta: ";
			Ricevuta = Ricevuta + dPrPr + Ricevuta_Ricevuta;
		}

		addRiga("~S"+Ricevuta+"\n~S", modStampa);

		// The printed counter goes up only after the faulty-receipt returns have been passed.
		contatori.increaseRicevuteStampate();
	
		if (flagFrontespizio) {
			strTesto = bufferTesto.toString();	
		}
		
		// The body is added only when flagTR is on, with "\n@#\n" between it and the frontispiece
		// when both are present; if both flags are off, the result is empty.
		if (flagTR) {
			if (flagFrontespizio)
				strTesto=strTesto+"\n@#\n"; 
			strTesto=strTesto+TestoRiga.toString(); 
		}

		String rs2="";

		try {

			// Output type 1 returns the raw text without paging. Any other type writes the text to
			// the scratch file, pages it with daPagH2 and subHeader, produces PDF only for type 3,
			// and returns what exec produces.
			if (modStampa != 1) { 

			File f=null;
			
			scrivifile:    {
				// Scrive su un file
				BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
				out.write(strTesto);
				out.close(); 	            	       
			}     

			// Separa in pagine
			SectionSeparator stam = new SectionSeparator ( fileNamePrint, daPagH2, subHeader, false);

			if (modStampa == 3) { 
				stam.setFormatoPDF(true);
			} else {
				stam.setFormatoPDF(false);
			}

			rs2 = stam.exec();
			strTesto = rs2;

			// leva file
			f = new File(fileNamePrint);
			// The scratch file is removed after paging, and subHeader is left with two null
			// entries for the next use.
			f.delete();

			subHeader = new Vector();		
			subHeader.addElement(null);
			subHeader.addElement(null);
			}
		} catch (Throwable t) {}
		// If anything is thrown before the paged result is stored, the assembled unpaged text is
		// returned instead.
		return strTesto;
	}
}

/*
 * Turns a fixed-width record file into text receipts. scriviFile stores the function code and file
 * paths, then checks the first record with leggiPrimoRecord. Depending on the code it writes a
 * list of documents (RE, RE1, RE2), a receipt for the whole file with its rejected records (RF),
 * or both of these plus one receipt per document (RR). The character at index 17 of each record
 * gives its type: P opens a file section, R and Q are single documents, and Z ends reading. In RR
 * mode scriviRicevuteEdElenco opens the shared writer raf once, and the three writers append to it
 * in order, with an "@&" line between sections. Headings are wrapped in "~2" and "~1" markers
 * inside the text.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2006.BaseTelem;
import finanze.IDTE.generale2006.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Calls setTestataGenerale, getTestataGenerale, getModello, getSubHeader, allineaImporto and
 * controllaVersione without defining them in this body, so they come from Ricevuta06.
 */
public class TestoRicevute06 extends Ricevuta06 {

	 //informazioni sul tipo di ricevuta che e' stata selezionata
	 //RE = elenco ( senza ricevuta del file)
	 //RR = ricevute e elenco
  private String tipoFunzione = "";
  /**
   * Path of the record file. Every reader method reopens it from the start.
   */
  private String nomeFileIn = "";
  /**
   * Path of the output text file. scriviRicevutaFile deletes this file if it fails.
   */
  private String nomeFileOut = "";	
  private String Nomedelfile = "";
  /**
   * Raw six-character rejected count, stored as a side effect of getDocNOK and printed by
   * leggiFilePerElenco.
   */
  private String docNOK_S = "";
  /**
   * Raw six-character accepted count, stored as a side effect of getDocOK.
   */
  private String docOK_S = "";
  /**
   * Characters 27 to 32 of the record last passed to creaStringaScarti.
   */
  private String codiceFornitura = "";
  /**
   * Reset to zero at the start of each scriviRicevutaFile call.
   */
  private int totalePagine = 0;
  /**
   * Reset by scriviRicevutaFile, which adds 5 to it when it prints rejected records.
   */
  private int totaleRighe = 0;
  private static String FS = File.separator;
  /**
   * Output writer shared by every writer method. In RR mode one writer spans all sections and only
   * scriviRicevuteEdElenco closes it. In the other modes each method opens and closes its own
   * writer.
   */
  private BufferedWriter raf;
  /**
   * Counters created fresh by each scriviFile call. They are passed to
   * TestoSingolaRicevuta06.getTesto and read afterwards by controlloRicevute.
   */
  private ContatoriRicevute cr = null;
  /**
   * When false, scriviRicevutaFile puts a titled heading before the rejected records. When true it
   * puts only blank lines.
   */
  private boolean flagTestata = false;
  /**
   * Rebuilt on every getHeader call and returned by reference, so callers see later rebuilds.
   */
  private Vector VHeader = new Vector();
  /**
   * Rebuilt on every getPagine call and returned by reference, like VHeader.
   */
  private Vector VPagine = new Vector();
  /**
   * Static, so every instance reports the same value through getPrintPage.
   */
  private static boolean printPage = true;
  private static boolean printLine = false;

  
  	/**
  	 * Parses one R or Q record at a time in CreaStringa2 so that its diagnostics can be read back.
  	 */
  	private DatiRicevuta06 DR = new DatiRicevuta06();
  	/**
  	 * Decoder fetched in leggiDiagn for the current supply code.
  	 */
  	private DiaDecoder DD = null;
	/**
	 * Holds two Booleans built by scriviRicevuteEdElenco from the OP_RIC option. In RR mode they
	 * are handed to TestoSingolaRicevuta06.
	 */
	private Vector VOpzioni = new Vector( );

  
  /**
   * Splits a name longer than len into two parts. The first part is cut at the last space that
   * makes it fit within len. Example with len 10: "ALFA BETA GAMMA" becomes "ALFA BETA" and
   * "GAMMA". A name of len characters or fewer gives an empty vector.
   */
  private Vector aggiustaDenom(String den,int len){
	Vector vDen = new Vector();
	int index = 0;
	int flagFine = 0;
	String appDenom = "";
	if (den.length()> len) {
		appDenom = den;
		// Each pass cuts the working prefix at its last space, until the prefix fits or no space
		// is left.
		while ((appDenom.length() > len) && (flagFine == 0)) {
			index = appDenom.lastIndexOf(" ");
			// No space is left to cut at, so the original name is split hard at len characters.
			// This may break a word in two.
			if (index == -1){
			//sblocco del ciclo senza separare il nome
				vDen.addElement(den.substring(0,len));
				vDen.addElement(den.substring(len));
				flagFine = 1;
			} else {
				appDenom = appDenom.substring(0,index);
			}
		}
		// appDenom is always a prefix of den, so the last space index is also valid in den. The
		// remainder starts just after that space.
		if (flagFine == 0){
		vDen.addElement(appDenom);
		//aggiungo il resto
		vDen.addElement(den.substring(index+1));
		}
	}
	return (vDen);
  }

  private String contaCaratteri(String riga){
//	 controlla la lunghezza di una stringa
//se la lunghezza e' <= a 80 allora la riga non viene modificata
//se la lunghezza e' > 80 allora viene cercato un blank all'interno dei primi 80 caratteri
//e nella posizione trovata viene fatto lo split della riga.
	 String spazio = " ";
	String testo = "";
if (riga.length()>80){
	int indice = 0;
	int indice1 = 0;
	String primaParte = "";
	String secondaParte = "";
	// Example: in a 100-character line whose last space within the first 80 characters is at index
	// 70, the first part is characters 0 to 69 and the second starts at 71, so the space is
	// dropped. With no space, the cut falls at 80 and no character is lost. The parts are joined
	// with "\n " so the continuation line starts with one space.
	String primi = riga.substring(0,80);
	indice = primi.lastIndexOf(spazio);
	if (indice == -1){
		indice1 = 1;
		indice = 80;
	}
	primaParte = riga.substring(0,indice);
	if (indice1 == 0){
	indice += 1;
	}
	secondaParte = riga.substring(indice);
	testo = primaParte +"\n "+ secondaParte;
}else {
testo = riga;
}
return testo;
}
private String controllaCaratteriFinali(String toBeCutted){
	// controllo se sulla stringa passata in ingresso al metodo ci sono
	// caratteri '\r' oppure '\n' e li elimino
		String s1 = "";
	// trim already drops CR and LF at either end. The loop below removes any that are embedded,
	// one character at a time.
	toBeCutted = toBeCutted.trim();
	int i = toBeCutted.length();
	for (int j = 0; j < i; j++) {
		if ((!toBeCutted.substring(j,j+1).equals("\r")) && (!toBeCutted.substring(j,j+1).equals("\n"))) {
			s1 += toBeCutted.substring(j,j+1);
		}
	}
	return s1;
}


 /**
  * Returns den with every double quote and round bracket removed, keeping all other characters in
  * order. For example, ROSSI (SRL) becomes ROSSI SRL.
  */
 private String controllaStringa(String den){
	String ret_den = "";
	int lun = den.length();
	char virgolette = '"';
	char parentesiAperta = '(';
	char parentesiChiusa = ')';
		ret_den = "";
		for( int i = 0; i < lun; i++ ) { 
			char ciar = den.charAt( i );
			if ((ciar == virgolette) || (ciar == parentesiAperta) || (ciar == parentesiChiusa)){
		// salto il carattere 
			} else {
				ret_den = ret_den + den.substring(i,i+1);
			}
		}
	return ret_den;
	}
  
  private String controlloRicevute(){
//verifica se nel caso siano stati estratti dei dati non coerenti nell'accodamento delle
//ricevute e lo segnala.
	String testo = "";
	// Returns an empty string when no receipt failed. Otherwise it builds a warning page with the
	// three counters.
	if (cr.getRicevuteErrate()>0){
	String selezionate = "la  ricevuta  selezionata  ";
	// Wording example: 3 selected and 1 failed uses "alcune"; 3 selected and 3 failed uses "le"; 1
	// selected and 1 failed keeps "la".
	if (cr.getRicevuteSelezionate()>cr.getRicevuteErrate()){
	selezionate = "alcune ricevute selezionate ";
	}
	if (cr.getRicevuteSelezionate() > 1){
		if (cr.getRicevuteErrate() == cr.getRicevuteSelezionate()){
			selezionate = "le  ricevute  selezionate  ";
		}
	}
	String j = "\n                              ATTENZIONE !\n\n"+
	" Non  è stato possibile produrre  "+selezionate+ "in quanto\n"+
	" la versione  dell'applicazione utilizzata non  è l'ultima disponibile.\n"+
	" E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n"+
	" all'applicazione  \"Servizio telematico\".\n\n";

	String j1 = "                    Totale ricevute selezionate   : "+cr.getRicevuteSelezionate()+"\n\n"+
	"                    Totale ricevute stampate      : "+cr.getRicevuteStampate()+"\n\n"+
	"                    Totale ricevute non elaborate : "+cr.getRicevuteErrate();
	testo = j + j1;
	}
	return testo;
}
  	/**
  	 * Builds the text block for one rejected document (a Q record). The block holds the range of
  	 * record numbers, the tax code, the name, the protocol where present, and the decoded reasons
  	 * for rejection.
  	 */
  	private String CreaStringa2( String source )
	{
	//	sezione scarti per analisi dati sui record Q e R
	StringBuffer testo = new StringBuffer();
	String RigaDeiDatiDaVisualizzare = "";
	String Progressivo = "";
	String Progressivo1 = "";
	String CodiceFiscale = "";
	String RagioneSociale = "";
  	String[] ss = new String[8];
	String titolo = "";
// Sets the shared static BaseTelem.currentSystem before the record goes to DR, in the same way
// leggiDiagn does.
BaseTelem.currentSystem = 4;
		// The record is loaded into DR first, so that getDatoVettore below reads this record's
		// diagnostics.
		DR.setRecordR_Q(source);
		DR.setTipoChiamata("E");
		// Record numbers are taken from characters 18 to 27 (from) and 80 to 89 (to).
		Progressivo = source.substring( 18 ,27);
		Progressivo1 = source.substring( 80 ,89);
		CodiceFiscale = source.substring( 38 ,54);
		RagioneSociale = source.substring( 54 ,79).trim( );
  		String Denom  = source.substring( 246 ,306);
  		String testoProt = "";
  		String denom = "";
  		String cfDenom = "";
		// A trimmed 16-character tax code marks a person. The 60-character name field then holds
		// the surname in its first 24 characters and the given names after them, and the two are
		// joined with one space. Any other code keeps the whole field, trimmed.
		if( ! CodiceFiscale.trim().equals("")  ){
				String cfCopia = CodiceFiscale;
				cfDenom = Denom;
  				if (CodiceFiscale.trim().length()== 16){
	  				denom = "Cognome e nome : ";
  					cfDenom = Denom.substring(0,24).trim()+" "+ Denom.substring(24).trim();
  				} else {
	  				denom = "Denominazione  : ";
  					cfDenom = Denom.trim();
  				}
  				cfDenom = controllaStringa(cfDenom);
		}	
		String dataRic = "";
		String protRic = "";
		// The digit at position 54 sets where the date and protocol lie. Kind 1 has a date at 66
		// to 74. Kind 2 has a date at 68 to 76 and a protocol at 55 to 80. Kind 3 has a date at 65
		// to 73 and a protocol at 55 to 73. Each date is read as DDMMYYYY and printed as
		// DD/MM/YYYY.
		if(source.substring(54,55).trim().equals("1")){
			if ((!source.substring(66,74).trim().equals(""))
			|| (!source.substring(66,74).trim().equals("00000000")))
			{
				dataRic = source.substring(66 ,68)+ "/"+ source.substring( 68 ,70)+ "/"+ source.substring( 70 ,74);
			}
			
		}

		else if (source.substring(54,55).trim().equals("2")){
			if (( !source.substring(68,76).trim().equals(""))
			|| (!source.substring(68,76).trim().equals("00000000")))
			{
				dataRic = source.substring(68 ,70)+ "/"+ source.substring( 70 ,72)+ "/"+ source.substring( 72 ,76);
			}
			if ( !source.substring(55,80).trim().equals("")){
				protRic = source.substring(55,80).trim();
			}
		} else  if (source.substring(54,55).trim().equals("3")){
			if (( !source.substring(65,73).trim().equals(""))
			|| (!source.substring(65,73).trim().equals("00000000")))
			{
				dataRic = source.substring(65 ,67)+ "/"+ source.substring( 67 ,69)+ "/"+ source.substring( 69 ,73);
			}
			if ( !source.substring(55,73).trim().equals("")){
			protRic = source.substring(55,73).trim();
			}
			
		}
		if ( ! dataRic.trim().equals("")) {
			titolo = "data : "+ dataRic ;
		}
		
		// Opens the block with a marked heading line that gives the record range and the tax code.
		testo.append( "\n\n~2"+"Record da "+Progressivo+"  a  "+Progressivo1+"     "+"Codice fiscale "+CodiceFiscale);
		testo.append("\n"+denom+cfDenom);
  		
  		testoProt = "";
		// Only kinds 2 and 3 carry a protocol, so kind 1 prints no protocol line.
		if(source.substring(54,55).trim().equals("2")|| source.substring(54,55).trim().equals("3")){
			testoProt = "Protocollo attribuito da banca o posta : ";
			testo.append("\n"+testoProt+ protRic);
    	}

		testo.append( "\n\n~1"+"Motivi di scarto :\n"  );
		//recupero dei diagnostici si trovano dentro un vettore nell'informazione IRREG_RICFILE
				
		Vector irreg = DR.getDatoVettore("IRREG_RICFILE");
		// An empty diagnostics vector leaves the heading with no reasons under it. A first element
		// equal to ERRORE replaces the whole list with one fixed message.
		if (irreg.size() > 0){
			if (! ((String)irreg.elementAt(0)).trim().equals("ERRORE")){
				for( int ir = 0; ir < irreg.size(); ir++ ){
					RigaDeiDatiDaVisualizzare =((String)irreg.elementAt(ir)).trim();
					testo.append( RigaDeiDatiDaVisualizzare + "\n"  );
				}
			} else {
			testo.append("non decodificabile \n");
			}
		}
	RigaDeiDatiDaVisualizzare = testo.toString();	
	return RigaDeiDatiDaVisualizzare ;
	
	}	

  /**
   * Builds the receipt for an accepted file from its P record. It adds the banner, the model, the
   * protocol, the time of transmission, the totals, the production date and version, and then the
   * technical notes.
   */
  private String CreaStringaRicFile( String source ) {

		String TestoFinale = null;
		StringBuffer  Testo = new StringBuffer();
		String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
		String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
  		String TitoloSezione2 = "~2DICHIARAZIONI TOTALI~1      ";
  		String TitoloSezione2a= "~2COMUNICAZIONI TOTALI~1      ";
  		String TitoloSezione3 = "~2              ACCOLTE~1     ";
		String TitoloSezione4 = "~2              SCARTATE~1    ";
		String TitoloSezione5 = "~2              CONGIUNTE~1   ";
		String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
		String TitoloModelloa = "~2TIPO DI DOCUMENTO~1  ";
		String Protocollo = "";
		String TotParziale = "";
		String Scartati = "";
		String ScartatiLiq = "";
		String data = "";
  		String ora = "";
		String ore = "";
		String ggp = "";
		String mmp = "";
		String aap = "";
		String datap = "";
		String versione = "";
  		String giorno = "";
		String mese = "";
		String anno = "";
		String minuti = "";
  		Integer TotScarti=  new Integer(0);
  		Integer TotScartiLiq=  new Integer(0);
  		Integer Tot1 = new Integer(0);
  		Integer Tot2 = new Integer(0);
  		Integer Tot3 = new Integer(0);
  		Integer Tot4 = new Integer(0);
		
		Protocollo =  source.substring(0,17);
		setTestataGenerale(source);
		Testo.append(getTestataRF(source)+"\n");
		// Model label by the code at 27 to 30: DEF, DEP, CTR and IVD print the model text bare;
		// CAP, CCN and INP use the document-type label; any other code uses the declaration-model
		// label.
		if ((source.substring(27,30).startsWith("DEF"))
		|| (source.substring(27,30).startsWith("DEP"))
		|| (source.substring(27,30).startsWith("CTR"))
		|| (source.substring(27,30).startsWith("IVD"))) {
			Testo.append(getModello()+"\n\n");
		} else if ((source.substring(27,30).startsWith("CAP"))
		|| (source.substring(27,30).startsWith("CCN"))
		|| (source.substring(27,30).startsWith("INP"))) {
	 		Testo.append(TitoloModelloa+getModello()+"\n\n");
	 	} else {
	 		Testo.append(TitoloModello+getModello()+"\n\n");
	 	}		

  		// The protocol is the first 17 characters of the record.
  		Testo.append(TitoloSezione0+Protocollo+"\n\n");
  	
  		TotParziale = source.substring(341,347).trim();
  		// new Integer throws NumberFormatException on a blank or non-numeric count.
  		// scriviRicevutaFile catches this as a Throwable and returns 2.
  		Tot1 = new Integer(TotParziale);

  		Scartati =	source.substring(347,353).trim();
  		TotScarti = new Integer(Scartati);
	  	ScartatiLiq =	source.substring(353,359).trim();
	  	// The count at 353 to 359 is optional and stays 0 when blank.
	  	if (!ScartatiLiq.trim().equals("")){
  		TotScartiLiq = new Integer(ScartatiLiq);
	 	}
	 	// Auto-unboxing sums the accepted and rejected counts. For example, "000120" and "000005"
	 	// give 125, which is printed as the overall total.
	 	Tot3 = Tot1 + TotScarti;
	 	
	 	Tot4 = TotScarti - TotScartiLiq;
	
		// The joint count is parsed only when the field is not blank and not zero in either form.
		if (( !source.substring(359,365).trim().equals(""))
			&& !( source.substring(359,365).trim().equals("0"))
			&& !( source.substring(359,365).trim().equals("000000"))){	
			Tot2 = new Integer(source.substring(359,365).trim());
		}
  		 			
  		//data di trasmissione
  		 			
  		 	giorno = source.substring(44,46);
		// The transmission time is laid out as year (38 to 42), month (42 to 44), day (44 to 46),
		// hour (46 to 48) and minutes (48 to 50). It is printed as day/month/year and
		// hours:minutes.
		mese = source.substring(42,44);
  		anno = source.substring(38,42);
  		 	 			
   		data = ""+giorno + "/" + mese + "/" + anno;

  		ora = source.substring(46,48);
  	
  		minuti = source.substring(48,50);
  		
  		String secondi = source.substring(50,52);
  		
  		ore = ora+":"+minuti;
  		
  		
  		// The receipt production date at 52 to 60 uses the same year, month, day order.
  		ggp = source.substring(58,60);
  		 	
		mmp = source.substring(56,58);
  		
  		aap = source.substring(52,56);  		
  	
  		datap = ggp+"/"+mmp+"/"+aap;
  		
 
		// A version suffix is added only when characters 460 to 462 are not blank.
		if (!source.substring(460,462).trim().equals("")){
 			versione = "   versione n. "+source.substring(460,462).trim();
 		}	
  	
		Testo.append(TitoloSezione1+data+"   ore "+ore+"\n\n");
		
		// The total is labelled as communications for CAP, CCN, CTR, INP and IVD, and as
		// declarations otherwise. This set is not the same as the one used for the model label
		// above.
		if ((source.substring(27,30).startsWith("CAP"))
		|| (source.substring(27,30).startsWith("CCN"))
		|| (source.substring(27,30).startsWith("CTR"))
		|| (source.substring(27,30).startsWith("INP"))
		 || (source.substring(27,30).startsWith("IVD"))) {
			Testo.append(TitoloSezione2a+allineaImporto(""+Tot3.intValue(),6)+"\n");
  		} else {
			Testo.append(TitoloSezione2+allineaImporto(""+Tot3.intValue(),6)+"\n");
  		} 
  		Testo.append(TitoloSezione3+allineaImporto(TotParziale,6)+"\n");
	  	Testo.append(TitoloSezione4+allineaImporto(Scartati,6)+"\n");
  		// The joint line appears only for code 730 and uses the raw field at 359 to 365.
  		if (source.substring(27,30).toUpperCase().equals("730")){
  			Testo.append(TitoloSezione5+allineaImporto(source.substring(359,365),6)+"\n");
  		}
  		
  		Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
		Testo.append("trasmissione telematica dei documenti.\n");
		String TitoloSezione7 ="\n"+"~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL "; 
		Testo.append(TitoloSezione7+datap+versione+"~1");
								
		// stampa note
		
		Testo.append(getSezioneNote(source));
		TestoFinale = Testo.toString();
		return TestoFinale;

		
  }




//############### inizio creaStringaScarti
	
	private String creaStringaScarti( String source )
	{
//stampa la ricevuta di scarto totale del file.
	String TestoFinale = null;

			// Builds the receipt for a file rejected as a whole, used when the first record is not
			// of type P. It shows the banner, the model, the protocol, the transmission time and
			// the reason for rejection.
			StringBuffer Testo = new StringBuffer();
  		String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
		String TitoloSezione1 =  "~2DATA DI TRASMISSIONE~1 ";
  		String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
		String TitoloModelloa = "~2TIPO DI DOCUMENTO~1         ";
		String Protocollo = "";
  	
		
		Protocollo =  source.substring(0,17);
		setTestataGenerale(source);
		Testo.append(getTestataRF(source)+"\n");
		// Label choice here puts CTR and IVD under the document-type label, unlike
		// CreaStringaRicFile.
		if ((source.substring(27,30).startsWith("DEF"))
		|| (source.substring(27,30).startsWith("DEP"))) {
			Testo.append(getModello()+"\n\n");
		}else if ((source.substring(27,30).startsWith("CAP"))
			|| (source.substring(27,30).startsWith("CCN"))
			|| (source.substring(27,30).startsWith("CTR"))
			|| (source.substring(27,30).startsWith("INP"))
			|| (source.substring(27,30).startsWith("IVD"))) {
	 		Testo.append(TitoloModelloa+getModello()+"\n\n");
	 	} else {
	 		Testo.append(TitoloModello+getModello()+"\n\n");
	 	}		
  		Testo.append(TitoloSezione0+Protocollo+"\n\n");
  			
  			// Characters 27 to 32 are kept in codiceFornitura. The same slice selects the
  			// diagnostic decoder below.
  			codiceFornitura = source.substring(27,32);
  		//data di trasmissione
  		 			
  		 	String giorno = source.substring(44,46);
		String mese = source.substring(42,44);
  		String anno = source.substring(38,42);
  		   
  		String data1 = giorno + "/" + mese + "/" + anno;

  		String ora1 = source.substring(46,48);
  	
  		String minuti1 = source.substring(48,50);
  		
  		String secondi1 = source.substring(50,52);
  		
  		String ore1 = ora1+":"+minuti1;
  		
  	
		Testo.append(TitoloSezione1+data1+"   ore "+ore1+"\n");
	
		String Frase = "\n"+"~2"+"Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
		String scarto = "";

		// controllo i diagnostici degli scarti
		if(!source.substring(653,759).trim().equals("")){
			//si decodifica il messaggio di errore
		scarto = leggiDiagn(source.substring(27,32),source.substring(653,759));
		// An empty decode result becomes a fixed message. leggiDiagn also returns an empty result
		// after an exception.
		if (scarto.trim().equals("")){
			scarto = "ERRORE NON DECODIFICATO.";
			}else {
			scarto = scarto+"";
			}
		Testo.append(Frase+"\n"+scarto+"~1");
		
	 	} else {
 		
		//diagnostico non codificato: si riporta il testo del motivo di scarto
 		scarto = "";
 		// When the diagnostic area at 653 to 759 is blank, the free-text reason at 365 to 445 is
 		// printed instead.
 		scarto = source.substring(365,445).trim();
		Testo.append(Frase+"\n"+scarto+".~1");
  
		
    }
		//data della ricevuta
 		String ggp = source.substring(58,60);
  		 	
		// The production date is read in the same year, month, day layout as in
		// CreaStringaRicFile.
		String mmp = source.substring(56,58);
  		
  		String aap = source.substring(52,56);  		
  	
  		String datap = ggp+"/"+mmp+"/"+aap;
  		
 		String versione = "";
 		if (!source.substring(460,462).trim().equals("")){
 			versione = "   versione n. "+source.substring(460,462).trim();
 		}
 		// This heading replaces the acknowledgement sentence used for accepted files.
 		String TitoloSezione7 ="\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
		Testo.append(TitoloSezione7+datap+versione);
		Testo.append(getSezioneNote(source)+"\n");
		TestoFinale = Testo.toString();

		return TestoFinale;

  }  

//################### fine creaStringaScarti

        public Integer getDocNOK ( String recordP )
        {
        	// Parses the rejected count at 347 to 353 and also keeps the raw text in docNOK_S. A
        	// non-numeric field throws NumberFormatException.
        	Integer docNOK = new Integer( 0 );
        	docNOK_S = recordP.substring(347, 353);
        	docNOK = new Integer( recordP.substring( 347 , 353 ));
        	return docNOK;	
        }

        public Integer getDocOK ( String recordP )
		{
			// Parses the accepted count at 341 to 347 and also keeps the raw text in docOK_S.
			Integer docOK = new Integer( 0 );
			docOK_S = recordP.substring(341, 347);
			docOK = new Integer( recordP.substring( 341 , 347 ));
			return docOK;	
		}
		
	 /**
	  * Continuation headings by function: RF gives the rejected-list heading, RI gives the
	  * getSubHeader entries, and RE gives the list heading with its column titles. RR gives all
	  * three groups in that order. Any other code gives an empty vector.
	  */
	 public Vector getHeader(String tipoFunzione){
		Vector headerRI = new Vector();
		String header = "";
		try {
			VHeader.removeAllElements();
			if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
			// aggiungo l'header della ricevuta file
			header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
			VHeader.addElement(header);
			}
			if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
				headerRI = getSubHeader();
				for (int x = 0; x < headerRI.size(); x++){
					VHeader.addElement(headerRI.elementAt(x));
				}
			}
			if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
				header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
				header = header +"~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
				header = header + "          ~2documenti~1";
				VHeader.addElement(header);
			}
				
		} catch (Throwable e){
		e.printStackTrace();
		}
		 return VHeader;
	 }
	 /**
	  * Parallel to getHeader: RF adds one entry, RI adds two and RE adds one, so RR yields four.
	  * Each entry is Integer 2.
	  */
	 public Vector getPagine(String tipoFunzione){
		try {
			VPagine.removeAllElements();
			if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
				VPagine.addElement(new Integer(2));
			}
			if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
				// aggiungo la pagina dell'header
				VPagine.addElement(new Integer(2));
				VPagine.addElement(new Integer(2));
			}
			if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
				VPagine.addElement(new Integer(2));
			}
				
		} catch (Throwable e){
		e.printStackTrace();
		}
		 return VPagine;
	 }
	 public Vector getPrintHeader(){
	 	// Returns the heading last stored by setTestataGenerale.
	 	return (getTestataGenerale());
	 }
	 
	 public boolean getPrintLine(){
			 return printLine;
		 }

	 public boolean getPrintPage(){
		return printPage; 	 
	 }

	/**
	 * Builds the technical notes framed by dashed lines. They name the sender and any delegate,
	 * the supply number, the file name and the user's file identifier.
	 */
	private String getSezioneNote(String source)
	{
		String TestoFinale = null;
		StringBuffer  Testo = new StringBuffer();

		String rigaTratt = "\n\n---------------------------------------------------------------------------------------";
		Testo.append(rigaTratt+"\n");
		String testataNote = "                                   ~2NOTE TECNICHE~1\n\n";
		String variab1 = "";
		String DenomUtente = "";
		String DenomDelegato = "";
		String CFProt = "";
		String CodiceFiscaleUtente = "";
		String Forma = "";
		String CFDelegato = "";
		String TipoDelegato = "";
		Integer progrFornitura = null;
		Integer numSupporti = null;
		
		// User tax code at 63 to 79, user name at 82 to 142, delegate type at 142 to 145, delegate
		// tax code at 145 to 161 and delegate name at 164 to 224.
		CodiceFiscaleUtente = source.substring(63,79);
		Forma = source.substring(60,63);
		DenomUtente = source.substring(82,142);
		String CodiceContribuente = source.substring(79,82);
		CFDelegato = source.substring(145,161);
		DenomDelegato = source.substring(164,224);
		String CodEnteDelegataFiduc = source.substring(161,164);
		TipoDelegato = source.substring(142,145);
	    Testo.append(testataNote);
		Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\n"
		+"e successive modificazioni.\n\n");
		// The "sent by" block is printed when the delegate type is F30 or a delegate tax code is
		// present.
		if (TipoDelegato.equals("F30")||(!CFDelegato.trim().equals(""))){
			variab1 = "Invio effettuato da : ";
		}
		String denom = "";
		if ((!source.substring(145,161).trim().equals("")) &&
			(!source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim()))){
			CFProt = source.substring(145,161).trim();
		}
		if (!DenomUtente.equals("")){
		// controllo se il soggetto e' una denominazione o un cognome
			if (CodiceFiscaleUtente.trim().length()== 16){
	 			denom = "  cognome e nome : ";
  				DenomUtente = DenomUtente.substring(0,24).trim()+" "+ DenomUtente.substring(24).trim();
  			} else {
 				denom = "  denominazione  : ";
  				DenomUtente = DenomUtente.trim();
  				}
  			DenomUtente = controllaStringa(DenomUtente);
  		}

		// Four digits of supply number and four of declared total. For example, "00020003" prints
		// supply 2 of 3. Blank, all zeros and one-of-one are left out.
		if ((!source.substring(445,453).trim().equals("")) &&
		   (!source.substring(445,453).trim().equals("00000000")) &&
		   (!source.substring(445,453).trim().equals("00010001"))){
			progrFornitura = new Integer(source.substring(445,449));
			numSupporti = new Integer(source.substring(449,453));
		    Testo.append("Il file e' relativo alla fornitura n. "+
			progrFornitura.intValue()+" delle "+
		    numSupporti.intValue()+" totali dichiarate.\n\n");
		}
		Testo.append("Responsabile della trasmissione:\n   "+denom+DenomUtente+"\n");
		Testo.append("     codice fiscale : "+CodiceFiscaleUtente);
		Testo.append("\n\n");
		
		// controllo se il delegato e' una denominazione o un cognome
		
		if (!CFDelegato.trim().equals("")){
			if (CFDelegato.trim().length()== 16){
				denom = "  cognome e nome : ";
  					DenomDelegato = DenomDelegato.substring(0,24).trim()+" "+ DenomDelegato.substring(24).trim();
  				} else {
 					denom = "  denominazione  : ";
  					DenomDelegato = DenomDelegato.trim();
  				}
  				DenomDelegato = controllaStringa(DenomDelegato);
  		}
		if (!variab1.equals("") ){
			Testo.append(variab1+"\n   "+denom+DenomDelegato+"\n");
			Testo.append("     codice fiscale : "+CFDelegato);
			Testo.append("\n\n");

		}		

		String nomeFile = "";
		String idDichiarazione = "";
		String riga = "";
		// The file name comes from characters 523 to 573 and is printed only when present.
		nomeFile = source.substring(523,573).trim();
		if (!nomeFile.equals("")) {
		    Testo.append("Nome del file: "+nomeFile+"\n");
		}
		// The identifier has up to 100 characters. Over 80 characters it is wrapped by
		// contaCaratteri, and over 30 it starts on its own line.
		idDichiarazione = source.substring(232,332).trim();
		if (idDichiarazione.trim().length() > 80){
			riga = contaCaratteri(idDichiarazione.trim()); 
		} else {
			riga = idDichiarazione.trim();
		}	
		if (!riga.trim().equals("")) {
			if (idDichiarazione.trim().length() > 30){
	    		Testo.append("\nIdentificativo del file attribuito dall'utente: \n "+riga+"\n");
	    	} else {
	    		Testo.append("\nIdentificativo del file attribuito dall'utente: "+riga+"\n");
	    	}
		}		
		Testo.append(rigaTratt);
		TestoFinale = Testo.toString();
	return TestoFinale;
	}

//	##############	inizio  getTestataRF
	private String getTestataRF(String source)
	{
	
		//carica la testata della ricevuta del file prodotta per ogni fornitura
		String testata =  "";
		String testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String testata3 = ""; 
		
		// A "1" at position 467 selects the trial-transmission banner instead of the
		// acknowledgement banner.
		if (source.substring(467,468).equals("1")){
			testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n"+
			"             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		} else {
			testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
		}
		testata = testata2+testata3;

		return testata;

	
	}

//################## Fine getTestataRF

//################# inizio leggi_opzioni

private String leggi_opzioni( )
		{
	// legge l'opzione di stampa delle ricevute (OP_RIC) dal file options.cfg
		String stampa_ricevuta = "";
		// Reads options.cfg from the working directory. Every line containing "OP_RIC:" sets the
		// result to the text after its first space, so the last such line wins. For example,
		// "OP_RIC: 2" gives "2". A missing file or a read error gives an empty string.
		File file = new File ("options.cfg");
		if (file.exists()){
			try {
				RandomAccessFile randomAccessFile = new RandomAccessFile ("options.cfg","r");
				String riga = null;
				while ((riga = randomAccessFile.readLine())!=null){
					if(riga.indexOf("OP_RIC:")!=-1){
						int spazioIdx = riga.indexOf(" ");
						stampa_ricevuta = riga.substring(spazioIdx+1);
						stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
					}
				}
				randomAccessFile.close();		
			} catch (IOException e) {
							}							
					
		}
		
		return stampa_ricevuta;
}
//	|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
	
 	private String leggiDiagn( String codFornitura, String recordDiagn )
 	{// lettura dei diagnostici
	// Fetches the decoder for the supply code and decodes the diagnostic area. Any exception is
	// printed and an empty string is returned.
	BaseTelem.currentSystem = 4;
  		String descr = "";
  		try{
			DD = DiaDecoder.getInstance( codFornitura );
			descr = DD.decodificaDiagnostico( recordDiagn ).trim();
		} catch ( IOException e ){
  			e.printStackTrace();
  		} catch ( Exception e ){
  			System.out.println("Exception : "+e.getMessage());
  			e.printStackTrace();
  		}
  		return descr;
  	}
  	
//###############
 	private int leggiFilePerElenco( ) throws IOException
		{	
		
		// Writes the list of documents. Each P record starts a section with the protocol, file
		// name, document type and counts. Each selected R or Q record adds one line with its
		// outcome, protocol, tax code and name. It returns 0 on completion, 1 when the input is
		// missing, and 2 on an I/O or runtime error.
		String riga = "";
		String protFile = "";
		String nomeFile = "";
		String modDich = "";
		String data = "";
		String esito = "";
		String protDoc = "";
		Vector vDenom = new Vector();
		BufferedReader in = null;
		int ritorno = 0;
		boolean esci = false;
		

		File f1 = new File(nomeFileIn);
		StringBuffer testo = new StringBuffer( 50000 );
			
		// In RR mode raf was opened by scriviRicevuteEdElenco and keeps accumulating. The other
		// modes open their own output here.
		if (! tipoFunzione.equals("RR")){
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}
		
		try {
		in = new BufferedReader( new FileReader( nomeFileIn ));
		} catch ( FileNotFoundException e ) {
			// in is still null here, so only the writer is closed before returning 1.
			ritorno = 1;
		if (in != null) in.close();
		raf.close();
		
		return ritorno;
		}
		
		//	 riempimento testo fisso
		
		try {
    		// Reading stops with return code 0 at end of file, at a line shorter than 2 characters
    		// or at a Z record. A line of 2 to 17 characters instead throws at substring and ends
    		// in the RuntimeException branch.
    		String lineRead = in.readLine();
  		while( lineRead != null ) {
    		if (lineRead.length()<2){
    				System.out.println("lunghezza errata");
    				esci = true;
    				in.close();
					raf.close();
    				return ritorno;
			}
			if (lineRead.substring( 17 , 18).equals("Z") ) 
				esci = true;

  			if (esci){
    			in.close();
				raf.close();

				return ritorno;
    		 
			}
				// Record types other than P, R and Q are skipped.
				switch( (lineRead.substring( 17 ,18)).charAt( 0 )) 
					{
					case 'P':
		//	 preparare la stampa
					protFile = lineRead.substring( 0 ,17);
					modDich = "";
					try{
					// Checks that characters 30 to 32 are numeric. If they are not, the catch
					// below uses the raw code at 27 to 32 as the document type.
					trasformaStringa(lineRead.substring( 30 , 32 ).trim());

					modDich = lineRead.substring( 27 , 30 )+"/" +lineRead.substring( 30 , 32 );

					// Known codes get a descriptive name. For UNI, U50, U60, U61, 77S and 770, the
					// two digits at 30 to 32 complete a year written as 20 followed by those
					// digits.
					if (lineRead.substring( 27 , 30 ).toUpperCase().equals("UNI")) {
						modDich = "Unico/20"+lineRead.substring( 30 , 32 )+" Persone fisiche";
					} else if (lineRead.substring( 27 , 30 ).toUpperCase().equals("U50")) {
						modDich = "Unico/20"+lineRead.substring( 30 , 32 )+" Societa' di persone ed\n"+ "equiparate";
					} else if (lineRead.substring( 27 , 30 ).toUpperCase().equals("U60")) {
						modDich = "Unico/20"+lineRead.substring( 30 , 32 )+" Societa' di capitali enti\n"+ "commerciali ed equiparati";
					} else if (lineRead.substring( 27 , 30 ).toUpperCase().equals("U61")) {
						modDich = "Unico/20"+lineRead.substring( 30 , 32 )+" Enti non commerciali ed\n"+ "equiparati";
					} else if (lineRead.substring( 27 , 30 ).toUpperCase().equals("77S")) {

				 		modDich = "770/20"+lineRead.substring( 30 , 32 )+" Semplificato";
				 	} else if (lineRead.substring( 27 , 30 ).toUpperCase().equals("770")) { 

				 		modDich = "770/20"+lineRead.substring( 30 , 32 )+" Ordinario";
						} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("SC")) {

						modDich = "Scelte della destinazione dell'8 e del 5 per mille 2006";

					} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("IVC")) {

						modDich = "Comunicazione annuale dati IVA 2006";

					} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("CCN")) {

						modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";

					} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("CTR")) {

						modDich ="Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";

					} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("INP")) {

						modDich = "Comunicazione dati INPDAP 2006";

					} else if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("IVD")) {

						modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
					}
				} catch ( NumberFormatException e){
					modDich = lineRead.substring(  27 , 32 );
	 			}
	

					data = lineRead.substring( 44 ,46)+"/"+lineRead.substring( 42,44)+"/"+
					lineRead.substring( 38 ,42);


					// stampa il numero di docOk e NOk

					nomeFile = lineRead.substring( 232 ,332);
					// The parse throws NumberFormatException on a non-numeric count, which ends
					// the list with code 2.
					String numDichProtocollate = lineRead.substring(341 ,347);
					Integer numDichProtocollati = new Integer(numDichProtocollate);
					setTestataGenerale(lineRead);

					// In RR mode each P section is preceded by the "@&" section marker.
					if (tipoFunzione.equals("RR")){
						scriviNuovaSezione();
					}
					nomeFile = lineRead.substring( 523 ,573).trim();
					String app_testo = "";
					//le intestazioni dei vari elenchi sono uguali
					if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR") ) {

	    				app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";

					}
						if (tipoFunzione.equals("RE1") ) {

	    				app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
					}
						if (tipoFunzione.equals("RE2") ) {

	    				app_testo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
					}

					riga = app_testo;
					raf.write(	riga);
					riga = "~2PROTOCOLLO DI RICEZIONE : ~1"+protFile;
					// mette a capo
					raf.write(	riga+"\n");
					riga = "~2NOME DEL FILE       : ~1"+  nomeFile;
					raf.write(	riga+"\n");
					riga = "~2TIPO DI DOCUMENTO   : ~1"+ modDich;
					raf.write(	riga+"\n");
					// Called for their side effect of filling docOK_S and docNOK_S, which are
					// printed just below.
					getDocOK(lineRead);
					getDocNOK(lineRead);
					riga = "~2DOCUMENTI ACQUISITI : ~1"+allineaImporto(docOK_S.trim(),6);
					raf.write(	riga+"\n");
					riga = "~2DOCUMENTI SCARTATI  : ~1"+allineaImporto(docNOK_S.trim(),6);
					raf.write(	riga+"\n"+"\n");
					// INP documents get three tax-code columns instead of tax code and name.
					if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("INP")) {
						riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
						raf.write(	riga+"\n");
						riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
					} else {
						riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
						raf.write(	riga+"\n");
						riga = "          ~2documenti~1";
					}
					raf.write(	riga+"\n");
					
					break;
					
					// R falls through to the Q branch, and the record type decides the outcome
					// inside it.
					case 'R':
					//metto a capo la stringa = esito,protocollo,cf,denominazione
					
					case 'Q':
					
					// R records are listed for RE, RE1 and RR. Q records are listed for RE, RE2
					// and RR.
					int flagOK = 0;
					if ((lineRead.substring( 17 ,18).equals("R")) && (tipoFunzione.equals("RE1"))){
						flagOK = 1;
					}
					if ((lineRead.substring( 17 ,18).equals("R")) && (tipoFunzione.equals("RE"))){
						flagOK = 1;
					}
					if ((lineRead.substring( 17 ,18).equals("Q")) && (tipoFunzione.equals("RE2"))){
						flagOK = 1;
					}
					if ((lineRead.substring( 17 ,18).equals("Q")) && (tipoFunzione.equals("RE"))){
						flagOK = 1;
					}
					if ((lineRead.substring( 17 ,18).equals("R")) && (tipoFunzione.equals("RR"))){
						flagOK = 1;
					}
					if ((lineRead.substring( 17 ,18).equals("Q")) && (tipoFunzione.equals("RR"))){
						flagOK = 1;
					}

					if (flagOK == 1){
	 					// Q records print "scartato " with a dash protocol. R records print
	 					// "acquisito" with the protocol from 32 to 38. Both outcome words are nine
	 					// characters wide, so the columns line up.
	 					protDoc = " ---- ";
						esito = "scartato ";
						if (lineRead.substring( 17 ,18).equals("R")){
							esito = "acquisito";
						}
						if (lineRead.substring( 17 ,18).equals("R")){
							protDoc = lineRead.substring( 32 ,38);
						}
						String codFisc = lineRead.substring( 38 ,54);
						String denom  = lineRead.substring( 246 ,306);
						
						if (codFisc.trim().length()== 16){
  							denom = denom.substring(0,24).trim()+" "+ denom.substring(24).trim();
  						} else {
  							denom = denom.trim();
  						}
  						denom = controllaStringa(denom);
  						vDenom.removeAllElements();
  						// Names longer than 45 characters go onto two lines. The second line is
  						// indented 40 spaces to sit under the name column.
  						if (denom.length()> 45) {
	  						vDenom = aggiustaDenom(denom,45);
  						} else {
  							vDenom.addElement(denom);
  						}
						
						// The three INP tax codes are at 38 to 54, 392 to 403 and 463 to 474. A
						// blank or "0" value is shown as dashes.
						if (lineRead.substring( 27 , 30 ).toUpperCase().startsWith("INP")) {
							String cf = "     ---   "; 
							String cf1 ="     ---   ";
							String cf2 = "     ---   ";

							if ((lineRead.substring( 38 ,54).trim().equals("")) ||
								(lineRead.substring( 38 ,54).trim().equals("0"))){
							} else {
							// cf amministrazione /o ente dichiarante
								cf = lineRead.substring( 38 ,54).trim();
							}
							if ((lineRead.substring( 392 ,403).trim().equals("")) ||
								(lineRead.substring( 392 ,403).trim().equals("0"))){
							} else {
							    // c.f. amministrazione o ente appartenenza
								cf1 = lineRead.substring( 392 ,403).trim();
							}
							if ((lineRead.substring( 463 ,474).trim().equals("")) ||
								(lineRead.substring( 463 ,474).trim().equals("0"))){
							} else {
							    // c.f. sede di servizio
								cf2 = lineRead.substring( 463 ,474).trim();
							}
							riga = esito+"  "+protDoc+"         "+cf+"           "+cf1+"         "+cf2;
							raf.write(	riga+"\n");
						} else {
						
							riga = esito+"  "+protDoc+"     "+codFisc+"  "+vDenom.elementAt(0);
							
							raf.write(	riga+"\n");
							if (vDenom.size()>1){
								riga = ("                                        ")+vDenom.elementAt(1);
								raf.write(	riga+"\n");
							}
							
						}
					}	
					break;

				}

    			lineRead = in.readLine();

  			}
  		
		in.close();
		// In RR mode the writer stays open for scriviRicevuteEdElenco, which closes it at the end.
		if (! tipoFunzione.equals("RR")){
			raf.close();
		}
				

		} catch (IOException e) {
			e.printStackTrace();
			ritorno = 2;
			in.close();
			raf.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			ritorno = 2;
			in.close();
			raf.close();
		}
		
		return ritorno;
	}
//	||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
 	
 	public int leggiPrimoRecord(String f)
 	{
 	//controllo se il numero di versione del file è corretto e se il
 	//file e' un file di tipo P
 		
 		BufferedReader in = null;
 		// Returns 1 when the file cannot be opened or its first record is not P or Z, 2 on a read
 		// error, and otherwise the result of controllaVersione.
 		int ritorno = 0;
 		String s = "";
		try {
 			in = new BufferedReader( new FileReader( f ));
		} catch ( FileNotFoundException e ) {
 			ritorno = 1;
 			return ritorno;
		}
 			
 		try{
 			s = in.readLine();
			// Only a first record of type P or Z is accepted; an empty file or a first line
			// shorter than 18 characters is rejected with 1.
			if ((s != null) && (s.length() > 17) && ((s.substring( 17 , 18 ).equals("P")) || (s.substring( 17 , 18 ).equals("Z")))){
				ritorno = controllaVersione(s);		
			} else {
				ritorno = 1;
			}
 			in.close();
 		} catch ( IOException e ){
 			e.printStackTrace();
 			ritorno = 2;
		}
 		return ritorno;
	}

	private int scriviElencoRicevute()
	{
//legge il file e scrive sul testo l'elenco di tutte le ricevute

int ritorno=0;

// The code from leggiFilePerElenco passes through unchanged: 0 for done, 1 for input not found, 2
// for an error.
try {
	// An IOException from the list writer is reported as 2, a read or write failure.
	ritorno = leggiFilePerElenco();
} catch (IOException e) {
	ritorno = 2;
}

    return ritorno ;
}

//||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||

	public int scriviFile(String tipoFunz, String fileIn, String fileOut )
	{
//controlla che il file sia accodabile
//e produce il tipo di ricevuta richiesto
		
		int ritorno = 0;
		// Stores the request in fields that every later writer method reads. It also creates fresh
		// counters for this run.
		tipoFunzione = tipoFunz;
		nomeFileIn = fileIn;
		nomeFileOut = fileOut;
		cr = new ContatoriRicevute( );

		// The first-record check gates all output, and a nonzero result is returned without
		// writing anything.
		ritorno = leggiPrimoRecord(nomeFileIn);
		if (ritorno == 0){
			// Any code starting with RE, including RE1 and RE2, produces the list. A code that
			// matches none of the branches returns 0 and writes nothing.
			if (tipoFunz.startsWith("RE")){
				ritorno = scriviElencoRicevute();
			}
			if (tipoFunz.equals("RF")){
				ritorno = scriviRicevutaFile();
			}
			if (tipoFunz.equals("RR")){
				ritorno = scriviRicevuteEdElenco();
			}
		}
		return ritorno;
	}
//	 ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
	 private void scriviNuovaSezione(){
		// A write failure here is ignored and the marker is simply missing.
		try {
	//scrive nel testo un carattere speciale che serve al metodo che carica i dati all'interno
	//della tabella per capire che bisogna cambiare sezione dopo che questo viene incontrato
			raf.write("@&\n");
		} catch (IOException e) {
		}
	}
	
//|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||	 

     private int scriviRicevutaFile()
     {
//	 stampa la ricevuta del file accodata in coda alle ricevute delle dichiarazioni  
	 
		String RigaCheLegge = "";
		// Writes the receipt for the whole file. A P first record gives the accepted-file receipt
		// followed by its rejected Q records, and any other first record gives the whole-file
		// rejection. Any Throwable returns 2 after deleting the output.
		String RigaDaVisualizzare= "";
		int ritorno = 0;
		BufferedReader In = null;
		String RigaScarti = "";
		String scarti = "";
		StringBuffer testo = new StringBuffer();
		int numeroScarti = 0;
		char c = 'Q';

		String nomeDelFile = "";
		String titolo = "";
  		
  		totaleRighe = 0;
  		totalePagine = 0;
		try {
			
		In = new BufferedReader( new FileReader( nomeFileIn ));
  		titolo = "";
  		RigaScarti = "";
  		// An empty input makes this null, and the length call then throws into the Throwable
  		// branch.
  		RigaCheLegge = In.readLine();
  		int lungfile = RigaCheLegge.length();
  		setTestataGenerale(RigaCheLegge);
  		if(RigaCheLegge.substring(17,18).equals("P")){
				RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
		} else {
				RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
		}
 
		// The rejected count at 347 to 353 is parsed for both record kinds. A non-numeric value
		// ends in the Throwable branch.
		scarti = RigaCheLegge.substring( 347 , 353);
  		Integer numScarti = new Integer(scarti);
  		numeroScarti = numScarti.intValue();
  		
  		// The file name for the rejected-list title is read only from 523 to 553.
  		nomeDelFile = RigaCheLegge.substring(523,553).trim();
  		RigaScarti = "";
		// Rejected records are added only for accepted files with a nonzero rejected count. Lines
		// of 2 characters or fewer are skipped, and only type Q records are rendered.
		if ((numeroScarti > 0) && ( RigaCheLegge.substring( 17,18).equals("P"))){	
			totaleRighe = totaleRighe + 5;
			RigaCheLegge = In.readLine();
			while( RigaCheLegge != null ) {
				if ( RigaCheLegge.length() > 2 ) {
	   				if( RigaCheLegge.substring( 17 ,18).charAt( 0 ) == c ) {
						testo.append(CreaStringa2( RigaCheLegge));
					}
	   		
				}
				RigaCheLegge = In.readLine();

			}
			RigaScarti = testo.toString();
			
		} else {
			RigaScarti ="";
		}

  			try {
  			
  			In.close();
  			
  			}catch ( IOException e ) {
  				ritorno = 1;
  				return ritorno;
			}
	// scrivere le due stringhe su file.

		if (! tipoFunzione.equals("RR")){
			// RR mode writes into the writer opened by scriviRicevuteEdElenco.
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}

		titolo = "";
		if (! flagTestata){
		// aggancio il titolo gia qui
			titolo = "\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+nomeDelFile+ "~1\n";
		} else {
			titolo = "\n\n";
		}
		if (!RigaScarti.equals("")){
			// The rejected list follows the receipt only when at least one Q record was found.
			raf.write(	RigaDaVisualizzare+titolo+RigaScarti.toString());
		} else {
			raf.write(	RigaDaVisualizzare);
		}
		raf.write("\n");
		
		// In RR mode the writer is left open for the receipts and the list that follow.
		if (! tipoFunzione.equals("RR")){
			
			raf.close();
		}

	    return ritorno ;
  			
  		} catch (Throwable e){
  			// After a failure the output file is deleted. In RR mode this also removes the
  			// combined output.
  			e.printStackTrace();
  			try {
  			In.close();
  			}catch ( IOException e1 ) {
  				ritorno = 1;
				return ritorno;
			}
  			try{
	  			
  				raf.close();
  				// Deletes the partially written output file nomeFileOut.
  				File file = new File(nomeFileOut);
  				file.delete();
  			}catch (Throwable e1){
	  			
  			}
	  		ritorno = 2;
  			return ritorno;
  		 } 

 	}

  
 	private int scriviRicevute() throws IOException
 	{
/* presuppone che e' stata accodata prima la ricevuta
 	del file e scrive le ricevute delle singole dichiarazioni*/
	// le ricevute vengono prodotte secondo le opzioni indicate nel vettore VOpzioni
		
 	int ritorno = 0;
	// Returns 1 when the input cannot be opened and 2 on a read or write error. Otherwise it
	// returns 0.
	boolean esci = false;


	File f1 = new File(nomeFileIn);
	StringBuffer testo = new StringBuffer( 50000 );	
	// One instance renders every document receipt and shares the counters cr.
	TestoSingolaRicevuta06 tr = new TestoSingolaRicevuta06();
	BufferedReader in = null;

	try {
		in = new BufferedReader( new FileReader( nomeFileIn ));
		} catch ( FileNotFoundException e ) {
			ritorno = 1;
			if (in != null) in.close();
			raf.close();
			return ritorno;
		}
	String s = null;
	String recordP = "";
	String testoRicevuta = "";
	boolean primaRicevuta = true;
	try {
		// Stops at a Z record or at a code starting with SC. A line shorter than 2 characters
		// returns at once with code 0.
		while (((s = in.readLine()) != null)) {
			if (s.length()<2){
					System.out.println("lunghezza errata");
					esci = true;
					in.close();
					return ritorno;
			}
			if (s.substring( 17 , 18).equals("Z") ) 
				esci = true;
			if  (s.substring( 27 , 30 ).startsWith("SC")) 	
				esci = true;
			if  (esci){
				break;
			}		
			// The latest P record is kept so each following R or Q record is rendered with its
			// file's data.
			if (s.substring( 17 , 18).equals("P")){
				setTestataGenerale(s);
				recordP = s;				
			}	
			if ((s.substring( 17 ,18))
					.equals("R")||(s.substring( 17 ,18)).equals("Q")) {
				if (tipoFunzione.equals("RR")){
					tr.setVOpzioni(VOpzioni);
				}
				if (tipoFunzione.equals("RR")){
				// prelevo il testo di ogni ricevuta
					testoRicevuta =  tr.getTesto(recordP,s,cr,new Integer(3));
				}
				// The first receipt is preceded by the section marker in RR mode. Each later
				// receipt starts with a form feed.
				if (primaRicevuta == true){
						if (tipoFunzione.equals("RR")){
						//segno l'inizio di una nuova sezione
							scriviNuovaSezione();
						}
					raf.write(testoRicevuta);
					primaRicevuta =  false;
				} else {
					raf.write('\f'+testoRicevuta);
				}
			} 
		}
		// A warning page is added only when some receipts could not be produced.
		String testoFinale = controlloRicevute();
		if (!testoFinale.equals("")){
			raf.write('\f'+testoFinale);
		}
		raf.write('\n');
		in.close();
	}  catch ( IOException e ) {
		e.printStackTrace();
		ritorno = 2;
		in.close();
		raf.close();
	}
		
		return ritorno;
	}
  	
//	 ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||

 	private int scriviRicevuteEdElenco()
 	{
 	// Writes the combined RR output: file receipt, then document receipts, then the list. All
 	// three share one writer.
 	int ritorno = 0;
	String opz = leggi_opzioni();
	VOpzioni.removeAllElements();
	// preparazione del vettore di opzioni
	if (opz.equals("1")){
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(false));
	}
	if (opz.equals("2")){
		VOpzioni.addElement(new Boolean(false));
		VOpzioni.addElement(new Boolean(true));
	}
	if (opz.equals("3")){
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(true));
	}
	if (opz.equals("")){
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(true));
	}
 	try {

 		// Opened once here. The called methods skip opening and closing because tipoFunzione is
 		// RR.
 		raf = new BufferedWriter(new FileWriter(nomeFileOut));



 		// Stops at the first step that returns nonzero and passes that code back.
 		if ((ritorno = scriviRicevutaFile()) != 0) {
 			return ritorno;
		}
		  		
		if ((ritorno = scriviRicevute()) != 0) {
 			return ritorno;
		}
 		ritorno = scriviElencoRicevute();
 		raf.close();
	} catch (IOException e) {
		ritorno = 2;
	} finally {
		try {
			// Runs after every path, including early returns. A second close of a BufferedWriter
			// has no effect.
			if (raf != null) raf.close();
		} catch (IOException e) {
		}
	}

		
	return ritorno;
	}
		
  	private long trasformaStringa(String stringa) throws NumberFormatException
    {
    	// Parses the trimmed text as a long. NumberFormatException reaches the caller, which uses
    	// it only as a numeric check.
    	long stringaIntero = 0;
		try
 		{
 			stringaIntero = Long.parseLong(stringa.trim());
		} 
   		catch ( NumberFormatException e)
    		{
 			throw e;
		}
 		return stringaIntero;
	}
	
 }

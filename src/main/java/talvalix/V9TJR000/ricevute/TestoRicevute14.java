package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2014.BaseTelem;
import finanze.IDTE.generale2014.DiaDecoder;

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
 *  classe che scrive il file delle ricevute e delle comunicazioni dal formato
 * RICFILE al formato testo
 */

public class TestoRicevute14 extends Ricevuta14{

	private String tipoFunzione = "";
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	private String Nomedelfile = "";
	private String docNOK_S = "";
	private String docOK_S = "";
	private String codiceFornitura = "";
	private int totalePagine = 0; //numero di pagine inserite in Ricevutafile
	private int totaleRighe = 0;
	private static String FS = File.separator;//carattere di separazione del file
	private BufferedWriter raf ; //stream di scrittura del file
	private ContatoriRicevute cr = null; //istanza della classe con le totalizzazioni delle ricevute
	private boolean flagTestata = false; //variabile di controllo su testata per ripetizione in RR
	private Vector VHeader = new Vector(); //vettore con le intestazioni delle diverse pagine
	private Vector VPagine = new Vector(); //vettore con il numero di righe delle diverse pagine
	private static boolean printPage = true;//eventuale gestione di istruzioni di stampa
	private static boolean printLine = false;
	private DatiRicevuta14 DR = new DatiRicevuta14(); //istanza della classe di decodifica per diagnostici
	private DiaDecoder DD = null; // istanza della classe per leggere i diagnostici
	private Vector VOpzioni = new Vector();

 /**
  * aggiustaDenom
  *
  * riduce la stringa proveniente dal parametro denominazione in due stringhe
	* a seconda della lunghezza prescritta
  *
	* @param input stringa da dividere
	* @param lung intero che indica la lunghezza da mantenere del primo campo
	* @return vettore di stringhe
	*/
	private Vector aggiustaDenom(String input, int lung){

		Vector V = new Vector();
		int x=0; //indice dell'ultimo spazio
		boolean flagPunto=false;
		String tempo="";

		// Returns an empty vector when input fits; callers must handle that case.
		if(input.length() > lung) {
			tempo=input;

			while (tempo.length() > lung && !flagPunto) {
				//prende l'ultimo spazio disponibile in modo da mantenere i primi lung caratteri
				x=tempo.lastIndexOf(" ");
				//se non ci sono spazi entro il limite, allora spezza di forza
				if (x == -1) {
					V.addElement(input.substring(0,lung));
					V.addElement(input.substring(lung));
					flagPunto =true;
				} else tempo=tempo.substring(0,x);
			}
			if (!flagPunto) {
				V.addElement(tempo);
				V.addElement(input.substring(x+1));
			}
		}

		return V;
	 }

  /**
   * contaCaratteri
	 *
	 * se la stringa supera gli 80 caratteri va a capo all'ultimo spazio entro
	 * i primi 80 caratteri (o all'ottantesimo carattere se non ci sono spazi)
   *
	 * @param input
	 * @return stringa
	 */
	private String contaCaratteri(String input) {

		String mystring = "";
		String myspace = " ";
		int position=0;
		boolean nessunospazio = false;

		if(input.length() > 80) {
			// Only the first 80 characters are searched for a space; the rest after the break is
			// not split again.
			position = input.substring(0,80).lastIndexOf(myspace);
			if (position == -1) {
				position = 80;
				nessunospazio = true;
			}
			mystring = input.substring(0,position);

			// The space itself is dropped at a word break, but no character is lost on a forced
			// break.
			if(!nessunospazio) {
				position++;
			}
			input = input.substring(position);
			mystring = mystring + "\n "+ input;
		} else mystring = input;
		return mystring;
	}

   /**
	 * controllaCaratteriFinali
	 *
	 * toglie i caratteri di fine riga come aiuto alla stampa
	 *
	 * @param input
	 * @return stringa
	 */
	private String controllaCaratteriFinali(String input){
		String temp="";
		String temp2="";
		int x;

		// Trims first, then removes any CR or LF that remain inside the string.
		temp2 = input.trim();

		for(x=0;x<temp2.length();x++){
			if(!temp2.substring(x,x+1).equals("\r") && !temp2.substring(x,x+1).equals("\n")){
				temp = temp + temp2.substring(x,x+1);
			}
		}
		return temp;
	}

  /**
	 * controllaStringa
	 *
	 * toglie i caratteri come le parentesi che sono significative per la decodifica
	 *
	 * @param input
	 * @return stringa senza apici e parentesi tonde
	 */
	private String controllaStringa(String input){
		String temp="";
		// Character codes 34, 40 and 41 are the double quote and the round brackets, which the
		// decoding treats as special and must not appear in names.
		final char apici = 34;
		final char parentesiapertura = 40;
		final char parentesichiusura = 41;
		int x;
		int y;
		char c;

		y = input.length();

		for(x=0;x<y;x++){
			c = input.charAt(x);
			if(c == apici ||c == parentesiapertura|| c == parentesichiusura){

			} else {
				temp = temp + input.substring(x,x+1);
			}
		}
		return temp;
	}

 /**
	 * controlloRicevute
   *
   * indica se ci son state ricevute in errore o non selezionabili
   *
	 * @return String
	 */
	private String controlloRicevute(){
		String errore = ""; //messaggio in caso di errore
		String tipo = "";

		// Produces text only when some selected receipts could not be produced; otherwise the
		// empty string signals no message.
		if(cr.getRicevuteErrate() > 0){
			String part0;
			String part1;
			String part2;
			String part3;
			String part4;
			String part5;
			String part6;
			String part7;
			String part8;
			part0 = "\n";
			tipo = "la  ricevuta  selezionata  ";

			// The wording depends on whether one receipt, some receipts or all of several selected
			// receipts failed.
			if(cr.getRicevuteSelezionate() >  cr.getRicevuteErrate()){
				tipo = "alcune ricevute selezionate ";
			}

			if(cr.getRicevuteSelezionate() > 1 &&  cr.getRicevuteErrate() == cr.getRicevuteSelezionate()){
				tipo = "le  ricevute  selezionate  ";
			}

			part1 = part0 + "                              ATTENZIONE !" + "\n";
			part2 = part1 + "\n"+ " Non  e' stato possibile produrre  "+ tipo + "in quanto" + "\n";
			part3 = part2 + " la versione  dell'applicazione utilizzata non  e' l'ultima disponibile." + "\n";
			part4 = part3 + " E'  necessario  effettuare  l'aggiornamento  del  software  relativo" + "\n";
			part5 = part4 + " all'applicazione  \"Servizio telematico\"." + "\n" + "\n";
			part6 =  part5 + "                    Totale ricevute selezionate   : " + cr.getRicevuteSelezionate()  + "\n";
			part7 =  part6 + "\n" + "                    Totale ricevute stampate      : " + cr.getRicevuteStampate() + "\n";
			part8 =  part7 + "\n" + "                    Totale ricevute non elaborate : " + cr.getRicevuteErrate();

			errore =  part8;

		}
		return errore;
	}

  /**
	 * CreaStringa2
	 *
	 * testata della ricevuta di scarto per ogni record (alla fine della ricevuta
	 * di un protocollo se presente).
   *
	 * @param input stringa RICFILE
   * @return stringa
	 */
	private String CreaStringa2(String input){
		StringBuffer risultato = new StringBuffer();
		String data = "";
		String string1 = "";
		String string2 = "";
		String cf = "";
		String motivoscarto = "";
		String nome = "";
		String descrizioneNome = "";
		String nominativo = "";
		String protocollo="";
		String descrizioneData = "";
		String modello = null;
		String[] mottivo = new String[8];
		// The static system selector is set before the receipt data and decoder are used, so the
		// decoding uses system 4.
		BaseTelem.currentSystem = 4;

		DR.setRecordR_Q(input);
		DR.setTipoChiamata("E"); //tipo di chiamata per la gestione dei diagnostici

		string1 = input.substring(18,27); // da
		// INP records keep the "to" record number and the name at different offsets from other
		// supplies.
		if(input.substring(27,30).trim().equals("INP")) string2 = input.substring(80,89); // a
		else string2 = input.substring(605,614); // a

		cf = input.substring(54,74); // Identificativo della dichiarazione
		motivoscarto = input.substring(38,54); // CODICE FISCALE
		modello = input.substring(355,380).trim();

		if(input.substring(27,30).trim().equals("INP")) nome = input.substring(246,306);// cognome e nome
		else nome = input.substring(77,137); // cognome e nome

		data = ""; // data di presentazione

		// Without a tax code no name label is written, and the name line stays empty.
		if(!motivoscarto.trim().equals("")){
			if(motivoscarto.trim().length() == 16) {
				descrizioneNome =   "Cognome e nome : ";
				nome = nome.substring(0,24).trim()+ " " + nome.substring(24).trim();
			}else {
				descrizioneNome =  "Denominazione  : ";
				nome =  nome.trim();
			}
			nominativo = controllaStringa(nome);
		}

		// Position 604 selects the channel: "1" takes the date at 66-74, while "2" and "3" also
		// take a bank or post protocol with a date inside it.
		if(input.substring(604,605).trim().equals("1")){

			if(!input.substring(66,74).trim().equals("") && !input.substring(66,74).trim().equals("00000000"))   {
				data = input.substring(66,68) + "/" + input.substring(68,70)+ "/" + input.substring(70,74);
			}

		}   else if(input.substring(604,605).trim().equals("2")){
			if(!input.substring(368,376).trim().equals("") && !input.substring(368,376).trim().equals("00000000"))   {
				data = input.substring(368,370) + "/" +input.substring(370,372)+ "/" +input.substring(372,376);
			}
		if(!input.substring(355,380).trim().equals("")) protocollo = input.substring(355,380).trim();
		}      else if(input.substring(604,605).trim().equals("3")) {

			if(!input.substring(365,373).trim().equals("") && !input.substring(365,373).trim().equals("00000000")) {
				data = input.substring(365,367) + "/" + input.substring(367,369)+ "/" +input.substring(369,373);
			}
		if(!input.substring(355,373).trim().equals("")) protocollo = input.substring(355,373).trim();
		}

		if(!data.trim().equals("")) {
				descrizioneData = "data : " + data;
		}

		// IRA14 records with a 5-character identifier show the declaration id instead of the
		// record range.
		if(cf.trim().length() == 5 && input.substring(27,32).startsWith("IRA14")) {
			risultato.append("\n\n"+"~2Identificativo dichiarazione: "+cf.trim()+ "     Codice fiscale " +motivoscarto);
		} else {
			risultato.append("\n\n"+"~2Record da "+string1+"  a  "+string2+ "     Codice fiscale " +motivoscarto);
		}

		risultato.append("\n"+descrizioneNome+nominativo);

		if(input.substring(604,605).trim().equals("2") || input.substring(604,605).trim().equals("3")) {
			risultato.append("\n"+"Protocollo attribuito da banca o posta : "+protocollo);
		}

		risultato.append("\n\n~1"+"Motivi di scarto :"+"\n");

		Vector VDiagn = new Vector();
		if(input.substring(27,30).trim().equals("INP")) VDiagn = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
		else VDiagn = DR.getDatoVettore("IRREG_RICFILE");

		if(VDiagn.size() > 0){
			// A first element of "ERRORE" means the diagnostics could not be decoded; an empty
			// vector adds no reason lines.
			if(!((String)VDiagn.elementAt(0)).trim().equals("ERRORE")){
				for(int j=0;j<VDiagn.size();j++){
					risultato.append((((String)VDiagn.elementAt(j)).trim()+"\n"));
				} //for
			} else  risultato.append("non decodificabile "+"\n");

		}

		String finale = "";
		finale = risultato.toString();
		return finale;
	 }

  /**
	 * CreaStringaRicFile
	 *
	 * crea la stringa della testata della pagina di "comunicazione ricevimento"
   *
	 * @param input stringa che contiene il record "P" di RICFILE
	 * @return stringa risultante
	 */
	private String CreaStringaRicFile(String input){
		String data = "";
		String dataProduzione = "";
		String record = null;
		Integer inti = null;
		StringBuffer risultato = new StringBuffer();
		String con1 = "~2INVIO PROTOCOLLO  N.~1 ";
		String con2 = "~2DATA DI TRASMISSIONE~1 ";
		String con3 = "~2DICHIARAZIONI TOTALI~1      ";
		String con4 = "~2              ACCOLTE~1     ";
		String con5 = "~2              SCARTATE~1    ";
		String con6 = "~2              CONGIUNTE~1   ";
		String con7 = "~2MODELLO DI DICHIARAZIONE~1  ";

		String mese =    "\r\r";
		String protocollo = input.substring(0,17);
		setTestataGenerale(input); //imposta la testata generale per questo gruppo di ricevute
		risultato.append(getTestataRF(input)+"\n");
		risultato.append(con7+getModello()+"\n\n");
		risultato.append(con1+protocollo+"\n\n");

		String t00 =  input.substring(341,347).trim();
		Integer t0 = Integer.valueOf(t00);
		Integer t00C = new Integer(0);
		Integer tot=new Integer(0);

		String t01S =  input.substring(347,353).trim();
		Integer t01 = Integer.valueOf(t01S);
		String t000C = input.substring(353,359).trim();

		if(!t000C.trim().equals("")) t00C = Integer.valueOf(t000C);
		tot = new Integer(t0.intValue()+t01.intValue());

		int t20S = t01.intValue()-t00C.intValue();
		if(input.substring(359,365).trim().equals("") || input.substring(359,365).trim().equals("0") || input.substring(359,365).trim().equals("000000")) {
			inti = null;
		}else  inti = Integer.valueOf(input.substring(359,365).trim());

		// The date is stored year, month, day from position 38, so 20140315 becomes 15/03/2014;
		// the time is hhmm from 46.
		data =    input.substring(44,46)+  "/" +    input.substring(42,44) + "/" + input.substring(38,42);
		record = input.substring(46,48) +  ":" +  input.substring(48,50);

		dataProduzione =    input.substring(58,60)+  "/" +    input.substring(56,58) + "/" + input.substring(52,56);

		mese = "";

		if(!input.substring(460,462).trim().equals("")){
			mese = "   versione n. "+input.substring(460,462).trim();
		}

		risultato.append(con2+data+ "   ore " + record +  "\n\n");
		risultato.append(con3+allineaImporto(String.valueOf(tot),6)+ "\n");
		risultato.append(con4+allineaImporto(t00,6)+"\n");
		risultato.append(con5+allineaImporto(t01S,6)+"\n");

		// The "CONGIUNTE" line is printed only for 730 supplies.
		if(input.substring(27,30).toUpperCase().equals("730")) {
			risultato.append(con6+allineaImporto(input.substring(359,365),6)+"\n");
		}
		risultato.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
		risultato.append("trasmissione telematica dei documenti."+"\n");
		risultato.append("\n"+"~2"+ "COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL "+dataProduzione+mese+"~1");
		String note =  getSezioneNote(input);
		risultato.append(note);
		return risultato.toString();
	}

  /**
	 * creaStringaScarti
	 *
	 * crea la stringa della testata della pagina di scarto del file
	 * "prospetto di ricevimento"
   *
	 * @param input
	 * @return String
	 */
	private String creaStringaScarti(String input){
		String data = "";
		String mese = "\r\r";
		String record = null;
		StringBuffer risultato = new StringBuffer();
		String con1 = "~2INVIO PROTOCOLLO  N.~1 ";
		String con2 = "~2DATA DI TRASMISSIONE~1 ";
		String con4 = "~2MODELLO DI DICHIARAZIONE~1  ";
		String con5 = "~2TIPO DI DOCUMENTO~1         ";
		String protocollo = input.substring(0,17);

		setTestataGenerale(input); //imposta la testata generale per questo gruppo di ricevute
		risultato.append(getTestataRF(input)+"\n");
		// Per le forniture DEF e DEP viene stampato solo il modello.
		// Per le forniture CAP, CCN, CTR, INP e IVD viene stampato il tipo di documento,
		// negli altri casi il modello di dichiarazione, con l'etichetta corrispondente
		if(input.substring(27,30).startsWith("DEF") || input.substring(27,30).startsWith("DEP")) {
			risultato.append(getModello()+"\n\n");
		}
		else {

			if(input.substring(27,30).startsWith("CAP")||input.substring(27,30).startsWith("CCN")||input.substring(27,30).startsWith("CTR")|| input.substring(27,30).startsWith("INP")
			|| input.substring(27,30).startsWith("IVD")) {
					risultato.append(con5+getModello()+"\n\n");
			}
			else {
				risultato.append(con4+getModello()+"\n\n");
			}
		}

		risultato.append(con1+protocollo+"\n\n");

		// Stores the supply code of the last rejection header, though nothing shown reads it
		// again.
		codiceFornitura = input.substring(27,32);

		data = input.substring(44,46)+ "/" + input.substring(42,44) + "/" + input.substring(38,42);
		record = input.substring(46,48) + ":" + input.substring(48,50);
		risultato.append(con2+ data +"   ore " +record +  "\n");
		String ringMotivi = "\n"+"~2"+"Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
		String motivo = "";
		// A diagnostic code at 653-759 is decoded with the decoder for the supply code; without
		// it, the free-text reason at 365-445 is printed.
		if(!input.substring(653,759).trim().equals("")){
			// se e' presente il codice diagnostico lo decodifica
			String codice = leggiDiagn(input.substring(27,32), input.substring(653,759));
			// An empty decoding still prints a fixed message so the rejection section is never
			// left blank.
			if(codice.trim().equals("")) codice = "ERRORE NON DECODIFICATO.";		else codice = codice +"";
			risultato.append(ringMotivi+"\n"+codice+"~1");
		} else {
			// motivo dello scarto riportato nel record
			motivo = input.substring(365,445).trim();
			risultato.append(ringMotivi+"\n"+motivo+"."+"~1");
		}

		// data produzione
		data = input.substring(58,60)+  "/" +    input.substring(56,58) + "/" + input.substring(52,56);

		mese = "";

		if(!input.substring(460,462).trim().equals("")){
			mese = "   versione n. "+input.substring(460,462).trim();
		}

		risultato.append("\n\n"+"~2"+ "DATA DI PRODUZIONE DELLA RICEVUTA~1       "+data+mese);

		String Note = getSezioneNote(input);

		risultato.append(Note+"\n");

		return risultato.toString();
	}

  /**
	 * getDocNOK
	 *
	 * restituisce il numero di documenti scartati dichiarati dal header Ricfile.
   *
	 * @param record
	 * @return numero di documenti scartati
	 */
	public Integer getDocNOK(String record){
		Integer scartati = new Integer(0);
		// Keeps the raw six-character field for the aligned printout; a non-numeric field throws
		// NumberFormatException.
		docNOK_S = record.substring(347,353);
		scartati = Integer.valueOf(record.substring(347,353));
		return scartati;
	}

  /**
	 * getDocOK
	 *
	 * restituisce il numero di documenti ok dichiarati dal header Ricfile.
   *
	 * @param record
	 * @return numero di documenti acquisiti
	 */
	public Integer getDocOK(String record){

		Integer ok = new Integer(0);
		docOK_S = record.substring(341,347);
		ok = Integer.valueOf(record.substring(341,347));

		return ok;
	}


  /**
	 * getHeader
	 *
	 * per ciascuna pagina restituisce la linea prevista come header.
   *
	 * @param input tipo di identificativo: RI, RF, RE, RR
	 * @return vector di stringhe
	 */
	public Vector getHeader(String input){

		String	header = "";

		try{
			// The shared vector is cleared and refilled on each call, so earlier returned
			// references change too.
			VHeader.removeAllElements();

			if(input.equals("RF") || input.equals("RR")){
				VHeader.addElement("\n"
					+ "                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1" + "\n"  );
			}

			if(input.equals("RI") || input.equals("RR")){
				Vector VH = getSubHeader();
				for(int i=0; i<VH.size();i++) {
					VHeader.addElement(VH.elementAt(i));
				}
			}

			if(input.equals("RE")  || input.equals("RR")){
					header =   "\n"+ "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1" + "\n" + "\n";
					header =   header + "~2Esito    Protocollo   Codice fiscale           Denominazione~1" + "\n";
					header =   header + "          ~2documenti~1";
					VHeader.addElement(header);
			}

		}catch(Throwable e){
			e.printStackTrace();
		}

		return VHeader;
	}

 /**
	 * getPagine
	 *
	 * per ogni pagina restituisce il numero di righe.
	 *
	 * @param input
	 * @return vector di numeri
	 */
	public Vector getPagine(String input){

		try{
			VPagine.removeAllElements();

			// One entry per header added by getHeader in the same order, each with value 2, so the
			// two vectors stay parallel.
			if(input.equals("RF") || input.equals("RR")){
				VPagine.addElement(new Integer(2));
			}

			if(input.equals("RI") || input.equals("RR")){
				VPagine.addElement(new Integer(2));
				VPagine.addElement(new Integer(2));
			}

			if(input.equals("RE")  || input.equals("RR")){
				VPagine.addElement(new Integer(2));
			}

		}catch(Throwable e){
			e.printStackTrace();
		}


		return VPagine;
	}

   /**
	 * getPrintHeader
	 *
	 * @return vector di stringhe
	 */
	public Vector getPrintHeader(){
		return getTestataGenerale();
	}

   /**
	 * getPrintLine
	 *
	 * @return boolean
	 */
	public boolean getPrintLine(){
		return printLine;

	}

  /**
	 *  getPrintPage
	 *
	 * @return boolean
	 */
	public boolean getPrintPage(){
		return printPage;

	}

  /**
   * getSezioneNote
   *
	 * determina la stringa della sezione "note tecniche" per una ricevuta.
	 *
	 * @param input
	 * @return stringa della sezione note tecniche
	 */
	private String getSezioneNote(String input){

		StringBuffer risultato = new StringBuffer();
		String separatore = "\n"+"\n"+"---------------------------------------------------------------------------------------";
		risultato.append(separatore+"\n");

		String all = "";
		String codFisc = input.substring(63,79);
		String nomeresp = input.substring(82,142);
		String cf = input.substring(145,161);
		String nomeinv = input.substring(164,224);
		String id = input.substring(161,164);
		String modello = input.substring(142,145);
		String descrizione = "";
		String trasm =  "";

		all =  "                                   ~2"+"NOTE TECNICHE~1"+"\n"+"\n" ;
		risultato.append(all);
		all            =  "Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998" + "\n";
		all            =  all + "e successive modificazioni."+"\n"+"\n";
		risultato.append(all);

		all = "";
		// The sender block is printed for model "F30" or whenever a sender tax code is present.
		if(modello.equals("F30") || !cf.trim().equals("")) all            =  "Invio effettuato da : ";
		// When a different sender tax code is present it replaces id, but id is not read after
		// this.
		if(!input.substring(145,161).trim().equals("") && !input.substring(145,161).trim().equals(codFisc.trim())) {
			id = input.substring(145,161).trim();
		}
		descrizione = "";

		if(!nomeresp.equals("")) {
			// A 16-character tax code marks a natural person, whose name field holds the surname
			// in the first 24 characters and the first name after them.
			if(codFisc.trim().length() == 16) {
				descrizione =   "  cognome e nome : ";
				nomeresp = nomeresp.substring(0,24).trim()+ " " + nomeresp.substring(24).trim();
			}else {
				descrizione =  "  denominazione  : ";
				nomeresp =  nomeresp.trim();
			}
			nomeresp = controllaStringa(nomeresp);
		}
		// An empty, all-zero or "00010001" supply field means the file was sent as a single
		// supply, so no "fornitura n. x delle y" line is written.
		if(input.substring(445,453).trim().equals("") || input.substring(445,453).trim().equals("00000000") || input.substring(445,453).trim().equals("00010001"))
		{
				// No fornitura: non scritto nulla!
		} else {
		// Positions 445-449 hold the supply number and 449-453 the declared total; "00020003"
		// prints as supply 2 of 3.
		Integer fortot = Integer.valueOf(input.substring(445,449));
		Integer fornec = Integer.valueOf(input.substring(449,453));
		risultato.append("Il file e' relativo alla fornitura n. "+fortot.intValue()+" delle "+fornec.intValue()+" totali dichiarate."+"\n"+"\n");
		 }
		risultato.append("Responsabile della trasmissione:"+ "\n"+"   "+descrizione+ nomeresp+"\n");
		risultato.append("     codice fiscale : "+codFisc);
		risultato.append("\n"+"\n");

		if(!cf.trim().equals("")) {
			if(cf.trim().length() == 16) {
				descrizione =   "  cognome e nome : ";
				nomeinv = nomeinv.substring(0,24).trim()+ " " + nomeinv.substring(24).trim();
			}else {
				descrizione =  "  denominazione  : ";
				nomeinv =  nomeinv.trim();
			}
			nomeinv = controllaStringa(nomeinv);
		}


		if(!all.equals("")){
			risultato.append(all+"\n" +"   "+descrizione+ nomeinv+"\n");
			risultato.append("     codice fiscale : "+cf);
			risultato.append("\n"+"\n");
		}

		trasm = input.substring(523,573).trim();
		String citta= input.substring(232,332).trim();

		if(!trasm.equals("")){
			 risultato.append("Nome del file: "+trasm+"\n");
		 }

		 trasm = "";

		// Texts longer than 80 characters are split onto a second line at the last space within
		// the first 80.
		if(citta.trim().length() > 80)  citta = contaCaratteri(citta.trim());
		else citta = citta.trim();

		if(!citta.trim().equals("")) {
			// Identifiers longer than 30 characters start on a line of their own so the label is
			// not pushed past the page width.
			if(citta.trim().length() > 30) risultato.append("\n"+"Identificativo del file attribuito dall'utente: "+"\n"+" "+citta+"\n");
			else risultato.append("\n"+"Identificativo del file attribuito dall'utente: "+citta+ "\n");
		}

		risultato.append(separatore);
		return risultato.toString();
	}

   /**
	 *  getTestataRF
	 *
	 * la stringa della testata del file generico (comunicazione ricevimento o altro)
	 *
	 * @param input
	 * @return String
	 */
	private String getTestataRF(String input){
		String all = "";
		all = "\n"+"\n"+"              "+"~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String header = "";

		// A "1" at position 467 marks a test transmission, which gets the "not valid" heading
		// instead of the receipt-of-filing heading.
		if (input.substring(467,468).equals("1")) {
			header = "~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1";
			header =   "\n"+"\n"+"                     "+header+"\n";
			header =   header+"             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1"+"\n";
		} else {
			header = "~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1";
			header =   "\n"+"\n"+"     "+header+"\n";
		}

		return all+header;
	}

	 /**
		* leggi_opzioni
		 *
		* legge il file delle opzioni per stabilire l'ordinamento delle ricevute.
		*
		* @return String
		*/
	private String leggi_opzioni(){
		String primo = "";
		File f= new File("options.cfg");
		if (f.exists()){

			try {
				RandomAccessFile raf = new RandomAccessFile("options.cfg","r");
				String riga = null;
				// When OP_RIC appears more than once, the last one wins; the value is the text
				// after the first space.
				while ((riga = raf.readLine()) != null) {
					if(riga.indexOf("OP_RIC:") != -1){
						primo = riga.substring(riga.indexOf(" ")+1);
						primo = controllaCaratteriFinali(primo);
					}
				}

					raf.close();

			}
			catch(IOException e){
			 }
		}

		return primo;
	 }

	 /**
		* leggiDiagn
		 *
		* decodifica i diagnostici di scarto dei file.
		*
		* @param modello
		* @param cod
		* @return String
		*/
	 private String leggiDiagn(String modello, String cod){

			String appo = "";

			BaseTelem.currentSystem = 4;
			try {
				DD = DiaDecoder.getInstance(modello);
				appo = DD.decodificaDiagnostico(cod).trim();
			}catch(IOException e){
				e.printStackTrace();
			}catch(Exception e1){
				System.out.println(new StringBuffer("Exception : ").append(e1.getMessage()).toString());
				e1.printStackTrace();
			}

			return appo;
	 }

  /**
	 * leggiFilePerElenco
	 *
	 * legge il file in formato RICFILE e forma l'elenco delle ricevute (da posizionare
	 * alla fine quando e' solo elenco ed in testa quando scegliete ricevute e elenco)
   *
	 * @return 0 ok, 1 se non apre nomefile io chiuso, 2 per eccezioni IO
	 * @throws IOException
	 */
  private int leggiFilePerElenco() throws IOException{
		BufferedReader br = null;

		int quanto = 0;
		boolean fineFile = false;
		final String fine = "Z";

		// In "RR" mode the writer is already open and positioned after the receipts, so it is not
		// reopened.
		if(!tipoFunzione.equals("RR")){
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}

		try
		{
			br = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e)
		{
			// br is still null here, so it is closed only when it was opened.
			quanto = 1;
			if(br != null) br.close();
			raf.close();
			return quanto;
		}

		try{
			String input = br.readLine();
			String st5 = "";
			String rig = "";
			String data2 = "";

			while(input != null){

				if(input.length() < 2){
					System.out.println("lunghezza errata");
					br.close();
					raf.close();
					return quanto;
				}

				// A "Z" record ends the data; the list stops there and closes the writer.
				if(input.substring(17,18).equals(fine)) fineFile = true;

				if(fineFile) {
					br.close();
					raf.close();
					return quanto;
				}

				// Each "P" record starts a new block: heading, protocol, file name, document type
				// and counts, then the column headings.
				if(input.substring(17,18).equals("P")) {

					st5 = "";
					st5 = input.substring(0,17);
					String modDich = "";

					try {
						// The year suffix at 30-32 must be numeric; otherwise the raw
						// five-character supply code is shown as the type.
						long lo = this.trasformaStringa(input.substring(30,32).trim());
						modDich =  input.substring(27,30) + "/" + input.substring(30,32);

						if (input.substring(27,30).toUpperCase().equals("AS1")){

							modDich ="Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";

						} else if ((input.substring(27,30).toUpperCase().equals("UNI")) && (!input.substring(224,225).equals("1"))) {
							modDich = "Unico/20"	+ input.substring(30,32) + " Persone fisiche";

						} else if ((input.substring(27,30).toUpperCase().equals("UNI")) && (input.substring(224,225).equals("1"))) {
							modDich = "Unico Mini/20"	+ input.substring(30,32) + " Persone fisiche";

						} else if ((input.substring(27,30).toUpperCase().equals("IVA")) && (input.substring(224,225).equals("1"))) {
							modDich = "IVA Base/20" + input.substring(30,32);

						} else if (input.substring(27,30).toUpperCase().equals("IRA")) {
							modDich = "IRAP/20" + input.substring(30,32);

						} else if (input.substring(27,30).toUpperCase().equals("U50")) {
							modDich = "Unico/20" + input.substring(30,32) + " Societa' di persone ed" + "\n" + "equiparate";

						} else if (input.substring(27,30).toUpperCase().equals("U60")) {
							modDich = "Unico/20"	+ input.substring(30,32) + " Societa' di capitali enti" + "\n" + "commerciali ed equiparati";

						} else if (input.substring(27,30).toUpperCase().equals("U61")) {
							modDich = "Unico/20" + input.substring(30,32) + " Enti non commerciali ed" + "\n" +"equiparati";

						} else if (input.substring(27,30).toUpperCase().equals("77S")) {
							modDich = "770/20" + input.substring(30,32) + " Semplificato";

						} else if (input.substring(27,30).toUpperCase().equals("770")) {
							modDich = "770/20" + input.substring(30,32) + " Ordinario";

						} else if (input.substring(27,30).toUpperCase().startsWith("SCP")) {
							modDich = "Scelte della destinazione del 2 per mille ai partiti politici 2014";

						} else if (input.substring(27,30).toUpperCase().startsWith("SC")) {
							modDich = "Scelte della destinazione dell'8 e del 5 per mille 2014";

						} else if (input.substring(27,30).toUpperCase().startsWith("IVC")) {
							modDich = "Comunicazione annuale dati IVA";
						}
					}
					catch(NumberFormatException e){
						modDich = input.substring(27,32);
					}

					data2 =  input.substring(44,46) + "/" + input.substring(42,44) + "/" + input.substring(38,42);
					rig = input.substring(232,332);
					Integer ok = Integer.valueOf(input.substring(341,347));
					setTestataGenerale(input); //imposta la testata generale per questo gruppo di ricevute

					if(tipoFunzione.equals("RR")){
						scriviNuovaSezione();
					}

					String file = input.substring(523,573).trim();
					String cost = "";
					if(tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) cost =   "\n"+ "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1" + "\n" + "\n";
					if(tipoFunzione.equals("RE1")) cost   =   "\n"+ "                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1" + "\n" + "\n";
					if(tipoFunzione.equals("RE2")) cost   =   "\n"+ "                        ~2ELENCO DEI DOCUMENTI SCARTATI~1" + "\n" + "\n";

					raf.write(cost);
					cost = "~2PROTOCOLLO DI RICEZIONE : ~1"+st5;
					raf.write(cost+"\n");

					cost = "~2NOME DEL FILE       : ~1"+file;
					raf.write(cost+"\n");

					cost = "~2TIPO DI DOCUMENTO   : ~1"+modDich;
					raf.write(cost+"\n");
					getDocOK(input);
					getDocNOK(input);

					cost = "~2DOCUMENTI ACQUISITI : ~1"+allineaImporto(docOK_S.trim(),6);
					raf.write(cost+"\n");

					cost = "~2DOCUMENTI SCARTATI  : ~1"+allineaImporto(docNOK_S.trim(),6);
					raf.write(cost+"\n"+"\n");


					String tt = "";
					// intestazione per le forniture INP
					if(input.substring(27,30).toUpperCase().startsWith("INP")){
						cost = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
						raf.write(cost+"\n");
						tt = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
					}
					else {
						cost = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
						raf.write(cost+"\n");
						tt = "          ~2documenti~1";
					}

					raf.write(tt+"\n");

				}

				boolean acq = false;

				// "RE1" lists accepted (R) records only, "RE2" rejected (Q) records only, and "RE"
				// and "RR" list both.
				if(input.substring(17,18).equals("R") && tipoFunzione.equals("RE1")) {
				acq = true;
				} //acquisito
				if(input.substring(17,18).equals("R") && tipoFunzione.equals("RE")) {
					acq = true;
				} //acquisito
				if(input.substring(17,18).equals("Q") && tipoFunzione.equals("RE2")) {
					acq = true;
				} //scartato
				if(input.substring(17,18).equals("Q") && tipoFunzione.equals("RE")) {
					acq = true;
				} //scartato

				if(input.substring(17,18).equals("R") && tipoFunzione.equals("RR")) {
					acq = true;
				} //acquisito
				if(input.substring(17,18).equals("Q") && tipoFunzione.equals("RR")) {
					acq = true;
				} //scartato

				if(acq){
					String data = " ---- ";
					String val = "scartato ";

					if(input.substring(17,18).equals("R")) val = "acquisito";
					if(input.substring(17,18).equals("R")) data = input.substring(32,38);

					String codFisc = input.substring(38,54);
					String denom = input.substring(77,137);
					Vector vDenom = new Vector();

					if(codFisc.trim().length() == 16)  denom = denom.substring(0,24).trim()+ " " + denom.substring(24).trim();
					else denom = denom.trim();

					denom = controllaStringa(denom);

					vDenom.removeAllElements();
					// Names over 45 characters are split over two lines, the second indented under
					// the name column.
					if(denom.length() > 45)   vDenom = aggiustaDenom(denom,45);
					else vDenom.addElement(denom);

					String cost;
					if(input.substring(27,30).toUpperCase().startsWith("INP")) {
						String cfdic = "     ---   ";
						String cfamm = "     ---   ";
						String numsede = "     ---   ";

						// Empty or "0" tax codes of INP records show as "---".
						if(!input.substring(38,54).trim().equals("") && !input.substring(38,54).trim().equals("0")) cfdic = input.substring(38,54).trim();

						if(!input.substring(392,403).trim().equals("") && !input.substring(392,403).trim().equals("0")) cfamm = input.substring(392,403).trim();

						if(!input.substring(463,474).trim().equals("") && !input.substring(463,474).trim().equals("0")) numsede = input.substring(463,474).trim();
						cost =  val+"  "+data+"         " +cfdic+"           "+cfamm+"         "+numsede;
						raf.write(cost+"\n");
					}
					 else {
						cost =  val+"  "+data+"     " +codFisc+"  "+vDenom.elementAt(0);
						raf.write(cost+"\n");

						if(vDenom.size() > 1){
							cost =  "                                        "+vDenom.elementAt(1);
							raf.write(cost+"\n");
						}
					 }
				}
				input = br.readLine();
			}

			br.close();
			if(!tipoFunzione.equals("RR")) raf.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			quanto = 2;
			br.close();
			raf.close();
		}
		catch(RuntimeException e)
		{
			e.printStackTrace();
			quanto = 2;
			br.close();
			raf.close();
		}

		return quanto;
	}

  /**
   * leggiPrimoRecord
	 *
	 * controlla la versione del record P del file RICFILE e ne determina la validità
	 *
	 * @param filein
	 * @return 0 se il file e' valido, 1 se non leggibile o non riconosciuto, 2 per eccezioni IO
	 */
	public int leggiPrimoRecord(String filein){

		int quanto = 0;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new FileReader(filein));
		}
		catch(FileNotFoundException e)
		{
			quanto = 1;
			return quanto;
		}
		try
		{
			// legge il primo record del file per determinare la sua validità
			String input = br.readLine();

			// An empty file or a first line shorter than 18 characters is not recognised.
			if(input == null || input.length() < 18) quanto = 1;
			else if(input.substring(17,18).equals("P") || input.substring(17,18).equals("Z")){
				quanto = controllaVersione(input); //controllo sulla validità delle date
			}
			else  quanto = 1;

			br.close();

		}
		catch(IOException e)
		{
			e.printStackTrace();
			quanto = 2;
		}

		return quanto;
	}

	 /**
		* scriviElencoRicevute
	  *
	  * scrive l'elenco della sola lista delle ricevute
		*
		* @return int
		*/
	 private int scriviElencoRicevute(){
			int code = 0;
			try{
				code = leggiFilePerElenco();// scrive SOLO l'elenco
			}catch(IOException e){
					code = 2;
				}
			return code;
	 }

	 /**
		* scriviFile
		 *
		* determina in base alle opzioni scelte, quale stampa effettuare.
		* Rispettivamente una: solo testata, ricevuta singola, ricevute e elenco
		* o solo l'elenco.
		*
		* @param tipoFunzione
		* @param nomeFileIn
		* @param nomeFileOut
		* @return int
		*/
		public int scriviFile(String tipoFunzione, String nomeFileIn, String nomeFileOut){
		int code = 0;

			// memorizza i paramentri utilizzati
			this.tipoFunzione = tipoFunzione;
			this.nomeFileIn = nomeFileIn;
			this.nomeFileOut = nomeFileOut;
			cr = new ContatoriRicevute();
			// The first record must be a "P" or "Z" record accepted by controllaVersione;
			// otherwise nothing is written and that code is returned.
			code = leggiPrimoRecord(this.nomeFileIn);
			//se il primo record letto non viene riconosciuto allora non procedere
			if(code == 0){
				// The checks are independent ifs, so only the first matching mode writes; "RE",
				// "RE1" and "RE2" all take the list path and any other code leaves code at 0 with
				// no output file.
				if(tipoFunzione.startsWith("RE")) code = scriviElencoRicevute();
				if(tipoFunzione.equals("RF")) code = scriviRicevutaFile();
				if(tipoFunzione.equals("RR")) code = scriviRicevuteEdElenco();
			}

		return code;
	}

	 /**
		* scriviNuovaSezione
		 *
		* inserisce il simbolo di separazione fra le parti di stampa "prospetto",
		* "ricevute" e "elenco".
		*/
		private void scriviNuovaSezione(){
			try{
				// "@&" is the separator between the prospect, receipts and list sections.
				raf.write("@&"+"\n");
			}catch(IOException e){}
	 }

  /**
   * scriviRicevutaFile
   *
	 * scrive prima la sezione "ricevuta generale" e appende il dettaglio
	 * degli scarti, che viene accumulato in memoria prima della scrittura.
	 *
	 * @return 0 ok, 1 in caso di errore in chiusura, 2 per eccezioni
	 */
	private int scriviRicevutaFile(){
		int quanto = 0;
		BufferedReader br = null;

		try
		{
		br = new BufferedReader(new FileReader(nomeFileIn));

			String input = null;
			String testa = "";
			StringBuffer st3 = new StringBuffer();
			String enter ="\n";
			totaleRighe = 0;
			totalePagine = 0;

			input = br.readLine();
			String sempl3 = "";
			int ong =  input.length();

			setTestataGenerale(input); //imposta la testata generale per questo gruppo di ricevute

			if(input.substring(17,18).equals("P")) testa= CreaStringaRicFile(input);
			else {
					testa= creaStringaScarti(input);
			}
			Integer sc=null;
			sc=Integer.valueOf(input.substring(347,353));

			String fileric="";
			fileric=input.substring(523,553).trim();

			String centrale = "";
			// Rejection details are collected only for a "P" header that declares rejections; a
			// rejection header (creaStringaScarti) has no Q records to list.
			if(sc > 0 && input.substring(17,18).equals("P"))
			{
				// These five lines are counted in totaleRighe but not written.
				totaleRighe = totaleRighe + 5 ;

				// 81 is the character 'Q', the rejected-document record.
				byte code = 81; // record "Q"

				input = br.readLine();

				while(input!=null){

					// Lines of 2 characters or less are skipped here, but any shorter line than 18
					// that passes this check would throw.
					if(input.length() > 2){
						if(input.substring(17,18).charAt(0) == code) {
							sempl3 = "";
							sempl3 = CreaStringa2(input); //testa degli scarti
							st3.append(sempl3);
						}//if
					} //if
					input = br.readLine();
				}

				centrale = st3.toString();

			}

			try
			{
				br.close();
			}
			catch (IOException e)
			{
				quanto = 1;
				return quanto;
			}

			// In "RR" mode the writer is opened and closed by scriviRicevuteEdElenco, so the
			// receipt is appended to the shared stream.
			if(!tipoFunzione.equals("RR")) raf = new BufferedWriter(new FileWriter(nomeFileOut));

			String nomescarti = "";

			// flagTestata is never set in this class, so the file-name title is always written.
			if(!flagTestata)  nomescarti =   "\n"+"\n"+"             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+fileric+"~1"+"\n";
			else  nomescarti =   "\n"+"\n";

			if(!centrale.equals("")) 	raf.write(testa+nomescarti+centrale);
			else raf.write(testa);

			raf.write(enter);

			if(!tipoFunzione.equals("RR")) raf.close();

		}catch (Throwable e)
		{
			e.printStackTrace();
			try
			{
				br.close();
			}catch (IOException ee)
			{
				quanto = 1;
				return quanto;
			}

			try
			{
				raf.close();
				// Deletes the partial output file nomeFileOut.
				File ff = new File(nomeFileOut);
				boolean bb = ff.delete();
			}
			catch (Throwable th)
			{}
			quanto = 2;
			return quanto;
		}

		quanto = 0;
		return quanto;
	}

 /**
	 * scriviRicevute
	 *
	 * determina il testo previsto per ciascuna ricevuta
	 *
	 * @return int
	 * @throws IOException
	 */
	private int scriviRicevute() throws IOException{
		int quanto = 0;
		boolean fineFile = false;
		Ricevuta14 singolaRicevuta = new TestoSingolaRicevuta14();//istanza per scrittura singola ricevuta
		BufferedReader br = null; //stream per lettura
		String primo = "";
		String stringa = "";
		boolean primaricevuta = true; //gestione interruzione pagina
		try
		{
			br = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e)
		{
			quanto = 1;
			if(br != null) br.close();
			raf.close();
			return quanto;
		}

		try{

			String input = br.readLine();

			while(input != null){

				if(input.length() < 2){
					System.out.println("lunghezza errata");
					br.close();
					return quanto;
				}//if

				if(input.substring(17,18).equals("Z")) fineFile = true;
				// SC supplies have no individual receipts, so reading stops at their first record.
				if(input.substring(27,30).startsWith("SC")) fineFile = true;
				if(fineFile) {
					break;
				}
				// imposta con la testata generale l'istanza della classe della singola ricevuta
				if(input.substring(17,18).equals("P")){
					setTestataGenerale(input); //testata primo record
					primo = input;
				}
				// se e' una ricevuta o una comunicazione...
				if(input.substring(17,18).equals("R") || input.substring(17,18).equals("Q")){

					// The receipt text is built only in "RR" mode; in any other mode the empty
					// string would be written.
					if(tipoFunzione.equals("RR")) singolaRicevuta.setVOpzioni(VOpzioni);
					// The first receipt follows the section marker directly; later ones are
					// preceded by character 12, a form feed, so each starts a new page.
					if(tipoFunzione.equals("RR")) stringa = singolaRicevuta.getTesto(primo,input,cr,new Integer(3));

					if(primaricevuta){
						primaricevuta = false;

						if(tipoFunzione.equals("RR")){
							scriviNuovaSezione();
						}

						raf.write(stringa);
					}
					else raf.write(new StringBuffer().append((char) 12).append(stringa).toString());

				}//if

				input = br.readLine();
			}// while

			// scrive le statistiche del controllo ricevute
			String errore = controlloRicevute();// totalizzazioni
			// The summary of receipts that could not be produced is added only when there were
			// errors, after a form feed.
			if(!errore.equals("")) raf.write(new StringBuffer().append((char) 12).append(errore).toString());
			raf.write('\n');

			br.close();

		}catch(IOException e)
		{
			e.printStackTrace();
			quanto = 2;
			br.close();
			raf.close();
		}
		return quanto;
	}

  /**
   * scriviRicevuteEdElenco
	 *
	 * determina le opzioni di stampa e scrive sul file stringhe per il testo delle
	 * ricevute.
	 *
	 * @return int
	 */
	private int scriviRicevuteEdElenco(){
		int quanto = 0;
		// The OP_RIC option picks the parts to print: "1" gives first true, second false; "2" the
		// reverse; "3" or a missing option both true. Any other value leaves VOpzioni empty.
		String opzionePrima = leggi_opzioni();
		VOpzioni.removeAllElements();

		// determina il tipo di solo elenco o ricevuta+elenco

		if(opzionePrima.equals("1")) {
				VOpzioni.addElement(new Boolean(true));
				VOpzioni.addElement(new Boolean(false));
			}//1

		if(opzionePrima.equals("2")) {
			 VOpzioni.addElement(new Boolean(false));
			 VOpzioni.addElement(new Boolean(true));
		}//2
		if(opzionePrima.equals("3")) {
			VOpzioni.addElement(new Boolean(true));
			VOpzioni.addElement(new Boolean(true));
		}//3
		if(opzionePrima.equals("")) {
			 VOpzioni.addElement(new Boolean(true));
			 VOpzioni.addElement(new Boolean(true));
		}// ""

		try{

			//apre il file
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
			// scrive testata ricevute
			quanto = scriviRicevutaFile();
			// On an early return the writer opened above is closed in the finally block.
			if(quanto != 0) return quanto;

			// scrive le singole ricevute
			quanto = scriviRicevute();
			if(quanto != 0) return quanto;

			// scrive l'elenco la lista
			quanto = scriviElencoRicevute();

			//chiude il file
			raf.close();

		} catch(IOException e)
		{
			quanto = 2;
		} finally {
			try {
				if(raf != null) raf.close();
			} catch(IOException ee) {}
		}

		return quanto;
	}


 /**
	 * trasformaStringa
	 *
	 * converte in long la stringa privata degli spazi iniziali e finali.
	 *
	 * @param s
	 * @return long
	 * @throws NumberFormatException
	 */
	private long trasformaStringa(String s) throws NumberFormatException {
		long l=0;

		try {
			l = Long.parseLong(s.trim());
		} catch(NumberFormatException e){
			// Rethrown so the caller falls back to the raw supply code.
			throw e;
		}

		return l;
	}
}

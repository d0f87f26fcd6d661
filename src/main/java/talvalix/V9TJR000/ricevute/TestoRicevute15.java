/*
 * Turns a file of fixed-width text records into printable receipt text: a receipt for the whole
 * file, a list of accepted and rejected documents, and summaries grouped by submitter for files
 * whose supply code starts with "CUR". scriviFile is the entry point. It stores the function type
 * and file names, checks the first record with leggiPrimoRecord, then dispatches on tipoFunzione:
 * "RE…" writes a list, "RF" a file receipt, and "RR" all parts into one output. Each line's
 * character at index 17 marks its kind (P header, R accepted, Q rejected, Z end), and every field
 * is read at a fixed substring position. All writing goes through the shared field raf, and
 * "~2"/"~1" enclose emphasized text.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;
import finanze.IDTE.generale2015.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class TestoRicevute15 extends Ricevuta15 {
	/**
	 * Function code set by scriviFile ("RF", "RE", "RE1", "RE2" or "RR"). Most methods test it to
	 * decide what to write and whether they open and close raf themselves or append to a writer
	 * that is already open.
	 */
	private String tipoFunzione = "";
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	private String Nomedelfile = "";
	/**
	 * Raw six-character counters saved as a side effect of getDocNOK and getDocOK.
	 * leggiFilePerElenco later aligns them for its section header.
	 */
	private String docNOK_S = "";
	private String docOK_S = "";
	private String codiceFornitura = ""; 
	private int totalePagine = 0;
	private int totaleRighe = 0; 
	private static String FS = File.separator;
	/**
	 * Shared output writer. In "RR" mode scriviRicevuteEdElenco opens it once and every section
	 * writer appends to it. In the other modes each writer method opens it from nomeFileOut and
	 * closes it.
	 */
	private BufferedWriter raf = null;
	/**
	 * Counters created anew by each scriviFile call. They are handed to the single-receipt
	 * renderer and read back by controlloRicevute to build the warning text.
	 */
	private ContatoriRicevute cr = null;
	/**
	 * While false, scriviRicevutaFile titles the rejected-document list with the file name.
	 * Otherwise only two blank lines separate the receipt from the list.
	 */
	private boolean flagTestata = false;
	/**
	 * Both vectors are cleared and refilled on each call to getHeader, getHeader_CUR or getPagine.
	 * The same object is returned every time, so a later call changes what earlier callers hold.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	private static boolean printPage = true;
	private static boolean printLine =  false;
	/**
	 * Receives the current R or Q record through setRecordR_Q before any getDato or getDatoVettore
	 * lookup, so each lookup reflects the record set most recently.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	private DiaDecoder DD=null;
	/**
	 * Two Boolean flags built from options.cfg by scriviRicevuteEdElenco and passed to the
	 * single-receipt renderer in "RR" mode.
	 */
	private Vector VOpzioni = new Vector();
	/**
	 * "E" by default. "I" swaps the "~2"/"~1" markers for HTML strong tags and "\n" for "<br>",
	 * and a value starting with "P" drops the markers.
	 */
	private String tipoChiamata="E";
	

	/**
	 * Splits a name longer than maxLn into two lines. It cuts tmp back to its last blank until it
	 * fits. If a cut leaves no blank, it falls back to a hard split at maxLn. A name of maxLn
	 * characters or fewer returns an empty vector, so callers call it only for longer names.
	 * Example with maxLn 10: "ALFA BETA GAMMA" is cut to "ALFA BETA" (9 characters), giving "ALFA
	 * BETA" and "GAMMA". The second line is not checked again and can itself exceed maxLn.
	 */
	private Vector aggiustaDenom(String denomina,int maxLn){
		Vector righe = new Vector();
		int len = denomina.length();
		String tmp = denomina;
		int lastIndex = 0;
		boolean fine = false;
		String spazio = "";
		if (len > maxLn){
			while (tmp.length() > maxLn && fine == false){
				lastIndex = tmp.lastIndexOf(" ");
				if (lastIndex == -1) {
					// No blank is left to cut at, so the split is made at maxLn on the original
					// text. Example with maxLn 10: "ABCDEFGHIJKL" gives "ABCDEFGHIJ" and "KL".
					righe.addElement(denomina.substring(0,maxLn)); 
					righe.addElement(denomina.substring(maxLn));
					fine = true;
				}
				else {tmp = tmp.substring(0,lastIndex);}
			}
			if (fine == false){
				righe.addElement(tmp);
				// tmp is always a prefix of denomina, so lastIndex, the last blank found, is also
				// that blank's position in denomina. The text after it becomes the second line.
				righe.addElement(denomina.substring(lastIndex+1));
			}
		}
		return righe;
	}
	
	// Pads the amount with leading zeros, then blanks the leading zeros (the last digit is always kept).
	public String allineaImporto (String importo,int lunghezza)	{
		String importoOut = "";
		char[] tmpo = new char[lunghezza];
		char[] tmpi = new char[lunghezza];
		boolean flag = false;	
		// Input longer than lunghezza is not shortened, and only its first lunghezza characters
		// are copied. Example: "42" with 6 becomes "000042" and is printed as "    42". "0" with 6
		// gives five blanks and "0".
		while (importo.length()<lunghezza)	{
		  importo = new StringBuffer("0").append(importo).toString();
		}
   
		int j = 0;
    	while (j < lunghezza)    {
		  tmpo[j]= importo.substring(j,j + 1).charAt(0);       
          // flag turns true at the first non-zero character, and every character after it is kept.
          // For example "001020" becomes "  1020", keeping the inner zero.
          if ((tmpo[j] == '0') &&((flag == false) && (j < (lunghezza - 1))))	{
		     tmpi[j] =' ';
		  } else{ 
		   flag =  true;
		   tmpi[j] = tmpo[j];
	      } 
    	   j++;
		}  
		importoOut = new String(tmpi);       
		return importoOut;
	}
  
	// Breaks identifiers longer than 80 characters at the last blank within the first 80.
	private String contaCaratteri(String identificativo){
		String identOut = "";
		String sep = " ";
		int lastIndex = 0;
		if (identificativo.length() > 80){
			int len = 0;
			// Searches for a blank only inside the first 80 characters. When there is one, the
			// blank is dropped (lastIndex++). Otherwise the text is cut hard at 80. Only one break
			// is inserted, so the second part may still be longer than 80. The newline is followed
			// by one blank that indents the continuation.
			lastIndex = identificativo.substring(0,80).lastIndexOf(sep);
			if (lastIndex == -1) {
				lastIndex = 80; 
				len = 1;  
			}
			String par1 = identificativo.substring(0,lastIndex);
			if (len == 0){lastIndex++;}
			String par2 = identificativo.substring(lastIndex);

			identOut = new StringBuffer(par1).append("\n ").append(par2).toString();    
		}
		else {
			identOut = identificativo;
		}
			
		return identOut;
	}
  
	/**
	 * Trims the value, then drops every carriage return and line feed inside it, not only trailing
	 * ones. Example: " 1\r\n" becomes "1".
	 */
	private String controllaCaratteriFinali(String opzioni){
		String opzioniVettore = ""; 
		opzioni = opzioni.trim();
		int len = opzioni.length();
		for(int p = 0; p < len;p ++){
			if (!(opzioni.substring(p,p+1).equals("\r") ||
					opzioni.substring(p,p+1).equals("\n"))){
				opzioniVettore = new StringBuffer(opzioniVettore).append(opzioni.substring(p,p+1)).toString();
			}
		}
		return opzioniVettore;
	}
  
	/**
	 * Returns a copy of the name without any character whose code is 34, 40 or 41. All other
	 * characters are kept in order.
	 */
	private String controllaStringa(String denominazione){
		String denominazioneRtn = ""; 
		int len = denominazione.length();
		int ch1 = 34;
		int apre = 40;
		int chiude = 41;
		char t = 0;
		for(int p = 0; p < len;p ++){

			t = denominazione.charAt(p);

			if (t != ch1){
				if ((t != apre) &&
						(t != chiude)) {
					denominazioneRtn = new StringBuffer(denominazioneRtn).
										append(denominazione.substring(p,p+1)).toString();
				}
			}
		}
		return denominazioneRtn;
	}

	/**
	 * Builds the closing warning only when at least one receipt failed, and returns an empty
	 * string otherwise. The wording depends on the counters: with 1 selected and 1 failed it uses
	 * the singular; with 3 selected and 1 failed, "alcune ricevute"; with 3 selected and 3 failed,
	 * "le ricevute". The three totals are appended below.
	 */
	private String controlloRicevute(){
		String messaggio = "";
		if (cr.getRicevuteErrate() > 0)
		{
			String descr = "la  ricevuta  selezionata  ";
			if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
			{
				descr = "alcune ricevute selezionate ";
			} 
			if (cr.getRicevuteSelezionate() > 1 && 
					cr.getRicevuteErrate() == cr.getRicevuteSelezionate())
			{
				descr = "le  ricevute  selezionate  ";                  			
			}
			messaggio = new StringBuffer("\n                              ATTENZIONE !\n\n").
							append(" Non  e' stato possibile produrre  ").append(descr).
							append("in quanto\n la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n").
							append(" E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n").
							append(" all'applicazione  \"Servizio telematico\".\n\n").
							toString();
			
			messaggio = new StringBuffer(messaggio).    	
							append("                    Totale ricevute selezionate   : ").append(cr.getRicevuteSelezionate()).
							append("\n\n                    Totale ricevute stampate      : ").append(cr.getRicevuteStampate()).
							append("\n\n                    Totale ricevute non elaborate : ").append(cr.getRicevuteErrate()).
							toString();
		}
		return messaggio;
	}
  
  
  
	/**
	 * Renders the rejected-document block for one detail record. It reads identifier, fiscal code,
	 * name, date and protocol from fixed positions, adds labelled lines to G, then the diagnostic
	 * lines supplied by DR, and joins everything. Records whose supply code starts "INP" keep the
	 * range end and name at other positions.
	 */
	private String CreaStringa2(String record15) {
		StringBuffer testoPiede = new StringBuffer();
		String r = "";
		String nominativo = "";
		String datV = "";
		String protocollo = "";
		String[] vTesto = new String[8];
		Vector G = new Vector();
		// Sets the static BaseTelem.currentSystem before giving the record to DR, in the same way
		// getRiepilogo and leggiDiagn do before their lookups.
		BaseTelem.currentSystem = 4;
    
		DR.setRecordR_Q(record15);
		DR.setTipoChiamata("E");
		
		String recordDa = record15.substring(18,27);
		// The end of the "Record da … a …" range is read from positions 80-89 for "INP" supply
		// codes and from 605-614 for all others.
		if (record15.substring(27,30).trim().equals("INP")){r = record15.substring(80,89);}
		else {r = record15.substring(605,614);}
		String idDichiarazione = record15.substring(54,74); 
		String cod_fiscale_02 = record15.substring(38,54);
		String denominazioneente = record15.substring(355,380).trim();
		
		if (record15.substring(27,30).trim().equals("INP")){nominativo = record15.substring(246,306);}
		else {nominativo = record15.substring(77,137);}
		String denominazioneOut = ""; 
		String etichetta = "";
              
		// A blank fiscal code leaves both the label and the name empty. A 16-character code labels
		// the line "Cognome e nome" and joins the first 24 characters of the name with the rest,
		// using one blank. For example "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI
		// MARIO". Any other length prints the trimmed name as a denomination.
		if  (!cod_fiscale_02.trim().equals("")){
			String nominativoTemp = nominativo;
			if (cod_fiscale_02.trim().length() == 16){
				etichetta = "Cognome e nome : ";
				nominativoTemp = new StringBuffer(nominativoTemp.substring(0,24).trim()).
									append(" ").append(nominativoTemp.substring(24).trim()).
									toString();   
			}
			else{
				etichetta = "Denominazione  : ";
				nominativoTemp = nominativoTemp.trim();
			}
			denominazioneOut = controllaStringa(nominativoTemp);
		}
    
		String data = "";
		
		// The character at position 604 chooses the date and protocol fields. For "1", only the
		// date is read, from 66-74. For "2", the date comes from 368-376 and the protocol from
		// 355-380. For "3", the date comes from 365-373 and the protocol from 355-373. Any other
		// value leaves both empty. The eight characters are printed two, two, four, separated by
		// slashes.
		if (record15.substring(604,605).trim().equals("1")) {
			if (!record15.substring(66,74).trim().equals("") || !(record15.substring(66,74).trim().equals("00000000"))){
				data = new StringBuffer(record15.substring(66,68)).append("/").
						append(record15.substring(68,70)).
						append("/").
						append(record15.substring(70,74)).toString();
			}
		}
		else if (record15.substring(604,605).trim().equals("2")) {
			if (!record15.substring(368,376).trim().equals("") || !(record15.substring(368,376).trim().equals("00000000"))){
				data = new StringBuffer(record15.substring(368,370)).
						append("/").
						append(record15.substring(370,372)).
						append("/").
						append(record15.substring(372,376)).toString();
			}
			if (!record15.substring(355,380).trim().equals("")){protocollo = record15.substring(355,380).trim();}
		}
		else if (record15.substring(604,605).trim().equals("3")){
			if (!record15.substring(365,373).trim().equals("") || !(record15.substring(365,373).trim().equals("00000000"))){
				data = new StringBuffer(record15.substring(365,367)).
						append("/").
						append(record15.substring(367,369)).
						append("/").
						append(record15.substring(369,373)).toString();
			}
			if (!record15.substring(355,373).trim().equals("")){protocollo = record15.substring(355,373).trim();}
		}
		
		if (!data.trim().equals("")){
			datV = new StringBuffer("data : ").append(data).toString();
		}     
    
		// A five-character identifier under a supply code starting "IRA15" prints an identifier
		// line. Every other record prints its record range instead.
		if (idDichiarazione.trim().length() == 5 
				&& (record15.substring(27,32)).startsWith("IRA15")){
			G.addElement(new StringBuffer("\n\n~2Identificativo dichiarazione: ").
								append(idDichiarazione.trim()).
								append("     Codice fiscale ").append(cod_fiscale_02).toString()); 
		}
		else{
			G.addElement(new StringBuffer("\n\n").
								append("~2Record da ").append(recordDa).
								append("  a  ").append(r).
								append("     Codice fiscale ").    
								append(cod_fiscale_02).
								toString()); 
		}
		G.addElement(new StringBuffer("\n").append(etichetta).append(denominazioneOut).toString()); 
    
		String protVersamento = "";     
		// The protocol line is added only for kinds "2" and "3", the same cases in which a
		// protocol may have been read above.
		if (record15.substring(604,605).trim().equals("2") 
				|| record15.substring(604,605).trim().equals("3")) {
			G.addElement(new StringBuffer("\n").append("Protocollo attribuito da banca o posta : ").
								append(protocollo).
								toString()); 
		}
    
		G.addElement("\n\n~1Motivi di scarto :\n");
    
		//  leggo Diagnostici Ricevute 
		Vector v = null;
		// The diagnostic list key depends on the "INP" supply code. A first element equal to
		// "ERRORE" replaces the whole list with "non decodificabile". An empty list leaves the
		// "Motivi di scarto" heading with no lines under it.
		if (record15.substring(27,30).trim().equals("INP")){v = DR.getDatoVettore("IRREG_RICFILE_INPDAP");}
		else{v = DR.getDatoVettore("IRREG_RICFILE");}
    
		if (v.size() > 0){
			if (!((String)v.elementAt(0)).trim().equals("ERRORE")){
				for (int i = 0;i < v.size();i ++){
					G.addElement(new StringBuffer(((String)v.elementAt(i)).trim()).append("\n").toString()); 
				}
			}  
			else {G.addElement("non decodificabile \n"); }
		}
		for(int i=0;i<G.size();i++){
			String riga=(String)G.elementAt(i);
			testoPiede.append( riga );
		}
		return testoPiede.toString();
	}
  
	/**
	 * Builds the receipt for an accepted file from its P record: title, model line, protocol,
	 * transmission date and time, document totals, a closing statement and the notes section.
	 * setTestataGenerale receives the record before getModello is read for the model line.
	 */
	private String CreaStringaRicFile(
			String recordTesta){
		StringBuffer testoTesta = new StringBuffer();
		String xProtocollo="~2INVIO PROTOCOLLO  N.~1 ";
		String xEffettuataIl="~2DATA DI TRASMISSIONE~1 ";
		String xAcquisite0="~2DICHIARAZIONI TOTALI~1      ";
		String xAcquisite1="~2COMUNICAZIONI TOTALI~1      ";
		String xAcquisite2="~2CERTIFICAZIONI TOTALI~1     ";
		String xAcquisite3="~2              ACCOLTE~1     ";
		String xAcquisite4="~2              SCARTATE~1    ";
		String xAcquisite5="~2              CONGIUNTE~1   ";
		String xmodello="~2MODELLO DI DICHIARAZIONE~1  ";
		String xmodello730="~2MODELLO DI COMUNICAZIONE~1  ";
		String xtipodocumento="~2TIPO DI DOCUMENTO~1  ";
		String xmodello770="CERTIFICAZIONE UNICA 2015 ";   
              
		String recordTesta0232;
		recordTesta0232=recordTesta.substring(0,17);
		setTestataGenerale(recordTesta);
		testoTesta.append(new StringBuffer(getTestataRF(recordTesta)).append("\n").toString());
    
		// The model label depends on the supply code. "CUR" prints a fixed certification label.
		// "73C", "CCN", "CTR" and "IVD" are labelled as document type. Every other code is
		// labelled as a declaration model.
		if (recordTesta.substring(27,30).startsWith("CUR")) {
			testoTesta.append(new StringBuffer(xmodello730).append(xmodello770).append("\n\n").toString());
		}
		else if (recordTesta.substring(27,30).startsWith("73C")||
							recordTesta.substring(27,30).startsWith("CCN")||
							recordTesta.substring(27,30).startsWith("CTR")||
							recordTesta.substring(27,30).startsWith("IVD")){
			testoTesta.append(new StringBuffer(xtipodocumento).append(getModello()).append("\n\n").toString());
		}
		else {
			testoTesta.append(new StringBuffer(xmodello).append(getModello()).append("\n\n").toString());
		}
		testoTesta.append(new StringBuffer(xProtocollo).append(recordTesta0232).append("\n\n").toString());
    
		// Accepted (341-347) and rejected (347-353) counts are parsed after trim. A blank field
		// makes Integer.valueOf throw NumberFormatException, which scriviRicevutaFile catches
		// before returning 2. oa becomes the total, for example 10 + 2 = 12, printed as "    12".
		String recordTesta0341_347=recordTesta.substring(341, 347).trim();
		Integer i341_347=Integer.valueOf(recordTesta0341_347);
    
		Integer i347_353=new Integer(0);
		String recordTesta0347_353=recordTesta.substring(347, 353).trim();
		i347_353=Integer.valueOf(recordTesta0347_353);
    
		Integer i353_359=new Integer(0);
		String recordTesta0353_359=recordTesta.substring(353, 359).trim();
		if (!recordTesta0353_359.trim().equals("")){
	   i353_359=Integer.valueOf(recordTesta0353_359);
		}
    
		Integer i359_365=new Integer(0);
		int oa = i341_347.intValue();
		int ob = i347_353.intValue();
		int oc = i353_359.intValue();
		oa = oa + ob;
		ob = ob - oc;
    
		// The count at 359-365 is parsed only when it is not blank, "0" or "000000", so a missing
		// value stays 0 instead of failing to parse.
		if (!(recordTesta.substring(359, 365).trim().equals(""))    &&
				!(recordTesta.substring(359, 365).trim().equals("0")) &&
				!(recordTesta.substring(359, 365).trim().equals("000000"))){
				i359_365=Integer.valueOf(recordTesta.substring(359, 365).trim());
		}
    
        // Positions 38-46 hold the date as year, month, day and are printed as day/month/year.
        // Positions 46-52 hold the time, of which only hours and minutes are printed.
        String gg1=recordTesta.substring(44, 46);
		String mm1=recordTesta.substring(42, 44);
		String aa1=recordTesta.substring(38, 42);
       
		String dataDocumento=new StringBuffer(gg1).append("/").append(mm1).append("/").append(aa1).toString();
		String hh1=recordTesta.substring(46, 48);
		String mn1=recordTesta.substring(48, 50);
		String ss1=recordTesta.substring(50, 52);
		String oraDocumento=new StringBuffer(hh1).append(":").append(mn1).toString();

		String gg_r=recordTesta.substring(58, 60);
		String mm_r=recordTesta.substring(56, 58);
		String aa_r=recordTesta.substring(52, 56);

		String data_risposta=new StringBuffer(gg_r).append("/").append(mm_r).append("/").append(aa_r).toString();
		String ver_tracciato = "";
       
		// A non-blank value at 460-462 adds a "versione n." suffix after the reply date.
		if (!recordTesta.substring(460, 462).trim().equals("")){
			ver_tracciato=new StringBuffer("   versione n. ").append(recordTesta.substring(460,462).trim()).toString();
		}
       
		testoTesta.append(new StringBuffer(xEffettuataIl).append(dataDocumento).append("   ore ").append(oraDocumento).append("\n\n").toString()); 
       
		// The total's label follows the supply code: "73C" uses the communications label, "CUR"
		// the certifications label, and everything else the declarations label. The accepted and
		// rejected rows below print the raw fields after alignment.
		if (recordTesta.substring(27,30).startsWith("73C")){
			testoTesta.append(new StringBuffer(xAcquisite1).append(allineaImporto(String.valueOf(oa),6)).append("\n").toString());
		}
		else if (recordTesta.substring(27,30).startsWith("CUR")) {
			testoTesta.append(new StringBuffer(xAcquisite2).append(allineaImporto(String.valueOf(oa),6)).append("\n").toString());
		}
		else {
			testoTesta.append(new StringBuffer(xAcquisite0).append(allineaImporto(String.valueOf(oa),6)).append("\n").toString());
		}
		testoTesta.append(new StringBuffer(xAcquisite3).append(allineaImporto(recordTesta0341_347,6)).append("\n").toString());
		testoTesta.append(new StringBuffer(xAcquisite4).append(allineaImporto(recordTesta0347_353,6)).append("\n").toString());    
		// The extra row is written only when the supply code is exactly "730", case-insensitively.
		// It prints the raw field 359-365 aligned to six characters.
		if (recordTesta.substring(27, 30).toUpperCase().equals("730")){
			testoTesta.append(new StringBuffer(xAcquisite5).append(allineaImporto(recordTesta.substring(359, 365),6)).append("\n").toString());
		}
		testoTesta.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
		testoTesta.append("trasmissione telematica dei documenti.\n");

		String xDataProd="\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
    
		testoTesta.append(new StringBuffer(xDataProd).append(data_risposta).append(ver_tracciato).append("~1").toString());
    
		testoTesta.append(getSezioneNote(recordTesta));
		return testoTesta.toString();
	}
  
  
	/**
	 * Builds the text for a file rejected as a whole, when its first record is not P. It shares
	 * the title, model and date layout with CreaStringaRicFile, and stores the supply code from
	 * 27-32 in codiceFornitura.
	 */
	private String creaStringaScarti(String recordTesta) {
		StringBuffer testoTesta = new StringBuffer();
		String xProtocollo="~2INVIO PROTOCOLLO  N.~1 ";
		String xEffettuataIl="~2DATA DI TRASMISSIONE~1 ";
      
		String xmodello="~2MODELLO DI DICHIARAZIONE~1  ";
		String xdocumentotrasm="~2TIPO DI DOCUMENTO~1         ";
		String xmodello622="~2CERTIFICAZIONE UNICA 2015~1  ";
		String xmodello730="~2MODELLO DI COMUNICAZIONE~1  ";
	
		String recordTesta0232;
		recordTesta0232=recordTesta.substring(0, 17);
		setTestataGenerale(recordTesta);
		testoTesta.append(new StringBuffer(getTestataRF(recordTesta)).append("\n").toString());

		if (recordTesta.substring(27,30).startsWith("CUR")) {
			testoTesta.append(new StringBuffer(xmodello730).append(xmodello622).append("\n\n").toString());
		}
		else if (recordTesta.substring(27,30).startsWith("73C")||
						 recordTesta.substring(27,30).startsWith("CCN")||
						 recordTesta.substring(27,30).startsWith("CTR")||
						 recordTesta.substring(27,30).startsWith("IVD")){
			testoTesta.append(new StringBuffer(xdocumentotrasm).append(getModello()).append("\n\n").toString());
		}
		else {
			testoTesta.append(new StringBuffer(xmodello).append(getModello()).append("\n\n").toString());
		}
		testoTesta.append(new StringBuffer(xProtocollo).append(recordTesta0232).append("\n\n").toString());
		codiceFornitura=recordTesta.substring(27, 32);
        
        
		String gg1=recordTesta.substring(44, 46);
		String mm1=recordTesta.substring(42, 44);
		String aa1=recordTesta.substring(38, 42);

		String dataDocumento=new StringBuffer(gg1).append("/").append(mm1).append("/").append(aa1).toString();
		String hh1=recordTesta.substring(46, 48);
		String mn1=recordTesta.substring(48, 50);
		String ss1=recordTesta.substring(50, 52);
		String oraDocumento=new StringBuffer(hh1).append(":").append(mn1).toString();
       
		testoTesta.append(new StringBuffer(xEffettuataIl).append(dataDocumento).append("   ore ").append(oraDocumento).append("\n").toString());
      
		//Reperisco codice di errore
		String codice_diagnostici="\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
		String motiviscarto = "";
		// When 653-759 holds a diagnostic code, it is decoded for the file's supply code, and an
		// empty result is replaced by a fixed message. When the field is blank, the free text at
		// 365-445 is printed with a full stop appended.
		if (!recordTesta.substring(653, 759).trim().equals("")){
			String cod_id = leggiDiagn(recordTesta.substring(27, 32),recordTesta.substring(653, 759));
			if (cod_id.trim().equals("")){
				cod_id = "ERRORE NON DECODIFICATO.";
			}
			else{cod_id = new StringBuffer(cod_id).append("").toString();}
			testoTesta.append(new StringBuffer(codice_diagnostici).append("\n").append(cod_id).append("~1").toString());
		}
		else{
			String cod_id = recordTesta.substring(365, 445).trim();
			testoTesta.append(new StringBuffer(codice_diagnostici).append("\n").append(cod_id).append(".~1").toString());
		}
    
		String gg_r=recordTesta.substring(58, 60);
		String mm_r=recordTesta.substring(56, 58);
		String aa_r=recordTesta.substring(52, 56);

		String data_risposta=new StringBuffer(gg_r).append("/").append(mm_r).append("/").append(aa_r).toString();
		String ver_tracciato = "";
       
		if (!(recordTesta.substring(460, 462).trim().equals(""))) 
		{
			ver_tracciato=new StringBuffer("   versione n. ").append(recordTesta.substring(460,462).trim()).toString();
		}
       
		String xDataProd="\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
		testoTesta.append(new StringBuffer(xDataProd).append(data_risposta).append(ver_tracciato).toString());

		testoTesta.append(new StringBuffer(getSezioneNote(recordTesta)).append("\n").toString());
   
		return testoTesta.toString();
	}   
  
	/**
	 * Opens nomeFileIn, reads only its first line and returns the supply code at 27-32. If the
	 * file is missing, or reading fails, it returns an empty string. scriviElencoRicevute uses the
	 * result to choose the "CUR" list writer.
	 */
	public String getCodiceFornitura(){
		String codForn = "";
		BufferedReader raf = null;
		String tmpCodSogg = "";
		try{
			raf = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e1){
			return "";
		}
		try{
			tmpCodSogg =  raf.readLine(); 
			codForn = tmpCodSogg.substring(27,32);            
			raf.close();
		}
		catch(IOException ioe){
			ioe.printStackTrace();
			codForn = "";
		}
		return codForn;
	}
  
	/**
	 * Counts R and Q records whose trimmed fiscal code at 38-54 matches cod_fiscale_c, ignoring
	 * case. Scanning stops at the first non-matching R or Q record after a match, so the count
	 * assumes a submitter's records are contiguous. Other record kinds do not stop the scan.
	 * Example: R, R, Q for code X, then R for Y, gives ["2", "1"].
	 */
	public Vector getContaCertif(String cod_fiscale_c){
		Vector sup = new Vector();
		BufferedReader raf = null;
		String line = ""; 
		int i = 0;
		int nRicevuteAC = 0;
		int nRicevuteSC = 0;
		int nRicevute = 0;
		String tmpCodSogg = "";
		boolean flag = false;

		// A missing input file returns an empty vector. Callers read elements 0 and 1 without
		// checking the size.
		try{
			raf = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e1){
			return sup;
		}
		try{
			line = raf.readLine();
			while(line != null && flag == false){
				if  (line.substring(17,18).equals("R") ||
				line.substring(17,18).equals("Q")){ 
					tmpCodSogg = line.substring(38,54).trim();
					if  (cod_fiscale_c.trim().toUpperCase().equals(tmpCodSogg.trim().toUpperCase())) {
						if (line.substring(17,18).equals("R")){nRicevuteAC ++;}
						if (line.substring(17,18).equals("Q")){nRicevuteSC ++;}
						nRicevute ++;
						tmpCodSogg = "";
					}
					else {
						if (nRicevute > 0){flag = true;} 
					}
				}
				line = raf.readLine();
			}
			raf.close();
			line =  "";
			line = new StringBuffer("").append(nRicevuteAC).toString();
			sup.addElement(line);
			line =  "";
			line = new StringBuffer("").append(nRicevuteSC).toString();
			sup.addElement(line);
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
		return sup;
	};
  
	/**
	 * Parses positions 347-353 without trimming, so blanks in the field raise
	 * NumberFormatException. The raw text is kept in docNOK_S.
	 */
	public Integer getDocNOK(String recordTesta){
		
		Integer DocNOK = new Integer(0);
		docNOK_S = recordTesta.substring(347, 353);
		DocNOK = Integer.valueOf(recordTesta.substring(347, 353));
		return DocNOK;
	};
  
  
	/**
	 * Same as getDocNOK for the accepted count at 341-347, keeping the raw text in docOK_S.
	 */
	public Integer getDocOK(String recordTesta){
		Integer DocOK = new Integer(0);
		docOK_S = recordTesta.substring(341, 347);
		DocOK = Integer.valueOf(recordTesta.substring(341, 347));
		return DocOK;
	}
  
	/**
	 * Refills VHeader with the heading blocks for a page type. "RF" gives the continued rejected
	 * list, "RI" the entries from getSubHeader, and "RE" the column headings. "RR" gives all three
	 * in that order, and any other value leaves it empty. Exceptions are printed and the vector
	 * built so far is returned.
	 */
	public Vector getHeader(String tipo){
		Vector VH = new Vector(); 
    
		String xelencoscartidoc="\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
		String xDocumenti="\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
    
		try {
			int i = 0;         
				VHeader.removeAllElements();
            
				if (tipo.equals("RF") || tipo.equals("RR")){
					VHeader.addElement(xelencoscartidoc);
				}
            
				if (tipo.equals("RI") || tipo.equals("RR")){
					VH = getSubHeader();
					for(i = 0;i < VH.size(); i++){
						VHeader.addElement(VH.elementAt(i));
					}
				}

				if (tipo.equals("RE") || tipo.equals("RR")){
					xDocumenti=new StringBuffer(xDocumenti).append("~2Esito    Protocollo   Codice fiscale           Denominazione~1\n").toString();
					xDocumenti=new StringBuffer(xDocumenti).append("          ~2documenti~1").toString();
				VHeader.addElement(xDocumenti);
				} 
        
		}catch(Throwable t){t.printStackTrace();}
		return VHeader;
	};
  
	/**
	 * Same sequence as getHeader, with certification headings and a four-column layout for the
	 * "RE" part.
	 */
	public Vector getHeader_CUR(String tipo){
		Vector VH = new Vector(); 
    
		String xelencoscartidoc="\n                       ~2ELENCO CERTIFICAZIONI SCARTATE (segue)~1";
		String xDocumenti="\n                 ~2ELENCO CERTIFICAZIONI ACQUISITE E/O SCARTATE~1\n\n";
		try {
			int i = 0;         
            VHeader.removeAllElements();
      
			if (tipo.equals("RF") || tipo.equals("RR")){
				VHeader.addElement(xelencoscartidoc);
			}
            
			if (tipo.equals("RI") || tipo.equals("RR")){
				VH = getSubHeader();
				for(i = 0;i < VH.size(); i++){
					VHeader.addElement(VH.elementAt(i));
				}
			}

			if (tipo.equals("RE") || tipo.equals("RR")){
				xDocumenti=new StringBuffer(xDocumenti).append("~2  Esito            Protocollo              Progressivo        Codice fiscale~1\n").toString();
				xDocumenti=new StringBuffer(xDocumenti).
								append("~2                   telematico\t           certificazione        percipiente~1").
								toString();
				VHeader.addElement(xDocumenti);
			} 
        
		}catch(Throwable t){t.printStackTrace();}
		return VHeader;
	};
  
	/**
	 * Mirrors getHeader entry by entry with one Integer per heading block. "RI" adds two, so "RR"
	 * yields [2, 2, 2, 2].
	 */
	public Vector getPagine(String tipo){
		try {
			VPagine.removeAllElements();

			if (tipo.equals("RF") ||tipo.equals("RR")){ 
				VPagine.addElement(new Integer(2));
			}
			if (tipo.equals("RI") ||tipo.equals("RR")){
				VPagine.addElement(new Integer(2));
				VPagine.addElement(new Integer(2));
			}
			if (tipo.equals("RE") ||tipo.equals("RR")){    
				VPagine.addElement(new Integer(2));
			} 
        
		}catch(Throwable t){t.printStackTrace();}
		return VPagine;
	};
  
  
	public Vector getPrintHeader(){
		return getTestataGenerale();
	};
  

	public boolean getPrintLine(){
		return printLine;
	};
  
	public boolean getPrintPage(){
		return printPage;
	};
  
  
	/**
	 * Takes the 17-character protocol and reads its first six characters as year, month and day,
	 * printing them as day/month/20year. Example: "150312…" gives "12/03/2015". R records of kind
	 * 2, 3 or 4 at position 604 say "trasmessa il", other R records say "presentata il", and non-R
	 * records show only the protocol.
	 */
	private  String getProtocollo(String recordElenco){
		String tmpProtocollo = "";
		String protocollo = recordElenco.substring(0,17);
		String Data_Prot = "";
		String tmpData_Prot = new StringBuffer(protocollo.substring(4,6)).
								append("/").
								append(protocollo.substring(2,4)).
								append("/20").
								append(protocollo.substring(0,2)).toString();
		String data1 = "";

		if (recordElenco.substring(17,18).equals("R")){
			if (recordElenco.substring(604,605).trim().equals("2") ||
					recordElenco.substring(604,605).trim().equals("3") ||
					recordElenco.substring(604,605).trim().equals("4")){
				data1 = new StringBuffer(tmpData_Prot).toString();
				tmpProtocollo = new StringBuffer(protocollo).append("  trasmessa il ").append(data1).toString();
			}
			else{
				tmpProtocollo = new StringBuffer(protocollo).append("  presentata il ").append(tmpData_Prot).toString();
			}
		}
		else {
			tmpProtocollo = protocollo;
		}

		return tmpProtocollo;
	}
  
	/**
	 * Builds the submitter summary written at the start of each group in the "CUR" list: the
	 * header section from getSezione1_CUR, then the representative, signature and submission
	 * blocks from DR, each closed by a separator line. The markers depend on tipoChiamata as in
	 * getSezione1_CUR, but here any value starting with "P" removes them.
	 */
	public String getRiepilogo(String recordQ){
		String x1 = "~2";
		String x2 = "~1";
		String strSs = "~S";
		String s = "\n";
		if (tipoChiamata.equals("I")){
			x1 = "<strong>";
			x2 = "</strong>";
			strSs = "";
			s = "<br>";
		}
		if (tipoChiamata.startsWith("P")){
			x1 = "";
			x2 = "";
			strSs = "";
			s = "\n";
		}
		String sp = "                            ";
		StringBuffer contenuto = new StringBuffer();
		String separatore = new StringBuffer(s).
								append("--------------------------------------------------------------------------------------").
								append(s).toString();
		Vector out = new Vector();
		String x = "";
    
		x = new StringBuffer(x1).append("DATI RELATIVI               ").append(x2).toString();
		String x11 = x;
		x = new StringBuffer(x1).append("AL RAPPRESENTANTE           ").append(x2).toString();
		String x12 = x;
		x = new StringBuffer(x1).append("FIRMATARIO DELLA            ").append(x2).toString();
		x = new StringBuffer(x1).append("COMUNICAZIONE               ").append(x2).toString();
		x = new StringBuffer(x1).append("FIRMA DELLA               ").append(x2).append("  ").toString();
		String x13 = x;
		x = new StringBuffer(x1).append("COMUNICAZIONE             ").append(x2).append("  ").toString();
		String x14 = x;  
		x = new StringBuffer(x1).append("IMPEGNO ALLA              ").append(x2).append("  ").toString();
		String x16 = x;
		x = new StringBuffer(x1).append("PRESENTAZIONE             ").append(x2).append("  ").toString();
		String x17 = x;
		x = new StringBuffer(x1).append("TELEMATICA").append(x2).append("                  ").toString();
		String x18 = x;
		x = new StringBuffer(x1).append("QUADRO CT - COMUNICAZIONE PER LA RICEZIONE IN VIA TELEMATICA DEI DATI RELATIVI AI").append(x2).toString();
		String x19 = x;
		x = new StringBuffer(x1).append("MOD.730-4 RESI DISPONIBILI DALL'AGENZIA DELLE ENTRATE  ").append(x2).toString();
		String x20 = x;
		BaseTelem.currentSystem = 4;
		
		DR.setRecordR_Q(recordQ);
		DR.setTipoChiamata(this.getTipoChiamata());
		contenuto.append(getSezione1_CUR(recordQ));
		contenuto.append(separatore);
    
		// The first two elements carry the two-line row labels, and any further elements are
		// indented by sp (28 blanks). This block and the signature block need at least two
		// elements, and the submission block needs at least three.
		out = DR.getDatoVettore("RAPPRESENTANTE");
		contenuto.append(new StringBuffer(x11).append((String)out.elementAt(0)).append(s).toString());
		contenuto.append(new StringBuffer(x12).append((String)out.elementAt(1)).append(s).toString());
		for(int j = 2;j<out.size();j++){
			contenuto.append(new StringBuffer(sp).append((String)out.elementAt(j)).append(s).toString());
		}
		contenuto.append(separatore);
    
		out = DR.getDatoVettore("FIRMA_CUR");
		contenuto.append(new StringBuffer(x13).append((String)out.elementAt(0)).append(s).toString());
		contenuto .append(new StringBuffer(x14).append((String)out.elementAt(1)).append(s).toString());
		for(int j = 2;j<out.size();j++){
			contenuto .append(new StringBuffer(sp).append((String)out.elementAt(j)).append(s).toString());
		}
		contenuto.append(separatore);
    
		out = DR.getDatoVettore("PRESENTAZIONE_CUR"); 
		contenuto.append(new StringBuffer(strSs).append(x16).append((String)out.elementAt(0)).append(s).toString());
		contenuto.append(new StringBuffer(x17).append((String)out.elementAt(1)).append(s).toString());
		contenuto.append(new StringBuffer(x18).append((String)out.elementAt(2)).append(s).toString());
		contenuto.append(separatore);
    
		// The QUADRO_CT block, with its two title lines, is added only when position 471 holds
		// "1".
		if (recordQ.substring(471,472).equals("1")){
			contenuto.append(new StringBuffer(x19).append(s).toString());
			contenuto.append(new StringBuffer(x20).append(s).toString());
			contenuto.append(separatore);
      
			out = DR.getDatoVettore("QUADRO_CT");
		
			for(int j = 0;j<out.size();j++){
				contenuto.append(new StringBuffer((String)out.elementAt(j)).append(s).toString());
			}
      
			contenuto.append(separatore);
		}
		return contenuto.toString();
	}
    
	/**
	 * Builds the opening of the submitter summary: title with the fiscal code from DR, model line,
	 * protocol line chosen by record kind, cancellation and replacement flags (positions 76 and 75
	 * equal to "1" print "SI", otherwise "---"), then the fiscal code and name rows.
	 */
	private String getSezione1_CUR(String recordQ){
		String x1 = "~2";
		String x2 = "~1";
		String s = "\n";
		if (tipoChiamata.equals("I")){
			x1 = "<strong>";
			x2 = "</strong>";
			s = "<br>";
		}
		if (tipoChiamata.equals("P")){
			x1 = "";
			x2 = "";
			s = "\n";
		}
		String corpo = "";
        String si = "SI";
		String no = "---";  
		String s1 = "";
        String s2 = "";
		// s1: flag di sostituzione, s2: flag di annullamento
		if (recordQ.substring(75,76).trim().equals("1")) {s1 = 
			"SI";}else{s1 = no;}
		if (recordQ.substring(76,77).trim().equals("1")) {s2 = si;}else{s2 = no;}

		String rst = "";
		String titolo_1_2 = new StringBuffer(rst).
							append(s).append("--------------------------------------------------------------------------------------").
							append(s).toString();
		String titolo_1_2_1 = new StringBuffer(x1).append("COMUNICAZIONE PROTOCOLLO N. ").append(x2).toString();
		String titolo_1_2_2 = new StringBuffer(x1).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(x2).toString();
		String p99 = new StringBuffer(x1).append("TIPO DI COMUNICAZIONE       ").append(x2).toString();
		String t89 = new StringBuffer(x1).append("MODELLO DI COMUNICAZIONE    ").append(x2).toString();
		String t91 = "                    RIEPILOGO DATI PER SOSTITUTO: ";
		String tto = DR.getDato("CONTR_CF_CUR");
		String sp2 = "                            ";
		String p1 = "";
		String cod_fiscale = "";
		String dato = DR.getDato("CONTR_DENOM_CUR"); //Denominazione.
		String denom = "";
		Vector ultimaStringa = new Vector();

		String titolo_1_1 = new StringBuffer(rst).append(s).append(s).append(x1).append(t91).append(tto).append(x2).toString();
		String titolo_protocollo = "";
		if (recordQ.substring(17,18).equals("R")){
			titolo_protocollo = new StringBuffer(titolo_1_2_1).append(getProtocollo(recordQ)).toString();
		}
		else{
			titolo_protocollo = new StringBuffer(titolo_1_2_2).append(getProtocollo(recordQ)).toString();
		}
    
		// When both the code and the name from DR are blank, both rows stay empty. If only one is
		// present, the other shows "---". A 16-character code joins the name's first 24 characters
		// with the rest, which assumes the name has at least 24 characters.
		if (!tto.trim().equals("") || !dato.trim().equals("")){
			cod_fiscale = no;
			denom = no;
			if (!tto.trim().equals("")){cod_fiscale = tto;}
			if (!dato.trim().equals("")){denom = dato;}
			if  (tto.trim().length() == 16){
				p1 = "Cognome e nome  : ";
				if (!dato.trim().equals("")){
					denom = new StringBuffer(dato.substring(0,24).trim()).append(" ").
								append(dato.substring(24).trim()).
								toString();    
				}
			}
			else{
				p1 = "Denominazione   : ";
				if (!dato.trim().equals("")){
					denom = dato.trim();
				}
			}
		}
		// Names longer than 39 characters are split in two by aggiustaDenom. The second line is
		// indented by sp2 to align under the first.
		denom = controllaStringa(denom);
		ultimaStringa = new Vector();
		if (denom.length() > 39)
		{
			ultimaStringa = aggiustaDenom(denom,39);
		}
		else
		{
			ultimaStringa.addElement(denom);
		}

		// compilo la prima parte riepilogo per sostituto.
		corpo = new StringBuffer(titolo_1_1).append(s).append(s).append(t89).append("CERTIFICAZIONE UNICA 2015").
		append(s).append(" ").append(s).append(titolo_protocollo).append(titolo_1_2).
		append(p99).append("Annullamento  : ").append(s2).append(s).
		append(sp2).append("Sostituzione  : ").append(s1).append(s).
		append(titolo_1_2).toString();

		String p11 = new StringBuffer(x1).append("DATI RELATIVI               ").append(x2).toString();
		String p12 = new StringBuffer(x1).append("AL SOSTITUTO                ").append(x2).toString();
		String p13 = p11;
		String p14 = p12;
			
		corpo = new StringBuffer(corpo).
						append(p13).
						append("Codice fiscale  : ").
						append(cod_fiscale).
						append(s).
						toString();
			
		corpo = new StringBuffer(corpo).
						append(p14).
						append(p1).
						append(ultimaStringa.elementAt(0)).
						append(s).
						toString();
    
		if  (ultimaStringa.size() > 1){//la denominazione comprende due righe.
			corpo = new StringBuffer(corpo).append(sp2).append(ultimaStringa.elementAt(1)).toString();
		}
		corpo = new StringBuffer(corpo).
						append(s).
						append(rst).
						toString();
		return corpo;
	}
  
	/**
	 * Builds the technical notes section: an attestation line, the supply sequence number, the
	 * transmission manager (code at 63-79, name at 82-142), an optional block for the sender (code
	 * at 145-161, name at 164-224) and the file name and user identifier, framed by dashed lines.
	 */
	private String getSezioneNote(String recordXX){
		StringBuffer NT = new StringBuffer();
		String xNoteTecniche="\n\n---------------------------------------------------------------------------------------" ;
		NT.append(new StringBuffer(xNoteTecniche).append("\n").toString());
    
		String xNoteTecniche_2="                                   ~2NOTE TECNICHE~1\n\n";
		String Inviatoda="";
		String cod_fiscale = recordXX.substring(63,79);
		@SuppressWarnings("unused")
        String TipoSogg_RSP = recordXX.substring(60,63);
		String Den_RSP = recordXX.substring(82,142);
		@SuppressWarnings("unused")
        String C_Imp_RSP = recordXX.substring(79,82);
		String Cod_Fiscale_8 = recordXX.substring(145,161);
		String Deno_8 = recordXX.substring(164,224);
		@SuppressWarnings("unused")
        String TipoSoggFisc_8 = recordXX.substring(161,164);
		String Tipo_Trasm = recordXX.substring(142,145);
	
    
		NT.append(xNoteTecniche_2);
		NT.append(new StringBuffer("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n").toString());
		// The sender block is printed when the transmission kind at 142-145 is "F30" or the sender
		// code is not blank. With "F30" and a blank sender code, the block still appears with an
		// empty name and code.
		if (Tipo_Trasm.equals("F30") || 
				!(Cod_Fiscale_8.trim().equals(""))){Inviatoda= "Invio effettuato da : ";}
		String invio = "";
		if (!recordXX.substring(145,161).trim().equals("")){
			if (recordXX.substring(145,161).trim().equals(cod_fiscale.trim())){
				;
			}
			else {
				invio = recordXX.substring(145,161).trim();
			}
		}

		String Inviatoda_den = "";
		if (!Den_RSP.equals("")) 
		{
			String denomFull = Den_RSP ;
			if (cod_fiscale.trim().length() == 16)
			{
				Inviatoda_den = "  cognome e nome : ";
				denomFull = new StringBuffer(Den_RSP.substring(0,24).trim()).append(" ").append(Den_RSP.substring(24).trim()).toString();
			}
			else
			{
				Inviatoda_den = "  denominazione  : ";
				denomFull = Den_RSP.trim();
			}
			Den_RSP = controllaStringa(denomFull);
		}
		Vector v = null;
		Vector v2 = null;
    
		// The field 445-453 holds two four-digit numbers. Blank, all zeros and "00010001" are
		// skipped. Example: "00020003" prints "fornitura n. 2 delle 3".
		if(!(recordXX.substring(445,453).trim().equals(""))
				&& !(recordXX.substring(445,453).trim().equals("00000000"))
						&& !(recordXX.substring(445,453).trim().equals("00010001")))
		{
			Integer fornNum=Integer.valueOf(recordXX.substring(445,449));
			Integer fornToT=Integer.valueOf(recordXX.substring(449,453));
			NT.append(new StringBuffer("Il file e' relativo alla fornitura n. ").append(fornNum.intValue()).append(" delle ").append(fornToT.intValue()).append(" totali dichiarate.\n\n").toString());
		}
		NT.append(new StringBuffer("Responsabile della trasmissione:\n   ").append(Inviatoda_den).append(Den_RSP).append("\n").toString());
		NT.append(new StringBuffer("     codice fiscale : ").append(cod_fiscale).toString());
		NT.append(new StringBuffer("\n\n").toString());
		
		// l'etichetta del responsabile viene riusata per l'intermediario, se presente
		if(!(Cod_Fiscale_8.trim().equals("")))
		{
			String Inviatoda_den88 = Deno_8 ;
			if (Cod_Fiscale_8.trim().length() == 16)
			{
				Inviatoda_den = "  cognome e nome : ";
				Inviatoda_den88 = new StringBuffer(Deno_8.substring(0,24).trim()).append(" ").append(Deno_8.substring(24).trim()).toString();
			}
			else
			{
				Inviatoda_den = "  denominazione  : ";
				Inviatoda_den88 = Deno_8.trim();
			}
			Deno_8 = controllaStringa(Inviatoda_den88);
		}
		if(!(Inviatoda.equals("")))
		{
			NT.append(new StringBuffer(Inviatoda).append("\n").toString());
			NT.append(new StringBuffer("   ").append(Inviatoda_den).append(Deno_8).append("\n").toString());
			NT.append(new StringBuffer("     codice fiscale : ").append(Cod_Fiscale_8).toString());
			NT.append(new StringBuffer("\n\n").toString());
		}
    
		String xpathOri = recordXX.substring(523,573).trim(); 
		String xpathOri_2 = recordXX.substring(232,332).trim(); 
		String ri = "";
		if(!(xpathOri.equals("")))
		{
			NT.append(new StringBuffer("Nome del file: ").append(xpathOri).append("\n").toString());
		}
		// Identifiers longer than 80 characters get one line break from contaCaratteri.
		// Identifiers longer than 30 characters start on a new line after the label.
		if (xpathOri_2.trim().length() > 80) 
		{
			xpathOri_2 = contaCaratteri(xpathOri_2.trim());
		}
		else
		{
			xpathOri_2 = xpathOri_2.trim();
		}
    
		if(!(xpathOri_2.trim().equals("")))
		{
			if (xpathOri_2.trim().length() > 30) 
			{
				NT.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: \n ").append(xpathOri_2).append("\n").toString());
			}
			else
			{
				NT.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: ").append(xpathOri_2).append("\n").toString());
			}
		}
    
		NT.append(xNoteTecniche);
		return NT.toString();
	}

	/**
	 * Returns the fixed two-line title. When position 467 holds "1", the second line is replaced
	 * by the experimental-transmission notice.
	 */
	private String getTestataRF(String testoTesta){
      
		String x1112="\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String x1113="";
		String x1114 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
    
		if (testoTesta.substring(467,468).equals("1")){
			x1114 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		}
    
		x1113 = new StringBuffer(x1112).append(x1114).toString();
		return x1113;
	}
  
	public String getTipoChiamata() {
		return tipoChiamata;
	}

	/**
	 * Reads options.cfg from the working directory. The last line containing "OP_RIC:" wins, and
	 * its value is everything after the line's first blank, cleaned of CR and LF. Example:
	 * "OP_RIC: 2" gives "2". A line with no blank returns the whole line, because indexOf gives -1
	 * and the substring starts at 0. A missing file or an IOException gives "".
	 */
	private String leggi_opzioni(){
		String o = "";
		String line = "";
		File f = new File("options.cfg");
		if (f.exists())
		{
			RandomAccessFile raf = null;
			try {  
			  raf = new RandomAccessFile("options.cfg","r");
			  while((line = raf.readLine()) != null){
				if (line.indexOf("OP_RIC:") != -1)
				{
					o = line.substring(line.indexOf(" ")+1);
					o = controllaCaratteriFinali(o);
				}
			}
			raf.close();
			}
			catch(IOException e){}
		}
		return o;
	};
  
	/**
	 * Decodes a diagnostic code with the DiaDecoder instance for the given supply code. Any
	 * exception is printed and an empty string is returned, which creaStringaScarti replaces with
	 * a fixed message.
	 */
	private String leggiDiagn(String tipo232, String codice){
		
		String msg = "";
		BaseTelem.currentSystem = 4;
			
		try
		{
			DD=DiaDecoder.getInstance(tipo232);
			msg=DD.decodificaDiagnostico(codice).trim();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		} catch(Exception e){
			System.out.println("Exception : "+e.getMessage());
			e.printStackTrace();
		}
			return msg;
	};
  
	/**
	 * Writes the document list for files not under "CUR". It returns 0 when the list ends
	 * normally, 1 when the input cannot be opened and 2 on an I/O or runtime error. A line shorter
	 * than 18 characters but at least 2 throws StringIndexOutOfBoundsException, which is counted
	 * as 2.
	 */
	private int leggiFilePerElenco() throws IOException {
		String Esitodoc = "";
		String tmp = "";
		File f = null;
		BufferedReader reader = null;
		String recordElenco_1;
		int F1 = 0;
		boolean fin = false;

		f = new File(nomeFileIn);
		StringBuffer elenco = new StringBuffer(50000);

		// In "RR" mode raf is already open and shared, so the writer is created here only for the
		// standalone list modes.
		if (!(tipoFunzione.equals("RR"))){raf = new  BufferedWriter(new FileWriter(nomeFileOut));}

		try{
			reader = new  BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e1){
			F1 = 1;
			// reader is still null here, so it is closed only when it was opened.
			if(reader != null) reader.close();
			raf.close();
			return F1;
		}
		try{
			recordElenco_1 = reader.readLine();
			while(recordElenco_1 != null){
				// Both this early stop and the Z record close raf in every mode, including "RR",
				// where the list is the last section written before scriviRicevuteEdElenco closes
				// the writer.
				if(recordElenco_1.length()<2){
		  		System.out.println("lunghezza errata");
		  		reader.close();
		  		raf.close();
		  		return F1;
				}
				if(recordElenco_1.substring(17,18).equals("Z")){fin = true;}
				if (fin){
					reader.close();
					raf.close();
					return F1;
				}        
				// Each P record opens a new section: in "RR" a section marker first, then the
				// title for the mode, protocol, file name, document type, accepted and rejected
				// counts and the column headings, whose layout differs for "INP".
				if(recordElenco_1.substring(17,18).equals("P")){

					String Protocollo =  recordElenco_1.substring(0,17);
						String tipo238="";

					try{
						// Checks that the two characters at 30-32 are numeric. Otherwise
						// NumberFormatException skips all labelling and the raw code at 27-32 is
						// used. The default label is code/year, for example "IRA/15" before the
						// IRAP rule rewrites it.
						trasformaStringa(recordElenco_1.substring(30,32).trim());
						tipo238 = new StringBuffer(recordElenco_1.substring(27,30)).
											append("/").
											append(recordElenco_1.substring(30,32)).
											toString();
           
						//UNICO/xx  PERSONE FISICHE
						if (recordElenco_1.substring(27,30).toUpperCase().equals("AS1"))
						{
							tipo238 = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
						}
						else if (recordElenco_1.substring(27,30).toUpperCase().equals("UNI")&&
								(!recordElenco_1.substring(224,225).equals("1")))	{
							tipo238 = new StringBuffer("Unico/20").append(recordElenco_1.substring(30,32)).
												append(" Persone fisiche").
												toString();   
							}
						else if (recordElenco_1.substring(27,30).toUpperCase().equals("UNI")&&
								recordElenco_1.substring(224,225).equals("1"))	{
								tipo238 = new StringBuffer("Unico Mini/20").append(recordElenco_1.substring(30,32)).
													append(" Persone fisiche").
													toString();     
						}
						else	{if (recordElenco_1.substring(27,30).toUpperCase().equals("IVA")&&
									recordElenco_1.substring(224,225).equals("1")){
									tipo238 = new StringBuffer("IVA Base/20").append(recordElenco_1.substring(30,32)).toString();
								}
								else{
									if (recordElenco_1.substring(27,30).toUpperCase().equals("IRA")){
										tipo238 = new StringBuffer("IRAP/20").append(recordElenco_1.substring(30,32)).toString();
									}
									else{	if (recordElenco_1.substring(27,30).toUpperCase().equals("U50")){
											tipo238 = new StringBuffer("Unico/20").
														append(recordElenco_1.substring(30,32)).
														append(" Societa' di persone ed\nequiparate").
														toString();
										}
										else{	if (recordElenco_1.substring(27,30).toUpperCase().equals("U60")){
												tipo238 = new StringBuffer("Unico/20").
															append(recordElenco_1.substring(30,32)).
															append(" Societa' di capitali enti\ncommerciali ed equiparati").
															toString();
												}else{
													if (recordElenco_1.substring(27, 30).toUpperCase().equals("U61")){
														tipo238 = new StringBuffer("Unico/20").
																	append(recordElenco_1.substring(30,32)).
																	append(" Enti non commerciali ed\nequiparati").
																	toString();
													}
												}
										}
									}
								}
							}		
						// These checks run after the chain above and override its label. "SCP" is
						// tested before "SC" because every "SCP" code also starts with "SC".
						// Example: "U60" with "15" ends as "Unico/2015 Societa' di capitali…"
						// unless a later check matches.
						if (recordElenco_1.substring(27,30).toUpperCase().equals("77S")){
							tipo238 = new StringBuffer("770/20").append(recordElenco_1.substring(30,32)).
												append(" Semplificato").
												toString();
						}else{if (recordElenco_1.substring(27,30).toUpperCase().equals("770")){
								tipo238 = new StringBuffer("770/20").append(recordElenco_1.substring(30,32)).
													append(" Ordinario").
													toString();
							}				
						}
						if (recordElenco_1.substring(27,30).toUpperCase().startsWith("SCP")){
							tipo238 = "Scelte della destinazione del 2 per mille ai partiti politici 2015";							
						}
						else if (recordElenco_1.substring(27,30).toUpperCase().startsWith("SC")){
							tipo238 = "Scelte della destinazione dell'8 e del 5 per mille 2015";							
						}
						else if (recordElenco_1.substring(27,30).toUpperCase().startsWith("IVC")){
							tipo238 = "Comunicazione annuale dati IVA";							
						}
						else if (recordElenco_1.substring(27,30).toUpperCase().startsWith("CUR")){
							tipo238 = new StringBuffer("Certificazione Unica 20").append(recordElenco_1.substring(30,32)).toString();							
						}
						else if (recordElenco_1.substring(27,30).toUpperCase().startsWith("73C")){
							tipo238 = new StringBuffer("Comunicazione dati rettificati CAF o professionisti 20").
												append(recordElenco_1.substring(30,32)).
												toString();							
						}
					}
					catch(NumberFormatException e)
					{tipo238 = recordElenco_1.substring(27,32);}
          
					String data_prot = new StringBuffer(recordElenco_1.substring(44,46)).
											append("/").
											append(recordElenco_1.substring(42,44)).
											append("/").
											append(recordElenco_1.substring(38,42)).
											toString();
          
					Nomedelfile = recordElenco_1.substring(232,332);
					getDocOK(recordElenco_1);
					setTestataGenerale(recordElenco_1);
					// aggiungo la nuova sezione .
					if(tipoFunzione.equals("RR")){
						scriviNuovaSezione();
					}
					String nomefile_2 = recordElenco_1.substring(523,573).trim();

					String xElenco_Doc = "";
					if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
						xElenco_Doc = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
					}
					if (tipoFunzione.equals("RE1")){
						xElenco_Doc = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
					}
					if (tipoFunzione.equals("RE2")){
						xElenco_Doc = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
					}
                            
					raf.write(xElenco_Doc);
					String Stringa1 = new StringBuffer("~2PROTOCOLLO DI RICEZIONE : ~1").append(Protocollo).toString();
					raf.write(new StringBuffer(Stringa1).append("\n").toString());
					Stringa1 = "";

					Stringa1 = new StringBuffer("~2NOME DEL FILE       : ~1").append(nomefile_2).toString();
					raf.write(new StringBuffer(Stringa1).append("\n").toString());
					Stringa1 = "";

					Stringa1 = new StringBuffer("~2TIPO DI DOCUMENTO   : ~1").append(tipo238).toString();
					raf.write(new StringBuffer(Stringa1).append("\n").toString());
					Stringa1 = "";

					Integer docOK = getDocOK(recordElenco_1);
					Integer docNOK = getDocNOK(recordElenco_1);

					Stringa1 = new StringBuffer("~2DOCUMENTI ACQUISITI : ~1").
							append(allineaImporto(docOK_S.trim(),6)).
							toString();
   			
					raf.write(new StringBuffer(Stringa1).append("\n").toString());
					Stringa1 = "";
					Stringa1 = new StringBuffer("~2DOCUMENTI SCARTATI  : ~1").
							append(allineaImporto(docNOK_S.trim(),6)).
							toString();
					raf.write(new StringBuffer(Stringa1).append("\n").append("\n").toString());
					Stringa1 = "";

					Stringa1="";
					if (recordElenco_1.substring(27,30).toUpperCase().startsWith("INP")){
						Stringa1 = new StringBuffer("~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di").toString();
						raf.write(new StringBuffer(Stringa1).append("\n").toString());
						Stringa1="";
						Stringa1 = new StringBuffer("          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1").toString();
					}
					else
					{
						Stringa1 = new StringBuffer("~2Esito    Protocollo   Codice fiscale           Denominazione~1").toString();
						raf.write(new StringBuffer(Stringa1).append("\n").toString());
						Stringa1="";
						Stringa1 = new StringBuffer("          ~2documenti~1").toString();
					}

					raf.write(new StringBuffer(Stringa1).append("\n").toString());
					Stringa1 = "";
				}
				boolean continua = false; 
				// "RE" and "RR" list both R and Q records, "RE1" only R records and "RE2" only Q
				// records. P records are never listed as documents.
				if(recordElenco_1.substring(17,18).equals("R") && tipoFunzione.equals("RE1")){continua = true;}
				if(recordElenco_1.substring(17,18).equals("R") && tipoFunzione.equals("RE")){continua = true;}
				if(recordElenco_1.substring(17,18).equals("Q") && tipoFunzione.equals("RE2")){continua = true;}
				if(recordElenco_1.substring(17,18).equals("Q") && tipoFunzione.equals("RE")){continua = true;}

				if(recordElenco_1.substring(17,18).equals("R") && tipoFunzione.equals("RR")){continua = true;}
				if(recordElenco_1.substring(17,18).equals("Q") && tipoFunzione.equals("RR")){continua = true;}
      
				if(continua==true)
				{
					String Esitodoc2 = " ---- ";
					Esitodoc = "scartato ";
					String cod_fiscn = "";
					String Denom_n = "";
					String id_c = "";
    
					// Accepted documents show the six characters at 32-38 in the protocol column.
					// Rejected ones keep " ---- ".
					if (recordElenco_1.substring(17,18).equals("R")){Esitodoc = "acquisito";}
					if (recordElenco_1.substring(17,18).equals("R")){Esitodoc2 = recordElenco_1.substring(32,38);}
					cod_fiscn = recordElenco_1.substring(38,54);
					Denom_n = recordElenco_1.substring(77,137);
					String Denom_t = "";
      
					// The name is formatted as in CreaStringa2 and, when longer than 45
					// characters, split by aggiustaDenom. The second line is indented by 40
					// blanks.
					if  (cod_fiscn.trim().length() == 16){
						Denom_t = new StringBuffer(Denom_n.substring(0,24).trim()).
												append(" ").
												append(Denom_n.substring(24).trim()).
												toString();    	
					}
					else{
						Denom_t = Denom_n.trim();         
					}
					Denom_t = controllaStringa(Denom_t) ;
					Vector ultimaStringa = new Vector();
					if (Denom_t.length() > 45)
					{
						ultimaStringa = aggiustaDenom(Denom_t,45);
					}
					else
					{
						ultimaStringa.addElement(Denom_t);
					}

					// "INP" rows show three codes read from 38-54, 392-403 and 463-474 instead of
					// a name. Each shows "     ---   " when blank or "0".
					if (recordElenco_1.substring(27,30).toUpperCase().startsWith("INP")){
						String De = "     ---   ";
						String PP = "     ---   ";
						String CP = "     ---   ";
						if (!(recordElenco_1.substring(38,54).trim().equals("")) &&
						!(recordElenco_1.substring(38,54).trim().equals("0")))
						{De = recordElenco_1.substring(38,54).trim();}
              
  						if (!(recordElenco_1.substring(392,403).trim().equals("")) &&
  						!(recordElenco_1.substring(392,403).trim().equals("0")))
  						{PP = recordElenco_1.substring(392,403).trim();}
             
  						if  (!(recordElenco_1.substring(463,474).trim().equals("")) &&
  						!(recordElenco_1.substring(463,474).trim().equals("0")))
  						{CP = recordElenco_1.substring(463,474).trim();}
              
						id_c = new StringBuffer(Esitodoc).append("  ").
										append(Esitodoc2).append("         ").
										append(De).append("           ").
										append(PP).append("         ").
										append(CP).toString();
            
						raf.write(new StringBuffer(	id_c).append("\n").toString());
					} 
					else 
					{
						id_c = new StringBuffer(Esitodoc).append("  ").
											append(Esitodoc2).append("     ").
											append(cod_fiscn).append("  ").
											append(ultimaStringa.elementAt(0)).
											toString();
              	
						raf.write(new StringBuffer(	id_c).append("\n").toString());  
            
						if(ultimaStringa.size()>1)
						{
							id_c = "                                        ";
							id_c = new StringBuffer(	id_c).append(ultimaStringa.elementAt(1)).toString();
							raf.write(new StringBuffer(id_c).append("\n").toString());
						}   	
					}
				}     
				recordElenco_1 =  reader.readLine(); 
			}
			reader.close();    		
			if (!tipoFunzione.equals("RR")){raf.close();}
		}
		catch(IOException ioe){
			ioe.printStackTrace();
			F1 = 2;
			reader.close();
			raf.close();
		}
		catch(RuntimeException e){
			e.printStackTrace();
			F1 = 2;
			reader.close();
			raf.close();
		}
		return F1;
	}	
  
	/**
	 * Writes the certification list for "CUR" files, grouped by submitter. A record whose 451-457
	 * field is "000001" starts a group with the summary from getRiepilogo, the accepted and
	 * rejected counts from getContaCertif and the column headings. Every R and Q record then adds
	 * one row. Return codes match leggiFilePerElenco.
	 */
	private int leggiFilePerElenco_CUR() throws IOException {
    
		String Protocollo = "";
		String Stringa1 = "";
      
		String Esitodoc2 = "";
		String cod_fiscn = "";
		String il_file = "";
		String nomefile_2 = "";
		String Esitodoc = "";
		String recordElenco_1 = "";
		String xElenco_Doc = "";
		String xElenco_Doc_2 = "";
		String xElenco_Doc_3 = "";
		int rs = 0;
		int cnt = 0;
		File f = null;
		BufferedReader reader = null;
		int F1 = 0;
		boolean fin = false;
		f  = new File(nomeFileIn);
		StringBuffer elenco = new StringBuffer(50000);
		if (!tipoFunzione.equals("RR")){raf = new  BufferedWriter(new FileWriter(nomeFileOut));}          
		String tipo238="";
			
		try{reader = new  BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e1){
			F1 = 1;
			if(reader != null) reader.close();
			raf.close();
			return F1;
		}

		try{
			recordElenco_1 = reader.readLine();
			while(recordElenco_1 != null){
				if(recordElenco_1.length()<2){
			  	System.out.println("lunghezza errata");
			  	reader.close();
			  	raf.close();
			  	return F1;
				}
				if(recordElenco_1.substring(17,18).equals("Z")){
					fin = true;
				}
				if (fin){
					reader.close();
					raf.close();
					return F1;
				} 
		
				if(recordElenco_1.substring(17,18).equals("P")){
					String Protocollo_r =  recordElenco_1.substring(0,17);
					try
					{
						trasformaStringa(recordElenco_1.substring(30,32).trim());
						String tipo238_r = new StringBuffer("Certificazione Unica 20").
											append(recordElenco_1.substring(30,32)).
											toString();
					}
					catch(NumberFormatException e)
					{tipo238 = recordElenco_1.substring(27,32);}
						setTestataGenerale(recordElenco_1);
					// cnt counts P records and group starts in "RR" mode. The first group after
					// the first P sees cnt 1 and gets no leading character code 12, while later
					// groups do. Outside "RR" no code 12 is written before a group.
					if(tipoFunzione.equals("RR")){
						   scriviNuovaSezione();
						   cnt++;
					   }   
					xElenco_Doc_3 ="\n                 ~2ELENCO CERTIFICAZIONI ACQUISITE E/O SCARTATE~1\n\n";
					xElenco_Doc_2 ="~2  Esito            Protocollo              Progressivo"
										+"        Codice fiscale~1";
					xElenco_Doc = "~2                   telematico\t           certificazione"
									+"        percipiente~1"; 
				} 
				boolean continua = false; 
     
				if(recordElenco_1.substring(17,18).equals("R") ||
				recordElenco_1.substring(17,18).equals("Q")){continua = true;} 
    
				nomefile_2 = "";
				Esitodoc2="";
				if(continua==true)
				{       
						// getContaCertif rereads the input file from the start for every group,
						// matching on the first record's fiscal code at 38-54.
						if(	recordElenco_1.substring(451,457)
								.equals("000001")){
							
							if(tipoFunzione.equals("RR") && cnt!=1){
							 raf.write(12);
							 }
							
                cnt++;
							Stringa1="";
							String comunica = getRiepilogo(recordElenco_1);             
							raf.write(comunica);
							raf.write(xElenco_Doc_3);
                
							Vector certif = new Vector();
							String certi = recordElenco_1.substring(38,54).trim();
							certif = getContaCertif(certi);
          	
							String nRicAc = new StringBuffer("").append((String)certif.elementAt(0)).toString();
							certi = new StringBuffer("~2N. CERTIFICAZIONI ACQUISITE: ~1").
										append(allineaImporto(nRicAc.trim(),6)).
										append("\n\n").toString();
							raf.write(certi);
							certi = "";
							String nRicSC = new StringBuffer("").append((String)certif.elementAt(1)).toString();
							certi = new StringBuffer("~2N. CERTIFICAZIONI SCARTATE : ~1").
										append(allineaImporto(nRicSC.trim(),6)).
										append("\n\n").toString();
							raf.write(certi);    
							raf.write(new StringBuffer(xElenco_Doc_2).append("\n").toString());                            
							raf.write(new StringBuffer(xElenco_Doc).append("\n").toString());                            
                      			// rs counts lines on the current page. A group start assumes 45
                      			// lines are already used.
                      			rs = 45;
						}
						Protocollo="";
						// Each row prints the 17-character protocol, the value at 32-38 for R
						// records (or "------" for Q records), the field at 417-422 and the code
						// at 341-357.
						nomefile_2 = recordElenco_1.substring(0,17); 
						Esitodoc="";
						Esitodoc2="------";
						Esitodoc = "scartato ";
						if (recordElenco_1.substring(17,18).equals("R")){Esitodoc = "acquisito";}
						if (recordElenco_1.substring(17,18).equals("R")){Esitodoc2 = recordElenco_1.substring(32,38);}
						Protocollo = Esitodoc2;
						cod_fiscn="";
						cod_fiscn = recordElenco_1.substring(341,357);
						il_file = recordElenco_1.substring(417,422);
						rs += 1;
						Stringa1 = "";
						Stringa1 = new StringBuffer(Esitodoc).append("    ").
											append(nomefile_2).append(" ").
											append(Protocollo).append("        ").
											append(il_file).append("          ").
											append(cod_fiscn).
											toString();
						raf.write(new StringBuffer(Stringa1).append("\n").toString());
						Stringa1="";
						// Once rs passes 65, the writer outputs character code 12 and the headings
						// again, and rs restarts at 8 for the lines those headings take.
						if(rs>65){    
						   raf.write(12);
						   raf.write("\n");
						   raf.write(xElenco_Doc_3);
						   raf.write(new StringBuffer(xElenco_Doc_2).append("\n").toString());                            
						   raf.write(new StringBuffer(xElenco_Doc).append("\n").toString());                            
						   rs = 8;
						} 
				}     
       
				recordElenco_1 =  reader.readLine(); 
			}
			reader.close();    		
			if (!tipoFunzione.equals("RR")){
				raf.close();
			}
		}
		catch(IOException ioe){
			ioe.printStackTrace();
			F1 = 2;
			reader.close();
			raf.close();
		}
		catch(RuntimeException e){
			e.printStackTrace();
			F1 = 2;
			reader.close();
			raf.close();
		}
		return F1;
	}	
  
	/**
	 * Opens the file and checks only the first line. A missing file, an empty file, a line shorter
	 * than 18 characters, or a kind other than P or Z returns 1. Otherwise the result of
	 * controllaVersione is returned, and a read error gives 2.
	 */
	public int leggiPrimoRecord(String nomeFileIn){
		BufferedReader raf = null;
		String CT_versione = "";
		String recordElenco_2 = "";
		int error = 0;
		try{
			raf = new  BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e1){return 1;}
		try{recordElenco_2 = raf.readLine();
			if(recordElenco_2 != null && recordElenco_2.length() >= 18 && (recordElenco_2.substring(17,18).equals("P") ||
			recordElenco_2.substring(17,18).equals("Z")))
			{
				CT_versione = recordElenco_2;			
				error = controllaVersione(CT_versione);
			}
			else 
			{
				error = 1;
			}
			raf.close();
		}
		catch(IOException ioe){
			ioe.printStackTrace();
			error = 2;
		}
		return error;
	};
  
  
	/**
	 * Chooses the list writer from the first record's supply code. An IOException escaping either
	 * writer returns 2.
	 */
	private int scriviElencoRicevute(){
		int i=0;
		try{ 	
			if (getCodiceFornitura().startsWith("CUR")){ 
				i= leggiFilePerElenco_CUR();
			}
			else{ i = leggiFilePerElenco();
			}
		
		}
		catch(IOException ioe){
			return 2;
		}
		return i;
	}
  
  
	/**
	 * Stores the mode and file names and resets the counters, then writes nothing unless
	 * leggiPrimoRecord returns 0. "RE", "RE1" and "RE2" all pass the startsWith test. Any unlisted
	 * mode returns 0 without writing.
	 */
	public int scriviFile(String tipoFunzione, String nomeFileIn, String nomeFileOut) {
		int i = 0;
	
		this.tipoFunzione = tipoFunzione;
		this.nomeFileIn = nomeFileIn; 
		this.nomeFileOut = nomeFileOut;
		cr = new ContatoriRicevute();
    
		i = leggiPrimoRecord(this.nomeFileIn);
		if (i == 0){
        
			if (tipoFunzione.startsWith("RE")){
				i = scriviElencoRicevute();
			}                         
			if (tipoFunzione.equals("RF")){
				i = scriviRicevutaFile();
			}
			if (tipoFunzione.equals("RR")){
				i = scriviRicevuteEdElenco();
			}
		}
    
		return i;
	};


  
  
	/**
	 * Writes the "@&" line that separates sections in the "RR" output. An IOException is ignored,
	 * so a failed marker does not stop the section.
	 */
	private void scriviNuovaSezione(){
		try{
			raf.write("@&\n");
		} catch (IOException ioe)
		{
		}
	}
  
	/**
	 * Reads the first record and builds either the acceptance receipt (P) or the rejection text.
	 * Only when the rejected count at 347-353 is above zero and the record is P are the remaining
	 * lines read, and those whose kind equals tipo are rendered by CreaStringa2. The reader is
	 * closed before the output is written.
	 */
	private int scriviRicevutaFile() {
		String testoTesta = "";
		String sPie = "";
		String accapo="";
		int F2=0;
		StringBuffer testoPiede = new StringBuffer();
		BufferedReader reader = null;
		String tmpRicfile = "";
    	  
		try{
			reader = new BufferedReader(new FileReader(nomeFileIn));
			testoTesta = "";
			testoPiede = new StringBuffer();
			int tipo=81;
			totaleRighe = 0;
			totalePagine = 0;
			String recordLetto = "";
			recordLetto = reader.readLine();
			int tmpLen = recordLetto.length();
			setTestataGenerale(recordLetto);
			if (recordLetto.substring(17,18).equals("P")){
				testoTesta = CreaStringaRicFile(recordLetto);
			}
			else{
				testoTesta = creaStringaScarti(recordLetto);
			}
			 
			// The rejected count is parsed for every first record, including non-P ones. A field
			// that does not parse sends control to the catch below, which returns 2.
			Integer intNOK=Integer.valueOf(recordLetto.substring(347, 353));int numScartati=intNOK.intValue();
			String nomefile_1 = recordLetto.substring(523,553).trim();
			String elencoScarti="";
			if ( (numScartati > 0) && (recordLetto.substring(17,18).equals("P")) ){ 
			    totaleRighe += 5;
				recordLetto = reader.readLine();
				while(recordLetto!= null)	{
					if (recordLetto.length()>2 && recordLetto.substring(17,18).charAt(0)==tipo){
						testoPiede.append(CreaStringa2(recordLetto));	
					};
					recordLetto = reader.readLine();
				};
				elencoScarti=testoPiede.toString();
			};
			
					try{reader.close();} catch(IOException e1){return 1;}

			// In "RR" mode raf is the shared writer opened by scriviRicevuteEdElenco, so nothing
			// is opened or closed here.
			if (!(tipoFunzione.equals("RR"))){raf = new BufferedWriter(new FileWriter(nomeFileOut));}
				
			
			String titolo="";
			if (!flagTestata){
				String xelencoscartidoc="\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: ";   
				xelencoscartidoc = new StringBuffer(xelencoscartidoc).append(nomefile_1).append("~1\n").toString();
				titolo = xelencoscartidoc;
			} 
			else
			{
				titolo = "\n\n";
			}
								
			if (! elencoScarti.equals("")){raf.write(new StringBuffer(testoTesta).append(titolo).append(elencoScarti).toString());}
			else{raf.write(testoTesta);};
		
			raf.write("\n");
			if (!(tipoFunzione.equals("RR"))){raf.close();}
		}
		catch(Throwable t){
			// Any failure closes raf and deletes nomeFileOut, which in "RR" mode is the combined
			// output file, then returns 2.
			t.printStackTrace();
			try{reader.close();} catch(IOException e1){return 1;}
			try	{
				raf.close();
				// Deletes the partial output file nomeFileOut.
				File file = new File(nomeFileOut);
				file.delete();
			}
			catch (Throwable t1){}
			return 2;
		}
		return F2;
	}


  
	/**
	 * Writes one receipt per R or Q record using TestoSingolaRicevuta15, with the most recent P
	 * record as the header and cr to count results. Reading stops at a Z record or at any record
	 * whose supply code starts "SC". A warning from controlloRicevute is appended after a form
	 * feed.
	 */
	private int scriviRicevute() throws IOException {
		int i = 0;
		Ricevuta15 r;

		File f = null;
		BufferedReader reader = null;
		boolean fin = false;
		boolean primoRecord = true; 
		StringBuffer elenco = new StringBuffer(50000);
		r =   new TestoSingolaRicevuta15();

		String headerRicevuta = "";
		String testoRicevuta = "";
		String recordElenco_2 = "";
		try{
			f = new File(nomeFileIn);
			reader = new  BufferedReader(new FileReader(nomeFileIn));
			headerRicevuta = "";
		}
		catch(FileNotFoundException e1)
		{
			i = 1;
			if(reader != null) reader.close();
			raf.close();
			return i;
		}

		try{

			recordElenco_2 = reader.readLine();
			while(recordElenco_2 != null)
			{
				if(recordElenco_2.length() < 2)
				{
					System.out.println("lunghezza errata");
					reader.close();
					return i;
				}
				if(recordElenco_2.substring(17,18).equals("Z")){fin = true;}
				if (recordElenco_2.substring(27,30).startsWith("SC")){fin = true;}
				if (fin)      
				{
					break;
				}
    
				if(recordElenco_2.substring(17,18).equals("P"))
				{
					setTestataGenerale(recordElenco_2);
					headerRicevuta = recordElenco_2;
				};
    
       
				if(recordElenco_2.substring(17,18).equals("R") ||
				recordElenco_2.substring(17,18).equals("Q"))
				{
					// The text is produced only in "RR" mode, the only mode in which
					// scriviRicevuteEdElenco calls this method. Any other mode would write empty
					// text.
					if (tipoFunzione.equals("RR"))
					{
						r.setVOpzioni(VOpzioni); 
					}
					
					if ( tipoFunzione.equals("RR"))
					{testoRicevuta = r.getTesto(headerRicevuta,recordElenco_2,cr,new Integer(3));} 
	
					// Only the first receipt is preceded by a section marker, and later ones by a
					// form feed. If no R or Q record comes before the stop, no marker is written
					// and the "RR" output has one section fewer.
					if (primoRecord)
					{
						if(tipoFunzione.equals("RR")){
						scriviNuovaSezione();
						}
					
						raf.write(testoRicevuta);
						primoRecord = false;
					}
					else
					{
						raf.write(new StringBuffer().append('\f').append(testoRicevuta).toString());
					} 
				}
				recordElenco_2 = reader.readLine();
			};
			String messaggio = controlloRicevute();
			if (!messaggio.equals("")){raf.write(new StringBuffer().append('\f').append(messaggio).toString());}
			raf.write(10);
			reader.close();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			i = 2;
			reader.close();
			raf.close();
		}
		return i;
	}
  
  
	/**
	 * Sets up the "RR" run. The value from options.cfg maps to VOpzioni as follows: "1" gives
	 * [true, false], "2" gives [false, true], and "3" or an empty value gives [true, true]. Any
	 * other value leaves VOpzioni empty. The file receipt, the single receipts and the list are
	 * then written in that order into one writer, stopping at the first nonzero result.
	 */
	private int scriviRicevuteEdElenco() {
		int i = 0;
		int esito = 0;
		String opzioni = leggi_opzioni();
		VOpzioni.removeAllElements();

		if (opzioni.equals("1")){
			VOpzioni.addElement(new Boolean(true));
			VOpzioni.addElement(new Boolean(false)); }

		if (opzioni.equals("2")){
			VOpzioni.addElement(new Boolean(false));
			VOpzioni.addElement(new Boolean(true)); }

		if (opzioni.equals("3")){
			VOpzioni.addElement(new Boolean(true));
			VOpzioni.addElement(new Boolean(true)); }

		if (opzioni.equals("")){
			VOpzioni.addElement(new Boolean(true));
			VOpzioni.addElement(new Boolean(true)); }

		try{
			raf = new BufferedWriter(new FileWriter(nomeFileOut)); 
			esito = scriviRicevutaFile();
			// An early return closes raf in the finally block.
			if (esito != 0) return esito;
			esito = scriviRicevute();
			if (esito != 0) return esito;
			esito = scriviElencoRicevute();
			raf.close();

		}
		catch(IOException ioe)
		{
			esito = 2;
		}
		finally
		{
			try{if(raf != null) raf.close();} catch(IOException ioe){}
		}
		return esito;
	};
  
	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	/**
	 * Parses the trimmed text as a long and rethrows NumberFormatException unchanged. Both list
	 * writers discard the number and call it only to learn whether the year digits are numeric.
	 */
	private long trasformaStringa(String strNumero) throws NumberFormatException 
	{
		long numero = 0;
		try
		{
			numero = Long.parseLong(strNumero.trim());
		}
		catch(NumberFormatException ioe)
		{
			throw ioe;
		}
		return numero;
	}
}

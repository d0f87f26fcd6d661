/*
 * Turns a fixed-width receipt file into printable text. Each line is a record whose character at
 * index 17 gives its type: 'P' for the header, 'R' for an accepted document, 'Q' for a rejected
 * one, and 'Z' for a rejected file, which also ends reading. scriviFile is the entry point: it
 * stores the function code and file names, checks the first record through leggiPrimoRecord, then
 * runs the list writer for codes starting with "RE", the file-receipt writer for "RF", or all
 * three sections for "RR". The writers share the field raf: outside "RR" each one opens and closes
 * it itself, while in "RR" scriviRicevuteEdElenco opens it once and the section writers append to
 * it in a fixed order. The text carries ~1 and ~2 markers around titles, "@&" lines before RR
 * sections and form feeds between single receipts; getHeader, getPagine and the print-flag getters
 * expose page data to a caller.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.BaseTelem;
import finanze.IDTE.generale2013.DiaDecoder;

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
 * Relies on the base class Ricevuta13 for setTestataGenerale, getTestataGenerale, getModello,
 * allineaImporto, getSubHeader and controllaVersione, which are called here but not defined here.
 */
public class TestoRicevute13 extends Ricevuta13 {

    /**
     * Function code set by scriviFile; the methods branch on "RF", "RR", "RE", "RE1" and "RE2",
     * and any other value produces no output.
     */
    private String tipoFunzione = "";
    /**
     * Input path, set by scriviFile; each reader method opens it again from the start, so the file
     * is read once per section.
     */
    private String nomeFileIn = "";
    /**
     * Output path, set by scriviFile; opened through a FileWriter, which replaces any earlier
     * content.
     */
    private String nomeFileOut = "";
    private String Nomedelfile = "";
    /**
     * Raw six-character rejected count, filled as a side effect of getDocNOK and printed by
     * leggiFilePerElenco right after that call.
     */
    private String docNOK_S = "";
    /**
     * Raw six-character accepted count, filled as a side effect of getDocOK and printed by
     * leggiFilePerElenco right after that call.
     */
    private String docOK_S = "";
    /**
     * Five-character supply code (columns 27-32) of the last record handled by creaStringaScarti.
     */
    private String codiceFornitura = "";
    
    private int totalePagine = 0;
    private int totaleRighe = 0;

    private static String FS = File.separator;

    /**
     * Shared output writer. In "RR" mode it is opened once by scriviRicevuteEdElenco and must stay
     * open across all three sections, so the section writers skip their own open and close when
     * tipoFunzione is "RR".
     */
    private BufferedWriter raf;
    /**
     * Counters recreated on every scriviFile call; they are passed to
     * TestoSingolaRicevuta13.getTesto for each single receipt and read back by controlloRicevute
     * for the closing warning page.
     */
    private ContatoriRicevute  cr = null;
    
    /**
     * When false, scriviRicevutaFile puts a title naming the file above the rejected-document
     * list; when true it puts only two blank lines there.
     */
    private boolean flagTestata = false;

    /**
     * Cleared and refilled by every getHeader call and returned itself, so a caller holding the
     * vector from an earlier call sees it change.
     */
    private Vector VHeader = new Vector();
    /**
     * Cleared and refilled by every getPagine call and returned itself, in the same way as
     * VHeader.
     */
    private Vector VPagine = new Vector();
    /**
     * Static flags shared by all instances and only read through getPrintPage and getPrintLine.
     */
    private static boolean printPage = true;
    private static boolean printLine = false;
    /**
     * Parser for one rejected record in CreaStringa2: the record is loaded with setRecordR_Q and
     * the rejection reasons are read back with getDatoVettore.
     */
    private DatiRicevuta13 DR = new DatiRicevuta13();
    /**
     * Replaced on every leggiDiagn call by the instance that DiaDecoder.getInstance returns for
     * the supply code.
     */
    private DiaDecoder DD = null;
    
    /**
     * Two Booleans built by scriviRicevuteEdElenco from the options file and handed to
     * TestoSingolaRicevuta13 before each single receipt.
     */
    private Vector VOpzioni = new Vector();
    
   /**
    * costruttore
    */
   public TestoRicevute13(){
   
   }
   
   /**
    * data una denominazione piu' lunga di len caratteri ritorna un vettore con la denominazione divisa in due parti,
    * spezzandola sull'ultimo spazio utile o, in mancanza, a len caratteri
    */
   private Vector  aggiustaDenom(String den, int len){
      // Ends up with either no elements (the name already fits) or exactly two; the second part is
      // not split again, so it can still be longer than len.
      Vector vDen = new Vector();
      int index = 0;
      int flagFine = 0;
      String appDenom = "";

      // Strips words from the right until the kept prefix fits. For example, "ALFA BETA GAMMA"
      // with len 10 keeps "ALFA BETA" (space at 9) and the second part is den.substring(10) =
      // "GAMMA".
      if (den.length() > len ){
         appDenom = den;
         while (appDenom.length() > len && flagFine == 0){
             // The space index found in the shortened prefix is also valid in den, because
             // appDenom is always a prefix of den.
             index = appDenom.lastIndexOf(" ");
             // No space left means no word break fits, so the name is cut hard at len:
             // "ABCDEFGHIJKL" with len 10 gives "ABCDEFGHIJ" and "KL".
             if (index == -1){
               vDen.addElement(den.substring(0,len));
               vDen.addElement(den.substring(len));
               flagFine = 1;
             }
            else appDenom = appDenom.substring(0,index);
         }
         // The flag is still 0 only when a break at a space was found; the space itself is dropped
         // because the second part starts at index+1.
         if (flagFine == 0){
           vDen.addElement(appDenom);
           vDen.addElement(den.substring(index+1));
         }
      }
         return vDen;
   }

   	/**
   	 * Wraps a line longer than 80 characters once, at the last space within the first 80, and
   	 * joins the two parts with a newline plus one leading space. Any remainder is not wrapped
   	 * again.
   	 */
   	private String contaCaratteri(String riga)
		{
			String testo = "";
			String spazio = " ";
			//dall'ottantesimo carattere cerco il primo spazio all'indietro
			if (riga.length() > 80) {
				//ragiono a blocchi di 80 caratteri perch questa  la lvunghezza della riga di stampa
				String primi = riga.substring(0,80);
				int indice = primi.lastIndexOf(spazio);
				int indice1 = 0;
				// With no space in the first 80 characters the cut falls exactly at 80 and indice1
				// marks that no separator character has to be skipped.
				if (indice == -1) {
				  indice = 80;
				  indice1 = 1;
				  }
				String s1 = riga.substring(0,indice);
				// When the cut is at a space, the second part starts after that space. With a
				// space at 75, the result is riga[0,75) + "\n " + riga from 76.
				if (indice1 == 0) indice = indice + 1;
				String s2 = riga.substring(indice);
				testo = s1+"\n "+s2;
			}
			else {
			    testo = riga;
			}
			return testo;

		}
	/**
	 * Trims and then removes every carriage return and line feed anywhere in the string, so "
	 * 1\r\n" becomes "1". Used on the value read from options.cfg.
	 */
	private String controllaCaratteriFinali(String s){
	   String s1 = "";
	   //inanzitutto levo gli spazi in testa e in coda
       s = s.trim();
       //poi controllo se compaiono dei caratteri particolari  "<New Line>"  e li levo
       int i = s.length();
       // Builds the result one character at a time; an empty or all-blank input gives "".
       for (int j=0; j<i; j++) {
       if (!s.substring(j,j+1).equals("\r") && !s.substring(j,j+1).equals("\n"))
          s1 = s1+s.substring(j,j+1);
       }
       return s1;
	}


	/**
	 * Removes every double quote and round parenthesis from a name, so ROSSI (SRL) "X" becomes
	 * ROSSI SRL X; all other characters are kept in order.
	 */
	private String controllaStringa(String den) {
	   String ret_den = "";
	   int lun = den.length();
	   char ciar1 = '\"';
	   char ciar2 = '(';
	   char ciar3 = ')';
	   ret_den = "";   
	   for( int i=0; i<lun; i++) {
	      char ciar = den.charAt(i);
	      if ( ciar != ciar1 && ciar != ciar2 && ciar != ciar3 ) ret_den = ret_den+den.substring(i,i+1);
	   }
	   return ret_den;
	}

   		/**
   		 * Returns "" unless cr reports at least one receipt that could not be produced; otherwise
   		 * returns the warning page with the selected, printed and not-processed totals.
   		 */
   		private String controlloRicevute(){
			String testo = "";
			if (cr.getRicevuteErrate() > 0) {
				String j2 = "la  ricevuta  selezionata  ";
				// Chooses the wording from the counts: 5 selected with 2 failed gives "alcune
				// ricevute", 3 selected with 3 failed gives "le ricevute", and 1 selected with 1
				// failed keeps the singular text.
				if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()) j2 = "alcune ricevute selezionate ";
				if (cr.getRicevuteSelezionate() > 1 && cr.getRicevuteErrate() == cr.getRicevuteSelezionate()) j2 = "le  ricevute  selezionate  ";

				
				String j = "\n                              ATTENZIONE !\n\n Non  e' stato possibile produrre  "+j2+"in quanto\n la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n";
				String j1 = "                    Totale ricevute selezionate   : "+cr.getRicevuteSelezionate()+"\n\n                    Totale ricevute stampate      : "+cr.getRicevuteStampate()+"\n\n                    Totale ricevute non elaborate : "+cr.getRicevuteErrate();
				testo = j+j1;
			}
			
			return testo;
		}


    /**
     * Formats one rejected ('Q') record into a text block: a heading with the record range or
     * declaration id and tax code, the name line, an optional bank or post-office protocol, then
     * the list of rejection reasons decoded through DR.
     */
    private String CreaStringa2(String source) {
        StringBuffer testo = new StringBuffer();
        String RigaDeiDatiDaVisualizzare = ""; //conterr il testo (eventuali pi righe) contenente le info da visualizzare
        String Progressivo = ""; //prende specifico valore dal tracciato del ricfile
        String Progressivo1 = ""; // e' il progressivo riferito alla dichiarazione/comunicazione ultima nel caso sia scartata un insieme
        String CodiceFiscale = "";
        String CodiceFiscale1 = "";
        String denom1 = "";
        String denom = "";
        String testoProt = "";
        String [] k = new String [8];
        // BaseTelem.currentSystem is static state shared with the decoding classes; it is set to 4
        // before DR parses the record, as leggiDiagn also does.
        BaseTelem.currentSystem = 4;
        DR.setRecordR_Q(source);
        DR.setTipoChiamata("E");
        
        // First record number of the rejected range; the last one comes from a column that depends
        // on the layout, checked next.
        Progressivo = source.substring(18,27);
        // controllo se e'unrichiest di inpdap ln diversa
        if (source.substring(27,30).trim().equals("INP")) Progressivo1 = source.substring(80,89);
        else Progressivo1 = source.substring(605,614);
        String id_dichiar = source.substring(54,74);
        CodiceFiscale = source.substring(38,54);
        
        CodiceFiscale1 = source.substring(355,380).trim();
        String Denom = "";
      
        if (source.substring(27,30).trim().equals("INP")) Denom = source.substring(246,306);
        else Denom = source.substring(77,137);
      

        // A blank tax code leaves both the label and the name empty, so the name line is printed
        // empty.
        if (!CodiceFiscale.trim().equals("")) {
                   denom = "";
                   denom1 = Denom;
                   // A 16-character tax code takes the name as surname in the first 24 characters
                   // and given names after them, joined by one space: "ROSSI" padded to 24, then
                   // "MARIO", gives "ROSSI MARIO". Any other length uses the whole trimmed name.
                   if (CodiceFiscale.trim().length() == 16) {
                      denom = "Cognome e nome : ";
                      String cognome1 = Denom.substring(0,24).trim();
                      denom1 = cognome1+" "+Denom.substring(24).trim();
                     }
                   else {
                     denom = "Denominazione  : ";
                     denom1 = Denom.trim();
                   }
               //controllo nel nome o nella denominazione eventuali caratteri speciali
               denom1 = controllaStringa(denom1);             
        }
        String dataRic = "";
        String protRic = "";
        // Column 604 tells how the area from column 355 is laid out: '1' takes the date from
        // 66-74; '2' takes the protocol from 355-380 and the date from 368-376; '3' takes the
        // protocol from 355-373 and the date from 365-373. Each date's three pieces are joined
        // with slashes.
        if (source.substring(604,605).trim().equals("1")) { //in questo caso in cf1/denom1 ho il cod. fisc e la den e non ho prot ric
          if (!source.substring(66,74).trim().equals("") || !source.substring(66,74).trim().equals("00000000")) {
            dataRic = source.substring(66,68)+"/"+source.substring(68,70)+"/"+source.substring(70,74);
          }
        }
        else if (source.substring(604,605).trim().equals("2")) { // in questo caso in cf1/denom1 ho il prot ric
          if (!source.substring(368,376).trim().equals("") || !source.substring(368,376).trim().equals("00000000")) {
            dataRic = source.substring(368,370)+"/"+source.substring(370,372)+"/"+source.substring(372,376);
          }
          if (!source.substring(355,380).trim().equals("")) protRic = source.substring(355,380).trim();
          
        }
        else if (source.substring(604,605).trim().equals("3")) { //in questo caso in cf1/denom1 ho il cod. fisc e la den e ho prot ric
          if (!source.substring(365,373).trim().equals("") || !source.substring(365,373).trim().equals("00000000")) {
            dataRic = source.substring(365,367)+"/"+source.substring(367,369)+"/"+source.substring(369,373);
          }
          if (!source.substring(355,373).trim().equals("")) protRic = source.substring(355,373).trim();
          
        }
        String datar ="";
        if (!dataRic.trim().equals("")) datar = "data : "+dataRic;

        // Five-character declaration ids on "IRA13" supplies are shown by id; every other record
        // is shown by its range of record numbers.
        if (id_dichiar.trim().length() == 5 && source.substring(27,32).startsWith("IRA13"))
           testo.append("\n\n~2Identificativo dichiarazione: "+id_dichiar.trim()+"     Codice fiscale "+CodiceFiscale);
        else testo.append("\n\n~2Record da "+Progressivo + "  a  "+Progressivo1+"     Codice fiscale "+CodiceFiscale);
        testo.append("\n"+denom+denom1);
        testoProt = "";
        // Only layouts '2' and '3' carry a protocol, so only they print the protocol line.
        if (source.substring(604,605).trim().equals("2") || source.substring(604,605).trim().equals("3")) {
          testoProt = "Protocollo attribuito da banca o posta : ";
          testo.append("\n"+testoProt+protRic);          
        } 

        testo.append("\n\n~1Motivi di scarto :\n");
        Vector irreg;
        // INP records have their reasons read under a different key from DR.
        if (source.substring(27,30).trim().equals("INP"))
           irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
        else
           irreg = DR.getDatoVettore("IRREG_RICFILE");
        int ir;
        // If the first element is "ERRORE", only "non decodificabile" is printed; an empty vector
        // leaves the heading with no reasons under it.
        if (irreg.size() > 0) {
           if (!((String)irreg.elementAt(0)).trim().equals("ERRORE")) {
              for(ir=0;ir<irreg.size();ir++) {
              testo.append((((String)irreg.elementAt(ir)).trim())+"\n");
              }
           }
           else  testo.append("non decodificabile \n");
        }
        RigaDeiDatiDaVisualizzare = testo.toString();
        return RigaDeiDatiDaVisualizzare;
    }


    /**
     * Builds the receipt text for a 'P' header record: banner, document type, protocol,
     * transmission date and time, totals, the production date and the technical notes.
     */
    private String CreaStringaRicFile(String source) {
        String TestoFinale = null;
        StringBuffer Testo = new StringBuffer();
        String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
        String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
        String TitoloSezione2 = "~2DICHIARAZIONI TOTALI~1      ";
        String TitoloSezione2a = "~2COMUNICAZIONI TOTALI~1      ";
        String TitoloSezione3 = "~2              ACCOLTE~1     ";
        String TitoloSezione4 = "~2              SCARTATE~1    ";
        String TitoloSezione5 = "~2              CONGIUNTE~1   ";
        String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
        String TitoloModelloa = "~2TIPO DI DOCUMENTO~1  ";
       
        // The first 17 characters of every record hold the protocol of the transmission.
        String Protocollo = source.substring(0,17);

        // The base class is given this record before getModello is used for the document-type
        // line.
        setTestataGenerale(source);
        Testo.append(getTestataRF(source)+"\n");
           
        // Codes AS1, DEF, DEP, CTR and IVD print the model text with no title; CAP, CCN and INP
        // get the "TIPO DI DOCUMENTO" title; all other codes get "MODELLO DI DICHIARAZIONE".
        if (source.substring(27,30).startsWith("AS1") || source.substring(27,30).startsWith("DEF") ||
           source.substring(27,30).startsWith("DEP") ||
           source.substring(27,30).startsWith("CTR") || source.substring(27,30).startsWith("IVD")){
           Testo.append(getModello()+"\n\n");
           }
        else if (source.substring(27,30).startsWith("CAP")|| source.substring(27,30).startsWith("CCN")||source.substring(27,30).startsWith("INP")) Testo.append(TitoloModelloa+getModello()+"\n\n");
        else  Testo.append(TitoloModello+getModello()+"\n\n");
        
        /********->>FINE TESTATA E MOD. DICHIARAZIONE E NUM. PROTOCOLLO<<-*******/
        
        Testo.append(TitoloSezione0+Protocollo +"\n\n");  
        // The accepted and rejected counts at 341-347 and 347-353 must be numeric after trimming;
        // a blank or non-numeric value throws NumberFormatException, which scriviRicevutaFile
        // catches and returns 2.
        String TotParziale = source.substring(341,347).trim();
        Integer Tot1 = Integer.valueOf(TotParziale);
        Integer Tot2 = new Integer(0);
        Integer Tot4 = new Integer(0);
        String Scartati = source.substring(347,353).trim();
        Integer TotScarti = Integer.valueOf(Scartati);
        String ScartatiLiq = source.substring(353,359).trim();
        // The count at 353-359 is optional and stays 0 when blank.
        if (!ScartatiLiq.trim().equals("")) Tot4 = Integer.valueOf(ScartatiLiq);
        // The printed total is accepted plus rejected: 120 accepted and 3 rejected print 123.
        int Tot3 = Tot1.intValue()+TotScarti.intValue(); //tot reali tot acquisiti + scartati
        int i = TotScarti.intValue()-Tot4.intValue();
        if (!source.substring(359,365).trim().equals("") && !source.substring(359,365).trim().equals("0") && !source.substring(359,365).trim().equals("000000"))
             Tot2 = Integer.valueOf(source.substring(359,365).trim());
       
        // Transmission date is stored as year, month, day at 38-46 and printed day first:
        // "20130415" becomes "15/04/2013". The time is taken from 46-50 as hours and minutes.
        String giorno = source.substring(44,46);
        String mese = source.substring(42,44);
        String anno = source.substring(38,42);
        String data = giorno+"/"+mese+"/"+anno;
        String ora = source.substring(46,48);
        String minuti = source.substring(48,50);
        String secondi = source.substring(50,52);
        String ore = ora+":"+minuti;
        // Production date uses the same year-month-day layout at 52-60.
        String ggp = source.substring(58,60);
        String mmp = source.substring(56,58);
        String aap = source.substring(52,56);
        String datap = ggp+"/"+mmp+"/"+aap;
        String versione = "";
        // The version suffix appears only when columns 460-462 are not blank.
        if (!source.substring(460,462).trim().equals("")) versione = "   versione n. "+source.substring(460,462).trim();

        Testo.append(TitoloSezione1+data+"   ore "+ore+"\n\n");
         // Communications (CAP, CCN, CTR, INP, IVD) label the total "COMUNICAZIONI"; all other
         // codes use "DICHIARAZIONI".
         if (source.substring(27,30).startsWith("CAP")||source.substring(27,30).startsWith("CCN")||
           source.substring(27,30).startsWith("CTR") || source.substring(27,30).startsWith("INP")||
           source.substring(27,30).startsWith("IVD"))
           Testo.append(TitoloSezione2a+allineaImporto(String.valueOf(Tot3), 6)+"\n");
        else Testo.append(TitoloSezione2+allineaImporto(String.valueOf(Tot3), 6)+"\n");
        Testo.append(TitoloSezione3+allineaImporto(TotParziale, 6)+"\n");
        Testo.append(TitoloSezione4+allineaImporto(Scartati, 6)+"\n");
        // Only "730" supplies add a "CONGIUNTE" line, printed from the raw field at 359-365.
        if (source.substring(27,30).toUpperCase().equals("730")) Testo.append(TitoloSezione5+allineaImporto(source.substring(359,365), 6)+"\n");
       
        Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
        Testo.append("trasmissione telematica dei documenti.\n");
       
        String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
        Testo.append(TitoloSezione7+datap+versione+"~1");
           
        Testo.append(getSezioneNote(source));
        TestoFinale = Testo.toString();
        return TestoFinale;
    }


   /**
    * Builds the receipt for a rejected file, used when the first record is not 'P': banner,
    * document type, protocol, transmission date and time, the reason for the rejection, the
    * production date and the notes.
    */
   private String creaStringaScarti(String source){
      String TestoFinale = null;
      StringBuffer Testo = new StringBuffer();
      String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
      String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
      String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
      String TitoloModelloa = "~2TIPO DI DOCUMENTO~1         ";

      String Protocollo = source.substring(0,17);

      setTestataGenerale(source);
      Testo.append(getTestataRF(source)+"\n");

      // Branch order matters: DEF and DEP print the model with no title, codes outside CAP, CCN,
      // CTR, INP and IVD get "MODELLO DI DICHIARAZIONE", and those five get "TIPO DI DOCUMENTO".
      // AS1 is therefore titled here, unlike in CreaStringaRicFile.
      if (source.substring(27,30).startsWith("DEF")||source.substring(27,30).startsWith("DEP"))
         Testo.append(getModello()+"\n\n");
      else if (!(source.substring(27,30).startsWith("CAP")||source.substring(27,30).startsWith("CCN")
         ||source.substring(27,30).startsWith("CTR")|| source.substring(27,30).startsWith("INP")||
         source.substring(27,30).startsWith("IVD")))
          Testo.append(TitoloModello+getModello()+"\n\n");
      else Testo.append(TitoloModelloa+getModello()+"\n\n");
     
      Testo.append(TitoloSezione0+Protocollo+"\n\n");
      codiceFornitura = source.substring(27,32);
      String giorno = source.substring(44,46);
      String mese = source.substring(42,44);
      String anno = source.substring(38,42);
      String data = giorno+"/"+mese+"/"+anno;
      String ora = source.substring(46,48);
      String minuti = source.substring(48,50);
      String secondi = source.substring(50,52);
      String ore = ora+":"+minuti;
      Testo.append(TitoloSezione1+data+"   ore "+ore+"\n");
      String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
      String scarto = "";

      // A non-blank diagnostic area at 653-759 is decoded with the five-character supply code; an
      // empty decoding shows "ERRORE NON DECODIFICATO." Otherwise the reason text at 365-445 is
      // printed with a period added.
      if (!source.substring(653,759).trim().equals("")) {
           scarto = leggiDiagn(source.substring(27,32),source.substring(653,759));
           if (scarto.trim().equals("")) scarto = "ERRORE NON DECODIFICATO.";
           else scarto = scarto+"";
           Testo.append(Frase+"\n"+scarto+"~1");
           }
      else {
            scarto = source.substring(365,445).trim();
            Testo.append(Frase+"\n"+scarto+".~1");
           }
      String ggp = source.substring(58,60);
      String mmp = source.substring(56,58);
      String aap = source.substring(52,56);

      String datap = ggp+"/"+mmp+"/"+aap;
      String versione = "";
      if (!source.substring(460,462).trim().equals("")) versione = "   versione n. "+source.substring(460,462).trim();
      String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
      Testo.append(TitoloSezione7+datap+versione);

      Testo.append(getSezioneNote(source)+"\n");
      TestoFinale = Testo.toString();
      return TestoFinale;
   }

   /**
    * ritorna il numero di documenti scartati.
    */
   public Integer getDocNOK(String recordP){
              // The six characters at 347-353 are parsed without trimming, so they must be all
              // digits ("000012" gives 12); a space throws NumberFormatException.
              Integer docNOK = new Integer(0);
      
              docNOK_S = recordP.substring(347,353);
              docNOK = Integer.valueOf(recordP.substring(347,353));
      return docNOK;
   }

   /**
    * ritorna il numero di documenti acquisiti.
    */
   public Integer getDocOK(String recordP){
              // Same rule as getDocNOK, for the accepted count at 341-347, stored raw in docOK_S.
              Integer docOK = new Integer(0);
      
              docOK_S = recordP.substring(341,347);
              docOK = Integer.valueOf(recordP.substring(341,347));
       return docOK;
   }


   /**
    * ritorna l'header. 
    */
   public java.util.Vector getHeader(String tipoFunzione){
      // Only a source of getSubHeader's elements, which are copied into VHeader.
      Vector headerRI = new Vector();
      try{
         String header = "";
         VHeader.removeAllElements();
         // "RR" collects all three parts in order: the continuation title, the sub-header lines
         // and the document-table header. "RF", "RI" and "RE" each add only their own part, and
         // other codes leave the vector empty.
         if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
           header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
           VHeader.addElement(header);
         }
         int x;
         if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
           headerRI = getSubHeader();
           for(x=0;x<headerRI.size();x++){
              VHeader.addElement(headerRI.elementAt(x));
           }
         }
          if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
           header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
           
           header = header+"~2Esito    Protocollo   Codice fiscale           Denominazione~1";
           header = header+"\n          ~2documenti~1";
           VHeader.addElement(header);
         }
      
      }catch (Throwable e){
         e.printStackTrace();       
      }
      return VHeader;
   }

   /**
    * ritorna le pagine.   
    */
   public java.util.Vector getPagine(String tipoFunzione){

      try{
         // Adds one Integer 2 for "RF", two for "RI", one for "RE" and four for "RR". Any other
         // code returns an empty vector.
         VPagine.removeAllElements();
         if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
           VPagine.addElement(new Integer(2));
         }
         if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
           VPagine.addElement(new Integer (2));
           VPagine.addElement(new Integer (2));
         }
           
         if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
           VPagine.addElement(new Integer (2));
         }
      
      }catch (Throwable e){
         e.printStackTrace();       
      }
      return VPagine;
   }
   
   
   /**
    * ritorna la testata di pagina.
    */
   public java.util.Vector getPrintHeader(){
       // Returns the page header kept by the base class, which the writer methods set through
       // setTestataGenerale from the last header record read.
       return getTestataGenerale();
   }

   /**
    *  ritorna il flag di stampa per riga.
    */
   public boolean getPrintLine(){
    return printLine;
   }
   
    /**
     *  ritorna il flag di stampa per pagina.
     */
    public boolean getPrintPage(){
     return printPage;
   }
   
      
   /**
    * Builds the technical-notes block: a dashed rule, the title, the legal sentence, an optional
    * supply number, the responsible user, an optional sender, the file name and the user's file
    * identifier, closed by another rule.
    */
   private String getSezioneNote(String source){
      String TestoFinale = null;
      StringBuffer Testo = new StringBuffer();

      String rigaTratt = "\n\n---------------------------------------------------------------------------------------";

      Testo.append(rigaTratt+"\n");
      String testataNote = "                                   ~2NOTE TECNICHE~1\n\n";
      
      String variab1 = "";

      // User fields are the tax code at 63-79 and the name at 82-142; delegate fields are the type
      // at 142-145, the tax code at 145-161 and the name at 164-224.
      String CodiceFiscaleUtente = source.substring(63,79);              
      String TipoOperatore = source.substring(60,63);
      String DenomUtente = source.substring(82,142);
      String DenomUtente1 = DenomUtente;
       
      String RiservatoOperatore = source.substring(79,82);
      String CFDelegato = source.substring(145,161);
      
      String DenomDelegato = source.substring(164,224);
      String DenomDelegato1 = DenomDelegato;
       
      String RiservaDelegatoOperat = source.substring(161,164);
      String TipoDelegato = source.substring(142,145);
      
      Testo.append(testataNote);
      Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");
      
      // The "Invio effettuato da" block is printed when the delegate type is "F30" or a delegate
      // tax code is present.
      if (TipoDelegato.equals("F30") || !CFDelegato.trim().equals("")) variab1 = "Invio effettuato da : ";
      if (!source.substring(145,161).trim().equals("") && !source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim())) {
          String CFDelegato1 = source.substring(145,161).trim();

      } 
      
       String denom = ""; 
       if  (!DenomUtente.equals("")) {
        // Same name rule as elsewhere: a 16-character tax code splits surname (first 24
        // characters) and given names; otherwise the trimmed name is used, and quotes and
        // parentheses are then removed.
        if (CodiceFiscaleUtente.trim().length() == 16) {
           denom = "  cognome e nome : ";
           DenomUtente1 = DenomUtente.substring(0,24).trim();
           DenomUtente1 = DenomUtente1+" "+DenomUtente.substring(24).trim();
          }
        else {
          denom = "  denominazione  : ";
          DenomUtente1 = DenomUtente.trim();
        }
         //controllo nella denominazione se esistono caratteri speciali " ( ) e li levo.
         DenomUtente1 = controllaStringa(DenomUtente1); 
       } 
  
      Integer progrFornitura = null;
      Integer numSupporti = null;
      // The supply line is skipped when 445-453 is blank, all zeros, or "00010001". Otherwise the
      // first four digits give the part number and the last four the total: "00020003" prints
      // "fornitura n. 2 delle 3".
      if (!source.substring(445,453).trim().equals("") && !source.substring(445,453).trim().equals("00000000") && !source.substring(445,453).trim().equals("00010001")) {
         progrFornitura = Integer.valueOf(source.substring(445,449));
         numSupporti = Integer.valueOf(source.substring(449,453));
         Testo.append("Il file e' relativo alla fornitura n. "+progrFornitura.intValue()+" delle "+numSupporti.intValue()+" totali dichiarate.\n\n");
      }
      Testo.append("Responsabile della trasmissione:\n"+"   "+denom+DenomUtente1+"\n");
      Testo.append("     codice fiscale : "+CodiceFiscaleUtente);
      Testo.append("\n\n");
       // When the delegate tax code is blank, denom keeps the label chosen for the user and
       // DenomDelegato1 keeps the raw 60-character field, and the "F30" case prints those.
       if (!CFDelegato.trim().equals("")) {
        if (CFDelegato.trim().length() == 16) {
           denom = "  cognome e nome : ";
           DenomDelegato1 = DenomDelegato.substring(0,24).trim();
           DenomDelegato1 = DenomDelegato1+" "+DenomDelegato.substring(24).trim();
          }
        else {
          denom = "  denominazione  : ";
          DenomDelegato1 = DenomDelegato.trim();
        }
      //controllo nella denominazione se esistono caratteri speciali " ( ) e li levo.
      DenomDelegato1 = controllaStringa(DenomDelegato1);
      } 
      if (! variab1.equals("")) { 
       
      Testo.append(variab1+"\n"+"   "+denom+DenomDelegato1+"\n");

      Testo.append("     codice fiscale : "+CFDelegato);
      Testo.append("\n\n");
      }

      // The file name is read from 523-573 here and printed only when not blank.
      String nomeFile = source.substring(523,573).trim();
      String idDichiarazione = source.substring(232,332).trim();
      String riga = "";
      if (!nomeFile.equals("")) {
         Testo.append("Nome del file: "+nomeFile+"\n");   
      }
      // Identifiers over 80 characters are wrapped once by contaCaratteri; any identifier over 30
      // characters starts on the line after its label.
      if (idDichiarazione.trim().length() > 80) riga = contaCaratteri(idDichiarazione.trim());
      else riga = idDichiarazione.trim();
      if (!riga.trim().equals("")) {
        
         if (idDichiarazione.trim().length() > 30) Testo.append("\nIdentificativo del file attribuito dall'utente: \n "+riga+"\n");
         else Testo.append("\nIdentificativo del file attribuito dall'utente: "+riga+"\n");
      }
      Testo.append(rigaTratt);

      TestoFinale = Testo.toString();
      return TestoFinale;
   }
      

   /**
    *  testata ricevuta di avvenuto ricevimento.
    */
   private String getTestataRF(String source){
      String testata = "";
      String testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
      String testata3 = "";
      // A '1' at column 467 replaces the standard acknowledgement title with the banner for a
      // trial transmission.
      if (source.substring(467,468).equals("1")) testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
      else testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
     
      

      testata = testata2+testata3;
      return testata;
   }

   /**
    * Reads options.cfg from the working directory and returns the value of the last line
    * containing "OP_RIC:", taken after the first space and cleaned by controllaCaratteriFinali.
    * "OP_RIC: 2" gives "2"; with no space the whole line is returned.
    */
   private String leggi_opzioni(){
   	  String stampa_ricevuta = ""; 
      File file2 = new File("options.cfg");
      // A missing file or any IOException while reading gives "", which scriviRicevuteEdElenco
      // treats as printing the full receipt.
      if(file2.exists()){
       try { // opzioni presenti
      	RandomAccessFile randomaccessfile2 = new RandomAccessFile("options.cfg","r");
		String s1 = null;
		while ((s1 = randomaccessfile2.readLine()) !=null)
		{
				if (s1.indexOf("OP_RIC:") !=-1)
				{
					int  j3 = s1.indexOf(" ");
					stampa_ricevuta = s1.substring(j3+1);
					stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);   
				} 
					
		}
		randomaccessfile2.close();
      	}
	     catch (IOException e){
          }
      }
      return stampa_ricevuta;
   }

   private String leggiDiagn(String codFornitura, String recordDiagn) {

       String descr = "";
   	   
       // currentSystem deve essere settata a 4
       BaseTelem.currentSystem = 4;
       try {
         // A decoder is looked up for each supply code; every exception is printed and swallowed,
         // so the caller gets "" and shows its own "not decoded" text.
         DD = DiaDecoder.getInstance(codFornitura);
         descr = DD.decodificaDiagnostico(recordDiagn).trim();
       } catch (IOException e) {
         e.printStackTrace();
       } catch (Exception e) {
              System.out.println("Exception : "+e.getMessage());
           e.printStackTrace();
       }
   
       return descr;
  }

 
          
    /**
     * Writes the document list. Each 'P' record starts a block with the protocol, file name,
     * document type, counts and a table header; each 'R' or 'Q' record allowed by the function
     * code adds one row. Returns 0 on success or on an early stop, 1 if the input is missing, and
     * 2 on a read or parse error.
     */
    private int leggiFilePerElenco() throws IOException{
       String riga = "";
       String modDich = "";
       String nomeFile = "";
       long numDichProtocollate; 

       Vector vDenom = new Vector();    

      BufferedReader in = null;    //File da leggere
      int ritorno = 0;

      boolean esci = false;

	File l = new File(nomeFileIn);
	StringBuffer dat = new StringBuffer(50000);
     
      // In "RR" mode the writer already opened by scriviRicevuteEdElenco is reused, so the list is
      // appended after the receipts.
      if (! tipoFunzione.equals("RR")) raf = new BufferedWriter(new FileWriter(nomeFileOut));
		 
      try{
        in = new BufferedReader(new FileReader(nomeFileIn));
      }catch (FileNotFoundException e){
           ritorno = 1;
           raf.close();
           return ritorno;
      }
      try{
         String s = in.readLine(); //prima riga
         while (s != null) {
            // A line shorter than 2 characters stops the run with 0 and both streams closed. A
            // line of 2 to 17 characters reaches the substring below, and the RuntimeException
            // handler then returns 2.
            if (s.length() < 2) {
               System.out.println("lunghezza errata");
               esci = true;
               in.close();
               raf.close();
               return ritorno;
            }
            // A 'Z' record ends the list and closes the writer, including the shared one in "RR"
            // mode.
            if (s.substring(17,18).equals("Z")) esci = true;
            
            if (esci) {
               in.close();
               raf.close();
               return ritorno;
            }
            if (s.substring(17,18).equals("P")) {
               String protFile = s.substring(0,17);
                   try {
                      // The two-digit year at 30-32 is parsed only as a check: if it is not
                      // numeric, the type shown is the raw code at 27-32. Otherwise the default is
                      // code/year, such as "IVA/13", and the checks below replace it for known
                      // codes; for example "UNI" with '1' at column 224 and year "13" gives "Unico
                      // Mini/2013 Persone fisiche".
                      long lg = trasformaStringa(s.substring(30,32).trim());
                     modDich = s.substring(27,30)+"/"+s.substring(30,32);
                        if (s.substring(27,30).toUpperCase().equals("AS1")) modDich = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
                        if (s.substring(27,30).toUpperCase().equals("UNI") && !s.substring(224,225).equals("1")) modDich = "Unico/20"+s.substring(30,32)+" Persone fisiche";
                        if (s.substring(27,30).toUpperCase().equals("UNI") &&  s.substring(224,225).equals("1")) modDich = "Unico Mini/20"+s.substring(30,32)+" Persone fisiche";
                        if (s.substring(27,30).toUpperCase().equals("IVA") &&  s.substring(224,225).equals("1")) modDich = "IVA Base/20"+s.substring(30,32);
                        if (s.substring(27,30).toUpperCase().equals("IRA")) modDich = "IRAP/20"+s.substring(30,32);
                        if (s.substring(27,30).toUpperCase().equals("U50")) modDich = "Unico/20"+s.substring(30,32)+" Societa' di persone ed\nequiparate";
                        if (s.substring(27,30).toUpperCase().equals("U60")) modDich = "Unico/20"+s.substring(30,32)+" Societa' di capitali enti\ncommerciali ed equiparati";
                        if (s.substring(27,30).toUpperCase().equals("U61")) modDich = "Unico/20"+s.substring(30,32)+" Enti non commerciali ed\nequiparati";
                        if (s.substring(27,30).toUpperCase().equals("77S")) modDich = "770/20"+s.substring(30,32)+" Semplificato";
                        if (s.substring(27,30).toUpperCase().equals("770")) modDich = "770/20"+s.substring(30,32)+" Ordinario";
                        if (s.substring(27,30).toUpperCase().startsWith("SC")) modDich = "Scelte della destinazione dell'8 e del 5 per mille 2013";
                        if (s.substring(27,30).toUpperCase().startsWith("IVC")) modDich = "Comunicazione annuale dati IVA";
                        if (s.substring(27,30).toUpperCase().startsWith("CCN")) modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
                        if (s.substring(27,30).toUpperCase().startsWith("CTR")) modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
                        if (s.substring(27,30).toUpperCase().startsWith("IVD")) modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
                   }catch (NumberFormatException e) {
                      modDich = s.substring(27,32);
                   }
                   String dataInvio = s.substring(44,46)+"/"+s.substring(42,44)+"/"+s.substring(38,42);
                      String identifTelematico = s.substring(232,332);
                      String numDichProtocollate_S = s.substring(341,347);
                      // A non-numeric accepted count throws NumberFormatException here, which the
                      // RuntimeException handler turns into 2.
                      Integer docOK = Integer.valueOf(numDichProtocollate_S);
                              
                      numDichProtocollate = docOK.longValue();
                       // Each header record updates the base-class page header, so later rows are
                       // printed under the current supply.
                       setTestataGenerale(s);
                       
                        // In "RR" mode an "@&" line marks the start of each list section in the
                        // shared output.
                        if (tipoFunzione.equals("RR")) scriviNuovaSezione();
                    
                      nomeFile = s.substring(523,573).trim();
                      String app_testo = "";
                    
                      // The title depends on the code: "RE" and "RR" list both outcomes, "RE1"
                      // only accepted and "RE2" only rejected documents.
                      if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
                         app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
                       }
                    
                      if (tipoFunzione.equals("RE1")){
                          app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
                       }
                    
                      if (tipoFunzione.equals("RE2")){
                        app_testo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
                       }
                      riga = app_testo;
				 	  raf.write(riga);
                      riga = "~2PROTOCOLLO DI RICEZIONE : ~1"+protFile;
				 	  raf.write(riga+"\n");
                      riga = "~2NOME DEL FILE       : ~1"+nomeFile;
				 	  raf.write(riga+"\n");
                      riga = "~2TIPO DI DOCUMENTO   : ~1"+modDich;
				 	  raf.write(riga+"\n");
                    
                      // Both calls are made for their side effect of filling docOK_S and docNOK_S,
                      // which are printed right below.
                      getDocOK(s);
                      getDocNOK(s);
                      riga = "~2DOCUMENTI ACQUISITI : ~1"+allineaImporto(docOK_S.trim(),6);
				 	  raf.write(riga+"\n");
                      riga = "~2DOCUMENTI SCARTATI  : ~1"+allineaImporto(docNOK_S.trim(),6);
				 	  raf.write(riga+"\n\n");
                    
                       // INP supplies get a three-code table header, and its second line is
                       // written after the if-else, like the standard header's second line.
                       if (s.substring(27,30).toUpperCase().startsWith("INP")) {
                           riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
				 	       raf.write(riga+"\n");
                           riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
                         }
                       else {
                          riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
				 	      raf.write(riga+"\n");
                          riga = "          ~2documenti~1";
                        }
				 	  raf.write(riga+"\n");
                   
             }
                  int flagOK = 0;
                  // Row selection: 'R' rows are listed for "RE", "RE1" and "RR"; 'Q' rows for
                  // "RE", "RE2" and "RR". Header and other record types never produce a row.
                  if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE1")) flagOK = 1;
                  if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE")) flagOK = 1;
                  if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE2")) flagOK = 1;
                  if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE")) flagOK = 1;
                  if (s.substring(17,18).equals("R") && tipoFunzione.equals("RR")) flagOK = 1;
                  if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RR")) flagOK = 1;

                  if (flagOK == 1) {
                     String protDoc = " ---- ";
                     String esito = "scartato ";
                     String codFisc = "";
                     String denom = "";
                     // Accepted rows show the document protocol from 32-38 and the word
                     // "acquisito"; rejected rows keep " ---- " and "scartato ".
                     if (s.substring(17,18).equals("R")) esito = "acquisito";
                     if (s.substring(17,18).equals("R")) protDoc = s.substring(32,38);
                     codFisc = s.substring(38,54);
                     denom = s.substring(77,137);
                     if (codFisc.trim().length() == 16) {
                       denom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
                     }
                     else denom = denom.trim();
                     
                     //controllo all'interno della sdenominazione se esistono caratteri speciali " ( ) e li levo.
                     denom = controllaStringa(denom);
                        
                     //in vDenom ho la denominazione suddivisa in elementi con lunghezza max. pari a 45
                     vDenom.removeAllElements();
                     // Names longer than 45 characters become two rows through aggiustaDenom, with
                     // the second part indented by 40 spaces to sit under the name column.
                     if (denom.length() > 45) vDenom = aggiustaDenom(denom,45);
                     else  vDenom.addElement(denom);  
                     // INP rows show the tax codes at 38-54, 392-403 and 463-474; each blank or
                     // "0" code is replaced by a "---" placeholder.
                     if (s.substring(27,30).toUpperCase().startsWith("INP")) {
                          String cf = "     ---   ";
                          String cf1 = "     ---   ";
                          String cf2 = "     ---   ";
                          if (!s.substring(38,54).trim().equals("") && !s.substring(38,54).trim().equals("0")) cf = s.substring(38,54).trim();
                          if (!s.substring(392,403).trim().equals("") && !s.substring(392,403).trim().equals("0")) cf1 = s.substring(392,403).trim();
                          if (!s.substring(463,474).trim().equals("") && !s.substring(463,474).trim().equals("0")) cf2 = s.substring(463,474).trim();
                          riga = esito+"  "+protDoc+"         "+cf+"           "+cf1+"         "+cf2;
				 	      raf.write(riga+"\n");}
                      else{ 
                      riga = esito+"  "+protDoc+"     "+codFisc+"  "+vDenom.elementAt(0);
                       raf.write(riga+"\n");
                      if (vDenom.size() > 1) {
                        riga = "                                        "+vDenom.elementAt(1);
				 	    raf.write(riga+"\n");
                      } }
                  }
            s = in.readLine();
         }
         in.close();
         // Outside "RR" this writer belongs to the method and is closed here; in "RR" the caller
         // closes it.
         if (! tipoFunzione.equals("RR")) raf.close();

      }catch (IOException e){
           e.printStackTrace();
           ritorno = 2;
           in.close();
           raf.close();
      }catch (RuntimeException e){
           e.printStackTrace();
           ritorno = 2;
           in.close();
           raf.close();
      }
      return ritorno;
  }
    
   
 
   /**
    * Opens the file on its own, only to check the first record, and closes it again before any
    * writer runs. Returns 1 if the file is missing or the first record is not acceptable, 2 on a
    * read error, and otherwise the result of the version check.
    */
   public int leggiPrimoRecord(String f) {
      BufferedReader in = null;
      int ritorno = 0;
	
      try{
        in = new BufferedReader(new FileReader(f));
      }catch (FileNotFoundException e){
           ritorno = 1;
           return ritorno;
      }
      try{
         String s = in.readLine(); //prima riga
         // Only "P" or "Z" as the first record's type is accepted; anything else returns 1. An
         // empty file or a first line shorter than 18 characters also returns 1.
         if (s != null && s.length() >= 18 && (s.substring(17,18).equals("P") || s.substring(17,18).equals("Z"))) //devo conntrollare nr. versione
           ritorno = controllaVersione(s);
         else ritorno = 1;
         
         in.close();
      }catch (IOException e){
           e.printStackTrace();
           ritorno = 2;
      }
      return ritorno; 
   }

   private int scriviElencoRicevute(){
   	  int ritorno = 0;
   	  try {
        // An IOException that escapes the list writer, such as failing to create the output,
        // becomes result 2.
        ritorno = leggiFilePerElenco();
      } catch (IOException e) {
        ritorno = 2;
      }
      return ritorno;
   }

   /**
    * scrive nel file di output la ricevuta del file, l'elenco dei documenti o entrambi con le ricevute,
    * secondo il tipo di funzione richiesto
    */
   public int scriviFile(String tipoFunz, String fileIn, String fileOut){

      int ritorno = 0;
      
      tipoFunzione = tipoFunz;
      nomeFileIn = fileIn;
      nomeFileOut = fileOut;
	  // Fresh counters for each run, so the warning page of one run never includes receipts from
	  // an earlier call.
	  cr = new ContatoriRicevute();
      
      // Nothing is written unless the first-record check returns 0, and the caller then gets that
      // check's code.
      ritorno = leggiPrimoRecord(nomeFileIn);

      if (ritorno == 0){
         // "RE", "RE1" and "RE2" all go to the list writer; a code matching none of the branches
         // returns 0 with no output file.
         if (tipoFunz.startsWith("RE")) ritorno = scriviElencoRicevute();
         if (tipoFunz.equals("RF")) ritorno = scriviRicevutaFile();
         if (tipoFunz.equals("RR")) ritorno = scriviRicevuteEdElenco();
      }
      return ritorno;
   }
   
   private void scriviNuovaSezione(){
      try{
        // Section marker line written before each part in "RR" mode; a write failure is ignored.
        raf.write("@&"+"\n");
      }
      catch (IOException e){
      }    
   }

   /**
    * Writes the file receipt. A 'P' first record gets the acknowledgement text, and when its
    * rejected count is above zero the rest of the input is scanned for 'Q' records, each formatted
    * by CreaStringa2. Any other first record gets the rejected-file text. Returns 0, 1 if closing
    * the input fails, or 2 on any other failure.
    */
   private int scriviRicevutaFile(){
   	  int ritorno = 0;
   	  BufferedReader In = null;

   	  
      try{
	      In = new BufferedReader(new FileReader(nomeFileIn));
	      String RigaCheLegge = "";
	      String RigaDaVisualizzare = "";  //il record P
	      String RigaScarti = "";
	      StringBuffer testo = new StringBuffer();
	      char c = 'Q';
          totaleRighe = 0;
          totalePagine = 0;

          // An empty input file gives a null line here; the resulting exception is caught below
          // and the method returns 2.
          RigaCheLegge  =  In.readLine();
          int lunghezzaRecord = RigaCheLegge.length();
          setTestataGenerale(RigaCheLegge);

          if (RigaCheLegge.substring(17,18).equals("P")) RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
          else RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);

          // The rejected count at 347-353 is parsed for every first record, including a rejected
          // file's; a non-numeric value leads to result 2.
          String scarti = RigaCheLegge.substring(347,353);
          Integer numScarti = Integer.valueOf(scarti);
          int numeroScarti = numScarti.intValue();
          //nome del file
          String nomeDelFile = RigaCheLegge.substring(523,553).trim();
            
          RigaScarti = "";
          // Only lines longer than 2 characters with 'Q' at index 17 are formatted; 'P', 'R' and
          // 'Z' lines are skipped.
          if (numeroScarti > 0 && RigaCheLegge.substring(17,18).equals("P")) {
             totaleRighe = totaleRighe+5;
             RigaCheLegge  =  In.readLine();
             
             
               while (RigaCheLegge != null)  {
                    if (RigaCheLegge.length() > 2 && RigaCheLegge.charAt(17) == c) {
                          testo.append(CreaStringa2(RigaCheLegge));
                    }
                    
                    RigaCheLegge  =  In.readLine();
                 
               }
            RigaScarti = testo.toString();
          }
          else RigaScarti = "";

          // The input is closed before the output is opened, so output creation failures are
          // handled separately from reading.
          try{
            In.close();
          }catch (IOException e){
               ritorno = 1;
               return ritorno;
          }
          // In "RR" mode the shared writer opened by scriviRicevuteEdElenco is used instead of a
          // new file.
          if (!tipoFunzione.equals("RR")) raf = new BufferedWriter(new FileWriter(nomeFileOut));
          String titolo = "";
          if (!flagTestata) titolo = "\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+nomeDelFile+"~1\n";
          else {
            titolo = "\n\n";
            
          }
          // The rejected list, with its title, is written only after the receipt text, and only
          // when at least one 'Q' record produced text.
          if (!RigaScarti.equals("")) {

		 	    	    raf.write(RigaDaVisualizzare+titolo+RigaScarti);
                }
           else {
                raf.write(RigaDaVisualizzare);
          }
		 	  raf.write("\n");
		 	  if (!tipoFunzione.equals("RR")) raf.close();

	} catch (Throwable e){
          e.printStackTrace();
          try{
            // A failure to close the input returns 1 right away, without closing the writer or
            // deleting the output.
            In.close();
          }catch (IOException e2){
               ritorno = 1;
               return ritorno;
          }
            try {
           raf.close();
           // On failure the output is closed and the partial output file nomeFileOut is deleted.
           File file = new File(nomeFileOut);
           boolean b = file.delete();
         }
         catch (Throwable e1) {
           
         }
           ritorno = 2;
          
          return ritorno;
   }
      return ritorno;
   }

   /**
    * Writes one receipt per 'R' or 'Q' record through TestoSingolaRicevuta13, each paired with the
    * last 'P' record read. Receipts are separated by form feeds and followed by the warning page
    * from controlloRicevute. It is called only by scriviRicevuteEdElenco, so tipoFunzione is "RR"
    * here and the writer is left open for the list.
    */
   private int scriviRicevute() throws IOException{
   	  int ritorno = 0;
       boolean esci = false;

	   File l = new File(nomeFileIn);
	   StringBuffer dat = new StringBuffer(50000);
       TestoSingolaRicevuta13 tr = new TestoSingolaRicevuta13();

       BufferedReader in = null;
       String recordP = "";

       String testoRicevuta = "";
	
	  boolean primaRicevuta = true;
      try{
        in = new BufferedReader(new FileReader(nomeFileIn));
       }catch (FileNotFoundException e){
                ritorno = 1;
                raf.close();
                return ritorno;
           }
         try{
            String s = null;           
            while ((s = in.readLine()) != null){
               // A line shorter than 2 characters stops with 0 and skips the warning page and the
               // final newline.
               if (s.length() < 2) {
                  System.out.println("lunghezza errata");
                  esci = true;
                  in.close();
                  return ritorno;
               }
               
               if (s.substring(17,18).equals("Z")) esci = true;
               // Reading also stops at a 'Z' record or at a supply code starting with "SC"; after
               // the break the warning page and newline are still written.
               if (s.substring(27,30).startsWith("SC")) esci = true;

               if (esci) {
                  in.close();
                  break;
               }
                  if (s.substring(17,18).equals("P")){ //primo record
                    setTestataGenerale(s);
                    // Kept so that every following 'R' or 'Q' record is formatted together with
                    // the header of its own supply.
                    recordP = s;
                  }
                  if (s.substring(17,18).equals("R") || s.substring(17,18).equals("Q")) {
                     if (tipoFunzione.equals("RR")) tr.setVOpzioni(VOpzioni);
                     // The counters object is passed with every record, which is how
                     // controlloRicevute later knows how many receipts were selected, printed or
                     // failed.
                     if (tipoFunzione.equals("RR")) testoRicevuta = tr.getTesto(recordP,s,cr,new Integer(3));
                     
                  // The first receipt is preceded by the "@&" section marker; each later one is
                  // preceded by a form feed, so there is no empty page before the first.
                  if (primaRicevuta) {
                     if (tipoFunzione.equals("RR")) scriviNuovaSezione();
                     raf.write(testoRicevuta);
                     primaRicevuta = false;
                  }
                  else {
                     raf.write('\f'+testoRicevuta);
                  }
                }
            }  // while 

            // The warning page is added after a form feed only when some receipt failed.
            String testoFinale = controlloRicevute();
			if (!testoFinale.equals("")) raf.write('\f'+testoFinale);

            raf.write('\n');
            in.close();
         }catch (IOException e){
              e.printStackTrace();
              ritorno = 2;
              in.close();
              raf.close();
         }
         
	return ritorno;
   }

   private int scriviRicevuteEdElenco() {
         String opz;
         int ritorno = 0;
         
         // Maps the option to the two Booleans passed to each single receipt: "1" gives
         // true,false; "2" gives false,true; "3" gives true,true. Any other non-empty value leaves
         // VOpzioni empty.
         opz = leggi_opzioni();
         VOpzioni.removeAllElements();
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
		//se non esiste il file lancio la ricevuta per intero
		if (opz.equals("")){
			VOpzioni.addElement(new Boolean(true));
			VOpzioni.addElement(new Boolean(true));	
		}


        try{
          // Opens the one writer all three sections share, then runs them in order: file receipt,
          // single receipts, document list. The first non-zero result stops the sequence and is
          // returned.
          raf = new BufferedWriter(new FileWriter(nomeFileOut));
          if ((ritorno = scriviRicevutaFile()) != 0) return ritorno;
          if ((ritorno = scriviRicevute()) != 0) return ritorno;
          ritorno = scriviElencoRicevute();
          // Closed after all three sections are written; an early return on a non-zero result
          // closes it in the finally block.
          raf.close(); //chiudo il fleout solo a fine inserimenti
        }catch (IOException e){
             // Failing to create the output file gives 2; the finally block then closes raf if it
             // was set.
             ritorno = 2;
        }finally {
             try {
                if (raf != null) raf.close();
             }catch (IOException e){
             }
        }
        

        return ritorno;

   }


   /**
    * Parses the trimmed string as a long and passes any NumberFormatException to the caller;
    * leggiFilePerElenco uses that exception to decide how the document type is shown.
    */
   private long trasformaStringa(String stringa) throws NumberFormatException{
      long stringaIntero = 0;
      try {
         stringaIntero = Long.parseLong(stringa.trim());
      } catch (NumberFormatException e) {
         throw e;
      }
      return stringaIntero;
   }
   
}

/*
 * Turns a fixed-width receipt file into printable text. The character at offset 17 of each line
 * marks the record: P opens a transmission, R and Q are accepted and rejected documents, and Z
 * reports a file rejected as a whole. scriviFile is the entry point: it stores the function code
 * and paths, checks the first record through leggiPrimoRecord, then dispatches to the file receipt
 * (RF), the document list (codes starting RE) or the combined run (RR). In RR mode the file
 * receipt, the single receipts and the list all write to one writer opened by
 * scriviRicevuteEdElenco, with an @& marker line opening the later sections. The text uses ~2 and
 * ~1 as inline markers around titles, and methods return 0 on success and 1 or 2 for the failures
 * detected here.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.BaseTelem;
import finanze.IDTE.generale2009.DiaDecoder;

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
 * Holds per-run state in fields that scriviFile overwrites on each call, so calls on one instance
 * must not overlap.
 */
public class TestoRicevute09 extends Ricevuta09
{
  
  /**
   * Function code set by scriviFile: RF, RR, or a code starting with RE, where RE lists all
   * documents, RE1 only accepted ones and RE2 only rejected ones.
   */
  private String tipoFunzione = "";

  private String nomeFileIn = "";

  private String nomeFileOut = "";

  private String Nomedelfile = "";

  private String docNOK_S = "";

  private String docOK_S = "";

  private String codiceFornitura = "";

  private int totalePagine = 0;

  private int totaleRighe = 0;

  private static String FS = File.separator;


  /**
   * Output writer shared by the writer methods. In RR mode scriviRicevuteEdElenco opens it once,
   * and the section methods neither open it nor, on normal completion, close it.
   */
  private BufferedWriter raf;

  /**
   * Receipt counters created fresh by scriviFile; scriviRicevute hands them to every
   * single-receipt call, and controlloRicevute reads the totals back from them.
   */
  private ContatoriRicevute cr = null;

  private boolean flagTestata = false;

  /**
   * VHeader and VPagine are reused: getHeader and getPagine clear and refill them and return the
   * same instance, so a vector returned earlier changes on the next call.
   */
  private Vector VHeader = new Vector();

  private Vector VPagine = new Vector();

  /**
   * Print flags returned by getPrintPage and getPrintLine; nothing in this class changes them.
   */
  private static boolean printPage = true;

  private static boolean printLine = false;

  /**
   * Parser for one rejected record; CreaStringa2 loads it with setRecordR_Q before asking for its
   * list of reasons.
   */
  private DatiRicevuta09 DR =
  new DatiRicevuta09();

  /**
   * Keeps the decoder that leggiDiagn last obtained for a supply code.
   */
  private DiaDecoder DD = null;
  
  /**
   * Two Booleans built from the OP_RIC option in scriviRicevuteEdElenco and passed to every single
   * receipt in RR mode.
   */
  private Vector VOpzioni = new Vector();
  
  /**
   * Splits a name into two parts, the first at most len characters, by cutting it at its last
   * space until it fits. Example with len 10: 'ALFA BETA GAMMA' cuts at index 9, giving 'ALFA
   * BETA' and 'GAMMA'. If no space is left, the text is cut hard at len. A name no longer than len
   * yields an empty vector, so callers use it only on longer names.
   */
  private Vector aggiustaDenom(String den,int len)
  {
    Vector vDen = new Vector();  
    int index = 0;
    int flagFine = 0;
    String appDenom = "";
    if (den.length()> len)
    {
      appDenom = den;
      while((appDenom.length() > len) && (flagFine == 0))
      {
        // Each pass drops the last word, so when the loop ends, index is the position of the space
        // that made the prefix fit.
        index = appDenom.lastIndexOf(" ");
        if (index == (-1))
        {
          vDen.addElement(den.substring(0,len));
          vDen.addElement(den.substring(len));
          flagFine = 1;
        }  
        else
        appDenom = appDenom.substring(0,index);
      }
      if (flagFine == 0)
      {
        vDen.addElement(appDenom);
        // The second part comes from den rather than appDenom, so it holds every word removed from
        // the prefix.
        vDen.addElement(den.substring(index+1));  
      }  
    }
 
    return vDen;
  }  

  
	  /**
	   * Wraps text longer than 80 characters once. It breaks at the last space within the first 80
	   * characters, drops that space, and joins the halves with a newline and a leading space;
	   * with no space it cuts at 80 and keeps every character. Only one break is made, so the
	   * second half can still be longer than 80.
	   */
	  private String contaCaratteri(String riga)  
	  {
	   String spazio=" ";
	   String testo="";
	   if (riga.length()>80)
	    {
	    int indice=0;
	    int indiceFlag = 0;
	    String primi=riga.substring(0,80);
	    indice=primi.lastIndexOf(spazio);
	    if ( indice == -1)
	     {
	      indiceFlag = 1;
	      indice = 80;
	     }
	    String partePrima=riga.substring(0,indice);
	    // The separator is skipped only when the break fell on a space; a hard cut at 80 must not
	    // lose a character.
	    if (indiceFlag == 0)
	      indice = indice + 1;
	    String parteSeconda = riga.substring(indice);
	    testo = partePrima + "\n " + parteSeconda;
	    }
	   else
	     testo = riga;
	   return testo;
	  }
	   

  
  
  /**
   * Trims the value, then drops every carriage return or line feed anywhere in it, copying the
   * remaining characters one at a time.
   */
  private String controllaCaratteriFinali(String s)
  {
    String s1 = "";

    s = s.trim();

    int i = s.length();

    for (int j = 0; j < i; j++)
    {
      if (!s.substring(j, j + 1).equals("\r") && !s.substring(j, j + 1).equals("\n"))
      {
        s1 = s1 + s.substring(j, j + 1);
      }
    }

    return s1;
  }

  
  
  /**
   * Returns the name with every occurrence of the three character codes below removed; all other
   * characters pass through in order. The names in the notes, in the rejected-record blocks and in
   * the list all go through it.
   */
  private String controllaStringa(String den)
  {
    String ret_den = "";
    
    int lun = den.length();
    
    char ciar1 = 0x22;
    char ciar2 = 0x28;
    char ciar3 = 0x29;
 
    ret_den = "";
    
    for (int i = 0; i < lun; i ++)
    {
      char ciar = den.charAt(i);  
      if (ciar == ciar1) continue;
      if (ciar == ciar2) continue; 
      if (ciar == ciar3) continue;    
      ret_den = ret_den + den.substring(i, i + 1);
    }   
    
    return ret_den;
  }  

  
  /**
   * Returns a warning with the selected, printed and unprocessed totals when the counters report
   * any receipt that could not be produced; otherwise it returns an empty string, which
   * scriviRicevute skips. The wording follows the counts: 1 selected and 1 in error gives the
   * singular, 5 selected and 2 in error gives 'alcune', and 4 selected and 4 in error gives the
   * plural.
   */
  private String controlloRicevute()
  {
    String testo = "";
    if (cr.getRicevuteErrate() > 0)
    {
      String frase = "la  ricevuta  selezionata  ";
      if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
        frase = "alcune ricevute selezionate ";
      if ((cr.getRicevuteSelezionate() > 1) && (cr.getRicevuteErrate() == cr.getRicevuteSelezionate()))
        frase = "le  ricevute  selezionate  ";
      String avviso = "\n                              ATTENZIONE !\n\n Non  e' stato possibile produrre  " + frase + "in quanto\n la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n";
      String totali = "                    Totale ricevute selezionate   : " + cr.getRicevuteSelezionate() + "\n\n                    Totale ricevute stampate      : " + cr.getRicevuteStampate() + "\n\n                    Totale ricevute non elaborate : " + cr.getRicevuteErrate();
      testo = avviso + totali;
    }
    return testo;
  }

  
  /**
   * Builds the block printed for one Q record under the rejected-document title: the record range,
   * the tax code and name, the protocol when the type byte at offset 604 is 2 or 3, and the
   * reasons that DR decodes. INP records take the end of the range and the name from other
   * offsets. With a 16-character tax code, the name prints as its first 24 characters and the
   * rest, each trimmed and joined by a space.
   */
  private String CreaStringa2(String source)
    {
    StringBuffer testo = new StringBuffer();
    String RigaDeiDatiDaVisualizzare="";
    String Progressivo="";
    String Progressivo1="";
    String CodiceFiscale="";
    String[] ss = new String[8];
     
      // Sets the shared BaseTelem static before DR parses the record; leggiDiagn sets the same
      // value.
      BaseTelem.currentSystem = 4;
      DR.setRecordR_Q(source);
      DR.setTipoChiamata("E");
      Progressivo=source.substring(18,27);
      if (source.substring(27,30).trim().equals("INP"))
        Progressivo1=source.substring(80,89);
      else  
        Progressivo1=source.substring(605,614);
      CodiceFiscale=source.substring(38,54);
      String protDich =  source.substring(355,380).trim();    
      String Denom="";
      if (source.substring(27,30).trim().equals("INP"))
        Denom=source.substring(246,306);
      else
        Denom=source.substring(77,137);    
     
      String testoProt = "";     
      String denom = "";
      String cfDenom = "";
      // With a blank tax code, both the label and the name stay empty, so the name line prints
      // empty.
      if (!CodiceFiscale.trim().equals(""))
      {
        String cfCopy = CodiceFiscale;
        cfDenom = Denom;
        if (CodiceFiscale.trim().length() == 16) 
          { denom = "Cognome e nome : "; 
            cfDenom = Denom.substring(0, 24).trim() + " " + Denom.substring(24).trim(); }
        else
          {denom = "Denominazione  : ";
          cfDenom = Denom.trim(); }
          
        cfDenom = controllaStringa(cfDenom);
      }
      String dataRic = "";
      String protRic = "";    
      // The byte at offset 604 picks where the receipt date and protocol sit: 1 has only a date at
      // offset 66, 2 reads them at offsets 368 and 355, and 3 at offsets 365 and 355, with a
      // shorter protocol.
      if (source.substring(604,605).trim().equals("1"))
      {
        if ((!source.substring(66,74).trim().equals("")) || (!source.substring(66,74).trim().equals("00000000")))
          dataRic = source.substring(66,68) + "/" + source.substring(68,70) + "/" + source.substring(70,74);        
      }
      else if (source.substring(604,605).trim().equals("2"))
      {
        if ((!source.substring(368,376).trim().equals("")) || (!source.substring(368,376).trim().equals("00000000")))
          dataRic = source.substring(368,370) + "/" + source.substring(370,372) + "/" + source.substring(372,376);            
        if (!source.substring(355,380).trim().equals(""))
          protRic = source.substring(355,380).trim();        
      }
      else if (source.substring(604,605).trim().equals("3"))
      {
        if ((!source.substring(365,373).trim().equals("")) || (!source.substring(365,373).trim().equals("00000000")))
          dataRic = source.substring(365,367) + "/" + source.substring(367,369) + "/" + source.substring(369,373);        
        if (!source.substring(355,373).trim().equals(""))
          protRic = source.substring(355,373).trim();        
      }  
      
      
      if (!dataRic.trim().equals(""))
      { 
        String data = "data : " + dataRic;
      }  
      
      testo.append("\n\n~2Record da " + Progressivo + "  a  "+ Progressivo1 +"     Codice fiscale " + CodiceFiscale); 
      testo.append("\n" + denom + cfDenom);   
      testoProt = "";
      if ( source.substring(604,605).trim().equals("2") || 
           source.substring(604,605).trim().equals("3") )
      {    
        testoProt = "Protocollo attribuito da banca o posta : ";
        testo.append("\n" + testoProt + protRic);    
      }   
      
          
      Vector irreg;
      testo.append("\n\n~1Motivi di scarto :\n");
      if (source.substring(27,30).trim().equals("INP"))
        irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
      else  
        irreg = DR.getDatoVettore("IRREG_RICFILE");
      // An empty reason list leaves only the heading, and a first element equal to ERRORE replaces
      // the whole list with one fixed line.
      if (irreg.size() > 0)
      {  
        if (!((String)irreg.elementAt(0)).trim().equals("ERRORE"))
          for(int ir = 0; ir < irreg.size(); ir ++)
            testo.append(((String)irreg.elementAt(ir)).trim() + "\n");
         else
           testo.append("non decodificabile \n");
      } 
      RigaDeiDatiDaVisualizzare=testo.toString();
      return RigaDeiDatiDaVisualizzare;
    }
  
  /**
   * Builds the file receipt for a P record: banner, document type, protocol, transmission date and
   * time, document totals, production date and the technical notes. The total is accepted plus
   * rejected, so 000120 and 000005 give 125. Both fields are parsed with new Integer, so
   * non-numeric content throws, and scriviRicevutaFile turns that into code 2.
   */
  private String CreaStringaRicFile(String source)
  {
    
    String TestoFinale=null;
    

    StringBuffer Testo=new StringBuffer();

       
    String TitoloSezione0="~2INVIO PROTOCOLLO  N.~1 ";
    String TitoloSezione1="~2DATA DI TRASMISSIONE~1 ";
    String TitoloSezione2="~2DICHIARAZIONI TOTALI~1      ";
    String TitoloSezione2a="~2COMUNICAZIONI TOTALI~1      ";
    String TitoloSezione3="~2              ACCOLTE~1     ";
    String TitoloSezione4="~2              SCARTATE~1    ";
    String TitoloSezione5="~2              CONGIUNTE~1   ";
    String TitoloModello="~2MODELLO DI DICHIARAZIONE~1  ";
    String TitoloModelloa="~2TIPO DI DOCUMENTO~1  ";
    
    String Protocollo=source.substring(0,17);

    setTestataGenerale(source);
    
    Testo.append(getTestataRF(source) + "\n");
    
    // The type code at offset 27 decides the label: these types print the model text alone, CAP,
    // CCN and INP prefix it with the document-type title, and every other type with the
    // declaration-model title.
    if (source.substring(27,30).startsWith("AS1") ||
        source.substring(27,30).startsWith("DEF") ||
        source.substring(27,30).startsWith("DEP") ||
        source.substring(27,30).startsWith("CTR") ||
        source.substring(27,30).startsWith("IVD")) 
    {
    	Testo.append(getModello() + "\n\n");
    }
    else if ((source.substring(27,30).startsWith("CAP")) ||
    		 (source.substring(27,30).startsWith("CCN")) ||
    		 (source.substring(27,30).startsWith("INP")))
    	Testo.append(TitoloModelloa + getModello() + "\n\n");
    else
    	Testo.append(TitoloModello + getModello() + "\n\n");
    

    Testo.append(TitoloSezione0 + Protocollo + "\n\n");

    String TotParziale=source.substring(341,347).trim();
    Integer Tot1=new Integer(TotParziale);
    Integer Tot2=new Integer(0);
    Integer Tot4=new Integer(0);
    
    
    String Scartati=source.substring(347,353).trim();
    Integer TotScarti=new Integer(Scartati);

    String ScartatiLiq=source.substring(353,359).trim();
    if (!ScartatiLiq.trim().equals(""))
    	Tot4=new Integer(ScartatiLiq);

    Integer totFile = Tot1 + TotScarti;
    Integer differenza =TotScarti - Tot4;
    Integer liqAuto = new Integer(0) ;
    if (!source.substring(359,365).trim().equals("")) 
      	if	(!source.substring(359,365).trim().equals("0"))
	      	if	(!source.substring(359,365).trim().equals("000000"))
	      	  liqAuto=new Integer(source.substring(359,365).trim());
    
    // Dates are stored as year, month and day from offset 38 and printed as day/month/year; the
    // hour and minute follow at offsets 46 and 48.
    String giorno=source.substring(44,46);
    String mese=source.substring(42,44);
    String anno=source.substring(38,42);
    String data=giorno+"/"+mese+"/"+anno;
    String ora=source.substring(46,48);
    String minuti=source.substring(48,50);
    String secondi=source.substring(50,52);
    String ore = ora + ":" + minuti;

    // The production date uses the same year-month-day layout, starting at offset 52.
    String ggp=source.substring(58,60);
    String mmp=source.substring(56,58);
    String aap=source.substring(52,56);
    String datap=ggp+"/"+mmp+"/"+aap;
    
    String versione = "";
    // A blank two-character version field at offset 460 leaves the version suffix off.
    if (!source.substring(460,462).trim().equals(""))
       versione = "   versione n. " + source.substring(460,462).trim();
    
    Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n\n");
    
    
    // These types count communications rather than declarations; the total is passed to
    // allineaImporto with width 6.
    if (source.substring(27, 30).startsWith("CAP") ||
    	source.substring(27, 30).startsWith("CCN") ||
    	source.substring(27, 30).startsWith("CTR") ||
    	source.substring(27, 30).startsWith("INP") ||
    	source.substring(27, 30).startsWith("IVD"))
    	Testo.append(TitoloSezione2a + allineaImporto(String.valueOf(totFile), 6) + "\n");
    else 
    	Testo.append(TitoloSezione2 + allineaImporto(String.valueOf(totFile), 6) + "\n");
    
    
    
    Testo.append(TitoloSezione3 + allineaImporto(TotParziale, 6) + "\n");
    Testo.append(TitoloSezione4 + allineaImporto(Scartati, 6) + "\n");
    // Only 730 files show the joint count, printed from offset 359 without parsing.
    if (source.substring(27,30).toUpperCase().equals("730"))
     Testo.append(TitoloSezione5 + allineaImporto(source.substring(359,365), 6) + "\n");
    
    Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
    Testo.append("trasmissione telematica dei documenti.\n");
    String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
    Testo.append(TitoloSezione7 + datap + versione + "~1");
    
    Testo.append(getSezioneNote(source));  
    
    TestoFinale=Testo.toString();
    return TestoFinale;
  }
  
  // Builds the receipt text for a file that was rejected as a whole
  private String creaStringaScarti(String source)
  {
    String TestoFinale=null;

    StringBuffer Testo=new StringBuffer();

    String TitoloSezione0="~2INVIO PROTOCOLLO  N.~1 ";
    String TitoloSezione1="~2DATA DI TRASMISSIONE~1 ";
    String TitoloModello="~2MODELLO DI DICHIARAZIONE~1  ";
    String TitoloModelloa="~2TIPO DI DOCUMENTO~1         ";

    String Protocollo=source.substring(0,17);

    setTestataGenerale(source);

    Testo.append(getTestataRF(source) + "\n");

    // The label choice differs from CreaStringaRicFile: CTR and IVD take the document-type title
    // here, and AS1 is not among the types printed without a title.
    if (source.substring(27,30).startsWith("DEF") ||
        source.substring(27,30).startsWith("DEP"))
    {
    	Testo.append(getModello() + "\n\n");
    }
    else if ((source.substring(27,30).startsWith("CAP")) ||
    		 (source.substring(27,30).startsWith("CCN")) ||
    		 (source.substring(27,30).startsWith("CTR")) ||
    		 (source.substring(27,30).startsWith("INP")) ||
    		 (source.substring(27,30).startsWith("IVD")))
    	Testo.append(TitoloModelloa + getModello() + "\n\n");
    else
    	Testo.append(TitoloModello + getModello() + "\n\n");

    Testo.append(TitoloSezione0 + Protocollo + "\n\n");

    // Stores the five-character supply code at offset 27 in a field; the same code selects the
    // diagnostic decoder below.
    codiceFornitura = source.substring(27,32);

    String giorno=source.substring(44,46);
    String mese=source.substring(42,44);
    String anno=source.substring(38,42);
    String data=giorno+"/"+mese+"/"+anno;
    String ora=source.substring(46,48);
    String minuti=source.substring(48,50);
    String secondi=source.substring(50,52);
    String ore = ora + ":" + minuti;

    Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n");

    String Frase="\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
    String scarto="";
    // A non-blank diagnostic area at offset 653 is decoded by leggiDiagn, with a fixed text used
    // when decoding returns nothing. Otherwise the free text at offset 365 is printed with a
    // closing period.
    if (!source.substring(653,759).trim().equals(""))
    {
      scarto = leggiDiagn(source.substring(27,32), source.substring(653,759));
      if (scarto.trim().equals(""))
        scarto = "ERRORE NON DECODIFICATO.";
      Testo.append(Frase + "\n" + scarto + "~1");
    }
    else
    {
      scarto = source.substring(365,445).trim();
      Testo.append(Frase + "\n" + scarto + ".~1");
    }

    String ggp=source.substring(58,60);
    String mmp=source.substring(56,58);
    String aap=source.substring(52,56);
    String datap=ggp+"/"+mmp+"/"+aap;

    String versione = "";
    if (!source.substring(460,462).trim().equals(""))
       versione = "   versione n. " + source.substring(460,462).trim();

    String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
    Testo.append(TitoloSezione7 + datap + versione);

    Testo.append(getSezioneNote(source) + "\n");

    TestoFinale=Testo.toString();
    return TestoFinale;
  }

    
  /**
   * Parses the rejected count at offset 347 and keeps the raw six characters in docNOK_S, which
   * leggiFilePerElenco prints after this call. The parse does not trim, so a space-padded field
   * throws NumberFormatException.
   */
  public Integer getDocNOK(String recordP)    
  {
     Integer docNOK = new Integer(0);
     docNOK_S = recordP.substring(347,353);
     docNOK = (new Integer(recordP.substring(347,353)));
     return docNOK;
  }
  
  /**
   * Does the same as getDocNOK for the accepted count at offset 341, filling docOK_S.
   */
  public Integer getDocOK(String recordP)    
  {
     Integer docOK = new Integer(0);
     docOK_S = recordP.substring(341,347);
     docOK = (new Integer(recordP.substring(341,347)));
     return docOK;
  }    
  
  
  /**
   * Builds the page headers for a function code: RF adds the continued rejected-list title, RI the
   * parent's sub-headers, RE the list title with its column headings, and RR all three in that
   * order. Any other code, RE1 and RE2 included, returns an empty vector.
   */
  public Vector getHeader(String tipoFunzione)  
  {
    Vector headerRI = new Vector();
    String header = "";
    try
    {   
      VHeader.removeAllElements();
      if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR") )
      { 
        header="\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n" ;          

        VHeader.addElement(header);
      }
      if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR") )
      {  
      headerRI = getSubHeader();
      for (int indice=0 ; indice < headerRI.size(); indice++)
        VHeader.addElement(headerRI.elementAt(indice));
      }
      if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR") )
      {  
        header="\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n" ;
        header = header + "~2Esito    Protocollo   Codice fiscale           Denominazione~1\n" ;
        header = header + "          ~2documenti~1" ;             
        VHeader.addElement(header);
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return VHeader; 
  }  
    
  
  /**
   * Adds one Integer of 2 per page group, in the same section order as getHeader: one for RF, two
   * for RI, one for RE and four for RR; other codes get an empty vector.
   */
  public Vector getPagine(String tipoFunzione)
  {
    try
    {    
      VPagine.removeAllElements();
      if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR") )
      {  
        VPagine.addElement(new Integer(2));      
      }  
      if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR") )
      {   
        VPagine.addElement(new Integer(2));  
        VPagine.addElement(new Integer(2));
      }  
      if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR") )
      {   
        VPagine.addElement(new Integer(2));
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return VPagine;  
  }
  
  
   
  public Vector getPrintHeader()
  {
    return getTestataGenerale();
  }

  
  public boolean getPrintLine()
  {  
    return printLine;
  }


  public boolean getPrintPage()
  {
    return printPage;
  }


  
  /**
   * Builds the technical notes that close each file receipt between dashed rules. They hold the
   * attestation text, the supply part when the file is one of several, the responsible user, the
   * sender acting for them when there is one, and then the file name and the user's identifier.
   */
  private String getSezioneNote(String source)
  {
    String TestoFinale=null;
    StringBuffer Testo=new StringBuffer();

    String rigaTratt="\n\n---------------------------------------------------------------------------------------";


    Testo.append(rigaTratt + "\n");


    String testataNote=        "                                   ~2NOTE TECNICHE~1\n\n";
    String variab1="";


    String CodiceFiscaleUtente=source.substring(63,79);
    String TDichContenuta=source.substring(60,63);
    String DenomUtente=source.substring(82,142);
    String TipoCFUtente=source.substring(79,82);
    String CFDelegato=source.substring(145,161);
    String DenomDelegato=source.substring(164,224);
    String TipoCFDelegato = source.substring(161,164);
    String TipoDelegato=source.substring(142,145);

    Testo.append(testataNote);

    Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");
    // The sender block prints when the type at offset 142 is F30 or a delegate tax code is
    // present.
    if (TipoDelegato.equals("F30")||(!CFDelegato.trim().equals("")))
      variab1="Invio effettuato da : ";


    String CFDelReal = "";
    if (!source.substring(145,161).trim().equals(""))
      if (!source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim()))
          CFDelReal=source.substring(145,161).trim();

      String denom = "";
      if (!DenomUtente.equals(""))
      { 
        // A 16-character tax code splits the name at 24 characters, as for documents; other codes
        // print the trimmed name.
        if (CodiceFiscaleUtente.trim().length() == 16) 
          { denom = "  cognome e nome : "; 
            DenomUtente = DenomUtente.substring(0, 24).trim() + " " + DenomUtente.substring(24).trim(); }
        else
          {denom = "  denominazione  : ";
          DenomUtente = DenomUtente.trim(); }
                
        DenomUtente = controllaStringa(DenomUtente);       
      }
      
    Integer progrFornitura = null;
    Integer numSupporti = null;
    // The supply field holds the part number and then the part count, four digits each. A blank
    // field, all zeros and 00010001 (part one of one) print nothing, while 00020003 prints part 2
    // of 3.
    if (!source.substring(445,453).trim().equals(""))  
      if (!source.substring(445,453).trim().equals("00000000"))
        if (!source.substring(445,453).trim().equals("00010001"))
        {
          progrFornitura = (new Integer(source.substring(445,449)));
          numSupporti =  (new Integer(source.substring(449,453)));
          Testo.append("Il file e' relativo alla fornitura n. " + progrFornitura.intValue() + " delle " + numSupporti.intValue() + " totali dichiarate.\n\n");
        }          
    Testo.append("Responsabile della trasmissione:\n   " + denom + DenomUtente + "\n");
    Testo.append("     codice fiscale : " + CodiceFiscaleUtente);
    Testo.append("\n\n");  
    
    if (!CFDelegato.trim().equals(""))
    { 
      if (CFDelegato.trim().length() == 16) 
        { denom = "  cognome e nome : "; 
          DenomDelegato = DenomDelegato.substring(0, 24).trim() + " " + DenomDelegato.substring(24).trim(); }
      else
        {denom = "  denominazione  : ";
          DenomDelegato = DenomDelegato.trim(); }
      
      DenomDelegato = controllaStringa(DenomDelegato);      
    }
    
    if (!variab1.equals("")){

      Testo.append(variab1 + "\n   " + denom + DenomDelegato + "\n");

      Testo.append("     codice fiscale : " + CFDelegato);
      Testo.append("\n\n");
    }



    // Blank file names and identifiers are left out of the notes.
    String nomeFile = source.substring(523,573).trim();
    String idDichiarazione = source.substring(232,332).trim();
    String riga = "";
    if (!nomeFile.equals(""))
      Testo.append("Nome del file: " + nomeFile + "\n");
    // Identifiers longer than 80 characters are wrapped once by contaCaratteri, and any identifier
    // longer than 30 starts on its own line.
    if (idDichiarazione.trim().length() > 80) 
      riga = contaCaratteri(idDichiarazione.trim());
    else 
      riga = idDichiarazione.trim();	
    if (!riga.trim().equals(""))
      if (idDichiarazione.trim().length() > 30) {
        Testo.append("\nIdentificativo del file attribuito dall'utente: \n " + riga + "\n");
      }
   		 else {  
      Testo.append("\nIdentificativo del file attribuito dall'utente: " + riga + "\n");
   		 }  
    
    Testo.append(rigaTratt);
    TestoFinale=Testo.toString();
    return TestoFinale;
  }
  
 

  /**
   * Returns the service banner followed by one of two notices chosen by the flag at offset 467: 1
   * prints the trial-transmission notice, and any other value prints the receipt notice.
   */
  private String getTestataRF(String source)
  {
    String testata="";



    String testata2="\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
    String testata3 = "";

    if (source.substring(467,468).equals("1"))
    {
        testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";    
    }
    else
        testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
    
    
    testata = testata2 + testata3;

    return testata;
  }
  
  
  /**
   * Reads options.cfg from the working directory and returns the text after the first space of the
   * last line that contains OP_RIC:, cleaned by controllaCaratteriFinali. A missing file or a read
   * error returns an empty string, which scriviRicevuteEdElenco treats like option 3.
   */
  private String leggi_opzioni() 
  {
    String stampa_ricevuta = "";

    File fileOpzioni = new File("options.cfg");
    if (fileOpzioni.exists())
    {
      try
      {
        RandomAccessFile opzioniFile = new RandomAccessFile("options.cfg", "r");
        String riga = null;
        while ((riga = opzioniFile.readLine()) != null)
        {
          if (riga.indexOf("OP_RIC:") != (-1))
          {
            // Without a space, indexOf gives -1, and the whole line, key included, becomes the
            // value.
            int posSpazio = riga.indexOf(" ");
            stampa_ricevuta = riga.substring(posSpazio + 1);
            stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
          }
        }
        opzioniFile.close();

      }
      catch (IOException e)
      {
      }
    }
    return stampa_ricevuta;
  }  
  
  
  
  
  /**
   * Decodes a diagnostic area with the decoder for the given supply code. Any exception is printed
   * and gives an empty string, which creaStringaScarti replaces with a fixed text.
   */
  private String leggiDiagn(String codFornitura,String recordDiagn)
  {
     
    BaseTelem.currentSystem = 4;
    String descr = "";
    try 
    {
      DD = DiaDecoder.getInstance(codFornitura);      
      descr = DD.decodificaDiagnostico(recordDiagn).trim();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      System.out.println("Exception : " + e.getMessage());
      e.printStackTrace(); 
    }
  return descr;
  }
  
  

  
  /**
   * Writes the document list: for each P record, a section header with protocol, file name,
   * document type and counts, then one row for each R or Q record that the function code allows.
   * Reading stops at a Z record or at a line shorter than 2 characters, returning 0 after closing
   * the writer. It returns 1 if the input is missing and 2 on an I/O or runtime error, such as a
   * short record reaching a substring.
   */
  private int leggiFilePerElenco() throws IOException
  {
    String riga = "";
    String protFile = "";
    Vector vDenom = new Vector();
    BufferedReader in = null;
    int ritorno = 0;
    boolean esci = false;
    File f = new File(nomeFileIn);
    StringBuffer testo = new StringBuffer(50000);
    

    
    // In RR mode raf is already open on the combined output; for every other code this method
    // opens and owns it.
    if (!tipoFunzione.equals("RR"))
      raf = new BufferedWriter(new FileWriter(nomeFileOut)); 
    try
    {
      in = new BufferedReader(new FileReader(nomeFileIn));
    }
    catch (FileNotFoundException e)
    {
      ritorno = 1;
      if (in != null) in.close();
      raf.close();
      return ritorno;
    }
    try
    {
      String s = null;
      for (s = in.readLine(); s != null; s = in.readLine())
      {
        // This stop also happens in RR mode and closes the shared writer early; the later close in
        // scriviRicevuteEdElenco then has no further effect.
        if (s.length() < 2)
        {
          System.out.println("lunghezza errata");
          esci = true;
          in.close();
          raf.close();
          return ritorno;
        }

        
        // A Z record ends the list, so a file whose first record is Z produces a list with no
        // sections.
        if (s.substring(17, 18).equals("Z"))
        { 
          esci = true;
        }           

        if (esci)
        {
          in.close();
          raf.close();
          return ritorno;
        }



        if (s.substring(17, 18).equals("P"))
        {
          protFile = s.substring(0, 17);
          String modDich = "";
          try
          {
            // Only checks that the two-character year at offset 30 is numeric. On failure, the
            // catch prints the raw five-character code instead of a description.
            trasformaStringa(s.substring(30, 32).trim());

            modDich = s.substring(27, 30) + "/" + s.substring(30, 32);

            // Maps the three-character type at offset 27 to a description. For UNI, the flag at
            // offset 224 picks the mini form, and types that match nothing keep the code/year
            // text.
            if (s.substring(27, 30).toUpperCase().equals("AS1"))
            {
              modDich = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
            }  
            else 
              if (s.substring(27, 30).toUpperCase().equals("UNI") && (!s.substring(224,225).equals("1")))
              {
                modDich = "Unico/20" + s.substring(30, 32) + " Persone fisiche";
              }
              else
                if (s.substring(27, 30).toUpperCase().equals("UNI") && s.substring(224,225).equals("1"))
                {
                  modDich = "Unico Mini/20" + s.substring(30, 32) + " Persone fisiche";
                }
                else
              if (s.substring(27, 30).toUpperCase().equals("IRA"))
                modDich = "IRAP/20" + s.substring(30, 32);
              else if (s.substring(27, 30).toUpperCase().equals("U50"))
                modDich = "Unico/20" + s.substring(30, 32) + " Societa' di persone ed\nequiparate";
              else if (s.substring(27, 30).toUpperCase().equals("U60"))
                modDich = "Unico/20" + s.substring(30, 32) + " Societa' di capitali enti\ncommerciali ed equiparati";
              else if (s.substring(27, 30).toUpperCase().equals("U61"))
                modDich = "Unico/20" + s.substring(30, 32) + " Enti non commerciali ed\nequiparati";
              else if (s.substring(27, 30).toUpperCase().equals("77S"))
                modDich = "770/20" + s.substring(30, 32) + " Semplificato";
              else if (s.substring(27, 30).toUpperCase().equals("770"))
                modDich = "770/20" + s.substring(30, 32) + " Ordinario";
              else if (s.substring(27, 30).toUpperCase().startsWith("SC"))
                modDich = "Scelte della destinazione dell'8 e del 5 per mille 2009";
              else if (s.substring(27, 30).toUpperCase().startsWith("IVC"))
                modDich = "Comunicazione annuale dati IVA";
              else if (s.substring(27, 30).toUpperCase().startsWith("CCN"))
                modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
              else if (s.substring(27, 30).toUpperCase().startsWith("CTR"))
                modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
              else if (s.substring(27, 30).toUpperCase().startsWith("INP"))
                modDich = "Comunicazione dati INPDAP 2009";
              else if (s.substring(27, 30).toUpperCase().startsWith("IVD"))
              	modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
          }
          catch (NumberFormatException e)
          {
            modDich = s.substring(27, 32);
          }

          String data = s.substring(44, 46) + "/" + s.substring(42, 44) + "/" + s.substring(38, 42);
          String PIN = s.substring(232, 332);
          String numDichProtocollate = s.substring(341, 347);
          // Parsing the accepted count here throws on a non-numeric field, which the
          // RuntimeException handler turns into code 2.
          Integer Protocollate = new Integer(numDichProtocollate);

         
          setTestataGenerale(s);
          
            
          // In RR mode, each transmission's list starts a new section of the combined output.
          if (tipoFunzione.equals("RR"))
          {    
            scriviNuovaSezione();
          }  
          String nomeFile = s.substring(523,573).trim();
          String app_testo = "";
          
            // The title depends on the exact code: RE and RR share the full title, while RE1 and
            // RE2 each have their own.
            if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR"))
              app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
            if (tipoFunzione.equals("RE1"))
              app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n"; 
            if (tipoFunzione.equals("RE2"))
              app_testo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";        
            
            riga = app_testo;                        
            raf.write(riga);
            riga = "~2PROTOCOLLO DI RICEZIONE : ~1" + protFile;
            raf.write(riga + "\n");
            riga = "~2NOME DEL FILE       : ~1" + nomeFile;
            raf.write(riga + "\n");
            riga = "~2TIPO DI DOCUMENTO   : ~1" + modDich;
            raf.write(riga + "\n");
            // These calls fill docOK_S and docNOK_S, so they must stay before the two lines that
            // print those fields.
            Integer okCod = getDocOK(s);
            Integer nokCod = getDocNOK(s);          
            riga = "~2DOCUMENTI ACQUISITI : ~1" + allineaImporto(docOK_S.trim(),6);
            raf.write(riga + "\n");
            riga = "~2DOCUMENTI SCARTATI  : ~1" + allineaImporto(docNOK_S.trim(),6);
            raf.write(riga + "\n" + "\n");

            // INP transmissions use columns for three codes instead of tax code and name.
            if (s.substring(27, 30).toUpperCase().startsWith("INP"))
            {
              riga= "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
              raf.write(riga + "\n");
              riga= "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
            }
            else
            {
              riga= "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
              raf.write(riga + "\n");
              riga= "          ~2documenti~1";
            }  
              
            raf.write(riga + "\n");
          
          
        }
        // Row filter: RE and RR list both R and Q records, RE1 only R records and RE2 only Q
        // records; P records and any other types are never listed as rows.
        int flagOK = 0;
        if (s.substring(17, 18).equals("R") && tipoFunzione.equals("RE1"))
          {flagOK = 1;}
        if (s.substring(17, 18).equals("R") && tipoFunzione.equals("RE"))
          {flagOK = 1;}
        if (s.substring(17, 18).equals("Q") && tipoFunzione.equals("RE2"))
          {flagOK = 1;}
        if (s.substring(17, 18).equals("Q") && tipoFunzione.equals("RE"))
          {flagOK = 1;}
        if (s.substring(17, 18).equals("R") && tipoFunzione.equals("RR"))
          {flagOK = 1;}
        if (s.substring(17, 18).equals("Q") && tipoFunzione.equals("RR"))
          {flagOK = 1;}

        if (flagOK == 1)
        {
          String protDoc = " ---- ";
          String esito = "scartato ";
          // Accepted rows show the document protocol from offset 32; rejected rows keep the dashed
          // placeholder.
          if (s.substring(17, 18).equals("R"))
          {
            esito = "acquisito";
          }
          if (s.substring(17, 18).equals("R"))
          {
            protDoc = s.substring(32, 38);
          }
          String codFisc = s.substring(38, 54);
          String denom = s.substring(77, 137);
          if (codFisc.trim().length() == 16)
             denom = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
          else
             denom = denom.trim(); 
                  
          denom = controllaStringa(denom);
          vDenom.removeAllElements();
          // Names longer than 45 characters are split by aggiustaDenom, and the second part prints
          // on a line indented by 40 spaces.
          if (denom.length() > 45)
          {
            vDenom = aggiustaDenom(denom,45);
          }
          else
            vDenom.addElement(denom);
          
              
          
          if (s.substring(27, 30).toUpperCase().startsWith("INP"))
          {
            // Each of the three codes prints a dashed placeholder when it is blank or 0.
            String cf = "     ---   ";
            String cf1 = "     ---   ";
            String cf2 = "     ---   ";   
            if (!s.substring(38, 54).trim().equals(""))
              if (!s.substring(38, 54).trim().equals("0"))
                cf = s.substring(38, 54).trim();
            if (!s.substring(392, 403).trim().equals(""))
              if (!s.substring(392, 403).trim().equals("0"))
                cf1 = s.substring(392, 403).trim();
            if (!s.substring(463, 474).trim().equals(""))
              if (!s.substring(463, 474).trim().equals("0"))
                cf2 = s.substring(463, 474).trim();
                
            riga = esito + "  " + protDoc + "         "+ cf + "           " + cf1 + "         " + cf2; 
            raf.write(riga + "\n");
          }
          else
          {  
            riga = esito + "  " + protDoc + "     "+ codFisc + "  " + vDenom.elementAt(0);               
            raf.write(riga + "\n");
            if (vDenom.size() > 1)
            {
              riga = "                                        " + vDenom.elementAt(1);         
              raf.write(riga + "\n"); 
            }
          }
        }      
        
        
      }
      in.close();
      
        // In RR mode the writer stays open for scriviRicevuteEdElenco to close.
        if (!tipoFunzione.equals("RR"))
        {  
          raf.close();
        }  
        
      return ritorno;
    }
    catch (IOException e)
    {
      // The error paths close the writer even in RR mode; the caller's later close then does
      // nothing more.
      e.printStackTrace();
      ritorno = 2;
      in.close();
      raf.close();
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      ritorno = 2;
      in.close();
      raf.close();
    }
    return ritorno;
  }

  
  /**
   * Checks the first line of the input before any output is written: it returns 1 for a missing
   * file and otherwise the result of the parent's controllaVersione for that record.
   */
  public int leggiPrimoRecord(String f)
  {
    BufferedReader in = null;
    int ritorno = 0;
    try
    {
      in = new BufferedReader(new FileReader(f));
    }
    catch (FileNotFoundException e)
    {
      ritorno = 1;
      return ritorno;
    }
    try
    {
      // An empty file gives a null line, which also returns 1.
      String s = in.readLine();
      // the first record must be a header (P) or a rejection (Z) record
      if (s == null || s.length() < 18 || (!s.substring(17, 18).equals("P") && !s.substring(17, 18).equals("Z")))
        ritorno = 1;
      else
        ritorno = controllaVersione(s);
      in.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      ritorno = 2;
    }
    return ritorno;
  }

  /**
   * Maps an IOException that escapes leggiFilePerElenco, such as a failed close inside its error
   * paths, to code 2.
   */
  private int scriviElencoRicevute()
  {
    int ritorno;
    try
    {
      ritorno = leggiFilePerElenco();
    }
    catch (IOException e)
    {
      ritorno = 2;
    }
    return ritorno;
  }

  /**
   * Runs one conversion: it resets the function code, paths and counters, validates the first
   * record, then calls the writer for the code. A code that matches none of RE*, RF or RR writes
   * nothing and returns 0.
   */
  public int scriviFile(String tipoFunz, String fileIn, String fileOut)
  {
    int ritorno = 0;
    tipoFunzione = tipoFunz;
    nomeFileIn = fileIn;
    nomeFileOut = fileOut;
    cr = new ContatoriRicevute();
    ritorno = leggiPrimoRecord(nomeFileIn);
    if (ritorno == 0)
    {
      // startsWith lets RE, RE1 and RE2 all reach the list writer.
      if (tipoFunz.startsWith("RE"))
        ritorno = scriviElencoRicevute();
      if (tipoFunz.equals("RF"))
        ritorno = scriviRicevutaFile();
      if (tipoFunz.equals("RR"))
        ritorno = scriviRicevuteEdElenco(); 
    }
    return ritorno;
  }  

  // writes the marker that separates the sections of the combined output
  private void scriviNuovaSezione()
  {
    // A failed write is ignored, so the marker can be missing without any error code.
    try  
    {
      raf.write("@&\n");
    } catch (IOException e)
    { 
    }
  }

  
  /**
   * Writes the file receipt: the first record becomes the receipt (P) or the rejection notice (Z).
   * When a P record reports rejected documents, each later Q record adds a CreaStringa2 block
   * under one title. Any failure, an empty input included, closes both streams, deletes the output
   * file and returns 2; in RR mode that file is the combined output.
   */
  private int scriviRicevutaFile()
  {

    int ritorno=0;
    BufferedReader In=null;
    try
    {

      In=new BufferedReader(new FileReader(nomeFileIn));
      String RigaCheLegge="";
      String RigaDaVisualizzare="";
      String RigaScarti="";
      StringBuffer testo = new StringBuffer();
      char codiceQ = 'Q';
      totaleRighe = 0;
      totalePagine = 0;

      RigaCheLegge=In.readLine();
      int RigaLetta = RigaCheLegge.length();

      setTestataGenerale(RigaCheLegge);

      if (RigaCheLegge.substring(17,18).equals("P"))
        RigaDaVisualizzare=CreaStringaRicFile(RigaCheLegge);
      else    
        RigaDaVisualizzare=creaStringaScarti(RigaCheLegge);
        
      
      // The rejected count at offset 347 is parsed for Z records too, so it must be numeric for
      // either record type.
      String scarti=RigaCheLegge.substring(347,353);
      Integer numScarti=new Integer(scarti);
      int numeroScarti=numScarti.intValue();
      String nomeDelFile=RigaCheLegge.substring(523,553).trim();
      RigaScarti="";
      
      // Only a P record with a positive count makes the method read the rest of the file; lines of
      // 2 characters or fewer are skipped rather than ending the scan.
      if ((numeroScarti>0) && (RigaCheLegge.substring(17,18).equals("P")))  
      {
        totaleRighe = totaleRighe + 5;       
              while(RigaCheLegge!=null)
              { 
	            RigaCheLegge=In.readLine();
                    if (RigaCheLegge!=null)
                      if ((RigaCheLegge.length()>2) && (RigaCheLegge.substring(17,18).charAt(0)==codiceQ))
                      {             
                         testo.append(CreaStringa2(RigaCheLegge));                        
                      }    
              }    
            RigaScarti=testo.toString();
      }  
      else
            RigaScarti="";
            
      try{
          // A failed close returns 1 before any output is written.
          In.close();
        } catch (IOException exception9x) { ritorno=1; return ritorno;}
          
    // The writer opens only after all input has been read and the text built.
    if (!tipoFunzione.equals("RR"))
        raf = new BufferedWriter(new FileWriter(nomeFileOut));
    
    String titolo="";
    if (!flagTestata)
      titolo="\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: " + nomeDelFile + "~1\n";
     else
      titolo="\n\n";
            
    // The title and the rejected blocks follow the receipt only when at least one block was built.
    if (!RigaScarti.equals(""))
      raf.write(RigaDaVisualizzare + titolo + RigaScarti);
    else
    {

      raf.write(RigaDaVisualizzare);
    }
   
    raf.write("\n");
  
    if (!tipoFunzione.equals("RR"))
        raf.close();
  
    } catch (Throwable exception)
       {
        exception.printStackTrace();
        try
        {
        In.close();
        } catch (IOException exception3) { ritorno=1; return ritorno;}
        try
        {
        // Removes the output file so that a failed run leaves no partial receipt; any error in
        // this cleanup is ignored.
        raf.close();
        File ricFile=new File(nomeFileOut);
        ricFile.delete();
        } catch (Throwable t){ };
        ritorno=2;
       }    

      return ritorno;


   }

  
  /**
   * Writes the single receipts for RR mode. Each R or Q record goes to TestoSingolaRicevuta09
   * together with the latest P record, the shared counters and the options, and the texts are
   * separated by form feeds, with the section marker before the first. Reading stops at a Z record
   * or at a type starting with SC, and a warning from controlloRicevute follows when the counters
   * show failures.
   */
  private int scriviRicevute() throws IOException
  {
    int ritorno = 0;
    boolean esci = false;
    File f = new File(nomeFileIn);
    StringBuffer testo = new StringBuffer(50000);
    TestoSingolaRicevuta09 tr = new TestoSingolaRicevuta09();  
    BufferedReader in = null;
    String recordP = "";
    String testoRicevuta = "";
    
    
    try
    {
      in = new BufferedReader(new FileReader(nomeFileIn));
    }
    catch (FileNotFoundException e)
    {
      ritorno = 1;
      if (in != null) in.close();
      raf.close();
      return ritorno;
    }
    String s = null;
    boolean primaRicevuta = true;
    try 
    {
      for (s = in.readLine(); s != null; s = in.readLine())
      {
        // A line shorter than 2 characters returns 0 at once and leaves the writer open for the
        // caller.
        if (s.length() < 2)
        {
          System.out.println("lunghezza errata");
          esci = true;
          in.close();
          return ritorno;
        }
        
        else if (s.substring(17, 18).equals("Z"))
        {
          esci = true;
        }
        // Records whose type starts with SC end the loop, so no single receipts are written for
        // them.
        if (s.substring(27,30).startsWith("SC"))
          esci = true;
        if (esci)
        {
          break;
        }
        
        if (s.substring(17, 18).equals("P"))
        {
          setTestataGenerale(s); 
          // recordP stays empty until the first P record has been read.
          recordP = s;             
        }  
          
        if ((s.substring(17, 18).equals("R")) || (s.substring(17, 18).equals("Q")))
        {          

          if (tipoFunzione.equals("RR"))
          {
            tr.setVOpzioni(VOpzioni);
          } 

          if (tipoFunzione.equals("RR"))
          {  
            testoRicevuta = tr.getTesto(recordP, s, cr, new Integer(3));
          } 
          
          // Form feeds come before each later receipt, so the first one needs none.
          if (primaRicevuta)
          {
            if (tipoFunzione.equals("RR"))
            {  
              scriviNuovaSezione();
            }  
            
            raf.write(testoRicevuta);
            primaRicevuta = false;
          }  
          else  
            raf.write('\f' + testoRicevuta);
          
        }
          
      }
      // The warning goes on its own page only when controlloRicevute returns text.
      String testoFinale = controlloRicevute(); 
      if (!testoFinale.equals(""))   
        raf.write('\f' + testoFinale);
            
      in.close();
      raf.write('\n');
      
      return ritorno;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      ritorno = 2;
      in.close();
      raf.close();
    }
    return ritorno;
  }

  
  /**
   * Runs RR mode: it turns the OP_RIC option into the two VOpzioni flags and opens the combined
   * output once. It then writes the file receipt, the single receipts and the list in that order,
   * stopping at the first nonzero code. The finally block closes the writer on every path.
   */
  private int scriviRicevuteEdElenco()
  {
      int ritorno = 0;  
      String opz = leggi_opzioni();
      VOpzioni.removeAllElements();
      
      // Option 1 gives true, false; option 2 gives false, true; option 3 and an empty value give
      // true, true; any other value leaves the vector empty.
      if (opz.equals("1"))
      {             
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(false));
      }
      if (opz.equals("2"))
      {
        VOpzioni.addElement(new Boolean(false));
        VOpzioni.addElement(new Boolean(true));
      }  
      if (opz.equals("3"))
      {
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(true));
      }  
      if (opz.equals(""))
      {
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(true));
      }  
      try 
      {        
            // The section methods see RR and write to this writer instead of opening their own.
            raf = new BufferedWriter(new FileWriter(nomeFileOut)); 
            ritorno = scriviRicevutaFile();
            if (ritorno != 0)
                      return ritorno;
            ritorno = scriviRicevute();
            if (ritorno != 0)
              return ritorno;
            ritorno = scriviElencoRicevute();
            raf.close();
      } 
      catch (IOException e1) 
      {
        ritorno = 2;
      }
      finally
      {
        try
        {
          if (raf != null)
            raf.close();
        }
        catch (IOException e2)
        {
        }
      }
  return ritorno;
  }  

  /**
   * Parses the trimmed text as a long and rethrows NumberFormatException; leggiFilePerElenco calls
   * it only to test the year field and ignores the value.
   */
  private long trasformaStringa(String stringa)  throws NumberFormatException
  {
    long stringaIntero = 0L;
    try
    {
      stringaIntero = Long.parseLong(stringa.trim());
      return stringaIntero;
    }
    catch (NumberFormatException e)
    {
    throw e;
    }
  }

}

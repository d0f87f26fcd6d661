/*
 * Turns a fixed-width receipt file into printable receipt text, using a type character at column
 * 17 of each record: 'P' starts a section, 'R' and 'Q' are per-document records, and 'Z' stops
 * reading. scriviFile is the entry point. It stores the function code and file names, validates
 * the first record through leggiPrimoRecord, then dispatches to the file receipt (RF), the
 * document list (RE, RE1, RE2) or the combined output (RR). In RR mode scriviRicevuteEdElenco
 * opens the shared writer raf once and runs the three writers in order, each leaving raf open for
 * the next. Text carries formatting markers such as ~1 and ~2, and sections are separated by "@&"
 * lines.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;
import finanze.IDTE.generale2011.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class TestoRicevute11 extends Ricevuta11{

 /**
  * Function code set by scriviFile; the methods below compare it against RF, RR, RE, RE1, RE2 and
  * RI to decide what to write and whether to open or close raf themselves.
  */
 private String tipoFunzione = "";
 private String nomeFileIn = "";
 private String nomeFileOut = "";
 private String Nomedelfile = "";
 /**
  * Raw six-character count fields cached by getDocNOK and getDocOK, read back by
  * leggiFilePerElenco to print the totals with their original digits.
  */
 private String docNOK_S = "";
 private String docOK_S = "";
 /**
  * Set by creaStringaScarti from columns 27-32 of the record it formats.
  */
 private String codiceFornitura = "";
 /**
  * Both counters are reset at the start of scriviRicevutaFile; totaleRighe grows by 5 there when
  * the file has rejected documents.
  */
 private int    totalePagine = 0;
 private int    totaleRighe = 0;
 private static String FS = File.separator ;
 
 /**
  * Shared output writer. In RR mode it is opened once by scriviRicevuteEdElenco and written in
  * turn by scriviRicevutaFile, scriviRicevute and leggiFilePerElenco; in the other modes the
  * single writer method opens and closes it itself.
  */
 private BufferedWriter         raf;
 
 /**
  * Created fresh on each scriviFile call; passed to each single receipt in scriviRicevute and read
  * afterwards by controlloRicevute for the final summary.
  */
 private ContatoriRicevute cr = null;
 /**
  * While false, scriviRicevutaFile puts a title naming the file above the list of rejected
  * documents.
  */
 private boolean flagTestata = false;
 /**
  * getHeader and getPagine clear and refill these vectors on every call and return the same
  * instances, so a caller holding an earlier result sees it change.
  */
 private Vector VHeader = new Vector();
 private Vector VPagine = new Vector();
 private static boolean printPage = true;
 private static boolean printLine = false;
 
 /**
  * Receives each rejected record in CreaStringa2 and supplies the list of irregularities decoded
  * from it.
  */
 private DatiRicevuta11 DR= new DatiRicevuta11();
 /**
  * Holds the last decoder obtained in leggiDiagn for a supply code.
  */
 private DiaDecoder DD = null;
 /**
  * Two Booleans built from the options file by scriviRicevuteEdElenco and handed to every single
  * receipt in RR mode.
  */
 private Vector VOpzioni = new Vector();

  
 /**
  * Splits a name into two lines whose first part is at most len characters, cutting at the last
  * space that makes the prefix fit; returns an empty vector when den already fits, so callers only
  * use it for longer names. Example with len 12: "ROSSI MARIO ANTONIO" is cut at the space at
  * index 11, giving "ROSSI MARIO" and "ANTONIO". If the shrinking prefix runs out of spaces, the
  * name is cut hard at len instead. The second part is never split again.
  */
 private Vector aggiustaDenom(String den,int len){
 
  Vector vDen = new Vector();
  int index = 0;
  int flagFine = 0;
  String appDenom = "";

  if (den.length() > len){
   appDenom = den;
   while (appDenom.length() > len && flagFine == 0){
    // index is taken from the shrinking prefix, which always starts at position 0 of den, so it is
    // also valid as a position in den when taking the remainder.
    index = appDenom.lastIndexOf(" ");
    if (index == -1){
      vDen.addElement(den.substring(0,len));
      vDen.addElement(den.substring(len));
      flagFine = 1;
    } else {
      appDenom = appDenom.substring(0,index);
    }
   }
   if (flagFine == 0){
     vDen.addElement(appDenom);
     vDen.addElement(den.substring(index + 1));
   }
  }
  return vDen;
 }
 /**
  * Wraps text longer than 80 characters once, breaking at the last space within the first 80 and
  * dropping that space; the tail goes on a new line indented by one space. Example: a
  * 100-character string with its last early space at 75 becomes chars 0-74, "\n ", then chars
  * 76-99. With no space in the first 80, it cuts at exactly 80 and keeps every character. The tail
  * itself is not wrapped again.
  */
 private String contaCaratteri(String riga){
   String spazio = " ";
   String testo = "";
   if (riga.length()> 80){
     int indice = 0;
     int indice1 = 0;
     String primi = riga.substring(0,80);
     indice = primi.lastIndexOf(spazio);
     if (indice == -1){
       indice1 = 1;
       indice = 80;
     }
     String s1 = riga.substring(0,indice);
     if (indice1 == 0){
       indice = indice + 1;
     }
     String s2 = riga.substring(indice);
     testo = s1 + "\n " + s2;
   }else{
     testo = riga;
   }
   return testo;   
 }     
  /**
   * Trims the value and then removes every carriage return and line feed, not only the ones at the
   * end.
   */
  private String controllaCaratteriFinali(String s){
    String s1="";
    s=s.trim();
    int i=s.length();
    for (int j=0;j<i;j++){
      if(s.substring(j,j+1).equals("\r") || s.substring(j,j+1).equals("\n"))
        continue;
      s1=s1 + s.substring(j,j+1);
    }
  return s1;
  }    
  
  /**
   * Removes every double quote and parenthesis from a name before it is printed.
   */
  private String controllaStringa(String den){
      String ret_den="";
      int lun=den.length();
      char ciar='"';
      char ciar2='(';
      char ciar3=')';
      ret_den="";
      for (int i=0;i<lun;i++){
          char ciar1 = den.charAt(i);
          if ((ciar1 == ciar) || (ciar1 == ciar2) || (ciar1 == ciar3))
              continue;
          ret_den=ret_den + den.substring(i,i+1);
      }
      
      return ret_den;
  }    
  
  /**
   * Returns an empty string when no receipt failed; otherwise builds a warning plus selected,
   * printed and unprocessed totals from cr. The subject phrase depends on the counts: 3 selected
   * with 1 failed gives "alcune ricevute", 3 selected with 3 failed gives the plural "le
   * ricevute", and 1 selected with 1 failed keeps the singular default.
   */
  private String controlloRicevute(){
   String testo="";
   if (cr.getRicevuteErrate() > 0) {
    String j2 = "la  ricevuta  selezionata  ";
    if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()){
      j2 = "alcune ricevute selezionate ";
    }
    if (cr.getRicevuteSelezionate() > 1  && 
        cr.getRicevuteErrate() == cr.getRicevuteSelezionate()){
      j2 = "le  ricevute  selezionate  ";
    }
    String j= 
    "\n                              ATTENZIONE !\n\n Non  e' stato possibile produrre  "+ j2 +
    "in quanto\n la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n"+
    " E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n "+
    "all'applicazione  \"Servizio telematico\".\n\n";
    String j1 =
    "                    Totale ricevute selezionate   : "+cr.getRicevuteSelezionate()+"\n\n"+
    "                    Totale ricevute stampate      : " + cr.getRicevuteStampate() + "\n\n" +
    "                    Totale ricevute non elaborate : "+ cr.getRicevuteErrate() ;
    testo = j + j1;
   } 
   return testo;
  }
  
  /**
   * Builds the text block for one rejected ('Q') record: heading, name, optional bank or post
   * office protocol, and the decoded rejection reasons. The record is first handed to DR with call
   * type "E" so that getDatoVettore can return its irregularities. Records whose code at 27-30 is
   * "INP" use a different layout, so the end progressive, the name and the irregularity list name
   * all come from other positions.
   */
  private String CreaStringa2(String source) {
   StringBuffer testo = new StringBuffer();
   String RigaDeiDatiDaVisualizzare = "";
   String Progressivo = "";
   String Progressivo1 = "";
   String CodiceFiscale = "";
   Vector irreg;
   String Ddiagn[]= new String[8];
   
   BaseTelem.currentSystem=4;
       DR.setRecordR_Q(source);
       DR.setTipoChiamata("E");
       Progressivo = source.substring(18,27);
       if ((source.substring(27, 30).trim()).equals("INP"))
        Progressivo1 = source.substring(80,89);
       else
        Progressivo1 = source.substring(605,614);
       String id_dichiar = source.substring(54,74);
       CodiceFiscale = source.substring(38,54);
       String motivoScarto = source.substring(355,380).trim();
       String Denom = "";
       if ((source.substring(27, 30).trim()).equals("INP"))
        Denom = source.substring(246,306);
       else
        Denom = source.substring(77,137);
       String testoProt = "";
       String denom = "";
       String cfDenom = "";
       // A 16-character fiscal code makes the name print as the first 24 columns (surname) plus
       // the rest; any other length prints the whole field trimmed.
       if (!CodiceFiscale.trim().equals("")){
         String s1 = CodiceFiscale;
         cfDenom = Denom;
         if (CodiceFiscale.trim().length() == 16){
           denom = "Cognome e nome : ";
           cfDenom =  Denom.substring(0,24).trim() + " " +  
                          Denom.substring(24).trim();
         }else{
            denom = "Denominazione  : ";
           cfDenom = Denom.trim() ;
         }
         cfDenom =  controllaStringa(cfDenom);
       }
       String dataRic = "";
       String protRic = "";
       // The character at column 604 selects where the date and protocol of the record are read;
       // only values "2" and "3" carry a protocol.
       if (source.substring(604, 605).trim().equals("1")){
         if (!source.substring(66, 74).trim().equals("") || 
             !source.substring(66, 74).trim().equals("00000000"))
            dataRic = source.substring(66,68) + "/" + source.substring(68,70) +  
                          "/" + source.substring(70,74); 
       }else if (source.substring(604, 605).trim().equals("2")){
         if (!source.substring(368, 376).trim().equals("") || 
             !source.substring(368, 376).trim().equals("00000000"))
            dataRic = source.substring(368,370) + "/" + source.substring(370,372) +  
                          "/" + source.substring(372,376); 
         if (!source.substring(355, 380).trim().equals(""))
              protRic = source.substring(355,380).trim(); 
       }else if (source.substring(604, 605).trim().equals("3")){
         if (!source.substring(365, 373).trim().equals("") || 
             !source.substring(365, 373).trim().equals("00000000"))
            dataRic = source.substring(365,367) + "/" + source.substring(367,369) +  
                          "/" + source.substring(369,373); 
         if (!source.substring(355, 373).trim().equals(""))
              protRic = source.substring(355,373).trim(); 
       }
       if (!dataRic.trim().equals(""))
           dataRic = "data : " + dataRic;
           
       // A five-character identifier on a supply whose code starts with "IRA11" is shown instead
       // of the record range.
       if (id_dichiar.trim().length() == 5 && 
           source.substring(27, 32).startsWith("IRA11")){
           testo.append("\n\n" + "~2Identificativo dichiarazione: " + id_dichiar.trim() 
                                  + "     Codice fiscale " + CodiceFiscale );
       }else{            
          testo.append("\n\n" + "~2Record da " + Progressivo + "  a  " + Progressivo1 +
                        "     Codice fiscale " + CodiceFiscale);
       }  
       testo.append("\n" + denom + cfDenom);
         
       testoProt = "";
       if (source.substring(604, 605).trim().equals("2") || 
           source.substring(604, 605).trim().equals("3")){
         testoProt = "Protocollo attribuito da banca o posta : ";
         testo.append("\n" + testoProt + "" + protRic);
       } 
       testo.append("\n\n" + "~1Motivi di scarto :" + "\n");
       
       if ((source.substring(27, 30).trim()).equals("INP"))
        irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
       else 
        irreg = DR.getDatoVettore("IRREG_RICFILE");
       // An empty list adds nothing under the heading; a list whose first entry is "ERRORE" prints
       // a single "non decodificabile" line instead of the entries.
       if (irreg.size() > 0){  
        if (!((String)irreg.elementAt(0)).trim().equals("ERRORE")){
         for (int ir = 0; ir < irreg.size() ; ir++){
          testo.append(((String)irreg.elementAt(ir)).trim() + "\n"); 
         }
        }else{
         testo.append("non decodificabile \n");
        }
       } 
      RigaDeiDatiDaVisualizzare = testo.toString();
      return RigaDeiDatiDaVisualizzare;
  }

  /**
   * Builds the file-level receipt for a header record ('P'): banner, model label, protocol,
   * transmission date, counts and the technical notes section. setTestataGenerale receives the
   * same record before getModello is read. The count fields are parsed with Integer.valueOf, so a
   * blank or non-numeric field throws; scriviRicevutaFile then catches it, deletes the output and
   * returns 2.
   */
  private String CreaStringaRicFile(String source){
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
  String Protocollo = source.substring(0,17);
  setTestataGenerale(source);
  Testo.append(getTestataRF(source) + "\n");
  // The model label line has three forms: codes AS1, DEF, DEP, CTR and IVD print the model text
  // alone, CAP, CCN and INP get the "tipo di documento" title, and every other code gets the
  // "modello di dichiarazione" title.
  if (source.substring(27, 30).startsWith("AS1") ||  
      source.substring(27, 30).startsWith("DEF") ||  
      source.substring(27, 30).startsWith("DEP") || 
      source.substring(27, 30).startsWith("CTR") || 
      source.substring(27, 30).startsWith("IVD")){ 
      Testo.append(getModello()+ "\n\n");
  }else{
    if (source.substring(27, 30).startsWith("CAP") ||
        source.substring(27, 30).startsWith("CCN") || 
        source.substring(27, 30).startsWith("INP"))
         Testo.append(TitoloModelloa + getModello()+ "\n\n");
    else
      Testo.append(TitoloModello + getModello()+ "\n\n");
  }
  Testo.append(TitoloSezione0 + Protocollo + "\n\n");
  String TotParziale = source.substring(341,347).trim(); 
  Integer Tot1 = Integer.valueOf(TotParziale);
  Integer Tot2 = new Integer(0);
  Integer Tot4 = new Integer(0);
  String Scartati = source.substring(347,353).trim();
  Integer TotScarti = Integer.valueOf(Scartati);
  String ScartatiLiq = source.substring(353,359).trim();
  if (!ScartatiLiq.trim().equals("")){
    Integer TotScartiLiq = Integer.valueOf(ScartatiLiq);
    Tot4 = TotScartiLiq;
  }
  // The total is accepted plus rejected, so 120 accepted and 5 rejected print 125; Tot4 and Tot2
  // default to zero when their fields are blank.
  int Tot3 = Tot1.intValue() + TotScarti.intValue();
  int i = TotScarti.intValue() - Tot4.intValue();
  if ( !(source.substring(359,365).trim()).equals("") && 
       !(source.substring(359,365).trim()).equals("0") && 
       !(source.substring(359,365).trim()).equals("000000")){
    Integer Tot22 = Integer.valueOf(source.substring(359,365).trim());
    Tot2 = Tot22;
  }
  // Dates are stored as year, month, day and printed day first, so "20110315" at 38-46 becomes
  // "15/03/2011"; the time prints hours and minutes only.
  String giorno = source.substring(44,46);
  String mese   = source.substring(42,44);
  String anno   = source.substring(38,42);
  String data   = giorno + "/" + mese + "/" + anno;
  String ora = source.substring(46,48);
  String minuti = source.substring(48,50);
  String secondi = source.substring(50,52);
  String ore = "";
  ore = ora + ":" + minuti;
  String ggp = source.substring(58,60);
  String mmp = source.substring(56,58);
  String aap = source.substring(52,56);
  String datap = ggp + "/" + mmp + "/" + aap;
  String versione = "";
  if (!(source.substring(460,462).trim()).equals(""))
       versione = "   versione n. " + (source.substring(460,462).trim()); 
  Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n\n");
  String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
  if (source.substring(27, 30).startsWith("CAP") ||
      source.substring(27, 30).startsWith("CCN") || 
      source.substring(27, 30).startsWith("CTR") || 
      source.substring(27, 30).startsWith("INP") || 
      source.substring(27, 30).startsWith("IVD"))
         Testo.append(TitoloSezione2a + allineaImporto(String.valueOf(Tot3),6) + "\n");
  else
     Testo.append(TitoloSezione2  + allineaImporto(String.valueOf(Tot3),6) + "\n");
  Testo.append(TitoloSezione3 + allineaImporto(TotParziale,6) + "\n");
  Testo.append(TitoloSezione4+ allineaImporto(Scartati,6) + "\n");
  // The extra line at 359-365 is printed only for supplies whose code at 27-30 is "730".
  if (source.substring(27,30).toUpperCase().equals("730"))
    Testo.append(TitoloSezione5+ allineaImporto(source.substring(359,365),6) + "\n");
  Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
  Testo.append("trasmissione telematica dei documenti.\n");
  Testo.append(TitoloSezione7+ datap + versione + "~1");
  Testo.append(getSezioneNote(source));
  TestoFinale = Testo.toString();
  return TestoFinale;
  }  
  
  /**
   * Builds the receipt for a file whose first record is not a 'P' header, which carries the reason
   * the whole file was rejected. When the diagnostic area at 653-759 is non-blank it is decoded
   * through leggiDiagn with the supply code at 27-32, and an empty decode prints "ERRORE NON
   * DECODIFICATO."; otherwise the plain-text reason at 365-445 is printed with a closing period.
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
  Testo.append(getTestataRF(source) + "\n");
  if (source.substring(27, 30).startsWith("DEF")|| 
      source.substring(27, 30).startsWith("DEP")){
    Testo.append(getModello()+ "\n\n");
  }else{
    if (source.substring(27, 30).startsWith("CAP") ||
        source.substring(27, 30).startsWith("CCN") || 
        source.substring(27, 30).startsWith("CTR") || 
        source.substring(27, 30).startsWith("INP") || 
        source.substring(27, 30).startsWith("IVD"))
         Testo.append(TitoloModelloa + getModello()+ "\n\n");
    else
      Testo.append(TitoloModello + getModello()+ "\n\n");
  }
  Testo.append(TitoloSezione0 + Protocollo + "\n\n");
  codiceFornitura = source.substring(27,32);
  String giorno = source.substring(44,46);
  String mese   = source.substring(42,44);
  String anno   = source.substring(38,42);
  String data   = giorno + "/" + mese + "/" + anno;
  String ora = source.substring(46,48);
  String minuti = source.substring(48,50);
  String secondi = source.substring(50,52);
  String ore = "";
  ore = ora + ":" + minuti;  
  Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n");
  String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
  String scarto = "";
  if (!source.substring(653,759).trim().equals("")){
    System.out.println("leggiDiagn.....");
    scarto = leggiDiagn(source.substring(27,32), (source.substring(653,759)));
    if (scarto.trim().equals(""))
      scarto = "ERRORE NON DECODIFICATO.";
    else
      scarto = scarto + "";
    Testo.append(Frase + "\n" + scarto + "~1");
  }else{
    System.out.println("NOOOOO   leggiDiagn.....");
    scarto = source.substring(365,445).trim();
    Testo.append(Frase + "\n" + scarto + ".~1");
  }
  String ggp = source.substring(58,60);
  String mmp = source.substring(56,58);
  String aap = source.substring(52,56);
  String datap = ggp + "/" + mmp + "/" + aap;
  String versione = "";
  if (!(source.substring(460,462).trim()).equals(""))
       versione = "   versione n. " + (source.substring(460,462).trim()); 
  String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       " ;
  Testo.append(TitoloSezione7+ datap + versione);
  Testo.append(getSezioneNote(source) + "\n");
  TestoFinale = Testo.toString();
  return TestoFinale;  
  }  
  
  /**
   * Caches the raw rejected count at 347-353 and parses it; the field is parsed untrimmed, so
   * padding spaces or letters throw NumberFormatException to the caller.
   */
  public Integer getDocNOK(String recordP){
   Integer docNOK = new Integer(0);
   docNOK_S = recordP.substring(347,353);
   docNOK = Integer.valueOf(recordP.substring(347,353));
   return docNOK;
  }  
  
  /**
   * Same as getDocNOK for the accepted count at 341-347.
   */
  public Integer getDocOK(String recordP){
   Integer docOK = new Integer(0);
   docOK_S = recordP.substring(341,347);
   docOK = Integer.valueOf(recordP.substring(341,347));
   return docOK;
  }  
  
  
   /**
    * Rebuilds VHeader for the given function code: RF adds the rejected-list header, RI adds the
    * entries of getSubHeader, and RE adds the acquired/rejected list header. RR matches all three
    * and adds them in that order; an unknown code returns an empty vector.
    */
   public Vector getHeader(String tipoFunzione){
    Vector headerRI= new Vector();
   String header = "";
   try{
   VHeader.removeAllElements();
   if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
       header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";  
       VHeader.addElement(header);
   }
   if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
       headerRI = getSubHeader();  
       for (int x = 0; x < headerRI.size(); x++)
        VHeader.addElement(headerRI.elementAt(x));
   }
   if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
       header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";  
       header = header + "~2Esito    Protocollo   Codice fiscale           Denominazione~1\n"; 
       header = header + "          ~2documenti~1";
       VHeader.addElement(header);
   }
   }catch(Throwable e){
     e.printStackTrace();
   }
   return VHeader;
  }
  
  /**
   * Rebuilds VPagine in the same order as getHeader: RF and RE add one entry each and RI adds two,
   * so RR gets four; every entry is 2.
   */
  public Vector getPagine(String tipoFunzione){
   try{
   VPagine.removeAllElements();
   if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")){
       VPagine.addElement(new Integer(2));
   }
   if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")){
        VPagine.addElement(new Integer(2));
        VPagine.addElement(new Integer(2));
   }
   if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")){
       VPagine.addElement(new Integer(2));
   }
   }catch(Throwable e){
     e.printStackTrace();
   }
   return VPagine;
  }
 public  Vector getPrintHeader() {
     return getTestataGenerale();
  }
  
  public  boolean getPrintLine() {
    return printLine;
  }
  
  public boolean getPrintPage() {
    return printPage;
  }
  
/**
 * Builds the technical notes section printed at the end of both receipt kinds, framed by two
 * dashed lines. It names the user responsible for the transmission, the sender when one is
 * present, the supply numbering and the file name and identifier. Names with a 16-character fiscal
 * code are split at column 24 into surname and name; others are trimmed.
 */
private String getSezioneNote(String source){
String TestoFinale = null;
StringBuffer Testo = new StringBuffer();
String rigaTratt = "\n\n---------------------------------------------------------------------------------------";
Testo.append(rigaTratt + "\n");
String testataNote =        "                                   ~2NOTE TECNICHE~1\n\n";
String CodiceFiscaleUtente = "";
String DenomUtente = ""; 
String SessoUtente = "";
String variab = "";
String variab1 = "";
String denom = "";
      CodiceFiscaleUtente = source.substring(63,79);
      SessoUtente = source.substring(60,63);
      DenomUtente = source.substring(82,142);
      SessoUtente = source.substring(79, 82);
String CFDelegato = source.substring(145,161);
String DenomDelegato = source.substring(164,224);
String SessoDelegato = source.substring(161,164);
String TipoDelegato = source.substring(142,145);
      Testo.append(testataNote); 
      Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\n" +
                     "e successive modificazioni.\n\n");
      // The sender block is printed when the type at 142-145 is "F30" or the sender fiscal code is
      // non-blank.
      if (TipoDelegato.equals("F30") || !(CFDelegato.trim()).equals("")){
          variab1 = "Invio effettuato da : ";
      }
      if ( !(source.substring(145,161).trim()).equals("") && 
           !(source.substring(145,161).trim()).equals((CodiceFiscaleUtente.trim()))){
          variab = "Responsabile della trasmissione:\n   ";  
      }
        denom = "";
        if (!DenomUtente.equals("")){
          if (CodiceFiscaleUtente.trim().length() == 16){
            denom = "  cognome e nome : ";
            DenomUtente =  DenomUtente.substring(0,24).trim() + " " + DenomUtente.substring(24).trim();
          }else{
            denom = "  denominazione  : ";
            DenomUtente = DenomUtente.trim();
          }
          DenomUtente =  controllaStringa(DenomUtente);
        }
        Integer progrFornitura = null;
        Integer numSupporti = null;
        // positions 445-449: supply number, 449-453: total supplies; a single supply is not reported
        if ( !(source.substring(445,453).trim()).equals("") && 
          !(source.substring(445,453).trim()).equals("00000000") && 
          !(source.substring(445,453).trim()).equals("00010001")){
          // Example: "00030005" prints "fornitura n. 3 delle 5".
          progrFornitura = Integer.valueOf(source.substring(445,449));
          numSupporti = Integer.valueOf(source.substring(449,453));
         Testo.append("Il file e' relativo alla fornitura n. " + 
                       progrFornitura.intValue() + " delle " +
                       numSupporti.intValue()  + " totali dichiarate.\n\n");  
        }        
        Testo.append("Responsabile della trasmissione:\n   " + denom + 
                               DenomUtente + "\n");
        Testo.append("     codice fiscale : " + CodiceFiscaleUtente);
      Testo.append("\n\n");
      
      // When the sender code is blank, denom keeps the label chosen for the user and DenomDelegato
      // stays unformatted.
      if (!CFDelegato.trim().equals("")){
          if (CFDelegato.trim().length() == 16){
            denom = "  cognome e nome : ";
            DenomDelegato =  DenomDelegato.substring(0,24).trim() + " " + DenomDelegato.substring(24).trim();
          }else{
            denom = "  denominazione  : ";
            DenomDelegato = DenomDelegato.trim();
          }
          DenomDelegato =  controllaStringa(DenomDelegato);
      }        
      
      if (!variab1.equals("")){
        Testo.append(variab1 + "\n" + "   "  + denom + DenomDelegato + "\n");
        Testo.append("     codice fiscale : " + CFDelegato);
        Testo.append("\n\n");
      }      
      
      String nomeFile =  source.substring(523,573).trim();
      String idDichiarazione =  source.substring(232,332).trim();
      String riga = "";
      if (!nomeFile.equals("")){
        Testo.append("Nome del file: " + nomeFile + "\n");
      }  
      // Identifiers over 80 characters are wrapped once by contaCaratteri, and those over 30 start
      // on their own line below the title.
      if (idDichiarazione.trim().length() > 80)
            riga = contaCaratteri(idDichiarazione.trim());
      else 
            riga = idDichiarazione.trim();
          
      if (!riga.trim().equals("")){
         if (idDichiarazione.trim().length() > 30){
            Testo.append("\nIdentificativo del file attribuito dall'utente: \n " + 
                          riga + "\n");
         }else{        
           Testo.append("\nIdentificativo del file attribuito dall'utente: " + 
                          riga + "\n");
         }
      } 
      Testo.append(rigaTratt);
TestoFinale = Testo.toString();
return TestoFinale;  
}

/**
 * Column 467 equal to "1" selects the banner for a trial transmission; any other value prints the
 * standard receipt banner.
 */
private String getTestataRF(String source){
String testata = "";
String testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
String testata3 = "";
  if (source.substring(467,468).equals("1")){
     testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n" +
                "             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
  }else{
     testata3 ="\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n" ;  
  }
testata = testata2+testata3;
return testata;  
}

/**
 * Reads options.cfg from the working directory and returns the text after the first space of the
 * last line containing "OP_RIC:", with line-end characters removed. A missing file or a read error
 * returns an empty string, which scriviRicevuteEdElenco treats like option "3".
 */
private String leggi_opzioni(){

   String stampa_ricevuta = "";
   File file2 = new File("options.cfg");		
   if(file2.exists())
    {
        try
        {
          RandomAccessFile randomaccessfile2 = new RandomAccessFile("options.cfg", "r");
          String s1 = null;
          while((s1 = randomaccessfile2.readLine()) != null) 
          if(s1.indexOf("OP_RIC:") != -1)
          {
              int j3 = s1.indexOf(" ");
            stampa_ricevuta = s1.substring(j3+1);
            stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
          }
          randomaccessfile2.close();
         }catch(IOException ioexception2) { }
    }
  return stampa_ricevuta;
}

/**
 * Returns the trimmed description of a diagnostic area using the decoder for the given supply
 * code; any exception is printed and an empty string is returned, which callers turn into a fixed
 * fallback message.
 */
private String leggiDiagn(String codFornitura, String recordDiagn){
 BaseTelem.currentSystem=4;
 String descr = "";
 try {
  DD = DiaDecoder.getInstance(codFornitura);
  descr = (DD.decodificaDiagnostico(recordDiagn)).trim();
 }catch(IOException e1){
    e1.printStackTrace();
 }catch(Exception ex){
  System.out.println("Exception : " + ex.getMessage());
  ex.printStackTrace();
 }
  return descr;
 
}

/**
 * Writes the document list for RE (accepted and rejected), RE1 (accepted only), RE2 (rejected
 * only) or RR (both, inside the combined output). Each 'P' record writes a section heading with
 * protocol, file name, document type and totals; each matching 'R' or 'Q' record writes one row.
 * Returns 0 on success, 1 if the input is missing, and 2 on I/O or runtime errors, including
 * records too short for the substrings read.
 */
private int leggiFilePerElenco() throws IOException {
 String riga = "";
 String protFile = "";
 String modDich = "";
 String nomeFile = "";
 String numDichProtocollate = "";
 Integer totDichProc = null; 
 String protDoc = "";
 String esito = "";
 String codFisc = "";
 String denom = "";
 String cf = "";
 String cf1 = "";
 String cf2 = "";
 String app_testo = "";
 int flagOK = 0;
 Vector vDenom = new Vector();
 File inputFile;
 BufferedReader in = null;
 int ritorno = 0;
 boolean esci = false;
 inputFile = new File(nomeFileIn);
 StringBuffer sb = new StringBuffer(50000);
 String s;
 // In RR mode raf was already opened by scriviRicevuteEdElenco and must stay open, so it is
 // neither created here nor closed at normal end.
 if (!tipoFunzione.equals("RR")){
      raf =   new BufferedWriter(new FileWriter(nomeFileOut));
 }
 try{
  in = new BufferedReader(new FileReader(nomeFileIn));
 } catch (FileNotFoundException fex) {
     ritorno = 1;
     if (in != null) in.close();
     raf.close();
  return ritorno;
 }
 try {
  s = in.readLine();
  while (s != null)  {
   // A line under two characters or a 'Z' record ends the list early with return code 0, closing
   // raf in every mode, including RR.
   if (s.length() < 2){
       System.out.println("lunghezza errata");
       esci = true; 
      in.close();
      raf.close();
      return ritorno;
   }else{
    if (s.substring(17,18).equals("Z")){
           esci = true;
    }
    if (esci) {
        in.close();
        raf.close();
        return ritorno;
    }
   }
   if (s.substring(17,18).equals("P")){
   protFile = s.substring(0,17);
   try{
    // Used only as a numeric check of the year suffix at 30-32: a non-numeric value throws, and
    // the catch below shows the raw code at 27-32 instead of a model name.
    trasformaStringa(s.substring(30,32).trim());
    modDich = s.substring(27,30) + "/" + s.substring(30,32);
    // Example: code "UNI" with suffix "11" prints "Unico/2011 Persone fisiche", or the Mini
    // variant when column 224 is "1"; "IVA" gets a name only when column 224 is "1", otherwise it
    // keeps the "IVA/11" form built above.
    if (s.substring(27, 30).toUpperCase().equals("AS1"))
         modDich =  "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
    else if (s.substring(27,30).toUpperCase().equals("UNI") && !s.substring(224,225).equals("1"))
         modDich = "Unico/20" + s.substring(30,32) + " Persone fisiche";
    else if (s.substring(27,30).toUpperCase().equals("UNI") && s.substring(224,225).equals("1"))
         modDich = "Unico Mini/20" + s.substring(30,32) + " Persone fisiche";
    else if (s.substring(27,30).toUpperCase().equals("IVA") && s.substring(224,225).equals("1"))
         modDich = "IVA Base/20" + s.substring(30,32);
    else if (s.substring(27,30).toUpperCase().equals("IRA"))
         modDich = "IRAP/20" + s.substring(30,32);
    else if (s.substring(27,30).toUpperCase().equals("U50"))
         modDich = "Unico/20" + s.substring(30,32) + " Societa' di persone ed\nequiparate";
    else if (s.substring(27,30).toUpperCase().equals("U60"))
         modDich = "Unico/20" + s.substring(30,32) + " Societa' di capitali enti\ncommerciali ed equiparati";
    else if (s.substring(27,30).toUpperCase().equals("U61"))
         modDich = "Unico/20" + s.substring(30,32) + " Enti non commerciali ed\nequiparati";
    else if (s.substring(27,30).toUpperCase().equals("77S"))
         modDich = "770/20" + s.substring(30,32) + " Semplificato";
    else if (s.substring(27,30).toUpperCase().equals("770"))
         modDich = "770/20" + s.substring(30,32) + " Ordinario";
    else if (s.substring(27,30).toUpperCase().startsWith("SC"))
         modDich = "Scelte della destinazione dell'8 e del 5 per mille 2011"  ;
    else if (s.substring(27,30).toUpperCase().startsWith("IVC"))
         modDich = "Comunicazione annuale dati IVA";
    else if (s.substring(27,30).toUpperCase().startsWith("CCN"))
         modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
    else if (s.substring(27,30).toUpperCase().startsWith("CTR"))
         modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
    else if (s.substring(27,30).toUpperCase().startsWith("INP"))
         modDich = "Comunicazione dati INPDAP 2011";
    else if (s.substring(27,30).toUpperCase().startsWith("IVD"))
         modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
   }catch (NumberFormatException nfex){
     modDich = s.substring(27,32);
   }
   String giorno = s.substring(44,46);
   String mese   = s.substring(42,44);
   String anno   = s.substring(38,42);
   String data   = giorno + "/" + mese + "/" + anno;
   String dichiarazione = s.substring(232,332);
   numDichProtocollate = s.substring(341,347);
   totDichProc = Integer.valueOf(numDichProtocollate);
  
   setTestataGenerale(s);
   // Each header section in the combined output starts with the "@&" separator.
   if (tipoFunzione.equals("RR"))
          scriviNuovaSezione();
    nomeFile = s.substring(523,573).trim();
    app_testo = "";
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
     
     // Both calls are made for their side effect of filling docOK_S and docNOK_S, which the two
     // totals lines print.
     int x = getDocOK(s);
     x = getDocNOK(s);
     riga = "~2DOCUMENTI ACQUISITI : ~1" + allineaImporto(docOK_S.trim(),6);
     raf.write(riga + "\n");
     
     
     riga = "~2DOCUMENTI SCARTATI  : ~1" + allineaImporto(docNOK_S.trim(),6);
     raf.write(riga + "\n" + "\n");
     if ((s.substring(27, 30).toUpperCase()).startsWith("INP")){
       riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
       raf.write(riga + "\n");
       riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
     }else{
       riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
       raf.write(riga + "\n");     
       riga = "          ~2documenti~1";
     }
     raf.write(riga + "\n");         
    }   
   // A row is written for 'R' records in RE, RE1 and RR and for 'Q' records in RE, RE2 and RR.
   flagOK = 0;
   if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE1"))
       flagOK = 1;
   if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE"))
       flagOK = 1;
   if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE2"))
       flagOK = 1;
   if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE"))
       flagOK = 1;
   if (s.substring(17,18).equals("R") && tipoFunzione.equals("RR"))
       flagOK = 1;
   if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RR"))
       flagOK = 1;
   if (flagOK == 1){
    // Accepted records show their document protocol from 32-38; rejected ones show a dashed
    // placeholder.
    protDoc = " ---- ";
    esito = "scartato ";
    if (s.substring(17,18).equals("R"))
        esito = "acquisito";
        
    if (s.substring(17,18).equals("R"))
        protDoc = s.substring(32,38);
    codFisc = s.substring(38,54);
    denom = s.substring(77,137);
    if (codFisc.trim().length() == 16){
        denom =  denom.substring(0,24).trim() + " " + 
                        denom.substring(24).trim();
    }else{
        denom = denom.trim();
    }
    denom =  controllaStringa(denom);
    vDenom.removeAllElements();
    // Names over 45 characters are split by aggiustaDenom and the second part is printed on an
    // extra line indented under the name column.
    if (denom.length() > 45)
        vDenom = aggiustaDenom(denom,45);
    else
        vDenom.addElement(denom);
    // "INP" supplies list three fiscal codes instead of a name, each replaced by a dashed
    // placeholder when blank or "0".
    if ((s.substring(27, 30).toUpperCase()).startsWith("INP")){
      cf = "     ---   ";
      cf1 = "     ---   ";
      cf2 = "     ---   ";
      if (!s.substring(38,54).trim().equals("") && !s.substring(38,54).trim().equals("0"))
        cf = s.substring(38,54).trim();
      if (!s.substring(392,403).trim().equals("") && !s.substring(392,403).trim().equals("0"))
        cf1 = s.substring(392,403).trim();        
      if (!s.substring(463,474).trim().equals("") && !s.substring(463,474).trim().equals("0"))
        cf2 = s.substring(463,474).trim();        
      riga = esito + "  " + protDoc +  "         " + cf +  "           " + cf1 +  "         " + cf2;
      raf.write(riga + "\n");     
    }else{
      riga = esito + "  " + protDoc +  "     " + codFisc +  "  " + vDenom.elementAt(0);
      raf.write(riga + "\n");     
      if (vDenom.size()> 1){
        riga = "                                        " + vDenom.elementAt(1) ;
        raf.write(riga + "\n");     
      }  
    }    
   }
   s = in.readLine();
  }
  in.close();
  if (!tipoFunzione.equals("RR"))
       raf.close();
 } catch (IOException eofx) {
    eofx.printStackTrace();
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

/**
 * Checks the first line of a file: returns 1 if the file is missing, empty, shorter than 18
 * characters or not typed 'P' or 'Z'; otherwise returns what controllaVersione gives for that
 * line, and 2 on a read error.
 */
public int leggiPrimoRecord(String f)  {
 BufferedReader in = null;
 String s;
 int ritorno = 0;
 try {
  in = new BufferedReader(new FileReader(f));
 } catch (FileNotFoundException fex) {
  ritorno = 1;
  return ritorno;
 }
 try  {
  s = in.readLine();
   if (s == null || s.length() < 18 || (!s.substring(17,18).equals("P") && 
       !s.substring(17,18).equals("Z")) ){
       ritorno = 1;    
   }else{
    ritorno = controllaVersione(s);
   }
  in.close();
 }catch (IOException eofx){
  eofx.printStackTrace();
  ritorno = 2;
 }
 return ritorno;  
}

/**
 * Maps an IOException thrown by leggiFilePerElenco, such as failing to create the output file, to
 * return code 2.
 */
private int scriviElencoRicevute(){
 int ritorno;
  try {
   ritorno = leggiFilePerElenco();
  }catch (IOException e){
     ritorno = 2;
  } 
 return ritorno;
}


/**
 * Entry point: stores the function code and file names, starts new counters, and writes output
 * only when leggiPrimoRecord returns 0. Codes starting with "RE" write the list, "RF" the file
 * receipt and "RR" the combined output; any other code, such as "RI", returns 0 without writing
 * anything.
 */
public int scriviFile(String tipoFunz,String fileIn,String fileOut){
 int ritorno = 0;
 tipoFunzione = tipoFunz;
 nomeFileIn = fileIn;
 nomeFileOut = fileOut;
 cr = new ContatoriRicevute();
 ritorno = leggiPrimoRecord(nomeFileIn);
 if (ritorno == 0){
  if (tipoFunz.startsWith("RE"))
    ritorno = scriviElencoRicevute();
  if (tipoFunz.equals("RF"))    
    ritorno = scriviRicevutaFile();
  if (tipoFunz.equals("RR"))
    ritorno = scriviRicevuteEdElenco();
 }
 return ritorno; 
}

// writes the marker that separates sections in the combined output
private void scriviNuovaSezione(){
  // Write errors on the separator are ignored, so the section that follows is still attempted.
  try {
    raf.write("@&" + "\n");
  } catch (IOException ioe) {
  }          
}

/**
 * Writes the file receipt from the first record, followed in 'P' files by the text of every 'Q'
 * record when the rejected count at 347-353 is above zero. The input is read to the end and closed
 * before the output is written. On any error it closes the streams, deletes nomeFileOut (the
 * combined file in RR mode) and returns 2; returns 1 if the input cannot be closed.
 */
private int scriviRicevutaFile() {
   int ritorno = 0;
   BufferedReader In = null;
   try {
     In = new BufferedReader(new FileReader(nomeFileIn));
     BufferedReader BR_RIGA = In;
     String RigaCheLegge = "";
     String RigaDaVisualizzare = "";
     String RigaScarti = "";
     StringBuffer testo = new StringBuffer();
     char c = 'Q';
     totaleRighe = 0;
     totalePagine = 0;
     RigaCheLegge = BR_RIGA.readLine();
     int lunny = RigaCheLegge.length();
     setTestataGenerale(RigaCheLegge);
     if (RigaCheLegge.substring(17,18).equals("P"))
       RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge) ;
     else {    
      RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
     }  
     // The rejected count is parsed for every first record, so a non-numeric field here also
     // aborts with return code 2.
     String scarti = RigaCheLegge.substring(347,353);
     Integer numScarti = Integer.valueOf(scarti);
     int numeroScarti = numScarti.intValue();
     String nomeDelFile = RigaCheLegge.substring(523,553).trim();
     RigaScarti = "";
     if (numeroScarti > 0 && RigaCheLegge.substring(17,18).equals("P") ) {
       totaleRighe = totaleRighe + 5;
       RigaCheLegge = BR_RIGA.readLine();
       while ((RigaCheLegge != null))   {
        // Lines of two characters or fewer are skipped rather than ending the scan.
        if (RigaCheLegge.length()>2){
          if ((RigaCheLegge.substring(17,18)).charAt(0)==c)  {
            testo.append(CreaStringa2(RigaCheLegge));  
          }
        }
        RigaCheLegge = BR_RIGA.readLine();
       }
       RigaScarti = testo.toString();
    }else {
        RigaScarti = "";
    }
   try {
      In.close();
   }catch (IOException ioex2) {
     ritorno = 1;
     return ritorno;
   }
   if (!tipoFunzione.equals("RR"))
       raf =   new BufferedWriter(new FileWriter(nomeFileOut));
   String titolo = "";
   if (!flagTestata)
      titolo = "\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: " +
                            nomeDelFile + "~1\n";
   else
      titolo = "\n\n";
   if (!RigaScarti.equals(""))
      raf.write(RigaDaVisualizzare + titolo + RigaScarti);
   else
       raf.write(RigaDaVisualizzare);
   raf.write("\n");
   if (!tipoFunzione.equals("RR"))
       raf.close();
  }catch (Throwable ex) {
         ex.printStackTrace();
         try {
           In.close();
         }catch (IOException ioe) {
           ritorno = 1;
           return ritorno;
         }
         try {
           raf.close();
           File file = new File(nomeFileOut);
           file.delete();
         }catch (Throwable ioex) {
         }
         ritorno = 2;
         return ritorno;
   }
   return ritorno;
}

/**
 * Writes one receipt per 'R' or 'Q' record, separating receipts with form feeds, then appends the
 * failure summary from controlloRicevute after another form feed when there is one. Reading stops
 * at a 'Z' record or at a supply code starting with "SC". Receipt text is produced only in RR
 * mode, the mode of its one caller in this class, and raf is left open for the list that follows.
 */
private int scriviRicevute() throws IOException {

 int ritorno = 0;
 boolean esci = false;
 File inputFile = new File(nomeFileIn);
 StringBuffer sb = new StringBuffer(50000);
 String s;
 TestoSingolaRicevuta11 tr = new TestoSingolaRicevuta11();
 BufferedReader in = null;
 String recordP = "";
 String testoRicevuta = "";
 boolean primaRicevuta;
 
 try {
  in = new BufferedReader(new FileReader(nomeFileIn));
 } catch (FileNotFoundException fex) {
     ritorno = 1;
     if (in != null) in.close();
     raf.close();
  return ritorno;
 }
 try {
   s = null;
   primaRicevuta = true;
  
   while ((s = in.readLine()) != null)  {
    if (s.length() < 2){
       System.out.println("lunghezza errata");
       esci = true; 
       in.close();
       return ritorno;
    }
    if (s.substring(17,18).equals("Z"))
           esci = true;
           
    if (s.substring(27,30).startsWith("SC"))
           esci = true;
           
    if (esci) {
        break;
    }
   
    // The latest 'P' record is kept so that each following receipt is built with its own header
    // record.
    if (s.substring(17,18).equals("P")){
     setTestataGenerale(s);
     recordP = s;
    }
    
    if (s.substring(17,18).equals("R") ||
        s.substring(17,18).equals("Q") )   {            
     if (tipoFunzione.equals("RR"))
              tr.setVOpzioni(VOpzioni);
     if (tipoFunzione.equals("RR"))
         testoRicevuta = tr.getTesto(recordP,s,cr,new Integer(3));
     // The "@&" separator is written only before the first receipt, so no section is started when
     // the file has no 'R' or 'Q' records.
     if (primaRicevuta){
     if (tipoFunzione.equals("RR"))
              scriviNuovaSezione();
      raf.write(testoRicevuta);
      primaRicevuta = false;
     }else{
      raf.write('\f' + testoRicevuta);
     }
    }
   }
   String testoFinale = controlloRicevute();
   if (!testoFinale.equals(""))
    raf.write('\f' + testoFinale);

   raf.write('\n');
   in.close();
   
 } catch (IOException eofx) {
    eofx.printStackTrace();
    ritorno = 2;
    in.close();
    raf.close();
 } 
 return ritorno;  
}

/**
 * Builds the receipt options from options.cfg: "1" gives true,false, "2" gives false,true, and "3"
 * or an empty value gives true,true; any other value leaves the vector empty. It then opens raf
 * once and writes the file receipt, the single receipts and the list in that order, stopping at
 * the first nonzero return code; the finally block closes raf on every path.
 */
private int scriviRicevuteEdElenco(){

 int ritorno = 0;
 String opz = leggi_opzioni();
 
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
   if (opz.equals("")){
    VOpzioni.addElement(new Boolean(true));
    VOpzioni.addElement(new Boolean(true));
  }
 
 try {
  raf =   new BufferedWriter(new FileWriter(nomeFileOut));
  ritorno = scriviRicevutaFile();
  if (ritorno != 0)
    return ritorno;
  ritorno = scriviRicevute();
  if (ritorno != 0)
    return ritorno;
  ritorno = scriviElencoRicevute();
  raf.close();
 }catch (IOException eofx) {
  ritorno = 2;
 }finally {
  try {
   if (raf != null) raf.close();
  }catch (IOException eofx) {
  }
 }
 return ritorno;    
}

/**
 * Parses the trimmed text as a long and rethrows NumberFormatException for blank or non-numeric
 * input; its caller discards the value and relies only on the exception.
 */
private long trasformaStringa(String stringa)
    throws NumberFormatException  {
     long stringaIntero = 0;
     try {
         stringaIntero = Long.parseLong(stringa.trim());        
     }  catch (NumberFormatException nfex) {
         throw nfex;
     }
     return stringaIntero;
}
}

/*
 * Turns a fixed-width receipt file into printable text, in a layout chosen by a function code.
 * scriviFile stores the code and the file paths in fields, gives the call a fresh counter object
 * and checks the first record with leggiPrimoRecord. It then runs the file receipt (RF), the
 * document list (codes starting with RE) or, for RR, the receipt, the single receipts and the list
 * one after another into the single writer raf. Each record's kind is the character at offset 17:
 * P opens an accepted file, a Z read first is a rejected file and a later Z ends the list, and R
 * and Q are accepted and rejected documents. Methods here return 0 on success, 1 when the input
 * cannot be opened or its first record is not P or Z, and 2 on read, write or parse failures,
 * while controllaVersione's own code passes through unchanged.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.BaseTelem;
import finanze.IDTE.generale2010.DiaDecoder;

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
 * Extends Ricevuta10, whose setTestataGenerale, getTestataGenerale, getModello, allineaImporto,
 * getSubHeader and controllaVersione are used here; each text builder calls setTestataGenerale
 * with the current header record before it reads getModello.
 */
public class TestoRicevute10 extends Ricevuta10 {


  //
  // Fields
  //

  private String tipoFunzione = "";
  /**
   * Input and output paths set by scriviFile; every pass opens a new reader on nomeFileIn from its
   * start, so in RR mode the input is read once per pass.
   */
  private String nomeFileIn = "";
  private String nomeFileOut = "";
  private String Nomedelfile = "";
  /**
   * Raw six-character counts stored as a side effect of getDocNOK and getDocOK; leggiFilePerElenco
   * calls those two methods only to fill these fields and then prints them trimmed.
   */
  private String docNOK_S = "";
  private String docOK_S = "";
  /**
   * Five-character fornitura code taken from offsets 27..32 of the header record by
   * creaStringaScarti.
   */
  private String codiceFornitura="";
  /**
   * Both totals are reset to zero at the start of scriviRicevutaFile.
   */
  private int totalePagine = 0;
  private int totaleRighe = 0;
  private static String FS = File.separator; //Per separatore
  /**
   * Shared output writer. In RR mode scriviRicevuteEdElenco opens it once and the three passes
   * write into it without opening or closing it; in the other modes the single pass that runs
   * opens and closes it itself.
   */
  private BufferedWriter raf;

  /**
   * Counter object replaced on each scriviFile call, handed to every
   * TestoSingolaRicevuta10.getTesto call and read afterwards by controlloRicevute.
   */
  private ContatoriRicevute cr = null;
  /**
   * While false, scriviRicevutaFile puts a heading with the file name before the
   * rejected-documents blocks; when true, it puts only two newlines there.
   */
  private boolean flagTestata = false;

  /**
   * getHeader and getPagine clear and refill these same vectors and return them, so a caller that
   * keeps a returned vector sees its contents replaced by the next call.
   */
  private Vector VHeader = new Vector();
  private Vector VPagine = new Vector();
  /**
   * Static, so shared by all instances; getPrintPage and getPrintLine return them unchanged.
   */
  private static boolean printPage = true;
  private static boolean printLine = false;
  /**
   * One decoder reused for every rejected record: CreaStringa2 loads each record into it before
   * asking for the irregularity list.
   */
  private DatiRicevuta10 DR=new DatiRicevuta10();
  /**
   * Set by leggiDiagn to the decoder instance for the current fornitura code.
   */
  private DiaDecoder DD=null;
    /**
     * Two Boolean flags that scriviRicevuteEdElenco builds from the OP_RIC option and that are
     * handed to each single receipt in RR mode.
     */
    private Vector VOpzioni=new Vector();

    /**
     * Splits a name longer than len into two parts at the last space that leaves the head within
     * len, dropping that space; if no space is left it cuts hard at len. With len 12, "MARIO ROSSI
     * BIANCHI" gives "MARIO ROSSI" and "BIANCHI"; with len 10, "ABCDEFGHIJKLMNOP" gives
     * "ABCDEFGHIJ" and "KLMNOP". A name not longer than len yields an empty vector, so callers add
     * such a name themselves.
     */
    private Vector aggiustaDenom(String den, int len) {
    
    Vector vDen = new Vector();
    int index = 0;
    int flagFine = 0;
    String appDenom = "";

    if (den.length() > len) {
       appDenom = den;
       // Each round cuts the working copy back to its last space, so the loop ends once the head
       // fits or no space remains in it.
       while ( (appDenom.length() > len ) && (flagFine == 0) ) {
    
          index = appDenom.lastIndexOf(" ");
          // With no space left, the hard cut works on the full name, not on the shortened copy,
          // and flagFine ends the loop and skips the step below.
          if (index == -1) { 
                vDen.addElement( den.substring(0,len) ); 
                vDen.addElement( den.substring(len) ); 
                flagFine = 1;
            } else {
                appDenom = appDenom.substring(0,index);
            }
       }
       if (flagFine == 0) {
          vDen.addElement(appDenom);
          // index still holds the last cut position, so the tail starts just after the dropped
          // space; only two parts are ever produced, so the tail can itself be longer than len.
          vDen.addElement( den.substring(index+1) );
       }
    } 


    return vDen;
  } 

  /**
   * Breaks a text longer than 80 characters once, at the last space within the first 80, drops
   * that space and joins the parts with a newline and a leading space. With no space in the first
   * 80 the cut falls at 80 and no character is dropped. Only one break is made, so the second part
   * may still exceed 80; shorter text is returned as is.
   */
  private String contaCaratteri(String riga) {
        

    String spazio = " ";
    String testo = "";
    if (riga.length() > 80) {    
        
         int indice = 0;
         int indice1 = 0;
         String primi = riga.substring(0,80);
         indice = primi.lastIndexOf(spazio);
         // indice1 marks the hard cut, so the step that skips the space is not applied and no
         // character is lost.
         if (indice == -1) {indice1 = 1; indice = 80;}
         String s1 = riga.substring(0,indice);
         if (indice1 == 0) indice++;
         String s2 = riga.substring(indice);
         testo = s1+"\n "+s2;

    }else testo = riga;
	
	    return testo;
  } 

  /**
   * Trims the value, then copies it one character at a time, leaving out every carriage return and
   * line feed still inside it; leggi_opzioni uses it on the OP_RIC value before that value is
   * compared with "1", "2" or "3".
   */
  private String controllaCaratteriFinali(String s) {
    
    String s1 = "";
    /* Rimuovo i ritorni carrello e gli a capo */
    s = s.trim();
    int i = s.length();
    for (int j = 0; j < i; j++) 
       if (    !s.substring(j,j+1).equals("\r")
            && !s.substring(j,j+1).equals( "\n")) s1 += s.substring(j ,j+1);
       
    return s1;
  } 

  /**
   * Returns the name with every double quote and parenthesis removed and all other characters kept
   * in order; for example "ROSSI (SRL)" becomes "ROSSI SRL".
   */
  private String controllaStringa(String den) {
    
    String ret_den = "";
    int lun = den.length();
    char ciar = ' ';
    char ciar1 = '\"'; 
    char ciar2 = '(';
    char ciar3 = ')';

    ret_den = "";
    for (int i = 0; i < lun; i++) {
       ciar = den.charAt(i);
       if (    ciar != ciar1 
            && ciar != ciar2
            && ciar != ciar3) ret_den += den.substring(i, i+1);
    }

    return ret_den;
  }

    /**
     * Builds the closing warning page from the counters in cr, or returns an empty string when
     * none is counted in error; scriviRicevute adds the page only when the text is not empty.
     */
    private String controlloRicevute() {

    String testo = "";
    String j1 = "";
    String j2 = "";
    String j = "";
    if (cr.getRicevuteErrate() > 0) {

         // Subject phrase: singular by default, "alcune" when only part of the selection failed,
         // plural when several were selected and all failed. For example 3 selected with 1 in
         // error gives "alcune ricevute selezionate", 3 with 3 gives "le ricevute selezionate",
         // and 1 with 1 keeps the singular.
         j2 = "la  ricevuta  selezionata  ";
         if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
                j2 = "alcune ricevute selezionate ";
         if ( (cr.getRicevuteSelezionate() > 1) 
               && 
              (cr.getRicevuteErrate() == cr.getRicevuteSelezionate())   )
                j2 = "le  ricevute  selezionate  ";

         j = "\n                              ATTENZIONE !\n\n"
             +" Non  e' stato possibile produrre  "
             +j2
             +"in quanto\n"
             +" la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n"
             +" E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n"
             +" all'applicazione  \"Servizio telematico\".\n\n";

          j1 =   "                    Totale ricevute selezionate   : "
                 +cr.getRicevuteSelezionate()
                 +"\n"
                 +"\n"   
                 +"                    Totale ricevute stampate      : "
                 +cr.getRicevuteStampate()
                 +"\n"
                 +"\n"
                 +"                    Totale ricevute non elaborate : "
                 +cr.getRicevuteErrate();

                 testo = j + j1;

    }

    return testo;
  }

    /**
     * Builds the text block for one rejected-document record: a range line with two progressive
     * numbers and the tax code, the name line, the bank or post protocol for the layouts that
     * carry one, and the rejection reasons decoded by DR. scriviRicevutaFile joins one such block
     * for each Q record after the file receipt.
     */
    private String CreaStringa2(String source) {

    StringBuffer testo = new StringBuffer();
    String RigaDeiDatiDaVisualizzare="";
    String Progressivo="";
    String Progressivo1="";
    String CodiceFiscale="";
    String Denom="";
    String [] ss=new String[8];
    String denom="";  
    String cfDenom="";  
    String dataRic="";
    String protRic="";
    String testoProt="";
    
      // Impostazione del sistema per il decodificatore
      BaseTelem.currentSystem = 4;

      // Passo il record R/Q all'oggetto DR
      DR.setRecordR_Q(source);
      // The record and the call type are set on the shared DR before getDatoVettore reads from it
      // further down.
      DR.setTipoChiamata("E");
      Progressivo=source.substring(18,27); //Progressivo del record io output

      // In base al tipo di modello leggo il progressivo del file acquisito per visualizzare i record da acquisire
      if ((source.substring(27,30)).trim().equals("INP"))
      {
       Progressivo1=source.substring(80,89); // Progressivo del record origine INPDAP  
      }
      else{ 
        Progressivo1=source.substring(605,614); //Progressivo del record acquisito (non protocollato)
      }
      CodiceFiscale=source.substring(38,54); 
      ss[0]=source.substring(355,380).trim(); //protocollo per posta o banca
      Denom="";

      // In base al tipo di modello leggo il campo della Denominazione
      if ((source.substring(27,30)).trim().equals("INP"))
      {  Denom=source.substring(246,306); // Denominazione fornitura INPDAP 
      } 
      else { 
        Denom=source.substring(77,137); // Denominazione per tutti gli altri modelli
      }
      testoProt="";// variabile utilizzata per concatenare il protocollo della Poste o Banca

      // With a blank tax code the label and the name both stay empty, so the name line prints
      // empty.
      if (!CodiceFiscale.trim().equals(""))  // Check sul codice fiscale
      {
        cfDenom=CodiceFiscale;
        cfDenom=Denom;
        
        if (CodiceFiscale.trim().length()==16) //Se il codice fiscale ha lunghezza 16 è una persona fisica
        {
          denom="Cognome e nome : ";// inizio testata
          // The first 24 characters of the name field are taken as the surname and the rest as the
          // first name; each is trimmed and they are joined by one space, so a padded "ROSSI" and
          // "MARIO" give "ROSSI MARIO".
          cfDenom=Denom.substring(0,24).trim()+" "+Denom.substring(24).trim(); //Concatenazione tra cognome e nome
        
        }
        else //Altrimenti è un soggetto diverso dalla persona fisica
        {
          denom="Denominazione  : ";// inizio testata
          cfDenom=Denom.trim(); //Denominazione

        }
        cfDenom=controllaStringa(cfDenom); 
      }
      dataRic="";
      protRic="";
        
          // The flag at offset 604 picks the layout of the receipt data: 2 reads the protocol from
          // 355..380, 3 from 355..373, and 1 carries no protocol.
          if(source.substring(604,605).trim().equals("1")) // Check sull informazione relativa agli errori riscontrati 
          {
            
            if(!source.substring(66,74).trim().equals("") || !source.substring(66,74).trim().equals("00000000") ) // Acquisizione della data di ricezione
            {
            dataRic=source.substring(66,68)+"/"+source.substring(68,70)+"/"+source.substring(70,74); //Concatenazione della data di ricezione
            } 
          } 
          else if(source.substring(604,605).trim().equals("2"))
          {
            
            if(!source.substring(368,376).trim().equals("") || !source.substring(368,376).trim().equals("00000000"))  // Acquisizione della data di ricezione
            {
            dataRic=source.substring(368,370)+"/"+source.substring(370,372)+"/"+source.substring(372,376); //Concatenazione della data di ricezione
            } 
            if(!source.substring(355,380).trim().equals("")) //Acquisizione del protocollo
            {  
              protRic=source.substring(355,380).trim();
              
            } 
          }
          else if(source.substring(604,605).trim().equals("3"))
           {
              if(!source.substring(365,373).trim().equals("") || !source.substring(365,373).trim().equals("00000000")) // Acquisizione della data di ricezione
              {
              dataRic=source.substring(365,367)+"/"+source.substring(367,369)+"/"+source.substring(369,373); //Concatenazione della data di ricezione
              }
              if(!source.substring(355,373).trim().equals(""))  //Acquisizione del protocollo di ricezione
              {  
                protRic=source.substring(355,373).trim();
              } 
           } 
         
          
        
       if (!dataRic.trim().equals("")) { String testoData="data : "+dataRic; }
       testo.append("\n\n"+"~2Record da "+Progressivo+"  a  "+Progressivo1+"     Codice fiscale "+CodiceFiscale);// Inizio testata record con scarti
       testo.append("\n"+denom+cfDenom); // Denominazione
       testoProt="";
       // The protocol line is written only for flags 2 and 3, the two layouts that fill protRic
       // above.
       if(source.substring(604,605).trim().equals("2") || source.substring(604,605).trim().equals("3"))// check per il protocollo di ricezione
       {
       testoProt="Protocollo attribuito da banca o posta : ";
       testo.append("\n"+testoProt+protRic);// protocollo posta o banca
        }   
       testo.append("\n\n~1Motivi di scarto :\n");
       Vector irreg;
    
      // INP records are decoded under their own irregularity list name in DR.
      if((source.substring(27,30)).trim().equals("INP"))
      {
        irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
      } 
      else {
          irreg = DR.getDatoVettore("IRREG_RICFILE");
            }  
   

      // An empty list leaves the reasons heading with nothing under it; a list whose first element
      // is ERRORE prints "non decodificabile" instead of its elements.
      if(	irreg.size()>0 ) // check sull'acquisizione del vettore con le irregolarità
	    {
        if(!((String)(irreg.elementAt(0))).trim().equals("ERRORE")) // check sullo stato del vettore di ritorno
        {
          for(int ir=0; ir<irreg.size();ir++)
          {
            testo.append(((String)(irreg.elementAt(ir))).trim()+"\n");
          } 
			    	              
        }
		  else testo.append("non decodificabile \n");
	    }

      RigaDeiDatiDaVisualizzare = testo.toString();
      
      return RigaDeiDatiDaVisualizzare;
  } 

  /**
   * Builds the receipt for an accepted file from its P record: heading, document type, protocol,
   * transmission date and time, totals, production date with optional version, and the technical
   * notes. Totals are read from fixed six-character fields; a field that is not a number makes new
   * Integer throw NumberFormatException, which scriviRicevutaFile catches and turns into result 2.
   */
  private String CreaStringaRicFile(String source) {

    String TestoFinale = null;
    StringBuffer Testo = new StringBuffer();

    // Di seguito inizio con la preparazione delle varie stringhe 
    String TitoloSezione0="~2INVIO PROTOCOLLO  N.~1 ";
    String TitoloSezione1="~2DATA DI TRASMISSIONE~1 ";
    String TitoloSezione2="~2DICHIARAZIONI TOTALI~1      ";
    String TitoloSezione2a="~2COMUNICAZIONI TOTALI~1      ";
    String TitoloSezione3="~2              ACCOLTE~1     ";
    String TitoloSezione4="~2              SCARTATE~1    ";
    String TitoloSezione5="~2              CONGIUNTE~1   ";
    String TitoloModello="~2MODELLO DI DICHIARAZIONE~1  ";
    String TitoloModelloa="~2TIPO DI DOCUMENTO~1  ";
        
    String Protocollo=source.substring(0,17); // Protocollo del file
    this.setTestataGenerale(source); 
    Testo.append(this.getTestataRF(source)+"\n"); // Inizio stringa

    // The model code at 27..30 chooses the title in front of the model text: AS1, DEF, DEP, CTR
    // and IVD get no title, CAP, CCN and INP get TIPO DI DOCUMENTO, and every other code gets
    // MODELLO DI DICHIARAZIONE.
    if (   (source.substring(27,30)).startsWith("AS1")
        || (source.substring(27,30)).startsWith("DEF") 
        || (source.substring(27,30)).startsWith("DEP") 
        || (source.substring(27,30)).startsWith("CTR") 
        || (source.substring(27,30)).startsWith("IVD"))
        {   Testo.append(this.getModello()+"\n\n");}
    else {  
		if ( (source.substring(27,30)).startsWith("CAP") 
		     || (source.substring(27,30)).startsWith("CCN") 
		     || (source.substring(27,30)).startsWith("INP"))
			{    Testo.append(TitoloModelloa+this.getModello()+"\n\n");}
		else {
				  Testo.append(TitoloModello+this.getModello()+"\n\n");
			 }
         } // else
    Testo.append(TitoloSezione0+Protocollo+"\n\n");
    String TotParziale=source.substring(341,347).trim();
    Integer Tot1=new Integer(TotParziale);
    Integer TotScarti;
    Integer TotScarti1;
    Integer Tot4=new Integer(0);
    String Scartati=source.substring(347,353).trim();
    Integer TotScarti2;
    TotScarti=new Integer(Scartati);
    String ScartatiLiq=source.substring(353,359).trim();
    // The third count is optional: a blank field leaves Tot4 at zero instead of failing the parse.
    if (!ScartatiLiq.trim().equals("")) Tot4 = new Integer(ScartatiLiq);
    // The total is accepted plus rejected; for example accepted "000120" and rejected "000005"
    // give 125, which is printed through allineaImporto with width 6.
    int Tot3=Tot1.intValue() + TotScarti.intValue();
    int i=TotScarti.intValue() -Tot4.intValue(); 

    if (!source.substring(359,365).trim().equals("")
	&& !source.substring(359,365).trim().equals("0") 
        && !source.substring(359,365).trim().equals("000000"))
					  
    TotScarti2 = new Integer(source.substring(359,365).trim());
					   
    // The transmission timestamp starts at 38 as year, month, day, hour, minute and second, and is
    // printed as day/month/year and hour:minute.
    String giorno = source.substring(44,46); //Data di trasmissione
    String mese = source.substring(42,44);
    String anno = source.substring(38,42);
    String data = giorno+"/"+mese+"/"+anno;
    String ora = source.substring(46,48); // Ora di trasmissione
    String minuti = source.substring(48,50);
    String secondi = source.substring(50,52);
    String ore= ora+":"+minuti;

    // The receipt production date at 52..60 uses the same year, month, day order as the
    // transmission date.
    String ggp = source.substring(58,60); //data di produzione ricevuta
    String mmp = source.substring(56,58);
    String aap = source.substring(52,56);
    String datap= ggp +"/"+mmp+"/"+aap; // Data di produzione ricevuta

    String versione = "";
    if (!source.substring(460,462).trim().equals(""))
            versione="   versione n. "+source.substring(460,462).trim();

    Testo.append(TitoloSezione1+data+"   ore "+ore+"\n\n");

    // Per le comunicazioni uso il titolo COMUNICAZIONI TOTALI, per le dichiarazioni DICHIARAZIONI TOTALI
    if(   (source.substring(27,30)).startsWith("CAP") 
        || (source.substring(27,30)).startsWith("CCN") 
        || (source.substring(27,30)).startsWith("CTR") 
        || (source.substring(27,30)).startsWith("INP") 
        || (source.substring(27,30)).startsWith("IVD")) 
               
       Testo.append(TitoloSezione2a+allineaImporto(String.valueOf(Tot3),6)+"\n"); // Inserimento NN totali
    else 
       Testo.append(TitoloSezione2+allineaImporto(String.valueOf(Tot3),6)+"\n"); // Inserimento NN totali

    Testo.append(TitoloSezione3+allineaImporto(TotParziale,6)+"\n"); //Dichiarazioni accolte
    Testo.append(TitoloSezione4+allineaImporto(Scartati,6)+"\n"); //Dichiarazioni scartate

    // Solo per il modello 730
    if (source.substring(27,30).toUpperCase().equals("730") )
    		Testo.append(TitoloSezione5+
    			allineaImporto(source.substring(359,365),6)+"\n"); // Inserimento NN congiunte
    // The closing statement and the production date follow the totals; for model 730 only, the
    // joint count from 359..365 comes just before them.
    Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");  
    Testo.append("trasmissione telematica dei documenti.\n");
    String TitoloSezione7="\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";

    /* Data e versione */
    Testo.append(TitoloSezione7+datap+versione+"~1");

    /* Note TECNICHE */
    
    Testo.append(this.getSezioneNote(source));
    TestoFinale = Testo.toString();

return TestoFinale;
  } 

    /**
     * Builds the receipt for a file rejected as a whole, from its first record: heading, document
     * type, protocol, transmission date and time, the rejection reason, production date with
     * optional version, and the technical notes. It also stores the fornitura code from 27..32 in
     * codiceFornitura.
     */
    private String creaStringaScarti(String source) {

    String TestoFinale = null;
    StringBuffer Testo = new StringBuffer();
        
    //Titolo
    String TitoloSezione0="~2INVIO PROTOCOLLO  N.~1 ";
    String TitoloSezione1="~2DATA DI TRASMISSIONE~1 ";
    String TitoloModello="~2MODELLO DI DICHIARAZIONE~1  ";
    String TitoloModelloa="~2TIPO DI DOCUMENTO~1         ";
 
    String Protocollo=source.substring(0,17); // Variabile da usare per protocollo
	
    setTestataGenerale(source); 
    Testo.append(this.getTestataRF(source)+"\n" );

	// Here only DEF and DEP get no title, while CTR and IVD join CAP, CCN and INP under TIPO DI
	// DOCUMENTO, unlike in the accepted-file receipt.
	if (   (source.substring(27,30)).startsWith("DEF")
      || (source.substring(27,30)).startsWith("DEP") )      
         
  		Testo.append(this.getModello()+"\n\n");
    else {  
  		if ( (source.substring(27,30)).startsWith("CAP") 
  		         || (source.substring(27,30)).startsWith("CCN") 
				 || (source.substring(27,30)).startsWith("CTR") 
				 || (source.substring(27,30)).startsWith("INP") 
			     || (source.substring(27,30)).startsWith("IVD"))
              
  					Testo.append(TitoloModelloa+this.getModello()+"\n\n");
  			else {
  				  Testo.append(TitoloModello+this.getModello()+"\n\n");
  			}
  			} //else
  		
  		
	Testo.append(TitoloSezione0+Protocollo+"\n\n"); //Protocollo del file scartato

      //codice fornitura e data di trasmissione
      codiceFornitura=source.substring(27,32);
      String giorno = source.substring(44,46);
      String mese = source.substring(42,44);
      String anno = source.substring(38,42);
      String data = giorno+"/"+mese+"/"+anno;
      String ora = source.substring(46,48);
      String minuti = source.substring(48,50);
      String secondi = source.substring(50,52);
      String ore= ora+":"+minuti;

      Testo.append(TitoloSezione1+data+"   ore "+ore+"\n");

      /* Motivo Scarto */
      String Frase="\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";

      /* Motivo scarto */
      String scarto = "";

      // A non-blank diagnostic area at 653..759 is decoded by leggiDiagn with the five-character
      // fornitura code; an empty result, which leggiDiagn also returns on any failure, becomes
      // "ERRORE NON DECODIFICATO.". Without a diagnostic area the plain reason text at 365..445 is
      // printed with a closing period.
      if (!source.substring(653,759).trim().equals("")) {
      
                scarto= leggiDiagn(source.substring(27,32), source.substring(653,759));
                if (scarto.trim().equals("")) { scarto = "ERRORE NON DECODIFICATO."; } 
                else {
                     scarto = scarto+"";
                }
                Testo.append(Frase+"\n"+scarto+"~1");
        
                } else
	      {  

           scarto = source.substring(365,445).trim();
           Testo.append(Frase+"\n"+scarto+".~1");
  
         }


    String ggp = source.substring(58,60);
    String mmp = source.substring(56,58);
    String aap = source.substring(52,56);
    String datap= ggp +"/"+mmp+"/"+aap;

    String versione = "";
    if (!source.substring(460,462).trim().equals(""))
                versione="   versione n. "
                         +source.substring(460,462).trim();

    String TitoloSezione7="\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";

    /* Data e versione */
    Testo.append(TitoloSezione7+datap+versione);

    Testo.append(this.getSezioneNote(source)+"\n");    
    TestoFinale = Testo.toString();

    return TestoFinale;
  } 

  /**
   * Parses the rejected count at 347..353 as it stands, untrimmed, and keeps the raw text in
   * docNOK_S; a field that is not a plain integer makes new Integer throw NumberFormatException.
   */
  public Integer getDocNOK(String recordP) {

    Integer docNOK = new Integer(0);
    
    docNOK_S = recordP.substring(347,353);
    docNOK = new Integer(recordP.substring(347,353));

    return docNOK;
  } 

  /**
   * Parses the accepted count at 341..347 as it stands, untrimmed, and keeps the raw text in
   * docOK_S; a field that is not a plain integer makes new Integer throw NumberFormatException.
   */
  public Integer getDocOK(String recordP) {

    Integer docOK = new Integer(0);
    
    docOK_S = recordP.substring(341,347);
    docOK = new Integer(recordP.substring(341,347));

    return docOK;
  } 

    /**
     * Refills VHeader for the function code: RF adds the continued rejected-list heading, RI adds
     * the elements of getSubHeader, RE adds the list heading with its column titles, and RR adds
     * all three in that order. Any other code returns an empty vector; an exception is printed and
     * the vector comes back as filled up to that point.
     */
    public Vector getHeader(String tipoFunzione) {
    
    Vector headerRI = new Vector();
    String header = "";

    try {
        VHeader.removeAllElements();

        if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR"))) {

            //HEADER FINALE
            header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
            VHeader.addElement(header);
        } 

        if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR"))) {

            //HEADER
            headerRI=getSubHeader();
            for(int x=0; x < headerRI.size();x++)
            {VHeader.addElement(headerRI.elementAt(x));
            }

        } 

        if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR"))) {

            //HEADER FINALE
            header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
            header = header + "~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
            header = header + "          ~2documenti~1";
            VHeader.addElement(header);
        } 

    } catch (Throwable e) { e.printStackTrace(); };

    return VHeader;
  } 

  /**
   * Refills VPagine with Integer 2 entries: one for RF, two for RI, one for RE and four for RR,
   * appended in the same section order as getHeader. Any other code returns an empty vector.
   */
  public Vector getPagine(String tipoFunzione) {
    

    try {

           VPagine.removeAllElements();

       if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR"))) {
            //ENDZ 
            VPagine.addElement( new Integer(2) );
        } 

       if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR"))) {
            //HEADER
            VPagine.addElement( new Integer(2) );
            //ENDZ 
            VPagine.addElement( new Integer(2) );
        } 
       if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR"))) {
            //HEADER
            VPagine.addElement( new Integer(2) );
        } 
    } catch (Throwable e) { e.printStackTrace(); }
    

    return VPagine;
  } 

  /**
    * @return Vector
    */
  public Vector getPrintHeader() {
    // Returns getTestataGenerale from Ricevuta10 as it stands; the passes here set it from each P
    // record they read.
    return getTestataGenerale();
  } 
  /**
    * @return boolean
    */
  public boolean getPrintLine() {
   return printLine;
  } 
  /**
    * @return boolean
    */
  public boolean getPrintPage() {
    return printPage;
  } 

  /**
   * Builds the technical notes between two dashed lines: the attestation, the part number for a
   * supply sent in several parts, the sender with name and tax code, the intermediary when one is
   * present, and the file name and user identifier. It reads only fixed offsets of the header
   * record and changes no field.
   */
  private String getSezioneNote(String source) {
    
    String TestoFinale = null;
    StringBuffer Testo=new StringBuffer() ;

    String rigaTratt="\n\n";
    rigaTratt += "---------------------------------------------------------------------------------------";
     
    Testo.append(rigaTratt+"\n" ); // Inizio stringa
 
    //Riga tecnica
    String testataNote="                                   ~2NOTE TECNICHE~1\n\n";
    String variab1="";
    Integer progrFornitura = null;
    Integer numSupporti = null;

    // Sender block: PIUtente at 60..63, tax code 63..79, AMIncaricoUtente 79..82, name 82..142;
    // intermediary block: TipoDelegato 142..145, tax code 145..161, PIDelegato 161..164, name
    // 164..224.
    String CodiceFiscaleUtente = source.substring(63,79);
    String PIUtente = source.substring(60,63);
    String DenomUtente = source.substring(82,142);
    String AMIncaricoUtente = source.substring(79,82);
    String CFDelegato = source.substring(145,161);
    String DenomDelegato = source.substring(164,224);
    String PIDelegato = source.substring(161,164);
    String TipoDelegato = source.substring(142,145);


    Testo.append(testataNote);
    
    Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\n" +
                   "e successive modificazioni.\n\n");
    // The intermediary block is printed when the type is F30 or the intermediary tax code is
    // filled.
    if (TipoDelegato.equals("F30") || !CFDelegato.trim().equals("") )   
			variab1="Invio effettuato da : ";
	
	if (!source.substring(145,161).trim().equals("") && 
		!source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim()))    
		  source.substring(145,161).trim();
    String denom = "";

    if (!DenomUtente.equals("")) {
	  
	   // A 16-character tax code marks a person, whose name field holds a 24-character surname
	   // followed by the first name; other codes print the trimmed denomination.
	   if (CodiceFiscaleUtente.trim().length() == 16) {
	    
		  denom = "  cognome e nome : ";  
		  DenomUtente = DenomUtente.substring(0,24).trim()+" "+DenomUtente.substring(24).trim();  
	  
	      } else  {
		          denom = "  denominazione  : ";  
		          DenomUtente = DenomUtente.trim(); 
		      }
	  
	   DenomUtente = controllaStringa(DenomUtente); 
	   }
	   
	//riga numero fornitura e su quante (solo per fornitura con supporti viaggianti) 
	if (!source.substring(445,453).trim().equals("") && !source.substring(445,453).trim().equals("00000000")
		 && !source.substring(445,453).trim().equals("00010001")) { //solo fornitura con supporti viaggianti

		 // The eight characters at 445..453 hold this part's number and the total parts, four
		 // digits each; blank, all zeros and 00010001 print nothing. For example 00020003 prints
		 // "fornitura n. 2 delle 3".
		 progrFornitura = new Integer(source.substring(445,449));
		 numSupporti = new Integer(source.substring(449,453));

		   Testo.append("Il file e' relativo alla fornitura n. "+progrFornitura.intValue()+
			 " delle "+numSupporti.intValue()+ " totali dichiarate.\n\n");
	}
    Testo.append("Responsabile della trasmissione:\n"+
		   "   "+denom+DenomUtente+"\n");
    Testo.append("     codice fiscale : "+CodiceFiscaleUtente);
    Testo.append("\n\n");
    // denom also serves as the intermediary label, so it is recomputed here only when the
    // intermediary tax code is filled.
    if (!CFDelegato.trim().equals("")) {

	  if (CFDelegato.trim().length() == 16) {

		   denom = "  cognome e nome : ";  
		   DenomDelegato = DenomDelegato.substring(0,24).trim()+" "+DenomDelegato.substring(24).trim();  
 
		} else  {
                        denom = "  denominazione  : ";  
                        DenomDelegato = DenomDelegato.trim();
                }  
		   DenomDelegato = controllaStringa(DenomDelegato); 
	   }  
	if (!variab1.equals("") ) {
	    Testo.append(variab1+"\n" +
		"   "+denom+DenomDelegato+"\n");
        Testo.append("     codice fiscale : "+CFDelegato);
        Testo.append("\n\n");
    } 
    String riga="";

    String nomeFile = source.substring(523,573).trim();
    String idDichiarazione = source.substring(232,332).trim();
    if (!nomeFile.equals("")) Testo.append("Nome del file: "+nomeFile+"\n");

    // Identifiers longer than 80 characters get one line break through contaCaratteri, and those
    // longer than 30 start on their own line below the label.
    if (idDichiarazione.trim().length()>80) riga = this.contaCaratteri(idDichiarazione.trim());
    else riga=idDichiarazione.trim();

    if (!riga.trim().equals("")){
      if (idDichiarazione.trim().length()>30) Testo.append("\nIdentificativo del file attribuito dall'utente: \n "+riga+"\n");
      else Testo.append("\nIdentificativo del file attribuito dall'utente: "+riga+"\n");
	}

    Testo.append(rigaTratt);
    
    TestoFinale = Testo.toString(); 
    return TestoFinale;
  } 

    /**
     * Returns the fixed two-part heading; only the character at 467 matters, where 1 selects the
     * experimental-transmission wording and any other value the acknowledgement wording.
     */
    private String getTestataRF(String source) {
    
    String testata = "";
    String testata2 = "";
    String testata3 = "";    
    
    testata2 = "\n\n              "
               +"~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";

    /* Testo generale */
    // Se il flag di trasmissione sperimentale vale '1' stampo
    // TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE
    // altrimenti stampo
    // COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)

    if (source.substring(467,468).equals("1")) {
        testata3 = "\n\n                     "
                   +"~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             "
                   +"~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
    } else {
        testata3 = "\n\n     "
                   +"~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
    }

    testata = testata2 + testata3; 
    return testata;
  } 

 /**
  * Reads options.cfg from the working directory and returns the text after the first space of the
  * last line that contains OP_RIC:, cleaned by controllaCaratteriFinali; for example "OP_RIC: 2"
  * gives "2", and a line with no space gives the whole line. A missing file or no matching line
  * gives an empty string, and a read error keeps whatever was found before it.
  */
 private String leggi_opzioni() {
    
    File file2=null; 
    RandomAccessFile randomaccessfile2=null;
    String s1=null;
    int j3=0;
    String stampa_ricevuta="";


    file2 = new File("options.cfg");
    if(file2.exists())
    try {
          randomaccessfile2 = new RandomAccessFile("options.cfg", "r");
          while((s1 = randomaccessfile2.readLine())!= null){
            if(s1.indexOf("OP_RIC:")!=-1){
            j3=s1.indexOf(" ");
            stampa_ricevuta=s1.substring(j3+1);
            stampa_ricevuta=controllaCaratteriFinali(stampa_ricevuta);
            
          }
        }
        randomaccessfile2.close();
    }catch(IOException ioexception2) {} 
   
      return stampa_ricevuta;
  }

    /**
     * Decodes a diagnostic area with the DiaDecoder for the given fornitura code and returns the
     * trimmed text. Every exception is printed and gives an empty string, which creaStringaScarti
     * replaces with its undecoded-error wording.
     */
    private String leggiDiagn(String codFornitura,String recordDiagn) {
    
      BaseTelem.currentSystem = 4;
    
      String descr="";
      try {
      
        
        DD=DiaDecoder.getInstance(codFornitura);
        descr=DD.decodificaDiagnostico(recordDiagn).trim();

	return descr;
      
    } catch (IOException e) {
       e.printStackTrace();
       return descr;
    }
      catch (Exception e1) {System.out.println("Exception : "+e1.getMessage()); 
    		  e1.printStackTrace();
    	       return descr;      }
  } 
  /**
    * Prepara la stringa ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI
    * @throws IOException
    */
    private int leggiFilePerElenco() throws IOException {

    // Walks the input once. Each P record writes a block with the list title for the function
    // code, protocol, file name, document type, counts and column headings; each R or Q record
    // picked by the code writes one row; a Z record or a line under two characters ends the walk
    // with 0.
    String riga = "";
    String protFile="";
    String modDich="";
    String numDichProtocollate="";
    Integer numDichProtocollate_i=null;
    String app_testo="";
    String esito="";
    String protDoc="";
    String codFisc="";
    String denom="";
    String cf="";  
    String cf1="";  
    String cf2="";  
    String s="";
    String test="";

    
    Vector vDenom = new Vector();

    boolean esci=false;
    BufferedReader in=null; 
    
    File In = new File(nomeFileIn); 
    StringBuffer testo = new StringBuffer(50000); 

    String nomeFile="";
    int ritorno=0;
    // In RR mode raf is the writer already opened by scriviRicevuteEdElenco, so it is opened here
    // only for the other codes.
    if (!tipoFunzione.equals("RR") ) raf = new BufferedWriter (new FileWriter(nomeFileOut));

    try {in = new BufferedReader(new FileReader(nomeFileIn));}
    catch (FileNotFoundException e) {ritorno = 1; 
      raf.close(); 
      return ritorno;}

    try {
      s=in.readLine();

      while (s != null) {
    		// Lines under 2 characters end the walk with 0; lines of 2 to 17 characters reach
    		// substring(17,18) and throw, which the RuntimeException handler turns into 2.
    		if(     s.length() < 2 ) {
        System.out.println("lunghezza errata");
        esci=true;
        in.close(); 
        raf.close();
        return ritorno; 
       }

       if (s.substring(17,18).equals("Z")) esci=true;

       if (esci){
           in.close(); 
           raf.close();
           return ritorno; 
       }

       if (s.substring(17,18).equals("P")) {
           protFile = s.substring(0,17);
		   
       modDich="";
       try {
    		   // Parses the two characters at 30..32 only as a test: when they are not a number,
    		   // the handler below prints the raw code from 27..32 as the document type.
    		   trasformaStringa(s.substring(30,32).trim());
    		   
    		   // The default type is the model code and the two characters at 30..32 joined by a
    		   // slash; known model codes replace it with a full name with "20" in front of those
    		   // two characters, so UNI with "10" gives "Unico/2010 Persone fisiche". For UNI, a 1
    		   // at offset 224 selects the Mini wording.
    		   modDich = (s.substring(27,30))+"/"+(s.substring(30,32)); // Modello 
    		   if((s.substring(27,30)).toUpperCase().equals("AS1")) 
    			     modDich = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006"; 
    		   else
    		   if((s.substring(27,30)).toUpperCase().equals("UNI") && !(s.substring(224,225)).equals("1") )
    			   modDich = "Unico/20"+(s.substring(30,32))+" Persone fisiche";	
    		   
    		   else
    		   if((s.substring(27,30)).toUpperCase().equals("UNI") && (s.substring(224,225)).equals("1") )
    			   modDich = "Unico Mini/20"+(s.substring(30,32))+" Persone fisiche";	
    				
    		   else
    		   if( (s.substring(27,30)).toUpperCase().equals("IRA"))
    			   modDich = "IRAP/20"+(s.substring(30,32)); // Modello 
    		  
    		   else	if( (s.substring(27,30)).toUpperCase().equals("U50"))
      	    			 modDich = "Unico/20"+(s.substring(30,32))+" Societa' di persone ed\nequiparate" ;
      	    	     else if( (s.substring(27,30)).toUpperCase().equals("U60"))
    	    			 modDich = "Unico/20"+(s.substring(30,32))+" Societa' di capitali enti\ncommerciali ed equiparati";
    	    	     else   if( (s.substring(27,30)).toUpperCase().equals("U61"))
    	    			   modDich = "Unico/20"+(s.substring(30,32))+" Enti non commerciali ed\nequiparati";
    	        	     else if(  (s.substring(27,30)).toUpperCase().equals("77S"))
    	        			 modDich = "770/20"+(s.substring(30,32))+" Semplificato";
    	        		     else 	if( (s.substring(27,30)).toUpperCase().equals("770") )
    	        			 modDich = "770/20"+(s.substring(30,32))+" Ordinario";
    	        	     else    if( (s.substring(27,30)).toUpperCase().startsWith("SC") )
    	        			   modDich = "Scelte della destinazione dell'8 e del 5 per mille 2010";
    	        	     else   if( (s.substring(27,30)).toUpperCase().startsWith("IVC") )
    	        			   modDich = "Comunicazione annuale dati IVA"; 	
    	        	     else     if( (s.substring(27,30)).toUpperCase().startsWith("CCN") )
    	        			   modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale"; 
    	        	     else   if( (s.substring(27,30)).toUpperCase().startsWith("CTR") )
 		    modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali"; 
    					
    			else   if( (s.substring(27,30)).toUpperCase().startsWith("INP") )
        			   modDich = "Comunicazione dati INPDAP 2010"; 
        		  
        		else   if( (s.substring(27,30)).toUpperCase().startsWith("IVD") )
  				modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute"; 
  				
  				
    		   
		}
		catch(NumberFormatException nfe)
		{
			modDich=s.substring(27,32);
		}
		String giorno = s.substring(44,46); //Data di trasmissione
       String mese = s.substring(42,44);
       String anno = s.substring(38,42);
       String data = giorno+"/"+mese+"/"+anno;

       String Protocollo=s.substring(232,332);
       numDichProtocollate=s.substring(341,347);
       // This parse throws NumberFormatException on a non-numeric count, which ends the read with
       // 2 below.
       numDichProtocollate_i = new Integer(numDichProtocollate);
       
           setTestataGenerale(s);
           // In RR mode a section marker is written before each P block, ahead of the list title.
           if (tipoFunzione.equals("RR") )scriviNuovaSezione();
		   
           //Scrivo da questo punto

           nomeFile = s.substring(523,573).trim();
           app_testo="";
           if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR") ) app_testo = 
               "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";	 	   
           if (tipoFunzione.equals("RE1")) app_testo = 
               "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";

           if (tipoFunzione.equals("RE2")) app_testo = 
               "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";         
           riga = app_testo ; 
           raf.write(riga);
           
      // Scrivo nel file il protocollo di ricezione
           riga= "~2PROTOCOLLO DI RICEZIONE : ~1"+protFile ;
           raf.write(riga+"\n");
		   
      // Scrivo nel file il nome del file
          riga= "~2NOME DEL FILE       : ~1"+nomeFile ;
           raf.write(riga+"\n");
           
      // Scrivo nel file il TIPO DI DOCUMENTO
          riga="~2TIPO DI DOCUMENTO   : ~1"+modDich ;
          raf.write(riga+"\n");
		   
      // Scrivo nel file i documenti acquisiti e scartati
          getDocOK(s);
          getDocNOK(s);
          
           	
           riga="~2DOCUMENTI ACQUISITI : ~1"+(allineaImporto(docOK_S.trim(),6));
           raf.write(riga+"\n");
           	
           riga="~2DOCUMENTI SCARTATI  : ~1"+allineaImporto(docNOK_S.trim(),6);
           raf.write(riga+"\n"+"\n");
           
         //DISCRIMINARE IL MODELLO IN BASE AL FORMATO DI RICFILE
           if(s.substring(27,30).toUpperCase().startsWith("INP")
        		   ){
        	   // INP files get a heading with three tax-code columns instead of tax code and name;
        	   // for both layouts the second heading line is written after this branch.
        	   riga="~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
               raf.write(riga+"\n");
	           riga="          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1"; 
        	   
        	   
        	   }
           else {   riga="~2Esito    Protocollo   Codice fiscale           Denominazione~1";
          
             raf.write(riga+"\n");
             riga="          ~2documenti~1";
          
           }
          
          raf.write(riga+"\n");

        }
		int flagOK=0;
       // flagOK picks rows by record kind and function code: R for RE, RE1 and RR, Q for RE, RE2
       // and RR.
       if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE1")) flagOK=1;       
       if (s.substring(17,18).equals("R") && tipoFunzione.equals("RE")) flagOK=1;
       if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE2")) flagOK=1;
       if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RE")) flagOK=1;
       if (s.substring(17,18).equals("R") && tipoFunzione.equals("RR")) flagOK=1;
       if (s.substring(17,18).equals("Q") && tipoFunzione.equals("RR")) flagOK=1;
       if (flagOK==1) {

           // Rejected rows print a placeholder instead of the document protocol, which only R
           // records carry at 32..38.
           esito="scartato ";
           protDoc=" ---- ";
           if (s.substring(17,18).equals("R")) esito="acquisito";
           if (s.substring(17,18).equals("R")) protDoc=s.substring(32,38); // Protocollo del documento
           codFisc=s.substring(38,54); // Codice Fiscale
           denom=s.substring(77,137); // Denominazione
       
           //se la denominazione è troppo lunga la riporto sulla riga successiva
         if (codFisc.trim().length()==16) {

		       //PF
                 denom=denom.substring(0,24).trim()+" "+
                   		 denom.substring(24).trim();
        }// PF
		else { 
                	 //PNF
					 denom= denom.trim(); 

			}// PNF
	         denom=controllaStringa(denom); 
            
        	vDenom.removeAllElements();
        	// Names longer than 45 characters are split by aggiustaDenom, and the second part goes
        	// on its own line, indented 40 spaces under the name column.
        	if (denom.length()>45) vDenom=aggiustaDenom(denom,45);
        	else vDenom.addElement(denom);


           //DISCRIMINARE IL MODELLO IN BASE AL FORMATO DI RICFILE
            if(s.substring(27,30).toUpperCase().startsWith("INP")) 
        { 	cf="     ---   ";  
        	cf1="     ---   ";
        	cf2="     ---   ";
        	
        	// For INP rows each of the three tax codes at 38..54, 392..403 and 463..474 prints as
        	// a dash placeholder when it is blank or "0".
        	if (!s.substring(38,54).trim().equals("") && !s.substring(38,54).trim().equals("0")) 
        		cf=s.substring(38,54).trim();
        	if (!s.substring(392,403).trim().equals("") && !s.substring(392,403).trim().equals("0"))
        		cf1=s.substring(392,403).trim();
        	
        	if (!s.substring(463,474).trim().equals("") && !s.substring(463,474).trim().equals("0"))
		    { cf2=s.substring(463,474).trim(); // Codice Fiscale
		        } 
        	  riga=esito+"  "+protDoc+"         "
                  + cf + "           "
                  + cf1 + "         "
                  + cf2 		  ;
        	
        	raf.write(riga+"\n");
        	
        }
        else
        { 	  
           riga=esito+"  "+protDoc+"     "
                  + codFisc + "  "
                  + vDenom.elementAt(0) ;
           raf.write(riga+"\n");
           if (vDenom.size() > 1) { 
                riga="                                        "
         			  +vDenom.elementAt(1); // Denominazione se NP

          raf.write(riga+"\n");
           }// if NP
        }// POST ELSE
     } //IF FLAG 

  // ***** ALTRIMENTI CONTINUO A LEGGERE *************************************************

     flagOK=0;
           
           test = in.readLine();
		   s = test;
    } //WHILE

           in.close();
		   // The output stays open in RR mode because scriviRicevuteEdElenco closes it.
		   if (!tipoFunzione.equals("RR") )raf.close();
           

    return ritorno;

    } catch (IOException e) {
      e.printStackTrace();
      // I/O and runtime failures, including counts that do not parse and lines that are too short,
      // give 2 after both files are closed.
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
    * @param f
    * @return int
    */
  public int leggiPrimoRecord(String f) {
       
        BufferedReader in = null;

        // A missing file gives 1 and a read failure 2; a valid first record returns
        // controllaVersione's result unchanged, and scriviFile needs that to be 0 before any
        // output is written.
        int ritorno = 0;
        try { in = new BufferedReader(new FileReader(f)); 
        } catch (FileNotFoundException e) {ritorno=1;return ritorno;}

        try {
             String s = null;
             s = in.readLine(); 

             // The first record must be a P (accepted file) or a Z. The version check then decides
             // the result. An empty file or a first line shorter than 18 characters gives 1.
             if (s == null || s.length() < 18 || (!s.substring(17,18).equals("P") && !s.substring(17,18).equals("Z")))
                    ritorno = 1;
             else {
                    ritorno=controllaVersione(s);

             }        
                
                    in.close();

        } catch (IOException e) {e.printStackTrace();ritorno = 2;}
        finally { try { in.close(); } catch (IOException e) {} }
    
    
    return ritorno;
  } 

  private int scriviElencoRicevute() {
    int ritorno = 0;
    // Turns an IOException thrown by leggiFilePerElenco, such as a failure to create the output,
    // into result 2.
    try {ritorno = leggiFilePerElenco();} catch (IOException e) {ritorno=2;}
    return ritorno;
  } 
  /**
    * @param tipoFunz
    * @param fileIn
    * @param fileOut
    * @return int
    */
  public int scriviFile(String tipoFunz, String fileIn, String fileOut) {
        
  // Stores the function code and the paths that every pass later reads from fields, and gives each
  // call its own counter object.
  int ritorno = 0;

  tipoFunzione  = tipoFunz;
  nomeFileIn    = fileIn;
  nomeFileOut   = fileOut;

  cr = new ContatoriRicevute();

        // Only the first record is checked here. An empty file or a first line shorter than 18
        // characters gives 1.
        ritorno = leggiPrimoRecord(nomeFileIn);

        // Only a 0 from the first-record check lets a pass run. Any code starting with RE writes
        // the list, RF the file receipt and RR all of them; other codes write nothing and return
        // 0.
        if (ritorno == 0 ) {
            
            if (tipoFunz.startsWith("RE")) ritorno = scriviElencoRicevute(); 
            
            if (tipoFunz.equals("RF")) ritorno = scriviRicevutaFile(); 

            if (tipoFunz.equals("RR")) ritorno = scriviRicevuteEdElenco(); 

        }

       return ritorno;

  } 

  private void scriviNuovaSezione() { 

   try {
         // Writes the line @& into raf ahead of each section of the RR output; a write failure is
         // ignored.
         raf.write("@&\n"); 
        } catch (IOException ex) {}

  } 

  private int scriviRicevutaFile() {
    // Writes the receipt for the whole file: the first record chooses the accepted-file (P) or
    // rejected-file text, and for an accepted file with a nonzero rejected count every Q record
    // after it adds a CreaStringa2 block under a rejected-documents heading. Lines of two
    // characters or fewer are skipped. Any failure, including a count that does not parse, gives
    // 2.
    int ritorno=0;
        
	BufferedReader In=null;

    try {

		 In = new BufferedReader(new FileReader(nomeFileIn)); 

		 String RigaCheLegge = "";
		 String RigaDaVisualizzare = "";
		 String RigaScarti = "";
		 
		 StringBuffer testo = new StringBuffer();
		 char c='Q';

		 int numeroScarti = 0;
		 totaleRighe = 0;
		 totalePagine = 0;

		 RigaCheLegge = In.readLine();
		 int i= RigaCheLegge.length();
		 this.setTestataGenerale(RigaCheLegge);// FILE MEMORIZZATO ACQUISITO DALLA PROCEDURA
		 if (RigaCheLegge.substring(17,18).equals("P"))
			RigaDaVisualizzare = this.CreaStringaRicFile(RigaCheLegge);
		 else
			RigaDaVisualizzare = this.creaStringaScarti(RigaCheLegge);
		 // The rejected count at 347..353 decides whether the remaining lines are read at all; for
		 // a rejected file, whose first record is not P, they are not.
		 String scarti=RigaCheLegge.substring(347,353);
		 Integer numScarti = new Integer(scarti);
		 numeroScarti = numScarti.intValue();

		 /* Nome del file */
		 String nomeDelFile=RigaCheLegge.substring(523,553).trim();

		 // Check sul numero degli scarti e sul tipo file - pieno o scartato
		 RigaScarti="";
		 if (numeroScarti>0 && RigaCheLegge.substring(17,18).equals("P")) {
			totaleRighe += 5;
			RigaCheLegge = In.readLine();

			while ( RigaCheLegge != null ) {

			   if ( RigaCheLegge.length() > 2) {

				  if (   RigaCheLegge.substring(17,18).charAt(0) == c) {

					 testo.append(CreaStringa2(RigaCheLegge)); 

				  }

			   }

			RigaCheLegge = In.readLine();

			}

			RigaScarti = testo.toString();

		 } else RigaScarti="";

	    try { In.close();} catch (IOException e) {ritorno = 1; return ritorno;}

		 // The output is opened only after the input has been fully read, and not at all in RR
		 // mode, where raf is already open.
		 if (!tipoFunzione.equals("RR") )raf = new BufferedWriter(new FileWriter(nomeFileOut)); 

		String titolo = "";
		if (!flagTestata) {titolo = "\n\n             "
		   +"~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+nomeDelFile
		   +"~1\n";}
		else {titolo = "\n\n";}
		 // The heading and the rejected blocks are appended only when at least one Q block was
		 // built.
		 if (!RigaScarti.equals(""))
		   raf.write(RigaDaVisualizzare + titolo + RigaScarti); 
		 else
			raf.write(RigaDaVisualizzare); 

    	raf.write("\n"); 

		 if (!tipoFunzione.equals("RR") )raf.close();

 } catch (Throwable e) {e.printStackTrace();
		try {In.close();} catch (IOException er) {ritorno = 1; return ritorno;}
		
		try { 
				raf.close();
				// On failure this removes the partial output file nomeFileOut.
				File file = new File(nomeFileOut);
				file.delete();
				} 
        catch (Throwable ee) { }
      ritorno = 2;} return ritorno;}

    private int scriviRicevute() throws IOException {
    
        // Used only in RR mode: writes one receipt for each R or Q record through
        // TestoSingolaRicevuta10, each rendered with the last P record read before it, and adds
        // the warning page from controlloRicevute when it is not empty. The walk stops at a Z
        // record or at a record whose model code starts with SC, and raf stays open for the list
        // pass.
        int ritorno = 0;

        boolean esci=false;
        File In = new File(nomeFileIn); 
        StringBuffer testo = new StringBuffer(50000); 
        TestoSingolaRicevuta10 tr = new TestoSingolaRicevuta10();
        BufferedReader in=null; 
        String s=null;
        String recordP="";
        String testoRicevuta="";
        boolean primaRicevuta=true;

        try {in = new BufferedReader(new FileReader(nomeFileIn));}
        catch (FileNotFoundException e) {ritorno = 1; 
          raf.close(); 
          return ritorno;}

        try {
    		
          while((s = in.readLine()) != null) {
    		
           // A line under two characters returns 0 at once, which skips the warning page and
           // leaves raf open for the caller.
           if(     s.length() < 2 ) {
            System.out.println("lunghezza errata");
            esci=true;
            in.close(); 
            return ritorno; 
           }

       if (s.substring(17,18).equals("Z")) esci=true;

       if ((s.substring(27,30)).startsWith("SC")) esci=true;

           if (esci){
               break; 
           }

           if (s.substring(17,18).equals("P")) {

             this.setTestataGenerale(s);
             // recordP keeps the current file header so that every following R or Q record is
             // rendered against it.
             recordP=s;
           }

           if (
               (s.substring(17,18).equals("R") ||
               (s.substring(17,18).equals("Q")) ) )  {

                 if (tipoFunzione.equals("RR") ) tr.setVOpzioni(VOpzioni);
		 
                 if (tipoFunzione.equals("RR"))
                    testoRicevuta = tr.getTesto(recordP,s,cr,new Integer(3));
                 
                // The first receipt is preceded by the section marker; each later one begins with
                // a form feed, so every receipt after the first starts on a new page.
                if (primaRicevuta) {
                   
                   if (tipoFunzione.equals("RR") )scriviNuovaSezione();	
                                 
                   raf.write(testoRicevuta);
                   primaRicevuta=false;
                 }else raf.write(new StringBuffer().append('\f').append(testoRicevuta).toString());

          } //IF FLAG

       } //WHILE

           // controlloRicevute reads cr, the same object passed to every getTesto call above.
           String testoFinale = this.controlloRicevute();

           if (!testoFinale.equals("")) raf.write(new StringBuffer().append('\f').append(testoFinale).toString()); 

           raf.write('\n');

          in.close();

        return ritorno;

        } catch (IOException e) {
          e.printStackTrace();
          ritorno = 2;
          in.close();
          raf.close();
        }

        return ritorno;
  } 

  private int scriviRicevuteEdElenco() {
    // Runs the combined RR output: reads OP_RIC, turns it into the two flags for single receipts,
    // opens raf once, then writes the file receipt, the single receipts and the document list into
    // the same file in that order, stopping at the first non-zero result.
    int ritorno = 0;
    String opz="";
    
    opz = this.leggi_opzioni();
    
    VOpzioni.removeAllElements();
    // Option 1 gives [true, false], 2 gives [false, true], and 3 or a missing option gives [true,
    // true]; any other value leaves the vector empty.
    if (opz.equals("1")) {
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(false));
    }
        
    if (opz.equals("2")) {
        VOpzioni.addElement(new Boolean(false));
        VOpzioni.addElement(new Boolean(true));
    }
        
    if (opz.equals("3")) {
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(true));
    }
 
    if (opz.equals("")) {
        VOpzioni.addElement(new Boolean(true));
        VOpzioni.addElement(new Boolean(true));
    }
    
    try {

            raf = new BufferedWriter (new FileWriter(nomeFileOut));
            // Each pass opens its own reader on the input; the finally block closes raf on every
            // path, including the early returns.
            if ((ritorno = scriviRicevutaFile()) != 0) return  ritorno;
            if ((ritorno = scriviRicevute()) != 0) return  ritorno;
            ritorno = scriviElencoRicevute();
            raf.close();

    } catch (IOException e) {ritorno = 2;
    }
    finally { try { if (raf != null) raf.close(); } catch (IOException e) {} }

    return ritorno;
  } 

  /**
   * Parses the trimmed text as a long and rethrows NumberFormatException; leggiFilePerElenco uses
   * it only as a numeric test and ignores the value.
   */
  private long trasformaStringa(String stringa) throws NumberFormatException{
	  
	  long stringaIntero;
	  try {stringaIntero = Long.parseLong(stringa.trim());	  
	    }  
  	catch(NumberFormatException nfe){	    		
  		throw nfe;
  		}  
  	return stringaIntero;
  	  
  	  
    }
}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2005.BaseTelem;
import finanze.IDTE.generale2005.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class TestoRicevute05 extends talvalix.V9TJR000.ricevute.Ricevuta05 {
  private String tipoFunzione="";
  private String nomeFileIn="";
  private String nomeFileOut="";
  private String Nomedelfile="";
  private String docNOK_S="";
  private String docOK_S="";

  private String codiceFornitura = "";
  private int totalePagine=0;
  private int totaleRighe=0;
  private static String FS = File.separator;
  private BufferedWriter raf;
  private ContatoriRicevute cr = null;
  private boolean flagTestata = false;
  private Vector VHeader = new Vector();
  private Vector VPagine = new Vector();

  private static boolean printPage = true;
  private static boolean printLine = false;
  private DatiRicevuta05 DR = new DatiRicevuta05();
  private DiaDecoder DD = null;
  // Vettore che contiene opzioni avanzate
  private Vector VOpzioni = new Vector();

    /**
     * Questa funzione splitta la stringa in input <code>den</code> in una stringa contenente un numero di
     * caratteri pari a <code>len </code>all'indice del carattere " " (spazio) piu' vicino al
     * valore di <code>len </code>ed una seconda stringa contenente i caratteri rimanenti di <code>den</code>.
     * L'oggetto ritornato e' un Vector<code>vDen</code> contenente i due stringhe.
     * @param den - stringa da spezzare
     */
    private Vector aggiustaDenom(String den, int len) {
      Vector vDen = new Vector();
      int index= 0;
      int flagFine = 0;
      String appDenom = "";
      if (den.length()>len) {
        appDenom = den;

        while (appDenom.length()>len && flagFine==0){
          // Searches from the end of the shortened text, so each pass drops one trailing word
          // until the remainder fits.
          index = appDenom.lastIndexOf(" ");
          if (index == -1) {
            vDen.addElement(den.substring(0,len));
            vDen.addElement(den.substring(len));
            flagFine=1;
          }
          else {
            appDenom = appDenom.substring(0,index);
          }
        }
        if (flagFine==0) {
          vDen.addElement(appDenom);
          // index is the position of the last space cut, so the second part starts just after it.
          vDen.addElement(den.substring(index+1));

        }
      }

      return vDen;
    }

    /**
     * Questa funzione controlla se ci sono piu' di 80 caratteri nella stringa riga in input.
     * In caso affermativo preleva la sottostringa dei primi 80 caratteri e cerca l'ultimo blank
     * al suo interno; la stringa <code>riga</code> viene spezzata in due sottostringhe, una composta
     * dai caratteri che occupano le posizioni comprese tra 0 e l'indice del blank, e l'altra composta
     * dai caratteri successivi al blank. Se non ci sono blank la stringa viene spezzata all'80-esimo carattere.
     * Le due parti vengono concatenate nella stringa <code>testo</code> separate dal carattere a capo
     * ("\n") e da un carattere blank (" "), che costituisce la tabulazione.
     * Se la lunghezza della stringa <code>riga</code> non e' maggiore di 80 si ritorna la stringa completa
     * <code>riga</code>.
     * @param <code> riga</code> - stringa da formattare
     * @return <code>String testo</code>
     */
    private String contaCaratteri(String riga) {
      // Wraps once at 80 columns: the cut is at the last space within the first 80 characters,
      // which is dropped; with no space the cut is at column 80 and nothing is dropped. The second
      // part starts on a new line indented by one blank and may itself exceed 80 characters.
      String spazio = " ";
      String testo = "";
      if (riga.length()>80){
        //caso in cui la riga e' lunga piu' di 80 caratteri
        // allora cerco il blank piu' a destra del 80 carattere
        // se non ci sono spazi lo separo al 80 carattere
        int indice=0;
        int indice1 = 0;
        String s2, s1, primi = riga.substring(0, 80);
        indice = primi.lastIndexOf(spazio);
        if(indice==-1) { indice1 = 1; indice = 80;}
        s1 = riga.substring(0, indice);
        if(indice1==0) indice++; // per il blank che ho tagliato
        s2 = riga.substring(indice);
        testo = s1 + "\n " + s2;
      }
      else {
        //in caso di riga di non piu' di 80 caratteri
        testo = riga;
      }
      return testo;
    }
    
    /**
     * La funzione prende in input la stringa <code>s</code> e la scorre leggendo per ogni posizione 
     * la sottostringa composta dallo stesso carattere 
     * se il carattere sottostringa non corrisponde ne' a "\r" ne' a "\n" questa viene concatenata 
     * alla stringa s1.
     * La l'oggetto ritornato e' la stringa S1.
     * @param s - la stringa iniziale
     * @return la stringa <code>s1</code> composta senza "\r" e "\n" rispetto a <code>s</code>
     */
    private String controllaCaratteriFinali(String s) {
      // Trims the string and removes every carriage return and line feed, also inside it, not only
      // at the end.
      String s1 = "";
      s = s.trim();
      int i = s.length();
      for(int j=0; j < i; j++){
	if ( (!s.substring(j,j+1).equals("\r")) && (!s.substring(j,j+1).equals("\n"))) s1 = s1 + s.substring(j,j+1);
      }
      return s1;
    }
    /**
     * Questa funzione controlla se nella stringa passata come parametro in input (denominazione)
     * ci sono caratteri come <code>"</code> o tondi ( <code>(</code> e <code>)</code> ) e li toglie
     * @param den stringa da controllare
     * @return <code>den</code> eventualmente modificata
     */
    private String controllaStringa(String den) {
      // Removes double quotes and round brackets, whose codes are 34, 40 and 41.
      String ret_den = "";
      int lun = den.length();
      char ciar1 =  34; //  "
      char ciar2 =  40; //  (
      char ciar3 = 41;  //  )

      ret_den = "";
      for (int i = 0; i < lun; i++) {
        char ciar = den.charAt(i);
        if (ciar == ciar1 || ciar == ciar2 || ciar == ciar3) continue;
        ret_den += den.substring(i,i+1);
      }
      return ret_den;
    }


/**
  * Se le "RicevuteErrate" (contatore) sono maggiori di 0 (la versione del programma non e'
  * perfettamente compatibile rispetto a quanto e' stato inviato) viene visualizzato un messaggio di avviso
  */

  private String controlloRicevute()  {
    // Returns an empty string when no receipt failed, so the caller can skip the warning page. The
    // wording picks singular, "some" or plural from the selected and failed counts.
    String testo = "";
    if (cr.getRicevuteErrate()>0) {
      String j2 = "la  ricevuta  selezionata  ";
      if (cr.getRicevuteSelezionate()>cr.getRicevuteErrate())
        j2 = "alcune ricevute selezionate ";
      if (cr.getRicevuteSelezionate()>1 && cr.getRicevuteErrate()==cr.getRicevuteSelezionate())
        j2 = "le  ricevute  selezionate  ";
      String j = "\n                              ATTENZIONE !\n\n "+
        "Non  \u00e8 stato possibile produrre  "+j2+"in quanto\n la versione  dell'applicazione utilizzata non  \u00e8 l'ultima disponibile.\n "+
        "E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n";
      String j1 = "                    Totale ricevute selezionate   : "+cr.getRicevuteSelezionate()+
        "\n\n                    Totale ricevute stampate      : "+cr.getRicevuteStampate()+
        "\n\n                    Totale ricevute non elaborate : "+cr.getRicevuteErrate();
      testo = j + j1;
    }
    return testo;
  }


  /**
   * Questa funzione decodifica la stringa <code>source</code> (record di un documento scartato, di tipo "Q")
   * e costruisce il testo con i progressivi dei record, il codice fiscale, la denominazione, l'eventuale
   * protocollo attribuito da banca o posta e i motivi di scarto.
   *
   * @param <code>source</code> - record da decodificare
   * @return <code> RigaDeiDatiDaVisualizzare</code> - stringa costruita
   */

  private String CreaStringa2(String source) {
    // Builds the text of one rejected-document record ('Q'): record range, tax code, name, bank or
    // post protocol and the rejection reasons decoded by DatiRicevuta05.
    StringBuffer testo = new StringBuffer();
    String RigaDeiDatiDaVisualizzare = "";
    String Progressivo = "";
    String Progressivo1 = "";
    String CodiceFiscale = "";
    String[] ss = new String[8];
    BaseTelem.currentSystem = 4;

    // DR must receive the record before getDatoVettore is asked for the reasons below.
    DR.setRecordR_Q(source);
    DR.setTipoChiamata("E");
    // Progressivo dichiarante
    Progressivo = source.substring(18,27);
    // Progressivo dichiarazione
    Progressivo1 = source.substring(80,89);
    // CF del quadro
    CodiceFiscale = source.substring(38,54);
    // Protocollo
    String protDich = source.substring(54,79).trim();
    // Denominazione
    String Denom = source.substring(246,306);

    String testoProt="";

    String denom="";
    String cfDenom="";
    if (!CodiceFiscale.trim().equals("")) {
      cfDenom = CodiceFiscale;
      cfDenom = Denom;
      if (CodiceFiscale.trim().length()==16) {
        denom = "Cognome e nome : ";
        cfDenom = Denom.substring(0,24).trim()+" "+Denom.substring(24).trim();
      }
      else {
        denom = "Denominazione  : ";
        cfDenom = Denom.trim();
      }
      cfDenom = controllaStringa(cfDenom);
    }
    String dataRic="";
    String protRic="";
    // Offset 54 holds a channel flag; for "1", "2" and "3" the receipt date and protocol sit at
    // different offsets, so each branch reads its own positions.
    if (source.substring(54,55).trim().equals("1")) {
      if (!(source.substring(66,74).trim().equals("")) ||
          !(source.substring(66,74).trim().equals("00000000"))) {
            dataRic = source.substring(66,68)+"/"+source.substring(68,70)+"/"+
              source.substring(70,74);
      }
    }
    else if (source.substring(54,55).trim().equals("2")) {
      if (!(source.substring(68,76).trim().equals("")) ||
          !(source.substring(68,76).trim().equals("00000000"))) {
            dataRic = source.substring(68,70)+"/"+source.substring(70,72)+"/"+
              source.substring(72,76);
      }
      if (!(source.substring(55,80).trim().equals(""))) {
        protRic = source.substring(55,80).trim();
      }
    }
    else if (source.substring(54,55).trim().equals("3")) {
      if (!(source.substring(65,73).trim().equals("")) ||
          !(source.substring(65,73).trim().equals("00000000"))) {
            dataRic = source.substring(65,67)+"/"+source.substring(67,69)+"/"+
              source.substring(69,73);
      }
      if (!(source.substring(55,73).trim().equals(""))) {
        protRic = source.substring(55,73).trim();
      }
    }
    String dichPresentata = "";
    if (!dataRic.trim().equals("")) {
      dichPresentata = "data : "+dataRic;
    }
  // costruisco la stringa
    testo.append("\n\n~2Record da "+Progressivo+"  a  "+Progressivo1+"     Codice fiscale "+CodiceFiscale);
    testo.append("\n"+denom+cfDenom);
    testoProt = "";
    // The protocol line is written only for channels "2" and "3", the ones for which a protocol is
    // extracted.
    if (source.substring(54,55).trim().equals("2") || source.substring(54,55).trim().equals("3")){
      testoProt = "Protocollo attribuito da banca o posta : ";
      testo.append("\n"+testoProt+protRic);
    }


    testo.append("\n\n~1Motivi di scarto :\n");
    Vector irreg = DR.getDatoVettore("IRREG_RICFILE");
    if (irreg.size() > 0) {
      // A first element equal to "ERRORE" means the reasons could not be decoded; an empty vector
      // writes no reason at all.
      if (!((String)irreg.elementAt(0)).trim().equals("ERRORE")) {
        for (int ir=0;ir<irreg.size();ir++) {
          testo.append(((String)irreg.elementAt(ir)).trim()+"\n");
        }
      }
      else {
        testo.append("non decodificabile \n");
      }
    }
  //Riporto nella stringa il dato richiesto
    RigaDeiDatiDaVisualizzare = testo.toString();
 return RigaDeiDatiDaVisualizzare;
 }

 /**
  * Questa funzione costruisce la stringa da visualizzare; tale stringa costituira' la prima pagina della ricevuta di
  * avvenuto ricevimento ottenuta dopo aver eseguito il download del file ricfile
  * Le stringhe costruite da questa funzione sono i dati contenuti nel record di tipo <code>P</code>
  *
  * @param <code>source</code> e' la stringa che contiene la riga del file che deve essere decodificata (e' un record di tipo <code> P</code>
  * @return <code> TestoFinale</code> - stringa costruita
  */

  private String CreaStringaRicFile(String source) {
    // Builds the first page of the receipt from the 'P' header: model, protocol, transmission
    // time, totals and technical notes.
    String TestoFinale=null;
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
    String versione = "";
      setTestataGenerale(source);
      Testo.append(getTestataRF(source)+"\n");
    // The first three characters of the supply code decide the model title: some codes print the
    // model alone, others under "TIPO DI DOCUMENTO", the rest under "MODELLO DI DICHIARAZIONE".
    if (source.substring(27,30).startsWith("DEF") ||
      source.substring(27,30).startsWith("DEP") ||
      source.substring(27,30).startsWith("CTR") ||
      source.substring(27,30).startsWith("IVD")) {
        Testo.append(getModello()+"\n\n");
      }
      else if (source.substring(27,30).startsWith("CAP") ||
          source.substring(27,30).startsWith("CCN") ||
          source.substring(27,30).startsWith("INP")){
        Testo.append(TitoloModelloa+getModello()+"\n\n");
      }
      else { Testo.append(TitoloModello+getModello()+"\n\n");
      }
      Testo.append(TitoloSezione0+Protocollo+"\n\n");
      //DICHIARAZIONE TOTALI = ACCOLTE + SCARTATE
      String TotParziale = source.substring(341,347).trim();
      // Accepted count at offsets 341-347 and rejected count at 347-353 must be numeric; a blank
      // field throws NumberFormatException.
      Integer Tot1 = new Integer(TotParziale);
      int Tot2 = 0;
      int Tot3 = 0;

      int Tot4 = 0;
      String Scartati = source.substring(347,353).trim();
      Integer TotScarti = new Integer(Scartati);
      String ScartatiLiq = source.substring(353,359).trim();

      if (!ScartatiLiq.trim().equals("")) {
        Tot4 = new Integer(ScartatiLiq).intValue();
      }

      // The total is accepted plus rejected, e.g. 120 accepted and 3 rejected give 123.
      Tot3 = Tot1.intValue()+TotScarti.intValue();

     int i =  TotScarti.intValue() -Tot4;

      Integer ConGiunte = new Integer(0);
      if (!source.substring(359,365).trim().equals("") &&
           !source.substring(359,365).trim().equals("0") &&
           !source.substring(359,365).trim().equals("000000")) {
        ConGiunte =
          new Integer(source.substring(359,365).trim());

      }
      // The timestamp at offset 38 is in year-month-day-hour-minute-second order and is shown as
      // day/month/year and hour:minute; seconds are not shown.
      String giorno = source.substring(44,46);
      String mese = source.substring(42,44);
      String anno = source.substring(38,42);
      String data = giorno + "/" + mese + "/" + anno;
      String ora = source.substring(46,48);
      String minuti = source.substring(48,50);
      String secondi = source.substring(50,52);
      String ore = ora + ":" + minuti ;

      String ggp = source.substring(58,60);
      String mmp = source.substring(56,58);
      String aap = source.substring(52,56);
      String datap = ggp + "/" + mmp + "/" + aap ;

      versione = "";
      if (!source.substring(460,462).trim().equals("")) {
        versione = "   versione n. "+source.substring(460,462).trim();
      }
      Testo.append(TitoloSezione1+data+"   ore "+ore+"\n\n");
      if (source.substring(27,30).startsWith("CAP") ||
        source.substring(27,30).startsWith("CCN") ||
        source.substring(27,30).startsWith("CTR") ||
        source.substring(27,30).startsWith("INP") ||
        source.substring(27,30).startsWith("IVD")) {
          Testo.append(TitoloSezione2a + allineaImporto(String.valueOf(Tot3),6) +"\n");
      }
      else {
        Testo.append(TitoloSezione2 + allineaImporto(String.valueOf(Tot3),6) +"\n");
      }
      Testo.append(TitoloSezione3 + allineaImporto(TotParziale,6) +"\n");
      Testo.append(TitoloSezione4 + allineaImporto(Scartati,6) +"\n");
      // The "joint" count is shown only for supply code "730".
      if (source.substring(27,30).toUpperCase().equals("730")) {
        Testo.append(TitoloSezione5 + allineaImporto(source.substring(359,365),6) +"\n");
      }

      Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
      Testo.append("trasmissione telematica dei documenti.\n");
      String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";

      Testo.append(TitoloSezione7+datap+versione + "~1");

      // stringa delle note tecniche
      Testo.append(getSezioneNote(source));
       TestoFinale = Testo.toString();

 return TestoFinale;
}

/**
 *  Lo stesso commento dell'altra funzione di decodifica del record di tipo P, questa e' una versione
 * semplificata di quella precedente che scrive i dati a seconda che il file sia scartato
 * * @param <code>source</code> e' la stringa che contiene la riga del file che deve essere decodificata (e' un record di tipo <code> P</code>
 * @return <code>String TestoFinale</code> - stringa costruita
 */

private String creaStringaScarti(String source) {
  // Builds the first page for a supply rejected as a whole: model, protocol, time and the reason
  // for rejection.
  String TestoFinale=null;
  StringBuffer Testo = new StringBuffer();
      String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
      String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
      String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
      String TitoloModelloa = "~2TIPO DI DOCUMENTO~1         ";
      String Protocollo = source.substring(0,17);
      String versione = "";

        setTestataGenerale(source);
        Testo.append(getTestataRF(source)+"\n");
        if (source.substring(27,30).startsWith("DEF") ||
          source.substring(27,30).startsWith("DEP")) {
            Testo.append(getModello()+"\n\n");
        }
        else if(source.substring(27,30).startsWith("CAP") ||
              source.substring(27,30).startsWith("CCN") ||
           source.substring(27,30).startsWith("CTR") ||
           source.substring(27,30).startsWith("INP") ||
           source.substring(27,30).startsWith("IVD")) {
          Testo.append(TitoloModelloa+getModello()+"\n\n");
          }
          else {
          Testo.append(TitoloModello+getModello()+"\n\n");

        }
        Testo.append(TitoloSezione0+Protocollo+"\n\n");
        // Saves the five-character supply code, also used to pick the diagnostic decoder.
        codiceFornitura = source.substring(27,32);
        String giorno = source.substring(44,46);
        String mese = source.substring(42,44);
        String anno = source.substring(38,42);
        String data = giorno + "/" + mese + "/" + anno;
        String ora = source.substring(46,48);
        String minuti = source.substring(48,50);
        String secondi = source.substring(50,52);
        String ore = ora + ":" + minuti ;
        Testo.append(TitoloSezione1+data+"   ore "+ore+"\n");
        String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";


        String scarto="";
        // A coded diagnostic at offsets 653-759 is decoded; if it is blank the plain-text reason
        // at offsets 365-445 is printed instead.
        if (!source.substring(653,759).trim().equals("")) {
          scarto = leggiDiagn(source.substring(27,32), source.substring(653,759));
          if (scarto.trim().equals("")) {
            scarto = "ERRORE NON DECODIFICATO.";
          }
          else {
            scarto = scarto + "";
          }
          Testo.append(Frase + "\n" + scarto + "~1");
        }
        else {
          scarto = source.substring(365,445).trim();
          Testo.append(Frase + "\n" + scarto + ".~1");
        }

        String ggp = source.substring(58,60);
        String mmp = source.substring(56,58);
        String aap = source.substring(52,56);
        String datap = ggp + "/" + mmp + "/" + aap ;
        versione = "";
        if (!source.substring(460,462).trim().equals("")) {
          versione = "   versione n. "+source.substring(460,462).trim();
        }

        String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
        // data di produzione della ricevuta
        Testo.append(TitoloSezione7+datap+versione);
        Testo.append(getSezioneNote(source)+"\n");
        TestoFinale = Testo.toString();
  return TestoFinale;
}

/**
* Estrae dal primo record di tipo <code>P " il numero di dichiarazioni scartate.
* Il parametro <code> recordP </code> e' il record di tipo <code>P</code> estratto
* dal file ricfile
* <p>
* @param <code>recordP</code> - stringa che rappresenta il record di tipo P
* @return <code>Integer DocNOK </code> - il numero di dichiarazioni con errori
*/

public Integer getDocNOK(String recordP) {
  // Reads the rejected count at offsets 347-353 and keeps the raw text in docNOK_S; a non-numeric
  // field throws.
  Integer docNOK = new Integer(0);
  docNOK_S = recordP.substring(347,353);
  docNOK = new Integer(recordP.substring(347,353));
return docNOK;
}
/**
* Estrae dal primo record di tipo <code>P " il numero di dichiarazioni accolte.
* Il parametro <code> recordP </code> e' il record di tipo <code>P</code> estratto
* dal file ricfile
* <p>
* @param <code> recordP</code> - stringa che rappresenta il record di tipo P
* @return <code>Integer DocOK </code> - il numero di dichiarazioni accolte
*/
public Integer getDocOK(String recordP) {
  // Reads the accepted count at offsets 341-347 and keeps the raw text in docOK_S; a non-numeric
  // field throws.
  Integer docOK = new Integer(0);
  docOK_S = recordP.substring(341,347);
  docOK = new Integer(recordP.substring(341,347));
return docOK;
}

/**
* Ritorna il nome dell'header da usare per l'elenco delle ricevute selezionate
* <p>
* @param <code>tipoFunzione </code>Stringa che indica il tipo di elaborazione richiesta
* <code>RI</code> = elenco di ricevute selezionate
* <code>RF</code> elenco di scarti
* @return    vettore VHeader
*/
public Vector getHeader(String tipoFunzione) {
  // The header vector is shared and rebuilt on each call; "RR" collects the headers of all modes
  // in the order RF, RI, RE.
  Vector headerRI = new Vector();

  String header="";

  try {
    VHeader.removeAllElements();
    if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR"))) {
      header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
      VHeader.addElement(header);
    }
    if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR"))) {
      headerRI = getSubHeader();
      for (int x=0;x<headerRI.size();x++) {
        VHeader.addElement(headerRI.elementAt(x));
      }
    }
    if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR"))) {
      header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
      header = header+"~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
      header = header+"          ~2documenti~1";
      VHeader.addElement(header);
    }
  } catch (Throwable e) {
    e.printStackTrace();
  }
  return VHeader;
}

/**
* Ritorna il numero di pagine da stampare per l'elenco delle ricevute selezionate
* <p>
* @param <code>tipoFunzione</code> Stringa che indica il tipo di elaborazione richiesta
* <code>RI</code> = elenco di ricevute selezionate
* <code>RF</code> = elenco di scarti
* @return        vettore delle pagine
*/
public Vector getPagine(String tipoFunzione) {
  // Page counts are added in the same order and number as the headers from getHeader, so the two
  // vectors stay aligned.
  try {
    VPagine.removeAllElements();
    if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR"))) {
      VPagine.addElement(new Integer(2));
    }
    if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR"))) {
      VPagine.addElement(new Integer(2));
      VPagine.addElement(new Integer(2));
    }
    if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR"))) {
      VPagine.addElement(new Integer(2));
    }
  } catch (Throwable e) {
    e.printStackTrace();
  }
  return VPagine;
}

/**
* Ritorna l'header stampato
* <p>
* @return    Vettore dell'header
*/
public Vector getPrintHeader() {
  return getTestataGenerale();
}

/**
* Ritorna il flag che indica se stampare una riga
* <p>
* @return    true se stampo una riga
*/
public boolean getPrintLine() {
  return printLine;
}

/**
* Ritorna il flag che indica se stampare una pagina
* <p>
* @return    true se stampo una pagina
*/
public boolean getPrintPage() {
  return printPage;
}

/**
* Costruisce la sezione delle note tecniche del file ricfile con i dati del
* responsabile della trasmissione, dell'eventuale soggetto che ha effettuato l'invio,
* il nome e l'identificativo del file
* <p>
* @return  <code> String TestoFinale </code>
*/

private String getSezioneNote(String source){

      // Builds the technical notes: the transmission manager, the sender when present, the supply
      // number, the file name and the user-given identifier.
      String TestoFinale=null;
      StringBuffer Testo = new StringBuffer();

      String rigaTratt = "\n\n---------------------------------------------------------------------------------------";
      Testo.append(rigaTratt+"\n");
      String testataNote =
           "                                   ~2NOTE TECNICHE~1\n\n";
      String variab1 = "";
      String CodiceFiscaleUtente = source.substring(63,79);
      String TipoResp = source.substring(60,63);
      String DenomUtente = source.substring(82,142);
      String IndirResp = source.substring(79,82);
      String CFDelegato = source.substring(145,161);
      String DenomDelegato = source.substring(164,224);
      String IndirTerzo = source.substring(161,164);
      String TipoDelegato = source.substring(142,145);
      Testo.append(testataNote);

      Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");

      // The sender section is printed when the sender type is "F30" or a sender tax code is
      // present.
      if (TipoDelegato.equals("F30") ||
          !CFDelegato.trim().equals("")) {
        variab1 = "Invio effettuato da : ";
      }
      if (!source.substring(145,161).trim().equals("") &&
          !source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim())) {
        source.substring(145,161).trim();
      }
      String denom="";
      if (!DenomUtente.equals("")) {
        if (CodiceFiscaleUtente.trim().length()==16) {
          denom = "  cognome e nome : ";
          DenomUtente = DenomUtente.substring(0,24).trim()+" "+DenomUtente.substring(24).trim();
        }
        else {
          denom = "  denominazione  : ";
          DenomUtente = DenomUtente.trim();
        }
        DenomUtente = controllaStringa(DenomUtente);
      }

      Integer progrFornitura = null;
      Integer numSupporti = null;
      // The supply line is skipped when the field is blank, all zeros, or reports supply 1 of 1.
      if (!source.substring(445,453).trim().equals("") &&
          !source.substring(445,453).trim().equals("00000000") &&
          !source.substring(445,453).trim().equals("00010001")) {
        progrFornitura = new Integer(source.substring(445,449));
        numSupporti = new Integer(source.substring(449,453));
        Testo.append("Il file e' relativo alla fornitura n. "+progrFornitura.intValue()+" delle "+
          numSupporti.intValue()+" totali dichiarate.\n\n");
      }
      Testo.append("Responsabile della trasmissione:\n   "+denom+DenomUtente+"\n");
      Testo.append("     codice fiscale : "+CodiceFiscaleUtente);
      Testo.append("\n\n");
      if(!CFDelegato.trim().equals("")) {
        if (CFDelegato.trim().length()==16) {
          denom = "  cognome e nome : ";
          DenomDelegato = DenomDelegato.substring(0,24).trim()+" "+DenomDelegato.substring(24).trim();
        }
        else {
          denom = "  denominazione  : ";
          DenomDelegato = DenomDelegato.trim();
        }
        DenomDelegato = controllaStringa(DenomDelegato);
      }

      if (!variab1.equals("")) {
        Testo.append(variab1+"\n   "+denom+DenomDelegato+"\n");
        Testo.append("     codice fiscale : "+CFDelegato);
        Testo.append("\n\n");
      }

      String nomeFile = source.substring(523,573).trim();
      String idDichiarazione = source.substring(232,332).trim();

      String riga = "";
      if (!nomeFile.equals("")) {
        Testo.append("Nome del file: "+nomeFile+"\n");
      }

      // Identifiers over 80 characters are wrapped once; those over 30 start on a new line.
      if (idDichiarazione.trim().length()>80) {
        riga = contaCaratteri(idDichiarazione.trim());
      }
      else {
        riga = idDichiarazione.trim();
      }
      if (!riga.trim().equals("")) {
        if (idDichiarazione.trim().length()>30) {
          Testo.append("\nIdentificativo del file attribuito dall'utente: \n "+riga+"\n");
        }
        else {
          Testo.append("\nIdentificativo del file attribuito dall'utente: "+riga+"\n");
        }
      }
      Testo.append(rigaTratt);
      TestoFinale = Testo.toString();
      return TestoFinale;
}

/**
* Costruisce la prima sezione del file ricfile <code> recordP </code>. Varia a seconda che la
* trasmissione sia stata effettuata in via sperimentale
* <p>
* @param   <code>source</code> costituito dalla stringa (riga con record di tipo P) da decodificare
* @return  <code>testata</code> e' la dicitura da riportare come intestazione del file ricfile
*/
private String getTestataRF(String source){
  String testata="",testata2="",testata3="";

      testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";

      // A "1" at offset 467 marks a test transmission, which gets the "not valid" heading.
      if (source.substring(467,468).equals("1")) {
        testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1"+
                   "\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
      }else {
        testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
      }

 testata = testata2 + testata3 ;

 return testata;
}

/**
 * La funzione legge dal file options.cfg la riga relativa all'opzione di stampa della ricevuta
 * e ritorna la stringa con il valore letto.
 *
 * @param nessuno
 * @return <code>stampa_ricevuta</code> - la stringa che contiene il valore letto nel file options.cfg
 */
  private String leggi_opzioni() {
    // Reads options.cfg from the working directory; the value is the text after the first space on
    // a line containing "OP_RIC:". The last such line wins; a missing file or a read error gives
    // an empty string.
    RandomAccessFile randomaccessfile2;
    String stampa_ricevuta = "";
    int j3;

    File file2 = new File("options.cfg");
    if (file2.exists()) {
      try {
        randomaccessfile2 = new RandomAccessFile("options.cfg", "r");
        String s1 = null;
        while((s1 = randomaccessfile2.readLine())!=null) {
          if(s1.indexOf("OP_RIC:")!= -1) {
            j3 = s1.indexOf(" ");
            stampa_ricevuta = s1.substring(j3+1);
            stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
          }
        }
        randomaccessfile2.close();
      } catch (IOException e) {
      }
    }
    return stampa_ricevuta;
  }



 /**
   *
   * Questa funzione effettua la decodifica dello scarto. Nel file ricfile, lo scarto presenta un codice che deve essere
   * decodificato, utilizzando la funzione decodificaDiagnostico di <code>DiaDecoder</code>. I parametri in input sono
   * il codice fornitura ed il codice dello scarto (653,759).
   * @param   <code>codFornitura</code> - codice fornitura, costituito dai caratteri 27-32 del record
   * @param   <code>recordDiagn</code> - stringa del diagnostico da decodificare
   * @return  <code>descr</code> - stringa che contiene la descrizione del diagnostico decodificato
   */
  private String leggiDiagn(String codFornitura, String recordDiagn){
      // Returns an empty string if the decoder fails, which the caller turns into a generic
      // message.
      BaseTelem.currentSystem = 4;
      String descr = "";

      try {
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
   *  La funzione legge il file ricfile riga per riga: quando trova un record di tipo <code>'R'</code> o
   * <code>'Q'</code> estrae alcuni dati (numero di protocollo, nome del file, codice fiscale
   * denominazione, tipo di dichiarazione)
   * @return   <code> ritorno </code> - codice di errore, 0 se tutto va a buon fine
   */

  private int leggiFilePerElenco() throws IOException {
    // Writes the list of documents: for each 'P' header a heading block, then one line per 'R'
    // (accepted) or 'Q' (rejected) record chosen by the mode. "RE" and "RR" list both, "RE1" only
    // 'R', "RE2" only 'Q'.
    File sorgente;
    String riga="";
    String protFile="";
    Vector vDenom = new Vector();
    StringBuffer buf;
    int ritorno=0;
    boolean esci = false;
    sorgente = new File(nomeFileIn);
    buf = new StringBuffer(50000);
    // In "RR" mode the writer opened by the caller is reused.
    if (!tipoFunzione.equals("RR")) {
      raf = new BufferedWriter(new FileWriter(nomeFileOut));
    }

    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(nomeFileIn));
    } catch(FileNotFoundException e) {
      ritorno=1;
      if (in != null) in.close();
      raf.close();
      return ritorno;
    }
    try {
      String s;
      for(s = in.readLine();s != null;s=in.readLine()) {
        // A line shorter than 2 characters stops the listing and returns 0, not an error code.
        if (s.length()<2) {
          System.out.println("lunghezza errata");
          esci = true;
          in.close();
          raf.close();
          return ritorno;
        }
        // A 'Z' record ends the file; remaining lines are ignored.
        if (s.substring(17,18).equals("Z")) esci = true;
        if (esci) {
          in.close();
          raf.close();
          return ritorno;
        }
        if (s.substring(17,18).equals("P")) {
         // Protocollo del file
          protFile = s.substring(0,17);
          // Tipo di dichiarazione
          String modDich = "";

          try {
            // Parses offsets 30-32 only to check they are numeric; if not, the raw five-character
            // code is shown instead of a description.
            long longTemp = trasformaStringa(s.substring(30,32).trim());
            modDich = s.substring(27,30)+"/"+s.substring(30,32);
            if (s.substring(27,30).toUpperCase().equals("UNI"))  {
              // The two digits are prefixed with "20", so a year code "05" shows as "2005".
              modDich = "Unico/20"+s.substring(30,32)+" Persone fisiche";
            }
            else if (s.substring(27,30).toUpperCase().equals("U50"))  {
              modDich = "Unico/20"+s.substring(30,32)+" Societa' di persone ed\nequiparate";
            }
            else if (s.substring(27,30).toUpperCase().equals("U60"))  {
              modDich = "Unico/20"+s.substring(30,32)+" Societa' di capitali enti\ncommerciali ed equiparati";
            }
            else if (s.substring(27,30).toUpperCase().equals("U61"))  {
              modDich = "Unico/20"+s.substring(30,32)+" Enti non commerciali ed\nequiparati";
            }
            else if (s.substring(27,30).toUpperCase().equals("77S"))  {
              modDich = "770/20"+s.substring(30,32)+" Semplificato";
            }
            else if (s.substring(27,30).toUpperCase().equals("770"))  {
              modDich = "770/20"+s.substring(30,32)+" Ordinario";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("SC")) {
              modDich = "Scelta dell'8 per mille 2005";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("IVC")) {
              modDich = "Comunicazione annuale dati IVA 2005";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("CAP")) {
              modDich = "Comunicazione di adesione al concordato preventivo biennale";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("CCN")) {
              modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("CTR")) {
              modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("INP")) {
              modDich = "Comunicazione dati INPDAP 2005";
            }
            else if (s.substring(27,30).toUpperCase().startsWith("IVD")) {
              modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
            }
          }
          catch (NumberFormatException e) {
            modDich = s.substring(27,32);
          }

          String dataElaborazione = s.substring(44,46)+"/"+s.substring(42,44)+
                    "/"+s.substring(38,42);
          // These values are read but not written; the Integer conversion still throws on a
          // non-numeric count.
          String protocollo = s.substring(232,332);
          String numDichProtocollate = s.substring(341,347);
          Integer NumDich = new Integer(numDichProtocollate);
          setTestataGenerale(s);
          if (tipoFunzione.equals("RR")) {
            scriviNuovaSezione();
          }
          String nomeFile = s.substring(523,573).trim();
          String app_testo = "";
          if (tipoFunzione.equals("RE") ||
             tipoFunzione.equals("RR")) {
              app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
          }
          if (tipoFunzione.equals("RE1")) {
              app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
          }
          if (tipoFunzione.equals("RE2")) {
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
          // Called for the side effect of filling docOK_S and docNOK_S, which keep the padded
          // original text that is then trimmed and aligned.
          Integer docOK = getDocOK(s);
          Integer docNOK = getDocNOK(s);

          riga = "~2DOCUMENTI ACQUISITI : ~1"+allineaImporto(docOK_S.trim(),6);
          raf.write(riga+"\n");
          riga = "~2DOCUMENTI SCARTATI  : ~1"+allineaImporto(docNOK_S.trim(),6);
          raf.write(riga+"\n"+"\n");

          // Supply codes starting with "INP" use a three-column tax-code layout taken from offsets
          // 38-54, 392-403 and 463-474; other codes show tax code and name.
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

        // elenco dichiarazioni da riga
        if (s.substring(17,18).equals("R") &&
          tipoFunzione.equals("RE1")) flagOK=1;
        if (s.substring(17,18).equals("R") &&
          tipoFunzione.equals("RE")) flagOK=1;
        if (s.substring(17,18).equals("Q") &&
          tipoFunzione.equals("RE2")) flagOK=1;
        if (s.substring(17,18).equals("Q") &&
          tipoFunzione.equals("RE")) flagOK=1;

        if (s.substring(17,18).equals("R") &&
          tipoFunzione.equals("RR")) flagOK=1;
        if (s.substring(17,18).equals("Q") &&
          tipoFunzione.equals("RR")) flagOK=1;
        if (flagOK==1) {
          // se trovo un record di tipo 'R' o 'Q' scrivo alcune informazioni sulla dichiarazione:
          // esito, protocollo, codice fiscale, denominazione
          String protDoc = " ---- ";
          String esito = "scartato ";
          if (s.substring(17,18).equals("R")) esito = "acquisito";
          // Only accepted records have a document protocol (offsets 32-38); rejected ones show "
          // ---- ".
          if (s.substring(17,18).equals("R")) protDoc = s.substring(32,38);
          String codFisc = s.substring(38,54);
          String denom = s.substring(246,306);
          // A 16-character tax code marks a person: the first 24 characters of the name field are
          // the surname and the rest the first name, joined by one space.
          if (codFisc.trim().length()==16) {
            denom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
          }
          else {
            denom = denom.trim();
          }
          denom = controllaStringa(denom);

          vDenom.removeAllElements();
          // Names longer than 45 characters are split into two lines; the second line is indented
          // by 40 spaces to sit under the name column.
          if (denom.length()>45) {
            // devo spezzare la denominazione
            vDenom = aggiustaDenom(denom,45);
          }
          else {
            vDenom.addElement(denom);

          }
          if (s.substring(27,30).toUpperCase().startsWith("INP")) {
            String cf = "     ---   ";
            String cf1 = "     ---   ";
            String cf2 = "     ---   ";

            // An empty or "0" tax code is shown as a dash placeholder.
            if (!s.substring(38,54).trim().equals("") && !s.substring(38,54).trim().equals("0")) {
              cf = s.substring(38,54).trim();
            }
            if (!s.substring(392,403).trim().equals("") && !s.substring(392,403).trim().equals("0")) {
              cf1 = s.substring(392,403).trim();
            }
            if (!s.substring(463,474).trim().equals("") && !s.substring(463,474).trim().equals("0")) {
              cf2 = s.substring(463,474).trim();
            }
            riga = esito+"  "+protDoc+"         "+cf+"           "+cf1+
                   "         "+cf2;
            raf.write(riga+"\n");
          }
          else {
            riga = esito+"  "+protDoc+"     "+codFisc+"  "+vDenom.elementAt(0);
            raf.write(riga+"\n");
            if (vDenom.size()>1) {
              riga = "                                        "+vDenom.elementAt(1);
              raf.write(riga+"\n");
            }
          }
        }
      }
      in.close();
      if (!tipoFunzione.equals("RR")) {
        raf.close();
      }
     } catch (IOException e) {
        e.printStackTrace();
        ritorno=2;
        in.close();
        raf.close();
     } catch (RuntimeException e) {
        e.printStackTrace();
        ritorno=2;
        in.close();
        raf.close();
     }
    return ritorno;
  }

   /**
    * Questa funzione legge il primo record del file e, se e' di tipo 'P' o 'Z', ne controlla la versione.
    *
    * @param <code>f</code> - stringa contente il nome del file estratto dal flusso
    * @return <code>ritorno</code> - codice di errore
    */
    public int leggiPrimoRecord(String f){
      // Only the first line is checked; its type must be 'P' or 'Z', otherwise 1 is returned, as
      // for an empty file or a first line shorter than 18 characters.
      String s;
      BufferedReader in = null;
      int ritorno=0;
      try {
        in = new BufferedReader(new FileReader(f));
      } catch(FileNotFoundException e) {
        ritorno=1;
        return ritorno;
      }
      try {
        s = in.readLine();
        if (s != null && s.length() >= 18 && (s.substring(17,18).equals("P") || s.substring(17,18).equals("Z"))) {
          ritorno = controllaVersione(s);
        }
        else ritorno=1;
      } catch (IOException e) {
        e.printStackTrace();
        ritorno=2;
      } finally {
        try {
          in.close();
        } catch (IOException e) {
        }
      }
      return ritorno;
    }


  /**
   * Scrive l'elenco di ricevute selezionate (sia acquisite sia scartate o entrambe
   * a seconda del caso) e salva contenuti sul file <code>nomeFileOut</code>.
   * Il codice di ritorno riporta la tipologia di errore che si e' verificato durante
   * l'elaborazione.
   * @return <code>ritorno</code> il valore di ritorno indica il tipo di errore:<br>
   *            1. Impossibile leggere dal file
   *            2. generico
   */
   private int scriviElencoRicevute(){
     // An IOException from the listing, including a failing close, becomes code 2.
     int ritorno=0;
       try {
	 ritorno = leggiFilePerElenco();
       } catch(IOException e) {
        ritorno=2;
      }
    return ritorno;

   }


   /**
    * Entry point: the first record is checked for version (0 = ok, 1 = missing file or unexpected
    * first record, 2 = read error) before any output is written; "RE", "RE1" and "RE2" all go to
    * the list, "RF" to the receipt, "RR" to receipt, single receipts and list in one output file.
    */
   public int scriviFile(String tipoFunz, String fileIn,
      String fileOut) {
    int ritorno=0;
      tipoFunzione=tipoFunz;
      nomeFileIn=fileIn;
      nomeFileOut=fileOut;
      // Counters are recreated on every call, so the closing warning built from them only reflects
      // the receipts of this run.
      cr = new ContatoriRicevute();

      //Controllo e recupero la versione
        ritorno = leggiPrimoRecord(nomeFileIn);
      if (ritorno==0) {
        if (tipoFunz.startsWith("RE")) {
          ritorno = scriviElencoRicevute();
        }
        if (tipoFunz.equals("RF")) {
          ritorno = scriviRicevutaFile();
        }
        if (tipoFunz.equals("RR")) {
          ritorno = scriviRicevuteEdElenco();
        }
      }
      return ritorno;
  }



 /**
  *  Questa funzione scrive su un file il testo della ricevuta di avvenuto ricevimento. Il primo record del file
  * <code>nomeFileIn</code> viene decodificato con CreaStringaRicFile se e' di tipo 'P', altrimenti con
  * creaStringaScarti. Se ci sono scarti, scorre le righe successive e per ogni record di tipo 'Q' richiama
  * la funzione CreaStringa2, che formatta le informazioni sugli scarti.
  * Il tutto e' successivamente scritto con l'oggetto raf, che viene chiuso qui solo se il tipo di funzione
  * non e' "RR".
  *
  * @param nessuno
  * @return   codice di ritorno (valore costante indicante il tipo di eventuale errore verificatosi)
  */
  private int scriviRicevutaFile(){
   // Reads the whole input first and only then opens the output, so a read failure in the first
   // part leaves no partial output file in non-"RR" mode.
   int ritorno = 0;
    BufferedReader In = null;
    try {
      In = new BufferedReader(new FileReader(nomeFileIn));
      String RigaCheLegge = "";
      String RigaDaVisualizzare = "";
      String RigaScarti = "";
      StringBuffer testo = new StringBuffer();
      long fileLength;
      fileLength = 0;
      char c = 'Q';
      totaleRighe = 0;
      totalePagine = 0;
      RigaCheLegge = In.readLine() ;
      fileLength = RigaCheLegge.length();
      setTestataGenerale(RigaCheLegge);

      // A first record of type 'P' gives the full receipt with totals; any other type gives the
      // rejected-file version.
      if (RigaCheLegge.substring(17,18).equals("P")) {
        RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
      } else {
        RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
      }
      // Offsets 347-353 hold the count of rejected documents; a non-numeric field throws and ends
      // in return code 2.
      String scarti = RigaCheLegge.substring(347,353);
      Integer numScarti = new Integer(scarti);
      int numeroScarti = numScarti.intValue();
      String nomeDelFile = RigaCheLegge.substring(523,553).trim();
      RigaScarti = "";
      // Rejected-document details ('Q' records) are collected only for a 'P' header with at least
      // one rejection; lines of length 2 or less are skipped.
      if (numeroScarti>0 && RigaCheLegge.substring(17,18).equals("P")) {
        totaleRighe = totaleRighe + 5;
        RigaCheLegge = In.readLine() ;
        while ( (RigaCheLegge != null ))
        {
          if (RigaCheLegge.length()>2) {
            if (RigaCheLegge.substring(17,18).charAt(0)==c) {
              testo.append(CreaStringa2(RigaCheLegge));
            }
          }
          RigaCheLegge = In.readLine() ;
        }
        RigaScarti = testo.toString();
      } else {
        RigaScarti = "";
      }
      try {
        In.close();
      } catch (IOException e) {
        ritorno = 1;
        return ritorno;
      }

      if (!tipoFunzione.equals("RR")) {
        raf = new BufferedWriter(new FileWriter(nomeFileOut));
      }
      String titolo = "";

      // flagTestata is never set in this class, so the title with the file name is always used
      // unless a subclass changes it.
      if (!flagTestata) {
        titolo = "\n\n"+
                 "             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+nomeDelFile+"~1\n";
      }
      else { titolo = "\n\n"; }
      if (!RigaScarti.equals("")) {
        RigaDaVisualizzare = RigaDaVisualizzare + titolo + RigaScarti
        ;
        raf.write(RigaDaVisualizzare);
      }
      else {
        raf.write(RigaDaVisualizzare);

      }

      raf.write("\n");
      if (!tipoFunzione.equals("RR")) {
        raf.close();
      }
    }catch (Throwable e) {

        e.printStackTrace();
        try {
          In.close();
        }  catch(IOException e1 )
         {
          ritorno = 1;
          return ritorno;
         }
         try {
          raf.close();

          // On failure the output file is deleted.
          File file = new File(nomeFileOut);
          file.delete();

         }  catch(Throwable e1 )
         {
         }
        ritorno = 2;
        return ritorno;
    }
    return ritorno;
  }

  /**
   * Writes one receipt per 'R' or 'Q' record, separated by form feeds; reading stops at the first
   * 'Z' record or at a supply code starting with "SC".
   */
  private int scriviRicevute() throws IOException{
    int ritorno=0;
    boolean esci = false;
    File sorgente = new File(nomeFileIn);
    StringBuffer buf = new StringBuffer(50000);
    TestoSingolaRicevuta05 tr = new TestoSingolaRicevuta05();
    BufferedReader in = null;
    String s;
    boolean primaRicevuta = true;
    String recordP = "";
    String testoRicevuta = "";
    try {
      in = new BufferedReader(new FileReader(nomeFileIn));
      s = null;
    } catch(FileNotFoundException e) {
      ritorno=1;
      if (in != null) in.close();
      raf.close();
      return ritorno;
    }
    try {
      while((s = in.readLine()) != null) {
        if (s.length()<2) {
          System.out.println("lunghezza errata");
          esci = true;
          in.close();
          return ritorno;
        }
        // The record type is the character at offset 17; every record is assumed at least 30
        // characters long here, while only lengths below 2 are rejected.
        if (s.substring(17,18).equals("Z")) esci = true;
        if (s.substring(27,30).startsWith("SC")) esci = true;
        if (esci) {
          break;
        }
        if (s.substring(17,18).equals("P")) {
          //salvo il record di testa
          setTestataGenerale(s);
          // The last 'P' header seen is kept so each following 'R'/'Q' record is rendered with the
          // header of its own supply.
          recordP = s;
        }
        if (!s.substring(17,18).equals("R") && !s.substring(17,18).equals("Q")) {
          continue;
        }
        // passo le opzioni di stampa a chi costruisce il testo della ricevuta
        if (tipoFunzione.equals("RR")) {
          tr.setVOpzioni(VOpzioni);
        }
        // Text is built only in "RR" mode; in any other mode testoRicevuta stays empty.
        if (tipoFunzione.equals("RR")) {
          testoRicevuta = tr.getTesto(recordP, s, cr, new Integer(3));
        }
        // The section marker "@&" precedes only the first receipt; later receipts are split from
        // the previous one by a form feed instead.
        if (primaRicevuta) {
          if (tipoFunzione.equals("RR")) {
            scriviNuovaSezione();
          }
          raf.write(testoRicevuta);
          primaRicevuta = false;
        }
        else {
          raf.write('\f'+testoRicevuta);
              }
      }
      // After all receipts, a warning page is appended only if some receipt could not be produced
      // with this version.
      String testoFinale = controlloRicevute();
      if (!testoFinale.equals("")) {
        raf.write('\f'+testoFinale);
      }
      raf.write('\n');
      in.close();
    } catch (IOException e) {
        e.printStackTrace();
        ritorno=2;
        in.close();
        raf.close();
    }
    return ritorno;
  }

  /**
   * Writes the marker "@&" that begins a new section of the combined output; a write failure is
   * ignored.
   */
  private void scriviNuovaSezione() {
    try {
      raf.write("@&\n");
    } catch (IOException ioe) {};
  }

  /**
   * Order matters: the receipt file, then the single receipts, then the list all write to the same
   * writer opened here; each step returns early on a non-zero code, leaving the later sections
   * unwritten.
   */
  private int scriviRicevuteEdElenco() {
    int ritorno = 0;
    String opz = leggi_opzioni();

    // preparo le opzioni che scriviRicevute passa a TestoSingolaRicevuta05
    // tramite il metodo 'setVOpzioni'
    VOpzioni.removeAllElements();

    // The option value selects the two flags passed to TestoSingolaRicevuta05: "1" gives
    // true,false; "2" gives false,true; "3" or a missing value gives true,true; any other value
    // leaves the vector empty.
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
      // In "RR" mode the callees never open or close the writer themselves, so it must be opened
      // here and closed only after the list is written.
      raf = new BufferedWriter(new FileWriter(nomeFileOut));
      if ((ritorno = scriviRicevutaFile()) != 0) {
        return ritorno;
      }
      if ((ritorno = scriviRicevute()) != 0) {
        return ritorno;
      }
      ritorno = scriviElencoRicevute();

      // On an early return above the writer is closed in the finally block.
      raf.close();
    } catch (IOException e) {
      ritorno = 2;
    } finally {
      try {
        if (raf != null) raf.close();
      } catch (IOException e) {
      }
    }
    return ritorno;
  }

  /**
   * Throws NumberFormatException for non-numeric text; callers use it only as a numeric check.
   */
  private long trasformaStringa(String stringa) throws NumberFormatException {
    long stringaIntero = 0;
    try {
      stringaIntero = Long.parseLong(stringa.trim());
    } catch (NumberFormatException e) {
      throw e;
    }
    return stringaIntero;
  }


}

/*
 * Turns a fixed-width receipt file into formatted text written to an output file; the character at
 * offset 17 of each record marks it as P, R, Q or Z. scriviFile stores the function code and file
 * names in fields, creates fresh counters and checks the first record. It then dispatches: codes
 * starting with RE produce a list of documents, RF produces a receipt for the whole file with its
 * rejected documents, and RR writes all three sections in turn through one shared writer. The text
 * builders cut each value out of a record at fixed offsets, and ~2 and ~1 markers wrap heading
 * text. Results are 0 on success, 1 for a missing or unusable input and 2 for a failed read or
 * write.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.BaseTelem;
import finanze.IDTE.generale2007.DiaDecoder;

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
 * Calls setTestataGenerale, getTestataGenerale, getModello, getSubHeader, controllaVersione and
 * allineaImporto unqualified, so they come from Ricevuta07 or above. One instance keeps the state
 * of a run in fields, and each scriviFile call overwrites that state.
 */
public class TestoRicevute07 extends Ricevuta07 {

  /**
   * Function code passed to scriviFile, such as RE, RE1, RE2, RF or RR. It selects which records
   * are listed and whether a section opens its own writer or uses the shared one.
   */
  private String tipoFunzione = "";
  private String nomeFileIn = "";
  private String nomeFileOut = "";
  private String Nomedelfile = "";
  /**
   * Raw six-character counts cut from the P record by getDocNOK and getDocOK; leggiFilePerElenco
   * calls those methods to fill these fields and then prints them.
   */
  private String docNOK_S = "";
  private String docOK_S = "";
  /**
   * Five-character supply code from offsets 27-32, set by creaStringaScarti.
   */
  private String codiceFornitura = "";

  private int totalePagine = 0;

  private int totaleRighe = 0;
  private static String FS = File.separator;
  /**
   * Output writer. In RR mode scriviRicevuteEdElenco opens it once and the three section writers
   * append to it; in the other modes the section method opens and closes it itself.
   */
  private BufferedWriter raf;
  /**
   * Replaced by scriviFile on each call, passed to every single-receipt builder in scriviRicevute,
   * and read by controlloRicevute for the closing warning.
   */
  private ContatoriRicevute cr = null;
  /**
   * While false, scriviRicevutaFile gives the rejected-document list its own heading that names
   * the file.
   */
  private boolean flagTestata = false;
  /**
   * getHeader and getPagine return these Vectors themselves, not copies, so each call clears and
   * refills the same object a caller may still hold.
   */
  private Vector VHeader = new Vector();
  private Vector VPagine = new Vector();
  /**
   * Class-wide print settings returned by getPrintPage and getPrintLine: page printing on, line
   * printing off.
   */
  private static boolean printPage = true;
  private static boolean printLine = false;
  /**
   * CreaStringa2 loads this with one Q record through setRecordR_Q before asking it for the
   * irregularity lines.
   */
  private DatiRicevuta07 DR = new DatiRicevuta07();
  /**
   * Holds the last decoder that leggiDiagn obtained for a supply code.
   */
  private finanze.IDTE.generale2007.DiaDecoder DD = null;

  /**
   * Two Booleans that scriviRicevuteEdElenco builds from the OP_RIC option and that are handed to
   * each single-receipt builder. The Vector is empty when the option holds a value other than 1,
   * 2, 3 or blank.
   */
  private Vector VOpzioni = new Vector();

  /**
   * Splits a name longer than len into two parts at the last space that leaves the first part no
   * longer than len. Example with len 5 and "ABC DEF GHI": the prefix shrinks to "ABC DEF" and
   * then to "ABC", giving "ABC" and "DEF GHI". "ABCDEFG H" has no space left in "ABCDEFG", so it
   * is cut hard into "ABCDE" and "FG H".
   */
  private Vector aggiustaDenom(String den, int len)
  {
    Vector vDen = new Vector();
    int index = 0;
    int flagFine = 0;
    String appDenom = "";

    // Returns an empty Vector when den already fits. leggiFilePerElenco, the only caller, calls
    // this only for names longer than 45.
    if(den.length() > len)
    {
      appDenom = den;
      while(appDenom.length() > len && flagFine == 0)
      {
        // Each pass drops the last word. index keeps the cut point, and that position is also
        // valid in den because appDenom is always a prefix of den.
        index = appDenom.lastIndexOf(" ");
        if(index == -1)
        {
          // No space remains but the prefix is still too long, so the name is cut at len. The
          // second part is not checked against len.
          vDen.addElement(den.substring(0, len));
          vDen.addElement(den.substring(len));
          flagFine = 1;
        }
        else
          appDenom = appDenom.substring(0, index);
      }

      if(flagFine == 0)
      {
        vDen.addElement(appDenom);
        // index + 1 skips the space at the cut, so neither part carries it.
        vDen.addElement(den.substring(index + 1));
      }
    }
    return vDen;
  }

  /**
   * Wraps a text longer than 80 characters once. It breaks at the last space within the first 80
   * characters, drops that space, and joins the two parts with a newline followed by one space of
   * indent. Example: a 100-character text whose last space in the first 80 is at index 70 gives 70
   * characters, the newline and space, then the remaining 29. With no space the cut falls at 80
   * and nothing is dropped. The tail is never wrapped again.
   */
  private String contaCaratteri(String riga) {
  int indice, indice1;
   String spazio = " ";
   String s;
   String t;
   String testo = "";

   if (riga.length() > 80) {
       s = "";
       t = "";
       String primi;
       indice = 0;
       indice1 = 0;
       primi = riga.substring(0, 80);
       // cerca a ritroso la prima occorrenza di spazio
       indice = primi.lastIndexOf(spazio);
       if (indice == -1) {
           indice1 = 1;
           indice = 80;
       }
       s = riga.substring(0, indice);
       if (indice1 == 0) {
           indice++;
       }
       t = riga.substring(indice);
       testo = s + "\n " + t;
   } else {
       testo = riga;
   }
   return testo;
}

/**
 * Trims the text, then removes every carriage return and line feed wherever it occurs, so a value
 * read from the options file carries no line ending.
 */
private String controllaCaratteriFinali(String s) {
String s1 = "";
int i;
s = s.trim();
i = s.length();
for (int j = 0; j < i; j++) {
  if (s.substring(j, j + 1).equals("\r") == false &&
      s.substring(j, j + 1).equals("\n") == false) {
      s1 += s.substring(j, j + 1);
  }
}
return s1;
}


/**
 * Returns den without any double quote or round bracket; the other characters keep their order. It
 * is applied to the names printed in receipts and lists.
 */
private String controllaStringa(String den) {
String ret_den = "";

int lun;
char ciar;
char ciar1, ciar2, ciar3;
ciar1 = (char) 34; // "
ciar2 = (char) 40; // (
ciar3 = (char) 41; // )
lun = den.length();
ret_den = "";
for (int i = 0; i < (int) lun; i++) {
  ciar = den.charAt(i);

  if (ciar != ciar1 && ciar != ciar2 && ciar != ciar3)
    ret_den += den.substring(i, i + 1);
}
return ret_den;
}



/**
 * Builds the warning page that scriviRicevute appends when any receipt was counted as in error. It
 * returns an empty string otherwise, and the caller writes nothing in that case.
 */
private String controlloRicevute()
{
  String testo = "";

  if(cr.getRicevuteErrate() > 0)
  {
    String j2 = "la  ricevuta  selezionata  ";
    // Example phrase choices: 3 selected with 1 in error gives "alcune ricevute selezionate", 2
    // selected with 2 in error gives "le ricevute selezionate", and 1 of 1 keeps the singular
    // default.
    if(cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
      j2 = "alcune ricevute selezionate ";
    if(cr.getRicevuteSelezionate() > 1 && cr.getRicevuteErrate() == cr.getRicevuteSelezionate())
      j2 = "le  ricevute  selezionate  ";
    String j = "\n                              ATTENZIONE !\n\n";
    j += " Non  e' stato possibile produrre  " + j2 + "in quanto\n";
    j += " la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n";
    j += " E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n";
    j += " all'applicazione  \"Servizio telematico\".\n\n";

    String j1= "                    Totale ricevute selezionate   : " + cr.getRicevuteSelezionate() + "\n\n";
    j1 += "                    Totale ricevute stampate      : " + cr.getRicevuteStampate() + "\n\n";
    j1 += "                    Totale ricevute non elaborate : " + cr.getRicevuteErrate();

    testo = j + j1;
  }

  return testo;
}

/**
 * Builds the block for one rejected (Q) record in the receipt file: the record range, the tax
 * code, the name, the protocol for natures 2 and 3, and the rejection reasons decoded by DR. The
 * record must reach at least offset 614, or substring throws and the catch-all in
 * scriviRicevutaFile turns the run into code 2.
 */
private  String CreaStringa2(String source) {

   StringBuffer testo = new StringBuffer();
   String RigaDaVisualizzare = "";
   String Progressivo = "";
   String Progressivo1 = "";
   String CodiceFiscale = "";
   Vector irreg;

   // Sets a shared static on BaseTelem before DR is used; leggiDiagn sets the same value before it
   // decodes.
   BaseTelem.currentSystem = 4;
   DR.setRecordR_Q(source);
   DR.setTipoChiamata("E");
   Progressivo = source.substring(18, 27);
   // INP records keep the closing progressive at 80-89 and the name at 246-306; all other records
   // use 605-614 and 77-137.
   if (source.substring(27, 30).trim().equals("INP"))
     Progressivo1 = source.substring(80, 89);
   else
     Progressivo1 = source.substring(605, 614);
   CodiceFiscale = source.substring(38, 54);
   String Denom = "";
   if (source.substring(27, 30).trim().equals("INP"))
     Denom = source.substring(246, 306);
   else
     Denom = source.substring(77, 137);
   String testoProt = "";
   String denom = "";
   String cfDenom = "";
   if(!CodiceFiscale.trim().equals(""))
    {
      cfDenom = Denom;
      // A 16-character tax code is treated as a person: the first 24 name characters are the
      // surname and the rest the given name, each trimmed and joined by one space, e.g. "ROSSI"
      // padded to 24 plus "MARIO" prints "ROSSI MARIO". Any other non-blank code prints the
      // trimmed denomination. A blank code leaves both the label and the name empty.
      if(CodiceFiscale.trim().length() == 16)
      {
        denom = "Cognome e nome : ";
        cfDenom = (Denom.substring(0,24).trim()) + " " + (Denom.substring(24).trim());
      }
      else
      {
        denom = "Denominazione  : ";
        cfDenom = (Denom.trim());
      }
      cfDenom = controllaStringa(cfDenom);
    }

   String dataRic = "";
   String protRic = "";
   // controlla natura della ricevuta
   if (source.substring(604, 605).trim().equals("1")) {
      if(!(source.substring(66, 74).trim().equals("")) ||
          !(source.substring(66, 74).trim().equals("00000000")))
      dataRic = source.substring(66, 68) + "/" + source.substring(68, 70) + "/" + source.substring(70, 74);
   }
   else if (source.substring(604, 605).trim().equals("2")) {
      if(!(source.substring(368, 376).trim().equals("")) ||
        !(source.substring(368, 376).trim().equals("00000000")))
      dataRic = source.substring(368, 370) + "/" + source.substring(370, 372) + "/" + source.substring(372, 376);
      if(!(source.substring(355, 380).trim().equals("")))
      protRic = source.substring(355, 380).trim();
   }
   else if (source.substring(604, 605).trim().equals("3")) {
      if(!(source.substring(365, 373).trim().equals("")) ||
         !(source.substring(365, 373).trim().equals("00000000")))
      dataRic = source.substring(365, 367) + "/" + source.substring(367, 369) + "/" + source.substring(369, 373);
      if(!(source.substring(355, 373).trim().equals("")))
      protRic = source.substring(355, 373).trim();
   }

   if(!dataRic.trim().equals(""))
      dataRic = "data : " + dataRic;

   testo.append("\n\n" + "~2" + "Record da " + Progressivo + "  a  " + Progressivo1 + "     Codice fiscale " + CodiceFiscale);

   testo.append("\n" + denom + cfDenom);
   testoProt = "";
   // controlla natura della ricevuta
   if (source.substring(604, 605).trim().equals("2") || source.substring(604, 605).trim().equals("3")) {
     testoProt = "Protocollo attribuito da banca o posta : ";
     testo.append("\n" + testoProt + protRic);
   }
   testo.append("\n\n~1Motivi di scarto :\n");
   // INP records are decoded against their own irregularity list.
   if (source.substring(27, 30).trim().equals("INP"))
    irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
   else
      irreg = DR.getDatoVettore("IRREG_RICFILE");
   // controlla descrizione errori
   if(irreg.size() > 0)
    {
      // When the first element is ERRORE, the whole list is replaced by one "non decodificabile"
      // line. An empty list leaves the heading with no reasons under it.
      if(!((String) irreg.elementAt(0)).trim().equals("ERRORE"))
        for(int ir = 0; ir < irreg.size(); ir++)
          testo.append(((String) irreg.elementAt(ir)).trim()+"\n");
      else
        testo.append("non decodificabile \n");
    }

   RigaDaVisualizzare = testo.toString();

   return RigaDaVisualizzare;
}

/**
 * Builds the receipt for a file whose first record is P: banner, model line, protocol,
 * transmission date and time, totals, production date, then the technical notes. The counts at
 * 341-347 and 347-353 must be digits, since Integer.valueOf throws on blanks; the field at 353-359
 * may be blank.
 */
private String CreaStringaRicFile(String source)
{
  Integer Tot1 = new Integer(0);
  Integer Tot3 = new Integer(0);
  Integer Tot4 = new Integer(0);
  Integer TotScarti = new Integer(0);
  String Scartati = "";
  String TotParziale = "";
  String ScartatiLiq = "";
  String testo = "";

  String TestoFinale = null;
  String TestoInt;
  StringBuffer Testo = new StringBuffer();
  String Protocollo;

  String TitoloSezione0 =  "~2INVIO PROTOCOLLO  N.~1 ";
  String TitoloSezione1 =  "~2DATA DI TRASMISSIONE~1 ";
  String TitoloSezione2 =  "~2DICHIARAZIONI TOTALI~1      ";
  String TitoloSezione2a = "~2COMUNICAZIONI TOTALI~1      ";
  String TitoloSezione3 =  "~2              ACCOLTE~1     ";
  String TitoloSezione4 =  "~2              SCARTATE~1    ";
  String TitoloSezione5 =  "~2              CONGIUNTE~1   ";
  String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
  String TitoloModelloa = "~2TIPO DI DOCUMENTO~1  ";

  // The protocol is the first 17 characters, just before the record type at 17.
  Protocollo = source.substring(0,17);
  setTestataGenerale(source);
  Testo.append(getTestataRF(source) + "\n");

  // AS1, DEF, DEP, CTR and IVD print the model text with no title, CAP, CCN and INP print it under
  // TIPO DI DOCUMENTO, and every other code under MODELLO DI DICHIARAZIONE. CTR and IVD are caught
  // by the first test, so the order of the tests decides their title.
  if(source.substring(27, 30).startsWith("AS1") ||
     source.substring(27, 30).startsWith("DEF") ||
     source.substring(27, 30).startsWith("DEP") ||
     source.substring(27, 30).startsWith("CTR") ||
     source.substring(27, 30).startsWith("IVD"))
      Testo.append(getModello() + "\n\n");
  else if(source.substring(27, 30).startsWith("CAP") ||
          source.substring(27, 30).startsWith("CCN") ||
          source.substring(27, 30).startsWith("INP"))
     Testo.append(TitoloModelloa + getModello() + "\n\n");
  else
    Testo.append(TitoloModello + getModello() + "\n\n");

  Testo.append(TitoloSezione0 + Protocollo + "\n\n");


 //Dati dal record P
   TotParziale = source.substring(341,347).trim();
   Tot1 = Integer.valueOf(TotParziale);
   Tot4 = new Integer(0);
   Scartati = source.substring(347,353).trim();
   TotScarti = Integer.valueOf(Scartati);
   ScartatiLiq = source.substring(353,359).trim();
   if(!ScartatiLiq.trim().equals(""))
     Tot4 = Integer.valueOf(ScartatiLiq);

   // Total documents is accepted plus rejected; e.g. 000012 accepted and 000003 rejected print a
   // total of 15.
   Tot3 = Tot1.intValue() + TotScarti.intValue();
   int i = TotScarti.intValue() -  Tot4.intValue();

   if(!(source.substring(359,365).trim()).equals("") &&
      !(source.substring(359,365).trim()).equals("0") &&
      !(source.substring(359,365).trim()).equals("000000"))
     Integer.valueOf(source.substring(359,365).trim());

   // The transmission time is stored as year, month, day at 38-46 and hour, minute at 46-50, and
   // is reordered to day/month/year and hour:minute.
   String giorno = source.substring(44,46);
   String mese = source.substring(42,44);
   String anno = source.substring(38,42);
   String data = giorno + "/" + mese + "/" + anno;
   String ora = source.substring(46, 48);
   String minuti = source.substring(48, 50);
   String ore = ora + ":" + minuti;

   // The production date at 52-60 is reordered the same way; the version at 460-462 is shown only
   // when it is not blank.
   String ggp = source.substring(58, 60);
   String mmp = source.substring(56, 58);
   String aap = source.substring(52, 56);
   String datap = ggp + "/" + mmp + "/" + aap;
   String versione = "";
   if(!(source.substring(460,462).trim()).equals(""))
     versione = "   versione n. " + source.substring(460,462).trim();

   Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n\n");

   // For CAP, CCN, CTR, INP and IVD the total line counts communications rather than declarations.
   if(source.substring(27, 30).startsWith("CAP") ||
      source.substring(27, 30).startsWith("CCN") ||
      source.substring(27, 30).startsWith("CTR") ||
      source.substring(27, 30).startsWith("INP") ||
      source.substring(27, 30).startsWith("IVD"))
     Testo.append(TitoloSezione2a + allineaImporto(String.valueOf(Tot3),6) + "\n");
   else
     Testo.append(TitoloSezione2 + allineaImporto(String.valueOf(Tot3),6) + "\n");
   Testo.append(TitoloSezione3 + allineaImporto(TotParziale,6) + "\n");
   Testo.append(TitoloSezione4 + allineaImporto(Scartati,6) + "\n");
   // Only model code 730 prints the joint-declaration count, taken unparsed from 359-365.
   if(source.substring(27, 30).toUpperCase().equals("730"))
     Testo.append(TitoloSezione5 + allineaImporto(source.substring(359,365),6) + "\n");
   Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
   Testo.append("trasmissione telematica dei documenti.\n");

   String TitoloSezione7 =  "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
   Testo.append(TitoloSezione7 + datap + versione + "~1");

   testo = getSezioneNote(source);
   Testo.append(testo);

  TestoInt = Testo.toString();

  TestoFinale = TestoInt;

  return TestoFinale;
}



/**
 * Builds the text for a file rejected as a whole; scriviRicevutaFile uses it when the first record
 * is not P. It repeats the banner, model, protocol and transmission time, then gives the rejection
 * reason, the production date and the notes.
 */
private String creaStringaScarti(String source)
{
  String versione = "";
  String TestoFinale = null;
  String TestoInt;
  StringBuffer Testo = new StringBuffer();
  String Protocollo;
  String TitoloSezione0 =  "~2INVIO PROTOCOLLO  N.~1 ";
  String TitoloSezione1 =  "~2DATA DI TRASMISSIONE~1 ";
  String TitoloSezione7 =  "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
  String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
  String TitoloModelloa = "~2TIPO DI DOCUMENTO~1         ";

  Protocollo = source.substring(0,17);
  setTestataGenerale(source);
  Testo.append(getTestataRF(source) + "\n");

  // Unlike CreaStringaRicFile, AS1 gets the MODELLO title here, while CTR and IVD get TIPO DI
  // DOCUMENTO.
  if(source.substring(27, 30).startsWith("DEF") ||
     source.substring(27, 30).startsWith("DEP"))
    Testo.append(getModello() + "\n\n");
  else if(source.substring(27, 30).startsWith("CAP") ||
          source.substring(27, 30).startsWith("CCN") ||
          source.substring(27, 30).startsWith("CTR") ||
          source.substring(27, 30).startsWith("INP") ||
          source.substring(27, 30).startsWith("IVD"))
    Testo.append(TitoloModelloa + getModello() + "\n\n");
  else
    Testo.append(TitoloModello + getModello() + "\n\n");

  Testo.append(TitoloSezione0 + Protocollo + "\n\n");

  codiceFornitura = source.substring(27, 32);
  String giorno = source.substring(44,46);
  String mese = source.substring(42,44);;
  String anno = source.substring(38,42);
  String data = giorno + "/" + mese + "/" + anno;
  String ora = source.substring(46, 48);
  String minuti = source.substring(48, 50);
  String ore = ora + ":" + minuti;
  Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n");
  String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
  String scarto = "";

  // A non-blank diagnostic area at 653-759 is decoded for the five-character supply code, and an
  // empty result prints ERRORE NON DECODIFICATO. Otherwise the free-text reason at 365-445 is
  // printed with a closing full stop.
  if(!(source.substring(653, 759).trim().equals("")))
  {
    scarto = leggiDiagn(source.substring(27, 32),source.substring(653,759));
    if (scarto.trim().equals(""))
      scarto = "ERRORE NON DECODIFICATO.";
    else
      scarto = scarto + "";
    Testo.append(Frase + "\n" + scarto + "~1");
  }
  else
  {
    scarto = source.substring(365,445).trim();
    Testo.append(Frase + "\n" + scarto + ".~1");
  }

  String ggp = source.substring(58, 60);
  String mmp = source.substring(56, 58);
  String aap = source.substring(52, 56);
  String datap = ggp + "/" + mmp + "/" + aap;
  if(!(source.substring(460,462).trim()).equals(""))
    versione = "   versione n. " + source.substring(460,462).trim();

  Testo.append(TitoloSezione7 + datap + versione);
  String testo = getSezioneNote(source);
  Testo.append(testo + "\n");

  TestoInt = Testo.toString();

  TestoFinale = TestoInt;

  return TestoFinale;
}


/**
 * Stores the raw rejected count from 347-353 and returns it parsed. The slice is not trimmed, so a
 * value padded with spaces such as "    12" makes Integer.valueOf throw NumberFormatException,
 * while "000012" gives 12.
 */
public Integer getDocNOK(String recordP)
{
  Integer docNOK = new Integer(0);
  docNOK_S = recordP.substring(347,353);
  docNOK = Integer.valueOf(recordP.substring(347,353));

  return docNOK;

}

/**
 * Same as getDocNOK for the accepted count at 341-347, which fills docOK_S.
 */
public Integer getDocOK(String recordP)
{
  Integer docOK = new Integer(0);
  docOK_S = recordP.substring(341,347);
  docOK = Integer.valueOf(recordP.substring(341,347));

  return docOK;

}

/**
 * Fills the shared VHeader with page headings for a function code. RF adds the continued
 * rejected-list heading, RI adds every element of getSubHeader, RE adds the list heading with its
 * column titles, and RR adds all three groups in that order. RE1, RE2 and any other code get an
 * empty Vector. A failure is printed and whatever was added so far is returned.
 */
public Vector getHeader(String tipoFunzione)
{
  Vector headerRI = new Vector();
  String header = "";

  try{

    VHeader.removeAllElements();
    if(tipoFunzione.equals("RF") || tipoFunzione.equals("RR"))
    {
      header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
      VHeader.addElement(header);
    }

    if(tipoFunzione.equals("RI") || tipoFunzione.equals("RR"))
    {
      headerRI = getSubHeader();
      for(int x = 0; x < headerRI.size(); x++)
        VHeader.addElement(headerRI.elementAt(x));
    }

    if(tipoFunzione.equals("RE") || tipoFunzione.equals("RR"))
    {
      header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
      header += "~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
      header += "          ~2documenti~1";
      VHeader.addElement(header);
    }

  }
  catch(Throwable e)
  {
      e.printStackTrace();
  }
return VHeader;
}



/**
 * Runs in step with getHeader: one entry of 2 for the RF heading, two for RI and one for RE, so RR
 * yields four entries. The RI count stays at two whatever getSubHeader returns.
 */
public Vector getPagine(String tipoFunzione)
{
  try{

    VPagine.removeAllElements();

    if(tipoFunzione.equals("RF") || tipoFunzione.equals("RR"))
      VPagine.addElement(new Integer(2));

    if(tipoFunzione.equals("RI") || tipoFunzione.equals("RR"))
    {
      VPagine.addElement(new Integer(2));
      VPagine.addElement(new Integer(2));
    }

    if(tipoFunzione.equals("RE") || tipoFunzione.equals("RR"))
      VPagine.addElement(new Integer(2));

  }
  catch(Throwable e)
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
 * Builds the technical-notes section that both receipt builders append. It holds the legal
 * attestation, an optional supply-part line, the transmitting user, an optional sender, the file
 * name and the user's file identifier, all framed by dashed rules.
 */
private String getSezioneNote(String source) {
  String DenomDelegato = "";
  String CFDelegato = "";
  String DenomUtente = "";
  String CodiceFiscaleUtente = "";
  String TestoFinale = null;
  String TestoInt;
  StringBuffer Testo = new StringBuffer();
  String rigaTratt = "\n\n---------------------------------------------------------------------------------------";
  Testo.append(rigaTratt + "\n");
  String testataNote = "                                   ~2NOTE TECNICHE~1\n\n";
  String variab = ""; // "Invio effettuato da : ";

  // Offsets used: user tax code at 63-79, user name at 82-142, sender type at 142-145, sender tax
  // code at 145-161 and sender name at 164-224.
  CodiceFiscaleUtente = source.substring(63,79);
  DenomUtente = source.substring(82,142);
  CFDelegato = source.substring(145,161);
  DenomDelegato = source.substring(164,224);
  String TipoDelegato = source.substring(142,145);
  Testo.append(testataNote);
  Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\n" +
                "e successive modificazioni.\n\n");
  // The sender block is printed when the type is F30 or a sender tax code is present.
  if(TipoDelegato.equals("F30") || !(CFDelegato.trim().equals("")))
      variab = "Invio effettuato da : ";
  String denom = "";
  if(!DenomUtente.equals("")) {
    if (CodiceFiscaleUtente.trim().length() == 16) {
        denom = "  cognome e nome : ";
        DenomUtente = (DenomUtente.substring(0,24).trim()) + " " + (DenomUtente.substring(24).trim());
    }
    else {
        denom = "  denominazione  : ";
        DenomUtente = (DenomUtente.trim());
    }
    DenomUtente = controllaStringa(DenomUtente);
  }

  Integer progrFornitura = null;
  Integer numSupporti = null;
  // The part number at 445-449 and the part total at 449-453 are printed unless the field is
  // blank, all zeros or 00010001, that is part 1 of 1. For example, 00020003 prints "fornitura n.
  // 2 delle 3".
  if(!source.substring(445,453).trim().equals("")
     && !source.substring(445,453).trim().equals("00000000")
     && !source.substring(445,453).trim().equals("00010001"))
  {
      progrFornitura = Integer.valueOf(source.substring(445,449));
      numSupporti = Integer.valueOf(source.substring(449,453));
      Testo.append("Il file e' relativo alla fornitura n. " + progrFornitura.intValue() + " delle " + numSupporti.intValue() + " totali dichiarate.\n\n");
  }


  Testo.append("Responsabile della trasmissione:\n" + "   " + denom + DenomUtente + "\n");
  Testo.append("     codice fiscale : " + CodiceFiscaleUtente);
  Testo.append("\n\n");

  if(!(CFDelegato.trim().equals("")))
  {
    if (CFDelegato.trim().length() == 16) {
       denom = "  cognome e nome : ";
       DenomDelegato = (DenomDelegato.substring(0,24).trim()) + " " + (DenomDelegato.substring(24).trim());
    }
    else {
       denom = "  denominazione  : ";
       DenomDelegato = (DenomDelegato.trim());
    }
    DenomDelegato = controllaStringa(DenomDelegato);
   }
  if (!variab.equals(""))
  {
      Testo.append(variab + "\n" + "   " + denom + DenomDelegato + "\n");
      Testo.append("     codice fiscale : " + CFDelegato);
      Testo.append("\n\n");
  }

  // Scrive nome del File
  String nomeFile = source.substring(523,573).trim();
  String idDichiarazione = source.substring(232,332).trim();
  String riga = "";
  if (!nomeFile.equals(""))
    Testo.append("Nome del file: " + nomeFile + "\n");
  if (idDichiarazione.trim().length() > 80) {
      riga = contaCaratteri(idDichiarazione.trim());
  }
  else
      riga = idDichiarazione.trim();
  if (!riga.trim().equals("")) {
    if (idDichiarazione.trim().length() > 30)
        Testo.append("\nIdentificativo del file attribuito dall'utente: \n " + riga + "\n");
    else
        Testo.append("\nIdentificativo del file attribuito dall'utente: " + riga + "\n");
  }
  Testo.append(rigaTratt);
  TestoInt = Testo.toString();

  TestoFinale = TestoInt;
  return TestoFinale;
}

/**
 * Returns the two-part banner. A character 467 equal to 1 selects the trial-transmission wording;
 * any other value selects the standard receipt wording.
 */
private String getTestataRF(String source) {
 String testata = "";
 String testata2 = "";
 String testata3 = "";
  testata2 = "\n\n" +
              "              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
 if (source.substring(467,468).equals("1"))
    testata3 = "\n\n" +
               "                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n" +
               "             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
 else
    testata3 = "\n\n" +
               "     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
 testata = testata2+testata3;
 return testata;
}

/**
 * Reads options.cfg from the working directory and returns the text after the first space of the
 * last line containing OP_RIC:, stripped of line endings; e.g. "OP_RIC: 2" gives "2". A missing
 * file, no matching line or a read error gives an empty string. A matching line with no space is
 * returned whole, because indexOf gives -1 and substring(0) keeps every character.
 */
private String leggi_opzioni() {
    File fileOpzioni;
    String riga;
    String stampa_ricevuta = "";
    int spazioIdx;

    fileOpzioni = new File("options.cfg");
    if (fileOpzioni.exists()) {
        try {
            RandomAccessFile raOpzioni = new RandomAccessFile
                    ("options.cfg", "r");
            riga = null;
            while ((riga = raOpzioni.readLine()) != null) {
                if (riga.indexOf("OP_RIC:") != -1) {
                    spazioIdx = riga.indexOf(" ");
                    stampa_ricevuta = riga.substring(spazioIdx + 1);
                    stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
                }
            }
            raOpzioni.close();
        } catch (IOException error) {
        }
    }
    return (stampa_ricevuta);
}



/**
 * Decodes a diagnostic area with the DiaDecoder instance for the supply code and returns the
 * trimmed text. Any exception is printed and an empty string is returned, which creaStringaScarti
 * turns into ERRORE NON DECODIFICATO.
 */
private String leggiDiagn(String codFornitura, String recordDiagn) {
  BaseTelem.currentSystem = 4;
  String descr = "";
  try {
      DD = DiaDecoder.getInstance(codFornitura);
      descr =  DD.decodificaDiagnostico(recordDiagn).trim();
      return descr;
  }
  catch (java.io.IOException e){
      e.printStackTrace();
      return descr;
  }
  catch (Exception e){
      System.out.println("Exception : " + e.getMessage());
      e.printStackTrace();
      return descr;
  }
}



/**
 * Writes the document list. For each P record it prints a section header with the protocol, file
 * name, document type and counts. It then adds one row for each R or Q record the function code
 * selects, and it stops at a Z record or at end of file.
 */
private int leggiFilePerElenco() throws IOException {
  String riga = "";
  String app_testo = "";
  String modDich = "";
  String protFile = "";
  String nomeFile = "";
  String protDoc = "";
  Vector vDenom = new Vector();
  String denom = "";
  String codFisc = "";
  String esito = "";

 	BufferedReader in = null;
  String s;
  int ritorno = 0;
  boolean esci = false;
  int flagOK = 0;

  // In RR mode the writer was already opened by scriviRicevuteEdElenco, and this method appends to
  // it.
  if(!tipoFunzione.equals("RR"))
    raf = new BufferedWriter(new FileWriter(nomeFileOut));
	try{
     in = new BufferedReader ( new FileReader (nomeFileIn ) );
  }
	catch ( java.io.FileNotFoundException e ){
    // A missing input returns 1 after closing the writer.
    ritorno = 1;
    if (in != null)
      in.close();
    raf.close();
    return ritorno;
	}
	try{
    s = in.readLine();

   	while (s != null){
        // Every line needs at least 18 characters to hold the type at 17. A shorter line stops the
        // list and returns 0, keeping what was already written.
        if(!(s.length() >= 18)){
           System.out.println("lunghezza errata");
           esci = true;
           in.close();
           raf.close();
           return ritorno;
        }
       	// A Z record ends the list; lines after it are not read.
       	if(s.substring(17,18).equals("Z")){
           esci = true;
        }

        if(esci){
          in.close();
          raf.close();
          return ritorno;
        }

       	if(s.substring(17,18).equals("P")){

          protFile = s.substring(0,17);
          try {
             // trasformaStringa only checks that the two-character year at 30-32 is numeric. If it
             // is not, the catch below prints the raw five characters 27-32 instead of a
             // description.
             trasformaStringa(s.substring(30,32).trim());
             modDich = s.substring(27,30) + "/" + s.substring(30,32);
             // Known codes get a description, e.g. UNI with year 07 gives "Unico/2007 Persone
             // fisiche"; codes not listed keep the code/year form built just above.
             if(s.substring(27,30).toUpperCase().equals("AS1"))
               modDich = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
             else if (s.substring(27,30).toUpperCase().equals("UNI"))
               modDich = "Unico/20" + s.substring(30,32) + " Persone fisiche";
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
             else if(s.substring(27,30).toUpperCase().startsWith("SC"))
               modDich = "Scelte della destinazione dell'8 e del 5 per mille 2007";
             else if(s.substring(27,30).toUpperCase().startsWith("IVC"))
               modDich = "Comunicazione annuale dati IVA 2007";
             else if(s.substring(27,30).toUpperCase().startsWith("CCN"))
               modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
             else if(s.substring(27,30).toUpperCase().startsWith("CTR"))
               modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
             else if(s.substring(27,30).toUpperCase().startsWith("INP"))
               modDich = "Comunicazione dati INPDAP 2007";
             else if(s.substring(27,30).toUpperCase().startsWith("IVD"))
               modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";

          }
          catch(NumberFormatException e) {
             modDich = s.substring(27,32);
          }

          // A non-numeric accepted count throws NumberFormatException here, which the
          // RuntimeException handler turns into code 2.
          String numDichProtocollate = s.substring(341,347);
          Integer.valueOf(numDichProtocollate);
          setTestataGenerale(s);

          // In RR mode each P record starts a new section with the @& marker line.
          if(tipoFunzione.equals("RR"))
            scriviNuovaSezione();

          nomeFile = s.substring(523,573).trim();
          if(tipoFunzione.equals("RE") || tipoFunzione.equals("RR"))
             app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
          if(tipoFunzione.equals("RE1"))
             app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
          if(tipoFunzione.equals("RE2"))
             app_testo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
          riga = app_testo;
          raf.write(riga);
          riga = "~2PROTOCOLLO DI RICEZIONE : ~1" + protFile;
          raf.write(riga + "\n");
          riga = "~2NOME DEL FILE       : ~1" + nomeFile;
          raf.write(riga + "\n");
          riga = "~2TIPO DI DOCUMENTO   : ~1" + modDich;
          raf.write(riga + "\n");

          // Called to fill docOK_S and docNOK_S, which the next lines print.
          getDocOK(s);
          getDocNOK(s);
          riga = "~2DOCUMENTI ACQUISITI : ~1" + allineaImporto(docOK_S.trim(),6);
          raf.write(riga + "\n");
          riga = "~2DOCUMENTI SCARTATI  : ~1" + allineaImporto(docNOK_S.trim(),6);
          raf.write(riga + "\n" + "\n");

          // INP files get a column layout with three tax codes instead of the tax code and name.
          if(s.substring(27,30).toUpperCase().startsWith("INP"))
          {
            riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
            raf.write(riga + "\n");
            riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
          }
          else
          {
            riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
            raf.write(riga + "\n");
            riga = "          ~2documenti~1";
          }
          raf.write(riga + "\n");

        }

        // flagOK is reset for each line. RE and RR list both R and Q records, RE1 only R records
        // and RE2 only Q records.
        flagOK = 0;

        if(s.substring(17,18).equals("R") && tipoFunzione.equals("RE1"))
          flagOK = 1;

        if(s.substring(17,18).equals("R") && tipoFunzione.equals("RE"))
          flagOK = 1;

        if(s.substring(17,18).equals("Q") && tipoFunzione.equals("RE2"))
          flagOK = 1;

        if(s.substring(17,18).equals("Q") && tipoFunzione.equals("RE"))
          flagOK = 1;

        if(s.substring(17,18).equals("R") && tipoFunzione.equals("RR"))
          flagOK = 1;

        if(s.substring(17,18).equals("Q") && tipoFunzione.equals("RR"))
          flagOK = 1;

        if(flagOK == 1)
        {
          // R records are marked acquisito with their document protocol from 32-38; Q records are
          // marked scartato with a dash placeholder.
          protDoc = " ---- ";
          esito = "scartato ";
          if(s.substring(17,18).equals("R"))
            esito = "acquisito";

          if(s.substring(17,18).equals("R"))
            protDoc = s.substring(32,38);

          codFisc = s.substring(38,54);
          denom = s.substring(77,137);
          if(codFisc.trim().length() == 16)
            denom = (denom.substring(0,24).trim()) + " " + (denom.substring(24).trim());
          else
            denom = denom.trim();

          denom = controllaStringa(denom);

          vDenom.removeAllElements();
          // Names over 45 characters are split by aggiustaDenom, and the second part goes on its
          // own line, indented 40 spaces to sit under the name column.
          if(denom.length() > 45)
            vDenom = aggiustaDenom(denom,45);
          else
            vDenom.addElement(denom);

          if(s.substring(27,30).toUpperCase().startsWith("INP"))
          {
            String cf = "     ---   ";
            String cf1 = "     ---   ";
            String cf2 = "     ---   ";
            // Each INP code shows a dash placeholder when blank or 0. The second and third codes
            // are the 11 characters at 392-403 and 463-474.
            if(!(s.substring(38,54).trim().equals("")) && !(s.substring(38,54).trim().equals("0")))
              cf = s.substring(38,54).trim();
            if(!(s.substring(392,403).trim().equals("")) && !(s.substring(392,403).trim().equals("0")))
              cf1 = s.substring(392,403).trim();
            if(!(s.substring(463,474).trim().equals("")) && !(s.substring(463,474).trim().equals("0")))
              cf2 = s.substring(463,474).trim();
            riga = esito + "  " + protDoc + "         " + cf + "           " + cf1 + "         " + cf2;
            raf.write(riga + "\n");
          }
          else
          {
            riga = esito + "  " + protDoc + "     " + codFisc + "  " + vDenom.elementAt(0);
            raf.write(riga + "\n");
            if(vDenom.size() > 1)
            {
              riga = "                                        " + vDenom.elementAt(1);
              raf.write(riga + "\n");
            }
          }

        }

      	s = in.readLine();

        }

     in.close();
     // In RR mode the normal end leaves the writer open for scriviRicevuteEdElenco to close. The
     // early exits above close it in every mode, and a later close of the same writer then has no
     // further effect.
     if(!tipoFunzione.equals("RR"))
      raf.close();
    }

    catch (java.io.IOException e){
        e.printStackTrace();
        ritorno = 2;
        in.close();
        raf.close();
    }
    catch (RuntimeException e){
        e.printStackTrace();
        ritorno = 2;
        in.close();
        raf.close();
    }
    return ritorno;
}



/**
 * Checks only the first line. When it is a P or Z record, the result of the inherited
 * controllaVersione is returned; any other first line gives 1. A missing file also gives 1, and a
 * read error gives 2.
 */
public int leggiPrimoRecord(String f){
 BufferedReader in = null;
 String s;
 int ritorno = 0;

	try	{
    in = new BufferedReader	( new FileReader ( f ));
	}
	catch (java.io.FileNotFoundException e ){
        ritorno = 1;
        return ritorno;
	}
	try		{
        s = in.readLine();
    	// An empty file or a first line shorter than 18 characters is rejected with 1.
    	if(s != null && s.length() >= 18 && (s.substring(17,18).equals("P") ||
    	   s.substring(17,18).equals("Z"))){

    		ritorno = controllaVersione(s);
    	}
    	else{
    	   ritorno = 1;
    	}
    	in.close();
        }
    catch (java.io.IOException e){
        e.printStackTrace();
        ritorno = 2;
    }
    return ritorno;
}



/**
 * Wraps leggiFilePerElenco so that an IOException thrown from its error paths, such as a failing
 * close, becomes code 2.
 */
private int scriviElencoRicevute() {
 int ritorno = 0;
 try {
    ritorno = leggiFilePerElenco();
    }

    catch (IOException e) {
        ritorno = 2;
    }
 return ritorno;
}



/**
 * Entry point. Any code starting with RE, including RE1 and RE2, writes the list; RF writes the
 * file receipt; RR writes the receipt, the single receipts and the list into one file. Any other
 * code, or a failed first-record check, writes nothing and returns the check's result. A fresh
 * ContatoriRicevute is made on each call, so counts do not carry over between runs.
 */
public int scriviFile(String tipoFunz, String fileIn, String fileOut) {
  int ritorno = 0;

  tipoFunzione = tipoFunz;
  nomeFileIn = fileIn;
  nomeFileOut = fileOut;
  cr = new  ContatoriRicevute();

  ritorno = leggiPrimoRecord(nomeFileIn);
  if(ritorno == 0)
  {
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
 * Writes the @& line that starts a new section in RR output; a write failure is ignored.
 */
private void scriviNuovaSezione() {
 try {
    raf.write("@&" + "\n");
 }
 catch(IOException e) {

 }
}



/**
 * Writes the receipt for the whole file. The first line picks the builder: P gives the
 * processed-file text, and anything else gives the rejected-file text. When the first line is P
 * and its rejected count at 347-353 is above zero, every later Q line longer than 2 characters is
 * added through CreaStringa2. Any failure closes both files, deletes the output file and returns
 * 2; in RR mode that is the shared file.
 */
private int scriviRicevutaFile() {
    BufferedReader inRicevute = null;
    int ritorno = 0;
    String RigaCheLegge = "";
    String RigaDaVisualizzare = "";
    String nomeDelFile = "";
    String TestoInterno = "";
    String RigaScarti = "";
    StringBuffer testo = new StringBuffer();
    char tipoQ = 'Q';
    Integer numScarti = new Integer(0);
    int numeroScarti = 0;
    String scarti = "";
    String titolo = "";

    try {
        inRicevute = new BufferedReader(new FileReader(nomeFileIn));
        totaleRighe = 0;
        totalePagine = 0;

        RigaCheLegge = inRicevute.readLine();
        // On an empty file this throws NullPointerException, and the catch-all turns that into 2.
        RigaCheLegge.length();
        setTestataGenerale(RigaCheLegge);
        if(RigaCheLegge.substring(17, 18).equals("P"))
          RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
        else
          RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
        // The rejected count must be numeric even when the first record is not P, or the catch-all
        // returns 2.
        scarti = RigaCheLegge.substring(347, 353);
        numScarti = Integer.valueOf(scarti);
        numeroScarti = numScarti.intValue();

        // Only 30 characters of the file-name field are used for the title here.
        nomeDelFile = RigaCheLegge.substring(523, 553).trim();
        RigaScarti = "";

        if (numeroScarti > 0 && RigaCheLegge.substring(17, 18).equals(
                "P")) {
            totaleRighe += 5;
            // A partire dal secondo Record
            RigaCheLegge = inRicevute.readLine();
            while (RigaCheLegge != null) {
              if(RigaCheLegge.length() > 2)
              {
                if(RigaCheLegge.substring(17,18).charAt(0) == tipoQ) {
                    TestoInterno = CreaStringa2(RigaCheLegge);
                    testo.append(TestoInterno);
                }
              }
              RigaCheLegge = inRicevute.readLine();
            }
            RigaScarti = testo.toString();

        }
        else
            RigaScarti = "";

        try {
            inRicevute.close();
        } catch (IOException errore_lettura) {
            ritorno = 1;
            return ritorno;
        }

        if (!tipoFunzione.equals("RR"))
            raf = new BufferedWriter(new FileWriter(nomeFileOut));
        titolo = "";
        if (!flagTestata)
            titolo = "\n\n" +
                     "             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: " +
                     nomeDelFile + "~1\n";
        else
            titolo = "\n\n";

        // The title and the rejected list follow the receipt only when CreaStringa2 produced some
        // text.
        if (!RigaScarti.equals(""))
            raf.write(RigaDaVisualizzare + titolo + RigaScarti);
        else
            raf.write(RigaDaVisualizzare);

        raf.write("\n");
        if (!tipoFunzione.equals("RR"))
            raf.close();
    } catch (Throwable t) {
        t.printStackTrace();
        try {
            inRicevute.close();
        } catch (java.io.IOException errore_lettura) {
            ritorno = 1;
            return ritorno;
        }
        try {
            raf.close();
            // cancella il file ricfile
            File fileRicfile = new File(nomeFileOut);
            fileRicfile.delete();
        } catch (Throwable errore_lettura) {

        }
        ritorno = 2;
    }
    return ritorno;
}



/**
 * Writes one text per R or Q record, built by TestoSingolaRicevuta07 from that record, the last P
 * record seen, the shared counters and VOpzioni. Only scriviRicevuteEdElenco calls this method, so
 * tipoFunzione is RR here and every RR check below holds.
 */
private int scriviRicevute() throws IOException {
  int ritorno = 0;
  boolean esci = false;

  TestoSingolaRicevuta07 tr = new TestoSingolaRicevuta07();
  BufferedReader in = null;
  String s = null;
  String testoFinale = "";
  String testoRicevuta = "";
  String recordP = "";

  boolean primaRicevuta = true;

  try {
    in = new BufferedReader( new FileReader ( nomeFileIn ) );
  }
  catch (java.io.FileNotFoundException e){
      ritorno = 1;
      if (in != null)
        in.close();
      raf.close();
      return ritorno;
  }
  try {
    s = in.readLine();
    while (s != null){
        if(!(s.length() >= 2)) {
           System.out.println("lunghezza errata");
           esci = true;
           in.close();
           return ritorno;
        }
        // Stops at a Z record or at a model code starting with SC; no single receipts are written
        // from that line on.
        if(s.substring(17,18).equals("Z")){
           esci = true;
        }
        if(s.substring(27,30).startsWith("SC")){
           esci = true;
        }

        if(esci){
          break;
        }

        // The latest P record is kept as the context for the documents that follow it.
        if(s.substring(17,18).equals("P")){
          setTestataGenerale(s);
          recordP = s;
        }

        if(s.substring(17,18).equals("R") ||
           s.substring(17,18).equals("Q")){
            if(tipoFunzione.equals("RR"))
              tr.setVOpzioni(VOpzioni);

            if(tipoFunzione.equals("RR"))
              testoRicevuta = tr.getTesto(recordP, s, cr, new Integer(3));

            // The first receipt opens a section with @&; each later one is preceded by a form feed
            // (char 12).
            if (primaRicevuta) {
              if(tipoFunzione.equals("RR"))
                scriviNuovaSezione();
              raf.write(testoRicevuta);
              primaRicevuta = false;
            }
            else
              raf.write((char) 12 + testoRicevuta);
        }

        s = in.readLine();
    }

   // After the loop, the counters passed to getTesto decide whether a warning page follows, again
   // after a form feed. A final line feed then closes the section.
   testoFinale = controlloRicevute();
   if(!testoFinale.equals(""))
     raf.write((char) 12 + testoFinale);

   raf.write((char) 10);

   in.close();
  }
  catch (java.io.IOException e){
      e.printStackTrace();
      ritorno = 2;
      in.close();
      raf.close();
  }
 return ritorno;
}



/**
 * Maps OP_RIC to the two flags for the single receipts: 1 gives true,false, 2 gives false,true,
 * and 3 or no value gives true,true; any other value leaves VOpzioni empty. It then opens the
 * shared writer and writes the receipt file, the single receipts and the list in that order,
 * stopping at the first non-zero code. The finally block closes the writer in every case.
 */
private int scriviRicevuteEdElenco() {
 int ritorno = 0;
 String opz = "";

 opz = leggi_opzioni();
 VOpzioni.removeAllElements();

 if(opz.equals("1"))
 {
   VOpzioni.addElement(new Boolean(true));
   VOpzioni.addElement(new Boolean(false));
 }
 if(opz.equals("2"))
 {
   VOpzioni.addElement(new Boolean(false));
   VOpzioni.addElement(new Boolean(true));
 }
 if(opz.equals("3"))
 {
   VOpzioni.addElement(new Boolean(true));
   VOpzioni.addElement(new Boolean(true));
 }
 if(opz.equals(""))
 {
   VOpzioni.addElement(new Boolean(true));
   VOpzioni.addElement(new Boolean(true));
 }


 try {
        raf = new BufferedWriter(new FileWriter(nomeFileOut));
        ritorno = scriviRicevutaFile();

        if (ritorno != 0)
            return ritorno;

        ritorno = scriviRicevute();

        if (ritorno != 0)
            return ritorno;

        ritorno = scriviElencoRicevute();

        raf.close();

 } catch (IOException e) {
    ritorno = 2;
 } finally {
    try {
      if (raf != null)
        raf.close();
    } catch (IOException e) {
    }
 }
 return ritorno;
}



/**
 * Parses the trimmed text as a long and rethrows NumberFormatException. leggiFilePerElenco uses it
 * only as a numeric check on the model year.
 */
private long trasformaStringa(String stringa) throws NumberFormatException {
    long stringaIntero = 0;
    try {
        stringaIntero = (Long.parseLong(stringa.trim()));
    } catch (NumberFormatException e) {
        throw e;
    }
    return stringaIntero;
}



}

/*
 * Builds the text lines of a receipt for a submitted return from two fixed-width records: a header
 * record set with setRecordP and a return record set with setRecordR_Q, both sliced at absolute
 * character offsets. Callers set both records and the call mode with setTipoChiamata, plus the
 * section prefix with setDatiContUnico for the UNICO figures, then request single strings through
 * getDato or lists of lines through getDatoVettore, each key dispatching to one private getter.
 * The call mode picks the markup: "I" gives HTML breaks and bold tags, "P" plain newlines without
 * emphasis, and other values "\n" with "~2"/"~1" emphasis markers. Shared helpers align amounts,
 * wrap long text and load section tables from a text file. The error listings call external
 * decoders and leave the asterisk and 0021 flags in fields that later calls read.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2014.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta14 {

  /**
   * Platform path separator, used only by leggiQuadri when it builds the path of the section table
   * file.
   */
  private static String FS = File.separator;
  /**
   * Set by setAster while getIrreg or getIrreg_INPDAP runs; both reset it to false first, so
   * getAster reports whether the most recent error listing printed a repeated-error "*".
   */
  protected boolean asterisco = false;

  /**
   * Rows of the section table loaded by the latest leggiQuadri call; each call replaces it, so
   * getQuadri and getQuadriUNI read it right after loading their own key.
   */
  private Vector tabellaQuadri;
	// ATTRIBUTI
  private String modello = "";

    /**
     * Variabili private della classe
     */
  private String recordP = "";
  /**
   * Return record that nearly every getter slices by absolute offset, reaching past position 2330;
   * it must be set first and be long enough, otherwise substring throws
   * StringIndexOutOfBoundsException.
   */
  private String recordR_Q = "";
  /**
   * Call mode: "I" switches to HTML breaks and bold tags, "P" to plain newlines without emphasis,
   * "E" changes the section file path and restricts per-mille output; any other value keeps "\n"
   * and the "~2"/"~1" markers.
   */
  private String tipoChiamata = "";
  /**
   * Section prefix set by setDatiContUnico; getDatiContUnico keeps only codes starting with it and
   * returns nothing while it is blank, and the QUADRI_*_UNI keys pick their table from it.
   */
  private String tipoUnico = "";
  /**
   * Holds "1" only after getIrreg_INPDAP has met error code 0021 and both getIrreg methods clear
   * it, so controllaCF and getSegnal_INPDAP see it only when called after that listing on the same
   * instance.
   */
  private String error_0021 = "";

  /**
   * Cleared by getDatiCont when a U model declares no sections, which appends "Non risulta quadri
   * compilati"; only U models reset it, so other models keep the value a previous call left,
   * initially true.
   */
  private boolean senzadati = true;

  /**
   * Decoder instance obtained anew on each leggiDiagn call and kept only as the last one used.
   */
  private DiaDecoder DD = null;

/**
 * <b>aggiustaDenom</b> private method<p>
 * spezza la denominazione se supera la lunghezza data
 * @param	String: denominazione
 * @param	int    : lunghezza
 * @return      Vector: vuoto se la denominazione non supera la lunghezza, altrimenti
 * 		              [0] la parte iniziale (tagliata all'ultimo spazio utile o alla lunghezza)
 * 		              [1] il resto della denominazione
 */
private Vector aggiustaDenom (String de,int lung){

  // Returns an empty Vector when no split is needed, so callers check the length first and add the
  // whole text themselves.
  Vector ris=new Vector();
  int i=0;
  int flag=0;
  String c="";

  // Worked example with lung 10: "ALFA BETA GAMMA" has its last space at 9, so the first part is
  // "ALFA BETA" and the second "GAMMA"; "ABCDEFGHIJKL" without spaces splits hard into
  // "ABCDEFGHIJ" and "KL".
  if (de.length()>lung){
      String de1=de;
      // Each pass cuts de1 back to its last space until it fits, so the first part ends on a word
      // boundary; the second part is never split again and may itself exceed lung.
      while((de1.length()>lung)&&(flag==0)){
        i=de1.lastIndexOf(" ");
        // Only a remainder with no space left forces the hard cut at lung characters.
        if (i==-1){
          ris.addElement(de.substring(0,lung));
          ris.addElement(de.substring(lung));
          flag=1;
        } else {
          de1=de1.substring(0,i);
        }
      }
      // i still holds the last space found, so the second part starts just after the word boundary
      // that ended the first part.
      if (flag==0){
        ris.addElement(de1);
        ris.addElement(de.substring(i+1));
      }
  }
  return ris;
}


  /**
 * <b>allineaImporto</b>  public method<br>
 * summary of method<br>
 * formatta l'importo (punti delle migliaia), lo allinea a destra
 * sostituendo gli zeri iniziali con spazi e aggiunge ",00"
 * @param	String l'importo da allineare
 * @param	int    la lunghezza del campo
 * @return      stringa con l'importo formato
 * @see	<br>
 */
public String allineaImporto(String imp,int lung) {

  String ris="";
  // Grouping happens before padding so the dots count toward the field width; characters of a
  // result longer than lung beyond the first lung are dropped by the loop.
  imp = formattaImporto(imp);
  char[]          vect_in_o  = new char[lung];
  char[]          vect_out_o = new char[lung];
  boolean primo_non_zero = false;

  // Zero padding on the left makes every string exactly lung characters before the leading zeros
  // are blanked.
  while (imp.length()<lung)
    imp="0"+imp;
  // Example with lung 8: "1234" becomes "1.234", padded "0001.234", blanked "   1.234", returned "
  // 1.234,00"; an empty amount becomes "       0,00", which callers recognise by trimming to
  // "0,00".
  for (int i=0;i<lung;i++){
    vect_in_o[i] = imp.substring(i, i+1).charAt(0);
    // The last position is never blanked, so an all-zero amount still shows a single "0"; blanking
    // stops at the first non-zero character, so later zeros are kept.
    if (vect_in_o[i]=='0' && !primo_non_zero && i<lung-1)
      vect_out_o[i] = ' ';
    else {
      primo_non_zero = true;
      vect_out_o[i]=vect_in_o[i];
    }
  }

  imp=new String(vect_out_o);
  // Input "--" survives formattaImporto as "--" and gets no decimal part; it is shifted right by
  // three spaces to line up with the ",00" of other amounts.
  if (imp.trim().equals("--"))
    ris="   "+imp;
  else
    ris=imp+",00";
  return ris;
}





/**
 * <b>allineaNumero</b>  public method<br>
 * summary of method<br>
 * allinea a destra il numero sostituendo gli zeri iniziali con spazi
 * @param	String il numero da allineare
 * @param	int    la lunghezza del campo
 * @return      stringa con numero allineato
 * @see	        <br>
 */
  public String allineaNumero(String imp,int lung) {

    // Same right alignment as allineaImporto without grouping or decimals: "42" with lung 8 gives
    // "      42" and "0" gives "       0"; callers often trim the result to drop leading zeros, so
    // "0003" becomes "3".
    String ris="";
    char[]          vect_in_o  = new char[lung];
    char[]          vect_out_o = new char[lung];
    boolean primo_non_zero = false;

    while (imp.length()<lung)
      imp="0"+imp;
    for (int i=0;i<lung;i++){
      vect_in_o[i] = imp.substring(i, i+1).charAt(0);
      if (vect_in_o[i]=='0' && !primo_non_zero && i<lung-1)
        vect_out_o[i] = ' ';
      else {
        primo_non_zero = true;
        vect_out_o[i]=vect_in_o[i];
      }
    }

    ris=new String(vect_out_o);
    return ris;
  }





/**
 * <b>contaCaratteri</b>  private method<br>
 * summary of method<br>
 * spezza la stringa in righe (78 caratteri la prima, 68 le successive)
 * @param	String
 * @return      stringa con le righe successive alla prima precedute da \n e 10 spazi
 * @see	        <br>
 */
private String contaCaratteri(String stringa){
  // Wraps text into a first line of up to 78 characters and continuation lines of up to 68, each
  // continuation on a new line indented by ten spaces.
  String rit="";
  String appo="";
  String ss=" ";
  int     car = 0;
  int inizio=0;
  int fine=78;
  int fine_preced=0;
  boolean manca=false;
  // Each pass cuts at the last space before the limit; with no space in range it cuts hard at the
  // limit and keeps the character there, otherwise it drops the space itself through car.
  while (stringa.length()>fine){
    fine_preced=0;
    manca=false;
    fine_preced=stringa.substring(0,fine).lastIndexOf(ss);
    if (fine_preced==-1){
      fine_preced=fine;
      manca=true;
    }
    appo=stringa.substring(0,fine_preced);
   if (manca)
     car=0;
   else
     car=1;
   // Only the first piece is appended without a line break; from the second pass on the limit is
   // 68.
   if (inizio>0)
     rit=rit+"\n"+"          "+appo;
   else
     rit=rit+appo;
   stringa=stringa.substring(fine_preced+car);
   inizio++;
   fine=68;
  }
  // The remainder is always added on a new indented line, so text of 78 characters or less comes
  // back starting with "\n" and ten spaces.
  if (stringa.length()>0)
    rit=rit+"\n"+"          "+stringa;
  return rit;

}


  /**
 * <b>contaCaratteri</b>  private method<br>
 * summary of method<br>
 * restituisce un vettore dopo avere 'spezzato' la stringa in 'pezzi' alla lunghezza passata<br>
 * lungo i quali non taglia tutte le parole
 *
 * @param	String la stringa da spezzare
 *		int    la lunghezza dei pezzi
 * @return      vettore di parti della stringa sino a fine stringa
 * @see	        <br>
 */
  private Vector contaCaratteri(String da, int lung){
  // Splits text into trimmed pieces of at most lung characters at word boundaries; example with
  // lung 5: "AA BB CC DD" gives "AA", "BB" and "CC DD".
  String scan=" ";
  Vector parte=new Vector();
  String rit="";
  int stop=lung;
  int stop_prec=0;
  while (da.length()>stop){
    // The last space inside the first lung characters marks the cut; the text after it, trimmed,
    // becomes the next input.
    stop_prec=da.substring(0,stop).trim().lastIndexOf(scan);
    if (stop_prec==-1)
      stop_prec=stop;
    parte.addElement(da.substring(0,stop_prec).trim());
    if (stop_prec!=stop)
      da=da.substring(stop_prec+1).trim();
  }
  // The final remainder, now no longer than lung, is added as the last piece.
  if (stop_prec!=stop)
    parte.addElement(da);

  return parte;

}




  /*
   *  CONTROLLO DEL CF
   */
  private Vector controllaCF(String record, String chiamante) {

    // Builds the tax-code warnings for the contributor and, on 730 models, for the spouse, from
    // status flags stored after each code; models outside the listed prefixes get an empty Vector.
    Vector quadri=new Vector();
    String azione="";

    if (!recordR_Q.substring(27,30).startsWith("SC") && !recordR_Q.substring(27,30).startsWith("CNM") && !recordR_Q.substring(27,30).startsWith("U") && !recordR_Q.substring(27,30).startsWith("77") && !recordR_Q.substring(27,30).startsWith("730") && !recordR_Q.substring(27,30).startsWith("IVA") && !recordR_Q.substring(27,30).startsWith("IVC"))
        return quadri;

      // The contributor code is taken trimmed from the same field getContr_CF reads.
      String contr_CF =  getContr_CF();
      getDichiarante_CF();

    // The prefix is joined to "l codice ...": "- i" gives "- il codice ..." for records marked R,
    // and for Q records unless error_0021 is "1"; otherwise "I" gives "Il codice ...".
    if (recordR_Q.substring(17,18).equals("R") ||
        (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
      azione="- i";
    else
      azione="I";
    // On non-730 models a status of "2" gives base-of-omocodice when the preceding two characters
    // are "03" and not-registered otherwise, while "3" gives the wrong-code line; the spouse is
    // not checked.
    if (!recordR_Q.substring(27,30).startsWith("730")) {
        if (recordR_Q.substring(618,619).equals("2")) {
          if (recordR_Q.substring(616,618).equals("03"))
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
          else {
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
            quadri.addElement("  in anagrafe tributaria");
          }
        }
        else if (recordR_Q.substring(618,619).equals("3"))
          quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta errato");
    } else
        if (chiamante.equals("I")) {
          azione="I";
          if (recordR_Q.substring(618,619).equals("3"))
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta errato");
          if (recordR_Q.substring(618,619).equals("2")) {
            if (recordR_Q.substring(616,618).equals("03"))
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
          // The spouse tax code is read untrimmed from its own 16-character field, with its status
          // flag and subtype stored right after the contributor's.
          String cf=recordR_Q.substring(231,247);
          if(recordR_Q.substring(621,622).equals("3"))
            quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta errato");
          if(recordR_Q.substring(621,622).equals("2")) {
            if(recordR_Q.substring(619,621).equals("03"))
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
        } else {
          // Other callers on 730 models report only status "2" and never the wrong-code line, with
          // the "- i" prefix.
          azione="- i";
          if (recordR_Q.substring(618,619).equals("2")) {
            if (recordR_Q.substring(616,618).equals("03"))
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
          String cf=recordR_Q.substring(231,247);
          if(recordR_Q.substring(621,622).equals("2")) {
            if(recordR_Q.substring(619,621).equals("03"))
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }

        }



    return quadri;
  }


  /*
   *  CONTROLLO DEL CF; il terzo parametro non e' usato
   */
  private Vector controllaCF(String record, String chiamante, String unico) {

    // Produces the same warnings as the two-argument version, on the same conditions.
    Vector quadri=new Vector();
    String azione="";

    if (!recordR_Q.substring(27,30).startsWith("SC") && !recordR_Q.substring(27,30).startsWith("CNM") && !recordR_Q.substring(27,30).startsWith("U") && !recordR_Q.substring(27,30).startsWith("77") && !recordR_Q.substring(27,30).startsWith("730") && !recordR_Q.substring(27,30).startsWith("IVA") && !recordR_Q.substring(27,30).startsWith("IVC"))
        return quadri;

      String contr_CF =  getContr_CF();
      getDichiarante_CF();

    if (recordR_Q.substring(17,18).equals("R") ||
        (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
      azione="- i";
    else
      azione="I";
    if (!recordR_Q.substring(27,30).startsWith("730")) {
        if (recordR_Q.substring(618,619).equals("2")) {
          if (recordR_Q.substring(616,618).equals("03"))
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
          else {
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
            quadri.addElement("  in anagrafe tributaria");
          }
        }
        else if (recordR_Q.substring(618,619).equals("3"))
          quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta errato");
    } else
        if (chiamante.equals("I")) {
          azione="I";
          if (recordR_Q.substring(618,619).equals("3"))
            quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta errato");
          if (recordR_Q.substring(618,619).equals("2")) {
            if (recordR_Q.substring(616,618).equals("03"))
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
          String cf=recordR_Q.substring(231,247);
          if(recordR_Q.substring(621,622).equals("3"))
            quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta errato");
          if(recordR_Q.substring(621,622).equals("2")) {
            if(recordR_Q.substring(619,621).equals("03"))
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
        } else {
          azione="- i";
          if (recordR_Q.substring(618,619).equals("2")) {
            if (recordR_Q.substring(616,618).equals("03"))
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del contribuente [" + contr_CF + "] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }
          String cf=recordR_Q.substring(231,247);
          if(recordR_Q.substring(621,622).equals("2")) {
            if(recordR_Q.substring(619,621).equals("03"))
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] risulta base di omocodice");
            else {
              quadri.addElement(azione+"l codice fiscale del coniuge dichiarante ["+cf+"] non risulta registrato");
              quadri.addElement("  in anagrafe tributaria");
            }
          }

        }



    return quadri;
  }


  /**
 * <b>controllaSostitutiva</b>  private method<br>
 * summary of method<br>
 * se la dichiarazione modifica parzialmente una precedente, ne descrive
 * protocollo, certificazioni e quadri
 * @param	nessuno
 * @return      stringa con testo aggiuntivo su sostitutiva
 * @see	        <br>
 */
  private String controllaSostitutiva(){
  // Returns an empty string unless the 23-character protocol of a replaced return is filled; the
  // blank, "0" and all-zero tests keep placeholder values out.
  String sost = "";
  String quadri = "";
  String ris="";
  String riga1="";
  String riga2="";
  String protoc="";
  String progr="";
  String dip="";
  String aut="";

  // The line break is HTML for call mode "I" so the text can be placed straight into a page.
  String CR = "\n";
  if (tipoChiamata.equals("I"))
    CR="<br>";


  if (!recordR_Q.substring(2133,2156).trim().equals("") && !recordR_Q.substring(2133,2156).trim().equals("0") && !recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")) {
//    RIGA 1
      riga1=" La dichiarazione modifica ";
      // The protocol is printed as its first 17 characters, a dash and the remaining six.
      riga1= riga1+ "\"parzialmente\" quella precedentemente acquisita con\n protocollo ";
      riga1= riga1+ recordR_Q.substring(2133,2150)+" - ";
      riga1= riga1+ recordR_Q.substring(2150,2156)+" ed e' composta da:";
      riga1= CR+ riga1;
    // Each certification count is printed right-aligned in eight characters and only when its
    // field is filled.
    if (!recordR_Q.substring(2160,2168).trim().equals("") && !recordR_Q.substring(2160,2168).trim().equals("0") &&
      !recordR_Q.substring(2160,2168).trim().equals("00000000")){
    //  RIGA 2
      protoc=recordR_Q.substring(2160,2168).trim();
      protoc=allineaNumero(protoc,8);
      dip=CR+"    Certificazioni lavoro dipendente e assimilati: "+protoc;
    }
    if (!recordR_Q.substring(2168,2176).trim().equals("") && !recordR_Q.substring(2168,2176).trim().equals("0") &&
      !recordR_Q.substring(2168,2176).trim().equals("00000000")){
    //  RIGA 3
      progr=recordR_Q.substring(2168,2176).trim();
      progr=allineaNumero(progr,8);
      aut=CR+"    Certificazioni lavoro autonomo e provvigioni : "+progr;
    }
    // Five one-character flags add a section code each when set to "1"; for example the first and
    // third set give "SS  SV  ".
    if (recordR_Q.substring(2156,2157).trim().equals("1"))
        quadri="SS  ";

    if (recordR_Q.substring(2157,2158).trim().equals("1"))
      quadri=quadri+"ST  ";

    if (recordR_Q.substring(2158,2159).trim().equals("1"))
      quadri=quadri+"SV  ";

    if (recordR_Q.substring(2159,2160).trim().equals("1"))
      quadri=quadri+"SX";

    if (recordR_Q.substring(2177,2178).trim().equals("1"))
      quadri=quadri+"SY";

    // The sections line is added only when at least one flag was set, so the summary can end after
    // the counts.
    if (!quadri.equals("")) {
      // RIGA 4
      quadri=CR+"    Quadri: "+quadri;
    }
    riga1=riga1+dip+aut+quadri;
  }
  return riga1;
}



/**
 * <b>controllaStringa</b>  private method<br>
 * summary of method<br>
 * elimina da una stringa eventuali parentesi e virgolette
 * @param	String
 * @return      stringa
 * @see	        <br>
 */
  private String controllaStringa(String ss){
  // Removes every double quote, "(" and ")" character, whose codes are 34, 40 and 41; example:
  // "A(B)" becomes "AB".
  String rit="";
  int lung=ss.length();
  int i;
  int v=34;
  int b=40;
  int bb=41;
  String appo="";
  for (i=0;i<lung;i++){
    if (((int)ss.charAt(i)!=v)&&((int)ss.charAt(i) != b)&&((int)ss.charAt(i) != bb))
      rit=rit+ss.substring(i,i+1);
  }
  return rit;
}



  /**
 * <b>formattaImporto</b>  public method<br>
 * summary of method<br>
 * inserisce i punti delle migliaia nell'importo
 * (se l'importo >999 lo formatta)
 * @param	String l'importo da formattare
 * @return      stringa con l'importo formato
 * @see	<br>
 */
public String formattaImporto(String imp) {

  // Inserts a dot every three digits from the right; example: "1234567" has 7 digits, so 7 % 3 = 1
  // leading digit, giving "1" then ".234" and ".567", result "1.234.567".
  String ris="";
  String neg="";
  String impx="";

  imp=imp.trim();
  // A leading '-' is taken off before grouping and put back at the end, so "-1234" gives "-1.234".
  // An empty or all-blank imp comes back empty.
  if (imp.startsWith("-")){
    neg=imp.substring(0,1);
    imp=imp.substring(1);
  }
  // Leading zeros of a zero-filled field are dropped, so they get no dots.
  while (imp.length()>1 && imp.startsWith("0")) imp=imp.substring(1);
  int lung=imp.length();

  if (lung>3){
  boolean manca=false;
  // punto is the length of the leading group; when it is zero the first full group is written
  // without a dot in front.
  int punto=lung%3;
  int iniz=punto;
  manca=(punto>0);
  if (manca) {
   ris=imp.substring(0,punto);
  }

  // lung/3 full groups follow the leading one; three digits or fewer skip grouping and come back
  // unchanged.
  for (int j=0;j<lung/3;j++){
    if ((!manca)&&(j==0))
      ris=ris+imp.substring(iniz,iniz+3);
    else
      ris=ris+"."+imp.substring(iniz,iniz+3);
      iniz=iniz+3;
   }
  }
  else
    ris=imp;
  if (neg.equals("-"))
    ris=neg+ris;

  return ris;
 }




  private String get2XMilleDichiarante () {
      // The two-per-mille choice counts only when the four flags after the code are all "0"; any
      // other flag leaves the label empty and the result "non espressa".
      String scelta="non espressa";
	  String partito = "";
	  boolean nessuno = true;
	  if (!recordR_Q.substring(2009, 2010).equals("0") ||
			  !recordR_Q.substring(2010, 2011).equals("0") ||
			  !recordR_Q.substring(2011, 2012).equals("0") ||
			  !recordR_Q.substring(2012, 2013).equals("0"))
			nessuno=false;
	  if (nessuno) {	
		// The two-character code matches either zero-padded ("01") or blank-padded after trimming
		// ("1"); codes outside the listed ones leave the label empty.
		if (recordR_Q.substring(2007,2009).equals("01") || recordR_Q.substring(2007,2009).trim().equals("1"))
		  partito = "Fratelli d'Italia";
		else if (recordR_Q.substring(2007,2009).equals("02") || recordR_Q.substring(2007,2009).trim().equals("2"))
		  partito = "Lega Nord Indipendenza Padania";
		else if (recordR_Q.substring(2007,2009).equals("03") || recordR_Q.substring(2007,2009).trim().equals("3"))
		  partito = "Movimento Politico Forza Italia";
		else if (recordR_Q.substring(2007,2009).equals("04") || recordR_Q.substring(2007,2009).trim().equals("4"))
		  partito = "Partito Autonomista Trentino Tirolese";
		else if (recordR_Q.substring(2007,2009).equals("05") || recordR_Q.substring(2007,2009).trim().equals("5"))
		  partito = "Partito Democratico";
		else if (recordR_Q.substring(2007,2009).equals("06") || recordR_Q.substring(2007,2009).trim().equals("6"))
		  partito = "Partito Socialista Italiano";
		else if (recordR_Q.substring(2007,2009).equals("07") || recordR_Q.substring(2007,2009).trim().equals("7"))
		  partito = "Sinistra Ecologia Liberta";
		else if (recordR_Q.substring(2007,2009).equals("08") || recordR_Q.substring(2007,2009).trim().equals("8"))
		  partito = "Scelta Civica";
		else if (recordR_Q.substring(2007,2009).equals("09") || recordR_Q.substring(2007,2009).trim().equals("9"))
		  partito = "Sudtiroler Volkspartei";
		else if (recordR_Q.substring(2007,2009).equals("10"))
		  partito = "UDC";
		else if (recordR_Q.substring(2007,2009).equals("11"))
		  partito = "Union Valdotaine";
	  }
      // Unless the header user type is X10 or Q20, the delegate code starts with "2000" or the
      // mode is "E", the chosen label itself is shown; in those cases only "espressa" is shown
      // when a label was found.
      if (!recordP.substring(60, 63).equals("X10") && !recordP.substring(60, 63).equals("Q20")
				&& !recordP.substring(145, 161).trim().startsWith("2000") && !tipoChiamata.equals("E"))
		  if (partito.trim().equals("")) {
			 scelta = "non espressa";
		  }
		  else
			scelta = partito;
		else
			if (!partito.trim().equals("")) {
			  if (!partito.trim().equals(""))
				  scelta = "espressa";
				else
				  scelta = "non espressa";
			}

      return scelta;
	}



	/**
	 * @return 5 X mille Coniuge: possibili valori:
	 */
	private String get5XMilleConiuge() {
		// Builds the spouse five-per-mille result from the flags after the beneficiary block; the
		// beneficiary code is kept only when it is neither blank, "0" nor all zeros.
		String result_5xmille_coniuge = "non espressa";
		String ragione_sociale_vol = "";
		String codfisc_sociale_vol = "";
		String sCapo = "\n";
		if (tipoChiamata.equals("I"))
			sCapo = "<br>";
		if (tipoChiamata.equals("P"))
			sCapo = "\n";
		// 1]Espressa
		// 2]Espressa con anomalia (ad es.: il dichiarante ha indicato un
		// bene-
		// ficiario non compreso nell'elenco reso
		// disponibile dall'Agenzia delle entrate)
		if (recordR_Q.substring(2302, 2303).equals("0")
				&& !recordR_Q.substring(2303, 2304).equals("0"))
			return " espressa con anomalia";
		else if (recordR_Q.substring(2302, 2303).equals("0")
				&& recordR_Q.substring(2303, 2304).equals("0")) {
			if ((!recordR_Q.substring(2290, 2301).equals("00000000000"))
					&& (!recordR_Q.substring(2290, 2301).trim().equals(""))
					&& (!recordR_Q.substring(2290, 2301).trim().equals("0")))
				codfisc_sociale_vol = recordR_Q.substring(2290, 2301);
			// The category digit selects a fixed description; multi-line texts are broken with
			// sCapo so they follow the call mode.
			if (recordR_Q.substring(2289, 2290).equals("1"))
				ragione_sociale_vol = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ sCapo
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ sCapo
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ sCapo + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2289, 2290).equals("2"))
				ragione_sociale_vol = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2289, 2290).equals("3"))
				ragione_sociale_vol = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2289, 2290).equals("6"))
				ragione_sociale_vol = "Finanziamento delle attivita' di tutela, promozione e valorizzazione dei beni culturali "
						+ sCapo + "e paesaggistici";
			else if (recordR_Q.substring(2289, 2290).equals("4"))
				ragione_sociale_vol = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ sCapo + "del contribuente";
			else if (recordR_Q.substring(2289, 2290).equals("5"))
				ragione_sociale_vol = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ sCapo
						+ "fini sportivi dal CONI a norma di legge, che svolgono una "
						+ sCapo + "rilevante attivita' di interesse sociale";
		}
		// Under the header conditions used by get2XMilleDichiarante only " espressa" or " non
		// espressa" is returned, with a leading space; otherwise a found category gives
		// description, blank line and beneficiary tax code.
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale_vol.trim().equals("")))
				result_5xmille_coniuge = " espressa";
			else
				result_5xmille_coniuge = " non espressa";
		} else if (!(ragione_sociale_vol.trim().equals("")))
			result_5xmille_coniuge = sCapo
					+ ragione_sociale_vol
					+ sCapo
					+ " "
					+ sCapo
					+ "Codice fiscale del beneficiario: "
					+ codfisc_sociale_vol;
		return result_5xmille_coniuge;
	}

	/**
	 * @return 5 X mille Dichiarante: possibili valori:
	 */
	private String get5XMilleDichiarante() {
		// Works as get5XMilleConiuge on the declarant's fields; here an unread beneficiary code
		// shows as "---" instead of an empty string.
		String result_5xmille_dich = "non espressa";
		String ragione_sociale_vol = "";
		String codfisc_sociale_vol = "---";
		String sCapo = "\n";
		if (tipoChiamata.equals("I"))
			sCapo = "<br>";
		if (tipoChiamata.equals("P"))
			sCapo = "\n";
		// 1]Espressa
		// 2]Espressa con anomalia (ad es.: il dichiarante ha indicato un
		// bene-
		// ficiario non compreso nell'elenco reso
		// disponibile dall'Agenzia delle entrate)
		if (recordR_Q.substring(2120, 2121).equals("0")
				&& !recordR_Q.substring(2121, 2122).equals("0"))
			return " espressa con anomalia";
		else if (recordR_Q.substring(2120, 2121).equals("0")
				&& recordR_Q.substring(2121, 2122).equals("0")) {
			if ((!recordR_Q.substring(2109, 2120).equals("00000000000"))
					&& (!recordR_Q.substring(2109, 2120).trim().equals(""))
					&& (!recordR_Q.substring(2109, 2120).trim().equals("0")))
				codfisc_sociale_vol = recordR_Q.substring(2109, 2120);
			if (recordR_Q.substring(2108, 2109).equals("1"))
				ragione_sociale_vol = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ sCapo
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ sCapo
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ sCapo + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2108, 2109).equals("2"))
				ragione_sociale_vol = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2108, 2109).equals("3"))
				ragione_sociale_vol = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2108, 2109).equals("6"))
				ragione_sociale_vol = "Finanziamento delle attivita' di tutela, promozione e valorizzazione dei beni culturali "
						+ sCapo + "e paesaggistici";
			else if (recordR_Q.substring(2108, 2109).equals("4"))
				ragione_sociale_vol = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ sCapo + "del contribuente";
			else if (recordR_Q.substring(2108, 2109).equals("5"))
				ragione_sociale_vol = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ sCapo
						+ "fini sportivi dal CONI a norma di legge, che svolgono una "
						+ sCapo + "rilevante attivita' di interesse sociale";
		}
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale_vol.trim().equals("")))
				result_5xmille_dich = " espressa";
			else
				result_5xmille_dich = " non espressa";
		} else if (!(ragione_sociale_vol.trim().equals("")))
			result_5xmille_dich = sCapo
					+ ragione_sociale_vol
					+ sCapo
					+ " "
					+ sCapo
					+ "Codice fiscale del beneficiario: "
					+ codfisc_sociale_vol;
		return result_5xmille_dich;
	}

	/**
	 * @return 8 X mille Coniuge: possibili valori:
	 */
	private String get8XMilleConiuge() {
		// Spouse eight-per-mille: the choice flags are read only when the two flags before them
		// are both "0", and the first flag set to "1" in order wins.
		String result_8xmille_coniuge = "non espressa";
		String ragione_sociale = "";
		boolean isVuota = true;
		if (!(recordR_Q.substring(2324, 2325).equals("0"))
				|| !(recordR_Q.substring(2325, 2326).equals("0")))
			isVuota = false;
		if (isVuota) {
			if (recordR_Q.substring(2326, 2327).equals("1"))
				ragione_sociale = "Stato";
			else if (recordR_Q.substring(2327, 2328).equals("1"))
				ragione_sociale = "Chiesa cattolica";
			else if (recordR_Q.substring(2328, 2329).equals("1"))
				ragione_sociale = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if (recordR_Q.substring(2329, 2330).equals("1"))
				ragione_sociale = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(2330, 2331).equals("1"))
				ragione_sociale = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
			else if (recordR_Q.substring(2331, 2332).equals("1"))
				ragione_sociale = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(2332, 2333).equals("1"))
				ragione_sociale = "Unione Comunita' Ebraiche Italiane";
			else if (recordR_Q.substring(2333, 2334).equals("1"))
				ragione_sociale = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
			else if (recordR_Q.substring(2334, 2335).equals("1"))
				ragione_sociale = "Chiesa Apostolica in Italia";
			else if (recordR_Q.substring(2335, 2336).equals("1"))
				ragione_sociale = "Unione Cristiana Evangelica Battista d'Italia";
			else if (recordR_Q.substring(2336, 2337).equals("1"))
				ragione_sociale = "Unione Buddhista Italiana";
			else if (recordR_Q.substring(2337, 2338).equals("1"))
				ragione_sociale = "Unione Induista Italiana";
		}
		// Under the restricted header conditions only "espressa" is returned when a recipient was
		// found and the default "non espressa" otherwise; elsewhere the recipient's name is
		// returned.
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale.trim().equals(""))) {
				if (!(ragione_sociale.trim().equals("")))
					result_8xmille_coniuge = "espressa";
				else
					result_8xmille_coniuge = "non espressa";
			}
		} else if (!(ragione_sociale.trim().equals("")))
			result_8xmille_coniuge = ragione_sociale;
		return result_8xmille_coniuge;
	}

	/**
	 * @return 8 X mille Dichiarante: possibili valori:
	 */
	private String get8XMilleDichiarante() {
		// Same logic as get8XMilleConiuge on the declarant's block, fifteen positions earlier.
		String result_8xmille_dich = "non espressa";
		String ragione_sociale = "";
		boolean isVuota = true;
		if (!(recordR_Q.substring(2309, 2310).equals("0"))
				|| !(recordR_Q.substring(2310, 2311).equals("0")))
			isVuota = false;
		if (isVuota) {
			if (recordR_Q.substring(2311, 2312).equals("1"))
				ragione_sociale = "Stato";
			else if (recordR_Q.substring(2312, 2313).equals("1"))
				ragione_sociale = "Chiesa cattolica";
			else if (recordR_Q.substring(2313, 2314).equals("1"))
				ragione_sociale = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if (recordR_Q.substring(2314, 2315).equals("1"))
				ragione_sociale = "Assemblee di Dio in Italia";
			else if (recordR_Q.substring(2315, 2316).equals("1"))
				ragione_sociale = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
			else if (recordR_Q.substring(2316, 2317).equals("1"))
				ragione_sociale = "Chiesa Evangelica Luterana in Italia";
			else if (recordR_Q.substring(2317, 2318).equals("1"))
				ragione_sociale = "Unione Comunita' Ebraiche Italiane";
			else if (recordR_Q.substring(2318, 2319).equals("1"))
				ragione_sociale = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
			else if (recordR_Q.substring(2319, 2320).equals("1"))
				ragione_sociale = "Chiesa Apostolica in Italia";
			else if (recordR_Q.substring(2320, 2321).equals("1"))
				ragione_sociale = "Unione Cristiana Evangelica Battista d'Italia";
			else if (recordR_Q.substring(2321, 2322).equals("1"))
				ragione_sociale = "Unione Buddhista Italiana";
			else if (recordR_Q.substring(2322, 2323).equals("1"))
				ragione_sociale = "Unione Induista Italiana";
		}
		if ((recordP.substring(60, 63).equals("X10") || recordP.substring(60,
				63).equals("Q20"))
				|| recordP.substring(145, 161).trim().startsWith("2000")
				|| tipoChiamata.equals("E")) {
			if (!(ragione_sociale.trim().equals(""))) {
				if (!(ragione_sociale.trim().equals("")))
					result_8xmille_dich = "espressa";
				else
					result_8xmille_dich = "non espressa";
			}
		} else if (!(ragione_sociale.trim().equals("")))
			result_8xmille_dich = ragione_sociale;
		return result_8xmille_dich;
	}

	/**
	 * Adds the lines only for models U50, U60 and U61; any other model gets an empty Vector while
	 * the values are still computed.
	 */
	public Vector getAltriDati() {
		Vector result = new Vector();
		String grandicontr = "NO";
		String onlusTipo = "---";
		String onlusTipo_Mod = "---";
		String settoreattiv = "---";
		String quadro_NI = "NO";
		String data_cessaz = "---";
		if (recordR_Q.substring(2170, 2171).trim().equals("1"))
			grandicontr = "SI";
		// The organisation type is shown for values 1 to 3 in the U61 line but only for 1 and 2 in
		// the U60 line; other values print "---".
		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2")
				|| recordR_Q.substring(2166, 2167).trim().equals("3"))
			onlusTipo = recordR_Q.substring(2166, 2167);
		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2"))
			onlusTipo_Mod = recordR_Q.substring(2166, 2167);
		if ((!(recordR_Q.substring(2167, 2169).trim().equals("")))
				&& (!(recordR_Q.substring(2167, 2169).trim().equals("00")))
				&& (!(recordR_Q.substring(2167, 2169).trim().equals("0"))))
			settoreattiv = recordR_Q.substring(2167, 2169);
		if (recordR_Q.substring(2169, 2170).trim().equals("1"))
			quadro_NI = "SI";
		// The end date is stored as YYMMDD and printed as DD/MM/20YY, the century being fixed in
		// the code.
		if ((!(recordR_Q.substring(2160, 2166).trim().equals("")))
				&& (!(recordR_Q.substring(2160, 2166).trim().equals("000000")))
				&& (!(recordR_Q.substring(2160, 2166).trim().equals("0"))))
			data_cessaz = recordR_Q.substring(2164, 2166) + "/"
					+ recordR_Q.substring(2162, 2164) + "/20"
					+ recordR_Q.substring(2160, 2162);
		if ((recordR_Q.substring(27, 30).equals("U50"))
				|| (recordR_Q.substring(27, 30).equals("U60")))
			result.addElement("Grandi contribuenti: " + grandicontr);
		if (recordR_Q.substring(27, 30).equals("U61"))
			result.addElement("ONLUS: " + onlusTipo + "   "
					+ "Settore di attivita': " + settoreattiv);
		if (recordR_Q.substring(27, 30).equals("U60")) {
			result.addElement("ONLUS - Tipo soggetto: " + onlusTipo_Mod + "   "
					+ "Settore di attivita': " + settoreattiv);
			result.addElement("Cessazione tassazione di gruppo:");
			result.addElement("  - Quadro NI: " + quadro_NI);
			result.addElement("  - Data     : " + data_cessaz);
		}
		return result;
	}

	/**
	 * @return Vector con la Denominazione dell'Amministrazione dello Stato di
	 *         appartenenza (in presenza di Co.co.pro. a carattere
	 *         scientifico/dottorato di ricerca)
	 */
	private Vector getAmministrazioneAppartenenza() {
		// Missing code or name print "---"; a name over 39 characters is split by aggiustaDenom
		// and its second part goes on a line indented 17 spaces to sit under the value after
		// "Denominazione  : ".
		String codicefiscale = "---";
		String denominazione = "---";
		Vector vDenom = new Vector();
		if (!(recordR_Q.substring(392, 403).trim().equals(""))
				&& !(recordR_Q.substring(392, 403).trim().equals("0")))
			codicefiscale = recordR_Q.substring(392, 403).trim();
		if (!(recordR_Q.substring(403, 463).trim().equals("")))
			denominazione = recordR_Q.substring(403, 463).trim();
		Vector results = new Vector();
		if (denominazione.length() > 39)
			vDenom = aggiustaDenom(denominazione, 39);
		else
			vDenom.addElement(denominazione);
		results
				.addElement("Denominazione  : "
						+ vDenom.elementAt(0));
		if (vDenom.size() > 1)
			results.addElement("                 "
					+ vDenom.elementAt(1));
		results.addElement("Codice fiscale : " + codicefiscale);
		return results;
	}

	/**
	 * @return Vector con la Denominazione dell'Amministrazione dello Stato che
	 *         ha firmato la dichiarazione
	 */
	private Vector getAmministrazioneDichiarante() {
		// Returns the administration's name, tax code and two administration codes as separate
		// lines, each field defaulting to "---" when blank or "0".
		String codicefiscale = "---";
		String denominazione = "---";
		String codicemef = "---";
		String codiceinpdap = "---";
		if (!(recordR_Q.substring(38, 54).trim().equals(""))
				&& !(recordR_Q.substring(38, 54).trim().equals("0")))
			codicefiscale = recordR_Q.substring(38, 54).trim();
		if (!(recordR_Q.substring(246, 306).trim().equals("")))
			denominazione = recordR_Q.substring(246, 306).trim();
		if (!(recordR_Q.substring(96, 103).trim().equals(""))
				&& !(recordR_Q.substring(96, 103).trim().equals("0")))
			codicemef = recordR_Q.substring(96, 103).trim();
		if (!(recordR_Q.substring(89, 96).trim().equals(""))
				&& !(recordR_Q.substring(89, 96).trim().equals("0")))
			codiceinpdap = recordR_Q.substring(89, 96).trim();
		Vector results = new Vector();
		Vector vDenom = new Vector();
		// Names of 39 characters or less go on one line; longer ones use the two parts from
		// aggiustaDenom.
		if (denominazione.length() > 39)
			vDenom = aggiustaDenom(denominazione, 39);
		else
			vDenom.addElement(denominazione);
		results
				.addElement("Denominazione  : "
						+ vDenom.elementAt(0));
		if (vDenom.size() > 1)
			results.addElement("                 "
					+ vDenom.elementAt(1));
		results.addElement("Codice fiscale : " + codicefiscale);
		results.addElement("Codice INPDAP  : " + codiceinpdap);
		results.addElement("Codice MEF     : " + codicemef);
		return results;
	}

	/**
	 * @return Vector con il codice fiscale del centro di assistenza fiscale,
	 *         codice fiscale del responsabile oppure codice fiscale del
	 *         professionista
	 */
	private Vector getAssistenzaFiscale() {
		Vector results = new Vector();
		String codfiscaleCAF = "---";
		String codfiscaleRespProf = "---";
		String tipoAssistenza = "";
		// The assistance type digit chooses the set of lines; values other than 1 to 4 return an
		// empty Vector.
		tipoAssistenza = recordR_Q.substring(2249, 2250).trim();
		if (!(recordR_Q.substring(2250, 2266).trim().equals(""))
				&& !(recordR_Q.substring(2250, 2266).trim().equals("0"))
				&& !(recordR_Q.substring(2250, 2266).trim()
						.equals("0000000000000000")))
			codfiscaleRespProf = recordR_Q.substring(2250, 2266).trim();
		// The 11-character code is shown for type 2 as the centre's code and for type 4 as the
		// association's code.
		if (!(recordR_Q.substring(2266, 2277).trim().equals(""))
				&& !(recordR_Q.substring(2266, 2277).trim().equals("0"))
				&& !(recordR_Q.substring(2266, 2277).trim()
						.equals("00000000000")))
			codfiscaleCAF = recordR_Q.substring(2266, 2277).trim();
		if (tipoAssistenza.equals("1")) {
			results.addElement("Assistenza fiscale prestata dal sostituto ");
			results.addElement("Codice fiscale  : " + codfiscaleRespProf);
		} else if (tipoAssistenza.equals("2")) {
			results.addElement("Assistenza fiscale prestata da un CAF ");
			results.addElement("Codice fiscale del CAF : " + codfiscaleCAF);
			results.addElement("Codice fiscale del responsabile  : "
					+ codfiscaleRespProf);
		} else if (tipoAssistenza.equals("3")) {
			results.addElement("Assistenza fiscale prestata da un professionista ");
			results.addElement("Codice fiscale  : " + codfiscaleRespProf);
		} else if (tipoAssistenza.equals("4")) {
			results
					.addElement("Assistenza fiscale prestata da una Associazione professionale");
			results.addElement("Codice fiscale dell'Associazione : "
					+ codfiscaleCAF);
			results.addElement("Codice fiscale del responsabile  : "
					+ codfiscaleRespProf);
		}
		return results;
	}

	/**
	 * @return il valore del flag asterisco
	 */
	public boolean getAster() {
		return asterisco;
	}

	/**
	 * @return stringa con il cod. centro di servzio
	 */
	private String getCentroServizio() {
		// Returns an empty string when the one-character code is blank or "0", so callers can skip
		// the line.
		String centro_serv = "";
		String result = "";
		if ((!(recordR_Q.substring(1884, 1885).trim().equals("")))
				&& (!(recordR_Q.substring(1884, 1885).trim().equals("0")))) {
			centro_serv = recordR_Q.substring(1884, 1885).trim();
			result = "Codice del centro di servizio: " + centro_serv;
		}
		return result;
	}

	/**
	 * @return Vector con i dati del certificatore e del soggetto che ha tenuto
	 *         le scritture contabili
	 */
	private Vector getCertifTribut() {
		// Each tax code prints "---" when its field is blank or "0"; the three fixed description
		// lines are always added.
		String cf_certificatore = "---";
		String cf_pi_scritturecont = "---";
		if (!(recordR_Q.substring(337, 353).trim().equals(""))
				&& !(recordR_Q.substring(337, 353).trim().equals("0")))
			cf_pi_scritturecont = recordR_Q.substring(337, 353).trim();
		if (!(recordR_Q.substring(321, 337).trim().equals(""))
				&& !(recordR_Q.substring(321, 337).trim().equals("0")))
			cf_certificatore = recordR_Q.substring(321, 337).trim();
		Vector results = new Vector();
		results.addElement("Codice fiscale del professionista : "
				+ cf_certificatore);
		results
				.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		results
				.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		results.addElement("tenuto le scritture contabili : "
				+ cf_pi_scritturecont);
		return results;
	}

	/**
	 * @return stringa con il codice fiscale del soggetto che mantiene la
	 *         numerazione attribuita (Fusione o scissione)
	 */
	public String getCF_Fusione() {
		// Returns the 11-character code untrimmed, or "---" when blank, "0" or all zeros.
		String codfisc = "---";
		if ((!(recordR_Q.substring(1847, 1858).trim().equals("")))
				&& (!(recordR_Q.substring(1847, 1858).trim()
						.equals("00000000000")))
				&& (!(recordR_Q.substring(1847, 1858).trim().equals("0"))))
			codfisc = recordR_Q.substring(1847, 1858);
		return codfisc;
	}








  /**
   * Returns the 16 characters at the delegate position untrimmed, blanks included.
   */
  private String getCFDelegato()
   {
    String cfDel = "";
     cfDel = recordP.substring(145,161);

     return cfDel;
   }
/**
 * Returns the 16 characters of the user's tax code from the header untrimmed.
 */
private String getCFUtente()
  {
  String cfUte = "";
      cfUte = recordP.substring(63,79);

  return cfUte;
  }

/**
 * Lists five signer slots, each pairing a 16-character tax code with a one-character type; the
 * attestation line is added only for models starting with U6.
 */
public Vector getCF_incaricatiIRAP()
  {

  Vector vUte = new Vector();


    String cfUte1 = "---";
    String cfUte2 = "---";
    String cfUte3 = "---";
    String cfUte4 = "---";
    String cfUte5 = "---";

    String desUte1 = "---";
    String desUte2 = "---";
    String desUte3 = "---";
    String desUte4 = "---";
    String desUte5 = "---";

    // Attestation is "SI" only when its flag is "1".
    String attest = "NO";
    if ( recordR_Q.substring(2171,2172).trim().equals("1") )
          attest = "SI";

     // Each tax code slot follows the previous one by 16 characters; blank, "0" or all-zero slots
     // print "---".
     if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
      cfUte1 = recordR_Q.substring(1890,1906);
       if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfUte2 = recordR_Q.substring(1906,1922);
       if (!(recordR_Q.substring(1922,1938).trim().equals(""))   && !(recordR_Q.substring(1922,1938).trim().equals("0000000000000000")) && !(recordR_Q.substring(1922,1938).trim().equals("0")) )
      cfUte3 = recordR_Q.substring(1922,1938);
      if (!(recordR_Q.substring(1938,1954).trim().equals(""))   && !(recordR_Q.substring(1938,1954).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1938,1954).trim().equals("0")) )
     cfUte4 = recordR_Q.substring(1938,1954);
      if (!(recordR_Q.substring(1954,1970).trim().equals(""))   && !(recordR_Q.substring(1954,1970).trim().equals("0000000000000000")) && !(recordR_Q.substring(1954,1970).trim().equals("0")) )
     cfUte5 = recordR_Q.substring(1954,1970);


     // A type digit is accepted only when it is 1 to 4 and is printed after two spaces; other
     // values leave "---".
     if (recordR_Q.substring(1970,1971).trim().equals("1") || recordR_Q.substring(1970,1971).trim().equals("2") || recordR_Q.substring(1970,1971).trim().equals("3") || recordR_Q.substring(1970,1971).trim().equals("4"))
      desUte1 = "  "+recordR_Q.substring(1970,1971);
      if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      desUte2 = "  "+recordR_Q.substring(1971,1972);
      if (recordR_Q.substring(1972,1973).trim().equals("1") || recordR_Q.substring(1972,1973).trim().equals("2") || recordR_Q.substring(1972,1973).trim().equals("3") || recordR_Q.substring(1972,1973).trim().equals("4"))
      desUte3 = "  "+recordR_Q.substring(1972,1973);
      if (recordR_Q.substring(1973,1974).trim().equals("1") || recordR_Q.substring(1973,1974).trim().equals("2") || recordR_Q.substring(1973,1974).trim().equals("3") || recordR_Q.substring(1973,1974).trim().equals("4"))
      desUte4 = "  "+recordR_Q.substring(1973,1974);
      if (recordR_Q.substring(1974,1975).trim().equals("1") || recordR_Q.substring(1974,1975).trim().equals("2") || recordR_Q.substring(1974,1975).trim().equals("3") || recordR_Q.substring(1974,1975).trim().equals("4"))
      desUte5 = "  "+recordR_Q.substring(1974,1975);



     if (recordR_Q.substring(27,30).startsWith("U6"))
      vUte.addElement("Attestazione: "+attest);

      // All five lines are always added, so empty slots still show as "---" rows.
      vUte.addElement("Soggetto: "+desUte1+"     Codice fiscale: "+cfUte1);
      vUte.addElement("Soggetto: "+desUte2+"     Codice fiscale: "+cfUte2);
      vUte.addElement("Soggetto: "+desUte3+"     Codice fiscale: "+cfUte3);
      vUte.addElement("Soggetto: "+desUte4+"     Codice fiscale: "+cfUte4);
      vUte.addElement("Soggetto: "+desUte5+"     Codice fiscale: "+cfUte5);

     return vUte;
   }

public Vector getCF_incaricati()
   {
  // Same as getCF_incaricatiIRAP except that the attestation line is also added for models
  // starting with IRA.
  Vector vUte = new Vector();


    String cfUte1 = "---";
    String cfUte2 = "---";
    String cfUte3 = "---";
    String cfUte4 = "---";
    String cfUte5 = "---";

    String desUte1 = "---";
    String desUte2 = "---";
    String desUte3 = "---";
    String desUte4 = "---";
    String desUte5 = "---";


    String attest = "NO";
    if ( recordR_Q.substring(2171,2172).trim().equals("1") )
          attest = "SI";

     if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
      cfUte1 = recordR_Q.substring(1890,1906);
       if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfUte2 = recordR_Q.substring(1906,1922);
       if (!(recordR_Q.substring(1922,1938).trim().equals(""))   && !(recordR_Q.substring(1922,1938).trim().equals("0000000000000000")) && !(recordR_Q.substring(1922,1938).trim().equals("0")) )
      cfUte3 = recordR_Q.substring(1922,1938);
      if (!(recordR_Q.substring(1938,1954).trim().equals(""))   && !(recordR_Q.substring(1938,1954).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1938,1954).trim().equals("0")) )
     cfUte4 = recordR_Q.substring(1938,1954);
      if (!(recordR_Q.substring(1954,1970).trim().equals(""))   && !(recordR_Q.substring(1954,1970).trim().equals("0000000000000000")) && !(recordR_Q.substring(1954,1970).trim().equals("0")) )
     cfUte5 = recordR_Q.substring(1954,1970);


     if (recordR_Q.substring(1970,1971).trim().equals("1") || recordR_Q.substring(1970,1971).trim().equals("2") || recordR_Q.substring(1970,1971).trim().equals("3") || recordR_Q.substring(1970,1971).trim().equals("4"))
      desUte1 = "  "+recordR_Q.substring(1970,1971);
      if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      desUte2 = "  "+recordR_Q.substring(1971,1972);
      if (recordR_Q.substring(1972,1973).trim().equals("1") || recordR_Q.substring(1972,1973).trim().equals("2") || recordR_Q.substring(1972,1973).trim().equals("3") || recordR_Q.substring(1972,1973).trim().equals("4"))
      desUte3 = "  "+recordR_Q.substring(1972,1973);
      if (recordR_Q.substring(1973,1974).trim().equals("1") || recordR_Q.substring(1973,1974).trim().equals("2") || recordR_Q.substring(1973,1974).trim().equals("3") || recordR_Q.substring(1973,1974).trim().equals("4"))
      desUte4 = "  "+recordR_Q.substring(1973,1974);
      if (recordR_Q.substring(1974,1975).trim().equals("1") || recordR_Q.substring(1974,1975).trim().equals("2") || recordR_Q.substring(1974,1975).trim().equals("3") || recordR_Q.substring(1974,1975).trim().equals("4"))
      desUte5 = "  "+recordR_Q.substring(1974,1975);



    if (recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("IRA") )
      vUte.addElement("Attestazione: "+attest);

      vUte.addElement("Soggetto: "+desUte1+"     Codice fiscale: "+cfUte1);
      vUte.addElement("Soggetto: "+desUte2+"     Codice fiscale: "+cfUte2);
      vUte.addElement("Soggetto: "+desUte3+"     Codice fiscale: "+cfUte3);
      vUte.addElement("Soggetto: "+desUte4+"     Codice fiscale: "+cfUte4);
      vUte.addElement("Soggetto: "+desUte5+"     Codice fiscale: "+cfUte5);
    return vUte;
   }


  public Vector getCF_incaricato()
  {
  // Adds lines only for models starting with 77, pairing the revision signer of the second slot
  // with the type of the second type position and the chairman of the first slot.
  Vector vUte = new Vector();
   String cfutRev = "---";
   String cfpres = "---";
   String subUte = "---";

   if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfutRev= recordR_Q.substring(1906,1922);

   if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
    cfpres = recordR_Q.substring(1890,1906);

   if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      subUte = recordR_Q.substring(1971,1972);



    if (recordR_Q.substring(27,30).startsWith("77"))
    {
       vUte.addElement("Codice fiscale dell'incaricato della relazione di");
       vUte.addElement("revisione: "+cfutRev+"      Soggetto: "+subUte);
       vUte.addElement("Codice fiscale del presidente del collegio");
       vUte.addElement("sindacale: "+cfpres);
    }
   return vUte;
  }

 private String getContr_CF()
   {
     String cfContr = "";
     // The contributor's 16-character field trimmed, so an 11-character code comes back without
     // padding.
     cfContr = recordR_Q.substring(38,54).trim();

     return cfContr;
   }

 private String getContr_Piva()
   {
  // Returns "---" when the VAT number is blank, "0" or all zeros, except on DEF03 and DEP03 models
  // where an empty string is returned instead.
  String piva = "---";
     if (!(recordR_Q.substring(247,258).trim().equals("")) && !(recordR_Q.substring(247,258).trim().equals("0")) && !(recordR_Q.substring(247,258).trim().equals("00000000000")) )
     piva = recordR_Q.substring(247,258);

    if (piva .equals("---") && recordR_Q.substring(27,32).equals("DEF03"))
      piva = "";
    if (piva .equals("---") && recordR_Q.substring(27,32).equals("DEP03"))
      piva = "" ;

   return piva;
   }

  private String getContr_Denom()
   {
     String dencontr = "";
     // Returns the 60-character name field untrimmed.
     dencontr = recordR_Q.substring(77,137);

    return  dencontr;
   }

   private String getContr_Dic()
   {
     String desParte = "";
     String desParteContribuente = "Dati del contribuente";
     String desParteSostituto = "Dati del sostituto";
     String desParteDichiarante = "Dati del dichiarante";
     String desParteImposta = "d'imposta";

     String desParteSocieta = "Dati della societ\u00E0";
     String desParteAssociazione = "o associazione";

     String desParteSocietaConsolidante = "Dati della societ\u00E0";
     String desParteEnteConsolidante = "o ente consolidante";

     String desParteSocietaEnte = "Dati della societ\u00E0 o ente";

     // Contributor label by default; each later matching test overrides it, and several labels
     // carry an HTML break between their words.
     desParte = desParteContribuente;

    if (recordR_Q.substring(27,30).equals("730"))
     {
        desParte = desParteDichiarante;
     }
    if (recordR_Q.substring(27,30).equals("U50"))
     {
        desParte = desParteSocieta+"<br>"+desParteAssociazione;
     }
    if (recordR_Q.substring(27,30).startsWith("77"))
     {
        desParte = desParteSostituto+"<br>"+desParteImposta;
     }
    if (recordR_Q.substring(27,30).startsWith("U6"))
     {
        desParte = desParteSocietaEnte;
     }
    if (recordR_Q.substring(27,30).startsWith("CCN") || recordR_Q.substring(27,30).startsWith("CTR"))
    {
        desParte = desParteSocietaConsolidante+"<br>"+desParteEnteConsolidante;
    }


   return  desParte;
   }



  private String getCod_Att()
  {
    String codAtt = "";
    // Returns the six-character activity code trimmed.
    codAtt = recordR_Q.substring(1863,1869).trim();

    return codAtt;
  }

   private String getDataProduzioneRicev()
     {
      // Builds the production date and version text from the header date stored as YYYYMMDD and
      // printed as DD/MM/YYYY.
      String desVers = "";
      String dataRic = "";
      String verFile = "";
      String verRic = "";
      dataRic = recordP.substring(58,60)+"/"+recordP.substring(56,58)+"/"+recordP.substring(52,56);
      verFile =  recordP.substring(460,462).trim();
         // With the return flag at "1" the header date is used with the two-character version
         // stored in the return.
         if (recordR_Q.substring(1810,1811).equals("1"))
          {
            verRic = recordR_Q.substring(1811,1813).trim();
            desVers = desVers + dataRic+"  "+"versione n. "+verRic;
          }
          else
          {
           // without a date in the record, the version of the file header is shown
           if (!(recordR_Q.substring(1813,1821).trim().equals("")) &&  !(recordR_Q.substring(1813,1821).trim().equals("00000000"))  )
           {
             // A filled date in the return replaces the header date, read as YYYYMMDD, and its
             // version comes from the same two characters; a blank version there prints the date
             // alone.
             dataRic = recordR_Q.substring(1819,1821)+"/"+recordR_Q.substring(1817,1819)+"/"+recordR_Q.substring(1813,1817);
             verFile ="";
            if (!(recordR_Q.substring(1811,1813).trim().equals("")))
               verFile = recordR_Q.substring(1811,1813).trim();
            }



           if (verFile.equals(""))
            {
             desVers = desVers + dataRic;
            }
          else
            {
            desVers = desVers + dataRic + "  "+"versione n. "+verFile;
          }
      }
     return desVers;
  }


 private Vector getDatiAdesione()
 {
   // Default emphasis markers "~2" and "~1"; mode "I" swaps them for bold tags and mode "P"
   // removes them.
   String bOnn = "~2";
   String bOff = "~1";

  if (tipoChiamata.equals("I"))
    {
      bOnn = "<strong>";
      bOff = "</strong>";
    }
   if (tipoChiamata.equals("P"))
    {
     bOnn = "";
      bOff = "";
    }

    // A marked box shows "|X|" with the X emphasised, an unmarked one "|_|".
    String X = "|"+bOnn+"X"+bOff+"|";
   String nX= "|_|";


   String rdl = "A";
   String ccDIVA = "C/IVA";
   String ccDIIDD = "C/IIDD";
   String ccDDIVA = "D/IVA";
   String ccDDIIDD = "D/IIDD";
   String ccE = "E";
   String ccF = "F";
   String ccG = "G";
   String ccH = "H";
   Vector vAtv = new Vector();






   String VX = nX;
   String VY = nX;

   // The first two flags feed the income category line, which has different spacing in HTML mode.
   if (recordR_Q.substring(406,407).trim().equals("1") )
           VX = X;
   if (recordR_Q.substring(407,408).trim().equals("1") )
           VY = X;

   if (tipoChiamata.equals("I"))
        vAtv.addElement("Categoria di redditi: Impresa " +VX+"  Lavoro autonomo "+ VY  );
   else
        vAtv.addElement("Categoria di redditi:   Impresa " +VX+"   Lavoro autonomo " + VY  );
       vAtv.addElement("");


  String A = nX;

  // Each following flag marks one lettered option; only the value "1" marks it.
  if (recordR_Q.substring(408,409).trim().equals("1") )
           A = X;

  // Each box is printed with its letter inside the same bOnn/bOff markup, so all modes
  // show the letter the same way as the X.
  vAtv.addElement( A+bOnn+" "+rdl+bOff+"      Ricavi o compensi 2001 dichiarati in misura");
  vAtv.addElement("           adeguata o che non necessitano di adeguamento");
  vAtv.addElement( "");

  String B = nX;
  if (recordR_Q.substring(409,410).trim().equals("1"))
           B = X;

  vAtv.addElement(B+bOnn+" B"+bOff+"      Adeguamento ai sensi dell'art.7 legge 289/02");
  vAtv.addElement("");

  String C_IVA = nX;
  if (recordR_Q.substring(410,411).trim().equals("1"))
           C_IVA = X;
  String C_IIDD = nX;
  if (recordR_Q.substring(411,412).trim().equals("1"))
           C_IIDD = X;

  vAtv.addElement(C_IVA+bOnn+" "+ccDIVA+bOff+"  Adeguamento ai sensi dell'art.8 legge 289/02");
  vAtv.addElement( C_IIDD+bOnn+" "+ccDIIDD+bOff+" " );
  vAtv.addElement("");

  String D_IVA = nX;
  if (recordR_Q.substring(412,413).trim().equals("1"))
           D_IVA = X;
  String D_IIDD = nX;
  if (recordR_Q.substring(413,414).trim().equals("1"))
           D_IIDD = X;


  vAtv.addElement( D_IVA+bOnn+" "+ccDDIVA+bOff+"  Adeguamento ai sensi dell'art.9 legge 289/02");
  vAtv.addElement( D_IIDD+bOnn+" "+ccDDIIDD+bOff+" ");

  vAtv.addElement("");

  String E = nX;
  if (recordR_Q.substring(414,415).trim().equals("1"))
           E = X;

  vAtv.addElement(E+bOnn+" "+ccE+bOff+"      Adeguamento ai sensi dell'art.16 legge 289/02");
  vAtv.addElement("");
  String F = nX;
  if (recordR_Q.substring(415,416).trim().equals("1"))
           F = X;

  vAtv.addElement(F+bOnn+" "+ccF+bOff+"      Adeguamento per altra definizione ");

   vAtv.addElement("");

  String G = nX;
  if (recordR_Q.substring(416,417).trim().equals("1"))
           G = X;

  vAtv.addElement(G+bOnn+" "+ccG+bOff+"      Adeguamento ai sensi degli art. 2, comma 52,");
  vAtv.addElement("           legge 350/03 ");

  vAtv.addElement("");

  String H = nX;
  if (recordR_Q.substring(417,418).trim().equals("1"))
           H = X;

  vAtv.addElement(H+bOnn+" "+ccH+bOff+"      Adeguamento previo versamento");



 return vAtv;
 }



//----------------------------------------------------------------------------

  private Vector getDatiAdesioneVersamenti() {
    // The heading row carries the "~2"/"~1" markers in every mode, with column widths shifted for
    // HTML mode.
    Vector respons = new Vector();
    
    if (tipoChiamata.equals("I")) {
      respons.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else {
      respons.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }
    
    
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(418,452).trim().equals("")) && ! (recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      // The amount is read only when it is neither blank, "0" nor "00000"; otherwise it stays
      // empty.
      if (! ((recordR_Q.substring(418,434).trim().equals("")) || (recordR_Q.substring(418,434).trim().equals("00000"))|| (recordR_Q.substring(418,434).trim().equals("0")) )) 
        importo =recordR_Q.substring(418,434).trim();
      
      // The amount is aligned even when it is empty. The "---" placeholder is kept only when the
      // aligned text trims to "0,00".
      importo =allineaImporto(importo,16);
      
      // The date is printed as DD/MM/YYYY from its three parts.
      if (! ((recordR_Q.substring(434,442).trim().equals("")) || (recordR_Q.substring(434,442).trim().equals("00000")) || (recordR_Q.substring(434,442).trim().equals("0"))))
        data = recordR_Q.substring(434,436).trim()+"/"+recordR_Q.substring(436,438).trim()+"/"+recordR_Q.substring(438,442).trim();
      
      if (! ((recordR_Q.substring(442,447).trim().equals("")) || (recordR_Q.substring(442,447).trim().equals("00000"))|| (recordR_Q.substring(442,447).trim().equals("0")) ))
        azienda = recordR_Q.substring(442,447).trim();
      
      if (! ((recordR_Q.substring(447,452).trim().equals("")) || (recordR_Q.substring(447,452).trim().equals("00000")) || (recordR_Q.substring(447,452).trim().equals("0"))))
        cab = recordR_Q.substring(447,452).trim();
      
      
      // Each empty part keeps its dashed placeholder, whose width matches the column so the row
      // stays aligned.
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.trim().equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      // Columns are joined with fixed gaps; HTML mode indents the row by five more spaces to match
      // its heading.
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
      
    } 
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(452,486).trim().equals("")) && ! (recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(452,468).trim().equals("")) || (recordR_Q.substring(452,468).trim().equals("00000"))|| (recordR_Q.substring(452,468).trim().equals("0")) )) 
        importo =recordR_Q.substring(452,468).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(468,476).trim().equals("")) || (recordR_Q.substring(468,476).trim().equals("00000")) || (recordR_Q.substring(468,476).trim().equals("0"))  ) )
        data = recordR_Q.substring(468,470).trim()+"/"+recordR_Q.substring(470,472).trim()+"/"+recordR_Q.substring(472,476).trim();
      
      if (! ((recordR_Q.substring(476,481).trim().equals("")) || (recordR_Q.substring(476,481).trim().equals("00000")) || (recordR_Q.substring(476,481).trim().equals("0"))))
        azienda = recordR_Q.substring(476,481).trim();
      
      if (! ((recordR_Q.substring(481,486).trim().equals("")) || (recordR_Q.substring(481,486).trim().equals("00000")) || (recordR_Q.substring(481,486).trim().equals("0"))))
        cab = recordR_Q.substring(481,486).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.trim().equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(486,520).trim().equals("")) && ! (recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(486,502).trim().equals("")) || (recordR_Q.substring(486,502).trim().equals("00000"))|| (recordR_Q.substring(486,502).trim().equals("0")) )) 
        importo =recordR_Q.substring(486,502).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(502,510).trim().equals("")) || (recordR_Q.substring(502,510).trim().equals("00000")) || (recordR_Q.substring(502,510).trim().equals("0"))  ) )
        data = recordR_Q.substring(502,504).trim()+"/"+recordR_Q.substring(504,506).trim()+"/"+recordR_Q.substring(506,510).trim();
      
      if (! ((recordR_Q.substring(510,515).trim().equals("")) || (recordR_Q.substring(510,515).trim().equals("00000")) || (recordR_Q.substring(510,515).trim().equals("0"))))
        azienda = recordR_Q.substring(510,515).trim();
      
      if (! ((recordR_Q.substring(515,520).trim().equals("")) || (recordR_Q.substring(515,520).trim().equals("00000")) || (recordR_Q.substring(515,520).trim().equals("0"))))
        cab = recordR_Q.substring(515,520).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.trim().equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(520,554).trim().equals("")) && ! (recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(520,536).trim().equals("")) || (recordR_Q.substring(520,536).trim().equals("00000"))|| (recordR_Q.substring(520,536).trim().equals("0")) )) 
        importo =recordR_Q.substring(520,536).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(536,544).trim().equals("")) || (recordR_Q.substring(536,544).trim().equals("00000")) || (recordR_Q.substring(536,544).trim().equals("0"))  ) )
        data = recordR_Q.substring(536,538).trim()+"/"+recordR_Q.substring(538,540).trim()+"/"+recordR_Q.substring(540,544).trim();
      
      if (! ((recordR_Q.substring(544,549).trim().equals("")) || (recordR_Q.substring(544,549).trim().equals("00000")) || (recordR_Q.substring(544,549).trim().equals("0"))))
        azienda = recordR_Q.substring(544,549).trim();
      
      if (! ((recordR_Q.substring(549,554).trim().equals("")) || (recordR_Q.substring(549,554).trim().equals("00000")) || (recordR_Q.substring(549,554).trim().equals("0"))))
        cab = recordR_Q.substring(549,554).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.trim().equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    
    return respons;
  }      
  
  
  private String getDatiBanca() {
    	    
    
    // Returns an empty string when the progressive, package and bank fields are all blank.
    String respons ="";
    
    String nro_pacco ="";
    String nro_progressivo ="";
    String cabi ="";
    
    nro_pacco = "---";
    nro_progressivo = "---";
    cabi = "---";
    
    String recordApp=recordR_Q;
    if  (
                ( !recordApp.substring(1869,1876).trim().equals("")) ||
                ( !recordApp.substring(1876,1879).trim().equals("")) ||
                ( !recordApp.substring(1879,1884).trim().equals(""))    
        )
    {
        // The package number is taken even when blank and then prints empty, while the other two
        // parts keep "---" when blank.
        nro_pacco=recordApp.substring(1876,1879).trim();
        if ( !recordApp.substring(1869,1876).trim().equals("")) {
            nro_progressivo=recordApp.substring(1869,1876).trim();
        }
        if ( !recordApp.substring(1879,1884).trim().equals("")) {
            cabi=recordApp.substring(1879,1884).trim();
        }
        
        respons = "Pacco n. "+nro_pacco+"   Progressivo n. "+nro_progressivo+"   CAB "+cabi;
    }
    
    return respons;
}

//----------------------------------------------------------------------------

  private Vector getDatiCont() {
    // Builds the "Dati significativi" section: picks the expected section codes from the model,
    // then prints each code/value pair of the record that belongs to one of them, with
    // descriptions looked up in the LeggiCodici tables.
    Vector respons = new Vector();
    
    String recordApp=recordR_Q;
    String qApp="";
    String intestQuadri="";
    // aCapo adds the "~S" marker between headings in default mode; HTML and "P" modes drop it and
    // differ only in their line break.
    String aCapo="~S";
    String aCapo1="\n";
    if (tipoChiamata.equals("I")) {
      aCapo="";
      aCapo1="<br>";
    }
    if (tipoChiamata.equals("P")) {
      aCapo="";
      aCapo1="\n";
    }
    
    //righe con l'elenco dei quadri da stampare
    Vector quadriRicevuta = new Vector();
    
    Vector tabellaCodici=null;
    Vector tabellaConversione=null;
    
    // Code tables are loaded only for non-77 models; 77 models add no section code, so the scan
    // loop below never runs for them.
    if (!recordApp.substring(27,30).startsWith("77") ) {
      
      LeggiCodici lTipoQuadro = new LeggiCodici(recordApp.substring(27,32),tipoChiamata);
      tabellaCodici=lTipoQuadro.getCodici();
      tabellaConversione=lTipoQuadro.getDescrizione();
    }
    
    Vector VquadriPrevisti=new Vector();
    Vector intestazioni=new Vector(); 
    VquadriPrevisti.removeAllElements();
    intestazioni.removeAllElements();
    
    // U models expect sections from their own flags, each with its heading at the same index in
    // intestazioni, so intestazioni.elementAt(e) matches VquadriPrevisti.elementAt(e).
    if (recordApp.substring(27,30).startsWith("U")) {
      //Quadro R
      qApp="";
      // The income section is expected when its flag is "1" or a 40-character field is filled; on
      // U60 two further flags replace the code R by G or T.
      if ((recordApp.substring(380,381).equals("1")) || (! recordApp.substring(517,557).trim().equals(""))) {
        qApp="R";
        if ((recordApp.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1")))
          qApp="G";
        else if ((recordApp.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1")))
          qApp="T";
      }
      if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+"- Redditi");
      }
      //Quadro V
      qApp="";
      // The IVA section is expected when its flag is "1" or "2" or a second flag elsewhere is "1".
      if ((recordApp.substring(382,383).equals("1")) || (recordApp.substring(382,383).equals("2")) || (recordApp.substring(601,602).trim().equals("1")) )  
        qApp="V";
         if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+aCapo+"- Iva");
      }

      //Modulo RW
      if (recordApp.substring(27,30).equals("U60"))
        qApp="";
      else
        if ((recordApp.substring(384,385).equals("1")) ||(recordApp.substring(384,385).equals("2")) || (recordApp.substring(603,604).trim().equals("1")) )  
          qApp="W";
        else
          qApp="";
        
        // U60 models never expect the RW module, since qApp is cleared for them.
        if (! qApp.equals("")) {
          VquadriPrevisti.addElement(qApp);
          intestazioni.addElement(aCapo1+aCapo+"- Modulo RW");
        }
      
      //Modulo AC
      if ((recordApp.substring(386,387).equals("1")) || (recordApp.substring(386,387).equals("2")) || (recordApp.substring(598,599).trim().equals("1")) )      
        qApp="AC";
      else
        qApp="";

      if (! qApp.equals("")) {
         VquadriPrevisti.addElement(qApp);
         intestazioni.addElement(aCapo1+aCapo+"- Quadro AC");
      }

      //Modulo VO
      if ((recordApp.substring(385,386).equals("1")) || (recordApp.substring(385,386).equals("2")) || (recordApp.substring(597,598).trim().equals("1")) )      
        qApp="VO";
      else
        qApp="";
      if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+aCapo+"- Quadro VO");
      }
      
      
      // No expected section on a U model makes senzadati false, which adds the closing no-sections
      // line.
      senzadati=true;
      if (VquadriPrevisti.size()==0)senzadati=false;
      
      
    }
    else
      intestazioni.addElement("");    
    
    // Each of these model prefixes expects exactly one section code.
    if (recordApp.substring(27,30).startsWith("IRA") ) 
      VquadriPrevisti.addElement("I");
      
    if (recordApp.substring(27,30).startsWith("IVA"))
      VquadriPrevisti.addElement("V");
    
    if (recordApp.substring(27,30).startsWith("IVC"))
      VquadriPrevisti.addElement("CD");
    
    if (recordApp.substring(27,30).startsWith("730"))
      VquadriPrevisti.addElement("PL");      
    
    if (recordApp.substring(27,30).startsWith("CNM")) 
      VquadriPrevisti.addElement("CN");
    
    
    // Thirty pairs of 24 characters start here: an eight-character code followed by a 16-character
    // value; example: the third pair's code begins at 1158 + 48 = 1206.
    int posizione=1158;
    String campoVisual ="";
    String x ="";
    int k=0,m=0;
    int esci=1;
    String qFinale = "";
    boolean st1=false;
    
    // quadroU 0 means a U model other than UNR; only those get the section heading and section
    // lists printed before their first pair.
    int quadroU=0;
    if (!recordApp.substring(27,30).trim().startsWith("U") )
      quadroU=1;
    
    if (recordApp.substring(27,30).trim().startsWith("UNR") )
      quadroU=1;
    
    
    
    
    for (int e=0; e<VquadriPrevisti.size(); e++) {
      // The scan restarts from the first pair for every expected section, so one pair is matched
      // against each section code in turn.
      posizione=1158;
      
      // 30 coppie codice (8 caratteri) + valore (16 caratteri)
      for (int a=1;a<31;a++) {            
        x=recordApp.substring(posizione,posizione+8).trim();
        
        if (! ((recordApp.substring(posizione,posizione+8).trim().equals("")))) {
          // k = -2 marks a pair that did not match the current section; nothing is printed for it.
          k=-2;                
          // An empty code table ends the scan of this section.
          if (tabellaCodici.isEmpty()) break;
          if (recordApp.substring(posizione,posizione+8).startsWith((String)VquadriPrevisti.elementAt(e))) {
            // m makes "Dati significativi:" appear once for the whole call, before the first
            // matching pair of any section.
            if (m==0) {
              respons.addElement(aCapo1+"Dati significativi:");
              m=1;
            }
            // st1 limits the heading and section lists to the first matching pair of a section; it
            // is cleared after each section.
            if ((st1==false) && (quadroU==0)) {           
              st1=true;
              respons.addElement((String)intestazioni.elementAt(e));
              
              
              
              // For the IVA section the declared sections are listed first from the IVA14D table,
              // wrapped every 60 characters after the label.
              if (((String)VquadriPrevisti.elementAt(e)).equals("V")) {
                //visualizza i quadri dichiarati (IVA 14)
                qApp=getQuadri("IVA14D");
                
                quadriRicevuta.removeAllElements();
                
                if (!qApp.equals("")) {
                  if (qApp.trim().length()>60) {                  
                      //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
                      
                      quadriRicevuta=contaCaratteri(qApp.trim(),60);
                  }
                  else
                    quadriRicevuta.addElement(qApp);
                }
                else
                  quadriRicevuta.addElement("non esistono quadri dichiarati");
                
                for (int  n= 0; n <quadriRicevuta.size(); n++) {
                  if (n==0)
                    respons.addElement("  Quadri dichiarati : "+quadriRicevuta.elementAt(n).toString());
                  else
                    respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
                }
              }
              
              
              
              if ((!((String)VquadriPrevisti.elementAt(e)).equals("K"))) {
                
                String stringaX=""+recordApp.substring(27,32)+"C";
                
                
                if (((String)VquadriPrevisti.elementAt(e)).equals("V"))
                {
                  stringaX="IVA14C";
                }

                //stampa quadri compilati (quadri +C)
                if (((String)VquadriPrevisti.elementAt(e)).equals("S") )
                  stringaX="77014C";

                if (((String)VquadriPrevisti.elementAt(e)).equals("I") )
                  stringaX="IRA14C";
                
                qApp=getQuadri(stringaX);
                
                quadriRicevuta.removeAllElements();
                
                if (!qApp.equals("")) {
                  if (qApp.trim().length()>60) {
                      //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
                      
                      quadriRicevuta=contaCaratteri(qApp.trim(),60);
                  }
                  else
                    quadriRicevuta.addElement(qApp);
                }
                else
                  quadriRicevuta.addElement("non esistono quadri compilati");
                
                for (int  n= 0; n <quadriRicevuta.size(); n++) {
                  if (n==0)
                    respons.addElement("  Quadri compilati  : "+quadriRicevuta.elementAt(n).toString());
                  else
                    respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
                }
                
                
              }
              else {
                 
                if (((String)VquadriPrevisti.elementAt(e)).equals("K")) {
                  if (recordApp.substring(602,603).equals("1") || recordApp.substring(602,603).equals("2"))
                    respons.addElement("  Quadri IRAP presenti");
                } 
                
              }
              
            }
            
            // The VA002001 value is shown raw after five spaces; every other value is formatted as
            // an amount in 16 characters.
            if (recordApp.substring(posizione,posizione+8).startsWith("VA002001")) {
              campoVisual ="     "+recordApp.substring(posizione+8,posizione+24).trim();
              k=tabellaCodici.indexOf(recordApp.substring(posizione,posizione+8));                    
            
            } else {
                      campoVisual =allineaImporto(recordApp.substring(posizione+8,posizione+24).trim(),16);
                      k=tabellaCodici.indexOf(recordApp.substring(posizione,posizione+8));                    
                    }
          }
          
          // A matching code missing from the table aborts the whole section and returns an empty
          // Vector, dropping lines already built.
          if (k== -1 || tabellaCodici.isEmpty()) {
                System.out.println("tabellaCodici vuota ");
                  return new Vector();
          }
          if (k!=-2) {
            String codice =tabellaCodici.elementAt(k).toString();
            String descrizione =tabellaConversione.elementAt(k).toString();
            // The description's first six characters are dropped before printing.
            respons.addElement("  "+codice+" "+descrizione.substring(6)+" "+campoVisual);
          }
          
          
        }
        // Advances to the next 24-character pair.
        posizione=posizione+8+16;
      }
      st1=false;
      
      //stampa quadri compilati (quadri +C)
      if (((String)VquadriPrevisti.elementAt(e)).equals("S") ) {  
        // For an S section the heading and the compiled sections from 77014C are added after its
        // pairs.
        respons.addElement((String)intestazioni.elementAt(e));
        
        qApp=getQuadri("77014C");
        
        quadriRicevuta.removeAllElements();
        
        if (!qApp.equals("")) {
          if (qApp.trim().length()>60) {
              //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
              
              quadriRicevuta=contaCaratteri(qApp.trim(),60);
          }
          else
            quadriRicevuta.addElement(qApp);
        }
        else
          quadriRicevuta.addElement("non esistono quadri compilati");
        
        for (int  n= 0; n <quadriRicevuta.size(); n++) {
          if (n==0)
            respons.addElement("  Quadri compilati  : "+quadriRicevuta.elementAt(n).toString());
          else
            respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
        }        
        
      }
      
      
      // W, AC and VO sections end with a fixed presence line from getDato.
      if (((String)VquadriPrevisti.elementAt(e)).equals("W") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("MODULO_RW"));
      }
      
      if (((String)VquadriPrevisti.elementAt(e)).equals("AC") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("QUADRO_AC"));
      }
      
      if (((String)VquadriPrevisti.elementAt(e)).equals("VO") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("QUADRO_VO"));
      }
      
    }
    // Only a U model with no expected section adds this line, as senzadati is set false only
    // there.
    if (senzadati==false)
      respons.addElement("Non risultano quadri compilati");
    return respons;
  }
  
//----------------------------------------------------------------------------
  


/**
 * Restitusce una stringa formattata riguardante i dati e/o i contributi dovuti sulla base del Condono
 *
 *
 * @return Vector
 */
private Vector getDatiContCondono(){
  Vector d= new Vector();
  String recQ=recordR_Q;
  String elemento="";
  Vector codici=new Vector();
  // Heading and column header texts; TAB_CONDONO is the second header line.
  String TITOLO = "\nAnno di   Importo da versare   Imposte e contributi ";
  String TAB_CONDONO= "imposta  ";
  // Twenty slots of 31 characters start here: an eight-character code, a 16-character amount and
  // seven one-character type flags; blank slots are skipped.
  int offset=1125;
  String s="";
  String t="";
  String tipo="";
  String anno="";
  int uscita=1;
  String testa1="";
  // riportato records which headings have been added, so each appears once: index 0 for the
  // section title, 1 for A codes, 2 for D, 3 for C and 4 for E.
  boolean riportato[] = new boolean[6];
  for (int i=1;i<21;i++) {
    String codice=recQ.substring(offset,offset+8).trim();
    if (recQ.substring(offset,offset+8).trim().equals("")) {
      offset=offset+8+16+7;
      continue;
    }
    // Only codes starting with A, C, D or E are printed; other non-blank codes are skipped.
    if (recQ.substring(offset,offset+8).startsWith("A")||
        recQ.substring(offset,offset+8).startsWith("D")||
        recQ.substring(offset,offset+8).startsWith("C")||
        recQ.substring(offset,offset+8).startsWith("E")) {
      if (riportato[0]==false) {
        if (tipoChiamata.equals("E"))
          d.addElement("\nDati signif"+"icativi:");
        else
          d.addElement("Dati signif"+"icativi:");
        riportato[0]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("A") && riportato[1]==false) {
        d.addElement("~2\nArt. 8 della legge n. 28"+"9 del 2002~1");
        d.addElement(TITOLO+"integrati");
        d.addElement(TAB_CONDONO);
        riportato[1]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("C") && riportato[3]==false) {
        d.addElement("~2\n\nArt. 9  della legge n. 28"+"9 del 2002~1");
        d.addElement(TITOLO+"definiti");
        d.addElement(TAB_CONDONO);
        riportato[3]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("D") && riportato[2]==false) {
        d.addElement("~2\n\nArt. 14 della legge n. 28"+"9 del 2002~1");
        riportato[2]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("E") && riportato[4]==false) {
        d.addElement("~2\n\nArt. 9-bis della legge n. 28"+"9 del 2002~1");
        riportato[4]=true;
      }
      // D and E slots print only the amount to pay, formatted and trimmed.
      if (!(recQ.substring(offset,offset+8).startsWith("A")) && !(recQ.substring(offset,offset+8).startsWith("C"))) {
        String imp=recQ.substring(offset+8,offset+24).trim();
        imp=allineaImporto(imp,16);
        d.addElement("\nImporto da versare: "+imp.trim());
      }
      else {
        // A and C slots build a type list from the seven flags; example: the first two flags at
        // "1" give "Redditi - IVA - ", which becomes "Redditi - IVA".
        if (recQ.substring(offset+24,offset+25).equals("1"))
          tipo=tipo+"Reddi"+"ti - ";
        if (recQ.substring(offset+25,offset+26).equals("1"))

          tipo=tipo+"IVA"+" - ";
        if (recQ.substring(offset+26,offset+27).equals("1"))
          tipo=tipo+"Sostitu"+"ti - ";
        if (recQ.substring(offset+27,offset+28).equals("1"))
          tipo=tipo+"Contributi - ";
        if (recQ.substring(offset+28,offset+29).equals("1"))
          tipo=tipo+"Redd. este"+"ri - ";
        if (recQ.substring(offset+29,offset+30).equals("1"))
          tipo=tipo+"Co"+"mma 3 bis, art.9 - ";
        if (recQ.substring(offset+30,offset+31).equals("1"))
          tipo=tipo+"Per"+"dite - ";
        // With none of the seven flags for an A or C slot set to "1", tipo is empty and so is t.
        t=tipo.equals("") ? "" : tipo.substring(0,tipo.lastIndexOf(" - ")).trim();
        String imp=recQ.substring(offset+8,offset+24).trim();
        imp=allineaImporto(imp,16);
        codice=recQ.substring(offset,offset+8);
        // The code's second letter, A to F, picks the year printed in the row; any other letter
        // keeps the year of the previous row or empty.
        if (codice.startsWith("AA")||codice.startsWith("CA"))
          anno="1"+"996";

        if (codice.startsWith("AB")||codice.startsWith("CB"))
          anno="1"+"997";

        if (codice.startsWith("AC")||codice.startsWith("CC"))
          anno="1"+"998";

        if (codice.startsWith("AD")||codice.startsWith("CD"))
          anno="1"+"999";

        if (codice.startsWith("AE")||codice.startsWith("CE"))
          anno="2"+"000";

        if (codice.startsWith("AF")||codice.startsWith("CF"))
          anno="2"+"001";

        // A row holds year, aligned amount and type list; tipo is cleared so the next slot starts
        // empty.
        testa1="   "+anno+"   "+imp+"   "+t;
        tipo="";
        d.addElement(testa1);
        testa1="";
      }
    }
    offset=offset+8+16+7;
  }
  return d;
}
/**
 * Restitisce una stringa formattata riguardante i dati e/o i contributi dovuti sulla base del UNICO
 *
 *
 * @return Vector
 */
private Vector getDatiContUnico(){
 // Prints each figure whose code starts with tipoUnico, as its table description followed by the
 // amount; nothing is returned when the table is empty or tipoUnico blank.
 Vector d=new Vector();
 String recQ=recordR_Q;
 LeggiCodici l=new LeggiCodici(recQ.substring(27,32),tipoChiamata);
 Vector codici=l.getCodici();
 Vector descrizione=l.getDescrizione();
 int errore=0;
 int offset=1125;
 String s="";
 String t="";
 int uscita=1;
 if (errore!=-1){
  if (codici.isEmpty()||tipoUnico.trim().equals(""))
   return new Vector();
  // Thirty pairs of 24 characters from the same start as the condono slots; blank codes and codes
  // of other sections are skipped.
  for (int i=1;i<31;i++){
   String codice=recQ.substring(offset,offset+8).trim();
   if (codice.trim().equals("")){
    offset=offset+8+16;
    continue;
   }
   if (!codice.startsWith(tipoUnico.trim())){
    offset=offset+8+16;
    continue;
   }
   String imp="";
   // The VA002001 value is shown raw after five spaces, as in getDatiCont; other values become
   // 16-character amounts.
   if (recQ.substring(offset,offset+8).startsWith("VA002001"))
    imp="     "+recQ.substring(offset+8,offset+24).trim();
   else
    imp=allineaImporto(recQ.substring(offset+8,offset+24).trim(),16);
   // A code that passes the tipoUnico filter but is not in codici is skipped. The lookup uses the
   // untrimmed 8-character code, so entries in codici must match it padded.
   int pos=codici.indexOf(recQ.substring(offset,offset+8));
   if (pos==-1){
    offset=offset+8+16;
    continue;
   }
   String codiceTrovato=codici.elementAt(pos).toString();
   String desc=descrizione.elementAt(pos).toString();
   String testa1=desc.trim()+imp;
   d.addElement(testa1);
   offset=offset+8+16;
  }
  return d;
 }
 else
  return new Vector();
}
/**
 * Ritorna una s.f. che indica se il riquadro dei dati relativi ai soci risulta compilato
 *
 *
 * @return Vector
 */
private Vector getDatiSoci(){
 Vector v=new Vector();
 String recQ=recordR_Q;
 // One flag chooses between the filled and not-filled text; any value other than "1" gives not
 // filled.
 if (recQ.substring(418,419).trim().equals("1")){
  v.addElement("Il riqu"+"adro dei dati relativi ai soci o associati");
  v.addElement("risulta comp"+"ilato");
 }
 else{
  v.addElement("Il riqu"+"adro dei dati relativi ai soci o associati");
  v.addElement("non risulta comp"+"ilato");
 }
 return v;
}
/**
 * Ritorna una s.f. che indica se il riquadro dei dati relativi alle successioni risulta compilato
 *
 *
 * @return Vector
 */
private Vector getDatiSoggetti(){
 Vector v=new Vector();
 String recQ=recordR_Q;
 // Same two-line text as getDatiSoci, driven by its own flag.
 if (recQ.substring(420,421).trim().equals("1")){
  v.addElement("Il riqu"+"adro dei dati relativi alle successioni");
  v.addElement("e trasforma"+"zioni risulta compilato");
 }
 else{
  v.addElement("Il riqu"+"adro dei dati relativi alle successioni");
  v.addElement("e trasforma"+"zioni non risulta compilato");
 }
 return v;
}
/**
 * Restituisce il dato cercato in una stringa
 *
 *
 * @param s
 * @see String
 * @return String
 */
public String getDato(String s){
 // Tests every key without else, so an unknown key returns an empty string and each getter runs
 // only for its own key.
 String t="";
 if (s.equals("PROT"))
  t=getProtocollo();
 if (s.equals("CONTR_DENOM"))
  t=getContr_Denom();
 if (s.equals("CONTR_CF"))
  t=getContr_CF();
 if (s.equals("CONTR_PIVA"))
  t=getContr_Piva();
 if (s.equals("IMPR_AGR"))
  t=getImpr_Agr();
 if (s.equals("COD_ATT"))
  t=getCod_Att();
 if (s.equals("CONTR_DIC"))
  t=getContr_Dic();
 if (s.equals("EREDE_DIC"))
  t=getErede_Dic();
 if (s.equals("NOTIFICAZIONE_1"))
  t=getCFNotificazione();
 if (s.equals("NOTIFICAZIONE_2"))
  t=getCFNotificazioneConiuge();
 if (s.equals("PERIMP"))
  t=getPerimp();
 if (s.equals("STUDISETTORE"))
  t=getStudiSettore();
 if (s.equals("INDICATORI"))
  t=getIndicatori();
 if (s.equals("MOD730_4"))
  t=getMod730_4();
 if (s.equals("DICHIARAZIONE_SOSTITUTIVA"))
  t=getDich_sost_AS107();
 if (s.equals("DICH_UNICO"))
  t=getDichUnicoIRAP();
 if (s.equals("SCELTA1"))
  t=get8XMilleDichiarante();
 if (s.equals("SCELTA2"))
  t=get8XMilleConiuge();
 if (s.equals("SCELTA_5MILLE1"))
  t=get5XMilleDichiarante();
 if (s.equals("SCELTA_5MILLE2"))
  t=get5XMilleConiuge();
 if (s.equals("PARAMETRI"))
  t=getParametri();
 // The section table key is the five-character model code followed by "C" or "D".
 if (s.equals("QUADRI_C"))
  t=getQuadri(recordR_Q.substring(27,32)+"C");
 if (s.equals("QUADRI_D"))
  t=getQuadri(recordR_Q.substring(27,32)+"D");
 // QUADRI_D_UNI is tested twice: the getQuadriUNI result is replaced by the second branch when
 // tipoUnico is R, V or S.
 if (s.equals("QUADRI_D_UNI"))
  t=getQuadriUNI(recordR_Q.substring(27,32)+"D");
 // The table key mixes a fixed prefix with part of the model code: "U" plus four characters for R,
 // "IVA" or "770" plus two for V and S; other tipoUnico values leave an empty string.
 if (s.equals("QUADRI_C_UNI")){
  if (tipoUnico.equals("R"))
   t=getQuadri("U"+recordR_Q.substring(28,32)+"C");
  if (tipoUnico.equals("V"))
   t=getQuadri("IVA"+recordR_Q.substring(30,32)+"C");
  if (tipoUnico.equals("S"))
   t=getQuadri("770"+ recordR_Q.substring(30,32)+"C");
 }
 if (s.equals("QUADRI_D_UNI")){
  if (tipoUnico.equals("R"))
   t=getQuadri("U"+recordR_Q.substring(28,32)+"D");
  if (tipoUnico.equals("V"))
   t=getQuadri("IVA"+recordR_Q.substring(30,32)+"D");
  if (tipoUnico.equals("S"))
   t=getQuadri("770"+recordR_Q.substring(30,32)+"D");
 }
 if (s.equals("QUADRI_D_770"))
  t=getQuadri("770"+recordR_Q.substring(30,32)+"D");
 if (s.equals("QUADRO_SO"))
  t=getQuadro_SO();
 if (s.equals("QUADRO_AC"))
  t=getQuadro_AC();
 if (s.equals("QUADRI_IRAP"))
  t=getQuadri_IRAP();
 if (s.equals("MODULO_RW"))
  t=getModulo_RW();
 if (s.equals("QUADRO_VO"))
  t=getQuadro_VO();
 if (s.equals("DATI_BANCA"))
  t=getDatiBanca();
 if (s.equals("CENTRO_SERVIZIO"))
  t=getCentroServizio();
 if (s.equals("RESP_DENOM"))
  t=getDenomUtente();
 if (s.equals("RESP_CF"))
  t=getCFUtente();
 if (s.equals("RESP_PROG"))
  t=getProgUtente();
 if (s.equals("RESP_TIPO"))
  t=getTipoUtente();
 if (s.equals("NOTE_DENOM"))
  t=getDenomDelegato();
 if (s.equals("NOTE_CF"))
  t=getCFDelegato();
 if (s.equals("NOTE_PROG"))
  t=getProgDelegato();
 if (s.equals("NOTE_TIPO"))
  t=getTipoDelegato();
 if (s.equals("NOTE_NOME_FILE"))
  t=getNomeFile();
 if (s.equals("NOTE_DATA_RICEV"))
  t=getDataProduzioneRicev();
 if (s.equals("NOTE_VERSIONE"))
  t=getVersioneControllo();
 if (s.equals("NOTE_VERSIONE_DIC"))
  t=getVersioneControlloDic();
 if (s.equals("NOTE_ID"))
  t=getIdUtente();
 if (s.equals("HASH_RICEVUTA"))
  t=getHashRicevuta();
 if (s.equals("INVIO_PREAVV_TEL"))
  t=getInvioAvvisoTelematico();
 if (s.equals("RICEZ_PREAVV_TEL"))
  t=getRicezioneAvvisoTelematico();
 if (s.equals("TIPO_SOGG_INCARICATO"))
  t=getTipoSoggIncaricato();
 if (s.equals("PERIODO_FRUIZIONE"))
  t=getPeriodoFruizione();
 return t;
}
/**
 * Restitisce la s.f. cercata in un vettore
 *
 *
 * @param s
 * @see Vector
 * @return Vector
 */
public Vector getDatoVettore(String s){
 // Same dispatch pattern as getDato; an unknown key returns an empty Vector.
 Vector t=new Vector();
 if (s.equals("QUADRO_AS"))
  t=getQuadroAS_sezione1();
 if (s.equals("TIPO_DICH"))
  t=getTipoDich();
 if (s.equals("TIPO_DICH_UNI"))
  t=getTipoDichUni();
 if (s.equals("TIPO_DICH_CONDONO"))
  t=getTipoDichCondono();
 if (s.equals("OPERAZIONI_STRAORDINARIE"))
  t=getOpStraordinarie();
 if (s.equals("ADESIONE"))
  t=getDatiAdesione();
 if (s.equals("ADESIONE_VERS"))
  t=getDatiAdesioneVersamenti();
 if (s.equals("DATI_SOCI"))
  t=getDatiSoci();
 if (s.equals("DATI_SOGGETTI"))
  t=getDatiSoggetti();
 if (s.equals("FIRMA_ADESIONE"))
  t=getFirmaAdesione();
 if (s.equals("FIRMA_INCARICATO"))
  t=getCF_incaricato();
 if (s.equals("FIRMA_INCARICATI"))
  t=getCF_incaricati();
 if (s.equals("ALTRI_DATI"))
  t=getAltriDati();
 if (s.equals("VISTO"))
  t=getVisto();
 if (s.equals("CERTIF"))
  t=getCertifTribut();
 if (s.equals("FIRMA_730"))
  t=getFirma730();
 // The four FIRMA_77S keys pass the section number 1 to 4 and plain FIRMA passes 0, which adds
 // only the common lines.
 if (s.equals("FIRMA"))
  t=getFirma(0);
 if (s.equals("FIRMA_77S_SEZ1"))
  t=getFirma(1);
 if (s.equals("FIRMA_77S_SEZ2"))
  t=getFirma(2);
 if (s.equals("FIRMA_77S_SEZ3"))
  t=getFirma(3);
 if (s.equals("FIRMA_77S_SEZ4"))
  t=getFirma(4);
 if (s.equals("EREDE"))
  t=getErede();
 if (s.equals("EREDE_IRAP"))
  t=getEredeIRAP();
 if (s.equals("PRESENTAZIONE"))
  t=getPresentazione();
 if (s.equals("PRESENTAZIONE_INPDAP"))
  t=getPresentazione_INPDAP();
 if (s.equals("PRESENTAZIONE_UNI"))
  t=getPresentazioneUNI();
 if (s.equals("SEGNAL"))
  t=getSegnal();
 if (s.equals("SEGNAL_INPDAP"))
  t=getSegnal_INPDAP();
 if (s.equals("DATI_CONT"))
  t=getDatiCont();
 if (s.equals("DATI_CONT_UNICO"))
  t=getDatiContUnico();
 if (s.equals("IRREG"))
  t=getIrreg(0);
 if (s.equals("IRREG_RICFILE"))
  t=getIrreg(1);
 if (s.equals("IRREG_INPDAP"))
  t=getIrreg_INPDAP(0);
 if (s.equals("IRREG_RICFILE_INPDAP"))
  t=getIrreg_INPDAP(1);
 if (s.equals("RISCONTRO_RIC"))
  t=getRiscontroRic();
 if (s.equals("RISCONTRO_DICH"))
  t=getRiscontroDich();
 if (s.equals("SCELTA_SCE"))
  t=getSceltaInternet_daSCE();
 if (s.equals("SCELTA_SCP"))
  t=getSceltaInternet_daSCP();
 if (s.equals("SCELTA"))
  t=getSceltaInternet();
 if (s.equals("SCELTA_DAUFF"))
  t=getScelta_DaUfficio();
 if (s.equals("TIPO_COM"))
  t=getTipoComunicazione();
 if (s.equals("TRASPARENZA"))
  t=getTrasparenza();
 if (s.equals("TIPO_COM_IVD"))
  t=getTipoDichIVD();
 if (s.equals("FIRMA_IVD"))
  t=getFirmaIVD();
 if (s.equals("PERIODO_IVD"))
  t=getPeriodoIVD();
 if (s.equals("AMM_DICH"))
  t=getAmministrazioneDichiarante();
 if (s.equals("AMM_APP"))
  t=getAmministrazioneAppartenenza();
 if (s.equals("SEDE_SERVIZIO"))
  t=getSedeServizio();
 if (s.equals("FIRMA_INPDAP"))
  t=getFirmaINPDAP();
 if (s.equals("FIRMA_INPDAP2"))
  t=getFirmaINPDAP2();
 if (s.equals("RAPPR_INPDAP"))
  t=getRappr();
 if (s.equals("ASSISTENZA_FISCALE"))
  t=getAssistenzaFiscale();
 return t;
}
/**
 * Ritorna la denominazione del delegato
 *
 *
 * @return String
 */
private String getDenomDelegato(){
 // Returns the delegate's 60-character name untrimmed.
 String s="";
 s=recordP.substring(164,224);
 return s;
}
/**
 * Ritorna la denominazione dell'utente
 *
 *
 * @return String
 */
private String getDenomUtente(){
 // Returns the user's 60-character name from the header untrimmed.
 String s="";
 s=recordP.substring(82,142);
 return s;
}
/**
 * Ritorna la descrizione di un elemento come unica s.f.
 *
 *
 * @param s
 * @return String
 */
public String getDescrizioneElemento(String s){
 // Works on the record passed in, not on the stored one; with a 16-character tax code the name is
 // read as a 24-character surname plus the rest, joined by one space.
 String s1="";
 String t="";
 s1=s.substring(246,306);
 if (s.substring(38,54).trim().length()==16)
  s1=s1.substring(0,24).trim()+" "+s1.substring(24).trim();
 t="  "+s.substring(38,54)+"  "+s1.trim()+" ";
 return t;
}
/**
 * Ritorna come stringa l'eventuale dichiarazione sostitutiva
 *
 *
 * @return String
 */
private String getDich_sost_AS107(){
 // Each of four flags adds its letter and a space, so the first and third set give "A C "; none
 // set gives "---".
 String s="";
 if (recordR_Q.substring(1970,1971).trim().equals("1"))
  s+="A ";
 if (recordR_Q.substring(1971,1972).trim().equals("1"))
  s+="B ";
 if (recordR_Q.substring(1972,1973).trim().equals("1"))
  s+="C ";
 if (recordR_Q.substring(1973,1974).trim().equals("1"))
  s+="D ";
 if (s.trim().equals(""))
  s="---";
 return s;
}
/**
 * Ritorna il c.f. del dichiarante della s.f.
 *
 *
 * @return String
 */
private String getDichiarante_CF(){
 String s="";
 // The declarant's 16-character code trimmed.
 s=recordR_Q.substring(153,169).trim();
 return s;
}
/**
 * Ritorna il flag relativo alla dichiarazione unico IRAP, se valorizzato
 *
 *
 * @return String
 */
private String getDichUnicoIRAP(){
 // Returns the one-character flag only when it is not blank.
 String s="";
 if (!recordR_Q.substring(2143,2144).trim().equals(""))
  s=recordR_Q.substring(2143,2144);
 return s;
}


  private Vector getErede() {
    // Builds the lines for the person signing on behalf of the contributor; which lines appear
    // depends on the model code.
    Vector out = new Vector();
    String codFisc = recordR_Q.substring(153, 169).trim();
    String codFiscDS = "";
    // IVA and IVC models read the company tax code at a different position from the other models.
    if (recordR_Q.substring(27, 30).equals("IVA") | recordR_Q.substring(27, 30).equals("IVC"))
      codFiscDS = recordR_Q.substring(2099, 2110).trim();
    else
      codFiscDS = recordR_Q.substring(1994, 2005).trim();
    String nominativo = recordR_Q.substring(169, 229);
    String typError = "";
    String errore1 = "Cognome e nome  : ";
    String errore2 = "Denominazione   : ";
    String codFiscErede = "---";
    String nominativo2 = "---";
    String codFiscSocieta = "---";
    String procedura = "---";
    if (!codFiscDS.trim().equals("") & !codFiscDS.trim().equals("0") & !codFiscDS.trim().equals("00000000000"))
      codFiscSocieta = codFiscDS;
    // With both code and name blank the person label is used and both values stay "---".
    if (codFisc.trim().equals("") & nominativo.trim().equals(""))
      typError = errore1;
    else {
      if (!codFisc.trim().equals("") & !codFisc.trim().equals("0") & !codFisc.trim().equals("0000000000000000"))
        codFiscErede = codFisc;
      if (!nominativo.trim().equals(""))
        nominativo2 = nominativo;
      // A 16-character code marks a person, whose name is a 24-character surname plus the rest;
      // any other length uses the company label and the whole trimmed name.
      if (codFisc.trim().length() == 16) {
        // persona fisica: cognome nei primi 24 caratteri, poi il nome
        if (!nominativo.trim().equals(""))
          nominativo2 = (new StringBuffer(String.valueOf(nominativo.substring(0, 24).trim()))).append(" ").append(nominativo.substring(24).trim()).toString();
        typError = errore1;
      }
      if (codFisc.trim().length() != 16) {
        typError = errore2;
        if (!nominativo.trim().equals(""))
          nominativo2 = nominativo.trim();
      }
    }
    // Quotes and round brackets are removed from the name before printing.
    nominativo2 = controllaStringa(nominativo2);
    String codCarica = "---";
    if (!recordR_Q.substring(397, 399).trim().equals("") & !recordR_Q.substring(397, 399).trim().equals("00") & !recordR_Q.substring(397, 399).trim().equals("0"))
      codCarica = recordR_Q.substring(397, 399);
    String art74bis = "NO";
    if (recordR_Q.substring(2110, 2111).equals("1"))
      art74bis = "SI";
    String dataCarica = "---";
    // Dates are stored as DDMMYYYY and printed as DD/MM/YYYY; blank, "0" or all-zero values print
    // "---".
    if (!recordR_Q.substring(399, 407).equals("00000000") & !recordR_Q.substring(399, 407).trim().equals("") & !recordR_Q.substring(399, 407).trim().equals("0"))
      dataCarica = (new StringBuffer(String.valueOf(recordR_Q.substring(399, 401)))).append("/").append(recordR_Q.substring(401, 403)).append("/").append(recordR_Q.substring(403, 407)).toString();
    String dataInizioProc = "---";
    if (!recordR_Q.substring(1977, 1985).equals("00000000") & !recordR_Q.substring(1977, 1985).trim().equals(""))
      dataInizioProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1977, 1979)))).append("/").append(recordR_Q.substring(1979, 1981)).append("/").append(recordR_Q.substring(1981, 1985)).toString();
    String dataFineProc = "---";
    if (!recordR_Q.substring(1985, 1993).equals("00000000") & !recordR_Q.substring(1985, 1993).trim().equals(""))
      dataFineProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1985, 1987)))).append("/").append(recordR_Q.substring(1987, 1989)).append("/").append(recordR_Q.substring(1989, 1993)).toString();
    if (recordR_Q.substring(1993, 1994).equals("1"))
      procedura = "SI";
    // Each model family gets its own subset and order of lines; a model matching none of them gets
    // an empty Vector.
    if (recordR_Q.substring(27, 30).equals("IVA")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data nomina    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
      out.addElement((new StringBuffer("Art. 74 bis     : ")).append(art74bis).toString());
      out.addElement((new StringBuffer("Data inizio procedura o decesso del contribuente: ")).append(dataInizioProc).toString());
      out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
      out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
    } else if (recordR_Q.substring(27, 30).equals("CNM")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).startsWith("77")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
    } else if (recordR_Q.substring(27, 30).equals("UNI")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Data inizio procedura : ")).append(dataInizioProc).toString());
      out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
      out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' o ente dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).equals("U60") | recordR_Q.substring(27, 30).equals("U50") | recordR_Q.substring(27, 30).equals("U61")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).startsWith("IVC") | recordR_Q.substring(27, 30).startsWith("IVD")) {
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    }
    return out;
  }

  private String getErede_Dic() {
    // Returns the heading for the signer section, with HTML breaks between its words; a later
    // matching test overrides an earlier one and unknown models get an empty string.
    String erede_dic = "";
    String dichDiv1 = "Dichiarante diverso dal";
    String dichDiv2 = "contribuente";
    String dich7701 = "(rappresentante,";
    String dich7702 = "curatore fallimentare,";
    String dich7703 = "erede, etc.)";
    String dich7704 = "Dati del rappresentante o";
    String dich7705 = "tutore";
    String dich770S_corte1 = "Rappresentante firmatario";
    String dich770S_corte2 = "della dichiarazione";
    String dich770S_corte3 = "Erede, curatore";
    String dich770S_corte4 = "fallimentare  o";
    String dich770S_corte5 = "dell'eredit\u00e0, etc.";
    String dichIVC = "Dati del dichiarante";
    String dich770S_lunghe1 = "Dati del rappresentante";
    String dich770S_lunghe2 = "firmatario della";
    String dich770S_lunghe3 = "comunicazione";
    if (recordR_Q.substring(27, 30).equals("CAP") | recordR_Q.substring(27, 30).equals("CCN") | recordR_Q.substring(27, 30).equals("CTR")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_lunghe1))).append("<br>").append(dich770S_lunghe2).append("<br>").append(dich770S_lunghe3).toString();
    }
    if (recordR_Q.substring(27, 30).equals("IVC") | recordR_Q.substring(27, 30).equals("DEF") | recordR_Q.substring(27, 30).equals("DEP")) {
      erede_dic = dichIVC;
    }
    if (recordR_Q.substring(27, 30).equals("IVA")) {
      erede_dic = (new StringBuffer(String.valueOf(dichDiv1))).append("<br>").append(dichDiv2).append("<br>").append(dich7701).append("<br>").append(dich7702).append("<br>").append(dich7703).toString();
    }
    if (recordR_Q.substring(27, 30).equals("730")) {
      erede_dic = (new StringBuffer(String.valueOf(dich7704))).append("<br>").append(dich7705).toString();
    }
    if (recordR_Q.substring(27, 30).equals("UNI")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte3))).append("<br>").append(dich770S_corte4).append("<br>").append(dich770S_corte5).toString();
    }
    if (recordR_Q.substring(27, 30).startsWith("77")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    if (recordR_Q.substring(27, 30).startsWith("U6") | recordR_Q.substring(27, 30).startsWith("U5")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    if (recordR_Q.substring(27, 30).startsWith("EL")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    return erede_dic;
  }

  private Vector getEredeIRAP() {
    // Same as getErede but with IRAP field positions, a 44-character name and a fixed list of
    // seven lines that starts with the tax code.
    Vector out = new Vector();
    String codFisc = recordR_Q.substring(153, 169).trim();
    String codFiscDS = recordR_Q.substring(213, 224).trim();
    String nominativoIrap = recordR_Q.substring(169, 213);
    String typError = "";
    String errore1 = "Cognome e nome  : ";
    String errore2 = "Denominazione   : ";
    String codFiscErede = "---";
    String nominativo2 = "---";
    String codFiscSocieta = "---";
    String procedura = "---";
    if (!codFiscDS.trim().equals("") & !codFiscDS.trim().equals("0") & !codFiscDS.trim().equals("00000000000"))
      codFiscSocieta = codFiscDS;
    if (codFisc.trim().equals("") & nominativoIrap.trim().equals(""))
      typError = errore1;
    else {
      if (!codFisc.trim().equals("") & !codFisc.trim().equals("0") & !codFisc.trim().equals("0000000000000000"))
        codFiscErede = codFisc;
      if (!nominativoIrap.trim().equals(""))
        nominativo2 = nominativoIrap;
      if (codFisc.trim().length() == 16) {
        // persona fisica: cognome nei primi 24 caratteri, poi il nome
        if (!nominativoIrap.trim().equals(""))
          nominativo2 = (new StringBuffer(String.valueOf(nominativoIrap.substring(0, 24).trim()))).append(" ").append(nominativoIrap.substring(24).trim()).toString();
        typError = errore1;
      }
      if (codFisc.trim().length() != 16) {
        typError = errore2;
        if (!nominativoIrap.trim().equals(""))
          nominativo2 = nominativoIrap.trim();
      }
    }
    nominativo2 = controllaStringa(nominativo2);
    String codCarica = "---";
    if (!recordR_Q.substring(397, 399).trim().equals("") & !recordR_Q.substring(397, 399).trim().equals("00") & !recordR_Q.substring(397, 399).trim().equals("0"))
      codCarica = recordR_Q.substring(397, 399);
    if (recordR_Q.substring(2110, 2111).equals("1")) {}
    String dataCarica = "---";
    if (!recordR_Q.substring(399, 407).equals("00000000") & !recordR_Q.substring(399, 407).trim().equals("") & !recordR_Q.substring(399, 407).trim().equals("0"))
      dataCarica = (new StringBuffer(String.valueOf(recordR_Q.substring(399, 401)))).append("/").append(recordR_Q.substring(401, 403)).append("/").append(recordR_Q.substring(403, 407)).toString();
    String dataInizioProc = "---";
    if (!recordR_Q.substring(1977, 1985).equals("00000000") & !recordR_Q.substring(1977, 1985).trim().equals(""))
      dataInizioProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1977, 1979)))).append("/").append(recordR_Q.substring(1979, 1981)).append("/").append(recordR_Q.substring(1981, 1985)).toString();
    String dataFineProc = "---";
    if (!recordR_Q.substring(1985, 1993).equals("00000000") & !recordR_Q.substring(1985, 1993).trim().equals(""))
      dataFineProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1985, 1987)))).append("/").append(recordR_Q.substring(1987, 1989)).append("/").append(recordR_Q.substring(1989, 1993)).toString();
    if (recordR_Q.substring(1993, 1994).equals("1"))
      procedura = "SI";
    out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
    out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
    out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
    out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    out.addElement((new StringBuffer("Data inizio procedura : ")).append(dataInizioProc).toString());
    out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
    out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
    return out;
  }

  private Vector getFirma(int puntoQuadro) {
    // Placeholders are five spaces and "---" so absent counts line up with eight-character aligned
    // numbers.
    Vector vettFirma = new Vector();
    String uno = "     ---";
    String due = "     ---";
    String unoNumFirma = "     ---";
    String unoNumDip = "     ---";
    String dueNumFirma = "     ---";
    String dueNumDip = "     ---";
    String tre = "     ---";
    String quattro = "     ---";
    String presente = "NO";
    String unoTOT = "NO";
    String treTOT = "NO";
    String quattroTOT = "NO";
    String situazioneParticolare = "--";
    String numeroModuli = "---";
    String soggetto1 = "---";
    if (!recordR_Q.substring(389, 391).trim().equals("") & !recordR_Q.substring(389, 391).trim().equals("0") & !recordR_Q.substring(389, 391).trim().equals("00"))
      situazioneParticolare = recordR_Q.substring(389, 391).trim();
    // For 77S models the flag at 2099 names the section, 1 to 4, that owns the two counts; only
    // that section prints them and the others keep the placeholders.
    if (recordR_Q.substring(27, 30).startsWith("77S")) {
      if (recordR_Q.substring(2116, 2117).trim().equals("1"))
        presente = "SI";
      if (!recordR_Q.substring(2100, 2108).trim().equals(""))
        uno = allineaNumero(recordR_Q.substring(2100, 2108).trim(), 8);
      if (!recordR_Q.substring(2109, 2117).trim().equals(""))
        due = allineaNumero(recordR_Q.substring(2108, 2116).trim(), 8);
      if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
        unoNumFirma = uno;
        unoNumDip = due;
        unoTOT = presente;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
        dueNumFirma = uno;
        dueNumDip = due;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
        tre = uno;
        treTOT = presente;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
        quattro = due;
        quattroTOT = presente;
      }
      // The checked boxes come from the D table and are wrapped every 37 characters so they fit
      // after "Caselle barrate : ".
      String quadriD = getDato("QUADRI_D");
      Vector caselleBarrate = new Vector();
      caselleBarrate.removeAllElements();
      if (!quadriD.equals("")) {
        if (quadriD.trim().length() > 37) {
          caselleBarrate = contaCaratteri(quadriD.trim(), 37);
        } else {
          caselleBarrate.addElement(quadriD);
        }
      } else {
        caselleBarrate.addElement("---");
      }
      // The requested section prints the checked boxes only when it is the one named by the flag,
      // otherwise "---".
      if (puntoQuadro == 1) {
        if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              vettFirma.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              vettFirma.addElement("Caselle barrate : ---");
            }
          }
        } else {
          vettFirma.addElement("Caselle barrate : ---");
        }
        vettFirma.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(unoTOT).toString());
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(unoNumFirma).toString());
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(unoNumDip).toString());
      }
      if (puntoQuadro == 2) {
        if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              vettFirma.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              vettFirma.addElement("Caselle barrate : ---");
            }
          }
        } else {
          vettFirma.addElement("Caselle barrate : ---");
        }
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(dueNumFirma).toString());
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(dueNumDip).toString());
      }
      if (puntoQuadro == 3) {
        if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              vettFirma.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              vettFirma.addElement("Caselle barrate : ---");
            }
          }
        } else {
          vettFirma.addElement("Caselle barrate : ---");
        }
        if (puntoQuadro == 3)
          vettFirma.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(treTOT).toString());
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(tre).toString());
        // The code of the subject filing the rest of the return is shown only when filled and when
        // section 3 is the one named; section 4 repeats this check.
        if (!recordR_Q.substring(2117, 2133).trim().equals("") & !recordR_Q.substring(2117, 2133).trim().equals("0000000000000000") & !recordR_Q.substring(2117, 2133).trim().equals("0")) {
          if (recordR_Q.substring(2099, 2100).trim().equals("3"))
            soggetto1 = recordR_Q.substring(2117, 2133).trim();
        }
        vettFirma.addElement("Codice fiscale del soggetto che presenta la restante");
        vettFirma.addElement((new StringBuffer("parte della dichiarazione: ")).append(soggetto1).toString());
      }
      if (puntoQuadro == 4) {
        if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              vettFirma.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              vettFirma.addElement("Caselle barrate : ---");
            }
          }
        } else {
          vettFirma.addElement("Caselle barrate : ---");
        }
        if (puntoQuadro == 4)
          vettFirma.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(quattroTOT).toString());
        vettFirma.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(quattro).toString());
        String soggetto2 = "---";
        if (!recordR_Q.substring(2117, 2133).trim().equals("") & !recordR_Q.substring(2117, 2133).trim().equals("0000000000000000") & !recordR_Q.substring(2117, 2133).trim().equals("0")) {
          if (recordR_Q.substring(2099, 2100).trim().equals("4"))
            soggetto2 = recordR_Q.substring(2117, 2133).trim();
        }
        vettFirma.addElement("Codice fiscale del soggetto che presenta la restante");
        vettFirma.addElement((new StringBuffer("parte della dichiarazione: ")).append(soggetto2).toString());
      }
    }
    // U models whose flag at 261 is not "1", and IVA models, add the module count, "---" when
    // blank or zero.
    if (!recordR_Q.substring(261, 262).equals("1") & recordR_Q.substring(27, 30).startsWith("U")) {
      if (!recordR_Q.substring(478, 486).trim().equals("") & !recordR_Q.substring(478, 486).trim().equals("00000000") & !recordR_Q.substring(478, 486).trim().equals("0"))
        numeroModuli = recordR_Q.substring(478, 486).trim();
      vettFirma.addElement((new StringBuffer("Numero di moduli IVA: ")).append(numeroModuli).toString());
    }
    if (recordR_Q.substring(27, 30).startsWith("IVA")) {
      if (!recordR_Q.substring(478, 486).trim().equals("") & !recordR_Q.substring(478, 486).trim().equals("00000000") & !recordR_Q.substring(478, 486).trim().equals("0"))
        numeroModuli = recordR_Q.substring(478, 486).trim();
      vettFirma.addElement((new StringBuffer("Numero di moduli IVA: ")).append(numeroModuli).toString());
    }
    // The avviso line is added for every model; the studi line only for U models under the same
    // flag condition as the module count.
    String avvisoTele = "NO";
    if (getInvioAvvisoTelematico().equals("1"))
      avvisoTele = "SI";
    vettFirma.addElement((new StringBuffer("Invio avviso telematico all'intermediario: ")).append(avvisoTele).toString());
    String avvisoTele2 = "NO";
    if (getInvioAvvisoTelematicoStudi().equals("1"))
      avvisoTele2 = "SI";
    if (recordR_Q.substring(27, 30).startsWith("U") & !recordR_Q.substring(261, 262).equals("1")) {
      vettFirma.addElement("Invio comunicazione telematica anomalie dati studi di");
      vettFirma.addElement((new StringBuffer("settore all'intermediario: ")).append(avvisoTele2).toString());
    }
    if (recordR_Q.substring(27, 30).startsWith("IVA"))
      vettFirma.addElement((new StringBuffer("Situazioni particolari: ")).append(situazioneParticolare).toString());
    return vettFirma;
  }

  private Vector getFirma730() {
    // Two fixed yes/no lines, each "SI" only when its flag is "1".
    Vector vettFirma = new Vector();
    String conjuge = "NO";
    String declarant = "NO";
    if (recordR_Q.substring(98, 99).trim().equals("1"))
      declarant = "SI";
    if (recordR_Q.substring(577, 578).trim().equals("1"))
      conjuge = "SI";
    vettFirma.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
    vettFirma.addElement((new StringBuffer("al soggetto che presta l'assistenza fiscale: ")).append(declarant).toString());
    vettFirma.addElement("Richiesta del coniuge di inviare l'avviso telematico");
    vettFirma.addElement((new StringBuffer("al soggetto che presta l'assistenza fiscale: ")).append(conjuge).toString());
    return vettFirma;
  }

  private Vector getFirmaAdesione() {
    String aderente = "NO";
    Vector vettFirma = new Vector();
    if (recordR_Q.substring(419, 420).trim().equals("1"))
      aderente = "SI";
    vettFirma.addElement("Assenso ad aderire al concordato da parte dei soci");
    vettFirma.addElement((new StringBuffer("o associati: ")).append(aderente).toString());
    return vettFirma;
  }




/* Metodo Privato */
/* restituisce il riepilogo della denuncia INPDAP per il periodo di riferimento */
	private Vector getFirmaINPDAP(){
		// Counts are right-aligned in eight characters and print "     ---" when blank; the period
		// is printed as MM/YYYY.
		Vector result = new Vector();
		String iscr_INPDAP="     ---";
		String quadri_Z1="     ---";	
		String quadri_Z2="     ---";			
		String quadri_Z3="     ---";		
		if (!this.recordR_Q.substring(135, 143).trim().equals("")){
					iscr_INPDAP = this.allineaNumero(this.recordR_Q.substring(135, 143).trim(),8);}
		if (!this.recordR_Q.substring(143, 146).trim().equals("")){
					quadri_Z1 = this.allineaNumero(this.recordR_Q.substring(143, 146).trim(),8);}
		if (!this.recordR_Q.substring(146, 149).trim().equals("")){
					quadri_Z2 = this.allineaNumero(this.recordR_Q.substring(146, 149).trim(),8);}
		if (!this.recordR_Q.substring(149, 152).trim().equals("")){
					quadri_Z3 = this.allineaNumero(this.recordR_Q.substring(149, 152).trim(),8);}
			String mese_anno= this.recordR_Q.substring(366, 368)+"/"+this.recordR_Q.substring(368, 372);
			
			String messaggio1="La presente denuncia relativa al periodo";
			String messaggio2="di riferimento "+mese_anno+" e' composta da:";
			String messaggio3="numero iscritti INPDAP: "+iscr_INPDAP;
			String messaggio4="numero quadri Z1      : "+quadri_Z1;
			String messaggio5="numero quadri Z2      : "+quadri_Z2;		
			String messaggio6="numero quadri Z3      : "+quadri_Z3;		
			
			result.addElement(messaggio1);
			result.addElement(messaggio2);
			result.addElement(messaggio3);
			result.addElement(messaggio4);
			result.addElement(messaggio5);
			result.addElement(messaggio6);
			return result;		
	}
	
/* Metodo Privato */
/* restituisce il riepilogo INPDAP della singola fornitura */
	private Vector getFirmaINPDAP2(){
		// Same layout as getFirmaINPDAP for a single supply; blank counts print as "       0"
		// instead of "---".
		Vector result = new Vector();
		String iscr_INPDAP="       0";
		String quadri_Z1="       0";	
		String quadri_Z2="       0";			
		String quadri_Z3="       0";		
		String num_forn=""; 
		String num_fornToT="";
		if (!this.recordR_Q.substring(152, 160).trim().equals("")){
					iscr_INPDAP = this.allineaNumero(this.recordR_Q.substring(152, 160).trim(),8);}
		if (!this.recordR_Q.substring(160, 163).trim().equals("")){
					quadri_Z1 = this.allineaNumero(this.recordR_Q.substring(160, 163).trim(),8);}
		if (!this.recordR_Q.substring(163, 166).trim().equals("")){
					quadri_Z2 = this.allineaNumero(this.recordR_Q.substring(163, 166).trim(),8);}
		if (!this.recordR_Q.substring(166, 169).trim().equals("")){
					quadri_Z3 = this.allineaNumero(this.recordR_Q.substring(166, 169).trim(),8);}
										
			// Supply number and total come from the header; aligning and trimming drops leading
			// zeros, so "0003" prints as "3".
			num_forn=this.allineaNumero(this.recordP.substring(445, 449).trim(),8).trim();
			num_fornToT=this.allineaNumero(this.recordP.substring(449, 453).trim(),8).trim();
					
			String messaggio1="Il presente file, relativo alla fornitura n. "+num_forn+" di "+num_fornToT;
			String messaggio2="della denuncia in oggetto, e' composto da:";
			
			String messaggio3="numero iscritti INPDAP: "+iscr_INPDAP;
			String messaggio4="numero quadri Z1      : "+quadri_Z1;
			String messaggio5="numero quadri Z2      : "+quadri_Z2;		
			String messaggio6="numero quadri Z3      : "+quadri_Z3;		
			
			result.addElement(messaggio1);
			result.addElement(messaggio2);
			result.addElement(messaggio3);
			result.addElement(messaggio4);
			result.addElement(messaggio5);
			result.addElement(messaggio6);
			return result;		
	}		

	/* restituisce il numero dei righi compilati */
		private Vector getFirmaIVD(){
				Vector result = new Vector();
				String numero_VC = "---";;
				// The eight-character count is printed without leading zeros, or "---" when blank
				// or zero.
				String empi_VC = this.recordR_Q.substring(412, 420).trim();

				if ((!empi_VC.trim().equals("")) && (!empi_VC.trim().equals("000")) && (!empi_VC.trim().equals("0"))){
					numero_VC = this.allineaNumero(this.recordR_Q.substring(412, 420).trim(),8).trim();}
				String messaggio1="Numero dei righi compilati: "+numero_VC;
							
	 			result.addElement(messaggio1);
				return result;		
		}
		
		private String getHashRicevuta(){
			String hash = "";
			// The hash field is returned trimmed and may be empty.
			hash = this.recordR_Q.substring(2000 ,2039).trim();
			return hash;
		}
		
		private String getIdUtente(){
			String id = "";
			// The 20-character user identifier, trimmed, or empty when blank.
			if (!this.recordR_Q.substring(1833, 1853).trim().equals(""))
				id = this.recordR_Q.substring(1833, 1853).trim();
			return id;
		}	
		
		private String getImpr_Agr(){
			String imprAgr = "";
			// Only DE models return the one-character flag; others return an empty string.
			if (this.recordR_Q.substring(27, 30).startsWith("DE")){
				if(this.recordR_Q.substring(89, 90).trim().equals("1"))
					imprAgr = this.recordR_Q.substring(89, 90).trim();
				else
					imprAgr = this.recordR_Q.substring(89, 90).trim();
			} 
			return imprAgr;
		}	
		
		private String getIndicatori(){
			String ind = "";
			// Only UNI, U60 and U50 models with the flag at "1" return the text; others return an
			// empty string.
			if ((this.recordR_Q.substring(27,30).startsWith("UNI")) || (this.recordR_Q.substring(27,30).startsWith("U60")) || (this.recordR_Q.substring(27,30).startsWith("U50")) ){
				if (this.recordR_Q.substring(2124, 2125).equals("1")){
					ind ="allegati alla dichiarazione";
				}
			}
			return ind;
		}
		
		public String getInvioAvvisoTelematico(){
			String invioAvviso = "";		
				// The one-character request flag trimmed; callers compare it with "1".
				invioAvviso = this.recordR_Q.substring(230, 231).trim();
			return invioAvviso;
		}
		
		public String getInvioAvvisoTelematicoStudi(){
			String invioAvviso = "";		
				// The studi request flag trimmed; getFirma compares it with "1".
				invioAvviso = this.recordR_Q.substring(2176, 2177).trim();
			return invioAvviso;
		}
		
		private Vector getIrreg(int sw){
		    // Lists up to five rejection errors from the return record; sw 1 returns only the
		    // error lines, with no header, no asterisk marking and no trailing totals.
		    Vector result = new Vector();
		    String cod_scarto="";
		    String progr_campo="";
		    String errore="";
		    String valore_campo="";
		    String numeroRecord= "";
		    String sede ="";
		    String rec_da="";
		    String rec_a=""; 
		    // inizio del primo dei cinque blocchi errore, ciascuno lungo 106 caratteri
		    int pos=622;
		    setAster(false);
		    error_0021="";
		    String acapoRE="\n"; //newline
		    if (this.tipoChiamata.equals("I")) acapoRE="<br>";
		    if (this.tipoChiamata.equals("P")) acapoRE="\n";
		   
			// The record range printed in the header runs from the nine characters at 18 to the
			// nine characters at 605.
			rec_da = this.recordR_Q.substring(18, 27);
			rec_a = this.recordR_Q.substring(605, 614);
			String Id_dichiarazione ="";
			Id_dichiarazione = this.recordR_Q.substring(54, 74);	
			// The header is added only when the first error block is filled; IRA14 models with a
			// five-character return id print that id instead of the range.
			if (!this.recordR_Q.substring(pos+18, pos+22).trim().equals(""))
		  	if (sw!=1) {
		  		if ((Id_dichiarazione.trim().length()==5) && (this.recordR_Q.substring(27, 32).startsWith("IRA14")) && (sw!=1)){
		  			result.addElement("Identificativo dichiarazione: "+Id_dichiarazione+acapoRE+" "+acapoRE);
		  		}else{
		  			result.addElement("Record da "+rec_da+"  a  "+rec_a+acapoRE+" "+acapoRE);
		  		}
		  	}

		    // Block layout from its start: record type at +17, four-digit code at +19, field at
		    // +23, module number at +31, rejected value at +39, free text at +55 and the repeat
		    // mark at +105.
		    for (int k = 1; k < 6; k++) {
		        if (!this.recordR_Q.substring(pos+19, pos+23).trim().equals("")){
		        	// The code must be numeric once trimmed, or Integer.valueOf throws.
		        	int msgScarto= Integer.valueOf(this.recordR_Q.substring(pos+19, pos+23).trim()).intValue();
		        	// Codes above 999 are decoded from the first 105 characters of the block by
		        	// the diagnostic decoder for the model code; an empty decoding makes the whole
		        	// result a single "ERRORE".
		        	if (msgScarto>999){
		        		String mesgTotCC= leggiDiagn(recordR_Q.substring(27, 32), this.recordR_Q.substring(pos,pos+105));
	                	if (mesgTotCC.equals("")) {
		            		Vector vErrore= new Vector(); 
		            		vErrore.addElement("ERRORE");
		                	return vErrore;
		                }
		                result.addElement("");
		        		result.addElement(mesgTotCC+acapoRE+" ");
		        	}else{	
		        		cod_scarto = this.recordR_Q.substring(pos+19, pos+23).trim();
		            	numeroRecord = "";
		              	// The module number is shown only when neither blank, "0" nor all zeros.
		              	if ((!this.recordR_Q.substring(pos+31, pos+39).trim().equals("")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("0"))){
		            		numeroRecord="        N. Modulo: "+this.recordR_Q.substring(pos+31, pos+39).trim();}
		              	progr_campo="        Codice campo: ";
		              	errore = "";
		              	// Record type 00 shows a progressive field and "(rec. A)" when no module
		              	// is given; types 01 and 03 show "(rec. B)"; other types keep "Codice
		              	// campo".
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("00")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("0"))){
		              		progr_campo="        Progr. campo: ";
		              		if ((this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000"))  || (this.recordR_Q.substring(pos+31, pos+39).trim().equals("0")))
		            			errore= " (rec. A)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("01")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("1"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	valore_campo=this.recordR_Q.substring(pos+23, pos+31).trim();
		              	sede="";
		              	// Code 0108 also prints the three-character office code stored elsewhere
		              	// in the record, next to the rejected value.
		              	if ((this.recordR_Q.substring(pos+19, pos+23).equals("0108"))){ /* sede */
		              			errore= " (rec. M)";
		              			sede=" - sede: "+this.recordR_Q.substring(2277, 2280);}
		               
		              	// Code 0007 and record type 05 suppress field and value, and type 05 also
		              	// drops the record letter.
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   }
		      			 
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("05")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("5"))){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   errore="";
		      			   }
		      			   result.addElement("");
		      			   result.addElement("Codice errore: "+cod_scarto+numeroRecord+progr_campo+valore_campo+errore);  
		      			   // Record type 03 prints its free text and returns at once, so later
		      			   // blocks and the closing totals are not added.
		      			   if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) ||
		      			   (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){	   
		                       String txtLibero= recordR_Q.substring(pos+55, pos+90).trim();
		                       result.addElement(txtLibero+acapoRE+" ");
		                       return result;	              		 	
		              	 }	
		                // The description comes from LeggiScarti using two characters of the model
		                // code; an empty one makes the whole result a single "ERRORE".
		                String cod_errato = new LeggiScarti(this.recordR_Q.substring(30, 32), cod_scarto, this.tipoChiamata).getDescrizione();
		                if (cod_errato.trim().equals("")){
		                   	Vector vErrore= new Vector(); 
		                 	vErrore.addElement("ERRORE");
		                 	return vErrore;}
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		                    result.addElement(cod_errato+acapoRE+" ");
		                }
		                else{		            		
		                  	result.addElement(cod_errato);
		                	String msgImport="";
		                  	// The 32-character rejected value is printed untrimmed between square
		                  	// brackets.
		                  	String orig_scartata = this.recordR_Q.substring(pos+39, pos+71);
		                  	// un "*" in fondo al blocco segnala un errore ripetuto
		                  	if ((sw!=1) && (this.recordR_Q.substring(pos+105, pos+106).trim().equals("*"))){
		                   		msgImport="  *";
		                   		setAster(true);
		                   		}
		                    result.addElement("Valore: ["+orig_scartata+sede+"]"+msgImport+acapoRE+" ");}
		               }
		        }
		        // Each block is 106 characters long.
		        pos+=106;
		  }
		  if (sw==1) return result;
		  
		  // The explanation of "*" is added only when at least one block carried it.
		  if (getAster()){
			  result.addElement(" ");
			  result.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+acapoRE+"volte.");
		  }
		  // The three-digit counts of further formal errors and inconsistencies are printed when
		  // neither blank nor "000"; a non-numeric value makes Integer.valueOf throw.
		  if (!recordR_Q.substring(1152, 1155).trim().equals("")&&(!recordR_Q.substring(1152, 1155).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1152, 1155));
			 result.addElement(" ");
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" errori di tipo formale che comportano lo scarto della"+acapoRE+"dichiarazione.");}
		  if (!recordR_Q.substring(1155,1158).trim().equals("")&&(!recordR_Q.substring(1155,1158).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1155,1158));
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" campi con incongruenze nei dati che comportano lo scarto"+acapoRE+"della dichiarazione.");}
		  // A non-blank, non-zero flag adds the closing line about further errors.
		  if ((!recordR_Q.substring(1806,1807).trim().equals("")) && (!recordR_Q.substring(1806,1807).trim().equals("0"))){
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");} 
		return result;
			}

		private Vector getIrreg_INPDAP(int sw){
		    // Same listing as getIrreg for the INPDAP layout, with blocks starting at 578, the
		    // range ending at 80 and code 0021 handled separately.
		    Vector result = new Vector();
		    String cod_scarto="";
		    String progr_campo="";
		    String errore="";
		    String valore_campo="";
		    String numeroRecord= "";
		    String rec_da="";
		    String rec_a=""; 
		    // inizio del primo dei cinque blocchi errore, ciascuno lungo 106 caratteri
		    int pos=578;
		    setAster(false);
		    error_0021="";
		    String acapoRE="\n"; //newline
		    if (this.tipoChiamata.equals("I")) acapoRE="<br>";
		    if (this.tipoChiamata.equals("P")) acapoRE="\n";
		   
			rec_da = this.recordR_Q.substring(18, 27);
			rec_a = this.recordR_Q.substring(80, 89);
			
			if (!this.recordR_Q.substring(pos+18, pos+22).trim().equals(""))
		  	if (sw!=1) {
		  		result.addElement("Record da "+rec_da+"  a  "+rec_a+acapoRE+" "+acapoRE);
		  	}

		    for (int k = 1; k < 6; k++) {
		        if (!this.recordR_Q.substring(pos+19, pos+23).trim().equals("")){
		        	int msgScarto= Integer.valueOf(this.recordR_Q.substring(pos+19, pos+23).trim()).intValue();
		        	if (msgScarto>999){
		        		String mesgTotCC= leggiDiagn(recordR_Q.substring(27, 32), this.recordR_Q.substring(pos,pos+105));
	                	if (mesgTotCC.equals("")) {
		            		Vector vErrore= new Vector(); 
		            		vErrore.addElement("ERRORE");
		                	return vErrore;
		                }
		                result.addElement("");
		        		result.addElement(mesgTotCC+acapoRE+" ");
		        	}else{	
		        		cod_scarto = this.recordR_Q.substring(pos+19, pos+23).trim();
		            	numeroRecord = "";
		              	if ((!this.recordR_Q.substring(pos+31, pos+39).trim().equals("")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("0"))){
		            		numeroRecord="        N. Modulo: "+this.recordR_Q.substring(pos+31, pos+39).trim();}
		              	progr_campo="        Codice campo: ";
		              	errore = "";
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("00")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("0"))){
		              		progr_campo="        Progr. campo: ";
		              		if ((this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000"))  || (this.recordR_Q.substring(pos+31, pos+39).trim().equals("0")))
		            			errore= " (rec. A)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("01")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("1"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	valore_campo=this.recordR_Q.substring(pos+23, pos+31).trim();
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   }
		      			   result.addElement("");
		      			   result.addElement("Codice errore: "+cod_scarto+numeroRecord+progr_campo+valore_campo+errore);  
		      			   if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) ||
		      			   (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){	   
		                       String txtLibero= recordR_Q.substring(pos+55, pos+90).trim();
		                       result.addElement(txtLibero+acapoRE+" ");
		                       return result;	              		 	
		              	 }	
		              	 // Code 0021 sets error_0021 to "1" and replaces the description with the
		              	 // tax-code warnings from controllaCF, so any controllaCF or
		              	 // getSegnal_INPDAP call made afterwards sees the flag.
		              	 if (cod_scarto.equals("0021")) {
		              		Vector CF= new Vector();
		                     error_0021="1";
					 		CF= controllaCF(this.recordR_Q, "I");
					 		if (CF.size()!=0)
					 			for (int j=0; j<CF.size(); j++) result.addElement((String) CF.elementAt(j));
					 		}else{
		                String cod_errato = new LeggiScarti(this.recordR_Q.substring(30, 32), cod_scarto, this.tipoChiamata).getDescrizione();
		                if (cod_errato.trim().equals("")){
		                   	Vector vErrore= new Vector(); 
		                 	vErrore.addElement("ERRORE");
		                 	return vErrore;}
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		                    result.addElement(cod_errato+acapoRE+" ");
		                }
		                else{		            		
		                  	result.addElement(cod_errato);
		                	String msgImport="";
		                  	String orig_scartata = this.recordR_Q.substring(pos+39, pos+71);
		                  	// un "*" in fondo al blocco segnala un errore ripetuto
		                  	if ((sw!=1) && (this.recordR_Q.substring(pos+105, pos+106).trim().equals("*"))){
		                   		msgImport="  *";
		                   		setAster(true);
		                   		}
		                    result.addElement("Valore: ["+orig_scartata+"]"+msgImport+acapoRE+" ");}
					 		}  
		        		}
				}
		        pos+=106;
		} //for (int k = 1; k < 6; k++) 
		if (sw==1) return result;
		  if (getAster()){
			  result.addElement(" ");
			  result.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+acapoRE+"volte.");
		  }
		  // The further error counts sit at 1108 and 1111 in this layout, the flag at 554.
		  if (!recordR_Q.substring(1108, 1111).trim().equals("")&&(!recordR_Q.substring(1108, 1111).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1108, 1111));
			 result.addElement(" ");
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" errori di tipo formale che comportano lo scarto della"+acapoRE+"dichiarazione.");}
		  if (!recordR_Q.substring(1111, 1114).trim().equals("")&&(!recordR_Q.substring(1111, 1114).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1111, 1114));
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" campi con incongruenze nei dati che comportano lo scarto"+acapoRE+"della dichiarazione.");}
		  if ((!recordR_Q.substring(554, 555).trim().equals("")) && (!recordR_Q.substring(554, 555).trim().equals("0"))){
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");} 
		  	return result;
		 }
	
	private String getMod730_4(){
			// Only 730 models with the flag at "1" return the text; others return an empty string.
			String mod_4 = "";
			if (this.recordR_Q.substring(27, 30).startsWith("730")){
				if (this.recordR_Q.substring(2306, 2307).equals("1"))
					mod_4="Presenza dei dati relativi al modello 730/4";
			}
		return mod_4;}

	public String getModello(){
		return this.modello;}
	
	private String getModulo_RW(){
		// Present when the flag is "1" or "2", absent for any other value.
		String mod_RW="Modulo RW assente";
		if (this.recordR_Q.substring(603, 604).equals("1") || this.recordR_Q.substring(603, 604).equals("2"))
			mod_RW="Modulo RW presente";
		return mod_RW;}

	private String getNomeFile(){
		String nomeFile = "";
		// The 30-character file name from the header, trimmed.
		nomeFile = this.recordP.substring(523, 553).trim();
		return nomeFile;}

	private Vector getOpStraordinarie(){
		Vector result = new Vector();
		String messaggio1="";
		String messaggio2="";
		String messaggio3="";
		
		// The tax code and VAT number print "---" when blank, "0" or all zeros; the date is
		// printed as DD/MM/YYYY from DDMMYYYY.
		String tempCodFisc = this.recordR_Q.substring(1853, 1864).trim();
		String tempPivaFisc	= this.recordR_Q.substring(1864, 1875).trim();
		if ((tempCodFisc.trim().equals("") || tempCodFisc.trim().equals("0") || tempCodFisc.trim().equals("00000000000")) && (tempPivaFisc.trim().equals("") || tempPivaFisc.trim().equals("0") || tempPivaFisc.trim().equals("00000000000"))) {
			tempCodFisc = "---";
			tempPivaFisc= "---";
			}
		if (tempCodFisc.trim().equals("") || tempCodFisc.trim().equals("0") || tempCodFisc.trim().equals("00000000000")) tempCodFisc = "---";
		if (tempPivaFisc.trim().equals("") || tempPivaFisc.trim().equals("0") || tempPivaFisc.trim().equals("00000000000")) tempPivaFisc= "---";
		
		String dataOpStr="---";
			if (!this.recordR_Q.substring(1875, 1883).equals("00000000") && !this.recordR_Q.substring(1875, 1883).trim().equals("") && !this.recordR_Q.substring(1875, 1883).trim().equals("0")){
			dataOpStr = this.recordR_Q.substring(1875, 1877)+"/"+this.recordR_Q.substring(1877, 1879)+"/"+this.recordR_Q.substring(1879, 1883);
			}
		messaggio1	= "Codice fiscale  : "+tempCodFisc;
		messaggio2	= "Partita IVA     : "+tempPivaFisc;
		messaggio3	= "Data dell'operazione straordinaria : "+dataOpStr;
		
		result.addElement(messaggio1);
		result.addElement(messaggio2);
		result.addElement(messaggio3);
		return result;}	

	private String getParametri(){
		String parametri = "";
		// Only U models with the flag at "1" return the text; others return an empty string.
		if (this.recordR_Q.substring(599, 600).equals("1")
				&& this.recordR_Q.substring(27, 30).startsWith("U"))
		parametri ="allegati alla dichiarazione";
		return parametri;}




	
	private String getPerimp() {
		// IVC models return the four-character year raw, or an empty string when blank or zero.
		String perimp = "";
		if (recordR_Q.substring(27,30).equals("IVC")) {
			if (recordR_Q.substring(137, 141).trim().equals("") || recordR_Q.substring(137, 141).trim().equals("0000")) {
			} else {
				perimp = recordR_Q.substring(137, 141);
			}
		} else {
			// Other models need both eight-character dates filled, stored as YYYYMMDD; they print
			// as "DD/MM/YYYY - DD/MM/YYYY", and one missing date leaves an empty string.
			if (recordR_Q.substring(137, 145).trim().equals("") || recordR_Q.substring(137, 145).trim().equals("00000000")
					|| recordR_Q.substring(145, 153).trim().equals("") || recordR_Q.substring(145, 153).trim().equals("00000000")) {
			} else {
				perimp = "Periodo di imposta: " 
						+ recordR_Q.substring(143, 145) + "/"
						+ recordR_Q.substring(141, 143) + "/" 
						+ recordR_Q.substring(137, 141)
						+ " - " 
						+ recordR_Q.substring(151, 153) + "/"
						+ recordR_Q.substring(149, 151) + "/"
						+ recordR_Q.substring(145, 149);
			}
		}
		return perimp;
	}

	
	private String getPeriodoFruizione() {
		String periodoFruizioneAgevolataImprese = "";
		// A blank or "0" value prints "---", anything else its single character.
		if (recordR_Q.substring(1969, 1970).trim().equals("") || recordR_Q.substring(1969, 1970).trim().equals("0")) {
			periodoFruizioneAgevolataImprese = "---";
		} else {
			periodoFruizioneAgevolataImprese = recordR_Q.substring(1969, 1970).trim();
		}
		return periodoFruizioneAgevolataImprese;
	}

	
	private Vector getPeriodoIVD() {
		Vector perivd = new Vector();
		String anno = "---";
		String mese = "---";
		// Year and month print "---" when blank or zero, otherwise their raw characters.
		if (recordR_Q.substring(408, 412).trim().equals("") || recordR_Q.substring(408, 412).trim().equals("0000")
				|| recordR_Q.substring(408, 412).trim().equals("0")) {
		} else {
			anno = recordR_Q.substring(408, 412);
		}
		if (recordR_Q.substring(406, 408).trim().equals("") || recordR_Q.substring(406, 408).trim().equals("00")
				|| recordR_Q.substring(406, 408).trim().equals("0")) {
		} else {
			mese = recordR_Q.substring(406, 408);
		}
		perivd.addElement("Anno: " + anno + "      Mese: " + mese);
		return perivd;
	}

	
	private Vector getPresentazione() {
		Vector preside = new Vector();
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		// Intermediary code "---" when blank or zero.
		if ((siglaContinuazione.substring(263, 279).trim().equals(""))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(263, 279).trim();
		}
		// The channel flag selects where the commitment date is stored: values 1 and 4, 2 and 3
		// each read a different eight-character DDMMYYYY field; other values keep "---".
		if (siglaContinuazione.substring(604, 605).trim().equals("1") || siglaContinuazione.substring(604, 605).trim().equals("4")) {
			if ((siglaContinuazione.substring(283, 291).trim().equals("")) || (siglaContinuazione.substring(283, 291).trim().equals("00000000")) || (siglaContinuazione.substring(283, 291).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(283, 285) + "/" + siglaContinuazione.substring(285, 287) + "/" + siglaContinuazione.substring(287, 291);
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("2")) {
			if ((siglaContinuazione.substring(368, 376).trim().equals(""))
					|| (siglaContinuazione.substring(368, 376).trim().equals("00000000"))
					|| (siglaContinuazione.substring(368, 376).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(368, 370) + "/" + siglaContinuazione.substring(370, 372) + "/" + siglaContinuazione.substring(372, 376);
			}
			if ((siglaContinuazione.substring(355, 380).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 380).trim();
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("3")) {
			if ((siglaContinuazione.substring(365, 373).trim().equals(""))
					|| (siglaContinuazione.substring(365, 373).trim().equals("00000000"))
					|| (siglaContinuazione.substring(365, 373).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(365, 367) + "/" + siglaContinuazione.substring(367, 369) + "/" + siglaContinuazione.substring(369, 373);
			}
			if ((siglaContinuazione.substring(355, 365).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 365).trim();
			}
		}
		String predisposta1 = "";
		String predisposta2 = "";
		// The two preparation lines take different wording for CCN, CTR and IVC models; other
		// models read a single flag where "1" and "2" pick one line each.
		if (recordR_Q.substring(27,30).equals("CCN")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Comunicazione predisposta dalla consolidante";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CTR")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Comunicazione predisposta dall'interessato";
			}
		} else if (recordR_Q.substring(27,30).equals("IVC")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		} else {
			if (siglaContinuazione.substring(279, 280).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(279, 280).equals("2")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}

		// Code and date lines are always present; preparation lines only when set.
		preside.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		preside.addElement("Data dell'impegno: " + dataImpegno);
		if (!predisposta1.equals("")) {
			preside.addElement(predisposta1);
		}
		if (!predisposta2.equals("")) {
			preside.addElement(predisposta2);
		}
		return preside;
	}

	
	private Vector getPresentazione_INPDAP() {
		// sezione Presentazione
		Vector preside = new Vector();
		// INPDAP layout: intermediary code at 117, channel flag at 54 and dates at 177, 68 or 65.
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		if ((siglaContinuazione.substring(117, 133).trim().equals(""))
				|| (siglaContinuazione.substring(117, 133).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(117, 133).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(117, 133).trim();
		}
		if (siglaContinuazione.substring(54, 55).trim().equals("1") || siglaContinuazione.substring(54, 55).trim().equals("4")) {
			if ((siglaContinuazione.substring(177, 185).trim().equals(""))
					|| (siglaContinuazione.substring(177, 185).trim().equals("00000000"))
					|| (siglaContinuazione.substring(177, 185).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(177, 179) + 
						"/" + siglaContinuazione.substring(179, 181) + "/" + siglaContinuazione.substring(181, 185);
			}
		} else if (siglaContinuazione.substring(54, 55).trim().equals("2")) {
			if ((siglaContinuazione.substring(68, 76).trim().equals(""))
					|| (siglaContinuazione.substring(68, 76).trim().equals("00000000"))
					|| (siglaContinuazione.substring(68, 76).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(68, 70) + "/" + siglaContinuazione
						.substring(70, 72) + "/" + siglaContinuazione.substring(72, 76);
			}
			if ((siglaContinuazione.substring(55, 80).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(55, 80).trim();
			}
		} else if (siglaContinuazione.substring(54, 55).trim().equals("3")) {
			if ((siglaContinuazione.substring(65, 73).trim().equals(""))
					|| (siglaContinuazione.substring(65, 73).trim().equals("00000000"))
					|| (siglaContinuazione.substring(65, 73).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(65, 67) + "/" + siglaContinuazione.substring(67, 69) + "/" + siglaContinuazione.substring(69, 73);
			}
			if ((siglaContinuazione.substring(55, 73).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(55, 73).trim();
			}
		}
		String predisposta1 = "";
		String predisposta2 = "";
		// Preparation flags sit at 133 and 134 for every model here, with CAP, CCN and CTR wording
		// first.
		if (recordR_Q.substring(27,30).equals("CAP")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CCN")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dalla consolidante";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CTR")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dall'interessato";
			}
		} else {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}
		if (siglaContinuazione.substring(188, 189).equals("1")) {
		}
		preside.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		preside.addElement("Data dell'impegno: " + dataImpegno);
		if (!predisposta1.equals("")) {
			preside.addElement(predisposta1);
		}
		if (!predisposta2.equals("")) {
			preside.addElement(predisposta2);
		}
		return preside;
	}

	
	/**
	 * Reads intermediary code and commitment date as getPresentazione does, then adds the
	 * preparation line, the avviso reception line and, for U models, the studi line.
	 */
	private Vector getPresentazioneUNI() {
		
		Vector dati = new Vector();
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		if ((siglaContinuazione.substring(263, 279).trim().equals(""))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(263, 279).trim();
		}
		if (siglaContinuazione.substring(604, 605).trim().equals("1") || siglaContinuazione.substring(604, 605).trim().equals("4")) {
			if ((siglaContinuazione.substring(283, 291).trim().equals(""))
					|| (siglaContinuazione.substring(283, 291).trim().equals("00000000"))
					|| (siglaContinuazione.substring(283, 291).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(283, 285) + "/" + siglaContinuazione
						.substring(285, 287) + "/" + siglaContinuazione.substring(287, 291);
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("2")) {
			if ((siglaContinuazione.substring(368, 376).trim().equals(""))
					|| (siglaContinuazione.substring(368, 376).trim().equals("00000000"))
					|| (siglaContinuazione.substring(368, 376).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(368, 370) + "/" + siglaContinuazione
						.substring(370, 372) + "/" + siglaContinuazione.substring(372, 376);
			}
			if ((siglaContinuazione.substring(355, 380).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 380).trim();
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("3")) {
			if ((siglaContinuazione.substring(365, 373).trim().equals(""))
					|| (siglaContinuazione.substring(365, 373).trim().equals("00000000"))
					|| (siglaContinuazione.substring(365, 373).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(365, 367) + "/" + siglaContinuazione.substring(367, 369) + "/" + siglaContinuazione.substring(369, 373);
			}
			if ((siglaContinuazione.substring(355, 365).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 365).trim();
			}
		}
		// The default line, ending in "--", stays when the preparation flag is neither "1" nor
		// "2".
		String impegno = "Impegno a presentare in via telematica la dichiarazione:--";
		String ricezione = "NO";
		if (getRicezioneAvvisoTelematico().equals("1")) {
			ricezione = "SI";
		}
		String ricezioneStudi = "NO";
		if (getRicezioneAvvisoTelematicoStudi().equals("1")) {
			ricezioneStudi = "SI";
		}
		if (recordR_Q.substring(279,280).equals("1")) {
			impegno = "Dichiarazione predisposta dal contribuente";
		}
		if (recordR_Q.substring(279,280).equals("2")) {
			impegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		dati.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		dati.addElement("Data dell'impegno: " + dataImpegno);
		dati.addElement(impegno);
		dati.addElement("Ricezione avviso telematico: " + ricezione);
		// The studi reception lines appear only for U models whose flag at 261 is not "1", the
		// same condition used by getFirma.
		if (recordR_Q.substring(27,30).startsWith("U")) {
			if (!recordR_Q.substring(261,262).equals("1")) {
				dati.addElement("Ricezione comunicazione telematica anomalie dati studi di");
				dati.addElement("settore: " + ricezioneStudi);
			}
		}
		return dati;
	}

	
	private String getProgDelegato() {
		String progdeleg = "";
		// Three characters of the header, untrimmed.
		progdeleg = recordP.substring(161, 164);
		return progdeleg;
	}

	
	private String getProgUtente() {
		String progute = "";
		// Three characters of the header, untrimmed.
		progute = recordP.substring(79, 82);
		return progute;
	}

	private String getProtocollo() {
		String protocollo = "";
		// The first 17 characters are the protocol; its first six are a YYMMDD date printed as
		// DD/MM/20YY.
		String unprotocollo = recordR_Q.substring(0, 17);
		String numcomport = recordR_Q.substring(32, 38);
		String data_presen = "";
		data_presen = unprotocollo.substring(4, 6) + "/" + unprotocollo.substring(2, 4) + "/20" + unprotocollo.substring(0, 2);
		// Only records marked R get the date text, "trasmessa" for channel values 2 to 4 and
		// "presentata" otherwise; INP models read the channel at 54 instead of 604.
		if (recordR_Q.substring(17, 18).equals("R")) {
			if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")) {
				if (recordR_Q.substring(54, 55).trim().equals("2")
						|| recordR_Q.substring(54, 55).trim().equals("3")
						|| recordR_Q.substring(54, 55).trim().equals("4")) {
					protocollo = unprotocollo + " - " + numcomport + "  trasmessa il " + data_presen;
				} else {
					protocollo = unprotocollo + " - " + numcomport + "  presentata il " + data_presen;
				}
			} else {
				if (recordR_Q.substring(604, 605).trim().equals("2")
						|| recordR_Q.substring(604, 605).trim().equals("3")
						|| recordR_Q.substring(604, 605).trim().equals("4")) {
					protocollo = unprotocollo + " - " + numcomport + "  trasmessa il " + data_presen;
				} else {
					protocollo = unprotocollo + " - " + numcomport + "  presentata il " + data_presen;
				}
			}
		} else {
			protocollo = unprotocollo;
		}
		return protocollo;
	}

	
	private String getQuadri(String tabella) {
		String tab = tabella;
		String quadri = "";
		// leggiQuadri must run first because it refills tabellaQuadri for this key; a missing file
		// leaves the table empty and the result "".
		leggiQuadri(tab);
		int iniziale = 0;
		int finale = 0;
		String desc = "";
		String sezIniziale = "";
		String sezFinale = "";
		String carattereAggiunto = "";
		int cAggiunto = 0;
		// Each row holds a four-digit start, a four-digit end and the description; example: a row
		// "01230124XY" lists "XY" when the one character at 123 is "1".
		for (int x = 0; x < tabellaQuadri.size(); x++) {
			String quadro = tabellaQuadri.elementAt(x).toString();
			iniziale = Integer.valueOf(quadro.substring(0, 4)).intValue();
			finale = Integer.valueOf(quadro.substring(4, 8)).intValue();
			if (recordR_Q.substring(iniziale, finale).trim().equals("1")) {
				// On 730 models the row's last character is a marker dropped from the description;
				// the first listed row whose marker is "C" is preceded by "$".
				if (recordR_Q.substring(27,30).equals("730")) {
					desc = quadro.substring(8, quadro.length() - 1);
					if (quadro.substring(quadro.length() - 1).equals("C") && cAggiunto == 0) {
						carattereAggiunto = "$";
						cAggiunto = 1;
					} else {
						carattereAggiunto = "";
					}
				} else {
					desc = quadro.substring(8);
				}

				// nel 730 i quadri con flag 1 che iniziano per H non vengono stampati
				if (recordR_Q.substring(27, 30).equals("730") && desc.trim().startsWith("H")) {
					System.out.println("presensa quadro H impostato : <" + desc + ">. Il quadro viene eliminato.");
				} else {
					quadri = quadri + carattereAggiunto + desc + " ";
				}
			}
		}
		return quadri;
	}

	
	private String getQuadri_IRAP() {
		String msgqirap = "Quadri IRAP assenti";
		// Present when the flag is "1" or "2".
		if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2")) {
			msgqirap = "Quadri IRAP presenti";
		}
		return msgqirap;
	}

	
	private String getQuadriUNI(String tabella) {
		String tab = tabella;
		String quadri = "";
		// Refills tabellaQuadri for this key before reading it, as getQuadri does.
		leggiQuadri(tab);
		int iniziale = 0;
		int finale = 0;
		String desc = "";
		String sezIniziale = "";
		String sezFinale = "";
		String carattereAggiunto = "";
		for (int x = 0; x < tabellaQuadri.size(); x++) {
			String quadro = tabellaQuadri.elementAt(x).toString();
			iniziale = Integer.valueOf(quadro.substring(0, 4)).intValue();
			finale = Integer.valueOf(quadro.substring(4, 8)).intValue();
			// Any value other than "0" lists the row as "description:value", the raw record slice
			// including padding.
			if (!recordR_Q.substring(iniziale, finale).trim().equals("0")) {
				carattereAggiunto = "";
				desc = quadro.substring(8);
				quadri = quadri + carattereAggiunto + desc + ":" + recordR_Q.substring(iniziale, finale) + " ";
			}
		}
		return quadri;
	}

	
	private String getQuadro_AC() {
		String msgqai = "Quadro AC assente";
		// Present when the flag is "1" or "2".
		if (recordR_Q.substring(598, 599).equals("1") || recordR_Q.substring(598, 599).equals("2")) {
			msgqai = "Quadro AC presente";
		}
		return msgqai;
	}

	
	private String getQuadro_SO() {
		String msgsijj = "Casella quadro SO: NO";
		// "SI" only when the flag is "1".
		if (recordR_Q.substring(91, 92).equals("1")) {
			msgsijj = "Casella quadro SO: SI";
		}
		return msgsijj;
	}

	
	private String getQuadro_VO() {
		String msgqvo = "Quadro VO assente";
		// Present when the flag is "1" or "2".
		if (recordR_Q.substring(597, 598).equals("1") || recordR_Q.substring(597, 598).equals("2")) {
			msgqvo = "Quadro VO presente";
		}
		return msgqvo;
	}

	
	private Vector getQuadroAS_sezione1() {
		String tipologiaVariazione = "";
		String dataVariazioneRich = "";
		int normativaNum = 0;
		int normativaArt = 0;
		int normativaCom = 0;
		String normativaLet = "---";
		String normativaArtTmp = "";
		String normativaComTmp = "";

		// Two 40-character variations follow each other from here; one whose first character is
		// blank or "0" adds no lines.
		int inizioAino = 1158;
		String asVar = recordR_Q.substring(inizioAino, inizioAino + 40);
		Vector dati = new Vector();

		// le variazioni sono al massimo 2, di 40 caratteri ciascuna
		int cntQuadroAS = 2;

		for (int indiceAS = 0; indiceAS < cntQuadroAS ; indiceAS++) {
			if (indiceAS > 0) {
				// componiamo la seconda variazione
				asVar = recordR_Q.substring(inizioAino, inizioAino + 40);
			}
			if (!asVar.substring(0, 1).trim().equals("") && !asVar.substring(0, 1).trim().equals("0")) {
				if (indiceAS > 0) {
					String airiga = " ";
					dati.addElement(airiga); // riga a vuoto fra le due variazioni
				}

				tipologiaVariazione = asVar.substring(0, 1).trim();  // formato fisso di un carattere
				// Layout of a variation: type at 0, DDMMYYYY date at 1, then six-character law
				// number, article, article suffix, paragraph and paragraph suffix, and a
				// one-character letter.
				dataVariazioneRich = asVar.substring(1, 3) + "/" + asVar.substring(3, 5) +
						"/" + asVar.substring(5, 9);
				// The number, article and paragraph must be numeric once trimmed, or
				// Integer.valueOf throws; converting drops leading zeros.
				normativaNum = Integer.valueOf(asVar.substring(9, 15).trim()).intValue();
				normativaArt = Integer.valueOf(asVar.substring(15, 21).trim()).intValue();

				// A filled suffix is joined with a dash; example: article "000012" with suffix
				// "bis" prints "12-bis".
				if (asVar.substring(21, 27).trim().equals("") || asVar.substring(21, 27).trim().equals("0")) {
					normativaArtTmp = new StringBuffer("").append(normativaArt).toString();
				} else {
					normativaArtTmp = new StringBuffer().append(normativaArt).append("-").append(asVar.substring(21, 27).trim()).toString();
				}
				normativaCom = Integer.valueOf(asVar.substring(27, 33).trim()).intValue();
				if (asVar.substring(33, 39).trim().equals("") || asVar.substring(33, 39).trim().equals("0")) {
					normativaComTmp = new StringBuffer("").append(normativaCom).toString();
				} else {
					normativaComTmp = new StringBuffer().append(normativaCom).append("-").append(asVar.substring(33, 39).trim()).toString();
				}
				if (asVar.substring(39, 40).trim().equals("")) {
				} else {
					normativaLet = asVar.substring(39, 40).trim();
				}

				// Each printed variation starts with "AS1" or "AS2" by its index; a blank line
				// separates the second from the first.
				dati.addElement(new StringBuffer().append("AS").append(indiceAS + 1).toString());  // aggiunge AS1, AS2 prima di ogni variazione
				dati.addElement(new StringBuffer().append("Tipologia: ").append(tipologiaVariazione).append("   Data: ").append(dataVariazioneRich).toString());
				dati.addElement(new StringBuffer().append("Num. ").append(normativaNum).append("  Art. ").append(normativaArtTmp)
						.append("  Comma ").append(normativaComTmp).append("  Lett. ").append(normativaLet).toString());
			}
			inizioAino = inizioAino + 40;
		}

		return dati;
	}

	
	private Vector getRappr() {
		Vector rappres = new Vector();
		String recordQuadroRR = recordR_Q;
		// Representative's 16-character tax code trimmed and 60-character name.
		String codi = recordQuadroRR.substring(230, 246).trim();
		String denomina = recordQuadroRR.substring(306, 366);
		String campo = "";
		String codi1 = "---";
		String denomina1 = "---";
		if ((codi.trim().equals("")) && denomina.trim().equals("")) {
			campo = "Cognome e nome  : ";
		} else {
			if (!codi.trim().equals("")) {
				codi1 = codi;
			}
			if (!denomina.trim().equals("")) {
				denomina1 = denomina;
			}
			// A 16-character code marks a person, whose name prints as 24-character surname plus
			// the rest; other lengths print the trimmed name under the company label.
			if (codi.trim().length() == 16) {
				if (!denomina.trim().equals("")) {
					denomina1 = denomina.substring(0, 24).trim() + " " + denomina.substring(24).trim();
				}
				campo = "Cognome e nome  : ";
			}
			if (codi.trim().length() != 16) {
				campo = "Denominazione   : ";
				if (!denomina.trim().equals("")) {
					denomina1 = denomina.trim();
				}
			}
		}
		// Quotes and round brackets are removed before printing.
		denomina1 = controllaStringa(denomina1);
		String tipoC = recordQuadroRR.substring(366, 368);

		rappres.addElement(campo + denomina1);
		rappres.addElement("Codice fiscale  : " + codi1);
		return rappres;
	}

	
	public String getRicezioneAvvisoTelematico() {
		String ricezioneAvvisoTelematico = "";
		// The one-character reception flag trimmed; getPresentazioneUNI compares it with "1".
		ricezioneAvvisoTelematico = recordR_Q.substring(282, 283).trim();
		return ricezioneAvvisoTelematico;
	}




    /**
     * Restituisce il flag di ricezione dell'avviso telematico sugli studi di settore.
     */
    public String getRicezioneAvvisoTelematicoStudi()
    {
       String valore = "";
       // The studi reception flag trimmed.
       valore = recordR_Q.substring(2177,2178).trim();
       return valore;
    }
    
    /**
     * Dati di riscontro della dichiarazione letti dal record P
     */
    private Vector getRiscontroDich()
    {
    	String valore1 = "";
    	String valore2 = "";
    	// Two 20-character header values, trimmed, returned in order.
    	valore1 = recordP.substring(573,593).trim();
    	valore2 = recordP.substring(593,613).trim();
      
       	Vector dati = new Vector();
       	dati.addElement(valore1);
	    dati.addElement(valore2);
	   	return dati;
    }

    /**
     * Dati di riscontro della ricevuta letti dal record P
     */
    private Vector getRiscontroRic()
    {
    	String valore1 = "";
    	String valore2 = "";
    	// The next two 20-character header values, trimmed.
    	valore1 = recordP.substring(613,633).trim();
    	valore2 = recordP.substring(633,653).trim();

    	Vector dati = new Vector();
       	dati.addElement(valore1);
	    dati.addElement(valore2);
	   	return dati;
    }


    private Vector getScelta_DaUfficio()
{

	// Default "~2"/"~1" markers and "\n"; only mode "I" switches to HTML here, mode "P" keeps the
	// markers.
	String tagStrong = "~2";
	String tagStrong2 = "~1";
	String tagNewLine = "\n";

	if (tipoChiamata.equals("I"))
	{
		tagStrong = "<strong>";
		tagStrong2 = "</strong>";
		tagNewLine = "<br>";
	}

 	String s1 = "    DICHIARANTE: ";
 	String s2 = "    CONIUGE    : ";

 	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

 	Vector dati = new Vector();

	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
   		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
   		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

	String dich_8 = "";
	String conj_8 = "";
	String dich_5 = "";
	String conj_5 = "";

    // 730 models list eight-per-mille then five-per-mille for the declarant, and the spouse lines
    // only when the joint flag is "1".
    if (recordR_Q.substring(27, 30).equals("730")){
       dich_8 = get8XMilleDichiarante();
       dati.addElement(tagNewLine+tagNewLine + s_8_1);
	   dati.addElement(tagNewLine+s1 + dich_8);
       if (recordR_Q.substring(247, 248).equals("1")) {
         conj_8 = get8XMilleConiuge();
         dati.addElement(tagNewLine+s2 + conj_8);
       }
       dati.addElement(tagNewLine+" ");

       dich_5 = get5XMilleDichiarante();
       dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
	   dati.addElement(tagNewLine+s1 + dich_5);
       if (recordR_Q.substring(247, 248).equals("1")) {
         conj_5 = get5XMilleConiuge();
         dati.addElement(tagNewLine+s2 + conj_5);
       }
    }
    // UNI models print the declarant's choices alone, without the "DICHIARANTE" label.
    if (recordR_Q.substring(27, 30).equals("UNI")){
       dich_8 = get8XMilleDichiarante();
       dati.addElement(tagNewLine+tagNewLine + s_8_1);
	   dati.addElement(tagNewLine+dich_8 );
       dati.addElement(tagNewLine+" ");
       dich_5 = get5XMilleDichiarante();
       dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
	   dati.addElement(tagNewLine+dich_5);
    }
  return dati;
}

private Vector getSceltaInternet()
{

	// Same markup rules as getScelta_DaUfficio; lists the declarant's eight- and five-per-mille
	// choices and ends with two notice lines.
	String tagStrong = "~2";
	String tagStrong2 = "~1";
	String tagNewLine = "\n";

	String pathNews = "";

	if (tipoChiamata.equals("I"))
	{
		tagStrong = "<strong>";
		tagStrong2 = "</strong>";
		tagNewLine = "<br>";
	}


 	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

   	String dich_8 = "";
 	String dich_5 = "";


    dich_8 = get8XMilleDichiarante();
    Vector dati = new Vector();
    dati.addElement(tagNewLine+tagNewLine + s_8_1);
    dati.addElement(tagNewLine+dich_8);

	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
   		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
   		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

    dich_5 = get5XMilleDichiarante();
	dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
    dati.addElement(tagNewLine+dich_5 );

    dati.addElement(tagNewLine+" "+tagNewLine + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente " );
    dati.addElement(tagNewLine + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");

return dati;
}

  /**
   * Come getSceltaInternet, sempre in formato HTML e senza l'avviso finale sulla riservatezza.
   */
  private Vector getSceltaInternet_daSCE()
    {

  	String pathNews     = "";

  	// Bold tags and HTML breaks are fixed here whatever the call mode.
  	String tagStrong    = "<strong>";
  	String tagStrong2   = "</strong>";
  	String tagNewLine2  = "<br>";


  	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
    		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
    		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

  	String dich_8 = get8XMilleDichiarante();

  	Vector dati = new Vector();

    dati.addElement(tagNewLine2+tagNewLine2 + s_8_1);
    dati.addElement(tagNewLine2+dich_8);

  	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
    		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
    		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

    String dich_5 = get5XMilleDichiarante();
    dati.addElement(tagNewLine2 + " "+tagNewLine2 + s_5_1);
    dati.addElement(tagNewLine2 + dich_5);

    return dati;
}

  /**
   * Scelta per la destinazione del due per mille dell'IRPEF del dichiarante, in formato HTML.
   */
  private Vector getSceltaInternet_daSCP(){

  	String pathNews     = "";

  	String tagStrong    = "<strong>";
  	String tagStrong2   = "</strong>";
  	String tagNewLine2  = "<br>";


  	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
    	   s_8_1 += tagStrong + "DEL 2 PER MILLE "        + tagStrong2;
    	   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

  	// The two-per-mille result of get2XMilleDichiarante follows the heading on a new HTML line.
  	String dich_8 = get2XMilleDichiarante();

  	Vector dati = new Vector();

    dati.addElement(s_8_1);
    dati.addElement(tagNewLine2+dich_8);

    return dati;
  }

  /**
   * Righe della sezione sede di servizio lette dal record R/Q
   */
  private Vector getSedeServizio()
{

	// Parametri del record Q
    String p_codfisc    = "";		// Codice fiscale
    String p_altro_ctrl = "";		// Codice MEF
    String p_cod_inpdap = "";		// Codice INPDAP
    String p_dennomcogn = "";		// Denominazione

    // Righe della sezione
    Vector dati_sede = new Vector();

	// Lettura dei parametri
    if ((!recordR_Q.substring(463, 474).trim().equals("")) && (!recordR_Q.substring(463, 474).trim().equals("0")))
    	p_codfisc = recordR_Q.substring(463, 474).trim();
    else
    	p_codfisc = "---";

    if (!recordR_Q.substring(488, 548).trim().equals(""))
    	p_dennomcogn = recordR_Q.substring(488, 548).trim();
    else
    	p_dennomcogn = "---";

    if ((!recordR_Q.substring(481, 488).trim().equals("")) && (!recordR_Q.substring(481, 488).trim().equals("0")))
    	p_altro_ctrl = recordR_Q.substring(481, 488).trim();
    else
    	p_altro_ctrl = "---";

    if ((!recordR_Q.substring(474, 481).trim().equals("")) && (!recordR_Q.substring(474, 481).trim().equals("0")))
    	p_cod_inpdap = recordR_Q.substring(474, 481).trim();
    else
    	p_cod_inpdap = "---";

    dati_sede = new Vector();

	Vector dati_splittati_head = new Vector();

    // A name over 39 characters is split by aggiustaDenom, the second part indented 17 spaces
    // under the value.
    if (p_dennomcogn.length() > 39)
    	dati_splittati_head = aggiustaDenom(p_dennomcogn,39);
    else
    	dati_splittati_head.addElement(p_dennomcogn);

    dati_sede.addElement("Denominazione  : "+dati_splittati_head.elementAt(0));

	if (dati_splittati_head.size()>1)
	    dati_sede.addElement("                 "+dati_splittati_head.elementAt(1));

	dati_sede.addElement("Codice fiscale : "+p_codfisc);
 	dati_sede.addElement("Codice INPDAP  : "+p_cod_inpdap);
 	dati_sede.addElement("Codice MEF     : "+p_altro_ctrl);

return dati_sede;
}

private Vector getSegnal(){

	// Separatore di riga (HTML se tipoChiamata e' I)
    String tagNewLine = "\n";
	if (tipoChiamata.equals("I"))
		tagNewLine = "<br>";

	// Variabili del metodo
	Vector vettore = new Vector();

	// Selezione del modello di dichiarazione
	String modello = "";
	// modello limits the first two groups to 730 and UNI models.
	if (recordR_Q.substring(27,30).startsWith("730")) modello = "730";
	if (recordR_Q.substring(27,30).startsWith("UNI")) modello = "UNI";


	// 1 - se 730..
	if (modello.equals("730"))
	{
	   // Casella dichiarazione congiunta
	   if ((recordR_Q.substring(2167,2168)).equals("1"))
	      vettore.addElement("- Dichiarazione congiunta");

       // Casella assenza dati
	   if ((this.recordR_Q.substring(2306,2307)).equals("2"))
	      vettore.addElement("- Casella assenza dati modello 730/4 impostata per assenza importi "+tagNewLine+"  da conguagliare a cura del sostituto d'imposta");

	   // Casella esonero dichiarante
	   if ((recordR_Q.substring(2304,2305)).equals("1"))
	   	vettore.addElement("- Dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	   // Casella esonero coniuge
	   if ((recordR_Q.substring(2305,2306)).equals("1"))
	   	vettore.addElement("- Coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	   // Casella conferma CF rappresentante
	   if (((recordR_Q.substring(2307,2308)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")))
	   	vettore.addElement("- Codice fiscale del rappesentante, tutore o altro confermato");
     }

	// 2 - se UNICO..
	if (modello.equals("UNI"))
    {
        // Casella dichiarazione oggetto di controllo
	   if ((recordR_Q.substring(2125,2126)).equals("1"))
	   	vettore.addElement("- Dichiarazione oggetto di controllo dei documenti esibiti");

       // Casella partita iva in anagrafe
	   if ((recordR_Q.substring(2172,2173)).equals("1"))
        vettore.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "+tagNewLine+"  Anagrafe Tributaria");
    }
       // Casella conformita' studi di settore (modelli che iniziano per U)
	   if (((recordR_Q.substring(27,30).startsWith("U")))){
   	      if ((recordR_Q.substring(2126,2127)).equals("1")){
      	     vettore.addElement("- Non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "+tagNewLine+"  della presentazione degli studi di settore");
           }
	   }

	   //Scelta cinque per mille con anomalia dich o coniuge
	   String devesecrivere = "";
	   // Both five-per-mille anomaly lines apply to UNI and 730 models only.
	   if (recordR_Q.substring(27,30).startsWith("UNI")||recordR_Q.substring(27,30).startsWith("730"))
	   {
	   		if ((recordR_Q.substring(2122,2123)).equals("1")){
		    	vettore.addElement ("- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+tagNewLine+"  del codice fiscale dell'ente beneficiario da parte del dichiarante");
		    }
		    if (recordR_Q.substring(2308,2309).equals("1")){
			    vettore.addElement ("- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+tagNewLine+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge");
		    }
		}

	   // Dichiarazione non conforme, con o senza conferma
	   if ( (((recordR_Q.substring(1807,1808)).equals("1"))) || (((recordR_Q.substring(17,18)).equals("Q"))) ){
	       if ((recordR_Q.substring(74,75)).equals("1")){
			    vettore.addElement("- Dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	       } else{
	   	       if( ((recordR_Q.substring(1807,1808)).equals("1")) )
				  vettore.addElement("- Dichiarazione non conforme alle specifiche");
	       }
	   }

	   // Dichiarazione confermata
	   if (((recordR_Q.substring(74,75)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) ){
       		vettore.addElement("- Dichiarazione confermata");
       }

	   // Se richiesto, dichiarazione del rapresentante confermata
	   if ((((recordR_Q.substring(258,259)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) )  && (!modello.equals("730"))){
           vettore.addElement("- Codice fiscale del rappesentante, tutore o altro confermato");
	   }

       // Dichiarazione presentata da soggetto non residente
	   if (((recordR_Q.substring(27,30).startsWith("UNI"))) || ((recordR_Q.substring(27,30).startsWith("IRA"))) ){
	       if  ((recordR_Q.substring(2123,2124)).equals("1")){
	       	vettore.addElement("- Dichiarazione presentata da soggetto non residente");
		   }
	   }

	   // Dichiarazione trasmessa in via sperimentale
	   if ((recordR_Q.substring(615,616)).equals("1")){
       		vettore.addElement("- Dichiarazione trasmessa in via sperimentale");
       }

	   // Dichiarazione con formato errato
	   if ((recordR_Q.substring(1885,1886)).equals("1")){
       		vettore.addElement("- Dichiarazione con formato errato");
       }

	   // Dichiarazione con il modello contenuto nel protocollo errato
	   if ((recordR_Q.substring(1888,1889)).equals("1")){
       		vettore.addElement("- Dichiarazione con il modello contenuto nel protocollo errato");
       }

	   // Dichiarazione con incoerenza nei dati dichiarati
	   if ((recordR_Q.substring(1886,1887)).equals("1")){
       		vettore.addElement("- Dichiarazione con incoerenza nei dati dichiarati");
       }

	   // Comunicazione situazioni particolari
	   if ((recordR_Q.substring(1887,1888)).equals("1")){
       		vettore.addElement("- Comunicazione situazioni particolari");
       }

	   // Dichiarazione smarrita
	   if ((recordR_Q.substring(1889,1890)).equals("1")){
       		vettore.addElement("- Dichiarazione smarrita");
       }

     // Fornitura suddivisa in piu' parti
	 if ((recordR_Q.substring(614,615)).equals("1"))
	 {
	   String numerodiriferimento = allineaNumero(recordP.substring(445,449).trim(),8).trim();
	   vettore.addElement(tagNewLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+tagNewLine + " dichiarazione suddivisa in piu' parti."+tagNewLine + " La presente ricevuta si riferisce alla fornitura n. " + numerodiriferimento + ".");
	 }

	 // posizione su cui c'è la data
	 int data = java.lang.Integer.valueOf(recordR_Q.substring(0,6)).intValue();

    if ( (recordR_Q.substring(27,30).startsWith("IVA")) )
    {
   	  vettore.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici \ncontrolli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \ndel decreto legge n.78 del 2009.");
	  if (data<140301)
   	    vettore.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \npresentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \npresentazione della comunicazione dati IVA.");
    }

	//  Messaggio 1.
	String msg          = "";
	String linea        = "";

    // Each of the two long U-model notices is built line by line with "\n", whatever the call
    // mode.
    if (   ((recordR_Q.substring(27,30).startsWith("U"))) && ((recordR_Q.substring(2174,2175)).equals("1"))   )
    {
    	linea        = "ATTENZIONE:     non risulta presentato il modello dei dati  rilevanti ai fini della";
    	msg = "\n" + linea;
    	linea = "applicazione degli studi di settore e  non risulta indicata una causa di esclusione";
    	msg += "\n" + linea;
    	linea = "dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di";
    	msg += "\n" + linea;
    	linea = "impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno";
    	msg += "\n" + linea;
    	linea = "studio di settore. Si invita a verificare la correttezza del comportamento adottato";
    	msg += "\n" + linea;
    	linea = "ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di";
    	msg += "\n" + linea;
    	linea = "settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto";
    	msg += "\n" + linea;
    	linea = "legislativo n. 472 del 1997, è possibile regolarizzare,mediante il ravvedimento, le";
    	msg += "\n" + linea;
    	linea = "violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonché  di";
    	msg += "\n" + linea;
    	linea = "pagamento delle somme dovute.";
    	msg += "\n" + linea;
    	vettore.addElement(msg);
    }

	//  Messaggio 2.
    if (   ((recordR_Q.substring(27,30).startsWith("U"))) && ((recordR_Q.substring(2175,2176)).equals("1"))   )
    {
    	linea        = "ATTENZIONE:     non risulta presentato  il modello dei dati  rilevanti ai fini della";
    	msg = "\n" + linea;
    	linea = "applicazione degli studi di settore e  non  risulta indicata una causa di esclusione";
    	msg += "\n" + linea;
    	linea = "dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di";
    	msg += "\n" + linea;
    	linea = "lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta";
    	msg += "\n" + linea;
    	linea = "approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del";
    	msg += "\n" + linea;
    	linea = "comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti";
    	msg += "\n" + linea;
    	linea = "ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo";
    	msg += "\n" + linea;
    	linea = "13 del decreto legislativo  n. 472 del 1997,  è possibile regolarizzare, mediante il";
    	msg += "\n" + linea;
    	linea = "ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,";
    	msg += "\n" + linea;
    	linea = "nonché di pagamento delle somme dovute.";
    	msg += "\n" + linea;
    	vettore.addElement(msg);
    }

	// Casella Sostitutiva
	if (this.recordR_Q.substring(27,30).equals("77S")){
		String controllasostitutiva = controllaSostitutiva();
		if (!controllasostitutiva.trim().equals(""))
			vettore.addElement(controllasostitutiva);
	}

	// Restituisco il vettore degli elementi trovati..
	return vettore;
}


  private Vector getSegnal_INPDAP(){

  	// Mode "I" gives an HTML break, every other mode "\n".
  	String tagNewLine = "";

  	if (tipoChiamata.equals("I"))
  	{
  		tagNewLine = "<br>";
  	}
  	else
  	{
  		tagNewLine = "\n";
  	}

  	Vector firme = new Vector();

  	Vector con = new Vector();
  	// The tax-code warnings are added for R records, 730 models, and Q records not flagged by
  	// error_0021, so running getIrreg_INPDAP first can suppress them for Q records.
  	if ((recordR_Q.substring(17,18).equals("R")) || (this.recordR_Q.substring(27,30).startsWith("730"))  || ( ((recordR_Q.substring(17,18).equals("Q"))) && (!error_0021.equals("1")))) {
  		con = controllaCF(this.recordR_Q,"S");
		if (con.size()!=0) {
   			for ( int c = 0;c<con.size();c++){
       			firme.addElement((String)con.elementAt(c));
   			}
		 }
  	}

  	// Casella dichiarazione congiunta
    if ((recordR_Q.substring(549,550)).equals("1"))
      firme.addElement("- dichiarazione congiunta");

    // Dichiarazione non conforme con conferma
    if ((((recordR_Q.substring(556,557)).equals("1"))) || (((recordR_Q.substring(17,18)).equals("Q")))){
        if ((recordR_Q.substring(559,560)).equals("1")){
   	    	firme.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
        } else{
   	     if( ((recordR_Q.substring(556,557).equals("1"))) )
			  firme.addElement("- dichiarazione non conforme alle specifiche");
   	    }
    }

    //   Dichiarazione confermata
    if (((recordR_Q.substring(559,560)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) ) {
        firme.addElement("- dichiarazione confermata");
    }

    // Dichiarazione presentata da soggetto non residente
    if ((recordR_Q.substring(543,544)).equals("1"))
	   firme.addElement("- dichiarazione presentata da soggetto non residente");

    // Dichiarazione trasmessa in via sperimentale
    if ((recordR_Q.substring(560,561)).equals("1"))
	   firme.addElement("- dichiarazione trasmessa in via sperimentale");

    // Dichiarazione con formato errato
    if ((recordR_Q.substring(564,565)).equals("1"))
	   firme.addElement("- dichiarazione con formato errato");

    // Dichiarazione con il modello contenuto nel protocollo errato
    if ((recordR_Q.substring(565,566)).equals("1"))
	   firme.addElement("- dichiarazione con il modello contenuto nel protocollo errato");

    // Dichiarazione con incoerenza nei dati dichiarati
    if ((recordR_Q.substring(566,567)).equals("1"))
	   firme.addElement("- dichiarazione con incoerenza nei dati dichiarati");

    // Comunicazione situazioni particolari
    if ((recordR_Q.substring(567,568)).equals("1"))
       firme.addElement("- comunicazione situazioni particolari");

    // Dichiarazione smarrita
    if ((recordR_Q.substring(576,577)).equals("1"))
	   firme.addElement("- dichiarazione smarrita");

    // Fornitura suddivisa in piu' parti
    if ((recordR_Q.substring(555,556)).equals("1"))
    {
      // Supply number as in getSegnal, taken from the header.
      String numerodiriferimento = allineaNumero(recordP.substring(445,449).trim(),8).trim();
      firme.addElement(tagNewLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+tagNewLine + " dichiarazione suddivisa in piu' parti."+tagNewLine + " La presente ricevuta si riferisce alla fornitura n. " + numerodiriferimento + ".");
    }

    // Casella Sostitutiva
    if (this.recordR_Q.substring(27,30).equals("77S")){
        String controllasostitutiva = controllaSostitutiva();
        if (!controllasostitutiva.trim().equals("")){
	      firme.addElement(controllasostitutiva);
        }
    }

    // Restituisco il vettore degli elementi trovati..
    return firme;
  }



    /**
     * Restituisce la descrizione del particolare invio a studi di settore (da definire).
     */
    private String getStudiSettore() {
        // 27-30
        String studi = "";
        // Only U models with the flag at "1" return the text.
        if (recordR_Q.substring(600, 601).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
            studi = "allegati alla dichiarazione";
        return studi;
    }

    /**
     * Restituisce le opzioni della comunicazione: per il tipo CCN oppure per gli altri tipi.
     */
    private Vector getTipoComunicazione() {
        // 27-30
        String opzione = "NO";
        String rinnovo = "NO";
        String mancatoRinnovo = "NO";
        String interruzione = "NO";
        String perdita = "NO";
        String conferma = "NO";
        Vector righe = new Vector();
        // CCN models label the third and fourth flags as missed renewal and interruption; other
        // models label the same flags as loss of effect and confirmation.
        if (recordR_Q.substring(27, 30).equals("CCN")) {
            if (recordR_Q.substring(408, 409).trim().equals("1"))
                opzione = "SI";
            if (recordR_Q.substring(409, 410).trim().equals("1"))
                rinnovo = "SI";
            if (recordR_Q.substring(410, 411).trim().equals("1"))
                mancatoRinnovo = "SI";
            if (recordR_Q.substring(411, 412).trim().equals("1"))
                interruzione = "SI";
            righe.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
            righe.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
            righe.addElement(new StringBuffer("Mancato rinnovo: ").append(mancatoRinnovo).toString());
            righe.addElement(new StringBuffer("Interruzione: ").append(interruzione).toString());
        } else {
            if (recordR_Q.substring(408, 409).trim().equals("1"))
                opzione = "SI";
            if (recordR_Q.substring(409, 410).trim().equals("1"))
                rinnovo = "SI";
            if (recordR_Q.substring(410, 411).trim().equals("1"))
                perdita = "SI";
            if (recordR_Q.substring(411, 412).trim().equals("1"))
                conferma = "SI";
            righe.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
            righe.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
            righe.addElement(new StringBuffer("Perdita di efficacia: ").append(perdita).toString());
            righe.addElement(new StringBuffer("Conferma: ").append(conferma).toString());
        }
        return righe;
    }

    /**
     * Restituisce la tipologia di delegato (da definire).
     */
    private String getTipoDelegato() {
        // 143-145
        String tipo = "";
        // Two header characters, untrimmed.
        return recordP.substring(143, 145);
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: Iva, Irap, IVC, 770.
     */
    private Vector getTipoDich() {
        // 75-76 / 76-77 / 2173-2174
        String correttiva = "NO", eventi = "NO";
        // Each flag becomes "SI" only when it is "1".
        if (recordR_Q.substring(75, 76).equals("1"))
            correttiva = "SI";
        String integrativa = "NO";
        if (recordR_Q.substring(76, 77).equals("1"))
            integrativa = "SI";
        String integrativaFavore = "NO";
        if (recordR_Q.substring(1830, 1831).equals("1"))
            integrativaFavore = "SI";
        String integrativaArt2 = "NO";
        if (recordR_Q.substring(2173, 2174).equals("1"))
            integrativaArt2 = "SI";
        String parziale = "NO";
        if (recordR_Q.substring(2176, 2177).equals("1"))
            parziale = "SI";

        // A filled events field prints "SI" on IVC models and the two-character code on the
        // others.
        if (!recordR_Q.substring(389, 391).trim().equals("") && !recordR_Q.substring(389, 391).trim().equals("0") && !recordR_Q.substring(389, 391).trim().equals("00"))
            if (recordR_Q.substring(27, 30).startsWith("IVC"))
                eventi = "SI";
            else
                eventi = recordR_Q.substring(389, 391).trim();
        if (!recordR_Q.substring(2134, 2157).trim().equals("") && !recordR_Q.substring(2134, 2157).trim().equals("0") && !recordR_Q.substring(2134, 2157).trim().equals("00000000000000000000000"))
            ;
        String contabilitaSeparata = "NO";
        String gruppoIva = "NO";
        String regione = "---";
        // The region code prints raw when neither blank, "0" nor "00".
        if (!recordR_Q.substring(1975, 1977).trim().equals("00") && !recordR_Q.substring(1975, 1977).trim().equals("0") && !recordR_Q.substring(1975, 1977).trim().equals(""))
            regione = recordR_Q.substring(1975, 1977);
        if (recordR_Q.substring(2111, 2112).trim().equals("1"))
            contabilitaSeparata = "SI";
        if (recordR_Q.substring(2112, 2113).trim().equals("1"))
            gruppoIva = "SI";
        // tipologia dichiarazione
        if (recordR_Q.substring(380, 381).trim().equals("1"))
            ;
        if (recordR_Q.substring(381, 382).trim().equals("1"))
            ;
        if (recordR_Q.substring(382, 383).trim().equals("1"))
            ;
        if (recordR_Q.substring(384, 385).trim().equals("1"))
            ;
        if (recordR_Q.substring(385, 386).trim().equals("1"))
            ;
        if (recordR_Q.substring(386, 387).trim().equals("1"))
            ;
        if (recordR_Q.substring(388, 389).trim().equals("1"))
            ;
        if (recordR_Q.substring(383, 384).trim().equals("1"))
            ;
        if (recordR_Q.substring(387, 389).equals("1"))
            ;
        Vector righe = new Vector();
        // Iva
        if (recordR_Q.substring(27, 30).equals("IVA")) {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
        } else if (recordR_Q.substring(27, 30).equals("IRA")) // Irap
        {
            righe.addElement(new StringBuffer("Codice regione o provincia autonoma  : ").append(regione).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("IVC")) // Comunicazione liquidazioni
        {
            righe.addElement(new StringBuffer("Contabilita' separata     : ").append(contabilitaSeparata).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
            righe.addElement("Comunicazione di ente o societa' aderente ");
            righe.addElement(new StringBuffer("ad un gruppo IVA: ").append(gruppoIva).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("77S")) // Sostituti di imposta 770SEMPLIFICATO
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva/integrativa parziale : ").append(parziale).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("770")) // Sostituti di imposta 770ORDINARIO
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: riservata, integrazione redditi da partecipazione, modificativa.
     */
    private Vector getTipoDichCondono() {
        // 544-545 /
        String riservata = "NO";
        String partecipazione = "NO";
        String modificativa = "NO";
        String importoCondono = "---";
        // The two first lines are added for every model; DEP models add modification and previous
        // amount, the amount aligned to 16 characters or "---".
        if (recordR_Q.substring(544, 545).trim().equals("1"))
            riservata = "SI";
        if (recordR_Q.substring(545, 546).trim().equals("1"))
            partecipazione = "SI";
        Vector righe = new Vector();
        righe.addElement(new StringBuffer("Dichiarazione riservata: ").append(riservata).toString());
        righe.addElement(new StringBuffer("Integrazione redditi da partecipazione: ").append(partecipazione).toString());
        if (recordR_Q.substring(27, 30).startsWith("DEP")) {
            if (recordR_Q.substring(546, 547).trim().equals("1"))
                modificativa = "SI";
            if (!recordR_Q.substring(528, 544).trim().equals("") && !recordR_Q.substring(528, 544).trim().equals("0") && !recordR_Q.substring(528, 544).trim().equals("0000000000000000"))
                importoCondono = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
            righe.addElement(new StringBuffer("Dichiarazione modificativa: ").append(modificativa).toString());
            righe.addElement("Importo risultante da precedente integrazione");
            righe.addElement(new StringBuffer("e definizione: ").append(importoCondono).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: liquidazione IVA di gruppo.
     */
    private Vector getTipoDichIVD() {
        // 420-421 /
        String correttiva = "NO";
        String eventi = "NO";
        // Lines are added only for IVD models; the events flag prints "SI" when the field is
        // filled.
        if (recordR_Q.substring(420, 421).equals("1"))
            correttiva = "SI";
        if (!recordR_Q.substring(421, 423).trim().equals("") && !recordR_Q.substring(421, 423).trim().equals("0") && !recordR_Q.substring(421, 423).trim().equals("00"))
            eventi = "SI";
        Vector righe = new Vector();
        if (recordR_Q.substring(27, 30).equals("IVD")) // IVA Dichiarazioni liquidazione gruppo
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini: ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali                  : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: Modello Unico (Redditi).
     */
    private Vector getTipoDichUni() {
        // 75-76 / 380-381 / 382-383 / 384-385 / 385-386 / 386-387 / 387-389 / 389-391 / 388-389 / 383-384
        String correttiva = "NO", eventi = "NO";
        // Flags print "SI" when "1"; events print their two-character code when filled.
        if (recordR_Q.substring(75, 76).equals("1"))
            correttiva = "SI";
        String integrativa = "NO";
        if (recordR_Q.substring(76, 77).equals("1"))
            integrativa = "SI";
        String integrativaArt2 = "NO";
        if (recordR_Q.substring(2173, 2174).equals("1"))
            integrativaArt2 = "SI";
        String integrativaFavore = "NO";
        if (recordR_Q.substring(1830, 1831).equals("1"))
            integrativaFavore = "SI";
        if (!recordR_Q.substring(389, 391).trim().equals("") && !recordR_Q.substring(389, 391).trim().equals("0") && !recordR_Q.substring(389, 391).trim().equals("00"))
            eventi = recordR_Q.substring(389, 391).trim();
        String redditi = "NO";
        String iva = "NO";
        String rw = "NO";
        String quadroVO = "NO";
        String quadroAC = "NO";
        String parametri = "NO";
        String indicatori = "NO";
        String studiSettore = "NO";
        String vuoto = "";
        String consolidato = "NO";
        String trasparenza = "NO";
        String consolidatoNazionale = "NO";
        String consolidatoMondiale = "NO";
        String trust = "---";
        String addizionaleIres = "NO";
        // Section fields print a space and their raw value when neither "0" nor blank, otherwise
        // "NO".
        if (!recordR_Q.substring(380, 381).trim().equals("0") && !recordR_Q.substring(380, 381).trim().equals(""))
            redditi = vuoto.concat(" ").concat(recordR_Q.substring(380, 381));
        if (!recordR_Q.substring(382, 383).trim().equals("0") && !recordR_Q.substring(382, 383).trim().equals(""))
            iva = vuoto.concat(" ").concat(recordR_Q.substring(382, 383));
        if (!recordR_Q.substring(384, 385).trim().equals("0") && !recordR_Q.substring(384, 385).trim().equals(""))
            rw = vuoto.concat(" ").concat(recordR_Q.substring(384, 385));
        if (!recordR_Q.substring(385, 386).trim().equals("0") && !recordR_Q.substring(385, 386).trim().equals(""))
            quadroVO = vuoto.concat(" ").concat(recordR_Q.substring(385, 386));
        if (!recordR_Q.substring(386, 387).trim().equals("0") && !recordR_Q.substring(386, 387).trim().equals(""))
            quadroAC = vuoto.concat(" ").concat(recordR_Q.substring(386, 387));
        if (!recordR_Q.substring(388, 389).trim().equals("0") && !recordR_Q.substring(388, 389).trim().equals(""))
            parametri = vuoto.concat(" ").concat(recordR_Q.substring(388, 389));
        if (!recordR_Q.substring(383, 384).trim().equals("0") && !recordR_Q.substring(383, 384).trim().equals(""))
            indicatori = vuoto.concat(" ").concat(recordR_Q.substring(383, 384));
        if (!recordR_Q.substring(387, 388).trim().equals("0") && !recordR_Q.substring(387, 388).trim().equals(""))
            studiSettore = vuoto.concat(" ").concat(recordR_Q.substring(387, 388));
        if (recordR_Q.substring(391, 392).trim().equals("1"))
            consolidato = "SI";
        if (recordR_Q.substring(392, 393).trim().equals("1"))
            trasparenza = "SI";
        if (recordR_Q.substring(393, 394).trim().equals("1"))
            consolidatoNazionale = "SI";
        if (recordR_Q.substring(394, 395).trim().equals("1"))
            consolidatoMondiale = "SI";
        // Trust prints its one-character value when filled, otherwise "---".
        if (!recordR_Q.substring(602, 603).trim().equals("") && !recordR_Q.substring(602, 603).trim().equals("0"))
            trust = recordR_Q.substring(602, 603);
        if (recordR_Q.substring(381, 382).trim().equals("1") || recordR_Q.substring(381, 382).trim().equals("2"))
            addizionaleIres = "SI";
        Vector righe = new Vector();
        // CNM models get the consolidation lines; U models get section, RW, VO, AC and studi
        // lines, with U60 dropping RW and adding IRES, consolidation and trust, and U61 replacing
        // indicators with trust.
        if (recordR_Q.substring(27, 30).equals("CNM")) {
            righe.addElement(new StringBuffer("Consolidato nazionale                : ").append(consolidatoNazionale).toString());
            righe.addElement(new StringBuffer("Consolidato mondiale                 : ").append(consolidatoMondiale).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("U")) {
            righe.addElement(new StringBuffer("Redditi  : ").append(redditi).append("   ").append("IVA: ").append(iva).toString());

            String intestazione;
            if (!recordR_Q.substring(27, 30).trim().equals("U60"))
                intestazione = new StringBuffer("Modulo RW: ").append(rw).append("   ").append("Quadro VO: ").append(quadroVO).append("   ").toString();
            else
                intestazione = new StringBuffer("Quadro VO: ").append(quadroVO).append("   ").toString();
            righe.addElement(new StringBuffer(intestazione).append("Quadro AC: ").append(quadroAC).toString());
            if (recordR_Q.substring(27, 30).trim().equals("U61")) {
                righe.addElement(new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(parametri).toString());
                righe.addElement(new StringBuffer("Trust: ").append(trust).toString());
            } else
                righe.addElement(new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(parametri).append("   ").append("Indicatori: ").append(
                        indicatori).toString());
            if (recordR_Q.substring(27, 30).trim().equals("U60")) {
                righe.addElement(new StringBuffer("Addizionale IRES: ").append(addizionaleIres).toString());
                righe.addElement(new StringBuffer("Consolidato     : ").append(consolidato).append("   ").append("Trasparenza: ").append(trasparenza).toString());
                righe.addElement(new StringBuffer("Trust: ").append(trust).toString());
            }
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce la descrizione del tipo di soggetto incaricato.
     */
    private String getTipoSoggIncaricato() {
        // 100-101
        String vuoto = "";
        // One character of the return, trimmed.
        return recordR_Q.substring(100, 101).trim();
    }

    private String getTipoUtente() {
        // 60-63
        String vuoto = "";
        // Three header characters, untrimmed.
        return recordP.substring(60, 63);
    }

    /**
     * Restituisce le intestazioni in base al tipo di trasparenza della dichiarazione: 115, 116.
     */
    private Vector getTrasparenza() {
        // 406-407 / 407-408
        String art115 = "NO";
        String art116 = "NO";
        // Each article line is "SI" only when its flag is "1".
        if (recordR_Q.substring(406, 407).trim().equals("1"))
            art115 = "SI";
        if (recordR_Q.substring(407, 408).trim().equals("1"))
            art116 = "SI";
        Vector righe = new Vector();
        righe.addElement(new StringBuffer("Art. 115 del TUIR: ").append(art115).toString());
        righe.addElement(new StringBuffer("Art. 116 del TUIR: ").append(art116).toString());
        return righe;
    }

    /**
     * Restituisce la versione e la data del software di controllo.
     */
    private String getVersioneControllo() {
        // 468-470 / 470-472 / 472-474 / 474-476 / 476-478 / 478-482
        String vuoto = "";
        // Three two-digit version parts lose their leading zeros and are joined with dots, then
        // the date is printed as DD/MM/YYYY; example: "01","02","03" give "1.2.3"; non-numeric
        // parts make Integer.valueOf throw.
        return new StringBuffer().append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".").append(
                Integer.valueOf(recordP.substring(472, 474)).intValue()).append(" del ").append(recordP.substring(474, 476)).append("/").append(recordP.substring(476, 478)).append("/").append(
                recordP.substring(478, 482)).toString();
    }

    /**
     * Restituisce la descrizione del tipo di versione e data del software di controllo.
     */
    private String getVersioneControlloDic() {
        // 482-483
        String vuoto = "", etichetta;
        // The header flag "1" selects the control-software label, anything else the compilation
        // label.
        if (recordP.substring(482, 483).equals("1"))
            etichetta = "Versione e data del software di controllo";
        else
            etichetta = "Versione e data del software di compilazione";
        return etichetta;
    }

    /**
     * Restituisce le intestazioni in base al tipo di visti apposti alla dichiarazione: CAF, C.F. professionista.
     */
    private Vector getVisto() {
        // 292-308 / 308-319
        String codice = "---", cafCodice = "---", codiceProfessionista = "---", codiceResponsabile = "---";
        // The single 16-character code is shown as the centre's responsible person when a centre
        // code is present, otherwise as the professional; the other slot prints "---".
        if (!recordR_Q.substring(292, 308).trim().equals("") && !recordR_Q.substring(292, 308).trim().equals("0000000000000000") && !recordR_Q.substring(292, 308).trim().equals("0"))
            codice = recordR_Q.substring(292, 308).trim();
        if (!recordR_Q.substring(308, 319).trim().equals("") && !recordR_Q.substring(308, 319).trim().equals("00000000000") && !recordR_Q.substring(308, 319).trim().equals("0"))
            cafCodice = recordR_Q.substring(308, 319).trim();
        Vector righe = new Vector();
        if (!cafCodice.trim().equals("---"))
            codiceResponsabile = codice;
        else
            codiceProfessionista = codice;
        righe.addElement(new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(codiceResponsabile).toString());
        righe.addElement(new StringBuffer("Codice fiscale C.A.F.: ").append(cafCodice).toString());
        righe.addElement(new StringBuffer("Codice fiscale professionista     : ").append(codiceProfessionista).toString());
        return righe;
    }

    /***************************************************************************
     * Restituisce sempre una descrizione vuota.
     * 
     * @return stringa vuota.
     */
    private String leggiDescrizioniRes(String chiave, String tabella) {
        String descrizione = "";
        return descrizione;
    }

    /***************************************************************************
     * Decodifica un codice diagnostico tramite il DiaDecoder del percorso indicato.
     * 
     * @return la descrizione del codice, vuota in caso di errore.
     */
    private String leggiDiagn(String percorso, String codice) {
        // Any failure is printed and leaves the description empty, which the error listings turn
        // into "ERRORE".
        String descrizione = "";
        try {
            DD = DiaDecoder.getInstance(percorso);
            descrizione = DD.decodificaDiagnostico(codice).trim().toString();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Exception lettura decoder: " + e.getMessage());
            e.printStackTrace();
        }
        return descrizione;
    }

    /***************************************************************************
     * Legge dal file dei quadri le righe corrispondenti alla chiave indicata e le immette in tabellaQuadri.
     * 
     **************************************************************************/
    private void leggiQuadri(String chiave) {
        // The table is emptied first, so a missing, empty or unreadable file leaves it empty.
        tabellaQuadri = new Vector();
        String sezione = "", sezioneBase = "";
        String percorso;
        // The file name uses characters 3 and 4 of the key; example: key "IVA14C" reads
        // "quadri14.txt", inside "prog" under the root for mode "E".
        if (tipoChiamata.equals("E"))
            percorso = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + chiave.substring(3, 5) + ".txt";
        else
            percorso = CurrentDirectory.getRoot() + FS + "quadri" + chiave.substring(3, 5) + ".txt";
        if (!(new File(percorso)).exists())
            return;
        try {
            Object o = null;
            BufferedReader r = new BufferedReader(new FileReader(percorso));
            String riga = r.readLine();
            if (riga == null)
                return;
            long nriga = 0;
            String rigaStringa = "", cerca2 = "xxxxxx", cerca = "xxxxxx";
            while (riga != null) {
                // chiave: primi 6 caratteri della riga
                if (riga.substring(0, 6).equals(chiave) || riga.substring(0, 6).equals(cerca) || riga.substring(0, 6).equals(cerca2)) {
                    nriga++;
                    rigaStringa = riga.substring(6).trim();
                    tabellaQuadri.addElement(rigaStringa);
                }
                riga = r.readLine();
            }
            r.close();
            return;
        } // fine try
        catch (Throwable t) {}
    }

    /***************************************************************************
     * Compone l'elenco dei quadri compilati, su righe di al massimo 64 caratteri.
     * 
     **************************************************************************/
    private String quadriUni(String chiave, String valoreAttuale) {
        String valoreTecnico = "";
        String quadri = "";
        Vector righe = new Vector();
        righe.removeAllElements();
        if (!valoreTecnico.equals("")) {
            if (valoreTecnico.trim().length() > 64) {
                // suddivide la stringa in righe di 64 caratteri
                righe = contaCaratteri(valoreTecnico.trim(), 64);
            } else
                righe.addElement(valoreTecnico);
        } else
            righe.addElement("non esistono quadri compilati");
        for (int i = 0; i < righe.size(); i++)
            if (i == 0)
                quadri = quadri.concat("Quadri compilati  : ").concat(righe.elementAt(i).toString()).concat("\n");
            else
                quadri = quadri.concat("                    ").concat(righe.elementAt(i).toString()).concat("\n");
        return quadri;
    }

    /**
     * Inizializza l'attributo asterisco.
     * 
     * @param aster
     *            valore da assegnare all'attributo asterisco.
     */
    private void setAster(boolean aster) {
        // Called only by the two error listings.
        asterisco = aster;
    }

    /**
     * Imposta il tipo Unico.
     * 
     * @param v_tipo_unico
     *            tipo Unico.
     */
    public void setDatiContUnico(String v_tipo_unico) {
        // Must be set before getDatiContUnico or a QUADRI_*_UNI key is used.
        tipoUnico = v_tipo_unico;
    }

    /*******
     * Imposta il record P.
     * 
     * @param vrecP: dato passato come parametro.
     **********/
    public void setRecordP(String vrecP) {
        // Must be set before any getter that reads the header.
        recordP = vrecP;
    } // fine metodo setRecordP

    /*******
     * Imposta il record R.
     * 
     * @param vrecR: dato passato come parametro.
     **********/
    public void setRecordR_Q(String vrecR) {
        // Must be set before any getter; every later call reads this record.
        recordR_Q = vrecR;
    } // fine metodo setRecordR_Q

    /*******
     * Imposta il tipo chiamata.
     * 
     * @param vtc: dato passato come parametro.
     **********/
    public void setTipoChiamata(String vtc) {
        // Should be set before building output, since it selects line breaks, markup and the
        // section file path.
        tipoChiamata = vtc;
    } // fine metodo setTipoChiamata
//-----------------------------------------------------------------------------------------
  private String getCFNotificazione() {

    String cf = "---";

        // Returns the 16 characters untrimmed, or "---" when blank or made of 16 or 11 zeros.
        if (!(recordR_Q.substring(1831,1847).trim().equals("") ||
              recordR_Q.substring(1831,1847).trim().equals("0000000000000000") ||
              recordR_Q.substring(1831,1847).trim().equals("00000000000")
              ) ) {
          cf   = recordR_Q.substring(1831,1847);
        }

    return cf;

  }

//-----------------------------------------------------------------------------------------
  private String getCFNotificazioneConiuge() {

    String cf = "---";

        // Same rule as getCFNotificazione on the following 16 characters.
        if (!(recordR_Q.substring(1847,1863).trim().equals("") ||
              recordR_Q.substring(1847,1863).trim().equals("0000000000000000") ||
              recordR_Q.substring(1847,1863).trim().equals("00000000000")
              ) ) {
          cf=recordR_Q.substring(1847,1863);
        }

    return cf;

  }

}

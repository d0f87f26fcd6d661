package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2014.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta14 {

  private static String FS = File.separator;
  protected boolean asterisco = false;

  private Vector tabellaQuadri;
  private String modello = "";

  private String recordP = "";
  private String recordR_Q = "";
  private String tipoChiamata = "";
  private String tipoUnico = "";
  private String error_0021 = "";

  private boolean senzadati = true;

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

  Vector ris=new Vector();
  int i=0;
  int flag=0;
  String c="";

  // Returns an empty Vector when de fits in lung. Otherwise it keeps cutting at the last space
  // until the head fits, and the tail starts right after that space. For "AB CD EF" with lung 5,
  // the head is "AB" and the tail is "CD EF".
  if (de.length()>lung){
      String de1=de;
      while((de1.length()>lung)&&(flag==0)){
        i=de1.lastIndexOf(" ");
        // If no space is left, both parts are taken from the original de, cut hard at lung,
        // ignoring the cuts made so far.
        if (i==-1){
          ris.addElement(de.substring(0,lung));
          ris.addElement(de.substring(lung));
          flag=1;
        } else {
          de1=de1.substring(0,i);
        }
      }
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

  // First adds the thousands dots, then right-aligns like allineaNumero. The dots count toward
  // lung, so "1234567" with lung 12 becomes "   1.234.567" and then "   1.234.567,00".
  String ris="";
  imp = formattaImporto(imp);
  char[]          vect_in_o  = new char[lung];
  char[]          vect_out_o = new char[lung];
  boolean primo_non_zero = false;

  while (imp.length()<lung)
    imp="0"+imp;
  for (int i=0;i<lung;i++){
    // Leading-zero blanking stops at the first non-'0' character, so a '-' or '.' ends it as well.
    vect_in_o[i] = imp.substring(i, i+1).charAt(0);
    if (vect_in_o[i]=='0' && !primo_non_zero && i<lung-1)
      vect_out_o[i] = ' ';
    else {
      primo_non_zero = true;
      vect_out_o[i]=vect_in_o[i];
    }
  }

  imp=new String(vect_out_o);
  // When the trimmed result is exactly "--", three spaces go in front and no ",00" is added.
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
  String rit="";
  String appo="";
  String ss=" ";
  int     car = 0;
  int inizio=0;
  int fine=78;
  int fine_preced=0;
  boolean manca=false;
  // The first line holds at most 78 characters and later lines at most 68. Each later line is
  // preceded by a newline and 10 spaces.
  while (stringa.length()>fine){
    fine_preced=0;
    manca=false;
    fine_preced=stringa.substring(0,fine).lastIndexOf(ss);
    if (fine_preced==-1){
      fine_preced=fine;
      manca=true;
    }
    appo=stringa.substring(0,fine_preced);
   // When no space was found, the text is cut hard at fine and nothing is skipped. Otherwise car=1
   // drops the space at the cut.
   if (manca)
     car=0;
   else
     car=1;
   if (inizio>0)
     rit=rit+"\n"+"          "+appo;
   else
     rit=rit+appo;
   stringa=stringa.substring(fine_preced+car);
   inizio++;
   fine=68;
  }
  // If the input is no longer than 78, the loop never runs and the whole string is added after a
  // newline and indent.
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
  String scan=" ";
  Vector parte=new Vector();
  String rit="";
  int stop=lung;
  int stop_prec=0;
  // The search for a space runs on the trimmed prefix, so the cut position can shift when da
  // starts with blanks.
  while (da.length()>stop){
    stop_prec=da.substring(0,stop).trim().lastIndexOf(scan);
    if (stop_prec==-1)
      stop_prec=stop;
    parte.addElement(da.substring(0,stop_prec).trim());
    // If a piece has no space to cut at, da is not shortened, so the loop repeats on the same text
    // and never ends. The last remainder is only added when the final cut was at a space.
    if (stop_prec!=stop)
      da=da.substring(stop_prec+1).trim();
  }
  if (stop_prec!=stop)
    parte.addElement(da);

  return parte;

}




  /*
   *  CONTROLLO DEL CF
   */
  private Vector controllaCF(String contatore, String por) {

    Vector quadri=new Vector();
    String azione="";

    // Only models whose code at 27..30 starts with SC, CNM, U, 77, 730, IVA or IVC are checked;
    // for any other, an empty Vector is returned.
    if (!recordR_Q.substring(27,30).startsWith("SC") && !recordR_Q.substring(27,30).startsWith("CNM") && !recordR_Q.substring(27,30).startsWith("U") && !recordR_Q.substring(27,30).startsWith("77") && !recordR_Q.substring(27,30).startsWith("730") && !recordR_Q.substring(27,30).startsWith("IVA") && !recordR_Q.substring(27,30).startsWith("IVC"))
        return quadri;

      String contr_CF =  getContr_CF();
      getDichiarante_CF();

    // The prefix "- i" or "I" is placed in front of "l codice fiscale", which forms the message's
    // first word. "I" is used unless the record type at 17 is R, or is Q with error_0021 not "1".
    if (recordR_Q.substring(17,18).equals("R") ||
        (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
      azione="- i";
    else
      azione="I";
    // For models other than 730, only the taxpayer is checked, with status at 618 and sub-code at
    // 616..618. For 730, the spouse's CF at 231..247 is also checked, with status at 621 and
    // sub-code at 619..621.
    if (!recordR_Q.substring(27,30).startsWith("730")) {
        if (recordR_Q.substring(618,619).equals("2")) {
          // Sub-code "03" with status 2 is reported as a base of omocode. Any other sub-code with
          // status 2 is reported as not registered, across two lines.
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
        if (por.equals("I")) {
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


  /*
   *  CONTROLLO DEL CF; il terzo parametro non e' usato
   */
  private Vector controllaCF(String contatore, String por, String scarta) {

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
        if (por.equals("I")) {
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
  String sost = "";
  String quadri = "";
  String ris="";
  String riga1="";
  String riga2="";
  String protoc="";
  String progr="";
  String dip="";
  String aut="";

  String CR = "\n";
  // Line breaks become "<br>" when tipoChiamata is "I" and "\n" otherwise, though riga1 still
  // contains one literal "\n".
  if (tipoChiamata.equals("I"))
    CR="<br>";


  // Text is produced only when the protocol field at 2133..2156 is non-blank and not "0" or all
  // zeros; otherwise the result is empty.
  if (!recordR_Q.substring(2133,2156).trim().equals("") && !recordR_Q.substring(2133,2156).trim().equals("0") && !recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")) {
//    RIGA 1
      riga1=" La dichiarazione modifica ";
      riga1= riga1+ "\"parzialmente\" quella precedentemente acquisita con\n protocollo ";
      riga1= riga1+ recordR_Q.substring(2133,2150)+" - ";
      riga1= riga1+ recordR_Q.substring(2150,2156)+" ed e' composta da:";
      riga1= CR+ riga1;
    if (!recordR_Q.substring(2160,2168).trim().equals("") && !recordR_Q.substring(2160,2168).trim().equals("0") &&
      !recordR_Q.substring(2160,2168).trim().equals("00000000")){
    //  RIGA 2
      protoc=recordR_Q.substring(2160,2168).trim();
      // The counts are trimmed first, then left-padded to 8 with leading zeros turned into spaces,
      // so the columns line up.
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
    if (recordR_Q.substring(2156,2157).trim().equals("1"))
        quadri="SS  ";

    if (recordR_Q.substring(2157,2158).trim().equals("1"))
      quadri=quadri+"ST  ";

    if (recordR_Q.substring(2158,2159).trim().equals("1"))
      quadri=quadri+"SV  ";

    if (recordR_Q.substring(2159,2160).trim().equals("1"))
      quadri=quadri+"SX";

    // SY is joined with no separator after SX, as the existing spacing shows.
    if (recordR_Q.substring(2177,2178).trim().equals("1"))
      quadri=quadri+"SY";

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
  String rit="";
  int lung=ss.length();
  int i;
  // 34, 40 and 41 are the codes for '"', '(' and ')'; all occurrences of them are removed.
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

  String ris="";
  String neg="";
  String impx="";

  imp=imp.trim();
  // A leading '-' is taken off before grouping and put back at the end, so "-1234" gives "-1.234".
  // An empty or all-blank imp throws here, because substring(0,1) needs at least one character.
  if (imp.substring(0,1).equals("-")){
    neg=imp.substring(0,1);
    imp=imp.substring(1);
  }
  int lung=imp.length();

  if (lung>3){
  boolean manca=false;
  int punto=lung%3;
  int iniz=punto;
  manca=(punto>0);
  if (manca) {
   ris=imp.substring(0,punto);
  }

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
      String sfo="non espressa";
	  String partito = "";
	  boolean nessuno = true;
	  // A party is looked up only when all four flags at 2009..2012 are "0". The code at
	  // 2007..2009 accepts both "05" and " 5"/"5 " forms for 1 through 9, while 10 and 11 must be
	  // two digits.
	  if (!recordR_Q.substring(2009, 2010).equals("0") ||
			  !recordR_Q.substring(2010, 2011).equals("0") ||
			  !recordR_Q.substring(2011, 2012).equals("0") ||
			  !recordR_Q.substring(2012, 2013).equals("0"))
			nessuno=false;
	  if (nessuno) {	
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
      // Only when the record is not X10 or Q20, the field at 145..161 does not start with "2000",
      // and the call is not "E" is the party name shown. In every other case only "espressa" or
      // "non espressa" is returned.
      if (!recordP.substring(60, 63).equals("X10") && !recordP.substring(60, 63).equals("Q20")
				&& !recordP.substring(145, 161).trim().startsWith("2000") && !tipoChiamata.equals("E"))
		  if (partito.trim().equals("")) {
			 sfo = "non espressa";
		  }
		  else
			sfo = partito;
		else
			if (!partito.trim().equals("")) {
			  if (!partito.trim().equals(""))
				  sfo = "espressa";
				else
				  sfo = "non espressa";
			}

      return sfo;
	}

}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Reads two fixed-width records by character position: recordP and recordR_Q. Every getter calls
 * substring at fixed offsets, so a record shorter than the highest offset it reads throws
 * StringIndexOutOfBoundsException. The fields start as "", so any getter called before they are
 * set throws.
 */
public class DatiRicevuta13 {
    private String recordP     = "";
    private String recordR_Q   = "";
    private String tipoChiamata= "";

    /**
     * Returns one line per slot A to E, always five, in that order. A sixth line, "Attestazione",
     * goes first only for models whose code at 27-30 starts with "U6".
     */
    public Vector getCF_incaricatiIRAP(){
    String soggetto_A="---";
    String soggetto_B="---";
    String soggetto_C="---";
    String soggetto_D="---";
    String soggetto_E="---";
    String cf_soggetto_A  = "---";
    String cf_soggetto_B  = "---";
    String cf_soggetto_C  = "---";
    String cf_soggetto_D  = "---";
    String cf_soggetto_E  = "---";
    String attestazione   = "NO";
    Vector cf_incaricatiIRAP = new Vector();

       // A single flag character. Only "1" turns the attestation on, so a blank or any other value
       // leaves "NO".
       if (recordR_Q.substring(2171,2172).trim().equals("1")){
         attestazione= "SI";
       }
       // The five tax-code slots are contiguous 16-character fields from 1890 to 1970: A=1890,
       // B=1906, C=1922, D=1938, E=1954. A slot that is blank, sixteen zeros or a lone "0" keeps
       // the "---" placeholder. The stored value is untrimmed, so it keeps its trailing blanks.
       if (!(recordR_Q.substring(1890,1906).trim().equals("")
           || recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
           || recordR_Q.substring(1890,1906).trim().equals("0"))){
         cf_soggetto_A = recordR_Q.substring(1890,1906);
       }
       if (!(recordR_Q.substring(1906,1922).trim().equals("")
           || recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
           || recordR_Q.substring(1906,1922).trim().equals("0"))){
         cf_soggetto_B = recordR_Q.substring(1906,1922);
       }
       if (!(recordR_Q.substring(1922,1938).trim().equals("")
           || recordR_Q.substring(1922,1938).trim().equals("0000000000000000")
           || recordR_Q.substring(1922,1938).trim().equals("0"))){
         cf_soggetto_C = recordR_Q.substring(1922,1938);
       }
       if (!(recordR_Q.substring(1938,1954).trim().equals("")
           || recordR_Q.substring(1938,1954).trim().equals("0000000000000000")
           || recordR_Q.substring(1938,1954).trim().equals("0"))){
         cf_soggetto_D = recordR_Q.substring(1938,1954);
       }
       if (!(recordR_Q.substring(1954,1970).trim().equals("")
           || recordR_Q.substring(1954,1970).trim().equals("0000000000000000")
           || recordR_Q.substring(1954,1970).trim().equals("0"))){
         cf_soggetto_E = recordR_Q.substring(1954,1970);
       }
       // The type codes follow the tax codes, one character per slot, from 1970 (A) to 1974 (E).
       // Only 1 to 4 are accepted; anything else keeps "---". The two leading spaces make an
       // accepted single digit take the same width as "---", so the lines stay aligned.
       if (recordR_Q.substring(1970,1971).trim().equals("1")
           || recordR_Q.substring(1970,1971).trim().equals("2")
           || recordR_Q.substring(1970,1971).trim().equals("3")
           || recordR_Q.substring(1970,1971).trim().equals("4")){
         soggetto_A= "  "+recordR_Q.substring(1970,1971);
       }
       if (recordR_Q.substring(1971,1972).trim().equals("1")
           || recordR_Q.substring(1971,1972).trim().equals("2")
           || recordR_Q.substring(1971,1972).trim().equals("3")
           || recordR_Q.substring(1971,1972).trim().equals("4")){
         soggetto_B= "  "+recordR_Q.substring(1971,1972);
       }
       if (recordR_Q.substring(1972,1973).trim().equals("1")
           || recordR_Q.substring(1972,1973).trim().equals("2")
           || recordR_Q.substring(1972,1973).trim().equals("3")
           || recordR_Q.substring(1972,1973).trim().equals("4")){
         soggetto_C= "  "+recordR_Q.substring(1972,1973);
       }
       if (recordR_Q.substring(1973,1974).trim().equals("1")
           || recordR_Q.substring(1973,1974).trim().equals("2")
           || recordR_Q.substring(1973,1974).trim().equals("3")
           || recordR_Q.substring(1973,1974).trim().equals("4")){
         soggetto_D= "  "+recordR_Q.substring(1973,1974);
       }
       if (recordR_Q.substring(1974,1975).trim().equals("1")
           || recordR_Q.substring(1974,1975).trim().equals("2")
           || recordR_Q.substring(1974,1975).trim().equals("3")
           || recordR_Q.substring(1974,1975).trim().equals("4")){
         soggetto_E= "  "+recordR_Q.substring(1974,1975);
       }
       if (recordR_Q.substring(27,30).startsWith("U6")){
          cf_incaricatiIRAP.addElement("Attestazione: "+attestazione);
       }
       cf_incaricatiIRAP.addElement("Soggetto: "+soggetto_A+"     Codice fiscale: "+cf_soggetto_A);
       cf_incaricatiIRAP.addElement("Soggetto: "+soggetto_B+"     Codice fiscale: "+cf_soggetto_B);
       cf_incaricatiIRAP.addElement("Soggetto: "+soggetto_C+"     Codice fiscale: "+cf_soggetto_C);
       cf_incaricatiIRAP.addElement("Soggetto: "+soggetto_D+"     Codice fiscale: "+cf_soggetto_D);
       cf_incaricatiIRAP.addElement("Soggetto: "+soggetto_E+"     Codice fiscale: "+cf_soggetto_E);
       return  cf_incaricatiIRAP;

    }
//-----------------------------------------------------------------------------------------
    public Vector getCF_incaricato(){
    String soggetto_B="---";
    String cf_soggetto_B  = "---";
    String codicefiscalePres= "---";
    Vector cf_incaricato = new Vector();

       // Reads the same slot B tax code and type character as getCF_incaricatiIRAP. Here slot A at
       // 1890 is labelled as the president. The type code has no two-space padding in this block.
       if (!(recordR_Q.substring(1906,1922).trim().equals("")
           || recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
           || recordR_Q.substring(1906,1922).trim().equals("0"))){
         cf_soggetto_B = recordR_Q.substring(1906,1922);
       }
       if (!(recordR_Q.substring(1890,1906).trim().equals("")
           || recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
           || recordR_Q.substring(1890,1906).trim().equals("0"))){
         codicefiscalePres = recordR_Q.substring(1890,1906);
       }
       if (recordR_Q.substring(1971,1972).trim().equals("1")
           || recordR_Q.substring(1971,1972).trim().equals("2")
           || recordR_Q.substring(1971,1972).trim().equals("3")
           || recordR_Q.substring(1971,1972).trim().equals("4")){
         soggetto_B= recordR_Q.substring(1971,1972);
       }
       if (recordR_Q.substring(27,30).startsWith("77")){
           cf_incaricato.addElement("Codice fiscale dell'incaricato della relazione di");
           cf_incaricato.addElement("revisione: "+cf_soggetto_B+"      Soggetto: "+soggetto_B);
           cf_incaricato.addElement("Codice fiscale del presidente del collegio");
           cf_incaricato.addElement("sindacale: "+codicefiscalePres);
       }
       return  cf_incaricato;

    }
//-----------------------------------------------------------------------------------------
  private String getCFDelegato() {
    String codiceFiscale = "";

    /* Codice fiscale del delegato dal record P */
    codiceFiscale = recordP.substring(145,161);
    return codiceFiscale;
  }

//-----------------------------------------------------------------------------------------
  private String getCFNotificazione() {

    String cf = "---";

        // The 16-character field at 1831 counts as empty when blank, sixteen zeros or eleven
        // zeros. A lone "0" is not in this list, unlike the slots at 1890.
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

        // Uses the same emptiness rules as getCFNotificazione, applied to the next 16-character
        // field, 1847-1863.
        if (!(recordR_Q.substring(1847,1863).trim().equals("") ||
              recordR_Q.substring(1847,1863).trim().equals("0000000000000000") ||
              recordR_Q.substring(1847,1863).trim().equals("00000000000")
              ) ) {
          cf=recordR_Q.substring(1847,1863);
        }

    return cf;

  }

//-----------------------------------------------------------------------------------------
  private String getCFUtente() {
    String codiceFiscale = "";
    codiceFiscale=recordP.substring(63,79);
    return codiceFiscale;
  }

//-----------------------------------------------------------------------------------------
  private String getCod_Att(){
String cod_att="";
           cod_att  = recordR_Q.substring(1863,1869).trim();
     return cod_att;
  }

//-----------------------------------------------------------------------------------------
  private String getContr_CF() {
String contCF="";
           contCF   = recordR_Q.substring(38,54).trim();
     return contCF;
  }

//-----------------------------------------------------------------------------------------
  private String getContr_Denom() {
String contDenom="";
           // Not trimmed, so the result is always 60 characters, trailing blanks included.
           contDenom   = recordR_Q.substring(77,137);
     return contDenom;
  }

//-----------------------------------------------------------------------------------------
  private String getContr_Dic() {
     /*
      In base al tipo di modello, scegliamo la dicitura dei dati anagrafici
      */
      String tipo = "";

      /* Definizioni */
      String cont     = "Dati del contribuente";
      String cont730  = "Dati del dichiarante";
      String contSost = "Dati del sostituto";
      String dImp     = "d'imposta";
      String contRegimi = "Dati della societ\u00E0";
      String contAss    = "o associazione";
      String contRegimiE      = "Dati della societ\u00E0";
      String contRegimiEntCon = "o ente consolidante";
      String dichiarazione   = "";
      String contIvaCons = "Dati della societ\u00E0 o ente";
      // The default label applies to any model code not matched below. The <br> marks split a
      // label over two lines in HTML output.
      dichiarazione = cont;
      if (recordR_Q.substring(27,30).equals("730"))  { dichiarazione = cont730;          }
      if (recordR_Q.substring(27,30).equals("U50"))  { dichiarazione = contRegimi +"<br>"+contAss;          }
      if (recordR_Q.substring(27,30).startsWith("77"))  { dichiarazione = contSost +"<br>"+dImp;     }
      if (recordR_Q.substring(27,30).startsWith("U6"))  { dichiarazione = contIvaCons;                }
      if (recordR_Q.substring(27,30).startsWith("CCN")||
          recordR_Q.substring(27,30).startsWith("CTR"))  { dichiarazione = contRegimiE +"<br>"+contRegimiEntCon; }

   return dichiarazione;
  }

//-----------------------------------------------------------------------------------------
private String getContr_Piva() {
String contrPIVA="";

           // The 11-character field 247-258 counts as empty when blank, "0" or eleven zeros, and
           // then keeps "---".
           contrPIVA = "---";
           if (!(recordR_Q.substring(247,258).trim().equals("") ||
                 recordR_Q.substring(247,258).trim().equals("0") ||
                 recordR_Q.substring(247,258).trim().equals("00000000000") ) ) {
             contrPIVA  = recordR_Q.substring(247,258);
           }
           // The check reads five characters, 27-32, not the three-character model code. For DEF03
           // and DEP03 an empty value shows as nothing instead of "---".
           if (contrPIVA.equals("---")
           && recordR_Q.substring(27,32).equals("DEF03")) {
              contrPIVA  = "";
           }
           if (contrPIVA.equals("---")
           && recordR_Q.substring(27,32).equals("DEP03")) {
              contrPIVA  = "";
           }

     return contrPIVA;
  }

//-----------------------------------------------------------------------------------------
  private String getDataProduzioneRicev() {

    String dataProduzione = "";
    String tmpElemento    = "";
    String tmpElemento1   = "";

    /*
     Data di produzione (gg/mm/aaaa) e versione dal record P
     */

    tmpElemento  = recordP.substring(58,60) + "/" + recordP.substring(56,58) + "/" + recordP.substring(52,56);
    // The version from record P, positions 460-462. It stays in effect when the flag is not "1"
    // and the detail R date is empty.
    tmpElemento1 = recordP.substring(460,462).trim();

    /*
     Se il flag del dettaglio R vale "1" si espone la data del record P
     con la versione del dettaglio R; altrimenti, se presente, la data
     del dettaglio R con la sua versione.
     */
     if (recordR_Q.substring(1810,1811).equals("1")) {

           /* Versione dal dettaglio R */
              tmpElemento1 = recordR_Q.substring(1811,1813).trim();
              dataProduzione  = dataProduzione + tmpElemento + "  versione n. " + tmpElemento1;

     } else {

       /*
         se la data e' diversa da "" e 00000000
       */
       if ( !(recordR_Q.substring(1813,1821).trim().equals("")) &&
           !(recordR_Q.substring(1813,1821).trim().equals("00000000")) ) {
         /*
           data con il formato gg/mm/aaaa
         */
         tmpElemento = recordR_Q.substring(1819,1821)+"/"+recordR_Q.substring(1817,1819)+"/"+recordR_Q.substring(1813,1817);
         // Cleared so the P version never appears next to the R date.
         tmpElemento1 = "";

         /* Diamo significato alla versione */
         if(!recordR_Q.substring(1811,1813).trim().equals(""))
            tmpElemento1 = recordR_Q.substring(1811,1813).trim();
       }

       /* Esponiamo data */
       /* Tenendo conto della versione ...*/
       if(tmpElemento1.equals(""))
          dataProduzione = dataProduzione + tmpElemento;
       else
          dataProduzione = dataProduzione + tmpElemento + "  versione n. " + tmpElemento1;

     }

    return dataProduzione;
  }
//-----------------------------------------------------------------------------------------
  private Vector getDatiAdesione() {

    //carattere di testa
    String open= "~2";
    //carattere di coda
    String close="~1";

        if(tipoChiamata.equals("I")) {
                open  = "<strong>";
                close = "</strong>";
        }
        if(tipoChiamata.equals("P")) {
                open  = "";
                close = "";
        }

    String checked = "|" + open + "X" + close + "|";
    // Only checked boxes carry markers. An unchecked box is always "|_|".
    String unchecked = "|_|";
    String drizza    = "";
    String rigaVuota = "";
    String chImpresa = unchecked;
    String chLavAut  = unchecked;
    String chA       = unchecked;
    String chB       = unchecked;
    String chC_IVA   = unchecked;
    String chC_IRAP  = unchecked;

    String chD_IVA   = unchecked;
    String chD_IRAP  = unchecked;

    String chE       = unchecked;
    String chF       = unchecked;
    String chG       = unchecked;
    String chH       = unchecked;
    Vector stampare = new Vector();

         /*
          Categorie di reddito
          */
       if (recordR_Q.substring(406,407).trim().equals("1"))
          chImpresa = checked;
       if (recordR_Q.substring(407,408).trim().equals("1"))
          chLavAut  = checked;

       // The "I" variant has narrower spacing than the plain-text one.
       if(tipoChiamata.equals("I"))
          stampare.addElement("Categoria di redditi: Impresa " + chImpresa + "  Lavoro autonomo " + chLavAut);
       else
          stampare.addElement("Categoria di redditi:   Impresa " + chImpresa + "   Lavoro autonomo " + chLavAut);
          // Indentation shows this as if inside the else, but it runs in both cases.
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(408,409).trim().equals("1"))
          chA     = checked;
          // Unlabelled lines, such as the one after A and the one after G, are continuations of
          // the preceding label and carry no box.
          stampare.addElement(chA + open +" A" + close + "      Ricavi o compensi 2001 dichiarati in misura");
          stampare.addElement("           adeguata o che non necessitano di adeguamento");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(409,410).trim().equals("1"))
          chB     = checked;
          stampare.addElement(chB + open +" B" + close + "      Adeguamento ai sensi dell'art.7 legge 289/02");
          stampare.addElement(rigaVuota);

       // C and D each have two independent flags: 410/411 for C and 412/413 for D, printed as IVA
       // and IIDD lines.
       if (recordR_Q.substring(410,411).trim().equals("1"))
          chC_IVA     = checked;
       if (recordR_Q.substring(411,412).trim().equals("1"))
          chC_IRAP    = checked;

          stampare.addElement(chC_IVA + open +" C/IVA" + close + "  Adeguamento ai sensi dell'art.8 legge 289/02");
          stampare.addElement(chC_IRAP + open +" C/IIDD" + close + " ");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(412,413).trim().equals("1"))
          chD_IVA     = checked;
       if (recordR_Q.substring(413,414).trim().equals("1"))
          chD_IRAP    = checked;

          stampare.addElement(chD_IVA + open +" D/IVA" + close + "  Adeguamento ai sensi dell'art.9 legge 289/02");
          stampare.addElement(chD_IRAP + open +" D/IIDD" + close + " ");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(414,415).trim().equals("1"))
          chE     = checked;
          stampare.addElement(chE + open +" E"  + close + "      Adeguamento ai sensi dell'art.16 legge 289/02");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(415,416).trim().equals("1"))
          chF     = checked;
          stampare.addElement(chF + open +" F"  + close + "      Adeguamento per altra definizione ");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(416,417).trim().equals("1"))
          chG     = checked;
          stampare.addElement(chG + open +" G"  + close + "      Adeguamento ai sensi degli art. 2, comma 52,");
          stampare.addElement("           legge 350/03 ");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(417,418).trim().equals("1"))
          chH     = checked;
          // H is the last entry and is not followed by a blank line.
          stampare.addElement(chH + open +" H"  + close + "      Adeguamento previo versamento");

  return stampare;
  }

}

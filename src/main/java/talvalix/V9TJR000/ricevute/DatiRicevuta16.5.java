/*
 * Turns one fixed-width receipt record, held in recordR_Q, into lines of printable receipt text.
 * Private readers take fields from fixed character offsets and return them as Vectors of lines,
 * while getDato maps a text key to one String built by another getter. All readers share the three
 * String fields and call substring at hard-coded offsets, so recordR_Q must be set to a record
 * long enough for every offset read before any method runs; with the empty default, substring
 * throws StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16
{
  /**
   * Whole fixed-width record; every offset below indexes into it, reaching at least position 1845
   * in getDatiContUnico.
   */
  private String recordR_Q = "";
  /**
   * Code prefix that a row code must start with to be listed by getDatiContUnico; it also picks
   * the quadri prefix in getDato, where only "R", "V" and "S" produce a value.
   */
  private String tipoUnico = "";
  /**
   * Passed to LeggiCodici, and when equal to "E" it makes the "Dati significativi:" header start
   * with a newline.
   */
  private String tipoChiamata = "";

  /**
   * Scans up to 20 rows of 31 characters starting at offset 1125 (8-character code, 16-character
   * amount, 7 one-character flags), so the last row ends at 1125 + 20 * 31 = 1745. Only codes
   * starting with A, C, D or E are printed, and each letter adds its header block once, on its
   * first matching row.
   */
  private Vector getDatiContCondono() {
     Vector datiContCondono = new Vector();
     String tipoCont = "", imposta = "imposta  ", anno = "";
     String strAnnoA = "\nAnno di   Importo da versare   Imposte e contributi integrati";
     String strImporti = "";
     String strAnnoC = "\nAnno di   Importo da versare   Imposte e contributi definiti";
     boolean first = true, annoA = false, annoC = false, annoD = false, annoE = false;
     String str_9 = "~2\nArt. 8 della legge n. 289 del 2002~1";
     String str_9bis = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
     String str_14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
     String str_9_2 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";

     // Each pass moves inizio by 31: row 1 covers 1125..1155, row 2 starts at 1156.
     int inizio = 1125;
     int fine = 0;
     int riga = 1;
     while (riga < 21) {
        fine = inizio + 8 + 16 + 7;
        String codice = this.recordR_Q.substring(inizio, inizio + 8).trim();
        // righe vuote o con codice non di condono vengono saltate
        if (this.recordR_Q.substring(inizio, inizio + 8).trim().equals("") ||
           (!this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("D") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("C") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("E"))) {
          inizio = fine;
          riga++;
        }
        else {

           // The common header is added only before the first printed row, so a record with no
           // condono rows returns an empty Vector.
           if (first) {
              if (this.tipoChiamata.equals("E"))
                 datiContCondono.addElement("\nDati significativi:");
              else
                 datiContCondono.addElement("Dati significativi:");
              first = false;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") && !annoA) {
              datiContCondono.addElement(str_9);
              datiContCondono.addElement(strAnnoA);
              datiContCondono.addElement(imposta);
              annoA = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("C") && !annoC) {
              datiContCondono.addElement(str_9bis);
              datiContCondono.addElement(strAnnoC);
              datiContCondono.addElement(imposta);
              annoC = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("D") && !annoD) {
              datiContCondono.addElement(str_14);
              annoD = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("E") && !annoE) {
              datiContCondono.addElement(str_9_2);
              annoE = true;
           }

           // A and C rows become table lines of year, aligned amount and the list of flagged
           // contribution types; D and E rows only get an amount line.
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") ||
              this.recordR_Q.substring(inizio, inizio + 8).startsWith("C")) {
              // Each flag set to "1" appends a label followed by " - ", and the last separator is
              // cut below: flags "1100000" give "Redditi - IVA - ", then "Redditi - IVA".
              if (this.recordR_Q.substring(inizio + 24, inizio + 25).equals("1"))
                 tipoCont = tipoCont + "Redditi - ";
              if (this.recordR_Q.substring(inizio + 25, inizio + 26).equals("1"))
                 tipoCont = tipoCont + "IVA - ";
              if (this.recordR_Q.substring(inizio + 26, inizio + 27).equals("1"))
                 tipoCont = tipoCont + "Sostituti - ";
              if (this.recordR_Q.substring(inizio + 27, inizio + 28).equals("1"))
                 tipoCont = tipoCont + "Contributi - ";
              if (this.recordR_Q.substring(inizio + 28, inizio + 29).equals("1"))
                 tipoCont = tipoCont + "Redd. esteri - ";
              if (this.recordR_Q.substring(inizio + 29, inizio + 30).equals("1"))
                 tipoCont = tipoCont + "Comma 3 bis, art.9 - ";
              if (this.recordR_Q.substring(inizio + 30, inizio + 31).equals("1"))
                 tipoCont = tipoCont + "Perdite - ";
              tipoCont = tipoCont.substring(0, tipoCont.lastIndexOf(" - ")).trim();
              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
              // The second letter of the code picks the year, so AA/CA gives 1996 and AF/CF gives
              // 2001. For any other second letter, anno keeps the value from the previous printed
              // row, or stays "" on the first one.
              String stringa = this.recordR_Q.substring(inizio, inizio + 8);
              if (stringa.startsWith("AA") || stringa.startsWith("CA"))
                 anno = "1996";
              if (stringa.startsWith("AB") || stringa.startsWith("CB"))
                 anno = "1997";
              if (stringa.startsWith("AC") || stringa.startsWith("CC"))
                 anno = "1998";
              if (stringa.startsWith("AD") || stringa.startsWith("CD"))
                 anno = "1999";
              if (stringa.startsWith("AE") || stringa.startsWith("CE"))
                 anno = "2000";
              if (stringa.startsWith("AF") || stringa.startsWith("CF"))
                 anno = "2001";
              datiContCondono.addElement("   " + anno + "   " + strImporti +
                 "   " + tipoCont);
              // Reset so the next row's flags do not add to this row's labels.
              tipoCont = "";
           }
           else {


              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
              datiContCondono.addElement("\nImporto da versare: " + strImporti.trim());
           }


           inizio = fine;
           riga++;
        }
     }
     return datiContCondono;
  }

  /**
   * Lists the Unico rows whose code starts with tipoUnico. Each line is the description that
   * LeggiCodici pairs with the code, followed by the amount. codiciUnico and descrizioneUnico are
   * used as parallel lists that share one index.
   */
  private Vector getDatiContUnico() {
     Vector dati = new Vector();
     String dato = "";
     String valore;
     String strImporti;
     LeggiCodici leggiCodici = new LeggiCodici(this.recordR_Q.substring(27, 32), this.tipoChiamata);
     Vector codiciUnico = leggiCodici.getCodici();
     Vector descrizioneUnico = leggiCodici.getDescrizione();
     int indice = 1125;

     // Returns an empty list when LeggiCodici yields no codes or tipoUnico is blank.
     if (indice == -1 || codiciUnico.isEmpty() || this.tipoUnico.trim().equals(""))
        return new Vector();

     int riga = 1;
     int inizio = 1125;
     int fine = 0;
     // Reads 30 rows of 24 characters (8-character code, 16-character amount) from offset 1125, so
     // the last row ends at 1125 + 30 * 24 = 1845.
     while (riga < 31) {
        fine = inizio + 8 + 16;
        String codice = this.recordR_Q.substring(inizio, inizio + 8).trim();
        if (!this.recordR_Q.substring(inizio, inizio + 8).trim().equals("") &&
           this.recordR_Q.substring(inizio, inizio + 8).trim().startsWith(this.tipoUnico.trim())) {
           // Code VA002001 prints its amount as raw trimmed text after five spaces, without
           // allineaImporto alignment.
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001"))
              strImporti = "     " + this.recordR_Q.substring(inizio + 8, inizio + 24).trim();
           else
              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
           // The lookup uses the untrimmed 8-character code, so a code matches only if it equals a
           // codiciUnico entry including any padding.
           indice = codiciUnico.indexOf(this.recordR_Q.substring(inizio, inizio + 8));
           dato = codiciUnico.elementAt(indice).toString();
           valore = descrizioneUnico.elementAt(indice).toString();
           dati.addElement(valore.trim() + strImporti);
        }
        inizio = fine;
        riga++;
     }

     return dati;
  }
  /**
   * Builds the CUR header lines: the progressive number from offsets 417..421, then an annulment
   * or substitution notice when the flag at 445 is "A" or "S"; any other flag adds nothing more.
   */
  private Vector getDatiPrincipali_CUR(){
     Vector datiGen_CUR = new Vector();
     int inizio = 0;

     String prot_anno_prec = this.recordR_Q.substring(inizio+417,inizio+422).trim();
     String prot_duplicato_ins = "---";

     inizio = inizio + 417;
     datiGen_CUR.addElement("Progressivo certificazione: " + prot_anno_prec);

    // The referenced protocol is the 17 characters at 422..438 plus the 6 at 439..444, joined by "
    // - ". A blank field, seventeen zeros or a single "0" leave the "---" placeholder.
    if(!this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("") &&
       !this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("00000000000000000")&&
       !this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("0")) {
      prot_duplicato_ins = this.recordR_Q.substring(inizio + 5 ,inizio + 22) + " - " +
                           this.recordR_Q.substring(inizio + 22 ,inizio + 28);
    }

    if(this.recordR_Q.substring(inizio + 28, inizio + 28 + 1).trim().equals("A")) {
       datiGen_CUR.addElement("Comunicazione di annullamento");
       datiGen_CUR.addElement("Protocollo comunicazione da annullare: " + prot_duplicato_ins);
    }
    if(this.recordR_Q.substring(inizio + 28, inizio + 28 + 1).trim().equals("S")) {
       datiGen_CUR.addElement("Comunicazione di sostituzione");
       datiGen_CUR.addElement("Protocollo comunicazione da sostituire: " + prot_duplicato_ins);
    }

    return datiGen_CUR;

  }
/**
 * <p>Method to show data about soci</p>
 * @return data
 */
   private Vector getDatiSoci() {
     // Reports "compilato" only when the character at offset 418 is "1"; a blank or any other
     // value gives the "non risulta compilato" wording.
     Vector datiSoci = new Vector();
     int i=0;
     if (this.recordR_Q.substring(418+i,419+i).trim().equals("1")) {
        datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
        datiSoci.addElement("risulta compilato");
     }
     else {
        datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
        datiSoci.addElement("non risulta compilato");
     }
     return datiSoci;
   }
/**
 * <p>Method to show data about soggetti</p>
 * @return data
 */
   private Vector getDatiSoggetti() {
     // Same test as getDatiSoci but on offset 420, for the successions and transformations
     // section.
     Vector datiSoggetti = new Vector();
     int i=0;
     if (this.recordR_Q.substring(420+i,421+i).trim().equals("1")) {
        datiSoggetti.addElement("Il riquadro dei dati relativi alle successioni");
        datiSoggetti.addElement("e trasformazioni risulta compilato");
     }
     else {
        datiSoggetti.addElement("Il riquadro dei dati relativi alle successioni");
        datiSoggetti.addElement("e trasformazioni non risulta compilato");
     }
     return datiSoggetti;
   }
/**
 * <p>Method to show data from its constant</p>
 * @return data
 */
  public String getDato(String a)
  {

    // Every key is checked against every if, not in an else-if chain, and an unknown key returns
    // "". Where several tests match, the last assignment wins.
    String dato = "";

    if (a.equals("PERIODO_CUR"))   dato     = getPeriodoCUR();
    if (a.equals("CONTR_DENOM_CUR"))   dato = getContr_Denom_CUR();
    if (a.equals("CONTR_CF_CUR"))   dato    = getContr_CF_CUR();
    if (a.equals("PROT"))   dato            = getProtocollo();
    if (a.equals("CONTR_DENOM"))   dato     = getContr_Denom();
    if (a.equals("CONTR_CF"))   dato        = getContr_CF();
    if (a.equals("CONTR_PIVA"))   dato      = getContr_Piva();
    if (a.equals("IMPR_AGR"))   dato        = getImpr_Agr();
    if (a.equals("COD_ATT"))   dato         = getCod_Att();
    if (a.equals("CONTR_DIC"))   dato       = getContr_Dic();
    if (a.equals("EREDE_DIC"))   dato       = getErede_Dic();
    if (a.equals("NOTIFICAZIONE_1"))   dato = getCFNotificazione();
    if (a.equals("NOTIFICAZIONE_2"))   dato = getCFNotificazioneConiuge();
    if (a.equals("PERIMP"))   dato          = getPerimp();
    if (a.equals("STUDISETTORE"))   dato    = getStudiSettore();
    if (a.equals("INDICATORI"))   dato      = getIndicatori();
    if (a.equals("MOD730_4"))  dato         = getMod730_4();
    if (a.equals("DICHIARAZIONE_SOSTITUTIVA"))   dato = getDich_sost_AS107();
    if (a.equals("DICH_UNICO"))                  dato = getDichUnicoIRAP();
    if (a.equals("SCELTA1"))   dato         = get8XMilleDichiarante();
    if (a.equals("SCELTA2"))  dato          = get8XMilleConiuge();
    if (a.equals("SCELTA_5MILLE1"))   dato  = get5XMilleDichiarante();
    if (a.equals("SCELTA_5MILLE2"))  dato   = get5XMilleConiuge();
    if (a.equals("SCELTA_2MILLE1"))   dato  = get2XMilleDichiarante();
    if (a.equals("SCELTA_2MILLE2"))  dato   = get2XMilleConiuge();
    if (a.equals("PARAMETRI"))  dato        = getParametri();
    // The quadri key is built from the five record characters at 27..31 plus the quadro letter "C"
    // or "D".
    if (a.equals("QUADRI_C"))  dato         = getQuadri(this.recordR_Q.substring(27,32)+"C");
    if (a.equals("QUADRI_D"))  dato         = getQuadri(this.recordR_Q.substring(27,32)+"D");
    // For QUADRI_D_UNI, this result remains only when tipoUnico is not "R", "V" or "S", because
    // the block further down overwrites dato in those cases.
    if (a.equals("QUADRI_D_UNI"))  dato     = getQuadriUNI(this.recordR_Q.substring(27,32)+"D");
    if (a.equals("QUADRI_C_UNI"))  {
       // With tipoUnico "R" the key is "U" plus characters 28..31; with "V" or "S" it is "IVA" or
       // "770" plus characters 30..31. Any other tipoUnico leaves dato as "".
       if (this.tipoUnico.equals("R")) dato = getQuadri("U" + this.recordR_Q.substring(28,32)+"C");
       if (this.tipoUnico.equals("V")) dato = getQuadri("IVA"+ this.recordR_Q.substring(30,32)+"C");
       if (this.tipoUnico.equals("S")) dato = getQuadri("770"+ this.recordR_Q.substring(30,32)+"C");
    }
    if (a.equals("QUADRI_D_UNI"))  {
       if (this.tipoUnico.equals("R")) dato = getQuadri("U" + this.recordR_Q.substring(28,32)+"D");
       if (this.tipoUnico.equals("V")) dato = getQuadri("IVA"+ this.recordR_Q.substring(30,32)+"D");
       if (this.tipoUnico.equals("S")) dato = getQuadri("770"+ this.recordR_Q.substring(30,32)+"D");
    }
    if (a.equals("QUADRI_D_770"))  dato     = getQuadri("770"+this.recordR_Q.substring(30,32)+"D");
    if (a.equals("QUADRO_SO"))  dato        = getQuadro_SO();
    if (a.equals("QUADRO_AC"))  dato        = getQuadro_AC();
    if (a.equals("QUADRI_IRAP")) dato       = getQuadri_IRAP();
    if (a.equals("MODULO_RW")) dato         = getModulo_RW();
    if (a.equals("QUADRO_VO"))  dato        = getQuadro_VO();
    if (a.equals("DATI_BANCA"))  dato       = getDatiBanca();
    if (a.equals("CENTRO_SERVIZIO"))  dato  = getCentroServizio();
    if (a.equals("RESP_DENOM"))   dato      = getDenomUtente();
    if (a.equals("RESP_CF"))   dato         = getCFUtente();
    if (a.equals("RESP_PROG"))   dato       = getProgUtente();
    if (a.equals("RESP_TIPO"))   dato       = getTipoUtente();
    if (a.equals("NOTE_DENOM"))   dato      = getDenomDelegato();
    if (a.equals("NOTE_CF"))   dato         = getCFDelegato();
    if (a.equals("NOTE_PROG"))   dato       = getProgDelegato();
    if (a.equals("NOTE_TIPO"))   dato       = getTipoDelegato();
    if (a.equals("NOTE_NOME_FILE"))   dato  = getNomeFile();
    if (a.equals("NOTE_DATA_RICEV"))   dato = getDataProduzioneRicev();
    if (a.equals("NOTE_VERSIONE"))   dato   = getVersioneControllo();
    if (a.equals("NOTE_VERSIONE_DIC"))   dato = getVersioneControlloDic();
    if (a.equals("NOTE_ID"))   dato         = getIdUtente();
    if (a.equals("HASH_RICEVUTA"))   dato   = getHashRicevuta();
    if (a.equals("INVIO_PREAVV_TEL"))   dato = getInvioAvvisoTelematico();
    if (a.equals("RICEZ_PREAVV_TEL"))   dato = getRicezioneAvvisoTelematico();
    if (a.equals("TIPO_SOGG_INCARICATO")) dato = getTipoSoggIncaricato();
    if (a.equals("PERIODO_FRUIZIONE")) dato    = getPeriodoFruizione();
    return dato;
  }
/**
 * <p>Method to show datori</p>
 * @return data
 */
  private Vector getDatore() {
     // Builds the employer block: a name or denomination line, a fiscal code line and a blank
     // spacer line. The fiscal code is read from 38..53 and the name from the 60 characters at
     // 77..136.
     Vector datore = new Vector();
     String dato = "---";
     String denominazione = "---";
     String cfDatore = this.recordR_Q.substring(38, 38 + 16).trim();
     String cfDenom1= this.recordR_Q.substring(38 + 39, 38 + 39 + 60);
     String descrizione = "";
     // When both fields are blank, the person label is used, and the name and code stay "---".
     if (cfDenom1.trim().equals("") && cfDatore.trim().equals("")) {
         descrizione = "Cognome e nome  : ";
     }
     else {
        // The fiscal code is shown only when the name field is not blank, "0" or sixteen zeros;
        // otherwise the code line shows "---".
        if (!cfDenom1.trim().equals("") &&
            !cfDenom1.trim().equals("0") &&
            !cfDenom1.trim().equals("0000000000000000"))
            dato = cfDatore;
        if (!cfDenom1.trim().equals(""))
            denominazione = cfDenom1;
        // A 16-character code marks a natural person. The name field is then split into the first
        // 24 characters and the rest, each trimmed and joined by one space, so "ROSSI" padded to
        // 24 followed by "MARIO" gives "ROSSI MARIO".
        if (cfDatore.trim().length() == 16) {
            if (!cfDenom1.trim().equals(""))
               denominazione = (cfDenom1.substring(0, 0 + 23 + 1).trim() + " " + cfDenom1.substring(24).trim());
            descrizione = "Cognome e nome  : ";
         }
         // Any other code length is treated as an entity: the label becomes "Denominazione" and
         // the whole name field is used trimmed.
         if (cfDatore.trim().length() != 16) {
            descrizione = "Denominazione   : ";
            if (!cfDenom1.trim().equals(""))
                denominazione = cfDenom1.trim();
         }
     }
        // The name passes through controllaStringa before output, and both values are also written
        // to standard output.
        String cfDenom1_cont = controllaStringa(denominazione);
        System.out.println("getDatore - cfDenom1 datore: "+cfDenom1_cont);
        System.out.println("getDatore - cf1 datore: "+dato);
     datore.addElement(descrizione + cfDenom1_cont);
     datore.addElement("Codice fiscale  : " + dato);
     datore.addElement(" ");
     return datore;
  }


}

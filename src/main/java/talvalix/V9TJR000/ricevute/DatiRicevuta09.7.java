package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta09 {

  private String modello = "";

  private String recordR_Q = "";
  private String recordP = "";
  private String tipoChiamata = "";


  private String error_0021 = "";



  /**
   * Restituisce le irregolarita' rilevate sul record R/Q della ricevuta
   * @return Vector - righe descrittive degli errori
   */
  private Vector getIrreg(int daPopup) {

    // Returning a vector that holds only "ERRORE" drops every line built so far. Callers tell a
    // failure apart from a normal result by that single element.
    Vector dati = new Vector();
    Vector vErrori = new Vector();

    // The record is read by fixed offsets. It must be at least 1807 characters long, because the
    // last check reads position 1806. Anything shorter makes substring throw.
    String recR040 = recordR_Q;

    // The five error blocks are 106 characters each and start at 622. 622 + 5*106 = 1152, which is
    // exactly where the counters read after the loop begin.
    int i = 622;
    String descrizione = "";
    
    // The asterisk flag is reset on every call. Otherwise a "*" found in a previous record would
    // add the footnote again.
    setAster(false);

    // The 0021 marker is cleared on every call. This method never sets it again.
    error_0021 = "";

    String anno = "";
    String modelloD = "";
    String mod_rett = "";
    String tipo_fmt = "";
    String esito = "";
    String parametri = "";
    String consolidato = "";  

    int v = 0;
    String a_capo = "\n";
    // Any call type other than "I" keeps plain newlines. Only "I" switches line breaks to HTML.
    if (tipoChiamata.equals("I") ) a_capo = "<br>";
    if (tipoChiamata.equals("P") ) a_capo = "\n";

    String data_da = recR040.substring(18,27);
    String data_a = recR040.substring(605,614);
      
    // The period header is written only when the first block holds a value and the call is not
    // from the popup.
    if  (!recR040.substring(i+18,i+22).trim().equals("")) {
        if (daPopup != 1)
           dati.addElement("Record da "+data_da + "  a  " + data_a + a_capo +
                                          " " + a_capo);
    }

    // 5 ripetizioni di errori
    for (int h=1; h<6;h++) {

       // A blank code field means that block carries no error, so it is skipped. The offset still
       // advances at the bottom of the loop.
       if (!recR040.substring(i+19,i+23).trim().equals("")) {
           String codicescarto = "";
           String s_n = "";
           // Integer.valueOf throws NumberFormatException if the code field is not numeric after
           // trimming.
           v = Integer.valueOf(recR040.substring(i+19,i+23).trim()).intValue();
           // Codes from 1000 upward are diagnostics. Their text comes from leggiDiagn and uses the
           // whole 105-character block, not the description lookup.
           if (v > 999) {
               // diagnostici
               codicescarto = leggiDiagn(recR040.substring(27,32), recR040.substring(i,i+105));
               if (codicescarto.equals(""))
               { // se esistono problemi sulla diagnostica
                 vErrori.addElement("ERRORE");
                 return vErrori;
               }
               else
               {
                 dati.addElement("");
                 dati.addElement(codicescarto + a_capo + " ");
               }
           }
           else {

               codicescarto = recR040.substring(i+19,i+23).trim();     //cod_errore
               String n_modulo = "";
               // The module number is shown only when it is not blank and not zero, written either
               // as "0" or as "00000000".
               if (!recR040.substring(i+31,i+39).trim().equals("") && !recR040.substring(i+31,i+39).trim().equals("00000000") && !recR040.substring(i+31,i+39).trim().equals("0"))
                   n_modulo = "        N. Modulo: "+recR040.substring(i+31,i+39).trim();

               String codice_campo = "        Codice campo: ";
               String rec_ab = "";
               // A type of "00" labels the field as a progressive. It marks record A only when
               // there is no module number.
               if (recR040.substring(i+17,i+19).trim().equals("00") || recR040.substring(i+17,i+19).trim().equals("0")) {
                   codice_campo = "        Progr. campo: ";
                   if (recR040.substring(i+31,i+39).trim().equals("00000000") || recR040.substring(i+31,i+39).trim().equals("0"))
                      rec_ab = " (rec. A)";
               }
               if (recR040.substring(i+17,i+19).trim().equals("01") || recR040.substring(i+17,i+19).trim().equals("1")) {
                   codice_campo = "        Progr. campo: ";
                   rec_ab = " (rec. B)";
               }
               if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                   codice_campo = "        Progr. campo: ";
                   rec_ab = " (rec. B)";
               }

               String testo_campo = "";
               testo_campo = recR040.substring(i+23,i+31).trim();

                //SE CODICE ERRORE ="0108" VADO A PRENDERMI LA SEDE.
                String sede="";
                // Error 0108 is the only one that appends the office code from positions 366-369.
                // That text is placed inside the brackets of the value line.
                if (  recR040.substring(i+19,i+23).equals("0108") ){
                rec_ab=" (rec. M)";
                sede=" - sede: "+recR040.substring(366,369);
                }


               // Error 0007 prints no field code or text. Further down it also gets no value line.
               if  (recR040.substring(i+19,i+23).equals("0007") ) {
                 testo_campo = "";
                 codice_campo = "";
               }
                dati.addElement("");
                dati.addElement("Codice errore: "+codicescarto+
                                               n_modulo+codice_campo+testo_campo+rec_ab);

               // Type 03 ends the whole method here. It returns the 35-character text from block
               // offsets 55-90, skips any later blocks and skips the footer lines.
               if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                   String testo_caso59 = recR040.substring(i+55,i+90).trim();
                   dati.addElement(testo_caso59 + a_capo + " ");
                   return dati;
                   }

               // The description is looked up from positions 30-32 of the record together with the
               // error code.
               LeggiScarti scarto = new LeggiScarti( recR040.substring(30,32),codicescarto, tipoChiamata);
               descrizione = scarto.getDescrizione();

               if (descrizione.trim().equals(""))
               { // se manca la descrizione dell'errore
                 vErrori.addElement("ERRORE");
                 return vErrori;
               }
               else
               {
                   if  (recR040.substring(i+19,i+23).equals("0007") )
                      dati.addElement(descrizione + a_capo + " ");
                   else {
                      dati.addElement(descrizione);
                      String req_rec = "";
                      req_rec = recR040.substring(i+39,i+71);
                      String divergente = "";
                      // In the popup the "*" marker is never shown and the footnote flag is never
                      // set.
                      if (daPopup != 1)
                        if (recR040.substring(i+105,i+106).trim().equals("*")) {
                           divergente = "  *";
                           setAster(true);
                        }
                      dati.addElement("Valore: ["+req_rec+sede+"]"+divergente +a_capo + " ");
                   }
               }

           }


       }
       // Each block is 106 characters: offset 105 holds the repeat marker and the rest is the
       // block data.
       i=i+106;
    }

    // The popup returns only the per-error lines, without the footnote or the trailing counters.
    if (daPopup==1) return dati;

   if (getAster())
   {
     dati.addElement(" ");
     dati.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + a_capo +
         "volte."); 
   }


    // These three-digit counters are printed only when they are not blank and not "000". For
    // example, "012" prints as 12. A non-numeric value throws.
    if (!recR040.substring(1152, 1155).trim().equals("") && !recR040.substring(1152, 1155).trim().equals("000")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1152,1155)).intValue()+
                       " errori di tipo formale che comportano lo scarto della" + a_capo+
                       "dichiarazione.");
    }

    if (!recR040.substring(1155, 1158).trim().equals("") && !recR040.substring(1155, 1158).trim().equals("000")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1155, 1158)).intValue()+
                        " campi con incongruenze nei dati che comportano lo scarto" + a_capo +
                        "della dichiarazione.");
    }

    if (!recR040.substring(1806, 1807).trim().equals("") && !recR040.substring(1806, 1807).trim().equals("0")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
    }

    return dati;
  }
  
  
  /**
   * Restituisce le irregolarita' rilevate sul record R/Q della ricevuta INPDAP
   * @return Vector - righe descrittive degli errori
   */
  private Vector getIrreg_INPDAP(int daPopup) {

  Vector dati = new Vector();
  Vector vErrori = new Vector();

  String recR040 = recordR_Q;


  // The INPDAP layout starts its five 106-character blocks at 578. 578 + 530 = 1108, which is
  // where its trailing counters start.
  int i = 578;
  String descrizione = "";

 

  setAster(false);

  
  error_0021 = "";

  int v = 0;
  String a_capo = "\n";
  if (tipoChiamata.equals("I") ) a_capo = "<br>";
  if (tipoChiamata.equals("P") ) a_capo = "\n";


  String data_da = recR040.substring(18,27);
  // The end date sits at 80-89 in this layout, not at 605 as in getIrreg.
  String data_a = recR040.substring(80,89);

  if  (!recR040.substring(i+18,i+22).trim().equals("")) {
      if (daPopup != 1)
          dati.addElement("Record da "+data_da + "  a  " + data_a + a_capo +
                                        " " + a_capo);
  }

  // 5 ripetizioni di errori
  for (int h=1; h<6;h++) {

     if (!recR040.substring(i+19,i+23).trim().equals("")) {
    

         String codicescarto = "";
         String s_n = "";
         v = Integer.valueOf(recR040.substring(i+19,i+23).trim()).intValue();
         if (v > 999) {
             // diagnostici
             codicescarto = leggiDiagn(recR040.substring(27,32), recR040.substring(i,i+105));
             if (codicescarto.equals(""))
             { // se esistono problemi sulla diagnostica
               vErrori.addElement("ERRORE");
               return vErrori;
             }
             else
             {
               dati.addElement("");
               dati.addElement(codicescarto + a_capo + " ");
             }
         }
         else {

             codicescarto = recR040.substring(i+19,i+23).trim();     //cod_errore
             String n_modulo = "";
             if (!recR040.substring(i+31,i+39).trim().equals("") && !recR040.substring(i+31,i+39).trim().equals("00000000") && !recR040.substring(i+31,i+39).trim().equals("0"))
                 n_modulo = "        N. Modulo: "+recR040.substring(i+31,i+39).trim();

             String codice_campo = "        Codice campo: ";
             String rec_ab = "";
             if (recR040.substring(i+17,i+19).trim().equals("00") || recR040.substring(i+17,i+19).trim().equals("0")) {
                 codice_campo = "        Progr. campo: ";
                 if (recR040.substring(i+31,i+39).trim().equals("00000000") || recR040.substring(i+31,i+39).trim().equals("0"))
                    rec_ab = " (rec. A)";
             }
             if (recR040.substring(i+17,i+19).trim().equals("01") || recR040.substring(i+17,i+19).trim().equals("1")) {
                 codice_campo = "        Progr. campo: ";
                 rec_ab = " (rec. B)";
             }
             if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                 codice_campo = "        Progr. campo: ";
                 rec_ab = " (rec. B)";
             }

             String testo_campo = "";
             testo_campo = recR040.substring(i+23,i+31).trim();


             if  (recR040.substring(i+19,i+23).equals("0007") ) {
               testo_campo = "";
               codice_campo = "";
             }
              dati.addElement("");
              dati.addElement("Codice errore: "+codicescarto+
                                             n_modulo+codice_campo+testo_campo+rec_ab);

             if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                 String testo_caso59 = recR040.substring(i+55,i+90).trim();
                 dati.addElement(testo_caso59 + a_capo + " ");
                 return dati;
                 }

             /********************************************************
             * se l'errore e' 0021 si riportano le righe restituite
             * dal controllo del codice fiscale
             ********************************************************/
             
             if (codicescarto.equals("0021"))
               {
                  // The marker is set to "1" so it records that error 0021 occurred in this
                  // record.
                  error_0021="1";
                  Vector erroriCF = controllaCF(recordR_Q,"I");
                  if(erroriCF.size() != 0)
                   for (int k=0;k<erroriCF.size();k++)
                   {
                     dati.addElement((String)erroriCF.elementAt(k));
                   }
                   
               }
              else
              {
                 LeggiScarti scarto = new LeggiScarti(recR040.substring(30,32),codicescarto, tipoChiamata);
                 descrizione = scarto.getDescrizione();
            
              if (descrizione.trim().equals(""))
                { // se manca la descrizione dell'errore
                  vErrori.addElement("ERRORE");
                  return vErrori;
                }
              else
                {
                    if  (recR040.substring(i+19,i+23).equals("0007") )
                       dati.addElement(descrizione + a_capo + " ");
                    else {
                       dati.addElement(descrizione);
                       String req_rec = "";
                       req_rec = recR040.substring(i+39,i+71);
                       String divergente = "";
                       if (daPopup != 1)
                         if (recR040.substring(i+105,i+106).trim().equals("*")) {
                            divergente = "  *";
                            setAster(true);
                         }
                       dati.addElement("Valore: ["+req_rec+"]"+divergente +a_capo + " ");
                    }
                }
              }
         }


     }
     i=i+106;
  }

    if (daPopup==1) return dati;

     if (getAster())
     {
       dati.addElement(" ");
       dati.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + a_capo +
           "volte."); 
     }


  if (!recR040.substring(1108, 1111).trim().equals("") && !recR040.substring(1108, 1111).trim().equals("000")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1108,1111)).intValue()+
                     " errori di tipo formale che comportano lo scarto della" + a_capo+
                     "dichiarazione.");
  }

  if (!recR040.substring(1111, 1114).trim().equals("") && !recR040.substring(1111, 1114).trim().equals("000")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1111, 1114)).intValue()+
                      " campi con incongruenze nei dati che comportano lo scarto" + a_capo +
                      "della dichiarazione.");
  }

  // In this layout the flag for further errors sits at 554, before the error blocks, rather than
  // after them.
  if (!recR040.substring(554, 555).trim().equals("") && !recR040.substring(554, 555).trim().equals("0")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
  }



  return dati;
}
  
  
  /*serve per prendere il Mod. 730/4*/
  private String getMod730_4() {
    String pagina = "";
    String modello = "";
    modello=recordR_Q.substring(27,30);
    // The 730/4 text appears only for 730 models whose flag at position 406 is "1". Otherwise an
    // empty string is returned.
    if (modello.startsWith("730") && recordR_Q.substring(406,407).equals("1"))
      pagina =  "Presenza dei dati relativi al modello 730/4";
    return pagina;
  }
  
  public String getModello()
  { return this.modello; }
  
  
  /**
   * Indica se il modulo RW e' presente
   * @return String - descrizione della presenza del modulo RW
   */

  private String getModulo_RW() {
    String dati = "Modulo RW assente";
    // Both "1" and "2" count as the RW module being present.
    if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2"))
      dati = "Modulo RW presente";
    return dati;
  }
  
  /**
   * Restitusice il nome del file della dichiarazione.
   * @return String - nome del file
   */
  private String getNomeFile() {
    String nome = "";
    // The file name is taken from record P, not from record R/Q, and trailing spaces are trimmed.
    nome = recordP.substring(523,553).trim();
    return nome;
  }
  
  private Vector getOpStraordinarie() {
    Vector dati = new Vector();
    String recR040 = recordR_Q;
        
    // The record must be at least 1883 characters long for this method to read it.
    String codice_fiscale = recordR_Q.substring(1853,1864).trim();
    String partita_iva = recordR_Q.substring(1864,1875).trim();
    
    // Blank or zero values are shown as "---".
    if ((codice_fiscale.trim().equals("")) || (codice_fiscale.trim().equals("0")) ||
         (codice_fiscale.trim().equals("00000000000")))
        codice_fiscale = "---";
    if ((partita_iva.trim().equals("")) || (partita_iva.trim().equals("0")) ||
        (partita_iva.trim().equals("00000000000")))
       partita_iva = "---";
    String data = "---";
    // The date is stored as DDMMYYYY. For example, "31122020" is shown as 31/12/2020.
    if ((!recR040.substring(1875,1883).equals("00000000")) &&
        (!recR040.substring(1875,1883).trim().equals("")) &&
        (!recR040.substring(1875,1883).trim().equals("0")))
      data = recR040.substring(1875,1877)+"/"+recR040.substring(1877,1879)+
             "/"+recR040.substring(1879,1883);
    dati.addElement("Codice fiscale  : "+codice_fiscale);
    dati.addElement("Partita IVA     : "+partita_iva);
    dati.addElement("Data dell'operazione straordinaria : "+data);
    return dati;
  }
  

  private String getParametri() {
    String parametri = "";
    // The text is returned only for models starting with "U" whose flag at 599 is "1".
    if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U"))
      parametri = "allegati alla dichiarazione";
    return parametri;
  }
  
  
  
  private String getPerimp() {
  String perimp = "";
  // For IVC only the four-character year at 137-141 is returned, with no label.
  if (recordR_Q.substring(27,30).equals("IVC")) {
     if (!recordR_Q.substring(137,141).trim().equals("") &&
         !recordR_Q.substring(137,141).trim().equals("0000"))
       perimp = recordR_Q.substring(137,141);
  }
  else {
      // Other models store two dates as YYYYMMDD. For example, "20200101" and "20201231" print as
      // 01/01/2020 - 31/12/2020. The text appears only when both dates are present.
      if (!recordR_Q.substring(137,145).trim().equals("") &&
          !recordR_Q.substring(137,145).trim().equals("00000000") &&
          !recordR_Q.substring(145,153).trim().equals("") &&
          !recordR_Q.substring(145,153).trim().equals("00000000") )
        perimp = "Periodo di imposta: "+recordR_Q.substring(143,145)+"/"+recordR_Q.substring(141,143)+"/"+
                 recordR_Q.substring(137,141)+" - "+recordR_Q.substring(151,153)+"/"+recordR_Q.substring(149,151)+
                 "/"+recordR_Q.substring(145,149);
      }
  return perimp;
  }

  
  private String getPeriodoFruizione() {
    String periodoFruizione = "";
    // This reads position 1969, so the record must be at least 1970 characters long. A blank or
    // "0" value is shown as "---".
    if (!recordR_Q.substring(1969,1970).trim().equals("") && 
        !recordR_Q.substring(1969,1970).trim().equals("0"))
      periodoFruizione = recordR_Q.substring(1969,1970).trim();
    else
     periodoFruizione = "---";
    return periodoFruizione;
  }
  
  
  /**
   * @return Vector - anno e mese del periodo IVD
   */
  
  private Vector getPeriodoIVD() {
   Vector dati = new Vector();
   String anno = "---";
   String mese = "---";
   // The year comes from 408-412 and the month from 406-408. Either one is shown as "---" when it
   // is blank or zero.
   if (!recordR_Q.substring(408,412).trim().equals("") &&
       !recordR_Q.substring(408,412).trim().equals("0000") &&
       !recordR_Q.substring(408,412).trim().equals("0"))
   anno = recordR_Q.substring(408,412);

   if (!recordR_Q.substring(406,408).trim().equals("") &&
       !recordR_Q.substring(406,408).trim().equals("00") &&
       !recordR_Q.substring(406,408).trim().equals("0"))
     mese = recordR_Q.substring(406,408);
  
   dati.addElement("Anno: "+anno+"      Mese: "+mese);
   return dati;
  }
  
  
  /**
   * Restituisce i dati della presentazione (intermediario e data dell'impegno)
   * @return Vector - dati della presentazione
   */
  private Vector getPresentazione() {
    Vector dati = new Vector();
    String recR040 = recordR_Q;

    String modelloD = "";

    String cod_fiscale_inter="---";
    String data="---";
    if (!recordR_Q.substring(263,279).trim().equals("") && 
        !recordR_Q.substring(263,279).trim().equals("0000000000000000") &&
        !recordR_Q.substring(263,279).trim().equals("0"))
      cod_fiscale_inter=recordR_Q.substring(263,279).trim();

    // The presentation type at 604 decides where the commitment date is read. Types 1 and 4 use
    // 283, type 2 uses 368 and type 3 uses 365. Any other type leaves "---".
    if (recordR_Q.substring(604,605).trim().equals("1") || recordR_Q.substring(604,605).trim().equals("4")) {
      if (!recordR_Q.substring(283,291).trim().equals("") &&
          !recordR_Q.substring(283,291).trim().equals("00000000") &&
          !recordR_Q.substring(283,291).trim().equals("0"))
        data="" + recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);
    }
    else if (recordR_Q.substring(604,605).trim().equals("2")) {

      if (!recordR_Q.substring(368,376).trim().equals("") &&
          !recordR_Q.substring(368,376).trim().equals("00000000") &&
          !recordR_Q.substring(368,376).trim().equals("0"))
        data="" + recordR_Q.substring(368,370) + "/" + recordR_Q.substring(370,372) + "/" + recordR_Q.substring(372,376);

        if (!recordR_Q.substring(355,380).trim().equals(""))
          modelloD = recordR_Q.substring(355,380).trim();
      }
      else if (recordR_Q.substring(604,605).trim().equals("3")) {
        if (!recordR_Q.substring(365,373).trim().equals("") &&
            !recordR_Q.substring(365,373).trim().equals("00000000") &&
            !recordR_Q.substring(365,373).trim().equals("0"))
          data="" + recordR_Q.substring(365,367) + "/" + recordR_Q.substring(367,369) + "/" + recordR_Q.substring(369,373);
        if (!recordR_Q.substring(355,365).trim().equals(""))
          modelloD = recordR_Q.substring(355,365).trim();
      }

      // For CCN, CTR and IVC two separate flags at 280 and 281 choose the lines. For all other
      // models the single flag at 279 holds either 1 or 2.
      String modullo = "";
      String pitagora_ces = "";

      if (this.recordR_Q.substring(27,30).equals("CCN")){
        if (recordR_Q.substring(280,281).equals("1"))
          modullo = "Comunicazione predisposta dalla consolidante";
        if (recordR_Q.substring(281,282).equals("1"))
          pitagora_ces = "Comunicazione predisposta dal soggetto che la trasmette";
      }
      else if (this.recordR_Q.substring(27,30).equals("CTR")) {
        if (recordR_Q.substring(280,281).equals("1"))
          modullo = "Comunicazione predisposta dal soggetto che la trasmette";
        if (recordR_Q.substring(281,282).equals("1"))
          pitagora_ces = "Comunicazione predisposta dall'interessato";
      }
      else if (this.recordR_Q.substring(27,30).equals("IVC")) {
        if (recordR_Q.substring(280,281).equals("1"))
          modullo = "Dichiarazione predisposta dal contribuente";
        if (recordR_Q.substring(281,282).equals("1"))
          pitagora_ces = "Dichiarazione predisposta dal soggetto che la trasmette";
      }
      else {
        if (recordR_Q.substring(279,280).equals("1"))
          modullo = "Dichiarazione predisposta dal contribuente";
        if (recordR_Q.substring(279,280).equals("2"))
          pitagora_ces = "Dichiarazione predisposta dal soggetto che la trasmette";
      }

      dati.addElement("Codice fiscale dell'intermediario: "+cod_fiscale_inter);
      dati.addElement("Data dell'impegno: "+data);
      if (!modullo.equals("") )
        dati.addElement(modullo);
      if (!pitagora_ces.equals("") )
        dati.addElement(pitagora_ces);
      return dati;
    }
  
}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta13 {

  private Vector tabellaQuadri;
  private static String FS = File.separator;

  private String modello = "";

  protected boolean asterisco = false;


  private String recordP = "";
  private String recordR_Q = "";


  private String tipoChiamata = "", tipoUnico = "";


  private String error_0021 = "";


  private boolean senzadati = true;


  private DiaDecoder DD = null;


  // Spezza la denominazione in due parti se supera max caratteri
  private Vector aggiustaDenom(String parola, int max) {
    Vector ris = new Vector();
    int last = 0;
    boolean fatto = false;
    String temp = "";
    if (parola.length() > max) {
      temp = parola;
      while (temp.length() > max && fatto == false) {
        last = temp.lastIndexOf(" ");
        if (last == -1) {
          ris.addElement(parola.substring(0, max));
          ris.addElement(parola.substring(max));
          fatto = true;
        }
        else {
          temp = temp.substring(0, last);
        }
      }
      if (!fatto) {
        ris.addElement(temp);
        // last indexes temp, which is always a prefix of parola, so last + 1 skips the separating
        // space in parola.
        ris.addElement(parola.substring(last + 1));
      }
    }

    return ris;
  }
  /**
   * Formats with thousand dots, then right-aligns in numspazi columns using leading spaces. E.g.
   * "1234", 8 gives "   1.234,00". The last column is always kept even if it is '0', so zero
   * prints as "0,00".
   */
  public String allineaImporto(String str_imp, int numspazi) {
    String zero = "0";
    str_imp = formattaImporto(str_imp);
    char[] caratteri = new char[numspazi];
    char[] nuovo = new char[numspazi];
    boolean is_caratt = false;

    while (str_imp.length() < numspazi)
      str_imp = zero + str_imp;

    // gli zeri iniziali diventano spazi
    for (int i = 0; i < numspazi; i++) {
      caratteri[i] = str_imp.substring(i, i + 1).charAt(0);
      // is_caratt flips at the first non-zero digit, so only leading zeros become spaces. Inner
      // zeros are kept.
      if (caratteri[i] == '0' && is_caratt == false && i < numspazi - 1) {
        nuovo[i] = ' ';
      }
      else {
        is_caratt = true;
        nuovo[i] = caratteri[i];
      }
    }

    String ris = new String(nuovo);
    // A "--" placeholder gets three spaces instead of the ",00" decimals, keeping the same width.
    if (ris.trim().equals("--"))
      ris = "   " + ris;
    else
      ris += ",00";


    return ris;
  }
  /**
   * Same alignment as allineaImporto, without grouping or decimals. E.g. "42", 8 gives "      42".
   */
  public String allineaNumero(String str_num, int numspazi) {
    String zero = "0";

    char[] caratteri = new char[numspazi];
    char[] nuovo = new char[numspazi];
    boolean is_caratt = false;

    while (str_num.length() < numspazi)
      str_num = zero + str_num;

    for (int i = 0; i < numspazi; i++) {
      caratteri[i] = str_num.substring(i, i + 1).charAt(0);
      if (caratteri[i] == '0' && is_caratt == false && i < numspazi - 1) {
        nuovo[i] = ' ';
      }
      else {
        is_caratt = true;
        nuovo[i] = caratteri[i];
      }
    }

    String ris = new String(nuovo);

    return ris;
  }
  // Va a capo sul primo spazio utile: 78 caratteri per la prima riga, 68 per le successive
  private String contaCaratteri(String testo) {
    String separatore = " ";
    String temp = "";
    String ris = "";

    int count = 0;

    int ancora = 78;

    while (testo.length() > ancora) {
      boolean ball = false;
      int last = testo.substring(0, ancora).lastIndexOf(separatore);
      if (last == -1) {
        ball = true;
        last = ancora;
      }
      temp = testo.substring(0, last);
      if (ball == false)
        last++;


      if (count > 0)
        ris += "\n" + "          ";

      ris += temp;
      testo = testo.substring(last);
      ancora = 68;
      count++;
    }

    // Any text left over, including all of a text of 78 characters or fewer, is also added after a
    // newline and indent. The result therefore starts with a newline when no break was needed.
    if (testo.length() > 0)
      ris += "\n" + "          " + testo;
    return ris;
  }
  /**
   * Splits testo into trimmed chunks of at most caratteri characters, breaking at a space where
   * there is one.
   */
  private Vector contaCaratteri(String testo, int caratteri) {
    String separatore = " ";
    String parziale = "";
    String temp = "";
    Vector datiRight = new Vector();
    int last = 0;


    while (testo.length() > caratteri) {
      last = testo.substring(0, caratteri).trim().lastIndexOf(separatore);
      if (last == -1) {
        last = caratteri;
      }

      datiRight.addElement(testo.substring(0, last).trim());
      if (last != caratteri)
        testo = testo.substring(last + 1).trim();
    }

    if (last != caratteri)
      datiRight.addElement(testo);

    return datiRight;
  }



  /**
   * Returns an empty Vector when the record's model code (columns 27-30) starts with none of SC,
   * CNM, U, 77, 730, IVA or IVC. Other lines go in the order they must be printed.
   */
  private Vector controllaCF(String mod, String tipo) {
    Vector datiRicevuta = new Vector();
    if (recordR_Q.substring(27, 30).startsWith("SC") || recordR_Q.substring(27, 30).startsWith("CNM") ||
        recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("77") ||
        recordR_Q.substring(27, 30).startsWith("730") || recordR_Q.substring(27, 30).startsWith("IVA") ||
        recordR_Q.substring(27, 30).startsWith("IVC")
        ) {

      String conCF = getContr_CF();
      String dichCF = getDichiarante_CF();
      String primo_car = "I";

      // && binds tighter than ||, so the "- i" prefix is used for any R record, or for a Q record
      // whose error_0021 is not "1". primo_car plus "l codice..." gives either "Il codice..." or
      // "- il codice...".
      if (recordR_Q.substring(17, 18).equals("R") ||
          recordR_Q.substring(17, 18).equals("Q") && error_0021.equals("1") == false)
        primo_car = "- i";

      if (recordR_Q.substring(27, 30).startsWith("730") == false) {
        // Column 618 holds the taxpayer code's check outcome. "2" means not registered, unless
        // columns 616-618 are "03", which means it is an omocodice base. "3" means wrong.
        if (recordR_Q.substring(618, 619).equals("2")) {
          if(recordR_Q.substring(616, 618).equals("03")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");
          }
          else {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
            datiRicevuta.addElement("  in anagrafe tributaria");
          }
        }
        else if (recordR_Q.substring(618, 619).equals("3")) {
          datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta errato");
        }
      }
      else {
        // For 730 returns, tipo "I" always uses the "I" prefix and reports both "3" and "2"
        // outcomes for the taxpayer and the spouse. Any other tipo always uses "- i" and reports
        // only outcome "2".
        if (tipo.equals("I")) {
          primo_car = "I";
          if (recordR_Q.substring(618, 619).equals("3")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta errato");
          }
          if (recordR_Q.substring(618, 619).equals("2")) {
             if(recordR_Q.substring(616, 618).equals("03")){
               datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");

             }
             else {
               datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
               datiRicevuta.addElement("  in anagrafe tributaria");
             }


          }

          // The spouse's code is at columns 231-247. Its outcome is in column 621 and its
          // qualifier in columns 619-621, mirroring the taxpayer's 616-619.
          String conCFconiuge = recordR_Q.substring(231, 247);
          if (recordR_Q.substring(621, 622).equals("3")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] risulta errato");
          }
          if (recordR_Q.substring(621, 622).equals("2")) {
             if(recordR_Q.substring(619, 621).equals("03")){
               datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] risulta base di omocodice");
             }
             else{
               datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] non risulta registrato");
               datiRicevuta.addElement("  in anagrafe tributaria");


             }

          }


        }
        else {
          primo_car = "- i";
          if (recordR_Q.substring(618, 619).equals("2")) {
            if(recordR_Q.substring(616, 618).equals("03")) {
              datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");
            }

            else{
              datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
              datiRicevuta.addElement("  in anagrafe tributaria");
            }
          }

          String conCFconiuge = recordR_Q.substring(231, 247);
          if (recordR_Q.substring(621, 622).equals("2")) {

          if(recordR_Q.substring(619, 621).equals("03")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                  conCFconiuge + "] risulta base di omocodice");

          }
          else{
            datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] non risulta registrato");
            datiRicevuta.addElement("  in anagrafe tributaria");

        }
          }




        }
      }
    }

    return datiRicevuta;
  }



  /**
   * Produces the same lines as the two-argument form for the same record and tipo.
   */
  private Vector controllaCF(String mod, String tipo, String err) {
    Vector datiRicevuta = new Vector();
    if (recordR_Q.substring(27, 30).startsWith("SC") || recordR_Q.substring(27, 30).startsWith("CNM") ||
        recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("77") ||
        recordR_Q.substring(27, 30).startsWith("730") || recordR_Q.substring(27, 30).startsWith("IVA") ||
        recordR_Q.substring(27, 30).startsWith("IVC")
        ) {

      String conCF = getContr_CF();
      String dichCF = getDichiarante_CF();
      String primo_car = "I";

      if (recordR_Q.substring(17, 18).equals("R") ||
          recordR_Q.substring(17, 18).equals("Q") && error_0021.equals("1") == false)
        primo_car = "- i";

      if (recordR_Q.substring(27, 30).startsWith("730") == false) {
        if (recordR_Q.substring(618, 619).equals("2")) {
          if(recordR_Q.substring(616, 618).equals("03")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");
          }
          else {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
            datiRicevuta.addElement("  in anagrafe tributaria");
          }





        }
        else if (recordR_Q.substring(618, 619).equals("3")) {
          datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta errato");

        }

      }
      else {
        if (tipo.equals("I")) {
          primo_car = "I";
          if (recordR_Q.substring(618, 619).equals("3")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta errato");

          }
          if (recordR_Q.substring(618, 619).equals("2")) {
             if(recordR_Q.substring(616, 618).equals("03")) {
               datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");

             }else {
               datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
               datiRicevuta.addElement("  in anagrafe tributaria");
             }


          }

          String conCFconiuge = recordR_Q.substring(231, 247);
          if (recordR_Q.substring(621, 622).equals("3")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] risulta errato");
          }
          if (recordR_Q.substring(621, 622).equals("2")) {
             if(recordR_Q.substring(619, 621).equals("03")) {
              datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                     conCFconiuge + "] risulta base di omocodice");
             }
             else{
               datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                        conCFconiuge + "] non risulta registrato");
               datiRicevuta.addElement("  in anagrafe tributaria");


             }

          }


        }
        else {
          primo_car = "- i";
          if (recordR_Q.substring(618, 619).equals("2")) {
            if(recordR_Q.substring(616, 618).equals("03")) {
              datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] risulta base di omocodice");
            }
            else{
                datiRicevuta.addElement(primo_car + "l codice fiscale del contribuente [" + conCF + "] non risulta registrato");
                datiRicevuta.addElement("  in anagrafe tributaria");
                         }

          }

          String conCFconiuge = recordR_Q.substring(231, 247);
          if (recordR_Q.substring(621, 622).equals("2")) {

            if(recordR_Q.substring(619, 621).equals("03")) {
            datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                    conCFconiuge + "] risulta base di omocodice");

            }
            else {
              datiRicevuta.addElement(primo_car + "l codice fiscale del coniuge dichiarante [" +
                                     conCFconiuge + "] non risulta registrato");
              datiRicevuta.addElement("  in anagrafe tributaria");
            }
          }




        }
      }
    }

    return datiRicevuta;
  }

  private String controllaSostitutiva() {
    String ris = "";
    String ss = "";
    String st = "";
    String sv = "";
    String totrighe = "";

    String certlavdip = "";
    String certlavaut = "";
    String quadri = "";
    String quadri1 = "";
    String accapo = "\n";

    if (this.tipoChiamata.equals("I"))
      accapo = "<br>";


    // A blank or all-zero protocol in columns 2133-2156 means no earlier return is partly
    // replaced, and "" is returned.
    if (recordR_Q.substring(2133, 2156).trim().equals("") ||
        recordR_Q.substring(2133, 2156).trim().equals("0") ||
        recordR_Q.substring(2133, 2156).trim().equals("00000000000000000000000")
        ) {
    }
    else {
      // The protocol is printed as its first 17 characters, a dash, then the last 6.
      totrighe = accapo + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo " +
          recordR_Q.substring(2133, 2150) + " - " + recordR_Q.substring(2150, 2156) + " ed e' composta da:";
      if (recordR_Q.substring(2160, 2168).trim().equals("") == false &&
          recordR_Q.substring(2160, 2168).trim().equals("0") == false &&
          recordR_Q.substring(2160, 2168).trim().equals("00000000") == false
          ) {
        String num = recordR_Q.substring(2160, 2168).trim();
        num = allineaNumero(num, 8);
        certlavdip = accapo + "    Certificazioni lavoro dipendente e assimilati: " + num;
      }

      if (recordR_Q.substring(2168, 2176).trim().equals("") == false &&
          recordR_Q.substring(2168, 2176).trim().equals("0") == false &&
          recordR_Q.substring(2168, 2176).trim().equals("00000000") == false
          ) {
        String num = recordR_Q.substring(2168, 2176).trim();
        num = allineaNumero(num, 8);
        certlavaut = accapo + "    Certificazioni lavoro autonomo e provvigioni : " + num;
      }

      // Each of columns 2156-2159 and 2177 is a flag. "1" appends that section's name to the list
      // in that fixed order.
      if (recordR_Q.substring(2156, 2157).trim().equals("1"))
        quadri = "SS  ";
      if (recordR_Q.substring(2157, 2158).trim().equals("1"))
        quadri += "ST  ";
      if (recordR_Q.substring(2158, 2159).trim().equals("1"))
        quadri += "SV  ";
      if (recordR_Q.substring(2159, 2160).trim().equals("1"))
        quadri += "SX";
      if (recordR_Q.substring(2177, 2178).trim().equals("1"))
        quadri += "SY";

      if (!quadri.equals(""))
        quadri1 = accapo + "    Quadri: " + quadri;

      ris = totrighe + certlavdip + certlavaut + quadri1;

    }
    return ris;
  }


  // Toglie dal testo virgolette e parentesi tonde
  private String controllaStringa(String testo) {
    String trattino = "-";

    String ris = "";
    int size = testo.length();
    int virgolette = 34;
    int parAperta = 40;
    int parChiusa = 41;

    for (int i = 0; i < size; i++) {

      char carattere = testo.charAt(i);

      if (carattere != virgolette && carattere != parAperta && carattere != parChiusa)
        ris += testo.substring(i, i + 1);
    }
    return ris;
  }
  /**
   * Inserts a dot every three digits from the right, keeping a leading minus. E.g. "-1234567"
   * gives "-1.234.567". For "123456", mod is 0, so no dot is put in front of the first group.
   */
  public String formattaImporto(String imp) {
    String ris = "";
    String cero = "";
    String migliaia = ".";
    String segnoneg = "";
    imp = imp.trim();
    int numcar = imp.length();
    int mod = 0, fin = 0, cont = 0;


    if (imp.substring(0, 1).equals("-")) {
      segnoneg = imp.substring(0, 1);
      imp = imp.substring(1);
    }
    numcar = imp.length();

    // Values of three digits or fewer are returned unchanged.
    if (numcar > 3) {
      mod = numcar % 3;
      if (mod > 0)
        ris = imp.substring(0, mod);

      fin = numcar / 3;
      for (int i = 0,
           pos = mod; i < fin; i++) {

        if (mod == 0 && i == 0)
          ris += imp.substring(pos, pos + 3);
        else
          ris += migliaia + imp.substring(pos, pos + 3);
        pos += 3;
      }
    }
    else
      ris = imp;

    if (segnoneg.equals("-"))
      ris = segnoneg + ris;


    return ris;

  }
  /**
   * Column 2302 "0" with column 2303 not "0" means the choice had an anomaly. Only when both are
   * "0" are the choice code (column 2289, values 1-6) and the beneficiary code (columns 2290-2301)
   * read.
   */
  private String get5XMilleConiuge() {

    // This default, without a leading space, is returned when the full-text path finds no
    // recognised choice.
    String ris = "non espressa";
    String ris5x = "";
    String cod_ben = "";
    String accapo = "\n";
    // Call type "I" renders in HTML, so line breaks become "<br>". Every other type keeps "\n".
    if (this.tipoChiamata.equals("I"))
      accapo = "<br>";

    if (this.tipoChiamata.equals("P"))
      accapo = "\n";




    if (recordR_Q.substring(2302, 2303).equals("0") == true &&
        recordR_Q.substring(2303, 2304).equals("0") == false)
      return " espressa con anomalia";


    if (recordR_Q.substring(2302, 2303).equals("0") == true &&
        recordR_Q.substring(2303, 2304).equals("0") == true) {

      // The beneficiary code is kept only when it is neither blank nor zero. Otherwise the "Codice
      // fiscale" line prints empty.
      if (recordR_Q.substring(2290, 2301).equals("00000000000") == false &&
          recordR_Q.substring(2290, 2301).trim().equals("") == false &&
          recordR_Q.substring(2290, 2301).trim().equals("0") == false)
        cod_ben = recordR_Q.substring(2290, 2301);


      if (recordR_Q.substring(2289, 2290).equals("1"))
        ris5x =
            "Sostegno del volontariato e delle altre organizzazioni non lucrative " + accapo
            +
            "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e " +
            accapo
            +

            "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, " +
            accapo + "del D.Lgs. n. 460 del 1997";
      else if (recordR_Q.substring(2289, 2290).equals("2"))
        ris5x = "Finanziamento della ricerca scientifica e della universita'";
      else if (recordR_Q.substring(2289, 2290).equals("3"))
        ris5x = "Finanziamento della ricerca sanitaria";
      else if (recordR_Q.substring(2289, 2290).equals("4"))
        ris5x = "Sostegno delle attivita' sociali svolte dal comune di residenza " +
            accapo +
            "del contribuente";
      else if (recordR_Q.substring(2289, 2290).equals("5"))
        ris5x =
            "Sostegno alle associazioni sportive dilettantistiche riconosciute ai " +
            accapo +
            "fini sportivi dal CONI a norma di legge che svolgono una " +
            accapo + "rilevante attivita' di interesse sociale";
      else if (recordR_Q.substring(2289, 2290).equals("6"))
        ris5x =
            "Sostegno alle attivita' di tutela, promozione e valorizzazione dei " +
            accapo + "beni culturali e paesaggistici";
    }

    // X10 and Q20 records, records whose recordP columns 145-161 start with "2000", and call type
    // "E" show only whether a choice was made. Other receipts show the full description and the
    // beneficiary.
    if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") ||
        recordP.substring(145, 161).trim().startsWith("2000")
        || this.tipoChiamata.equals("E")
        )
      if (ris5x.trim().equals("") == false)
        ris = " espressa";
      else
        ris = " non espressa";
    else {
      if (ris5x.trim().equals("") == false) {
        ris = accapo + ris5x + accapo + " " + accapo + "Codice fiscale del beneficiario: " +
            cod_ben;
      }
    }
    return ris;
  }

  }

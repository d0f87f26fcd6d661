/*
 * Turns two fixed-width text records, a P record from setRecordP and an R/Q record from
 * setRecordR_Q, into display lines for a filing receipt. Callers first set the records,
 * tipoChiamata and tipoUnico, then ask getDato for one string or getDatoVettore for a Vector of
 * lines, passing an attribute name that selects one extractor; each extractor reads fixed offsets
 * with substring. The call type sets the output style: "I" gives "<br>" breaks and HTML strong
 * tags, while most other values give "\n" breaks and "~2"/"~1" markers or plain text. Some
 * extractors also read lookup text files through leggiQuadri, LeggiCodici, LeggiScarti and a
 * DiaDecoder. getIrreg and getIrreg_INPDAP reset the asterisco flag and error_0021, which
 * controllaCF, getSegnal_INPDAP and getAster read later, so the order of calls matters.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * An instance holds one receipt at a time: every extractor reads the current recordP and recordR_Q
 * fields, so setting a new record changes what all later getDato and getDatoVettore calls return.
 * Nothing here is synchronized, and several extractors write shared fields (asterisco, error_0021,
 * senzadati, tabellaQuadri, DD), so one instance should serve one caller at a time.
 */
public class DatiRicevuta13 {

  /**
   * leggiQuadri replaces this with a new Vector on every call. Each entry is a string with four
   * digits of start offset, four digits of end offset and then a section name, and getQuadri and
   * getQuadriUNI parse entries in that layout. The field stays null until the first leggiQuadri
   * call.
   */
  private Vector tabellaQuadri;
  /**
   * Platform path separator that leggiQuadri places between the root directory and the
   * quadriXX.txt file name.
   */
  private static String FS = File.separator;

  /**
   * getModello returns this field as it is, and no method of this class assigns it after
   * initialisation.
   */
  private String modello = "";

  /**
   * getIrreg and getIrreg_INPDAP clear this flag through setAster at their start and set it when
   * any error block has "*" in its last character. They then read it to decide whether to add the
   * note about repeated errors, and getAster exposes the result to callers afterwards.
   */
  protected boolean asterisco = false;


	// Record P
  private String recordP = "";
	// Record della ricevuta, letto per posizioni fisse
   /**
    * Every fixed offset read below throws StringIndexOutOfBoundsException while this field or
    * recordP is still "" or shorter than the offset.
    */
	// Record R/Q
  private String recordR_Q = "";


	// Tipo Chiamata ("I" = Internet)
  private String tipoChiamata = "", tipoUnico = "";


	// error 0021
  private String error_0021 = "";


  /**
   * Only getDatiCont writes this flag, and it reads the flag back before returning, so its value
   * between calls carries no meaning.
   */
  private boolean senzadati = true; //non ci sono dati


	// decodificatore dei diagnostici
  private DiaDecoder DD = null;


  // Spezza la denominazione in due parti se supera max caratteri
  private Vector aggiustaDenom(String parola, int max) {
    // Returns an empty Vector when the text already fits in max; the callers in this class only
    // call it with longer text. Otherwise it drops trailing words from a copy until the copy fits.
    // Example with max 10 and "ALFA BETA GAMMA" (15 characters): the space at index 9 is found,
    // the copy becomes "ALFA BETA" (9 characters), and the result is "ALFA BETA" and
    // parola.substring(10), which is "GAMMA".
    Vector ris = new Vector();
    int last = 0;
    boolean fatto = false;
    String temp = "";
    if (parola.length() > max) {
      temp = parola;
      while (temp.length() > max && fatto == false) {
        last = temp.lastIndexOf(" ");
        // This branch is taken when the shrinking copy has no space left but is still longer than
        // max, for example when a single word exceeds max. The original text is then cut hard at
        // max, and the second part may still be longer than max.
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
        // last still holds the index of the final space cut, so the second part starts just after
        // that space. It is not shortened, so it can be longer than max; callers print it on one
        // indented line.
        ris.addElement(parola.substring(last + 1));
      }
    }

    return ris;
  }
  /**
   * Formats str_imp with thousand dots through formattaImporto, pads it with zeros on the left to
   * numspazi characters, turns the leading zeros into spaces and appends ",00". Example with
   * numspazi 8: "1234" becomes "1.234", then "0001.234", then "   1.234,00". Empty input becomes "
   * 0,00", which some callers test for as "0,00" after trim. When the formatted text is longer
   * than numspazi, only its first numspazi characters are kept.
   */
  public String allineaImporto(String str_imp, int numspazi) {
    String zero = "0";
    str_imp = formattaImporto(str_imp);
    char[] caratteri = new char[numspazi];
    char[] nuovo = new char[numspazi];
    boolean is_caratt = false;

    // Padding happens after formatting, so the dots and any minus sign count toward numspazi.
    while (str_imp.length() < numspazi)
      str_imp = zero + str_imp;

    // gli zeri iniziali diventano spazi
    for (int i = 0; i < numspazi; i++) {
      caratteri[i] = str_imp.substring(i, i + 1).charAt(0);
      // The test i < numspazi - 1 keeps the last position, so a value of all zeros shows a single
      // 0 instead of blanks.
      if (caratteri[i] == '0' && is_caratt == false && i < numspazi - 1) {
        nuovo[i] = ' ';
      }
      else {
        is_caratt = true;
        nuovo[i] = caratteri[i];
      }
    }

    String ris = new String(nuovo);
    // A value that formats to "--" gets three extra spaces in front and no ",00". Example: "--"
    // pads to "000000--", displays as "      --" and returns as three spaces plus that text.
    if (ris.trim().equals("--"))
      ris = "   " + ris;
    else
      ris += ",00";


    return ris;
  }
  /**
   * Right-aligns a digit string without dots or decimals: the text is padded with zeros to
   * numspazi characters, then leading zeros become spaces, keeping the last character. Example
   * with numspazi 8: "0042" becomes "00000042" and then "      42", and "" becomes "       0".
   * Text longer than numspazi keeps only its first numspazi characters. Callers often trim the
   * result to drop leading zeros from codes such as supply numbers.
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
      boolean senzaSeparatore = false;
      int last = testo.substring(0, ancora).lastIndexOf(separatore);
      if (last == -1) {
        senzaSeparatore = true;
        last = ancora;
      }
      temp = testo.substring(0, last);
      if (senzaSeparatore == false)
        last++;


      if (count > 0)
        ris += "\n" + "          ";

      ris += temp;
      testo = testo.substring(last);
      ancora = 68;
      count++;
    }

    if (testo.length() > 0)
      ris += "\n" + "          " + testo;
    return ris;
  }
  /**
   * Splits testo into pieces of at most caratteri characters, breaking at the last space inside
   * each window and trimming every piece. Example with caratteri 10 and "AA BB CC DD EE": the
   * window "AA BB CC D" has its last space at 8, so the first piece is "AA BB CC" and the rest,
   * "DD EE", is added last. Callers print the first piece after a label and indent the later
   * pieces under it.
   */
  private Vector contaCaratteri(String testo, int caratteri) {
    String separatore = " ";
    String parziale = "";
    String temp = "";
    Vector datiRight = new Vector();
    int last = 0;


    while (testo.length() > caratteri) {
      // The window is trimmed before the search, so a space in the last position of the window is
      // ignored. When there is no space at all, the piece is cut at exactly caratteri characters.
      last = testo.substring(0, caratteri).trim().lastIndexOf(separatore);
      if (last == -1) {
        last = caratteri;
      }

      datiRight.addElement(testo.substring(0, last).trim());
      if (last != caratteri)
        testo = testo.substring(last + 1).trim();
      else
        testo = testo.substring(caratteri).trim();
    }

    // When the loop never ran, last is still 0, so the whole text becomes the only element. When
    // the final cut was a hard cut that used up all the text, no empty trailing element is added.
    if (last != caratteri || testo.length() > 0)
      datiRight.addElement(testo);

    return datiRight;
  }



  /**
   * Builds warning lines about the taxpayer's fiscal code and, for 730 models, the spouse's code,
   * using status flags in recordR_Q; the mod parameter is not read. Only models whose code at
   * 27..30 starts with SC, CNM, U, 77, 730, IVA or IVC produce lines; any other model returns an
   * empty Vector. Flag "2" with sub-code "03" gives the omocodice line, flag "2" with any other
   * sub-code gives the not-registered line plus a continuation line, and flag "3" gives the
   * wrong-code line.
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

      // The prefix "- i" is used for R records, and for Q records unless getIrreg_INPDAP has set
      // error_0021 to "1"; all other cases start with "I". Because && binds more tightly than ||,
      // the error_0021 test applies only to the Q case.
      if (recordR_Q.substring(17, 18).equals("R") ||
          recordR_Q.substring(17, 18).equals("Q") && error_0021.equals("1") == false)
        primo_car = "- i";

      // Models other than 730 report only the taxpayer's code, using flag 618 and sub-code
      // 616..618, and they keep the prefix chosen above.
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
        // For 730 models the prefix chosen above is replaced. tipo "I" forces "I" and also reports
        // flag "3" (wrong code) for both people; any other tipo forces "- i" and reports only the
        // flag "2" cases.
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

          // The spouse's code is the 16 characters at 231..247. Its status flag is at 621 and its
          // sub-code at 619..621, next to the taxpayer's flag at 618 and sub-code at 616..618.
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

  /**
   * Builds the 77S note saying that the filing partly changes an earlier one, or returns "" when
   * the earlier protocol field at 2133..2156 is blank, "0" or all zeros. The note shows the
   * earlier protocol as its first 17 characters, a dash and the next 6, then optional certificate
   * counts and the names of the marked sections. getSegnal and getSegnal_INPDAP call it only for
   * model "77S".
   */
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


    // When the test matches, the empty body leaves ris as "", and callers skip an empty note.
    if (recordR_Q.substring(2133, 2156).trim().equals("") ||
        recordR_Q.substring(2133, 2156).trim().equals("0") ||
        recordR_Q.substring(2133, 2156).trim().equals("00000000000000000000000")
        ) {
    }
    else {
      totrighe = accapo + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con" + accapo + " protocollo " +
          recordR_Q.substring(2133, 2150) + " - " + recordR_Q.substring(2150, 2156) + " ed e' composta da:";
      if (recordR_Q.substring(2160, 2168).trim().equals("") == false &&
          recordR_Q.substring(2160, 2168).trim().equals("0") == false &&
          recordR_Q.substring(2160, 2168).trim().equals("00000000") == false
          ) {
        String num = recordR_Q.substring(2160, 2168).trim();
        // The count is right-aligned in eight characters, so "00000012" prints as "      12". The
        // all-zero value was already excluded by the test above.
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

      // Each section flag is one character and must be "1" to count. Names are appended in the
      // fixed order SS, ST, SV, SX, SY, each but SY followed by two spaces. The SY flag is read
      // from 2177 rather than next to the other four.
      if (recordR_Q.substring(2156, 2157).trim().equals("1"))
        quadri = "SS  ";
      if (recordR_Q.substring(2157, 2158).trim().equals("1"))
        quadri += "ST  ";
      if (recordR_Q.substring(2158, 2159).trim().equals("1"))
        quadri += "SV  ";
      if (recordR_Q.substring(2159, 2160).trim().equals("1"))
        quadri += "SX  ";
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
    // Each character is compared with the codes 34, 40 and 41, the ASCII double quote, '(' and
    // ')'. Every other character, apostrophes included, is copied. Example: "ROSSI (MARIO)"
    // becomes "ROSSI MARIO". Empty text returns "".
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
   * Trims the input, sets aside a leading minus, strips leading zeros, inserts a dot every three
   * digits counting from the right, and then restores the minus. Example: "-0012345" becomes
   * "12345" after stripping; numcar is 5 and mod is 2, which gives "12" and then ".345", so the
   * result is "-12.345". A zero-only field such as "000" ends as "0". Non-digit characters are not
   * checked and are grouped like digits.
   */
  public String formattaImporto(String imp) {
    String ris = "";
    String cero = "";
    String migliaia = ".";
    String segnoneg = "";
    imp = imp.trim();
    int numcar = imp.length();
    int mod = 0, fin = 0, cont = 0;


    // Only a single leading "-" counts as a sign; a "+" or a trailing minus stays in the digits
    // and is grouped like one.
    if (imp.startsWith("-")) {
      segnoneg = imp.substring(0, 1);
      imp = imp.substring(1);
    }
    // Leading zeros of a zero-filled field are dropped, so they get no dots.
    while (imp.length() > 1 && imp.startsWith("0")) imp = imp.substring(1);
    numcar = imp.length();

    if (numcar > 3) {
      mod = numcar % 3;
      if (mod > 0)
        ris = imp.substring(0, mod);

      fin = numcar / 3;
      for (int i = 0,
           pos = mod; i < fin; i++) {

        // When the length is an exact multiple of three there is no shorter first group, so the
        // first three digits open the string without a dot. Example: "123456" gives "123" and then
        // ".456".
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
   * Describes the spouse's five-per-thousand choice from recordR_Q. With both control flags at
   * 2302 and 2303 equal to "0", the choice code at 2289 ("1" to "6") selects a description and the
   * 11 characters at 2290..2301 give the beneficiary code, left empty when blank or zero. For user
   * type X10 or Q20 in recordP, a delegate code starting with "2000", or call type "E", only "
   * espressa" or " non espressa" is returned. Otherwise the result is the description and the
   * beneficiary code, or "non espressa" when no choice was made.
   */
  private String get5XMilleConiuge() {

    String ris = "non espressa";
    String ris5x = "";
    String cod_ben = "";
    String accapo = "\n";
    if (this.tipoChiamata.equals("I"))
      accapo = "<br>";

    if (this.tipoChiamata.equals("P"))
      accapo = "\n";




    // The first control flag "0" with a second flag other than "0" returns the anomaly text at
    // once, before any description is built.
    if (recordR_Q.substring(2302, 2303).equals("0") == true &&
        recordR_Q.substring(2303, 2304).equals("0") == false)
      return " espressa con anomalia";


    // Control flags other than "0"/"0" leave ris5x empty, so the result below is the not-expressed
    // text.
    if (recordR_Q.substring(2302, 2303).equals("0") == true &&
        recordR_Q.substring(2303, 2304).equals("0") == true) {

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

    // The same four-way test appears in the eight- and five-per-thousand methods. When it matches,
    // the answer is reduced to a yes/no word and the description and beneficiary code are never
    // shown.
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






	/**
	 * Returns whether the most recent getIrreg or getIrreg_INPDAP call met an error block marked
	 * "*". Before any such call it returns false.
	 */
	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Builds four lines: the professional's code from 321..337 and the other party's code from
	 * 337..353, each trimmed, or "---" when blank or "0". The two middle lines are fixed label
	 * text split over two lines.
	 */
	private Vector getCertifTribut() {
		Vector datiCertifTribut = new Vector();

		String cp = "---";
		String cd = "---";

		if (!recordR_Q.substring(337, 353).trim().equals("")
				&& !recordR_Q.substring(337, 353).trim().equals("0"))
			cd = recordR_Q.substring(337, 353).trim();

		if (!recordR_Q.substring(321, 337).trim().equals("")
				&& !recordR_Q.substring(321, 337).trim().equals("0"))
			cp = recordR_Q.substring(321, 337).trim();

		datiCertifTribut
				.addElement("Codice fiscale del professionista : " + cp);
		datiCertifTribut
				.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		datiCertifTribut
				.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		datiCertifTribut
				.addElement("tenuto le scritture contabili : " + cd);

		return datiCertifTribut;
	}

	/**
	 * Lists five pairs of subject type and fiscal code. The codes are five 16-character slots from
	 * 1890 to 1970 and the types are one character each at 1970 to 1974. A code is shown when it
	 * is not blank, "0" or sixteen zeros; a type is shown only when it is "1" to "4", with two
	 * leading spaces, and otherwise as "---". U6 models get a leading Attestazione line from the
	 * flag at 2171.
	 */
	public Vector getCF_incaricati() {

		Vector datiCF_incaricati = new Vector();

		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String sogAttest1 = "---";
		String sogAttest2 = "---";
		String sogAttest3 = "---";
		String sogAttest4 = "---";
		String sogAttest5 = "---";

		String attestGC = "NO";

		if (recordR_Q.substring(2171, 2172).trim().equals("1"))
			attestGC = "SI";

		if (!recordR_Q.substring(1890, 1906).trim().equals("")
				&& !recordR_Q.substring(1890, 1906).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1890, 1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890, 1906);

		if (!recordR_Q.substring(1906, 1922).trim().equals("")
				&& !recordR_Q.substring(1906, 1922).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1906, 1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906, 1922);

		if (!recordR_Q.substring(1922, 1938).trim().equals("")
				&& !recordR_Q.substring(1922, 1938).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1922, 1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922, 1938);

		if (!recordR_Q.substring(1938, 1954).trim().equals("")
				&& !recordR_Q.substring(1938, 1954).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1938, 1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938, 1954);

		if (!recordR_Q.substring(1954, 1970).trim().equals("")
				&& !recordR_Q.substring(1954, 1970).trim()
						.equals("0000000000000000")
				&& !recordR_Q.substring(1954, 1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954, 1970);

		// Only the values "1" to "4" count; any other character, including "0" or a letter, leaves
		// the type as "---".
		if (recordR_Q.substring(1970, 1971).trim().equals("1")
				|| recordR_Q.substring(1970, 1971).trim().equals("2")
				|| recordR_Q.substring(1970, 1971).trim().equals("3")
				|| recordR_Q.substring(1970, 1971).trim().equals("4"))
			sogAttest1 = "  " + recordR_Q.substring(1970, 1971);

		if (recordR_Q.substring(1971, 1972).trim().equals("1")
				|| recordR_Q.substring(1971, 1972).trim().equals("2")
				|| recordR_Q.substring(1971, 1972).trim().equals("3")
				|| recordR_Q.substring(1971, 1972).trim().equals("4"))
			sogAttest2 = "  " + recordR_Q.substring(1971, 1972);

		if (recordR_Q.substring(1972, 1973).trim().equals("1")
				|| recordR_Q.substring(1972, 1973).trim().equals("2")
				|| recordR_Q.substring(1972, 1973).trim().equals("3")
				|| recordR_Q.substring(1972, 1973).trim().equals("4"))
			sogAttest3 = "  " + recordR_Q.substring(1972, 1973);

		if (recordR_Q.substring(1973, 1974).trim().equals("1")
				|| recordR_Q.substring(1973, 1974).trim().equals("2")
				|| recordR_Q.substring(1973, 1974).trim().equals("3")
				|| recordR_Q.substring(1973, 1974).trim().equals("4"))
			sogAttest4 = "  " + recordR_Q.substring(1973, 1974);

		if (recordR_Q.substring(1974, 1975).trim().equals("1")
				|| recordR_Q.substring(1974, 1975).trim().equals("2")
				|| recordR_Q.substring(1974, 1975).trim().equals("3")
				|| recordR_Q.substring(1974, 1975).trim().equals("4"))
			sogAttest5 = "  " + recordR_Q.substring(1974, 1975);

		if (recordR_Q.substring(27, 30).startsWith("U6"))
			datiCF_incaricati.addElement("Attestazione: " + attestGC);

		datiCF_incaricati.addElement("Soggetto: " + sogAttest1
				+ "     Codice fiscale: " + cf1);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest2
				+ "     Codice fiscale: " + cf2);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest3
				+ "     Codice fiscale: " + cf3);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest4
				+ "     Codice fiscale: " + cf4);
		datiCF_incaricati.addElement("Soggetto: " + sogAttest5
				+ "     Codice fiscale: " + cf5);

		return datiCF_incaricati;
	}

	/**
	 * Returns the 11 characters at 1847..1858 untrimmed, or "---" when they trim to blank, "0" or
	 * eleven zeros.
	 */
	public String getCF_Fusione() {
		String cf = "---";

		if (!recordR_Q.substring(1847, 1858).trim().equals("")
				&& !recordR_Q.substring(1847, 1858).trim().equals("00000000000")
				&& !recordR_Q.substring(1847, 1858).trim().equals("0"))
			cf = recordR_Q.substring(1847, 1858);

		return cf;
	}

	/**
	 * Returns "" when the single character at 1884 is blank or "0", and otherwise a labelled line
	 * with that character.
	 */
	private String getCentroServizio() {

		String descr = "";

		// CENTRO DI SERVIZIO
		if (!recordR_Q.substring(1884, 1885).trim().equals("")
				&& !recordR_Q.substring(1884, 1885).trim().equals("0")) {

			String centroServ = recordR_Q.substring(1884, 1885).trim();
			descr = "Codice del centro di servizio: " + centroServ;

		}

		return descr;

	}

	// //////////////////////////////////////////////////
	// ///// ALTRI DATI :Codici attivita ONLUS //////////
	// //////////////////////////////////////////////////

	public Vector getAltriDati() {
		// Builds the extra-data lines according to the model code at 27..30. U50 and U60 get the
		// large-taxpayer flag, U61 gets the ONLUS and sector line, and U60 also gets the ONLUS
		// type line and the group-taxation cessation lines. Any other model gets an empty Vector.
		// The ONLUS value accepts "1" to "3", while the U60 type accepts only "1" or "2", although
		// both read position 2166.
		Vector altriDati = new Vector();

		String grandiCont = "NO";
		String onlus1 = "---";
		String settoreAtt1 = "---";
		String settoreAtt2 = "---";

		String cessGruppo = "NO";
		String dataGruppo = "---";

		if (recordR_Q.substring(2170, 2171).trim().equals("1"))
			grandiCont = "SI";

		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2")
				|| recordR_Q.substring(2166, 2167).trim().equals("3"))
			onlus1 = recordR_Q.substring(2166, 2167);

		if (recordR_Q.substring(2166, 2167).trim().equals("1")
				|| recordR_Q.substring(2166, 2167).trim().equals("2"))
			settoreAtt1 = recordR_Q.substring(2166, 2167);

		if (!recordR_Q.substring(2167, 2169).trim().equals("")
				&& !recordR_Q.substring(2167, 2169).trim().equals("00")
				&& !recordR_Q.substring(2167, 2169).trim().equals("0"))
			settoreAtt2 = recordR_Q.substring(2167, 2169);

		if (recordR_Q.substring(2169, 2170).trim().equals("1"))
			cessGruppo = "SI";

		// The six characters at 2160..2166 are read as three pairs and printed in reverse pair
		// order with "20" before the first pair. Example: "130415" gives "15/04/2013".
		if (!recordR_Q.substring(2160, 2166).trim().equals("")
				&& !recordR_Q.substring(2160, 2166).trim().equals("000000")
				&& !recordR_Q.substring(2160, 2166).trim().equals("0"))
			dataGruppo = recordR_Q.substring(2164, 2166) + "/"
					+ recordR_Q.substring(2162, 2164) + "/20"
					+ recordR_Q.substring(2160, 2162);

		if (recordR_Q.substring(27, 30).equals("U50")
				|| recordR_Q.substring(27, 30).equals("U60"))
			altriDati.addElement("Grandi contribuenti: " + grandiCont);

		if (recordR_Q.substring(27, 30).equals("U61")) {
			altriDati.addElement("ONLUS: " + onlus1
					+ "   Settore di attivita': " + settoreAtt2);
		}

		if (recordR_Q.substring(27, 30).equals("U60")) {
			altriDati.addElement("ONLUS - Tipo soggetto: " + settoreAtt1
					+ "   Settore di attivita': " + settoreAtt2);
			altriDati.addElement("Cessazione tassazione di gruppo:");
			altriDati.addElement("  - Quadro NI: " + cessGruppo);
			altriDati.addElement("  - Data     : " + dataGruppo);
		}

		return altriDati;
	}

	// ///////////////////////////////////////////////////
	// /// 8 X MILLE DEL DICHIARANTE /////////////////////
	// ///////////////////////////////////////////////////

	private String get8XMilleDichiarante() {

		// Describes the filer's eight-per-thousand choice. The ten one-character slots at
		// 2311..2320 are checked only when both control flags at 2309 and 2310 are "0".
		String TipoEnte = "";
		String getBenef = "non espressa";

		boolean flagAttivi = false;

		if (recordR_Q.substring(2309, 2310).equals("0")
				&& recordR_Q.substring(2310, 2311).equals("0"))
			flagAttivi = true;

		// The slots are tried in this order and the first "1" wins, so when several slots are set
		// only the earliest beneficiary is reported.
		if (flagAttivi && recordR_Q.substring(2311, 2312).equals("1"))
			TipoEnte = "Stato";
		else if (flagAttivi && recordR_Q.substring(2312, 2313).equals("1"))
			TipoEnte = "Chiesa cattolica";
		else if (flagAttivi && recordR_Q.substring(2313, 2314).equals("1"))
			TipoEnte = "Unione Chiese cristiane avventiste del 7mo giorno";
		else if (flagAttivi && recordR_Q.substring(2314, 2315).equals("1"))
			TipoEnte = "Assemblee di Dio in Italia";
		else if (flagAttivi && recordR_Q.substring(2315, 2316).equals("1"))
			TipoEnte = "Chiesa Valdese unione delle chiese metodiste e valdesi";
		else if (flagAttivi && recordR_Q.substring(2316, 2317).equals("1"))
			TipoEnte = "Chiesa Evangelica Luterana in Italia";
		else if (flagAttivi && recordR_Q.substring(2317, 2318).equals("1"))
			TipoEnte = "Unione Comunita' Ebraiche Italiane";
		else if (flagAttivi && recordR_Q.substring(2318, 2319).equals("1"))
			TipoEnte = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
		else if (flagAttivi && recordR_Q.substring(2319, 2320).equals("1"))
			TipoEnte = "Chiesa apostolica in Italia";
		else if (flagAttivi && recordR_Q.substring(2320, 2321).equals("1"))
			TipoEnte = "Unione Cristiana Evangelica Battista d'Italia";

		// For user type X10 or Q20, a delegate code starting with "2000", or call type "E", the
		// result is reduced to "espressa" or "non espressa". Otherwise it is the beneficiary name,
		// or "non espressa" when no slot was chosen or the control flags were not both "0".
		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {

			if (!TipoEnte.trim().equals("")) {
				getBenef = "espressa";
			} else
				getBenef = "non espressa";

		} else if (!TipoEnte.trim().equals(""))
			getBenef = TipoEnte;

		return getBenef;
	}

	// /////////////////////////////////////////////////////
	// /// 8 X MILLE PER IL CONIUGE //////////////
	// ///////////////////////////////////////////////////

	private String get8XMilleConiuge() {

		// Applies the same rules as get8XMilleDichiarante to the spouse's block: control flags at
		// 2324 and 2325 and choice slots at 2326..2335, also first "1" wins.
		String TipoEnte = "";
		String getBenef = "non espressa";

		boolean flagAttivi = false;

		if (recordR_Q.substring(2324, 2325).equals("0")
				&& recordR_Q.substring(2325, 2326).equals("0"))
			flagAttivi = true;

		if (flagAttivi && recordR_Q.substring(2326, 2327).equals("1"))
			TipoEnte = "Stato";
		else if (flagAttivi && recordR_Q.substring(2327, 2328).equals("1"))
			TipoEnte = "Chiesa cattolica";
		else if (flagAttivi && recordR_Q.substring(2328, 2329).equals("1"))
			TipoEnte = "Unione Chiese cristiane avventiste del 7mo giorno";
		else if (flagAttivi && recordR_Q.substring(2329, 2330).equals("1"))
			TipoEnte = "Assemblee di Dio in Italia";
		else if (flagAttivi && recordR_Q.substring(2330, 2331).equals("1"))
			TipoEnte = "Chiesa Valdese unione delle chiese metodiste e valdesi";
		else if (flagAttivi && recordR_Q.substring(2331, 2332).equals("1"))
			TipoEnte = "Chiesa Evangelica Luterana in Italia";
		else if (flagAttivi && recordR_Q.substring(2332, 2333).equals("1"))
			TipoEnte = "Unione Comunita' Ebraiche Italiane";
		else if (flagAttivi && recordR_Q.substring(2333, 2334).equals("1"))
			TipoEnte = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
		else if (flagAttivi && recordR_Q.substring(2334, 2335).equals("1"))
			TipoEnte = "Chiesa apostolica in Italia";
		else if (flagAttivi && recordR_Q.substring(2335, 2336).equals("1"))
			TipoEnte = "Unione Cristiana Evangelica Battista d'Italia";

		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {

			if (!TipoEnte.trim().equals("")) {
				getBenef = "espressa";
			} else
				getBenef = "non espressa";

		} else if (!TipoEnte.trim().equals(""))
			getBenef = TipoEnte;

		return getBenef;
	}

	/**
	 * Follows the same structure as get5XMilleConiuge on the filer's block: control flags at 2120
	 * and 2121, choice code at 2108 and beneficiary code at 2109..2120. A missing beneficiary code
	 * prints as "---" instead of an empty value. The default when nothing was chosen is "non
	 * espressa" without a leading space, while the reduced form has one.
	 */
	private String get5XMilleDichiarante() {

		String espReddito = "";
		String cfDestinaz = "";
		String getEsp = "non espressa";
		String breakLine = "\n";
		if (tipoChiamata.equals("I"))
			breakLine = "<br>";
		if (tipoChiamata.equals("P"))
			breakLine = "\n";

		if (recordR_Q.substring(2120, 2121).equals("0")
				&& !recordR_Q.substring(2121, 2122).equals("0")) {
			getEsp = " espressa con anomalia";
			return getEsp;
		}
		if (recordR_Q.substring(2120, 2121).equals("0")
				&& recordR_Q.substring(2121, 2122).equals("0")) {
			if (!recordR_Q.substring(2109, 2120).equals("00000000000")
					&& !recordR_Q.substring(2109, 2120).trim().equals("")
					&& !recordR_Q.substring(2109, 2120).trim().equals("0"))
				cfDestinaz = recordR_Q.substring(2109, 2120);
			else
				cfDestinaz = "---";
			if (recordR_Q.substring(2108, 2109).equals("1"))
				espReddito = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
						+ breakLine
						+ "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "
						+ breakLine
						+ "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "
						+ breakLine + "del D.Lgs. n. 460 del 1997";
			else if (recordR_Q.substring(2108, 2109).equals("2"))
				espReddito = "Finanziamento della ricerca scientifica e della universita'";
			else if (recordR_Q.substring(2108, 2109).equals("3"))
				espReddito = "Finanziamento della ricerca sanitaria";
			else if (recordR_Q.substring(2108, 2109).equals("4"))
				espReddito = "Sostegno delle attivita' sociali svolte dal comune di residenza "
						+ breakLine + "del contribuente";
			else if (recordR_Q.substring(2108, 2109).equals("5"))
				espReddito = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
						+ breakLine
						+ "fini sportivi dal CONI a norma di legge che svolgono una "
						+ breakLine + "rilevante attivita' di interesse sociale";
			else if (recordR_Q.substring(2108, 2109).equals("6"))
				espReddito = "Sostegno alle attivita' di tutela, promozione e valorizzazione dei "
						+ breakLine + "beni culturali e paesaggistici";
		}
		// Only a non-empty description changes the full-form default. An unknown choice code such
		// as "7" therefore gives "non espressa" even when the control flags are both "0".
		if ((recordP.substring(60, 63).equals("X10"))
				|| (recordP.substring(60, 63).equals("Q20"))
				|| ((recordP.substring(145, 161)).trim().startsWith("2000"))
				|| tipoChiamata.equals("E")) {
			if (!espReddito.trim().equals("")) {
				getEsp = " espressa";
			} else
				getEsp = " non espressa";

		} else if (!espReddito.trim().equals(""))
			getEsp = breakLine + espReddito + breakLine + " " + breakLine
					+ "Codice fiscale del beneficiario: " + cfDestinaz;

		return getEsp;
	}

	/**
	 * Picks the lines according to the assistant type at 2249: "1", "2", "3" and "4" each print
	 * their own fixed heading; any other value returns an empty Vector. The 16-character code at
	 * 2250..2266 appears in every variant, and the 11-character code at 2266..2277 appears only
	 * for types "2" and "4". Each code prints as "---" when blank, "0" or all zeros.
	 */
	private Vector getAssistenzaFiscale() {
		Vector assistenza = new Vector();

		String recordX = recordR_Q;
		String tipoAssistente = recordX.substring(2249, 2250).trim();
		String cf1 = "---";
		String cfCaf = "---";

		if (!recordX.substring(2250, 2266).trim().equals("")
				&& !recordX.substring(2250, 2266).trim().equals("0")
				&& !recordX.substring(2250, 2266).trim().equals("0000000000000000"))
			cf1 = recordX.substring(2250, 2266).trim();

		if (!recordX.substring(2266, 2277).trim().equals("")
				&& !recordX.substring(2266, 2277).trim().equals("0")
				&& !recordX.substring(2266, 2277).trim().equals("00000000000"))
			cfCaf = recordX.substring(2266, 2277).trim();

		if (tipoAssistente.equals("1")) {

			assistenza.addElement("Assistenza fiscale prestata dal sostituto ");
			assistenza.addElement("Codice fiscale  : " + cf1);

		} else if (tipoAssistente.equals("2")) {

			assistenza.addElement("Assistenza fiscale prestata da un CAF ");
			assistenza.addElement("Codice fiscale del CAF : " + cfCaf);
			assistenza.addElement("Codice fiscale del responsabile  : " + cf1);

		} else if (tipoAssistente.equals("3")) {

			assistenza.addElement("Assistenza fiscale prestata da un professionista ");
			assistenza.addElement("Codice fiscale  : " + cf1);

		} else if (tipoAssistente.equals("4")) {

			assistenza.addElement("Assistenza fiscale prestata da una Associazione professionale");
			assistenza.addElement("Codice fiscale dell'Associazione : "
					+ cfCaf);
			assistenza.addElement("Codice fiscale del responsabile  : " + cf1);
		}

		return assistenza;
	}

	/**
	 * Builds the declaring administration's block: code at 38..54, name at 246..306, and two
	 * seven-character codes, 96..103 printed under the MEF label and 89..96 under the INPDAP
	 * label, each "---" when blank or "0". Names longer than 39 characters are split by
	 * aggiustaDenom, and the second part goes on a line indented to sit under the value.
	 */
	private Vector getAmministrazioneDichiarante() {
		String cf = "---";
		String denom = "---";
		String cod_mef = "---";
		String cod_inpdap = "---";

		if (!recordR_Q.substring(38, 54).trim().equals("")
				&& !recordR_Q.substring(38, 54).trim().equals("0"))
			cf = recordR_Q.substring(38, 54).trim();

		if (!recordR_Q.substring(246, 306).trim().equals(""))
			denom = recordR_Q.substring(246, 306).trim();

		if (!recordR_Q.substring(96, 103).trim().equals("")
				&& !recordR_Q.substring(96, 103).trim().equals("0"))
			cod_mef = recordR_Q.substring(96, 103).trim();

		if (!recordR_Q.substring(89, 96).trim().equals("")
				&& !recordR_Q.substring(89, 96).trim().equals("0"))
			cod_inpdap = recordR_Q.substring(89, 96).trim();

		Vector amministrDichiarante = new Vector();
		Vector denomVec = new Vector();

		// Only names longer than 39 characters reach aggiustaDenom, and that call then returns two
		// elements, so element 0 always exists for the next line.
		if (denom.length() > 39)
			denomVec = aggiustaDenom(denom, 39);
		else
			denomVec.addElement(denom);

		amministrDichiarante.addElement("Denominazione  : " + denomVec.elementAt(0));

		if (denomVec.size() > 1)
			amministrDichiarante.addElement("                 " + denomVec.elementAt(1));

		amministrDichiarante.addElement("Codice fiscale : " + cf);
		amministrDichiarante.addElement("Codice INPDAP  : " + cod_inpdap);
		amministrDichiarante.addElement("Codice MEF     : " + cod_mef);

		return amministrDichiarante;
	}

	/**
	 * Uses the same layout as getAmministrazioneDichiarante for the owning administration: code at
	 * 392..403 and name at 403..463, without the INPDAP and MEF lines.
	 */
	private Vector getAmministrazioneAppartenenza() {
		String cf = "---";
		String denom = "---";

		if (!recordR_Q.substring(392, 403).trim().equals("")
				&& !recordR_Q.substring(392, 403).trim().equals("0"))
			cf = recordR_Q.substring(392, 403).trim();

		if (!recordR_Q.substring(403, 463).trim().equals(""))
			denom = recordR_Q.substring(403, 463).trim();

		Vector amministrAppartenenza = new Vector();
		Vector denomVec = new Vector();

		if (denom.length() > 39)
			denomVec = aggiustaDenom(denom, 39);
		else
			denomVec.addElement(denom);

		amministrAppartenenza.addElement("Denominazione  : " + denomVec.elementAt(0));

		if (denomVec.size() > 1)
			amministrAppartenenza.addElement("                 " + denomVec.elementAt(1));

		amministrAppartenenza.addElement("Codice fiscale : " + cf);

		return amministrAppartenenza;
	}



    /**
     * Produces the same lines from the same offsets as getCF_incaricati. Each condition is written
     * as a negated OR, which by De Morgan's law is the same test as the negated ANDs used there.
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

       if (recordR_Q.substring(2171,2172).trim().equals("1")){
         attestazione= "SI";
       }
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
    // Only 77 models get output; any other model returns an empty Vector. The second slot's code
    // (1906..1922) and type (1971) print under the revision-report label, and the first slot's
    // code (1890..1906) prints under the board-president label. Unlike getCF_incaricati, the type
    // has no leading spaces.
    String soggetto_B="---";
    String cf_soggetto_B  = "---";
    String codicefiscalePres= "---";
    Vector cf_incaricato = new Vector();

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
    // Returns the 16 characters at 145..161 of recordP untrimmed. The choice methods test whether
    // this same field starts with "2000".
    String codiceFiscale = "";

    /* Codice fiscale del delegato dal record P */
    codiceFiscale = recordP.substring(145,161);
    return codiceFiscale;
  }

//-----------------------------------------------------------------------------------------
  private String getCFNotificazione() {

    // Returns the 16 characters at 1831..1847 untrimmed, or "---" when they are blank, sixteen
    // zeros or eleven zeros; a bare "0" is printed as it is.
    String cf = "---";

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

    // Applies the same rules as getCFNotificazione to the next 16 characters, 1847..1863.
    String cf = "---";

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
    // Returns the 16 characters at 63..79 of recordP without trimming.
    String codiceFiscale = "";
    codiceFiscale=recordP.substring(63,79);
    return codiceFiscale;
  }

//-----------------------------------------------------------------------------------------
  private String getCod_Att(){
// Returns the six characters at 1863..1869 trimmed; the result can be empty.
String cod_att="";
           cod_att  = recordR_Q.substring(1863,1869).trim();
     return cod_att;
  }

//-----------------------------------------------------------------------------------------
  private String getContr_CF() {
// Returns the 16 characters at 38..54 trimmed. controllaCF puts this value between brackets in its
// warning lines.
String contCF="";
           contCF   = recordR_Q.substring(38,54).trim();
     return contCF;
  }

//-----------------------------------------------------------------------------------------
  private String getContr_Denom() {
// Returns the 60 characters at 77..137 untrimmed, trailing padding included.
String contDenom="";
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
      // Starts from the generic heading, and each later match replaces it. No two tests can match
      // the same model code, so at most one replacement applies. Two-line headings use "<br>"
      // whatever the call type.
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

           contrPIVA = "---";
           if (!(recordR_Q.substring(247,258).trim().equals("") ||
                 recordR_Q.substring(247,258).trim().equals("0") ||
                 recordR_Q.substring(247,258).trim().equals("00000000000") ) ) {
             contrPIVA  = recordR_Q.substring(247,258);
           }
           // DEF03 and DEP03 models print nothing instead of "---" when the VAT field is empty; a
           // real VAT number is still shown for them.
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
    // The recordP date is rebuilt from year 52..56, month 56..58 and day 58..60, so "20130415"
    // becomes "15/04/2013". The recordP version at 460..462 is kept as the fallback when the R/Q
    // record has no date of its own, and the "versione n." suffix is left off whenever the chosen
    // version is empty.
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

        // Markers wrap the X in a checked box and the option letters: "~2" and "~1" by default,
        // HTML strong tags for "I", and nothing for "P".
        if(tipoChiamata.equals("I")) {
                open  = "<strong>";
                close = "</strong>";
        }
        if(tipoChiamata.equals("P")) {
                open  = "";
                close = "";
        }

    // Each option prints as "|X|" when its one-character flag is "1" and "|_|" otherwise. The
    // flags are consecutive characters from 406 (Impresa) to 417 (H).
    String checked = "|" + open + "X" + close + "|";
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

       if(tipoChiamata.equals("I"))
          stampare.addElement("Categoria di redditi: Impresa " + chImpresa + "  Lavoro autonomo " + chLavAut);
       else
          stampare.addElement("Categoria di redditi:   Impresa " + chImpresa + "   Lavoro autonomo " + chLavAut);
          // Each addElement below runs on every call; only the single assignment right after each
          // if depends on the flag. The Vector therefore always has the same number of lines,
          // whatever the flags say.
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(408,409).trim().equals("1"))
          chA     = checked;
          stampare.addElement(chA + open +" A" + close + "      Ricavi o compensi 2001 dichiarati in misura");
          stampare.addElement("           adeguata o che non necessitano di adeguamento");
          stampare.addElement(rigaVuota);

       if (recordR_Q.substring(409,410).trim().equals("1"))
          chB     = checked;
          stampare.addElement(chB + open +" B" + close + "      Adeguamento ai sensi dell'art.7 legge 289/02");
          stampare.addElement(rigaVuota);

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
          stampare.addElement(chH + open +" H"  + close + "      Adeguamento previo versamento");

  return stampare;
  }








  private Vector getDatiAdesioneVersamenti()
  {

    // Each 34-character slot holds a 16-character amount, an 8-character date, a 5-character
    // azienda code and a 5-character CAB/sportello code. A slot that is blank or all zeros adds no
    // line. Missing parts print as fixed-width "---" placeholders so the columns stay aligned
    // under the heading.
    Vector elencoDatiAdesioneVersamenti = new Vector();

    String importo="";
    String dataVers="    ---   ";
    String sportello= " --- ";
    String azienda = " --- ";

    // The heading carries the "~2"/"~1" markers for every call type. For "I" the data lines get
    // five extra leading spaces instead.
    if (tipoChiamata.equals("I"))
    {
        elencoDatiAdesioneVersamenti.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else
    {
         elencoDatiAdesioneVersamenti.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }

    importo="                ---";
    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    // fino a 4 versamenti, ciascuno di 34 caratteri a partire dalla posizione 418
    if (!(recordR_Q.substring(418, 452).trim().equals("")) && !recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000"))
    {
       // The amount test compares with five zeros, not sixteen, so an amount of sixteen zeros
       // passes. allineaImporto then turns it into "0,00", which the check below replaces with
       // "---".
       if (!(recordR_Q.substring(418, 434).trim().equals("")) && !recordR_Q.substring(418, 434).trim().equals("00000") && !recordR_Q.substring(418, 434).trim().equals("0"))
       {
		   importo = recordR_Q.substring(418, 434).trim();
       }
       importo = allineaImporto(importo,16);
       // The date is printed as its first two, next two and last four characters, so "15042013"
       // gives "15/04/2013".
       if (!(recordR_Q.substring(434, 442).trim().equals("")) && !recordR_Q.substring(434, 442).trim().equals("00000") && !recordR_Q.substring(434, 442).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(434, 436).trim()+"/"+recordR_Q.substring(436, 438).trim()+"/"+recordR_Q.substring(438, 442).trim();
       }

       if (!(recordR_Q.substring(442, 447).trim().equals("")) && !recordR_Q.substring(442, 447).trim().equals("00000") && !recordR_Q.substring(442, 447).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(442, 447).trim();
       }
       if (!(recordR_Q.substring(447, 452).trim().equals("")) && !recordR_Q.substring(447, 452).trim().equals("00000") && !recordR_Q.substring(447, 452).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(447, 452).trim();
       }
       // A zero or empty amount prints as "---" right-aligned in the same 19 characters that
       // allineaImporto produces for 16 positions plus ",00".
       if (importo.trim().equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    // The next three blocks repeat the same steps for the slots at 452, 486 and 520. The
    // placeholders are reset first, so values from an earlier slot never carry into a later line.
    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(452, 486).trim().equals("")) && !recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(452, 468).trim().equals("")) && !recordR_Q.substring(452, 468).trim().equals("00000") && !recordR_Q.substring(452, 468).trim().equals("0"))
       {
		   importo = recordR_Q.substring(452, 468).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(468, 476).trim().equals("")) && !recordR_Q.substring(468, 476).trim().equals("00000") && !recordR_Q.substring(468, 476).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(468, 470).trim()+"/"+recordR_Q.substring(470, 472).trim()+"/"+recordR_Q.substring(472, 476).trim();
       }

       if (!(recordR_Q.substring(476, 481).trim().equals("")) && !recordR_Q.substring(476, 481).trim().equals("00000") && !recordR_Q.substring(476, 481).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(476, 481).trim();
       }
       if (!(recordR_Q.substring(481, 486).trim().equals("")) && !recordR_Q.substring(481, 486).trim().equals("00000") && !recordR_Q.substring(481, 486).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(481, 486).trim();
       }
       if (importo.trim().equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(486, 520).trim().equals("")) && !recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(486, 502).trim().equals("")) && !recordR_Q.substring(486, 502).trim().equals("00000") && !recordR_Q.substring(486, 502).trim().equals("0"))
       {
	   		importo = recordR_Q.substring(486, 502).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(502, 510).trim().equals("")) && !recordR_Q.substring(502, 510).trim().equals("00000") && !recordR_Q.substring(502, 510).trim().equals("0"))
       {
			dataVers=recordR_Q.substring(502, 504).trim()+"/"+recordR_Q.substring(504, 506).trim()+"/"+recordR_Q.substring(506, 510).trim();
       }

       if (!(recordR_Q.substring(510, 515).trim().equals("")) && !recordR_Q.substring(510, 515).trim().equals("00000") && !recordR_Q.substring(510, 515).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(510, 515).trim();
       }
       if (!(recordR_Q.substring(515, 520).trim().equals("")) && !recordR_Q.substring(515, 520).trim().equals("00000") && !recordR_Q.substring(515, 520).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(515, 520).trim();
       }
       if (importo.trim().equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(520, 554).trim().equals("")) && !recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(520, 536).trim().equals("")) && !recordR_Q.substring(520, 536).trim().equals("00000") && !recordR_Q.substring(520, 536).trim().equals("0"))
       {
		   importo = recordR_Q.substring(520, 536).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(536, 544).trim().equals("")) && !recordR_Q.substring(536, 544).trim().equals("00000") && !recordR_Q.substring(536, 544).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(536, 538).trim()+"/"+recordR_Q.substring(538, 540).trim()+"/"+recordR_Q.substring(540, 544).trim();
       }

       if (!(recordR_Q.substring(544, 549).trim().equals("")) && !recordR_Q.substring(544, 549).trim().equals("00000") && !recordR_Q.substring(544, 549).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(544, 549).trim();
       }
       if (!(recordR_Q.substring(549, 554).trim().equals("")) && !recordR_Q.substring(549, 554).trim().equals("00000") && !recordR_Q.substring(549, 554).trim().equals("0"))
       {
    	   sportello= recordR_Q.substring(549, 554).trim();
       }
       if (importo.trim().equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }
    return elencoDatiAdesioneVersamenti;

  }

  private String getDatiBanca()
  {
    // Returns "" when all three fields (order number 1869..1876, pack 1876..1879, CAB 1879..1884)
    // are blank. Otherwise the pack number is printed even when it is blank, and the other two
    // fall back to "---".
    String datibanca = "";
    String Numero_Pacco=  "---";
    String NumeroOrdine= "---";
    String codiceCAB="---";

    if (!(recordR_Q.substring(1869, 1876).trim().equals("")) || !(recordR_Q.substring(1876, 1879).trim().equals("")) || !(recordR_Q.substring(1879, 1884).trim().equals("")))
    {
		Numero_Pacco=recordR_Q.substring(1876, 1879).trim();
		if (!(recordR_Q.substring(1869, 1876).trim().equals("")))
		{
		    NumeroOrdine=recordR_Q.substring(1869, 1876).trim();
		}
		if (!(recordR_Q.substring(1879, 1884).trim().equals("")))
		{
		    codiceCAB=recordR_Q.substring(1879, 1884).trim();
		}
		datibanca = "Pacco n. " +Numero_Pacco+"   Progressivo n. "+NumeroOrdine+"   CAB "+codiceCAB;
    }
    return datibanca;
  }


  private Vector getDatiCont()
  {

    // Lists the significant data of the filing. It first chooses section symbols: for U models
    // from presence flags (R, G or T, then V, W, AC, VO), for other models from the model prefix
    // (I, V, CD, PL or CN). For each symbol it then scans 30 code-and-amount slots from 1158 and
    // prints every slot whose code starts with that symbol, with a description from the
    // LeggiCodici table for the model. The lists of compiled sections come from getQuadri.
    Vector ElencoCon = new Vector();
    String IdentificativoCampo = "";
    String tabellaCodici = "";
    String tabellaDescrizioni = "";

    // "~S" is prefixed to the V, W, AC and VO headings for call types other than "I" and "P";
    // those two drop it.
    String simboloSomma="~S";
    String ElementoCon="";
    String acapo="\n";
    boolean datiProFam=false;

    if (tipoChiamata.equals("I"))
    {
        simboloSomma="";
        acapo="<br>";
    }

    if (tipoChiamata.equals("P"))
    {
        simboloSomma="";
        acapo="\n";
    }

    Vector elencoQuadri = new Vector();

    Vector elencoCodici = null;
    Vector elencoDescrizioni = null;

    // The code table is keyed by the five-character model code at 27..32 and the call type. 77
    // models get no table, but they also add no section symbol below, so the slot loop never reads
    // elencoCodici for them.
    if (!recordR_Q.substring(27, 30).startsWith("77"))
    {
        LeggiCodici tabellaCodConferma = new LeggiCodici(recordR_Q.substring(27, 32),tipoChiamata);
        elencoCodici = tabellaCodConferma.getCodici();
        elencoDescrizioni = tabellaCodConferma.getDescrizione();
    }

    Vector SimboliQuadro= new Vector();
    Vector DesForm = new Vector();
    SimboliQuadro.removeAllElements();
    DesForm.removeAllElements();
    senzadati = true;

    if (recordR_Q.substring(27, 30).startsWith("U"))
    {
      if (recordR_Q.substring(380, 381).equals("1") || !recordR_Q.substring(517, 557).trim().equals(""))
      {
         // For U60, flag 391 selects G; failing that, flag 392 selects T; every other case uses R.
         // In all three cases the heading is "- Redditi".
         if (recordR_Q.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(391, 392).trim().equals("1"))
         {
             SimboliQuadro.addElement("G");
         }
         else
         {
             if (recordR_Q.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(392, 393).trim().equals("1"))
             {
                 SimboliQuadro.addElement("T");
             }
             else
             {
		        SimboliQuadro.addElement("R");
             }
         }
         DesForm.addElement(acapo+"- Redditi");
      }
      // Each further section is added when its presence flag is "1" or "2" or its second flag is
      // "1". W is never offered for U60. Symbols and headings are added in pairs, so index m
      // refers to the same section in both Vectors.
      if (recordR_Q.substring(382, 383).equals("1") || recordR_Q.substring(382, 383).equals("2") || recordR_Q.substring(601, 602).trim().equals("1"))
      {
         SimboliQuadro.addElement("V");
         DesForm.addElement(acapo+simboloSomma+"- Iva");
      }
      if (!recordR_Q.substring(27, 30).equals("U60") && (recordR_Q.substring(384, 385).equals("1") || recordR_Q.substring(384, 385).equals("2") || recordR_Q.substring(603, 604).trim().equals("1")))
      {
	     SimboliQuadro.addElement("W");
	     DesForm.addElement(acapo+simboloSomma+"- Modulo RW");
      }
      if (recordR_Q.substring(386, 387).equals("1") || recordR_Q.substring(386, 387).equals("2") || recordR_Q.substring(598, 599).trim().equals("1"))
      {
		 SimboliQuadro.addElement("AC");
                 DesForm.addElement(acapo+simboloSomma+"- Quadro AC");
      }
      if (recordR_Q.substring(385, 386).equals("1") || recordR_Q.substring(385, 386).equals("2") || recordR_Q.substring(597, 598).trim().equals("1"))
      {
		 SimboliQuadro.addElement("VO");
                 DesForm.addElement(acapo+simboloSomma+"- Quadro VO");
      }
       // senzadati becomes false only when a "U" record selected no section. That later adds "Non
       // risultano quadri compilati".
       senzadati=true;
      if (SimboliQuadro.size()==0)
      {
          senzadati =false;
      }

    }
    else
    {
        // Models other than U get one empty heading at index 0. They add at most one symbol below,
        // because the prefixes IRA, IVA, IVC, 730 and CNM exclude each other, so
        // DesForm.elementAt(m) stays in range.
        DesForm.addElement("");
    }

    if (recordR_Q.substring(27, 30).startsWith("IRA"))
    {
       SimboliQuadro.addElement("I");
    }

    if (recordR_Q.substring(27, 30).startsWith("IVA"))
    {
       SimboliQuadro.addElement("V");
    }

    if (recordR_Q.substring(27, 30).startsWith("IVC"))
    {
       SimboliQuadro.addElement("CD");
    }

    if (recordR_Q.substring(27, 30).startsWith("730"))
    {
       SimboliQuadro.addElement("PL");
    }
    if (recordR_Q.substring(27, 30).startsWith("CNM"))
    {
       SimboliQuadro.addElement("CN");
    }
    int indexiniz=1158;
    int nc=0;
    String desimport="";
    int primoquadro=0;
    // notunosr is 1 for models other than U and for UNR. It suppresses the heading and
    // compiled-section block that U models print before the first matching slot of each section.
    int notunosr=0;

    if (!recordR_Q.substring(27, 30).trim().startsWith("U"))
    {
        notunosr=1;
    }

    if (recordR_Q.substring(27, 30).trim().startsWith("UNR"))
    {
        notunosr=1;
    }


    for (int m=0;m<SimboliQuadro.size();m++)
    {
      // Every section rescans all 30 slots from the start, so a slot is printed under each symbol
      // its code starts with. For example, a code starting "VO" appears under both V and VO.
      indexiniz=1158;
      // 30 campi: codice di 8 caratteri seguito da importo di 16
      for (int f=1;f<=30;f++)
      {
        IdentificativoCampo=recordR_Q.substring(indexiniz,indexiniz+8).trim();
        // nc = -2 marks a slot that does not belong to the current section. It is replaced by the
        // table index only when the code starts with the current symbol, so only matching slots
        // are printed.
        if (!(recordR_Q.substring(indexiniz,indexiniz+8).trim().equals("")) && !elencoCodici.isEmpty())
        {
          nc=-2;
          if (recordR_Q.substring(indexiniz,indexiniz+8).startsWith((String)SimboliQuadro.elementAt(m)))
          {
              if (datiProFam==false)
              {
                  ElencoCon.addElement(acapo+"Dati significativi:");
                  datiProFam=true;
              }
              // The heading and compiled-section list are printed once per section, just before
              // its first matching slot, because primoquadro goes back to 0 only after the slot
              // loop ends. A section with no matching slot prints no heading here.
              if (primoquadro==0 && notunosr==0)
              {
                primoquadro=1;
                ElencoCon.addElement((String)DesForm.elementAt(m));
                // The V section first lists the declared sections from the IVA13D table. When that
                // text is longer than 60 characters it is wrapped with contaCaratteri, and later
                // lines are indented to line up under the first value.
                if (((String)SimboliQuadro.elementAt(m)).equals("V"))
                {
                    String stringaElQuadri = getQuadri("IVA13D");
                    elencoQuadri.removeAllElements();
                    if (!stringaElQuadri.equals(""))
                    {
                      if (stringaElQuadri.trim().length()>60)
                      {  
                           elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
                      }
                      else
                      {
                           elencoQuadri.addElement(stringaElQuadri);
                      }
                    }
                    else
                    {
                       elencoQuadri.addElement("non esistono quadri dichiarati");
                    }
                    for (int qc=0;qc<elencoQuadri.size();qc++)
                    {
                      if (qc==0)
                      {
                        ElencoCon.addElement("  Quadri dichiarati : "+elencoQuadri.elementAt(qc).toString());
                      }
                      else
                      {
                        ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
                      }  
                    }
                }
                if (!((String)SimboliQuadro.elementAt(m)).equals("K"))//se no K
                {
                  String stringaElQuadri ="";
                  String stringaPassato = recordR_Q.substring(27,32)+"C";
                  if (((String)SimboliQuadro.elementAt(m)).equals("V"))
                  {
                      stringaPassato = "IVA13C";
                  }
                  if (((String)SimboliQuadro.elementAt(m)).equals("S"))
                  {
                      stringaPassato = "77013C";
                  }
                  if (((String)SimboliQuadro.elementAt(m)).equals("I"))
                  {
                      stringaPassato = "IRA13C";
                  }
                  stringaElQuadri = getQuadri(stringaPassato);
                  elencoQuadri.removeAllElements();
                  if (!stringaElQuadri.equals(""))
                  {
                    if (stringaElQuadri.trim().length()>60)
                    {  
                       elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
                    }
                    else
                    {
                       elencoQuadri.addElement(stringaElQuadri);
                    }
                  }
                  else
                  {
                     elencoQuadri.addElement("non esistono quadri compilati");
                  }
                  for (int qc=0;qc<elencoQuadri.size();qc++)
                  {
                    if (qc==0)
                    {
                      ElencoCon.addElement("  Quadri compilati  : "+elencoQuadri.elementAt(qc).toString());
                    }
                    else
                    {
                      ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
                    }  
                  }
                }
                else//IRAP
                {
                   if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2"))
                   {
                      ElencoCon.addElement("  Quadri IRAP presenti");
                   }

                }
              }

             // The VA002001 amount is printed as raw text after five spaces, without dots or
             // decimals. Every other amount goes through allineaImporto with 16 positions.
             if (recordR_Q.substring(indexiniz,indexiniz+8).startsWith("VA002001"))
             {
                desimport=    "     "+recordR_Q.substring(indexiniz+8,indexiniz+24).trim();

             }
             else
             {
                  desimport=recordR_Q.substring(indexiniz+8,indexiniz+24).trim();
                  desimport=allineaImporto(desimport,16);
             }
            // indexOf looks up the untrimmed 8-character code, so a table entry must carry the
            // same padding to be found.
            nc=elencoCodici.indexOf(recordR_Q.substring(indexiniz,indexiniz+8));
          }
          // A matching code that is not in the table ends the whole method with an empty Vector,
          // discarding the lines gathered so far, and a message is printed to standard output.
          if ((nc == -1) || elencoCodici.isEmpty())
          {
              System.out.println("tabellaCodici vuota ");
              return new Vector();
          }
          if (nc !=-2)
          {
              tabellaCodici = elencoCodici.elementAt(nc).toString();
              tabellaDescrizioni = elencoDescrizioni.elementAt(nc).toString();
              // The first six characters of the description are skipped, so a description shorter
              // than six characters throws StringIndexOutOfBoundsException.
              ElementoCon = "  "+tabellaCodici+" "+
                            tabellaDescrizioni.substring(6)+" "+desimport;
              ElencoCon.addElement(ElementoCon);

          }


        }
        indexiniz=indexiniz+8+16;

      }
      primoquadro=0;
      if (((String)SimboliQuadro.elementAt(m)).equals("S"))
      {
          ElencoCon.addElement((String)DesForm.elementAt(m));
          String stringaElQuadri = getQuadri("77013C");
          elencoQuadri.removeAllElements();
          if (!stringaElQuadri.equals(""))
          {
             if (stringaElQuadri.trim().length()>60)
             {  
                elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
             }
             else
             {
                elencoQuadri.addElement(stringaElQuadri);
             }
          }
          else
          {
              elencoQuadri.addElement("non esistono quadri compilati");
          }
          for (int qc=0;qc<elencoQuadri.size();qc++)
          {
            if (qc==0)
            {
              ElencoCon.addElement("  Quadri compilati  : "+elencoQuadri.elementAt(qc).toString());
            }
            else
            {
              ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
            }  
          }
      }
      // After the slot scan, the W, AC and VO sections add their heading and a presence line from
      // getDato, even when none of their slots matched.
      if (((String)SimboliQuadro.elementAt(m)).equals("W"))
      {
          ElencoCon.addElement((String)DesForm.elementAt(m));
          ElencoCon.addElement("  "+getDato("MODULO_RW"));
      }
      if (((String)SimboliQuadro.elementAt(m)).equals("AC"))
      {
            ElencoCon.addElement((String)DesForm.elementAt(m));
            ElencoCon.addElement("  "+getDato("QUADRO_AC"));
      }
      if (((String)SimboliQuadro.elementAt(m)).equals("VO"))
      {
            ElencoCon.addElement((String)DesForm.elementAt(m));
            ElencoCon.addElement("  "+getDato("QUADRO_VO"));
      }

    }
    if (senzadati ==false)
    {
        ElencoCon.addElement("Non risultano quadri compilati");
    }
    return ElencoCon;

  }


/**
 * Elaborazione campi ricevuta
 *
 */


	private Vector getDatiContCondono() {

		Vector ris = new Vector();
		String intestIntegrati = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String intestImposta = "imposta  ";
		String intestDefiniti = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String imposte = "";
		String anno = "";
		boolean intestazione = false;
		boolean art8 = false;
		boolean art14 = false;
		boolean art9 = false;
		boolean art9bis = false;
		String titoloArt8 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String titoloArt9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String titoloArt14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String titoloArt9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
		int inizio = 1125;

		for (int i = 1; i < 21; i++) {
			String codice = recordR_Q.substring(inizio, inizio + 8);
			if (!codice.trim().equals("") && (codice.startsWith("A")
					|| codice.startsWith("D")
					|| codice.startsWith("C")
					|| codice.startsWith("E"))) {

				if (!intestazione) {
					if (tipoChiamata.equals("E"))
						ris.addElement("\nDati significativi:");
					else
						ris.addElement("Dati significativi:");
					intestazione = true;
				}
				if (codice.startsWith("A") && !art8) {
					ris.addElement(titoloArt8);
					ris.addElement(intestIntegrati);
					ris.addElement(intestImposta);
					art8 = true;
				}
				if (codice.startsWith("C") && !art9) {
					ris.addElement(titoloArt9);
					ris.addElement(intestDefiniti);
					ris.addElement(intestImposta);
					art9 = true;
				}
				if (codice.startsWith("D") && !art14) {
					ris.addElement(titoloArt14);
					art14 = true;
				}
				if (codice.startsWith("E") && !art9bis) {
					ris.addElement(titoloArt9bis);
					art9bis = true;
				}

				if (!codice.startsWith("A") && !codice.startsWith("C")) {
					String importo = allineaImporto(recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
					ris.addElement("\nImporto da versare: " + importo.trim());
				}
				else {
					// indicatori delle imposte interessate, un carattere ciascuno dopo l'importo
					if (recordR_Q.substring(inizio + 24, inizio + 25).equals("1"))
						imposte = imposte + "Redditi - ";
					if (recordR_Q.substring(inizio + 25, inizio + 26).equals("1"))
						imposte = imposte + "IVA - ";
					if (recordR_Q.substring(inizio + 26, inizio + 27).equals("1"))
						imposte = imposte + "Sostituti - ";
					if (recordR_Q.substring(inizio + 27, inizio + 28).equals("1"))
						imposte = imposte + "Contributi - ";
					if (recordR_Q.substring(inizio + 28, inizio + 29).equals("1"))
						imposte = imposte + "Redd. esteri - ";
					if (recordR_Q.substring(inizio + 29, inizio + 30).equals("1"))
						imposte = imposte + "Comma 3 bis, art.9 - ";
					if (recordR_Q.substring(inizio + 30, inizio + 31).equals("1"))
						imposte = imposte + "Perdite - ";

					// With none of the seven flags set to "1", imposte is empty and so is tributi.
					String tributi = imposte.equals("") ? "" : imposte.substring(0, imposte.lastIndexOf(" - ")).trim();
					String importo = allineaImporto(recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);

					if (codice.startsWith("AA") || codice.startsWith("CA")) anno = "1996";
					if (codice.startsWith("AB") || codice.startsWith("CB")) anno = "1997";
					if (codice.startsWith("AC") || codice.startsWith("CC")) anno = "1998";
					if (codice.startsWith("AD") || codice.startsWith("CD")) anno = "1999";
					if (codice.startsWith("AE") || codice.startsWith("CE")) anno = "2000";
					if (codice.startsWith("AF") || codice.startsWith("CF")) anno = "2001";

					imposte = "";
					ris.addElement("   " + anno + "   " + importo + "   " + tributi);
				}
			}
			inizio = inizio + 8 + 16 + 7;
		}
		return ris;
	}

	private Vector getDatiContUnico() {

		// Lists the significant data for one part of a Unico filing. tipoUnico, set by
		// setDatiContUnico, is the code prefix that selects slots. The method scans 30 slots of 24
		// characters from 1125 and returns an empty Vector when the LeggiCodici table for the
		// model is empty or tipoUnico is blank. Each selected slot adds its trimmed description
		// followed by the amount.
		Vector ris = new Vector();
		int inizio = 1125;

		String cod = "";
		String voce = "";
		String importo = "";

		LeggiCodici codici = new LeggiCodici(recordR_Q.substring(27, 32),  tipoChiamata);
		Vector cod_cond = codici.getCodici();
		Vector des = codici.getDescrizione();
		if (cod_cond.isEmpty() || tipoUnico.trim().equals(""))
			return new Vector();
		else
			for (int i = 1; i < 31; i++) {

			  if (recordR_Q.substring(inizio, inizio + 8).trim().equals("")||
				  !recordR_Q.substring(inizio, inizio + 8).trim().startsWith(tipoUnico.trim())){
					// Every skip path advances inizio by 24 before continue; without that step the
					// next pass would read the same slot again.
					inizio = inizio + 8 + 16;
					continue;
				}

			  // The VA002001 and RN018001 amounts are raw text after five spaces; every other
			  // amount goes through allineaImporto with 16 positions.
			  if (recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001")||
				 recordR_Q.substring(inizio, inizio + 8).startsWith("RN018001") )
				importo="     "+recordR_Q.substring(inizio + 8, inizio +8+ 16).trim();
			  else
				importo = allineaImporto(recordR_Q.substring(
					inizio + 8, inizio + 8 + 16).trim(), 16);


			// The lookup uses the untrimmed 8-character code. If that code is not in cod_cond,
			// indexOf gives -1 and the slot is skipped.
			int index = cod_cond.indexOf(recordR_Q.substring(
				inizio, inizio + 8));
			if (index == -1) {
				inizio = inizio + 8 + 16;
				continue;
			}
			cod=cod_cond.elementAt(index).toString();

			 voce=(String) des.elementAt(index);
			 ris.addElement(voce.trim()+importo);

			inizio = inizio + 8 + 16;
			}
		return ris;

	}

	private Vector getDatiSoci() {
		// The flag is the single character at 418. "1" prints the compiled text, and any other
		// value, blank included, prints the not-compiled text.
		Vector ris = new Vector();
		if (recordR_Q.substring(0 + 418, 1 + 418).trim().equals("1")) {

			ris.addElement( "Il riquadro dei dati relativi ai soci o associati");
			ris.addElement( "risulta compilato");
		}
		else {
			ris.addElement( "Il riquadro dei dati relativi ai soci o associati");
			ris.addElement( "non risulta compilato");
		}
		return ris;
	}

	private Vector getDatiSoggetti() {
		// Follows the same pattern as getDatiSoci, using the flag at 420.
		Vector ris = new Vector();
		if (recordR_Q.substring(0 + 420, 1 + 420).trim().equals("1")) {

			ris.addElement( "Il riquadro dei dati relativi alle successioni");
			ris.addElement( "e trasformazioni risulta compilato");
		}
		else {
			ris.addElement( "Il riquadro dei dati relativi alle successioni");
			ris.addElement( "e trasformazioni non risulta compilato");
		}
		return ris;
	}

	/**
	* Ritorna il contenuto del campo richiesto
	* @param attributo Nome del campo da leggere dalla ricevuta
	* @return stringa con il valore estratto
	*/
	public String getDato(String attributo) {

		// Tests every name in turn with no else, so each call walks the whole chain. An unknown
		// name returns "". A name tested twice, such as QUADRI_D_UNI, takes the result of the last
		// branch that assigns ris.
		String ris = "";

		if (attributo.equals("PROT"))
			ris = getProtocollo();

		if (attributo.equals("CONTR_DENOM"))
			ris = getContr_Denom();
		if (attributo.equals("CONTR_CF"))
			ris = getContr_CF();
		if (attributo.equals("CONTR_PIVA"))
			ris = getContr_Piva();
		if (attributo.equals("IMPR_AGR"))
			ris = getImpr_Agr();
		if (attributo.equals("COD_ATT"))
			ris = getCod_Att();
		if (attributo.equals("CONTR_DIC"))
			ris = getContr_Dic();
		if (attributo.equals("EREDE_DIC"))
			ris = getErede_Dic();

		if (attributo.equals("NOTIFICAZIONE_1"))
			ris = getCFNotificazione();
		if (attributo.equals("NOTIFICAZIONE_2"))
			ris = getCFNotificazioneConiuge();
		if (attributo.equals("PERIMP"))
			ris = getPerimp();
		if (attributo.equals("STUDISETTORE"))
			ris = getStudiSettore();
		if (attributo.equals("INDICATORI"))
			ris = getIndicatori();
		if (attributo.equals("MOD730_4"))
			ris = getMod730_4();
		if (attributo.equals("DICHIARAZIONE_SOSTITUTIVA"))
			ris = getDich_sost_AS107();
		if (attributo.equals("DICH_UNICO"))
			ris = getDichUnicoIRAP();
		if (attributo.equals("SCELTA1"))
			ris = get8XMilleDichiarante();
		if (attributo.equals("SCELTA2"))
			ris = get8XMilleConiuge();
		if (attributo.equals("SCELTA_5MILLE1"))
			ris = get5XMilleDichiarante();
		if (attributo.equals("SCELTA_5MILLE2"))
			ris = get5XMilleConiuge();
		if (attributo.equals("PARAMETRI"))
			ris = getParametri();
		// QUADRI_C and QUADRI_D build the getQuadri key from the five-character model code at
		// 27..32 plus "C" or "D".
		if (attributo.equals("QUADRI_C"))
			ris =  getQuadri(new StringBuffer(recordR_Q.substring(27, 32)).append("C").toString());
		if (attributo.equals("QUADRI_D"))
			ris =  getQuadri(new StringBuffer(recordR_Q.substring(27, 32)).append("D").toString());
		if (attributo.equals("QUADRI_D_UNI"))
			ris = getQuadriUNI(new StringBuffer(recordR_Q.substring(27, 32)).append("D").toString());
		// For Unico parts the key replaces the model prefix: R uses "U" plus 28..32, V uses "IVA"
		// plus 30..32, and S uses "770" plus 30..32. Example: model "UNI13" with tipoUnico "V"
		// gives the key "IVA13C". Any other tipoUnico leaves ris as "".
		if (attributo.equals("QUADRI_C_UNI"))
			if (tipoUnico.equals("R"))
				ris=getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("C").toString());
			else if (tipoUnico.equals("V"))
				ris = getQuadri(new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("C").toString());
			else if (tipoUnico.equals("S"))
				ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("C").toString());
		// This second QUADRI_D_UNI test runs after the getQuadriUNI branch above. It replaces that
		// result only when tipoUnico is R, V or S.
		if (attributo.equals("QUADRI_D_UNI"))
			if (tipoUnico.equals("R"))
				ris=getQuadri(new StringBuffer("U").append(recordR_Q.substring(28, 32)).append("D").toString());
			else if (tipoUnico.equals("V"))
				ris = getQuadri( new StringBuffer("IVA").append(recordR_Q.substring(30, 32)).append("D").toString());
			else if (tipoUnico.equals("S"))
				ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("D").toString());
		if (attributo.equals("QUADRI_D_770"))
			ris = getQuadri( new StringBuffer("770").append( recordR_Q.substring(30, 32)).append("D").toString());
		if (attributo.equals("QUADRO_SO"))
			ris = getQuadro_SO();
		if (attributo.equals("QUADRO_AC"))
			ris = getQuadro_AC();
		if (attributo.equals("QUADRI_IRAP"))
			ris = getQuadri_IRAP();
		if (attributo.equals("MODULO_RW"))
			ris = getModulo_RW();
		if (attributo.equals("QUADRO_VO"))
			ris = getQuadro_VO();
		if (attributo.equals("DATI_BANCA"))
			ris = getDatiBanca();

		if (attributo.equals("CENTRO_SERVIZIO"))
			ris = getCentroServizio();
		if (attributo.equals("RESP_DENOM"))
			ris = getDenomUtente();
		if (attributo.equals("RESP_CF"))
			ris = getCFUtente();
		if (attributo.equals("RESP_PROG"))
			ris = getProgUtente();
		if (attributo.equals("RESP_TIPO"))
			ris = getTipoUtente();
		if (attributo.equals("NOTE_DENOM"))
			ris = getDenomDelegato();
		if (attributo.equals("NOTE_CF"))
			ris = getCFDelegato();
		if (attributo.equals("NOTE_PROG"))
			ris = getProgDelegato();
		if (attributo.equals("NOTE_TIPO"))
			ris = getTipoDelegato();
		if (attributo.equals("NOTE_NOME_FILE"))
			ris = getNomeFile();
		if (attributo.equals("NOTE_DATA_RICEV"))
			ris = getDataProduzioneRicev();
		if (attributo.equals("NOTE_VERSIONE"))
			ris = getVersioneControllo();
		if (attributo.equals("NOTE_VERSIONE_DIC"))
			ris = getVersioneControlloDic();
		if (attributo.equals("NOTE_ID"))
			ris = getIdUtente();

		if (attributo.equals("HASH_RICEVUTA"))
			ris = getHashRicevuta();

		if (attributo.equals("INVIO_PREAVV_TEL"))
			ris = getInvioAvvisoTelematico();
		
		if (attributo.equals("RICEZ_PREAVV_TEL"))
			ris = getRicezioneAvvisoTelematico();

		if (attributo.equals("TIPO_SOGG_INCARICATO"))
		 ris = getTipoSoggIncaricato();

		if (attributo.equals("PERIODO_FRUIZIONE"))
			 ris = getPeriodoFruizione();

		return ris;

	}

	/**
	 * Ritorna il contenuto del campo richiesto
	 * @param attributo Nome del campo da leggere dalla ricevuta
	 * @return Vector con la lista
	 */
	public Vector getDatoVettore(String attributo) {

		// Unknown names return an empty Vector. FIRMA and FIRMA_77S_SEZ1 to SEZ4 share getFirma
		// with section numbers 0 to 4. The IRREG names pass 0 for the full error report or 1 for
		// the error blocks alone, without header or closing notes.
		Vector ris = new Vector();

		if (attributo.equals("QUADRO_AS"))
			ris = getQuadroAS_sezione1();

		if (attributo.equals("TIPO_DICH"))
			ris = getTipoDich();
		if (attributo.equals("TIPO_DICH_UNI"))
			ris = getTipoDichUni();
		if (attributo.equals("TIPO_DICH_CONDONO"))
			ris = getTipoDichCondono();
		if (attributo.equals("OPERAZIONI_STRAORDINARIE"))
			ris = getOpStraordinarie();
		if (attributo.equals("ADESIONE"))
			ris = getDatiAdesione();
		if (attributo.equals("ADESIONE_VERS"))
			ris = getDatiAdesioneVersamenti();
		if (attributo.equals("DATI_SOCI"))
			ris = getDatiSoci();
		if (attributo.equals("DATI_SOGGETTI"))
			ris = getDatiSoggetti();
		if (attributo.equals("FIRMA_ADESIONE"))
			ris = getFirmaAdesione();

		if (attributo.equals("FIRMA_INCARICATO"))
				ris = getCF_incaricato();
				
		if (attributo.equals("FIRMA_INCARICATI"))
				ris = getCF_incaricati();
			
		
		if (attributo.equals("ALTRI_DATI"))
			ris = getAltriDati();
		if (attributo.equals("VISTO"))
			ris = getVisto();
		if (attributo.equals("CERTIF"))
			ris = getCertifTribut();

		if (attributo.equals("FIRMA_730"))
			ris = getFirma730();
		if (attributo.equals("FIRMA"))
			ris = getFirma(0);
		if (attributo.equals("FIRMA_77S_SEZ1"))
			ris = getFirma(1);
		if (attributo.equals("FIRMA_77S_SEZ2"))
			ris = getFirma(2);
		if (attributo.equals("FIRMA_77S_SEZ3"))
			ris =getFirma(3);
		if (attributo.equals("FIRMA_77S_SEZ4"))
			ris =getFirma(4);

		if (attributo.equals("EREDE"))
			ris = getErede();
		if (attributo.equals("EREDE_IRAP"))
			ris = getEredeIRAP();
		if (attributo.equals("PRESENTAZIONE"))
			ris = getPresentazione();
		if (attributo.equals("PRESENTAZIONE_INPDAP"))
			ris = getPresentazione_INPDAP();
		if (attributo.equals("PRESENTAZIONE_UNI"))
			ris = getPresentazioneUNI();
		if (attributo.equals("SEGNAL"))
			ris = getSegnal();
		if (attributo.equals("SEGNAL_INPDAP"))
			ris = getSegnal_INPDAP();
		if (attributo.equals("DATI_CONT"))
			ris = getDatiCont();
		if (attributo.equals("DATI_CONT_UNICO"))
			ris = getDatiContUnico();
		if (attributo.equals("IRREG"))
			ris = getIrreg(0);
		if (attributo.equals("IRREG_RICFILE"))
			ris = getIrreg(1);
		if (attributo.equals("IRREG_INPDAP"))
			ris = getIrreg_INPDAP(0);
		if (attributo.equals("IRREG_RICFILE_INPDAP"))
				ris = getIrreg_INPDAP(1);

		if (attributo.equals("RISCONTRO_RIC"))
			ris = getRiscontroRic();
		if (attributo.equals("RISCONTRO_DICH"))
			ris = getRiscontroDich();
		if (attributo.equals("SCELTA_SCE"))
			ris = getSceltaInternet_daSCE();
		if (attributo.equals("SCELTA"))
			ris = getSceltaInternet();
		if (attributo.equals("SCELTA_DAUFF"))
			ris = getScelta_DaUfficio();
		if (attributo.equals("TIPO_COM"))
			ris = getTipoComunicazione();
		if (attributo.equals("TRASPARENZA"))
			ris = getTrasparenza();

		if (attributo.equals("TIPO_COM_IVD"))
			ris = getTipoDichIVD();
		if (attributo.equals("FIRMA_IVD"))
			ris = getFirmaIVD();
		if (attributo.equals("PERIODO_IVD"))
			ris = getPeriodoIVD();

		if (attributo.equals("AMM_DICH"))
			ris = getAmministrazioneDichiarante();
		if (attributo.equals("AMM_APP"))
			ris = getAmministrazioneAppartenenza();
		if (attributo.equals("SEDE_SERVIZIO"))
			ris = getSedeServizio();
		if (attributo.equals("FIRMA_INPDAP"))
			ris = getFirmaINPDAP();
		if (attributo.equals("FIRMA_INPDAP2"))
				ris = getFirmaINPDAP2();
		if (attributo.equals("RAPPR_INPDAP"))
			ris = getRappr();

		if (attributo.equals("ASSISTENZA_FISCALE"))
		 ris = getAssistenzaFiscale();
			
		return ris;
	}
	private String getDenomDelegato() {
		// Returns the 60 characters at 164..224 of recordP untrimmed.
		String denom = "";
		denom =  recordP.substring(164, 164 + 60);
		return denom;
	}

	private String getDenomUtente() {
		// Returns the 60 characters at 82..142 of recordP untrimmed.
		String denom = "";
		denom =  recordP.substring(82, 82 + 60);
		return denom;
	}

	public String getDescrizioneElemento(String record) {

		// Builds an index line from the record passed in, not from recordR_Q: two spaces, the 16
		// characters at 38..54, two spaces, the trimmed name from 246..306 and a trailing space.
		// When the code trims to 16 characters, the name's first 24 characters and the rest are
		// joined with one space, which removes the padding between them. The record must be at
		// least 306 characters long.
		String descr = "";
		String rid="";
		String rigo = record.substring(246,246+60);
		if(record.substring(38,38+16).trim().length()==16)
			rigo = new StringBuffer(rigo.substring(0,24).trim()).append(" ").append(rigo.substring(24).trim()).toString();
		rid= new StringBuffer("  ").append(
				record.substring(38,38+16)).append("  ").append(rigo.trim()).append(" ").toString();
		return rid;

	}

	/**
	 * Ritorna le lettere (A, B, C, D) barrate nella dichiarazione sostitutiva,
	 * oppure "---" se nessuna risulta barrata
	 */
	private String getDich_sost_AS107() {
		// The four flags are consecutive characters from 1970. The letters keep that order and
		// each has a trailing space, so flags "1010" give "A C ".
		String voceAS = "";
		if (recordR_Q.substring(1970, 1970 + 1).trim().equals(
				"1"))
			voceAS = voceAS + "A ";
		if (recordR_Q.substring(1970 + 1, 1970 + 2).trim().equals(
				"1"))
			voceAS = voceAS + "B ";
		if (recordR_Q.substring(1970 + 2, 1970 + 3).trim().equals(
				"1"))
			voceAS = voceAS + "C ";
		if (recordR_Q.substring(1970 + 3, 1970 + 4).trim().equals(
				"1"))
			voceAS = voceAS + "D ";
		if (voceAS.trim().equals(""))
			voceAS = "---";

		return voceAS;
	}

	/**
	 * Codice fiscale del dichiarante
	 */
	private String getDichiarante_CF() {
		// getErede reads the same 16 characters at 153..169 as the representative's code.
		return recordR_Q.substring(153, 153 + 16).trim();
	}

	private String getDichUnicoIRAP() {
		// Returns the single character at 2143, or "" when it is blank.
		String ris = "";

				String diff_s = recordR_Q.substring(
						2143, 2143 + 1);
				if (!diff_s.trim().equals("")) {
			     ris = recordR_Q.substring(
						2143, 2143 + 1);

		}
				return ris;

	}



	/**
	 * Dati dell'erede o del rappresentante del dichiarante.
	 *
	 * @return java.util.Vector
	 */
	private Vector getErede() {

		// Reads the representative's code at 153..169 and name at 169..229, plus role, dates and
		// flags, then picks the lines to print from the model code. The variable cognome holds
		// that code and is printed after the "Codice fiscale" label. Models other than IVA, CNM,
		// 77, UNI, U50, U60, U61, IVC and IVD get an empty Vector.
		Vector vect = new Vector();
		String record = "";
		String cognome = "";
		String nome = "";
		String carica = "";
		String data_nom = "";
		String data_inzc = "";
		String data_finc = "";
		String proc_nterm = "";
		String cod_soc_dic = "";
		String int_cogn_nome = "";
		String l_074_bis = "";

		record = recordR_Q;

		cognome = record.substring(153, 169).trim();

		// The company code is read from 2099..2110 for IVA and IVC models and from 1994..2005 for
		// every other model.
		if ((recordR_Q.substring(27, 30).equals("IVA")|| recordR_Q.substring(27, 30).equals("IVC"))) {
			cod_soc_dic = record.substring(2099, 2110).trim();
		} else {
			cod_soc_dic = record.substring(1994, 2005).trim();
		}
		nome = record.substring(169, 229);

		if ((cod_soc_dic.trim().equals("")) || (cod_soc_dic.trim().equals("0"))
				|| (cod_soc_dic.trim().equals("00000000000"))) {
			cod_soc_dic = "---";
		}

		// When both code and name are blank, both print "---" under the personal-name label.
		if (cognome.trim().equals("") && nome.trim().equals("")) {
			int_cogn_nome = "Cognome e nome  : ";
			cognome = "---";
			nome = "---";
		} else {
			if (cognome.trim().equals("") || cognome.trim().equals("0")
					|| cognome.trim().equals("0000000000000000")) {
				cognome = "---";
			} else {
				cognome = cognome.trim();
			}

			// codice fiscale di 16 caratteri: persona fisica, altrimenti denominazione
			if (record.substring(153, 169).trim().length() == 16) {
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					// The name field holds two parts aligned on 24 characters. Trimming each part
					// and joining them with one space removes the padding, so "BIANCHI" padded to
					// 24 followed by "LUCA" gives "BIANCHI LUCA".
					String nome1 = nome.substring(0, 24);
					nome1 = nome1.trim();
					String nome2 = nome.substring(24);
					nome2 = nome2.trim();
					nome = nome1 + " " + nome2;
				}
				int_cogn_nome = "Cognome e nome  : ";
			}

			if (record.substring(153, 169).trim().length() != 16) {
				int_cogn_nome = "Denominazione   : ";
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					nome = nome.trim();
				}
			}
		}

		// This runs after "---" may have been set, and the placeholder passes through unchanged
		// because it has no quotes or brackets.
		nome = controllaStringa(nome);

		if (record.substring(397, 399).trim().equals("")
				|| record.substring(397, 399).trim().equals("00")
				|| record.substring(397, 399).trim().equals("0")) {
			carica = "---";
		} else {
			carica = record.substring(397, 399);
		}

		l_074_bis = "NO";
		if (recordR_Q.substring(2110, 2111).equals("1")) {
			l_074_bis = "SI";
		}

		// Dates are eight characters printed as the first two, next two and last four, so
		// "01022013" gives "01/02/2013". All zeros or blank, and here also "0", print "---".
		if (record.substring(399, 407).equals("00000000")
				|| record.substring(399, 407).trim().equals("")
				|| record.substring(399, 407).trim().equals("0")) {
			data_nom = "---";
		} else {
			data_nom = record.substring(399, 401) + "/"
					+ record.substring(401, 403) + "/"
					+ record.substring(403, 407);
		}

		if (record.substring(1977, 1985).equals("00000000")
				|| record.substring(1977, 1985).trim().equals("")) {
			data_inzc = "---";
		} else {
			data_inzc = record.substring(1977, 1979) + "/"
					+ record.substring(1979, 1981) + "/"
					+ record.substring(1981, 1985);
		}

		if (record.substring(1985, 1993).equals("00000000")
				|| record.substring(1985, 1993).trim().equals("")) {
			data_finc = "---";
		} else {
			data_finc = record.substring(1985, 1987) + "/"
					+ record.substring(1987, 1989) + "/"
					+ record.substring(1989, 1993);
		}

		proc_nterm = "---";
		if (record.substring(1993, 1994).equals("1")) {
			proc_nterm = "SI";
		}

		// IVA is the only model that prints the art. 74 bis flag, and it uses a longer label for
		// the start date.
		if (this.recordR_Q.substring(27, 30).equals("IVA")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data nomina    : " + data_nom);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
			vect.addElement("Art. 74 bis     : " + l_074_bis);
			vect.addElement("Data inizio procedura o decesso del contribuente: "
					+ data_inzc);
			vect.addElement("Data fine procedura   : " + data_finc);
			vect.addElement("Procedura non ancora terminata: " + proc_nterm);
		} else if (this.recordR_Q.substring(27, 30).equals("CNM")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
		} else if (this.recordR_Q.substring(27, 30).startsWith("77")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);

		} else if (this.recordR_Q.substring(27, 30).equals("UNI")) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
			vect.addElement("Data inizio procedura : " + data_inzc);
			vect.addElement("Data fine procedura   : " + data_finc);
			vect.addElement("Procedura non ancora terminata: " + proc_nterm);
			vect.addElement("Codice fiscale societa' o ente dichiarante : "
					+ cod_soc_dic);
		} else if ((this.recordR_Q.substring(27, 30).equals("U60"))
				|| (this.recordR_Q.substring(27, 30).equals("U50"))
				|| (this.recordR_Q.substring(27, 30).equals("U61"))) {
			vect.addElement(int_cogn_nome + nome);
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
			vect.addElement("Codice fiscale societa' dichiarante : "
					+ cod_soc_dic);
		} else if (this.recordR_Q.substring(27, 30).startsWith("IVC")
				|| this.recordR_Q.substring(27, 30).startsWith("IVD")) {
			vect.addElement("Codice fiscale  : " + cognome);
			vect.addElement("Codice carica   : " + carica);
			vect.addElement("Codice fiscale societa' dichiarante : " + cod_soc_dic);
		}

		return vect;
	}

	/**
	 * Intestazione, in HTML, della sezione del dichiarante secondo il modello.
	 *
	 * @return java.lang.String
	 */
	private String getErede_Dic() {

		// Returns an HTML heading for the representative section, with "<br>" between its lines;
		// models not listed get "". The tests are separate ifs, but no two of them match the same
		// model code, so at most one assignment applies.
		String quadro = "Dichiarante diverso dal";
		String rappresentante_tutore = "contribuente";
		String erede_curatore = "(rappresentante,";
		String amministratore = "curatore fallimentare,";
		String ruolo = "erede, etc.)";

		String rappresentanteL = "Dati del rappresentante o";
		String rappresentanteD = "tutore";

		String amministratorel = "Rappresentante firmatario";
		String amministratored = "della dichiarazione";

		String ereder = "Erede, curatore";
		String eredel = "fallimentare  o";
		String eredeD = "dell'eredit\u00e0, etc.";

		String accomandatario = "Dati del dichiarante";

		String catas = "Dati del rappresentante";
		String catasd = "firmatario della";
		String catase = "comunicazione";

		String risultato = "";

		if ((recordR_Q.substring(27, 30).equals("CAP")) ||
			(recordR_Q.substring(27, 30).equals("CCN")) ||
			(recordR_Q.substring(27, 30).equals("CTR"))) {

			risultato = catas + "<br>" + catasd + "<br>" +catase ;
 		}

		if ((recordR_Q.substring(27, 30).equals("IVC")) ||
			(recordR_Q.substring(27, 30).equals("DEF")) ||
			(recordR_Q.substring(27, 30).equals("DEP"))) {
			risultato = accomandatario;
		}

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			risultato = quadro + "<br>" + rappresentante_tutore + "<br>" +
									erede_curatore + "<br>" + amministratore +
									"<br>" + ruolo;
		}

		if (recordR_Q.substring(27, 30).equals("730")) {
			risultato = rappresentanteL + "<br>" + rappresentanteD;
		}
		if (recordR_Q.substring(27, 30).equals("UNI")) {

			risultato =ereder + "<br>" + eredel + "<br>" + eredeD;
		}

		if (recordR_Q.substring(27, 30).startsWith("77")) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		if ((recordR_Q.substring(27, 30).startsWith("U6")) ||
			(recordR_Q.substring(27, 30).startsWith("U5"))) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		if (recordR_Q.substring(27, 30).startsWith("EL") ) {
			risultato = amministratorel + "<br>" + amministratored;
		}

		return risultato;
	}
	/**
	 * Dati dell'erede o del rappresentante nella dichiarazione IRAP.
	 *
	 * @return java.util.Vector
	 */
	private Vector getEredeIRAP() {

		// IRAP version of getErede with a different record layout. The name is only 44 characters
		// (169..213) and the company code follows it at 213..224. Every model gets the same seven
		// lines, with the code first and the name second.
		Vector vect = new Vector();
		String record = "";
		String cognome = "";
		String nome = "";
		String carica = "";
		String data_nom = "";
		String data_inzc = "";
		String data_finc = "";
		String proc_nterm = "";
		String cod_soc_dic = "";
		String int_cogn_nome = "";

		record = recordR_Q;

		cognome = record.substring(153, 169).trim();

		cod_soc_dic = record.substring(213, 224).trim();
		nome = record.substring(169, 213);

		if ((cod_soc_dic.trim().equals("")) || (cod_soc_dic.trim().equals("0"))
				|| (cod_soc_dic.trim().equals("00000000000"))) {
			cod_soc_dic = "---";
		}

		if (cognome.trim().equals("") && nome.trim().equals("")) {
			int_cogn_nome = "Cognome e nome  : ";
			cognome = "---";
			nome = "---";
		} else {
			if (cognome.trim().equals("") || cognome.trim().equals("0")
					|| cognome.trim().equals("0000000000000000")) {
				cognome = "---";
			} else {
				cognome = cognome.trim();
			}

			// codice fiscale di 16 caratteri: persona fisica, altrimenti denominazione
			if (record.substring(153, 169).trim().length() == 16) {
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					String nome1 = nome.substring(0, 24);
					nome1 = nome1.trim();
					String nome2 = nome.substring(24);
					nome2 = nome2.trim();
					nome = nome1 + " " + nome2;
				}
				int_cogn_nome = "Cognome e nome  : ";
			}

			if (record.substring(153, 169).trim().length() != 16) {
				int_cogn_nome = "Denominazione   : ";
				if (nome.trim().equals("")) {
					nome = "---";
				} else {
					nome = nome.trim();
				}
			}
		}

		nome = controllaStringa(nome);

		if (record.substring(397, 399).trim().equals("")
				|| record.substring(397, 399).trim().equals("00")
				|| record.substring(397, 399).trim().equals("0")) {
			carica = "---";
		} else {
			carica = record.substring(397, 399);
		}

		if (recordR_Q.substring(2110, 2111).equals("1")) {
		}

		if (record.substring(399, 407).equals("00000000")
				|| record.substring(399, 407).trim().equals("")
				|| record.substring(399, 407).trim().equals("0")) {
			data_nom = "---";
		} else {
			data_nom = record.substring(399, 401) + "/"
					+ record.substring(401, 403) + "/"
					+ record.substring(403, 407);
		}

		if (record.substring(1977, 1985).equals("00000000")
				|| record.substring(1977, 1985).trim().equals("")) {
			data_inzc = "---";
		} else {
			data_inzc = record.substring(1977, 1979) + "/"
					+ record.substring(1979, 1981) + "/"
					+ record.substring(1981, 1985);
		}

		if (record.substring(1985, 1993).equals("00000000")
				|| record.substring(1985, 1993).trim().equals("")) {
			data_finc = "---";
		} else {
			data_finc = record.substring(1985, 1987) + "/"
					+ record.substring(1987, 1989) + "/"
					+ record.substring(1989, 1993);
		}

		proc_nterm = "---";
		if (record.substring(1993, 1994).equals("1")) {
			proc_nterm = "SI";
		}

		vect.addElement("Codice fiscale  : " + cognome);
		vect.addElement(int_cogn_nome + nome);
		vect.addElement("Codice carica   : " + carica
					+ "       Data carica    : " + data_nom);
		vect.addElement("Codice fiscale societa' dichiarante : " + cod_soc_dic);
		vect.addElement("Data inizio procedura : " + data_inzc);
		vect.addElement("Data fine procedura   : " + data_finc);
		vect.addElement("Procedura non ancora terminata: " + proc_nterm);

		return vect;
	}
	/**
	 * Righe della sezione firma per il quadro indicato.
	 *
	 * @param numQuadro int
	 * @return Vector
	 */
	private Vector getFirma(int numQuadro) {
		// Builds the signature-area lines. numQuadro 1 to 4 selects one of four 77S sections, and
		// each shows its marked boxes only when the section code at 2099 equals its number; 0
		// skips that part. Then, for any model where they apply, it adds the IVA module count, the
		// telematic notice flag, the studi di settore notice flag and the IVA special-situations
		// code.
		Vector vect = new Vector();
		String importoA = "     ---";
		String importoB = "     ---";
		String importoC = "     ---";
		String importoD = "     ---";
		String l_A = "     ---";
		String l_B = "     ---";
		String l_C = "     ---";
		String l_D = "     ---";
		String presenza_sq = "NO";
		String presenza_fl = "NO";
		String presenza_fm = "NO";
		String presenza_fn = "NO";
		String situazioni = "--";
		String num_mod_iva = "---";
		String cod_fisc_sogg = "---";

		// The special-situations code at 389..391 is kept trimmed, or "--" when blank or zero; it
		// is printed only for IVA models, at the end.
		if ((recordR_Q.substring(389, 391).trim().equals("")) ||
			(recordR_Q.substring(389, 391).trim().equals("0")) ||
			(recordR_Q.substring(389, 391).trim().equals("00"))) {
			situazioni = "--";
		} else {
			situazioni = recordR_Q.substring(389, 391).trim();
		}

		if (recordR_Q.substring(27, 30).startsWith("77S")) { // 770S
			if (recordR_Q.substring(2116, 2117).trim().equals("1")) {
				presenza_sq = "SI";
			}
			if (!(recordR_Q.substring(2100, 2108).trim().equals(""))) {
				importoA = recordR_Q.substring(2100, 2108).trim();
				importoA = allineaNumero(importoA, 8);
			}
			if (!(recordR_Q.substring(2108, 2116).trim().equals(""))) {
				importoB = recordR_Q.substring(2108, 2116).trim();
				importoB = allineaNumero(importoB, 8);
			}

			// The section code at 2099 routes the two counts, at 2100..2108 and 2108..2116, and
			// the SQ flag at 2116 to the section it names; the other sections keep "---" or "NO".
			// Section 1 gets both counts and the flag, section 2 both counts, section 3 the first
			// count and the flag, and section 4 the second count and the flag.
			if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
				l_A = importoA; // Imposto qui gli importi
				l_B = importoB;
				presenza_fl= presenza_sq;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
				importoC = importoA; // Imposto qui gli importi
				importoD = importoB;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
				l_C = importoA; // Imposto qui gli importi
				presenza_fm = presenza_sq;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
				l_D = importoB;
				presenza_fn = presenza_sq;
			}

			// The marked boxes come from the model's D table through getDato("QUADRI_D") and are
			// wrapped at 37 characters. Each wrapped line repeats the "Caselle barrate" label.
			String caselle = getDato("QUADRI_D");
			Vector vCaselle = new Vector();
			vCaselle.removeAllElements();
			String casell = "";

			// caselle barrate divise in righe da 37 caratteri
			if (!caselle.equals("")) {
				if (caselle.trim().length() > 37) {
					vCaselle = contaCaratteri(caselle.trim(), 37);
				} else {
					vCaselle.addElement(caselle);
				}
			} else {
				vCaselle.addElement("---");
			}

			// A section whose number differs from the code at 2099 still prints its lines, with
			// "---" for the boxes and placeholders for the values.
			if (numQuadro == 1) {
				if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
						  for(int k =0; k< vCaselle.size();k++){
																if (vCaselle.size()>0) {casell = vCaselle.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


																else {casell = "Caselle barrate : ---";}
						  vect.addElement(casell);
						  }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fl);
				vect.addElement("Certificazioni lavoro dipendente e assimilati: " + l_A);
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + l_B);

			}
			if (numQuadro == 2) {
				if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
				  for(int k =0; k< vCaselle.size();k++){
														if (vCaselle.size()>0) {casell = vCaselle.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


														else {casell = "Caselle barrate : ---";}
				  vect.addElement(casell);
				  }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				vect.addElement("Certificazioni lavoro dipendente e assimilati: " + importoC);
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + importoD);
			}

			if (numQuadro == 3) {
				if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
						 for(int k =0; k< vCaselle.size();k++){
															   if (vCaselle.size()>0) {casell = vCaselle.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


															   else {casell = "Caselle barrate : ---";}
						 vect.addElement(casell);
						 }
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}

				if (numQuadro == 3) {
					vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fm);
				}
				 vect.addElement("Certificazioni lavoro dipendente e assimilati: " + l_C);


				// The code of whoever files the rest of the return (2117..2133) is shown only in
				// the section that matches the code at 2099; a blank or zero code stays "---".
				if ((recordR_Q.substring(2117, 2133).trim().equals(""))
						|| (recordR_Q.substring(2117, 2133).trim().equals(
								"0000000000000000"))
						|| (recordR_Q.substring(2117, 2133).trim().equals("0"))) {
				} else {

					if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
						cod_fisc_sogg = recordR_Q.substring(2117, 2133).trim();
					}
				}
				vect.addElement("Codice fiscale del soggetto che presenta la restante");
				vect.addElement("parte della dichiarazione: " + cod_fisc_sogg);
				 }

			if (numQuadro == 4) {
				if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
					for(int k =0; k< vCaselle.size();k++){
															if (vCaselle.size()>0) {casell = vCaselle.elementAt(k).toString();casell = "Caselle barrate : "+casell;}


															else {casell = "Caselle barrate : ---";}
					vect.addElement(casell);
					}
				} else {
					casell = "Caselle barrate : ---";
					vect.addElement(casell);
				}
				if (numQuadro == 4) {
					vect.addElement("Presenza modello 770 Ordinario 2013: " + presenza_fn);
				}
				vect.addElement("Certificazioni lavoro autonomo e provvigioni : " + l_D);

				if ((recordR_Q.substring(2117, 2133).trim().equals(""))
						|| (recordR_Q.substring(2117, 2133).trim().equals(
								"0000000000000000"))
						|| (recordR_Q.substring(2117, 2133).trim().equals("0"))) {

				} else {

					if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
						cod_fisc_sogg = recordR_Q.substring(2117, 2133).trim();
					}
				}
				vect.addElement("Codice fiscale del soggetto che presenta la restante");
				vect.addElement("parte della dichiarazione: " + cod_fisc_sogg);
					}

		}

		// U models whose flag at 261 is not "1", and every IVA model, show the module count from
		// 478..486, or "---" when it is blank or zero.
		if ((!recordR_Q.substring(261, 262).equals("1"))&& (recordR_Q.substring(27, 30).startsWith("U"))) {
			if ((recordR_Q.substring(478, 486).trim().equals(""))
					|| (recordR_Q.substring(478, 486).trim().equals("00000000"))
					|| (recordR_Q.substring(478, 486).trim().equals("0"))) {

				num_mod_iva = "---";
			} else {
				num_mod_iva = recordR_Q.substring(478, 486).trim();
			}
			vect.addElement("Numero di moduli IVA: " + num_mod_iva);

		}

		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			if ((recordR_Q.substring(478, 486).trim().equals(""))
					|| (recordR_Q.substring(478, 486).trim().equals("00000000"))
					|| (recordR_Q.substring(478, 486).trim().equals("0"))) {

				num_mod_iva = "---";
			} else {
				num_mod_iva = recordR_Q.substring(478, 486).trim();
			}
			vect.addElement("Numero di moduli IVA: " + num_mod_iva);

		}

		// Stampa invio avviso telematico all' intermediario
		String invio_int = "NO";
		// Both notice flags print "SI" only for a raw "1". The studi di settore line is added only
		// for U models whose flag at 261 is not "1".
		if (getInvioAvvisoTelematico().equals("1")) {
			invio_int = "SI";
		}

		vect.addElement("Invio avviso telematico all'intermediario: " + invio_int);

		String invio_studi = "NO";
		if (getInvioAvvisoTelematicoStudi().equals("1")) {
			invio_studi = "SI";
		}
		if ((recordR_Q.substring(27, 30).startsWith("U"))  && (!recordR_Q.substring(261, 262).equals("1"))) {
			vect.addElement("Invio comunicazione telematica anomalie dati studi di");
			vect.addElement("settore all'intermediario: " + invio_studi);
		}

		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			vect.addElement("Situazioni particolari: " + situazioni);
		}
		return vect;

	}



	/**
	 * Richieste di invio dell'avviso telematico nel modello 730.
	 *
	 * @return java.util.Vector
	 */
	private Vector getFirma730() {

		// Two yes/no pairs, using the filer's flag at 98 and the spouse's flag at 577; each prints
		// "SI" only for "1".
		Vector vect = new Vector();
		String cod1 = "NO";
		String cod2 = "NO";
		if ((recordR_Q.substring(98, 99).trim().equals("1")))
			cod1 = "SI";
		if ((recordR_Q.substring(577, 578).trim().equals("1")))
			cod2 = "SI";
		vect.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		vect.addElement("al soggetto che presta l'assistenza fiscale: " + cod1);
		vect.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		vect.addElement("al soggetto che presta l'assistenza fiscale: " + cod2);
		return vect;
	}

	/**
	 * Assenso dei soci o associati all'adesione al concordato.
	 *
	 * @return java.util.Vector
	 */
	private Vector getFirmaAdesione() {

		// The single flag at 419 prints "SI" for "1" and "NO" for any other value.
		String ingresso = "NO";
		Vector vect = new Vector();
		if ((recordR_Q.substring(419, 420).trim().equals("1")))
		{
			ingresso = "SI";
		}
		vect.addElement("Assenso ad aderire al concordato da parte dei soci");
		vect.addElement("o associati: " + ingresso);

		return vect;

	}

/**
 * Estrazione dati record R per Fornitura
 */



	private String getHashRicevuta() {

		// Returns the text at 2000..2039 of recordR_Q trimmed; the result can be empty.
		String wHashRicevuta = "";

		wHashRicevuta = recordR_Q.substring(2000, 2039).trim();

		return wHashRicevuta;

	}

	private Vector getIrreg(int wQuadroA) {

		// Builds the error section. It clears asterisco and error_0021, may add a header line,
		// then reads up to five error blocks of 106 characters starting at 622. Codes above 999
		// are decoded by leggiDiagn; lower codes get a code line, a LeggiScarti description and
		// the value found in the block. Unless wQuadroA is 1, closing notes follow for repeated
		// errors and for counts of further errors. A failed lookup replaces everything with a
		// one-element Vector holding "ERRORE".
		Vector wIrreg = new Vector();
		String wRecordR_Q = "";
		String wDatiRicevuta = "";
		setAster(false);
		error_0021 = "";

		String wRecordDa = "";
		String wRecordA = "";

		int wPos = 0;
		int wProgError = 0;

		String wLabelError2 = "";
		String wLabelError4 = "";
		String wLabelError5 = "";
		String wLabelError6 = "";
		String wLabelError7 = "";

		String wError = "";
		String wError1 = "";
		String wError3 = "";

		// separatore di riga: HTML per le chiamate "I", testo altrimenti
		String ye = "\n";
		// Only "I" switches ye to "<br>"; "P" and every other value keep "\n".
		if (tipoChiamata.equals("I")) {
			ye = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			ye = "\n";
		}

		wRecordR_Q = recordR_Q;
		wPos = 622;

		wRecordDa = wRecordR_Q.substring(18, 27);
		wRecordA = wRecordR_Q.substring(605, 614);

		String wIdentDichiarazione = "";
		wIdentDichiarazione = wRecordR_Q.substring(54, 74);
		// The header is added only when the first block's field at wPos+18..wPos+22 is not blank
		// and wQuadroA is not 1; it shows the record range 18..27 to 605..614.
		if (!wRecordR_Q.substring(wPos + 18, wPos + 22).trim().equals("") && wQuadroA != 1) {

			// For IRA13 models whose identifier at 54..74 trims to exactly five characters, that
			// identifier replaces the record range in the header.
			if (wIdentDichiarazione.trim().length() == 5 && wRecordR_Q.substring(27, 32).startsWith("IRA13") && wQuadroA != 1) {
				wDatiRicevuta = "Identificativo dichiarazione: ";
				wDatiRicevuta = wDatiRicevuta + wIdentDichiarazione + ye + " " + ye;
			}
			else {
				wDatiRicevuta = "Record da ";
				wDatiRicevuta = wDatiRicevuta + wRecordDa + "  a  " + wRecordA + ye + " " + ye;
			}

			wIrreg.addElement(wDatiRicevuta);

		}

		// fino a 5 errori, ciascuno in un blocco di 106 caratteri
		for (int x = 1; x < 6; x++) {
			// A blank code skips the block, but wPos still advances by 106, so a gap does not end
			// the scan. The code is parsed with Integer.valueOf and must hold digits only.
			if (!wRecordR_Q.substring(wPos + 19, wPos + 23).trim().equals("")) {
				wProgError = Integer.valueOf(wRecordR_Q.substring(wPos + 19, wPos + 23).trim());
				wDatiRicevuta = "";
				// Codes above 999 are decoded by leggiDiagn, which uses the five-character model
				// code as the decoder path and the block's first 105 characters as the key.
				if (wProgError > 999) {
					wDatiRicevuta = leggiDiagn(wRecordR_Q.substring(27, 32), wRecordR_Q.substring(wPos, wPos + 105));
					if (wDatiRicevuta.equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						return wIrregErr;
					}
					wIrreg.addElement("");
					wDatiRicevuta = wDatiRicevuta + ye + " ";
					wIrreg.addElement(wDatiRicevuta);
				}
				else {
					wDatiRicevuta = wRecordR_Q.substring(wPos + 19, wPos + 23).trim();
					wLabelError2 = "";
					if (!wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {
						wLabelError2 = "        N. Modulo: " + wRecordR_Q.substring(wPos + 31, wPos + 39).trim();
					}
					wLabelError6 = "        Codice campo: ";
					wLabelError7 = "";
					// The record kind at wPos+17..wPos+19 picks the labels: "00" prints "Progr.
					// campo" and adds "(rec. A)" when the module number is zero, "01" and "03" add
					// "(rec. B)", and "05" below removes the field, label and kind altogether.
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("00") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("0")) {

						wLabelError6 = "        Progr. campo: ";
						if (wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000") || wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {

							wLabelError7 = " (rec. A)";
						}
					}
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("01") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("1")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}

					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}
					wLabelError5 = "";
					wLabelError4 = wRecordR_Q.substring(wPos + 23, wPos + 31).trim();

					// Code "0108" marks the record as M and appends the sede from 2277..2280 to
					// the printed value; code "0007" drops the field and its label.
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0108")) {
						wLabelError7 = " (rec. M)";
						wLabelError5 = " - sede: " + wRecordR_Q.substring(2277, 2280);
					}
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {

						wLabelError4 = "";
						wLabelError6 = "";
					}

					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("05") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("5")) {

						wLabelError4 = "";
						wLabelError6 = "";
						wLabelError7 = "";
					}

					wIrreg.addElement("");
					wDatiRicevuta = "Codice errore: " + wDatiRicevuta + wLabelError2 + wLabelError6 + wLabelError4 + wLabelError7;
					wIrreg.addElement(wDatiRicevuta);
					// A kind-03 block ends the whole report at once: its text at wPos+55..wPos+90
					// is added and the method returns without reading later blocks or adding
					// closing notes.
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wDatiRicevuta = wRecordR_Q.substring(wPos + 55, wPos + 90).trim();
						wIrreg.addElement(wDatiRicevuta + ye + " ");
						return wIrreg;
					}

					// The description comes from LeggiScarti, keyed by characters 30..32 of the
					// model code, the trimmed error code and the call type. An empty description
					// aborts the report with "ERRORE".
					wDatiRicevuta = new LeggiScarti(wRecordR_Q.substring(30, 32), wRecordR_Q.substring(wPos + 19, wPos + 23).trim(), tipoChiamata).getDescrizione();
					if (wDatiRicevuta.trim().equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						return wIrregErr;
					}
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {
						wIrreg.addElement(wDatiRicevuta + ye + " ");
					}
					else {
						wIrreg.addElement(wDatiRicevuta);
						wError = "";
						wError = wRecordR_Q.substring(wPos + 39, wPos + 71);
						wError1 = "";
						if (wQuadroA == 1) {
							wError3 = "";
						}
						else {
							// A "*" in the block's last character adds "  *" after the value and
							// sets asterisco, which triggers the closing note about repeated
							// errors.
							wError3 = wRecordR_Q.substring(wPos + 105, wPos + 106).trim();
							if (wError3.trim().equals("*")) {
								wError1 = "  *";
								setAster(true);
							}
						}
						wIrreg.addElement("Valore: [" + wError + wLabelError5 + "]" + wError1 + ye + " ");
					}

				}
			}
			wPos = wPos + 106;
		}

		// With wQuadroA 1 only the error blocks are returned, without the asterisk note or the
		// counts of further errors.
		if (wQuadroA == 1) {
			return wIrreg;
		}

		if (getAster()) {

			wIrreg.addElement(" ");
			wIrreg.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + ye + "volte.");

		}

		// The counts of further errors are three-character fields at 1152..1155 and 1155..1158;
		// blank or "000" adds nothing. They are parsed without trimming, so they must be plain
		// digits.
		if (!wRecordR_Q.substring(1152, 1155).trim().equals("") && !wRecordR_Q.substring(1152, 1155).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1152, 1155));
			wIrreg.addElement(" ");
			wIrreg.addElement(
					"Esistono ulteriori " + wProgError + " errori di tipo formale che comportano lo scarto della" + ye + "dichiarazione.");
		}
		if (!wRecordR_Q.substring(1155, 1158).trim().equals("") && !wRecordR_Q.substring(1155, 1158).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1155, 1158));
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori " + wProgError + " campi con incongruenze nei dati che comportano lo scarto" + ye
					+ "della dichiarazione.");
		}

		// Any non-blank value other than "0" at 1806 adds the note about further errors that the
		// control software can show.
		if (!wRecordR_Q.substring(1806, 1807).trim().equals("") && !wRecordR_Q.substring(1806, 1807).trim().equals("0")) {
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}

		return wIrreg;
	}

	private Vector getIrreg_INPDAP(int wQuadroA) {

		// INPDAP version of getIrreg. Error blocks start at 578, the header range ends with
		// 80..89, the counts of further errors sit at 1108..1114, and the extra-error flag is at
		// 554. It has no IRA13 header and no "0108" or "05" handling. Code "0021" lists
		// controllaCF's fiscal-code warnings instead of a LeggiScarti description.
		Vector wIrreg = new Vector();

		String wRecordR_Q = "";
		String wDatiRicevuta = "";
		setAster(false);
		error_0021 = "";

		String wRecordDa = "";
		String wRecordA = "";

		int wPos = 0;
		int wProgError = 0;

		String wLabelError2 = "";
		String wLabelError4 = "";
		String wLabelError6 = "";
		String wLabelError7 = "";

		String wError = "";
		String wError1 = "";
		String wError3 = "";

		// separatore di riga: HTML per le chiamate "I", testo altrimenti
		String ye = "\n";
		if (tipoChiamata.equals("I")) {
			ye = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			ye = "\n";
		}

		wRecordR_Q = recordR_Q;
		wPos = 578;

		wRecordDa = wRecordR_Q.substring(18, 27);
		wRecordA = wRecordR_Q.substring(80, 89);

		if (!wRecordR_Q.substring(wPos + 18, wPos + 22).trim().equals("") && wQuadroA != 1) {

			wDatiRicevuta = "Record da ";
			wDatiRicevuta = wDatiRicevuta + wRecordDa + "  a  " + wRecordA + ye + " " + ye;

			wIrreg.addElement(wDatiRicevuta);

		}

		// fino a 5 errori, ciascuno in un blocco di 106 caratteri
		for (int x = 1; x < 6; x++) {
			if (!wRecordR_Q.substring(wPos + 19, wPos + 23).trim().equals("")) {
				wProgError = Integer.valueOf(wRecordR_Q.substring(wPos + 19, wPos + 23).trim());
				wDatiRicevuta = "";
				if (wProgError > 999) {
					wDatiRicevuta = leggiDiagn(wRecordR_Q.substring(27, 32), wRecordR_Q.substring(wPos, wPos + 105));
					if (wDatiRicevuta.equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						return wIrregErr;
					}
					wIrreg.addElement("");
					wDatiRicevuta = wDatiRicevuta + ye + " ";
					wIrreg.addElement(wDatiRicevuta);
				}
				else {
					String wCodiceErrore = wRecordR_Q.substring(wPos + 19, wPos + 23).trim();
					wLabelError2 = "";
					if (!wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {
						wLabelError2 = "        N. Modulo: " + wRecordR_Q.substring(wPos + 31, wPos + 39).trim();
					}
					wLabelError6 = "        Codice campo: ";
					wLabelError7 = "";
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("00") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("0")) {

						wLabelError6 = "        Progr. campo: ";
						if (wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000") || wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {

							wLabelError7 = " (rec. A)";
						}
					}
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("01") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("1")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}

					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}
					wLabelError4 = wRecordR_Q.substring(wPos + 23, wPos + 31).trim();

					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {

						wLabelError4 = "";
						wLabelError6 = "";
					}

					wIrreg.addElement("");
					wDatiRicevuta = "Codice errore: " + wCodiceErrore + wLabelError2 + wLabelError6 + wLabelError4 + wLabelError7;
					wIrreg.addElement(wDatiRicevuta);
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wDatiRicevuta = wRecordR_Q.substring(wPos + 55, wPos + 90).trim();
						wIrreg.addElement(wDatiRicevuta + ye + " ");
						return wIrreg;
					}

					// error_0021 is set before controllaCF runs, so controllaCF and later
					// getSegnal_INPDAP calls on this instance see it until the next getIrreg or
					// getIrreg_INPDAP call clears it. controllaCF is called with tipo "I".
					if (wCodiceErrore.equals("0021")) {

						Vector wC_F = new Vector();
						error_0021 = "1";

						wC_F = controllaCF(recordR_Q, "I");

						if (wC_F.size() != 0) {
							for (int j = 0; j < wC_F.size(); j++) {
								wIrreg.addElement((String) wC_F.elementAt(j));
							}
						}
					}
					else {
						wDatiRicevuta = new LeggiScarti(wRecordR_Q.substring(30, 32), wCodiceErrore, tipoChiamata).getDescrizione();
						if (wDatiRicevuta.trim().equals("")) {
							Vector wIrregErr = new Vector();
							wIrregErr.addElement("ERRORE");
							return wIrregErr;
						}
						if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {
							wIrreg.addElement(wDatiRicevuta + ye + " ");
						}
						else {
							wIrreg.addElement(wDatiRicevuta);
							wError = "";
							wError = wRecordR_Q.substring(wPos + 39, wPos + 71);
							wError1 = "";
							if (wQuadroA == 1) {
								wError3 = "";
							}
							else {
								wError3 = wRecordR_Q.substring(wPos + 105, wPos + 106).trim();
								if (wError3.trim().equals("*")) {
									wError1 = "  *";
									setAster(true);
								}
							}
							wIrreg.addElement("Valore: [" + wError + "]" + wError1 + ye + " ");
						}

					}
				}
			}
			wPos = wPos + 106;
		}

		if (wQuadroA == 1) {
			return wIrreg;
		}

		if (getAster()) {
			wIrreg.addElement(" ");
			wIrreg.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + ye + "volte.");
		}

		if (!wRecordR_Q.substring(1108, 1111).trim().equals("") && !wRecordR_Q.substring(1108, 1111).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1108, 1111));
			wIrreg.addElement(" ");
			wIrreg.addElement(
					"Esistono ulteriori " + wProgError + " errori di tipo formale che comportano lo scarto della" + ye + "dichiarazione.");
		}
		if (!wRecordR_Q.substring(1111, 1114).trim().equals("") && !wRecordR_Q.substring(1111, 1114).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1111, 1114));
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori " + wProgError + " campi con incongruenze nei dati che comportano lo scarto" + ye
					+ "della dichiarazione.");
		}

		if (!wRecordR_Q.substring(554, 555).trim().equals("") && !wRecordR_Q.substring(554, 555).trim().equals("0")) {
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}

		return wIrreg;
	}

	private String getIdUtente() {

		// Returns the 20 characters at 1833..1853 trimmed, or "" when blank.
		String wNR_ID_UTENTE = "";

		if (!recordR_Q.substring(1833, 1853).trim().equals("")) {
			wNR_ID_UTENTE = recordR_Q.substring(1833, 1853).trim();
		}

		return wNR_ID_UTENTE;

	}

	private String getParametri() {

		// Returns the attachment text only for U models whose flag at 599 is "1"; otherwise it
		// returns "".
		String wParametri = "";

		if (recordR_Q.substring(599, 600).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {

			wParametri = "allegati alla dichiarazione";
		}

		return wParametri;
	}

	private String getModulo_RW() {

		// The presence flag at 603 counts as present for "1" or "2".
		String wModuloRW = "Modulo RW assente";

		if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2")) {
			wModuloRW = "Modulo RW presente";
		}

		return wModuloRW;
	}

	private String getMod730_4() {

		// Only 730 models whose flag at 2306 is "1" produce text. getSegnal reports the value "2"
		// of the same flag.
		String wMod730_4 = "";

		if (recordR_Q.substring(27, 30).startsWith("730") && recordR_Q.substring(2306, 2307).equals("1")) {
			wMod730_4 = "Presenza dei dati relativi al modello 730/4";
		}

		return wMod730_4;
	}

	private Vector getFirmaIVD() {

		// The count at 412..420 is right-aligned by allineaNumero and then trimmed, which drops
		// its leading zeros, so "00000015" gives "15". Blank, "0" or "000" keeps "---".
		Vector wFirmaIVD = new Vector();
		String wRighiComp = "---";

		if (!recordR_Q.substring(412, 420).trim().equals("")) {

			if (recordR_Q.substring(412, 420).trim().equals("000") || recordR_Q.substring(412, 420).trim().equals("0")) {

			}
			else {
				wRighiComp = allineaNumero(recordR_Q.substring(412, 420).trim(), 8);
				wRighiComp = wRighiComp.trim();
			}

		}

		String wError = "Numero dei righi compilati: ";

		wFirmaIVD.addElement(wError + wRighiComp);

		return wFirmaIVD;
	}

	private String getImpr_Agr() {

		// Only models starting with DE return the trimmed character at 89; every other model
		// returns "".
		String wImprAgr = "";

		if (recordR_Q.substring(27, 30).startsWith("DE")) {

			if (recordR_Q.substring(89, 90).trim().equals("1")) {
				wImprAgr = recordR_Q.substring(89, 90).trim();
			}
			else {
				wImprAgr = recordR_Q.substring(89, 90).trim();
			}
		}

		return wImprAgr;
	}

	private Vector getOpStraordinarie() {

		// Lines for an extraordinary operation: code at 1853..1864 and VAT number at 1864..1875,
		// each "---" when blank, "0" or eleven zeros.
		Vector wOpStraord = new Vector();
		String wRecordR_Q = recordR_Q;

		String wOpStraord_UNI_CF = wRecordR_Q.substring(1853, 1864).trim();
		String wOpStraord_UNI_PI = wRecordR_Q.substring(1864, 1875).trim();
		String wOpStraord_UNI_CF1 = "---";
		String wOpStraord_UNI_PI1 = "---";

		if (!wOpStraord_UNI_CF.trim().equals("")) {

			if (wOpStraord_UNI_CF.trim().equals("0") || wOpStraord_UNI_CF.trim().equals("00000000000")) {

			}
			else {
				wOpStraord_UNI_CF1 = wOpStraord_UNI_CF;
			}
		}

		if (!wOpStraord_UNI_PI.trim().equals("")) {

			if (wOpStraord_UNI_PI.trim().equals("0") || wOpStraord_UNI_PI.trim().equals("00000000000")) {

			}
			else {
				wOpStraord_UNI_PI1 = wOpStraord_UNI_PI;
			}
		}

		String wOpStraord_UNI_DATA = "---";

		// The date at 1875..1883 is printed as its first two, next two and last four characters,
		// or "---" when it is zero or blank.
		if (!recordR_Q.substring(1875, 1883).equals("00000000") && !recordR_Q.substring(1875, 1883).trim().equals("")
				&& !recordR_Q.substring(1875, 1883).trim().equals("0")) {

			wOpStraord_UNI_DATA = recordR_Q.substring(1875, 1877) + "/" + recordR_Q.substring(1877, 1879) + "/" + recordR_Q.substring(1879, 1883);
		}

		wOpStraord.addElement("Codice fiscale  : " + wOpStraord_UNI_CF1);
		wOpStraord.addElement("Partita IVA     : " + wOpStraord_UNI_PI1);
		wOpStraord.addElement("Data dell'operazione straordinaria : " + wOpStraord_UNI_DATA);

		return wOpStraord;

	}

	public String getInvioAvvisoTelematico() {

		// Returns the raw trimmed flag at 230; getFirma prints "SI" only when it is "1".
		String wInvioAvviso = "";

		wInvioAvviso = recordR_Q.substring(230, 231).trim();

		return wInvioAvviso;
	}

	public String getInvioAvvisoTelematicoStudi() {

		// Returns the raw trimmed flag at 2176; getFirma compares it with "1".
		String wInvioAvvisoStudi = "";

		wInvioAvvisoStudi = recordR_Q.substring(2176, 2177).trim();

		return wInvioAvvisoStudi;
	}

	private String getIndicatori() {

		// Only UNI, U60 and U50 models whose flag at 2124 is "1" get text; others get "".
		String wIndicatori = "";

		if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60")
				|| recordR_Q.substring(27, 30).startsWith("U50")) {

			if (recordR_Q.substring(2124, 2125).equals("1")) {
				wIndicatori = "allegati alla dichiarazione";
			}
		}

		return wIndicatori;
	}

	private Vector getFirmaINPDAP2() {

		// The member count at 152..160 and three 3-character counts at 160..169 are right-aligned
		// in eight characters; blanks keep a right-aligned 0. The supply number and year come from
		// recordP 445..449 and 449..453, aligned and then trimmed, so leading zeros are dropped.
		Vector wFirmaINPDAP2 = new Vector();
		String wImpiegati = "       0";
		String wQuadriZ1 = "       0";
		String wQuadriZ2 = "       0";
		String wQuadriZ3 = "       0";
		String wNumFornit = "";
		String wAnnoFornit = "";

		if (!recordR_Q.substring(152, 160).trim().equals("")) {

			wImpiegati = allineaNumero(recordR_Q.substring(152, 160).trim(), 8);
		}

		if (!recordR_Q.substring(160, 163).trim().equals("")) {

			wQuadriZ1 = allineaNumero(recordR_Q.substring(160, 163).trim(), 8);
		}
		if (!recordR_Q.substring(163, 166).trim().equals("")) {

			wQuadriZ2 = allineaNumero(recordR_Q.substring(163, 166).trim(), 8);
		}

		if (!recordR_Q.substring(166, 169).trim().equals("")) {

			wQuadriZ3 = allineaNumero(recordR_Q.substring(166, 169).trim(), 8);
		}

		wNumFornit = allineaNumero(recordP.substring(445, 449).trim(), 8).trim();
		wAnnoFornit = allineaNumero(recordP.substring(449, 453).trim(), 8).trim();

		String wError = "Il presente file, relativo alla fornitura n. ";
		String wError1 = "della denuncia in oggetto, e' composto da:";
		String wError2 = "numero iscritti INPDAP: ";
		String wError3 = "numero quadri Z1      : ";
		String wError4 = "numero quadri Z2      : ";
		String wError5 = "numero quadri Z3      : ";

		wFirmaINPDAP2.addElement(wError + wNumFornit + " di " + wAnnoFornit);
		wFirmaINPDAP2.addElement(wError1);
		wFirmaINPDAP2.addElement(wError2 + wImpiegati);
		wFirmaINPDAP2.addElement(wError3 + wQuadriZ1);

		wFirmaINPDAP2.addElement(wError4 + wQuadriZ2);

		wFirmaINPDAP2.addElement(wError5 + wQuadriZ3);

		return wFirmaINPDAP2;
	}

	private String getNomeFile() {

		// Returns the 30 characters at 523..553 of recordP trimmed.
		String wNomeFile = "";

		wNomeFile = recordP.substring(523, 553).trim();

		return wNomeFile;
	}

	private Vector getFirmaINPDAP() {

		// Works like getFirmaINPDAP2, but the counts are at 135..152, blanks print "---", and the
		// period is taken from 366..372 as two characters, a slash and four, so "122012" gives
		// "12/2012".
		Vector wFirmaINPDAP = new Vector();
		String wImpiegati = "     ---";
		String wQuadriZ1 = "     ---";
		String wQuadriZ2 = "     ---";
		String wQuadriZ3 = "     ---";
		String wPeriodo = "";

		if (!recordR_Q.substring(135, 143).trim().equals("")) {

			wImpiegati = allineaNumero(recordR_Q.substring(135, 143).trim(), 8);
		}

		if (!recordR_Q.substring(143, 146).trim().equals("")) {

			wQuadriZ1 = allineaNumero(recordR_Q.substring(143, 146).trim(), 8);
		}
		if (!recordR_Q.substring(146, 149).trim().equals("")) {

			wQuadriZ2 = allineaNumero(recordR_Q.substring(146, 149).trim(), 8);
		}

		if (!recordR_Q.substring(149, 152).trim().equals("")) {

			wQuadriZ3 = allineaNumero(recordR_Q.substring(149, 152).trim(), 8);
		}

		wPeriodo = recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);

		String wError = "La presente denuncia relativa al periodo";
		String wError1 = "di riferimento " + wPeriodo + " e' composta da:";
		String wError2 = "numero iscritti INPDAP: ";
		String wError3 = "numero quadri Z1      : ";
		String wError4 = "numero quadri Z2      : ";
		String wError5 = "numero quadri Z3      : ";
		wFirmaINPDAP.addElement(wError);
		wFirmaINPDAP.addElement(wError1);
		wFirmaINPDAP.addElement(wError2 + wImpiegati);
		wFirmaINPDAP.addElement(wError3 + wQuadriZ1);

		wFirmaINPDAP.addElement(wError4 + wQuadriZ2);

		wFirmaINPDAP.addElement(wError5 + wQuadriZ3);

		return wFirmaINPDAP;
	}

	public String getModello() {
		return modello;
	}


/*
 * This file holds one section of the class DatiRicevuta13. This section builds the display lines
 * for a receipt: fiscal codes, dates, presenter details, attached forms and the related names.
 * Members used here but declared in other sections of the class:
 *   private String controllaStringa(String s)
 *   public String getRicezioneAvvisoTelematico()
 *   public String getRicezioneAvvisoTelematicoStudi()
 *   private void leggiQuadri(String s)
 */
   
   
   //funzioni di utilita' =======================================================================================================================
   
   private String getPeriodoFruizione() {
      // Returns the single character at 1969, or "---" when it is blank or "0".
      String ret="";
      if (recordR_Q.substring(1969,1970).trim().equals("") || recordR_Q.substring(1969,1970).trim().equals("0"))
         ret="---";
      else
         ret=recordR_Q.substring(1969,1970).trim();
      return ret;
   }
   
   private Vector getPeriodoIVD() {
      // Year at 408..412 and month at 406..408, each untrimmed, or "---" when blank or zero. Both
      // go on one line, year first.
      Vector v=new Vector();
      String record=recordR_Q;
      String Anno="---";
      String Mese="---";
      if (record.substring(408,412).trim().equals("") || record.substring(408,412).trim().equals("0000")|| record.substring(408,412).trim().equals("0"))
         Anno="---";
      else
         Anno=record.substring(408,412);
      if (record.substring(406,408).trim().equals("") || record.substring(406,408).trim().equals("00")|| record.substring(406,408).trim().equals("0"))
         Mese="---";
      else
         Mese=record.substring(406,408);
      v.addElement("Anno: "+Anno+"      Mese: "+Mese);
      return v;
   }
   
   private String getProgUtente(){
      // Returns the three characters at 79..82 of recordP untrimmed.
      String progUt="";
      progUt=recordP.substring(79,82);
      return progUt;
   }
   
   private String getProgDelegato(){
      // Returns the three characters at 161..164 of recordP untrimmed.
      String progDel="";
      progDel=recordP.substring(161,164);
      return progDel;
   }
   
   private String getPerimp(){
      // IVC models return the four-character year at 137..141, or "" when it is blank or zeros.
      // Other models return a "Periodo di imposta" line built from the two dates, or "" when
      // either date is blank or zero. Example: "20130101" and "20131231" give "01/01/2013 -
      // 31/12/2013".
      String perimp="";
      if (recordR_Q.substring(27,30).equals("IVC")){
         // 137 - 141 => anno
         if (recordR_Q.substring(137,141).trim().equals("")||recordR_Q.substring(137,141).trim().equals("0000"))
            perimp="";
         else
            perimp=recordR_Q.substring(137,141);
         
      } else {
         // 137 - 145 => dal, 145 - 153 => al (formato AAAAMMGG)
         if (recordR_Q.substring(137,145).trim().equals("") || recordR_Q.substring(137,145).trim().equals("00000000") ||
         recordR_Q.substring(145,153).trim().equals("") || recordR_Q.substring(145,153).trim().equals("00000000")) 
            perimp="";
         else
         perimp="Periodo di imposta: "+recordR_Q.substring(143,145)+"/"+recordR_Q.substring(141,143)+"/"+recordR_Q.substring(137,141)+" - "+
         recordR_Q.substring(151,153)+"/"+recordR_Q.substring(149,151)+"/"+recordR_Q.substring(145,149);        
      }
      return perimp;
   }
   
   private Vector getPresentazione(){
      // Builds the intermediary lines: the code at 263..279, or "---" when blank or zero, and a
      // commitment date chosen by the kind at 604.
      Vector v=new Vector();
      String cf="";
      String nota1="";
      String nota2="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      if (record.substring(263,279).trim().equals("") || record.substring(263,279).trim().equals("0000000000000000")|| record.substring(263,279).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(263,279).trim();
      
      // Kind "1" or "4" reads the date at 283..291, "2" reads 368..376 and "3" reads 365..373. Any
      // other kind leaves "---". Dates print as first two, next two and last four characters.
      if (record.substring(604,605).trim().equals("1") || record.substring(604,605).trim().equals("4")){
         if (record.substring(283,291).trim().equals("") || record.substring(283,291).trim().equals("00000000")|| record.substring(283,291).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(283,285)+"/"+record.substring(285,287)+"/"+record.substring(287,291);
         
      } else if (record.substring(604,605).trim().equals("2")){
         if (record.substring(368,376).trim().equals("") || record.substring(368,376).trim().equals("00000000")|| record.substring(368,376).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(368,370)+"/"+record.substring(370,372)+"/"+record.substring(372,376);
      } else if (record.substring(604,605).trim().equals("3")){
         if (record.substring(365,373).trim().equals("") || record.substring(365,373).trim().equals("00000000")|| record.substring(365,373).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(365,367)+"/"+record.substring(367,369)+"/"+record.substring(369,373);
      }
      
      
      // CCN, CTR and IVC use two separate flags at 280 and 281, each adding its own note, so both
      // notes can appear. Other models use one code at 279, where "1" and "2" select different
      // notes.
      if (this.recordR_Q.substring(27,30).equals("CCN")) {
         if (record.substring(280,281).equals("1"))
            nota1="Comunicazione predisposta dalla consolidante";
         if (record.substring(281,282).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CTR")) {
         if (record.substring(280,281).equals("1"))
            nota1="Comunicazione predisposta dal soggetto che la trasmette";
         if (record.substring(281,282).equals("1"))
            nota2="Comunicazione predisposta dall'interessato";
      } else if (this.recordR_Q.substring(27,30).equals("IVC")) {
         if (record.substring(280,281).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(281,282).equals("1"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      } else {
         if (record.substring(279,280).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(279,280).equals("2"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      }
      
      
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      if (!nota1.equals("")) v.addElement(nota1);
      if (!nota2.equals("")) v.addElement(nota2);
      
      return v;
   }
   
   private Vector getPresentazione_INPDAP(){
      // Follows the same pattern on the INPDAP offsets: code at 117..133, kind at 54 with dates at
      // 177..185, 68..76 or 65..73, and notes from the flags at 133 and 134, with wording that
      // depends on CAP, CCN, CTR or any other model.
      Vector v=new Vector();
      String cf="";
      String nota1="";
      String nota2="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      if (record.substring(117,133).trim().equals("") || record.substring(117,133).trim().equals("0000000000000000")|| record.substring(117,133).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(117,133).trim();
      
      
      if (record.substring(54,55).trim().equals("1") || record.substring(54,55).trim().equals("4")){
         if (record.substring(177,185).trim().equals("") || record.substring(177,185).trim().equals("00000000")|| record.substring(177,185).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(177,179)+"/"+record.substring(179,181)+"/"+record.substring(181,185);
         
      } else if (record.substring(54,55).trim().equals("2")){
         if (record.substring(68,76).trim().equals("") || record.substring(68,76).trim().equals("00000000")|| record.substring(68,76).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(68,70)+"/"+record.substring(70,72)+"/"+record.substring(72,76);
      } else if (record.substring(54,55).trim().equals("3")){
         if (record.substring(65,73).trim().equals("") || record.substring(65,73).trim().equals("00000000")|| record.substring(65,73).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(65,67)+"/"+record.substring(67,69)+"/"+record.substring(69,73);
      }
      
      
      if (this.recordR_Q.substring(27,30).equals("CAP")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dal contribuente";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CCN")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dalla consolidante";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CTR")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dal soggetto che la trasmette";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dall'interessato";
      } else {   
         if (record.substring(133,134).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(134,135).equals("1"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      }
      
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      if (!nota1.equals("")) v.addElement(nota1);
      if (!nota2.equals("")) v.addElement(nota2);
      return v;
   }
   
   
   
   private Vector getPresentazioneUNI(){
      // Uses the same code and date rules as getPresentazione, then adds a line from the code at
      // 279, the received-notice flag at 282, and, for U models whose flag at 261 is not "1", the
      // studi di settore notice flag at 2177.
      Vector v=new Vector();
      String cf="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      if (record.substring(263,279).trim().equals("") || record.substring(263,279).trim().equals("0000000000000000")|| record.substring(263,279).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(263,279).trim();
      
      if (record.substring(604,605).trim().equals("1") || record.substring(604,605).trim().equals("4")){
         if (record.substring(283,291).trim().equals("") || record.substring(283,291).trim().equals("00000000")|| record.substring(283,291).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(283,285)+"/"+record.substring(285,287)+"/"+record.substring(287,291);
         
      } else if (record.substring(604,605).trim().equals("2")){
         if (record.substring(368,376).trim().equals("") || record.substring(368,376).trim().equals("00000000")|| record.substring(368,376).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(368,370)+"/"+record.substring(370,372)+"/"+record.substring(372,376);
      } else if (record.substring(604,605).trim().equals("3")){
         if (record.substring(365,373).trim().equals("") || record.substring(365,373).trim().equals("00000000")|| record.substring(365,373).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(365,367)+"/"+record.substring(367,369)+"/"+record.substring(369,373);
      }
      
      // This default text stays when the code at 279 is neither "1" nor "2".
      String riga2="Impegno a presentare in via telematica la dichiarazione:--";      
      String riga3="NO";
      if (getRicezioneAvvisoTelematico().equals("1")) riga3="SI";
      String riga4="NO";
      if (getRicezioneAvvisoTelematicoStudi().equals("1")) riga4="SI";
      
      if (record.substring(279,280).equals("1"))
         riga2="Dichiarazione predisposta dal contribuente";
      if (record.substring(279,280).equals("2"))
         riga2="Dichiarazione predisposta dal soggetto che la trasmette";
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      v.addElement(riga2);
      v.addElement("Ricezione avviso telematico: "+riga3);
      
      if (this.recordR_Q.substring(27,30).startsWith("U") && !(this.recordR_Q.substring(261,262).equals("1"))) {
         v.addElement("Ricezione comunicazione telematica anomalie dati studi di");
         v.addElement("settore: "+riga4);
      }

      return v;
   }
   
   
   
   private String getProtocollo(){
      // For R records it joins the 17-character protocol at 0..17 with the six characters at
      // 32..38 and adds "trasmessa il" or "presentata il" with a date taken from the protocol. INP
      // models read the kind at 54, other models at 604; "2", "3" or "4" gives trasmessa. Any
      // record type other than R returns only the first 17 characters.
      String ret="";
      String prot1="";
      String prot2="";
      
      String record=recordR_Q;
      
      prot1=record.substring(0,17);
      prot2=record.substring(32,38);

      // il protocollo inizia con la data in formato AAMMGG
      String dataProt=prot1.substring(4,6) +"/"+prot1.substring(2,4)+ "/20" +prot1.substring(0,2);
      // Example: a protocol starting "130415" gives the date "15/04/2013"; the century is always
      // written as "20".
      if (record.substring(17,18).equals("R")){
         if (this.recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
            if (record.substring(54,55).trim().equals("2") || record.substring(54,55).trim().equals("3") || record.substring(54,55).trim().equals("4"))
               ret=prot1+" - "+prot2+"  trasmessa il "+dataProt;
            else
               ret=prot1+" - "+prot2+"  presentata il "+dataProt;
         } else {
            if (record.substring(604,605).trim().equals("2") || record.substring(604,605).trim().equals("3") || record.substring(604,605).trim().equals("4"))
               ret=prot1+" - "+prot2+"  trasmessa il "+dataProt;
            else
               ret=prot1+" - "+prot2+"  presentata il "+dataProt;   
         }
      }
      else
         ret=prot1;
      return ret;
   }
   
   
   private String getQuadri_IRAP(){
      // The IRAP presence flag at 602 counts for "1" or "2"; getDatiCont and getTipoDichUni read
      // the same position.
      String ret="Quadri IRAP assenti";
      if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
         ret="Quadri IRAP presenti";
      return ret;
   }
   
   private String getQuadro_SO(){
      // Returns SI only when the flag at 91 is "1".
      String ret="Casella quadro SO: NO";
      if (recordR_Q.substring(91,92).equals("1"))
         ret="Casella quadro SO: SI";
      return ret;
   }
   
   
   private String getQuadro_VO(){
      // The presence flag at 597 counts for "1" or "2".
      String ret="Quadro VO assente";
      if (recordR_Q.substring(597,598).equals("1") || recordR_Q.substring(597,598).equals("2"))
         ret="Quadro VO presente";
      return ret;
   }
   
   private String getQuadro_AC() {
      // The presence flag at 598 counts for "1" or "2".
      String ret="Quadro AC assente";
      if (recordR_Q.substring(598,599).equals("1") || recordR_Q.substring(598,599).equals("2"))
         ret="Quadro AC presente";
      return ret;
   }
   
   private String getQuadri(String qq) {
      // Loads the table for key qq through leggiQuadri, then lists every section whose field in
      // recordR_Q trims to "1", each followed by a space. A key with no file or no matching rows
      // gives "". The table is rebuilt on every call, so repeated calls read the file again.
      String elencoQuadri=qq;
      String ret="";
      leggiQuadri(elencoQuadri);
      String elementi="";
      String AA="";
      String BB="";
      String CC="";
      String primaC="";
      int ii=0;
      int jj=0;
      String casella="";
      for (int i=0;i<tabellaQuadri.size();i++){
         // ogni elemento: 4 cifre inizio, 4 cifre fine, nome del quadro
         elementi=tabellaQuadri.elementAt(i).toString();
         AA=elementi.substring(0,4);
         BB=elementi.substring(4,8);
         CC=elementi.substring(8);
         // new Integer parses the four-digit offsets, so a table row with non-digits there throws
         // NumberFormatException. Example: the entry "06000601RN" checks recordR_Q 600..601 for
         // section RN.
         ii=(new Integer(AA));
         jj=(new Integer(BB));
         String ll="";
         casella=recordR_Q.substring(ii,jj);
         if (casella.trim().equals("1")){
            // For 730 models the last character of each entry is a marker that is removed from the
            // name. The first checked entry whose marker is "C" gets a "$" in front of it.
            if (recordR_Q.substring(27,30).equals("730")){
               CC=elementi.substring(8,elementi.length()-1);
               if ((elementi.substring(elementi.length()-1).equals("C")) && (primaC.equals("")) ){
                  ll="$";
                  primaC="X";
               }
            } else {
               CC=elementi.substring(8);
            }
            if (recordR_Q.substring(27,30).equals("730")) {
               // 730 names starting with H are left out of the list and reported on standard
               // output.
               if (CC.trim().startsWith("H")){
                  System.out.println("presensa quadro H impostato : <"+CC+">. Il quadro viene eliminato.");
                  CC="";
               } else {
                  ret=ret+""+ll+CC+" ";
               }
            } else {
               ret=ret+""+ll+CC+" ";
            }
         }
      }
      return ret;
   }
   
   private String getQuadriUNI(String qq) {
      // Uses the same table as getQuadri but lists every entry whose field does not trim to "0",
      // as name, colon and raw field value. A blank field therefore counts too. Example: field "2"
      // for section RN gives "RN:2 ".
      String elencoQuadri=qq;
      String ret="";
      leggiQuadri(elencoQuadri);
      String elementi="";
      String AA="";
      String BB="";
      String CC="";
      int ii=0;
      int jj=0;
      String casella="";
      for (int i=0;i<tabellaQuadri.size();i++){
         elementi=tabellaQuadri.elementAt(i).toString();
         AA=elementi.substring(0,4);
         BB=elementi.substring(4,8);
         CC=elementi.substring(8);
         ii=(new Integer(AA));
         jj=(new Integer(BB));
         String ll="";
         casella=recordR_Q.substring(ii,jj);
         if (!casella.trim().equals("0")){
            CC=elementi.substring(8);
            ret=ret+""+ll+CC+":"+recordR_Q.substring(ii,jj)+" ";
         }
      }
      return ret;
   }
   
   
   //MODELLO AS =============================================================================
   private Vector getQuadroAS_sezione1(){
      // Reads two 40-character AS blocks starting at 1158. A block whose first character is blank
      // or "0" is skipped.
      String record="";
      int inizio=1158;
      String sAS1=recordR_Q.substring(inizio,inizio+40);
      record=sAS1;
      Vector vAS1=new Vector();
      // due righe da 40 caratteri ciascuna
      for (int i=0;i<2;i++){
         if (i>0) record=recordR_Q.substring(inizio,inizio+40);
         // Block layout: type (1), date as two, two and four characters, number (6), article (6)
         // with suffix (6), comma (6) with suffix (6) and a letter (1).
         if (!record.substring((0),(0)+1).trim().equals("") && !record.substring((0),(0)+1).trim().equals("0")) {
            if (i>0) vAS1.addElement(" ");
            String tp=record.substring((0),(0)+1).trim();
            String dt=record.substring((1),(1)+2)+"/"+record.substring((3),(3)+2)+"/"+record.substring((5),(5)+4);
            // Number, article and comma are parsed with new Integer, so they must hold digits;
            // leading zeros disappear, so "000012" prints as 12.
            int nu=(new Integer(record.substring((9),(9)+6).trim())).intValue();
            int ar=(new Integer(record.substring((15),(15)+6).trim())).intValue();
            String sa="";
            String ar_to="";
            if (!record.substring((21),(21)+6).trim().equals("") && !record.substring((21),(21)+6).trim().equals("0")) {
               sa=record.substring((21),(21)+6).trim();
               ar_to=""+ar+"-"+sa;
            } else
               ar_to=""+ar;
            
            int co=(new Integer(record.substring((27),(27)+6).trim())).intValue();
            String sc="";
            String co_to="";
            if (!record.substring((33),(33)+6).trim().equals("") && !record.substring((33),(33)+6).trim().equals("0")) {
               sc=record.substring((33),(33)+6).trim();
               co_to=""+co+"-"+sc;
            } else
               co_to=""+co;
            String let="---";
            if (!record.substring((39),(39)+1).trim().equals(""))
               let=record.substring((39),(39)+1).trim();
            
            vAS1.addElement("AS"+(i+1));
            vAS1.addElement("Tipologia: "+tp+"   Data: "+dt);
            vAS1.addElement("Num. "+nu+"  Art. "+ar_to+"  Comma "+co_to+"  Lett. "+let);
         }
         inizio=inizio+40;
      }
      return vAS1;
   }
   
   private Vector getRappr(){
      // Representative lines built from the code at 230..246 and the name at 306..366. With a
      // 16-character code, the name's two parts aligned on 24 characters are joined with one
      // space; any other length prints the trimmed name as a denomination. Blank values print
      // "---", and quotes and brackets are removed from the name.
      Vector vRappr=new Vector();
      String record=recordR_Q;
      String cognometmp=record.substring(230,246).trim();
      String nometmp=record.substring(306,366);
      String preCF="Cognome e nome  : ";
      String nome="---";
      String cogn="---";
      if (cognometmp.trim().equals("") && nometmp.trim().equals("") ) {
         preCF="Cognome e nome  : ";
      } else {
         if (!cognometmp.trim().equals("")) cogn=cognometmp;
         if (!nometmp.trim().equals("")) nome=nometmp;
         // codice fiscale di 16 caratteri: persona fisica
         if (cognometmp.trim().length()==16){
            if (!nometmp.trim().equals("")) {
               String nome_a=nometmp.substring(0,24).trim()+" ";
               String nome_b=nometmp.substring(24).trim();
               nome=nome_a+nome_b;
               }
            preCF="Cognome e nome  : ";
         }
         if (cognometmp.trim().length()!=16){
            preCF="Denominazione   : ";
            if (!nometmp.trim().equals("")) nome=nometmp.trim();
         }
      }
      String nomeRecord=controllaStringa(nome);
      vRappr.addElement(preCF+nomeRecord);
      vRappr.addElement("Codice fiscale  : "+cogn);
      return vRappr;
   }
   
   






	public String getRicezioneAvvisoTelematico()
	{
	  // Returns the raw trimmed flag at 282; getPresentazioneUNI prints "SI" only for "1".
	  String ricezioneAvviso = "";
	  ricezioneAvviso = this.recordR_Q.substring(282, 283).trim();
	  return(ricezioneAvviso);
	}


	public String getRicezioneAvvisoTelematicoStudi()
	{
	  // Returns the raw trimmed flag at 2177; getPresentazioneUNI's studi line prints "SI" only
	  // for "1".
	  String ricezioneAvviso = "";
	  ricezioneAvviso = this.recordR_Q.substring(2177, 2178).trim();
	  return(ricezioneAvviso);
	}



  private Vector getRiscontroDich()
  {
    // Returns two trimmed recordP fields, 573..593 and then 593..613, in that order; callers read
    // them by index.
    String codice_collegamento_QC = this.recordP.substring(573, 593).trim();
    String dataOra_QC = this.recordP.substring(593, 613).trim();
    Vector riscontro = new Vector();
    riscontro.addElement(codice_collegamento_QC);
    riscontro.addElement(dataOra_QC);
    return(riscontro);
  }


  private Vector getRiscontroRic() {
    // Same shape as getRiscontroDich, using 613..633 and 633..653.
    String codice_collegamento_RT  = this.recordP.substring(613, 633).trim();
    String dataOra_RT   = this.recordP.substring(633, 653).trim();
    Vector riscontro = new Vector();
    riscontro.addElement(codice_collegamento_RT);
    riscontro.addElement(dataOra_RT);
    return(riscontro);
  }


  private Vector getScelta_DaUfficio() {
    // Builds the eight- and five-per-thousand section for 730 and UNI models; any other model gets
    // an empty Vector. 730 shows the filer's choices with a DICHIARANTE label and the spouse's
    // with a CONIUGE label. UNI shows only the filer's choices, without labels. Bold markers and
    // breaks follow tipoChiamata, with "I" giving HTML.
    String bOnn = "~2";
    String bOff = "~1";
    String a_capo = "\n";
    String diversoda_blanks = "    ";
    if(this.tipoChiamata.equals("I"))
    {
      bOnn = "<strong>";
      bOff = "</strong>";
      a_capo = "<br>";
      diversoda_blanks = "    ";
    }
    String destBenef8prima     = new StringBuffer(bOnn).append("SCELTA PER LA DESTINAZIONE ").append(bOff).toString();
    String destBenef8seconda   = new StringBuffer(bOnn).append("DELL'OTTO PER MILLE ").append(bOff).toString();
    String destBenef8terza     = new StringBuffer(bOnn).append("DELL'IRPEF").append(bOff).toString();
    String destBenef5prima     = new StringBuffer(bOnn).append("SCELTA PER LA DESTINAZIONE ").append(bOff).toString();
    String destBenef5seconda   = new StringBuffer(bOnn).append("DEL CINQUE PER MILLE ").append(bOff).toString();
    String destBenef5terza     = new StringBuffer(bOnn).append("DELL'IRPEF").append(bOff).toString();
    String dichXConiuge = "";
    Vector scelta = new Vector();

    // stiamo trattando il 730?
    if(this.recordR_Q.substring(27,30).equals("730"))
    {
      // Scelte per 8 XMille
      // Dichiarante
      String sceltaXDich8 = get8XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                        .append(a_capo)
                        .append(destBenef8prima)
                        .append(destBenef8seconda)
                        .append(destBenef8terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                        .append(diversoda_blanks)
                        .append("DICHIARANTE: ").append(sceltaXDich8).toString());
      // Coniuge ?
      if(this.recordR_Q.substring(247,248).equals("1"))
      {
        // The spouse lines appear only when the flag at 247 is "1"; the five-per-thousand spouse
        // line uses the same flag.
        dichXConiuge = get8XMilleConiuge();
        scelta.addElement(new StringBuffer(a_capo)
        .append(diversoda_blanks)
        .append("CONIUGE    : ").append(dichXConiuge).toString());
      }

      // Scelte per 5 XMille
      // NOTA: occorre saltare una riga
      scelta.addElement(new StringBuffer(a_capo).append(" ").toString());
      // Dichiarante
      String sceltaXDich5 = get5XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                            .append(" ")
                            .append(a_capo)
                            .append(destBenef5prima)
                            .append(destBenef5seconda)
                            .append(destBenef5terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                      .append(diversoda_blanks)
                      .append("DICHIARANTE: ").append(sceltaXDich5).toString());
      // Coniuge ?
      if(this.recordR_Q.substring(247,248).equals("1"))
      {
        String sceltaXConiuge5 = get5XMilleConiuge();
        scelta.addElement(new StringBuffer(a_capo)
        .append(diversoda_blanks)
        .append("CONIUGE    : ").append(sceltaXConiuge5).toString());
      }
    } // Chiusura: stiamo trattando il 730?

    // stiamo trattando l'Unico?
    if(this.recordR_Q.substring(27,30).equals("UNI"))
    {

      // Scelte per 8 XMille
      // Dichiarante
      String sceltaXDich8 = get8XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                        .append(a_capo)
                        .append(destBenef8prima)
                        .append(destBenef8seconda)
                        .append(destBenef8terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                      .append(sceltaXDich8).toString());

      // Scelte per 5 XMille
      // NOTA: occorre saltare una riga
      scelta.addElement(new StringBuffer(a_capo).append(" ").toString());
      // Dichiarante
      String sceltaXDich5 = get5XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                            .append(" ")
                            .append(a_capo)
                            .append(destBenef5prima)
                            .append(destBenef5seconda)
                            .append(destBenef5terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                      .append(sceltaXDich5).toString());

    } // Chiusura: stiamo trattando l'Unico?

    return(scelta);

  }


  private Vector getSceltaInternet() {
    // Builds the same two sections for any model, filer only, and then a two-line privacy note.
    // Every element starts with a line break.
    String bOnn = "~2";
    String bOff = "~1";
    String a_capo = "\n";
    String diversoda_blanks = "    ";
    if(this.tipoChiamata.equals("I"))
    {
      bOnn = "<strong>";
      bOff = "</strong>";
      a_capo = "<br>";
      diversoda_blanks = "    ";
    }
    String destBenef8prima   = new StringBuffer(bOnn).append("SCELTA PER LA DESTINAZIONE ").append(bOff).toString();
    String destBenef8seconda = new StringBuffer(bOnn).append("DELL'OTTO PER MILLE ").append(bOff).toString();
    String destBenef8terza   = new StringBuffer(bOnn).append("DELL'IRPEF").append(bOff).toString();
    String scelta8X1000      = get8XMilleDichiarante();
    Vector scelta = new Vector();
    scelta.addElement(new StringBuffer(a_capo)
    .append(a_capo)
    .append(destBenef8prima)
    .append(destBenef8seconda)
    .append(destBenef8terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(scelta8X1000).toString());
    // Scelte per 5 XMille

    String destBenef5prima     = new StringBuffer(bOnn).append("SCELTA PER LA DESTINAZIONE ").append(bOff).toString();
    String destBenef5seconda   = new StringBuffer(bOnn).append("DEL CINQUE PER MILLE ").append(bOff).toString();
    String destBenef5terza     = new StringBuffer(bOnn).append("DELL'IRPEF").append(bOff).toString();
    String scelta5X1000        = get5XMilleDichiarante();
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append(destBenef5prima)
                      .append(destBenef5seconda)
                      .append(destBenef5terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
    .append(scelta5X1000).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append("Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ").toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append("ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.").toString());
    return(scelta);
  }


  private Vector getSceltaInternet_daSCE()
  {
    // Same as getSceltaInternet without the privacy note, with HTML headings whatever tipoChiamata
    // says. The choice texts still follow tipoChiamata, because get8XMilleDichiarante and
    // get5XMilleDichiarante read it.
    String destBenef8prima     = "";
    String destBenef8seconda   = "";
    String destBenef8terza     = "";
    String scelta8X1000        = "";
    String destBenef5prima     = "";
    String a_capo = "<br>";
      destBenef8prima     = new StringBuffer("<strong>").append("SCELTA PER LA DESTINAZIONE ").append("</strong>").toString();
      destBenef8seconda   = new StringBuffer("<strong>").append("DELL'OTTO PER MILLE ").append("</strong>").toString();
      destBenef8terza     = new StringBuffer("<strong>").append("DELL'IRPEF").append("</strong>").toString();
      scelta8X1000        = get8XMilleDichiarante();
      destBenef5prima     = new StringBuffer("<strong>").append("SCELTA PER LA DESTINAZIONE ").append("</strong>").toString();
      String destBenef5seconda   = new StringBuffer("<strong>").append("DEL CINQUE PER MILLE ").append("</strong>").toString();
      String destBenef5terza     = new StringBuffer("<strong>").append("DELL'IRPEF").append("</strong>").toString();

    Vector scelta = new Vector();
    scelta.addElement(new StringBuffer(a_capo)
    .append(a_capo)
    .append(destBenef8prima)
    .append(destBenef8seconda)
    .append(destBenef8terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(scelta8X1000).toString());
    // Scelte per 5 XMille

    String scelta5X1000 = get5XMilleDichiarante();
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append(destBenef5prima)
                      .append(destBenef5seconda)
                      .append(destBenef5terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
    .append(scelta5X1000).toString());
    return(scelta);
  }


  private Vector getSedeServizio() {
    // Builds the service-office block: code at 463..474 and name at 488..548, the name split over
    // two lines above 39 characters. Each value is trimmed, or "---" when blank or "0".
    String codiceFiscale = "---";
    String denominazione = "---";
    String codiceMef     = "---";
    String codiceInpdap  = "---";
    if(!recordR_Q.substring(463,474).trim().equals(""))
      if(!recordR_Q.substring(463,474).trim().equals("0"))
        codiceFiscale = recordR_Q.substring(463,474).trim();

    if(!recordR_Q.substring(488,548).trim().equals(""))
      denominazione = recordR_Q.substring(488,548).trim();

    if(!recordR_Q.substring(481,488).trim().equals(""))
      if(!recordR_Q.substring(481,488).trim().equals("0"))
        codiceMef = recordR_Q.substring(481,488).trim();

    if(!recordR_Q.substring(474,481).trim().equals(""))
      if(!recordR_Q.substring(474,481).trim().equals("0"))
        codiceInpdap = recordR_Q.substring(474,481).trim();

    Vector vSedeServizio  = new Vector();
    Vector vNewDenom      = new Vector(); // Va a contenere la nuova denominazione
    int lunghezzaRicevuta = 39;
    if(denominazione.length() > lunghezzaRicevuta)
      vNewDenom = aggiustaDenom(denominazione, lunghezzaRicevuta);
    else
      vNewDenom.addElement(denominazione);

    vSedeServizio.addElement(new StringBuffer("Denominazione  : ").append(vNewDenom.elementAt(0)).toString());
    if(vNewDenom.size()>1)
      vSedeServizio.addElement(new StringBuffer("                 ").append(vNewDenom.elementAt(1)).toString());
    vSedeServizio.addElement(new StringBuffer("Codice fiscale : ").append(codiceFiscale).toString());
    //  Nel record:
    //  MEF    : POSIZIONI DA 481 A 488
    //  INPDAP : POSIZIONI DA 474 A 481
    vSedeServizio.addElement(new StringBuffer("Codice INPDAP  : ").append(codiceInpdap).toString());
    vSedeServizio.addElement(new StringBuffer("Codice MEF     : ").append(codiceMef).toString());
    return(vSedeServizio);
  }


  /**
  * Restituisce le segnalazioni da riportare nella ricevuta in base al record R/Q.
  */
  private Vector getSegnal()
  {
    // Collects the receipt notices, one element each, in a fixed order: flags for 730, UNI and U
    // models, five-per-thousand anomalies, conformity and confirmation flags, format errors, the
    // partial-supply notice, IVA reminders, studi di settore warnings, the 730 refund warning and
    // finally the 77S note from controllaSostitutiva. Only "I" changes a_capo to "<br>"; the long
    // warnings use "\n" for every call type.
    String a_capo = "\n";
    if (tipoChiamata.equals("I" )) a_capo = "<br>";
    Vector vSi = new Vector();
    String recordQ = this.recordR_Q;
    Vector segnal = new Vector();

    // ********************************************
    //       modello 730
    // ********************************************

    if(recordQ.substring(27,30).startsWith("730"))
    {
      if (recordQ.substring(2167,2168).equals("1"))     vSi.addElement("- dichiarazione congiunta");
      if (recordR_Q.substring(2306,2307).equals("2"))   vSi.addElement(new StringBuffer("- casella assenza dati modello 730/4 impostata per assenza importi ").append(a_capo)
                                                                  .append("  da conguagliare a cura del sostituto d'imposta").toString());
      if (recordQ.substring(2304,2305).equals("1"))     vSi.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
      if (recordQ.substring(2305,2306).equals("1"))     vSi.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
      if (recordQ.substring(2307,2308).equals("1") && recordQ.substring(17,18).equals("R")) vSi.addElement("- codice fiscale del rappesentante, tutore o altro confermato");

    }

    // ********************************************
    //             modello UNI
    // ********************************************
    if(recordQ.substring(27,30).startsWith("UNI"))
    {
      if (recordQ.substring(2125,2126).equals("1"))  vSi.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
      if (recordQ.substring(2172,2173).equals("1"))  vSi.addElement(new StringBuffer("- Avviso: il contribuente risulta titolare di una partita IVA attiva in ").append(a_capo)
                                                                                  .append("  Anagrafe Tributaria").toString());

    }

    // ********************************************
    //             modelli U
    // ********************************************
    if(recordQ.substring(27,30).startsWith("U"))
    {
      if (recordQ.substring(2126,2127).equals("1"))   vSi.addElement(new StringBuffer(
      "- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini ").append(a_capo).
      append("  della presentazione degli studi di settore").toString());
    }

    // ********************************************
    //       modelli UNI e 730
    // ********************************************
    final String spaziatura3 = "";
    // Flag 2122 reports the anomaly for the filer and flag 2308 for the filer or spouse; each has
    // its own message and both can appear.
    if(recordQ.substring(27,30).startsWith("UNI") || recordQ.substring(27,30).startsWith("730"))
    {
      if (recordQ.substring(2122,2123).equals("1") && recordQ.substring(27,30).startsWith("730") ||
          recordQ.substring(2122,2123).equals("1") && recordQ.substring(27,30).startsWith("UNI")) vSi.addElement(new StringBuffer("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione ").append(a_capo)
                                                                                                                        .append("  del codice fiscale dell'ente beneficiario da parte del dichiarante").toString());

      if (recordQ.substring(2308,2309).equals("1"))	  vSi.addElement(new StringBuffer("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione ").append(a_capo)
                                                                                                                        .append("  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge").toString());
   }


    // For Q records, or when the nonconformity flag at 1807 is "1", the confirmation flag at 74
    // chooses between the confirmed-nonconformity message and the plain one. A Q record with
    // neither flag adds nothing here.
    if(recordQ.substring(1807,1808).equals("1") || recordQ.substring(17,18).equals("Q"))
    {
         if (recordQ.substring(74,75).equals("1"))   vSi.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
         else
            if (recordQ.substring(1807,1808).equals("1")) vSi.addElement("- dichiarazione non conforme alle specifiche");

    }
    // The plain confirmation line is added only for R records, so a Q record with flag 74 gets
    // only the message above.
    if(recordQ.substring(74,75).equals("1") && recordQ.substring(17,18).equals("R"))
    { vSi.addElement("- dichiarazione confermata"); }
    if(recordQ.substring(258,259).equals("1") && recordQ.substring(17,18).equals("R") && !recordQ.substring(27,30).startsWith("730"))
    { vSi.addElement("- codice fiscale del rappesentante, tutore o altro confermato"); }

    // The non-resident notice covers UNI and IRA models and uses the flag at 2123.
    if((recordQ.substring(27,30).startsWith("UNI") || recordQ.substring(27,30).startsWith("IRA")) && recordQ.substring(2123,2124).equals("1"))
    { vSi.addElement("- dichiarazione presentata da soggetto non residente");}
    if(recordQ.substring(615,616).equals("1")) vSi.addElement("- dichiarazione trasmessa in via sperimentale");


    // Errori che riguardano il Formato della dichiarazione telematica nei confronti del Modello, del Protocollo
    // e che riguardano il formato vero e proprio delle componenti della dichiarazione
    // Eventuali errori presenti
    if(recordQ.substring(1885,1886).equals("1"))
      vSi.addElement("- dichiarazione con formato errato");
    if(recordQ.substring(1888,1889).equals("1"))
    {
      vSi.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
    }
    if(recordQ.substring(1886,1887).equals("1"))
      vSi.addElement("- dichiarazione con incoerenza nei dati dichiarati");
    if(recordQ.substring(1887,1888).equals("1"))
      vSi.addElement("- comunicazione situazioni particolari");
    if(recordQ.substring(1889,1890).equals("1"))
    {
      vSi.addElement("- dichiarazione smarrita");
    }

    // Occorre segnalare un messaggio in cui l'Ufficio comunica al Contribuente l'accettazione di una
    // dichiarazione Parziale
    if(recordQ.substring(614,615).equals("1"))
    {

      // The partial-supply notice is one element with embedded breaks and ends with the supply
      // number from recordP.
      String inizio  = new StringBuffer(a_capo).append(" I dati ricevuti sono parziali in quanto si e\' optato per la trasmissione della").append(a_capo)
                                               .append(" dichiarazione suddivisa in piu\' parti.").append(a_capo).toString();
      // Occorre ricavare il numero della fornitura
      String fornitura;
      // The supply number at 445..449 of recordP is trimmed, right-aligned and trimmed again,
      // which drops its leading zeros, so "0003" becomes "3".
      String idFornitura = recordP.substring(445,449).trim();
      fornitura = allineaNumero(idFornitura, 8).trim();
      String segnalazione = new StringBuffer(inizio).append(" La presente ricevuta si riferisce alla fornitura n. ").append(fornitura).append(".").toString();
      vSi.addElement(segnalazione);
    }

    // Primi sei caratteri del record, confrontati con 130301
    int data = 0;
    // Integer.valueOf parses the first six characters of the protocol, so they must be digits. For
    // example, "130215" is below 130301 and adds the second IVA reminder.
    data = Integer.valueOf( recordR_Q.substring(0,6));

    if(recordR_Q.substring(27,30).startsWith("IVA"))
    {
      // inizio possibile segnalazione
      vSi.addElement("\n" + "Si ricorda che l'utilizzo in compensazione dei crediti IVA e\' oggetto di specifici \n" +
                             "controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \n" +
                             "del decreto legge n.78 del 2009.");
      if(data < 130301){
      vSi.addElement("\n"+"Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \n" +
                            "presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \n" +
                            "presentazione della comunicazione dati IVA.");
      }
    }


    String segnalaz = "";
    String basicStringStudi = "";
    // Studi di settore, modelli U: reddito d'impresa
    if(recordR_Q.substring(27,30).startsWith("U") && recordR_Q.substring(2174,2175).equals("1"))
    {
    	// Each studi di settore warning is one element built line by line with "\n", selected by
    	// the U-model flag at 2174 (impresa) or 2175 (lavoro autonomo); both can appear.
    	segnalaz = new StringBuffer("\n")
                       .append("ATTENZIONE: ")
                       .append("    non risulta presentato il modello dei dati  rilevanti ai fini della").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("applicazione degli studi di settore e  non risulta indicata una causa di esclusione").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("studio di settore. Si invita a verificare la correttezza del comportamento adottato").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append ("legislativo n. 472 del 1997, \u00E8 possibile regolarizzare,mediante il ravvedimento, le").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonch\u00E9  di").toString();
    	segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("pagamento delle somme dovute.").toString();
    	vSi.addElement(segnalaz);
    }
    // Studi di settore, modelli U: reddito di lavoro autonomo
    if(recordR_Q.substring(27,30).startsWith("U") && recordR_Q.substring(2175,2176).equals("1"))
    {
        segnalaz = new StringBuffer("\n")
                       .append("ATTENZIONE: ")
                       .append("    non risulta presentato  il modello dei dati  rilevanti ai fini della").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("applicazione degli studi di settore e  non  risulta indicata una causa di esclusione").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append ("13 del decreto legislativo  n. 472 del 1997,  \u00E8 possibile regolarizzare, mediante il").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,").toString();
    	segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("nonch\u00E9 di pagamento delle somme dovute.").toString();
    	vSi.addElement(segnalaz);
    }

    // Rimborso 730 da liquidare a cura dell'Ufficio
    if(recordQ.substring(27,30).startsWith("730") && recordQ.substring(2340,2341).equals("1") && recordQ.substring(17,18).equals("R"))
    {
      // The refund warning needs a 730 model, an R record and the flag at 2340 set to "1".
      segnalaz = new StringBuffer("\n")
                     .append("ATTENZIONE:    il rimborso non potr\u00E0 essere erogato immediatamente, ma dovr\u00E0 essere").toString();
      segnalaz = new StringBuffer(segnalaz)
                     .append("\n")
                     .append("liquidato dall'Ufficio Territoriale  perch\u00E9 esiste un altro modello 730 validamente").toString();
      segnalaz = new StringBuffer(segnalaz)
                     .append("\n")
                     .append("presentato e non annullato.").toString();
      vSi.addElement(segnalaz);
    }

    // Aggiunta segnalazione errore sui dati relativi alla dichiarazione sostitutiva
    if( this.recordR_Q.substring(27,30).equals("77S") )
    {
      String segnalazionexDichSostitutiva = controllaSostitutiva();
      if(!segnalazionexDichSostitutiva.trim().equals(""))
      {
        vSi.addElement(segnalazionexDichSostitutiva);
      }
    }

    return(vSi);
  }



  /**
  * Restituisce le segnalazioni da riportare nella ricevuta per le posizioni INPDAP del record R/Q.
  */
  private Vector getSegnal_INPDAP() {
      // INPDAP version of getSegnal: it first adds controllaCF's fiscal-code lines, then checks
      // the INPDAP flag positions from 543 to 576, the partial-supply notice and the 77S note.
      String a_capo = "\n";
    if ( tipoChiamata.equals("I" ) )                a_capo = "<br>";
    Vector vSi = new Vector();
    String recordQ = this.recordR_Q;
    Vector segnal = new Vector();

    // Controllo dei codici fiscali
    if( (  this.recordR_Q.substring(17,18).equals("R")) || this.recordR_Q.substring(27,30).startsWith("730")
         	|| (this.recordR_Q.substring(17,18).equals("Q") && !this.error_0021.equals("1")))
    {
     	// The fiscal-code lines are added for R records, 730 models and Q records where error_0021
     	// is not "1". When getIrreg_INPDAP met code 0021 it has already listed these lines, so a Q
     	// record does not get them a second time here.
     	segnal = controllaCF(this.recordR_Q, "S");
    	if(segnal.size() != 0)
    	{
      	for(int i=0; i < segnal.size(); i++)
      	{
        	vSi.addElement((String)segnal.elementAt(i));
      	}
    	}



    }

    if(recordQ.substring(549,550).equals("1"))            vSi.addElement("- dichiarazione congiunta");
    if(recordQ.substring(556,557).equals("1") || recordQ.substring(17,18).equals("Q"))
    {
         if (recordQ.substring(559,560).equals("1"))   vSi.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
         else
            if (recordQ.substring(556,557).equals("1")) vSi.addElement("- dichiarazione non conforme alle specifiche");
    }
    if (recordQ.substring(559,560).equals("1") && recordQ.substring(17,18).equals("R")) vSi.addElement("- dichiarazione confermata");
    if(recordQ.substring(543,544).equals("1")) vSi.addElement("- dichiarazione presentata da soggetto non residente");
    if(recordQ.substring(560,561).equals("1")) vSi.addElement("- dichiarazione trasmessa in via sperimentale");

    // Errori che riguardano il Formato della dichiarazione telematica nei confronti del Modello, del Protocollo
    // e che riguardano il formato vero e proprio delle componenti della dichiarazione
    // Eventuali errori presenti
    if(recordQ.substring(564,565).equals("1"))
      vSi.addElement("- dichiarazione con formato errato");
    if(recordQ.substring(565,566).equals("1"))
    {
      vSi.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
    }
    if(recordQ.substring(566,567).equals("1"))
      vSi.addElement("- dichiarazione con incoerenza nei dati dichiarati");
    if(recordQ.substring(567,568).equals("1"))
      vSi.addElement("- comunicazione situazioni particolari");
    if(recordQ.substring(576,577).equals("1"))
    {
      vSi.addElement("- dichiarazione smarrita");
    }
    // Occorre segnalare un messaggio in cui l'Ufficio comunica al Contribuente l'accettazione di una
    // dichiarazione Parziale

    if(recordQ.substring(555,556).equals("1"))
    {

      String inizio  = new StringBuffer(a_capo).append(" I dati ricevuti sono parziali in quanto si e\' optato per la trasmissione della").append(a_capo)
                                               .append(" dichiarazione suddivisa in piu\' parti.").append(a_capo).toString();
      // Occorre ricavare il numero della fornitura
      String fornitura;
      String idFornitura = recordP.substring(445,449).trim();
      fornitura = allineaNumero(idFornitura, 8).trim();
      String segnalazione = new StringBuffer(inizio).append(" La presente ricevuta si riferisce alla fornitura n. ").append(fornitura).append(".").toString();
      vSi.addElement(segnalazione);
    }
    // Aggiunta segnalazione errore sui dati relativi alla dichiarazione sostitutiva
    if( this.recordR_Q.substring(27,30).equals("77S") )
    {
      String segnalazionexDichSostitutiva = controllaSostitutiva();
      if(!segnalazionexDichSostitutiva.trim().equals(""))
      {
        vSi.addElement(segnalazionexDichSostitutiva);
      }
    }

    return(vSi);
  }



/**
* La classe DatiRicevuta estrae i dati relativi al record R_Q, o alle parti
* di esso, relativi alle ricevute dei modelli dichiarativi
*/





// Inizio metodi privati -----------------------------------------------------




	/**
	* Estrae l'indicazione degli studi di settore
	* @return "allegati alla dichiarazione" se il flag in posizione 600 di R_Q
	*         vale "1" e il modello inizia con U, altrimenti stringa vuota
	*/

	private String getStudiSettore()
	{

		String studi = "";

		/*
		* Se il flag non vale "1" non ci sono studi di settore
		*/

		if ( this.recordR_Q.substring(600,601).equals("1") && (this.recordR_Q.substring(27,30).startsWith("U"))) {

			studi = "allegati alla dichiarazione";

		}

		return studi;


	}




	/**
	* Estrae i tipi di comunicazioni
	* @return Se il modello e' CCN:
	*         opzione, rinnovo, mancato rinnovo, interruzione
	*         se il modello e' diverso da CCN:
	*         opzione, rinnovo, perdita efficacia, conferma
	*/


	private Vector getTipoComunicazione()
	{

		// Both layouts read the same four flags at 408..411; only the labels of the last two lines
		// differ between CCN and the other models.
		String opzione  = "NO";
		String rinnovo = "NO";
		String mancatoRinnovo = "NO";
		String interruzione   = "NO";
		String perditaEfficacia = "NO";
		String conferma = "NO";

		Vector vector = new Vector();

		/*
		 * CCN
		 */

		if (this.recordR_Q.substring(27,30).equals("CCN")) {

			if (this.recordR_Q.substring(408,409).trim().equals("1")) opzione = "SI";
			if (this.recordR_Q.substring(409,410).trim().equals("1")) rinnovo = "SI";
			if (this.recordR_Q.substring(410,411).trim().equals("1")) mancatoRinnovo = "SI";
			if (this.recordR_Q.substring(411,412).trim().equals("1")) interruzione = "SI";

			vector.addElement(new StringBuffer().append("Opzione: ").append(opzione).toString());
			vector.addElement(new StringBuffer().append("Rinnovo: ").append(rinnovo).toString());
			vector.addElement(new StringBuffer().append("Mancato rinnovo: ").append(mancatoRinnovo).toString());
			vector.addElement(new StringBuffer().append("Interruzione: ").append(interruzione).toString());

		} else {

			if (this.recordR_Q.substring(408,409).trim().equals("1")) opzione = "SI";
			if (this.recordR_Q.substring(409,410).trim().equals("1")) rinnovo = "SI";
			if (this.recordR_Q.substring(410,411).trim().equals("1")) perditaEfficacia = "SI";
			if (this.recordR_Q.substring(411,412).trim().equals("1")) conferma = "SI";

			vector.addElement(new StringBuffer().append("Opzione: ").append(opzione).toString());
			vector.addElement(new StringBuffer().append("Rinnovo: ").append(rinnovo).toString());
			vector.addElement(new StringBuffer().append("Perdita di efficacia: ").append(perditaEfficacia).toString());
			vector.addElement(new StringBuffer().append("Conferma: ").append(conferma).toString());
		}

		return vector;

	}

	/**
	* Estrae il tipo di delega
	*@return il codice in due caratteri (posizioni 143,145 del record P)
	*/

	private String getTipoDelegato()
	{
		// Returns the two characters at 143..145 of recordP untrimmed; they sit just before the
		// delegate code at 145..161.
		String tipo = "";
		tipo = this.recordP.substring(143,145);
		return tipo;
	}




	/**
	* Estrae i tipi di dichiarazione
	* @return le righe descrittive per i modelli IVA, IRA, IVC, 77S e 770;
	*         vuoto per gli altri modelli
	*/

	private Vector getTipoDich()
	{
		// Reads the shared flags, then emits the lines for the model: IVA, IRA, IVC, 77S and other
		// 770 models each get their own set, and any other model gets an empty Vector. Each yes/no
		// flag is SI only for "1".
		String correttivaTermini = "NO";
		String eventiEccezionali = "NO";
		if (this.recordR_Q.substring(75,76).equals("1"))
			correttivaTermini = "SI";

		String integrativa = "NO";
		if (this.recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";

		String integrativaFavore = "NO";
		if (this.recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";

		String integrativaArt2 = "NO";
		if (this.recordR_Q.substring(2173,2174).equals("1"))
			integrativaArt2 = "SI";


		String parziale = "NO";
		if (this.recordR_Q.substring(2176,2177).equals("1"))
			parziale = "SI";




		/*
		 * tipo eventi eccezionali
		 */

		if (!this.recordR_Q.substring(389,391).trim().equals("")
			&& !this.recordR_Q.substring(389,391).trim().equals("0")
			&& !this.recordR_Q.substring(389,391).trim().equals("00"))
		{

			/*
			 * solo per IVC
			 */

			if (this.recordR_Q.substring(27,30).startsWith("IVC")) {
				// For IVC the special-events code becomes a plain SI; other models print the
				// trimmed code itself.
				eventiEccezionali = "SI";
			}
			else  {

				/*
				 * altri modelli: codice dell'evento
				 */

				eventiEccezionali = this.recordR_Q.substring(389,391).trim();
			}
		}


		if (!this.recordR_Q.substring(2134,2157).trim().equals("")
		        && !this.recordR_Q.substring(2134,2157).trim().equals("0")
		   && !this.recordR_Q.substring(2134,2157).trim().equals("00000000000000000000000"))
		{

		}

		String contabilitaSeparata = "NO";
		String gruppoIva = "NO";
		String regione = "---";

		// The region code at 1975..1977 is printed only for IRA models, untrimmed, or "---" when
		// blank or zero.
		if (!this.recordR_Q.substring(1975,1977).trim().equals("00")
			&& !this.recordR_Q.substring(1975,1977).trim().equals("0")
			&& !this.recordR_Q.substring(1975,1977).trim().equals(""))
		{

		  regione = this.recordR_Q.substring(1975,1977) ;
		}
		if (this.recordR_Q.substring(2111,2112).trim().equals("1")) {
		  contabilitaSeparata = "SI";
		}

		if (this.recordR_Q.substring(2112,2113).trim().equals("1")) {
		  gruppoIva = "SI";
		}



		if (this.recordR_Q.substring(380,381).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(381,382).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(382,383).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(384,385).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(385,386).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(386,387).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(388,389).trim().equals("1")) {

		}

		if (this.recordR_Q.substring(383,384).trim().equals("1")) {

		}

		if (this.recordR_Q.substring(387,389).equals("1")) {

		}



		Vector vector = new Vector();

		if (this.recordR_Q.substring(27,30).equals("IVA")) {


			vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());

		}
		else if (this.recordR_Q.substring(27,30).equals("IRA")) {

		  vector.addElement(new StringBuffer().append("Codice regione o provincia autonoma  : ").append(regione).toString());

		  vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());

		} else if (this.recordR_Q.substring(27,30).startsWith("IVC")) {

		  vector.addElement(new StringBuffer().append("Contabilita' separata     : ").append(contabilitaSeparata).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());
		  vector.addElement("Comunicazione di ente o societa' aderente ");
		  vector.addElement(new StringBuffer().append("ad un gruppo IVA: ").append(gruppoIva).toString());

		} else if (recordR_Q.substring(27,30).startsWith("77S")) {

			vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione correttiva/integrativa parziale : ").append(parziale).toString());
			vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());

		} else if (this.recordR_Q.substring(27,30).startsWith("770")) {

		  vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());
		}

		return vector;
	}

	/**
	* Estrae i tipi di dichiarazione condono
	* @return riservata, integrazione redditi e, solo per DEP
	*                   dichiarazione modificativa, importo
	*/

	private Vector getTipoDichCondono()
	{

		// The first two lines appear for every model. DEP models add the modification flag at 546
		// and the amount at 528..544 formatted by allineaImporto, or "---" when blank or zero.
		String riservata = "NO";
		String integrazioneRedditi = "NO";
		String modificativa = "NO";
		String importoDefinizione = "---";

		if (this.recordR_Q.substring(544,545).trim().equals("1"))
			riservata = "SI";

		if (this.recordR_Q.substring(545,546).trim().equals("1"))
			integrazioneRedditi = "SI";


		Vector vector = new Vector();
		vector.addElement(new StringBuffer().append("Dichiarazione riservata: ").append(riservata).toString());
	    vector.addElement(new StringBuffer().append("Integrazione redditi da partecipazione: ").append(integrazioneRedditi).toString());


	    if (this.recordR_Q.substring(27,30).startsWith("DEP")) {

	      if (this.recordR_Q.substring(546,547).trim().equals("1"))
	    	modificativa = "SI";

	      if (!this.recordR_Q.substring(528,544).trim().equals("")
	        && !this.recordR_Q.substring(528,544).trim().equals("0")
	        && !this.recordR_Q.substring(528,544).trim().equals("0000000000000000"))
	      {

	        importoDefinizione = allineaImporto(this.recordR_Q.substring(528,544).trim(), 16);

	      }


	      vector.addElement(new StringBuffer().append("Dichiarazione modificativa: ").append(modificativa).toString());
	      vector.addElement("Importo risultante da precedente integrazione");
	      vector.addElement(new StringBuffer().append("e definizione: ").append(importoDefinizione).toString());

	    }

		return vector;
	}


	/**
	* Estrae il tipo di dichiarazione IVD
	*/

	private Vector getTipoDichIVD() {

		// Only IVD models get lines. Special events is SI for any non-zero code at 421..423, and
		// the correction flag is at 420.
		String correttivaTermini = "NO";
	    String eventiEccezionali = "NO";

		if (this.recordR_Q.substring(420,421).equals("1"))
			correttivaTermini = "SI";

		if (!this.recordR_Q.substring(421,423).trim().equals("")
			&& !this.recordR_Q.substring(421,423).trim().equals("0")
			&& !this.recordR_Q.substring(421,423).trim().equals("00")) {

			eventiEccezionali = "SI";
		}

		Vector vector = new Vector();

		if (this.recordR_Q.substring(27,30).equals("IVD")) {

		    vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini: ").append(correttivaTermini).toString());
		    vector.addElement(new StringBuffer().append("Eventi eccezionali                  : ").append(eventiEccezionali).toString());
		}

		return vector;
	}


	/**
	 * Estrae i tipi di dichiarazioni per il modello CNM e per i modelli UNICO (U..)
	 */

	private Vector getTipoDichUni()
	{

	  // Builds type lines for CNM and U models; others get an empty Vector. U60 leaves out Modulo
	  // RW and adds the IRES, consolidation and trust lines; U61 adds the trust line and leaves
	  // out Indicatori.
	  String correttivaTermini = "NO";
	  String eventiEccezionali = "NO";
	  if (this.recordR_Q.substring(75,76).equals("1"))
	    correttivaTermini = "SI";

	  String integrativa = "NO";
	  if (this.recordR_Q.substring(76,77).equals("1"))
	    integrativa = "SI";


	  String integrativaArt2 = "NO";
	  if (this.recordR_Q.substring(2173,2174).equals("1"))
	    integrativaArt2 = "SI";

	  String integrativaFavore = "NO";
	  if (this.recordR_Q.substring(1830,1831).equals("1"))
		integrativaFavore = "SI";


	  if (!this.recordR_Q.substring(389,391).trim().equals("")
	      && !this.recordR_Q.substring(389,391).trim().equals("0")
	      && !this.recordR_Q.substring(389,391).trim().equals("00"))
	  {
	    eventiEccezionali = this.recordR_Q.substring(389,391).trim();
	  }




	  String redditi = "NO";
	  String iva = "NO";
	  String moduloRw = "NO";
	  String quadroVo = "NO";
	  String quadroAc = "NO";
	  String parametri = "NO";
	  String indicatori = "NO";
	  String studiSettore = "NO";
	  String descrStudi = "";
	  String consolidato = "NO";
	  String trasparenza = "NO";
	  String consolidatoNazionale = "NO";
	  String consolidatoMondiale = "NO";
	  String trust = "---";
	  String addizionaleIres = "NO";


	  // Each section flag (380 to 388) prints as a space plus its raw character, so "1" and "2"
	  // stay distinct, or as "NO" when it is blank or "0".
	  if (!this.recordR_Q.substring(380,381).trim().equals("0")
	    && !this.recordR_Q.substring(380,381).trim().equals("")) {

	      redditi = new StringBuffer(" ").append(this.recordR_Q.substring(380,381)).toString();
		}



	  if (!this.recordR_Q.substring(382,383).trim().equals("0")
	    && !this.recordR_Q.substring(382,383).trim().equals("")) {

	      iva = new StringBuffer(" ").append(this.recordR_Q.substring(382,383)).toString();
		}


	  if (!this.recordR_Q.substring(384,385).trim().equals("0")
	    && !this.recordR_Q.substring(384,385).trim().equals("")) {

	      moduloRw = new StringBuffer(" ").append(this.recordR_Q.substring(384,385)).toString();
		}


	  if (!this.recordR_Q.substring(385,386).trim().equals("0")
	    && !this.recordR_Q.substring(385,386).trim().equals("")) {

	      quadroVo = new StringBuffer(" ").append(this.recordR_Q.substring(385,386)).toString();
		}


	  if (!this.recordR_Q.substring(386,387).trim().equals("0")
	    && !this.recordR_Q.substring(386,387).trim().equals("")) {

	      quadroAc = new StringBuffer(" ").append(this.recordR_Q.substring(386,387)).toString();
		}


	  if (!this.recordR_Q.substring(388,389).trim().equals("0")
	    && !this.recordR_Q.substring(388,389).trim().equals("")) {

	      parametri = new StringBuffer(" ").append(this.recordR_Q.substring(388,389)).toString();
		}

	  if (!this.recordR_Q.substring(383,384).trim().equals("0")
	    && !this.recordR_Q.substring(383,384).trim().equals("")) {

	      indicatori = new StringBuffer(" ").append(this.recordR_Q.substring(383,384)).toString();

		}

	  if (!this.recordR_Q.substring(387,388).trim().equals("0")
	    && !this.recordR_Q.substring(387,388).trim().equals("")) {

	      studiSettore = new StringBuffer(" ").append(this.recordR_Q.substring(387,388)).toString();
		}

	  // codici dei consolidati
	  if (this.recordR_Q.substring(391,392).trim().equals("1")) {

	    consolidato = "SI";
	  }

	  if (this.recordR_Q.substring(392,393).trim().equals("1")) {

	    trasparenza = "SI";
	  }

	  if (this.recordR_Q.substring(393,394).trim().equals("1")) {

	    consolidatoNazionale = "SI";
	  }

	  if (this.recordR_Q.substring(394,395).trim().equals("1")) {

	    consolidatoMondiale = "SI";
	  }


	  if (!this.recordR_Q.substring(602,603).trim().equals("") && !this.recordR_Q.substring(602,603).trim().equals("0")) {

	    trust = this.recordR_Q.substring(602,603);

	  }


	  if (this.recordR_Q.substring(381,382).trim().equals("1")) {

	      addizionaleIres = "SI";
	    }




	  Vector vector = new Vector();

	  // CNM prints the consolidation flags at 393 and 394 together with the correction and
	  // integration flags.
	  if (this.recordR_Q.substring(27,30).equals("CNM")) {

	     vector.addElement(new StringBuffer().append("Consolidato nazionale                : ").append(consolidatoNazionale).toString());
	     vector.addElement(new StringBuffer().append("Consolidato mondiale                 : ").append(consolidatoMondiale).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
	  }

	  else if (this.recordR_Q.substring(27,30).startsWith("U")) {

		 String ss = "";


		 vector.addElement(new StringBuffer().append("Redditi  : ").append(redditi).append("   IVA: ").append(iva).toString());
	     // For U60 the first line of section flags drops Modulo RW and starts with Quadro VO.
	     if (!this.recordR_Q.substring(27,30).trim().equals("U60"))
	    		ss = new StringBuffer().append("Modulo RW: ").append(moduloRw).append("   ").append("Quadro VO: ").append(quadroVo).append("   ").toString();

	     else
	         	ss = new StringBuffer().append("Quadro VO: ").append(quadroVo).append("   ").toString();

	     vector.addElement(new StringBuffer().append(ss).append("Quadro AC: ").append(quadroAc).toString());

	     if (this.recordR_Q.substring(27,30).trim().equals("U61")) {

		     vector.addElement(new StringBuffer().append("Studi di settore: ").append(studiSettore).append("   Parametri: ").append(parametri).toString());
		     vector.addElement(new StringBuffer().append("Trust: ").append(trust).toString());
	     }

	     else  {
	    	 vector.addElement(new StringBuffer().append("Studi di settore: ").append(studiSettore).append("   Parametri: ").append(parametri).append("   Indicatori: ").append(indicatori).toString());
	     }

	     if (this.recordR_Q.substring(27,30).trim().equals("U60")) {

	    	 vector.addElement(new StringBuffer().append("Addizionale IRES: ").append(addizionaleIres).toString());
	    	 vector.addElement(new StringBuffer().append("Consolidato     : ").append(consolidato).append("   Trasparenza: ").append(trasparenza).toString());
	    	 vector.addElement(new StringBuffer().append("Trust: ").append(trust).toString());
	     }

	     vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
	     vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());


	  }

	  return  vector;
	}

	/**
	* Estrae il tipo di soggetto incaricato alla trasmissione
	*@return il codice in un carattere (posizione 100 di R_Q)
	**/

	private String getTipoSoggIncaricato()
	{
		String tipo = "";
		tipo = this.recordR_Q.substring(100,101).trim();

		return tipo;
	}

	/**
	* Estrae il tipo utente
	*@ return la tipologia in tre caratteri
	*/
	private String getTipoUtente()
	{
		// Returns the three characters at 60..63 of recordP. The eight- and five-per-thousand
		// methods compare this field with X10 and Q20.
		String tipo = "";

		tipo = recordP.substring(60,63);

		return tipo;

	}

	/**
	* Estrae i dati del riquadro Trasparenza
	* @return
	*      Art. 115 del TUIR: (NO,SI)
	*      Art. 116 del TUIR: (NO,SI)
	*/

	private Vector getTrasparenza()
	{

		// Returns SI for each of the flags at 406 and 407 only when it is "1".
		String art115 = "NO";
		String art116 = "NO";

		if (this.recordR_Q.substring(406,407).trim().equals("1"))
			art115 = "SI";

		if (this.recordR_Q.substring(407,408).trim().equals("1"))
			art116 = "SI";


		Vector vector = new Vector();
		vector.addElement(new StringBuffer().append("Art. 115 del TUIR: ").append(art115).toString());
		vector.addElement(new StringBuffer().append("Art. 116 del TUIR: ").append(art116).toString());

		return vector;

	}

	/**
	* Estrae il codice versione controllo in uso per la
	* protocollazione dei modelli dichiarativi
	*@ return la versione di controllo
	*/
	private String getVersioneControllo()
	{
		// Parses the three two-digit version parts at 468..474 as integers, which drops leading
		// zeros, and appends the date at 474..482 as two, two and four characters. Example:
		// "010203" and "15042013" give "1.2.3 del 15/04/2013". Non-digit parts throw
		// NumberFormatException.
		String versione = "";
		versione = new StringBuffer().append(Integer.valueOf(this.recordP.substring(468,470)).intValue()).append(".")
							.append(Integer.valueOf(this.recordP.substring(470,472)).intValue()).append(".")
							   .append(Integer.valueOf(this.recordP.substring(472,474)).intValue()).append(" del ")
							      .append(this.recordP.substring(474,476)).append("/")
							         .append(this.recordP.substring(476,478)).append("/")
							            .append(this.recordP.substring(478,482)).toString();

		return versione;

	}

	/**
	* Estrae l'etichetta da mostrare con la versione di controllo
	*@ return
	* Versione e data software di compilazione -- se recordP-->482 e' != 1
	* oppure
	* Versione e data software di controllo  -- se recordP-->482 e' == 1
	*/
	private String getVersioneControlloDic()
	{

		String vuota = "";
		String etichetta = "";

		if (this.recordP.substring(482,483).equals("1"))
		    etichetta = "Versione e data del software di controllo";

		else
		   etichetta = "Versione e data del software di compilazione";

		return  etichetta;

	}

	/**
	* Restituisce il visto di conformita'
	* @return un vector con i codici fiscali
	* 1° CodFiscaleResponsabileCAF
	* 2° Codice CAF
	* 3° CodFiscaleProfessionista
	*/

	private Vector getVisto()
	{

		// Only one code, at 292..308, is read. It is shown as the CAF manager's code when a CAF
		// code is present at 308..319, and as the professional's code otherwise; the slot not used
		// stays "---".
		String responsabile = "---";
		String cafCodice = "---";
		String codiceProfessionista = "---";
		String codiceResponsabile = "---";

		/*
		 * codice fiscale di chi rilascia il visto
		 */

		if (!this.recordR_Q.substring(292,308).trim().equals("")
			&& !this.recordR_Q.substring(292,308).trim().equals("0000000000000000")
			&& !this.recordR_Q.substring(292,308).trim().equals("0") )
		{
		    responsabile = this.recordR_Q.substring(292,308).trim();
		}

		/*
		 * codice fiscale del caf
		 */

		if (!this.recordR_Q.substring(308,319).trim().equals("")
		&& !this.recordR_Q.substring(308,319).trim().equals("00000000000")
		&& !this.recordR_Q.substring(308,319).trim().equals("0"))
		{

		    cafCodice = this.recordR_Q.substring(308,319).trim();
		}


		Vector vector = new Vector();

		if (!cafCodice.trim().equals("---")) {

		  codiceResponsabile = responsabile;
		}

		else {

		  codiceProfessionista = responsabile;

		}

		vector.addElement(new StringBuffer().append("Codice fiscale responsabile C.A.F.: ").append(codiceResponsabile).toString());
		vector.addElement(new StringBuffer().append("Codice fiscale C.A.F.: ").append(cafCodice).toString());
		vector.addElement(new StringBuffer().append("Codice fiscale professionista     : ").append(codiceProfessionista).toString());

		return  vector;
	}



	/**
	* Descrizioni di R_Q per chiave e lingua: restituisce sempre stringa vuota
	*/
	private String leggiDescrizioniRes(String chiaveFMQ, String linguaW)
	{
		String stringa = "";

		return stringa;

	}

	/**
	* Decodifica un diagnostico; il percorso del decodificatore
	* viene passato come parametro
	*/

	private String leggiDiagn(String percorsoDecode,String keyDiagn)
	{
		// Gets a DiaDecoder instance for percorsoDecode, keeps it in DD and decodes keyDiagn,
		// trimming the result. Any exception is printed and the method returns "", which getIrreg
		// and getIrreg_INPDAP turn into the "ERRORE" result.
		String stringa = "";
			try {

			    DD = DiaDecoder.getInstance(percorsoDecode);
			    stringa = (DD.decodificaDiagnostico(keyDiagn)).trim();
		  	}
		 	catch (IOException ioe) {
		 	   ioe.printStackTrace();
		 	}
		 	catch (Exception e) {
		 	   System.out.println("Exception lettura decoder: " + e.getMessage());
		 	   e.printStackTrace();
			}
		return stringa;

	}


	/**
	* Legge il file quadri del modello in uso
	*/
	private void leggiQuadri(String desrizioneQuadri) {

		// Rebuilds tabellaQuadri from a quadriXX.txt file, where XX is characters 3..5 of the key,
		// so key "IVA13C" reads quadri13.txt. Each line whose first six characters equal the key
		// contributes the rest of the line, trimmed. A missing file, an empty file or a read error
		// leaves the table empty or partly filled, and nothing is reported.
		this.tabellaQuadri = new Vector();
		String percorsoFileQuadri = "";

		String quadri = "";
		String percorso = "";

	    // Both extra keys stay "xxxxxx", so only lines keyed with desrizioneQuadri, or literally
	    // with "xxxxxx", are loaded.
	    String keyQuadro = "xxxxxx";
	    String keyQuadro_due = "";



		// se la chiamata e' di tipo "E" il file e' in <root>prog/quadriXX.txt

	    if (this.tipoChiamata.equals("E")) {

	    	// Call type "E" looks under a prog folder of CurrentDirectory.getRoot(); every other
	    	// type puts a separator between the root and the file name.
	    	percorsoFileQuadri =  new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("quadri").append(desrizioneQuadri.substring(3,5)).append(".txt").toString();

	    }

	    else  {

	    	percorsoFileQuadri =  new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append(FS).append("quadri").append(desrizioneQuadri.substring(3,5)).append(".txt").toString();

	    }




	    File f = new File(percorsoFileQuadri);

      	// A missing file returns with the new empty table already in place, so getQuadri then
      	// lists nothing.
      	if (!f.exists())  {

          return;

      	}



	 			BufferedReader bfr = null;
	 			try {
	 			  bfr = new BufferedReader(new FileReader(percorsoFileQuadri));
	 			  StringBuffer stringbuffer = new StringBuffer();


	 			  String linea = bfr.readLine();

  			 	  // An empty file returns here; the finally block closes the reader.
  			 	  if (linea == null)
  			 	  {

  			 	        return;

  				  }

  				 long contaRigheFile = 0;
				 String motivo = "";


	                  keyQuadro = "xxxxxx";
	                  keyQuadro_due = "xxxxxx";

	                  // i primi sei caratteri della riga sono la chiave del quadro
	                  while(linea != null) {

	                  	// A line shorter than six characters throws inside the try; the catch
	                  	// ignores it, and the table keeps the lines read so far.
	                  	if (linea.substring(0,6).equals(desrizioneQuadri) || linea.substring(0,6).equals(keyQuadro) || linea.substring(0,6).equals(keyQuadro_due)) {
	                  	    contaRigheFile += 1;
	                  		motivo = linea.substring(6).trim();
	                  	    tabellaQuadri.addElement(motivo);

	                  	}

	                  	linea = bfr.readLine();
	                  } //end while

	                  // The reader is closed here, and the finally block below also closes it
	                  // when an exception inside the loop skips this line.
	                  bfr.close();

	            } // fine try

		 		catch(Throwable t) {

		 		} //fine catch
		 		finally {
		 			if (bfr != null) {
		 				try {
		 					bfr.close();
		 				}
		 				catch (IOException ioe) {
		 				}
		 			}
		 		}

	}


	/**
	* Costruisce le righe dei quadri compilati, spezzando la lista
	* in righe da 64 caratteri
	* @return una stringa con una riga per ogni parte della lista
	*/

	private String quadriUni(String quadri,String linea)
	{
		String stringa = "";
		String quadriC = "";
		Vector vector = new Vector();
		vector.removeAllElements();

		if (!quadriC.equals("")) {
			if (quadriC.trim().length() > 64)
				vector = contaCaratteri(quadriC.trim(),64);
			else
				vector.addElement(quadriC);
		}
		else
			vector.addElement("non esistono quadri compilati");


		for (int i = 0; i < vector.size(); i++) {
			if (i == 0) {
				stringa = new StringBuffer().append(stringa).append("Quadri compilati  : ").append(vector.elementAt(i).toString()).append("\n").toString();
			}
			else
				stringa = new StringBuffer().append(stringa).append("                    ").append(vector.elementAt(i).toString()).append("\n").toString();
		}
		return stringa;

	}

	/**
 	 * Imposta il flag asterisco
 	 */

	private void setAster(boolean asterisco)
 	 	{
 	 		this.asterisco = asterisco;
 	 }





// Fine metodi privati -------------------------------------------------------

// Inizio metodi pubblici ----------------------------------------------------





	/**
	* Assegna il tipo di Unico
	*/

	public void setDatiContUnico(String datiContUnico)
 	{
 		// tipoUnico is the slot code prefix for getDatiContUnico and the R/V/S selector for the
 		// QUADRI_C_UNI and QUADRI_D_UNI names.
 		this.tipoUnico = datiContUnico;
 	}

	/**
	* Assegna il record P
	*/
	public void setRecordP(String rp)
	{
		// Stored as given, with no length check. The farthest recordP offset read is 653, in
		// getRiscontroRic.
		this.recordP = rp;
	}

	/**
	* Assegna il record R_Q
	*/
	public void setRecordR_Q(String rq)
	{
		// Stored as given, with no length check. The extractors read up to position 2341, in
		// getSegnal's refund test.
		this.recordR_Q = rq;
	}

	/**
	* Assegna il tipo di chiamata
	*/
	public void setTipoChiamata(String tipoChiamata)
	{
		// The values tested in this class are "I", "P" and "E"; any other value, including the
		// initial "", takes the text defaults.
		this.tipoChiamata = tipoChiamata;
	}



// Fine metodi pubblici ------------------------------------------------------


  }

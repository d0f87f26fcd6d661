/*
 * Turns fixed-position receipt records into printable text in the way TestoSingolaRicevutaXX does,
 * except for getTesto's body. getTesto passes everything from offset 160 to CostruisciOld or
 * CostruisciIRISOld, chosen by the code at 27..32, and lays out their three strings separated by
 * form feeds. getTestoInternet still walks flagged 80-character lines and collects T lines into
 * the static testata, which a progressive of 000001 clears. On the last record of a receipt, where
 * the progressive at 115..121 equals the total at 121..127, a version or date footer is appended,
 * and getTesto also bumps the counters.
 */
package talvalix.V9TJR000.ricevute;

public class TestoSingolaRicevutaYY {

  /**
   * Static, so one header is shared by every instance; only formatTestoInternet adds to it, while
   * both getTesto and getTestoInternet clear it on progressive 000001.
   */
  private static String testata = null;
  private Integer tipoOp = null;
  /**
   * Only "E" makes getTestoInternet insert newlines; set through setTipoChiamata.
   */
  private String tipoChiamata = "E";

  public TestoSingolaRicevutaYY() {}

  /**
   * Returns s without each character whose code is j, k or l, rebuilt one character at a time.
   */
  private String controllaStringa(String s) {

    String s4 = "";
    String s5 = "";
    int i = s.length();
    int j = 34;
    int k = 40;
    int l = 41;
    for (int i1 = 0; i1 < i; i1++) {
      char c = s.charAt(i1);
      if (c != j && c != k && c != l)
        s5 = (new StringBuffer(String.valueOf(s5))).
          append(s.substring(i1, i1 + 1)).toString();
    }
    return s5;
  }

  /**
   * Ignores the print flag at 114 and tipoOp. It outputs three blocks, each followed by a newline,
   * with a form feed line between consecutive blocks.
   */
  private StringBuffer formatTesto(String s) {
    StringBuffer stringbuffer = new StringBuffer();
    // s must be at least 160 characters long; with exactly 160, s1 is empty.
    String s1 = s.substring(160);// Dati di stampa dalla posizione 160
    String stringa1 = "";
    String stringa2 = "";
    String stringa3 = "";
    CostruisciOld Costruisci = null;
    CostruisciIRISOld CostruisciIRIS = null;
    // OCS00 uses CostruisciOld and RSO00 uses CostruisciIRISOld, both with "E". For any other code
    // the three strings stay empty and the result is only the separators "\n\f\n\n\f\n\n".
    if (s.substring(27, 32).equals("OCS00")) {
      Costruisci = new CostruisciOld(s1, "E");
      Costruisci.costruisciStringaFinale();
      stringa1 = Costruisci.getStringa1();
      stringa2 = Costruisci.getStringa2();
      stringa3 = Costruisci.getStringa3();
    } 
    if (s.substring(27, 32).equals("RSO00")) {
      CostruisciIRIS = new CostruisciIRISOld(s1, "E");
      CostruisciIRIS.costruisciStringaFinale();
      stringa1 = CostruisciIRIS.getStringa1();
      stringa2 = CostruisciIRIS.getStringa2();
      stringa3 = CostruisciIRIS.getStringa3();
    }

    stringbuffer.append((new StringBuffer(String.valueOf(stringa1)).
                         append("\n")).toString());
    stringbuffer.append("\f\n");
    stringbuffer.append((new StringBuffer(String.valueOf(stringa2)).
                         append("\n")).toString());
    stringbuffer.append("\f\n");
    stringbuffer.append((new StringBuffer(String.valueOf(stringa3)).
                         append("\n")).toString());
    return stringbuffer;

  }

  /**
   * While the flag at 114 is "1", walks up to 23 lines of 80 characters from offset 160. F stops
   * the walk, T text goes trimmed into testata, X lines are skipped, and other lines join the
   * body; each line is followed by delimitatore.
   */
  private StringBuffer formatTestoInternet(String s) {

    StringBuffer stringbuffer = new StringBuffer();
    String s1 = "";
    String delimitatore = "";
    if (tipoChiamata.equals("E"))
      delimitatore = "\n";
    if (s.substring(114, 115).equals("1")) { // Se posso stampare la ricevuta procedo...
      int i = 160;

      // al massimo 23 righe da 80 caratteri
      for (int i1 = 0; i1 < 23; i1++) {
        if (!s.substring(i, i + 1).equals("F")) { // Se non sono arrivato all'ultima riga di stampa..
          String s2 = "";
          // The 79 characters after the flag character.
          s2 = s.substring(i + 1, i + 80);
          if (s.substring(i, i + 1).equals("T"))
            testata = (new StringBuffer(String.valueOf(testata))).append(s2.trim()).
              append(delimitatore).toString();
          else if (!s.substring(i, i + 1).equals("X"))
            stringbuffer.append((new StringBuffer(String.valueOf(s2))).append(delimitatore).
              toString());
          // Advances to the next line; the seventh line starts at 160 + 6*80 = 640.
          i += 80;
        } else { // Se sono arrivato all'ultima riga di stampa..
          // A counter beyond 23 ends the loop at the first F line.
          i1 = 100;
        }
      }
    }

    return stringbuffer;
  }

  /**
   * Builds a list entry from the 16-character code at 38..54 and the trimmed field at 54..114, or,
   * for CAF records, from the 9 characters at 18..27 and the code.
   */
  public String getDescrizioneElemento(String s) {
    String s3 = "";
    String s4 = "";
    s4 = s.substring(54, 114);
    // A code filling all 16 places splits the field after 24 characters and joins the trimmed
    // halves with a single space.
    if (s.substring(38, 54).trim().length() == 16) {
      s4 = (new StringBuffer(String.valueOf(s4.substring(0, 24).trim()))).append(" ").
        append(s4.substring(24).trim()).toString();
    }
    s3 = (new StringBuffer("  ")).
      append(s.substring(38, 54)).
      append("  ").
      append(s4.trim()).
      append(" ").toString();
    if (s.substring(27,32).trim().startsWith("CAF")) {
      s3 = (new StringBuffer("  ")).append(s.substring(18,27)).
        append("   ").append(s.substring(38,54)).toString();
    }
    return s3;
  }

  /**
   * Returns the T lines gathered by getTestoInternet since the last reset; null before any reset.
   */
  public String getHeaderRicevuta() {
    return testata;
  }

  public String getTestataLista() {
    return "   Codice Fiscale    Denominazione";
  }

  /*
   *  quando vogliamo la stampa dei CAF la testata deve essere modificata.
   */
  public String getTestataLista(String descrizioneTabella) {
    String s5 = "";
    s5 = "   Codice Fiscale    Denominazione";
    // A trimmed descrizioneTabella starting with CAF selects the header matching CAF entries from
    // getDescrizioneElemento.
    if(descrizioneTabella.trim().startsWith("CAF"))
      s5 = "        Progr. record  Codice Fiscale";
    return s5;
  }

  /**
   * s gives the creation date and default version, and s1 is the record. The body comes from
   * formatTesto, with a footer and counter updates only on a receipt's last record.
   */
  public String getTesto(String s, String s1, ContatoriRicevute contatoriRicevute, Integer operazione){
    StringBuffer stringa = new StringBuffer();
    String piede = "";
    String versione = "";
    String data = "";
    String dataInizioVer = "";
    String dataFineVer = "";
    String inizioVer = "";
    String fineVer = "";
    String versione1 = "";
    StringBuffer sb1 = new StringBuffer();
    tipoOp=operazione;
    String dati = s;
    String risultato1 = "";
    String risultato2 = "";
    String risultato3 ="";
    // Leggo la data di creazione della ricevuta..
    risultato1 = dati.substring(52,54);
    risultato2 = dati.substring(50,52);
    risultato3 = dati.substring(46,50);
    // Year, month and day at 46, 50 and 52 of s become day/month/year.
    data = (new StringBuffer(String.valueOf(risultato1))).append("/").append(risultato2).
               append("/").append(risultato3).toString();
    versione = dati.substring(66,68).trim();

    String s5 = s1;
    String s6 = "";
    // Progressive and total of the record; equal values mark the last record and 000001 the first.
    String s7 = s5.substring(115, 121);
    String s8 = s5.substring(121, 127);
    // Primo record: azzero la testata
    if(s7.equals("000001")){
      testata ="";
    }

    // This formatTesto never adds to testata, so getTesto can clear the header but never fills it.
    sb1 = formatTesto(s5);

    if(s7.equals(s8)) { // progressivo del record uguale al totale
      contatoriRicevute.increaseRicevuteSelezionate(); // La aggiungo alle ricevute selezionate
      contatoriRicevute.increaseRicevuteStampate(); // La aggiungo alle ricevute stampate

      // A replacement footer, without a trailing newline, using the version at 138..140.
      if(s5.substring(137,138).equals("1")) { // Se è un rimpiazzo..creo la stringa relativa..
        versione1 = s5.substring(138,140).trim();
        piede = (new StringBuffer("\n\n Versione n. ")).
                                       append(versione1).append(" del ").append(data).toString();
        sb1.append(piede);
      }
      else { // Se non è un rimpiazzo..
        // A non-blank, non-zero date at 140..148 overrides the creation date, and the version is
        // reread from 138..140, where blank, 00 or 0 leaves it empty.
        if(!s5.substring(140,148).trim().equals("") && !s5.substring(140,148).trim().equals("00000000")) {
          data = (new StringBuffer(String.valueOf(s5.substring(146,148)))).append("/").
                       append(s5.substring(144,146)).append("/").append(s5.substring(140,144)).toString();
          versione = "";
          if(!s5.substring(138,140).trim().equals("") && !s5.substring(138,140).trim().equals("00") &&
             !s5.substring(138,140).trim().equals("0")) {
            versione = s5.substring(138,140).trim();
          }
        }

        // An empty version prints "Li," with the date instead of a version line.
        if(!versione.equals("") && !versione.equals("00") && !versione.equals("0")) {
          piede = (new StringBuffer("\n\n Versione n. ")).
                                         append(versione).append(" del ").append(data).append("\n").toString();
          sb1.append(piede);
        }
        else {
          piede = (new StringBuffer("\n\n Li, ")).append(data).append("\n").toString();
          sb1.append(piede);
        }
      }

      String codiceRiscontro = "";
      // Records flagged R at offset 17 and longer than 2000 characters show the 39 characters from
      // offset 2000 as the verification code.
      if(s5.substring(17,18).equals("R") && s5.length()>2000){
        codiceRiscontro = s5.substring(2000,2000+39).trim();
        piede = (new StringBuffer("\n ")).append("Codice di riscontro della ricevuta: ").
                                   append(codiceRiscontro).append("\n").toString();
        sb1.append(piede);
      }
    }
    return sb1.toString();
    /* fine Metodo getTesto*/
  }

  /**
   * Internet variant: uses formatTestoInternet, leaves tipoOp and the counters alone, and
   * separates footer lines with aCapo.
   */
  public String getTestoInternet(String s, String s1)  {

    StringBuffer stringa = new StringBuffer();
    String piede = "";
    String versione = "";
    String data = "";
    String dataInizioVer = "";
    String dataFineVer = "";
    String inizioVer = "";
    String fineVer = "";
    String versione1 = "";
    StringBuffer sb1 = new StringBuffer();


    String dati = s;
    String risultato1 = "";
    String risultato2 = "";
    String risultato3 ="";
    // Leggo la data di creazione della ricevuta..
    risultato1 = dati.substring(52,54);
    risultato2 = dati.substring(50,52);
    risultato3 = dati.substring(46,50);
    data = (new StringBuffer(String.valueOf(risultato1))).append("/").append(risultato2).
               append("/").append(risultato3).toString();
    versione = dati.substring(66,68).trim();

    String s5 = s1;
    String s6 = "";
    String s7 = s5.substring(115, 121);
    String s8 = s5.substring(121, 127);


    // Newline only when tipoChiamata is "E"; otherwise the footer has no line breaks.
    String aCapo = "";
    if(tipoChiamata.equals("E"))
      aCapo = "\n";
    // Primo record: azzero la testata

    if(s7.equals("000001")) testata ="";

    sb1 = formatTestoInternet(s5);

    if(s7.equals(s8)) { // progressivo del record uguale al totale

      if(s5.substring(137,138).equals("1")) { // Se è un rimpiazzo..creo la stringa relativa..
        versione1 = s5.substring(138,140).trim();
        piede = (new StringBuffer(String.valueOf(aCapo))).append(aCapo).
          append(" Versione n. ").
          append(versione1).
          append(" del ").
          append(data).toString();
        sb1.append(piede);

      }
      else { // Se non è un rimpiazzo..
        if(!s5.substring(140,148).trim().equals("") && !s5.substring(140,148).trim().equals("00000000")) {
          data = (new StringBuffer(String.valueOf(s5.substring(146,148)))).append("/").
            append(s5.substring(144,146)).append("/").append(s5.substring(140,144)).toString();
          versione = "";
          if(!s5.substring(138,140).trim().equals("")){
            versione = s5.substring(138,140).trim();
          }
        }

        // Only an empty version selects the "Li," line; any other value, 00 and 0 included, prints
        // "Versione n." with the date.
        if(versione.equals("")) {
          piede = (new StringBuffer(String.valueOf(aCapo))).append(aCapo).
            append(" Li, ").append(data).append(aCapo).toString();
        }
        else {
          piede = (new StringBuffer(String.valueOf(aCapo))).append(aCapo).
            append(" Versione n. ").append(versione).append(" del ").append(data).append(aCapo).toString();
        }
        sb1.append(piede);

      }


    }
    return sb1.toString();
    /* fine Metodo getTestoInternet*/
  }

  /**
   * Any value other than "E" removes newlines from the Internet output.
   */
  public void setTipoChiamata(String s_tipoChiamata){
    tipoChiamata = s_tipoChiamata;
  }

}

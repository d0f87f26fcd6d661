/*
 * Parses one fixed-width record into numbered text fields and renders them as a receipt for
 * registering a residential lease with the cedolare secca option. The constructor slices the input
 * into a Hashtable keyed by field number, using a table of field widths. costruisciStringaFinale
 * then reads fields by number, formats them through the small op* helpers (dates, percentages,
 * amounts, flags, tax codes) and assembles the text with "\n" or "<br>" line breaks. It returns
 * the whole text and also stores it in three parts, which the getStringa getters return only after
 * it has run.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Hashtable;

public class CostruisciOld {

  /**
   * The raw record; it must be at least 1789 characters long, because the constructor cuts fields
   * up to that offset and String.substring throws StringIndexOutOfBoundsException past the end.
   */
  private String input     = null;
  /**
   * Only the exact value "I" switches line breaks to "<br>"; any other value keeps "\n".
   */
  private String tipologia = null;

  /**
   * Keys are Integer field numbers 1 to 155 and values are the raw slices with their padding kept,
   * which is why the helpers compare against padded strings of exact width.
   */
  private Hashtable hash = new Hashtable();

  /**
   * The three finale strings stay empty until costruisciStringaFinale runs; after that their
   * concatenation equals the string it returned.
   */
  private String finale1 = "";
  private String finale2 = "";
  private String finale3 = "";

  /***
   * Costruttore
   */
  public CostruisciOld(String input, String tipologia) {
    this.input = input;
    this.tipologia = tipologia;
    // Parsing runs here so the table is full before any other method reads it.
    costruisciHash();
  }

  /**
   * Assigns each width in turn to the next consecutive slice of the input. For example, field 1 is
   * offset 0 to 1, field 2 is 1 to 17, and field 6 is 45 to 68 (23 characters).
   */
  private Hashtable costruisciHash() {

    // lunghezze dei campi del tracciato; l'elemento 0 non e' usato
    String[] dimensioni  = { "#3626234631",
                             "1","16","8","4","16","23","15","17","16",
                             "60","40",
                             "3","3",
                             "16","24","20","8","1","40","2","1","1",
                             "16","24","20","8","1","40","2","1","1",
                             "16","24","20","8","1","40","2","1","1",
                             "16","24","20","8","1","40","2",
                             "16","24","20","8","1","40","2",
                             "16","24","20","8","1","40","2",
                             "6","6","6","5","1","3","4","5",
                             "4","4","3","10","40","2","4","35","10","1",
                             "6","6","6","5","1","3","4","5",
                             "4","4","3","10","40","2","4","35","10","1",
                             "6","6","6","5","1","3","4","5",
                             "4","4","3","10","40","2","4","35","10","1",
                             "6","6","6","5","1","3","4","5",
                             "4","4","3","10","40","2","4","35","10","1",
                             "10",
                             "1",
                             "1",
                             "8","8","8","8",
                             "1",
                             "16",
                             "1","8","1","16",
                             "16","16",
                             "40",
                             "40",
                             "20","20","20","20","20","54",
                             "20","34" };

    // Offset at which the next field begins.
    int start = 0;

    // Running sum of widths including the current field, so after the addition it is the end
    // offset of field n.
    int cumulato = 0;

    // Counting starts at 1 so the field number equals the array index. Field 155 ends at 1789,
    // while field 156 would end at 1843; the loop stops there, so fields 1 to 155 are stored and
    // 156 to 158 never are.
    for(int n = 1; n < dimensioni.length; n++) {

      cumulato += Integer.parseInt(dimensioni[n]);
      if(cumulato >= 1840) { // si leggono solo i campi che terminano entro i primi 1839 caratteri
        break;
      }

      int end = start + Integer.parseInt(dimensioni[n]);

      // This key is the same number costruisciStringaFinale uses to look up the field.
      Integer i = new Integer(n); // Questo è il posto nella tabella
      // Stores exactly width characters, with no trimming.
      hash.put(i, input.substring(start, end));

      start = end;
    }

    // The constructor ignores this return value; the table is also held in the field.
    return this.hash;
  }

  /**
   * Builds the receipt from the parsed table. The table is only read, so repeated calls give the
   * same text, and each call overwrites finale1 to finale3.
   */
  public String costruisciStringaFinale() {

    String accapo = "\n";

    if(this.tipologia.equals("I"))
      accapo = "<br>";

    // The three ownership percentages (locatori L1, L2, L3) of the property and of each
    // pertinenza. Each property block has 18 fields starting at 62, 80, 98 and 116, so the same
    // offsets inside each block hold the same data.
    String[] possessoL1  = opPerc((String)hash.get( new Integer(62) ), (String)hash.get( new Integer(63) ), (String)hash.get( new Integer(64) ));
    String[] possessoP1  = opPerc((String)hash.get( new Integer(80) ), (String)hash.get( new Integer(81) ), (String)hash.get( new Integer(82) ));
    String[] possessoP2  = opPerc((String)hash.get( new Integer(98) ), (String)hash.get( new Integer(99) ), (String)hash.get( new Integer(100) ));
    // In the text below, field 6 (23 characters) is printed as its first 17 characters, a dash,
    // then its last 6.
    String[] possessoP3  = opPerc((String)hash.get( new Integer(116) ), (String)hash.get( new Integer(117) ), (String)hash.get( new Integer(118) ));

    // INTESTAZIONE
    //
    String intestazione1 =
    "RICEVUTA DI REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON OPZIONE PER LA" + accapo +
    "CEDOLARE SECCA - SIRIA" + accapo +
    "" + accapo +                                           
    "" +
    "In data " + opData((String)hash.get( new Integer(140) ))  + " il sistema informativo dell'Agenzia delle Entrate ha" + accapo +
    "" +
    "acquisito con protocollo " + ((String)hash.get( new Integer(6) )).toString().substring(0,17) + "-" + ((String)hash.get( new Integer(6) )).toString().substring(17,23) + " la denuncia per la" + accapo +
    "" +
    "registrazione telematica del contratto di locazione con opzione per la" + accapo +
    "" +
    "cedolare secca (D.Lgs 14 marzo, 2011, n. 23), presentata da " + ((String)hash.get( new Integer(2) )) ;

    String spazio2 = "";

    // Field 10 has 60 characters. When it is all blanks the sentence simply ends with ".";
    // otherwise a new line names the sender, with padding trimmed.
    String intestazione2 = "";
    if(((String)hash.get( new Integer(10) )).equals("                                                            "))
      intestazione2 = ".";
    else
      intestazione2 =
      "" + accapo +
      "e trasmessa da " + ((String)hash.get( new Integer(10) )).trim() + ".";

    String spazio3 = "";

    String intestazione3 = "";
    // Field 23 is the tax code of locatore L2. When it is blank the text uses the singular
    // "locatore", otherwise the plural "locatori".
    if(((String)hash.get( new Integer(23) )).equals("                ")) {
      intestazione3 =
      "" + accapo +
      "" + accapo +
      "Il contratto e' stato registrato ed e' stata contestualmente acquisita" + accapo +
      "" +
      "l'opzione per la cedolare secca esercitata dal locatore." + accapo +
      "" + accapo +
      "" + accapo +
      "" + accapo +
      "" + accapo +
      "";
    } else {
      intestazione3 =
      "" + accapo +
      "" + accapo +
      "Il contratto e' stato registrato ed e' stata contestualmente acquisita" + accapo +
      "" +
      "l'opzione per la cedolare secca esercitata dai locatori." + accapo +
      "" + accapo +
      "" + accapo +
      "" + accapo +
      "" + accapo +
      "";
    }

    // DATI COMPLETI
    //
    String parte1 =
    "      DENUNCIA PER LA REGISTRAZIONE TELEMATICA DEI CONTRATTI DI LOCAZIONE" + accapo +
    "" +
    "           DI BENI IMMOBILI AD USO ABITATIVO E RELATIVE PERTINENZE ED " + accapo +
    "" +
    "                  ESERCIZIO DELL'OPZIONE PER LA CEDOLARE SECCA" + accapo +
    "" + accapo +
    "" +
    "Data di registrazione del contratto " + opData((String) hash.get( new Integer(140) )) +  "" + accapo +
    "" +
    "Estremi atto  " +
    hash.get( new Integer(7) ) +
    "          " + accapo +
    "" +
    "Prot. telematico " + ((String) hash.get( new Integer(6) )).toString().substring(0,17) + "-" + ((String) hash.get( new Integer(6) )).toString().substring(17,23) + "" + accapo +
    "" +
    "ID. telematico del contratto " + hash.get( new Integer(8) ) + "" + accapo +
    "" + accapo +
    "" +
    "Direzione Prov.le di " + hash.get( new Integer(149) ) + "" + accapo +
    "" +
    "Ufficio territoriale di " + hash.get( new Integer(150) ) + "" + accapo +
    "" +
    "--------------------------------------------------------------------------------" + accapo +
    "" +
    "LOCATORE L1" + accapo +
    "" +
    "Codice fiscale " + hash.get( new Integer(14) ) + "    Firmatario " + opCFSiNo((String)hash.get( new Integer(14) ), (String)hash.get( new Integer(22) )  ) + "" + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(15) ) + " " + hash.get( new Integer(16) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(17) )) + "    Sesso " + hash.get( new Integer(18) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(19) ) + " Prov. " + hash.get( new Integer(20) ) + "" + accapo +
    "" + accapo +
    "" +
    "LOCATORE L2" + accapo +
    "" +
    "Codice fiscale " + hash.get( new Integer(23) ) + "    Firmatario " + opCFSiNo((String)hash.get( new Integer(23) ), (String)hash.get( new Integer(31) )) + "" + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(24) ) + " " + hash.get( new Integer(25) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(26) )) + "    Sesso " + hash.get( new Integer(27) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(28) ) + " Prov. " + hash.get( new Integer(29) ) + "" + accapo +
    "" + accapo +
    "" +
    "LOCATORE L3" + accapo +
    "" +
    "Codice fiscale " + hash.get(  new Integer(32) ) + "    Firmatario " + opCFSiNo((String)hash.get( new Integer(32) ), (String)hash.get( new Integer(40) ) ) + "" + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(33) ) + " " + hash.get( new Integer(34) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(35) )) + "    Sesso " + hash.get( new Integer(36) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(37) ) + " Prov. " + hash.get( new Integer(38) ) + "" + accapo +
    "" + accapo +
    "" +
    "--------------------------------------------------------------------------------" + accapo +
    "" +
    "CONDUTTORE C1" + accapo +
    "" +
    "Codice fiscale " + hash.get( new Integer(41) ) + "      " + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(42) ) + " " + hash.get( new Integer(43) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(44) )) + "    Sesso " + hash.get( new Integer(45) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(46) ) + " Prov. " + hash.get( new Integer(47) ) + "" + accapo +
    "" + accapo +
    "" +
    "CONDUTTORE C2" + accapo +
    "" +
    "Codice fiscale " + hash.get( new Integer(48) ) + "      " + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(49) ) + " " + hash.get( new Integer(50) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(51) )) + "    Sesso " + hash.get( new Integer(52) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(53) ) + " Prov. " + hash.get( new Integer(54) ) + "" + accapo +
    "" + accapo +
    "" +
    "CONDUTTORE C3" + accapo +
    "" +
    "Codice fiscale " + hash.get( new Integer(55) ) + "      " + accapo +
    "" +
    "Cognome e Nome " + hash.get( new Integer(56) ) + " " + hash.get( new Integer(57) ) + "" + accapo +
    "" +
    "Data di Nascita  " + opData((String)hash.get( new Integer(58) )) + "    Sesso " + hash.get( new Integer(59) ) + "" + accapo +
    "" +
    "Comune di Nascita " + hash.get( new Integer(60) ) + " Prov. " + hash.get( new Integer(61) ) + "" + accapo +
    "--------------------------------------------------------------------------------" +
    "" + accapo;

    // parte1 above lists the parties: locatore blocks of 9 fields start at 14, 23 and 32, and
    // conduttore blocks of 7 fields start at 41, 48 and 55. parte2 prints the property, then
    // pertinenze 1 to 3, then the contract terms, with amounts formatted by opRenditaCan.
    String parte2 =
    "DATI DEGLI IMMOBILI" + accapo +
    "" + accapo +
    "IMMOBILE" + accapo +
    "" +
    "POSSESSO L1 " + possessoL1[0] + "%    POSSESSO L2 " + possessoL1[1] + "%    POSSESSO L3 " + possessoL1[2] + "%" + accapo +
    "" +
    "Comune " + hash.get( new Integer(74) ) + " Prov. " + hash.get( new Integer(75) ) + "   Codice Comune " + hash.get( new Integer(65) ) + " " + accapo +
    "" +
    "I/P " + hash.get( new Integer(66) ) + " Sez urbana/Comune catastale " + hash.get( new Integer(67) ) + " Foglio " + hash.get( new Integer(68) ) + " Particella " + hash.get( new Integer(69) ) + "/" + hash.get( new Integer(70) ) + " " + accapo +
    "" +
    "Subalterno " + hash.get( new Integer(71) ) + " Categoria catastale " + hash.get( new Integer(72) ) + " Rendita catastale " + opRenditaCan((String)hash.get( new Integer(73) )) + "" + accapo +
    "" +
    "Tipologia " + hash.get( new Integer(152) ) + " Indirizzo  " + hash.get( new Integer(77) ) + "" + accapo +
    "" +
    "Numero " + hash.get( new Integer(78) ) + "" + accapo +
    "" + accapo +
    "PERTINENZA 1" + accapo +
    "" +
    "POSSESSO L1 " + possessoP1[0] + "%    POSSESSO L2 " + possessoP1[1] + "%    POSSESSO L3 " + possessoP1[2] + "%" + accapo +
    "" +
    "Comune " + hash.get( new Integer(92) ) + " Prov. " + hash.get( new Integer(93) ) + "   Codice Comune " + hash.get( new Integer(83) ) + " " + accapo +
    "" +
    "I/P " + hash.get( new Integer(84) ) + " Sez urbana/Comune catastale " + hash.get( new Integer(85) ) + " Foglio " + hash.get( new Integer(86) ) + " Particella " + hash.get( new Integer(87) ) + "/" + hash.get( new Integer(88) ) + " " + accapo +
    "" +
    "Subalterno " + hash.get( new Integer(89) ) + " Categoria catastale " + hash.get( new Integer(90) ) + " Rendita catastale " + opRenditaCan((String)hash.get( new Integer(91) )) + "" + accapo +
    "" +
    "Tipologia " + hash.get( new Integer(153) ) + " Indirizzo  " + hash.get( new Integer(95) ) + "" + accapo +
    "" +
    "Numero " + hash.get( new Integer(96) ) + "" + accapo +
    "" + accapo +
    "PERTINENZA 2" + accapo +
    "" +
    "POSSESSO L1 " + possessoP2[0] + "%    POSSESSO L2 " + possessoP2[1] + "%    POSSESSO L3 " + possessoP2[2] + "%" + accapo +
    "" +
    "Comune " + hash.get( new Integer(110) ) + " Prov. " + hash.get( new Integer(111) ) + "   Codice Comune " + hash.get( new Integer(101) ) + " " + accapo +
    "" +
    "I/P " + hash.get( new Integer(102) ) + " Sez urbana/Comune catastale " + hash.get( new Integer(103) ) + " Foglio " + hash.get( new Integer(104) ) + " Particella " + hash.get( new Integer(105) ) + "/" + hash.get( new Integer(106) ) + " " + accapo +
    "" +
    "Subalterno " + hash.get( new Integer(107) ) + " Categoria catastale " + hash.get( new Integer(108) ) + " Rendita catastale " + opRenditaCan((String)hash.get( new Integer(109) )) + "" + accapo +
    "" +
    "Tipologia " + hash.get( new Integer(154) ) + " Indirizzo  " + hash.get( new Integer(113) ) + "" + accapo +
    "" +
    "Numero " + hash.get( new Integer(114) ) + "" + accapo +
    "" + accapo +
    "PERTINENZA 3" + accapo +
    "" +
    "POSSESSO L1 " + possessoP3[0] + "%    POSSESSO L2 " + possessoP3[1] + "%    POSSESSO L3 " + possessoP3[2] + "%" + accapo +
    "" +
    "Comune " + hash.get( new Integer(128) ) + " Prov. " + hash.get( new Integer(129) ) + "   Codice Comune " + hash.get( new Integer(119) ) + " " + accapo +
    "" +
    "I/P " + hash.get( new Integer(120) ) + " Sez urbana/Comune catastale " + hash.get( new Integer(121) ) + " Foglio " + hash.get( new Integer(122) ) + " Particella " + hash.get( new Integer(123) ) + "/" + hash.get( new Integer(124) ) + " " + accapo +
    "" +
    "Subalterno " + hash.get( new Integer(125) ) + " Categoria catastale " + hash.get( new Integer(126) ) + " Rendita catastale " + opRenditaCan((String)hash.get( new Integer(127) )) + "" + accapo +
    "" +
    "Tipologia " + hash.get( new Integer(155) ) + " Indirizzo  " + hash.get( new Integer(131) ) + "" + accapo +
    "" +
    "Numero " + hash.get( new Integer(132) ) + "" + accapo +
    "" + accapo +
    "--------------------------------------------------------------------------------" + accapo +
    "" + 
    "CONTRATTO - REGISTRAZIONE DEL CONTRATTO" + accapo +
    "" +
    "Canone " + opRenditaCan((String)hash.get( new Integer(134) )) + "         Canone concordato " + opSiNo((String)hash.get( new Integer(135) )) + "        Periodicita' " + opPeriodicita((String)hash.get( new Integer(136) )) + "" + accapo +
    "" +
    "Data di stipula  " + opData((String)hash.get( new Integer(137) )) + "           Durata dal " + opData((String)hash.get( new Integer(138) )) + " al " + opData((String)hash.get( new Integer(139) )) + "" + accapo +
    "" + accapo +
    "" +
    "--------------------------------------------------------------------------------" + accapo +
    "" +
    "IMPEGNO ALLA PRESENTAZIONE TELEMATICA" + accapo +
    "" +
    "Codice fiscale dell'intermediario " + opCF((String)hash.get( new Integer(142) )) +  "" + accapo +
    "";

    String predisposizione = "";
    // Field 143 selects who prepared the filing. Only "1" and "2" add a line; any other value
    // leaves this section empty.
    if( hash.get( new Integer(143) ).equals("1") ) {
        predisposizione = "la denuncia e' stata predisposta dal locatore firmatario" + accapo +
        "";
    } else if( hash.get( new Integer(143) ).equals("2") ) {
        predisposizione = "la denuncia e' stata predisposta dall'intermediario che effettua l'invio" + accapo + 
        "";
    }

    // The commitment date goes through opDataImp, so a missing date shows as dashes instead of
    // blanks, and each blank tax code shows as 16 dashes through opCF.
    String parte3 =
    "Data dell'impegno  " + opDataImp((String)hash.get( new Integer(144) )) +  "" + accapo +
    "" + accapo +
    "--------------------------------------------------------------------------------" + accapo +
    "" +
    "DELEGA" + accapo +
    "                             I SOTTOSCRITTI" + accapo +
    "" +
    "Codice fiscale  " + opCF((String)hash.get( new Integer(146) )) + "" + accapo +
    "" +
    "Codice fiscale  " + opCF((String)hash.get( new Integer(147) )) + "" + accapo + 
    "" + accapo +
    "" +
    "DELEGANO ALLA REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON L'ESERCIZIO" + accapo +
    "" +
    "DELL'OPZIONE PER LA CEDOLARE SECCA IL SIG.RE/SIG.RA" + accapo +
    "" + accapo +
    "" +
    "Codice fiscale  " + opCF((String)hash.get( new Integer(148) ));

    // The sections are concatenated in the same order they are split below.
    String frase = intestazione1 + intestazione2 + intestazione3 + parte1 + parte2 + predisposizione + parte3;

    // finale1 is the heading, finale2 the parties, and finale3 the properties, contract,
    // commitment and delegation.
    finale1 = intestazione1 + intestazione2 + intestazione3;
    finale2 = parte1;
    finale3 = parte2 + predisposizione + parte3;

    return frase;
  }

  /**
   * Returns the live table, so changes made by a caller show up in later calls to
   * costruisciStringaFinale.
   */
  public Hashtable getHash() {
    return this.hash;
  }

  public String getStringa1() {
    return this.finale1;
  }

  public String getStringa2() {
    return this.finale2;
  }

  public String getStringa3() {
    return this.finale3;
  }


  /**
   * A blank 16-character tax code becomes 16 dashes, which keeps the column width.
   */
  private String opCF( String cf ) {
    if(cf.equals("                ")) {
      return "----------------";
    } else {
      return cf;
    }
  }

  /**
   * For an absent party (blank tax code) the signer column stays empty; otherwise it shows SI or
   * NO from the flag.
   */
  private String opCFSiNo( String cf, String firma ) {
    if(cf.equals("                ")) {
      return "";
    } else {
      return opSiNo(firma);
    }
  }

  /**
   * Splits an 8-character value into characters 0-1, 2-3 and 4-7 joined by slashes, so "12345678"
   * becomes "12/34/5678".
   */
  private String opData( String data ) {
    String spazio = "";
    // A blank or all-zero value gives ten spaces, the same width as a formatted date.
    if(data.equals("        ") || data.equals("00000000")) {
      return "          ";
    } else {
      return data.substring(0,2) + "/" + data.substring(2,4) + "/" + data.substring(4,8);
    }
  }

  /**
   * Same formatting as opData, but a blank or all-zero value gives ten dashes.
   */
  private String opDataImp( String data ) {
    String spazio = "";
    if(data.equals("        ") || data.equals("00000000")) {
      return "----------";
    } else {
      return data.substring(0,2) + "/" + data.substring(2,4) + "/" + data.substring(4,8);
    }
  }

  /**
   * Each 6-character value is read as characters 0-2, a skipped character 3, then characters 4-5,
   * so "050000" becomes "050,00".
   */
  private String[] opPerc( String p1, String p2, String p3 ) {
    String[] retval = { "", "", "" };
    // Blanks appear only when all three values are zero. If any one is nonzero, the zero ones
    // still print as "000,00".
    if(  p1.equals("000000")
      && p2.equals("000000")
      && p3.equals("000000")
     ) {
      retval[0] = "      ";
      retval[1] = "      ";
      retval[2] = "      ";
    } else {
      retval[0] = p1.toString().substring(0,3) + "," + p1.toString().substring(4,6);
      retval[1] = p2.toString().substring(0,3) + "," + p2.toString().substring(4,6);
      retval[2] = p3.toString().substring(0,3) + "," + p3.toString().substring(4,6);
    }
    return retval;
  }

  /**
   * Codes "1" to "5" map to the named periods. Any other value, including a blank, falls through
   * to "Annuale".
   */
  private String opPeriodicita( String per ) {
    if(per.equals("1"))
      return "Mensile";
    else if(per.equals("2"))
      return "Bimestrale";
    else if(per.equals("3"))
      return "Trimestrale";
    else if(per.equals("4"))
      return "Quadrimestrale";
    else if(per.equals("5"))
      return "Semestrale";
    else
      return "Annuale";
  }

  /**
   * A 10-character amount that is all zeros gives ten blanks; anything else is formatted by
   * opZeri.
   */
  private String opRenditaCan( String rendita ) {
    if(rendita.equals("0000000000")) {
      return "          ";
    } else {
      return opZeri(rendita);
    }
  }

  /**
   * Only "1" gives SI; a blank or any other value gives NO.
   */
  private String opSiNo( String sino ) {
    if(sino.equals("1")) {
      return "SI";
    } else {
      return "NO";
    }
  }

  /***
   * Toglie gli zeri iniziali e formatta la parte intera (caratteri 0-6) e i decimali (caratteri 8-9)
   */
  private String opZeri( String valore ) {
    // Counts the leading '0' characters of the integer part (characters 0-6) and stops at the
    // first other character.
    int zeri = 0;
    boolean continua = true;
    // Counts the leading zeros among the seven integer digits. For example, "0001234056" counts 3.
    for(int n = 0; n < 7; n++) {
      if(valore.charAt(n) == '0' && continua) {
        zeri++;
      } else {
        continua = false;
        break;
      }
    }
    // Character 7 is skipped. For example, "0001234056" gives "1234,56", while "0000000050" counts
    // 7 zeros and gives ",50" with an empty integer part.
    return new String(valore.substring(zeri,7)) + "," + new String(valore.substring(8,10));
  }
}

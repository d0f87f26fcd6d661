package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Builds receipt text from a P record and an R or Q record; subHeader and daPagH2 are static, so
 * every instance shares them and concurrent calls would overwrite each other's page headers.
 */
public class Ricevuta09 {
  protected static Vector subHeader = new Vector();
  protected static Vector daPagH2 = null;
  protected int ctrRighe = 0;
  protected StringBuffer TestoRiga;
  private String fileNamePrint = "ftstam";
  private DatiRicevuta09 DR = new DatiRicevuta09();
  private String tipoChiamata = "E";

  public String getTestoParte1(String RECP, String RECR,
      ContatoriRicevute report, Integer iTipoOut) {
    BaseTelem.currentSystem = 4;
    // variabili locali
    String testo = "";
    String testoParte1 = "";
    String nome = "";
    String notf = "";
    StringBuffer testoTot = new StringBuffer();
    TestoRiga = new StringBuffer();
    int tipoOut = iTipoOut.intValue();
    ctrRighe = 0;
    int iFront = 0, iSub = 0;
    // incremento il numero di record letti
    report.increaseRicevuteSelezionate();
    // effettuo il test sulla versione
    if (controllaVersione(RECP) == -9) {
      // incremento il numero di ricevute errate
      report.increaseRicevuteErrate();
      return testoParte1;
    }
    String codFis = "";
    // sezione 1 dichiarante
    // codice fiscale del dichiarante
    codFis = RECR.substring(38, 54).trim();
    // denominazione/cognome-nome
    nome = RECR.substring(246, 306);
    String nomeTmp = "";
    DR.setRecordP(RECP);
    DR.setRecordR_Q(RECR);
    String sTipoChiamata = "E";
    DR.setTipoChiamata(sTipoChiamata);
    // Results are discarded; the calls are kept only for whatever DR records while reading them.
    DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    if (!nome.equals("")) {
      // A 16-character code marks a person: the first 24 characters of the name field are the
      // surname and the rest the first name, e.g. "ROSSI...", "MARIO..." gives "ROSSI MARIO".
      // Shorter codes use the field as one denomination.
      if (codFis.trim().length() == 16) {
        // cognome e nome
        nomeTmp = nome.substring(0, 24).trim() + " "
            + nome.substring(24).trim();
      }
      else {
        nomeTmp = nome.trim();
      }
    }
    // controllo stringa
    controllaStringa(nomeTmp);
    // inserisco la testata generale
    setTestataGenerale(RECR);
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Parte specifica del modello
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Concordato: CAP
    if (RECR.substring(27, 30).toUpperCase().startsWith("CAP")) {
      testo = getTestoComunicazioneConcordato(RECR);
    }
    // Tassazione Cumulata dei soci e assimilati/Calcolo
    // dell'eccedenze d'imposta /Crediti
    if (RECR.substring(27, 30).toUpperCase().startsWith("CCN")
        || RECR.substring(27, 30).toUpperCase().startsWith("CTR")) {
      testo = getTestoComunicazioneTassazione(RECR);
    }
    // comunicazione dati fruitori agevolazioni credito imposta ricerca
    if (RECR.substring(27, 30).toUpperCase().startsWith("IVD")) {
      testo = getTestoComunicazioneIVD(RECR);
    }
    // comunicazione dati fruitori aiuti di stato
    if (RECR.substring(27, 30).toUpperCase().startsWith("AS1")) {
      testo = getTestoAiutiStato(RECR);
    }
    // comunicazione delle scelte
    if (RECR.substring(27, 30).toUpperCase().startsWith("SCE")
        || RECR.substring(27, 30).toUpperCase().startsWith("SCS")) {
      testo = getTestoScelte(RECR);
    }
    // gestione SUB HEADER
    subHeader = new java.util.Vector();
    daPagH2 = new java.util.Vector();
    testoTot.append(testo);
    if (iFront == 0) {
      // inserisce valore subheader in fronte pagina
      this.setSubHeaderFrontespizio(RECR);
    }
    // ///////////////////////////////////////////////////////////////////
    // Stampa irregolarita' / segnalazioni
    Vector listaIrreg = DR.getDatoVettore("IRREG");
    int nirrPag = listaIrreg.size();
    boolean pagNew = false;
    Vector datoVett = DR.getDatoVettore("SEGNAL");
    if (datoVett.size() != 0 || nirrPag > 0) {
      String testoParte2;
      // sono presenti segnalazioni o irregolarita'
      pagNew = true;
      // si imposta nuova pagina
      String tmp = testoParte1 + getTestata(RECR);
      testoParte2 = tmp;
      addRiga(testoParte2, tipoOut);
      String nlSottol = "\12--------------------------------------------------------------------------------------\12";
      String title_irreg = "                                       ~2IRREGOLARITA'~1\12\12";
      String title_segn = "                                      ~2SEGNALAZIONI~1\12\12";
      String ricPresent = "";
      ricPresent = "\12~2" + "RICEVUTA DI PRESENTAZIONE" + "~1" + "   ";
      String dataRic = "";
      String protoIn = "";
      String txtdataRic = "";
      String txtprotoIn = "";
      // sezione 1 dichiarante
      addRiga(getSezione1(RECR), tipoOut);
      if (iSub == 0) {
        // imposto i SUB HEADER
        iSub = 1;
        setSubHeader(RECR);
      }
      dataRic = "";
      protoIn = "";
      // /////////////////////// DATI RICEZIONE ////////////////////////
      if (RECR.substring(54, 55).trim().equals("1")) {
        if (!RECR.substring(66, 74).trim().equals("")
            && !RECR.substring(66, 74).trim().equals("00000000")) {
          dataRic = RECR.substring(66, 68) + "/" +
              RECR.substring(68, 70) + "/" +
              RECR.substring(70, 74);
        }
      }
      else if (RECR.substring(54, 55).trim().equals("2")) {
        if (!RECR.substring(68, 76).trim().equals("")
            && !RECR.substring(68, 76).trim().equals("00000000")) {
          dataRic = RECR.substring(68, 70) + "/" +
              RECR.substring(70, 72) + "/" +
              RECR.substring(72, 76);
        }
        if (!RECR.substring(55, 80).trim().equals("")) {
          protoIn = RECR.substring(55, 80).trim() ;
        }
      }
      else if (RECR.substring(54, 55).trim().equals("3")) {
        if (!RECR.substring(65, 73).trim().equals("")
            && !RECR.substring(65, 73).trim().equals("00000000")) {
          dataRic = RECR.substring(65, 67) + "/" +
              RECR.substring(67, 69) + "/" +
              RECR.substring(69, 73);
        }
        if (!RECR.substring(55, 73).trim().equals("")) {
          protoIn = RECR.substring(55, 73).trim() ;
        }
      }
      // Scrittura sezione dati ricezione
      if (!RECR.substring(54, 55).trim().equals("0")
          && !RECR.substring(54, 55).trim().equals("")) {
        // stampare ricevuta di presentazione
        txtdataRic = "";
        txtprotoIn = "";
        if (!dataRic.trim().equals("")) {
          txtdataRic = "Data " + dataRic;
        }
        if (!protoIn.trim().equals("")) {
          txtprotoIn = "Protocollo n." + protoIn;
        }
        // The presentation line is written only for types 2 and 3; type 1 computes a date but
        // never prints it.
        if (RECR.substring(54, 55).trim().equals("3")
            || RECR.substring(54, 55).trim().equals("2")) {
          addRiga(ricPresent + txtdataRic + " " + txtprotoIn, tipoOut);
        }
      }
      addRiga(nlSottol, tipoOut);
      if (nirrPag > 0) {
        // errore di versione: la ricevuta non puo' essere prodotta
        if ( ( (String) listaIrreg.elementAt(0)).trim().equals("ERRORE")) {
          // iTipoOut is an Integer compared with an int, so it is unboxed; a null iTipoOut would
          // already have failed at the intValue call earlier.
          if (iTipoOut == 1) {
            testo = "";
          }
          else {
            testo = getTestoRicevutaErrata(RECR);
          }
          report.increaseRicevuteErrate();
          return testo;
        }
        // inserisco titolo irregolarita'
        addRiga("~S" + title_irreg, tipoOut);
        for (int i = 0; i < listaIrreg.size(); i++) {
          String irregolarita = (String) listaIrreg.elementAt(i);
          addRiga(irregolarita.trim() + "\12", tipoOut);
        }
        // This overload gets no tipoOut; its handling is decided inside addRiga.
        addRiga(nlSottol);
      }
      String segnalazioni = "";
      String segnl = "";
      if (datoVett.size() != 0) {
        // esiste almeno una segnalazione
        String segnalazione = "";
        // unisco le segnalazioni su piu' righe
        for (int i = 0; i < datoVett.size(); i++) {
          segnalazione = (String) datoVett.elementAt(i);
          if (i == 0) {
            segnalazioni = segnalazioni + segnalazione;
          }
          else {
            segnalazioni = segnalazioni + "\12" + segnalazione;
          }
        }
      }
      // inserisco titolo
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + title_segn, tipoOut);
        // inserisco segnalazioni
        if (!segnalazioni.trim().equals("")) {
          segnl = segnl + "\12";
        }
        if (!segnalazioni.trim().equals("")) {
          notf = "~S";
        }
        else {
          notf = "";
        }
        addRiga(segnl + notf + segnalazioni, tipoOut);
        addRiga(nlSottol);
      }
      String dataRic1 = DR.getDato("NOTE_DATA_RICEV");
      String testoFinire = "";
      // ricevuta di scarto
      if (RECR.substring(17, 18).equals("Q")) {
        testoFinire = testoFinire + "\12" +
            "Comunicazione di scarto prodotta il " + dataRic1;
      }
      else {
        testoFinire = testoFinire +
            "\12" +
            "Comunicazione di avvenuto ricevimento prodotta il " +
            dataRic1;
      }
      // The receipt check code is added only for R records longer than 2000 characters, so a
      // shorter R record ends without it.
      if (RECR.substring(17, 18).equals("R") && RECR.length() > 2000) {
        String hash_ric = DR.getDato("HASH_RICEVUTA");
        testoFinire = testoFinire + "\12\12" +
            "Codice di riscontro della ricevuta: " + hash_ric;
      }
      addRiga("~S" + testoFinire + "\12~S",
          tipoOut);
    }
    // incrementa numero di ricevute stampate
    report.increaseRicevuteStampate();
    // creo il testo totale della ricevuta con nuove righe
    testo = testoTot.toString();
    // aggiungo al testo le pagine provenienti da segnalazioni o irregolarita'
    if (pagNew) {
      // separo le pagine con il marcatore @#
      testo += "\12@#\12";
      testo += TestoRiga.toString();
    }
    try {
      // Type 1 returns the raw text; other types go through SectionSeparator, with type 3 as PDF
      // and the rest as plain format.
      if (tipoOut != 1) {
        BufferedWriter out = null;
        // scrivo testo su file
        out = new BufferedWriter(new FileWriter(fileNamePrint));
        out.write(testo);
        out.close();
        boolean conTalvalix = false;
        SectionSeparator ss = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, conTalvalix);
        if (tipoOut == 3) {
          ss.setFormatoPDF(true);
        }
        else {
          ss.setFormatoPDF(false);
        }
        testo = ss.exec();
        (new File(fileNamePrint)).delete();
        // The shared subHeader is reset to two null slots after each print, so the next call
        // starts from that shape unless it replaces the vector.
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    // restituisco il contenuto totale del file
    return testo;
  }

  /**
   * Same flow as getTestoParte1 but with INPDAP keys (IRREG_INPDAP, SEGNAL_INPDAP),
   * getSezione1_INPDAP, and no underline row between the reception data and the irregularities.
   */
  public String getTestoParte1_INPDAP(String RECP, String RECR,
      ContatoriRicevute report, Integer iTipoOut) {
    BaseTelem.currentSystem = 4;
    // variabili locali
    String testo = "";
    String testoParte1 = "";
    String nome = "";
    String notf = "";
    StringBuffer testoTot = new StringBuffer();
    TestoRiga = new StringBuffer();
    int tipoOut = iTipoOut.intValue();
    ctrRighe = 0;
    int iFront = 0, iSub = 0;
    // incremento il numero di record letti
    report.increaseRicevuteSelezionate();
    // effettuo il test sulla versione
    if (controllaVersione(RECP) == -9) {
      // incremento il numero di ricevute errate
      report.increaseRicevuteErrate();
      return testoParte1;
    }
    String codFis = "";
    // sezione 1 dichiarante
    // codice fiscale del dichiarante
    codFis = RECR.substring(38, 54).trim();
    // denominazione/cognome-nome
    nome = RECR.substring(246, 306);
    String nomeTmp = "";
    DR.setRecordP(RECP);
    DR.setRecordR_Q(RECR);
    String sTipoChiamata = "E";
    DR.setTipoChiamata(sTipoChiamata);
    DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    if (!nome.equals("")) {
      if (codFis.trim().length() == 16) {
        // cognome e nome
        nomeTmp = nome.substring(0, 24).trim() + " "
            + nome.substring(24).trim();
      }
      else {
        nomeTmp = nome.trim();
      }
    }
    // controllo stringa
    controllaStringa(nomeTmp);
    // inserisco la testata generale
    setTestataGenerale(RECR);
    testoParte1 = getTestoComunicazioneINPDAP(RECP, RECR);
    // ///////////////////////////////////////////////////////////////////
    // gestione SUB HEADER
    subHeader = new java.util.Vector();
    daPagH2 = new java.util.Vector();
    testoTot.append(testoParte1);
    if (iFront == 0) {
      // inserisce valore subheader in fronte pagina
      this.setSubHeaderFrontespizio(RECR);
    }
    // ///////////////////////////////////////////////////////////////////
    Vector listaIrreg = DR.getDatoVettore("IRREG_INPDAP");
    int nirrPag = listaIrreg.size();
    boolean pagNew = false;
    Vector datoVett = DR.getDatoVettore("SEGNAL_INPDAP");
    if (datoVett.size() != 0 || nirrPag > 0) {
      String testoParte2;
      // sono presenti segnalazioni o irregolarita'
      pagNew = true;
      // si imposta nuova pagina
      String tmp = testo + getTestata(RECR);
      testoParte2 = tmp;
      addRiga(testoParte2, tipoOut);
      String nlSottol = "\12--------------------------------------------------------------------------------------\12";
      String title_irreg = "                                       ~2IRREGOLARITA'~1\12\12";
      String title_segn = "                                      ~2SEGNALAZIONI~1\12\12";
      String ricPresent = "";
      ricPresent = "\12~2" + "RICEVUTA DI PRESENTAZIONE" + "~1" + "   ";
      String dataRic = "";
      String protoIn = "";
      String txtdataRic = "";
      String txtprotoIn = "";
      // sezione 1 dichiarante
      addRiga(getSezione1_INPDAP(RECR), tipoOut);
      if (iSub == 0) {
        // imposto i SUB HEADER
        iSub = 1;
        setSubHeader(RECR);
      }
      dataRic = "";
      protoIn = "";
      // /////////////////////// DATI RICEZIONE ////////////////////////
      if (RECR.substring(54, 55).trim().equals("1")) {
        if (!RECR.substring(66, 74).trim().equals("")
            && !RECR.substring(66, 74).trim().equals("00000000")) {
          dataRic = RECR.substring(66, 68) + "/" +
              RECR.substring(68, 70) + "/" +
              RECR.substring(70, 74);
        }
      }
      else if (RECR.substring(54, 55).trim().equals("2")) {
        if (!RECR.substring(68, 76).trim().equals("")
            && !RECR.substring(68, 76).trim().equals("00000000")) {
          dataRic = RECR.substring(68, 70) + "/" +
              RECR.substring(70, 72) + "/" +
              RECR.substring(72, 76);
        }
        if (!RECR.substring(55, 80).trim().equals("")) {
          protoIn = RECR.substring(55, 80).trim() ;
        }
      }
      else if (RECR.substring(54, 55).trim().equals("3")) {
        if (!RECR.substring(65, 73).trim().equals("")
            && !RECR.substring(65, 73).trim().equals("00000000")) {
          dataRic = RECR.substring(65, 67) + "/" +
              RECR.substring(67, 69) + "/" +
              RECR.substring(69, 73);
        }
        if (!RECR.substring(55, 73).trim().equals("")) {
          protoIn = RECR.substring(55, 73).trim() ;
        }
      }
      // Scrittura sezione dati ricezione
      if (!RECR.substring(54, 55).trim().equals("0")
          && !RECR.substring(54, 55).trim().equals("")) {
        // stampare ricevuta di presentazione
        txtdataRic = "";
        txtprotoIn = "";
        if (!dataRic.trim().equals("")) {
          txtdataRic = "Data " + dataRic;
        }
        if (!protoIn.trim().equals("")) {
          txtprotoIn = "Protocollo n." + protoIn;
        }
        if (RECR.substring(54, 55).trim().equals("3")
            || RECR.substring(54, 55).trim().equals("2")) {
          addRiga(ricPresent + txtdataRic + " " + txtprotoIn, tipoOut);
        }
      }
      if (nirrPag > 0) {
        // errore di versione: la ricevuta non puo' essere prodotta
        if ( ( (String) listaIrreg.elementAt(0)).trim().equals("ERRORE")) {
          if (iTipoOut == 1) {
            testo = "";
          }
          else {
            testo = getTestoRicevutaErrata(RECR);
          }
          report.increaseRicevuteErrate();
          return testo;
        }
        // inserisco titolo irregolarita'
        addRiga("~S" + title_irreg, tipoOut);
        for (int i = 0; i < listaIrreg.size(); i++) {
          String irregolarita = (String) listaIrreg.elementAt(i);
          addRiga(irregolarita.trim() + "\12", tipoOut);
        }
        addRiga(nlSottol);
      }
      String segnalazioni = "";
      String segnl = "";
      if (datoVett.size() != 0) {
        // esiste almeno una segnalazione
        String segnalazione = "";
        // unisco le segnalazioni su piu' righe
        for (int i = 0; i < datoVett.size(); i++) {
          segnalazione = (String) datoVett.elementAt(i);
          if (i == 0) {
            segnalazioni = segnalazioni + segnalazione;
          }
          else {
            segnalazioni = segnalazioni + "\12" + segnalazione;
          }
        }
      }
      // inserisco titolo
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + title_segn, tipoOut);
        // inserisco segnalazioni
        if (!segnalazioni.trim().equals("")) {
          segnl = segnl + "\12";
        }
        if (!segnalazioni.trim().equals("")) {
          notf = "~S";
        }
        else {
          notf = "";
        }
        addRiga(segnl + notf + segnalazioni, tipoOut);
        addRiga(nlSottol);
      }
      String dataRic1 = DR.getDato("NOTE_DATA_RICEV");
      String testoFinire = "";
      // ricevuta di scarto
      if (RECR.substring(17, 18).equals("Q")) {
        testoFinire = testoFinire + "\12" +
            "Comunicazione di scarto prodotta il " + dataRic1;
      }
      else {
        testoFinire = testoFinire +
            "\12" +
            "Comunicazione di avvenuto ricevimento prodotta il " +
            dataRic1;
      }
      if (RECR.substring(17, 18).equals("R") && RECR.length() > 2000) {
        String hash_ric = DR.getDato("HASH_RICEVUTA");
        testoFinire = testoFinire + "\12\12" +
            "Codice di riscontro della ricevuta: " + hash_ric;
      }
      addRiga("~S" + testoFinire + "\12~S",
          tipoOut);
    }
    // incrementa numero di ricevute stampate
    report.increaseRicevuteStampate();
    // creo il testo totale della ricevuta con nuove righe
    testo = testoTot.toString();
    // aggiungo al testo le pagine provenienti da segnalazioni o irregolarita'
    if (pagNew) {
      // separo le pagine con il marcatore @#
      testo += "\12@#\12";
      testo += TestoRiga.toString();
    }
    try {
      if (tipoOut != 1) {
        BufferedWriter out = null;
        // scrivo testo su file
        out = new BufferedWriter(new FileWriter(fileNamePrint));
        out.write(testo);
        out.close();
        boolean conTalvalix = false;
        SectionSeparator ss = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, conTalvalix);
        if (tipoOut == 3) {
          ss.setFormatoPDF(true);
        }
        else {
          ss.setFormatoPDF(false);
        }
        testo = ss.exec();
        (new File(fileNamePrint)).delete();
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    // restituisco il contenuto totale del file
    return testo;
  }

  /**
   * The parameter is the R/Q record, despite its name. INP records take the name from 246-306, the
   * others from 77-137, then apply the same surname and first name split as above.
   */
  private String getTestoRicevutaErrata(String RECP) {
    // variabili locali
    String protoIn = "" ;
    String dataProtoIn = "" ;
    String codFis = "";
    String testo = "";
    String errore = "";
    String nominativo = "";
    String tipoNominativo = "";

    // costruzione prima parte ricevuta
    protoIn = RECP.substring(0, 17);
    // Only six characters from position 32 are taken as the protocol date.
    dataProtoIn = RECP.substring(32, 38);
    codFis = RECP.substring(38, 54).trim();
    if (RECP.substring(27, 30).trim().equals("INP")) {
      nominativo = RECP.substring(246, 306);
    }
    else {
      nominativo = RECP.substring(77, 137);
    }
    if (!nominativo.equals("")) {
      if (codFis.trim().length() == 16) {
        tipoNominativo = "  cognome e nome : ";
        // cognome e nome
        nominativo = nominativo.substring(0, 24).trim() + " " +
            nominativo.substring(24).trim();
      }
      else {
        tipoNominativo = "  denominazione  : ";
        nominativo = nominativo.trim();
      }
    }
    nominativo = controllaStringa(nominativo);
    // R gives an acquired-with-protocol message; every other type is worded as a rejection.
    if (RECP.substring(17, 18).trim().equals("R")) {
      errore = "\12                              ATTENZIONE !\12\12"
          + " La ricevuta relativa alla dichiarazione modello "
          + RECP.substring(27, 32) + " acquisita con protocollo\12 "
          + protoIn + " - " + dataProtoIn + " di : ";
    }
    else {
      errore = "\12                              ATTENZIONE !\12\12 " +
          "La ricevuta relativa alla dichiarazione modello " +
          RECP.substring(27, 32) + " scartata con protocollo\12 " +
          "dell'invio " + protoIn + " di : ";
    }
    testo = testo + "\12" + errore + "\12\12";
    testo = testo + "   codice fiscale : " + codFis + "\12";
    testo = testo + " " + tipoNominativo + nominativo + "\12\12";
    testo = testo +
        " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'"
        + "\12 l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo"
        + "\12 all'applicazione  \"Servizio telematico\".";
    return testo;
  }

  /**
   * With tipoChiamata "I" the output is HTML-like: "<br>" newlines and no "~S" markers, and
   * neither the header nor the final row is added. The field is always "E" in this class, since
   * only DR is set here.
   */
  public String getTestoScelte(String lRECR) {
    // variabili locali
    String testoScelte = "";
    StringBuffer testo = new StringBuffer();
    String cr = "~S";
    String nl = "\12";
    if (tipoChiamata.equals("I")) {
      cr = "";
      nl = "<br>";
    }
    String nlSottol = "--------------------------------------------------------------------------------------\12";
    String RECR = lRECR;
    if (tipoChiamata.equals("E")) {
      testo.append(cr + getTestata(RECR));
    }
    testo.append(getSezione1(RECR));
    testo.append(nl);
    testo.append(nlSottol);
    // The final row is added only for R records in "E" mode.
    if (tipoChiamata.equals("E")
        && RECR.substring(17, 18).equals("R")) {
      testo.append(cr + getRigaFinale(RECR));
    }
    testo.append(nl + cr);
    testoScelte = testo.toString();
    return testoScelte;
  }
}

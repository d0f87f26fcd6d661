package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2005.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Builds the printable text of one receipt from a P record and an R/Q record. The static fields
 * are shared by every instance, so each call overwrites what an earlier call left in them.
 */
public class Ricevuta05 {

  protected static Vector subHeader = new Vector();
  protected static Vector daPagH2 = null;

  protected int ctrRighe = 0;
  protected StringBuffer TestoRiga;

  protected static Vector VOpzioni = null;

  /**
   * Fixed relative file name in the working directory. Each call with a format other than 1 writes
   * it, hands it to SectionSeparator and deletes it, so two calls running at once would use the
   * same file.
   */
  private String fileNamePrint = "ftstam";

  private DatiRicevuta05 DR = new DatiRicevuta05();
  private String tipoChiamata = "E";

  // -----------------------------------------------------------------------------
  // metodo "principale" per costruire la ricevuta completa

  public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute CR, Integer tipoFormato) {

    // Sets a static value on BaseTelem, which is visible to every other user of that class.
    BaseTelem.currentSystem = 4;
    String testo = "";
    String testoFinale = "";
    String prefissoTesto = "";

    StringBuffer sb = new StringBuffer();
    StringBuffer TestoTmp = new StringBuffer();
    TestoRiga = new StringBuffer();

    // tipoFormato is unboxed here, so a null value throws before any counter is touched.
    int tipoUscita = tipoFormato.intValue();
    ctrRighe = 0;

    // incremento ricevute selezionate
    CR.increaseRicevuteSelezionate();

    int frontespizio_ok = 0;
    int primoFoglio_ok = 0;

    // controllo almeno la versione letta dal header del recordP
    if (controllaVersione(recordP) == -9) {
      // ritorno la stringa vuota percheè non completo la produzione
      // della ricevuta
      CR.increaseRicevuteErrate();
      // The version check failed: an empty string is returned and the receipt is counted as wrong.
      // Printed receipts are not counted on this path.
      return testo;
    }

    // imposto i dati che voglio ricavare dal recordP/recordRQ

    String DENOM = recordRQ.substring(38, 54).trim();
    // Sixty-character field kept untrimmed, so a later split at offset 24 still works on fixed
    // positions.
    String RESP_DENOM = recordRQ.substring(246, 306);

    // imposto le variabili caratteristiche della classe DatiRicevuta05
    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordRQ);
    DR.setTipoChiamata("E");

    String RESP_CF = DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");

    boolean stampa_tutti_i_fogli = true;
    boolean stampa_testo_ASCII = true;

    if (VOpzioni != null) {

      stampa_tutti_i_fogli = ((Boolean) VOpzioni.elementAt(0)).booleanValue();

      stampa_testo_ASCII = ((Boolean) VOpzioni.elementAt(1)).booleanValue();

    }

    if (!RESP_DENOM.equals("")) {

      // When DENOM fills all 16 of its positions, the 60-character field is treated as two parts.
      // The first 24 and the remaining 36 characters are each trimmed and joined with one space.
      if (DENOM.trim().length() == 16) {

        RESP_DENOM = RESP_DENOM.substring(0, 24).trim() + " " + RESP_DENOM.substring(24).trim();

      } else {

        RESP_DENOM = RESP_DENOM.trim();
      }

    }

    DENOM = controllaStringa(RESP_DENOM);

    // testata generale
    setTestataGenerale(recordRQ);

    // frontespizio modello

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {

      testo += getTesto770(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {

      testo += getTestoIva(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {

      testo += getTestoComunicazioneIva(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {

      testo += getTesto730(recordRQ, RESP_CF);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {

      testo += getTestoUNI(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {

      testo += getTestoCNM(recordRQ);
    }

    subHeader = new Vector();
    daPagH2 = new Vector();

    String rigaTMP = "";

    // "~S" is put before the heading only when the frontispiece sheets are left out.
    if (!stampa_tutti_i_fogli)
      rigaTMP = "~S";

    if (stampa_tutti_i_fogli) {

      sb.append(testo);

      if (frontespizio_ok == 0) {

        int indiceFront = 1;

        setSubHeaderFrontespizio(recordRQ);

      }

    }

    // Heading lines go into TestoRiga through addRiga. The frontispiece text is kept apart in sb.
    addRiga(rigaTMP + getTestata(recordRQ), tipoUscita);

    String LineaTratteggiata = "\n--------------------------------------------------------------------------------------\n";

    String datiCont = "                             ~2DATI CONTABILI PRINCIPALI~1" + "\n\n";

    String datiPrinc = "                                 ~2DATI PRINCIPALI~1" + "\n\n";

    String segn = "                                      ~2SEGNALAZIONI~1" + "\n\n";

    String irreg = "                                       ~2IRREGOLARITA'~1" + "\n\n";

    String intestRic = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";

    String dtRic = "";
    String numProt = "";

    // DATI GENERALI
    addRiga(getSezione1(recordRQ), tipoUscita);

    if (primoFoglio_ok == 0) {

      int indiceSub = 1;
      setSubHeader(recordRQ);
    }

    String datoRicevuta = "";
    String numRicevuta = "";

    // The character at 54 selects the receipt layout, and the date position depends on it: 66-74
    // for type 1, 68-76 for type 2 and 65-73 for type 3. The eight characters DDMMYYYY become
    // DD/MM/YYYY. A blank or all-zero date is skipped.
    if (recordRQ.substring(54, 55).trim().equals("1")) {

      if (!recordRQ.substring(66, 74).trim().equals("")
          && !recordRQ.substring(66, 74).trim().equals("00000000")) {

        datoRicevuta = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) + "/"
            + recordRQ.substring(70, 74);
      }

    } else {

      if (recordRQ.substring(54, 55).trim().equals("2")) {

        if (!recordRQ.substring(68, 76).trim().equals("")
            && !recordRQ.substring(68, 76).trim().equals("00000000")) {

          datoRicevuta = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) + "/"
              + recordRQ.substring(72, 76);
        }

        // For type 2 the protocol number spans 55-80, which covers the date characters as well.
        if (!recordRQ.substring(55, 80).trim().equals("")) {

          numRicevuta = recordRQ.substring(55, 80).trim();
        }

      } else {

        if (recordRQ.substring(54, 55).trim().equals("3")) {

          if (!recordRQ.substring(65, 73).trim().equals("")
              && !recordRQ.substring(65, 73).trim().equals("00000000")) {

            datoRicevuta = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) + "/"
                + recordRQ.substring(69, 73);

          }

          if (!recordRQ.substring(55, 73).trim().equals("")) {

            numRicevuta = recordRQ.substring(55, 73).trim();

          }
        }
      }
    }

    // A blank or "0" type means no receipt data, so the date and protocol labels are not built.
    if (!recordRQ.substring(54, 55).trim().equals("0")
        && !recordRQ.substring(54, 55).trim().equals("")) {

      if (!datoRicevuta.trim().equals("")) {

        dtRic = "Data " + datoRicevuta;

      }

      if (!numRicevuta.trim().equals("")) {

        numProt = "Protocollo n." + numRicevuta;

      }

      // RICEVUTA di presentazione

      if (recordRQ.substring(54, 55).trim().equals("3")
          || recordRQ.substring(54, 55).trim().equals("2")) {

        addRiga(intestRic + dtRic + " " + numProt, tipoUscita);

      }

    }

    addRiga(LineaTratteggiata, tipoUscita);

    // DATI CONTABILI PRINCIPALI

    if (recordRQ.substring(27, 30).startsWith("77")) {
      addRiga(datiPrinc, tipoUscita);

    } else {
      addRiga(datiCont, tipoUscita);

    }

    String datoConc = "";

    // The tax period is left out for models whose code starts with EL, DEF or DEP. IVC labels it
    // as the tax year.
    if (!recordRQ.substring(27, 30).startsWith("EL")
        && !recordRQ.substring(27, 30).startsWith("DEF")
        && !recordRQ.substring(27, 30).startsWith("DEP")) {

      datoConc = DR.getDato("PERIMP");

      if (!datoConc.equals("")) {

        if (recordRQ.substring(27, 30).equals("IVC")) {

          addRiga("Anno di imposta   : " + datoConc, tipoUscita);

        } else {

          addRiga(datoConc, tipoUscita);
        }
      }
    }

    // se comunicazione IVC --> aggiungo il codice di attività
    String COD_ATT = "---";

    if (recordRQ.substring(27, 30).equals("IVC")) {

      datoConc = DR.getDato("COD_ATT");

      if (!datoConc.trim().equals("")) {

        COD_ATT = datoConc.trim();
      }

      addRiga("\nCodice attivita'  : " + COD_ATT, tipoUscita);
    }

    if (!recordRQ.substring(27, 30).equals("CNM")) {

      datoConc = "";
      datoConc = DR.getDato("STUDISETTORE");

      if (!datoConc.equals("")) {

        addRiga("\nStudi di settore  : " + datoConc, tipoUscita);
      }

      datoConc = "";

      datoConc = DR.getDato("PARAMETRI");

      if (!datoConc.equals("")) {

        addRiga("\nParametri         : " + datoConc, tipoUscita);

      }

    }

    addRiga("\n", tipoUscita);

    // scelta dell'otto per mille (UNI e 730 D10/D20)

    if (tipoChiamata.equals("E")) {

      boolean getDestinazioneOPM = false;

      if (recordRQ.substring(27, 30).equals("UNI")) {
        getDestinazioneOPM = true;
      }

      // For 730 the eight-per-mille choice is shown only when positions 60-63 of the P record hold
      // D10 or D20.
      if (recordRQ.substring(27, 30).equals("730")
          && (recordP.substring(60, 63).equals("D10") || recordP.substring(60, 63).equals("D20"))) {
        getDestinazioneOPM = true;
      }

      if (getDestinazioneOPM) {

        datoConc = "";

        datoConc = DR.getDato("SCELTA");

        addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF" + ": " + datoConc,
            tipoUscita);
        addRiga("\n", tipoUscita);
      }
    }

    // QUADRI COMPILATI

    datoConc = "";
    String quadri_coniuge = "";
    Vector vQuadri = new Vector();

    boolean getQuadri = true;

    if (recordRQ.substring(27, 30).startsWith("IVC")) {
      getQuadri = false;
    }

    // The order matters here: UNR also starts with U, so the check below must come after this one
    // to turn the panels back on.
    if (recordRQ.substring(27, 30).startsWith("U")) {
      getQuadri = false;
    }

    if (recordRQ.substring(27, 30).startsWith("UNR")) {
      getQuadri = true;
    }

    if (getQuadri == true) {

      datoConc = DR.getDato("QUADRI_C");

      if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(92, 93).equals("1")) {
        datoConc += "VO ";
      }

      String quadri_contribuente = datoConc;

      // quadri coniugi per i 730
      if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(549, 550).equals("1")
          && !datoConc.equals("")) {
        // The last "$" separates the taxpayer's panels from the spouse's. For example "A B$C"
        // gives "A B" and "C". Without a "$" the spouse has no panels.
        if (datoConc.lastIndexOf("$") != -1) {

          quadri_contribuente = datoConc.substring(0, datoConc.lastIndexOf("$"));
          quadri_coniuge = datoConc.substring((datoConc.lastIndexOf("$") + 1));

        } else {
          quadri_coniuge = "";
        }

      }

      vQuadri.removeAllElements();

      if (!datoConc.equals("")) {

        // Text longer than 64 characters is split by contaCaratteri on the whole trimmed string.
        // Shorter text adds only the taxpayer part.
        if (datoConc.trim().length() > 64) {

          vQuadri = contaCaratteri(datoConc.trim(), 64);

        } else {

          vQuadri.addElement(quadri_contribuente);
        }

      } else {

        // For every model but 77S an empty list gets a placeholder line. This keeps element 0
        // present for the 730 branch below.
        if (!recordRQ.substring(27, 30).equals("77S")) {

          vQuadri.addElement("non esistono quadri compilati");
        }
      }

      if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(549, 550).equals("1")) {

        addRiga("Quadri compilati dal contribuente : "

        + vQuadri.elementAt(0).toString() + "\n", tipoUscita);

        if (quadri_coniuge.equals("")) {

          addRiga("Quadri compilati dal coniuge      : "

          + "non esistono quadri compilati" + "\n", tipoUscita);

        } else {

          addRiga("Quadri compilati dal coniuge      : "

          + quadri_coniuge + "\n", tipoUscita);
        }

      } else {

        if (vQuadri.size() > 0) {

          for (int i = 0; i < vQuadri.size(); i++) {

            if (i == 0) {

              addRiga("Quadri compilati  : " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);

            } else {

              addRiga("                    " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);
            }

          }
        }
      }
    }

    // gestione identica a quella dei Quadri compilati ma basata su
    // Quadri Dichiarati
    // eseguita su tutte le dichiarazioni Iva

    if (recordRQ.substring(27, 30).equals("IVA")) {

      datoConc = DR.getDato("QUADRI_D");

      vQuadri.removeAllElements();

      if (!datoConc.equals("")) {

        if (datoConc.trim().length() > 64) {

          vQuadri = contaCaratteri(datoConc.trim(), 64);

        } else {

          vQuadri.addElement(datoConc);
        }

      } else {

        vQuadri.addElement("non esistono quadri dichiarati");
      }

      for (int i = 0; i < vQuadri.size(); i++) {

        if (i == 0) {

          addRiga("Quadri dichiarati : " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);

        } else {

          addRiga("                    " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);
        }

      }

    }

    // Dati Contabili sezione 1 (generali)

    Vector vDatiCont = new Vector();

    if (!recordRQ.substring(27, 30).startsWith("77")) {

      vDatiCont = DR.getDatoVettore("DATI_CONT");

      // No accounting data means an error receipt. Format 1 returns an empty string and the other
      // formats return the error text. In both cases the receipt is counted as wrong, not as
      // printed.
      if (vDatiCont.size() == 0) {

        String ric = "";
        if (tipoFormato.intValue() == 1) {

          ric = "";

        } else {

          ric = getTestoRicevutaErrata(recordRQ);
        }

        CR.increaseRicevuteErrate();

        return ric;
      }

      for (int i = 0; i < vDatiCont.size(); i++) {

        if (i == 0) {

          addRiga(((String) vDatiCont.elementAt(i)), tipoUscita);

        } else {

          addRiga("\n" + ((String) vDatiCont.elementAt(i)), tipoUscita);
        }
      }

    }

    addRiga(LineaTratteggiata, tipoUscita);

    // IRREGOLARITA' (sezione 3)

    Vector vIrreg = new Vector();

    vIrreg = DR.getDatoVettore("IRREG");

    if (vIrreg.size() > 0) {

      // A first element equal to "ERRORE" is a marker for a failed extraction, not an irregularity
      // to print. It is handled like missing accounting data.
      if (((String) vIrreg.elementAt(0)).trim().equals("ERRORE")) {

        String ric = "";
        if (tipoFormato.intValue() == 1) {

          ric = "";

        } else {

          ric = getTestoRicevutaErrata(recordRQ);
        }

        CR.increaseRicevuteErrate();

        return ric;
      }

      addRiga("~S" + irreg, tipoUscita);

      for (int i = 0; i < vIrreg.size(); i++) {

        addRiga(((String) vIrreg.elementAt(i)).trim() + "\n", tipoUscita);
      }

      addRiga(LineaTratteggiata);

    }

    String segnalazioni = "";

    // esegue questa parte di codice solo se NON è una dichiarazione
    // EL

    if (!recordRQ.substring(27, 30).startsWith("EL")) {

      Vector vSegnal = new Vector();

      vSegnal = DR.getDatoVettore("SEGNAL");

      if (vSegnal.size() == 0) {

        rigaTMP = "";

      } else {

        rigaTMP = "";

        for (int i = 0; i < vSegnal.size(); i++) {

          if (i == 0) {

            segnalazioni += ((String) vSegnal.elementAt(i));

          } else {

            segnalazioni += "\n" + ((String) vSegnal.elementAt(i));
          }
        }
      }

      // "~S" starts a new page before the warnings section and before its text.
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + segn, tipoUscita);


        if (!segnalazioni.trim().equals("")) {

          rigaTMP = "\n";

        }

        if (!segnalazioni.trim().equals("")) {
          prefissoTesto = "~S";
        }

        addRiga(rigaTMP + prefissoTesto + segnalazioni, tipoUscita);

        addRiga(LineaTratteggiata);
      }

    }

    // DATI DI RICONOSCIMENTO DEL CONSEGNATARIO

    String datiCente = "";

    datoConc = DR.getDato("CENTRO_SERVIZIO");

    if (!datoConc.trim().equals("")) {

      datiCente = datiCente + "\n" + datoConc + "\n";

    }

    datoConc = "";

    datoConc = DR.getDato("DATI_BANCA");

    if (!datoConc.trim().equals("")) {

      datiCente = datiCente + "\n" + datoConc + "\n";

    }

    datoConc = "";

    datoConc = DR.getDato("NOTE_DATA_RICEV");

    // Position 17 tells a rejection (Q) from a receipt (R), which changes the closing sentence.
    if (recordRQ.substring(17, 18).equals("Q")) {

      testoFinale = datiCente + "\nComunicazione di scarto prodotta il " + datoConc;

    } else {

      testoFinale = datiCente + "\nComunicazione di avvenuto ricevimento prodotta il " + datoConc;
    }

    // The check code is printed only for R records longer than 2000 characters.
    if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {

      datoConc = DR.getDato("HASH_RICEVUTA");

      testoFinale += "\n\nCodice di riscontro della ricevuta: " + datoConc;
    }

    addRiga("~S" + testoFinale + "\n~S", tipoUscita);

    // incremento ricevute stampate
    CR.increaseRicevuteStampate();

    String ritorno = "";

    // The result is the frontispiece, then "\n@#\n" as a divider, then the line text. Either part
    // is left out according to the options. The divider appears only when both parts are printed.
    if (stampa_tutti_i_fogli) {

      ritorno = sb.toString();

    }

    if (stampa_testo_ASCII) {

      if (stampa_tutti_i_fogli) {

        ritorno += "\n@#\n";
      }

      ritorno += TestoRiga.toString();

    }

    // per i formati diversi da 1 il testo passa per il separatore di sezioni
    try {

      // Format 1 returns the raw text. The other formats are written to the file, split into
      // sections by SectionSeparator, and format 3 gets PDF output. Any exception is swallowed,
      // and ritorno then keeps the text it had before the failing step.
      if (tipoUscita != 1) {

        BufferedWriter bufferFileOut = new BufferedWriter(new FileWriter(fileNamePrint));
        bufferFileOut.write(ritorno);

        bufferFileOut.close();

        SectionSeparator sepSez = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

        if (tipoUscita == 3) {

          sepSez.setFormatoPDF(true);

        } else {

          sepSez.setFormatoPDF(false);

        }

        ritorno = sepSez.exec();

        File fileDaEliminare = new File(fileNamePrint);
        fileDaEliminare.delete();

        // After each separated output, subHeader is reset to two null entries.
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    } catch (Throwable ex1) {

    }

    return ritorno;
  }

  // -----------------------------------------------------------------------------
  // metodo per il testo della comunicazione di concordato

  public String getTestoComunicazioneConcordato(String record) {

    String ritorno = "";

    StringBuffer sb = new StringBuffer();

    // variabili per le sezioni del modello di ricevuta specifico

    // variabili per l'ASCII

    String bold = "~2"; // "ASCII"
    String notBold = "~1"; // "ASCII"
    String newPage = "~S"; // "ASCII"
    String aCapo = "\n"; // "ASCII"

    if (tipoChiamata.equals("I")) { // "INTERNET"

      bold = "<strong>";
      notBold = "</strong>";
      newPage = "";
      aCapo = "<br>";
    }

    String LineaTratteggiata = "--------------------------------------------------------------------------------------"
        + aCapo;

    String lineaRientro = "                            ";

    // variabili per le label fisse uguali nelle formulari e nei modelli
    // specifici

    String testoN_prot = bold + "COMUNICAZIONE PROTOCOLLO N. " + notBold;
    String testoN_prot_scart = bold + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + notBold;

    // variabili per il modello di ricevuta specifico

    String datiContr = bold + "DATI DEL CONTRIBUENTE       " + notBold;
    String datiRapp = bold + "DATI DEL RAPPRESENTANTE     " + notBold;
    String datiFirma = bold + "FIRMATARIO DELLA            " + notBold;
    String labelCom = bold + "COMUNICAZIONE               " + notBold;
    String datiPers = bold + "IMPEGNO ALLA PRESENTAZIONE  " + notBold;
    String titlePres = bold + "TELEMATICA                  " + notBold;
    String datiAdesione = bold + "MODALITA' DI ADEGUAMENTO    " + notBold;
    String datiSoci = bold + "DATI RELATIVI AI SOCI       " + notBold;
    String datiAssoc = bold + "O ASSOCIATI                 " + notBold;
    String firma = bold + "FIRMA DELLA COMUNICAZIONE   " + notBold;
    String sezione_e = bold + "SUCCESSIONI E               " + notBold;
    String sezione_f = bold + "TRASFORMAZIONI              " + notBold;

    String recPrec = record;

    // The heading is printed only for call type "E".
    if (tipoChiamata.equals("E")) {

      sb.append(newPage + getTestata(recPrec));

    }

    sb.append(getSezione1(recPrec));

    sb.append(aCapo);

    String codFis = DR.getDato("CONTR_PIVA");

    if (!codFis.trim().equals("")) {

      sb.append(lineaRientro + "Partita IVA     : " + codFis + aCapo);

    }

    sb.append(LineaTratteggiata);

    Vector datiDomanda = new Vector();

    // EREDE must hold at least three elements, DATI_SOGGETTI and DATI_SOCI at least two, and
    // PRESENTAZIONE at least two. A shorter vector throws.
    datiDomanda = DR.getDatoVettore("EREDE");

    // dati del rappresentante

    sb.append(datiRapp + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(datiFirma + ((String) datiDomanda.elementAt(1)) + aCapo);
    sb.append(labelCom + ((String) datiDomanda.elementAt(2)) + aCapo);

    sb.append(LineaTratteggiata);

    // modalità di adeguamento

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("ADESIONE");

    // The first adjustment line carries the label. The following lines are indented by the same
    // width as the label.
    for (int i = 0; i < datiDomanda.size(); i++) {

      if (i == 0) {

        sb.append(datiAdesione + ((String) datiDomanda.elementAt(0)) + aCapo);

      } else {

        sb.append(lineaRientro + ((String) datiDomanda.elementAt(i)) + aCapo);
      }
    }

    sb.append(LineaTratteggiata);

    // dati delle eventuali successioni e trasformazioni

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("DATI_SOGGETTI");

    sb.append(sezione_e + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(sezione_f + ((String) datiDomanda.elementAt(1)) + aCapo);

    sb.append(LineaTratteggiata);

    // dati dei soci o associati

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("DATI_SOCI");

    sb.append(datiSoci + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(datiAssoc + ((String) datiDomanda.elementAt(1)) + aCapo);

    sb.append(LineaTratteggiata);

    // impegno alla presentazione telematica

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("PRESENTAZIONE");

    sb.append(newPage + datiPers + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(titlePres + ((String) datiDomanda.elementAt(1)) + aCapo);

    // The PRESENTAZIONE lines after the two labelled ones are indented.
    for (int i = 2; i < datiDomanda.size(); i++) {

      sb.append(lineaRientro + ((String) datiDomanda.elementAt(i)) + aCapo);
    }

    sb.append(LineaTratteggiata);

    // Avviso avvenuto ricevimento

    if (tipoChiamata.equals("E") && recPrec.substring(17, 18).equals("R")) {

      sb.append(newPage + getRigaFinale(recPrec));

    }

    sb.append(aCapo + newPage);

    ritorno = sb.toString();

    return ritorno;
  }
}

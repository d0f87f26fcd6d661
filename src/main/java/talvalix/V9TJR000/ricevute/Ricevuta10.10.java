package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta10 {

	protected static Vector subHeader=new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;

  // file temporaneo passato al SectionSeparator
  private String fileNamePrint = "ftstam";
  private DatiRicevuta10 DR = new DatiRicevuta10();
  private String tipoChiamata = "E";

//  triplaStampante: con 1 il testo viene restituito senza ulteriori elaborazioni,
//  altrimenti viene passato al SectionSeparator (con 3 in formato PDF).
//  Le parti del testo sono separate dal simbolo "@#".

public String getTestoParte1(String recordP, String recordRQ, ContatoriRicevute contatori, Integer triplaStampanteInt) {

  BaseTelem.currentSystem = 4;
  
  String testoParte ="";
  String comunica_vuota="";
  String aCapoSegnalazioni = "";
  StringBuffer ric = new StringBuffer();

  TestoRiga = new StringBuffer();

  // A null triplaStampanteInt throws here, before any counter is touched. 1 returns the raw text,
  // 3 asks SectionSeparator for PDF, any other value for non-PDF output.
  int triplaStampante = triplaStampanteInt.intValue();
  
  ctrRighe = 0;
  
  // Every call counts as selected, so selected should equal printed plus errored, unless an
  // exception escapes before the end.
  contatori.increaseRicevuteSelezionate();
 
  int versione=controllaVersione(recordP);
  // Version -9 counts the receipt as errored and returns an empty string, and DR is never fed the
  // records.
  if (versione==-9) 
    {
    contatori.increaseRicevuteErrate();
    return comunica_vuota;
    }
 
  // recordRQ must be at least 306 characters long, or substring throws; the name field spans
  // offsets 246 to 305.
  String codice_fiscale_90145 = recordRQ.substring(38, 54).trim();
  
  String denominazione_90145 = recordRQ.substring(246, 306);

  DR.setRecordP(recordP);
  DR.setRecordR_Q(recordRQ);
  DR.setTipoChiamata("E");
  
  @SuppressWarnings("unused")
  String RESP_CF=DR.getDato("RESP_CF");
  
  @SuppressWarnings("unused")
  String RESP_TIPO=DR.getDato("RESP_TIPO");
    
  @SuppressWarnings("unused")
  String RESP_DENOM=DR.getDato("RESP_DENOM");
  
  @SuppressWarnings("unused")
  String RESP_PROG=DR.getDato("RESP_PROG");
  
  int flagFrontespizio = 0;
  int flagSottoIntestazione = 0;

  // substring(246, 306) always returns 60 characters, so this test is always true and the name is
  // always trimmed or split.
  if (!denominazione_90145.equals(""))
  {
    // A 16-character tax code marks a natural person: the first 24 characters of the 60-character
    // name field are the surname, the rest the first name. Example: "ROSSI" padded to 24 plus
    // "MARIO" gives "ROSSI MARIO".
    if (codice_fiscale_90145.trim().length() == 16)  // persona fisica: cognome e nome
    {
      denominazione_90145 = denominazione_90145.substring(0, 24).trim() + " " + denominazione_90145.substring(24).trim();   
    }
    else
      // sola denominazione societaria
      denominazione_90145 = denominazione_90145.trim();
  }
  
  // The result of controllaStringa is ignored here.
  controllaStringa(denominazione_90145);
  
  setTestataGenerale(recordRQ);
  
  // The checks are independent ifs on the type at offsets 27-29. Codes outside CAP, CCN, CTR, IVD,
  // AS1, SCE and SCS leave testoParte empty, so only the irregularity and notes part can fill the
  // receipt.
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP")) {
    testoParte = getTestoComunicazioneConcordato(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN") || 
      recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
    testoParte = getTestoComunicazioneTassazione(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD")) {
    testoParte = getTestoComunicazioneIVD(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1")) {
     testoParte = getTestoAiutiStato(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") ||
      recordRQ.substring(27, 30).toUpperCase().startsWith("SCS")) {
    testoParte = getTestoScelte(recordRQ);
  }

  // la subHeader e la daPagH2 vanno inizializzate per ogni ricevuta
  // altrimenti le precedenti si accumulano.
  subHeader = new Vector();
  daPagH2 = new Vector();

  String separatore = "\n--------------------------------------------------------------------------------------\n";
  String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
  String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
  String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
  boolean controllo;

  String rigaIniziale = "";

  String HASH_RICEVUTA = "";
  
  ric.append(testoParte);
  
  // flagFrontespizio is a local set to 0 just above, so this block always runs once per call. The
  // same holds for flagSottoIntestazione further down.
  if (flagFrontespizio == 0)
  {
    flagFrontespizio = 1;
    setSubHeaderFrontespizio(recordRQ);
  }

  // ottengo i vettori di irregolarita' e segnalazioni.
  Vector irregolarita = DR.getDatoVettore("IRREG");
  Vector segnalazioni = DR.getDatoVettore("SEGNAL");

  controllo = false;

  // caso in cui ci sono irregolarita' o segnalazioni: vengono accodate dopo il separatore "@#"
  if (segnalazioni.size() != 0 || irregolarita.size() > 0) {
    controllo = true; 
    
    // Everything after the "@#" marker is gathered through addRiga into TestoRiga, kept apart from
    // ric, which holds only the main text.
    addRiga(rigaIniziale + getTestata(recordRQ), triplaStampante);
    
    addRiga(getSezione1(recordRQ), triplaStampante);
    
    if (flagSottoIntestazione == 0)
    {
      flagSottoIntestazione = 1;
      setSubHeader(recordRQ);
    }
    
    String dataRicevuta = "";
    String protocollo = "";
    String f_data = "";
    String f_protocollo = "";
    
    // The character at offset 54 sets the layout of date and protocol. Type 1 puts the date at
    // 66-73, type 2 at 68-75 and type 3 at 65-72, all as ddMMyyyy, so "01022010" becomes
    // "01/02/2010". All-zero or blank dates are skipped.
    if (recordRQ.substring(54, 55).trim().equals("1")) {
      if (!recordRQ.substring(66, 74).trim().equals("") && 
          !recordRQ.substring(66, 74).trim().equals("00000000")) {
        f_data = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                 "/" + recordRQ.substring(70, 74);
      }
    } else if (recordRQ.substring(54, 55).trim().equals("2")) {
      if (!recordRQ.substring(68, 76).trim().equals("") && 
          !recordRQ.substring(68, 76).trim().equals("00000000")) {
        f_data = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) +
                 "/" + recordRQ.substring(72, 76);
      }
      // For type 2 the protocol field 55-79 also covers the date position. Likewise, for type 3
      // the range 55-72 includes the date.
      if (!recordRQ.substring(55, 80).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 80).trim();
      }
    } else if (recordRQ.substring(54, 55).trim().equals("3")) {
      if (!recordRQ.substring(65, 73).trim().equals("") && 
          !recordRQ.substring(65, 73).trim().equals("00000000")) {
        f_data = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) +
                 "/" + recordRQ.substring(69, 73);
      }
      if (!recordRQ.substring(55, 73).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 73).trim();
      }
    }

    // Type 0 or blank prints no receipt title. Type 1 builds the date but never prints it, because
    // only types 2 and 3 reach addRiga.
    if (recordRQ.substring(54, 55).trim().equals("0") || 
        recordRQ.substring(54, 55).trim().equals("")) {
    } else {
      if (!f_data.trim().equals("")) {
        dataRicevuta = "Data " + f_data;
      }
      if (!f_protocollo.trim().equals("")) {
        protocollo = "Protocollo n." + f_protocollo;
      }
      if (recordRQ.substring(54, 55).trim().equals("3") || 
          recordRQ.substring(54, 55).trim().equals("2")) {
        addRiga(titoloRicevuta + dataRicevuta +  " " + protocollo, triplaStampante);
      }
    }

    addRiga(separatore, triplaStampante);

    //  le informazioni sulle irregolarità..
    if (irregolarita.size() > 0) {
      // A first irregularity equal to "ERRORE" stops here. The receipt is counted as errored but
      // not as printed, and in non-raw mode the whole text is replaced by the outdated-application
      // notice.
      if (((String) irregolarita.elementAt(0)).trim().equals("ERRORE"))
      {
        if (triplaStampante == 1)
          testoParte = "";
        else
          testoParte = getTestoRicevutaErrata(recordRQ);
        
        contatori.increaseRicevuteErrate();
        return testoParte;
      }

      addRiga("~S" + titoloIrregolarita, triplaStampante);  // la prima riga è sottolineata
      for (int i = 0; i < irregolarita.size(); i++) {
        addRiga(((String)irregolarita.elementAt(i)).trim() + "\n", triplaStampante);
      }
      // This overload takes no print mode, unlike the other addRiga calls.
      addRiga(separatore);
    }
    String testoSegnalazioni = "";
    String puntoSegnalazioni = "";

    if (segnalazioni.size() != 0) {
      for (int i = 0; i < segnalazioni.size(); i++) {
        if (i == 0) {
          testoSegnalazioni += (String) segnalazioni.elementAt(i);
        } else {
          testoSegnalazioni += "\n" + (String) segnalazioni.elementAt(i);
        }
      }
    }

    if (!testoSegnalazioni.trim().equals("")) {
      addRiga("~S" + titoloSegnalazioni, triplaStampante);  // la prima riga è sottolineata
      // These repeat the outer test, so they always hold here: the notes are preceded by a newline
      // and by the "~S" marker.
      if (!testoSegnalazioni.trim().equals("")) {
        aCapoSegnalazioni = aCapoSegnalazioni + "\n";
      }

      if (!testoSegnalazioni.trim().equals("")) {
        puntoSegnalazioni = "~S";
      }

      addRiga(aCapoSegnalazioni + puntoSegnalazioni + testoSegnalazioni, triplaStampante);

      addRiga(separatore);
    }

    String hhData = DR.getDato("NOTE_DATA_RICEV");
    
    String secondoConteggio;

    // Offset 17 holds the record kind: Q is a rejection notice, anything else an acknowledgement
    // of receipt.
    if (recordRQ.substring(17, 18).equals("Q") == true) {
      secondoConteggio = "\nComunicazione di scarto prodotta il " + hhData;
      } 
    else {
      secondoConteggio = "\nComunicazione di avvenuto ricevimento prodotta il " + 
                         hhData;
    }

//  se si tratta di una ricevuta R con record lungo piu' di 2000 caratteri
//  si riporta il codice di riscontro della ricevuta.
    if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {
  
      HASH_RICEVUTA = DR.getDato("HASH_RICEVUTA");
      
      secondoConteggio = secondoConteggio +
                       "\n\nCodice di riscontro della ricevuta: " + HASH_RICEVUTA;
    }

    addRiga("~S" + secondoConteggio + (char) 10 + "~S", triplaStampante);
  }

  contatori.increaseRicevuteStampate();

  String risultatoSenzaHash = ric.toString();

  String risultato = risultatoSenzaHash;

  testoParte = risultato;

  // The "@#" marker separates the parts and is added only when irregularities or notes exist, so
  // plain receipts carry a single part.
  if (controllo) {
    testoParte = testoParte + "\n" + "@#" + "\n";
    testoParte = testoParte + TestoRiga.toString();
  }
  
  try {
    if (triplaStampante != 1) {
      BufferedWriter bw;
      // The text goes through a fixed relative file name, so concurrent calls in the same working
      // directory share and delete the same file.
      bw = new BufferedWriter(new FileWriter(fileNamePrint));
      bw.write(testoParte);
      bw.close();
      
      boolean buttaDarsParagraph = false;  
      SectionSeparator sepP = 
        new SectionSeparator(fileNamePrint, daPagH2, subHeader, buttaDarsParagraph);
      if (triplaStampante == 3) {
        sepP.setFormatoPDF(true);
      } else {
        sepP.setFormatoPDF(false);
      }
      testoParte = sepP.exec();
      
      File eliminaFile = null;
      eliminaFile = new File(fileNamePrint);
      eliminaFile.delete();
      // After formatting, subHeader is reset to two null entries. The next call then replaces it
      // anyway before use.
      subHeader = new Vector();
      subHeader.addElement(null);
      subHeader.addElement(null);
    }
    
  } catch (Throwable err) {
    // in caso di errore si restituisce il testo prodotto fino a quel punto
  }
  return testoParte;
  
}

  /**
   * This is the same flow as getTestoParte1, but the text comes from getTestoComunicazioneINPDAP
   * and the vectors come from the IRREG_INPDAP and SEGNAL_INPDAP keys. No separator line is added
   * before the irregularities.
   */
  public String getTestoParte1_INPDAP(String recordP,String recordRQ,
                                         ContatoriRicevute contatori, Integer triplaStampanteInt) {

    BaseTelem.currentSystem = 4;

    String testoParte ="";
    String ret_vuoto="";
    String aCapoSegnalazioni = "";
    StringBuffer ric = new StringBuffer();
    TestoRiga = new StringBuffer();                      
    int triplaStampante = triplaStampanteInt.intValue();

    ctrRighe = 0;

    contatori.increaseRicevuteSelezionate();

  int versione;
  versione=controllaVersione(recordP);

  if (versione==-9) 
    {
    contatori.increaseRicevuteErrate();
    return ret_vuoto;
    }

    // Despite the names, nome_90145 holds the tax code and cognome_90145 the 60-character name
    // field.
    String nome_90145 = recordRQ.substring(38, 54).trim();   // codice fiscale dal record R/Q
    String cognome_90145 = recordRQ.substring(246, 306);   // denominazione dal record R/Q

    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordRQ);
    DR.setTipoChiamata("E");

    @SuppressWarnings("unused")
    String RESP_CF=DR.getDato("RESP_CF");
    
    @SuppressWarnings("unused")
    String RESP_TIPO=DR.getDato("RESP_TIPO");
    
  @SuppressWarnings("unused")
  String RESP_DENOM=DR.getDato("RESP_DENOM");
  
    @SuppressWarnings("unused")
  String RESP_PROG=DR.getDato("RESP_PROG");

  int flagFrontespizio = 0;
  int flagSottoIntestazione = 0;

  if (!cognome_90145.equals(""))
  {
  if (nome_90145.trim().length() == 16)  // persona fisica: cognome e nome
  {
    cognome_90145 = cognome_90145.substring(0, 24).trim() + " " + cognome_90145.substring(24).trim();   
  }
  else
    // sola denominazione societaria
    cognome_90145 = cognome_90145.trim();
  }
  
  controllaStringa(cognome_90145);
  
  setTestataGenerale(recordRQ);
  
  testoParte=this.getTestoComunicazioneINPDAP(recordP, recordRQ);

// la subHeader e la daPagH2 vanno inizializzate per ogni ricevuta
// altrimenti le precedenti si accumulano.
  subHeader = new Vector();
  daPagH2 = new Vector();

  String separatore = "\n--------------------------------------------------------------------------------------\n";
  String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
  String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
  String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
  boolean controllo;

  String rigaIniziale = "";

  String HASH_RICEVUTA = "";
  
  ric.append(testoParte);

  if (flagFrontespizio == 0)
  {
  flagFrontespizio = 1;
  setSubHeaderFrontespizio(recordRQ);
  }

 // ottengo i vettori di irregolarita' e segnalazioni.
  Vector irregolarita = DR.getDatoVettore("IRREG_INPDAP");
  Vector segnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");

  controllo = false;

  // caso in cui ci sono irregolarita' o segnalazioni: vengono accodate dopo il separatore "@#"
  if (segnalazioni.size() != 0 || irregolarita.size() > 0) {
  controllo = true; 

    addRiga(rigaIniziale + getTestata(recordRQ), triplaStampante);

    addRiga(getSezione1_INPDAP(recordRQ), triplaStampante);

  if (flagSottoIntestazione == 0)
  {
    flagSottoIntestazione = 1;
    setSubHeader(recordRQ);
  }

    String dataRicevuta = "";
    String protocollo = "";
    String f_data = "";
    String f_protocollo = "";

    if (recordRQ.substring(54, 55).trim().equals("1")) {
      if (!recordRQ.substring(66, 74).trim().equals("") && 
          !recordRQ.substring(66, 74).trim().equals("00000000")) {
        f_data = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                 "/" + recordRQ.substring(70, 74);
      }
    } else if (recordRQ.substring(54, 55).trim().equals("2")) {
      if (!recordRQ.substring(68, 76).trim().equals("") && 
          !recordRQ.substring(68, 76).trim().equals("00000000")) {
        f_data = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) +
                 "/" + recordRQ.substring(72, 76);
      }
      if (!recordRQ.substring(55, 80).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 80).trim();
      }
    } else if (recordRQ.substring(54, 55).trim().equals("3")) {
      if (!recordRQ.substring(65, 73).trim().equals("") && 
          !recordRQ.substring(65, 73).trim().equals("00000000")) {
        f_data = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) +
                 "/" + recordRQ.substring(69, 73);
      }
      if (!recordRQ.substring(55, 73).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 73).trim();
      }
    }

    if (recordRQ.substring(54, 55).trim().equals("0") || 
        recordRQ.substring(54, 55).trim().equals("")) {
    } else {
      if (!f_data.trim().equals("")) {
        dataRicevuta = "Data " + f_data;
      }
      if (!f_protocollo.trim().equals("")) {
        protocollo = "Protocollo n." + f_protocollo;
      }
      if (recordRQ.substring(54, 55).trim().equals("3") || 
          recordRQ.substring(54, 55).trim().equals("2")) {
        addRiga(titoloRicevuta + dataRicevuta +  " " + protocollo, triplaStampante);
      }
    }

  // This runs outside the irregularity and notes block, but it is reached only when the vectors
  // are empty, so it does nothing in that case.
  if (irregolarita.size() > 0) {
    if (((String) irregolarita.elementAt(0)).trim().equals("ERRORE"))
    {
      if (triplaStampante == 1)
      testoParte = "";
    else
      testoParte=this.getTestoRicevutaErrata(recordRQ);
      contatori.increaseRicevuteErrate();
      return testoParte;
    }
    
      addRiga("~S" + titoloIrregolarita, triplaStampante);  // la prima riga è sottolineata
      for(int i = 0; i < irregolarita.size(); i++) {
        addRiga(((String) irregolarita.elementAt(i)).trim() + "\n", triplaStampante);
      }
      addRiga(separatore);
  }

  String testoSegnalazioni = "";
  String puntoSegnalazioni = "";

  if (segnalazioni.size() != 0) {
    for (int i1 = 0; i1 < segnalazioni.size(); i1++) {
      if (i1 == 0) {
        testoSegnalazioni = testoSegnalazioni + (String) segnalazioni.elementAt(i1);
      } else {
        testoSegnalazioni = testoSegnalazioni + "\n" + (String) segnalazioni.elementAt(i1);
      }
    }
  }

  if (!testoSegnalazioni.trim().equals("")) {
      addRiga("~S" + titoloSegnalazioni, triplaStampante);  // la prima riga è sottolineata
      if (!testoSegnalazioni.trim().equals("")) {
        aCapoSegnalazioni = aCapoSegnalazioni + "\n";
      }
        
      if (!testoSegnalazioni.trim().equals("")) {
      puntoSegnalazioni = "~S";
      }
      
      addRiga(aCapoSegnalazioni + puntoSegnalazioni + testoSegnalazioni, triplaStampante);

      addRiga(separatore);
  }

  String hhData = DR.getDato("NOTE_DATA_RICEV");

  String secondoConteggio;

  if (recordRQ.substring(17, 18).equals("Q") == true) {
    secondoConteggio = "\nComunicazione di scarto prodotta il " + hhData;
    } else {
    secondoConteggio = "\nComunicazione di avvenuto ricevimento prodotta il " + hhData;
  }
  
//  se si tratta di una ricevuta R con record lungo piu' di 2000 caratteri
//  si riporta il codice di riscontro della ricevuta.
if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {
  
    HASH_RICEVUTA = DR.getDato("HASH_RICEVUTA");
  
  secondoConteggio = secondoConteggio +
      "\n\nCodice di riscontro della ricevuta: " + HASH_RICEVUTA;
  }

      addRiga("~S" + secondoConteggio + (char) 10 + "~S", triplaStampante);
  } 

  contatori.increaseRicevuteStampate();

  String messaggioSenzaHash = ric.toString();

  String risultato = messaggioSenzaHash;

  testoParte = risultato;

  if (controllo) {
    testoParte = testoParte + "\n" + "@#" + "\n";
    testoParte = testoParte + TestoRiga.toString();
  }
  try {
    if (triplaStampante != 1) {
      BufferedWriter bw = null;
      bw = new BufferedWriter(new FileWriter(fileNamePrint));
      bw.write(testoParte);
      bw.close();
      SectionSeparator sepP = null;
      boolean buttaDarsParagraph = false;  
      sepP = new SectionSeparator(fileNamePrint, daPagH2, subHeader, buttaDarsParagraph);
      if (triplaStampante == 3) {
      sepP.setFormatoPDF(true);
      } else {
      sepP.setFormatoPDF(false);
      }
      testoParte = sepP.exec();
      File eliminaFile = null;
      eliminaFile = new File(fileNamePrint);
      eliminaFile.delete();
      subHeader = new Vector();
      subHeader.addElement(null);
      subHeader.addElement(null);
    }
    
  } catch (Throwable err) {
    // in caso di errore si restituisce il testo prodotto fino a quel punto
  }
  return testoParte; 
  }

// testo mostrato quando la ricevuta non puo' essere prodotta perche' la versione
// dell'applicazione non e' l'ultima disponibile.
  private String getTestoRicevutaErrata(String record) {
  
  String testoParteRicevuta = "";
          
  // The protocol shown is offsets 0-16 plus 32-37 for R records; for rejections only 0-16 is
  // shown.
  String prot1 = record.substring(0, 17);
  String prot2 = record.substring(32, 38);
  String lab = "";
    
  String codice_fiscale_90145 = record.substring(38, 54).trim();   // codice fiscale dal record R/Q

  String cognome_90145 = "";
  if (record.substring(27, 30).trim().equals("INP")) {
    cognome_90145 = record.substring(246, 306);
  } else {
    cognome_90145 = record.substring(77, 137);
  }

  if (!cognome_90145.equals(""))
  {
    if (codice_fiscale_90145.trim().length() == 16) {
      // persona fisica
      lab = "  cognome e nome : ";
      cognome_90145 = cognome_90145.substring(0, 24).trim() + " " + 
                      cognome_90145.substring(24).trim();
    } else {
      // sola denominazione societaria
      lab = "  denominazione  : ";
      cognome_90145 = cognome_90145.trim();
    }
  }
  
  // The return value of controllaStringa is what gets printed as the name.
  String cogNome = controllaStringa(cognome_90145);   

  String record_INTESTAZIONE = "";
  
  if (record.substring(17, 18).trim().equals("R")) {
      record_INTESTAZIONE = "\n" +
              "                              ATTENZIONE !\n" +
              "\n" +
              " La ricevuta relativa alla dichiarazione modello " + 
              record.substring(27, 32) +
            " acquisita con protocollo\n" + 
              " " + prot1 + " - " + prot2 + " di : ";
  } else {
      record_INTESTAZIONE = "\n" +
              "                              ATTENZIONE !\n" +
              "\n" +
              " La ricevuta relativa alla dichiarazione modello " + 
              record.substring(27, 32) +
            " scartata con protocollo\n" +
              " dell'invio " + prot1 + " di : ";
  }          
  testoParteRicevuta = testoParteRicevuta +  
                       "\n" + 
                       record_INTESTAZIONE + 
                       "\n\n" + 
                       "   codice fiscale : " + codice_fiscale_90145 + "\n" + 
                       " " + lab + cogNome + "\n\n";
  testoParteRicevuta = testoParteRicevuta +  
                             " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n " + 
        "l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione " +
        " \"Servizio telematico\".";

  return testoParteRicevuta;
  
  }

//**********************  metodo per la stampa delle comunicazioni di scelte *************
  public String getTestoScelte(String Record) {
  
  String testoParteScelte = "";
  
  StringBuffer mess = new StringBuffer();
  String SEPARATORE = "~S";
  String CAPOCA = (char) 10 + "";
  if (tipoChiamata.equals("I")) {      // formato HTML
    SEPARATORE = "";
    CAPOCA = "<br>";
  }
  String LINEA = "--------------------------------------------------------------------------------------\n";
  String R = Record;
  
  // ********************************* testata di sezione1 ************************************************
  if (tipoChiamata.equals("E")) {
    mess.append(SEPARATORE + getTestata(R));
  }
  
  // ************************************ Sezione 1 **********************************************************
  mess.append(getSezione1(R));

  // chiudo la sezione con la riga tratteggiata
  mess.append(CAPOCA);
  mess.append(LINEA);

  // ************************************ Ricevuta finale *******************************************************
  if (!(tipoChiamata.equals("E")) || !(R.substring(17, 18).equals("R"))) {
  mess.append(CAPOCA); mess.append(SEPARATORE);
  } else {
  mess.append(SEPARATORE);
  mess.append(getRigaFinale(R));
  mess.append(CAPOCA); mess.append(SEPARATORE);
  }

  testoParteScelte = mess.toString();
    
  return testoParteScelte; 

  }

}

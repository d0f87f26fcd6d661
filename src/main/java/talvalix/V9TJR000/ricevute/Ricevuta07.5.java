package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Builds the printable text of one receipt from the fixed-width records P and Q. The static fields
 * are shared by every instance, so each call replaces or resets them.
 */
public class Ricevuta07 {
    
  /**
   * Replaced on every call, and after a printed run it is left holding two null elements for the
   * next SectionSeparator.
   */
  protected static Vector subHeader=new Vector();
  protected static Vector daPagH2=null;
  protected int ctrRighe=0;
  protected StringBuffer TestoRiga;
  protected static Vector VOpzioni=null;
  private String fileNamePrint="ftstam";
  private DatiRicevuta07 DR=new DatiRicevuta07();
  private String tipoChiamata="E";

  public String getTestoCompleto(String recordP, String recordQ, ContatoriRicevute ctr, Integer pModalita) {
    // Sets a global shared through BaseTelem before any record is read, so it affects every other
    // user of that class.
    BaseTelem.currentSystem=4;
    String testoCompleto="";
    String testoRicevuta="";
    String testoBanca="";
    String testoSegnalazioni="";
    StringBuffer testoFrontespizio = new StringBuffer();
    TestoRiga = new StringBuffer();
    
    ctrRighe=0;
    // Counted as selected before any check, so a discarded receipt is counted both as selected and
    // as in error, but never as printed.
    ctr.increaseRicevuteSelezionate();
    
    int i=0;
  
    // A version result of -9 discards the receipt and returns an empty string with nothing added
    // to the text.
    if (controllaVersione(recordP) == -9) {
      ctr.increaseRicevuteErrate();
      return testoCompleto;
    }
    
    String pCodFisContribuente="";
    // recordQ is read at fixed offsets up to position 605, and further on past 2000, so a shorter
    // record throws StringIndexOutOfBoundsException.
    pCodFisContribuente=recordQ.substring(38,54).trim();
    String pDenominazione;
    pDenominazione=recordQ.substring(77,137);
    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordQ);
    DR.setTipoChiamata("E");
    String RESP_CF=DR.getDato("RESP_CF");
    String RESP_TIPO=DR.getDato("RESP_TIPO");
    String RESP_DENOM=DR.getDato("RESP_DENOM");
    String RESP_PROG=DR.getDato("RESP_PROG");

    // Dichiaro le VARIABILI che costituiscono i parametri opzionali delle ricevute
    boolean pFrontespizio=true,pTestoRiga=true;
    // Se non vi sono variabili facoltative valoriZZO di default
    if (VOpzioni != null) {
      // When options are set, elements 0 and 1 must be Boolean, or the cast fails.
      pFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
      pTestoRiga    = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
    }
  
    int ctrFront = 0;
    int ctrSHD = 0;

    if (!pDenominazione.equals("")) {
      // A 16-character tax code has the first 24 characters as one part and the rest as a second
      // part, joined by a single space. For example, "ROSSI" padded to 24 followed by "MARIO"
      // gives "ROSSI MARIO".
      if (pCodFisContribuente.trim().length() == 16) {
        pDenominazione = new StringBuffer().append(pDenominazione.substring(0,24).trim()).append(" ").append(pDenominazione.substring(24).trim()).toString();
      } else {
        pDenominazione = pDenominazione.trim();
      }
    }

    controllaStringa(pDenominazione);
    setTestataGenerale(recordQ);
    // The form type sits at positions 27-30. The tests do not exclude each other, so a later match
    // replaces testoRicevuta, and any type starting with "U" goes to getTestoUNI.
    if (recordQ.substring(27, 30).toUpperCase().startsWith("77")) {
      //Generazione contenuto Testuale della ricevuta del 770
      testoRicevuta = getTesto770(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
      //Generazione contenuto Testuale della ricevuta del IVA
      testoRicevuta = getTestoIva(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
      //Generazione contenuto Testuale della ricevuta delle comunicazioni IVA
      testoRicevuta = getTestoComunicazioneIva(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("730")) {
      //Generazione contenuto Testuale della ricevuta del 730
      testoRicevuta = getTesto730(recordQ,RESP_CF);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("U")) {
      //Generazione contenuto Testuale della ricevuta del UNI
      testoRicevuta = getTestoUNI(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
      //Generazione contenuto Testuale della ricevuta del CNM
      testoRicevuta = getTestoCNM(recordQ);
    }
    // Reset after the form text is built and before the sub-headers below are added to them.
    subHeader = new Vector();
    daPagH2 = new Vector();
  
    String SOP_DICH = "";
    // Without a cover page the heading is prefixed with the "~S" marker.
    if (!pFrontespizio) {
      SOP_DICH = "~S";
    }
    if (pFrontespizio) {
      testoFrontespizio.append(testoRicevuta);      
      // ctrFront and ctrSHD are local and start at 0, so each sub-header is set exactly once per
      // call.
      if (ctrFront == 0) {
        ctrFront = 1;
        setSubHeaderFrontespizio(recordQ);
      }
    }
    addRiga(new StringBuffer().append(SOP_DICH).append(getTestata(recordQ)).toString(), pModalita.intValue());
  
    String SOP_PRI    ="\n--------------------------------------------------------------------------------------\n";
    String SOP_CCO    ="                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
    String SOP_DATII  ="                                 ~2DATI PRINCIPALI~1\n\n";
    String SOP_SEGNAL ="                                      ~2SEGNALAZIONI~1\n\n";
    String SOP_IRREG  ="                                       ~2IRREGOLARITA'~1\n\n";
    String INTESTAZIONE_RICEVUTA = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
    String SOP_DATA   ="";
    String SOP_PROTOC ="";

    addRiga(getSezione1(recordQ), pModalita.intValue());
  
    if (ctrSHD == 0) {
      ctrSHD = 1;
      setSubHeader(recordQ);
    }
    String IVC_DATA_INVIO = "";
    String IVC_PROTOCOLLO = "";
    // The flag at position 604 chooses where the send date and protocol are read: "1" reads only a
    // date at 66-74, "2" reads the date at 368-376 and the protocol at 355-380, and "3" reads the
    // date at 365-373 and the protocol at 355-373. A ddmmyyyy date such as "15032007" becomes
    // "15/03/2007". Blank and all-zero dates are skipped.
    if (recordQ.substring(604,605).trim().equals("1")) {
      if (!recordQ.substring(66,74).trim().equals("") && !recordQ.substring(66,74).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(66,68)).append("/").append(recordQ.substring(68,70)).append("/").append(recordQ.substring(70,74)).toString();
      }
    }
    else if (recordQ.substring(604,605).trim().equals("2")) {
      if (!recordQ.substring(368,376).trim().equals("") && !recordQ.substring(368,376).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(368,370)).append("/").append(recordQ.substring(370,372)).append("/").append(recordQ.substring(372,376)).toString();
      }
      if (!recordQ.substring(355,380).trim().equals("")) {
        IVC_PROTOCOLLO = recordQ.substring(355,380).trim();
      }
    }
    else if (recordQ.substring(604,605).trim().equals("3")) {
      if (!recordQ.substring(365,373).trim().equals("") && !recordQ.substring(365,373).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(365,367)).append("/").append(recordQ.substring(367,369)).append("/").append(recordQ.substring(369,373)).toString();
      }
      if (!recordQ.substring(355,373).trim().equals("")) {
        IVC_PROTOCOLLO = recordQ.substring(355,373).trim();
      }
    }
    if (!recordQ.substring(604,605).trim().equals("0") && !recordQ.substring(604,605).trim().equals("")) {
      if (!IVC_DATA_INVIO.trim().equals("")) {
        SOP_DATA = new StringBuffer().append("Data ").append(IVC_DATA_INVIO).toString();
      }
      if (!IVC_PROTOCOLLO.trim().equals("")) {
        SOP_PROTOC = new StringBuffer().append("Protocollo n.").append(IVC_PROTOCOLLO).toString();
      }
      // The receipt heading with date and protocol is printed only for flags 2 and 3.
      if ( (recordQ.substring(604,605).trim().equals("3")) || (recordQ.substring(604,605).trim().equals("2"))) {
        addRiga(new StringBuffer().append(INTESTAZIONE_RICEVUTA).append(SOP_DATA).append(" ").append(SOP_PROTOC).toString(), pModalita.intValue());
      }
    }

    addRiga( SOP_PRI, pModalita.intValue());
    if (recordQ.substring(27,30).startsWith("77")) 
      addRiga(SOP_DATII, pModalita.intValue());  
    else 
      addRiga(SOP_CCO, pModalita.intValue());

    String SOP_IRPEF="";
    // The tax period is not printed for types starting with EL, DEF or DEP. For IVC it is labelled
    // as the tax year.
    if (!recordQ.substring(27, 30).startsWith("EL") && !recordQ.substring(27, 30).startsWith("DEF") && !recordQ.substring(27, 30).startsWith("DEP")) {
      SOP_IRPEF=DR.getDato("PERIMP");
      if(!SOP_IRPEF.equals(""))  { 
    	if(recordQ.substring(27, 30).equals("IVC")) {
          addRiga( new StringBuffer().append("Anno di imposta   : ").append(SOP_IRPEF).toString(), pModalita.intValue());
    	} else {
          addRiga(SOP_IRPEF, pModalita.intValue());
    	}
      }
    }

    String sopCodAtt = "---";
    
    if(recordQ.substring(27, 30).equals("IVC"))
    {
      String codAtt=DR.getDato("COD_ATT");
      if(!codAtt.trim().equals(""))
         sopCodAtt=codAtt.trim();
      addRiga( new StringBuffer().append("\nCodice attivita'  : ").append(sopCodAtt).toString(), pModalita.intValue());
    }
    
    // CNM receipts never print the studi di settore, parametri or indicatori lines.
    if (!recordQ.substring(27, 30).equals("CNM")) {
      String SOP_ADESA = "";
      SOP_ADESA=DR.getDato("STUDISETTORE");
      if(!SOP_ADESA.equals(""))
        addRiga( new StringBuffer().append("\nStudi di settore  : ").append(SOP_ADESA).toString(), pModalita.intValue());

      String SOP_ADESB = "";
      SOP_ADESB=DR.getDato("PARAMETRI");
      if(!SOP_ADESB.equals("")) 
        addRiga( new StringBuffer().append("\nParametri         : ").append(SOP_ADESB).toString(), pModalita.intValue());

      String SOP_ADESC = "";
      SOP_ADESC=DR.getDato("INDICATORI");
      if(!SOP_ADESC.equals("")) 
        addRiga( new StringBuffer().append("\nIndicatori        : ").append(SOP_ADESC).toString(), pModalita.intValue());
    }
    addRiga("\n", pModalita.intValue());
    
    // tipoChiamata starts as "E" and this method never changes it.
    if (tipoChiamata.equals("E")) {
      if (recordQ.substring(27, 30).equals("730")) {
          String DICH=DR.getDato("SCELTA1");
          addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
          addRiga(new StringBuffer().append("\n       DICHIARANTE: ").append(DICH).toString(), pModalita.intValue());
          
        // Position 247 equal to "1" adds the spouse's choices. The same flag splits the quadri
        // below.
        if (recordQ.substring(247,248).equals("1")) {
          DICH=DR.getDato("SCELTA2");
          addRiga(new StringBuffer().append("\n       CONIUGE    : ").append(DICH).toString(), pModalita.intValue());
        }
        addRiga("\n", pModalita.intValue());
        DICH=DR.getDato("SCELTA_5MILLE1");
        addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
        addRiga(new StringBuffer().append("\n       DICHIARANTE: ").append(DICH).toString(), pModalita.intValue());
          
        if (recordQ.substring(247,248).equals("1")) {
          DICH=DR.getDato("SCELTA_5MILLE2");
          addRiga(new StringBuffer().append("\n       CONIUGE    : ").append(DICH).toString(), pModalita.intValue());
        }
        addRiga("\n\n", pModalita.intValue());
      }

      if (recordQ.substring(27, 30).equals("UNI")) {
          String DICH=DR.getDato("SCELTA1");
          addRiga(new StringBuffer().append("\nScelta per la destinazione dell'otto per mille dell'IRPEF: ").append(DICH).toString(), pModalita.intValue());
          addRiga("\n", pModalita.intValue());
          DICH=DR.getDato("SCELTA_5MILLE1");
          addRiga(new StringBuffer().append("\nScelta per la destinazione del cinque per mille dell'IRPEF: ").append(DICH).toString(), pModalita.intValue());
        addRiga("\n\n", pModalita.intValue());
      }
    }

    String insTipoQuadri = "";
    String datiContr  = "";
    String datiConiug = "";

    Vector vQuadri = new Vector();
    // Quadri compilati are listed for every type except IVC and types starting with "U". UNR is
    // put back in by the later override.
    int trovato = 1;
    if (recordQ.substring(27,30).startsWith("IVC")) trovato=0;
    if (recordQ.substring(27,30).startsWith("U")) trovato=0;
    if (recordQ.substring(27,30).startsWith("UNR")) trovato=1;
    if (trovato==1) {
      String QUADRI_C;
      QUADRI_C = DR.getDato("QUADRI_C");
      if (recordQ.substring(27, 30).equals("IVA")) {
        // For IVA, position 597 equal to "1" adds "VO " to the list of quadri.
        if (recordQ.substring(597, 598).equals("1")) {
          QUADRI_C = new StringBuffer().append(QUADRI_C).append("VO ").toString();
        }
      }
      
      if ( recordQ.substring(27, 30).equals("730") && recordQ.substring(247, 248).equals("1") && !QUADRI_C.equals("") ) {
        // For a 730 with a spouse, QUADRI_C holds the taxpayer's part and the spouse's part, split
        // at the last "$". Without a "$" the whole string belongs to the taxpayer.
        if (QUADRI_C.lastIndexOf("$") != -1) {
          datiContr = QUADRI_C.substring(0, QUADRI_C.lastIndexOf("$"));
          datiConiug = QUADRI_C.substring(QUADRI_C.lastIndexOf("$") + 1);
        } else {
          datiContr = QUADRI_C;
          datiConiug = "";
        }
      } 
      else {
        datiContr = QUADRI_C;
        datiConiug = "";
      }
      vQuadri.removeAllElements();
      if (!QUADRI_C.equals("")) {
        // A list longer than 64 characters is split into several lines by contaCaratteri. The
        // first line gets the label and the others are indented to line up under it.
        if (QUADRI_C.trim().length() > 64)
          vQuadri = contaCaratteri(QUADRI_C.trim(), 64);
        else
          vQuadri.addElement(datiContr);
      } else {
        // For 77S an empty list prints no line at all.
        if (!recordQ.substring(27, 30).equals("77S")) vQuadri.addElement("non esistono quadri compilati");
      }

      if (recordQ.substring(27, 30).equals("730") && recordQ.substring(247, 248).equals("1")) {
        // vQuadri is never empty here: type 730 is not 77S, so an empty QUADRI_C has already added
        // the placeholder message.
        testoCompleto = new StringBuffer().append("Quadri compilati dal contribuente : ").append(vQuadri.elementAt(0).toString()).append("\n").toString();
        addRiga( testoCompleto, pModalita.intValue());

        if (datiConiug.equals("")) 
          testoCompleto = "Quadri compilati dal coniuge      : non esistono quadri compilati\n";
        else
          testoCompleto = new StringBuffer().append("Quadri compilati dal coniuge      : ").append(datiConiug).append("\n").toString();
        addRiga( testoCompleto, pModalita.intValue());
      } 
      else {
        if (vQuadri.size() > 0) {
          for (i = 0; i < vQuadri.size(); i++) {
            if (i == 0) {
              insTipoQuadri = new StringBuffer().append("Quadri compilati  : ").append(vQuadri.elementAt(i).toString()).append("\n").toString();            
            } else {
              insTipoQuadri = new StringBuffer().append("                    ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
            }
            addRiga(insTipoQuadri, pModalita.intValue());
          }
        }
      }
    }
  
    if (recordQ.substring(27, 30).equals("IVA")) {
      String QUADRI_D = DR.getDato("QUADRI_D");

      vQuadri.removeAllElements();
      if (!QUADRI_D.equals("")) {
        if (QUADRI_D.trim().length() > 64) {
          vQuadri = contaCaratteri(QUADRI_D.trim(), 64);
        } else {
          vQuadri.addElement(QUADRI_D);
        }
      } else {
        vQuadri.addElement("non esistono quadri dichiarati");
      }
      for (i = 0; i < vQuadri.size(); i++) {
        if (i == 0)
          insTipoQuadri = new StringBuffer().append("Quadri dichiarati : ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
        else
          insTipoQuadri = new StringBuffer().append("                    ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
        addRiga( insTipoQuadri, pModalita.intValue());
      }
    }

    Vector DATI_CONT = new Vector();
    if (!recordQ.substring(27, 30).startsWith("77")) {
      DATI_CONT = DR.getDatoVettore("DATI_CONT");
      // Any non-770 receipt without accounting data is treated as in error. Mode 1 returns an
      // empty string and the other modes return the error text. In both cases the receipt is not
      // counted as printed.
      if (DATI_CONT.size() == 0) {
        if (pModalita.intValue() == 1) {
          testoCompleto = "";
        } else {
          testoCompleto = getTestoRicevutaErrata(recordQ);
        }
        ctr.increaseRicevuteErrate();
        return testoCompleto;
      }
      for (i = 0; i < DATI_CONT.size(); i++) {
        if (i == 0)
          testoCompleto = (String)DATI_CONT.elementAt(i);
        else
          testoCompleto = new StringBuffer().append("\n").append((String)DATI_CONT.elementAt(i)).toString();
        addRiga( testoCompleto, pModalita.intValue());
      }
    }
    addRiga(SOP_PRI, pModalita.intValue());

    Vector IRREG = DR.getDatoVettore("IRREG");
    if (IRREG.size() > 0) {
      // An "ERRORE" marker as the first irregularity discards the receipt in the same way as
      // missing accounting data.
      if (((String)IRREG.elementAt(0)).trim().equals("ERRORE")) {
        if (pModalita.intValue() == 1) {
          testoCompleto = "";
        } else {
          testoCompleto = getTestoRicevutaErrata(recordQ);
        }
        ctr.increaseRicevuteErrate();
        return testoCompleto;
      }
      addRiga(new StringBuffer().append("~S").append(SOP_IRREG).toString(), pModalita.intValue());
      for (i = 0; i < IRREG.size(); i++) {
        addRiga(new StringBuffer().append(((String)IRREG.elementAt(i)).trim()).append("\n").toString(), pModalita.intValue());
      }
      addRiga(SOP_PRI);
    }

    if (!recordQ.substring(27, 30).startsWith("EL")) {
      String SEGNAL = "";
      Vector DATI_SEGNALAZIONI = new Vector();
      DATI_SEGNALAZIONI = DR.getDatoVettore("SEGNAL");
      if (DATI_SEGNALAZIONI.size() != 0) {
        for (i = 0; i < DATI_SEGNALAZIONI.size(); i++) {
          if (i == 0)
            SEGNAL = new StringBuffer().append(SEGNAL).append((String)DATI_SEGNALAZIONI.elementAt(i)).toString();
          else
            SEGNAL = new StringBuffer().append(SEGNAL).append("\n").append((String)DATI_SEGNALAZIONI.elementAt(i)).toString();
        }
      }
      // The reports section is printed only when at least one non-blank report line exists.
      if (!SEGNAL.trim().equals("")) {
        addRiga( new StringBuffer().append("~S").append(SOP_SEGNAL).toString(), pModalita.intValue());
        if (!SEGNAL.trim().equals("")) testoSegnalazioni = new StringBuffer().append(testoSegnalazioni).append("\n").toString();
        if (SEGNAL.trim().equals("")) SOP_DICH = "";
        else SOP_DICH = "~S";
        addRiga(new StringBuffer().append(testoSegnalazioni).append(SOP_DICH).append(SEGNAL).toString(), pModalita.intValue());
        addRiga(SOP_PRI);
      }
    }
  
    String centroLavoro = DR.getDato("CENTRO_SERVIZIO");
    if(!centroLavoro.trim().equals(""))
      testoBanca = new StringBuffer().append(testoBanca).append("\n").append(centroLavoro).append("\n").toString();

    centroLavoro = DR.getDato("DATI_BANCA");
    if(!centroLavoro.trim().equals("")) 
      testoBanca = new StringBuffer().append(testoBanca).append("\n").append(centroLavoro).append("\n").toString();

    String noteDataRicev = "";
    noteDataRicev=DR.getDato("NOTE_DATA_RICEV");
    // Position 17 chooses the closing line: "Q" is a rejection notice and anything else is an
    // acknowledgement of receipt.
    if (recordQ.substring(17,18).equals("Q")) {
      testoCompleto = new StringBuffer().append(testoBanca).append("\nComunicazione di scarto prodotta il ").append(noteDataRicev).toString();
    }
    else {
      testoCompleto = new StringBuffer().append(testoBanca).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(noteDataRicev).toString();
    }
    if (recordQ.substring(17, 18).equals("R")){
      // The receipt check code is added only for "R" records longer than 2000 characters.
      if (recordQ.length() > 2000) {
      String HASH_RIC = DR.getDato("HASH_RICEVUTA");
        testoCompleto = new StringBuffer().append(testoCompleto).append("\n\nCodice di riscontro della ricevuta: ").append(HASH_RIC).toString(); 
      }
    }
    addRiga( new StringBuffer().append("~S").append(testoCompleto).append("\n~S").toString(), pModalita.intValue());
  
    // Counted as printed before the file step below, which may still fail.
    ctr.increaseRicevuteStampate();
  
    // il testo restituito contiene solo frontespizio e/o righe, secondo le opzioni
    testoCompleto = "";
    // The result holds the cover page, the body lines, or both. When there are both, they are
    // separated by the line "@#".
    if (pFrontespizio) testoCompleto = testoFrontespizio.toString();
    if (pTestoRiga) {
      if (pFrontespizio) testoCompleto= new StringBuffer().append(testoCompleto).append("\n@#\n").toString();
      testoCompleto= new StringBuffer().append(testoCompleto).append(TestoRiga.toString()).toString();
    }

    try{
	    // Mode 1 returns the raw text. Other modes write it to the work file ftstam and pass it,
	    // with the page and sub-header vectors, to SectionSeparator. Mode 3 asks for PDF output. A
	    // Throwable from this block is caught, and the raw text is then returned in place of the
	    // formatted text.
	    if(pModalita.intValue()!=1) {
	      FileWriter fw = null;
	      BufferedWriter bw = null;
	      fw = new FileWriter(fileNamePrint);
	      bw = new BufferedWriter(fw);
	      bw.write(testoCompleto);
	      bw.close();
	      SectionSeparator SS = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
	      if(pModalita.intValue()==3)
	        SS.setFormatoPDF(true);
	      else
	        SS.setFormatoPDF(false);
	      String out = SS.exec();
	      testoCompleto = out;
	      (new File(fileNamePrint)).delete();
	      subHeader = new Vector();
	      subHeader.addElement(null);
	      subHeader.addElement(null);
	    }
    }
    catch(Throwable t){}
    return testoCompleto;
  }
}

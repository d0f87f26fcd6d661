package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Classe relativa alle ricevute.
 */

public class Ricevuta11 {

  /**
   * Riferimento utility SectionSeparator.
   */
  protected static Vector subHeader = new Vector();

  /**
   * Riferimento utility SectionSeparator.
   */
  protected static Vector daPagH2 = null;

  /**
   * numero righe inserite nel testo della ricevuta.
   */
  protected int ctrRighe = 0;

  /**
   * buffer contenente le righe inserite nel testo della ricevuta.
   */
  protected StringBuffer TestoRiga;

  /**
   * Vector di opzioni attive/non attive.
   * Posizione (indice) come segue:<br>
   * <ul>
   * <li> 0 - Inserisce/Elimina Frontespizio nella ricevuta.
   * <li> 1 - Inserisce/Elimina il testo della ricevuta.
   * </ul>
   */
  protected static Vector VOpzioni = null;

  /**
   * nome del file di appoggio per la stampa delle ricevute.
   */
  private String fileNamePrint = "ftstam";

  /**
   * Contiene i dati della ricevuta.
   */
  private DatiRicevuta11 DR = new DatiRicevuta11();
  
  private String tipoChiamata = "E";
  
  /**
   * Builds the full receipt text for one record: frontispiece, then main data, declared sections,
   * irregularities, notices and technical notes. tipoOp 1 returns the raw text; any other value
   * passes it through SectionSeparator, and 3 selects PDF format. Counters in cr are updated on
   * every exit path that returns.
   */
  public String getTestoCompleto(String recordP, String elemento,
                                 ContatoriRicevute cr, Integer tipoOp)
   {
    // Sets a static field of BaseTelem, so it affects every other user of that class in the same
    // JVM.
    BaseTelem.currentSystem = 4;
    String frontespizio ="";
    String TestoFinale = "";
    String sezioneNoteTecniche="";
    String sezioneSegnalazioni="";
    StringBuffer Testo = new StringBuffer();
    TestoRiga = new StringBuffer();
    int t = tipoOp.intValue();
    ctrRighe = 0;
    cr.increaseRicevuteSelezionate();
    int esito=0;
    esito = controllaVersione(recordP);
    // A version check result of -9 counts the receipt as wrong and returns an empty text; nothing
    // is written to the print file.
    if (esito==-9){
      cr.increaseRicevuteErrate();
      return TestoFinale;
    }
    String CodiceFiscaleUtente = "";
    // Fixed-column record: positions 38-53 hold the fiscal code and 77-136 the name; a shorter
    // elemento throws StringIndexOutOfBoundsException before any counter but "selezionate" is
    // updated.
    String cf = elemento.substring(38,54).trim();
    String denom = elemento.substring(77,137);
    DR.setRecordP(recordP);
    DR.setRecordR_Q(elemento);
    DR.setTipoChiamata("E");
    CodiceFiscaleUtente = DR.getDato("RESP_CF");
    // The results are discarded; the calls are kept only for any effect getDato has inside DR.
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    
    boolean doPrintFrontespizio = true;
    boolean doPrintRicevuta     = true;
    boolean flagTestata = false;
    boolean flagTestata2 = false;

    // With no options set both frontispiece and receipt body are printed; when set, index 0 and 1
    // must hold Boolean values or the cast fails.
    if (VOpzioni != null){
      doPrintFrontespizio = ( (Boolean)
                              VOpzioni.elementAt(0)).booleanValue();
      doPrintRicevuta = ( (Boolean)
                          VOpzioni.elementAt(1)).booleanValue();
    }
    if (!denom.equals("")) {
    	// A 16-character fiscal code splits the 60-character name field into two parts at position
    	// 24, for example "ROSSI" padded to 24 plus "MARIO" becomes "ROSSI MARIO"; otherwise the
    	// whole field is just trimmed.
    	if (cf.trim().length()==16){
    		denom = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
    	}
    	else{
    		denom = denom.trim();
    	}
    }
    denom = controllaStringa(denom);
    setTestataGenerale (elemento);
    // The three characters at 27-29 give the form type; the checks are not exclusive, so if
    // several prefixes matched, the last matching one would set the frontispiece.
    if (elemento.substring(27,30).toUpperCase().startsWith("77")){
    	frontespizio = getTesto770(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IVA")){
      	frontespizio = getTestoIva(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IVC")){
    	frontespizio = getTestoComunicazioneIva(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("730")){
    	frontespizio = getTesto730(elemento,CodiceFiscaleUtente);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("U")){
    	frontespizio = getTestoUNI(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("CNM")){
    	frontespizio = getTestoCNM(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IRA")){
      	frontespizio = getTestoIRA(elemento);
      }

    //////////////////////////////////////////
    //Impostazioni utilizzo componente SectionSeparator

    subHeader = new Vector();
    daPagH2 = new Vector();
    String separatore = "";

    //frontespizio
    if (!doPrintFrontespizio )
      separatore = "~S";

    if (doPrintFrontespizio) {
      Testo.append(frontespizio);
      //setto le impostazioni utilizzo componente SectionSeparator
      if (!flagTestata ) {
          flagTestata = true;
          //inserisco la riga nel vettore contenente la/le righe di testata
          setSubHeaderFrontespizio(elemento);
        }
      }

    /////////////////////////////////////////
    //Fine Impostazioni utilizzo
    //componente SectionSeparator

    addRiga(separatore + getTestata(elemento), t);

    // stringhe separatrici
    String rigaTratt =
        "\n--------------------------------------------------------------------------------------\n";
    String testataDatiCont =
        "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
        String testataDatiCont2 =
            "                                 ~2DATI PRINCIPALI~1\n\n";
    String testataSegnal =
        "                                      ~2SEGNALAZIONI~1\n\n";
    String testataIrreg =
        "                                       ~2IRREGOLARITA'~1\n\n";
    String RicevutaPresent =
    		"\n~2RICEVUTA DI PRESENTAZIONE~1   " ;
    String dataInterm ="";
    String protInterm ="";
    addRiga(getSezione1(elemento),t);


    //inserisco la riga o le righe nel vettore contenente la/le righe di testata
    if (!flagTestata2) {
        flagTestata2 = true;
        setSubHeader(elemento);
    }
    String dataRic ="";
    String protRic ="";
    
    // Position 604 selects where the presentation date and protocol are read: "1" uses columns
    // 66-73, "2" uses 368-375 and 355-379, "3" uses 365-372 and 355-372. An all-zero or blank date
    // is left empty.
    if (elemento.substring(604, 605).trim().equals("1")){
    	if (!elemento.substring(66, 74).trim().equals("") && !elemento.substring(66, 74).trim().equals("00000000")){
    		dataRic= elemento.substring(66, 68)+"/"+elemento.substring(68, 70)+ "/"+ elemento.substring(70, 74) ;
    	}
    }		
    else if (elemento.substring(604, 605).trim().equals("2")){
    	if (!elemento.substring(368, 376).trim().equals("") && !elemento.substring(368, 376).trim().equals("00000000")){
    		dataRic= elemento.substring(368, 370)+"/"+elemento.substring(370, 372)+ "/"+ elemento.substring(372, 376) ;
    	}	
    	if (! elemento.substring(355, 380).trim().equals("")){
    		protRic = elemento.substring(355, 380).trim(); 
    	}		
      }
    else if (elemento.substring(604, 605).trim().equals("3")){
        if (!elemento.substring(365, 373).trim().equals("") && !elemento.substring(365, 373).trim().equals("00000000")){
        	dataRic= elemento.substring(365, 367)+"/"+elemento.substring(367, 369)+ "/"+ elemento.substring(369, 373) ;
        }
        if (! elemento.substring(355, 373).trim().equals("")){
    		protRic = elemento.substring(355, 373).trim(); 
    	}        
    	

    }
    // The presentation line is only written for types "2" and "3"; type "1" fills dataRic but
    // never prints it.
    if (! elemento.substring(604, 605).trim().equals("0") && ! elemento.substring(604, 605).trim().equals("")){
    if (!dataRic.trim().equals("")){
    	dataInterm = ("Data "+ dataRic);	
    }
    	if (! protRic.trim().equals("")){
    		protInterm = ("Protocollo n."+ protRic);
    }
    	if(elemento.substring(604, 605).trim().equals("3")|| elemento.substring(604, 605).trim().equals("2")){
    		addRiga(RicevutaPresent +dataInterm +" " + protInterm, t);
    }
    }
    addRiga(rigaTratt, t);
    if (elemento.substring(27,30).startsWith("77")){
    addRiga(testataDatiCont2, t);
    }else{
    addRiga(testataDatiCont, t);
    }

    String perImp="";
    if (!elemento.substring(27,30).startsWith("EL") &&
        !elemento.substring(27,30).startsWith("DEF") &&
        !elemento.substring(27,30).startsWith("DEP")) {
        perImp = DR.getDato("PERIMP");
        if (!perImp.equals("")){
          if (elemento.substring(27,30).equals("IVC")){
            addRiga("Anno di imposta   : "+ perImp,t);
          }else{
        	addRiga(perImp,t);
          }
        }
      }
    String cod_att="---";
    if (elemento.substring(27,30).equals("IVC")){
    	String catt = DR.getDato("COD_ATT");
    	if (!catt.trim().equals("")){
    	  cod_att = catt.trim();
    	}
        addRiga("\nCodice attivita'  : "+ cod_att,t);
    }
    String studi="";
    if (!elemento.substring(27,30).equals("CNM") && !elemento.substring(27,30).equals("IRA")) {
      studi = DR.getDato("STUDISETTORE");
      if (! studi.equals("")){
      addRiga("\nStudi di settore  : "+studi,t);
    }	

    String parametri="";
    parametri = DR.getDato("PARAMETRI");
    if (! parametri.equals("")){
      addRiga("\nParametri         : "+parametri,t);
    }	
    

    String indicatori="";
    indicatori = DR.getDato("INDICATORI");
    if (! indicatori.equals("")){
      addRiga("\nIndicatori        : "+indicatori,t);
    }
    }	
    if (elemento.substring(27,30).equals("730")){
    	String mod730_4="";
        mod730_4 = DR.getDato("MOD730_4");
        if (! mod730_4.equals("")){
          addRiga("\n\n"+mod730_4,t);
        }	
    	
    }
    addRiga("\n",t);
    if (tipoChiamata.equals("E")){
      String scelta="";
      if (elemento.substring(27,30).equals("730")){
              scelta = DR.getDato("SCELTA1");
              // This overload of addRiga takes no t argument.
              addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
              addRiga("\n       DICHIARANTE: "+scelta,t);
              // Column 2167 equal to "1" marks a joint 730 with a spouse, so the spouse choices
              // are printed as well; this needs a record of at least 2168 characters.
              if (elemento.substring(2167,2168).equals("1")){
                scelta = DR.getDato("SCELTA2");
                addRiga("\n       CONIUGE    : "+scelta,t);
          }
              addRiga("\n",t);
              scelta = DR.getDato("SCELTA_5MILLE1");
              addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
              addRiga("\n       DICHIARANTE: "+scelta,t);
              if (elemento.substring(2167,2168).equals("1")){
                scelta = DR.getDato("SCELTA_5MILLE2");
                addRiga("\n       CONIUGE    : "+scelta,t);
          }
              addRiga("\n\n",t);

        }
      if (elemento.substring(27,30).equals("UNI")){
              scelta = DR.getDato("SCELTA1");
              addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta,t);
              addRiga("\n",t);
              scelta = DR.getDato("SCELTA_5MILLE1");
              addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+scelta,t);
              addRiga("\n\n",t);
        }




    }
    String quadri1        = "";
    String quadri1a       = "";
    String quadri2a       = "";
    Vector<String> vettoreRighe = new Vector<String>();
    int flagOK            = 1;
    // Section lists are skipped for IVC and for every type starting with U, except UNR, which is
    // turned back on right after.
    if (elemento.substring(27,30).startsWith("IVC")) flagOK=0;
    if (elemento.substring(27,30).startsWith("U")) flagOK=0;
    // UNR resta abilitato
    if (elemento.substring(27,30).startsWith("UNR")) flagOK=1;
    if (flagOK == 1) {
      quadri1 = DR.getDato("QUADRI_C");
      if (elemento.substring(27,30).equals("IVA") && elemento.substring(597,598).equals("1")) quadri1=quadri1+"VO ";
      quadri1a = quadri1;
      if (elemento.substring(27,30).equals("730") &&
          elemento.substring(2167,2168).equals("1") && !quadri1.equals("")) {
        // For a joint 730 the list holds taxpayer and spouse sections separated by the last "$";
        // without it the spouse is shown as having no sections.
        if (quadri1.lastIndexOf("$") != -1) {
          quadri1a = quadri1.substring(0,quadri1.lastIndexOf("$"));
          quadri2a = quadri1.substring(quadri1.lastIndexOf("$")+1);
        }
        else  quadri2a = "";
      }
    vettoreRighe.removeAllElements();
    if(!quadri1.equals("")) {
      // Lists longer than 64 characters are split into lines by contaCaratteri; the split uses
      // quadri1, so for a joint 730 the spouse part may appear in the taxpayer's line.
      if (quadri1.trim().length() > 64) {
        vettoreRighe = contaCaratteri(quadri1.trim(), 64);
      }
      else
        vettoreRighe.addElement(quadri1a);
      }
    else{
      if(!elemento.substring(27, 30).equals("77S"))
      vettoreRighe.addElement("non esistono quadri compilati");
    }
    // Only element 0 is printed here; for 77S with no sections the vector is empty and
    // elementAt(0) would throw.
    if (elemento.substring(27, 30).equals("730") &&  elemento.substring(2167, 2168).equals("1")) {
        addRiga("Quadri compilati dal contribuente : " +
                vettoreRighe.elementAt(0).toString() + "\n",
                t);
        if (quadri2a.equals("")) addRiga(
                "Quadri compilati dal coniuge      : non esistono quadri compilati\n",
                t);
        else addRiga("Quadri compilati dal coniuge      : " + quadri2a + "\n", t);
      }

      else {
      if (vettoreRighe.size() > 0) {
        for (int i = 0; i < vettoreRighe.size(); i++) {
          if (i == 0) addRiga("Quadri compilati  : " +
                              vettoreRighe.elementAt(i).toString() + "\n", t);
          else addRiga("                    " + vettoreRighe.elementAt(i).toString() + "\n", t);
        }
      }
    }

    }

    if (elemento.substring(27, 30).equals("IVA")) {

    	quadri1 = DR.getDato("QUADRI_D"); // quadri dichiarati
     vettoreRighe.removeAllElements();
     if (!quadri1.equals("")) {
       if (quadri1.trim().length() > 64) {
         vettoreRighe = contaCaratteri(quadri1.trim(), 64);
       }
       else
         vettoreRighe.addElement(quadri1);
     }
       else vettoreRighe.addElement("non esistono quadri dichiarati");
     for (int i = 0; i < vettoreRighe.size(); i++) {
       if (i == 0) addRiga("Quadri dichiarati : " +
                           vettoreRighe.elementAt(i).toString() + "\n", t);
       else addRiga("                    " + vettoreRighe.elementAt(i).toString() + "\n", t);
     }
    }

    Vector<String> datiCont = new Vector<String>();
    if (!elemento.substring(27, 30).startsWith("77")) {
      datiCont = DR.getDatoVettore("DATI_CONT");
      // Non-770 forms without main accounting data count as wrong: tipoOp 1 returns an empty
      // string, other formats return the error receipt text.
      if (datiCont.size() == 0) {
        if (tipoOp.intValue()==1){
        	TestoFinale="";
        }
        else{
        TestoFinale = getTestoRicevutaErrata(elemento);
        }	
        cr.increaseRicevuteErrate();
        return TestoFinale;
      }
      for (int b = 0; b < datiCont.size(); b++) {
        if (b == 0) addRiga( (String) datiCont.elementAt(b), t);
        else addRiga("\n" + (String) datiCont.elementAt(b), t);
      }
    }

    addRiga(rigaTratt,t);
    Vector<String> irreg = DR.getDatoVettore("IRREG");
    if (irreg.size()>0){
        // A first irregularity equal to "ERRORE" turns the whole receipt into an error receipt,
        // with the same tipoOp rule as missing accounting data.
        if(((String) irreg.elementAt(0)).trim().equals("ERRORE")){
        	if (tipoOp.intValue()==1){
            	TestoFinale="";
            }
            else{
        TestoFinale = getTestoRicevutaErrata(elemento);
            }
        cr.increaseRicevuteErrate();
        return TestoFinale;
        }
        addRiga("~S"+testataIrreg,t);
        for (int ir=0; ir<irreg.size();ir++){
        addRiga(((String) irreg.elementAt(ir)).trim()+"\n",t);
        }
        addRiga(rigaTratt);
        }

    // inserimento segnalazioni
    if (!elemento.substring(27,30).startsWith("EL")) {
      String rigaApp="";
      Vector<String> segnal = new Vector<String>();
      segnal = DR.getDatoVettore("SEGNAL");
      separatore="";
      if (segnal.size()!=0){
        for (int f=0; f<segnal.size();f++){
          if(f==0){
            rigaApp += (String) segnal.elementAt(f);
          }
          else{
            rigaApp += "\n"+(String) segnal.elementAt(f);
          }
        }
      }
      if (!rigaApp.trim().equals("")) {
        addRiga("~S"+testataSegnal,t);
          // Notices are only added when at least one is non-blank; the leading "~S" starts a new
          // section for SectionSeparator.
          if (!rigaApp.trim().equals("")) sezioneSegnalazioni += "\n";
          if (!rigaApp.trim().equals("")) separatore = "~S";
          sezioneSegnalazioni += separatore+rigaApp;
        addRiga(sezioneSegnalazioni,t);
        addRiga(rigaTratt);
       }
    }

    //inserimento note tecniche
    String centroServizio = DR.getDato("CENTRO_SERVIZIO");
    if (!centroServizio.trim().equals("")) sezioneNoteTecniche += "\n" +centroServizio+"\n";
    String datiBanche = DR.getDato("DATI_BANCA");
    if (!datiBanche.trim().equals(""))    sezioneNoteTecniche += "\n" +datiBanche+"\n";
    String dataVersione = DR.getDato("NOTE_DATA_RICEV");
    // Column 17 holds the receipt kind: "Q" produces a rejection notice, anything else an
    // acknowledgement of receipt.
    if (elemento.substring(17,18).equals("Q"))
      sezioneNoteTecniche += "\nComunicazione di scarto prodotta il "+ dataVersione;
    else  sezioneNoteTecniche += "\nComunicazione di avvenuto ricevimento prodotta il "+ dataVersione;

    // stampa codice di riscontro
    if (elemento.substring(17,18).equals("R") && elemento.length()>2500) {
      String hashRicevuta = DR.getDato("HASH_RICEVUTA");
      sezioneNoteTecniche +="\n\nCodice di riscontro della ricevuta: "+hashRicevuta;
    }
    addRiga("~S"+sezioneNoteTecniche+"\n~S",t);

    cr.increaseRicevuteStampate();
    if (doPrintFrontespizio) {
      TestoFinale = Testo.toString();
    }

    if (doPrintRicevuta) {
      if (doPrintFrontespizio) {
        // "@#" separates frontispiece and receipt body in the final text.
        TestoFinale += "\n@#\n";
      }
      TestoFinale += TestoRiga.toString();
    }


    try {
      if (t == 1)
        ;
      else { //Formato PDF o TESTO
        BufferedWriter f = null;
        // The text goes through the fixed working file "ftstam" in the current directory, so
        // concurrent calls would overwrite each other's file.
        f = new BufferedWriter(
            new FileWriter(fileNamePrint));
        f.write(TestoFinale);
        f.close();

        ///////////////////////////////////////////////////////////
        //Invocazione SectionSeparator
        SectionSeparator SS = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, false);
        if (t == 3) SS.setFormatoPDF(true);
        else SS.setFormatoPDF(false);
        TestoFinale = SS.exec();

        // The working file is removed after SectionSeparator has read it; subHeader is reset to
        // two null entries for the next call.
        File fOut = new File(fileNamePrint);
        fOut.delete();
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    return TestoFinale;
  }
  }

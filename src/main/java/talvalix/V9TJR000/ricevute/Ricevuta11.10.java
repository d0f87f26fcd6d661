package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;
import java.util.Vector;

public class Ricevuta11 {
  private DatiRicevuta11 DR = new DatiRicevuta11();

  protected StringBuffer TestoRiga;

  
private String tipoChiamata = "E";
  /**
   * Compone il testo della comunicazione INPDAP: frontespizio, irregolarita',
   * segnalazioni, codici di riscontro e data di produzione.
   */
  public String getTestoInternet_INPDAP(String recordP, String elemento)
  {
    // Sets the shared static BaseTelem.currentSystem before any DR lookup, so every other user of
    // BaseTelem in this JVM sees the value 4 from now on.
    int currentSystem=4;
    BaseTelem.currentSystem=currentSystem;
   
    
    String frontespizio = "";
    String TestoFinale = "";

    String sezioneNoteTecniche = "";
    String sezioneSegnalazioni = "";

    StringBuffer Testo = new StringBuffer();
    this.TestoRiga = new StringBuffer();

    int t = 2;
    String gras2 = "~2";
    String gras1 = "~1";
    String sep = "~S";
    String salto = "\n";

    // Markup depends on tipoChiamata: "I" gives HTML tags and <br> line breaks, any value starting
    // with "P" gives plain text with no markers, and every other value, including the default "E",
    // keeps the ~2/~1/~S markers.
    if (this.tipoChiamata.equals("I")) {
      gras2 = "<strong>";
      gras1 = "</strong>";
      sep = "";
      salto = "<br>";
    }

    if (this.tipoChiamata.startsWith("P")) {
      gras2 = "";
      gras1 = "";
      sep = "";
      salto = "\n";
    }
    // DR must receive both records before any getDato or getDatoVettore call, because the values
    // read below are taken from them.
    this.DR.setRecordP(recordP);
    this.DR.setRecordR_Q(elemento);

    boolean doPrintFrontespizio = true;

    if (doPrintFrontespizio)
    {
      this.DR.setTipoChiamata(this.tipoChiamata);
      this.DR.getDato("RESP_CF");

      // The header is set before the front page is built. The front page goes into Testo and the
      // sections go into TestoRiga, and the two are joined only at the end.
      setTestataGenerale(elemento);

      frontespizio = getTestoComunicazioneINPDAP(recordP, elemento);

      
      if (doPrintFrontespizio) {
        Testo.append(frontespizio);
        TestoFinale = Testo.toString();
      }
    }

    // ***** SEZIONE ASSISTENZA CONTABILE
    Vector irreg = this.DR.getDatoVettore("IRREG_INPDAP");
    Vector segnal = this.DR.getDatoVettore("SEGNAL_INPDAP");

    String rigaTratt = salto + "--------------------------------------------------------------------------------------" + salto;
    String testataSegnal = gras2 + "                                      SEGNALAZIONI" + gras1 + salto + "  " + salto;
    String testataIrreg = gras2 + "                                       IRREGOLARITA'" + gras1 + salto + "  "+ salto;
    String ricevutaP = salto + gras2 + "RICEVUTA DI PRESENTAZIONE   " + gras1;
    
    // The irregularities block is written only when the vector is not empty, and it is always
    // closed by a dashed separator line.
    if (irreg.size() > 0) {
      addRiga(sep + testataIrreg,t);
      int ir = 0;
      for (ir = 0; ir < irreg.size(); ir++)
      {
        addRiga((String)irreg.elementAt(ir) + salto, t);
      }
      addRiga(rigaTratt);
    }

    // Segnalazioni
    String rigaApp = "";
    String separatore = "";
    if (segnal.size() != 0)
    {
      // Warnings are joined with salto between items and no leading break. For example, ["A","B"]
      // becomes "A\nB" in the default mode.
      for (int f = 0; f < segnal.size(); f++)
      {
        if(f==0)
        {
          rigaApp += (String)segnal.elementAt(f);
        }
        else
        {          	
          rigaApp += salto + (String)segnal.elementAt(f);	
        }
      }
    }

    // A vector holding only blank strings gives a blank rigaApp, so no warnings header is written
    // for it.
    if (!rigaApp.trim().equals("")) {

      addRiga(sep + testataSegnal,t);

      if (!rigaApp.trim().equals(""))
        sezioneSegnalazioni = sezioneSegnalazioni + salto;
      if (!rigaApp.trim().equals("")) {
        separatore = sep;
      }
      sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
      addRiga(sezioneSegnalazioni,t);

      addRiga(rigaTratt);

    }

    // Codice di Riscontro
    String titolo1 = gras2 + "CODICE DI RISCONTRO DELLA   " + gras1;
    String titolo2 = gras2 + "DICHIARAZIONE               " + gras1;
    String titolo3 = gras2 + "RICEVUTA                    " + gras1;

    if (this.tipoChiamata.equals("I")) {
      Vector hash1 = new Vector();
      hash1 = this.DR.getDatoVettore("RISCONTRO_DICH");
      // RISCONTRO_DICH must hold at least two elements when the first is not blank, since
      // elementAt(1) is read without a size check. An empty vector throws
      // ArrayIndexOutOfBoundsException already at elementAt(0).
      if (!((String)hash1.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash1.elementAt(0) + salto,t);
        addRiga(titolo2 + (String)hash1.elementAt(1) + salto,t);
        addRiga(rigaTratt);
      }

      Vector hash2 = new Vector();
      hash2 = this.DR.getDatoVettore("RISCONTRO_RIC");
      // Same two-element rule for RISCONTRO_RIC: index 0 is the code, index 1 goes after the
      // RICEVUTA title.
      if (!((String)hash2.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash2.elementAt(0) + salto,t);
        addRiga(titolo3 + (String)hash2.elementAt(1) + salto,t);
        addRiga(rigaTratt);
      }

    }

    String dataVersione = this.DR.getDato("NOTE_DATA_RICEV");
    // Position 17 of elemento holds the record type: "Q" yields the rejection wording, any other
    // value the receipt wording. elemento must be at least 18 characters long or substring throws
    // StringIndexOutOfBoundsException.
    if (elemento.substring(17, 18).equals("Q")) {
      addRiga(salto + "Comunicazione di scarto prodotta il " + dataVersione);
    }
    else
    {
      addRiga(salto + "Comunicazione di avvenuto ricevimento prodotta il " + dataVersione);
     }

    // The hash is read only for "R" records longer than 2000 characters, but sezioneNoteTecniche
    // is never appended to the output, so this block does not change the returned text.
    if (elemento.substring(17, 18).equals("R") && (elemento.length() > 2000)) {
      String hashRicevuta = this.DR.getDato("HASH_RICEVUTA");
      if (!hashRicevuta.equals(""))
        sezioneNoteTecniche = sezioneNoteTecniche + salto + salto + 
          "Codice di riscontro della ricevuta: " + hashRicevuta;
    }
    // TestoFinale is rebuilt here, which discards the intermediate value set while printing the
    // front page.
    TestoFinale = Testo.toString();
    TestoFinale = TestoFinale + this.TestoRiga.toString();

    return TestoFinale;
  }
  
  /**
   * Versione precedente di getTestoInternet_INPDAP: riporta anche centro servizio
   * e dati banca.
   */
  public String getTestoInternet_INPDAP_old(String recordP, String elemento)
  {
    String frontespizio = "";
    String TestoFinale = "";

    String sezioneNoteTecniche = "";
    String sezioneSegnalazioni = "";

    StringBuffer Testo = new StringBuffer();
    this.TestoRiga = new StringBuffer();

    int t = 2;
    String gras2 = "~2";
    String gras1 = "~1";
    String sep = "~S";
    String salto = "\n";

    if (this.tipoChiamata.equals("I")) {
      gras2 = "<strong>";
      gras1 = "</strong>";
      sep = "";
      salto = "<br>";
    }

    if (this.tipoChiamata.startsWith("P")) {
      gras2 = "";
      gras1 = "";
      sep = "";
      salto = "\n";
    }
    this.DR.setRecordP(recordP);
    this.DR.setRecordR_Q(elemento);

    boolean doPrintFrontespizio = true;

    if (doPrintFrontespizio)
    {
      this.DR.setTipoChiamata(this.tipoChiamata);
      this.DR.getDato("RESP_CF");

      setTestataGenerale(elemento);

      frontespizio = getTestoComunicazioneINPDAP(recordP, elemento);

      
      if (doPrintFrontespizio) {
        Testo.append(frontespizio);
        TestoFinale = Testo.toString();
      }
    }

    String rigaTratt = salto + "--------------------------------------------------------------------------------------" + salto;
    String testataDatiCont = gras2 + "                             DATI CONTABILI PRINCIPALI" + gras1 + salto + " " + salto;
    String testataDatiPrinc = gras2 + "                                 DATI PRINCIPALI" + gras1 + salto + " " + salto;
    String testataSegnal = gras2 + "                                      SEGNALAZIONI" + gras1 + salto + " " + salto;
    String testataIrreg = gras2 + "                                       IRREGOLARITA'" + gras1 + salto + " " + salto;
    String testataNoteTec = gras2 + "                                       NOTE TECNICHE" + gras1 + salto + salto;
    String ricevutaP = salto + gras2 + "RICEVUTA DI PRESENTAZIONE   " + gras1;

    // This older variant reads the keys IRREG and SEGNAL instead of the _INPDAP keys used by
    // getTestoInternet_INPDAP.
    Vector irreg = this.DR.getDatoVettore("IRREG");
    if (irreg.size() > 0) {
      addRiga(sep + testataIrreg, t);
      int ir = 0;
      for (ir = 0; ir < irreg.size(); ir++)
      {
        addRiga((String)irreg.elementAt(ir) + salto, t);
      }
      addRiga(rigaTratt);
    }

    // Segnalazioni

    Vector segnal = new Vector();

    segnal = this.DR.getDatoVettore("SEGNAL");
    String rigaApp = "";
    String separatore = "";
    
    if (segnal.size() != 0)
    {
      for (int f = 0; f < segnal.size(); f++)
      {
        if(f==0)
        {
          rigaApp += (String)segnal.elementAt(f);
        }
        else
        {          	
          rigaApp += salto + (String)segnal.elementAt(f);	
        }

      }
    }

    if (!rigaApp.trim().equals("")) {
      addRiga(sep + testataSegnal, t);
      if (!rigaApp.trim().equals(""))
        sezioneSegnalazioni = sezioneSegnalazioni + salto;
      if (!rigaApp.trim().equals("")) {
        separatore = sep;
      }
      sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
      addRiga(sezioneSegnalazioni, t);
      addRiga(rigaTratt);

    }

    // The service-centre and bank blocks are added only when they are not blank, between the
    // warnings and the check codes.
    String centroServizio = this.DR.getDato("CENTRO_SERVIZIO");
    if (!centroServizio.trim().equals("")) {
      addRiga(salto + centroServizio + salto, t);
    }

    String datiBanche = this.DR.getDato("DATI_BANCA");
    if (!datiBanche.trim().equals("")) {
      addRiga(salto + datiBanche +  salto, t);
    }
    // Codice di Riscontro
    String titolo1 = gras2 + "CODICE DI RISCONTRO DELLA   " + gras1;
    String titolo2 = gras2 + "DICHIARAZIONE               " + gras1;
    String titolo3 = gras2 + "RICEVUTA                    " + gras1;

    if (this.tipoChiamata.equals("I")) {
      Vector hash1 = new Vector();
      hash1 = this.DR.getDatoVettore("RISCONTRO_DICH");
      if (!((String)hash1.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash1.elementAt(0) + salto, t);
        addRiga(titolo2 + (String)hash1.elementAt(1) + salto, t);
        addRiga(rigaTratt);
      }

      Vector hash2 = new Vector();
      hash2 = this.DR.getDatoVettore("RISCONTRO_RIC");
      if (!((String)hash2.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash2.elementAt(0) + salto, t);
        addRiga(titolo3 + (String)hash2.elementAt(1) + salto, t);
        addRiga(rigaTratt);
      }

    }

    String dataVersione = this.DR.getDato("NOTE_DATA_RICEV");
    // Same record-type test at position 17 as in getTestoInternet_INPDAP. elemento must be at
    // least 18 characters long.
    if (elemento.substring(17, 18).equals("Q")) {
      addRiga(salto + "Comunicazione di scarto prodotta il " + dataVersione);
    }
    else
    {
      addRiga(salto + "Comunicazione di avvenuto ricevimento prodotta il " + dataVersione);
    }

    if (elemento.substring(17, 18).equals("R") && (elemento.length() > 2000)) {
      String hashRicevuta = this.DR.getDato("HASH_RICEVUTA");
      if (!hashRicevuta.equals(""))
        sezioneNoteTecniche = sezioneNoteTecniche + salto + salto + 
          "Codice di riscontro della ricevuta: " + hashRicevuta;
    }
    TestoFinale = Testo.toString();
    TestoFinale = TestoFinale + this.TestoRiga.toString();

    return TestoFinale;
  }
  
    public String getTestoIRA(String elemento)  
    {
      String frontespizio = "";

      StringBuffer Testo = new StringBuffer();

      String gras2 = "~2";
      String gras1 = "~1";
      String sep = "~S";
      String salto = "\n";

      // Only "I" switches to HTML here. Unlike the INPDAP methods there is no "P" branch, so a "P"
      // call keeps the ~ markers.
      if (this.tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        sep = "";
        salto = "<br>";
      }


      String rigaTratt = "--------------------------------------------------------------------------------------" + salto;
      String TitoloSpazi = "                            ";
      String TitoloSezione2 = gras2 + "DICHIARANTE DIVERSO DAL     " + gras1;
      String TitoloSezione2a = gras2 + "CONTRIBUENTE                " + gras1;
      String TitoloSezione2b = "                            ";
      String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
      String TitoloSezione4x = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
      String TitoloSezione4a = gras2 + "TELEMATICA                  " + gras1;
      String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
      String TitoloSezione9 = gras2 + "NOTIFICAZIONE DEGLI ATTI    " + gras1;

      String source = elemento;

      // The header is written only for "E" calls.
      if (this.tipoChiamata.equals("E")) {
        Testo.append(sep + getTestata(source));
      }

      Testo.append(getSezione1(source));
      Testo.append(salto);
      // Partita IVA
      String piva = this.DR.getDato("CONTR_PIVA");
      if (!piva.trim().equals("")) {
        Testo.append(TitoloSpazi + "Partita IVA     : " + piva + salto);
      }
      // Dichiarazione
      String dicUnico = this.DR.getDato("DICH_UNICO");
      if (!dicUnico.trim().equals("")) {
        Testo.append(TitoloSpazi + "Dichiarazione UNICO : " + dicUnico + salto);
      }
      else {
        Testo.append(TitoloSpazi + "Dichiarazione UNICO : ---" + salto);
      }

      Testo.append(rigaTratt);

      int i;
      // Dichiarante diverso dal contribuente
      Vector erede = new Vector();
      erede = this.DR.getDatoVettore("EREDE_IRAP");
      // EREDE_IRAP must have at least 7 elements, since indexes 0 to 6 are read without a size
      // check.
      Testo.append(TitoloSezione2 + (String)erede.elementAt(0) + salto);
      Testo.append(TitoloSezione2a + (String)erede.elementAt(1) + salto);
      Testo.append(TitoloSezione2b + (String)erede.elementAt(2) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(3) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(4) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(5) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(6) + salto);

      Testo.append(rigaTratt);

      // Firma della dichiarazione
      String quadri1 = this.DR.getDato("QUADRI_D_UNI");
      Vector vettoreRighe = new Vector();
      vettoreRighe.removeAllElements();
      quadri1 = quadri1.trim();
      if (!quadri1.trim().equals("")) {
        // Declared form sections longer than 37 characters are split by contaCaratteri into lines
        // of 37. Only the first line carries the signature title, and the following lines are
        // indented by the title width plus the label width.
        if (quadri1.trim().length() > 37) {
          vettoreRighe = contaCaratteri(quadri1.trim(), 37);
        }
        else {
          vettoreRighe.addElement(quadri1);
        }

      } else
      {
        vettoreRighe.addElement("---");
      }

      for (i = 0; i < vettoreRighe.size(); i++) {
        if (i == 0)
          Testo.append(TitoloSezione3 + "Quadri dichiarati: " + vettoreRighe.elementAt(i).toString() + salto);
        else {
          Testo.append(TitoloSpazi + "                   " + vettoreRighe.elementAt(i).toString() + salto);
        }
      }

      Vector firma = new Vector();
      firma = this.DR.getDatoVettore("FIRMA");
      for (int j = 0; j < firma.size(); j++) {
        Testo.append(TitoloSpazi + (String)firma.elementAt(j) + salto);
      }

      String situaz_particolari = "--";

      // elemento must be at least 2007 characters long. Characters 2005 and 2006 are printed only
      // when, once trimmed, they are not empty, "0" or "00"; otherwise "--" is shown.
      if ((!elemento.substring(2005, 2007).trim().equals("")) && (!elemento.substring(2005, 2007).trim().equals("0")) && (!elemento.substring(2005, 2007).trim().equals("00"))) //se esiste un dato diverso da vuoto, zero o zero zero, lo propongo in stampa
        situaz_particolari = elemento.substring(2005, 2007).trim();
      Testo.append(salto + TitoloSpazi + "Situazioni particolari: " + situaz_particolari + salto + salto);

      Vector incaricato = new Vector();
      incaricato = this.DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
      for (int f = 0; f < incaricato.size(); f++) {
        Testo.append(TitoloSpazi + incaricato.elementAt(f).toString() + salto);
      }

      Testo.append(rigaTratt);

      // Presentazione telematica
      Vector pres = new Vector();
      pres = this.DR.getDatoVettore("PRESENTAZIONE_UNI");
      // PRESENTAZIONE_UNI needs at least two elements, one for each title line. Any further
      // elements are printed indented below them.
      Testo.append(sep + TitoloSezione4x + (String)pres.elementAt(0) + salto);
      Testo.append(TitoloSezione4a + (String)pres.elementAt(1) + salto);
      for (int j = 2; j < pres.size(); j++) {
        Testo.append(TitoloSpazi + (String)pres.elementAt(j) + salto);
      }

      Testo.append(rigaTratt);

      // Visto di conformita'

      Testo.append(sep + getVisto(elemento));

      Testo.append(rigaTratt);

      // tipo di dichiarazione
      Vector v = this.DR.getDatoVettore("TIPO_DICH");
      // TIPO_DICH needs at least one element, which goes on the title line.
      Testo.append(sep + TitoloSezione8 + (String)v.elementAt(0) + salto);
      for (int k = 1; k < v.size(); k++) {
        Testo.append(TitoloSpazi + (String)v.elementAt(k) + salto);
      }

      Testo.append(rigaTratt);

      // The closing line is added only for "E" calls on records of type "R".
      if ((this.tipoChiamata.equals("E")) && (source.substring(17, 18).equals("R"))) {
        Testo.append(sep + getRigaFinale(source));
      }

      Testo.append(salto + sep);

      frontespizio = Testo.toString();

      return frontespizio;
  }

}

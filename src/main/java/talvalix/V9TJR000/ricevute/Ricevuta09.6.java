package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta09 {

  /**
   * Source of every labelled value; getDato and getDatoVettore are read by key name.
   */
  private DatiRicevuta09 DR   = new DatiRicevuta09();
  /**
   * Output mode: "E" adds header and closing line with text markers, "I" produces HTML.
   */
  private String         tipoChiamata = "E";

  public String getTestoComunicazioneConcordato(String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    // "I" selects HTML markers: bold tags replace the "~2"/"~1" markers, "~S" section breaks are
    // dropped and "<br>" replaces "\n". Any other value keeps the text markers.
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    // The bar always ends in "\n", so in HTML mode it is not followed by "<br>".
    String barra = "--------------------------------------------------------------------------------------\n";

    String nProtocollo = doppioTab + "COMUNICAZIONE PROTOCOLLO N. " + unico;
    String nProtocollo2 = doppioTab + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + unico;
    String datiContri = doppioTab + "DATI DEL CONTRIBUENTE       " + unico;
    String erede = doppioTab + "DATI DEL RAPPRESENTANTE     " + unico;
    String erede1 = doppioTab + "FIRMATARIO DELLA            " + unico;
    String com = doppioTab + "COMUNICAZIONE               " + unico;
    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE  " + unico;
    String tel = doppioTab + "TELEMATICA                  " + unico;
    String adesione = doppioTab + "MODALITA' DI ADEGUAMENTO    " + unico;
    String datiSoci = doppioTab + "DATI RELATIVI AI SOCI       " + unico;
    String datiSoci2 = doppioTab + "O ASSOCIATI                 " + unico;
    String firma = doppioTab + "FIRMA DELLA COMUNICAZIONE   " + unico;


    String successioni = doppioTab + "SUCCESSIONI E               " + unico;
    String trasformazioni = doppioTab + "TRASFORMAZIONI              " + unico;

    // Header only in "E" mode; in "I" or other modes the text starts at section 1.
    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }
    stb.append(getSezione1(record));
    stb.append(newLine);
    // The P.IVA line is skipped when CONTR_PIVA is blank or all spaces.
    String partitaIva = DR.getDato("CONTR_PIVA");
    if (! partitaIva.trim().equals("") ) {
      stb.append("                            Partita IVA     : " + partitaIva + newLine);
    }
    stb.append(barra);

    Vector DATI_RAPPR = new Vector();
    DATI_RAPPR        = DR.getDatoVettore("EREDE");
    // Reads elements 0..2 of EREDE without a size check; fewer than three entries throws
    // ArrayIndexOutOfBoundsException.
    stb.append(erede+(String)DATI_RAPPR.elementAt(0)+newLine);
    stb.append(erede1+(String)DATI_RAPPR.elementAt(1)+newLine);
    stb.append(com+(String)DATI_RAPPR.elementAt(2)+newLine);
    stb.append(barra);

    Vector MODALITA_ADESIONE = new Vector();
    MODALITA_ADESIONE        = DR.getDatoVettore("ADESIONE");
    // First ADESIONE entry carries the label, the rest are indented 28 spaces under it; an empty
    // vector prints only the bar.
    for ( int i = 0; i < MODALITA_ADESIONE.size(); i++ ) {
      if ( i == 0 ) {
        stb.append(adesione+(String)MODALITA_ADESIONE.elementAt(0)+newLine);
      }
      else {
        stb.append("                            "+(String)MODALITA_ADESIONE.elementAt(i)+newLine);
      }
    }
    stb.append(barra);

    Vector DATI_SOGGETTI = new Vector();
    DATI_SOGGETTI        = DR.getDatoVettore("DATI_SOGGETTI");
    stb.append(successioni+(String)DATI_SOGGETTI.elementAt(0)+newLine);
    stb.append(trasformazioni+(String)DATI_SOGGETTI.elementAt(1)+newLine);
    stb.append(barra);

    Vector DATI_SOCI = new Vector();
    DATI_SOCI        = DR.getDatoVettore("DATI_SOCI");
    stb.append(datiSoci+(String)DATI_SOCI.elementAt(0)+newLine);
    stb.append(datiSoci2+(String)DATI_SOCI.elementAt(1)+newLine);
    stb.append(barra);

    Vector SERVIZIO_TELEMATICO = new Vector();
    SERVIZIO_TELEMATICO        = DR.getDatoVettore("PRESENTAZIONE");
    stb.append(sezione+imp
               +(String)SERVIZIO_TELEMATICO.elementAt(0)+newLine);
    stb.append(tel+(String)SERVIZIO_TELEMATICO.elementAt(1)+newLine);
    // Entries 0 and 1 take the two label lines; anything past index 1 is printed indented under
    // them.
    for ( int i = 2; i < SERVIZIO_TELEMATICO.size(); i++ ) {
      stb.append("                            "+(String)SERVIZIO_TELEMATICO.elementAt(i)+newLine);
    }
    stb.append(barra);
    if ( tipoChiamata.equals("E") ) {
      // Closing line only in "E" mode and only when the char at offset 17 of record is "R"; record
      // needs at least 18 chars here, even when getTestata was not called.
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }

    // Output always ends with a line break and, in text mode, a "~S" section marker.
    stb.append(newLine + sezione);
    return stb.toString();
  }

  public String getTestoComunicazioneINPDAP(String CT,String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    String barra = "--------------------------------------------------------------------------------------\n";

    String nProtocollo = doppioTab + "DENUNCIA PROTOCOLLO N. " + unico;
    String nProtocollo2 = doppioTab + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + unico;
    String erede = doppioTab + "DATI AMMINISTRAZIONE O      " + unico;
    String erede1 = doppioTab + "ENTE DICHIARANTE            " + unico;
    String com = doppioTab + "DATI AMMINISTRAZIONE O      " + unico;
    String com1 = doppioTab + "ENTE DI APPARTENENZA        " + unico;
    String dom = doppioTab + "DATI SEDE DI SERVIZIO       " + unico;
    String fir = doppioTab + "RAPPRESENTANTE FIRMATARIO   " + unico;
    String fir1 = doppioTab + "DELLA DENUNCIA              " + unico;
    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE  " + unico;
    String tel = doppioTab + "TELEMATICA                  " + unico;
    String fi = doppioTab + "FIRMA DELLA DENUNCIA        " + unico;
    String datiInps = doppioTab + "DENUNCIA SU PIU' INVII      " + unico;

    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }

    stb.append(getSezione1_INPDAP(record));

    Vector DATI_AMMINISTRAZIONE = new Vector();
    DATI_AMMINISTRAZIONE        = DR.getDatoVettore("AMM_DICH");
    stb.append(erede+(String)DATI_AMMINISTRAZIONE.elementAt(0)+newLine);
    stb.append(erede1+(String)DATI_AMMINISTRAZIONE.elementAt(1)+newLine);
    // Elements 0 and 1 go beside the two-line label, the rest are indented; at least two entries
    // are required.
    for ( int i = 2; i < DATI_AMMINISTRAZIONE.size(); i++ ) {
      stb.append("                            "+(String)DATI_AMMINISTRAZIONE.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_APPARTENENZA = new Vector();
    DATI_APPARTENENZA        = DR.getDatoVettore("AMM_APP");
    stb.append(com+(String)DATI_APPARTENENZA.elementAt(0)+newLine);
    stb.append(com1+(String)DATI_APPARTENENZA.elementAt(1)+newLine);
    for ( int i = 2; i < DATI_APPARTENENZA.size(); i++ ) {
      stb.append("                            "+(String)DATI_APPARTENENZA.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_SEDE = new Vector();
    DATI_SEDE        = DR.getDatoVettore("SEDE_SERVIZIO");
    stb.append(dom+(String)DATI_SEDE.elementAt(0)+newLine);
    // Element 0 sits beside the label, extra address lines follow indented.
    for ( int i = 1; i < DATI_SEDE.size(); i++ ) {
      stb.append("                            "+(String)DATI_SEDE.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_RAPPR = new Vector();
    DATI_RAPPR        = DR.getDatoVettore("RAPPR_INPDAP");
    stb.append(sezione+fir+(String)DATI_RAPPR.elementAt(0)+newLine);
    stb.append(fir1+(String)DATI_RAPPR.elementAt(1)+newLine);
    stb.append(barra);

    Vector FIRMA = new Vector();
    FIRMA        = DR.getDatoVettore("FIRMA_INPDAP");
    // FIRMA_INPDAP must hold at least six entries; a blank line is inserted after element 1.
    stb.append(sezione+fi+(String)FIRMA.elementAt(0)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(1)+newLine+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(2)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(3)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(4)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(5)+newLine);

    stb.append(barra);

    Vector PRESENTAZIONE = new Vector();
    PRESENTAZIONE        = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
    stb.append(sezione+imp+(String)PRESENTAZIONE.elementAt(0)+newLine);
    stb.append(tel+(String)PRESENTAZIONE.elementAt(1)+newLine);
    for ( int i = 2; i < PRESENTAZIONE.size(); i++ ) {
      stb.append("                            "+(String)PRESENTAZIONE.elementAt(i)+newLine);
    }
    stb.append(barra);
    // denuncia suddivisa su piu' invii
    if ( !CT.substring(445,453).trim().equals("") &&
        !CT.substring(445,453).trim().equals("00000000") &&
        !CT.substring(445,453).trim().equals("00010001") )
    {

      Vector FIRMA2 = new Vector();
      FIRMA2        = DR.getDatoVettore("FIRMA_INPDAP2");
      // Same six-entry layout as FIRMA_INPDAP, with a blank line after element 1.
      stb.append(sezione+datiInps+(String)FIRMA2.elementAt(0)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(1)+newLine+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(2)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(3)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(4)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(5)+newLine);
      stb.append(barra);
    }

    if ( tipoChiamata.equals("E") ) {
      // Same rule as the other texts: "E" mode plus "R" at offset 17 of record adds getRigaFinale.
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }
    stb.append(newLine + sezione);
    return stb.toString();
  }

  public String getTestoComunicazioneIva(String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    // Unlike the other texts, this bar ends with newLine, so HTML output gets "<br>" after it.
    String barra = new StringBuffer("--------------------------------------------------------------------------------------").append(newLine).toString();

    String nProtocollo = doppioTab + "DICHIARAZIONE PROTOCOLLO N." + unico + " ";
    String nProtocollo2 = doppioTab + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + unico + " ";
    // Here the padding follows the closing marker, so in HTML the spaces sit outside the bold
    // tags.
    String datiContri = doppioTab + "DATI DEL CONTRIBUENTE" + unico + "       ";
    String erede = doppioTab + "DATI DEL DICHIARANTE" + unico + "        ";
    String firma = doppioTab + "FIRMA DELLA DICHIARAZIONE" + unico + "   ";

    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE" + unico + "  ";
    String tel = doppioTab + "TELEMATICA" + unico + "                  ";
    String annoimp = doppioTab + "ANNO DI IMPOSTA" + unico + "             ";
    String tipoDic = doppioTab + "TIPO DI DICHIARAZIONE" + unico + "       ";

    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }

    stb.append(getSezione1(record));
    stb.append(newLine);
    String partitaIva = DR.getDato("CONTR_PIVA");
    if (! partitaIva.trim().equals("") ) {
      stb.append("                            Partita IVA     : " + partitaIva + newLine);
    }
    // "---" is printed when COD_ATT is blank, so the line never shows an empty value.
    String codAtt="---";
    String cod = DR.getDato("COD_ATT");
    if (! cod.trim().equals("") ) {
      codAtt = cod.trim();
    }
    // Offsets 27..29 of record hold the type code; only "IVC" prints the activity code and, below,
    // the EREDE block. Record needs at least 30 chars.
    if( record.substring(27, 30).equals("IVC")) {
      stb.append("                            Codice attivita': " + codAtt + newLine);
    }
    stb.append(barra);
    if( record.substring(27, 30).equals("IVC")) {
      stb.append(erede);
      Vector DATI_SOGGETTO = new Vector();
      DATI_SOGGETTO        = DR.getDatoVettore("EREDE");
      // EREDE needs three entries here; the first follows the label, the other two are indented.
      stb.append((String)DATI_SOGGETTO.elementAt(0)+newLine);
      stb.append("                            "+(String)DATI_SOGGETTO.elementAt(1)+newLine);
      stb.append("                            "+(String)DATI_SOGGETTO.elementAt(2)+newLine);
      stb.append(barra);
    }

    Vector SERVIZIO_TELEMATICO = new Vector();
    SERVIZIO_TELEMATICO        = DR.getDatoVettore("PRESENTAZIONE");
    stb.append(sezione+imp+(String)SERVIZIO_TELEMATICO.elementAt(0)+newLine);
    stb.append(tel+(String)SERVIZIO_TELEMATICO.elementAt(1)+newLine);
    for ( int i = 2; i < SERVIZIO_TELEMATICO.size(); i++ ) {
      stb.append("                            "+(String)SERVIZIO_TELEMATICO.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector TIPO_DICHIARAZIONE = new Vector();
    TIPO_DICHIARAZIONE = DR.getDatoVettore("TIPO_DICH");
    // PERIMP is followed by a line holding one space, keeping a visible spacer also in HTML where
    // a bare break may collapse.
    stb.append(sezione+annoimp+DR.getDato("PERIMP"));
    stb.append(newLine+" "+newLine);
    // TIPO_DICH needs at least four entries; only the first four are printed.
    stb.append(tipoDic+(String)TIPO_DICHIARAZIONE.elementAt(0)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(1)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(2)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(3)+newLine);
    stb.append(barra);

    if ( tipoChiamata.equals("E") ) {
      // Same closing rule: "E" mode plus "R" at offset 17 of record adds getRigaFinale.
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }

    stb.append(newLine + sezione);
    return stb.toString();
  }

}

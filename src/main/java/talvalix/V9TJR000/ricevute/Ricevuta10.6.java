package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta10 {
    private DatiRicevuta10 DR = new DatiRicevuta10();
    private String tipoChiamata = "E";

  /**
   * Builds the concordato receipt text from the record riga and the values held in DR. With
   * tipoChiamata "E", the text is wrapped in the header and, when position 17 is "R", in the final
   * line. With "I", markup is HTML and both are skipped.
   */
  public String getTestoComunicazioneConcordato(String riga){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    // The separator always ends in "\n", even in "I" mode, where other line breaks are "<br>". The
    // IVA method builds it with carA_Capo instead.
    String df = "--------------------------------------------------------------------------------------\n";
    // This is 28 spaces, the same width as the padded section labels, so continuation lines line
    // up under the label's value column.
    String linea = "                            ";

    String buffS1 = new StringBuffer(carP).append("COMUNICAZIONE PROTOCOLLO N. ").append(carF).toString();
    String buffS1Annullamento = new StringBuffer(carP).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(carF).toString();
    // Labels are padded to 28 characters inside the markers. Keep new labels at that width, or the
    // columns shift.
    String buffS2 = new StringBuffer(carP).append("DATI DEL CONTRIBUENTE       ").append(carF).toString();
    String buffS3 = new StringBuffer(carP).append("DATI DEL RAPPRESENTANTE     ").append(carF).toString();
    String buffS4 = new StringBuffer(carP).append("FIRMATARIO DELLA            ").append(carF).toString();
    String buffS5 = new StringBuffer(carP).append("COMUNICAZIONE               ").append(carF).toString();
    String buffS6 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE  ").append(carF).toString();
    String buffS7 = new StringBuffer(carP).append("TELEMATICA                  ").append(carF).toString();
    String buffS8 = new StringBuffer(carP).append("MODALITA' DI ADEGUAMENTO    ").append(carF).toString();
    String buffS9 = new StringBuffer(carP).append("DATI RELATIVI AI SOCI       ").append(carF).toString();
    String buffS10 = new StringBuffer(carP).append("O ASSOCIATI                 ").append(carF).toString();
    String buffS11 = new StringBuffer(carP).append("FIRMA DELLA COMUNICAZIONE   ").append(carF).toString();
    String buffS12 = new StringBuffer(carP).append("SUCCESSIONI E               ").append(carF).toString();
    String buffS13 = new StringBuffer(carP).append("TRASFORMAZIONI              ").append(carF).toString();

    String riga11 = riga;
    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga11)).toString());
    }  

    risultatoBuffer.append(getSezione1(riga11));
    risultatoBuffer.append(carA_Capo);
    
    // A blank VAT number prints no line. getDato is expected to return a non-null value, since
    // trim is called on it directly.
    String s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")){
      risultatoBuffer.append(new StringBuffer(linea).append("Partita IVA     : ").append(s).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);          
      
    Vector v3 = new Vector();
    v3 = DR.getDatoVettore("EREDE");
    // EREDE must supply at least three elements; fewer throw ArrayIndexOutOfBoundsException. The
    // same fixed-index rule applies to every vector read below by position.
    risultatoBuffer.append(new StringBuffer(buffS3).append((String)v3.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS4).append((String)v3.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS5).append((String)v3.elementAt(2)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v4 = new Vector();
    v4 = DR.getDatoVettore("ADESIONE");
    // Index 0 carries the label. Later elements are indented by linea. An empty ADESIONE vector
    // prints only the separator.
    for (int i=0; i< v4.size(); i++){
      if (i==0){
        risultatoBuffer.append(new StringBuffer(buffS8).append((String)v4.elementAt(0)).append(carA_Capo).toString());
      } else {
        risultatoBuffer.append(new StringBuffer(linea).append((String)v4.elementAt(i)).append(carA_Capo).toString());
      }
    }
    risultatoBuffer.append(df);
    
    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("DATI_SOGGETTI");
    risultatoBuffer.append(new StringBuffer(buffS12).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS13).append((String)v5.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);    

    Vector v6 = new Vector();
    v6 = DR.getDatoVettore("DATI_SOCI");
    risultatoBuffer.append(new StringBuffer(buffS9).append((String)v6.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS10).append((String)v6.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);    

    Vector v7 = new Vector();
    v7 = DR.getDatoVettore("PRESENTAZIONE");
    // carSuper before a section repeats the control prefix at that point in the "E" text. In "I"
    // mode it is empty.
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS6).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS7).append((String)v7.elementAt(1)).append(carA_Capo).toString());
    // Elements after the first two are free continuation lines. Their count can vary.
    for (int i=2; i< v7.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);
    
    if (this.tipoChiamata.equals("E")){
      // Position 17 of the record decides whether the final line is appended. It is read only on
      // the "E" path, so the record must be at least 18 characters long there.
      if (riga11.substring(17,18).equals("R")){
 risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga11)).toString());
      }  
    }  
    // This closes the text with a line break followed by carSuper. In "I" mode that is just
    // "<br>".
    String cS2 = new StringBuffer(carA_Capo).append(carSuper).toString();
    risultatoBuffer.append(cS2);


      return risultatoBuffer.toString();

  }


  /**
   * Builds the INPDAP denuncia text. The header, section 1 and the final line are taken from
   * statoComunicazione. Only the multi-send check reads riga, so both strings must be long enough
   * for the positions used on them.
   */
  public String getTestoComunicazioneINPDAP(String riga,String statoComunicazione){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    String df = "--------------------------------------------------------------------------------------\n";
    String linea = "                            ";

    String buffS1 = new StringBuffer(carP).append("DENUNCIA PROTOCOLLO N. ").append(carF).toString();
    String buffS1Annullamento = new StringBuffer(carP).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(carF).toString();
    String buffS2 = new StringBuffer(carP).append("DATI AMMINISTRAZIONE O      ").append(carF).toString();
    String buffS3 = new StringBuffer(carP).append("ENTE DICHIARANTE            ").append(carF).toString();
    String buffS4 = new StringBuffer(carP).append("DATI AMMINISTRAZIONE O      ").append(carF).toString();
    String buffS5 = new StringBuffer(carP).append("ENTE DI APPARTENENZA        ").append(carF).toString();
    String buffS6 = new StringBuffer(carP).append("DATI SEDE DI SERVIZIO       ").append(carF).toString();
    String buffS7 = new StringBuffer(carP).append("RAPPRESENTANTE FIRMATARIO   ").append(carF).toString();
    String buffS8 = new StringBuffer(carP).append("DELLA DENUNCIA              ").append(carF).toString();
    String buffS9 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE  ").append(carF).toString();
    String buffS10 = new StringBuffer(carP).append("TELEMATICA                  ").append(carF).toString();
    String buffS11 = new StringBuffer(carP).append("FIRMA DELLA DENUNCIA        ").append(carF).toString();
    String buffS12 = new StringBuffer(carP).append("DENUNCIA SU PIU' INVII      ").append(carF).toString();

    // header and section 1 are built from the second argument
    String riga30 = statoComunicazione;
    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga30)).toString());
    }  

    // Unlike the other two methods, no blank line or VAT line follows section 1.
    risultatoBuffer.append(getSezione1_INPDAP(riga30));
    
    Vector v3 = new Vector();
    v3 = DR.getDatoVettore("AMM_DICH");
    risultatoBuffer.append(new StringBuffer(buffS2).append((String)v3.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS3).append((String)v3.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v3.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v3.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v4 = new Vector();
    v4 = DR.getDatoVettore("AMM_APP");
    risultatoBuffer.append(new StringBuffer(buffS4).append((String)v4.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS5).append((String)v4.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v4.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v4.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("SEDE_SERVIZIO");
    risultatoBuffer.append(new StringBuffer(buffS6).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    // SEDE_SERVIZIO has a label on the first line only. The rest are continuation lines.
    for (int i=1; i< v5.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v5.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v6 = new Vector();
    v6 = DR.getDatoVettore("RAPPR_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS7).append((String)v6.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS8).append((String)v6.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v7 = new Vector();
    // FIRMA_INPDAP needs at least six elements. A blank line is inserted after element 1.
    v7 = DR.getDatoVettore("FIRMA_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS11).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(1)).append(carA_Capo).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(2)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(3)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(4)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(5)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v8 = new Vector();
    v8 = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS9).append((String)v8.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS10).append((String)v8.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v8.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v8.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    // second signature only when the denuncia is split over more than one send
    if (!riga.substring(445,453).trim().equals("") && !riga.substring(445,453).trim().equals("00000000")
        && !riga.substring(445,453).trim().equals("00010001")){
      Vector v9 = new Vector();
      v9 = DR.getDatoVettore("FIRMA_INPDAP2");
      risultatoBuffer.append(new StringBuffer(carSuper).append(buffS12).append((String)v9.elementAt(0)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(1)).append(carA_Capo).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(2)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(3)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(4)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(5)).append(carA_Capo).toString());
      risultatoBuffer.append(df);
    }

    if (this.tipoChiamata.equals("E")){
      // Uses riga30 (statoComunicazione) and not riga, which keeps the final line consistent with
      // the header built from the same string.
      if (riga30.substring(17,18).equals("R")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga30)).toString());
      }
    }
    String cS2 = new StringBuffer(carA_Capo).append(carSuper).toString();
    risultatoBuffer.append(cS2);


    return risultatoBuffer.toString();
  }





  /**
   * Builds the IVA receipt text. The fixed header and section 1 come from riga; the remaining
   * sections are read from DR. Positions 27-30 of riga hold the return type, and "IVC" adds the
   * activity code and the declarant block.
   */
  public String getTestoComunicazioneIva(String riga){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    String df = new StringBuffer("--------------------------------------------------------------------------------------").append(carA_Capo).toString();
    String linea = "                            ";

    String buffS1 = new StringBuffer(carP).append("DICHIARAZIONE PROTOCOLLO N.").append(carF).append(" ").toString();
    String buffS1Annullamento = new StringBuffer(carP).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(carF).append(" ").toString();
    // Here the padding sits outside carF, so the bold text is not padded but the total width still
    // lines up with linea.
    String buffS2 = new StringBuffer(carP).append("DATI DEL CONTRIBUENTE").append(carF).append("       ").toString();
    String buffS3 = new StringBuffer(carP).append("DATI DEL DICHIARANTE").append(carF).append("        ").toString();
    String buffS4 = new StringBuffer(carP).append("FIRMA DELLA DICHIARAZIONE").append(carF).append("   ").toString();
    String buffS5 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE").append(carF).append("  ").toString();
    String buffS6 = new StringBuffer(carP).append("TELEMATICA").append(carF).append("                  ").toString();
    String buffS7 = new StringBuffer(carP).append("ANNO DI IMPOSTA").append(carF).append("             ").toString();
    String buffS8 = new StringBuffer(carP).append("TIPO DI DICHIARAZIONE").append(carF).append("       ").toString();

    String riga15 = riga;


    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga15)).toString());
    }  
    risultatoBuffer.append(getSezione1(riga15));
    
    risultatoBuffer.append(carA_Capo);

    String s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")){
      risultatoBuffer.append(new StringBuffer(linea).append("Partita IVA     : ").append(s).append(carA_Capo).toString()); 
    }

    // "---" is shown when COD_ATT is blank. The trimmed value is used otherwise.
    String codAtt = "---";
    String valCA=DR.getDato("COD_ATT");
    if (!valCA.trim().equals("")) {
    	codAtt = valCA.trim();
    } 
    // This reads riga15 positions 27-30, so the record must be at least 30 characters long.
    if (riga15.substring(27,30).equals("IVC")) risultatoBuffer.append(new StringBuffer(linea).append("Codice attivita': ").append(codAtt).append(carA_Capo).toString()); 
    
    risultatoBuffer.append(df);
    if (riga15.substring(27,30).equals("IVC")){
    	Vector v2 = new Vector();
    	v2 = DR.getDatoVettore("EREDE");
    	risultatoBuffer.append(new StringBuffer(buffS3).append((String)v2.elementAt(0)).append(carA_Capo).toString());
    	risultatoBuffer.append(new StringBuffer(linea).append((String)v2.elementAt(1)).append(carA_Capo).toString());
    	risultatoBuffer.append(new StringBuffer(linea).append((String)v2.elementAt(2)).append(carA_Capo).toString());
    	risultatoBuffer.append(df);

    }

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("PRESENTAZIONE");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS5).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS6).append((String)v5.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v5.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v5.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);                         
    
    // TIPO_DICH needs at least four elements: index 0 follows the label, and 1-3 are continuation
    // lines.
    Vector v7 = DR.getDatoVettore("TIPO_DICH");
    // The tax year line has no line break of its own. The next append adds a break, a single
    // space, and a second break, giving a spaced blank line in both modes.
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS7).append(DR.getDato("PERIMP")).toString());
    risultatoBuffer.append(new StringBuffer(carA_Capo).append(" ").append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS8).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(1)).append(carA_Capo).toString()); 
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(2)).append(carA_Capo).toString()); 
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(3)).append(carA_Capo).toString()); 
    
    risultatoBuffer.append(df);  
    if (this.tipoChiamata.equals("E")){
      if (riga15.substring(17,18).equals("R")){
 risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga15)).toString());
      }  
    }

    risultatoBuffer.append(new StringBuffer(carA_Capo).append(carSuper).toString());


      return risultatoBuffer.toString();

  }
  
}

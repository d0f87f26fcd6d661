/*
 * Builds the plain-text receipt body for four kinds of filings: a general communication, a
 * declaration for a public-administration body, a VAT declaration and a periodic VAT
 * communication. Each method takes a fixed-width record string. It appends a header, a first
 * section, then labelled blocks whose values come from the shared DR field, either as single
 * strings by key or as Vectors of lines read by position. The tipoChiamata field picks the markup
 * for every method. Under "E", tilde escape codes are used and the header and closing line can
 * appear. Under "I", HTML tags replace them and both are left out.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta12 {
    /**
     * Shared by all four methods and read only through getDato and getDatoVettore. Each block
     * below assumes the Vector for its key holds at least as many elements as it reads by fixed
     * index, because elementAt throws ArrayIndexOutOfBoundsException otherwise.
     */
    private DatiRicevuta12 DR = new DatiRicevuta12();
    /**
     * Starts as "E". Each method compares it only with "E" and "I". Any other value keeps the
     * tilde codes but still skips the header and the closing line.
     */
    private String  tipoChiamata = "E";


    //
    // Metodo usato per la composizione del testo contenuto nella ricevuta
    //

    public String getTestoComunicazioneConcordato(String riga){     

        String  risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        // These are the defaults for "E". apert and chiusu wrap each label, escape prefixes the
        // header, some blocks and the document end, and capo ends each line. The "I" branch below
        // replaces them with strong tags, an empty prefix and a br tag.
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        // con tipoChiamata "I" il testo viene formattato in HTML
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        // Ends in a literal newline in both modes, so under "I" the separator is not followed by a
        // br tag, unlike lines ended with capo.
        String linea="--------------------------------------------------------------------------------------\n";
        // Twenty-eight spaces, the same width as every padded label text below. Continuation lines
        // therefore start in the same column as the value after a label.
        String tab="                            ";
        String Nomecomu1 = new StringBuffer(apert).append("COMUNICAZIONE PROTOCOLLO N. ").append(chiusu).toString();
        String Nomecomuscarto = new StringBuffer(apert).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(chiusu).toString();
        // "DATI DEL CONTRIBUENTE" is 21 characters plus 7 spaces, so 28. Its value lines up under
        // the tab-indented lines that follow.
        String Cnt = new StringBuffer(apert).append("DATI DEL CONTRIBUENTE       ").append(chiusu).toString();
        String Trapp = new StringBuffer(apert).append("DATI DEL RAPPRESENTANTE     ").append(chiusu).toString();
        String Firm = new StringBuffer(apert).append("FIRMATARIO DELLA            ").append(chiusu).toString();
        String Tdoc = new StringBuffer(apert).append("COMUNICAZIONE               ").append(chiusu).toString();
        String Notel = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
        String Tele = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
        String Adesione = new StringBuffer(apert).append("MODALITA' DI ADEGUAMENTO    ").append(chiusu).toString();
        String NomeDatiSoci = new StringBuffer(apert).append("DATI RELATIVI AI SOCI       ").append(chiusu).toString();
        String NomeDatiAssociati = new StringBuffer(apert).append("O ASSOCIATI                 ").append(chiusu).toString();
        
        String NomeFirma = new StringBuffer(apert).append("FIRMA DELLA COMUNICAZIONE   ").append(chiusu).toString();
        String NomeSucc = new StringBuffer(apert).append("SUCCESSIONI E               ").append(chiusu).toString();
        String NomeTrasf = new StringBuffer(apert).append("TRASFORMAZIONI              ").append(chiusu).toString();
        


        String tar = riga;
        // The header is emitted only in "E" mode and is preceded by the escape code. Under "I" the
        // body starts directly with the first section.
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        // The first section's text comes from getSezione1 on the same record. It is appended
        // before the VAT number so that the number can follow it as an indented line.
        buff.append(getSezione1(tar));
        
        buff.append(capo);          
        // if partitaIVA
        String dato = DR.getDato("CONTR_PIVA");
        // The VAT number line is written only when the value is not blank after trimming. getDato
        // must therefore return a non-null string here, because trim is called on it.
        if (!dato.trim().equals(""))
           buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
        // fine IVA
        
        buff.append(linea); 

        Vector iniziDati;
        String app;

        // The EREDE Vector must hold at least three lines. Each of the first three gets its own
        // label, and any further elements are ignored.
        iniziDati=this.DR.getDatoVettore("EREDE");

        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Firm).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(Tdoc).append(app).append(capo).toString());
        buff.append(linea);
        
        // adesione
      
        iniziDati = new Vector();
        iniziDati=this.DR.getDatoVettore("ADESIONE");
        // The first ADESIONE element gets the label and later ones are indented with tab. Three
        // elements give one labelled line and two indented lines. An empty Vector writes nothing,
        // and only the separator follows.
        for (i=0;i<iniziDati.size();i++) {
        	if (i==0) buff.append(new StringBuffer(Adesione).append((String)iniziDati.elementAt(0)).append(capo).toString());
        	else      buff.append(new StringBuffer(tab).append((String)iniziDati.elementAt(i)).append(capo).toString());
        }
        buff.append(linea);
        
        iniziDati = new Vector();
        // Two lines are read, one after each label. A Vector with a single element throws before
        // the separator is written.
        iniziDati=this.DR.getDatoVettore("DATI_SOGGETTI");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeSucc).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeTrasf).append(app).append(capo).toString());
        buff.append(linea);
        iniziDati = new Vector();
        // The two labels form one heading split over two lines, each carrying one element of
        // DATI_SOCI.
        iniziDati=this.DR.getDatoVettore("DATI_SOCI");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeDatiSoci).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeDatiAssociati).append(app).append(capo).toString());
        buff.append(linea);

      
        iniziDati = new Vector();
        // At least two elements are needed, each with its own label. From index 2 on, the loop
        // indents every extra line with tab, so a Vector of size 2 writes only the two labelled
        // lines.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
        app = (String)iniziDati.elementAt(0);
        // The escape code is written before the label here. In "I" mode it is empty and adds
        // nothing.
        buff.append(new StringBuffer(escape).append(Notel).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        
        
        buff.append(linea);
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        // Every document ends with capo followed by the escape code. That is a newline and "~S"
        // under "E", and a single br tag under "I".
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
      
    }
    
    /**
     * Two records are used. rigaTestata drives the header, the first section and the closing-line
     * test, while riga is read only for the extra-submission check near the end.
     */
    public String getTestoComunicazioneINPDAP(String riga,String rigaTestata){  
        String risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        String linea="--------------------------------------------------------------------------------------\n";
        String tab="                            ";
        String Nomecomu1 = new StringBuffer(apert).append("DENUNCIA PROTOCOLLO N. ").append(chiusu).toString();
        String Nomecomuscarto = new StringBuffer(apert).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(chiusu).toString();
        String NomeAmmAp = new StringBuffer(apert).append("DATI AMMINISTRAZIONE O      ").append(chiusu).toString();
        String NomeEnteD = new StringBuffer(apert).append("ENTE DICHIARANTE            ").append(chiusu).toString();
        String NomeAmmAp1 = new StringBuffer(apert).append("DATI AMMINISTRAZIONE O      ").append(chiusu).toString();
        String NomeEnteD1 = new StringBuffer(apert).append("ENTE DI APPARTENENZA        ").append(chiusu).toString();
        String NomeSedeS = new StringBuffer(apert).append("DATI SEDE DI SERVIZIO       ").append(chiusu).toString();
        String NomeRapp = new StringBuffer(apert).append("RAPPRESENTANTE FIRMATARIO   ").append(chiusu).toString();
        String NomeDoc = new StringBuffer(apert).append("DELLA DENUNCIA              ").append(chiusu).toString();
        String NomeImp = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
        String NomeTel = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
        String NomeFirma = new StringBuffer(apert).append("FIRMA DELLA DENUNCIA        ").append(chiusu).toString();
        String NomeAltroInvio = new StringBuffer(apert).append("DENUNCIA SU PIU' INVII      ").append(chiusu).toString();
        
        // tar is the record used for both the header and the final check, so the "R" test at index
        // 17 applies to rigaTestata, not riga.
        String tar = rigaTestata;
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        // The first section comes from getSezione1_INPDAP rather than getSezione1. No VAT number
        // line follows it in this method.
        buff.append(getSezione1_INPDAP(tar));
        
        Vector iniziDati;
        String app;
        iniziDati = new Vector();
          

        // AMM_DICH needs at least two elements for its two-line label. Extra elements are written
        // as tab-indented lines before the separator.
        iniziDati=this.DR.getDatoVettore("AMM_DICH");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeAmmAp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeEnteD).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
        

        // This block has the same layout as the previous one, reading AMM_APP under a second pair
        // of labels.
        iniziDati=this.DR.getDatoVettore("AMM_APP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeAmmAp1).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeEnteD1).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
        

        // Only the first element is labelled, so one element is enough. The loop starts at 1,
        // which writes every other element as an indented line.
        iniziDati=this.DR.getDatoVettore("SEDE_SERVIZIO");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeSedeS).append(app).append(capo).toString());
        for (i=1;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
      
      
        buff.append(linea);
      

        iniziDati=this.DR.getDatoVettore("RAPPR_INPDAP");
        app = (String)iniziDati.elementAt(0);
        // The escape code comes before this label as well. The second element is printed beside
        // the second half of the two-line label.
        buff.append(new StringBuffer(escape).append(NomeRapp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeDoc).append(app).append(capo).toString());
        buff.append(linea);
        

        // FIRMA_INPDAP must hold at least six elements, and only the first six are written. The
        // second is followed by two capo values, which leaves a blank line before the last four.
        iniziDati=this.DR.getDatoVettore("FIRMA_INPDAP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(NomeFirma).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(tab).append(app).append(capo).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(3);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(4);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(5);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        buff.append(linea);
        

        // The layout matches the PRESENTAZIONE block of the other methods, but the values are read
        // under the PRESENTAZIONE_INPDAP key.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE_INPDAP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(NomeImp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeTel).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        
        
        buff.append(linea);

        // sezione degli altri invii, solo se il dato alle posizioni 445-453 e' valorizzato
        if (!(riga.substring(445,453).trim().equals("")) && !(riga.substring(445,453).trim().equals("00000000")) && !(riga.substring(445,453).trim().equals("00010001"))) {
            // The six-line layout, including the blank line after the second element, repeats the
            // signature block under the NomeAltroInvio label.
            iniziDati=this.DR.getDatoVettore("FIRMA_INPDAP2");
            app = (String)iniziDati.elementAt(0);
            buff.append(new StringBuffer(escape).append(NomeAltroInvio).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(1);
            buff.append(new StringBuffer(tab).append(app).append(capo).append(capo).toString());
            app = (String)iniziDati.elementAt(2);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(3);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(4);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(5);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            buff.append(linea);
        }
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
      
  }


    /**
     * Follows the same order as the general communication. The difference is that part of the
     * content depends on the 3-character type at index 27 to 30 of the record being "IVC".
     */
    public String getTestoComunicazioneIva(String riga){  
        String risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        // Unlike the other methods, this separator ends with capo, so under "I" it is followed by
        // a br tag.
        String linea = new StringBuffer("--------------------------------------------------------------------------------------").append(capo).toString();
        String tab="                            ";
        // The padding here sits outside the closing marker. "DATI DEL CONTRIBUENTE" with its 7
        // trailing spaces is still 28 visible characters, matching tab.
        String Nomecomu1 = new StringBuffer(apert).append("DICHIARAZIONE PROTOCOLLO N.").append(chiusu).append(" ").toString();
        String Nomecomuscarto = new StringBuffer(apert).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(chiusu).append(" ").toString();
        String Cnt = new StringBuffer(apert).append("DATI DEL CONTRIBUENTE").append(chiusu).append("       ").toString();
        String Trapp = new StringBuffer(apert).append("DATI DEL DICHIARANTE").append(chiusu).append("        ").toString();
        String Firma = new StringBuffer(apert).append("FIRMA DELLA DICHIARAZIONE").append(chiusu).append("   ").toString();
        String Tdoc = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE").append(chiusu).append("  ").toString();
        String Tele = new StringBuffer(apert).append("TELEMATICA").append(chiusu).append("                  ").toString();
        
        String Trec = new StringBuffer(apert).append("ANNO DI IMPOSTA").append(chiusu).append("             ").toString();
        String ModIva = new StringBuffer(apert).append("TIPO DI DICHIARAZIONE").append(chiusu).append("       ").toString();
        
        String app;
        Vector iniziDati = new Vector();
        
        String tar = riga;
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        buff.append(getSezione1(tar));

        
        buff.append(capo);
        // if partitaIVA
        String dato = DR.getDato("CONTR_PIVA");
        if (!dato.trim().equals(""))
            buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
        // codice attivita
        String cat="---";
        dato = DR.getDato("COD_ATT");
        if (!dato.trim().equals(""))
        	cat = dato.trim();
        // The activity-code line is written only for the "IVC" type. For other types the value
        // read above is not printed. The record must be at least 30 characters long.
        if (tar.substring(27,30).equals("IVC"))
        	buff.append(new StringBuffer(tab).append("Codice attivita': ").append(cat).append(capo).toString());
        // fine IVA
        buff.append(linea);
        

        // For "IVC" records the EREDE block is written with one label and two indented lines,
        // which needs three elements. For other types the Vector is not read at all.
        if (tar.substring(27,30).equals("IVC")) {
            iniziDati=this.DR.getDatoVettore("EREDE");
          
            app = (String)iniziDati.elementAt(0);
            buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(1);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(2);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            buff.append(linea);
        }

          
        iniziDati = new Vector();
        // The layout matches the PRESENTAZIONE block of the general communication: two labelled
        // lines, then indented extras.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(Tdoc).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
          
        iniziDati = new Vector();
        iniziDati=this.DR.getDatoVettore("TIPO_DICH");
        // anno di imposta + riga bianca
        buff.append(new StringBuffer(escape).append(Trec).append(DR.getDato("PERIMP")).toString());
        buff.append(new StringBuffer(capo).append(" ").append(capo).toString());
        
        // TIPO_DICH must hold at least four elements, and only the first four are written. The
        // first is labelled and the other three are indented.
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(ModIva).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(3);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
 
      
      
        buff.append(linea);
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
  }
  /**
   * This method uses the same skeleton as the others. It writes the VAT number, the EREDE block
   * with one label and two indented lines, and then the communication type, period, signature and
   * submission blocks.
   */
  public String getTestoComunicazioneIVD(String riga) {
    String risultato = "";
    int i=0;
    StringBuffer buff = new StringBuffer();
    String apert="~2",chiusu="~1",escape="~S",capo="\n";
    if (tipoChiamata.equals("I")) {
        apert="<strong>";
        chiusu="</strong>";
        escape="";
        capo="<br>";
    }
    // As in the first two methods, the separator ends in a literal newline whatever the mode.
    String linea="--------------------------------------------------------------------------------------\n";
    String tab="                            ";
    String Trapp = new StringBuffer(apert).append("RAPPRESENTANTE              ").append(chiusu).toString();
    String Firma = new StringBuffer(apert).append("TIPO DI COMUNICAZIONE       ").append(chiusu).toString();
    String Tdoc = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
    String Tele = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
    String Ivc = new StringBuffer(apert).append("FIRMA DELLA COMUNICAZIONE   ").append(chiusu).toString();
    String Dref = new StringBuffer(apert).append("PERIODO DI RIFERIMENTO      ").append(chiusu).toString();
    
    String app;
    Vector iniziDati = new Vector();
    String tar = riga;
    if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());

    buff.append(getSezione1(tar));
    
    buff.append(capo);      
    // if partitaIVA
    String dato = DR.getDato("CONTR_PIVA");
    if (!dato.trim().equals(""))
        buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
    // fine IVA
    buff.append(linea); 


    iniziDati = new Vector();
    iniziDati=this.DR.getDatoVettore("EREDE");
          
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(1);
    buff.append(new StringBuffer(tab).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(2);
    buff.append(new StringBuffer(tab).append(app).append(capo).toString());
    buff.append(linea);

    iniziDati = new Vector();
    // Only the first element is labelled, so one element is enough. The loop from index 1 indents
    // the rest.
    iniziDati=this.DR.getDatoVettore("TIPO_COM_IVD");
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Firma).append(app).append(capo).toString());
          
    for (i=1;i<iniziDati.size();i++) {
          app = (String)iniziDati.elementAt(i);
          buff.append(new StringBuffer(tab).append(app).append(capo).toString());
      }
    buff.append(linea);

  
    iniziDati = new Vector();
    // Only the first element of PERIODO_IVD is read, and any further elements are not printed.
    iniziDati=this.DR.getDatoVettore("PERIODO_IVD");
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Dref).append(app).append(capo).toString());
    buff.append(linea);
  
      
    iniziDati = new Vector();
    // Only the first element is written. The Ivc label text names the signature of the
    // communication.
    iniziDati=this.DR.getDatoVettore("FIRMA_IVD");
    
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Ivc).append(app).append(capo).toString());

    buff.append(linea);
  
      
    iniziDati = new Vector();
    // The block is read last, after the signature, which puts the submission commitment below it
    // in this receipt. It needs at least two elements.
    iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(escape).append(Tdoc).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(1);
    buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
    for (i=2;i<iniziDati.size();i++) {
          app = (String)iniziDati.elementAt(i);
          buff.append(new StringBuffer(tab).append(app).append(capo).toString());
      }
    buff.append(linea);
  
    /** stampa della riga di fine documento **/
    if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
       buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
    buff.append(new StringBuffer(capo).append(escape).toString());
    risultato = buff.toString();
    return risultato;
  }


}

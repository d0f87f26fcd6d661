package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text lines of a receipt from two fixed-width records; every field is read by absolute
 * substring offsets, so a record shorter than the highest offset used (2039 in recordR_Q, 453 in
 * recordP) throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta07 {

    private String recordP              ="";
    private String recordR_Q            ="";


    /**
     * Returns the declarant lines for the receipt; the set and order of lines depend on the
     * three-character code at offsets 27-30, and an unmatched code returns an empty Vector.
     */
    private Vector getErede(){
        String intestazioneErede     = "";
        String intestazioneCF        =  "---";
        String intestazioneNomi      =  "---";
        String intestazioneSocieta   =  "---";

        Vector out          = new Vector();
        // The code at 153-169 decides between a person and an entity: exactly 16 characters after
        // trimming selects "Cognome e nome", any other length selects "Denominazione".
        String codiceFiscale = recordR_Q.substring(153,169).trim();

        String codiceFiscaleSocieta = recordR_Q.substring(1958,1969).trim();

        String nomi          = recordR_Q.substring(169,229);

        // Blank, "0" and eleven zeros all count as absent, so the placeholder "---" stays; a value
        // padded with spaces is tested after trim.
        if(!codiceFiscaleSocieta.trim().equals("") && !codiceFiscaleSocieta.trim().equals("0") && !codiceFiscaleSocieta.trim().equals("00000000000")){
            intestazioneSocieta   =  codiceFiscaleSocieta;
        }


        // With both the code and the names blank, the label stays "Cognome e nome" and the names
        // stay "---".
        if( codiceFiscale.trim().equals("") && nomi.trim().equals("") ) {
                                           intestazioneErede     = "Cognome e nome  : ";
        }else{

            if( !codiceFiscale.trim().equals("") && !codiceFiscale.trim().equals("0")     && !codiceFiscale.trim().equals("0000000000000000")){
                                           intestazioneCF        =  codiceFiscale;
            }
            if( !nomi.trim().equals("")     ){
                                           intestazioneNomi      =  nomi;
            }


            if(codiceFiscale.trim().length()==16){
                if(!nomi.trim().equals(""))
                                            intestazioneNomi      =  nomi.substring(0,24).trim()+ " " + nomi.substring(24).trim();
                                           intestazioneErede     = "Cognome e nome  : ";
            }
            if(codiceFiscale.trim().length()!=16){
                                           intestazioneErede     = "Denominazione   : ";
                if(!nomi.trim().equals(""))
                                            intestazioneNomi      =  nomi.trim();
            }
        }

        // The names are passed through controllaStringa before output.
        String ricNomi      =   controllaStringa(intestazioneNomi);

        String codiceCarica = "---";
        String ricCodCarica = codiceCarica;

        String dataCarica   = "---";

        String textCarica   ="Codice carica   : ";

        // A blank, "0" or "00" code is shown as "---"; otherwise the two raw characters are kept
        // untrimmed.
        if( !recordR_Q.substring(397,399).trim().equals("") && !recordR_Q.substring(397,399).trim().equals("00") && !recordR_Q.substring(397,399).trim().equals("0")){
            codiceCarica =  recordR_Q.substring(397,399);
        }

        ricCodCarica = textCarica+codiceCarica;

        String amministrazFinanz ="Data nomina    : ";

        if(recordR_Q.substring(368,369).equals("1")){
        }

        // The 8-character date at 399-407 is laid out as two digits, two digits, four digits, e.g.
        // "01022007" becomes "01/02/2007"; all zeros, blank or "0" give "---".
        if( recordR_Q.substring(399,407).equals("00000000") || recordR_Q.substring(399,407).trim().equals("") || recordR_Q.substring(399,407).trim().equals("0") )
            dataCarica   = "---";
        else
            dataCarica = recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" + recordR_Q.substring(403,407);


        String data1         ="---";
        String data2          = "---";

        String dataInizioAttestaz ="Data inizio procedura o decesso del contribuente: ";
        String dataFineCome       ="Data fine procedura   : ";
        String terminataDaTitolo       ="Procedura non ancora terminata: ";
        String terminata       ="---";
        String textSocietaDichiarante       ="Codice fiscale societa' dichiarante : ";
            // Same layout for the dates at 1941-1949 and 1949-1957; unlike the date above, a lone
            // "0" here is not treated as absent.
            if( recordR_Q.substring(1941,1949).equals("00000000") || recordR_Q.substring(1941,1949).trim().equals("")  )
            data1    = "---";
          else
            data1    = recordR_Q.substring(1941,1943) + "/" + recordR_Q.substring(1943,1945) + "/" + recordR_Q.substring(1945,1949);

              if( recordR_Q.substring(1949,1957).equals("00000000") || recordR_Q.substring(1949,1957).trim().equals("")  )
              data2          = "---";
            else
              data2          = recordR_Q.substring(1949,1951) + "/" + recordR_Q.substring(1951,1953) + "/" + recordR_Q.substring(1953,1957);

                // Only the exact character "1" marks the procedure as finished as "SI"; anything
                // else leaves "---".
                if(recordR_Q.substring(1957,1958).equals("1") ){
                  terminata = "SI";
                }

        // Branch order matters where tests overlap: each code is tested with equals or startsWith,
        // and the first match wins.
        if( this.recordR_Q.substring(27,30).equals("IVA") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+amministrazFinanz+dataCarica);
            out.addElement(dataInizioAttestaz+data1);
            out.addElement(dataFineCome+data2);
            out.addElement(terminataDaTitolo+terminata);
        }else
        if( this.recordR_Q.substring(27,30).equals("CNM") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica);
        }else
        if( this.recordR_Q.substring(27,30).startsWith("77") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
        }else

        if( this.recordR_Q.substring(27,30).equals("UNI") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
            out.addElement("Data inizio procedura : "+data1);
            out.addElement(dataFineCome+data2);
            out.addElement(terminataDaTitolo+terminata);
        }else
        if( this.recordR_Q.substring(27,30).equals("U60") || this.recordR_Q.substring(27,30).equals("U50") || this.recordR_Q.substring(27,30).equals("U61") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
        }else
            if( this.recordR_Q.substring(27,30).startsWith("IVC") || this.recordR_Q.substring(27,30).startsWith("IVD")  || this.recordR_Q.substring(27,30).startsWith("AS1")  ) {
				if( this.recordR_Q.substring(27,30).startsWith("AS1") )
					out.addElement("Codice fiscale del sottoscrittore : "+intestazioneCF);
				else
					out.addElement("Codice fiscale  : "+intestazioneCF);

                out.addElement(ricCodCarica);
                out.addElement(textSocietaDichiarante+intestazioneSocieta);

            }
        return out;
    }

    /**
     * Returns the heading for the declarant box as HTML, with lines joined by "<br>"; an unmatched
     * code gives an empty string.
     */
    private String getErede_Dic(){
        String intestaz1 = "";
        String intestaz2 = "Dichiarante diverso dal";
        String intestaz3 = "contribuente";
        String intestaz4 = "(rappresentante,";
        String intestaz5 = "curatore fallimentare,";
        String intestaz6 = "erede, etc.)";
        String intestaz7 = "Dati del rappresentante o";
        String intestaz8 = "tutore";

        String intestazA = "Rappresentante firmatario";
        String intestazB = "della dichiarazione";

        String intestazC = "Erede, curatore";
        String intestazD = "fallimentare  o";
        String intestazE = "dell'eredità, etc.";

        String intestazE1 = "Dati del dichiarante";

        String intestazF = "Dati del rappresentante";
        String intestazG = "firmatario della";
        String intestazH = "comunicazione";

        if(recordR_Q.substring(27,30).equals("CAP")||recordR_Q.substring(27,30).equals("CCN")||recordR_Q.substring(27,30).equals("CTR")){
        intestaz1 = intestazF+"<br>"+intestazG+"<br>"+intestazH;
        }
        // This chain is separate from the test above, so a code matching the first test keeps its
        // value because none of these branches match it.
        if(recordR_Q.substring(27,30).equals("IVC") || recordR_Q.substring(27,30).equals("DEF")  || recordR_Q.substring(27,30).equals("DEP")    ) {
        intestaz1 = intestazE1;
        }
        else if(recordR_Q.substring(27,30).equals("IVA") ){
        intestaz1 = intestaz2+"<br>"+intestaz3+"<br>"+intestaz4+"<br>"+intestaz5+"<br>"+intestaz6;
        }
        else if(recordR_Q.substring(27,30).equals("730")){
        intestaz1 = intestaz7+"<br>"+intestaz8;
        }
        else if(recordR_Q.substring(27,30).equals("UNI")){
        intestaz1 = intestazC+"<br>"+intestazD+"<br>"+intestazE;
        }
        else if(recordR_Q.substring(27,30).startsWith("77")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }
        else if(recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("U5")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }
        else if(recordR_Q.substring(27,30).startsWith("EL")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }

        return intestaz1;
    }

    /**
     * Builds the signature lines; riga selects which of four layouts is produced, and only codes
     * starting with "77S" fill the 770 part.
     */
    private Vector getFirma(int riga){
        Vector out            = new Vector();

        // dati 770
        String ricAvvCF       ="NO";

        String indicatore1    = "     ---";
        String indicatore2    = "     ---";
        String indicatore3    = "NO";
        String indicatore4    = "     ---";
        String indicatore5    = "     ---";
        String indicatore7    = "     ---";
        String indicatore8    = "NO";
        String indicatore9    = "     ---";
        String indicatore11   = "NO";
        String ricQuadro1     = "     ---";
        String ricQuadro2     = "     ---";
        String codfiscPresent      ="---";
        String numeroIva           ="---";

        if(recordR_Q.substring(27,30).startsWith("77S")) {

            // The indicator at 1892 routes each count and flag to the layout of the matching riga;
            // a layout whose number differs from the indicator shows "---" or "NO".
            if( recordR_Q.substring(1909,1910).trim().equals("1") ) ricAvvCF="SI";
            if( !recordR_Q.substring(1893,1901).trim().equals("") )  {
                ricQuadro1 = allineaNumero(recordR_Q.substring(1893,1901).trim(),8);
            }
            if( !recordR_Q.substring(1901,1909).trim().equals("") )  {
                ricQuadro2 = allineaNumero(recordR_Q.substring(1901,1909).trim(),8);
            }



            if( recordR_Q.substring(1892,1893).trim().equals("1")  ) {
            indicatore1 = ricQuadro1;
            indicatore2 = ricQuadro2;
            indicatore3 = ricAvvCF;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("2")  ) {
            indicatore4 = ricQuadro1;
            indicatore5 = ricQuadro2;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("3")  ) {
            indicatore7 = ricQuadro1;
            indicatore8 = ricAvvCF;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("4")  ) {
            indicatore9 = ricQuadro2;
            indicatore11 = ricAvvCF;
            }

            String quadriBarrati=  getDato("QUADRI_D");

                Vector quadri         = new Vector();
                quadri.removeAllElements();
                if(!quadriBarrati.equals("")){
                    // A list of ticked boxes longer than 37 characters is split by contaCaratteri
                    // into chunks of up to 37, each printed on its own line; an empty value gives
                    // one "---" line.
                    if(quadriBarrati.trim().length()>37)
                            quadri = contaCaratteri(quadriBarrati.trim(),37);
                    else
                        quadri.addElement(quadriBarrati);
                }else
                    quadri.addElement("---");

                if(riga==1){
                    if( recordR_Q.substring(1892,1893).trim().equals("1")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }
                    else {
                        out.addElement("Caselle barrate : ---");
                    }
                    out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore3);
                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore1);
                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore2);
                }
                if(riga==2){
                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore4);
                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore5);
                }

                if(riga==3){
                    if( recordR_Q.substring(1892,1893).trim().equals("3")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }else {
                        out.addElement("Caselle barrate : ---");
                    }

                    if(riga==3)
                        out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore8);

                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore7);
                    // The code at 1910-1926 is shown only when the indicator is "3"; blank, "0"
                    // and sixteen zeros count as absent.
                    if(!recordR_Q.substring(1910,1926).trim().equals("") && !recordR_Q.substring(1910,1926).trim().equals("0000000000000000") && !recordR_Q.substring(1910,1926).trim().equals("0") && recordR_Q.substring(1892,1893).trim().equals("3")) codfiscPresent =  recordR_Q.substring(1910,1926).trim();
                    out.addElement("Codice fiscale del soggetto che presenta la restante" );
                    out.addElement("parte della dichiarazione: "+codfiscPresent);

                }
                if(riga==4){
                    if( recordR_Q.substring(1892,1893).trim().equals("4")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }else {
                        out.addElement("Caselle barrate : ---");
                    }
                    if(riga==4)
                    out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore11);

                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore9);
                    String codfiscPresent4=         "---";
                    // Same rule as for riga 3, gated on indicator "4".
                    if(!recordR_Q.substring(1910,1926).trim().equals("") && !recordR_Q.substring(1910,1926).trim().equals("0000000000000000") && !recordR_Q.substring(1910,1926).trim().equals("0") && recordR_Q.substring(1892,1893).trim().equals("4")) codfiscPresent4 =  recordR_Q.substring(1910,1926).trim();

                    out.addElement("Codice fiscale del soggetto che presenta la restante" );
                    out.addElement("parte della dichiarazione: "+codfiscPresent4);
                }
            }

            // Appended after any 770 lines, for every code starting with "U" or "IVA", whatever
            // riga is.
            if(recordR_Q.substring(27,30).startsWith("U")|| recordR_Q.substring(27,30).startsWith("IVA")) {
                if(!recordR_Q.substring(468,476).trim().equals("") && !recordR_Q.substring(468,476).trim().equals("00000000") && !recordR_Q.substring(468,476).trim().equals("0")) numeroIva =  recordR_Q.substring(468,476).trim();
                out.addElement("Numero di moduli IVA: "+numeroIva);
            }

    return out;
    }

    /**
     * Each flag is "SI" only when its character is exactly "1"; the offset 98 is the same one
     * getInvioAvvisoTelematico returns raw.
     */
    private Vector getFirma730(){
        Vector out=new Vector();
        String ricSog="NO";
        String ricConiuge="NO";
        if(recordR_Q.substring(98,99).trim().equals("1") ) ricSog="SI";
        if(recordR_Q.substring(577,578).trim().equals("1") ) ricConiuge="SI";

        out.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
        out.addElement("al soggetto che presta l'assistenza fiscale: "+ricSog );
        out.addElement("Richiesta del coniuge di inviare l'avviso telematico");
        out.addElement("al soggetto che presta l'assistenza fiscale: "+ricConiuge );
        return out;
    }

    private Vector getFirmaAdesione(){
        String ricEspresso="NO";
        Vector out    = new Vector();
        if( recordR_Q.substring(419,420).trim().equals("1") )  ricEspresso="SI";
        out.addElement("Assenso ad aderire al concordato da parte dei soci");
        out.addElement("o associati: "+ricEspresso);
        return out;
    }

    /**
     * Counts are right-aligned to 8 characters by allineaNumero; a blank field keeps the
     * placeholder "     ---", which is 8 characters wide as well.
     */
    private Vector getFirmaINPDAP(){
        Vector out = new Vector();
        String valore  = "     ---";
        String valore2 = "     ---";
        String valore3 = "     ---";
        String valore4 = "     ---";

        if( !recordR_Q.substring(135,143).trim().equals("") )  {
            valore4 = allineaNumero(recordR_Q.substring(135,143).trim(),8);
        }
        if( !recordR_Q.substring(143,146).trim().equals("") )  {
            valore = allineaNumero(recordR_Q.substring(143,146).trim(),8);
        }
        if( !recordR_Q.substring(146,149).trim().equals("") )  {
            valore2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);
        }
        if( !recordR_Q.substring(149,152).trim().equals("") )  {
            valore3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);
        }
        // The period is shown as two characters, "/", four characters from 366-372; it is not
        // checked for blank or zeros.
        String periodo= recordR_Q.substring(366,368)+"/"+recordR_Q.substring(368,372);
        String testo ="La presente denuncia relativa al periodo";
        String testo1="di riferimento "+periodo+" e' composta da:";

        String testo2="numero iscritti INPDAP: "+valore4;
        String testo3="numero quadri Z1      : "+valore;
        String testo4="numero quadri Z2      : "+valore2;
        String testo5="numero quadri Z3      : "+valore3;

        out.addElement(testo);
        out.addElement(testo1);
        out.addElement(testo2);
        out.addElement(testo3);
        out.addElement(testo4);
        out.addElement(testo5);
        return out;
    }

    private Vector getFirmaINPDAP2(){
        Vector out = new Vector();
        // Here a blank count prints as a right-aligned zero, unlike getFirmaINPDAP which prints
        // "---".
        String valore  = "       0";
        String valore2 = "       0";
        String valore3 = "       0";
        String valore4 = "       0";

        if( !recordR_Q.substring(152,160).trim().equals("") )  {
            valore4 = allineaNumero(recordR_Q.substring(152,160).trim(),8);
        }
        if( !recordR_Q.substring(160,163).trim().equals("") )  {
            valore = allineaNumero(recordR_Q.substring(160,163).trim(),8);
        }
        if( !recordR_Q.substring(163,166).trim().equals("") )  {
            valore2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);
        }
        if( !recordR_Q.substring(166,169).trim().equals("") )  {
            valore3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);
        }

        // These two numbers come from recordP, not recordR_Q; they are aligned and then trimmed
        // again, so no padding reaches the text.
        String data1= allineaNumero(recordP.substring(445,449).trim(),8).trim();
        String data2= allineaNumero(recordP.substring(449,453).trim(),8).trim();


        String testo ="Il presente file, relativo alla fornitura n. "+data1+" di "+data2;
        String testo1="della denuncia in oggetto, e' composto da:";

        String testo2="numero iscritti INPDAP: "+valore4;
        String testo3="numero quadri Z1      : "+valore;
        String testo4="numero quadri Z2      : "+valore2;
        String testo5="numero quadri Z3      : "+valore3;

        out.addElement(testo);
        out.addElement(testo1);
        out.addElement(testo2);
        out.addElement(testo3);
        out.addElement(testo4);
        out.addElement(testo5);

        return out;
    }

    private Vector getFirmaIVD(){
        Vector out = new Vector();
		String	valore ="---";
		// Blank, "0" and "000" count as absent; other all-zero forms such as "00000000" are still
		// printed.
		if( !recordR_Q.substring(412,420).trim().equals("") && !recordR_Q.substring(412,420).trim().equals("000") && !recordR_Q.substring(412,420).trim().equals("0"))
			valore = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
        String testo="Numero dei righi compilati: "+valore;
        out.addElement(testo);
        return out;
    }

    private String getHashRicevuta(){
        String out="";
        // The value is read from offsets 2000-2039, so recordR_Q must hold at least 2039
        // characters for this call.
        out=recordR_Q.substring(2000,2039).trim();
        return out;
    }

    private String getIdUtente(){
        String out="";
         if(!recordR_Q.substring(1833,1853).trim().equals(""))  out=recordR_Q.substring(1833,1853).trim();
        return out;
    }

    /**
     * Returns the trimmed character at offset 89 only for codes starting with "DE", otherwise an
     * empty string.
     */
    private String getImpr_Agr() {
        String testo="";
        if( recordR_Q.substring(27,30).startsWith("DE")){
            recordR_Q.substring(89,90).trim().equals("1");
            testo= recordR_Q.substring(89,90).trim();
        }
        return testo;
    }

    private String getIndicatori(){
        String indicatore="";
        if(recordR_Q.substring(27,30).startsWith("UNI")||recordR_Q.substring(27,30).startsWith("U60")||recordR_Q.substring(27,30).startsWith("U50")){
            // The character at 1958 is also the first character of the company code read in
            // getErede.
            if(recordR_Q.substring(1958,1959).equals("1")){
                indicatore="allegati alla dichiarazione";
            }
        }
        return indicatore;
    }

    /**
     * Returns the trimmed character at offset 98, so a blank yields an empty string.
     */
    public String getInvioAvvisoTelematico()
    {
        String out = "";
    	out = recordR_Q.substring(98,99).trim();
        return out;
    }


}

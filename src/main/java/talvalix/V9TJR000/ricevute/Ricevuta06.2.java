/*
 * Builds the text of a receipt from a fixed-width record string, picking headings, outcome lines
 * and labels from single characters and three-character codes at fixed offsets. Three output
 * styles come from tipoChiamata: "I" wraps headings in HTML strong tags and ends lines with <br>,
 * "P" uses no markers and plain newlines, and any other value wraps headings in "~2"/"~1" with
 * newlines. getTesto is the public entry: it reads the code at offsets 27-30 of the header and
 * hands the work to getTestoParte1 or getTestoCompleto. The private section builders read the same
 * record and return one string each, and the two static vectors are shared by every instance.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta06 {
  
  /**
   * Static, so every instance and every caller of getSubHeader works on the same Vector object.
   */
  protected static Vector subHeader=new Vector();
  /**
   * Static and returned by reference from getTestataGenerale, so changes made by one caller are
   * seen by all instances.
   */
  private static Vector vTestataGenerale=new Vector();
  
  /**
   * Appended after the general model heading only in the ordinary case of getSezione1, so the
   * empty default adds nothing there.
   */
  private String modello="";
  
  private DatiRicevuta06 DR=new DatiRicevuta06();
  /**
   * Controls the marker style of every builder; the default "E" matches neither "I" nor "P" and so
   * keeps the "~2"/"~1" markers.
   */
  private String tipoChiamata="E";

    /**
     * Returns the outcome heading, the protocol line and, except for INP, the taxpayer block;
     * testo must be at least 30 characters long, because the code at offsets 27-30 is read on
     * every path.
     */
    private String getSezione1(String testo) {
        String testata= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";

        // "I" swaps the markers for HTML bold and a <br> line end, so the same text can be shown
        // in a page.
        if (tipoChiamata.equals("I")) {
            prefisso1 = "<strong>";
            prefisso2 = "</strong>";
            fineRiga="<br>";
        }
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }

        String sezione = "";

        // The dash rule always sits on a line of its own, because the line end is placed on both
        // sides of it.
        String colonne = 
                fineRiga + "--------------------------------------------------------------------------------------" + fineRiga;

        String okDichiarazione = prefisso1 + "DICHIARAZIONE PROTOCOLLO N. " + prefisso2;
        String okComunicazione = prefisso1 + "COMUNICAZIONE PROTOCOLLO N. " + prefisso2;
        String okDenuncia = prefisso1 + "DENUNCIA PROTOCOLLO N. " + prefisso2;
        String alertComunicazione = prefisso1 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;
        String alertDichiarazione = prefisso1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;
        String alertDenuncia = prefisso1 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;

        String intestBarraA = prefisso1 + "MODELLO DI DICHIARAZIONE    " + prefisso2;

        String okOrAlert;

        // ricevuta && errori
        if (testo.substring(17, 17 + 1).equals("R")) { // ricevuta

            // Character 17 equal to "R" picks the accepted wording and any other value picks the
            // rejected wording. The code then picks the wording: CAP, CCN, CTR and IVD become a
            // communication, INP a denuncia, and every other code a declaration. For example "R"
            // with "CTR" gives "COMUNICAZIONE PROTOCOLLO N. " followed by the value DR.getDato
            // returns for "PROT".
            if (testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
                // 	CAP || CCN || CTR || IVD

                okOrAlert = okComunicazione + DR.getDato("PROT");

            } else if (testo.substring(10 + 17, 10 + 20).startsWith("INP")) { // modello inpdap
                okOrAlert = okDenuncia + DR.getDato("PROT");

            } else {
                // Reached by every code not named above, including 730, U50 and codes starting
                // with 77.
                okOrAlert = okDichiarazione + DR.getDato("PROT");
            }
        } else {

            // Same split by code as the accepted branch, using the rejected headings, which say
            // "PROTOCOLLO INVIO".
            if (testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
                // 	CAP || CCN || CTR || IVD
                okOrAlert = alertComunicazione + DR.getDato("PROT");

            } else if (testo.substring(10 + 17, 10 + 20).startsWith("INP")) { // modello inpdap
                okOrAlert = alertDenuncia + DR.getDato("PROT");

            } else {
                okOrAlert = alertDichiarazione + DR.getDato("PROT");

            }
        }

        // ------------------
        
        if (testo.substring(10 + 17, 10 + 20).startsWith("EL") || testo.substring(10 + 17, 10 + 20).startsWith("DEF") || testo.substring(10 + 17, 10 + 20).startsWith("DEP") || testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("INP") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
        
            // dich. elettronica || deleghe fiscali || deleghe pagam. || cap || ccn || ctr || inpdap || ivd
            if (testo.substring(10 + 17, 10 + 20).equals("CCN")) intestBarraA = prefisso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + prefisso2;

            // In modes "E" and "P" the CTR heading takes two lines, because fineRiga sits inside
            // the marker pair; in mode "I" the break is a <br> tag.
            if (testo.substring(10 + 17, 10 + 20).equals("CTR")) intestBarraA = prefisso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + fineRiga + "DELLE SOCIETA' DI CAPITALI" + prefisso2;

            if (testo.substring(10 + 17, 10 + 20).equals("INP")) intestBarraA = prefisso1 + "COMUNICAZIONE DATI INPDAP 2006" + prefisso2;

            if (testo.substring(10 + 17, 10 + 20).equals("IVD")) intestBarraA = prefisso1 + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + prefisso2;

            // For the listed special codes the specific heading, or the generic one for EL, DEF
            // and DEP, is written without modello; only the ordinary branch appends modello.
            sezione += fineRiga + fineRiga + intestBarraA;

        } else {
            // ordinaria
            sezione += fineRiga + fineRiga + intestBarraA + modello;

        }

        // riga esito + protocollo
        sezione += fineRiga + " " + fineRiga + okOrAlert + colonne;

        // la denuncia inpdap non riporta i dati del contribuente
        if (testo.substring(10 + 17, 10 + 20).equals("INP")) {
            // For INP the method ends after the outcome line and the dash rule, so no taxpayer
            // block is read or written.
            return sezione;
        }
        // ------------------

        String intestazione =
                "                            "; //28 caratteri
        // Each label is padded to 28 characters, matching the 28-space intestazione, so
        // continuation lines line up in "P" mode where the markers add no characters.
        String CBx = prefisso1 + "DATI DEL CONTRIBUENTE       " + prefisso2; // modelli default

        String SBx = prefisso1 + "DATI DEL SOSTITUTO          " + prefisso2; // sostituti 
        String SBs = prefisso1 + "D'IMPOSTA                   " + prefisso2; // sostituti - prim. riga

        String RBx = prefisso1 + "DATI DEL DICHIARANTE        " + prefisso2; // 730

        String TBx = prefisso1 + "DATI DELLA SOCIETA'         " + prefisso2; // U50
        String TBy = prefisso1 + "O ASSOCIAZIONE              " + prefisso2; // U50 - prim. riga

        String UBx = prefisso1 + "DATI DELLA SOCIETA'         " + prefisso2; // ccn - ctr 
        String UBy = prefisso1 + "O ENTE CONSOLIDANTE         " + prefisso2; // ccn - prim. riga
        String UBz = prefisso1 + "PARTECIPATA                 " + prefisso2; // ctr - prim. riga

        String UBk = prefisso1 + "DATI DELLA SOCIETA' O ENTE  " + prefisso2; // U6
        String UBj = prefisso1 + "DATI DEL SOGGETTO TENUTO    " + prefisso2; // IVD
        String UBq = prefisso1 + "ALLA COMUNICAZIONE          " + prefisso2; // IVD - prim. riga

        // Sezione 2 -->
        String contrCf = DR.getDato("CONTR_CF");
        String contrDenom = DR.getDato("CONTR_DENOM");

        String sez2Contribuente = CBx;
        String sez2Dichiarante = "";

        // These checks run in sequence and each code matches at most one of them, so a code that
        // matches none keeps the contributor label and an empty second-line label.
        if (testo.substring(10 + 17, 10 + 20).equals("730")) {
            sez2Contribuente = RBx;
        }
        if (testo.substring(10 + 17, 10 + 20).equals("U50")) {
            sez2Contribuente = TBx;
            sez2Dichiarante = TBy;
        }

        // Only the first two characters are compared, so any code beginning with 77 gets the
        // sostituto labels; the same holds for U6 below.
        if (testo.substring(10 + 17, 10 + 20).substring(0, 2).equals("77")) {
            sez2Contribuente = SBx;
            sez2Dichiarante = SBs;
        }

        if (testo.substring(10 + 17, 10 + 20).substring(0, 2).equals("U6")) {
            sez2Contribuente = UBk;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("CCN") || testo.substring(10 + 17, 10 + 20).equals("CNM")) {
            sez2Contribuente = UBx;
            sez2Dichiarante = UBy;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("CTR")) {
            sez2Contribuente = UBx;
            sez2Dichiarante = UBz;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("IVD")) {
            sez2Contribuente = UBj;
            sez2Dichiarante = UBq;
        }

        String sez2Etichetta = "";
        String sez2Denomcod = "";
        String sez2Denom = "";

        // When both the fiscal code and the name are blank, the label and both values stay empty
        // instead of becoming "---".
        if (!(contrCf.trim().equals("")) || !(contrDenom.trim().equals(""))) {

            sez2Denomcod = "---";
            sez2Denom = "---";

            if (!contrCf.trim().equals("")) {
                sez2Denomcod = contrCf;
            }

            if (!contrDenom.trim().equals("")) {
                sez2Denom = contrDenom;
            }
            // codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi nome)
            if (contrCf.trim().length() == 16) {
                // A 16-character fiscal code is treated as a person: the first 24 characters of
                // the name are the surname and the rest is the first name. For example "ROSSI"
                // padded to 24 followed by "MARIO" gives "ROSSI MARIO". The name must therefore
                // have at least 24 characters, or substring throws.
                sez2Etichetta = "Cognome e nome  : ";
                if (!contrDenom.trim().equals("")) {
                    sez2Denom = contrDenom.substring(0, 24).trim() + " " + contrDenom.substring(24).trim();
                }
            } else {
                sez2Etichetta = "Denominazione   : ";
                if (!contrDenom.trim().equals("")) {
                    sez2Denom = contrDenom.trim();
                }
            }

        }
        // Runs on every path, including the empty or "---" value.
        sez2Denom = controllaStringa(sez2Denom); 
        int sezDenomSize = 39; // caratteri possibili in corrispondenza della prima colonna

        Vector aVett = new Vector();
        if (sez2Denom.length() > sezDenomSize) { // spezzo la stringa					
            // Names longer than 39 characters go to aggiustaDenom; only elements 0 and 1 of its
            // result are printed, so element 0 must always exist.
            aVett = aggiustaDenom(sez2Denom, sezDenomSize);

        } else { // v. vettoriale con valore "singolo"
            aVett.addElement(sez2Denom);
        }

        // contribuente
        String sezione2 = sezione + sez2Contribuente + sez2Etichetta + aVett.elementAt(0) + fineRiga;

        //----------------------------------------------------------------------------------------------------------------------------
        if (sez2Dichiarante.trim().equals("")) {

            // With no second-line label, the second part of the name and the fiscal code are
            // indented with the 28-space intestazione.
            if (aVett.size() > 1) {
                sezione2 = sezione2 + intestazione + "  " + aVett.elementAt(1) + fineRiga;
            }

            sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

        } else {

            // With a second-line label, that label takes the place of the indent on the next line,
            // and the fiscal code moves down one more line only when the name has a second part.
            if (aVett.size() > 1) {

                sezione2 = sezione2 + sez2Dichiarante + "  " + aVett.elementAt(1) + fineRiga;
                sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

            } else {
                sezione2 = sezione2 + sez2Dichiarante + "Codice fiscale  : " + sez2Denomcod;
            }
        }

        return sezione2;

    }

    /**
     * Builds the sostituto d'imposta block straight from the record instead of from DR. The fiscal
     * code is read at 1857-1873 (16 characters) and the name at 1873-1933 (60 characters), so
     * testo must be at least 1933 long; the outcome values read at the start are not used in the
     * result.
     */
    private String getSezioneSostituto(String testo) {
        String fineRiga = "\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";

        if (tipoChiamata.equals("I")) {
            prefisso1 = "<strong>";
            prefisso2 = "</strong>";
            fineRiga="<br>";
        }
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }
        
        String sezione = "";

        String okOrAlert = "";

        okOrAlert = (testo.substring(0, 17));
        okOrAlert = (testo.substring(32, 38));

        String colonne = 
                fineRiga + fineRiga + "--------------------------------------------------------------------------------------" + fineRiga;

        // ------------------

        String intestBarraA = prefisso1 + "DATI DEL SOSTITUTO          " + prefisso2;
        String intestBarraB = prefisso1 + "D'IMPOSTA                   " + prefisso2;

        String intestazione =
                "                            "; //28 caratteri
        // Sezione 2 -->
        String sez2CfLetto = (testo.substring(17 + 1840, 17 + 1856)).trim();
        // Taken without trimming so that the 24-character surname split below keeps its fixed
        // positions.
        String sez2DenomLetta = testo.substring(17 + 1856, 17 + 1916);

        String sez2Etichetta = "Denominazione   : ";
        String sez2Denomcod = "---";
        String sez2Denom = "---";

        if (!(sez2CfLetto.trim().equals("")) || !(sez2DenomLetta.trim().equals(""))) {

            if (!sez2CfLetto.trim().equals("")) {
                sez2Denomcod = sez2CfLetto;
            }

            if (!sez2DenomLetta.trim().equals("")) {
                sez2Denom = sez2DenomLetta;
            }

            // codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi nome)
            if (sez2CfLetto.trim().length() == 16) {
                sez2Etichetta = "Cognome e nome  : ";
                if (!sez2DenomLetta.trim().equals("")) {
                    sez2Denom = sez2DenomLetta.substring(0, 24).trim() + " " + sez2DenomLetta.substring(24).trim();
                }
            } else {
                sez2Etichetta = "Denominazione   : ";
                if (!sez2DenomLetta.trim().equals("")) {
                    sez2Denom = sez2DenomLetta.trim();
                }
            }
        }

        sez2Denom = controllaStringa(sez2Denom);

        Vector aVett = new Vector();

        sez2Denom = controllaStringa(sez2Denom);

        // The limit is 33 here against 39 in getSezione1, so a name of 34 to 39 characters is
        // split only in this block.
        int sezDenomSize = 33; // caratteri possibili in corrispondenza della prima colonna

        if (sez2Denom.length() > sezDenomSize) { // spezzo la stringa					
            aVett = aggiustaDenom(sez2Denom, sezDenomSize);

        } else { // v. vettoriale con valore "singolo"
            aVett.addElement(sez2Denom);
        }

        // Unlike getSezione1, no heading or dash rule comes before this block, since sezione is
        // still empty.
        String sezione2 = sezione + intestBarraA + sez2Etichetta + aVett.elementAt(0) + fineRiga;

        //----------------------------------------------------------------------------------------------------------------------------
        if (aVett.size() > 1) {
            sezione2 = sezione2 + intestBarraB + "  " + aVett.elementAt(1) + fineRiga;
            sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

        } else {
            sezione2 = sezione2 + intestBarraB + "Codice fiscale  : " + sez2Denomcod;
        }

        return sezione2;
    }

    /**
     * Returns the shared static Vector itself, so changes made through it affect every instance.
     */
    public Vector getSubHeader() {
        return subHeader;

    }

    /**
     * Returns the general title line and, when needed, one status notice. Only mode "P" removes
     * the markers here; every other mode, including "I", keeps "~2"/"~1" and uses newlines.
     */
    private String getTestata(String testo) {
        String ricevuta= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }

        String testata = "";
        
        testata = fineRiga + fineRiga
                + prefisso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + prefisso2;
                
        // A "1" at offset 560 shows the trial-transmission notice and takes precedence over the
        // receipt notice, so testo must be longer than 560 characters. For example "1" with "R" at
        // 17 shows only the trial notice.
        if (testo.substring(560, 560 + 1).equals("1")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + prefisso2
                    + fineRiga
                    + "             "
                    + prefisso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + prefisso2
                    + fineRiga;

        } else if (testo.substring(17, 17 + 1).equals("R")
                || testo.substring(17, 17 + 1).equals("P")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + prefisso2
                    + fineRiga;
        }
        
        testata += "";
  

        return testata;

    }

    
    /**
     * Returns the shared static vector itself, not a copy.
     */
    public Vector getTestataGenerale(){
        
        return vTestataGenerale;
        
    }
    public String getTestataLista(){
        return "   Codice Fiscale    Denominazione";
        
    }
    
    /**
     * Only a code starting with "INP" gets the three fiscal-code columns; every other input,
     * including the empty string, gets the same header as the no-argument overload.
     */
    public String getTestataLista(String testo){
        
        if(testo.startsWith("INP")) return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
        
        
        return "   Codice Fiscale    Denominazione";
        
    }
    
    /**
     * Builds the same text as getTestata for the same record and mode, with the same offsets and
     * the same precedence between the two notices.
     */
    private String getTestataRF(String testo) {
        String ricevuta= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }
        String testata = "";
        
        testata = fineRiga + fineRiga 
            + prefisso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + prefisso2;    

        if (testo.substring(560, 560 + 1).equals("1")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + prefisso2 
                    + fineRiga 
                    + "             "
                    + prefisso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + prefisso2 
                    + fineRiga; 

        } else if (testo.substring(17, 17 + 1).equals("R")
                || testo.substring(17, 17 + 1).equals("P")) {

            testata +=  fineRiga + fineRiga
                    + prefisso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + prefisso2 
                    + fineRiga;
        }
        testata += "";
        
        return testata;
        
    }


    /**
     * Chooses the builder from the code in testata, not in testo; testata must have at least 30
     * characters. The result of the chosen builder is returned unchanged.
     */
    public String getTesto(String testo, String testata, ContatoriRicevute con, Integer ric) {
        //	 ------------------------------------------------------------------------- 

        String testoRet = "";
        
        // The code is upper-cased before the test, so "ccn" also matches here, while getSezione1
        // compares case-sensitively. Only CAP, CCN, CTR, INP and IVD take the getTestoParte1 path;
        // every other code, 730 included, goes to getTestoCompleto.
        if (testata.substring(27, 30).toUpperCase().startsWith("CAP") || 
            testata.substring(27, 30).toUpperCase().startsWith("CCN") || 
            testata.substring(27, 30).toUpperCase().startsWith("CTR") || 
            testata.substring(27, 30).toUpperCase().startsWith("INP") || 
            testata.substring(27, 30).toUpperCase().startsWith("IVD")
        ) {
            // cap || ccn || ctr || inp || ivd
            testoRet = getTestoParte1(testo, testata, con, ric);
        }else{
            testoRet = getTestoCompleto(testo, testata, con, ric);
        }
        
       return testoRet;
    }
    
}

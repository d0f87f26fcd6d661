/*
 * Turns two fixed-width records, held as strings in recordP and recordR_Q, into the Italian text
 * lines of a filing receipt. Each private getter slices recordR_Q at fixed character offsets. It
 * maps blank or all-zero fields to placeholders such as "---" or "NO", and returns either one
 * String or a Vector of lines ready to print. The three-character code in characters 27 to 29 of
 * recordR_Q decides which labels and blocks apply, so most methods branch on it. Only
 * getFirmaINPDAP2 reads recordP, and getFirma calls the public getInvioAvvisoTelematico for one of
 * its lines.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta11 
{
    /**
     * Only getFirmaINPDAP2 reads this record, at characters 445 to 452, so it must then be at
     * least 453 characters long; String.substring throws StringIndexOutOfBoundsException past the
     * end.
     */
    private String recordP="";
    /**
     * Every getter slices this record, and getFirma reads up to index 2132, so the record must be
     * at least 2133 characters long before those calls.
     */
    private String recordR_Q="";
    
    /**
     * Picks the heading for the declarant block from the form code in characters 27 to 29, joining
     * the lines of each heading with "<br>" for HTML output. A code that matches none of the tests
     * returns "". Each code can meet at most one test, so the ifs need no else.
     */
    private String getErede_Dic(){
    String rettifica = "";
     String prima_riga  = "Dichiarante diverso dal";
     String seconda_riga= "contribuente";
            String dicAlPre1 = prima_riga+"<br>"+seconda_riga;
            String dicAlPre2 = "(rappresentante,";
            String dicAlPre3 = "curatore fallimentare,";
            String dicAlPre4 = "erede, etc.)";
            String dicAlPre5 = dicAlPre1+"<br>"+dicAlPre2+"<br>"+dicAlPre3+"<br>"+dicAlPre4;
    String pRapr1 = "Dati del rappresentante o";
    String pRapr2 = "tutore";
    String pRapr3 = pRapr1+"<br>"+pRapr2;
    String pRosa1 = "Rappresentante firmatario";
    String pRosa2 = "della dichiarazione";
    String pRosa3 = pRosa1+"<br>"+pRosa2;
    String qRosa1 = "Erede, curatore";
    String qRosa2 = "fallimentare  o";
    String qRosa3 = "dell'eredità, etc.";
    String qRosa4 = qRosa1+"<br>"+qRosa2+"<br>"+qRosa3;
    String sUnico1 = "Dati del dichiarante";
    String sUnico2 = "Dati del rappresentante";
    String sUnico3 = "firmatario della";
    String sUnico4 = "comunicazione";
    String sUnico7 = sUnico2+"<br>"+sUnico3+"<br>"+sUnico4;
    // Exact matches, so a code such as "CAPX" is never seen; only three characters are compared.
    if (recordR_Q.substring(27,30).equals("CAP")||
        recordR_Q.substring(27,30).equals("CCN")||
        recordR_Q.substring(27,30).equals("CTR")){
        rettifica = sUnico7;
    }
    if (recordR_Q.substring(27,30).equals("IVC")||
        recordR_Q.substring(27,30).equals("DEF")||
        recordR_Q.substring(27,30).equals("DEP")){
        rettifica = sUnico1;
    }
    if (recordR_Q.substring(27,30).equals("IVA")){
        rettifica = dicAlPre5;
    }
    if (recordR_Q.substring(27,30).equals("730")){
        rettifica = pRapr3;
    }
    if (recordR_Q.substring(27,30).equals("UNI")){
        rettifica = qRosa4;
    }
    // A prefix test, so any code starting with 77, for example "77S", gets the same heading as the
    // U5, U6 and EL codes below.
    if (recordR_Q.substring(27,30).startsWith("77")){
        rettifica = pRosa3;
    }
    if (recordR_Q.substring(27,30).startsWith("U6") ||
        recordR_Q.substring(27,30).startsWith("U5")){
        rettifica = pRosa3;
    }
    if (recordR_Q.substring(27,30).startsWith("EL")){
        rettifica = pRosa3;
    }
    return(rettifica);
    }

    /**
     * Builds seven label lines for the declarant who is not the taxpayer. The lines are the tax
     * code, the name, the role code and date, the company tax code, the procedure start and end
     * dates, and the open-procedure flag. Each field starts as "---" and is replaced only when the
     * record holds a non-blank, non-zero value.
     */
    private Vector getEredeIRAP(){
    Vector infoDict = new Vector();
    String codice_fiscale_dic = "---";
    String cognome_nome_dic = "---";
    String codice_carica_dic = "---";
    String update_dataCa_dic = "---";
    String codice_fiscale_eredeSoc = "---";
    String update_data_inizio = "---";
    String update_data_fine = "---";
    String proc_non_term = "---";
    String struttura_CF = "";
    String struttura_nome = "";
    // The tax code sits in characters 153 to 168, the name in 169 to 212 and the VAT number in 213
    // to 223; the name is kept untrimmed so its fixed sub-fields stay aligned.
    String strCF = recordR_Q.substring(153, 169).trim();
    String strP_IVA = recordR_Q.substring(213, 224).trim();
    String strNome = recordR_Q.substring(169, 213);
    if ((!strP_IVA.trim().equals("")) && (!strP_IVA.trim().equals("0")) && (!strP_IVA.trim().equals("00000000000"))) {
        codice_fiscale_eredeSoc = strP_IVA;
    }
    // When both code and name are blank, the label defaults to a personal name and the name stays
    // "---".
    if ((strCF.trim().equals("")) && (strNome.trim().equals(""))) {
        struttura_CF = "Cognome e nome  : ";
        
    } else {
        if ((!strCF.trim().equals("")) && (!strCF.trim().equals("0")) && (!strCF.trim().equals("0000000000000000"))) {
            codice_fiscale_dic = strCF;
        }
        if (!strNome.trim().equals("")) {
            cognome_nome_dic = strNome;
        }
        // A 16-character code is treated as a person: the first 24 name characters and the
        // remaining 20 are trimmed and joined by one space, so "AAA" padded to 24 followed by
        // "BBB" gives "AAA BBB". Any other length uses the "Denominazione" label and the whole
        // trimmed name.
        if (strCF.trim().length() == 16) {
            if (!strNome.trim().equals("")) {
                cognome_nome_dic = strNome.substring(0, 24).trim()+" "+strNome.substring(24).trim();
            }
            struttura_CF = "Cognome e nome  : ";
        }
        if (strCF.trim().length() != 16) {
            struttura_CF = "Denominazione   : ";
            if (!strNome.trim().equals("")) {
                cognome_nome_dic = strNome.trim();
            }
        }
    }
    // The name goes through controllaStringa before use; the label chosen above is prefixed to its
    // result.
    struttura_nome = controllaStringa(cognome_nome_dic);
    if ((!recordR_Q.substring(397, 399).trim().equals("")) && (!recordR_Q.substring(397, 399).trim().equals("00")) && (!recordR_Q.substring(397, 399).trim().equals("0"))) {
        codice_carica_dic = recordR_Q.substring(397, 399);
    }
    if (recordR_Q.substring(2110, 2111).equals("1")) {
    }
    // An eight-digit field is split 2/2/4 with slashes, so "12345678" becomes "12/34/5678"; all
    // zeros or blank keep "---". The same layout is used for the two procedure dates below.
    if ((!recordR_Q.substring(399, 407).equals("00000000")) && (!recordR_Q.substring(399, 407).trim().equals("")) && (!recordR_Q.substring(399, 407).trim().equals("0"))) {
        update_dataCa_dic = recordR_Q.substring(399, 401)+"/"+recordR_Q.substring(401, 403)+"/"+recordR_Q.substring(403, 407);
    }
    if ((!recordR_Q.substring(1977, 1985).equals("00000000")) && (!recordR_Q.substring(1977, 1985).trim().equals(""))) {
        update_data_inizio = recordR_Q.substring(1977, 1979)+"/"+recordR_Q.substring(1979, 1981)+"/"+recordR_Q.substring(1981, 1985);
    }
    if ((!recordR_Q.substring(1985, 1993).equals("00000000")) && (!recordR_Q.substring(1985, 1993).trim().equals(""))) {
        update_data_fine = recordR_Q.substring(1985, 1987)+"/"+recordR_Q.substring(1987, 1989)+"/"+recordR_Q.substring(1989, 1993);
    }
    if (recordR_Q.substring(1993, 1994).equals("1")) {
        proc_non_term = "SI";
    }
    infoDict.addElement("Codice fiscale  : "+codice_fiscale_dic);
    infoDict.addElement(struttura_CF+struttura_nome);
    infoDict.addElement("Codice carica   : "+codice_carica_dic+"       Data carica    : "+update_dataCa_dic);
    infoDict.addElement("Codice fiscale societa' dichiarante : "+codice_fiscale_eredeSoc);
    infoDict.addElement("Data inizio procedura : "+update_data_inizio);
    infoDict.addElement("Data fine procedura   : "+update_data_fine);
    infoDict.addElement("Procedura non ancora terminata: "+proc_non_term);
    
    return(infoDict);
    }

    // riga selects which of the four cases of field 2099 is described (1-4)
    private Vector getFirma(int riga){
    Vector infoFirm = new Vector();
    String imp_Dip ="     ---";
    String totCert1 ="     ---";
    String imp_Aut ="     ---";
    String totCert2 ="     ---";
    String cCertSSup ="     ---";
    String totCertSS1 ="     ---";
    String cCertNRes ="     ---";
    String totCertNR1 ="     ---";
    String payStonf ="NO";
    String payStonf2 ="---";
    String payRS ="NO";
    String payRSNR ="NO";
    String payRS2 ="NO";
    String prRAss ="--";
    String IVA ="---";
    // A two-character code at 389 to 390; it appears only on the last line and only for IVA codes.
    if ((!recordR_Q.substring(389, 391).trim().equals("")) && (!recordR_Q.substring(389, 391).trim().equals("0")) && (!recordR_Q.substring(389, 391).trim().equals("00"))) {
        prRAss = recordR_Q.substring(389, 391).trim();
    }
    if (recordR_Q.substring(27, 30).startsWith("77S")) {
        if (recordR_Q.substring(2116, 2117).trim().equals("1")) {
            payRS2 = "SI";
        }
        // The two eight-character counts at 2100 and 2115 are padded by allineaNumero to width 8,
        // matching the eight-character "     ---" default.
        if (!recordR_Q.substring(2100, 2108).trim().equals("")) {
            imp_Dip = allineaNumero(recordR_Q.substring(2100, 2108).trim(),8);
        }
        if(!recordR_Q.substring(2108,2116).trim().equals("")){
            imp_Aut = allineaNumero(recordR_Q.substring(2108,2116).trim(), 8);
        }
        // The case digit at 2099 routes the counts into one of four slot pairs. For example, with
        // digit "3" only cCertNRes and payRS change, and blocks 1, 2 and 4 still print their
        // defaults.
        if(recordR_Q.substring(2099,2100).trim().equals("1")){
            totCert1 = imp_Dip;
            totCert2 = imp_Aut;
            payStonf = payRS2;

        }
        if(recordR_Q.substring(2099,2100).trim().equals("2")){
            cCertSSup = imp_Dip;
            totCertSS1= imp_Aut;
        }
        if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
            cCertNRes = imp_Dip;
            payRS = payRS2;
        }
        if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
            totCertNR1 = imp_Aut;
            payRSNR = payRS2;
        }
        // The ticked-box text from getDato("QUADRI_D") becomes one "Caselle barrate" line per
        // element. Text longer than 37 trimmed characters is handed to contaCaratteri with width
        // 37. Shorter text gives one element, and empty text gives a single "---".
        String caselle770 = getDato("QUADRI_D");
        Vector struttuRiga = new Vector();
        struttuRiga.removeAllElements();
        if(!caselle770.equals("")){
            if(caselle770.trim().length() >37){
                struttuRiga=contaCaratteri(caselle770.trim(),37);
            }
            else{
                struttuRiga.addElement(caselle770);
            }
        }
        else{
            struttuRiga.addElement("---");
        }
        // A block prints its ticked boxes only when riga equals the case digit; otherwise it
        // prints a single "---" line. The count lines still follow, holding defaults.
        if(riga == 1){
            if(recordR_Q.substring(2099, 2100).trim().equals("1")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+payStonf);
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+totCert1);
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCert2);
        }
        if(riga == 2){
            if(recordR_Q.substring(2099, 2100).trim().equals("2")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+cCertSSup);
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCertSS1);
        }
        if(riga == 3){
            if(recordR_Q.substring(2099, 2100).trim().equals("3")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            if(riga ==3){
                infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+payRS);
            }
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+cCertNRes);
            // The 16-character tax code at 2117 to 2132 is shown only in the block whose number
            // equals the case digit, and only when it is non-blank and non-zero.
            if((!recordR_Q.substring(2117, 2133).trim().equals(""))&&(!recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))&&(!recordR_Q.substring(2117, 2133).trim().equals("0"))&&(recordR_Q.substring(2099,2100).trim().equals("3"))){
                payStonf2 =  recordR_Q.substring(2117, 2133).trim();
            }
            infoFirm.addElement("Codice fiscale del soggetto che presenta la restante");
            infoFirm.addElement("parte della dichiarazione: "+payStonf2);
        }
        if(riga == 4){
            if(recordR_Q.substring(2099, 2100).trim().equals("4")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            if (riga == 4) {
                infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+payRSNR);
            }
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCertNR1);
            if((!recordR_Q.substring(2117, 2133).trim().equals(""))&&(!recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))&&(!recordR_Q.substring(2117, 2133).trim().equals("0"))&&(recordR_Q.substring(2099,2100).trim().equals("4"))){
                payStonf2 =  recordR_Q.substring(2117, 2133).trim();
            }
            infoFirm.addElement("Codice fiscale del soggetto che presenta la restante");
            infoFirm.addElement("parte della dichiarazione: "+payStonf2);
        }
        
    } 
    // For codes starting with "U", the module count at 478 to 485 is shown unless the flag at 261
    // is "1".
    if ((!recordR_Q.substring(261, 262).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U"))) {
        if ((!recordR_Q.substring(478, 486).trim().equals("")) && (!recordR_Q.substring(478, 486).trim().equals("00000000")) && (!recordR_Q.substring(478, 486).trim().equals("0"))) {
            IVA = recordR_Q.substring(478, 486).trim();
        }
        infoFirm.addElement("Numero di moduli IVA: "+IVA);
    }
    if(recordR_Q.substring(27,30).startsWith("IVA")){
        if((!recordR_Q.substring(478,486).trim().equals(""))&&(!recordR_Q.substring(478,486).trim().equals("00000000"))&&(!recordR_Q.substring(478,486).trim().equals("0"))){
            IVA = recordR_Q.substring(478,486).trim();
        }
        infoFirm.addElement("Numero di moduli IVA: "+IVA);
        
    }
    // payStonf is reset here because block 1 may have set it to the 77S flag. The line below must
    // show only the notice flag from getInvioAvvisoTelematico.
    payStonf = "NO";
    if (getInvioAvvisoTelematico().equals("1"))
    {
        payStonf = "SI";
    }
    infoFirm.addElement("Invio avviso telematico all'intermediario: "+payStonf);
    
    if(recordR_Q.substring(27,30).startsWith("IVA")){
        infoFirm.addElement("Situazioni particolari: "+prRAss);
    }
    return(infoFirm);
    }
    
    /**
     * Two fixed lines per spouse: the flag at 98 is the declarant's request and the flag at 577
     * the spouse's. Only "1" turns NO into SI.
     */
    private Vector getFirma730(){
    Vector infoFirm = new Vector();
    String inatAvCo ="NO";
    String inatAv ="NO";
    if(recordR_Q.substring(98, 99).trim().equals("1")){
        inatAv = "SI";
    }
    if(recordR_Q.substring(577, 578).trim().equals("1")){
        inatAvCo = "SI";
    }
    infoFirm.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
    infoFirm.addElement("al soggetto che presta l'assistenza fiscale: "+inatAv);			
    infoFirm.addElement("Richiesta del coniuge di inviare l'avviso telematico");
    infoFirm.addElement("al soggetto che presta l'assistenza fiscale: "+inatAvCo);
    
    return(infoFirm);
    }
    
    /**
     * One-question block: the flag at 419 equal to "1" prints SI, anything else NO.
     */
    private Vector getFirmaAdesione(){
    String dichiarante =  "NO";
    Vector infoFirm = new Vector();
    if(recordR_Q.substring(419, 420).trim().equals("1"))
    {
        dichiarante = "SI";
    }
    infoFirm.addElement("Assenso ad aderire al concordato da parte dei soci");
    infoFirm.addElement("o associati: "+dichiarante);
    
    
    return(infoFirm);
    }
    
    /**
     * The four counts come from characters 135 to 142 (eight wide) and three three-character
     * fields up to 151, each padded to width 8. A blank field keeps its eight-character "     ---"
     * default.
     */
    private Vector getFirmaINPDAP(){
    Vector infoFirm = new Vector();
    String cIscVs ="     ---";
    String cIscZ1 ="     ---";
    String cIscZ2 ="     ---";
    String cIscZ3 ="     ---";
    String pFUFB = "";
    String pFUSB = "";
    String pr1 = "";
    String pr2 = "";
    if(!recordR_Q.substring(135, 143).trim().equals("")){
        cIscVs = allineaNumero(recordR_Q.substring(135,143).trim(), 8);
    }
    if(!recordR_Q.substring(143, 146).trim().equals("")){
        cIscZ1 = allineaNumero(recordR_Q.substring(143,146).trim(), 8);
    }
    if(!recordR_Q.substring(146, 149).trim().equals("")){
        cIscZ2 = allineaNumero(recordR_Q.substring(146,149).trim(), 8);
    }
    if(!recordR_Q.substring(149, 152).trim().equals("")){
        cIscZ3 = allineaNumero(recordR_Q.substring(149,152).trim(), 8);
    }
    // The period is printed as the two characters at 366 to 367, a slash, then the four at 368 to
    // 371, with no blank check, so it is always shown.
    String fPIC = recordR_Q.substring(366, 368)+"/"+recordR_Q.substring(368, 372);
    pr1 = "La presente denuncia relativa al periodo";
    pr2 = "di riferimento "+fPIC+" e' composta da:";
    pFUFB = "numero iscritti INPDAP: "+cIscVs;
    pFUSB = "numero quadri Z1      : "+cIscZ1;
    String pr3 = "numero quadri Z2      : "+cIscZ2;
    String pr4 = "numero quadri Z3      : "+cIscZ3;
    
    infoFirm.addElement(pr1);
    infoFirm.addElement(pr2);
    infoFirm.addElement(pFUFB);
    infoFirm.addElement(pFUSB);
    infoFirm.addElement(pr3);
    infoFirm.addElement(pr4);
    
    
    return(infoFirm);
    }
    
    /**
     * Same layout as getFirmaINPDAP but with the counts at 152 to 168. Defaults are "       0",
     * eight characters wide like the padded values. It also states which supply number out of how
     * many this file is.
     */
    private Vector getFirmaINPDAP2(){
    Vector infoFirm = new Vector();
    String cIscVs ="       0";
    String cIscZ1 ="       0";
    String cIscZ2 ="       0";
    String cIscZ3 ="       0";
    String pInf1 = "";
    String pFUFB = "";
    String pr2 = "";
    String pFUSB = "";
    String pr11 = "";
    String pr21 = "";
    if(!recordR_Q.substring(152, 160).trim().equals("")){
        cIscVs = allineaNumero(recordR_Q.substring(152,160).trim(), 8);
    }
    if(!recordR_Q.substring(160, 163).trim().equals("")){
        cIscZ1 = allineaNumero(recordR_Q.substring(160,163).trim(), 8);
    }
    if(!recordR_Q.substring(163, 166).trim().equals("")){
        cIscZ2 = allineaNumero(recordR_Q.substring(163,166).trim(), 8);
    }
    if(!recordR_Q.substring(166, 169).trim().equals("")){
        cIscZ3 = allineaNumero(recordR_Q.substring(166,169).trim(), 8);
    }
    // The two four-character numbers at 445 to 452 of recordP are padded and then trimmed, so the
    // sentence carries them without leading spaces.
    String fPAS =allineaNumero(recordP.substring(445, 449).trim(), 8).trim();
    String fPAS2 =allineaNumero(recordP.substring(449, 453).trim(), 8).trim();
    pInf1 = "Il presente file, relativo alla fornitura n. "+fPAS+" di "+fPAS2;
    pFUFB = "della denuncia in oggetto, e' composto da:";
    pFUSB = "numero iscritti INPDAP: "+cIscVs;
    pr11 = "numero quadri Z1      : "+cIscZ1;
    pr21 = "numero quadri Z2      : "+cIscZ2;
    
    pr2 = "numero quadri Z3      : "+cIscZ3;
    
    infoFirm.addElement(pInf1);
    infoFirm.addElement(pFUFB);
    infoFirm.addElement(pFUSB);
    infoFirm.addElement(pr11);
    infoFirm.addElement(pr21);
    infoFirm.addElement(pr2);
    return(infoFirm);
    }
 
    /**
     * Prints the number of filled rows from characters 412 to 419, keeping "---" when the field is
     * blank or zero; the padded value is trimmed before printing.
     */
    private Vector getFirmaIVD(){
    Vector infoFirm = new Vector();
    String nRCompInd ="---";
    if((!recordR_Q.substring(412, 420).trim().equals("")) && (!recordR_Q.substring(412, 420).trim().equals("000")) && !(recordR_Q.substring(412, 420).trim().equals("0"))){
        nRCompInd = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
    }
    infoFirm.addElement("Numero dei righi compilati: "+nRCompInd);
    return(infoFirm);
    }

    /**
     * Returns the 39 characters at 2000 to 2038 with surrounding spaces removed; a blank field
     * gives "".
     */
    private String getHashRicevuta(){
    String hashRicevuta ="";
    hashRicevuta=recordR_Q.substring(2000, 2039).trim();
    return(hashRicevuta);
    }

    /**
     * Returns the trimmed 20 characters at 1833 to 1852, or "" when they are blank.
     */
    private String getIdUtente(){
    String codAbilt ="";
    if(!recordR_Q.substring(1833, 1853).trim().equals("")){
        codAbilt=recordR_Q.substring(1833, 1853).trim();
    }
    return(codAbilt);
    }

    /**
     * Only codes starting with "DE", such as "DEF" or "DEP", read the one-character flag at 89;
     * the method returns that trimmed character, and "" for all other codes.
     */
    private String getImpr_Agr(){
    String dichIvaBase ="";
    if(recordR_Q.substring(27, 30).startsWith("DE")){
        if(recordR_Q.substring(89, 90).trim().equals("1")){
            dichIvaBase="SI";
        }
        dichIvaBase = recordR_Q.substring(89, 90).trim();
    }
    return(dichIvaBase);
    }

    /**
     * Returns the fixed text only for codes starting with UNI, U60 or U50 whose flag at 2124 is
     * exactly "1"; every other case gives "".
     */
    private String getIndicatori(){
    String dastFinToBase ="";
    if((recordR_Q.substring(27, 30).startsWith("UNI"))||(recordR_Q.substring(27, 30).startsWith("U60"))||(recordR_Q.substring(27, 30).startsWith("U50"))){
        if(recordR_Q.substring(2124, 2125).equals("1")){
            dastFinToBase ="allegati alla dichiarazione";
        }
    }
    return(dastFinToBase);
    }

    /**
     * Returns the trimmed one-character flag at 230. getFirma prints SI only when this equals "1",
     * so a blank flag reads as NO there.
     */
    public String getInvioAvvisoTelematico(){
    String dichTemp="";
    dichTemp = recordR_Q.substring(230, 231).trim();
    return(dichTemp);
    }
           
}

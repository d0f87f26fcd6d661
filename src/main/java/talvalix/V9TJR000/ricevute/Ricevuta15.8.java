/*
 * Builds the text of a telematic filing receipt from two fixed-width record strings, recordP and
 * recordRQ. getTestoInternet routes on the three-character code at positions 27-29 of recordRQ.
 * getTestoInternet_ALL passes both records and the call type through the DR setters, picks a
 * code-specific header text, collects the body rows through addRiga after resetting TestoRiga, and
 * returns the header followed by TestoRiga's content. The tipoChiamata field chooses the markup:
 * "~2"/"~1"/"~S" markers for "E", HTML tags with <br> for "I", and no markers for types starting
 * with "P". getTestoComunicazioneTassazione builds the header for CCN and CTR codes and reads
 * values without setting the records itself, so the records must already be set when it runs.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;
import java.util.Vector;

public class Ricevuta15 {
    private DatiRicevuta15 DR = new DatiRicevuta15();
    /**
     * Emptied at the start of every getTestoInternet_ALL call and appended after the header text
     * at its end, so a result never carries rows from an earlier call.
     */
    protected StringBuffer TestoRiga;
    /**
     * Call type, "E" by default: "I" switches to HTML markup, any value starting with "P" drops
     * markup, and "P730" is also recorded in chiamata730_PDF.
     */
    private String tipoChiamata = "E";
    /**
     * Reset to "" at the start of each getTestoInternet_ALL call and set to "P730" only when the
     * call type starts with "P730".
     */
    private String chiamata730_PDF = "";

    /**
     * Builds the header for CCN and CTR receipts as rows of 28-character bold labels followed by
     * values from the EREDE, TIPO_COM, optional TRASPARENZA and PRESENTAZIONE vectors, each block
     * closed by a dashed line. It reads values without setting any record, so the records and call
     * type must already be set, as getTestoInternet_ALL does before dispatching here.
     */
    public String getTestoComunicazioneTassazione(String recordRQ) {
        String testo = "";
        StringBuffer testoApp = new StringBuffer();
        String tag_start = "~2";
        String tag_stop = "~1";
        String tag_speciale = "~S";
        String CRLF = "\n";
        // Only "I" swaps the markers for HTML; every other call type, including the "P" types,
        // keeps the "~2"/"~1"/"~S" markers in this method.
        if (this.tipoChiamata.equals("I")) {
            tag_start = "<strong>";
            tag_stop = "</strong>";
            tag_speciale = "";
            CRLF = "<br>";
        }
        String separatore1 = "--------------------------------------------------------------------------------------\n";
        // 28 spaces, the same width as each padded label below, so continuation lines line up
        // under the first value.
        String separatore2 = "                            ";
        StringBuffer p_comunicazione_tassazioneTipo = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE PROTOCOLLO N. ").append(tag_stop);
        StringBuffer p_comunicazione_tassazioneTipoScarto = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(tag_stop);
        StringBuffer ter_societa = new StringBuffer(String.valueOf(tag_start)).append("DATI DELLA SOCIETA'         ").append(tag_stop);
        StringBuffer ter_consolidato = new StringBuffer(String.valueOf(tag_start)).append("O ENTE CONSOLIDANTE         ").append(tag_stop);
        StringBuffer ter_erede = new StringBuffer(String.valueOf(tag_start)).append("DATI DEL RAPPRESENTANTE     ").append(tag_stop);
        StringBuffer ter_firmatario = new StringBuffer(String.valueOf(tag_start)).append("FIRMATARIO DELLA            ").append(tag_stop);
        StringBuffer ter_comunicazione = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE               ").append(tag_stop);
        StringBuffer ter_riga5 = new StringBuffer(String.valueOf(tag_start)).append("TIPO DI COMUNICAZIONE       ").append(tag_stop);
        StringBuffer ter_riga6 = new StringBuffer(String.valueOf(tag_start)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(tag_stop);
        StringBuffer ter_riga7 = new StringBuffer(String.valueOf(tag_start)).append("TELEMATICA                  ").append(tag_stop);
        StringBuffer ter_riga8 = new StringBuffer(String.valueOf(tag_start)).append("REGIME DI TRASPARENZA       ").append(tag_stop);
        String recordR = recordRQ;
        // The general heading from getTestata is prefixed only for the "E" call type; "I" output
        // starts directly with section 1.
        if (this.tipoChiamata.equals("E"))
            testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(getTestata(recordR)).toString());
        testoApp.append(getSezione1(recordR));
        testoApp.append(CRLF);
        testoApp.append(separatore1);
        new Vector<Object>();
        // The first three elements are read by index, so the vector must hold at least three
        // strings or elementAt throws ArrayIndexOutOfBoundsException.
        Vector erede = this.DR.getDatoVettore("EREDE");
        testoApp.append(new StringBuffer(String.valueOf(ter_erede)).append((String)erede.elementAt(0)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_firmatario)).append((String)erede.elementAt(1)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_comunicazione)).append((String)erede.elementAt(2)).append(CRLF).toString());
        testoApp.append(separatore1);
        new Vector<Object>();
        // Element 0 sits beside the "TIPO DI COMUNICAZIONE" label and every later element goes on
        // its own line indented by separatore2; an empty vector throws at elementAt(0).
        Vector tipoCom = this.DR.getDatoVettore("TIPO_COM");
        testoApp.append(new StringBuffer(String.valueOf(ter_riga5)).append((String)tipoCom.elementAt(0)).append(CRLF).toString());
        for (int i = 1; i < tipoCom.size(); i++)
            testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)tipoCom.elementAt(i)).append(CRLF).toString());
        testoApp.append(separatore1);
        // The transparency block appears only for CTR codes, so a CCN receipt differs from a CTR
        // one only by this block. recordRQ must hold at least 30 characters here.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
            new Vector<Object>();
            Vector trasparenza = this.DR.getDatoVettore("TRASPARENZA");
            testoApp.append(new StringBuffer(String.valueOf(ter_riga8)).append((String)trasparenza.elementAt(0)).append(CRLF).toString());
            for (int i = 1; i < trasparenza.size(); i++)
                testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)trasparenza.elementAt(i)).append(CRLF).toString());
            testoApp.append(separatore1);
        }
        new Vector<Object>();
        // Element 0 goes beside "IMPEGNO ALLA PRESENTAZIONE" and element 1 beside "TELEMATICA", so
        // at least two elements are required; indented continuation lines start from index 2.
        Vector presentazione = this.DR.getDatoVettore("PRESENTAZIONE");
        testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(ter_riga6).append((String)presentazione.elementAt(0)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_riga7)).append((String)presentazione.elementAt(1)).append(CRLF).toString());
        for (int i = 2; i < presentazione.size(); i++)
            testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)presentazione.elementAt(i)).append(CRLF).toString());
        testoApp.append(separatore1);
        // The closing row from getRigaFinale is added only for "E" output when the record type at
        // position 17 is "R".
        if (this.tipoChiamata.equals("E") &&
                recordR.substring(17, 18).equals("R"))
            testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(getRigaFinale(recordR)).toString());
        testoApp.append(new StringBuffer(String.valueOf(CRLF)).append(tag_speciale).toString());
        return testoApp.toString();
    }

    /**
     * Routes on the code at positions 27-29 of recordRQ: codes starting with "CUR" go to
     * getTestoInternet_ALL_CUR and every other code to getTestoInternet_ALL. recordRQ needs at
     * least 30 characters or substring throws.
     */
    public String getTestoInternet(String recordP, String recordRQ) {
        String testo = "";
        String testo_app;
        if (recordRQ.substring(27, 30).startsWith("CUR")) {
            testo_app = getTestoInternet_ALL_CUR(recordP, recordRQ);
        } else {
            testo_app = getTestoInternet_ALL(recordP, recordRQ);
        }
        return testo_app;
    }

    public String getTestoInternet_ALL(String recordP, String recordRQ) {
        // Writes a static field on BaseTelem before any other work, so the value is shared by all
        // code in the process that reads it.
        BaseTelem.currentSystem = 4;
        String ter_generale = "";
        String cerca = "";
        String quadri_visualizzazione = "";
        String avviso_note = "";
        StringBuffer testoApp = new StringBuffer();
        this.TestoRiga = new StringBuffer();
        int x = 2;
        this.chiamata730_PDF = "";
        // A "P730..." call type is recorded in chiamata730_PDF and then replaced by "P" through
        // setTipoChiamata, before the markup checks below and before the type is passed on with
        // setTipoChiamata on DR.
        if (this.tipoChiamata.startsWith("P730")) {
            this.chiamata730_PDF = "P730";
            setTipoChiamata("P");
        }
        String tag_start = "~2";
        String tag_stop = "~1";
        String tag_speciale = "~S";
        String CRLF = "\n";
        if (this.tipoChiamata.equals("I")) {
            tag_start = "<strong>";
            tag_stop = "</strong>";
            tag_speciale = "";
            CRLF = "<br>";
        }
        // This runs after the "I" check, but the two never both apply because "I" is matched
        // exactly and "P" only as a prefix; "P" leaves every marker empty and uses "\n" line
        // breaks.
        if (this.tipoChiamata.startsWith("P")) {
            tag_start = "";
            tag_stop = "";
            tag_speciale = "";
            CRLF = "\n";
        }
        // Both records and the call type are set before any getDato or getDatoVettore call in this
        // method, and before the section builders that read values without setting records.
        this.DR.setRecordP(recordP);
        this.DR.setRecordR_Q(recordRQ);
        boolean ok = true;
        this.DR.setTipoChiamata(this.tipoChiamata);
        // Read for every code but passed on only to getTesto730.
        String firmataAltrePers = this.DR.getDato("RESP_CF");
        setTestataGenerale(recordRQ);
        // The checks are independent ifs on the same code, so any code matching none of them
        // leaves ter_generale as "". "73" and "77" are two-character prefixes, and any code
        // starting with "U" (for example "UNR") reaches getTestoUNI.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IRA"))
            ter_generale = getTestoIRA(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77"))
            ter_generale = getTesto770(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))
            ter_generale = getTestoIva(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC"))
            ter_generale = getTestoComunicazioneIva(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U"))
            ter_generale = getTestoUNI(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
            ter_generale = getTestoComunicazioneConcordato(recordRQ);
        // CCN and CTR share one builder, which adds the transparency block only for CTR.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN"))
            ter_generale = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
            ter_generale = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
            ter_generale = getTestoComunicazioneIVD(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCS") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCC") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCP"))
            ter_generale = getTestoScelte(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM"))
            ter_generale = getTestoCNM(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("73"))
            ter_generale = getTesto730(recordRQ, firmataAltrePers);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1"))
            ter_generale = getTestoAiutiStato(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR"))
            ter_generale = getTestoComunicazioneCUR(recordRQ);
        if (ok) {
            testoApp.append(ter_generale);
            cerca = testoApp.toString();
        }
        // Shared closing line for each body block: a break, 86 dashes and another break.
        String ter_separa_mod = CRLF + "--------------------------------------------------------------------------------------" + CRLF;
        String ter_contabili = tag_start + "                             DATI CONTABILI PRINCIPALI" + tag_stop + CRLF + " " + CRLF;
        String ter_dichiarazioni_principali = tag_start + "                                 DATI PRINCIPALI" + tag_stop + CRLF + " " + CRLF;
        String ter_segnalazioni = tag_start + "                                      SEGNALAZIONI" + tag_stop + CRLF + " " + CRLF;
        String ter_anomalie = tag_start + "                                       IRREGOLARITA'" + tag_stop + CRLF + " " + CRLF;
        String ter_avviso_def = tag_start + "                                       NOTE TECNICHE" + tag_stop + CRLF + CRLF;
        StringBuffer dichiarazioni_presentazioni = new StringBuffer(String.valueOf(CRLF)).append(tag_start).append("RICEVUTA DI PRESENTAZIONE   ").append(tag_stop);
        // Main-data block for every code except AS1, SC*, CAP, CCN, CTR and IVD. substring(27, 32)
        // requires recordRQ to hold at least 32 characters, even though only a three-character
        // prefix is compared.
        if (!recordRQ.substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            // 770 receipts ("77" prefix) get the "DATI PRINCIPALI" heading; every other code gets
            // "DATI CONTABILI PRINCIPALI".
            if (recordRQ.substring(27, 30).startsWith("77")) {
                addRiga(ter_dichiarazioni_principali, x);
            } else {
                addRiga(ter_contabili, x);
            }
            String escamotage_perimp = "";
            // The tax-period row is skipped for EL, DEF and DEP, and also skipped when PERIMP is
            // empty.
            if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP")) {
                String dato_PERIMP = this.DR.getDato("PERIMP");
                if (!dato_PERIMP.equals("")) {
                    // Only IVC gets the "Anno di imposta   : " label; for other codes the PERIMP
                    // value is written as it stands.
                    if (recordRQ.substring(27, 30).equals("IVC")) {
                        addRiga("Anno di imposta   : " + dato_PERIMP, x);
                    } else {
                        addRiga(dato_PERIMP, x);
                    }
                    addRiga(CRLF + " " + CRLF, x);
                }
            }
            String dato_COD_ATT = "---";
            // For IVC the activity-code row always appears, showing "---" when COD_ATT is blank
            // after trimming.
            if (recordRQ.substring(27, 30).equals("IVC")) {
                String dato_ATT = this.DR.getDato("COD_ATT");
                if (!dato_ATT.trim().equals(""))
                    dato_COD_ATT = dato_ATT.trim();
                addRiga(CRLF + "Codice attivita'  : " + dato_COD_ATT, x);
            }
            // These labels are padded so values start at column 20, e.g. "Studi di settore  : " is
            // 16 letters, 2 spaces, a colon and a space; each row is written only when its value
            // is non-empty, and the block is skipped for DEF and DEP.
            if (!recordRQ.substring(27, 30).equals("SC") && !recordRQ
                    .substring(27, 30).equals("DEF") && !recordRQ
                    .substring(27, 30).equals("DEP")) {
                String dato_STUDISETTORE = "";
                dato_STUDISETTORE = this.DR.getDato("STUDISETTORE");
                if (!dato_STUDISETTORE.equals(""))
                    addRiga(CRLF + "Studi di settore  : " + dato_STUDISETTORE, x);
                String dato_PARAMETRI = "";
                dato_PARAMETRI = this.DR.getDato("PARAMETRI");
                if (!dato_PARAMETRI.equals(""))
                    addRiga(CRLF + "Parametri         : " + dato_PARAMETRI, x);
                String dato_INDICATORI = "";
                dato_INDICATORI = this.DR.getDato("INDICATORI");
                if (!dato_PARAMETRI.equals(""))
                    addRiga(CRLF + "Indicatori        : " + dato_INDICATORI, x);
                addRiga(CRLF, x);
            }
            // For 730 codes the MOD730_4 value is added as its own row followed by a blank line,
            // but only when non-empty.
            if (recordRQ.substring(27, 30).equals("730")) {
                String dato_CORR_UNI = "";
                dato_CORR_UNI = this.DR.getDato("MOD730_4");
                if (!dato_CORR_UNI.equals("")) {
                    addRiga(dato_CORR_UNI, x);
                    addRiga(CRLF + " " + CRLF, x);
                }
            }
        }
        String ter_quadri = "";
        String ter_dichiarati = "";
        String ter_campo = "";
        Vector appo = new Vector();
        // Same exclusion list as the main-data block, plus codes starting with "INP", which get no
        // compiled-forms row.
        if (!recordRQ.substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("INP") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            // IVC and all "U" codes hide the compiled-forms row, but "UNR" is re-enabled
            // afterwards; this works only because the UNR check comes after the "U" check.
            boolean visua_quadri = true;
            if (recordRQ.substring(27, 30).startsWith("IVC"))
                visua_quadri = false;
            if (recordRQ.substring(27, 30).startsWith("U"))
                visua_quadri = false;
            if (recordRQ.substring(27, 30).startsWith("UNR"))
                visua_quadri = true;
            if (visua_quadri) {
                quadri_visualizzazione = this.DR.getDato("QUADRI_C");
                // For IVA, a "1" at position 597 appends "VO " to the list, so recordRQ must then
                // hold at least 598 characters.
                if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1"))
                    quadri_visualizzazione = new StringBuffer(String.valueOf(quadri_visualizzazione)).append("VO ").toString();
                ter_quadri = quadri_visualizzazione;
                // For 730 with a "1" at position 2167, the list is split at its last "$": for "E1
                // E2 $RN", the filer part is "E1 E2 " and the spouse part is "RN". With no "$" the
                // spouse part stays "".
                if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1") && !quadri_visualizzazione
                        .equals("")) {
                    if (quadri_visualizzazione.lastIndexOf("$") != -1) {
                        ter_quadri = quadri_visualizzazione.substring(0, quadri_visualizzazione.lastIndexOf("$"));
                        ter_campo = quadri_visualizzazione.substring(quadri_visualizzazione.lastIndexOf("$") + 1);
                    } else {
                        ter_campo = "";
                    }
                }
                // appo is reused later for QUADRI_D, so it is cleared before each fill.
                appo.removeAllElements();
                if (!quadri_visualizzazione.equals("")) {
                    // Lists longer than 64 characters after trimming are replaced by the Vector
                    // from contaCaratteri, built from the trimmed text and not from the "$"-split
                    // filer part.
                    if (quadri_visualizzazione.trim().length() > 64) {
                        appo = contaCaratteri(quadri_visualizzazione.trim(), 64);
                    } else {
                        appo.addElement(ter_quadri);
                    }
                } else if (!recordRQ.substring(27, 30).equals("77S")) {
                    appo.addElement("non esistono quadri compilati");
                }
                // In the joint 730 layout only appo's first element is printed for the filer, so a
                // list longer than 64 characters shows only that element.
                if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                    addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(appo.elementAt(0).toString()).append(CRLF).toString(), x);
                    if (ter_campo.equals("")) {
                        addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(CRLF).toString(), x);
                    } else {
                        addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(ter_campo).append(CRLF).toString(), x);
                    }
                } else if (appo.size() > 0) {
                    // "Quadri compilati  : " is 20 characters, so continuation elements are
                    // indented by 20 spaces to line up with the first.
                    for (int cont = 0; cont < appo.size(); cont++) {
                        if (cont == 0) {
                            addRiga(new StringBuffer("Quadri compilati  : ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                        } else {
                            addRiga(new StringBuffer("                    ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                        }
                    }
                }
            }
        }
        // Only IVA adds a declared-forms row, using the same 64-character rule and 20-character
        // alignment as the compiled-forms row.
        if (recordRQ.substring(27, 30).equals("IVA")) {
            ter_dichiarati = this.DR.getDato("QUADRI_D");
            appo.removeAllElements();
            if (!ter_dichiarati.equals("")) {
                if (ter_dichiarati.trim().length() > 64) {
                    appo = contaCaratteri(ter_dichiarati.trim(), 64);
                } else {
                    appo.addElement(ter_dichiarati);
                }
            } else {
                appo.addElement("non esistono quadri dichiarati");
            }
            for (int cont = 0; cont < appo.size(); cont++) {
                if (cont == 0) {
                    addRiga(new StringBuffer("Quadri dichiarati : ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                } else {
                    addRiga(new StringBuffer("                    ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                }
            }
        }
        if (!recordRQ.substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            new Vector<Object>();
            // DEF and DEP show their DATI_CONT_CONDONO lines instead of DATI_CONT; the first line
            // is written as is and every later one starts on a new line.
            if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ
                    .substring(27, 30).startsWith("DEP")) {
                Vector report_cond = this.DR.getDatoVettore("DATI_CONT_CONDONO");
                if (report_cond.size() != 0)
                    for (int cont = 0; cont < report_cond.size(); cont++) {
                        if (cont == 0) {
                            addRiga((String)report_cond.elementAt(cont), x);
                        } else {
                            addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_cond.elementAt(cont)).toString(), x);
                        }
                    }
            }
            // If DATI_CONT is empty for any code reaching this point other than 77, DEF or DEP,
            // the method returns "" at once, discarding the header and every row already built.
            if (!recordRQ.substring(27, 30).startsWith("77") && !recordRQ
                    .substring(27, 30).startsWith("DEF") && !recordRQ
                    .substring(27, 30).startsWith("DEP")) {
                Vector report_cont = this.DR.getDatoVettore("DATI_CONT");
                if (report_cont.size() != 0) {
                    for (int cont = 0; cont < report_cont.size(); cont++) {
                        if (cont == 0) {
                            addRiga((String)report_cont.elementAt(cont), x);
                        } else {
                            addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_cont.elementAt(cont)).toString(), x);
                        }
                    }
                } else {
                    return "";
                }
            }
            // The separator closes the accounting block for every code that entered it, including
            // the 770 codes that show no DATI_CONT rows.
            addRiga(ter_separa_mod, x);
        }
        // SCP codes read SCELTA_SCP; the other SC codes (SCE, SCS, SCC) read SCELTA_SCE, and each
        // element starts on a new line.
        if (recordRQ.substring(27, 32).startsWith("SC")) {
            new Vector<Object>();
            Vector report_contProv;
            if (recordRQ.substring(27, 32).startsWith("SCP")) {
                report_contProv = this.DR.getDatoVettore("SCELTA_SCP");
            } else {
                report_contProv = this.DR.getDatoVettore("SCELTA_SCE");
            }
            for (int cont = 0; cont < report_contProv.size(); cont++)
                addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_contProv.elementAt(cont)).toString(), x);
            addRiga(ter_separa_mod);
        }
        // Irregularities get the "~S"-prefixed heading and one line per element, and appear only
        // when the vector is non-empty.
        Vector anomalie_n = this.DR.getDatoVettore("IRREG");
        if (anomalie_n.size() > 0) {
            addRiga(new StringBuffer(String.valueOf(tag_speciale)).append(ter_anomalie).toString(), x);
            for (int cont = 0; cont < anomalie_n.size(); cont++)
                addRiga(new StringBuffer(String.valueOf((String)anomalie_n.elementAt(cont))).append(CRLF).toString(), x);
            addRiga(ter_separa_mod);
        }
        new Vector<Object>();
        // Warning lines are joined with line breaks, the first without a leading break, e.g. two
        // elements give "a" + CRLF + "b".
        Vector segnalazioni_n = this.DR.getDatoVettore("SEGNAL");
        String avviso_segnalazioni = "";
        String avviso_recapiti = "";
        if (segnalazioni_n.size() != 0) {
            for (int cont = 0; cont < segnalazioni_n.size(); cont++) {
                if (cont == 0) {
                    avviso_segnalazioni = new StringBuffer(String.valueOf(avviso_segnalazioni)).append((String)segnalazioni_n.elementAt(cont)).toString();
                } else {
                    avviso_segnalazioni = new StringBuffer(String.valueOf(avviso_segnalazioni)).append(CRLF).append((String)segnalazioni_n.elementAt(cont)).toString();
                }
            }
        }
        // The block is written only when the joined text is not blank; the text is then prefixed
        // with a line break and the special marker.
        if (!avviso_segnalazioni.trim().equals("")) {
            addRiga(new StringBuffer(String.valueOf(tag_speciale)).append(ter_segnalazioni).toString(), x);
            if (!avviso_segnalazioni.trim().equals(""))
                avviso_note = new StringBuffer(String.valueOf(avviso_note)).append(CRLF).toString();
            if (!avviso_segnalazioni.trim().equals(""))
                avviso_recapiti = tag_speciale;
            addRiga(new StringBuffer(String.valueOf(avviso_note)).append(avviso_recapiti).append(avviso_segnalazioni).toString(), x);
            addRiga(ter_separa_mod);
        }
        // The service-centre and bank rows are each surrounded by line breaks and appear only when
        // their trimmed values are not blank.
        String report_cservizio = this.DR.getDato("CENTRO_SERVIZIO");
        if (!report_cservizio.trim().equals(""))
            addRiga(new StringBuffer(String.valueOf(CRLF)).append(report_cservizio).append(CRLF).toString(), x);
        String report_banca = this.DR.getDato("DATI_BANCA");
        if (!report_banca.trim().equals(""))
            addRiga(new StringBuffer(String.valueOf(CRLF)).append(report_banca).append(CRLF).toString(), x);
        // Labels padded to 28 characters, matching the header labels; only the "I" call type uses
        // them below.
        StringBuffer riscontro_dichiarazione = new StringBuffer(String.valueOf(tag_start)).append("CODICE DI RISCONTRO DELLA   ").append(tag_stop);
        StringBuffer riscontro_spazio = new StringBuffer(String.valueOf(tag_start)).append("DICHIARAZIONE               ").append(tag_stop);
        StringBuffer riscontro_ricevuta = new StringBuffer(String.valueOf(tag_start)).append("RICEVUTA                    ").append(tag_stop);
        // Both check-code blocks need element 0 to be non-blank after trimming and read element 1
        // as well, so each vector must hold at least two strings.
        if (this.tipoChiamata.equals("I")) {
            new Vector<Object>();
            Vector avviso = this.DR.getDatoVettore("RISCONTRO_DICH");
            if (!((String)avviso.elementAt(0)).trim().equals("")) {
                addRiga(new StringBuffer(String.valueOf(riscontro_dichiarazione)).append((String)avviso.elementAt(0)).append(CRLF).toString(), x);
                addRiga(new StringBuffer(String.valueOf(riscontro_spazio)).append((String)avviso.elementAt(1)).append(CRLF).toString(), x);
                addRiga(ter_separa_mod);
            }
            new Vector<Object>();
            Vector riscontro_ric = this.DR.getDatoVettore("RISCONTRO_RIC");
            if (!((String)riscontro_ric.elementAt(0)).trim().equals("")) {
                addRiga(new StringBuffer(String.valueOf(riscontro_dichiarazione)).append((String)riscontro_ric.elementAt(0)).append(CRLF).toString(), x);
                addRiga(new StringBuffer(String.valueOf(riscontro_ricevuta)).append((String)riscontro_ric.elementAt(1)).append(CRLF).toString(), x);
                addRiga(ter_separa_mod);
            }
        }
        // A "Q" at position 17 marks a rejected filing and gets the rejection wording; any other
        // value gets the receipt-of-delivery wording.
        String avviso_data = this.DR.getDato("NOTE_DATA_RICEV");
        if (recordRQ.substring(17, 18).equals("Q")) {
            addRiga(new StringBuffer(String.valueOf(CRLF)).append("Comunicazione di scarto prodotta il ").append(avviso_data).toString());
        } else {
            addRiga(new StringBuffer(String.valueOf(CRLF)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(avviso_data).toString());
        }
        if (recordRQ.substring(17, 18).equals("R") &&
                recordRQ.length() > 2000) {
            String report_hash = this.DR.getDato("HASH_RICEVUTA");
            if (!report_hash.equals("")) {
                // the text is built but not added to the receipt
                new StringBuffer("").append(CRLF).append(CRLF).append("Codice di riscontro della ricevuta: ").append(report_hash).toString();
            }
        }
        // The section header built first always comes before the rows collected in TestoRiga.
        String testo_app = testoApp.toString();
        testo_app = new StringBuffer(String.valueOf(testo_app)).append(this.TestoRiga.toString()).toString();
        return testo_app;
    }
}

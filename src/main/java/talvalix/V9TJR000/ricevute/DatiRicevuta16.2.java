/*
 * Turns two fixed-width record strings, recordP and recordR_Q, into the readable lines of a
 * receipt by slicing fixed zero-based character positions and mapping codes to Italian labels. The
 * four per-mille methods share one pattern: a pair of flag characters sets the status ("espressa",
 * "non espressa" or an anomaly), a test on recordP and tipoChiamata may return that bare status,
 * and otherwise a code or the first set flag is turned into a description. The other methods
 * return Vectors of label lines for administration, fiscal assistance, certification and
 * model-specific data. Every read assumes recordR_Q reaches at least position 2338 and recordP
 * position 161, or substring throws StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {
    
    /**
     * Starts false and is exposed through getAster.
     */
    protected boolean asterisco = false;
    
    /**
     * Read only at positions 60-63 and 145-161, to decide whether the per-mille methods stop at
     * the bare status or also describe the choice.
     */
    private String recordP = "";
    /**
     * Main record. Each getter reads its fields from here with substring(begin, end), where end is
     * exclusive, so substring(2302,2303) is the single character at index 2302.
     */
    private String recordR_Q = "";
    /**
     * Compared with "I" (separators become "<br>"), "P" (separators stay "\n") and "E" (per-mille
     * methods return only the status).
     */
    private String tipoChiamata = ""; 

    
    /**
     * Describes the spouse's 5-per-mille choice. The flags at 2302 and 2303 set the status. If
     * they are not both '0', or the gate on recordP/tipoChiamata fires, only the status is
     * returned. Otherwise the code at 2289 picks a sector text. Example with tipoChiamata "I",
     * flags "00", code "2" and CF "12345678901": "<br>Finanziamento della ricerca scientifica e
     * della universita'<br> <br>Codice fiscale del beneficiario: 12345678901". Unlike the
     * declarant version, the CF stays empty rather than "---" when absent.
     */
    private String get5XMilleConiuge(){
        // Initial value, with no leading space, survives when the flags are neither "00" nor "10",
        // for example "11" or blanks.
        String esito = "non espressa";
        String scelta5PerMilleConiuge = "";
        String cfBeneficiario = "";
        // Separator placed inside and around the long sector texts. Any tipoChiamata other than
        // "I" keeps "\n".
        String capoVersola = "\n";

        if (tipoChiamata.equals("I")) capoVersola = "<br>";
        if (tipoChiamata.equals("P")) capoVersola = "\n";

        // First flag '0' with a non-'0' second flag is reported as an anomaly at once, before the
        // recordP gate is checked.
        if ((recordR_Q.substring(2302,2303).equals("0")) && (!recordR_Q.substring(2303,2304).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2302,2303).equals("0")) && (!recordR_Q.substring(2303,2304).equals("0"))) return " espressa con anomalia";

        // Both flags '0' give " espressa", with a leading space. The '1'/'0' pair below gives "
        // non espressa".
        if ((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2302,2303).equals("1")) && (recordR_Q.substring(2303,2304).equals("0"))) esito = " non espressa";

        // Gate: a recordP code "X10" or "Q20" at 60-63, a trimmed 145-161 field starting with
        // "2000", or tipoChiamata "E" all end the method with only the status computed above.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;


        // Choice details are read only when both flags are '0'.
        if ((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))) {
            // An 11-character beneficiary CF is kept only if it is not all zeros, not blank and
            // not a lone "0". The raw slice is kept, including any padding.
            if (!recordR_Q.substring(2290,2301).equals("00000000000") && (!recordR_Q.substring(2290,2301).trim().equals("")) && (!recordR_Q.substring(2290,2301).trim().equals("0")) ) cfBeneficiario = recordR_Q.substring(2290,2301);

            // Codes outside 1-6 leave the choice empty, so the result stays " espressa" with no
            // sector or CF line. The order of the tests does not matter because they are exact and
            // exclusive.
            if (recordR_Q.substring(2289,2290).equals("1")) {
                scelta5PerMilleConiuge = "Sostegno del volontariato e delle altre organizzazioni non lucrative "+capoVersola+
                                         "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+capoVersola+
                                         "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+capoVersola+
                                         "del D.Lgs. n. 460 del 1997";
            }

            else if (recordR_Q.substring(2289,2290).equals("2")) {
                scelta5PerMilleConiuge = "Finanziamento della ricerca scientifica e della universita'";
            }

            else if (recordR_Q.substring(2289,2290).equals("3")) {
                scelta5PerMilleConiuge = "Finanziamento della ricerca sanitaria";
            }

            else if (recordR_Q.substring(2289,2290).equals("6")) {
                scelta5PerMilleConiuge = "Finanziamento a favore di organismi privati delle attivita' di tutela, promozione"+capoVersola+
                                         "e valorizzazione dei beni culturali e paesaggistici";
            }

            else if (recordR_Q.substring(2289,2290).equals("4")) {
                scelta5PerMilleConiuge = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            }

            else if (recordR_Q.substring(2289,2290).equals("5")) {
                scelta5PerMilleConiuge = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+capoVersola+
                                         "fini sportivi dal CONI a norma di legge, che svolgono una "+capoVersola+
                                         "rilevante attivita' di interesse sociale";
            }

        }

        // Builds the result only when a sector matched: separator, text, separator, a space, then
        // another separator before the CF line.
        if (!scelta5PerMilleConiuge.trim().equals("")) {
            esito = capoVersola+
                    scelta5PerMilleConiuge+
                    capoVersola+
                    " ";
            esito = esito+
                    capoVersola+
                    "Codice fiscale del beneficiario: "+
                    cfBeneficiario;

        }
            
        return esito;
    }


    /**
     * Same logic as get5XMilleConiuge for the declarant, using the flags at 2120/2121, the code at
     * 2108 and the CF at 2109-2120. Here the CF defaults to "---", so an empty or zeroed CF still
     * prints a placeholder after the label.
     */
    private String get5XMilleDichiarante(){
        String esito = "non espressa";
        String scelta5PerMilleDichiarante = "";
        // "---" is kept when the CF slice is all zeros, blank or "0".
        String cfBeneficiario = "---";
        String capoVersola = "\n";

        if (tipoChiamata.equals("I")) capoVersola = "<br>";
        if (tipoChiamata.equals("P")) capoVersola = "\n";

        // Anomaly is returned before the recordP gate, as in the spouse version.
        if ((recordR_Q.substring(2120,2121).equals("0")) && (!recordR_Q.substring(2121,2122).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2120,2121).equals("0")) && (recordR_Q.substring(2121,2122).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2120,2121).equals("1")) && (recordR_Q.substring(2121,2122).equals("0"))) esito = " non espressa";

        // Same gate as in the other per-mille methods. Under it, only the status string is
        // returned.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // Sector code and CF are read only when both flags are '0'.
        if ((recordR_Q.substring(2120,2121).equals("0")) && (recordR_Q.substring(2121,2122).equals("0"))) {
            if (!recordR_Q.substring(2109,2120).equals("00000000000") && (!recordR_Q.substring(2109,2120).trim().equals("")) && (!recordR_Q.substring(2109,2120).trim().equals("0"))) cfBeneficiario = recordR_Q.substring(2109,2120);

            if (recordR_Q.substring(2108,2109).equals("1")) {
                scelta5PerMilleDichiarante = "Sostegno del volontariato e delle altre organizzazioni non lucrative "+capoVersola+
                                             "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+capoVersola+
                                             "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+capoVersola+
                                             "del D.Lgs. n. 460 del 1997";
            }

            else if (recordR_Q.substring(2108,2109).equals("2")) {
                scelta5PerMilleDichiarante = "Finanziamento della ricerca scientifica e della universita'";
            }

            else if (recordR_Q.substring(2108,2109).equals("3")) {
                scelta5PerMilleDichiarante = "Finanziamento della ricerca sanitaria";
            }

            else if (recordR_Q.substring(2108,2109).equals("6")) {
                scelta5PerMilleDichiarante = "Finanziamento a favore di organismi privati delle attivita' di tutela, promozione"+capoVersola+
                                             "e valorizzazione dei beni culturali e paesaggistici";
            }

            else if (recordR_Q.substring(2108,2109).equals("4")) {
                scelta5PerMilleDichiarante = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            }

            else if (recordR_Q.substring(2108,2109).equals("5")) {
                scelta5PerMilleDichiarante = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+capoVersola+
                                             "fini sportivi dal CONI a norma di legge, che svolgono una "+capoVersola+
                                             "rilevante attivita' di interesse sociale";
            }
        }

        // An unmatched code keeps " espressa". A matched one replaces the status completely with
        // the sector text and CF line.
        if (!scelta5PerMilleDichiarante.trim().equals("")) {
            esito = capoVersola+
                    scelta5PerMilleDichiarante+
                    capoVersola+
                    " ";
            esito = esito+
                    capoVersola+
                    "Codice fiscale del beneficiario: "+
                    cfBeneficiario;
            
        }
            
        return esito;
    }

    
    /**
     * Describes the spouse's 8-per-mille choice. The status comes from the flags at 2324/2325.
     * Then one-character flags at 2326 to 2337 are scanned in order, and the first '1' names the
     * recipient. Example: flags "00", '0' at 2326 and '1' at 2327 give "Chiesa cattolica", with no
     * leading space and no separators.
     */
    private String get8XMilleConiuge(){
        String esito = "non espressa";
        String scelta8PerMilleConiuge = "";

        // True only when both status flags are '0'. Any other pair blocks the recipient scan.
        boolean ceScelta = true;

        if ((!recordR_Q.substring(2324,2325).equals("0")) || (!recordR_Q.substring(2325,2326).equals("0"))) ceScelta = false;

        // Checked after ceScelta is set but before the gate, so "0" followed by a non-'0' always
        // returns the anomaly text.
        if ((recordR_Q.substring(2324,2325).equals("0")) && (!recordR_Q.substring(2325,2326).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2324,2325).equals("0")) && (recordR_Q.substring(2325,2326).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2324,2325).equals("1")) && (recordR_Q.substring(2325,2326).equals("0"))) esito = " non espressa";

        // Gate as in the 5-per-mille methods: when it fires, the recipient flags are never read.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // The else-if chain means that if several flags are '1', only the earliest position
        // counts. If none is '1', the status " espressa" is returned.
        if (ceScelta) {

            if (recordR_Q.substring(2326,2327).equals("1")) {
                scelta8PerMilleConiuge = "Stato";
            }

            else if (recordR_Q.substring(2327,2328).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa cattolica";
            }

            else if (recordR_Q.substring(2328,2329).equals("1")) {
                scelta8PerMilleConiuge = "Unione Chiese cristiane avventiste del 7mo giorno";
            }

            else if (recordR_Q.substring(2329,2330).equals("1")) {
                scelta8PerMilleConiuge = "Assemblee di Dio in Italia";
            }

            else if (recordR_Q.substring(2330,2331).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
            }

            else if (recordR_Q.substring(2331,2332).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Evangelica Luterana in Italia";
            }

            else if (recordR_Q.substring(2332,2333).equals("1")) {
                scelta8PerMilleConiuge = "Unione Comunita' Ebraiche Italiane";
            }

            else if (recordR_Q.substring(2333,2334).equals("1")) {
                scelta8PerMilleConiuge = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
            }

            else if (recordR_Q.substring(2334,2335).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Apostolica in Italia";
            }

            else if (recordR_Q.substring(2335,2336).equals("1")) {
                scelta8PerMilleConiuge = "Unione Cristiana Evangelica Battista d'Italia";
            }

            else if (recordR_Q.substring(2336,2337).equals("1")) {
                scelta8PerMilleConiuge = "Unione Buddhista Italiana";
            }

            else if (recordR_Q.substring(2337,2338).equals("1")) {
                scelta8PerMilleConiuge = "Unione Induista Italiana";
            }

        }

        // Any matched recipient replaces the status text entirely.
        if (!scelta8PerMilleConiuge.trim().equals("")) {
            esito = scelta8PerMilleConiuge;
        }
        
        return esito;
    }

    
    
    /**
     * Declarant twin of get8XMilleConiuge. The status flags are at 2309/2310 and the recipient
     * flags at 2311 to 2322, scanned in the same order with the first '1' winning.
     */
    private String get8XMilleDichiarante(){
        String esito = "non espressa";
        String scelta8PerMilleDichiarante = "";

        boolean ceScelta = true;

        // A recipient is looked for only when both flags are '0'.
        if ((!recordR_Q.substring(2309,2310).equals("0")) || (!recordR_Q.substring(2310,2311).equals("0"))) ceScelta = false;

        // Anomaly rule: first flag '0', second not '0'.
        if ((recordR_Q.substring(2309,2310).equals("0")) && (!recordR_Q.substring(2310,2311).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2309,2310).equals("0")) && (recordR_Q.substring(2310,2311).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2309,2310).equals("1")) && (recordR_Q.substring(2310,2311).equals("0"))) esito = " non espressa";

        // The gate returns only the status, so no recipient name is produced for these record
        // types or for tipoChiamata "E".
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // If no recipient flag is '1', esito stays " espressa".
        if (ceScelta) {

            if (recordR_Q.substring(2311,2312).equals("1")) {
                scelta8PerMilleDichiarante = "Stato";
            }

            else if (recordR_Q.substring(2312,2313).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa cattolica";
            }

            else if (recordR_Q.substring(2313,2314).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
            }

            else if (recordR_Q.substring(2314,2315).equals("1")) {
                scelta8PerMilleDichiarante = "Assemblee di Dio in Italia";
            }

            else if (recordR_Q.substring(2315,2316).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
            }

            else if (recordR_Q.substring(2316,2317).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Evangelica Luterana in Italia";
            }

            else if (recordR_Q.substring(2317,2318).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Comunita' Ebraiche Italiane";
            }

            else if (recordR_Q.substring(2318,2319).equals("1")) {
                scelta8PerMilleDichiarante = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
            }

            else if (recordR_Q.substring(2319,2320).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Apostolica in Italia";
            }

            else if (recordR_Q.substring(2320,2321).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Cristiana Evangelica Battista d'Italia";
            }

            else if (recordR_Q.substring(2321,2322).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Buddhista Italiana";
            }

            else if (recordR_Q.substring(2322,2323).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Induista Italiana";
            }

        }

        if (!scelta8PerMilleDichiarante.trim().equals("")) {
            esito = scelta8PerMilleDichiarante;
        }
        
        return esito;
    }

    
    /**
     * Builds model-specific lines chosen by the three-character code at 27-30 of recordR_Q. U50
     * gets only the large-taxpayer line. U61 gets ONLUS type and sector. U60 gets the
     * large-taxpayer line, ONLUS type and sector, and a group-taxation end block. Any other code
     * returns an empty Vector. All values are computed first and selected afterwards.
     */
    public Vector getAltriDati() {

        Vector<String> vectorAltriDati = new Vector<String>();

          // COD. MODELLO U50
          String grandiContribuenti = "NO";

          // COD. MODELLO U61
          String tipoSoggetto = "---";
          // Shared by the U61 and U60 outputs. "---" appears when the sector field is empty or
          // zero.
          String settoreAttivita = "---";

          // COD. MODELLO U60
          String tipoSoggettoGruppo = "---";
          String quadroNI = "NO";
          String dataCessazione = "---";

          /////////////////////////////////////////////////////////////////////////////////////////////
          // U50

         if ( (recordR_Q.substring(2170,2171).trim().equals("1")) ) {
             // Only a '1' at 2170 flips this to "SI". Any other character, including blank, leaves
             // "NO".
             grandiContribuenti = "SI";
         }

          /////////////////////////////////////////////////////////////////////////////////////////////
          // U61

        if ( (recordR_Q.substring(2166,2167).trim().equals("1")) ||
             (recordR_Q.substring(2166,2167).trim().equals("2")) ||
             (recordR_Q.substring(2166,2167).trim().equals("3")) ) {
            // U61 accepts types 1, 2 and 3. The raw one-character slice is shown as it is.
            tipoSoggetto = recordR_Q.substring(2166,2167);
        }

        ////////////////////////////////////////////////////////////////////////////////////////
        // U60

        if ( (recordR_Q.substring(2166,2167).trim().equals("1")) ||
             (recordR_Q.substring(2166,2167).trim().equals("2")) ) {
            // The same position as the U61 type, but U60 accepts only 1 and 2, so a '3' shows
            // "---" here.
            tipoSoggettoGruppo = recordR_Q.substring(2166,2167);
        }

        // settore di attivita' comune a U61 e U60
        if ( (!recordR_Q.substring(2167,2169).trim().equals("")) &&
             (!recordR_Q.substring(2167,2169).trim().equals("00")) &&
             (!recordR_Q.substring(2167,2169).trim().equals("0")) ){
            // Two-character sector kept untrimmed. Blank, "00" and a trimmed "0" all count as
            // absent.
            settoreAttivita = recordR_Q.substring(2167,2169);
        }

        if ( (recordR_Q.substring(2169,2170).trim().equals("1")) ) {
            // Only a '1' at 2169 gives "SI".
            quadroNI = "SI";
        }

        // data nel record come AAMMGG, mostrata come GG/MM/20AA
        if ( (!recordR_Q.substring(2160,2166).trim().equals("")) &&
             (!recordR_Q.substring(2160,2166).trim().equals("000000")) &&
             (!recordR_Q.substring(2160,2166).trim().equals("0")) ){
            // Example: "240315" at 2160-2166 becomes "15/03/2024". The zero and blank checks above
            // keep a placeholder "---" instead of "00/00/2000".
            dataCessazione = recordR_Q.substring(2164,2166)+"/"+recordR_Q.substring(2162,2164)+"/20"+recordR_Q.substring(2160,2162);
        }

        // Immissione nel vector
        if ( ( recordR_Q.substring(27,30).equals("U50") ) ||
             ( recordR_Q.substring(27,30).equals("U60") ) ) {
            // U50 and U60 both start with the large-taxpayer line, so for U60 it comes before the
            // ONLUS lines.
            vectorAltriDati.addElement("Grandi contribuenti: "+grandiContribuenti);
        }
        if ( ( recordR_Q.substring(27,30).equals("U61") ) ) {
            vectorAltriDati.addElement("ONLUS - Tipo soggetto: "+tipoSoggetto);
            vectorAltriDati.addElement("ONLUS - Settore di attivita': "+settoreAttivita);
        }
        if ( ( recordR_Q.substring(27,30).equals("U60") ) ) {
            vectorAltriDati.addElement("ONLUS - Tipo soggetto: "+tipoSoggettoGruppo);
            vectorAltriDati.addElement("ONLUS - Settore di attivita': "+settoreAttivita);
            // Header line followed by two indented detail lines, for U60 only.
            vectorAltriDati.addElement("Cessazione tassazione di gruppo:");
            vectorAltriDati.addElement("  - Quadro NI: "+quadroNI);
            vectorAltriDati.addElement("  - Data     : "+dataCessazione);
        }

        return vectorAltriDati;
    }

    /**
     * Lines for the belonging administration: an 11-character CF at 392-403 and a 60-character
     * name at 403-463, each "---" when blank (or "0" for the CF). Names longer than 39 characters
     * go through aggiustaDenom with width 39. At most its first two elements are shown, the second
     * indented by 17 spaces to sit under the value after "Denominazione  : ".
     */
    private Vector getAmministrazioneAppartenenza(){
        String codiceFiscale = "---";
        String denominazione = "---";

        if ((!recordR_Q.substring(392,403).trim().equals("")) && (!recordR_Q.substring(392,403).trim().equals("0"))) codiceFiscale = recordR_Q.substring(392,403).trim();
        if (!recordR_Q.substring(403,463).trim().equals("")) denominazione = recordR_Q.substring(403,463).trim();

        Vector<String> altriDati = new Vector<String>();

        Vector<String> denomFinale = new Vector<String>();

        // Names of 39 characters or fewer become a single element, so elementAt(0) below always
        // exists on that path.
        if (denominazione.length() > 39) denomFinale = aggiustaDenom(denominazione, 39);
        else denomFinale.addElement(denominazione);

        altriDati.addElement("Denominazione  : "+denomFinale.elementAt(0));

        // Any elements past the second are not added.
        if (denomFinale.size() > 1) altriDati.addElement("                 "+denomFinale.elementAt(1));

        altriDati.addElement("Codice fiscale : "+codiceFiscale);

        return altriDati;
    }

    /**
     * Lines for the declaring administration: a 16-character CF at 38-54, a name at 246-306, the
     * INPDAP code at 89-96 and the MEF code at 96-103, each "---" when blank or "0". The name is
     * wrapped at 39 characters and shown on up to two lines, as in getAmministrazioneAppartenenza.
     * Output order is name, CF, INPDAP, MEF.
     */
    private Vector getAmministrazioneDichiarante(){
        String codiceFiscale = "---";
        String denominazione = "---";
        String codiceMEF = "---";
        String codiceINPDAP = "---";

        if ((!recordR_Q.substring(38,54).trim().equals("")) && (!recordR_Q.substring(38,54).trim().equals("0"))) codiceFiscale = recordR_Q.substring(38,54).trim();
        if (!recordR_Q.substring(246,306).trim().equals("")) denominazione = recordR_Q.substring(246,306).trim();
        if ((!recordR_Q.substring(96,103).trim().equals("")) && (!recordR_Q.substring(96,103).trim().equals("0"))) codiceMEF = recordR_Q.substring(96,103).trim();
        if ((!recordR_Q.substring(89,96).trim().equals("")) && (!recordR_Q.substring(89,96).trim().equals("0"))) codiceINPDAP = recordR_Q.substring(89,96).trim();

        Vector<String> altriDati = new Vector<String>();

        Vector<String> denomFinale = new Vector<String>();

        if (denominazione.length() > 39) denomFinale = aggiustaDenom(denominazione, 39);
        else denomFinale.addElement(denominazione);

        altriDati.addElement("Denominazione  : "+denomFinale.elementAt(0));

        if (denomFinale.size() > 1) altriDati.addElement("                 "+denomFinale.elementAt(1));

        altriDati.addElement("Codice fiscale : "+codiceFiscale);
        altriDati.addElement("Codice INPDAP  : "+codiceINPDAP);
        altriDati.addElement("Codice MEF     : "+codiceMEF);

        return altriDati;
    }

    /**
     * Fiscal assistance lines chosen by the one-character type at 2249. Types 1 and 3 show the
     * assistant CF (2250-2266, 16 characters). Types 2 and 4 show the organisation CF (2266-2277,
     * 11 characters) and then the assistant as the person in charge. Type 5 prints a fixed "---"
     * and a blank line whatever the CFs hold. Any other value, including blank, returns an empty
     * Vector.
     */
    private Vector getAssistenzaFiscale() {
        Vector<String> assFisc = new Vector<String>();
        String tipoPrestazione = recordR_Q.substring(2249,2250).trim();
        String cfAssistente = "---";
        String cfAssociazione = "---";

        // Blank, a lone "0" and all zeros are treated as absent, so the line shows "---".
        if ((!recordR_Q.substring(2250,2266).trim().equals("")) && (!recordR_Q.substring(2250,2266).trim().equals("0")) && (!recordR_Q.substring(2250,2266).trim().equals("0000000000000000"))) cfAssistente = recordR_Q.substring(2250,2266).trim();
        if ((!recordR_Q.substring(2266,2277).trim().equals("")) && (!recordR_Q.substring(2266,2277).trim().equals("0")) && (!recordR_Q.substring(2266,2277).trim().equals("00000000000"))) cfAssociazione = recordR_Q.substring(2266,2277).trim();

        if (tipoPrestazione.equals("1")) {
            assFisc.addElement("Assistenza fiscale prestata dal sostituto ");
            assFisc.addElement("Codice fiscale  : "+cfAssistente);
        } else if (tipoPrestazione.equals("2")) {
            assFisc.addElement("Assistenza fiscale prestata da un CAF ");
            assFisc.addElement("Codice fiscale del CAF : "+cfAssociazione);
            assFisc.addElement("Codice fiscale del responsabile  : "+cfAssistente);
        } else if (tipoPrestazione.equals("3")) {
            assFisc.addElement("Assistenza fiscale prestata da un professionista ");
            assFisc.addElement("Codice fiscale  : "+cfAssistente);
        } else if (tipoPrestazione.equals("4")) {
            assFisc.addElement("Assistenza fiscale prestata da una Associazione professionale");
            assFisc.addElement("Codice fiscale dell'Associazione : "+cfAssociazione);
            assFisc.addElement("Codice fiscale del responsabile  : "+cfAssistente);
        } else if (tipoPrestazione.equals("5")) {
            assFisc.addElement("Codice fiscale  : ---");
            assFisc.addElement("  ");
        }

        return assFisc;
    }

    public boolean getAster(){
        return asterisco;
    }

    /**
     * Returns the labelled single-character code at 1884, or an empty string (not "---") when it
     * is blank or '0', so callers can omit the line.
     */
    private String getCentroServizio(){
        String centroServizio = "";
        String codiceCentroServizio = "";

        if ((!recordR_Q.substring(1884,1885).trim().equals("")) && (!recordR_Q.substring(1884,1885).trim().equals("0"))) {
            codiceCentroServizio = recordR_Q.substring(1884,1885).trim();
            centroServizio = "Codice del centro di servizio: "+codiceCentroServizio;
        }
        return centroServizio;
    }

    /**
     * Always four lines: the professional's CF from 321-337, then a label spread over three lines
     * ending with the other subject's CF or VAT number from 337-353. Blank or "0" fields show
     * "---".
     */
    private Vector getCertifTribut() {
        String cfProfessionista = "---";
        String cfSoggettoDiver = "---";

        if ((!recordR_Q.substring(337,353).trim().equals("")) && (!recordR_Q.substring(337,353).trim().equals("0"))) cfSoggettoDiver = recordR_Q.substring(337,353).trim();
        if ((!recordR_Q.substring(321,337).trim().equals("")) && (!recordR_Q.substring(321,337).trim().equals("0"))) cfProfessionista = recordR_Q.substring(321,337).trim();

        Vector<String> certifTrib = new Vector<String>();
        certifTrib.addElement("Codice fiscale del professionista : "+cfProfessionista);
        certifTrib.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
        certifTrib.addElement("certificatore  che ha predisposto la dichiarazione  e ");
        certifTrib.addElement("tenuto le scritture contabili : "+cfSoggettoDiver);

        return certifTrib;
    }

    /**
     * Reads the 11-character CF at 1847-1858. It is kept as the untrimmed slice unless it trims to
     * empty, "0" or eleven zeros, in which case "---" is returned.
     */
    public String getCF_Fusione(){
        String cf_fusione = "";

        cf_fusione = "---";

        if ( (!recordR_Q.substring(1847,1858).trim().equals("")) &&
             (!recordR_Q.substring(1847,1858).trim().equals("00000000000")) &&
             (!recordR_Q.substring(1847,1858).trim().equals("0")) ) {
            cf_fusione = recordR_Q.substring(1847,1858);
        }

        return cf_fusione;
    }

}

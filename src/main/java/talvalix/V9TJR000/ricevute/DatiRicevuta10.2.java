package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds receipt text lines from two fixed-width records: recordP and recordR_Q. Every field is
 * read by absolute substring offsets, so a record shorter than the highest offset read (2289 for
 * recordR_Q, 161 for recordP) makes the accessor throw StringIndexOutOfBoundsException.
 */
public class DatiRicevuta10 {

    private static final int DENOM_WRAP_LENGTH = 39;
    private static final String CONF_STATO = "Stato";
    private static final String CONF_CATTOLICA = "Chiesa cattolica";
    private static final String CONF_AVVENTISTI = "Unione Chiese cristiane avventiste del 7mo giorno";
    private static final String CONF_ASSEMBLEE = "Assemblee di Dio in Italia";
    private static final String CONF_METODISTE = "Unione delle Chiese Metodiste e Valdesi";
    private static final String CONF_LUTERANA = "Chiesa Evangelica Luterana in Italia";
    private static final String CONF_EBRAICHE = "Unione Comunita' Ebraiche Italiane";
    private static final String CODICE_FISCALE = "Codice fiscale  : ";
    private static final String ASSISTENZA_FISCALE = "Assistenza fiscale prestata da un ";
    private static final String DENOMINAZIONE = "Denominazione  : ";
    protected boolean asterisco = false;
    private String recordP = "";
    private String recordR_Q = "";
    private String tipoChiamata = "";

    private String getCentroServizio() {
        String giro = "";
        String tmp = "";
        // A single character at 1884 is shown only when it is neither blank nor "0"; otherwise the
        // method returns an empty string.
        if (! (recordR_Q.substring(1884, 1885).trim()).equals("")
            && ! (recordR_Q.substring(1884, 1885).trim()).equals("0")) {
            tmp = recordR_Q.substring(1884, 1885).trim();
            giro = "Codice del centro di servizio: " + tmp;
        }
        return giro;
    }

    private String get5XMilleDichiarante() {
        // Dichiarante - 5X mille
        String tempR = "non espressa";
        String tmpSostegno = "";
        String tmpCF = "---";
        String lf = "\n";
        // The line separator depends on the caller: "I" gets HTML breaks, and every other value,
        // including "P" and "E", keeps the newline.
        if (tipoChiamata.equals("I")) {
            lf = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            lf = "\n";
        }

        // A first digit of "0" with a non-zero second digit is treated as an anomaly and returns
        // before the beneficiary is read, so no choice text is shown in that case.
        if (recordR_Q.substring(1937, 1938).equals("0")
            && ! (recordR_Q.substring(1938, 1939).equals("0"))) {
            return " espressa con anomalia";
        }

        // The choice is decoded only when both flags at 2120 and 2121 are "0"; otherwise
        // tmpSostegno stays empty and the result is "non espressa" or the default.
        if (recordR_Q.substring(2120, 2121).equals("0")
            && recordR_Q.substring(2121, 2122).equals("0")) {
            // The beneficiary code is 11 characters (2109 to 2120). Blank, "0" and eleven zeros
            // all mean absent and keep the "---" placeholder.
            if (! (recordR_Q.substring(2109, 2120).equals("00000000000"))
                && ! (recordR_Q.substring(2109, 2120).trim()).equals("")
                && ! (recordR_Q.substring(2109, 2120).trim()).equals("0")) {
                tmpCF = recordR_Q.substring(2109, 2120);
            }
            if (recordR_Q.substring(2108, 2109).equals("1")) {
                tmpSostegno = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
                    + lf + "di utilita' sociale, delle associazioni di promozione sociale "
                    + "e delle associazioni e " + lf
                    + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, "
                    + "lett.a, " + lf + "del D.Lgs. n. 460 del 1997";
            } else if (recordR_Q.substring(2108, 2109).equals("2")) {
                tmpSostegno = "Finanziamento della ricerca scientifica e della universita'";
            } else if (recordR_Q.substring(2108, 2109).equals("3")) {
                tmpSostegno = "Finanziamento della ricerca sanitaria";
            } else if (recordR_Q.substring(2108, 2109).equals("4")) {
                tmpSostegno = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            } else if (recordR_Q.substring(2108, 2109).equals("5")) {
                tmpSostegno = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
                    + lf + "fini sportivi dal CONI a norma di legge";
            }
        }

        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(60, 63).equals("Q20")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpSostegno.trim()).equals("")) {
                tempR = " espressa";
            } else {
                tempR = " non espressa";
            }

        } else {
            // Campo scelta dichiarante
            if (! (tmpSostegno.trim()).equals("")) {
                // The blank line between the description and the code is built as lf + " " + lf,
                // so it is also correct when lf is "<br>".
                tempR = lf + tmpSostegno + lf + " " + lf + "Codice fiscale del beneficiario: "
                    + tmpCF;
            }

        }

        return tempR;
    }

    /**
     * 8X mille coniuge
     */
    private String get8XMilleConiuge() {
        String tempR = "non espressa";
        String tmpCF = "";

        // The flag at 2288 must be "0" for the choice to be read. Among the seven one-character
        // flags, the first one set to "1" wins and later ones are ignored.
        if (recordR_Q.substring(2288, 2289).equals("0")) {
            if (recordR_Q.substring(2280, 2281).equals("1")) {
                tmpCF = CONF_STATO;
            } else if (recordR_Q.substring(2281, 2282).equals("1")) {
                tmpCF = CONF_CATTOLICA;
            } else if (recordR_Q.substring(2282, 2283).equals("1")) {
                tmpCF = CONF_AVVENTISTI;
            } else if (recordR_Q.substring(2283, 2284).equals("1")) {
                tmpCF = CONF_ASSEMBLEE;
            } else if (recordR_Q.substring(2284, 2285).equals("1")) {
                tmpCF = CONF_METODISTE;
            } else if (recordR_Q.substring(2285, 2286).equals("1")) {
                tmpCF = CONF_LUTERANA;
            } else if (recordR_Q.substring(2286, 2287).equals("1")) {
                tmpCF = CONF_EBRAICHE;
            }
        }

        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpCF.trim()).equals("")) {
                tempR = "espressa";
            } else {
                tempR = "non espressa";
            }
        } else {
            // Campo scelta dichiarante
            if (! (tmpCF.trim()).equals("")) {
                tempR = tmpCF;
            }
        }
        return tempR;
    }

    /**
     * 8X mille dichiarante
     */
    private String get8XMilleDichiarante() {
        // Dichiarante - 8X mille
        String tempR = "non espressa";
        String tmpCF = "";

        // Same layout as the spouse version, 181 positions earlier: flags 2099 to 2105, with the
        // validity flag at 2107.
        if (recordR_Q.substring(2107, 2108).equals("0")) {
            if (recordR_Q.substring(2099, 2100).equals("1")) {
                tmpCF = CONF_STATO;
            } else if (recordR_Q.substring(2100, 2101).equals("1")) {
                tmpCF = CONF_CATTOLICA;
            } else if (recordR_Q.substring(2101, 2102).equals("1")) {
                tmpCF = CONF_AVVENTISTI;
            } else if (recordR_Q.substring(2102, 2103).equals("1")) {
                tmpCF = CONF_ASSEMBLEE;
            } else if (recordR_Q.substring(2103, 2104).equals("1")) {
                tmpCF = CONF_METODISTE;
            } else if (recordR_Q.substring(2104, 2105).equals("1")) {
                tmpCF = CONF_LUTERANA;
            } else if (recordR_Q.substring(2105, 2106).equals("1")) {
                tmpCF = CONF_EBRAICHE;
            }
        }
        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpCF.trim()).equals("")) {
                tempR = "espressa";
            } else {
                tempR = "non espressa";
            }
        } else {
            // Campo scelta dichiarante
            if (! (tmpCF.trim()).equals("")) {
                tempR = tmpCF;
            }
        }
        return tempR;
    }

    private String getCod_Att() {
        // The six characters at 1863 to 1869 are returned trimmed, so a blank field gives an empty
        // string.
        return recordR_Q.substring(1863, 1869).trim();
    }

    /**
     * Gestione Altri dati.
     *
     * @return le informazioni di interesse
     */
    public Vector<String> getAltriDati() {
        Vector<String> tmpData = new Vector<>();
        // Flag - Altri dati
        String tmpGColC = "NO", tmpONLUSGR = "---";
        String tmpOsoc = "---", tmpOSET = "---";
        String tmpDataCeT = "---", tmpQuaNI = "NO";
        // Grandi contribuenti
        if (recordR_Q.substring(2170, 2171).trim().equals("1")) {
            tmpGColC = "SI";
        }
        // Tipo soggetto ONLUS
        if (recordR_Q.substring(2166, 2167).trim().equals("1")
            || recordR_Q.substring(2166, 2167).trim().equals("2")
            || recordR_Q.substring(2166, 2167).trim().equals("3")) {
            tmpONLUSGR = recordR_Q.substring(2166, 2167);
        }
        // Se alternativo a 3
        if (recordR_Q.substring(2166, 2167).trim().equals("1")
            || recordR_Q.substring(2166, 2167).trim().equals("2")) {
            tmpOsoc = recordR_Q.substring(2166, 2167);
        }

        // Cod. Settore intervento ONLUS
        if (! (recordR_Q.substring(2167, 2169).trim()).equals("")
            && ! (recordR_Q.substring(2167, 2169).trim()).equals("00")
            && ! (recordR_Q.substring(2167, 2169).trim()).equals("0")) {
            tmpOSET = recordR_Q.substring(2167, 2169);
        }
        // Quadro NI - Cessazione tassazione di gruppo
        if (recordR_Q.substring(2169, 2170).trim().equals("1")) {
            tmpQuaNI = "SI";
        }
        // Data cessazione tassazione di gruppo
        if (! (recordR_Q.substring(2160, 2166).trim()).equals("")
            && ! (recordR_Q.substring(2160, 2166).trim()).equals("000000")
            && ! (recordR_Q.substring(2160, 2166).trim()).equals("0")) {
            tmpDataCeT = recordR_Q.substring(2164, 2166) + "/" + recordR_Q.substring(2162, 2164)
                + "/20" + recordR_Q.substring(2160, 2162);
        }

        // Which lines are produced depends on the form code at 27 to 30. U50 gets one line, U61
        // one line, and U60 four. Any other code returns an empty vector.
        if (recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U60")) {
            tmpData.addElement("Grandi contribuenti: " + tmpGColC);
        }
        if (recordR_Q.substring(27, 30).equals("U61")) {
            tmpData.addElement("ONLUS: " + tmpONLUSGR + "   Settore di attivita': " + tmpOSET);
        }

        if (recordR_Q.substring(27, 30).equals("U60")) {
            tmpData.addElement(
                "ONLUS - Tipo soggetto: " + tmpOsoc + "   Settore di attivita': " + tmpOSET);
            tmpData.addElement("Cessazione tassazione di gruppo:");
            tmpData.addElement("  - Quadro NI: " + tmpQuaNI);
            tmpData.addElement("  - Data     : " + tmpDataCeT);

        }
        return tmpData;
    }

    /**
     * Gestione Amministrazione di Appartenenza.
     *
     * @return le informazioni di interesse
     */
    private Vector<String> getAmministrazioneAppartenenza() {
        String tmpCF = "---";
        String tmpDesc = "---";

        if (! (recordR_Q.substring(392, 403).trim()).equals("")
            && ! (recordR_Q.substring(392, 403).trim()).equals("0")) {
            tmpCF = recordR_Q.substring(392, 403).trim();
        }
        if (! (recordR_Q.substring(403, 463).trim()).equals("")) {
            tmpDesc = recordR_Q.substring(403, 463).trim();
        }
        Vector<String> tmpData = new Vector<>();
        Vector<String> tmpData1 = new Vector<>();

        // Descriptions longer than DENOM_WRAP_LENGTH are split by aggiustaDenom. Only the first
        // two pieces are printed, and the second is indented to line up under the "Denominazione
        // : " label.
        if (tmpDesc.length() > 39) {
            tmpData1 = aggiustaDenom(tmpDesc, DENOM_WRAP_LENGTH);

        } else {
            tmpData1.addElement(tmpDesc);
        }
        // elementAt(0) assumes aggiustaDenom returns at least one element.
        tmpData.addElement(DENOMINAZIONE + tmpData1.elementAt(0));
        if (tmpData1.size() > 1) {
            tmpData.addElement("                 " + tmpData1.elementAt(1));
        }
        tmpData.addElement("Codice fiscale : " + tmpCF);
        return tmpData;
    }

    /**
     * Gestione Amministrazione dichiarante.
     *
     * @return le informazioni di interesse
     */
    private Vector<String> getAmministrazioneDichiarante() {
        String tmpCF = "---";
        String tmpDesc = "---";
        String tmpCodMef = "---";
        String tmpCodInpdap = "---";

        if (! (recordR_Q.substring(38, 54).trim()).equals("")
            && ! (recordR_Q.substring(38, 54).trim()).equals("0")) {
            tmpCF = recordR_Q.substring(38, 54).trim();
        }
        if (! (recordR_Q.substring(246, 306).trim()).equals("")) {
            tmpDesc = recordR_Q.substring(246, 306).trim();
        }
        if (! (recordR_Q.substring(96, 103).trim()).equals("")
            && ! (recordR_Q.substring(96, 103).trim()).equals("0")) {
            tmpCodMef = recordR_Q.substring(96, 103).trim();
        }
        if (! (recordR_Q.substring(89, 96).trim()).equals("")
            && ! (recordR_Q.substring(89, 96).trim()).equals("0")) {
            tmpCodInpdap = recordR_Q.substring(89, 96).trim();
        }

        Vector<String> tmpData = new Vector<>();
        Vector<String> tmpData1 = new Vector<>();

        if (tmpDesc.length() > DENOM_WRAP_LENGTH) {
            tmpData1 = aggiustaDenom(tmpDesc, DENOM_WRAP_LENGTH);

        } else {
            tmpData1.addElement(tmpDesc);
        }
        tmpData.addElement(DENOMINAZIONE + tmpData1.elementAt(0));
        if (tmpData1.size() > 1) {
            tmpData.addElement("                 " + tmpData1.elementAt(1));
        }
        tmpData.addElement("Codice fiscale : " + tmpCF);
        tmpData.addElement("Codice INPDAP  : " + tmpCodInpdap);
        tmpData.addElement("Codice MEF     : " + tmpCodMef);

        return tmpData;
    }

    /**
     * Gestione Assistenza fiscale.
     *
     * @return le informazioni di interesse
     *
     */
    private Vector<String> getAssistenzaFiscale() {
        Vector<String> tmpData = new Vector<>();
        // The flag at 2249 selects the assistance type. Values other than 1 to 4 return an empty
        // vector.
        String tmp = recordR_Q;
        String tmpSogCAF = tmp.substring(2249, 2250).trim();

        String tmpCF = "---";
        String tmpCafCF = "---";

        // The 16-character code at 2250 is the one shown in every branch. For CAF and associations
        // (types 2 and 4) it is the responsible person, and the 11-character code at 2266 is the
        // organisation.
        if (! (tmp.substring(2250, 2266).trim()).equals("")
            && ! (tmp.substring(2250, 2266).trim()).equals("0")
            && ! (tmp.substring(2250, 2266).trim()).equals("0000000000000000")) {
            tmpCF = tmp.substring(2250, 2266).trim();
        }
        if (! (tmp.substring(2266, 2277).trim()).equals("")
            && ! (tmp.substring(2266, 2277).trim()).equals("0")
            && ! (tmp.substring(2266, 2277).trim()).equals("00000000000")) {
            tmpCafCF = tmp.substring(2266, 2277).trim();
        }

        if (tmpSogCAF.equals("1")) {
            tmpData.addElement("Assistenza fiscale prestata dal sostituto ");

            tmpData.addElement(CODICE_FISCALE + tmpCF);

        } else if (tmpSogCAF.equals("2")) {

            tmpData.addElement(ASSISTENZA_FISCALE + "CAF ");

            tmpData.addElement("Codice fiscale del CAF : " + tmpCafCF);
            tmpData.addElement("Codice fiscale del responsabile  : " + tmpCF);

        } else if (tmpSogCAF.equals("3")) {
            tmpData.addElement(ASSISTENZA_FISCALE + "professionista ");
            tmpData.addElement(CODICE_FISCALE + tmpCF);

        } else if (tmpSogCAF.equals("4")) {
            tmpData.addElement("Assistenza fiscale prestata da una Associazione professionale");

            tmpData.addElement("Codice fiscale dell'Associazione : " + tmpCafCF);
            tmpData.addElement("Codice fiscale del responsabile  : " + tmpCF);

        }

        return tmpData;
    }

    /**
     * Gestione Certificazione Tributaria.
     *
     * @return le informazioni di interesse
     *
     */
    private Vector<String> getCertifTribut() {
        String tmpCFProf = "---";
        String tmpCFSogP = "---";

        if (! (recordR_Q.substring(337, 353).trim()).equals("")
            && ! (recordR_Q.substring(337, 353).trim()).equals("0")) {
            tmpCFSogP = recordR_Q.substring(337, 353).trim();
        }

        if (! (recordR_Q.substring(321, 337).trim()).equals("")
            && ! (recordR_Q.substring(321, 337).trim()).equals("0")) {
            tmpCFProf = recordR_Q.substring(321, 337).trim();
        }

        Vector<String> tmpData = new Vector<>();

        tmpData.addElement("Codice fiscale del professionista : " + tmpCFProf);

        tmpData.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
        tmpData.addElement("certificatore  che ha predisposto la dichiarazione  e ");
        tmpData.addElement("tenuto le scritture contabili : " + tmpCFSogP);
        return tmpData;
    }

    private String getContr_CF() {
        return recordR_Q.substring(38, 54).trim();
    }

    private String getContr_Denom() {
        // Unlike the other accessors, the 60-character name is returned untrimmed.
        return recordR_Q.substring(77, 137);
    }

    public boolean getAster() {
        return asterisco;
    }

    public String getCF_Fusione() {
        String tmpCF = "---";
        // The 11-character window at 1847 to 1858 is the first part of the 16-character field that
        // getCFNotificazioneConiuge reads from the same offset.
        if (! (recordR_Q.substring(1847, 1858).trim()).equals("")
            && ! (recordR_Q.substring(1847, 1858).trim()).equals("00000000000")
            && ! (recordR_Q.substring(1847, 1858).trim()).equals("0")) {
            // The value is returned untrimmed, so any trailing spaces inside the 11 characters are
            // kept.
            tmpCF = recordR_Q.substring(1847, 1858);
        }
        return tmpCF;
    }

    private String getCFNotificazioneConiuge() {
        String tmpCF = "---";
        if (! (recordR_Q.substring(1847, 1863).trim()).equals("")
            && ! (recordR_Q.substring(1847, 1863).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1847, 1863).trim()).equals("00000000000")) {
            tmpCF = recordR_Q.substring(1847, 1863);
        }
        return tmpCF;
    }

    private String getCFNotificazione() {
        String tmpCF = "---";
        if (! (recordR_Q.substring(1831, 1847).trim()).equals("")
            && ! (recordR_Q.substring(1831, 1847).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1831, 1847).trim()).equals("00000000000")) {
            tmpCF = recordR_Q.substring(1831, 1847);
        }
        return tmpCF;
    }

    /**
     * @return i codici fiscali del presidente del collegio sindacale e dell'incaricato della
     *     relazione di revisione
     */
    public Vector<String> getCF_incaricato() {
        Vector<String> tmpData = new Vector<>();

        String tmpCFRevisore = "---";
        String tmpCFPresidente = "---";
        String tmpTipoSoggetto = "---";

        if (! (recordR_Q.substring(1906, 1922).trim()).equals("")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0")) {
            tmpCFRevisore = recordR_Q.substring(1906, 1922);
        }
        if (! (recordR_Q.substring(1890, 1906).trim()).equals("")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0")) {
            tmpCFPresidente = recordR_Q.substring(1890, 1906);
        }
        if (recordR_Q.substring(1971, 1972).trim().equals("1")
            || recordR_Q.substring(1971, 1972).trim().equals("2")
            || recordR_Q.substring(1971, 1972).trim().equals("3")
            || recordR_Q.substring(1971, 1972).trim().equals("4")) {
            tmpTipoSoggetto = recordR_Q.substring(1971, 1972);
        }

        // Output is produced only for form codes starting with "77"; any other code returns an
        // empty vector. The subject type read here is the second of the five flags used by
        // getCF_incaricatiIRAP.
        if (recordR_Q.substring(27, 30).startsWith("77")) {
            tmpData.addElement("Codice fiscale dell'incaricato della relazione di");
            tmpData.addElement("revisione: " + tmpCFRevisore + "      Soggetto: " + tmpTipoSoggetto);
            tmpData.addElement("Codice fiscale del presidente del collegio");
            tmpData.addElement("sindacale: " + tmpCFPresidente);

        }

        return tmpData;
    }

    /**
     * @return i codici fiscali e i tipi dei soggetti incaricati
     */
    public Vector<String> getCF_incaricatiIRAP() {
        Vector<String> tmpData = new Vector<>();

        String tmpCFRevisore1 = "---";
        String tmpCFRevisore2 = "---";
        String tmpCFRevisore3 = "---";
        String tmpCFRevisore4 = "---";
        String tmpCFRevisore5 = "---";
        String tmpTipoSoggetto1 = "---";
        String tmpTipoSoggetto2 = "---";
        String tmpTipoSoggetto3 = "---";
        String tmpTipoSoggetto4 = "---";
        String tmpTipoSoggetto5 = "---";
        String tmpGColC = "NO";

        // This flag is at 2171, one position after the "Grandi contribuenti" flag at 2170 read by
        // getAltriDati.
        if (recordR_Q.substring(2171, 2172).trim().equals("1")) {
            tmpGColC = "SI";
        }
        // The five 16-character codes are contiguous from 1890 to 1970, and their subject types
        // follow at 1970 to 1974 in the same order.
        if (! (recordR_Q.substring(1890, 1906).trim()).equals("")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0")) {
            tmpCFRevisore1 = recordR_Q.substring(1890, 1906);
        }
        if (! (recordR_Q.substring(1906, 1922).trim()).equals("")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0")) {
            tmpCFRevisore2 = recordR_Q.substring(1906, 1922);
        }
        if (! (recordR_Q.substring(1922, 1938).trim()).equals("")
            && ! (recordR_Q.substring(1922, 1938).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1922, 1938).trim()).equals("0")) {
            tmpCFRevisore3 = recordR_Q.substring(1922, 1938);
        }
        if (! (recordR_Q.substring(1938, 1954).trim()).equals("")
            && ! (recordR_Q.substring(1938, 1954).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1938, 1954).trim()).equals("0")) {
            tmpCFRevisore4 = recordR_Q.substring(1938, 1954);
        }
        if (! (recordR_Q.substring(1954, 1970).trim()).equals("")
            && ! (recordR_Q.substring(1954, 1970).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1954, 1970).trim()).equals("0")) {
            tmpCFRevisore5 = recordR_Q.substring(1954, 1970);
        }
        // Types 1 to 4 are accepted and prefixed with two spaces so they line up with the "---"
        // placeholder.
        if (recordR_Q.substring(1970, 1971).trim().equals("1")
            || recordR_Q.substring(1970, 1971).trim().equals("2")
            || recordR_Q.substring(1970, 1971).trim().equals("3")
            || recordR_Q.substring(1970, 1971).trim().equals("4")) {
            tmpTipoSoggetto1 = "  " + recordR_Q.substring(1970, 1971);
        }
        if (recordR_Q.substring(1971, 1972).trim().equals("1")
            || recordR_Q.substring(1971, 1972).trim().equals("2")
            || recordR_Q.substring(1971, 1972).trim().equals("3")
            || recordR_Q.substring(1971, 1972).trim().equals("4")) {
            tmpTipoSoggetto2 = "  " + recordR_Q.substring(1971, 1972);
        }
        if (recordR_Q.substring(1972, 1973).trim().equals("1")
            || recordR_Q.substring(1972, 1973).trim().equals("2")
            || recordR_Q.substring(1972, 1973).trim().equals("3")
            || recordR_Q.substring(1972, 1973).trim().equals("4")) {
            tmpTipoSoggetto3 = "  " + recordR_Q.substring(1972, 1973);
        }
        if (recordR_Q.substring(1973, 1974).trim().equals("1")
            || recordR_Q.substring(1973, 1974).trim().equals("2")
            || recordR_Q.substring(1973, 1974).trim().equals("3")
            || recordR_Q.substring(1973, 1974).trim().equals("4")) {
            tmpTipoSoggetto4 = "  " + recordR_Q.substring(1973, 1974);
        }
        if (recordR_Q.substring(1974, 1975).trim().equals("1")
            || recordR_Q.substring(1974, 1975).trim().equals("2")
            || recordR_Q.substring(1974, 1975).trim().equals("3")
            || recordR_Q.substring(1974, 1975).trim().equals("4")) {
            tmpTipoSoggetto5 = "  " + recordR_Q.substring(1974, 1975);

        }
        // Only the attestation line depends on the form code. The five subject lines are always
        // added, so the result never has fewer than five lines.
        if (recordR_Q.substring(27, 30).startsWith("U6")) {
            tmpData.addElement("Attestazione: " + tmpGColC);

        }
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto1 + "     Codice fiscale: " + tmpCFRevisore1);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto2 + "     Codice fiscale: " + tmpCFRevisore2);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto3 + "     Codice fiscale: " + tmpCFRevisore3);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto4 + "     Codice fiscale: " + tmpCFRevisore4);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto5 + "     Codice fiscale: " + tmpCFRevisore5);
        return tmpData;
    }

    private String getCFDelegato() {
        String tempR = "";
        // The value is returned raw, 16 characters including any padding. The 5 and 8 per mille
        // methods test this same window for a "2000" prefix.
        tempR = recordP.substring(145, 161);
        return tempR;
    }

    private String getCFUtente() {
        String tempR = "";
        tempR = recordP.substring(63, 79);
        return tempR;
    }

}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta05 {
    protected static Vector subHeader = new Vector();
    private static Vector vTestataGenerale = new Vector();
    private String modello = "";
    private DatiRicevuta05 DR = new DatiRicevuta05();
    private String tipoChiamata = "E";

    /**
     * Builds the opening block of the receipt: the model label, the protocol line and, for every
     * model code except INP, the taxpayer block. Characters 17 and 27..29 of inputRecord are read,
     * so the record must be at least 30 characters long or substring throws.
     */
    private String getSezione1(String inputRecord) {
        // Marcatori di grassetto e di a capo in base al tipo di chiamata
        String start = "~2";
        String end = "~1";
        String newLine = "\n";
        // "I" gives HTML markup, "P" gives plain text, and any other value keeps the "~2"/"~1"
        // markers with "\n" line breaks.
        if (this.tipoChiamata.equals("I")) {
            start = "<strong>";
            end = "</strong>";
            newLine = "<br>";
        }
        if (this.tipoChiamata.equals("P")) {
            start = "";
            end = "";
            newLine = "\n";
        }
        String testoRet = "";
        String spazio = "";
        String lineaPro = newLine + "--------------------------------------------------------------------------------------" + newLine;
        String dichi = start + "DICHIARAZIONE PROTOCOLLO N. " + end;
        String comu = start + "COMUNICAZIONE PROTOCOLLO N. " + end;
        String denuncia = start + "DENUNCIA PROTOCOLLO N. " + end;
        String comuFail = start + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end;
        String dichiFail = start + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end;
        String denuncFail = start + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + end;
        String etichetta = start + "MODELLO DI DICHIARAZIONE    " + end;
        String intestazioneProtocollo;
        // Character 17 equal to "R" gives the normal protocol heading; any other value gives the
        // "SCARTATA - PROTOCOLLO INVIO" wording for the same model code.
        if (inputRecord.substring(17, 18).equals("R")) {
            // CAP, CCN, CTR and IVD are "COMUNICAZIONE", INP is "DENUNCIA", and every other code
            // falls back to "DICHIARAZIONE".
            if (inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("IVD")) {
                intestazioneProtocollo = comu + this.DR.getDato("PROT");
            } else if (inputRecord.substring(27, 30).startsWith("INP")) {
                intestazioneProtocollo = denuncia + this.DR.getDato("PROT");
            } else {
                intestazioneProtocollo = dichi + this.DR.getDato("PROT");
            }
        } else if (inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("IVD")) {
            intestazioneProtocollo = comuFail + this.DR.getDato("PROT");
        } else if (inputRecord.substring(27, 30).startsWith("INP")) {
            intestazioneProtocollo = denuncFail + this.DR.getDato("PROT");
        } else {
            intestazioneProtocollo = dichiFail + this.DR.getDato("PROT");
        }
        // Only these codes get a fixed label; for any other code the label is "MODELLO DI
        // DICHIARAZIONE" followed by this.modello.
        if (inputRecord.substring(27, 30).startsWith("EL") || inputRecord.substring(27, 30).startsWith("DEF") || inputRecord.substring(27, 30).startsWith("DEP") || inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("INP") || inputRecord.substring(27, 30).startsWith("IVD")) {
            // DEF and DEP use startsWith while the others need an exact three-character match, so
            // a code such as "ELX" enters this branch but keeps the default label text without
            // modello appended.
            if (inputRecord.substring(27, 30).startsWith("DEF")) {
                etichetta = start + "INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002" + newLine + "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002    " + end;
            }
            if (inputRecord.substring(27, 30).startsWith("DEP")) {
                etichetta = start + "INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002" + newLine + "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E" + newLine + "SUCCESSIVE MODIFICAZIONI." + end;
            }
            if (inputRecord.substring(27, 30).equals("ELI")) {
                etichetta = start + "DICHIARAZIONE DI EMERSIONE DEL LAVORO IRREGOLARE 2003    " + end;
            }
            if (inputRecord.substring(27, 30).equals("ELP")) {
                etichetta = start + "DICHIARAZIONE DI EMERSIONE PROGRESSIVA LAVORO IRREGOLARE 2003    " + end;
            }
            if (inputRecord.substring(27, 30).equals("CAP")) {
                etichetta = start + "COMUNICAZIONE DI ADESIONE AL CONCORDATO PREVENTIVO BIENNALE    " + end;
            }
            if (inputRecord.substring(27, 30).equals("CCN")) {
                etichetta = start + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + end;
            }
            if (inputRecord.substring(27, 30).equals("CTR")) {
                etichetta = start + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + newLine + "DELLE SOCIETA' DI CAPITALI" + end;
            }
            if (inputRecord.substring(27, 30).equals("INP")) {
                etichetta = start + "COMUNICAZIONE DATI INPDAP 2005" + end;
            }
            if (inputRecord.substring(27, 30).equals("IVD")) {
                etichetta = start + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + end;
            }
        } else {
            etichetta = etichetta + this.modello;
        }
        String testoRet2 = spazio + newLine + newLine + etichetta + newLine + " " + newLine + intestazioneProtocollo + lineaPro;
        // INP receipts stop after the protocol line and carry no taxpayer block.
        if (!inputRecord.substring(27, 30).equals("INP")) {
            String spa1 = "";
            String spa2 = "";
            String spa3 = "                            ";
            String intestazSoggetto = start + "DATI DEL CONTRIBUENTE       " + end;
            String intestazSost = start + "DATI DEL SOSTITUTO          " + end;
            String intestazDichi = start + "DATI DEL DICHIARANTE        " + end;
            String dichiara = start + "D'IMPOSTA                   " + end;
            String societa = start + "DATI DELLA SOCIETA'         " + end;
            String ass = start + "O ASSOCIAZIONE              " + end;
            String socConso = start + "DATI DELLA SOCIETA'         " + end;
            String enteCons = start + "O ENTE CONSOLIDANTE         " + end;
            String socPart = start + "PARTECIPATA                 " + end;
            String tassaz = start + "DATI DELLA SOCIETA' O ENTE  " + end;
            String soggTenut = start + "DATI DEL SOGGETTO TENUTO    " + end;
            String comuni = start + "ALLA COMUNICAZIONE          " + end;
            String intestazione = "";
            String cfIntestatario = "";
            String denominazione = "";
            String specificaIntestatario1 = "";
            String cf = this.DR.getDato("CONTR_CF");
            String denom = this.DR.getDato("CONTR_DENOM");
            intestazione = intestazSoggetto;
            specificaIntestatario1 = "";
            // These checks run in order and a later match overwrites an earlier one; U6 codes
            // change only the heading and keep the empty second label line.
            if (inputRecord.substring(27, 30).equals("730")) {
                intestazione = intestazDichi;
                specificaIntestatario1 = "";
            }
            if (inputRecord.substring(27, 30).equals("U50")) {
                intestazione = societa;
                specificaIntestatario1 = ass;
            }
            if (inputRecord.substring(27, 30).startsWith("77")) {
                intestazione = intestazSost;
                specificaIntestatario1 = dichiara;
            }
            if (inputRecord.substring(27, 30).startsWith("U6")) {
                intestazione = tassaz;
            }
            if (inputRecord.substring(27, 30).equals("CCN") || inputRecord.substring(27, 30).equals("CNM")) {
                intestazione = socConso;
                specificaIntestatario1 = enteCons;
            }
            if (inputRecord.substring(27, 30).equals("CTR")) {
                intestazione = socConso;
                specificaIntestatario1 = socPart;
            }
            if (inputRecord.substring(27, 30).equals("IVD")) {
                intestazione = soggTenut;
                specificaIntestatario1 = comuni;
            }
            // If both the code and the name are blank, the name prefix in spazio stays "" and the
            // code and name stay empty; if only one is present, the other is shown as "---".
            if (!new String(cf.trim()).equals("") || !new String(denom.trim()).equals("")) {
                cfIntestatario = "---";
                denominazione = "---";
                if (!new String(cf.trim()).equals("")) {
                    cfIntestatario = cf;
                }
                if (!new String(denom.trim()).equals("")) {
                    denominazione = denom;
                }
                // A 16-character code is taken as a person, and the name field is split at
                // position 24 into surname and first name, e.g. "ROSSI" padded to 24 plus "MARIO"
                // gives "ROSSI MARIO". denom must then be at least 24 characters long, or
                // substring(0, 24) throws.
                if (cf.trim().length() == 16) {
                    spazio = "Cognome e nome  : ";
                    if (!new String(denom.trim()).equals("")) {
                        denominazione = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
                    }
                } else {
                    spazio = "Denominazione   : ";
                    if (!new String(denom.trim()).equals("")) {
                        denominazione = denom.trim();
                    }
                }
            }
            String denominazione2 = controllaStringa(denominazione);
            Vector vRighe = new Vector();
            // Names longer than 39 characters are wrapped by aggiustaDenom; only the first two
            // rows returned are printed and any further rows are dropped.
            if (denominazione2.length() > 39) {
                vRighe = aggiustaDenom(denominazione2, 39);
            } else {
                vRighe.addElement(denominazione2);
            }
            String testoRet3 = testoRet2 + intestazione + spazio + vRighe.elementAt(0) + newLine;
            // When there is no second heading line, a wrapped second name row is indented with
            // spa3 plus two spaces so it lines up under the first row.
            if (specificaIntestatario1.trim().equals("")) {
                if (vRighe.size() > 1) {
                    testoRet3 = testoRet3 + spa3 + "  " + vRighe.elementAt(1) + newLine;
                }
                return testoRet3 + spa3 + "Codice fiscale  : " + cfIntestatario;
            } else if (vRighe.size() > 1) {
                // With a second heading line, that line takes the place of the indent in front of
                // the second name row.
                return testoRet3 + specificaIntestatario1 + "  " + vRighe.elementAt(1) + newLine + spa3 + "Codice fiscale  : " + cfIntestatario;
            } else {
                // With no second name row, the code line follows the second heading line directly,
                // without a line break, so it is printed on the same line as that heading.
                return testoRet3 + specificaIntestatario1 + "Codice fiscale  : " + cfIntestatario;
            }
        } else {
            return testoRet2;
        }
    }

    /**
     * Builds the block for the withholding agent from fixed positions in the record: the code is
     * taken from 1857..1872 and the name from 1873..1932. The record must be at least 1933
     * characters long.
     */
    private String getSezioneSostituto(String inputRecord) {
        String start = "~2";
        String end = "~1";
        String newLine = "\n";
        if (this.tipoChiamata.equals("I")) {
            start = "<strong>";
            end = "</strong>";
            newLine = "<br>";
        }
        if (this.tipoChiamata.equals("P")) {
            start = "";
            end = "";
            newLine = "\n";
        }
        String testoRet = "";
        String intestazSost = start + "DATI DEL SOSTITUTO          " + end;
        String dichiara = start + "D'IMPOSTA                   " + end;
        String inizio = "                            ";
        String cfIntestatario = inputRecord.substring(1857, 1873).trim();
        String denom = inputRecord.substring(1873, 1933);
        String intestazione = "Denominazione  : ";
        String cf = "---";
        String denominazione = "---";
        if (!cfIntestatario.trim().equals("") || !denom.trim().equals("")) {
            if (!cfIntestatario.trim().equals("")) {
                cf = cfIntestatario;
            }
            if (!denom.trim().equals("")) {
                denominazione = denom;
            }
            // A 16-character code marks a person; the name is split at position 24 into surname
            // and first name, as in getSezione1.
            if (cfIntestatario.trim().length() == 16) {
                intestazione = "Cognome e nome : ";
                if (!denom.trim().equals("")) {
                    denominazione = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
                }
            } else {
                intestazione = "Denominazione  : ";
                if (!denom.trim().equals("")) {
                    denominazione = denom.trim();
                }
            }
        }
        String denominazione2 = controllaStringa(denominazione);
        Vector vRighe = new Vector();
        // controllaStringa is applied a second time, to the already checked value, and that result
        // is the one wrapped.
        String denominazione3 = controllaStringa(denominazione2);
        // The width here is 33, not 39, because this block is laid out in a narrower column than
        // the taxpayer block.
        if (denominazione3.length() > 33) {
            vRighe = aggiustaDenom(denominazione3, 33);
        } else {
            vRighe.addElement(denominazione3);
        }
        String testoRet2 = testoRet + intestazSost + intestazione + vRighe.elementAt(0) + newLine;
        if (vRighe.size() > 1) {
            return testoRet2 + dichiara + "  " + vRighe.elementAt(1) + newLine + inizio + "Codice fiscale : " + cf;
        }
        return testoRet2 + dichiara + "Codice fiscale : " + cf;
    }

    public Vector getSubHeader() {
        return subHeader;
    }

    /**
     * Character 560 equal to "1" marks a trial transmission, and that notice takes priority.
     * Otherwise "R" or "P" at character 17 adds the receipt notice, and any other value adds no
     * notice. The text always uses the "~2"/"~1" markers, whatever tipoChiamata is.
     */
    private String getTestata(String inputRecord) {
        String testoRet = "";
        String strTestata = " \n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
        String isPrevia = "";
        if (inputRecord.substring(560, 561).equals("1")) {
            isPrevia = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
        } else if (inputRecord.substring(17, 18).equals("R") || inputRecord.substring(17, 18).equals("P")) {
            isPrevia = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
        }
        return strTestata + isPrevia;
    }

    public Vector getTestataGenerale() {
        return vTestataGenerale;
    }

    public String getTestataLista() {
        return "   Codice Fiscale    Denominazione";
    }

    public String getTestataLista(String tipoModulo) {
        if (tipoModulo.startsWith("INP")) {
            return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
        }
        return "   Codice Fiscale    Denominazione";
    }

    /**
     * Same as getTestata, except that the heading has no leading space.
     */
    private String getTestataRF(String inputRecord) {
        String testoRet = "";
        String strTestata = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
        String isPrevia = "";
        if (inputRecord.substring(560, 561).equals("1")) {
            isPrevia = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
        } else if (inputRecord.substring(17, 18).equals("R") || inputRecord.substring(17, 18).equals("P")) {
            isPrevia = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
        }
        return strTestata + isPrevia;
    }

    public String getTesto(String nomeFile, String inputRecord, ContatoriRicevute contatori, Integer integer) {
        String testoRet = "";
        // Communication and INP codes, compared without regard to case, return only the first part
        // of the receipt; all other codes go to the full text.
        if (inputRecord.substring(27, 30).toUpperCase().startsWith("CAP") || inputRecord.substring(27, 30).toUpperCase().startsWith("CCN") || inputRecord.substring(27, 30).toUpperCase().startsWith("CTR") || inputRecord.substring(27, 30).toUpperCase().startsWith("INP") || inputRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
            return getTestoParte1(nomeFile, inputRecord, contatori, integer);
        }
        return getTestoCompleto(nomeFile, inputRecord, contatori, integer);
    }
}

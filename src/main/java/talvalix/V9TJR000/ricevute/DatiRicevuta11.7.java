/*
 * Turns fixed-width receipt records, held as strings, into readable message lines. The two
 * irregularity methods walk up to five 106-character error blocks in recordR_Q. Each builds a
 * Vector of lines whose break is "<br>" when tipoChiamata is "I" and "\n" otherwise. A
 * single-element "ERRORE" Vector means a description could not be produced. The smaller getters
 * each slice one region of recordR_Q, or of recordP for the file name, and return a label, a
 * reordered date or a "---" placeholder. recordR_Q must be set before any call, and the
 * irregularity methods reset and then set the asterisk state through setAster/getAster.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta11 {

	private String modello       = "";
  private String recordP       = "";
  /**
   * Every parser slices this record by absolute offsets, so it must be at least as long as the
   * highest offset read (2307 for getMod730_4); otherwise substring throws
   * StringIndexOutOfBoundsException.
   */
  private String recordR_Q     = "";

  /**
   * Compared with equals in both irregularity methods, so it must not be null; "I" gives "<br>"
   * breaks, while "P" or any other value gives "\n".
   */
  private String tipoChiamata  = "";

  /**
   * Cleared at the start of both irregularity methods; only getIrreg_INPDAP sets it, to "1", when
   * it meets error code 0021.
   */
  private String error_0021    = "";


  /**
   * When quale is 1, the header line, the asterisk markers, the footnote and the trailing counters
   * are all left out, and the list is returned right after the block loop.
   */
  private Vector getIrreg(int quale) {
        Vector elenco = new Vector();
        String campo = "";
        String numModulo = "";
        String sede = "";

        String recordP      =   "";
        String recordR_Q    =   this.recordR_Q;
        // The first error block starts at 622 and each of the five blocks is 106 long, so they
        // span 622..1151, and the summary counters read later start exactly at 622+5*106 = 1152.
        int inizio          =   622;
        // Resets the asterisk state so that a marker seen in an earlier call cannot trigger this
        // call's footnote.
        setAster(false);
        error_0021 = "";
        String descErrore = "";
        String campoErrore = "";
        String flag = "";
        String caratteriSpeciali = "";        String conclusione = "";
        int numCampiIrreg = 0;
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) aCapo = "<br>";
        if (tipoChiamata.equals("P")) aCapo = "\n";
        // campi della testata:
        String dataDa = recordR_Q.substring(18,27);
        String dataA = recordR_Q.substring(605,614);
        String idDichiarazione = recordR_Q.substring(54,74);
        if (!recordR_Q.substring(inizio+18, inizio+22).trim().equals("")) {
            if (quale != 1) {
                // The identifier line is chosen only when the trimmed identifier at 54..74 has
                // exactly 5 characters and the model code at 27..32 starts with "IRA11"; otherwise
                // the date range from 18..27 to 605..614 is shown.
                if (idDichiarazione.trim().length() == 5 && recordR_Q.substring(27, 32).startsWith("IRA11") && quale != 1) {
                    elenco.addElement("Identificativo dichiarazione: " + idDichiarazione + aCapo + " " + aCapo);
                } else {
                    elenco.addElement("Record da " + dataDa + "  a  " + dataA + aCapo + " " + aCapo);
                }
            }
        }
        // fino a 5 errori, ciascuno in un blocco di 106 caratteri
        for (int i=1; i<6; i++) {
            // A blank code at +19..+23 marks an empty slot: nothing is added, but inizio still
            // advances at the bottom of the loop.
            if (!recordR_Q.substring(inizio+19, inizio+23).trim().equals("")) {
                // Integer.valueOf throws NumberFormatException on non-numeric code text. A code
                // above 999 goes to leggiDiagn with the block's first 105 characters: for example
                // "1005" takes this branch, while "0108" parses to 108 and takes the standard one.
                if (Integer.valueOf(recordR_Q.substring(inizio+19, inizio+23).trim()).intValue() > 999) {
                    String codErrore = leggiDiagn(recordR_Q.substring(27,32), recordR_Q.substring(inizio,inizio+105));
                    // An empty diagnostic discards everything built so far, so the caller gets
                    // only "ERRORE".
                    if (codErrore.equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    elenco.addElement("");
                    elenco.addElement(codErrore + aCapo + " ");
                } else {
                    String codErrore = recordR_Q.substring(inizio+19, inizio+23).trim();
                    numModulo = "";
                    // The module number at +31..+39 is shown only when it is not blank, "00000000"
                    // or "0".
                    if (!recordR_Q.substring(inizio+31, inizio+39).trim().equals("") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("0"))
                            numModulo = "        N. Modulo: " + recordR_Q.substring(inizio+31, inizio+39).trim();
                    // The two-character progressive at +17..+19 can override this label. With "00"
                    // or "0" it becomes "Progr. campo" and is flagged rec. A only when the module
                    // number is zero. With "01" or "03" it is flagged rec. B.
                    campoErrore = "        Codice campo: ";
                    flag = "";
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("00") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("0")) {
                            campoErrore = "        Progr. campo: ";
                            if (recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") ||
                                recordR_Q.substring(inizio+31, inizio+39).trim().equals("0")) {
                                    flag = " (rec. A)";
                            }
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("01") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("1")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    sede = "";
                    campo = recordR_Q.substring(inizio+23, inizio+31).trim();
                    // Compared untrimmed, so only the exact text "0108" matches. The three
                    // characters at 2277..2280 are then carried into the Valore line as the sede
                    // suffix.
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0108")) {
                        flag = " (rec. M)";
                        sede = " - sede: " + recordR_Q.substring(2277, 2280);
                    }
                    // Code 0007 carries no field code: both the label and the value are blanked,
                    // and later only its description is printed.
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        campo = "";
                        campoErrore = "";
                    }
                    // Runs after the 0108 check, so a "05" progressive removes a rec. M flag as
                    // well. The sede suffix survives, though, and still reaches the Valore line.
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("05") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("5")) {
                            campo = "";
                            campoErrore = "";
                            flag = "";
                    }
                    elenco.addElement("");
                    elenco.addElement("Codice errore: " + codErrore + numModulo + campoErrore + campo + flag);
                    // A progressive of "03" takes its description straight from +55..+90 of the
                    // block and returns at once. Later blocks, the footnote and the counters are
                    // not added, whatever quale is.
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                         // progr. campo = "03":
                         String descrizione = recordR_Q.substring(inizio+55, inizio+90).trim();
                         elenco.addElement(descrizione + aCapo +" ");
                         return elenco;
                    }
                    // The lookup uses characters 30..32, the tail of the model code read at
                    // 27..32, together with the trimmed error code and the call type. A blank
                    // description aborts with "ERRORE" just as an empty diagnostic does.
                    String descrizione = new LeggiScarti(recordR_Q.substring(30, 32), codErrore,tipoChiamata).getDescrizione();
                    if (descrizione.trim().equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        elenco.addElement(descrizione + aCapo +" ");
                    } else {
                        elenco.addElement(descrizione);
                        conclusione = "";
                        // The 32-character value is kept untrimmed, so its padding stays visible
                        // between the brackets.
                        String valore = recordR_Q.substring(inizio+39, inizio+71);
                        String asterisco = "";
                        // The repeat marker in the block's last character (+105) is only honoured
                        // outside mode 1. It also sets the asterisk state that decides the
                        // footnote after the loop.
                        if (quale != 1) {
                            if (recordR_Q.substring(inizio+105, inizio+106).trim().equals("*")) {
                                asterisco = "  *";
                                setAster(true);
                            }
                        }
                        elenco.addElement("Valore: [" + valore +sede+ "]" + asterisco + aCapo +" ");
                    }
                }
            }
            // Advances even for empty slots, so block i always starts at 622 + 106*(i-1): the
            // blocks start at 622, 728, 834, 940 and 1046.
            inizio += 106;
        }

        if (quale == 1) return elenco;

        // The footnote is printed once, however many blocks carried the marker.
        if (getAster()) {
            elenco.addElement(" ");
            elenco.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" +aCapo+ "volte.");
        }
        // These are three-digit counters at 1152..1155 and 1155..1158, skipped when blank or
        // "000". For example "012" is turned by Integer.valueOf into 12 and printed as "ulteriori
        // 12".
        if (!recordR_Q.substring(1152, 1155).trim().equals("")) {
            if (!recordR_Q.substring(1152, 1155).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1152, 1155)).intValue()
                                       + " errori di tipo formale che comportano lo scarto della" +aCapo+
                                       "dichiarazione.");
            }
        }
        if (!recordR_Q.substring(1155, 1158).trim().equals("")) {
            if (!recordR_Q.substring(1155, 1158).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1155, 1158)).intValue()
                                       + " campi con incongruenze nei dati che comportano lo scarto" +aCapo+
                                       "della dichiarazione.");
            }
        }
        // A single flag character at 1806; any value other than blank or "0" adds the closing
        // note.
        if (!recordR_Q.substring(1806, 1807).trim().equals("")) {
            if (!recordR_Q.substring(1806, 1807).trim().equals("0")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
            }
        }
        return elenco;
    }


  /**
   * Follows the same block walk as getIrreg, but the first block is at 578, so the counters sit at
   * 578+530 = 1108. The dates are 18..27 and 80..89, and there is no identifier line. Codes 0108
   * and progressive "05" get no special handling. Code 0021 is expanded through controllaCF
   * instead of a description lookup.
   */
  private Vector getIrreg_INPDAP(int quale) {
        Vector elenco = new Vector();
        String campo = "";
        String numModulo = "";

        String recordP      =   "";
        String recordR_Q    =   this.recordR_Q;
        int inizio          =   578;
        setAster(false);
        error_0021 = "";
        String descErrore = "";
        String campoErrore = "";
        String flag = "";
        String caratteriSpeciali = "";        String conclusione = "";
        int numCampiIrreg = 0;
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) aCapo = "<br>";
        if (tipoChiamata.equals("P")) aCapo = "\n";
        // campi della testata:
        String dataDa = recordR_Q.substring(18,27);
        String dataA = recordR_Q.substring(80,89);
        // With the first block at 578, this checks +18..+22, which is 596..600 of the record,
        // before the date-range header is added.
        if (!recordR_Q.substring(inizio+18, inizio+22).trim().equals("")) {
            if (quale != 1)
                elenco.addElement("Record da " + dataDa + "  a  " + dataA + aCapo + " " + aCapo);
        }
        // fino a 5 errori, ciascuno in un blocco di 106 caratteri
        for (int i=1; i<6; i++) {
            if (!recordR_Q.substring(inizio+19, inizio+23).trim().equals("")) {
                if (Integer.valueOf(recordR_Q.substring(inizio+19, inizio+23).trim()).intValue() > 999) {
                    String codErrore = leggiDiagn(recordR_Q.substring(27,32), recordR_Q.substring(inizio,inizio+105));
                    if (codErrore.equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    elenco.addElement("");
                    elenco.addElement(codErrore + aCapo + " ");
                } else {
                    String codErrore = recordR_Q.substring(inizio+19, inizio+23).trim();
                    numModulo = "";
                    if (!recordR_Q.substring(inizio+31, inizio+39).trim().equals("") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("0"))
                            numModulo = "        N. Modulo: " + recordR_Q.substring(inizio+31, inizio+39).trim();
                    campoErrore = "        Codice campo: ";
                    flag = "";
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("00") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("0")) {
                            campoErrore = "        Progr. campo: ";
                            if (recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") ||
                                recordR_Q.substring(inizio+31, inizio+39).trim().equals("0")) {
                                    flag = " (rec. A)";
                            }
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("01") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("1")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    campo = recordR_Q.substring(inizio+23, inizio+31).trim();
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        campo = "";
                        campoErrore = "";
                    }
                    elenco.addElement("");
                    elenco.addElement("Codice errore: " + codErrore + numModulo + campoErrore + campo + flag);
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                         // progr. campo = "03":
                         String descrizione = recordR_Q.substring(inizio+55, inizio+90).trim();
                         elenco.addElement(descrizione + aCapo +" ");
                         return elenco;
                    }
                    // For code 0021, error_0021 is set to "1" and every element returned by
                    // controllaCF for this record is appended, cast to String. No description
                    // lookup and no Valore line are added for this block.
                    if (codErrore.equals("0021")) {
                        Vector correzioni = new Vector();
                        error_0021 = "1";
                        correzioni = controllaCF(recordR_Q,"I");
                        if (correzioni.size() != 0)
                            for (int scorri=0; scorri<correzioni.size(); scorri++)
                                 elenco.addElement((String)correzioni.elementAt(scorri));
                    } else {
                        String descrizione = new LeggiScarti(recordR_Q.substring(30, 32), codErrore,tipoChiamata).getDescrizione();
                        if (descrizione.trim().equals("")) {
                            Vector inviare = new Vector();
                            inviare.addElement("ERRORE");
                            return inviare;
                        }
                        // Reached only for codes other than 0021; code 0007 again prints its
                        // description without a Valore line.
                        if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                            elenco.addElement(descrizione + aCapo +" ");
                        } else {
                            elenco.addElement(descrizione);
                            conclusione = "";
                            String valore = recordR_Q.substring(inizio+39, inizio+71);
                            String asterisco = "";
                            if (quale != 1) {
                                if (recordR_Q.substring(inizio+105, inizio+106).trim().equals("*")) {
                                    asterisco = "  *";
                                    setAster(true);
                                }
                            }
                            elenco.addElement("Valore: [" + valore + "]" + asterisco + aCapo +" ");
                        }
                    }
                }
            }
            // Keeps block i at 578 + 106*(i-1), that is 578, 684, 790, 896 and 1002.
            inizio += 106;
        }

        if (quale == 1) return elenco;

        if (getAster()) {
            elenco.addElement(" ");
            elenco.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" +aCapo+ "volte.");
        }
        // These counters are at 1108..1111 and 1111..1114, right after the fifth block, and follow
        // the same blank/"000" rules as in getIrreg.
        if (!recordR_Q.substring(1108, 1111).trim().equals("")) {
            if (!recordR_Q.substring(1108, 1111).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1108, 1111)).intValue()
                                       + " errori di tipo formale che comportano lo scarto della" +aCapo+
                                       "dichiarazione.");
            }
        }
        if (!recordR_Q.substring(1111, 1114).trim().equals("")) {
            if (!recordR_Q.substring(1111, 1114).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1111, 1114)).intValue()
                                       + " campi con incongruenze nei dati che comportano lo scarto" +aCapo+
                                       "della dichiarazione.");
            }
        }
        // The control-software flag here is at 554, which lies before the first error block rather
        // than after the counters.
        if (!recordR_Q.substring(554, 555).trim().equals("")) {
            if (!recordR_Q.substring(554, 555).trim().equals("0")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
            }
        }
        return elenco;
    }


  /**
   * Returns the message only when the model code at 27..30 starts with "730" and character 2306 is
   * exactly "1"; in every other case it returns an empty string.
   */
  private String getMod730_4() {
         String sceltaMod = "";
         if (recordR_Q.substring(27, 30).startsWith("730")) {
             if (recordR_Q.substring(2306, 2307).equals("1"))
                 sceltaMod = "Presenza dei dati relativi al modello 730/4";
         }
         return sceltaMod;
  }


  public String getModello() {
        return modello;
  }

  private String getModulo_RW() {
        String sceltaMod = "Modulo RW assente";
        // Only "1" or "2" at 603 count as present; a blank or any other character gives the absent
        // label.
        if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2")) {
            sceltaMod = "Modulo RW presente";
        }
        return sceltaMod;
  }

  /**
   * The only method that reads recordP rather than recordR_Q, so that field must hold a record of
   * at least 553 characters; it returns the trimmed 30 characters at 523..553.
   */
  private String getNomeFile() {
              String nomeFile = "";
              nomeFile = recordP.substring(523, 553).trim();
         return nomeFile;
   }

  /**
   * Always returns exactly three labelled lines, in the order fiscal code, VAT number and date,
   * with "---" standing for each missing part.
   */
  private Vector getOpStraordinarie() {
        Vector sceltaDatiStr = new Vector();
        String recordR_Q = this.recordR_Q;

        // Both identifiers are 11 characters, adjacent at 1853..1864 and 1864..1875; blank, "0" or
        // eleven zeros are replaced by "---".
        String codFiscale = recordR_Q.substring(1853, 1864).trim();
        String partIva    = this.recordR_Q.substring(1864, 1875).trim();
        String dataOp     = "";
        if (codFiscale.trim().equals("") || codFiscale.trim().equals("0") || codFiscale.trim().equals("00000000000"))
            codFiscale = "---";
        if (partIva.trim().equals("") || partIva.trim().equals("0") || partIva.trim().equals("00000000000"))
            partIva = "---";

        dataOp = "---";
        // The 8 characters at 1875..1883 are split as 2+2+4 with slashes, so "12345678" is shown
        // as "12/34/5678". All zeros, blank or "0" leave "---".
        if (!(recordR_Q.substring(1875, 1883).equals("00000000") || recordR_Q.substring(1875, 1883).trim().equals("") ||
            recordR_Q.substring(1875, 1883).trim().equals("0")))
            dataOp = recordR_Q.substring(1875, 1877)+"/"+recordR_Q.substring(1877, 1879)+"/"+recordR_Q.substring(1879, 1883);
        sceltaDatiStr.addElement("Codice fiscale  : "+codFiscale);
        sceltaDatiStr.addElement("Partita IVA     : "+partIva );
        sceltaDatiStr.addElement("Data dell'operazione straordinaria : "+dataOp);

        return sceltaDatiStr;
   }

  private String getParametri() {
        String sceltaParam = "";

        // A label is returned only when character 599 is "1" and the model code at 27..30 starts
        // with "U"; otherwise the result is empty.
        if (recordR_Q.substring(599, 600).equals("1")) {
            if (recordR_Q.substring(27, 30).startsWith("U")) {
                sceltaParam = "allegati alla dichiarazione";
            }
        }
        return sceltaParam;
  }

  private String getPerimp() {
        String sceltaPerImp = "";

        // For model "IVC" the raw four characters at 137..141 are returned with no label, unless
        // they are blank or "0000".
        if (recordR_Q.substring(27, 30).equals("IVC")) {
            if (!recordR_Q.substring(137, 141).trim().equals(""))
                if (!recordR_Q.substring(137, 141).trim().equals("0000"))
                    sceltaPerImp = recordR_Q.substring(137, 141);
        } else {
            // Otherwise both 8-character fields, 137..145 and 145..153, must be non-blank and
            // non-zero. Each is stored year first and is printed reversed: "12345678" becomes
            // "78/56/1234".
            if (!recordR_Q.substring(137, 145).trim().equals(""))
                if (!recordR_Q.substring(137, 145).trim().equals("00000000"))
                    if (!recordR_Q.substring(145, 153).trim().equals(""))
                        if (!recordR_Q.substring(145, 153).trim().equals("00000000"))
                            sceltaPerImp = "Periodo di imposta: "+recordR_Q.substring(143, 145)+"/"+recordR_Q.substring(141, 143)+"/"+recordR_Q.substring(137, 141)+" - "+
                                           recordR_Q.substring(151, 153)+"/"+recordR_Q.substring(149, 151)+"/"+recordR_Q.substring(145, 149);
        }
        return sceltaPerImp;
   }

  private String getPeriodoFruizione() {
        String periodoFr = "";

          // Reads the single character at 1969; a blank or "0" ends up as "---".
          if (!recordR_Q.substring(1969, 1970).trim().equals(""))
              if (!recordR_Q.substring(1969, 1970).trim().equals("0"))
                    periodoFr = recordR_Q.substring(1969, 1970).trim();
          if (periodoFr.trim().equals("")) periodoFr = "---";
          return periodoFr;
  }


//------ Metodi relativi al modello IVD --------------------------------------------------- (inizio)
  private Vector getPeriodoIVD() {
        // Year comes from 408..412 and month from 406..408. Blank or zero values become "---", and
        // the Vector always holds a single "Anno: ... Mese: ..." line.
        Vector periodoIVD = new Vector();
        String annoIVD = "";
        String meseIVD = "";

        if (!recordR_Q.substring(408, 412).trim().equals(""))
            if (!recordR_Q.substring(408, 412).trim().equals("0000"))
                if (!recordR_Q.substring(408, 412).trim().equals("0"))
                    annoIVD = recordR_Q.substring(408, 412);
        if (!recordR_Q.substring(406, 408).trim().equals(""))
            if (!recordR_Q.substring(406, 408).trim().equals("00"))
                if (!recordR_Q.substring(406, 408).trim().equals("0"))
                    meseIVD = recordR_Q.substring(406, 408);
        if (annoIVD.trim().equals("")) annoIVD = "---";
        if (meseIVD.trim().equals("")) meseIVD = "---";
        periodoIVD.addElement("Anno: " + annoIVD +"      Mese: "+ meseIVD);
        return periodoIVD;
  }

}

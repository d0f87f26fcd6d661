/*
 * Builds the text blocks of a receipt from one fixed-width record string, where each piece of data
 * is read from a fixed character offset (for example the model code at offsets 27 to 32 and a
 * one-character flag at offset 17). The tipoChiamata field picks the markup: "I" gives HTML tags
 * and breaks, "P" gives plain text, and any other value keeps the "~2"/"~1" markers with "\n". The
 * private builders getTestata, getSezione1 and getSezioneSostituto each return one piece of text
 * that the caller joins together. getTesto is the public entry point and passes the record to one
 * of three text builders chosen by the model code.
 */
package talvalix.V9TJR000.ricevute;

public class Ricevuta12 {
  /**
   * Static, so every Ricevuta12 instance shares this vector, and getSubHeader returns this same
   * object rather than a copy.
   */
  protected static java.util.Vector subHeader = new java.util.Vector();
  /**
   * Static and shared by all instances in the same way; getTestataGenerale hands out this exact
   * vector.
   */
  private static java.util.Vector vTestataGenerale = new java.util.Vector();
  /**
   * getSezione1 appends this after the generic "MODELLO DI DICHIARAZIONE" title, but only for
   * model codes outside the AS1/EL/DEF/DEP/CAP/CCN/CTR/INP/IVD group; its starting value is empty.
   */
  private String modello = "";
  private DatiRicevuta12 DR = new DatiRicevuta12();
  /**
   * Checked by every builder at each call, so a change affects only text produced afterwards; the
   * default "E" matches neither "I" nor "P" and therefore keeps the "~2"/"~1" markers.
   */
  private String tipoChiamata = "E";

  /**
   * Requires sRecord to have at least 30 characters, because the model code is read as
   * substring(27, 30) throughout; a shorter record throws StringIndexOutOfBoundsException.
   */
  private String getSezione1(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    // "P" is tested after "I", so each value gets its own markup set and no combination is
    // possible.
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String tempDichiarazione = "";
    String intestazione = "";
    String a_capo = CARATTERE_A_CAPO;
    String intestazioneAgzrate = "";
    // The separator line is built once and later placed after the protocol line in every branch,
    // including the INP early return.
    tempDichiarazione = tempDichiarazione + a_capo + "--------------------------------------------------------------------------------------" + a_capo;

    String titoloParteI_Comunicazione = SOTTOLINEATO_INIZIO + "DICHIARAZIONE PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_Comunicazione_comunicazione = SOTTOLINEATO_INIZIO + "COMUNICAZIONE PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_Comunicazione_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA PROTOCOLLO N. " + SOTTOLINEATO_FINE;

    String titoloParteI_ComunicazioneS = SOTTOLINEATO_INIZIO + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_comunicazione = SOTTOLINEATO_INIZIO + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;

    String titolo = SOTTOLINEATO_INIZIO + "MODELLO DI DICHIARAZIONE    " + SOTTOLINEATO_FINE;
    // The character at offset 17 decides between the normal protocol wording and the "SCARTATA -
    // PROTOCOLLO INVIO" wording; any value other than "R" gets the rejected wording. For example,
    // a CTR record with "R" gives "COMUNICAZIONE PROTOCOLLO N. " followed by the value stored
    // under PROT.
    if (sRecord.substring(17, 18).equals("R")) {
      // The substring is exactly three characters long, so each startsWith here behaves like an
      // equality test on the model code.
      if (sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN") || sRecord.substring(27, 30).startsWith("CTR")
          || sRecord.substring(27, 30).startsWith("IVD")) {
        intestazioneAgzrate = titoloParteI_Comunicazione_comunicazione + DR.getDato("PROT");
      } else if (sRecord.substring(27, 30).startsWith("INP")) {
        intestazioneAgzrate = titoloParteI_Comunicazione_denuncia + DR.getDato("PROT");
      } else {
        intestazioneAgzrate = titoloParteI_Comunicazione + DR.getDato("PROT");
      }
    } else {
      if (sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN") || sRecord.substring(27, 30).startsWith("CTR")
          || sRecord.substring(27, 30).startsWith("IVD")) {
        intestazioneAgzrate = titoloParteI_ComunicazioneS_comunicazione + DR.getDato("PROT");
      } else if (sRecord.substring(27, 30).startsWith("INP")) {
        intestazioneAgzrate = titoloParteI_ComunicazioneS_denuncia + DR.getDato("PROT");
      } else {
        intestazioneAgzrate = titoloParteI_ComunicazioneS + DR.getDato("PROT");
      }
    }

    // Codes in this group replace the generic title and never get modello appended. EL, DEF and
    // DEP fall into this group but have no specific title, so they keep "MODELLO DI DICHIARAZIONE"
    // on its own.
    if (sRecord.substring(27, 30).startsWith("AS1") || sRecord.substring(27, 30).startsWith("EL") || sRecord.substring(27, 30).startsWith("DEF")
        || sRecord.substring(27, 30).startsWith("DEP") || sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN")
        || sRecord.substring(27, 30).startsWith("CTR") || sRecord.substring(27, 30).startsWith("INP") || sRecord.substring(27, 30).startsWith("IVD")) {
      // These checks are independent ifs, so at most one of them matches a given code; codes in
      // the group with no matching check keep the default title.
      if (sRecord.substring(27, 30).equals("CCN")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("CTR")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + a_capo + "DELLE SOCIETA' DI CAPITALI" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("INP")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DATI INPDAP 2012" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("IVD")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("AS1")) {
        titolo = SOTTOLINEATO_INIZIO
            + "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " + a_capo + "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, " + a_capo
            + "COMMA 1223, LEGGE N.296 DEL 27/12/2006" + SOTTOLINEATO_FINE;
      }
      intestazione = intestazione + a_capo + a_capo + titolo;
    } else {
      // For all other model codes, the generic title is followed directly by the text in modello,
      // with no separator added.
      intestazione = intestazione + a_capo + a_capo + titolo + modello;
    }

    // A blank line comes before the protocol line; the separator built earlier closes the heading,
    // and the party block that follows starts straight after it.
    intestazione = intestazione + a_capo + " " + a_capo + intestazioneAgzrate + tempDichiarazione;

    // per INPDAP la sezione si ferma al protocollo
    if (sRecord.substring(27, 30).equals("INP")) {
      return intestazione;
    }

    String nomeCognome = "";
    String denominazione_C = "";
    String lSoci = "";
    String titoloSoci = "                            ";

    String titoloParteI_Contribuente = SOTTOLINEATO_INIZIO + "DATI DEL CONTRIBUENTE       " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto = SOTTOLINEATO_INIZIO + "DATI DEL SOSTITUTO          " + SOTTOLINEATO_FINE;
    String titoloParteI_Dichiarante = SOTTOLINEATO_INIZIO + "DATI DEL DICHIARANTE        " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_d = SOTTOLINEATO_INIZIO + "D'IMPOSTA                   " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA'         " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA_a = SOTTOLINEATO_INIZIO + "O ASSOCIAZIONE              " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA'         " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa_c = SOTTOLINEATO_INIZIO + "O ENTE CONSOLIDANTE         " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA_p = SOTTOLINEATO_INIZIO + "PARTECIPATA                 " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa_e = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA' O ENTE  " + SOTTOLINEATO_FINE;

    String titoloParteI_SoggettoTenuto = SOTTOLINEATO_INIZIO + "DATI DEL SOGGETTO TENUTO    " + SOTTOLINEATO_FINE;
    String titoloParteI_SoggettoTenuto_a = SOTTOLINEATO_INIZIO + "ALLA COMUNICAZIONE          " + SOTTOLINEATO_FINE;

    String titoloParteI_AS1_d = SOTTOLINEATO_INIZIO + "DATI DEL DICHIARANTE CHE    " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_as1 = SOTTOLINEATO_INIZIO + "INTENDE BENEFICIARE DEGLI   " + SOTTOLINEATO_FINE;
    String titoloParteI_as1_ali = SOTTOLINEATO_INIZIO + "AIUTI                       " + SOTTOLINEATO_FINE;

    // Both values are read under the keys CONTR_CF and CONTR_DENOM; the one read under CONTR_CF is
    // later treated as the tax code, even though the variable is named nomeCognome.
    nomeCognome = DR.getDato("CONTR_CF");
    denominazione_C = DR.getDato("CONTR_DENOM");

    String titoloSoci_sostituto = titoloParteI_Contribuente;
    String titoloSoci_societa = "";

    // The heading pair starts as the taxpayer title with no subtitle, and each matching code
    // replaces it. "77" and "U6" are prefix tests, and CCN and CNM share the consolidating-company
    // titles.
    if (sRecord.substring(27, 30).equals("730")) {
      titoloSoci_sostituto = titoloParteI_Dichiarante;
    }
    if (sRecord.substring(27, 30).equals("U50")) {
      titoloSoci_sostituto = titoloParteI_SocietaA;
      titoloSoci_societa = titoloParteI_SocietaA_a;
    }
    if (sRecord.substring(27, 30).startsWith("77")) {
      titoloSoci_sostituto = titoloParteI_Sostituto;
      titoloSoci_societa = titoloParteI_Sostituto_d;
    }
    if (sRecord.substring(27, 30).startsWith("U6")) {
      titoloSoci_sostituto = titoloParteI_Societa_e;
    }
    if (sRecord.substring(27, 30).equals("CCN") || sRecord.substring(27, 30).equals("CNM")) {
      titoloSoci_sostituto = titoloParteI_Societa;
      titoloSoci_societa = titoloParteI_Societa_c;
    }
    if (sRecord.substring(27, 30).equals("CTR")) {
      titoloSoci_sostituto = titoloParteI_Societa;
      titoloSoci_societa = titoloParteI_SocietaA_p;
    }

    if (sRecord.substring(27, 30).equals("IVD")) {
      titoloSoci_sostituto = titoloParteI_SoggettoTenuto;
      titoloSoci_societa = titoloParteI_SoggettoTenuto_a;
    }

    String titoloPeriodoFruizione = "";
    if (sRecord.substring(27, 30).equals("AS1")) {
      titoloSoci_sostituto = titoloParteI_AS1_d;
      titoloSoci_societa = titoloParteI_Sostituto_as1;
      titoloPeriodoFruizione = titoloParteI_as1_ali;
    }

    String valorecFAM = "";
    String valoreDenomFAM = "";
    // When both values are blank, lSoci, valorecFAM and valoreDenomFAM stay empty strings, so the
    // block prints its headings with empty labels. When only one value is present, the other is
    // shown as "---".
    if (!nomeCognome.trim().equals("") || !denominazione_C.trim().equals("")) {

      valorecFAM = "---";
      valoreDenomFAM = "---";
      if (!nomeCognome.trim().equals("")) {
        valorecFAM = nomeCognome;
      }
      if (!denominazione_C.trim().equals("")) {
        valoreDenomFAM = denominazione_C;
      }

      // codice fiscale di 16 caratteri: persona fisica, cognome (24 caratteri) e nome
      if (nomeCognome.trim().length() == 16) {
        // A 16-character code selects the person layout. The stored name is split at offset 24, so
        // a value with "XXXX" padded to 24 characters followed by "YYYY" becomes "XXXX YYYY"; a
        // stored name shorter than 24 characters throws here.
        lSoci = "Cognome e nome  : ";
        if (!denominazione_C.trim().equals("")) {
          valoreDenomFAM = denominazione_C.substring(0, 24).trim() + " " + denominazione_C.substring(24, denominazione_C.length()).trim();
        }
      } else {
        lSoci = "Denominazione   : ";
        if (!denominazione_C.trim().equals("")) {
          valoreDenomFAM = denominazione_C.trim();
        }
      }
    }

    String nomCognomeFinale = controllaStringa(valoreDenomFAM);
    java.util.Vector rig = new java.util.Vector();
    // A name longer than 39 characters is split by aggiustaDenom. Only the elements at index 0
    // and, when present, index 1 are printed, so any further rows are never shown.
    if (nomCognomeFinale.length() > 39) {
      rig = aggiustaDenom(nomCognomeFinale, 39);
    } else {
      rig.addElement(nomCognomeFinale);
    }

    // The first row always goes on the title line. The 28-character title constants are padded so
    // the labels after them line up in one column, and titoloSoci provides 28 blanks for lines
    // that have no title.
    intestazione = intestazione + titoloSoci_sostituto + lSoci + rig.elementAt(0) + a_capo;
    // With no subtitle, a second name row and the tax code both go on lines that start with blank
    // padding.
    if (titoloSoci_societa.trim().equals("")) {
      if (rig.size() > 1) {
        intestazione = intestazione + titoloSoci + "  " + rig.elementAt(1) + a_capo;
      }
      intestazione = intestazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
    } else {
      // When there is a subtitle, it carries the second name row if one exists and the tax code
      // moves to a blank-padded line; otherwise the subtitle carries the tax code.
      if (rig.size() > 1) {
        intestazione = intestazione + titoloSoci_societa + "  " + rig.elementAt(1) + a_capo;
        intestazione = intestazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
      } else {
        intestazione = intestazione + titoloSoci_societa + "Codice fiscale  : " + valorecFAM;
      }
    }

    // Only AS1 adds a third line, headed by "AIUTI" and holding the value read under
    // PERIODO_FRUIZIONE.
    if (sRecord.substring(27, 30).equals("AS1")) {
      String periodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
      intestazione = intestazione + a_capo + titoloPeriodoFruizione + "Periodo fruizione agevolazioni fiscali : " + periodoFruizione;
    }

    return intestazione;

  }

  /**
   * Produces only the blank lines, the protocol line with DENUNCIA wording chosen by the flag at
   * offset 17, and the separator. Unlike the INP early return in getSezione1, it puts no title
   * before them.
   */
  private String getSezione1_INPDAP(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String tempDichiarazione = "";
    String intestazione = "";
    String a_capo = CARATTERE_A_CAPO;

    tempDichiarazione = tempDichiarazione + a_capo + "--------------------------------------------------------------------------------------" + a_capo;
    String titoloParteI_Comunicazione_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;

    String intestazioneAgzrate = "";
    if (sRecord.substring(17, 18).equals("R")) {
      intestazioneAgzrate = titoloParteI_Comunicazione_denuncia + DR.getDato("PROT");
    } else {
      intestazioneAgzrate = titoloParteI_ComunicazioneS_denuncia + DR.getDato("PROT");
    }

    String titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DATI INPDAP 2012" + SOTTOLINEATO_FINE;
    // The string starts with the line break followed by a single space and another line break, in
    // the same layout getSezione1 uses before its protocol line.
    intestazione = intestazione + a_capo + " " + a_capo + intestazioneAgzrate + tempDichiarazione;
    return intestazione;

  }

  /**
   * Reads the withholding-agent data straight from the record rather than through the key lookup,
   * so sRecord must have at least 2247 characters or substring throws.
   */
  private String getSezioneSostituto(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String dichiarazione = "";
    String progressivo = sRecord.substring(0, 17);
    String dataTrasmissione = sRecord.substring(32, 38);
    String a_capo = CARATTERE_A_CAPO;
    String tempDichiarazione = a_capo + a_capo + "--------------------------------------------------------------------------------------" + a_capo;

    String titoloParteI_Sostituto = SOTTOLINEATO_INIZIO + "DATI DEL SOSTITUTO          " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_d = SOTTOLINEATO_INIZIO + "D'IMPOSTA                   " + SOTTOLINEATO_FINE;
    String titoloSoci = "                            ";

    // Offsets 2171 to 2187 give a 16-character field and offsets 2187 to 2247 a 60-character one.
    // The first is trimmed here, while the second keeps its padding until the branches below.
    String cfSostituto = sRecord.substring(2171, 2187).trim();//cfSostituto
    String denomSostituto = sRecord.substring(2187, 2247);//denomSostituto

    String lSoci = "Denominazione   : ";
    String valorecFAM = "---";
    String valoreDenomFAM = "---";
    if (!cfSostituto.trim().equals("") || !denomSostituto.trim().equals("")) {
      if (!cfSostituto.trim().equals("")) {
        valorecFAM = cfSostituto;
      }
      if (!denomSostituto.trim().equals("")) {
        valoreDenomFAM = denomSostituto;
      }

      // Applies the same rules as getSezione1: a 16-character code splits the name at offset 24
      // and joins the two parts with one space, and if both fields are blank the label stays
      // "Denominazione   : " and both values stay "---".
      if (cfSostituto.trim().length() == 16) {
        lSoci = "Cognome e nome  : ";
        if (!denomSostituto.trim().equals("")) {
          valoreDenomFAM = denomSostituto.substring(0, 24).trim() + " " + denomSostituto.substring(24, denomSostituto.length()).trim();
        }

      } else {
        lSoci = "Denominazione   : ";
        if (!denomSostituto.trim().equals("")) {
          valoreDenomFAM = denomSostituto.trim();
        }

      }
    }

    String nomCognomeFinale = controllaStringa(valoreDenomFAM);
    java.util.Vector rig = new java.util.Vector();
    String rigaDenom = controllaStringa(nomCognomeFinale);

    // The wrap width here is 33, narrower than the 39 used in getSezione1; only the first two rows
    // are printed.
    if (rigaDenom.length() > 33) {
      rig = aggiustaDenom(rigaDenom, 33);
    } else {
      rig.addElement(rigaDenom);
    }

    // The subtitle "D'IMPOSTA" always appears. It carries the second name row when one exists, and
    // otherwise carries the tax code.
    dichiarazione = dichiarazione + titoloParteI_Sostituto + lSoci + rig.elementAt(0) + a_capo;
    if (rig.size() > 1) {
      dichiarazione = dichiarazione + titoloParteI_Sostituto_d + "  " + rig.elementAt(1) + a_capo;
      dichiarazione = dichiarazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
    } else {
      dichiarazione = dichiarazione + titoloParteI_Sostituto_d + "Codice fiscale  : " + valorecFAM;
    }

    return dichiarazione;
  }

  /**
   * Returns the shared static vector itself, so changes made by a caller are seen by all
   * instances.
   */
  public java.util.Vector getSubHeader() {
    return subHeader;
  }

  /**
   * Only "P" changes the markup here; under "I" the heading keeps the "~2"/"~1" markers and "\n"
   * instead of HTML tags.
   */
  private String getTestata(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String testata = "";
    //INTESTAZIONE
    String testataI = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + SOTTOLINEATO_FINE;

    // il flag di trasmissione sperimentale si trova in posizioni diverse a seconda del modello
    String sperimentale = "";
    // A five-character slice is used so that "CNM12" can be matched; the other entries are prefix
    // tests and also match longer codes that start with them.
    String codModello = sRecord.substring(27, 32);
    if (codModello.startsWith("UNI") || codModello.startsWith("U50") || codModello.startsWith("U6") || codModello.startsWith("77") || codModello.startsWith("IVA")
        || codModello.startsWith("SC") || codModello.startsWith("730") || codModello.startsWith("CNM12")) {
      if (sRecord.substring(615, 616).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        // When the flag is not "1", the receipt notice appears only if the character at offset 17
        // is "R" or "P"; for any other value sperimentale stays empty and only the service heading
        // is returned.
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    } else {
      if (sRecord.substring(560, 561).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    }

    testata = testataI + sperimentale;
    //Fine Intestazione
    return testata;
  }

  /**
   * Returns the shared static vector directly, not a copy.
   */
  public java.util.Vector getTestataGenerale() {
    return vTestataGenerale;
  }

  public String getTestataLista() {
    String testataLista = "   Codice Fiscale    Denominazione";
    return testataLista;
  }

  /**
   * Any modello starting with "INP" gets the three-column header; every other value, including an
   * empty string, gets the same header as the no-argument overload.
   */
  public String getTestataLista(String modello) {
    if (modello.startsWith("INP")) {
      return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
    }
    String testataLista = "   Codice Fiscale    Denominazione";
    return testataLista;
  }

  /**
   * Builds the same text as getTestata for the same record and tipoChiamata, and has the same
   * minimum record length of 616 or 561 characters depending on the model branch.
   */
  private String getTestataRF(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String testata = "";
    //INTESTAZIONE
    String testataI = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + SOTTOLINEATO_FINE;

    // il flag di trasmissione sperimentale si trova in posizioni diverse a seconda del modello
    String sperimentale = "";
    String codModello = sRecord.substring(27, 32);
    if (codModello.startsWith("UNI") || codModello.startsWith("U50") || codModello.startsWith("U6") || codModello.startsWith("77") || codModello.startsWith("IVA")
        || codModello.startsWith("SC") || codModello.startsWith("730") || codModello.startsWith("CNM12")) {
      if (sRecord.substring(615, 616).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    } else {
      if (sRecord.substring(560, 561).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    }

    testata = testataI + sperimentale;
    //Fine Intestazione
    return testata;
  }

  /**
   * Only dispatches: nQuadri, contatoriRicevute and tipo_ricevuta are passed unchanged to the
   * builder that is chosen.
   */
  public String getTesto(String nQuadri, String sRecord, ContatoriRicevute contatoriRicevute, Integer tipo_ricevuta) {
    String output = "";
    // Unlike the section builders, these tests upper-case the code first. "SC" and "AS110" are
    // tested against the five-character slice and the rest against three characters, so an AS1
    // code not followed by "10" falls through to getTestoCompleto.
    if (sRecord.substring(27, 32).toUpperCase().startsWith("SC") || sRecord.substring(27, 32).toUpperCase().startsWith("AS110")
        || sRecord.substring(27, 30).toUpperCase().startsWith("CAP") || sRecord.substring(27, 30).toUpperCase().startsWith("CCN")
        || sRecord.substring(27, 30).toUpperCase().startsWith("CTR") || sRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
      output = getTestoParte1(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    } else if (sRecord.substring(27, 30).toUpperCase().startsWith("INP")) {
      output = getTestoParte1_INPDAP(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    } else {
      output = getTestoCompleto(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    }
    return output;
  }

}

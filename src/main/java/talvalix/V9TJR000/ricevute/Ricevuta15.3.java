/*
 * Builds the text of a filing receipt from one fixed-width record string, reading each field by
 * its character positions. getTesto sends a record to getTestoParte1 or getTestoCompleto by its
 * model code, while getTesto730 and getTesto73C assemble receipts section by section in a
 * StringBuffer. Both builders take their formatting tokens from tipoChiamata, read assistance
 * lines from the shared DR object, and delegate header, first section and closing line to helper
 * methods. The record must be long enough for every offset read, up to position 2342 in
 * getTesto730, or substring throws StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta15
{
  /**
   * One instance per receipt object; both builders read the ASSISTENZA_FISCALE lines from it.
   */
  private DatiRicevuta15 DR = new DatiRicevuta15();

  /**
   * Output mode: "I" gives HTML tags and <br>, any value starting with "P" gives plain text, and
   * other values keep the tilde markers. Only "E" adds the closing line, and only "E" or "P730"
   * adds the header.
   */
  private String tipoChiamata = "E";

  /**
   * Returns the title line plus an optional notice chosen from flags in the record. The
   * experimental notice takes priority over the receipt acknowledgement, and with no matching flag
   * only the title is returned.
   */
  private String getTestataRF(String record)
  {
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String acapo = "\n";
    String vuota = "";
    // Exact match, so "P730" keeps the ~2/~1 markers here, unlike in getTesto730 where
    // startsWith("P") strips them.
    if (this.tipoChiamata.equals("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      acapo = "\n";
    }

    String intestazione = acapo + acapo + 
      inizioGrassetto + 
      "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + fineGrassetto;
    String avviso = "";

    // Five characters from positions 27 to 31; the checks below compare prefixes only, so "U6"
    // matches any code starting with those two characters.
    String tipoModello = record.substring(27, 32);

    // Runs on every call and reads position 615 whatever the model, so the record must be at least
    // 616 characters long.
    System.out.println("testata sperimentale: <" + record.substring(615, 616) + ">");
    // Models with these prefixes keep their experimental flag at position 615; all other models
    // keep it at position 560.
    if ((tipoModello.startsWith("UNI")) || 
      (tipoModello.startsWith("U50")) || 
      (tipoModello.startsWith("U6")) || 
      (tipoModello.startsWith("77")) || 
      (tipoModello.startsWith("IVA")) || 
      (tipoModello.startsWith("SC")) || 
      (tipoModello.startsWith("730")) || 
      (tipoModello.startsWith("CNM14"))) {
      // Position 17 is consulted only when the experimental flag is not "1". An "R" or "P" there
      // gives the acknowledgement; any other value leaves avviso empty.
      if (record.substring(615, 616).equals("1"))
        avviso = acapo + 
          acapo + 
          inizioGrassetto + 
          "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + fineGrassetto + acapo + 
          "             " + inizioGrassetto + 
          "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + fineGrassetto + acapo;
      else if ((record.substring(17, 18).equals("R")) || (record.substring(17, 18).equals("P")))
        avviso = acapo + 
          acapo + 
          inizioGrassetto + 
          "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + 
          fineGrassetto + acapo;
    }
    else if (record.substring(560, 561).equals("1")) {
      avviso = acapo + 
        acapo + 
        inizioGrassetto + 
        "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + fineGrassetto + acapo + 
        "             " + inizioGrassetto + 
        "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + fineGrassetto + acapo;
    }
    else if ((record.substring(17, 18).equals("R")) || (record.substring(17, 18).equals("P")))
      avviso = acapo + 
        acapo + 
        inizioGrassetto + 
        "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + 
        fineGrassetto + acapo;

    String testata = intestazione + avviso;

    return testata;
  }

  /**
   * Routes the record by its model code and passes valore, contatori and numero through unchanged
   * to the chosen builder.
   */
  public String getTesto(String valore, String record, ContatoriRicevute contatori, Integer numero)
  {
    String datiRecord = record;

    String testo = "";

    // The upper-casing makes "sc" or "Cur" match as well; every other code goes to
    // getTestoCompleto.
    if ((record.substring(27, 32).toUpperCase().startsWith("SC")) || (record.substring(27, 32).toUpperCase().startsWith("CUR")))
      testo = getTestoParte1(valore, datiRecord, contatori, numero);
    else {
      testo = getTestoCompleto(valore, datiRecord, contatori, numero);
    }
    return testo;
  }

  /**
   * Builds the receipt for one record in a fixed order: header, declarant, spouse, representative,
   * withholding section, assistance, transmitter, declaration type and closing line. codiceFiscale
   * is the transmitter's code, printed in the transmitter section.
   */
  public String getTesto730(String record, String codiceFiscale)
  {
    String vuota = "";

    StringBuffer buffer = new StringBuffer();
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String marcatore = "~S";
    String acapo = "\n";
    // The two checks never both match, so the "I" and "P" settings cannot mix.
    if (this.tipoChiamata.equals("I")) {
      inizioGrassetto = "<strong>";
      fineGrassetto = "</strong>";
      marcatore = "";
      acapo = "<br>";
    }
    if (this.tipoChiamata.startsWith("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      marcatore = "";
      acapo = "\n";
    }
    // Every section is closed by this line, with line breaks in the current mode on both sides.
    String separatore = acapo + "--------------------------------------------------------------------------------------" + acapo;
    String rientro = "                            ";
    String titoloConiuge = inizioGrassetto + "DATI DEL CONIUGE            " + fineGrassetto;
    String titoloRappresentante = inizioGrassetto + "DATI DEL RAPPRESENTANTE O   " + fineGrassetto;
    String titoloTutore = inizioGrassetto + "TUTORE                      " + fineGrassetto;
    String titoloAssistenza = inizioGrassetto + "DATI DEL SOGGETTO CHE HA    " + fineGrassetto;
    String titoloAssistenzaFiscale = inizioGrassetto + "PRESTATO ASSISTENZA FISCALE " + fineGrassetto;
    String titoloImpegno = inizioGrassetto + "IMPEGNO ALLA PRESENTAZIONE  " + fineGrassetto;
    String titoloTelematica = inizioGrassetto + "TELEMATICA                  " + fineGrassetto;
    String titoloTipo = inizioGrassetto + "TIPO DI DICHIARAZIONE       " + fineGrassetto;
    String titoloNotificazione = inizioGrassetto + "NOTIFICAZIONE DEGLI ATTI    " + fineGrassetto;

    String titoloDichiarante = inizioGrassetto + "DEL DICHIARANTE             " + fineGrassetto;
    String titoloDelConiuge = inizioGrassetto + "DEL CONIUGE                 " + fineGrassetto;

    String dati = record;

    String inizioRecord = record.substring(0, 17);

    String cfRappresentante = "";
    String nomeRappresentante = "";
    String cfConiuge = "";
    String nomeConiuge = "";

    // A blank code, sixteen zeros or a single "0" all count as absent. The spouse name is read
    // only when the code is present.
    if ((!record.substring(231, 247).trim().equals("")) && (!record.substring(231, 247).trim().equals("0000000000000000")) && (!record.substring(231, 247).trim().equals("0"))) {
      cfConiuge = record.substring(231, 247).trim();

      // The spouse name field is 44 characters wide, from 2123 to 2166.
      nomeConiuge = record.substring(2123, 2167);
    }

    if ((!record.substring(153, 169).trim().equals("")) && (!record.substring(153, 169).trim().equals("0000000000000000")) && (!record.substring(153, 169).trim().equals("0"))) {
      cfRappresentante = record.substring(153, 169).trim();
      nomeRappresentante = record.substring(169, 229);
    }

    String parteRecord = record.substring(32, 38);

    // Header only for "E" and "P730"; in "I" mode, and in other modes starting with "P", the text
    // starts directly with the first section.
    if ((this.tipoChiamata.equals("E")) || (this.tipoChiamata.equals("P730")))
    {
      buffer.append(marcatore + getTestata(dati));
    }

    String altraVuota = "";
    String cfConiugeStampa = "---";
    String nomeConiugeStampa = "---";
    String casellaDichiarante = "NO";

    // Positions 2168, 2169 and 2170 are the declarant, spouse and representative boxes, where "1"
    // prints SI and anything else prints NO.
    if (record.substring(2168, 2169).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    buffer.append(getSezione1(dati));
    buffer.append(acapo);
    buffer.append(rientro + "Casella dichiarante: " + casellaDichiarante);
    buffer.append(separatore);

    String casellaConiuge = "NO";
    if (record.substring(2169, 2170).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }

    // i dati del coniuge si stampano solo se presenti sia il codice fiscale sia il nominativo
    String etichettaConiuge = "Cognome e nome  : ";
    // Because of the OR, a spouse code without a name prints "---" for the code as well.
    if ((cfConiuge.trim().equals("")) || (nomeConiuge.trim().equals("")))
    {
      etichettaConiuge = "Cognome e nome  : ";
    }
    else
    {
      if (!cfConiuge.trim().equals(""))
      {
        cfConiugeStampa = cfConiuge;
      }
      if (!nomeConiuge.trim().equals(""))
      {
        nomeConiugeStampa = nomeConiuge;
      }
      // A 16-character code marks a person, whose name field is split at 24 characters. For
      // example, "ROSSI" padded to 24 and followed by "MARIO" prints "ROSSI MARIO".
      if (cfConiuge.trim().length() == 16)
      {
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.substring(0, 24).trim() + " " + nomeConiuge.substring(24).trim();
        }
        etichettaConiuge = "Cognome e nome  : ";
      }
      // Any other code length prints the whole trimmed field under the Denominazione label.
      if (cfConiuge.trim().length() != 16)
      {
        etichettaConiuge = "Denominazione   : ";
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.trim();
        }
      }
    }
    // Only the name passes through controllaStringa; the code is printed as read.
    String nomeConiugeControllato = controllaStringa(nomeConiugeStampa);

    buffer.append(titoloConiuge + etichettaConiuge + nomeConiugeControllato + acapo);
    buffer.append(rientro + "Codice fiscale  : " + cfConiugeStampa + acapo);
    buffer.append(rientro + "Casella coniuge : " + casellaConiuge);
    buffer.append(separatore);

    String casellaRappresentante = "NO";
    if (record.substring(2170, 2171).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }

    String etichettaRappresentante = "Cognome e nome  : ";
    String nomeRappresentanteStampa = "---";
    String cfRappresentanteStampa = "---";
    // Here the AND means a code alone or a name alone is enough to print the representative, and
    // the missing one shows as "---".
    if ((cfRappresentante.trim().equals("")) && (nomeRappresentante.trim().equals("")))
    {
      etichettaRappresentante = "Cognome e nome  : ";
    }
    else
    {
      if (!cfRappresentante.trim().equals(""))
      {
        cfRappresentanteStampa = cfRappresentante;
      }
      if (!nomeRappresentante.trim().equals(""))
      {
        nomeRappresentanteStampa = nomeRappresentante;
      }
      if (cfRappresentante.trim().length() == 16)
      {
        if (!nomeRappresentante.trim().equals(""))
        {
          // The representative name field is 60 characters wide. It is split at the same
          // 24-character boundary as the spouse name.
          nomeRappresentanteStampa = nomeRappresentante.substring(0, 24).trim() + " " + nomeRappresentante.substring(24).trim();
        }
        etichettaRappresentante = "Cognome e nome  : ";
      }
      if (cfRappresentante.trim().length() != 16)
      {
        etichettaRappresentante = "Denominazione   : ";
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.trim();
        }
      }
    }
    String nomeRappresentanteControllato = controllaStringa(nomeRappresentanteStampa);

    buffer.append(titoloRappresentante + etichettaRappresentante + nomeRappresentanteControllato + acapo);
    // The two title strings are padded to the width of rientro, so the two-line heading lines up
    // with the indented lines below it.
    buffer.append(titoloTutore + "Codice fiscale  : " + cfRappresentanteStampa + acapo);
    buffer.append(rientro + "Casella rappresentante: " + casellaRappresentante);
    buffer.append(separatore);

    buffer.append(getSezioneSostituto(dati));
    buffer.append(separatore);

    Vector assistenza = new Vector();

    // Elements 0 and 1 are required, or elementAt throws ArrayIndexOutOfBoundsException; a third
    // element, when present, goes on its own indented line.
    assistenza = this.DR.getDatoVettore("ASSISTENZA_FISCALE");
    buffer.append(marcatore + titoloAssistenza + (String)assistenza.elementAt(0) + acapo);
    buffer.append(marcatore + titoloAssistenzaFiscale + (String)assistenza.elementAt(1));
    if (assistenza.size() > 2) {
      buffer.append(" " + acapo + rientro + (String)assistenza.elementAt(2));
    }
    buffer.append(separatore);

    String cfTrasmittente = "---";
    // Same absence rule as the record codes; a present value is printed untrimmed.
    if ((!codiceFiscale.trim().equals("")) && (!codiceFiscale.trim().equals("0000000000000000")) && (!codiceFiscale.trim().equals("0")))
    {
      cfTrasmittente = codiceFiscale;
    }
    buffer.append(marcatore + titoloImpegno + "Codice fiscale del soggetto che ha trasmesso la " + acapo);
    buffer.append(titoloTelematica + "dichiarazione   : " + cfTrasmittente);
    buffer.append(separatore);

    String integrativo = "---";
    String situazioniParticolari = "---";
    String aCarico = "NO";
    String senzaSostituto = "---";

    // Position 2301 set to "1" prints SI for the dependent flag.
    if (record.substring(2301, 2302).trim().equals("1"))
    {
      aCarico = "SI";
    }

    // Any non-blank character other than "0" at position 76 is printed as the integrativo value
    // itself. For example, "2" prints "2".
    if ((!record.substring(76, 77).trim().equals("")) && (!record.substring(76, 77).trim().equals("0")))
    {
      integrativo = record.substring(76, 77).trim();
    }

    if (record.substring(75, 76).equals("1")) {}

    // Only the letter "A" at position 2341 prints SI; anything else leaves "---".
    if (record.substring(2341, 2342).equals("A"))
    {
      senzaSostituto = "SI";
    }

    if (record.substring(2339, 2340).equals("1"))
    {
      situazioniParticolari = "SI";
    }

    buffer.append(marcatore + titoloTipo + "Soggetto fiscalmente a carico di altri : " + aCarico + acapo);

    buffer.append(rientro + "730 integrativo       : " + integrativo + acapo);

    buffer.append(rientro + "730 senza sostituto   : " + senzaSostituto + acapo);

    buffer.append(rientro + "Situazioni particolari: " + situazioniParticolari);
    buffer.append(separatore);

    // The closing line is added only in "E" mode and only when position 17 holds "R".
    if (this.tipoChiamata.equals("E"))
    {
      if (record.substring(17, 18).equals("R"))
      {
        buffer.append(marcatore + 
          getRigaFinale(dati));
      }
    }
    // The marker follows the final line break; in "I" and "P" modes marcatore is empty, so only
    // the break is added.
    buffer.append(acapo + marcatore);

    return buffer.toString();
  }

  /**
   * Follows the same steps and position rules as getTesto730 up to the assistance section. It
   * omits the withholding, transmitter and declaration-type sections, so it never reads past
   * position 2171 and codiceFiscale is not printed.
   */
  public String getTesto73C(String record, String codiceFiscale)
  {
    String vuota = "";

    StringBuffer buffer = new StringBuffer();
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String marcatore = "~S";
    String acapo = "\n";
    if (this.tipoChiamata.equals("I")) {
      inizioGrassetto = "<strong>";
      fineGrassetto = "</strong>";
      marcatore = "";
      acapo = "<br>";
    }
    if (this.tipoChiamata.startsWith("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      marcatore = "";
      acapo = "\n";
    }
    String separatore = acapo + "--------------------------------------------------------------------------------------" + acapo;
    String rientro = "                            ";
    String titoloConiuge = inizioGrassetto + "DATI DEL CONIUGE            " + fineGrassetto;
    String titoloRappresentante = inizioGrassetto + "DATI DEL RAPPRESENTANTE O   " + fineGrassetto;
    String titoloTutore = inizioGrassetto + "TUTORE                      " + fineGrassetto;
    String titoloAssistenza = inizioGrassetto + "DATI DEL SOGGETTO CHE HA    " + fineGrassetto;
    String titoloAssistenzaFiscale = inizioGrassetto + "PRESTATO ASSISTENZA FISCALE " + fineGrassetto;
    String titoloImpegno = inizioGrassetto + "IMPEGNO ALLA PRESENTAZIONE  " + fineGrassetto;
    String titoloTelematica = inizioGrassetto + "TELEMATICA                  " + fineGrassetto;
    String titoloTipo = inizioGrassetto + "TIPO DI DICHIARAZIONE       " + fineGrassetto;
    String titoloNotificazione = inizioGrassetto + "NOTIFICAZIONE DEGLI ATTI    " + fineGrassetto;

    String titoloDichiarante = inizioGrassetto + "DEL DICHIARANTE             " + fineGrassetto;
    String titoloDelConiuge = inizioGrassetto + "DEL CONIUGE                 " + fineGrassetto;

    String dati = record;

    String inizioRecord = record.substring(0, 17);

    String cfRappresentante = "";
    String nomeRappresentante = "";
    String cfConiuge = "";
    String nomeConiuge = "";

    // Same absence rule as in getTesto730: blank, sixteen zeros or "0" means no spouse.
    if ((!record.substring(231, 247).trim().equals("")) && (!record.substring(231, 247).trim().equals("0000000000000000")) && (!record.substring(231, 247).trim().equals("0"))) {
      cfConiuge = record.substring(231, 247).trim();

      nomeConiuge = record.substring(2123, 2167);
    }

    if ((!record.substring(153, 169).trim().equals("")) && (!record.substring(153, 169).trim().equals("0000000000000000")) && (!record.substring(153, 169).trim().equals("0"))) {
      cfRappresentante = record.substring(153, 169).trim();
      nomeRappresentante = record.substring(169, 229);
    }

    String parteRecord = record.substring(32, 38);

    // Header only for "E" and "P730", as in getTesto730.
    if ((this.tipoChiamata.equals("E")) || (this.tipoChiamata.equals("P730")))
    {
      buffer.append(marcatore + getTestata(dati));
    }

    String altraVuota = "";
    String cfConiugeStampa = "---";
    String nomeConiugeStampa = "---";
    String casellaDichiarante = "NO";

    if (record.substring(2168, 2169).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    buffer.append(getSezione1(dati));
    buffer.append(acapo);
    buffer.append(rientro + "Casella dichiarante: " + casellaDichiarante);
    buffer.append(separatore);

    String casellaConiuge = "NO";
    if (record.substring(2169, 2170).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }

    // i dati del coniuge si stampano solo se presenti sia il codice fiscale sia il nominativo
    String etichettaConiuge = "Cognome e nome  : ";
    // As in getTesto730, both code and name are needed, otherwise both print "---".
    if ((cfConiuge.trim().equals("")) || (nomeConiuge.trim().equals("")))
    {
      etichettaConiuge = "Cognome e nome  : ";
    }
    else
    {
      if (!cfConiuge.trim().equals(""))
      {
        cfConiugeStampa = cfConiuge;
      }
      if (!nomeConiuge.trim().equals(""))
      {
        nomeConiugeStampa = nomeConiuge;
      }
      if (cfConiuge.trim().length() == 16)
      {
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.substring(0, 24).trim() + " " + nomeConiuge.substring(24).trim();
        }
        etichettaConiuge = "Cognome e nome  : ";
      }
      if (cfConiuge.trim().length() != 16)
      {
        etichettaConiuge = "Denominazione   : ";
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.trim();
        }
      }
    }
    String nomeConiugeControllato = controllaStringa(nomeConiugeStampa);

    buffer.append(titoloConiuge + etichettaConiuge + nomeConiugeControllato + acapo);
    buffer.append(rientro + "Codice fiscale  : " + cfConiugeStampa + acapo);
    buffer.append(rientro + "Casella coniuge : " + casellaConiuge);
    buffer.append(separatore);

    String casellaRappresentante = "NO";
    if (record.substring(2170, 2171).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }

    String etichettaRappresentante = "Cognome e nome  : ";
    String nomeRappresentanteStampa = "---";
    String cfRappresentanteStampa = "---";
    // Either a representative code or a name is enough to print this section.
    if ((cfRappresentante.trim().equals("")) && (nomeRappresentante.trim().equals("")))
    {
      etichettaRappresentante = "Cognome e nome  : ";
    }
    else
    {
      if (!cfRappresentante.trim().equals(""))
      {
        cfRappresentanteStampa = cfRappresentante;
      }
      if (!nomeRappresentante.trim().equals(""))
      {
        nomeRappresentanteStampa = nomeRappresentante;
      }
      if (cfRappresentante.trim().length() == 16)
      {
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.substring(0, 24).trim() + " " + nomeRappresentante.substring(24).trim();
        }
        etichettaRappresentante = "Cognome e nome  : ";
      }
      if (cfRappresentante.trim().length() != 16)
      {
        etichettaRappresentante = "Denominazione   : ";
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.trim();
        }
      }
    }
    String nomeRappresentanteControllato = controllaStringa(nomeRappresentanteStampa);

    buffer.append(titoloRappresentante + etichettaRappresentante + nomeRappresentanteControllato + acapo);
    buffer.append(titoloTutore + "Codice fiscale  : " + cfRappresentanteStampa + acapo);
    buffer.append(rientro + "Casella rappresentante: " + casellaRappresentante);
    buffer.append(separatore);

    Vector assistenza = new Vector();

    // Needs at least two elements, as in getTesto730.
    assistenza = this.DR.getDatoVettore("ASSISTENZA_FISCALE");
    buffer.append(marcatore + titoloAssistenza + (String)assistenza.elementAt(0) + acapo);
    buffer.append(marcatore + titoloAssistenzaFiscale + (String)assistenza.elementAt(1));
    if (assistenza.size() > 2) {
      buffer.append(" " + acapo + rientro + (String)assistenza.elementAt(2));
    }
    buffer.append(separatore);

    // Closing line only in "E" mode with "R" at position 17.
    if (this.tipoChiamata.equals("E"))
    {
      if (record.substring(17, 18).equals("R"))
      {
        buffer.append(marcatore + 
          getRigaFinale(dati));
      }
    }
    buffer.append(acapo + marcatore);

    return buffer.toString();
  }
}

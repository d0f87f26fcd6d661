package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta08
{

  private DatiRicevuta08 DR = new DatiRicevuta08();
  private String tipoChiamata = "E";

  /**
   * Builds the 730 receipt text from a fixed-position record. The record must reach at least
   * position 1984, because the spouse name is read at 1940-1984 whenever a spouse code is present;
   * shorter input throws StringIndexOutOfBoundsException. The transmitter code must not be null.
   */
  public String getTesto730(String riga, String codiceFiscaleTrasmittente)
  {
    String risultato = "";
    String stringa = "";
    String inizioTesto = "~2";
    String fineTesto = "~1";
    String inizioTestoSNR = "~S";
    String a_capo = "\n";

    // per la chiamata "I" si usano i tag html al posto dei codici di formattazione
    if(this.tipoChiamata.equals("I"))
    {
      inizioTesto = "<strong>";
      fineTesto = "</strong>";
      inizioTestoSNR = "";
      a_capo = "<br>";
    }
    // Any call type starting with "P" (for example "P730") drops all formatting codes and keeps
    // plain newlines. A call type of "I" gets HTML instead; any other type keeps the "~" codes.
    if(this.tipoChiamata.startsWith("P"))
    {
      inizioTesto = "";
      fineTesto = "";
      inizioTestoSNR = "";
      a_capo = "\n";
    }

    String separatore = a_capo + 
      "--------------------------------------------------------------------------------------" + a_capo;
    
    String taby = "                            ";

    String DC = inizioTesto + "DATI DEL CONIUGE            " + fineTesto;
    String RA = inizioTesto + "DATI DEL RAPPRESENTANTE O   " + fineTesto;
    String TU = inizioTesto + "TUTORE                      " + fineTesto;
    String SX = inizioTesto + "DATI DEL SOGGETTO CHE HA    " + fineTesto;
    String AS = inizioTesto + "PRESTATO ASSISTENZA FISCALE " + fineTesto;
    String IA = inizioTesto + "IMPEGNO ALLA PRESENTAZIONE  " + fineTesto;
    String TE = inizioTesto + "TELEMATICA                  " + fineTesto;
    String DT = inizioTesto + "TIPO DI DICHIARAZIONE       " + fineTesto;
    String NA = inizioTesto + "NOTIFICAZIONE DEGLI ATTI    " + fineTesto;
    String DU = inizioTesto + "DEL DICHIARANTE             " + fineTesto;
    String CONI_SH = inizioTesto + "DEL CONIUGE                 " + fineTesto;

    String record = riga;

    // Discards its result; the only effect is a StringIndexOutOfBoundsException when the record is
    // shorter than 17 characters.
    record.substring(0, 17);

    String codiceFiscaleRappresentante = "";
    String nomeCognomeRappresentante = "";
    String codiceFiscaleConiuge = "";
    String nomeCognomeConiuge = "";

    // dati del coniuge e del rappresentante letti dalle posizioni fisse del record
    if(!record.substring(231, 247).trim().equals("") && !record.substring(231, 247).trim().equals("0000000000000000") && !record.substring(231, 247).trim().equals("0"))
    {
      codiceFiscaleConiuge = record.substring(231, 247).trim();
      // The name is kept untrimmed so the 24-character split further down still lines up with the
      // record layout.
      nomeCognomeConiuge = record.substring(1940, 1984);
    }

    if(!record.substring(153, 169).trim().equals("") && !record.substring(153, 169).trim().equals("0000000000000000") && !record.substring(153, 169).trim().equals("0"))
    {
      codiceFiscaleRappresentante = record.substring(153, 169).trim();
      nomeCognomeRappresentante = record.substring(169, 229);
    }

    // Discards its result; it only requires the record to reach position 38.
    record.substring(32, 38);

// --------- PER LA STAMPA
	if(this.tipoChiamata.equals("E") || this.tipoChiamata.equals("P730")){
      risultato = risultato + inizioTestoSNR + this.getTestata(record);
    }

    String tipologiaSoggetto = "";

    String codiceFiscaleConiugeStampa = "---";
    String nomeCognomeConiugeStampa = "---";
    String casellaDichiarante = "NO";
    if(record.substring(248, 249).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    risultato += this.getSezione1(record);

    risultato += a_capo;
    risultato += taby + "Casella dichiarante: " + casellaDichiarante;
    risultato += separatore;

    // notificazione degli atti del dichiarante
    String NOTIFICA_1 = "";
    NOTIFICA_1 = this.DR.getDato("NOTIFICAZIONE_1");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_1 + a_capo;
    risultato += stringa;
    risultato += DU;
    risultato += separatore;

    String casellaConiuge = "NO";
    if(record.substring(249, 250).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }
    String cognomenome = "Cognome e nome  : ";
    // Both code and name must be non-blank; otherwise both print as "---", even when one of them
    // was read from the record.
    if(!codiceFiscaleConiuge.trim().equals("") && !nomeCognomeConiuge.trim().equals(""))
    {
      if(!codiceFiscaleConiuge.trim().equals("")) codiceFiscaleConiugeStampa = codiceFiscaleConiuge;
      if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge;

      // A 16-character code is treated as a natural person. Its name field holds the surname in
      // the first 24 characters and the first name after them, so "ROSSI" padded to 24 followed by
      // "MARIO" prints as "ROSSI MARIO". Any other length is printed trimmed as a company name.
      if(codiceFiscaleConiuge.trim().length() == 16) // persona fisica
      {
        if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge.substring(0, 24).trim() + " " + nomeCognomeConiuge.substring(24).trim();

        cognomenome = "Cognome e nome  : ";
      }
      if(codiceFiscaleConiuge.trim().length() != 16) // societa'
      {
        cognomenome = "Denominazione   : ";
        if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge.trim();
      }
    }
    else
    {
      cognomenome = "Cognome e nome  : ";
    }
    nomeCognomeConiugeStampa = this.controllaStringa(nomeCognomeConiugeStampa);

    stringa = DC + cognomenome + nomeCognomeConiugeStampa +
    a_capo + taby + "Codice fiscale  : " + codiceFiscaleConiugeStampa + a_capo + taby + "Casella coniuge : " + casellaConiuge;
    risultato += stringa;

    risultato += separatore;

    // notificazione degli atti del coniuge
    String NOTIFICA_2 = "";
    NOTIFICA_2 = this.DR.getDato("NOTIFICAZIONE_2");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_2 + a_capo;
    risultato += stringa;
    risultato += CONI_SH;
    risultato += separatore;

    String casellaRappresentante = "NO";
    if(record.substring(250, 251).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }
    String cognomeNome2 = "Cognome e nome  : ";

    String nomeCognomeRappresentanteStampa = "---";
    String codiceFiscaleRappresentanteStampa = "---";
    // Unlike the spouse section, a representative with only a code or only a name still prints the
    // part that is present.
    if(codiceFiscaleRappresentante.trim().equals("") && nomeCognomeRappresentante.trim().equals(""))
    {
      cognomeNome2 = "Cognome e nome  : ";
    }
    else
    {
      if(!codiceFiscaleRappresentante.trim().equals("")) codiceFiscaleRappresentanteStampa = codiceFiscaleRappresentante;
      if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante;

      if(codiceFiscaleRappresentante.trim().length() == 16) // persona fisica
      {
        if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante.substring(0, 24).trim() + " " + nomeCognomeRappresentante.substring(24).trim();

        cognomeNome2 = "Cognome e nome  : ";
      }
      if(codiceFiscaleRappresentante.trim().length() != 16) // societa'
      {
        cognomeNome2 = "Denominazione   : ";
        if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante.trim();
      }
    }
    nomeCognomeRappresentanteStampa = this.controllaStringa(nomeCognomeRappresentanteStampa);
    // The label is split over two lines, with the representative label on the name line and the
    // tutor label on the code line.
    stringa = RA + cognomeNome2 + nomeCognomeRappresentanteStampa + a_capo + TU + "Codice fiscale  : " + codiceFiscaleRappresentanteStampa + a_capo + taby + "Casella rappresentante: " + casellaRappresentante;
    risultato += stringa;

    risultato += separatore;

    risultato += this.getSezioneSostituto(record);
    risultato += separatore;

    Vector datoVettore = new Vector();
    datoVettore = this.DR.getDatoVettore("ASSISTENZA_FISCALE");

    // The assistance list must hold at least two entries; a third entry, if present, goes on its
    // own indented line.
    stringa = inizioTestoSNR + SX + ((String) datoVettore.elementAt(0)) + a_capo;

    stringa += inizioTestoSNR + AS + (String) datoVettore.elementAt(1);
    if(datoVettore.size() > 2) stringa += " " + a_capo + taby + (String) datoVettore.elementAt(2);

    risultato += stringa;

    risultato += separatore;

    String codiceFiscale_Trasmittente = "---";
    if(!codiceFiscaleTrasmittente.trim().equals("") && !codiceFiscaleTrasmittente.trim().equals("0000000000000000") && !codiceFiscaleTrasmittente.trim().equals("0"))
    {
      codiceFiscale_Trasmittente = codiceFiscaleTrasmittente;
    }
    stringa = inizioTestoSNR + IA + "Codice fiscale del soggetto che ha trasmesso la " + a_capo + TE + "dichiarazione   : " + codiceFiscale_Trasmittente;
    risultato += stringa;

    risultato += separatore;

    String integrativa = "---";
    String rettificativa = "NO";

    // Position 76 holds the integrative flag and is printed as-is unless it is blank or "0".
    // Position 75 holds the rectifying flag and counts only when it is "1".
    if(!record.substring(76, 77).trim().equals("") && !record.substring(76, 77).trim().equals("0")) integrativa = record.substring(76, 77).trim();

    if(record.substring(75, 76).equals("1")) rettificativa = "SI";

    stringa = inizioTestoSNR + DT + "Dichiarazione integrativa  : " + integrativa + a_capo + taby + "Dichiarazione rettificativa: " + rettificativa;
    risultato += stringa;

    risultato += separatore;

    // riga finale solo per la chiamata "E" con record di tipo "R"
    if(this.tipoChiamata.equals("E"))
    {
      if(record.substring(17, 18).equals("R")) risultato += inizioTestoSNR + this.getRigaFinale(record);
    }

    // Ends with the format code so that the next text starts in the base style.
    risultato += a_capo + inizioTestoSNR;

    return risultato;
  }

  /**
   * Builds the 770 receipt text. Unlike the 730 text, "P" call types keep the "~" codes, and the
   * separator always ends with "\n", even in HTML mode.
   */
  public String getTesto770(String riga)
  {
    String risultato = "";
    String stringa = "";
    String inizioTesto = "~2";
    String fineTesto = "~1";
    String inizioTestoSNR = "~S";
    String a_capo = "\n";

    // per la chiamata "I" si usano i tag html al posto dei codici di formattazione
    if(this.tipoChiamata.equals("I"))
    {
      inizioTesto = "<strong>";
      fineTesto = "</strong>";
      inizioTestoSNR = "";
      a_capo = "<br>";
    }

    String separatore = "--------------------------------------------------------------------------------------\n";
    String taby = "                            ";

    String RF = inizioTesto + "RAPPRESENTANTE FIRMATARIO   " + fineTesto;
    String DD = inizioTesto + "DELLA DICHIARAZIONE         " + fineTesto;
    String FD = inizioTesto + "FIRMA DELLA DICHIARAZIONE   " + fineTesto + "La presente dichiarazione e' composta da: ";
    String FD2 = inizioTesto + "FIRMA DELLA DICHIARAZIONE   " + fineTesto;
    String RD = inizioTesto + "REDAZIONE DELLA             " + fineTesto + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String DI = inizioTesto + "DICHIARAZIONE               " + fineTesto;
    String S2a = inizioTesto + "                            " + fineTesto + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
    String S2b = inizioTesto + "                            " + fineTesto + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
    String S3a = inizioTesto + "                            " + fineTesto + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String S3b = inizioTesto + "                            " + fineTesto + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
    String S4a = inizioTesto + "                            " + fineTesto + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String S4b = inizioTesto + "                            " + fineTesto + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
    String IA = inizioTesto + "IMPEGNO ALLA PRESENTAZIONE  " + fineTesto;
    String TE = inizioTesto + "TELEMATICA                  " + fineTesto;
    String DT = inizioTesto + "TIPO DI DICHIARAZIONE       " + fineTesto;
    String NA = inizioTesto + "NOTIFICAZIONE DEGLI ATTI    " + fineTesto;

    String record = riga;

    // The header is printed only for call type "E".
    if(this.tipoChiamata.equals("E")) risultato = risultato + inizioTestoSNR + this.getTestata(record);

    risultato += this.getSezione1(record) + a_capo;

    risultato += separatore;

    // notificazione degli atti
    String NOTIFICA_1 = "";
    NOTIFICA_1 = this.DR.getDato("NOTIFICAZIONE_1");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_1 + a_capo;
    risultato += stringa;
    risultato += separatore;

    Vector datoVettore = new Vector();
    // The heir list must hold at least three entries; missing ones throw
    // ArrayIndexOutOfBoundsException.
    datoVettore = this.DR.getDatoVettore("EREDE");
    risultato += RF + (String) datoVettore.elementAt(0) + a_capo;
    risultato += DD + (String) datoVettore.elementAt(1) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(2) + a_capo;

    risultato += separatore;

    // inizio testo dipendente dal tipo dichiarazione
    String TotProfess = "NO";
    Vector caselle = new Vector();

    // Positions 27-30 select the signature section. "770" prints the ticked boxes, "77S" prints
    // the four simplified-model sections, and any other value prints neither, so only the closing
    // separator follows.
    if(record.substring(27, 30).startsWith("770"))
    {
      // quadri
      String quadro = this.DR.getDato("QUADRI_D");

      caselle.removeAllElements();

      risultato += FD + a_capo;

      if(!quadro.equals(""))
      {

        // Box lists longer than 37 characters are split into lines of at most 37 characters; an
        // empty list prints "---".
        if(quadro.trim().length() > 37)
        {
          caselle = this.contaCaratteri(quadro.trim(), 37);
        }
        else
          caselle.addElement(quadro);
      }
      else
        caselle.addElement("---");

      for(int i = 0; i < caselle.size(); i++)
      {
        if(i == 0)
        {
          risultato += taby + "Caselle barrate : " + caselle.elementAt(i).toString() + a_capo;
        }
        else
        {
          // Each continuation line ends with a trailing space after the line break, which indents
          // the next line by one character.
          risultato += taby + "   " + caselle.elementAt(i).toString() + a_capo + " ";
        }
      }

      if(this.DR.getInvioAvvisoTelematico().equals("1")) TotProfess = "SI";
      risultato += a_capo + taby + "Invio avviso telematico all'intermediario: " + TotProfess + a_capo;

      // dati degli intermediari incaricati della trasmissione
      Vector cf_incaricato = this.DR.getCF_incaricato();
      for(int i = 0; i < cf_incaricato.size(); i++)
        risultato += taby + cf_incaricato.elementAt(i).toString() + a_capo;

    }
    if(record.substring(27, 30).startsWith("77S"))
    {
      Vector datoVettore1 = new Vector();
      // Sections 1 and 2 need at least four and three entries, sections 3 and 4 at least five
      // each; missing entries throw ArrayIndexOutOfBoundsException.
      datoVettore1 = this.DR.getDatoVettore("FIRMA_77S_SEZ1");
      risultato = risultato + RD + a_capo;
      risultato += DI + (String) datoVettore1.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(3) + a_capo;

      Vector datoVettore2 = new Vector();
      datoVettore2 = this.DR.getDatoVettore("FIRMA_77S_SEZ2");
      risultato += a_capo + S2a;
      risultato += a_capo + S2b + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(2) + a_capo;

      Vector datoVettore3 = new Vector();
      datoVettore3 = this.DR.getDatoVettore("FIRMA_77S_SEZ3");

      risultato += a_capo + S3a;
      risultato += a_capo + S3b + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(3) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(4) + a_capo;

      Vector datoVettore4 = new Vector();
      datoVettore4 = this.DR.getDatoVettore("FIRMA_77S_SEZ4");
      risultato += a_capo + S4a;
      risultato += a_capo + S4b + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(3) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(4) + a_capo;

      risultato += separatore;

      if(this.DR.getInvioAvvisoTelematico().equals("1")) TotProfess = "SI";
      risultato += FD2 + "Invio avviso telematico all'intermediario: " + TotProfess + a_capo;

      // dati degli intermediari incaricati della trasmissione
      Vector cf_incaricato = new Vector();
      cf_incaricato = this.DR.getCF_incaricato();
      for(int i = 0; i < cf_incaricato.size(); i++)
        risultato += taby + cf_incaricato.elementAt(i).toString() + a_capo;
    }

    // fine testo dipendente dal tipo dichiarazione
    risultato += separatore;

    datoVettore = new Vector();
    datoVettore = this.DR.getDatoVettore("PRESENTAZIONE_UNI");

    risultato += inizioTestoSNR + IA + (String) datoVettore.elementAt(0) + a_capo;
    risultato += TE + (String) datoVettore.elementAt(1) + a_capo;
    // The first two entries go next to the two label lines and the rest are indented below, so the
    // list needs at least two entries.
    for(int i = 2; i < datoVettore.size(); i++)
    {
      risultato += taby + (String) datoVettore.elementAt(i) + a_capo;
    }

    risultato += separatore;
    risultato += inizioTestoSNR + this.getVisto(record);
    risultato += separatore;

    datoVettore = new Vector();
    // The declaration-type list needs at least three entries.
    datoVettore = this.DR.getDatoVettore("TIPO_DICH");

    risultato += inizioTestoSNR + DT + (String) datoVettore.elementAt(0) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(1) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(2) + a_capo;

    risultato += separatore;

    if(this.tipoChiamata.equals("E"))
    {
      if(record.substring(17, 18).equals("R")) risultato += inizioTestoSNR + this.getRigaFinale(record);
    }

    risultato += a_capo + inizioTestoSNR;

    return risultato;
  } // fine getTesto770
} // fine

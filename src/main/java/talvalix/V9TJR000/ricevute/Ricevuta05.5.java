package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of the receipt for several declaration kinds. Every method reads its values from
 * DR, so DR must already hold the vectors and fields each method asks for; a missing key or a
 * vector with too few elements makes elementAt throw.
 */
public class Ricevuta05 {

  /**
   * "E" produces text with ~2/~1 bold markers and ~S markers, plus header and closing line; "I"
   * switches the same layout to HTML tags and drops header and closing line. No other value is
   * handled specially, so anything else behaves like "E" but without header and closing line.
   */
  private String tipoChiamata = "E";
  
  /**
   * Shared by all methods and never reset here, so each call sees whatever values DR holds at that
   * moment.
   */
  private DatiRicevuta05 DR = new DatiRicevuta05();

  //*******************************************************************************
  // DENUNCIA INPDAP
  //*******************************************************************************
  public String getTestoComunicazioneINPDAP(String record, String rec05) {
      // record is the first record and rec05 the second; header, section 1 and closing line come
      // from rec05, while the second-signature check reads record. Both must be long enough for
      // their substrings, or StringIndexOutOfBoundsException is thrown.
      String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l0 = "--------------------------------------------------------------------------------------\n";
	    String l1 = "                            ";

	    // Must run before the labels are built, because they concatenate gr2/gr1 at that point. l0
	    // here is fixed with "\n" and does not follow nl.
	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    // tit and titScartata are built but not appended by this method.
	    String tit = gr2 + "DENUNCIA PROTOCOLLO N. " + gr1;
	    String titScartata = gr2 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + gr1;
	    // Labels are padded to 28 characters so they align with l1, which indents continuation
	    // lines by the same width.
	    String riquadro1 = gr2 + "DATI AMMINISTRAZIONE O      " + gr1;
	    String riquadro2 = gr2 + "ENTE DICHIARANTE            " + gr1;
	    String riquadro3 = gr2 + "DATI AMMINISTRAZIONE O      " + gr1;
	    String riquadro4 = gr2 + "ENTE DI APPARTENENZA        " + gr1;
	    String riquadro5 = gr2 + "DATI SEDE DI SERVIZIO       " + gr1;
	    String riquadro6 = gr2 + "RAPPRESENTANTE FIRMATARIO   " + gr1;
	    String riquadro7 = gr2 + "DELLA DENUNCIA              " + gr1;
	    String riquadro8 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro9 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro10 = gr2 + "FIRMA DELLA DENUNCIA        " + gr1;
	    String riquadro11 = gr2 + "DENUNCIA SU PIU' INVII      " + gr1;

	    // testata, sezione 1 e riga finale si basano sul secondo record
	    String r1 = rec05;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));

	    Vector v;
	    //Amministrazioni Dichiarante
	    v = DR.getDatoVettore("AMM_DICH");
	    // Expects at least two elements: the first two go next to the two-line label, any others
	    // on indented lines.
	    testo.append(riquadro1 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro2 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Amministrazioni di Appartenenza
	    v = DR.getDatoVettore("AMM_APP");
	    testo.append(riquadro3 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro4 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Sede di servizio
	    v = DR.getDatoVettore("SEDE_SERVIZIO");
	    // Needs at least one element; the loop starts at 1 because element 0 is on the label line.
	    testo.append(riquadro5 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Dati rappresentante firmatario
	    v = DR.getDatoVettore("RAPPR_INPDAP");
	    testo.append(s + riquadro6 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro7 + (String) v.elementAt(1) + nl);
	    testo.append(l0);

	    //Firma della denuncia
	    v = DR.getDatoVettore("FIRMA_INPDAP");
	    // Needs exactly six or more elements; elements 0 to 5 are printed and anything after them
	    // is ignored. An empty line follows element 1.
	    testo.append(s + riquadro10 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l1 + (String) v.elementAt(3) + nl);
	    testo.append(l1 + (String) v.elementAt(4) + nl);
	    testo.append(l1 + (String) v.elementAt(5) + nl);
	    testo.append(l0);

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro8 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro9 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    // The second signature block is printed only when characters 445-452 of the first record
	    // are neither blank nor "00000000", and characters 445-450 are not "00010001". The last
	    // check compares a 6-character slice with an 8-character string, so it is always true.
	    // record must be at least 453 characters long.
	    if (!(record.substring(445, 453).trim().equals("")) && !(record.substring(445, 453).trim().equals("00000000")) && !(record.substring(445, 451).trim().equals("00010001"))) {
	      //Firma della denuncia 2
	      v = DR.getDatoVettore("FIRMA_INPDAP2");
	      testo.append(s + riquadro11 + (String) v.elementAt(0) + nl);
	      testo.append(l1 + (String) v.elementAt(1) + nl + nl);
	      testo.append(l1 + (String) v.elementAt(2) + nl);
	      testo.append(l1 + (String) v.elementAt(3) + nl);
	      testo.append(l1 + (String) v.elementAt(4) + nl);
	      testo.append(l1 + (String) v.elementAt(5) + nl);
	      testo.append(l0);
	    } // if

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (r1.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    // Output always ends with a newline and, in "E" mode, a trailing ~S marker.
	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneINPDAP

  //*******************************************************************************
  // COMUNICAZIONE IVA
  //*******************************************************************************
  public String getTestoComunicazioneIva(String record) {
    String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    // Built after the mode switch, so in "I" mode the separator ends with <br>; in this method
	    // and the others below the rule follows nl.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;

	    // These labels put the padding after gr1, so the bold markup does not cover the spaces.
	    String tit = gr2 + "DICHIARAZIONE PROTOCOLLO N." + gr1 + " ";
	    String titScartata = gr2 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + gr1 + " ";
	    String riquadro1 = gr2 + "DATI DEL CONTRIBUENTE" + gr1 + "       ";
	    String riquadro2 = gr2 + "DATI DEL DICHIARANTE" + gr1 + "        ";
	    String riquadro3 = gr2 + "FIRMA DELLA DICHIARAZIONE" + gr1 + "   ";
	    String riquadro4 = gr2 + "IMPEGNO ALLA PRESENTAZIONE" + gr1 + "  ";
	    String riquadro5 = gr2 + "TELEMATICA" + gr1 + "                  ";
	    String riquadro6 = gr2 + "ANNO DI IMPOSTA" + gr1 + "             ";
	    String riquadro7 = gr2 + "TIPO DI DICHIARAZIONE" + gr1 + "       ";

	    String r1 = record;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    String partitaIVA = DR.getDato("CONTR_PIVA");
	    // The Partita IVA line is left out when the value is blank; getDato must not return null
	    // or trim throws.
	    if (!partitaIVA.trim().equals(""))
	      testo.append(l1 + "Partita IVA     : " + partitaIVA + nl);
	    // "---" is shown when COD_ATT is blank, but the line is printed only for records whose
	    // characters 27-29 are "IVC".
	    String codiceAtt = "---";
	    String codAtt = DR.getDato("COD_ATT");
	    if (!codAtt.trim().equals(""))
	      codiceAtt = codAtt.trim();
	    if (record.substring(27, 30).equals("IVC"))
	      testo.append(l1 + "Codice attivita': " + codiceAtt + nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del dichiarante
	    if (record.substring(27, 30).equals("IVC")) {
	    v = DR.getDatoVettore("EREDE");
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);
	    } // if
	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro4 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro5 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Tipo di dichiarazione
	    v = DR.getDatoVettore("TIPO_DICH");
	    // The year is appended without nl; the next line adds the break and a line holding one
	    // space.
	    testo.append(s + riquadro6 + DR.getDato("PERIMP"));
	    testo.append(nl + " " + nl);
	    // TIPO_DICH must have at least three elements; extra elements are not printed.
	    testo.append(s + riquadro7 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneIva

  //*******************************************************************************
  // COMUNICAZIONE IVD
  //*******************************************************************************
  public String getTestoComunicazioneIVD(String record) {
    String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    // l0 is built before the mode switch, so in "I" mode it still ends with "\n" rather than
	    // <br>.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    String riquadro1 = gr2 + "RAPPRESENTANTE              " + gr1;
	    String riquadro2 = gr2 + "TIPO DI COMUNICAZIONE       " + gr1;
	    String riquadro3 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro4 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro5 = gr2 + "FIRMA DELLA COMUNICAZIONE   " + gr1;
	    String riquadro6 = gr2 + "PERIODO DI RIFERIMENTO      " + gr1;

	    String r1 = record;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    String partitaIVA = DR.getDato("CONTR_PIVA");
	    if (!partitaIVA.trim().equals(""))
	      testo.append(l1 + "Partita IVA     : " + partitaIVA + nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del rappresentante
	    v = DR.getDatoVettore("EREDE");
	    testo.append(riquadro1 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Tipo di comunicazione
	    v = DR.getDatoVettore("TIPO_COM_IVD");
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Periodo di riferimento
	    v = DR.getDatoVettore("PERIODO_IVD");
	    // Only the first element of PERIODO_IVD and of FIRMA_IVD is printed.
	    testo.append(riquadro6 + (String) v.elementAt(0) + nl);
	    testo.append(l0);

	    //Firma della comunicazione IVD
	    v = DR.getDatoVettore("FIRMA_IVD");
	    testo.append(riquadro5 + (String) v.elementAt(0) + nl);
	    testo.append(l0);

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro3 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro4 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneIVD

  //*******************************************************************************
  // COMUNICAZIONE REGIMI DI TASSAZIONE
  //*******************************************************************************
  public String getTestoComunicazioneTassazione(String record) {
      String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    // As in the IVD method, l0 keeps "\n" even in "I" mode.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    String tit = gr2 + "COMUNICAZIONE PROTOCOLLO N. " + gr1;
	    String titScartata = gr2 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + gr1;
	    String riquadro1 = gr2 + "DATI DELLA SOCIETA'         " + gr1;
	    // riquadro1 and riquadro1f, like tit and titScartata, are not appended by this method.
	    String riquadro1f = gr2 + "O ENTE CONSOLIDANTE         " + gr1;
	    String riquadro2 = gr2 + "DATI DEL RAPPRESENTANTE     " + gr1;
	    String riquadro2f = gr2 + "FIRMATARIO DELLA            " + gr1;
	    String riquadro2f2 = gr2 + "COMUNICAZIONE               " + gr1;
	    String riquadro3 = gr2 + "TIPO DI COMUNICAZIONE       " + gr1;
	    String riquadro4 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro5 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro6 = gr2 + "REGIME DI TRASPARENZA       " + gr1;

	    String r1 = record;


	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del rappresentante
	    v = DR.getDatoVettore("EREDE");
	    // The three lines of the representative block each get their own label part instead of the
	    // l1 indent.
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro2f + (String) v.elementAt(1) + nl);
	    testo.append(riquadro2f2 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Tipo di comunicazione
	    v = DR.getDatoVettore("TIPO_COM");
	    testo.append(riquadro3 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Regime di trasparenza
	    if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
	      v = DR.getDatoVettore("TRASPARENZA");
	      testo.append(riquadro6 + (String) v.elementAt(0) + nl);
	      for (int i = 1; i < v.size(); i++)
	        testo.append(l1 + (String) v.elementAt(i) + nl);
	      testo.append(l0);
	    }

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro4 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro5 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneTassazione
  //*******************************************************************************

} // classe Ricevuta05

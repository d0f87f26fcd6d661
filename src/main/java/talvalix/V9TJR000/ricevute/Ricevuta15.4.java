/*
 * Builds the text of a submission receipt from one fixed-width response string and from vectors of
 * ready-made lines fetched by key, with one builder for Modello 770 and one for the AIUTI di STATO
 * form. Each builder fixes five markers from tipoChiamata (label start, label end, block prefix,
 * line break) and then appends sections in a fixed order, separated by a dashed rule. Positional
 * fields of the response are read with substring at fixed offsets, so the response must be long
 * enough to cover every offset read. Header and final line come only with call type "E".
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Holds no state besides the call type and the DR instance, so both builders can be called
 * repeatedly on the same object.
 */
public class Ricevuta15 {

  // Tipo di chiamata: con "I" il testo usa i separatori HTML (<strong>, <br>)
  private String tipoChiamata = "E";
  private DatiRicevuta15 DR = new DatiRicevuta15();

  // -- Dalla presentazione del Modello 770

  public String getTesto770(String risposta) {
    // Returns the whole 770 receipt; the response must be at least 2180 characters long, because
    // offsets up to 2180 are read, or substring throws StringIndexOutOfBoundsException.
    String response = risposta;
    String NL = "";

    // S1 and S2 wrap each label, S3 prefixes a block and S4 ends a line; every label below is
    // built from these, so they must be set before the labels.
    StringBuffer testo = new StringBuffer();
    String S1 = "~2";
    String S2 = "~1";
    String S3 = "~S";
    String S4 = "\n";
    // Any value other than "I" keeps the marker strings, including the default "E"; only "I"
    // switches to HTML tags and removes the block prefix.
    if (tipoChiamata.equals("I")) {
      S1 = "<strong>";
      S2 = "</strong>";
      S3 = "";
      S4 = "<br>";
    }
    // The rule always ends with a plain newline, even in HTML mode where S4 is "<br>".
    String S5 =
        "--------------------------------------------------------------------------------------\n";
    // Every label below is padded to this width, so values printed after a label and lines printed
    // after S6 start in the same column.
    String S6 = "                            ";


    // Two-line labels are split across two constants, one per printed line, with the value for
    // each line appended after its own label.
    String S101 = (new StringBuffer(String.valueOf((String) S1)))
        .append("RAPPRESENTANTE FIRMATARIO   ").append(S2).toString();
    String S102 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DELLA DICHIARAZIONE         ").append(S2).toString();
    String S103 = (new StringBuffer(String.valueOf((String) S1)))
        .append("FIRMA DELLA DICHIARAZIONE   ").append(S2)
        .append("La presente dichiarazione e' composta da: ").toString();
    String S104 = (new StringBuffer(String.valueOf((String) S1)))
        .append("FIRMA DELLA DICHIARAZIONE   ").append(S2).toString();
    String S105 = (new StringBuffer(String.valueOf((String) S1)))
        .append("REDAZIONE DELLA             ").append(S2).toString();
    String S106 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE               ").append(S2).toString();
    // S6 is placed between S1 and S2, so these section titles sit after an emphasised blank indent
    // and are themselves not emphasised.
    String S107 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ")
            .toString();
    String S108 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON")
            .toString();
    String S109 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO")
            .toString();
    String S110 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE")
            .toString();
    String S111 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE")
            .toString();
    String S112 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE")
            .toString();
    String S113 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO")
            .toString();
    String S114 = (new StringBuffer(String.valueOf((String) S1)))
        .append("IMPEGNO ALLA PRESENTAZIONE  ").append(S2).toString();
    String S115 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TELEMATICA                  ").append(S2).toString();
    String S116 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TIPO DI DICHIARAZIONE       ").append(S2).toString();
    String S117 = (new StringBuffer(String.valueOf((String) S1)))
        .append("NOTIFICAZIONE DEGLI ATTI    ").append(S2).toString();

    String response70 = response;

    // con chiamata "E" si antepone la testata
    if (tipoChiamata.equals("E")) {
      // The header needs the block prefix S3 in front of it; with "I" this branch is skipped
      // entirely.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getTestata(response70)).toString());
    }
    // carico la sezione 1
    testo
        .append((new StringBuffer(String.valueOf((String) getSezione1(response70))))
            .append(S4).toString());
    // The first section text is followed by a line break and then the dashed rule.
    testo.append(S5);
    // carico la sezione 2
    Vector<String> vctApp = new Vector();
    // The EREDE vector must have at least three elements; the first two go under the two-line
    // label, the third under the blank indent.
    vctApp = DR.getDatoVettore("EREDE");
    testo.append((new StringBuffer(String.valueOf((String) S101))).append(
        (String) vctApp.elementAt(0)).append(S4).toString());
    testo
        .append((new StringBuffer(String.valueOf((String) S102))).append(
            (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S6))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    testo.append(S5);

    String NTA = "NO";
    String WS = "---";
    Vector vSituazioni = new Vector();
    String vSitPart = "---";
    // One character at offset 2178 is shown as is only when it is "1" or "2"; any other value,
    // blank included, prints "---".
    if (response70.substring(2178, 2179).equals("1")
        || response70.substring(2178, 2179).equals("2")) {
      vSitPart = response70.substring(2178, 2179);
    }
    String vDisp = "---";
    // Only "1" at offset 2179 prints "SI"; every other character leaves "---".
    if (response70.substring(2179, 2180).equals("1")) {
      vDisp = "SI";
    }
    // The two-character field at 2005 is trimmed; blank, "0" or "00" print "---", otherwise the
    // trimmed text is shown, e.g. " 5" becomes "5".
    if ((response70.substring(2005, 2007).trim().equals(""))
        || (response70.substring(2005, 2007).trim().equals("0"))
        || (response70.substring(2005, 2007).trim().equals("00"))) {
      WS = "---";
    } else {
      WS = response70.substring(2005, 2007).trim();
    }

    // Modello 770
    if (response70.substring(27, 30).startsWith("770")) {
      // The form type is the three characters at offsets 27-29; the 770 and 77S branches test the
      // same field, so at most one runs, and with neither only the shared sections are written.
      String qd = DR.getDato("QUADRI_D");
      vSituazioni.removeAllElements();
      testo
          .append((new StringBuffer(String.valueOf((String) S103))).append(S4)
              .toString());
      // An empty QUADRI_D value prints "---"; a trimmed value up to 37 characters is printed
      // whole, a longer one is passed to contaCaratteri with 37 and each element of its result
      // gets its own line.
      if (!qd.equals("")) {
        if (qd.trim().length() > 37) {
          vSituazioni = contaCaratteri(qd.trim(), 37);
        } else {
          vSituazioni.addElement(qd);
        }
      } else {
        vSituazioni.addElement("---");
      }

      // The first element carries the "Caselle barrate : " caption; later elements get three extra
      // spaces of indent instead.
      for (int z = 0; z < vSituazioni.size(); z++) {
        if (z == 0) {
          testo
              .append((new StringBuffer(String.valueOf((String) S6)))
                  .append("Caselle barrate : ")
                  .append((String) vSituazioni.elementAt(z).toString()).append(S4)
                  .toString());
        } else {
          // The single space is appended after the line break, so it starts the following line.
          testo
              .append((new StringBuffer(String.valueOf((String) S6))).append("   ")
                  .append((String) vSituazioni.elementAt(z).toString()).append(S4)
                  .append(" ").toString());
        }
      }

      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Casi di non trasmissione dei quadri ST, SV e/o SX: ")
              .append(vSitPart).append(S4).toString());
      // NTA stays "NO" unless getInvioAvvisoTelematico returns exactly "1".
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        NTA = "SI";
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Invio avviso telematico all'intermediario: ").append(NTA)
              .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Situazioni particolari: ").append(WS).append(S4)
              .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6)))
              .append("Attestazione: ").append(vDisp).append(S4).append(S4)
              .toString());
      vctApp = new Vector();
      // FIRMA_INCARICATI may be empty, in which case no signer lines are written; each element is
      // printed on its own indented line.
      vctApp = DR.getDatoVettore("FIRMA_INCARICATI");
      for (int i = 0; i < vctApp.size(); i++) {
        testo
            .append((new StringBuffer(String.valueOf((String) S6))).append(
                (String) vctApp.elementAt(i).toString()).append(S4).toString());
      }
    }// modello 770


    // Modello 77S (770 semplificato)
    if (response70.substring(27, 30).startsWith("77S")) {
      // In the 77S branch the value at offset 2178 is printed right after the first line of the
      // two-line label.
      testo
      .append((new StringBuffer(String.valueOf((String) S105)))
          .append("Casi di non trasmissione dei quadri ST, SV e/o SX: ")
          .append(vSitPart).append(S4).toString());
      testo.append((new StringBuffer(String.valueOf((String) S106))).append(S4)
          .toString());

      /* SEZIONE 1 */
      vctApp = new Vector();
      // FIRMA_77S_SEZ1 must hold at least four elements, all printed under the blank indent after
      // the section title.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ1");
      testo.append((new StringBuffer(String.valueOf((String) S107))).append(S4)
          .toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());

      /* SEZIONE 2 */
      vctApp = new Vector();
      // Each title for sections II to IV is two constants, each preceded by a line break; only the
      // second one is followed by S4.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ2");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S108)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S109)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());


      /* SEZIONE 3 */
      vctApp = new Vector();
      // FIRMA_77S_SEZ3 and FIRMA_77S_SEZ4 must each hold at least five elements, printed one per
      // line.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ3");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S110)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S111)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(4)).append(S4).toString());


      /* SEZIONE 4 */
      vctApp = new Vector();
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ4");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S112)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S113)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(4)).append(S4).toString());

      // This rule closes the four sections before the signature data.
      testo.append(S5);
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        NTA = "SI";
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S104))).append(
              "Invio avviso telematico all'intermediario: ").append(NTA)
          .append(S4).toString());
      // In this branch a blank or zero field at 2005 prints "--" instead of the "---" used by the
      // 770 branch; the value is recomputed from the same offset.
      WS = "--";
      if ((response70.substring(2005, 2007).trim().equals(""))
          || (response70.substring(2005, 2007).trim().equals("0"))
          || (response70.substring(2005, 2007).trim().equals("00"))) {
        WS = "--";
      } else {
        WS = response70.substring(2005, 2007).trim();
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Situazioni particolari: ").append(WS).append(S4)
              .append(S4).toString());

      testo
          .append((new StringBuffer(String.valueOf((String) S6)))
              .append("Attestazione: ").append(vDisp).append(S4).append(S4)
              .toString());
      vctApp = new Vector();
      vctApp = DR.getDatoVettore("FIRMA_INCARICATI");
      for (int i = 0; i < vctApp.size(); i++) {
        testo
            .append((new StringBuffer(String.valueOf((String) S6))).append(
                (String) vctApp.elementAt(i).toString()).append(S4).toString());
      }
    }// modello 77S


    testo.append(S5);
    vctApp = new Vector();
    // PRESENTAZIONE_UNI needs at least two elements: index 0 follows the first label line, index 1
    // the second, and from index 2 onward each goes under the blank indent.
    vctApp = DR.getDatoVettore("PRESENTAZIONE_UNI");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S114)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S115))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    for (int i = 2; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // getVisto gets the same response string and its text is prefixed by S3, like the other
    // blocks.
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(
        getVisto(response70)).toString());

    testo.append(S5);
    vctApp = new Vector();
    // TIPO_DICH needs at least one element; the first follows the label and the rest are indented
    // below it.
    vctApp = DR.getDatoVettore("TIPO_DICH");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S116)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    for (int i = 1; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // riga finale solo con chiamata "E" e flusso di tipo "R"
    if ((tipoChiamata.equals("E")) && (response70.substring(17, 18).equals("R"))) {
      // The final line is added only when the character at offset 17 is "R" and the call type is
      // "E", so with "I" it never appears.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getRigaFinale(response70)).toString());
    }
    // The text always ends with a line break followed by the block prefix, which is empty in HTML
    // mode.
    testo.append((new StringBuffer(String.valueOf((String) S4))).append(S3)
        .toString());
    return testo.toString();
  }


  // -- Dalla presentazione del Modello AIUTI di STATO

  public String getTestoAiutiStato(String risposta) {
    // Returns the AIUTI di STATO receipt; it reads offsets 17 and 27-29 itself and passes the
    // response on to the header, first-section and final-line builders.
    String response = risposta;
    String NL = "";
    Vector vctApp;
    int i;

    // The same marker choice as in the 770 builder: "I" gives HTML tags and an empty block prefix,
    // anything else keeps the marker strings.
    StringBuffer testo = new StringBuffer();
    String S1 = "~2";
    String S2 = "~1";
    String S3 = "~S";
    String S4 = "\n";
    if (tipoChiamata.equals("I")) {
      S1 = "<strong>";
      S2 = "</strong>";
      S3 = "";
      S4 = "<br>";
    }
    String S5 =
        "--------------------------------------------------------------------------------------\n";
    String S6 = "                            ";

    // Labels are padded to the width of S6 so that their values line up with the indented
    // continuation lines.
    String S9 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE PROTOCOLLO N. ").append(S2).toString();
    String S10 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(S2)
        .toString();
    String S101 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE SOSTITUTIVA   ").append(S2).toString();
    String S102 = (new StringBuffer(String.valueOf((String) S1)))
        .append("ai sensi dell'art.47 del    ").append(S2).toString();
    String S103 = (new StringBuffer(String.valueOf((String) S1)))
        .append("D.P.R. n.445/2000           ").append(S2).toString();
    String S104 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DATI DEL FIRMATARIO         ").append(S2).toString();
    String S105 = (new StringBuffer(String.valueOf((String) S1)))
        .append("(rappresentante, ecc.)      ").append(S2).toString();
    String S106 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TIPO DI COMUNICAZIONE       ").append(S2).toString();
    String S107 = (new StringBuffer(String.valueOf((String) S1)))
        .append("IMPEGNO ALLA PRESENTAZIONE  ").append(S2).toString();
    String S108 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TELEMATICA                  ").append(S2).toString();
    String S109 = (new StringBuffer(String.valueOf((String) S1)))
        .append("SEZIONE I                   ").append(S2).toString();
    String S110 = (new StringBuffer(String.valueOf((String) S1)))
        .append("Agevolazioni fiscali di cui ").append(S2).toString();
    String S111 = (new StringBuffer(String.valueOf((String) S1)))
        .append("si intende beneficiare      ").append(S2).toString();



    String response70 = response;

    // con chiamata "E" si antepone la testata
    if (tipoChiamata.equals("E")) {
      // The header comes first and only with call type "E", prefixed by S3.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getTestata(response70)).toString());
    }
    // The first section is appended without a block prefix, then a line break and the rule.
    testo.append(getSezione1(response70));
    testo.append(S4);
    testo.append(S5);
    vctApp = new Vector();
    // EREDE is printed as in the 770 receipt but under the firmatario labels; it needs at least
    // three elements.
    vctApp = DR.getDatoVettore("EREDE");
    testo.append((new StringBuffer(String.valueOf((String) S104))).append(
        (String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S105))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S6))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    testo.append(S5);
    // The DICHIARAZIONE_SOSTITUTIVA value goes on the first label line after "Caselle barrate : ";
    // the second and third label lines carry no value.
    String sost = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
    testo.append((new StringBuffer(String.valueOf((String) S101))).append(
        "Caselle barrate : ").append(sost).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S102))).append(S4)
        .toString());
    testo.append((new StringBuffer(String.valueOf((String) S103))).append(S4)
        .toString());
    testo.append(S5);
    vctApp = new Vector();
    // QUADRO_AS needs at least three elements, one for each line of the three-line label; any
    // further elements are indented below.
    vctApp = DR.getDatoVettore("QUADRO_AS");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S109)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S110))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S111))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    for (i = 3; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }// for_i
    testo.append(S5);
    vctApp = new Vector();
    // This form reads the PRESENTAZIONE key rather than PRESENTAZIONE_UNI; it needs at least two
    // elements, laid out like the 770 presentation block.
    vctApp = DR.getDatoVettore("PRESENTAZIONE");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S107)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S108))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    for (i = 2; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // riga finale solo con chiamata "E" e flusso di tipo "R"
    if ((tipoChiamata.equals("E")) && (response70.substring(17, 18).equals("R"))) {
      // The final line is added only with call type "E" and "R" at offset 17.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getRigaFinale(response70)).toString());
    }
    // The same closing as the 770 text: a line break, then the block prefix.
    testo.append((new StringBuffer(String.valueOf((String) S4))).append(S3)
        .toString());
    return testo.toString();
  }


}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta07
{
  private String recordR_Q                              = "";
  private String tipoChiamata                           = "";
  private boolean senzadati                             = true;

  private Vector getDatiAdesioneVersamenti()
  {
    String importoA                     = "";
    String dataA                        = "    ---   ";
    String aziendaA                     = " --- ";
    String cabSportelloA                = " --- ";
    String importoVersato               = "                ---";
    String strTmp                       = "";
    Vector vettRicevuta                 = new Vector ();

    if (tipoChiamata.equals("I"))
    {
      // The "I" header is shifted to line up with the five-space prefix that "I" rows get further
      // down; keep both in step when changing column widths.
      vettRicevuta.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
      else
          vettRicevuta.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    // A slot counts as empty when it is all blanks or all 34 zeros; an empty slot adds no row at
    // all, so the result may hold only the header.
    if (!recordR_Q.substring(418,452).trim().equals("") && !recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))
    {
      // Fields equal to "", "00000" or "0" after trimming keep their placeholder. Other zero
      // forms, such as "00000000" in the date field, are not caught and get printed.
      if (!recordR_Q.substring(418,434).trim().equals("") &&
          !recordR_Q.substring(418,434).trim().equals("00000") &&
          !recordR_Q.substring(418,434).trim().equals("0"))
      {
        importoA = recordR_Q.substring(418,434).trim();
      }
      // allineaImporto is called even when importoA stayed empty; a result of "0,00" is turned
      // back into the dashed placeholder just below.
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(434,442).trim().equals("") &&
          !recordR_Q.substring(434,442).trim().equals("00000") &&
          !recordR_Q.substring(434,442).trim().equals("0"))
      {
        // For a date field "05062020" this gives "05/06/2020".
        dataA = recordR_Q.substring(434,436).trim() + "/" +
                recordR_Q.substring(436,438).trim() + "/" +
                recordR_Q.substring(438,442).trim();
      }
      if (!recordR_Q.substring(442,447).trim().equals("") &&
          !recordR_Q.substring(442,447).trim().equals("00000") &&
          !recordR_Q.substring(442,447).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(442,447).trim();
      }

      if (!recordR_Q.substring(447,452).trim().equals("") &&
          !recordR_Q.substring(447,452).trim().equals("00000") &&
          !recordR_Q.substring(447,452).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(447,452).trim();
      }
      if (importoVersato.equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }

    // Every placeholder is reset before the next slot so values from the previous slot never leak
    // into its row.
    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(452,486).trim().equals("") && !recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(452,468).trim().equals("") &&
          !recordR_Q.substring(452,468).trim().equals("00000") &&
          !recordR_Q.substring(452,468).trim().equals("0"))
      {
        importoA = recordR_Q.substring(452,468).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(468,476).trim().equals("") &&
          !recordR_Q.substring(468,476).trim().equals("00000") &&
          !recordR_Q.substring(468,476).trim().equals("0"))
      {
        dataA = recordR_Q.substring(468,470).trim() + "/" +
                recordR_Q.substring(470,472).trim() + "/" +
                recordR_Q.substring(472,476).trim();
      }
      if (!recordR_Q.substring(476,481).trim().equals("") &&
          !recordR_Q.substring(476,481).trim().equals("00000") &&
          !recordR_Q.substring(476,481).trim().equals("0"))
      {
      aziendaA = recordR_Q.substring(476,481).trim();
      }

      if (!recordR_Q.substring(481,486).trim().equals("") &&
          !recordR_Q.substring(481,486).trim().equals("00000") &&
          !recordR_Q.substring(481,486).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(481,486).trim();
      }
      if (importoVersato.equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
   vettRicevuta.addElement(strTmp);
    }

    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(486,520).trim().equals("") && !recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(486,502).trim().equals("") &&
          !recordR_Q.substring(486,502).trim().equals("00000") &&
          !recordR_Q.substring(486,502).trim().equals("0"))
      {
        importoA = recordR_Q.substring(486,502).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(502,510).trim().equals("") &&
          !recordR_Q.substring(502,510).trim().equals("00000") &&
          !recordR_Q.substring(502,510).trim().equals("0"))
      {
        dataA = recordR_Q.substring(502,504).trim() + "/" +
                recordR_Q.substring(504,506).trim() + "/" +
                recordR_Q.substring(506,510).trim();
      }
      if (!recordR_Q.substring(510,515).trim().equals("") &&
          !recordR_Q.substring(510,515).trim().equals("00000") &&
          !recordR_Q.substring(510,515).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(510,515).trim();
      }

      if (!recordR_Q.substring(515,520).trim().equals("") &&
          !recordR_Q.substring(515,520).trim().equals("00000") &&
          !recordR_Q.substring(515,520).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(515,520).trim();
      }
      if (importoVersato.equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }

    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(520,554).trim().equals("") && !recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(520,536).trim().equals("") &&
          !recordR_Q.substring(520,536).trim().equals("00000") &&
          !recordR_Q.substring(520,536).trim().equals("0"))
      {
        importoA = recordR_Q.substring(520,536).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(536,544).trim().equals("") &&
          !recordR_Q.substring(536,544).trim().equals("00000") &&
          !recordR_Q.substring(536,544).trim().equals("0"))
      {
        dataA = recordR_Q.substring(536,538).trim() + "/" +
                recordR_Q.substring(538,540).trim() + "/" +
                recordR_Q.substring(540,544).trim();
      }
      if (!recordR_Q.substring(544,549).trim().equals("") &&
          !recordR_Q.substring(544,549).trim().equals("00000") &&
          !recordR_Q.substring(544,549).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(544,549).trim();
      }

      if (!recordR_Q.substring(549,554).trim().equals("") &&
          !recordR_Q.substring(549,554).trim().equals("00000") &&
          !recordR_Q.substring(549,554).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(549,554).trim();
      }
      if (importoVersato.equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }
    return vettRicevuta;

  }


  /**
   * Reads the bank fields at 496-503 (progressivo), 503-506 (pacco) and 506-511 (cab). These
   * ranges overlap the second and third payment slots read by getDatiAdesioneVersamenti. Returns
   * "" when all three are blank.
   */
  private String getDatiBanca()
  {
    String strRitorno             = "";
    String pacco                  = "";
    String progressivo            = "---";
    String cab                    = "---";

    if (!recordR_Q.substring(496,503).trim().equals("") ||
        !recordR_Q.substring(503,506).trim().equals("") ||
        !recordR_Q.substring(506,511).trim().equals(""))
    {
      // pacco has no dash default, so a blank pacco prints as an empty number while the other two
      // print "---".
      pacco  = recordR_Q.substring(503,506).trim();
      if (!recordR_Q.substring(496,503).trim().equals("")) progressivo = recordR_Q.substring(496,503).trim();
      if (!recordR_Q.substring(506,511).trim().equals("")) cab = recordR_Q.substring(506,511).trim();
      strRitorno = "Pacco n. " + pacco + "   Progressivo n. " + progressivo + "   CAB " + cab;
    }
    return strRitorno;
  }

  /**
   * Builds the "Dati significativi" section. It picks the form sections that apply from the record
   * type at 27-30 and from the flag columns, then lists every code/amount slot whose code starts
   * with each section prefix.
   */
  private Vector getDatiCont()
  {
    String strTmp                      = "";
    int offset                         = 1158;

    String SS = "~S";
    String AC = "\n";

    // "I" output uses HTML line breaks and no "~S" marker. "P" keeps newlines but also drops the
    // marker. Any other call type keeps "~S" and "\n".
    if (tipoChiamata.equals("I") ){
      SS = "";
      AC = "<br>";
    }

    if (tipoChiamata.equals("P") ){
      SS = "";
      AC = "\n";
    }

    int i = 0;

      Vector vettRicevuta        = new Vector();
      Vector righeQuadri         = new Vector();
      String importoValore       = "";
      String codice             = "";
      String descrizione        = "";
      Vector sigle = null;
      Vector descrSigle = null;

      // Code tables are only loaded for non-"77" records; for "77" records sigle stays null, and
      // the slot loop below dereferences it when a code is present.
      if (!recordR_Q.substring(27,30).startsWith("77"))
      {
        LeggiCodici l = new LeggiCodici(recordR_Q.substring(27,32), tipoChiamata);
        sigle = l.getCodici();
        descrSigle = l.getDescrizione();
      }

      Vector sigleQuadri = new Vector<>();
      Vector quadriQuadri = new Vector<>();
      sigleQuadri.removeAllElements();
      quadriQuadri.removeAllElements();
      if (recordR_Q.substring(27,30).startsWith("U"))
      {
          // For "U" records, each section is added when its flag column holds "1" (or "2" for
          // most) or its alternative flag is "1". sigleQuadri and quadriQuadri grow together, so
          // index i refers to the same section in both.
          if (recordR_Q.substring(380,381).equals("1") || !(recordR_Q.substring(517,557).trim().equals("")))
          {
              if (recordR_Q.substring(27,30).startsWith("U60") && recordR_Q.substring(391,392).trim().equals("1"))
                sigleQuadri.addElement("G");
              else if (recordR_Q.substring(27,30).startsWith("U60") && recordR_Q.substring(392,393).trim().equals("1"))
                sigleQuadri.addElement("T");
              else
                sigleQuadri.addElement("R");
              quadriQuadri.addElement(AC + "- Redditi");
          }

          if (recordR_Q.substring(381,382).equals("1") || recordR_Q.substring(381,382).equals("2") || recordR_Q.substring(602,603).trim().equals("1"))
          {
              sigleQuadri.addElement("I");
              quadriQuadri.addElement(AC + SS + "- Irap");
              //tipo quadro IRAP
          }
          if (recordR_Q.substring(382,383).equals("1") || recordR_Q.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1"))
          {
              sigleQuadri.addElement("V");
              quadriQuadri.addElement(AC + SS + "- Iva");
              //tipo quadro IVA
          }
          // This if guards only the RW block. The AC and VO blocks below run for U60 records too,
          // despite the indentation.
          if (!recordR_Q.substring(27,30).equals("U60"))
            if (recordR_Q.substring(384,385).equals("1") || recordR_Q.substring(384,385).equals("2") || recordR_Q.substring(603,604).trim().equals("1"))
            {
                sigleQuadri.addElement("W");
                quadriQuadri.addElement(AC + SS + "- Modulo RW");
                //tipo quadro RW
            }
            if (recordR_Q.substring(386,387).equals("1") || recordR_Q.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1"))
            {
                sigleQuadri.addElement("AC");
                quadriQuadri.addElement(AC + SS + "- Quadro AC");
                //tipo quadro AC
            }
            if (recordR_Q.substring(385,386).equals("1") || recordR_Q.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1"))
            {
                sigleQuadri.addElement("VO");
                quadriQuadri.addElement(AC + SS + "- Quadro VO");
                //tipo quadro VO
            }
          // senzadati ends false only when a "U" record selects no section; that triggers the
          // closing "Non risultano quadri compilati" line.
          senzadati = true;
          if (sigleQuadri.size() == 0)
            senzadati = false;
      } else
        quadriQuadri.addElement("");
      if (recordR_Q.substring(27,30).startsWith("IVA"))
        sigleQuadri.addElement("V");
      if (recordR_Q.substring(27,30).startsWith("IVC"))
        sigleQuadri.addElement("CD");
      if (recordR_Q.substring(27,30).startsWith("730"))
        sigleQuadri.addElement("PL");
      if (recordR_Q.substring(27,30).startsWith("CNM"))
        sigleQuadri.addElement("CN");

      offset = 1158;
      int indice = 0;
      int stampaQuadro = 0;
      int sign = 0;
      int soloIvaILotto = 0;
      // soloIvaILotto is 1 for non-"U" and "UNR" records; for these the per-section headings and
      // quadri lists are skipped and only code lines print.
      if (!recordR_Q.substring(27,30).trim().startsWith("U"))
        soloIvaILotto = 1;
      if (recordR_Q.substring(27,30).trim().startsWith("UNR"))
        soloIvaILotto = 1;
      // 30 slot da 24 caratteri: codice (8) + importo (16)
      for (i = 0; i < sigleQuadri.size(); i++)
      {
        offset = 1158;
        // Scans 30 slots of 24 characters starting at 1158, so the record must reach at least 1878
        // characters.
        for (int l = 1; l < 31; l++)
        {
          indice = -2;
          strTmp = recordR_Q.substring(offset,offset + 8).trim();
          if (!recordR_Q.substring(offset,offset + 8).trim().equals("") && !sigle.isEmpty())
          {
            // The match is by prefix: section "V" also picks up codes beginning "VA", "VO" and so
            // on, and "AC" picks up any code beginning with "AC".
            if (recordR_Q.substring(offset,offset+8).startsWith((String)sigleQuadri.elementAt(i)))
            {
              // sign makes the "Dati significativi:" title print once for the whole method, not
              // once per section.
              if (sign==0)
              {
                if (!recordR_Q.substring(27,30).equals("IVP"))
                  vettRicevuta.addElement(AC + "Dati significativi:");
                else
                  vettRicevuta.addElement("Dati significativi:");
                sign = 1;
              }
              // stampaQuadro makes the heading and the quadri lists print once per section, on its
              // first matching slot; it is cleared after the slot loop.
              if (stampaQuadro==0)
              {
                if (soloIvaILotto==0)
                {
                  stampaQuadro = 1;
                  vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
                  if (((String)sigleQuadri.elementAt(i)).equals("V"))
                  {
                    String F = getQuadri("IVA07D");
                    righeQuadri.removeAllElements();
                    if (!F.equals(""))
                    {
                      if (F.trim().length() > 60)
                        righeQuadri = contaCaratteri(F.trim(), 60);
                      else
                        righeQuadri.addElement(F);
                    }
                    else
                      righeQuadri.addElement("non esistono quadri dichiarati");
                    for (int k = 0; k < righeQuadri.size(); k++)
                    {
                      if (k==0)
                        vettRicevuta.addElement("  Quadri dichiarati : " + righeQuadri.elementAt(k).toString());
                      else
                        vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
                    }
                  }
                  if (!((String)sigleQuadri.elementAt(i)).equals("I"))
                  {
                    // The lookup key is the five-character record type plus "C", except for
                    // sections "V" and "S", which use fixed keys.
                    String str77 = recordR_Q.substring(27,32) + "C";
                    if (((String)sigleQuadri.elementAt(i)).equals("V"))
                      str77 = "IVA07C";
                    if (((String)sigleQuadri.elementAt(i)).equals("S"))
                      str77 = "77007C";
                    String F = getQuadri(str77);
                    righeQuadri.removeAllElements();
                    if (!F.equals(""))
                    {
                      if (F.trim().length() > 60)
                        righeQuadri = contaCaratteri(F.trim(), 60);
                      else
                        righeQuadri.addElement(F);
                    }
                    else
                      righeQuadri.addElement("non esistono quadri compilati");
                    for (int k = 0; k < righeQuadri.size(); k++)
                    {
                      if (k==0)
                        vettRicevuta.addElement("  Quadri compilati  : " + righeQuadri.elementAt(k).toString());
                      else
                        vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
                    }
                  }
                  else
                  {
                    if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
                    {
                      vettRicevuta.addElement("  Quadri IRAP presenti");
                    }
                  }
                }
              }
              // These two codes print their amount raw after five spaces instead of going through
              // allineaImporto.
              if (recordR_Q.substring(offset,offset + 8).startsWith("VA002001") || recordR_Q.substring(offset,offset + 8).startsWith("RN018001"))
                importoValore = "     " + recordR_Q.substring(offset+8,offset+24).trim();
              else
                importoValore = allineaImporto(recordR_Q.substring(offset+8,offset+24).trim(),16);
              indice = sigle.indexOf(recordR_Q.substring(offset,offset + 8));
            }
            // A matched code that is missing from sigle aborts the whole section and returns an
            // empty Vector, throwing away the lines already built.
            if (indice == -1 || sigle.isEmpty())
            {
              System.out.println("tabellaCodici vuota ");
              return new Vector();
            }
            else if (indice != -2)
            {
              codice = sigle.elementAt(indice).toString();
              descrizione = descrSigle.elementAt(indice).toString();
              // descrizione.substring(6) assumes every description is at least 6 characters long
              // and drops its first six.
              vettRicevuta.addElement("  " + codice + " " + descrizione.substring(6) + " " + importoValore);
            }
          }
          offset = offset + 24;
        }
        stampaQuadro = 0;

        // Nothing in the shown code adds "S" to sigleQuadri, so this block and the "S" key above
        // are reached only if that changes.
        if (((String)sigleQuadri.elementAt(i)).equals("S"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          String F = getQuadri("77007C");
          righeQuadri.removeAllElements();
          if (!F.equals(""))
          {
            if (F.trim().length() > 60)
              righeQuadri = contaCaratteri(F.trim(), 60);
            else
              righeQuadri.addElement(F);
          }
          else
            righeQuadri.addElement("non esistono quadri compilati");
          for (int k = 0; k < righeQuadri.size(); k++)
          {
            if (k==0)
              vettRicevuta.addElement("  Quadri compilati  : " + righeQuadri.elementAt(k).toString());
            else
              vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
          }
        }
        if (((String)sigleQuadri.elementAt(i)).equals("W"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("MODULO_RW"));
        }
        if (((String)sigleQuadri.elementAt(i)).equals("AC"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("QUADRO_AC"));
        }
        if (((String)sigleQuadri.elementAt(i)).equals("VO"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("QUADRO_VO"));
        }
      }
      if (!senzadati)
        vettRicevuta.addElement("Non risultano quadri compilati");
      return vettRicevuta;
    }
}

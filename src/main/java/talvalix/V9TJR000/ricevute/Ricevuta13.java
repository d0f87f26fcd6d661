package talvalix.V9TJR000.ricevute;

import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta13{
   private Vector tabellaQuadri;
   private static String FS = File.separator;
   protected static Vector subHeader = new Vector();
   protected static Vector daPagH2 = null;
   protected static String subHeader2 = "";
   public String testataGenerale = "";
   private static Vector vTestataGenerale = new Vector();
   private String modello = "";
   protected boolean aster = false;
   protected String versioneAppl = "";
   protected static String versioneFile = "";
   protected int ctrRighe = 0;
   protected int ctrRigheApp = 0;
   protected StringBuffer TestoRiga;
   protected static Vector VOpzioni = null;
   private String fileNamePrint = "ftstam";
   private DatiRicevuta13 DR = new DatiRicevuta13();
   public boolean senzadati = true;
   private String tipoChiamata = "E";
   private boolean formatoPDF = false;
   private String chiamata730_PDF = "";
   

   /** * aggiunge una o piu' righe al testo di stampa aggiornando il contatore delle righe */ 
   public void addRiga(String lrNomeCampo)
      {
      int discW1 = 0;
      String lrStr = lrNomeCampo;
      // Counts the newlines of the text being appended and adds them to ctrRighe; a form-feed
      // anywhere in what is left of the string resets the counter before the next newline is
      // counted. With "\fA\nB\n" the counter becomes 1 after the first pass and 2 after the
      // second, because the form-feed is no longer in the remaining text.
      while (discW1 == 0)
      {
         if (lrStr.indexOf("\f") != -1)
         { // reset del contatore se a 'discesa' trova form-feed
          ctrRighe = 0;
         }
         if (lrStr.indexOf("\n") != -1)
         {
            ctrRighe++;
            lrStr =
            lrStr.substring(lrStr.indexOf("\n") + 1);
         }
         else
         {
            discW1 = 1;
         }
      }
      TestoRiga.append(lrNomeCampo);
   }

   /** * aggiunge una o piu' righe al testo di stampa */ 
   public void addRiga(String lrNomeCampo, int lrpagina)
      {
      TestoRiga.append(lrNomeCampo);
   }

   /** * Aggiornamento del contatore di righe */ 
   public int aggiornaContatoreRiga(String lrNomeCampo)
      {
      int discW1 = 0;
      // This local counter hides the field of the same name, so this method only counts the lines
      // of the given text and never changes the counter that addRiga keeps.
      int ctrRighe = 0;
      while (discW1 == 0)
      {
         if (lrNomeCampo.indexOf("\f") != -1)
         { // reset del contatore se a 'discesa' trova form-feed
          ctrRighe = 0;
         }
         if (lrNomeCampo.indexOf("\n") != -1)
         {
            ctrRighe++;
            lrNomeCampo =
            lrNomeCampo.substring(lrNomeCampo.indexOf("\n") + 1);
         }
         else
         {
            discW1 = 1;
         }
      }
      return ctrRighe;
   }

   /** * Suddivide su due righe la stringa passata che contiene una denominazione * se supera il numero di caratteri indicato */ 
   private Vector aggiustaDenom(String stringa, int nroCar)
      {
      String lrStr;
      Vector Vcampi = new Vector();
      int lniPosizione = 0;
      int discW1 = 0;
      // Strings of at most nroCar characters give an empty Vector, not a Vector with one element,
      // so callers must check the size before they read elements 0 and 1.
      if (stringa.length() > nroCar)
      {
         lrStr = stringa;
         while (lrStr.length() > nroCar && discW1 == 0)
         {
            // Drops words from the end until what is left fits in nroCar; the second part starts
            // after the last space that was cut. With "MARIO ROSSI SRL" and nroCar 12 this gives
            // "MARIO ROSSI" and "SRL".
            lniPosizione = lrStr.lastIndexOf(" ");
            if (lniPosizione == -1)
            {
               // non e' stato trovato nessuno spazio
               Vcampi.addElement(stringa.substring(0, nroCar));
               Vcampi.addElement(stringa.substring(nroCar));
               discW1 = 1;
            }
            else
                lrStr = lrStr.substring(0, lniPosizione);
         }
         if (discW1 == 0)
         {
            Vcampi.addElement(lrStr);
            Vcampi.addElement(stringa.substring(lniPosizione + 1));
         }
      }
      return Vcampi;
   }

   /** * Formatta l'importo su 21 caratteri allineato a destra con i punti ogni 3 cifre */ 
   private String aggiustaImporti(String lrCampo)
      {
      String tmp = "";
      String Flag = " ";
      Long intero = new Long(0);
      if (lrCampo.trim().length() != 0)
      {
         if (lrCampo.trim().startsWith("-"))
         {
            // Leading zeros are removed by the Long round trip; a value that is not numeric throws
            // NumberFormatException. More digits than the 21 cells can hold would drive the index
            // below zero.
            intero = new Long(lrCampo.trim().substring(1));
            Flag = "-";
         }
         else
             intero = new Long(lrCampo.trim());
         tmp = intero.toString();
         // The output is always 21 characters: digits fill from the right, a '.' goes in after
         // every third digit while digits remain, and the minus sign goes in the first free cell
         // to the left. For "-1234567" this gives 12 spaces followed by "-1.234.567".
         char[] cLong = new char[21];
         int riga = tmp.length();
         int ctr = 0;
         for (int indice = 20; indice >= 0; indice--)
         {
            if (riga > 0)
            {
               cLong[indice] = tmp.substring(riga - 1, riga).charAt(0);
               riga--;
               ctr++;
               if (ctr == 3 && riga > 0)
               {
                  indice--;
                  cLong[indice] = '.';
                  ctr = 0;
               }
            }
            else
            {
               if (Flag.equals("-"))
               {
                  cLong[indice] = '-';
                  Flag = " ";
               }
               else
                   cLong[indice] = ' ';
            }
         }
         return new String(cLong);
      }
      else
          return "                 ----";
   }

   /** * Allineamento dell'importo a destra sostituendo con spazi gli zeri iniziali */ 
   public String allineaImporto(String lrCampo, int numCifre)
      {
      char[] cLong1 = new char[numCifre];
      char[] cLong2 = new char[numCifre];
      // Shorter values are padded on the left with zeros up to numCifre; longer values are not
      // cut, and only their first numCifre characters are used.
      while (lrCampo.length() < numCifre)
      {
         lrCampo = new StringBuffer("0").append(lrCampo).toString();
      }
      // gli zeri a sinistra, tranne l'ultima cifra, vengono sostituiti dal carattere ' '
      boolean flag = false;
      for (int indice = 0; indice < numCifre; indice++)
      {
         cLong1[indice] = lrCampo.substring(indice, indice + 1).charAt(0);
         // Only leading zeros become spaces, and the last position always keeps its digit, so zero
         // prints as "0" and not as blanks. With "0012" and 4 digits the result is "  12".
         if (cLong1[indice] == '0' && !flag && indice < numCifre - 1)
         {
            cLong2[indice] = ' ';
         }
         else
         {
            flag = true;
            cLong2[indice] = cLong1[indice];
         }
      }
      return new String(cLong2);
   }

   /** * Conta i caratteri del campo lrCampo per suddividere il campo stesso in piu' * righe. Solo per il campo denominazione */ 
   private String contaCaratteri(String lrCampo)
      {
      String Spazio = " ";
      String tmp = "";
      String tmpStr;
      int rs = 0;
      // The first line holds up to 78 characters and the lines after it up to 68, because each
      // following line starts with 10 spaces of indent. A line with no space in its window is cut
      // hard at the limit.
      int numCar = 78;
      int ctr = 0;
      while (lrCampo.length() > numCar)
      {
         int discW1 = 0;
         rs = lrCampo.substring(0, numCar).lastIndexOf(Spazio);
         if (rs == -1)
         {
            discW1 = 1;
            rs = numCar;
         }
         tmpStr = lrCampo.substring(0, rs);
         if (discW1 == 0)
         {
            // Skips the space at the cut point so the next line does not start with a blank; after
            // a hard cut no character is skipped.
            rs++;
         }
         if (ctr > 0)
         {
            tmp = new StringBuffer(String.valueOf(tmp)).append(
            "\n          ").toString();
         }
         tmp = new StringBuffer(String.valueOf(tmp)).append(tmpStr).toString();
         ctr++;
         lrCampo = lrCampo.substring(rs);
         numCar = 68;
      }
      // rimane una parte di caratteri da visualizzare
      if (lrCampo.length() > 0)
      {
         tmp = new StringBuffer(String.valueOf(tmp)).append(
         "\n          ").append(lrCampo).toString();
      }
      return tmp;
   }

   /** * Conta i caratteri del campo lrCampo per suddividere il campo stesso in piu' * campi. */ 
   private Vector contaCaratteri(String lrCampo, int numCar)
      {
      String Spazio = " ";
      Vector vTmp = new Vector();
      String Vcampo = lrCampo;
      int rs = 0;
      while (Vcampo.length() > numCar)
      {
         // The space is searched for in the trimmed window, so rs counts from the first non-blank
         // character; a value that starts with blanks is cut at a shifted position.
         rs = Vcampo.substring(0, numCar).trim().lastIndexOf(Spazio);
         if (rs == -1)
         {
            // non e' stato trovato nessuno spazio
            rs = numCar;
         }
         vTmp.addElement(Vcampo.substring(0, rs).trim());
         if (rs != numCar)
         {
            Vcampo = Vcampo.substring(rs + 1).trim();
         }
         else
         {
            Vcampo = Vcampo.substring(numCar).trim();
         }
      }
      // Adds whatever is left, including an empty rest after a cut at a space; the rest is dropped
      // only when the last cut was hard and nothing is left.
      if (rs != numCar || Vcampo.length() > 0)
      {
         vTmp.addElement(Vcampo);
      }
      return vTmp;
   }

   /** * Elimina dalla stringa i doppi apici e le parentesi tonde */ 
   private String controllaStringa(String Sstring)
      {
      int stringLen = Sstring.length();
      final int quotaId = 34;
      final int quadaCh1 = 40;
      final int quadaCh2 = 41;
      String frase = "";
      for (int indice = 0; indice < stringLen; indice++)
      {
         char carattere = Sstring.charAt(indice);
         // Character codes 34, 40 and 41 are the double quote and the open and close round
         // brackets, which are removed from the string.
         if (carattere != quotaId && carattere != quadaCh1 && carattere != quadaCh2)
         {
            frase = new StringBuffer(String.valueOf(frase)).append(Sstring.substring(indice, indice + 1)).toString();
         }
      }
      return frase;
   } //controllaStringa

   /** * Esegue il controllo della versione del documento: ritorna 1 se il record non e' * di tipo P o Z, -9 se la versione del documento e' superiore alla versione * installata, 0 altrimenti. */ 
   public int controllaVersione(String Rec)
      {
      int ret = 0;
      // Record type is read from the single character at offset 17; only "P" and "Z" records go on
      // to the version check, any other type returns 1 at once. The record must be at least 467
      // characters long or substring throws.
      if (!Rec.substring(17, 18).equals("P") &&
      !Rec.substring(17, 18).equals("Z"))
      {
         return 1;
      }
      else
      {
         new VersioneApplicazione();
         versioneAppl = VersioneApplicazione.getVersioneRicevute();
         // The version read from the file is kept in a static field, so it is shared by every
         // instance and overwritten by the last record checked.
         versioneFile = Rec.substring(462, 467).trim();
         // Versions are compared as integers after dropping their first two characters; both
         // strings must be at least three characters long and numeric past that point, or
         // substring or Integer parsing throws.
         if (new Integer(versioneFile.substring(2)).intValue() >
         new Integer(versioneAppl.substring(2)).intValue())
         {
            return -9;
         }
      }
      return ret;
   }

   private String getCertifTributaria(String lRec)
      {
      StringBuffer sBuffer = new StringBuffer();
      final String sB = "~2";
      final String sE = "~1";
      String ssB = sB;
      String ssE = sE;
      // Call type "I" uses HTML bold tags in place of the "~2"/"~1" markers that the printed text
      // uses.
      if (tipoChiamata.equals("I"))
      {
         ssB = "<strong>";
         ssE = "</strong>";
      }
      String sCertif = new StringBuffer(String.valueOf(ssB)).append(
      "CERTIFICAZIONE TRIBUTARIA").append(ssE).append("   ").toString();
      final String Skip = "                            ";
      Vector stringVec = new Vector();
      // The CERTIF vector must hold at least four elements, one for each printed line; later lines
      // are indented by the width of the Skip string.
      stringVec = DR.getDatoVettore("CERTIF");
      sBuffer.append(new StringBuffer(String.valueOf(sCertif)).append(
      (String)stringVec.elementAt(0)).append("\n").toString());
      sBuffer.append(new StringBuffer(String.valueOf(Skip)).append(
      (String)stringVec.elementAt(1)).append("\n").toString());
      sBuffer.append(new StringBuffer(String.valueOf(Skip)).append(
      (String)stringVec.elementAt(2)).append("\n").toString());
      sBuffer.append(new StringBuffer(String.valueOf(Skip)).append(
      (String)stringVec.elementAt(3)).append("\n").toString());
      return sBuffer.toString();
   }

   /** * ritorna la descrizione dell'elemento */ 
   public String getDescrizioneElemento(String rec)
      {
      String descElt;
      // For "INP" records each of the three progressive numbers prints as "---" when its field is
      // blank or "0".
      if (rec.substring(27, 32).trim().startsWith("INP"))
      {
         String prog1 = "     ---   ";
         String prog2 = "     ---   ";
         String prog3 = "     ---   ";
         if (!rec.substring(38, 54).trim().equals("") &&
         !rec.substring(38, 54).trim().equals("0"))
         {
            prog1 = rec.substring(38, 54).trim();
         }
         if (!rec.substring(392, 403).trim().equals("") &&
         !rec.substring(392, 403).trim().equals("0"))
         {
            prog2 = rec.substring(392, 403).trim();
         }
         if (!rec.substring(463, 474).trim().equals("") &&
         !rec.substring(463, 474).trim().equals("0"))
         {
            prog3 = rec.substring(463, 474).trim();
         }
         descElt = new StringBuffer("             ").append(prog1).append(
         "                 ").append(prog2).append(
         "                 ").append(prog3).toString();
      }
      else
      {
         String currentElement = rec.substring(77, 137);
         // A 16-character code in the record means the name field is split at position 24 into two
         // parts, which are joined by a single space.
         if (rec.substring(38, 54).trim().length() == 16)
         {
            currentElement =
            new StringBuffer(String.valueOf(currentElement.substring(0, 24).trim())).append(
            " ").append(currentElement.substring(24).trim()).toString();
         }
         descElt = new StringBuffer("  ").append(rec.substring(38, 54)).append(
         "  ").append(currentElement.trim()).append(" ").toString();
      } // fine if su tipo elemento
      return descElt;
   }

   /** * ritorna il modello */ 
   public String getModello()
      {
      return modello;
   }

   /** * Verifica se c'e' stata la scelta di generare il documento in formato PDF */ 
   public boolean getPDF()
      {
      return formatoPDF;
   }

   private String getRigaFinale(String lRec)
      {
      String tmp = "";
      String rga1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
      String rga2 = "i controlli previsti dalla  normativa vigente.";
      // The flag at offset 555 picks the text of the closing statement about controls; type "Q"
      // records are described as a rejection notice and not as a receipt.
      if (lRec.substring(555, 556).equals("1"))
      {
         rga1 =
         "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
         rga2 = "tipo contabile, sul documento completo.";
      }
      String comunica =
      DR.getDato("NOTE_DATA_RICEV");
      String prot = new StringBuffer(
      "\nComunicazione di avvenuto ricevimento prodotta il ").append(
      comunica).toString();
      if (lRec.substring(17, 18).equals("Q"))
      {
         prot = new StringBuffer("\nComunicazione di scarto prodotta il ").append(
         comunica).toString();
      }
      return new StringBuffer(String.valueOf(tmp)).append(rga1).append(
      "\n").append(rga2).append("\n").append(prot).toString();
   }

   /** * ritorna la parte del testo della ricevuta con i dati principali o contabili. */ 
   private String getSecondaParte(String titolo, String lRec,
         ContatoriRicevute ElencoRic, Integer ind)
      {
      String tmp = "";
      String quadriD = "";
      final String sdir =
      "\n --------------------------------------------------------------------------------------\n";
      String Titolo_Dati_Contabili =
      "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
      String Titolo_Dati_Principali =
      "                                  ~2DATI PRINCIPALI~1\n\n";
      int cRec = ind.intValue();
      if (lRec.substring(27, 30).startsWith("77"))
      {
         addRiga(Titolo_Dati_Principali, cRec);
      }
      else
      {
         addRiga(Titolo_Dati_Contabili, cRec);
      }
      // periodo di imposta
      String rsA = "";
      // Records of type EL, DEF or DEP print no tax period, and DEF and DEP records also skip the
      // sector studies and parameters lines.
      if (!lRec.substring(27, 30).startsWith("EL") &&
      !lRec.substring(27, 30).startsWith("DEF") &&
      !lRec.substring(27, 30).startsWith("DEP"))
      {
         rsA = DR.getDato("PERIMP");
         if (!rsA.equals(""))
         {
            if (lRec.substring(27, 30).equals("IVC"))
            {
               addRiga(
               new StringBuffer(" Anno di imposta   : ").append(rsA).toString(),
               cRec);
            }
            else
            {
               addRiga(rsA, cRec);
            }
         }
      }
      String rsB = "---";
      if (lRec.substring(27, 30).equals("IVC"))
      {
         rsA = DR.getDato("COD_ATT");
         if (!rsA.trim().equals(""))
         {
            rsB = rsA.trim();
         }
         addRiga(
         new StringBuffer("\n Codice attivita'  : ").append(rsB).toString(),
         cRec);
      }
      if (!lRec.substring(27, 30).equals("DEF") &&
      !lRec.substring(27, 30).equals("DEP"))
      {
         rsA = "";
         rsA = DR.getDato("STUDISETTORE");
         if (!rsA.equals(""))
         {
            addRiga(
            new StringBuffer("\n Studi di settore  : ").append(rsA).toString(),
            cRec);
         }
         rsB = "";
         rsB = DR.getDato("PARAMETRI");
         if (!rsB.equals(""))
         {
            addRiga(
            new StringBuffer("\n Parametri         : ").append(rsB).toString(),
            cRec);
         }
         addRiga("\n", cRec);
      }
      rsA = "";
      rsB = "";
      Vector vQuadri = new Vector();
      // stampa dei quadri compilati
      boolean bQD = true;
      // IVC and U types print no list of compiled sections; UNR is put back in, because it also
      // starts with "U" and the later test wins.
      if (lRec.substring(27, 30).startsWith("IVC"))
      {
         bQD = false;
      }
      if (lRec.substring(27, 30).startsWith("U"))
      {
         bQD = false;
      }
      if (lRec.substring(27, 30).startsWith("UNR"))
      {
         bQD = true;
      }
      if (bQD)
      {
         rsA = DR.getDato("QUADRI_C");
         if (lRec.substring(27, 30).equals("IVA") &&
         lRec.substring(92, 93).equals("1"))
         {
            rsA = new StringBuffer(String.valueOf(rsA)).append(
            "VO ").toString();
         }
         rsB = rsA;
         // For a 730 with a spouse flag at offset 549, the text after the last "$" lists the
         // sections compiled by the spouse. Only the first element of vQuadri is printed for the
         // taxpayer, so any lines past 64 characters are not shown.
         if (lRec.substring(27, 30).equals("730") &&
         lRec.substring(549, 550).equals("1") && !rsA.equals(""))
         {
            if (rsA.lastIndexOf("$") != -1)
            {
               rsB = rsA.substring(0, rsA.lastIndexOf("$"));
               quadriD = rsA.substring(rsA.lastIndexOf("$") + 1);
            }
            else
                quadriD = "";
         }
         vQuadri.removeAllElements();
         if (!rsA.equals(""))
         {
            // When the text is longer than 64 characters it is split on the whole text, so the "$"
            // part is not taken off first.
            if (rsA.trim().length() > 64)
            {
               vQuadri = contaCaratteri(rsA.trim(), 64);
            }
            else
                vQuadri.addElement(rsB);
         }
         else if (!lRec.substring(27, 30).equals("77S"))
         vQuadri.addElement("non esistono quadri compilati");
         if (lRec.substring(27, 30).equals("730") &&
         lRec.substring(549, 550).equals("1"))
         {
            addRiga(
            new StringBuffer(" Quadri compilati dal contribuente : ").append(
            vQuadri.elementAt(0).toString()).append("\n").toString(), cRec);
            if (quadriD.equals(""))
            {
               addRiga(
               " Quadri compilati dal coniuge      : non esistono quadri compilati\n",
               cRec);
            }
            else
                addRiga(
               new StringBuffer(" Quadri compilati dal coniuge      : ").append(
               quadriD).append("\n").toString(), cRec);
         }
         else if (vQuadri.size() > 0)
         {
            for (int indice = 0; indice < vQuadri.size(); indice++)
            {
               if (indice == 0)
               {
                  addRiga(
                  new StringBuffer(" Quadri compilati  : ").append(
                  vQuadri.elementAt(indice).toString()).append("\n").toString(),
                  cRec);
               }
               else
               {
                  addRiga(
                  new StringBuffer("                     ").append(
                  vQuadri.elementAt(indice).toString()).append("\n").toString(),
                  cRec);
               }
            }
         }
      }
      if (lRec.substring(27, 30).equals("IVA"))
      {
         rsA = DR.getDato("QUADRI_D");
         vQuadri.removeAllElements();
         if (!rsA.equals(""))
         {
            if (rsA.trim().length() > 64)
            {
               vQuadri = contaCaratteri(rsA.trim(), 64);
            }
            else
                vQuadri.addElement(rsA);
         }
         else
             vQuadri.addElement("non esistono quadri dichiarati");
         for (int indice = 0; indice < vQuadri.size(); indice++)
         {
            if (indice == 0)
            {
               addRiga(
               new StringBuffer(" Quadri dichiarati : ").append(
               vQuadri.elementAt(indice).toString()).append("\n").toString(),
               cRec);
            }
            else
            {
               addRiga(
               new StringBuffer("                     ").append(
               vQuadri.elementAt(indice).toString()).append("\n").toString(),
               cRec);
            }
         }
      }
      // gestione dati contabili
      Vector T = new Vector();
      if (lRec.substring(27, 30).startsWith("DEF") ||
      lRec.substring(27, 30).startsWith("DEP"))
      {
         T = DR.getDatoVettore("DATI_CONT_CONDONO");
         if (T.size() != 0)
             for (int indice = 0; indice < T.size(); indice++)
         {
            if (indice == 0)
            {
               addRiga((String)T.elementAt(indice), cRec);
            }
            else
            {
               addRiga(
               new StringBuffer("\n").append((String)T.elementAt(indice)).toString(),
               cRec);
            }
         }
      }
      if (!lRec.substring(27, 30).startsWith("77") &&
      !lRec.substring(27, 30).startsWith("DEF") &&
      !lRec.substring(27, 30).startsWith("DEP"))
      {
         T = DR.getDatoVettore("DATI_CONT");
         // When there is no accounting data the receipt is counted as wrong; for cRec 1 an empty
         // string is returned, otherwise the text of a wrong receipt, and in both cases the
         // closing separator line is skipped.
         if (T.size() == 0)
         {
            String ErrDoc = "";
            if (cRec == 1)
            {
               ErrDoc = "";
            }
            else
            {
               ErrDoc = getTestoRicevutaErrata(lRec);
            }
            ElencoRic.increaseRicevuteErrate(); // incremento il contatore delle ricevute errate
            return ErrDoc;
         }
         else
         {
            for (int indice = 0; indice < T.size(); indice++)
            {
               if (indice == 0)
               {
                  addRiga((String)T.elementAt(indice), cRec);
               }
               else
               {
                  addRiga(
                  new StringBuffer("\n").append((String)T.elementAt(indice)).toString(),
                  cRec);
               }
            }
         }
      }
      addRiga(sdir, cRec);
      // tmp is never changed and stays empty; the text built by this method goes into TestoRiga
      // through addRiga.
      return tmp;
   }
}

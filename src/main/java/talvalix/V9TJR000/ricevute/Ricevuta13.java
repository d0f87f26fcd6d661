package talvalix.V9TJR000.ricevute;

import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2013.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Per-build state (TestoRiga, ctrRighe, modello) is reset or rebuilt by each entry method, while
 * tipoChiamata persists between calls, so one instance can produce receipts one after another with
 * the same output style.
 */
public class Ricevuta13{
   private Vector tabellaQuadri;
   private static String FS = File.separator;
   /**
    * Continuation-page headers handed to SectionSeparator, one text per element. getTestoCompleto
    * and getTestoParte1 replace it with an empty Vector, setSubHeaderFrontespizio and setSubHeader
    * add up to two texts, and after the separator has run it is replaced by a Vector holding two
    * nulls. Being static, it always reflects the last build done by any instance.
    */
   protected static Vector subHeader = new Vector();
   /**
    * Kept in step with subHeader: each header added there also adds an Integer 2 here, and both
    * Vectors go together to SectionSeparator. It is null until the first print build allocates it,
    * so the two header setters must not run before an entry method has reset it.
    */
   protected static Vector daPagH2 = null;
   /**
    * Copy of the last continuation header built by setSubHeader; the frontispiece header built by
    * setSubHeaderFrontespizio is not stored here.
    */
   protected static String subHeader2 = "";
   /**
    * Two-line heading with the ~2 code, rebuilt by setTestataGenerale from the model code; the
    * model name starts at a fixed column after the agency name so both lines align.
    */
   public String testataGenerale = "";
   /**
    * The same two heading lines as testataGenerale without the ~2 code. setTestataGenerale empties
    * and refills this one static Vector in place, and getTestataGenerale returns the Vector
    * itself, so a later build changes what earlier callers hold.
    */
   private static Vector vTestataGenerale = new Vector();
   /**
    * Model title built by setTestataGenerale and read back by getSezione1 through getModello;
    * setTestataGenerale must run on the same record first, or the heading shows the previous
    * model's title (or nothing on a fresh instance).
    */
   private String modello = "";
   protected boolean aster = false;
   protected String versioneAppl = "";
   /**
    * Version field of the last P or Z record checked by controllaVersione in any instance;
    * getVersioneRicevutaFile returns it.
    */
   protected static String versioneFile = "";
   /**
    * Lines counted since the last form feed, maintained only by the one-argument addRiga; the
    * two-argument overload used for most sections leaves it unchanged, and each print entry method
    * sets it back to 0.
    */
   protected int ctrRighe = 0;
   protected int ctrRigheApp = 0;
//String riga in cui viene raccolta la ricevuta
   protected StringBuffer TestoRiga;
   /**
    * Static print options read by getTestoCompleto: elements 0 and 1 are unboxed as Boolean
    * (frontispiece, body), so a null or non-Boolean element throws. When the Vector itself is null
    * both parts are printed. Setting it through any instance changes it for all.
    */
   protected static Vector VOpzioni = null;
   /**
    * Relative file name of the temporary text handed to SectionSeparator; it is created in the
    * working directory and deleted after the separator runs, so every build in that directory uses
    * the same file.
    */
   private String fileNamePrint = "ftstam";
	/**
	 * Receipt data beyond the fixed-position record comes from this instance. Each Vector it
	 * returns is indexed directly below, so it must hold at least as many elements as are read.
	 */
// La classe DatiRicevuta13 contiene i Metodi per estrarre i dati dalla stringa di Record 
   private DatiRicevuta13 DR = new DatiRicevuta13();
   public boolean senzadati = true;
   /**
    * "P" removes the markers in getSezione1, getTesto730 and the internet builders; "P730" is
    * turned into "P" by getTestoInternet_ALL, which records the original choice in
    * chiamata730_PDF; the default "E" also adds the heading and the closing notice.
    */
   private String tipoChiamata = "E"; //"I" produce markup HTML, altrimenti codici di stampa // E - I
   /**
    * Only stored and read through setPDF and getPDF; the print paths choose PDF output from mode 3
    * instead.
    */
   private boolean formatoPDF = false;
   /**
    * Set to "P730" by getTestoInternet_ALL when the call type was "P730", so getTesto730 still
    * prints its heading after the call type has been changed to "P".
    */
   private String chiamata730_PDF = "";
   

   /** * aggiunge una o piu' righe al testo di stampa aggiornando il contatore delle righe */ 
   public void addRiga(String lrNomeCampo)
      {
      // Appends the text unchanged and updates ctrRighe one newline at a time; TestoRiga must
      // already have been created by an entry method, otherwise the append throws
      // NullPointerException. While a form feed is still ahead in the remaining text the counter
      // is reset before the next newline is counted, so the result is the number of newlines after
      // the last form feed; with no form feed the newlines are added to the current value.
      // Example: "x\f\ny\n" resets to 0, counts 1, then with no form feed left counts 2; "\n\f"
      // ends at 0.
      int discW1 = 0;
      String lrStr = lrNomeCampo;
      while (discW1 == 0)
      {
         if (lrStr.indexOf("\f") != -1)
         { // reset del contatore se a 'discesa' trova form-feed
          ctrRighe = 0;
         }
         if (lrStr.indexOf("\n") != -1)
         {
            ctrRighe++;
            // Drops everything up to and including the counted newline, so each pass sees only the
            // remaining text.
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
      // Appends without touching ctrRighe; lrpagina is not read. Most section text in this class
      // goes through this overload, so ctrRighe counts only the few lines added through the
      // one-argument form.
      TestoRiga.append(lrNomeCampo);
   }

   /** * Aggiornamento del contatore di righe */ 
   public int aggiornaContatoreRiga(String lrNomeCampo)
      {
      // Counts lines exactly like addRiga but on a local counter that shadows the field, and
      // returns the count without changing ctrRighe or TestoRiga. Example: "a\nb\n" returns 2;
      // "a\n\fb\n" returns 1, because the form feed still ahead resets the count before the second
      // newline.
      int discW1 = 0;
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
      // Returns two pieces when stringa is longer than nroCar, otherwise an empty Vector, so
      // callers test the length first. It shortens the text back to its last space until the first
      // piece fits; the second piece is everything after that space and may itself exceed nroCar.
      // With no usable space it cuts hard at nroCar. Example with 10: "ALFA BETA GAMMA" gives
      // "ALFA BETA" and "GAMMA"; "ABCDEFGHIJKL MN" gives "ABCDEFGHIJ" and "KL MN".
      String lrStr;
      Vector Vcampi = new Vector();
      int lniPosizione = 0;
      int discW1 = 0;
      if (stringa.length() > nroCar)
      {
         lrStr = stringa;
         while (lrStr.length() > nroCar && discW1 == 0)
         {
            // Each pass looks for the last space in the already shortened text, so the cut moves
            // left one word at a time until the first piece is short enough.
            lniPosizione = lrStr.lastIndexOf(" ");
            if (lniPosizione == -1)
            {
               // non e' stato trovato nessuno spazio
               Vcampi.addElement(stringa.substring(0, nroCar));
               // The hard split works on the original string, not on the shortened one, so earlier
               // shortening steps do not lose characters.
               Vcampi.addElement(stringa.substring(nroCar));
               discW1 = 1;
            }
            else
                lrStr = lrStr.substring(0, lniPosizione);
         }
         if (discW1 == 0)
         {
            Vcampi.addElement(lrStr);
            // lniPosizione is the last space found, which is also where lrStr ends, so the space
            // itself belongs to neither piece.
            Vcampi.addElement(stringa.substring(lniPosizione + 1));
         }
      }
      return Vcampi;
   }

   /** * Formatta l'importo su 21 caratteri allineato a destra con i punti ogni 3 cifre */ 
   private String aggiustaImporti(String lrCampo)
      {
      // Parses the amount as a Long (non-numeric text throws NumberFormatException, leading zeros
      // disappear) and writes its digits right to left into 21 characters, putting a dot after
      // every third digit and the minus sign just left of the digits. Example: "-1234567" becomes
      // 11 spaces then "-1.234.567". A blank field returns the fixed dash placeholder. Positive
      // values of up to 16 digits and negative ones of up to 15 fit in the 21 positions.
      String tmp = "";
      String Flag = " ";
      Long intero = new Long(0);
      if (lrCampo.trim().length() != 0)
      {
         if (lrCampo.trim().startsWith("-"))
         {
            intero = new Long(lrCampo.trim().substring(1));
            Flag = "-";
         }
         else
             intero = new Long(lrCampo.trim());
         tmp = intero.toString();
         char[] cLong = new char[21];
         int riga = tmp.length();
         int ctr = 0;
         // Fills the array from the right: riga counts the digits still to place and ctr the
         // digits placed since the last dot.
         for (int indice = 20; indice >= 0; indice--)
         {
            if (riga > 0)
            {
               cLong[indice] = tmp.substring(riga - 1, riga).charAt(0);
               riga--;
               ctr++;
               // A dot is inserted only when more digits remain, so "123" gets none and "1234"
               // becomes "1.234".
               if (ctr == 3 && riga > 0)
               {
                  indice--;
                  cLong[indice] = '.';
                  ctr = 0;
               }
            }
            else
            {
               // The first free slot left of the digits takes the minus; clearing Flag turns every
               // remaining slot into a space.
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
      // Pads lrCampo on the left with zeros to numCifre characters, then turns leading zeros into
      // spaces except in the last position, so a zero amount still shows one digit. Example:
      // ("0450", 6) gives "   450" and ("0", 3) gives "  0". A longer input keeps only its first
      // numCifre characters, since the loop reads no further.
      char[] cLong1 = new char[numCifre];
      char[] cLong2 = new char[numCifre];
      while (lrCampo.length() < numCifre)
      {
         lrCampo = new StringBuffer("0").append(lrCampo).toString();
      }
      // gli zeri a sinistra, tranne l'ultima cifra, vengono sostituiti dal carattere ' '
      boolean flag = false;
      for (int indice = 0; indice < numCifre; indice++)
      {
         cLong1[indice] = lrCampo.substring(indice, indice + 1).charAt(0);
         // flag becomes true at the first non-zero character; zeros after it are kept as digits.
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
      // Wraps a name into lines joined by a newline and ten spaces of indent: the first line may
      // hold 78 characters and each later one 68, each cut falling on the last space inside the
      // limit (the space is dropped) or, with none, exactly at the limit. The remainder is always
      // appended after a newline and the indent, so a text of 78 characters or less comes back as
      // "\n", ten spaces and the text.
      String Spazio = " ";
      String tmp = "";
      String tmpStr;
      int rs = 0;
      int numCar = 78;
      int ctr = 0;
      while (lrCampo.length() > numCar)
      {
         int discW1 = 0;
         // Searches only the part that fits; rs becomes the cut position as well as the space
         // index.
         rs = lrCampo.substring(0, numCar).lastIndexOf(Spazio);
         if (rs == -1)
         {
            discW1 = 1;
            rs = numCar;
         }
         tmpStr = lrCampo.substring(0, rs);
         if (discW1 == 0)
         {
            // Skips the space so the next line does not start with it; after a hard cut no
            // character is skipped.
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
         // Later lines are 68 characters so that, with the ten-space indent, they end at the same
         // 78-character width as the first.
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
      // Splits lrCampo into pieces of at most numCar characters, each cut at the last space inside
      // the limit or, with no space there, exactly at numCar; every piece is trimmed. Example with
      // 5: "AAA BBB CCC" gives "AAA", "BBB", "CCC". Input that already fits comes back as a single
      // element, even when empty. Callers pass trimmed text, so the space index found on the
      // trimmed window matches the position in the string.
      String Spazio = " ";
      Vector vTmp = new Vector();
      String Vcampo = lrCampo;
      int rs = 0;
      while (Vcampo.length() > numCar)
      {
         // Trimming the window drops a space sitting at its last position, so a word ending
         // exactly at numCar is cut hard there; the trim of the piece and of the remainder then
         // removes that space anyway.
         rs = Vcampo.substring(0, numCar).trim().lastIndexOf(Spazio);
         if (rs == -1)
         {
            // non e' stato trovato nessuno spazio
            rs = numCar;
         }
         vTmp.addElement(Vcampo.substring(0, rs).trim());
         if (rs != numCar)
         {
            // rs + 1 skips the space at the cut; after a hard cut the remainder starts right at
            // numCar.
            Vcampo = Vcampo.substring(rs + 1).trim();
         }
         else
         {
            Vcampo = Vcampo.substring(numCar).trim();
         }
      }
      // rs equals numCar only after a hard cut; an empty remainder is then left out, so no blank
      // piece follows a word that filled the window exactly.
      if (rs != numCar || Vcampo.length() > 0)
      {
         vTmp.addElement(Vcampo);
      }
      return vTmp;
   }

   /** * Elimina dalla stringa i doppi apici e le parentesi tonde */ 
   private String controllaStringa(String Sstring)
      {
      // Returns a copy of Sstring without double quotes and round parentheses (character codes 34,
      // 40 and 41), keeping every other character in order. Example: "ALFA (BETA)" becomes "ALFA
      // BETA". Strings are immutable, so only the returned value is cleaned.
      int stringLen = Sstring.length();
      final int quotaId = 34;
      final int quadaCh1 = 40;
      final int quadaCh2 = 41;
      String frase = "";
      for (int indice = 0; indice < stringLen; indice++)
      {
         char carattere = Sstring.charAt(indice);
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
      // Checks only records whose type character at offset 17 is P or Z and returns 1 for any
      // other type; callers reject only -9, so such records go on. For P and Z it compares the
      // installed receipt version from VersioneApplicazione with the record's version at offsets
      // 462-467, both read as integers from their third character on; -9 means the record is
      // newer. Both parts must be numeric there, or Integer parsing throws NumberFormatException.
      int ret = 0;
      if (!Rec.substring(17, 18).equals("P") &&
      !Rec.substring(17, 18).equals("Z"))
      {
         return 1;
      }
      else
      {
         new VersioneApplicazione();
         versioneAppl = VersioneApplicazione.getVersioneRicevute();
         versioneFile = Rec.substring(462, 467).trim();
         // Example: a record version whose digits from the third character are 105 against an
         // installed 104 gives 105 > 104 and -9; equal or lower values return 0.
         if (new Integer(versioneFile.substring(2)).intValue() >
         new Integer(versioneAppl.substring(2)).intValue())
         {
            return -9;
         }
      }
      return ret;
   }

   /**
    * Builds the four-line tax certification block from the CERTIF vector, which must hold at least
    * four elements: the first beside the bold title, the other three indented 28 columns to line
    * up with it. Only the bold codes change for call type "I"; line breaks stay "\n".
    */
   private String getCertifTributaria(String lRec)
      {
      StringBuffer sBuffer = new StringBuffer();
      final String sB = "~2";
      final String sE = "~1";
      String ssB = sB;
      String ssE = sE;
      if (tipoChiamata.equals("I"))
      {
         ssB = "<strong>";
         ssE = "</strong>";
      }
      String sCertif = new StringBuffer(String.valueOf(ssB)).append(
      "CERTIFICAZIONE TRIBUTARIA").append(ssE).append("   ").toString();
      final String Skip = "                            ";
      Vector stringVec = new Vector();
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
      // Returns one line for a list of receipts. For models starting with INP it shows three
      // identifiers (offsets 38-54, 392-403 and 463-474), each replaced by a dash placeholder when
      // blank or "0", spaced to fall under the three columns of getTestataLista for INP. Otherwise
      // it shows the tax code field at 38-54 untrimmed, followed by the name from 77-137.
      String descElt;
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
         // A 16-character tax code marks a natural person, whose name field holds the surname in
         // its first 24 characters and the first name after; both parts are trimmed and joined by
         // one space, so "AAA" padded to 24 followed by "BBB" becomes "AAA BBB". Other codes keep
         // the name as one trimmed field.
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
      // Empty until setTestataGenerale has run on this instance; afterwards the title of the last
      // record passed to it.
      return modello;
   }

   /** * Verifica se c'e' stata la scelta di generare il documento in formato PDF */ 
   public boolean getPDF()
      {
      return formatoPDF;
   }

   /**
    * Builds the closing notice: two fixed lines about the checks the agency will perform, the pair
    * chosen by the flag at offset 555 ("1" selects the wording about checks on the complete
    * document), then a blank line and the production date from NOTE_DATA_RICEV. A record of type Q
    * at offset 17 gets the rejection wording instead of the receipt wording.
    */
   private String getRigaFinale(String lRec)
      {
      String tmp = "";
      String rga1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
      String rga2 = "i controlli previsti dalla  normativa vigente.";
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
      // Appends the accounting or main-data section of a receipt to TestoRiga through addRiga and
      // normally returns an empty string, so its value matters only on failure. When DATI_CONT is
      // empty for a model not starting with 77, DEF or DEP, it counts the receipt as wrong and
      // returns the error text, or an empty string when ind is 1; lines already appended stay in
      // TestoRiga.
      String tmp = "";
      String quadriD = "";
      final String sdir =
      "\n --------------------------------------------------------------------------------------\n";
      String Titolo_Dati_Contabili =
      "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
      String Titolo_Dati_Principali =
      "                                  ~2DATI PRINCIPALI~1\n\n";
      int cRec = ind.intValue();
      // The 770 family gets the main-data title, every other model the accounting title.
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
      // The period line is left out for EL, DEF and DEP; for IVC it gets the tax-year label,
      // otherwise DR's text is printed as it comes, and an empty value prints nothing.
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
      // rsB starts as a dash placeholder so IVC prints a value even when COD_ATT is blank.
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
      // Sector studies and parameters are skipped for DEF and DEP, and each is printed only when
      // DR returns non-empty text; a newline closes the block either way for the other models.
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
      // Compiled-quadri printing is switched off for IVC and for every code starting with U, then
      // switched back on for UNR, which also starts with U. Example: U60 ends false, UNR true, 730
      // true.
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
         // For IVA, a "1" at offset 92 appends VO to the compiled list.
         if (lRec.substring(27, 30).equals("IVA") &&
         lRec.substring(92, 93).equals("1"))
         {
            rsA = new StringBuffer(String.valueOf(rsA)).append(
            "VO ").toString();
         }
         rsB = rsA;
         // For a 730 with a spouse flag at offset 549, the text after the last "$" lists the
         // sections compiled by the spouse. Lines of the taxpayer's list past the first are
         // indented under it.
         if (lRec.substring(27, 30).equals("730") &&
         lRec.substring(549, 550).equals("1") && !rsA.equals(""))
         {
            // Without a "$" the whole text stays with the taxpayer and the spouse list is empty,
            // which later prints the fixed "no quadri" message.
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
            // When the text is longer than 64 characters the taxpayer's part rsB is split.
            if (rsA.trim().length() > 64)
            {
               // The length test uses the full text including the spouse part: a 70-character text
               // whose taxpayer part is 40 still goes through contaCaratteri, which then returns
               // that part as a single element.
               vQuadri = contaCaratteri(rsB.trim(), 64);
            }
            else
                vQuadri.addElement(rsB);
         }
         else if (!lRec.substring(27, 30).equals("77S"))
         vQuadri.addElement("non esistono quadri compilati");
         // The spouse layout puts the first piece beside the taxpayer label and later pieces under
         // it, indented past the label, then the spouse list or its fixed message.
         if (lRec.substring(27, 30).equals("730") &&
         lRec.substring(549, 550).equals("1"))
         {
            addRiga(
            new StringBuffer(" Quadri compilati dal contribuente : ").append(
            vQuadri.elementAt(0).toString()).append("\n").toString(), cRec);
            for (int indice = 1; indice < vQuadri.size(); indice++)
               addRiga(
               new StringBuffer("                                     ").append(
               vQuadri.elementAt(indice).toString()).append("\n").toString(), cRec);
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
      // IVA also lists the declared quadri, wrapped at 64 characters like the compiled ones, or a
      // fixed message when there are none.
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
      // DEF and DEP print the amnesty accounting lines, each after the first on a new line; an
      // empty vector prints nothing here.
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
      // Every model except the 770 family, DEF and DEP must have DATI_CONT data; without it the
      // receipt is counted as wrong and the method returns early.
      if (!lRec.substring(27, 30).startsWith("77") &&
      !lRec.substring(27, 30).startsWith("DEF") &&
      !lRec.substring(27, 30).startsWith("DEP"))
      {
         T = DR.getDatoVettore("DATI_CONT");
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
      return tmp;
   }


	/**
	 * Builds the first block of a receipt: model title, protocol line and, except for INP, the
	 * taxpayer block with name and tax code. The protocol wording depends on the receipt type at
	 * offset 17 (R gives the protocol wording, any other type the rejected-submission wording) and
	 * on the model family. Markers follow tipoChiamata: "I" gives HTML, exactly "P" plain text,
	 * any other value the ~2/~1 codes with "\n".
	 */
	private String getSezione1(String stringa13) {

		String begin_grassetto = "~2";
		String end_grassetto = "~1";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			begin_grassetto = "<strong>";
			end_grassetto = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			begin_grassetto = "";
			end_grassetto = "";
			c = "\n";
		}

		String linea = c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String te = begin_grassetto + "DICHIARAZIONE PROTOCOLLO N. " + end_grassetto;
		String te1 = begin_grassetto + "COMUNICAZIONE PROTOCOLLO N. " + end_grassetto;
		String te2 = begin_grassetto + "DENUNCIA PROTOCOLLO N. " + end_grassetto;
		String te3 = begin_grassetto + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end_grassetto;
		String te4 = begin_grassetto + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end_grassetto;
		String te5 = begin_grassetto + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + end_grassetto;
		String modDic = begin_grassetto + "MODELLO DI DICHIARAZIONE    " + end_grassetto;
		String st = "";
		String bs = "";

		// *************************************************************************
		// NUMERO PROTOCOLLO
		// *************************************************************************
		if (stringa13.substring(17, 18).equals("R")) {
			// CAP, CCN, CTR and IVD read as communications, INP as a report, every other code as a
			// declaration; PROT from DR supplies the number in each case.
			if (stringa13.substring(27, 30).startsWith("CAP") 
					|| stringa13.substring(27, 30).startsWith("CCN")
					|| stringa13.substring(27, 30).startsWith("CTR")
					|| stringa13.substring(27, 30).startsWith("IVD")) {
				st = (te1 + DR.getDato("PROT"));
			} else if (stringa13.substring(27, 30).startsWith("INP")) {
				st = (te2 + DR.getDato("PROT"));
			} else {
				st = (te + DR.getDato("PROT"));
			}
		} else {
			if (stringa13.substring(27, 30).startsWith("CAP") 
					|| stringa13.substring(27, 30).startsWith("CCN")
					|| stringa13.substring(27, 30).startsWith("CTR")
					|| stringa13.substring(27, 30).startsWith("IVD")) {
				st = (te3 + DR.getDato("PROT"));
			} else if (stringa13.substring(27, 30).startsWith("INP")) {
				st = (te5 + DR.getDato("PROT"));
			} else {
				st = (te4 + DR.getDato("PROT"));
			}
		}
		// *************************************************************************

		if (stringa13.substring(27, 30).startsWith("AS1") || 
				stringa13.substring(27, 30).startsWith("EL") 
				|| stringa13.substring(27, 30).startsWith("DEF") 
				|| stringa13.substring(27, 30).startsWith("DEP")
				|| stringa13.substring(27, 30).startsWith("CAP")
				|| stringa13.substring(27, 30).startsWith("CCN")
				|| stringa13.substring(27, 30).startsWith("CTR")
				|| stringa13.substring(27, 30).startsWith("INP")
				|| stringa13.substring(27, 30).startsWith("IVD")) {
			
			// These four codes replace the generic label with their own long title; CAP, DEF, DEP,
			// EL and INP keep the generic label without any model name after it.
			if (stringa13.substring(27, 30).equals("CCN")==true) {
				modDic = begin_grassetto
				+ "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("CTR")==true) {
				modDic = begin_grassetto
				+ "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+c
				+"DELLE SOCIETA' DI CAPITALI" + end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("IVD")==true) {
				modDic = begin_grassetto
				+ "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("AS1")==true) {
				modDic = begin_grassetto
				+ "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+
				c+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+
				c+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+
				end_grassetto;
			}

			bs = c + c + modDic;
		} else {
			// Other models append the title built by setTestataGenerale, so that call must precede
			// this one for the same record.
			bs = c + c + modDic + getModello();
		}

		// The protocol follows the title after a line holding one space, and the separator closes
		// the block.
		st = bs + c + " " + c + st + linea;

		// INP stops after the protocol line; its entity data come from
		// getTestoComunicazioneINPDAP.
		if (stringa13.substring(27, 30).equals("INP")) {
			return st;
		} else {
			String stopCNM = "                            ";
			String aiuti = "";
			// Titles are padded to 28 columns so values line up with the 28 spaces of stopCNM;
			// models that set a subtitle show it on the second line of the block.
			String tito = begin_grassetto + "DATI DEL CONTRIBUENTE       " + end_grassetto;
			String sottoTito = "";
			if (stringa13.substring(27, 30).equals("730") == true) {
				tito = begin_grassetto + "DATI DEL DICHIARANTE        " + end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("U50")) {
				tito = begin_grassetto
						+ "DATI DELLA SOCIETA'         " + end_grassetto;
				sottoTito = begin_grassetto
						+ "O ASSOCIAZIONE              " + end_grassetto;
			}
			if (stringa13.substring(27, 30).startsWith("77") == true) {
				tito = begin_grassetto
						+ "DATI DEL SOSTITUTO          "
						+ end_grassetto;
				sottoTito = begin_grassetto
						+ "D'IMPOSTA                   " + end_grassetto;
			}
			if (stringa13.substring(27, 30).startsWith("U6") == true) {
				tito = begin_grassetto
						+ "DATI DELLA SOCIETA' O ENTE  "
						+ end_grassetto;
			}
			if ((stringa13.substring(27, 30).equals("CCN") == true)
					|| (stringa13.substring(27, 30).equals("CNM") == true)) {
				tito = begin_grassetto
						+ "DATI DELLA SOCIETA'         " + end_grassetto;
				sottoTito = begin_grassetto
						+ "O ENTE CONSOLIDANTE         " + end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("CTR") == true) {
				tito = begin_grassetto
						+ "DATI DELLA SOCIETA'         " + end_grassetto;
				sottoTito = begin_grassetto
						+ "PARTECIPATA                 " + end_grassetto;
			}

			if (stringa13.substring(27, 30).equals("IVD") == true) {
				tito = begin_grassetto
				+ "DATI DEL SOGGETTO TENUTO    " +end_grassetto;
				sottoTito = begin_grassetto
				+ "ALLA COMUNICAZIONE          " +end_grassetto;
			}
			if (stringa13.substring(27, 30).equals("AS1") == true) {
				tito = begin_grassetto
				+ "DATI DEL DICHIARANTE CHE    "
				+ end_grassetto;
				sottoTito = begin_grassetto
				+ "INTENDE BENEFICIARE DEGLI   "
				+ end_grassetto;
				aiuti = begin_grassetto
				+ "AIUTI                       "
				+ end_grassetto;
			}
			
			//VALORE DEL CONTRIBUENTE
			String co=DR.getDato("CONTR_CF");
			//VALORE DEL NOMINATIVO
			String no=DR.getDato("CONTR_DENOM");
			String tipoNome="";
			String tdCF="";
			String td_no="";
			//SE ESISTE IL CF O IL NOMINATIVO
			if(co.trim().equals("")==false||(no.trim().equals("")==false)){
				// When either tax code or name is present, the missing one becomes "---"; when
				// both are missing, label, name and code all stay empty strings.
				tdCF="---";
				td_no="---";
				if(co.trim().equals("")==false) {
					tdCF=co;
				}
				if(no.trim().equals("")==false) {
					td_no=no;
				}
			
				// A 16-character tax code marks a natural person: the name is split after 24
				// characters into two parts joined by one space, which needs at least 24
				// characters from CONTR_DENOM; other codes use the trimmed name under the
				// Denominazione label.
				if (co.trim().length()==16) {
					//PERSONA FISICA
					tipoNome = "Cognome e nome  : ";
					if(no.trim().equals("")==false){
						td_no=no.substring(0,24).trim() + " " + no.substring(24).trim();
					}
				} else {
					tipoNome = "Denominazione   : ";
					if(no.trim().equals("")==false){
						td_no=no.trim();
					}
				}	
			}
			
			no=td_no;
			
			// Quotes and parentheses are removed before measuring, and names over 39 characters
			// are split in two by aggiustaDenom.
			no=controllaStringa(no);
			Vector vettore_no = new Vector();
			if (no.length() > 39){
            	vettore_no=aggiustaDenom(no,39);
            }
            else {
            	vettore_no.addElement(no);
            }
				
			bs = st + tito + tipoNome + vettore_no.elementAt(0) + c;
			// Without a subtitle the second name piece goes on its own indented line before the
			// tax code; with one, it sits beside the subtitle and the tax code moves to the next
			// indented line.
			if(sottoTito.trim().equals("")==true){				
				if(vettore_no.size()>1){
					bs=bs + stopCNM + "  " + vettore_no.elementAt(1) + c;
				}
				bs=bs + stopCNM + "Codice fiscale  : " + tdCF;
			}else{
				if(vettore_no.size()>1){
					bs=bs + sottoTito + "  " + vettore_no.elementAt(1) + c + stopCNM + "Codice fiscale  : " + tdCF;
				}else {
					bs=bs + sottoTito +  "Codice fiscale  : " + tdCF;
				}
			}
			
			// AS1 adds the benefit period on a further line headed by the third title piece.
			if (stringa13.substring(27, 30).equals("AS1") == true) {
				String tempPeriodo = DR.getDato("PERIODO_FRUIZIONE");
				bs=bs + c + aiuti+"Periodo fruizione agevolazioni fiscali : "+tempPeriodo;
			
			}
			
			return bs;

		}
	}

	/**
	 * Builds only the protocol part for INP records: a line holding one space, the report protocol
	 * or rejected-report wording chosen by the receipt type at offset 17, and the separator. The
	 * INPDAP entity blocks are added by getTestoComunicazioneINPDAP.
	 */
	private String getSezione1_INPDAP(String stringa13) {

		String begin_grassetto = "~2";
		String end_grassetto = "~1";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			begin_grassetto = "<strong>";
			end_grassetto = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			begin_grassetto = "";
			end_grassetto = "";
			c = "\n";
		}

		String linea = c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String te2 = begin_grassetto + "DENUNCIA PROTOCOLLO N. " + end_grassetto;
		String te5 = begin_grassetto + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + end_grassetto;
		String st = "";

		// *************************************************************************
		// NUMERO PROTOCOLLO
		// *************************************************************************
		if (stringa13.substring(17, 18).equals("R")) {
			st = (te2 + DR.getDato("PROT"));
		} else {
			st = (te5 + DR.getDato("PROT"));
		}
		// *************************************************************************

		String modDic = begin_grassetto + "COMUNICAZIONE DATI INPDAP 2012" + end_grassetto;

		st = c + " " + c + st + linea;

		return st;
	}
	
	
	/**
	 * Builds the withholding-agent block of a 730 receipt straight from record offsets instead of
	 * DR: tax code at 2171-2187 and name at 2187-2247. Missing values become "---", quotes and
	 * parentheses are removed, and names over 33 characters are split in two by aggiustaDenom, the
	 * second piece beside the subtitle and the tax code on the next indented line.
	 */
	private String getSezioneSostituto(String stringa13) {

		String begin_grassetto = "~2";
		String end_grassetto = "~1";
		String cod_fis_context = "";
		String te = "Denominazione   : ";
		String striScr = "";
		String nominativo = "";
		String c = "\n";

		// INIZIO BANDIERE PER WEB
		if (tipoChiamata.equals("I")) {
			begin_grassetto = "<strong>";
			end_grassetto = "</strong>";
			c = "<br>";
		}
		// FINE BANDIERE PER WEB
		if (tipoChiamata.equals("P")) {
			begin_grassetto = "";
			end_grassetto = "";
			c = "\n";
		}

		String mn = stringa13.substring(0, 17);
		String dichiarazione = stringa13.substring(32, 38);
		String linea = c
				+ c
				+ "--------------------------------------------------------------------------------------"
				+ c;
		String tito = begin_grassetto + "DATI DEL SOSTITUTO          " + end_grassetto;
		String ti = begin_grassetto + "D'IMPOSTA                   "
				+ end_grassetto;
		String stopINT = "                            ";

		//VALORE DEL CONTRIBUENTE
		striScr = stringa13.substring(2171, 2187).trim();
		//VALORE DEL NOMINATIVO
		nominativo = stringa13.substring(2187, 2247);//NON AGGIUNGERE IL TRIM!
		String tdCF="---";
		String td_no="---";
		//SE ESISTE IL CF O IL NOMINATIVO
		if(striScr.trim().equals("")==false||(nominativo.trim().equals("")==false)){
			if(striScr.trim().equals("")==false) {
				tdCF=striScr;
			}
			if(nominativo.trim().equals("")==false) {
				td_no=nominativo;
			}
		
			// The 24-character split of a natural person's name relies on the field's original
			// padding, which is why the name is kept untrimmed until here.
			if (striScr.trim().length()==16) {
				//PERSONA FISICA
				te = "Cognome e nome  : ";
				if(nominativo.trim().equals("")==false){
					td_no=nominativo.substring(0,24).trim() + " " + nominativo.substring(24).trim();
				}
			} else {
				te = "Denominazione   : ";
				if(nominativo.trim().equals("")==false){
					td_no=nominativo.trim();
				}
			}	
		}
		
		nominativo=td_no;
		
		nominativo=controllaStringa(nominativo);
		Vector vettore_no = new Vector();
		nominativo=controllaStringa(nominativo);
		if (nominativo.length() > 33){
        	vettore_no=aggiustaDenom(nominativo,33);
        }
        else {
        	vettore_no.addElement(nominativo);
        }
			
		// cod_fis_context is an empty string, so the block starts directly with the title.
		String td = cod_fis_context + tito + te + vettore_no.elementAt(0) + c;
		if(vettore_no.size()>1){
			td=td + ti + "  " + vettore_no.elementAt(1) + c + stopINT + "Codice fiscale  : " + tdCF;
		}else {
			td=td + ti +  "Codice fiscale  : " + tdCF;
		}
		return td;

	}	

	/**
	 * Returns the shared static Vector itself; after a completed print build it holds two nulls.
	 */
	public Vector getSubHeader() {
		return subHeader;
	}

	/**
	 * Builds the heading lines: the service title, then either the experimental-transmission
	 * notice or, for receipt types R and P, the receipt-notice line; other types get neither. The
	 * experimental flag is read at offset 615 for five-character codes starting UNI, U50, U6, 77,
	 * IVA, SC, 730 or equal to CNM13, and at 560 for every other code. Only "P" changes the
	 * markers; "I" keeps the ~2/~1 codes.
	 */
	private String getTestata(String stringa13) {

		String begin_grassetto = "~2";
		String end_grassetto = "~1";
		String c = "\n";
		
		if (tipoChiamata.equals("P")) {
			begin_grassetto = "";
			end_grassetto = "";
			c = "\n";
		}
		String te = c + c + begin_grassetto
				+ "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"
				+ end_grassetto;
		String te1 = c + c
				+ begin_grassetto
				+ "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"
				+ end_grassetto + c;
		String te2 = c + c + begin_grassetto
				+ "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"
				+ end_grassetto + c + "             " + begin_grassetto
				+ "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"
				+ end_grassetto + c;

		// Five characters are read so that CNM13 can be told apart from other CNM codes; the other
		// families match on their prefix.
		String tdst = stringa13.substring(27, 32);
		if (tdst.startsWith("UNI") || tdst.startsWith("U50")
				|| tdst.startsWith("U6") || tdst.startsWith("77")
				|| tdst.startsWith("IVA") || tdst.startsWith("SC")
				|| tdst.startsWith("730") || tdst.startsWith("CNM13")) {

			String vs = stringa13.substring(615, 616); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				// The experimental notice takes precedence: when its flag is "1" the
				// receipt-notice line is not added.
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;
			}
		} else {

			String vs = stringa13.substring(560, 561); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;

			}
		}
		return te;
	}

	/**
	 * Returns the shared static Vector that setTestataGenerale empties and refills on every call.
	 */
	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}

	/**
	 * INP lists show three tax-code columns, matching the layout built by getDescrizioneElemento;
	 * every other model gets the code and name header.
	 */
	public String getTestataLista(String modello) {
		if (modello.startsWith("INP"))
			return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		else
			return "   Codice Fiscale    Denominazione";
	}

	/**
	 * Builds exactly the same text as getTestata, with the same offsets and markers.
	 */
	private String getTestataRF(String stringa13) {

		String begin_grassetto = "~2";
		String end_grassetto = "~1";
		String c = "\n";

		if (tipoChiamata.equals("P")) {
			begin_grassetto = "";
			end_grassetto = "";
			c = "\n";
		}

		String te = c + c + begin_grassetto
				+ "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"
				+ end_grassetto;
		String te1 = c + c
				+ begin_grassetto
				+ "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"
				+ end_grassetto + c;
		String te2 = c + c + begin_grassetto
				+ "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"
				+ end_grassetto + c + "             " + begin_grassetto
				+ "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"
				+ end_grassetto + c;

		String tdst = stringa13.substring(27, 32);
		if (tdst.startsWith("UNI") || tdst.startsWith("U50")
				|| tdst.startsWith("U6") || tdst.startsWith("77")
				|| tdst.startsWith("IVA") || tdst.startsWith("SC")
				|| tdst.startsWith("730") || tdst.startsWith("CNM13")) {

			String vs = stringa13.substring(615, 616); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;
			}
		} else {

			String vs = stringa13.substring(560, 561); // Trasmissione
			// sperimentale
			if (vs.equals("1")) {
				te = te + te2;
			} else if (stringa13.substring(17, 18).equals("R")
					|| stringa13.substring(17, 18).equals("P")) {
				te = te + te1;

			}
		}
		return te;
	}

	/**
	 * Chooses the print path: five-character codes starting SC or AS110 and three-character
	 * prefixes CAP, CCN, CTR and IVD go to getTestoParte1, INP goes to getTestoParte1_INPDAP,
	 * every other model to getTestoCompleto. intestaz is passed on as the P record. Example: AS110
	 * takes the first route, AS111 the last.
	 */
	public String getTesto(String intestaz, String stringa13, ContatoriRicevute CR, Integer idObject) {
		String tds = "";

		String dichiarazione = stringa13.substring(27, 32);
		if (!dichiarazione.toUpperCase().startsWith("SC")&& !dichiarazione.toUpperCase().startsWith("AS110") 
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CAP")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CCN")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("CTR")
				&& !stringa13.substring(27, 30).toUpperCase().startsWith("IVD"))	{
			
			if (stringa13.substring(27, 30).toUpperCase().startsWith("INP")) {
				tds = getTestoParte1_INPDAP(intestaz, stringa13, CR, idObject);
			}
			else {
				tds = getTestoCompleto(intestaz, stringa13, CR, idObject);
			}
		} else {
				tds = getTestoParte1(intestaz, stringa13, CR, idObject);
			}
		return tds;
	}


	

	/**
	 * Builds the 730 receipt body: heading when needed, first section, spouse, representative,
	 * withholding agent, tax assistance, transmitter, declaration type and closing notice. Spouse
	 * and representative come from fixed record offsets, the assistance data from DR; a tax code
	 * that is blank, "0" or sixteen zeros counts as absent. Cftrasm is the transmitter code
	 * printed under the telematic-presentation title. Output is ~S-marked for external print, HTML
	 * for "I" and unmarked for calls starting with "P".
	 */
	public String getTesto730 (String dati, String Cftrasm) {
		String testo = "";
		StringBuffer testoRicevuta = new StringBuffer();

		String A2 = "~2";
		String 	A1 = "~1";
		String A3 = "~S";
		String a_cap = "\n";
		
		if (tipoChiamata.equals("I")){
			 A2 = "<strong>";
			 A1 = "</strong>";
			 A3 = "";
			 a_cap = "<br>";
		}
		if (tipoChiamata.startsWith("P")){
			 A2 = "";
			 A1 = "";
			 A3 = "";
			 a_cap = "\n";
		}
		
		// Separator line framed by the call type's line break, used between all blocks.
		String linea  = new StringBuffer(String.valueOf(String.valueOf(a_cap))).append("--------------------------------------------------------------------------------------").append(a_cap).toString();
		// 28 spaces, the width of the padded titles, so continuation lines align with the values
		// beside the titles.
		String aRid = "                            ";
		
		String titoloConiuge = new StringBuffer(String.valueOf(A2)).append("DATI DEL CONIUGE            ").append(A1).toString();
		String titoloRappresentante = new StringBuffer(String.valueOf(A2)).append("DATI DEL RAPPRESENTANTE O   ").append(A1).toString();
		String titoloTutore = new StringBuffer(String.valueOf(A2)).append("TUTORE                      ").append(A1).toString();
		String titoloSoggettoAssistenza = new StringBuffer(String.valueOf(A2)).append("DATI DEL SOGGETTO CHE HA    ").append(A1).toString();
		String titoloPrestato = new StringBuffer(String.valueOf(A2)).append("PRESTATO ASSISTENZA FISCALE ").append(A1).toString();
		String titoloImpegno = new StringBuffer(String.valueOf(A2)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(A1).toString();
		String titoloTelematica = new StringBuffer(String.valueOf(A2)).append("TELEMATICA                  ").append(A1).toString();
		String titoloTipoDich = new StringBuffer(String.valueOf(A2)).append("TIPO DI DICHIARAZIONE       ").append(A1).toString();
		String titoloAtti = new StringBuffer(String.valueOf(A2)).append("NOTIFICAZIONE DEGLI ATTI    ").append(A1).toString();
		String titoloDichiarante = new StringBuffer(String.valueOf(A2)).append("DEL DICHIARANTE             ").append(A1).toString();
		String titoloConiugeAtti = new StringBuffer(String.valueOf(A2)).append("DEL CONIUGE                 ").append(A1).toString();
		
		String dato  = dati;
		String titolo = dato.substring(0, 17);
		String ncodRappresentante = "";
		String codrappresentante = "";
		String ncodConiuge = "";
		String codConiuge = "";
		
		// codice fiscale e denominazione del coniuge
		if ( dato.substring(231, 247).trim().equals("") || dato.substring(231, 247).trim().equals("0000000000000000") || dato.substring(231, 247).trim().equals("0") ) {
		    // An absent spouse tax code leaves code and name empty, so the spouse block prints
		    // dashes below.
		    ncodConiuge = "";
		    codConiuge = "";
		  } else {
		    // The spouse name at 2123-2167 is read only when a spouse tax code exists.
		    ncodConiuge = dato.substring(231, 247).trim();
		    codConiuge = dato.substring(2123, 2167);
		  } 
		
		// codice fiscale e denominazione del rappresentante
		if ( dato.substring(153, 169).trim().equals("") || dato.substring(153, 169).trim().equals("0000000000000000") || dato.substring(153, 169).trim().equals("0") ) {
		    ncodRappresentante = "";
		    codrappresentante = "";
		  } else {
		    // The representative name at 169-229 is read only when a tax code exists at 153-169.
		    ncodRappresentante = dato.substring(153, 169).trim();
		    codrappresentante = dato.substring(169, 229);
		  } 
		
		String x = dato.substring(32, 38);
		
		// The heading is printed for external print and for a 730 PDF call, whose type
		// getTestoInternet_ALL has already changed from "P730" to "P".
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730") || (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730")) ){
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append( getTestata( dato)).toString());
		  } 
		
		String cf_cck = "";
		String cfconiuge = "---";
		String nomeConiuge = "---";
		String cam_ck = "NO";
		
		// The box flags at 2168, 2169 and 2170 print SI only for "1"; any other character, blank
		// included, prints NO.
		if ( dato.substring(2168, 2169).trim().equals("1") )
			cam_ck = "SI"; 

		testoRicevuta.append(getSezione1(dato));

		testoRicevuta.append( a_cap);
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella dichiarante: ").append(cam_ck).toString());
		testoRicevuta.append(linea);

		String camp_coniuge = "NO";
		
		if ( dato.substring(2169, 2170).trim().equals("1") )
			camp_coniuge = "SI"; 

		String titolo_coniuge = "Cognome e nome  : ";
		
		// The spouse block needs both tax code and name; when either is missing every value stays
		// "---". The representative block below needs only one of the two.
		if ( codConiuge.trim().equals("") ||  ncodConiuge.trim().equals("")) {
			titolo_coniuge = "Cognome e nome  : ";
		}
		else {
				if ( !ncodConiuge.trim().equals("")  )
					cfconiuge = ncodConiuge; 

				if ( !codConiuge.trim().equals("")  )
					nomeConiuge = codConiuge; 

				// As in getSezione1, a 16-character tax code splits the name after 24 characters
				// under the Cognome e nome label; other codes use the trimmed name under
				// Denominazione.
				if ( ncodConiuge.trim().length() == 16) {
					if ( !codConiuge.trim().equals("") ) {
						nomeConiuge = new StringBuffer(String.valueOf(String.valueOf(codConiuge.substring(0, 24).trim()))).append(" ").append(codConiuge.substring(24).trim()).toString();
					}
					titolo_coniuge = "Cognome e nome  : ";
				} 
			
				if ( ncodConiuge.trim().length() != 16) {
					titolo_coniuge = "Denominazione   : ";
					if ( !codConiuge.trim().equals("")  )
						nomeConiuge = codConiuge.trim(); 
				} 
		}

		String denomConiu = controllaStringa(nomeConiuge);
		
		// The title is padded to 28 columns so the value starts where the indented lines below
		// start.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloConiuge))).append(titolo_coniuge).append(denomConiu).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Codice fiscale  : ").append(cfconiuge).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella coniuge : ").append(camp_coniuge).toString());
		testoRicevuta.append( linea);

		String camp_rappresentante = "NO";
		
		if ( dato.substring(2170, 2171).trim().equals("1") )
			camp_rappresentante = "SI"; 

		String titolo_rappresentante = "Cognome e nome  : ";
		String rappresent = "---";
		String cfrappresentante = "---";
		
		if ( ncodRappresentante.trim().equals("") && codrappresentante.trim().equals("") ) {
			titolo_rappresentante = "Cognome e nome  : ";
		} else {
				if ( !ncodRappresentante.trim().equals("")  )
					cfrappresentante = ncodRappresentante; 	    

				if ( !codrappresentante.trim().equals("")  )
					rappresent = codrappresentante; 	    

				if ( ncodRappresentante.trim().length() == 16) {
				    if ( !codrappresentante.trim().equals("")  )
				    	rappresent = new StringBuffer(String.valueOf(String.valueOf(codrappresentante.substring(0, 24).trim()))).append(" ").append(codrappresentante.substring(24).trim()).toString(); 
				      
				      titolo_rappresentante = "Cognome e nome  : ";
				  }
			
			if ( ncodRappresentante.trim().length() != 16 ) {
				titolo_rappresentante = "Denominazione   : ";
				if ( !codrappresentante.trim().equals("")  )
			        rappresent = codrappresentante.trim(); 
			 } 
		}
		
		
		// Quotes and parentheses are removed from the representative name before printing, as for
		// the spouse.
		String denomineRappr = controllaStringa(rappresent);
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRappresentante))).append(titolo_rappresentante).append(denomineRappr).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTutore))).append("Codice fiscale  : ").append(cfrappresentante).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Casella rappresentante: ").append(camp_rappresentante).toString());
		testoRicevuta.append(linea);
		// The withholding-agent block reads its own record offsets, independent of the spouse and
		// representative fields.
		testoRicevuta.append( getSezioneSostituto(dato));
		testoRicevuta.append(linea);

		Vector<String> vettAssistenza = new Vector();
		// ASSISTENZA_FISCALE must hold at least two elements; a third, when present, goes on an
		// extra indented line.
		vettAssistenza = DR.getDatoVettore("ASSISTENZA_FISCALE");
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloSoggettoAssistenza).append((String)vettAssistenza.elementAt(0)).append(a_cap).toString());	    
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloPrestato).append((String)vettAssistenza.elementAt(1)).toString());
		
		if(vettAssistenza.size() > 2)
			testoRicevuta.append(new StringBuffer(" ").append(a_cap).append(aRid).append( ((String)vettAssistenza.elementAt(2)) ).toString());

		testoRicevuta.append(linea);

		String cfTelematica = "---";

		// A blank, "0" or all-zero transmitter code prints "---".
		if (Cftrasm.trim().equals("") || Cftrasm.trim().equals("0000000000000000") || Cftrasm.trim().equals("0") ) {
			cfTelematica="---";
		    }else
		    	cfTelematica=Cftrasm;
		
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloImpegno).append("Codice fiscale del soggetto che ha trasmesso la ").append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTelematica))).append("dichiarazione   : ").append(cfTelematica).toString());
		testoRicevuta.append(linea);

		String momento = "---";
		String campo16R = "---";
		String campo2 = "NO";
		String campo1R = "NO";
		
		// Declaration-type flags: offsets 2301 and 75 print SI or NO, offset 2339 prints SI or
		// "---", and offset 76 prints its own character unless it is blank or "0", which print
		// "---".
		if ( dato.substring(2301, 2302).trim().equals("1") )
			  campo2 = "SI";
		
		if ( !dato.substring(76, 77).trim().equals("")  && !dato.substring(76, 77).trim().equals("0")  )
			  momento = dato.substring(76, 77).trim(); 

		if ( dato.substring(75, 76).equals("1") )
			  campo1R = "SI";
		
		if ( dato.substring(2339, 2340).equals("1") )
			  campo16R = "SI"; 	    

		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloTipoDich).append("Soggetto fiscalmente a carico di altri : ").append(campo2).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Dichiarazione rettificativa  : ").append(campo1R).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Dichiarazione integrativa    : ").append(momento).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Situazioni particolari       : ").append(campo16R).toString());
		testoRicevuta.append(linea);

		// The closing notice is added only for external print of an R receipt.
		if ( tipoChiamata.equals("E") && dato.substring(17, 18).equals("R") )
			  testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getRigaFinale(dato)).toString()); 

		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(A3).toString());

		return testoRicevuta.toString();
	}

	/**
	 * Builds the 770 receipt body: heading for external print, first section, signatory, then
	 * either the ordinary 770 signature block or the four simplified sections of 77S, then
	 * presentation, compliance visa, declaration type and closing notice. DR vectors are read by
	 * position, so EREDE needs three elements, FIRMA_77S_SEZ1 four, SEZ2 three, SEZ3 and SEZ4
	 * five, PRESENTAZIONE_UNI at least two and TIPO_DICH at least one.
	 */
	public String getTesto770 (String dato) {
		
		String testo = "";
		
		StringBuffer testoRicevuta = new StringBuffer();
		String A2 = "~2";
		String A1 = "~1";
		String A3 = "~S";
		String a_cap = "\n";
		if (tipoChiamata.equals("I")){
			 A2 = "<strong>";
			 A1 = "</strong>";
			 A3 = "";
			 a_cap = "<br>";
		}
		// This separator always ends with "\n", even when the call type is "I".
		String linea = "--------------------------------------------------------------------------------------\n";
		String aRid = "                            ";
		String titoloRappresentante = new StringBuffer(String.valueOf(A2)).append("RAPPRESENTANTE FIRMATARIO   ").append(A1).toString();
		String titoloDellaDichiarazione = new StringBuffer(String.valueOf(A2)).append("DELLA DICHIARAZIONE         ").append(A1).toString();
		String titoloFirmaComposta = new StringBuffer(String.valueOf(A2)).append("FIRMA DELLA DICHIARAZIONE   ").append(A1).append("La presente dichiarazione e' composta da: ").toString();
		String titoloFirma = new StringBuffer(String.valueOf(A2)).append("FIRMA DELLA DICHIARAZIONE   ").append(A1).toString();
		String titoloRedazione = new StringBuffer(String.valueOf(A2)).append("REDAZIONE DELLA             ").append(A1).append("SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ").toString();
		String titoloDichiarazione = new StringBuffer(String.valueOf(A2)).append("DICHIARAZIONE               ").append(A1).toString();
		String titoloSez2 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON").toString();
		String titoloSez2b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO").toString();
		String titoloSez3 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();
		String titoloSez3b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE").toString();
		String titoloSez4 = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();
		String titoloSez4b = new StringBuffer(String.valueOf(A2)).append("                            ").append(A1).append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO").toString();
		String titoloImpegno = new StringBuffer(String.valueOf(A2)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(A1).toString();
		String titoloTelematica = new StringBuffer(String.valueOf(A2)).append("TELEMATICA                  ").append(A1).toString();
		String titoloTipo = new StringBuffer(String.valueOf(A2)).append("TIPO DI DICHIARAZIONE       ").append(A1).toString();
		String titoloAtti = new StringBuffer(String.valueOf(A2)).append("NOTIFICAZIONE DEGLI ATTI    ").append(A1).toString();
		
		String dato770  = dato;

		if (tipoChiamata.equals("E"))
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getTestata( dato770)).toString()); 

		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(getSezione1(dato770)))).append(a_cap).toString());
		testoRicevuta.append(linea);

		Vector<String> vettRappresentate = new Vector();
		vettRappresentate = DR.getDatoVettore("EREDE");
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRappresentante))).append((String)vettRappresentate.elementAt(0)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloDellaDichiarazione))).append((String)vettRappresentate.elementAt(1)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettRappresentate.elementAt(2)).append(a_cap).toString());
		testoRicevuta.append(linea);

		String avviso = "NO";
		Vector quadrinuovi = new Vector();
		String tempNUovi = "--";

		    // The two characters at 2005-2007 are printed as they are unless blank, "0" or "00",
		    // which print "--".
		    if ((!dato770.substring(2005, 2007).trim().equals("")) && (!dato770.substring(2005, 2007).trim().equals("0")) && (!dato770.substring(2005, 2007).trim().equals("00")))
		    {
		    	tempNUovi=dato770.substring(2005, 2007).trim();
		    }
		    
		
		// Only codes starting 770 take this branch and only 77S the next one, so any other 77x
		// code prints neither signature block.
		if ( dato770.substring(27, 30).startsWith("770") ) {
		      String presNuovi = DR.getDato("QUADRI_D");

		      Vector nuovi = new Vector();
		      nuovi.removeAllElements();

		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloFirmaComposta))).append(a_cap).toString());
		      // The ticked boxes from QUADRI_D are wrapped at 37 characters, or shown as "---"
		      // when empty.
		      if (!presNuovi.equals("")) {
		    	  if( presNuovi.trim().length() > 37)
		    		  nuovi = contaCaratteri( presNuovi.trim(), 37); 
		    	  else
		    		  nuovi.addElement(presNuovi);
		      } else {
		      	nuovi.addElement("---");
		      } 
		      
		      for (int t = 0; t < nuovi.size(); t++) {
		        if (t == 0) {
		        	testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("Caselle barrate : ").append(nuovi.elementAt(t).toString()).append(a_cap).toString());
		        } else {
		        	testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append("   ").append(nuovi.elementAt(t).toString()).append(a_cap).append(" ").toString());
		        } 
		      } 

		      // SI only when DR reports "1"; any other value prints NO.
		      if ( DR.getInvioAvvisoTelematico().equals("1") )
		    	  avviso = "SI";

		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Invio avviso telematico all'intermediario: ").append(avviso).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Situazioni particolari: ").append(tempNUovi).append(a_cap).append(a_cap).toString());

		      Vector<String> vettFirmaAinc = new Vector();
		      vettFirmaAinc = DR.getDatoVettore("FIRMA_INCARICATI");

		      // Each FIRMA_INCARICATI element goes on its own indented line; an empty vector
		      // prints nothing.
		      for (int h = 0; h < vettFirmaAinc.size(); h++)
		        testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append(vettFirmaAinc.elementAt(h).toString()).append(a_cap).toString()); 
		    } 

		// The simplified 770 prints four sections, each reading a fixed number of elements from
		// its own DR vector.
		if ( dato770.substring(27, 30).startsWith("77S")) {
		      Vector<String> vettFirmaSez1 = new Vector();
		      vettFirmaSez1 = DR.getDatoVettore("FIRMA_77S_SEZ1");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloRedazione))).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloDichiarazione))).append((String)vettFirmaSez1.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez1.elementAt(3)).append(a_cap).toString());

		      Vector<String> vettFirmaSez2 = new Vector();
		      vettFirmaSez2 = DR.getDatoVettore("FIRMA_77S_SEZ2");	
		      
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez2).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez2b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez2.elementAt(2)).append(a_cap).toString());

		      Vector<String> vettFirmaSez3 = new Vector();
		      vettFirmaSez3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez3).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez3b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(3)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez3.elementAt(4)).append(a_cap).toString());

		      
		      Vector<String> vettFirmaSez4 = new Vector();
		      vettFirmaSez4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez4).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(titoloSez4b).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(0)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(1)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(2)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(3)).append(a_cap).toString());
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettFirmaSez4.elementAt(4)).append(a_cap).toString());
		      
		      testoRicevuta.append(linea);

		      if ( DR.getInvioAvvisoTelematico().equals("1") )
		    	  avviso = "SI";
		      
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloFirma))).append("Invio avviso telematico all'intermediario: ").append(avviso).append(a_cap).toString());

		      String tempNUovi2 = "--";

				    // Recomputes the same particular-situations value as the ordinary branch, from
				    // the same offsets.
				    if ((!dato770.substring(2005, 2007).trim().equals("")) && (!dato770.substring(2005, 2007).trim().equals("0")) && (!dato770.substring(2005, 2007).trim().equals("00")))
				    {
				    	tempNUovi2=dato770.substring(2005, 2007).trim();
				    }
		      testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(aRid).append("Situazioni particolari: ").append(tempNUovi2).append(a_cap).append(a_cap).toString());

		      Vector<String> vettFirmaAinc = new Vector();
		      vettFirmaAinc = DR.getDatoVettore("FIRMA_INCARICATI");

		      for (int h = 0; h < vettFirmaAinc.size(); h++)
		        testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append(vettFirmaAinc.elementAt(h).toString()).append(a_cap).toString()); 
		      
		} 

		testoRicevuta.append(linea);

		Vector<String> vettPresentaz = new Vector();
		vettPresentaz = DR.getDatoVettore("PRESENTAZIONE_UNI");
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloImpegno).append((String)vettPresentaz.elementAt(0)).append(a_cap).toString());
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(titoloTelematica))).append((String)vettPresentaz.elementAt(1)).append(a_cap).toString());

		// Presentation lines from the third on are indented under the two titled lines.
		for (int j = 2; j < vettPresentaz.size(); j++)
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettPresentaz.elementAt(j)).append(a_cap).toString()); 
		testoRicevuta.append(linea);		

		// The compliance visa comes from getVisto, which needs three VISTO elements.
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getVisto( dato770)).toString());
		
		testoRicevuta.append(linea);

		Vector<String> vettTipoDich = new Vector();
		vettTipoDich = DR.getDatoVettore("TIPO_DICH");
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(titoloTipo).append((String)vettTipoDich.elementAt(0)).append(a_cap).toString());

		for (int s = 1; s < vettTipoDich.size(); s++)
		    testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(aRid))).append((String)vettTipoDich.elementAt(s)).append(a_cap).toString()); 

		testoRicevuta.append(linea);

		// The closing notice is added only for external print of an R receipt.
		if ( tipoChiamata.equals("E") && dato770.substring(17, 18).equals("R")) {
			testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(A3))).append(getRigaFinale( dato770)).toString());
			
		}
		testoRicevuta.append(new StringBuffer(String.valueOf(String.valueOf(a_cap))).append(A3).toString());

		return testoRicevuta.toString();
	}






	//ATTENZIONE: mantenere nel codice i caratteri ~ che servono alla stampa esterna

	public String getTestoAiutiStato(String record) { 

		String s1 = "";
		StringBuffer sb = new StringBuffer();

		String g1 = "~2" ; //Pagina con caratteri grandi
		String pg = "~1" ; //Stampa caratteri piccoli
		String sg = "~S" ; //Fine sezione (usata solo solo per la stampa esterna)
		String ca = "\n" ; //Carattere a capo (usare "\n" per la stampa esterna alla macchina; "<br>" per la stampa in loco)

		if (this.tipoChiamata.equals("I")) {
			g1 = "<strong>";
			pg = "</strong>"; 
			sg = "";
			ca = "<br>"; 
		}

		//Riga separatrice tra le sezioni
		s1 = "--------------------------------------------------------------------------------------\n";

		// 28 spaces, the width of the padded titles, for continuation lines.
		String s01 = "                            "; 

		String l0 = g1 + "DICHIARAZIONE PROTOCOLLO N. " + pg;
		String l045 = g1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + pg;
		String l046 = g1 + "DICHIARAZIONE SOSTITUTIVA   " + pg;
		String l047 = g1 + "ai sensi dell'art.47 del    " + pg; 
		String l048 = g1 + "D.P.R. n.445/2000           " + pg;
		String l08 = g1 + "DATI DEL FIRMATARIO         " + pg;
		String l09 = g1 + "(rappresentante, ecc.)      " + pg;
		String l10 = g1 + "TIPO DI COMUNICAZIONE       " + pg;
		String l11 = g1 + "IMPEGNO ALLA PRESENTAZIONE  " + pg;
		String l12 = g1 + "TELEMATICA                  " + pg;
		String l1X = g1 + "SEZIONE I                   " + pg;
		String l1X1 = g1 + "Agevolazioni fiscali di cui " + pg;
		String l1X2 = g1 + "si intende beneficiare      " + pg;



		//record 
		String strRecord = record;

		//Riga 1 e 2 dei record di spedizione 0 e R.
		if(this.tipoChiamata.equals("E"))
		{
			sb.append(sg+getTestata(strRecord));
		}

		sb.append( getSezione1(strRecord));

		sb.append(ca);
		sb.append(s1);


		//Sezione i
		Vector vDatoA = new Vector();	//	Erede

		vDatoA = this.DR.getDatoVettore("EREDE");

		sb.append( l08 + (String)vDatoA.elementAt(0) + ca);        
		sb.append( l09 + (String)vDatoA.elementAt(1) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(2) + ca);

		sb.append(s1);

		//Sezione ii
		String datoA = this.DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

		// DICHIARAZIONE_SOSTITUTIVA is printed as one value beside the label, followed by two
		// title-only lines.
		sb.append(l046 + "Caselle barrate : " + datoA+ ca);
		sb.append(l047 + ca);
		sb.append(l048 + ca);

		sb.append(s1);

		//Sezione Iii-AS
		vDatoA = new Vector();
		vDatoA = this.DR.getDatoVettore("QUADRO_AS");


		sb.append( sg+ l1X  +  (String)vDatoA.elementAt(0) + ca);        
		sb.append( l1X1 + (String)vDatoA.elementAt(1) + ca);
		sb.append( l1X2 +  (String)vDatoA.elementAt(2) + ca);
		// QUADRO_AS entries beyond the three titled lines are indented under them.
		for ( int i = 3 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}

		sb.append(s1);		

		//Sezione IV
		vDatoA = new Vector();
		vDatoA = this.DR.getDatoVettore("PRESENTAZIONE");


		sb.append( sg+ l11 + (String)vDatoA.elementAt(0) + ca); 
		sb.append( l12 + (String)vDatoA.elementAt(1) + ca);

		for ( int i = 2 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}


		sb.append(s1);

		//Record di spedizione R

		if(this.tipoChiamata.equals("E"))
		{
			// The closing notice is added only for R receipts, and only inside the external-print
			// branch.
			if((strRecord.substring(17,18)).equals("R"))
			{	

				sb.append(sg+getRigaFinale(strRecord));
			}
		}

		sb.append(ca + sg );


		return sb.toString();
	}

	/**
	 * Builds the CNM receipt body: first section, balance-sheet dates from the record, merger or
	 * demerger tax code from DR, signatory, ticked boxes wrapped at 37 characters,
	 * telematic-notice flag, appointed signatories, particular situations, presentation,
	 * compliance visa and declaration type. EREDE needs three elements and TIPO_DICH_UNI six.
	 */
	public String getTestoCNM(String record){ 


		String s1 = "";
		StringBuffer sb = new StringBuffer();

		String g1  = "~2" ; //Pagina con caratteri grandi
		String pg = "~1" ; //Stampa caratteri piccoli
		String sg = "~S" ; //Fine sezione (usata solo solo per la stampa esterna)
		String ca = "\n" ; //Carattere a capo (usare "\n" per la stampa esterna alla macchina; "<br>" per la stampa in loco)

		if (this.tipoChiamata.equals("I")) {
			g1 = "<strong>";
			pg = "</strong>"; 
			sg = "";
			ca = "<br>"; 
		}

		//Riga separatrice tra le sezioni
		s1 = new StringBuffer("--------------------------------------------------------------------------------------").append(ca).toString();

		String s01 = "                            "; 

		String l010 = g1 + "RAPPRESENTANTE FIRMATARIO   " + pg;
		String l011 = g1 + "DELLA DICHIARAZIONE         " + pg;
		String l012 = g1 + "FIRMA DELLA DICHIARAZIONE   " + pg;
		String l013 = g1 + "IMPEGNO ALLA PRESENTAZIONE  " + pg;
		String l014 = g1 + "TELEMATICA                  " + pg;
		String  l02    = g1 + "TIPO DI DICHIARAZIONE       " + pg;



		//record 
		String strRecord = record;

		//Riga 1 e 2 dei record di spedizione 0 e R.
		if(this.tipoChiamata.equals("E"))
		{
			sb.append(sg+getTestata(strRecord));
		}

		sb.append( getSezione1(strRecord)); 

		sb.append(ca + ca);



		//Date del bilancio (ggmmaaaa)
		String dataApp = "" ;
		// Dates are stored as eight digits, day, month and year; all zeros or blank print "---",
		// otherwise they are split 2/2/4 with slashes.
		if(strRecord.substring(2127,2135).equals("00000000") || strRecord.substring(2127,2135).trim().equals(""))
		{
			dataApp = "---";
		}
		else
		{
			dataApp = strRecord.substring(2127,2129) + "/" + strRecord.substring(2129,2131) + "/"  
			+ strRecord.substring(2131,2135);
		}


		String termAll = "";
		if(strRecord.substring(2135,2143).equals("00000000") || strRecord.substring(2135,2143).trim().equals(""))
		{
			termAll = "---";
		}
		else
		{
			termAll = strRecord.substring(2135,2137) + "/" + strRecord.substring(2137,2139) + "/"  
			+ strRecord.substring(2139,2143);
		}



		sb.append(s01 + "Data di approvazione del bilancio o rendiconto: " + dataApp
				+ ca);
		sb.append(s01 + "Termine legale o statutario per l'approvazione"
				+ ca);
		sb.append(s01 + "del bilancio o rendiconto: " + termAll +  ca +ca);

		sb.append(s01 + "Codice fiscale  del soggetto incorporante  o risultante" + ca);
		sb.append(s01 + "dalla fusione (fusione) oppure  quello del beneficiario" + ca);
		// The merger or demerger tax code is printed as DR returns it, with no fallback for an
		// empty value.
		sb.append(s01 + "designato (scissione): " + this.DR.getCF_Fusione() + ca); 



		sb.append(s1);

		Vector vDatoA = new Vector();	//	Erede

		vDatoA = this.DR.getDatoVettore("EREDE");

		sb.append( l010 + (String)vDatoA.elementAt(0) + ca);        
		sb.append( l011 + (String)vDatoA.elementAt(1) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(2) + ca);

		sb.append(s1);

		//Selezione QUadri d

		String tmpSintesi                        = this.DR.getDato("QUADRI_D_UNI");
		Vector allineaQuadriDsti  = new Vector();
		allineaQuadriDsti.removeAllElements();

		String tmpUno                     = tmpSintesi.trim();

		if(!(tmpUno.trim().equals("")) )
		{
			if(tmpUno.trim().length() > 37)
			{
				allineaQuadriDsti = contaCaratteri(tmpUno.trim(), 37);
			}
			else
			{	
				allineaQuadriDsti.addElement(tmpUno);
			}
		}
		else 	
		{
			allineaQuadriDsti.addElement("---");			
		}


		// The first piece of the wrapped list sits beside the signature title; later pieces are
		// indented past the Caselle barrate label.
		for(int i =0;i<allineaQuadriDsti.size();i++)
		{
			if(i==0)
			{
				sb.append( l012 + "Caselle barrate : " + allineaQuadriDsti.elementAt(i).toString()+ ca);  
			}
			else
			{
				sb.append( s01  + "                  " + allineaQuadriDsti.elementAt(i).toString()+ ca);  
			}
		}//fine for


		String datoA = "NO" ;
		// SI only when DR reports "1"; otherwise NO.
		if(this.DR.getInvioAvvisoTelematico().equals("1"))
			datoA = "SI" ;

		sb.append(s01 + "Invio avviso telematico all'intermediario: " + datoA + ca);


		// Firma incaricati
		vDatoA = new Vector();	
		vDatoA = this.DR.getDatoVettore("FIRMA_INCARICATI");
		for ( int i = 0 ; i < vDatoA.size(); i++ ) 
		{	datoA = vDatoA.elementAt(i).toString(); 
		sb.append( s01 + datoA + ca);
		}


		// Campo Situazioni particolari
		String situaz="--";
		// Same particular-situations rule as the other builders: offsets 2005-2007 unless blank,
		// "0" or "00", which print "--".
		if( ( !(record.substring (2005, 2007).trim().equals("")) )&& (!record.substring (2005, 2007).trim().equals("0"))&& (!record.substring (2005, 2007).trim().equals("00"))){ 
			situaz=record.substring (2005, 2007).trim();
		}	
		sb.append( ca + s01 + "Situazioni particolari: " + situaz  + ca +  ca);

		sb.append(s1);

		//		Sezione IV
		vDatoA = new Vector();
		vDatoA = this.DR.getDatoVettore("PRESENTAZIONE_UNI");


		sb.append( sg+ l013 + (String)vDatoA.elementAt(0) + ca); 
		sb.append( l014 + (String)vDatoA.elementAt(1) + ca);

		for ( int i = 2 ; i < vDatoA.size(); i++ ) 
		{
			sb.append( s01 + (String)vDatoA.elementAt(i) + ca); 
		}


		sb.append(s1);

		// The compliance visa section is framed by separators on both sides.
		sb.append(sg+getVisto(record));

		sb.append(s1);


		//TIPO DI DICHIARAZIONE 
		vDatoA = this.DR.getDatoVettore("TIPO_DICH_UNI");

		// TIPO_DICH_UNI is read by fixed position, so it must hold at least six elements.
		sb.append( sg+ l02 +  (String)vDatoA.elementAt(0) + ca);        
		sb.append( s01 + (String)vDatoA.elementAt(1) + ca);


		sb.append( s01 + (String)vDatoA.elementAt(2) + ca); 
		sb.append( s01 + (String)vDatoA.elementAt(3) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(4) + ca);
		sb.append( s01 + (String)vDatoA.elementAt(5) + ca);




		sb.append(s1);

		//Record di spedizione R

		if(this.tipoChiamata.equals("E"))
		{
			if((strRecord.substring(17,18)).equals("R"))
			{
				sb.append(sg+getRigaFinale(strRecord));
			}
		}

		sb.append(ca + sg );

		return sb.toString();
	}




/***********************************************************************************************************************************
 * <p> Title: V9TJR000 - CLASSE PER LA STAMPA DELLE RICEVUTE DEGLI INVII TELEMATICI</p>
 ************************************************************************************************************************************/



    /*******************************************************************************************************
     * Costruisce il testo da stampare per una ricevuta.
     * VOpzioni, se presente, contiene: 0) flag che include il frontespizio, 1) flag che include il corpo della ricevuta.
     * INPUT
     * @param recordP - il record P della ricevuta
     * @param recordRQ - il record R o Q contenente la ricevuta da stampare
     * @param ricevute - ContatoriRicevute - contatori delle ricevute selezionate, errate e stampate
     * @param modalita - Integer - con 1 il testo non viene passato al SectionSeparator e una ricevuta errata
     *                   restituisce una stringa vuota; con 3 viene prodotto il formato PDF
     * OUTPUT
     * Restituisce la stringa da stampare, vuota se la versione del record P non e' valida.
     */
    public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute ricevute, Integer modalita) {
        // Local values filled from the records and from DR as the receipt is assembled.
        String codiceFiscale = "";
        String cfResp = "";
        String denominazione = "";
        String codiceAttivita = "---";
        String subComunicazione = null;
        String dataRicevuta = "";
        String protocollo = "";
        String testo = "";
        String risultato = "";
        String valore = "";
        String centroServizio = "";
        String datiBanca = "";
        String testoCentroBanca = "";
        String hashRicevuta = "";
        String notaDataRicevuta = "";
        String prefissoSegnalazioni = "";
        String prefissoTesto = "";
        String prefissoTestata = "";
        String dataFormattata = "";
        String protocolloNumero = "";
        String intestazioneRicevuta = "";
        StringBuffer testoFrontespizio = new StringBuffer();
        int primoFlag = 0;
        int secondoFlag = 0;
        int modo;
        boolean frontespizio = true;
        boolean corpoIncluso = true;                                       // se false non stampa il corpo della ricevuta

        Vector quadri = new Vector();
        String quadriConiuge = "";
        int flagQuadri = 1;                                                   // per default i quadri vengono stampati
        String separatore = "";
        String titoloContabili = "";
        String titoloPrincipali = "";
        String titoloSegnalazioni = "";
        String titoloIrregolarita = "";

        // Set on BaseTelem's shared static field before any data is read; getTestoParte1,
        // getTestoParte1_INPDAP, getTestoInternet_ALL and getTestoInternet_INPDAP set the same
        // value.
        BaseTelem.currentSystem = 4;

        // A fresh buffer and line count per receipt; the per-model builders below use their own
        // buffers, so TestoRiga collects only the accounting part.
        TestoRiga = new StringBuffer();
        modo = modalita.intValue();
        ctrRighe = 0;

        // The receipt is counted as selected before any check, so a rejected one is counted both
        // as selected and as wrong.
        ricevute.increaseRicevuteSelezionate();

        // Only a newer record version (-9) rejects the receipt; a P record of another type returns
        // 1 and passes.
        if (controllaVersione(recordP) == -9) {
            ricevute.increaseRicevuteErrate();
            return risultato;
        }

        // estrae i dati fissi dalla ricevuta
        codiceFiscale = recordRQ.substring(38, 38 + 16).trim();
        // Name field of 60 characters at 77-137, used with the tax code at 38-54.
        denominazione = recordRQ.substring(38 + 39, 38 + 39 + 60);

        DR.setRecordP(recordP);
        DR.setRecordR_Q(recordRQ);

        // DR always works in external-print mode on this path, whatever tipoChiamata is; the
        // builders still choose their markers from tipoChiamata.
        DR.setTipoChiamata("E");
        // RESP_CF is the transmitter tax code later passed to getTesto730.
        cfResp = DR.getDato("RESP_CF");
        DR.getDato("RESP_TIPO");
        DR.getDato("RESP_DENOM");
        DR.getDato("RESP_PROG");

        //************************* OPZIONI DI stampa ********************************
        if (VOpzioni != null) {
            // The two options are unboxed from Boolean, so a null or non-Boolean element throws
            // before any text is built.
            frontespizio = (Boolean) VOpzioni.elementAt(0);
            corpoIncluso = (Boolean) VOpzioni.elementAt(1);
        }

        // creo il campo denominazione tutto concatenato con un solo blank
        if (!denominazione.equals("")) {
            if (codiceFiscale.trim().length() == 16) {
                // per le persone fisiche la denominazione e' ricevuta in 2 campi
                denominazione = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
            } else {
                denominazione = denominazione.trim();
            }
        }
        controllaStringa(denominazione);
        // Must run before the builders so that getSezione1 shows this record's model title.
        setTestataGenerale(recordRQ);

        // The prefixes 77, IVA, IVC, 730, U, CNM and IRA do not overlap, so at most one builder
        // fills testo; any other model leaves it empty and only the accounting part follows.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
            testo = getTesto770(recordRQ);
        }

        //Registro IVA
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
            testo = getTestoIva(recordRQ);
        }

        //stampa ricevuta comunicazione IVA
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
            testo = getTestoComunicazioneIva(recordRQ);
        }

        //invii relativi al mod 730
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {
            testo = getTesto730(recordRQ, cfResp);
        }

        // Mod Unico
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
            testo = getTestoUNI(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
            testo = getTestoCNM(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IRA")) {
            testo = getTestoIRA(recordRQ);
        }

        // Both header Vectors are reset before this build adds its frontispiece and continuation
        // headers.
        subHeader = new Vector();
        daPagH2 = new Vector();

        prefissoTestata = "";
        // Without the frontispiece the heading of the accounting part starts with a ~S mark.
        if (frontespizio == false) {
            prefissoTestata = "~S";
        }

        // The model text becomes the frontispiece and gets its own continuation header first;
        // primoFlag and secondoFlag stay 0, so each header is added once whenever its branch runs.
        if (frontespizio) {
            testoFrontespizio.append(testo);
            if (primoFlag == 0) {
                setSubHeaderFrontespizio(recordRQ);
            }
        }
        // The accounting part repeats the heading and the first section of the receipt.
        addRiga(prefissoTestata + getTestata(recordRQ), modo);
        separatore = "\n--------------------------------------------------------------------------------------\n";
        titoloContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
        titoloPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
        titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
        titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

        subComunicazione = getSezione1(recordRQ);
        addRiga(subComunicazione, modo);

        // This second header follows the frontispiece one, so with the frontispiece subHeader
        // holds two texts, otherwise one.
        if (secondoFlag == 0) {
            setSubHeader(recordRQ);
        }

        //Data e protocollo
        dataFormattata = "";
        protocolloNumero = "";

        // Offset 604 selects where the presentation date and protocol sit: 1 reads the date at
        // 66-74; 2 the date at 368-376 and the protocol at 355-380; 3 the date at 365-373 and the
        // protocol at 355-373. Dates are eight digits split 2/2/4; blank or all-zero dates stay
        // empty.
        if (recordRQ.substring(604, 605).trim().equals("1")) {
            if (!recordRQ.substring(66, 74).trim().equals("") && !recordRQ.substring(66, 74).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                        "/" + recordRQ.substring(70, 74);
            }
        } else if (recordRQ.substring(604, 605).trim().equals("2")) {
            if (!recordRQ.substring(368, 376).trim().equals("") && !recordRQ.substring(368, 376).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(368, 370) + "/" + recordRQ.substring(370, 372) +
                        "/" + recordRQ.substring(372, 376);
            }

            if (!recordRQ.substring(355, 380).trim().equals("")) {
                protocolloNumero = recordRQ.substring(355, 380).trim();
            }
        } else if (recordRQ.substring(604, 605).trim().equals("3")) {
            if (!recordRQ.substring(365, 373).trim().equals("") && !recordRQ.substring(365, 373).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(365, 367) + "/" + recordRQ.substring(367, 369) +
                        "/" + recordRQ.substring(369, 373);
            }

            if (!recordRQ.substring(355, 373).trim().equals("")) {
                protocolloNumero = recordRQ.substring(355, 373).trim();
            }
        }

        //Data e Protocollo quadro ricevuta
        if (!recordRQ.substring(604, 605).trim().equals("0") && !recordRQ.substring(604, 605).trim().equals("")) {
            if (!dataFormattata.trim().equals("")) {
                dataRicevuta = "Data " + dataFormattata;
            }
            if (!protocolloNumero.trim().equals("")) {
                protocollo = "Protocollo n." + protocolloNumero;
            }
            if (recordRQ.substring(604, 605).trim().equals("3") || recordRQ.substring(604, 605).trim().equals("2")) {
                intestazioneRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
                addRiga(intestazioneRicevuta + dataRicevuta + " " + protocollo, modo);
            }
        }
        addRiga(separatore, modo);


        if (recordRQ.substring(27, 30).startsWith("77")) {
            addRiga(titoloPrincipali, modo);
        } else {
            addRiga(titoloContabili, modo);
        }

        // periodo d'imposta - non va stampato per i modelli EL, DEF e DEP
        if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP")) {
            // For IVC the period gets the tax-year label; other models print DR's text as it
            // comes.
            valore = DR.getDato("PERIMP");
            if (!valore.equals("")) {
                if (recordRQ.substring(27, 30).equals("IVC")) {
                    addRiga("Anno di imposta   : " + valore, modo);
                } else {
                    addRiga(valore, modo);
                }
            }
        }

        // codice attivita'
        if (recordRQ.substring(27, 30).equals("IVC")) {
            valore = DR.getDato("COD_ATT");
            if (!valore.trim().equals("")) {
                codiceAttivita = valore.trim();
            }

            addRiga("\nCodice attivita'  : " + codiceAttivita, modo);
        }

        // per gli invii CNM e IRA non stampa studi di settore, parametri e indicatori
        if (!recordRQ.substring(27, 30).equals("CNM") && !recordRQ.substring(27, 30).equals("IRA")) {
            valore = DR.getDato("STUDISETTORE");
            if (!valore.equals("")) {
                addRiga("\nStudi di settore  : " + valore, modo);
            }
            valore = DR.getDato("PARAMETRI");
            if (!valore.equals("")) {
                addRiga("\nParametri         : " + valore, modo);
            }

            valore = DR.getDato("INDICATORI");
            if (!valore.equals("")) {
                addRiga("\nIndicatori        : " + valore, modo);
            }
        }

        // stampa dati legati al mod730
        if (recordRQ.substring(27, 30).equals("730")) {
            valore = DR.getDato("MOD730_4");
            if (!valore.equals("")) {
                addRiga("\n\n" + valore, modo);
            }
        }

        // A newline closes the data block before the optional choices section.
        addRiga("\n", modo);

        // Sezione che descrive la scelta del 5/1000 e 8/1000
        if (tipoChiamata.equals("E")) {
            // The eight- and five-per-thousand choices are printed only for external print of 730
            // and UNI; spouse lines need "1" at offset 2167. The two heading lines use the
            // one-argument addRiga and so advance ctrRighe.
            if (recordRQ.substring(27, 30).equals("730")) {
                valore = DR.getDato("SCELTA1");
                addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
                addRiga("\n       DICHIARANTE: " + valore, modo);
                if (recordRQ.substring(2167, 2168).equals("1")) {           // presente il coniuge
                    valore = DR.getDato("SCELTA2");
                    addRiga("\n       CONIUGE    : " + valore, modo);
                }
                addRiga("\n", modo);
                valore = DR.getDato("SCELTA_5MILLE1");
                addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
                addRiga("\n       DICHIARANTE: " + valore, modo);

                if (recordRQ.substring(2167, 2168).equals("1")) {           // presente il coniuge
                    valore = DR.getDato("SCELTA_5MILLE2");
                    addRiga("\n       CONIUGE    : " + valore, modo);
                }

                addRiga("\n\n", modo);
            }
            if (recordRQ.substring(27, 30).equals("UNI")) {
                valore = DR.getDato("SCELTA1");
                addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: " + valore, modo);
                addRiga("\n", modo);
                valore = DR.getDato("SCELTA_5MILLE1");
                addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: " + valore, modo);
                addRiga("\n\n", modo);
            }
        }



        // stampa i quadri trasmessi
        quadriConiuge = "";
        quadri = new Vector();

        // i quadri non vengono stampati per IVC e per gli Unico diversi da UNR
        flagQuadri = 1;
        // Example: IVC and U60 end with flagQuadri 0; UNR starts with U too and is switched back
        // to 1.
        if (recordRQ.substring(27, 30).startsWith("IVC")) {
            flagQuadri = 0;
        }
        if (recordRQ.substring(27, 30).startsWith("U")) {
            flagQuadri = 0;
        }
        if (recordRQ.substring(27, 30).startsWith("UNR")) {
            flagQuadri = 1;
        }

        if (flagQuadri == 1) {
            valore = DR.getDato("QUADRI_C");
            // For IVA a "1" at offset 597 appends VO to the compiled list.
            if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1")) {
                valore = valore + "VO ";
            }

            // per il 730 con coniuge i quadri del coniuge seguono l'ultimo '$'
            String quadriContribuente = valore;
            // Example: "E1 E2$F1" gives "E1 E2" for the taxpayer and "F1" for the spouse; with no
            // "$" the spouse list stays empty and the fixed message is printed.
            if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                if (!valore.equals("")) {
                    if (valore.lastIndexOf("$") != -1) {
                        quadriContribuente = valore.substring(0, valore.lastIndexOf("$"));
                        quadriConiuge = valore.substring(valore.lastIndexOf("$") + 1);
                    } else {
                        quadriConiuge = "";
                    }
                }
            }

            quadri.removeAllElements();
            if (!valore.equals("")) {
                if (quadriContribuente.trim().length() > 64) {
                    // When the contributor's list is longer than 64 characters it is split with
                    // contaCaratteri into 64-character pieces.
                    quadri = contaCaratteri(quadriContribuente.trim(), 64);
                } else {
                    quadri.addElement(quadriContribuente);
                }
            } else {
                // 77S with nothing compiled adds no message, so the standard branch below prints
                // nothing; a 730 always gets either data or the message, so element 0 exists for
                // the spouse layout.
                if (!recordRQ.substring(27, 30).equals("77S")) {
                    quadri.addElement("non esistono quadri compilati");
                }
            }

            // con il coniuge il formato di output cambia
            if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                // The first element goes beside the label; any further 64-character pieces follow
                // on indented lines.
                addRiga("Quadri compilati dal contribuente : " + quadri.elementAt(0).toString() + "\n", modo);
                // Continuation pieces are indented to start under the value after the 36-character
                // label.
                for (int indice = 1; indice < quadri.size(); indice++) {
                    addRiga("                                    " + quadri.elementAt(indice).toString() + "\n", modo);
                }

                if (quadriConiuge.equals("")) {
                    addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", modo);
                } else {
                    addRiga("Quadri compilati dal coniuge      : " + quadriConiuge + "\n", modo);
                }
            } else {  // segue formattazione standard
                if (quadri.size() > 0) {
                    for (int indice = 0; indice < quadri.size(); indice++) {
                        if (indice == 0) {
                            addRiga("Quadri compilati  : " + quadri.elementAt(indice).toString() + "\n", modo);
                        } else {
                            addRiga("                    " + quadri.elementAt(indice).toString() + "\n", modo);
                        }
                    }
                }
            }
        }
        // fine stampa quadri

        //stampa quadri iva
        if (recordRQ.substring(27, 30).equals("IVA")) {
            // Declared IVA quadri are wrapped at 64 characters like the compiled ones, with a
            // fixed message when none.
            valore = DR.getDato("QUADRI_D");
            quadri.removeAllElements();
            if (!valore.equals("")) {
                if (valore.trim().length() > 64) {
                    quadri = contaCaratteri(valore.trim(), 64);
                } else {
                    quadri.addElement(valore);
                }
            } else {
                quadri.addElement("non esistono quadri dichiarati");
            }

            for (int indice = 0; indice < quadri.size(); indice++) {
                if (indice == 0) {
                    addRiga("Quadri dichiarati : " + quadri.elementAt(indice).toString() + "\n", modo);
                } else {
                    addRiga("                    " + quadri.elementAt(indice).toString() + "\n", modo);
                }
            }
        }
        // fine stampa quadri iva

        // senza dati contabili la ricevuta e' errata
        Vector datoVettore = new Vector();
        // The 770 family needs no accounting data; every other model must have DATI_CONT.
        if (!recordRQ.substring(27, 30).startsWith("77")) {
            datoVettore = DR.getDatoVettore("DATI_CONT");
            if (datoVettore.size() == 0) {
                // Mode 1 returns an empty text, other modes the error text; the receipt counts as
                // wrong, and no file is written and no SectionSeparator runs.
                if (modalita == 1) {
                    testo = "";
                } else {
                    testo = getTestoRicevutaErrata(recordRQ);
                }
                ricevute.increaseRicevuteErrate();
                return testo;
            }

            // The first accounting line follows the title directly; each further line starts with
            // a newline.
            for (int indice = 0; indice < datoVettore.size(); indice++) {
                if (indice == 0) {
                    addRiga((String) datoVettore.elementAt(indice), modo);
                } else {
                   addRiga("\n" + (String) datoVettore.elementAt(indice), modo);
                }
            }
        }

        addRiga(separatore, modo);

        // An IRREG vector whose first element trims to ERRORE rejects the receipt exactly like
        // missing accounting data; otherwise every element is printed trimmed under the
        // irregularities title.
        datoVettore = DR.getDatoVettore("IRREG");
        if (datoVettore.size() > 0) {
            if (((String) datoVettore.elementAt(0)).trim().equals("ERRORE")) {
                // ERRORE = la ricevuta non va stampata
                if (modalita == 1) {
                    testo = "";
                } else {
                    testo = getTestoRicevutaErrata(recordRQ);
                }
                ricevute.increaseRicevuteErrate();
                return testo;
            }
            // The ~S mark before the title starts a new section for the external print.
            addRiga("~S" + titoloIrregolarita, modo);
            for (int indice = 0; indice < datoVettore.size(); indice++) {
                addRiga(((String) datoVettore.elementAt(indice)).trim() + "\n", modo);
            }
            addRiga(separatore);
        }

        // Segnalazioni - non stampate per il mod EL
        if (recordRQ.substring(27, 30).startsWith("EL") == false) {
            String segnalazioni = "";
            // Warnings are joined with newlines and printed only when the joined text is not
            // blank.
            datoVettore = DR.getDatoVettore("SEGNAL");
            if (datoVettore.size() != 0) {
                for (int indice = 0; indice < datoVettore.size(); indice++) {
                    if (indice == 0) {
                        segnalazioni = segnalazioni + (String) datoVettore.elementAt(indice);
                    } else {
                        segnalazioni = segnalazioni + "\n" + ((String) datoVettore.elementAt(indice));
                    }
                }
            }

            if (!segnalazioni.trim().equals("")) {
                addRiga("~S" + titoloSegnalazioni, modo);
                if (!segnalazioni.trim().equals("")) {
                    prefissoSegnalazioni = prefissoSegnalazioni + "\n";
                }
                if (!segnalazioni.trim().equals("")) {
                    prefissoTesto = "~S";
                }
                addRiga(prefissoSegnalazioni + prefissoTesto + segnalazioni, modo);
                addRiga(separatore);
            }
        }

        // Service centre, bank data and the production-date line go into one block framed by ~S
        // marks; blank values are left out.
        centroServizio = DR.getDato("CENTRO_SERVIZIO");
        if (!centroServizio.trim().equals("")) {
            testoCentroBanca = testoCentroBanca + "\n" + centroServizio + "\n";
        }

        datiBanca = DR.getDato("DATI_BANCA");
        if (!datiBanca.trim().equals("")) {
            testoCentroBanca = testoCentroBanca + "\n" + datiBanca + "\n";
        }

        // data della comunicazione ed eventuale codice di riscontro della ricevuta
        notaDataRicevuta = DR.getDato("NOTE_DATA_RICEV");
        if (recordRQ.substring(17, 18).equals("Q")) {
            testoCentroBanca = testoCentroBanca + "\nComunicazione di scarto prodotta il " + notaDataRicevuta;
        } else {
            testoCentroBanca = testoCentroBanca + "\nComunicazione di avvenuto ricevimento prodotta il " + notaDataRicevuta;
        }
        // The receipt check code is added only for R records longer than 2500 characters.
        if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2500) {
            hashRicevuta = DR.getDato("HASH_RICEVUTA");
            testoCentroBanca = testoCentroBanca + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
        }
        addRiga("~S" + testoCentroBanca + "\n~S", modo);
        // Counted as printed before the output is assembled or paginated.
        ricevute.increaseRicevuteStampate();

        // With both options true the frontispiece and the body are joined by the "\n@#\n" marker;
        // with both false the result is empty.
        if (frontespizio) {
            risultato = testoFrontespizio.toString();
        }
        if (corpoIncluso) {
            if (frontespizio) {
                risultato = risultato + "\n@#\n";
            }  // separa il frontespizio dalla ricevuta vera e propria
            risultato = risultato + TestoRiga.toString();
        }

        // fuori dalla modalita' 1 il testo passa da un file temporaneo al SectionSeparator
        try {
            // Outside mode 1 the text is written to the temporary file, SectionSeparator paginates
            // it with the continuation headers (as PDF in mode 3), the file is deleted and
            // subHeader becomes two nulls.
            if (modo != 1) {
                BufferedWriter openout = new BufferedWriter(new FileWriter(fileNamePrint));
                openout.write(risultato);
                openout.close();

                SectionSeparator separator = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
                if (modo == 3) {
                    separator.setFormatoPDF(true);
                } else {
                    separator.setFormatoPDF(false);
                }
                risultato = separator.exec();
                (new File(fileNamePrint)).delete();

                // The two null entries replace this build's headers once they have been used.
                subHeader = new Vector();
                subHeader.addElement(null);
                subHeader.addElement(null);
            }
        }
        catch (Throwable e) {
        }

        // Any error inside the try is caught and ignored: the unpaginated text is returned unless
        // exec had already returned, and the temporary file may remain.
        return risultato;

    }



	
	
	/**
	 * Builds the CAP receipt body: heading for external print, first section and VAT number,
	 * signatory (EREDE, three elements), adherence lines (ADESIONE, any number, first beside its
	 * title), successions and transformations (DATI_SOGGETTI, two), partners or associates
	 * (DATI_SOCI, two), presentation (at least two) and the closing notice for external R
	 * receipts. Separators always end with "\n".
	 */
	public String getTestoComunicazioneConcordato( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		String linea = "--------------------------------------------------------------------------------------"+ "\n";
		String rientro = "                            ";

		String titoloProtocollo = GF+"COMUNICAZIONE PROTOCOLLO N. "+GFeGS;
		String titoloScarto = GF+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+GFeGS;
		String titoloComunicante = GF+"DATI DEL CONTRIBUENTE       "+GFeGS;
		String titoloRappresentante = GF+"DATI DEL RAPPRESENTANTE     "+GFeGS;
		String titoloFirmatario = GF+"FIRMATARIO DELLA            "+GFeGS;
		String titoloComunicazione = GF+"COMUNICAZIONE               "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloAdeguamento = GF+"MODALITA' DI ADEGUAMENTO    "+GFeGS;
		String titoloSoci = GF+"DATI RELATIVI AI SOCI       "+GFeGS;
		String titoloAssociati = GF+"O ASSOCIATI                 "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA COMUNICAZIONE   "+GFeGS;
		String titoloSuccessioni = GF+"SUCCESSIONI E               "+GFeGS;
		String titoloTrasformazioni = GF+"TRASFORMAZIONI              "+GFeGS;
		
		
		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		// The VAT number line appears only when DR returns non-blank text.
		if( !p_iva.trim().equals("") )
		{
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		
		buffer.append(linea);
		
		Vector v_dati = new Vector();
		// The three EREDE elements go beside three stacked titles, so the vector must hold at
		// least three.
		v_dati = DR.getDatoVettore( "EREDE" );
		buffer.append( titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloFirmatario + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append( titoloComunicazione + (String)v_dati.elementAt(2)+ A_CAPO );
		
		buffer.append(linea);
		
		v_dati = new Vector();
		// An empty ADESIONE vector prints only the separator, without the adherence title.
		v_dati = DR.getDatoVettore( "ADESIONE" );
		for( int i = 0; i < v_dati.size(); i++ )
		{
			if( i == 0 )
			{
				buffer.append( titoloAdeguamento + (String)v_dati.elementAt(0) + A_CAPO );
			}
			else
			{
				buffer.append( rientro + (String)v_dati.elementAt(i) + A_CAPO );
			}
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		// DATI_SOGGETTI must hold two elements, one for each stacked title.
		v_dati = DR.getDatoVettore( "DATI_SOGGETTI" );
		
		buffer.append( titoloSuccessioni + (String)v_dati.elementAt(0) + A_CAPO );
		buffer.append( titoloTrasformazioni + (String)v_dati.elementAt(1) + A_CAPO );
		buffer.append(linea);
			
		v_dati = new Vector();
		// DATI_SOCI must hold two elements, one for each stacked title.
		v_dati = DR.getDatoVettore( "DATI_SOCI" );
		
		buffer.append( titoloSoci + (String)v_dati.elementAt(0) + A_CAPO );
		buffer.append( titoloAssociati + (String)v_dati.elementAt(1) + A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);

		
		// The closing notice is added only for external print of an R receipt.
		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}
	
	/**
	 * Builds the INPDAP report body: heading, protocol part from getSezione1_INPDAP, declaring and
	 * belonging administration (at least two elements each), service site (at least one), signing
	 * representative (two), signature block (six), presentation (at least two) and, for reports on
	 * several transmissions, a second signature block. dichiarazione is the P record, passed first
	 * by the callers; no VAT number or taxpayer block appears.
	 */
	public String getTestoComunicazioneINPDAP( String dichiarazione, String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		String linea = "--------------------------------------------------------------------------------------"+ "\n";
		String rientro = "                            ";

		String titoloProtocollo = GF+"DENUNCIA PROTOCOLLO N. "+GFeGS;
		String titoloScarto = GF+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+GFeGS;
		String titoloAMM = GF+"DATI AMMINISTRAZIONE O      "+GFeGS;
		String titoloEnte = GF+"ENTE DICHIARANTE            "+GFeGS;
		String titoloAMMAPP = GF+"DATI AMMINISTRAZIONE O      "+GFeGS;
		String titoloEnteApp = GF+"ENTE DI APPARTENENZA        "+GFeGS;
		String titoloSede = GF+"DATI SEDE DI SERVIZIO       "+GFeGS;
		String titoloRappresentante = GF+"RAPPRESENTANTE FIRMATARIO   "+GFeGS;
		String titoloComunicazione = GF+"DELLA DENUNCIA              "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA DENUNCIA        "+GFeGS;
		String titoloInvii = GF+"DENUNCIA SU PIU' INVII      "+GFeGS;
		
		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
			
		
		
		// For INP the first section holds only the protocol; the entity blocks follow directly.
		buffer.append( getSezione1_INPDAP( copia ) );

		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "AMM_DICH" );
		buffer.append( titoloAMM + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloEnte + (String)v_dati.elementAt(1)+ A_CAPO );
		// Administration lines beyond the two titled ones are indented under them.
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "AMM_APP" );
		buffer.append( titoloAMMAPP + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloEnteApp + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "SEDE_SERVIZIO" );
		buffer.append( titoloSede + (String)v_dati.elementAt(0)+ A_CAPO );
		for( int i = 1; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
			
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "RAPPR_INPDAP" );
		
		buffer.append( GS + titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloComunicazione + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "FIRMA_INPDAP" );
		buffer.append( GS + titoloFirma + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO + A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(4)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(5)+ A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE_INPDAP" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);


		// The tot_invii field at offsets 445-453 of the P record: blank, all zeros or "00010001"
		// leave out the second signature block, which otherwise needs six FIRMA_INPDAP2 elements.
		String tot_invii = dichiarazione.substring( 445, 453 );
		if( !( tot_invii.trim().equals("") ) && !( tot_invii.trim().equals("00000000") ) && !( tot_invii.trim().equals("00010001") ) )
		{
			v_dati = new Vector();
			v_dati = DR.getDatoVettore( "FIRMA_INPDAP2" );
			buffer.append( GS + titoloInvii + (String)v_dati.elementAt(0)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(4)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(5)+ A_CAPO );
			buffer.append(linea);
		}

		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}
	
	/**
	 * Builds the VAT communication body; its callers reach it only for IVC codes, so the IVC tests
	 * inside always hold. It prints heading, first section, VAT number, activity code ("---" when
	 * blank), signatory (EREDE, three elements), presentation (at least two), tax year from PERIMP
	 * and declaration type (TIPO_DICH, four), then the closing notice for external R receipts.
	 * Titles here put their padding after the closing bold code.
	 */
	public String getTestoComunicazioneIva( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		
		// This separator uses the call type's line break, so it becomes <br> for "I".
		String linea = "--------------------------------------------------------------------------------------"+A_CAPO;
		String rientro = "                            ";

		String titoloProtocollo = GF+"DICHIARAZIONE PROTOCOLLO N."+GFeGS+" ";
		String titoloScarto = GF+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N."+GFeGS+" ";
		String titoloComunicante = GF+"DATI DEL CONTRIBUENTE"+GFeGS+"       ";
		String titoloDichiarante = GF+"DATI DEL DICHIARANTE"+GFeGS+"        ";
		String titoloFirma = GF+"FIRMA DELLA DICHIARAZIONE"+GFeGS+"   ";
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE"+GFeGS+"  ";
		String titoloTelematica = GF+"TELEMATICA"+GFeGS+"                  ";
		String titoloAnno = GF+"ANNO DI IMPOSTA"+GFeGS+"             ";
		String titoloTipo = GF+"TIPO DI DICHIARAZIONE"+GFeGS+"       ";

		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
			
		
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		if( !p_iva.trim().equals("") ){
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		

		String cod_att = "---";
		String cod_att_temp = DR.getDato("COD_ATT");
		if( !cod_att_temp.trim().equals("") ){
			cod_att = cod_att_temp.trim();
		}
		// The activity code is printed only for IVC, after the VAT number.
		if ( copia.substring(27, 30).equals("IVC")){
			buffer.append( rientro + "Codice attivita': " + cod_att + A_CAPO );
		}
		
		buffer.append(linea);
		
		if ( copia.substring(27, 30).equals("IVC")){
		
			Vector v_dati = new Vector();
			v_dati = DR.getDatoVettore( "EREDE" );
			buffer.append( titoloDichiarante + (String)v_dati.elementAt(0) + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1) + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2) + A_CAPO );
			
			buffer.append(linea);
		}
		
		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = DR.getDatoVettore( "TIPO_DICH" );
		// The tax year is printed as DR returns it, followed by a line holding one space.
		buffer.append( GS + titoloAnno + DR.getDato("PERIMP") );
		buffer.append(A_CAPO + " "+A_CAPO);
		buffer.append( GS + titoloTipo + (String)v_dati.elementAt(0)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
		buffer.append(linea);
		
		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}

	/**
	 * Builds the IVD communication body: heading and first section, VAT number, representative
	 * (EREDE, three elements), communication type (TIPO_COM_IVD, at least one, extra lines
	 * indented), reference period (PERIODO_IVD), signature (FIRMA_IVD), presentation (at least
	 * two) and the closing notice for external R receipts.
	 */
	public String getTestoComunicazioneIVD( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------"+"\n";
		String rientro = "                            ";

		String titoloRappresentante = GF+"RAPPRESENTANTE              "+GFeGS;
		String titoloTipo = GF+"TIPO DI COMUNICAZIONE       "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA COMUNICAZIONE   "+GFeGS;
		String titoloPeriodo = GF+"PERIODO DI RIFERIMENTO      "+GFeGS;
		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append( GS+getTestata(copia));
		}
			
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		
		if( !p_iva.trim().equals("") )
		{
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		
		buffer.append(linea);
		
		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "EREDE" );
		buffer.append( titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
		
		buffer.append(linea);
			
		v_dati = new Vector();
		// Communication-type lines after the first are indented under the title.
		v_dati = DR.getDatoVettore( "TIPO_COM_IVD" );
		buffer.append( titoloTipo + (String)v_dati.elementAt(0)+ A_CAPO );
		for( int i = 1; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
	
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PERIODO_IVD" );
		buffer.append( titoloPeriodo + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "FIRMA_IVD" );
		buffer.append( titoloFirma + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		
		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}





// Componi il testo di una RICEVUTA DI COMUNICAZIONE TASSAZIONE (CCN) o TRASPARENZA (CTR)

	public String getTestoComunicazioneTassazione(String record) {
		
		// Builds the CCN and CTR communication body: heading and first section, representative
		// (EREDE, three elements), communication type (TIPO_COM, at least one), the transparency
		// regime (TRASPARENZA, at least one) only for CTR, presentation (at least two) and the
		// closing notice for external R receipts. For "I" the ~S marks vanish and breaks become
		// <br>, but separators keep "\n".
		String testo = "";
		StringBuffer testoTmp = new StringBuffer();

		// caratteri di formattazione
		String begin_grassetto = "~2";			// segue carattere highlight
		String end_grassetto = "~1";			// riabilita testo non highlight
		String lineato  = "~S";
		String a_capo = "\n";
		
		// se stampa indiretta
		if (tipoChiamata.equals("I")) {
			begin_grassetto = "<strong>";
			end_grassetto = "</strong>";
			lineato = "";
			a_capo = "<br>";	
		}
				
		// This separator always ends with "\n", whatever the call type.
		String sqBk = "--------------------------------------------------------------------------------------\n";
		String rientro = "                            ";
		
		String titoloNumeroProtocollo = begin_grassetto + "COMUNICAZIONE PROTOCOLLO N. "+end_grassetto;
		String titoloComunicazioneScartata = begin_grassetto + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+end_grassetto;
		String titoloDatiSocieta = begin_grassetto+"DATI DELLA SOCIETA'         "+end_grassetto;
		String titoloOEnteConsolidante = begin_grassetto+"O ENTE CONSOLIDANTE         "+end_grassetto;
		String titoloDatiRappresentante = begin_grassetto+"DATI DEL RAPPRESENTANTE     "+end_grassetto;
		String titoloFirmatarioComunicazione = begin_grassetto+"FIRMATARIO DELLA            "+end_grassetto;
		String titoloComunicazione = begin_grassetto+"COMUNICAZIONE               "+end_grassetto;
		String titoloTipoComunicazione = begin_grassetto+"TIPO DI COMUNICAZIONE       "+end_grassetto;
		String titoloImpegnoAllaPresentazioneTelematica = begin_grassetto+"IMPEGNO ALLA PRESENTAZIONE  "+end_grassetto;
		String titoloTelematica = begin_grassetto+"TELEMATICA                  "+end_grassetto;
		String titoloRegimeTrasparenza = begin_grassetto+"REGIME DI TRASPARENZA       "+end_grassetto;
		
		String sx_770 = record;
		
		/// FASE 1 - STAMPO LA TESTATA ///
		
		if (tipoChiamata.equals("E")) {				
			testoTmp.append(lineato+getTestata(sx_770));
		}
		
		testoTmp.append(getSezione1(sx_770));
								
		testoTmp.append(a_capo);				
		testoTmp.append(sqBk);
		
		/// FASE 2 - SEZIONE 2 ///
		
		Vector result = new Vector();
		// IL FIRMATARIO E' IN LINEA RIGA CON EREDE
		result = DR.getDatoVettore("EREDE");

		testoTmp.append(titoloDatiRappresentante+(String)result.elementAt(0)+a_capo);
		testoTmp.append(titoloFirmatarioComunicazione+(String)result.elementAt(1)+a_capo);
		testoTmp.append(titoloComunicazione+(String)result.elementAt(2)+a_capo);		
		
		/// FASE 3 - SEZIONE 3 ///
		testoTmp.append(sqBk);
		
		
		// Tipo comunicazione				
		Vector result1 = new Vector();
		result1 = DR.getDatoVettore("TIPO_COM");	
		testoTmp.append(titoloTipoComunicazione+(String)result1.elementAt(0)+a_capo);					
		for (int i=1; i<result1.size(); i++)
			testoTmp.append(rientro+(String)result1.elementAt(i)+a_capo);			
					
		testoTmp.append(sqBk);
	
		// Regime trasparenza 		
		if ((record.substring(27, 30).toUpperCase().startsWith("CTR"))) {					
			// Only CTR has the transparency block; CCN goes straight to the presentation block.
			Vector result2 = new Vector();	
			result2 = DR.getDatoVettore("TRASPARENZA");	
			testoTmp.append(titoloRegimeTrasparenza+(String)result2.elementAt(0)+a_capo);						
			for (int i=1; i<result2.size(); i++)
				testoTmp.append(rientro+(String)result2.elementAt(i)+a_capo);					
					
			testoTmp.append(sqBk);			
		}
				
		// impegno alla presentazione
		Vector result3 = new Vector();		
		result3 = DR.getDatoVettore("PRESENTAZIONE");	
		// The ~S mark starts the presentation block as a new section for external print.
		testoTmp.append(lineato + titoloImpegnoAllaPresentazioneTelematica+(String)result3.elementAt(0)+a_capo);
		testoTmp.append(titoloTelematica+(String)result3.elementAt(1)+a_capo);
			
		for (int i=2; i<result3.size(); i++)
			testoTmp.append(rientro+(String)result3.elementAt(i)+a_capo);			

		testoTmp.append(sqBk);
						
		// RIGA FINALE		
		if ((tipoChiamata.equals("E")) && (sx_770.substring(17, 18).equals("R"))) {	
			String riga_finale = getRigaFinale(sx_770);
			testoTmp.append(lineato+riga_finale);
		}
						
		testoTmp.append(a_capo);
		testoTmp.append(lineato);			
		
		return testoTmp.toString();
	}

  

	///////////////////////////////////
	/// FORMULA IL TESTO INTERNET   ///
	//////////////////////////////////
  
	public String getTestoInternet(String recordP, String recordRQ) { 
    
        // Routes INP records to the INPDAP variant and every other model to getTestoInternet_ALL;
        // both load the records into DR themselves.
        String testoInternet = ""; 
    
        if (recordRQ.substring(27,30).toUpperCase().startsWith("INP"))
           testoInternet = getTestoInternet_INPDAP(recordP, recordRQ);
        else
           testoInternet = getTestoInternet_ALL(recordP, recordRQ);
  
        return testoInternet; 
    }  
  
  
	/**
	 * Builds the full receipt text in one pass without pagination: the per-model body first, then
	 * the accounting part collected in TestoRiga. Unlike the print paths it hands DR the current
	 * call type and writes no file. A model that needs DATI_CONT but has none returns an empty
	 * string. A call type starting with "P730" is changed to "P" on this instance and stays so
	 * after the call.
	 */
	public String getTestoInternet_ALL(String recordP, String recordRQ) {    
    	
	    BaseTelem.currentSystem=4;    
		                
		String testoCorpo="";        
        String footer="";
  
        String riga1="";
        String riga2="";
  
        StringBuffer testoTmp = new StringBuffer();
		this.TestoRiga=new StringBuffer();
		  
		// Only satisfies the two-argument addRiga, which does not read it.
		int righeFine=2;  	    		    				       
        boolean normaRicevutaGenerate=true;

        chiamata730_PDF = "";
        
        // 730 PDF
        if (tipoChiamata.startsWith("P730")) {
        	// The change of tipoChiamata persists; chiamata730_PDF lets getTesto730 still print
        	// its heading.
        	chiamata730_PDF = "P730";
        	setTipoChiamata("P");
        }

        /// caratteri di formattazione ///
        
        String begin_grassetto = 	"~2";	// segue carattere highlight
        String end_grassetto = 		"~1";	// riabilita testo non highlight
        String lineato = 			"~S";
        String a_capo =				"\n"; 
        
        // se stampa indiretta
        if (tipoChiamata.equals("I")) {
        	begin_grassetto = 	"<strong>";	
            end_grassetto =		"</strong>";
            lineato = 			"";
            a_capo =			"<br>";
		}

        // Pdf
        if (tipoChiamata.startsWith("P")) {
			// Every call type starting with P, including the converted P730, removes all markers.
			begin_grassetto = 	"";	
            end_grassetto =		"";
            lineato = 			"";
            a_capo =  "\n";
		}
        
  
        String sqBk = a_capo+"--------------------------------------------------------------------------------------"+a_capo;  
          	
		//
		// DATI DEI RECORD P E R/Q
		//

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);    	
		// DR follows the current call type here, whereas the print paths force "E".
		DR.setTipoChiamata(this.tipoChiamata);
		        
        // dati ricorrenti (usati in piu' punti)
        String respCf = DR.getDato("RESP_CF");    

	       //sezione identificativa
		setTestataGenerale(recordRQ);

        //B) Restanti valori; dipendono dal tipo di ricevuta
 	
  	// 1) Ricevuta IRAP
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("IRA")) ) {
			// The branches test separate prefixes that do not overlap, so at most one builder
			// fills testoCorpo; "U" covers every Unico code including UNR, and "73" any code
			// starting with 73. Other models leave the body empty.
			testoCorpo = getTestoIRA(recordRQ);
  		}
	    
       	// 2) Ricevuta 770
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("77")) ) {
			testoCorpo = getTesto770(recordRQ);
  		}

       	// 3) Ricevuta IVA
  		if ((recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))) {
			testoCorpo = getTestoIva(recordRQ);
		}        	
        	
  		// Ricevuta Comunicazione IVA
        if ((recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))) {
			testoCorpo = getTestoComunicazioneIva(recordRQ);
  		}        	
        	
  
       	// 4) Ricevuta Unico
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("U")) ) {            
			testoCorpo = getTestoUNI(recordRQ);
  		}
       	// 5) Ricevuta COMUNICAZIONE CONCORDATO
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CAP")) ) {            
			testoCorpo=getTestoComunicazioneConcordato(recordRQ);
  		}
       	// 6) Ricevuta COMUNICAZIONE TASSAZIONE
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CCN")) ) {            
			testoCorpo=getTestoComunicazioneTassazione(recordRQ);
  		}  		
       	// 7) Ricevuta COMUNICAZIONE TRASPARENZA
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CTR")) ) {            
			testoCorpo=getTestoComunicazioneTassazione(recordRQ);
  		}    		
  		
        // 8) Ricevuta IVD
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("IVD")) ) {            
  			testoCorpo=getTestoComunicazioneIVD(recordRQ);
  		}          

       	// 9) Ricevuta SCELTE
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("SCE")) ||
  				(recordRQ.substring(27,30).toUpperCase().startsWith("SCS")) ||
  				(recordRQ.substring(27,30).toUpperCase().startsWith("SCC")) ||
  				(recordRQ.substring(27,30).toUpperCase().startsWith("SCP"))  ) {            
			testoCorpo=getTestoScelte(recordRQ);
  		}       	 
  		
        // 10) Ricevuta CNM
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CNM")) ) {           
  			testoCorpo=getTestoCNM(recordRQ);
  		}
  		        
        // 11) Ricevuta 730
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("73")) ) {            
			testoCorpo = getTesto730(recordRQ,respCf);			
  		}       	
  		      
       	// 12) Ricevuta AIUTI DI STATO
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("AS1")) ) {           
			testoCorpo=getTestoAiutiStato(recordRQ);
  		}       			
  				

		
		if (normaRicevutaGenerate) {
			testoTmp.append(testoCorpo);
			
			footer=testoTmp.toString();
		}
		
		// Section titles with their centering spaces; a line holding one space follows each.
		String rigaUNO = begin_grassetto + "                             DATI CONTABILI PRINCIPALI" + end_grassetto + a_capo + " " + a_capo;
		String rigaDUE = begin_grassetto + "                                 DATI PRINCIPALI" + end_grassetto + a_capo + " " + a_capo;
		String rigaTRE = begin_grassetto + "                                      SEGNALAZIONI" + end_grassetto + a_capo + " " + a_capo;
		String rigaQUATTRO = begin_grassetto + "                                       IRREGOLARITA'" + end_grassetto + a_capo + " " + a_capo;
		String rigaCINQUE = begin_grassetto + "                                       NOTE TECNICHE" + end_grassetto + a_capo + a_capo;	 
		String rigaventi="";	        
	        
		/// RICEVUTA DI PRESENTAZIONE + PERIMP	
		footer = a_capo + begin_grassetto + "RICEVUTA DI PRESENTAZIONE   " + end_grassetto;

		// The accounting heading and its lines are skipped for AS1, SC, CAP, CCN, CTR and IVD,
		// whose bodies are complete; codes starting 77 get the main-data title.
		if ((!recordRQ.substring(27, 32).startsWith("AS1")) && (!recordRQ.substring(27, 32).startsWith("SC")) && (!recordRQ.substring(27, 32).startsWith("CAP"))
				&& (!recordRQ.substring(27, 32).startsWith("CCN")) && (!recordRQ.substring(27, 32).startsWith("CTR")) && (!recordRQ.substring(27, 32).startsWith("IVD"))){
			// SCARTANDO ANCHE CASI DA MODELLO
			if (recordRQ.substring(27,30).startsWith("77")) { // 770
				addRiga(rigaDUE, righeFine);
			} else {
				addRiga(rigaUNO, righeFine);
			}
			
			riga1 = "";
			
            	// The period is skipped for EL, DEF and DEP; when present it is followed by a line
            	// holding one space.
            	if(!(recordRQ.substring(27,30).startsWith("EL")) && !(recordRQ.substring(27,30).startsWith("DEF")) && !(recordRQ.substring(27,30).startsWith("DEP"))){	
            		riga1 = DR.getDato("PERIMP");
					if (!riga1.equals("")) {
						if (((recordRQ.substring(27,30).equals("IVC")))) {
							riga1="Anno di imposta   : "+riga1;
						}
						addRiga(riga1, righeFine);
						addRiga(a_capo + " " + a_capo, righeFine);
					}
            	}
			
			String riga1_cod_att="---";	
			String riga1_cod_att1="";
				if (((recordRQ.substring(27,30).equals("IVC")))) {
					riga1_cod_att1=DR.getDato("COD_ATT");
					if (!(riga1_cod_att1.trim().equals("")))
						riga1_cod_att=riga1_cod_att1.trim();				
					addRiga(a_capo + "Codice attivita'  : " + riga1_cod_att, righeFine);
					
				}

				riga1="";
				riga2="";
				
					// Sector studies, parameters and indicators are skipped for DEF and DEP, each
					// printed only when non-empty.
					if (!(recordRQ.substring(27,30).equals("SC")) && !(recordRQ.substring(27,30).equals("DEF")) && !(recordRQ.substring(27,30).equals("DEP"))) {   // SCARTANDO I CASI DA MODELLO

						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("STUDISETTORE");
						if (!riga1.equals("")) {
							riga1 = a_capo + "Studi di settore  : " + riga1;
							addRiga(riga1, righeFine);
						}
						


						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("PARAMETRI");

						if (!riga1.equals("")) {
							riga1 = a_capo + "Parametri         : " + riga1;
							addRiga(riga1, righeFine);
						}

						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("INDICATORI");

						if (!riga1.equals("")) {
							riga1 = a_capo + "Indicatori        : " + riga1;
							addRiga(riga1, righeFine);
						}
						
							addRiga(a_capo, righeFine);
					}

				// For 730 the MOD730_4 text follows, then a line holding one space.
				if ((recordRQ.substring(27,30).equals("730"))) {
					String riga4 = "";
					riga4 = DR.getDato("MOD730_4");
					if (!riga4.equals("")) {
						addRiga(riga4, righeFine);
						addRiga(a_capo + " " + a_capo, righeFine);
					}
				}
		}
	       
	        // Quadri compilati (approssimazione alle 64 posizioni!)
            riga1 = "";
            riga2 = "";
            String riga72=""; // quadri compilati dal coniuge (solo per il 730)
             // Compiled quadri are skipped for SC, AS1, INP, CAP, CCN, CTR and IVD; k then turns
             // them off for IVC and U codes and back on for UNR, as in getTestoCompleto.
             if (!(recordRQ.substring(27,32).startsWith("SC")) && (!(recordRQ.substring(27,32).startsWith("AS1")) && (!(recordRQ.substring(27,32).startsWith("INP"))&& (!(recordRQ.substring(27,32).startsWith("CAP"))&& (!(recordRQ.substring(27,32).startsWith("CCN")) && (!(recordRQ.substring(27,32).startsWith("CTR"))&& (!(recordRQ.substring(27,32).startsWith("IVD"))))))))) { // SCARTANDO I CASI DA MODELLO
            String riga71 = "";
            int k = 1;
            if(recordRQ.substring(27,30).startsWith("IVC"))
				k = 0;				
       
            if(recordRQ.substring(27,30).startsWith("U"))
   				 k = 0;
            
            if(recordRQ.substring(27,30).startsWith("UNR"))
   				 k = 1;            
             
             if (k == 1) {
                 
                 String stcomp = DR.getDato("QUADRI_C");
                 // IVA con flag in posizione 597: si aggiunge il quadro VO
                 if ((recordRQ.substring(27, 30).equals("IVA")) && (recordRQ.substring(597, 598).equals("1")))
                     stcomp = stcomp + "VO ";

                 riga71 = stcomp;
                 // For a joint 730 (flag "1" at 2167) the spouse list follows the last "$" of the
                 // compiled text.
                 if ((recordRQ.substring(27, 30).equals("730")) && (recordRQ.substring(2167, 2168).equals("1")) && (!stcomp.equals(""))) {
                     // almeno uno dei 2 deve essere presente
                     if (stcomp.lastIndexOf("$") != -1) {
                         riga71 = stcomp.substring(0, stcomp.lastIndexOf("$"));
                         riga72 = stcomp.substring(stcomp.lastIndexOf("$") + 1);
                     } 	else {
                         riga72 = "";
				    }
				}            
					
					Vector<String> vRes2 = new Vector();			
					vRes2.removeAllElements();
					
					if (!stcomp.equals("")) {
						
						// Lists longer than 64 characters have riga71, which for a joint 730
						// contains only the taxpayer part, split by contaCaratteri into
						// 64-character lines. Shorter lists use riga71 as is.
						if (stcomp.trim().length() > 64){									
							// The length test uses the whole text, the split only the taxpayer
							// part, as in the print path.
							vRes2 = contaCaratteri(riga71.trim(), 64);
						} else {
							vRes2.addElement(riga71);							
						}
						
													
					}else if(!(recordRQ.substring(27,30).equals("77S"))){
							
							vRes2.addElement("non esistono quadri compilati");
					}
									
					if ((recordRQ.substring(27, 30).equals("730")) && (recordRQ.substring(2167, 2168).equals("1"))) {
						
						if (riga72.equals("")) {
                            // If stcomp is empty and the joint flag is set, vRes2 still holds the
                            // fixed message, so elementAt(0) exists. A long taxpayer list
                            // continues on indented lines.
                            addRiga("Quadri compilati dal contribuente : " + vRes2.elementAt(0).toString() + a_capo, righeFine);
                            for (int i = 1; i < vRes2.size(); i++)
                                addRiga("                                    " + vRes2.elementAt(i).toString() + a_capo, righeFine);
                            addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + a_capo, righeFine);
					} else {
                            addRiga("Quadri compilati dal contribuente : " + vRes2.elementAt(0).toString() + a_capo, righeFine);
                            for (int i = 1; i < vRes2.size(); i++)
                                addRiga("                                    " + vRes2.elementAt(i).toString() + a_capo, righeFine);
                            addRiga("Quadri compilati dal coniuge      : " + riga72 + a_capo, righeFine);
					}
					} else {
						// For 77S with nothing compiled the vector stays empty and nothing is
						// printed.
						if(vRes2.size()>0){
							for (int i = 0; i < vRes2.size(); i++){
								if(i==0)
									addRiga("Quadri compilati  : " +vRes2.elementAt(i).toString() + a_capo, righeFine);
								else
									addRiga("                    " +vRes2.elementAt(i).toString() + a_capo, righeFine);
							}
						}
					}				
										
				}	
		} 
			
			// IVA also lists declared quadri, wrapped at 64 characters or replaced by a fixed
			// message.
			if((recordRQ.substring(27,30).equals("IVA"))){
					
					riga1 = "";
					riga2 = "";
					
					riga1 = DR.getDato("QUADRI_D");
		
					Vector<String> vRes2 = new Vector();			
					
					if (!riga1.equals("")) {
						
						if (riga1.trim().length() > 64){									
							vRes2 = contaCaratteri(riga1.trim(), 64);
						} else {
							vRes2.addElement(riga1);							
						}
						
													
					}else {
							vRes2.addElement("non esistono quadri dichiarati");
					}
									
					for (int i = 0; i < vRes2.size(); i++){
						if(i==0)
							addRiga("Quadri dichiarati : " +vRes2.elementAt(i).toString() + a_capo, righeFine);
						else
							addRiga("                    " +vRes2.elementAt(i).toString() + a_capo, righeFine);
					}
			}
	
			// Accounting data are skipped for SC, AS1, CAP, CCN, CTR and IVD.
			if (!(recordRQ.substring(27,32).startsWith("SC")) &&
					(!(recordRQ.substring(27,32).startsWith("AS1"))) &&					
					(!(recordRQ.substring(27,32).startsWith("CAP"))) &&		
					(!(recordRQ.substring(27,32).startsWith("CCN"))) &&		
					(!(recordRQ.substring(27,32).startsWith("CTR"))) &&		
					(!(recordRQ.substring(27,32).startsWith("IVD")))) { // SCARTANDO I CASI DA MODELLO
				
                    Vector vecDatoVettore=new Vector();    
                     
	            	if((recordRQ.substring(27,30).equals("DEF")) || (recordRQ.substring(27,30).equals("DEP"))){
	            		vecDatoVettore = DR.getDatoVettore("DATI_CONT_CONDONO");
                    
                    
						if (vecDatoVettore.size() != 0) {
							for (int i = 0; i < vecDatoVettore.size(); i++) {

								if (i == 0) {
									addRiga((String) vecDatoVettore.elementAt(i), righeFine);
	                        } else {
									addRiga(a_capo + (String) vecDatoVettore.elementAt(i), righeFine);
								}
							}
						}
						
					}
					
				    if (!(recordRQ.substring(27,30).startsWith("77")) && 
				    		(!(recordRQ.substring(27,30).equals("DEF"))) &&
				    		(!(recordRQ.substring(27,30).equals("DEP")))){ //non per 770 e condoni

						vecDatoVettore = DR.getDatoVettore("DATI_CONT");

						if (vecDatoVettore.size() != 0) {
							for (int i = 0; i < vecDatoVettore.size(); i++) {

								if (i == 0) {
									addRiga((String) vecDatoVettore.elementAt(i), righeFine);

								} else {
									addRiga(a_capo + (String) vecDatoVettore.elementAt(i), righeFine);
								}
							}
						} else {	
							// A model needing DATI_CONT without any returns an empty string,
							// dropping the body already built.
							return "";
						}

					}
					
            		addRiga(sqBk, righeFine);
            	
            	
            }

		
			// non e' una segnalazione ma una riga tipo
			if (recordRQ.substring(27,32).startsWith("SC")) {
				
				// SC records print each SCELTA_SCE line after a newline, then the separator
				// through the one-argument addRiga.
				Vector vecDatoVettore=new Vector();    
                 
	            vecDatoVettore = DR.getDatoVettore("SCELTA_SCE");
                    

				for (int i=0; i<vecDatoVettore.size(); i++) {
					addRiga(a_capo + (String)vecDatoVettore.elementAt(i), righeFine);
				}
				addRiga(sqBk);
				
			}
	  
 		    //######################
 		    //            //
 		    //IRREGOLARITA'//
 		    //            //
 		    //######################
 		    
	      Vector vecDatoVettore=new Vector();
	      
	      // Irregularities are printed as they come, without the ERRORE check of the print paths,
	      // under the ~S-marked title.
	      vecDatoVettore = DR.getDatoVettore("IRREG");
 		        
	    	 
	        if (vecDatoVettore.size() > 0){				
				addRiga(lineato+rigaQUATTRO, righeFine);
				
				for (int i=0; i<vecDatoVettore.size(); i++) {
					riga1 = (String)vecDatoVettore.elementAt(i);
					addRiga(riga1+a_capo, righeFine);
				}
				
				addRiga(sqBk);
			}
		

			//			  ########################
  			//            //
  			//SEGNALAZIONI//
  			//            //
  			//########################
  			
  			String st = "";
  			String ssg = "";

		    Vector vecDatoVettoreSEG=new Vector();
		      
		    vecDatoVettoreSEG = DR.getDatoVettore("SEGNAL");
	 		        
	    	 
	        // Warnings are joined with newlines; blank text prints nothing.
	        if (vecDatoVettoreSEG.size() != 0){				
	        	
	        	for(int i=0;i<vecDatoVettoreSEG.size();i++) {
	        		if(i==0)
		 				st = st + (String)vecDatoVettoreSEG.elementAt(i);
		 			else 
		 				st = st + a_capo + (String)vecDatoVettoreSEG.elementAt(i); 
	 			}

			
			} 
			
 		    if (!st.trim().equals("")) {	// st = segnalazioni
  					
				addRiga(lineato+rigaTRE, righeFine);				
				
				if (!st.trim().equals(""))
					riga2 = riga2 + a_capo;	// spazia dalle precedenti ma solo se esistono
				if (!st.trim().equals(""))
					ssg = lineato;		
				addRiga(riga2+ssg+st, righeFine);
				
				addRiga(sqBk);
			}

	   
           // CENTRO SERVIZI
		    String centroServizio = DR.getDato("CENTRO_SERVIZIO");
	        if (!centroServizio.trim().equals("")) {
	        	addRiga(a_capo+centroServizio+a_capo, righeFine);
	        }

	  		// DATI BANCA
		    String datiBanca = DR.getDato("DATI_BANCA");
	        if (!datiBanca.trim().equals("")) {
	        	addRiga(a_capo+datiBanca+a_capo, righeFine);
	        }

  			 String rigaRiscontroDataDichi = begin_grassetto+"CODICE DI RISCONTRO DELLA   "+end_grassetto;
  			 String rigaRiscontroDataComu = begin_grassetto+"DICHIARAZIONE               "+end_grassetto;
  			 String rigaRiscontroDataRice = begin_grassetto+"RICEVUTA                    "+end_grassetto;

  			 // Check codes of declaration and receipt appear only in "I" mode, each block when its
  			 // first element is not blank; both vectors must hold two elements.
  			 if (tipoChiamata.equals("I"))  { //Stampa Indiretta
  				 
  				Vector result1 = new Vector();			
 		        
 				// si mettono i codici di riscontro
				result1 = DR.getDatoVettore("RISCONTRO_DICH"); 
				if (!((String)result1.elementAt(0)).trim().equals("")) {
					addRiga(rigaRiscontroDataDichi+(String)result1.elementAt(0)+a_capo, righeFine);
					addRiga(rigaRiscontroDataComu+(String)result1.elementAt(1)+a_capo, righeFine);
					addRiga(sqBk);
				}
  				 
				result1 = DR.getDatoVettore("RISCONTRO_RIC");
				if (!((String)result1.elementAt(0)).trim().equals("")) {
					addRiga(rigaRiscontroDataDichi+(String)result1.elementAt(0)+a_capo, righeFine);
					addRiga(rigaRiscontroDataRice+(String)result1.elementAt(1)+a_capo, righeFine);
					addRiga(sqBk);
				}			
  			 }

  			 String dataComunicazione = DR.getDato("NOTE_DATA_RICEV");			
  			 // stampa riga fissa finale
  			 if (recordRQ.substring(17,18).equals("Q")) {		
				addRiga(a_capo+"Comunicazione di scarto prodotta il " + dataComunicazione);				  
  			 }
			 else {
				addRiga(a_capo+"Comunicazione di avvenuto ricevimento prodotta il " + dataComunicazione);				  
  			 }

  			
  			 // rigo facoltativo con il codice di riscontro della ricevuta
  			 if ((recordRQ.substring(17,18).equals("R")) && (recordRQ.length() > 2000)) {
  				// The check code is added for R records longer than 2000 characters, and only when
  				// DR returns a non-empty value.
  				String hash = DR.getDato("HASH_RICEVUTA");
  				if (!hash.equals("")) {
  				 rigaventi = rigaventi + a_capo + a_capo + "Codice di riscontro della ricevuta: " + hash;
  				 addRiga(rigaventi);
  				}
  				}
			
			//STAMPO TUTTO
			testoTmp.append(this.TestoRiga.toString());
			

		// The model body comes first and the accounting part collected in TestoRiga after it.
		return testoTmp.toString();
	}
	

/**
 * Contiene i metodi che generano il testo delle ricevute
 */
	
	




// Metodo Pubblico generale che genera il testo
public String getTestoInternet_INPDAP (String recordP , String recordRQ )
{
   // Builds the INPDAP receipt text in one pass: the body from getTestoComunicazioneINPDAP, then
   // irregularities, warnings, check codes (only for "I"), the production-date line and, for R
   // records over 2000 characters, the receipt check code, all gathered in TestoRiga and appended
   // to the body. Irregularities are printed without the ERRORE check and no file is written.
   BaseTelem.currentSystem=4;	
   String testoBase = "";
   String testoAltro="";
   String riscontro="";
   String separatoreSezione="";
   StringBuffer buffer = new StringBuffer();
   TestoRiga = new StringBuffer();
   int margine=2;
   String t2="~2";String t1="~1";String tS="~S"; String a_capo="\n";
   
   // se la provenienza e' dall' INTERNET aggiunge i tag HTML per il "grassetto" e "a_capo"
   if (tipoChiamata.equals("I"))
   {
     t2="<strong>";
     t1="</strong>";
     tS="";
     a_capo="<br>";
   } 
   
   if (tipoChiamata.startsWith("P"))
   {
     t2="";
     t1="";
     tS="";
     a_capo="\n";
   }

   DR.setRecordP(recordP);
   DR.setRecordR_Q(recordRQ); 
   
   // prima di tutto determina se deve stampare le irregolarita' INPDAP
   boolean STAMPA_IRREG_INPDAP = true;  
   
   DR.setTipoChiamata(tipoChiamata);
   
   // Dati del contribuente
   DR.getDato("RESP_CF");
   
   // Must precede the body so getSezione1_INPDAP and the heading refer to this record.
   setTestataGenerale(recordRQ);
   
   // recordP goes first because getTestoComunicazioneINPDAP reads the tot_invii field from it.
   String testoComunicazione = getTestoComunicazioneINPDAP(recordP, recordRQ) ;
   
   
   if (STAMPA_IRREG_INPDAP)
   {
     buffer.append(testoComunicazione);
     buffer.toString() ;
   }
   
   // prepara le righe IRREGOLARITA' e SEGNALAZIONI INPDAP
   Vector irrInpdap = DR.getDatoVettore("IRREG_INPDAP");
   Vector segInpdap = DR.getDatoVettore("SEGNAL_INPDAP");
   
   String rSep = new StringBuffer(a_capo).append("--------------------------------------------------------------------------------------").append(a_capo).toString();
   
   String inpdapSegnalazioni = new StringBuffer(t2).append("                                      SEGNALAZIONI").append(t1).append(a_capo).append("  ").append(a_capo).toString();
   String inpdapIrreg= new StringBuffer(t2).append("                                       IRREGOLARITA'").append(t1).append(a_capo).append("  ").append(a_capo).toString();
   
   
   final String Ricevuta= new StringBuffer(a_capo).append(t2).append("RICEVUTA DI PRESENTAZIONE   ").append(t1).toString();	
   
   // Each irregularity is printed on its own line under the ~S-marked title, then the separator.
   if (irrInpdap.size()>0)
   {
           addRiga (new StringBuffer(tS).append(inpdapIrreg).toString(), margine);
           for (int i=0; i<irrInpdap.size(); i++)
           {
	      addRiga ( new StringBuffer((String)irrInpdap.elementAt(i)).append(a_capo).toString(), margine);
           }
        addRiga(rSep.toString());
   }
   
   // stampa le segnalazioni
   StringBuffer segnal = new StringBuffer();
   String SPACE_SEGNAL = "";
   if ( segInpdap.size()!=0 )
   {
   for ( int i=0; i< segInpdap.size(); i++ )
   {
     if (i==0)  
     segnal.append( (String) segInpdap.elementAt(i) );
     else segnal.append(a_capo).append( (String) segInpdap.elementAt(i) );
   }
   }
   // Warnings joined with line breaks are printed only when the joined text is not blank.
   if (!segnal.toString().trim().equals("") )
   {
   addRiga ( new StringBuffer(tS).append(inpdapSegnalazioni).toString(), margine );
   if (!segnal.toString().trim().equals(""))
    separatoreSezione = new StringBuffer(separatoreSezione).append(a_capo).toString();
   if (!segnal.toString().trim().equals(""))
    SPACE_SEGNAL = tS;  
    addRiga(new StringBuffer(separatoreSezione).append(SPACE_SEGNAL).append(segnal.toString()).toString(), margine );
   addRiga (rSep.toString());
   }
   
   String intestRiscontroDichiarazione = new StringBuffer(t2).append("CODICE DI RISCONTRO DELLA   ").append(t1).toString();
   String intestDichiarazione = new StringBuffer(t2).append("DICHIARAZIONE               ").append(t1).toString();
   String intestRiscontroRicevuta = new StringBuffer(t2).append("RICEVUTA                    ").append(t1).toString();
   
   
   // Check codes are printed only in "I" mode; both vectors must hold two elements.
   if (tipoChiamata.equals("I"))
   {
   // stampa le righe del RISCONTRO delle dichiarazioni
     Vector RiscontroDichiarazione = new Vector();
     RiscontroDichiarazione= DR.getDatoVettore("RISCONTRO_DICH");
     if( !( ((String)RiscontroDichiarazione.elementAt(0)).trim().equals("") ) )
     {
        addRiga (new StringBuffer(intestRiscontroDichiarazione).append(((String)RiscontroDichiarazione.elementAt(0))).append(a_capo).toString(), margine );
        addRiga (new StringBuffer(intestDichiarazione).append(((String)RiscontroDichiarazione.elementAt(1))).append(a_capo).toString(), margine );
        addRiga (rSep.toString());
     } 
   
     // stampa le righe del RISCONTRO delle ricevute
     Vector RiscontroRicevuta = new Vector();
     RiscontroRicevuta= DR.getDatoVettore("RISCONTRO_RIC");
     if( !( ((String)RiscontroRicevuta.elementAt(0)).trim().equals("") ) )
     {
        addRiga (new StringBuffer(intestRiscontroDichiarazione).append(((String)RiscontroRicevuta.elementAt(0))).append(a_capo).toString(), margine );
        addRiga (new StringBuffer(intestRiscontroRicevuta).append(((String)RiscontroRicevuta.elementAt(1))).append(a_capo).toString(), margine );
        addRiga (rSep.toString());
     } 
   }
   
   // aggiunge la riga con la data della ricevuta
   String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
   
   // A Q record gets the rejection wording, any other type the receipt wording.
   if( recordRQ.substring(17,18).equals("Q") )
        addRiga( new StringBuffer(a_capo).append("Comunicazione di scarto prodotta il ").append(dataRicevuta).toString());
   else addRiga( new StringBuffer(a_capo).append("Comunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString());
    
   // estrae il codice di riscontro solo quando "R"
   if( recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2000 )
   {
     // The receipt check code is printed only when DR returns a non-empty value.
     String riscontroRicevuta = DR.getDato("HASH_RICEVUTA");
     
     if( !riscontroRicevuta.equals("") ) 
     addRiga(new StringBuffer( riscontro ).append(a_capo).append( a_capo ).append("Codice di riscontro della ricevuta: " +riscontroRicevuta).toString());
   }
   
   String t = buffer.toString();
   // The body comes first and the section lines gathered in TestoRiga after it.
   return new StringBuffer(t).append(TestoRiga.toString()).toString();
}




//#######################################################
//  MODELLO IRAP
//#######################################################
public String getTestoIRA(String record)
{

  //Devo Inizializzare stringa
  String testo="";

  // Builds the IRAP receipt body: heading and first section, VAT number and the UNICO declaration
  // reference ("---" when blank), the declarant different from the taxpayer (EREDE_IRAP, seven
  // elements), declared quadri wrapped at 37 characters beside the signature title, FIRMA lines,
  // particular situations, appointed signatories, presentation (at least two), compliance visa,
  // declaration type (at least one) and the closing notice for external R receipts.
  StringBuffer  buffer   = new StringBuffer();

  //String tag
  String t2="~2";
  String t1="~1";
  String tS="~S";
  String a_capo="\n";
  if (tipoChiamata.equals("I"))
  {
      t2="<strong>";
      t1="</strong>";
      tS="";
      a_capo="<br>";
  }
  
  // separatore di sezione
  String separatoreIRAP="--------------------------------------------------------------------------------------";
  // The separator ends with the call type's line break.
  String rSepIRAP= new StringBuffer(separatoreIRAP).append(a_capo).toString();

  String rientritoSX = "                            ";
  
  //-----------------
  // INTESTAZIONE
  //-----------------
  String intestDichiarante= new StringBuffer(t2).append("DICHIARANTE DIVERSO DAL     ").append(t1).toString();
  String intestContribuente= new StringBuffer(t2).append("CONTRIBUENTE                ").append(t1).toString();
  String intestFirma= new StringBuffer(t2).append("FIRMA DELLA DICHIARAZIONE   ").append(t1).toString();
  String intestImpegno= new StringBuffer(t2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(t1).toString();
  String intestTelematica= new StringBuffer(t2).append("TELEMATICA                  ").append(t1).toString();
  String intestTipoDichiarazione= new StringBuffer(t2).append("TIPO DI DICHIARAZIONE       ").append(t1).toString();
  String intestNotificazioneDegliAtti= new StringBuffer(t2).append("NOTIFICAZIONE DEGLI ATTI    ").append(t1).toString();
  
  //inizio scrittura vera e propria
  if (tipoChiamata.equals("E"))
  {
          // testata della ricevuta
          buffer.append ( new StringBuffer(tS).append(getTestata(record)).toString() );
   }
   
   buffer.append( getSezione1(record));
   buffer.append(a_capo);
  
   String partita_iva = DR.getDato("CONTR_PIVA");
   if (!partita_iva.trim().equals("")) {
   buffer.append(new StringBuffer(rientritoSX).append("Partita IVA     : ").append(partita_iva).append(a_capo).toString() );}
   // A blank DICH_UNICO value prints "---" instead of an empty field.
   String dich_unico = DR.getDato("DICH_UNICO");
   if (!dich_unico.trim().equals("")){
    buffer.append( new StringBuffer(rientritoSX).append("Dichiarazione UNICO : ").append(dich_unico).append(a_capo).toString() );}
   else {buffer.append ( new StringBuffer(rientritoSX).append("Dichiarazione UNICO : ---").append(a_capo).toString());}		
   // Separatore
   buffer.append(rSepIRAP);
   
    // Dati Dichiarante
    Vector dichERE = new Vector();
    // EREDE_IRAP is read by position up to element 6, so it must hold at least seven elements.
    dichERE= DR.getDatoVettore("EREDE_IRAP");
    
    buffer.append(new StringBuffer(intestDichiarante).append((String)dichERE.elementAt(0))+a_capo);
    buffer.append(new StringBuffer(intestContribuente).append((String)dichERE.elementAt(1))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(2))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(3))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(4))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(5))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(6))+a_capo);
    // Separatore
    buffer.append(rSepIRAP);
   
   // QUADRI 
   String quadri = DR.getDato("QUADRI_D_UNI");
   // The list is wrapped at 37 characters or shown as "---" when empty; the first piece sits
   // beside the signature title.
   Vector arrayquadri = new Vector();
   arrayquadri.removeAllElements();
   quadri = quadri.trim();
   if (!quadri.trim().equals("")) {
   if (quadri.trim().length()>37) {
   arrayquadri=contaCaratteri(quadri.trim(), 37);         
   } else {arrayquadri.addElement(quadri);}}
   else {arrayquadri.addElement("---");}			
   for (int i=0; i<arrayquadri.size(); i++) {
   if (i==0) {
   buffer.append(new StringBuffer(intestFirma).append("Quadri dichiarati: ").append(arrayquadri.elementAt(i).toString()).append(a_capo).toString() );} else {
   buffer.append(new StringBuffer(rientritoSX).append("                   ").append(arrayquadri.elementAt(i).toString()).append(a_capo).toString() );}}
   
   // Firma         
   Vector firma = new Vector();
   // Every FIRMA element goes on an indented line; an empty vector prints nothing.
   firma= DR.getDatoVettore("FIRMA");
   for( int i=0; i< firma.size() ; i++ )
          buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(i)).append(a_capo).toString());
   
   
   // situazioni particolari
   String value8="--";
   // Same particular-situations rule: offsets 2005-2007 unless blank, "0" or "00", which print
   // "--".
   if (!record.substring(2005,2007).trim().equals("")&&!record.substring(2005,2007).trim().equals("0")&&!record.substring(2005,2007).trim().equals("00")) {
   value8=record.substring(2005,2007).trim();}
   buffer.append(new StringBuffer(a_capo).append(rientritoSX).append("Situazioni particolari: ").append(value8).append(a_capo).append(a_capo).toString() );
   	
   Vector firmaIncaricati = new Vector();
   firmaIncaricati = DR.getDatoVettore("FIRMA_INCARICATI");
   for( int i=0; i< firmaIncaricati.size() ; i++ )
          buffer.append(new StringBuffer(rientritoSX).append(firmaIncaricati.elementAt(i).toString()).append(a_capo).toString());
     
     // Separatore
     buffer.append(rSepIRAP);
     
     // Presentation lines from the third on are indented under the two titled lines.
     Vector presentazioneUNI_IRAP = new Vector();
     presentazioneUNI_IRAP = DR.getDatoVettore("PRESENTAZIONE_UNI");
 
     
     buffer.append(new StringBuffer(tS).append(intestImpegno).append((String)presentazioneUNI_IRAP.elementAt(0)).append(a_capo).toString() );
     buffer.append(new StringBuffer(intestTelematica).append((String)presentazioneUNI_IRAP.elementAt(1)).append(a_capo).toString() );
	  
     for ( int i=2; i<presentazioneUNI_IRAP.size(); i++ ) {
     buffer.append(new StringBuffer(rientritoSX).append((String)presentazioneUNI_IRAP.elementAt(i)).append(a_capo).toString() );}
     
     
     // Separatore
     buffer.append(rSepIRAP);
     
     //Visto
     buffer.append(new StringBuffer(tS).append(getVisto(record)).toString());	
     
    /* 
       Tipo dichiarazione
     */
     // Separatore
     buffer.append(rSepIRAP);
     
     
     // Declaration-type lines after the first are indented under the title.
     Vector tipoDichiarazione = new Vector();
     tipoDichiarazione = DR.getDatoVettore("TIPO_DICH");

     
     buffer.append(new StringBuffer(tS).append(intestTipoDichiarazione).append((String)tipoDichiarazione.elementAt(0)).append(a_capo).toString() );
     for ( int i=1; i<tipoDichiarazione.size(); i++ )
            buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(i)).append(a_capo).toString() );
    	 			
     // Separatore
     buffer.append(rSepIRAP);
     
     //RIQUADRO FINALE
     if (tipoChiamata.equals("E") && record.substring(17,18).equals("R"))
     {
           buffer.append(new StringBuffer(tS).append(getRigaFinale(record)).toString());
     }	
     buffer.append(new StringBuffer(a_capo).append(tS).toString());
     return buffer.toString();
}


//#######################################################
//IVA                                           
//#######################################################
public String getTestoIva(String record)
{
  //Devo Inizializzare stringa
  String testo="";
  // Builds the IVA receipt body: heading, first section, VAT number, the declarant block (EREDE,
  // eight elements), signature (FIRMA, three), presentation (PRESENTAZIONE_UNI, at least two),
  // compliance visa, declaration type (TIPO_DICH, three) and control-body signature
  // (FIRMA_INCARICATI, five). Its callers reach it only for codes starting IVA, so the IVA tests
  // inside always hold and the presentation vector is always loaded.
  String a_capo="";
 
  StringBuffer  buffer   = new StringBuffer();

  //String tag
  String t2="~2";
  String t1="~1";
  String tS="~S";

  a_capo="\n";
  if (tipoChiamata.equals("I"))
  {
      t2="<strong>";
      t1="</strong>";
      tS="";
      a_capo="<br>";
  }
  

  // separatore di dich. IVA
  String separatoreIVA="--------------------------------------------------------------------------------------\n";
  
  // 28 spaces, the width of the padded titles, for continuation lines.
  String rientritoSX = "                            ";
  
  //-----------------
  // INTESTAZIONE
  //-----------------
  String intestProtocollo= new StringBuffer(t2).append("DICHIARAZIONE PROTOCOLLO N. ").append(t1).toString();
  String intestProtocolloFail= new StringBuffer(t2).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(t1).toString();
  String intestDatiContribuente= new StringBuffer(t2).append("DATI DEL CONTRIBUENTE       ").append(t1).toString();
  String intestDichiarante= new StringBuffer(t2).append("DICHIARANTE DIVERSO DAL     ").append(t1).toString();
  String intestContribuente= new StringBuffer(t2).append("CONTRIBUENTE                ").append(t1).toString();
  String intestRappresentante= new StringBuffer(t2).append("rappresentante,             ").append(t1).toString();
  String intestImpegnoRappresentante= new StringBuffer(t2).append("curatore fallimentare,      ").append(t1).toString();
  String intestImpegnoErede= new StringBuffer(t2).append("erede, etc.                 ").append(t1).toString();
  String intestFirma= new StringBuffer(t2).append("FIRMA DELLA DICHIARAZIONE   ").append(t1).toString();
  String intestImpegno= new StringBuffer(t2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(t1).toString(); 
  String intestTelematica= new StringBuffer(t2).append("TELEMATICA                  ").append(t1).toString();
  String intestQuadri= new StringBuffer(t2).append("QUADRI COMPILATI            ").append(t1).toString();
  String intestIndicati= new StringBuffer(t2).append("(indicati sul quadro VL)    ").append(t1).toString();
  String intestPeriodoImposta= new StringBuffer(t2).append("PERIODO DI IMPOSTA          ").append(t1).toString();
  String intestTipoDich= new StringBuffer(t2).append("TIPO DI DICHIARAZIONE       ").append(t1).toString();
  String intestSottoscrizione= new StringBuffer(t2).append("SOTTOSCRIZIONE ORGANO       ").append(t1).toString();
  String intestDiControllo= new StringBuffer(t2).append("DI CONTROLLO                ").append(t1).toString();
  

  //inizio scrittura vera e propria
  if (tipoChiamata.equals("E"))
  {
       // testata della ricevuta
          buffer.append (new StringBuffer(tS).append( getTestata(record)).toString());
   }
   
   buffer.append(getSezione1(record));
   buffer.append(a_capo); 
   
   String partita_iva = DR.getDato("CONTR_PIVA");
   if (!partita_iva.trim().equals("")) {
   buffer.append(new StringBuffer(rientritoSX).append("Partita IVA     : ").append(partita_iva).append(a_capo).toString() );}
         
        // separatore di fine
        buffer.append(separatoreIVA);
        
        // Dati Dichiarante
	if( record.substring(27,30).equals("IVA") )
	{
           // The declarant block reads eight EREDE elements by position under five stacked titles.
           Vector dichERE = new Vector();
           dichERE= DR.getDatoVettore("EREDE");
        
           buffer.append(new StringBuffer(intestDichiarante).append((String)dichERE.elementAt(0))+a_capo);
           buffer.append(new StringBuffer(intestContribuente).append((String)dichERE.elementAt(1))+a_capo);
           buffer.append(new StringBuffer(intestRappresentante).append((String)dichERE.elementAt(2))+a_capo);
           buffer.append(new StringBuffer(intestImpegnoRappresentante).append((String)dichERE.elementAt(3))+a_capo);
           buffer.append(new StringBuffer(intestImpegnoErede).append((String)dichERE.elementAt(4))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(5))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(6))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(7))+a_capo);
           // separatore di fine
           buffer.append(separatoreIVA);
        }

        // FIRMA must hold three elements: one beside the title and two indented.
        Vector firma = new Vector();
        firma= DR.getDatoVettore("FIRMA");
 
        buffer.append(new StringBuffer(intestFirma).append((String)firma.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(2))+a_capo);
        
        // separatore di fine
        buffer.append(separatoreIVA);
        
    
        // Loaded only for IVA, which the callers guarantee.
        Vector presentazioneUNI = new Vector();
        if( record.substring(27,30).equals("IVA") )
        presentazioneUNI= DR.getDatoVettore("PRESENTAZIONE_UNI");
        
        
        buffer.append( new StringBuffer(tS).append(intestImpegno).append((String)presentazioneUNI.elementAt(0)).append(a_capo).toString() );
        buffer.append(new StringBuffer(intestTelematica).append((String)presentazioneUNI.elementAt(1)).append(a_capo).toString() );
	  
         for ( int i=2; i<presentazioneUNI.size(); i++ )
            buffer.append(new StringBuffer(rientritoSX).append((String)presentazioneUNI.elementAt(i)).append(a_capo).toString() );
       
       // Separatore
        buffer.append(separatoreIVA);

        //Visto
         buffer.append(new StringBuffer(tS).append(getVisto(record)).toString());	

       // Separatore
        buffer.append(separatoreIVA);
 
        /* 
         Tipo dichiarazioni
         */

        Vector tipoDichiarazione = new Vector();
        // TIPO_DICH must hold three elements: one beside the title and two indented.
        tipoDichiarazione = DR.getDatoVettore("TIPO_DICH");

        buffer.append(new StringBuffer(tS).append(intestTipoDich).append((String)tipoDichiarazione.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(2))+a_capo);

        // Separatore
        buffer.append(separatoreIVA);

  
        /*
          Sottoscrizione organo di controllo
          */
        
        Vector firmaIncaricati = new Vector();
        // FIRMA_INCARICATI must hold five elements: two beside titles and three indented.
        firmaIncaricati= DR.getDatoVettore("FIRMA_INCARICATI");
        buffer.append(new StringBuffer(tS).append(intestSottoscrizione).append((String)firmaIncaricati.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(intestDiControllo).append((String)firmaIncaricati.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(2))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(3))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(4))+a_capo);
        
     	
     // Separatore
     buffer.append(separatoreIVA);
     
     //RIQUADRO FINALE
     if (tipoChiamata.equals("E") && record.substring(17,18).equals("R"))
     {
           buffer.append( new StringBuffer(tS).append(getRigaFinale(record)).toString());
     }	
     buffer.append(new StringBuffer(a_capo).append(tS).toString());
     return buffer.toString();
} 




/*
 * Clase para la generación del archivo a visualizar con la ricevuta
 *
 */



	public String getTestoParte1(String pRecord, String rqRecord, ContatoriRicevute contatoriRic, Integer modoV) {
		// Print path for SC, AS110, CAP, CCN, CTR and IVD records: after the same version check as
		// getTestoCompleto it puts the model body into the frontispiece and adds a second part
		// only when DR reports irregularities or warnings. That part holds heading, first section,
		// presentation date and protocol, irregularities, warnings and the closing lines, joined
		// to the body by "\n@#\n". Outside mode 1 the text goes through the temporary file and
		// SectionSeparator as in getTestoCompleto.
		BaseTelem.currentSystem = 4;

		String testo = "";
		String testoErrore = "";
		String riga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();

		int modo = modoV.intValue();

		ctrRighe = 0;
		// Counted as selected before the version check, as in getTestoCompleto.
		contatoriRic.increaseRicevuteSelezionate();

		// esegue il controllo della versione della ricevuta
		if (this.controllaVersione(pRecord) == -9) {
			contatoriRic.increaseRicevuteErrate();
			return testoErrore;
		}

		// controllo per eliminare gli spazi in eccesso nel caso di nome
		// composto
		String identificativo = rqRecord.substring(38, 54).trim();
		// Here the 60-character name is read at 246-306.
		String nome = rqRecord.substring(246, 306);

		// Inserisco nell'oggetto DatiRicevuta i dati relativi al contribuente
		// in modo da
		// utilizzarli per la stampa della testata
		DR.setRecordP(pRecord);
		DR.setRecordR_Q(rqRecord);
		// DR always works in external-print mode on this path.
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int frontespizioImpostato = 0; // indica che il frontespizio è stato
										// impostato
		int subHeaderImpostato = 0; // indica che il subHeader è stato impostato

		if (!nome.equals("")) {
			if (identificativo.trim().length() == 16) {
				nome = nome.substring(0, 24).trim() + " " + nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}

		this.controllaStringa(nome);

		setTestataGenerale(rqRecord);

		// CAP appends to testo while the other branches assign; testo starts empty, so each leaves
		// just its own body.
		if (rqRecord.substring(27, 30).toUpperCase().startsWith("CAP")) {
			testo += this.getTestoComunicazioneConcordato(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("CCN")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("CTR")) {
			testo = this.getTestoComunicazioneTassazione(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
			testo = this.getTestoComunicazioneIVD(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("AS1")) {
			testo = this.getTestoAiutiStato(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("SCE")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("SCS")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("SCC")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("SCP")) {
			testo = this.getTestoScelte(rqRecord);
		}

		{
			// occorre ripulire il vect (ripetuto)
			subHeader = new Vector();
			daPagH2 = new Vector();

			sb.append(testo);
			// frontespizioImpostato and subHeaderImpostato start at 0 on every call, so each
			// header is added once per call.
			if (frontespizioImpostato == 0) {
				frontespizioImpostato = 1;
				this.setSubHeaderFrontespizio(rqRecord);
			}
			Vector vIR = DR.getDatoVettore("IRREG");
			Vector vSEG = DR.getDatoVettore("SEGNAL");
			boolean presenzaSegnalazioni = false;
			// Without irregularities or warnings the result is just the model body.
			if ((vSEG.size() != 0) || (vIR.size() > 0)) {
				presenzaSegnalazioni = true;
				riga = this.getTestata(rqRecord);
				addRiga(riga, modo);

				String lineaIntestazioni = "\n--------------------------------------------------------------------------------------\n";
				String titoloSegnalazioni = "                                      ~2"
						+ "SEGNALAZIONI~1" + "\n\n";
				String titoloIrregolarita = "                                       ~2"
						+ "IRREGOLARITA'~1" + "\n\n";
				String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String dataRicevuta = "";
				String protocolloRicevuta = "";

				addRiga(getSezione1(rqRecord), modo);

				if (subHeaderImpostato == 0) {
					subHeaderImpostato = 1;
					this.setSubHeader(rqRecord);
				}

				// Here the presentation layout flag is at offset 54: 1 reads the date at 66-74; 2
				// the date at 68-76 and the protocol at 55-80; 3 the date at 65-73 and the
				// protocol at 55-73. The line is printed only for 2 and 3.
				if (rqRecord.substring(54, 55).trim().equals("1")) {
					if (!rqRecord.substring(66, 74).trim().equals("")
							&& !rqRecord.substring(66, 74).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(66, 68) + "/"
								+ rqRecord.substring(68, 70) + "/"
								+ rqRecord.substring(70, 74);
					}
				} else if (rqRecord.substring(54, 55).trim().equals("2")) {
					if (!rqRecord.substring(68, 76).trim().equals("")
							&& !rqRecord.substring(68, 76).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(68, 70) + "/"
								+ rqRecord.substring(70, 72) + "/"
								+ rqRecord.substring(72, 76);
					}
					if (!rqRecord.substring(55, 80).trim().equals("")) {
						protocolloRicevuta = rqRecord.substring(55, 80).trim();
					}
				} else if (rqRecord.substring(54, 55).trim().equals("3")) {
					if (!rqRecord.substring(65, 73).trim().equals("")
							&& !rqRecord.substring(65, 73).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(65, 67) + "/"
								+ rqRecord.substring(67, 69) + "/"
								+ rqRecord.substring(69, 73);
					}
					if (!rqRecord.substring(55, 73).trim().equals("")) {
						protocolloRicevuta = rqRecord.substring(55, 73).trim();
					}
				}

				if (!(rqRecord.substring(54, 55).trim().equals("0") || (rqRecord
						.substring(54, 55).trim().equals("")))) {
					if (!dataRicevuta.trim().equals("")) {
						dataRicevuta = "Data " + dataRicevuta;
					}
					if (!protocolloRicevuta.trim().equals("")) {
						protocolloRicevuta = "Protocollo n."
								+ protocolloRicevuta;
					}

					if (rqRecord.substring(54, 55).trim().equals("3")
							|| rqRecord.substring(54, 55).trim().equals("2")) {
						addRiga(titoloRicevuta + dataRicevuta + " "
								+ protocolloRicevuta, modo);
					}
				}

				addRiga(lineaIntestazioni, modo);

				// An ERRORE first element rejects the receipt after heading lines were already
				// added to TestoRiga; mode 1 returns an empty text, other modes the error text,
				// and no file is written.
				if (vIR.size() > 0) {
					if (((String) vIR.elementAt(0)).trim().equals("ERRORE")) {
						if (modoV.intValue() == 1) {
							testoErrore = "";
						} else {
							testoErrore = this
									.getTestoRicevutaErrata(rqRecord);
						}
						contatoriRic.increaseRicevuteErrate();
						return testoErrore;
					}
				}

				// Prima vengono riportate le eventuali segnalazioni di
				// irregolarità
				if (vIR.size() > 0) {
					// Each irregularity is trimmed and printed on its own line under the ~S-marked
					// title.
					addRiga("~S" + titoloIrregolarita, modo);
					for (int i = 0; i < vIR.size(); i++) {
						addRiga(((String) vIR.elementAt(i)).trim()
								+ "\n", modo);
					}
					addRiga(lineaIntestazioni);
				}

				int indVet = 0;
				String segnalWrite = "";
				String messaggioSegnalazioni = "";
				if (vSEG.size() != 0) {
					for (indVet = 0; indVet < vSEG.size(); indVet++) {
						if (indVet == 0) {
							segnalWrite += ((String) vSEG.elementAt(indVet));
						} else {
							segnalWrite += "\n"
									+ ((String) vSEG.elementAt(indVet));
						}
					}
				}
				// Warnings joined with newlines are printed only when the joined text is not
				// blank.
				if (!(segnalWrite.trim().equals(""))) {
					addRiga("~S" + titoloSegnalazioni, modo);
					if (!segnalWrite.trim().equals("")) {
						messaggioSegnalazioni += "\n";
					}
					if (!segnalWrite.trim().equals("")) {
						messaggioSegnalazioni += "~S";
					}
					addRiga(messaggioSegnalazioni + segnalWrite, modo);
					addRiga(lineaIntestazioni);
				}
				String data = DR.getDato("NOTE_DATA_RICEV");

				String ricevutaScartata;
				if (rqRecord.substring(17, 18).equals("Q")) {
					ricevutaScartata = "\nComunicazione di scarto prodotta il "
							+ data;
				} else {
					ricevutaScartata = "\nComunicazione di avvenuto ricevimento prodotta il "
							+ data;
				}
				// The receipt check code is added for R records longer than 2000 characters.
				if (rqRecord.substring(17, 18).equals("R")
						&& rqRecord.length() > 2000) {
					// numero di riscontro nel caso di comunicazione di avvenuto
					// ricevimento
					String hashRic = DR.getDato("HASH_RICEVUTA");
					ricevutaScartata += "\n\nCodice di riscontro della ricevuta: "
							+ hashRic;
				}

				// nota finale sulla ricevuta
				addRiga("~S" + ricevutaScartata + "\n~S", modo);
			}

			// Counted as printed whether or not a second part exists.
			contatoriRic.increaseRicevuteStampate();
			testo = sb.toString();
			String testoTMP = testo;

			// accoda le segnalazioni dopo il separatore
			if (presenzaSegnalazioni) {
				// The body and the second part are joined by the "\n@#\n" marker, as in
				// getTestoCompleto.
				testoTMP += "\n@#\n";
				testo = testoTMP + TestoRiga.toString();
			}

			try {
				// Outside mode 1 the text is paginated by SectionSeparator through the temporary
				// file, and any error is ignored, leaving the unpaginated text.
				if (modo != 1) {
					BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
					out.write(testo);
					out.close();
					SectionSeparator separator = new SectionSeparator(
							fileNamePrint, daPagH2, subHeader, false);
					if (modo == 3) {
						separator.setFormatoPDF(true);
					} else {
						separator.setFormatoPDF(false);
					}

					testo = separator.exec();
					// cancellazione file input ftstam
					File fileTMP = new File(fileNamePrint);
					fileTMP.delete();

					subHeader = new Vector();
					subHeader.addElement(null);
					subHeader.addElement(null);
				}
			} catch (Throwable t) {
			}
		}

		return testo;
	}
	
	/**
	 * Print path for INP records with the same structure as getTestoParte1, except that the body
	 * is getTestoComunicazioneINPDAP, the second part uses getSezione1_INPDAP and the IRREG_INPDAP
	 * and SEGNAL_INPDAP vectors, and no separator is added before the ERRORE check.
	 */
	public String getTestoParte1_INPDAP(String pRecord, String rqRecord, ContatoriRicevute contatoriRic, Integer modoV) {
		BaseTelem.currentSystem = 4;

		String testo = "";
		String testoErrore = "";
		String riga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();

		int modo = modoV.intValue();

		ctrRighe = 0;
		contatoriRic.increaseRicevuteSelezionate();

		// esegue il controllo della versione della ricevuta
		if (this.controllaVersione(pRecord) == -9) {
			contatoriRic.increaseRicevuteErrate();
			return testoErrore;
		}

		// controllo per eliminare gli spazi in eccesso nel caso di nome
		// composto
		String identificativo = rqRecord.substring(38, 54).trim();
		String nome = rqRecord.substring(246, 306);

		// Inserisco nell'oggetto DatiRicevuta i dati relativi al contribuente
		// in modo da
		// utilizzarli per la stampa della testata
		DR.setRecordP(pRecord);
		DR.setRecordR_Q(rqRecord);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int frontespizioImpostato = 0; // indica che il frontespizio è stato
										// impostato
		int subHeaderImpostato = 0; // indica che il subHeader è stato impostato

		if (!nome.equals("")) {
			if (identificativo.trim().length() == 16) {
				nome = nome.substring(0, 24).trim() + " " + nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}

		this.controllaStringa(nome);

		setTestataGenerale(rqRecord);

		// pRecord goes first because the body reads the tot_invii field from the P record.
		testo += this.getTestoComunicazioneINPDAP(pRecord, rqRecord);
		
		// occorre ripulire il vect (ripetuto)
		subHeader = new Vector();
		daPagH2 = new Vector();

		sb.append(testo);
		if (frontespizioImpostato == 0) {
			frontespizioImpostato = 1;
			this.setSubHeaderFrontespizio(rqRecord);
		}
		
		// INPDAP irregularities and warnings decide whether the second part is built.
		Vector vIR = DR.getDatoVettore("IRREG_INPDAP");
		Vector vSEG = DR.getDatoVettore("SEGNAL_INPDAP");
			
		boolean presenzaSegnalazioni = false;
		if ((vSEG.size() != 0) || (vIR.size() > 0)) {
			presenzaSegnalazioni = true;
			riga = this.getTestata(rqRecord);
			addRiga(riga, modo);

			String lineaIntestazioni = "\n--------------------------------------------------------------------------------------\n";
			String titoloSegnalazioni = "                                      ~2"
					+ "SEGNALAZIONI~1" + "\n\n";
			String titoloIrregolarita = "                                       ~2"
					+ "IRREGOLARITA'~1" + "\n\n";
			String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String dataRicevuta = "";
			String protocolloRicevuta = "";

			addRiga(getSezione1_INPDAP(rqRecord), modo);

			if (subHeaderImpostato == 0) {
				subHeaderImpostato = 1;
				this.setSubHeader(rqRecord);
			}

			// Same presentation layouts as getTestoParte1, selected by offset 54.
			if (rqRecord.substring(54, 55).trim().equals("1")) {
				if (!rqRecord.substring(66, 74).trim().equals("")
						&& !rqRecord.substring(66, 74).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(66, 68) + "/"
							+ rqRecord.substring(68, 70) + "/"
							+ rqRecord.substring(70, 74);
				}
			} else if (rqRecord.substring(54, 55).trim().equals("2")) {
				if (!rqRecord.substring(68, 76).trim().equals("")
						&& !rqRecord.substring(68, 76).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(68, 70) + "/"
							+ rqRecord.substring(70, 72) + "/"
							+ rqRecord.substring(72, 76);
				}
				if (!rqRecord.substring(55, 80).trim().equals("")) {
					protocolloRicevuta = rqRecord.substring(55, 80).trim();
				}
			} else if (rqRecord.substring(54, 55).trim().equals("3")) {
				if (!rqRecord.substring(65, 73).trim().equals("")
						&& !rqRecord.substring(65, 73).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(65, 67) + "/"
							+ rqRecord.substring(67, 69) + "/"
							+ rqRecord.substring(69, 73);
				}
				if (!rqRecord.substring(55, 73).trim().equals("")) {
					protocolloRicevuta = rqRecord.substring(55, 73).trim();
				}
			}

			if (!(rqRecord.substring(54, 55).trim().equals("0") || (rqRecord
					.substring(54, 55).trim().equals("")))) {
				if (!dataRicevuta.trim().equals("")) {
					dataRicevuta = "Data " + dataRicevuta;
				}
				if (!protocolloRicevuta.trim().equals("")) {
					protocolloRicevuta = "Protocollo n."
							+ protocolloRicevuta;
				}

				if (rqRecord.substring(54, 55).trim().equals("3")
						|| rqRecord.substring(54, 55).trim().equals("2")) {
					addRiga(titoloRicevuta + dataRicevuta + " "
							+ protocolloRicevuta, modo);
				}
			}

			// An ERRORE first element rejects the receipt; mode 1 returns an empty text, other
			// modes the error text.
			if (vIR.size() > 0) {
				if (((String) vIR.elementAt(0)).trim().equals("ERRORE")) {
					if (modoV.intValue() == 1) {
						testoErrore = "";
					} else {
						testoErrore = this
								.getTestoRicevutaErrata(rqRecord);
					}
					contatoriRic.increaseRicevuteErrate();
					return testoErrore;
				}
			}

			// Prima vengono riportate le eventuali segnalazioni di
			// irregolarità
			if (vIR.size() > 0) {
				addRiga("~S" + titoloIrregolarita, modo);
				for (int i = 0; i < vIR.size(); i++) {
					addRiga(((String) vIR.elementAt(i)).trim()
							+ "\n", modo);
				}
				addRiga(lineaIntestazioni);
			}

			int indVet = 0;
			String segnalWrite = "";
			String messaggioSegnalazioni = "";
			if (vSEG.size() != 0) {
				for (indVet = 0; indVet < vSEG.size(); indVet++) {
					if (indVet == 0) {
						segnalWrite += ((String) vSEG.elementAt(indVet));
					} else {
						segnalWrite += "\n"
								+ ((String) vSEG.elementAt(indVet));
					}
				}
			}
			if (!(segnalWrite.trim().equals(""))) {
				addRiga("~S" + titoloSegnalazioni, modo);
				if (!segnalWrite.trim().equals("")) {
					messaggioSegnalazioni += "\n";
				}
				if (!segnalWrite.trim().equals("")) {
					messaggioSegnalazioni += "~S";
				}
				addRiga(messaggioSegnalazioni + segnalWrite, modo);
				addRiga(lineaIntestazioni);
			}
			String data = DR.getDato("NOTE_DATA_RICEV");

			String ricevutaScartata;
			if (rqRecord.substring(17, 18).equals("Q")) {
				ricevutaScartata = "\nComunicazione di scarto prodotta il "
						+ data;
			} else {
				ricevutaScartata = "\nComunicazione di avvenuto ricevimento prodotta il "
						+ data;
			}
			if (rqRecord.substring(17, 18).equals("R")
					&& rqRecord.length() > 2000) {
				// numero di riscontro nel caso di comunicazione di avvenuto
				// ricevimento
				String hashRic = DR.getDato("HASH_RICEVUTA");
				ricevutaScartata += "\n\nCodice di riscontro della ricevuta: "
						+ hashRic;
			}

			// nota finale sulla ricevuta
			addRiga("~S" + ricevutaScartata + "\n~S", modo);
		}

		// Counted as printed whether or not a second part exists.
		contatoriRic.increaseRicevuteStampate();
		testo = sb.toString();
		String testoTMP = testo;

		// accoda le segnalazioni dopo il separatore
		if (presenzaSegnalazioni) {
			testoTMP += "\n@#\n";
			testo = testoTMP + TestoRiga.toString();
		}

		try {
			if (modo != 1) {
				BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
				out.write(testo);
				out.close();
				SectionSeparator separator = new SectionSeparator(
						fileNamePrint, daPagH2, subHeader, false);
				if (modo == 3) {
					separator.setFormatoPDF(true);
				} else {
					separator.setFormatoPDF(false);
				}

				testo = separator.exec();
				// cancellazione file input ftstam
				File fileTMP = new File(fileNamePrint);
				fileTMP.delete();

				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable t) {
		}

		return testo;
	}

	/**
	 * Builds the warning printed in place of a receipt: type R gives the acquired-protocol wording
	 * with the first 17 characters and the six at 32-38, other types the rejected wording with the
	 * protocol only; then tax code, name and a fixed message asking to update the application. The
	 * name comes from 246-306 for INP and from 77-137 otherwise.
	 */
	private String getTestoRicevutaErrata(String pRecord) {
		String testoErrore = "";
		String protInviaRicevuta = pRecord.substring(0, 17);
		String dataInvioRicevuta = pRecord.substring(32, 38);
		String contribuente = "";
		String nome = "";
		String nomeC = pRecord.substring(38, 54).trim();

		if (pRecord.substring(27, 30).trim().equals("INP")) {
			nome = pRecord.substring(246, 306);
		} else {
			nome = pRecord.substring(77, 137);
		}
		// The name is a fixed 60-character slice, so it is never empty and a label is always
		// chosen; a 16-character tax code splits it after 24 characters.
		if (!nome.equals("")) {
			if (nomeC.trim().length() == 16) {
				contribuente = "  cognome e nome : ";
				nome = nome.substring(0, 24).trim() + " "
						+ nome.substring(24).trim();
			} else {
				contribuente = "  denominazione  : ";
				nome = nome.trim();
			}
		}

		nome = this.controllaStringa(nome);

		String ricevutaScartata = "";

		// The R check trims the type character, so a blank type takes the rejected wording.
		if (pRecord.substring(17, 18).trim().equals("R"))
		{
			ricevutaScartata = "\n"
					+ "                              ATTENZIONE !\n\n"
					+ " La ricevuta relativa alla dichiarazione modello "
					+ pRecord.substring(27, 32)
					+ " acquisita con protocollo\n "
					+ protInviaRicevuta + " - " + dataInvioRicevuta + " di : ";
		} else {
			ricevutaScartata = "\n"
					+ "                              ATTENZIONE !\n\n"
					+ " La ricevuta relativa alla dichiarazione modello "
					+ pRecord.substring(27, 32) + " scartata con protocollo\n dell'invio "
					+ protInviaRicevuta + " di : ";
		}

		testoErrore += "\n" + ricevutaScartata + "\n\n";
		testoErrore += "   codice fiscale : " + nomeC + "\n";
		testoErrore += " " + contribuente + nome + "\n\n";
		testoErrore += " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n "
				+ "l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n "
				+ "all'applicazione  \"Servizio telematico\".";

		return testoErrore;
	}

	/**
	 * Builds the text for SCE, SCS, SCC and SCP records. Call type "I" produces HTML line breaks and
	 * leaves out the ~S markers, the header and the final line. Call type "E" adds the header and,
	 * for R records, the final line.
	 */
	public String getTestoScelte(String record) {

		String testo = "";
		StringBuffer sb = new StringBuffer();
		String sc = "~S";
		String nr = "\n";

		if (tipoChiamata.equals("I")) {
			sc = "";
			nr = "<br>";
		}

		String lineaIntestazioni = "--------------------------------------------------------------------------------------\n";

		String rqRecord = record;

		//TESTATA
		if (tipoChiamata.equals("E")) {
			sb.append(sc + this.getTestata(rqRecord));
		}
		// The body of these models is only the first section and a separator.
		sb.append(getSezione1(rqRecord));

		sb.append(nr);
		sb.append(lineaIntestazioni);

		// NOTA FINALE
		if (tipoChiamata.equals("E")) {
			if (rqRecord.substring(17, 18).equals("R")){
				sb.append(sc + getRigaFinale(rqRecord));
			}
		}

		sb.append(nr + sc);
		testo = sb.toString();
		return testo;
	}












	/**
	 * Builds the Unico receipt body for UNI, U50, U6x and UNR records. A "1" at offset 261 leaves
	 * out VAT number, heir block, declared quadri, visa, certification and declaration type, and
	 * puts the signature title on every FIRMA line. Codes other than UNI also print the merger or
	 * demerger tax code; U50 and U6 codes add ALTRI_DATI; UNI prints seven heir lines, the others
	 * four.
	 */
	public String getTestoUNI(String record) {
		String testo = "";
		String outText = "";
		String recordIn = record;
		StringBuffer sbOutText = new StringBuffer();
		String b = "~2";
		String e = "~1";
		String d = "~S";
		String n = "\n";
		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			e = "</strong>";
			d = new String();
			n = "<br>";
		}
		String breakLine = "--------------------------------------------------------------------------------------"+n;
		String utilizzatori = "                            ";
		String riservato0 = b+"RISERVATO A CHI PRESENTA LA "+e;
		String riservato1 = b+"DICHIARAZIONE PER ALTRI     "+e;
		String riservato2 = "                            ";
		if (recordIn.substring(27,30).equals("UNI")) {
			riservato0 = b+"EREDE, CURATORE             "+e;
			riservato1 = b+"FALLIMENTARE  O             "+e;
			riservato2 = b+"DELL'EREDITA', ETC.         "+e;
		}
		String firma0 = b+"FIRMA DELLA DICHIARAZIONE   "+e;
		String impegno0 = b+"IMPEGNO ALLA PRESENTAZIONE  "+e;
		String impegno1 = b+"TELEMATICA                  "+e;
		String tipoDic0 = b+"TIPO DI DICHIARAZIONE       "+e;
		String notificazione = b+"NOTIFICAZIONE DEGLI ATTI    "+e;
		String altriDati = "";
		// U50 and U60 head the extra data with ALTRI DATI and U61 with the nonprofit title; other
		// U6 codes print the first line with no title.
		if (recordIn.substring(27,30).equals("U50") || recordIn.substring(27,30).equals("U60")){
			altriDati = b+"ALTRI DATI                  "+e;
		}
		if (recordIn.substring(27,30).equals("U61")){
			altriDati = b+"DATI RELATIVI ALLE ONLUS    "+e;
		}
		
		String rec = recordIn;
		if (tipoChiamata.equals("E"))
			sbOutText.append(d+getTestata(rec));
		sbOutText.append(getSezione1(rec)+n);
		// The VAT number is printed only without the flag at 261 and only when DR returns
		// non-blank text.
		if (!rec.substring(261,262).equals("1")) {		
			String partitaIVA = DR.getDato("CONTR_PIVA");
			if (!partitaIVA.trim().equals("")) {
				sbOutText.append(utilizzatori+"Partita IVA     : "+partitaIVA+n);
			}
		}
		// Every code except UNI prints the merger or demerger tax code block.
		if(!recordIn.substring(27,30).equals("UNI")) {
			sbOutText.append(n);
			sbOutText.append(utilizzatori+"Codice fiscale  del soggetto incorporante  o risultante"+n);
			sbOutText.append(utilizzatori+"dalla fusione (fusione) oppure  quello del beneficiario"+n);
			sbOutText.append(utilizzatori+"designato (scissione): "+DR.getCF_Fusione()+n);
		}
		sbOutText.append(breakLine);
		// ALTRI_DATI lines after the first are indented; an empty vector prints only the
		// separator.
		if (recordIn.substring(27,30).equals("U50") || recordIn.substring(27,30).startsWith("U6")) {
			Vector vAltriDati = DR.getDatoVettore("ALTRI_DATI");
			for (int a = 0; a < vAltriDati.size(); a++) {
				if (a == 0)
					sbOutText.append(altriDati+(String)vAltriDati.elementAt(a)+n);
				else
					sbOutText.append(utilizzatori+(String)vAltriDati.elementAt(a)+n);
			}
			sbOutText.append(breakLine);
		}
		// EREDE needs four elements, or seven for UNI.
		if (!rec.substring(261,262).equals("1")) {
			Vector vTmp = new Vector();
			Vector vRecord = DR.getDatoVettore("EREDE");
			sbOutText.append(riservato0+(String)vRecord.elementAt(0)+n);
			sbOutText.append(riservato1+(String)vRecord.elementAt(1)+n);
			sbOutText.append(riservato2+(String)vRecord.elementAt(2)+n);
			sbOutText.append(utilizzatori+(String)vRecord.elementAt(3)+n);
			if (recordIn.substring(27,30).equals("UNI")) {
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(4)+n);
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(5)+n);
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(6)+n);
			}
			sbOutText.append(breakLine);
		}

		String quadriDichiarati = DR.getDato("QUADRI_D_UNI");

		if (!rec.substring(261,262).equals("1")) {			
			Vector quadriDichiaratiV = new Vector();
			String quadriDich = "";
			quadriDichiaratiV.removeAllElements();
			quadriDich = quadriDichiarati.trim();
			if (!quadriDich.trim().equals("")) {
				// elenco spezzato in righe da 37 caratteri
				if (quadriDich.trim().length() > 37) {
					quadriDichiaratiV = contaCaratteri(quadriDich.trim(),37);
				} else {
					quadriDichiaratiV.addElement(quadriDich);
				}
			} else {
				quadriDichiaratiV.addElement("---");
			}
			// The first piece of the wrapped list sits beside the signature title; later ones are
			// indented past the label.
			for (int a = 0; a < quadriDichiaratiV.size(); a++) {
				if (a == 0)
					sbOutText.append(firma0+"Quadri dichiarati: "+quadriDichiaratiV.elementAt(a).toString()+n);
				else
					sbOutText.append(utilizzatori+"                   "+quadriDichiaratiV.elementAt(a).toString()+n);
			}
		}
		Vector vRecord = DR.getDatoVettore("FIRMA");
		for (int a = 0; a < vRecord.size(); a++) {
			// With the flag at 261 every FIRMA line starts with the signature title; otherwise all
			// are indented.
			if (rec.substring(261,262).equals("1"))
				sbOutText.append(firma0+(String)vRecord.elementAt(a)+n);
			else
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(a)+n);
		}

		String ii = "--";
		if (!recordIn.substring(2005,2007).trim().equals("") &&
				!recordIn.substring(2005,2007).trim().equals("0") &&
				!recordIn.substring(2005,2007).trim().equals("00"))
			ii = recordIn.substring(2005,2007).trim();

		sbOutText.append(utilizzatori+"Situazioni particolari: "+ii+n);

		// U6 codes add a blank indented line and the appointed signatories.
		if (recordIn.substring(27,30).startsWith("U6")) {
			Vector vTmpII = new Vector();
			Vector vDI = DR.getDatoVettore("FIRMA_INCARICATI");
			sbOutText.append(utilizzatori+n);
			for (int a = 0; a < vDI.size(); a++) {
				sbOutText.append(utilizzatori+vDI.elementAt(a).toString()+n);
			}
		}
		sbOutText.append(breakLine);

		// PRESENTAZIONE_UNI must hold at least two elements.
		Vector vP = DR.getDatoVettore("PRESENTAZIONE_UNI");
		sbOutText.append(d+impegno0+(String)vP.elementAt(0)+n);
		sbOutText.append(impegno1+(String)vP.elementAt(1)+n);
		for (int a = 2; a < vP.size(); a++) {
			sbOutText.append(utilizzatori+(String)vP.elementAt(a)+n);
		}
		sbOutText.append(breakLine);

		// Visa, certification and declaration type appear only without the flag at 261;
		// TIPO_DICH_UNI needs at least one element.
		if (!rec.substring(261,262).equals("1")) {
			sbOutText.append(d+getVisto(recordIn));
			sbOutText.append(breakLine);
			sbOutText.append(d+getCertifTributaria(recordIn));
			sbOutText.append(breakLine);
			Vector vTD = DR.getDatoVettore("TIPO_DICH_UNI");
			sbOutText.append(d+tipoDic0+(String)vTD.elementAt(0)+n);
			for (int a = 1; a < vTD.size(); a++) {
				sbOutText.append(utilizzatori+(String)vTD.elementAt(a)+n);
			}
			sbOutText.append(breakLine);
		}
		// The closing notice is added only for external print of an R receipt.
		if (tipoChiamata.equals("E") && recordIn.substring(17,18).equals("R")) {
			sbOutText.append(d+getRigaFinale(rec));
		}
		sbOutText.append(n);

		sbOutText.append(d);

		outText = sbOutText.toString();
		return outText;
	}




	/**
	 * Returns the static version set by the last controllaVersione on a P or Z record in any
	 * instance; empty before any.
	 */
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}

	/**
	 * Builds the three compliance-visa lines from VISTO, which must hold at least three elements;
	 * only "I" changes the bold codes, and lines always end with "\n".
	 */
	private String getVisto(String recordIn) {

		StringBuffer sbTmp = new StringBuffer();
		String b = "~2";
		String e = "~1";
		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			e = "</strong>";
		}
		String nomeRiga = b+"VISTO DI CONFORMITA'"+e+"        ";
		String riga = "                            ";
		Vector vVisto = DR.getDatoVettore("VISTO");
		sbTmp.append(nomeRiga+(String)vVisto.elementAt(0)+"\n");
		sbTmp.append(riga+(String)vVisto.elementAt(1)+"\n");
		sbTmp.append(riga+(String)vVisto.elementAt(2)+"\n");
		return sbTmp.toString();
	}





	public Vector getVOpzioni() {
		return VOpzioni;
	}

	public void setPDF(boolean f) {
		this.formatoPDF = f;
	}
	
	/**
	 * Builds the continuation header for pages after the first: heading, the "(segue)" line, the
	 * first section and a separator. It appends the text to subHeader with an Integer 2 in daPagH2
	 * and keeps a copy in subHeader2; both static Vectors must already have been allocated by the
	 * calling entry method.
	 */
	private void setSubHeader(String testata0) {
		String outText = "";
		String testata = testata0;
		String rec = testata0;
		outText = getTestata(rec);

		// getSezione1 reads modello, so setTestataGenerale must have run on this record.
		testata = outText+"\n"
		+"                                     (segue)\n"
		+getSezione1(rec)+"\n"
		+" --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata;
	}

	/**
	 * Same as setSubHeader but labelled "(segue frontespizio)", with no newline before the label
	 * and no copy in subHeader2. The entry methods call it before setSubHeader, so the
	 * frontispiece header is element 0.
	 */
	private void setSubHeaderFrontespizio(String testata0) {
		String outText = "";
		String testata = testata0;
		String rec = testata0;
		outText = getTestata(rec);
		testata = outText
		+"                            (segue frontespizio)\n"
		+getSezione1(rec)+"\n"
		+" --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
	}

	/**
	 * Builds from the model code at 27-30 the two heading texts (testataGenerale with ~2,
	 * vTestataGenerale without) and the title in modello. IVA and UNI choose their alternative
	 * title from offset 261 on R and Q records and from offset 224 on P and Z records. Unknown
	 * codes leave both heading parts empty, and modello becomes a single space.
	 */
	public void setTestataGenerale(String recordC) {
		if (tipoChiamata.equals("I")) {}

		testataGenerale = "";
		String tmp0 = "";
		String tmp1 = "";
		modello = "";
		// codice del modello nel record
		String mod = recordC.substring(27, 30);

		if (mod.startsWith("CCN")) {
			tmp0 = "Comunicazione del regime di tassazione";
			tmp1 = "             del consolidato nazionale";
		} else if (mod.startsWith("CTR")) {
			tmp0 = "Comunicazione del regime di tassazione per";
			tmp1 = "    trasparenza delle Societa' di capitali";
		} else if (mod.startsWith("CNM")) {
			tmp0 = "     Consolidato nazionale e mondiale 2013";
		} else if (mod.startsWith("IVD")) {
			tmp0 = "Comunicazione dei dati contenuti nelle";
			tmp1 = "     dichiarazioni di intento ricevute";
		} else if (mod.startsWith("INP")) {
			tmp0 = "            Comunicazione dati INPDAP 2013";
		} else if (mod.startsWith("77S")) {
			tmp0 = "                      770 2013";
			tmp1 = "                  SEMPLIFICATO";
		} else if (mod.startsWith("770")) {
			tmp0 = "                       770 2013";
			tmp1 = "                      ORDINARIO";
		} else if (mod.startsWith("IVA") && (recordC.substring(17, 18).equals("R") || recordC.substring(17, 18).equals("Q"))) {
			// On R and Q records the flag at 261 picks the IVA title; P and Z records use offset
			// 224 below.
			if (!recordC.substring(261, 262).equals("1")) {
				tmp0 = "                       IVA 2013";
			} else {
				tmp0 = "                  IVA BASE 2013";
			}
		} else if (mod.startsWith("IVA") &&  (recordC.substring(17, 18).equals("P") || recordC.substring(17, 18).equals("Z"))) {
			if (!recordC.substring(224, 225).equals("1")) {
				tmp0 = "                       IVA 2013";
			} else {
				tmp0 = "                  IVA BASE 2013";
			}
		} else if (mod.startsWith("IVC")) {
			tmp0 = " Comunicazione annuale dati IVA";
		} else if (mod.startsWith("730")) {
			tmp0 = "                       730 2013";
		} else if (mod.startsWith("SC")) {
			tmp0 = "      Scelta dell\'8 per mille e";
			tmp1 = "           del 5 per mille 2013";
		} else if (mod.startsWith("U50")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "            SOCIETA\' DI PERSONE";
		} else if (mod.startsWith("U60")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "           SOCIETA\' DI CAPITALI";
		} else if (mod.startsWith("UNI") && (recordC.substring(17, 18).equals("R") || recordC.substring(17, 18).equals("Q"))) {
			if (!recordC.substring(261, 262).equals("1")) {
				tmp0 = "                     UNICO 2013";
			} else {
				tmp0 = "                UNICO MINI 2013";
			}
			tmp1 = "                PERSONE FISICHE";
		} else if (mod.startsWith("UNI") && (recordC.substring(17, 18).equals("P") || recordC.substring(17, 18).equals("Z"))) {
			if (!recordC.substring(224, 225).equals("1")) {
				tmp0 = "                     UNICO 2013";
			} else {
				tmp0 = "                UNICO MINI 2013";
			}
			tmp1 = "                PERSONE FISICHE";

		} else if (mod.startsWith("IRA")) {
			tmp0 = "                      IRAP 2013";
		} else if (mod.startsWith("UNR")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "  PERSONE FISICHE NON RESIDENTI";
		} else if (mod.startsWith("U61")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "           ENTI NON COMMERCIALI";
		} else if (mod.startsWith("CAP")) {
			tmp0 = "       Comunicazione di adesione al";
			tmp1 = "     concordato preventivo biennale";
		} else if (mod.startsWith("AS1")) {
			tmp0 = "         Dichiarazione sostitutiva ";
			tmp1 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";

		}

		// The model title starts after the agency name at a fixed column; AS1 uses its own column
		// and indent because its second line is long.
		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            "
				+ tmp0 + "\n"
				+ "                                                 " + tmp1;
		if (mod.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               "
					+ tmp0 + "\n"
					+ "             " + tmp1;
		}
		// CAP, CCN and INP join the trimmed heading parts like the default case; AS1, CTR and IVD
		// get long titles with bold codes and embedded newlines.
		if (mod.startsWith("CAP") || recordC.substring(27, 30).startsWith("CCN") || recordC.substring(27, 30).startsWith("INP") ) {
			modello = tmp0.trim() + " " + tmp1.trim();
		} else if (recordC.substring(27, 30).equals("AS1")) {
			modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"
					+ "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"
					+ "COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		} else if (recordC.substring(27, 30).startsWith("CTR")) {
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"
					+ "DELLE SOCIETA' DI CAPITALI~1";
		} else if (recordC.substring(27, 30).startsWith("IVD")) {
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		} else {
			modello = tmp0.trim() + " " + tmp1.trim();
		}

		// The shared Vector is emptied and refilled in place, so references obtained through
		// getTestataGenerale see the new lines.
		vTestataGenerale.removeAllElements();
		if (mod.startsWith("AS1")) {
			vTestataGenerale
					.addElement(new String(
							"AGENZIA DELLE ENTRATE                               "
									+ tmp0));
			vTestataGenerale.addElement(new String(
					"                                       " + tmp1));
		} else {
			vTestataGenerale
					.addElement(new String(
							"AGENZIA DELLE ENTRATE                            "
									+ tmp0));
			vTestataGenerale.addElement(new String(
					"                                                 "
							+ tmp1));
		}
	}

	/**
	 * Must be set before building; the builders test for "I", "P", "P730" and "E".
	 */
	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}



	/**
	 * Static: the options apply to every instance from now on.
	 */
	public void setVOpzioni(Vector v) {
		VOpzioni = v;
	}

}

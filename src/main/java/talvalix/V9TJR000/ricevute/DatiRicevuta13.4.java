package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta13
{


  private String recordR_Q="";
  private String tipoChiamata="";

  private boolean senzadati =true;//non ci sono dati



  /**
   * Builds the payment table: one header line and then one line for each of up to four slots that
   * hold data. Each slot is 34 characters long and they sit back to back at 418, 452, 486 and 520.
   */
  private Vector getDatiAdesioneVersamenti()
  {

    Vector elencoDatiAdesioneVersamenti = new Vector();

    String importo="";
    String dataVers="    ---   ";
    String sportello= " --- ";
    String azienda = " --- ";

    // For "I" the header is shifted left, and each data line is prefixed with five spaces, so the
    // columns line up in both layouts.
    if (tipoChiamata.equals("I"))
    {
        elencoDatiAdesioneVersamenti.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else
    {
         elencoDatiAdesioneVersamenti.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }

    importo="                ---";
    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    // fino a 4 versamenti, ciascuno di 34 caratteri a partire dalla posizione 418
    if (!(recordR_Q.substring(418, 452).trim().equals("")) && !recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000"))
    {
       // Slot layout: 16 characters of amount, 8 of date, 5 of azienda, 5 of CAB/sportello. A
       // blank, "0" or "00000" amount stays "" before alignment.
       if (!(recordR_Q.substring(418, 434).trim().equals("")) && !recordR_Q.substring(418, 434).trim().equals("00000") && !recordR_Q.substring(418, 434).trim().equals("0"))
       {
		   importo = recordR_Q.substring(418, 434).trim();
       }
       importo = allineaImporto(importo,16);
       // The 8 date characters are split 2/2/4 and joined with "/". For example, "12345678"
       // becomes "12/34/5678". When the date is absent, the "---" placeholder stays.
       if (!(recordR_Q.substring(434, 442).trim().equals("")) && !recordR_Q.substring(434, 442).trim().equals("00000") && !recordR_Q.substring(434, 442).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(434, 436).trim()+"/"+recordR_Q.substring(436, 438).trim()+"/"+recordR_Q.substring(438, 442).trim();
       }

       if (!(recordR_Q.substring(442, 447).trim().equals("")) && !recordR_Q.substring(442, 447).trim().equals("00000") && !recordR_Q.substring(442, 447).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(442, 447).trim();
       }
       if (!(recordR_Q.substring(447, 452).trim().equals("")) && !recordR_Q.substring(447, 452).trim().equals("00000") && !recordR_Q.substring(447, 452).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(447, 452).trim();
       }
       // A zero amount is replaced by dashes padded to the same 19-character width as the
       // placeholder. This keeps the date column from shifting.
       if (importo.equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    // The placeholders are reset before each slot. Without the reset, a missing field would show
    // the value from the previous slot.
    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(452, 486).trim().equals("")) && !recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(452, 468).trim().equals("")) && !recordR_Q.substring(452, 468).trim().equals("00000") && !recordR_Q.substring(452, 468).trim().equals("0"))
       {
		   importo = recordR_Q.substring(452, 468).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(468, 476).trim().equals("")) && !recordR_Q.substring(468, 476).trim().equals("00000") && !recordR_Q.substring(468, 476).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(468, 470).trim()+"/"+recordR_Q.substring(470, 472).trim()+"/"+recordR_Q.substring(472, 476).trim();
       }

       if (!(recordR_Q.substring(476, 481).trim().equals("")) && !recordR_Q.substring(476, 481).trim().equals("00000") && !recordR_Q.substring(476, 481).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(476, 481).trim();
       }
       if (!(recordR_Q.substring(481, 486).trim().equals("")) && !recordR_Q.substring(481, 486).trim().equals("00000") && !recordR_Q.substring(481, 486).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(481, 486).trim();
       }
       if (importo.equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(486, 520).trim().equals("")) && !recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(486, 502).trim().equals("")) && !recordR_Q.substring(486, 502).trim().equals("00000") && !recordR_Q.substring(486, 502).trim().equals("0"))
       {
	   		importo = recordR_Q.substring(486, 502).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(502, 510).trim().equals("")) && !recordR_Q.substring(502, 510).trim().equals("00000") && !recordR_Q.substring(502, 510).trim().equals("0"))
       {
			dataVers=recordR_Q.substring(502, 504).trim()+"/"+recordR_Q.substring(504, 506).trim()+"/"+recordR_Q.substring(506, 510).trim();
       }

       if (!(recordR_Q.substring(510, 515).trim().equals("")) && !recordR_Q.substring(510, 515).trim().equals("00000") && !recordR_Q.substring(510, 515).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(510, 515).trim();
       }
       if (!(recordR_Q.substring(515, 520).trim().equals("")) && !recordR_Q.substring(515, 520).trim().equals("00000") && !recordR_Q.substring(515, 520).trim().equals("0"))
       {
		   sportello= recordR_Q.substring(515, 520).trim();
       }
       if (importo.equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }

    importo="";
    dataVers="    ---   ";
    sportello= " --- ";
    azienda = " --- ";
    if (!(recordR_Q.substring(520, 554).trim().equals("")) && !recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000"))
    {
       if (!(recordR_Q.substring(520, 536).trim().equals("")) && !recordR_Q.substring(520, 536).trim().equals("00000") && !recordR_Q.substring(520, 536).trim().equals("0"))
       {
		   importo = recordR_Q.substring(520, 536).trim();
       }
              importo = allineaImporto(importo,16);
       if (!(recordR_Q.substring(536, 544).trim().equals("")) && !recordR_Q.substring(536, 544).trim().equals("00000") && !recordR_Q.substring(536, 544).trim().equals("0"))
       {
		   dataVers=recordR_Q.substring(536, 538).trim()+"/"+recordR_Q.substring(538, 540).trim()+"/"+recordR_Q.substring(540, 544).trim();
       }

       if (!(recordR_Q.substring(544, 549).trim().equals("")) && !recordR_Q.substring(544, 549).trim().equals("00000") && !recordR_Q.substring(544, 549).trim().equals("0"))
       {
		   azienda= recordR_Q.substring(544, 549).trim();
       }
       if (!(recordR_Q.substring(549, 554).trim().equals("")) && !recordR_Q.substring(549, 554).trim().equals("00000") && !recordR_Q.substring(549, 554).trim().equals("0"))
       {
    	   sportello= recordR_Q.substring(549, 554).trim();
       }
       if (importo.equals("0,00"))
       {
           importo="                ---";
       }
       importo=importo+"  "+dataVers+"   "+azienda+"       "+sportello;
       if (tipoChiamata.equals("I"))
       {
           elencoDatiAdesioneVersamenti.addElement("     " + importo);
       }
       else
       {
           elencoDatiAdesioneVersamenti.addElement(importo);
       }
    }
    return elencoDatiAdesioneVersamenti;

  }

  /**
   * Returns "" when order number (1869-1876), pack (1876-1879) and CAB (1879-1884) are all blank,
   * so the caller can leave the line out.
   */
  private String getDatiBanca()
  {
    String datibanca = "";
    String Numero_Pacco=  "---";
    String NumeroOrdine= "---";
    String codiceCAB="---";

    if (!(recordR_Q.substring(1869, 1876).trim().equals("")) || !(recordR_Q.substring(1876, 1879).trim().equals("")) || !(recordR_Q.substring(1879, 1884).trim().equals("")))
    {
		// The pack number is copied even when blank, so it can print as empty. Order number and
		// CAB keep "---" when blank.
		Numero_Pacco=recordR_Q.substring(1876, 1879).trim();
		if (!(recordR_Q.substring(1869, 1876).trim().equals("")))
		{
		    NumeroOrdine=recordR_Q.substring(1869, 1876).trim();
		}
		if (!(recordR_Q.substring(1879, 1884).trim().equals("")))
		{
		    codiceCAB=recordR_Q.substring(1879, 1884).trim();
		}
		datibanca = "Pacco n. " +Numero_Pacco+"   Progressivo n. "+NumeroOrdine+"   CAB "+codiceCAB;
    }
    return datibanca;
  }


  /**
   * Builds the "Dati significativi" lines. For each section symbol picked from the record type
   * (positions 27-30), it lists the matching codes from the 30 code/amount fields and their
   * descriptions.
   */
  private Vector getDatiCont()
  {

    Vector ElencoCon = new Vector();
    String IdentificativoCampo = "";
    String tabellaCodici = "";
    String tabellaDescrizioni = "";

    String simboloSomma="~S";
    String ElementoCon="";
    String acapo="\n";
    boolean datiProFam=false;

    // "I" separates lines with "<br>" for HTML. Both "I" and "P" drop the "~S" marker that other
    // callers put before each section title.
    if (tipoChiamata.equals("I"))
    {
        simboloSomma="";
        acapo="<br>";
    }

    if (tipoChiamata.equals("P"))
    {
        simboloSomma="";
        acapo="\n";
    }

    Vector elencoQuadri = new Vector();

    Vector elencoCodici = null;
    Vector elencoDescrizioni = null;

    // Types starting with "77" load no code table, so elencoCodici stays null.
    if (!recordR_Q.substring(27, 30).startsWith("77"))
    {
        LeggiCodici tabellaCodConferma = new LeggiCodici(recordR_Q.substring(27, 32),tipoChiamata);
        elencoCodici = tabellaCodConferma.getCodici();
        elencoDescrizioni = tabellaCodConferma.getDescrizione();
    }

    // For "U" types, DesForm receives one title for each symbol added to SimboliQuadro, in the
    // same order. DesForm.elementAt(m) relies on this pairing.
    Vector SimboliQuadro= new Vector();
    Vector DesForm = new Vector();
    SimboliQuadro.removeAllElements();
    DesForm.removeAllElements();

    if (recordR_Q.substring(27, 30).startsWith("U"))
    {
      // Only one of G, T or R is chosen. G and T apply only to U60, and the flag at 391 takes
      // precedence over the one at 392.
      if (recordR_Q.substring(380, 381).equals("1") || !recordR_Q.substring(517, 557).trim().equals(""))
      {
         if (recordR_Q.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(391, 392).trim().equals("1"))
         {
             SimboliQuadro.addElement("G");
         }
         else
         {
             if (recordR_Q.substring(27, 30).startsWith("U60") && this.recordR_Q.substring(392, 393).trim().equals("1"))
             {
                 SimboliQuadro.addElement("T");
             }
             else
             {
		        SimboliQuadro.addElement("R");
             }
         }
         DesForm.addElement(acapo+"- Redditi");
      }
      if (recordR_Q.substring(382, 383).equals("1") || recordR_Q.substring(382, 383).equals("2") || recordR_Q.substring(601, 602).trim().equals("1"))
      {
         SimboliQuadro.addElement("V");
         DesForm.addElement(acapo+simboloSomma+"- Iva");
      }
      // U60 never gets the RW section, even when its flags are set.
      if (!recordR_Q.substring(27, 30).equals("U60") && (recordR_Q.substring(384, 385).equals("1") || recordR_Q.substring(384, 385).equals("2") || recordR_Q.substring(603, 604).trim().equals("1")))
      {
	     SimboliQuadro.addElement("W");
	     DesForm.addElement(acapo+simboloSomma+"- Modulo RW");
      }
      if (recordR_Q.substring(386, 387).equals("1") || recordR_Q.substring(386, 387).equals("2") || recordR_Q.substring(598, 599).trim().equals("1"))
      {
		 SimboliQuadro.addElement("AC");
                 DesForm.addElement(acapo+simboloSomma+"- Quadro AC");
      }
      if (recordR_Q.substring(385, 386).equals("1") || recordR_Q.substring(385, 386).equals("2") || recordR_Q.substring(597, 598).trim().equals("1"))
      {
		 SimboliQuadro.addElement("VO");
                 DesForm.addElement(acapo+simboloSomma+"- Quadro VO");
      }
       // senzadati is a field, so its value carries over between calls. Here it becomes false only
       // when a "U" record selected no section. That later adds "Non risultano quadri compilati".
       senzadati=true;
      if (SimboliQuadro.size()==0)
      {
          senzadati =false;
      }

    }
    else
    {
        // Non-"U" types get a single empty title, so DesForm.elementAt(0) exists for the one
        // symbol they add below.
        DesForm.addElement("");
    }

    if (recordR_Q.substring(27, 30).startsWith("IRA"))
    {
       SimboliQuadro.addElement("I");
    }

    if (recordR_Q.substring(27, 30).startsWith("IVA"))
    {
       SimboliQuadro.addElement("V");
    }

    if (recordR_Q.substring(27, 30).startsWith("IVC"))
    {
       SimboliQuadro.addElement("CD");
    }

    if (recordR_Q.substring(27, 30).startsWith("730"))
    {
       SimboliQuadro.addElement("PL");
    }
    if (recordR_Q.substring(27, 30).startsWith("CNM"))
    {
       SimboliQuadro.addElement("CN");
    }
    int indexiniz=1158;
    int nc=0;
    String desimport="";
    int primoquadro=0;
    int notunosr=0;

    // notunosr=1 (every non-U type and UNR) suppresses the per-section title and the "Quadri"
    // lines printed at the first matching code.
    if (!recordR_Q.substring(27, 30).trim().startsWith("U"))
    {
        notunosr=1;
    }

    if (recordR_Q.substring(27, 30).trim().startsWith("UNR"))
    {
        notunosr=1;
    }


    for (int m=0;m<SimboliQuadro.size();m++)
    {
      // The fields start at 1158 and take 24 characters each (8 for the code, 16 for the amount).
      // For example, field 30 occupies 1854-1878.
      indexiniz=1158;
      // 30 campi: codice di 8 caratteri seguito da importo di 16
      for (int f=1;f<=30;f++)
      {
        IdentificativoCampo=recordR_Q.substring(indexiniz,indexiniz+8).trim();
        if (!(recordR_Q.substring(indexiniz,indexiniz+8).trim().equals("")) && !elencoCodici.isEmpty())
        {
          // -2 marks a field whose code does not belong to the current section. Such fields add
          // nothing.
          nc=-2;
          if (recordR_Q.substring(indexiniz,indexiniz+8).startsWith((String)SimboliQuadro.elementAt(m)))
          {
              if (datiProFam==false)
              {
                  ElencoCon.addElement(acapo+"Dati significativi:");
                  datiProFam=true;
              }
              // primoquadro makes the section title and the "Quadri" lines appear once, before the
              // first matching code of each section. It is reset after each section.
              if (primoquadro==0 && notunosr==0)
              {
                primoquadro=1;
                ElencoCon.addElement((String)DesForm.elementAt(m));
                if (((String)SimboliQuadro.elementAt(m)).equals("V"))
                {
                    String stringaElQuadri = getQuadri("IVA13D");
                    elencoQuadri.removeAllElements();
                    if (!stringaElQuadri.equals(""))
                    {
                      // Lists longer than 60 characters are handed to contaCaratteri with width
                      // 60. Continuation lines are indented to sit under the text after the label.
                      if (stringaElQuadri.trim().length()>60)
                      {  
                           elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
                      }
                      else
                      {
                           elencoQuadri.addElement(stringaElQuadri);
                      }
                    }
                    else
                    {
                       elencoQuadri.addElement("non esistono quadri dichiarati");
                    }
                    for (int qc=0;qc<elencoQuadri.size();qc++)
                    {
                      if (qc==0)
                      {
                        ElencoCon.addElement("  Quadri dichiarati : "+elencoQuadri.elementAt(qc).toString());
                      }
                      else
                      {
                        ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
                      }  
                    }
                }
                // Symbol-specific keys replace the default key, which is the five-character type
                // plus "C".
                if (!((String)SimboliQuadro.elementAt(m)).equals("K"))//se no K
                {
                  String stringaElQuadri ="";
                  String stringaPassato = recordR_Q.substring(27,32)+"C";
                  if (((String)SimboliQuadro.elementAt(m)).equals("V"))
                  {
                      stringaPassato = "IVA13C";
                  }
                  if (((String)SimboliQuadro.elementAt(m)).equals("S"))
                  {
                      stringaPassato = "77013C";
                  }
                  if (((String)SimboliQuadro.elementAt(m)).equals("I"))
                  {
                      stringaPassato = "IRA13C";
                  }
                  stringaElQuadri = getQuadri(stringaPassato);
                  elencoQuadri.removeAllElements();
                  if (!stringaElQuadri.equals(""))
                  {
                    if (stringaElQuadri.trim().length()>60)
                    {  
                       elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
                    }
                    else
                    {
                       elencoQuadri.addElement(stringaElQuadri);
                    }
                  }
                  else
                  {
                     elencoQuadri.addElement("non esistono quadri compilati");
                  }
                  for (int qc=0;qc<elencoQuadri.size();qc++)
                  {
                    if (qc==0)
                    {
                      ElencoCon.addElement("  Quadri compilati  : "+elencoQuadri.elementAt(qc).toString());
                    }
                    else
                    {
                      ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
                    }  
                  }
                }
                else//IRAP
                {
                   if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2"))
                   {
                      ElencoCon.addElement("  Quadri IRAP presenti");
                   }

                }
              }

             // The VA002001 amount is shown as raw text indented by five spaces, not passed
             // through allineaImporto.
             if (recordR_Q.substring(indexiniz,indexiniz+8).startsWith("VA002001"))
             {
                desimport=    "     "+recordR_Q.substring(indexiniz+8,indexiniz+24).trim();

             }
             else
             {
                  desimport=recordR_Q.substring(indexiniz+8,indexiniz+24).trim();
                  desimport=allineaImporto(desimport,16);
             }
            nc=elencoCodici.indexOf(recordR_Q.substring(indexiniz,indexiniz+8));
          }
          // A code that is missing from the table aborts the whole method. It returns an empty
          // Vector, discarding the lines built so far.
          if ((nc == -1) || elencoCodici.isEmpty())
          {
              System.out.println("tabellaCodici vuota ");
              return new Vector();
          }
          if (nc !=-2)
          {
              tabellaCodici = elencoCodici.elementAt(nc).toString();
              tabellaDescrizioni = elencoDescrizioni.elementAt(nc).toString();
              ElementoCon = "  "+tabellaCodici+" "+
                            tabellaDescrizioni.substring(6)+" "+desimport;
              ElencoCon.addElement(ElementoCon);

          }


        }
        indexiniz=indexiniz+8+16;

      }
      primoquadro=0;
      // The S, W, AC and VO sections print their title and summary after the field scan, whether
      // or not any code matched.
      if (((String)SimboliQuadro.elementAt(m)).equals("S"))
      {
          ElencoCon.addElement((String)DesForm.elementAt(m));
          String stringaElQuadri = getQuadri("77013C");
          elencoQuadri.removeAllElements();
          if (!stringaElQuadri.equals(""))
          {
             if (stringaElQuadri.trim().length()>60)
             {  
                elencoQuadri = contaCaratteri(stringaElQuadri.trim(),60);
             }
             else
             {
                elencoQuadri.addElement(stringaElQuadri);
             }
          }
          else
          {
              elencoQuadri.addElement("non esistono quadri compilati");
          }
          for (int qc=0;qc<elencoQuadri.size();qc++)
          {
            if (qc==0)
            {
              ElencoCon.addElement("  Quadri compilati  : "+elencoQuadri.elementAt(qc).toString());
            }
            else
            {
              ElencoCon.addElement("                      "+elencoQuadri.elementAt(qc).toString());
            }  
          }
      }
      if (((String)SimboliQuadro.elementAt(m)).equals("W"))
      {
          ElencoCon.addElement((String)DesForm.elementAt(m));
          ElencoCon.addElement("  "+getDato("MODULO_RW"));
      }
      if (((String)SimboliQuadro.elementAt(m)).equals("AC"))
      {
            ElencoCon.addElement((String)DesForm.elementAt(m));
            ElencoCon.addElement("  "+getDato("QUADRO_AC"));
      }
      if (((String)SimboliQuadro.elementAt(m)).equals("VO"))
      {
            ElencoCon.addElement((String)DesForm.elementAt(m));
            ElencoCon.addElement("  "+getDato("QUADRO_VO"));
      }

    }
    if (senzadati ==false)
    {
        ElencoCon.addElement("Non risultano quadri compilati");
    }
    return ElencoCon;

  }

}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta08 {
    private String           recordR_Q       = "";
    private String           tipoChiamata    = "";
    private boolean          senzadati       = true;
    
    /**
     * Builds the table of up to four payments. Each takes 34 characters starting at 418: amount
     * 16, date 8 (ddmmyyyy), then two 5-character fields shown in the Azienda and CAB/Sportello
     * columns. A block that is blank or all zeros adds no row; recordR_Q must reach offset 554.
     */
    private Vector getDatiAdesioneVersamenti(){
        
        String   importo    = null;
        Vector dativers = new Vector();


       //    - Versamenti effettuati
                if (tipoChiamata.equals("I")){
                    // Under "I" the header shifts its padding to the end, matching the five-space
                    // indent added to rows.
                    dativers.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
                }
                else{
                    dativers.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
                }
                // The defaults are reset before every block so a missing field never shows the
                // value from the previous payment.
                String importo2   = " --- ";
                String importo3   = " --- ";
                String importo4   = "";
                String importo6   = "";
                String importo7   = "    ---   ";
               
                // The inner tests treat blank, "0" and "00000" as missing; a longer run of zeros
                // is still taken as data.
                if (!recordR_Q.substring(418,452).trim().equals("")&&(!recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))){
                //versamento 1
                    if (!recordR_Q.substring(418,434).trim().equals("")&&(!recordR_Q.substring(418,434).trim().equals("00000"))&&(!recordR_Q.substring(418,434).trim().equals("0")))
                        importo6  = recordR_Q.substring(418,434).trim();
                    importo4  = allineaImporto(importo6,16);
                    // Date 01022008 at 434 becomes "01/02/2008"; if missing, the placeholder of
                    // dashes keeps the column width.
                    if (!recordR_Q.substring(434,442).trim().equals("")&&(!recordR_Q.substring(434,442).trim().equals("00000"))&&(!recordR_Q.substring(434,442).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(434,436).trim())).append("/").append(recordR_Q.substring(436,438).trim()).append("/").append(recordR_Q.substring(438,442).trim()).toString();
                    if (!recordR_Q.substring(442,447).trim().equals("")&&(!recordR_Q.substring(442,447).trim().equals("00000"))&&(!recordR_Q.substring(442,447).trim().equals("0")))
                        importo2  = recordR_Q.substring(442,447).trim();
                    if (!recordR_Q.substring(447,452).trim().equals("")&&(!recordR_Q.substring(447,452).trim().equals("00000"))&&(!recordR_Q.substring(447,452).trim().equals("0")))
                        importo3  = recordR_Q.substring(447,452).trim();
                    // A zero amount is replaced by dashes right-aligned in the same 16 columns
                    // plus two.
                    if (importo4.equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                } 
            
               
                //versamento 2
                importo2   = " --- ";
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(452,486).trim().equals("")&&(!recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))){
                  if (!recordR_Q.substring(452,468).trim().equals("")&&(!recordR_Q.substring(452,468).trim().equals("00000"))&&(!recordR_Q.substring(452,468).trim().equals("0")))
                        importo6  = recordR_Q.substring(452,468).trim();
                    importo4  = allineaImporto(importo6,16);
                    if (!recordR_Q.substring(468,476).trim().equals("")&&(!recordR_Q.substring(468,476).trim().equals("00000"))&&(!recordR_Q.substring(468,476).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(468,470).trim())).append("/").append(recordR_Q.substring(470,472).trim()).append("/").append(recordR_Q.substring(472,476).trim()).toString();
                    if (!recordR_Q.substring(476,481).trim().equals("")&&(!recordR_Q.substring(476,481).trim().equals("00000"))&&(!recordR_Q.substring(476,481).trim().equals("0")))
                        importo2  = recordR_Q.substring(476,481).trim();
                    if (!recordR_Q.substring(481,486).trim().equals("")&&(!recordR_Q.substring(481,486).trim().equals("00000"))&&(!recordR_Q.substring(481,486).trim().equals("0")))
                        importo3  = recordR_Q.substring(481,486).trim();
                    if (importo4.equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                }
                    
               
                //versamento 3
                importo2   = " --- ";
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(486,520).trim().equals("")&&(!recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))){
                   if (!recordR_Q.substring(486,502).trim().equals("")&&(!recordR_Q.substring(486,502).trim().equals("00000"))&&(!recordR_Q.substring(486,502).trim().equals("0")))
                        importo6  = recordR_Q.substring(486,502).trim();
                    importo4  = allineaImporto(importo6,16);
                    if (!recordR_Q.substring(502,510).trim().equals("")&&(!recordR_Q.substring(502,510).trim().equals("00000"))&&(!recordR_Q.substring(502,510).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(502,504).trim())).append("/").append(recordR_Q.substring(504,506).trim()).append("/").append(recordR_Q.substring(506,510).trim()).toString();
                    if (!recordR_Q.substring(510,515).trim().equals("")&&(!recordR_Q.substring(510,515).trim().equals("00000"))&&(!recordR_Q.substring(510,515).trim().equals("0")))
                        importo2  = recordR_Q.substring(510,515).trim();
                    if (!recordR_Q.substring(515,520).trim().equals("")&&(!recordR_Q.substring(515,520).trim().equals("00000"))&&(!recordR_Q.substring(515,520).trim().equals("0")))
                        importo3  = recordR_Q.substring(515,520).trim();
                    if (importo4.equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                } 
               
               
                //versamento 4
                importo2   = " --- ";
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(520,554).trim().equals("")&&(!recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))){
                   if (!recordR_Q.substring(520,536).trim().equals("")&&(!recordR_Q.substring(520,536).trim().equals("00000"))&&(!recordR_Q.substring(520,536).trim().equals("0")))
                        importo6  = recordR_Q.substring(520,536).trim();
                    importo4  = allineaImporto(importo6,16);
                    if (!recordR_Q.substring(536,544).trim().equals("")&&(!recordR_Q.substring(536,544).trim().equals("00000"))&&(!recordR_Q.substring(536,544).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(536,538).trim())).append("/").append(recordR_Q.substring(538,540).trim()).append("/").append(recordR_Q.substring(540,544).trim()).toString();
                    if (!recordR_Q.substring(544,549).trim().equals("")&&(!recordR_Q.substring(544,549).trim().equals("00000"))&&(!recordR_Q.substring(544,549).trim().equals("0")))
                        importo2  = recordR_Q.substring(544,549).trim();
                    if (!recordR_Q.substring(549,554).trim().equals("")&&(!recordR_Q.substring(549,554).trim().equals("00000"))&&(!recordR_Q.substring(549,554).trim().equals("0")))
                        importo3  = recordR_Q.substring(549,554).trim();
                    if (importo4.equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                }   
               
                     
        return dativers;
     }

    /** Metodo per recuperare i dati della banca (pacco, progressivo e CAB) */
    private String getDatiBanca() {
        String  datiBanca   = "";
        String  progressivo = "---";
        String  pacco       = "---";
        String  cab         = "---";
        String  r = recordR_Q;
        if (!r.substring(496, 503).trim().equals("") || !r.substring(503, 506).trim().equals("") || !r.substring(506, 511).trim().equals("")) {
            pacco = r.substring(503, 506).trim();
            if (!r.substring(496, 503).trim().equals(""))
                progressivo = r.substring(496, 503).trim();
            if (!r.substring(506, 511).trim().equals(""))
                cab = r.substring(506, 511).trim(); 
            datiBanca = new StringBuffer("Pacco n. ").append(pacco).append("   Progressivo n. ").append(progressivo).append("   CAB ").append(cab).toString();
        } 
        return datiBanca;
    }
    
        private Vector getDatiCont() {        
            Vector dativers = new Vector();
            String r = recordR_Q;
            int    n8;
            String prima     = "~S";
            String capo      = "\n";
            // "I" output uses HTML breaks and no prefix; "P" plain newlines and no prefix;
            // anything else keeps "~S" before each heading.
            if (tipoChiamata.equals("I")){ prima = ""; capo = "<br>"; }
            if (tipoChiamata.equals("P")){ prima = ""; capo = "\n"; }            
            Vector sigle   = null;
            Vector campo   = null;
            Vector desc    = null;
            Vector quadro = new Vector();
            // Only the first three characters are tested, but the first five are passed to
            // LeggiCodici.
            if (!r.substring(27,30).startsWith("77")){                      
               LeggiCodici cod = new LeggiCodici(r.substring(27, 32), tipoChiamata);
               campo = cod.getCodici();   
               desc  = cod.getDescrizione();
            }
            n8                 = 0;
            int puntatore_campo = 0; 
            sigle   = new Vector();
            Vector descrizioni = new Vector();
            sigle.removeAllElements();
            descrizioni.removeAllElements();
            // Only "U" records build sigle from flags; each flag is read at a fixed offset, and
            // some types add a sigla from a second offset. descrizioni is filled in step, so index
            // n8 gives the heading of sigle element n8.
            if (r.substring(27,30).startsWith("U")) {
                if (r.substring(380,381).equals("1") || (!r.substring(517,557).trim().equals(""))) {
                    // For U60 a "G" or "T" sigla takes the place of "R"; the test at 391 comes
                    // first, so if both 391 and 392 are "1", "G" is used.
                    if ((r.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1")))
                        sigle.addElement("G");
                    else if ((r.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1")))
                             sigle.addElement("T");
                    else sigle.addElement("R");            
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append("- Redditi").toString());
                } 
                if (r.substring(381,382).equals("1") || r.substring(381,382).equals("2") || recordR_Q.substring(602,603).trim().equals("1")) {
                    sigle.addElement("I");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Irap").toString());
                } 
                if (r.substring(382,383).equals("1") || r.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1")) {
                    sigle.addElement("V");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Iva").toString());
                } 
                
                    // The RW module is never listed for U60, even when its flags are set.
                    if ((!r.substring(27, 30).equals("U60")) && (r.substring(384,385).equals("1") || r.substring(384,385).equals("2") || recordR_Q.substring(603,604).trim().equals("1"))) {
                        sigle.addElement("W");
                        descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Modulo RW").toString());
                    }                             
               
                if (r.substring(386,387).equals("1") || r.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1")) {
                    sigle.addElement("AC");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Quadro AC").toString());
                }
                if (r.substring(385,386).equals("1") || r.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1")) {
                    sigle.addElement("VO");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Quadro VO").toString());                
                }
                // senzadati turns false only when a "U" record sets no flag; other record types
                // keep the value it already had.
                senzadati = true;
                if (sigle.size() == 0) senzadati = false;
             } else{ descrizioni.addElement(""); }
             if (r.substring(27,30).startsWith("IVA")) {sigle.addElement("V");}
             if (r.substring(27,30).startsWith("IVC")) {sigle.addElement("CD");}
             if (r.substring(27,30).startsWith("730")) {sigle.addElement("PL");}
             if (r.substring(27,30).startsWith("CNM")) {sigle.addElement("CN");}
             int    n3    = 0;
             String importo = "";
             String dato  = "";
             String linea2  = "";
             int en     = 0;
             int codice = 0;
             int dativerstitolo = 0;
             int stranoU        = 0;
             // stranoU is 1 for every type not starting with "U" and also for "UNR", so those
             // records list codes without section headings.
             if (!r.substring(27, 30).trim().startsWith("U"))
                stranoU = 1;
             if (r.substring(27, 30).trim().startsWith("UNR"))
                stranoU = 1;
                
             while (n8 < sigle.size()) {
                // 30 campi da 8 caratteri di codice e 16 di importo, a partire dalla posizione 1158
                n3 = 1158;
                puntatore_campo = 1;
                while (puntatore_campo < 31) {
                    // campo is only filled when the record type does not start with "77"; for
                    // those records this isEmpty() call would be made on null as soon as a slot is
                    // non-blank.
                    if (!r.substring(n3, n3 + 8).trim().equals("") && !campo.isEmpty())
                    {
                       // -2 means the code is present but belongs to another sigla: nothing is
                       // printed for it. The value is reset for every non-blank slot, so it never
                       // carries over from a previous slot.
                       codice = -2;
        
                     if (r.substring(n3, n3 + 8).startsWith((String)sigle.elementAt(n8)))
                     {
                          if (dativerstitolo == 0)
                            {
                          dativers.addElement(new StringBuffer(String.valueOf(capo)).append("Dati significativi:").toString());
                          dativerstitolo = 1;
                           }
                          // en makes the section heading and the quadri list print once per sigla,
                          // on its first matching code. It is reset after the 30 slots are
                          // scanned. With stranoU set, no heading is ever printed here.
                          if ((en == 0)&&(stranoU==0))
                       {
                          en = 1;
                          dativers.addElement((String)descrizioni.elementAt(n8));
                          if (((String)sigle.elementAt(n8)).equals("V"))  {
                              String qd = getQuadri("IVA08D");
                              quadro.removeAllElements();
                              if (!qd.equals("")) {
                                  // Lists longer than 60 characters are split by contaCaratteri;
                                  // later pieces are indented to line up under the label.
                                  if (qd.trim().length() > 60) {
                                       quadro = contaCaratteri(qd.trim(), 60);
                                  }
                                  else quadro.addElement(qd);
                              }
                              else quadro.addElement("non esistono quadri dichiarati");
                              for (int ive=0;ive<quadro.size();ive++){
                                  if (ive == 0)
                                      dativers.addElement(new StringBuffer("  Quadri dichiarati : ").append(quadro.elementAt(ive).toString()).toString());
                                  else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());
                              }
                          }
                          if ( !( ((String)sigle.elementAt(n8)).equals("I") ) ) {
                              
                              // Quadri key is the 5-character record type plus "C"; V and S use
                              // fixed keys instead. Sigla "I" lists nothing and only prints the
                              // IRAP line when offset 602 is "1" or "2".
                              String quadr = new StringBuffer(String.valueOf(r.substring(27,32))).append("C").toString();
                              if ( ((String)sigle.elementAt(n8)).equals("V") ) quadr = "IVA08C";
                              if ( ((String)sigle.elementAt(n8)).equals("S") ) quadr = "77008C";
                                
                              String qd = getQuadri(quadr);
                             
                              quadro.removeAllElements();
                              if (!qd.equals("")) {
                                  if (qd.trim().length() > 60) {
                                      quadro = contaCaratteri(qd.trim(), 60);
                                  }
                                  else quadro.addElement(qd);
                              }
                              else quadro.addElement("non esistono quadri compilati");
                              for (int ive=0;ive<quadro.size();ive++){
                                      if (ive == 0)
                                          dativers.addElement(new StringBuffer("  Quadri compilati  : ").append(quadro.elementAt(ive).toString()).toString());
                                      else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());
                              }  
                          }else if ( (recordR_Q.substring(602,603).equals("1"))||(recordR_Q.substring(602,603).equals("2"))) dativers.addElement("  Quadri IRAP presenti");
                          } //if en=0
                            // These two codes keep their raw text, only trimmed and indented by
                            // five spaces; every other amount goes through allineaImporto to a
                            // 16-character column.
                            if ((r.substring(n3, n3 + 8).startsWith("VA002001")) || (r.substring(n3, n3 + 8).startsWith("RN018001")))
                                importo = new StringBuffer("     ").append(r.substring(n3 + 8,n3 + 24).trim()).toString();
                            else importo = allineaImporto(r.substring(n3 + 8,n3 + 24).trim(),16);
                           // Looks up the full 8-character code in campo. A code that matches the
                           // current sigla but is absent from campo yields -1, which makes the
                           // method print a message and return an empty Vector, dropping every
                           // line built so far.
                           codice = campo.indexOf(r.substring(n3, n3 + 8));
                     } // if sulla lettera significativa
                    if ((codice == -1)||(campo.isEmpty()))  {
                        System.out.println("tabellaCodici vuota ");
                        return new Vector();
                    }
                    else{
                        if ((codice==-2))
                            linea2 = "";
                        else{linea2 = campo.elementAt(codice).toString();
                             dato = desc.elementAt(codice).toString();   
                             // desc entries have 6 leading characters that are cut off before
                             // printing.
                             dativers.addElement(new StringBuffer("  ").append(linea2).append(" ").append(dato.substring(6)).append(" ").append(importo).toString());
                        }
                    }
                 }  // if
                    n3 = n3 + 8 + 16;
                    puntatore_campo++;
                    } //while di 30
                en = 0;
                // S, W, AC and VO sections are printed after the slot scan, whether or not any
                // slot matched.
                if (((String)sigle.elementAt(n8)).equals("S"))  {
                    dativers.addElement((String)descrizioni.elementAt(n8));
                    String qd = getQuadri("77008C");
                    quadro.removeAllElements();
                    if (!qd.equals("")) {
                        if (qd.trim().length() > 60) {
                            quadro = contaCaratteri(qd.trim(), 60);
                        }
                        else quadro.addElement(qd);
                    }
                    else quadro.addElement("non esistono quadri compilati");
                    for (int ive=0;ive<quadro.size();ive++){
                        
                        if (ive == 0)
                            dativers.addElement(new StringBuffer("  Quadri compilati  : ").append(quadro.elementAt(ive).toString()).toString());
                        else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());

                    }
                }  
             if (((String) sigle.elementAt(n8)).equals("W")) { 
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("MODULO_RW")).toString());
             }
             if (((String) sigle.elementAt(n8)).equals("AC")) {
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("QUADRO_AC")).toString());
             } 
             if (((String) sigle.elementAt(n8)).equals("VO")) {
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("QUADRO_VO")).toString());
             } 
             n8++;
             } //while
             // Reached only when a "U" record set no flag, in which case sigle is empty and the
             // loop above does nothing.
             if (!senzadati) dativers.addElement("Non risultano quadri compilati");
             return dativers;
             }
        }

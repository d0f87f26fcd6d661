package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta09 {


  private Vector tabellaQuadri;




  private String recordP = "";

  private String recordR_Q = "";


  private String tipoChiamata = "";




  private Vector getPresentazione_INPDAP() {

    String codiceFiscaleIntermediario;
    String dataImpegno;



    Vector vec_Presentazione = new Vector();

    codiceFiscaleIntermediario = "---";
    dataImpegno = "---";




    // Blank, all zeros or a single "0" all mean no intermediary and give "---".
    if (recordR_Q.substring(117, 133).trim().equals("") | recordR_Q.substring(117, 133).trim().equals("0000000000000000") | recordR_Q.substring(117, 133).trim().equals("0")) {
      codiceFiscaleIntermediario = "---";
    }else{

      codiceFiscaleIntermediario = recordR_Q.substring(117, 133).trim();

    }



    // Submission type at position 54 selects where the commitment date lies: 177-185 for types 1
    // and 4, 68-76 for type 2, 65-73 for type 3. Any other type leaves "---".
    if (recordR_Q.substring(54, 55).trim().equals("1") | recordR_Q.substring(54, 55).trim().equals("4")) {

      if (recordR_Q.substring(177, 185).trim().equals("") | recordR_Q.substring(177, 185).trim().equals("00000000") | recordR_Q.substring(177, 185).trim().equals("0")) {
        dataImpegno = "---";
      }else{
        // The date is stored as ddmmyyyy and shown as dd/mm/yyyy, for example "15032024" gives
        // "15/03/2024".
        dataImpegno = recordR_Q.substring(177, 179) + "/" + recordR_Q.substring(179, 181) + "/" + recordR_Q.substring(181, 185);
      }


    }else{





      if (recordR_Q.substring(54, 55).trim().equals("2")) {


        if (recordR_Q.substring(68, 76).trim().equals("") | recordR_Q.substring(68, 76).trim().equals("00000000") | recordR_Q.substring(68, 76).trim().equals("0")) {
          dataImpegno = "---";
        }else{
          dataImpegno = recordR_Q.substring(68, 70) + "/" + recordR_Q.substring(70, 72) + "/" + recordR_Q.substring(72, 76);
        }

        // campo letto ma non riportato nella ricevuta
        if (!recordR_Q.substring(55, 80).trim().equals("")) {
          recordR_Q.substring(55, 80).trim();
        }


      }else{

          if (recordR_Q.substring(54, 55).trim().equals("3")) {

            if (recordR_Q.substring(65, 73).trim().equals("") | recordR_Q.substring(65, 73).trim().equals("00000000") | recordR_Q.substring(65, 73).trim().equals("0")) {
              dataImpegno = "---";
            }else{
              dataImpegno = recordR_Q.substring(65, 67) + "/" + recordR_Q.substring(67, 69) + "/" + recordR_Q.substring(69, 73);
            }

            // campo letto ma non riportato nella ricevuta
            if (!recordR_Q.substring(55, 73).trim().equals("")) {
              recordR_Q.substring(55, 73).trim();
            }

          }
      }





    }








    String formaFrontespizio = "";
    String formaFrontespizio2 = "";


    // The model code at 27-30 decides which wording the two flags at 133 and 134 produce. Both
    // flags may be set, and each yields its own line.
    if (recordR_Q.substring(27, 30).equals("CAP")) {

        if (recordR_Q.substring(133, 134).equals("1")) {
          formaFrontespizio = "Comunicazione predisposta dal contribuente";
        }

        if (recordR_Q.substring(134, 135).equals("1")) {
          formaFrontespizio2 = "Comunicazione predisposta dal soggetto che la trasmette";
        }


    }else{


        if (recordR_Q.substring(27, 30).equals("CCN")) {


            if (recordR_Q.substring(133, 134).equals("1")) {
              formaFrontespizio = "Comunicazione predisposta dalla consolidante";
            }

            if (recordR_Q.substring(134, 135).equals("1")) {
              formaFrontespizio2 = "Comunicazione predisposta dal soggetto che la trasmette";
            }


        }else{


            if (recordR_Q.substring(27, 30).equals("CTR")) {


                if (recordR_Q.substring(133, 134).equals("1")) {
                  formaFrontespizio = "Comunicazione predisposta dal soggetto che la trasmette";
                }

                if (recordR_Q.substring(134, 135).equals("1")) {
                  formaFrontespizio2 = "Comunicazione predisposta dall'interessato";
                }

            }else{


                if (recordR_Q.substring(133, 134).equals("1")) {
                  formaFrontespizio = "Dichiarazione predisposta dal contribuente";
                }

                if (recordR_Q.substring(134, 135).equals("1")) {
                  formaFrontespizio2 = "Dichiarazione predisposta dal soggetto che la trasmette";
                }

            }
        }
    }



    // raggruppamento dichiarazioni: letto ma non riportato nella ricevuta
    if (recordR_Q.substring(188, 189).equals("1")) {

    }





    vec_Presentazione.addElement ("Codice fiscale dell'intermediario: " + codiceFiscaleIntermediario );
    vec_Presentazione.addElement ("Data dell'impegno: " + dataImpegno);

    // Empty wordings are not added, so the vector holds two to four lines.
    if (! formaFrontespizio.equals("")) {
      vec_Presentazione.addElement (formaFrontespizio);
    }

    if (! formaFrontespizio2.equals("")) {
      vec_Presentazione.addElement (formaFrontespizio2);
    }



    return vec_Presentazione;
  }









  private Vector getPresentazioneUNI() {

    String codiceFiscaleIntermediario;
    String dataImpegno;



    Vector vec_Presentazione = new Vector();

    codiceFiscaleIntermediario = "---";
    dataImpegno = "---";




    if (recordR_Q.substring(263, 279).trim().equals("") | recordR_Q.substring(263, 279).trim().equals("0000000000000000") | recordR_Q.substring(263, 279).trim().equals("0")) {
      codiceFiscaleIntermediario = "---";
    }else{
      codiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
    }




    // Same layout rules as the INPDAP version but with UNI offsets: type at 604, dates at 283, 368
    // or 365.
    if (recordR_Q.substring(604, 605).trim().equals("1") | recordR_Q.substring(604, 605).trim().equals("4")) {



      if (recordR_Q.substring(283, 291).trim().equals("") | recordR_Q.substring(283, 291).trim().equals("00000000") | recordR_Q.substring(283, 291).trim().equals("0")) {
        dataImpegno = "---";
      }else{
        dataImpegno = recordR_Q.substring(283, 285) + "/" + recordR_Q.substring(285, 287) + "/" + recordR_Q.substring(287, 291);
      }



    }else{




      if (recordR_Q.substring(604, 605).trim().equals("2")) {


        if (recordR_Q.substring(368, 376).trim().equals("") | recordR_Q.substring(368, 376).trim().equals("00000000") | recordR_Q.substring(368, 376).trim().equals("0")) {
          dataImpegno = "---";
        }else{
          dataImpegno = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);
        }

        // campo letto ma non riportato nella ricevuta
        if (!recordR_Q.substring(355, 380).trim().equals("")) {
          recordR_Q.substring(355, 380).trim();
        }



      }else{

          if (recordR_Q.substring(604, 605).trim().equals("3")) {

            if (recordR_Q.substring(365, 373).trim().equals("") | recordR_Q.substring(365, 373).trim().equals("00000000") | recordR_Q.substring(365, 373).trim().equals("0")) {
              dataImpegno = "---";
            }else{
              dataImpegno = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);
            }

            // campo letto ma non riportato nella ricevuta
            if (!recordR_Q.substring(355, 365).trim().equals("")) {
              recordR_Q.substring(355, 365).trim();
            }

          }
      }



    }








    String dichiarazioneTesto = "Impegno a presentare in via telematica la dichiarazione:--";
    String ricezioneTesto = "NO";

    // Only the value "1" means the telematic notice is received; anything else, including blank,
    // shows "NO".
    if (getRicezioneAvvisoTelematico().equals("1")) {
      ricezioneTesto = "SI";
    }



    // A flag other than "1" or "2" leaves the placeholder sentence in place.
    if (recordR_Q.substring(279, 280).equals("1")) {
       dichiarazioneTesto = "Dichiarazione predisposta dal contribuente";
    }else{
       if (recordR_Q.substring(279, 280).equals("2")) {
         dichiarazioneTesto = "Dichiarazione predisposta dal soggetto che la trasmette";
       }
    }







    vec_Presentazione.addElement ("Codice fiscale dell'intermediario: " + codiceFiscaleIntermediario );
    vec_Presentazione.addElement ("Data dell'impegno: " + dataImpegno);

    vec_Presentazione.addElement (dichiarazioneTesto);


    vec_Presentazione.addElement ("Ricezione avviso telematico: " + ricezioneTesto);



    return vec_Presentazione;
  }








  private String getProgDelegato() {

    String valore = "";


    valore = recordP.substring(161, 164);

    return valore;
  }




  private String getProgUtente() {

    String valore = "";


    valore = recordP.substring(79, 82);

    return valore;
  }





  private String getProtocollo() {


      String rigaProtocollo = "";

      String estrattoNrRicevuta = recordR_Q.substring(0, 17);

      String estraProtocollo = recordR_Q.substring(32, 38);

      String dataProtocollo = "";


      // The receipt number begins with a yymmdd date; for example "240315..." becomes
      // "15/03/2024". The century is fixed at 20.
      dataProtocollo = estrattoNrRicevuta.substring(4, 6) + "/" +
                       estrattoNrRicevuta.substring(2, 4) + "/20" +
                       estrattoNrRicevuta.substring(0, 2);




      // Only receipts of type "R" get the protocol and the date; any other type shows the bare
      // receipt number.
      if (recordR_Q.substring(17, 18).equals("R")) {


          // INP records hold the submission type at position 54, other models at 604; types 2, 3
          // and 4 read "trasmessa", anything else "presentata".
          if (recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {

            if (recordR_Q.substring(54, 55).trim().equals("2") | recordR_Q.substring(54, 55).trim().equals("3") | recordR_Q.substring(54, 55).trim().equals("4")) {
              rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  trasmessa il " + dataProtocollo;
            }else{
              rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  presentata il " + dataProtocollo;
            }


          }else{


              if (recordR_Q.substring(604, 605).trim().equals("2") | recordR_Q.substring(604, 605).trim().equals("3") | recordR_Q.substring(604, 605).trim().equals("4")) {
                rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  trasmessa il " + dataProtocollo;
              }else{
                rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  presentata il " + dataProtocollo;
              }



          }


      } else{
          rigaProtocollo = estrattoNrRicevuta;
      }

    return rigaProtocollo;
  }








  private String getQuadri(String val_qdr) {

    String risultato = "";
    String valore = "";

    int intInizioL;
    int intInizioR;

    String rec_part = "";
    String rec_var = "";


    boolean flag_C = false;



    // leggiQuadri refills tabellaQuadri from val_qdr before the loop, so the table must not be
    // read between calls expecting a previous content.
    leggiQuadri(val_qdr);




    for (int conta_quadri = 0; conta_quadri < tabellaQuadri.size(); conta_quadri++) {




      rec_part = tabellaQuadri.elementAt(conta_quadri).toString();

      // Each table entry starts with two 4-digit offsets, for example "01200121" gives the field
      // recordR_Q.substring(120, 121). A non-numeric prefix throws NumberFormatException.
      intInizioL = Integer.valueOf(rec_part.substring(0, 4)).intValue();
      intInizioR = Integer.valueOf(rec_part.substring(4, 8)).intValue();




      if (recordR_Q.substring(intInizioL, intInizioR).trim().equals("1")) {

        valore = "";


        // The "$" prefix is only set inside the 730 branch; for other models valore stays empty.
        if (recordR_Q.substring(27, 30).equals("730")) {


              // For the 730 model the last character of the entry is a type marker and is stripped
              // from the label; other models use the whole tail after offset 8.
              rec_var = rec_part.substring(8, rec_part.length()-1);


                    // il "$" precede solo il primo quadro di tipo C
                    if (rec_part.substring(rec_part.length()-1).equals("C")) {

                      if (flag_C == false) {
                        valore = "$";

                        flag_C = true;
                      }

                    }




          }else{

              rec_var = rec_part.substring(8);

          }


          // A 730 label starting with "H" is dropped from the result even when its flag is "1".
          if (recordR_Q.substring(27, 30).equals("730") && rec_var.trim().startsWith("H")) {

              System.out.println("presensa quadro H impostato : <" + rec_var + ">. Il quadro viene eliminato.");
              rec_var = "";
          }else{

              risultato = risultato + valore + rec_var + " ";
          }

      }


    }


    return risultato;



  }




    private String getQuadri_IRAP() {

      String risultato = "Quadri IRAP assenti";


      if (recordR_Q.substring(602, 603).equals("1") | recordR_Q.substring(602, 603).equals("2")) {
        risultato = "Quadri IRAP presenti";
      }

      return risultato;
   }










  private String getQuadriUNI(String val_qdr) {

    String risultato = "";
    String valore = "";

    int intInizioL;
    int intInizioR;

    String rec_part = "";
    String rec_var = "";



    leggiQuadri(val_qdr);




    for (int conta_quadri = 0; conta_quadri < tabellaQuadri.size(); conta_quadri++) {



          rec_part = tabellaQuadri.elementAt(conta_quadri).toString();

          intInizioL = Integer.valueOf(rec_part.substring(0, 4)).intValue();
          intInizioR = Integer.valueOf(rec_part.substring(4, 8)).intValue();




          // Unlike getQuadri, any value other than "0" counts as present, including blanks, and
          // the raw field is appended, for example "RN:3 ".
          if (!recordR_Q.substring(intInizioL, intInizioR).trim().equals("0")) {

                valore = "";
                rec_var = rec_part.substring(8);

                risultato = risultato + valore + rec_var + ":" + recordR_Q.substring(intInizioL, intInizioR) + " ";

          }


      }


    return risultato;



  }








    private String getQuadro_AC() {

      String valore = "Quadro AC assente";

      if (recordR_Q.substring(598, 599).equals("1") | recordR_Q.substring(598, 599).equals("2")) {
        valore = "Quadro AC presente";
      }


      return valore;

    }









   private String getQuadro_SO() {



      String valore = "Casella quadro SO: NO";



     if (recordR_Q.substring(91, 92).equals("1")) {
       valore = "Casella quadro SO: SI";
     }



      return valore;



   }









    private String getQuadro_VO() {

      String valore = "Quadro VO assente";



      if (recordR_Q.substring(597, 598).equals("1") | recordR_Q.substring(597, 598).equals("2")) {
        valore = "Quadro VO presente";
      }



      return valore;

    }






  private Vector getQuadroAS_sezione1() {

    String tiporec = "---";
    String datil = "";
    int inizioblocco = 0;
    int fineblocco = 0;
    String blocco = "";



    // due blocchi consecutivi di 40 caratteri
    inizioblocco = 1158;
    // Each block is 40 characters wide, so the end is always the start plus 40.
    fineblocco = inizioblocco+40;

    blocco = recordR_Q.substring(inizioblocco, fineblocco);

    Vector vec_sezione1 = new Vector();


    for (int i = 0; i < 2; i++) {

      if (i > 0) {

          inizioblocco = inizioblocco + 40;
          fineblocco = inizioblocco + 40;
          blocco = recordR_Q.substring(inizioblocco, fineblocco);

      }



      // A block whose first character is blank or "0" is skipped entirely and adds no lines.
      if (blocco.substring(0, 1).trim().equals("") | blocco.substring(0, 1).trim().equals("0")) {

      }else{


        // A blank separator line goes before the second block only when that block is shown.
        if (i > 0) {

          vec_sezione1.addElement(" ");
        }




        tiporec = blocco.substring(0, 1).trim();


        datil = blocco.substring(1, 3) + "/" + blocco.substring(3, 5) + "/" + blocco.substring(5, 9);



        // Numero, articolo and comma are parsed as integers, which drops leading zeros; blank
        // fields throw NumberFormatException.
        int numero = Integer.valueOf(blocco.substring(9, 15).trim()).intValue();
        int articolo = Integer.valueOf(blocco.substring(15, 21).trim()).intValue();

        String articolosub = "";
        // A blank or "0" sub-article shows the article alone, otherwise "article-sub", for example
        // "5-2"; the comma uses the same rule.
        if (blocco.substring(21, 27).trim().equals("") | blocco.substring(21, 27).trim().equals("0")) {
          articolosub = "" + articolo;
        }else{
          articolosub = blocco.substring(21, 27).trim();
          articolosub = articolo + "-" + articolosub;
        }

        int comma = Integer.valueOf(blocco.substring(27, 33).trim()).intValue();
        String commasub = "";
        if (blocco.substring(33, 39).trim().equals("") | blocco.substring(33, 39).trim().equals("0")) {
          commasub = "" + comma;
        }else{
          commasub = blocco.substring(33, 39).trim();
          commasub = comma + "-" + commasub;
        }



        String lettera = "---";
        if (!blocco.substring(39, 40).trim().equals("")) {
          lettera = blocco.substring(39, 40).trim();
        }



        vec_sezione1.addElement(("AS" + (i+1)));
        vec_sezione1.addElement(("Tipologia: " + tiporec + "   Data: " + datil));

        vec_sezione1.addElement(("Num. " + numero + "  Art. " + articolosub + "  Comma " + commasub + "  Lett. " + lettera));

      }




    }


    return vec_sezione1;
  }





     private Vector getRappr() {



         String denominazione = "";
         String codicefiscale = "";
         String tipologia = "";
         String testo08 = "";
         String numerocf = "";

         Vector vec_famCetegoria = new Vector();




         codicefiscale = recordR_Q.substring(230, 246).trim();




         denominazione = recordR_Q.substring(306, 366);

         tipologia = "---";
         numerocf = "---";



         // With both code and name blank, the person label is used and both values stay "---".
         if (codicefiscale.trim().equals("") && denominazione.trim().equals("")) {
            testo08 = "Cognome e nome  : ";
         }else{



                    if (! codicefiscale.trim().equals("")) {
                       numerocf = codicefiscale;

                    }

                    if (! denominazione.trim().equals("")) {
                      tipologia = denominazione;
                    }



                    // A 16-character fiscal code is treated as a person: the name splits at 24
                    // into surname and first name, joined by a space. Any other length is treated
                    // as an organisation name.
                    if (codicefiscale.trim().length()==16) {


                      if (! denominazione.trim().equals("")) {
                        tipologia = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
                      }



                      testo08 = "Cognome e nome  : ";
                    }



                    if (codicefiscale.trim().length()!=16) {
                      testo08 = "Denominazione   : ";

                      if (! denominazione.trim().equals("")) {
                        tipologia = denominazione.trim();
                      }
                    }


          }


          // The name is passed through controllaStringa before it is added to the output.
          tipologia = controllaStringa(tipologia);

          recordR_Q.substring(366, 368);




         vec_famCetegoria.addElement(testo08 + tipologia);
         vec_famCetegoria.addElement("Codice fiscale  : " + numerocf);



         return vec_famCetegoria;
     }





    public String getRicezioneAvvisoTelematico() {

       return recordR_Q.substring(282, 283).trim();

    }








  private Vector getRiscontroDich() {

    Vector vec_RiscontroDich = new Vector();



    // Positions 573-613 hold the two declaration check values and 613-653 the two receipt check
    // values, 20 characters each, returned in that order.
    String delegatoDich = recordP.substring(573, 593).trim();
    String rappresentanteInteressatoDich = recordP.substring(593, 613).trim();

    vec_RiscontroDich.addElement(delegatoDich);
    vec_RiscontroDich.addElement(rappresentanteInteressatoDich);


    return vec_RiscontroDich;
  }







  private Vector getRiscontroRic() {

    Vector vec_RiscontroRic = new Vector();



    String delegatoRic = recordP.substring(613, 633).trim();
    String rappresentanteInteressatoRic = recordP.substring(633, 653).trim();

    vec_RiscontroRic.addElement(delegatoRic);
    vec_RiscontroRic.addElement(rappresentanteInteressatoRic);


    return vec_RiscontroRic;
  }








   private String getScelta() {

      String ritorno = "non espressa";
      String ritorno2 = "";


        // The beneficiary is read only when position 1900 is "0"; any other value leaves the
        // result "non espressa" regardless of the flags.
        if (recordR_Q.substring(1900, 1901).equals("0")) {


          // The flags at 1892-1898 are checked in a fixed order, and the first "1" wins, so with
          // several flags set only the earliest is reported.
          if (recordR_Q.substring(1892, 1893).equals("1")) {

            ritorno2 = "Stato";
          }else{

            if (recordR_Q.substring(1893, 1894).equals("1")) {

              ritorno2 = "Chiesa cattolica";
            }else{

              if (recordR_Q.substring(1894, 1895).equals("1")) {

                ritorno2 = "Unione Chiese cristiane avventiste del 7mo giorno";
              }else{

                if (recordR_Q.substring(1895, 1896).equals("1")) {

                  ritorno2 = "Assemblee di Dio in Italia";
                }else{

                  if (recordR_Q.substring(1896, 1897).equals("1")) {

                    ritorno2 = "Unione delle Chiese Metodiste e Valdesi";
                  }else{

                    if (recordR_Q.substring(1897, 1898).equals("1")) {

                      ritorno2 = "Chiesa Evangelica Luterana in Italia";
                    }else{

                      if (recordR_Q.substring(1898, 1899).equals("1")) {

                        ritorno2 = "Unione Comunita' Ebraiche Italiane";
                      }

                    }
                  }
                }
              }
            }
          }


        }


        // Certain model codes in recordP, a date field starting with "2000", or call type "E" only
        // report whether a choice was made ("espressa"), never which beneficiary; otherwise the
        // chosen name is shown directly.
        if (recordP.substring(60, 63).equals("X10") | recordP.substring(60, 63).equals("Q20") | recordP.substring(145, 161).trim().startsWith("2000") | tipoChiamata.equals("E")) {

          if (! ritorno2.trim().equals("")) {
            ritorno = "espressa";

          }else{
            ritorno = "non espressa";
          }
        }else{

          if (! ritorno2.trim().equals("")) {
            ritorno = ritorno2;
          }

        }

        return ritorno;
  }



    private Vector getScelta_DaUfficio() {

      String par_inizio;
      String par_tra;
      String par_fine;
      String label_Interessato = "    DICHIARANTE: ";
      String label_Coniuge = "    CONIUGE    : ";
      String label_Destinazione = "";
      String label_Ottomille = "";
      String label_Cinquemille = "";
      String label_Irpef = "";



      if (tipoChiamata.equals("I")) {

        par_inizio = "<strong>";
        par_tra = "<br>";
        par_fine = "</strong>";

      }else{
        // Plain-text markers replace HTML tags when tipoChiamata is not "I"; par_fine takes "~1"
        // before par_tra is overwritten with a newline, so the order of these two assignments
        // matters.
        par_inizio = "~2";
        par_tra = "~1";
        par_fine = par_tra;
        par_tra = "\n";

      }


        label_Destinazione = par_inizio + "SCELTA PER LA DESTINAZIONE " + par_fine;
        label_Ottomille = par_inizio + "DELL'OTTO PER MILLE " + par_fine;
        label_Cinquemille = par_inizio + "DEL CINQUE PER MILLE " + par_fine;
        label_Irpef = par_inizio + "DELL'IRPEF" + par_fine;

        String appoggio = "";




      Vector vec_DaUfficio = new Vector();




      // Only 730 and UNI models produce lines; for any other model code the vector is empty.
      if (recordR_Q.substring(27, 30).equals("730")) {



            appoggio = get8XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + par_tra + label_Destinazione + label_Ottomille + label_Irpef);


            vec_DaUfficio.addElement(par_tra + label_Interessato + appoggio);



            // Position 247 set to "1" adds the spouse's choices after the declarant's, for both
            // the 8 and 5 per mille sections.
            if (recordR_Q.substring(247, 248).equals("1")) {


                    appoggio = get8XMilleConiuge();


                    vec_DaUfficio.addElement(par_tra + label_Coniuge + appoggio);


            }



            vec_DaUfficio.addElement(par_tra + " ");


            appoggio = get5XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + " " + par_tra + label_Destinazione + label_Cinquemille + label_Irpef);


            vec_DaUfficio.addElement(par_tra + label_Interessato + appoggio);



            if (recordR_Q.substring(247, 248).equals("1")) {


                    appoggio = get5XMilleConiuge();


                    vec_DaUfficio.addElement(par_tra + label_Coniuge + appoggio);

            }


      }




      if (recordR_Q.substring(27, 30).equals("UNI")) {


            appoggio = get8XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + par_tra + label_Destinazione + label_Ottomille + label_Irpef);

            // UNI lines carry no declarant label and never include a spouse.
            vec_DaUfficio.addElement(par_tra + appoggio);


            vec_DaUfficio.addElement(par_tra + " ");


            appoggio = get5XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + " " + par_tra + label_Destinazione + label_Cinquemille + label_Irpef);

            vec_DaUfficio.addElement(par_tra + appoggio);

      }



      return vec_DaUfficio;

    }






}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Formats fields of a fixed-width receipt record into printable text; the P record and the R/Q
 * record are read at fixed character offsets, so every substring assumes the record is at least as
 * long as the highest offset used, or StringIndexOutOfBoundsException is thrown.
 */
public class DatiRicevuta12 {

    /**
     * Both records and tipoUnico start empty, so any getter that takes a substring before they are
     * filled throws instead of returning a blank.
     */
    private String recordP = "";
    private String recordR_Q = "";
    private String tipoUnico = "";


/**
 * Estrae dal tracciato record il solo dato richiesto inserendolo in uno String
 * @param key dato da estrarre
 */
    public String getDato(String key) {
        // An unknown key falls through every test and returns the empty string; no exception is
        // raised.
        String dato = "";

        // The tests are independent ifs, not else-if, so every comparison runs for each call; if
        // two branches matched the same key, the last one would win.
        if (key.equals("PROT")) {
            dato = getProtocollo();
        }
        if (key.equals("CONTR_DENOM")) {
            dato = getContr_Denom();
        }
        if (key.equals("CONTR_CF")) {
            dato = getContr_CF();
        }
        if (key.equals("CONTR_PIVA")) {
            dato = getContr_Piva();
        }
        if (key.equals("IMPR_AGR")) {
            dato = getImpr_Agr();
        }
        if (key.equals("COD_ATT")) {
            dato = getCod_Att();
        }
        if (key.equals("CONTR_DIC")) {
            dato = getContr_Dic();
        }
        if (key.equals("EREDE_DIC")) {
            dato = getErede_Dic();
        }
        if (key.equals("NOTIFICAZIONE_1")) {
              dato = getCFNotificazione();
          }
          if(key.equals("NOTIFICAZIONE_2")) {
              dato = getCFNotificazioneConiuge();
          }
        if (key.equals("PERIMP")) {
            dato = getPerimp();
        }
        if (key.equals("STUDISETTORE")) {
            dato = getStudiSettore();
        }
        if (key.equals("INDICATORI")) {
            dato = getIndicatori();
        }
        if (key.equals("MOD730_4")) {
            dato = getMod730_4();
        }
        if (key.equals("DICHIARAZIONE_SOSTITUTIVA")) {
            dato = getDich_sost_AS107();
        }
        if (key.equals("DICH_UNICO")) {
            dato = getDichUnicoIRAP();
        }
        if (key.equals("SCELTA1")) {
              dato = get8XMilleDichiarante();
          }
          if(key.equals("SCELTA2")) {
              dato = get8XMilleConiuge();
          }
        if (key.equals("SCELTA_5MILLE1")) {
              dato = get5XMilleDichiarante();
          }
          if(key.equals("SCELTA_5MILLE2")) {
              dato = get5XMilleConiuge();
          }
        if (key.equals("PARAMETRI")) {
            dato = getParametri();
        }
        // The quadri code is built from characters 27 to 31 of the R/Q record plus the section
        // letter, so the lookup key depends on the record type code stored at that position.
        if (key.equals("QUADRI_C")) {
            dato = getQuadri(recordR_Q.substring(27, 32) + "C");
        }
        if (key.equals("QUADRI_D")) {
            dato = getQuadri(recordR_Q.substring(27, 32) + "D");
        }
        // QUADRI_D_UNI is tested twice; when tipoUnico is R, V or S the later block below
        // overwrites the result of getQuadriUNI, otherwise this value is kept.
        if(key.equals("QUADRI_D_UNI")) {
            dato = getQuadriUNI(recordR_Q.substring(27,32) + "D");
        }
        if(key.equals("QUADRI_C_UNI")) {
            // tipoUnico picks the prefix: "U" keeps four type characters (28 to 31), while "IVA"
            // and "770" keep only two (30 to 31), so each key keeps the same total length of
            // prefix plus suffix. If tipoUnico matches none of R, V or S, dato stays empty.
            if(tipoUnico.equals("R")) {
                dato = getQuadri("U" + recordR_Q.substring(28,32) + "C");
            }
            if(tipoUnico.equals("V")) {
                dato = getQuadri("IVA" + recordR_Q.substring(30,32) + "C");
            }
            if(tipoUnico.equals("S")) {
                dato = getQuadri("770" + recordR_Q.substring(30,32) + "C");
            }
        }
        if(key.equals("QUADRI_D_UNI")) {
            if(tipoUnico.equals("R")) {
                dato = getQuadri("U" + recordR_Q.substring(28,32) + "D");
            }
            if(tipoUnico.equals("V")) {
                dato = getQuadri("IVA" + recordR_Q.substring(30,32) + "D");
            }
            if(tipoUnico.equals("S")) {
                dato = getQuadri("770" + recordR_Q.substring(30,32) + "D");
            }
        }
        if (key.equals("QUADRI_D_770")) {
            dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
        }
        if (key.equals("QUADRO_SO")) {
            dato = getQuadro_SO();
        }
        if (key.equals("QUADRO_AC")) {
            dato = getQuadro_AC();
        }
        if (key.equals("QUADRI_IRAP")) {
            dato = getQuadri_IRAP();
        }
         if (key.equals("MODULO_RW")) {
            dato = getModulo_RW();
        }
         
            if (key.equals("QUADRO_VO")) {
            dato = getQuadro_VO();
        }
        if (key.equals("DATI_BANCA")) {
            dato = getDatiBanca();
        }
        if (key.equals("CENTRO_SERVIZIO")) {
              dato = getCentroServizio();
          }
          
        if (key.equals("RESP_DENOM")) {
            dato = getDenomUtente();
        }
        if (key.equals("RESP_CF")) {
            dato = getCFUtente();
        }
        if (key.equals("RESP_PROG")) {
            dato = getProgUtente();
        }
        if (key.equals("RESP_TIPO")) {
            dato = getTipoUtente();
        }
        if (key.equals("NOTE_DENOM")) {
            dato = getDenomDelegato();
        }
        if (key.equals("NOTE_CF")) {
            dato = getCFDelegato();
        }
        if (key.equals("NOTE_PROG")) {
            dato = getProgDelegato();
        }
        if (key.equals("NOTE_TIPO")) {
            dato = getTipoDelegato();
        }
        if (key.equals("NOTE_NOME_FILE")) {
            dato = getNomeFile();
        }
        if (key.equals("NOTE_DATA_RICEV")) {
            dato = getDataProduzioneRicev();
        }
        if (key.equals("NOTE_VERSIONE")) {
            dato = getVersioneControllo();
        }
        if (key.equals("NOTE_VERSIONE_DIC")) {
            dato = getVersioneControlloDic();
        }
        if (key.equals("NOTE_ID")) {
            dato = getIdUtente();
        }
        if (key.equals("HASH_RICEVUTA")) {
            dato = getHashRicevuta();
        }
        
        if (key.equals("INVIO_PREAVV_TEL")) {
        	  dato = getInvioAvvisoTelematico();
        }
        if (key.equals("RICEZ_PREAVV_TEL")) {
      	  dato = getRicezioneAvvisoTelematico();
        }

        if (key.equals("TIPO_SOGG_INCARICATO")) {
        	  dato = getTipoSoggIncaricato();
        }
        if (key.equals("PERIODO_FRUIZIONE")) {
      	  dato = getPeriodoFruizione();
        }
        return dato;
    }
   
    

/**
 * Estrae dal tracciato record il solo dato richiesto inserendolo in un Vector
 * @param key dato da estrarre
 */
    public Vector getDatoVettore(String key) {
        // An unknown key returns a new empty Vector, never null, so callers can iterate over the
        // result without checking.
        Vector dato = new Vector();

        if (key.equals("QUADRO_AS")) {
            dato = getQuadroAS_sezione1();
        }
        if (key.equals("TIPO_DICH")) {
              dato = getTipoDich();
          }
          if(key.equals("TIPO_DICH_UNI")) {
              dato = getTipoDichUni();
          }
          if(key.equals("TIPO_DICH_CONDONO")) {
              dato = getTipoDichCondono();
          }
        if (key.equals("OPERAZIONI_STRAORDINARIE")) {
              dato = getOpStraordinarie();
          }
        if (key.equals("ADESIONE")) {
              dato = getDatiAdesione();
          }
         if (key.equals("ADESIONE_VERS")) {
              dato = getDatiAdesioneVersamenti();
          }
        if (key.equals("DATI_SOCI")) {
              dato = getDatiSoci();
          }
          if(key.equals("DATI_SOGGETTI")) {
              dato = getDatiSoggetti();
          }
        if (key.equals("FIRMA_ADESIONE")) {
              dato = getFirmaAdesione();
          }
        if (key.equals("FIRMA_INCARICATO")) {
              dato = getCF_incaricato();
          }
        if (key.equals("FIRMA_INCARICATI_IRAP")) {
              dato = getCF_incaricatiIRAP();
          }
          
          if (key.equals("ALTRI_DATI")) {
              dato = getAltriDati();
          }
          
        if (key.equals("VISTO")) {
            dato = getVisto();
        }
        if (key.equals("CERTIF")) {
            dato = getCertifTribut();
        }
        if (key.equals("FIRMA_730")) {
            dato = getFirma730();
        }
         if (key.equals("FIRMA")) {
            // The index passed to getFirma selects the signature section: 0 is the general one, 1
            // to 4 are the four 77S sections.
            dato = getFirma(0);
        }
        if (key.equals("FIRMA_77S_SEZ1")) {
            dato = getFirma(1);
        }
        if (key.equals("FIRMA_77S_SEZ2")) {
            dato = getFirma(2);
        }
        if (key.equals("FIRMA_77S_SEZ3")) {
            dato = getFirma(3);
        }
        if (key.equals("FIRMA_77S_SEZ4")) {
            dato = getFirma(4);
        }
        if (key.equals("EREDE")) {
            dato = getErede();
        }
        if (key.equals("EREDE_IRAP")) {
            dato = getEredeIRAP();
        }
        if (key.equals("PRESENTAZIONE")) {
            dato = getPresentazione();
        }
        if (key.equals("PRESENTAZIONE_INPDAP")) {
            dato = getPresentazione_INPDAP();
        }
        if(key.equals("PRESENTAZIONE_UNI")) {
            dato = getPresentazioneUNI();
        }
        
        if (key.equals("SEGNAL")) {
            dato = getSegnal();
        }
        if (key.equals("SEGNAL_INPDAP")) {
            dato = getSegnal_INPDAP();
        }
        if (key.equals("DATI_CONT")) {
              dato = getDatiCont();
          }
        if(key.equals("DATI_CONT_UNICO")) {
              dato = getDatiContUnico();
          }
        if (key.equals("IRREG")) {
              // The argument 0 or 1 picks the normal irregularity list or the one for the received
              // file; the INPDAP variants below follow the same convention.
              dato = getIrreg(0);
          }
          if(key.equals("IRREG_RICFILE")) {
            dato = getIrreg(1);
        }
		  if(key.equals("IRREG_INPDAP")) {
            dato = getIrreg_INPDAP(0);
        }
        if(key.equals("IRREG_RICFILE_INPDAP")) {
            dato = getIrreg_INPDAP(1);
        }
        if (key.equals("RISCONTRO_RIC")) {
              dato = getRiscontroRic();
          }
        if (key.equals("RISCONTRO_DICH")) {
              dato = getRiscontroDich();
          }
        if (key.equals("SCELTA_SCE")) {
              dato = getSceltaInternet_daSCE();
          }
        if (key.equals("SCELTA")) {
            dato = getSceltaInternet();
        }
        if (key.equals("SCELTA_DAUFF")) {
              dato = getScelta_DaUfficio();
          }
        if (key.equals("TIPO_COM")) {
            dato = getTipoComunicazione();
        }
        if(key.equals("TRASPARENZA")) {
            dato = getTrasparenza();
        }
	if(key.equals("TIPO_COM_IVD")) {
            dato = getTipoDichIVD();
        }
	if(key.equals("FIRMA_IVD")) {
            dato = getFirmaIVD();
        }
	if(key.equals("PERIODO_IVD")) {
            dato = getPeriodoIVD();
        }
        if(key.equals("AMM_DICH")) {
            dato = getAmministrazioneDichiarante();
        }
        if(key.equals("AMM_APP")) {
            dato = getAmministrazioneAppartenenza();
        }
        if(key.equals("SEDE_SERVIZIO")) {
            dato = getSedeServizio();
        }

        if(key.equals("FIRMA_INPDAP")) {
              dato = getFirmaINPDAP();
          }
          if(key.equals("FIRMA_INPDAP2")) {
              dato = getFirmaINPDAP2();
          }
          if(key.equals("RAPPR_INPDAP")) {
              dato = getRappr();
          }
          if(key.equals("ASSISTENZA_FISCALE")) {
              dato = getAssistenzaFiscale();
          }
        return dato;
    }

    private String getDenomDelegato() {
        // Characters 164 to 223 of the P record, a 60-character field kept untrimmed so it keeps
        // its width.
        return recordP.substring(164, 224);
    }

    private String getDenomUtente() {
        // Characters 82 to 141 of the P record, also 60 characters wide and untrimmed.
        return recordP.substring(82, 142);
    }
   

/* getDescrizioneElemento
   restituisce una riga contenente la descrizione dell'elemento di riscontro*/
    public String getDescrizioneElemento(String testopos) {

        String totale = "";
        String descri = "";

        // estraggo la descrizione dell'elemento
        descri = testopos.substring(246, 306);
        // compongo la riga
        if (testopos.substring(38, 54).trim().length() == 16) {
            descri = descri.substring(0, 24).trim() + " " + descri.substring(24).trim();
        }

        // The code is printed untrimmed so rows stay aligned in a 16-character column, with two
        // leading spaces and one trailing space.
        totale = "  " + testopos.substring(38, 54) + "  " + descri.trim() + " ";

        return totale;
    }

  
    private String getDich_sost_AS107() {
        String riga = "";
        // Each of the four flags at positions 1970 to 1973 adds its letter when set to "1"; for
        // example flags "1010" give "A C ".
        if (recordR_Q.substring(1970, 1971).trim().equals("1")) riga += "A ";
        if (recordR_Q.substring(1971, 1972).trim().equals("1")) riga += "B ";
        if (recordR_Q.substring(1972, 1973).trim().equals("1")) riga += "C ";
        if (recordR_Q.substring(1973, 1974).trim().equals("1")) riga += "D ";
        // With no flag set the placeholder "---" is printed instead of an empty field.
        if (riga.trim().equals("")) riga = "---";
        return riga;
    }

    private String getDichiarante_CF() {
        return recordR_Q.substring(153, 169).trim();
    }

    private String getDichUnicoIRAP() {
        String stampaUnico="";
       // Only a non-blank single character at position 2143 is returned, otherwise the empty
       // string.
       if (!recordR_Q.substring(2143,2144).trim().equals("")) {
            stampaUnico = recordR_Q.substring(2143,2144);
        }
       return stampaUnico;
    }

    private Vector getErede() {
        Vector<String> erede = new Vector<String>();
        String cf = recordR_Q.substring(153,169).trim();
        String cf_societa = "";
        // The company tax code sits at 2099 to 2109 for IVA and IVC records and at 1994 to 2004
        // for the others, so its position depends on the record type.
        if (recordR_Q.substring(27,30).equals("IVA") || recordR_Q.substring(27,30).equals("IVC")) {
            cf_societa = recordR_Q.substring(2099, 2110).trim();
        } else {
            cf_societa = recordR_Q.substring(1994, 2005).trim();
        }
        String cognomenome = recordR_Q.substring(169, 229);
        String nominativo = "---";
        String label = "";
        String tipo = "---";
        String piva = "---";
        String codicecarica = "---";
        String datanomina = "---";
        String proc_terminata = "---";
        String art_743 = "---";
        String data_inizio = "---";
        String data_fine = "---";
       // Blank, "0" and eleven zeros all count as no company code and print as "---".
       if (cf_societa.trim().equals("") || cf_societa.trim().equals("0") || cf_societa.trim().equals("00000000000")) {
          piva = "---";
          } else {
          piva = cf_societa;
          }
          // When both the tax code and the name are blank, only the label is set; tipo and
          // nominativo keep "---".
          if (cf.trim().equals("") && cognomenome.trim().equals("")) {
            label = "Cognome e nome  : ";
            } else {
            if (cf.trim().equals("") || cf.trim().equals("0") || cf.trim().equals("0000000000000000")) {
               tipo = "---";
               } else {
               tipo = cf;
               }
            if (!cognomenome.trim().equals("")) {
               nominativo = cognomenome;
               }
            // A 16-character tax code means a person: the 60-character field is read as 24
            // characters of surname followed by the name and rejoined with one space. Any other
            // length means an entity and the whole field is trimmed into a denomination.
            if (cf.trim().length() == 16) {
               if (!cognomenome.trim().equals("")) {
                  nominativo = cognomenome.substring(0, 24).trim() + " " + cognomenome.substring(24).trim();
                  }
               label = "Cognome e nome  : ";
               }
            if (cf.trim().length() != 16) {
               label = "Denominazione   : ";
               if (!cognomenome.trim().equals("")) {
                  nominativo = cognomenome.trim();
                  }
               }
            }

            // controllaStringa is applied to the name before appending it to the label.
            label += controllaStringa(nominativo);

            if (recordR_Q.substring(397, 399).trim().equals("") ||
               recordR_Q.substring(397, 399).trim().equals("00") ||
               (recordR_Q.substring(397, 399).trim().equals("0"))) {
               codicecarica = "---";
               } else {
               codicecarica = recordR_Q.substring(397, 399);
               }
            if (recordR_Q.substring(2110, 2111).equals("1")) {
               art_743 = "SI";
               } else {
               art_743 = "NO";
               }
            // Dates are stored as eight digits, day, month, year; for example "01022015" prints as
            // "01/02/2015". All zeros or blank print as "---".
            if (recordR_Q.substring(399, 407).equals("00000000") ||
               recordR_Q.substring(399, 407).trim().equals("") ||
               (recordR_Q.substring(399, 407).trim().equals("0") )) {
               datanomina = "---";
               } else {
               datanomina = recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);
               }
            if (recordR_Q.substring(1977, 1985).equals("00000000") ||
               recordR_Q.substring(1977, 1985).trim().equals("")) {
               data_inizio = "---";
               } else {
               data_inizio = recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);
               }
            if(recordR_Q.substring(1985, 1993).equals("00000000") ||
               recordR_Q.substring(1985, 1993).trim().equals("")) {
               data_fine = "---";
               } else {
               data_fine = recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);
               }
            // Any value other than "1" prints "---" rather than "NO", unlike the art. 74 bis flag
            // above.
            if (recordR_Q.substring(1993, 1994).equals("1")) {
               proc_terminata = "SI";
               } else {
               proc_terminata = "---";
               }

            // The record type at 27 to 29 picks which lines are returned and in which order; the
            // branches are exclusive and the first match wins. A type matching none of them yields
            // an empty Vector, although all fields above were still read.
            if (recordR_Q.substring(27, 30).equals("IVA")) {
               erede.addElement(label.toString());
               erede.addElement("Codice fiscale  : " + tipo.toString());
               erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data nomina    : " + datanomina.toString());
               erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
               erede.addElement("Art. 74 bis     : " + art_743.toString());
               erede.addElement("Data inizio procedura o decesso del contribuente: " + data_inizio.toString());
               erede.addElement("Data fine procedura   : " + data_fine.toString());
               erede.addElement("Procedura non ancora terminata: " + proc_terminata.toString());
               } else if (recordR_Q.substring(27, 30).equals("CNM")) {
               erede.addElement(label.toString());
               erede.addElement("Codice fiscale  : " + tipo.toString());
               erede.addElement("Codice carica   : " + codicecarica.toString());
               erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
               } else if (recordR_Q.substring(27, 30).startsWith("77")) {
                  erede.addElement(label.toString());
                  erede.addElement("Codice fiscale  : " + tipo.toString());
                  erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " + datanomina.toString());
                  } else if (recordR_Q.substring(27, 30).equals("UNI")) {
                     erede.addElement(label.toString());
                     erede.addElement("Codice fiscale  : " + tipo.toString());
                     erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " +
                     datanomina.toString());
                     erede.addElement("Data inizio procedura : " + data_inizio.toString());
                     erede.addElement("Data fine procedura   : " + data_fine.toString());
                     erede.addElement("Procedura non ancora terminata: " + proc_terminata.toString());
                     erede.addElement("Codice fiscale societa' o ente dichiarante : " + piva.toString());
                     } else if (recordR_Q.substring(27, 30).equals("U60") ||
                        recordR_Q.substring(27, 30).equals("U50") || 
                        recordR_Q.substring(27, 30).equals("U61")) {
                         erede.addElement(label.toString());
                         erede.addElement("Codice fiscale  : " + tipo.toString());
                         erede.addElement("Codice carica   : " + codicecarica.toString() + "       Data carica    : " + datanomina.toString());
                         erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
                         } else if (recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD")) {
                            erede.addElement("Codice fiscale  : " + tipo.toString());
                            erede.addElement("Codice carica   : " + codicecarica.toString());
                            erede.addElement("Codice fiscale societa' dichiarante : " + piva.toString());
                            }

            return erede;
    }
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta10 {

	/**
	 * Contiene l'intero record P
	 */
	   private String recordP = "";
	/**
	 * Contiene l'intero record R
	 */
	   private String recordR_Q = "";
	/**
	 * Tabella dei quadri: posizione iniziale (4 cifre), posizione finale (4 cifre) e descrizione
	 */
	   private Vector tabellaQuadri;
	/**
	 * Indica la provenienza della chiamata
	 */
	   private String tipoChiamata = "";

	private Vector getPresentazione_INPDAP(){
		Vector vv=new Vector();
		String codiceFiscaleIntermediario="---", dataImpegno="---";
	   String descrizione1 = "";
	   String descrizione2 = "";
	   String s = recordR_Q;

	   //Recupero del codice fiscale dell'intermediario
	    if (!s.substring(117,133).trim().equals("") && !s.substring(117,133).trim().equals("0000000000000000") && !s.substring(117,133).trim().equals("0")) {
		  codiceFiscaleIntermediario=s.substring(117,133).trim();
	   }

	   //Recupero della data di impegno in funzione dell'impegno selezionato
	   if (s.substring(54,55).trim().equals("1") || s.substring(54,55).trim().equals("4")) {
	      if (!s.substring(177,185).trim().equals("") && !s.substring(177,185).trim().equals("00000000") && !s.substring(177,185).trim().equals("0")) {
			  // Dates are stored as ddmmyyyy. Blank, all-zero or "0" values leave the "---"
			  // placeholder.
			  dataImpegno=s.substring(177,179)+"/"+s.substring(179,181)+"/"+s.substring(181,185);
		   }
	   }
	   else if (s.substring(54,55).trim().equals("2")) {
	     if (!s.substring(68,76).trim().equals("") && !s.substring(68,76).trim().equals("00000000") && !s.substring(68,76).trim().equals("0")) {
			  dataImpegno=s.substring(68,70)+"/"+s.substring(70,72)+"/"+s.substring(72,76);
		   }
	     if (!s.substring(55,80).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(55,80).trim();
	     }
	   }
	   else if (s.substring(54,55).trim().equals("3")) {
	     if (!s.substring(65,73).trim().equals("") && !s.substring(65,73).trim().equals("00000000") && !s.substring(65,73).trim().equals("0")) {
			  dataImpegno=s.substring(65,67)+"/"+s.substring(67,69)+"/"+s.substring(69,73);
		   }
	     if (!s.substring(55,73).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(55,73).trim();
	     }
	   }

	   //Recupero delle tipologie di dichiarazione.
	   if (s.substring(27,30).equals("CAP")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dal contribuente";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	   }
	   else if (s.substring(27,30).equals("CCN")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dalla consolidante";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	   }
	   else if (s.substring(27,30).equals("CTR")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dall'interessato";
		   }
	   }
	   else {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Dichiarazione predisposta dal contribuente";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Dichiarazione predisposta dal soggetto che la trasmette";
		   }
	   }

		if(s.substring(188,189).equals("1")){

		}

		vv.addElement("Codice fiscale dell'intermediario: "+codiceFiscaleIntermediario);
		vv.addElement("Data dell'impegno: "+dataImpegno);
		if (!descrizione1.equals("")) {
		   vv.addElement(descrizione1);
		}
		if (!descrizione2.equals("")) {
		   vv.addElement(descrizione2);
		}
		return vv;
}
	private Vector getPresentazioneUNI(){
      Vector vv = new Vector();
      String codiceFiscaleIntermediario="---", dataImpegno="---";
      String s = recordR_Q;

      //Recupero del codice fiscale dell'intermediario
      if (!s.substring(263,279).trim().equals("")
        	&& !s.substring(263,279).trim().equals("0000000000000000")
	        && !s.substring(263,279).trim().equals("0")) {
         codiceFiscaleIntermediario=s.substring(263,279).trim();
      }

     	//Recupero della data di impegno in funzione dell'impegno selezionato
      if (s.substring(604,605).trim().equals("1") || s.substring(604,605).trim().equals("4")) {
         if (!s.substring(283,291).trim().equals("") && !s.substring(283,291).trim().equals("00000000") && !s.substring(283,291).trim().equals("0")) {
	         dataImpegno=s.substring(283,285)+"/"+s.substring(285,287)+"/"+s.substring(287,291);
	        }
		}
      else if (s.substring(604,605).trim().equals("2")) {
         if (!s.substring(368,376).trim().equals("") && !s.substring(368,376).trim().equals("00000000") && !s.substring(368,376).trim().equals("0")) {
	         dataImpegno=s.substring(368,370)+"/"+s.substring(370,372)+"/"+s.substring(372,376);
	        }
	      if (!s.substring(355,380).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(355,380).trim();
	      }
		}
      else if (s.substring(604,605).trim().equals("3")) {
         if (!s.substring(365,373).trim().equals("") && !s.substring(365,373).trim().equals("00000000") && !s.substring(365,373).trim().equals("0")) {
	         dataImpegno=s.substring(365,367)+"/"+s.substring(367,369)+"/"+s.substring(369,373);
	        }
	      if (!s.substring(355,365).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(355,365).trim();
	      }
      }

      //Recupero della ricezione dell'avviso telematico
      String richiestaAvvisoTelematico="Impegno a presentare in via telematica la dichiarazione:--";
	   String ricezioneAvvisoTelematico="NO";
	   // Only "1" counts as yes. A blank or any other value shows "NO".
	   if (getRicezioneAvvisoTelematico().equals("1")) {
	   	ricezioneAvvisoTelematico="SI";
	   }

      //Recupero delle tipologie di dichiarazione.
      if (s.substring(279,280).equals("1")) {
      	richiestaAvvisoTelematico="Dichiarazione predisposta dal contribuente";
      }
      if (s.substring(279,280).equals("2")) {
      	richiestaAvvisoTelematico="Dichiarazione predisposta dal soggetto che la trasmette";
      }

      vv.addElement("Codice fiscale dell'intermediario: "+codiceFiscaleIntermediario);
      vv.addElement("Data dell'impegno: "+dataImpegno);
      vv.addElement(richiestaAvvisoTelematico);
      vv.addElement("Ricezione avviso telematico: "+ricezioneAvvisoTelematico);
      return vv;
	}
	private String getProgDelegato(){
		String s="";
		// The returned value is three characters, taken from offsets 161 to 163 of record P.
		return recordP.substring(161,164);
	}
	private String getProgUtente(){
		String s="";
		return recordP.substring(79,82);
	}
	private String getProtocollo(){
		String s="";
		String protocollo=recordR_Q.substring(0,17);
		String pin=recordR_Q.substring(32,38);
		String data="";
		// The first six characters of the protocol are yymmdd and come out as dd/mm/20yy. For
		// example "240315..." gives "15/03/2024".
		data = protocollo.substring(4,6)+"/"+protocollo.substring(2,4)+"/20"+protocollo.substring(0,2);
		// Only a receipt of type "R" gets the PIN and the date; any other type returns the bare
		// 17-character protocol.
		if (recordR_Q.substring(17,18).equals("R")){
			// INP receipts keep the commitment type at offset 54, the others at offset 604. Types
			// 2, 3 and 4 read as "transmitted", anything else as "presented".
			if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
				//se trasmessa
				if (recordR_Q.substring(54,55).trim().equals("2") || recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("4"))
					s=protocollo+" - "+pin+"  trasmessa il "+data;
				else
					s=protocollo+" - "+pin+"  presentata il "+data;

			}
			else{
				if (recordR_Q.substring(604,605).trim().equals("2") || recordR_Q.substring(604,605).trim().equals("3") || recordR_Q.substring(604,605).trim().equals("4"))
					s = protocollo+" - "+pin+"  trasmessa il "+data;

					else s=protocollo+" - "+pin+"  presentata il "+data;

		   }
		}
		else s=protocollo;



		return s;
	}
	private String getQuadri(String tc){
      String s = "";
      leggiQuadri(tc);
      int primo = 0;
      int ultimo = 0;
      String descrizioneAbilitazione = "";
      String descrizioneQuadro = "";
      String prefisso = "";
      boolean cQuadroMarked = false;
      // Each table entry holds a 4-digit start offset, a 4-digit end offset and a description. For
      // example "01200121AQuadro A" reads the flag at offsets 120 to 121 of record R.
      for (int i = 0; i < tabellaQuadri.size(); i++) {
	        String s1 = tabellaQuadri.elementAt(i).toString();
	        primo = Integer.valueOf(s1.substring(0, 4)).intValue();
	        ultimo = Integer.valueOf(s1.substring(4, 8)).intValue();
	        if (recordR_Q.substring(primo, ultimo).trim().equals("1")) {
		         prefisso = "";
		         if (recordR_Q.substring(27, 30).equals("730")) {
			          // The trailing marker character is dropped from the shown description for a
			          // 730 only.
			          descrizioneQuadro = s1.substring(8, s1.length() - 1);
			          // In a 730 the last character of the description is a marker. Only the first
			          // flagged entry ending in "C" gets the "$" prefix; the boolean keeps any
			          // later "C" entries unprefixed.
			          if (s1.substring(s1.length() - 1).equals("C") && !cQuadroMarked) {
			             prefisso = "$";
			             cQuadroMarked = true;
			          }
	          }
	          else {
	            descrizioneQuadro = s1.substring(8);
	          }
	          // nel 730 il quadro H non viene riportato
	          if (recordR_Q.substring(27, 30).equals("730") && descrizioneQuadro.trim().startsWith("H")) {
		          System.out.println("presensa quadro H impostato : <" + descrizioneQuadro + ">. Il quadro viene eliminato.");
	          }
	          else {
	            s = s + prefisso + descrizioneQuadro + " ";
	          }
	      }
      }

      return s;
}
private String getQuadri_IRAP(){
	//legge i quadri IRAP
	String
	s="Quadri IRAP assenti";
   // Both "1" and "2" count as present.
   if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
      s="Quadri IRAP presenti";
   return s;
	}
	private String getQuadriUNI(String tc){
      String s = "";
      leggiQuadri(tc);
      int primo = 0;
      int ultimo = 0;
      String descrizioneAbilitazione = "";
      String descrizioneQuadro = "";
      String prefisso = "";
      for (int i = 0; i < tabellaQuadri.size(); i++) {
	        String s1 = tabellaQuadri.elementAt(i).toString();
	        primo = Integer.valueOf(s1.substring(0, 4)).intValue();
	        ultimo = Integer.valueOf(s1.substring(4, 8)).intValue();
	        // Any field whose trimmed content is not exactly "0" is listed, blanks included,
	        // followed by its raw, untrimmed content after a colon.
	        if (!recordR_Q.substring(primo, ultimo).trim().equals("0")) {
		         prefisso = "";
		         descrizioneQuadro = s1.substring(8);
		         s = s + prefisso + descrizioneQuadro + ":" + recordR_Q.substring(primo, ultimo) + " ";

	      }
      }

      return s;
	}
	private String getQuadro_AC(){
	   String s="Quadro AC assente";
	   if (recordR_Q.substring(598,599).equals("1") || recordR_Q.substring(598,599).equals("2"))
	      s="Quadro AC presente";
	      return s;
	}
	private String getQuadro_SO(){
	   //SO
	   String s="Casella quadro SO: NO";
	   if (recordR_Q.substring(91,92).equals("1"))
	      s="Casella quadro SO: SI";
	      return s;
	}
	private String getQuadro_VO(){
	   //VO
	   String s="Quadro VO assente";
	   if (recordR_Q.substring(597,598).equals("1") || recordR_Q.substring(597,598).equals("2"))
	      s="Quadro VO presente";
	      return s;
	}
	private Vector getQuadroAS_sezione1(){
      String
        tipologia = "",
        data = "",
        articolo = "",
        comma = "",
        lettera = "---",
        numero = "";
      // Section AS has two consecutive 40-character blocks, at offsets 1158 and 1198, which the
      // offset increment at the end of each pass moves between.
      int i = 1158;
      String interoRecord = recordR_Q.substring(i, i + 40);
      Vector vTemp = new Vector();
		for	 (int h = 0; h < 2; h++) {
         if (h > 0) {
	         interoRecord = recordR_Q.substring(i, i + 40);
	         }
         // A block whose first character is blank or "0" is skipped entirely, and no separator is
         // added for it.
         if (!interoRecord.substring(0, 1).trim().equals("")
        	 	&& !interoRecord.substring(0, 1).trim().equals("0")) {
	         if (h > 0) {
	           	vTemp.addElement(" ");
	           }
          tipologia = interoRecord.substring(0, 1).trim();
          // The date is stored as ddmmyyyy and shown as dd/mm/yyyy.
          data = interoRecord.substring(1, 3)
              + "/" + interoRecord.substring(3, 5)
                  + "/" + interoRecord.substring(5, 9);
          String numero_s = interoRecord.substring(9, 15).trim();
          // Number, article and paragraph go through Integer.valueOf to strip leading zeros, so a
          // blank or non-numeric field throws NumberFormatException.
          numero = Integer.valueOf(numero_s).intValue() + "";
          String s5 = interoRecord.substring(15, 21).trim();
          articolo = Integer.valueOf(s5).intValue() + "";
          if (!interoRecord.substring(21, 27).trim().equals("") && !interoRecord.substring(21, 27)
                  .trim().equals("0")) {
	            // A non-zero extension is appended after the base article as "base-extension", for
	            // example "12-bis".
	            articolo = interoRecord.substring(21, 27).trim();
	            articolo = Integer.valueOf(s5).intValue() + "-" + articolo;
	         }
	     	String s7 = interoRecord.substring(27, 33).trim();
	        comma = Integer.valueOf(s7).intValue() + "";
	        if (!interoRecord.substring(33, 39).trim().equals("") && !interoRecord.substring(33, 39)
                  .trim().equals("0")) {
	         	comma = interoRecord.substring(33, 39).trim();
	         	comma = Integer.valueOf(s7).intValue() + "-" + comma;
	         }
	        	if (!interoRecord.substring(39, 40).trim().equals("")) {
	           lettera = interoRecord.substring(39, 40).trim();
		      }
         vTemp.addElement("AS" + (h + 1));
	      vTemp.addElement("Tipologia: " + tipologia + "   " + "Data: " + data);
         vTemp.addElement("Num. " + numero + "  " + "Art. " + articolo
                 + "  " + "Comma " + comma + "  " + "Lett. " + lettera);
      }

      i += 40;
      }

    return vTemp;
	}

	private Vector getRappr(){
	   String cognome = "", nome = "";
	   String s = recordR_Q;
	   String cop = "";
	   cop = s.substring(230, 246).trim();
	   nome = s.substring(306, 366);
	   String sRappresentante = "";
	   String intestazione = "";
	   String rifiscale = "---";
	   sRappresentante = "---";
	   if (cop.trim().equals("") && nome.trim().equals("")) {
	   	intestazione = "Cognome e nome  : ";
	   }
	   else {
	      if (!cop.trim().equals("")) {
	      	rifiscale = cop;
	      }
	      if (!nome.trim().equals("")) {
		      sRappresentante = nome;
		   }
	      // A 16-character fiscal code is treated as a person. The name field then holds the
	      // surname in its first 24 characters and the first name after them.
	      if (cop.trim().length() == 16) {
		      if (!nome.trim().equals("")) {
		      	 cognome = nome.substring(0, 24).trim();
		      	 nome = nome.substring(24).trim();
		      	 sRappresentante = cognome + " " + nome;
			  }
	       intestazione = "Cognome e nome  : ";
	      }
	      // Any other code length is treated as an entity, and the name field is shown whole,
	      // trimmed, as a denomination.
	      if (cop.trim().length() != 16) {
		      intestazione = "Denominazione   : ";
		      if (!nome.trim().equals("")) {
		      	sRappresentante = nome.trim();
		      }
		   }
		}
		intestazione = intestazione + controllaStringa(sRappresentante);

		String codiceCarica = s.substring(366, 368);
		  Vector vv=new Vector();
		  vv.addElement(intestazione);
		  vv.addElement("Codice fiscale  : "+rifiscale);
		return vv;
	}
public String getRicezioneAvvisoTelematico(){
	   String s="";
	   s=recordR_Q.substring(282,283).trim();
	   return s;
	}
	private Vector getRiscontroDich(){
	   // These are two 20-character fields of record P, returned trimmed and in record order.
	   String s1=recordP.substring(573,593).trim();
	   String s2=recordP.substring(593,613).trim();
	   Vector vv =new Vector();
	   vv.addElement(s1);
	   vv.addElement(s2);
	   return vv;
	}
	private Vector getRiscontroRic(){
	   String s1=recordP.substring(613,633).trim();
	   String s2=recordP.substring(633,653).trim();
	   Vector vv =new Vector();
	   vv.addElement(s1);
	   vv.addElement(s2);
	   return vv;
	}
private String getScelta () {
      // Ritorna la destinazione dell'otto per mille
      String scelta = "non espressa";
      String s1 = "";
      // A destination is read only when the flag at offset 1900 is "0". The first of the flags at
      // 1892 to 1898 set to "1" wins, so the record must be at least 1901 characters long.
      if (recordR_Q.substring(1900, 1901).equals("0")) {
	       if (recordR_Q.substring(1892, 1893).equals("1")) {
		        s1 = "Stato";
		     } else if (recordR_Q.substring(1893, 1894).equals("1")) {
		       s1 = "Chiesa cattolica";
		     } else if (recordR_Q.substring(1894, 1895).equals("1")) {
		       s1 = "Unione Chiese cristiane avventiste del 7mo giorno";
		     } else if (recordR_Q.substring(1895, 1896).equals("1")) {
		       s1 = "Assemblee di Dio in Italia";
		     } else if (recordR_Q.substring(1896, 1897).equals("1")) {
		       s1 = "Unione delle Chiese Metodiste e Valdesi";
		     } else if (recordR_Q.substring(1897, 1898).equals("1")) {
		       s1 = "Chiesa Evangelica Luterana in Italia";
		     } else if (recordR_Q.substring(1898, 1899).equals("1")) {
		       s1 = "Unione Comunita' Ebraiche Italiane";
		     }
	  }
	  // For X10 or Q20 records, fiscal codes starting with "2000" or calls of type "E", only
	  // whether a choice was made is shown, never the chosen destination.
	  if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
  	  	if (!s1.trim().equals("")) {
         	scelta = "espressa";
  	  	}
      	else {
   			scelta = "non espressa";
  	  	}
   }
   else {
  	  if (!s1.trim().equals("")) {
   			scelta = s1;
  	  }
   }

   return scelta;
}
  private Vector getScelta_DaUfficio() {
    String fontIni = "~2";
    String fontfin = "~1";
    String a_capo = "\n";
		// Calls of type "I" render as HTML. Otherwise "~2" and "~1" open and close bold, and plain
		// newlines are used.
		if (tipoChiamata.equals("I")){
     fontIni = "<strong>";
    	fontfin = "</strong>";
    	a_capo = "<br>";
		}
		String linea1 = "    DICHIARANTE: ";
      String linea2 = "    CONIUGE    : ";
    	String titoloSecondoRigo = fontIni+"SCELTA PER LA DESTINAZIONE "+fontfin;
      String titoloPrimoRigo = fontIni+"DELL'OTTO PER MILLE "+fontfin;
      Vector vv = new Vector();

	   String titoloSecondoRigo1=fontIni+"SCELTA PER LA DESTINAZIONE "+fontfin;
  	   String titoloPrimoRigo1=fontIni+"DEL CINQUE PER MILLE "+fontfin;
	   String titoloTerzoRigo1=fontIni+"DELL'IRPEF"+fontfin;

	   String titoloTerzoRigo = fontIni+"DELL'IRPEF"+fontfin;
	   String temp = "";
	   if (recordR_Q.substring(27, 30).equals("730")) {
	   	linea1 = get8XMilleDichiarante();
	   	vv.addElement(a_capo + a_capo + titoloSecondoRigo + titoloPrimoRigo + titoloTerzoRigo);
	   	vv.addElement(a_capo + "    DICHIARANTE: " + linea1);
	   	// The spouse lines appear only when the flag at offset 247 is "1".
	   	if (recordR_Q.substring(247, 248).equals("1")) {
	   		temp = get8XMilleConiuge();
	   		vv.addElement(a_capo + "    CONIUGE    : " + temp);
	   	}
	   	vv.addElement(a_capo + " ");


	   	linea1 = get5XMilleDichiarante();
	   	vv.addElement(a_capo + " " + a_capo + titoloSecondoRigo1 + titoloPrimoRigo1 + titoloTerzoRigo1);
	   	vv.addElement(a_capo + "    DICHIARANTE: " + linea1);
	   	if (recordR_Q.substring(247, 248).equals("1")) {
	   		temp = get5XMilleConiuge();
	   		vv.addElement(a_capo + "    CONIUGE    : " + temp);
	   	}
	    	}
    	// A UNI record shows only the declarant's choices, without the "DICHIARANTE" label.
    	if (recordR_Q.substring(27, 30).equals("UNI")) {
	   	linea1 = get8XMilleDichiarante();
	   	vv.addElement(a_capo + a_capo + titoloSecondoRigo + titoloPrimoRigo + titoloTerzoRigo);
	   	vv.addElement(a_capo + linea1);
	   	vv.addElement(a_capo + " ");


	   	linea1 = get5XMilleDichiarante();
	   	vv.addElement(a_capo + " " + a_capo + titoloSecondoRigo1 + titoloPrimoRigo1 + titoloTerzoRigo1);
	   	vv.addElement(a_capo + linea1);
	    	}

		return vv;
  }
}

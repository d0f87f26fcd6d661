package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta16 {

  protected static Vector subHeader = new Vector();
  private static Vector vTestataGenerale = new Vector();
  private String modello = "";
  private DatiRicevuta16 DR = new DatiRicevuta16();
  private String tipoChiamata = "E";

  /**
   * Builds the title block from the fixed-width record s. Columns 27-30 hold the model code and
   * column 17 the outcome flag, so s must be at least 30 characters long. "R" gives the accepted
   * wording and any other flag gives the rejected wording.
   */
  private String getSezione1a( String s ) {
    // The default call type "E" marks bold with the "~2" and "~1" markers, "I" uses HTML tags and
    // line breaks, and "P" drops bold entirely.
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("I") ) {
      grasso1  = "<strong>";
      grasso2  = "</strong>";
      br       = "<br>";
    }
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    
    String acapo = "";
    String testata = "";
    String sep =
      br + "--------------------------------------------------------------------------------------" + br;
    String header0 = "";

    String header1 = grasso1 + "DICHIARAZIONE PROTOCOLLO N. "+ grasso2;
    String header1bis = grasso1 + "COMUNICAZIONE PROTOCOLLO N. "+ grasso2;
    String header1ter = grasso1 + "DENUNCIA PROTOCOLLO N. "+ grasso2;
    String header1quater = grasso1 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
    String header1quinquies = grasso1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
    String header1sexies = grasso1 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
                
    String header2 = grasso1 + "MODELLO DI DICHIARAZIONE    " + grasso2;
    String header2bis = grasso1 + "TIPO DI COMUNICAZIONE       " + grasso2;
    String header3 = grasso1 + "TIPO DI DOCUMENTO           "+ grasso2;
    // preparo header 1    
    String header = "";
    // The same model groups are tested in both branches, so only the wording changes with the
    // flag. For example, CCN with "R" gives "COMUNICAZIONE PROTOCOLLO N.", and with any other flag
    // it gives "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N.".
    if ( s.substring(17,18).equals("R")) {
      if (
            s.substring(27,30).startsWith("73C")
         || s.substring(27,30).startsWith("CAP")
         || s.substring(27,30).startsWith("CCN")
         || s.substring(27,30).startsWith("CTR")
         || s.substring(27,30).startsWith("IVD")
         || s.substring(27,30).startsWith("CUR")
      ) {
        header = header1bis + DR.getDato("PROT");
      }
      else if ( s.substring(27,30).startsWith("INP")) {
      	header = header1ter + DR.getDato("PROT");
      }
      else { // dichiarazioni
        header = header1   + DR.getDato("PROT");
      }
    }
    else {
      if (
            s.substring(27,30).startsWith("73C")
         || s.substring(27,30).startsWith("CAP")
         || s.substring(27,30).startsWith("CCN")
         || s.substring(27,30).startsWith("CTR")
         || s.substring(27,30).startsWith("IVD")
         || s.substring(27,30).startsWith("CUR")
      ) {
        header = header1quater + DR.getDato("PROT");
      }
      else if ( s.substring(27,30).startsWith("INP")) {
      	header = header1sexies + DR.getDato("PROT");
      }
      else { // dichiarazioni
        header = header1quinquies + DR.getDato("PROT");
      }
    }
    
    String header2tmp = header2;
    String       nomeModello = header2;
    // For these models the title is a descriptive name rather than the model field. Models listed
    // here without their own name below (EL, DEF, DEP, CAP, INP) keep the generic header2 label
    // with no model appended.
    if (
         s.substring(27, 30).startsWith("AS1")
      || s.substring(27, 30).startsWith("EL" )
      || s.substring(27, 30).startsWith("DEF")
      || s.substring(27, 30).startsWith("DEP")
      || s.substring(27, 30).startsWith("CAP")
      || s.substring(27, 30).startsWith("CCN")
      || s.substring(27, 30).startsWith("CTR")
      || s.substring(27, 30).startsWith("INP")
      || s.substring(27, 30).startsWith("IVD")
    ) {
      if ( s.substring( 27,30).equals("CCN") ) {
        nomeModello = grasso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + grasso2;
      }
      if ( s.substring( 27,30).equals("CTR") ) {
        nomeModello = grasso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + br +
                                "DELLE SOCIETA' DI CAPITALI" + grasso2;
      }
      if ( s.substring( 27,30).equals("IVD") ) {
        nomeModello = grasso1 + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + grasso2;
      }
	  if ( s.substring( 27,30).equals("AS1") ) {
		nomeModello = grasso1 + "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " + br +
					  "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, " + br +
					  "COMMA 1223, LEGGE N.296 DEL 27/12/2006" + grasso2;
		}
      testata = acapo + testata + br + br + nomeModello;
    } else {
      // CUR prints the model name alone, with no label. The upper-casing changes the instance
      // field, so it persists into later calls.
      if ( s.substring( 27,30).equals("CUR") ) {
        header2tmp = "";
        modello = modello.toUpperCase();
      }
      if ( s.substring( 27,30).equals("73C") )
        header2tmp = header3;
      testata = acapo + testata + br + br + header2tmp + modello;
    }
    // The protocol line always comes last, followed by the separator rule.
    testata = testata + br + " " + br + header + sep;

    return testata;
  }

  /**
   * Builds the taxpayer block. The checks run in sequence and a later match overrides an earlier
   * one, so adding a model means checking the order of these ifs.
   */
  private String getSezione1b(String s) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("I") ) {
      grasso1  = "<strong>";
      grasso2  = "</strong>";
      br       = "<br>";
    }
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    
    String acapo = "";
    String testata = "";
    String sep =  br + "--------------------------------------------------------------------------------------" + br;
    
    String header0 = "";
    String header0C = "";
    String header0D = "";
    String header0AccA = "";

    // 28 blanks, the width of every label below, so continuation lines line up under the values.
    String header4bisBis =                   "                            "; // 28

    String header4   = grasso1 + "DATI DEL CONTRIBUENTE       " + grasso2;
    String header4_B = grasso1 + "DATI DEL SOSTITUTO          " + grasso2;
    String header4_C = grasso1 + "DATI DEL DICHIARANTE        " + grasso2;
    String header4tris =  grasso1 + "D'IMPOSTA                   " + grasso2;
    String header4bis =   grasso1 + "SOCIETA' O ASSOCIAZIONE\t     " + grasso2;
    String header4bisC =   grasso1 + "SOCIETA' O ENTE             " + grasso2;
    String header4bisD =   grasso1 + "CONSOLIDANTE                " + grasso2;
    String header4bisE =   grasso1 + "PARTECIPATA                 " + grasso2;
    String header4bisF =   grasso1 + "SOCIETA' O ENTE             " + grasso2;
    String header4bisG =   grasso1 + "DATI DEL SOGGETTO TENUTO    " + grasso2;
    String header4bisH =   grasso1 + "ALLA COMUNICAZIONE          " + grasso2;
    String header4bisI =  grasso1 + "DATI RELATIVI AL            " + grasso2;
    String header4quater1 =  grasso1 + "DIPENDENTE, PENSIONATO O    " + grasso2;
    String header4quater2 =  grasso1 + "ALTRO PERCETTORE DELLE SOMME" + grasso2;
    String header4K =  grasso1 + "DATI DEL DICHIARANTE CHE    " + grasso2;
    String header4L =  grasso1 + "INTENDE BENEFICIARE DEGLI   " + grasso2;
    String header5quater =  grasso1 + "AIUTI                       " + grasso2;
      
    // preparazione del titolare della dichiarazione

    String codFiscContr = "";
	String denomContr = "";
	// CUR reads the holder from its own data keys, and every other model reads the shared ones.
	if ( s.substring(27,30).equals("CUR") )
	{
		codFiscContr = DR.getDato("CONTR_CF_CUR");
	    denomContr = DR.getDato("CONTR_DENOM_CUR");
	}
	else
	{
		codFiscContr = DR.getDato("CONTR_CF");
	    denomContr = DR.getDato("CONTR_DENOM");
	}
	String intestazione = header4;
	String denominHeader = "";
    if ( s.substring(27,30).equals("730") )
      intestazione = header4_C;
    if ( s.substring(27,30).equals("U50") )
      intestazione = header4bis;
    if (    s.substring(27,30).startsWith("77")  ) {
      intestazione = header4_B;
      denominHeader = header4tris;
    }
    if (    s.substring(27,30).startsWith("U6")  ) {
      intestazione = header4bisC;
    }
    if (    s.substring(27,30).equals("CCN") 
         || s.substring(27,30).equals("CNM")
    ) {
      denominHeader = header4bisD;
      intestazione =  header4bisF;
    }
    if ( s.substring(27,30).equals("CTR") ) {  // trasparenza
      denominHeader = header4bisE;
      intestazione =  header4bisF;
    }
    
    if ( s.substring(27,30).equals("IVD") ) {  // dichiarazione intento
      denominHeader = header4bisH;
      intestazione =  header4bisG;
    }
    
    if ( s.substring(27,30).equals("CUR") ) {
      denominHeader = header4quater1;
      intestazione =  header4bisI;
	  header0AccA = header4quater2;
    }

    if ( s.substring(27,30).equals("AS1") ) {  // Dichiarazione aiuti di stato
      denominHeader = header4L;
      intestazione =  header4K;
	  header0AccA = header5quater;
    }
    
    String n1 = "";
    String codFiscaleHeader = "";

    String nominativoTitolare = "";
    // "---" stands in for whichever of code or name is blank. When both are blank, the name and
    // code print as empty strings.
    if ( !codFiscContr.trim().equals("") || !denomContr.trim().equals("") ) {
      n1 = "---";
      nominativoTitolare = "---";
      if ( !codFiscContr.trim().equals("") )
        n1 = codFiscContr;
      if ( !denomContr.trim().equals("") )
        nominativoTitolare = denomContr;

      // A 16-character fiscal code is taken as a person. The name field then holds the surname in
      // its first 24 characters and the first name after them, so it must be at least 24
      // characters long. For example, "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI
      // MARIO". Any other code length is printed as an entity name.
      if ( codFiscContr.trim().length() == 16 ) {
        codFiscaleHeader = "Cognome e nome  : ";
        if ( !denomContr.trim().equals("") )
          nominativoTitolare = (
            denomContr.substring(0,24).trim()
          ) + " " + (denomContr.substring(24)).trim();
      } else {
        codFiscaleHeader = "Denominazione   : ";
        if ( !denomContr.trim().equals("") )
          nominativoTitolare = denomContr.trim();
      }
    }
    
    nominativoTitolare = controllaStringa(nominativoTitolare);

    Vector vn = new Vector();
    // Names longer than 39 characters are split into pieces. Only the first two pieces are
    // printed, so any further text is dropped.
    if ( nominativoTitolare.length() > 39 ) {
      vn = aggiustaDenom(nominativoTitolare, 39);
    } else {
      vn.addElement( nominativoTitolare );
    }

    testata = testata + acapo +
      intestazione + codFiscaleHeader + vn.elementAt(0) + br;

    // Without a second label line, an overflow piece goes under blank padding. With one, the
    // overflow shares that label's line and the fiscal code moves down to a padded line.
    if ( denominHeader.trim().equals("") ) {
      if ( vn.size() > 1 ) {
        testata = testata + header4bisBis + "  " + vn.elementAt(1) + br;
      }
      testata =
          testata + header4bisBis +
          "Codice fiscale  : " + n1;
    } else {
      if ( vn.size() > 1 ) {
        testata = testata + denominHeader + "  " + vn.elementAt(1) + br;
        testata =
            testata + header4bisBis +
            "Codice fiscale  : " + n1;
      } else {
        testata =
            testata + denominHeader +
            "Codice fiscale  : " + n1;
      }
    }

    // Only AS1 adds the benefit period line, labelled with the "AIUTI" header set above.
    if ( s.substring(27,30).equals("AS1") ) {  // Periodo di fruizione agevolazioni fiscali
		String periodoFruizioneAgevolazioni = DR.getDato("PERIODO_FRUIZIONE");
		testata = testata + br + 
				  header0AccA + "Periodo fruizione agevolazioni fiscali : " + periodoFruizioneAgevolazioni;
		}

    return (testata);
  }

  /**
   * Prints the withholding-agent block. It reads the code at columns 2171-2187 and the name at
   * 2187-2247, so s must be at least 2247 characters long.
   */
  private String getSezioneSostituto(String s) {
	String grasso1  = "~2";
	String grasso2  = "~1";
	String     br   = "\n";
	if ( tipoChiamata.equals("I") ) {
	  grasso1  = "<strong>";
	  grasso2  = "</strong>";
	  br       = "<br>";
	}
	if ( tipoChiamata.equals("P") ) {
	  grasso1  = "";
	  grasso2  = "";
	  br       = "\n";
	}
    String ddcc = "";
    String contrCognome = s.substring(0, 17);
    String contrNomeBasi = s.substring(32, 38);
    String sep = br + br + "--------------------------------------------------------------------------------------" + br;
	String header4_B = grasso1 + "DATI DEL SOSTITUTO          " + grasso2;
	String header4tris =  grasso1 + "D'IMPOSTA                   " + grasso2;	
	
	String header4bisBis =   "                            "; 
	String codFiscScrt = s.substring(2171,2187).trim();
	String denomScrt = s.substring(2187,2247);

	
	String  codFiscaleHeader = "Denominazione   : ";

	String n2 = "---";

    String nominativoScrt  = "---";
    if ( !codFiscScrt.trim().equals("") || !denomScrt.trim().equals("") ) {
        if ( !codFiscScrt.trim().equals("") )
              n2 = codFiscScrt;
        if ( !denomScrt.trim().equals("") )
              nominativoScrt = denomScrt;
        // The same 24-character surname split is used as in the taxpayer block. The wrap width is
        // 33 here instead of 39.
        if ( codFiscScrt.trim().length() == 16 ) {
        	codFiscaleHeader = "Cognome e nome  : ";
          if ( !denomScrt.trim().equals("") )
            nominativoScrt = (
              denomScrt.substring(0,24).trim()
            ) + " " + (denomScrt.substring(24)).trim();
        } else {
        	codFiscaleHeader = "Denominazione   : ";
          if ( !denomScrt.trim().equals("") ) 
            nominativoScrt = denomScrt.trim();
        }
    }
    	nominativoScrt = controllaStringa(nominativoScrt);
    	
	    Vector vs = new Vector();
	    String ns = nominativoScrt;
	    ns = controllaStringa(ns);
	    if ( ns.length() > 33 ) {
	      vs = aggiustaDenom(ns, 33);
	    } else {
	      vs.addElement( ns );
	    }

	String testata = ddcc + 
		header4_B + codFiscaleHeader + vs.elementAt(0) + br;

		if ( vs.size() > 1 ) {
		testata = testata + header4tris + "  " + vs.elementAt(1) + br;
		testata =
		  testata + header4bisBis + "Codice fiscale  : " + n2;
		} else {
		testata =
		  testata + header4tris + "Codice fiscale  : " + n2;
		}
	
	return testata;
  }

  public Vector getSubHeader() {
    return( subHeader );
  }

  /**
   * Builds the service banner. Only "P" changes the markup here, so "I" keeps the tilde markers.
   */
  private String getTestata( String s ) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    String testata = "";
    String testataRF       = br + br + grasso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + grasso2;

    String testataRF2 = "";
    String modello = s.substring(27, 32);
    // These model families carry the trial-transmission flag at column 615. All others carry it at
    // column 560. The record must therefore reach column 616 or 561 respectively.
    if (  modello.startsWith("SC")
        || modello.startsWith("CUR")
        || modello.startsWith("UNI")
        || modello.startsWith("U50")
        || modello.startsWith("U6")
        || modello.startsWith("77")
        || modello.startsWith("IVA")
        || modello.startsWith("730")
        || modello.startsWith("CNM14")
    ) {
        // A "1" marks a trial transmission that is not valid as a filing. It takes precedence over
        // the receipt notice.
        if( s.substring(615,616).equals("1") ) {
          testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                       "             " + grasso1 +"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
        }
        else {
          // The receipt notice appears only for flag "R" or "P". Any other flag leaves the second
          // banner line empty.
          if ( ( s.substring(17  ,18).equals("R") )
               || ( s.substring(17  ,18).equals("P") )
             )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
        }
    } else {
      if( s.substring(560,561).equals("1") ) {
        testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                     "             " + grasso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
      }
      else {
        if ( s.substring(17  ,18).equals("R") || s.substring(17  ,18).equals("P"))
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
      }
    }
    testata =  testata + testataRF + testataRF2;

    return testata;
  }

  public Vector getTestataGenerale() {
    return( vTestataGenerale );
  }

  public String getTestataLista() {
    return( "   Codice Fiscale    Denominazione" );
  }

  /**
   * INP lists three fiscal-code columns, and every other model lists code and name.
   */
  public String getTestataLista( String s ) {
    if ( s.startsWith("INP") ) {
      return( "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio" );
    } else {
      return( "   Codice Fiscale    Denominazione" );
    }
  }

  /**
   * Follows the same rules as getTestata but also prints column 615 for every model. The record
   * must therefore be at least 616 characters long even for models that read their flag at 560.
   */
  private String getTestataRF( String s ) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    String testata = "";
    String testataRF    = br + br + grasso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + grasso2;

    String testataRF2 = "";
    String modello = s.substring(27, 32);
System.out.println("testata sperimentale: <" + s.substring(615,616) + ">");    
    
    if (    modello.startsWith("UNI")
         || modello.startsWith("U50")
         || modello.startsWith("U6")
         || modello.startsWith("77")
         || modello.startsWith("IVA")
         || modello.startsWith("730")
         || modello.startsWith("CNM14")
         || modello.startsWith("SC")

    ) {
        if( s.substring(615,616).equals("1") ) {
          testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                       "             " + grasso1 +"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
        }
        else {
          if ( ( s.substring(17  ,18).equals("R") )
               || ( s.substring(17  ,18).equals("P") )
             )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
        }
    } else {
      if( s.substring(560,561).equals("1") ) {
        testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                     "             " + grasso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
      }
      else {
        if ( s.substring(17  ,18).equals("R") || s.substring(17  ,18).equals("P") )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
      }
    }
    testata =  testata + testataRF + testataRF2;

    return testata;
  }

  /**
   * Routes on the model code at columns 27-32 of s1, upper-cased so lower-case codes match too: SC
   * and CUR records get only the first part of the text, every other model gets the complete text.
   */
  public String getTesto( String s, String s1, ContatoriRicevute cRicevute, Integer nProg ) {
    String testo = "";
    if ( 
    		(s1.substring(27, 32).toUpperCase().startsWith("SC"))
    		||
    		(s1.substring(27, 32).toUpperCase().startsWith("CUR"))	
    		
    	) {
      testo = this.getTestoParte1(s, s1, cRicevute, nProg );
    } else {
      testo = this.getTestoCompleto( s, s1, cRicevute, nProg );
    }
    return testo;
  }

}

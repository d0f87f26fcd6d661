package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta11 {
    /**
     * Static fields: the same vectors are shared by every instance and returned by reference from
     * the getters.
     */
    protected static Vector subHeader = new Vector();
    private static Vector vTestataGenerale = new Vector();
    private String modello = "";
    private DatiRicevuta11 DR = new DatiRicevuta11();
    /**
     * Output style switch, read by every section builder: "I" is HTML, "P" is plain, the default
     * "E" keeps ~2/~1 markers.
     */
    private String tipoChiamata = "E";

    /**
     * Builds the protocol line and the taxpayer block for the receipt. Marker style follows
     * tipoChiamata: "I" gives HTML bold and <br>, "P" gives plain text, anything else keeps the
     * ~2/~1 bold markers with newlines. source must reach at least position 30.
     */
    private String getSezione1(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String app = "";
      String rigaSezione1 = "";
      String rigaTratt    = salto+"--------------------------------------------------------------------------------------"+salto;
      String TitoloSezione0  = gras2+"DICHIARAZIONE PROTOCOLLO N. "+gras1;
      String TitoloSezione1  = gras2+"COMUNICAZIONE PROTOCOLLO N. "+gras1;
      String TitoloSezione21 = gras2+"DENUNCIA PROTOCOLLO N. "+gras1;
      String TitoloSezione1a = gras2+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloSezione0a = gras2+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloSezione2a = gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloModello =   gras2+"MODELLO DI DICHIARAZIONE    "+gras1;


      // Position 17 holds the notice kind: "R" means a receipt notice, any other value is handled
      // as a rejection notice.
      if (source.substring(17,18).equals("R")) { //avviso di ricevimento

      	// The model code at positions 27-29 picks the title: CAP, CCN, CTR and IVD are
      	// communications, INP is a filing, everything else is a declaration.
      	if ((source.substring(27,30).startsWith("CAP")) ||
            (source.substring(27,30).startsWith("CCN")) ||
      			(source.substring(27,30).startsWith("CTR")) ||
        		(source.substring(27,30).startsWith("IVD"))) {
           app = TitoloSezione1+DR.getDato("PROT");
        	}
      	else {
      		if (source.substring(27,30).startsWith("INP")) {
      			app = TitoloSezione21+DR.getDato("PROT");
          }
      		else {
      			app = TitoloSezione0+DR.getDato("PROT");
          }
        }

      }
      else { // avviso di scarto

      	if ((source.substring(27,30).startsWith("CAP")) ||
        		(source.substring(27,30).startsWith("CCN")) ||
      			(source.substring(27,30).startsWith("CTR")) ||
        		(source.substring(27,30).startsWith("IVD"))) {
           app = TitoloSezione1a+DR.getDato("PROT");
        	}
      	else {
      		if (source.substring(27,30).startsWith("INP")) {
      			app = TitoloSezione2a+DR.getDato("PROT");
          }
      		else {
      			app = TitoloSezione0a+DR.getDato("PROT");
          }
        }

      }

      // Only these models have a fixed title; for all others the generic title is followed by the
      // modello field. CAP, DEF, DEP and EL keep the generic title without modello, since no
      // override below matches them.
      if ((source.substring(27,30).startsWith("AS1")) ||
      		(source.substring(27,30).startsWith("EL")) ||
      		(source.substring(27,30).startsWith("DEF")) ||
      		(source.substring(27,30).startsWith("DEP")) ||
      		(source.substring(27,30).startsWith("CAP")) ||
      		(source.substring(27,30).startsWith("CCN")) ||
      		(source.substring(27,30).startsWith("CTR")) ||
      		(source.substring(27,30).startsWith("INP")) ||
          (source.substring(27,30).startsWith("IVD"))
         ) {
      	if (source.substring(27,30).equals("CCN"))
      		TitoloModello = gras2+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+gras1;
      	if (source.substring(27,30).equals("CTR"))
      		TitoloModello = gras2+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+salto+
      		                      "DELLE SOCIETA' DI CAPITALI"+gras1;
      	if (source.substring(27,30).equals("INP"))
      		TitoloModello = gras2+"COMUNICAZIONE DATI INPDAP 2010"+gras1;
      	if (source.substring(27,30).equals("IVD"))
      		TitoloModello = gras2+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+gras1;
        if (source.substring(27,30).equals("AS1"))
          TitoloModello = gras2+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+salto+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+salto+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+gras1;
      	rigaSezione1 = rigaSezione1+salto+salto+TitoloModello;

      }
      else
      	rigaSezione1 = rigaSezione1+salto+salto+TitoloModello+modello;

      rigaSezione1 = rigaSezione1+salto+" "+salto+app+rigaTratt;

      // INP receipts stop after the protocol line, with no taxpayer block.
      if (source.substring(27,30).equals("INP")) {
      	return rigaSezione1;
      }

      String TitoloSezione = "";
      String TitoloSezione2 = "";
      String TitoloSezione3 = "";
      String TitoloSpazi= "                            ";
      String TitoloSezioneIV = gras2+"DATI DEL CONTRIBUENTE       "+gras1;

      String TitoloSezione770 = gras2+"DATI DEL SOSTITUTO          "+gras1;
      String TitoloSezione730 = gras2+"DATI DEL DICHIARANTE        "+gras1;
      String TitoloSezione7702 = gras2+"D'IMPOSTA                   "+gras1;

      String TitoloSezioneU50 = gras2+"DATI DELLA SOCIETA'         "+gras1;
      String TitoloSezioneU502 = gras2+"O ASSOCIAZIONE              "+gras1;

      String TitoloSezioneCCN_CTR = gras2+"DATI DELLA SOCIETA'         "+gras1;
      String TitoloSezioneCCN = gras2+"O ENTE CONSOLIDANTE         "+gras1;
      String TitoloSezioneCTR = gras2+"PARTECIPATA                 "+gras1;

      String TitoloSezioneU6 = gras2+"DATI DELLA SOCIETA' O ENTE  "+gras1;

      String TitoloSezioneIVD1 = gras2+"DATI DEL SOGGETTO TENUTO    "+gras1;
      String TitoloSezioneIVD2 = gras2+"ALLA COMUNICAZIONE          "+gras1;

      String TitoloSezioneAS11 = gras2+"DATI DEL DICHIARANTE CHE    "+gras1;
      String TitoloSezioneAS12 = gras2+"INTENDE BENEFICIARE DEGLI   "+gras1;
      String TitoloSezioneAS13 = gras2+"AIUTI                       "+gras1;

      String CodiceFiscale = DR.getDato("CONTR_CF");
      String Denom = DR.getDato("CONTR_DENOM");

      //posizioni 27,3
      TitoloSezione = TitoloSezioneIV;
      TitoloSezione2 = "";

      if (source.substring(27,30).equals("730")) {
           TitoloSezione = TitoloSezione730;//posizioni 27,3
      }
      if (source.substring(27,30).equals("U50")) {
           TitoloSezione = TitoloSezioneU50;
           TitoloSezione2 = TitoloSezioneU502;
      }

      if (source.substring(27,30).startsWith("77")) {
           TitoloSezione = TitoloSezione770;
           TitoloSezione2 = TitoloSezione7702;
      }
      if (source.substring(27,30).startsWith("U6")) {
           TitoloSezione = TitoloSezioneU6;
      }

      // CNM shares the CCN heading here even though it is not in the communication list above, so
      // it still gets the declaration protocol title.
      if (source.substring(27,30).equals("CCN") || source.substring(27,30).equals("CNM")) {
           TitoloSezione = TitoloSezioneCCN_CTR;
           TitoloSezione2 = TitoloSezioneCCN;
      }

      if (source.substring(27,30).equals("CTR")) {
           TitoloSezione = TitoloSezioneCCN_CTR;
           TitoloSezione2 = TitoloSezioneCTR;
      }

      if (source.substring(27,30).equals("IVD")) {
           TitoloSezione = TitoloSezioneIVD1;
           TitoloSezione2 = TitoloSezioneIVD2;
      }

      if (source.substring(27,30).equals("AS1")) {
      		TitoloSezione = TitoloSezioneAS11;
           TitoloSezione2 = TitoloSezioneAS12;
           TitoloSezione3 = TitoloSezioneAS13;
      }


      String denom = "";
      String cf = "";
      String cfDenom = "";
      // When both code and name are blank, cf and cfDenom stay empty and the label is empty; when
      // only one is present the missing one shows as "---".
      if (!CodiceFiscale.trim().equals("") || !Denom.trim().equals("")) {
        cf = "---";
        cfDenom = "---";
        if (!CodiceFiscale.trim().equals("")) cf =  CodiceFiscale;
        if (!Denom.trim().equals(""))  cfDenom = Denom;

        if (CodiceFiscale.trim().length() == 16) {
          denom = "Cognome e nome  : ";
          // A 16-character fiscal code is treated as a person: the name field is split at 24 into
          // surname and given name and joined with one space. Denom.substring(24) throws if Denom
          // is shorter than 24 characters, so this relies on a fixed-width field.
          if (!Denom.trim().equals(""))  cfDenom = Denom.substring(0,24).trim()+" "+Denom.substring(24).trim();
        }
        else {
          denom = "Denominazione   : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.trim();
        }

      }

      cfDenom = controllaStringa(cfDenom);

      Vector vDenom = new Vector();

      // Names longer than 39 characters are wrapped by aggiustaDenom; only the first two pieces
      // are printed below, so any third piece is dropped.
      if (cfDenom.length()> 39)
          vDenom = aggiustaDenom(cfDenom, 39);
      else
          vDenom.addElement(cfDenom);

        rigaSezione1 = rigaSezione1+TitoloSezione+denom+vDenom.elementAt(0)+salto;

        // With a one-line heading, the second name line and the fiscal code go under blank
        // padding; with a two-line heading, the second heading line takes the second name line if
        // there is one, otherwise the fiscal code.
        if (TitoloSezione2.trim().equals("")) {
          if (vDenom.size() > 1) {
            rigaSezione1 = rigaSezione1+TitoloSpazi+"  "+vDenom.elementAt(1)+salto;
          }
          rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
        }
        else
          if (vDenom.size() > 1) {
            rigaSezione1 = rigaSezione1+TitoloSezione2+"  "+vDenom.elementAt(1)+salto;
            rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
          }
          else
            rigaSezione1 = rigaSezione1+TitoloSezione2+"Codice fiscale  : "+cf;

      if (source.substring(27,30).equals("AS1")) {
				String periodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
				rigaSezione1 = rigaSezione1+salto+TitoloSezione3+"Periodo fruizione agevolazioni fiscali : "+periodoFruizione;
			}

    	return rigaSezione1;

    }

    /**
     * INP-only variant of the protocol line: only the receipt/rejection title and the protocol
     * number, with no model title and no taxpayer block. Titolo is built but not appended.
     */
    private String getSezione1_INPDAP(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String app = "";
      String rigaSezione1 = "";
      String rigaTratt    = salto+"--------------------------------------------------------------------------------------"+salto;

      String TitoloSezione21 = gras2+"DENUNCIA PROTOCOLLO N. "+gras1;

      String TitoloSezione2a = gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;


      if (source.substring(17,18).equals("R")) { //avviso di ricevimento
      	app = TitoloSezione21+DR.getDato("PROT");
       }
      else { // avviso di scarto
        app = TitoloSezione2a+DR.getDato("PROT");
      }


      String Titolo = gras2+"COMUNICAZIONE DATI INPDAP 2010"+gras1;

      rigaSezione1 = rigaSezione1+salto+" "+salto+app+rigaTratt;

    	return rigaSezione1;

    }

    /**
     * Substitute block taken straight from the fixed-width record rather than from DR; names wrap
     * at 33 characters instead of 39.
     */
    private String getSezioneSostituto(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String rigaSezione1 = "";

      String TxAppoggio =   source.substring(0,17);
      String RagSociale =   source.substring(32,38);
      String rigaTratt    = salto+salto+"--------------------------------------------------------------------------------------"+salto;

      String TitoloSezione2 = gras2+"DATI DEL SOSTITUTO          "+gras1;
      String TitoloSezione2a = gras2+"D'IMPOSTA                   "+gras1;


      String TitoloSpazi= "                            ";


      // Fixed-width record: the substitute's fiscal code sits at 2171-2186 and the name at
      // 2187-2246, so source must be at least 2247 characters or this throws.
      String CFSostituto = source.substring(2171,2187).trim();
      String Denom = source.substring(2187,2247);

      String denom = "Denominazione   : ";
      String cf = "---";
      String cfDenom = "---";



      if (!CFSostituto.trim().equals("") || !Denom.trim().equals("")) {

        if (!CFSostituto.trim().equals("")) cf =  CFSostituto;
        if (!Denom.trim().equals(""))  cfDenom = Denom;

        if (CFSostituto.trim().length() == 16) {

          denom = "Cognome e nome  : ";
          // Denom is always 60 characters (2187 to 2247), so splitting at 24 cannot fail here; a
          // 16-character fiscal code is read as a person, so surname and name are joined with one
          // space.
          if (!Denom.trim().equals(""))  cfDenom = Denom.substring(0,24).trim()+" "+Denom.substring(24).trim();
        }
        else {
          denom = "Denominazione   : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.trim();
        }

      }

      cfDenom = controllaStringa(cfDenom);



      Vector vDenom = new Vector();
      // Second pass over an already checked string; the result is the same input to the length
      // test.
      cfDenom = controllaStringa(cfDenom);

      if (cfDenom.length()> 33)
        vDenom = aggiustaDenom(cfDenom, 33);
      else
        vDenom.addElement(cfDenom);



      rigaSezione1 = rigaSezione1+TitoloSezione2+denom+vDenom.elementAt(0)+salto;

      if (vDenom.size() > 1) {
        rigaSezione1 = rigaSezione1+TitoloSezione2a+"  "+vDenom.elementAt(1)+salto;
      	rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
      }
      else
      	rigaSezione1 = rigaSezione1+TitoloSezione2a+"Codice fiscale  : "+cf;



    	return rigaSezione1;

    }


	public Vector getSubHeader() {
		return subHeader;
	}

	/**
	 * Heading of the receipt. tipoChiamata "I" is not handled here, so it keeps the ~2/~1 markers
	 * instead of HTML.
	 */
	private String getTestata(String source) {

    String gras2 = "~2";
    String gras1 = "~1";
    String salto = "\n";

    if (tipoChiamata.equals("P")) {
      gras2 = "";
      gras1 = "";
      salto = "\n";
    }

    String testata = "";

    String testata2 = salto+salto+gras2+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+gras1;
    String testata3 = "";

    // Five characters are read so the CNM11 prefix can be matched; source must reach position 32.
    String tipoDoc = source.substring(27,32);

    // These models keep the trial-transmission flag at position 615; all other models keep it at
    // 560. A "1" there overrides the receipt banner.
    if (tipoDoc.startsWith("UNI")||tipoDoc.startsWith("U50")||tipoDoc.startsWith("U6")||tipoDoc.startsWith("77")||tipoDoc.startsWith("IVA")||tipoDoc.startsWith("SC")||tipoDoc.startsWith("730")||tipoDoc.startsWith("CNM11")) {
	    if ((source.substring(615,616).equals("1"))) {
	      testata3 = salto+salto+gras2+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+gras1+salto+
	                 "             "+gras2+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+gras1+salto;
	    }
	    else if ((source.substring(17,18).equals("R")) || (source.substring(17,18).equals("P"))) {
	    	testata3 = salto+salto+gras2+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+gras1+salto;

	    }
    }
    else {
	    if ((source.substring(560,561).equals("1"))) {
	      testata3 = salto+salto+gras2+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+gras1+salto+
	                 "             "+gras2+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+gras1+salto;
	    }
	    else if ((source.substring(17,18).equals("R")) || (source.substring(17,18).equals("P"))) {
	    	testata3 = salto+salto+gras2+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+gras1+salto;

	    }
    }

    testata = testata2+testata3;

    return testata;
	}



	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}
}

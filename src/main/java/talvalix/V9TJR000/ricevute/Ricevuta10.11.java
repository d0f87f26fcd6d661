package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta10
{
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected static String versioneFile = "";
	protected static Vector VOpzioni = null;
	private DatiRicevuta10 DR = new DatiRicevuta10();
	private String tipoChiamata="E";
  private boolean  formatoPDF=false;

	public String getTestoUNI(String record) {

		String x="";
		StringBuffer ricevuta = new StringBuffer();

		/****** SEZIONE VARIABILI D'APPOGGIO per gli elementi grafici */
		String ind_grass   = "~2"; // Carattere grassetto in stampa
		String fine_grass  = "~1"; // Fine carattere grassetto in stampa
		String stampa_orig = "~S";
		String riga        = "\n"; // Fine riga

		// Call type "I" switches the print control codes to HTML: bold becomes strong tags, line
		// breaks become br and the stampa_orig marker is dropped; any other value keeps the
		// printer codes.
		if  (tipoChiamata.equals("I")) {
				ind_grass   = "<strong>";
				fine_grass  = "</strong>";
				stampa_orig = "";
				riga        = "<br>";
		}

		/*
		 * SEZIONE INTERVALLINO
		 */
		 String INTERVALLINO   =  new StringBuffer("--------------------------------------------------------------------------------------")
						                 .append(riga).toString();

		String ALTRIDATI_U50  =  "                            ";
		String RISERVATO_1    =  ind_grass + "RISERVATO A CHI PRESENTA LA " + fine_grass;
		String RISERVATO_2    =  ind_grass + "DICHIARAZIONE PER ALTRI     " + fine_grass;
		String RISERVATO_3    =  "                            ";

		// Characters 27 to 29 of the record hold the model code; the record must be at least 262
		// characters long because position 261 is also read below, or substring throws.
		if (record.substring(27,30).equals("UNI")) {
			RISERVATO_1 = ind_grass + "EREDE, CURATORE             " + fine_grass;
			RISERVATO_2 = ind_grass + "FALLIMENTARE  O             " + fine_grass;
			RISERVATO_3 = ind_grass + "DELL'EREDITA', ETC.         " + fine_grass;
		}

		String FIRMA_UNI      =  ind_grass + "FIRMA DELLA DICHIARAZIONE   " + fine_grass;
		String PRESENTAZ_UNI  =  ind_grass + "IMPEGNO ALLA PRESENTAZIONE  " + fine_grass;
		String TELEMA_UNI     =  ind_grass + "TELEMATICA                  " + fine_grass;
		String TIPODICH_UNI   =  ind_grass + "TIPO DI DICHIARAZIONE       " + fine_grass;
		String NOTIFICAZ_UNI  =  ind_grass + "NOTIFICAZIONE DEGLI ATTI    " + fine_grass;

		String ALTRIDATI      =  "";
		if (record.substring(27,30).equals("U50") || record.substring(27,30).equals("U60"))
			ALTRIDATI = ind_grass + "ALTRI DATI                  " + fine_grass;
		if (record.substring(27,30).equals("U61"))
			ALTRIDATI = ind_grass + "DATI RELATIVI ALLE ONLUS    " + fine_grass;

			/*
			 *  LA PRIMA PAGINA    * * * *
			 */

		if (tipoChiamata.equals("E")) ricevuta.append(stampa_orig+getTestata(record));
		ricevuta.append(getSezione1(record));
		ricevuta.append(riga);
		// Position 261 equal to "1" marks the quarterly variant; the VAT number, notification,
		// declarant, declared sections and compliance blocks are printed only when it is not "1".
		if (!record.substring(261,262).equals("1")) {
			String INTER1 = DR.getDato("CONTR_PIVA");
			if (! INTER1.trim().equals(""))
			  ricevuta.append(ALTRIDATI_U50+"Partita IVA     : "+INTER1+riga);
	  }
		if(!record.substring(27,30).equals("UNI")) {
  		ricevuta.append(riga);
  		ricevuta.append(ALTRIDATI_U50+"Codice fiscale  del soggetto incorporante  o risultante"+riga);
  		ricevuta.append(ALTRIDATI_U50+"dalla fusione (fusione) oppure  quello del beneficiario"+riga);
  		ricevuta.append(ALTRIDATI_U50+"designato (scissione): "+ DR.getCF_Fusione()+riga);
		}
		ricevuta.append(INTERVALLINO);


		// Intestazione notificazione solo per i modelli che non sono TRIMESTRALI

		if (!record.substring(261,262).equals("1")) {
	  	String INTER2="";
		  String INTER3 = DR.getDato("NOTIFICAZIONE_1");
			ricevuta.append(NOTIFICAZ_UNI+"Codice fiscale  : "+INTER3+riga);
			ricevuta.append(INTERVALLINO);
		}

		// Sezione altri dati per i modelli U50 e U6x

	  if (record.substring(27,30).equals("U50") ||
	      record.substring(27,30).startsWith("U6") )
		{
			Vector INTER4=null;

			INTER4=DR.getDatoVettore("ALTRI_DATI");

			for (int a=0;a<INTER4.size();a++) {
				// Only the first line carries the section heading; later lines use the blank 28
				// character indent so the text column stays aligned.
				if (a==0) ricevuta.append(ALTRIDATI+(String)INTER4.elementAt(a)+riga);
				else
					ricevuta.append(ALTRIDATI_U50+(String)INTER4.elementAt(a)+riga);
			}
			ricevuta.append(INTERVALLINO);
		}


		// Intestazione riservata a chi presenta la dichiarazione per altri

		if(!record.substring(261,262).equals("1")) {

			Vector DATIUNI  = new Vector();
			DATIUNI=DR.getDatoVettore("EREDE");

		  // Assumes the EREDE vector holds at least four entries, and seven for UNI; fewer raise
		  // ArrayIndexOutOfBoundsException.
		  ricevuta.append(RISERVATO_1+(String)DATIUNI.elementAt(0)+riga);
			ricevuta.append(RISERVATO_2+(String)DATIUNI.elementAt(1)+riga);
		  ricevuta.append(RISERVATO_3+(String)DATIUNI.elementAt(2)+riga);
		  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(3)+riga);
			if (record.substring(27,30).equals("UNI")) {
			  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(4)+riga);
			  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(5)+riga);
		    ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(6)+riga);
			}
			ricevuta.append(INTERVALLINO);
		}

		// Intestazione QUADRI DICHIARATI nell'area riservata alla firma
	  String INTER26d    = "";

		INTER26d = DR.getDato("QUADRI_D_UNI");

		if (!record.substring(261,262).equals("1")) {
		  Vector INTER26b   = new Vector();
			INTER26b.removeAllElements();

			INTER26d=INTER26d.trim();
 		  if (! INTER26d.trim().equals("")) {
			  // Long lists are split into pieces of at most 37 characters by contaCaratteri; the
			  // first piece follows the label and the rest are indented under it. An empty list
			  // prints "---" so the line is never blank.
			  if (INTER26d.trim().length()>37)
				  INTER26b=contaCaratteri(INTER26d.trim(),37);
			  else
				  INTER26b.addElement(INTER26d);
			}
			else
				INTER26b.addElement("---");

			for (int a=0;a<INTER26b.size();a++) {
				if (a==0) ricevuta.append(FIRMA_UNI+"Quadri dichiarati: "+((String) INTER26b.elementAt(a).toString())+riga);
				else
					ricevuta.append(ALTRIDATI_U50+"                   "+((String) INTER26b.elementAt(a).toString())+riga);
		  }
		}

		// Intestazione FIRMA nell'area riservata

		Vector DATIFIRMA  = new Vector();
		DATIFIRMA=DR.getDatoVettore("FIRMA");

		for (int a=0;a<DATIFIRMA.size();a++)
	      if(record.substring(261,262).equals("1")) ricevuta.append(FIRMA_UNI+(String)DATIFIRMA.elementAt(a)+riga);
	      else
				ricevuta.append(ALTRIDATI_U50+(String)DATIFIRMA.elementAt(a)+riga);

		if (record.substring(27,30).startsWith("U6")) {

			Vector DATIFIRMAI=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");

			for (int a=0;a<DATIFIRMAI.size();a++)
				ricevuta.append(ALTRIDATI_U50+DATIFIRMAI.elementAt(a).toString()+riga);
		}

		ricevuta.append(INTERVALLINO);


		// Intestazione PRESENTAZIONE UNI nell'area riservata

		Vector DATIPRESENTAZIONE  = new Vector();
 	  DATIPRESENTAZIONE=DR.getDatoVettore("PRESENTAZIONE_UNI");
	  // The first two entries are required and get the two heading lines; entries from index 2 on
	  // are indented continuation lines.
	  ricevuta.append(stampa_orig+PRESENTAZ_UNI+(String)DATIPRESENTAZIONE.elementAt(0)+riga);
	  ricevuta.append(TELEMA_UNI+(String)DATIPRESENTAZIONE.elementAt(1)+riga);

		for (int a=2;a<DATIPRESENTAZIONE.size();a++)
	    ricevuta.append(ALTRIDATI_U50+(String)DATIPRESENTAZIONE.elementAt(a)+riga);
	  ricevuta.append(INTERVALLINO);

		//
		// Intestazione visto-conformita,
		// certificazione e tipo dichiarazione nell'area riservata
		//

		//  PER IL MODELLO UNICO TRIMESTRALE NON VANNO STAMPATI I SEGUENTI PEZZI

		if (!record.substring(261,262).equals("1")) {
		 Vector DATIUNI5    = new Vector();

 		 ricevuta.append(stampa_orig+getVisto(record));
		 ricevuta.append(INTERVALLINO);
		 ricevuta.append(stampa_orig+getCertifTributaria(record));
		 ricevuta.append(INTERVALLINO);

	   DATIUNI5=DR.getDatoVettore("TIPO_DICH_UNI");
	   // The first entry takes the heading; the vector must not be empty or elementAt(0) throws.
	   ricevuta.append(stampa_orig+TIPODICH_UNI+(String)DATIUNI5.elementAt(0)+riga);


		 for (int a=1;a<DATIUNI5.size();a++)
	       ricevuta.append(ALTRIDATI_U50+(String)DATIUNI5.elementAt(a)+riga);
		 ricevuta.append(INTERVALLINO);

		}


		// Riga finale per le ricevute di tipo R

		if (tipoChiamata.equals("E")) {
			if (record.substring(17,18).equals("R"))
				ricevuta.append(stampa_orig+getRigaFinale(record));
		}

		// Trailing stampa_orig closes the receipt text; in HTML mode it is empty so only the break
		// is added.
		ricevuta.append(riga+stampa_orig);
		return ricevuta.toString();

	}

	public String getVersioneRicevutaFile() {
		return versioneFile;
	}





	/*
	 * Sezione del visto di conformita'
	 */
	private String  getVisto(String record) {
		// Unlike the main text this section always ends lines with "\n", also in HTML mode, and
		// requires at least three entries in the VISTO vector.
		StringBuffer VISTO = new StringBuffer();

		String ind_grass     = "~2";
		String fine_grass    = "~1";

		if  (tipoChiamata.equals("I")) {
				ind_grass   = "<strong>";
				fine_grass  = "</strong>";
		}

    // The bold close code sits before the padding, so the padding spaces are printed in normal
    // weight.
    String  VISTO_UNI    =  ind_grass +
                            "VISTO DI CONFORMITA'"+fine_grass+"        ";

		String ALTRIDATI_U50  =  "                            ";

    Vector INTERCF = new Vector();
		INTERCF=DR.getDatoVettore("VISTO");
    VISTO.append(VISTO_UNI+((String)INTERCF.elementAt(0)+"\n"));
    VISTO.append(ALTRIDATI_U50+((String) INTERCF.elementAt(1)+"\n"));
    VISTO.append(ALTRIDATI_U50+((String) INTERCF.elementAt(2)+"\n"));

	return VISTO.toString();
	}

	public Vector getVOpzioni() {
		return VOpzioni;
	}

	public void setPDF(boolean formatoPDF) {
		this.formatoPDF=formatoPDF;
	}


	private void setSubHeader(String record) {

		// Definiamo la testata

		String Tline  = "";

		Tline        =  getTestata(record);

		Tline        =  Tline+"\n"+
		                "                                     (segue)"+"\n";

		Tline        =  Tline+ getSezione1(record);

		Tline        =  Tline+"\n"+
		                " --------------------------------------------------------------------------------------"+"\n";


		// subHeader, daPagH2 and subHeader2 are static, so every instance appends to the same
		// lists; daPagH2 must be set before this call or addElement throws NullPointerException.
		subHeader.addElement(Tline);

		// Eseguo l'inserimento di un pagehead diverso dal primo
		daPagH2.addElement(new Integer(2));

		subHeader2 = Tline;
	}


	private void setSubHeaderFrontespizio(String record) {

		// Definiamo la testata

		String Tline  = "";

		Tline        =  getTestata(record);

		// No line break is added between the header and the label here, unlike setSubHeader.
		Tline        =  Tline+
		                "                            (segue frontespizio)"+"\n";

		Tline        =  Tline+ getSezione1(record);

		Tline        =  Tline+"\n"+
		                " --------------------------------------------------------------------------------------"+"\n";


		subHeader.addElement(Tline);

		// Eseguo l'inserimento di un pagehead diverso dal primo
		daPagH2.addElement(new Integer(2));

	}

	public void setTestataGenerale(String record) {

		if  (tipoChiamata.equals("I")) {
		}


		testataGenerale="";

		String T1 = "";
		String T2 = "";

		modello="";

		// The branch order matters because startsWith is used: "77S" is tested before "770", and
		// the two UNI branches pick the MINI title from position 261 for types R and Q but from
		// position 224 for types P and Z.
		String MO=record.substring(27,30);
		if (MO.startsWith("CCN")) {
			T1="Comunicazione del regime di tassazione";
			T2="             del consolidato nazionale";
		} else if (MO.startsWith("CTR")) {
			T1="Comunicazione del regime di tassazione per";
			T2="    trasparenza delle Societa' di capitali";
		} else if (MO.startsWith("CNM")) {
			T1="     Consolidato nazionale e mondiale 2010";
		} else if (MO.startsWith("IVD")) {
			T1="Comunicazione dei dati contenuti nelle";
			T2="     dichiarazioni di intento ricevute";
		} else if (MO.startsWith("INP")) {
			T1="            Comunicazione dati INPDAP 2010";
		} else if (MO.startsWith("77S")) {
			T1="                      770 2010";
			T2="                  SEMPLIFICATO";
		} else if (MO.startsWith("770")) {
			T1="                       770 2010";
			T2="                      ORDINARIO";
		} else if (MO.startsWith("IVA")) {
				T1="                       IVA 2010";
		} else if (MO.startsWith("IVC")) {
				T1=" Comunicazione annuale dati IVA";
		} else if (MO.startsWith("730")) {
				T1="                       730 2010";
		} else if (MO.startsWith("SC")) {
				T1="      Scelta dell'8 per mille e";
				T2="           del 5 per mille 2010";
		} else if (MO.startsWith("U50")) {
				T1="                     UNICO 2010";
				T2="            SOCIETA' DI PERSONE";
		} else if (MO.startsWith("U60")) {
				T1="                     UNICO 2010";
				T2="           SOCIETA' DI CAPITALI";
		} else if (MO.startsWith("UNI") && (record.substring(17,18).equals("R") ||
							 record.substring(17,18).equals("Q"))) {
			// Without braces only T1 is conditional; T2 is always set for these UNI records.
			if (!record.substring(261,262).equals("1"))
				T1="                     UNICO 2010";
			else
				T1="                UNICO MINI 2010";


				T2="                PERSONE FISICHE";
		} else if (MO.startsWith("UNI") && (record.substring(17,18).equals("P") ||
							 record.substring(17,18).equals("Z"))) {
			if (!record.substring(224,225).equals("1"))
				T1="                     UNICO 2010";
			else
				T1="                UNICO MINI 2010";
				T2="                PERSONE FISICHE";
		} else if (MO.startsWith("IRA")) {
			T1="                      IRAP 2010";
		} else if (MO.startsWith("UNR")) {
			T1="                     UNICO 2010";
			T2="  PERSONE FISICHE NON RESIDENTI";
		} else if (MO.startsWith("U61")) {
			T1="                     UNICO 2010";
			T2="           ENTI NON COMMERCIALI";
		} else if (MO.startsWith("CAP")) {
			T1="       Comunicazione di adesione al";
			T2="     concordato preventivo biennale";
		} else if (MO.startsWith("AS1")) {
			T1="         Dichiarazione sostitutiva ";
			T2="(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}


		// The leading "~2" is a printer bold code and is kept even in HTML mode, since the call
		// type is not consulted here.
		testataGenerale=" ~2AGENZIA DELLE ENTRATE                            "+T1+"\n"+
		                "                                                 "+T2;

		// AS1 uses a longer T2, so it gets a shorter indent to fit the line.
		if(MO.startsWith("AS1"))
		 	testataGenerale=" ~2AGENZIA DELLE ENTRATE                               "+T1+"\n"+
		                 "             "+T2;

		// The modello assignment below is the body of this if; the dangling else at 428 belongs to
		// it, so CAP, CCN and INP headers always get the plain T1 T2 title and never the special
		// AS1, CTR or IVD texts.
		if (!MO.startsWith("CAP") && !record.substring(27,30).startsWith("CCN") &&
			!record.substring(27,30).startsWith("INP"))

		if(MO.startsWith("AS1"))
	  		modello =  "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"
			+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"
			+"COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		else if(record.substring(27,30).startsWith("CTR"))
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"+
	    "DELLE SOCIETA' DI CAPITALI~1";
		else if(record.substring(27,30).startsWith("IVD"))
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		else
			modello = T1.trim()+" "+T2.trim();

		else  {
			modello = T1.trim()+" "+T2.trim();
		}

		// Una vettorizzata stringa di testata
		//
		vTestataGenerale.removeAllElements();
		if (MO.startsWith("AS1"))
		{
        vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               "+T1));
        vTestataGenerale.addElement(new String("                                       "+T2));
		}
		else
		{
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            "+T1));
			vTestataGenerale.addElement(new String("                                                 "+T2));
		}
	}

	public void setTipoChiamata(String value) {
		 tipoChiamata=value;
	}

	public void setVOpzioni(Vector VOpzioni1) {
		VOpzioni=VOpzioni1;
	}

}

/*
 * Turns a text file of fixed-width records into formatted receipt text and writes it to an output
 * file, placing "~1"/"~2" markers inside the text and "@&" lines between sections. scriviFile is
 * the entry point: it stores the function code and both file names in fields, checks the first
 * record with leggiPrimoRecord, and then runs the file-receipt writer ("RF"), the list writer
 * (codes starting "RE") or, for "RR", all three writers in turn on one shared output. The
 * character at offset 17 of each line gives the record kind ("P" header, "R" accepted, "Q"
 * rejected, "Z" end), and every field is cut out at a fixed substring offset. The writers share
 * tipoFunzione, the file names, the writer raf, the counters cr and the option flags VOpzioni. In
 * "RR" mode the writers neither open nor close raf; scriviRicevuteEdElenco owns it.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2004.BaseTelem;
import finanze.IDTE.generale2004.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Relies on setTestataGenerale, getTestataGenerale, getModello, allineaImporto, getSubHeader and
 * controllaVersione, which are not declared here and so come from Ricevuta04.
 */
public class TestoRicevute04  extends Ricevuta04{
	/**
	 * Function code copied from scriviFile: "RF", "RR", or a code starting "RE" ("RE", "RE1",
	 * "RE2" are the ones tested). Every writer branches on it.
	 */
	private String tipoFunzione = "";
	private	String nomeFileIn = "";
	private	String nomeFileOut = "";
	private String Nomedelfile ="";
	/**
	 * Raw six-character counts filled in as a side effect of getDocNOK/getDocOK, then printed by
	 * leggiFilePerElenco.
	 */
	private String docNOK_S = "";
	private String docOK_S = "";
	/**
	 * Reset at the start of scriviRicevutaFile.
	 */
	private int totalePagine = 0;
	private int totaleRighe = 0;
	private static String FS = File.separator;
	/**
	 * Output writer. Each writer opens it on nomeFileOut unless the code is "RR"; in that case
	 * scriviRicevuteEdElenco opens it once and all three writers append to it.
	 */
	private BufferedWriter raf;
	/**
	 * Created fresh on each scriviFile call. It is passed to the single-receipt formatter and read
	 * back by controlloRicevute for the closing totals.
	 */
	private ContatoriRicevute cr = null;
	/**
	 * When false, scriviRicevutaFile puts a title naming the file in front of the rejected list;
	 * when true it writes only two blank lines.
	 */
	private boolean flagTestata = false;
	/**
	 * Reused instances: getHeader and getPagine clear and refill them and return the same object,
	 * so a caller holding an earlier result sees it change.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	/**
	 * Static flags returned unchanged by getPrintPage and getPrintLine; this class never reassigns
	 * them.
	 */
	private static boolean printPage = true;
	private static boolean printLine = false;
	/**
	 * Parser for a single rejected record, reused by CreaStringa2 for each "Q" line.
	 */
	private DatiRicevuta04 DR = new DatiRicevuta04();
	private DiaDecoder DD = null;
	/**
	 * Holds two Booleans built from the options file by scriviRicevuteEdElenco and handed to the
	 * single-receipt formatter in "RR" mode.
	 */
	private Vector VOpzioni = new Vector();

  /**
   * Splits a name longer than len into two parts at a space. The loop keeps cutting at the last
   * space until the prefix fits; the second part is the rest of the original string after that
   * space. Example: "ALFA BETA GAMMA" with len 10 gives index 9, so the parts are "ALFA BETA" and
   * "GAMMA". If no space is left, it splits hard at len. The second part may still be longer than
   * len. A name of len characters or fewer gives an empty vector, so callers only pass longer
   * names.
   */
  private Vector aggiustaDenom(String den, int len) {
  	Vector vDen = new Vector();
  	int index = 0;
  	int flagFine = 0;
  	String appDenom = "";
  	if (den.length() > len) {
  		appDenom = den;
  		while (appDenom.length() > len && flagFine == 0) {
  			index = appDenom.lastIndexOf(" ");
  			// Reached when the prefix still exceeds len and holds no more spaces.
  			if (index == -1) {  // Non e' possibile dividere
  				vDen.addElement(den.substring(0, len));
  				vDen.addElement(den.substring(len));
  				flagFine = 1;
  			}else  appDenom = appDenom.substring(0, index);
  		}
  		// The index from the last cut marks the same position in den, because each cut only
  		// shortens the prefix.
  		if (flagFine == 0) {
  			vDen.addElement(appDenom);
  			vDen.addElement(den.substring(index + 1));
  		}
  	}
  	return vDen;
  }

	/**
	 * Wraps a line longer than 80 characters once. It breaks at the last space within the first 80
	 * characters, drops that space and inserts a newline followed by one space. Example: with 100
	 * characters and the last space at index 75, the result is chars 0-74 + "\n " + chars 76-99.
	 * With no space, it breaks at 80 and drops nothing. The second part is not wrapped again.
	 */
	private String contaCaratteri(String riga) {
	    String spazio = " ";
	    String primi;
	    String s1;
	    String s2;
	    String testo = "";
	    int indice = 0;
	    int indice1 = 0;
	    if (riga.length() > 80) {
	      primi = riga.substring(0, 80);
	      indice = primi.lastIndexOf(spazio);
	      if (indice == -1) {
	        indice1 = 1;
	        indice = 80;
	      }
	      s1 = riga.substring(0, indice);
	      // Skips the space at the break, but only when a space was found.
	      if (indice1 == 0) indice++;
	      s2 = riga.substring(indice);
	      testo = s1 + "\n " + s2;
	    }else testo = riga;
	    return testo;
	  }

	  /**
	   * Trims the string, then removes every CR and LF character at any position, not only at the
	   * end. Used on the value read from the options file.
	   */
	  private String controllaCaratteriFinali(String s) {
		  String s1 = "";
		  s = s.trim();
		  int i = s.length();
		  for (int j = 0; j < i; j++) {
			  if (!(s.substring(j, j + 1).equals("\r")) && !(s.substring(j, j + 1).equals("\n"))) {
				  s1 = s1 + s.substring(j, j + 1);
			  }
		  }
		  return s1;
	  }

	  /**
	   * Removes every double quote and round parenthesis and keeps all other characters. Applied
	   * to names before they are printed.
	   */
	  private String controllaStringa(String den) {
	  	int i;
	  	char ciar;
	  	int lun;
	  	String ret_den = "";
	  	lun = den.length();
	  	char ciar1 = '"';
	  	char ciar2 = '(';
	  	char ciar3 = ')';
	  	ret_den = "";
	  	for (i = 0; i < lun; i++) {
	  		ciar = den.charAt(i);
	  		if (ciar != ciar1 && ciar != ciar2 && ciar != ciar3)
	  			ret_den += den.substring(i, i + 1);
	  	}
	  	return ret_den;
	  }

	  /**
	   * Builds the closing warning only when cr reports failed receipts; otherwise it returns an
	   * empty string. The wording is singular by default, "alcune" when more receipts were
	   * selected than failed, and plural when several were selected and all failed. Example: 5
	   * selected and 2 failed gives "alcune ricevute selezionate".
	   */
	  private String controlloRicevute() {
      	String ret = "";
      	String messaggio = "";
      	String totali = "";
      	String frase = "";

      	if (cr.getRicevuteErrate() > 0) {
      		frase = "la " +
					" ricevuta " +
					" selezionata  " ;
      		if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()) frase = "alcune ricevute selezionate ";
      		if (cr.getRicevuteSelezionate() > 1 && cr.getRicevuteErrate() == cr.getRicevuteSelezionate()) frase =
      			                                                          "le " +
      					                                                  " ricevute " +
      					                                                  " selezionate  " ;

      		messaggio = "\n" +
						"                              ATTENZIONE !\n\n" +
                        " Non  è stato possibile produrre " +
                        " " + frase + "" +
                        "in quanto\n la versione  dell'applicazione " +
                        "utilizzata non  è l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n" ;
         	totali = "                    Totale ricevute selezionate   : " + cr.getRicevuteSelezionate() +
                     "\n\n                    Totale ricevute stampate      : " + cr.getRicevuteStampate() +
                     "\n\n                    Totale ricevute non elaborate : " + cr.getRicevuteErrate();
      	}
      	ret = messaggio + totali;
      	return ret;
      }

	  /**
	   * Formats one rejected ("Q") record for the receipt's list of rejects. The block holds the
	   * range of record numbers (18-27 and 80-89), the tax code (38-54), the name (246-306), an
	   * optional bank or post office protocol, and the rejection reasons that DR extracts.
	   */
	  private String CreaStringa2(String source) {
		  StringBuffer testo = new StringBuffer();
			String RigaDeiDatiDaVisualizzare="";
			String Progressivo="";
			String Progressivo1 = "";
			String CodiceFiscale = "";
			String[] ss = new String[8];
			// Sets the shared static BaseTelem.currentSystem to 4 before DR parses the record;
			// leggiDiagn does the same before decoding.
			BaseTelem.currentSystem = 4;
			DR.setRecordR_Q(source);
			DR.setTipoChiamata("E");
			Progressivo = source.substring(18,27);
			Progressivo1 = source.substring(80,89);
			CodiceFiscale = source.substring(38, 54);
			source.substring(54,79).trim();
			String Denom = source.substring(246,306);
			String testoProt = "";
			String denom = "";
			String cfDenom = "";
			// The name line is filled only when the tax code is not blank. A 16-character code
			// means the first 24 name characters and the rest are trimmed and joined with one
			// space; otherwise the whole field is trimmed.
			if ((!( CodiceFiscale.trim().equals(""))))
			{cfDenom = Denom;
				if (CodiceFiscale.trim().length() == 16){
					denom = "Cognome e nome : ";
					cfDenom = Denom.substring(0, 24).trim() +" "+ Denom.substring(24).trim();
				}else {
					denom = "Denominazione  : ";
					cfDenom = Denom.trim();
				}
				cfDenom = controllaStringa(cfDenom);
			}
			String dataRic = "";
			String protRic = "";
			// The channel digit at offset 54 decides where the fields sit. Only types "2" and "3"
			// carry a protocol, at 55-80 and 55-73 respectively.
			if (source.substring(54,55).trim().equals("1")){
				if (!source.substring(66,74).trim().equals("") || !source.substring(66,74).trim().equals("00000000")){
				dataRic = source.substring(66,68) +"/"+ source.substring(68,70) +"/"+ source.substring(70,74);
				}
			}else if (source.substring(54,55).trim().equals("2")){
				if (!source.substring(68,76).trim().equals("") || !source.substring(68,76).trim().equals("00000000")){
					dataRic = source.substring(68,70) +"/"+ source.substring(70,72) +"/"+ source.substring(72,76);
					}
				if (!source.substring(55,80).trim().equals("")) protRic = source.substring(55,80).trim();
					}
			else if (source.substring(54,55).trim().equals("3")){
				if (!source.substring(65,73).trim().equals("") || !source.substring(65,73).trim().equals("00000000")){
					dataRic = source.substring(65,67) +"/"+ source.substring(67,69) +"/"+ source.substring(69,73);
					}
				if (!source.substring(55,73).trim().equals("")) protRic = source.substring(55,73).trim();
					}
			testo.append("\n\n" + "~2" + "Record da " + Progressivo + "  a  " + Progressivo1 +
				"     Codice fiscale " + CodiceFiscale);
			testo.append("\n" + denom + cfDenom);
			testoProt = "";
			// The protocol line is printed only for channel types "2" and "3", even if the
			// protocol text is empty.
			if (source.substring(54,55).trim().equals("2") ||  source.substring(54,55).trim().equals("3")) {
				testoProt = "Protocollo attribuito da banca o posta : ";
				testo.append("\n" + testoProt + protRic);
			}
			testo.append("\n\n" +
						"~1" +
            "Motivi di scarto :" +
						"\n");
			Vector irreg;
		    // If the first reason is "ERRORE", a single "non decodificabile" line replaces the
		    // whole list. An empty vector leaves the heading with no reasons under it.
		    irreg = DR.getDatoVettore("IRREG_RICFILE");
		    if (irreg.size() > 0)
		    {
		    	if (((String) irreg.elementAt(0)).trim().equals("ERRORE"))
		    		testo.append("" +
					  		 "non decodificabile " +
                             "" + "\n");
	      		else
	      			for (int ir1 = 0; ir1 < irreg.size(); ir1++)
	      				testo.append("" +
					  		 ((String) irreg.elementAt(ir1)).trim() +
                             "" + "\n");
	      	}
			RigaDeiDatiDaVisualizzare = testo.toString();
			return RigaDeiDatiDaVisualizzare;
	  } // end CreaStringa2(String source)

	 /**
	  * Builds the receipt for a file whose first record is a "P" header. It shows the document
	  * title, protocol (first 17 chars), transmission date and time, document counts, the
	  * production date and version, and the notes section.
	  */
	 private String CreaStringaRicFile(String source) {
			String TestoFinale = null;
			StringBuffer Testo = new StringBuffer();
			String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
			String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
			String TitoloSezione2 = "~2DICHIARAZIONI TOTALI~1      ";
			String TitoloSezione2a = "~2COMUNICAZIONI TOTALI~1      ";
			String TitoloSezione3 = "~2              ACCOLTE~1     ";
			String TitoloSezione4 = "~2              SCARTATE~1    ";
			String TitoloSezione5 = "~2              CONGIUNTE~1   ";
			String TitoloModello  ="~2MODELLO DI DICHIARAZIONE~1  ";
			String TitoloModelloa  ="~2TIPO DI DOCUMENTO~1  ";
			String Protocollo = source.substring(0,17);
			// Stores this record as the general header in the parent class before the model text
			// is requested.
			setTestataGenerale(source);
			Testo.append(getTestataRF(source) + "\n");
		// The type code at 27-30 picks the title. DEF, DEP and CTR print the model text alone,
		// CAP, CCN and INP use the "TIPO DI DOCUMENTO" title, and every other code uses "MODELLO
		// DI DICHIARAZIONE".
		if (source.substring(27,30).startsWith("DEF") || source.substring(27,30).startsWith("DEP") || source.substring(27,30).startsWith("CTR")){
			 Testo.append(getModello() + "\n\n");
		}else if (source.substring(27,30).startsWith("CAP") || source.substring(27,30).startsWith("CCN") || source.substring(27,30).startsWith("INP")){
				Testo.append(TitoloModelloa + getModello() + "\n\n");
		}else
		Testo.append(TitoloModello + getModello() + "\n\n");
		Testo.append(TitoloSezione0 + Protocollo + "\n\n");
			// Accepted (341-347) and rejected (347-353) counts must be numeric; new Integer throws
			// NumberFormatException on blanks, and scriviRicevutaFile catches it as a failure. The
			// total printed below is their sum: 12 accepted and 3 rejected give 15.
			String TotParziale = source.substring(341,347).trim();
			Integer Tot1 = new Integer(TotParziale);
			Integer Tot4 = new Integer(0);
			String Scartati = source.substring(347,353).trim();
			Integer TotScarti = new Integer(Scartati);
			String ScartatiLiq = source.substring(353,359).trim();
			// The third count at 353-359 is parsed only when not blank.
			if (!ScartatiLiq.trim().equals(""))
				Tot4 = new Integer(ScartatiLiq);
			 		int Tot3 = Tot1.intValue() + TotScarti.intValue();
			 		int i = TotScarti.intValue() - Tot4.intValue();
		    if (!source.substring(359,365).trim().equals("") && !source.substring(359,365).trim().equals("0") && !source.substring(359,365).trim().equals("000000"))
		    	new Integer(source.substring(359,365).trim());

					// The transmission timestamp is stored as YYYYMMDD at 38-46 and HHMMSS at
					// 46-52 and is printed as DD/MM/YYYY and HH:MM; the seconds are not printed.
					String giorno = source.substring(44, 46);
					String mese = source.substring(42, 44);
					String anno = source.substring(38, 42);
					String data = giorno + "/" + mese + "/" + anno;
					String ora = source.substring(46, 48);
					String minuti = source.substring(48, 50);
					String sec = source.substring(50, 52);
					String ore = ora + ":" + minuti;
					// Production date, also YYYYMMDD, at 52-60.
					String ggp = source.substring(58,60);
					String mmp = source.substring(56,58);
					String aap = source.substring(52,56);
					String datap = ggp + "/" + mmp + "/" + aap;
					String versione = "";
					// A two-character version at 460-462 is appended to the production date when
					// present.
					if (!source.substring(460,462).trim().equals("")) versione = "   versione n. " +
					                                                               source.substring(460,462).trim();

					Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n\n");
					// For CAP, CCN, CTR and INP the total is labelled as communications rather
					// than declarations.
					if (source.substring(27,30).startsWith("CAP") || source.substring(27,30).startsWith("CCN") || source.substring(27,30).startsWith("CTR") || source.substring(27,30).startsWith("INP")){
						Testo.append(TitoloSezione2a + allineaImporto(String.valueOf(Tot3), 6) + "\n");
					}else Testo.append(TitoloSezione2 + allineaImporto(String.valueOf(Tot3), 6) + "\n");
					Testo.append(TitoloSezione3 + allineaImporto(TotParziale, 6) + "\n");
					Testo.append(TitoloSezione4 + allineaImporto(Scartati, 6) + "\n");
					// The "CONGIUNTE" line, taken from 359-365, appears only when the type code is
					// exactly "730".
					if (source.substring(27,30).toUpperCase().equals("730")) {
							Testo.append(TitoloSezione5 + allineaImporto(source.substring(359,365), 6) + "\n");
					}
					Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
					Testo.append("trasmissione telematica dei documenti.\n");

					String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
					Testo.append(TitoloSezione7 + datap + versione + "~1");
					Testo.append(getSezioneNote(source));

			TestoFinale = Testo.toString();
			return TestoFinale;
	} // end CreaStringaRicFile(String source)

	  /**
	   * Builds the receipt for a file rejected as a whole, that is, one whose first record is not
	   * a "P" header. The layout has the same title and date lines as CreaStringaRicFile, then the
	   * reason for rejection.
	   */
	  private String creaStringaScarti(String source) {
		  String TestoFinale = null;
		  StringBuffer Testo = new StringBuffer();
		  String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
		  String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
		  String TitoloModello  ="~2MODELLO DI DICHIARAZIONE~1  ";
		  String TitoloModelloa  ="~2TIPO DI DOCUMENTO~1         ";
		  String Frase = "";
		  String Protocollo = source.substring(0,17);
		  String scarto = "";
		  String giorno = "";
		  String mese = "";
		  String anno = "";
		  String data = "";
		  String minuti = "";
		  String sec = "";
		  String ggp = "";
		  String ora = "";
		  String ore = "";
		  String mmp = "";
		  String aap = "";
		  String datap = "";
		  String versione = "";
		  setTestataGenerale(source);
		  Testo.append(getTestataRF(source) + "\n");
		  // Unlike CreaStringaRicFile, CTR here falls in the group that gets the "TIPO DI
		  // DOCUMENTO" title.
		  if (source.substring(27,30).startsWith("DEF") || source.substring(27,30).startsWith("DEP")){
			  Testo.append(getModello() + "\n\n");
		  }else if (source.substring(27,30).startsWith("CAP") || source.substring(27,30).startsWith("CCN") ||
				    source.substring(27,30).startsWith("CTR") || source.substring(27,30).startsWith("INP")){
			  Testo.append(TitoloModelloa + getModello() + "\n\n");
		  }else
			  Testo.append(TitoloModello + getModello() + "\n\n");
		  Testo.append(TitoloSezione0 + Protocollo + "\n\n");
		  giorno = source.substring(44, 46);
		  mese = source.substring(42, 44);
		  anno = source.substring(38, 42);
		  data = giorno + "/" + mese + "/" + anno;
		  ora = source.substring(46, 48);
		  minuti = source.substring(48, 50);
		  sec = source.substring(50, 52);
		  ore = ora + ":" + minuti;
		  Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n");

		  Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
		  scarto = "";
		  // A non-blank diagnostic area at 653-759 is decoded with the five-character supply code
		  // at 27-32; an empty decoding becomes "ERRORE NON DECODIFICATO.". Without a diagnostic,
		  // the free text at 365-445 is printed with a full stop added.
		  if (!source.substring(653,759).trim().equals("")) {
			  scarto = leggiDiagn(source.substring(27,32),source.substring(653,759));
			  if (scarto.trim().equals("")) scarto = "ERRORE NON DECODIFICATO." ;
			  else scarto = scarto + "";
			  Testo.append(Frase + "\n" + scarto + "~1");
		  }else {
			  scarto = source.substring(365, 445).trim();
			  Testo.append(Frase + "\n" + scarto + ".~1");
		  }
		  ggp = source.substring(58,60);
		  mmp = source.substring(56,58);
		  aap = source.substring(52,56);
		  datap = ggp + "/" + mmp + "/" + aap;
		  versione = "";
		  if (!source.substring(460,462).trim().equals("")) versione = "   versione n. " +
		                                                                   source.substring(460,462).trim();
		  String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
		  Testo.append(TitoloSezione7 + datap + versione);
		  Testo.append(getSezioneNote(source) + "\n");
		  TestoFinale = Testo.toString();
		  return TestoFinale;
	  } // end creaStringaScarti(String source)

		/**
		 * Parses the rejected count at 347-353 and, as a side effect, keeps the raw text in
		 * docNOK_S. Non-numeric or blank text throws NumberFormatException.
		 */
		public Integer getDocNOK(String recordP) {
			Integer docNOK = new Integer(0);
			docNOK_S = recordP.substring(347,353);
			docNOK = new Integer(recordP.substring(347,353));
			return docNOK;
		} // end getDocNOK(String recordP)

			/**
			 * Parses the accepted count at 341-347 and keeps the raw text in docOK_S; blank text
			 * throws NumberFormatException as above.
			 */
			public Integer getDocOK(String recordP) {
			Integer docOK = new Integer(0);
			docOK_S = recordP.substring(341,347);
			docOK = new Integer(recordP.substring(341,347));
			return docOK;
		} // end getDocOK(String recordP)

		/**
		 * Fills the shared VHeader with page headers for the given function. "RF" adds one entry,
		 * "RI" adds two from getSubHeader, "RE" adds one, and "RR" adds all four in that order.
		 * Any Throwable is printed and the entries added so far are returned.
		 */
		public Vector getHeader(String tipoFunzione){
			 Vector headerRI = new Vector();
			String header = "";
			try{
				VHeader.removeAllElements();
				if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")) {
					header = "\n" +
							"                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
					VHeader.addElement(header);
				}
				if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")) {
					headerRI = getSubHeader();
					VHeader.addElement(headerRI.elementAt(0));
					VHeader.addElement(headerRI.elementAt(1));
				}
				if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) {
					header = "\n" +
							 "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
					header += "~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
					header += "          ~2documenti~1";
					VHeader.addElement(header);
				}
			}catch (Throwable e) {
				e.printStackTrace();
			}
			return VHeader;
		} // end getHeader(String tipoFunzione)

		/**
		 * Matches getHeader entry for entry: one Integer 2 per header, in the same order, so
		 * position i in both vectors refers to the same section.
		 */
		public Vector getPagine(String tipoFunzione){
			try{
				VPagine.removeAllElements();
				if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")) VPagine.addElement(new Integer(2));
				if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")) {
					VPagine.addElement(new Integer(2));
					VPagine.addElement(new Integer(2));
				}
				if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) VPagine.addElement(new Integer(2));
			}catch (Throwable e) {
				e.printStackTrace();
			}
			return VPagine;
		} // end getPagine(String tipoFunzione)

		/**
		 * Returns the parent's general header, which reflects the record most recently passed to
		 * setTestataGenerale.
		 */
		public Vector getPrintHeader() {
			return getTestataGenerale();
		} // end getPrintHeader()

		public boolean getPrintLine() {
			return printLine;
		} // end getPrintLine()

		public boolean getPrintPage() {
			return printPage;
		} // end getPrintPage()

		/**
		 * Builds the technical notes block between dashed lines. It holds the responsible user's
		 * name and tax code (60-79, 82-142), an optional sender block for a delegate (142-224),
		 * the supply number, the file name (523-573) and the user's own file identifier (232-332).
		 */
		private String getSezioneNote(String source) {
			String TestoFinale = null;
			StringBuffer Testo = new StringBuffer();
			String rigaTratt  = "\n\n---------------------------------------------------------------------------------------";
			Testo.append(rigaTratt  + "\n");
			String testataNote = "                                   ~2NOTE TECNICHE~1\n\n";
			String variab1 = "";
			String CodiceFiscaleUtente =  source.substring(63,79);
			String CaricaUtente =  source.substring(60,63);
			String DenomUtente =  source.substring(82,142);
			String FaseUtente =  source.substring(79,82);
			String CFDelegato =  source.substring(145,161);
			String DenomDelegato =  source.substring(164,224);
			String CaricaDelegato =  source.substring(161,164);
			String TipoDelegato =  source.substring(142,145);
			Testo.append(testataNote);
			Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");
			// The sender block is printed when the delegate type is "F30" or a delegate tax code
			// is present.
			if (TipoDelegato.equals("F30") || !CFDelegato.trim().equals("") ) {variab1 = "Invio effettuato da : ";}
			if (!source.substring(145,161).trim().equals("") && !source.substring(145,161).trim().equals(CodiceFiscaleUtente.trim())) {
				source.substring(145,161).trim();
	        }
			String denom = "";
			// Same name rule as elsewhere: a 16-character tax code means a 24-character first part
			// joined to the rest, otherwise the whole field is trimmed.
			if (!DenomUtente.equals("")) {
				if (CodiceFiscaleUtente.trim().length() == 16){
					denom = "  cognome e nome : ";
					DenomUtente= DenomUtente.substring(0, 24).trim() +" "+ DenomUtente.substring(24).trim();
				}else {
					denom = "  denominazione  : ";
					DenomUtente = DenomUtente.trim();
				}
				DenomUtente = controllaStringa(DenomUtente);
			}
			Integer progrFornitura = null;
			Integer numSupporti = null;
			// 445-453 holds two four-digit numbers, the supply number and the total declared. The
			// line is skipped for blank, all zeros, or "00010001" (one of one). Example:
			// "00020003" prints "fornitura n. 2 delle 3".
			if (!source.substring(445,453).trim().equals("") && !source.substring(445,453).trim().equals("00000000")
					&& !source.substring(445,453).trim().equals("00010001")) {
				progrFornitura = new	Integer(source.substring(445,449));
				numSupporti = new	Integer(source.substring(449,453));
				Testo.append("Il file e' relativo alla fornitura n. " + progrFornitura.intValue() + " delle " + numSupporti.intValue() + " totali dichiarate.\n\n");
			}
			Testo.append("Responsabile della trasmissione:\n   " + denom + DenomUtente + "\n");

			Testo.append("     codice fiscale : " + CodiceFiscaleUtente);
			Testo.append("\n\n");
			if (!CFDelegato.trim().equals("")){
				if (CFDelegato.trim().length()== 16) {
					denom = "  cognome e nome : ";
					DenomDelegato= DenomDelegato.substring(0, 24).trim() +" "+ DenomDelegato.substring(24).trim();
				}else {
					denom = "  denominazione  : ";
					DenomDelegato = DenomDelegato.trim();
				}
				DenomDelegato = controllaStringa(DenomDelegato);
				  }
			if (!variab1.equals("")) {
				Testo.append(variab1 + "\n" + "   " + denom + DenomDelegato+ "\n");
				Testo.append("     codice fiscale : " + CFDelegato);
				Testo.append("\n\n");
			}
			String riga = "";
			String idDichiarazione="";
			String nomeFile="";
			nomeFile = source.substring(523,573).trim();
			idDichiarazione = source.substring(232,332).trim();
			if (!nomeFile.equals("")) {
				Testo.append("Nome del file: " + nomeFile + "\n");
			}
			// Identifiers over 80 characters are wrapped once by contaCaratteri; those over 30
			// start on a new line after the label.
			if (idDichiarazione.trim().length() > 80) riga = contaCaratteri(idDichiarazione.trim());
			else  riga = idDichiarazione.trim();
			if (!riga.trim().equals("")) {
				if (idDichiarazione.trim().length()> 30)Testo.append("\nIdentificativo del file attribuito dall'utente: \n "+ riga+ "\n" );
				else Testo.append("\nIdentificativo del file attribuito dall'utente: "+ riga+ "\n" );
			}
			Testo.append(rigaTratt );
			TestoFinale = Testo.toString();
			return TestoFinale;
		} // end getSezioneNote(String source)

		/**
		 * A "1" at offset 467 marks an experimental transmission and swaps the standard receipt
		 * title for a warning that the file has no legal value.
		 */
		private String getTestataRF(String source) {
			String testata = "";
			String testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
			String testata3 = "";
			if (source.substring(467,468).equals("1"))
				testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             " +
				           "~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
			else
				testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
			testata = testata2 + testata3;
			return testata;
		}

		/**
		 * Reads options.cfg from the working directory. For each line containing "OP_RIC:" it
		 * takes the text after the first space, so the last such line wins. It returns an empty
		 * string when the file is missing, has no such line, or reading throws IOException, which
		 * is swallowed.
		 */
		private String leggi_opzioni() {
            String stampa_ricevuta = "";
            File file2 = new File("options.cfg");
            if (file2.exists()) {
               try {
		           RandomAccessFile opzioniFile = new RandomAccessFile("options.cfg", "r");
		           String s = null;
		           while ((s = opzioniFile.readLine()) != null) {
		              if (s.indexOf("OP_RIC:") != -1) {
		                 int posizione = s.indexOf(" ");
		                 stampa_ricevuta = s.substring(posizione + 1);
		          	 	 stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
		              }
		           }
		           opzioniFile.close();
		           return stampa_ricevuta;
		           } catch (IOException ioe) {
		                 }
            }
		   return stampa_ricevuta;
		}

		/**
		 * Decodes a diagnostic area with the DiaDecoder instance for the given supply code and
		 * keeps that decoder in DD. Any exception is printed and yields an empty string, which
		 * creaStringaScarti turns into "ERRORE NON DECODIFICATO.".
		 */
		private String leggiDiagn(String codFornitura, String recordDiagn) {
			BaseTelem.currentSystem = 4;
			String descr = "";
			try {
				DD = DiaDecoder.getInstance(codFornitura);
				descr = DD.decodificaDiagnostico(recordDiagn).trim();
			}catch (IOException ex) {
				ex.printStackTrace();
			}catch (Exception exception) {
				System.out.println("Exception : " + exception.getMessage());
				exception.printStackTrace();
			}
			return descr;
		} // end leggiDiagn(String codFornitura, String recordDiagn)

	  /**
	   * Writes the list of documents. Each "P" record starts a heading block with protocol, file
	   * name, document type and counts, and each selected "R"/"Q" record adds one row. It returns
	   * 0 on success or at a "Z" record, 1 when the input is missing, and 2 on an I/O or runtime
	   * error. An IOException from opening the output escapes to scriviElencoRicevute.
	   */
	  private int leggiFilePerElenco() throws IOException {
	  	String riga = "";
	  	String app_testo = "";
	  	String appoR = "";
	  	String nomeFile = "";
	  	String modDich = "";
	  	String esito = "";
	  	String cf = null;
	  	String protFile = "";
	  	String cf1 = "";
	  	String cf2 = "";
	  	Vector vDenom = new Vector();
	  	BufferedReader in = null;
	  	int ritorno = 0;
	  	boolean esci = false;
	  	File ricfile = new File(nomeFileIn);
	  	StringBuffer Testo = new StringBuffer(50000);
	  	if (!tipoFunzione.equals("RR"))
	  		raf = new BufferedWriter(new FileWriter(nomeFileOut));
	  	try {
	  		in = new BufferedReader(new FileReader(nomeFileIn));
	  	}
	  	catch (FileNotFoundException e) {
	  		ritorno = 1;
	  		if (in != null) in.close();
	  		raf.close();
	  		return ritorno;
	  	}
	  	try {
	  		for (String s = in.readLine(); s != null; s = in.readLine()) {
	  			// Lines of 2 to 17 characters pass this test but make the substring at 17 throw
	  			// StringIndexOutOfBoundsException, which the RuntimeException handler turns into
	  			// 2.
	  			if (s.length() < 2) {
					System.out.println("lunghezza errata");
					esci = true;
					in.close();
					raf.close();
					return ritorno;
	  			}
				// A "Z" record ends the list and returns 0. Lines after it are ignored.
				if (s.substring(17, 18).equals("Z")) esci = true;
	  			if (esci) {
					in.close();
					raf.close();
					return ritorno;
	  			}
				if (s.substring(17, 18).equals("P")) {
					protFile = s.substring(0,17);
					modDich = "";
					try{
                      // The result is used only as a check: if the two year digits at 30-32 are
                      // not numeric, the catch below replaces the label with the raw code.
                      // Example: "U60" with "04" gives "Unico/2004 Societa' di capitali...".
                      long seriale1 = trasformaStringa(s.substring(30, 32).trim());
					  modDich = s.substring(27, 30) + "/" + s.substring(30, 32);
					  if (s.substring(27, 30).toUpperCase().equals("UNI"))
					    	modDich ="Unico/20"+s.substring(30, 32)+" Persone fisiche";
				       else if (s.substring(27, 30).toUpperCase().equals("U50"))
					    	modDich ="Unico/20"+s.substring(30, 32)+" Societa' di persone ed\nequiparate";
					    else if (s.substring(27, 30).toUpperCase().equals("U60"))
					    	modDich ="Unico/20"+s.substring(30, 32)+" Societa' di capitali enti\ncommerciali ed equiparati";
					    else if (s.substring(27, 30).toUpperCase().equals("U61"))
					    	modDich ="Unico/20"+s.substring(30, 32)+" Enti non commerciali ed\nequiparati";
					    else if (s.substring(27, 30).toUpperCase().equals("77S"))
					    	modDich ="770/20"+s.substring(30, 32) + " Semplificato";
					  	else if (s.substring(27, 30).toUpperCase().equals("770"))
					    	modDich ="770/20"+s.substring(30, 32) + " Ordinario";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("SC"))
					        modDich ="Scelta dell'8 per mille 2004";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("ELP"))
						    modDich ="Emersione progressiva lavoro\nirregolare 2004";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("DEF"))
						    modDich ="Integrazione e definizione per gli anni pregressi,\n                      definizione dei ritardati od omessi versamenti";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("DEP"))
						    modDich ="Integrazione e definizione per gli anni pregressi,\n                      definizione dei ritardati od omessi versamenti";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("IVC"))
						    modDich ="Comunicazione annuale dati IVA 2004";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("CAP"))
						    modDich ="Comunicazione di adesione al concordato preventivo biennale";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("CCN"))
						    modDich ="Comunicazione del regime di tassazione\n                      del consolidato nazionale";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("CTR"))
						    modDich ="Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
					  	else if (s.substring(27, 30).toUpperCase().startsWith("INP"))
						    modDich ="Comunicazione dati INPDAP 2004";
					}catch(NumberFormatException e){
	    					// Fallback label: the five characters 27-32 exactly as stored.
	    					modDich =s.substring(27,32);
					}
					String data = s.substring(44,46) + "/" + s.substring(42,44) + "/" + s.substring(38,42);
					String  identificativoUtente= s.substring(232,332);
					String numDichProtocollate = s.substring(341,347);
					Integer doc = new Integer(0);
					doc = new Integer(numDichProtocollate);
					// Each "P" record becomes the parent's general header, so print headers follow
					// the file currently being listed.
					setTestataGenerale(s);
					// In combined output every file's list starts a new "@&" section.
					if (tipoFunzione.equals("RR")){
							scriviNuovaSezione();
					}
						riga = "";
						app_testo = "";
						if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) {
							app_testo = "\n" +
									 	"                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
						}
						if (tipoFunzione.equals("RE1"))
							app_testo = "\n" +
									    "                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
						if (tipoFunzione.equals("RE2"))
							app_testo = "\n" +
							         	"                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
						appoR = s.substring(523,573).trim();
						nomeFile = appoR;
						riga = app_testo;
						raf.write(riga);
						riga = "~2PROTOCOLLO DI RICEZIONE : ~1" + protFile;
						raf.write(riga + "\n");
						riga = "~2NOME DEL FILE       : ~1" + nomeFile;
						raf.write(riga  + "\n");
						riga = "~2TIPO DI DOCUMENTO   : ~1" + modDich;
						raf.write(riga + "\n");
						// Called only for their side effect of filling docOK_S and docNOK_S, which
						// are printed next.
						getDocOK(s);
						getDocNOK(s);
						riga = "~2DOCUMENTI ACQUISITI : ~1" + allineaImporto(docOK_S.trim(), 6);
						raf.write(riga  + "\n");
						riga = "~2DOCUMENTI SCARTATI  : ~1" + allineaImporto(docNOK_S.trim(), 6);
						raf.write(riga + "\n" + "\n");
						// INP lists show three tax-code columns instead of tax code and name. The
						// second heading line of either layout is written after this if/else.
						if (s.substring(27, 30).toUpperCase().startsWith("INP")) {
							riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
							raf.write(riga + "\n");
							riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
							}
						else {
							riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
     						raf.write(riga + "\n");
						    riga = "          ~2documenti~1";
						}
						raf.write(riga + "\n");
	  			}
	  			// Row filter: "RE" and "RR" list both accepted ("R") and rejected ("Q") records,
	  			// "RE1" only accepted ones and "RE2" only rejected ones.
	  			int flagOK = 0;
	  			if (s.substring(17, 18).equals("R")&& tipoFunzione.equals("RE1")) flagOK = 1;
	  			if (s.substring(17, 18).equals("R")&& tipoFunzione.equals("RE")) flagOK = 1;
	  			if (s.substring(17, 18).equals("Q")&& tipoFunzione.equals("RE2")) flagOK = 1;
	  			if (s.substring(17, 18).equals("Q")&& tipoFunzione.equals("RE")) flagOK = 1;
				if (s.substring(17, 18).equals("R") && tipoFunzione.equals("RR")) flagOK = 1;
	  			if (s.substring(17, 18).equals("Q") && tipoFunzione.equals("RR")) flagOK = 1;
	  			if (flagOK == 1) {
					// Rejected rows show a dash placeholder; accepted rows take their protocol
					// from 32-38.
					String protDoc = " ---- ";
					esito = "scartato ";
					if (s.substring(17, 18).equals("R")) esito = "acquisito";
					if (s.substring(17, 18).equals("R")) protDoc = s.substring(32,38);
					String codFisc = s.substring(38, 54);
					String denom = s.substring(246,306);;
			    	if (codFisc.trim().length() == 16){
			    		denom = denom.substring(0, 24).trim() +" "+ denom.substring(24).trim();
			    	}
					else denom = denom.trim();
			    	denom = controllaStringa(denom);
			    	vDenom.removeAllElements();
			    	// Names longer than 45 characters are split by aggiustaDenom. The second part
			    	// goes on its own line, indented 40 spaces.
			    	if (denom.length() > 45) vDenom = aggiustaDenom(denom,45);
			    	else vDenom.addElement(denom);				//Esito   Protocollo C.F. amministrazione C.F. amministrazione C.F. amministrazione
					if (s.substring(27, 30).toUpperCase().startsWith("INP")) {
			    		cf = "     ---   ";
			    		cf1 = cf;
			    		cf2 = cf;
			    		// Blank or "0" codes at 38-54, 392-403 and 463-474 keep the dash
			    		// placeholder.
			    		if (!s.substring(38, 54).trim().equals("") && !s.substring(38, 54).trim().equals("0") )cf = s.substring(38,54).trim();
			    		if (!s.substring(392, 403).trim().equals("") && !s.substring(392, 403).trim().equals("0")) cf1 =  s.substring(392,403).trim();
						if (!s.substring(463, 474).trim().equals("") && !s.substring(463, 474).trim().equals("0")) cf2 =  s.substring(463,474).trim();
						riga = esito		+ "  " + //Esito
								protDoc 	+ "         " + //Protocollo
								cf			+ "           " + //codice fiscale amministrazione
								cf1 			+ "         " + //codice fiscale amministrazione appartenenza
								cf2							; //codice fiscale sede servizio
						raf.write(riga + "\n");
			    	}else{
			    		riga = esito				+ "  " + //Esito
			    		protDoc 	+ "     " + //Protocollo
			    		codFisc 				+ "  " + //codice fiscale
			    		vDenom.elementAt(0);			 //denominazione
			    		raf.write(riga + "\n");
			    		if (vDenom.size() > 1) {
			    			riga = "                                        "+ vDenom.elementAt(1);
			    			raf.write(riga + "\n");
			    		}
				    }
	  			}
	  		}
	  		in.close();
	  		// In "RR" mode the writer stays open for scriviRicevuteEdElenco to close.
	  		if (!tipoFunzione.equals("RR"))
	  			raf.close();
	  		return ritorno;
	  	}
	  	catch (IOException ioe) {
	  		ioe.printStackTrace();
	  		ritorno = 2;
	  		in.close();
	  		raf.close();
	  	}
	  	catch (RuntimeException e) {
	  		e.printStackTrace();
	  		ritorno = 2;
	  		in.close();
	  		raf.close();
	  	}
	  	return ritorno;
	  }

		/**
		 * Checks the first line of file f. It returns 1 if the file is missing or empty, if the
		 * line is shorter than 18 characters, or if the line is neither a "P" nor a "Z" record.
		 * Otherwise it returns controllaVersione's result; an IOException gives 2. The finally
		 * block closes the reader on every path that opened it.
		 */
		public int leggiPrimoRecord(String f){
			BufferedReader in = null;
			int ritorno = 0;
			try {
				in = new BufferedReader(new FileReader(f));
			}catch (FileNotFoundException e) {
				ritorno = 1;
				return ritorno;
			}
			try {
				String s = in.readLine();
				if (s == null || s.length() < 18) ritorno = 1;
				else if (s.substring(17, 18).equals("P") || s.substring(17, 18).equals("Z") ) {
				    ritorno = controllaVersione(s);
				}
				else ritorno = 1;
				in.close();
			}catch (IOException ioe) {
				ioe.printStackTrace();
				ritorno = 2;
			}finally {
				try {
					in.close();
				}catch (IOException e) {
				}
			}
			return ritorno;
		}

		/**
		 * Runs the list writer and maps an IOException that escapes it, such as a failure to open
		 * the output file, to code 2.
		 */
		private int scriviElencoRicevute() {
			int ritorno = 0;
	  		try {
	  			ritorno = leggiFilePerElenco();
	  		}catch (IOException ioe) {
	  			ritorno = 2;
	  		}
			return ritorno;
		}


		/**
		 * Entry point. It stores the parameters in fields, creates new counters and validates the
		 * first record. The writers run only when that check returns 0. Any code starting "RE"
		 * produces the list, "RF" the file receipt and "RR" the combined output. Any other code
		 * returns 0 without writing anything.
		 */
		public int scriviFile(String tipoFunz, String fileIn, String fileOut) {
			int ritorno = 0;
			tipoFunzione = tipoFunz;
			nomeFileIn = fileIn;
			nomeFileOut = fileOut;
			cr = new ContatoriRicevute();
			ritorno = leggiPrimoRecord(nomeFileIn);
		//  verifica se devo scrivere le ricevute o l'elenco
			if (ritorno == 0) {
				if (tipoFunz.startsWith("RE")) ritorno = scriviElencoRicevute();
				if (tipoFunz.equals("RF")) ritorno = scriviRicevutaFile();
				if (tipoFunz.equals("RR")) ritorno = scriviRicevuteEdElenco();
			}
			return ritorno;
		}

		/**
		 * Writes the "@&" section separator used in combined output; an IOException is ignored.
		 */
		private void scriviNuovaSezione(){
			try{
			    raf.write("@&\n");
			}catch (IOException ioe) {
		    }

		}
		/**
		 * Writes the file receipt. The first record decides between the accepted-file layout ("P")
		 * and the rejected-file layout. For a "P" record with rejects, every following "Q" line
		 * longer than 2 characters is formatted and appended, up to end of file. It returns 0 on
		 * success, 1 if closing the input fails, and 2 on any other Throwable, after deleting the
		 * output.
		 */
		private int scriviRicevutaFile() {
			int ritorno = 0;
			BufferedReader In = null;
			String RigaCheLegge = "";
			String RigaDaVisualizzare = "";
			String RigaScarti = "";
			StringBuffer testo = new StringBuffer();
			char c = 'Q';
			totaleRighe = 0;
			totalePagine = 0;
			try {
				In = new BufferedReader(new FileReader(nomeFileIn));
				RigaCheLegge = In.readLine();
				int lun = RigaCheLegge.length();
				setTestataGenerale(RigaCheLegge);
				if (RigaCheLegge.substring(17, 18).equals("P")) RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
				else RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
					// The rejected count is parsed even for a non-"P" first record, so non-numeric
					// text there ends in the Throwable handler with code 2.
					String scarti = RigaCheLegge.substring(347,353);
					Integer numScarti = new Integer(scarti);
					int numeroScarti = numScarti.intValue();
					// Only 30 characters (523-553) of the file name go into the title here; the
					// other sections read 523-573.
					String nomeDelFile = RigaCheLegge.substring(523,553).trim();
					RigaScarti = "";
					if (numeroScarti > 0 &&
							(RigaCheLegge.substring(17, 18).equals("P"))) {
						totaleRighe += 5;
						RigaCheLegge = In.readLine();
						while (RigaCheLegge != null) {
								if (RigaCheLegge.length() > 2)
									if (RigaCheLegge.substring(17, 18).charAt(0) == c)
										testo.append(CreaStringa2(RigaCheLegge));
								RigaCheLegge = In.readLine();
							}
						RigaScarti = testo.toString();
						} else RigaScarti = "";
			// The input is closed before the output is opened, so the whole text is built in
			// memory first.
			try {
				In.close();
			} catch (IOException e) {
				ritorno = 1;
				return ritorno;
			}
			if (!tipoFunzione.equals("RR"))
				raf = new BufferedWriter(new FileWriter(nomeFileOut));
			String titolo = "";
			if (!flagTestata) {
				titolo =
						"\n\n" +
						"             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: " + nomeDelFile + "~1\n";
			}else {
				titolo = "\n\n";
			}
			if (!RigaScarti.equals("")) raf.write(RigaDaVisualizzare  + titolo + RigaScarti);
			else raf.write(RigaDaVisualizzare);
			raf.write("\n");
			if (!tipoFunzione.equals("RR"))
				raf.close();
			return ritorno;
				}catch (Throwable e) {
				 e.printStackTrace();
				// In "RR" mode this also closes and deletes the combined output, because it has
				// the same name.
				try {
					In.close();
				}catch (IOException e1) {
					  ritorno = 1;
					  return ritorno;
					}
				try {
					raf.close();
					// The file removed is the partial output file nomeFileOut.
					File file = new File(nomeFileOut);
					file.delete();
				}catch (Throwable e1) {
				}
				ritorno = 2;
				return ritorno;
		      }
		}

		/**
		 * Writes the individual receipts in "RR" mode onto the already open raf. A "P" record is
		 * remembered as the context for the following "R"/"Q" records, and each of those is
		 * formatted by TestoSingolaRicevuta04 with the shared counters. Reading stops at a "Z"
		 * record or at a record whose type code starts with "SC".
		 */
		private int scriviRicevute() throws IOException {
			int ritorno = 0;
			boolean esci = false;
			File ricfile = new File(nomeFileIn);
			StringBuffer Testo = new StringBuffer(50000);
			boolean primaRicevuta = true;
			TestoSingolaRicevuta04 tr = new TestoSingolaRicevuta04();
			BufferedReader in = null;
			String recordP = "";
			String testoRicevuta = "";
			try {
				in = new BufferedReader(new FileReader(nomeFileIn));
			}
			catch (FileNotFoundException e) {
				ritorno = 1;
				if (in != null) in.close();
				raf.close();
				return ritorno;
			}
			try {
				for (String s = null; (s = in.readLine()) != null; ) {
					if (s.length() < 2) {
				System.out.println("lunghezza errata");
				esci = true;
				in.close();
				return ritorno;
					}
				if (s.substring(17, 18).equals("Z")) esci = true;
			    if (s.substring(27, 30).startsWith("SC")) esci = true;
				if (esci) {
						break;
				}
				if (s.substring(17, 18).equals("P")) {
						setTestataGenerale(s);
						recordP = s;
				}
				if (s.substring(17, 18).equals("R") || s.substring(17, 18).equals("Q")) {
						if (tipoFunzione.equals("RR"))
							tr.setVOpzioni(VOpzioni);
						if (tipoFunzione.equals("RR"))
							testoRicevuta = tr.getTesto(recordP,s,cr, new Integer(3));
						// The first receipt starts a new "@&" section; every later one is preceded
						// by a form feed (ASCII 12) so that it begins on a new page.
						if (primaRicevuta) {
							if (tipoFunzione.equals("RR"))
								scriviNuovaSezione();
							raf.write(testoRicevuta);
							primaRicevuta = false;
						}else {
							raf.write((char) 12 + testoRicevuta);
						}
					}
				}
				String testoFinale = "";
				// The warning about failed receipts follows on its own page, and only when the
				// counters report failures.
				testoFinale = controlloRicevute();
				if (!testoFinale.equals("")) {
					raf.write((char) 12 + testoFinale);
				}
				// Writes a single newline (character 10); raf is left open for the list writer
				// that runs next.
				raf.write(10);
				in.close();
				return ritorno;
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				ritorno = 2;
				in.close();
				raf.close();
			}
			return ritorno;
		}

		/**
		 * Builds the combined output. The OP_RIC option gives [true,false] for "1", [false,true]
		 * for "2", and [true,true] for "3" or when it is missing; any other value leaves VOpzioni
		 * empty. It opens raf once and then runs the file receipt, the single receipts and the
		 * list in that order, stopping at the first non-zero code.
		 */
		private int scriviRicevuteEdElenco() {
			int ritorno = 0;
			String opz = leggi_opzioni();
			VOpzioni.removeAllElements();
			if (opz.equals("1")) {
				VOpzioni.addElement(new Boolean(true));
				VOpzioni.addElement(new Boolean(false));
		    }
			if (opz.equals("2")) {
				VOpzioni.addElement(new Boolean(false));
				VOpzioni.addElement(new Boolean(true));
			}
			if (opz.equals("3")) {
				VOpzioni.addElement(new Boolean(true));
				VOpzioni.addElement(new Boolean(true));
			}
			if (opz.equals("")) {
				VOpzioni.addElement(new Boolean(true));
				VOpzioni.addElement(new Boolean(true));
			}

			try {
					raf = new BufferedWriter(new FileWriter(nomeFileOut));
					if ((ritorno = scriviRicevutaFile()) != 0)
						return ritorno;
					if ((ritorno = scriviRicevute()) != 0)
						return ritorno;
					ritorno = scriviElencoRicevute();
					raf.close();
			}catch (IOException e) {
				ritorno = 2;
			}finally {
				// Closes the writer on every path. Closing an already closed writer is harmless,
				// so the close after the list writer does not conflict.
				if (raf != null)
					try {
						raf.close();
					}catch (IOException e) {
					}
			}
			return ritorno;
		} // end scriviRicevuteEdElenco()

		/**
		 * Parses the trimmed text as a long and rethrows NumberFormatException. Example: " 04"
		 * gives 4, while blank text throws, because the trimmed string is empty.
		 */
		private long trasformaStringa(String stringa) throws NumberFormatException {
			long stringaIntero = 0;
			try{
				stringaIntero = Long.parseLong(stringa.trim());
			}catch(NumberFormatException e){
				throw e;
			}
			return stringaIntero;
		}

}

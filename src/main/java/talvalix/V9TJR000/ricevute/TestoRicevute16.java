/*
 * Turns a fixed-width receipt file into printable text, choosing the record type from the
 * character at column 17: P is a file header, R an accepted document, Q a rejected one, and Z
 * stops the reading. scriviFile is the entry point. It stores the function code and both paths,
 * creates fresh counters, checks the first record, and then sends "RE" codes to a document list,
 * "RF" to a file receipt, and "RR" to file receipt, single receipts and list in turn. The output
 * writer raf is shared: in RR mode scriviRicevuteEdElenco opens it once, and the writing methods
 * neither open nor close it. The text carries in-band markers: "~2" opens and "~1" closes an
 * emphasised span (getRiepilogo maps them to strong tags), "@&" starts a section, and character 12
 * is a page break.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;
import finanze.IDTE.generale2016.DiaDecoder;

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
 * Extends Ricevuta16, from which it inherits setTestataGenerale, getTestataGenerale, getModello,
 * getSubHeader and controllaVersione, since they are called here unqualified.
 */
public class TestoRicevute16 extends Ricevuta16 {

	/**
	 * Function code stored by scriviFile ("RE", "RE1", "RE2", "RF" or "RR"). It selects which
	 * records are listed, which titles are printed, and whether each writing method opens and
	 * closes raf itself.
	 */
	private  String tipoFunzione = "";

	/**
	 * Input path set by scriviFile; every reading method reopens this file and scans it again from
	 * its first line.
	 */
	private String nomeFileIn  = "";
	private String nomeFileOut = "";
	private String Nomedelfile = "";
	/**
	 * Raw six-character count slices stored by getDocNOK and getDocOK as a side effect, and read
	 * by leggiFilePerElenco right after those calls.
	 */
	private String docNOK_S    = "";
	private String docOK_S     = "";
	/**
	 * Set by creaStringaScarti to columns 27-32 of the record it formats.
	 */
	private String codiceFornitura = "";

	/**
	 * Both counters are reset at the start of scriviRicevutaFile, and totaleRighe then grows by 5
	 * when rejected documents follow.
	 */
	private int totalePagine = 0;
	private int totaleRighe  = 0;

	private static String FS = File.separator;

	/**
	 * The single output writer. In RR mode scriviRicevuteEdElenco opens it before the three
	 * sections and closes it after them. In the other modes the list and file-receipt methods open
	 * it on nomeFileOut and close it themselves.
	 */
	private BufferedWriter raf;

	/**
	 * Receipt counters, recreated on every scriviFile call. They are passed to each single receipt
	 * and read by controlloRicevute for the closing warning.
	 */
	private ContatoriRicevute cr = null;

	/**
	 * Only initialised to false here, so scriviRicevutaFile prints the titled heading that names
	 * the file before the rejected-document blocks.
	 */
	private boolean flagTestata = false;

	/**
	 * Reused buffers: getHeader, getHeader_CUR and getPagine clear and refill them, and then
	 * return the field itself. A caller holding the returned Vector sees it emptied by the next
	 * call.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	/**
	 * Static flags shared by all instances and only returned by getPrintPage and getPrintLine.
	 */
	private static boolean printPage = true;
	private static boolean printLine = false;

	/**
	 * Decoder for the current R or Q record. Each use here first loads it with setRecordR_Q and a
	 * call type before reading values through getDato or getDatoVettore.
	 */
	private DatiRicevuta16 DR = new DatiRicevuta16();
	/**
	 * Filled by leggiDiagn with the DiaDecoder instance for the supply code being decoded.
	 */
	private DiaDecoder DD = null;

	// Vettore per opzioni stampa e visualizzazione ricevute
	private Vector VOpzioni = new Vector();
	/**
	 * Output style for getRiepilogo and getSezione1_CUR. "E", the default, keeps the "~2"/"~1"
	 * markers. "I" swaps them for strong tags and line breaks for <br>. Any code starting with "P"
	 * drops the markers.
	 */
	private String tipoChiamata = "E";
	/**
	 * Splits a name longer than lunMax into two pieces and returns them in a Vector. It returns an
	 * empty Vector when sDen already fits, which is why callers only call it for longer names.
	 * Example with lunMax 10 and "ALFA BETA GAMMA" (15 characters): the last blank is at 9, giving
	 * "ALFA BETA" (9 characters), and the tail starting at 10 is "GAMMA". The second piece is not
	 * limited and may itself exceed lunMax.
	 */
	private Vector aggiustaDenom(String sDen, int lunMax)
    {
        Vector vcDen = new Vector();
        int posUltBl = 0;
        boolean uscita = false;
        String s1 = "";

        if(sDen.length() > lunMax)
        {
            s1 = sDen;
            // Each pass cuts s1 back to its last blank until it fits within lunMax, so the first
            // piece ends at the rightmost blank that keeps it short enough.
            while(s1.length() > lunMax && !uscita)
            {
                posUltBl = s1.lastIndexOf(" ");
                // No blank is left to cut at, so the original string is split hard at lunMax and
                // the loop ends.
                if(posUltBl == -1)
                {
                    vcDen.addElement(sDen.substring(0,lunMax));
                    vcDen.addElement(sDen.substring(lunMax));
                    uscita = true;
                }
                else
                    s1 = s1.substring(0, posUltBl);
            }

            // posUltBl still holds the blank that produced the final s1, so the tail starts just
            // after it and that blank is dropped.
            if(!uscita)
            {
                vcDen.addElement(s1);
                vcDen.addElement(sDen.substring(posUltBl+1));
            }
        }

        return vcDen;
    }
	/*------------------------------------------------------------*/
	/*  allinea a destra un numero su lun caratteri,              */
	/*  sostituendo gli zeri iniziali con spazi                   */
	/*------------------------------------------------------------*/
	public String allineaImporto(String Testo, int lun)
	{
        // Works character by character. Testo is first left-padded with zeros to lun, then leading
        // zeros become spaces. Example: ("42", 6) pads to "000042" and returns "    42"; ("1020",
        // 6) gives "  1020" because zeros after the first non-zero digit are kept. Input longer
        // than lun is cut to its first lun characters: "1234567" with 6 gives "123456".
        char[] ca4 = new char[lun];
        char[] ca5 = new char[lun];
        boolean flag = false;

		while(Testo.length() < lun)
		{
		   Testo  = new StringBuffer("0").append(Testo).toString();
		}

		for(int t = 0; t < lun; t++)
		{
			ca4[t] = Testo.substring(t,t+1).charAt(0);
		    // flag turns true at the first non-zero digit. The t < lun-1 guard always keeps the
		    // last position, so an all-zero value such as "000000" prints as "     0" rather than
		    // all blanks.
		    if(ca4[t] == '0' && flag == false && t < lun-1)
			{
			    ca5[t] = ' ';
			}
			else
			{
		        flag = true;
		        ca5[t] = ca4[t];
			}
		}
        String retsAllin = new String(ca5);

		return retsAllin;
	}

	/*------------------------------------------------------------*/
	/* verifica che il testo non sia piu' lungo di n battute     */
	/* in caso positivo lo inserisce a capo nella giusta posizione */
	/*------------------------------------------------------------*/
	private String contaCaratteri(String sElab) {

		// Inserts at most one line break. Example: for a 100-character text whose last blank
		// within the first 80 characters is at index 75, prim takes characters 0-74 and sec starts
		// at 76, skipping the blank. The two are joined by "\n " so the second line is indented by
		// one space. Without any blank the cut falls at 80 and nothing is dropped. The tail can
		// still exceed 80 characters.
		String separatore = " ";
		String rettStringa = "";

		int lun = 80;
		if(sElab.length() > lun) {
			boolean rientra = false;
			int blank = sElab.substring(0, lun).lastIndexOf(separatore);
			if(blank == -1) {
				// non ci sono blank
				rientra = true;
				blank = lun;
			}
			String prim = sElab.substring(0, blank);
			if(rientra == false) {
				blank++;
			}
			String sec = sElab.substring(blank);

			rettStringa = new StringBuffer(prim).append("\n ").append(sec).toString();
		} else {
			rettStringa = sElab;
		}
		return rettStringa;
	}

	/*------------------------------------------------------------*/
	/* elimina i ritorni a capo dalla stringa                     */
	/*------------------------------------------------------------*/
    private String controllaCaratteriFinali(String s1){
    	// Trims first and then drops every CR and LF anywhere in the text, not only at the end,
    	// rebuilding the result one character at a time.
    	String s2 = "";
        s1 = s1.trim();
        int nC = s1.length();
        for(int h2 = 0; h2 < nC; h2++)
        	if(!s1.substring(h2, h2+1).equals("\r") && !s1.substring(h2, h2+1).equals("\n"))
                s2 = new StringBuffer(s2).append(s1.substring(h2, h2+1)).toString();

        return s2;
    }

    /*------------------------------------------------------------*/
    /* elimina virgolette e parentesi dalla stringa               */
    /*------------------------------------------------------------*/
     private String controllaStringa(String s1){
    	 // Copies every character except double quote and both parentheses, so `ROSSI (SRL) "X"`
    	 // becomes `ROSSI SRL X`. Spaces are kept, so a removed bracket can leave doubled blanks.
    	 int nLS = s1.length();
    	 String sDas = "";
         // s3 = decimale corrispondente al carattere recuperato
         // si tiene conto solo se sono diversi da " ( )
         int s3 = 0;
         final int apice = 34;
         final int aperta = 40;
         final int chiusa = 41;

         for(int h2 = 0; h2 < nLS; h2++){
           s3 = (int)s1.charAt(h2);
           if(s3 != apice && s3 != aperta && s3 != chiusa)
             sDas = new StringBuffer(sDas).append(s1.substring(h2, h2+1)).toString();
         }

         return sDas;
     }

	/*------------------------------------------------------------*/
	/* avviso per le ricevute non elaborate                       */
	/*------------------------------------------------------------*/
	private String controlloRicevute()
	{
		// Returns an empty string when no receipt failed. Otherwise it builds a warning with the
		// selected, printed and failed totals from cr. The wording depends on the counts: 1
		// selected and 1 failed gives the singular; 3 selected and 1 failed gives "alcune"; 3
		// selected and 3 failed gives the plural "le ricevute".
		String retSt = "";

		if(cr.getRicevuteErrate() > 0)
		{
            String messaggio = "la  ricevuta  selezionata  ";
            // The second test can override the first: when every one of several selected receipts
            // failed, selected is not greater than failed, so the plural wording wins.
            if(cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
			{
                messaggio = "alcune ricevute selezionate ";
			}
            if(cr.getRicevuteSelezionate() > 1 && cr.getRicevuteErrate() == cr.getRicevuteSelezionate())
			{
                messaggio = "le  ricevute  selezionate  ";
			}
			String sSt = new StringBuffer("\n" + "                              ATTENZIONE !\n\n").append(" Non  e' stato possibile produrre  ").toString();
            sSt = new StringBuffer(sSt).append(messaggio).append("in quanto\n").toString();
			sSt = new StringBuffer(sSt).append(" la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n"+
                                " E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n").toString();
			sSt = new StringBuffer(sSt).append(" all'applicazione" + "  \"Servizio telematico\".\n\n").toString();
			sSt = new StringBuffer(sSt).append("                    Totale ricevute selezionate   : ").append(cr.getRicevuteSelezionate()).toString();
            sSt = new StringBuffer(sSt).append("\n\n                    Totale ricevute stampate      : ").append(cr.getRicevuteStampate()).toString();
            sSt = new StringBuffer(sSt).append("\n\n                    Totale ricevute non elaborate : ").append(cr.getRicevuteErrate()).toString();
            retSt = sSt;
		}

		return retSt;
	}

	/**
	 * Builds the block for one rejected Q record inside the file receipt. It writes a heading line
	 * with either a declaration identifier or a date range, the taxpayer name, an optional bank or
	 * post office protocol, and the rejection reasons decoded by DR. When columns 27-30 read
	 * "INP", the end date, name and reason key are taken from other positions.
	 */
	private String CreaStringa2(String recR)
	{
		StringBuffer sbDati = new StringBuffer();
		String codFisc1 = "";
		String cognDen = "";

		String[] data16 = new String[8];
		// Sets the static BaseTelem.currentSystem, which is shared by every BaseTelem user, before
		// DR is loaded with this record.
		BaseTelem.currentSystem = 4;

	    DR.setRecordR_Q(recR);
	    // The call type is always "E" here, whatever tipoChiamata holds, unlike getRiepilogo,
	    // which passes the current type.
	    DR.setTipoChiamata("E");

		String dataDal = recR.substring(18, 27);
		String dataAl = "";
		if(!recR.substring(27, 30).trim().equals("INP"))
		  dataAl = recR.substring(605, 614);
		else
		  dataAl = recR.substring(80, 89);

		String protocollo = recR.substring(54, 74);

		codFisc1 = recR.substring(38, 54);
		String codFisc2 = recR.substring(355, 380).trim();

		if(!recR.substring(27, 30).trim().equals("INP"))
		  cognDen = recR.substring(77, 137);
		else
		  cognDen = recR.substring(246, 306);

		String spazio = "";
		String nominativo = "";

		if(!codFisc1.trim().equals("")) {
			String cognome_nome = cognDen;
			// A 16-character fiscal code is treated as a person: the first 24 characters are the
			// surname and the rest the first name, joined by one blank (e.g. "ROSSI" padded to 24
			// plus "MARIO" gives "ROSSI MARIO"). Any other code uses the whole trimmed field as a
			// company name.
			if(codFisc1.trim().length() == 16) {
				spazio = "Cognome e nome : ";
				cognome_nome = new StringBuffer(cognDen.substring(0,24).trim()).append(" ").append(cognDen.substring(24).trim()).toString();
	        } else {
      	    	spazio = "Denominazione  : ";
      	    	cognome_nome = cognDen.trim();
            }
            nominativo = controllaStringa(cognome_nome);
		}

		String dataStr = "";
		String protStr = "";

		// Column 604 picks where the date and protocol come from. "1" reads the date at 66-74. "2"
		// reads the date at 368-376 and the protocol at 355-380. "3" reads the date at 365-373 and
		// the protocol at 355-373. Each date is printed as its first two, next two and last four
		// characters separated by slashes, e.g. "15032016" gives "15/03/2016".
		if(recR.substring(604,605).trim().equals("1")) {
			if(!recR.substring(66, 74).trim().equals("") || !recR.substring(66, 74).trim().equals("00000000")) {
				dataStr = new StringBuffer(recR.substring(66,68)).append("/").append(recR.substring(68,70)).append("/").append(recR.substring(70,74)).toString();
			}
		} else if(recR.substring(604,605).trim().equals("2")) {
			if(!recR.substring(368, 376).trim().equals("") || !recR.substring(368, 376).trim().equals("00000000")) {
				dataStr = new StringBuffer(recR.substring(368,370)).append("/").append(recR.substring(370,372)).append("/").append(recR.substring(372,376)).toString();
			}
			if(!recR.substring(355, 380).trim().equals("")) {
				protStr = recR.substring(355, 380).trim();
			}
		} else if(recR.substring(604,605).trim().equals("3")) {
			if(!recR.substring(365, 373).trim().equals("") || !recR.substring(365, 373).trim().equals("00000000")) {
				dataStr = new StringBuffer(recR.substring(365,367)).append("/").append(recR.substring(367,369)).append("/").append(recR.substring(369,373)).toString();
			}
			if(!recR.substring(355, 373).trim().equals("")) {
				protStr = recR.substring(355, 373).trim();
			}
		}

		String intPro = "";
		if(!dataStr.trim().equals("")) {
			intPro = new StringBuffer("data : ").append(dataStr).toString();
		}

		// A five-character protocol in an "IRA16" supply is printed as a declaration identifier.
		// Every other record shows its date range, taken from 18-27 and the end date chosen above.
		if( protocollo.trim().length() == 5 && recR.substring(27,32).startsWith("IRA16")) {
			sbDati.append(new StringBuffer("\n\n~2Identificativo dichiarazione: ").append(protocollo.trim()).append("     Codice fiscale ").append(codFisc1).toString());
	    }
		else
			sbDati.append(new StringBuffer("\n\n~2Record da ").append(dataDal).append("  a  ").append(dataAl).append("     Codice fiscale ").append(codFisc1).toString());

		sbDati.append(new StringBuffer("\n").append(spazio).append(nominativo).toString());

		// The protocol line appears only for kinds "2" and "3", the same kinds that read protStr
		// above.
		if(recR.substring(604,605).trim().equals("2") || recR.substring(604,605).trim().equals("3")) {
			sbDati.append(new StringBuffer("\n").append("Protocollo attribuito da banca o posta : ").append(protStr).toString());
		}

		sbDati.append("\n\n~1Motivi di scarto :\n");

		Vector vRet = new Vector();
		if(recR.substring(27,30).trim().equals("INP"))
		  vRet = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
		else
		  vRet = DR.getDatoVettore("IRREG_RICFILE");

		// If the first reason is "ERRORE", the whole list is replaced by "non decodificabile". An
		// empty vector leaves the "Motivi di scarto" heading with nothing under it.
		if(vRet.size() > 0) {
			if(!((String)vRet.elementAt(0)).trim().equals("ERRORE")) {
				for(int y = 0; y < vRet.size(); y++) {
					sbDati.append(new StringBuffer(((String)vRet.elementAt(y)).trim()).append("\n").toString());
				}
	        } else {
				sbDati.append("non decodificabile \n");
	        }
		}

		return sbDati.toString();
	}

	private String CreaStringaRicFile(String recP)
	{
		// Builds the receipt for an accepted file from its P header: the banner, a model label
		// chosen by supply code, the protocol, the transmission date and time, the total, accepted
		// and rejected counts, the attestation, the production date with an optional version, and
		// the notes section.
		String ricevuta = ""; // contiene tutto il testo prodotto

		String spazio1 = "~2INVIO PROTOCOLLO  N.~1 ";
		String spazio2 = "~2DATA DI TRASMISSIONE~1 ";
		String spazio3 = "~2DICHIARAZIONI TOTALI~1      ";
		String spazio4 = "~2COMUNICAZIONI TOTALI~1      ";
		String spazio5 = "~2CERTIFICAZIONI TOTALI~1     ";
		String spazio6 = "~2              ACCOLTE~1     ";
		String spazio7 = "~2              SCARTATE~1    ";
		String spazio8 = "~2              CONGIUNTE~1   ";

		String spazio10 = "~2MODELLO DI DICHIARAZIONE~1  ";
		String spazio10a = "~2MODELLO DI COMUNICAZIONE~1  ";
		String spazio10b = "~2TIPO DI DOCUMENTO~1  ";
		String modeTitleCU = "CERTIFICAZIONE UNICA 2016 ";

		String nProt = recP.substring(0, 17);

		// Stores this header as the inherited general heading before any text is built, so
		// getPrintHeader afterwards reflects this file.
		setTestataGenerale(recP);
		ricevuta = new StringBuffer(ricevuta).append(getTestataRF(recP)).append("\n").toString();

		// The label depends on the code at 27-30. CUR uses the communication label followed by the
		// CU title. 73C, CCN, CTR and IVD use the document-type label. Every other code uses the
		// declaration-model label, followed by getModello.
		if (recP.substring(27,30).startsWith("CUR")) {
   			ricevuta = new StringBuffer(ricevuta).append(spazio10a).append(modeTitleCU).append("\n\n").toString();
   		} else if (recP.substring(27,30).startsWith("73C") || recP.substring(27,30).startsWith("CCN") ||
            recP.substring(27,30).startsWith("CTR") || recP.substring(27,30).startsWith("IVD"))
		{
           ricevuta = new StringBuffer(ricevuta).append(spazio10b).append(getModello()).append("\n\n").toString();
    	} else {
   			ricevuta = new StringBuffer(ricevuta).append(spazio10).append(getModello()).append("\n\n").toString();
   		}

		ricevuta = new StringBuffer(ricevuta).append(spazio1).append(nProt).append("\n\n").toString();

		String docAcq = recP.substring(341, 347).trim();
		// The accepted (341-347) and rejected (347-353) counts are parsed without a blank check. A
		// blank or non-numeric field throws NumberFormatException, which scriviRicevutaFile
		// catches, so it returns 2 and deletes the output file.
		Integer nDocAcq = new Integer(docAcq);
		Integer nComunicazioni = new Integer(0);
		Integer nRettifiche = new Integer(0);
		String docScartati = recP.substring(347, 353).trim();
		Integer nDocScartati = new Integer(docScartati);
		String docCongiunti = recP.substring(353, 359).trim();
		// The joint-document field at 353-359 is optional and is parsed only when not blank.
		if(!docCongiunti.trim().equals("")) {
			nComunicazioni = new Integer(docCongiunti);
		}
		// The printed total is accepted plus rejected, e.g. 10 and 2 give 12, shown by
		// allineaImporto as "    12".
		int nl = nDocAcq.intValue() + nDocScartati.intValue();
		int nl2 = nDocScartati.intValue() - nComunicazioni.intValue();
		if(!recP.substring(359, 365).trim().equals("") && !recP.substring(359, 365).trim().equals("0") && !recP.substring(359, 365).trim().equals("000000")) {
			nRettifiche = new Integer(recP.substring(359, 365).trim());
		}

		// Columns 38-46 hold the year, month and day in that order and are reordered to
		// day/month/year. Columns 46-50 give hours and minutes; the seconds at 50-52 are read but
		// not printed.
		String gg = recP.substring(44, 46);
		String mm = recP.substring(42, 44);
		String aaaa = recP.substring(38, 42);
		String sData = new StringBuffer(gg).append("/").append(mm).append("/").append(aaaa).toString();
		String hhh = recP.substring(46, 48);
		String mmm = recP.substring(48, 50);
		String sSec = recP.substring(50, 52);
		String sTime = new StringBuffer(hhh).append(":").append(mmm).toString();

		// The receipt production date at 52-60 uses the same year-month-day layout.
		gg = recP.substring(58, 60);
		mm = recP.substring(56, 58);
		aaaa = recP.substring(52, 56);
		String sDataR = new StringBuffer(gg).append("/").append(mm).append("/").append(aaaa).toString();
		String ver = "";
		// The version suffix is added only when columns 460-462 are not blank.
		if(!recP.substring(460, 462).trim().equals("")) {
			ver = new StringBuffer("   versione n. ").append(recP.substring(460, 462).trim()).toString();
		}
		ricevuta = new StringBuffer(ricevuta).append(spazio2).append(sData).append("   ore ").append(sTime).append("\n\n").toString();

		// The total line is labelled communications for 73C, certifications for CUR, and
		// declarations for any other code.
		if (recP.substring(27,30).startsWith("73C")){
			ricevuta = new StringBuffer(ricevuta).append(spazio4).append(allineaImporto(String.valueOf(nl), 6)).append("\n").toString();
		} else if (recP.substring(27,30).startsWith("CUR")){
			ricevuta = new StringBuffer(ricevuta).append(spazio5).append(allineaImporto(String.valueOf(nl), 6)).append("\n").toString();
		} else {
			ricevuta = new StringBuffer(ricevuta).append(spazio3).append(allineaImporto(String.valueOf(nl), 6)).append("\n").toString();
		}
		ricevuta = new StringBuffer(ricevuta).append(spazio6).append(allineaImporto(docAcq, 6)).append("\n").toString();
		ricevuta = new StringBuffer(ricevuta).append(spazio7).append(allineaImporto(docScartati, 6)).append("\n").toString();

		// The joint-document line appears only when the code at 27-30 is exactly "730", ignoring
		// case. It prints the raw 359-365 slice right-aligned.
		if(recP.substring(27,30).toUpperCase().equals("730")){
			ricevuta = new StringBuffer(ricevuta).append(spazio8).append(allineaImporto(recP.substring(359, 365), 6)).append("\n").toString();
		}
		ricevuta = new StringBuffer(ricevuta).append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n").toString();
		ricevuta = new StringBuffer(ricevuta).append("trasmissione telematica dei documenti.\n").toString();

		ricevuta = new StringBuffer(ricevuta).append("\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ").append(sDataR).append(ver).append("~1").toString();

		ricevuta = new StringBuffer(ricevuta).append(getSezioneNote(recP)).toString();

		return ricevuta;
	}

	private String creaStringaScarti(String sTR)
	{
		// Builds the receipt for a file rejected as a whole, used when the first record is not a P
		// header. It writes the banner, the model label, the protocol and the transmission time,
		// then the rejection reason, the production date and the notes.
		String ricevuta = ""; // contiene tutto il testo prodotto

		String spazio1 = "~2INVIO PROTOCOLLO  N.~1 ";
		String spazio2 = "~2DATA DI TRASMISSIONE~1 ";
		String spazioDich = "~2MODELLO DI DICHIARAZIONE~1  ";
		String spazioDoc  = "~2TIPO DI DOCUMENTO~1         ";
		String spazioCU = "~2CERTIFICAZIONE UNICA 2016~1  ";
		String spazioCom = "~2MODELLO DI COMUNICAZIONE~1  ";

		String nProt = sTR.substring(0, 17);
		String motivoNonEv = "";

		setTestataGenerale(sTR);
		ricevuta = new StringBuffer(ricevuta).append(getTestataRF(sTR)).append("\n").toString();

   		if (sTR.substring(27,30).startsWith("CUR")){
   			// For CUR, two emphasised spans are joined: the communication label and then the CU
   			// title, with no getModello text.
   			ricevuta = new StringBuffer(ricevuta).append(spazioCom).append(spazioCU).append("\n\n").toString();
   		} else if (sTR.substring(27,30).startsWith("73C") || sTR.substring(27,30).startsWith("CCN") ||
                              sTR.substring(27,30).startsWith("CTR") || sTR.substring(27,30).startsWith("IVD"))
		{
            ricevuta = new StringBuffer(ricevuta).append(spazioDoc).append(getModello()).append("\n\n").toString();
    	} else {
   			ricevuta = new StringBuffer(ricevuta).append(spazioDich).append(getModello()).append("\n\n").toString();
   		}
		ricevuta = new StringBuffer(ricevuta).append(spazio1).append(nProt).append("\n\n").toString();

        codiceFornitura = sTR.substring(27,32);
		String ggG = sTR.substring(44, 46);
		String mmM = sTR.substring(42, 44);
		String aaL = sTR.substring(38, 42);
		String sData = new StringBuffer(ggG).append("/").append(mmM).append("/").append(aaL).toString();
		String hhH = sTR.substring(46, 48);
		String mmM1 = sTR.substring(48, 50);
		String sSec = sTR.substring(50, 52);
		String sTime = new StringBuffer(hhH).append(":").append(mmM1).toString();

		ricevuta = new StringBuffer(ricevuta).append(spazio2).append(sData).append("   ore ").append(sTime).append("\n").toString();
		ricevuta = new StringBuffer(ricevuta).append("\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :").toString();

		String motivoNonError = "";

		// A non-blank diagnostic field at 653-759 is decoded through leggiDiagn with the
		// five-character supply code. An empty decoding prints "ERRORE NON DECODIFICATO.". Without
		// a diagnostic, the free text at 365-445 is printed followed by a period.
		if(!sTR.substring(653, 759).trim().equals("")) {
			motivoNonError = leggiDiagn(sTR.substring(27, 32), sTR.substring(653, 759));

			String strTest = motivoNonError;
			if(strTest.trim().equals("")) {
				strTest = "ERRORE NON DECODIFICATO.";
			} else {
				strTest = new StringBuffer(motivoNonError).append("").toString();
			}

			ricevuta = new StringBuffer(ricevuta).append("\n").append(strTest).append("~1").toString();
		} else {
			motivoNonEv = sTR.substring(365, 445).trim();
			ricevuta = new StringBuffer(ricevuta).append("\n").append(motivoNonEv).append(".~1").toString();
		}

		// The production date at 52-60 is reordered to day/month/year as in CreaStringaRicFile.
		String ggG1 = sTR.substring(58, 60);
		String mmM2 = sTR.substring(56, 58);
		String aaL1 = sTR.substring(52, 56);
		String sDataR = new StringBuffer(ggG1).append("/").append(mmM2).append("/").append(aaL1).toString();

		String ver = "";
		if(!sTR.substring(460, 462).trim().equals("")) {
			ver = new StringBuffer("   versione n. ").append(sTR.substring(460, 462).trim()).toString();
		}

		ricevuta = new StringBuffer(ricevuta).append("\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ").append(sDataR).append(ver).toString();

		ricevuta = new StringBuffer(ricevuta).append(getSezioneNote(sTR)).append("\n").toString();

		return ricevuta;
	}

	/**
	 * Returns columns 27-32 of the input file's first line, or "" when the file cannot be opened.
	 * An I/O error while reading is printed, and whatever codF then holds is returned.
	 */
	public String getCodiceFornitura()
	{
		String codF = "";
		BufferedReader rafIn;
		String record = "";
		try {
			rafIn = new BufferedReader( new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e) {
			return "";
		}
		try {
			record = rafIn.readLine();
			codF = record.substring(27,32);
			rafIn.close();
		}catch (IOException e) {
			e.printStackTrace();
		}

		return codF;
	}

	/**
	 * Rescans the input and counts the R and Q records whose fiscal code at 38-54 equals cF,
	 * ignoring case. It returns two strings: R count first, Q count second. Scanning stops at the
	 * first R or Q with another code once a match was seen, so only the first contiguous run is
	 * counted. Example: R(A), Q(A), R(B), R(A) with cF A gives ["1","1"]. A missing file gives an
	 * empty Vector.
	 */
	public Vector getContaCertif(String cF)
	{
		Vector retS = new Vector();

		String sCFRicevuta = "";
		int nCertif = 0;
		int nRevCertif = 0;
		int nTotCert = 0;
		String record = "";
		BufferedReader rafIn;
		boolean dopoCalcolati = false;

		try {
			rafIn = new BufferedReader( new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e) {
			return retS;
		}
		try {
			record = rafIn.readLine();
			// Records of other types (P, Z) are skipped without ending the scan.
			while(record != null && dopoCalcolati == false) {
				if(record.substring(17,18).equals("R") || record.substring(17,18).equals("Q")) {
					sCFRicevuta = record.substring(38,54).trim();
					if(cF.trim().toUpperCase().equals(sCFRicevuta.trim().toUpperCase())) {
						if(record.substring(17,18).equals("R")) {
							nRevCertif++;
						}
						if(record.substring(17,18).equals("Q")) {
							nCertif++;
						}
						nTotCert++;
					} else {
						if(nTotCert > 0) {
							dopoCalcolati = true;
						}
					}
				}
				record = rafIn.readLine();
			}
			// The counts are added only after the loop, so an I/O error returns an empty Vector,
			// which the list code then indexes.
			rafIn.close();
			String sNRC = new StringBuffer("").append(nRevCertif).toString();
			String sCRic = new StringBuffer("").append(nCertif).toString();
			retS.addElement(sNRC);
			retS.addElement(sCRic);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retS;

	}

	/**
	 * Stores the raw slice at 347-353 in docNOK_S and returns it parsed. Integer parsing does not
	 * trim, so a slice with blanks or other non-digits throws NumberFormatException.
	 */
	public Integer getDocNOK(String recP)
	{
		Integer valore = new Integer(0);
		docNOK_S = recP.substring(347,353);
		valore = new Integer(recP.substring(347,353));
		return valore;
	}

	/**
	 * Same as getDocNOK, for the accepted count at 341-347, which is stored in docOK_S.
	 */
	public Integer getDocOK(String recP)
	{
		Integer valore = new Integer(0);
		docOK_S = recP.substring(341,347);
		valore = new Integer(recP.substring(341,347));
		return valore;
	}

	/**
	 * Fills the shared VHeader according to the print code. "RF" adds the rejected-list
	 * continuation title, "RI" adds every line from getSubHeader, and "RE" adds the list title
	 * with its column headings. "RR" gets all three in that order. Any unexpected error is printed
	 * and the entries added so far are returned.
	 */
	public Vector getHeader(String tipoPrint)
	{
		Vector vRet = new Vector();
		String row   = "";
		try {
			VHeader.removeAllElements();

			if (tipoPrint.equals("RF") || tipoPrint.equals("RR") ) {
                VHeader.addElement("\n" + "                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n");
    		}

			if (tipoPrint.equals("RI") || tipoPrint.equals("RR") ) {
				vRet = getSubHeader();
				for(int i = 0; i < vRet.size(); i++) {
					VHeader.addElement(vRet.elementAt(i));
				}
    		}

			if (tipoPrint.equals("RE") || tipoPrint.equals("RR") ) {
                row  = "\n" + "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
                row  = new StringBuffer(row).append("~2Esito    Protocollo   Codice fiscale           Denominazione~1\n").toString();
                row  = new StringBuffer(row).append("          ~2documenti~1").toString();
                VHeader.addElement(row);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return VHeader;
	}

	/**
	 * Same rules as getHeader, with certification wording and CU column headings (outcome,
	 * telematic protocol, certification progressive, recipient fiscal code).
	 */
	public Vector getHeader_CUR(String tipoPrint)
	{
		Vector vRet = new Vector();
		String row   = "";

		try {
			VHeader.removeAllElements();

			if (tipoPrint.equals("RF") || tipoPrint.equals("RR") ) {
                VHeader.addElement("\n" + "                       ~2ELENCO CERTIFICAZIONI SCARTATE (segue)~1");
    		}

			if (tipoPrint.equals("RI") || tipoPrint.equals("RR") ) {
				vRet = getSubHeader();
				for(int i = 0; i < vRet.size(); i++) {
					VHeader.addElement(vRet.elementAt(i));
				}
    		}

			if (tipoPrint.equals("RE") || tipoPrint.equals("RR") ) {
                row  = "\n                 ~2ELENCO CERTIFICAZIONI ACQUISITE E/O SCARTATE~1\n\n";
                row  = new StringBuffer(row).append("~2  Esito            Protocollo              Progressivo        Codice fiscale~1\n").toString();
                row  = new StringBuffer(row).append("~2                   telematico\t           certificazione        percipiente~1").toString();
                VHeader.addElement(row);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return VHeader;
	}

	/**
	 * Fills the shared VPagine with Integer values of 2. It adds one entry for "RF", two for "RI"
	 * and one for "RE", so "RR" yields four.
	 */
	public Vector getPagine(String tipoPrint)
	{
		try {
			VPagine.removeAllElements();

			if (tipoPrint.equals("RF") || tipoPrint.equals("RR") ) {
                VPagine.addElement(new Integer(2));
    		}

			if (tipoPrint.equals("RI") || tipoPrint.equals("RR") ) {
                VPagine.addElement(new Integer(2));
                VPagine.addElement(new Integer(2));

    		}

			if (tipoPrint.equals("RE") || tipoPrint.equals("RR") ) {
                VPagine.addElement(new Integer(2));
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return VPagine;
	}

	/**
	 * Returns the inherited general heading, which holds whatever setTestataGenerale last stored;
	 * the list and receipt writers call it for each P header.
	 */
	public Vector getPrintHeader()
	{
		return getTestataGenerale();
	}

	public boolean getPrintLine()
	{
		return printLine;
	}

	public boolean getPrintPage()
	{
		return printPage;
	}

	/*------------------------------------------------------------*/
	/* restituisce il protocollo; per i record "R" aggiunge      */
	/* la data di presentazione o di trasmissione                */
	/*------------------------------------------------------------*/
	private String getProtocollo(String recR)
	{
		// The protocol is the first 17 characters. Its date is built from its first six characters
		// as chars 4-6, chars 2-4 and "20" plus chars 0-2, so a protocol starting "160315" gives
		// "15/03/2016". R records add "trasmessa il" when column 604 is "2", "3" or "4", and
		// "presentata il" otherwise. Q records return the bare protocol.
		String stRet = "";
		String prot = recR.substring(0, 17);
		String spazio = "";

		String dataProt = new StringBuffer(prot.substring(4, 6)).append("/").append(prot.substring(2, 4)).append("/20").append(prot.substring(0, 2)).toString();

		if (recR.substring(17, 18).equals("R") ) {
			if(recR.substring(604,605).trim().equals("2") || recR.substring(604,605).trim().equals("3") || recR.substring(604,605).trim().equals("4")) {
				spazio = "  trasmessa il ";
				stRet = new StringBuffer(prot).append(spazio).append(dataProt).toString();
			} else {
				spazio = "  presentata il ";
				stRet = new StringBuffer(prot).append(spazio).append(dataProt).toString();

			}
        } else {
        	stRet = prot;
		}
		return stRet;
	}

	/*------------------------------------------------------------*/
	/* crea la sezione riepilogo del file CU                     */
	/*------------------------------------------------------------*/
    public String getRiepilogo(String recR){
		// Builds the CU summary for one certification record: the opening section, the
		// representative, the signature, the commitment to submit and, when flagged, the CT block,
		// each separated by a dashed line. The "~S" marker exists only in the default style and is
		// placed once, before the commitment block.
		String sSp1 = "~2";
		String sSp2 = "~1";
		String sSp4 = "~S";
		String sSp3 = "\n";

		if (tipoChiamata.equals("I")) {
			sSp1 = "<strong>";
			sSp2 = "</strong>";
			sSp3 = "<br>";
			sSp4 = "";
		}
		if (tipoChiamata.startsWith("P")) {
			sSp1 = "";
			sSp2 = "";
			sSp3 = "\n";
			sSp4 = "";
		}

	    String v = "";
	    StringBuffer riepilogo = new StringBuffer();         
		String sTab = "                            ";

	    String separatore = sSp3 + "--------------------------------------------------------------------------------------" + sSp3;

	    String spazio0 = "";
	    String spazio1 = "";
	    String spazio2 = "";
	    String spazio3 = "";
	    String spazio4 = "";
	    String spazio5 = "";
	    String spazio5a = "";
	    String spazio5b = "";
	    String spazio6 = "";

		spazio0  = new StringBuffer(sSp1).append("TIPO COMUNICAZIONE          ").append(sSp2).toString();
		spazio1  = new StringBuffer(sSp1).append("DATI RELATIVI               ").append(sSp2).toString();
		spazio2  = new StringBuffer(sSp1).append("AL RAPPRESENTANTE           ").append(sSp2).toString();

		spazio3  = new StringBuffer(sSp1).append("FIRMATARIO DELLA            ").append(sSp2).toString();

		spazio5  = new StringBuffer(sSp1).append("FIRMA DELLA               ").append(sSp2).append("  ").toString();
		spazio4  = new StringBuffer(sSp1).append("COMUNICAZIONE             ").append(sSp2).append("  ").toString();

		spazio5a = new StringBuffer(sSp1).append("IMPEGNO ALLA              ").append(sSp2).append("  ").toString();
		spazio5b = new StringBuffer(sSp1).append("PRESENTAZIONE             ").append(sSp2).append("  ").toString();

		spazio6  = new StringBuffer(sSp1).append("TELEMATICA").append(sSp2).append("                  ").toString();

		String titolo01 = new StringBuffer(sSp1).append("QUADRO CT - COMUNICAZIONE PER LA RICEZIONE IN VIA TELEMATICA DEI DATI RELATIVI AI").append(sSp2).toString();
		String titolo02 = new StringBuffer(sSp1).append("MOD.730-4 RESI DISPONIBILI DALL'AGENZIA DELLE ENTRATE  ").append(sSp2).toString();


		// DR is loaded with this record and the current call type, so the getDato calls in
		// getSezione1_CUR, made next, read this record.
		BaseTelem.currentSystem = 4;
	    DR.setRecordR_Q(recR);
		System.out.println("getTipoChiamata() : "+getTipoChiamata());
	    DR.setTipoChiamata(getTipoChiamata());

		System.out.println("inizio riepilogo");
		riepilogo.append(getSezione1_CUR(recR));
        riepilogo.append(separatore);
        System.out.println("sezione RAPPRESENTANTE SOSTITUTO...: ");
        Vector vcRap = new Vector();

        // The representative vector needs at least two elements: the first two go on the labelled
        // lines and any further ones are indented by sTab. The signature vector has the same rule,
        // and the presentation vector needs three.
        vcRap = DR.getDatoVettore("RAPPRESENTANTE");
        riepilogo.append(new StringBuffer(spazio1).append((String)vcRap.elementAt(0)).append(sSp3).toString());
		riepilogo.append(new StringBuffer(spazio2).append((String)vcRap.elementAt(1)).append(sSp3).toString());
		for(int i5 = 2; i5 < vcRap.size(); i5++)
	        riepilogo.append(new StringBuffer(sTab).append((String)vcRap.elementAt(i5)).append(sSp3).toString());
        
        riepilogo.append(separatore);

		System.out.println("sezione firma.: ");
        Vector vcFirma = new Vector();
        vcFirma = DR.getDatoVettore("FIRMA_CUR");
        System.out.println("presen");
		riepilogo.append(new StringBuffer(spazio5).append((String)vcFirma.elementAt(0)).append(sSp3).toString());
		riepilogo.append(new StringBuffer(spazio4).append((String)vcFirma.elementAt(1)).append(sSp3).toString());
		for(int i7 = 2; i7 < vcFirma.size(); i7++)
          riepilogo.append(new StringBuffer(sTab).append((String)vcFirma.elementAt(i7)).append(sSp3).toString());

		riepilogo.append(separatore);
        Vector vcPres = new Vector();
        vcPres = DR.getDatoVettore("PRESENTAZIONE_CUR");
		riepilogo.append(new StringBuffer(sSp4).append(spazio5a).append((String)vcPres.elementAt(0)).append(sSp3).toString());
		riepilogo.append(new StringBuffer(spazio5b).append((String)vcPres.elementAt(1)).append(sSp3).toString());
		riepilogo.append(new StringBuffer(spazio6).append((String)vcPres.elementAt(2)).append(sSp3).toString());

		riepilogo.append(separatore);

       System.out.println("QUADRO CT");
	   // The CT block with its two-line title is added only when column 471 is "1".
	   if (recR.substring(471,472).equals("1")) {

		riepilogo.append(new StringBuffer(titolo01).append(sSp3).toString());
		riepilogo.append(new StringBuffer(titolo02).append(sSp3).toString());
		riepilogo.append(separatore);
        
		Vector vcCT = new Vector();
        vcCT = DR.getDatoVettore("QUADRO_CT");

		for(int i8 = 0; i8 < vcCT.size(); i8++)
  	       riepilogo.append(new StringBuffer((String)vcCT.elementAt(i8)).append(sSp3).toString());

		riepilogo.append(separatore);

	   }

       System.out.println("fine riepilogo");
		v = riepilogo.toString(); 

		return v;
	}

	/*------------------------------------------------------------*/
	/* sezione iniziale del riepilogo CU: protocollo, tipo di    */
	/* comunicazione e dati del sostituto                        */
	/*------------------------------------------------------------*/
	private String getSezione1_CUR(String recP) {
		// Builds the CU opening: the fiscal code heading, model title, protocol line, cancellation
		// and replacement flags, and the substitute's code and name. It reads CONTR_CF_CUR and
		// CONTR_DENOM_CUR from DR, so DR must already hold this record, as getRiepilogo ensures.
		String sSp1 = "~2";
		String sSp2 = "~1";
		String sSp3 = "\n";

		if (tipoChiamata.equals("I")) {
			sSp1 = "<strong>";
			sSp2 = "</strong>";
			sSp3 = "<br>";
		}
		// Any code starting with "P" drops the markup here, as in getRiepilogo.
		if (tipoChiamata.startsWith("P")) {
			sSp1 = "";
			sSp2 = "";
			sSp3 = "\n";
		}

		String separatore = "";
		String sValAN = "";
		String spazio0 = "";
		String spazio0a = "";
		String spazio1 = "";
		String spazio2 = "";
		String spazio3 = "";
		String spazio4 = "";
		String spazio5 = "";

		String sSost = "";
		String sAnnul = "---";
		String sSostr = "---";
		String sVuota = "";

		// Columns 75 and 76 are the replacement and cancellation flags: "1" prints "SI" and any
		// other value prints "---".
		String valSostr = recP.substring(75, 76).trim();
		if (valSostr.equals("1")) sSost = "SI";

		if (!sSost.trim().equals("")) sSostr = sSost;

		sSost = "---";
		String valAnnul = recP.substring(76, 77).trim();
		if (valAnnul.equals("1")) sSost = "SI";
		if (!sSost.trim().equals("")) sAnnul = sSost;

		separatore = "";
		separatore = new StringBuffer(sSp3).append("--------------------------------------------------------------------------------------").append(sSp3).toString();

		spazio0a = new StringBuffer(sSp1).append("COMUNICAZIONE PROTOCOLLO N. ").append(sSp2).toString();
		spazio0 = new StringBuffer(sSp1).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(sSp2).toString();
		spazio1 = new StringBuffer(sSp1).append("TIPO DI COMUNICAZIONE       ").append(sSp2).toString();
		spazio2 = new StringBuffer(sSp1).append("MODELLO DI COMUNICAZIONE    ").append(sSp2).toString();
		spazio3 = "                    RIEPILOGO DATI PER SOSTITUTO: ";
		spazio4 = "                            ";

		String CF1 = "";
		String CF2 = "";
		String Dat1 = "";
		String Dat2 = "";

		CF1 = DR.getDato("CONTR_CF_CUR");
		Dat1 = DR.getDato("CONTR_DENOM_CUR");
		sValAN = new StringBuffer(sValAN).append(sSp3).append(sSp3).append(sSp1).append(spazio3).append(CF1).append(sSp2).toString();
		String sProt = "";
		// R records are labelled with the plain protocol title and Q records with the
		// rejected-communication title, and getProtocollo supplies the number and date.
		if (recP.substring(17, 18).equals("R")) {
	       	sProt = new StringBuffer(spazio0a).append(getProtocollo(recP)).toString();
		} else {
           sProt = new StringBuffer(spazio0).append(getProtocollo(recP)).toString();
		}
		sValAN = new StringBuffer(sValAN).append(sSp3).append(sSp3).append(spazio2).append("CERTIFICAZIONE UNICA 2016").toString();
		sValAN = new StringBuffer(sValAN).append(sSp3).append(" ").append(sSp3).append(sProt).append(separatore).toString();
		sValAN = new StringBuffer(sValAN).append(spazio1).append("Annullamento  : ").append(sAnnul).append(sSp3).toString();
		sValAN = new StringBuffer(sValAN).append(spazio4).append("Sostituzione  : ").append(sSostr).append(sSp3).toString();
		sValAN = new StringBuffer(sValAN).append(separatore).toString();

		CF2 = "";
		Dat2 = "";
		separatore = "";
		sVuota = "";
		spazio4 = "                            ";

	    spazio1 = new StringBuffer(sSp1).append("DATI RELATIVI               ").append(sSp2).toString();
		spazio2 = new StringBuffer(sSp1).append("AL SOSTITUTO                ").append(sSp2).toString();

		// The label strings are reused: spazio0a and spazio0 now hold the two label halves, and
		// spazio1 and spazio2 are cleared to receive the code and the name.
		spazio0a = spazio1;
		spazio0 = spazio2;
		spazio1 = "";
		spazio2 = "";

		// When both code and name are blank, the code, name and name label all stay empty. When
		// one is present, a missing one shows "---".
		if (!(CF1.trim().equals("") && Dat1.trim().equals(""))) {
			spazio1 = "---";
			spazio2 = "---";
			if (!CF1.trim().equals("")) spazio1 = CF1;
			if (!Dat1.trim().equals("")) spazio2 = Dat1;
			if (CF1.trim().length() == 16) {
				spazio5 = "Cognome e nome  : ";
				if (!Dat1.trim().equals("")) spazio2 = new StringBuffer(Dat1.substring(0, 24).trim()).append(" ").append(Dat1.substring(24).trim()).toString();
			} else {
				spazio5 = "Denominazione   : ";
				if (!Dat1.trim().equals("")) spazio2 = Dat1.trim();
			}
		}

		// Dat1 is reused for the bracket-free name. Names over 39 characters are split by
		// aggiustaDenom, and the second piece goes on a new line indented by 28 blanks.
		Dat1 = controllaStringa(spazio2);
		Vector vtTemp = new Vector();
		if (Dat1.length() > 39) {
			vtTemp = aggiustaDenom(Dat1, 39);
		} else {
			vtTemp.addElement(Dat1);
		}

		sValAN = new StringBuffer(sValAN).append(spazio0a).append("Codice fiscale  : ").append(spazio1).append(sSp3).toString();
		sValAN = new StringBuffer(sValAN).append(spazio0).append(spazio5).append(vtTemp.elementAt(0)).append(sSp3).toString();
		if(vtTemp.size() > 1) sValAN += spazio4+vtTemp.elementAt(1);
		sValAN = new StringBuffer(sValAN).append(sSp3).append(sVuota).toString();

	    return sValAN;
	 }

	/*------------------------------------------------------------*/
	/* la sezione note contiene informazioni quali :             */
	/* - identificativo del file                                 */
	/* - nome del file                                           */
	/* - dati del responsabile della trasmissione                */
	/*------------------------------------------------------------*/
	private String getSezioneNote(String recRP)
	{
		// Builds the technical-notes section framed by dashed lines. It holds the attestation, the
		// supply number when there are several, the transmitter (code 63-79, name 82-142), the
		// sender block when needed (code 145-161, name 164-224), the file name at 523-573, and the
		// user's file identifier at 232-332.
		StringBuffer strBuf = new StringBuffer();
		String strTemp = "";
		String separatore = "\n\n---------------------------------------------------------------------------------------";
		strBuf.append(new StringBuffer(separatore).append("\n").toString());

		String spazio0 = "                                   ~2NOTE TECNICHE~1\n\n";
		String spazio1 = "";
		String spazio2 = "";

		String CFT = recRP.substring(63, 79);
		String tipoCFT = recRP.substring(60, 63);
		String DT = recRP.substring(82, 142);
		String tipoDT = recRP.substring(79, 82);
		String CFI = recRP.substring(145, 161);
		String DI = recRP.substring(164, 224);
		String tipoCFI = recRP.substring(161, 164);
		String tipoModel = recRP.substring(142, 145);

		boolean visulInvio = false;
		strBuf.append(spazio0);

		strBuf.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");

		// The "Invio effettuato da" block below is printed only when the model code at 142-145 is
		// "F30" or the sender code is not blank.
		if (tipoModel.equals("F30") || !CFI.trim().equals("")) {
			spazio1 = "Invio effettuato da : ";
			visulInvio = true;
		}
		if(!recRP.substring(145, 161).trim().equals("") && !recRP.substring(145, 161).trim().equals(CFT.trim())) 
			visulInvio = true;

		spazio2 = "";
		String nome_cog = DT;

		if(!DT.equals("")) {
			// Same person-or-company rule as in CreaStringa2: 16 characters split at position 24
			// into surname and name, otherwise the trimmed company name.
			if(CFT.trim().length() == 16) {
				spazio2 = "  cognome e nome : ";
				nome_cog = new StringBuffer(DT.substring(0,24).trim()).append(" ").append(DT.substring(24).trim()).toString();
			} else {
				spazio2 = "  denominazione  : ";
				nome_cog = DT.trim();
			}
			DT = controllaStringa(nome_cog);
		}

		String imgTS = "";

		int numFornitura = 0;
		int totForniture = 0;

		// The supply number (445-449) and total (449-453) are printed only when the field is
		// neither blank, "00000000" nor "00010001". For example, "00020003" prints "fornitura n. 2
		// delle 3", while a single supply of one prints nothing.
		if (!recRP.substring(445, 453).trim().equals("") && !recRP.substring(445, 453).trim().equals("00000000")) {
			if (!recRP.substring(445, 453).trim().equals("00010001")) {
				numFornitura = (new Integer(recRP.substring(445, 449))).intValue();
				totForniture = (new Integer(recRP.substring(449, 453))).intValue();
				strBuf.append(new StringBuffer("Il file e' relativo alla fornitura n. ").append(numFornitura).append(" delle ").append(totForniture).append(" totali dichiarate." + "\n\n").toString());
	        }
		}
		strBuf.append(new StringBuffer("Responsabile della trasmissione:\n   ").append(spazio2).append(DT).append("\n").toString());
		strBuf.append(new StringBuffer("     codice fiscale : ").append(CFT).toString());
		strBuf.append("\n\n");

		// The sender's name is formatted only when its code is present. Otherwise DI stays the raw
		// 60-character slice, which is printed only when spazio1 was set.
		if(!CFI.trim().equals("")) {
			String cognome_nome = DI;
			if(CFI.trim().length() == 16) {
				spazio2 = "  cognome e nome : ";
	            cognome_nome = new StringBuffer(DI.substring(0,24).trim()).append(" ").append(DI.substring(24).trim()).toString();
			}
			else {
	            spazio2 = "  denominazione  : ";
	            cognome_nome = DI.trim();
	        }
			DI = controllaStringa(cognome_nome);
		}

		if (!spazio1.equals("")) {
			strBuf.append(new StringBuffer(spazio1).append("\n   ").append(spazio2).append(DI).append("\n").toString());
			strBuf.append(new StringBuffer("     codice fiscale : ").append(CFI).toString());
			strBuf.append("\n\n");
		}

		String nomeFile = recRP.substring(523, 573).trim();
        nomeFile = nomeFile.trim();

		String iden = recRP.substring(232, 332).trim();
		imgTS = iden.trim();

		strTemp = "";
		if(!nomeFile.equals("")) {
			strBuf.append(new StringBuffer("Nome del file: ").append(nomeFile).append("\n").toString());
		}

		// Identifiers over 80 characters get one line break from contaCaratteri. Ones over 30
		// characters start on the line after their label, and shorter ones follow it directly.
		if(imgTS.trim().length() > 80) {
		  imgTS = contaCaratteri(imgTS.trim());
		} else {
		  imgTS = imgTS.trim();
		}

        if (!imgTS.trim().equals("")) {
          if (imgTS.trim().length() > 30)
        	  strBuf.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: \n ").append(imgTS).append("\n").toString());
          else
        	  strBuf.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: ").append(imgTS).append("\n").toString());
    	}

		strBuf.append(separatore);

		return strBuf.toString();
	}

	/*------------------------------------------------------------*/
	/* testata per ricevuta file e ricevuta                      */
	/*------------------------------------------------------------*/
	private String getTestataRF(String recPR)
	{
		// Returns the service title plus one of two banners. When column 467 is "1", it says the
		// transmission was a trial, not valid as a filing. Otherwise it is the standard receipt
		// banner.
		String row   = "";
		String sSp = "";
		String sSp1 = "";

		row   = "\n\n"+ "              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		if(recPR.substring(467,468).equals("1"))
		   sSp = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n"+
		         "             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
        else
		   sSp = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";

		sSp1 = "";
		row = new StringBuffer(row).append(sSp).toString();

		return row;
	}


	public String getTipoChiamata()
	{
         return tipoChiamata;
	}

	/**
	 * Reads options.cfg in the working directory. For every line containing "OP_RIC:" it keeps the
	 * text after the line's first blank, cleaned of CR and LF, and a later match overwrites an
	 * earlier one. "OP_RIC: 2" gives "2", and a line with no blank is taken whole. A missing file
	 * or a read error gives "".
	 */
	private String leggi_opzioni()//legge l'opzione OP_RIC dal file options.cfg
	{
        String s1 = "";

        if(new File("options.cfg").exists())
        {
        try
        {
          RandomAccessFile rf1 = new RandomAccessFile("options.cfg", "r");
          String s2 = "";

          while((s2 = rf1.readLine()) != null)
          {
            if(s2.indexOf("OP_RIC:") != -1)
            {
              s1 = s2.substring(s2.indexOf(" ") + 1);
              s1 = controllaCaratteriFinali(s1);
            }
          }

		  rf1.close();
        }catch (IOException e) {}
        }
        return s1;

	}

	/**
	 * Decodes a diagnostic with the DiaDecoder for the given supply code and returns it trimmed.
	 * Any exception is printed and "" is returned, which creaStringaScarti shows as an undecoded
	 * error.
	 */
	private String leggiDiagn(String modulo, String cod) {

	    String ret = "";
	    BaseTelem.currentSystem = 4;

	    try {
	      DD = DiaDecoder.getInstance(modulo);
	      ret = DD.decodificaDiagnostico(cod);
	      ret = ret.trim();
		} catch(IOException e) {
    		e.printStackTrace();
		} catch(Exception e) {
			System.out.println("Exception : "+e.getMessage());
		    e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Writes the document list for files whose supply code is not CUR. Each P header gets a
	 * heading block; each R or Q record chosen by the function code gets one line with outcome,
	 * progressive, fiscal code and name. It returns 0 on success, 1 when the input cannot be
	 * opened, and 2 after an I/O or runtime error.
	 */
	private int leggiFilePerElenco() throws IOException {
		String strTemp = "";
		Vector vtDen = new Vector();
		BufferedReader rafIn = null;
		String codFisc1 ="";
		String denom = "";
		String den = ""; //denominazione formattata
		int controllo = 0;
		File fIn = new File(nomeFileIn);
		StringBuffer sb = new StringBuffer(50000);
		// In RR mode raf was opened by scriviRicevuteEdElenco and is written here without
		// reopening. Otherwise the list gets its own file.
		if (!tipoFunzione.equals("RR")) {
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}

		try {
			rafIn = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e) {
			controllo = 1;
			raf.close();
			return controllo;
		}

		String record = "";
		boolean dopoCalcolati = false;

		try {
			record = rafIn.readLine();

			while (record != null) {
  				 // A line shorter than two characters ends the list early with the current result,
  				 // 0.
  				 if (record.length() < 2) {
					System.out.println("lunghezza errata");
					rafIn.close();
					raf.close();
					return controllo;
                 }

				// The Z record ends the list at once; nothing after it is read.
				if (record.substring(17, 18).equals("Z")) {
					dopoCalcolati = true;
				}

				if (dopoCalcolati == true) {
					rafIn.close();
					raf.close();
					return controllo;
				}

				String etichettaProt = "";
				String etichettaNome = "";
				String etichettaTipoDoc = "";
				String etichettaAcquisiti = "";
				String etichettaScartati = "";

				if (record.substring(17, 18).equals("P")) {
					String protocollo = record.substring(0, 17);

					String tipoDoc = "";
					try {
						// trasformaStringa only checks that the year at 30-32 is numeric. If it is
						// not, the label falls back to the raw code at 27-32. A code with no
						// matching branch keeps the "code/year" form.
						trasformaStringa(record.substring(30, 32).trim());
						tipoDoc = new StringBuffer(record.substring(27, 30)).append("/").append(record.substring(30, 32)).toString();

						if (record.substring(27, 30).toUpperCase().equals("AS1")) {
						tipoDoc = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
						} else if (record.substring(27, 30).toUpperCase().equals("UNI") && !record.substring(224, 225).equals("1")) {
							tipoDoc = new StringBuffer("Unico/20").append(record.substring(30, 32)).append(" Persone fisiche").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("UNI") && record.substring(224, 225).equals("1")) {
							tipoDoc = new StringBuffer("Unico Mini/20").append(record.substring(30, 32)).append(" Persone fisiche").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("IVA") && record.substring(224, 225).equals("1")) {
							tipoDoc = new StringBuffer("IVA Base/20").append(record.substring(30, 32)).toString();
						} else if (record.substring(27, 30).toUpperCase().equals("IRA")) {
							tipoDoc = new StringBuffer("IRAP/20").append(record.substring(30, 32)).toString();
						} else if (record.substring(27, 30).toUpperCase().equals("U50")) {
							tipoDoc = new StringBuffer("Unico/20").append(record.substring(30, 32)).append(" Societa' di persone ed\nequiparate").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("U60")) {
							tipoDoc = new StringBuffer("Unico/20").append(record.substring(30, 32)).append(" Societa' di capitali enti\ncommerciali ed equiparati").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("U61")) {
							tipoDoc = new StringBuffer("Unico/20").append(record.substring(30, 32)).append(" Enti non commerciali ed\nequiparati").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("77S")) {
							tipoDoc = new StringBuffer("770/20").append(record.substring(30, 32)).append(" Semplificato").toString();
						} else if (record.substring(27, 30).toUpperCase().equals("770")) {
							tipoDoc = new StringBuffer("770/20").append(record.substring(30, 32)).append(" Ordinario").toString();
						} else if (record.substring(27, 30).toUpperCase().startsWith("SCP")) {
                            tipoDoc = "Scelte della destinazione del 2 per mille ai partiti politici 2016";
						} else if (record.substring(27, 30).toUpperCase().startsWith("SC")) {
                            tipoDoc = "Scelte della destinazione dell'8 e del 5 per mille 2016";
    	    			} else if (record.substring(27, 30).toUpperCase().startsWith("IVC")) {
	                        tipoDoc = "Comunicazione annuale dati IVA";
	           			} else if (record.substring(27, 30).toUpperCase().startsWith("CUR")) {
	                        tipoDoc = new StringBuffer("Certificazione Unica 20").append(record.substring(30, 32)).toString();
						} else if (record.substring(27, 30).toUpperCase().startsWith("73C")) {
                            tipoDoc = new StringBuffer("Comunicazione dati rettificati CAF o professionisti 20").append(record.substring(30, 32)).toString();
						}
					} catch(NumberFormatException e) {
						tipoDoc = record.substring(27, 32);
					}
					String dataProt = "";
					dataProt = new StringBuffer(record.substring(44, 46)).append("/").append(record.substring(42, 44)).append("/").append(record.substring(38, 42)).toString();

					String recZ = record.substring(232, 332);
					// Parsing the accepted count here means a non-numeric 341-347 field throws
					// NumberFormatException, ending the list with result 2 through the
					// RuntimeException handler.
					Integer numDoc = new Integer(record.substring(341, 347));

					setTestataGenerale(record);

                    // In RR mode each file heading starts a new "@&" section inside the shared
                    // output.
                    if (tipoFunzione.equals("RR")) {
            			scriviNuovaSezione();
            		}

					String nomeFile = record.substring(523, 573).trim();
					String nomeFileAlias = nomeFile;
					String row1 = "";
					// The title depends on the function code: "RE" and "RR" list accepted and
					// rejected documents, "RE1" only accepted, and "RE2" only rejected. The
					// heading block itself is written for every P record.
					if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) {
  		        		row1 = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
  		        	}

				    if (tipoFunzione.equals("RE1")) {
				        row1 = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
		  		    }

	  		    	if (tipoFunzione.equals("RE2")) {
      		        	row1 = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
      		        }

					raf.write(row1);

					etichettaProt = new StringBuffer("~2PROTOCOLLO DI RICEZIONE : ~1").append(protocollo).toString();
					raf.write(new StringBuffer(etichettaProt).append("\n").toString());

					etichettaNome = new StringBuffer("~2NOME DEL FILE       : ~1").append(nomeFileAlias).toString();
					raf.write(new StringBuffer(etichettaNome).append("\n").toString());

					etichettaTipoDoc = new StringBuffer("~2TIPO DI DOCUMENTO   : ~1").append(tipoDoc).toString();
					raf.write(new StringBuffer(etichettaTipoDoc).append("\n").toString());

					// Both calls are made for their side effect of filling docOK_S and docNOK_S,
					// which are printed right-aligned on the next lines.
					getDocOK(record);
					getDocNOK(record);

					etichettaAcquisiti = new StringBuffer("~2DOCUMENTI ACQUISITI : ~1").append(allineaImporto(docOK_S.trim(), 6)).toString();
					raf.write(new StringBuffer(etichettaAcquisiti).append("\n").toString());

					etichettaScartati = new StringBuffer("~2DOCUMENTI SCARTATI  : ~1").append(allineaImporto(docNOK_S.trim(), 6)).toString();
					raf.write(new StringBuffer(etichettaScartati).append("\n").append("\n").toString());

					// si tratta di inps e si legge un tipo di dato diverso
    				String row5 = "";

					// Files coded INP get column headings for three administration codes instead
					// of fiscal code and name.
					if (!record.substring(27, 30).toUpperCase().startsWith("INP")) {
					    raf.write(new StringBuffer("~2Esito    Protocollo   Codice fiscale           Denominazione~1").append("\n").toString());
						row5 = "          ~2documenti~1";
					} else {
						raf.write(new StringBuffer("~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di").append("\n").toString());
						row5 = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
					}

					raf.write(new StringBuffer(row5).append("\n").toString());
				}

				// R records are printed for "RE", "RE1" and "RR"; Q records for "RE", "RE2" and
				// "RR". Records of any other type never match.
				int stampa = 0;

				if (record.substring(17, 18).equals("R") && tipoFunzione.equals("RE1")) {
					stampa = 1;
				}

				if (record.substring(17, 18).equals("R") && tipoFunzione.equals("RE")) {
					stampa = 1;
				}

				if (record.substring(17, 18).equals("Q") && tipoFunzione.equals("RE2")) {
					stampa = 1;
				}

				if (record.substring(17, 18).equals("Q") && tipoFunzione.equals("RE")) {
					stampa = 1;
				}
				if (record.substring(17, 18).equals("R") && tipoFunzione.equals("RR")) {
					stampa = 1;
				}

				if (record.substring(17, 18).equals("Q") && tipoFunzione.equals("RR")) {
					stampa = 1;
				}

				if (stampa == 1) {
					String esito = "scartato ";
					String prg = " ---- ";

					if (record.substring(17, 18).equals("R")) {
						esito = "acquisito";
					}

					// Only accepted records carry a progressive, read at 32-38; rejected ones show
					// " ---- ".
					if (record.substring(17, 18).equals("R")) {
						prg = record.substring(32, 38);
					}

					codFisc1 = record.substring(38, 54);
					denom = record.substring(77, 137);
					den = "";

					if (codFisc1.trim().length() == 16) {
						den = new StringBuffer(denom.substring(0, 24).trim()).append(" ").append(denom.substring(24).trim()).toString();
					} else {
						den = denom.trim();
					}

					den = controllaStringa(den);
					vtDen.removeAllElements();

					// Names over 45 characters are split by aggiustaDenom, and the second piece
					// goes on its own line after 40 blanks.
					if (den.length() > 45) {
						vtDen = aggiustaDenom(den, 45);
					} else {
						vtDen.addElement(den);
					}

					// INP rows show the codes at 38-54, 392-403 and 463-474, each replaced by
					// "---" when blank or "0".
					if (record.substring(27, 30).toUpperCase().startsWith("INP")) {
						String CfSocioNonOccupato = "     ---   ";
						String CfDitta = "     ---   ";
						String CfSede = "     ---   ";

						if (!record.substring(38, 54).trim().equals("") && !record.substring(38, 54).trim().equals("0")) {
							CfSocioNonOccupato = record.substring(38, 54).trim();
						}

						if (!record.substring(392, 403).trim().equals("") && !record.substring(392, 403).trim().equals("0")) {
							CfDitta = record.substring(392, 403).trim();
						}

						if(!record.substring(463, 474).trim().equals("") && !record.substring(463, 474).trim().equals("0")) {
							CfSede = record.substring(463, 474).trim();
						}

						strTemp = new StringBuffer(esito).append("  ").append(prg).append("         ").append(CfSocioNonOccupato).append("           ").append(CfDitta).append("         ").append(CfSede).toString();
						raf.write(new StringBuffer(strTemp).append("\n").toString());

					} else {
						strTemp = new StringBuffer(esito).append("  ").append(prg).append("     ").append(codFisc1).append("  ").append(vtDen.elementAt(0)).toString();
						raf.write(new StringBuffer(strTemp).append("\n").toString());

						if(vtDen.size() > 1) {
							strTemp = new StringBuffer("                                        ").append(vtDen.elementAt(1)).toString();
							raf.write(new StringBuffer(strTemp).append("\n").toString());
						}

					}
				}

				record = rafIn.readLine();
			}//fine while

			rafIn.close();
			// In RR mode the writer stays open for the sections that follow.
			if (!tipoFunzione.equals("RR")) {
				raf.close();
			}

		} catch(IOException e) {
			e.printStackTrace();
			controllo = 2;
			rafIn.close();
			raf.close();
		} catch(RuntimeException e) {
			e.printStackTrace();
			controllo = 2;
			rafIn.close();
			raf.close();
		}

		return controllo;
	}

	/**
	 * Writes the CU list. An R or Q record with progressive "000001" at 451-457 opens a new group:
	 * the summary from getRiepilogo, the title, the accepted and rejected counts from
	 * getContaCertif, and the column headings. Every R or Q then adds one row. Results are 0, 1
	 * and 2 as in leggiFilePerElenco.
	 */
	private int leggiFilePerElenco_CUR() throws IOException {
		Vector vtDen = new Vector();
		BufferedReader rafIn = null;

		int controllo = 0;
		String strIntestazione = "";
		String strIntestazione2 = "";
		String strIntestazione3 = "";
		int nFile = 0;
		int nRigheCorr = 0;
		int dopoCalcolati = 0;
		File fIn = new File(nomeFileIn);
		StringBuffer sb = new StringBuffer(50000);
		if (!tipoFunzione.equals("RR")) {
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}

		try {
			rafIn = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch(FileNotFoundException e) {
			controllo = 1;
			raf.close();
			return controllo;
		}

		String record = "";

		try {
			record = rafIn.readLine();

			while (record != null) {
  				 if (record.length() < 2) {
					System.out.println("lunghezza errata");
					rafIn.close();
					raf.close();
					return controllo;
                 }

				// A Z record ends the list and closes both streams.
				if (record.substring(17, 18).equals("Z")) {
					dopoCalcolati = 1;
				}

				if (dopoCalcolati == 1) {
					rafIn.close();
					raf.close();
					return controllo;
				}

				if (record.substring(17, 18).equals("P")) {
					String protocollo = record.substring(0, 17);
        	    	String tipoDoc = "";
					try {
						trasformaStringa(record.substring(30, 32).trim());
    					tipoDoc = new StringBuffer("Certificazione Unica 20").append(record.substring(30, 32)).toString();
         			} catch(NumberFormatException e) {
    	    			tipoDoc = record.substring(27, 32);
    	    		}

					setTestataGenerale(record);
                    // In RR mode each file header opens a "@&" section and counts one file. The
                    // first group then sees nFile equal to 1 and gets no form feed; later groups
                    // do. Outside RR no form feed is written between groups.
                    if (tipoFunzione.equals("RR")) {
            			scriviNuovaSezione();
        				nFile++;
            		}

					// The headings are stored at each P header and reused by the group and
					// page-break code, so they stay empty if a group comes before any P record.
					strIntestazione = "\n                 ~2ELENCO CERTIFICAZIONI ACQUISITE E/O SCARTATE~1\n\n";
					strIntestazione2 = "~2  Esito            Protocollo              Progressivo        Codice fiscale~1";
					strIntestazione3 = "~2                   telematico\t           certificazione        percipiente~1";
				}

				boolean preparaElenco = false;

				if (record.substring(17, 18).equals("R") || record.substring(17, 18).equals("Q")) {
				     preparaElenco = true;
            	}

				if (preparaElenco == true) {

					if (record.substring(451, 457).equals("000001")) {
						if (tipoFunzione.equals("RR") && nFile != 1) {
	    	    			raf.write(12);
	        	        }

			    		nFile++;

					    String quadroC = getRiepilogo(record);
                        raf.write(quadroC);

		        		raf.write(strIntestazione);

        		    	// Counts are rescanned from the input for this group's fiscal code.
        		    	// Element 0 (R count) is shown as accepted and element 1 (Q count) as
        		    	// rejected.
        		    	Vector vt4 = getContaCertif(record.substring(38,54).trim());
        		    	String sAcq = new StringBuffer("").append((String)vt4.elementAt(0)).toString();
        		    	String sAcq1 = new StringBuffer("~2N. CERTIFICAZIONI ACQUISITE: ~1").append(allineaImporto(sAcq.trim(),6)).append("\n\n").toString();
            			raf.write(sAcq1);

            			sAcq = new StringBuffer("").append((String)vt4.elementAt(1)).toString();
            			sAcq1 = new StringBuffer("~2N. CERTIFICAZIONI SCARTATE : ~1").append(allineaImporto(sAcq.trim(),6)).append("\n\n").toString();
        	    		raf.write(sAcq1);

        		    	raf.write(new StringBuffer(strIntestazione2).append("\n").toString());
                		raf.write(new StringBuffer(strIntestazione3).append("\n").toString());

                		// The line counter starts at 45 after a group heading. Since each row adds
                		// 1 and a break comes once it passes 65, the 21st row of a group (count
                		// 66) triggers the first page break.
                		nRigheCorr = 45;
                	}

	                String prg = "------";
	                String esito = "scartato ";
                    if (record.substring(17, 18).equals("R")) {
                    	esito = "acquisito";
                    }
                    if (record.substring(17, 18).equals("R")) {
                    	prg = record.substring(32, 38);
                    }

                    // Each row shows outcome, protocol (0-17), progressive, certification
                    // progressive (417-422) and recipient fiscal code (341-357).
                    String percFisc = record.substring(341, 357);
                    String PrgCert = record.substring(417, 422);

                    nRigheCorr++;

                    String riga1 = new StringBuffer(esito).append("    ").append(record.substring(0, 17)).append(" ").append(prg).append("        ").append(PrgCert).append("          ").append(percFisc).toString();
					raf.write(new StringBuffer(riga1).append("\n").toString());

                    // salto pagina con ripetizione dell'intestazione
                    if (nRigheCorr > 65) {
                    	// The page break repeats the title and headings, then restarts the count
                    	// at 8, so later pages hold 58 rows before the next break.
                    	raf.write(12);
                    	raf.write("\n");
            			raf.write(strIntestazione);
                    	raf.write(new StringBuffer(strIntestazione2).append("\n").toString());
                    	raf.write(new StringBuffer(strIntestazione3).append("\n").toString());
     	            	nRigheCorr = 8;
	                }
				}//fine preparaElenco

				record = rafIn.readLine();
			}

			rafIn.close();
			if (!tipoFunzione.equals("RR")) {
				raf.close();
			}
		} catch(IOException e) {
			e.printStackTrace();
			controllo = 2;
			rafIn.close();
			raf.close();
		} catch(RuntimeException e) {
			e.printStackTrace();
			controllo = 2;
			rafIn.close();
			raf.close();
		}

		return controllo;
	}

	/**
	 * Returns 1 when the file is missing, empty, shorter than 18 characters, or its first record
	 * is neither P nor Z. It returns 2 on a read error. Otherwise it returns the inherited
	 * controllaVersione result for that record.
	 */
	public int leggiPrimoRecord(String nomeFileInput)
	{
		String record = "";
		BufferedReader rafIn;
		int controllo = 0;
		try {
			rafIn = new BufferedReader(new FileReader(nomeFileInput));
		}
		catch(FileNotFoundException e) {
			return 1;
		}
		try {
			// An empty input file makes readLine return null, and it is rejected with 1.
			record = rafIn.readLine();
			if(record != null && record.length() >= 18 && (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z"))) {
			    controllo = controllaVersione(record);
			} else {
				controllo = 1;
			}
			rafIn.close();
		}catch (IOException e) {
			e.printStackTrace();
			controllo = 2;
		}

		return controllo;
	}

	/**
	 * CU files get the certification list and all others the document list. An I/O error from
	 * either, including opening the output, gives 2.
	 */
	private int scriviElencoRicevute()
	{
		int controllo = 0;

		try {
			// legge il codice fornitura (CU oppure altri modelli)
			if(getCodiceFornitura().startsWith("CUR")) {
			    controllo = leggiFilePerElenco_CUR();
			} else {
			    controllo = leggiFilePerElenco();
			}
		} catch(IOException e) {
			controllo = 2;
		}

		return controllo;
	}

	/*------------------------------------------------------------*/
	/* scriveFile                                                */
	/*------------------------------------------------------------*/
	public int scriviFile(String tipoFunz, String nomeFileInput, String nomeFileOutput)
	{
		// Entry point. Any code starting with "RE" ("RE", "RE1", "RE2") writes the list, "RF" the
		// file receipt, and "RR" all sections. Since "RR" does not start with "RE", only one
		// branch runs. Other codes return 0 without writing. A non-zero first-record check skips
		// all writing.
		int controllo = 0;
		tipoFunzione = tipoFunz;
		nomeFileIn = nomeFileInput;
		nomeFileOut = nomeFileOutput;

		cr = new ContatoriRicevute();

		controllo = leggiPrimoRecord(nomeFileIn);
		if(controllo == 0) {
			if (tipoFunz.startsWith("RE")) {
			    controllo = scriviElencoRicevute();
			}
			if(tipoFunz.equals("RF")) {
                controllo = scriviRicevutaFile();
		    }
			if (tipoFunz.equals("RR")) {
				controllo = scriviRicevuteEdElenco();
		    }
		}
		return controllo;
	}

	/**
	 * Writes the "@&" section marker line on the shared writer; an I/O error is ignored.
	 */
	private void scriviNuovaSezione()
    {
	    try
	    {raf.write("@&\n");}
	    catch(IOException ie){}
    }

	/**
	 * Reads the first record. A P header gets CreaStringaRicFile text, followed by one
	 * CreaStringa2 block per rejected Q record when the rejected count is above zero. Any other
	 * first record gets the whole-file rejection text. An error while closing the input returns 1;
	 * any other failure closes raf, deletes the output path (also in RR mode) and returns 2.
	 */
	private int scriviRicevutaFile()
	{
		int controllo = 0;
        String strIntestazione ="";
		StringBuffer sb   = null;

		BufferedReader rafIn = null;

 		try {
			rafIn  = new BufferedReader( new FileReader(nomeFileIn));
			String record = "";
			String testo1 = "";

			sb = new StringBuffer();
			// 81 = codice del carattere 'Q' (documento scartato)
			int codice81 = 81;
			totaleRighe = 0;
            totalePagine = 0;

            // An empty input gives a null record, and the failure is handled by the outer catch,
            // returning 2.
            record = rafIn.readLine();
			int lungrecord = record.length();

			setTestataGenerale(record);

			if (record.substring(17, 18).equals("P")) {
				testo1 = CreaStringaRicFile(record);
			} else {
				testo1 = creaStringaScarti(record);
			}

			// The rejected count at 347-353 is parsed even for a whole-file rejection, so a
			// non-numeric field there also ends in the catch.
			int td = Integer.valueOf(record.substring(347, 353)).intValue();
		    String nomedelfile = record.substring(523, 553).trim();
		    String testo2 = "";

            if (td > 0 && record.substring(17, 18).equals("P")) {
				totaleRighe = totaleRighe + 5;
			    record = rafIn.readLine();
				while (record != null) {
                    lungrecord = record.length();
					// Only lines longer than two characters whose type is Q add a block; P, R and
					// Z lines are passed over.
					if (lungrecord > 2 && record.substring(17,18).charAt(0) == codice81)
						sb.append(CreaStringa2(record));
					record = rafIn.readLine();
				}
				testo2 = sb.toString();
			}

			try {
				rafIn.close();
			} catch(IOException e) {
			     return 1;
	    	}

        	if(tipoFunzione.equals("RR") == false)
               raf = new BufferedWriter(new FileWriter(nomeFileOut));

            // The rejected blocks are introduced by a title naming the file (columns 523-553),
            // which is written only when there are blocks.
            if (flagTestata == false) {
			    strIntestazione = "\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: "+ nomedelfile+"~1\n";
			} else {
                strIntestazione = "\n\n";
		    }

            if(testo2.equals("") == false) {
				raf.write(new StringBuffer(testo1).append(strIntestazione).append(testo2).toString());
			} else {
				raf.write(testo1);
			}
			raf.write("\n");

		    if(tipoFunzione.equals("RR") == false)
    			raf.close();

		  	} catch (Throwable e) {
			   e.printStackTrace();
			   try {
			      rafIn.close();
  			   } catch(IOException e2) {
			      return 1;
			   }

			   try {
			       raf.close();
			       new File(nomeFileOut).delete();
			   }catch (Throwable th)
			   {}
			   return 2;
				                      }

		return controllo;
	}

	/**
	 * Writes one receipt per R or Q record, separated by form feeds, then the failure warning and
	 * a final newline. Each text comes from TestoSingolaRicevuta16.getTesto with the latest P
	 * header, the shared counters and the display options. It writes to raf without opening or
	 * closing it, relying on scriviRicevuteEdElenco to own it.
	 */
	private int scriviRicevute() throws IOException {
		int controllo = 0;
		File fIn = new File(nomeFileIn);
		StringBuffer sb = new StringBuffer(50000);
		Ricevuta16 singRic = new TestoSingolaRicevuta16();
		BufferedReader rafIn = null;
		String record = "";
		String recP = "";
		boolean dopoCalcolati = false;
		boolean primaRic = true;
		String testoRicevuta = "";

		try {
			rafIn = new BufferedReader( new FileReader(nomeFileIn));
		} catch(FileNotFoundException e) {
			controllo = 1;
			raf.close();
			return controllo;
		}

 		try {
            while((record = rafIn.readLine()) != null) {
        		// A short line returns 0 at once, so the warning and final newline are not
        		// written.
        		if (record.length() < 2) {
		       	    System.out.println("lunghezza errata");
					rafIn.close();
					return controllo;
		  		}

        		// Reading stops at a Z record or at the first record whose supply code starts with
        		// "SC".
        		if (record.substring(17, 18).equals("Z")) {
        			dopoCalcolati = true;
				}

        		if(record.substring(27,30).startsWith("SC")) {
        			dopoCalcolati = true;
				}

                if (dopoCalcolati == true) {
				       break;
				}
			    // recP keeps the most recent header, so each receipt is paired with the file it
			    // belongs to.
			    if (record.substring(17, 18).equals("P")) {
    			    setTestataGenerale(record);
    	    		recP = record;
       		    }

    			if (record.substring(17, 18).equals("R") || record.substring(17, 18).equals("Q")) {
    			    // Receipt text is produced only in RR mode; elsewhere testoRicevuta would stay
    			    // empty.
    			    if(tipoFunzione.equals("RR")) {
	    				singRic.setVOpzioni(VOpzioni);
   		    		}
    			    if(tipoFunzione.equals("RR")) {
    	    			testoRicevuta = singRic.getTesto(recP, record, cr, new Integer(3));
    	    		}

    				// The first receipt opens a new "@&" section, and each later one is preceded
    				// by form feed character 12.
    				if (primaRic) {
            	        if (tipoFunzione.equals("RR")) {
                    		scriviNuovaSezione();
                   		}

        	    		raf.write(testoRicevuta);
            			primaRic = false;
            		} else {
         	    	raf.write((char)12 + testoRicevuta);
                    }
    			}
            }

        	// The warning is appended after a form feed only when some receipt failed.
        	String risultato = controlloRicevute();

            if (!risultato.equals("")) {
               raf.write((char)12 + risultato);
            }

            raf.write(10);
			rafIn.close();
		  } catch (IOException e) {
		    e.printStackTrace();
		    controllo = 2;
		    rafIn.close();
		    raf.close();
		  }
		return controllo;
	}

	/**
	 * Builds the two display options from the OP_RIC setting: "1" gives [true, false], "2" gives
	 * [false, true], and "3" or an empty value gives [true, true]. Any other value leaves the
	 * Vector empty. It then opens the shared writer and writes the file receipt, the single
	 * receipts and the list in that order, stopping at the first non-zero result.
	 */
	private int scriviRicevuteEdElenco() {
		int controllo = 0;
		String sOpzioni = leggi_opzioni();
		VOpzioni.removeAllElements();
		if(sOpzioni.equals("1")){
    		   VOpzioni.addElement(new Boolean(true));
		       VOpzioni.addElement(new Boolean(false));
		}
		if(sOpzioni.equals("2")){
    		   VOpzioni.addElement(new Boolean(false));
		       VOpzioni.addElement(new Boolean(true));
		}
		if(sOpzioni.equals("3")){
    		   VOpzioni.addElement(new Boolean(true));
		       VOpzioni.addElement(new Boolean(true));
		}
		if(sOpzioni.equals("")){
    		   VOpzioni.addElement(new Boolean(true));
		       VOpzioni.addElement(new Boolean(true));
		}
		try {
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
            if((controllo = scriviRicevutaFile()) != 0) {
				return controllo;
		    }
  		    if((controllo = scriviRicevute()) != 0) {
			    return controllo;
			}
			controllo = scriviElencoRicevute();
			raf.close();
		} catch(IOException e) {
			controllo = 2;
		} finally {
			try {
				// The finally block closes the writer on every path, including the early returns
				// above.
				if(raf != null) raf.close();
			} catch(IOException e) {
			}
		}
		return controllo;
	}

	/**
	 * Must be called before getRiepilogo to choose the markup style, as that method reads
	 * tipoChiamata and passes it to DR.
	 */
	public void setTipoChiamata(String tipoC)
	{
       tipoChiamata = tipoC;
	}

	/**
	 * Parses the trimmed text as a long and rethrows NumberFormatException. Callers use it only as
	 * a numeric check and ignore the value.
	 */
	private long trasformaStringa(String textParseLong) throws NumberFormatException{
		long lon = 0;
		try {
			lon = Long.parseLong(textParseLong.trim());
		} catch (NumberFormatException e) {
			throw e;
		}
		return lon;

	}

}

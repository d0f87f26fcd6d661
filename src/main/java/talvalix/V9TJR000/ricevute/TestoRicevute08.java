/*
 * Turns a fixed-width text file of receipt records into printable text and writes it to an output
 * file, with titles wrapped in "~2…~1" markers. The record type is read from column 17. The public
 * entry point scriviFile stores the mode code and the file names in fields, checks the first
 * record with leggiPrimoRecord, then dispatches. "RE…" modes build a list of documents, "RF"
 * builds the receipt for the whole file, and "RR" writes the file receipt, every single receipt
 * and the list into one output. All writers share the BufferedWriter field raf: in "RR" mode
 * scriviRicevuteEdElenco opens it once, and the other methods skip opening and closing it. Results
 * are 0 for success, 1 for a missing file or unusable first record, and 2 for I/O or parsing
 * failures.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.BaseTelem;
import finanze.IDTE.generale2008.DiaDecoder;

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
 * Extends Ricevuta08, whose members setTestataGenerale, getTestataGenerale, getModello,
 * getSubHeader, allineaImporto and controllaVersione are called here without being defined in this
 * class.
 */
public class TestoRicevute08 extends Ricevuta08
{
	/**
	 * Mode code set by scriviFile ("RE", "RE1", "RE2", "RF", "RR"); several methods test it to
	 * decide whether they own raf or share it.
	 */
	private String tipoFunzione = "";
	/**
	 * Input and output paths, also set by scriviFile; the private writers read them from these
	 * fields, so scriviFile must run first.
	 */
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	private String Nomedelfile = "";
	/**
	 * Raw six-character counts of discarded and accepted documents, filled by getDocNOK/getDocOK
	 * and printed by leggiFilePerElenco.
	 */
	private String docNOK_S = "";
	private String docOK_S = "";
	private String codiceFornitura = "";
	private int totalePagine = 0;
	private int totaleRighe = 0;
	private static String FS = File.separator;
	/**
	 * Shared output writer: opened by scriviRicevuteEdElenco in "RR" mode, or by
	 * scriviRicevutaFile/leggiFilePerElenco in the other modes.
	 */
	private BufferedWriter raf;
	/**
	 * Replaced with a fresh instance on every scriviFile call; its counters are read by
	 * controlloRicevute and passed to each single-receipt text in scriviRicevute.
	 */
	private ContatoriRicevute cr = null;
	private boolean flagTestata = false;
	/**
	 * Both vectors are fields reused by getHeader/getPagine, which clear them on each call, so an
	 * earlier returned vector changes when either method runs again.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	/**
	 * Static flags returned unchanged by getPrintPage and getPrintLine; nothing in this class
	 * assigns them.
	 */
	private static boolean printPage = true;
	private static boolean printLine = false;
	/**
	 * Reused for every discarded record in CreaStringa2: each call loads the record with
	 * setRecordR_Q before reading the irregularity list from it.
	 */
	private DatiRicevuta08 DR = new DatiRicevuta08();
	/**
	 * Holds the decoder last obtained by leggiDiagn for a supply code.
	 */
	private DiaDecoder DD = null;
	
	//OPZIONI
	private Vector VOpzioni = new Vector();
	
	/*
	 * Funzione che passa a capo e controlla la riga
	 * della denominazione dell'errore dell'elenco
	 */
	private Vector aggiustaDenom(String den, int len) {
		
		// Splits den into two parts at the last space that leaves a first part of at most len
		// characters; the second part is not checked and may still be longer than len.
		Vector vDen = new Vector();
		
		int index=0; 
		boolean flagFine = false; 
		String appDenom="";
		
		// When den is not longer than len, nothing is added and an empty vector is returned, so
		// callers must handle short strings themselves (leggiFilePerElenco calls this only above
		// 45 chars).
		if(den.length() > len ){
			appDenom = den;
		while(appDenom.length() > len && flagFine == false){
				// Cutting appDenom at its own last space keeps it a prefix of den, so index is
				// also valid as a position in den for the final split.
				index = appDenom.lastIndexOf(" ");
				if(index == -1){
					// When the shrinking prefix has no space left, den is cut hard at len, e.g.
					// "AAAAAAAAAAAA BB" with len 5 gives "AAAAA" and "AAAAAAA BB".
					vDen.addElement(den.substring(0,len));
					vDen.addElement(den.substring(len));
					flagFine = true;
				}else{
				appDenom = appDenom.substring(0,index);
				}
		}// end while
		
			// Example: "ROSSI MARIO ANTONIO" with len 12 shrinks to "ROSSI MARIO" (space at 11),
			// giving "ROSSI MARIO" and "ANTONIO"; the space itself is dropped.
			if(flagFine==false){
				vDen.addElement(appDenom);
				vDen.addElement(den.substring(index+1));
			}
		} // end if
		return vDen;
	}
	
	/**
	 * Questa funzione prende una stringa (riga) e conta i caratteri.
	 * Se questi caratteri sono superiori a 80, allora la riga va
	 * a capo lo stesso numero di colonne (connumero di righe maggiore).
	 * Queste operazioni servono per la denominazione dell'utente della banca
	 * non essendo una denominazione strutturata da un numero di caratteri
	 * standard.
	 */
	private String contaCaratteri(String riga) {
		
		// Breaks an over-80-character line once, at the last space inside the first 80 chars; only
		// the first piece is guaranteed to fit, the remainder is not wrapped again.
		String spazio = " "; //ciarattere aggiuntivo
		String testo = "";
		if (riga.length() > 80) {
			int indice = 0;
			int indice1 = 0;
			String primi = riga.substring(0, 80);
			indice = primi.lastIndexOf(spazio);
			// With no space in the first 80 chars, the cut is made at 80 and indice1 marks that no
			// separator has to be skipped.
			if (indice == -1) {
				indice1 = 1;
				indice = 80;
			}
			String s1 = riga.substring(0, indice);
			// Moving past the space keeps it out of the second piece, e.g. a space at index 75
			// yields chars 0..74, then chars from 76 on.
			if (indice1 == 0)
				indice++;
			String s2 = riga.substring(indice);
			// The second piece goes on a new line that starts with one space, so it is indented by
			// one column.
			testo = new StringBuffer(String.valueOf(s1)).append("\n ").append(s2).toString();
		}else
		testo = riga;
		return testo;
	}
	
	/**
	 * Trims the string, then removes every carriage return and line feed anywhere inside it, not
	 * only at the end; used to clean the value read from the options file.
	 */
	private String controllaCaratteriFinali(String s) {
		String s1 = "";
		s = s.trim();
		int i = s.length();
		for (int j = 0; j < i; j++)
			if (!s.substring(j, j + 1).equals("\r") && !s.substring(j, j + 1).equals("\n"))
				s1 = new StringBuffer(String.valueOf(s1)).append(s.substring(j, j + 1)).toString();
		return s1;
	}

	/**
	 * Copies den while dropping the char values 34, 40 and 41 (the double quote and the two round
	 * brackets); used on every printed name.
	 */
	private String controllaStringa(String den) {
		String ret_den = "";
		int lun = den.length();
		char ciar1 = 34;
		char ciar2 = 40;
		char ciar3 = 41;
		ret_den = "";

		for (int i = 0; i < lun; i++) {
			char ciar = den.charAt(i);
			if ((ciar != ciar1) && (ciar != ciar2) && (ciar != ciar3))
				ret_den = new StringBuffer(String.valueOf(ret_den)).append(den.substring(i, i + 1)).toString();
		}
		return ret_den;
	}

	/**
	 * Builds the closing warning only when cr reports at least one failed receipt; otherwise
	 * returns "" and scriviRicevute writes nothing extra.
	 */
	private String controlloRicevute() {
		String testo = "";
		if (cr.getRicevuteErrate() > 0) {
			String j2 = "la  ricevuta  selezionata  ";
			// Wording by counts: 5 selected with 2 failed gives "alcune ricevute selezionate", 3
			// selected with 3 failed gives "le ricevute selezionate", 1 selected with 1 failed
			// keeps the singular default.
			if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
				j2 = "alcune ricevute selezionate ";
			if (cr.getRicevuteSelezionate() > 1 && cr.getRicevuteErrate() == cr.getRicevuteSelezionate())
				j2 = "le  ricevute  selezionate  ";
			String j = new StringBuffer("\n                              ATTENZIONE !\n\n Non  e' stato possibile produrre  ").append(j2).append("in quanto\n la versione  dell'applicazione utilizzata non  e' l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n").toString();
			String j1 = new StringBuffer("                    Totale ricevute selezionate   : ").append(cr.getRicevuteSelezionate()).append("\n\n                    Totale ricevute stampate      : ").append(cr.getRicevuteStampate()).append("\n\n                    Totale ricevute non elaborate : ").append(cr.getRicevuteErrate()).toString();
			testo = new StringBuffer(String.valueOf(j)).append(j1).toString();
		}
		return testo;
	}

	// Testo di un documento scartato con i relativi motivi di scarto
	private String CreaStringa2(String source) {
		// Formats one discarded-document record (type Q) for the file receipt: range of record
		// numbers, fiscal code, name, optional protocol, then the decoded reasons for discarding.
		StringBuffer testo = new StringBuffer();
		String RigaDeiDatiDaVisualizzare = "";
		String Progressivo = "";
		String Progressivo1 = "";
		String CodiceFiscale = "";
		String Denom = "";
		String denom = "";
		String dataRic = "";
		String protRic = "";
		String [] ss = new String[8];
		BaseTelem.currentSystem = 4;

		// DR has to be loaded with this record before getDatoVettore is called further down,
		// because the reasons are read from the loaded record.
		DR.setRecordR_Q(source);
		DR.setTipoChiamata("E");
		
		// The first record number is at 18..27; the second one and the name sit at different
		// offsets for "INP" records than for the other types.
		Progressivo = source.substring(18, 27);

		if(source.substring(27, 30).trim().equals("INP"))
			Progressivo1 = source.substring(80, 89);
		else
			Progressivo1 = source.substring(605, 614);
		
		CodiceFiscale = source.substring(38, 54);
		
		String Denomm = "";
			if(source.substring(27, 30).trim().equals("INP")) {
				Denomm = source.substring(246, 306);
				} else {
				Denomm = source.substring(77,137);
			}

		String testoProt = "";

		if (!CodiceFiscale.trim().equals("")) {
			
			String s1 = CodiceFiscale;
			Denom = Denomm;
			
			// A 16-character fiscal code gets the "Cognome e nome" label and the name field split
			// after 24 chars, e.g. "ROSSI" padded to 24 followed by "MARIO" prints "ROSSI MARIO";
			// any other length prints the trimmed field as a denomination.
			if (CodiceFiscale.trim().length() == 16) {
				denom = "Cognome e nome : ";
				Denom = new StringBuffer(String.valueOf(Denom.substring(0, 24).trim())).append(" ").append(Denom.substring(24).trim()).toString();
			}else {
				denom = "Denominazione  : ";
				Denom = Denom.trim();
			}
			Denom = controllaStringa(Denom);
		}

		// The character at 604 picks the layout: "1" takes the date from 66..74, "2" takes the
		// date from 368..376 and the protocol from 355..380, "3" takes the date from 365..373 and
		// the protocol from 355..373; each date is reordered from ddmmyyyy to dd/mm/yyyy.
		String dataProtIntermediario = source.substring(604, 605);
		if (dataProtIntermediario.trim().equals("1")) {
			if (!source.substring(66, 74).trim().equals("") || !source.substring(66, 74).trim().equals("00000000"))
				dataRic = new StringBuffer(String.valueOf(source.substring(66, 68))).append("/").append(source.substring(68, 70)).append("/").append(source.substring(70, 74)).toString();
		}else
			if (dataProtIntermediario.trim().equals("2")) {
				if (!source.substring(368, 376).trim().equals("") || !source.substring(368, 376).trim().equals("00000000"))
					dataRic = new StringBuffer(String.valueOf(source.substring(368, 370))).append("/").append(source.substring(370, 372)).append("/").append(source.substring(372, 376)).toString();
				if (!source.substring(355, 380).trim().equals(""))
					protRic = source.substring(355, 380).trim();
			}else
				if (dataProtIntermediario.trim().equals("3")) {
					if (!source.substring(365, 373).trim().equals("") || !source.substring(365, 373).trim().equals("00000000"))
						dataRic = new StringBuffer(String.valueOf(source.substring(365, 367))).append("/").append(source.substring(367, 369)).append("/").append(source.substring(369, 373)).toString();
					if (!source.substring(355, 373).trim().equals(""))
						protRic = source.substring(355, 373).trim();
				}

		if (!dataRic.trim().equals("")) {
			dataRic = new StringBuffer("data : ").append(dataRic).toString();
		}

		// A blank fiscal code leaves both the label and the name empty, so the name line is
		// printed empty.
		testo.append(new StringBuffer("\n\n~2Record da ").append(Progressivo).append("  a  ").append(Progressivo1).append("     Codice fiscale ").append(CodiceFiscale).toString());
		testo.append(new StringBuffer("\n").append(denom).append(Denom).toString());
		testoProt = "";
		
		// The protocol line is printed only for layouts "2" and "3", the only ones where protRic
		// can be filled.
		if (dataProtIntermediario.trim().equals("2") || dataProtIntermediario.trim().equals("3")){
			testoProt = "Protocollo attribuito da banca o posta : ";
			testo.append(new StringBuffer("\n").append(testoProt).append(protRic).toString());
		}
		
		testo.append("\n\n~1Motivi di scarto :\n");
		Vector irreg;

			// "INP" records read their reasons under a separate key; the other types share
			// "IRREG_RICFILE".
			if(source.substring(27, 30).trim().equals("INP")) {
				irreg = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
			}
			else {
				irreg = DR.getDatoVettore("IRREG_RICFILE");
			}
			
			// An empty reason list leaves only the "Motivi di scarto" heading; a list whose first
			// entry is "ERRORE" prints "non decodificabile" instead of any entries.
			if (irreg.size() > 0) {
				if (!((String) irreg.elementAt(0)).trim().equals("ERRORE")) {
					for (int ir = 0; ir < irreg.size(); ir++) 
						testo.append(new StringBuffer(String.valueOf(((String) irreg.elementAt(ir)).trim())).append("\n").toString());
				}else
					testo.append("non decodificabile \n");
			}
		RigaDeiDatiDaVisualizzare = testo.toString();
		
		return RigaDeiDatiDaVisualizzare;
		

	}


	/**
	 * Builds the receipt text for an accepted file, from its type P record: the banner, the model
	 * line, the protocol, the transmission date, the document totals, the production date and the
	 * technical notes.
	 */
	private String CreaStringaRicFile(String source)
	{
		String TestoFinale = null; 
		StringBuffer Testo = new StringBuffer(); 
		String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 "; 
		String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
		String TitoloSezione2 = "~2DICHIARAZIONI TOTALI~1      ";
		String TitoloSezione2a = "~2COMUNICAZIONI TOTALI~1      ";
		String TitoloSezione3 = "~2              ACCOLTE~1     ";
		String TitoloSezione4 = "~2              SCARTATE~1    ";
		String TitoloSezione5 = "~2              CONGIUNTE~1   ";
		String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
		String TitoloModelloa = "~2TIPO DI DOCUMENTO~1  ";
		
		String Protocollo = source.substring(0,17); 
		String TotParziale = "";
		String Scartati = ""; 
		String ScartatiLiq = "";
		Integer Tot1, Tot2, Tot4;
		Tot2 = new Integer(0); 
		Tot4 = new Integer(0);
		Integer TotScarti, TotCongiunti;

		String data = "";
		String giorno = ""; 
		String mese = ""; 
		String anno = "";
		String ora = ""; 
		String minuti = ""; 
		String secondi = "";
		String ore = "";
		String versione = "";
		
		//--- DATI DI TESTATA GENERALE ----------------------------------
		setTestataGenerale(source);
		Testo.append(new StringBuffer(String.valueOf(
		getTestataRF(source))).append("\n").toString());
		//---------------------------------------------------------------

		if (source.substring(27,30).startsWith("AS1") || source.substring(27,30).startsWith("DEF") || source.substring(27,30).startsWith("DEP")
			|| source.substring(27,30).startsWith("CTR") || source.substring(27,30).startsWith("IVD")) {
			// Records with codes AS1, DEF, DEP, CTR or IVD print the getModello text with no
			// title; CAP, CCN and INP use "TIPO DI DOCUMENTO"; every other code uses "MODELLO DI
			// DICHIARAZIONE".
			Testo.append(new StringBuffer(String.valueOf(getModello())).append("\n\n").toString());
		} else {
			if (source.substring(27,30).startsWith("CAP") || source.substring(27,30).startsWith("CCN") || source.substring(27,30).startsWith("INP")) {
				Testo.append(new StringBuffer(String.valueOf(TitoloModelloa)).append(getModello()).append("\n\n").toString());
			} else {
				Testo.append(new StringBuffer(String.valueOf(TitoloModello)).append(getModello()).append("\n\n").toString());
			}
		}

		Testo.append(new StringBuffer(String.valueOf(TitoloSezione0)).append(Protocollo).append("\n\n").toString());

		// Accepted (341..347) and discarded (347..353) counts are parsed after trimming; a blank
		// field makes new Integer throw, which scriviRicevutaFile catches and turns into 2.
		TotParziale = source.substring(341, 347).trim();
		Tot1 = new Integer(TotParziale);
		Tot2 = new Integer(0); 
		Tot4 = new Integer(0);
		
		Scartati = source.substring(347, 353).trim();
		TotScarti = new Integer(Scartati);

		ScartatiLiq = source.substring(353, 359).trim();
		if (!ScartatiLiq.trim().equals(""))
			Tot4 = new Integer(ScartatiLiq);
		
		// The printed total is accepted plus discarded, e.g. "000010" and "000002" give 12; the
		// count at 353..359 is only subtracted into Tot2.
		Integer Tot3 = new Integer(Tot1.intValue() + TotScarti.intValue());
		Tot2 = new Integer(TotScarti.intValue() - Tot4.intValue());
		
		if (!source.substring(359,365).trim().equals("") && !source.substring(359,365).trim().equals("0") && !source.substring(359,365).trim().equals("000000"))
		  TotCongiunti=new Integer(source.substring(359,365).trim());
		
		// Transmission date is stored as yyyymmdd at 38..46 and is shown as dd/mm/yyyy, e.g.
		// "20080315" becomes "15/03/2008".
		if (data.trim().equals(""))
		{
			giorno = source.substring(44, 46);
			mese = source.substring(42, 44);
			anno = source.substring(38, 42);
			data = new StringBuffer(String.valueOf(giorno)).append("/").append(mese).append("/").append(anno).toString();
		}
		
		// Only hours and minutes are printed ("hh:mm"); the seconds field is read but not used in
		// the output.
		ora = source.substring(46, 48);
		minuti = source.substring(48, 50);
		secondi = source.substring(50, 52);
		ore = new StringBuffer(String.valueOf(ora)).append(":").append(minuti).toString();
		
		//----------------- Dati di produzione della ricevuta------------------
		String ggp = source.substring(58,60);
		// Production date of the receipt, yyyymmdd at 52..60, is reordered the same way as the
		// transmission date.
		String mmp = source.substring(56,58);
		String aap = source.substring(52,56);
		String datap = new StringBuffer(String.valueOf(ggp)).append("/").append(mmp).append("/").append(aap).toString();
		
		// A non-blank two-character version at 460..462 is appended as "   versione n. X" after
		// the production date.
		if(!source.substring(460, 462).trim().equals("")) 
			versione = new StringBuffer("   versione n. ").append(source.substring(460, 462).trim()).toString();
		//----------------------------------------------------------------------

		Testo.append(new StringBuffer(String.valueOf(TitoloSezione1)).append(data).append("   ore ").append(ore).append("\n\n").toString());
		
		// CAP, CCN, CTR, INP and IVD files count "COMUNICAZIONI" rather than "DICHIARAZIONI"; the
		// total itself is the same.
		if (!source.substring(27,30).startsWith("CAP") && !source.substring(27,30).startsWith("CCN") && !source.substring(27,30).startsWith("CTR")
			 && !source.substring(27,30).startsWith("INP") && !source.substring(27,30).startsWith("IVD")) {
				Testo.append(new StringBuffer(String.valueOf(TitoloSezione2)).append(allineaImporto(String.valueOf(Tot3), 6)).append("\n").toString());
		} else {
				Testo.append(new StringBuffer(String.valueOf(TitoloSezione2a)).append(allineaImporto(String.valueOf(Tot3), 6)).append("\n").toString());
		}
		Testo.append(new StringBuffer(String.valueOf(TitoloSezione3)).append(allineaImporto(TotParziale, 6)).append("\n").toString());
		Testo.append(new StringBuffer(String.valueOf(TitoloSezione4)).append(allineaImporto(Scartati, 6)).append("\n").toString());
		
		// The "CONGIUNTE" line is printed only when the code is exactly "730", and it prints the
		// raw 359..365 field, not TotCongiunti.
		if (source.substring(27, 30).toUpperCase().equals("730"))
			Testo.append(new StringBuffer(String.valueOf(TitoloSezione5)).append(allineaImporto(String.valueOf(source.substring(359,365)), 6)).append("\n").toString());
		
		Testo.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
		Testo.append("trasmissione telematica dei documenti.\n");
		String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
		
		//----------------- Dati di produzione della ricevuta------------------
		Testo.append(new StringBuffer(String.valueOf(TitoloSezione7)).append(datap).append(versione).append("~1").toString());
		//----------------------------------------------------------------------		
		
		Testo.append(getSezioneNote(source));

		TestoFinale = Testo.toString(); 
		return TestoFinale;
	  }

	/**
	 * Builds the receipt text for a file whose first record is not type P: the same header and
	 * date lines as an accepted file, then the reason the whole file was discarded.
	 */
	private String creaStringaScarti(String source) {
		
		String TestoFinale = null;
		StringBuffer Testo = new StringBuffer();
		String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
		String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
		String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";
		String TitoloModelloa = "~2TIPO DI DOCUMENTO~1         ";
		
		//----------------- Dati di produzione della ricevuta------------------
		String versione = "";
		//----------------------------------------------------------------------
		
		String ggp="";
		String mmp="";
		String aap="";
		String datap="";
		
		String giorno = "";
		String mese = "";
		String anno = "";
		String data = "";
		String ore = "";
		String ora = "";
		String minuti = "";
		String secondi = "";

		//--- DATI DI TESTATA GENERALE --------------------------------
		setTestataGenerale(source);
		Testo.append(new StringBuffer(String.valueOf(getTestataRF(source))).append("\n").toString());
		//-------------------------------------------------------------

		if (source.substring(27,30).startsWith("DEF") || source.substring(27,30).startsWith("DEP")) {
				// The model title rules differ from CreaStringaRicFile: only DEF/DEP print no
				// title, and CTR/IVD join CAP/CCN/INP under "TIPO DI DOCUMENTO".
				Testo.append(new StringBuffer(String.valueOf(getModello())).append("\n\n").toString());
		} else {
				if (source.substring(27,30).startsWith("CAP") || source.substring(27,30).startsWith("CCN") || source.substring(27,30).startsWith("CTR")
				 	 || source.substring(27,30).startsWith("INP") || source.substring(27,30).startsWith("IVD")) {
					Testo.append(new StringBuffer(String.valueOf(TitoloModelloa)).append(getModello()).append("\n\n").toString());
				} else {
					Testo.append(new StringBuffer(String.valueOf(TitoloModello)).append(getModello()).append("\n\n").toString());
				}
		}

		Testo.append(new StringBuffer(String.valueOf(TitoloSezione0)).append(source.substring(0, 17)).append("\n\n").toString());

		// Stores the five-character supply code (type plus two digits) in the field; the same
		// slice is what leggiDiagn receives below.
		codiceFornitura = source.substring(27, 32);

		if (data.trim().equals(""))
		{
			giorno = source.substring(44, 46);
			mese = source.substring(42, 44);
			anno = source.substring(38, 42);
			data = new StringBuffer(String.valueOf(giorno)).append("/").append(mese).append("/").append(anno).toString();
		}
		
		ora = source.substring(46, 48);
		minuti = source.substring(48, 50);
		secondi = source.substring(50, 52);
		ore = new StringBuffer(String.valueOf(ora)).append(":").append(minuti).toString();

		Testo.append(new StringBuffer(String.valueOf(TitoloSezione1)).append(data).append("   ore ").append(ore).append("\n").toString());
		
		String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
		String scarto = "";

		// A non-blank diagnostic at 653..759 is decoded through leggiDiagn; an empty result,
		// including one caused by a decoding failure, is replaced with "ERRORE NON DECODIFICATO.".
		if (!source.substring(653, 759).trim().equals("")){
			scarto = leggiDiagn(source.substring(27,32),source.substring(653, 759));
		    if (scarto.trim().equals("")) {
		    	scarto = "ERRORE NON DECODIFICATO.";
		    } else {
		    	scarto = new StringBuffer(String.valueOf(scarto)).append("").toString();
		    }
		    Testo.append(new StringBuffer(String.valueOf(Frase)).append("\n").append(scarto).append("~1").toString());
		} else {
			// Without a diagnostic, the free text at 365..445 is used as the reason, with a period
			// added.
			scarto = source.substring(365, 445).trim();
			Testo.append(new StringBuffer(String.valueOf(Frase)).append("\n").append(scarto).append(".~1").toString());
		}

		//----------------- Dati di produzione della ricevuta------------------
		ggp = source.substring(58, 60);
		mmp = source.substring(56, 58);
		aap = source.substring(52, 56);
		datap = new StringBuffer(String.valueOf(ggp)).append("/").append(mmp).append("/").append(aap).toString();

		if(!source.substring(460, 462).trim().equals("")) 
			versione = new StringBuffer("   versione n. ").append(source.substring(460, 462).trim()).toString();
		//----------------------------------------------------------------------

		String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
		Testo.append(new StringBuffer(String.valueOf(TitoloSezione7)).append(datap).append(versione).toString());
		Testo.append(new StringBuffer(String.valueOf(getSezioneNote(source))).append("\n").toString());

		TestoFinale = Testo.toString();

		return TestoFinale;
	}

	  /**
	   * Parses the discarded count at 347..353 without trimming, so the six characters must all be
	   * digits; spaces make new Integer throw NumberFormatException. The raw text is kept in
	   * docNOK_S for printing.
	   */
	  public Integer getDocNOK(String recordP)
	  {
	    Integer docNOK = new Integer(0);
	    this.docNOK_S = recordP.substring(347, 353);
	    docNOK = new Integer(recordP.substring(347, 353));
	    return docNOK; } 
	  /**
	   * Same as getDocNOK for the accepted count at 341..347, kept raw in docOK_S.
	   */
	  public Integer getDocOK(String recordP) {
		    Integer docOK = new Integer(0);
		    this.docOK_S = recordP.substring(341, 347);
		    docOK = new Integer(recordP.substring(341, 347));
		    return docOK; 
		    }

	  /**
	   * Builds the page headers for a mode: "RF" gets the "(segue)" heading of discarded
	   * documents, "RI" the items from getSubHeader, "RE" the list heading with column titles, and
	   * "RR" all of them in that order.
	   */
	  public Vector getHeader(String tipoFunzione)
	  {
	    Vector headerRI = new Vector();
	    String header = "";
	    try {
	      // The shared vector is cleared first, so repeated calls do not pile up headers; any
	      // Throwable is printed and the partly filled vector is returned.
	      VHeader.removeAllElements();
	      if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR")))
	      {
	        header = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
	        VHeader.addElement(header);
	      }

	      if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR")))
	      {
	        headerRI = getSubHeader();
	        for (int x = 0; x < headerRI.size(); x++) {
	          VHeader.addElement(headerRI.elementAt(x));
	        }
	      }

	      if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR")))
	      {
	        header = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
	        header = new StringBuffer(String.valueOf(header)).append("~2Esito    Protocollo   Codice fiscale           Denominazione~1\n").toString();
	        header = new StringBuffer(String.valueOf(header)).append("          ~2documenti~1").toString();
	        VHeader.addElement(header);
	      }
	    }
	    catch (Throwable e)
	    {
	      e.printStackTrace();
	    }
	    return VHeader;
	  }

	  /**
	   * Builds one Integer 2 per header block, matching getHeader's order; "RI" adds exactly two
	   * entries whatever getSubHeader returns.
	   */
	  public Vector getPagine(String tipoFunzione) {
	    try {
	      VPagine.removeAllElements();
	      if ((tipoFunzione.equals("RF")) || (tipoFunzione.equals("RR"))) {
	        VPagine.addElement(new Integer(2));
	      }
	      if ((tipoFunzione.equals("RI")) || (tipoFunzione.equals("RR"))) {
	        VPagine.addElement(new Integer(2));
	        VPagine.addElement(new Integer(2));
	      }
	      if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR"))) {
	        VPagine.addElement(new Integer(2));
	      }
	    }
	    catch (Throwable e) {
	      e.printStackTrace();
	    }
	    return VPagine;
	  }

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

	
	/**
	 * Builds the technical notes block between two dashed lines: the legal statement, the supply
	 * number, the transmission manager, the optional sender, the file name and the user-given file
	 * identifier.
	 */
	private String getSezioneNote(String source) {
		String TestoFinale = null;
		StringBuffer Testo = new StringBuffer();
		String s_a_cpTrasForn = "";
	    String rigaTratt = "\n\n---------------------------------------------------------------------------------------";
	    Testo.append(new StringBuffer(String.valueOf(rigaTratt)).append("\n").toString()); 
	    String testataNote = "                                   ~2NOTE TECNICHE~1\n\n";
	    String variab1="";
	    String CodiceFiscaleUtente = "";
	    String DenomUtente = "";
	    String CFDelegato = "";
	    String TipoDelegato = "";
	    String appUte = "";
	    String appDele  = "";
	    String DenomDelegato = "";
	    
		//----------------------------------------------------------------------
		
		CodiceFiscaleUtente = source.substring(63, 79);
		appUte = source.substring(60,63).trim();
		DenomUtente = source.substring(82, 142);
		
		// The manager's fiscal code and name are at 63..79 and 82..142, the sender's at 145..161
		// and 164..224, and the sender type at 142..145.
		CFDelegato = source.substring(145, 161);
		
		appDele = source.substring(161,164).trim();
		DenomDelegato = source.substring(164, 224);

		TipoDelegato = source.substring(142, 145);
		
		//-----------------------------------------------------------------------

		Testo.append(testataNote); 
		Testo.append("Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni.\n\n");

	    // The "Invio effettuato da" section is printed when the type is "F30" or a sender fiscal
	    // code is present.
	    if (TipoDelegato.equals("F30") || !CFDelegato.trim().equals(""))
	    	variab1 = "Invio effettuato da : ";
	    if (!source.substring(145, 161).trim().equals("") && 
	    !source.substring(145, 161).trim().equals(CodiceFiscaleUtente.trim()))
	      s_a_cpTrasForn = new StringBuffer(String.valueOf(s_a_cpTrasForn)).append(source.substring(145, 161).trim()).toString();
	    String denom = "";
	    if (!DenomUtente.equals("")) {
	    	
	      // A 16-character code prints the name split after 24 chars with "cognome e nome"; any
	      // other length prints the trimmed name as a denomination.
	      if (CodiceFiscaleUtente.trim().length() == 16) {
	        denom = "  cognome e nome : ";
	        DenomUtente = new StringBuffer(String.valueOf(DenomUtente.substring(0, 24).trim())).append(" ").append(DenomUtente.substring(24).trim()).toString();
	      }else{
	        denom = "  denominazione  : ";
	        DenomUtente = DenomUtente.trim();
	        }
	      DenomUtente = controllaStringa(DenomUtente);
	    }
	    
		Integer progrFornitura = null;
		Integer numSupporti = null;
		//VERIFICO CHE IL CAMPO NON SIA VUOTO ALTRIMENTI DA' UN ERRORE
		if (!source.substring(445, 453).trim().equals("") && !source.substring(445, 453).trim().equals("00000000") && !source.substring(445, 453).trim().equals("00010001")) {
			// Two four-digit numbers, this supply and the total, e.g. "00020003" prints "fornitura
			// n. 2 delle 3"; blank, all-zero and "00010001" (one of one) print no line.
			progrFornitura = new Integer(source.substring(445, 449));
			numSupporti = new Integer(source.substring(449, 453));

			Testo.append(new StringBuffer("Il file e' relativo alla fornitura n. ").append(progrFornitura.intValue()).append(" delle ").append(numSupporti.intValue()).append(" totali dichiarate.\n\n").toString());

		}
	    Testo.append(new StringBuffer("Responsabile della trasmissione:\n   ").append(denom).append(DenomUtente).append("\n").toString());
	    Testo.append(new StringBuffer("     codice fiscale : ").append(CodiceFiscaleUtente).toString());
	    Testo.append("\n\n");
	    
	    // denom is reused here: once a sender code is present, the label is recomputed from that
	    // code's length, replacing the manager's label.
	    if (!CFDelegato.trim().equals(""))
	    {
	      if (CFDelegato.trim().length() == 16) {
	        denom = "  cognome e nome : ";
	        DenomDelegato = new StringBuffer(String.valueOf(DenomDelegato.substring(0, 24).trim())).append(" ").append(DenomDelegato.substring(24).trim()).toString();
	      }else{
	        denom = "  denominazione  : ";
	        DenomDelegato = DenomDelegato.trim();
	        }
	      DenomDelegato = controllaStringa(DenomDelegato);
	    }

	    // Se non vi e' il dato variab1 non esce il CF del delegato
	    if (!variab1.equals("")){
	      Testo.append(new StringBuffer(String.valueOf(variab1)).append("\n   ").append(denom).append(DenomDelegato).append("\n").toString());
	      Testo.append(new StringBuffer("     codice fiscale : ").append(CFDelegato).toString());
	      Testo.append("\n\n");
	    }
	    
	    // The file name (523..573) and the identifier (232..332) are trimmed; a blank value prints
	    // no line.
	    String nomeFile = source.substring(523,573).trim();
	    String idDichiarazione = source.substring(232, 332).trim();
		
		String riga = "";
	    
		if(!nomeFile.equals(""))
	    	Testo.append(new StringBuffer("Nome del file: ").append(nomeFile).append("\n").toString());

		// Identifiers over 80 chars are wrapped once by contaCaratteri; those over 30 chars start
		// on their own line after the label.
		if(idDichiarazione.trim().length() > 80)
			riga = contaCaratteri((idDichiarazione.trim()));
		else
			riga = (idDichiarazione.trim());
		
		if(!riga.trim().equals("")){
			if (((idDichiarazione.trim().length() > 30))){
		    	Testo.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: \n ").append(riga).append("\n").toString());
			}else{
				Testo.append(new StringBuffer("\nIdentificativo del file attribuito dall'utente: ").append(riga).append("\n").toString());
			}
		}
		
	    Testo.append(rigaTratt);
	    TestoFinale = Testo.toString();

	    return TestoFinale;
	  }
	

	/**
	 * Builds the banner: the service title plus either the experimental-transmission notice, when
	 * the character at 467 is "1", or the standard receipt title.
	 */
	private String getTestataRF(String source) {
		//-------------TESTATA----------------------
		String testata = "";
		String testata2 = "";
		String testata1 = "";
		String testata3 = "";

		testata2 = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		testata3 = ""; 
		
		if (source.substring(467, 468).equals("1"))
			testata3 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n"; 
		else
			testata3 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n"; 
		// testata1 is always empty, so the banner is testata2 followed by testata3.
		testata = new StringBuffer(String.valueOf(testata1)).append(testata2).append(testata3).toString();
		return testata;
	}
	  
	  //lettura opzioni
	  private String leggi_opzioni()
	  {
	    // Reads options.cfg from the working directory; the value after the first space of the
	    // last line containing "OP_RIC:" wins, e.g. "OP_RIC: 2" gives "2". A missing file or an
	    // I/O error gives "".
	    String stampa_ricevuta = "";
	    File file2 = new File("options.cfg");
	    if (file2.exists())
	      try {
	        RandomAccessFile randomaccessfile2 = new RandomAccessFile("options.cfg", "r");
	        for (String s1 = null; (s1 = randomaccessfile2.readLine()) != null; )
	          if (s1.indexOf("OP_RIC:") != -1)
	          {
	            // A matching line without a space gives index -1, so the whole line is taken as
	            // the value.
	            int j3 = s1.indexOf(" ");
	            stampa_ricevuta = s1.substring(j3 + 1);

	            stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
	          }
	        randomaccessfile2.close();
	      }
	      catch (IOException e)
	      {
	      }
	    return stampa_ricevuta;
	  }

	  /**
	   * Decodes a diagnostic string with the DiaDecoder instance for the supply code and returns
	   * the trimmed text; on any exception the trace is printed and "" is returned.
	   */
	  private String leggiDiagn(String codFornitura,String recordDiagn)
	  {
	    BaseTelem.currentSystem = 4;
	    String descr = "";
	    
	    try
	    {
	      DD = DiaDecoder.getInstance(codFornitura);
	      descr = DD.decodificaDiagnostico(recordDiagn).trim();
	      return descr;
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    catch (Exception e) {
	      System.out.println(new StringBuffer("Exception : ").append(e.getMessage()).toString());
	      e.printStackTrace();
	    }
	    return descr;
	  }

	     /**
	      * Writes the document list: each P record starts a section with headings and counts, and
	      * each selected R/Q record adds one line; a Z record ends reading. Returns 0, 1 if the
	      * input is missing, or 2 on errors.
	      */
	     private int leggiFilePerElenco() throws IOException {
			String riga = "";
			String protFile = "";
			Vector vDenom = new Vector();
			BufferedReader in = null;
			int ritorno = 0;
			boolean esci = false;
			File fTalvalix = new File(this.nomeFileIn);
			StringBuffer riscontro = new StringBuffer(50000);

			// In "RR" mode raf is already open and shared, so it is neither opened here nor closed
			// at the normal end.
			if (!tipoFunzione.equals("RR"))
				raf = new BufferedWriter(new FileWriter(this.nomeFileOut));

			try {
				in = new BufferedReader(new FileReader(nomeFileIn));
			} catch (FileNotFoundException e) {

				// Returns 1 if the input cannot be opened; raf is closed first.
				ritorno = 1;
				if (in != null) in.close();
				raf.close();
				return ritorno;
			}

			try {
				for (String s = in.readLine(); s != null; s = in.readLine()) {
					// A line shorter than 2 chars stops the list with result 0; a line of 2 to 17
					// chars throws StringIndexOutOfBoundsException, caught below as result 2.
					if (s.length() < 2) {
						System.out.println("lunghezza errata");
						esci = true;
						in.close();
						raf.close();
						return ritorno;
					}
					// A Z record ends the list immediately and closes raf, even in "RR" mode.
					if (s.substring(17, 18).equals("Z")) {
						esci = true;
					}

					if (esci == true) {
						in.close();
						raf.close();
						return ritorno;
					}

					String data_bsx = "";

					// A P record starts a new section; its protocol (0..17) is remembered and the
					// section headings are written before any document line.
					if (s.substring(17, 18).equals("P")) {
						protFile = s.substring(0, 17);

						String modDich = "";

						try {
							// Used only as a numeric check on the two-digit year: a non-numeric
							// value jumps to the catch, which shows the raw code, e.g. "UNIAB".
							trasformaStringa(s.substring(30, 32).trim());
				
							modDich = new StringBuffer(String.valueOf(s.substring(27, 30))).append("/").append(s.substring(30, 32)).toString();
							
							 // Known codes are replaced with readable names, e.g. "UNI08" prints
							 // "Unico/2008 Persone fisiche"; an unknown numeric code keeps the
							 // "XXX/YY" form.
							 if (s.substring(27,30).toUpperCase().equals("AS1")) {
							     modDich = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
							 } else if (s.substring(27,30).toUpperCase().equals("UNI")) {
								 modDich = new StringBuffer("Unico/20").append(s.substring(30, 32)).append(" Persone fisiche").toString();
							 } else if (s.substring(27,30).toUpperCase().equals("U50")) { 
								 modDich = new StringBuffer("Unico/20").append(s.substring(30, 32)).append(" Societa' di persone ed\nequiparate").toString();
							 } else if (s.substring(27,30).toUpperCase().equals("U60")) { 
								 modDich = new StringBuffer("Unico/20").append(s.substring(30, 32)).append(" Societa' di capitali enti\ncommerciali ed equiparati").toString();
							 } else if (s.substring(27,30).toUpperCase().equals("U61")) { 
								 modDich = new StringBuffer("Unico/20").append(s.substring(30, 32)).append(" Enti non commerciali ed\nequiparati").toString();
							 } else if (s.substring(27,30).toUpperCase().equals("77S")) {
								 modDich = new StringBuffer("770/20").append(s.substring(30, 32)).append(" Semplificato").toString();
							 } else if (s.substring(27,30).toUpperCase().equals("770")) {
								 modDich = new StringBuffer("770/20").append(s.substring(30, 32)).append(" Ordinario").toString();
							 } else if (s.substring(27,30).toUpperCase().startsWith("SC")) {
								 modDich = "Scelte della destinazione dell'8 e del 5 per mille 2008";
							 } else if (s.substring(27,30).toUpperCase().startsWith("IVC")) {
								 modDich = "Comunicazione annuale dati IVA";
							 } else if (s.substring(27,30).toUpperCase().startsWith("CCN")) {
								 modDich = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
							 } else if (s.substring(27,30).toUpperCase().startsWith("CTR")) {
								 modDich = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
							 } else if (s.substring(27,30).toUpperCase().startsWith("INP")) {
								 modDich = "Comunicazione dati INPDAP 2008";
							 } else if (s.substring(27,30).toUpperCase().startsWith("IVD")) {
								 modDich = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";
							 }
							
						}
						catch (NumberFormatException e) {
							modDich = s.substring(27, 32);
						}

						data_bsx = new StringBuffer(String.valueOf(s.substring(44, 46))).append("/").append(s.substring(42, 44)).append("/").append(s.substring(38, 42)).toString();
						String numEsitiProt = s.substring(232, 332);
						String numDichProtocollate = s.substring(341, 347);
						// The accepted count is parsed here without trimming, so a non-numeric
						// field throws and ends the list with 2.
						Integer numDicProt = new Integer(numDichProtocollate);
						
						//prende i dati generali relativi al file STANDARD
						//va fatto prima della scritta della nuova sezione
						setTestataGenerale(s);
						
						if (tipoFunzione.equals("RR"))
						  scriviNuovaSezione();
						
						String nomeFile = s.substring(523, 573).trim();
						String app_testo = "";

						if (tipoFunzione.equals("RE") || (tipoFunzione.equals("RR")))
							app_testo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
						if (tipoFunzione.equals("RE1"))
							app_testo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
						if (tipoFunzione.equals("RE2"))
							app_testo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
						
						//scrive la riga
						riga = app_testo;
						raf.write(riga);

						riga = new StringBuffer("~2PROTOCOLLO DI RICEZIONE : ~1").append(protFile).toString();
						raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
						
						riga = new StringBuffer("~2NOME DEL FILE       : ~1").append(nomeFile).toString();
						raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
						
						riga = new StringBuffer("~2TIPO DI DOCUMENTO   : ~1").append(modDich).toString();
						raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
						
						// Called only for their side effect of filling docOK_S and docNOK_S, which
						// the next lines print aligned to 6 chars.
						getDocOK(s);
						getDocNOK(s);
						
						riga = new StringBuffer("~2DOCUMENTI ACQUISITI : ~1").append(allineaImporto(this.docOK_S.trim(), 6)).toString();
						raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
						
						riga = new StringBuffer("~2DOCUMENTI SCARTATI  : ~1").append(allineaImporto(this.docNOK_S.trim(), 6)).toString();

						raf.write(new StringBuffer(String.valueOf(riga)).append("\n").append("\n").toString());
						
							// "INP" sections get column headings for three fiscal codes instead of
							// code and name.
							if(s.substring(27, 30).toUpperCase().startsWith("INP")) {
								riga = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
								raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());

								riga = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
								
							} else {
								riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
								raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());

								riga = "          ~2documenti~1";
							}
							
							raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
					
					}

					// Mode filter for document lines: "RE" and "RR" take both R and Q records,
					// "RE1" only R (accepted), and "RE2" only Q (discarded).
					int flagOK = 0;

					if ((s.substring(17, 18).equals("R")) && (this.tipoFunzione.equals("RE1")))
						flagOK = 1;
					if ((s.substring(17, 18).equals("R")) && (this.tipoFunzione.equals("RE")))
						flagOK = 1;
					if ((s.substring(17, 18).equals("Q")) && (this.tipoFunzione.equals("RE2")))
						flagOK = 1;
					if ((s.substring(17, 18).equals("Q")) && (this.tipoFunzione.equals("RE")))
						flagOK = 1;
					if ((s.substring(17, 18).equals("R")) && (this.tipoFunzione.equals("RR")))
						flagOK = 1;
					if ((s.substring(17, 18).equals("Q")) && (this.tipoFunzione.equals("RR")))
						flagOK = 1;
					

					if (flagOK == 1) {
						// Q records print "scartato " with " ---- " as protocol; R records print
						// "acquisito" and the document protocol at 32..38.
						String protDoc = " ---- ";
						String codFisc = "";
						String esito = "scartato ";
						String denom = "";

						if (s.substring(17, 18).equals("R")) {
							esito = "acquisito";
						}
						if (s.substring(17, 18).equals("R")) {
							protDoc = s.substring(32, 38);
						}
						
						codFisc = s.substring(38, 54);
										
						denom = s.substring(77, 137);
						if (codFisc.trim().length() == 16)
							denom = new StringBuffer(String.valueOf(denom.substring(0, 24).trim())).append(" ").append(denom.substring(24).trim()).toString();
						else
							denom = denom.trim();
						denom = controllaStringa(denom);
						vDenom.removeAllElements();
						// Names over 45 chars are split by aggiustaDenom; shorter names are added
						// as the only element, so elementAt(0) is always present below.
						if(denom.length() > 45){
							vDenom = aggiustaDenom(denom, 45);
						}
						else{
							vDenom.addElement(denom);
						}

						// "INP" lines show three codes (38..54, 392..403, 463..474), each replaced
						// by "---" when blank or "0".
						if(s.substring(27, 30).toUpperCase().startsWith("INP")) {
							
							String cf = "     ---   ";
							String cf1 = "     ---   ";
							String cf2 = "     ---   ";

							if(!s.substring(38, 54).trim().equals("") && !s.substring(38, 54).trim().equals("0")) 
								cf = s.substring(38, 54).trim();
							
							if(!s.substring(392, 403).trim().equals("") && !s.substring(392, 403).trim().equals("0")) 
								cf1 = s.substring(392, 403).trim();
							
							if(!s.substring(463, 474).trim().equals("") && !s.substring(463, 474).trim().equals("0")) 
								cf2 = s.substring(463, 474).trim();
							
							riga = new StringBuffer(String.valueOf(esito)).append("  ")
							.append(protDoc)
							.append("         ")
							.append(cf)
							.append("           ")
							.append(cf1)
							.append("         ")
							.append(cf2)
							.toString();
							raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
						
						} else {

							riga = new StringBuffer(String.valueOf(esito)).append("  ")
							.append(protDoc)
							.append("     ")
							.append(codFisc)
							.append("  ")
							.append(vDenom.elementAt(0))
							.toString();
							raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
							
							// The second part of a split name goes on its own line, indented 40
							// spaces to sit under the name column.
							if(vDenom.size() > 1){
								riga = new StringBuffer("                                        ").append(vDenom.elementAt(1)).toString();
								raf.write(new StringBuffer(String.valueOf(riga)).append("\n").toString());
							}
						}
						
					}
				}

				// At end of input, raf is closed only when this method opened it, i.e. outside
				// "RR" mode.
				in.close();
				
				if (!tipoFunzione.equals("RR")){
					raf.close();
				}
				
				return ritorno;
	
			} catch (IOException e) {
	
				// I/O and runtime errors, such as a short record or a non-numeric count, are
				// printed and give result 2 after both streams are closed.
				e.printStackTrace();
				ritorno = 2;
				in.close();
				raf.close();
			} catch (RuntimeException e) {
				e.printStackTrace();
				ritorno = 2;
				in.close();
				raf.close();
			}
	
			return ritorno;
		}
		
	  
	  /**
	   * Opens file f and checks its first line: a missing file, an empty file, a line shorter than
	   * 18 chars or a type other than P or Z gives 1; otherwise the result of controllaVersione on
	   * that line is returned, and a read error gives 2.
	   */
	  public int leggiPrimoRecord(String f) {
		    BufferedReader in = null;
			
			int ritorno = 0;

			try {
			  in = new BufferedReader(new FileReader(f));
			} catch (FileNotFoundException e) {
			  ritorno = 1;
			  return ritorno;
			}
		    try
		    {
		    	String riga = in.readLine();

		      if (riga != null && riga.length() >= 18 && (riga.substring(17, 18).equals("P") || riga.substring(17, 18).equals("Z")))
		    	  ritorno = controllaVersione(riga);
		      else
		        ritorno = 1;
		      in.close();
		    }
		    catch (IOException e) {
		      e.printStackTrace();
		      ritorno = 2;
		    }
		    return ritorno;
		  }

	/**
	 * Wraps leggiFilePerElenco so that an IOException it throws, including one from closing
	 * streams, becomes result 2.
	 */
	private int scriviElencoRicevute()
	  {
	    int ritorno;
	    try {
	      ritorno = leggiFilePerElenco();
	    } catch (IOException e) {
	      ritorno = 2;
	    }
	    return ritorno;
	  }
	  
	  /**
	   * Entry point: sets the mode and the paths, resets cr, and runs the writer for the mode only
	   * if the first record passed leggiPrimoRecord.
	   */
	  public int scriviFile(String tipoFunz,String fileIn,String fileOut)
	  {
	    int ritorno = 0;
	    this.tipoFunzione = tipoFunz;
	    this.nomeFileIn = fileIn;
	    this.nomeFileOut = fileOut;
	    
	    cr = new ContatoriRicevute();
	    //devo sempre fare la lettura del primo record
	    ritorno = leggiPrimoRecord(nomeFileIn);
	    if (ritorno == 0) {
	      // startsWith covers "RE", "RE1" and "RE2"; any mode code that matches none of the three
	      // branches returns 0 and writes nothing.
	      if (tipoFunz.startsWith("RE"))
	    	   ritorno = scriviElencoRicevute();
	      if (tipoFunz.equals("RF"))
	        ritorno = scriviRicevutaFile();
	      if (tipoFunz.equals("RR"))
	        ritorno = scriviRicevuteEdElenco();
	    }
	    
	  
	    return ritorno;
	  }

	  /**
	   * Writes the "@&" separator line that starts a new section in the "RR" output; a write error
	   * is ignored.
	   */
	  private void scriviNuovaSezione()
	  {
	    try
	    {
	      raf.write("@&\n");
	    }
	    catch (IOException e)
	    {
	    }
	  }
	
	 /**
	  * Writes the receipt for the whole file: the text for its first record, followed by the list
	  * of discarded documents when the first record is type P and declares discarded documents.
	  */
	 private int scriviRicevutaFile()
	  {
	    int ritorno = 0;

	    BufferedReader In = null;
	    try
	    {
	      In = new BufferedReader(new FileReader(this.nomeFileIn));
	      String RigaCheLegge = "";
	      String RigaDaVisualizzare = "";
	      String RigaScarti = "";
	      StringBuffer testo = new StringBuffer();
	      char c = 'Q';
	      totaleRighe = 0;
	      totalePagine = 0;

	      RigaCheLegge = In.readLine();
	      
	      RigaCheLegge.length();
	      
	      //prende i dati generali relativi al file STANDARD
	      setTestataGenerale(RigaCheLegge);
	      
	      //restituisce la stringa relativa alla ricevuta
	      if(RigaCheLegge.substring(17, 18).equals("P")){
		      // A type P first record gives the accepted-file receipt; any other type gives the
		      // discarded-file text.
		      RigaDaVisualizzare = this.CreaStringaRicFile(RigaCheLegge);
		      
	      }else{
		      RigaDaVisualizzare = this.creaStringaScarti(RigaCheLegge);
	      }
	      
	      // The discarded count at 347..353 is parsed untrimmed; a non-numeric field throws and is
	      // handled by the Throwable catch below.
	      String scarti = RigaCheLegge.substring(347, 353);
	      Integer numScarti = new Integer(scarti);
	      int numeroScarti = numScarti.intValue();

	      // Only the first 30 chars of the name field (523..553) are used for the list title here.
	      String nomeDelFile = RigaCheLegge.substring(523, 553).trim();
	      
	      RigaScarti = "";
	      /*
	       * CONTROLLO PER IL PROTOCOLLO SE CI SONO DATI SCARTI
	       */
	      if (numeroScarti > 0 && RigaCheLegge.substring(17, 18).equals("P")) {
	        // Reads the rest of the file and formats every Q record longer than 2 chars with
	        // CreaStringa2; other record types, including Z, are skipped rather than ending the
	        // loop.
	        totaleRighe += 5;
	        for (RigaCheLegge = In.readLine(); RigaCheLegge != null; RigaCheLegge = In.readLine()) {

	          if (RigaCheLegge.length() > 2) {
	        	
	            if (RigaCheLegge.substring(17, 18).charAt(0) == c) {
	              testo.append(CreaStringa2(RigaCheLegge));
	            }
	          }
	        }
	        RigaScarti = testo.toString();
	      }
	      else {
	        RigaScarti = "";
	      }
	      try {
	        In.close();
	      } catch (IOException e1) {
	        ritorno = 1;
	        return ritorno;
	      }
	      // Outside "RR" mode this method owns the writer, creating the output only after the
	      // input has been fully read.
	      if (!tipoFunzione.equals("RR"))
	        raf = new BufferedWriter(new FileWriter(this.nomeFileOut));
	      
	    	  String titolo = "";
	    	  // While flagTestata is false, the list of discarded documents gets a title naming
	    	  // the file; the title is written only when there are discarded entries to follow.
	    	  if (!flagTestata) {
	    		  titolo = new StringBuffer("\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: ").append(nomeDelFile).append("~1\n").toString();
	    	  } else {
	    		  titolo = "\n\n";
	    	  }
	        
	    	if (!RigaScarti.equals("")) {
	          raf.write(new StringBuffer(String.valueOf(RigaDaVisualizzare)).append(titolo).append(RigaScarti).toString());
	    	}else{
	    		raf.write(RigaDaVisualizzare);
	    	}
	    	raf.write("\n");
	      if (!tipoFunzione.equals("RR")) {
	        raf.close();
	      }

	      return ritorno;
	    } catch (Throwable e) {
	      e.printStackTrace();
	      try {
	        In.close();
	      } catch (IOException e1) {
	        ritorno = 1;
	        return ritorno;
	      }
	      try {
	        raf.close();
	        File file = new File(nomeFileOut);
	        file.delete();
	      } catch (Throwable e1) {
	      }
	      ritorno = 2;
	    }
	    return ritorno;
	  }
	
	  /**
	   * Writes every single receipt in "RR" mode, using raf already opened by
	   * scriviRicevuteEdElenco, which is its only caller.
	   */
	  private int scriviRicevute() throws IOException
	  {
	    int ritorno = 0;

	    boolean esci = false;

	    File fTalvalix = new File(this.nomeFileIn);
	    StringBuffer riscontro = new StringBuffer(50000);

	    TestoSingolaRicevuta08 tr = new TestoSingolaRicevuta08();
	    BufferedReader in = null;
	    String s = null;
	    String recordP = "";
	    boolean primaRicevuta = true;
	    
	    String testoRicevuta="";
	    try
	    {
	      in = new BufferedReader(new FileReader(this.nomeFileIn));
	    }
	    catch (FileNotFoundException e) {
	      ritorno = 1;
	      if (in != null) in.close();
	      raf.close();
	      return ritorno;
	    }

	    try {
	    	// A line shorter than 2 chars returns 0 at once and skips the closing summary.
	    	while ((s = in.readLine()) != null) {
	    	if (s.length() < 2) {
	        System.out.println("lunghezza errata");
	        esci = true;
	        in.close();
	        return ritorno;
	      }
	      
	      if (s.substring(17, 18).equals("Z")) {
	        esci = true;
	      }

	      // A Z record or a record whose code starts with "SC" breaks the loop, so the summary is
	      // still written.
	      if (s.substring(27, 30).startsWith("SC"))
	        esci = true;

	      if (esci == true) {
	        break;
	      }

	        // The latest P record is kept and passed with each following R/Q record, so receipts
	        // take their file data from the section they belong to.
	        if (s.substring(17, 18).equals("P")) {
	        	setTestataGenerale(s);
	        	recordP = s;
	        }
	        
	      
	      if (s.substring(17, 18).equals("R") || s.substring(17, 18).equals("Q")){
	    	  
	    	  // Both conditions hold in every call, since this method runs only in "RR" mode; the
	    	  // options vector is passed on before the text is requested.
	    	  if(tipoFunzione.equals("RR")) 
	    		  tr.setVOpzioni(VOpzioni);
	    	  
	          if (tipoFunzione.equals("RR")) 
	    		  testoRicevuta = tr.getTesto(recordP, s, cr, 3); //(esito, tipoStampa)
	    	  
	    	  // The first receipt opens a new "@&" section; each later one is preceded by a form
	    	  // feed, so every receipt starts on its own page.
	    	  if(primaRicevuta){
	    		  if(tipoFunzione.equals("RR"))
	    			  scriviNuovaSezione();
	    		  
	    		  raf.write(testoRicevuta);
	    		  primaRicevuta = false;
	    	  }else {
	    		  raf.write(new StringBuffer().append('\f').append(testoRicevuta).toString());
	    	  }
	      }
	    	}

	      // The summary from controlloRicevute gets its own page only when some receipts failed; a
	      // final newline is always written.
	      String testoFinale = controlloRicevute();
	      
	      if (!testoFinale.equals(""))
	        raf.write(new StringBuffer().append('\f').append(testoFinale).toString());
	      raf.write('\n');

	      in.close();
	    }
	    catch (IOException e) {
	      e.printStackTrace();
	      ritorno = 2;
	      in.close();
	      raf.close();

	    }
	    return ritorno;
	  }
	
	/**
	 * Runs the "RR" mode: reads the print option into VOpzioni, opens the shared writer, then
	 * writes the file receipt, every single receipt and the document list in that order.
	 */
	private int scriviRicevuteEdElenco() {
		
		int ritorno = 0;
		//-----------
		String opz = leggi_opzioni();
		  // Option "1" gives [true, false], "2" gives [false, true], "3" or a missing option gives
		  // [true, true], and any other value leaves the vector empty.
		  VOpzioni.removeAllElements();
		  if(opz.equals("1")){
		    VOpzioni.addElement(new Boolean(true));
		    VOpzioni.addElement(new Boolean(false));
		  }
		  
		  if(opz.equals("2")){
		    VOpzioni.addElement(new Boolean(false));
		    VOpzioni.addElement(new Boolean(true));
		  }
		  
		  if(opz.equals("3")){
		    VOpzioni.addElement(new Boolean(true));
		    VOpzioni.addElement(new Boolean(true));
		  }
		  
		  if(opz.equals("")){
		    VOpzioni.addElement(new Boolean(true));
		    VOpzioni.addElement(new Boolean(true));
		  }
	      
		  //----------------------------------------------
		
		try {
			raf = new BufferedWriter(new FileWriter(this.nomeFileOut));
			
			//1. Stampa Testata ---------------------------
			ritorno = scriviRicevutaFile();
			
			// Each step's nonzero result stops the sequence and is returned; the finally block
			// still closes the writer.
			if (ritorno != 0)
				return ritorno;
			
			//2. Stampa tutte le ricevute -------------
				ritorno = scriviRicevute();
				if (ritorno != 0)
					return ritorno;
				
			//3. Stampa Elenco -----------------------
			ritorno = scriviElencoRicevute();				
			
			// The writer is closed here and again in finally; closing an already closed
			// BufferedWriter does nothing, so the double close is harmless.
			raf.close();
		} catch (IOException e) {
			ritorno = 2;
		} finally {
			try {
				if (raf != null) raf.close();
			} catch (IOException e) {
			}
		}

		return ritorno;
	}

	/**
	 * Stringa Input in formato:  XXXXXXXXXXXXX 
	 * Stringa Output Long formato: Long XXXXXXXXXXXXX  
	 */
	private long trasformaStringa(String stringa) throws java.lang.NumberFormatException {
		// Parses the trimmed string as a long and rethrows NumberFormatException; the caller
		// ignores the value and uses the method only as a numeric check.
		long stringaIntero = 0;
		try {
			stringaIntero = Long.parseLong(stringa.trim());
		} catch (java.lang.NumberFormatException e) {
			throw e;
		}
		return stringaIntero;
	}
}

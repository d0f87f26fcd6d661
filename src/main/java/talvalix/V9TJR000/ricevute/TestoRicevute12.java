/*
 * Turns a fixed-width receipt file into printable text, using "~1" and "~2" markers inside the
 * strings to switch text styles. Each input line is a record whose character at index 17 gives its
 * type: 'P' heads a file, 'R' is an acquired document, 'Q' is a rejected one and 'Z' marks a
 * rejected file or the end of a list. Every field is read by a fixed substring offset, so a line
 * too short for an offset throws StringIndexOutOfBoundsException. scriviFile is the entry point:
 * it checks the first record, then dispatches on a function code to the file receipt (RF), the
 * document list (RE, RE1, RE2) or all sections at once (RR). In RR mode one writer, raf, is shared
 * by every section writer, and "@&" lines separate the sections.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.BaseTelem;
import finanze.IDTE.generale2012.DiaDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class TestoRicevute12 extends Ricevuta12 { 

	/**
	 * Function code set by scriviFile; the writers compare it with "RF", "RE", "RE1", "RE2" and
	 * "RR" to pick their content and to decide whether they own raf.
	 */
	private String tipoFunzione = "";
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	private String Nomedelfile = "";
	/**
	 * Raw six-character count text that getDocNOK stores and leggiFilePerElenco then pads for
	 * printing; docOK_S below works the same way for getDocOK.
	 */
	private String docNOK_S = "";	
	private String docOK_S = "";
	/**
	 * Five-character supply code taken from offset 27 of the rejected-file record by
	 * creaStringaScarti.
	 */
	private String codiceFornitura = "";
	
	/**
	 * Reset to zero at the start of scriviRicevutaFile; totaleRighe is raised there by 5 when
	 * rejected documents are listed.
	 */
	private int totalePagine = 0;
	private int totaleRighe = 0;

	private static String FS = File.separator;
	
	/**
	 * Output writer. In RR mode scriviRicevuteEdElenco opens it once and the section writers only
	 * append; in every other mode the called writer opens and closes it itself.
	 */
	private BufferedWriter raf;
	/**
	 * Fresh counters for each scriviFile call; each single receipt gets them in scriviRicevute and
	 * controlloRicevute reads the totals afterwards.
	 */
	private ContatoriRicevute cr = null;

	/**
	 * Starts false, so scriviRicevutaFile prints the rejected-list title with the file name; when
	 * true only blank lines separate the receipt from the list.
	 */
	private boolean flagTestata = false;
	/**
	 * getHeader and getPagine clear and refill these same vectors on each call, so a caller that
	 * kept an earlier reference sees its contents change.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();

	/**
	 * Static, so the value is shared by every instance and returned by getPrintPage and
	 * getPrintLine.
	 */
	private static boolean printPage = true;
	private static boolean printLine = false;

	/**
	 * Decoder for a single 'R' or 'Q' record; CreaStringa2 loads a record into it before reading
	 * the rejection reasons.
	 */
	private DatiRicevuta12 DR = new DatiRicevuta12();
	private DiaDecoder DD = null;
	
	/**
	 * Two Boolean flags filled by scriviRicevuteEdElenco from the OP_RIC option and handed to each
	 * single receipt in RR mode.
	 */
	private Vector VOpzioni = new Vector();
	
	/**
	 * Example: DS "ALFA BETA GAMMA" with R 10: its length 15 is over 10, the last space is at 9,
	 * so DS becomes "ALFA BETA" (9 chars) and the loop stops; the result is "ALFA BETA" and
	 * DenOrig from 10, "GAMMA". A string no longer than R returns an empty vector, so callers only
	 * use it for longer names.
	 */
	private Vector aggiustaDenom(String DS,int R) {
	// divide una denominazione troppo lunga in due righe,
	// spezzandola sull'ultimo spazio che rientra in R caratteri
		Vector VDen = new Vector();
		int posSpace = 0;
		boolean uscita = false;
		String DenOrig = DS; // si salva l'originale prima di accorciare
		if (DS.length() > R) {
			while (DS.length() > R && !uscita) {
				posSpace = DS.lastIndexOf(" ");
				// No space is left, so the original is cut at exactly R characters and the second
				// piece may itself be longer than R.
				if (posSpace == -1) {
					VDen.addElement(DenOrig.substring(0, R));
					VDen.addElement(DenOrig.substring(R));
					uscita = true;
				}
				else
					DS = DS.substring(0, posSpace);
			}
			
			// posSpace is the last space found, and because DS is always a prefix of DenOrig it is
			// also the split index in the original.
			if (!uscita) { 
				VDen.addElement(DS); // fatta con la porzione
				VDen.addElement(DenOrig.substring(posSpace + 1)); // e il resto
			}
		}
		return VDen;
	} // end aggiustaDenom

	/**
	 * Only one break is inserted. Example: a 100-character text whose last space within the first
	 * 80 is at 70 becomes chars 0-69, then "\n ", then chars 71-99, dropping the space; with no
	 * space it cuts at 80 and keeps every character.
	 */
	private String contaCaratteri(String DS) {
	// oltre gli 80 caratteri manda a capo sull'ultimo spazio

		String ACapo = "\n ";
		String Space = " ";
		if (DS.length() > 80) {
			String T1 = "";
			String T2 = "";
			int rosso = 0;
			int k =
				DS.substring(0, 80).lastIndexOf(Space);
			if (k == -1) {
				k = 80;
				rosso = 1;
			}
			T1 = DS.substring(0, k);
			if (rosso == 0)
				k++;
			T2 = DS.substring(k);
			return T1 + ACapo + T2;
		}
		else
			return DS;
	} // end contaCaratteri

	/**
	 * The input is trimmed first, then every carriage return and line feed is dropped, inner ones
	 * included; a value such as "3\r" becomes "3".
	 */
	private String controllaCaratteriFinali(String DS) {
	// toglie i caratteri di ritorno carrello e di fine riga
	String DSOut = "";
		int TLen = 0;
		DS = DS.trim();
		TLen = DS.length();
		for (int i = 0; i < TLen; i++) {
			if (!DS.substring(i, i + 1).equals("\r")
				&& !DS.substring(i, i + 1).equals("\n"))
				DSOut += DS.substring(i, i + 1);
		}
		return DSOut;
	}

	/**
	 * Drops every double quote and round bracket and keeps all other characters in order; "ROSSI
	 * (SRL)" becomes "ROSSI SRL".
	 */
	private String controllaStringa(String DS) {
	// controlla il nome e lo cerca di ripulire
	String DSOut = "";
		int k = 0;
		int TLen = 0;
		int TestChar = 0;
		int TestChar1 = 34;
		// "
		int TestChar2 = 40;
		// (
		int TestChar3 = 41;
		// )		
		TLen = DS.length();
		for (k = 0; k < TLen; k++) {
			TestChar = (int) DS.charAt(k);
			if (TestChar == TestChar1 ) 
				;
			else if (TestChar == TestChar2)
				;
			else if (TestChar == TestChar3)
				; 
			else
				DSOut += DS.substring(k, k + 1);
		}
		return DSOut;
		} // end controllaStringa

	

	/**
	 * Returns an empty string when no receipt was counted as errored, so callers append nothing.
	 */
	private String controlloRicevute() {
	// controlla se ci sono state ricevute non stampate
	String Cont = "";
		String A;
    	String B1;
    	String B2;
    	String B3;

    // The wording checks run in order and the last match wins: 1 selected and 1 errored keeps "la
    // ricevuta", 3 selected and 1 errored gives "alcune", 3 selected and 3 errored gives "le
    // ricevute".
    if (cr.getRicevuteErrate() > 0) {
    	A = "la  ricevuta  selezionata  "; 
    	if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()) 
    		A = "alcune ricevute selezionate ";
		if
			(cr.getRicevuteSelezionate() > 1
				&& cr.getRicevuteErrate() == cr.getRicevuteSelezionate()) 
			A=  "le  ricevute  selezionate  ";
	B1 = "\n                              ATTENZIONE !\n\n " ;
	B2 = "Non  e' stato possibile produrre  "+A;

	B2 = B2 + "in quanto";
	B2 = B2 + "\n la versione ";
	B2 = B2 + " dell'applicazione utilizzata non  e' l'ultima disponibile.";
	B2 = B2 +  ("\n E'  necessario  effettuare "
	+ " l'aggiornamento  del  software  relativo");
	B2 = B2 + ("\n all'applicazione "
		+ ' '
		+ "\"Servizio telematico\".\n\n");
		
	B3 = "                    Totale ricevute selezionate   : "
		+ cr.getRicevuteSelezionate() 
		+ "\n\n                    Totale ricevute stampate      : "
		+ cr.getRicevuteStampate()
		+ "\n\n                    Totale ricevute non elaborate : "
		+ cr.getRicevuteErrate();

		Cont = B1 + B2 + B3;
	}
	return Cont;
	} // end controlloRicevute

	/**
	 * Input is a single 'R' or 'Q' record; the result starts with blank lines and a style marker
	 * so that successive calls can be appended directly.
	 */
	private String CreaStringa2(String RecIn) {
		// descrive un documento scartato con i relativi motivi di scarto
		
		StringBuffer RecOut = new StringBuffer(); 
		String IdentRic = "";
		String Cfis = "";
		String Denom = "";
		String Den1 = "";
		String TestString = ""; // test sulla stringa		
		
		// Sets a static field on BaseTelem before DR is used, so the setting is shared by
		// everything else that reads it.
		BaseTelem.currentSystem = 4;
		// The record and the call type are set here, before getDatoVettore below reads the
		// rejection reasons from DR.
		DR.setRecordR_Q(RecIn);
		DR.setTipoChiamata("E");
		// intervallo dei record del documento
		String da = RecIn.substring(18, 27);
		String a = "";
		if (RecIn.substring(27, 30).trim().equals("INP")) {
			a = RecIn.substring(80, 89);
		}
		else {
			a = RecIn.substring(605, 614);
		}
		// identificativo della dichiarazione
		IdentRic = RecIn.substring(54, 74);
		// codice fiscale
		Cfis = RecIn.substring(38, 54);
		
		// inizializzazione
		Den1 = "";
		Denom = "";
		if (RecIn.substring(27, 30).trim().equals("INP")) {
			// denominazione
			Den1 = RecIn.substring(246, 306);		
		} 
		else {		
			Den1 = RecIn.substring(77, 137);
		}
	
		String Denominaz = "";
		if (Cfis.trim().equals("")) {
			;
		} 
		else {
				// A 16-character fiscal code is treated as a person: the first 24 characters of
				// the name field are joined to the rest with one space; any other code prints the
				// whole trimmed field as a denomination.
				if (Cfis.trim().length() == 16) {
					Denominaz = "Cognome e nome : ";
					TestString =
						Den1.substring(0, 24).trim()
							+ " "
							+ Den1.substring(24).trim();
					Denom = controllaStringa(TestString);
				}
				else {
					Denominaz = "Denominazione  : ";
					TestString = Den1.trim();
					Denom = controllaStringa(TestString);
				}
		}
		String A = "";
		String Protoc = "";
		// The single character at 604 selects where the date and protocol are read: "1" takes only
		// a date at 66, "2" a date at 368 and a protocol at 355-380, "3" a date at 365 and a
		// protocol at 355-373; dates are rebuilt from eight digits as the first two, next two and
		// last four joined by "/".
		if (RecIn.substring(604, 605).trim().equals("1")) {
			if (!RecIn.substring(66, 74).trim().equals("")
				|| !RecIn.substring(66, 74).trim().equals("00000000"))
				A =
					RecIn.substring(66, 68)
						+ "/"
						+ RecIn.substring(68, 70)
						+ "/"
						+ RecIn.substring(70, 74);
		}		
		else {
			if (RecIn.substring(604, 605).trim().equals("2")) {
				if (!RecIn.substring(368, 376).trim().equals("")
					|| !RecIn.substring(368, 376).trim().equals("00000000"))
					A = 
						RecIn.substring(368, 370)
							+ "/"
							+ RecIn.substring(370, 372)
							+ "/"
							+ RecIn.substring(372, 376);
				if (
					!RecIn.substring(355, 380).trim().equals(""))
					Protoc = 
						RecIn.substring(355, 380).trim();
			} 
			else if (RecIn.substring(604, 605).trim().equals("3")) {
				if (!RecIn.substring(365, 373).trim().equals("")
					|| !RecIn.substring(365, 373).trim().equals("00000000"))
					A =
						RecIn.substring(365, 367)
							+ "/"
							+ RecIn.substring(367, 369)
							+ "/"
							+ RecIn.substring(369, 373);
				if (!RecIn.substring(355, 373).trim().equals(""))
					Protoc = 
						RecIn.substring(355, 373).trim();				
			}
		}			
		if (A.trim().equals(""))
			;
		else
			A = "data : " + A;
		// A five-character identifier together with a type starting "IRA12" prints the identifier;
		// every other record prints its first and last record numbers instead.
		if (IdentRic.trim().length() == 5 && RecIn.substring(27, 27 + 5).startsWith("IRA12")) {
			RecOut.append("\n\n~2Identificativo dichiarazione: " + IdentRic.trim()+"     Codice fiscale "+Cfis);
		} else
			RecOut.append("\n\n~2Record da " + da + "  a  " + a + "     Codice fiscale "+Cfis);

		RecOut.append("\n"+Denominaz+Denom);
		// Only types "2" and "3" print the protocol line, even when Protoc is empty.
		if (
			RecIn.substring(604, 605).trim().equals("2")
				|| RecIn.substring(604, 605).trim().equals("3")) {
			RecOut.append("\n"
				+ "Protocollo attribuito da banca o posta : "+Protoc );
		} 
		RecOut.append("\n\n~1Motivi di scarto :\n");
		Vector VRet = null;
		// "INP" records ask DR for a different reason vector than all other types.
		if (RecIn.substring(27, 27 + 3).trim().equals("INP"))
			VRet = DR.getDatoVettore("IRREG_RICFILE_INPDAP");
		else
			VRet = DR.getDatoVettore("IRREG_RICFILE");
			
		if (VRet.size() > 0) {
			// A first element equal to "ERRORE" replaces the whole list with one fallback line; an
			// empty vector leaves only the heading.
			if (!((String)VRet.elementAt(0)).trim().equals("ERRORE")) {
			for (int i = 0; i < VRet.size(); i++) {
				RecOut.append(((String)VRet.elementAt(i)).trim() + "\n");
			}
			} else {
				RecOut.append("non decodificabile \n");
			}
		}
		return RecOut.toString();
	} // end CreaStringa2

	/**
	 * Builds the receipt for an accepted file from its 'P' record: the heading, the model, the
	 * protocol, the transmission time, the counts, the production date and the technical notes, in
	 * that order.
	 */
	private String CreaStringaRicFile(String recA) {
	// crea la stringa di ricevuta del file accolto
	String ru = "";
	String ricfileString = "";	
	StringBuffer SB = new StringBuffer();	
	String A1 = "~2INVIO PROTOCOLLO  N.~1 ";
	String A2 = "~2DATA DI TRASMISSIONE~1 ";
	String A3 = "~2DICHIARAZIONI TOTALI~1      ";
	String A3comu = "~2COMUNICAZIONI TOTALI~1      ";
	String A4 = "~2              ACCOLTE~1     ";
	String A5 = "~2              SCARTATE~1    ";
	String A6 = "~2              CONGIUNTE~1   ";
	String Modello = "~2MODELLO DI DICHIARAZIONE~1  ";
	String TipoDoc = "~2TIPO DI DOCUMENTO~1  ";
	String Prof = "";
	String Orario = "";
	String NumProt = recA.substring(0, 17);
	String T1 = "";
	String T2 = "";
	String T3 = "";
	String oraTrasm = "";
	String TrasDataString = "";
	String RecString1 = "";
	String RecString2 = "";
	String RecString3 = "";
	Integer IntFornit = new Integer(0);
	Integer RTot; // Report Totale
	Integer RCon;
	Integer ROk;
	Integer RErr;


	// Parte di testata: la stessa RF
	setTestataGenerale(recA);
	SB.append(this.getTestataRF(recA)+"\n");
	
	// parte quadri modelli
	if (
		recA.substring(27, 30).startsWith("AS1")
		||
		recA.substring(27, 30).startsWith("DEF")
		||
		recA.substring(27, 30).startsWith("DEP")
		||
		recA.substring(27, 30).startsWith("CTR")
		||
		recA.substring(27, 30).startsWith("IVD")
		) {
		SB.append(this.getModello()+"\n\n");
	}	
	else
	if (
		recA.substring(27, 30).startsWith("CAP")
		||
		recA.substring(27, 30).startsWith("CCN")
		||
		recA.substring(27, 30).startsWith("INP")
		) 
		SB.append(TipoDoc+this.getModello()+"\n\n");
	else
		SB.append(Modello+this.getModello()+"\n\n");
	// fine quadro modelli
	
	// protocollo
	SB.append(A1 + NumProt+ "\n\n");
	 
	// accolte
	RecString1 = recA.substring(341, 347).trim();
	// The accepted count at 341-347 and the rejected count at 347-353 are parsed after trimming,
	// so a blank field throws NumberFormatException; scriviRicevutaFile catches it, deletes the
	// output and returns 2.
	RCon = Integer.valueOf(RecString1);
	// scartate
	RecString2 = recA.substring(347, 353).trim();
	RErr = Integer.valueOf(RecString2);
	RecString3 = recA.substring(353, 359).trim();
	if (!RecString3.trim().equals(""))
		IntFornit= Integer.valueOf(RecString3);
	// The total is computed rather than read: 10 accepted plus 2 rejected prints 12.
	RTot = RCon + RErr;
	ROk = new Integer(0);
	if (recA.substring(359, 359 + 6).trim().equals("")
		|| recA.substring(359, 359 + 6).trim().equals("0")
		|| recA.substring(359, 359 + 6).trim().equals("000000"))
		;
	else {
		ROk = Integer.valueOf(recA.substring(359, 359 + 6).trim());
	}
	// data e ora di trasmissione
	T1 = recA.substring(44, 46);
	T2 = recA.substring(42, 44);
	T3 = recA.substring(38, 42);
	TrasDataString = T1 + "/" + T2 + "/" + T3;
	oraTrasm = recA.substring(46, 48);
	Orario = recA.substring(48, 50);
	oraTrasm = oraTrasm + ":" + Orario; 
	// data di produzione
	T1 = recA.substring(58, 60);
	T2 = recA.substring(56, 58);
	T3 = recA.substring(52, 56);
	Prof = T1 + "/" + T2 + "/" + T3;
	
	// A version suffix is added to the production line only when the two characters at 460 are not
	// blank.
	if (!recA.substring(460, 462).trim().equals(""))
		ru = "   versione n. " + recA.substring(460, 462).trim();
	SB.append(A2 + TrasDataString + "   ore " + oraTrasm + "\n\n");
	// parte dichiarazioni
	if (
		recA.substring(27, 30).startsWith("CAP")
		||
		recA.substring(27, 30).startsWith("CCN")
		||
		recA.substring(27, 30).startsWith("CTR")
		||
		recA.substring(27, 30).startsWith("INP")
		||
		recA.substring(27, 30).startsWith("IVD")
	) {
		SB.append(A3comu + allineaImporto(String.valueOf(RTot), 6) + "\n");
	}
	else
		SB.append(A3 + allineaImporto(String.valueOf(RTot), 6) + "\n");

	// parte accolte
	SB.append(A4 + allineaImporto(RecString1, 6) + "\n");
		// parte scartate
		SB.append(
			A5 + allineaImporto(RecString2, 6) + "\n");
		// Only type "730" adds the joined-documents line, printing the six characters at 359 as
		// they stand in the record.
		if (recA.substring(27, 27 + 3).toUpperCase().equals("730")) {
			
			SB.append(
			A6
				+ allineaImporto(recA.substring(359, 359 + 6), 6)
				+ "\n");
		}
	
	SB.append("\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
	SB.append("trasmissione telematica dei documenti.\n");
	SB.append("\n"
		+ ("~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ")
		+ Prof
		+ ru + "~1");
	SB.append(this.getSezioneNote(recA));	
	
	ricfileString =  SB.toString();
	
	return ricfileString;
	} // end CreaStringaRicFile

	/**
	 * Builds the receipt for a rejected file, whose first record is not 'P'; the heading, model
	 * and protocol blocks follow the same layout as CreaStringaRicFile but with a different
	 * grouping of types.
	 */
	private String creaStringaScarti(String recA) {
	// Crea la stringa di ricevuta di scarti		
	StringBuffer SB = new StringBuffer();	
	String A1 = "~2INVIO PROTOCOLLO  N.~1 ";
	String A2 = "~2DATA DI TRASMISSIONE~1 ";
	String Modello = "~2MODELLO DI DICHIARAZIONE~1  ";
	String TipoDoc = "~2TIPO DI DOCUMENTO~1         ";
	String Prof = "";
	String Orario = "";
	String NumProt = recA.substring(0, 17);
	String T1 = "";
	String T2 = "";
	String T3 = "";
	String oraTrasm = "";
	String TrasDataString = "";


	// Parte di testata: la stessa RF
	setTestataGenerale(recA);
	SB.append(this.getTestataRF(recA)+"\n");
	
	// parte quadri modelli
	if (
		recA.substring(27, 30).startsWith("DEF")
		||
		recA.substring(27, 30).startsWith("DEP")
		)
		SB.append(this.getModello()+"\n\n");
	else
		if (
				recA.substring(27, 30).startsWith("CAP")
				||
				recA.substring(27, 30).startsWith("CCN")
				||
				recA.substring(27, 30).startsWith("CTR")				
				||
				recA.substring(27, 30).startsWith("INP")
				||
				recA.substring(27, 30).startsWith("IVD")
		 
		)
		SB.append(TipoDoc+this.getModello()+"\n\n");
	else
		SB.append(Modello+this.getModello()+"\n\n");
	// fine quadro modelli
	
	// protocollo
	SB.append(A1 + NumProt+ "\n\n");
	codiceFornitura = recA.substring(27, 27 + 5);
	// data e ora di trasmissione
	T1 = recA.substring(44, 46);
	T2 = recA.substring(42, 44);
	T3 = recA.substring(38, 42);
	TrasDataString = T1 + "/" + T2 + "/" + T3;
	oraTrasm = recA.substring(46, 48);
	Orario = recA.substring(48, 50);
	oraTrasm = oraTrasm + ":" + Orario;
	
	SB.append(A2 + TrasDataString + "   ore " + oraTrasm + "\n");
	// motivo dello scarto
	String MotivoScarto = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :" ;
	String DiagnosticoCodificato = "";
	// A non-blank coded diagnostic at 653-759 is decoded with the supply code as key, and an empty
	// decode prints a fixed text; a blank one prints the plain reason at 365-445 followed by a
	// full stop.
	if (!recA.substring(653, 759).trim().equals("")) { 
			// diagnostico codificato, da decodificare
	DiagnosticoCodificato = leggiDiagn(recA.substring(27, 27 + 5),recA.substring(653, 759));		
			if (DiagnosticoCodificato.trim().equals(""))
					MotivoScarto = MotivoScarto + "\n"+ "ERRORE NON DECODIFICATO.";
				else
					MotivoScarto = MotivoScarto + "\n" +  DiagnosticoCodificato +"";
	} else {  // diagnostico in chiaro
		MotivoScarto = MotivoScarto + "\n"+ recA.substring(365, 445).trim()+".";
	}	
	SB.append(MotivoScarto+"~1");
	
	// data produzione della ricevuta
	// Prof e' la data di produzione	
	T1 = recA.substring(58, 60);
	T2 = recA.substring(56, 58);
	T3 = recA.substring(52, 56);
	Prof = T1 + "/" + T2 + "/" + T3;
	String ru = "";
	if (!recA.substring(460, 462).trim().equals(""))
		ru = "   versione n. " + recA.substring(460, 462).trim();
		
	SB.append(
		"\n\n"
			+ ("~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ")
			+ Prof
				+ ru);
	// The notes block ends with its own dashed line; a newline is added after it here.
	SB.append(this.getSezioneNote(recA)+"\n");	
	return SB.toString();
	} // end creaStringaScarti

	
	/**
	 * The six characters at 347 are parsed as they stand, without trimming, so the field must hold
	 * only digits or NumberFormatException reaches the caller; the raw text is kept in docNOK_S
	 * for printing.
	 */
	public Integer getDocNOK(String R) {
		Integer I = new Integer(0);
	
			docNOK_S = R.substring(347, 347 + 6);
			I = Integer.valueOf(R.substring(347, 347 + 6));
	
		return I;
	}

	/**
	 * Same rule as getDocNOK for the accepted count at 341-347, kept in docOK_S.
	 */
	public Integer getDocOK(String R) {
		Integer I = new Integer(0);
		
			docOK_S = R.substring(341, 341 + 6);
			I = Integer.valueOf(R.substring(341, 341 + 6));
	
		return I;
	}

	/**
	 * Codes are checked one by one, so "RR" collects all three parts in the order RF, RI, RE,
	 * which is the order scriviRicevuteEdElenco writes them; the RI part is copied from
	 * getSubHeader.
	 */
	public Vector getHeader(String p) {
	// Ritorna l'header(con il titolo) di ogni sezione
	
	Vector V = new Vector();
	String T = "";

	try {
		VHeader.removeAllElements();
		// Exceptions are printed and swallowed, so a partly filled VHeader can be returned.
		if (p.equals("RF") || p.equals("RR")) {	
			T = "\n                       ~2ELENCO DEI DOCUMENTI SCARTATI (segue)~1\n";
			VHeader.addElement(T);
		}
		if (p.equals("RI") || p.equals("RR")) {	
			// AGGIUNGE L'HEADER DELLA SOTTOSEZIONE
			V = getSubHeader();
			for (int k = 0; k < V.size(); k++)
				VHeader.addElement(V.elementAt(k));
		}
		if (p.equals("RE") || p.equals("RR")) {	
			T = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
			T = T+"~2Esito    Protocollo   Codice fiscale           Denominazione~1\n";
			T = T+"          ~2documenti~1";
			VHeader.addElement(T);
		}
	} catch (Throwable e) {
		e.printStackTrace();
	}
		
		return VHeader;
	} // end getHeader
	
	// Ritorna il numero di pagine di ogni sezione.
	public Vector getPagine(String p) {
	Integer T;
	
		try {
		VPagine.removeAllElements();
		if (p.equals("RF") ||p.equals("RR")) {	
			T = new Integer(2);
		VPagine.addElement(T);
			}
		if (p.equals("RI") || p.equals("RR")) {	
			T = new Integer(2);
		VPagine.addElement(T);
		VPagine.addElement(T);
		}
		if (p.equals("RE") || p.equals("RR")) {	
			T = new Integer(2);
		VPagine.addElement(T);
		}
	} catch (Throwable e) {
		e.printStackTrace();
	}
		
		return VPagine;
	} // end getPagine
	

	/**
	 * setTestataGenerale is called with each header record while the sections are written, before
	 * this value is read.
	 */
	public Vector getPrintHeader() {
	// Torna l'header da stampare
	return this.getTestataGenerale(); 
	} // end getPrintHeader

	public boolean getPrintLine() {
	// Torna se bisogna stampare le linee
		return printLine;
	} // end getPrintLine

	public boolean getPrintPage() {
	// Torna se bisogna stampare i numeri di pagina
		return printPage;
	} // end getPrintPage


	/**
	 * Reads the person responsible from 63-79 and 82-142, the sender's code from 145-161 and name
	 * from 164-224, and the three characters at 142 as PIVA.
	 */
	private String getSezioneNote(String CR) {		
	// note tecniche: responsabile della trasmissione, invio e file
	StringBuffer SB = new StringBuffer();
	String Linea = "\n\n---------------------------------------------------------------------------------------";
	
	SB.append(Linea+"\n");
	String Cinvio = "";
	String Den1 = "";
	String TestString = "";
	String Codres = "";
	String Nomeres ="";
	String NomeinI = "";
	String AppoF = "";
	String PIVA = "";
	String F3 = "";
	String Tit = "                                   ~2NOTE TECNICHE~1\n\n";
	Codres = CR.substring(63, 79);
	Nomeres = CR.substring(82, 142);
	
	Cinvio = CR.substring(145, 161); // codice fiscale di chi ha effettuato l'invio
	
	NomeinI = CR.substring(164, 224);
	PIVA = CR.substring(142, 145);
	
	SB.append(Tit); 
	AppoF =
		"Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998";
	SB.append(
		AppoF
			+ "\n"
			+ "e successive modificazioni.\n\n");
	
	String Lab = "";
	// The sender block prints when PIVA is "F30" or a sender code is present; with "F30" and no
	// code it prints empty values.
	if (PIVA.equals("F30") || !Cinvio.trim().equals(""))
		Lab = "Invio effettuato da : ";
	if (CR.substring(145, 161).trim().equals(""))
		; // non presente
	else if (CR.substring(145, 161).trim().equals(Codres.trim()))
			; // coincide con il responsabile
	else {
		F3 = CR.substring(145, 161).trim();		
	}		
	Den1 = "";
	// A name field of 60 characters is never equal to "", so the 16-character rule below always
	// decides between "cognome e nome" and "denominazione".
	if (!Nomeres.equals("")) {
		if (Codres.trim().length() == 16) {
			Den1 = "  cognome e nome : ";
			TestString = Nomeres.substring(0, 24).trim();
			TestString += " "+
				Nomeres.substring(24).trim();	
			Nomeres = controllaStringa(TestString);
		}
		else {
			Den1 = "  denominazione  : ";
			TestString = Nomeres.trim();				
			Nomeres = controllaStringa(TestString);
		}		
	}
	// The supply field at 445-453 is split into two four-digit numbers; "00020005" prints supply 2
	// of 5, while blank, all zeros and "00010001" print nothing.
	if (!CR.substring(445, 453).trim().equals("")
		&& !CR.substring(445, 453).trim().equals("00000000")
		&& !CR.substring(445, 453).trim().equals("00010001")) {
		Integer FO = null;
		Integer TD = null;
		FO =
			Integer.valueOf(CR.substring(445, 449));
		TD =
			Integer.valueOf(CR.substring(449, 453));
		SB.append(new StringBuffer().append("Il file e' relativo alla fornitura n. ").append(FO.intValue()).append(" delle ").append(TD.intValue()).append(" totali dichiarate.\n\n").toString());			
	}
	SB.append("Responsabile della trasmissione:\n   "+Den1+Nomeres+"\n");
	SB.append("     codice fiscale : "+Codres);
	SB.append("\n\n");
	if (!Cinvio.trim().equals("")) {
		if (Cinvio.trim().length() == 16) {
			Den1 = "  cognome e nome : ";
			TestString = NomeinI.substring(0, 24).trim();	
			TestString += " "+
				NomeinI.substring(24).trim();	
			NomeinI = controllaStringa(TestString);
		}
		else {
			Den1 = "  denominazione  : ";
			TestString = NomeinI.trim();
			NomeinI = controllaStringa(TestString);
		}
	} 
	if (!Lab.equals("")) {
		SB.append(Lab + "\n   "+Den1+NomeinI+ "\n");
		SB.append("     codice fiscale : "+Cinvio);
		SB.append("\n\n");
	}
	String NomeFile = CR.substring(523, 573).trim();		
	String TrIdAttribA = "";
	TrIdAttribA = CR.substring(232, 332).trim();
	String TrIdAttribAViola = "";	
	// Identifiers over 80 characters get one break from contaCaratteri; those over 30 start on
	// their own line, shorter ones follow the label on the same line.
	if (TrIdAttribA.trim().length() > 80)
		TrIdAttribAViola = contaCaratteri(TrIdAttribA.trim());
	else
		TrIdAttribAViola = TrIdAttribA.trim();
	String AggNoteA = "\nIdentificativo del file";
	String AggNoteAA = " attribuito dall'utente: ";

	if (!NomeFile.equals(""))
		SB.append("Nome del file: "+NomeFile+"\n");
		
	
	String AggNoteB = "\nIdentificativo del file attribuito dall'utente: ";
	if (!TrIdAttribAViola.trim().equals("")) {

		if (TrIdAttribA.trim().length() > 30) {
			SB.append(AggNoteA +AggNoteAA +"\n ");		
		SB.append(TrIdAttribAViola+"\n");
		}
		else
			SB.append(AggNoteB +TrIdAttribAViola+"\n");
		}
	SB.append(Linea);
	return SB.toString();
	} // end getSezioneNote
	
	
	/**
	 * The single character at offset 1034 - 567 of the record chooses the second heading: "1"
	 * prints the trial-transmission notice, anything else the receipt notice.
	 */
	private String getTestataRF(String recA) {
	String T = "";
	String T2 = "";

		T = "\n\n"
			+ ("              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1");
			

	// le righe seguenti scrivono la T2
		if (recA.substring(1034 - 567, 1034 - 566)
			.equals("1"))
			// e' un sperimentale
			T2 =
				"\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1"
					+ "\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		else
			// e' ufficiale
			T2 =
				"\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
		T = T + T2; 

	return T;
	} // end getTestataRF


	/**
	 * Reads options.cfg from the working directory; the last line containing "OP_RIC:" wins and
	 * its value is what follows the first space, so "OP_RIC: 3" yields "3".
	 */
	private String leggi_opzioni() {
	// legge l'opzione OP_RIC dal file delle opzioni
	String Opz = "";
		String FNomedelfile = "options.cfg";
		// A missing file or a read error leaves Opz empty, which scriviRicevuteEdElenco treats
		// like option "3".
		if (!new File(FNomedelfile).exists()){
			;
		}
		else {
			try {
				RandomAccessFile raf =
					new RandomAccessFile(FNomedelfile, "r");
				String line = null;
				while ((line = raf.readLine()) != null) {
					if (line.indexOf("OP_RIC:") != -1) {
						Opz = line.substring(line.indexOf(" ") + 1);
						Opz = controllaCaratteriFinali(Opz);
					}
				}
				raf.close();
			} catch (IOException e) {
				;
			}
			return Opz;
		}
		return Opz;
	} 

	/**
	 * The same static setting as in CreaStringa2 is made before the decoder is obtained for the
	 * supply code UID.
	 */
	private String leggiDiagn(String UID, String In) {
		// decodifica il diagnostico della fornitura indicata
		BaseTelem.currentSystem = 4;
		String outEr="";
		// Any failure is printed and leaves outEr empty, so creaStringaScarti falls back to its
		// fixed undecoded text.
		try {
			DD = DiaDecoder.getInstance(UID);
			outEr = DD.decodificaDiagnostico(In).trim();
		} catch (IOException x) {
			x.printStackTrace();
		} catch (Exception e1) {
			System.out.println("Exception : "+e1.getMessage());
			e1.printStackTrace();
		}
		return outEr;
	} // end leggiDiagn

	/**
	 * Builds the document list. Each 'P' record starts a block with a heading, the protocol, the
	 * file name, the document type, the counters and the column titles. Each 'R' (acquired) or 'Q'
	 * (rejected) record permitted by the mode adds a row: RE and RR take both, RE1 only 'R', RE2
	 * only 'Q'. The first 'Z' record ends the read. Returns 0 normally, 1 if the input is missing,
	 * 2 on a read error or a malformed record.
	 */
	private int leggiFilePerElenco() throws IOException {
		// Legge il file delle ricevute
		// per produrre l'elenco dei documenti
	int kRow = 0;

	String Line = ""; // Linea
	Vector aggiust = new Vector();
	BufferedReader rdr = null;
	int fk = 0;

		// In RR mode raf was already opened by scriviRicevuteEdElenco and is only appended to
		// here.
		if (!tipoFunzione.equals("RR")) {
			raf = new BufferedWriter(new FileWriter(this.nomeFileOut));
		}

		try {
			rdr =
				new BufferedReader(new FileReader(nomeFileIn));
		} catch (FileNotFoundException e2) {

			// rdr is still null here, so it is closed only when it was opened.
			kRow = 1;
			if (rdr != null) rdr.close();
			raf.close();
			return kRow;
		}

		try {
			Line = rdr.readLine();
			while (Line != null) {

				// A line shorter than 2 characters stops the read with result 0; a line from 2 to
				// 17 characters long throws at the type check and is caught below as result 2.
				if (Line.length() < 2) {
					System.out.println("lunghezza errata");
					rdr.close();
					raf.close();

					return kRow;
				}
				// The first 'Z' record ends the list; records after it are not read.
				if (Line.substring(17, 17 + 1).equals("Z"))
					fk = 1;
				if (fk != 0) {
					rdr.close();
					raf.close();
					return kRow;
				}
				if (!Line.substring(17, 17 + 1).equals("P")) {
				} 
				else {
					String Identificat = Line.substring(0, 0 + 17);
					String TipoDocumento = "";
					try {
						// A non-numeric year at 30-32 throws here, skips the whole description
						// chain and falls back to the raw five characters at 27.
						trasformaStringa(Line.substring(30, 30 + 2).trim());
						TipoDocumento = Line.substring(27, 27 + 3) + "/" + Line.substring(30, 30 + 2);
						if (Line.substring(27, 27 + 3).toUpperCase().equals("AS1")) {
							TipoDocumento = "Dichiarazione sostitutiva ai sensi dell'art.1, comma 1223, Legge n.296 del 27/12/2006";
						} 
						else if (Line.substring(27, 27 + 3).toUpperCase().equals("UNI")
							&& !Line.substring(224, 224 + 1).equals("1")) {
								// UNICO	PF	
							TipoDocumento =	"Unico/20"	+ Line.substring(30, 30 + 2) + " Persone fisiche";
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("UNI")
							&& Line.substring(224, 224 + 1).equals("1")) {
							TipoDocumento ="Unico Mini/20" + Line.substring(30, 30 + 2) + " Persone fisiche";								
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("IVA")
							&& Line.substring(224, 224 + 1).equals("1")) {
							TipoDocumento ="IVA Base/20" + Line.substring(30, 30 + 2);								
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("IRA")) {
							TipoDocumento = "IRAP/20" + Line.substring(30, 30 + 2);
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("U50")) {
							TipoDocumento =	"Unico/20" + Line.substring(30, 30 + 2)	+ " Societa' di persone ed\nequiparate";
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("U60")) {		
							TipoDocumento = "Unico/20" + Line.substring(30, 30 + 2)	+ " Societa' di capitali enti\ncommerciali ed equiparati";							
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("U61")) {		
							TipoDocumento = "Unico/20" + Line.substring(30, 30 + 2)	+ " Enti non commerciali ed\nequiparati";
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("77S")) {		
							TipoDocumento = "770/20" + Line.substring(30, 30 + 2) + " Semplificato";
						} else if (Line.substring(27, 27 + 3).toUpperCase().equals("770")) {
							TipoDocumento = "770/20" + Line.substring(30, 30 + 2) + " Ordinario";
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("SC")) {
							TipoDocumento = "Scelte della destinazione dell'8 e del 5 per mille 2012";
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("IVC")) {
							TipoDocumento = "Comunicazione annuale dati IVA";						
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("CCN")) {
							TipoDocumento = "Comunicazione del regime di tassazione\n                      del consolidato nazionale";
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("CTR")) {
							TipoDocumento = "Comunicazione del regime di tassazione per\n    trasparenza delle Societa' di capitali";
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("INP")) {
							TipoDocumento = "Comunicazione dati INPDAP 2012";
						} else if (Line.substring(27, 27 + 3).toUpperCase().startsWith("IVD")) {
							TipoDocumento = "Comunicazione dei dati contenuti nelle dichiarazioni di\n                         intento ricevute";						}
					} catch (NumberFormatException e) {
						TipoDocumento = Line.substring(27, 27 + 5);
					}

					// The result is not used, but a non-numeric count still throws and ends the
					// read.
					Integer NumDocOk = Integer.valueOf(Line.substring(341, 341 + 6));			
					setTestataGenerale(Line);
					// In RR mode every 'P' record opens a new section with the "@&" marker line
					// before its heading.
					if (this.tipoFunzione.equals("RR")) {
						scriviNuovaSezione();
					}
					String NomefileUpload = Line.substring(523, 523 + 50).trim();					
					String T6 = "";
					if (this.tipoFunzione.equals("RE")
						|| this.tipoFunzione.equals("RR"))
						T6 = 
							"\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
					if (this.tipoFunzione.equals("RE1"))
						T6 = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
					if (this.tipoFunzione.equals("RE2"))
						T6 = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";					
					raf.write(T6);
					String T7 =
						new StringBuffer().append("~2PROTOCOLLO DI RICEZIONE : ~1").append(Identificat).toString();
					raf.write(T7 + "\n");
					String T9 = "~2NOME DEL FILE       : ~1" + NomefileUpload;
					raf.write(T9 + "\n");
					String T8 = "~2TIPO DI DOCUMENTO   : ~1" + TipoDocumento;
					raf.write(T8 + "\n");

					// These calls fill docOK_S and docNOK_S, which the next lines pad to six
					// characters.
					getDocOK(Line);
					getDocNOK(Line);					
					T7 = "~2DOCUMENTI ACQUISITI : ~1"+ allineaImporto(docOK_S.trim(), 6);
					raf.write(T7 + "\n");
					T7 = "~2DOCUMENTI SCARTATI  : ~1"+ allineaImporto(docNOK_S.trim(), 6);
					raf.write(T7 + "\n"+"\n");
					// "INP" lists print three fiscal-code columns in place of the code and name
					// columns.
					if (Line.substring(27, 27 + 3).toUpperCase().startsWith("INP"))
					{
						T7 = "~2Esito    Protocollo   C.F Amministrazione   C.F. Amministrazione   C.F. Sede di";
						raf.write(T7 + "\n");
						T7 = "          ~2documenti   o  Ente dichiarante   o  Ente appartenenza     servizio~1";
					} else {
						T7 = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
						raf.write(T7 + "\n");
						T7 = "          ~2documenti~1";
					}
					raf.write(T7 + "\n");
				} // end if
				boolean acq = false;
				if (Line.substring(17, 17 + 1).equals("R") && tipoFunzione.equals("RE1"))
					acq = true;
				if ((Line.substring(17, 17 + 1).equals("R") && tipoFunzione.equals("RE"))) 
					acq = true;
				if (Line.substring(17, 17 + 1).equals("Q") && tipoFunzione.equals("RE2"))
					acq = true;
				if (Line.substring(17, 17 + 1).equals("Q") && tipoFunzione.equals("RE"))
					acq = true;
				if ((Line.substring(17, 17 + 1).equals("R") && tipoFunzione.equals("RR")))
					acq = true;
				if (Line.substring(17, 17 + 1).equals("Q") && tipoFunzione.equals("RR"))
					acq = true;
				if (acq) {					
					//  da qui si definisce che riga scrivere
					String Protoc = " ---- ";
					// Acquired 'R' rows show the six-character protocol at 32; rejected 'Q' rows
					// show a dash placeholder.
					String esito = "scartato ";
					String T9;
					if (Line.substring(17, 17 + 1).equals("R"))
						esito = "acquisito";
					if (Line.substring(17, 17 + 1).equals("R"))
						Protoc = Line.substring(32, 32 + 6); // 6 lunghezza protocollo
					String CodiceFiscale = Line.substring(38, 38 + 16);
					
					String TestString = Line.substring(77, 137);
					String denom1 = "";
					if (CodiceFiscale.trim().length() == 16) {
						denom1 = TestString.substring(0, 24).trim() + " " + TestString.substring(24).trim();
					} else
						denom1 = TestString.trim();
					String Den1 = controllaStringa(denom1);
					// Names longer than 45 characters are split by aggiustaDenom and the second
					// part is printed on its own line under the name column.
					int RigaMax = 45;
					aggiust.removeAllElements();
					if (Den1.length() > RigaMax) {
						aggiust = aggiustaDenom(Den1, RigaMax);
					} else {
						aggiust.addElement(Den1);
					} // end if per denominazione troppo lunga
					if (Line.substring(27, 27 + 3)
					.toUpperCase().startsWith("INP")) {
						String CodFiscDich = "     ---   " ;
						String CodFiscAmmi =  "     ---   ";
						String CodFiscSede = "     ---   ";
						// Each of the three codes keeps its dash placeholder when blank or "0";
						// the second and third are read from 392-403 and 463-474.
						if (Line.substring(38, 54).trim().equals(""))
							;
						else if (Line.substring(38, 54).trim().equals("0"))
							;
						else
							CodFiscDich = Line.substring(38, 54).trim();
						
						if (Line.substring(392, 403).trim().equals(""))
							;
						else if (Line.substring(392, 403).trim().equals("0"))
							;
						else
							CodFiscAmmi = Line.substring(392, 403).trim();

						if (Line.substring(463, 474).trim().equals(""))
							;
						else if (Line.substring(463, 474).trim().equals("0"))
							;
						else
							CodFiscSede = Line.substring(463, 474).trim();
												
						T9 =
							esito
								+ "  "
								+ Protoc
								+ "         "
								+ CodFiscDich
								+ "           "
								+ CodFiscAmmi
								+ "         "
								+ CodFiscSede;
								raf.write(T9 + "\n");
					} else {
						T9 =
							esito
								+ "  "
								+ Protoc
								+ "     "
								+ CodiceFiscale
								+ "  "
								+ aggiust.elementAt(0);
								raf.write(T9 + "\n");
							if (aggiust.size() > 1) {	
								T9 =
								"                                        "
									+ aggiust.elementAt(1);
									raf.write(T9 + "\n");
					}
					}
				}
			Line = rdr.readLine();
			} // end while	
			rdr.close(); 
			// In RR mode raf stays open for the writers that follow; scriviRicevuteEdElenco closes
			// it.
			if (!tipoFunzione.equals("RR")) {
				raf.close();
			}
			return kRow;
		} catch (IOException x) {
			x.printStackTrace();
			kRow = 2;
			rdr.close();
			raf.close();
		} catch (RuntimeException x) {
			x.printStackTrace();
			kRow = 2;
			rdr.close();
			raf.close();
		}
		return kRow;
	} // end leggiFilePerElenco

	/**
	 * Only the first line is checked. Its 18th character must be 'P' (file accepted) or 'Z' (file
	 * rejected). Anything else, or an empty file, returns 1. IOException is the only exception
	 * caught here.
	 */
	public int leggiPrimoRecord(String FNomedelfile) {
	// legge e controlla il primo record del file
	String InputLine = null;
	int err = 0;

		BufferedReader rdr;
		try {
			rdr = new BufferedReader(new FileReader(FNomedelfile));
		} catch (FileNotFoundException je) {
			
			return 1;
		}
		try {			
			InputLine = rdr.readLine();
			// la seguente riga controlla che la versione sia 
			// sensata come corrispondenza col documento
			if (InputLine != null && InputLine.length() >= 18 && (InputLine.substring(17, 17 + 1).equals("P") || 
				InputLine.substring(17, 17 + 1).equals("Z") ))
				{
				// The result of controllaVersione becomes the return value of this method.
				err = controllaVersione(InputLine);			
				}
			else
				err = 1;
			rdr.close();
		} catch (IOException e) {
			e.printStackTrace();
			err = 2;
		} finally {
			try {
				rdr.close();
			} catch (IOException e1) {
			}
		}
		return err;
	} // end leggiPrimoRecord

	/**
	 * An IOException from opening the output file in leggiFilePerElenco becomes result 2.
	 */
	private int scriviElencoRicevute() {
	// crea le righe di elenco delle ricevute
	int err = 0;
	
	try {
		err = leggiFilePerElenco();
	} catch (IOException e) {
		err = 2;
	}			
	return err;
	} // end scriviElencoRicevute

	/**
	 * Returns 0 on success, 1 for a missing or unrecognized input, 2 on read, write or format
	 * errors, or a nonzero result from the version check; an unknown function code returns 0 and
	 * writes nothing.
	 */
	public int scriviFile(String tipoFunzione, String nomeFileIn, String nomeFileOut) {
	int err = 0;
	// Scrive nel file di destinazione la parte richiesta;
	// tipoFunzione e' il tipo di scrittura
	this.nomeFileIn = nomeFileIn;
	this.tipoFunzione = tipoFunzione;

	this.nomeFileOut = nomeFileOut;
	// A new counter object per call, so totals printed by controlloRicevute cover this call only.
	cr = new ContatoriRicevute();
	

	err = leggiPrimoRecord(this.nomeFileIn);
	if (err == 0) {
		// "RE", "RE1" and "RE2" all start with "RE" and share the list writer, which then filters
		// rows by the exact code.
		if (tipoFunzione.startsWith("RE")) 
			err = this.scriviElencoRicevute();
		if (tipoFunzione.equals("RF"))
			err = scriviRicevutaFile();
		if (tipoFunzione.equals("RR")) 
			err = scriviRicevuteEdElenco();
	}

	return err;	
	} // end scriviFile

	
	
	/**
	 * Writes the "@&" line that separates sections in the RR output; a write error is ignored.
	 */
	private void scriviNuovaSezione() {
		try {
			raf.write("@&"+"\n");
		} catch (IOException e) {
		}
	}
	
	/**
	 * Writes the receipt for the first record and, for an accepted file with rejected documents,
	 * appends one block per 'Q' record from the rest of the file.
	 */
	private int scriviRicevutaFile() {
	// produce la ricevuta del file con l'elenco dei documenti scartati
	
	String A = "";
	// input data
	BufferedReader dr = null;

	String Linea;
	String Linea0 = "";
	String T1 = "";
	
	Integer IScar = null;
	int esito = 0;
	
	try {
		dr = new BufferedReader(new FileReader(this.nomeFileIn));
		
		String TD = "";
		A = "";
		StringBuffer Sb = new StringBuffer();
		
		int kPrey = 81; // record di tipo 'Q'
		totaleRighe = 0;
		totalePagine = 0;		
		Linea0 = dr.readLine();  // prima riga
		
		this.setTestataGenerale(Linea0);
		
			// A first record of type 'P' is an accepted file; leggiPrimoRecord has already limited
			// it to 'P' or 'Z', so 'Z' takes the rejected-file receipt.
			if (Linea0.substring(17, 17 + 1).equals("P"))
				Linea = CreaStringaRicFile(Linea0);
			else
				Linea = creaStringaScarti(Linea0);
		// The rejected count at 347 is parsed untrimmed; only a count above zero on an accepted
		// file makes the rest of the file be scanned.
		IScar = Integer.valueOf(Linea0.substring(347, 347 + 6));
		TD = Linea0.substring(523, 523 + 30).trim();

		if (IScar.intValue() > 0
			&& Linea0.substring(17, 17 + 1).equals("P")) {
		totaleRighe = totaleRighe + 5;

		String Riga = dr.readLine();
		while (Riga != null) {
			// Lines of 2 characters or fewer are skipped; only records of type 'Q' are described.
			if (Riga.length() > 2) {
				if (Riga.substring(17, 17 + 1).charAt(0)
					== kPrey) {
					Sb.append(CreaStringa2(Riga));
				}
			}

			Riga = dr.readLine();
		} // while records
		T1 = Sb.toString();
		A = T1;
	} else
		A = "";
		
			try {
				dr.close();
			} catch (IOException e1) {
				return  1;
			}
			// The output is opened only after the whole input has been read and the text built.
			if (!tipoFunzione.equals("RR")) {
				raf = new BufferedWriter(new FileWriter(nomeFileOut));
			}
			T1 = "";
			if (!flagTestata) {
				T1 = "\n\n             ~2ELENCO DEI DOCUMENTI SCARTATI DEL FILE: " + TD + "~1\n";
			} else
				T1 = "\n\n";
		
			
			if (!A.equals(""))
				raf.write(Linea + T1 + A);
			else
				raf.write(Linea);
			raf.write( "\n");
			
			if (!tipoFunzione.equals("RR")) {
				raf.close();
			}
			return esito;

	} catch (Throwable e) {
		e.printStackTrace();
			
		try {
			dr.close();
		} catch (IOException e1) {
			return  1;
		}
		try {
			raf.close();
			File file = new File(nomeFileOut);
			file.delete();
		} catch (Throwable x) {
		}
		return 2;
	}
} // end scriviRicevutaFile

	/**
	 * Used by the RR chain: writes one receipt per 'R' or 'Q' record, built by
	 * TestoSingolaRicevuta12 with the current 'P' record as context, then appends the summary from
	 * controlloRicevute.
	 */
	private int scriviRicevute() throws IOException {	
	// crea le righe di ricevute
	int kRow = 0;
	int fk = 0;
	
	String T10 = "";	
	BufferedReader rdr = null;
	boolean primo;
	final char singoletto = (char)   12; // salto pagina
	String riga = "";
	String LinePN = ""; // prima riga registrazione
	Ricevuta12 ricevuta = new TestoSingolaRicevuta12();		

	try {
		rdr = new BufferedReader(new FileReader(this.nomeFileIn));
		primo = true;
	} catch (FileNotFoundException e2) {
		kRow = 1;
		if (rdr != null) rdr.close();
		raf.close();
		return kRow;
	}

	try {
		while ((riga = rdr.readLine()) != null) {
			if (riga.length() < 2) {
				System.out.println("lunghezza errata");
				rdr.close();
				return kRow;
			}
			// Reading stops at the first 'Z' record or at the first record whose type at 27 starts
			// with "SC".
			if (riga.substring(17, 17 + 1).equals("Z"))
				fk = 1;
			if (riga.substring(27, 27 + 3).startsWith("SC"))
				fk = 1;
			if (fk != 0) {
				break;
			}		
			if (!riga.substring(17, 17 + 1).equals("P")) {
			} else {
				// Each 'P' record replaces LinePN, so every following document receipt is built
				// with the header of its own file.
				setTestataGenerale(riga);
				LinePN = riga;
			}
			if (
				riga.substring(17, 17 + 1).equals("R")
					|| riga.substring(17, 17 + 1).equals("Q")
					) {

				if (tipoFunzione.equals("RR")) {
					ricevuta.setVOpzioni(VOpzioni);
				}
				if (tipoFunzione.equals("RR")) {
					// getTesto also receives the shared counters, which controlloRicevute reads
					// once the loop ends.
					T10 = ricevuta.getTesto(LinePN, riga, cr,new Integer(3));
				}
				// The first receipt follows the "@&" section marker; each later one is preceded by
				// a form feed so it starts a new page.
				if (primo) {
					if (tipoFunzione.equals("RR")) {
						scriviNuovaSezione();
					}
					raf.write(T10);
					primo = false;				
				} 
				else
					raf.write(singoletto + T10);
			}
		}
		
		String S5 = controlloRicevute();
		if (!S5.equals(""))
			raf.write(singoletto + S5);
		
		// raf is not closed on the normal path, so scriviElencoRicevute can still append the list
		// section.
		raf.write( (int) '\n');
		rdr.close();		
		return kRow;
	} catch (IOException x) {
		x.printStackTrace();
		kRow = 2;
		rdr.close();
		raf.close();
	}
	return kRow;
	} // end scriviRicevute

	/**
	 * RR mode opens the output once here and shares raf with the three writers. Each of them
	 * checks tipoFunzione for "RR" and then neither opens nor closes raf. The order fixes the
	 * layout: file receipt, then the single receipts, then the list. The first writer that returns
	 * nonzero stops the chain; raf is closed in every case.
	 */
	private int scriviRicevuteEdElenco() {

	int err = 0;
	String Op = "";
	
	// Option "1" gives flags true and false, "2" false and true, "3" and a missing option both
	// true; any other value leaves VOpzioni empty.
	Op= leggi_opzioni();
	VOpzioni.removeAllElements();
	if (Op.equals("1")) {
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(false));
	} 
	if (Op.equals("2")) {
		VOpzioni.addElement(new Boolean(false));
		VOpzioni.addElement(new Boolean(true));
	}
	if (Op.equals("3")) {
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(true));
	}
	if (Op.equals("")) {
		VOpzioni.addElement(new Boolean(true));
		VOpzioni.addElement(new Boolean(true));
	}
	
	try {
	
		raf = new BufferedWriter(new FileWriter(this.nomeFileOut));
		// Each early return still runs the finally block, which closes raf.
		if ((err = scriviRicevutaFile()) != 0)
			return err;
		
		if ((err = scriviRicevute()) != 0)
			return err;
		err = scriviElencoRicevute();
		
		raf.close();
	} catch (IOException e) {
		err = 2;
	} finally {
		try {
			if (raf != null)
				raf.close();
		} catch (IOException e) {
		}
	}
	return err;
	} // end scriviRicevuteEdElenco
	
	
	
	/**
	 * Parses the trimmed text as a long and rethrows NumberFormatException; "12" gives 12 and "A1"
	 * throws, which is how leggiFilePerElenco tests the year field.
	 */
	private long trasformaStringa(String S1) throws NumberFormatException{
		// trasforma la stringa in long
		long r = 0;
		try {
			r = Long.parseLong(S1.trim());
		} catch (NumberFormatException g2) {
			throw g2;
		}
		return r;
		} // end trasformaStringa	
} // end class

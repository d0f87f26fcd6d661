/*
 * Turns a fixed-width P record and an R or Q record into labelled text lines for a filing receipt.
 * A caller sets both records, the output mode and optionally the unico prefix, then asks getDato
 * for one string or getDatoVettore for a list of lines; each maps a keyword to one private
 * extractor that reads fixed substrings and mostly shows blank, "0" or zero-filled fields as
 * "---". Mode "I" mostly swaps line breaks for <br> and bold markers for <strong>, "P" mostly
 * drops markers, and other modes keep the raw "~2", "~1" and "~S" markers. The irregularity
 * builders set error_0021, which controllaCF and getSegnal read, so irregularities should be built
 * before signals.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta07
{

	/**
	 * Rows of the quadri file for the code last passed to leggiQuadri, rebuilt on every getQuadri
	 * or getQuadriUNI call. Each row is read as a four-digit start offset and a four-digit end
	 * offset into recordR_Q, followed by a label. It is null until the first load.
	 */
	private Vector tabellaQuadri;
	/**
	 * Platform path separator that leggiQuadri uses to build the quadri file name.
	 */
	private static String FS = File.separator;
	private String modello = "";
	/**
	 * Set during getIrreg and getIrreg_INPDAP when an error slot carries "*", and reset to false
	 * at the start of each of those calls. getAster exposes it, so it reflects only the latest
	 * irregularity list.
	 */
	protected boolean asterisco = false;
	/**
	 * P record text. The methods that read it use fixed offsets up to position 653. If it is left
	 * at its empty default, any of them throws StringIndexOutOfBoundsException, so setRecordP must
	 * be called first.
	 */
	private String recordP = "";
	/**
	 * R or Q record text. Every offset in this class is a Java substring bound, start inclusive
	 * and end exclusive. Position 17 holds "R" or "Q", and positions 27 to 32 hold the model code,
	 * whose first three characters drive most branches. getHashRicevuta reads up to position 2039.
	 */
	private String recordR_Q = "";
	/**
	 * Output mode. "I" and "P" choose the line break and the highlight markup. "E" also selects
	 * the prog subfolder for quadri files and the short espressa/non espressa form of the
	 * per-mille choices. Any other value keeps the default markers.
	 */
	private String tipoChiamata = "";
	/**
	 * Code prefix set by setDatiContUnico. getDatiContUnico keeps only slots whose trimmed code
	 * starts with it and returns nothing while it is blank. getDato uses "R", "V" and "S" here to
	 * pick which quadri file code to read.
	 */
	private String tipoUnico = "";
	/**
	 * Either "" or "1". The irregularity builders clear it, then set it to "1" on error code 0021.
	 * controllaCF then gives Q records a capital "I" opening, and getSegnal skips its own codice
	 * fiscale check for Q records, so the notices are not listed twice.
	 */
	private String error_0021 = "";
	/**
	 * Written by getDatiCont. It is false only when a U model record declares none of the quadri
	 * that the method looks for, which adds the line "Non risultano quadri compilati".
	 */
	private boolean senzadati = true;
	/**
	 * Holds the decoder that leggiDiagn last fetched for a model code.
	 */
	private DiaDecoder DD = null;

	/**
	 * Splits a name longer than lung into two display lines. A name that fits leaves the vector
	 * empty, so callers call this only for longer text. It walks back through the spaces until the
	 * head fits, and puts everything after that space into the second element, which is not
	 * shortened further. Example with lung 10: "ALFA BETA GAMMA" is cut at index 9 to "ALFA BETA",
	 * and the second element is comune.substring(10), "GAMMA".
	 */
	private Vector aggiustaDenom(String comune,int lung)
	{
		Vector denom = new Vector();
		int finito = 0;
		String num="";
		String denominazione="";
		if (comune.length()>lung)
		{
			int primospazio=0;
			finito=0;
			denominazione=comune;
			// Each pass drops the last word. If no space is left while the head is still too long,
			// the original text is cut hard at lung and finito stops the loop, so the word-based
			// pieces below are not added.
			while (denominazione.length()>lung && finito==0)
			{
				primospazio=denominazione.lastIndexOf(" ");
				if (primospazio==-1)
				{
					denom.addElement(comune.substring(0,lung));
					denom.addElement(comune.substring(lung));
					finito=1;
				}
				else
				{
					denominazione=denominazione.substring(0,primospazio);
				}
			}
			if (finito==0)
			{
				denom.addElement(denominazione);
				// primospazio is an index into the original text as well, because every cut keeps
				// a prefix of it. The tail therefore starts just past the last space removed.
				denom.addElement(comune.substring(primospazio+1));
			}
		}
		return denom;
	};

	/**
	 * Returns a money amount right-aligned in lung characters, followed by ",00". formattaImporto
	 * first adds the thousands dots. The result is left-padded with zeros to lung, and the leading
	 * zeros then turn into spaces, except in the last position. Example with lung 16: "0001234567"
	 * becomes "1.234.567", is padded to "00000001.234.567", and is shown as "       1.234.567,00".
	 * An empty value gives fifteen spaces, "0" and ",00", which callers test for as "0,00" after
	 * trimming.
	 */
	public String allineaImporto(String qual,int lung)
	{
		String impo = "";
		String solonumero = "";
		qual = formattaImporto(qual);
		char v[] = new char[lung];
		char y[] = new char[lung];
		int trovato = 0;
		// Text already longer than lung is not shortened here, but only its first lung characters
		// are copied below, so the rest is lost.
		while(qual.length() < lung)
			qual = new StringBuffer("0").append(qual).toString();
		for(int i = 0; i < lung; i++)
		{
			v[i] = qual.substring(i, i + 1).charAt(0);
			// trovato flips at the first non-zero character, so zeros inside the number stay. The
			// test i < lung - 1 keeps at least one digit, so an all-zero value shows as "0".
			if(v[i] == '0' && trovato == 0 && i < lung - 1)
				y[i] = ' ';
			else
			{
				trovato = 1;
				y[i] = v[i];
			}
		}

		impo = new String(y);
		// A value that formats to "--" gets three leading spaces and no decimals. This happens for
		// the input "--", which formattaImporto reads as a minus sign followed by "-".
		if (impo.trim().equals("--"))
			qual = new StringBuffer("   ").append(impo).toString();
		else
			qual = new StringBuffer(String.valueOf(impo)).append(",00").toString();
		return qual;
	};

	/**
	 * Right-aligns a number in lung characters: it left-pads with zeros, then turns the leading
	 * zeros into spaces while keeping the last digit. Example with lung 8: "45" becomes "00000045"
	 * and then "      45". "0003" becomes "       3", so callers that trim get the number without
	 * its leading zeros. Longer input keeps only its first lung characters.
	 */
	public String allineaNumero(String qual,int lung)
	{
		String solonumero = "";
		char v[] = new char[lung];
		char y[] = new char[lung];
		int trovato = 0;
		while(qual.length() < lung)
			qual = new StringBuffer("0").append(qual).toString();
		for(int i = 0; i < lung; i++)
		{
			v[i] = qual.substring(i, i + 1).charAt(0);
			if(v[i] == '0' && trovato == 0 && i < lung - 1)
				y[i] = ' ';
			else
			{
				trovato = 1;
				y[i] = v[i];
			}
		}

		solonumero = new String(y);
		return solonumero;
	};

	// Wraps the text at 78 characters for the first line and 68 for the following ones
	private String contaCaratteri(String valore)
	{
		// Each pass cuts at the last space within the current limit and drops that space; if there
		// is no space, the cut falls hard at the limit. Pieces after the first are joined with a
		// newline and ten spaces. The final remainder gets that prefix too, so text that needs no
		// cut comes back starting with a newline and the indentation.
		String spazio = " ";
		String spazio2 = "";
		int righe = 0;
		int max = 78;
		while(valore.length() > max)
        {
                int cnt = 0;
                int flag = 0;
                cnt = valore.substring(0, max).lastIndexOf(spazio);
                if (cnt == -1)
                {
                flag = 1;
                cnt = max;
                }
                String spazio1 = valore.substring(0, cnt);
                if (flag == 0) cnt++;
                if (righe > 0) spazio2 = new StringBuffer(String.valueOf(spazio2)).append("\n          ").toString();
                spazio2 = new StringBuffer(String.valueOf(spazio2)).append(spazio1).toString();
                righe++;
                // Example: a 100-character text whose last space within the first 78 characters is
                // at index 70 yields those 70 characters as the first line. The 29 characters
                // after the space remain, and the step below adds them on a new indented line.
                valore = valore.substring(cnt);
                max = 68;
        }
		if (valore.length() > 0) spazio2 = new StringBuffer(String.valueOf(spazio2)).append("\n          ").append(valore).toString();
	    return spazio2;
	}

	/**
	 * Splits text into pieces of at most max characters, cutting at the last space inside the
	 * first max characters and trimming each piece. Example with max 12: "ALFA BETA GAMMA" is cut
	 * at index 9, giving "ALFA BETA" and then "GAMMA". The vector always holds at least one
	 * element; empty text gives a single "".
	 */
	private Vector contaCaratteri(String valore, int max)
	{
		String spazio = " ";
		String daoutput = "";
		Vector out = new Vector();
		int cnt = 0;
		String spazio1 = "";
        spazio1 = valore;
        while(spazio1.length() > max)
        {
                // The window is trimmed before the search, so a space in its very last position is
                // not used as a cut point.
                cnt = spazio1.substring(0, max).trim().lastIndexOf(spazio);
                if (cnt==-1) cnt = max;
                daoutput = spazio1.substring(0, cnt).trim();
                out.addElement(daoutput);
                // After a hard cut the remainder starts right at the cut, as no space is dropped.
                if (cnt!=max) spazio1 = spazio1.substring(cnt + 1).trim();
                else spazio1 = spazio1.substring(cnt).trim();
                daoutput = "";
        }
        // The last piece is always added.
        out.addElement(spazio1);
	    return out;
	}

	/**
	 * Builds the notices about the outcome of the codice fiscale check, but only for model codes
	 * starting with SC, CNM, U, 77, 730 or IVA; other models get an empty vector. The status digit
	 * at 618 (taxpayer) and, for 730, at 621 (spouse) is read as follows: "3" means wrong; "2"
	 * with reason "03" in the two positions before it means base of an omocodice; any other "2"
	 * means not registered, which adds a second line.
	 */
	private Vector controllaCF(String record,String chiamante)
	{
		Vector DataVector = new Vector();
		if ( (recordR_Q.substring(27,30).startsWith("SC"))||(recordR_Q.substring(27,30).startsWith("CNM"))
			||(recordR_Q.substring(27,30).startsWith("U"))||(recordR_Q.substring(27,30).startsWith("77"))||
			(recordR_Q.substring(27,30).startsWith("730"))||(recordR_Q.substring(27,30).startsWith("IVA")) )
		{
			String cc = getContr_CF();
			String incipit="I";
			// The opening "- i" turns each notice into a list item. R records use it, and so do Q
			// records whose error_0021 is not "1"; otherwise the notice starts with a capital "I".
			if ((recordR_Q.substring(17,18).equals("R"))||(recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
			{
				incipit = "- i";
			}
			// For non-730 models only the taxpayer is checked, and a "3" status is reported
			// whoever the caller is.
			if (!recordR_Q.substring(27,30).startsWith("730"))
			{
				if (recordR_Q.substring(618,619).equals("2"))
				{
					if (recordR_Q.substring(616,618).equals("03"))
					{
						DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] risulta base di omocodice").toString());
					}
					else
					{
						DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] non risulta registrato").toString());
						DataVector.addElement("  in anagrafe tributaria");
					}
				}
				else
				{
					if (recordR_Q.substring(618,619).equals("3"))
					{
						DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] risulta errato").toString());
					}
				}
			}
			else
			{
				// For 730 models the caller decides. With "I", used by the irregularity lists, the
				// opening is forced to a capital letter and "3" statuses are reported. Any other
				// caller forces "- i" and gets only the "2" cases.
				if (chiamante.equals("I"))
				{
					incipit = "I";
					if (recordR_Q.substring(618,619).equals("3"))
					{
						DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] risulta errato").toString());
					}
					if (recordR_Q.substring(618,619).equals("2"))
					{
						if (recordR_Q.substring(616,618).equals("03"))
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] risulta base di omocodice").toString());
						}
						else
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] non risulta registrato").toString());
							DataVector.addElement("  in anagrafe tributaria");
						}
					}
						// The spouse's codice fiscale is read from 231 to 247 and checked against
						// status 621 and reason 619 to 621, in the same order as the taxpayer's.
						cc = recordR_Q.substring(231,247);
						if (recordR_Q.substring(621,622).equals("3"))
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del coniuge dichiarante [").append(cc).append("] risulta errato").toString());
						}
						if (recordR_Q.substring(621,622).equals("2"))
						{
							if (recordR_Q.substring(619,621).equals("03"))
							{
								DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del coniuge dichiarante [").append(cc).append("] risulta base di omocodice").toString());
							}
							else
							{
								DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del coniuge dichiarante [").append(cc).append("] non risulta registrato").toString());
								DataVector.addElement("  in anagrafe tributaria");
							}
						}
				}
				else
				{
					incipit = "- i";
					if (recordR_Q.substring(618,619).equals("2"))
					{
						if (recordR_Q.substring(616,618).equals("03"))
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] risulta base di omocodice").toString());
						}
						else
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del contribuente [").append(cc).append("] non risulta registrato").toString());
							DataVector.addElement("  in anagrafe tributaria");
						}
					}
					// The same spouse check without the "3" case, matching the taxpayer part of
					// this branch.
					cc = recordR_Q.substring(231,247);
					if (recordR_Q.substring(621,622).equals("2"))
					{
						if (recordR_Q.substring(619,621).equals("03"))
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del coniuge dichiarante [").append(cc).append("] risulta base di omocodice").toString());
						}
						else
						{
							DataVector.addElement(new StringBuffer(String.valueOf(incipit)).append("l codice fiscale del coniuge dichiarante [").append(cc).append("] non risulta registrato").toString());
							DataVector.addElement("  in anagrafe tributaria");
						}
					}
				}
			}
		}
		return DataVector;
	}

	/**
	 * Describes a partial substitute declaration; the signal builders call it for 77S records. It
	 * returns "" unless positions 1926 to 1949 hold a protocol, meaning they are not blank, "0" or
	 * 23 zeros. The text names the earlier protocol (1926 to 1943) with its suffix (1943 to 1949).
	 * When present, it also gives the two certification counts and the quadri ST and SX.
	 */
	private String controllaSostitutiva()
	{
		String dati = "";
			String spazio2 = "";
			String ricevuta = "";
            String dipendenti = "";
			String autonomi = "";
			String conteggio = "";
            String elencoquadri = "";
            String quadri = "";
            String Reseuq = "";
            String A_CAPO = "\n";
            if (tipoChiamata.equals("I")) A_CAPO = "<br>";
			if (tipoChiamata.equals("P")) A_CAPO = "\n";
			if (!recordR_Q.substring(1926,1949).trim().equals("") && !recordR_Q.substring(1926,1949).trim().equals("0") && !recordR_Q.substring(1926,1949).trim().equals("00000000000000000000000"))
	        {
	        	Reseuq = new StringBuffer(String.valueOf(A_CAPO)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con").toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append("\n protocollo ").append(recordR_Q.substring(1926,1943)).toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append(" - ").append(recordR_Q.substring(1943,1949)).toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append(" ed e' composta da:").toString();
	        	// A blank, "0" or "00000000" field hides the line.
	        	if (!recordR_Q.substring(1951,1959).trim().equals("")  && !recordR_Q.substring(1951,1959).trim().equals("0") &&
	        	!recordR_Q.substring(1951,1959).trim().equals("00000000"))
	        	{
					conteggio = recordR_Q.substring(1951,1959).trim();
					// Counts are right-aligned in eight characters. For example, "00000012" is not
					// all zeros, so it is kept and shown as "      12".
					conteggio = allineaNumero(conteggio,8);
				    dipendenti = new StringBuffer(String.valueOf(A_CAPO)).append("    Certificazioni lavoro dipendente e assimilati: ").append(conteggio).toString();
				}
				if (!recordR_Q.substring(1959,1967).trim().equals("") && !recordR_Q.substring(1959,1967).trim().equals("0") &&
	        	!recordR_Q.substring(1959,1967).trim().equals("00000000"))
	        	{
					conteggio = recordR_Q.substring(1959,1967).trim();
					conteggio = allineaNumero(conteggio,8);
					autonomi = new StringBuffer(String.valueOf(A_CAPO)).append("    Certificazioni lavoro autonomo e provvigioni : ").append(conteggio).toString();
				}
	        	// The ST flag leaves two trailing spaces, so both flags give "ST  SX" and SX alone
	        	// gives "SX".
	        	if (recordR_Q.substring(1949,1950).trim().equals("1")) elencoquadri = "ST  ";
	        	if (recordR_Q.substring(1950,1951).trim().equals("1")) elencoquadri = new StringBuffer(String.valueOf(elencoquadri)).append("SX").toString();
				if (!elencoquadri.equals("")) quadri = new StringBuffer(String.valueOf(A_CAPO)).append("    Quadri: ").append(elencoquadri).toString();
				ricevuta = new StringBuffer(String.valueOf(Reseuq)).append(dipendenti).append(autonomi).append(quadri).toString();

	        }
	        return ricevuta;
	}

	/**
	 * Returns the text with every double quote and every opening and closing parenthesis removed
	 * (character codes 34, 40 and 41); all other characters are copied in order. Example: "ALFA
	 * (BETA)" becomes "ALFA BETA".
	 */
	private String controllaStringa(String daconv)
	{
		String deffe="";
        int lun2=daconv.length();
		int valP=40;
		int valA=41;
		int valV=34;
		int i;
		char def_char;

		for (i=0;i<lun2;i++)
		{
			def_char=daconv.charAt(i);
			if (def_char!=valV && def_char!=valP && def_char!=valA)
			{
				deffe=new StringBuffer(String.valueOf(deffe)).append(daconv.substring(i,i+1)).toString();
			}
		}
		return deffe;
	}

	/**
	 * Inserts a dot every three digits counting from the right, and keeps a leading minus sign.
	 * After the sign, leading zeros are removed but one digit is kept, so "0000" gives "0".
	 * Example: "0001234567" shrinks to "1234567", which has seven characters, so the head is the 7
	 * % 3 = 1 character "1", followed by ".234" and ".567", giving "1.234.567". The characters are
	 * not checked to be digits.
	 */
	public String formattaImporto(String daform)
	{
		String daout = "";
		String fv = "";
		String fcifra = "";
		String fa = "";
		String fc = "";
		String resto = "";
		int valpos = 0;
		int len = 0;
		fa = daform.trim();
        // Empty or all-blank input has no sign and passes through as empty.
        if (fa.startsWith("-") )
        {
		   fv = fa.substring(0,1);
		   fcifra = fa.substring(1);
        }
		else
		   fcifra = fa;
        // Leading zeros of a zero-filled field are dropped, so they get no dots.
        while (fcifra.length() > 1 && fcifra.startsWith("0")) fcifra = fcifra.substring(1);
        len = fcifra.length();
		String impo = "";
		// Values of up to three characters need no dots and pass through unchanged.
		if (len>3)
		{
			int a = 0;
			resto = len%3+"";
			// valpos is the length of the head group before the first dot; it is 0 when the length
			// is a multiple of three.
			if (resto.length() == 1) valpos = Integer.parseInt(resto); else valpos = 0;
			int cifreIniziali = valpos;
			
		 	if(valpos > 0)
				impo = fcifra.substring(0,valpos);
			a = valpos;
			valpos = len/3;
			if (valpos >= 1)
			{
				for(int i = 0; i < valpos; i++)
				{
					// With no head group, the first triple must not start with a dot: "123456"
					// gives "123" and then ".456", so "123.456".
					if(cifreIniziali == 0 && i == 0)
					{
						impo = new StringBuffer(String.valueOf(impo)).append(fcifra.substring(a,a+3)).toString();
					}
					else
					{
						impo = new StringBuffer(String.valueOf(impo)).append('.').append(fcifra.substring(a,a+3)).toString();
					}
					a = a + 3;
				}
			}
		}
		else
			impo = fcifra;
		// The sign removed above goes back in front, so "-1234" gives "-1.234".
		if (fv.equals("-"))
			impo = new StringBuffer(String.valueOf(fv)).append(impo).toString();
		return impo;
	}

	/**
	 * Returns the spouse's cinque per mille choice. Position 402 must be "0"; a "0" there with
	 * anything other than "0" at 403 counts as an anomaly and returns " espressa con anomalia" at
	 * once. The choice flags at 366, 367 and 368 are tested in that order. The first "1" picks the
	 * description and the beneficiary code, from 369-380, 380-391 or 391-402 respectively, each 11
	 * characters long.
	 */
	private String get5XMilleConiuge()
	{
		String DaRitorn = "non espressa";
		String spiegaz = "";
		String daccont = "";
		String daccont1 = "";
		String daccont2 = "";
		String daccont3 = "";
		String A_CAPO = "\n";
		String to = "";
		if (tipoChiamata.equals("I")) A_CAPO = "<br>";
		if (tipoChiamata.equals("P")) A_CAPO = "\n";
		if (recordR_Q.substring(402,403).equals("0") && !recordR_Q.substring(403,404).equals("0"))
			return " espressa con anomalia";
		else
		{
			// When 402 is not "0", no choice is read and spiegaz stays empty, so the result below
			// is "non espressa" in either form.
			if (recordR_Q.substring(402,403).equals("0") && recordR_Q.substring(403,404).equals("0"))
			{
				// A beneficiary code that is blank, "0" or eleven zeros stays empty, so nothing
				// follows "Codice fiscale del beneficiario:" in that case.
				if (!recordR_Q.substring(369,380).equals("00000000000") && !recordR_Q.substring(369,380).trim().equals("") && !recordR_Q.substring(369,380).trim().equals("0"))
				{
					daccont1 = recordR_Q.substring(369,380);
				}

				if (!recordR_Q.substring(380,391).equals("00000000000") && !recordR_Q.substring(380,391).trim().equals("") && !recordR_Q.substring(380,391).trim().equals("0"))
				{
					daccont2 = recordR_Q.substring(380,391);
				}

				if (!recordR_Q.substring(391,402).equals("00000000000") && !recordR_Q.substring(391,402).trim().equals("") && !recordR_Q.substring(391,402).trim().equals("0"))
				{
					daccont3 = recordR_Q.substring(391,402);
				}
				if (recordR_Q.substring(366,367).equals("1"))
				{
					daccont = daccont1;
					to = "Sostegno delle organizzazioni non lucrative di utilita' sociale, ";
					to = new StringBuffer(String.valueOf(to)).append(A_CAPO).append("delle associazioni di promozione sociale e delle associazioni riconosciute").toString();
					spiegaz = to;
				}
				else
				{
					if (recordR_Q.substring(367,368).equals("1"))
					{
						daccont = daccont2;
						to = "Finanziamento agli enti della ricerca scientifica e della Universita'";
						spiegaz = to;
					} else
					if (recordR_Q.substring(368,369).equals("1"))
					{
						daccont = daccont3;
						to = "Finanziamento agli enti della ricerca sanitaria";
						spiegaz = to;
					}
				}
			}
		}
		// Some cases get only whether a choice was made, with a leading space: P user types X10
		// and Q20, a delegate code starting with "2000", or mode "E". Everyone else gets the full
		// text with the beneficiary code. If no choice was made, they keep the default "non
		// espressa" without a leading space.
		if (recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") ||recordP.substring(145,161).trim().startsWith("2000") ||tipoChiamata.equals("E"))
		{
			if (!spiegaz.trim().equals(""))
				DaRitorn = " espressa";
			else
				DaRitorn = " non espressa";
		}
		else
		{
			if (!spiegaz.trim().equals(""))
				DaRitorn = new StringBuffer(String.valueOf(A_CAPO)).append(spiegaz).append(A_CAPO).append(" ").append(A_CAPO).append("Codice fiscale del beneficiario: ").append(daccont).toString();
		}
		return DaRitorn;
	}

	/**
	 * Same rules as get5XMilleConiuge, applied to the declarant's fields. The check digits are at
	 * 1937 and 1938, the choice flags at 1901 to 1903, and the beneficiary codes at 1904, 1915 and
	 * 1926, each eleven characters long.
	 */
	private String get5XMilleDichiarante()
	{
		String DaRitorn = "non espressa";
		String spiegaz = "";
		String daccont = "";
		String daccont1 = "";
		String daccont2 = "";
		String daccont3 = "";
		String A_CAPO = "\n";
		String to = "";
		if (tipoChiamata.equals("I")) A_CAPO = "<br>";
			if (tipoChiamata.equals("P")) A_CAPO = "\n";
		if (recordR_Q.substring(1937,1938).equals("0") && !recordR_Q.substring(1938,1939).equals("0"))
			return " espressa con anomalia";
		else
		{
			if (recordR_Q.substring(1937,1938).equals("0") && recordR_Q.substring(1938,1939).equals("0"))
			{
				if (!recordR_Q.substring(1904,1915).equals("00000000000") && !recordR_Q.substring(1904,1915).trim().equals("") && !recordR_Q.substring(1904,1915).trim().equals("0"))
				{
					daccont1 = recordR_Q.substring(1904,1915);
				}
				if (!recordR_Q.substring(1915,1926).equals("00000000000") && !recordR_Q.substring(1915,1926).trim().equals("") && !recordR_Q.substring(1915,1926).trim().equals("0"))
				{
					daccont2 = recordR_Q.substring(1915,1926);
				}
				if (!recordR_Q.substring(1926,1937).equals("00000000000") && !recordR_Q.substring(1926,1937).trim().equals("") && !recordR_Q.substring(1926,1937).trim().equals("0"))
				{
					daccont3 = recordR_Q.substring(1926,1937);
				}
				if (recordR_Q.substring(1901,1902).equals("1"))
				{
					daccont = daccont1;
					to = "Sostegno delle organizzazioni non lucrative di utilita' sociale, ";
					to = new StringBuffer(String.valueOf(to)).append(A_CAPO).append("delle associazioni di promozione sociale e delle associazioni riconosciute").toString();
					spiegaz = to;
				}
				else
				{
					if (recordR_Q.substring(1902,1903).equals("1"))
					{
						daccont = daccont2;
						to = "Finanziamento agli enti della ricerca scientifica e della Universita'";
						spiegaz = to;
					} else
					if (recordR_Q.substring(1903,1904).equals("1"))
					{
						daccont = daccont3;
						to = "Finanziamento agli enti della ricerca sanitaria";
						spiegaz = to;
					}
				}
			}
		}
		if (recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") ||recordP.substring(145,161).trim().startsWith("2000") ||tipoChiamata.equals("E"))
		{
			if (!spiegaz.trim().equals(""))
				DaRitorn = " espressa";
			else
				DaRitorn = " non espressa";
		}
		else
		{
			if (!spiegaz.trim().equals(""))
				DaRitorn = new StringBuffer(String.valueOf(A_CAPO)).append(spiegaz).append(A_CAPO).append(" ").append(A_CAPO).append("Codice fiscale del beneficiario: ").append(daccont).toString();
		}
		return DaRitorn;
	}


	/**
	 * Returns the spouse's otto per mille choice. Position 364 must be "0". The flags at 357 to
	 * 363 are then tested in order, and the first "1" names the beneficiary, so a later flag is
	 * ignored when an earlier one is set. P user type X10, a delegate code starting with "2000",
	 * or mode "E" reduce the answer to "espressa" or "non espressa". Unlike the cinque per mille
	 * methods, this list does not include Q20.
	 */
	private String get8XMilleConiuge()
	{
		String DaRitorn = "non espressa";
		String qualefirmacm="";
		if (recordR_Q.substring(364,365).equals("0"))
		{
			if ((recordR_Q.substring(357,358)).equals("1"))
			{  qualefirmacm = "Stato";
			}
			else if (recordR_Q.substring(358,359).equals("1"))
			{ qualefirmacm = "Chiesa cattolica"; }
			else if (recordR_Q.substring(359,360).equals("1"))
			{ qualefirmacm = "Unione Chiese cristiane avventiste del 7mo giorno"; }
			else if (recordR_Q.substring(360,361).equals("1"))
			{ qualefirmacm = "Assemblee di Dio in Italia";}
			else if (recordR_Q.substring(361,362).equals("1"))
			{ qualefirmacm = "Unione delle Chiese Metodiste e Valdesi"; }
			else if (recordR_Q.substring(362,363).equals("1"))
			{ qualefirmacm = "Chiesa Evangelica Luterana in Italia"; }
			else if (recordR_Q.substring(363,364).equals("1"))
			{ qualefirmacm = "Unione Comunita' Ebraiche Italiane"; }
		}
		if (recordP.substring(60,63).equals("X10") ||recordP.substring(145,161).trim().startsWith("2000") ||tipoChiamata.equals("E"))
		{
			if (!qualefirmacm.trim().equals(""))
				DaRitorn = "espressa";
			else
				DaRitorn = "non espressa";
		}
		else
		{
			if (!qualefirmacm.trim().equals(""))
				DaRitorn = qualefirmacm;
		}
		return DaRitorn;
	}

	/**
	 * Same as get8XMilleConiuge for the declarant, with the check at 1900 and the flags at 1892 to
	 * 1898. getScelta and getScelta730 read the same positions but differ in which P user types
	 * get the short answer.
	 */
	private String get8XMilleDichiarante()
	{
		String DaRitorn = "non espressa";
		String qualefirmacm="";
		if (recordR_Q.substring(1900,1901).equals("0"))
		{
			if ((recordR_Q.substring(1892,1893)).equals("1"))
			{ qualefirmacm = "Stato";
			}
			else if (recordR_Q.substring(1893,1894).equals("1"))
			{ qualefirmacm = "Chiesa cattolica"; }
			else if (recordR_Q.substring(1894,1895).equals("1"))
			{ qualefirmacm = "Unione Chiese cristiane avventiste del 7mo giorno"; }
			else if (recordR_Q.substring(1895,1896).equals("1"))
			{ qualefirmacm = "Assemblee di Dio in Italia";}
			else if (recordR_Q.substring(1896,1897).equals("1"))
			{ qualefirmacm = "Unione delle Chiese Metodiste e Valdesi"; }
			else if (recordR_Q.substring(1897,1898).equals("1"))
			{ qualefirmacm = "Chiesa Evangelica Luterana in Italia"; }
			else if (recordR_Q.substring(1898,1899).equals("1"))
			{ qualefirmacm = "Unione Comunita' Ebraiche Italiane"; }
		}
		if (recordP.substring(60,63).equals("X10") ||recordP.substring(145,161).trim().startsWith("2000") ||tipoChiamata.equals("E"))
		{
			if (!qualefirmacm.trim().equals(""))
				DaRitorn = "espressa";
			else
				DaRitorn = "non espressa";
		}
		else
		{
			if (!qualefirmacm.trim().equals(""))
				DaRitorn = qualefirmacm;
		}
		return DaRitorn;
	}


  /**
   * Lists the administration's name (403 to 463) and codice fiscale (392 to 403). A name over 39
   * characters goes through aggiustaDenom. Its second part is indented with 17 spaces, the width
   * of "Denominazione  : ", so it lines up under the first part; at most two lines are shown.
   */
  private Vector getAmministrazioneAppartenenza() {
    String cOut1 = "---";
    String cOut2 = "---";

    if (!this.recordR_Q.substring(392, 403).trim().equals("")
        && !this.recordR_Q.substring(392, 403).trim().equals("0")) {
      cOut1 = this.recordR_Q.substring(392, 403).trim();
    }
    if (!this.recordR_Q.substring(403, 463).trim().equals("")) {
      cOut2 = this.recordR_Q.substring(403, 463).trim();
    }

    Vector<String> vOut = new Vector<String>();
    Vector<String> vTemp = new Vector<String>();
    if (cOut2.length() > 39) {
      vTemp = aggiustaDenom(cOut2, 39);
    } else {
      vTemp.addElement(cOut2);
    }
    vOut.addElement("Denominazione  : " + vTemp.elementAt(0));
    if (vTemp.size() > 1) {
      vOut.addElement("                 " + vTemp.elementAt(1));
    }
    vOut.addElement("Codice fiscale : " + cOut1);
    return vOut;
  }

  /**
   * Same layout as getAmministrazioneAppartenenza for the declaring administration. It reads the
   * codice fiscale at 38 to 54, the name at 246 to 306, and two seven-character entity codes:
   * INPDAP at 89 to 96 and MEF at 96 to 103. Blank or "0" codes show as "---".
   */
  private Vector getAmministrazioneDichiarante() {
    String cInfoFiscale = "---";
    String cDenominazione = "---";
    String cInfoMEF = "---";
    String cInfoINPDAP = "---";

    if (!this.recordR_Q.substring(38, 54).trim().equals("")
        && !this.recordR_Q.substring(38, 54).trim().equals("0")) {
      cInfoFiscale = this.recordR_Q.substring(38, 54).trim();
    }
    if (!this.recordR_Q.substring(246, 306).trim().equals("")) {
      cDenominazione = this.recordR_Q.substring(246, 306).trim();
    }
    if (!this.recordR_Q.substring(96, 103).trim().equals("")
        && !this.recordR_Q.substring(96, 103).trim().equals("0")) {
      cInfoMEF = this.recordR_Q.substring(96, 103).trim();
    }
    if (!this.recordR_Q.substring(89, 96).trim().equals("")
        && !this.recordR_Q.substring(89, 96).trim().equals("0")) {
      cInfoINPDAP = this.recordR_Q.substring(89, 96).trim();
    }

    Vector<String> vOut = new Vector<String>();
    Vector<String> vTemp = new Vector<String>();
    if (cDenominazione.length() > 39) {
      vTemp = aggiustaDenom(cDenominazione, 39);
    } else {
      vTemp.addElement(cDenominazione);
    }
    vOut.addElement("Denominazione  : " + vTemp.elementAt(0));
    if (vTemp.size() > 1) {
      vOut.addElement("                 " + vTemp.elementAt(1));
    }
    vOut.addElement("Codice fiscale : " + cInfoFiscale);
    vOut.addElement("Codice INPDAP  : " + cInfoINPDAP);
    vOut.addElement("Codice MEF     : " + cInfoMEF);
    return vOut;
  }

  /**
   * Describes who gave tax assistance, from the type at position 329: "1" the sostituto, "2" a
   * CAF, "3" a professional, "4" a professional association. Any other value returns an empty
   * vector. The 16-character code at 330 to 346 identifies the sostituto or professional, or the
   * person responsible for a CAF or association; the CAF's or association's own 11-character code
   * is at 346 to 357.
   */
  private Vector getAssistenzaFiscale() {
    Vector<String> vOut = new Vector<String>();
    String nn = this.recordR_Q;
    String cTipoAss = nn.substring(329, 330).trim();
    String cCFSost = "---";
    String cCFCaf = "---";

    if (!nn.substring(330, 346).trim().equals("")
        && !nn.substring(330, 346).trim().equals("0")
        && !nn.substring(330, 346).trim().equals("0000000000000000")) {
      cCFSost = nn.substring(330, 346).trim();
    }
    if (!nn.substring(346, 357).trim().equals("")
        && !nn.substring(346, 357).trim().equals("0")
        && !nn.substring(346, 357).trim().equals("00000000000")) {
      cCFCaf = nn.substring(346, 357).trim();
    }
    if (cTipoAss.equals("1")) {
      vOut.addElement("Assistenza fiscale prestata dal sostituto ");
      vOut.addElement("Codice fiscale  : " + cCFSost);
    }
    else if (cTipoAss.equals("2")) {
      vOut.addElement("Assistenza fiscale prestata da un CAF ");
      vOut.addElement("Codice fiscale del CAF : " + cCFCaf);
      vOut.addElement("Codice fiscale del responsabile  : " + cCFSost);
    }
    else if (cTipoAss.equals("3")) {
      vOut.addElement("Assistenza fiscale prestata da un professionista ");
      vOut.addElement("Codice fiscale  : " + cCFSost);
    }
    else if (cTipoAss.equals("4")) {
      vOut.addElement(
          "Assistenza fiscale prestata da una Associazione professionale");
      vOut.addElement("Codice fiscale dell'Associazione : " + cCFCaf);
      vOut.addElement("Codice fiscale del responsabile  : " + cCFSost);
    }
    return vOut;
  }

  /**
   * Reports whether the latest irregularity list marked any error with "*". It is only meaningful
   * after getIrreg or getIrreg_INPDAP.
   */
  public boolean getAster() {
    return asterisco;
  }

  /**
   * Returns "Codice del centro di servizio: " followed by the one-character code at position 511,
   * or "" when that position is blank or "0".
   */
  private String getCentroServizio() {
    String cResult = "";
    String cCodCentro = "";

    if (!this.recordR_Q.substring(511, 512).trim().equals("") &&
        !this.recordR_Q.substring(511, 512).trim().equals("0")) {
      cCodCentro = this.recordR_Q.substring(511, 512).trim();
      cResult = "Codice del centro di servizio: " + cCodCentro;
    }
    return cResult;
  }


  /**
   * Lists the certifying professional (321 to 337) and the other party that prepared the return
   * and kept the books (337 to 353). Each shows "---" when blank or "0", and the second label is
   * split over three fixed lines.
   */
  private Vector getCertifTribut() {
    String cout3 = "---";
    String cout2 = "---";

    if (!this.recordR_Q.substring(337, 353).trim().equals("") &&
        !this.recordR_Q.substring(337, 353).trim().equals("0")) {
      cout2 = this.recordR_Q.substring(337, 353).trim();
    }

    if (!this.recordR_Q.substring(321, 337).trim().equals("") &&
        !this.recordR_Q.substring(321, 337).trim().equals("0")) {
      cout3 = this.recordR_Q.substring(321, 337).trim();
    }

    Vector<String> vOut = new Vector<String>();
    vOut.addElement("Codice fiscale del professionista : " + cout3);
    vOut.addElement(
        "Codice fiscale o partita IVA del soggetto diverso dal ");
    vOut.addElement(
        "certificatore  che ha predisposto la dichiarazione  e ");
    vOut.addElement("tenuto le scritture contabili : " + cout2);
    return vOut;
  }

  /**
   * Returns two lines. The first gives the codice fiscale of the person in charge of the
   * accounting check, from 231 to 247 kept untrimmed. The second gives the subject type at 407,
   * shown only when it is "1", "2" or "3". controllaCF reads the same positions 231 to 247 as the
   * spouse's code for 730 models.
   */
  public Vector getCF_incaricato() {
    String nn = this.recordR_Q;
    String cCODfiscale = "";
    String cSoggetto = "";
    Vector<String> vOut = new Vector<String>();
    cCODfiscale = "---";
    cSoggetto = "---";
    if (!nn.substring(231, 247).trim().equals("")
        && !nn.substring(231, 247).trim().equals("0000000000000000")
        && !nn.substring(231, 247).trim().equals("0")) {
      cCODfiscale = nn.substring(231, 247);
    }
    if (nn.substring(407, 408).trim().equals("1") ||
        nn.substring(407, 408).trim().equals("2") ||
        nn.substring(407, 408).trim().equals("3")) {
      cSoggetto = nn.substring(407, 408);
    }

    //stampa
    vOut.addElement("Codice fiscale dell'incaricato del controllo ");
    vOut.addElement("contabile: " + cCODfiscale + "    Soggetto: " + cSoggetto);
    return vOut;
  }

  /**
   * Returns the delegate's 16-character codice fiscale from P positions 145 to 161, untrimmed. The
   * per-mille methods test the same field for the "2000" prefix.
   */
  private String getCFDelegato() {

    String cCODfiscale = "";
    cCODfiscale = recordP.substring(145, 161);
    return cCODfiscale;
  }

  /**
   * Returns the codice fiscale for notices, positions 1831 to 1847 untrimmed, or "---" when it is
   * blank or all zeros in its 16- or 11-character form.
   */
  private String getCFNotificazione() {
    String cCODfiscale = "---";

    if (!this.recordR_Q.substring(1831, 1847).trim().equals("") &&
        !this.recordR_Q.substring(1831, 1847).trim().equals(
            "0000000000000000") &&
        !this.recordR_Q.substring(1831, 1847).trim().equals("00000000000"))
    {
      cCODfiscale = this.recordR_Q.substring(1831, 1847);
    }
    return cCODfiscale;
  }

  /**
   * Same as getCFNotificazione for the spouse, reading positions 1847 to 1863.
   */
  private String getCFNotificazioneConiuge() {
    String cCODfiscale = "---";

    if (!this.recordR_Q.substring(1847, 1863).trim().equals("") &&
        !this.recordR_Q.substring(1847, 1863).trim().equals(
            "0000000000000000") &&
        !this.recordR_Q.substring(1847, 1863).trim().equals("00000000000"))
    {
      cCODfiscale = this.recordR_Q.substring(1847, 1863);
    }
    return cCODfiscale;
  }

  /**
   * Returns the user's codice fiscale from P positions 63 to 79, untrimmed.
   */
  private String getCFUtente() {
    String cCODfiscale = "";
    cCODfiscale = recordP.substring(63, 79);
    return cCODfiscale;
  }

  /**
   * Activity code at positions 258 to 263, trimmed; a blank field gives "".
   */
  private String getCod_Att() {
    String cCodAtt = "";
    cCodAtt = recordR_Q.substring(258, 263).trim();
    return cCodAtt;
  }

  /**
   * Taxpayer codice fiscale at positions 38 to 54, trimmed; controllaCF places it inside the
   * brackets of its notices.
   */
  private String getContr_CF() {
    return recordR_Q.substring(38, 54).trim();
  }

  /**
   * Taxpayer name at positions 77 to 137, untrimmed, so it keeps its trailing padding.
   */
  private String getContr_Denom() {
    return recordR_Q.substring(77, 137);
  }

  /**
   * Picks the section heading from the model code. The tests run in order and each later match
   * overwrites an earlier one. In every mode, "<br>" joins the two lines of a two-line heading.
   * Example: "77S" starts with "77" and gives "Dati del sostituto<br>d'imposta"; a code not listed
   * keeps "Dati del contribuente".
   */
  private String getContr_Dic() {
    String cTipoContr = "";
    String cTitSezione = "Dati del contribuente";
    String cTitSezione1 = "Dati del sostituto";
    String cTitSezione2 = "Dati del dichiarante";
    String cTitSezione3 = "d'imposta";
    String cTitSezione4 = "Dati della società";
    String cTitSezione5 = "o associazione";
    String cTitSezione6 = "Dati della società";
    String cTitSezione7 = "o ente consolidante";
    String cTitSezione8 = "Dati della società o ente";

    String cSigla = "";
    cTipoContr = cTitSezione;

    if (recordR_Q.substring(27, 30).equals("730")) {
      cTipoContr = cTitSezione2;
    }
    if (recordR_Q.substring(27, 30).equals("U50")) {
      cTipoContr = cTitSezione4 + "<br>" + cTitSezione5;
    }
    if (recordR_Q.substring(27, 30).startsWith("77")) {
      cTipoContr = cTitSezione1 + "<br>" + cTitSezione3;
    }
    if (recordR_Q.substring(27, 30).startsWith("U6")) {
      cTipoContr = cTitSezione8;
    }
    if (recordR_Q.substring(27, 30).startsWith("CCN") ||
        recordR_Q.substring(27, 30).startsWith("CTR")) {
      cTipoContr = cTitSezione6 + "<br>" + cTitSezione7;
    }
    return cTipoContr;
  }

  /**
   * Returns the VAT number at 247 to 258, untrimmed, or "---" when it is blank, "0" or eleven
   * zeros. For model codes DEF03 and DEP03 a missing number becomes "" instead, so no placeholder
   * is printed.
   */
  private String getContr_Piva() {
    String cPIVA = "---"; ;
    if (!recordR_Q.substring(247, 258).trim().equals("") &&
        !recordR_Q.substring(247, 258).trim().equals("0") &&
        !recordR_Q.substring(247, 258).trim().equals("00000000000"))
    {
      cPIVA = recordR_Q.substring(247, 258);
    }
    if (cPIVA.equals("---") && recordR_Q.substring(27, 32).equals("DEF03"))
    {
      cPIVA = "";
    }
    if (cPIVA.equals("---") && recordR_Q.substring(27, 32).equals("DEP03")) {
      cPIVA = "";
    }

    return cPIVA;
  }

  /**
   * Builds the production date and version shown in the notes. By default the date comes from P 52
   * to 60, stored year first and shown day first, with the version from P 460 to 462. When R
   * position 1810 is "1", the version at 1811 to 1813 is paired with the P date and returned at
   * once. Otherwise, a date at 1813 to 1821 replaces the P date and brings its own version from
   * 1811, so if that version is blank none is shown.
   */
  private String getDataProduzioneRicev() {
    String cout = "";
    String cDataProd = cout + recordP.substring(58, 60) + "/";
    cDataProd += recordP.substring(56, 58) + "/";
    cDataProd += recordP.substring(52, 56);

    String cVersione = recordP.substring(460, 462).trim();

    if (recordR_Q.substring(1810, 1811).equals("1")) {
      cVersione = recordR_Q.substring(1811, 1813).trim();
      cout += cDataProd + "  versione n. " + cVersione;
      return cout;
    }

    if (!recordR_Q.substring(1813, 1821).trim().equals("") &&
        !recordR_Q.substring(1813, 1821).trim().equals("00000000")) {
      cDataProd = recordR_Q.substring(1819, 1821) + "/";
      cDataProd += recordR_Q.substring(1817, 1819) + "/";
      cDataProd += recordR_Q.substring(1813, 1817);
      cVersione = "";
      if (!recordR_Q.substring(1811, 1813).trim().equals("")) {
        cVersione = recordR_Q.substring(1811, 1813).trim();
      }
    }
    // A blank version prints the date alone, without the "versione n." suffix.
    if (cVersione.equals("")) {
      cout += cDataProd;
    }
    else {
      cout += cDataProd + "  versione n. " + cVersione;
    }
    return cout;
  }

  /**
   * Lists the adhesion checkboxes as ticked "|X|" or empty "|_|" boxes. They come from the
   * one-character flags at 406 to 417, in this order: two income categories, then A, B, C/IVA,
   * C/IIDD, D/IVA, D/IIDD, E, F, G and H. Only "1" ticks a box. The empty strings between groups
   * give blank lines.
   */
  private Vector getDatiAdesione() {
    String cStart = "~2";
    String cEnd = "~1";
    // markup for the highlighted letters depends on the output type
    if (tipoChiamata.equals("I")) {
      cStart = "<strong>";
      cEnd = "</strong>";
    }
    if (tipoChiamata.equals("P")) {
      cStart = "";
      cEnd = "";
    }
    // The ticked box wraps the X in the highlight markers, so mode "I" shows
    // "|<strong>X</strong>|" while mode "P" shows a plain "|X|".
    String cSignX = "|" + cStart + "X" + cEnd + "|";
    String cSignSpace = "|_|";
    String cTempAder = "";
    String cTempAtt = "";
    Vector<String> vOut = new Vector<String>();

    //-- CAT ATTIVITA SVOLTA DAL CONTRIBUABENTE
    String cAdeR_imp = cSignSpace; //lo stesso per cAdeR_lav
    String cAdeR_lav = cSignSpace;

    if (recordR_Q.substring(406, 407).trim().equals("1")) {
      cAdeR_imp = cSignX;
    }
    if (recordR_Q.substring(407, 408).trim().equals("1")) {
      cAdeR_lav = cSignX;
    }

    if (tipoChiamata.equals("I")) {
      vOut.addElement("Categoria di redditi: Impresa " + cAdeR_imp +
                      "  Lavoro autonomo " + cAdeR_lav);
    }
    else {
      vOut.addElement("Categoria di redditi:   Impresa " + cAdeR_imp +
                      "   Lavoro autonomo " + cAdeR_lav);
    }

    vOut.addElement("");

    //-- CAMPO A
    String cAdeR_a = cSignSpace;
    if (recordR_Q.substring(408, 409).trim().equals("1")) {
      cAdeR_a = cSignX;
    }

    vOut.addElement(cAdeR_a + cStart + " A" + cEnd +
                    "      Ricavi o compensi 2001 dichiarati in misura");
    vOut.addElement(
        "           adeguata o che non necessitano di adeguamento");

    vOut.addElement("");

    //-- CAMPO B
    String cAdeR_b = cSignSpace;
    if (recordR_Q.substring(409, 410).trim().equals("1")) {
      cAdeR_b = cSignX;
    }
    vOut.addElement(cAdeR_b + cStart + " B" + cEnd +
                    "      Adeguamento ai sensi dell'art.7 legge 289/02");

    vOut.addElement("");

    //-- CAMPO C
    String cAdeR_c1 = cSignSpace;
    String cAdeR_c2 = cSignSpace;
    if (recordR_Q.substring(410, 411).trim().equals("1")) {
      cAdeR_c1 = cSignX;
    }
    if (recordR_Q.substring(411, 412).trim().equals("1")) {
      cAdeR_c2 = cSignX;
    }

    vOut.addElement(cAdeR_c1 + cStart + " C/IVA" + cEnd +
                    "  Adeguamento ai sensi dell'art.8 legge 289/02");
    vOut.addElement(cAdeR_c2 + cStart + " C/IIDD" + cEnd + " ");

    vOut.addElement("");

    //-- CAMPO D
    String cAdeR_d1 = cSignSpace;
    String cAdeR_d2 = cSignSpace;

    if (recordR_Q.substring(412, 413).trim().equals("1")) {
      cAdeR_d1 = cSignX;
    }
    if (recordR_Q.substring(413, 414).trim().equals("1")) {
      cAdeR_d2 = cSignX;
    }
    vOut.addElement(cAdeR_d1 + cStart + " D/IVA" + cEnd +
                    "  Adeguamento ai sensi dell'art.9 legge 289/02");
    vOut.addElement(cAdeR_d2 + cStart + " D/IIDD" + cEnd + " ");

    vOut.addElement("");

    //-- CAMPO E
    String cAdeR_e = cSignSpace;
    if (recordR_Q.substring(414, 415).trim().equals("1")) {
      cAdeR_e = cSignX;
    }

    vOut.addElement(cAdeR_e + cStart + " E" + cEnd +
                    "      Adeguamento ai sensi dell'art.16 legge 289/02");

    vOut.addElement("");

    //-- CAMPO F
    String cAdeR_f = cSignSpace;
    if (recordR_Q.substring(415, 416).trim().equals("1")) {
      cAdeR_f = cSignX;
    }

    vOut.addElement(cAdeR_f + cStart + " F" + cEnd +
                    "      Adeguamento per altra definizione ");

    vOut.addElement("");

    //--CAMPO G
    String cAdeR_g = cSignSpace;
    if (recordR_Q.substring(416, 417).trim().equals("1")) {
      cAdeR_g = cSignX;
    }

    vOut.addElement(cAdeR_g + cStart + " G" + cEnd +
                    "      Adeguamento ai sensi degli art. 2, comma 52,");
    vOut.addElement("           legge 350/03 ");

    vOut.addElement("");

    //-- CAMPO H
    String cAdeR_h = cSignSpace;
    if (recordR_Q.substring(417, 418).trim().equals("1")) {
      cAdeR_h = cSignX;
    }
    vOut.addElement(cAdeR_h + cStart + " H" + cEnd +
                    "      Adeguamento previo versamento");

    return vOut;
  }



  /**
   * Lists up to four payments under a header line. Each payment is a 34-character block at 418,
   * 452, 486 or 520, holding a 16-character amount, an 8-character date, a 5-character company
   * code and a 5-character CAB. A block that is blank or all zeros adds no line. Parts that are
   * missing keep their placeholders, and the header keeps its "~2"/"~1" markers in every mode.
   */
  private Vector getDatiAdesioneVersamenti()
  {
    String importoA                     = "";
    String dataA                        = "    ---   ";
    String aziendaA                     = " --- ";
    String cabSportelloA                = " --- ";
    String importoVersato               = "                ---";
    String strTmp                       = "";
    Vector vettRicevuta                 = new Vector ();

    if (tipoChiamata.equals("I"))
    {
      vettRicevuta.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
      else
          vettRicevuta.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    if (!recordR_Q.substring(418,452).trim().equals("") && !recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))
    {
      // Fields equal to "", "00000" ("00000000" for the date) or "0" after trimming keep their
      // placeholder.
      if (!recordR_Q.substring(418,434).trim().equals("") &&
          !recordR_Q.substring(418,434).trim().equals("00000") &&
          !recordR_Q.substring(418,434).trim().equals("0"))
      {
        importoA = recordR_Q.substring(418,434).trim();
      }
      // An empty amount still goes through allineaImporto and comes back as "0,00", which the
      // check below replaces with the "---" placeholder.
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(434,442).trim().equals("") &&
          !recordR_Q.substring(434,442).trim().equals("00000000") &&
          !recordR_Q.substring(434,442).trim().equals("0"))
      {
        // The eight date characters are split 2/2/4 with slashes between them.
        dataA = recordR_Q.substring(434,436).trim() + "/" +
                recordR_Q.substring(436,438).trim() + "/" +
                recordR_Q.substring(438,442).trim();
      }
      if (!recordR_Q.substring(442,447).trim().equals("") &&
          !recordR_Q.substring(442,447).trim().equals("00000") &&
          !recordR_Q.substring(442,447).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(442,447).trim();
      }

      if (!recordR_Q.substring(447,452).trim().equals("") &&
          !recordR_Q.substring(447,452).trim().equals("00000") &&
          !recordR_Q.substring(447,452).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(447,452).trim();
      }
      if (importoVersato.trim().equals("0,00"))
        importoVersato ="                ---";

      // Fixed spacing lines the values up under the header; mode "I" adds five leading spaces to
      // the row.
      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }

    // Every value goes back to its placeholder before the next block; otherwise a field missing
    // there would show the previous payment's value.
    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(452,486).trim().equals("") && !recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(452,468).trim().equals("") &&
          !recordR_Q.substring(452,468).trim().equals("00000") &&
          !recordR_Q.substring(452,468).trim().equals("0"))
      {
        importoA = recordR_Q.substring(452,468).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(468,476).trim().equals("") &&
          !recordR_Q.substring(468,476).trim().equals("00000000") &&
          !recordR_Q.substring(468,476).trim().equals("0"))
      {
        dataA = recordR_Q.substring(468,470).trim() + "/" +
                recordR_Q.substring(470,472).trim() + "/" +
                recordR_Q.substring(472,476).trim();
      }
      if (!recordR_Q.substring(476,481).trim().equals("") &&
          !recordR_Q.substring(476,481).trim().equals("00000") &&
          !recordR_Q.substring(476,481).trim().equals("0"))
      {
      aziendaA = recordR_Q.substring(476,481).trim();
      }

      if (!recordR_Q.substring(481,486).trim().equals("") &&
          !recordR_Q.substring(481,486).trim().equals("00000") &&
          !recordR_Q.substring(481,486).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(481,486).trim();
      }
      if (importoVersato.trim().equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
   vettRicevuta.addElement(strTmp);
    }

    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(486,520).trim().equals("") && !recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(486,502).trim().equals("") &&
          !recordR_Q.substring(486,502).trim().equals("00000") &&
          !recordR_Q.substring(486,502).trim().equals("0"))
      {
        importoA = recordR_Q.substring(486,502).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(502,510).trim().equals("") &&
          !recordR_Q.substring(502,510).trim().equals("00000000") &&
          !recordR_Q.substring(502,510).trim().equals("0"))
      {
        dataA = recordR_Q.substring(502,504).trim() + "/" +
                recordR_Q.substring(504,506).trim() + "/" +
                recordR_Q.substring(506,510).trim();
      }
      if (!recordR_Q.substring(510,515).trim().equals("") &&
          !recordR_Q.substring(510,515).trim().equals("00000") &&
          !recordR_Q.substring(510,515).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(510,515).trim();
      }

      if (!recordR_Q.substring(515,520).trim().equals("") &&
          !recordR_Q.substring(515,520).trim().equals("00000") &&
          !recordR_Q.substring(515,520).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(515,520).trim();
      }
      if (importoVersato.trim().equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }

    importoA                     = "";
    dataA                        = "    ---   ";
    aziendaA                     = " --- ";
    cabSportelloA                = " --- ";
    importoVersato               = "                ---";
    strTmp                       = "";
    if (!recordR_Q.substring(520,554).trim().equals("") && !recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))
    {
      if (!recordR_Q.substring(520,536).trim().equals("") &&
          !recordR_Q.substring(520,536).trim().equals("00000") &&
          !recordR_Q.substring(520,536).trim().equals("0"))
      {
        importoA = recordR_Q.substring(520,536).trim();
      }
      importoVersato = allineaImporto(importoA, 16);
      if (!recordR_Q.substring(536,544).trim().equals("") &&
          !recordR_Q.substring(536,544).trim().equals("00000000") &&
          !recordR_Q.substring(536,544).trim().equals("0"))
      {
        dataA = recordR_Q.substring(536,538).trim() + "/" +
                recordR_Q.substring(538,540).trim() + "/" +
                recordR_Q.substring(540,544).trim();
      }
      if (!recordR_Q.substring(544,549).trim().equals("") &&
          !recordR_Q.substring(544,549).trim().equals("00000") &&
          !recordR_Q.substring(544,549).trim().equals("0"))
      {
        aziendaA = recordR_Q.substring(544,549).trim();
      }

      if (!recordR_Q.substring(549,554).trim().equals("") &&
          !recordR_Q.substring(549,554).trim().equals("00000") &&
          !recordR_Q.substring(549,554).trim().equals("0"))
      {
        cabSportelloA = recordR_Q.substring(549,554).trim();
      }
      if (importoVersato.trim().equals("0,00"))
        importoVersato ="                ---";

      strTmp = importoVersato + "  " + dataA + "   " + aziendaA + "       " + cabSportelloA;
      if (tipoChiamata.equals("I"))
        vettRicevuta.addElement("     " + strTmp);
      else
        vettRicevuta.addElement(strTmp);
    }
    return vettRicevuta;

  }


  /**
   * Returns one line with the pack number (503 to 506), the progressive number (496 to 503) and
   * the CAB (506 to 511) when any of them is non-blank; otherwise it returns "". A blank
   * progressive or CAB shows "---", while a blank pack number shows as empty text.
   */
  private String getDatiBanca()
  {
    String strRitorno             = "";
    String pacco                  = "";
    String progressivo            = "---";
    String cab                    = "---";

    if (!recordR_Q.substring(496,503).trim().equals("") ||
        !recordR_Q.substring(503,506).trim().equals("") ||
        !recordR_Q.substring(506,511).trim().equals(""))
    {
      pacco  = recordR_Q.substring(503,506).trim();
      if (!recordR_Q.substring(496,503).trim().equals("")) progressivo = recordR_Q.substring(496,503).trim();
      if (!recordR_Q.substring(506,511).trim().equals("")) cab = recordR_Q.substring(506,511).trim();
      strRitorno = "Pacco n. " + pacco + "   Progressivo n. " + progressivo + "   CAB " + cab;
    }
    return strRitorno;
  }

  /**
   * Builds the "Dati significativi" section from up to 30 code-and-amount slots starting at
   * position 1158. It first lists the code prefixes to show: U models get one per declared quadro,
   * each with a heading, while IVA, IVC, 730 and CNM get a single prefix. For each prefix it
   * prints every matching slot with its description from LeggiCodici. For U models it also prints
   * the quadri declared or filled. A slot code missing from the code table throws away the whole
   * section and returns an empty vector.
   */
  private Vector getDatiCont()
  {
    String strTmp                      = "";
    int offset                         = 1158;

    // SS is a marker placed before the Irap, Iva, RW, AC and VO headings, and AC is the line
    // break. Modes "I" and "P" clear SS.
    String SS = "~S";
    String AC = "\n";

    if (tipoChiamata.equals("I") ){
      SS = "";
      AC = "<br>";
    }

    if (tipoChiamata.equals("P") ){
      SS = "";
      AC = "\n";
    }

    int i = 0;

      Vector vettRicevuta        = new Vector();
      Vector righeQuadri         = new Vector();
      String importoValore       = "";
      String codice             = "";
      String descrizione        = "";
      Vector sigle = null;
      Vector descrSigle = null;

      // sigle and descrSigle are parallel lists: the same index gives a code and its description.
      // For 77 models both stay null. No prefix is added for those models below, so the slot loop
      // that reads them does not run.
      if (!recordR_Q.substring(27,30).startsWith("77"))
      {
        LeggiCodici l = new LeggiCodici(recordR_Q.substring(27,32), tipoChiamata);
        sigle = l.getCodici();
        descrSigle = l.getDescrizione();
      }

      // sigleQuadri holds the prefixes to match, and quadriQuadri holds the heading for each
      // prefix at the same index.
      Vector sigleQuadri = new Vector<>();
      Vector quadriQuadri = new Vector<>();
      sigleQuadri.removeAllElements();
      quadriQuadri.removeAllElements();
      senzadati = true;
      if (recordR_Q.substring(27,30).startsWith("U"))
      {
          // Redditi appears when flag 380 is "1" or positions 517 to 557 are not blank. For U60,
          // flags 391 and 392 switch the prefix to "G" or "T", so slots with those codes match
          // instead of "R" ones.
          if (recordR_Q.substring(380,381).equals("1") || !(recordR_Q.substring(517,557).trim().equals("")))
          {
              if (recordR_Q.substring(27,30).startsWith("U60") && recordR_Q.substring(391,392).trim().equals("1"))
                sigleQuadri.addElement("G");
              else if (recordR_Q.substring(27,30).startsWith("U60") && recordR_Q.substring(392,393).trim().equals("1"))
                sigleQuadri.addElement("T");
              else
                sigleQuadri.addElement("R");
              quadriQuadri.addElement(AC + "- Redditi");
          }

          // Each remaining quadro counts as declared when its own flag is "1" or "2", or when a
          // second flag further on is "1": 602 for Irap, 601 for Iva, 603 for RW, 598 for AC and
          // 597 for VO.
          if (recordR_Q.substring(381,382).equals("1") || recordR_Q.substring(381,382).equals("2") || recordR_Q.substring(602,603).trim().equals("1"))
          {
              sigleQuadri.addElement("I");
              quadriQuadri.addElement(AC + SS + "- Irap");
              //tipo quadro IRAP
          }
          if (recordR_Q.substring(382,383).equals("1") || recordR_Q.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1"))
          {
              sigleQuadri.addElement("V");
              quadriQuadri.addElement(AC + SS + "- Iva");
              //tipo quadro IVA
          }
          // This U60 test governs only the RW check that follows; AC and VO below are tested for
          // every U model.
          if (!recordR_Q.substring(27,30).equals("U60"))
            if (recordR_Q.substring(384,385).equals("1") || recordR_Q.substring(384,385).equals("2") || recordR_Q.substring(603,604).trim().equals("1"))
            {
                sigleQuadri.addElement("W");
                quadriQuadri.addElement(AC + SS + "- Modulo RW");
                //tipo quadro RW
            }
            if (recordR_Q.substring(386,387).equals("1") || recordR_Q.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1"))
            {
                sigleQuadri.addElement("AC");
                quadriQuadri.addElement(AC + SS + "- Quadro AC");
                //tipo quadro AC
            }
            if (recordR_Q.substring(385,386).equals("1") || recordR_Q.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1"))
            {
                sigleQuadri.addElement("VO");
                quadriQuadri.addElement(AC + SS + "- Quadro VO");
                //tipo quadro VO
            }
          senzadati = true;
          // senzadati becomes false only when a U model produced no quadro prefix; that later adds
          // the line "Non risultano quadri compilati".
          if (sigleQuadri.size() == 0)
            senzadati = false;
      } else
        quadriQuadri.addElement("");
      // Non-U models get at most one prefix here. That matches the single empty heading added
      // above, so index 0 stays aligned between the two vectors.
      if (recordR_Q.substring(27,30).startsWith("IVA"))
        sigleQuadri.addElement("V");
      if (recordR_Q.substring(27,30).startsWith("IVC"))
        sigleQuadri.addElement("CD");
      if (recordR_Q.substring(27,30).startsWith("730"))
        sigleQuadri.addElement("PL");
      if (recordR_Q.substring(27,30).startsWith("CNM"))
        sigleQuadri.addElement("CN");

      offset = 1158;
      int indice = 0;
      int stampaQuadro = 0;
      int sign = 0;
      // soloIvaILotto is 1 for every non-U model and for UNR. In that case only the slot lines are
      // printed, without quadro headings or quadri lists.
      int soloIvaILotto = 0;
      if (!recordR_Q.substring(27,30).trim().startsWith("U"))
        soloIvaILotto = 1;
      if (recordR_Q.substring(27,30).trim().startsWith("UNR"))
        soloIvaILotto = 1;
      // 30 slot da 24 caratteri: codice (8) + importo (16)
      for (i = 0; i < sigleQuadri.size(); i++)
      {
        // Every prefix rescans the slots from the beginning, so the output is grouped by prefix in
        // the order of sigleQuadri rather than in slot order.
        offset = 1158;
        for (int l = 1; l < 31; l++)
        {
          // -2 marks a slot that does not match the current prefix; indexOf can only return -1 or
          // a real index.
          indice = -2;
          strTmp = recordR_Q.substring(offset,offset + 8).trim();
          if (!recordR_Q.substring(offset,offset + 8).trim().equals("") && !sigle.isEmpty())
          {
            // Matching uses startsWith on the untrimmed 8-character code.
            if (recordR_Q.substring(offset,offset+8).startsWith((String)sigleQuadri.elementAt(i)))
            {
              // The title is added once, before the first matching slot of any prefix. It gets a
              // leading line break except for model IVP.
              if (sign==0)
              {
                if (!recordR_Q.substring(27,30).equals("IVP"))
                  vettRicevuta.addElement(AC + "Dati significativi:");
                else
                  vettRicevuta.addElement("Dati significativi:");
                sign = 1;
              }
              // stampaQuadro limits the heading and the quadri lists to the first matching slot of
              // each prefix, and it is reset after the slot loop. A prefix with no matching slot
              // gets no heading here.
              if (stampaQuadro==0)
              {
                if (soloIvaILotto==0)
                {
                  stampaQuadro = 1;
                  vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
                  // For the Iva quadro, the declared quadri come from code "IVA07D" and the filled
                  // ones from "IVA07C", both read through getQuadri. Lists longer than 60
                  // characters wrap through contaCaratteri, with continuation lines indented under
                  // the first value.
                  if (((String)sigleQuadri.elementAt(i)).equals("V"))
                  {
                    String F = getQuadri("IVA07D");
                    righeQuadri.removeAllElements();
                    if (!F.equals(""))
                    {
                      if (F.trim().length() > 60)
                        righeQuadri = contaCaratteri(F.trim(), 60);
                      else
                        righeQuadri.addElement(F);
                    }
                    else
                      righeQuadri.addElement("non esistono quadri dichiarati");
                    for (int k = 0; k < righeQuadri.size(); k++)
                    {
                      if (k==0)
                        vettRicevuta.addElement("  Quadri dichiarati : " + righeQuadri.elementAt(k).toString());
                      else
                        vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
                    }
                  }
                  if (!((String)sigleQuadri.elementAt(i)).equals("I"))
                  {
                    // The code for the filled quadri is the model code plus "C". It is replaced by
                    // "IVA07C" for prefix "V" and by "77007C" for prefix "S".
                    String str77 = recordR_Q.substring(27,32) + "C";
                    if (((String)sigleQuadri.elementAt(i)).equals("V"))
                      str77 = "IVA07C";
                    if (((String)sigleQuadri.elementAt(i)).equals("S"))
                      str77 = "77007C";
                    String F = getQuadri(str77);
                    righeQuadri.removeAllElements();
                    if (!F.equals(""))
                    {
                      if (F.trim().length() > 60)
                        righeQuadri = contaCaratteri(F.trim(), 60);
                      else
                        righeQuadri.addElement(F);
                    }
                    else
                      righeQuadri.addElement("non esistono quadri compilati");
                    for (int k = 0; k < righeQuadri.size(); k++)
                    {
                      if (k==0)
                        vettRicevuta.addElement("  Quadri compilati  : " + righeQuadri.elementAt(k).toString());
                      else
                        vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
                    }
                  }
                  else
                  {
                    // Irap shows no quadri list; instead it shows this note, and only when flag
                    // 602 is "1" or "2".
                    if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
                    {
                      vettRicevuta.addElement("  Quadri IRAP presenti");
                    }
                  }
                }
              }
              // Codes VA002001 and RN018001 show their raw 16 characters, trimmed and placed after
              // five spaces, with no dots and no ",00". Every other amount goes through
              // allineaImporto.
              if (recordR_Q.substring(offset,offset + 8).startsWith("VA002001") || recordR_Q.substring(offset,offset + 8).startsWith("RN018001"))
                importoValore = "     " + recordR_Q.substring(offset+8,offset+24).trim();
              else
                importoValore = allineaImporto(recordR_Q.substring(offset+8,offset+24).trim(),16);
              // The lookup uses the full untrimmed 8-character code, so the code must appear in
              // sigle exactly as stored in the record.
              indice = sigle.indexOf(recordR_Q.substring(offset,offset + 8));
            }
            // A matching slot whose code is unknown ends the method with an empty vector. All
            // lines built so far are dropped, and a note is printed on standard output.
            if (indice == -1 || sigle.isEmpty())
            {
              System.out.println("tabellaCodici vuota ");
              return new Vector();
            }
            else if (indice != -2)
            {
              codice = sigle.elementAt(indice).toString();
              descrizione = descrSigle.elementAt(indice).toString();
              // The description loses its first six characters, so every entry in descrSigle must
              // be at least six characters long, or substring throws.
              vettRicevuta.addElement("  " + codice + " " + descrizione.substring(6) + " " + importoValore);
            }
          }
          offset = offset + 24;
        }
        stampaQuadro = 0;

        if (((String)sigleQuadri.elementAt(i)).equals("S"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          String F = getQuadri("77007C");
          righeQuadri.removeAllElements();
          if (!F.equals(""))
          {
            if (F.trim().length() > 60)
              righeQuadri = contaCaratteri(F.trim(), 60);
            else
              righeQuadri.addElement(F);
          }
          else
            righeQuadri.addElement("non esistono quadri compilati");
          for (int k = 0; k < righeQuadri.size(); k++)
          {
            if (k==0)
              vettRicevuta.addElement("  Quadri compilati  : " + righeQuadri.elementAt(k).toString());
            else
              vettRicevuta.addElement("                      " + righeQuadri.elementAt(k).toString());
          }
        }
        // W, AC and VO get their heading and the presence line from getDato after the slot scan,
        // whether or not any slot matched.
        if (((String)sigleQuadri.elementAt(i)).equals("W"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("MODULO_RW"));
        }
        if (((String)sigleQuadri.elementAt(i)).equals("AC"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("QUADRO_AC"));
        }
        if (((String)sigleQuadri.elementAt(i)).equals("VO"))
        {
          vettRicevuta.addElement((String)quadriQuadri.elementAt(i));
          vettRicevuta.addElement("  " + getDato("QUADRO_VO"));
        }
      }
      // Added after any slot lines when a U model declared no quadro.
      if (!senzadati)
        vettRicevuta.addElement("Non risultano quadri compilati");
      return vettRicevuta;
    }




	/**
	 * Lists the condono amounts from 20 slots of 31 characters starting at 1125. Only codes
	 * starting with A, C, D or E are shown, and each letter group gets its own heading, added
	 * once. A and C slots give a row with year, amount and tax types; D and E slots give only
	 * "Importo da versare".
	 */
	private Vector getDatiContCondono() {
		Vector dati = new Vector();
		int k = 0;
		String codice = "";
		String importo = "";
		String tipiImposta = "";
		String anno = "";

		boolean intestazione = false;
		boolean primaA = false;
		boolean primaC = false;
		boolean primaD = false;
		boolean primaE = false;

		String tagIntestI8 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String tagIntestI9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String tagIntestI14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String tagIntestI9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
		String tagIntestIntegrati = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String tagIntestImposta = "imposta  ";
		String tagIntestDefiniti = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		
		// ogni elemento: codice (8), importo (16), tipi di imposta (7)
		k = 1125;
		// Slots start at 1125, 1156, 1187 and so on; the twentieth starts at 1125 + 19 * 31 = 1714
		// and ends at 1745.
		for (int y = 1; y < 21; y++) {
			codice = recordR_Q.substring(k, k + 8);
			if (!codice.trim().equals("") && (codice.startsWith("A")
					|| codice.startsWith("D")
					|| codice.startsWith("C")
					|| codice.startsWith("E"))) {
				// The title is added once; mode "E" puts a blank line before it.
				if (intestazione == false) {
					if(tipoChiamata.equals("E"))
						dati.addElement("\nDati significativi:");
					else
						dati.addElement("Dati significativi:");
					intestazione = true;
				}
				if (codice.startsWith("A") && primaA == false) {
					dati.addElement(tagIntestI8);
					dati.addElement(tagIntestIntegrati);
					dati.addElement(tagIntestImposta);
					primaA = true;
				}
				if (codice.startsWith("C") && primaC == false) {
					dati.addElement(tagIntestI9);
					dati.addElement(tagIntestDefiniti);
					dati.addElement(tagIntestImposta);
					primaC = true;
				}
				if (codice.startsWith("D") && primaD == false) {
					dati.addElement(tagIntestI14);
					primaD = true;
				}
				if (codice.startsWith("E") && primaE == false) {
					dati.addElement(tagIntestI9bis);
					primaE = true;
				}
				// D and E codes show only their amount, trimmed, after a label.
				if (!codice.startsWith("A") && !codice.startsWith("C")) {
					importo = allineaImporto(recordR_Q.substring(k + 8, k + 24).trim(), 16);
					dati.addElement("\nImporto da versare: " + importo.trim());
				} else {
					// Tipi di imposta
					if (recordR_Q.substring(k + 24, k + 25).trim().equals("1"))
						tipiImposta += "Redditi - ";
					if (recordR_Q.substring(k + 25, k + 26).trim().equals("1"))
						tipiImposta += "IVA - ";
					if (recordR_Q.substring(k + 26, k + 27).trim().equals("1"))
						tipiImposta += "Sostituti - ";
					if (recordR_Q.substring(k + 27, k + 28).trim().equals("1"))
						tipiImposta += "Contributi - ";
					if (recordR_Q.substring(k + 28, k + 29).trim().equals("1"))
						tipiImposta += "Redd. esteri - ";
					if (recordR_Q.substring(k + 29, k + 30).trim().equals("1"))
						tipiImposta += "Comma 3 bis, art.9 - ";
					if (recordR_Q.substring(k + 30, k + 31).trim().equals("1"))
						tipiImposta += "Perdite - ";
					// lastIndexOf(" - ") is -1 when none of the seven flag positions (k+24..k+30)
					// holds "1"; the list then stays empty.
					String elencoImposte = tipiImposta;
					if (tipiImposta.lastIndexOf(" - ") != -1)
						elencoImposte = tipiImposta.substring(0, tipiImposta.lastIndexOf(" - "))
							.trim();
					// Example: flags "1100000" starting at k+24 give "Redditi - IVA - ", which is
					// cut at the last " - " to "Redditi - IVA". The row then reads three spaces,
					// the year, three spaces, the 16-character amount, three spaces and that list.
					String appoggio = allineaImporto(recordR_Q.substring(k + 8, k + 24).trim(), 16);
					String CD = codice;
					// The second letter of an A or C code picks the year, with A to F in chain
					// order. Any other letter leaves anno as the previous slot set it, or empty
					// for the first slot.
					if (CD.startsWith("AA") || CD.startsWith("CA"))
						anno = "1996";
					if (CD.startsWith("AB") || CD.startsWith("CB"))
						anno = "1997";
					if (CD.startsWith("AC") || CD.startsWith("CC"))
						anno = "1998";
					if (CD.startsWith("AD") || CD.startsWith("CD"))
						anno = "1999";
					if (CD.startsWith("AE") || CD.startsWith("CE"))
						anno = "2000";
					if (CD.startsWith("AF") || CD.startsWith("CF"))
						anno = "2001";
					appoggio = "   "
							+ anno
							+ "   "
							+ appoggio
							+ "   "
							+ elencoImposte;
					// Cleared after each row, because the flags are appended slot by slot.
					tipiImposta = "";
					dati.addElement(appoggio);
				}
			}
			k = k + 8 + 16 + 7;
		}
		return dati;

	}

	/**
	 * Lists the description and amount for each of 30 slots of 24 characters, starting at 1125,
	 * whose trimmed code starts with tipoUnico. It returns an empty vector when LeggiCodici has no
	 * codes for the model or when tipoUnico is blank. Codes not in the table are skipped quietly,
	 * whereas getDatiCont drops the whole section in that case.
	 */
	private Vector getDatiContUnico() {
		Vector dati = new Vector();
		int k = 0;
		String importo = "";
		Vector codici = new Vector();
		Vector descrizione = new Vector();

		k = 1125;

		LeggiCodici l = new LeggiCodici(recordR_Q.substring(27, 32),
				tipoChiamata);
	
		codici = l.getCodici();
		descrizione = l.getDescrizione();
		if (codici.isEmpty())
			return new Vector();
		
		if (tipoUnico.trim().equals(""))
			return new Vector();
		
		for (int y = 1; y < 31; y++) { // CICLO CONTATORE DA 1 A 30
			importo = "";

			if (!recordR_Q.substring(k, k + 8).trim().equals("")) {
				if (recordR_Q.substring(k, k + 8).trim()
						.startsWith(tipoUnico.trim())) {

					// As in getDatiCont, VA002001 and RN018001 keep their raw value after five
					// spaces.
					if (recordR_Q.substring(k, k + 8).startsWith("VA002001") || 
							recordR_Q.substring(k, k + 8).startsWith("RN018001")) {
						importo = "     " + recordR_Q.substring(k + 8, k + 24).trim();
					} else
						importo = allineaImporto(recordR_Q.substring(k + 8,
								k + 24).trim(), 16);

					// Lookup uses the untrimmed 8-char code. A code missing from codici gives m =
					// -1 and the slot is skipped.
					int m = codici.indexOf(recordR_Q.substring(k, k + 8));

					if (m != -1) {
						String descr = descrizione.elementAt(m).toString();
						descr = descr.trim();
						// Description and amount are joined directly; the amount's own leading
						// spaces act as the separator.
						dati.addElement(descr + importo);
					}

				}
			}
			k = k + 8 + 16;
		}

		return dati;
	}

	/**
	 * Two fixed lines saying whether the members section is filled, based on flag 418.
	 */
	private Vector getDatiSoci() {
		Vector dati = new Vector();
		if (recordR_Q.substring(418, 419).trim().equals("1")) {
			dati.addElement("Il riquadro dei dati relativi ai soci o associati");
			dati.addElement("risulta compilato");
		} else {
			dati.addElement("Il riquadro dei dati relativi ai soci o associati");
			dati.addElement("non risulta compilato");
		}
		return dati;
	}

	/**
	 * Two fixed lines saying whether the successions and transformations section is filled, based
	 * on flag 420.
	 */
	private Vector getDatiSoggetti() {
		Vector dati = new Vector();
		if (recordR_Q.substring(420, 421).trim().equals("1")) {
			dati.addElement("Il riquadro dei dati relativi alle successioni");
			dati.addElement("e trasformazioni risulta compilato");
		} else {
			dati.addElement("Il riquadro dei dati relativi alle successioni");
			dati.addElement("e trasformazioni non risulta compilato");
		}
		return dati;
	}

	/**
	 * Maps a keyword to one string. Every test runs, so a keyword tested twice takes the value
	 * from the last matching block, and an unknown keyword returns "". QUADRI_C_UNI and
	 * QUADRI_D_UNI build the quadri file code from tipoUnico. Example: with model code UNI07 and
	 * tipoUnico "V", "IVA" plus positions 30 to 32 plus "C" gives "IVA07C".
	 */
	public String getDato(String parametro) {
		String dato = "";

		if (parametro.equals("PROT"))
			dato = getProtocollo();

		if (parametro.equals("CONTR_DENOM"))
			dato = getContr_Denom();
		if (parametro.equals("CONTR_CF"))
			dato = getContr_CF();
		
		if (parametro.equals("CONTR_PIVA"))
			dato = getContr_Piva();
		
		if (parametro.equals("IMPR_AGR"))
			dato = getImpr_Agr();
		
		if (parametro.equals("COD_ATT"))
			dato = getCod_Att();
		
		if (parametro.equals("CONTR_DIC"))
			dato = getContr_Dic();
		
		if (parametro.equals("EREDE_DIC"))
			dato = getErede_Dic();

		if (parametro.equals("NOTIFICAZIONE_1"))
		{   dato = getCFNotificazione();
		}
		
		if (parametro.equals("NOTIFICAZIONE_2"))
		{    dato = getCFNotificazioneConiuge();
		}

		if (parametro.equals("PERIMP"))
			dato = getPerimp();
		if (parametro.equals("STUDISETTORE"))
			dato = getStudiSettore();
		if (parametro.equals("INDICATORI"))
			dato = getIndicatori();
		if (parametro.equals("DICHIARAZIONE_SOSTITUTIVA"))
			dato = getDich_sost_AS107();
		
		if (parametro.equals("SCELTA1"))
			dato = get8XMilleDichiarante();
		if (parametro.equals("SCELTA2"))
			dato = get8XMilleConiuge();
		if (parametro.equals("SCELTA_5MILLE1"))
			dato = get5XMilleDichiarante();
		if (parametro.equals("SCELTA_5MILLE2"))
			dato = get5XMilleConiuge();

		if (parametro.equals("PARAMETRI"))
			dato = getParametri();
		
		if (parametro.equals("QUADRI_C"))
			dato = getQuadri(recordR_Q.substring(27, 32) + "C");
		if (parametro.equals("QUADRI_D"))
			dato = getQuadri(recordR_Q.substring(27, 32) + "D");
		// QUADRI_D_UNI is tested again further down, so this getQuadriUNI value survives only when
		// tipoUnico is not "R", "V" or "S".
		if (parametro.equals("QUADRI_D_UNI"))
			dato = getQuadriUNI(recordR_Q.substring(27, 32) + "D");
		if (parametro.equals("QUADRI_C_UNI")) {
			if (tipoUnico.equals("R"))
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
			if (tipoUnico.equals("V"))
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
			if (tipoUnico.equals("S"))
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
		}
		if (parametro.equals("QUADRI_D_UNI")) {
			if (tipoUnico.equals("R"))
				dato = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
			if (tipoUnico.equals("V"))
				dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
			if (tipoUnico.equals("S"))
				dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		if (parametro.equals("QUADRI_D_770"))
			dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		if (parametro.equals("QUADRO_SO"))
			dato = getQuadro_SO();
		if (parametro.equals("QUADRO_AC"))
			dato = getQuadro_AC();
		if (parametro.equals("QUADRI_IRAP"))
			dato = getQuadri_IRAP();
		if (parametro.equals("MODULO_RW"))
		{
			dato = getModulo_RW();
		}
		if (parametro.equals("QUADRO_VO")) {
			dato = getQuadro_VO();
		}
		

		if (parametro.equals("DATI_BANCA"))
			dato = getDatiBanca();
		if (parametro.equals("CENTRO_SERVIZIO"))
			dato = getCentroServizio();
		if (parametro.equals("RESP_DENOM"))
			dato = getDenomUtente();
		if (parametro.equals("RESP_CF"))
			dato = getCFUtente();
		if (parametro.equals("RESP_PROG"))
			dato = getProgUtente();
		if (parametro.equals("RESP_TIPO"))
			dato = getTipoUtente();

		if (parametro.equals("NOTE_DENOM"))
			dato = getDenomDelegato();
		if (parametro.equals("NOTE_CF"))
			dato = getCFDelegato();
		if (parametro.equals("NOTE_PROG"))
			dato = getProgDelegato();
		if (parametro.equals("NOTE_TIPO"))
			dato = getTipoDelegato();

		if (parametro.equals("NOTE_NOME_FILE"))
			dato = getNomeFile();
		if (parametro.equals("NOTE_DATA_RICEV"))
			dato = getDataProduzioneRicev();
		if (parametro.equals("NOTE_VERSIONE"))
			dato = getVersioneControllo();
		if (parametro.equals("NOTE_VERSIONE_DIC"))
			dato = getVersioneControlloDic();

		if (parametro.equals("NOTE_ID"))
			dato = getIdUtente();
		if (parametro.equals("HASH_RICEVUTA"))
			dato = getHashRicevuta();

		if (parametro.equals("INVIO_PREAVV_TEL"))
			dato = getInvioAvvisoTelematico();
		if (parametro.equals("RICEZ_PREAVV_TEL"))
			dato = getRicezioneAvvisoTelematico();

		if (parametro.equals("TIPO_SOGG_INCARICATO")){
			dato = getTipoSoggIncaricato();
		}
		if (parametro.equals("PERIODO_FRUIZIONE")){
			dato = getPeriodoFruizione();
		}
		return dato;
	}

	/**
	 * Maps a keyword to a list of display lines in the same way as getDato; an unknown keyword
	 * gives an empty vector. FIRMA and FIRMA_77S_SEZ1 to SEZ4 share getFirma, whose argument picks
	 * the 77S section. IRREG and IRREG_RICFILE share getIrreg; an argument of 1 leaves out the
	 * header and the trailing notes.
	 */
	public Vector getDatoVettore(String parametro) {

		Vector dati = new Vector();

		if (parametro.equals("QUADRO_AS"))
		{
			dati = getQuadroAS_sezione1();
		}

		if (parametro.equals("TIPO_DICH"))
			dati = getTipoDich();
		if (parametro.equals("TIPO_DICH_UNI"))
			dati = getTipoDichUni();
		if (parametro.equals("TIPO_DICH_CONDONO"))
			dati = getTipoDichCondono();
		if (parametro.equals("OPERAZIONI_STRAORDINARIE"))
			dati = getOpStraordinarie();
		if (parametro.equals("ADESIONE"))
			dati = getDatiAdesione();
		if (parametro.equals("ADESIONE_VERS"))
			dati = getDatiAdesioneVersamenti();
		if (parametro.equals("DATI_SOCI"))
			dati = getDatiSoci();
		if (parametro.equals("DATI_SOGGETTI"))
			dati = getDatiSoggetti();

		if (parametro.equals("FIRMA_ADESIONE"))
			dati = getFirmaAdesione();
		if (parametro.equals("FIRMA_INCARICATO"))
			dati = getCF_incaricato();
		if (parametro.equals("VISTO")) {
			dati = getVisto();
		}
		if (parametro.equals("CERTIF"))
			{dati = getCertifTribut();
			}
		if (parametro.equals("FIRMA_730"))
			dati = getFirma730();
		if (parametro.equals("FIRMA"))
			dati = getFirma(0);
		if (parametro.equals("FIRMA_77S_SEZ1")){
			dati = getFirma(1);
		}
		if (parametro.equals("FIRMA_77S_SEZ2"))
			dati = getFirma(2);
		if (parametro.equals("FIRMA_77S_SEZ3"))
			dati = getFirma(3);
		if (parametro.equals("FIRMA_77S_SEZ4"))
			dati = getFirma(4);
		
		if (parametro.equals("EREDE"))
			dati = getErede();

		if (parametro.equals("PRESENTAZIONE")){
			dati = getPresentazione();
		}
	
		if (parametro.equals("PRESENTAZIONE_INPDAP")){
			dati = getPresentazione_INPDAP();
		}
		if (parametro.equals("PRESENTAZIONE_UNI"))
			dati = getPresentazioneUNI();
		if (parametro.equals("SEGNAL")){
			dati = getSegnal();
		}

		if (parametro.equals("SEGNAL_INPDAP"))
			dati = getSegnal_INPDAP();
		if (parametro.equals("DATI_CONT"))
			dati = getDatiCont();
		
		if (parametro.equals("DATI_CONT_UNICO"))
			dati = getDatiContUnico();
		if (parametro.equals("IRREG"))
			dati = getIrreg(0);
		if (parametro.equals("IRREG_RICFILE"))
			dati = getIrreg(1);
		if (parametro.equals("IRREG_INPDAP"))
			dati = getIrreg_INPDAP(0);
		if (parametro.equals("IRREG_RICFILE_INPDAP"))
			dati = getIrreg_INPDAP(1);
		if (parametro.equals("RISCONTRO_RIC"))
			dati = getRiscontroRic();
		if (parametro.equals("RISCONTRO_DICH"))
			dati = getRiscontroDich();
		if (parametro.equals("SCELTA"))
			dati = getSceltaInternet();
		if (parametro.equals("SCELTA_DAUFF"))
			dati = getScelta_DaUfficio();
		if (parametro.equals("TIPO_COM"))
			dati = getTipoComunicazione();
		
		if (parametro.equals("TRASPARENZA"))
			dati = getTrasparenza();
		
		if (parametro.equals("TIPO_COM_IVD"))
			dati = getTipoDichIVD();
		if (parametro.equals("FIRMA_IVD"))
			dati = getFirmaIVD();
		if (parametro.equals("PERIODO_IVD"))
			dati = getPeriodoIVD();
		if (parametro.equals("AMM_DICH"))
			dati = getAmministrazioneDichiarante();
		if (parametro.equals("AMM_APP"))
			dati = getAmministrazioneAppartenenza();

		if (parametro.equals("SEDE_SERVIZIO"))
			dati = getSedeServizio();

		if (parametro.equals("FIRMA_INPDAP"))
			dati = getFirmaINPDAP();
		if (parametro.equals("FIRMA_INPDAP2"))
			dati = getFirmaINPDAP2();
		if (parametro.equals("RAPPR_INPDAP"))
			dati = getRappr();
		if (parametro.equals("ASSISTENZA_FISCALE"))
			dati = getAssistenzaFiscale();
		return dati;
	}

	/**
	 * User name from P positions 82 to 142, untrimmed.
	 */
	private String getDenomUtente() {
		return recordP.substring(82, 142);
	}
	
	/**
	 * Delegate name from P positions 164 to 224, untrimmed.
	 */
	private String getDenomDelegato() {
		return recordP.substring(164, 224);
	}

	/**
	 * Formats a line from the record passed in, not from the stored one. It gives two spaces, the
	 * code at 38 to 54 as stored, two more spaces, the name at 246 to 306 trimmed, and a trailing
	 * space. When the trimmed code has 16 characters, the name field is split after 24 characters
	 * and the two trimmed parts are joined with one space.
	 */
	public String getDescrizioneElemento(String riga) {
		String app = "";
		String spaccata = "";

		String nomeS = riga.substring(246, 306);
		if (riga.substring(38, 54).trim().length() == 16) {

			spaccata = nomeS.substring(0, 24).trim(); 
			spaccata = spaccata + " ";
			spaccata = spaccata + nomeS.substring(24).trim(); 
			nomeS = spaccata;
		}
		app = "  " + riga.substring(38, 54) + "  " + nomeS.trim() + " ";
		return app;
	}

	/**
	 * Lists the letters A to D for each of the flags at 1970 to 1973 that is "1", each letter
	 * followed by a space, or returns "---" when none is set.
	 */
	private String getDich_sost_AS107() {
		String dato = "";
		if (recordR_Q.substring(1970, 1971).trim().equals("1"))
			dato = dato + ("A ");
		if (recordR_Q.substring(1971, 1972).trim().equals("1"))
			dato = dato + ("B ");
		if (recordR_Q.substring(1972, 1973).trim().equals("1"))
			dato = dato + ("C ");
		if (recordR_Q.substring(1973, 1974).trim().equals("1"))
			dato = dato + ("D ");
		if (dato.trim().equals(""))
			dato = "---";
		return dato;
	}





    /**
     * Lists the signer or heir data, choosing the lines by model code; models not listed return an
     * empty vector. If the trimmed code at 153 to 169 has 16 characters, the label is "Cognome e
     * nome" and the name field (169 to 229) is split after 24 characters. Any other code gets
     * "Denominazione" and the whole name. Quotes and parentheses are removed from the name.
     */
    private Vector getErede(){
        String intestazioneErede     = "";
        String intestazioneCF        =  "---";
        String intestazioneNomi      =  "---";
        String intestazioneSocieta   =  "---";

        Vector out          = new Vector();
        String codiceFiscale = recordR_Q.substring(153,169).trim();

        String codiceFiscaleSocieta = recordR_Q.substring(1958,1969).trim();

        String nomi          = recordR_Q.substring(169,229);

        if(!codiceFiscaleSocieta.trim().equals("") && !codiceFiscaleSocieta.trim().equals("0") && !codiceFiscaleSocieta.trim().equals("00000000000")){
            intestazioneSocieta   =  codiceFiscaleSocieta;
        }


        // When both code and name are blank, the label stays "Cognome e nome" and both values stay
        // "---".
        if( codiceFiscale.trim().equals("") && nomi.trim().equals("") ) {
                                           intestazioneErede     = "Cognome e nome  : ";
        }else{

            if( !codiceFiscale.trim().equals("") && !codiceFiscale.trim().equals("0")     && !codiceFiscale.trim().equals("0000000000000000")){
                                           intestazioneCF        =  codiceFiscale;
            }
            if( !nomi.trim().equals("")     ){
                                           intestazioneNomi      =  nomi;
            }


            if(codiceFiscale.trim().length()==16){
                if(!nomi.trim().equals(""))
                                            intestazioneNomi      =  nomi.substring(0,24).trim()+ " " + nomi.substring(24).trim();
                                           intestazioneErede     = "Cognome e nome  : ";
            }
            if(codiceFiscale.trim().length()!=16){
                                           intestazioneErede     = "Denominazione   : ";
                if(!nomi.trim().equals(""))
                                            intestazioneNomi      =  nomi.trim();
            }
        }

        String ricNomi      =   controllaStringa(intestazioneNomi);

        String codiceCarica = "---";
        String ricCodCarica = codiceCarica;

        String dataCarica   = "---";

        String textCarica   ="Codice carica   : ";

        // The charge code at 397 to 399 is shown untrimmed unless it is blank, "0" or "00"; its
        // date at 399 to 407 is split 2/2/4 with slashes.
        if( !recordR_Q.substring(397,399).trim().equals("") && !recordR_Q.substring(397,399).trim().equals("00") && !recordR_Q.substring(397,399).trim().equals("0")){
            codiceCarica =  recordR_Q.substring(397,399);
        }

        ricCodCarica = textCarica+codiceCarica;

        String amministrazFinanz ="Data nomina    : ";

        if(recordR_Q.substring(368,369).equals("1")){
        }

        if( recordR_Q.substring(399,407).equals("00000000") || recordR_Q.substring(399,407).trim().equals("") || recordR_Q.substring(399,407).trim().equals("0") )
            dataCarica   = "---";
        else
            dataCarica = recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" + recordR_Q.substring(403,407);


        String data1         ="---";
        String data2          = "---";

        String dataInizioAttestaz ="Data inizio procedura o decesso del contribuente: ";
        String dataFineCome       ="Data fine procedura   : ";
        String terminataDaTitolo       ="Procedura non ancora terminata: ";
        String terminata       ="---";
        String textSocietaDichiarante       ="Codice fiscale societa' dichiarante : ";
            if( recordR_Q.substring(1941,1949).equals("00000000") || recordR_Q.substring(1941,1949).trim().equals("")  )
            data1    = "---";
          else
            data1    = recordR_Q.substring(1941,1943) + "/" + recordR_Q.substring(1943,1945) + "/" + recordR_Q.substring(1945,1949);

              if( recordR_Q.substring(1949,1957).equals("00000000") || recordR_Q.substring(1949,1957).trim().equals("")  )
              data2          = "---";
            else
              data2          = recordR_Q.substring(1949,1951) + "/" + recordR_Q.substring(1951,1953) + "/" + recordR_Q.substring(1953,1957);

                if(recordR_Q.substring(1957,1958).equals("1") ){
                  terminata = "SI";
                }

        // IVA shows the full set, including the procedure dates and the "Data nomina" label. CNM
        // shows only name, code and charge. 77, U60, U50 and U61 add the charge date. UNI adds the
        // procedure dates as well. IVC, IVD and AS1 show the code, the charge and the declaring
        // company's code at 1958 to 1969, without the name.
        if( this.recordR_Q.substring(27,30).equals("IVA") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+amministrazFinanz+dataCarica);
            out.addElement(dataInizioAttestaz+data1);
            out.addElement(dataFineCome+data2);
            out.addElement(terminataDaTitolo+terminata);
        }else
        if( this.recordR_Q.substring(27,30).equals("CNM") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica);
        }else
        if( this.recordR_Q.substring(27,30).startsWith("77") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
        }else

        if( this.recordR_Q.substring(27,30).equals("UNI") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
            out.addElement("Data inizio procedura : "+data1);
            out.addElement(dataFineCome+data2);
            out.addElement(terminataDaTitolo+terminata);
        }else
        if( this.recordR_Q.substring(27,30).equals("U60") || this.recordR_Q.substring(27,30).equals("U50") || this.recordR_Q.substring(27,30).equals("U61") ){
            out.addElement(intestazioneErede+ricNomi);
            out.addElement("Codice fiscale  : "+intestazioneCF);
            out.addElement(ricCodCarica+"       "+"Data carica    : "+dataCarica);
        }else
            if( this.recordR_Q.substring(27,30).startsWith("IVC") || this.recordR_Q.substring(27,30).startsWith("IVD")  || this.recordR_Q.substring(27,30).startsWith("AS1")  ) {
				if( this.recordR_Q.substring(27,30).startsWith("AS1") )
					out.addElement("Codice fiscale del sottoscrittore : "+intestazioneCF);
				else
					out.addElement("Codice fiscale  : "+intestazioneCF);

                out.addElement(ricCodCarica);
                out.addElement(textSocietaDichiarante+intestazioneSocieta);

            }
        return out;
    }

    /**
     * Returns the heading for the signer section by model code, with its lines joined by "<br>" in
     * every mode, or "" for other models. CAP, CCN and CTR are set first; none of them matches
     * anything in the chain below, so their heading stays.
     */
    private String getErede_Dic(){
        String intestaz1 = "";
        String intestaz2 = "Dichiarante diverso dal";
        String intestaz3 = "contribuente";
        String intestaz4 = "(rappresentante,";
        String intestaz5 = "curatore fallimentare,";
        String intestaz6 = "erede, etc.)";
        String intestaz7 = "Dati del rappresentante o";
        String intestaz8 = "tutore";

        String intestazA = "Rappresentante firmatario";
        String intestazB = "della dichiarazione";

        String intestazC = "Erede, curatore";
        String intestazD = "fallimentare  o";
        String intestazE = "dell'eredità, etc.";

        String intestazE1 = "Dati del dichiarante";

        String intestazF = "Dati del rappresentante";
        String intestazG = "firmatario della";
        String intestazH = "comunicazione";

        if(recordR_Q.substring(27,30).equals("CAP")||recordR_Q.substring(27,30).equals("CCN")||recordR_Q.substring(27,30).equals("CTR")){
        intestaz1 = intestazF+"<br>"+intestazG+"<br>"+intestazH;
        }
        if(recordR_Q.substring(27,30).equals("IVC") || recordR_Q.substring(27,30).equals("DEF")  || recordR_Q.substring(27,30).equals("DEP")    ) {
        intestaz1 = intestazE1;
        }
        else if(recordR_Q.substring(27,30).equals("IVA") ){
        intestaz1 = intestaz2+"<br>"+intestaz3+"<br>"+intestaz4+"<br>"+intestaz5+"<br>"+intestaz6;
        }
        else if(recordR_Q.substring(27,30).equals("730")){
        intestaz1 = intestaz7+"<br>"+intestaz8;
        }
        else if(recordR_Q.substring(27,30).equals("UNI")){
        intestaz1 = intestazC+"<br>"+intestazD+"<br>"+intestazE;
        }
        else if(recordR_Q.substring(27,30).startsWith("77")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }
        else if(recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("U5")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }
        else if(recordR_Q.substring(27,30).startsWith("EL")){
        intestaz1 = intestazA+"<br>"+intestazB;
        }

        return intestaz1;
    }

    /**
     * Returns signature lines. For 77S models, the section type at 1892 ("1" to "4") decides which
     * section receives the two counts (1893 to 1901 and 1901 to 1909) and the ordinary-form flag
     * (1909). riga 1 to 4 prints that section; sections whose type differs show "---" and "NO".
     * For U and IVA models the number of IVA modules is appended, whatever riga is.
     */
    private Vector getFirma(int riga){
        Vector out            = new Vector();

        // dati 770
        String ricAvvCF       ="NO";

        String indicatore1    = "     ---";
        String indicatore2    = "     ---";
        String indicatore3    = "NO";
        String indicatore4    = "     ---";
        String indicatore5    = "     ---";
        String indicatore7    = "     ---";
        String indicatore8    = "NO";
        String indicatore9    = "     ---";
        String indicatore11   = "NO";
        String ricQuadro1     = "     ---";
        String ricQuadro2     = "     ---";
        String codfiscPresent      ="---";
        String numeroIva           ="---";

        if(recordR_Q.substring(27,30).startsWith("77S")) {

            if( recordR_Q.substring(1909,1910).trim().equals("1") ) ricAvvCF="SI";
            if( !recordR_Q.substring(1893,1901).trim().equals("") )  {
                ricQuadro1 = allineaNumero(recordR_Q.substring(1893,1901).trim(),8);
            }
            if( !recordR_Q.substring(1901,1909).trim().equals("") )  {
                ricQuadro2 = allineaNumero(recordR_Q.substring(1901,1909).trim(),8);
            }



            // Type "1" fills section 1 with both counts and the flag. Type "2" fills section 2
            // with both counts. Type "3" fills section 3 with the first count and the flag. Type
            // "4" fills section 4 with the second count and the flag.
            if( recordR_Q.substring(1892,1893).trim().equals("1")  ) {
            indicatore1 = ricQuadro1;
            indicatore2 = ricQuadro2;
            indicatore3 = ricAvvCF;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("2")  ) {
            indicatore4 = ricQuadro1;
            indicatore5 = ricQuadro2;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("3")  ) {
            indicatore7 = ricQuadro1;
            indicatore8 = ricAvvCF;
            }
            if( recordR_Q.substring(1892,1893).trim().equals("4")  ) {
            indicatore9 = ricQuadro2;
            indicatore11 = ricAvvCF;
            }

            // The ticked boxes come from the model's D quadri list and wrap at 37 characters; an
            // empty list becomes "---".
            String quadriBarrati=  getDato("QUADRI_D");

                Vector quadri         = new Vector();
                quadri.removeAllElements();
                if(!quadriBarrati.equals("")){
                    if(quadriBarrati.trim().length()>37)
                            quadri = contaCaratteri(quadriBarrati.trim(),37);
                    else
                        quadri.addElement(quadriBarrati);
                }else
                    quadri.addElement("---");

                // Section 1 lists the ticked boxes only when the type is "1"; otherwise it shows a
                // single "---" line.
                if(riga==1){
                    if( recordR_Q.substring(1892,1893).trim().equals("1")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }
                    else {
                        out.addElement("Caselle barrate : ---");
                    }
                    out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore3);
                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore1);
                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore2);
                }
                // Section 2 has no box or flag line, only the two counts.
                if(riga==2){
                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore4);
                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore5);
                }

                if(riga==3){
                    if( recordR_Q.substring(1892,1893).trim().equals("3")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }else {
                        out.addElement("Caselle barrate : ---");
                    }

                    if(riga==3)
                        out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore8);

                    out.addElement("Certificazioni lavoro dipendente e assimilati: "+indicatore7);
                    // The code of the party presenting the rest of the return (1910 to 1926) is
                    // shown in section 3 only when the type is "3", and in section 4 only when it
                    // is "4".
                    if(!recordR_Q.substring(1910,1926).trim().equals("") && !recordR_Q.substring(1910,1926).trim().equals("0000000000000000") && !recordR_Q.substring(1910,1926).trim().equals("0") && recordR_Q.substring(1892,1893).trim().equals("3")) codfiscPresent =  recordR_Q.substring(1910,1926).trim();
                    out.addElement("Codice fiscale del soggetto che presenta la restante" );
                    out.addElement("parte della dichiarazione: "+codfiscPresent);

                }
                if(riga==4){
                    if( recordR_Q.substring(1892,1893).trim().equals("4")  ) {

                        for (int count=0;count<quadri.size();count++) {
                            if(quadri.size() > 0){
                                out.addElement("Caselle barrate : " + quadri.elementAt(count).toString());
                            }
                            else{
                                out.addElement("Caselle barrate : ---");
                            }
                        }
                    }else {
                        out.addElement("Caselle barrate : ---");
                    }
                    if(riga==4)
                    out.addElement("Presenza modello 770 Ordinario 2007: "+indicatore11);

                    out.addElement("Certificazioni lavoro autonomo e provvigioni : "+indicatore9);
                    String codfiscPresent4=         "---";
                    if(!recordR_Q.substring(1910,1926).trim().equals("") && !recordR_Q.substring(1910,1926).trim().equals("0000000000000000") && !recordR_Q.substring(1910,1926).trim().equals("0") && recordR_Q.substring(1892,1893).trim().equals("4")) codfiscPresent4 =  recordR_Q.substring(1910,1926).trim();

                    out.addElement("Codice fiscale del soggetto che presenta la restante" );
                    out.addElement("parte della dichiarazione: "+codfiscPresent4);
                }
            }

            // Appended for U and IVA models regardless of riga; the count at 468 to 476 shows
            // "---" when blank or zero.
            if(recordR_Q.substring(27,30).startsWith("U")|| recordR_Q.substring(27,30).startsWith("IVA")) {
                if(!recordR_Q.substring(468,476).trim().equals("") && !recordR_Q.substring(468,476).trim().equals("00000000") && !recordR_Q.substring(468,476).trim().equals("0")) numeroIva =  recordR_Q.substring(468,476).trim();
                out.addElement("Numero di moduli IVA: "+numeroIva);
            }

    return out;
    }

    /**
     * Two yes/no requests to send the electronic notice to the assistance provider: the
     * declarant's from position 98 and the spouse's from position 577.
     */
    private Vector getFirma730(){
        Vector out=new Vector();
        String ricSog="NO";
        String ricConiuge="NO";
        if(recordR_Q.substring(98,99).trim().equals("1") ) ricSog="SI";
        if(recordR_Q.substring(577,578).trim().equals("1") ) ricConiuge="SI";

        out.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
        out.addElement("al soggetto che presta l'assistenza fiscale: "+ricSog );
        out.addElement("Richiesta del coniuge di inviare l'avviso telematico");
        out.addElement("al soggetto che presta l'assistenza fiscale: "+ricConiuge );
        return out;
    }

    /**
     * The members' consent to the agreement; "SI" only when flag 419 is "1".
     */
    private Vector getFirmaAdesione(){
        String ricEspresso="NO";
        Vector out    = new Vector();
        if( recordR_Q.substring(419,420).trim().equals("1") )  ricEspresso="SI";
        out.addElement("Assenso ad aderire al concordato da parte dei soci");
        out.addElement("o associati: "+ricEspresso);
        return out;
    }

    /**
     * Lists the period and the counts of the declaration. The members count is at 135 to 143, and
     * the quadri Z1 to Z3 counts are in the three-character fields at 143, 146 and 149; each is
     * right-aligned in eight characters. The period is two characters, a slash and four characters
     * taken from 366 to 372.
     */
    private Vector getFirmaINPDAP(){
        Vector out = new Vector();
        String valore  = "     ---";
        String valore2 = "     ---";
        String valore3 = "     ---";
        String valore4 = "     ---";

        if( !recordR_Q.substring(135,143).trim().equals("") )  {
            valore4 = allineaNumero(recordR_Q.substring(135,143).trim(),8);
        }
        if( !recordR_Q.substring(143,146).trim().equals("") )  {
            valore = allineaNumero(recordR_Q.substring(143,146).trim(),8);
        }
        if( !recordR_Q.substring(146,149).trim().equals("") )  {
            valore2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);
        }
        if( !recordR_Q.substring(149,152).trim().equals("") )  {
            valore3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);
        }
        String periodo= recordR_Q.substring(366,368)+"/"+recordR_Q.substring(368,372);
        String testo ="La presente denuncia relativa al periodo";
        String testo1="di riferimento "+periodo+" e' composta da:";

        String testo2="numero iscritti INPDAP: "+valore4;
        String testo3="numero quadri Z1      : "+valore;
        String testo4="numero quadri Z2      : "+valore2;
        String testo5="numero quadri Z3      : "+valore3;

        out.addElement(testo);
        out.addElement(testo1);
        out.addElement(testo2);
        out.addElement(testo3);
        out.addElement(testo4);
        out.addElement(testo5);
        return out;
    }

    /**
     * The same counts for this file, read at 152 to 169, with "0" shown for blank fields. The
     * supply number and total come from P 445 to 453; right-aligning and then trimming drops their
     * leading zeros, so "0003" prints as "3".
     */
    private Vector getFirmaINPDAP2(){
        Vector out = new Vector();
        String valore  = "       0";
        String valore2 = "       0";
        String valore3 = "       0";
        String valore4 = "       0";

        if( !recordR_Q.substring(152,160).trim().equals("") )  {
            valore4 = allineaNumero(recordR_Q.substring(152,160).trim(),8);
        }
        if( !recordR_Q.substring(160,163).trim().equals("") )  {
            valore = allineaNumero(recordR_Q.substring(160,163).trim(),8);
        }
        if( !recordR_Q.substring(163,166).trim().equals("") )  {
            valore2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);
        }
        if( !recordR_Q.substring(166,169).trim().equals("") )  {
            valore3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);
        }

        String data1= allineaNumero(recordP.substring(445,449).trim(),8).trim();
        String data2= allineaNumero(recordP.substring(449,453).trim(),8).trim();


        String testo ="Il presente file, relativo alla fornitura n. "+data1+" di "+data2;
        String testo1="della denuncia in oggetto, e' composto da:";

        String testo2="numero iscritti INPDAP: "+valore4;
        String testo3="numero quadri Z1      : "+valore;
        String testo4="numero quadri Z2      : "+valore2;
        String testo5="numero quadri Z3      : "+valore3;

        out.addElement(testo);
        out.addElement(testo1);
        out.addElement(testo2);
        out.addElement(testo3);
        out.addElement(testo4);
        out.addElement(testo5);

        return out;
    }

    /**
     * Number of lines filled, from 412 to 420, without leading zeros; a blank, "000" or "0" value
     * shows "---".
     */
    private Vector getFirmaIVD(){
        Vector out = new Vector();
		String	valore ="---";
		if( !recordR_Q.substring(412,420).trim().equals("") && !recordR_Q.substring(412,420).trim().equals("000") && !recordR_Q.substring(412,420).trim().equals("0"))
			valore = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
        String testo="Numero dei righi compilati: "+valore;
        out.addElement(testo);
        return out;
    }

    /**
     * Receipt hash at positions 2000 to 2039, trimmed; the record must be at least 2039 characters
     * long.
     */
    private String getHashRicevuta(){
        String out="";
        out=recordR_Q.substring(2000,2039).trim();
        return out;
    }

    /**
     * User identifier at 1833 to 1853, trimmed; "" when blank.
     */
    private String getIdUtente(){
        String out="";
         if(!recordR_Q.substring(1833,1853).trim().equals(""))  out=recordR_Q.substring(1833,1853).trim();
        return out;
    }

    /**
     * For model codes starting with "DE", returns the trimmed character at 89; otherwise "".
     */
    private String getImpr_Agr() {
        String testo="";
        if( recordR_Q.substring(27,30).startsWith("DE")){
            recordR_Q.substring(89,90).trim().equals("1");
            testo= recordR_Q.substring(89,90).trim();
        }
        return testo;
    }

    /**
     * Returns the fixed "allegati" text for UNI, U60 and U50 when flag 1958 is "1"; otherwise "".
     */
    private String getIndicatori(){
        String indicatore="";
        if(recordR_Q.substring(27,30).startsWith("UNI")||recordR_Q.substring(27,30).startsWith("U60")||recordR_Q.substring(27,30).startsWith("U50")){
            if(recordR_Q.substring(1958,1959).equals("1")){
                indicatore="allegati alla dichiarazione";
            }
        }
        return indicatore;
    }

    /**
     * Raw flag at position 98, trimmed; getFirma730 reads the same position as the declarant's
     * request.
     */
    public String getInvioAvvisoTelematico()
    {
        String out = "";
    	out = recordR_Q.substring(98,99).trim();
        return out;
    }



 
    
//*******************************************************************
//*******************************************************************
//****                                                           ****
//****                 METODI INTERNI E DI SERVIZIO              ****
//****                                                           ****
//*******************************************************************
//*******************************************************************

// ****************************************   IRREGOLARITA'
 

    private Vector getIrreg( int tipo )
    {
        // Lists the rejection errors of the record. Up to five 106-character slots start at 622,
        // so the last ends at 622 + 5 * 106 = 1152, where the counts of further errors begin.
        // Within a slot, 19 to 23 holds the error code, 17 to 19 the record type, 23 to 31 the
        // field progressive, 31 to 39 the module number, 39 to 71 the value, and 105 the "*" mark.
        // A missing description returns a vector holding only "ERRORE".
        Vector vd = new Vector();
        String  lRec             = recordR_Q;
        String  lNprot           = "";                                // numero di protocollo
        int     lSt              = 622;                               // indice
        // Both flags are cleared first, so they describe only this call.
        setAster(false); 
        error_0021 = "";
        String  lData_da         = "";
        String  lData_a          = "";
        String  lCod_errore      = "";
        String  lCod_campo       = "";
        String  lPro_campo       = "";
        String  lNum_modulo      = "";
        String  lNum_valori      = "";
        int     ci               = 0;
        String  lf               = "\n"; 
        if ( tipoChiamata.equals("I") ) lf = "<br>"; 
        
        if ( tipoChiamata.equals("P") )  lf =  "\n";                  // stampa
        
        lNprot = lRec.substring(18, 27);
        lData_a = lRec.substring(605, 614);
        String  lDescr           = ""; 
        
        // The header needs a non-blank code area in the first slot, and it is left out when tipo
        // is 1.
        if (( ! lRec.substring(lSt+18, lSt+22).trim().equals("") ) && ( tipo != 1 ))
            vd.addElement("Record da " + lNprot + "  a  " + lData_a +  lf  + " " + lf ); 
        for ( int i = 1; i < 6 ; i++ )
        {
            // A blank slot is skipped, but the offset still advances at the end of the loop, so
            // later slots are still read.
            if ( !lRec.substring(lSt+19, lSt+23).trim().equals(""))
            {
                // The code must be numeric once trimmed; anything else throws
                // NumberFormatException.
                int     lCod_errore_i    = Integer.valueOf(lRec.substring(lSt+19, lSt+23).trim()).intValue();   // codice errore
                lDescr           = "";   // descrizione scarto
                
                // Codes above 999 are diagnostics: DiaDecoder for the model code decodes them from
                // the whole 105-character slot. Lower codes are described through LeggiScarti,
                // using the two-character model suffix at 30 to 32.
                if ( lCod_errore_i > 999  )
                {
                    
                    lDescr = leggiDiagn(lRec.substring(27, 32),lRec.substring(lSt, lSt+105)); 
                    
                    if ( lDescr.equals("") ) 
                    {
                        Vector vd1 = new Vector();
                        vd1.addElement("ERRORE");
                        return vd1;
                    }
                    vd.addElement(""); 
                    vd.addElement( lDescr +  lf  + " " );
                }  
                else
                {
                    lCod_errore      = lRec.substring(lSt+19, lSt+23).trim();   // codice errore
                    lNum_modulo ="";
                    if ((! lRec.substring(lSt+31, lSt+39).trim().equals("") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                    {
                        lNum_modulo = "        N. Modulo: " + lRec.substring(lSt+31, lSt+39).trim();
                    }    
                    lCod_campo       = "        Codice campo: " ; // codice campo
                    lPro_campo       = "" ;                            // progressivo codice campo
                    // Record type "00" or "0" labels the progressive as a field progressive, and
                    // adds " (rec. A)" when the module number is zero. Types "01" and "03" add "
                    // (rec. B)". Any other type keeps the label "Codice campo".
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("00") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("0") ))
                    {    
                        lCod_campo   = "        Progr. campo: "  ; 
                        if ( ( lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) || ( lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                        {
                            lPro_campo   = " (rec. A)";
                        }
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("01") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("1") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    String  lProgr_rec       = lRec.substring(lSt+23, lSt+31).trim();             // progressivo
                    // Code 0007 shows neither the progressive nor its label.
                    if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                    {    
                        lProgr_rec  = "";
                        lCod_campo  = "" ;
                    }
                    vd.addElement("");
                    vd.addElement( "Codice errore: " + lCod_errore + lNum_modulo + lCod_campo  + lProgr_rec  + lPro_campo  );
                    // Type "03" prints the value at 55 to 90 and returns at once, so later slots,
                    // the asterisk note and the overflow counts are not added.
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        String  lValore          = lRec.substring(lSt+55, lSt+90).trim();
                        vd.addElement(lValore +  lf  + " " );
                        return vd;
                    }
                    
                    // Code 0021 is explained by the codice fiscale notices instead of a
                    // description. With error_0021 set, controllaCF (called with "I") opens Q
                    // records' notices with a capital letter, and getSegnal later skips them for Q
                    // records.
                    if ( lCod_errore.equals("0021") )
                    {
                        Vector vd2 = new Vector();
                        error_0021 = "1";
                        vd2 = controllaCF(this.recordR_Q, "I" );
                        if ( vd2.size() != 0 )
                        {
                            for(int g = 0; g < vd2.size(); g++ )
                            {
                                vd.addElement((String)vd2.elementAt(g));
                            }
                        }
                    }
                    else
                    {
                        LeggiScarti treg = new LeggiScarti(lRec.substring(30, 32),lCod_errore,tipoChiamata); // descrizione codice errore
                        lDescr = treg.getDescrizione();
                        if ( lDescr.trim().equals("") ) 
                        {
                            Vector vd1 = new Vector();
                            vd1.addElement("ERRORE");
                            return vd1;
                        }  
                        // Gestione del codice errore 0007
                        if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                            vd.addElement( lDescr +  lf  + " " );
                        else
                        {    
                            vd.addElement(lDescr);
                            String lSpazio          = "";
                            // The value keeps its padding inside the brackets, 32 characters in
                            // all.
                            String  lValore          = lRec.substring(lSt+39, lSt+71);
                            String lAster = "";  
                            // A "*" in the last character of the slot, at lSt+105, marks a
                            // repeated error. It also sets the flag that adds the explanatory note
                            // after the loop. With tipo equal to 1 the asterisk is never shown.
                            if (( tipo != 1 ) && ( lRec.substring(lSt+105, lSt+106).trim().equals("*") ) )
                                {
                                    lAster = "  *" ;  
                                    setAster(true); 
                                }
                            vd.addElement("Valore: [" + lValore + "]" + lAster + lf  + " " );
                        }
                    }    
                }   
            }
            lSt = lSt + 106;
        }
        // With tipo equal to 1 only the per-slot lines are returned, without the header, the
        // asterisk note or the overflow counts.
        if ( tipo == 1 ) return vd;  // se voglio solo errori record q
        if ( getAster() )    // se vedo *
        {
            vd.addElement(" "); 
            vd.addElement("L'eventuale presenza di un " + "\"*\"" + " indica che lo stesso errore e' ripetuto piu'" + lf + "volte."); 
        }
        // The counts of further formal errors (1152 to 1155) and of inconsistent fields (1155 to
        // 1158) are shown when neither is blank nor "000". Integer.valueOf drops their leading
        // zeros, so "012" prints as 12. Flag 1806 adds the note about the control software.
        if ((! lRec.substring(1152, 1155).trim().equals("")) && (! lRec.substring(1152, 1155).trim().equals("000")))
        {
            vd.addElement(" ");
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1152, 1155)).intValue()+" errori di tipo formale che comportano lo scarto della" + lf  + "dichiarazione." ); 
        }
        if ((!  lRec.substring(1155, 1158).trim().equals("")) && (!  lRec.substring(1155, 1158).trim().equals("000")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1155, 1158)).intValue()+" campi con incongruenze nei dati che comportano lo scarto" + lf  + "della dichiarazione." ); 
        }
        if ((!  lRec.substring(1806, 1807).trim().equals("")) && (!  lRec.substring(1806, 1807).trim().equals("0")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori errori verificabili mediante il software di controllo."); 
        }
        return vd;
    }

 // ****************************************   IRREGOLARITA'
 

    private Vector getIrreg_INPDAP( int tipo )
    {
        // Same error listing as getIrreg, for the INPDAP layout. Slots start at 578, so the five
        // end at 578 + 530 = 1108, where the overflow counts (1108 to 1114) begin. The header date
        // comes from 80 to 89, and the control software flag from 554.
        Vector vd = new Vector();
        String  lRec             = recordR_Q;
        String  lNprot           = "";                                // numero di protocollo
        int     lSt              = 578;                               // indice
        setAster(false);
        error_0021 = "";
        String  lData_da         = "";
        String  lData_a          = "";
        String  lCod_errore      = "";
        String  lCod_campo       = "";
        String  lPro_campo       = "";
        String  lNum_modulo      = "";
        String  lNum_valori      = "";
        int     ci               = 0;
        String  lf               = "\n"; 
        if ( tipoChiamata.equals("I") ) lf = "<br>"; 
        
        if ( tipoChiamata.equals("P") )  lf =  "\n";                  // stampa
        
        lNprot = lRec.substring(18, 27);
        lData_a = lRec.substring(80, 89);
        String  lDescr           = ""; 
        
        if (( ! lRec.substring(lSt+18, lSt+22).trim().equals("") ) && ( tipo != 1 ))
            vd.addElement("Record da " + lNprot + "  a  " + lData_a +  lf  + " " + lf ); 
        for ( int i = 1; i < 6 ; i++ )
        {
            if ( !lRec.substring(lSt+19, lSt+23).trim().equals(""))
            {
                int     lCod_errore_i    = Integer.valueOf(lRec.substring(lSt+19, lSt+23).trim()).intValue();   // codice errore
                lDescr           = "";   // descrizione scarto
                
                if ( lCod_errore_i > 999  )
                {
                    
                    lDescr = leggiDiagn(lRec.substring(27, 32),lRec.substring(lSt, lSt+105)); 
                    
                    if ( lDescr.equals("") ) 
                    {
                        Vector vd1 = new Vector();
                        vd1.addElement("ERRORE");
                        return vd1;
                    }
                    vd.addElement(""); 
                    vd.addElement( lDescr +  lf  + " " );
                }  
                else
                {
                    lCod_errore      = lRec.substring(lSt+19, lSt+23).trim();   // codice errore
                    lNum_modulo ="";
                    if ((! lRec.substring(lSt+31, lSt+39).trim().equals("") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                    {
                        lNum_modulo = "        N. Modulo: " + lRec.substring(lSt+31, lSt+39).trim();
                    }    
                    lCod_campo       = "        Codice campo: " ; // codice campo
                    lPro_campo       = "" ;                            // progressivo codice campo
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("00") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("0") ))
                    {    
                        lCod_campo   = "        Progr. campo: "  ; 
                        if ( ( lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) || ( lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                        {
                            lPro_campo   = " (rec. A)";
                        }
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("01") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("1") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    String  lProgr_rec       = lRec.substring(lSt+23, lSt+31).trim();             // progressivo
                    if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                    {    
                        lProgr_rec  = "";
                        lCod_campo  = "" ;
                    }
                    vd.addElement("");
                    vd.addElement( "Codice errore: " + lCod_errore + lNum_modulo + lCod_campo  + lProgr_rec  + lPro_campo  );
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        String  lValore          = lRec.substring(lSt+55, lSt+90).trim();
                        vd.addElement(lValore +  lf  + " " );
                        return vd;
                    }
                    
                    if ( lCod_errore.equals("0021") )
                    {
                        Vector vd2 = new Vector();
                        error_0021 = "1";
                        vd2 = controllaCF(this.recordR_Q, "I" );
                        if ( vd2.size() != 0 )
                        {
                            for(int g = 0; g < vd2.size(); g++ )
                            {
                                vd.addElement((String)vd2.elementAt(g));
                            }
                        }
                    }
                    else
                    {
                        LeggiScarti treg = new LeggiScarti(lRec.substring(30, 32),lCod_errore,tipoChiamata); // descrizione codice errore
                        lDescr = treg.getDescrizione();
                        if ( lDescr.trim().equals("") ) 
                        {
                            Vector vd1 = new Vector();
                            vd1.addElement("ERRORE");
                            return vd1;
                        }  
                        // Gestione del codice errore 0007
                        if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                            vd.addElement( lDescr +  lf  + " " );
                        else
                        {    
                            vd.addElement(lDescr);
                            String lSpazio          = "";
                            String  lValore          = lRec.substring(lSt+39, lSt+71);
                            String lAster = "";  
                            if (( tipo != 1 ) && ( lRec.substring(lSt+105, lSt+106).trim().equals("*") ) )
                                {
                                    lAster = "  *" ;  
                                    setAster(true); 
                                }
                            vd.addElement("Valore: [" + lValore + "]" + lAster + lf  + " " );
                        }
                    }    
                }   
            }
            lSt = lSt + 106;
        }
        if ( tipo == 1 ) return vd;  // se voglio solo errori record q
        if ( getAster() )    // se vedo *
        {
            vd.addElement(" "); 
            vd.addElement("L'eventuale presenza di un " + "\"*\"" + " indica che lo stesso errore e' ripetuto piu'" + lf + "volte."); 
        }
        if ((! lRec.substring(1108, 1111).trim().equals("")) && (! lRec.substring(1108, 1111).trim().equals("000")))
        {
            vd.addElement(" ");
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1108, 1111)).intValue()+" errori di tipo formale che comportano lo scarto della" + lf  + "dichiarazione." ); 
        }
        if ((!  lRec.substring(1111, 1114).trim().equals("")) && (!  lRec.substring(1111, 1114).trim().equals("000")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1111, 1114)).intValue()+" campi con incongruenze nei dati che comportano lo scarto" + lf  + "della dichiarazione." ); 
        }
        if ((!  lRec.substring(554, 555).trim().equals("")) && (!  lRec.substring(554, 555).trim().equals("0")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori errori verificabili mediante il software di controllo."); 
        }
        return vd;
    }
// ****************************************  MODELLO
    public String getModello()
    {
        return this.modello;
    }
// ---------------------------------------------  
// ****************************************  MODULO RW
    private String getModulo_RW()
    {
        // Presence text for the RW module, which counts as present when flag 603 is "1" or "2".
        String lm         = "Modulo RW assente";
        if ( ( recordR_Q.substring(603, 604).equals("1") ) || ( recordR_Q.substring(603, 604).equals("2") ) ) 
            lm      = "Modulo RW presente";
        return lm;
    }
//  **************************************************************
// ****************************************   NOME FILE
    private String getNomeFile()
    {
        // File name from P positions 523 to 553, trimmed.
        String lNfile            = "";
        lNfile      = recordP.substring(523, 553).trim();
        return lNfile;
    }
//  **************************************************************
// ****************************************   OPERAZIONI STRAORDINARIE
 
    private Vector getOpStraordinarie()
    {
        // Lists the other party of an extraordinary operation: the codice fiscale (1853 to 1864)
        // and the VAT number (1864 to 1875), eleven characters each, plus the date at 1875 to 1883
        // split 2/2/4 with slashes. Missing values show "---".
        Vector vd = new Vector();
        String lCF      =  recordR_Q.substring(1853, 1864).trim();
        String lPI      =  recordR_Q.substring(1864, 1875).trim();
        String lCodfis = "---";
        String lPartiva = "---";
        if ( ( !lCF.trim().equals("") )  && ( !lCF.trim().equals("0") ) && ( !lCF.trim().equals("00000000000") ) )
            lCodfis = lCF;
        if ( ( !lPI.trim().equals("") )  && ( !lPI.trim().equals("0") ) && ( !lPI.trim().equals("00000000000") ) )
            lPartiva = lPI;
        String lDataOpInt      = "---";
        if ( ( !recordR_Q.substring(1875, 1883).equals("00000000")) && ( ! recordR_Q.substring(1875, 1883).trim().equals("")) && ( ! recordR_Q.substring(1875, 1883).trim().equals("0")) )
            lDataOpInt = recordR_Q.substring(1875, 1877) + "/" + recordR_Q.substring(1877, 1879) + "/" + recordR_Q.substring(1879, 1883);

        vd.addElement("Codice fiscale  : " + lCodfis ); 
        vd.addElement("Partita IVA     : " + lPartiva );
        vd.addElement("Data dell'operazione straordinaria : " + lDataOpInt );
        return vd;
    }
//  **************************************************************
// ****************************************   Parametri   
    private String getParametri()
    {
        // Returns the "allegati" text for U models when flag 599 is "1"; otherwise "".
        String lrw = "";
        if  ( (recordR_Q.substring(599, 600).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U")) )
            lrw   = "allegati alla dichiarazione";        
        return lrw;
    }

// ---------------------------------------------  
// ****************************************  PERIODO IMPOSTA
    private String getPerimp()
    {
        // For IVC, returns only the year at 137 to 141, as stored and without a label. Other
        // models need both dates, the start at 137 to 145 and the end at 145 to 153, each stored
        // year first and shown day first, after "Periodo di imposta: ". If either date is blank or
        // zero, the result is "".
        String lPeriodoImp         = "";
        
        if ( this.recordR_Q.substring(27, 30).equals("IVC") ) 
        {    
            if  ( (!recordR_Q.substring(137, 141).trim().equals("")) && (!recordR_Q.substring(137, 141).trim().equals("0000")) )
            lPeriodoImp   = recordR_Q.substring(137, 141);
        }    
        else
        {    
            if ( (!recordR_Q.substring(137, 145).trim().equals("")) && (!recordR_Q.substring(137, 145).trim().equals("00000000")) &&
                 (!recordR_Q.substring(145, 153).trim().equals("")) && (!recordR_Q.substring(145, 153).trim().equals("00000000")))
            lPeriodoImp      = "Periodo di imposta: " +
                               recordR_Q.substring(143, 145) + "/" +
                               recordR_Q.substring(141, 143) + "/" +
                               recordR_Q.substring(137, 141) + " - " + 
                               recordR_Q.substring(151, 153) + "/" +
                               recordR_Q.substring(149, 151) + "/" +
                               recordR_Q.substring(145, 149);
        }
        return lPeriodoImp;
        
    }
//  **************************************************************
// ****************************************  Periodo di Fruizione
    private String getPeriodoFruizione()
    {
        // The trimmed one-character period at 1969, or "---" when blank or "0".
        String lPeriodo         = "";
   
        if  (!recordR_Q.substring(1969, 1970).trim().equals("") && (!recordR_Q.substring(1969, 1970).trim().equals("0")))
            lPeriodo   = recordR_Q.substring(1969, 1970).trim();
        else 
            lPeriodo = "---";
        return lPeriodo;
    }
//  **************************************************************
// ****************************************  Periodo IVD 
    private Vector getPeriodoIVD()
    {
        // One line with the year (408 to 412) and the month (406 to 408), each "---" when blank or
        // zero.
        Vector vd = new Vector();
        String lAnno         = "---";
        String lMese         = "---";
        if  ((!recordR_Q.substring(408, 412).trim().equals("")) && (!recordR_Q.substring(408, 412).trim().equals("0000")) && (!recordR_Q.substring(408, 412).trim().equals("0")) )
        lAnno   = recordR_Q.substring(408, 412);
        if  ((!recordR_Q.substring(406, 408).trim().equals("")) && (!recordR_Q.substring(406, 408).trim().equals("00")) && (!recordR_Q.substring(406, 408).trim().equals("0")) )
            lMese   = recordR_Q.substring(406, 408);
        vd.addElement("Anno: " + lAnno + "      Mese: " +  lMese); 
        return vd;
    }
//  **************************************************************



    private Vector getPresentazione()
    {

        // Lists the intermediary's code (263 to 279), the commitment date, and up to two notes on
        // who prepared the return. The commitment type at 604 decides where the date is: "1" or
        // "4" at 283 to 291, "2" at 368 to 376, "3" at 365 to 373. Any other value gives no date,
        // so "---". Dates are split 2/2/4 with slashes.
        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        String primaNota    = "";
        String secondaNota  = "";  
        
        // This local copy shadows the field and holds the same value.
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(263, 279).trim().equals("")) && 
              (!recordR_Q.substring(263, 279).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(263, 279).trim().equals("0")))
        { CF        = recordR_Q.substring(263, 279).trim(); } 
        else 
        { CF        = "---";}    
        
        //DATA IMPEGNO 
        if (!recordR_Q.substring(604, 605).trim().equals("1") && 
        	!recordR_Q.substring(604, 605).trim().equals("4"))
        {
	         if (recordR_Q.substring(604, 605).trim().equals("2"))
	         {
                 
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(368, 376).trim().equals("")) && 
	                  (!recordR_Q.substring(368, 376).trim().equals("00000000"))  &&  
	                  (!recordR_Q.substring(368, 376).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);}
	                     
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 380).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 380).trim();}
	                
	         } else
	         if (recordR_Q.substring(604, 605).trim().equals("3"))
	         {
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(365, 373).trim().equals("")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("00000000")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);}
	                   
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 365).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 365).trim();}
	              
	         }                                      
          
        } else
        
        {
            //DATA IMPEGNO PRINCIPALE            
            if ((!recordR_Q.substring(283,291).trim().equals("")) && 
                (!recordR_Q.substring(283,291).trim().equals("00000000")) &&  
                (!recordR_Q.substring(283,291).trim().equals("0")))
            {  data_impegnoPW = recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);}                          
          
        }              
        
        
        
         //PRINCIPALI NOTE
         
              if (this.recordR_Q.substring(27, 30).equals("CCN"))
    	      {
    	         // CCN, CTR and IVC read two separate flags at 280 and 281, so both of their notes
    	         // can appear. Other models read one code at 279, where "1" gives the first note
    	         // and "2" the second.
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Comunicazione predisposta dalla consolidante";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}
    	      }
    	      else
    	      if (this.recordR_Q.substring(27, 30).equals("CTR"))
    	      {
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Comunicazione predisposta dal soggetto che la trasmette";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Comunicazione predisposta dall'interessato";}
    	      }                	      
    	      else 
    	      if (this.recordR_Q.substring(27, 30).equals("IVC"))
    	      {
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Dichiarazione predisposta dal contribuente";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}
    	      
    	      } else
    	      {
    	      
    	         //ALTRI MODELLI DI DICHIARAZIONE (1.Dich. contrib, 2.Dich sogg. che trasm.).          
    	         if (recordR_Q.substring(279, 280).equals("1"))
    	         {primaNota    = "Dichiarazione predisposta dal contribuente"; }
    	         if (recordR_Q.substring(279, 280).equals("2"))
    	         {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}   
    	      
    	      }    
                 
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);                           
         
         if (!primaNota.equals(""))
         { presentazione.addElement(primaNota);}
         
         if (!secondaNota.equals(""))
         { presentazione.addElement(secondaNota);}
         
         
         return presentazione;
        
    }

    /**
     * Same as getPresentazione for the INPDAP layout. The intermediary code is at 117 to 133, the
     * commitment type at 54, and the date at 68 to 76, 65 to 73 or 177 to 185. Every model reads
     * two note flags at 133 and 134, with specific wording for CAP, CCN and CTR.
     */
    private Vector getPresentazione_INPDAP()
    {

        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        String primaNota    = "";
        String secondaNota  = "";  
        
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(117, 133).trim().equals("")) && 
              (!recordR_Q.substring(117, 133).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(117, 133).trim().equals("0")))
        { CF        = recordR_Q.substring(117, 133).trim(); } 
        else 
        { CF      = "---";}    
        
        //DATA IMPEGNO        
            
            
            if (!recordR_Q.substring(54, 55).trim().equals("1") && 
            	!recordR_Q.substring(54, 55).trim().equals("4"))
            {
                    if (recordR_Q.substring(54, 55).trim().equals("2"))
                    {
                        
                          //DATA IMPEGNO PRINCIPALE
                          if ((!recordR_Q.substring(68, 76).trim().equals("")) && 
                              (!recordR_Q.substring(68, 76).trim().equals("00000000"))  &&  
                              (!recordR_Q.substring(68, 76).trim().equals("0")))
                          {  data_impegnoPW = recordR_Q.substring(68, 70) + "/" + recordR_Q.substring(70, 72) + "/" + recordR_Q.substring(72, 76);}
                          
                          //IMPEGNO
                          if (!recordR_Q.substring(55, 80).trim().equals(""))
                          { impegno = recordR_Q.substring(55, 80).trim();}
                            
                    } else
                    if (recordR_Q.substring(54, 55).trim().equals("3"))
                    {
                          //DATA IMPEGNO PRINCIPALE
                          if ((!recordR_Q.substring(65, 73).trim().equals("")) && 
                              (!recordR_Q.substring(65, 73).trim().equals("00000000")) && 
                              (!recordR_Q.substring(65, 73).trim().equals("0")))
                          {  data_impegnoPW = recordR_Q.substring(65, 67) + "/" + recordR_Q.substring(67, 69) + "/" + recordR_Q.substring(69, 73);}
                          
                          //IMPEGNO                          
                          if (!recordR_Q.substring(55, 73).trim().equals(""))
                          { impegno = recordR_Q.substring(55, 73).trim();}
                          
                    }                      
              
            } else
            
            {
                    //DATA IMPEGNO PRINCIPALE            
                    if ((!recordR_Q.substring(177,185).trim().equals("")) && 
                        (!recordR_Q.substring(177,185).trim().equals("00000000")) && 
                        (!recordR_Q.substring(177,185).trim().equals("0")))
                    {  data_impegnoPW = recordR_Q.substring(177,179) + "/" + recordR_Q.substring(179,181) + "/" + recordR_Q.substring(181,185);}                          
                  
            }              
            
                     
         //PRINCIPALI NOTE
         if (this.recordR_Q.substring(27, 30).equals("CAP"))
         {           
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dal contribuente";}
                 
                 if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}                  
         }
         else 
         if (this.recordR_Q.substring(27, 30).equals("CCN"))
         {     
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dalla consolidante";}
    	         if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}
         
             
         }
         else 
         if (this.recordR_Q.substring(27, 30).equals("CTR"))
         {
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dal soggetto che la trasmette";}
                 
                 if (recordR_Q.substring(134, 135).equals("1"))
                 { secondaNota  = "Comunicazione predisposta dall'interessato";}
         }
         else
         
         {
                 //ALTRI MODELLI DI DICHIARAZIONE (1.Dich. contrib, 2.Dich sogg. che trasm.).          
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Dichiarazione predisposta dal contribuente"; }
                 if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}   
         
         }
         
         if (recordR_Q.substring(188, 189).equals("1"))
         {
         		 
         	
         }
        
        
                         
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);            

         if (!primaNota.equals(""))
         { presentazione.addElement(primaNota);}
         
         if (!secondaNota.equals(""))
         { presentazione.addElement(secondaNota);}
         
         
         return presentazione;
        
    }
    
    /**
     * Same intermediary and date rules as getPresentazione, always followed by a third line. That
     * line is the note chosen by code 279, or a default text ending in "--" when the code is
     * neither "1" nor "2".
     */
    private Vector getPresentazioneUNI()
    {

        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(263, 279).trim().equals("")) && 
              (!recordR_Q.substring(263, 279).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(263, 279).trim().equals("0")))
        { CF        = recordR_Q.substring(263, 279).trim(); } 
        else 
        { CF      = "---";}    
        
        //DATA IMPEGNO 
        
        if (!recordR_Q.substring(604, 605).trim().equals("1") && 
        	!recordR_Q.substring(604, 605).trim().equals("4"))
        {
	         if (recordR_Q.substring(604, 605).trim().equals("2"))
	         {
                 
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(368, 376).trim().equals("")) && 
	                  (!recordR_Q.substring(368, 376).trim().equals("00000000"))  &&  
	                  (!recordR_Q.substring(368, 376).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);}
	                     
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 380).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 380).trim();}
	                
	         } else
	         if (recordR_Q.substring(604, 605).trim().equals("3"))
	         {
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(365, 373).trim().equals("")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("00000000")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);}
	                   
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 365).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 365).trim();}
	              
	         }                                      
          
        } else
        
        {
            //DATA IMPEGNO PRINCIPALE            
            if ((!recordR_Q.substring(283,291).trim().equals("")) && 
                (!recordR_Q.substring(283,291).trim().equals("00000000")) &&  
                (!recordR_Q.substring(283,291).trim().equals("0")))
            {  data_impegnoPW = recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);}                          
          
        }              
                         
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);                           
         
         String notaDich = "Impegno a presentare in via telematica la dichiarazione:--";
         
         if (recordR_Q.substring(279, 280).equals("1"))
         {notaDich = "Dichiarazione predisposta dal contribuente";; }
         if (recordR_Q.substring(279, 280).equals("2"))
         {notaDich = "Dichiarazione predisposta dal soggetto che la trasmette";;}
         
         presentazione.addElement(notaDich);
         
         return presentazione;
        
    } 

    /**
     * Delegate progressive from P positions 161 to 164.
     */
    private String getProgDelegato()
    {
        String delProg = "";        
        
        delProg     = this.recordP.substring(161, 164);
        
        return delProg;
    }

    /**
     * User progressive from P positions 79 to 82.
     */
    private String getProgUtente()
    {
        String progUtente   = "";        
    
        progUtente  = this.recordP.substring(79, 82);
        
        return progUtente;
    }

    /**
     * The protocol is the first 17 characters; its first six are read as year, month and day and
     * shown as DD/MM/20YY. For R records it adds the progressive at 32 to 38 and either
     * "trasmessa" or "presentata". It is "trasmessa" when the commitment type is "2", "3" or "4";
     * that type is at 54 for INP models and at 604 otherwise. Q records return the protocol alone.
     */
    private String getProtocollo()
    {
        String protocolloOut   = "";        
        
        String protocollo      = recordR_Q.substring(0, 17);
        String prog            = recordR_Q.substring(32, 38);
        String data_protocollo = "";
        
        data_protocollo     = protocollo.substring(4, 6) + "/" + protocollo.substring(2, 4) + "/" + "20" +  protocollo.substring(0, 2);
        
        
        if (this.recordR_Q.substring(17, 18).equals("R") ) {

	        if (recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
	            if ((recordR_Q.substring(54, 55).trim().equals("2")) 
            	|| (recordR_Q.substring(54, 55).trim().equals("3")) 
            	|| (recordR_Q.substring(54, 55).trim().equals("4")))
	            {
	               protocolloOut    = protocollo + " - " + prog + "  trasmessa il " + data_protocollo;
	            
	            } else
	            
	            {
	               protocolloOut    = protocollo + " - " + prog + "  presentata il " + data_protocollo;            
	            }
	        
	        } else
	        {
	        
	        
		        if ((recordR_Q.substring(604, 605).trim().equals("2")) 
		        	|| (recordR_Q.substring(604, 605).trim().equals("3"))
		        	|| (recordR_Q.substring(604, 605).trim().equals("4")))
		        {
		            protocolloOut    = protocollo + " - " + prog + "  trasmessa il " + data_protocollo;
		        
		        } else
		        
		        {
		            protocolloOut    = protocollo + " - " + prog + "  presentata il " + data_protocollo;            
		        }
	        
	        }
        
        } else 
        
        {
            protocolloOut = protocollo;               
        }
                
        return protocolloOut;        
        
    }

    /**
     * Returns the labels of the quadri flagged "1" in the record, each followed by a space.
     * leggiQuadri loads the rows for the code; each row gives the start and end of the flag field
     * as two four-digit numbers, then the label. Example: row "03000301RA" checks position 300 and
     * adds "RA " when it holds "1". With no file or no rows, the result is "".
     */
    private   String   getQuadri(String tipo)
    {
               
      String   quadri  = "";
      String   dichiarazione  = tipo;
      int      inizio         = 0;
      int      fine           = 0;
      int      flag_quadroSO  = 0;
      
      leggiQuadri(dichiarazione);       
      
      for (int i=0; i < tabellaQuadri.size(); i++)
      {
         String ricevutaQUADRO  = this.tabellaQuadri.elementAt(i).toString();
         inizio                 = Integer.valueOf(ricevutaQUADRO.substring(0, 4)).intValue();
         fine                   = Integer.valueOf(ricevutaQUADRO.substring(4, 8)).intValue();
         String Qedit_o_no      = "";
         
         if (recordR_Q.substring(inizio, fine).trim().equals("1"))
         { 
         	String ricevutaParteVar_quadri = "";
         	
         	// For 730 the last character of each row is a marker that is not shown. The first
         	// shown row whose marker is "C" gets a "$" prefix, once per call.
         	if (this.recordR_Q.substring(27, 30).equals("730"))
         	{
         		ricevutaParteVar_quadri 	= ricevutaQUADRO.substring(8, ricevutaQUADRO.length()-1);
         		
				if ((ricevutaQUADRO.substring(ricevutaQUADRO.length()-1).equals("C")) && (flag_quadroSO == 0))
         		{Qedit_o_no  = "$"; flag_quadroSO = 1;}
         	
         	} else
         	{ricevutaParteVar_quadri = ricevutaQUADRO.substring(8);}
         	
            quadri += Qedit_o_no + ricevutaParteVar_quadri + " "; 
         }
      }
              
      return quadri;
    }
	/**
	 * IRAP quadri presence, which counts as present when flag 602 is "1" or "2".
	 */
	private   String   getQuadri_IRAP(){
		String  quadro_SO  = " ";
		
		if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2"))
		{
		  quadro_SO  = "Quadri IRAP presenti";
		} else
		{
		quadro_SO  = "Quadri IRAP assenti";
		}
		return quadro_SO;
}
	
    /**
     * Like getQuadri, but lists every row whose field, trimmed, is not "0", as the label, a colon
     * and the untrimmed field. Example: a field holding "2" under label "RA" adds "RA:2 ". A blank
     * field is not "0", so it is listed too, with spaces after the colon.
     */
    private   String   getQuadriUNI(String tipo)
    {
               
      String   quadri  		= "";
      String   dichiarazione  = tipo;
      int      inizio         = 0;
      int      fine           = 0;
      
      leggiQuadri(dichiarazione);       
      
      for (int i=0; i < tabellaQuadri.size(); i++)
      {
         String ricevutaQUADRO  = this.tabellaQuadri.elementAt(i).toString();
         inizio                 = Integer.valueOf(ricevutaQUADRO.substring(0, 4)).intValue();
         fine                   = Integer.valueOf(ricevutaQUADRO.substring(4, 8)).intValue();
         String Qedit_o_no      = "";
         
         if (!recordR_Q.substring(inizio, fine).trim().equals("0"))
         { 
         	String ricevutaParteVar_quadri = ricevutaQUADRO.substring(8);
         	
            quadri += Qedit_o_no + ricevutaParteVar_quadri + ":" +  recordR_Q.substring(inizio, fine) + " "; 
         }
      }
              
      return quadri;
    }
	
	/**
	 * AC quadro presence, which counts as present when flag 598 is "1" or "2".
	 */
	private   String   getQuadro_AC(){
		String  quadro_SO  = " ";
		
		if (recordR_Q.substring(598, 599).equals("1") || recordR_Q.substring(598, 599).equals("2"))
		{
		  quadro_SO  = "Quadro AC presente";
		} else
		{
		quadro_SO  = "Quadro AC assente";
		}
		return quadro_SO;
	}

    /**
     * SO box, "SI" only when flag 91 is "1".
     */
    private   String   getQuadro_SO()
    {
        String  quadro_SO  = " ";
        
         if (recordR_Q.substring(91, 92).equals("1"))
         {
           quadro_SO  = "Casella quadro SO: SI";
         } else
         {
           quadro_SO  = "Casella quadro SO: NO";
         }
         
         return quadro_SO;
    }

    /**
     * VO quadro presence, which counts as present when flag 597 is "1" or "2".
     */
    private   String   getQuadro_VO()
    {
		String  quadro_VO  = " ";
		
		if (recordR_Q.substring(597, 598).equals("1") || recordR_Q.substring(597, 598).equals("2"))
		{
		   quadro_VO  = "Quadro VO presente";
		} else
		{
		   quadro_VO  = "Quadro VO assente";
		}
		
		return quadro_VO;		    
    }

    /**
     * Lists up to two AS commitments from 40-character blocks at 1158 and 1198. A block is shown
     * only when its first character, the type, is neither blank nor "0". Its date at 1 to 9 is
     * split 2/2/4. The number (9 to 15), the article (15 to 21) and the comma (27 to 33) are
     * parsed as integers, so a blank there throws NumberFormatException. Suffixes at 21 to 27 and
     * 33 to 39 are joined with a dash: article "000012" with "BIS" gives "12-BIS".
     */
    private Vector getQuadroAS_sezione1(){
  
		String   impegno 		= "";
		String   tipo_impegno 	= "";
        
        int      iOffset        = 0;
        int      fOffset        = 0;
        
        int      numMassimoi    = 0;

        String   dataImpegno    = "";
        int      numImpegno     = 0;
        int      articoloImpegno    = 0;
        String   articoloImpegno_str    = "";
        int      commaImpegno          = 0;
        String   commaImpegno_str      = "";
        String   letteraImpegno    = "---";
        String   impegno_as        = "";
        
        //INIZIO QUADRO AS: blocchi da 40 caratteri
        iOffset                = 1158;
        fOffset                = 40;
        impegno                = recordR_Q.substring(iOffset, iOffset+fOffset);
        Vector   impegni_ASV   = new Vector();
        numMassimoi = 2;
        
	   for (int i=0; i < numMassimoi; i++) 
	   {
	   	 
	   	 if (i > 0)
	   	 {impegno                = recordR_Q.substring(iOffset, iOffset+fOffset);}        	   	      
	
	     
	     //CONTROLLO disponibilità dati
	     if (!impegno.substring(0,1).trim().equals("") && !impegno.substring(0,1).trim().equals("0"))
	     {
            // A blank line separates the second commitment from the first.
            if (i > 0)
            {impegni_ASV.addElement(" ");}
   	
            //INTERE
            tipo_impegno    = impegno.substring(0, 1).trim();      
            
            dataImpegno     = impegno.substring(1, 3) + "/" + impegno.substring(3, 5) + "/" + impegno.substring(5, 9);                 
            
            numImpegno      = Integer.valueOf(impegno.substring(9, 15).trim()).intValue();
            articoloImpegno = Integer.valueOf(impegno.substring(15, 21).trim()).intValue();
            if (!impegno.substring(21,27).trim().equals("") && !impegno.substring(21,27).trim().equals("0"))
            {articoloImpegno_str = impegno.substring(21,27).trim(); articoloImpegno_str = articoloImpegno + "-" + articoloImpegno_str;}
            else
            {articoloImpegno_str = articoloImpegno + "";}
            
            commaImpegno    = Integer.valueOf(impegno.substring(27, 33).trim()).intValue();
            if (!impegno.substring(33,39).trim().equals("") && !impegno.substring(33,39).trim().equals("0"))
            {commaImpegno_str = impegno.substring(33,39).trim(); commaImpegno_str = commaImpegno + "-" + commaImpegno_str;}
            else
            {commaImpegno_str = commaImpegno + "";}
            
            //CHAR
	        if (!impegno.substring(39, 40).trim().equals(""))
	        { letteraImpegno = impegno.substring(39, 40).trim(); } 
	        else 
	        { letteraImpegno = "---";}
            
            impegno_as      = "AS" + (i+1);
            impegni_ASV.addElement(impegno_as);
            impegni_ASV.addElement("Tipologia: " + tipo_impegno + "   Data: " + dataImpegno);
            impegni_ASV.addElement("Num. " + numImpegno + "  Art. " + articoloImpegno_str + "  Comma " + commaImpegno_str + "  Lett. " + letteraImpegno);
            
          }  

	   	   iOffset  = iOffset + fOffset;
      }
        
    return impegni_ASV;
        
    }

    /**
     * Lists the representative's name (306 to 366) and codice fiscale (230 to 246), labelled as a
     * person or a company in the same way as getErede: a 16-character code splits the name after
     * 24 characters. Quotes and parentheses are removed from the name. When both fields are blank,
     * the code line shows nothing after its label.
     */
    private Vector getRappr()
    {
        String deAr     ="";
        String deAr1    ="";

        
        String cf_temp = "";
        String recordR_Q   = this.recordR_Q;
        
        Vector presentazione = new Vector();        
                
        String  indirizzo    = "---";
        String  etichetta      = "";
        String  data_testo     = "";    
        
        deAr      = recordR_Q.substring(230, 246).trim();
		deAr1     = recordR_Q.substring(306, 366);
		

        if    (deAr.trim().equals("") && deAr1.trim().equals("")) 
        {
            etichetta      = "Cognome e nome  : ";           
            
        } else 
        {
            if   (!deAr.trim().equals("")) 
            {cf_temp = deAr;} 
            else 
            {cf_temp = "---";}

            if   (!deAr1.trim().equals("")) 
            {indirizzo = deAr1;} 
            else 
            {indirizzo    = "---";}

            if   (deAr.trim().length() == 16) 
            {
                 if   (!deAr1.trim().equals("")) 
                 {indirizzo = deAr1.substring(0, 24).trim() + " " + deAr1.substring(24).trim();} 
                 else 
                 {indirizzo = "---";}
                 
                 etichetta   = "Cognome e nome  : ";                
            }

            if   (deAr.trim().length() != 16) 
            {
                 etichetta      = "Denominazione   : ";                
                 if   (!deAr1.trim().equals("")) 
                 {indirizzo = deAr1.trim();} 
                 else 
                 {indirizzo = "---";}
            }

        }
            
		// controllo specifico necessario per la visualizzazione della stringa ricevuta
		indirizzo    = controllaStringa(indirizzo);

		data_testo    = recordR_Q.substring(366, 368);

		presentazione.addElement(etichetta + indirizzo);
		presentazione.addElement("Codice fiscale  : " + cf_temp);   
	
	    return presentazione;
    }
  
    /**
     * Raw flag at position 99, trimmed.
     */
    public   String   getRicezioneAvvisoTelematico() 
    {
        String  ricavisoTelematico  = "";
                
        ricavisoTelematico = this.recordR_Q.substring(99, 100).trim();
        
        return ricavisoTelematico;
    }

	/**
	 * Two trimmed 20-character values from P 573 to 613, for the declaration check.
	 */
	private Vector getRiscontroDich(){
		
		String dich_rispondenti   = recordP.substring(573, 593).trim();
		String rimborso_rispondenti   = recordP.substring(593, 613).trim();
	
	
		Vector risc = new Vector();
		risc.addElement(dich_rispondenti);
		risc.addElement(rimborso_rispondenti);
	
		return risc;
	}
	
	/**
	 * Two trimmed 20-character values from P 613 to 653, for the receipt check.
	 */
	private Vector getRiscontroRic(){
		
		String dich_rispondenti   = recordP.substring(613, 633).trim();
		String rimborso_rispondenti   = recordP.substring(633, 653).trim();
	
	
		Vector risc = new Vector();
		risc.addElement(dich_rispondenti);
		risc.addElement(rimborso_rispondenti);
	
		return risc;
	}
    
    /**
     * The declarant's otto per mille choice, using the same fields and order as
     * get8XMilleDichiarante. Here P user types X10 and Q20, the "2000" delegate prefix and mode
     * "E" all give the short answer.
     */
    private   String   getScelta()
    {
        String   scelta         = "non espressa";
        String   scelta_text    = "";
              
        
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
            if (recordR_Q.substring(1892, 1893).equals("1"))
            {scelta_text  = "Stato";} else
            if (recordR_Q.substring(1893, 1894).equals("1"))
            {scelta_text  = "Chiesa cattolica";} else
            if (recordR_Q.substring(1894, 1895).equals("1"))
            {scelta_text  = "Unione Chiese cristiane avventiste del 7mo giorno";} else
            if (recordR_Q.substring(1895, 1896).equals("1"))
            {scelta_text  = "Assemblee di Dio in Italia";} else
            if (recordR_Q.substring(1896, 1897).equals("1"))
            {scelta_text  = "Unione delle Chiese Metodiste e Valdesi";} else
            if (recordR_Q.substring(1897, 1898).equals("1"))
            {scelta_text  = "Chiesa Evangelica Luterana in Italia";} else            
            if (recordR_Q.substring(1898, 1899).equals("1"))
            {scelta_text  = "Unione Comunita' Ebraiche Italiane";
            }
        }
        
        if ((!recordP.substring(60, 63).equals("X10")) &&
        	(!recordP.substring(60, 63).equals("Q20")) && 
            (!recordP.substring(145, 161).trim().startsWith("2000")) && 
            (!tipoChiamata.equals("E")))
        {
            //SCELTA OTTO PER MILLE
            if (!scelta_text.trim().equals(""))
            { scelta    =   scelta_text;}
        
        } else
        
        {
            //SCELTA OTTO PER MILLE
            if (!scelta_text.trim().equals(""))
            { scelta    =   "espressa";}
            else scelta = "non espressa";
        
        }
        
        
        return scelta;
    }



//Questa classe rappresenta il modello-replica della ricevuta telematica
//di un record "R" o "Q"
	

	private Vector getScelta_DaUfficio()	{
		
		// Builds the per-mille section for office output. For 730 models it lists the declarant's
		// otto and cinque per mille choices and, when flag 247 marks a joint return, the spouse's
		// as well, each after a fixed label. For UNI models it lists only the declarant's choices,
		// without labels. Other models get an empty vector. Only mode "I" swaps the markers for
		// <strong>.
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String beneficiario8XMille;
		String beneficiario5XMille;
		String scelta;
		
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String separatore01 = "    DICHIARANTE: ";
		String separatore02 = "    CONIUGE    : ";
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;
		
		Vector vScelta = new Vector();
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		
		//dichiarazione 730: scelte del dichiarante e, se congiunta, del coniuge
		if ( recordR_Q.substring(27,30).equals("730") ) {
			scelta = get8XMilleDichiarante();
			vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
			vScelta.addElement(capo + separatore01 + scelta);
			if ( recordR_Q.substring(247,248).equals("1") ) {
				beneficiario8XMille = get8XMilleConiuge();
				vScelta.addElement(capo + separatore02 + beneficiario8XMille);
			}
			vScelta.addElement(capo + " ");
			beneficiario5XMille = get5XMilleDichiarante();
			vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
			vScelta.addElement(capo + separatore01 + beneficiario5XMille);
			if ( recordR_Q.substring(247,248).equals("1") ) {
				beneficiario5XMille = get5XMilleConiuge();
				vScelta.addElement(capo + separatore02 + beneficiario5XMille);
			}
		}

		//dichiarazione ModUnico
		if ( recordR_Q.substring(27,30).equals("UNI") ) {
			scelta = get8XMilleDichiarante();
			vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
			vScelta.addElement(capo + scelta);
			vScelta.addElement(capo + " ");
			scelta = get5XMilleDichiarante();
			vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
			vScelta.addElement(capo + scelta);
		}
		
		return vScelta;
	}

	/**
	 * The declarant's cinque per mille choice, read from a different field layout than
	 * get5XMilleDichiarante: beneficiary codes at 1901, 1917 and 1928, choice flags at 1912 to
	 * 1914, check digit at 1916. In full mode a choice gives "DICHIARANTE  -  " followed by the
	 * description and code; with no choice, the plain "non espressa" stays. The short mode always
	 * adds the DICHIARANTE prefix.
	 */
	private String getScelta5XMille()	{
		String descrizione="";
		String cfEnte01 = "";
		String cfEnte02 = "";
		String cfEnte03 = "";
		String cfEnte04 = "";
		String capo = "\n";
		String doveStampare="non espressa";
		
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		if ( tipoChiamata.equals("P") ) {
			capo = "\n";
		}

		//impostare i codici fiscali degli enti beneficiari
		if ( (!recordR_Q.substring(1901,1912).equals("00000000000"))  && 
			  (!recordR_Q.substring(1901,1912).trim().equals("")) &&
			  (!recordR_Q.substring(1901,1912).trim().equals("0")) ){ 
				cfEnte01 = recordR_Q.substring(1901,1912);
		}
		if ( (!recordR_Q.substring(1917,1928).equals("00000000000"))  &&
				 (!recordR_Q.substring(1917,1928).trim().equals("")) &&
				 (!recordR_Q.substring(1917,1928).trim().equals("0")) ){ 
				cfEnte02 = recordR_Q.substring(1917,1928);
		}
		if ( (!recordR_Q.substring(1928,1939).equals("00000000000"))  &&
				 (!recordR_Q.substring(1928,1939).trim().equals("")) &&
				 (!recordR_Q.substring(1928,1939).trim().equals("0")) ){ 
				cfEnte03 = recordR_Q.substring(1928,1939);
		}

		if (recordR_Q.substring(1916,1917).equals("0")) {
			if ( recordR_Q.substring(1912,1913).equals("1") ) {
				descrizione = "Sostegno delle organizzazioni non lucrative di utilita' sociale, "+capo+"delle associazioni di promozione sociale e delle associazioni riconosciute";
				cfEnte04 = cfEnte01;
			}
			else if ( recordR_Q.substring(1913,1914).equals("1") ) {
					descrizione = "Finanziamento agli enti della ricerca scientifica e della Universita'";
					cfEnte04 = cfEnte02;
			}
			else if ( recordR_Q.substring(1914,1915).equals("1") ) {
				descrizione = "Finanziamento agli enti della ricerca sanitaria";
				cfEnte04 = cfEnte03;
			}
		}

		if ( (!recordP.substring(60,63).equals("X10")) && (!recordP.substring(60,63).equals("Q20")) &&
				     (!recordP.substring(145,161).trim().startsWith("2000")) &&
				     (!tipoChiamata.equals("E")) ) {
			if ( !descrizione.trim().equals("") ) {
				doveStampare = capo+"DICHIARANTE  -  "+descrizione+capo+" "+capo+"Codice fiscale del beneficiario: "+cfEnte04;
			}
		}
		else if ( !descrizione.trim().equals("") ) {
			doveStampare = capo+"DICHIARANTE  -  "+ "espressa";
		}
		else	{
			doveStampare = capo+"DICHIARANTE  -  "+ "non espressa";
		}
		return doveStampare;
	}

	/**
	 * Builds the per-mille section with getScelta730 for 730 models and getScelta otherwise, then
	 * adds getScelta5XMille and the privacy note.
	 */
	private Vector getSceltaInternet_old()	{
		
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String scelta8XMille = "";
		String scelta5XMille = "";
		
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;		

		if ( recordR_Q.substring(27,30).equals("730") ) 
			scelta8XMille = getScelta730();
		else 
			scelta8XMille = getScelta();
		
		Vector vScelta = new Vector();
		vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
		vScelta.addElement(capo + scelta8XMille);
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		scelta5XMille = getScelta5XMille();
		vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
		vScelta.addElement(capo + scelta5XMille);
		vScelta.addElement(capo + " " + capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vScelta.addElement(capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vScelta;
	}

	/**
	 * Same layout as getSceltaInternet_old, but it reads the choices from get8XMilleDichiarante
	 * and get5XMilleDichiarante for every model.
	 */
	private Vector getSceltaInternet()	{
		
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String scelta8XMille = "";
		String scelta5XMille = "";
		
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;		
		
		scelta8XMille = get8XMilleDichiarante();
		
		Vector vScelta = new Vector();
		vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
		vScelta.addElement(capo + scelta8XMille);
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		scelta5XMille = get5XMilleDichiarante();
		vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
		vScelta.addElement(capo + scelta5XMille);
		vScelta.addElement(capo + " " + capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vScelta.addElement(capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vScelta;
	}
	
	/**
	 * Otto per mille choice on the declarant's fields. With X10, the "2000" delegate prefix or
	 * mode "E", an existing choice shows as "espressa". Otherwise the result is the beneficiary's
	 * name, or "non espressa" when no choice exists.
	 */
	private String getScelta730() {
		
		String scelta8XMille;
		String nomeScelta8XMille = "";
	
		if ( recordR_Q.substring(1900,1901).equals("0") ) 
		{
			if ( recordR_Q.substring(1892,1893).equals("1") )	{
					nomeScelta8XMille = "Stato";
			}
			else if ( recordR_Q.substring(1893,1894).equals("1") )	{
					nomeScelta8XMille = "Chiesa cattolica";
			}
			else if ( recordR_Q.substring(1894,1895).equals("1") )	{
					nomeScelta8XMille = "Unione Chiese cristiane avventiste del 7mo giorno";
			}		
			else if ( recordR_Q.substring(1895,1896).equals("1") )	{
					nomeScelta8XMille = "Assemblee di Dio in Italia";
			}
			else if ( recordR_Q.substring(1896,1897).equals("1") )	{
					nomeScelta8XMille = "Unione delle Chiese Metodiste e Valdesi";
			}
			else if ( recordR_Q.substring(1897,1898).equals("1") )	{
					nomeScelta8XMille = "Chiesa Evangelica Luterana in Italia";
			}
			else if ( recordR_Q.substring(1898,1899).equals("1") )	{
					nomeScelta8XMille = "Unione Comunita' Ebraiche Italiane";
			}
		}
		
		if ( ( (recordP.substring(60,63).equals("X10")) ||
			     (recordP.substring(145,161).trim().startsWith("2000")) ||
			     (tipoChiamata.equals("E")) ) && ( !nomeScelta8XMille.trim().equals("") )
		   )	{
			scelta8XMille = "espressa";
		}
		else	{
			if ( !nomeScelta8XMille.trim().equals("") ) 
				scelta8XMille    = nomeScelta8XMille;
			else
				scelta8XMille = "non espressa";
		}
		return scelta8XMille;
	}

	/**
	 * Lists the service office: the name (488 to 548) wrapped as in
	 * getAmministrazioneAppartenenza, the codice fiscale (463 to 474), the INPDAP code (474 to
	 * 481) and the MEF code (481 to 488). Blank or "0" values show "---".
	 */
	private Vector getSedeServizio()	{
		String cfSostSogg = "---";
		String denominazione = "---";
		String codEnteMef = "---";
		String codEnteInpdap = "---";
		
		if (	recordR_Q.substring(463,474).trim().equals("")||
				recordR_Q.substring(463,474).trim().equals("0") 	)	{
		}
		else	{
			cfSostSogg = recordR_Q.substring(463,474).trim();
		}
		if (recordR_Q.substring(488,548).trim().equals(""))	{
		}
		else	{
			denominazione = recordR_Q.substring(488,548).trim();
		}
		if (	recordR_Q.substring(481,488).trim().equals("")||
				recordR_Q.substring(481,488).trim().equals("0") 	)	{
		}
		else	{
			codEnteMef = recordR_Q.substring(481,488).trim();
		}
		if (	recordR_Q.substring(474,481).trim().equals("")||
				recordR_Q.substring(474,481).trim().equals("0") 	)	{
		}
		else	{
			codEnteInpdap = recordR_Q.substring(474,481).trim();
		}
		Vector strSede01 = new Vector();
		Vector strSede02 = new Vector();
		if (denominazione.length() > 39)	{
			strSede02 = aggiustaDenom(denominazione,39);
		}
		else	{
			strSede02.add(denominazione);
		}
		strSede01.add("Denominazione  : "+strSede02.get(0));
		if (strSede02.size() > 1)	{
			strSede01.add("                 "+strSede02.get(1));
		}
		strSede01.add("Codice fiscale : "+cfSostSogg);
		strSede01.add("Codice INPDAP  : "+codEnteInpdap);
		strSede01.add("Codice MEF     : "+codEnteMef);
		
		return strSede01;
	}

	/**
	 * Collects the receipt's notice lines in a fixed order. They are the codice fiscale notices,
	 * the model-specific flags, the cinque per mille anomaly, conformity and confirmation, the
	 * status flags at 512 to 516 and 614 to 616, and, for 77S, the partial-declaration text. An
	 * empty vector means there is no notice.
	 */
	private Vector getSegnal()	{
		Vector vSegnal = new Vector();
		String capo = "\n";
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		
		Vector segnal = new Vector();
		
		// Q records skip these notices once getIrreg has reported error 0021, since they were
		// already listed there; this check depends on getIrreg having run first.
		if ( (recordR_Q.substring(17,18).equals("R") ) ||
			 (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")) )
		{ 
			segnal = controllaCF(recordR_Q,"S");
			if(segnal.size() != 0)	{
				for(int i=0; i<segnal.size(); i++)	{
					vSegnal.addElement((String) segnal.get(i));
				}
			}
		}

		if ((recordR_Q.substring(27,30).startsWith("730"))) {
			if ( recordR_Q.substring(247,248).equals("1") ) {
					vSegnal.addElement("- dichiarazione congiunta");
			}
			if ( recordR_Q.substring(404,405).equals("1") ) {
				vSegnal.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			}
			if ( recordR_Q.substring(405,406).equals("1") ) {
				vSegnal.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			}
		}

		if ( recordR_Q.substring(27,30).startsWith("UNI") ) {
			if ( recordR_Q.substring(1959,1960).equals("1") ) {
				vSegnal.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
			}
		}
		
		if ( recordR_Q.substring(27,30).startsWith("U") ) {
			if ( recordR_Q.substring(1960,1961).equals("1") ) {
				vSegnal.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini "+capo+" della presentazione degli studi di settore");
			}
		}
		
		String gruppoPostSpaziatura01 = "";
		// Flag 1939 marks the anomaly. Any value other than "0" at 1938 widens the text to include
		// the spouse.
		if ( recordR_Q.substring(1939,1940).equals("1") ) {
				gruppoPostSpaziatura01 = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+capo+"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
				if ( !recordR_Q.substring(1938,1939).equals("0") ) {
					gruppoPostSpaziatura01 = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+capo+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
				}
				vSegnal.addElement(gruppoPostSpaziatura01); 
		}

		// A "1" at position 74 turns the non-conformity note into its confirmed form. That note is
		// considered for Q records, or when flag 1807 is "1". The separate "dichiarazione
		// confermata" line below applies only to R records.
		if ( (recordR_Q.substring(1807,1808).equals("1")) || 
			 (recordR_Q.substring(17,18).equals("Q")) ) { 
			if ( recordR_Q.substring(74,75).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			}
			else {
				if ( recordR_Q.substring(1807,1808).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche");
				}
			}
		}
		if ( (recordR_Q.substring(74,75).equals("1")) ) { 
			if ( recordR_Q.substring(17,18).equals("R") ) {
				  vSegnal.addElement("- dichiarazione confermata");
			}
		}

		if ( recordR_Q.substring(1940,1941).equals("1") ) {
			vSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		}

		if ( recordR_Q.substring(615,616).equals("1") ) 
		{
			vSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
		}
		
		if ( recordR_Q.substring(512,513).equals("1") ) {
			vSegnal.addElement("- dichiarazione con formato errato");
		}
		if ( recordR_Q.substring(515,516).equals("1") ) {
			vSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
		}
		if ( recordR_Q.substring(513,514).equals("1") ) {
			vSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		}
		if ( recordR_Q.substring(514,515).equals("1") ) {
			vSegnal.addElement("- comunicazione situazioni particolari");
		}
		if ( recordR_Q.substring(516,517).equals("1") ) {
			vSegnal.addElement("- dichiarazione smarrita");
		}
		// The supply number from P 445 to 449 is printed without leading zeros.
		if ( recordR_Q.substring(614,615).equals("1") ) 
		{
			vSegnal.addElement(capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+capo+" dichiarazione suddivisa in piu' parti."+capo+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+".");
		}
		
		if ( recordR_Q.substring(27,30).equals("77S") ) {
			String stringaErrore = controllaSostitutiva();
			if ( !stringaErrore.trim().equals("") )
				vSegnal.addElement(stringaErrore);
		}
		return vSegnal;
	}
	
	/**
	 * The same notices as getSegnal for the INPDAP layout, with different flag positions. 730
	 * models get the codice fiscale notices even for Q records after error 0021.
	 */
	private Vector getSegnal_INPDAP()	{
		Vector vSegnal = new Vector();
		Vector segnal;
		String capo = "\n";
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		
		segnal = new Vector();
		
		if ( (recordR_Q.substring(17,18).equals("R") ) ||	
				(recordR_Q.substring(27,30).startsWith("730")) ||
				(recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")) )
		{ 
			segnal = controllaCF(recordR_Q,"S");
			if(segnal.size() != 0)	{
				for(int i=0; i<segnal.size(); i++)	{
					vSegnal.addElement((String) segnal.get(i));
				}
			}
		}

		if ( recordR_Q.substring(549,550).equals("1") ) {
			vSegnal.addElement("- dichiarazione congiunta");
		}

		if ( (recordR_Q.substring(556,557).equals("1")) || 
			 (recordR_Q.substring(17,18).equals("Q")) ) { 
			if ( recordR_Q.substring(559,560).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			}
			else {
				if ( recordR_Q.substring(556,557).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche");
				}
			}
		}
		if ( (recordR_Q.substring(559,560).equals("1")) ) { 
			if ( recordR_Q.substring(17,18).equals("R") ) {
				  vSegnal.addElement("- dichiarazione confermata");
			}
		}

		if ( recordR_Q.substring(543,544).equals("1") ) {
			vSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		}

		if ( recordR_Q.substring(560,561).equals("1") ) 
		{
			vSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
		}
		
		if ( recordR_Q.substring(564,565).equals("1") ) {
			vSegnal.addElement("- dichiarazione con formato errato");
		}
		if ( recordR_Q.substring(565,566).equals("1") ) {
			vSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
		}
		if ( recordR_Q.substring(566,567).equals("1") ) {
			vSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		}
		if ( recordR_Q.substring(567,568).equals("1") ) {
			vSegnal.addElement("- comunicazione situazioni particolari");
		}

		if ( recordR_Q.substring(576,577).equals("1") ) {
			vSegnal.addElement("- dichiarazione smarrita");
		}
		
		if ( recordR_Q.substring(555,556).equals("1") ) 
		{
			vSegnal.addElement(capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+capo+" dichiarazione suddivisa in piu' parti."+capo+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+".");
		}
		
		if ( recordR_Q.substring(27,30).equals("77S") ) {
			String stringaErrore = controllaSostitutiva();
			if ( !stringaErrore.trim().equals("") )
				vSegnal.addElement(stringaErrore);
		}
		return vSegnal;
	}

	/**
	 * Returns the "allegati" text for U models when flag 600 is "1"; otherwise "".
	 */
	private String getStudiSettore()	{
		String allegati = "";
		if ( recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U") ) {
			allegati = "allegati alla dichiarazione";
		}
		return allegati;
	}

// Reads flags and values from the fixed-width P and R/Q record text and turns them
// into labelled display lines; also loads the list of forms from the quadri file.

	  private String  getTipoUtente () {
	    // User type from P positions 60 to 63; the per-mille methods compare the same field with
	    // X10 and Q20.
	    String cTipoUtente = "";
	    cTipoUtente = recordP.substring(60,63);
	    return cTipoUtente;
	  }
	  /**
	   * One-character subject type at position 100, trimmed.
	   */
	  private String  getTipoSoggIncaricato () {
	    String cTipoSoggIncaricato = "";
	    cTipoSoggIncaricato = recordR_Q.substring(100,101).trim();
	    return cTipoSoggIncaricato;
	  }
	  /**
	   * Delegate type from P positions 143 to 145.
	   */
	  private String  getTipoDelegato () {
	    String cTipoDelegato = "";
	    cTipoDelegato = recordP.substring(143,145);
	    return cTipoDelegato;
	  }
	  /**
	   * Lists the return-type flags for IVA, IVC and 77 models; other models get an empty vector.
	   * The correttiva flag comes from 75, integrativa from 76, and integrativa a favore from
	   * 1830. The exceptional-events code at 389 to 391 is shown as it is, except that IVC shows
	   * "SI". For 77 models, a protocol at 1926 to 1949, tested as in controllaSostitutiva, adds
	   * "parziale" to both labels.
	   */
	  private Vector  getTipoDich ()  {
	    Vector vTipoDich = new Vector();
	    String cTipoDich_1 = "NO";
	    String cEventiEccezionali = "NO";
	    if(recordR_Q.substring(75,76).equals("1")) {
	       cTipoDich_1 = "SI";
	    }
	    String cTipoDich_2 = "NO";
	    if(recordR_Q.substring(76,77).equals("1")) {
	       cTipoDich_2 = "SI";
	    }
	    String cTipoDich_3 = "NO";
	    if(recordR_Q.substring(1830,1831).equals("1")) {
	       cTipoDich_3 = "SI";
	    }
	    if ((!recordR_Q.substring(389,391).trim().equals("")) && (!recordR_Q.substring(389,391).trim().equals("0")) && 
	    	(!recordR_Q.substring(389,391).trim().equals("00"))) {
	        if (recordR_Q.substring(27,30).startsWith("IVC")) {
	           cEventiEccezionali = "SI";   
	        } else cEventiEccezionali = recordR_Q.substring(389,391).trim();
	    }        
	    int iFlagCorrParz = 0;
	    if(!recordR_Q.substring(1926,1949).trim().equals("") && 
	       !recordR_Q.substring(1926,1949).trim().equals("0") &&
	       !recordR_Q.substring(1926,1949).trim().equals("00000000000000000000000")
	    ) {
	      iFlagCorrParz = 1;
	    }
	    String cFlagRedditi = "NO";
	    String cFlagIVA = "NO";
	    if(   recordR_Q.substring(1970,1971).trim().equals("1")) { 
		         cFlagRedditi = "SI";}
	    if(   recordR_Q.substring(1971,1972).trim().equals("1")) { 
		         cFlagIVA = "SI";}
	    
	    // Form flag checks: these have no effect on the result
	    if(    recordR_Q.substring(380,381).trim().equals("1"))  ;
	    if(     recordR_Q.substring(381,382).trim().equals("1"))  ;
	    if (    recordR_Q.substring(382,383).trim().equals("1")) ;
	    if (    recordR_Q.substring(384,385).trim().equals("1")) ;
	    if (   recordR_Q.substring(385,386).trim().equals("1")) ;
	    if (   recordR_Q.substring(386,387).trim().equals("1"))  ;
	    if (   recordR_Q.substring(388,389).trim().equals("1")) ;
	    if (   recordR_Q.substring(383,384).trim().equals("1"))  ;
	    if (   recordR_Q.substring(387,389).equals("1"))  ;
	        
	    if  (recordR_Q.substring(27,30).equals("IVA")) {
	       vTipoDich.addElement(
	      	 "Dichiarazione correttiva nei termini : " + cTipoDich_1);
	       vTipoDich.addElement(
	     	 "Dichiarazione integrativa a favore: " + cTipoDich_3);
	       vTipoDich.addElement(
	     	 "Dichiarazione integrativa : " + cTipoDich_2);        
		   } 
	     else  {
	      if (recordR_Q.substring(27,30).startsWith("IVC")) {
	         vTipoDich.addElement(
    	          "Contabilita' separata     : " + cFlagRedditi);
			     vTipoDich.addElement(
			     "Eventi eccezionali        : " + cEventiEccezionali);
			     vTipoDich.addElement(
			     "Comunicazione di societa' aderente ad un gruppo IVA : " + cFlagIVA);   
	      }
	        else if (recordR_Q.substring(27,30).startsWith("77")) {
	        	if(iFlagCorrParz != 0) {
	    			vTipoDich.addElement(
	    	   	     "Dichiarazione correttiva nei termini \"parziale\" : " + cTipoDich_1);
	    		}     
	    	    else {  
	    	    	vTipoDich.addElement(
	    	  	    "Dichiarazione correttiva nei termini : " + cTipoDich_1); 
	    	    }	 
	        	
	        	if(iFlagCorrParz != 0) {
	    			vTipoDich.addElement(
	    	    	    "Dichiarazione integrativa \"parziale\" : " + cTipoDich_2);
	    		}   
	    		else { 
	    			vTipoDich.addElement(
	    	    	    "Dichiarazione integrativa : " + cTipoDich_2);
	    		}	 
	    	    vTipoDich.addElement(
	    		    "Eventi eccezionali        : " + cEventiEccezionali);
	    	  }
	    }
	   return vTipoDich; 
	 }
	 /**
	  * Lists two condono flags, at 544 and 545. DEP models also show the modifying flag at 546 and
	  * the earlier amount at 528 to 544, right-aligned by allineaImporto, or "---".
	  */
	 private Vector  getTipoDichCondono()  {
	    String cTipoDich_1 = "NO";
	    String cTipoDich_2 = "NO";
	    String cTipoDich_3 = "NO";
	    String cImporto1631 = "---";     
	    if(recordR_Q.substring(544,545).trim().equals("1")) {
	       cTipoDich_1 = "SI";
	    }
	    if(recordR_Q.substring(545,546).trim().equals("1")) {
	       cTipoDich_2 = "SI";
	    }
	   
	    Vector cTipoDichCondono = new Vector();
	    
		cTipoDichCondono.addElement(
		"Dichiarazione riservata: " + cTipoDich_1);
		cTipoDichCondono.addElement(
		"Integrazione redditi da partecipazione: " + cTipoDich_2);
	    if (recordR_Q.substring(27,30).startsWith("DEP")) {
	       if(recordR_Q.substring(546,547).trim().equals("1")) {
		          cTipoDich_3 = "SI";}
	       if ((!recordR_Q.substring(528,544).trim().equals("")) && 
		           (!recordR_Q.substring(528,544).trim().equals("0")) &&  
		           (!recordR_Q.substring(528,544).trim().equals("0000000000000000"))
	        )   
		           {
		             cImporto1631 = allineaImporto(recordR_Q.substring(528,544).trim(),16);            
		           }
	       cTipoDichCondono.addElement(
		   "Dichiarazione modificativa: " + cTipoDich_3);
		   cTipoDichCondono.addElement(
		   "Importo risultante da precedente integrazione"); 
		   cTipoDichCondono.addElement(
		   "e definizione: " + cImporto1631);
	    }  
	    return cTipoDichCondono;
	 }
	 /**
	  * For IVD only, shows the correttiva flag at 420 and "SI" for any non-zero events code at 421
	  * to 423; other models get an empty vector.
	  */
	 private Vector  getTipoDichIVD()   {
	     Vector cTipoDich = new Vector();
	     String cTipoDich_1= "NO";
	     String cEventiEccezionali = "NO";
	     if(recordR_Q.substring(420,421).equals("1")) {
	        cTipoDich_1 = "SI";}
	     if ((!recordR_Q.substring(421,423).trim().equals("")) && (!recordR_Q.substring(421,423).trim().equals("0")) && 
	    	 (!recordR_Q.substring(421,423).trim().equals("00"))) 
	     {cEventiEccezionali = "SI";}   
	     if(recordR_Q.substring(27,30).equals("IVD"))
	       {cTipoDich.addElement(
		    "Dichiarazione correttiva nei termini: " + cTipoDich_1);
		     cTipoDich.addElement(
		    "Eventi eccezionali                  : " + cEventiEccezionali);}     
	     return cTipoDich;}
	     
	     /**
	      * Lists the flags for CNM and U models; other models get an empty vector. The quadro
	      * flags at 380 to 388 show their own digit after a space, so "2" becomes " 2", or "NO"
	      * when "0" or blank. U60 leaves out the RW module and adds consolidato and trasparenza
	      * (391, 392). U61 leaves out the indicators. CNM reads its two consolidato flags at 393
	      * and 394.
	      */
	     private Vector  getTipoDichUni()   {
	 	   String cTipoDich_1  = "NO";
	 	   String cTipoDich_2  = "NO";
	 	   String cTipoDich_3  = "NO";
	 	   String cEventi  = "NO";
	 	   String cFlagRedditi = "NO";
	 	   String cImpIrap     = "NO";
	 	   String cLiqIva      = "NO";
	 	   String cQuadroRW    = "NO";
	 	   String cQuadroVO	= "NO";
	 	   String cQuadroAC    = "NO";
	 	   String cSettore     = "NO";
	 	   String cParametri   = "NO";
	 	   String cIndicatori = "NO";
	 	   String cFlagINC     = "";
	 	   String cTipoDich_4  = "NO";
	 	   String cTipoDich_5  = "NO";
	 	   String cTipoDich_6  = "NO";
	 	   String cTipoDich_7  = "NO";
	 	   if(  recordR_Q.substring(75,76).equals("1")) {
	 		   cTipoDich_1 = "SI";}
	 	    if( recordR_Q.substring(76,77).equals("1")) {
	 		   cTipoDich_2 = "SI";}
	 	    if( recordR_Q.substring(1830,1831).equals("1")) {
	 		     cTipoDich_3 = "SI";}
	 	   if ((!recordR_Q.substring(389,391).trim().equals("")) && 
	 	       (!recordR_Q.substring(389,391).trim().equals("0")) && 
	 		   (!recordR_Q.substring(389,391).trim().equals("00"))) {
	 	       cEventi = recordR_Q.substring(389,391).trim(); }
	 	   if (    !recordR_Q.substring(380,381).trim().equals("0")
	 		&&  !recordR_Q.substring(380,381).trim().equals("")
	 	   ) {      
	 	       cFlagRedditi = " " + recordR_Q.substring(380,381);}
	 	   if (    !recordR_Q.substring(381,382).trim().equals("0")
	 		&&  !recordR_Q.substring(381,382).trim().equals("")) {
	 	       cImpIrap = " " + recordR_Q.substring(381,382);}
	 	   if (    !recordR_Q.substring(382,383).trim().equals("0")
	 		&&  !recordR_Q.substring(382,383).trim().equals("")) {
	 	       cLiqIva = " " + recordR_Q.substring(382,383);
	 	   }
	 	   if (    !recordR_Q.substring(384,385).trim().equals("0")
	 		&&  !recordR_Q.substring(384,385).trim().equals("")
	 	   ) {
	 	       cQuadroRW = " " + recordR_Q.substring(384,385);}
	 	   if (    !recordR_Q.substring(385,386).trim().equals("0")
	 		&&  !recordR_Q.substring(385,386).trim().equals("")
	 	   ) {
	 	       cQuadroVO = " " + recordR_Q.substring(385,386); }
	 	   if (    !recordR_Q.substring(386,387).trim().equals("0")
	 		&&  !recordR_Q.substring(386,387).trim().equals("")
	 	   ) {
	 	       cQuadroAC = " " + recordR_Q.substring(386,387); }
	 	   if ( !recordR_Q.substring(388,389).trim().equals("0")
	 		&&  !recordR_Q.substring(388,389).trim().equals(""))
	 	   {
	 	       cParametri = " " + recordR_Q.substring(388,389);
	 	   }
	 	   if (    !recordR_Q.substring(383,384).trim().equals("0")
	 		&&  !recordR_Q.substring(383,384).trim().equals("")
	 	   ) {
	 	       cIndicatori = " " + recordR_Q.substring(383,384); }
	 	   if (    !recordR_Q.substring(387,388).trim().equals("0")
	 		&&  !recordR_Q.substring(387,388).trim().equals("")
	 	   ) {
	 	       cSettore = " " + recordR_Q.substring(387,388);}
	 	         
	 	           
	 	    if(recordR_Q.substring(391,392).trim().equals("1")) {
	 	       cTipoDich_4 = "SI";}
	 	    if(recordR_Q.substring(392,393).trim().equals("1")) {
	 	       cTipoDich_5 = "SI";}
	 	    if(recordR_Q.substring(393,394).trim().equals("1")) {
	 	       cTipoDich_6 = "SI";}
	 	    if(recordR_Q.substring(394,395).trim().equals("1")) {
	 	       cTipoDich_7 = "SI";}
	 	         
	 	   Vector cTipoDich = new Vector();
	 	     
	 	   if(recordR_Q.substring(27,30).equals("CNM"))    {
	 	      cTipoDich.addElement(
	 	    "Consolidato nazionale                : " + cTipoDich_6);
	 	      cTipoDich.addElement(
	 	    "Consolidato mondiale                 : " + cTipoDich_7);
	 	      cTipoDich.addElement(
	 	    "Dichiarazione correttiva nei termini : " + cTipoDich_1); 
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa a favore: " + cTipoDich_3);
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa : " + cTipoDich_2);  
	 	    } 
	 	      else if(recordR_Q.substring(27,30).startsWith("U")) {
	 	         cTipoDich.addElement(
	 	       "Redditi  : " + cFlagRedditi + "   Irap: " +  cImpIrap
	 	        + "   IVA: " + cLiqIva);
	 	        
	 	      String cQuadre = "";           
	 	      if(!recordR_Q.substring(27,30).trim().equals("U60")) {
	 	    	cQuadre = "Modulo RW: " +  cQuadroRW + "   " ;          
	 	    	} 
	 	      cQuadre = cQuadre + "Quadro VO: "  +  cQuadroVO        
	 		    + "   " ;  
	 	      cQuadre =  cQuadre + "Quadro AC: " +  cQuadroAC ; 
	 	      
	 	      cTipoDich.addElement("" + cQuadre);
	 	           
	 	      if(recordR_Q.substring(27,30).trim().equals("U61")) {
	 	      cTipoDich.addElement(
	 	    	    "Studi di settore: " +  cSettore        
	 	        + "   Parametri: " +  cParametri );        
	 	      }else {
	 	    	    cTipoDich.addElement( 
	 		        "Studi di settore: " +  cSettore          
	 		      + "   Parametri: " +  cParametri 
	 		      + "   Indicatori: " + cIndicatori
	 		      );          
	 	      } 
	 	      if(recordR_Q.substring(27,30).trim().equals("U60")) {
	 	   	        cTipoDich.addElement(
	 	    	    "Consolidato     : " + cTipoDich_4  +       
	 		    "   Trasparenza: " + cTipoDich_5   );      
	 	      }         
	 	      cTipoDich.addElement(
	 	    "Dichiarazione correttiva nei termini : " + cTipoDich_1);          
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa a favore: " + cTipoDich_3);          
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa : " + cTipoDich_2);           
	 	      cTipoDich.addElement(
	 	    "Eventi eccezionali        : " + cEventi);                  
	 	       }
	 	    return cTipoDich;}
	              /**
	               * Label for the version line: the control software when P flag 482 is "1", the
	               * compilation software otherwise.
	               */
	              private String  getVersioneControlloDic()  {
	              String cVersioneDic = "";
	              if   (recordP.substring(482,483).equals("1")) {
	              cVersioneDic= "Versione e data del software di controllo"; }
	               else {
	              	cVersioneDic="Versione e data del software di compilazione";
	                }

	                return cVersioneDic;}
	             /**
	              * Builds "major.minor.patch del DD/MM/YYYY" from P 468 to 482. Each two-digit
	              * part goes through Integer.valueOf, so "03" prints as 3 and a non-numeric part
	              * throws NumberFormatException.
	              */
	             private String    getVersioneControllo()  {
	               String cVersioneController = "";
	               cVersioneController = new StringBuffer().append(Integer.valueOf(recordP.substring(468,470)).intValue())
	               .append(".")
	               .append(Integer.valueOf(recordP.substring(470,472)).intValue())
	               .append(".")
	               .append(Integer.valueOf(recordP.substring(472,474)).intValue())
	               .append(" del ").append(recordP.substring(474,476)).append("/")
	               .append(recordP.substring(476,478)) .append("/")
	               .append(recordP.substring(478,482)).toString();

	          	 return cVersioneController;}
	             /**
	              * Lists the compliance-visa codes. When a CAF code (308 to 319) is present, the
	              * 16-character code at 292 to 308 is labelled as the CAF's responsible; otherwise
	              * it is labelled as the professional. The other label keeps "---".
	              */
	             private Vector getVisto() {
	               String cCodFisRespCAF        = "---";
	               String cCodFisResponsabileCAF    = "---";
	               String cCodFisCAF                     = "---";
	               String cCodFisProfessionista = "---";
	               if( (!recordR_Q.substring(292,308).trim().equals("")) && 
	        		   (!recordR_Q.substring(292,308).trim().equals("0000000000000000")) &&
	            	   (!recordR_Q.substring(292,308).trim().equals("0"))) {  
	                 cCodFisRespCAF        = recordR_Q.substring(292,308).trim();
	               }
	               if( (!recordR_Q.substring(308,319).trim().equals("")) && 
	               	   (!recordR_Q.substring(308,319).trim().equals("00000000000")) &&
	               	   (!recordR_Q.substring(308,319).trim().equals("0")))   {  
	                 cCodFisCAF = recordR_Q.substring(308,319).trim(); 
	               }
	               Vector vCodFisCAF = new Vector();
	            
	               // With a C.A.F. code the first code is its responsible, otherwise a professional
	               if (!cCodFisCAF.trim().equals("---")) {
	            	   cCodFisResponsabileCAF = cCodFisRespCAF;
	            	   } else cCodFisProfessionista = cCodFisRespCAF;
	               
	               vCodFisCAF.addElement(
	               "Codice fiscale responsabile C.A.F.: " + cCodFisResponsabileCAF);
	               vCodFisCAF.addElement(
	               "Codice fiscale C.A.F.: " + cCodFisCAF);
	               vCodFisCAF.addElement(
	               "Codice fiscale professionista     : " + cCodFisProfessionista);
	               
	            return vCodFisCAF;}
	      
	   /**
	    * Two yes/no lines, from flags 406 and 407.
	    */
	   private Vector  getTrasparenza () {
	      String cTrasparenza_1 =  "NO";
	      String cTrasparenza_2 =  "NO";
	      if(recordR_Q.substring(406,407).trim().equals("1")) {
	              cTrasparenza_1 =  "SI";
	      } if(recordR_Q.substring(407,408).trim().equals("1")) {
	              cTrasparenza_2 =  "SI";
	      }

	   Vector cTrasparenza = new Vector();
	   cTrasparenza.addElement(
	   "Art. 115 del TUIR: " + cTrasparenza_1) ;
	   cTrasparenza.addElement(
	   "Art. 116 del TUIR: " + cTrasparenza_2) ;
	   return cTrasparenza;}

	   /**
	    * CCN reads flags 408 to 411 as option, renewal, missed renewal and interruption. Other
	    * models read the same flags as option, renewal, loss of effect and confirmation.
	    */
	   private Vector getTipoComunicazione () {
	    String cOpzione      = "NO";
	    String cRinnovo      = "NO";
	    String cPerditaEff   = "NO";
	    String cConferma     = "NO";
	    String cMancatoRinn  = "NO";
	    String cInterruzione = "NO";
	
	    Vector cTipoComunicazione = new Vector();

	  if (recordR_Q.substring(27,30).equals("CCN")) {
	    if (recordR_Q.substring(408,409).trim().equals("1")) {
	      cOpzione = "SI";
	    } 
	    if (recordR_Q.substring(409,410).trim().equals("1")) {
	      cRinnovo = "SI";
	    } 
	    if (recordR_Q.substring(410,411).trim().equals("1")) {
	      cMancatoRinn = "SI";
	    } 
	    if (recordR_Q.substring(411,412).trim().equals("1")) {
	      cInterruzione = "SI";
	    }
	 
	    cTipoComunicazione.addElement(
	    "Opzione: " + cOpzione);
	    cTipoComunicazione.addElement(
	    "Rinnovo: " + cRinnovo);
	    cTipoComunicazione.addElement(
	    "Mancato rinnovo: " + cMancatoRinn);
	    cTipoComunicazione.addElement(
	    "Interruzione: " + cInterruzione);
	  } else {  
	    if (recordR_Q.substring(408,409).trim().equals("1")) {
	      cOpzione = "SI";
	    } 
	    if (recordR_Q.substring(409,410).trim().equals("1")) {
	      cRinnovo = "SI";
	    }
	    if (recordR_Q.substring(410,411).trim().equals("1")) {
	      cPerditaEff = "SI";
	    } 
	    if (recordR_Q.substring(411,412).trim().equals("1")) {
	      cConferma = "SI";
	    } 
	    cTipoComunicazione.addElement(
	    "Opzione: " + cOpzione);
	    cTipoComunicazione.addElement(
	    "Rinnovo: " + cRinnovo);
	    cTipoComunicazione.addElement(
	    "Perdita di efficacia: " + cPerditaEff);
	    cTipoComunicazione.addElement(
	    "Conferma: " + cConferma);
	  }
	  return cTipoComunicazione;
	  }

	  /**
	   * Decodes a diagnostic slot with the DiaDecoder for the model code and returns the trimmed
	   * text. Any exception is printed and "" is returned, which the irregularity lists turn into
	   * "ERRORE".
	   */
	  private String leggiDiagn (String cTipo, String cCodiceDiagn) {
	    String cDiagnostico = "";
	    try {
	      DD = DiaDecoder.getInstance(cTipo);
	      cDiagnostico = DD.decodificaDiagnostico(cCodiceDiagn).trim();
	      return cDiagnostico;
	    } catch (IOException e) {
	      e.printStackTrace();
	      return cDiagnostico;
	    } catch (Exception e) {
	      System.out.println("Exception : " + e.getMessage());
	      e.printStackTrace();
	      return cDiagnostico;
	    }
	  }

	  // Loads into tabellaQuadri the form descriptions whose first six characters match the given code
	  private void leggiQuadri (String cCodice) {
	    // The file name uses characters 3 and 4 of the code: "IVA07C" reads quadri07.txt, from the
	    // prog folder in mode "E". A missing or empty file leaves the table empty. A row matches
	    // when its first six characters equal the code or "xxxxxx", and the rest of the row,
	    // trimmed, is stored. Any error while reading, such as a line shorter than six characters,
	    // ends loading quietly, keeping the rows added so far.
	    tabellaQuadri = new Vector();
	    String cRiga1 = "";
	    String cRiga2 = "";
	    String cNomeFile;
	    if (tipoChiamata.equals("E")) {
	      cNomeFile = String.valueOf(CurrentDirectory.getRoot()) + "prog" + FS + "quadri"
	        + cCodice.substring(3,5) + ".txt";
	    } else {
	      cNomeFile = String.valueOf(CurrentDirectory.getRoot()) + FS + "quadri"
	        + cCodice.substring(3,5) + ".txt";
	    }
	    if (!new File(cNomeFile).exists()) {
	      return;
	    }
	    try (BufferedReader reader = new BufferedReader(new FileReader(cNomeFile))) {
	      Object oNessuno = null;
	      new StringBuffer();
	      String cRiga = reader.readLine();
	      if (cRiga == null) {
	        reader.close();
	        return;
	      }
	      long lNumRighe = 0L;
	      String cVuota = "";
	      String cCodiceAltro1 = "xxxxxx";
	      String cCodiceAltro2 = "xxxxxx";
	      for (; cRiga != null; cRiga = reader.readLine()) {
	        if (cRiga.substring(0,6).equals(cCodice) || cRiga.substring(0,6).equals(cCodiceAltro1)
	            || cRiga.substring(0,6).equals(cCodiceAltro2)) {
	          lNumRighe += 1L;
	          String cQuadro = cRiga.substring(6).trim();
	          tabellaQuadri.addElement(cQuadro);
	        }
	      }
	      reader.close();
	      return;
	    } catch (Throwable e) {}
	  }

	  private String quadriUni (String cCodice, String cDati) {
	    String cRisultato = "";
	    String cQuadri = "";
	    Vector vRighe = new Vector();
	    vRighe.removeAllElements();
	    if (!cQuadri.equals("")) {
	      if (cQuadri.trim().length() > 64) {
	        vRighe = contaCaratteri(cQuadri.trim(), 64);
	      } else {
	        vRighe.addElement(cQuadri);
	      }
	    } else {
	      vRighe.addElement("non esistono quadri compilati");
	    }
	    for (int i = 0; i < vRighe.size(); i++) {
	      if (i == 0) {
	        cRisultato = cRisultato + "Quadri compilati  : " + vRighe.elementAt(i).toString() + "\n";
	      } else {
	        cRisultato = cRisultato + "                    " + vRighe.elementAt(i).toString() + "\n";
	      }
	    }
	    return cRisultato;
	  }

	  /**
	   * Stores the flag that getAster returns.
	   */
	  private void setAster (boolean asterisco) {
	    this.asterisco = asterisco;
	  }

	  /**
	   * Sets tipoUnico; call this before DATI_CONT_UNICO or the _UNI quadri keywords.
	   */
	  public void setDatiContUnico (String tipoUnico) {
	    this.tipoUnico = tipoUnico;
	  }

	  /**
	   * Stores the P record read by the user, delegate, version and note accessors.
	   */
	  public void setRecordP (String recordP) {
	    this.recordP = recordP;
	  }

	  /**
	   * Stores the R or Q record read by almost every accessor; call this before building any
	   * section.
	   */
	  public void setRecordR_Q (String recordR_Q) {
	    this.recordR_Q = recordR_Q;
	  }

	  /**
	   * Stores the output mode that picks the line breaks, markers and quadri file folder.
	   */
	  public void setTipoChiamata (String tipoChiamata) {
	    this.tipoChiamata = tipoChiamata;
	  }
}

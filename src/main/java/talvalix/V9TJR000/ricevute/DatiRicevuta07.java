package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta07
{

	private Vector tabellaQuadri;
	private static String FS = File.separator;
	private String modello = "";
	protected boolean asterisco = false;
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";
	private String error_0021 = "";
	private boolean senzadati = true;
	private DiaDecoder DD = null;

	/**
	 * Splits a name longer than lung into two parts at the last space that leaves a head no longer
	 * than lung. With no usable space it cuts hard at lung. A name that already fits gives an
	 * empty Vector, not a one-element one. Example: "SAN GIOVANNI IN PERSICETO" with lung 15 gives
	 * "SAN GIOVANNI IN" and "PERSICETO".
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
			while (denominazione.length()>lung && finito==0)
			{
				// Each pass drops the last word of the head, so the loop always ends: either the
				// head fits or no space is left.
				primospazio=denominazione.lastIndexOf(" ");
				if (primospazio==-1)
				{
					// The hard cut is taken from the whole name, not from the shortened head.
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
				// The tail starts after the last space found, which is where the head was cut.
				denom.addElement(comune.substring(primospazio+1));
			}
		}
		return denom;
	};

	/**
	 * Formats an amount with thousands dots and blanks out leading zeros inside a field of lung
	 * characters, then adds ",00". Example: "1234567" with lung 10 becomes "1.234.567" and then "
	 * 1.234.567,00" (two leading blanks inside the field, then the suffix). A value that trims to
	 * "--" gets three blanks in front and no decimal part.
	 */
	public String allineaImporto(String qual,int lung)
	{
		String impo = "";
		String solonumero = "";
		qual = formattaImporto(qual);
		char v[] = new char[lung];
		char y[] = new char[lung];
		int trovato = 0;
		// Left-pads with zeros so the loop below can read lung characters. A value longer than
		// lung is not cut, and only its first lung characters are kept.
		while(qual.length() < lung)
			qual = new StringBuffer("0").append(qual).toString();
		for(int i = 0; i < lung; i++)
		{
			v[i] = qual.substring(i, i + 1).charAt(0);
			// Only leading zeros are blanked. The last position is always kept, so zero prints as
			// " 0" and not as blanks.
			if(v[i] == '0' && trovato == 0 && i < lung - 1)
				y[i] = ' ';
			else
			{
				trovato = 1;
				y[i] = v[i];
			}
		}

		impo = new String(y);
		if (impo.trim().equals("--"))
			qual = new StringBuffer("   ").append(impo).toString();
		else
			qual = new StringBuffer(String.valueOf(impo)).append(",00").toString();
		return qual;
	};

	/**
	 * Same blanking as allineaImporto but with no grouping dots and no decimal part. Example: "42"
	 * with lung 8 gives six blanks then "42".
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
		String spazio = " ";
		String spazio2 = "";
		int righe = 0;
		int max = 78;
		while(valore.length() > max)
        {
                int cnt = 0;
                int flag = 0;
                // Breaks at the last space within the limit. A word with no space inside is cut
                // hard at max.
                cnt = valore.substring(0, max).lastIndexOf(spazio);
                if (cnt == -1)
                {
                flag = 1;
                cnt = max;
                }
                String spazio1 = valore.substring(0, cnt);
                // The space used as the break is dropped, so the next line does not begin with it.
                if (flag == 0) cnt++;
                // Later lines start on a new line indented by ten spaces. This indent is why the
                // limit drops from 78 to 68 below.
                if (righe > 0) spazio2 = new StringBuffer(String.valueOf(spazio2)).append("\n          ").toString();
                spazio2 = new StringBuffer(String.valueOf(spazio2)).append(spazio1).toString();
                righe++;
                valore = valore.substring(cnt);
                max = 68;
        }
		// The leftover text always goes on a new indented line. Text of 78 characters or less
		// comes back with a leading newline and indent.
		if (valore.length() > 0) spazio2 = new StringBuffer(String.valueOf(spazio2)).append("\n          ").append(valore).toString();
	    return spazio2;
	}

	/**
	 * Splits text into chunks of at most max characters, breaking at spaces.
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
                // The index comes from the trimmed prefix. That is the same as the index in the
                // raw prefix only when the text does not start with blanks, and the later trim()
                // calls keep that true.
                cnt = spazio1.substring(0, max).trim().lastIndexOf(spazio);
                if (cnt==-1) cnt = max;
                daoutput = spazio1.substring(0, cnt).trim();
                out.addElement(daoutput);
                // After a hard cut the remainder is not advanced. Input with a word longer than
                // max then keeps looping on the same text.
                if (cnt!=max) spazio1 = spazio1.substring(cnt + 1).trim();
                daoutput = "";
        }
        // The last piece is added only when the final break was at a space.
        if (cnt!=max) out.addElement(spazio1);
	    return out;
	}

	/**
	 * Builds the receipt lines that report tax-code anomalies. This applies only to the model
	 * prefixes listed. The status character at 618 is read as "2" for not registered, or omocode
	 * when the code at 616-617 is "03", and "3" for wrong. For 730 the spouse declarant is also
	 * checked, using 619-621 and the code at 231-246.
	 */
	private Vector controllaCF(String qualee,String qualeme)
	{
		Vector DataVector = new Vector();
		if ( (recordR_Q.substring(27,30).startsWith("SC"))||(recordR_Q.substring(27,30).startsWith("CNM"))
			||(recordR_Q.substring(27,30).startsWith("U"))||(recordR_Q.substring(27,30).startsWith("77"))||
			(recordR_Q.substring(27,30).startsWith("730"))||(recordR_Q.substring(27,30).startsWith("IVA")) )
		{
			String cc = getContr_CF();
			String incipit="I";
			// Lines that start with "- i" are items in a list, and a plain "I" starts a sentence.
			// R records always use the list form, and so do Q records unless error_0021 is "1".
			if ((recordR_Q.substring(17,18).equals("R"))||(recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
			{
				incipit = "- i";
			}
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
				if (qualeme.equals("I"))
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
					// Outside the "I" branch the "wrong code" status ("3") is not reported, either
					// for the contribuente or for the spouse.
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
	 * Describes a partial substitute return: the protocol (1926-1948), the counts of certificates
	 * and the ST/SX frames. Returns an empty string when there is no protocol.
	 */
	private String controllaSostitutiva()
	{
		String dati = "";
			String spazio2 = "";
			String ricevuta = "";
            String dipendenti = "";
			String autonomi = "";
			String dacavare = "";
            String elencoquadri = "";
            String quadri = "";
            String Reseuq = "";
            String A_CAPO = "\n";
            // "I" calls render as HTML, so they break lines with <br>. Other lines in the text
            // still use a hard "\n".
            if (tipoChiamata.equals("I")) A_CAPO = "<br>";
			if (tipoChiamata.equals("P")) A_CAPO = "\n";
			if (!recordR_Q.substring(1926,1949).trim().equals("") && !recordR_Q.substring(1926,1949).trim().equals("0") && !recordR_Q.substring(1926,1949).trim().equals("00000000000000000000000"))
	        {
	        	Reseuq = new StringBuffer(String.valueOf(A_CAPO)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con").toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append("\n protocollo ").append(recordR_Q.substring(1926,1943)).toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append(" - ").append(recordR_Q.substring(1943,1949)).toString();
	        	Reseuq = new StringBuffer(String.valueOf(Reseuq)).append(" ed e' composta da:").toString();
	        	// Because of the || with the last test, a blank or "0" field still passes. In
	        	// practice only "00000000" hides the line.
	        	if (!recordR_Q.substring(1951,1959).trim().equals("")  && !recordR_Q.substring(1951,1959).trim().equals("0") ||
	        	!recordR_Q.substring(1951,1959).trim().equals("00000000"))
	        	{
					dacavare = recordR_Q.substring(1951,1959).trim();
					dacavare = allineaNumero(dacavare,8);
				    dipendenti = new StringBuffer(String.valueOf(A_CAPO)).append("    Certificazioni lavoro dipendente e assimilati: ").append(dacavare).toString();
				}
				if (!recordR_Q.substring(1959,1967).trim().equals("") && !recordR_Q.substring(1959,1967).trim().equals("0") ||
	        	!recordR_Q.substring(1959,1967).trim().equals("00000000"))
	        	{
					dacavare = recordR_Q.substring(1959,1967).trim();
					dacavare = allineaNumero(dacavare,8);
					autonomi = new StringBuffer(String.valueOf(A_CAPO)).append("    Certificazioni lavoro autonomo e provvigioni : ").append(dacavare).toString();
				}
	        	// ST is padded with two spaces so that "ST  SX" lines up when both frames are
	        	// present.
	        	if (recordR_Q.substring(1949,1950).trim().equals("1")) elencoquadri = "ST  ";
	        	if (recordR_Q.substring(1950,1951).trim().equals("1")) elencoquadri = new StringBuffer(String.valueOf(elencoquadri)).append("SX").toString();
				if (!elencoquadri.equals("")) quadri = new StringBuffer(String.valueOf(A_CAPO)).append("    Quadri: ").append(elencoquadri).toString();
				ricevuta = new StringBuffer(String.valueOf(Reseuq)).append(dipendenti).append(autonomi).append(quadri).toString();

	        }
	        return ricevuta;
	}

	/**
	 * Removes the double quote (34) and both round brackets (40, 41) from the text.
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
	 * Adds dots between thousands groups and keeps a leading minus sign. Example: "-1234567"
	 * becomes "-1.234.567". Input of 3 digits or fewer is returned as is.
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
        // Empty or all-blank input fails here, because substring(0,1) needs at least one
        // character.
        if (fa.substring(0,1).equals("-") )
        {
		   fv = fa.substring(0,1);
		   fcifra = fa.substring(1);
        }
		else
		   fcifra = fa;
        len = fcifra.length();
		String impo = "";
		if (len>3)
		{
			int a = 0;
			resto = len%3+"";
			// len%3 is always a single digit, so valpos takes the length of the first short group.
			if (resto.length() == 1) valpos = Integer.parseInt(resto); else valpos = 0;
			int cifreIniziali = valpos;
			
		 	if(valpos > 0)
				impo = fcifra.substring(0,valpos);
			a = valpos;
			valpos = len/3;
			if (valpos >= 1)
			{
				for(int prolix = 0; prolix < valpos; prolix++)
				{
					// When the length is an exact multiple of 3 there is no short first group, so
					// no dot is put in front.
					if(cifreIniziali == 0 && prolix == 0)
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
		if (fv.equals("-"))
			impo = new StringBuffer(String.valueOf(fv)).append(impo).toString();
		return impo;
	}

	/**
	 * The spouse's 5 per mille choice. Flag 402 set to "0" with 403 not "0" means an anomaly.
	 * Choice flags are at 366-368 and beneficiary codes at 369-401. The first flag set wins.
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
			if (recordR_Q.substring(402,403).equals("0") && recordR_Q.substring(403,404).equals("0"))
			{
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
		// For these record types, or for "E" calls, only whether a choice was made is shown, not
		// which one or the beneficiary.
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
	 * The same logic as get5XMilleConiuge, for the declarant. Anomaly flags are at 1937-1938,
	 * choices at 1901-1903 and codes at 1904-1936.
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
	 * The spouse's 8 per mille choice. It is read only when the anomaly flag at 364 is "0", and
	 * the first flag set from 357 to 363 wins.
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
		// Unlike 5 per mille, Q20 is not in this check, so Q20 records show the name of the
		// recipient.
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
	 * The same as get8XMilleConiuge for the declarant. The anomaly flag is at 1900 and the choices
	 * are at 1892-1898.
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
}

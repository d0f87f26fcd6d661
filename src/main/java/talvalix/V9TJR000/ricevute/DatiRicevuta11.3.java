/*
 * Turns two fixed-width text records into display strings for a receipt. `recordP` and `recordR_Q`
 * each hold a record as one string, and every getter cuts fields out of them at hard-coded
 * character offsets. The getters then build labels, dd/mm/yyyy dates, check-box lines and payment
 * rows from those fields. `tipoChiamata` is shared state that picks the markup wrapped around
 * highlighted text: `"I"` gives `<strong>` tags, `"P"` gives none, and any other value keeps the
 * `~2`/`~1` markers. All three fields must be filled before any getter runs, because every getter
 * calls `substring` on them without checking length.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta11 {

	/*	 
	 *	1----------------------------------- RECORD P -----------------------------------------*/
	private String tipoChiamata = "";
	/**
	 * Starts empty, so any getter that reads it throws `StringIndexOutOfBoundsException` until it
	 * holds a record of at least 462 characters, the highest end offset used.
	 */
	private String recordP = "";
	/**
	 * Must hold at least 1884 characters (the end offset used in `getDatiBanca`), or the
	 * `substring` calls throw `StringIndexOutOfBoundsException`.
	 */
	private String recordR_Q = "";

	/**
	 * The offsets work out to `substring(63, 79)`, the 16 characters ending at offset 78; the
	 * value is returned untrimmed.
	 */
	private String getCFUtente() {
		String cf_utente = "";
		cf_utente = recordP.substring(78+1-16, 78+1-16+16);
		return cf_utente;
	}
	
	/*      2  -------------------------------------- RECORD R - Q -----------------------------------------*/
	private String getCod_Att() {
		// Six characters at offsets 1863 to 1869, trimmed, so a blank field yields an empty
		// string.
		String piva = "";
		piva = recordR_Q.substring(1863, 1869).trim();
		return piva;
	}	
		
	/**
	 * Sixteen characters at offsets 38 to 54, trimmed of padding.
	 */
	private String getContr_CF() {
		String codice_fiscale = "";
		codice_fiscale = recordR_Q.substring(38, 54).trim();
		return codice_fiscale;
	}

	/**
	 * Picks the heading for the subject section from the three-character code at offsets 27 to 30,
	 * and falls back to the contributor heading when no code matches. Two-line headings are joined
	 * with `<br>`, so the result is meant for HTML output.
	 */
	private String getContr_Dic() {
		String Titolo_Contr = "Dati del contribuente";
		String Soggetto_Dicharaz = "Dati del sostituto";
		String Dichiarante = "Dati del dichiarante";
		String Dichiarante_III = "d'imposta";
		String Societa = "Dati della società";
		String Societa_Associazione = "o associazione";
		String Societa_Consolidante = "Dati della società";
		String Societa_Cons = "o ente consolidante";
		String Dic_Sog_ente = "Dati della società o ente";
		
		String dic = "";
		dic = Titolo_Contr;
        // The tests run in sequence and a later match overwrites an earlier one. The codes tested
        // (`730`, `U50`, `77`…, `U6`…, `CCN`…, `CTR`…) cannot overlap, so at most one of them
        // applies.
        if (recordR_Q.substring(27, 30).equals("730"))
            dic = Dichiarante;
        if (recordR_Q.substring(27, 30).equals("U50"))
            dic = new StringBuffer(String.valueOf(Societa)).append("<br>").append(Societa_Associazione).toString();
        if (recordR_Q.substring(27, 30).startsWith("77"))
            dic = new StringBuffer(String.valueOf(Soggetto_Dicharaz)).append("<br>").append(Dichiarante_III).toString();
        if (recordR_Q.substring(27, 30).startsWith("U6"))
            dic = Dic_Sog_ente;
        if (recordR_Q.substring(27, 30).startsWith("CCN")
        || recordR_Q.substring(27, 30).startsWith("CTR"))
            dic = new StringBuffer(String.valueOf(Societa_Consolidante)).append("<br>").append(Societa_Cons).toString();

        return dic;
	}

	/**
	 * Returns the 11 characters at offsets 247 to 258 untrimmed. When that field is blank, `"0"`
	 * or eleven zeros, the result is `"---"` instead.
	 */
	private String getContr_Piva() {
		String p_iva = "---";
		if (!recordR_Q.substring(247, 258).trim().equals("")) {
			if (!recordR_Q.substring(247, 258).trim().equals("0")) {
				if ((!recordR_Q.substring(247, 258).trim().equals("00000000000"))) {
				p_iva = recordR_Q.substring(247, 258);
				}
			}
		}
		// A missing value becomes an empty string rather than `"---"` when the five-character code
		// at offsets 27 to 32 is `DEF03` or `DEP03`.
		if (p_iva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")) {
			p_iva = "";
		}
		if (p_iva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")) {
			p_iva = "";
		}
		return p_iva;
	}

	/**
	 * Sixty characters at offsets 77 to 137, returned with their padding so the width stays fixed.
	 */
	private String getContr_Denom() {
		String contr = "";
		contr = recordR_Q.substring(77, 137);
		return contr;
	}

	/**
	 * Builds the production date plus an optional version suffix. The date and version come from
	 * `recordP` by default, but fields in `recordR_Q` can override them.
	 */
	private String getDataProduzioneRicev() {
		String data = "";
		// Reorders the yyyymmdd field at offsets 52 to 60 into dd/mm/yyyy; for example,
		// `"20030415"` becomes `"15/04/2003"`.
		String produzione = new StringBuffer(String.valueOf(recordP.substring(58, 60))).append("/").append(recordP.substring(56, 58)).append("/").append(recordP.substring(52, 56)).toString();
	    String versione = recordP.substring(460, 462).trim();
	    String app;
	    // When the flag at offset 1810 is `"1"`, the `recordP` version is ignored. The version
	    // comes from offsets 1811 to 1813 and is always appended, even when blank, which leaves
	    // the text ending in `"versione n. "`.
	    if (recordR_Q.substring(1810, 1811).equals("1"))
	    {
	        String ver_imp = recordR_Q.substring(1811, 1813).trim();
	        app = new StringBuffer(String.valueOf(data)).append(produzione).append("  versione n. ").append(ver_imp).toString();
	    } else
	    {
	        // a valid decorrenza date replaces the production date and its version
	        if (!recordR_Q.substring(1813, 1821).trim().equals("") && !recordR_Q.substring(1813, 1821).trim().equals("00000000")) {
	            produzione = new StringBuffer(String.valueOf(recordR_Q.substring(1819, 1821))).append("/").append(recordR_Q.substring(1817, 1819)).append("/").append(recordR_Q.substring(1813, 1817)).toString();
	            versione = "";
	            // Once the replacement date is used, the `recordP` version is dropped, so only the
	            // version at offsets 1811 to 1813 can appear.
	            if (!recordR_Q.substring(1811, 1813).trim().equals(""))
	                versione = recordR_Q.substring(1811, 1813).trim();
	        }
	        // An empty version means the result is the bare date with no `"versione n."` label.
	        if (versione.equals(""))
	            app = new StringBuffer(String.valueOf(data)).append(produzione).toString();
	        else
	            app = new StringBuffer(String.valueOf(data)).append(produzione).append("  versione n. ").append(versione).toString();
	    }
	    return app;
	}	
	
	/**
	 * Returns the option lines in display order, with empty strings as spacer lines. Each option
	 * reads a one-character flag from offsets 406 to 417, one flag per offset in sequence. A flag
	 * of `"1"` shows the selected marker and anything else shows `"|_|"`.
	 */
	private Vector getDatiAdesione() {
		Vector v = new Vector();
		String vuoto = "";
		String X = "";
		String try1 = "~2";
		String try2 = "~1";
		
		// The defaults are the `~2`/`~1` markers. For example, `"I"` makes the marker
		// `"|<strong>X</strong>|"`, `"P"` makes it `"|X|"`, and any other value makes it
		// `"|~2X~1|"`.
		if (tipoChiamata.equals("I")) {
			try1 = "<strong>";
			try2 = "</strong>";
		}
		if (tipoChiamata.equals("P")) {
			try1 = "";
			try2 = "";
		}
	    // marker for a selected option
	    X = new StringBuffer("|").append(try1).append("X").append(try2).append("|").toString();
	    
		// Unselected marker; it gets no highlight markup, whatever `tipoChiamata` holds.
		String o = "|_|";
		String impresa = "";
		String autonomo = "";
		
		// `impresa` and `autonomo` are reused as scratch holders for each flag pair below, so each
		// value must be set right before the line that prints it.
		if (recordR_Q.substring(406, 407).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(407, 408).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		// Only the spacing between labels differs by call type; the flags shown are the same.
		if (tipoChiamata.equals("I")) 			
				v.addElement(new StringBuffer("Categoria di redditi: Impresa ").append(impresa).append("  Lavoro autonomo ").append(autonomo).toString());
			else
				v.addElement(new StringBuffer("Categoria di redditi:   Impresa ").append(impresa).append("   Lavoro autonomo ").append(autonomo).toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(408, 409).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" A").append(try2).append("      Ricavi o compensi 2001 dichiarati in misura").toString());
		v.addElement("           adeguata o che non necessitano di adeguamento");
		v.addElement(vuoto);
		if (recordR_Q.substring(409, 410).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" B").append(try2).append("      Adeguamento ai sensi dell'art.7 legge 289/02").toString());
		v.addElement(vuoto);
		// Options C and D each read two flags, at offsets 410/411 and 412/413. The first flag goes
		// on the `/IVA` line and the second on the `/IIDD` line.
		if (recordR_Q.substring(410, 411).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(411, 412).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" C/IVA").append(try2).append("  Adeguamento ai sensi dell'art.8 legge 289/02").toString());
		v.addElement(new StringBuffer(String.valueOf(autonomo)).append(try1).append(" C/IIDD").append(try2).append(" ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(412, 413).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(413, 414).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" D/IVA").append(try2).append("  Adeguamento ai sensi dell'art.9 legge 289/02").toString());
		v.addElement(new StringBuffer(String.valueOf(autonomo)).append(try1).append(" D/IIDD").append(try2).append(" ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(414, 415).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" E").append(try2).append("      Adeguamento ai sensi dell'art.16 legge 289/02").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(415, 416).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" F").append(try2).append("      Adeguamento per altra definizione ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(416, 417).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
	    v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" G").append(try2).append("      Adeguamento ai sensi degli art. 2, comma 52,").toString());
	    v.addElement("           legge 350/03 ");
	    v.addElement(vuoto);
	    if (recordR_Q.substring(417, 418).trim().equals("1"))
	    	impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(try1).append(" H").append(try2).append("      Adeguamento previo versamento").toString());
		return v;
	}

	/**
	 * Returns a header line plus up to four payment rows. The rows come from 34-character blocks
	 * starting at offsets 418, 452, 486 and 520. Each block holds a 16-character amount, an
	 * 8-character ddmmyyyy date and two 5-character fields. A block that is blank or all zeros
	 * adds no row, so the result can hold only the header.
	 */
	private Vector getDatiAdesioneVersamenti() {
	    Vector v = new Vector();
	    if (tipoChiamata.equals("I"))
	    	v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
	    else
	    	v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
	    // Defaults printed when a field is missing. They are reassigned before every later block
	    // so values from one block never leak into the next.
	    String imp = " --- ";
	    String dat = " --- ";
	    String cab = " --- ";
	    String Aimp = "";
	    String Adat = "    ---   ";
	    String Acab = "";
	    // Amounts of exactly `"0"` or `"00000"` after trimming count as missing and leave `Aimp`
	    // empty before alignment.
	    if (!recordR_Q.substring(418, 452).trim().equals("")) {
	    	if (!recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(418, 434).trim().equals("")) {
	    			if (!recordR_Q.substring(418, 434).trim().equals("00000")) {
	    				if (!recordR_Q.substring(418, 434).trim().equals("0"))
	    					Aimp = recordR_Q.substring(418, 434).trim();
	    			}
	    		}
	    		// `allineaImporto` formats the amount to width 16. If its result is exactly
	    		// `"0,00"`, that is replaced further down by padded dashes.
	    		imp = allineaImporto(Aimp, 16);

	    		// An eight-character date such as `"15042003"` is shown as `"15/04/2003"`; a
	    		// missing date keeps the padded `"---"` so the columns stay aligned.
	    		if (!recordR_Q.substring(434, 442).trim().equals("")) {
	    			if (!recordR_Q.substring(434, 442).trim().equals("00000")) {
	    				if (!recordR_Q.substring(434, 442).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(434, 436).trim())).append("/").append(recordR_Q.substring(436, 438).trim()).append("/").append(recordR_Q.substring(438, 442).trim()).toString();
	    			}
	    		}
	    		// The field at offsets 442 to 447 is printed in the third column, under the
	    		// `"Azienda"` heading.
	    		if (!recordR_Q.substring(442, 447).trim().equals("")) {
	    			if (!recordR_Q.substring(442, 447).trim().equals("00000")) {
	    				if (!recordR_Q.substring(442, 447).trim().equals("0"))
	    					dat = recordR_Q.substring(442, 447).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(447, 452).trim().equals("")) {
	    			if (!recordR_Q.substring(447, 452).trim().equals("00000")) {
	    				if (!recordR_Q.substring(447, 452).trim().equals("0"))
	    					cab = recordR_Q.substring(447, 452).trim();
	    			}
	    		}
	    		// Swaps an aligned zero amount for dashes padded to the same width, keeping the
	    		// following columns in place.
	    		if (imp.equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		// Rows for `"I"` get a five-space indent; the header for `"I"` puts its spacing
	    		// after the labels instead.
	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    // Resets all row fields except `cab`'s raw source before the second block. `Acab` is never
	    // reset because it is never used.
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(452, 486).trim().equals("")) {
	    	if (!recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(452, 468).trim().equals("")) {
	    			if (!recordR_Q.substring(452, 468).trim().equals("00000")) {
	    				if (!recordR_Q.substring(452, 468).trim().equals("0"))
	    					Aimp = recordR_Q.substring(452, 468).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp, 16);
	    		if (!recordR_Q.substring(468, 476).trim().equals("")) {
	    			if (!recordR_Q.substring(468, 476).trim().equals("00000")) {
	    				if (!recordR_Q.substring(468, 476).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(468, 470).trim())).append("/").append(recordR_Q.substring(470, 472).trim()).append("/").append(recordR_Q.substring(472, 476).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(476, 481).trim().equals("")) {
	    			if (!recordR_Q.substring(476, 481).trim().equals("00000")) {
	    				if (!recordR_Q.substring(476, 481).trim().equals("0"))
	    					dat = recordR_Q.substring(476, 481).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(481, 486).trim().equals("")) {
	    			if (!recordR_Q.substring(481, 486).trim().equals("00000")) {
	    				if (!recordR_Q.substring(481, 486).trim().equals("0"))
	    					cab = recordR_Q.substring(481, 486).trim();
	    			}
	    		}
	    		if (imp.equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(486, 520).trim().equals("")) {
	    	if (!recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(486, 502).trim().equals("")) {
	    			if (!recordR_Q.substring(486, 502).trim().equals("00000")) {
	    				if (!recordR_Q.substring(486, 502).trim().equals("0"))
	    					Aimp = recordR_Q.substring(486, 502).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp, 16);
	    		if (!recordR_Q.substring(502, 510).trim().equals("")) {
	    			if (!recordR_Q.substring(502, 510).trim().equals("00000")) {
	    				if (!recordR_Q.substring(502, 510).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(502, 504).trim())).append("/").append(recordR_Q.substring(504, 506).trim()).append("/").append(recordR_Q.substring(506, 510).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(510, 515).trim().equals("")) {
	    			if (!recordR_Q.substring(510, 515).trim().equals("00000")) {
	    				if (!recordR_Q.substring(510, 515).trim().equals("0"))
	    					dat = recordR_Q.substring(510, 515).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(515, 520).trim().equals("")) {
	    			if (!recordR_Q.substring(515, 520).trim().equals("00000")) {
	    				if (!recordR_Q.substring(515, 520).trim().equals("0"))
	    					cab = recordR_Q.substring(515, 520).trim();
	    			}
	    		}
	    		if (imp.equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(520, 554).trim().equals("")) {
	    	if (!recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(520, 536).trim().equals("")) {
	    			if (!recordR_Q.substring(520, 536).trim().equals("00000")) {
	    				if (!recordR_Q.substring(520, 536).trim().equals("0"))
	    					Aimp = recordR_Q.substring(520, 536).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp, 16);
	    		if (!recordR_Q.substring(536, 544).trim().equals("")) {
	    			if (!recordR_Q.substring(536, 544).trim().equals("00000")) {
	    				if (!recordR_Q.substring(536, 544).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(536, 538).trim())).append("/").append(recordR_Q.substring(538, 540).trim()).append("/").append(recordR_Q.substring(540, 544).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(544, 549).trim().equals("")) {
	    			if (!recordR_Q.substring(544, 549).trim().equals("00000")) {
	    				if (!recordR_Q.substring(544, 549).trim().equals("0"))
	    					dat = recordR_Q.substring(544, 549).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(549, 554).trim().equals("")) {
	    			if (!recordR_Q.substring(549, 554).trim().equals("00000")) {
	    				if (!recordR_Q.substring(549, 554).trim().equals("0"))
	    					cab = recordR_Q.substring(549, 554).trim();
	    			}
	    		}
	    		if (imp.equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);    			
	    		}
	    	}
	    }
	    return v;
	}	
	
	/**
	 * Returns an empty string when all three fields at offsets 1869 to 1884 are blank. Otherwise
	 * it returns one line built from them.
	 */
	private String getDatiBanca() {
		String banca = "";
		String palego = "---";
		String cl = "---";
		String acc = "---";
		if (!recordR_Q.substring(1869, 1876).trim().equals("") || !recordR_Q.substring(1876, 1879).trim().equals("")
				|| !recordR_Q.substring(1879, 1884).trim().equals("")) {
			// The field at offsets 1876 to 1879 is printed as is, even when blank. The other two
			// fields fall back to `"---"` when blank.
			String al = recordR_Q.substring(1876, 1879).trim();
			if (!recordR_Q.substring(1869, 1876).trim().equals(""))
				cl = recordR_Q.substring(1869, 1876).trim();
			if (!recordR_Q.substring(1879, 1884).trim().equals(""))
				acc = recordR_Q.substring(1879, 1884).trim();
			// The seven characters at offsets 1869 to 1876 are labelled `"Progressivo n."`, the
			// three at offsets 1876 to 1879 are labelled `"Pacco n."`, and the five at offsets
			// 1879 to 1884 are labelled `"CAB"`.
			banca = new StringBuffer("Pacco n. ").append(al).append("   Progressivo n. ").append(cl).append("   CAB ").append(acc).toString();
		}
		return banca;
	}

	/**
	 * Returns the 16 characters at offsets 1847 to 1863 untrimmed. When the field is blank,
	 * sixteen zeros, or exactly eleven zeros after trimming, the result is `"---"` instead.
	 */
	private String getCFNotificazioneConiuge() {
		String cf_coniuge = "---";
		if (!recordR_Q.substring(1847, 1863).trim().equals("")) {
			if (!recordR_Q.substring(1847, 1863).trim().equals("0000000000000000")) {
				if (!recordR_Q.substring(1847, 1863).trim().equals("00000000000"))
					cf_coniuge = recordR_Q.substring(1847, 1863);
			}
		}
		return cf_coniuge;
	}	
}

/*
 * Builds the text lines of a receipt by reading fixed-width fields out of two record strings,
 * recordP and recordR_Q, with substring at hard-coded offsets. Each method slices its own columns,
 * treats blank or all-zero values as missing and puts "---" in their place, then returns either a
 * single string or a Vector of ready-to-print lines. The three fields are the only shared state;
 * they are only read here, so the methods can be called in any order. tipoChiamata only affects
 * markup, choosing the bold markers in getDatiAdesione.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {
	/**
	 * Fixed-width record read by getCFDelegato, getCFUtente and getDataProduzioneRicev; it must be
	 * long enough for their highest end index (462), or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private String recordP = "";
	/**
	 * Main fixed-width record read by almost every method; each method needs it to reach its
	 * highest offset, for example index 1975 for the five subject codes.
	 */
	private String recordR_Q = "";
	/**
	 * Output mode: "I" gives HTML strong tags, "P" gives no markers, and any other value keeps the
	 * "~2"/"~1" markers.
	 */
	private String tipoChiamata = "";
	
	/**
	 * Il metodo consente di ottenere il codice fiscale e il tipo soggetto degli incaricati
	 * (max 5 soggetti)
	 * 
	 */
	public Vector getCF_incaricati()
	{
		// Always returns exactly five lines in slot order; a missing tax code or subject code
		// shows as "---", so the line count does not depend on how many slots are filled.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String soggetto1 = "---";
		String soggetto2 = "---";
		String soggetto3 = "---";
		String soggetto4 = "---";
		String soggetto5 = "---";
		
		if ((recordR_Q.substring(2171, 2172).trim()).equals("1"))
		{
			
		}
		
		// The five tax-code slots are contiguous 16-character spans: 1890, 1906, 1922, 1938 and
		// 1954, ending at 1970. A slot counts as empty when it trims to "", to sixteen zeros or to
		// "0". A filled value is kept untrimmed, so it keeps any trailing spaces.
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890,1906);
		
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906,1922);
		
		if(!recordR_Q.substring(1922,1938).trim().equals("")
				&& !recordR_Q.substring(1922,1938).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1922,1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922,1938);
		
		if(!recordR_Q.substring(1938,1954).trim().equals("")
				&& !recordR_Q.substring(1938,1954).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1938,1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938,1954);
		
		if(!recordR_Q.substring(1954,1970).trim().equals("")
				&& !recordR_Q.substring(1954,1970).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1954,1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954,1970);
		
		// SOGGETTO
		if (recordR_Q.substring(1970, 1971).trim().equals("1") || recordR_Q.substring(1970, 1971).trim().equals("2") ||
			recordR_Q.substring(1970, 1971).trim().equals("3") || recordR_Q.substring(1970, 1971).trim().equals("4")   )
			soggetto1 = "  " + recordR_Q.substring(1970, 1971);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") ||
			recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4")   )
			soggetto2 = "  " + recordR_Q.substring(1971, 1972);
		
		// SOGGETTO
		if (recordR_Q.substring(1972, 1973).trim().equals("1") || recordR_Q.substring(1972, 1973).trim().equals("2") ||
			recordR_Q.substring(1972, 1973).trim().equals("3") || recordR_Q.substring(1972, 1973).trim().equals("4")   )
			soggetto3 = "  " + recordR_Q.substring(1972, 1973);
		
		// SOGGETTO
		if (recordR_Q.substring(1973, 1974).trim().equals("1") || recordR_Q.substring(1973, 1974).trim().equals("2") ||
			recordR_Q.substring(1973, 1974).trim().equals("3") || recordR_Q.substring(1973, 1974).trim().equals("4")   )
			soggetto4 = "  " + recordR_Q.substring(1973, 1974);
		
		// SOGGETTO
		if (recordR_Q.substring(1974, 1975).trim().equals("1") || recordR_Q.substring(1974, 1975).trim().equals("2") ||
			recordR_Q.substring(1974, 1975).trim().equals("3") || recordR_Q.substring(1974, 1975).trim().equals("4")   )
			soggetto5 = "  " + recordR_Q.substring(1974, 1975);
		
		cf.addElement ( "Soggetto: " + soggetto1  + "     Codice fiscale: " + cf1 );
		cf.addElement ( "Soggetto: " + soggetto2  + "     Codice fiscale: " + cf2 );
		cf.addElement ( "Soggetto: " + soggetto3  + "     Codice fiscale: " + cf3 );
		cf.addElement ( "Soggetto: " + soggetto4  + "     Codice fiscale: " + cf4 );
		cf.addElement ( "Soggetto: " + soggetto5  + "     Codice fiscale: " + cf5 );
		return cf;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale e il tipo soggetto degli incaricati
	 * (max 5 soggetti): IRAP
	 * 
	 */
	public Vector getCF_incaricatiIRAP()
	{
		// Reads the same offsets and applies the same empty-value rules as getCF_incaricati,
		// producing the same five fixed lines.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String soggetto1 = "---";
		String soggetto2 = "---";
		String soggetto3 = "---";
		String soggetto4 = "---";
		String soggetto5 = "---";
		
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890,1906);
		
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906,1922);
		
		if(!recordR_Q.substring(1922,1938).trim().equals("")
				&& !recordR_Q.substring(1922,1938).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1922,1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922,1938);
		
		if(!recordR_Q.substring(1938,1954).trim().equals("")
				&& !recordR_Q.substring(1938,1954).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1938,1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938,1954);
		
		if(!recordR_Q.substring(1954,1970).trim().equals("")
				&& !recordR_Q.substring(1954,1970).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1954,1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954,1970);
		
		// SOGGETTO
		if (recordR_Q.substring(1970, 1971).trim().equals("1")  || recordR_Q.substring(1970, 1971).trim().equals("2")  || recordR_Q.substring(1970, 1971).trim().equals("3")  || recordR_Q.substring(1970, 1971).trim().equals("4"))
			soggetto1 = "  " + recordR_Q.substring(1970, 1971);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1")  || recordR_Q.substring(1971, 1972).trim().equals("2")  || recordR_Q.substring(1971, 1972).trim().equals("3")  || recordR_Q.substring(1971, 1972).trim().equals("4"))
			soggetto2 = "  " + recordR_Q.substring(1971, 1972);
		
		// SOGGETTO
		if (recordR_Q.substring(1972, 1973).trim().equals("1")  || recordR_Q.substring(1972, 1973).trim().equals("2")  || recordR_Q.substring(1972, 1973).trim().equals("3")  || recordR_Q.substring(1972, 1973).trim().equals("4"))
			soggetto3 = "  " + recordR_Q.substring(1972, 1973);
		
		// SOGGETTO
		if (recordR_Q.substring(1973, 1974).trim().equals("1")  || recordR_Q.substring(1973, 1974).trim().equals("2")  || recordR_Q.substring(1973, 1974).trim().equals("3")  || recordR_Q.substring(1973, 1974).trim().equals("4"))
			soggetto4 = "  " + recordR_Q.substring(1973, 1974);
		
		// SOGGETTO
		if (recordR_Q.substring(1974, 1975).trim().equals("1")  || recordR_Q.substring(1974, 1975).trim().equals("2")  || recordR_Q.substring(1974, 1975).trim().equals("3")  || recordR_Q.substring(1974, 1975).trim().equals("4"))
			soggetto5 = "  " + recordR_Q.substring(1974, 1975);
		
		cf.addElement ( "Soggetto: " + soggetto1  + "     Codice fiscale: " + cf1 );
		cf.addElement ( "Soggetto: " + soggetto2  + "     Codice fiscale: " + cf2 );
		cf.addElement ( "Soggetto: " + soggetto3  + "     Codice fiscale: " + cf3 );
		cf.addElement ( "Soggetto: " + soggetto4  + "     Codice fiscale: " + cf4 );
		cf.addElement ( "Soggetto: " + soggetto5  + "     Codice fiscale: " + cf5 );
		return cf;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale dell'incaricato della relazione di revisione 
	 * e del presidente del collegio sindacale (solo per i modelli 77x)
	 * 
	 */
	public Vector getCF_incaricato()
	{
		// Returns an empty Vector unless the model code starts with "77"; otherwise it returns
		// four lines that split two labelled values across line breaks.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String soggetto = "---";
		
		//cfrevisore
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf1 = recordR_Q.substring(1906,1922);
		
		//cfpresidente	
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf2 = recordR_Q.substring(1890,1906);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") ||
		    recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4")   )
			soggetto = recordR_Q.substring(1971, 1972);
		
		// Model code is three characters at index 27 to 30; for example "770" passes and "730"
		// returns the empty Vector.
		if (recordR_Q.substring(27, 30).startsWith("77")   )
		{
			cf.addElement ( "Codice fiscale dell'incaricato della relazione di"  );
			cf.addElement ( "revisione: " + cf1  + "      Soggetto: " + soggetto );
			cf.addElement ( "Codice fiscale del presidente del collegio" );
			cf.addElement ( "sindacale: " + cf2  );
		}
		
		return cf;
	}
	
	
	
	/* Codice fiscale del delegato: record P, posizione 146 lunghezza 16 */
	
	private String getCFDelegato()
	{
		String CFDelegato = "";
		
		// Position 146 with length 16 in 1-based terms maps to the 0-based span 145 to 161. The
		// value is returned untrimmed and with no empty-value check.
		CFDelegato = recordP.substring(145, 161);
		
		return CFDelegato;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale per la notificazione
	 * (posizione 1832 lunghezza 16)
	 */
	private String getCFNotificazione()
	{
		String CFNotificazione = "---";
		
		// After trimming, a field of eleven zeros followed by five spaces reads as "00000000000",
		// which is why an 11-zero form is treated as empty next to the 16-zero one. "0" alone is
		// not treated as empty here.
		if(!recordR_Q.substring(1831,1847).trim().equals("")
				&& !recordR_Q.substring(1831,1847).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1831,1847).trim().equals("00000000000"))
			CFNotificazione = recordR_Q.substring(1831,1847);
		
		return CFNotificazione;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale del coniuge per la notificazione
	 * (posizione 1848 lunghezza 16)
	 */
	private String getCFNotificazioneConiuge()
	{
		String CFNotificazioneConiuge = "---";
		
		// Same empty-value rules as getCFNotificazione, applied to the next 16-character span,
		// 1847 to 1863.
		if(!recordR_Q.substring(1847,1863).trim().equals("")
				&& !recordR_Q.substring(1847,1863).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1847,1863).trim().equals("00000000000"))
			CFNotificazioneConiuge = recordR_Q.substring(1847,1863);
		
		return CFNotificazioneConiuge;
	}
	
	
	/**
	 * Il metodo consente di ottenere il codice di attivita' (posizione 1864 lunghezza 6)
	 */
	private String getCod_Att()
	{
		// Six characters starting at 1-based position 1864, trimmed; blank input gives "".
		return recordR_Q.substring(1863, 1869).trim();
		
	}
	
	private String getCFUtente()
	{
		String CFUtente = "";
		
		// Sixteen untrimmed characters at 0-based 63 to 79 of recordP.
		CFUtente = recordP.substring(63, 79);
		
		return CFUtente;
	}
	
	
	
	/** posizione 39 lunghezza 16 Codice fiscale del contribuente*/
	
	private String getContr_CF()
	{
		// Trimmed 16-character span from index 38; blank input gives "" rather than "---".
		return recordR_Q.substring(38, 54).trim();
	}
	
	
	/** posizione 39 lunghezza 16 Codice fiscale*/
	
	private String getContr_CF_CUR()
	{
		return recordR_Q.substring(38, 54).trim();
	}
	
	/** posizione 78 lunghezza 60 Denominazione*/
	
	private String getContr_Denom()
	{
		// Returned untrimmed, so the full 60-character width including trailing padding is kept.
		return recordR_Q.substring(77, 137);
	}
	
	
	/** posizione 78 lunghezza 60 Denominazione*/
	
	private String getContr_Denom_CUR()
	{
		return recordR_Q.substring(77, 137);
	}
	
	
	
	private String getContr_Dic()
	{
		// Intestazione dei dati del dichiarante in base al codice modello (posizione 28 lunghezza 3)
		
		String Contr_Dic = "";
		// The three-character model code decides the heading; "Dati del contribuente" is the
		// fallback when no test matches.
		String CODSEZ = recordR_Q.substring(27, 30);
		
		String str0 = "Dati del contribuente";
		String str1 = "Dati del sostituto" ;
		String str2 = "Dati del dichiarante";
		String str3 = "d'imposta";
		String str4 = "Dati della società";
		String str5 = "o associazione";
		String str6 = "Dati della società";
		String str7 = "o ente consolidante";
		String str8 = "Dati della società o ente";
		
		// The tests are checked in order and a later match overwrites an earlier one, but the
		// tested values and prefixes do not overlap, so at most one of them applies.
		Contr_Dic = str0;
		if(CODSEZ.equals("730"))
			Contr_Dic = str2;
		
		// Two-line headings are joined with "<br>", so the caller is expected to render them as
		// HTML.
		if(CODSEZ.equals("U50"))
			Contr_Dic = str4 + "<br>" + str5;
		
		if(CODSEZ.startsWith("77"))
			Contr_Dic = str1 + "<br>" + str3;
		if(CODSEZ.startsWith("U6"))
			Contr_Dic = str8;
		
		if(CODSEZ.startsWith("CCN") || CODSEZ.startsWith("CTR"))
			Contr_Dic = str6 + "<br>" + str7;
		
		return Contr_Dic;
	}
	
	private String getContr_Piva()
	{
		String contr_piva;
		
		contr_piva = "---";
		
		// VAT number is the 11-character span 247 to 258. Blank, "0" or eleven zeros give "---"; a
		// filled value is kept untrimmed.
		if (!(recordR_Q.substring(247, 258).trim()).equals("") && 
		!(recordR_Q.substring(247, 258).trim()).equals("0") && 
		!(recordR_Q.substring(247, 258).trim()).equals("00000000000"))
			contr_piva = recordR_Q.substring(247, 258);
		
		// These two checks look at a five-character code at 27 to 32, wider than the
		// three-character model code. For "DEF03" or "DEP03" a missing VAT number becomes ""
		// instead of the "---" placeholder.
		if (contr_piva.equals("---") && recordR_Q.substring(27, 32).equals("DEF03"))
			contr_piva = "";
		
		if (contr_piva.equals("---") && recordR_Q.substring(27, 32).equals("DEP03"))
			contr_piva = "";
		
		return contr_piva;
	}
	
	
	/** Il metodo restituisce, nel formato giorno/mese/anno, la data di produzione della ricevuta
		presente nel record P (posizione 53 lunghezza 8, formato anno/mese/giorno) oppure,
		se valorizzata, la data presente in recordR_Q (posizione 1814 lunghezza 8, formato anno/mese/giorno).
		La versione viene presa da recordP (posizione 461 lunghezza 2) oppure
		da recordR_Q (posizione 1812 lunghezza 2).
		Se il flag in posizione 1811 vale 1 si usano la data del record P e la versione di recordR_Q.*/
	
	private String getDataProduzioneRicev()
	{
		String DataEst = "";
		// recordP 52 to 60 holds year, month and day; for example "20030415" becomes "15/04/2003".
		String DataTrasm = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) + "/" + recordP.substring(52, 56);
		String Versione = recordP.substring(460, 462).trim();
		
		// With the flag at index 1810 equal to "1", the recordP date is kept but the version comes
		// from recordR_Q. The version suffix is appended even when that version is blank.
		if (recordR_Q.substring(1810, 1811).equals("1"))
		{
			String VersioneRecord = recordR_Q.substring(1811, 1813).trim();
			DataEst = DataEst + DataTrasm + "  versione n. " + VersioneRecord;
		}
		else
		{
			// Otherwise the recordR_Q date at 1813 to 1821 replaces the recordP date only when it
			// is neither blank nor "00000000". When it does, the version is reset and taken from
			// recordR_Q, so a blank there drops the version suffix. If the date is absent, both
			// the recordP date and the recordP version stay.
			if ((!(recordR_Q.substring(1813, 1821).trim()).equals("")) &&
			(!(recordR_Q.substring(1813, 1821).trim()).equals("00000000")))
			{
				DataTrasm = recordR_Q.substring(1819, 1821) + "/" + recordR_Q.substring(1817, 1819) + "/" + recordR_Q.substring(1813, 1817);
				Versione = "";
				if (!(recordR_Q.substring(1811, 1813).trim()).equals(""))
					Versione = recordR_Q.substring(1811, 1813).trim();
			}
			// For example, date "15/04/2003" with version "2" gives "15/04/2003  versione n. 2",
			// and an empty version gives just the date.
			if (Versione.equals(""))
				DataEst = DataEst + DataTrasm;
			else
				DataEst = DataEst + DataTrasm + "  versione n. " + Versione;
		}
		
		return DataEst;
	}
	
	
	/* Dati della comunicazione di annullamento o di sostituzione */
	
	private Vector getDati_Ann_Sost_CUR()
	{
		Vector vect = new Vector();
		String tipo_com = "---";
		
		// The protocol is 17 characters at 422 to 439, joined with " - " to the 6 characters at
		// 439 to 445. It is shown as "---" when blank, seventeen zeros or "0".
		if (!(recordR_Q.substring(422, 439).trim()).equals("") && 
		!(recordR_Q.substring(422, 439).trim()).equals("00000000000000000") &&
		!(recordR_Q.substring(422, 439).trim()).equals("0"))
			tipo_com = recordR_Q.substring(422, 439) + " - " + recordR_Q.substring(439, 445);
		
		// The type flag at index 445 selects annulment ("A") or substitution ("S"). Any other
		// value returns an empty Vector, so the protocol is never shown on its own.
		if ((recordR_Q.substring(445, 446).trim()).equals("A"))
		{
			vect.addElement ( "Comunicazione di annullamento" );
			vect.addElement ( "Protocollo comunicazione da annullare: " + tipo_com  );
		}
		
		if ((recordR_Q.substring(445, 446).trim()).equals("S"))
		{
			vect.addElement ( "Comunicazione di sostituzione" );
			vect.addElement ( "Protocollo comunicazione da sostituire: " + tipo_com );
		}
		
		return vect;
	}
	
	/**
	 * Metodo che ritorna le righe della sezione adesione, con le caselle
	 * barrate in base ai flag di recordR_Q (posizioni da 407 a 418).
	 */
	
	private Vector getDatiAdesione()
	{
		// marcatori del grassetto: predefiniti, HTML per "I", nessuno per "P"
		String grassO="~2";
		String grassC="~1";
		
		if(tipoChiamata.equals("I"))
		{
			grassO="<strong>";
			grassC="</strong>";
		}
		
		if(tipoChiamata.equals("P"))
		{
			grassO="";
			grassC="";
		}
		
		
		// A ticked box renders as "|X|" with the X in bold; an unticked box is "|_|" with no
		// markup.
		String X = "|"+grassO+"X"+grassC+"|"; 
		String Y = "|_|"; 
		String XIva ="";
		String XIidd="";
		
		Vector vect = new Vector();
		 
		
		String XImp = Y;
		String XLav = Y;
		
				// Each adhesion flag is a single character from 406 to 417; only a trimmed "1"
				// ticks its box, and anything else, including blank, leaves it empty.
				if (recordR_Q.substring(406,407).trim().equals("1"))
				{
					XImp = X;
				}
	
				if (recordR_Q.substring(407,408).trim().equals("1"))
				{
					XLav = X;
				} 
	
				// In "I" mode the same line is built with slightly narrower spacing; the content
				// is the same either way.
				if(tipoChiamata.equals("I"))
					vect.addElement("Categoria di redditi: Impresa "+ XImp + "  Lavoro autonomo "+ XLav);
				else
				vect.addElement("Categoria di redditi:   Impresa "+ XImp + "   Lavoro autonomo "+ XLav);
				
				// Empty strings act as blank separator lines between the sections.
				vect.addElement("");

				String XA = Y;
				if (recordR_Q.substring(408,409).trim().equals("1"))
				{
					XA = X;			
				}
				
				vect.addElement(XA+grassO+" A"+grassC+"      Ricavi o compensi 2001 dichiarati in misura");
				vect.addElement("           adeguata o che non necessitano di adeguamento");
				vect.addElement("");

				String XB = Y;
				if (recordR_Q.substring(409,410).trim().equals("1"))
				{
					XB = X;			
				}

				vect.addElement(XB+grassO+" B"+grassC+"      Adeguamento ai sensi dell'art.7 legge 289/02");
				vect.addElement("");

				String XC_Iva = Y;
				if (recordR_Q.substring(410,411).trim().equals("1"))
				{
					XC_Iva = X;			
				}

				String XC_Iidd = Y;
				if (recordR_Q.substring(411,412).trim().equals("1"))
				{
					XC_Iidd = X;			
				}

				// C and D each have two boxes, IVA at the even offset (410, 412) and IIDD at the
				// next one (411, 413), printed on consecutive lines.
				vect.addElement(XC_Iva+grassO+" C/IVA"+grassC+"  Adeguamento ai sensi dell'art.8 legge 289/02");
				vect.addElement(XC_Iidd+grassO+" C/IIDD"+grassC+" ");

				vect.addElement("");

				String XD_Iva = Y;
				if (recordR_Q.substring(412,413).trim().equals("1"))
				{
					XD_Iva = X;			
				}

				String XD_Iidd = Y;
				if (recordR_Q.substring(413,414).trim().equals("1"))
				{
					XD_Iidd = X;			
				}

				vect.addElement(XD_Iva+grassO+" D/IVA"+grassC+"  Adeguamento ai sensi dell'art.9 legge 289/02");
				vect.addElement(XD_Iidd+grassO+" D/IIDD"+grassC+" ");

				vect.addElement("");

				String XE = Y;
				if (recordR_Q.substring(414,415).trim().equals("1"))
				{
					XE = X;			
				}
				
				vect.addElement(XE+grassO+" E"+grassC+"      Adeguamento ai sensi dell'art.16 legge 289/02");
				vect.addElement("");

				String XF = Y;
				if (recordR_Q.substring(415,416).trim().equals("1"))
				{
					XF = X;			
				}
				
				vect.addElement(XF+grassO+" F"+grassC+"      Adeguamento per altra definizione ");
				vect.addElement("");

				String XG = Y;
				if (recordR_Q.substring(416,417).trim().equals("1"))
				{
					XG = X;			
				}

				vect.addElement(XG+grassO+" G"+grassC+"      Adeguamento ai sensi degli art. 2, comma 52,");
				vect.addElement("           legge 350/03 ");
				
				vect.addElement("");

				String XH = Y;
				if (recordR_Q.substring(417,418).trim().equals("1"))
				{
					XH = X;			
				}

				// H is the last section and, unlike the others, is not followed by a blank
				// separator line.
				vect.addElement(XH+grassO+" H"+grassC+"      Adeguamento previo versamento");
		
		return vect;
	}
	
	
	
	
}

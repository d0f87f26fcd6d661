package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta11
{
	private DatiRicevuta11 DR = new DatiRicevuta11();
	private String tipoChiamata="E";
	
	/**
	 * Ricevuta11.getTestataLista
	 * restituisce la riga superiore della lista dei soggetti dichiaranti
	 * @param codiceFornitura
	 * @return
	 */
	public String getTestataLista(String codiceFornitura) 
	{
		String testataLista="";
		
		// Only the "INP" prefix selects the three-column header; any other code, including an
		// empty one, gets the two-column header. A null code throws NullPointerException.
		if (codiceFornitura.startsWith("INP"))
			testataLista="   C.F Ammin./Ente dichiarante"+
					"   C.F. Ammin./Ente appartenenza"+
					"   C.F. Sede di servizio";
		else
			testataLista="   Codice Fiscale"+
					"    Denominazione";
		return testataLista;
	}//fine getTestataLista
  
	/**
	 * Ricevuta11.getTestataRF
	 * genera la riga di testata della ricevuta
	 * @param source: record da elaborare
	 * @return: la riga di testata
     */
	private String getTestataRF(String source) {
		String gras2 = "~2";
		String gras1 = "~1";
		String salto = "\n";
		// Plain call type "P" drops the "~2"/"~1" bold markers; the line break stays "\n" in both
		// cases.
		if (tipoChiamata.equals("P")) {
			gras2 = "";
			gras1 = "";
			salto = "\n";
		}
		String testata = "";
		String testata2 = salto + salto +
				gras2 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + gras1;
		String testata3 = "";
		// Fixed-width record: offsets 27-32 hold the supply type. Every substring here throws
		// StringIndexOutOfBoundsException if the record is shorter than the highest offset read,
		// 616.
		String tipoDoc = source.substring(27, 32);
		// These supply types carry the trial-transmission flag at offset 615; all others carry it
		// at offset 560. Adding a type to this list moves where its flag is read.
		if (!tipoDoc.startsWith("UNI") &&
				!tipoDoc.startsWith("U50") &&
				!tipoDoc.startsWith("U6") &&
				!tipoDoc.startsWith("77") &&
				!tipoDoc.startsWith("IVA") &&
				!tipoDoc.startsWith("SC") &&
				!tipoDoc.startsWith("730") &&
				!tipoDoc.startsWith("CNM11")) {
			// A trial flag of "1" takes priority over the receipt notice, so a trial record that
			// is also "R" or "P" gets only the trial warning.
			if (source.substring(560, 561).equals("1")) {
				testata3 = salto + salto +
				gras2 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + gras1 + salto +
				"             " + gras2 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + gras1 + salto;
			} else if (source.substring(17, 18).equals("R") ||
					source.substring(17, 18).equals("P")) {
				testata3 = salto + salto +
				gras2 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + gras1 + salto;
			}
		} else if (source.substring(615, 616).equals("1")) {
			testata3 = salto + salto +
			gras2 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + gras1 + salto +
			"             " + gras2 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + gras1 + salto;
		} else if (source.substring(17, 18).equals("R") ||
				source.substring(17, 18).equals("P")) {
			testata3 = salto + salto +
			gras2 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + gras1 + salto;
		}
		testata = testata2 + testata3;
		return testata;
	}//fine getTestataRF

	
	/**
	 * restituisce il testo della ricevuta scegliendo il formato
	 * in base al tipo di fornitura
	 * @param recordP
	 * @param elemento
	 * @param cr
	 * @param tipoOp
	 * @return
	 */
	public String getTesto(String recordP, String elemento, ContatoriRicevute cr, Integer tipoOp) {
		String TestoFinale = "";

		// Tests run in order and the first match wins. Codes 27-32 are checked on five characters,
		// the rest on three, so "SC" and "AS110" cover wider prefixes. The record must be at least
		// 32 characters long.
		if (elemento.substring(27, 32).toUpperCase().startsWith("SC") ||
				elemento.substring(27, 32).toUpperCase().startsWith("AS110") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CAP") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CCN") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CTR") ||
				elemento.substring(27, 30).toUpperCase().startsWith("IVD")) {
			TestoFinale = getTestoParte1(recordP, elemento, cr, tipoOp);
		} else
		if (elemento.substring(27, 30).toUpperCase().startsWith("INP")) {
			TestoFinale = getTestoParte1_INPDAP(recordP, elemento, cr, tipoOp);
		} else {
			TestoFinale = getTestoCompleto(recordP, elemento, cr, tipoOp);
		}
		return TestoFinale;
	}//fine getTesto

	/**
	 * Ricevuta11.getTesto730: 
	 * restituisce l'intero testo del quadro 1 del 730
	 * @param elemento
	 * @param cfResp
	 * @return
	 */
	public String getTesto730 (String elemento,String cfResp) {
		String frontespizio="";
		StringBuffer Testo=new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		String sep="~S";
		String salto="\n";
		// "I" switches the markers to HTML tags and the line break to "<br>". Any type starting
		// with "P", including "P730", gets plain text. The two conditions never both apply, so
		// their order does not matter.
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			sep = "";
			salto = "<br>";
		}
		if (tipoChiamata.startsWith("P")) {
			gras2 = "";
			gras1 = "";
			sep = "";
			salto = "\n";
		}
		String rigaTratt = salto+"--------------------------------------------------------------------------------------"+salto;
		String TitoloSpazi="                            ";
		String TitoloSezione1= gras2+"DATI DEL CONIUGE            "+gras1;
		String TitoloSezione1a=gras2+"DATI DEL RAPPRESENTANTE O   "+gras1;
		String TitoloSezione1b=gras2+"TUTORE                      "+gras1;
		String TitoloSezione3=gras2+"DATI DEL SOGGETTO CHE HA    "+gras1;
		String TitoloSezione3a=gras2+"PRESTATO ASSISTENZA FISCALE "+gras1;
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
		String TitoloSezione4a=gras2+"TELEMATICA                  "+gras1;
		String TitoloSezione8=gras2+"TIPO DI DICHIARAZIONE       "+gras1;
		String TitoloSezione9a=gras2+"NOTIFICAZIONE DEGLI ATTI    "+gras1;
		String TitoloSezione9b=gras2+"DEL DICHIARANTE             "+gras1;
		String TitoloSezione9c=gras2+"DEL CONIUGE                 "+gras1;
		
		String source=elemento;
		String TipoImp=source.substring(0,17);
		String CodiceFiscaleDichiarante="";
		String DenomDichiarante="";
		String CodiceFiscaleConiuge="";
		String DenomConiuge="";
		
		// codice fiscale coniuge
		if  (!source.substring(231,247).trim().equals("") && !source.substring(231,247).trim().equals("0000000000000000") && !source.substring(231,247).trim().equals("0")) {
			CodiceFiscaleConiuge= source.substring(231,247).trim();
			DenomConiuge=source.substring(2123,2167);
		}//fine if

		// codice fiscale dichiarante
		if  (!source.substring(153,169).trim().equals("") && !source.substring(153,169).trim().equals("0000000000000000") && !source.substring(153,169).trim().equals("0")) {
			CodiceFiscaleDichiarante= source.substring(153,169).trim();
			DenomDichiarante=source.substring(169,229);
		}//fine if

		String TipoModello=source.substring(32,38);
		
		// Testata
		if ( tipoChiamata.equals("E") || (tipoChiamata.equals("P730"))) {
			String testata=getTestata(source);
			Testo.append(sep+testata);
		}//fine if	
		
		String denom1="";
		String cf1="---";
		String cfDenom1="---";

		/********************
		 * Sezione 1 Firme
		 ********************/
		String dichiarante="";
		String coniuge="";
		String rappresentante="";

		// casella firma dichiarante
		if (source.substring(2168,2169).trim().equals("1")) dichiarante="SI";
		else dichiarante="NO";
		Testo.append(getSezione1(source));
		Testo.append(salto);
		Testo.append(TitoloSpazi+"Casella dichiarante: "+dichiarante);
		
		// casella firma coniuge
		Testo.append(rigaTratt);
		if (source.substring(2169,2170).trim().equals("1")) coniuge="SI";
		else coniuge="NO";
		denom1="Cognome e nome  : ";
		// codice fiscale coniuge
		if  (!CodiceFiscaleConiuge.trim().equals("") && !DenomConiuge.trim().equals("")) {
			if (!CodiceFiscaleConiuge.trim().equals("")) cf1=CodiceFiscaleConiuge;
			if (!DenomConiuge.trim().equals("")) cfDenom1=DenomConiuge;
			// A 16-character tax code marks a person: the 44-character name field is split at 24
			// into surname and first name. Any other length marks an entity, and the whole name is
			// shown trimmed.
			if(CodiceFiscaleConiuge.trim().length()==16) {
				if (!DenomConiuge.trim().equals(""))  cfDenom1=DenomConiuge.substring(0,24).trim()+" "+DenomConiuge.substring(24).trim();
				denom1="Cognome e nome  : ";
			}//fine if
			if(CodiceFiscaleConiuge.trim().length()!=16) {
				denom1="Denominazione   : ";				
				if (!DenomConiuge.trim().equals(""))  cfDenom1=DenomConiuge.trim();
			}//fine if
		} else {
			denom1="Cognome e nome  : ";
		}//fine if
		cfDenom1=controllaStringa(cfDenom1);
	
		// dati coniuge
		Testo.append(TitoloSezione1+denom1+cfDenom1+salto);
		Testo.append(TitoloSpazi+"Codice fiscale  : "+cf1+salto);
		Testo.append(TitoloSpazi+"Casella coniuge : "+coniuge);

		// casella firma rappresentante
		Testo.append(rigaTratt);
		if (source.substring(2170,2171).trim().equals("1")) rappresentante="SI";
		else rappresentante="NO";
		denom1="Cognome e nome  : ";
		cfDenom1="---";
		cf1="---";
		// codice fiscale dichiarante
		if  (CodiceFiscaleDichiarante.trim().equals("") && DenomDichiarante.trim().equals(""))  {
			denom1="Cognome e nome  : ";
		} else {
			if (!CodiceFiscaleDichiarante.trim().equals("")) cf1=CodiceFiscaleDichiarante;
			if (!DenomDichiarante.trim().equals("")) cfDenom1=DenomDichiarante;
			if(CodiceFiscaleDichiarante.trim().length()==16) {
				// This splits the 60-character declarant name at 24, the same way as the spouse
				// name. It is printed under the representative title.
				if (!DenomDichiarante.trim().equals(""))  cfDenom1=DenomDichiarante.substring(0,24).trim()+" "+DenomDichiarante.substring(24).trim();
				denom1="Cognome e nome  : ";
			}//fine if
			if(CodiceFiscaleDichiarante.trim().length()!=16) {
				denom1="Denominazione   : ";
				if (!DenomDichiarante.trim().equals(""))  cfDenom1=DenomDichiarante.trim();	
			}//fine if
		}//fine if
		cfDenom1=controllaStringa(cfDenom1);

		// dati rappresentante
		Testo.append(TitoloSezione1a+denom1+cfDenom1+salto);
		Testo.append(TitoloSezione1b+"Codice fiscale  : "+cf1+salto);
		Testo.append(TitoloSpazi+"Casella rappresentante: "+rappresentante);

		/********************
		 * Sezione 2
		 ********************/
		Testo.append(rigaTratt);
		Testo.append(getSezioneSostituto(source));
		
		// dati assistenza fiscale
		Testo.append(rigaTratt);
		Vector assistenzaFiscale=new Vector();
		// The vector must hold at least two String elements, or elementAt throws. A third element,
		// when present, is printed on an extra line.
		assistenzaFiscale=DR.getDatoVettore("ASSISTENZA_FISCALE");
		Testo.append(sep+TitoloSezione3+(String)assistenzaFiscale.elementAt(0)+salto);
		Testo.append(sep+TitoloSezione3a+(String)assistenzaFiscale.elementAt(1));	
		if (assistenzaFiscale.size()>2){
			Testo.append(" "+salto+TitoloSpazi+(String)assistenzaFiscale.elementAt(2));	
		}//fine if
		
		// dati del soggetto che ha trasmesso
		Testo.append(rigaTratt);
		String CFResp="---";
		// cfResp must not be null. A blank, all-zero or "0" value prints "---".
		if (!cfResp.trim().equals("") && !cfResp.trim().equals("0000000000000000") && !cfResp.trim().equals("0")) {
			CFResp=cfResp;
		}//fine if	
		Testo.append(sep+TitoloSezione4+"Codice fiscale del soggetto che ha trasmesso la "+salto);
		Testo.append(TitoloSezione4a+"dichiarazione   : "+CFResp);
				
		// tipo di dichiarazione
		Testo.append(rigaTratt);
		
		String dicInt="---";
		String dicFiscCarico="NO";
		String dicRett="NO";
		if (source.substring(2301,2302).trim().equals("1")) dicFiscCarico="SI";
		// The supplementary-return code at offset 76 is shown as is when set. Blank or "0" shows
		// "---".
		if (!source.substring(76,77).trim().equals("") && !source.substring(76,77).trim().equals("0")) dicInt=source.substring(76,77).trim();
		if (source.substring(75,76).equals("1")) dicRett="SI";

		Testo.append(sep+TitoloSezione8+"Soggetto fiscalmente a carico di altri : "+dicFiscCarico+salto);
		Testo.append(TitoloSpazi+"Dichiarazione rettificativa  : " +" "+dicRett+salto);
		Testo.append(TitoloSpazi+"Dichiarazione integrativa    : "+dicInt);
		Testo.append(rigaTratt);
		
		// Riga finale
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {
			Testo.append(sep+getRigaFinale(source));
		}//fine if
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return (frontespizio);
	}//fine getTesto730

}//fine Ricevuta11

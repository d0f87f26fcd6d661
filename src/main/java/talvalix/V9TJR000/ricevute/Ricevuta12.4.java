/*
 * Builds the printable text of two receipts, one for the state-aid model and one for the CNM
 * model, from a fixed-position record string. Both text builders read the raw record for a few
 * positional fields and take the rest from the shared DatiRicevuta12 instance. Both use the same
 * layout: labels padded to a fixed width, dash separators between boxes, and continuation lines
 * indented by a blank prefix of that width. The call-type field chooses the markup. "E" uses tilde
 * codes and newlines and adds the header and final-row boxes. "I" uses HTML bold and line-break
 * tags.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta12 {

  /**
   * Shared source of the already-decoded values. Each Vector it returns is read by fixed index, so
   * it must hold at least as many elements as the code reads.
   */
  private DatiRicevuta12 DR = new DatiRicevuta12();
	/**
	 * Holds "E" by default. It controls the markup choice and whether the header and the final row
	 * are printed.
	 */
	private String tipoChiamata = "E";
	
  public String getTestoAiutiStato(String testoTracciato) {
  	String un = "" ;
		StringBuffer uno = new StringBuffer();
		
		// These four strings are the tilde markup codes. When the call type is "I", they are
		// replaced by HTML bold tags, an empty section mark and a br tag.
		String attrOn = "~2";
		String attrOff = "~1";
		String attrSez = "~S";
		String andaCapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			attrOn = "<strong>";
			attrOff = "</strong>";
			attrSez = "";
			andaCapo = "<br>";
		}
		// This separator always ends with a raw newline, even in HTML mode. The CNM version ends
		// its separator with andaCapo instead.
		String se = "--------------------------------------------------------------------------------------\n";
		// This blank prefix is as wide as the padded labels, so continuation lines line up under
		// the first value.
		String del = "                            ";
		String protocollo = attrOn+"DICHIARAZIONE PROTOCOLLO N. "+attrOff;
		String scartata = attrOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+attrOff;
		String sostitutiva = attrOn+"DICHIARAZIONE SOSTITUTIVA   "+attrOff;
		String decreto = attrOn+"ai sensi dell'art.47 del    "+attrOff;
		String lemma = attrOn+"D.P.R. n.445/2000           "+attrOff;
		String firmatario = attrOn+"DATI DEL FIRMATARIO         "+attrOff;
		String rappresentante = attrOn+"(rappresentante, ecc.)      "+attrOff;
		String tipo = attrOn+"TIPO DI COMUNICAZIONE       "+attrOff;
		String impegno = attrOn+"IMPEGNO ALLA PRESENTAZIONE  "+attrOff;
		String telematica = attrOn+"TELEMATICA                  "+attrOff;
		String sezione = attrOn+"SEZIONE I                   "+attrOff;
		String agevolazioni = attrOn+"Agevolazioni fiscali di cui "+attrOff;
		String intende = attrOn+"si intende beneficiare      "+attrOff;
		String testoTrac = testoTracciato;
		
		// 2. Nei modelli presentati per ricezione (tipo invio E)
		//    occorre stampare un riquadro con le informazioni
		//    relative ai dati del mittente.
		if (tipoChiamata.equals("E"))
			uno.append(attrSez+getTestata(testoTrac));

		// 3. nei modelli delle dichiarazioni attive (stralcio e normali)
		//    occorre stampare una sezione iniziale con un insieme di
		//    informazioni di carattere generale, tra le quali vengono
		//    mostrati i dati del firmatario, il tipo di comunicazione,
		//    quadri compilati e impegno alla presentazione.
		uno.append(getSezione1(testoTrac));
		uno.append(andaCapo);
		uno.append(se);
		// 3.1 Riquadro "dati del firmatario".
		Vector dfv = DR.getDatoVettore("EREDE");
		// The signer vector must have at least three elements, or elementAt throws
		// ArrayIndexOutOfBoundsException.
		uno.append(firmatario+(String)dfv.elementAt(0)+andaCapo);
		uno.append(rappresentante+(String)dfv.elementAt(1)+andaCapo);
		uno.append(del+(String)dfv.elementAt(2)+andaCapo);
		
		// 3.2 Riquadro "tipo di comunicazione".
		uno.append(se);
		String dichiarazioni = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
		uno.append(sostitutiva+"Caselle barrate : "+dichiarazioni+andaCapo);
		uno.append(decreto+andaCapo);
		uno.append(lemma+andaCapo);
		
		// 3.3 Riquadro "sezione I - agevolazioni fiscali".
		uno.append(se);
		Vector irv = DR.getDatoVettore("QUADRO_AS");
		// The first three elements go beside the three section labels. Any further elements (index
		// 3 onward) are printed as indented continuation lines.
		uno.append(attrSez+sezione+(String)irv.elementAt(0)+andaCapo);
		uno.append(agevolazioni+(String)irv.elementAt(1)+andaCapo);
		uno.append(intende+(String)irv.elementAt(2)+andaCapo);
		for (int j3 = 3; j3 < irv.size(); j3++){
			uno.append(del+(String)irv.elementAt(j3)+andaCapo);
		}
		
		// 3.4 Riquadro "impegno alla presentazione telematica".
		uno.append(se);
		Vector ipv = DR.getDatoVettore("PRESENTAZIONE");
		uno.append(attrSez+impegno+(String)ipv.elementAt(0)+andaCapo);
		uno.append(telematica+(String)ipv.elementAt(1)+andaCapo);
		// Elements from index 2 onward carry on the commitment box after its two labelled lines.
		for (int j3 = 2; j3 < ipv.size(); j3++){
			uno.append(del+(String)ipv.elementAt(j3)+andaCapo);
		}
		uno.append(se);
			
		// Character 17 of the record is tested for "R" to decide whether to add the final row. The
		// record must therefore be at least 18 characters long, or substring throws.
		if (tipoChiamata.equals("E") && (testoTrac.substring(17,18)).equals("R")){
			uno.append(attrSez+getRigaFinale(testoTrac));
		}
		
		uno.append(andaCapo+attrSez);
    return uno.toString();
  } // getTestoAiutiStato
    
  /*
   * Metodo per ottenere il testo della ricevuta relativa al Modello CNM
   * 
   * Parametro 1: testoTracciato
   */
  public String getTestoCNM(String testoTracciato) {
  	String un = "" ;
		StringBuffer uno = new StringBuffer();
		
		String attrOn = "~2";
		String attrOff = "~1";
		String attrSez = "~S";
		String andaCapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			attrOn = "<strong>";
			attrOff = "</strong>";
			attrSez = "";
			andaCapo = "<br>";
		}
		// This separator ends with andaCapo, so in HTML mode it breaks with a br tag.
		String se = "--------------------------------------------------------------------------------------"+andaCapo;
		String del = "                            ";
		String rappresentanteFirmatario = attrOn+"RAPPRESENTANTE FIRMATARIO   "+attrOff;
		String dellaDichiarazione = attrOn+"DELLA DICHIARAZIONE         "+attrOff;
		String firmaDichiarazione = attrOn+"FIRMA DELLA DICHIARAZIONE   "+attrOff;
		String impegno = attrOn+"IMPEGNO ALLA PRESENTAZIONE  "+attrOff;
		String telematica = attrOn+"TELEMATICA                  "+attrOff;
		String tipoDichiarazione = attrOn+"TIPO DI DICHIARAZIONE       "+attrOff;
		String testoTrac = testoTracciato;
		
		// 2. Nei modelli presentati per ricezione (tipo invio E)
		//    occorre stampare un riquadro con le informazioni
		//    relative ai dati del mittente.
		if (tipoChiamata.equals("E"))
			uno.append(attrSez+getTestata(testoTrac));

		// 3. nei modelli delle dichiarazioni attive (stralcio e normali)
		//    occorre stampare una sezione iniziale con un insieme di
		//    informazioni di carattere generale.
		uno.append(getSezione1(testoTrac));
		uno.append(andaCapo+andaCapo);
		
		// Date nel formato GG/MM/AAAA
		String dataApprovazione = "---";
		// Positions 2127 to 2134 hold an eight-digit date in day, month, year order, which is
		// rewritten as dd/mm/yyyy. If the field is all zeros or blank, "---" is kept. The record
		// must be at least 2143 characters long for both date reads.
		if (!(testoTrac.substring(2127,2135)).equals("00000000") && !((testoTrac.substring(2127,2135)).trim()).equals("") ){
			dataApprovazione = testoTrac.substring(2127,2129)+"/"+ testoTrac.substring(2129,2131)+"/" + testoTrac.substring(2131,2135);			
		}
		String terminePresentazione = "---";
		if (!(testoTrac.substring(2135,2143)).equals("00000000") && !((testoTrac.substring(2135,2143)).trim()).equals("") ){
			terminePresentazione = testoTrac.substring(2135,2137)+"/"+ testoTrac.substring(2137,2139)+"/" + testoTrac.substring(2139,2143);
		}
		uno.append(del+"Data di approvazione del bilancio o rendiconto: "+ dataApprovazione + andaCapo);
		uno.append(del+"Termine legale o statutario per l'approvazione" + andaCapo);
		uno.append(del+"del bilancio o rendiconto: "+ terminePresentazione + andaCapo + andaCapo);
		uno.append(del+"Codice fiscale  del soggetto incorporante  o risultante" + andaCapo);
		uno.append(del+"dalla fusione (fusione) oppure  quello del beneficiario" + andaCapo);
		uno.append(del+"designato (scissione): "+ DR.getCF_Fusione() + andaCapo);

		// 3.1 Riquadro 'rappresentante firmatario della dichiarazione'.
		uno.append(se);
		Vector dfv = DR.getDatoVettore("EREDE");
		uno.append(rappresentanteFirmatario+(String)dfv.elementAt(0)+andaCapo);
		uno.append(dellaDichiarazione+(String)dfv.elementAt(1)+andaCapo);
		uno.append(del+(String)dfv.elementAt(2)+andaCapo);
		
		// 3.2 Riquadro 'firma della dichiarazione'.
		uno.append(se);
		
		// The flagged boxes are trimmed and put into ddv as one or more lines. An empty value
		// becomes a single "---" element, so the loop below always prints at least the labelled
		// line.
		String dichiarazioni = DR.getDato("QUADRI_D_UNI");
		Vector ddv = new Vector();
		ddv.removeAllElements();
		dichiarazioni = ((String)dichiarazioni).trim();
		// Le caselle barrate oltre i 37 caratteri vengono spezzate su piu' righe
		if (!((String)dichiarazioni.trim()).equals("")){
				
			// Values longer than 37 characters are split into 37-character pieces by
			// contaCaratteri. For example, a 50-character value gives two lines.
			if (((String)dichiarazioni.trim()).length()>37){
				ddv = contaCaratteri(((String)dichiarazioni.trim()),37);
			}
			else
				ddv.addElement(dichiarazioni);
		}
		else
			ddv.addElement("---");
		// Only the first piece carries the label. Later pieces add 18 spaces after the blank
		// prefix, which is the width of "Caselle barrate : ", so they sit under the first piece.
		for (int p1=0; p1< ddv.size() ; p1++){
			if (p1==0)
				uno.append(firmaDichiarazione+"Caselle barrate : "+(ddv.elementAt(p1)).toString()+andaCapo);
			else
				uno.append(del+"                  "+(ddv.elementAt(p1)).toString()+andaCapo);
		}
		
		String siNO = "NO";
		// Only the value "1" prints SI. Any other value prints NO.
		if (((String)DR.getInvioAvvisoTelematico()).equals("1"))
			siNO = "SI";
		uno.append(del+"Invio avviso telematico all'intermediario: "+siNO+andaCapo);
		
		// Every element of this vector is printed as its own indented line. An empty vector adds
		// nothing.
		Vector titolari = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
		for (int p2 = 0; p2 < titolari.size(); p2++){
			uno.append(del+titolari.elementAt(p2).toString()+andaCapo);
		}
		String codice = "--";
		// Positions 2005 to 2006 hold a two-character code. If it is blank, "0" or "00", "--" is
		// shown; otherwise the trimmed code is shown, so " 7" prints as "7".
		if (!(testoTrac.substring(2005,2007)).trim().equals("") && !(testoTrac.substring(2005,2007)).trim().equals("0") && !(testoTrac.substring(2005,2007)).trim().equals("00")){
			codice = (testoTrac.substring(2005,2007)).trim();
		}
		uno.append(andaCapo+del+"Situazioni particolari: "+codice+andaCapo+andaCapo);
		
		// 3.3 Riquadro 'impegno alla presentazione telematica'.
		uno.append(se);
		// The first two elements sit beside the two commitment labels. The rest are indented
		// continuation lines.
		Vector ipv = DR.getDatoVettore("PRESENTAZIONE_UNI");
		uno.append(attrSez+impegno+(String)ipv.elementAt(0)+andaCapo);
		uno.append(telematica+(String)ipv.elementAt(1)+andaCapo);
		for (int j3 = 2; j3 < ipv.size(); j3++){
			uno.append(del+(String)ipv.elementAt(j3)+andaCapo);
		}
		uno.append(se);
		
		// This call passes the original parameter, which is the same string as testoTrac.
		uno.append(attrSez + getVisto(testoTracciato));	
		uno.append(se);
		
		// 4 Riquadro relativo al tipo di dichiarazione
		Vector tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
		
		// This box reads indexes 0 to 5 with no size check, so the vector must hold at least six
		// elements.
		uno.append(attrSez+tipoDichiarazione+(String)tipo_dichiarazione.elementAt(0)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(1)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(2)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(3)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(4)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(5)+andaCapo);
				
		uno.append(se);
			
		// As in the state-aid text, the final row is added only for call type "E" when character
		// 17 is "R".
		if (tipoChiamata.equals("E") && (testoTrac.substring(17,18)).equals("R")){
			uno.append(attrSez+getRigaFinale(testoTrac));
		}
		
		uno.append(andaCapo+attrSez);
    return uno.toString();
  } // getTestoCNM
  

}

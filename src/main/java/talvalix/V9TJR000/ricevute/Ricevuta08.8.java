package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.BaseTelem;
import java.util.Vector;

public class Ricevuta08
{
protected StringBuffer TestoRiga; /* costruisco riga per riga il testo di output */
private DatiRicevuta08 DR = new DatiRicevuta08();
private String tipoChiamata = "E";

/**
* Costruisce il testo della ricevuta INPDAP.
* <li> tipoChiamata   sceglie i marcatori: template HTML ("I"), nessun marcatore ("P")
*          oppure i codici ~ per il riempimento del pdf.
*/
public String getTestoInternet_INPDAP(String recordP,String recordRQ) {
	// Sets a static field shared through BaseTelem, so it affects every user of that class and not
	// just this instance.
	BaseTelem.currentSystem = 4;
	String s,as;
	String cr = "";
	StringBuffer ris = new StringBuffer(); 
	as = "";
	s = "";
	int l0 = 2;
	
	
	// TestoRiga is recreated on every call, so text from an earlier receipt is never carried over.
	this.TestoRiga = new StringBuffer();

		String prefissoRiga = "~2";
		String finePrefisso = "~1";
		String pagina = "~S";
		String
		doppiCapo = "\n";
	  
	  
	  // "I" is tested with equals and "P" with startsWith, so any value beginning with "P" drops
	  // the markers. Every other value keeps the ~ codes used to fill the pdf.
	  if (tipoChiamata.equals("I")) {
		  prefissoRiga = "<strong>";
		  finePrefisso = "</strong>";
		  pagina = "";
		  doppiCapo = "<br>";
	  }
	  if (tipoChiamata.startsWith("P")) {
		  prefissoRiga = "";
		  finePrefisso = "";
		  pagina = "";
		  doppiCapo = "\n";
	  }
	  
	  
	  
	  // Both records go to DR before any getDato or getDatoVettore call, because every later
	  // lookup reads from them.
	  DR.setRecordP(recordP);
	  DR.setRecordR_Q(recordRQ);
	  
	  boolean esito = true;
	  // Set before the lookups, since DR receives the call type as well.
	  DR.setTipoChiamata(tipoChiamata);
	  DR.getDato("RESP_CF");
	    
	  // The header is built before the body. Its text goes into ris, while TestoRiga collects the
	  // sections that follow.
	  this.setTestataGenerale(recordRQ);
		String PR = getTestoComunicazioneINPDAP(recordP,recordRQ);
	  if (esito) {
	  ris.append(PR);   // Intestazione (~1..)
	  ris.toString();
	  }
	  
	  as = "";
	  as = "";
	  int l2 = 2;
	  
	  Vector vettoreIrregolari = DR.getDatoVettore("IRREG_INPDAP");
	  Vector vettoreSegnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");
	    
	  
	  String lineaTraDati = doppiCapo+"--------------------------------------------------------------------------------------"+doppiCapo;
	  String titolo5 = prefissoRiga+"                                      SEGNALAZIONI"+finePrefisso+doppiCapo+"  "+doppiCapo;
	  String titolo6 = prefissoRiga+"                                       IRREGOLARITA'"+finePrefisso+doppiCapo+"  "+doppiCapo;
	  
	  
	  
	    as = doppiCapo+prefissoRiga+"RICEVUTA DI PRESENTAZIONE   "+finePrefisso;
	    

	  // Each irregularity goes through addRiga with a trailing doppiCapo, after a title that
	  // starts with the page marker. The closing separator is added only when at least one entry
	  // exists.
	  if (vettoreIrregolari.size() > 0 ) {
		  addRiga(pagina+titolo6,l2);
		  for (l0 = 0; l0 < vettoreIrregolari.size(); l0++) {
			  addRiga((String)vettoreIrregolari.elementAt(l0)+doppiCapo,l2);
		  }
		  addRiga(lineaTraDati);
	  }

	  
	  String su = "";
	  String su1 = "";
	  if (vettoreSegnalazioni.size() != 0 ) {
		  // Joins the warnings with doppiCapo between entries but none before the first. For
		  // example, entries "A" and "B" become "A\nB" on the pdf path.
		  for (l0 = 0; l0 < vettoreSegnalazioni.size(); l0++){
			  if ( l0 == 0) {
				  su = su+(String)vettoreSegnalazioni.elementAt(l0);
			  } else  {
				  su = su+doppiCapo+(String)vettoreSegnalazioni.elementAt(l0);
			  }
		  }
	  }
	  
    

	  // The titolo5 block and the separator are written only when the joined warnings hold
	  // something besides whitespace. A vector of blank strings therefore produces no section.
	  if (!su.trim().equals("") ) {
		  addRiga(pagina+titolo5,l2);
		  if (!su.trim().equals("") ) {
			  su1 = su1+doppiCapo;
		  }
		  if (!su.trim().equals("") ) {
			  s = pagina;
		  }
		  // The text is written as su1, then s, then su: a line break, then the page marker, then
		  // the warnings. On the "I" and "P" paths pagina is empty, so only the break stays.
		  addRiga(su1+s+su,l2);
		  addRiga(lineaTraDati);
	  }
	  
	  
    
	  StringBuffer visto = new StringBuffer();
	  StringBuffer visto1 = new StringBuffer();
	  StringBuffer visto2 = new StringBuffer();
	  visto = visto.append(prefissoRiga+"CODICE DI RISCONTRO DELLA   "+finePrefisso);
      visto1 = visto1.append(prefissoRiga+"DICHIARAZIONE               "+finePrefisso);
      visto2 = visto2.append(prefissoRiga+"RICEVUTA                    "+finePrefisso);
	    
	  
	  if (tipoChiamata.equals("I")) {
		  Vector vettore = new Vector();
		  vettore = DR.getDatoVettore("RISCONTRO_DICH");
		  // Only the "I" path reads RISCONTRO_DICH; when element 0 is non-blank it also reads
		  // element 1, so the vector must then hold at least two entries.
		  if(!((String)vettore.elementAt(0)).trim().equals("")) {
			  addRiga(visto+(String)vettore.elementAt(0)+doppiCapo,l2);
			  addRiga(visto1+(String)vettore.elementAt(1)+doppiCapo,l2);
			  addRiga(lineaTraDati);
		  }
	  
		  vettore = DR.getDatoVettore("RISCONTRO_RIC");
		  // Same rule as the declaration codes: a blank element 0 skips the receipt block
		  // entirely, and element 1 is read only after that check.
		  if(!((String)vettore.elementAt(0)).trim().equals("")) {
			  addRiga(visto+(String)vettore.elementAt(0)+doppiCapo,l2);
			  addRiga(visto2+(String)vettore.elementAt(1)+doppiCapo,l2);
			  addRiga(lineaTraDati);
		  }
	  }
	  String valore;
	  valore = DR.getDato("NOTE_DATA_RICEV");
	  // Character 17 of recordRQ (substring 17..18) is the record type: "Q" means a rejection
	  // notice and anything else an acknowledgement. recordRQ must be at least 18 characters long,
	  // or this throws StringIndexOutOfBoundsException.
	  if (recordRQ.substring(17,17+1).equals("Q")) {
		  addRiga(doppiCapo+"Comunicazione di scarto prodotta il "+valore);
	  } else {
		  addRiga(doppiCapo+"Comunicazione di avvenuto ricevimento prodotta il "+valore);
	  }
	  
	  /*
	   * PER LA RICEVUTA AL MONENTO non sono illustrate le ricevute di scarto che hanno qualche problema,
	   * ma solo le ricevute normali
   */
	  if (recordRQ.substring(17,17+1).equals("R") && recordRQ.length() > 2000) {

		  // The receipt code is looked up only for "R" records longer than 2000 characters. It is
		  // added to cr, which does not become part of the returned text.
		  String s1 = DR.getDato("HASH_RICEVUTA");
	 	  if (!s1.equals("")) {
			   cr = cr+doppiCapo+doppiCapo+"Codice di riscontro della ricevuta: "+s1;
	 	  }
	  }

	  // The result is the header from ris followed by every line added with addRiga, in that
	  // order.
	  s = ris.toString();
	  s = s + TestoRiga.toString();
	  return s;
	  
	
}  



/**
* Costruisce il testo della ricevuta INPDAP (versione precedente).
* <li> tipoChiamata   sceglie i marcatori: template HTML ("I"), nessun marcatore ("P")
*          oppure i codici ~ per il riempimento del pdf.
*/
public String getTestoInternet_INPDAP_old(String recordP,String recordRQ) {
	BaseTelem.currentSystem = 4;
	String s,as;
	StringBuffer ris = new StringBuffer(); 
	as = "";
	s = "";
	int l0 = 2;
	
	
	// As in the newer method, the line buffer is emptied at the start of each call.
	this.TestoRiga = new StringBuffer();
	String prefissoRiga = "~2";
	String finePrefisso = "~1";
	String pagina = "~S";
		String
	doppiCapo = "\n";
	if (tipoChiamata.equals("I")) {
		prefissoRiga = "<strong>";
		finePrefisso = "</strong>";
		pagina = "";
		doppiCapo = "<br>";
	}
	if (tipoChiamata.startsWith("P")) {
		prefissoRiga = "";
		finePrefisso = "";
		pagina = "";
		doppiCapo = "\n";
	}
	
	
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	boolean esito = true;
	DR.setTipoChiamata(tipoChiamata);
	DR.getDato("RESP_CF");
	  
	this.setTestataGenerale(recordRQ);
	String PR = getTestoComunicazioneINPDAP(recordP,recordRQ);
	if (esito) {
	ris.append(PR);   // Intestazione (~1..)
	ris.toString();
	}
	
	as = "";
	as = "";
	int l2 = 2;
	
	
  
	String lineaTraDati = doppiCapo+"--------------------------------------------------------------------------------------"+doppiCapo;
	String titolo = prefissoRiga+"                             DATI CONTABILI PRINCIPALI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo2 =  prefissoRiga+"                                 DATI PRINCIPALI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo3 = prefissoRiga+"                                      SEGNALAZIONI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo4 = prefissoRiga+"                                       IRREGOLARITA'"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo7 = prefissoRiga+"                                       NOTE TECNICHE"+finePrefisso+doppiCapo+doppiCapo;
	
	
	
	as = doppiCapo+prefissoRiga+"RICEVUTA DI PRESENTAZIONE   "+finePrefisso;
	// This version reads the IRREG and SEGNAL lists in place of the INPDAP-specific ones.
	Vector vettore = DR.getDatoVettore("IRREG");

	if (vettore.size() > 0 ) {
		addRiga(pagina+titolo4,l2);
		for (l0 = 0; l0 < vettore.size(); l0++) {
			addRiga((String)vettore.elementAt(l0)+doppiCapo,l2);
		}
		addRiga(lineaTraDati);
	}
	
	Vector vettore2 = new Vector();
	vettore2 = DR.getDatoVettore("SEGNAL");
	
    

	String su = "";
	String su1 = "";
	if (vettore2.size() != 0 ) {
		for (l0 = 0; l0 < vettore2.size(); l0++){
			if ( l0 == 0) {
				su = su+(String)vettore2.elementAt(l0);
			} else  {
				su = su+doppiCapo+(String)vettore2.elementAt(l0);
			}
		}
	}
	
	if (!su.trim().equals("") ) {
		addRiga(pagina+titolo3,l2);
		if (!su.trim().equals("") ) {
			su1 = su1+doppiCapo;
		}
		if (!su.trim().equals("") ) {
			s = pagina;
		}
		addRiga(su1+s+su,l2);
		addRiga(lineaTraDati);
	}
	
	
	// The service centre and bank data are each added only when they hold more than whitespace.
	s = DR.getDato("CENTRO_SERVIZIO");
	if (!s.trim().equals("")) {
		addRiga(doppiCapo+s+doppiCapo,l2);
	}

	s = DR.getDato("DATI_BANCA");
	if (!s.trim().equals("")) {
		addRiga(doppiCapo+s+doppiCapo,l2);
	}

	StringBuffer visto = new StringBuffer();
	StringBuffer visto1 = new StringBuffer();
	StringBuffer visto2 = new StringBuffer();
	visto = visto.append(prefissoRiga+"CODICE DI RISCONTRO DELLA   "+finePrefisso);
    visto1 = visto1.append(prefissoRiga+"DICHIARAZIONE               "+finePrefisso);
    visto2 = visto2.append(prefissoRiga+"RICEVUTA                    "+finePrefisso);
	
  
	if (tipoChiamata.equals("I")) {
		Vector vettore3 = new Vector();
		vettore3 = DR.getDatoVettore("RISCONTRO_DICH");
		if(!((String)vettore3.elementAt(0)).trim().equals("")) {
			addRiga(visto+(String)vettore3.elementAt(0)+doppiCapo,l2);
			addRiga(visto1+(String)vettore3.elementAt(1)+doppiCapo,l2);
			addRiga(lineaTraDati);
		}

		vettore3 = DR.getDatoVettore("RISCONTRO_RIC");
		if(!((String)vettore3.elementAt(0)).trim().equals("")) {
			addRiga(visto+(String)vettore3.elementAt(0)+doppiCapo,l2);
			addRiga(visto2+(String)vettore3.elementAt(1)+doppiCapo,l2);
			addRiga(lineaTraDati);
		}
	}
	s = DR.getDato("NOTE_DATA_RICEV");
	// As above, recordRQ needs at least 18 characters, and a "Q" at index 17 marks a rejection.
	if (recordRQ.substring(17,17+1).equals("Q")) {
		addRiga(doppiCapo+"Comunicazione di scarto prodotta il "+s);
	} else {
		addRiga(doppiCapo+"Comunicazione di avvenuto ricevimento prodotta il "+s);
	}
	
	/*
	 * PER LA RICEVUTA AL MONENTO non sono illustrate le ricevute di scarto che hanno qualche problema,
	 * ma solo le ricevute normali
	 */
	if (recordRQ.substring(17,17+1).equals("R") && recordRQ.length() > 2000) {
		String s1 = DR.getDato("HASH_RICEVUTA");
		if (!s1.equals("")) {
			as = as+doppiCapo+doppiCapo+"Codice di riscontro della ricevuta: "+s1;
		}
	}
	
	// The header is placed first and the accumulated lines after it. The as variable never reaches
	// the result.
	s = ris.toString();

	s = s + TestoRiga.toString();
	return s;
	
	
} 

/**
 * Costruisce il testo della ricevuta della dichiarazione IVA.
 */
public String getTestoIva(String recordP) {
	
	StringBuffer libero = new StringBuffer(); // per riempire di diverse zone..
	String s,as;
	
	s = "";
	as = s;

	String prefissoRiga = "~2";
	String finePrefisso = "~1";
	String pagina = "~S";
		String
	doppiCapo = "\n";
	// Only "I" changes the markers here. There is no "P" branch, so every other call type keeps
	// the ~ codes.
	if (tipoChiamata.equals("I")) {
		prefissoRiga = "<strong>";
		finePrefisso = "</strong>";
		pagina = "";
		doppiCapo = "<br>";
	}

	as = "";
	
	/* prefissoRiga corrisponde al codice ~2  che scrive in GRASSETTO  */

	String lineaTraDati = "--------------------------------------------------------------------------------------\n";
	// This indent matches the width of the padded titles, so continuation lines line up under the
	// values.
	String iint1 = "                            ";
  
	String titolo =  prefissoRiga+"DICHIARAZIONE PROTOCOLLO N. "+finePrefisso;
	String titolo0 = prefissoRiga+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+finePrefisso;
	String titolo2 = prefissoRiga+"DATI DEL CONTRIBUENTE       "+finePrefisso;
	String titolo3 = prefissoRiga+"DICHIARANTE DIVERSO DAL     "+finePrefisso;
	String t31 = prefissoRiga+"CONTRIBUENTE                "+finePrefisso;
	String t32 = prefissoRiga+"rappresentante,             "+finePrefisso;
	String t33 = prefissoRiga+"curatore fallimentare,      "+finePrefisso;
	String t34 = prefissoRiga+"erede, etc.                 "+finePrefisso;
	String titolo4 = prefissoRiga+"FIRMA DELLA DICHIARAZIONE   "+finePrefisso;
	String titolo5 = prefissoRiga+"IMPEGNO ALLA PRESENTAZIONE  "+finePrefisso;
	String titolo5a = prefissoRiga+"TELEMATICA                  "+finePrefisso;
	String titolo6 = prefissoRiga+"QUADRI COMPILATI            "+finePrefisso;
	String titolo6a = prefissoRiga+"(indicati sul quadro VL)    "+finePrefisso;
	String titolo7 = prefissoRiga+"PERIODO DI IMPOSTA          "+finePrefisso;
	String titolo8 = prefissoRiga+"TIPO DI DICHIARAZIONE       "+finePrefisso;
	String titolo9 = prefissoRiga+"NOTIFICAZIONE DEGLI ATTI    "+finePrefisso;
	
	String unico = recordP;
	
    // The page marker and header are written only when the call type is "E".
    if (tipoChiamata.equals("E")) {
    	libero.append(pagina+getTestata(unico));
    }
	libero.append(getSezione1(unico));
	
	s = doppiCapo;
    libero.append(s);
    s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")) {
    	libero.append(iint1+"Partita IVA     : "+s+doppiCapo);
    }
    libero.append(lineaTraDati);
    
    /*
     * Dati eventuali erede
     */

    if (unico.substring(27, 27+3).equals("IVA")) {
		Vector vettore7 = new Vector();
		vettore7 = DR.getDatoVettore("EREDE");
		libero.append(titolo3+((String)vettore7.elementAt(0))+doppiCapo);
		libero.append(t31+((String)vettore7.elementAt(1))+doppiCapo);
		libero.append(t32+((String)vettore7.elementAt(2))+doppiCapo);
		libero.append(t33+((String)vettore7.elementAt(3))+doppiCapo);
		libero.append(t34+((String)vettore7.elementAt(4))+doppiCapo);

	    libero.append(iint1+((String)vettore7.elementAt(5))+doppiCapo);
	    libero.append(lineaTraDati);
    }
    
    
    
    if (unico.substring(27, 27+3).equals("IVA")) {
    	s = "";
	    s = DR.getDato("NOTIFICAZIONE_1");
	    libero.append(titolo9+"Codice fiscale  : "+s+doppiCapo);
	    libero.append(lineaTraDati);
    }

    
    Vector vettore3 = new Vector();
    vettore3 = DR.getDatoVettore("FIRMA");
    
    libero.append(titolo4+((String)vettore3.elementAt(0))+doppiCapo);
    libero.append(iint1+((String)vettore3.elementAt(1))+doppiCapo);
    libero.append(lineaTraDati);
    
	// Sezione 5 Impegno alla presentazione telematica
    
    Vector vettore4 = new Vector();
    // Outside the IVA layout vettore4 stays empty, so elementAt(0) on the next line throws
    // ArrayIndexOutOfBoundsException.
    if (unico.substring(27, 27+3).equals("IVA")) {
    	vettore4 = DR.getDatoVettore("PRESENTAZIONE_UNI");
    }


	libero.append(pagina+titolo5+((String)vettore4.elementAt(0))+doppiCapo);
	libero.append(titolo5a+((String)vettore4.elementAt(1))+doppiCapo);
	// Entries 0 and 1 go beside the two title lines, and entries from index 2 onward each get
	// their own indented line.
	for (int l6 =2; l6 <  vettore4.size(); l6++) {
		libero.append(iint1+((String)vettore4.elementAt(l6))+doppiCapo);
    }
    libero.append(lineaTraDati);

    // Visto

    libero.append(pagina+getVisto(recordP));
    libero.append(lineaTraDati);
    
    
    // Tipo di dichiarazione
    Vector vettore5 = new Vector();
    vettore5 = DR.getDatoVettore("TIPO_DICH");
    
    // TIPO_DICH must provide at least three entries.
    libero.append(pagina+titolo8+((String)vettore5.elementAt(0))+doppiCapo);
    libero.append(iint1+((String)vettore5.elementAt(1))+doppiCapo);
    libero.append(iint1+((String)vettore5.elementAt(2))+doppiCapo);
    libero.append(lineaTraDati);
    
    
    // Riga finale
    if (tipoChiamata.equals("E") && recordP.substring(17, 17+1).equals("R")) {
    	libero.append(pagina+getRigaFinale(recordP));
    }
    
    libero.append(doppiCapo+pagina);

    as = libero.toString();
	return as;
}

}

/*
 * Builds the printable text of one filing receipt from two fixed-position records: Prec is only
 * checked for its version, while Rric supplies the filing type (characters 27–30), the dates, the
 * protocol, flags and the names, and both are also passed to DR. getTestoCompleto resets the
 * per-call state, then emits the heading, submission data, main figures, irregularities, warnings
 * and footer, stopping early with an error text when required data is missing. Counters in
 * ContatoriRicevute record selected, faulty and printed receipts. Unless modo is 1, the assembled
 * text goes through a temporary file and SectionSeparator, which also receives the static
 * subHeader and daPagH2 vectors.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta12 {
	
	/**
	 * Static, so every Ricevuta12 instance shares it; getTestoCompleto replaces it at each call
	 * and, after a SectionSeparator run, leaves it holding two null elements.
	 */
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;

	protected StringBuffer TestoRiga;
	/**
	 * Static options shared by all instances; when set, elements 0 and 1 must be Boolean, because
	 * they are unboxed into mostraSezione and mostraRighe.
	 */
	protected static Vector VOpzioni = null;
	
	/**
	 * Name of the scratch file written and deleted by getTestoCompleto when modo is not 1; two
	 * calls running at the same time in one working directory would use the same file.
	 */
	private String fileNamePrint = "ftstam";
	
	private DatiRicevuta12 DR = new DatiRicevuta12(); 
	
	private String tipoChiamata = "E";

	/**
	 * Returns an empty string or a short error text when the receipt cannot be built, and the full
	 * text otherwise; modo 1 returns the raw text, 3 asks SectionSeparator for PDF formatting, and
	 * any other value asks for plain formatting.
	 */
	public String getTestoCompleto(String Prec,String Rric,ContatoriRicevute count, Integer modo) {
    	BaseTelem.currentSystem = 4;
		
		// stringa che conterrà il testo da stampare
		String testo="";
		String testoComp = "";
		String testoPiede = "";
		String inizioSegnalazioni = "";
		StringBuffer TestoC = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int modalita = modo.intValue();
		
		// Reset for every receipt, because instances may be reused across calls.
		ctrRighe=0;
		
		// Counted before any check, so rejected receipts are still counted as selected.
		count.increaseRicevuteSelezionate();
		
		int versione=controllaVersione(Prec); 
		// A version of -9 rejects the receipt before Rric is read at all.
		if (versione==-9) { 
			count.increaseRicevuteErrate();
			return testoComp;
		}
		
		String cod_fisc = Rric.substring(38,54).trim();
		String desc_cognome = Rric.substring(77,137);
		String nominativo = desc_cognome;

		// recupero i dati del record R/Q della dichiarazione
		DR.setRecordP(Prec);
		DR.setRecordR_Q(Rric);
		DR.setTipoChiamata("E");
			
		/***** Responsabile *****/
		
		String cod_fisc_resp = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		
		boolean mostraSezione=true;
		boolean mostraRighe=true;
		// Both values stay at 0 in this method, so setSubHeaderFrontespizio and setSubHeader are
		// called whenever their sections are reached.
		int tipoPiantinaMin=0; 
		int tipoPiantinaMax=0; 
		
		if (VOpzioni != null) {
			mostraSezione = (Boolean) VOpzioni.elementAt(0);
			mostraRighe = (Boolean) VOpzioni.elementAt(1);
		}
	  
		if (!desc_cognome.equals("")) {
			// Characters 77–137 always give 60 characters; with a 16-character fiscal code the
			// first 24 are joined to the rest with one space, so a padded 24-character first part
			// followed by the remainder becomes "first rest".
			if (cod_fisc.trim().length()==16)
				nominativo = desc_cognome.substring(0,24).trim()+" "+desc_cognome.substring(24).trim();
			else
				nominativo = desc_cognome.trim();
		}
		
		controllaStringa(nominativo);
		
		setTestataGenerale(Rric);
		
		// These checks are independent; a type matching none of them leaves testo empty, and only
		// the 730 variant also receives the responsible party's fiscal code.
		if (Rric.substring(27,30).toUpperCase().startsWith("77" ))  // 770Ord
			testo = getTesto770(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("IVA" ))  // IVA
			testo = getTestoIva(Rric);	  		  			  
		if (Rric.substring(27,30).toUpperCase().startsWith("IVC" )) // Comunicazione Iva
			testo = getTestoComunicazioneIva(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("730" )) // 730
			testo = getTesto730(Rric, cod_fisc_resp);
		if (Rric.substring(27,30).toUpperCase().startsWith("U" ))  // Unico
			testo = getTestoUNI(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("CNM" )) // CNM 
			testo = getTestoCNM(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("IRA" ))  // IRAP
			testo = getTestoIRA(Rric);
			  		
		subHeader = new Vector(); 
		daPagH2 = new Vector(); 
		
		String stampaSeparatoreSezione="";
	  	// Without the section, the heading line is prefixed with the existing skip marker.
	  	if (!mostraSezione) {
	  		stampaSeparatoreSezione = "~S"; //SKIP RIGA STAMPA
	  	}

	  	if (mostraSezione) {
	  		TestoC.append(testo);
	  		if (tipoPiantinaMin==0) {
	  			setSubHeaderFrontespizio(Rric);
	  		}
	  	}
	  	
	 	addRiga(stampaSeparatoreSezione+getTestata(Rric),modalita);
	 	
	 	String separatore = "\n--------------------------------------------------------------------------------------\n";
	 	String titoloDatiContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
	 	String titoloDatiPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
	 	String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
	 	String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
	 	String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
	 	String dataPresentazione = "";
	 	String protocollo = "";
	 	
	 	addRiga(getSezione1(Rric),modalita);
	 	if (tipoPiantinaMax==0) {
	 		setSubHeader(Rric);
	 	}
	 	
	 	String data = "";
	 	String numProtocollo = "";
	 	// Character 604 picks the layout: "1" reads only a date at 66–74, "2" reads a date at
	 	// 368–376 and a protocol at 355–380, "3" reads a date at 365–373 and a protocol at
	 	// 355–373; a date field of "12345678" becomes "12/34/5678", and blank or all-zero dates
	 	// are left empty.
	 	if (Rric.substring(604,605).trim().equals("1")) {
	 		if (!Rric.substring(66,74).trim().equals("") && !Rric.substring(66,74).trim().equals("00000000")) {
	 			data = Rric.substring(66,68)+"/"+Rric.substring(68,70)+"/"+Rric.substring(70,74);
	 		}
	 	} else if (Rric.substring(604,605).trim().equals("2")) {
	 		if (!Rric.substring(368,376).trim().equals("") && !Rric.substring(368,376).trim().equals("00000000")) {
	 			data = Rric.substring(368,370)+"/"+Rric.substring(370,372)+"/"+Rric.substring(372,376);
	 		}
	 		if (!Rric.substring(355,380).trim().equals("")) {
	 			numProtocollo = Rric.substring(355,380).trim();
	 		}
	 	} else if (Rric.substring(604,605).trim().equals("3")) {
	 		if (!Rric.substring(365,373).trim().equals("") && !Rric.substring(365,373).trim().equals("00000000")) {
	 			data = Rric.substring(365,367)+"/"+Rric.substring(367,369)+"/"+Rric.substring(369,373);
	 		}
	 		if (!Rric.substring(355,373).trim().equals("")) {
	 			numProtocollo = Rric.substring(355,373).trim();
	 		}
	 	}
	 	if (!Rric.substring(604,605).trim().equals("0") && !Rric.substring(604,605).trim().equals("")) {
	 		if (!data.trim().equals("")) {
	 			dataPresentazione = "Data "+data;
	 		}
	 		if (!numProtocollo.trim().equals("")) {
	 			protocollo = "Protocollo n."+numProtocollo;
	 		}
	 		// Only layouts 2 and 3 print the receipt title line, even though layout 1 may have
	 		// found a date.
	 		if (Rric.substring(604,605).trim().equals("3") || Rric.substring(604,605).trim().equals("2")) {
	 			addRiga(titoloRicevuta+dataPresentazione+" "+protocollo,modalita);
	 		}
	 	}
	 	
	 	addRiga(separatore,modalita);
	 	if (Rric.substring(27,30).startsWith("77")) {
	 		addRiga(titoloDatiPrincipali,modalita);
	 	} else {
	 		addRiga(titoloDatiContabili,modalita);
	 	}
	 	
	 	// Types starting with EL, DEF or DEP never print the tax period.
	 	if (!Rric.substring(27,30).startsWith("EL") && !Rric.substring(27,30).startsWith("DEF")
	 			&& !Rric.substring(27,30).startsWith("DEP")) {
	 		String periodo = DR.getDato("PERIMP");
	 		if (!periodo.equals("")) {
	 			if (Rric.substring(27,30).equals("IVC")) {
	 				addRiga("Anno di imposta   : "+periodo,modalita);
	 			} else {
	 				addRiga(periodo,modalita);
	 			}
	 		}
	 	}
	 	
	 	String codiceAttivita = "---";
	 	if (Rric.substring(27,30).equals("IVC")) {
	 		String codAtt = DR.getDato("COD_ATT");
	 		if (!codAtt.trim().equals("")) {
	 			codiceAttivita = codAtt.trim();
	 		}
	 		addRiga("\nCodice attivita'  : "+codiceAttivita,modalita);
	 	}
	 	
	 	if (!Rric.substring(27,30).equals("CNM") && !Rric.substring(27,30).equals("IRA")) {
	 		String studi = DR.getDato("STUDISETTORE");
	 		if (!studi.equals("")) {
	 			addRiga("\nStudi di settore  : "+studi,modalita);
	 		}
	 		String parametri = DR.getDato("PARAMETRI");
	 		if (!parametri.equals("")) {
	 			addRiga("\nParametri         : "+parametri,modalita);
	 		}
	 		String indicatori = DR.getDato("INDICATORI");
	 		if (!indicatori.equals("")) {
	 			addRiga("\nIndicatori        : "+indicatori,modalita);
	 		}
	 	}
	 	
	 	if (Rric.substring(27,30).equals("730")) {
	 		String mod730_4 = DR.getDato("MOD730_4");
	 		if (!mod730_4.equals("")) {
	 			addRiga("\n\n"+mod730_4,modalita);
	 		}
	 	}
	 	addRiga("\n",modalita);
	 	
	 	// tipoChiamata is initialised to "E" and is not changed in this class, so this block
	 	// always runs for 730 and UNI filings.
	 	if (tipoChiamata.equals("E")) {
	 		if (Rric.substring(27,30).equals("730")) {
	 			String scelta1 = DR.getDato("SCELTA1");
	 			addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
	 			addRiga("\n       DICHIARANTE: "+scelta1,modalita);
	 			// coniuge presente
	 			if (Rric.substring(2167,2168).equals("1")) {
	 				String scelta2 = DR.getDato("SCELTA2");
	 				addRiga("\n       CONIUGE    : "+scelta2,modalita);
	 			}
	 			addRiga("\n",modalita);
	 			String sceltaCinque1 = DR.getDato("SCELTA_5MILLE1");
	 			addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
	 			addRiga("\n       DICHIARANTE: "+sceltaCinque1,modalita);
	 			if (Rric.substring(2167,2168).equals("1")) {
	 				String sceltaCinque2 = DR.getDato("SCELTA_5MILLE2");
	 				addRiga("\n       CONIUGE    : "+sceltaCinque2,modalita);
	 			}
	 			addRiga("\n\n",modalita);
	 		}
	 		if (Rric.substring(27,30).equals("UNI")) {
	 			String scelta1 = DR.getDato("SCELTA1");
	 			addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta1,modalita);
	 			addRiga("\n",modalita);
	 			String sceltaCinque1 = DR.getDato("SCELTA_5MILLE1");
	 			addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+sceltaCinque1,modalita);
	 			addRiga("\n\n",modalita);
	 		}
	 	}
	 	
	 	String quadriConiuge = "";
	 	Vector vQuadri = new Vector();
	 	int mostraQuadri = 1;
	 	// Order matters: any type starting with U is hidden first, then UNR is turned back on, so
	 	// UNI gets 0 and UNR gets 1.
	 	if (Rric.substring(27,30).startsWith("IVC")) {
	 		mostraQuadri = 0;
	 	}
	 	if (Rric.substring(27,30).startsWith("U")) {
	 		mostraQuadri = 0;
	 	}
	 	if (Rric.substring(27,30).startsWith("UNR")) {
	 		mostraQuadri = 1;
	 	}
	 	if (mostraQuadri==1) {
	 		String quadri = DR.getDato("QUADRI_C");
	 		// IVA filings with a "1" at character 597 also list VO among the compiled forms.
	 		if (Rric.substring(27,30).equals("IVA") && Rric.substring(597,598).equals("1")) {
	 			quadri = quadri+"VO ";
	 		}
	 		String quadriContribuente = quadri;
	 		// per il 730 congiunto i quadri del coniuge seguono l'ultimo '$'
	 		if (Rric.substring(27,30).equals("730") && Rric.substring(2167,2168).equals("1") && !quadri.equals("")) {
	 			if (quadri.lastIndexOf("$")!=-1) {
	 				quadriContribuente = quadri.substring(0,quadri.lastIndexOf("$"));
	 				quadriConiuge = quadri.substring(quadri.lastIndexOf("$")+1);
	 			} else {
	 				quadriConiuge = "";
	 			}
	 		}
	 		vQuadri.removeAllElements();
	 		if (!quadri.equals("")) {
	 			// Lists longer than 64 characters after trimming are split by contaCaratteri into
	 			// several lines; continuation lines are indented with 20 spaces, the width of the
	 			// "Quadri compilati  : " label.
	 			if (quadri.trim().length()>64) {
	 				vQuadri = contaCaratteri(quadri.trim(),64);
	 			} else {
	 				vQuadri.addElement(quadriContribuente);
	 			}
	 		} else if (!Rric.substring(27,30).equals("77S")) {
	 			vQuadri.addElement("non esistono quadri compilati");
	 		}
	 		if (Rric.substring(27,30).equals("730") && Rric.substring(2167,2168).equals("1")) {
	 			// vQuadri always has at least one element here, because an empty list for a 730
	 			// gets the placeholder message.
	 			addRiga("Quadri compilati dal contribuente : "+vQuadri.elementAt(0).toString()+"\n",modalita);
	 			if (quadriConiuge.equals("")) {
	 				addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n",modalita);
	 			} else {
	 				addRiga("Quadri compilati dal coniuge      : "+quadriConiuge+"\n",modalita);
	 			}
	 		} else if (vQuadri.size()>0) {
	 			for (int q=0;q<vQuadri.size();q++) {
	 				if (q==0) {
	 					addRiga("Quadri compilati  : "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 				} else {
	 					addRiga("                    "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 				}
	 			}
	 		}
	 	}
	 	
	 	// Declared forms are listed only for IVA, reusing vQuadri after it has been emptied; the
	 	// 20-space indent matches the "Quadri dichiarati : " label.
	 	if (Rric.substring(27,30).equals("IVA")) {
	 		String quadriDichiarati = DR.getDato("QUADRI_D");
	 		vQuadri.removeAllElements();
	 		if (!quadriDichiarati.equals("")) {
	 			if (quadriDichiarati.trim().length()>64) {
	 				vQuadri = contaCaratteri(quadriDichiarati.trim(),64);
	 			} else {
	 				vQuadri.addElement(quadriDichiarati);
	 			}
	 		} else {
	 			vQuadri.addElement("non esistono quadri dichiarati");
	 		}
	 		for (int q=0;q<vQuadri.size();q++) {
	 			if (q==0) {
	 				addRiga("Quadri dichiarati : "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 			} else {
	 				addRiga("                    "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 			}
	 		}
	 	}
	 	
	 	if (!Rric.substring(27,30).startsWith("77")) {
	 		Vector datiContabili = DR.getDatoVettore("DATI_CONT");
	 		// Every non-770 filing needs accounting data; without it the receipt counts as faulty,
	 		// and modo 1 gets an empty string instead of the error text.
	 		if (datiContabili.size()==0) {
	 			String testoErrato;
	 			if (modo.intValue()==1) {
	 				testoErrato = "";
	 			} else {
	 				testoErrato = getTestoRicevutaErrata(Rric);
	 			}
	 			count.increaseRicevuteErrate();
	 			return testoErrato;
	 		}
	 		for (int d=0;d<datiContabili.size();d++) {
	 			if (d==0) {
	 				addRiga((String)datiContabili.elementAt(d),modalita);
	 			} else {
	 				addRiga("\n"+(String)datiContabili.elementAt(d),modalita);
	 			}
	 		}
	 	}
	 	addRiga(separatore,modalita);
	 	
	 	Vector irregolarita = DR.getDatoVettore("IRREG");
	 	if (irregolarita.size()>0) {
	 		// A first irregularity equal to ERRORE aborts the receipt the same way as missing
	 		// accounting data.
	 		if (((String)irregolarita.elementAt(0)).trim().equals("ERRORE")) {
	 			String testoErrato;
	 			if (modo.intValue()==1) {
	 				testoErrato = "";
	 			} else {
	 				testoErrato = getTestoRicevutaErrata(Rric);
	 			}
	 			count.increaseRicevuteErrate();
	 			return testoErrato;
	 		}
	 		addRiga("~S"+titoloIrregolarita,modalita);
	 		for (int r=0;r<irregolarita.size();r++) {
	 			addRiga(((String)irregolarita.elementAt(r)).trim()+"\n",modalita);
	 		}
	 		addRiga(separatore);
	 	}
	 	
	 	if (!Rric.substring(27,30).startsWith("EL")) {
	 		String segnalazioni = "";
	 		Vector vSegnalazioni = DR.getDatoVettore("SEGNAL");
	 		String prefissoSkip = "";
	 		if (vSegnalazioni.size()!=0) {
	 			// Warnings are joined with newlines, with no leading newline before the first one.
	 			for (int sg=0;sg<vSegnalazioni.size();sg++) {
	 				if (sg==0) {
	 					segnalazioni = segnalazioni+(String)vSegnalazioni.elementAt(sg);
	 				} else {
	 					segnalazioni = segnalazioni+"\n"+(String)vSegnalazioni.elementAt(sg);
	 				}
	 			}
	 		}
	 		// The heading, the leading newline and the skip prefix are added only when the joined
	 		// text is not blank.
	 		if (!segnalazioni.trim().equals("")) {
	 			addRiga("~S"+titoloSegnalazioni,modalita);
	 			if (!segnalazioni.trim().equals("")) {
	 				inizioSegnalazioni = inizioSegnalazioni+"\n";
	 			}
	 			if (!segnalazioni.trim().equals("")) {
	 				prefissoSkip = "~S";
	 			}
	 			addRiga(inizioSegnalazioni+prefissoSkip+segnalazioni,modalita);
	 			addRiga(separatore);
	 		}
	 	}
	 	
	 	String centroServizio = DR.getDato("CENTRO_SERVIZIO");
	 	if (!centroServizio.trim().equals("")) {
	 		testoPiede = testoPiede+"\n"+centroServizio+"\n";
	 	}
	 	String datiBanca = DR.getDato("DATI_BANCA");
	 	if (!datiBanca.trim().equals("")) {
	 		testoPiede = testoPiede+"\n"+datiBanca+"\n";
	 	}
	 	String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
	 	String piede;
	 	// Character 17 chooses the footer: "Q" gives the rejection wording, anything else the
	 	// receipt wording.
	 	if (Rric.substring(17,18).equals("Q")) {
	 		piede = testoPiede+"\nComunicazione di scarto prodotta il "+dataRicevuta;
	 	} else {
	 		piede = testoPiede+"\nComunicazione di avvenuto ricevimento prodotta il "+dataRicevuta;
	 	}
	 	// The verification code is added only to "R" records longer than 2500 characters.
	 	if (Rric.substring(17,18).equals("R") && Rric.length()>2500) {
	 		String hash = DR.getDato("HASH_RICEVUTA");
	 		piede = piede+"\n\nCodice di riscontro della ricevuta: "+hash;
	 	}
	 	addRiga("~S"+piede+"\n~S",modalita);
	 	// Reached only when no early return happened, so printed receipts are a subset of selected
	 	// ones.
	 	count.increaseRicevuteStampate();
	 	
	 	if (mostraSezione) {
	 		testoComp = TestoC.toString();
	 	}
	 	// The result is the section text, then the "\n@#\n" divider when both parts are shown,
	 	// then the text gathered in TestoRiga; with both options off the result is empty.
	 	if (mostraRighe) {
	 		if (mostraSezione) {
	 			testoComp = testoComp+"\n@#\n";
	 		}
	 		testoComp = testoComp+TestoRiga.toString();
	 	}
	    
		try {
			// The text is written to fileNamePrint because SectionSeparator takes a file name; the
			// file is deleted afterwards and subHeader is reset to two null slots.
			if (modalita!=1) {
				BufferedWriter bwp = new BufferedWriter(new FileWriter(fileNamePrint));
				bwp.write(testoComp);
				bwp.close();
				   
				SectionSeparator ss = new SectionSeparator(fileNamePrint, daPagH2, subHeader,false);
				if (modalita==3)
					ss.setFormatoPDF(true);
				else
					ss.setFormatoPDF(false);
				testoComp = ss.exec();
				File dd = new File (fileNamePrint);
				dd.delete();
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {
		}
		
		return testoComp;
    }

}

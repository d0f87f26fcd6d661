package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.BaseTelem;
import java.util.Vector;

/**
 * @lang : JAVA
 * @description : classe per la gestione delle ricevute 2008
 */

public class Ricevuta08 {
	/*** Variabili globali *******************************************/
	protected StringBuffer  TestoRiga;
	
	
	/**
	 * DR holds the parsed records and is shared by every call, so getTestoInternet_ALL must load
	 * it before any getDato or getDatoVettore lookup.
	 */
	private DatiRicevuta08 DR = new DatiRicevuta08();

	/**
	 * Call mode. "E" is the default. "I" switches markup to HTML. Any value starting with "P"
	 * gives plain text. "P730" is rewritten to "P" at the start of getTestoInternet_ALL.
	 */
	private String tipoChiamata = "E";
	private String chiamata730_PDF = "";
	

	/*** COMUNICAZIONE TASSAZIONE (CCN / CTR) ************************ */
    public String getTestoComunicazioneTassazione( String record ){
        // Builds the receipt body for CCN and CTR communications. The record must be at least 30
        // characters long, because the type code is read from positions 27-30.
        String testo = "";
        StringBuffer testo1 = new StringBuffer();
        /* costante per il grassetto e per tornare a testo standard */
        String grassetto = "~2";
        String grassetto_chiu = "~1";
        String pref = "~S";
        String a_capo = "\n";
        // Mode "I" swaps the "~" control codes for HTML tags and line breaks. Every other mode
        // keeps the codes.
        if (tipoChiamata.equals("I")) {
        	grassetto = "<strong>";
        	grassetto_chiu = "</strong>";
        	pref = "";
        	a_capo = "<br>";
        }
        String linea = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String tit1 = new StringBuffer(grassetto).append("COMUNICAZIONE PROTOCOLLO N. ").append(grassetto_chiu).toString();
        String tit1a = new StringBuffer(grassetto).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(grassetto_chiu).toString();
        String tit2 = new StringBuffer(grassetto).append("DATI DELLA SOCIETA'         ").append(grassetto_chiu).toString();
        String tit3 = new StringBuffer(grassetto).append("O ENTE CONSOLIDANTE         ").append(grassetto_chiu).toString();
        String tit4 = new StringBuffer(grassetto).append("DATI DEL RAPPRESENTANTE     ").append(grassetto_chiu).toString();
        String tit5 = new StringBuffer(grassetto).append("FIRMATARIO DELLA            ").append(grassetto_chiu).toString();
        String tit6 = new StringBuffer(grassetto).append("COMUNICAZIONE               ").append(grassetto_chiu).toString();
        String tit7 = new StringBuffer(grassetto).append("TIPO DI COMUNICAZIONE       ").append(grassetto_chiu).toString();
        String tit8 = new StringBuffer(grassetto).append("IMPEGNO ALLA PRESENTAZIONE  ").append(grassetto_chiu).toString();
        String tit9 = new StringBuffer(grassetto).append("TELEMATICA                  ").append(grassetto_chiu).toString();
        String tit10= new StringBuffer(grassetto).append("REGIME DI TRASPARENZA       ").append(grassetto_chiu).toString();
        String recordDich = record;

        // The heading and the final line are added only in mode "E". Other modes get their heading
        // from setTestataGenerale.
        if (tipoChiamata.equals("E")) {
        	testo1.append(new StringBuffer(pref).append(getTestata(recordDich)).toString());
		}
        testo1.append(getSezione1(recordDich));
        testo1.append(a_capo);
        testo1.append(linea);

        Vector vec = new Vector();
        // The EREDE vector must hold at least three entries, because indexes 0 to 2 are read with
        // no size check.
        vec = DR.getDatoVettore( "EREDE" );

        testo1.append(new StringBuffer(tit4).append((String) vec.elementAt(0)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit5).append((String) vec.elementAt(1)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit6).append((String) vec.elementAt(2)).append(a_capo).toString());
        testo1.append(linea);
        
        // TIPO_COM needs at least one entry. Entries after the first are indented under the title.
        vec = DR.getDatoVettore( "TIPO_COM" );
        
        testo1.append(new StringBuffer(tit7).append((String) vec.elementAt(0)).append(a_capo).toString());
        for (int i = 1; i < vec.size(); i++) {
        	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
		}
        testo1.append(linea);
        
        // The transparency block is added only for CTR. CCN skips it, although both share this
        // method.
        if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
        	vec = DR.getDatoVettore("TRASPARENZA");
        	testo1.append(new StringBuffer(tit10).append((String) vec.elementAt(0)).append(a_capo).toString());
            for (int i = 1; i < vec.size(); i++) {
            	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
        	}
        	testo1.append(linea);
		}
        	
        // PRESENTAZIONE needs at least two entries. Index 0 goes under tit8, index 1 under tit9,
        // and the rest are indented.
        vec = DR.getDatoVettore("PRESENTAZIONE");
        testo1.append(new StringBuffer(pref).append(tit8).append((String) vec.elementAt(0)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit9).append((String) vec.elementAt(1)).append(a_capo).toString());
        for (int i = 2; i < vec.size(); i++) {
        	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
		}
        testo1.append(linea);
        
        // Character 17 of the record marks its kind. The final line is added only for "R", and
        // only in mode "E".
        if (tipoChiamata.equals("E") && recordDich.substring(17, 18).equals("R")) {
			testo1.append(new StringBuffer(pref).append(getRigaFinale(recordDich)).toString());
		}
        testo1.append(new StringBuffer(a_capo).append(pref).toString());
        return testo1.toString();
    }

	/*** internet *****************************************************/
	public String getTestoInternet( String recordP, String recordRQ ) {
		/* 	dal valore di recordRQ elabora i dati in formato ricevuta */
	    String testo = "";
	    String testoIN = "";
	    
	    // Dispatch on the three-character type code at positions 27-30. INP has its own builder;
	    // every other code goes to getTestoInternet_ALL.
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("INP")) {
	    	testoIN = getTestoInternet_INPDAP(recordP, recordRQ);	    	
	    }
	    else {
	    	testoIN = getTestoInternet_ALL(recordP, recordRQ);	    	
	    }
	    return testoIN;
	}

	/*** internet ALL*************************************************/
	public String getTestoInternet_ALL( String recordP, String recordRQ ) {
		/* 	dal valore di recordRQ elabora i dati in formato ricevuta */
	    BaseTelem.currentSystem = 4;
		String testo = "";
	    String altro1 = "" ;
	    String altro2 = "" ;
	    String testo_tmp="";
	    StringBuffer testo1 = new StringBuffer();
	    // TestoRiga gathers every addRiga line. It is reset here so that output from an earlier
	    // call on this instance is not carried over.
	    TestoRiga = new StringBuffer();
	    
	    // variabili per l'aggiunta automatica delle righe al testo
	    int rientro = 2;
	    
	    chiamata730_PDF = "";
	    // P730 must be reduced to "P" before the markup is chosen. It must also happen before
	    // DR.setTipoChiamata, so that both see the plain mode, while chiamata730_PDF keeps the 730
	    // origin.
	    if (tipoChiamata.startsWith("P730")) {
	    	chiamata730_PDF = "P730";
	    	setTipoChiamata("P");
	    }
	    /* costante per il grassetto e per tornare a testo standard */
	    String grassetto = "~2";
	    String grassetto_chiu = "~1";
	    String pref = "~S";
	    String a_capo = "\n";
	    if (tipoChiamata.equals("I")) {
	    	grassetto = "<strong>";
	    	grassetto_chiu = "</strong>";
	    	pref = "";
	    	a_capo = "<br>";
	    }
	    // This is tested after the "I" branch, so any mode starting with "P" ends with no markup
	    // and "\n" line breaks.
	    if (tipoChiamata.startsWith("P")) {
		    	grassetto = "";
		    	grassetto_chiu = "";
		    	pref = "";
		    	a_capo = "\n";
		}
	    
	    // The records and the mode must be set on DR before the first getDato call, because every
	    // lookup below depends on them.
	    DR.setRecordP(recordP);
	    DR.setRecordR_Q(recordRQ);

		int mostraTesto = 1;

		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato( "RESP_CF" );

		// The general heading is set up before the type-specific text is built.
		setTestataGenerale(recordRQ);
		
	    // These are separate if statements, not an else-if chain, so a code matching more than one
	    // test keeps the last text. The "U" test catches every code starting with U.
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
	    	testo = getTesto770(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
	    	testo = getTestoIva(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
	    	testo = getTestoComunicazioneIva(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
	    	testo = getTestoUNI(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP")) {
	    	testo = getTestoComunicazioneConcordato(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN")) {
	    	testo = getTestoComunicazioneTassazione(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
	    	testo = getTestoComunicazioneTassazione(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD")) {
	    	testo = getTestoComunicazioneIVD(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") ||
	    	recordRQ.substring(27, 30).toUpperCase().startsWith("SCS")) {
		    	testo = getTestoScelte(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
	    	testo = getTestoCNM(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("73")) {
	    	testo = getTesto730(recordRQ, RESP_CF);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1")) {
	    	testo = getTestoAiutiStato(recordRQ);
	    }
	    // The type-specific text goes first in testo1. TestoRiga is appended after it only at the
	    // end.
	    if (mostraTesto != 0) {
		    testo1.append(testo);
		    testo1.toString();
	    }
	    
	    
	    String linea = new StringBuffer(a_capo).append("--------------------------------------------------------------------------------------").append(a_capo).toString();
	    String tit1 = new StringBuffer(grassetto).append("                             DATI CONTABILI PRINCIPALI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit2 = new StringBuffer(grassetto).append("                                 DATI PRINCIPALI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit3 = new StringBuffer(grassetto).append("                                      SEGNALAZIONI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit4 = new StringBuffer(grassetto).append("                                       IRREGOLARITA'").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit5 = new StringBuffer(grassetto).append("                                       NOTE TECNICHE").append(grassetto_chiu).append(a_capo).append(a_capo).toString();
	    String tit6 = new StringBuffer(a_capo).append(grassetto).append("RICEVUTA DI PRESENTAZIONE   ").append(grassetto_chiu).toString();
	
		/* legge i dati contabili principali */
	    if (!recordRQ.substring(27, 32).startsWith("AS1")) {
	    
			if (!recordRQ.substring(27, 32).startsWith("SC") && 
		    		!recordRQ.substring(27, 32).startsWith("CAP") &&
		    		!recordRQ.substring(27, 32).startsWith("CCN") && 
		    		!recordRQ.substring(27, 32).startsWith("CTR") &&
		    		!recordRQ.substring(27, 32).startsWith("IVD")) {

				// 770 forms are titled "DATI PRINCIPALI"; all other forms are titled "DATI
				// CONTABILI PRINCIPALI".
				if (recordRQ.substring(27, 30).startsWith("77")) {
					addRiga(tit2, rientro);
				}
				else {
					addRiga(tit1, rientro);
				}
				String altro_vu = "";
				if (!recordRQ.substring(27, 30).startsWith("EL") && 
						!recordRQ.substring(27, 30).startsWith("DEF") &&
						!recordRQ.substring(27, 30).startsWith("DEP")) {
					String PERIMP = DR.getDato( "PERIMP" );
					if (!PERIMP.equals("")) {
						// For IVC the period is labelled; for the other forms PERIMP is printed as
						// it is.
						if (recordRQ.substring(27, 30).equals("IVC")) {
							addRiga(new StringBuffer("Anno di imposta   : ").append(PERIMP).toString(), rientro);						
						}
						else {
							addRiga(PERIMP, rientro);
						}
						addRiga(new StringBuffer(a_capo).append(" ").append(a_capo).toString(), rientro);
					}
				}
				String COD_ATT = "---";
				// The IVC activity code falls back to "---" when it is blank.
				if (recordRQ.substring(27, 30).equals("IVC")) {
					String codatt_ = DR.getDato( "COD_ATT" );
					if (!codatt_.trim().equals("")) {
						COD_ATT = codatt_.trim();
					}
					addRiga(new StringBuffer(a_capo).append("Codice attivita'  : ").append(COD_ATT).toString(), rientro);
				}
				if (!recordRQ.substring(27, 30).equals("SC") &&
					!recordRQ.substring(27, 30).equals("DEF") &&
					!recordRQ.substring(27, 30).equals("DEP")) {
					String altro_pp = "";
					String STUDISETTORE = DR.getDato( "STUDISETTORE" );
					if (!STUDISETTORE.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Studi di settore  : ").append(STUDISETTORE).toString(), rientro);
					}
		    		String PARAMETRI = "";
		    		PARAMETRI = DR.getDato( "PARAMETRI" );
					if (!PARAMETRI.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Parametri         : ").append(PARAMETRI).toString(), rientro);
					}
		    		String INDICATORI = "";
		    		INDICATORI = DR.getDato( "INDICATORI" );
		    		if (!INDICATORI.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Indicatori        : ").append(INDICATORI).toString(), rientro);
		    		}				
					addRiga(a_capo, rientro);
				}
				if (recordRQ.substring(27, 30).equals("730")) {
					String altro_pp = "";
					String dato_730 = DR.getDato( "MOD730_4" );
					if (!dato_730.equals("")) {
						addRiga(dato_730, rientro);
						addRiga(new StringBuffer(a_capo).append(" ").append(a_capo).toString(), rientro);
					}
				}
	    	}
			String QUADRI_C = "";
			String quadri_C_con = "";
			String QUADRI_D = "";
			Vector vetq = new Vector();
			
			if (!recordRQ.substring(27, 32).startsWith("SC") &&
				!recordRQ.substring(27, 32).startsWith("AS1") &&
				!recordRQ.substring(27, 32).startsWith("INP") && 
				!recordRQ.substring(27, 32).startsWith("CAP") && 
				!recordRQ.substring(27, 32).startsWith("CCN") && 
				!recordRQ.substring(27, 32).startsWith("CTR") &&
				!recordRQ.substring(27, 32).startsWith("IVD")) {
			
				int mostra_altro2 = 1;
				
				// The order of these tests matters. IVC and every U code hide the filled-in
				// sections, then UNR turns them back on because it also starts with U.
				if ( recordRQ.substring(27, 30).startsWith("IVC")) {
					mostra_altro2 = 0;
				}
				if ( recordRQ.substring(27, 30).startsWith("U") ) {
					mostra_altro2 = 0;
				}
				if ( recordRQ.substring(27, 30).startsWith("UNR") ) {
					mostra_altro2 = 1;
				}
				
				if (mostra_altro2 == 1) {
					QUADRI_C = DR.getDato( "QUADRI_C" );
					
					// For IVA, a "1" at position 597 appends "VO " to the list of filled-in
					// sections.
					if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1")) {
						QUADRI_C = new StringBuffer(QUADRI_C).append("VO ").toString();
					}
					String quadri_C_sol = QUADRI_C;	// x gestire i 730
					
					// For a 730 with a "1" at position 247, QUADRI_C holds the taxpayer part and
					// the spouse part separated by the last "$". For example, "RP E $RP" splits
					// into "RP E " and "RP". Without a "$" the spouse part stays empty.
					if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(247, 248).equals("1") && !QUADRI_C.equals("")) {
						if (QUADRI_C.lastIndexOf("$") != -1) {
							quadri_C_sol = QUADRI_C.substring(0,QUADRI_C.lastIndexOf("$"));
							quadri_C_con = QUADRI_C.substring(QUADRI_C.lastIndexOf("$") + 1);
						}
						else {
							quadri_C_con = "";
						}
					}
					vetq.removeAllElements();
					
					if (!QUADRI_C.equals("")) {
						// Lists longer than 64 characters after trimming are split by
						// contaCaratteri, and the pieces are printed as continuation lines.
						// Shorter lists print as a single element.
						if (QUADRI_C.trim().length() > 64) {
							vetq = contaCaratteri(QUADRI_C.trim(), 64);
						}
						else {
							vetq.addElement(quadri_C_sol);
						}
					}
					else {
						// For 77S an empty list prints nothing. All other forms print the "none"
						// message.
						if ( !recordRQ.substring(27, 30).equals("77S") ) {
							vetq.addElement("non esistono quadri compilati");
						}
					}
					
					// The two-owner 730 case prints only the first element of vetq for the
					// taxpayer.
					if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(247, 248).equals("1")) {
						addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(vetq.elementAt(0).toString()).append(a_capo).toString(), rientro);
						if (quadri_C_con.equals("")) {
							addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(a_capo).toString(), rientro);
						}
						else {
							addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(quadri_C_con).append(a_capo).toString(), rientro);
						}
					}
					else {
						if (vetq.size() > 0) {
							for (int m = 0; m < vetq.size(); m++) {
								if (m == 0) {
									addRiga(new StringBuffer("Quadri compilati  : ").append(vetq.elementAt(m).toString()).append(a_capo).toString(), rientro);
								}
								else {
									addRiga(new StringBuffer("                    ").append(vetq.elementAt(m).toString()).append(a_capo).toString(), rientro);
								}
							}
						}
					}
				} 
	    	}  
			// Only IVA prints the declared sections, using the same 64-character splitting.
			if (recordRQ.substring(27, 30).equals("IVA")) {
				QUADRI_D = DR.getDato( "QUADRI_D" );
				vetq.removeAllElements();
				
				if (!QUADRI_D.equals("")) {
					if (QUADRI_D.trim().length() > 64) {
						vetq = contaCaratteri(QUADRI_D.trim(), 64);
					}
					else {
						vetq.addElement(QUADRI_D);
					}
				}
				else {
					vetq.addElement("non esistono quadri dichiarati");
				}
				for (int k = 0; k < vetq.size(); k++) {
					if (k == 0) {
						addRiga(new StringBuffer("Quadri dichiarati : ").append(vetq.elementAt(k).toString()).append(a_capo).toString(), rientro);						
					}
					else {
						addRiga(new StringBuffer("                    ").append(vetq.elementAt(k).toString()).append(a_capo).toString(), rientro);						
					}
				}
			}

			if (!recordRQ.substring(27, 32).startsWith("SC") && 
				!recordRQ.substring(27, 32).startsWith("AS1") &&
				!recordRQ.substring(27, 32).startsWith("CAP") && 
				!recordRQ.substring(27, 32).startsWith("CCN") &&
				!recordRQ.substring(27, 32).startsWith("CTR") &&
				!recordRQ.substring(27, 32).startsWith("IVD")) {

				Vector vet_cond1 = new Vector();
				// DEF and DEP get their accounting data from DATI_CONT_CONDONO instead of
				// DATI_CONT.
				if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ.substring(27, 30).startsWith("DEP")) {
					vet_cond1 = DR.getDatoVettore( "DATI_CONT_CONDONO" );
					if( vet_cond1.size() != 0 ) {
							
						for (int k = 0; k < vet_cond1.size(); k++) {
							if (k == 0) {
								addRiga((String)vet_cond1.elementAt(k), rientro);
							}
							else {
								addRiga(new StringBuffer(a_capo).append((String)vet_cond1.elementAt(k)).toString(), rientro);								
							}
						}
					} 
				}
				
				if (!recordRQ.substring(27, 30).startsWith("77") && 
					!recordRQ.substring(27, 30).startsWith("DEF") &&
					!recordRQ.substring(27, 30).startsWith("DEP")) {			

					Vector vec1 = DR.getDatoVettore( "DATI_CONT" );

					// If DATI_CONT is empty, the whole receipt comes back as an empty string, and
					// everything already collected is dropped.
					if (vec1.size() == 0) {
						return "";
					}
					
						// The first line is added as it is; each later one is preceded by a line
						// break.
						for (int k = 0; k < vec1.size(); k++) {
							if (k == 0) {
								addRiga((String)vec1.elementAt(k), rientro);
							}
							else {
								addRiga(new StringBuffer(a_capo).append((String)vec1.elementAt(k)).toString(), rientro);								
							}
						}
				}
				addRiga(linea, rientro);
			}
			
			// Choice forms (SCE and SCS) list their choices in place of the accounting block.
			if (recordRQ.substring(27, 32).startsWith("SC")) {
			/* legge le scelte */
				Vector sce = new Vector();
				
				sce = DR.getDatoVettore( "SCELTA_SCE" );
		    	for (int k = 0; k < sce.size(); k++) {
		    		addRiga(new StringBuffer(a_capo).append((String)sce.elementAt(k)).toString(), rientro);
		    	}
		    	addRiga(linea);
			}			
		}

		/* legge le irregolarita */
		Vector ir = DR.getDatoVettore( "IRREG" );
		// The irregularities section appears only when IRREG has entries. Each entry gets its own
		// line.
		if (ir.size() > 0) {
			addRiga(new StringBuffer(pref).append(tit4).toString(), rientro);
			for (int k = 0; k < ir.size(); k++) {
		    	addRiga(new StringBuffer((String)ir.elementAt( k )).append(a_capo).toString(), rientro);
		    }
			addRiga(linea);
		}

		/* legge le segnalazioni */
		Vector ve = new Vector();
		ve = DR.getDatoVettore( "SEGNAL" );

		// Reports are joined with line breaks, and the section is printed only when the joined
		// text is not blank.
		String segn = "";
		String pref1 = "";
		if( ve.size() != 0 )
		for (int k = 0; k < ve.size(); k++) {
			if (k == 0) {
				segn = new StringBuffer(segn).append((String)ve.elementAt( k )).toString();
			}
			else {
				segn = new StringBuffer(segn).append(a_capo).append((String)ve.elementAt( k )).toString();
			}
		}
		if (!segn.trim().equals("")) {
			addRiga(new StringBuffer(pref).append(tit3).toString(), rientro);
			if (!segn.trim().equals(""))
				testo_tmp = new StringBuffer(testo_tmp).append(a_capo).toString();
			if (!segn.trim().equals(""))
				pref1 = pref;
			addRiga(new StringBuffer(testo_tmp).append(pref1).append(segn).toString(), rientro);					
			addRiga(linea);
		}

		String centro_serv = DR.getDato( "CENTRO_SERVIZIO" );
		if (!centro_serv.trim().equals("")) {
			addRiga(new StringBuffer(a_capo).append(centro_serv).append(a_capo).toString(), rientro);								
		}
		
		/* Dati banca */
		String altro_cc = DR.getDato( "DATI_BANCA" );
		if (!altro_cc.trim().equals("")) {
			addRiga(new StringBuffer(a_capo).append(altro_cc).append(a_capo).toString(), rientro);								
		}

		String tit_riscontro_c = new StringBuffer(grassetto).append("CODICE DI RISCONTRO DELLA   ").append(grassetto_chiu).toString();
		String tit_riscontro_d = new StringBuffer(grassetto).append("DICHIARAZIONE               ").append(grassetto_chiu).toString();
		String tit_riscontro_e = new StringBuffer(grassetto).append("RICEVUTA                    ").append(grassetto_chiu).toString();
		// Verification codes are printed only in mode "I". Each RISCONTRO vector must hold at
		// least two entries, and a blank first entry skips that block.
		if (tipoChiamata.equals("I")) {
			/* dati relativi a dichiarazione */
			Vector vritr = new Vector();
			vritr = DR.getDatoVettore( "RISCONTRO_DICH" );
			if (!((String)vritr.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(tit_riscontro_c).append((String)vritr.elementAt(0)).append(a_capo).toString(), rientro);								
				addRiga(new StringBuffer(tit_riscontro_d).append((String)vritr.elementAt(1)).append(a_capo).toString(), rientro);								
				addRiga(linea);
			}
			/* dati relativi al rilascio ricevuta */
			vritr = DR.getDatoVettore( "RISCONTRO_RIC" );
			if (!((String)vritr.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(tit_riscontro_c).append((String)vritr.elementAt(0)).append(a_capo).toString(), rientro);								
				addRiga(new StringBuffer(tit_riscontro_e).append((String)vritr.elementAt(1)).append(a_capo).toString(), rientro);								
				addRiga(linea);
			}
		}
			
		String data_ricev = DR.getDato( "NOTE_DATA_RICEV" );

		// Character 17 decides the closing wording: "Q" marks a rejection notice, and any other
		// value marks an acknowledgement of receipt.
		if (recordRQ.substring(17, 18).equals("Q")) {
			addRiga(new StringBuffer(a_capo).append("Comunicazione di scarto prodotta il ").append(data_ricev).toString());		
		}
		else {
			addRiga(new StringBuffer(a_capo).append("Comunicazione di avvenuto ricevimento prodotta il ").append(data_ricev).toString());				
		}
		
		if (recordRQ.substring(17, 18).equals("R")) {
			if (recordRQ.length() > 2000) {
				String altro = DR.getDato( "HASH_RICEVUTA" );
				if (!altro.equals("")) {
					new StringBuffer(altro2).append(a_capo).append(a_capo).append("Codice di riscontro della ricevuta: ").append(altro).toString();
				}
			}
		}
		// The final output is the type-specific text followed by all the lines collected in
		// TestoRiga.
		testo = testo1.toString();
	    testo1 = new StringBuffer();
	    testo1.append(testo);
	    testo1.append(TestoRiga.toString());
		return testo1.toString();
	}

	}

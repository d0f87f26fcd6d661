package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;
import java.util.Vector;

public class Ricevuta16 {
		
	protected StringBuffer TestoRiga;		// testo emergente finale
	private DatiRicevuta16 DR = new DatiRicevuta16();
	private String tipoChiamata = "E";
	private String chiamata730_PDF = "";


	public String getTestoInternet_ALL_730P(String recordP, String recordRQ){
		
		// This assigns shared static state on every call, before any record data is read.
		BaseTelem.currentSystem = 4;
		
		String testoRiceMOD730 = "";
		
		String _testoRiga = "";
		
		String testoHash = "";

		String testoSegnalazioni = "";
		
		String testoTmpSegnalazioni = "";
		
		StringBuffer corpo = new StringBuffer();

		// TestoRiga is rebuilt on every call and addRiga writes into it. The object therefore
		// holds per-call state, and one instance cannot build two receipts at the same time.
		TestoRiga = new StringBuffer();
		
		int colonnaEmergente = 2;
		
		chiamata730_PDF = "";
		
		// A caller type starting with "P730" is turned into plain "P" mode here, with the original
		// kept in chiamata730_PDF. This has to happen before the markup tokens below are picked,
		// so the "P" branch applies.
		if (tipoChiamata.startsWith("P730")){
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}
		
		// Testata ricevuta
		String _apice_s = "~2";
		String _apice_e = "~1";
		String _apice_s_sez = "~S";
		String _rt = "\n";

		// Mode "I" emits HTML emphasis and <br> line breaks. Any "P…" mode emits no markers. Every
		// other mode, including the default "E", keeps the ~2/~1/~S markers.
		if (tipoChiamata.equals("I")){
			_apice_s = "<strong>";
			_apice_e = "</strong>";
			_apice_s_sez = "";
			_rt = "<br>";
		}
		if (tipoChiamata.startsWith("P")){
			_apice_s = "";
			_apice_e = "";
			_apice_s_sez = "";
			_rt = "\n";
		}
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		boolean mostraTesto = true;
		DR.setTipoChiamata(tipoChiamata);

		String respCf = DR.getDato("RESP_CF");
		
		setTestataGenerale(recordRQ);


	// The model code sits at characters 27-29 of recordRQ, so the record must be at least 30
	// characters long. Each test is independent, so if more than one prefix matches, the later one
	// overwrites testoRiceMOD730. "U" catches every code starting with U, and "73" catches
	// 730-type codes.
	if(recordRQ.substring(27,30).toUpperCase().startsWith("IRA")) {
				testoRiceMOD730 = getTestoIRA(recordRQ);		
}

	if(recordRQ.substring(27,30).toUpperCase().startsWith("77")){
				testoRiceMOD730 = getTesto770(recordRQ);		
			}



    if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA")){
			testoRiceMOD730 = getTestoIva(recordRQ);		
		}
	
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC")){
		testoRiceMOD730 = getTestoComunicazioneIva(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("U")){
		testoRiceMOD730 = getTestoUNI(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CAP")){
		testoRiceMOD730 = getTestoComunicazioneConcordato(recordRQ);		
	}
	
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CCN")){
		testoRiceMOD730 = getTestoComunicazioneTassazione(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CTR")){
		testoRiceMOD730 = getTestoComunicazioneTassazione(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("IVD")){
		testoRiceMOD730 = getTestoComunicazioneIVD(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("SCE") || recordRQ.substring(27,30).toUpperCase().startsWith("SCS")||
			recordRQ.substring(27,30).toUpperCase().startsWith("SCC")||recordRQ.substring(27,30).toUpperCase().startsWith("SCP") ){
			testoRiceMOD730 = getTestoScelte(recordRQ);		
		}

	if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM")){
		testoRiceMOD730 = getTestoCNM(recordRQ);		
	}
				

if(recordRQ.substring(27,30).toUpperCase().startsWith("73")){
	testoRiceMOD730 = getTesto730(recordRQ,respCf);		
}


if(recordRQ.substring(27,30).toUpperCase().startsWith("AS1")){			
	testoRiceMOD730 = getTestoAiutiStato(recordRQ);		
}


if(recordRQ.substring(27,30).toUpperCase().startsWith("CUR")){
	testoRiceMOD730 = getTestoComunicazioneCUR(recordRQ);		
}


		if (mostraTesto){
				corpo.append(testoRiceMOD730);

				_testoRiga = corpo.toString();
		}

		// Riga separatrice delle sezioni
		_testoRiga = _rt + 
		"--------------------------------------------------------------------------------------" + _rt;
		
		String _testoRigaDatiContabili = 
		_apice_s + "                             DATI CONTABILI PRINCIPALI" + _apice_e + _rt + 
		" " + _rt;		
		
		String _testoRigaDatiPrincipali = 
		_apice_s + "                                 DATI PRINCIPALI" + _apice_e + _rt + 
		" " + _rt;		
		
		String _testoRigaSegnalazioni = 
		_apice_s + "                                      SEGNALAZIONI" + _apice_e + _rt;		
					
		String _testoRigaIrregolarita = 
		_apice_s + "                                       IRREGOLARITA'" + _apice_e + _rt +
		" " + _rt;
		
		
		String _testoRigaRiservata = 
		_apice_s + "                                       NOTE TECNICHE" + _apice_e + _rt +				
		_rt;
						
					
		// Testata tipo ricevuta
		String _testoRicevuta = _rt + _apice_s + "RICEVUTA DI PRESENTAZIONE   " + _apice_e; 		
		
	
		
	// The substring(27,32) checks need a record at least 32 characters long. The header block
	// (title, PERIMP, studies and indicators) is skipped for AS1, SC*, CAP, CCN, CTR and IVD.
	if (!recordRQ.substring(27,32).startsWith("AS1")) {
		if (!recordRQ.substring(27,32).startsWith("SC")) {
			if (!recordRQ.substring(27,32).startsWith("CAP")) {
			if (!recordRQ.substring(27,32).startsWith("CCN")) {
			if (!recordRQ.substring(27,32).startsWith("CTR")) {
			if (!recordRQ.substring(27,32).startsWith("IVD")) {	
						
			// 77x models get the "DATI PRINCIPALI" title. Every other model gets "DATI CONTABILI
			// PRINCIPALI".
			if (recordRQ.substring(27,30).startsWith("77"))
			addRiga(_testoRigaDatiPrincipali, colonnaEmergente);	
			else
			addRiga(_testoRigaDatiContabili, colonnaEmergente);

		
//***************************************************************************
//***************************************************************************

		String _tmpPerimp = "";

		if (!recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF") 
				&& !recordRQ.substring(27,30).startsWith("DEP")){
			_tmpPerimp = DR.getDato("PERIMP");
			if (!_tmpPerimp.equals("")){
				addRiga(_tmpPerimp,colonnaEmergente);
				addRiga(_rt,colonnaEmergente);
			}
		}

		String _tmpCodATT = "---";
		
		if(recordRQ.substring(27,30).equals("IVC")){
			String _codAtt = DR.getDato("COD_ATT");
			if (!_codAtt.trim().equals(""))
			  _tmpCodATT = _codAtt.trim();
			addRiga(_rt + "Codice attivita'  : " + _tmpCodATT,colonnaEmergente);
		}

		if (!recordRQ.substring(27,30).equals("SC") && !recordRQ.substring(27,30).equals("DEF") && !recordRQ.substring(27,30).equals("DEP")) {
			String _label = "";
			_tmpPerimp = DR.getDato("STUDISETTORE");
			if (!_tmpPerimp.equals("")) {
				_label = "Studi di settore  : ";
				addRiga(_rt + _label + _tmpPerimp,colonnaEmergente);
			}

			_tmpPerimp = DR.getDato("PARAMETRI");
			if (!_tmpPerimp.equals("")) {
				_label = "Parametri         : ";
				addRiga(_rt + _label + _tmpPerimp, colonnaEmergente);
			}

			_tmpPerimp = DR.getDato("INDICATORI");
			if (!_tmpPerimp.equals("")) {
				_label = "Indicatori        : ";
				addRiga(_rt + _label + _tmpPerimp, colonnaEmergente);
			}
			addRiga(_rt,colonnaEmergente);
		}


		if(recordRQ.substring(27,30).equals("730")){
		_tmpPerimp = DR.getDato("MOD730_4");
		if(!_tmpPerimp.equals("")){
			addRiga(_tmpPerimp,colonnaEmergente);
			addRiga(_rt + " " + _rt,colonnaEmergente);
		}
	}


//***************************************************************************
//***************************************************************************
			}
			}
			}
			}
			}
	}	
	
	String _tmpQuadriC = "";
	Vector _quadriCV = new Vector(); // x far andare a capo i quadri
	
	String _tmpQuadriCConiuge = "";
	
	String _tmpNel = "";
	
	// Quadri compilati
	if (!recordRQ.substring(27,32).startsWith("SC")) {
		if (!recordRQ.substring(27,32).startsWith("AS1")) {
			if (!recordRQ.substring(27,32).startsWith("INP")) {
			if (!recordRQ.substring(27,32).startsWith("CAP")) {
			if (!recordRQ.substring(27,32).startsWith("CCN")) {
			if (!recordRQ.substring(27,32).startsWith("CTR")) {
			if (!recordRQ.substring(27,32).startsWith("IVD")) {				
				
					boolean _stampaQuadri = true;
					
					if (recordRQ.substring(27,30).startsWith("IVC"))
				   		_stampaQuadri = false;
					
					// The order matters here: "U" turns the list off and then "UNR" turns it back
					// on. Moving the UNR test above the U test would hide the list for UNR.
					if (recordRQ.substring(27,30).startsWith("U"))
				   		_stampaQuadri = false;
					
					if (recordRQ.substring(27,30).startsWith("UNR"))
				   		_stampaQuadri = true;
		
				if (_stampaQuadri){
					_tmpQuadriC = DR.getDato("QUADRI_C");
					
					// The IVA flag at character 597 needs a record of at least 598 characters. The
					// equals("IVA") test runs first, so shorter records of other models never
					// reach that substring.
					if (recordRQ.substring(27,30).equals("IVA") && recordRQ.substring(597,598).equals("1"))
							_tmpQuadriC += "VO ";
					
					
					_tmpNel = _tmpQuadriC;
					
					// quadri del contribuente e del coniuge separati da '$'
					if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1") && !_tmpQuadriC.equals("")){
						if (_tmpQuadriC.lastIndexOf("$") != -1){
							_tmpNel = _tmpQuadriC.substring(0, _tmpQuadriC.lastIndexOf("$"));
							_tmpQuadriCConiuge = _tmpQuadriC.substring(_tmpQuadriC.lastIndexOf("$") + 1);
						} else {
							_tmpQuadriCConiuge = "";
						}
					}
					
					_quadriCV.removeAllElements();
					
					
					// A trimmed list longer than 64 characters is split into several lines by
					// contaCaratteri. A shorter list goes out as one line, taken from _tmpNel,
					// which for a 730 with spouse holds only the taxpayer part.
					if (!_tmpQuadriC.equals("")){
						if (_tmpQuadriC.trim().length()> 64)
							_quadriCV = contaCaratteri(_tmpQuadriC.trim(),64);
						else{
							_quadriCV.addElement(_tmpNel);
						}
					}
					else
					{
						// For 77S an empty list prints nothing, so _quadriCV stays empty and the
						// loop below writes no line.
						if (!recordRQ.substring(27,30).equals("77S"))
							_quadriCV.addElement("non esistono quadri compilati");
					}

					// This branch reads element 0 directly, so it relies on the vector never being
					// empty for a 730. An empty list has already added the "non esistono" text.
					if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1")){
						addRiga("Quadri compilati dal contribuente : " + _quadriCV.elementAt(0).toString() + _rt,colonnaEmergente);
						if (_tmpQuadriCConiuge.equals("")){
							addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + _rt,colonnaEmergente);
						} else {
							addRiga("Quadri compilati dal coniuge      : " + _tmpQuadriCConiuge + _rt,colonnaEmergente);
						}
					} else {
						if (_quadriCV.size()> 0)
							for (int i=0; i<_quadriCV.size(); i++){
								// The follow-on lines are indented 20 spaces, the width of "Quadri
								// compilati  : ", so the codes line up in one column.
								if (i == 0)
									addRiga("Quadri compilati  : " + _quadriCV.elementAt(i).toString() + _rt,colonnaEmergente);
								else
									addRiga("                    " + _quadriCV.elementAt(i).toString() + _rt,colonnaEmergente);
							}
					}
	
					}
			}		
			}
			}
			}
			}
			}
	}
	
	// Quadri dichiarati solo su IVA
	
	if (recordRQ.substring(27,30).equals("IVA")){
	
			String _tmpQuadrid = DR.getDato("QUADRI_D");
			Vector _quadriDV = new Vector(); // x far andare a capo i quadri
			_quadriDV.removeAllElements();
			if (!_tmpQuadrid.equals("")){
				if (_tmpQuadrid.trim().length()> 64)
					_quadriDV = contaCaratteri(_tmpQuadrid.trim(), 64);
				else
					_quadriDV.addElement(_tmpQuadrid);
			}
			else
			{
				_quadriDV.addElement("non esistono quadri dichiarati");
			}
			
			// The same 64-character wrapping and 20-space continuation indent apply to the
			// declared-quadri list.
			for (int i=0; i<_quadriDV.size(); i++){
				if (i == 0)
					addRiga("Quadri dichiarati : " + _quadriDV.elementAt(i).toString() + _rt,colonnaEmergente);
				else
					addRiga("                    " + _quadriDV.elementAt(i).toString() + _rt,colonnaEmergente);
			}
	
	}


	// Dati contabili
	if (!recordRQ.substring(27,32).startsWith("SC")) {
		if (!recordRQ.substring(27,32).startsWith("AS1")) {
		if (!recordRQ.substring(27,32).startsWith("CAP")) {
		if (!recordRQ.substring(27,32).startsWith("CCN")) {
		if (!recordRQ.substring(27,32).startsWith("CTR")) {
		if (!recordRQ.substring(27,32).startsWith("IVD")) {
				
		Vector _datiContV = new Vector(); // x far andare a capo i dati cont
		
		
		// DEF and DEP print the condono accounting data in place of DATI_CONT. Lines after the
		// first are prefixed with a line break.
		if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")){
			_datiContV  = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (_datiContV.size() != 0){
				for (int i=0; i<_datiContV.size(); i++){
					if (i == 0)
						addRiga((String) _datiContV.elementAt(i),colonnaEmergente);
					else
						addRiga(_rt + (String) _datiContV.elementAt(i),colonnaEmergente);
				}
			}
		}
		
		if (!recordRQ.substring(27,30).startsWith("77") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP")){
			_datiContV  = DR.getDatoVettore("DATI_CONT");
			
			
			System.out.println("datiCont.size()" + _datiContV.size());
			
			// An empty DATI_CONT ends the whole method with an empty string. Nothing built so far
			// is returned, including the header, the quadri and the separator.
			if (_datiContV.size() == 0){
				return "";
			}
			
			for (int i=0; i<_datiContV.size(); i++){
				if (i == 0)
					addRiga((String) _datiContV.elementAt(i),colonnaEmergente);
				else
					addRiga(_rt + (String) _datiContV.elementAt(i),colonnaEmergente);
			}
		
		}
		addRiga(_testoRiga,colonnaEmergente);

		}		
		}
		} 	
		}
		} 	
	}
	
	
	// Modelli SC: scelte
	
	if (recordRQ.substring(27,32).startsWith("SC")) {
		

		Vector _scelteV  = new Vector();

		// SCP reads its own choice list. Every other SC* model reads SCELTA_SCE.
		if (recordRQ.substring(27,32).startsWith("SCP"))
			_scelteV  = DR.getDatoVettore("SCELTA_SCP");
		else
			_scelteV  = DR.getDatoVettore("SCELTA_SCE");
		
		for (int i=0; i<_scelteV.size(); i++){
			addRiga(_rt + (String) _scelteV.elementAt(i),colonnaEmergente);
		}
		
	
		addRiga(_testoRiga);

	}			

		
	/*
	 * STAMPA IRREGOLARITA' E SEGNALAZIONI
	 */
	
//***************************************************************************
//***************************************************************************		
	

		Vector _irreg = new Vector();
		
		_irreg = DR.getDatoVettore("IRREG");
		
		if (_irreg.size() > 0){
			
			// This marker is added through the one-argument addRiga, not aligned to the column. It
			// comes right before the irregularities section.
			addRiga("\n@#");
											
			addRiga(_apice_s_sez + _testoRigaIrregolarita,colonnaEmergente);
				
			for (int i=0; i<_irreg.size(); i++){
				addRiga((String) _irreg.elementAt(i) + _rt,colonnaEmergente);
			}
				
			addRiga(_testoRiga);
					
			}
		
		Vector _segnal = new Vector();

		_segnal  = DR.getDatoVettore("SEGNAL");
		
		if (_segnal.size() != 0){
			for (int i=0; i<_segnal.size(); i++){
				if (i == 0)
					testoTmpSegnalazioni += (String) _segnal.elementAt(i);
				else
					testoTmpSegnalazioni += _rt + (String) _segnal.elementAt(i);	
			}
		}
		
		
		// The segnalazioni section is written only when the joined messages contain something
		// other than blanks.
		if (!testoTmpSegnalazioni.trim().equals("")){
			
			addRiga(_apice_s_sez + _testoRigaSegnalazioni,colonnaEmergente);
			
			if (!testoTmpSegnalazioni.trim().equals(""))
				testoSegnalazioni += _rt;
			if (!testoTmpSegnalazioni.trim().equals(""))
				testoSegnalazioni += _apice_s_sez;
					
			testoSegnalazioni += testoTmpSegnalazioni;
			
			addRiga(testoSegnalazioni,colonnaEmergente);
				
			addRiga(_testoRiga);
				
			}



		String _centroServ = DR.getDato("CENTRO_SERVIZIO");
		if (!_centroServ.trim().equals(""))
			addRiga(_rt + _centroServ + _rt,colonnaEmergente);
		 

	String _datiBanca = DR.getDato("DATI_BANCA");
	if (!_datiBanca.trim().equals(""))
	addRiga(_rt + _datiBanca + _rt,colonnaEmergente);
	
	
	String _riscontroIntest = _apice_s + "CODICE DI RISCONTRO DELLA   " + _apice_e; 		
	String _riscontroDichiaraz = _apice_s + "DICHIARAZIONE               " + _apice_e; 		
	String _riscontroRicevuta = _apice_s + "RICEVUTA                    "  + _apice_e; 		

	if (tipoChiamata.equals("I")){
		Vector _riscontro = new Vector();
		   
	     _riscontro  = DR.getDatoVettore("RISCONTRO_DICH");
	     // This reads elements 0 and 1 without a size check, so it expects DatiRicevuta16 to
	     // return at least two entries for each riscontro key in mode "I".
	     if (!((String) _riscontro.elementAt(0)).trim().equals(""))
		    {
		    	addRiga(_riscontroIntest + (String) _riscontro.elementAt(0) + _rt,colonnaEmergente);
			 	addRiga(_riscontroDichiaraz + (String) _riscontro.elementAt(1) + _rt,colonnaEmergente);
			 	addRiga(_testoRiga);
		    }
	
	     _riscontro  = DR.getDatoVettore("RISCONTRO_RIC");
	     if (!((String) _riscontro.elementAt(0)).trim().equals(""))
		    {
		    	addRiga(_riscontroIntest + (String) _riscontro.elementAt(0) + _rt,colonnaEmergente);
			 	addRiga(_riscontroRicevuta + (String) _riscontro.elementAt(1) + _rt,colonnaEmergente);
			 	addRiga(_testoRiga);
		    }
	}
	
	
	String _notaData = DR.getDato("NOTE_DATA_RICEV");
	
	// Character 17 of recordRQ gives the receipt kind: "Q" prints the rejection wording, and
	// anything else prints the receipt-of-delivery wording.
	if (recordRQ.substring(17,18).equals("Q")) // scarto vero
		addRiga(_rt + "Comunicazione di scarto prodotta il " + _notaData);
	else
		addRiga(_rt + "Comunicazione di avvenuto ricevimento prodotta il " + _notaData);
	
	if (recordRQ.substring(17,18).equals("R")){
			// The receipt hash is read only for "R" records longer than 2500 characters.
			if (recordRQ.length()>2500){ 
				String _tmpHashRic = DR.getDato("HASH_RICEVUTA");
				if(!_tmpHashRic.equals("")){
						testoHash += _rt + _rt + "Codice di riscontro della ricevuta: " + _tmpHashRic;
				
				}
			
			}
		}


	// The final text is the model body from corpo followed by everything added through addRiga.
	_testoRiga = corpo.toString()+TestoRiga.toString();
	
	return _testoRiga;
	}


}

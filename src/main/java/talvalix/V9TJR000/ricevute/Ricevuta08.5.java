package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta08{

	/**
	 * Compone il testo completo della ricevuta a partire dal record P e dal record R/Q.
	 */
	public String getTestoCompleto(String recordP,String recordRQ,ContatoriRicevute contatoriRicevut,Integer intRiep){
		// This sets a static field of BaseTelem, so it affects every user of that class, not only
		// this receipt.
		finanze.IDTE.generale2008.BaseTelem.currentSystem = 4;
		int flagFront=0;
		int flagSub=0;
		String testoCompleto = "";
		String testoStringaCompleto = "";
		String TestoRiep = "";
		String TestoRepart = "";
		StringBuffer TestoFront = new StringBuffer();
		StringBuffer workRiep = new StringBuffer();
		TestoRiga = new StringBuffer();
		int intCasoCall=intRiep.intValue();
		ctrRighe = 0;
		contatoriRicevut.increaseRicevuteSelezionate();
		boolean lbl_Errata = false;
		// A version check result of -9 rejects the receipt before any field is read. It counts as
		// erroneous and an empty string is returned.
		if(controllaVersione(recordP) == -9){
			contatoriRicevut.increaseRicevuteErrate();
			return TestoRiep;
		}
		String denom = "";
		// recordRQ must be at least 605 characters long, because position 604 is read further on.
		// A shorter record makes substring throw StringIndexOutOfBoundsException.
		String codFis = recordRQ.substring(38,54).trim();
		String cognDenomCompleta = recordRQ.substring(77,137);
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		String dataInvio = "";
		String protocolloInvio = "";
		String respCF = DR.getDato("RESP_CF");	
		String respTipo = DR.getDato("RESP_TIPO");	
		String respDenom = DR.getDato("RESP_DENOM");	
		String respProg = DR.getDato("RESP_PROG");	
	 	boolean conFrontespizio = true;
	 	boolean conRigheTesto = true;
		// When options are set, element 0 must be a Boolean for the title page and element 1 a
		// Boolean for the text lines. Any other type throws ClassCastException.
		if(VOpzioni!=null){
			conFrontespizio =((Boolean)VOpzioni.elementAt(0)).booleanValue();
			conRigheTesto = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}
		// Gestione delle persone fisiche
		if (!cognDenomCompleta.equals("")) {
			// A 16-character fiscal code marks a natural person. For one, the first 24 characters
			// of the name field are the surname and the rest the given name, joined by a single
			// space. For example "ROSSI" padded to 24 plus "MARIO" gives "ROSSI MARIO".
			if(codFis.trim().length() == 16){
				denom = (new StringBuffer(cognDenomCompleta.substring(0,24).trim())).append(" ").append(cognDenomCompleta.substring(24).trim()).toString();
			}else{
				denom = cognDenomCompleta.trim();
			}
		}
		controllaStringa(denom);
		setTestataGenerale(recordRQ);
		String recordQ = recordRQ;
		// The model type is the three characters at positions 27 to 29. Each test is an
		// independent if, so when several prefixes could match, the last matching one wins.
		if(recordRQ.substring(27,30).toUpperCase().startsWith("77")){
			TestoRiep = getTesto770(recordQ);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA")){
			TestoRiep = getTestoIva(recordQ);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC")){
			TestoRiep = getTestoComunicazioneIva(recordQ);
		}	
		if(recordRQ.substring(27,30).toUpperCase().startsWith("730")){
			TestoRiep = getTesto730(recordQ, respCF);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("U")){
			TestoRiep = getTestoUNI(recordQ);		
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM")){
			TestoRiep = getTestoCNM(recordQ);		
		}
		// Gestione dell'intestazione singola, facciata intestazione 
		subHeader = new Vector();
		daPagH2   = new Vector();
		String modifPagina = "";
		// Without a title page, the "~S" marker is put before the header row.
		if(!conFrontespizio){
			modifPagina = "~S";
		}
		if(conFrontespizio){
			TestoFront.append(TestoRiep);
			if(flagFront==0){
				flagFront=1;
				setSubHeaderFrontespizio(recordRQ);
			}
		}
		addRiga(new StringBuffer(modifPagina).append(getTestata(recordRQ)).toString(),intCasoCall);
		String strLinea     ="\n--------------------------------------------------------------------------------------\n";
		String strSubDatiCntEvidIni     ="                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String strSubDatiCntEvidIni_770     ="                                 ~2DATI PRINCIPALI~1\n\n";
		String strSubDatiSegnalIni  ="                                      ~2SEGNALAZIONI~1\n\n";
		String strDatiIrrIni        ="                                       ~2IRREGOLARITA'~1\n\n";
		String strDatiRicevutaEvidIni="\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String strSubRrcv_DataEvid = ""; 
		String strSubRrcv_ProtEvid = ""; 
		addRiga(getSezione1(recordRQ),intCasoCall);
		if(flagSub==0){
			flagSub = 1;
			setSubHeader(recordRQ);
		}
		dataInvio = "";
		protocolloInvio = "";
		// il carattere 604 indica da dove leggere data e protocollo di invio
		if(recordRQ.substring(604,605).trim().equals("1")){
			if((!recordRQ.substring(66,74).trim().equals("")) && ((!recordRQ.substring(66,74).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(66,68))).append("/").append(recordRQ.substring(68,70)).append("/").append(recordRQ.substring(70,74)).toString();
			}			
		}else if(recordRQ.substring(604,605).trim().equals("2")){
			if((!recordRQ.substring(368,376).trim().equals("")) && ((!recordRQ.substring(368,376).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(368,370))).append("/").append(recordRQ.substring(370,372)).append("/").append(recordRQ.substring(372,376)).toString();
			}			
			if(!recordRQ.substring(355,380).trim().equals("")){
				protocolloInvio = recordRQ.substring(355,380).trim();
			}			
		}else if(recordRQ.substring(604,605).trim().equals("3")){
			if((!recordRQ.substring(365,373).trim().equals("")) && ((!recordRQ.substring(365,373).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(365,367))).append("/").append(recordRQ.substring(367,369)).append("/").append(recordRQ.substring(369,373)).toString();
			}			
			if(!recordRQ.substring(355,373).trim().equals("")){
				protocolloInvio = recordRQ.substring(355,373).trim();
			}			
		}
		if(recordRQ.substring(604,605).trim().equals("0") || recordRQ.substring(604,605).trim().equals("")){
		}else{
			if(! dataInvio.trim().equals("")){
				strSubRrcv_DataEvid = (new StringBuffer("Data ").append(dataInvio)).toString();
			}
			if(!protocolloInvio.trim().equals("")){
				strSubRrcv_ProtEvid = (new StringBuffer("Protocollo n.").append(protocolloInvio)).toString();
			}
			// The "RICEVUTA DI PRESENTAZIONE" row appears only for sources 2 and 3. Source 1
			// produces a date string that is never printed.
			if(recordRQ.substring(604,605).trim().equals("3") || recordRQ.substring(604,605).trim().equals("2")){
				addRiga(new StringBuffer(strDatiRicevutaEvidIni).append(strSubRrcv_DataEvid).append(" ").append(strSubRrcv_ProtEvid).toString(),intCasoCall);
			}
		}		
		addRiga(strLinea,intCasoCall);
		// intestazione specifica per modello 770
		if(recordRQ.substring(27,30).startsWith("77")){
			addRiga(strSubDatiCntEvidIni_770,intCasoCall);
		}else{
			addRiga(strSubDatiCntEvidIni,intCasoCall);
		}
		String appo1;
		String strAppo = "";

		if(!(recordRQ.substring(27,30).startsWith("EL") ||  recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP"))) {
			String txtPerImp = DR.getDato("PERIMP");
			if(!txtPerImp.equals("")){
				if(recordRQ.substring(27,30).equals("IVC")){
					addRiga(new StringBuffer("Anno di imposta   : ").append(txtPerImp).toString(),intCasoCall);
				}else{
					addRiga(txtPerImp,intCasoCall);
				}
			}
		}
		// codice attivita' solo per la comunicazione IVA
		strAppo = "---";
		if(recordRQ.substring(27,30).equals("IVC")){
			appo1 = DR.getDato("COD_ATT");
			if(!appo1.trim().equals("")){
				strAppo = appo1.trim();
			}
			addRiga(new StringBuffer("\nCodice attivita'  : ").append(strAppo).toString(),intCasoCall);
		}
		if(!recordRQ.substring(27,30).equals("CNM")){
			strAppo = "";
			appo1 = DR.getDato("STUDISETTORE");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nStudi di settore  : ").append(appo1).toString(),intCasoCall);
			}
			strAppo = "";
			appo1 = DR.getDato("PARAMETRI");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nParametri         : ").append(appo1).toString(),intCasoCall);
			}
			strAppo = "";
			appo1 = DR.getDato("INDICATORI");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nIndicatori        : ").append(appo1).toString(),intCasoCall);
			}
		}
		// se 730 la frase dopo i dati dell'anno e prima quella per l'otto x mille
		if(recordRQ.substring(27,30).equals("730")){
			strAppo = "";
			appo1 = DR.getDato("MOD730_4");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\n\n").append(appo1).toString(),intCasoCall);
			}
		}
		// scelte per l'otto e il cinque per mille solo per 730 e UNI
		addRiga("\n",intCasoCall);
		String appo = "";
		if(tipoChiamata.equals("E")){
			strAppo = "";
			if(recordRQ.substring(27,30).equals("730")){
				appo = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga(new StringBuffer("\n       DICHIARANTE: ").append(appo).toString(),intCasoCall);
				if(recordRQ.substring(247,248).equals("1")){
					appo = DR.getDato("SCELTA2");
					addRiga(new StringBuffer("\n       CONIUGE    : ").append(appo).toString(),intCasoCall);
				}
				addRiga("\n",intCasoCall);
				appo = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");		
				addRiga(new StringBuffer("\n       DICHIARANTE: ").append(appo).toString(),intCasoCall);
				if(recordRQ.substring(247,248).equals("1")){
					appo = DR.getDato("SCELTA_5MILLE2");
					addRiga(new StringBuffer("\n       CONIUGE    : ").append(appo).toString(),intCasoCall);
				}
				addRiga("\n\n",intCasoCall);
			}
			if(recordRQ.substring(27,30).equals("UNI")){
				appo = DR.getDato("SCELTA1");
				addRiga(new StringBuffer("\nScelta per la destinazione dell'otto per mille dell'IRPEF: ").append(appo).toString(),intCasoCall);
				addRiga("\n",intCasoCall);
				appo = DR.getDato("SCELTA_5MILLE1");
				addRiga(new StringBuffer("\nScelta per la destinazione del cinque per mille dell'IRPEF: ").append(appo).toString(),intCasoCall);
				addRiga("\n\n",intCasoCall);
			}
		}
		// I quadri	compilati
		String d1 = "";
		String d2 = "";
		String appoC = "";
		Vector appoV1 = new Vector();
		int flagCntVwnc=1;
		// IVC and models starting with "U" skip the filled-in sections, except UNR, which is
		// switched back on by the later check. Keep this order.
		if(recordRQ.substring(27,30).startsWith("IVC")){
			flagCntVwnc=0;
		}		
		if(recordRQ.substring(27,30).startsWith("U")){
			flagCntVwnc=0;
		}				
		
		if(recordRQ.substring(27,30).startsWith("UNR")){
			flagCntVwnc=1;
		}				

		if(flagCntVwnc==1){
		d1 = DR.getDato("QUADRI_C");
		if(recordRQ.substring(27,30).equals("IVA") &&
				recordRQ.substring(597,598).equals("1")){
			d1 = d1 + "VO ";
		}
		String appo2="";
		appoC = d1;
		// per il 730 con coniuge i quadri del coniuge seguono l'ultimo "$"
		if(recordRQ.substring(27,30).equals("730")){
			if(recordRQ.substring(247,248).equals("1")){
				if(!d1.equals("")){
					if(d1.lastIndexOf("$") != -1){
						appoC = d1.substring(0, d1.lastIndexOf("$"));
						appo2 = d1.substring(d1.lastIndexOf("$") + 1);
					}
					else{
						appo2 = "";
					}
				}
			}
		}
		appoV1.removeAllElements();
		if(!d1.equals("")){
			// Lists longer than 64 characters are split by contaCaratteri on the full trimmed d1.
			// Only shorter lists use appoC, which has the spouse part removed.
			if (d1.trim().length() > 64){
				appoV1 = contaCaratteri(d1.trim(),64);
			}else{
				appoV1.addElement(appoC);
			}
		}else if(!recordRQ.substring(27,30).equals("77S")){
			appoV1.addElement("non esistono quadri compilati");
		}
		
		if(recordRQ.substring(27,30).equals("730")){
			if(recordRQ.substring(247,248).equals("1")){
				addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(appoV1.elementAt(0).toString()).append("\n").toString(),intCasoCall);
				if(appo2.equals("")){
					appo2 = appo2 + "non esistono quadri compilati";
				}
				addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(appo2).append("\n").toString(),intCasoCall);
			}
			else{
				if(appoV1.size()>0){
					for(int iq=0;iq<appoV1.size();iq++){
						if(iq == 0 ){
							addRiga(new StringBuffer("Quadri compilati  : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
						}
						else{
							addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
						}
					}
				}
			}				
		}
		else{
			if(appoV1.size()>0){
				for(int iq=0;iq<appoV1.size();iq++){
					if(iq == 0 ){
						addRiga(new StringBuffer("Quadri compilati  : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
					}
					else{
						addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
					}
				}
			}
		}
		}
		if(recordRQ.substring(27,30).equals("IVA")){
			d1 = DR.getDato("QUADRI_D");
			appoV1.removeAllElements();
			if(!d1.equals("")){
				if (d1.trim().length() > 64){
					appoV1 = contaCaratteri(d1.trim(),64);
				}else{
					appoV1.addElement(d1);
				}
			}else{
				appoV1.addElement("non esistono quadri dichiarati");
			}
			for(int iq=0;iq<appoV1.size();iq++){
				if(iq == 0 ){
					addRiga(new StringBuffer("Quadri dichiarati : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
				}else{
					addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
				}
			}	
		}
		Vector appoV = new Vector(); 
		// Dati contabili principali
		// FRONTESPIZIO TESTATA
		if(!recordRQ.substring(27,30).startsWith("77")){
		appoV = DR.getDatoVettore("DATI_CONT");
		// For anything other than 770, an empty list of accounting data marks the receipt as
		// erroneous. Preview case 1 returns an empty string, and other cases return the error
		// receipt text.
		if(appoV.size()==0){
			String TestoWRong = "";
			// FRONTESPIZIO PREVIEW ERRATA
			if(intCasoCall==1){
				TestoWRong = "";
			}
			else{
				TestoWRong = this.getTestoRicevutaErrata(recordRQ);
			}
			contatoriRicevut.increaseRicevuteErrate();
			return TestoWRong;
		}else{
			for(int iq=0;iq<appoV.size();iq++){
				if(iq == 0 ){
					addRiga((String)appoV.elementAt(iq),intCasoCall);
				}
				else{
					addRiga((new StringBuffer("\n").append((String)appoV.elementAt(iq))).toString(),intCasoCall);
				}
			}			
		}
		}
		addRiga(strLinea,intCasoCall);
		appoV = DR.getDatoVettore("IRREG");
		if(appoV.size()>0){
			// If the first irregularity entry reads "ERRORE", the receipt is treated as erroneous
			// in the same way as missing accounting data.
			if(((String)appoV.elementAt(0)).trim().equals("ERRORE")){
				String TestoWRong = "";
				// FRONTESPIZIO PREVIEW ERRATA
				if(intCasoCall==1){
					TestoWRong = "";
				}
				else{
					TestoWRong = this.getTestoRicevutaErrata(recordRQ);
				}
				contatoriRicevut.increaseRicevuteErrate();
				return TestoWRong;
			}
			addRiga((new StringBuffer("~S").append(strDatiIrrIni)).toString(),intCasoCall);
			for(int iq=0;iq<appoV.size();iq++){
				addRiga((new StringBuffer(((String)appoV.elementAt(iq)).trim()).append("\n")).toString(),intCasoCall);
			}
			addRiga(strLinea);
		}
	
		if(!recordRQ.substring(27,30).startsWith("EL")){
		String testoSegnal = "";
		appoV = new Vector();
		appoV = DR.getDatoVettore("SEGNAL");
		appo = "";
		if(appoV.size()!=0){
			for(int iq=0;iq<appoV.size();iq++){
				if(iq == 0 ){
					testoSegnal = testoSegnal +  ((String)appoV.elementAt(iq));
				}else{
					testoSegnal = testoSegnal + "\n" + ((String)appoV.elementAt(iq));
				}
			}			
		}
		// Le segnalazioni sono una per riga
		if(!testoSegnal.trim().equals("")){
			addRiga((new StringBuffer("~S").append(strSubDatiSegnalIni)).toString(),intCasoCall);		
			if(!testoSegnal.trim().equals("")){
				TestoRepart = TestoRepart + "\n";
			}
			if(!testoSegnal.trim().equals("")){
				appo = "~S";
			}
			addRiga((new StringBuffer(TestoRepart).append(appo).append(testoSegnal)).toString(),intCasoCall);
			addRiga(strLinea);
		}
		}
		
		String strIntermed;
		strIntermed    = DR.getDato("CENTRO_SERVIZIO");
		if(!strIntermed.trim().equals("")){
			testoStringaCompleto = testoStringaCompleto + "\n" + strIntermed + "\n";
		}
		String strBanca;
		strBanca = DR.getDato("DATI_BANCA");
		if(!strBanca.trim().equals("")){
			testoStringaCompleto = testoStringaCompleto + "\n" + strBanca + "\n";
		}
		String  noteDataRicev;
		noteDataRicev=DR.getDato("NOTE_DATA_RICEV");
		String testoDataRicev = "";
	//DATI RICEVUTA
		// il carattere 17 distingue la comunicazione di scarto dalla ricevuta
		if(recordRQ.substring(17,18).equals("Q")){
			testoDataRicev = (new StringBuffer(testoStringaCompleto).append("\nComunicazione di scarto prodotta il ").append(noteDataRicev)).toString();
		}else{
			testoDataRicev = (new StringBuffer(testoStringaCompleto).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(noteDataRicev)).toString();
		}
		
		if(recordRQ.substring(17,18).equals("R")) {
			// The check code is added only to "R" records longer than 2000 characters.
			if(recordRQ.length() > 2000){
				String strCodRiscontro="";
				strCodRiscontro=DR.getDato("HASH_RICEVUTA");
			  	testoDataRicev = (new StringBuffer(testoDataRicev).append("\n\nCodice di riscontro della ricevuta: ").append(strCodRiscontro)).toString();
			}
		}
		
		addRiga((new StringBuffer("~S").append(testoDataRicev).append("\n~S")).toString(),intCasoCall);
		contatoriRicevut.increaseRicevuteStampate();
		if(conFrontespizio){
			testoCompleto = TestoFront.toString();			
		}
		// When both parts are requested, "@#" on its own line separates the title page text from
		// the receipt lines.
		if(conRigheTesto){
			if(conFrontespizio){
				testoCompleto = (new StringBuffer(testoCompleto)).append("\n@#\n").toString();
			}
			testoCompleto = (new StringBuffer(testoCompleto)).append(TestoRiga.toString()).toString();
		}
	 // Failures from writing the work file or from the section separation are caught and
	 // discarded, so the caller then receives the unseparated text already held in testoCompleto.
	 try{ 
		 	// il testo passa da un file di lavoro per la separazione in sezioni
		 	if(intCasoCall != 1){
				BufferedWriter wrTmp;
				wrTmp = new BufferedWriter(new FileWriter(fileNamePrint ));
				wrTmp.write(testoCompleto);
				wrTmp.close();
				talvalix.V9TJU000.utility.SectionSeparator sS = new talvalix.V9TJU000.utility.SectionSeparator(fileNamePrint, daPagH2, subHeader,false);
				if(intCasoCall==3){
					sS.setFormatoPDF(true);
				}else{
					sS.setFormatoPDF(false);
				}
				testoCompleto = sS.exec();
				File fltmp = new File(fileNamePrint);
				fltmp.delete();
				// subHeader and daPagH2 are static, so every instance shares them. They are reset
				// here to two null entries after separation, and at the start of each call, so the
				// next receipt starts with clean headers.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
		 	}
	 }catch(Throwable e){
	 }
	 return testoCompleto;
	}
	protected StringBuffer TestoRiga;
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2   = null;
	protected int ctrRighe = 0;
	/**
	 * contiene le informazioni delle opzioni da passare alla procedura di stampa
	 */
	protected static Vector VOpzioni = null;
	/**
	 * nome del file di lavoro interno alla procedura di conversione alla stampa PDL
	 */
	private String fileNamePrint = "ftstam";
	private DatiRicevuta08 DR = new DatiRicevuta08();
	private String tipoChiamata="E";
}

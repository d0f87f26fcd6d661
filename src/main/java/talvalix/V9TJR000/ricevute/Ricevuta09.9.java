package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.BaseTelem;
import java.util.Vector;

/**
 * Builds the text of a receipt from fixed-width records. tipoChiamata selects the markup: "I"
 * gives HTML tags and "<br>", a value starting with "P" gives plain text, and anything else keeps
 * the "~2"/"~1"/"~S" control codes.
 */
public class Ricevuta09 {
    protected StringBuffer TestoRiga;

    private DatiRicevuta09 DR = new DatiRicevuta09();
	/**
	 * Nothing in this class reassigns the field, so every method here renders in the "E" style,
	 * with "~" control codes, the header and the final row.
	 */
	private String tipoChiamata = "E";
   
   /**
    * Sets the static BaseTelem.currentSystem to 4 before loading data. This is visible to every
    * other user of that class.
    */
   public String getTestoInternet_INPDAP_old(String RecordP,String RecordRQ){
   BaseTelem.currentSystem=4;
	String righeIniziali ="";
	String righeIRA      ="";
	String righeIndietro ="";
	String righeForm     ="";
	StringBuffer sb = new StringBuffer();
	TestoRiga = new StringBuffer();
	int tabInizio = 2;
	String tag_T = "~2";
	String tag_NT = "~1";
	String tag_P = "~S";
	String nl = "\n";

	if (tipoChiamata.equals("I")) {
		tag_T = "<strong>";
		tag_NT = "</strong>";
		tag_P = "";
		nl = "<br>";
	}
	if (tipoChiamata.startsWith("P")) {
		tag_T = "";
		tag_NT = "";
		tag_P = "";
		nl = "\n";
	}

	// The records must be loaded and the call type set before any getDato or getDatoVettore lookup
	// in this method.
	DR.setRecordP(RecordP);
	DR.setRecordR_Q(RecordRQ);

	DR.setTipoChiamata(tipoChiamata);

    String PrimaVirgolaINPDAP = DR.getDato("RESP_CF");
    int tipoCasa = 1;
	setTestataGenerale(RecordRQ);
	String comunicazioneINPDAP = getTestoComunicazioneINPDAP(RecordP,RecordRQ);

	// tipoCasa is always 1, so the INPDAP communication text is always placed before the collected
	// rows.
	if (tipoCasa!=0)  sb.append(comunicazioneINPDAP);

	String tipoRiga = nl + "--------------------------------------------------------------------------------------" + nl;

	// titoli delle sezioni
	String titoloContabili = tag_T+"                             DATI CONTABILI PRINCIPALI"+tag_NT+nl+" "+nl;
	String titoloPrincipali = tag_T+"                                 DATI PRINCIPALI"+tag_NT+nl+" "+nl;
	String titoloSegnal = tag_T+"                                      SEGNALAZIONI"+tag_NT+nl+" "+nl;
	String titoloIrreg = tag_T+"                                       IRREGOLARITA'"+tag_NT+nl+" "+nl;
	String titoloNote = tag_T+"                                       NOTE TECNICHE"+tag_NT+nl+nl;
	String titoloRicevuta = nl+tag_T+"RICEVUTA DI PRESENTAZIONE   "+tag_NT;

    // Irregolarita'
    Vector appV = DR.getDatoVettore("IRREG");
    // getDatoVettore must not return null here, because size() is called on the result directly.
    if (appV.size()>0) {
      addRiga(tag_P+titoloIrreg, tabInizio);
      for (int k = 0; k < appV.size(); k++){
	   addRiga((String)appV.elementAt(k)+nl, tabInizio);
	  }
      addRiga(tipoRiga);
    }
    // Segnalazioni
     	Vector appVS = new Vector();
	    appVS = DR.getDatoVettore("SEGNAL");
		String BS = "";
		String tagSegnal = "";
	    if (appVS.size()!=0) {
	    for (int k = 0; k < appVS.size(); k++) {
	       // Warnings are joined with nl between them, with no leading separator. For example,
	       // ["A","B"] gives "A\nB".
	       if (k==0)  BS = BS + (String)appVS.elementAt(k);
	       else BS = BS + nl +(String)appVS.elementAt(k);
        }
	    }
    // The section is skipped when the joined warnings are blank, even if the vector holds only
    // whitespace entries.
    if (!BS.trim().equals("")) {
      addRiga(tag_P+titoloSegnal, tabInizio);
      if (!BS.trim().equals("")) righeForm = righeForm + nl;
      if (!BS.trim().equals("")) tagSegnal = tag_P;
      addRiga(righeForm+tagSegnal+BS, tabInizio);
      addRiga(tipoRiga);
    }

    // centro servizio
    String Servizio =DR.getDato("CENTRO_SERVIZIO");
    if (!Servizio.trim().equals(""))  addRiga(nl +Servizio+  nl, tabInizio);

    String DatiBanca =DR.getDato("DATI_BANCA");
    if (!DatiBanca.trim().equals("")) addRiga(nl +DatiBanca + nl, tabInizio);

    // codici di riscontro
    String RisConQuadri = tag_T+"CODICE DI RISCONTRO DELLA   "+ tag_NT;
    String DichQuadri   = tag_T+"DICHIARAZIONE               "+ tag_NT;
    String RicQuadri    = tag_T+"RICEVUTA                    "+ tag_NT;

   if (tipoChiamata.equals("I")){
     Vector appVRiscontro_DICH = new Vector();
     appVRiscontro_DICH = DR.getDatoVettore("RISCONTRO_DICH");
	    // Reached only for "I" calls. Each check-code vector must hold at least two elements, or
	    // elementAt throws ArrayIndexOutOfBoundsException. A blank first element suppresses both
	    // lines and the separator.
	    if (!((String)appVRiscontro_DICH.elementAt(0)).trim().equals("")){
	      addRiga(RisConQuadri+(String)appVRiscontro_DICH.elementAt(0)+nl, tabInizio);
          addRiga(DichQuadri+(String)appVRiscontro_DICH.elementAt(1)+ nl, tabInizio);
          addRiga(tipoRiga);
        }
        
    Vector appVRiscontro_RIC = new Vector();
    appVRiscontro_RIC = DR.getDatoVettore("RISCONTRO_RIC");
	    if (!((String)appVRiscontro_RIC.elementAt(0)).trim().equals("")){
	      addRiga(RisConQuadri+(String)appVRiscontro_RIC.elementAt(0)+nl, tabInizio);
          addRiga(RicQuadri+(String)appVRiscontro_RIC.elementAt(1)+ nl, tabInizio);
          addRiga(tipoRiga);
        }
    }

    String DataRicevuta   =DR.getDato("NOTE_DATA_RICEV");
    // RecordRQ must be at least 18 characters long, or substring throws. Character 17 selects the
    // wording: "Q" marks a rejection notice, and any other value gets the receipt-of-delivery
    // wording.
    if (RecordRQ.substring(17,18).equals("Q")) addRiga(nl +  "Comunicazione di scarto prodotta il "+DataRicevuta);
    else addRiga(nl +  "Comunicazione di avvenuto ricevimento prodotta il "+DataRicevuta);

    if (RecordRQ.substring(17,18).equals("R")) {//ricevuta
      	// The receipt hash is read only for type "R" records longer than 2000 characters. It is
      	// added to righeIndietro, which is never appended to the returned text.
      	if (RecordRQ.length() > 2000) {
          String hashRicevuta= DR.getDato("HASH_RICEVUTA");
    	  if (!hashRicevuta.equals("")){
		    righeIndietro += nl+nl+"Codice di riscontro della ricevuta: "+ hashRicevuta; 
		  }
	    }
    }

    // The result is the communication text followed by all rows added through addRiga since
    // TestoRiga was reset at the start of this call.
    String aa = sb.toString();
    aa += TestoRiga.toString();
    return aa;
  }

    
  public String getTestoIRA(String risPut) {

	StringBuffer sb = new StringBuffer();
	String a="";

	// grafica iniziale
	String tag_T = "~2";
	String tag_NT = "~1";
	String tag_P = "~S";
	String nl = "\n";

	if (tipoChiamata.equals("I")) {
		tag_T = "<strong>";
		tag_NT = "</strong>";
		tag_P = "";
		nl = "<br>";
	}

	String tipoRiga ="--------------------------------------------------------------------------------------"+nl;
	String tabSpazio ="                            ";

    String RIFP = tag_T+"RAPPRESENTANTE FIRMATARIO   "+ tag_NT;
    String RIFT = tag_T+"DELLA DICHIARAZIONE         "+ tag_NT;
    String RIFE = "                            ";
    // risPut must be at least 30 characters long. When characters 27-29 read "UNI", the signer
    // labels switch to the heir and bankruptcy-receiver wording.
    if (risPut.substring(27,30).equals("UNI")) {
        RIFP = tag_T+"EREDE, CURATORE             "+ tag_NT;
        RIFT = tag_T+"FALLIMENTARE  O             "+ tag_NT;
        RIFE = tag_T+"DELL'EREDITA', ETC.         "+ tag_NT;
    }

    String QUADI= tag_T+"FIRMA DELLA DICHIARAZIONE   "+ tag_NT;

    String IMPG= tag_T+"IMPEGNO ALLA PRESENTAZIONE  "+ tag_NT;
    String TELE= tag_T+"TELEMATICA                  "+ tag_NT;

    String TIPOSOSTITUZIONE =tag_T+"TIPO DI DICHIARAZIONE       "+ tag_NT;

	String TIPONOTIFICA     =tag_T+"NOTIFICAZIONE DEGLI ATTI    "+ tag_NT;

    // testata
    if (tipoChiamata.equals("E")){
    	a = getTestata(risPut); sb = sb.append(tag_P).append(a);
    }
    // dati contribuente

    a = getSezione1(risPut);
    sb = sb.append(a).append(nl); a="";

		String p_iva = DR.getDato("CONTR_PIVA");
		if (!p_iva.trim().equals("")){
			a = a + tabSpazio +"Partita IVA     : "+p_iva + nl;
		}

    // dichiarazione UNICO
    String p_unico = DR.getDato("DICH_UNICO");
    if(!p_unico.trim().equals("")){
    	a = a + tabSpazio +"Dichiarazione UNICO : "+p_unico + nl;
    } else {
        a = a + tabSpazio +"Dichiarazione UNICO : ---"+nl;
    }
    a = a + tipoRiga;

  	// dati dichiarante
    Vector appRIFEREDE = new Vector();
    appRIFEREDE = DR.getDatoVettore("EREDE_IRAP");
    // EREDE_IRAP must supply at least seven elements (indices 0 to 6), or elementAt throws.
    a = a + RIFP+(String)appRIFEREDE.elementAt(0) + nl;
    a = a + RIFT+(String)appRIFEREDE.elementAt(1) + nl;
    a = a + RIFE+(String)appRIFEREDE.elementAt(2) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(3) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(4) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(5) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(6) + nl;
    a = a + tipoRiga;

	// For "E" calls, the text built so far is moved into sb and a is reset. For other call types
	// it stays in a and is appended at the end, so the final order is the same.
	if(tipoChiamata.equals("E")){
    	sb = sb.append(a) ; a="";
	}

    // notifica
    String codNotif="";
    codNotif= DR.getDato("NOTIFICAZIONE_1");
    a = a + TIPONOTIFICA + "Codice fiscale  : "+codNotif + nl;

    a = a + tipoRiga;

    String quadriValidDic = DR.getDato("QUADRI_D_UNI");
    
    Vector         quadriValidDicVett = new Vector();
   	quadriValidDicVett.removeAllElements();
   	
   	String quadriValidDicTrim = quadriValidDic.trim();
   
   	if(!quadriValidDicTrim.trim().equals("")){
   	  	// Lists longer than 37 characters are split by contaCaratteri into pieces for continuation
   	  	// lines. An empty list prints "---".
   	  	if (quadriValidDicTrim.trim().length()>37){
			quadriValidDicVett=contaCaratteri(quadriValidDicTrim.trim(),37);
	 	} else {
	 	  	quadriValidDicVett.addElement(quadriValidDicTrim);
	 	}
	} else {
		quadriValidDicVett.addElement("---");
	}
			
   	for (int k = 0; k < quadriValidDicVett.size(); k++) {
     	// Only the first piece carries the label. Later pieces are indented by tabSpazio plus 19
     	// spaces, the length of "Quadri dichiarati: ", so they line up under it.
     	if (k==0)	a = a +QUADI+"Quadri dichiarati: "+(quadriValidDicVett.elementAt(k)).toString() + nl;
   	   	else  		a += tabSpazio + "                   "+(quadriValidDicVett.elementAt(k)).toString()+nl;
	}
   			
   	Vector appVQdI = new Vector();
   	appVQdI = DR.getDatoVettore("FIRMA");
   	for (int k = 0; k < appVQdI.size(); k++) a = a +  tabSpazio+(String)appVQdI.elementAt(k) + nl;

   	// firma incaricati
   	Vector appVQdI2 = new Vector();
   	appVQdI2 = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for (int k = 0; k < appVQdI2.size(); k++) {
		a = a +  tabSpazio;
		a += appVQdI2.elementAt(k).toString() + nl;
	    
   	}
   	
   	a = a + tipoRiga;

    // presentazione
    Vector appV = new Vector();
    appV = DR.getDatoVettore("PRESENTAZIONE_UNI");

    // PRESENTAZIONE_UNI needs at least two elements. Elements from index 2 onward become indented
    // continuation lines.
    a = a + tag_P + IMPG + (String)appV.elementAt(0) + nl;
    a = a + TELE +(String)appV.elementAt(1) + nl;
    for (int k = 2; k < appV.size(); k++) a = a + tabSpazio + (String)appV.elementAt(k) + nl;
    a = a + tipoRiga;

    // visto
    a = a + tag_P + getVisto(risPut);
		a = a + tipoRiga;

    // tipo dichiarazione e numero quadri
    Vector DICHV = DR.getDatoVettore("TIPO_DICH");
    a = a + tag_P + TIPOSOSTITUZIONE + (String)DICHV.elementAt(0) + nl;

    for( int i = 1; i < DICHV.size(); i++){
    	a = a + tabSpazio + ((String)DICHV.elementAt(i)) + nl ;
    }
    a = a + tipoRiga;

    // ultima riga
    if (tipoChiamata.equals("E")) {
      // The final row is added only for "E" calls whose character 17 is "R".
      if (risPut.substring(17,18).equals("R")) a = a +  tag_P + getRigaFinale(risPut) ;
    }
    a = a + nl + tag_P;

    sb = sb.append(a);
    String aa = sb.toString();
// The whole front page is written to standard output on every call.
System.out.println("frontespizio : "+aa);
    return aa;
  }
    
	public  String getTestoIva(String risPut) {

		StringBuffer sb = new StringBuffer();
		String a = "";

		// grafica iniziale
		String tag_T = "~2";
		String tag_NT = "~1";
		String tag_P = "~S";
		String nl = "\n";

		if (tipoChiamata.equals("I")) {
			tag_T = "<strong>";
			tag_NT = "</strong>";
			tag_P = "";
			nl = "<br>";
		}

		// Unlike the other methods, this separator always ends with "\n", even in HTML mode.
		String tipoRiga = "--------------------------------------------------------------------------------------\n";
		String tabSpazio = "                            ";

		String DIMP = tag_T + "DICHIARAZIONE PROTOCOLLO N. " + tag_NT;
		String DIMPC = tag_T + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + tag_NT;
		String DTIT = tag_T + "DATI DEL CONTRIBUENTE       " + tag_NT;

		String RIFP = tag_T + "DICHIARANTE DIVERSO DAL     " + tag_NT;
		String RIFT = tag_T + "CONTRIBUENTE                " + tag_NT;
		String RIFR = tag_T + "rappresentante,             " + tag_NT;
		String RIFA = tag_T + "curatore fallimentare,      " + tag_NT;
		String RIFE = tag_T + "erede, etc.                 " + tag_NT;

		String QUADI = tag_T + "FIRMA DELLA DICHIARAZIONE   " + tag_NT;

		String IMPG = tag_T + "IMPEGNO ALLA PRESENTAZIONE  " + tag_NT;
		String TELE = tag_T + "TELEMATICA                  " + tag_NT;

		String FIRMA = tag_T + "QUADRI COMPILATI            " + tag_NT;
		String FIRMA2 = tag_T + "(indicati sul quadro VL)    " + tag_NT;
		String FIRMA3 = tag_T + "PERIODO DI IMPOSTA          " + tag_NT;

		String TIPOSOSTITUZIONE = tag_T + "TIPO DI DICHIARAZIONE       " + tag_NT;

		String TIPONOTIFICA = tag_T + "NOTIFICAZIONE DEGLI ATTI    " + tag_NT;

		// testata
		if (tipoChiamata.equals("E")) {
			a = getTestata(risPut);sb = sb.append(tag_P).append(a);
		}
		// dati contribuente
		a = getSezione1(risPut);
		sb = sb.append(a).append(nl);a = "";

		String p_iva = DR.getDato("CONTR_PIVA");
		if (!p_iva.trim().equals("")) {
			a = a + tabSpazio + "Partita IVA     : " + p_iva + nl;
		}
		a = a + tipoRiga;

		// dati dichiarante
		Vector appRIFEREDE = new Vector();
		// The declarant block and the notification block are produced only when characters 27-29
		// read "IVA".
		if (risPut.substring(27,30).equals("IVA")){
			appRIFEREDE = DR.getDatoVettore("EREDE");

			a = a + RIFP+ (String) appRIFEREDE.elementAt(0) + nl;
			a = a + RIFT+ (String) appRIFEREDE.elementAt(1) + nl;
			a = a + RIFR+ (String) appRIFEREDE.elementAt(2) + nl;
			a = a + RIFA+ (String) appRIFEREDE.elementAt(3) + nl;
			a = a + RIFE+ (String) appRIFEREDE.elementAt(4) + nl;
			a = a + tabSpazio + (String) appRIFEREDE.elementAt(5) + nl;
			a = a + tipoRiga;
		}

		if(tipoChiamata.equals("E")){
    	sb = sb.append(a) ; a="";
		}

		if (risPut.substring(27,30).equals("IVA")){
			// notifica
			String codNotif="";
			codNotif= DR.getDato("NOTIFICAZIONE_1");
			a = a + TIPONOTIFICA 		+ "Codice fiscale  : "+codNotif + nl;
			a = a + tipoRiga;
		}

		// firma
		Vector appVQdI = new Vector();
		appVQdI = DR.getDatoVettore("FIRMA");
		// FIRMA must have at least two elements here. getTestoIRA, by contrast, loops over
		// whatever size it has.
		a = a + QUADI + (String) appVQdI.elementAt(0) + nl;
		a = a + tabSpazio + (String) appVQdI.elementAt(1) + nl;
		a = a + tipoRiga;

    // presentazione
	Vector appV = new Vector();
	// For any other code appV stays an empty Vector, so elementAt(0) below throws
	// ArrayIndexOutOfBoundsException.
	if (risPut.substring(27,30).equals("IVA")){
		appV = DR.getDatoVettore("PRESENTAZIONE_UNI");
	}
    a = a + tag_P + IMPG + (String)appV.elementAt(0) + nl;
    a = a + TELE +(String)appV.elementAt(1) + nl;
    for (int k = 2; k < appV.size(); k++) a = a + tabSpazio + (String)appV.elementAt(k) + nl;
    a = a + tipoRiga;

		// visto
		a = a + tag_P + getVisto(risPut);
		a = a + tipoRiga;

    // tipo dichiarazione e numero quadri
    Vector DICHV = DR.getDatoVettore("TIPO_DICH");
    // TIPO_DICH must supply at least three elements. Any extra elements are ignored here but
    // printed by getTestoIRA.
    a = a + tag_P + TIPOSOSTITUZIONE + (String)DICHV.elementAt(0) + nl;
    a = a + tabSpazio + (String)DICHV.elementAt(1) + nl ;
    a = a + tabSpazio + (String)DICHV.elementAt(2) + nl ;
    a = a + tipoRiga;

		// ultima riga
		if (tipoChiamata.equals("E")) {
			if (risPut.substring(17,18).equals("R")) a = a +  tag_P + getRigaFinale(risPut) ;
		}
		a = a + nl + tag_P;

		sb = sb.append(a);

		return sb.toString();
	}
}

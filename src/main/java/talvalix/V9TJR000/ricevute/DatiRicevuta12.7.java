package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Motori per ricevute Entratel per il Mod. 12           <br>
 * <br>
 *	Questa classe fornisce informazioni sulla ricevuta Entratel per il Mod. 12.<br>
 *	                                                      <br>
 */



public class DatiRicevuta12 {



   private String modello = "";
   private String recordP = "";
   private String recordR_Q = "";
   private String tipoChiamata = "";
   private String error_0021 = "";



/**
 * Restuisce le informazioni richieste dai campi della R<br>
 * @param livello Parametro per definire il tipo di informazioni da fornire
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
   private Vector getIrreg(int livello) {
	int i;
	// Each error slot in the R/Q record is 106 characters wide, starting at 622; five slots are
	// scanned, so they end at 622 + 5*106 = 1152, where the counters of further errors begin.
	int offset = 622;
	String messaggio = "";
	String a_capo="\n";
	String idDichiarazione = "";
	setAster(false);
    error_0021 = "";
	Vector irreg = new Vector();
	String codice = "";
	if (tipoChiamata.equals("I")) a_capo="<br>";
    if (tipoChiamata.equals("P")) a_capo="\n";
	messaggio = recordR_Q;
	String dal = messaggio.substring(18,27);
	String al = messaggio.substring(605,614);
	idDichiarazione = messaggio.substring(54,74);
    // The heading is added only when the first slot holds something at offset+18..22, which is not
    // quite the same window the loop tests (offset+19..23).
    if (!messaggio.substring(offset+18,offset+22).trim().equals("")) {
	  if (livello!=1) {
	    // The identifier is shown instead of the record range only when it trims to exactly 5
	    // characters and the record type starts with "IRA12".
	    if (idDichiarazione.trim().length()==5 && messaggio.substring(27,32).startsWith("IRA12")) irreg.addElement(new StringBuffer("Identificativo dichiarazione: ").append(idDichiarazione).append(a_capo).append(" ").append(a_capo).toString());
	    else irreg.addElement(new StringBuffer("Record da ").append(dal).append("  a  ").append(al).append(a_capo).append(" ").append(a_capo).toString());
	  }
 	}
 	// The loop always runs five times; offset must advance by 106 on every path, or the next slot
 	// is read from the wrong position.
 	for (i=1;i<6;i++) {
 	  // posizione senza errore: si passa alla successiva
 	  if (messaggio.substring(offset+19,offset+23).trim().equals("")) {
 	    offset = offset + 106;
 	    continue;
 	  }
	  //controllo se diagnostico
	  int cod = Integer.valueOf(messaggio.substring(offset+19,offset+23).trim()).intValue();
	  // Codes above 999 are diagnostics: they are described by leggiDiagn from the whole
	  // 105-character slot, not by LeggiScarti.
	  if (cod > 999) {
	   codice = leggiDiagn(messaggio.substring(27,32),messaggio.substring(offset,offset+105));
	   // An empty description discards everything gathered so far and returns a one-element Vector
	   // holding only "ERRORE".
	   if (codice.equals("")) {
 	     Vector retVal = new Vector();
	     retVal.addElement("ERRORE");
	     return retVal;
 	   }
		irreg.addElement("");
  	    irreg.addElement(new StringBuffer(codice).append(a_capo).append(" ").toString());
 	   }
 	   else {
  		 codice = messaggio.substring(offset+19,offset+23).trim(); // codice errore
		 String messaggio_b = "";
		 // The module number is shown only when it is not blank or zero; "00000000" and "0" both
		 // count as zero.
		 if (!messaggio.substring(offset+31,offset+39).trim().equals("") && !messaggio.substring(offset+31,offset+39).trim().equals("00000000") && !messaggio.substring(offset+31,offset+39).trim().equals("0"))  messaggio_b = new StringBuffer("        N. Modulo: ").append(messaggio.substring(offset+31,offset+39).trim()).toString(); // numero modulo
		 String fis ="        Codice campo: ";
		 String messaggio_d_a="";
		 // The two characters at offset+17 select the record kind; both the padded and unpadded
		 // forms ("00"/"0", "01"/"1") are accepted because the field is trimmed.
		 if (messaggio.substring(offset+17,offset+19).trim().equals("00") || messaggio.substring(offset+17,offset+19).trim().equals("0")) {
		    fis = "        Progr. campo: ";
			// "(rec. A)" is set only when the kind is 00 and the module number is zero.
			if (messaggio.substring(offset+31,offset+39).trim().equals("00000000") || messaggio.substring(offset+31,offset+39).trim().equals("0")) messaggio_d_a=" (rec. A)";
		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("01") || messaggio.substring(offset+17,offset+19).trim().equals("1"))  {
		    fis = "        Progr. campo: "; // progressivo del campo
			messaggio_d_a=" (rec. B)";
 		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))  {
		    fis = "        Progr. campo: ";
			messaggio_d_a=" (rec. B)";
 		 }
		 String messaggio_e_a = "";
	     String messaggio_d = messaggio.substring(offset+23,offset+31).trim(); // progressivo del campo
	  	 // For code 0108 the record label is overwritten with "(rec. M)" and a three-character
	  	 // sede taken from the fixed position 2277..2280, not from the slot.
	  	 if (messaggio.substring(offset+19,offset+23).equals("0108")) {
	        messaggio_d_a = " (rec. M)"; // record
		 	messaggio_e_a = new StringBuffer(" - sede: ").append(messaggio.substring(2277,2280)).toString(); // sede
		 }
		 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
      	   messaggio_d = "";
     	   fis = "";
		 }
		 // Kind 05 clears the field label, progressive and record label, so only the code and
		 // module number remain.
		 if (messaggio.substring(offset+17,offset+19).trim().equals("05") || messaggio.substring(offset+17,offset+19).trim().equals("5")) {
   	       fis = "";
      	   messaggio_d = "";
		   messaggio_d_a = "";
  	     }
		 String formula = new StringBuffer("Codice errore: ").append(codice).append(messaggio_b).append(fis).append(messaggio_d).append(messaggio_d_a).toString();
		 irreg.addElement("");
  	     irreg.addElement(formula);
   	     // Kind 03 ends the whole scan here: its own description is printed and the remaining
   	     // slots and trailing counters are not read.
   	     if (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))	{
		    String mess = messaggio.substring(offset+55,offset+90).trim(); // descrizione dell'errore
 	        irreg.addElement(new StringBuffer(mess).append(a_capo).append(" ").toString());
 	        return irreg;
	     }
  	     // The description is looked up by the last two characters of the record type (30..32)
  	     // together with the error code.
  	     LeggiScarti scarto = new LeggiScarti(messaggio.substring(30,32),codice,tipoChiamata);
 	     String sV = scarto.getDescrizione();
 	     if (sV.trim().equals("")) {
  	      Vector retVal = new Vector();
 	      retVal.addElement("ERRORE");
 	      return retVal;
 	     }
    	 // For code 0007 only the description is printed, with no "Valore" line and no asterisk
    	 // check.
    	 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
 	       irreg.addElement(new StringBuffer(sV).append(a_capo).append(" ").toString());
  	   	 }
 	     else {
 	       irreg.addElement(sV); // invio l'errore
		   String dpr = messaggio.substring(offset+39,offset+71); // valore del campo
		   String asterisco = "";
		   if (livello != 1) {
			// A "*" in the last character of the slot marks a repeated error; the flag is raised
			// only when livello is not 1, so the footnote below appears only then.
			if (messaggio.substring(offset+105,offset+106).trim().equals("*")) {
					asterisco = "  *";
					setAster(true);
			}
		   }
		   String formula_b;
		   formula_b=new StringBuffer("Valore: [").append(dpr).append(messaggio_e_a).append("]").append(asterisco).append(a_capo).append(" ").toString()	; 
		   irreg.addElement(formula_b);
		 }
 	   }
	  offset = offset + 106;
 	}
	// With livello 1 only the per-error lines are returned, without heading, footnote or counters.
	if (livello == 1) return irreg;  // non devo emettere altre informazioni
	if (getAster()) {
	     irreg.addElement(" ");
 	     irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(a_capo).append("volte.").toString());
	}
 	// The counters are three digits; blank or "000" means none. Integer.valueOf strips leading
 	// zeros, so "012" is shown as 12.
 	if (!messaggio.substring(1152,1155).trim().equals("") && !messaggio.substring(1152,1155).trim().equals("000")) {
	 	irreg.addElement(" ");
		 irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1152,1155)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(a_capo).append("dichiarazione.").toString());
	}
	if (!messaggio.substring(1155,1158).trim().equals("") && !messaggio.substring(1155,1158).trim().equals("000")) {
	 	irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1155,1158)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(a_capo).append("della dichiarazione.").toString());
	}
	// A single character flag: anything other than blank or "0" adds the generic note.
	if (!messaggio.substring(1806,1807).trim().equals("") && !messaggio.substring(1806,1807).trim().equals("0")) {
	 	irreg.addElement(" ");
	    irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}
	return irreg;
}


/**
 * Restuisce le informazioni richieste dai campi della R per INPDAP<br>
 * @param livello Parametro per definire il tipo di informazioni da fornire
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
   private Vector getIrreg_INPDAP(int livello) {
	int i;
  	int k;
	// Same layout as getIrreg but the slots start at 578, so five slots end at 578 + 530 = 1108,
	// where the counters are read.
	int offset = 578;
	String messaggio = "";
	String a_capo="\n";
	setAster(false);
    error_0021 = "";
	Vector irreg = new Vector();
	String codice = "";
	if (tipoChiamata.equals("I")) a_capo="<br>";
    if (tipoChiamata.equals("P")) a_capo="\n";
	messaggio = recordR_Q;
	String dal = messaggio.substring(18,27);
	String al = messaggio.substring(80,89);
     if (!messaggio.substring(offset+18,offset+22).trim().equals("")) {
	  if (livello!=1) irreg.addElement(new StringBuffer("Record da ").append(dal).append("  a  ").append(al).append(a_capo).append(" ").append(a_capo).toString());
 	}
 	for (i=1;i<6;i++) {
 	  // posizione senza errore: si passa alla successiva
 	  if (messaggio.substring(offset+19,offset+23).trim().equals("")) {
 	    offset = offset + 106;
 	    continue;
 	  }
	  //controllo se diagnostico
	  int cod = Integer.valueOf(messaggio.substring(offset+19,offset+23).trim()).intValue();
	  if (cod > 999) {
	   codice = leggiDiagn(messaggio.substring(27,32),messaggio.substring(offset,offset+105));
	   if (codice.equals("")) {
 	     Vector retVal = new Vector();
	     retVal.addElement("ERRORE");
	     return retVal;
 	   }
		irreg.addElement("");
  	    irreg.addElement(new StringBuffer(codice).append(a_capo).append(" ").toString());
 	   }
 	   else {
  		 codice = messaggio.substring(offset+19,offset+23).trim(); // codice errore
		 String messaggio_b = "";
		 if (!messaggio.substring(offset+31,offset+39).trim().equals("") && !messaggio.substring(offset+31,offset+39).trim().equals("00000000") && !messaggio.substring(offset+31,offset+39).trim().equals("0"))  messaggio_b = new StringBuffer("        N. Modulo: ").append(messaggio.substring(offset+31,offset+39).trim()).toString(); // numero modulo
		 String fis ="        Codice campo: ";
		 String messaggio_d_a="";
		 if (messaggio.substring(offset+17,offset+19).trim().equals("00") || messaggio.substring(offset+17,offset+19).trim().equals("0")) {
		    fis = "        Progr. campo: ";
			if (messaggio.substring(offset+31,offset+39).trim().equals("00000000") || messaggio.substring(offset+31,offset+39).trim().equals("0")) messaggio_d_a=" (rec. A)";
		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("01") || messaggio.substring(offset+17,offset+19).trim().equals("1"))  {
		    fis = "        Progr. campo: "; // progressivo del campo
			messaggio_d_a=" (rec. B)";
 		 }
		 if  (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))  {
		    fis = "        Progr. campo: ";
			messaggio_d_a=" (rec. B)";
 		 }
	     String messaggio_d = messaggio.substring(offset+23,offset+31).trim(); // progressivo del campo
  	 
		 if (messaggio.substring(offset+19,offset+23).equals("0007")) {
      	   messaggio_d = "";
     	   fis = "";
		 }
		 String formula = new StringBuffer("Codice errore: ").append(codice).append(messaggio_b).append(fis).append(messaggio_d).append(messaggio_d_a).toString();
		 irreg.addElement("");
  	     irreg.addElement(formula);
   	     if (messaggio.substring(offset+17,offset+19).trim().equals("03") || messaggio.substring(offset+17,offset+19).trim().equals("3"))	{
		    String mess = messaggio.substring(offset+55,offset+90).trim(); // descrizione dell'errore
 	        irreg.addElement(new StringBuffer(mess).append(a_capo).append(" ").toString());
 	        return irreg;
	     }
		 // Code 0021 is not described through LeggiScarti; it records error_0021 = "1" and appends
		 // the lines returned by controllaCF for the whole record.
		 if (codice.equals("0021")) {
				Vector dados = new Vector();
			    error_0021 = "1";
			    dados = this.controllaCF(this.recordR_Q,"I");
			    if (dados.size()!=0) {
					for (k=0;k<dados.size();k++) irreg.addElement((String)dados.elementAt(k)); // invio l'errore
			    }
		 }
		 else {
  	       LeggiScarti scarto = new LeggiScarti(messaggio.substring(30,32),codice,tipoChiamata);
 	       String sV = scarto.getDescrizione();
 	       if (sV.trim().equals("")) {
  	         Vector retVal = new Vector();
 	         retVal.addElement("ERRORE");
 	         return retVal;
 	       }
    	   if (messaggio.substring(offset+19,offset+23).equals("0007")) {
 	         irreg.addElement(new StringBuffer(sV).append(a_capo).append(" ").toString());
  	   	   }
 	       else {
 	         irreg.addElement(sV); // invio l'errore
		     String dpr = messaggio.substring(offset+39,offset+71); // valore del campo
		     String asterisco = "";
		     if (livello != 1) {
					if (messaggio.substring(offset+105,offset+106).trim().equals("*")) {
						asterisco = "  *";
						setAster(true);
					}
		     }
		     String formula_b;
		     formula_b=new StringBuffer("Valore: [").append(dpr).append("]").append(asterisco).append(a_capo).append(" ").toString()	; 
		     irreg.addElement(formula_b);
		   }
		 }
   	 }
	  offset = offset + 106;
 	}
	if (livello == 1) return irreg;  // non devo emettere altre informazioni
	if (getAster()) {
	     irreg.addElement(" ");
 	     irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(a_capo).append("volte.").toString());
	}
 	if (!messaggio.substring(1108,1111).trim().equals("") && !messaggio.substring(1108,1111).trim().equals("000")) {
	 	irreg.addElement(" ");
		 irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1108,1111)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(a_capo).append("dichiarazione.").toString());
	}
	if (!messaggio.substring(1111,1114).trim().equals("") && !messaggio.substring(1111,1114).trim().equals("000")) {
	 	irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(messaggio.substring(1111,1114)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(a_capo).append("della dichiarazione.").toString());
	}
	// Unlike getIrreg, this flag is read at 554, before the first slot.
	if (!messaggio.substring(554,555).trim().equals("") && !messaggio.substring(554,555).trim().equals("0")) {
	 	irreg.addElement(" ");
	    irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}
	return irreg;
}

/**
 * Restituisce le informazioni richieste dai campi della R/Q del 730<br>
 * @return Stringa contenente informazioni riguardanti il modello 730/4
 */
 private String getMod730_4() {
   String presenza = "";
   // Only for records whose type starts with "730" and whose flag at 2306 is "1"; otherwise an
   // empty string is returned.
   if (recordR_Q.substring(27,30).startsWith("730") && recordR_Q.substring(2306,2307).equals("1")) presenza ="Presenza dei dati relativi al modello 730/4";
   return presenza;
}


/**
 * Restituisce il tipo di modello a cui si riferisce la trasmissione<br>
 * @return Modello
 */
	
  public String getModello() {
	return this.modello;
  }


/**
 * Restituisce la presenza o l'assenza del modulo RW<br>
 * @return Stringa che indica se il modulo RW e' presente
 */
 private String getModulo_RW() {
  String presenza = "Modulo RW assente";
  // Both "1" and "2" count as present; any other value, including blank, reports the module as
  // absent.
  if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2")) presenza = "Modulo RW presente";
  return presenza;
}


/**
 * Restituisce il nome del file contenente le informazioni riguardanti la comunicazione inviata<br>
 * @return Stringa contenente il nome del file inviato
 */
 private String getNomeFile() {
  String nomeFile = "";
  // The file name occupies the 30 characters 523..553 of the P record.
  nomeFile = recordP.substring(523,553).trim();
  return nomeFile;
}
	

/**
 * Restituisce le informazioni richieste dai campi della R (ai fini di una ricevuta)<br>
 * riguardanti le operazioni straordinarie<br>
 * @return Vector contenente le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private Vector getOpStraordinarie() {
   Vector mess = new Vector();
   String messaggio = recordR_Q;
	String cf_erede = messaggio.substring(1853,1864).trim();
	String piva_erede = this.recordR_Q.substring(1864,1875).trim();
	String cf = "---";
	String piva = "---";
	String dop = "---";
	// Blank, "0" and the eleven-zero value all count as missing and are shown as "---".
	if (!cf_erede.trim().equals("") && !cf_erede.trim().equals("0") && !cf_erede.trim().equals("00000000000")) cf = cf_erede;
	if (!piva_erede.trim().equals("") && !piva_erede.trim().equals("0") && !piva_erede.trim().equals("00000000000")) piva = piva_erede;
    // The date is stored as DDMMYYYY; e.g. "15032004" is shown as 15/03/2004.
    if (!messaggio.substring(1875,1883).equals("00000000") && !messaggio.substring(1875,1883).trim().equals("") && !messaggio.substring(1875,1883).trim().equals("0"))
	dop = new StringBuffer(messaggio.substring(1875,1877)).append("/").append(messaggio.substring(1877,1879)).append("/").append(messaggio.substring(1879,1883)).toString();
	mess.addElement(new StringBuffer("Codice fiscale  : ").append(cf).toString());
	mess.addElement(new StringBuffer("Partita IVA     : ").append(piva).toString());
	mess.addElement(new StringBuffer("Data dell'operazione straordinaria : ").append(dop).toString());
	return mess;
}


/**
 * Restuisce le informazioni richieste dai campi R_S sui parametri<br>
 * @return Stringa con le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private String getParametri() {
	String parametri = "";
	if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U")) {
	  parametri = "allegati alla dichiarazione";
    }
	return parametri;
}


/**
 * Restuisce il periodo di imposta dai campi R_S<br>
 * @return Stringa con le informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private String getPerimp() {
    String perimp = "";
 	// For IVC only the four-character year at 137..141 is returned, without label.
 	if (recordR_Q.substring(27,30).equals("IVC")) {
		 if (!recordR_Q.substring(137,141).trim().equals("") && !recordR_Q.substring(137,141).trim().equals("0000")) perimp = recordR_Q.substring(137,141);
	}
	else {
     	// Both dates are stored as YYYYMMDD and printed as DD/MM/YYYY; e.g. 20040101 and 20041231
     	// give "01/01/2004 - 31/12/2004". Both must be non-blank and non-zero.
     	if ((!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000")) && (!recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")))
		  perimp = new StringBuffer("Periodo di imposta: ").append(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();
	}
	return perimp;
}

  private String getPeriodoFruizione() {
    String periodo = "";
	// A single character; blank or "0" is shown as "---".
	if (!recordR_Q.substring(1969,1970).trim().equals("") && !recordR_Q.substring(1969,1970).trim().equals("0"))
		  periodo = recordR_Q.substring(1969,1970).trim();
	else periodo = "---";
	return periodo;
}

/**
 * Restuisce le informazioni richieste dai campi R_S per il Modello IVD<br>
 * @return Vector Informazioni richieste dai campi della R (ai fini di una ricevuta)
 */
  private Vector getPeriodoIVD() {
    Vector perimp = new Vector();
    String anno = "---";
    String mese = "---";
 	// The year (408..412) follows the month (406..408) in the record; each is "---" when blank or
 	// zero.
 	if (!recordR_Q.substring(408,412).trim().equals("") && !recordR_Q.substring(408,412).trim().equals("0000") && !recordR_Q.substring(408,412).trim().equals("0")) anno = recordR_Q.substring(408,412);
    if (!recordR_Q.substring(406,408).trim().equals("") && !recordR_Q.substring(406,408).trim().equals("00") && !recordR_Q.substring(406,408).trim().equals("0")) mese = recordR_Q.substring(406,408);
    perimp.addElement(new StringBuffer("Anno: ").append(anno).append("      Mese: ").append(mese).toString());
    return perimp;
  }






}

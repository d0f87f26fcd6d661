package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta14
{

	// ATTRIBUTI
private String modello = "";
private String recordP = "";
private String recordR_Q = "";
private String tipoChiamata = "";
private String error_0021 = "";


/* Metodo Privato */
/* restituisce il riepilogo della denuncia INPDAP per il periodo di riferimento */
	private Vector getFirmaINPDAP(){
		Vector result = new Vector();
		String iscr_INPDAP="     ---";
		String quadri_Z1="     ---";	
		String quadri_Z2="     ---";			
		String quadri_Z3="     ---";		
		if (!this.recordR_Q.substring(135, 143).trim().equals("")){
					iscr_INPDAP = this.allineaNumero(this.recordR_Q.substring(135, 143).trim(),8);}
		if (!this.recordR_Q.substring(143, 146).trim().equals("")){
					quadri_Z1 = this.allineaNumero(this.recordR_Q.substring(143, 146).trim(),8);}
		if (!this.recordR_Q.substring(146, 149).trim().equals("")){
					quadri_Z2 = this.allineaNumero(this.recordR_Q.substring(146, 149).trim(),8);}
		if (!this.recordR_Q.substring(149, 152).trim().equals("")){
					quadri_Z3 = this.allineaNumero(this.recordR_Q.substring(149, 152).trim(),8);}
			String mese_anno= this.recordR_Q.substring(366, 368)+"/"+this.recordR_Q.substring(368, 372);
			
			String messaggio1="La presente denuncia relativa al periodo";
			String messaggio2="di riferimento "+mese_anno+" e' composta da:";
			String messaggio3="numero iscritti INPDAP: "+iscr_INPDAP;
			String messaggio4="numero quadri Z1      : "+quadri_Z1;
			String messaggio5="numero quadri Z2      : "+quadri_Z2;		
			String messaggio6="numero quadri Z3      : "+quadri_Z3;		
			
			result.addElement(messaggio1);
			result.addElement(messaggio2);
			result.addElement(messaggio3);
			result.addElement(messaggio4);
			result.addElement(messaggio5);
			result.addElement(messaggio6);
			return result;		
	}
	
/* Metodo Privato */
/* restituisce il riepilogo INPDAP della singola fornitura */
	private Vector getFirmaINPDAP2(){
		Vector result = new Vector();
		String iscr_INPDAP="       0";
		String quadri_Z1="       0";	
		String quadri_Z2="       0";			
		String quadri_Z3="       0";		
		String num_forn=""; 
		String num_fornToT="";
		if (!this.recordR_Q.substring(152, 160).trim().equals("")){
					iscr_INPDAP = this.allineaNumero(this.recordR_Q.substring(152, 160).trim(),8);}
		if (!this.recordR_Q.substring(160, 163).trim().equals("")){
					quadri_Z1 = this.allineaNumero(this.recordR_Q.substring(160, 163).trim(),8);}
		if (!this.recordR_Q.substring(163, 166).trim().equals("")){
					quadri_Z2 = this.allineaNumero(this.recordR_Q.substring(163, 166).trim(),8);}
		if (!this.recordR_Q.substring(166, 169).trim().equals("")){
					quadri_Z3 = this.allineaNumero(this.recordR_Q.substring(166, 169).trim(),8);}
										
			// The trailing trim removes the padding allineaNumero adds to width 8, so the sentence
			// reads "n. 1 di 3" rather than padded text.
			num_forn=this.allineaNumero(this.recordP.substring(445, 449).trim(),8).trim();
			num_fornToT=this.allineaNumero(this.recordP.substring(449, 453).trim(),8).trim();
					
			String messaggio1="Il presente file, relativo alla fornitura n. "+num_forn+" di "+num_fornToT;
			String messaggio2="della denuncia in oggetto, e' composto da:";
			
			String messaggio3="numero iscritti INPDAP: "+iscr_INPDAP;
			String messaggio4="numero quadri Z1      : "+quadri_Z1;
			String messaggio5="numero quadri Z2      : "+quadri_Z2;		
			String messaggio6="numero quadri Z3      : "+quadri_Z3;		
			
			result.addElement(messaggio1);
			result.addElement(messaggio2);
			result.addElement(messaggio3);
			result.addElement(messaggio4);
			result.addElement(messaggio5);
			result.addElement(messaggio6);
			return result;		
	}		

	/* restituisce il numero dei righi compilati */
		private Vector getFirmaIVD(){
				Vector result = new Vector();
				String numero_VC = "---";;
				String empi_VC = this.recordR_Q.substring(412, 420).trim();

				// Blank, "000" and "0" all count as no lines, leaving "---". Trimming does not
				// strip leading zeros, so "00" still shows as a number.
				if ((!empi_VC.trim().equals("")) && (!empi_VC.trim().equals("000")) && (!empi_VC.trim().equals("0"))){
					numero_VC = this.allineaNumero(this.recordR_Q.substring(412, 420).trim(),8).trim();}
				String messaggio1="Numero dei righi compilati: "+numero_VC;
							
	 			result.addElement(messaggio1);
				return result;		
		}
		
		private String getHashRicevuta(){
			String hash = "";
			// substring(2000, 2039) needs recordR_Q to be at least 2039 long or it throws
			// StringIndexOutOfBoundsException. Every fixed offset in this class assumes the same
			// full-length record.
			hash = this.recordR_Q.substring(2000 ,2039).trim();
			return hash;
		}
		
		private String getIdUtente(){
			String id = "";
			if (!this.recordR_Q.substring(1833, 1853).trim().equals(""))
				id = this.recordR_Q.substring(1833, 1853).trim();
			return id;
		}	
		
		private String getImpr_Agr(){
			String imprAgr = "";
			// Only the first three characters at 27..30 are checked. Both branches return the same
			// trimmed character, so for DE records any value at 89 is passed through as is.
			if (this.recordR_Q.substring(27, 30).startsWith("DE")){
				if(this.recordR_Q.substring(89, 90).trim().equals("1"))
					imprAgr = this.recordR_Q.substring(89, 90).trim();
				else
					imprAgr = this.recordR_Q.substring(89, 90).trim();
			} 
			return imprAgr;
		}	
		
		private String getIndicatori(){
			String ind = "";
			// The indicator text appears only for UNI, U60 and U50 models and only when the flag
			// at 2124 is "1". Otherwise the result is empty.
			if ((this.recordR_Q.substring(27,30).startsWith("UNI")) || (this.recordR_Q.substring(27,30).startsWith("U60")) || (this.recordR_Q.substring(27,30).startsWith("U50")) ){
				if (this.recordR_Q.substring(2124, 2125).equals("1")){
					ind ="allegati alla dichiarazione";
				}
			}
			return ind;
		}
		
		public String getInvioAvvisoTelematico(){
			String invioAvviso = "";		
				invioAvviso = this.recordR_Q.substring(230, 231).trim();
			return invioAvviso;
		}
		
		public String getInvioAvvisoTelematicoStudi(){
			String invioAvviso = "";		
				invioAvviso = this.recordR_Q.substring(2176, 2177).trim();
			return invioAvviso;
		}
		
		/**
		 * Scans the five fixed 106-character error blocks of recordR_Q starting at 622. With sw==1
		 * only the per-block lines are returned: no header, no asterisk legend and no trailing
		 * counters.
		 */
		private Vector getIrreg(int sw){
		    Vector result = new Vector();
		    String cod_scarto="";
		    String progr_campo="";
		    String errore="";
		    String valore_campo="";
		    String numeroRecord= "";
		    String sede ="";
		    String rec_da="";
		    String rec_a=""; 
		    // inizio del primo dei cinque blocchi errore, ciascuno lungo 106 caratteri
		    int pos=622;
		    // The asterisk flag and error_0021 are instance state, reset on every call, so the
		    // flag describes only the most recent call.
		    setAster(false);
		    error_0021="";
		    String acapoRE="\n"; //newline
		    // Output for "I" uses HTML breaks. Any other value, including "P", keeps "\n".
		    if (this.tipoChiamata.equals("I")) acapoRE="<br>";
		    if (this.tipoChiamata.equals("P")) acapoRE="\n";
		   
			rec_da = this.recordR_Q.substring(18, 27);
			rec_a = this.recordR_Q.substring(605, 614);
			String Id_dichiarazione ="";
			Id_dichiarazione = this.recordR_Q.substring(54, 74);	
			// The header test reads pos+18..pos+22, one character before the error code at
			// pos+19..pos+23 that the loop reads, so a blank first block still yields no header.
			if (!this.recordR_Q.substring(pos+18, pos+22).trim().equals(""))
		  	if (sw!=1) {
		  		// With a five-character identifier on an IRA14 record the identifier replaces the
		  		// "Record da ... a ..." range. Repeating sw!=1 here has no effect because the
		  		// outer test already requires it.
		  		if ((Id_dichiarazione.trim().length()==5) && (this.recordR_Q.substring(27, 32).startsWith("IRA14")) && (sw!=1)){
		  			result.addElement("Identificativo dichiarazione: "+Id_dichiarazione+acapoRE+" "+acapoRE);
		  		}else{
		  			result.addElement("Record da "+rec_da+"  a  "+rec_a+acapoRE+" "+acapoRE);
		  		}
		  	}

		    for (int k = 1; k < 6; k++) {
		        if (!this.recordR_Q.substring(pos+19, pos+23).trim().equals("")){
		        	// Integer.valueOf throws NumberFormatException if the trimmed code is not
		        	// numeric, so the four characters must hold digits once they are not blank.
		        	int msgScarto= Integer.valueOf(this.recordR_Q.substring(pos+19, pos+23).trim()).intValue();
		        	// Codes above 999 are diagnostics read through leggiDiagn from the first 105
		        	// characters of the block. An empty answer replaces the whole output with a
		        	// single "ERRORE" line.
		        	if (msgScarto>999){
		        		String mesgTotCC= leggiDiagn(recordR_Q.substring(27, 32), this.recordR_Q.substring(pos,pos+105));
	                	if (mesgTotCC.equals("")) {
		            		Vector Monty= new Vector(); 
		            		Monty.addElement("ERRORE");
		                	return Monty;
		                }
		                result.addElement("");
		        		result.addElement(mesgTotCC+acapoRE+" ");
		        	}else{	
		        		cod_scarto = this.recordR_Q.substring(pos+19, pos+23).trim();
		            	numeroRecord = "";
		              	// The module number is shown only when it is not blank and not zero,
		              	// whether written as "0" or padded as "00000000".
		              	if ((!this.recordR_Q.substring(pos+31, pos+39).trim().equals("")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("0"))){
		            		numeroRecord="        N. Modulo: "+this.recordR_Q.substring(pos+31, pos+39).trim();}
		              	progr_campo="        Codice campo: ";
		              	errore = "";
		              	// The record type at pos+17..pos+19 is accepted with or without a leading
		              	// zero. Type 0 is labelled rec. A only when the module number is zero, and
		              	// types 1 and 3 are both labelled rec. B.
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("00")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("0"))){
		              		progr_campo="        Progr. campo: ";
		              		if ((this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000"))  || (this.recordR_Q.substring(pos+31, pos+39).trim().equals("0")))
		            			errore= " (rec. A)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("01")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("1"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	valore_campo=this.recordR_Q.substring(pos+23, pos+31).trim();
		              	sede="";
		              	// This comparison uses the untrimmed substring, so code 0108 must be
		              	// written exactly as four digits. Only that code appends the sede taken
		              	// from 2277..2280.
		              	if ((this.recordR_Q.substring(pos+19, pos+23).equals("0108"))){ /* sede */
		              			errore= " (rec. M)";
		              			sede=" - sede: "+this.recordR_Q.substring(2277, 2280);}
		               
		              	// Code 0007 drops the field label and value. Its description is printed
		              	// without a "Valore" line.
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   }
		      			 
		              	// Record type 5 clears label, value and suffix, which also overrides the
		              	// rec. M set for 0108.
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("05")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("5"))){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   errore="";
		      			   }
		      			   result.addElement("");
		      			   result.addElement("Codice errore: "+cod_scarto+numeroRecord+progr_campo+valore_campo+errore);  
		      			   // A type-3 block prints the free text at pos+55..pos+90 and returns
		      			   // immediately. Later blocks, the asterisk legend and the counters are
		      			   // then never added.
		      			   if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) ||
		      			   (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){	   
		                       String txtLibero= recordR_Q.substring(pos+55, pos+90).trim();
		                       result.addElement(txtLibero+acapoRE+" ");
		                       return result;	              		 	
		              	 }	
		                // The description is looked up by the two characters at 30..32 plus the
		                // error code. An empty description aborts with a single "ERRORE" line.
		                String cod_errato = new LeggiScarti(this.recordR_Q.substring(30, 32), cod_scarto, this.tipoChiamata).getDescrizione();
		                if (cod_errato.trim().equals("")){
		                   	Vector Monty= new Vector(); 
		                 	Monty.addElement("ERRORE");
		                 	return Monty;}
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		                    result.addElement(cod_errato+acapoRE+" ");
		                }
		                else{		            		
		                  	result.addElement(cod_errato);
		                	String msgImport="";
		                  	String orig_scartata = this.recordR_Q.substring(pos+39, pos+71);
		                  	// un "*" in fondo al blocco segnala un errore ripetuto
		                  	if ((sw!=1) && (this.recordR_Q.substring(pos+105, pos+106).trim().equals("*"))){
		                   		msgImport="  *";
		                   		setAster(true);
		                   		}
		                    result.addElement("Valore: ["+orig_scartata+sede+"]"+msgImport+acapoRE+" ");}
		               }
		        }
		        // The five blocks end at 622+5*106 = 1152, which is exactly where the first
		        // overflow counter starts.
		        pos+=106;
		  }
		  if (sw==1) return result;
		  
		  if (getAster()){
			  result.addElement(" ");
			  result.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+acapoRE+"volte.");
		  }
		  // Both counters are three digits. Integer.valueOf is given the untrimmed text here, so
		  // embedded spaces such as " 12" would throw.
		  if (!recordR_Q.substring(1152, 1155).trim().equals("")&&(!recordR_Q.substring(1152, 1155).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1152, 1155));
			 result.addElement(" ");
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" errori di tipo formale che comportano lo scarto della"+acapoRE+"dichiarazione.");}
		  if (!recordR_Q.substring(1155,1158).trim().equals("")&&(!recordR_Q.substring(1155,1158).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1155,1158));
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" campi con incongruenze nei dati che comportano lo scarto"+acapoRE+"della dichiarazione.");}
		  // A single flag at 1806 other than blank or "0" adds the generic note about further
		  // errors.
		  if ((!recordR_Q.substring(1806,1807).trim().equals("")) && (!recordR_Q.substring(1806,1807).trim().equals("0"))){
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");} 
		return result;
			}

		/**
		 * This is the INPDAP layout of getIrreg. Blocks start at 578, so 578+5*106 = 1108, where
		 * the counters begin. The range end comes from 80..89 and the flag from 554.
		 */
		private Vector getIrreg_INPDAP(int sw){
		    Vector result = new Vector();
		    String cod_scarto="";
		    String progr_campo="";
		    String errore="";
		    String valore_campo="";
		    String numeroRecord= "";
		    String rec_da="";
		    String rec_a=""; 
		    // inizio del primo dei cinque blocchi errore, ciascuno lungo 106 caratteri
		    int pos=578;
		    setAster(false);
		    error_0021="";
		    String acapoRE="\n"; //newline
		    if (this.tipoChiamata.equals("I")) acapoRE="<br>";
		    if (this.tipoChiamata.equals("P")) acapoRE="\n";
		   
			rec_da = this.recordR_Q.substring(18, 27);
			rec_a = this.recordR_Q.substring(80, 89);
			
			// As in getIrreg, the header test is offset one character from the code field and is
			// skipped entirely when sw==1.
			if (!this.recordR_Q.substring(pos+18, pos+22).trim().equals(""))
		  	if (sw!=1) {
		  		result.addElement("Record da "+rec_da+"  a  "+rec_a+acapoRE+" "+acapoRE);
		  	}

		    for (int k = 1; k < 6; k++) {
		        if (!this.recordR_Q.substring(pos+19, pos+23).trim().equals("")){
		        	int msgScarto= Integer.valueOf(this.recordR_Q.substring(pos+19, pos+23).trim()).intValue();
		        	if (msgScarto>999){
		        		String mesgTotCC= leggiDiagn(recordR_Q.substring(27, 32), this.recordR_Q.substring(pos,pos+105));
	                	if (mesgTotCC.equals("")) {
		            		Vector Monty= new Vector(); 
		            		Monty.addElement("ERRORE");
		                	return Monty;
		                }
		                result.addElement("");
		        		result.addElement(mesgTotCC+acapoRE+" ");
		        	}else{	
		        		cod_scarto = this.recordR_Q.substring(pos+19, pos+23).trim();
		            	numeroRecord = "";
		              	if ((!this.recordR_Q.substring(pos+31, pos+39).trim().equals("")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000")) && (!this.recordR_Q.substring(pos+31, pos+39).trim().equals("0"))){
		            		numeroRecord="        N. Modulo: "+this.recordR_Q.substring(pos+31, pos+39).trim();}
		              	progr_campo="        Codice campo: ";
		              	errore = "";
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("00")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("0"))){
		              		progr_campo="        Progr. campo: ";
		              		if ((this.recordR_Q.substring(pos+31, pos+39).trim().equals("00000000"))  || (this.recordR_Q.substring(pos+31, pos+39).trim().equals("0")))
		            			errore= " (rec. A)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("01")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("1"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) || (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){
		              		progr_campo="        Progr. campo: ";
		              		errore= " (rec. B)";}
		              	valore_campo=this.recordR_Q.substring(pos+23, pos+31).trim();
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		      			   valore_campo="";
		      			   progr_campo="";
		      			   }
		      			   result.addElement("");
		      			   result.addElement("Codice errore: "+cod_scarto+numeroRecord+progr_campo+valore_campo+errore);  
		      			   if ((this.recordR_Q.substring(pos+17, pos+19).trim().equals("03")) ||
		      			   (this.recordR_Q.substring(pos+17, pos+19).trim().equals("3"))){	   
		                       String txtLibero= recordR_Q.substring(pos+55, pos+90).trim();
		                       result.addElement(txtLibero+acapoRE+" ");
		                       return result;	              		 	
		              	 }	
		              	 // Error 0021 sets error_0021 to "1" and prints controllaCF's lines in
		              	 // place of the LeggiScarti description, the "Valore" line and the
		              	 // asterisk check. error_0021 is reset at the start of each call.
		              	 if (cod_scarto.equals("0021")) {
		              		Vector CF= new Vector();
		                     error_0021="1";
					 		CF= controllaCF(this.recordR_Q, "I");
					 		if (CF.size()!=0)
					 			for (int j=0; j<CF.size(); j++) result.addElement((String) CF.elementAt(j));
					 		}else{
		                String cod_errato = new LeggiScarti(this.recordR_Q.substring(30, 32), cod_scarto, this.tipoChiamata).getDescrizione();
		                if (cod_errato.trim().equals("")){
		                   	Vector Monty= new Vector(); 
		                 	Monty.addElement("ERRORE");
		                 	return Monty;}
		              	if (this.recordR_Q.substring(pos+19, pos+23).equals("0007")){
		                    result.addElement(cod_errato+acapoRE+" ");
		                }
		                else{		            		
		                  	result.addElement(cod_errato);
		                	String msgImport="";
		                  	String orig_scartata = this.recordR_Q.substring(pos+39, pos+71);
		                  	// un "*" in fondo al blocco segnala un errore ripetuto
		                  	if ((sw!=1) && (this.recordR_Q.substring(pos+105, pos+106).trim().equals("*"))){
		                   		msgImport="  *";
		                   		setAster(true);
		                   		}
		                    result.addElement("Valore: ["+orig_scartata+"]"+msgImport+acapoRE+" ");}
					 		}  
		        		}
				}
		        pos+=106;
		} //for (int k = 1; k < 6; k++) 
		if (sw==1) return result;
		  if (getAster()){
			  result.addElement(" ");
			  result.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+acapoRE+"volte.");
		  }
		  if (!recordR_Q.substring(1108, 1111).trim().equals("")&&(!recordR_Q.substring(1108, 1111).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1108, 1111));
			 result.addElement(" ");
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" errori di tipo formale che comportano lo scarto della"+acapoRE+"dichiarazione.");}
		  if (!recordR_Q.substring(1111, 1114).trim().equals("")&&(!recordR_Q.substring(1111, 1114).trim().equals("000"))){
	  		Integer contErrFormali= Integer.valueOf(recordR_Q.substring(1111, 1114));
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori "+contErrFormali.intValue()+" campi con incongruenze nei dati che comportano lo scarto"+acapoRE+"della dichiarazione.");}
		  if ((!recordR_Q.substring(554, 555).trim().equals("")) && (!recordR_Q.substring(554, 555).trim().equals("0"))){
			 result.addElement(" ");	
			 result.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");} 
		  	return result;
		 }
	
	private String getMod730_4(){
			String mod_4 = "";
			if (this.recordR_Q.substring(27, 30).startsWith("730")){
				if (this.recordR_Q.substring(2306, 2307).equals("1"))
					mod_4="Presenza dei dati relativi al modello 730/4";
			}
		return mod_4;}

	public String getModello(){
		return this.modello;}
	
	private String getModulo_RW(){
		String mod_RW="Modulo RW assente";
		// Both "1" and "2" at 603 count as present. Any other character, blank included, reports
		// the module as absent.
		if (this.recordR_Q.substring(603, 604).equals("1") || this.recordR_Q.substring(603, 604).equals("2"))
			mod_RW="Modulo RW presente";
		return mod_RW;}

	private String getNomeFile(){
		String nomeFile = "";
		nomeFile = this.recordP.substring(523, 553).trim();
		return nomeFile;}

	private Vector getOpStraordinarie(){
		Vector result = new Vector();
		String messaggio1="";
		String messaggio2="";
		String messaggio3="";
		
		String tempCodFisc = this.recordR_Q.substring(1853, 1864).trim();
		String tempPivaFisc	= this.recordR_Q.substring(1864, 1875).trim();
		// This combined test is covered by the two single-field tests after it. A zero or blank
		// value, including eleven zeros, shows as "---".
		if ((tempCodFisc.trim().equals("") || tempCodFisc.trim().equals("0") || tempCodFisc.trim().equals("00000000000")) && (tempPivaFisc.trim().equals("") || tempPivaFisc.trim().equals("0") || tempPivaFisc.trim().equals("00000000000"))) {
			tempCodFisc = "---";
			tempPivaFisc= "---";
			}
		if (tempCodFisc.trim().equals("") || tempCodFisc.trim().equals("0") || tempCodFisc.trim().equals("00000000000")) tempCodFisc = "---";
		if (tempPivaFisc.trim().equals("") || tempPivaFisc.trim().equals("0") || tempPivaFisc.trim().equals("00000000000")) tempPivaFisc= "---";
		
		String dataOpStr="---";
			// The date is printed as ddmmyyyy split into dd/mm/yyyy, so "15032014" becomes
			// 15/03/2014. An all-zero or blank date stays "---".
			if (!this.recordR_Q.substring(1875, 1883).equals("00000000") && !this.recordR_Q.substring(1875, 1883).trim().equals("") && !this.recordR_Q.substring(1875, 1883).trim().equals("0")){
			dataOpStr = this.recordR_Q.substring(1875, 1877)+"/"+this.recordR_Q.substring(1877, 1879)+"/"+this.recordR_Q.substring(1879, 1883);
			}
		messaggio1	= "Codice fiscale  : "+tempCodFisc;
		messaggio2	= "Partita IVA     : "+tempPivaFisc;
		messaggio3	= "Data dell'operazione straordinaria : "+dataOpStr;
		
		result.addElement(messaggio1);
		result.addElement(messaggio2);
		result.addElement(messaggio3);
		return result;}	

	private String getParametri(){
		String parametri = "";
		// The text is set only when flag 599 is "1" and the model code starts with "U".
		if (this.recordR_Q.substring(599, 600).equals("1")
				&& this.recordR_Q.substring(27, 30).startsWith("U"))
		parametri ="allegati alla dichiarazione";
		return parametri;}

}

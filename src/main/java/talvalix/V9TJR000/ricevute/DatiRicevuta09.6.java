package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta09 {
  private String recordP = "";
  private String recordR_Q = "";

	private Vector getEredeIRAP()
	{
                String reddp_codfi = "---";  /* codice fiscale */
                String redie_cofe = "---";	 /* codice fiscale societa' dichiarante */
                String redie_cgno = "";
                String redie_den1 = "---";
                String redie_den2 = "";
		String reddp_codff = "";

                // Every substring here assumes recordR_Q holds at least 1958 characters; a shorter
                // record throws StringIndexOutOfBoundsException.
                redie_cgno = recordR_Q.substring(153, 169).trim();
                reddp_codff = recordR_Q.substring(213, 224).trim(); /* 11 caratteri */

                redie_den2 = recordR_Q.substring(169, 213);
                String redie_den = "";
		// The company tax code is used only when it is not blank, "0" or eleven zeros; otherwise
		// the "---" placeholder stays.
		if ( (reddp_codff.trim().equals("") == false)
		     && (reddp_codff.trim().equals("0") == false )
		     && (reddp_codff.trim().equals("00000000000") == false )
		   ) redie_cofe = reddp_codff;
		// With both tax code and name blank, the line is labelled as a person's name and
		// redie_den1 keeps "---".
		if (redie_cgno.trim().equals("") && redie_den2.trim().equals("")) {
			redie_den = "Cognome e nome  : ";
		} else {
			if ( (redie_cgno.trim().equals("") == false)
			     && (redie_cgno.trim().equals("0") == false )
			     && (redie_cgno.trim().equals("0000000000000000") == false )
			   ) reddp_codfi = redie_cgno.trim();
			if (redie_den2.trim().equals("") == false)  redie_den1 = redie_den2;
			if (((redie_cgno.trim().length())==16)){
				/* codice fiscale di 16 caratteri: cognome e nome */
			   if (redie_den2.trim().equals("")== false) redie_den1 = redie_den2.substring(0,24).trim() + " " +
			          redie_den2.substring(24,redie_den2.length()).trim();
			   redie_den = "Cognome e nome  : ";
			}
			// Any length other than 16 (11, or a blank field) is treated as an entity name and
			// printed trimmed but not split.
			if (((redie_cgno.trim().length())!=16)) {
			  redie_den = "Denominazione   : ";
			  /* la denominazione non va formattata */
			  if (redie_den2.trim().equals("")== false)
			  	redie_den1 = redie_den2.trim();

			}
		}
                /* controlla che non ci siano caratteri strani */
		redie_den1 = controllaStringa(redie_den1);
/* codice carica */
		String red_cont_qi010ccar = "---";
		if (recordR_Q.substring(397,399).trim().equals("") == false) {
			if ( (recordR_Q.substring(397,399).trim().equals("00") == false) &&
			     (recordR_Q.substring(397,399).trim().equals("0") == false) 	)
			 	{ red_cont_qi010ccar = recordR_Q.substring(397,399); } }
                       if (recordR_Q.substring(368,369).equals("1"))
                       { }
/* data carica */
		String red_cont_qi010data = "---";
		// The date field is stored as eight characters ddmmyyyy and shown as dd/mm/yyyy, e.g.
		// "31122009" becomes "31/12/2009"; all zeros, blank or "0" leave "---".
		if(recordR_Q.substring(399,407).equals("00000000")==false){
			if(recordR_Q.substring(399,407).trim().equals("") == false)
			  { if(recordR_Q.substring(399,407).trim().equals("0")== false) {
				red_cont_qi010data = recordR_Q.substring(399,401) +
					       "/" + recordR_Q.substring(401,403)+
					       "/" + recordR_Q.substring(403,407);
		          }
                        }
		}
/* data inizio procedura */
			String reddp_datainizioproc = "---";
			// The same ddmmyyyy-to-dd/mm/yyyy conversion, but a trimmed "0" is not excluded here,
			// so only all zeros or blank keep "---".
			if (recordR_Q.substring(1941,1949).equals("00000000") == false)
			  { if (recordR_Q.substring(1941,1949).trim().equals("") == false)
				{ reddp_datainizioproc =
				recordR_Q.substring(1941,1943)+"/"+
				recordR_Q.substring(1943,1945)+"/"+
				recordR_Q.substring(1945,1949);
                          } }
/* data fine procedura */
		String reddp_datafineproc = "---";
		if (recordR_Q.substring(1949,1957).equals("00000000") == false)
			  { if (recordR_Q.substring(1949,1957).trim().equals("") == false)
				{ reddp_datafineproc =
				recordR_Q.substring(1949,1951)+"/"+
				recordR_Q.substring(1951,1953)+"/"+
				recordR_Q.substring(1953,1957);
                          } }
/* procedura non ancora terminata */
		String reddp_proc_non_term = "---";
		// Only the character "1" means the procedure is still open; any other value prints "---",
		// not "NO".
		if (recordR_Q.substring(1957,1958).equals("1"))
		{ reddp_proc_non_term = "SI"; }
		// The order of these lines is the order they are printed on the receipt.
		Vector vettFirma = new Vector();
		vettFirma.addElement("Codice fiscale societa' dichiarante : " + redie_cofe);
		vettFirma.addElement(redie_den +  redie_den1);
		vettFirma.addElement("Codice fiscale  : " + reddp_codfi);

		vettFirma.addElement("Codice carica   : " + red_cont_qi010ccar +
				     "       Data carica    : " + red_cont_qi010data );
		vettFirma.addElement("Data inizio procedura : " + reddp_datainizioproc );
		vettFirma.addElement("Data fine procedura   : " + reddp_datafineproc );
                vettFirma.addElement("Procedura non ancora terminata: "+reddp_proc_non_term );

		return vettFirma;
	}
/**
 * scelta picks which of the four 77S sections to print (1 to 4); the section shows real values
 * only when the record's section code at 1892 matches scelta, otherwise placeholders.
 */
private Vector getFirma(int scelta) {

  Vector vettFirma = new Vector();

  String red_cont_qi010cofe = "---";
  String reddp_coco1_temp = "     ---";
  String reddp_coco2_temp = "     ---";
  String reddp_coco3_temp = "     ---";
  String reddp_coco4_temp = "     ---";

  String reddp_flapre1 = "     ---";
  String reddp_flapre2 = "     ---";
  String APPO1 = "     ---";
  String APPO2 = "     ---";
  String flag = "NO";
  String flar = "NO";
  String flai = "NO";
  String flas = "NO";

  String invio_avviso = "";
  String numero_moduli = "---";

	  //Controllo se il modello e' un 77S.
	  if  (recordR_Q.substring(27,30).startsWith("77S")) {
	      if (recordR_Q.substring(1909,1910).trim().equals("1"))
           	{flag = "SI";
		}
	    if (recordR_Q.substring(1893,1901).trim().equals("") == false) {
		// Both counters are right-aligned to 8 characters; a blank field keeps the five-space
		// "---" placeholder, which has the same width.
		APPO1 = allineaNumero(recordR_Q.substring(1893,1901).trim(),8); }
	    if (recordR_Q.substring(1901,1909).trim().equals("") == false) {
		APPO2 = allineaNumero(recordR_Q.substring(1901,1909).trim(),8); }
           // The two counters and the ordinary-770 flag are routed to different output slots by
           // the section code; section 3 uses only the first counter, section 4 only the second.
           if (recordR_Q.substring(1892,1893).trim().equals("1"))
           	{reddp_coco1_temp = APPO1;
		 reddp_coco2_temp = APPO2;
		 flai = flag;}
           if (recordR_Q.substring(1892,1893).trim().equals("2"))
           	{reddp_coco3_temp = APPO1;
		reddp_coco4_temp = APPO2;}
           if (recordR_Q.substring(1892,1893).trim().equals("3"))
		{reddp_flapre1 = APPO1;
             	 flar = flag;
		}
           if (recordR_Q.substring(1892,1893).trim().equals("4"))
		{reddp_flapre2 = APPO2;
              	 flas = flag;
		}

	    String appoBarrati = getDato("QUADRI_D");
	    Vector datiBarrati = new Vector();
	    datiBarrati.removeAllElements();
	    if (!appoBarrati.equals("") ) {
	    	// Checked boxes longer than 37 characters are split into several lines, one "Caselle
	    	// barrate" row per piece.
	    	if (appoBarrati.trim().length() > 37) {
        	    datiBarrati = contaCaratteri(appoBarrati.trim(),37);
	        }
                else
		{
		//massimo 37 caratteri per rigo
	    	datiBarrati.addElement(appoBarrati);
		}
	    }
	    else datiBarrati.addElement("---");

	    if (scelta==1) {
              if (recordR_Q.substring(1892,1893).trim().equals("1"))
              { for (int cd=0;cd<datiBarrati.size();cd ++) {
		  // datiBarrati always holds at least one element at this point, so the "---" branch
		  // inside the loop is not reached.
		  if (datiBarrati.size()>0)
		     vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
                  else vettFirma.addElement("Caselle barrate : ---");};
	      }
              else {
                vettFirma.addElement("Caselle barrate : ---");}
            	vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + flai);
		vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_coco1_temp);
		vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_coco2_temp);
	     }
	     if (scelta==2) {
	       if (recordR_Q.substring(1892,1893).trim().equals("2"))
               { for (int cd=0;cd<datiBarrati.size();cd ++) {
                  if (datiBarrati.size()>0)
		     vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
	          else vettFirma.addElement("Caselle barrate : ---");};
	       }
               else {
                vettFirma.addElement("Caselle barrate : ---");}
	     	vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_coco3_temp);
	     	vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_coco4_temp);
	     }

	     if (scelta==3) {
		if (recordR_Q.substring(1892,1893).trim().equals("3"))
		{for (int cd=0;cd<datiBarrati.size();cd ++) {
                   if (datiBarrati.size()>0)
                    vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
		   else vettFirma.addElement("Caselle barrate : ---");};}
		else{
                   vettFirma.addElement("Caselle barrate : ---");}
		/*presenza modello 770 ordinario*/
		if (scelta==3) {vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + flar);};
		vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_flapre1);
	      }
	      if (scelta==4) {
		if (recordR_Q.substring(1892,1893).trim().equals("4")){
		 for (int cd=0;cd<datiBarrati.size();cd ++) {
                  if (datiBarrati.size()>0)
		   vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
                  else vettFirma.addElement("Caselle barrate : ---");};
		}
               else {
                vettFirma.addElement("Caselle barrate : ---");}
		/*presenza modello 770 ordinario*/
		if (scelta == 4) {vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + flas);};
		vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_flapre2);
              }
	      // The tax code of whoever files the rest of the return is shown only for sections 3 and
	      // 4, and only when it matches the record's section code and is not blank, "0" or sixteen
	      // zeros.
	      if (scelta==3 || scelta==4) {
        		 /* codice fiscale del soggetto che presenta la restante parte */
           	if (recordR_Q.substring(1910,1926).trim().equals("") == false) {
                     if (recordR_Q.substring(1910,1926).trim().equals("0000000000000000") == false) {
                       if (recordR_Q.substring(1910,1926).trim().equals("0") == false) {
                         if ((scelta==3 && recordR_Q.substring(1892,1893).trim().equals("3")) ||
                               (scelta==4 && recordR_Q.substring(1892,1893).trim().equals("4")) )
				{red_cont_qi010cofe = recordR_Q.substring(1910,1926).trim();
	                 }
			  }
                    }
	       }
          	vettFirma.addElement("Codice fiscale del soggetto che presenta la restante");
          	vettFirma.addElement("parte della dichiarazione: "+red_cont_qi010cofe);
	       }
	  }
 /* modelli U e IVA: numero di moduli IVA */
  if (!recordR_Q.substring(261,262).equals("1")) {
  if ((recordR_Q.substring(27,30).startsWith("U")) || (recordR_Q.substring(27,30).startsWith("IVA"))) {
    if (recordR_Q.substring(468,476).trim().equals("") == false) {
	if (recordR_Q.substring(468,476).trim().equals("00000000") == false ) {
           if (recordR_Q.substring(468,476).trim().equals("0") == false )
	     { numero_moduli = recordR_Q.substring(468,476).trim();}
	}
    }
       	vettFirma.addElement("Numero di moduli IVA: "+numero_moduli);
 }
 }

  //Invio avviso telematico all'intermediario
  invio_avviso = "NO";
  // Added for every model and every scelta, always as the last line.
  if (getInvioAvvisoTelematico().equals("1"))
    {
    invio_avviso = "SI";
    }
  vettFirma.addElement("Invio avviso telematico all'intermediario: " + invio_avviso);
  return vettFirma;
}
		private Vector getFirma730()
		{
		/*** richiesta del dichiarante di inviare avviso telematico ***/
		String rdich_avv_asf = "NO";
		String rdich_avv_ascon = "NO";

		// Only the value "1" turns each request into "SI"; anything else, blank included, prints
		// "NO".
		if (recordR_Q.substring(98,99).trim().equals("1"))
		  { rdich_avv_asf = "SI";
		  }
		/*** richiesta del coniuge di inviare avviso telematico ***/
		if (recordR_Q.substring(577,578).trim().equals("1"))
		  { rdich_avv_ascon = "SI";
		  }
		Vector vettFirma = new Vector();

		vettFirma.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		vettFirma.addElement("al soggetto che presta l'assistenza fiscale: " + rdich_avv_asf);

		vettFirma.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		vettFirma.addElement("al soggetto che presta l'assistenza fiscale: " + rdich_avv_ascon);
                return vettFirma;
		}

	private Vector getFirmaAdesione() {
		/* assenso ad aderire al concordato da parte dei soci o associati */
		String BASCI_assenso = "NO";
		Vector vettFirma = new Vector();

		if (recordR_Q.substring(419,420).trim().equals("1"))
		{    BASCI_assenso = "SI";
		}
		vettFirma.addElement("Assenso ad aderire al concordato da parte dei soci");
		vettFirma.addElement("o associati: " + BASCI_assenso);
		return vettFirma;
	}

      private Vector getFirmaINPDAP() {
	       	//numero iscritti messi in denuncia
                String iscritti = "     ---";
		//numero quadri z1
  		String z1 = "     ---";
		//numero quadri z2
  		String z2 = "     ---";
		//numero quadri z3
  		String z3 = "     ---";
  		String riga1 = "",riga2 = "",riga3 = "",riga4 = "",riga5= "",riga6= "";
		Vector vettFirma = new Vector();

		// Blank counters keep the "---" placeholder; the alternate version below defaults to a
		// right-aligned "0" instead.
		if (recordR_Q.substring(135,143).trim().equals("") == false)
		  { iscritti = allineaNumero(recordR_Q.substring(135,143).trim(),8);	}
		if (recordR_Q.substring(143,146).trim().equals("") == false)
		  { z1 = allineaNumero(recordR_Q.substring(143,146).trim(),8);	}
		if (recordR_Q.substring(146,149).trim().equals("") == false)
		  { z2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);	}
		if (recordR_Q.substring(149,152).trim().equals("") == false)
		  { z3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);	}
		// The reference period is shown as mm/yyyy from the six characters at 366-372, with no
		// check for blanks.
		String periodoRif = recordR_Q.substring(366,368) + "/"
		      +recordR_Q.substring(368,372);
		riga1 = "La presente denuncia relativa al periodo";
                riga2 = "di riferimento " + periodoRif +" e' composta da:";
                riga3 = "numero iscritti INPDAP: " + iscritti;
                riga4 = "numero quadri Z1      : " + z1;
                riga5 = "numero quadri Z2      : " + z2;
                riga6 = "numero quadri Z3      : " + z3;
                vettFirma.addElement(riga1);
                vettFirma.addElement(riga2);
                vettFirma.addElement(riga3);
                vettFirma.addElement(riga4);
                vettFirma.addElement(riga5);
                vettFirma.addElement(riga6);
		return vettFirma;
	}

      private Vector getFirmaINPDAP2() {
	       	//numero iscritti messi in denuncia
                String iscritti = "       0";
		//numero quadri z1
  		String z1 = "       0";
		//numero quadri z2
  		String z2 = "       0";
		//numero quadri z3
  		String z3 = "       0";
  		String riga1 = "",riga2 = "",riga3 = "",riga4 = "",riga5= "",riga6= "";
	 	String n_fornitura ="",n_tot_forniture="";
		Vector vettFirma = new Vector();

		if (recordR_Q.substring(152,160).trim().equals("") == false)
		  { iscritti = allineaNumero(recordR_Q.substring(152,160).trim(),8);	}
		if (recordR_Q.substring(160,163).trim().equals("") == false)
		  { z1 = allineaNumero(recordR_Q.substring(160,163).trim(),8);	}
		if (recordR_Q.substring(163,166).trim().equals("") == false)
		  { z2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);	}
		if (recordR_Q.substring(166,169).trim().equals("") == false)
		  { z3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);	}

                // Supply number and total come from recordP, not recordR_Q, so recordP must hold
                // at least 453 characters; aligning and then trimming drops the padding again.
                n_fornitura= allineaNumero(recordP.substring(445,449).trim(), 8).trim();
                n_tot_forniture = allineaNumero(recordP.substring(449,453).trim(), 8).trim();
		riga1 =
           "Il presente file, relativo alla fornitura n. "+n_fornitura+" di "+n_tot_forniture;
                riga2 = "della denuncia in oggetto, e' composto da:";
                riga3 = "numero iscritti INPDAP: " + iscritti;
                riga4 = "numero quadri Z1      : " + z1;
                riga5 = "numero quadri Z2      : " + z2;
                riga6 = "numero quadri Z3      : " + z3;
                vettFirma.addElement(riga1);
                vettFirma.addElement(riga2);
                vettFirma.addElement(riga3);
                vettFirma.addElement(riga4);
                vettFirma.addElement(riga5);
                vettFirma.addElement(riga6);
		return vettFirma;
	}
private Vector getFirmaIVD()
  {/* numero dei righi compilati */

  	 Vector vettFirma = new Vector();
         String numero_righi = "---";
	// The eight-character row count is shown unless blank, "000" or "0"; a value such as
	// "00000000" still passes and is printed.
	if (recordR_Q.substring(412,420).trim().equals("") == false) {
	 if (recordR_Q.substring(412,420).trim().equals("000") == false) {
	  if (recordR_Q.substring(412,420).trim().equals("0") == false) {
           numero_righi = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();		  }
                       }
                     }
         vettFirma.addElement("Numero dei righi compilati: "+ numero_righi);
	 return vettFirma;
  }

private String getHashRicevuta()
	{
		/* hash della ricevuta */
 		String red_cont_hashric ="";
		// The receipt hash occupies characters 2000-2039, so this method needs a record of at
		// least 2039 characters.
		red_cont_hashric=(recordR_Q.substring(2000,2039)).trim();
                return red_cont_hashric;
	}
private String getIdUtente()
	{
	   String red_idUtente = "";
	   // A blank user id returns an empty string, not a placeholder.
	   if (recordR_Q.substring(1833,1853).trim().equals("") == false)
	    { red_idUtente = recordR_Q.substring(1833,1853).trim();}
	return red_idUtente;

	}
private String getImpr_Agr()
	{/* impresa agricola */
		String red_imp_agr ="";

		// Only models starting with "DE" report the agricultural-enterprise flag; the raw trimmed
		// character is returned as is, empty for other models.
		if (recordR_Q.substring(27,30).startsWith("DE")) {
			if (recordR_Q.substring(89,90).trim().equals("1"))
			{ }
			red_imp_agr = recordR_Q.substring(89,90).trim();
		}
		return red_imp_agr;
	}
private String getIndicatori()
	{
		String rige_indicatori_allegati ="";

		/* Indicare se indicatori sono allegati alla dichiarazione (UNI, U60, U50) */
		if ( (recordR_Q.substring(27,30).startsWith("UNI") ) ||
		   (recordR_Q.substring(27,30).startsWith("U60") ) ||
		   (recordR_Q.substring(27,30).startsWith("U50") ) )
		{
			// Returns a label only for UNI, U60 and U50 models with the flag set to "1"; otherwise
			// the empty string.
			if (recordR_Q.substring(1958,1959).equals("1"))
			{
				rige_indicatori_allegati="allegati alla dichiarazione";
			}
		}
		return rige_indicatori_allegati;
	}
/**
 * Returns the trimmed single character at 230; getFirma treats only "1" as a request for the
 * notice.
 */
public String getInvioAvvisoTelematico() {
  String avviso="";
  avviso = recordR_Q.substring(230,231).trim();
  return avviso;
}
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta08{
    /**
     * Both vectors are static, so all instances share and mutate the same contents through the
     * getters.
     */
    protected static Vector subHeader=new Vector();
	private static Vector vTestataGenerale=new Vector();
	private String modello="";
	private DatiRicevuta08 DR=new DatiRicevuta08();
	private String tipoChiamata="E";

	public Vector getSubHeader() {
		return subHeader;
	}


	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	/**
	 * Column header for the list view: a three-space margin, then the fiscal code padded to 18
	 * characters, then the name.
	 */
	public String getTestataLista() {
		String testata="";
		String t1="   ";
		String t2="Codice Fiscale    ";
		String t3="Denominazione";

	testata = new StringBuffer(String.valueOf(testata)).append(t1).append(t2).append(t3).toString();


		return testata;
	}

	public String getTestataLista(String tipo) {
		String t1="   ";
		String t2="C.F Ammin./Ente dichiarante   ";
		String t3="C.F. Ammin./Ente appartenenza   ";
		String t4="C.F. Sede di servizio";
		// Only models starting with "INP" get the three-code header; for any other tipo it falls
		// back to the plain list header. tipo must not be null.
		if (tipo.startsWith("INP"))
		{
		 return t1+t2+t3+t4;
		}else{
		return getTestataLista();
	    }

	}

	private String getTestata(String stringaRicevuta) {
		String accapo="\n";
		String grassettoOn="~2";
		String grassettoOff="~1";

		String oper1=accapo;
		String oper2=accapo;
		String testata="";
		String testoSpeciale="";
		String oper4="";
		String t1="              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI";

		// Plain output ("P") drops the "~2"/"~1" bold markers; unlike the section builders, the
		// header never switches to HTML for "I", so "\n" is kept there.
		if (tipoChiamata.equals("P")) {
			grassettoOn="";
			grassettoOff="";
		}


    testata = new StringBuffer(String.valueOf(oper2)).append(oper1).append(grassettoOn).append(t1).append(grassettoOff).toString();
		// The model code is read from offsets 27..32, so stringaRicevuta must be at least 32
		// characters here and, on this branch, at least 616. "CNM08" needs all five characters to
		// match, while "U6" or "77" match on their first two.
		if (stringaRicevuta.substring(27,32).startsWith("UNI") || stringaRicevuta.substring(27,32).startsWith("U50") || stringaRicevuta.substring(27,32).startsWith("U6") || stringaRicevuta.substring(27,32).startsWith("77") ||stringaRicevuta.substring(27,32).startsWith("IVA")  || stringaRicevuta.substring(27,32).startsWith("SC") ||  stringaRicevuta.substring(27,32).startsWith("730")||stringaRicevuta.substring(27,32).startsWith("CNM08"))
	    {
			// For these models the trial-transmission flag sits at offset 615; for every other
			// model it sits at offset 560. A "1" there replaces the receipt notice with the
			// two-line trial warning.
			if (stringaRicevuta.substring(615,616).equals("1"))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			  }else
			 {
			   // Offset 17 holds the outcome letter; only "R" and "P" get the receipt notice, any
			   // other letter leaves testoSpeciale empty and the header ends after the service
			   // title.
			   if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }
    	}
    else
     {
       if (stringaRicevuta.substring(560,561).equals("1"))
		{
		testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
		}else
		 {
			if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
			 }
		 }

    }
	 oper4 = new StringBuffer(String.valueOf(testata)).append(testoSpeciale).toString();


		return oper4;
	}

	private String getTestataRF(String stringaRicevuta) {
		String accapo="\n";
		String grassettoOn="~2";
		String grassettoOff="~1";

		String oper1=accapo;
		String oper2=accapo;
		String testata="";
		String testoSpeciale="";
		String oper4="";
		String t1="              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI";

		if (tipoChiamata.equals("P")) {
			grassettoOn="";
			grassettoOff="";
		}


    testata = new StringBuffer(String.valueOf(oper2)).append(oper1).append(grassettoOn).append(t1).append(grassettoOff).toString();
		// Same model test and offsets as getTestata, so the two headers only differ where callers
		// use them; a change to the offsets must be made in both.
		if (stringaRicevuta.substring(27,32).startsWith("UNI") || stringaRicevuta.substring(27,32).startsWith("U50") || stringaRicevuta.substring(27,32).startsWith("U6") || stringaRicevuta.substring(27,32).startsWith("77") ||stringaRicevuta.substring(27,32).startsWith("IVA")  || stringaRicevuta.substring(27,32).startsWith("SC") ||  stringaRicevuta.substring(27,32).startsWith("730")||stringaRicevuta.substring(27,32).startsWith("CNM08"))
	    {
			if (stringaRicevuta.substring(615,616).equals("1"))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			  }else
			 {
			   if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }
    	}
    else
    {
       if (stringaRicevuta.substring(560,561).equals("1"))
			{
			testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			}else
			 {
				if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }

    }
	 oper4 = new StringBuffer(String.valueOf(testata)).append(testoSpeciale).toString();


		return oper4;
	}


	private String getSezione1(String stringaRicevuta) {
	  String grassettoOn="~2";
	  String grassettoOff="~1";
	  String accapo="\n";
	  // "I" renders bold as HTML tags and line breaks as "<br>", "P" strips bold entirely; any
	  // other value keeps the "~2"/"~1" markers with "\n".
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

	  String oper1="";
	  String linea="--------------------------------------------------------------------------------------";
	  String prot_D=grassettoOn+"DICHIARAZIONE PROTOCOLLO N. "+grassettoOff;
	  String prot_C=grassettoOn+"COMUNICAZIONE PROTOCOLLO N. "+grassettoOff;
	  String prot_DEN=grassettoOn+"DENUNCIA PROTOCOLLO N. "+grassettoOff;

	  String prot_CS=grassettoOn+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String prot_DS=grassettoOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String prot_DENS=grassettoOn+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;

	  String prodotto=grassettoOn+"MODELLO DI DICHIARAZIONE    "+grassettoOff;
	  String proto="";
	  // Only outcome "R" gets the plain protocol label; every other outcome letter, including "P",
	  // gets the "SCARTATA" label with the same PROT value.
	  if (stringaRicevuta.substring(17, 18).equals("R")) {
		if ((stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR"))     || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	    proto=new StringBuffer(String.valueOf(prot_C)).append(DR.getDato("PROT")).toString();
		 }else
		 {
		  if (stringaRicevuta.substring(27,30).startsWith("INP"))
			 proto= new StringBuffer(String.valueOf(prot_DEN)).append(DR.getDato("PROT")).toString();
		  else
	        proto= new StringBuffer(String.valueOf(prot_D)).append(DR.getDato("PROT")).toString();
		 }
	  }
	  else {
		if ((stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR"))     || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	       proto= new StringBuffer(String.valueOf(prot_CS)).append(DR.getDato("PROT")).toString();
		 }else
		 {
		  if (stringaRicevuta.substring(27,30).startsWith("INP") )
		   {
			 proto = new StringBuffer(String.valueOf(prot_DENS)).append(DR.getDato("PROT")).toString();
		   }else
	       {
	         proto=new StringBuffer(String.valueOf(prot_DS)).append(DR.getDato("PROT")).toString();
	       }
		 }
	  }
		// These models print only their own title, without the model name; the rest print the
		// generic "MODELLO DI DICHIARAZIONE" label followed by the modello field. For DEF, DEP, EL
		// and CAP no specific title is set, so the generic label is printed alone.
		if (stringaRicevuta.substring(27,30).startsWith("AS1") || stringaRicevuta.substring(27,30).startsWith("EL") || stringaRicevuta.substring(27,30).startsWith("DEF")||stringaRicevuta.substring(27,30).startsWith("DEP") || (stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR")) || (stringaRicevuta.substring(27,30).startsWith("INP")) || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	     if (stringaRicevuta.substring(27,30).equals("CCN"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE").append(grassettoOff).toString();
		 if (stringaRicevuta.substring(27,30).equals("CTR"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA").append(accapo).append("DELLE SOCIETA' DI CAPITALI").append(grassettoOff).toString();
			if (stringaRicevuta.substring(27,30).equals("INP"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE DATI INPDAP 2008").append(grassettoOff).toString();
		 if (stringaRicevuta.substring(27,30).equals("IVD")){
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE").append(grassettoOff).toString();
		 }
		 if (stringaRicevuta.substring(27,30).equals("AS1"))
			{
			prodotto =new StringBuffer(String.valueOf(grassettoOn)).append("DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA\' CONCERNENTE DETERMINATI AIUTI DI ").append(accapo).append("STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL\'ART.1, ").append(accapo).append("COMMA 1223, LEGGE N.296 DEL 27/12/2006").append(grassettoOff).toString();
			}
	     oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(accapo).append(prodotto).toString();
		 }else
		 {
	     oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(accapo).append(prodotto).append(modello).toString();
		 }

	// For INP the section stops here, after the protocol line and the separator, so no taxpayer
	// data is printed.
	oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(" ").append(accapo).append(proto).append(accapo).append(linea).append(accapo).toString();
	// per INPDAP la sezione contiene solo l'intestazione
	if (stringaRicevuta.substring(27,30).equals("INP"))
		return oper1;

	String prodotto2=grassettoOn+"DATI DEL CONTRIBUENTE       "+grassettoOff ;
	String prodotto2dich=grassettoOn+"DATI DEL SOSTITUTO          "+grassettoOff ;
	String prodotto2dichIntesta=grassettoOn+"DATI DEL DICHIARANTE        "+grassettoOff ;

	String prodotto2dattagliate=grassettoOn+"D'IMPOSTA                   "+grassettoOff ;

	String prodotto2env=grassettoOn+"DATI DELLA SOCIETA'         "+grassettoOff ;
  String prodotto2envConsorzio=grassettoOn+"O ASSOCIAZIONE              "+grassettoOff;
	String prodotto2ccn=grassettoOn+"DATI DELLA SOCIETA'         "+grassettoOff;
	String prodotto2ccnTrasp=grassettoOn+"O ENTE CONSOLIDANTE         "+grassettoOff;
	String prodotto2ccnAfter=grassettoOn+"PARTECIPATA                 "+grassettoOff;
	String prodotto2TS=grassettoOn+"DATI DELLA SOCIETA' O ENTE  "+grassettoOff;
	String prodotto2CAP=            grassettoOn+"DATI DEL SOGGETTO TENUTO    "+grassettoOff;
	String prodotto2CAPIntent=grassettoOn+"ALLA COMUNICAZIONE          "+grassettoOff;
	String prodotto2AS1Intent =grassettoOn+"DATI DEL DICHIARANTE CHE    "+grassettoOff;
	String prodotto2AS1Signif =grassettoOn+"INTENDE BENEFICIARE DEGLI   "+grassettoOff;
  String prodotto2AS1SignifC=grassettoOn+"AIUTI                       "+grassettoOff;


	String CF_Contr=DR.getDato("CONTR_CF");
	String CF_Denom=DR.getDato("CONTR_DENOM");
    String oper2="";
    String t1="";
    String t2="";
    String indent="                            ";

	String prodAggiuntivo1="";
	String prodAggiuntivo2="";
	// The later checks override earlier ones; codes matching none of them keep the "DATI DEL
	// CONTRIBUENTE" label with no second label line.
	if (stringaRicevuta.substring(27,30).equals("730"))
		prodotto2=prodotto2dichIntesta;

  if (stringaRicevuta.substring(27,30).equals("U50"))
	 {
		prodotto2=prodotto2env;
		prodAggiuntivo2=prodotto2envConsorzio;
	 }

  if (stringaRicevuta.substring(27,30).startsWith("77"))
	 {
		prodotto2=prodotto2dich;
		prodAggiuntivo2=prodotto2dattagliate;
	 }


	if (stringaRicevuta.substring(27,30).startsWith("U6"))
		prodotto2=prodotto2TS;
	// "CNM" shares the consolidating-company labels with "CCN" even though it is not in the title
	// list above, so it prints the generic model label.
	if (stringaRicevuta.substring(27,30).equals("CCN") || stringaRicevuta.substring(27,30).equals("CNM"))
	 {
		prodotto2=prodotto2ccn;
		prodAggiuntivo2=prodotto2ccnTrasp;
	 }

	if (stringaRicevuta.substring(27,30).equals("CTR"))
	 {
		prodotto2=prodotto2ccn;
		prodAggiuntivo2=prodotto2ccnAfter;
	 }
	if (stringaRicevuta.substring(27,30).equals("IVD"))
	 {
		prodotto2=prodotto2CAP;
		prodAggiuntivo2=prodotto2CAPIntent;
	 }

	if (stringaRicevuta.substring(27,30).equals("AS1"))
	 {
		prodotto2=prodotto2AS1Intent;
		prodAggiuntivo2=prodotto2AS1Signif;
		prodAggiuntivo1 = prodotto2AS1SignifC;
	 }
     // Both fields default to "---" when empty; if both are empty, oper2 stays empty and the lines
     // print with no "Cognome e nome"/"Denominazione" prefix.
     if ((!CF_Contr.trim().equals("") ) || (!CF_Denom.trim().equals("")))
	 {
	   t1="---";
	   t2="---";

	   if (!CF_Contr.trim().equals(""))
		   t1=CF_Contr;

	   if (!CF_Denom.trim().equals(""))
		   t2=CF_Denom;

	   // A 16-character fiscal code is treated as a person: the name field is read as surname in
	   // the first 24 characters and first name after, e.g. "ROSSI" padded to 24 plus "MARIO"
	   // becomes "ROSSI MARIO". CF_Denom must then be at least 24 characters long or
	   // substring(0,24) throws.
	   if (CF_Contr.trim().length()==16) {
		   oper2="Cognome e nome  : ";

		   if (!CF_Denom.trim().equals(""))
			 t2=CF_Denom.substring(0,24).trim()+" "+CF_Denom.substring(24).trim();
	   }else {
		   oper2="Denominazione   : ";
		   if (!CF_Denom.trim().equals(""))
			 t2=CF_Denom.trim();
	   }

	 }

	String oper3=controllaStringa(t2);
	Vector vConDenom=new Vector();
	int lun=oper3.length();
	// Names longer than 39 characters are split by aggiustaDenom; only the first two pieces are
	// printed, so anything beyond the second is dropped.
	int r=39;
	if (lun > 39)
		vConDenom=aggiustaDenom(oper3,r);
	else
		vConDenom.addElement(oper3);


	oper1= new StringBuffer(String.valueOf(oper1)).append(prodotto2).append(oper2).append(vConDenom.elementAt(0)).append(accapo).toString();

	// Without a second label the continuation of the name and the fiscal code are aligned under
	// indent, which is 28 spaces like the bold label texts; with one, the second label takes the
	// indent's place on the next line.
	if (prodAggiuntivo2.trim().equals("")) {
	   if (vConDenom.size()>1)
		 oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("  ").append(vConDenom.elementAt(1)).append(accapo).toString();

	   oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("Codice fiscale  : ").append(t1).toString();
	}else {
		if (vConDenom.size()>1) {
	      oper1=new StringBuffer(String.valueOf(oper1)).append(prodAggiuntivo2).append("  ").append(vConDenom.elementAt(1)).append(accapo).toString();
	      oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("Codice fiscale  : ").append(t1).toString();
		}else {
	      oper1=new StringBuffer(String.valueOf(oper1)).append(prodAggiuntivo2).append("Codice fiscale  : ").append(t1).toString();
		}

	}


	// AS1 adds a third label line carrying the benefit period, taken from DR rather than from the
	// receipt string.
	if (stringaRicevuta.substring(27,30).equals("AS1"))
     {
		String PeriodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
		oper1=new StringBuffer(String.valueOf(oper1)).append(accapo).append(prodAggiuntivo1).append("Periodo fruizione agevolazioni fiscali : ").append(PeriodoFruizione).toString();

	 }

	return oper1;
	}




    private String getSezioneSostituto(String stringaRicevuta) {
      String grassettoOn="~2";
      String grassettoOff="~1";
      String accapo="\n";
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

      String oper4="";

	// These two values are read from the record but not used to build the returned text.
	String CodFisc   = stringaRicevuta.substring(0, 17);
	String TipoKey    =  stringaRicevuta.substring(32, 38);

      String linea="--------------------------------------------------------------------------------------";

	  String oper1 = new StringBuffer(String.valueOf(accapo)).append(accapo).append(linea).append(accapo).toString();

  	  String prodottoIntesta=grassettoOn+"DATI DEL SOSTITUTO          "+grassettoOff ;
  	  String prodottodattagliate=grassettoOn+"D'IMPOSTA                   "+grassettoOff ;

	  String indent="                            ";
	  String t1;
      // The substitute's fiscal code is read from offsets 251..267 and the name from 267..327, so
      // the record must be at least 327 characters; a 16-character code triggers the same
      // surname/name split at 24 as in getSezione1.
      String CF_Contr=stringaRicevuta.substring(251,267).trim();
      String CF_Denom=stringaRicevuta.substring(267,327);
      String t2=("Denominazione   : ");
	  t1="---";
      String t="---";
      if ((!CF_Contr.trim().equals("")) || (!CF_Denom.trim().equals("")))
	    {
	    if (!CF_Contr.trim().equals(""))
	 	  t1=CF_Contr;

	    if (!CF_Denom.trim().equals(""))
		  t=CF_Denom;

	    if (CF_Contr.trim().length()==16) {
	      t2=("Cognome e nome  : ");
		  if (!CF_Denom.trim().equals(""))
		    t=CF_Denom.substring(0,24).trim()+" "+CF_Denom.substring(24).trim();
	    }else {
	      t2=("Denominazione   : ");
		  if (!CF_Denom.trim().equals(""))
		    t=CF_Denom.trim();
	    }

	  }

	t=controllaStringa(t);
	Vector v=new Vector();
	t=controllaStringa(t);
	// The name column here is 33 characters, narrower than the 39 used in getSezione1.
	int r=33;
	if (t.length() > 33)
		v=aggiustaDenom(t,r);
	else
		v.addElement(t);


	// oper1 with its separator line is built but not prepended; the returned text starts directly
	// with the label.
	String oper5 = new StringBuffer(String.valueOf(oper4)).append(prodottoIntesta).append(t2).append(v.elementAt(0)).append(accapo).toString();
	if (v.size()>1)
	oper5 = new StringBuffer(String.valueOf(oper5)).append(prodottodattagliate).append("  ").append(v.elementAt(1)).append(accapo).append(indent).append("Codice fiscale  : ").append(t1).toString();
  	else
	oper5 = new StringBuffer(String.valueOf(oper5)).append(prodottodattagliate).append("Codice fiscale  : ").append(t1).toString();
     return(oper5);
   }


	private String getSezione1_INPDAP(String stringaRicevuta) {
	  String grassettoOn="~2";
	  String grassettoOff="~1";
	  String accapo="\n";
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

	  String oper1="";
	  String linea="--------------------------------------------------------------------------------------";
	  String prot_DEN=grassettoOn+"DENUNCIA PROTOCOLLO N. "+grassettoOff;
	  String prot_DENS=grassettoOn+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String proto="";


	  // Only "R" prints the accepted protocol label; every other outcome letter prints the
	  // discarded one.
	  if (stringaRicevuta.substring(17, 18).equals("R")) {
		  proto= new StringBuffer(String.valueOf(prot_DEN)).append(DR.getDato("PROT")).toString();
		 }
	  else{
		  proto = new StringBuffer(String.valueOf(prot_DENS)).append(DR.getDato("PROT")).toString();
	     }

	// prodotto is built but not added to the output, which holds only the protocol line and the
	// separator.
	String prodotto=grassettoOn+"COMUNICAZIONE DATI INPDAP 2008"+grassettoOff;

	oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(" ").append(accapo).append(proto).append(accapo).append(linea).append(accapo).toString();

  return oper1;
  }


	/**
	 * Picks the layout from the model code at offsets 27..32; SC and AS108 are tested on five
	 * characters, CAP, CCN, CTR, IVD and INP on three, all upper-cased first, so a lower-case
	 * "inp" also takes the INPDAP path. Any other code falls through to the full receipt.
	 */
	public String getTesto(String testaGenerale, String stringaRicevuta,  ContatoriRicevute contatoriRicevute, Integer ricevutaAltriFormati) {
		String oper1="";
		if ( stringaRicevuta.substring(27,32).toUpperCase().startsWith("SC") || stringaRicevuta.substring(27,32).toUpperCase().startsWith("AS108") || stringaRicevuta.substring(27,30).toUpperCase().startsWith("CAP") || stringaRicevuta.substring(27,30).toUpperCase().startsWith("CCN")  ||  stringaRicevuta.substring(27,30).toUpperCase().startsWith("CTR")||  stringaRicevuta.substring(27,30).toUpperCase().startsWith("IVD") )
	    oper1=  getTestoParte1(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		else
		if (stringaRicevuta.substring(27,30).toUpperCase().startsWith("INP"))
		oper1 = getTestoParte1_INPDAP(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		else
		oper1 = getTestoCompleto(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		return oper1;
	  }



}

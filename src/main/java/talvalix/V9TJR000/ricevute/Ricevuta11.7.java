package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of the receipts from the record string and the data in DR. Each section is a
 * bold title followed by the lines of one DR vector, closed by a dashed line.
 */
public class Ricevuta11 {

	/**
	 * Any value other than "I" keeps the plain-text markers; only "I" switches the three builders
	 * to HTML tags.
	 */
	private String tipoChiamata="E";   // E - esterno, I - in Intranet

	/**
	 * Every builder reads its sections from this instance, so the data must be filled before one
	 * of the getTesto methods is called.
	 */
	private DatiRicevuta11 DR=new DatiRicevuta11();



	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - CONCORDATO ***************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneConcordato(String elemento) {
		// The return value is simply the buffer's content; this initial value is never returned.
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		// Plain-text markers open ("~2") and close ("~1") bold; "~S" marks the start of a block.
		// The Intranet branch below replaces them with HTML tags and an empty separator.
		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		// This line always ends in "\n", even when salto is "<br>".
		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		// 28 spaces, the same width as every padded section title, so continuation lines line up
		// under the title's first value. For example, "DATI DEL CONTRIBUENTE" is 21 characters
		// plus 7 spaces.
		String TitoloSpazi="                            ";

		String TITOLO_PROT=gras2+"COMUNICAZIONE PROTOCOLLO N. "+gras1;
		String TITOLO_PROT2=gras2+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
		String TitoloSezione1=gras2+"DATI DEL CONTRIBUENTE       "+gras1;
		String TitoloSezione2=gras2+"DATI DEL RAPPRESENTANTE     "+gras1;
		String TitoloSezione2a=gras2+"FIRMATARIO DELLA            "+gras1;
		String TitoloSezione2b=gras2+"COMUNICAZIONE               "+gras1;
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
		String TitoloSezione4a=gras2+"TELEMATICA                  "+gras1;
		String TitoloSezione5=gras2+"MODALITA' DI ADEGUAMENTO    "+gras1;
		String TitoloSezione6=gras2+"DATI RELATIVI AI SOCI       "+gras1;
		String TitoloSezione6a=gras2+"O ASSOCIATI                 "+gras1;
		String TitoloSezioneF=gras2+"FIRMA DELLA COMUNICAZIONE   "+gras1;
		String TitoloSezione8=gras2+"SUCCESSIONI E               "+gras1;
		String TitoloSezione8a=gras2+"TRASFORMAZIONI              "+gras1;

		String source=elemento;

		// The header is written only for external calls, so Intranet output starts directly with
		// section 1.
		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		Testo.append(getSezione1(source));                                                          // sezione generica supporto
		Testo.append(salto);

		// trim() is called on the result, so a null from getDato would throw here; an empty or
		// blank value skips the line.
		String piva = DR.getDato("CONTR_PIVA");
		if(!piva.trim().equals("")) Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
		Testo.append(rigaTratt);

		Vector erede=new Vector();                      // DATI RAPPRESENTANTE
		erede = DR.getDatoVettore("EREDE");
		// EREDE must hold at least 3 elements, or elementAt throws ArrayIndexOutOfBoundsException.
		Testo.append(TitoloSezione2+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione2a+(String)erede.elementAt(1)+salto);
		Testo.append(TitoloSezione2b+(String)erede.elementAt(2)+salto);
		Testo.append(rigaTratt);

		erede = new Vector();
		erede = DR.getDatoVettore("ADESIONE");		// dati modalita' di adesione

		// Only the first element carries the section title; an empty ADESIONE vector prints no
		// title, only the dashed line.
		for(int a=0;a<erede.size();a++) {
			if(a==0) Testo.append(TitoloSezione5+(String)erede.elementAt(0)+salto);
			else     Testo.append(TitoloSpazi+(String)erede.elementAt(a)+salto);
		}

		Testo.append(rigaTratt);

		erede = new Vector();
		erede = DR.getDatoVettore("DATI_SOGGETTI");	// dati soggetti
		// DATI_SOGGETTI and DATI_SOCI must each hold at least 2 elements.
		Testo.append(TitoloSezione8+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione8a+(String)erede.elementAt(1)+salto);
		Testo.append(rigaTratt);

		erede = new Vector();
		erede = DR.getDatoVettore("DATI_SOCI");		// dati soci
		Testo.append(TitoloSezione6+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione6a+(String)erede.elementAt(1)+salto);
		Testo.append(rigaTratt);

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE");
		// PRESENTAZIONE needs at least 2 elements; any extra ones are aligned under the title.
		Testo.append(sep+TitoloSezione4+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		// The text always ends with a line break followed by the separator marker, even when the
		// final line is not added.
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}






	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - INPDAP */
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneINPDAP(String recordP, String elemento) {
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi="                            ";

		// The structure is the same as the concordato text, with the sections read from the
		// INPDAP-specific vectors.
		String TITOLO_PROT=gras2+"DENUNCIA PROTOCOLLO N. "+gras1;
		String TITOLO_PROT2=gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;
		String TitoloSezione1=gras2+"DATI AMMINISTRAZIONE O      "+gras1;
		String TitoloSezione1a=gras2+"ENTE DICHIARANTE            "+gras1;
		String TitoloSezione2=gras2+"DATI AMMINISTRAZIONE O      "+gras1;
		String TitoloSezione2a=gras2+"ENTE DI APPARTENENZA        "+gras1;
		String TitoloSezione3=gras2+"DATI SEDE DI SERVIZIO       "+gras1;
        	String TitoloSezione4=gras2+"RAPPRESENTANTE FIRMATARIO   "+gras1;
	        String TitoloSezione4a=gras2+"DELLA DENUNCIA              "+gras1;
        	String TitoloSezione5=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
	        String TitoloSezione5a=gras2+"TELEMATICA                  "+gras1;
        	String TitoloSezione6=gras2+"FIRMA DELLA DENUNCIA        "+gras1;
        	String TitoloSezione7=gras2+"DENUNCIA SU PIU' INVII      "+gras1;

		String source=elemento;

		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		// Unlike the other two builders, no line break is added after section 1.
		Testo.append(getSezione1_INPDAP(source));                                               // sezione generica supporto

		Vector am=new Vector();                      // DATI AMM/ENTE DICHIARANTE
		am = DR.getDatoVettore("AMM_DICH");
		Testo.append(TitoloSezione1+(String)am.elementAt(0)+salto);
		Testo.append(TitoloSezione1a+(String)am.elementAt(1)+salto);
		// AMM_DICH and AMM_APP need at least 2 elements; SEDE_SERVIZIO needs at least 1.
		for(int j=2;j<am.size();j++) Testo.append(TitoloSpazi+(String)am.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector am1=new Vector();                      // DATI AMM/ENTE DI APPARTENENZA
		am1 = DR.getDatoVettore("AMM_APP");
		Testo.append(TitoloSezione2+(String)am1.elementAt(0)+salto);
		Testo.append(TitoloSezione2a+(String)am1.elementAt(1)+salto);
		for(int j=2;j<am1.size();j++) Testo.append(TitoloSpazi+(String)am1.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector am2=new Vector();                      // DATI SEDE DI SERVIZIO
		am2 = DR.getDatoVettore("SEDE_SERVIZIO");
		Testo.append(TitoloSezione3+(String)am2.elementAt(0)+salto);
		for(int j=1;j<am2.size();j++) Testo.append(TitoloSpazi+(String)am2.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector rappr=new Vector();                      // RAPPRESENTANTE FIRMATARIO DELLA DENUNCIA
		rappr = DR.getDatoVettore("RAPPR_INPDAP");
		Testo.append(sep+TitoloSezione4+(String)rappr.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)rappr.elementAt(1)+salto);
		Testo.append(rigaTratt);

		Vector firma = new Vector();                      //  FIRMA DELLA DENUNCIA
		firma = DR.getDatoVettore("FIRMA_INPDAP");
		// FIRMA_INPDAP must hold at least 6 elements. The extra salto after element 1 leaves a
		// blank line before the remaining four.
		Testo.append(sep+TitoloSezione6+(String)firma.elementAt(0)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(1)+salto+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(2)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(3)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(4)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(5)+salto);
		Testo.append(rigaTratt);

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		Testo.append(sep+TitoloSezione5+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione5a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		// recordP must be at least 453 characters long. The 8-character field at 445..452 adds the
		// multi-send section only when it is non-blank and is neither "00000000" nor "00010001".
		if(!recordP.substring(445,453).trim().equals("")) {
		if(!recordP.substring(445,453).trim().equals("00000000")) {
		if(!recordP.substring(445,453).trim().equals("00010001")) {
                        firma = new Vector();                      //  DENUNCIA SU PIU' INVII
                        // The same 6-element layout as FIRMA_INPDAP, reusing the firma variable.
                        firma = DR.getDatoVettore("FIRMA_INPDAP2");
                        Testo.append(sep+TitoloSezione7+(String)firma.elementAt(0)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(1)+salto+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(2)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(3)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(4)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(5)+salto);
                        Testo.append(rigaTratt);
		}
		}
		}

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		// The closing is identical to the concordato text; source must be at least 18 characters
		// long for the check above.
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}





	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - IVA */
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneIva(String elemento) {
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		// Here the dashed line ends with salto, so it becomes "<br>" in Intranet mode.
		String rigaTratt = "--------------------------------------------------------------------------------------"+salto;
		String TitoloSpazi="                            ";

		String TITOLO_PROT=gras2+"DICHIARAZIONE PROTOCOLLO N."+gras1+" ";
		String TITOLO_PROT2=gras2+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N."+gras1+" ";
		// The padding sits outside the bold markers, so in HTML the spaces are not bold. The total
		// width is still 28 characters.
		String TitoloSezione1=gras2+"DATI DEL CONTRIBUENTE"+gras1+"       ";
		String TitoloSezione2=gras2+"DATI DEL DICHIARANTE"+gras1+"        ";

		String TitoloSezioneF=gras2+"FIRMA DELLA DICHIARAZIONE"+gras1+"   ";
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE"+gras1+"  ";
		String TitoloSezione4a=gras2+"TELEMATICA"+gras1+"                  ";
		String TitoloSezione7=gras2+"ANNO DI IMPOSTA"+gras1+"             ";
		String TitoloSezione8=gras2+"TIPO DI DICHIARAZIONE"+gras1+"       ";

		String source=elemento;

		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		Testo.append(getSezione1(source));                                                      // sezione generica supporto
		Testo.append(salto);

		String piva = DR.getDato("CONTR_PIVA");
		if(!piva.trim().equals("")) Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
		// "---" is shown when COD_ATT is blank.
		String cod_att ="---";
		String catt = DR.getDato("COD_ATT");
		if(!catt.trim().equals("")) cod_att = catt.trim();
		// The activity code line and the declarant section appear only when characters 27..29 of
		// source are "IVC"; source must be at least 30 characters long.
		if(source.substring(27,30).equals("IVC")) Testo.append(TitoloSpazi+"Codice attivita': "+cod_att+salto);
		Testo.append(rigaTratt);

		if(source.substring(27,30).equals("IVC")) {
			Vector erede=new Vector();                      // DATI DICHIARANTE
			erede = DR.getDatoVettore("EREDE");
			// Only EREDE elements 0..2 are printed here; any further elements are ignored.
			Testo.append(TitoloSezione2+(String)erede.elementAt(0)+salto);
			Testo.append(TitoloSpazi+(String)erede.elementAt(1)+salto);
			Testo.append(TitoloSpazi+(String)erede.elementAt(2)+salto);
			Testo.append(rigaTratt);
		}

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE");
		Testo.append(sep+TitoloSezione4+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector v = DR.getDatoVettore("TIPO_DICH");
		// PERIMP is printed without a trailing salto. The next append supplies the line break, a
		// space line, and another break.
		Testo.append(sep+TitoloSezione7+DR.getDato("PERIMP"));
		Testo.append(salto+" "+salto);
		// TIPO_DICH must hold at least 4 elements.
		Testo.append(sep+TitoloSezione8+(String)v.elementAt(0)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(1)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(2)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(3)+salto);
		Testo.append(rigaTratt);

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}
}

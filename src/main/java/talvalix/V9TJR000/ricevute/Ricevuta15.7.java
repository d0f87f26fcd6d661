/*
 * Builds the text of a submission receipt from one fixed-position record string plus values looked
 * up by key through getDato and getDatoVettore on the DatiRicevuta15 held in DR. Each public
 * method builds one kind of receipt in a StringBuffer: an optional header, a first section,
 * labelled blocks each closed by a dash rule, then an optional closing line. The tipoChiamata
 * field picks the markup for every method. "E" gives tilde codes and newlines plus the header and
 * closing line, while "I" gives HTML strong tags and <br> with neither. Labels are padded to 28
 * characters so that continuation lines indented by cifra line up under the values.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta15 {

	/**
	 * Source of every keyed value: getDato yields one string, and getDatoVettore yields a Vector
	 * of lines whose minimum sizes each method below relies on.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	/**
	 * Output mode read by every method: "E" (the initial value), "I", or, only in
	 * getTestoComunicazioneCUR, any value starting with "P". Any other value keeps the tilde
	 * markup but drops the header and the closing line.
	 */
	private String tipoChiamata="E";

	/**
	 * Builds the concordato receipt: first section, optional VAT number, then the representative,
	 * adjustment, succession, partner and submission blocks, each ended by a rule. In "E" mode
	 * riga1 must be at least 18 characters long, because index 17 is read.
	 */
	public String getTestoComunicazioneConcordato(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneConcordato= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		// In "I" mode preLineaTag is emptied, so the later preLineaTag prefixes add nothing
		// instead of emitting ~S into HTML.
		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		String linea="--------------------------------------------------------------------------------------\n";

		// Twenty-eight spaces, the width of each padded label, so continuation lines start under
		// the first value.
		String cifra="                            ";

		String COM="COMUNICAZIONE PROTOCOLLO N. ";
		String COMS="COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
		String DC="DATI DEL CONTRIBUENTE       ";
		String DRAP="DATI DEL RAPPRESENTANTE     ";
		String DFDC="FIRMATARIO DELLA            ";
		String FCCO="COMUNICAZIONE               ";
		String IP="IMPEGNO ALLA PRESENTAZIONE  ";
		String IPT="TELEMATICA                  ";
		String MA="MODALITA' DI ADEGUAMENTO    ";
		String DRSA1="DATI RELATIVI AI SOCI       ";
		String DRSA2="O ASSOCIATI                 ";
		String FCC="FIRMA DELLA COMUNICAZIONE   ";
		String FCSTA1="SUCCESSIONI E               ";
		String FCSTA2="TRASFORMAZIONI              ";

		// The closing tag goes on first and the opening tag second. In "E" mode DC ends up as
		// "~2DATI DEL CONTRIBUENTE       ~1", with the padding inside the bold markup.
		COM=COM+chiusuraTag;
		COMS=COMS+chiusuraTag;
		DC=DC+chiusuraTag;
		DRAP=DRAP+chiusuraTag;
		DFDC=DFDC+chiusuraTag;
		FCCO=FCCO+chiusuraTag;
		IP=IP+chiusuraTag;
		IPT=IPT+chiusuraTag;
		MA=MA+chiusuraTag;
		DRSA1=DRSA1+chiusuraTag;
		DRSA2=DRSA2+chiusuraTag;
		FCC=FCC+chiusuraTag;
		FCSTA1=FCSTA1+chiusuraTag;
		FCSTA2=FCSTA2+chiusuraTag;

		COM=aperturaTag+COM;
		COMS=aperturaTag+COMS;
		DC=aperturaTag+DC;
		DRAP=aperturaTag+DRAP;
		DFDC=aperturaTag+DFDC;
		FCCO=aperturaTag+FCCO;
		IP=aperturaTag+IP;
		IPT=aperturaTag+IPT;
		MA=aperturaTag+MA;
		DRSA1=aperturaTag+DRSA1;
		DRSA2=aperturaTag+DRSA2;
		FCC=aperturaTag+FCC;
		FCSTA1=aperturaTag+FCSTA1;
		FCSTA2=aperturaTag+FCSTA2;

		riga=riga1;


		if (tipoChiamata.equals("E"))
			testoComunicazioneConcordato.append(preLineaTag+getTestata(riga));
		testoComunicazioneConcordato.append(getSezione1(riga));
		testoComunicazioneConcordato.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		// A blank VAT number leaves the whole line out rather than printing an empty label.
		if (!valore.trim().equals("")) {
			testoComunicazioneConcordato.append(cifra+"Partita IVA     : "+valore+a_capo);
		}


		testoComunicazioneConcordato.append(linea);

		Vector listaFrasi=new Vector();

		// EREDE must hold at least three entries; with fewer, elementAt throws
		// ArrayIndexOutOfBoundsException.
		listaFrasi=DR.getDatoVettore("EREDE");
		testoComunicazioneConcordato.append(DRAP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(DFDC+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(FCCO+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneConcordato.append(linea);


		listaFrasi=DR.getDatoVettore("ADESIONE");
		// The first ADESIONE entry sits beside the MA label and the rest are indented by cifra. An
		// empty vector prints no lines, only the rule.
		for (int i=0;i<listaFrasi.size();i++)
		{
			if (i==0) testoComunicazioneConcordato.append(MA+((String) listaFrasi.elementAt(0))+a_capo);
			else  testoComunicazioneConcordato.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);
		}
		testoComunicazioneConcordato.append(linea);

		// DATI_SOGGETTI and, below, DATI_SOCI each need at least two entries, one per label line.
		listaFrasi=DR.getDatoVettore("DATI_SOGGETTI");
		testoComunicazioneConcordato.append(FCSTA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(FCSTA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(linea);

		listaFrasi=DR.getDatoVettore("DATI_SOCI");
		testoComunicazioneConcordato.append(DRSA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(DRSA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(linea);

		// Entries 0 and 1 sit beside the two-line label, and entries from index 2 on are indented,
		// so a four-entry vector prints four lines.
		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneConcordato.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneConcordato.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneConcordato.append(linea);

		if (tipoChiamata.equals("E")) {
			// Character 17 of the record decides the closing line: only "R" appends the
			// getRigaFinale text.
			if (riga.substring(17,18).equals("R")) testoComunicazioneConcordato.append(preLineaTag+getRigaFinale(riga));
		}
		// The text always ends with a line break followed by preLineaTag, which is "\n~S" in "E"
		// mode.
		testoComunicazioneConcordato.append(a_capo+preLineaTag);

		String testoRicevuta=testoComunicazioneConcordato.toString();
		return testoRicevuta;
	}

	/**
	 * Builds the CUR certification receipt: the recipient and representative blocks, an optional
	 * pair of replacement-data lines, the certification number and, unless the record type column
	 * holds "A", the flagged income kinds and sections. The first section comes from
	 * getSezione1_CUR rather than getSezione1.
	 */
	public String getTestoComunicazioneCUR(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneCur= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		// Any mode starting with "P" strips all markup and keeps plain newlines. "I" does not
		// start with "P", so the two branches never both apply.
		if (tipoChiamata.startsWith("P"))
		{
			aperturaTag="";
			chiusuraTag="";
			preLineaTag="";
			a_capo="\n";
		}


		String linea="--------------------------------------------------------------------------------------\n";

		String cifra="                            ";

		String FCCO="COMUNICAZIONE               ";
		String tipo="Progressivo certificazione: ";
		String tipo1="Tipologia di reddito certificata: ";
		String TC="TIPO COMUNICAZIONE          ";
		String DP="                                     DATI PRINCIPALI";
		String DRPA1="DATI RELATIVI               ";
		String DRPA2="AL DIPENDENTE,              ";
		String DRPA3="PENSIONATO O                ";
		String DRPA4="ALTRO PERCETTORE            ";
		String DRPA5="DELLE SOMME                 ";
		String DRRA1="DATI RELATIVI               ";
		String DRRA2="AL RAPPRESENTANTE           ";

		FCCO=FCCO+chiusuraTag;
		TC=TC+chiusuraTag;
		DP=DP+chiusuraTag;
		DRPA1=DRPA1+chiusuraTag;
		DRPA2=DRPA2+chiusuraTag;
		DRPA3=DRPA3+chiusuraTag;
		DRPA4=DRPA4+chiusuraTag;
		DRPA5=DRPA5+chiusuraTag;
		DRRA1=DRRA1+chiusuraTag;
		DRRA2=DRRA2+chiusuraTag;

		FCCO=aperturaTag+FCCO;
		TC=aperturaTag+TC;
		DP=aperturaTag+DP;
		DRPA1=aperturaTag+DRPA1;
		DRPA2=aperturaTag+DRPA2;
		DRPA3=aperturaTag+DRPA3;
		DRPA4=aperturaTag+DRPA4;
		DRPA5=aperturaTag+DRPA5;
		DRRA1=aperturaTag+DRRA1;
		DRRA2=aperturaTag+DRRA2;

		riga=riga1;


		if (tipoChiamata.equals("E"))
			testoComunicazioneCur.append(preLineaTag+getTestata(riga));
		testoComunicazioneCur.append(getSezione1_CUR(riga));
		testoComunicazioneCur.append(a_capo);

		testoComunicazioneCur.append(linea);

		Vector listaFrasi=new Vector();

		// PERCIPIENTE needs at least five entries, one for each label line; any further entries
		// are indented by cifra.
		listaFrasi=DR.getDatoVettore("PERCIPIENTE");
		testoComunicazioneCur.append(DRPA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneCur.append(DRPA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneCur.append(DRPA3+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneCur.append(DRPA4+((String) listaFrasi.elementAt(3))+a_capo);
		testoComunicazioneCur.append(DRPA5+((String) listaFrasi.elementAt(4))+a_capo);
		for (int i=5;i<listaFrasi.size();i++)
		{
			testoComunicazioneCur.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneCur.append(linea);


		listaFrasi=DR.getDatoVettore("RAPPRESENTANTE");
		testoComunicazioneCur.append(DRRA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneCur.append(DRRA2+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneCur.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneCur.append(linea);

		testoComunicazioneCur.append(DP+a_capo+a_capo);

		listaFrasi=DR.getDatoVettore("DATI_ANN_SOST_CUR");
		// When this vector is not empty it must hold at least two lines, since a single entry
		// makes elementAt(1) throw.
		if (listaFrasi.size()>0)
		{
			testoComunicazioneCur.append(a_capo);

			testoComunicazioneCur.append((String) listaFrasi.elementAt(0)+a_capo);
			testoComunicazioneCur.append((String) listaFrasi.elementAt(1)+a_capo+a_capo);
		}

		// substring(417,422) takes five characters, so riga must be at least 422 long. trim drops
		// the padding, so "   12" prints as "12".
		String progr=riga.substring(417,422).trim();
		testoComunicazioneCur.append(tipo+progr+a_capo);

		// Only when this column is not "A" are the flags at 472 to 477 read, and then riga must be
		// at least 478 characters long.
		if (!riga.substring(445,446).trim().equals("A"))
		{
			testoComunicazioneCur.append(a_capo);
			testoComunicazioneCur.append(tipo1+a_capo);

			// Each flag column holds "1" to list one income kind, and several may be set. "1100"
			// at 474 to 477 lists employment and pension income.
			if (riga.substring(474,475).equals("1"))
				testoComunicazioneCur.append("  - redditi da lavoro dipendente"+a_capo);
			if (riga.substring(475,476).equals("1"))
				testoComunicazioneCur.append("  - redditi da pensione"+a_capo);
			if (riga.substring(476,477).equals("1"))
				testoComunicazioneCur.append("  - altri redditi assimilati"+a_capo);
			if (riga.substring(477,478).equals("1"))
				testoComunicazioneCur.append("  - redditi da lavoro autonomo"+a_capo);

			// The two section flags are printed after the income list, the one at 473 before the
			// one at 472.
			if (riga.substring(473,474).equals("1"))
				testoComunicazioneCur.append(a_capo+"Presenza sezione DATI RELATIVI AI CONGUAGLI IN CASO DI REDDITI EROGATI DA ALTRI SOGGETTI"+a_capo);
			if (riga.substring(472,473).equals("1"))
				testoComunicazioneCur.append(a_capo+"Presenza sezione DATI RELATIVI AI FAMILIARI A CARICO"+a_capo);

		}

		testoComunicazioneCur.append(linea);

		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneCur.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneCur.append(a_capo+preLineaTag);

		String testoRicevuta=testoComunicazioneCur.toString();
		return testoRicevuta;

	}

	/**
	 * Builds the VAT declaration receipt. Characters 27 to 29 of riga decide whether the record is
	 * "IVC", which adds the activity code line and the declarant block; riga must therefore be at
	 * least 30 long.
	 */
	public String getTestoComunicazioneIva(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneIva= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		// Here the rule ends with a_capo, so in "I" mode it ends in <br>.
		String linea=
			"--------------------------------------------------------------------------------------"+a_capo;

		String cifra="                            ";

		String COM="DICHIARAZIONE PROTOCOLLO N.";
		String COMS="DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.";
		String DC="DATI DEL CONTRIBUENTE";
		String DD="DATI DEL DICHIARANTE";
		String FCCO="FIRMA DELLA DICHIARAZIONE";
		String IP="IMPEGNO ALLA PRESENTAZIONE";
		String IPT="TELEMATICA";
		String adCOM="ANNO DI IMPOSTA";
		String adCOMS="TIPO DI DICHIARAZIONE";

		// Padding goes after the closing tag, so each label still fills 28 visible characters
		// without the spaces falling inside the markup. "IMPEGNO ALLA PRESENTAZIONE" is 26
		// characters plus 2 spaces.
		COM+=chiusuraTag+" ";
		COMS+=chiusuraTag+" ";
		DC+=chiusuraTag+"       ";
		DD+=chiusuraTag+"        ";
		FCCO+=chiusuraTag+"   ";
		IP+=chiusuraTag+"  ";
		IPT+=chiusuraTag+"                  ";
		adCOM+=chiusuraTag+"             ";
		adCOMS+=chiusuraTag+"       ";

		COM=aperturaTag+COM;
		COMS=aperturaTag+COMS;
		DC=aperturaTag+DC;
		DD=aperturaTag+DD;
		FCCO=aperturaTag+FCCO;
		IP=aperturaTag+IP;
		IPT=aperturaTag+IPT;
		adCOM=aperturaTag+adCOM;
		adCOMS=aperturaTag+adCOMS;

		riga=riga1;


		if (tipoChiamata.equals("E")) testoComunicazioneIva.append(preLineaTag+getTestata(riga));
		testoComunicazioneIva.append(getSezione1(riga));
		testoComunicazioneIva.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		if (!valore.trim().equals("")) {
			testoComunicazioneIva.append(cifra+"Partita IVA     : "+valore+a_capo);
		}
		// Defaults to "---", so an IVC receipt shows a placeholder when COD_ATT is blank.
		String cod_attivita="---";
		valore = DR.getDato("COD_ATT");
		if (!valore.trim().equals(""))
			cod_attivita = valore.trim();
		if (riga.substring(27,30).equals("IVC")) {
			testoComunicazioneIva.append(cifra+"Codice attivita': "+cod_attivita+a_capo);
		}

		testoComunicazioneIva.append(linea);

		// The EREDE block is printed only for IVC records and then needs at least three entries.
		if (riga.substring(27,30).equals("IVC")) {
			Vector listaFrasi=new Vector();
			listaFrasi=DR.getDatoVettore("EREDE");
			testoComunicazioneIva.append(DD+((String) listaFrasi.elementAt(0))+a_capo);
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
			testoComunicazioneIva.append(linea);
		}

		// PRESENTAZIONE needs at least two entries; entries from index 2 on are indented.
		Vector listaFrasi=new Vector();
		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneIva.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIva.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneIva.append(linea);

		// TIPO_DICH needs four entries. PERIMP is printed beside the year label, followed by a
		// line holding a single space before the type block.
		listaFrasi=DR.getDatoVettore("TIPO_DICH");
		testoComunicazioneIva.append(preLineaTag+adCOM+DR.getDato("PERIMP"));
		testoComunicazioneIva.append(a_capo+" "+a_capo);
		testoComunicazioneIva.append(preLineaTag+adCOMS+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(3))+a_capo);
		testoComunicazioneIva.append(linea);

		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneIva.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneIva.append(a_capo+preLineaTag);

		String testoRicevuta=testoComunicazioneIva.toString();
		return testoRicevuta;

	}

	/**
	 * Builds the IVD communication receipt: the representative, communication type, reference
	 * period, signature and submission blocks, in that order.
	 */
	public String getTestoComunicazioneIVD(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneIVD= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		String linea="--------------------------------------------------------------------------------------\n";

		String cifra="                            ";

		String RA="RAPPRESENTANTE              ";
		String TDC="TIPO DI COMUNICAZIONE       ";
		String IP="IMPEGNO ALLA PRESENTAZIONE  ";
		String IPT="TELEMATICA                  ";
		String FCcom="FIRMA DELLA COMUNICAZIONE   ";
		String PRIVA="PERIODO DI RIFERIMENTO      ";

		// Here the tags wrap the padded label in one step, which gives the same string as
		// appending the closing tag and then prepending the opening one.
		RA=aperturaTag+RA+chiusuraTag;
		TDC=aperturaTag+TDC+chiusuraTag;
		IP=aperturaTag+IP+chiusuraTag;
		IPT=aperturaTag+IPT+chiusuraTag;
		FCcom=aperturaTag+FCcom+chiusuraTag;
		PRIVA=aperturaTag+PRIVA+chiusuraTag;

		riga=riga1;

		Vector listaFrasi=new Vector();

		if (tipoChiamata.equals("E")) testoComunicazioneIVD.append(preLineaTag+getTestata(riga));
		testoComunicazioneIVD.append(getSezione1(riga));
		testoComunicazioneIVD.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		if (!valore.trim().equals("")) {
			testoComunicazioneIVD.append(cifra+"Partita IVA     : "+valore+a_capo);
		}

		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("EREDE");
		testoComunicazioneIVD.append(RA+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneIVD.append(linea);

		// TIPO_COM_IVD needs at least one entry, and entries after the first are indented.
		listaFrasi=DR.getDatoVettore("TIPO_COM_IVD");
		testoComunicazioneIVD.append(TDC+((String) listaFrasi.elementAt(0))+a_capo);
		for (int i=1;i<listaFrasi.size();i++)
		{
			testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);
		}
		testoComunicazioneIVD.append(linea);

		// PERIODO_IVD and FIRMA_IVD each need at least one entry, and only their first entry is
		// printed.
		listaFrasi=DR.getDatoVettore("PERIODO_IVD");
		testoComunicazioneIVD.append(PRIVA+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("FIRMA_IVD");
		testoComunicazioneIVD.append(FCcom+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneIVD.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneIVD.append(linea);

		// Same closing rule as the other receipts: the closing line is added only in "E" mode, and
		// only when index 17 holds "R".
		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneIVD.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneIVD.append(a_capo+preLineaTag);

		String testoRicevuta=testoComunicazioneIVD.toString();
		return testoRicevuta;

	}

}

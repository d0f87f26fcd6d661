/*
 * Builds the text of a receipt for a 730 or a 770 return from one fixed-width record string by
 * reading fields at fixed character offsets. It merges those fields with prepared blocks from DR
 * and with helper sections such as getTestata and getSezione1. tipoChiamata chooses the markup:
 * the default "~2", "~1" and "~S" markers with newlines, HTML strong and br tags for "I", or no
 * markers for values starting with "P". Each method appends sections to one StringBuffer,
 * separated by a dashed line, and returns the whole text. DR must already hold the keyed vectors
 * that each method reads by index.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Oggetto che genera il testo di una ricevuta
 * --------------------------------------------
 */

public class Ricevuta12 {
	/**
	 * Dati della ricevuta
	 * -------------------
	 */
	private DatiRicevuta12 DR=new DatiRicevuta12();
	
	/**
	 * Only "E", "I", "P730" and a "P" prefix are tested; "E" also gates the header and the final
	 * line.
	 */
	private String tipoChiamata="E";


	/**
	 * Ottiene il testo della ricevuta per il modello 730,
	 * formattato secondo il tipo di chiamata.
	 * @return   Testo completo
	 */
	public String getTesto730(String stringa,String CodiceTrasmittente)
	{
		String versione="";
		StringBuffer sb=new StringBuffer();
		// Default markers, kept in mode "E"; bs opens the header and several sections, and the
		// text also ends with it.
		String bo="~2";
		String bc="~1";
		String bs="~S";
		String ac="\n";
		if (tipoChiamata.equals("I"))
		{
			bo="<strong>";
			bc="</strong>";
			bs="";
			ac="<br>";
		}
		// Any value starting with "P", including "P730", removes all markers and keeps plain
		// newlines.
		if (tipoChiamata.startsWith("P"))
		{
			bo="";
			bc="";
			bs="";
			ac="\n";
		}
		// The dashed separator is wrapped in ac on both sides, so in mode "I" it becomes br,
		// dashes, br.
		String linea=ac+"--------------------------------------------------------------------------------------"+ac;
		// 28 spaces, the same width as the padded headings below, so continuation lines line up
		// under the values.
		String rientro="                            ";
		
		String intDCon=bo+"DATI DEL CONIUGE            "+bc;
		String intDRapp=bo+"DATI DEL RAPPRESENTANTE O   "+bc;
		String intTutore=bo+"TUTORE                      "+bc;
		String intDSogg=bo+"DATI DEL SOGGETTO CHE HA    "+bc;
		String intDAss=bo+"PRESTATO ASSISTENZA FISCALE "+bc;
		String intImp=bo+"IMPEGNO ALLA PRESENTAZIONE  "+bc;
		String intTel=bo+"TELEMATICA                  "+bc;
		String intTipoD=bo+"TIPO DI DICHIARAZIONE       "+bc;
		String intNot=bo+"NOTIFICAZIONE DEGLI ATTI    "+bc;
		String intDDic=bo+"DEL DICHIARANTE             "+bc;
		String intDConi=bo+"DEL CONIUGE                 "+bc;

		String stringaRicevuta=stringa;
		String tipoRec=stringa.substring(0,17);
		String codFiscRap="";
		String cognNomeRap="";
		String codFiscConi="";
		String cognNomeConi="";
		// The record must reach offset 2302 or substring throws. Spouse data is kept only when the
		// code at 231–247 is not blank, not sixteen zeros and not "0"; the 44-character name is
		// read only then.
		if (!stringaRicevuta.substring(231,247).trim().equals("") && !stringaRicevuta.substring(231,247).trim().equals("0000000000000000") && !stringaRicevuta.substring(231,247).trim().equals("0"))
		{
			codFiscConi=stringaRicevuta.substring(231,247).trim();
			cognNomeConi=stringaRicevuta.substring(2123,2167);	
		}
		// Same emptiness test for the representative: code at 153–169, and a 60-character name at
		// 169–229 read only when the code passes.
		if (!stringaRicevuta.substring(153,169).trim().equals("") && !stringaRicevuta.substring(153,169).trim().equals("0000000000000000") && !stringaRicevuta.substring(153,169).trim().equals("0"))
		{
			codFiscRap=stringaRicevuta.substring(153,169).trim();
			cognNomeRap=stringaRicevuta.substring(169,229);	
		}

		String tipoModello=stringaRicevuta.substring(32,38);

		// Testata del file
		
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730"))
			sb.append(bs+getTestata(stringaRicevuta));
		// Defaults printed when a party is absent: "---" for values and "NO" for checkboxes.
		String	casellaDich="NO";
		String cognomeNomeConi="---";
		String codFiscConif="---";
		String casellaConiuge="NO";
		String cognomeNomeRapp="---";
		String codFiscRapp="---";
		String casellaRapp="NO";
		String domicFiscCF="";

		// A checkbox prints "SI" only when its single flag character is "1"; the flags sit at
		// 2168, 2169 and 2170.
		if (stringaRicevuta.substring(2168,2169).trim().equals("1")) casellaDich="SI";
		sb.append(getSezione1(stringaRicevuta));
		sb.append(ac);
		sb.append(rientro+"Casella dichiarante: "+casellaDich);
		sb.append(linea);

		if (stringaRicevuta.substring(2169,2170).trim().equals("1")) casellaConiuge="SI";
		String cognMod="Cognome e nome  : ";
		// The spouse block is filled only when both code and name are non-blank. Otherwise code
		// and name stay "---" even if one of them was read.
		if (!codFiscConi.trim().equals("") && !cognNomeConi.trim().equals(""))
		{
			if (!codFiscConi.trim().equals("")) codFiscConif=codFiscConi;
			if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi;
			// A 16-character code prints as a person: the first 24 characters are the surname and
			// the rest the given name, e.g. "ROSSI" padded to 24 plus "MARIO" gives "ROSSI MARIO".
			// Any other length prints the whole trimmed text under "Denominazione".
			if (codFiscConi.trim().length()==16)
			{
				if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi.substring(0,24).trim()+" "+cognNomeConi.substring(24).trim();
				cognMod="Cognome e nome  : ";
			}
			if(codFiscConi.trim().length()!=16)
			{
				cognMod="Denominazione   : ";
				if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi.trim();
			}
		}
		else
		{
			cognMod="Cognome e nome  : ";
		}
		//Controllo
		String toCog=controllaStringa(cognomeNomeConi);
		sb.append(intDCon+cognMod+toCog+ac);
		sb.append(rientro+"Codice fiscale  : "+codFiscConif+ac);
		sb.append(rientro+"Casella coniuge : "+casellaConiuge);
		sb.append(linea);

		if (stringaRicevuta.substring(2170,2171).trim().equals("1")) casellaRapp="SI";
		String cognNome="Cognome e nome  : ";
		// Unlike the spouse, the representative block fills when code or name is present. Because
		// the name is read only when the code passes, a code with a blank name prints the code
		// with "---".
		if (codFiscRap.trim().equals("") && cognNomeRap.trim().equals(""))
		{
			cognNome="Cognome e nome  : ";
		}
		else
		{
			if (!codFiscRap.trim().equals("")) codFiscRapp=codFiscRap;
			if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap;
			if (codFiscRap.trim().length()==16)
			{
				// Same 24-character surname split as for the spouse, with the rest of the
				// 60-character slice as the name.
				if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap.substring(0,24).trim()+" "+cognNomeRap.substring(24).trim();
				cognNome="Cognome e nome  : ";
			}
			if(codFiscRap.trim().length()!=16)
			{
				cognNome="Denominazione   : ";
				if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap.trim();
			}
		}
		//Controllo
		toCog="---";
		toCog=controllaStringa(cognomeNomeRapp);
		sb.append(intDRapp+cognNome+toCog+ac);
		sb.append(intTutore+"Codice fiscale  : "+codFiscRapp+ac);
		sb.append(rientro+"Casella rappresentante: "+casellaRapp);
		sb.append(linea);

		sb.append(getSezioneSostituto(stringaRicevuta));

		sb.append(linea);
		
		Vector vRecord=new Vector();
		// The vector needs at least two elements or elementAt throws; a third, if present, goes on
		// an indented continuation line.
		Vector vRec=DR.getDatoVettore("ASSISTENZA_FISCALE");
		sb.append(bs+intDSogg+(String)vRec.elementAt(0)+ac);
		sb.append(bs+intDAss+(String)vRec.elementAt(1));
		if (vRec.size()>2) sb.append(" "+ac+rientro+(String)vRec.elementAt(2));
		
		sb.append(linea);

		String codFiscTrasm="---";
		// Same blank, zero and "0" test as the record codes; a kept value is printed untrimmed,
		// and a null argument throws.
		if (!CodiceTrasmittente.trim().equals("") && !CodiceTrasmittente.trim().equals("0000000000000000") && !CodiceTrasmittente.trim().equals("0"))
			codFiscTrasm=CodiceTrasmittente;
		sb.append(bs+intImp+"Codice fiscale del soggetto che ha trasmesso la "+ac);
		sb.append(intTel+"dichiarazione   : "+codFiscTrasm);

		sb.append(linea);

		String dichInt="---";
		String soggAC="NO";
		String dichRet="NO";
		// The flag at 2301 feeds "fiscally dependent"; the character at 76 is printed as the
		// integrativa value unless it is blank or "0".
		if (stringaRicevuta.substring(2301,2302).trim().equals("1")) soggAC="SI";
		if (!stringaRicevuta.substring(76,77).trim().equals("") && !stringaRicevuta.substring(76,77).trim().equals("0"))
			dichInt=stringaRicevuta.substring(76,77).trim();
		// No trim here, so only an exact "1" at offset 75 prints "SI".
		if (stringaRicevuta.substring(75,76).equals("1")) dichRet="SI";
		sb.append(bs+intTipoD+"Soggetto fiscalmente a carico di altri : "+soggAC+ac);
		sb.append(rientro+"Dichiarazione rettificativa  :  "+dichRet+ac);
		sb.append(rientro+"Dichiarazione integrativa    : "+dichInt);
		sb.append(linea);
		// The final line is added only in mode "E" and only when the character at offset 17 is
		// "R".
		if (tipoChiamata.equals("E") && stringaRicevuta.substring(17,18).equals("R"))
			sb.append(bs+getRigaFinale(stringaRicevuta));

		sb.append(ac+bs);
		return sb.toString();
	}

	/**
	 * Ottiene il testo della ricevuta per il modello 770.
	 * @return   Testo completo
	 */
	public String getTesto770(String stringa)
	{
		String versione="";
		StringBuffer sb=new StringBuffer();
		String bo="~2";
		String bc="~1";
		String bs="~S";
		String ac="\n";
		if (tipoChiamata.equals("I"))
		{
			bo="<strong>";
			bc="</strong>";
			bs="";
			ac="<br>";
		}
		// Unlike the 730 separator, this one is not built from ac, so it ends with a plain newline
		// in every mode.
		String linea="--------------------------------------------------------------------------------------\n";
		String rientro="                            ";
		
		String intRappFirm=bo+"RAPPRESENTANTE FIRMATARIO   "+bc;
		String intDellaDich=bo+"DELLA DICHIARAZIONE         "+bc;
		String intFirmaComposta=bo+"FIRMA DELLA DICHIARAZIONE   "+bc+"La presente dichiarazione e' composta da: ";
		String intFirma=bo+"FIRMA DELLA DICHIARAZIONE   "+bc;
		String intRed=bo+"REDAZIONE DELLA             "+bc+
							"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String intDich=bo+"DICHIARAZIONE               "+bc;
		String intSez2=bo+"                            "+bc+
							"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String intSucc=bo+"                            "+bc+
							"SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO";
		String intSez3=bo+"                            "+bc+
							"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String intSole3=bo+"                            "+bc+
							"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String intSez4=bo+"                            "+bc+
							"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String intSole4=bo+"                            "+bc+
							"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
		String intImp=bo+"IMPEGNO ALLA PRESENTAZIONE  "+bc;
		String intTel=bo+"TELEMATICA                  "+bc;
		String intTipoD=bo+"TIPO DI DICHIARAZIONE       "+bc;
		String intNot=bo+"NOTIFICAZIONE DEGLI ATTI    "+bc;

		String stringaRicevuta=stringa;

		// Testata del file
		if (tipoChiamata.equals("E"))
			sb.append(bs+getTestata(stringaRicevuta));

		// Section 1 is always written; the header above it appears only in mode "E", with no
		// "P730" case here.
		sb.append(getSezione1(stringaRicevuta)+ac);

		sb.append(linea);

		Vector vRecord=new Vector();
		// The signer block needs three elements, printed under two headings and one indented line.
		Vector vRec=DR.getDatoVettore("EREDE");
		sb.append(intRappFirm+(String)vRec.elementAt(0)+ac);
		sb.append(intDellaDich+(String)vRec.elementAt(1)+ac);
		sb.append(rientro+(String)vRec.elementAt(2)+ac);

		sb.append(linea);
		
		String invioAvvTel="NO";
		vRecord=new Vector();
		String situazPart="--";
		// The two characters at 2005–2007 are printed as situazioni particolari unless blank, "0"
		// or "00", which print "--". The record must reach offset 2007.
		if (!stringa.substring(2005,2007).trim().equals("") && !stringa.substring(2005,2007).trim().equals("0") && !stringa.substring(2005,2007).trim().equals("00"))
			situazPart=stringa.substring(2005,2007).trim();

		// The three characters at 27–30 choose the layout: the "770" prefix lists checked boxes,
		// while "77S" prints four signature sections. Any other value skips both and prints only
		// the common parts.
		if (stringa.substring(27,30).startsWith("770"))
		{
			String qD=DR.getDato("QUADRI_D");
			Vector caselle=new Vector();
			caselle.removeAllElements();
			sb.append(intFirmaComposta+ac);
			if (!qD.equals(""))
			{
				// Text over 37 characters is passed to contaCaratteri with width 37, and the
				// returned elements become the lines. Shorter text is one line, and an empty value
				// prints "---".
				if (qD.trim().length()>37)
				caselle=contaCaratteri(qD.trim(),37);
				else
				caselle.addElement(qD);
			}
			else
			{
				caselle.addElement("---");
			}

			for (int i=0;i<caselle.size();i++)
			{
				// The first line carries the "Caselle barrate" label; later lines get three extra
				// spaces and a trailing space after ac.
				if (i==0)
					sb.append(rientro+"Caselle barrate : "+caselle.elementAt(i).toString()+ac);
				else
					sb.append(rientro+"   "+caselle.elementAt(i).toString()+ac+" ");
			}
			// "SI" only when DR returns exactly "1".
			if (DR.getInvioAvvisoTelematico().equals("1"))
				invioAvvTel="SI";
			sb.append(ac+rientro+"Invio avviso telematico all'intermediario: "+invioAvvTel+ac);
			sb.append(rientro+"Situazioni particolari: "+situazPart+ac);
			// Each entry from DR's getCF_incaricato goes on its own indented line, so an empty
			// vector adds nothing.
			Vector cf_incaricato=DR.getCF_incaricato();
			for (int i=0;i<cf_incaricato.size();i++)
			{
				sb.append(rientro+cf_incaricato.elementAt(i).toString()+ac);
			}
		}
		if (stringa.substring(27,30).startsWith("77S"))
		{
			vRecord=new Vector();
			// The four 77S vectors are read by fixed index and need at least 4, 3, 5 and 5
			// elements.
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ1");
			sb.append(intRed+ac);
			sb.append(intDich+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ2");
			sb.append(ac+intSez2);
			sb.append(ac+intSucc+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ3");
			sb.append(ac+intSez3);
			sb.append(ac+intSole3+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);
			sb.append(rientro+(String)vRec.elementAt(4)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ4");
			sb.append(ac+intSez4);
			sb.append(ac+intSole4+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);
			sb.append(rientro+(String)vRec.elementAt(4)+ac);
			sb.append(linea);
			
			if (DR.getInvioAvvisoTelematico().equals("1"))
				invioAvvTel="SI";
			sb.append(intFirma+"Invio avviso telematico all'intermediario: "+invioAvvTel+ac);
			situazPart="--";
			if (!stringa.substring(2005,2007).trim().equals("") && !stringa.substring(2005,2007).trim().equals("0") && !stringa.substring(2005,2007).trim().equals("00"))
				situazPart=stringa.substring(2005,2007).trim();
			sb.append(ac+rientro+"Situazioni particolari: "+situazPart+ac+ac);
			Vector cf_incaricato=DR.getCF_incaricato();
			for (int i=0;i<cf_incaricato.size();i++)
			{
				sb.append(rientro+cf_incaricato.elementAt(i).toString()+ac);
			}
		}
		// This separator closes whichever layout block ran, or follows the signer block directly
		// when neither did.
		sb.append(linea);
		
		vRecord=new Vector();
		// The first two elements go beside the two heading halves; any further elements are
		// indented lines.
		vRec=DR.getDatoVettore("PRESENTAZIONE_UNI");
		sb.append(bs+intImp+(String)vRec.elementAt(0)+ac);
		sb.append(intTel+(String)vRec.elementAt(1)+ac);
		for (int i=2;i<vRec.size();i++)
		{
			sb.append(rientro+(String)vRec.elementAt(i)+ac);
		}
		sb.append(linea);
		
		sb.append(bs+getVisto(stringa));
		
		sb.append(linea);
		
		// The first element goes beside the heading and the rest are indented, so the vector must
		// not be empty.
		vRec=DR.getDatoVettore("TIPO_DICH");
		sb.append(bs+intTipoD+(String)vRec.elementAt(0)+ac);
		for (int i=1;i<vRec.size();i++)
		{
			sb.append(rientro+(String)vRec.elementAt(i)+ac);
		}

		sb.append(linea);
		// Same rule as for the 730: the final line only in mode "E" with "R" at offset 17.
		if (tipoChiamata.equals("E") && stringa.substring(17,18).equals("R"))
			sb.append(bs+getRigaFinale(stringa));

		sb.append(ac+bs);
		return sb.toString();
	}


}

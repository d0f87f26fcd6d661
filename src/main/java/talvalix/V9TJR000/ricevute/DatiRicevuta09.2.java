package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta09
{
	
	private String recordP="",recordR_Q="";
	private String tipoChiamata="";
	
	
	private String get8XMilleDichiarante()
	{
		// ritorna la scelta per l'otto x mille a favore del dichiarante
		String scelta="non espressa";
		String sceltaDescr="";
		// The choice is read only when the flag at position 1900 is "0". The flags from 1892 to
		// 1898 are then tested in order, and the first one equal to "1" wins, so any later flags
		// are ignored.
		if (recordR_Q.substring(1900,1901).equals("0"))
		{
			// espressa
			if (recordR_Q.substring(1892,1893).equals("1"))
				sceltaDescr="Stato";
			else
			if (recordR_Q.substring(1893,1894).equals("1"))
				sceltaDescr="Chiesa cattolica";
			else
			if (recordR_Q.substring(1894,1895).equals("1"))
				sceltaDescr="Unione Chiese cristiane avventiste del 7mo giorno";
			else
			if (recordR_Q.substring(1895,1896).equals("1"))
				sceltaDescr="Assemblee di Dio in Italia";
			else
			if (recordR_Q.substring(1896,1897).equals("1"))
				sceltaDescr="Unione delle Chiese Metodiste e Valdesi";
			else
			if (recordR_Q.substring(1897,1898).equals("1"))
				sceltaDescr="Chiesa Evangelica Luterana in Italia";
			else
			if (recordR_Q.substring(1898,1899).equals("1"))
				sceltaDescr="Unione Comunita' Ebraiche Italiane";
		} // fine se espressa la scelta
		
		// For model X10, for a delegate code starting with "2000", or for calls of type "E", only
		// "espressa" or "non espressa" is shown. Otherwise the name of the beneficiary is
		// returned, or the default "non espressa" when no flag is set.
		if (recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta="espressa";
			else
				scelta="non espressa";
		}
		else
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=sceltaDescr;
		}
		return scelta;
	}
	
	
	private String get8XMilleConiuge()
	{
		// ritorna la scelta per l'otto x mille a favore del coniuge
		String scelta="non espressa";
		String sceltaDescr="";
		// This is the same logic as for the declarant, applied to the spouse block: the flag is at
		// 364 and the choices run from 357 to 363. Position 365 is excluded because substring ends
		// are exclusive.
		if (recordR_Q.substring(364,365).equals("0"))
		{
			// espressa
			if (recordR_Q.substring(357,358).equals("1"))
				sceltaDescr="Stato";
			else
			if (recordR_Q.substring(358,359).equals("1"))
				sceltaDescr="Chiesa cattolica";
			else
			if (recordR_Q.substring(359,360).equals("1"))
				sceltaDescr="Unione Chiese cristiane avventiste del 7mo giorno";
			else
			if (recordR_Q.substring(360,361).equals("1"))
				sceltaDescr="Assemblee di Dio in Italia";
			else
			if (recordR_Q.substring(361,362).equals("1"))
				sceltaDescr="Unione delle Chiese Metodiste e Valdesi";
			else
			if (recordR_Q.substring(362,363).equals("1"))
				sceltaDescr="Chiesa Evangelica Luterana in Italia";
			else
			if (recordR_Q.substring(363,364).equals("1"))
				sceltaDescr="Unione Comunita' Ebraiche Italiane";
		} // fine se espressa la scelta
		
		// The summary-only condition must stay the same as in get8XMilleDichiarante, so both
		// spouses print in the same style.
		if (recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta="espressa";
			else
				scelta="non espressa";
		}
		else
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=sceltaDescr;
		}
		return scelta;
	}
	
	
	private String getCod_Att()
	{
		// ritorna il codice di attestazione
		return recordR_Q.substring(1863,1869).trim();
	}
	
	
	private String getCFNotificazioneConiuge()
	{
		// ritorna il codice fiscale per la notificazione mod.26
		// per la 730 derivante dalle fusioni societarie il campo e' occupato dall'altro coniuge
		String cf="---";
		// Blank, sixteen zeros and eleven zeros all count as absent and give "---". The value kept
		// is the raw 16 characters, untrimmed, so trailing spaces of an 11-character code stay in
		// the output.
		if (!recordR_Q.substring(1847,1863).trim().equals("") && !recordR_Q.substring(1847,1863).trim().equals("0000000000000000") && !recordR_Q.substring(1847,1863).trim().equals("00000000000"))
			// non e' vuoto
			cf=recordR_Q.substring(1847,1863);
		return cf;
	}
	
	
	private String getCFNotificazione()
	{
		// ritorna il codice fiscale per la notificazione mod.26
		// per la 730 derivante dalle fusioni societarie il campo e' occupato dal CF del coniuge
		String cf="---";
		// The absent-value rules are the same as for the spouse field next to it, but this field
		// covers positions 1831 to 1846.
		if (!recordR_Q.substring(1831,1847).trim().equals("") && !recordR_Q.substring(1831,1847).trim().equals("0000000000000000") && !recordR_Q.substring(1831,1847).trim().equals("00000000000"))
			// non e' vuoto
			cf=recordR_Q.substring(1831,1847);
		return cf;
	}
	
	
	
	private Vector getCertifTribut()
	{
		// ritorna i codici fiscali del professionista certificatore e di chi ha tenuto le scritture contabili
		String cfProf="---",cfTrib="---";
		// A single "0" also counts as absent here. A field of all zeros does not, because trim
		// does not remove zeros.
		if (!recordR_Q.substring(337,353).trim().equals("") && !recordR_Q.substring(337,353).trim().equals("0"))
			// non e' vuoto
			cfTrib=recordR_Q.substring(337,353).trim();
		if (!recordR_Q.substring(321,337).trim().equals("") && !recordR_Q.substring(321,337).trim().equals("0"))
			// non e' vuoto
			cfProf=recordR_Q.substring(321,337).trim();
	    Vector v=new Vector();
		v.addElement("Codice fiscale del professionista : "+cfProf);
		v.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		v.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		v.addElement("tenuto le scritture contabili : "+cfTrib);
		return v;
	}
	
	
	public Vector getCF_incaricato()
	{
		// ritorna i codici fiscali dell'incaricato del controllo
		Vector v=new Vector();
		String cfInc="---",cfColleg="---",soggetto="---";
		// The control officer, at positions 231 to 246, is also read as the first officer in
		// getCF_incaricatiIRAP. Keep the two in step.
		if (!recordR_Q.substring(231,247).trim().equals("") && !recordR_Q.substring(231,247).trim().equals("0000000000000000") && !recordR_Q.substring(231,247).trim().equals("0"))
			// non e' vuoto
			cfInc=recordR_Q.substring(231,247);
		if (!recordR_Q.substring(1869,1885).trim().equals("") && !recordR_Q.substring(1869,1885).trim().equals("0000000000000000") && !recordR_Q.substring(1869,1885).trim().equals("0"))
			// non e' vuoto
			cfColleg=recordR_Q.substring(1869,1885);
		// Only the subject codes 1, 2 and 3 are accepted here. getCF_incaricatiIRAP also accepts
		// 4.
		if ((recordR_Q.substring(407,408).trim().equals("1") || recordR_Q.substring(407,408).trim().equals("2") || recordR_Q.substring(407,408).trim().equals("3")))
			// non e' vuoto
			soggetto=recordR_Q.substring(407,408);
		// The model code is at positions 27 to 29. Codes starting with "77", "U6" or "CNM" print
		// both the audit officer and the president of the board. All other codes print only the
		// accounting-control officer.
		if (recordR_Q.substring(27,30).startsWith("77") || recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("CNM"))
		{
			// casi in cui va segnalato il presidente del collegio sindacale
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: "+cfInc+"      Soggetto: "+soggetto);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: "+cfColleg);
		} // fine se presidente del collegio sindacale
		else
		{
			// si cerca l'incaricato del controllo contabile
			v.addElement("Codice fiscale dell'incaricato del controllo");
			v.addElement("contabile: "+cfInc+"      Soggetto: "+soggetto);
		} // fine se incaricato del controllo contabile
		return v;
	}
	
	
	public Vector getCF_incaricatiIRAP()
	{
		// ritorna i codici fiscali degli incaricati (cinque per i modelli IRAP, altrimenti tre)
		Vector v=new Vector();
		String cfInc1="---",cfInc2="---",cfInc3="---",cfInc4="---",cfInc5="---",soggetto1="---",soggetto2="---",soggetto3="---",soggetto4="---",soggetto="---";
		if (!recordR_Q.substring(231,247).trim().equals("") && !recordR_Q.substring(231,247).trim().equals("0000000000000000") && !recordR_Q.substring(231,247).trim().equals("0"))
			// non e' vuoto
			cfInc1=recordR_Q.substring(231,247);
		if (!recordR_Q.substring(1909,1925).trim().equals("") && !recordR_Q.substring(1909,1925).trim().equals("0000000000000000") && !recordR_Q.substring(1909,1925).trim().equals("0"))
			// non e' vuoto
			cfInc2=recordR_Q.substring(1909,1925);
		if (!recordR_Q.substring(1925,1941).trim().equals("") && !recordR_Q.substring(1925,1941).trim().equals("0000000000000000") && !recordR_Q.substring(1925,1941).trim().equals("0"))
			// non e' vuoto
			cfInc3=recordR_Q.substring(1925,1941);
		if (!recordR_Q.substring(1958,1974).trim().equals("") && !recordR_Q.substring(1958,1974).trim().equals("0000000000000000") && !recordR_Q.substring(1958,1974).trim().equals("0"))
			// non e' vuoto
			cfInc4=recordR_Q.substring(1958,1974);
		if (!recordR_Q.substring(1974,1990).trim().equals("") && !recordR_Q.substring(1974,1990).trim().equals("0000000000000000") && !recordR_Q.substring(1974,1990).trim().equals("0"))
			// non e' vuoto
			cfInc5=recordR_Q.substring(1974,1990);
		// Each accepted subject code is prefixed with two spaces to align the printed columns. A
		// missing code stays "---", which has no padding.
		if ((recordR_Q.substring(407,408).trim().equals("1") || recordR_Q.substring(407,408).trim().equals("2") || recordR_Q.substring(407,408).trim().equals("3") || recordR_Q.substring(407,408).trim().equals("4")))
			// non e' vuoto
			soggetto1="  "+recordR_Q.substring(407,408);
		if ((recordR_Q.substring(1990,1991).trim().equals("1") || recordR_Q.substring(1990,1991).trim().equals("2") || recordR_Q.substring(1990,1991).trim().equals("3") || recordR_Q.substring(1990,1991).trim().equals("4")))
			// non e' vuoto
			soggetto2="  "+recordR_Q.substring(1990,1991);
		if ((recordR_Q.substring(1991,1992).trim().equals("1") || recordR_Q.substring(1991,1992).trim().equals("2") || recordR_Q.substring(1991,1992).trim().equals("3") || recordR_Q.substring(1991,1992).trim().equals("4")))
			// non e' vuoto
			soggetto3="  "+recordR_Q.substring(1991,1992);
		if ((recordR_Q.substring(1992,1993).trim().equals("1") || recordR_Q.substring(1992,1993).trim().equals("2") || recordR_Q.substring(1992,1993).trim().equals("3") || recordR_Q.substring(1992,1993).trim().equals("4")))
			// non e' vuoto
			soggetto4="  "+recordR_Q.substring(1992,1993);
		if ((recordR_Q.substring(1993,1994).trim().equals("1") || recordR_Q.substring(1993,1994).trim().equals("2") || recordR_Q.substring(1993,1994).trim().equals("3") || recordR_Q.substring(1993,1994).trim().equals("4")))
			// non e' vuoto
			soggetto="  "+recordR_Q.substring(1993,1994);
		v.addElement("Soggetto: "+soggetto1+"     Codice fiscale: "+cfInc1);
		v.addElement("Soggetto: "+soggetto2+"     Codice fiscale: "+cfInc2);
		v.addElement("Soggetto: "+soggetto3+"     Codice fiscale: "+cfInc3);
		// Only model codes starting with "IRA" print the fourth and fifth officers. Other models
		// always get exactly three lines.
		if (recordR_Q.substring(27,30).startsWith("IRA"))
		{
			v.addElement("Soggetto: "+soggetto4+"     Codice fiscale: "+cfInc4);
			v.addElement("Soggetto: "+soggetto+"     Codice fiscale: "+cfInc5);
		}
		return v;
	}
	
	
	public String getCF_Fusione()
	{
		// ritorna il codice fiscale del dichiarante per le dichiarazioni da fusione
		String cfFusione="---";
		// This reads 11 characters starting at 1847. That overlaps the start of the 16-character
		// field used by getCFNotificazioneConiuge.
		if (!recordR_Q.substring(1847,1858).trim().equals("") && !recordR_Q.substring(1847,1858).trim().equals("00000000000") && !recordR_Q.substring(1847,1858).trim().equals("0"))
			// non e' vuoto
			cfFusione=recordR_Q.substring(1847,1858);
		return cfFusione;
	}
	
	
	private String getCFUtente()
	{
		// ritorna il codice fiscale dell'utente
		String cf="";
		// The user code is returned untrimmed, with its full 16 characters.
		cf=recordP.substring(63,79);
		return cf;
	}
	
	
	private String getCFDelegato()
	{
		// ritorna il codice fiscale del delegato
		String cf="";
		cf=recordP.substring(145,161);
		return cf;
	}
	
	
	
	private String getCentroServizio()
	{
		// ricerca il centro di servizio
		String record="";
		String centroServ="";
		// When no centre is present, an empty string is returned instead of "---". Callers can
		// therefore test for emptiness.
		if (!recordR_Q.substring(511,512).trim().equals("") && !recordR_Q.substring(511,512).trim().equals("0"))
		{
			String centro=recordR_Q.substring(511,512).trim();
			record="Codice del centro di servizio: "+centro;
		} // fine se trovato centro di servizio
		return record;
	}
	
	
	private String getContr_Denom()
	{
		// ritorna la denominazione del contribuente
		String nome="";
		nome=recordR_Q.substring(77,137);
		return nome;
	}
	
	
	private String getContr_CF()
	{
		// ritorna il codice fiscale del contribuente
		return recordR_Q.substring(38,54).trim();
	}
	
	
	private Vector getAmministrazioneDichiarante()
	{
		// ricerca i dati dell'amministrazione di appartenenza del dichiarante
		String cf="---",cod_mef="---",cod_inpdap="---";
		String denom="---";
		// This is the same range, positions 38 to 53, that getContr_CF reads as the taxpayer code.
		if (!recordR_Q.substring(38,54).trim().equals("") && !recordR_Q.substring(38,54).trim().equals("0"))
			cf=recordR_Q.substring(38,54).trim();
		if (!recordR_Q.substring(246,306).trim().equals(""))
			denom=recordR_Q.substring(246,306).trim();
		if (!recordR_Q.substring(96,103).trim().equals("") && !recordR_Q.substring(96,103).trim().equals("0"))
			cod_mef=recordR_Q.substring(96,103).trim();
		if (!recordR_Q.substring(89,96).trim().equals("") && !recordR_Q.substring(89,96).trim().equals("0"))
			cod_inpdap=recordR_Q.substring(89,96).trim();
		Vector record=new Vector();
		// A name longer than 39 characters goes through aggiustaDenom, and only its first two
		// pieces are printed. The second piece is indented to line up under the first.
		int len=39;
		Vector vet=new Vector();
		if (denom.length()>len)
			vet=aggiustaDenom(denom,len);
		else
			vet.addElement(denom);
		record.addElement("Denominazione  : "+vet.elementAt(0));
		if (vet.size()>1)
			record.addElement("                 "+vet.elementAt(1));
		record.addElement("Codice fiscale : "+cf);
		record.addElement("Codice INPDAP  : "+cod_inpdap);
		record.addElement("Codice MEF     : "+cod_mef);
		return record;
	}
	
	
	private Vector getAmministrazioneAppartenenza()
	{
		// ricerca i dati dell'amministrazione di appartenenza
		String cf="---",denom="---";
		if (!recordR_Q.substring(392,403).trim().equals("") && !recordR_Q.substring(392,403).trim().equals("0"))
			cf=recordR_Q.substring(392,403).trim();
		if (!recordR_Q.substring(403,463).trim().equals(""))
			denom=recordR_Q.substring(403,463).trim();
		Vector record=new Vector();
		int len=39;
		Vector vet=new Vector();
		if (denom.length()>len)
			vet=aggiustaDenom(denom,len);
		else
			vet.addElement(denom);
		record.addElement("Denominazione  : "+vet.elementAt(0));
		if (vet.size()>1)
			record.addElement("                 "+vet.elementAt(1));
		record.addElement("Codice fiscale : "+cf);
		return record;
	}
	
	
	private Vector getAssistenzaFiscale()
	{
		// ricerca i dati dell'eventuale assistenza fiscale
		Vector record=new Vector();
		// The type code at 329 picks the layout: 1 for the withholding agent, 2 for a CAF, 3 for a
		// professional, 4 for an association. Any other value returns an empty Vector.
		String tipo=this.recordR_Q.substring(329,330).trim();
		String cf="---",cafaf="---";
		// The manager code at 330 to 345 and the CAF or association code at 346 to 356 treat
		// blank, "0" and all zeros as absent.
		if (!this.recordR_Q.substring(330,346).trim().equals("") && !this.recordR_Q.substring(330,346).trim().equals("0") && !this.recordR_Q.substring(330,346).trim().equals("0000000000000000"))
			cf=this.recordR_Q.substring(330,346).trim();
		if (!this.recordR_Q.substring(346,357).trim().equals("") && !this.recordR_Q.substring(346,357).trim().equals("0") && !this.recordR_Q.substring(346,357).trim().equals("00000000000"))
			cafaf=this.recordR_Q.substring(346,357).trim();
		if (tipo.equals("1"))
		{
			// prestata dal sostituto
			record.addElement("Assistenza fiscale prestata dal sostituto ");
			record.addElement("Codice fiscale  : "+cf);
		}
		else
		if (tipo.equals("2"))
		{
			// prestata da un CAF
			record.addElement("Assistenza fiscale prestata da un CAF ");
			record.addElement("Codice fiscale del CAF : "+cafaf);
			record.addElement("Codice fiscale del responsabile  : "+cf);
		}
		else
		if (tipo.equals("3"))
		{
			// prestata da un professionista abilitato
			record.addElement("Assistenza fiscale prestata da un professionista ");
			record.addElement("Codice fiscale  : "+cf);
		}
		else
		if (tipo.equals("4"))
		{
			// prestata da un'associazione professionale
			record.addElement("Assistenza fiscale prestata da una Associazione professionale");
			record.addElement("Codice fiscale dell'Associazione : "+cafaf);
			record.addElement("Codice fiscale del responsabile  : "+cf);
		}
		return record;
	}

 
	public Vector getAltriDati()
	{
		// ritorna i dati aggiuntivi per le ONLUS, i Grandi Contribuenti e la cessazione della tassazione di gruppo
		Vector record=new Vector();
		String nonoDoppioQuadro="NO";
		String onlusSttoSggtto="---";
		String onlusSett="---";
		String onlusClassSogg="---";
		String nonoTasStGruppo="NO";
		String dataTasStGruppo="---";
		if (this.recordR_Q.substring(1862,1863).trim().equals("1"))
			nonoDoppioQuadro="SI";
		// Codes 1 to 3 fill the ONLUS subject status, but only codes 1 and 2 fill the subject
		// class printed for U60.
		if (this.recordR_Q.substring(1858,1859).trim().equals("1") || this.recordR_Q.substring(1858,1859).trim().equals("2") || this.recordR_Q.substring(1858,1859).trim().equals("3"))
			onlusSttoSggtto=this.recordR_Q.substring(1858,1859);
		if (this.recordR_Q.substring(1858,1859).trim().equals("1") || this.recordR_Q.substring(1858,1859).trim().equals("2"))
			onlusClassSogg=this.recordR_Q.substring(1858,1859);
		if (!this.recordR_Q.substring(1859,1861).trim().equals("") && !this.recordR_Q.substring(1859,1861).trim().equals("00") && !this.recordR_Q.substring(1859,1861).trim().equals("0"))
			onlusSett=this.recordR_Q.substring(1859,1861);
		if (this.recordR_Q.substring(1861,1862).trim().equals("1"))
			nonoTasStGruppo="SI";
		// The date is stored as YYMMDD and printed as DD/MM/20YY. For example, "080315" becomes
		// "15/03/2008". The century is always 20.
		if (!this.recordR_Q.substring(1886,1892).trim().equals("") && !this.recordR_Q.substring(1886,1892).trim().equals("000000") && !this.recordR_Q.substring(1886,1892).trim().equals("0"))
			dataTasStGruppo=this.recordR_Q.substring(1890,1892)+"/"+this.recordR_Q.substring(1888,1890)+"/20"+this.recordR_Q.substring(1886,1888);
		// The U60 model gets both the large-taxpayer line and the ONLUS block that follows.
		if (this.recordR_Q.substring(27,30).equals("U50") || this.recordR_Q.substring(27,30).equals("U60"))
			// grandi contribuenti o ONLUS
			record.addElement("Grandi contribuenti: "+nonoDoppioQuadro);
		if (this.recordR_Q.substring(27,30).equals("U61"))
			record.addElement("ONLUS: "+onlusSttoSggtto+"   Settore di attivita': "+onlusSett);
		if (this.recordR_Q.substring(27,30).equals("U60"))
		{
			//ONLUS gruppo
			record.addElement("ONLUS - Tipo soggetto: "+onlusClassSogg+"   Settore di attivita': "+onlusSett);
			record.addElement("Cessazione tassazione di gruppo:");
			record.addElement("  - Quadro NI: "+nonoTasStGruppo);
			record.addElement("  - Data     : "+dataTasStGruppo);
		}
		return record;
	}
    
		
	private String get5XMilleDichiarante()
	{
		// ritorna la scelta per il cinque x mille espressa dal dichiarante
		String scelta="non espressa";
		String sceltaDescr="";
		String cfSoggetto="---";
		String nl="\n";
		// The line separator depends on the call type: "<br>" for "I", and "\n" for anything else.
		// The multi-line descriptions below use it.
		if (tipoChiamata.equals("I"))
			nl="<br>";
		if (tipoChiamata.equals("P"))
			nl="\n";
		// When flag 1937 is "0" and flag 1938 is not "0", the method returns early, so the
		// beneficiary code and choice are never read. The leading space matches the other results
		// of this method.
		if (recordR_Q.substring(1937,1938).equals("0") && !recordR_Q.substring(1938,1939).equals("0"))
			return " espressa con anomalia";
		// The choice is decoded only when both flags are "0".
		if (recordR_Q.substring(1937,1938).equals("0") && recordR_Q.substring(1938,1939).equals("0"))
		{
			// espressa
			if (!recordR_Q.substring(1902,1913).equals("00000000000") && !recordR_Q.substring(1902,1913).trim().equals("") && !recordR_Q.substring(1902,1913).trim().equals("0"))
				cfSoggetto=recordR_Q.substring(1902,1913);
			if (recordR_Q.substring(1901,1902).equals("1"))
				sceltaDescr="Sostegno del volontariato e delle altre organizzazioni non lucrative "+nl+
							"di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+nl+
							"fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+nl+
							"del D.Lgs. n. 460 del 1997";
			else
			if (recordR_Q.substring(1901,1902).equals("2"))
				sceltaDescr="Finanziamento della ricerca scientifica e della universita'";
			else
			if (recordR_Q.substring(1901,1902).equals("3"))
				sceltaDescr="Finanziamento della ricerca sanitaria";
			else
			if (recordR_Q.substring(1901,1902).equals("4"))
				sceltaDescr="Sostegno delle attivita' sociali svolte dal comune di residenza";
			else
			if (recordR_Q.substring(1901,1902).equals("5"))
				sceltaDescr="Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+nl+
							"fini sportivi dal CONI a norma di legge";
		} // fine se espressa la scelta

		// Unlike the eight-per-thousand methods, model Q20 also gets only the expressed or
		// not-expressed summary here.
		if (recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=" espressa";
			else
				scelta=" non espressa";
		}
		else
		{
			// In the detailed form, the description is wrapped in separators and followed by the
			// beneficiary code. If no choice code from 1 to 5 is set, the result stays "non
			// espressa" with no leading space.
			if (!sceltaDescr.trim().equals(""))
				scelta=nl+sceltaDescr+nl+" "+nl+"Codice fiscale del beneficiario: "+cfSoggetto;
		}
		return scelta;
	}

		
	/**
	 * This field is never set by this class. It keeps its default unless a subclass or a caller in
	 * the same package changes it.
	 */
	protected boolean asterisco = false;
	
	public boolean getAster()
	{
		// ritorna il valore di verita' dell'asterisco
		return asterisco;
	}


}

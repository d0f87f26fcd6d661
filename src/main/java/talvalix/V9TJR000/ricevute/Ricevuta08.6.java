package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta08
{
	private DatiRicevuta08 DR = new DatiRicevuta08();
	/**
	 * Only "E" and "I" are tested; "E" emits plain text with "~" control markers plus header and
	 * final row, "I" swaps them for HTML tags and skips header and final row. Any other value gets
	 * the "~" markers but neither header nor final row.
	 */
	private String tipoChiamata = "E"; //"I" produce testo HTML
	
	//============================================
	//		COMUNICAZIONE_CONCORDATO	
	//============================================
	public String getTestoComunicazioneConcordato(String sRiga)
	{
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		// The separator always ends in "\n", even in HTML mode where newRow is "<br>".
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		// 28 spaces, the same width as every padded title, so continuation lines sit under the
		// value column.
		String pre = "                            ";																	//28 caratteri
		// titoloMess and titoloMess1 are built but not used in this method.
		String titoloMess  =    new StringBuffer(apr).append("COMUNICAZIONE PROTOCOLLO N. ").append(cls).toString();
		String titoloMess1 = 	new StringBuffer(apr).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(cls).toString();
		String titoloRiga1 =    new StringBuffer(apr).append("DATI DEL CONTRIBUENTE       ").append(cls).toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("DATI DEL RAPPRESENTANTE     ").append(cls).toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("FIRMATARIO DELLA            ").append(cls).toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("COMUNICAZIONE               ").append(cls).toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("MODALITA' DI ADEGUAMENTO    ").append(cls).toString();
		String titoloRiga8 = 	new StringBuffer(apr).append("DATI RELATIVI AI SOCI       ").append(cls).toString();
		String titoloRiga9 =    new StringBuffer(apr).append("O ASSOCIATI                 ").append(cls).toString();
		String titoloRiga10 = 	new StringBuffer(apr).append("FIRMA DELLA COMUNICAZIONE   ").append(cls).toString();
		String titoloRiga11 = 	new StringBuffer(apr).append("SUCCESSIONI E               ").append(cls).toString();
		String titoloRiga12 = 	new StringBuffer(apr).append("TRASFORMAZIONI              ").append(cls).toString();
		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		
		//Sezione 2 (rappresentante)
		sb.append(sep);		
		Vector vDatiFirmatario2 = new Vector();
		// EREDE must hold at least three entries, otherwise elementAt throws
		// ArrayIndexOutOfBoundsException; the same fixed-index rule applies to every vector read
		// by position below.
		vDatiFirmatario2 = DR.getDatoVettore("EREDE");
		sb.append(new StringBuffer(titoloRiga2).append((String)vDatiFirmatario2.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga3).append((String)vDatiFirmatario2.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga4).append((String)vDatiFirmatario2.elementAt(2)).append(newRow).toString());
	
		//Sezione 3 (Adeguamento)
		sb.append(sep);		
		Vector vAdeguamento = new Vector();
		vAdeguamento = DR.getDatoVettore("ADESIONE");
		// An empty ADESIONE vector prints no adjustment line at all; the first element takes the
		// title and the rest are indented under it.
		for(int i=0;i<vAdeguamento.size();i++)
		{
			if(i==0)
				sb.append(new StringBuffer(titoloRiga7).append((String)vAdeguamento.elementAt(0)).append(newRow).toString());
			else
				sb.append(new StringBuffer(pre).append((String)vAdeguamento.elementAt(i)).append(newRow).toString());
		}
		
		//Sezione 4 (Successione Trasformazioni)
		sb.append(sep);		
		Vector vSogg = new Vector();
		vSogg = DR.getDatoVettore("DATI_SOGGETTI");
		sb.append(new StringBuffer(titoloRiga11).append((String)vSogg.elementAt(0)).append(newRow).toString());				//Successioni
		sb.append(new StringBuffer(titoloRiga12).append((String)vSogg.elementAt(1)).append(newRow).toString());				//Trasformazioni
		
		//Sezione 5 (Soci)
		sb.append(sep);		
		Vector vDatiSoci = new Vector();
		vDatiSoci = DR.getDatoVettore("DATI_SOCI");
		sb.append(new StringBuffer(titoloRiga8).append((String)vDatiSoci.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga9).append((String)vDatiSoci.elementAt(1)).append(newRow).toString());
		
		//Sezione 6 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		// ini precedes this title so the plain-text output starts a new marked block before the
		// presentation section; in HTML mode ini is empty.
		sb.append(new StringBuffer(ini).append(titoloRiga5).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga6).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		// Elements from index 2 on are optional continuation lines, so PRESENTAZIONE needs at
		// least two entries and may have more.
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E"))
		{
			// Character 17 of riga must be "R" for the final row to be appended; riga shorter than
			// 18 characters throws here.
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		// The output always closes with newRow followed by ini, so in "E" mode it ends on a "~S"
		// marker.
		sb.append(new StringBuffer(newRow).append(ini).toString());	
		s = sb.toString();	
		return s;
	}
	//============================================
	//		COMUNICAZIONE_INPDAP_08	
	//============================================
	public String getTestoComunicazioneINPDAP(String sRiga, String platea)
	{
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		String pre = "                            ";																	//28 caratteri
		String titoloMess  =    new StringBuffer(apr).append("DENUNCIA PROTOCOLLO N. ").append(cls).toString();
		String titoloMess1 = 	new StringBuffer(apr).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(cls).toString();
		String titoloRiga1 = 	new StringBuffer(apr).append("DATI AMMINISTRAZIONE O      ").append(cls).toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("ENTE DICHIARANTE            ").append(cls).toString();	
		String titoloRiga3 = 	new StringBuffer(apr).append("DATI AMMINISTRAZIONE O      ").append(cls).toString();	
		String titoloRiga4 = 	new StringBuffer(apr).append("ENTE DI APPARTENENZA        ").append(cls).toString();	
		String titoloRiga5 = 	new StringBuffer(apr).append("DATI SEDE DI SERVIZIO       ").append(cls).toString();	
		String titoloRiga6 = 	new StringBuffer(apr).append("RAPPRESENTANTE FIRMATARIO   ").append(cls).toString();	
		String titoloRiga7 = 	new StringBuffer(apr).append("DELLA DENUNCIA              ").append(cls).toString();	
		String titoloRiga8 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();	
		String titoloRiga9 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();	
		String titoloRiga10 = 	new StringBuffer(apr).append("FIRMA DELLA DENUNCIA        ").append(cls).toString();	
		String titoloRiga11 = 	new StringBuffer(apr).append("DENUNCIA SU PIU' INVII      ").append(cls).toString();	
		//Testata, sezione 1 e riga finale si ricavano dal secondo parametro
		String riga = platea;
		
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1_INPDAP(riga));		
		
		//Sezione 2 (Amministrazione Dichiarante)
		Vector vDatiAmmDich = new Vector();
		// AMM_DICH needs at least two entries, one per title line; extra entries follow as
		// indented lines. No separator precedes this section, so it follows section 1 directly.
		vDatiAmmDich = DR.getDatoVettore("AMM_DICH");
		sb.append(new StringBuffer(titoloRiga1).append((String)vDatiAmmDich.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga2).append((String)vDatiAmmDich.elementAt(1)).append(newRow).toString());				//Ente Dichiarante
		for(int j=2;j<vDatiAmmDich.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiAmmDich.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 3 (Amministrazione Appartenenza)
		sb.append(sep);		
		Vector vDatiAmmApp = new Vector();
		vDatiAmmApp = DR.getDatoVettore("AMM_APP");
		sb.append(new StringBuffer(titoloRiga3).append((String)vDatiAmmApp.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga4).append((String)vDatiAmmApp.elementAt(1)).append(newRow).toString());				//Ente Appartenenza
		for(int j=2;j<vDatiAmmApp.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiAmmApp.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 4 (Sede di Servizio)
		sb.append(sep);		
		Vector vDatiSedeSer = new Vector();
		vDatiSedeSer = DR.getDatoVettore("SEDE_SERVIZIO");
		sb.append(new StringBuffer(titoloRiga5).append((String)vDatiSedeSer.elementAt(0)).append(newRow).toString());
		for(int j=1;j<vDatiSedeSer.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiSedeSer.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 5 (Rappresentante Firmatario)
		sb.append(sep);		
		Vector vDatiRapprFirm = new Vector();
		vDatiRapprFirm = DR.getDatoVettore("RAPPR_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga6).append((String)vDatiRapprFirm.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga7).append((String)vDatiRapprFirm.elementAt(1)).append(newRow).toString());
	
		//Sezione 6 (Firma Denuncia)
		sb.append(sep);		
		Vector vFirmaDenuncia = new Vector();
		vFirmaDenuncia = DR.getDatoVettore("FIRMA_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga10).append((String)vFirmaDenuncia.elementAt(0)).append(newRow).toString());
		// The doubled newRow leaves a blank line between the first two signature lines and the
		// remaining four; FIRMA_INPDAP needs at least six entries.
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(1)).append(newRow).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(2)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(3)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(4)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(5)).append(newRow).toString());
	
		//Sezione 7 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga8).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga9).append((String)vPresentazione.elementAt(1)).append(newRow).toString());				//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Sezione 8 Firma Denuncia (Invii multipli)
		boolean f=true;
		// Characters 445 to 452 of sRiga decide the multi-send signature block; sRiga must be at
		// least 453 characters long or substring throws StringIndexOutOfBoundsException. Blank,
		// "00000000" and "00010001" all suppress the block.
		String sDato = sRiga.substring(445,453);
		if(sDato.trim().equals("") || sDato.trim().equals("00000000") || sDato.trim().equals("00010001"))
			f=false;
		if(f==true)
		{
			Vector vFirmaInv = new Vector();
			vFirmaInv = DR.getDatoVettore("FIRMA_INPDAP2");
			// FIRMA_INPDAP2 is read only when the block is enabled, and then needs at least six
			// entries.
			sb.append(new StringBuffer(ini).append(titoloRiga11).append((String)vFirmaInv.elementAt(0)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(1)).append(newRow).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(2)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(3)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(4)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(5)).append(newRow).toString());
			sb.append(sep);
		}
		
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E"))
		{
			// Same final-row rule as the other receipts, applied to platea rather than sRiga.
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		sb.append(new StringBuffer(newRow).append(ini).toString());	
		
		s = sb.toString();	
		return s;
	}

	//============================================
	//		COMUNICAZIONE_IVA	
	//============================================
	public String getTestoComunicazioneIva(String sRiga)
	{
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		// Unlike the other receipts, this separator ends with newRow, so in HTML mode it breaks
		// with "<br>" rather than a raw "\n".
		String sep = new StringBuffer("--------------------------------------------------------------------------------------").append(newRow).toString();	//86 caratteri
		String pre = "                            ";
		String titoloMess  =    new StringBuffer(apr).append("DICHIARAZIONE PROTOCOLLO N.").append(cls).append(" ").toString();
		String titoloMess1 = 	new StringBuffer(apr).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(cls).append(" ").toString();
		// Here the padding goes after cls, so the 28-character alignment holds in plain text,
		// where the markers are zero-width, rather than counting the tags.
		String titoloRiga1 =    new StringBuffer(apr).append("DATI DEL CONTRIBUENTE").append(cls).append("       ").toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("DATI DEL DICHIARANTE").append(cls).append("        ").toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("FIRMA DELLA DICHIARAZIONE").append(cls).append("   ").toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE").append(cls).append("  ").toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("TELEMATICA").append(cls).append("                  ").toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("ANNO DI IMPOSTA").append(cls).append("             ").toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("TIPO DI DICHIARAZIONE").append(cls).append("       ").toString();

		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		// "---" stands in when COD_ATT is blank, so the activity line is never printed empty.
		String s2 = "---";
 		String ss = DR.getDato("COD_ATT");				//Codice Attivita'
		if (!ss.trim().equals(""))
			s2 = ss.trim();	
		//Codice attivita' solo per il tipo IVC
		if (riga.substring(27,30).equals("IVC"))
			sb.append(new StringBuffer(pre).append("Codice attivita': ").append(s2).append(newRow).toString());
		
		//Sezione 2 (dichiarante)
		sb.append(sep);		
		// The declarant block carries its own trailing separator so that, when it is skipped, the
		// presentation section does not get two separators in a row.
		if (riga.substring(27,30).equals("IVC"))
		{
			Vector vDichiarante = new Vector();
			vDichiarante = DR.getDatoVettore("EREDE");
			sb.append(new StringBuffer(titoloRiga2).append((String)vDichiarante.elementAt(0)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(1)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(2)).append(newRow).toString());
			sb.append(sep);
		}

		//Sezione 3 (Presentazione)
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		sb.append(new StringBuffer(ini).append(titoloRiga4).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga5).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Sezione 4 (Anno Imposta)
		Vector vTipoDich = new Vector();
		vTipoDich = DR.getDatoVettore("TIPO_DICH");
		// No newRow follows the year; the next line supplies it together with a line holding a
		// single space.
		sb.append(new StringBuffer(ini).append(titoloRiga6).append(DR.getDato("PERIMP")).toString());	//Anno
		sb.append(new StringBuffer(newRow).append(" ").append(newRow).toString());
		
		//Sezione 5 (Tipo di dichiarazione)
		sb.append(new StringBuffer(ini).append(titoloRiga7).append((String)vTipoDich.elementAt(0)).append(newRow).toString());
		// TIPO_DICH is read by fixed position and needs at least four entries.
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(2)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(3)).append(newRow).toString());
		sb.append(sep);
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		
		sb.append(new StringBuffer(newRow).append(ini).toString());
		s = sb.toString();	
		return s;
	}
	
	//============================================
	//		COMUNICAZIONE_IVD	
	//============================================
	public String getTestoComunicazioneIVD(String sRiga)
	{
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		String pre = "                            ";
		String titoloRiga2 = 	new StringBuffer(apr).append("RAPPRESENTANTE              ").append(cls).toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("TIPO DI COMUNICAZIONE       ").append(cls).toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("FIRMA DELLA COMUNICAZIONE   ").append(cls).toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("PERIODO DI RIFERIMENTO      ").append(cls).toString();

		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		
		//Sezione 2 (rappresentante)
		sb.append(sep);		
		Vector vDichiarante = new Vector();
		vDichiarante = DR.getDatoVettore("EREDE");
		sb.append(new StringBuffer(titoloRiga2).append((String)vDichiarante.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(2)).append(newRow).toString());
		
		//Sezione 3 (Tipo comunicazione)
		sb.append(sep);		
		Vector vTipoCom = new Vector();
		vTipoCom = DR.getDatoVettore("TIPO_COM_IVD");
		sb.append(new StringBuffer(titoloRiga3).append((String)vTipoCom.elementAt(0)).append(newRow).toString());
		// Every entry after the first is printed indented, so TIPO_COM_IVD may have any length of
		// one or more.
		for(int i=1;i<vTipoCom.size();i++)
		{
			sb.append(new StringBuffer(pre).append((String)vTipoCom.elementAt(i)).append(newRow).toString());	
		}
		
		//Sezione 4 (Periodo di Riferimento)
		sb.append(sep);		
		Vector vPeriodo = new Vector();
		vPeriodo = DR.getDatoVettore("PERIODO_IVD");
		// Only the first entries of PERIODO_IVD and FIRMA_IVD are shown; any further entries are
		// ignored.
		sb.append(new StringBuffer(titoloRiga7).append((String)vPeriodo.elementAt(0)).append(newRow).toString());
		
		//Sezione 5 (Firma)
		sb.append(sep);		
		Vector vFirma = new Vector();
		vFirma = DR.getDatoVettore("FIRMA_IVD");
		sb.append(new StringBuffer(titoloRiga6).append((String)vFirma.elementAt(0)).append(newRow).toString());
		
		//Sezione 6 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		sb.append(new StringBuffer(ini).append(titoloRiga4).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga5).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		sb.append(new StringBuffer(newRow).append(ini).toString());    
		
		s = sb.toString();	
		return s;
	}
	
}

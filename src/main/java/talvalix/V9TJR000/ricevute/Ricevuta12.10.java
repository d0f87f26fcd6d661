/*
 * Builds the text of an electronic filing receipt from one fixed-width record, either as plain
 * text with tilde markers or as simple HTML for a browser, depending on tipoChiamata. getTestoUNI
 * reads codes and flags at fixed offsets of the record, fetches prepared lines by key from DR, and
 * stacks labelled sections separated by dashed lines. setTestataGenerale picks the heading lines
 * and the model description from the three-character model code. Page headers, page options and
 * the heading vector are static, so every instance shares them, and each call to
 * setTestataGenerale replaces the heading vector's contents.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta12
{
     //Vector delle opzioni di formattazione pagina
    protected static Vector VOpzioni = null;

	private DatiRicevuta12 DR = new DatiRicevuta12();
	
	// Indica se la ricevuta deve essere visualizzata come testo (E)
	// oppure formattata per il Browser (I)
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;
    //Vector contenente le righe di testata della ricevuta
    private static Vector vTestataGenerale = new Vector();
    /**
     * Filled by setTestataGenerale with the model description, reset to empty at the start of each
     * call.
     */
    private String modello = "";
    /**
     * Starts empty and is only returned by getVersioneRicevutaFile here.
     */
    protected static String versioneFile = "";
	
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}
	
	/**
	 * Assembles the receipt body top to bottom into one buffer. The record must be at least 2007
	 * characters long because it is read up to offset 2007. The model code at 27-30 selects titles
	 * and sections, and the character at 261 being "1" drops the VAT number, heir,
	 * declared-schedules, compliance-visa and declaration-type sections. The Vector lookups below
	 * index fixed positions, so each key must return enough elements or elementAt throws.
	 */
	public String getTestoUNI(String testoRic) {
	
		String testo = "";
		StringBuffer tmp = new StringBuffer();
    
        //Carattere di inizio per grassetto
        String caratteredt = "~2";
        //Carattere di fine per grassetto
        String caratteredb = "~1";
        //Marcatore per formato testo (vuoto per il Browser)
        String da_capo = "~S";
        //Carattere di fine riga (\n per testo, <br> per Browser)
        String rcapo = "\n";
        // Any value other than "I" keeps the text markers, so an unknown mode still yields text
        // output.
        if (tipoChiamata.equals("I"))
		{
			caratteredt = "<strong>";
			caratteredb = "</strong>";
			da_capo = "";
			rcapo = "<br>";
		}
		String base_righe = new StringBuffer("--------------------------------------------------------------------------------------")
							    .append(rcapo).toString();
		// Every title label below is padded to 28 characters, the same width as this blank indent,
		// so continuation lines line up under the first value; "RISERVATO A CHI PRESENTA LA " is
		// exactly 28.
		String rigo = "                            ";
		String tit1_riga = new StringBuffer(caratteredt)
								.append("RISERVATO A CHI PRESENTA LA ").append(caratteredb).toString();
		String tit2_riga = new StringBuffer(caratteredt)
								.append("DICHIARAZIONE PER ALTRI     ").append(caratteredb).toString();
		String tit3_riga = "                            ";

		// For "UNI" the heir block gets three titled lines; for other codes the third title stays
		// blank.
		if (testoRic.substring(27,30).equals("UNI"))
		{
			tit1_riga = new StringBuffer(caratteredt)
							.append("EREDE, CURATORE             ").append(caratteredb).toString();
			tit2_riga = new StringBuffer(caratteredt)
							.append("FALLIMENTARE  O             ").append(caratteredb).toString();
			tit3_riga = new StringBuffer(caratteredt)
							.append("DELL'EREDITA', ETC.         ").append(caratteredb).toString();
		}
		String tit4_riga = new StringBuffer(caratteredt)
								.append("FIRMA DELLA DICHIARAZIONE   ").append(caratteredb).toString();
		String tit5_riga = new StringBuffer(caratteredt)
								.append("IMPEGNO ALLA PRESENTAZIONE  ").append(caratteredb).toString();
		String tit6_riga = new StringBuffer(caratteredt)
								.append("TELEMATICA                  ").append(caratteredb).toString();
		String tit7_riga = new StringBuffer(caratteredt)
								.append("TIPO DI DICHIARAZIONE       ").append(caratteredb).toString();
		String tit8_riga = new StringBuffer(caratteredt)
								.append("NOTIFICAZIONE DEGLI ATTI    ").append(caratteredb).toString();
		String tit9_riga = "";
		// tit9_riga stays empty for any other code; it is only printed in the "altri dati" block,
		// which U50, U60 and U61 reach.
		if (testoRic.substring(27,30).equals("U50") || testoRic.substring(27,30).equals("U60"))
			tit9_riga = new StringBuffer(caratteredt)
							.append("ALTRI DATI                  ").append(caratteredb).toString();
		if (testoRic.substring(27,30).equals("U61"))
			tit9_riga = new StringBuffer(caratteredt)
							.append("DATI RELATIVI ALLE ONLUS    ").append(caratteredb).toString();
        String recordUNI = testoRic;
        // The header is emitted only in text mode, prefixed by the ~S marker.
        if (tipoChiamata.equals("E")) tmp.append(new StringBuffer(da_capo).append(getTestata(recordUNI)).toString());
        tmp.append(getSezione1(recordUNI));
		tmp.append(rcapo);
		//Partita IVA
        if (!recordUNI.substring(261,262).equals("1"))  {
            String codfis = DR.getDato("CONTR_PIVA");
            if (!codfis.trim().equals("")) {
    		    tmp.append(new StringBuffer(rigo).append("Partita IVA     : ").append(codfis).append(rcapo)
					    .toString());
		    }
        }
		//Codice fiscale soggetto incorporante / fusione
		if (!testoRic.substring(27,30).equals("UNI")) {
			tmp.append(rcapo);
			tmp.append(new StringBuffer(rigo).append("Codice fiscale  del soggetto incorporante  o risultante")
						.append(rcapo).toString());
			tmp.append(new StringBuffer(rigo).append("dalla fusione (fusione) oppure  quello del beneficiario")
						.append(rcapo).toString());
			tmp.append(new StringBuffer(rigo).append("designato (scissione): ").append(DR.getCF_Fusione())
						.append(rcapo).toString());
		}
		tmp.append(base_righe);

		//Altri dati
		if (testoRic.substring(27,30).equals("U50") || testoRic.substring(27,30).startsWith("U6")) {
			Vector<String> altriDati = null;
			altriDati = DR.getDatoVettore("ALTRI_DATI");
			for (int i=0;i<altriDati.size();i++) {
				if (i == 0)
					tmp.append(new StringBuffer(tit9_riga).append((String)altriDati.elementAt(i)).append(rcapo).toString());
				else
					tmp.append(new StringBuffer(rigo).append((String) altriDati.elementAt(i)).append(rcapo).toString());
			}
			tmp.append(base_righe);
		}

        // Sezione erede / beneficiario dichiarazione
        if (!recordUNI.substring(261,262).equals("1")) {
            Vector<String> vettore = new Vector<String>();
			vettore = DR.getDatoVettore("EREDE");

		    tmp.append(new StringBuffer(tit1_riga)
					.append((String) vettore.elementAt(0)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(tit2_riga)
					.append((String) vettore.elementAt(1)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(tit3_riga)
					.append((String) vettore.elementAt(2)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(rigo)
					.append((String) vettore.elementAt(3)).append(rcapo).toString());
		    if (recordUNI.substring(27,30).equals("UNI"))
		    {
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(4)).append(rcapo).toString());
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(5)).append(rcapo).toString());
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(6)).append(rcapo).toString());
		    }
		    tmp.append(base_righe);
        }
        //Quadri dichiarati
        String qd = DR.getDato("QUADRI_D_UNI");
        if (!recordUNI.substring(261,262).equals("1"))  {
            Vector<String> v = new Vector<String>();
            v.removeAllElements();
            String tmpq = qd.trim();
            if (!tmpq.trim().equals("")) {
                // Text longer than 37 characters is split by contaCaratteri with 37 as the limit,
                // and the first piece is labelled. An empty value prints "---", so the title line
                // always appears.
                if (tmpq.trim().length() > 37) v = contaCaratteri(tmpq.trim(),37);
                else v.addElement(tmpq);
            } else v.addElement("---");
            for(int i=0;i<v.size();i++)
            {
                if (i==0)
                    tmp.append(new StringBuffer(tit4_riga).append("Quadri dichiarati: ")
                        .append(v.elementAt(i).toString()).append(rcapo).toString());
                else
                    tmp.append(new StringBuffer(rigo).append("                   ")
                        .append(v.elementAt(i).toString()).append(rcapo).toString());
            }
        }

		// Firma
		Vector<String> vettore = new Vector<String>();
		// In the reduced form the FIRMA lines carry the signature title, because the
		// declared-schedules block that normally prints it was skipped.
		vettore = DR.getDatoVettore("FIRMA");
        for(int i=0; i < vettore.size(); i++)
        {
            if (recordUNI.substring(261,262).equals("1"))
                tmp.append(new StringBuffer(tit4_riga)
                        .append((String) vettore.elementAt(i)).append(rcapo).toString());
            else
                tmp.append(new StringBuffer(rigo)
                        .append((String) vettore.elementAt(i)).append(rcapo).toString());
		}
        String sit_part = "--";
		// Situazioni particolari
        if (!recordUNI.substring(2005,2007).trim().equals("") &&
            !recordUNI.substring(2005,2007).trim().equals("0") &&
            !recordUNI.substring(2005,2007).trim().equals("00"))
            sit_part = recordUNI.substring(2005,2007).trim();
		tmp.append(new StringBuffer(rcapo).append(rigo).append("Situazioni particolari: ")
			.append(sit_part).append(rcapo).append(rcapo).toString());

		//Firma incaricati irap
		if (testoRic.substring(27,30).startsWith("U6")) {
			Vector<String> firme_incaricati = new Vector<String>();
			firme_incaricati = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
			for (int i=0;i<firme_incaricati.size();i++) {
				tmp.append(new StringBuffer(rigo).append((String) firme_incaricati.elementAt(i).toString())
							.append(rcapo).toString());
			}
		}
		tmp.append(base_righe);
		
		//Presentazione
		Vector<String> vettore_infinale = new Vector<String>();
		// PRESENTAZIONE_UNI needs at least two elements, since indices 0 and 1 are read without a
		// size check.
		vettore_infinale = DR.getDatoVettore("PRESENTAZIONE_UNI");
		tmp.append(new StringBuffer(da_capo).append(tit5_riga).append((String) vettore_infinale.elementAt(0)).append(rcapo).toString());
		tmp.append(new StringBuffer(tit6_riga).append((String) vettore_infinale.elementAt(1)).append(rcapo).toString());
		for (int i=2;i<vettore_infinale.size();i++) {
			tmp.append(new StringBuffer(rigo).append((String) vettore_infinale.elementAt(i)).append(rcapo).toString());
		}
		tmp.append(base_righe);
		// Sezione visto di conformita'
		if (!recordUNI.substring(261,262).equals("1")) {
			tmp.append(new StringBuffer(da_capo)
						.append(getVisto(testoRic)).toString());
			tmp.append(base_righe);
			tmp.append(new StringBuffer(da_capo)
						.append(getCertifTributaria(testoRic)).toString());
			tmp.append(base_righe);
			//Tipo di dichiarazione
			Vector<String> tipo_dichiarazione = new Vector<String>();
			tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
			tmp.append(new StringBuffer(da_capo)
						.append(tit7_riga)
						.append((String)tipo_dichiarazione.elementAt(0))
						.append(rcapo).toString());
			for (int i=1;i<tipo_dichiarazione.size();i++) 
				tmp.append(new StringBuffer(rigo)
							.append((String)tipo_dichiarazione.elementAt(i))
							.append(rcapo).toString());
			tmp.append(base_righe);

		}

		// Riga finale solo in formato testo e per record di tipo "R"
		if (tipoChiamata.equals("E") && testoRic.substring(17,18).equals("R"))
			tmp.append(new StringBuffer(da_capo).append(getRigaFinale(testoRic)).toString());

		tmp.append(rcapo);
		// The trailing ~S is appended in both modes; in browser mode it is empty.
		tmp.append(da_capo);
		testo = tmp.toString();
		return testo;
	}
	
	//Restituisce l'intestazione del visto di conformita' (con possibilita' di
	//formattazione Browser)
	private String getVisto(String record)
	{
		StringBuffer tmp = new StringBuffer();
		
		String caratteredt = "~2";
		String caratteredb = "~1";
		if (tipoChiamata.equals("I"))
		{
			caratteredt = "<strong>";
			caratteredb = "</strong>";
		}
		// The label plus 8 spaces gives 28 characters, matching the indent of the next two lines.
		String tit1_riga = new StringBuffer(caratteredt)
								.append("VISTO DI CONFORMITA'")
								.append(caratteredb).append("        ")
								.toString();
		String rigo = "                            ";
		Vector<String> vettore_visto = new Vector<String>();
		vettore_visto = DR.getDatoVettore("VISTO");
		// VISTO must yield at least three elements. These lines always end in "\n", whichever mode
		// is set.
		tmp.append(new StringBuffer(tit1_riga).append((String) vettore_visto.elementAt(0)).append("\n").toString());
		tmp.append(new StringBuffer(rigo).append((String) vettore_visto.elementAt(1)).append("\n").toString());
		tmp.append(new StringBuffer(rigo).append((String) vettore_visto.elementAt(2)).append("\n").toString());
		return tmp.toString();
	}
		
	
	public Vector getVOpzioni()
	{
		return VOpzioni;
	}

	public void setPDF(boolean stato)
	{
		formatoPDF = stato;
	}
    
    //Aggiunge il subHeader delle pagine ai vettori subHeader e daPagH2
    private void setSubHeader(String newrecord)
    {
        String subH="";
        subH = getTestata(newrecord);
        subH+="\n                                     (segue)\n";
        subH+=getSezione1(newrecord);
        subH+="\n --------------------------------------------------------------------------------------\n";
        // subHeader and daPagH2 grow together, one page header paired with the value 2; daPagH2
        // starts null, so it must hold a Vector before this runs. The most recent header is also
        // kept in subHeader2.
        subHeader.addElement(subH);
        daPagH2.addElement(new Integer(2));
        subHeader2 = subH;
    }
    
    //Aggiunge il subHeader delle pagine relative alle sezioni successive
    //al frontespizio della dichiarazione ai vettori subHeader e daPagH2
    private void setSubHeaderFrontespizio(String newrecord)
    {
        String subH="";
        subH = getTestata(newrecord);
        // Unlike setSubHeader, this leaves subHeader2 unchanged, and the marker line carries no
        // leading newline.
        subH+="                            (segue frontespizio)\n";
        subH+=getSezione1(newrecord);
        subH+="\n --------------------------------------------------------------------------------------\n";
        subHeader.addElement(subH);
        daPagH2.addElement(new Integer(2));
    }
    
    /**
     * Static page-header lists shared by all instances; entries accumulate across calls because
     * nothing here clears them.
     */
    protected static Vector subHeader = new Vector();
    protected static Vector daPagH2 = null;
    protected static String subHeader2 = "";
    public String testataGenerale = "";
	
	/**
	 * Derives three outputs from the model code at 27-30: the two-line testataGenerale with text
	 * markers, the modello description and the marker-free vTestataGenerale. The prefixes are
	 * tested in order and the first match wins. An unknown code leaves both parts empty, so
	 * modello becomes a single space.
	 */
	public void setTestataGenerale(String prec_record)
	{
		if (tipoChiamata.equals("I")) {}
		testataGenerale="";
		String tmpPart = "";
		String tmpUDP = "";
		
		modello = "";
		
		// A record shorter than 30 characters makes this throw, and the IVA and UNI branches also
		// read offsets up to 262.
		String TipoModello = prec_record.substring(27,30);
		if (TipoModello.startsWith("CCN"))
		{
			tmpPart = "Comunicazione del regime di tassazione";
			tmpUDP = "             del consolidato nazionale";
		}
		else if (TipoModello.startsWith("CTR"))
		{
			tmpPart = "Comunicazione del regime di tassazione per";
			tmpUDP = "    trasparenza delle Societa' di capitali";
		}
		else if (TipoModello.startsWith("CNM"))
		{
			tmpPart = "     Consolidato nazionale e mondiale 2012";
		}
		else if (TipoModello.startsWith("IVD"))
		{
			tmpPart = "Comunicazione dei dati contenuti nelle";
			tmpUDP = "     dichiarazioni di intento ricevute";
		}
		else if (TipoModello.startsWith("INP"))
		{
			tmpPart = "            Comunicazione dati INPDAP 2012";
		}
		else if (TipoModello.startsWith("77S"))
		{
			tmpPart = "                      770 2012";
			tmpUDP = "                  SEMPLIFICATO";
		}
		else if (TipoModello.startsWith("770"))
		{
			tmpPart = "                       770 2012";
			tmpUDP = "                      ORDINARIO";
		}
		else if (TipoModello.startsWith("IVA"))
		{
			// For R/Q records the base flag is at offset 261, for P/Z records at offset 224. Any
			// other type character leaves tmpPart empty.
			if (prec_record.substring(17,18).equals("R") ||
                prec_record.substring(17,18).equals("Q"))
			{
			    if (!prec_record.substring(261,262).equals("1")) tmpPart = "                       IVA 2012";
                else tmpPart = "                  IVA BASE 2012";
			}
			else if (prec_record.substring(17,18).equals("P") ||
                     prec_record.substring(17,18).equals("Z"))
				if (!prec_record.substring(224,225).equals("1")) tmpPart = "                       IVA 2012";
				else tmpPart = "                  IVA BASE 2012";
		}
		else if (TipoModello.startsWith("IVC"))
		{
		    tmpPart = " Comunicazione annuale dati IVA";
		}
		else if (TipoModello.startsWith("730"))
			tmpPart = "                       730 2012";
		else if (TipoModello.startsWith("SC"))
		{
			tmpPart = "      Scelta dell'8 per mille e";
			tmpUDP = "           del 5 per mille 2012";
		}
		else if (TipoModello.startsWith("U50"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "            SOCIETA' DI PERSONE";
		}
		else if (TipoModello.startsWith("U60"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "           SOCIETA' DI CAPITALI";
		}
		else if (TipoModello.startsWith("UNI"))
		{
			// Same offset choice as IVA; the second line is only set when the record type is R, Q,
			// P or Z.
			if (prec_record.substring(17,18).equals("R") ||
                prec_record.substring(17,18).equals("Q"))
			{
			    if (!prec_record.substring(261,262).equals("1")) tmpPart = "                     UNICO 2012";
                else tmpPart = "                UNICO MINI 2012";
                tmpUDP = "                PERSONE FISICHE";
			}
			else if (prec_record.substring(17,18).equals("P") ||
                     prec_record.substring(17,18).equals("Z"))
			{
                if (!prec_record.substring(224,225).equals("1")) tmpPart = "                     UNICO 2012";	
			    else tmpPart = "                UNICO MINI 2012";	
                tmpUDP = "                PERSONE FISICHE";
			}
		}
		else if (TipoModello.startsWith("IRA"))
			tmpPart = "                      IRAP 2012";
		else if (TipoModello.startsWith("UNR"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "  PERSONE FISICHE NON RESIDENTI";
		}
		else if (TipoModello.startsWith("U61"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "           ENTI NON COMMERCIALI";
		}
		else if (TipoModello.startsWith("CAP"))
		{
		    tmpPart = "       Comunicazione di adesione al";
			tmpUDP = "     concordato preventivo biennale";
		}
        else if (TipoModello.startsWith("AS1"))
        {
            tmpPart = "         Dichiarazione sostitutiva ";
            tmpUDP = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
        }

		// The second line is padded to 49 spaces so tmpUDP sits under tmpPart, whose prefix is
		// also 49 characters wide.
		testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ")
			.append(tmpPart).append("\n                                                 ")
			.append(tmpUDP).toString();

        // AS1 has a longer second line, so it gets a shorter indent and replaces the layout built
        // just above.
        if (TipoModello.startsWith("AS1"))
			testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ")
			.append(tmpPart).append("\n             ")
			.append(tmpUDP).toString();


		// CAP, CCN and INP take the plain join below. AS1, CTR and IVD get fixed bold
		// descriptions, and everything else also uses the join.
		if (!TipoModello.startsWith("CAP") && !prec_record.substring(27,30).startsWith("CCN") && !prec_record.substring(27,30).startsWith("INP"))
		{
			if (prec_record.substring(27,30).equals("AS1"))
            {
                modello="~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n" +
                        "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n" +
                        "COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
            }
            else if (prec_record.substring(27,30).startsWith("CTR"))
            {
                modello="~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n" +
                        "DELLE SOCIETA' DI CAPITALI~1";
            }
            else if (prec_record.substring(27,30).startsWith("IVD"))
			{
                modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
			}
			else
		{
				// Joins the trimmed parts with one space; for IVC, whose second part is empty,
				// this gives "Comunicazione annuale dati IVA " with a trailing space.
				modello = new StringBuffer(tmpPart.trim())
								.append(" ")
								.append(tmpUDP.trim())
								.toString();
			}
		}
		else 
			modello = new StringBuffer(tmpPart.trim())
				.append(" ")
				.append(tmpUDP.trim())
				.toString();

		// Cleared first so that exactly two lines remain, mirroring testataGenerale but without
		// the ~2 marker.
		vTestataGenerale.removeAllElements();
        if (TipoModello.startsWith("AS1"))
        {
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(tmpPart).toString()));
            vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(tmpUDP).toString()));
        }
        else
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(tmpPart).toString()));
            vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(tmpUDP).toString()));
        }
	}
	
	/**
	 * Expects "E" for text or "I" for browser; other values get text markers but no header or
	 * final line.
	 */
	public void setTipoChiamata(String chiamata) 
	{
		tipoChiamata = chiamata;
	}
	
	public void setVOpzioni(Vector opzioni)
	{
	    VOpzioni = opzioni;
	}
}

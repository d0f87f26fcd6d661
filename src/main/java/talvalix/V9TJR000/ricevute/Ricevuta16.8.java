package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the text of a receipt from one fixed-width record, with field data read through DR; the
 * output markup depends on tipoChiamata.
 */
public class Ricevuta16 
{
    private DatiRicevuta16 DR = new DatiRicevuta16 ();
    /**
     * "E" emits ~2/~1/~S markers, "I" swaps them for HTML tags with <br> line breaks, and any
     * value starting with "P" (checked only in the CUR text) drops all markup.
     */
    private String tipoChiamata = "E";

    /**
     * The record must be at least 18 characters long, because position 17 is read near the end;
     * the EREDE, DATI_SOGGETTI and DATI_SOCI vectors need at least 3, 2 and 2 elements, or
     * elementAt throws.
     */
    public String getTestoComunicazioneConcordato (String record)
    {
        String riga = "";
    	StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        // The divisor always ends in "\n" even when aCapo is "<br>", so in "I" mode separators use
        // a raw newline rather than an HTML break.
        String divisore = "--------------------------------------------------------------------------------------\n";
        // This 28-space indent equals the width of the padded labels below, so continuation lines
        // line up under the first value.
        String rientro = "                            ";
        // Several of these labels, txt1 to txt3 and txt12, are built but never appended in this
        // method.
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE PROTOCOLLO N. ").append(h2c).toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(h2c).toString();
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL CONTRIBUENTE       ").append(h2c).toString();
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL RAPPRESENTANTE     ").append(h2c).toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("FIRMATARIO DELLA            ").append(h2c).toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE               ").append(h2c).toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h2c).toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA                  ").append(h2c).toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("MODALITA' DI ADEGUAMENTO    ").append(h2c).toString();
        String txt10 = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI AI SOCI       ").append(h2c).toString();
        String txt11 = (new StringBuffer(String.valueOf(h2a))).append("O ASSOCIATI                 ").append(h2c).toString();
        String txt12 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA COMUNICAZIONE   ").append(h2c).toString();
        String txt13 = (new StringBuffer(String.valueOf(h2a))).append("SUCCESSIONI E               ").append(h2c).toString();
        String txt14 = (new StringBuffer(String.valueOf(h2a))).append("TRASFORMAZIONI              ").append(h2c).toString();
        riga = record;
        if (tipoChiamata.equals("E"))
            sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(riga)).toString());
        	// Despite the indentation, only the getTestata append is guarded by the "E" check;
        	// getSezione1 and this line break run for every tipoChiamata.
        	sp.append(getSezione1(riga));
        	sp.append(aCapo);
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals("")) 
        {
            sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        sp.append(divisore);
        Vector vEx = new Vector ();
        // The three EREDE elements fill the labelled lines; the extra label lines form one heading
        // across the three rows.
        vEx = DR.getDatoVettore("EREDE");
        sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt5))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt6))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("ADESIONE");
        // The first ADESIONE element goes beside its label, and the rest sit indented under it; an
        // empty vector prints no label at all.
        for (int xx = 0; xx < vEx.size(); xx++) 
        {
            if (xx == 0)
            {
            	sp.append((new StringBuffer(String.valueOf(txt9))).append((String)vEx.elementAt(0)).append(aCapo).toString());
            }
            else
            {
            	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(xx)).append(aCapo).toString());
            }
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_SOGGETTI");
        sp.append((new StringBuffer(String.valueOf(txt13))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt14))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_SOCI");
        sp.append((new StringBuffer(String.valueOf(txt10))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt11))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        // The ~S marker (h3) is put before the label, unlike other sections; in "I" mode h3 is
        // empty, so nothing is added.
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt7).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt8))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        // PRESENTAZIONE needs at least two elements; any after the second become indented
        // continuation lines.
        for (int y = 2; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        // The closing line is added only for "E" output, and only when the character at index 17
        // of the record is "R".
        if (tipoChiamata.equals("E") && riga.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(riga)).toString());
        }
        // Every text ends with a line break and h3; for example, "E" mode ends with "\n~S".
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * The record must be at least 478 characters long, since this method reads positions up to
     * index 477. PERCIPIENTE needs 5 elements and RAPPRESENTANTE needs 2.
     */
    public String getTestoComunicazioneCUR (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        // The "P" prefix check comes after the "I" check, so a value such as "P..." always ends up
        // with no markup and plain "\n" line breaks.
        if (tipoChiamata.startsWith("P")) 
        {
            h2a = "";
            h2c = "";
            h3 = "";
            aCapo = "\n";
        }
        String divisore = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE               ").append(h2c).toString();
        String txt3a = "Progressivo certificazione: ";
        String txt5a = "Tipologia di reddito certificata: ";
        String txt55 = (new StringBuffer(String.valueOf(h2a))).append("TIPO COMUNICAZIONE          ").append(h2c).toString();
        String txt0 = (new StringBuffer(String.valueOf(h2a))).append("                                     DATI PRINCIPALI").append(h2c).toString();
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI               ").append(h2c).toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("AL DIPENDENTE,              ").append(h2c).toString();
        String txt3b = (new StringBuffer(String.valueOf(h2a))).append("PENSIONATO O                ").append(h2c).toString();
        String txt3c = (new StringBuffer(String.valueOf(h2a))).append("ALTRO PERCETTORE            ").append(h2c).toString();
        String txt3d = (new StringBuffer(String.valueOf(h2a))).append("DELLE SOMME                 ").append(h2c).toString();
        String txt3e = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI               ").append(h2c).toString();
        String txt3f = (new StringBuffer(String.valueOf(h2a))).append("AL RAPPRESENTANTE           ").append(h2c).toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1_CUR(linea));
        sp.append(aCapo);
        sp.append(divisore);
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("PERCIPIENTE");
        sp.append((new StringBuffer(String.valueOf(txt1))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt2))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3b))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3c))).append((String)vEx.elementAt(3)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3d))).append((String)vEx.elementAt(4)).append(aCapo).toString());
        // PERCIPIENTE elements from index 5 onward are printed as indented lines under the five
        // labelled ones.
        for (int y = 5; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("RAPPRESENTANTE");
        sp.append((new StringBuffer(String.valueOf(txt3e))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3f))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        sp.append((new StringBuffer(String.valueOf(txt0))).append(aCapo).append(aCapo).toString());
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_ANN_SOST_CUR");
        // This section is optional; if the vector is not empty it must hold at least two elements.
        if (vEx.size() > 0) 
        {
        	sp.append(aCapo);
        	sp.append((new StringBuffer(String.valueOf((String)vEx.elementAt(0)))).append(aCapo).toString());
        	sp.append((new StringBuffer(String.valueOf((String)vEx.elementAt(1)))).append(aCapo).append(aCapo).toString());
        }
        // Characters 417 to 421, five in all, hold the certification number, which is trimmed
        // before printing.
        String progressivo = record.substring(417, 422).trim();
        sp.append((new StringBuffer(String.valueOf(txt3a))).append(progressivo).append(aCapo).toString());
        // When the type is "A", the income-type list and the section flags are left out; any other
        // value, including blank, prints them.
        String tipoComunic = linea.substring(445, 446).trim();
        if (!tipoComunic.equals("A")) 
        {
        	sp.append(aCapo);
        	sp.append((new StringBuffer(String.valueOf(txt5a))).append(aCapo).toString());
            // Each flag is a single character at indexes 472 to 477, and only "1" counts as set.
            // Indexes 474 to 477 are income types; 473 and 472 mark optional sections, printed
            // after the income list.
            if (record.substring(474, 475).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da lavoro dipendente")).append(aCapo).toString());
            }
            if (record.substring(475, 476).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da pensione")).append(aCapo).toString());
            }
            if (record.substring(476, 477).equals("1")) 
            {
            	sp.append((new StringBuffer("  - altri redditi assimilati")).append(aCapo).toString());
            }
            if (record.substring(477, 478).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da lavoro autonomo")).append(aCapo).toString());
            }
            if (record.substring(473, 474).equals("1")) 
            {
            	sp.append((new StringBuffer(String.valueOf(aCapo))).append("Presenza sezione DATI RELATIVI AI CONGUAGLI IN CASO DI REDDITI EROGATI DA ALTRI SOGGETTI").append(aCapo).toString());
            }
            if (record.substring(472, 473).equals("1")) 
            {
            	sp.append((new StringBuffer(String.valueOf(aCapo))).append("Presenza sezione DATI RELATIVI AI FAMILIARI A CARICO").append(aCapo).toString());
            }
        }
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * The record must be at least 30 characters long, since positions 27 to 29 hold the type code.
     * Here the divisor follows aCapo, so in "I" mode it ends with <br>.
     */
    public String getTestoComunicazioneIva (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        String divisore = (new StringBuffer(String.valueOf("--------------------------------------------------------------------------------------"))).append(aCapo).toString();
        String rientro = "                            ";
        // These labels put their padding after the closing tag, so alignment holds in the plain
        // text; only some of them are used below.
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("DICHIARAZIONE PROTOCOLLO N.").append(h2c).append(" ").toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(h2c).append(" ").toString();
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL CONTRIBUENTE").append(h2c).append("       ").toString();
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL DICHIARANTE").append(h2c).append("        ").toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA DICHIARAZIONE").append(h2c).append("   ").toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE").append(h2c).append("  ").toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA").append(h2c).append("                  ").toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("ANNO DI IMPOSTA").append(h2c).append("             ").toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("TIPO DI DICHIARAZIONE").append(h2c).append("       ").toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1(linea));
        sp.append(aCapo);
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals(""))
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        // "---" is printed when COD_ATT is blank.
        String COD_ATT = "---";
        String codAttDato = DR.getDato("COD_ATT");
        if (!codAttDato.trim().equals("")) 
        {
            COD_ATT = codAttDato.trim();
        }
        // For type code "IVC" the activity code line and the EREDE section are added; the EREDE
        // section needs 3 elements.
        if (linea.substring(27, 30).equals("IVC")) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append("Codice attivita': ").append(COD_ATT).append(aCapo).toString());
        }
        sp.append(divisore);
        if (linea.substring(27, 30).equals("IVC")) 
        {
            Vector vEx = new Vector ();
            vEx = DR.getDatoVettore("EREDE");
            sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
            sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
            sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
            sp.append(divisore);
        }
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt6).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt7))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++)
        { 
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("TIPO_DICH");
        // No line break follows the tax-year value directly; the next append adds aCapo, a space,
        // then aCapo, which leaves a spacer line.
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt8).append(DR.getDato("PERIMP")).toString());
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(" ").append(aCapo).toString());
        // TIPO_DICH must hold at least 4 elements: one beside the label and three indented.
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt9).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(3)).append(aCapo).toString());
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * The record must be at least 18 characters long. EREDE needs 3 elements, while TIPO_COM_IVD,
     * PERIODO_IVD and FIRMA_IVD each need at least 1.
     */
    public String getTestoComunicazioneIVD (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        String divisore = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("RAPPRESENTANTE              ").append(h2c).toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("TIPO DI COMUNICAZIONE       ").append(h2c).toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h2c).toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA                  ").append(h2c).toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA COMUNICAZIONE   ").append(h2c).toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("PERIODO DI RIFERIMENTO      ").append(h2c).toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1(linea));
        sp.append(aCapo);
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals("")) 
        {
            sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        sp.append(divisore);
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("EREDE");
        sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("TIPO_COM_IVD");
        sp.append((new StringBuffer(String.valueOf(txt5))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        // TIPO_COM_IVD elements after the first are printed as indented lines.
        for (int y = 1; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PERIODO_IVD");
        sp.append((new StringBuffer(String.valueOf(txt9))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("FIRMA_IVD");
        sp.append((new StringBuffer(String.valueOf(txt8))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt6).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt7))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++)
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }
}

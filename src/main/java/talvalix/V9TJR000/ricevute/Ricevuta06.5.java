/*
 * Builds the text of a filing receipt as one string, with one method for each of three kinds of
 * filing. Each method picks its markers from tipoChiamata and appends getTestata (only in mode
 * "E") and getSezione1. It then appends titled sections whose values come from DR through getDato
 * and getDatoVettore, each closed by a dashed rule. Finally, in mode "E" with an "R" at index 17
 * of the record, it appends the getRigaFinale part. DR and tipoChiamata are the state the methods
 * share, and the code here only reads them.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta06 {

    /**
     * The only source of section values for all three methods. Each section fetches a Vector or a
     * String by key and uses its elements by position.
     */
    private DatiRicevuta06 DR = new DatiRicevuta06();
    /**
     * Sets the output form. "I" switches to HTML tags and <br> line breaks. Any other value keeps
     * the tilde markers and newlines, and only "E" also adds the heading and the final part.
     */
    private String tipoChiamata = "E";



    /**
     * Builds the receipt text for a communication from its raw record, passing sorgente unchanged
     * to the heading, section 1 and final-row builders. In mode "E" sorgente must be at least 18
     * characters long, or the index-17 check throws.
     */
    public String getTestoComunicazioneConcordato (String sorgente) {

        String LP = "", LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        // In mode "I" EVI and DIS wrap each title in a strong element, XS becomes empty and lines
        // end in <br>.
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        String wRiga = "--------------------------------------------------------------------------------------\n";
        // This is 28 spaces, the padded width of every title. For example, "DATI DEL CONTRIBUENTE"
        // is 21 characters plus 7 spaces. Continuation lines therefore start in the same column as
        // the first value in plain text.
        String wSpazi = "                            ";
        String wTitoloRicevutaProt     = (EVI + "COMUNICAZIONE PROTOCOLLO N. " + DIS); LP1 = wTitoloRicevutaProt;
        String wTitoloRicevutaScartata = (EVI + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ DIS); LP1 = wTitoloRicevutaScartata;
        String wTitoloSez8 = (EVI + "DATI DEL CONTRIBUENTE       "  + DIS); LP1 = wTitoloSez8;
        String wTitoloSez9 = (EVI + "DATI DEL RAPPRESENTANTE     "  + DIS); LP1 = wTitoloSez9;
        String wTitoloSez10 = (EVI + "FIRMATARIO DELLA            " + DIS); LP1 = wTitoloSez10;
        String wTitoloSez11 = (EVI + "COMUNICAZIONE               " + DIS); LP1 = wTitoloSez11;
        String wTitoloSez25 = (EVI + "IMPEGNO ALLA PRESENTAZIONE  " + DIS); LP1 = wTitoloSez25;
        String wTitoloSez26 = (EVI + "TELEMATICA                  " + DIS); LP1 = wTitoloSez26;
        String wTitoloSez31 = (EVI + "MODALITA' DI ADEGUAMENTO    " + DIS); LP1 = wTitoloSez31;
        String wTitoloSez33 = (EVI + "DATI RELATIVI AI SOCI       " + DIS); LP1 = wTitoloSez33;
        String wTitoloSez34 = (EVI + "O ASSOCIATI                 " + DIS); LP1 = wTitoloSez34;
        String wTitoloSez35 = (EVI + "FIRMA DELLA COMUNICAZIONE   " + DIS); LP1 = wTitoloSez35;
        String wTitoloSez45 = (EVI + "SUCCESSIONI E               " + DIS); LP1 = wTitoloSez45;
        String wTitoloSez46 = (EVI + "TRASFORMAZIONI              " + DIS); LP1 = wTitoloSez46;

        String DATO = sorgente;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));
        sb.append(a_capo);

        // The VAT number line is written only when the value is not blank after trimming, so a
        // value of all spaces adds nothing.
        String wContribuente_LB_PI_SW = DR.getDato("CONTR_PIVA");
        if (!wContribuente_LB_PI_SW.trim().equals("")) {
           sb.append(wSpazi + "Partita IVA     : " + wContribuente_LB_PI_SW + a_capo);
        }

        sb.append(wRiga);

        Vector wVetCopia = new Vector();
        // EREDE is read by position and must hold at least three strings, one beside each title.
        // With fewer, elementAt throws ArrayIndexOutOfBoundsException.
        wVetCopia = DR.getDatoVettore("EREDE");
        sb.append(wTitoloSez9 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez10 + (String)wVetCopia.elementAt(1) + a_capo);
        sb.append(wTitoloSez11 + (String)wVetCopia.elementAt(2) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("ADESIONE");
        // Only the first ADESIONE element gets the title, and every later one is indented by
        // wSpazi. An empty vector writes no line, only the rule below.
        for (int i=0; i<wVetCopia.size(); i++) {
            if (i == 0)
                sb.append(wTitoloSez31 + (String)wVetCopia.elementAt(0) + a_capo);
            else
                sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        }

        sb.append(wRiga);

        wVetCopia = new Vector();
        // DATI_SOGGETTI and, below, DATI_SOCI each need at least two elements, one for each half
        // of their two-line title.
        wVetCopia = DR.getDatoVettore("DATI_SOGGETTI");
        sb.append(wTitoloSez45 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez46 + (String)wVetCopia.elementAt(1) + a_capo);

        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("DATI_SOCI");
        sb.append(wTitoloSez33 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez34 + (String)wVetCopia.elementAt(1) + a_capo);

        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        // Elements 0 and 1 of PRESENTAZIONE go beside the two title lines, and elements from index
        // 2 on are indented. At least two elements are required.
        sb.append(XS + wTitoloSez25 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez26 + (String)wVetCopia.elementAt(1)+ a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
        sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        if (tipoChiamata.equals("E")) {
            // Index 17 of the record decides whether the final part is added: an "R" there appends
            // getRigaFinale, and any other character does not. The check runs only in mode "E", so
            // in mode "I" the record length is not tested here.
            if (sorgente.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        // A trailing line break and XS end the text in every mode, and XS is empty in mode "I".
        sb.append(a_capo + XS);
        return sb.toString();
    }


    /**
     * Builds the denuncia receipt from two inputs. wXml feeds the heading, section 1 and the
     * final-row check. sorgente is read only for the field at indexes 445 to 452, which decides
     * whether the second signature block is written. Unlike the other methods, this one adds no
     * blank line after section 1.
     */
    public String getTestoComunicazioneINPDAP(String sorgente, String wXml) {

        String LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        String wRiga = "--------------------------------------------------------------------------------------\n";
        String wSpazi = "                            ";
        String wTitoloRicevutaProt         = (EVI + "DENUNCIA PROTOCOLLO N. " + DIS); LP1 = wTitoloRicevutaProt;
        String wTitoloRicevutaScartata     = (EVI + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + DIS); LP1 = wTitoloRicevutaScartata;
        String wTitoloSez1                 = (EVI + "DATI AMMINISTRAZIONE O      " + DIS); LP1 = wTitoloSez1;
        String wTitoloSez2                 = (EVI + "ENTE DICHIARANTE            " + DIS); LP1 = wTitoloSez2;
        String wTitoloSez3                 = (EVI + "DATI AMMINISTRAZIONE O      " + DIS); LP1 = wTitoloSez3;
        String wTitoloSez4                 = (EVI + "ENTE DI APPARTENENZA        " + DIS); LP1 = wTitoloSez4;
        String wTitoloSez5                 = (EVI + "DATI SEDE DI SERVIZIO       " + DIS); LP1 = wTitoloSez5;
        String wTitoloSez6                 = (EVI + "RAPPRESENTANTE FIRMATARIO   " + DIS); LP1 = wTitoloSez6;
        String wTitoloSez7                 = (EVI + "DELLA DENUNCIA              " + DIS); LP1 = wTitoloSez7;
        String wTitoloSez8                 = (EVI + "IMPEGNO ALLA PRESENTAZIONE  " + DIS); LP1 = wTitoloSez8;
        String wTitoloSez9                 = (EVI + "TELEMATICA                  " + DIS); LP1 = wTitoloSez9;
        String wTitoloSez10                = (EVI + "FIRMA DELLA DENUNCIA        " + DIS); LP1 = wTitoloSez10;
        String wTitoloSez11                = (EVI + "DENUNCIA SU PIU' INVII      " + DIS); LP1 = wTitoloSez11;

        // testata, sezione 1 e riga finale si basano sul secondo parametro
        String DATO = wXml;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));

        Vector wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("AMM_DICH");
        sb.append(wTitoloSez1 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez2 + (String)wVetCopia.elementAt(1) + a_capo);
        // Elements from index 2 on are indented under the two-line title, and an AMM_DICH vector
        // with exactly two elements writes only the title lines.
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("AMM_APP");
        sb.append(wTitoloSez3 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez4 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        // SEDE_SERVIZIO has a one-line title, so indented lines start at index 1. The vector needs
        // at least one element.
        wVetCopia = DR.getDatoVettore("SEDE_SERVIZIO");
        sb.append(wTitoloSez5 + (String)wVetCopia.elementAt(0) + a_capo);
        for (int i=1; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("RAPPR_INPDAP");
           sb.append(XS + wTitoloSez6 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez7 + (String)wVetCopia.elementAt(1) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        // FIRMA_INPDAP is read by position and needs at least six elements. Element 1 is followed
        // by an extra line break, which leaves an empty line before the rest.
        wVetCopia = DR.getDatoVettore("FIRMA_INPDAP");
        sb.append(XS + wTitoloSez10 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(3) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(4) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(5) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        sb.append(XS + wTitoloSez8 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez9 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

       // The second signature block is written only when the trimmed characters 445..452 of
       // sorgente are not empty, "00000000" or "00010001". For example, "00020003" writes it.
       // sorgente must be at least 453 characters long, or substring throws.
       if (!sorgente.substring(445, 453).trim().equals("") && !sorgente.substring(445, 453).trim().equals("00000000") && !sorgente.substring(445, 453).trim().equals("00010001")) {
           wVetCopia = new Vector();
           wVetCopia = DR.getDatoVettore("FIRMA_INPDAP2");
           sb.append(XS + wTitoloSez11 + (String)wVetCopia.elementAt(0) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(3) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(4) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(5) + a_capo);
           sb.append(wRiga);
        }

        if (tipoChiamata.equals("E")) {
            // This R test reads index 17 of wXml, not of sorgente, matching the DATO passed to
            // getTestata and getSezione1.
            if (DATO.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        sb.append(a_capo + XS);
        return sb.toString();
    }

    /**
     * Builds the VAT declaration receipt. The three characters at indexes 27 to 29 of sorgente
     * decide whether the activity code line and the EREDE block are included, so sorgente needs at
     * least 30 characters.
     */
    public String getTestoComunicazioneIva(String sorgente) {

        String LP = "", LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        // This rule ends in a_capo, so in mode "I" it ends in <br> rather than a newline.
        String wRiga = "--------------------------------------------------------------------------------------" + a_capo;
        String wSpazi = "                            ";
        String wTitoloSez1      = (EVI + "DICHIARAZIONE PROTOCOLLO N.") + DIS + " "; LP1 = wTitoloSez1;
        String wTitoloSez2      = (EVI + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.") + DIS + " "; LP1 = wTitoloSez2;
        // The padding here follows DIS, outside the markers, so each visible section title plus
        // its spaces still fills the 28 columns matched by wSpazi.
        String wTitoloSez3      = (EVI + "DATI DEL CONTRIBUENTE") + DIS + "       "; LP1 = wTitoloSez3;
        String wTitoloSez4      = (EVI + "DATI DEL DICHIARANTE") + DIS + "        "; LP1 = wTitoloSez4;
        String wTitoloSez5      = (EVI + "FIRMA DELLA DICHIARAZIONE") + DIS + "   "; LP1 = wTitoloSez5;
        String wTitoloSez6      = (EVI + "IMPEGNO ALLA PRESENTAZIONE") + DIS + "  "; LP1 = wTitoloSez6;
        String wTitoloSez7      = (EVI + "TELEMATICA") + DIS + "                  "; LP1 = wTitoloSez7;
        String wTitoloSez8      = (EVI + "ANNO DI IMPOSTA") + DIS + "             "; LP1 = wTitoloSez8;
        String wTitoloSez9      = (EVI + "TIPO DI DICHIARAZIONE") + DIS + "       "; LP1 = wTitoloSez9;

        String DATO = sorgente;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));
        sb.append(a_capo);

        String wContribuente_LB_PI_SW = DR.getDato("CONTR_PIVA");
        if (!wContribuente_LB_PI_SW.trim().equals("")) {
           sb.append(wSpazi + "Partita IVA     : " + wContribuente_LB_PI_SW + a_capo);
        }

        // Defaults to "---" when COD_ATT is blank, so the activity line never shows an empty code;
        // otherwise the trimmed code is used.
        String wContribuente_LB_ATT = "---";
        String wContribuente_LB_ATT_SW = DR.getDato("COD_ATT");
        if (!wContribuente_LB_ATT_SW.trim().equals("")) {
           wContribuente_LB_ATT = wContribuente_LB_ATT_SW.trim();
        }
        // Only "IVC" records show the activity code, so a record with "IVA" at 27..29 skips this
        // line.
        if (sorgente.substring(27,30).equals("IVC"))
           sb.append(wSpazi + "Codice attivita': " + wContribuente_LB_ATT + a_capo);

        sb.append(wRiga);

        // For "IVC" the EREDE vector must hold at least three elements. Other record types skip
        // the whole block along with its rule.
        if (sorgente.substring(27,30).equals("IVC")) {
           Vector wVetCopia = new Vector();
           wVetCopia = DR.getDatoVettore("EREDE");
           sb.append(wTitoloSez4 + (String)wVetCopia.elementAt(0) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
           sb.append(wRiga);
        }

        Vector wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        sb.append(XS + wTitoloSez6 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez7 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        // TIPO_DICH is fetched before the tax-year line but used after it, and it needs at least
        // three elements.
        Vector wVetTD = DR.getDatoVettore("TIPO_DICH");

        sb.append(XS + wTitoloSez8 + DR.getDato("PERIMP"));
        // The line holding a single space puts a visually blank line between the tax year and the
        // declaration type.
        sb.append(a_capo + " " + a_capo);

        sb.append(XS + wTitoloSez9 + (String)wVetTD.elementAt(0) + a_capo);
        sb.append(wSpazi + (String)wVetTD.elementAt(1) + a_capo);
        sb.append(wSpazi + (String)wVetTD.elementAt(2) + a_capo);
        sb.append(wRiga);

        if (tipoChiamata.equals("E")) {
            if (sorgente.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        sb.append(a_capo + XS);
        return sb.toString();
    }

}

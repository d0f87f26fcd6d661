/*
 * Builds a printable receipt from a fixed-width declaration record passed in as a string.
 * getTestoCNM cuts fields out of the record at fixed offsets and reads further values by key from
 * the DatiRicevuta15 instance held in DR. It appends the sections in a fixed order, separated by
 * dashed lines, and delegates the header, the first section, the visto block and the closing line
 * to other methods of the class. tipoChiamata decides the markup: "E" produces tilde control
 * codes, while "I" produces HTML tags and omits the header and closing line.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

//======================================================================================================
public class Ricevuta15 {
    //==================================================================================================

    // DEFINIZIONE DATI
    private DatiRicevuta15 DR = new DatiRicevuta15();

    // Tipo chiamata : "E"sterna oppure "I"nterna
    private String tipoChiamata = "E";

    //==================================================================================================
    public String getTestoCNM(String testo) {
        //==================================================================================================

        String stampa = "";
        // stampa1 accumulates every section in output order and is the only buffer whose content
        // is returned.
        StringBuffer stampa1 = new StringBuffer();
        // r1 and r0 open and close emphasis, r1_4 marks the start of a block and a_capo ends a
        // line; these defaults are the tilde codes used for external calls.
        String r1 = "~2", r0 = "~1", r1_4 = "~S", a_capo = "\n";

        // Se chiamata interna usa la formattazione HTML
        if (tipoChiamata.equals("I")) {
            // For internal calls emphasis becomes bold tags, the block marker becomes empty and
            // line ends become br tags, so all the later appends emit HTML without further checks.
            r1 = "<strong>";
            r0 = "</strong>";
            r1_4 = "";
            a_capo = "<br>";
        }

        // The separator ends with the current line break, so it works unchanged in both output
        // modes.
        String separa = new StringBuffer("--------------------------------------------------------------------------------------").append(a_capo).toString();
        // The prefix is 28 spaces, the same padded width as the labels below, so unlabelled lines
        // line up under labelled ones.
        String prefix = "                            ";

        // Each label text is padded to 28 characters inside the emphasis markers, so the value
        // that follows starts in the same column as the text after prefix.
        String prefix_rapp            = new StringBuffer(r1).append("RAPPRESENTANTE FIRMATARIO   ").append(r0).toString();
        String prefix_dich            = new StringBuffer(r1).append("DELLA DICHIARAZIONE         ").append(r0).toString();
        String prefix_firma           = new StringBuffer(r1).append("FIRMA DELLA DICHIARAZIONE   ").append(r0).toString();
        String prefix_impegno         = new StringBuffer(r1).append("IMPEGNO ALLA PRESENTAZIONE  ").append(r0).toString();
        String prefix_telematica      = new StringBuffer(r1).append("TELEMATICA                  ").append(r0).toString();
        String prefix_tipo            = new StringBuffer(r1).append("TIPO DI DICHIARAZIONE       ").append(r0).toString();

        // The record must be at least 2143 characters long, because the date slices below reach
        // index 2143 and substring throws StringIndexOutOfBoundsException on a shorter string.
        String codDichiarazioneI = testo;

        // Testata
        if(tipoChiamata.equals("E"))stampa1.append(new StringBuffer(r1_4).append(getTestata(codDichiarazioneI)).toString());

        // The first section is followed by an empty line before the dates.
        stampa1.append(new StringBuffer(String.valueOf(getSezione1(codDichiarazioneI))).append(a_capo).append(a_capo).toString());


			/*
		######################################################################
		SE LA DATA DI APPROVAZIONE CONTIENE 0 DEVE ESSERE STAMPATO ---
		######################################################################
			 */

        String data_appr_stampa = "---";
        // Eight characters from index 2127 are printed only when they are neither all zeros nor
        // blank; characters 1-2, 3-4 and 5-8 are joined with slashes, so "12345678" becomes
        // "12/34/5678", and otherwise "---" remains.
        if (!((codDichiarazioneI.substring(2127, 2135).equals("00000000") || codDichiarazioneI.substring(2127, 2135).trim().equals("")))) {
            data_appr_stampa = new StringBuffer(codDichiarazioneI.substring(2127, 2129)).append("/").append(codDichiarazioneI.substring(2129, 2131)).append("/").append(codDichiarazioneI.substring(2131, 2135)).toString();
        }

        String data_term_pos_stampa = "---";
        // The same rule applies to the eight characters from index 2135, which hold the legal or
        // statutory deadline.
        if (!(codDichiarazioneI.substring(2135, 2143).equals("00000000") || codDichiarazioneI.substring(2135, 2143).trim().equals(""))) {
            data_term_pos_stampa = new StringBuffer(codDichiarazioneI.substring(2135, 2137)).append("/").append(codDichiarazioneI.substring(2137, 2139)).append("/").append(codDichiarazioneI.substring(2139, 2143)).toString();
        }

        stampa1.append(new StringBuffer(prefix).append("Data di approvazione del bilancio o rendiconto: ").append(data_appr_stampa).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("Termine legale o statutario per l'approvazione").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("del bilancio o rendiconto: ").append(data_term_pos_stampa).append(a_capo).append(a_capo).toString());

        stampa1.append(new StringBuffer(prefix).append("Codice fiscale  del soggetto incorporante  o risultante").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("dalla fusione (fusione) oppure  quello del beneficiario").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("designato (scissione): ").append(DR.getCF_Fusione()).append(a_capo).toString());
        stampa1.append(separa);

        Vector<String> vEredi = new Vector<String>();
        // The EREDE vector must hold at least three entries, since elements 0 to 2 are read
        // without a size check and elementAt throws ArrayIndexOutOfBoundsException otherwise.
        vEredi = DR.getDatoVettore("EREDE");
        stampa1.append(new StringBuffer(prefix_rapp).append((vEredi.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix_dich).append((vEredi.elementAt(1))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vEredi.elementAt(2))).append(a_capo).toString());
        stampa1.append(separa);

        //************************************************************************************
        String quadri_barrati = DR.getDato("QUADRI_D_UNI");
        Vector<String> barratureElencato = new Vector<String>();
        barratureElencato.removeAllElements();
        // The trimmed value is what gets printed; the raw value is trimmed again in each test
        // below.
        String quadri_barrati_stampa = quadri_barrati.trim() ;

        if(!quadri_barrati.trim().equals("")){
            // Values longer than 37 characters are split by contaCaratteri into several lines, a
            // shorter value stays as a single line, and a blank value prints "---".
            if(quadri_barrati.trim().length() > 37){
                barratureElencato = contaCaratteri(quadri_barrati.trim(),37);
            }
            else{
                barratureElencato.addElement(quadri_barrati_stampa);
            }
        }
        else{
            barratureElencato.addElement("---");
        }

        for(int i=0; i <barratureElencato.size(); i++){
            if (i==0){
                // Only the first line carries the label; continuation lines add 18 spaces, the
                // length of "Caselle barrate : ", so the wrapped text stays aligned under the
                // first line.
                stampa1.append(new StringBuffer(prefix_firma).append("Caselle barrate : ").append(barratureElencato.elementAt(i).toString()).append(a_capo).toString());
            }
            else{
                stampa1.append(new StringBuffer(prefix).append("                  ").append(barratureElencato.elementAt(i).toString()).append(a_capo).toString());
            }
        }
        //************************************************************************************

        //************************************************************************************
        String avvisoTel = "NO";
        // Only the exact value "1" prints SI; every other value, including an empty one, prints
        // NO.
        if(DR.getInvioAvvisoTelematico().equals("1")){
            avvisoTel = "SI";
        }
        stampa1.append(new StringBuffer(prefix).append("Invio avviso telematico all'intermediario: ").append(avvisoTel).append(a_capo).toString());
        //************************************************************************************

        //************************************************************************************
        Vector<String> vFirmatari = new Vector<String>();
        vFirmatari = DR.getDatoVettore("FIRMA_INCARICATI");
        // Each signer entry gets its own line, and an empty vector adds nothing.
        for(int i = 0; i<vFirmatari.size(); i++ ){
            stampa1.append(new StringBuffer(prefix).append(vFirmatari.elementAt(i).toString()).append(a_capo).toString());
        }
        //************************************************************************************
        //************************************************************************************
        String situazioniParticolari_stampa = "--";
        // The two characters at indexes 2005-2006 print as given unless they are blank, "0" or
        // "00"; those cases print "--".
        if(!(testo.substring(2005,2007).trim().equals("") || testo.substring(2005,2007).trim().equals("0") || testo.substring(2005,2007).trim().equals("00"))){
            situazioniParticolari_stampa = testo.substring(2005,2007).trim();
        }

        stampa1.append(new StringBuffer(a_capo).append(prefix).append("Situazioni particolari: ").append(situazioniParticolari_stampa).append(a_capo).append(a_capo).toString());
        //************************************************************************************
        stampa1.append(separa);

        // Visto
        stampa1.append(new StringBuffer(r1_4).append(getVisto(testo)).toString());
        stampa1.append(separa);

        // IMPEGNO ALLA PRESENTAZIONE TELEMATICA
        Vector<String> vPresent = new Vector<String>();
        vPresent = DR.getDatoVettore("PRESENTAZIONE_UNI");
        // PRESENTAZIONE_UNI needs at least two entries: the first two follow the two-line label,
        // and any further entries continue under prefix.
        stampa1.append(new StringBuffer(r1_4).append(prefix_impegno).append((vPresent.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix_telematica).append((vPresent.elementAt(1))).append(a_capo).toString());
        for(int i = 2; i < vPresent.size(); i++){
            stampa1.append(new StringBuffer(prefix).append((vPresent.elementAt(i))).append(a_capo).toString());
        }
        stampa1.append(separa);

        // TIPO DI DICHIARAZIONE
        Vector<String> vTipoDichiarazione = new Vector<String>();
        vTipoDichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
        // TIPO_DICH_UNI must hold at least six entries; elements 0 to 5 are printed and any others
        // are ignored.
        stampa1.append(new StringBuffer(r1_4).append(prefix_tipo).append((vTipoDichiarazione.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(1))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(2))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(3))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(4))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(5))).append(a_capo).toString());
        stampa1.append(separa);

        // Riga finale per chiamata esterna con codice "R" in posizione 17
        if(tipoChiamata.equals("E") && codDichiarazioneI.substring(17,18).equals("R")){
            // The closing line is added only for external calls; for internal calls the character
            // at index 17 is never checked.
            stampa1.append(new StringBuffer(r1_4).append(getRigaFinale(codDichiarazioneI)).toString());
        }

        // The output always ends with a line break followed by the block marker, which is empty in
        // HTML mode.
        stampa1.append(new StringBuffer(a_capo).append(r1_4).toString());
        return stampa1.toString();

    }

} // classe Ricevuta15

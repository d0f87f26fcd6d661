package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text pieces of a receipt from two fixed-width records, recordP and recordR_Q, by
 * cutting fields at fixed offsets. The layout is chosen by tipoChiamata: "I" uses HTML strong
 * tags, "P" uses no markers, and any other value uses the "~2"/"~1" markers.
 */
public class DatiRicevuta10 {

    /**
     * Every getter slices these strings at fixed offsets. They must hold full-length records
     * before any getter runs, because with the initial empty strings each substring call throws
     * StringIndexOutOfBoundsException.
     */
    private String recordP = "";
    private String recordR_Q = "";
    private String tipoChiamata = "";

    private String getContr_Dic(){
        String contr_dic="";
        String str_Dich_C="Dati del contribuente";
        String str_Dich_S="Dati del sostituto";
        String str_Dich_d="Dati del dichiarante";
        String str_Dich_Imp="d'imposta";
        String str_Dich_Org = "Dati della società";
        String str_Dich_Org1 = "o associazione";
        String str_Dich_OrgC = "Dati della società" ;
        String str_Dich_OrgC1 = "o ente consolidante";
        String strTitolo = "Dati della società o ente";

        // The checks below do not stop at the first match, so a later match overwrites an earlier
        // one. Reordering them changes the result only if two prefixes could match the same code.
        // Any code that matches none keeps the contributor label.
        contr_dic=str_Dich_C;
        if (this.recordR_Q.substring(27,30).equals("730")) { contr_dic = str_Dich_d;}
        if (this.recordR_Q.substring(27,30).equals("U50")) { contr_dic = str_Dich_Org + "<br>" + str_Dich_Org1;}
        if (this.recordR_Q.substring(27,30).startsWith("77")) { contr_dic = str_Dich_S + "<br>" + str_Dich_Imp;}
        if (this.recordR_Q.substring(27,30).startsWith("U6")) { contr_dic = strTitolo;}
        // The slice is exactly three characters, so startsWith("CCN") or startsWith("CTR") behaves
        // like equals here.
        if (this.recordR_Q.substring(27, 30).startsWith("CCN")||
            this.recordR_Q.substring(27, 30).startsWith("CTR")) { contr_dic = str_Dich_OrgC + "<br>" + str_Dich_OrgC1;}
        return contr_dic;
    }

    private String getContr_Piva(){
        String contr_Piva="---";
        // A blank field, "0" or eleven zeros counts as absent and leaves "---". When a value is
        // present, the untrimmed 11-character slice is returned, so padding spaces are kept.
        if (!this.recordR_Q.substring(247,258).trim().equals("") &&
            !this.recordR_Q.substring(247,258).trim().equals("0") &&
            !this.recordR_Q.substring(247,258).trim().equals("00000000000")) {
            contr_Piva=this.recordR_Q.substring(247,258);
        }
        // For the DEF03 and DEP03 codes, a missing value is shown as an empty string instead of
        // "---". Both checks run only while the value is still "---", so a real value is never
        // blanked.
        if (contr_Piva.equals("---") && this.recordR_Q.substring(27,32).equals("DEF03")) {contr_Piva="";}
        if (contr_Piva.equals("---") && this.recordR_Q.substring(27,32).equals("DEP03")) {contr_Piva="";}

        return contr_Piva;
    }

    private String getDataProduzioneRicev(){

        String ret = "";

        // The field at 52..60 is read as AAAAMMGG and rearranged to GG/MM/AAAA by swapping the
        // slices, not by parsing. Non-numeric content passes through unchanged.
        String dataRic = this.recordP.substring(58,60) + "/" +
            this.recordP.substring(56,58) + "/" +
            this.recordP.substring(52,56);
        String ver_Rec_P = this.recordP.substring(460,462).trim();

        //Strutturazione data e versione ricevuta
        if (this.recordR_Q.substring(1810,1811).equals("1")) {
            String verR = this.recordR_Q.substring(1811, 1813).trim();
            ret = ret + dataRic + "  versione n. " + verR;
        }
        else {
            // A date in recordR_Q that is not blank and not all zeros replaces the recordP date.
            // The recordP version is then discarded, even when the recordR_Q version is blank.
            if (!this.recordR_Q.substring(1813,1821).trim().equals("") &&
                    !this.recordR_Q.substring(1813,1821).trim().equals("00000000")) {
                dataRic = this.recordR_Q.substring(1819, 1821) + "/" +
                        this.recordR_Q.substring(1817, 1819) + "/" +
                        this.recordR_Q.substring(1813, 1817);
                ver_Rec_P = "";
                if (!this.recordR_Q.substring(1811,1813).trim().equals("")) {
                    ver_Rec_P = this.recordR_Q.substring(1811, 1813).trim();
                }
            }
            // The version suffix is added only when a version survived the steps above.
            if (ver_Rec_P.equals(""))
                ret = ret + dataRic;
            else
                ret = ret + dataRic + "  versione n. " + ver_Rec_P;
        }
        return ret;

    }

    private Vector getDatiAdesione(){
        String tagOrdinarioI = "<strong>";
        String tagOrdinarioF = "</strong>";
        String SbArr_I = "~2";
        String SbArr_F = "~1";
        // By default the markers are the "~2"/"~1" pair. "I" swaps them for strong tags and "P"
        // removes them, so a checked box looks like "|X|" wrapped in the chosen markers.
        if (tipoChiamata.equals("I")) {
            SbArr_I = tagOrdinarioI;
            SbArr_F = tagOrdinarioF;
        }
        if (tipoChiamata.equals("P")) {
            SbArr_I = "";
            SbArr_F = "";
        }

        String csrcImprese = "|" + SbArr_I + "X" + SbArr_F + "|";
        String csrcImpreseNo = "|_|";
        String csrcLavoro = "";
        String csrcLavoroNo = "";
        String tmpImp = "";
        String tmpLav = "";
        Vector vecRet = new Vector();

        // The self-employment box reuses the unchecked "|_|" string. Both categories share the
        // same checked and unchecked shapes.
        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;

        // Each flag is a single character, and only "1" ticks its box. A space, an empty value or
        // any other character leaves the box unchecked.
        if (this.recordR_Q.substring(406,407).trim().equals("1"))
            tmpImp = csrcImprese;

        if (this.recordR_Q.substring(407,408).trim().equals("1"))
            tmpLav = csrcImprese;

        // Only the spacing differs between the two layouts. The padding lines up with the header
        // row the caller prints.
        if (tipoChiamata.equals("I"))
            vecRet.addElement("Categoria di redditi: Impresa " + tmpImp + "  Lavoro autonomo " + tmpLav);
        else
            vecRet.addElement("Categoria di redditi:   Impresa " + tmpImp + "   Lavoro autonomo " + tmpLav);

        // The empty strings are kept as separator lines. Callers that print the vector line by
        // line depend on this order and spacing.
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(408,409).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " A"+SbArr_F+"      Ricavi o compensi 2001 dichiarati in misura");
        vecRet.addElement("           adeguata o che non necessitano di adeguamento");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(409,410).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " B" + SbArr_F + "      Adeguamento ai sensi dell'art.7 legge 289/02");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;
        if (this.recordR_Q.substring(410,411).trim().equals("1")) tmpImp = csrcImprese;
        if (this.recordR_Q.substring(411,412).trim().equals("1")) tmpLav = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " C/IVA" + SbArr_F + "  Adeguamento ai sensi dell'art.8 legge 289/02");
        vecRet.addElement(tmpLav + SbArr_I + " C/IIDD" + SbArr_F + " ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;
        if (this.recordR_Q.substring(412,413).trim().equals("1")) tmpImp = csrcImprese;
        if (this.recordR_Q.substring(413,414).trim().equals("1")) tmpLav = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " D/IVA" + SbArr_F + "  Adeguamento ai sensi dell'art.9 legge 289/02");
        vecRet.addElement(tmpLav + SbArr_I + " D/IIDD" + SbArr_F + " ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(414,415).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " E"+SbArr_F+"      Adeguamento ai sensi dell'art.16 legge 289/02");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(415,416).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " F"+SbArr_F+"      Adeguamento per altra definizione ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(416,417).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " G"+SbArr_F+"      Adeguamento ai sensi degli art. 2, comma 52,");
        vecRet.addElement("           legge 350/03 ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(417,418).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " H"+SbArr_F+"      Adeguamento previo versamento");

        return vecRet;

    }

    private Vector getDatiAdesioneVersamenti(){
        Vector vecRet = new Vector();

        // The header spacing differs by layout so that the columns line up with the data rows. For
        // "I", each row is therefore prefixed with five spaces.
        if (tipoChiamata.equals("I"))
            vecRet.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
        else
            vecRet.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");

        //primo versamento
        String imp_1 = "";
        String dta_1 = " --- ";
        String abi_1 = " --- ";
        String cab_1 = " --- ";
        String arrImporto_1 = "";
        String arrData_1 = "    ---   ";
        String tmpAppo_d_1 = "    ---   ";
        String tmpAppo_a_1 = "";

        // There are four payment blocks of 34 characters each, starting at 418, 452, 486 and 520.
        // Each block holds a 16-character amount, an 8-character date, a 5-character ABI code and
        // a 5-character CAB code. A block that is blank or all zeros adds no row, so the vector
        // can hold only the header.
        if (!this.recordR_Q.substring(418,452).trim().equals("") &&
            !this.recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000")){
            // For the amount, only "", "00000" and "0" after trimming count as empty. Any other
            // run of zeros is passed on to allineaImporto unchanged.
            if (!this.recordR_Q.substring(418,434).trim().equals("") &&
                !this.recordR_Q.substring(418,434).trim().equals("00000") &&
                !this.recordR_Q.substring(418,434).trim().equals("0"))
                imp_1 = this.recordR_Q.substring(418,434).trim();

            // allineaImporto is called even when the amount is empty. A result of "0,00" is
            // replaced below by right-aligned dashes.
            tmpAppo_a_1 = allineaImporto(imp_1,16);

            // The date field is read as GGMMAAAA and written as GG/MM/AAAA. For example,
            // "01022003" becomes "01/02/2003". An empty date keeps the padded dashes so the column
            // width stays the same.
            if (!this.recordR_Q.substring(434,442).trim().equals("") &&
                !this.recordR_Q.substring(434,442).trim().equals("00000") &&
                !this.recordR_Q.substring(434,442).trim().equals("0"))
                tmpAppo_d_1 = this.recordR_Q.substring(434,436).trim() + "/" +
                              this.recordR_Q.substring(436,438).trim() + "/" +
                              this.recordR_Q.substring(438,442).trim();

            // When the ABI or CAB code is blank or zero, the " --- " placeholder is kept.
            if (!this.recordR_Q.substring(442,447).trim().equals("") &&
                    !this.recordR_Q.substring(442,447).trim().equals("00000") &&
                    !this.recordR_Q.substring(442,447).trim().equals("0"))
                abi_1 = this.recordR_Q.substring(442,447).trim();

            if (!this.recordR_Q.substring(447,452).trim().equals("") &&
                    !this.recordR_Q.substring(447,452).trim().equals("00000") &&
                    !this.recordR_Q.substring(447,452).trim().equals("0"))
                cab_1 = this.recordR_Q.substring(447,452).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_1.equals("0,00"))
                arrImporto_1 = "                ---";
            else
                arrImporto_1 = tmpAppo_a_1;
            //allineamento data da visualizzare
            arrData_1 = tmpAppo_d_1;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_1 + "  " + arrData_1 + "   " + abi_1 + "       " + cab_1);
            }
            else
                vecRet.addElement(arrImporto_1 + "  " + arrData_1 + "   " + abi_1 + "       " + cab_1);
        }

        //secondo versamento

        String imp_2 = "";
        String dta_2 = " --- ";
        String abi_2 = " --- ";
        String cab_2 = " --- ";
        String arrImporto_2 = "";
        String arrData_2 = "    ---   ";
        String tmpAppo_d_2 = "    ---   ";
        String tmpAppo_a_2 = "";

        // The second block uses the same layout as the first, shifted by 34 characters.
        if (!this.recordR_Q.substring(452,486).trim().equals("") &&
                !this.recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(452,468).trim().equals("") &&
                    !this.recordR_Q.substring(452,468).trim().equals("00000") &&
                    !this.recordR_Q.substring(452,468).trim().equals("0"))
                imp_2 = this.recordR_Q.substring(452,468).trim();

            tmpAppo_a_2 = allineaImporto(imp_2,16);

            if (!this.recordR_Q.substring(468,476).trim().equals("") &&
                    !this.recordR_Q.substring(468,476).trim().equals("00000") &&
                    !this.recordR_Q.substring(468,476).trim().equals("0"))
                tmpAppo_d_2 = this.recordR_Q.substring(468,470).trim() + "/" +
                        this.recordR_Q.substring(470,472).trim() + "/" +
                        this.recordR_Q.substring(472,476).trim();

            if (!this.recordR_Q.substring(476,481).trim().equals("") &&
                    !this.recordR_Q.substring(476,481).trim().equals("00000") &&
                    !this.recordR_Q.substring(476,481).trim().equals("0"))
                abi_2 = this.recordR_Q.substring(476,481).trim();

            if (!this.recordR_Q.substring(481,486).trim().equals("") &&
                    !this.recordR_Q.substring(481,486).trim().equals("00000") &&
                    !this.recordR_Q.substring(481,486).trim().equals("0"))
                cab_2 = this.recordR_Q.substring(481,486).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_2.equals("0,00"))
                arrImporto_2 = "                ---";
            else
                arrImporto_2 = tmpAppo_a_2;
            //allineamento data da visualizzare
            arrData_2 = tmpAppo_d_2;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_2 + "  " + arrData_2 + "   " + abi_2 + "       " + cab_2);
            }
            else
                vecRet.addElement(arrImporto_2 + "  " + arrData_2 + "   " + abi_2 + "       " + cab_2);
        }

        //terzo versamento

        String imp_3 = "";
        String dta_3 = " --- ";
        String abi_3 = " --- ";
        String cab_3 = " --- ";
        String arrImporto_3 = "";
        String arrData_3 = "    ---   ";
        String tmpAppo_d_3 = "    ---   ";
        String tmpAppo_a_3 = "";

        // The third block is shifted by a further 34 characters.
        if (!this.recordR_Q.substring(486,520).trim().equals("") &&
                !this.recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(486,502).trim().equals("") &&
                    !this.recordR_Q.substring(486,502).trim().equals("00000") &&
                    !this.recordR_Q.substring(486,502).trim().equals("0"))
                imp_3 = this.recordR_Q.substring(486,502).trim();

            tmpAppo_a_3 = allineaImporto(imp_3,16);

            if (!this.recordR_Q.substring(502,510).trim().equals("") &&
                    !this.recordR_Q.substring(502,510).trim().equals("00000") &&
                    !this.recordR_Q.substring(502,510).trim().equals("0"))
                tmpAppo_d_3 = this.recordR_Q.substring(502,504).trim() + "/" +
                        this.recordR_Q.substring(504,506).trim() + "/" +
                        this.recordR_Q.substring(506,510).trim();

            if (!this.recordR_Q.substring(510,515).trim().equals("") &&
                    !this.recordR_Q.substring(510,515).trim().equals("00000") &&
                    !this.recordR_Q.substring(510,515).trim().equals("0"))
                abi_3 = this.recordR_Q.substring(510,515).trim();

            if (!this.recordR_Q.substring(515,520).trim().equals("") &&
                    !this.recordR_Q.substring(515,520).trim().equals("00000") &&
                    !this.recordR_Q.substring(515,520).trim().equals("0"))
                cab_3 = this.recordR_Q.substring(515,520).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_3.equals("0,00"))
                arrImporto_3 = "                ---";
            else
                arrImporto_3 = tmpAppo_a_3;
            //allineamento data da visualizzare
            arrData_3 = tmpAppo_d_3;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_3 + "  " + arrData_3 + "   " + abi_3 + "       " + cab_3);
            }
            else
                vecRet.addElement(arrImporto_3 + "  " + arrData_3 + "   " + abi_3 + "       " + cab_3);
        }

        //quarto versamento

        String imp_4 = "";
        String dta_4 = " --- ";
        String abi_4 = " --- ";
        String cab_4 = " --- ";
        String arrImporto_4 = "";
        String arrData_4 = "    ---   ";
        String tmpAppo_d_4 = "    ---   ";
        String tmpAppo_a_4 = "";

        // The fourth block ends at 554.
        if (!this.recordR_Q.substring(520,554).trim().equals("") &&
                !this.recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(520,536).trim().equals("") &&
                    !this.recordR_Q.substring(520,536).trim().equals("00000") &&
                    !this.recordR_Q.substring(520,536).trim().equals("0"))
                imp_4 = this.recordR_Q.substring(520,536).trim();

            tmpAppo_a_4 = allineaImporto(imp_4,16);

            if (!this.recordR_Q.substring(536,544).trim().equals("") &&
                    !this.recordR_Q.substring(536,544).trim().equals("00000") &&
                    !this.recordR_Q.substring(536,544).trim().equals("0"))
                tmpAppo_d_4 = this.recordR_Q.substring(536,538).trim() + "/" +
                        this.recordR_Q.substring(538,540).trim() + "/" +
                        this.recordR_Q.substring(540,544).trim();

            if (!this.recordR_Q.substring(544,549).trim().equals("") &&
                    !this.recordR_Q.substring(544,549).trim().equals("00000") &&
                    !this.recordR_Q.substring(544,549).trim().equals("0"))
                abi_4 = this.recordR_Q.substring(544,549).trim();

            if (!this.recordR_Q.substring(549,554).trim().equals("") &&
                    !this.recordR_Q.substring(549,554).trim().equals("00000") &&
                    !this.recordR_Q.substring(549,554).trim().equals("0"))
                cab_4 = this.recordR_Q.substring(549,554).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_4.equals("0,00"))
                arrImporto_4 = "                ---";
            else
                arrImporto_4 = tmpAppo_a_4;
            //allineamento data da visualizzare
            arrData_4 = tmpAppo_d_4;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_4 + "  " + arrData_4 + "   " + abi_4 + "       " + cab_4);
            }
            else
                vecRet.addElement(arrImporto_4 + "  " + arrData_4 + "   " + abi_4 + "       " + cab_4);
        }

        return vecRet;
    }

    private String getDatiBanca(){
        String tmpRetDatiBanca = "";
        String numPaccoSusBal = "---";
        String progSusBal_Bal = "---";
        String cabSusBal_Bal = "---";
        // The line is produced when any of the three fields is non-blank. Otherwise the result is
        // an empty string, not dashes.
        if (!this.recordR_Q.substring(1869,1876).trim().equals("") ||
                !this.recordR_Q.substring(1876,1879).trim().equals("") ||
                !this.recordR_Q.substring(1879,1884).trim().equals("")) {
            // Unlike the other two fields, the pacco number is copied even when it is blank. This
            // can leave "Pacco n. " followed by nothing, instead of "---".
            numPaccoSusBal = this.recordR_Q.substring(1876,1879).trim();
            if (!this.recordR_Q.substring(1869,1876).trim().equals(""))
                progSusBal_Bal = this.recordR_Q.substring(1869,1876).trim();
            if (!this.recordR_Q.substring(1879,1884).trim().equals(""))
                cabSusBal_Bal = this.recordR_Q.substring(1879,1884).trim();
            tmpRetDatiBanca = 	"Pacco n. " + numPaccoSusBal +
                    "   Progressivo n. " + progSusBal_Bal +
                    "   CAB " + cabSusBal_Bal;
        }
        return tmpRetDatiBanca;
    }
}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2014.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Builds the text lines of a receipt from two fixed-width records, recordP and recordR_Q. Every
 * field is read by absolute character offsets, so each record must be at least as long as the
 * highest offset a method reads, or substring throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta14 {
    private Vector tabellaQuadri;
    private static String FS = File.separator;
    protected boolean asterisco = false;
    private String recordP = "";
    private String recordR_Q = "";
    private String tipoChiamata = "";
    private String tipoUnico = "";
    private DiaDecoder DD = null;

    /**
     * Restituisce la descrizione del particolare invio a studi di settore (da definire).
     */
    private String getStudiSettore() {
        // 27-30
        String studi = "";
        // Both conditions must hold: flag "1" at offset 600 and a type code starting with "U".
        // Otherwise the result is the empty string, not "NO".
        if (recordR_Q.substring(600, 601).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
            studi = "allegati alla dichiarazione";
        return studi;
    }

    /**
     * Restituisce le opzioni della comunicazione: per il tipo CCN oppure per gli altri tipi.
     */
    private Vector getTipoComunicazione() {
        // 27-30
        String opzione = "NO";
        String rinnovo = "NO";
        String mancatoRinnovo = "NO";
        String interruzione = "NO";
        String perdita = "NO";
        String conferma = "NO";
        Vector righe = new Vector();
        // Offsets 408-411 carry four one-character flags whose meaning depends on the type code.
        // For "CCN" the last two are "mancato rinnovo" and "interruzione"; for every other code
        // they are "perdita di efficacia" and "conferma". The labels must stay paired with the
        // branch.
        if (recordR_Q.substring(27, 30).equals("CCN")) {
            if (recordR_Q.substring(408, 409).trim().equals("1"))
                opzione = "SI";
            if (recordR_Q.substring(409, 410).trim().equals("1"))
                rinnovo = "SI";
            if (recordR_Q.substring(410, 411).trim().equals("1"))
                mancatoRinnovo = "SI";
            if (recordR_Q.substring(411, 412).trim().equals("1"))
                interruzione = "SI";
            // The order of the four lines is fixed. Callers get a Vector of display strings, not
            // key/value pairs.
            righe.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
            righe.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
            righe.addElement(new StringBuffer("Mancato rinnovo: ").append(mancatoRinnovo).toString());
            righe.addElement(new StringBuffer("Interruzione: ").append(interruzione).toString());
        } else {
            if (recordR_Q.substring(408, 409).trim().equals("1"))
                opzione = "SI";
            if (recordR_Q.substring(409, 410).trim().equals("1"))
                rinnovo = "SI";
            if (recordR_Q.substring(410, 411).trim().equals("1"))
                perdita = "SI";
            if (recordR_Q.substring(411, 412).trim().equals("1"))
                conferma = "SI";
            righe.addElement(new StringBuffer("Opzione: ").append(opzione).toString());
            righe.addElement(new StringBuffer("Rinnovo: ").append(rinnovo).toString());
            righe.addElement(new StringBuffer("Perdita di efficacia: ").append(perdita).toString());
            righe.addElement(new StringBuffer("Conferma: ").append(conferma).toString());
        }
        return righe;
    }

    /**
     * Restituisce la tipologia di delegato (da definire).
     */
    private String getTipoDelegato() {
        // 143-145
        String tipo = "";
        // Returns the two raw characters at offsets 143-144 of recordP, untrimmed.
        return recordP.substring(143, 145);
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: Iva, Irap, IVC, 770.
     */
    private Vector getTipoDich() {
        // 75-76 / 76-77 / 2173-2174
        String correttiva = "NO", eventi = "NO";
        if (recordR_Q.substring(75, 76).equals("1"))
            correttiva = "SI";
        String integrativa = "NO";
        if (recordR_Q.substring(76, 77).equals("1"))
            integrativa = "SI";
        String integrativaFavore = "NO";
        // Unlike correttiva and integrativa, this flag sits at offset 1830. Together with 2173 and
        // 2176 it makes this method need a record of at least 2177 characters.
        if (recordR_Q.substring(1830, 1831).equals("1"))
            integrativaFavore = "SI";
        String integrativaArt2 = "NO";
        if (recordR_Q.substring(2173, 2174).equals("1"))
            integrativaArt2 = "SI";
        String parziale = "NO";
        if (recordR_Q.substring(2176, 2177).equals("1"))
            parziale = "SI";

        // A blank, "0" or "00" field leaves eventi at "NO". For IVC codes any other value becomes
        // "SI"; for all other codes the trimmed code itself is shown, e.g. " 5" gives "5".
        if (!recordR_Q.substring(389, 391).trim().equals("") && !recordR_Q.substring(389, 391).trim().equals("0") && !recordR_Q.substring(389, 391).trim().equals("00"))
            if (recordR_Q.substring(27, 30).startsWith("IVC"))
                eventi = "SI";
            else
                eventi = recordR_Q.substring(389, 391).trim();
        if (!recordR_Q.substring(2134, 2157).trim().equals("") && !recordR_Q.substring(2134, 2157).trim().equals("0") && !recordR_Q.substring(2134, 2157).trim().equals("00000000000000000000000"))
            ;
        String contabilitaSeparata = "NO";
        String gruppoIva = "NO";
        String regione = "---";
        // The region code is shown untrimmed, exactly as stored. A blank or zero value keeps the
        // placeholder "---".
        if (!recordR_Q.substring(1975, 1977).trim().equals("00") && !recordR_Q.substring(1975, 1977).trim().equals("0") && !recordR_Q.substring(1975, 1977).trim().equals(""))
            regione = recordR_Q.substring(1975, 1977);
        if (recordR_Q.substring(2111, 2112).trim().equals("1"))
            contabilitaSeparata = "SI";
        if (recordR_Q.substring(2112, 2113).trim().equals("1"))
            gruppoIva = "SI";
        // tipologia dichiarazione
        if (recordR_Q.substring(380, 381).trim().equals("1"))
            ;
        if (recordR_Q.substring(381, 382).trim().equals("1"))
            ;
        if (recordR_Q.substring(382, 383).trim().equals("1"))
            ;
        if (recordR_Q.substring(384, 385).trim().equals("1"))
            ;
        if (recordR_Q.substring(385, 386).trim().equals("1"))
            ;
        if (recordR_Q.substring(386, 387).trim().equals("1"))
            ;
        if (recordR_Q.substring(388, 389).trim().equals("1"))
            ;
        if (recordR_Q.substring(383, 384).trim().equals("1"))
            ;
        if (recordR_Q.substring(387, 389).equals("1"))
            ;
        Vector righe = new Vector();
        // Iva
        if (recordR_Q.substring(27, 30).equals("IVA")) {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
        } else if (recordR_Q.substring(27, 30).equals("IRA")) // Irap
        {
            righe.addElement(new StringBuffer("Codice regione o provincia autonoma  : ").append(regione).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("IVC")) // Comunicazione liquidazioni
        {
            righe.addElement(new StringBuffer("Contabilita' separata     : ").append(contabilitaSeparata).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
            // The group-IVA line is split over two elements, so the caller prints it on two lines.
            righe.addElement("Comunicazione di ente o societa' aderente ");
            righe.addElement(new StringBuffer("ad un gruppo IVA: ").append(gruppoIva).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("77S")) // Sostituti di imposta 770SEMPLIFICATO
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva/integrativa parziale : ").append(parziale).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("770")) // Sostituti di imposta 770ORDINARIO
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: riservata, integrazione redditi da partecipazione, modificativa.
     */
    private Vector getTipoDichCondono() {
        // 544-545 /
        String riservata = "NO";
        String partecipazione = "NO";
        String modificativa = "NO";
        String importoCondono = "---";
        // Only the exact character "1" counts as SI. Any other value, including blank, leaves
        // "NO".
        if (recordR_Q.substring(544, 545).trim().equals("1"))
            riservata = "SI";
        if (recordR_Q.substring(545, 546).trim().equals("1"))
            partecipazione = "SI";
        Vector righe = new Vector();
        righe.addElement(new StringBuffer("Dichiarazione riservata: ").append(riservata).toString());
        righe.addElement(new StringBuffer("Integrazione redditi da partecipazione: ").append(partecipazione).toString());
        // The modificativa flag and the condono amount are read and shown only for type codes
        // starting with "DEP". Other codes get just the first two lines.
        if (recordR_Q.substring(27, 30).startsWith("DEP")) {
            if (recordR_Q.substring(546, 547).trim().equals("1"))
                modificativa = "SI";
            // A blank, "0" or all-zero 16-digit amount keeps "---". Any other value is passed
            // trimmed to allineaImporto with width 16.
            if (!recordR_Q.substring(528, 544).trim().equals("") && !recordR_Q.substring(528, 544).trim().equals("0") && !recordR_Q.substring(528, 544).trim().equals("0000000000000000"))
                importoCondono = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
            righe.addElement(new StringBuffer("Dichiarazione modificativa: ").append(modificativa).toString());
            righe.addElement("Importo risultante da precedente integrazione");
            righe.addElement(new StringBuffer("e definizione: ").append(importoCondono).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: liquidazione IVA di gruppo.
     */
    private Vector getTipoDichIVD() {
        // 420-421 /
        String correttiva = "NO";
        String eventi = "NO";
        if (recordR_Q.substring(420, 421).equals("1"))
            correttiva = "SI";
        // Any non-blank, non-zero value at offsets 421-422 counts as an exceptional event. Only
        // SI/NO is shown here, never the code.
        if (!recordR_Q.substring(421, 423).trim().equals("") && !recordR_Q.substring(421, 423).trim().equals("0") && !recordR_Q.substring(421, 423).trim().equals("00"))
            eventi = "SI";
        Vector righe = new Vector();
        // Lines are added only for the exact code "IVD". Any other code returns an empty Vector.
        if (recordR_Q.substring(27, 30).equals("IVD")) // IVA Dichiarazioni liquidazione gruppo
        {
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini: ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali                  : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce le intestazioni in base alla tipologia di dichiarazione: Modello Unico (Redditi).
     */
    private Vector getTipoDichUni() {
        // 75-76 / 380-381 / 382-383 / 384-385 / 385-386 / 386-387 / 387-389 / 389-391 / 388-389 / 383-384
        String correttiva = "NO", eventi = "NO";
        if (recordR_Q.substring(75, 76).equals("1"))
            correttiva = "SI";
        String integrativa = "NO";
        if (recordR_Q.substring(76, 77).equals("1"))
            integrativa = "SI";
        String integrativaArt2 = "NO";
        if (recordR_Q.substring(2173, 2174).equals("1"))
            integrativaArt2 = "SI";
        String integrativaFavore = "NO";
        if (recordR_Q.substring(1830, 1831).equals("1"))
            integrativaFavore = "SI";
        // Here the event code itself is shown, e.g. "03" stays "03" after trim, rather than SI.
        if (!recordR_Q.substring(389, 391).trim().equals("") && !recordR_Q.substring(389, 391).trim().equals("0") && !recordR_Q.substring(389, 391).trim().equals("00"))
            eventi = recordR_Q.substring(389, 391).trim();
        String redditi = "NO";
        String iva = "NO";
        String rw = "NO";
        String quadroVO = "NO";
        String quadroAC = "NO";
        String parametri = "NO";
        String indicatori = "NO";
        String studiSettore = "NO";
        String vuoto = "";
        String consolidato = "NO";
        String trasparenza = "NO";
        String consolidatoNazionale = "NO";
        String consolidatoMondiale = "NO";
        String trust = "---";
        String addizionaleIres = "NO";
        // These quadro flags show the stored character prefixed by a space, e.g. "2" becomes " 2".
        // A blank or "0" keeps "NO".
        if (!recordR_Q.substring(380, 381).trim().equals("0") && !recordR_Q.substring(380, 381).trim().equals(""))
            redditi = vuoto.concat(" ").concat(recordR_Q.substring(380, 381));
        if (!recordR_Q.substring(382, 383).trim().equals("0") && !recordR_Q.substring(382, 383).trim().equals(""))
            iva = vuoto.concat(" ").concat(recordR_Q.substring(382, 383));
        if (!recordR_Q.substring(384, 385).trim().equals("0") && !recordR_Q.substring(384, 385).trim().equals(""))
            rw = vuoto.concat(" ").concat(recordR_Q.substring(384, 385));
        if (!recordR_Q.substring(385, 386).trim().equals("0") && !recordR_Q.substring(385, 386).trim().equals(""))
            quadroVO = vuoto.concat(" ").concat(recordR_Q.substring(385, 386));
        if (!recordR_Q.substring(386, 387).trim().equals("0") && !recordR_Q.substring(386, 387).trim().equals(""))
            quadroAC = vuoto.concat(" ").concat(recordR_Q.substring(386, 387));
        if (!recordR_Q.substring(388, 389).trim().equals("0") && !recordR_Q.substring(388, 389).trim().equals(""))
            parametri = vuoto.concat(" ").concat(recordR_Q.substring(388, 389));
        if (!recordR_Q.substring(383, 384).trim().equals("0") && !recordR_Q.substring(383, 384).trim().equals(""))
            indicatori = vuoto.concat(" ").concat(recordR_Q.substring(383, 384));
        if (!recordR_Q.substring(387, 388).trim().equals("0") && !recordR_Q.substring(387, 388).trim().equals(""))
            studiSettore = vuoto.concat(" ").concat(recordR_Q.substring(387, 388));
        if (recordR_Q.substring(391, 392).trim().equals("1"))
            consolidato = "SI";
        if (recordR_Q.substring(392, 393).trim().equals("1"))
            trasparenza = "SI";
        if (recordR_Q.substring(393, 394).trim().equals("1"))
            consolidatoNazionale = "SI";
        if (recordR_Q.substring(394, 395).trim().equals("1"))
            consolidatoMondiale = "SI";
        // Trust shows the raw character at offset 602 unless it is blank or "0", in which case it
        // stays "---".
        if (!recordR_Q.substring(602, 603).trim().equals("") && !recordR_Q.substring(602, 603).trim().equals("0"))
            trust = recordR_Q.substring(602, 603);
        // The addizionale IRES flag accepts both "1" and "2" as SI.
        if (recordR_Q.substring(381, 382).trim().equals("1") || recordR_Q.substring(381, 382).trim().equals("2"))
            addizionaleIres = "SI";
        Vector righe = new Vector();
        // "CNM" shows only the consolidato and correttiva/integrativa lines. Codes starting with
        // "U" get the full Unico layout. Any other code returns an empty Vector.
        if (recordR_Q.substring(27, 30).equals("CNM")) {
            righe.addElement(new StringBuffer("Consolidato nazionale                : ").append(consolidatoNazionale).toString());
            righe.addElement(new StringBuffer("Consolidato mondiale                 : ").append(consolidatoMondiale).toString());
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
        } else if (recordR_Q.substring(27, 30).startsWith("U")) {
            righe.addElement(new StringBuffer("Redditi  : ").append(redditi).append("   ").append("IVA: ").append(iva).toString());

            String intestazione;
            // U60 omits the Modulo RW column. All other U codes show RW before Quadro VO.
            if (!recordR_Q.substring(27, 30).trim().equals("U60"))
                intestazione = new StringBuffer("Modulo RW: ").append(rw).append("   ").append("Quadro VO: ").append(quadroVO).append("   ").toString();
            else
                intestazione = new StringBuffer("Quadro VO: ").append(quadroVO).append("   ").toString();
            righe.addElement(new StringBuffer(intestazione).append("Quadro AC: ").append(quadroAC).toString());
            // U61 replaces the Indicatori column with a separate Trust line.
            if (recordR_Q.substring(27, 30).trim().equals("U61")) {
                righe.addElement(new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(parametri).toString());
                righe.addElement(new StringBuffer("Trust: ").append(trust).toString());
            } else
                righe.addElement(new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(parametri).append("   ").append("Indicatori: ").append(
                        indicatori).toString());
            // Only U60 adds the IRES, consolidato/trasparenza and trust lines. They go before the
            // correttiva lines, so line order differs between U codes.
            if (recordR_Q.substring(27, 30).trim().equals("U60")) {
                righe.addElement(new StringBuffer("Addizionale IRES: ").append(addizionaleIres).toString());
                righe.addElement(new StringBuffer("Consolidato     : ").append(consolidato).append("   ").append("Trasparenza: ").append(trasparenza).toString());
                righe.addElement(new StringBuffer("Trust: ").append(trust).toString());
            }
            righe.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(correttiva).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa : ").append(integrativa).toString());
            righe.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
            righe.addElement(new StringBuffer("Eventi eccezionali        : ").append(eventi).toString());
        }
        return righe;
    }

    /**
     * Restituisce la descrizione del tipo di soggetto incaricato.
     */
    private String getTipoSoggIncaricato() {
        // 100-101
        String vuoto = "";
        // Trimmed, so a blank field yields the empty string.
        return recordR_Q.substring(100, 101).trim();
    }

    private String getTipoUtente() {
        // 60-63
        String vuoto = "";
        // Three raw characters from recordP, untrimmed.
        return recordP.substring(60, 63);
    }

    /**
     * Restituisce le intestazioni in base al tipo di trasparenza della dichiarazione: 115, 116.
     */
    private Vector getTrasparenza() {
        // 406-407 / 407-408
        String art115 = "NO";
        String art116 = "NO";
        if (recordR_Q.substring(406, 407).trim().equals("1"))
            art115 = "SI";
        if (recordR_Q.substring(407, 408).trim().equals("1"))
            art116 = "SI";
        Vector righe = new Vector();
        righe.addElement(new StringBuffer("Art. 115 del TUIR: ").append(art115).toString());
        righe.addElement(new StringBuffer("Art. 116 del TUIR: ").append(art116).toString());
        return righe;
    }

    /**
     * Restituisce la versione e la data del software di controllo.
     */
    private String getVersioneControllo() {
        // 468-470 / 470-472 / 472-474 / 474-476 / 476-478 / 478-482
        String vuoto = "";
        // Integer.valueOf drops leading zeros from the version parts, while the date parts are
        // copied as text. For example "03","01","00","15","06","2014" gives "3.1.0 del
        // 15/06/2014". A non-numeric version part throws NumberFormatException.
        return new StringBuffer().append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".").append(
                Integer.valueOf(recordP.substring(472, 474)).intValue()).append(" del ").append(recordP.substring(474, 476)).append("/").append(recordP.substring(476, 478)).append("/").append(
                recordP.substring(478, 482)).toString();
    }

    /**
     * Restituisce la descrizione del tipo di versione e data del software di controllo.
     */
    private String getVersioneControlloDic() {
        // 482-483
        String vuoto = "", etichetta;
        // Only "1" selects the control-software label. Every other value, blank included, selects
        // the compilation-software label.
        if (recordP.substring(482, 483).equals("1"))
            etichetta = "Versione e data del software di controllo";
        else
            etichetta = "Versione e data del software di compilazione";
        return etichetta;
    }

    /**
     * Restituisce le intestazioni in base al tipo di visti apposti alla dichiarazione: CAF, C.F. professionista.
     */
    private Vector getVisto() {
        // 292-308 / 308-319
        String codice = "---", cafCodice = "---", codiceProfessionista = "---", codiceResponsabile = "---";
        // Blank, "0" or all-zero values count as absent and leave "---".
        if (!recordR_Q.substring(292, 308).trim().equals("") && !recordR_Q.substring(292, 308).trim().equals("0000000000000000") && !recordR_Q.substring(292, 308).trim().equals("0"))
            codice = recordR_Q.substring(292, 308).trim();
        if (!recordR_Q.substring(308, 319).trim().equals("") && !recordR_Q.substring(308, 319).trim().equals("00000000000") && !recordR_Q.substring(308, 319).trim().equals("0"))
            cafCodice = recordR_Q.substring(308, 319).trim();
        Vector righe = new Vector();
        // A single fiscal code at offsets 292-307 is shown in one of two roles. If a CAF code is
        // present it is the CAF responsible; otherwise it is the professional. The other role
        // keeps "---".
        if (!cafCodice.trim().equals("---"))
            codiceResponsabile = codice;
        else
            codiceProfessionista = codice;
        righe.addElement(new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(codiceResponsabile).toString());
        righe.addElement(new StringBuffer("Codice fiscale C.A.F.: ").append(cafCodice).toString());
        righe.addElement(new StringBuffer("Codice fiscale professionista     : ").append(codiceProfessionista).toString());
        return righe;
    }

    /***************************************************************************
     * Restituisce sempre una descrizione vuota.
     * 
     * @return stringa vuota.
     */
    private String leggiDescrizioniRes(String chiave, String tabella) {
        String descrizione = "";
        return descrizione;
    }

    /***************************************************************************
     * Decodifica un codice diagnostico tramite il DiaDecoder del percorso indicato.
     * 
     * @return la descrizione del codice, vuota in caso di errore.
     */
    private String leggiDiagn(String percorso, String codice) {
        String descrizione = "";
        try {
            // The decoder instance is stored in DD on every call, replacing any earlier one.
            DD = DiaDecoder.getInstance(percorso);
            // On any exception the error is printed and the empty description is returned, so
            // callers cannot tell a failed lookup from an empty one.
            descrizione = DD.decodificaDiagnostico(codice).trim().toString();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Exception lettura decoder: " + e.getMessage());
            e.printStackTrace();
        }
        return descrizione;
    }

    /***************************************************************************
     * Legge dal file dei quadri le righe corrispondenti alla chiave indicata e le immette in tabellaQuadri.
     * 
     **************************************************************************/
    private void leggiQuadri(String chiave) {
        // The table is recreated on every call, so a missing or unreadable file leaves it empty
        // rather than holding the previous key's rows.
        tabellaQuadri = new Vector();
        String sezione = "", sezioneBase = "";
        String percorso;
        // Characters 3-4 of the key choose the file, e.g. key "ABC12X" reads "quadri12.txt". Call
        // type "E" looks under "prog" in the root; any other type reads from the root plus a
        // separator. chiave must have at least 5 characters.
        if (tipoChiamata.equals("E"))
            percorso = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + chiave.substring(3, 5) + ".txt";
        else
            percorso = CurrentDirectory.getRoot() + FS + "quadri" + chiave.substring(3, 5) + ".txt";
        if (!(new File(percorso)).exists())
            return;
        try {
            Object o = null;
            BufferedReader r = new BufferedReader(new FileReader(percorso));
            String riga = r.readLine();
            if (riga == null)
                return;
            long nriga = 0;
            String rigaStringa = "", cerca2 = "xxxxxx", cerca = "xxxxxx";
            while (riga != null) {
                // chiave: primi 6 caratteri della riga
                if (riga.substring(0, 6).equals(chiave) || riga.substring(0, 6).equals(cerca) || riga.substring(0, 6).equals(cerca2)) {
                    nriga++;
                    rigaStringa = riga.substring(6).trim();
                    tabellaQuadri.addElement(rigaStringa);
                }
                riga = r.readLine();
            }
            r.close();
            return;
        } // fine try
        catch (Throwable t) {}
    }

    /***************************************************************************
     * Compone l'elenco dei quadri compilati, su righe di al massimo 64 caratteri.
     * 
     **************************************************************************/
    private String quadriUni(String chiave, String valoreAttuale) {
        String valoreTecnico = "";
        String quadri = "";
        Vector righe = new Vector();
        righe.removeAllElements();
        // With an empty technical value, the only line is "non esistono quadri compilati". Longer
        // values are split into 64-character lines.
        if (!valoreTecnico.equals("")) {
            if (valoreTecnico.trim().length() > 64) {
                // suddivide la stringa in righe di 64 caratteri
                righe = contaCaratteri(valoreTecnico.trim(), 64);
            } else
                righe.addElement(valoreTecnico);
        } else
            righe.addElement("non esistono quadri compilati");
        // The first line carries the "Quadri compilati  : " prefix. Continuation lines are
        // indented with 20 spaces to align under it, and each line ends with "\n".
        for (int i = 0; i < righe.size(); i++)
            if (i == 0)
                quadri = quadri.concat("Quadri compilati  : ").concat(righe.elementAt(i).toString()).concat("\n");
            else
                quadri = quadri.concat("                    ").concat(righe.elementAt(i).toString()).concat("\n");
        return quadri;
    }

    /**
     * Inizializza l'attributo asterisco.
     * 
     * @param w
     *            valore da assegnare all'attributo asterisco.
     */
    private void setAster(boolean w) {
        asterisco = w;
    }

    /**
     * Imposta il tipo Unico.
     * 
     * @param voinTabelle
     *            tipo Unico.
     */
    public void setDatiContUnico(String voinTabelle) {
        tipoUnico = voinTabelle;
    }

    /*******
     * Imposta il record P.
     * 
     * @param vrecP: dato passato come parametro.
     **********/
    public void setRecordP(String vrecP) {
        recordP = vrecP;
    } // fine metodo setRecordP

    /*******
     * Imposta il record R.
     * 
     * @param vrecR: dato passato come parametro.
     **********/
    public void setRecordR_Q(String vrecR) {
        recordR_Q = vrecR;
    } // fine metodo setRecordR_Q

    /*******
     * Imposta il tipo chiamata.
     * 
     * @param vtc: dato passato come parametro.
     **********/
    public void setTipoChiamata(String vtc) {
        tipoChiamata = vtc;
    } // fine metodo setTipoChiamata
}

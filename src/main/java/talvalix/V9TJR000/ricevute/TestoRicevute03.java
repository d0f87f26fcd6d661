/*
 * Turns a fixed-width receipt file, one record per line with its type letter at index 17 ('P'
 * header, 'R' accepted, 'Q' rejected, 'Z' end), into marked-up printable text. scriviFile stores
 * the mode and file names and resets the counters. Only when leggiPrimoRecord returns 0 does it
 * dispatch: "RF" writes the file receipt with its rejected-record list, modes starting with "RE"
 * write the document list, and "RR" writes the receipt, the single receipts and the list, in that
 * order, into one output. Every writer shares the raf field: under "RR" scriviRicevuteEdElenco
 * opens it once and each step appends, while in the other modes each step opens and closes it
 * itself. Results are 0 on success, 1 mainly for a missing or unaccepted input, and 2 for I/O or
 * parsing failures.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2003.BaseTelem;
import finanze.IDTE.generale2003.DiaDecoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * Uses the inherited setTestataGenerale, getTestataGenerale, getModello, getSubHeader,
 * allineaImporto and controllaVersione. The text it writes marks emphasis with "~2"/"~1" pairs,
 * separates sections with "@&" lines and separates receipts with form feeds.
 */
public class TestoRicevute03 extends Ricevuta03 {
    /**
     * Mode stored by scriviFile: "RF", "RE", "RE1", "RE2" or "RR". A value matched by none of
     * scriviFile's branches passes the first-record check but writes nothing.
     */
    private String tipoFunzione = "";
    private String nomeFileIn = "";
    private String nomeFileOut = "";
    private String Nomedelfile = "";
    /**
     * Raw six-character count text kept by getDocNOK and getDocOK, printed trimmed and aligned in
     * the document-list header.
     */
    private String docNOK_S = "";
    private String docOK_S = "";
    /**
     * Both totals are reset by scriviRicevutaFile on each run, and totaleRighe grows by 5 there
     * when a rejected list follows.
     */
    private int totalePagine = 0;
    private int totaleRighe = 0;
    private static String FS = File.separator;
    /**
     * Output writer shared by every writing method. Under "RR" it belongs to
     * scriviRicevuteEdElenco, and a new FileWriter on nomeFileOut would truncate what the earlier
     * steps wrote.
     */
    private java.io.BufferedWriter raf;
    /**
     * Fresh counters for each scriviFile call. They are handed to each single receipt and read
     * back by controlloRicevute for the closing summary.
     */
    private ContatoriRicevute cr = null;
    /**
     * When false, the rejected list in scriviRicevutaFile gets a title naming the file; when true,
     * only two blank lines come before it.
     */
    private boolean flagTestata = false;
    /**
     * getHeader and getPagine clear and refill these same objects and return them, so a result a
     * caller already holds changes on the next call. Entries line up by index, with one page value
     * per header entry.
     */
    private java.util.Vector VHeader = new java.util.Vector();
    private java.util.Vector VPagine = new java.util.Vector();
    /**
     * Fixed values reported by getPrintPage and getPrintLine.
     */
    private static boolean printPage = true;
    private static boolean printLine = false;
    /**
     * One instance reused for every rejected record in CreaStringa2. Each call loads the new
     * record before reading its irregularities.
     */
    private DatiRicevuta03 DR = new DatiRicevuta03();
    /**
     * Decoder obtained by the latest leggiDiagn call.
     */
    private DiaDecoder DD = null;
    /**
     * Two Booleans built from the OP_RIC option by scriviRicevuteEdElenco and passed to each
     * single receipt. It stays empty when the option has an unrecognized value.
     */
    private java.util.Vector VOpzioni = new java.util.Vector();

    /**
     * Splits den into two parts for a column len wide. It drops trailing words until what is left
     * fits, so the first part ends before a space and the second part is everything after that
     * space. For "ALFA BETA GAMMA" and len 10, the last space is at 9, giving "ALFA BETA" and
     * "GAMMA". If the shrinking text runs out of spaces while still too long, den is cut hard at
     * len instead. The second part is not limited in length. A den no longer than len yields an
     * empty Vector.
     */
    private java.util.Vector aggiustaDenom(String den, int len) {
        java.util.Vector vDen = new java.util.Vector();
        int index = 0;
        int flagFine = 0;
        String appDenom = "";

        if (den.length() > len) {
            appDenom = den;

            while ((appDenom.length() > len) && (flagFine == 0)) {
                index = appDenom.lastIndexOf(" ");

                if (index == -1) {
                    vDen.addElement(den.substring(0, len));
                    vDen.addElement(den.substring(len));
                    flagFine = 1;
                } else {
                    appDenom = appDenom.substring(0, index);
                }
            }

            // Reached when appDenom fits; index still holds the space where it was last cut, so
            // index + 1 starts the remainder within den.
            if (flagFine == 0) {
                vDen.addElement(appDenom);
                vDen.addElement(den.substring(index + 1));
            }
        }

        return vDen;
    }

    /**
     * Breaks a text longer than 80 characters once: at the last space within the first 80,
     * dropping that space, or hard at 80 when there is none. The second part goes on a new line
     * indented by one space and may itself exceed 80. Example: a 100-character text whose last
     * early space is at 74 gives characters 0-73, then a newline and a space, then characters
     * 75-99.
     */
    private String contaCaratteri(String riga) {
        String spazio = " ";
        String testo = "";

        if (riga.length() > 80) {
            int indice = 0;
            int indice1 = 0;
            String primi = riga.substring(0, 80);
            indice = primi.lastIndexOf(spazio);

            if (indice == -1) {
                indice1 = 1;
                indice = 80;
            }

            String s1 = riga.substring(0, indice);

            if (indice1 == 0) {
                indice++;
            }

            String s2 = riga.substring(indice);
            testo = s1 + "\n " + s2;
        } else {
            testo = riga;
        }

        return testo;
    }

    /**
     * Trims s, then removes every carriage return and line feed left anywhere in it, so an option
     * value read from a file compares exactly against "1", "2" or "3".
     */
    private String controllaCaratteriFinali(String s) {
        String s1 = "";
        s = s.trim();

        int i = s.length();

        for (int j = 0; j < i; j++) {
            if (s.substring(j, j + 1).equals("\r") || s.substring(j, j + 1).equals("\n")) {
                ;
            } else {
                s1 = s1 + s.substring(j, j + 1);
            }
        }

        return s1;
    }

    /**
     * Removes every double quote and parenthesis from den and keeps all other characters in order,
     * so "ROSSI (SRL)" becomes "ROSSI SRL". Names pass through it before they are printed.
     */
    private String controllaStringa(String den) {
        String ret_den = "";

        int lun = den.length();
        char ciar1 = '"';
        char ciar2 = '(';
        char ciar3 = ')';

        char ciar;

        ret_den = "";

        for (int i = 0; i < lun; i++) {
            ciar = den.charAt(i);

            if ((ciar == ciar1) || (ciar == ciar2) || (ciar == ciar3)) {
                ;
            } else {
                ret_den = ret_den + den.substring(i, i + 1);
            }
        }

        return ret_den;
    }

    /**
     * Builds the closing warning written after the single receipts. It returns "" when no receipt
     * counted as in error, and the caller then writes nothing. The wording follows the counts: 1
     * selected and 1 in error gives the singular; 5 selected and 2 in error gives "alcune"; 3
     * selected and 3 in error gives the plural.
     */
    private String controlloRicevute() {
        String testo = "";

        if (cr.getRicevuteErrate() > 0) {
            String j2 = "la  ricevuta  selezionata  ";

            if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()) {
                j2 = "alcune ricevute selezionate ";
            }

            if ((cr.getRicevuteSelezionate() > 1) &&
                    (cr.getRicevuteErrate() == cr.getRicevuteSelezionate())) {
                j2 = "le  ricevute  selezionate  ";
            }

            String j = "\n                              ATTENZIONE !\n\n Non  è stato " +
                "possibile produrre  " + j2 + "in quanto\n la versione " +
                " dell'applicazione utilizzata non  è l'ultima disponibile.\n E'  " +
                "necessario  effettuare  l'aggiornamento  del  software  relativo\n " +
                "all'applicazione  \"Servizio telematico\".\n\n";
            String j1 = "                    Totale ricevute selezionate   : " +
                cr.getRicevuteSelezionate() +
                "\n\n                    Totale ricevute stampate      : " +
                cr.getRicevuteStampate() +
                "\n\n                    Totale ricevute non elaborate : " +
                cr.getRicevuteErrate();
            testo = j + j1;
        }

        return testo;
    }

    /**
     * Builds the block for one rejected ('Q') record in the file receipt's rejected list. It holds
     * the record range from columns 18-27 and 80-89, the tax code and name, a bank or post-office
     * protocol for identification types 2 and 3, and then the rejection reasons taken from DR.
     */
    private String CreaStringa2(String source) {
        StringBuffer testo = new StringBuffer();
        String RigaDeiDatiDaVisualizzare = "";
        String Progressivo = "";
        String Progressivo1 = "";
        String CodiceFiscale = "";
        String[] ss = new String[8];

        // BaseTelem.currentSystem is a static value shared with leggiDiagn; both set it to 4
        // before decoding.
        BaseTelem.currentSystem = 4;

        // Must come before the getDatoVettore call below, which reads the irregularities of the
        // record loaded here.
        DR.setRecordR_Q(source);
        DR.setTipoChiamata("E");

        Progressivo = source.substring(18, 27);
        Progressivo1 = source.substring(80, 89);
        CodiceFiscale = source.substring(38, 54);

        String TipoCodFiscale = source.substring(54, 79).trim();

        String Denom = source.substring(246, 306);

        String testoProt = "";

        String denom = "";
        String cfDenom = "";

        if (!CodiceFiscale.trim().equals("")) {
            String s1 = CodiceFiscale;
            cfDenom = Denom;

            // A 16-character tax code marks a person: the first 24 columns of the 60-column name
            // field print as surname and the rest as given name, joined by one space. Any other
            // code prints the whole field, trimmed, as a company name.
            if (CodiceFiscale.trim().length() == 16) {
                denom = "Cognome e nome : ";
                cfDenom = Denom.substring(0, 24).trim() + " " +
                    Denom.substring(24).trim();
            } else {
                denom = "Denominazione  : ";
                cfDenom = Denom.trim();
            }

            cfDenom = controllaStringa(cfDenom);
        }

        String dataRic = "";
        String protRic = "";

        // Column 54 holds the identification type; types 2 and 3 read the protocol from different
        // widths, 55-80 and 55-73.
        if (source.substring(54, 55).trim().equals("1")) {
            if (!source.substring(66, 74).trim().equals("") ||
                    !source.substring(66, 74).trim().equals("00000000")) {
                dataRic = source.substring(66, 68) + "/" +
                    source.substring(68, 70) + "/" + source.substring(70, 74);
            }
        } else if (source.substring(54, 55).trim().equals("2")) {
            if (!source.substring(68, 76).trim().equals("") ||
                    !source.substring(68, 76).trim().equals("00000000")) {
                dataRic = source.substring(68, 70) + "/" +
                    source.substring(70, 72) + "/" + source.substring(72, 76);
            }

            if (!source.substring(55, 80).trim().equals("")) {
                protRic = source.substring(55, 80).trim();
            }
        } else if (source.substring(54, 55).trim().equals("3")) {
            if (!source.substring(65, 73).trim().equals("") ||
                    !source.substring(65, 73).trim().equals("00000000")) {
                dataRic = source.substring(65, 67) + "/" +
                    source.substring(67, 69) + "/" + source.substring(69, 73);
            }

            if (!source.substring(55, 73).trim().equals("")) {
                protRic = source.substring(55, 73).trim();
            }
        }

        if (!dataRic.trim().equals("")) {
            String data = "data : " + dataRic;
        }

        testo.append("\n\n~2" + "Record da " + Progressivo + "  a  " +
            Progressivo1 + "     Codice fiscale " + CodiceFiscale);
        testo.append("\n" + denom + cfDenom);

        testoProt = "";

        // Only types 2 and 3 get a protocol line; type 1 records show none.
        if (source.substring(54, 55).trim().equals("2") ||
                source.substring(54, 55).trim().equals("3")) {
            testoProt = "Protocollo attribuito da banca o posta : ";
            testo.append("\n" + testoProt + protRic);
        }

        // The first reason is appended right after this heading on the same line, and each reason
        // ends with its own newline.
        testo.append("\n\n~1Motivi di scarto :");

        Vector irreg = DR.getDatoVettore("IRREG_RICFILE");

        if (irreg.size() > 0) {
            // A first element equal to "ERRORE" replaces the whole list with one "non
            // decodificabile" line. An empty Vector leaves the heading with no reasons.
            if (!((String) irreg.elementAt(0)).trim().equals("ERRORE")) {
                for (int ir = 0; ir < irreg.size(); ir++) {
                    testo.append(((String) irreg.elementAt(ir)).trim() + "\n");
                }
            } else {
                testo.append("non decodificabile \n");
            }
        }

        RigaDeiDatiDaVisualizzare = testo.toString();

        return RigaDeiDatiDaVisualizzare;
    }

    /**
     * Builds the file receipt for a 'P' first record: banner, model, protocol from columns 0-17,
     * transmission date and time, counts, the checks statement, production date and the technical
     * notes. setTestataGenerale runs on this record before getModello is called.
     */
    private String CreaStringaRicFile(String source) {
        String TestoFinale = null;
        StringBuffer Testo = new StringBuffer();
        String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
        String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";
        String TitoloSezione2 = "~2DICHIARAZIONI TOTALI~1      ";
        String TitoloSezione3 = "~2              ACCOLTE~1     ";
        String TitoloSezione4 = "~2              SCARTATE~1    ";
        String TitoloSezione5 = "~2              CONGIUNTE~1   ";

        String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";

        String Protocollo = source.substring(0, 17);
        setTestataGenerale(source);

        Testo.append(getTestataRF(source) + "\n");

        // For models whose code starts with DEF or DEP, the model name is printed without the
        // "MODELLO DI DICHIARAZIONE" label.
        if (source.substring(27, 30).startsWith("DEF") ||
                source.substring(27, 30).startsWith("DEP")) {
            Testo.append(getModello() + "\n\n");
        } else {
            Testo.append(TitoloModello + getModello() + "\n\n");
        }

        Testo.append(TitoloSezione0 + Protocollo + "\n\n");

        int Tot3;
        int i;

        String TotParziale = source.substring(341, 347).trim();
        // The accepted count (341-347) and the rejected count (347-353) must be numeric. A blank
        // or non-digit field makes Integer.valueOf throw NumberFormatException, which
        // scriviRicevutaFile catches and turns into 2.
        Integer Tot1 = Integer.valueOf(TotParziale);
        Integer Tot2 = new Integer(0);
        Integer Tot4 = new Integer(0);

        String Scartati = source.substring(347, 353).trim();
        Integer TotScarti = Integer.valueOf(Scartati);

        String ScartatiLiq = source.substring(353, 359).trim();

        if (!ScartatiLiq.trim().equals("")) {
            Tot4 = Integer.valueOf(ScartatiLiq);
        }

        // The declared total is accepted plus rejected, so 40 accepted and 3 rejected print 43.
        Tot3 = Tot1.intValue() + TotScarti.intValue();
        i = TotScarti.intValue() - Tot4.intValue();

        if (!source.substring(359, 365).trim().equals("") &&
                !source.substring(359, 365).trim().equals("0") &&
                !source.substring(359, 365).trim().equals("000000")) {
            Tot2 = Integer.valueOf(source.substring(359, 365).trim());
        }

        // The transmission timestamp holds the year at 38-42, month at 42-44, day at 44-46, hour
        // at 46-48 and minutes at 48-50. It is reordered to dd/mm/yyyy and hh:mm, and the seconds
        // at 50-52 are not shown.
        String giorno = source.substring(44, 46);
        String mese = source.substring(42, 44);
        String anno = source.substring(38, 42);
        String data = giorno + "/" + mese + "/" + anno;
        String ora = source.substring(46, 48);
        String minuti = source.substring(48, 50);
        String secondi = source.substring(50, 52);
        String ore = ora + ":" + minuti;
        // The production date sits at columns 52-60 as year, month and day and is printed as
        // dd/mm/yyyy.
        String ggp = source.substring(58, 60);
        String mmp = source.substring(56, 58);
        String aap = source.substring(52, 56);
        String datap = ggp + "/" + mmp + "/" + aap;
        String versione = "";

        // The receipt version at 460-462 is appended only when present.
        if (!source.substring(460, 462).trim().equals("")) {
            versione = "   versione n. " + source.substring(460, 462).trim();
        }

        Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n\n");
        Testo.append(TitoloSezione2 + allineaImporto(String.valueOf(Tot3), 6) +
            "\n");
        Testo.append(TitoloSezione3 + allineaImporto(TotParziale, 6) + "\n");

        Testo.append(TitoloSezione4 + allineaImporto(Scartati, 6) + "\n");

        // Only model 730 gets the joined-returns line, printed straight from columns 359-365.
        if (source.substring(27, 30).toUpperCase().equals("730")) {
            Testo.append(TitoloSezione5 +
                allineaImporto(source.substring(359, 365), 6) + "\n");
        }

        Testo.append(
            "\nSono stati eseguiti i controlli previsti dalle specifiche tecniche per la\n");
        Testo.append("trasmissione telematica delle dichiarazioni.\n");

        String TitoloSezione7 = "\n~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO PRODOTTA IL ";
        Testo.append(TitoloSezione7 + datap + versione + "~1");
        Testo.append(getSezioneNote(source));
        TestoFinale = Testo.toString();

        return TestoFinale;
    }

    /**
     * Builds the receipt for a whole file that was rejected. It is used when the first record is
     * not 'P', and since leggiPrimoRecord lets only 'P' or 'Z' through, that means a 'Z' record.
     * It shares the banner, model, protocol and date layout with CreaStringaRicFile but prints the
     * rejection reason instead of counts.
     */
    private String creaStringaScarti(String source) {
        String TestoFinale = null;
        StringBuffer Testo = new StringBuffer();
        String TitoloSezione0 = "~2INVIO PROTOCOLLO  N.~1 ";
        String TitoloSezione1 = "~2DATA DI TRASMISSIONE~1 ";

        String TitoloModello = "~2MODELLO DI DICHIARAZIONE~1  ";

        String Protocollo = source.substring(0, 17);
        setTestataGenerale(source);

        Testo.append(getTestataRF(source) + "\n");

        if (source.substring(27, 30).startsWith("DEF") ||
                source.substring(27, 30).startsWith("DEP")) {
            Testo.append(getModello() + "\n\n");
        } else {
            Testo.append(TitoloModello + getModello() + "\n\n");
        }

        Testo.append(TitoloSezione0 + Protocollo + "\n\n");

        String giorno = source.substring(44, 46);
        String mese = source.substring(42, 44);
        String anno = source.substring(38, 42);
        String data = giorno + "/" + mese + "/" + anno;
        String ora = source.substring(46, 48);
        String minuti = source.substring(48, 50);
        String secondi = source.substring(50, 52);
        String ore = ora + ":" + minuti;
        Testo.append(TitoloSezione1 + data + "   ore " + ore + "\n");

        String Frase = "\n~2Dai controlli eseguiti il file e' stato SCARTATO per il seguente motivo :";
        String scarto = "";

        // A diagnostic block at 653-759 is decoded with the supply code at 27-32, and an empty
        // decode shows the fixed "ERRORE NON DECODIFICATO.". Without that block, the plain-text
        // reason at 365-445 is printed with a full stop added.
        if (!source.substring(653, 759).trim().equals("")) {
            scarto = leggiDiagn(source.substring(27, 32),
                    source.substring(653, 759));

            if (scarto.trim().equals("")) {
                scarto = "ERRORE NON DECODIFICATO.";
            } else {
                scarto = scarto + "";
            }

            Testo.append(Frase + "\n" + scarto + "~1");
        } else {
            scarto = source.substring(365, 445).trim();
            Testo.append(Frase + "\n" + scarto + ".~1");
        }

        String ggp = source.substring(58, 60);
        String mmp = source.substring(56, 58);
        String aap = source.substring(52, 56);
        String datap = ggp + "/" + mmp + "/" + aap;
        String versione = "";

        if (!source.substring(460, 462).trim().equals("")) {
            versione = "   versione n. " + source.substring(460, 462).trim();
        }

        String TitoloSezione7 = "\n\n~2DATA DI PRODUZIONE DELLA RICEVUTA~1       ";
        Testo.append(TitoloSezione7 + datap + versione);
        Testo.append(getSezioneNote(source) + "\n");
        TestoFinale = Testo.toString();

        return TestoFinale;
    }

    /**
     * Parses the rejected count at 347-353 and keeps its raw text in docNOK_S for the list header.
     * Integer.valueOf gets the field untrimmed, so any space in it throws NumberFormatException;
     * "000012" gives 12.
     */
    public Integer getDocNOK(String recordP) {
        Integer docNOK = new Integer(0);
        docNOK_S = recordP.substring(347, 353);
        docNOK = Integer.valueOf(recordP.substring(347, 353));

        return docNOK;
    }

    /**
     * Parses the accepted count at 341-347 in the same way and keeps its raw text in docOK_S.
     */
    public Integer getDocOK(String recordP) {
        Integer docOK = new Integer(0);
        docOK_S = recordP.substring(341, 347);
        docOK = Integer.valueOf(recordP.substring(341, 347));

        return docOK;
    }

    /**
     * Returns the headers repeated on continuation pages for a mode: the rejected-list title for
     * "RF", two sub-headers from getSubHeader for "RI", and the document-list column titles for
     * "RE". "RR" gets all four, in that order. The argument shadows the field, and a failure is
     * printed and leaves whatever entries were added so far.
     */
    public java.util.Vector getHeader(String tipoFunzione) {
        java.util.Vector headerRI = new java.util.Vector();
        String header = "";

        try {
            VHeader.removeAllElements();

            if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")) {
                header = "\n" +
                    "                  ~2ELENCO DELLE DICHIARAZIONI SCARTATE (segue)~1" +
                    "\n";
                VHeader.addElement(header);
            }

            if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")) {
                headerRI = getSubHeader();
                VHeader.addElement(headerRI.elementAt(0));
                VHeader.addElement(headerRI.elementAt(1));
            }

            if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) {
                header = "\n" +
                    "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1" +
                    "\n\n";
                header = header +
                    "~2Esito    Protocollo   Codice fiscale           Denominazione~1" +
                    "\n";
                header = header + "          ~2documenti~1";
                VHeader.addElement(header);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return VHeader;
    }

    /**
     * Adds one Integer 2 for each entry that getHeader adds for the same mode, so the two Vectors
     * line up index by index; "RR" gives four entries.
     */
    public java.util.Vector getPagine(String tipoFunzione) {
        try {
            VPagine.removeAllElements();

            if (tipoFunzione.equals("RF") || tipoFunzione.equals("RR")) {
                VPagine.addElement(new Integer(2));
            }

            if (tipoFunzione.equals("RI") || tipoFunzione.equals("RR")) {
                VPagine.addElement(new Integer(2));
                VPagine.addElement(new Integer(2));
            }

            if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) {
                VPagine.addElement(new Integer(2));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return VPagine;
    }

    /**
     * Returns the inherited general header, which the writing methods refresh through
     * setTestataGenerale as they read records.
     */
    public java.util.Vector getPrintHeader() {
        return getTestataGenerale();
    }

    public boolean getPrintLine() {
        return printLine;
    }

    public boolean getPrintPage() {
        return printPage;
    }

    /**
     * Builds the technical-notes box, framed by dashed lines, that closes each file receipt: legal
     * statement, supply number when the file is one of several, sender, delegate, file name and
     * user identifier. The first record supplies each value from fixed columns: user tax code
     * 63-79 and name 82-142, delegate type 142-145, delegate tax code 145-161 and delegate name
     * 164-224.
     */
    private String getSezioneNote(String source) {
        String TestoFinale = null;
        StringBuffer Testo = new StringBuffer();
        String rigaTratt = "\n\n" +
            "---------------------------------------------------------------------------------------";
        Testo.append(rigaTratt + "\n");
        String testataNote = "                                   " +
            "~2NOTE TECNICHE~1" + "\n\n";
        String variab1 = "";

        String CodiceFiscaleUtente = source.substring(63, 79);
        String TipoCodFiscUtente = source.substring(60, 63);
        String DenomUtente = source.substring(82, 142);

        String TipoCodFiscDelegatoServiziInternet = source.substring(79, 82);
        String CFDelegato = source.substring(145, 161);
        String DenomDelegato = source.substring(164, 224);
        String TipoCodFiscDelegato = source.substring(161, 164);
        String TipoDelegato = source.substring(142, 145);
        Testo.append(testataNote);
        Testo.append(
            "Attestazione ai sensi dell'art.9, comma 3, del decreto dirigenziale del 31/7/1998\ne successive modificazioni." +
            "\n\n");

        // The sender block further down appears when the delegate type is F30 or a delegate tax
        // code is present.
        if (TipoDelegato.equals("F30") || !CFDelegato.trim().equals("")) {
            variab1 = "Invio effettuato da : ";
        }

        String test = "";

        if (!source.substring(145, 161).trim().equals("") &&
                !source.substring(145, 161).trim()
                      .equals(CodiceFiscaleUtente.trim())) {
            test = source.substring(145, 161).trim();
        }

        String denom = "";

        // Same rule as in CreaStringa2: a 16-character tax code splits the 60-column name after 24
        // columns into surname and given name.
        if (!DenomUtente.equals("")) {
            if (CodiceFiscaleUtente.trim().length() == 16) {
                denom = "  cognome e nome : ";
                DenomUtente = DenomUtente.substring(0, 24).trim() + " " +
                    DenomUtente.substring(24).trim();
            } else {
                denom = "  denominazione  : ";
                DenomUtente = DenomUtente.trim();
            }

            DenomUtente = controllaStringa(DenomUtente);
        }

        Integer progrFornitura = null;
        Integer numSupporti = null;

        // "00010001" means supply 1 of 1, which is not shown. The check covers the same columns
        // 445-453 from which both numbers are read.
        if (!source.substring(445, 453).trim().equals("") &&
                !source.substring(445, 453).trim().equals("00000000") &&
                !source.substring(445, 453).trim().equals("00010001")) {
            // Columns 445-449 give this supply's number and 449-453 the declared total, so
            // "00020003" prints supply 2 of 3.
            progrFornitura = Integer.valueOf(source.substring(445, 449));
            numSupporti = Integer.valueOf(source.substring(449, 453));
            Testo.append("Il file e' relativo alla fornitura n. " +
                progrFornitura.intValue() + " delle " +
                numSupporti.intValue() + " totali dichiarate.\n\n");
        }

        Testo.append("Responsabile della trasmissione:\n   " + denom +
            DenomUtente + "\n");
        Testo.append("     codice fiscale : " + CodiceFiscaleUtente);
        Testo.append("\n\n");

        if (!CFDelegato.trim().equals("")) {
            if (CFDelegato.trim().length() == 16) {
                denom = "  cognome e nome : ";
                DenomDelegato = DenomDelegato.substring(0, 24).trim() + " " +
                    DenomDelegato.substring(24).trim();
            } else {
                denom = "  denominazione  : ";
                DenomDelegato = DenomDelegato.trim();
            }

            DenomDelegato = controllaStringa(DenomDelegato);
        }

        if (!variab1.equals("")) {
            Testo.append(variab1 + "\n   " + denom + DenomDelegato + "\n");
            Testo.append("     codice fiscale : " + CFDelegato);
            Testo.append("\n\n");
        }

        // The file name comes from the 50 columns 523-573 and the user identifier from the 100
        // columns 232-332.
        String nomeFile = source.substring(523, 573).trim();
        String idDichiarazione = source.substring(232, 332).trim();
        String riga = "";

        if (!nomeFile.equals("")) {
            Testo.append("Nome del file: " + nomeFile + "\n");
        }

        // An identifier over 80 characters is wrapped once by contaCaratteri. One over 30
        // characters starts on its own line under the label instead of after it.
        if (idDichiarazione.trim().length() > 80) {
            riga = contaCaratteri(idDichiarazione.trim());
        } else {
            riga = idDichiarazione.trim();
        }

        if (!riga.trim().equals("")) {
            if (idDichiarazione.trim().length() > 30) {
                Testo.append("\nIdentificativo del file attribuito dall'utente: \n " +
                    riga + "\n");
            } else {
                Testo.append("\nIdentificativo del file attribuito dall'utente: " +
                    riga + "\n");
            }
        }

        Testo.append(rigaTratt);
        TestoFinale = Testo.toString();

        return TestoFinale;
    }

    /**
     * Returns the banner that opens each file receipt. A "1" at column 467 replaces the legal
     * receipt title with the notice that the transmission is experimental and not valid.
     */
    private String getTestataRF(String source) {
        String testata = "";
        String testata2 = "\n\n" +
            "              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
        String testata3 = "";

        if (source.substring(467, 468).equals("1")) {
            testata3 =
                "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1" +
                "\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1" +
                "\n";
        } else {
            testata3 =
                "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
        }

        testata = testata2 + testata3;

        return testata;
    }

    /**
     * Reads options.cfg from the working directory and returns the text after the first space of
     * the last line containing "OP_RIC:", cleaned by controllaCaratteriFinali; "OP_RIC: 2" gives
     * "2". A matching line with no space returns the whole line. A missing file or no matching
     * line gives "", and a read error keeps whatever was found before it.
     */
    private String leggi_opzioni() {
        String stampa_ricevuta = "";
        File file2;

        file2 = new File("options.cfg");

        if (file2.exists()) {
            try {
                RandomAccessFile randomaccessfile2 = new RandomAccessFile("options.cfg",
                        "r");
                String s1 = null;

                while ((s1 = randomaccessfile2.readLine()) != null) {
                    if (s1.indexOf("OP_RIC:") != -1) {
                        int j3 = s1.indexOf(" ");
                        stampa_ricevuta = s1.substring(j3 + 1);
                        stampa_ricevuta = controllaCaratteriFinali(stampa_ricevuta);
                    }
                }

                randomaccessfile2.close();
            } catch (java.io.IOException e) {
                ;
            }
        }

        return stampa_ricevuta;
    }

    /**
     * Decodes a diagnostic block with the decoder for the given supply code, under the same static
     * system value as CreaStringa2. Any exception is printed and gives "", which creaStringaScarti
     * reports as not decoded.
     */
    private String leggiDiagn(String codFornitura, String recordDiagn) {
        BaseTelem.currentSystem = 4;

        String descr = "";

        try {
            DD = DiaDecoder.getInstance(codFornitura);
            descr = DD.decodificaDiagnostico(recordDiagn).trim();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Exception : " + e.getMessage());
            e.printStackTrace();
        }

        return descr;
    }

    /**
     * Writes the document list. Each 'P' record gets a header with protocol, file name, document
     * type and counts, and each 'R' or 'Q' record picked by the mode gets one row: "RE" and "RR"
     * take both, "RE1" only accepted, "RE2" only rejected. Returns 0 at end of file, at a 'Z'
     * record or at a line under 2 characters, and 1 if the input is missing. A line of 2 to 17
     * characters or a non-numeric count raises a RuntimeException, which gives 2.
     */
    private int leggiFilePerElenco() throws IOException {
        String riga = "";
        String protFile = "";
        java.util.Vector vDenom = new java.util.Vector();

        java.io.BufferedReader in = null;
        int ritorno = 0;

        boolean esci = false;
        File f = new File(nomeFileIn);
        StringBuffer sb = new StringBuffer(50000);

        // Under "RR" the caller has already opened raf and earlier steps wrote into it, so a new
        // writer here would truncate their output.
        if (!tipoFunzione.equals("RR")) {
            raf = new java.io.BufferedWriter(new java.io.FileWriter(nomeFileOut));
        }

        try {
            in = new java.io.BufferedReader(new java.io.FileReader(nomeFileIn));
        } catch (java.io.FileNotFoundException e) {
            ritorno = 1;
            // in is still null here, so it is closed only when it was opened.
            if (in != null) {
                in.close();
            }
            raf.close();

            return ritorno;
        }

        try {
            String s = in.readLine();

            while (s != null) {
                if (s.length() < 2) {
                    System.out.println("lunghezza errata");
                    esci = true;
                    in.close();
                    raf.close();

                    return ritorno;
                }

                // A 'Z' record ends the list, and nothing after it is read.
                if (s.substring(17, 18).equals("Z")) {
                    esci = true;
                }

                if (esci) {
                    in.close();
                    raf.close();

                    return ritorno;
                }

                //se il tipo record (colonna 17) e' 'P' scrive la testata
                if (s.substring(17, 18).equals("P")) {
                    protFile = s.substring(0, 17);

                    String modDich = "";

                    try {
                        //Verifica che l'anno del modello sia numerico
                        long anno = trasformaStringa(s.substring(30, 32).trim());
                        modDich = s.substring(27, 30) + "/" +
                            s.substring(30, 32);

                        // Known codes get a full name with "20" put before the two-digit year at
                        // 30-32, so UNI with year yy gives "Unico/20yy Persone fisiche". Any other
                        // code keeps the "code/yy" form built above, such as "730/yy".
                        if (s.substring(27, 30).toUpperCase().equals("UNI")) {
                            modDich = "Unico/20" + s.substring(30, 32) +
                                " Persone fisiche";
                        } else if (s.substring(27, 30).toUpperCase().equals("U50")) {
                            modDich = "Unico/20" + s.substring(30, 32) +
                                " Societa' di persone ed\nequiparate";
                        } else if (s.substring(27, 30).toUpperCase().equals("U60")) {
                            modDich = "Unico/20" + s.substring(30, 32) +
                                " Societa' di capitali enti\ncommerciali ed equiparati";
                        } else if (s.substring(27, 30).toUpperCase().equals("U61")) {
                            modDich = "Unico/20" + s.substring(30, 32) +
                                " Enti non commerciali ed\nequiparati";
                        } else if (s.substring(27, 30).toUpperCase().equals("77S")) {
                            modDich = "770/20" + s.substring(30, 32) +
                                " Semplificato";
                        } else if (s.substring(27, 30).toUpperCase().equals("770")) {
                            modDich = "770/20" + s.substring(30, 32) +
                                " Ordinario";
                        } else if (s.substring(27, 30).toUpperCase()
                                        .startsWith("SC")) {
                            modDich = "Scelta dell'8 per mille 2003";
                        } else if (s.substring(27, 30).toUpperCase()
                                        .startsWith("ELP")) {
                            modDich = "Emersione progressiva lavoro\nirregolare 2003";
                        } else if (s.substring(27, 30).toUpperCase()
                                        .startsWith("DEF")) {
                            modDich = "Integrazione e definizione per gli anni pregressi,\n                      definizione dei ritardati od omessi versamenti";
                        } else if (s.substring(27, 30).toUpperCase()
                                        .startsWith("DEP")) {
                            modDich = "Integrazione e definizione per gli anni pregressi,\n                      definizione dei ritardati od omessi versamenti";
                        } else if (s.substring(27, 30).toUpperCase()
                                        .startsWith("IVC")) {
                            modDich = "Comunicazione annuale dati IVA";
                        }
                    } catch (NumberFormatException e) {
                        // Reached when the year at 30-32 is not numeric; the raw code and year
                        // from 27-32 are printed instead of a name.
                        modDich = s.substring(27, 32);
                    }

                    String dataTras = s.substring(44, 46) + "/" +
                        s.substring(42, 44) + "/" + s.substring(38, 42);
                    String nomeFile = s.substring(232, 332);
                    String numDichProtocollate = s.substring(341, 347);
                    // Run only for its check. A non-numeric count throws NumberFormatException,
                    // which ends the read with 2.
                    Integer.valueOf(numDichProtocollate);

                    setTestataGenerale(s);

                    if (tipoFunzione.equals("RR")) {
                        // Under "RR" each header starts a new "@&" section after the receipts
                        // written by the earlier steps.
                        scriviNuovaSezione();
                    }

                    nomeFile = s.substring(523, 573).trim();

                    String app_testo = "";

                    if (tipoFunzione.equals("RE") ||
                            tipoFunzione.equals("RR")) {
                        app_testo = "\n" +
                            "                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1" +
                            "\n\n";
                    }

                    if (tipoFunzione.equals("RE1")) {
                        app_testo = "\n" +
                            "                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1" +
                            "\n\n";
                    }

                    if (tipoFunzione.equals("RE2")) {
                        app_testo = "\n" +
                            "                        ~2ELENCO DEI DOCUMENTI SCARTATI~1" +
                            "\n\n";
                    }

                    riga = app_testo;
                    raf.write(riga);
                    riga = "~2PROTOCOLLO DI RICEZIONE : ~1" + protFile;
                    raf.write(riga + "\n");
                    riga = "~2NOME DEL FILE       : ~1" + nomeFile;
                    raf.write(riga + "\n");
                    riga = "~2TIPO DI DOCUMENTO   : ~1" + modDich;
                    raf.write(riga + "\n");
                    // Called for their side effect: they fill docOK_S and docNOK_S, which are
                    // printed on the next lines.
                    getDocOK(s);
                    getDocNOK(s);
                    riga = "~2DOCUMENTI ACQUISITI : ~1" +
                        allineaImporto(docOK_S.trim(), 6);
                    raf.write(riga + "\n");
                    riga = "~2DOCUMENTI SCARTATI  : ~1" +
                        allineaImporto(docNOK_S.trim(), 6);
                    raf.write(riga + "\n" + "\n");
                    riga = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";
                    raf.write(riga + "\n");
                    riga = "          ~2documenti~1";
                    raf.write(riga + "\n");
                }

                int flagOK = 0;

                if ((s.substring(17, 18).equals("R") &&
                        tipoFunzione.equals("RE1"))) {
                    flagOK = 1;
                }

                if ((s.substring(17, 18).equals("R") &&
                        tipoFunzione.equals("RE"))) {
                    flagOK = 1;
                }

                if ((s.substring(17, 18).equals("Q") &&
                        tipoFunzione.equals("RE2"))) {
                    flagOK = 1;
                }

                if ((s.substring(17, 18).equals("Q") &&
                        tipoFunzione.equals("RE"))) {
                    flagOK = 1;
                }

                if ((s.substring(17, 18).equals("R") &&
                        tipoFunzione.equals("RR"))) {
                    flagOK = 1;
                }

                if ((s.substring(17, 18).equals("Q") &&
                        tipoFunzione.equals("RR"))) {
                    flagOK = 1;
                }

                if (flagOK == 1) {
                    String protDoc = " ---- ";
                    String esito = "scartato ";

                    // Accepted rows show the document protocol at 32-38, and rejected rows show "
                    // ---- ", which has the same 6-character width.
                    if (s.substring(17, 18).equals("R")) { //acquisito
                        esito = "acquisito";
                    }

                    if (s.substring(17, 18).equals("R")) {
                        protDoc = s.substring(32, 38);
                    }

                    String codFisc = s.substring(38, 54);
                    String denom = s.substring(246, 306);

                    if (codFisc.trim().length() == 16) {
                        denom = denom.substring(0, 24).trim() + " " +
                            denom.substring(24).trim();
                    } else {
                        denom = denom.trim();
                    }

                    denom = controllaStringa(denom);
                    vDenom.removeAllElements();

                    // Names over 45 characters continue on a second line indented by 40 spaces.
                    // That indent is outcome (9) plus two spaces, protocol (6), five spaces, tax
                    // code (16) and two spaces, so the continuation lines up under the name
                    // column.
                    if (denom.length() > 45) {
                        vDenom = aggiustaDenom(denom, 45);
                    } else {
                        vDenom.addElement(denom);
                    }

                    riga = esito + "  " + protDoc + "     " + codFisc + "  " +
                        vDenom.elementAt(0);
                    raf.write(riga + "\n");

                    if (vDenom.size() > 1) {
                        riga = "                                        " +
                            vDenom.elementAt(1);
                        raf.write(riga + "\n");
                    }
                }

                s = in.readLine();
            }

            in.close();

            // Under "RR" the caller closes raf after this final step.
            if (!tipoFunzione.equals("RR")) {
                raf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ritorno = 2;
            in.close();
            raf.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            ritorno = 2;
            in.close();
            raf.close();
        }

        return ritorno;
    }

    /**
     * Returns 1 when the file is missing or the first record is not 'P' or 'Z', otherwise the
     * controllaVersione result. An empty file or a first line shorter than 18 characters also
     * gives 1.
     */
    public int leggiPrimoRecord(String f) {
        java.io.BufferedReader in = null;
        int ritorno = 0;

        try {
            in = new java.io.BufferedReader(new java.io.FileReader(f));
        } catch (java.io.FileNotFoundException e) {
            ritorno = 1;

            return ritorno;
        }

        try {
            String s = in.readLine();

            if ((s != null) && (s.length() >= 18) &&
                    (s.substring(17, 18).equals("P") ||
                    s.substring(17, 18).equals("Z"))) {
                // The inherited controllaVersione decides whether the file's version is accepted.
                // A non-zero value makes scriviFile return before any output file is created.
                ritorno = controllaVersione(s);
            } else {
                ritorno = 1;
            }

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            ritorno = 2;
        }

        return ritorno;
    }

    /**
     * Wraps leggiFilePerElenco so that an IOException it throws, such as failing to create the
     * output file, becomes result 2.
     */
    private int scriviElencoRicevute() {
        int ritorno = 0;

        try {
            ritorno = leggiFilePerElenco();
        } catch (IOException e) {
            ritorno = 2;
        }

        return ritorno;
    }

    /**
     * Stores the mode and paths in the fields that the writing methods read, resets the counters,
     * and checks the first record before any output is created. Modes starting with "RE" write the
     * list, "RF" the file receipt, and "RR" all three. "RR" does not start with "RE", so at most
     * one branch runs.
     */
    public int scriviFile(String tipoFunz, String fileIn, String fileOut) {
        int ritorno = 0;

        tipoFunzione = tipoFunz;
        nomeFileIn = fileIn;
        nomeFileOut = fileOut;

        cr = new ContatoriRicevute();

        //Controlla il primo record e la versione del file
        ritorno = leggiPrimoRecord(nomeFileIn);

        if (ritorno == 0) {
            if (tipoFunz.startsWith("RE")) {
                ritorno = scriviElencoRicevute();
            }

            if (tipoFunz.equals("RF")) {
                ritorno = scriviRicevutaFile();
            }

            if (tipoFunz.equals("RR")) {
                ritorno = scriviRicevuteEdElenco();
            }
        }

        return ritorno;
    }

    /**
     * Writes the "@&" line that separates sections of the combined "RR" output; a write failure is
     * ignored.
     */
    private void scriviNuovaSezione() {
        try {
            raf.write("@&" + "\n");
        } catch (java.io.IOException e) {
            ;
        }
    }

    /**
     * Writes the file receipt. It reads the first record and formats it with CreaStringaRicFile
     * for 'P' or with creaStringaScarti otherwise. When that record is 'P' with a non-zero
     * rejected count, it scans the rest of the file and appends a CreaStringa2 block for each 'Q'
     * record. The input is read and closed before the output is touched. Any failure returns 2
     * after trying to close both files and delete the output file.
     */
    private int scriviRicevutaFile() {
        int ritorno = 0;

        java.io.BufferedReader In = null;

        try {
            In = new java.io.BufferedReader(new java.io.FileReader(nomeFileIn));

            String RigaCheLegge = "";
            String RigaDaVisualizzare = "";
            String RigaScarti = "";
            StringBuffer testo = new StringBuffer();
            char c = 'Q';
            totaleRighe = 0;
            totalePagine = 0;

            RigaCheLegge = In.readLine();

            int lineaLetta = RigaCheLegge.length();
            // The header is set from the first record whatever its type.
            setTestataGenerale(RigaCheLegge);

            if (RigaCheLegge.substring(17, 18).equals("P")) {
                RigaDaVisualizzare = CreaStringaRicFile(RigaCheLegge);
            } else {
                RigaDaVisualizzare = creaStringaScarti(RigaCheLegge);
            }

            // The rejected count is parsed for a 'Z' record too, so it must be numeric there as
            // well; otherwise the catch below returns 2.
            String scarti = RigaCheLegge.substring(347, 353);
            Integer numScarti = Integer.valueOf(scarti);
            int numeroScarti = numScarti.intValue();

            String nomeDelFile = RigaCheLegge.substring(523, 553).trim();
            RigaScarti = "";

            if ((numeroScarti > 0) &&
                    RigaCheLegge.substring(17, 18).equals("P")) {
                totaleRighe = totaleRighe + 5;

                RigaCheLegge = In.readLine();

                // Lines of 2 characters or fewer are skipped, and the other records are
                // reformatted only when their type is 'Q'.
                while (RigaCheLegge != null) {
                    if (RigaCheLegge.length() > 2) {
                        if (RigaCheLegge.substring(17, 18).charAt(0) == c) {
                            testo.append(CreaStringa2(RigaCheLegge));
                        }
                    }

                    RigaCheLegge = In.readLine();
                }

                RigaScarti = testo.toString();
            } else {
                RigaScarti = "";
            }

            //Fine lettura del buffer
            try {
                In.close();
            } catch (IOException e) {
                ritorno = 1;

                return ritorno;
            }

            // Same ownership rule as in leggiFilePerElenco: under "RR" raf is already open and
            // must not be recreated.
            if (!tipoFunzione.equals("RR")) {
                raf = new java.io.BufferedWriter(new java.io.FileWriter(
                            nomeFileOut));
            }

            String titolo = "";

            if (!flagTestata) {
                titolo = "\n\n     " +
                    "~2ELENCO DELLE DICHIARAZIONI SCARTATE DEL FILE: " +
                    nomeDelFile + "~1\n";
            } else {
                titolo = "\n\n";
            }

            //Scrive la ricevuta seguita dall'elenco degli scarti, se presente
            if (!RigaScarti.equals("")) {
                raf.write(RigaDaVisualizzare + titolo + RigaScarti);
            } else {
                raf.write(RigaDaVisualizzare);
            }

            raf.write("\n");

            // Under "RR" raf stays open for scriviRicevute and the document list.
            if (!tipoFunzione.equals("RR")) {
                raf.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();

            try {
                In.close();
            } catch (IOException e1) {
                ritorno = 1;

                return ritorno;
            }

            try {
                raf.close();

                // Deletes the partial output file.
                File file = new File(nomeFileOut);
                file.delete();
            } catch (Throwable e1) {
                ;
            }

            ritorno = 2;

            return ritorno;
        }

        return ritorno;
    }

    /**
     * Writes one receipt per 'R' (accepted) or 'Q' (rejected) record, using the most recent 'P'
     * record as its header. Receipts after the first are separated by a form feed. Reading stops
     * at a 'Z' record, at a record whose model code starts with "SC", or at a line shorter than 2
     * characters. Only the early return on a short line skips the closing summary.
     */
    private int scriviRicevute() throws IOException {
        int ritorno = 0;

        boolean esci = false;
        File f = new File(nomeFileIn);
        StringBuffer sb = new StringBuffer(50000);

        // Formats each single receipt; it is cast to Ricevuta03 for setVOpzioni and getTesto.
        TestoSingolaRicevuta03 tr = new TestoSingolaRicevuta03();

        java.io.BufferedReader in = null;
        // Holds the latest 'P' record, which is paired with every 'R' or 'Q' record that follows
        // it.
        String recordP = "";
        String testoRicevuta = "";

        String s;
        boolean primaRicevuta;

        try {
            in = new java.io.BufferedReader(new java.io.FileReader(nomeFileIn));

            s = null;
            primaRicevuta = true;
        } catch (java.io.FileNotFoundException e) {
            ritorno = 1;
            if (in != null) {
                in.close();
            }
            raf.close();

            return ritorno;
        }

        try {
            s = in.readLine();

            while (s != null) {
                if (s.length() < 2) {
                    System.out.println("lunghezza errata");
                    esci = true;
                    in.close();

                    return ritorno;
                }

                if (s.substring(17, 18).equals("Z")) {
                    esci = true;
                }

                // A model code starting with "SC" ends the receipts, whatever the record type.
                if (s.substring(27, 30).startsWith("SC")) {
                    esci = true;
                }

                if (esci) {
                    in.close();

                    break;
                }

                if (s.substring(17, 18).equals("P")) {
                    setTestataGenerale(s);
                    recordP = s;
                }

                if (s.substring(17, 18).equals("R") ||
                        s.substring(17, 18).equals("Q")) {
                    // This method is reached only through scriviRicevuteEdElenco, which runs only
                    // under "RR", so both of these checks hold on every pass.
                    if (tipoFunzione.equals("RR")) {
                        ((Ricevuta03) tr).setVOpzioni(VOpzioni);
                    }

                    if (tipoFunzione.equals("RR")) {
                        // cr is the same object that controlloRicevute reads after the loop to
                        // build the summary.
                        testoRicevuta = ((Ricevuta03) tr).getTesto(recordP, s, cr,
                                new Integer(3));
                    }

                    // The first receipt opens a new "@&" section after the file receipt. Each
                    // later one is preceded by a form feed so it starts on a new page.
                    if (primaRicevuta) {
                        if (tipoFunzione.equals("RR")) {
                            scriviNuovaSezione();
                        }

                        raf.write(testoRicevuta);
                        primaRicevuta = false;
                    } else {
                        raf.write('\f' + testoRicevuta);
                    }
                }

                s = in.readLine();
            }

            // The summary is written on its own page only when some receipt counted as in error.
            String testoFinale = controlloRicevute();

            if (!testoFinale.equals("")) {
                raf.write('\f' + testoFinale);
            }

            // write(int) writes the single character 0x0a, a final line feed.
            raf.write(0x0a);

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            ritorno = 2;
            in.close();
            raf.close();
        }

        return ritorno;
    }

    /**
     * Runs the "RR" mode. It maps the OP_RIC option to two Booleans, opens raf once, then appends
     * the file receipt, the single receipts and the document list, stopping at the first non-zero
     * result. The finally block closes raf on every path, including the early returns.
     */
    private int scriviRicevuteEdElenco() {
        int ritorno = 0;

        String opz = leggi_opzioni();
        VOpzioni.removeAllElements();

        // Options "1" and "2" each set just one of the two flags, "3" or a missing option sets
        // both, and any other value leaves VOpzioni empty.
        if (opz.equals("1")) {
            VOpzioni.addElement(new Boolean(true));
            VOpzioni.addElement(new Boolean(false));
        }

        if (opz.equals("2")) {
            VOpzioni.addElement(new Boolean(false));
            VOpzioni.addElement(new Boolean(true));
        }

        if (opz.equals("3")) {
            VOpzioni.addElement(new Boolean(true));
            VOpzioni.addElement(new Boolean(true));
        }

        if (opz.equals("")) {
            VOpzioni.addElement(new Boolean(true));
            VOpzioni.addElement(new Boolean(true));
        }

        try {
            // Opened once here and closed at the end, or in the finally block on an early return.
            raf = new java.io.BufferedWriter(new java.io.FileWriter(nomeFileOut));

            if ((ritorno = scriviRicevutaFile()) != 0) {
                return ritorno;
            }

            if ((ritorno = scriviRicevute()) != 0) {
                return ritorno;
            }

            ritorno = scriviElencoRicevute();

            raf.close();
        } catch (java.io.IOException e) {
            // An IOException here comes from creating the writer, from scriviRicevute, or from the
            // final close.
            ritorno = 2;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (java.io.IOException e) {
            }
        }

        return ritorno;
    }

    /**
     * Parses the trimmed text as a long and serves only as a numeric check: "03" gives 3, while ""
     * or "A3" throw NumberFormatException to the caller.
     */
    private long trasformaStringa(String stringa)
        throws NumberFormatException {
        long stringaIntero = 0;

        try {
            stringaIntero = Long.parseLong(stringa.trim());
        } catch (NumberFormatException e) {
            throw e;
        }

        return stringaIntero;
    }
}

/*
 * Builds the text sections of a tax-return receipt from fixed-width record strings. Each private
 * method slices recordR_Q, and for some checks recordP, at fixed character offsets, tests
 * one-character flags or the three-character model code, and returns a String or a Vector of
 * display lines. tipoChiamata sets the output format: "I" gives <br> line breaks and <strong>
 * emphasis; any other value gives "\n" and the "~2"/"~1" markers, and "E" also hides the named
 * 8xmille beneficiary. The methods share only these read-only fields and can run in any order.
 * Some sections call helpers (get8XMilleDichiarante, aggiustaDenom, allineaNumero, controllaCF,
 * controllaSostitutiva) and prefix or append the text they return.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Every read is an unchecked substring on fields that start as "", so the fields must hold
 * full-length records before any method runs. Otherwise a StringIndexOutOfBoundsException is
 * thrown; getSegnal alone reads recordR_Q up to offset 2308.
 */
public class DatiRicevuta11 {
    //
    // ----------- Variabili
    private String recordP         = "";
    /**
     * Main record. substring(27,30) holds the model code ("730", "UNI", "77S", "IVA", ...) that
     * chooses which sections are built, and character 17 holds the record type, tested as "R" or
     * "Q".
     */
    private String recordR_Q       = "";
    /**
     * "I" selects HTML output and "E" suppresses the beneficiary name in getScelta and
     * getScelta730; any other value gives plain text with ~ markers.
     */
    private String tipoChiamata    = "";

    // Errori.
    private String error_0021     = "";

    // --------------------------------------------------------------------------
    // getScelta() - Informazioni circa la scelta sull'8xmille
    private String getScelta() {
        // ----------- Variabili
        String risultato    = "non espressa";
        // Stays empty when no beneficiary flag is set, which later yields "non espressa".
        String risultato2   = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(1900,1901).equals("0")) {
            // Flags 1892 to 1898 are tested in order and only the first "1" counts, so if several
            // are set the earliest wins. The block runs only when character 1900 is "0"; any other
            // value leaves risultato2 empty.
            if (recordR_Q.substring(1892,1893).equals("1"))      risultato2 = "Stato";
            else if (recordR_Q.substring(1893,1894).equals("1")) risultato2 = "Chiesa cattolica";
            else if (recordR_Q.substring(1894,1895).equals("1")) risultato2 = "Unione Chiese cristiane avventiste del 7mo giorno";
            else if (recordR_Q.substring(1895,1896).equals("1")) risultato2 = "Assemblee di Dio in Italia";
            else if (recordR_Q.substring(1896,1897).equals("1")) risultato2 = "Unione delle Chiese Metodiste e Valdesi";
            else if (recordR_Q.substring(1897,1898).equals("1")) risultato2 = "Chiesa Evangelica Luterana in Italia";
            else if (recordR_Q.substring(1898,1899).equals("1")) risultato2 = "Unione Comunita' Ebraiche Italiane";
        }

        // The beneficiary is named only if recordP's code at 60-63 is neither "X10" nor "Q20", its
        // field at 145-161 does not start with "2000", and the call is not "E". Example: flag 1893
        // set and tipoChiamata "E" returns "espressa" rather than "Chiesa cattolica".
        if ((!recordP.substring(60,63).equals("X10")) && (!recordP.substring(60,63).equals("Q20")) && (!recordP.substring(145,161).trim().startsWith("2000")) && (!tipoChiamata.equals("E"))) {
            if (!risultato2.trim().equals("")) {
                risultato = risultato2;
            }
        } else {
            // In the restricted cases only the presence of a choice is disclosed, never its
            // content.
            if (!risultato2.trim().equals("")) risultato = "espressa";
            else                               risultato = "non espressa";
        }

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getScelta_DaUfficio() - Informazioni circa la scelta  sull'8xmille e sul 5x
    //                         mille.
    private Vector getScelta_DaUfficio() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        // lf is the line separator put before every element, so each Vector entry starts on a new
        // line when the caller joins them.
        String tmp    = "", lf      = "\n";
        // Plain-text start/end markers wrapped around each title fragment when the call is not
        // "I".
        String ini8X  = "~2", fin8X   = "~1";
        // Both prefixes have the same width, so the declarant and spouse values line up in one
        // column.
        String spacca = "    DICHIARANTE: ", spacca2 = "    CONIUGE    : ";
        // Stays empty when the model code is neither "730" nor "UNI".
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) {
	    // HTML mode swaps both the markers and the separator, so output never mixes "~" markers
	    // with <br>.
	    ini8X  = "<strong>";
	    fin8X  = "</strong>";
	    lf     = "<br>";
	}
	// The 8xmille heading is three separately wrapped fragments; titolo6 is shared with the
	// 5xmille heading.
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// 8x*1000
	if (recordR_Q.substring(27,30).equals("730")) {
	    tmp = get8XMilleDichiarante();
	    risultato.addElement(lf+lf+titolo+titolo2+titolo6);
	    risultato.addElement(lf+spacca+tmp);
	    if (recordR_Q.substring(247,248).equals("1")) {
		tmp = get8XMilleConiuge();
		risultato.addElement(lf+spacca2+tmp);
	    }
	    risultato.addElement(lf+" ");
	}

	// "UNI" models have no spouse and no "DICHIARANTE" prefix; the text from get8XMilleDichiarante
	// follows the separator directly.
	if (recordR_Q.substring(27,30).equals("UNI")) {
	    tmp = get8XMilleDichiarante();
	    risultato.addElement(lf+lf+titolo+titolo2+titolo6);
	    risultato.addElement(lf+tmp);
	    risultato.addElement(lf+" ");
	}

	// 5x*1000
	if (recordR_Q.substring(27,30).equals("730")) {
	    tmp = get5XMilleDichiarante();
	    risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	    risultato.addElement(lf+spacca+tmp);
	    // The same character-247 flag controls the spouse line in both sections, so spouse data
	    // appears in both or in neither.
	    if (recordR_Q.substring(247,248).equals("1")) {
		tmp = get5XMilleConiuge();
		risultato.addElement(lf+spacca2+tmp);
	    }
	}
	if (recordR_Q.substring(27,30).equals("UNI")) {
	    tmp = get5XMilleDichiarante();
	    risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	    risultato.addElement(lf+tmp);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getScelta730() - Informazioni circa la scelta sull'8xmille
    private String getScelta730() {
        // ----------- Variabili
        String risultato    = "non espressa";
        // Result starts as "non espressa", so a record with no flag set yields that text in the
        // unrestricted case as well.
        String risultato2   = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(1900,1901).equals("0")) {
            if (recordR_Q.substring(1892,1893).equals("1"))      risultato2 = "Stato";
            else if (recordR_Q.substring(1893,1894).equals("1")) risultato2 = "Chiesa cattolica";
            else if (recordR_Q.substring(1894,1895).equals("1")) risultato2 = "Unione Chiese cristiane avventiste del 7mo giorno";
            else if (recordR_Q.substring(1895,1896).equals("1")) risultato2 = "Assemblee di Dio in Italia";
            else if (recordR_Q.substring(1896,1897).equals("1")) risultato2 = "Unione delle Chiese Metodiste e Valdesi";
            else if (recordR_Q.substring(1897,1898).equals("1")) risultato2 = "Chiesa Evangelica Luterana in Italia";
            else if (recordR_Q.substring(1898,1899).equals("1")) risultato2 = "Unione Comunita' Ebraiche Italiane";
        }

        // Same logic as getScelta, except recordP code "Q20" does not trigger the generic answer
        // here. Example: code "Q20", no "2000" prefix, call "I" and flag 1892 set make this return
        // "Stato", while getScelta returns "espressa".
        if ((!recordP.substring(60,63).equals("X10")) && (!recordP.substring(145,161).trim().startsWith("2000")) && (!tipoChiamata.equals("E"))) {
            if (!risultato2.trim().equals("")) {
                risultato = risultato2;
            }
        } else {
            if (!risultato2.trim().equals("")) risultato = "espressa";
            else                               risultato = "non espressa";
        }

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSceltaInternet() - Informazioni circa la scelta sull'8xmille   per  esa-
    //                       zioni presentate via Internet
    private Vector getSceltaInternet() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        String tmp    = "", lf      = "\n";
        String ini8X  = "~2", fin8X   = "~1";
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) {
	    // Same HTML switch as getScelta_DaUfficio; it does not check the model code, so any record
	    // gets both sections.
	    ini8X  = "<strong>";
	    fin8X  = "</strong>";
	    lf     = "<br>";
	}

        titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
        titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
        titolo6 = ini8X+"DELL'IRPEF"+fin8X;
        // Only the declarant's choices are printed, with no prefix and no spouse line, whatever
        // character 247 holds.
        tmp = get8XMilleDichiarante();
        risultato.addElement(lf+lf+titolo+titolo2+titolo6);
        risultato.addElement(lf+tmp);

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// SCELTA 5X MILLE (DICHIARANTE)
	tmp = get5XMilleDichiarante();
	// The 5xmille heading again opens with a blank line; no blank element follows the 8xmille
	// part.
	risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	risultato.addElement(lf+tmp);
	// The two closing lines are added after the 5xmille data, so they always end this Vector.
	risultato.addElement(lf+" "+lf+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
	risultato.addElement(lf+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSceltaInternet_daSCE() - Informazioni circa la scelta sull'8xmille per e-
    //                             sazioni  presentate via  Internet, contenuta  in
    //                             SCE.
    private Vector getSceltaInternet_daSCE() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        String tmp    = "", lf      = "\n";
        String ini8X  = "", fin8X   = "";
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// FORMATO SEMPRE HTML
	ini8X  = "<strong>";
	fin8X  = "</strong>";
	lf     = "<br>";

        titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
        titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
        titolo6 = ini8X+"DELL'IRPEF"+fin8X;
        // Same two sections as getSceltaInternet, but without the closing two-line notice.
        tmp = get8XMilleDichiarante();
        risultato.addElement(lf+lf+titolo+titolo2+titolo6);
        risultato.addElement(lf+tmp);

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// SCELTA 5X MILLE (DICHIARANTE)
	tmp = get5XMilleDichiarante();
	risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	risultato.addElement(lf+tmp);

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSedeServizio() - Informazioni    circa     la     sede      di       ser-
    //                     vizio/pensionistica/domicilio                   fisca-
    //                     le/successione
    private Vector getSedeServizio() {
        // ----------- Variabili
        String codFiscale   = "---", denom = "---", codMef = "---", codInps = "---";
        // "---" is the placeholder shown for any code that is missing.
        Vector risultato    = new Vector(), riga = new Vector();

        // ----------- Istruzioni.
        // RECUPERO INFO
        if ((!recordR_Q.substring(463,474).trim().equals("")) && (!recordR_Q.substring(463,474).trim().equals("0"))) {
            codFiscale = recordR_Q.substring(463,474).trim();
        }
        // The denomination at 488-548 is replaced only when non-blank; unlike the codes, a value
        // of "0" is printed.
        if (!recordR_Q.substring(488,548).trim().equals(""))   denom      = recordR_Q.substring(488,548).trim();
        if ((!recordR_Q.substring(481,488).trim().equals("")) && (!recordR_Q.substring(481,488).trim().equals("0"))) {
            codMef = recordR_Q.substring(481,488).trim();
        }
        if ((!recordR_Q.substring(474,481).trim().equals("")) && (!recordR_Q.substring(474,481).trim().equals("0"))) {
            codInps = recordR_Q.substring(474,481).trim();
        }

        // DENOMINAZIONE SU PIU' RIGHE SE TROPPO LUNGA
        if (denom.length()>39) riga = aggiustaDenom(denom,39);
        else                   riga.addElement(denom);

        // VECTOR DI OUTPUT
        risultato.addElement("Denominazione  : "+riga.elementAt(0));
	// Only the first two pieces returned by aggiustaDenom are printed. The continuation is
	// indented 17 spaces, the width of "Denominazione  : ", so it sits under the value.
	if (riga.size()>1) risultato.addElement("                 "+riga.elementAt(1));
	// These lines carry no separator prefix and use fixed padded labels, so the caller must add
	// line breaks; the format does not change with tipoChiamata.
	risultato.addElement("Codice fiscale : "+codFiscale);
	risultato.addElement("Codice INPDAP  : "+codInps);
	risultato.addElement("Codice MEF     : "+codMef);

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSegnal() - Informazioni circa le segnalazioni
    private Vector getSegnal() {
        // ----------- Variabili
        String a   = "\n", tmp_avviso = "";
        // Separator used inside messages that wrap onto a second line; it becomes <br> for "I"
        // calls.
        Vector risultato = new Vector();
        // Holds the first six characters of recordR_Q as a number for the "IVA" checks below.
        int    int1  = 0;
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) a = "<br>";

	// Flags for "730" models, each giving one bullet line. Output order follows the order of the
	// checks, not the flag offsets.
	if (recordR_Q.substring(27,30).startsWith("730")){
	    if (recordR_Q.substring(2167,2168).equals("1"))
		 risultato.addElement("- dichiarazione congiunta");

	    if (recordR_Q.substring(2306,2307).equals("2"))
		 risultato.addElement("- casella assenza dati modello 730/4 impostata per assenza importi "+a+"  da conguagliare a cura del sostituto d'imposta");

	    if (recordR_Q.substring(2304,2305).equals("1"))
		 risultato.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	    if (recordR_Q.substring(2305,2306).equals("1"))
		 risultato.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	    // The representative confirmation for "730" comes from flag 2307 and needs record type
	    // "R".
	    if (recordR_Q.substring(2307,2308).equals("1") && recordR_Q.substring(17,18).equals("R"))
		 risultato.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
	}

	// Flags for "UNI" models: document check (2125) and active VAT number notice (2172).
	if (recordR_Q.substring(27,30).startsWith("UNI")) {
	    if (recordR_Q.substring(2125,2126).equals("1"))
		 risultato.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");

	    if (recordR_Q.substring(2172,2173).equals("1"))
		 risultato.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "+a+"  Anagrafe Tributaria");
	}

	// startsWith("U") covers "UNI" and any other model code starting with U.
	if (recordR_Q.substring(27,30).startsWith("U")) {
	    if (recordR_Q.substring(2126,2127).equals("1"))
		 risultato.addElement("- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "+a+"  della presentazione degli studi di settore");
	}

	tmp_avviso  = "";
	// The 5xmille anomaly message is built only for "UNI" or "730" models with flag 2122 set.
	if ((recordR_Q.substring(27,30).startsWith("UNI"))||(recordR_Q.substring(27,30).startsWith("730"))) {
	    if (recordR_Q.substring(2122,2123).equals("1")) {
		tmp_avviso = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+a+"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
		// Any value other than "0" at 2121 swaps in the wording that also names the spouse. Either
		// way exactly one line is added.
		if (!recordR_Q.substring(2121,2122).equals("0"))
		    tmp_avviso = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+a+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
		risultato.addElement(tmp_avviso);
	    }
	}

	// Non-conformity is checked when flag 1807 is set or the record type is "Q". Character 74 set
	// to "1" picks the confirmed wording first, so a "Q" record with both 74 and 1807 at "0" adds
	// nothing.
	if ((recordR_Q.substring(1807,1808).equals("1"))||(recordR_Q.substring(17,18).equals("Q"))) {
	    if (recordR_Q.substring(74,75).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	    else if (recordR_Q.substring(1807,1808).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche");
	}

	// For type "R" records the same character-74 flag also adds a separate confirmation line.
	if (recordR_Q.substring(74,75).equals("1") && (recordR_Q.substring(17,18).equals("R")))
	    risultato.addElement("- dichiarazione confermata");

	// "730" models are excluded because they report this confirmation from flag 2307 above.
	if ((recordR_Q.substring(258,259).equals("1")) && (recordR_Q.substring(17,18).equals("R")) && (!recordR_Q.substring(27,30).startsWith("730")))
	    risultato.addElement("- codice fiscale del rappesentante, tutore o altro confermato");

	// The non-resident flag at 2123 is read only for "UNI" and "IRA" models.
	if (recordR_Q.substring(27,30).startsWith("UNI") || recordR_Q.substring(27,30).startsWith("IRA")) {
	    if (recordR_Q.substring(2123,2124).equals("1"))
		 risultato.addElement("- dichiarazione presentata da soggetto non residente");
	}

	// These flags apply to every model code, each adding at most one line.
	if (recordR_Q.substring(615,616).equals("1")) risultato.addElement("- dichiarazione trasmessa in via sperimentale");

	if (recordR_Q.substring(1885,1886).equals("1")) risultato.addElement("- dichiarazione con formato errato");
	if (recordR_Q.substring(1888,1889).equals("1")) risultato.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
	if (recordR_Q.substring(1886,1887).equals("1")) risultato.addElement("- dichiarazione con incoerenza nei dati dichiarati");
	if (recordR_Q.substring(1887,1888).equals("1")) risultato.addElement("- comunicazione situazioni particolari");
	if (recordR_Q.substring(1889,1890).equals("1")) risultato.addElement("- dichiarazione smarrita");

	if (recordR_Q.substring(614,615).equals("1")) {
	    // Partial-delivery notice: the delivery number comes from recordP 445-449, is padded to
	    // width 8 by allineaNumero, then trimmed again before printing.
	    risultato.addElement(a+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+a+" dichiarazione suddivisa in piu' parti."+a+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero((recordP.substring(445,449)).trim(),8).trim()+".");
	}

        int1 = 0;
        // Integer.valueOf needs the first six characters to form a valid integer, otherwise
        // NumberFormatException is thrown for every model, not only "IVA"; the result is
        // auto-unboxed into int1.
        int1 = Integer.valueOf(recordR_Q.substring(0,6));
	if (recordR_Q.substring(27,30).startsWith("IVA")) {
	    risultato.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici \ncontrolli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \ndel decreto legge n.78 del 2009.");

	    // The extra IVA note is added only when the value is below 110301: 110228 adds it, while
	    // 110301 or more does not.
	    if (int1<110301) {
		risultato.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \npresentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \npresentazione della comunicazione dati IVA.");
	    }
        }

        // ------------> Modelli77S
	if (this.recordR_Q.substring(27,30).equals("77S")) {
	    // Only for "77S" models; a blank result from controllaSostitutiva adds no line.
	    tmp_avviso = controllaSostitutiva();
	    if (!tmp_avviso.trim().equals("")) risultato.addElement(tmp_avviso);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSegnal_INPDAP() - Informazioni circa le segnalazioni
    private Vector getSegnal_INPDAP() {
        // ----------- Variabili
	String tmp  = "", a   = "\n";
	// vectorScopo receives the lines produced by controllaCF.
	Vector risultato = new Vector(), vectorScopo = new Vector();

	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) a = "<br>";
        // controllaCF runs with "S" for type "R" records, any "730" model, or type "Q" unless
        // error_0021 is "1". Its lines come first in the output.
        if (recordR_Q.substring(17,18).equals("R") || this.recordR_Q.substring(27,30).startsWith("730") || (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1"))) {
	    vectorScopo = controllaCF(this.recordR_Q, "S");
	    if (vectorScopo.size() != 0) {
		for (int i=0; i<vectorScopo.size(); i++) {
		    // The cast requires every element from controllaCF to be a String, otherwise
		    // ClassCastException.
		    risultato.addElement((String) vectorScopo.elementAt(i));
		}
	    }
	}

	// The flag offsets in this method (543 to 577) differ from those in getSegnal for the same
	// messages.
	if (recordR_Q.substring(549,550).equals("1"))
	    risultato.addElement("- dichiarazione congiunta");

	// Same selection as getSegnal using flags 556 and 559: a "Q" record with both at "0" adds no
	// non-conformity line.
	if ((recordR_Q.substring(556,557).equals("1"))||(recordR_Q.substring(17,18).equals("Q"))) {
	    if (recordR_Q.substring(559,560).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	    else if (recordR_Q.substring(556,557).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche");
	}

	// For type "R" records, flag 559 also adds the confirmation line.
	if (recordR_Q.substring(559,560).equals("1") && (recordR_Q.substring(17,18).equals("R")))
	    risultato.addElement("- dichiarazione confermata");

	if (recordR_Q.substring(543,544).equals("1"))
	    risultato.addElement("- dichiarazione presentata da soggetto non residente");

	if (recordR_Q.substring(560,561).equals("1"))
	    risultato.addElement("- dichiarazione trasmessa in via sperimentale");

	if (recordR_Q.substring(564,565).equals("1")) risultato.addElement("- dichiarazione con formato errato");
	if (recordR_Q.substring(565,566).equals("1")) risultato.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
	if (recordR_Q.substring(566,567).equals("1")) risultato.addElement("- dichiarazione con incoerenza nei dati dichiarati");
	if (recordR_Q.substring(567,568).equals("1")) risultato.addElement("- comunicazione situazioni particolari");
	if (recordR_Q.substring(576,577).equals("1")) risultato.addElement("- dichiarazione smarrita");

	// Partial-delivery notice identical to getSegnal's, triggered here by flag 555; the number is
	// still read from recordP.
	if (recordR_Q.substring(555,556).equals("1")) {
	    risultato.addElement(a+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+a+" dichiarazione suddivisa in piu' parti."+a+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero((recordP.substring(445,449)).trim(),8).trim()+".");
	}

        // ------------> Modelli77S
	if (this.recordR_Q.substring(27,30).equals("77S")) {
	    // As in getSegnal, a blank result from controllaSostitutiva is dropped.
	    tmp = controllaSostitutiva();
	    if (!tmp.trim().equals("")) risultato.addElement(tmp);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getStudiSettore() - Informazioni circa gli studi di settore allegati
    private String getStudiSettore() {
        // ----------- Variabili
        String risultato = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U")) risultato = "allegati alla dichiarazione";

        // ----------- Output.
        return risultato;
    }

}

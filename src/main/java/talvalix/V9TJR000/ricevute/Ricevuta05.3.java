package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Questa classe contiene metodi per l'esposizione
 * delle stringhe riepilogative della dichirazione semplificata
 * (730 personalizzato, 770 sempl. e cnm)
 */


public class Ricevuta05 {

    /**
     * DR holds the data source for every 770 and CNM box. The same instance is shared by all calls
     * on this object, so values read through getDato and getDatoVettore come from it and not from
     * the record passed in.
     */
    private DatiRicevuta05 DR = new DatiRicevuta05();

    /**
     * This selects the markup used by all three methods. "E" uses the ~2/~1/~S markers and adds
     * the header and reprint footer. "I" switches to HTML tags and <br>. "P" (recognised only in
     * getTesto730) drops all markers and keeps plain newlines. The field is never reassigned here,
     * so output always takes the "E" form unless it is changed.
     */
    private String tipoChiamata = "E";

    /**
     * Metodo getTesto730(String rec, String codTrasm): genera i parametri per il riepilogo dei dati del 730
     *
     * @param rec
     *     record fisso
     * @param codTrasm
     *     codice fiscale trasmittente della dichiarazione
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */
    public String getTesto730(String rec,String codTrasm) {
    	String tipoFormaSociale = "";
    	
        StringBuffer buffer = new StringBuffer();

        String ini = "~2";
        String fine = "~1";
        String acapo = "\n";
        String carattereCapo = "~S";
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            ini = "";
            fine = "";
            carattereCapo = "";
            acapo = "\n";
        }
        String linea = new StringBuffer(String.valueOf(acapo)).append("--------------------------------------------------------------------------------------").append(acapo).toString();
        // The indent is 28 spaces, the same width as every padded label in the colonny strings.
        // Continuation rows therefore start in the same column as the first row of a box. For
        // example, "DATI DEL CONIUGE" is 16 characters and is padded with 12 spaces to reach 28.
        String altro = "                            ";

        String colonny1 = ini +  "DATI DEL CONIUGE            " + fine;
        String colonny2 = ini +  "DATI DEL RAPPRESENTANTE O   " + fine;
        String colonny3 = ini +  "TUTORE                      " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine;
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        
        String record="";
        record = rec;
        
        String idDich = "";
        idDich = record.substring(0, 17);
     
        String codFiscConiuge = "";      
        String codFiscRappl = "";        
        String nomeConiuge = "";        
        String nomeRappl = "";        
        
        // The spouse tax code at 101-117 counts as absent when it is blank, all zeros or a single
        // "0". In that case the name at 1933-1977 is not read at all, so a shorter record only
        // fails here when a spouse code is present.
        if (!((String) (record.substring(101, 117)).trim()).equals("")
                && !((String) (record.substring(101, 117)).trim()).equals("0000000000000000") 
                && !((String) (record.substring(101, 117)).trim()).equals("0")) {
            codFiscConiuge = (String) (record.substring(101, 117)).trim();
            // The name is kept untrimmed so it stays a 44-character fixed field. The surname/name
            // split below relies on that width to cut at position 24.
            nomeConiuge = (String) (record.substring(1933, 1977));

        }
        if (!((String) (record.substring(230, 246)).trim()).equals("")
                && !((String) (record.substring(230, 246)).trim()).equals("0000000000000000")
                && !((String) (record.substring(230, 246)).trim()).equals("0")) {

            codFiscRappl = (String) (record.substring(230, 246)).trim();

            nomeRappl = (String) (record.substring(306, 366));
        }

        String numMod = "";
        numMod = record.substring(32, 38);

        
        // Riquadro 'INFORMAZIONI GENERALI'
        if (tipoChiamata.equals("E"))
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());

        // Costruzione della stringa relativa ad ogni riquadro
        String mark = "NO";
        String markConiuge = "NO";
        String markRappl = "NO";
        String markGeEnt="";

        // Ricerca delle caselle marcate
        if (record.substring(1853, 1854).trim().equals("1"))
            mark = "SI";

        buffer.append(getSezione1(record));//appendo sezione1
        
        // Riepilogo dati CASELLA RIEPILOGO DICHIARANTE
        buffer.append(acapo);
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella dichiarante: ").append(mark).toString());

        buffer.append(linea);

        // INFORMAZIONI ANAGRAFICHE
        // Riquadro 'DATI DEL CONIUGE'
        if (record.substring(1854, 1854 + 1).trim().equals("1"))
            markConiuge = "SI";
        // Per le persone fisiche (codice fiscale di 16 caratteri) il cognome
        // occupa i primi 24 caratteri del campo e il nome i restanti

        String desCOni = "---";
        String codFiscConi = "---";
        String daStamparecmp = "";
        
        // The spouse box is filled only when both the tax code and the name are present. If either
        // is missing, both values print "---" with the natural-person label. This differs from the
        // representative box, which is filled when either value is present.
        if (!codFiscConiuge.trim().equals("") && !nomeConiuge.trim().equals("")) {
            if (!codFiscConiuge.trim().equals(""))
                codFiscConi = codFiscConiuge;
            if (!nomeConiuge.trim().equals(""))
                desCOni = nomeConiuge;
            // A 16-character tax code marks a natural person, so the name field is split into
            // surname (first 24 characters) and first name (the rest). Any other length is treated
            // as an entity and the whole field is shown as a denomination.
            if (codFiscConiuge.trim().length() == 16) {
                if (!nomeConiuge.trim().equals("")) {
                    desCOni = new StringBuffer().append(nomeConiuge.substring(0, 24).trim()).append(" ").append(nomeConiuge.substring(24).trim()).toString();
                }
                daStamparecmp = "Cognome e nome : ";
            }
            if (codFiscConiuge.trim().length() != 16) {
                daStamparecmp = "Denominazione  : ";
                if (!nomeConiuge.trim().equals("")) {
                    desCOni = nomeConiuge.trim();
                }
            }
        } else
            daStamparecmp = "Cognome e nome : ";
        desCOni = controllaStringa(desCOni);

        buffer.append(new StringBuffer(String.valueOf(colonny1)).append(daStamparecmp).append(desCOni).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Codice fiscale : ").append(codFiscConi).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella coniuge: ").append(markConiuge).toString());

        buffer.append(linea);
        // Riquadro 'DATI DEL RAPPRESENTANTE O TUTORE'
        if (record.substring(1855, 1855 + 1).trim().equals("1"))
            markRappl = "SI";
        daStamparecmp = "Cognome e nome : ";
        String nome = "---";
        String cf = "---";

        // The representative box falls back to "---" only when both values are blank. Otherwise
        // each available value replaces its own placeholder independently.
        if (((String) codFiscRappl.trim()).equals("") && ((String) nomeRappl.trim()).equals("")) {
            daStamparecmp = "Cognome e nome : ";
        } else {
            if (!codFiscRappl.trim().equals(""))
                cf = codFiscRappl;
            if (!nomeRappl.trim().equals(""))
                nome = nomeRappl;
            if (codFiscRappl.trim().length() == 16) {
                if (!nomeRappl.trim().equals("")) {
                    nome = new StringBuffer().append(nomeRappl.substring(0, 24).trim()).append(" ").append(nomeRappl.substring(24).trim()).toString();
                }
                daStamparecmp = "Cognome e nome : ";
            }
            if (codFiscRappl.trim().length() != 16) {
                daStamparecmp = "Denominazione  : ";
                if (!nomeRappl.trim().equals("")) {
                    nome = nomeRappl.trim();
                }
            }
        }

        nome = controllaStringa(nome);

        buffer.append(new StringBuffer(String.valueOf(colonny2)).append(daStamparecmp).append(nome).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny3)).append("Codice fiscale : ").append(cf).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella rappresentante: ").append(markRappl).toString());

        buffer.append(linea);
        
        
            //DATI CAAF - INTERMEDIARIO
            buffer.append(getSezioneSostituto(record));
            buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
        String presTelem = "";
        // The transmitter's tax code uses the same three empty forms as the spouse and
        // representative codes.
        if (codTrasm.trim().equals("") || codTrasm.trim().equals("0000000000000000") || codTrasm.trim().equals("0"))
            presTelem = "---";
        else
        	presTelem = codTrasm;

        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append("Codice fiscale del soggetto che ha trasmesso la ").append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append("dichiarazione: ").append(presTelem).toString());
        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
        String tipoDich = "NO";
        String tipoRett = "NO";
        if (record.substring(548, 548 + 1).trim().equals("1"))
            tipoDich = "SI";
        // This position is compared without trimming, so only an exact "1" sets the flag. A space
        // still reads as NO, the same result the trimmed checks give.
        if (record.substring(1856, 1857).equals("1"))
            tipoRett = "SI";

        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append("Dichiarazione integrativa  : ").append(tipoDich).append(acapo).toString());
        buffer.append(new StringBuffer().append(String.valueOf(altro)).append("Dichiarazione rettificativa: ").append(tipoRett).toString());
        buffer.append(linea);
        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            // Position 17 holding "R" marks a reprint. Only then is the closing row from
            // getRigaFinale added, and only in "E" mode.
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getRigaFinale(record)).toString());
        }
        // Every summary ends with a newline followed by the ~S marker. The marker is empty in "I"
        // and "P" modes.
        buffer.append(new StringBuffer(String.valueOf(acapo)).append(carattereCapo).toString());
        return buffer.toString();
    }

    /**
     * Metodo getTesto770(String rec): genera i parametri per il riepilogo dei dati del 770
     *
     * @param rec  record fisso
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */

    public String getTesto770(String rec) {
        StringBuffer buffer = new StringBuffer();
     // Both 770 and CNM read the signing representative from the "EREDE" entry. The vector must
     // hold at least 3 rows, or elementAt throws ArrayIndexOutOfBoundsException.
     final String nomeV = "EREDE";	
     Vector datoVettore = new Vector();
     
     String ini = "~2";
        String fine = "~1";
        String carattereCapo = "~S";
        String acapo = "\n";
        
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        
        // Here the separator has a fixed "\n" and no leading line break, so it does not follow
        // acapo. In "I" mode these lines are therefore not turned into <br>.
        String linea = "--------------------------------------------------------------------------------------\n";
        String altro = "                            ";

        String colonny2 = ini +  "RAPPRESENTANTE FIRMATARIO   " + fine;
        String colonny2_r2 = ini +  "DELLA DICHIARAZIONE         " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine + "La presente dichiarazione e' composta da: ";
        
        String REDAZIONE_R1 = ini +  "REDAZIONE DELLA             " + fine +"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
        String REDAZIONE_R2 = ini +  "DICHIARAZIONE               " + fine;
        String TRASMISSIONE_R1 = ini +  "                            " + fine + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
        String TRASMISSIONE_R2 = ini +  "                            " + fine + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
        
        String PER_LE_SOLE_R1 = ini +  "                            " + fine + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
        String PER_LE_SOLE_R2 = ini +  "                            " + fine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
        
        String PER_LE_SOLE_D_R1 = ini +  "                            " + fine + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
        String PER_LE_SOLE_D_R2 = ini +  "                            " + fine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
        
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        String record = "";
        
        record = rec;
        
        if (tipoChiamata.equals("E")) {
            // TESTATA
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());
        }
        
        buffer.append(getSezione1(record));
        
        buffer.append(acapo);
        buffer.append(linea);

        // RIQUADRO DATI DEL RAPPRESENTANTE FIRMATARIO
        datoVettore = DR.getDatoVettore(nomeV);   
        buffer.append(new StringBuffer(String.valueOf(colonny2)).append((String)datoVettore.elementAt(0)).append(acapo ).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny2_r2)).append((String)datoVettore.elementAt(1)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore.elementAt(2)).append(acapo).toString());
        
        
        buffer.append(linea);

        // RIQUADRO FIRMA DELLA DICHIARAZIONE
        if (rec.substring(27, 30).startsWith("770"))
        {
            final String nomeV1 = "QUADRI_D";
            String value = DR.getDato(nomeV1);
                   
            Vector stringheDaStamparecmp = new Vector();
            stringheDaStamparecmp.removeAllElements();
            buffer.append(new StringBuffer(String.valueOf(colonny4)).append(acapo).toString());
            // Box lists longer than 37 characters are passed to contaCaratteri with width 37 to
            // produce several rows. A short value is added untrimmed, and an empty value shows
            // "---".
            if (!value.equals("")) {
                if (value.trim().length() > 37) {
                    stringheDaStamparecmp = contaCaratteri(value.trim(), 37);
                } else {
                    stringheDaStamparecmp.addElement(value);
                }
            } else {
                stringheDaStamparecmp.addElement("---");
            }
            for (int i = 0; i < stringheDaStamparecmp.size(); i++) {
                // Only the first row carries the "Caselle barrate : " label. Later rows are
                // indented by three spaces after the 28-space margin.
                if (i == 0) {
                    buffer.append(new StringBuffer(String.valueOf(altro)).append("Caselle barrate : ").append(stringheDaStamparecmp.elementAt(i).toString()).append(acapo).toString());
                } else
                    buffer.append(new StringBuffer(String.valueOf(altro)).append("   ").append(stringheDaStamparecmp.elementAt(i).toString()).append(acapo).toString());
            }
        }
        if (rec.substring(27, 30).startsWith("77S")) {
        Vector datoVettore_1 = new Vector();
 		// The sections need at least 4, 2, 5 and 5 rows respectively. Their indices are fixed, so
 		// a shorter vector throws ArrayIndexOutOfBoundsException.
 		datoVettore_1 = DR.getDatoVettore("FIRMA_77S_SEZ1");//4 righe
            // Sezione I
            buffer.append(new StringBuffer(String.valueOf(REDAZIONE_R1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(REDAZIONE_R2)).append((String)datoVettore_1.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(3)).append(acapo).toString());
            Vector datoVettore_2 = new Vector();
            // Sezione II
           datoVettore_2 = DR.getDatoVettore("FIRMA_77S_SEZ2");//2 righe

            buffer.append(new StringBuffer(String.valueOf(acapo)).append(TRASMISSIONE_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(TRASMISSIONE_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_2.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_2.elementAt(1)).append(acapo).toString());
        	  Vector datoVettore_3 = new Vector();
            // Sezione III
           datoVettore_3 = DR.getDatoVettore("FIRMA_77S_SEZ3");//5 righe
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(3)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(4)).append(acapo).toString());
            Vector datoVettore_4 = new Vector();
            // Sezione IV
            datoVettore_4 = DR.getDatoVettore("FIRMA_77S_SEZ4");//5 righe
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_D_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_D_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(3)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(4)).append(acapo).toString());
        }

        buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	      Vector datoVettore_5 = new Vector();
 		// The first two rows of PRESENTAZIONE go beside the two title lines. Any further rows are
 		// indented, so the vector needs at least two entries but can have any number beyond that.
 		datoVettore_5 = DR.getDatoVettore("PRESENTAZIONE");
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append((String)datoVettore_5.elementAt(0)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append((String)datoVettore_5.elementAt(1)).append(acapo).toString());
        for ( int i = 2; i < datoVettore_5.size(); i++)
        	{
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_5.elementAt(i)).append(acapo).toString());
        	}
        
        buffer.append(linea);

        // RIQUADRO INFORMAZIONI DEL VISTO/IMPEGNO
       
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getVisto(rec)).toString());
        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
 	      Vector datoVettore_6 = new Vector();
 		// TIPO_DICH needs three rows here but four in getTestoCNM, because the same key is read
 		// with different fixed lengths.
 		datoVettore_6 = DR.getDatoVettore("TIPO_DICH");
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append((String)datoVettore_6.elementAt(0)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(1)).append(acapo).toString());
           buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(2)).append(acapo).toString());

        buffer.append(linea);

        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getRigaFinale(record)).toString());
        }
        buffer.append(new StringBuffer(String.valueOf(acapo)).append(carattereCapo).toString());
        return buffer.toString();
    }

    /**
     * Metodo getTestoCNM(String rec): genera i parametri per il riepilogo dei dati del CNM
     *
     * @param rec   record fisso
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */
    public String getTestoCNM(String rec) {
        StringBuffer buffer = new StringBuffer();

        String ini = "~2";
        String fine = "~1";
        String carattereCapo = "~S";
        String acapo = "\n";
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        // In CNM the separator ends with acapo but has no leading break, so it follows the markup
        // mode, unlike the fixed line used in the 770 summary.
        String linea = new StringBuffer().append("--------------------------------------------------------------------------------------").append(acapo).toString();
        String altro = "                            ";

        String colonny2 = ini +  "RAPPRESENTANTE FIRMATARIO   " + fine;
        String colonny2_r2 = ini +  "DELLA DICHIARAZIONE         " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine;
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        
        String record = "";
        
        record = rec;
        // TESTATA
  
        if (tipoChiamata.equals("E"))
        	 {
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());
        	 }

        buffer.append(getSezione1(record));
        
        buffer.append(acapo);
        buffer.append(linea);

        // RIQUADRO DATI DEL RAPPRESENTANTE FIRMATARIO
Vector datoVettore = new Vector();
	       datoVettore = DR.getDatoVettore("EREDE");   

        buffer.append(new StringBuffer(String.valueOf(colonny2)).append((String)datoVettore.elementAt(0)).append(acapo ).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny2_r2)).append((String)datoVettore.elementAt(1)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore.elementAt(2)).append(acapo).toString());

        buffer.append(linea);
        
        // RIQUADRO FIRMA DELLA DICHIARAZIONE
        String dato = "";
        dato = DR.getDato("QUADRI_D");
		Vector stringheDaStampare = new Vector();
            stringheDaStampare.removeAllElements();
            // The value is trimmed before use, unlike in the 770 branch, so padding never reaches
            // the printed text.
            dato = dato.trim();
            if (!((String) dato.trim()).equals("")) {
                if (dato.trim().length() > 37) {
                    stringheDaStampare = contaCaratteri(dato.trim(), 37);
                } else {
                    stringheDaStampare.addElement(dato);
                }
            } else {
                stringheDaStampare.addElement("---");
            }
            for (int i = 0; i < stringheDaStampare.size(); i++) {
                if (i == 0) {
                	// In CNM the first row sits next to the FIRMA title. Continuation rows add 18
                	// spaces, the length of "Caselle barrate : ", so they line up under the first
                	// value.
                	buffer.append(new StringBuffer(String.valueOf(colonny4)).append("Caselle barrate : ").append(stringheDaStampare.elementAt(i).toString()).append(acapo).toString());
                } else
                	buffer.append(new StringBuffer(String.valueOf(altro)).append("                  ").append(stringheDaStampare.elementAt(i).toString()).append(acapo).toString());
            }
            buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	       Vector datoVettore_5 = new Vector();
	 		datoVettore_5 = DR.getDatoVettore("PRESENTAZIONE");
	        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append((String)datoVettore_5.elementAt(0)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append((String)datoVettore_5.elementAt(1)).append(acapo).toString());
	        for ( int i = 2; i < datoVettore_5.size(); i++)
	        	{
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_5.elementAt(i)).append(acapo).toString());
	        	}
	        

        buffer.append(linea);

        // RIQUADRO INFORMAZIONI DEL VISTO/IMPEGNO
       
        buffer.append(new StringBuffer(carattereCapo).append(getVisto(rec)).toString());

        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
	       Vector datoVettore_6 = new Vector();
	 		datoVettore_6 = DR.getDatoVettore("TIPO_DICH");
	        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append((String)datoVettore_6.elementAt(0)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(1)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(2)).append(acapo).toString());
	        // The fourth TIPO_DICH row is required here. With only three rows this line throws.
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(3)).append(acapo).toString());
        buffer.append(linea);

        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            // The reprint footer follows the same rule as in the other two summaries: only for "E"
            // mode and only when position 17 is "R".
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(carattereCapo).append(getRigaFinale(record)).toString());
        }
        buffer.append(new StringBuffer(acapo).append(carattereCapo).toString());
        return buffer.toString();

    }

}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta13 {


	// Record P
	private String recordP = "";
	// Record R/Q
	private String recordR_Q = "";
	// Tipo Chiamata ("I" = Internet)
	private String tipoChiamata = "";

	// error 0021
	private String error_0021 = "";


	/**
	 * Single-character flag at position 282 of R/Q; the trim turns a blank into "".
	 */
	public String getRicezioneAvvisoTelematico()
	{
	  String ricezioneAvviso = "";
	  ricezioneAvviso = this.recordR_Q.substring(282, 283).trim();
	  return(ricezioneAvviso);
	}


	/**
	 * Same flag for the studi-di-settore variant, at position 2177.
	 */
	public String getRicezioneAvvisoTelematicoStudi()
	{
	  String ricezioneAvviso = "";
	  ricezioneAvviso = this.recordR_Q.substring(2177, 2178).trim();
	  return(ricezioneAvviso);
	}



  /**
   * Returns [connection code, date/time] from record P positions 573-593 and 593-613, both
   * trimmed; record P must be at least 613 characters long or substring throws.
   */
  private Vector getRiscontroDich()
  {
    String codice_collegamento_QC = this.recordP.substring(573, 593).trim();
    String dataOra_QC = this.recordP.substring(593, 613).trim();
    Vector riscontro = new Vector();
    riscontro.addElement(codice_collegamento_QC);
    riscontro.addElement(dataOra_QC);
    return(riscontro);
  }


  /**
   * Same layout as getRiscontroDich, taken from the next block of record P (613-633, 633-653).
   */
  private Vector getRiscontroRic() {
    String codice_collegamento_RT  = this.recordP.substring(613, 633).trim();
    String dataOra_RT   = this.recordP.substring(633, 653).trim();
    Vector riscontro = new Vector();
    riscontro.addElement(codice_collegamento_RT);
    riscontro.addElement(dataOra_RT);
    return(riscontro);
  }


  /**
   * The markers default to "~2"/"~1" and "\n" and switch to HTML strong/br only when tipoChiamata
   * is "I". The order of elements is the line order of the receipt. A model other than 730 or UNI
   * returns an empty Vector.
   */
  private Vector getScelta_DaUfficio() {
    String param1 = "~2";
    String param2 = "~1";
    String a_capo = "\n";
    String diversoda_blanks = "    ";
    if(this.tipoChiamata.equals("I"))
    {
      param1 = "<strong>";
      param2 = "</strong>";
      a_capo = "<br>";
      diversoda_blanks = "    ";
    }
    String destBenef8prima     = new StringBuffer(param1).append("SCELTA PER LA DESTINAZIONE ").append(param2).toString();
    String destBenef8seconda   = new StringBuffer(param1).append("DELL'OTTO PER MILLE ").append(param2).toString();
    String destBenef8terza     = new StringBuffer(param1).append("DELL'IRPEF").append(param2).toString();
    String destBenef5prima     = new StringBuffer(param1).append("SCELTA PER LA DESTINAZIONE ").append(param2).toString();
    String destBenef5seconda   = new StringBuffer(param1).append("DEL CINQUE PER MILLE ").append(param2).toString();
    String destBenef5terza     = new StringBuffer(param1).append("DELL'IRPEF").append(param2).toString();
    String dichXConiuge = "";
    Vector scelta = new Vector();

    // stiamo trattando il 730?
    if(this.recordR_Q.substring(27,30).equals("730"))
    {
      // Scelte per 8 XMille
      // Dichiarante
      String sceltaXDich8 = get8XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                        .append(a_capo)
                        .append(destBenef8prima)
                        .append(destBenef8seconda)
                        .append(destBenef8terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                        .append(diversoda_blanks)
                        .append("DICHIARANTE: ").append(sceltaXDich8).toString());
      // Coniuge ?
      if(this.recordR_Q.substring(247,248).equals("1"))
      {
        dichXConiuge = get8XMilleConiuge();
        scelta.addElement(new StringBuffer(a_capo)
        .append(diversoda_blanks)
        .append("CONIUGE    : ").append(dichXConiuge).toString());
      }

      // Scelte per 5 XMille
      // NOTA: occorre saltare una riga
      scelta.addElement(new StringBuffer(a_capo).append(" ").toString());
      // Dichiarante
      String sceltaXDich5 = get5XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                            .append(" ")
                            .append(a_capo)
                            .append(destBenef5prima)
                            .append(destBenef5seconda)
                            .append(destBenef5terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                      .append(diversoda_blanks)
                      .append("DICHIARANTE: ").append(sceltaXDich5).toString());
      // Coniuge ?
      if(this.recordR_Q.substring(247,248).equals("1"))
      {
        String sceltaXConiuge5 = get5XMilleConiuge();
        scelta.addElement(new StringBuffer(a_capo)
        .append(diversoda_blanks)
        .append("CONIUGE    : ").append(sceltaXConiuge5).toString());
      }
    } // Chiusura: stiamo trattando il 730?

    // stiamo trattando l'Unico?
    if(this.recordR_Q.substring(27,30).equals("UNI"))
    {

      // Scelte per 8 XMille
      // Dichiarante
      String sceltaXDich8 = get8XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                        .append(a_capo)
                        .append(destBenef8prima)
                        .append(destBenef8seconda)
                        .append(destBenef8terza).toString());
      // For UNI the choice text follows without the "DICHIARANTE:" label or indentation, and no
      // spouse line is ever produced.
      scelta.addElement(new StringBuffer(a_capo)
                      .append(sceltaXDich8).toString());

      // Scelte per 5 XMille
      // NOTA: occorre saltare una riga
      scelta.addElement(new StringBuffer(a_capo).append(" ").toString());
      // Dichiarante
      String sceltaXDich5 = get5XMilleDichiarante();
      scelta.addElement(new StringBuffer(a_capo)
                            .append(" ")
                            .append(a_capo)
                            .append(destBenef5prima)
                            .append(destBenef5seconda)
                            .append(destBenef5terza).toString());
      scelta.addElement(new StringBuffer(a_capo)
                      .append(sceltaXDich5).toString());

    } // Chiusura: stiamo trattando l'Unico?

    return(scelta);

  }


  /**
   * Always lists the declarant's 8 and 5 per mille choices whatever the model, and ends with two
   * privacy-advice lines that getScelta_DaUfficio does not add.
   */
  private Vector getSceltaInternet() {
    String param1 = "~2";
    String param2 = "~1";
    String a_capo = "\n";
    String diversoda_blanks = "    ";
    if(this.tipoChiamata.equals("I"))
    {
      param1 = "<strong>";
      param2 = "</strong>";
      a_capo = "<br>";
      diversoda_blanks = "    ";
    }
    String destBenef8prima   = new StringBuffer(param1).append("SCELTA PER LA DESTINAZIONE ").append(param2).toString();
    String destBenef8seconda = new StringBuffer(param1).append("DELL'OTTO PER MILLE ").append(param2).toString();
    String destBenef8terza   = new StringBuffer(param1).append("DELL'IRPEF").append(param2).toString();
    String scelta8X1000      = get8XMilleDichiarante();
    Vector scelta = new Vector();
    scelta.addElement(new StringBuffer(a_capo)
    .append(a_capo)
    .append(destBenef8prima)
    .append(destBenef8seconda)
    .append(destBenef8terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(scelta8X1000).toString());
    // Scelte per 5 XMille

    String destBenef5prima     = new StringBuffer(param1).append("SCELTA PER LA DESTINAZIONE ").append(param2).toString();
    String destBenef5seconda   = new StringBuffer(param1).append("DEL CINQUE PER MILLE ").append(param2).toString();
    String destBenef5terza     = new StringBuffer(param1).append("DELL'IRPEF").append(param2).toString();
    String scelta5X1000        = get5XMilleDichiarante();
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append(destBenef5prima)
                      .append(destBenef5seconda)
                      .append(destBenef5terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
    .append(scelta5X1000).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append("Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ").toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append("ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.").toString());
    return(scelta);
  }


  /**
   * An HTML-only variant: the markup is fixed and tipoChiamata is ignored; unlike
   * getSceltaInternet it omits the privacy lines.
   */
  private Vector getSceltaInternet_daSCE()
  {
    String destBenef8prima     = "";
    String destBenef8seconda   = "";
    String destBenef8terza     = "";
    String scelta8X1000        = "";
    String destBenef5prima     = "";
    String a_capo = "<br>";
      destBenef8prima     = new StringBuffer("<strong>").append("SCELTA PER LA DESTINAZIONE ").append("</strong>").toString();
      destBenef8seconda   = new StringBuffer("<strong>").append("DELL'OTTO PER MILLE ").append("</strong>").toString();
      destBenef8terza     = new StringBuffer("<strong>").append("DELL'IRPEF").append("</strong>").toString();
      scelta8X1000        = get8XMilleDichiarante();
      destBenef5prima     = new StringBuffer("<strong>").append("SCELTA PER LA DESTINAZIONE ").append("</strong>").toString();
      String destBenef5seconda   = new StringBuffer("<strong>").append("DEL CINQUE PER MILLE ").append("</strong>").toString();
      String destBenef5terza     = new StringBuffer("<strong>").append("DELL'IRPEF").append("</strong>").toString();

    Vector scelta = new Vector();
    scelta.addElement(new StringBuffer(a_capo)
    .append(a_capo)
    .append(destBenef8prima)
    .append(destBenef8seconda)
    .append(destBenef8terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
                      .append(scelta8X1000).toString());
    // Scelte per 5 XMille

    String scelta5X1000 = get5XMilleDichiarante();
    scelta.addElement(new StringBuffer(a_capo)
                      .append(" ")
                      .append(a_capo)
                      .append(destBenef5prima)
                      .append(destBenef5seconda)
                      .append(destBenef5terza).toString());
    scelta.addElement(new StringBuffer(a_capo)
    .append(scelta5X1000).toString());
    return(scelta);
  }


  /**
   * Each field falls back to "---" when blank; the codes also fall back when the trimmed value is
   * "0". Only that exact "0" is rejected, so "00" would be shown.
   */
  private Vector getSedeServizio() {
    String codiceFiscale = "---";
    String denominazione = "---";
    String codiceMef     = "---";
    String codiceInpdap  = "---";
    if(!recordR_Q.substring(463,474).trim().equals(""))
      if(!recordR_Q.substring(463,474).trim().equals("0"))
        codiceFiscale = recordR_Q.substring(463,474).trim();

    if(!recordR_Q.substring(488,548).trim().equals(""))
      denominazione = recordR_Q.substring(488,548).trim();

    if(!recordR_Q.substring(481,488).trim().equals(""))
      if(!recordR_Q.substring(481,488).trim().equals("0"))
        codiceMef = recordR_Q.substring(481,488).trim();

    if(!recordR_Q.substring(474,481).trim().equals(""))
      if(!recordR_Q.substring(474,481).trim().equals("0"))
        codiceInpdap = recordR_Q.substring(474,481).trim();

    Vector vSedeServizio  = new Vector();
    Vector vNewDenom      = new Vector(); // Va a contenere la nuova denominazione
    // Names longer than 39 characters are split by aggiustaDenom; only the first two parts are
    // printed, with the second indented to line up under the value column.
    int lunghezzaRicevuta = 39;
    if(denominazione.length() > lunghezzaRicevuta)
      vNewDenom = aggiustaDenom(denominazione, lunghezzaRicevuta);
    else
      vNewDenom.addElement(denominazione);

    // elementAt(0) relies on vNewDenom never being empty, which holds in the else branch; in the
    // split branch it depends on aggiustaDenom.
    vSedeServizio.addElement(new StringBuffer("Denominazione  : ").append(vNewDenom.elementAt(0)).toString());
    if(vNewDenom.size()>1)
      vSedeServizio.addElement(new StringBuffer("                 ").append(vNewDenom.elementAt(1)).toString());
    vSedeServizio.addElement(new StringBuffer("Codice fiscale : ").append(codiceFiscale).toString());
    //  Nel record:
    //  MEF    : POSIZIONI DA 481 A 488
    //  INPDAP : POSIZIONI DA 474 A 481
    vSedeServizio.addElement(new StringBuffer("Codice INPDAP  : ").append(codiceInpdap).toString());
    vSedeServizio.addElement(new StringBuffer("Codice MEF     : ").append(codiceMef).toString());
    return(vSedeServizio);
  }


  /**
  * Restituisce le segnalazioni da riportare nella ricevuta in base al record R/Q.
  */
  private Vector getSegnal()
  {
    String a_capo = "\n";
    if (tipoChiamata.equals("I" )) a_capo = "<br>";
    Vector vSi = new Vector();
    String recordQ = this.recordR_Q;
    // segnal is never filled here; the method returns only vSi.
    Vector segnal = new Vector();

    // ********************************************
    //       modello 730
    // ********************************************

    if(recordQ.substring(27,30).startsWith("730"))
    {
      if (recordQ.substring(2167,2168).equals("1"))     vSi.addElement("- dichiarazione congiunta");
      if (recordR_Q.substring(2306,2307).equals("2"))   vSi.addElement(new StringBuffer("- casella assenza dati modello 730/4 impostata per assenza importi ").append(a_capo)
                                                                  .append("  da conguagliare a cura del sostituto d'imposta").toString());
      if (recordQ.substring(2304,2305).equals("1"))     vSi.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
      if (recordQ.substring(2305,2306).equals("1"))     vSi.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
      if (recordQ.substring(2307,2308).equals("1") && recordQ.substring(17,18).equals("R")) vSi.addElement("- codice fiscale del rappesentante, tutore o altro confermato");

    }

    // ********************************************
    //             modello UNI
    // ********************************************
    if(recordQ.substring(27,30).startsWith("UNI"))
    {
      if (recordQ.substring(2125,2126).equals("1"))  vSi.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
      if (recordQ.substring(2172,2173).equals("1"))  vSi.addElement(new StringBuffer("- Avviso: il contribuente risulta titolare di una partita IVA attiva in ").append(a_capo)
                                                                                  .append("  Anagrafe Tributaria").toString());

    }

    // ********************************************
    //             modelli U
    // ********************************************
    if(recordQ.substring(27,30).startsWith("U"))
    {
      if (recordQ.substring(2126,2127).equals("1"))   vSi.addElement(new StringBuffer(
      "- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini ").append(a_capo).
      append("  della presentazione degli studi di settore").toString());
    }

    // ********************************************
    //       modelli UNI e 730
    // ********************************************
    final String spaziatura3 = "";
    if(recordQ.substring(27,30).startsWith("UNI") || recordQ.substring(27,30).startsWith("730"))
    {
      // Both halves of the OR need position 2122 = "1"; the model test repeats the enclosing
      // condition, so inside this block the flag alone decides.
      if (recordQ.substring(2122,2123).equals("1") && recordQ.substring(27,30).startsWith("730") ||
          recordQ.substring(2122,2123).equals("1") && recordQ.substring(27,30).startsWith("UNI")) vSi.addElement(new StringBuffer("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione ").append(a_capo)
                                                                                                                        .append("  del codice fiscale dell'ente beneficiario da parte del dichiarante").toString());

      // Unlike the check above, this flag at 2308 is read for both 730 and UNI, and its text names
      // declarant and/or spouse; both notices can appear together.
      if (recordQ.substring(2308,2309).equals("1"))	  vSi.addElement(new StringBuffer("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione ").append(a_capo)
                                                                                                                        .append("  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge").toString());
   }


    // Entered when the non-conformity flag at 1807 is set or the record type at 17 is "Q". For a Q
    // record with neither 74 nor 1807 set, nothing is added.
    if(recordQ.substring(1807,1808).equals("1") || recordQ.substring(17,18).equals("Q"))
    {
         if (recordQ.substring(74,75).equals("1"))   vSi.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
         else
            if (recordQ.substring(1807,1808).equals("1")) vSi.addElement("- dichiarazione non conforme alle specifiche");

    }
    // "Confirmed" is reported only for R records; a Q record with 74 = "1" gets the
    // non-conforming-but-confirmed line instead.
    if(recordQ.substring(74,75).equals("1") && recordQ.substring(17,18).equals("R"))
    { vSi.addElement("- dichiarazione confermata"); }
    // For 730 the same confirmation (at 2307) is handled in the 730 block, so it is excluded here
    // to avoid a duplicate line.
    if(recordQ.substring(258,259).equals("1") && recordQ.substring(17,18).equals("R") && !recordQ.substring(27,30).startsWith("730"))
    { vSi.addElement("- codice fiscale del rappesentante, tutore o altro confermato"); }

    if((recordQ.substring(27,30).startsWith("UNI") || recordQ.substring(27,30).startsWith("IRA")) && recordQ.substring(2123,2124).equals("1"))
    { vSi.addElement("- dichiarazione presentata da soggetto non residente");}
    if(recordQ.substring(615,616).equals("1")) vSi.addElement("- dichiarazione trasmessa in via sperimentale");


    // Errori che riguardano il Formato della dichiarazione telematica nei confronti del Modello, del Protocollo
    // e che riguardano il formato vero e proprio delle componenti della dichiarazione
    // Eventuali errori presenti
    if(recordQ.substring(1885,1886).equals("1"))
      vSi.addElement("- dichiarazione con formato errato");
    if(recordQ.substring(1888,1889).equals("1"))
    {
      vSi.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
    }
    if(recordQ.substring(1886,1887).equals("1"))
      vSi.addElement("- dichiarazione con incoerenza nei dati dichiarati");
    if(recordQ.substring(1887,1888).equals("1"))
      vSi.addElement("- comunicazione situazioni particolari");
    if(recordQ.substring(1889,1890).equals("1"))
    {
      vSi.addElement("- dichiarazione smarrita");
    }

    // Occorre segnalare un messaggio in cui l'Ufficio comunica al Contribuente l'accettazione di una
    // dichiarazione Parziale
    if(recordQ.substring(614,615).equals("1"))
    {

      String inizio  = new StringBuffer(a_capo).append(" I dati ricevuti sono parziali in quanto si e\' optato per la trasmissione della").append(a_capo)
                                               .append(" dichiarazione suddivisa in piu\' parti.").append(a_capo).toString();
      // Occorre ricavare il numero della fornitura
      String fornitura;
      // The supply number is four characters of record P (445-449), padded to width 8 by
      // allineaNumero and then trimmed before it is printed.
      String idFornitura = recordP.substring(445,449).trim();
      fornitura = allineaNumero(idFornitura, 8).trim();
      String segnalazione = new StringBuffer(inizio).append(" La presente ricevuta si riferisce alla fornitura n. ").append(fornitura).append(".").toString();
      vSi.addElement(segnalazione);
    }

    // Primi sei caratteri del record, confrontati con 130301
    int data = 0;
    // Parses the first six characters of the R/Q record as an int; a non-numeric prefix throws
    // NumberFormatException and aborts the whole list of notices. The value is compared with
    // 130301, so the leading digits dominate: 121231 < 130301 adds the second IVA note, 130302
    // does not.
    data = Integer.valueOf( recordR_Q.substring(0,6));

    if(recordR_Q.substring(27,30).startsWith("IVA"))
    {
      // inizio possibile segnalazione
      vSi.addElement("\n" + "Si ricorda che l'utilizzo in compensazione dei crediti IVA e\' oggetto di specifici \n" +
                             "controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \n" +
                             "del decreto legge n.78 del 2009.");
      // Only the IVA branch uses the numeric prefix; the extra paragraph appears only when the
      // first six characters, read as a number, are below 130301.
      if(data < 130301){
      vSi.addElement("\n"+"Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \n" +
                            "presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \n" +
                            "presentazione della comunicazione dati IVA.");
      }
    }


    String segnalaz = "";
    String basicStringStudi = "";
    // Studi di settore, modelli U: reddito d'impresa
    if(recordR_Q.substring(27,30).startsWith("U") && recordR_Q.substring(2174,2175).equals("1"))
    {
    	segnalaz = new StringBuffer("\n")
                       .append("ATTENZIONE: ")
                       .append("    non risulta presentato il modello dei dati  rilevanti ai fini della").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("applicazione degli studi di settore e  non risulta indicata una causa di esclusione").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("studio di settore. Si invita a verificare la correttezza del comportamento adottato").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append ("legislativo n. 472 del 1997, \u00E8 possibile regolarizzare,mediante il ravvedimento, le").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonch\u00E9  di").toString();
    	segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("pagamento delle somme dovute.").toString();
    	vSi.addElement(segnalaz);
    }
    // Studi di settore, modelli U: reddito di lavoro autonomo
    if(recordR_Q.substring(27,30).startsWith("U") && recordR_Q.substring(2175,2176).equals("1"))
    {
        segnalaz = new StringBuffer("\n")
                       .append("ATTENZIONE: ")
                       .append("    non risulta presentato  il modello dei dati  rilevanti ai fini della").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("applicazione degli studi di settore e  non  risulta indicata una causa di esclusione").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append ("13 del decreto legislativo  n. 472 del 1997,  \u00E8 possibile regolarizzare, mediante il").toString();
        segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,").toString();
    	segnalaz = new StringBuffer(segnalaz)
                       .append("\n")
                       .append("nonch\u00E9 di pagamento delle somme dovute.").toString();
    	vSi.addElement(segnalaz);
    }

    // Rimborso 730 da liquidare a cura dell'Ufficio
    if(recordQ.substring(27,30).startsWith("730") && recordQ.substring(2340,2341).equals("1") && recordQ.substring(17,18).equals("R"))
    {
      segnalaz = new StringBuffer("\n")
                     .append("ATTENZIONE:    il rimborso non potr\u00E0 essere erogato immediatamente, ma dovr\u00E0 essere").toString();
      segnalaz = new StringBuffer(segnalaz)
                     .append("\n")
                     .append("liquidato dall'Ufficio Territoriale  perch\u00E9 esiste un altro modello 730 validamente").toString();
      segnalaz = new StringBuffer(segnalaz)
                     .append("\n")
                     .append("presentato e non annullato.").toString();
      vSi.addElement(segnalaz);
    }

    // Aggiunta segnalazione errore sui dati relativi alla dichiarazione sostitutiva
    if( this.recordR_Q.substring(27,30).equals("77S") )
    {
      String segnalazionexDichSostitutiva = controllaSostitutiva();
      if(!segnalazionexDichSostitutiva.trim().equals(""))
      {
        vSi.addElement(segnalazionexDichSostitutiva);
      }
    }

    return(vSi);
  }



  /**
  * Restituisce le segnalazioni da riportare nella ricevuta per le posizioni INPDAP del record R/Q.
  */
  private Vector getSegnal_INPDAP() {
      String a_capo = "\n";
    if ( tipoChiamata.equals("I" ) )                a_capo = "<br>";
    Vector vSi = new Vector();
    String recordQ = this.recordR_Q;
    Vector segnal = new Vector();

    // Controllo dei codici fiscali
    if( (  this.recordR_Q.substring(17,18).equals("R")) || this.recordR_Q.substring(27,30).startsWith("730")
         	|| (this.recordR_Q.substring(17,18).equals("Q") && !this.error_0021.equals("1")))
    {
     	segnal = controllaCF(this.recordR_Q, "S");
    	if(segnal.size() != 0)
    	{
      	for(int i=0; i < segnal.size(); i++)
      	{
        	vSi.addElement((String)segnal.elementAt(i));
      	}
    	}



    }

    if(recordQ.substring(549,550).equals("1"))            vSi.addElement("- dichiarazione congiunta");
    // Uses the INPDAP positions of the same flags as getSegnal: 556 for non-conformity and 559 for
    // confirmation.
    if(recordQ.substring(556,557).equals("1") || recordQ.substring(17,18).equals("Q"))
    {
         if (recordQ.substring(559,560).equals("1"))   vSi.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
         else
            if (recordQ.substring(556,557).equals("1")) vSi.addElement("- dichiarazione non conforme alle specifiche");
    }
    if (recordQ.substring(559,560).equals("1") && recordQ.substring(17,18).equals("R")) vSi.addElement("- dichiarazione confermata");
    if(recordQ.substring(543,544).equals("1")) vSi.addElement("- dichiarazione presentata da soggetto non residente");
    if(recordQ.substring(560,561).equals("1")) vSi.addElement("- dichiarazione trasmessa in via sperimentale");

    // Errori che riguardano il Formato della dichiarazione telematica nei confronti del Modello, del Protocollo
    // e che riguardano il formato vero e proprio delle componenti della dichiarazione
    // Eventuali errori presenti
    if(recordQ.substring(564,565).equals("1"))
      vSi.addElement("- dichiarazione con formato errato");
    if(recordQ.substring(565,566).equals("1"))
    {
      vSi.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
    }
    if(recordQ.substring(566,567).equals("1"))
      vSi.addElement("- dichiarazione con incoerenza nei dati dichiarati");
    if(recordQ.substring(567,568).equals("1"))
      vSi.addElement("- comunicazione situazioni particolari");
    if(recordQ.substring(576,577).equals("1"))
    {
      vSi.addElement("- dichiarazione smarrita");
    }
    // Occorre segnalare un messaggio in cui l'Ufficio comunica al Contribuente l'accettazione di una
    // dichiarazione Parziale

    if(recordQ.substring(555,556).equals("1"))
    {

      String inizio  = new StringBuffer(a_capo).append(" I dati ricevuti sono parziali in quanto si e\' optato per la trasmissione della").append(a_capo)
                                               .append(" dichiarazione suddivisa in piu\' parti.").append(a_capo).toString();
      // Occorre ricavare il numero della fornitura
      String fornitura;
      // The supply number comes from the same record P positions as in getSegnal, even though the
      // partial flag here is read at 555.
      String idFornitura = recordP.substring(445,449).trim();
      fornitura = allineaNumero(idFornitura, 8).trim();
      String segnalazione = new StringBuffer(inizio).append(" La presente ricevuta si riferisce alla fornitura n. ").append(fornitura).append(".").toString();
      vSi.addElement(segnalazione);
    }
    // Aggiunta segnalazione errore sui dati relativi alla dichiarazione sostitutiva
    if( this.recordR_Q.substring(27,30).equals("77S") )
    {
      String segnalazionexDichSostitutiva = controllaSostitutiva();
      if(!segnalazionexDichSostitutiva.trim().equals(""))
      {
        vSi.addElement(segnalazionexDichSostitutiva);
      }
    }

    return(vSi);
  }


}

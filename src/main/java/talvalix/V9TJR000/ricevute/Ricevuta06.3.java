/*
 * Builds the text of a submission receipt for a 730 or a 770 declaration from one fixed-width
 * record string. Each method first picks markup tokens from tipoChiamata, then appends sections in
 * a fixed order to a StringBuffer, with a dashed rule between sections. Values are read partly
 * from character offsets in the record and partly from the DatiRicevuta06 held in DR, whose
 * vectors are read by position. tipoChiamata is shared instance state: it sets the markup and
 * decides whether the header and the closing line are written.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta06
        {
    /**
     * The methods read fixed positions from the vectors this object returns, so each vector must
     * hold at least as many elements as are read, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    private DatiRicevuta06 DR = new DatiRicevuta06();
    /**
     * "I" switches to <strong>/<br> markup in both methods, and "P" removes markup in getTesto730
     * only; any other value keeps the ~ codes.
     */
    private String tipoChiamata = "E"; //default

    /**
     * Restituisce il testo della ricevuta per il modello 730.
     * 
     */
    public String getTesto730(String record,String CFTrasmettitore) {
        // The record is always cut at offsets up to 1857, and up to 1977 when a spouse fiscal code
        // is present, so a shorter record throws StringIndexOutOfBoundsException; CFTrasmettitore
        // must not be null because it is trimmed.
        String risultato="";
        StringBuffer buf = new StringBuffer();

//DICH 730 TRASMESSA
        String g = "~2",	// grassetto inizio
               g1 = "~1",	// grassetto fine
               g2 = "~S",       // forza start
               r = "\n";        //default: a capo

        // The two checks are independent, but the values differ, so at most one override applies.
        if (tipoChiamata.equals("I")){
           g = "<strong>";
           g1 = "</strong>";
           g2 = "";
           r = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            g = "";
            g1 = "";
            g2 = "";
            r = "\n";
        }
        // linea starts and ends with r, so the lines appended just before it leave off their own
        // line break.
        String linea= r
                + "--------------------------------------------------------------------------------------" +r;
        // Left indent for continuation lines, so that they line up with the text that follows the
        // space-padded bold labels.
        String spazi = "                            ";


        String sezioneConiuge_fisso = g+"DATI DEL CONIUGE            "+g1;


        // The tutor label is split over two lines; the second half is the prefix of the fiscal
        // code line.
        String sezioneTutore_fisso = g+"DATI DEL RAPPRESENTANTE O   "+g1;
        String sezioneRappresentante_fisso= g+"TUTORE                      "+g1;


        String sezioneAvviso_fisso = g+"AVVISO TELEMATICO           "+g1;


        String sezioneImpegno_fisso = g+"IMPEGNO ALLA PRESENTAZIONE  "+g1;
        String sezioneTelematica_fisso = g+"TELEMATICA                  "+g1;



        String sezioneTipo_fisso = g+"TIPO DI DICHIARAZIONE       "+g1;

        record.substring(0,17);
        String cfRappr = "";
        String nomeRappr = "";
        String cfConiuge="";
        String nomeConiuge="";

        // A spouse counts as present only if the trimmed code at 101-117 is not blank, not sixteen
        // zeros and not "0"; only then is the 44-character name at 1933-1977 read. Otherwise both
        // stay empty and print as "---".
        if(!record.substring(101, 117).trim().equals("")&&!record.substring(101, 117).trim().equals("0000000000000000")&&!record.substring(101, 117).trim().equals("0"))
          {
        cfConiuge=record.substring(101, 117).trim();
        nomeConiuge= record.substring(1933, 1977);
          }
        // The representative follows the same rule: code at 230-246 and 60-character name at
        // 306-366.
        if(!record.substring(230, 246).trim().equals("")&&!record.substring(230, 246).trim().equals("0000000000000000")&&!record.substring(230, 246).trim().equals("0"))
          {
        cfRappr= record.substring(230, 246).trim();
        nomeRappr= record.substring(306, 366);
          }

        record.substring(32,38);

        // In "I" mode the header from getTestata is left out.
        if (tipoChiamata.equals("E")||tipoChiamata.equals("P")) buf.append(g2+getTestata(record));

//DATI DICHIARANTE
        String cognome_dich="";
        String cfConiuge_stampa="---";
        String nomeConiuge_stampa="---";
        // The one-character boxes at 1853, 1854, 1855 and 1856 print "SI" only when the character
        // is "1"; a blank or any other character gives "NO".
        String casella_dich="NO";

              //CASELLA DICHIARANTE
                if(record.substring(1853,1854).trim().equals("1"))
                        {
                        casella_dich="SI";
                        }





/*Nome e Cognome dichiarante : */
        buf.append(getSezione1(record));
        buf.append(r);
        buf.append(spazi+"Casella dichiarante: "+casella_dich);

        buf.append(linea);
//DATI CONIUGE
        String casella_coniuge="NO";
        if(record.substring(1854,1855).trim().equals("1"))
                         {
          casella_coniuge="SI";
                         }

        String sezioneConiuge=sezioneConiuge_fisso;
        String tab = "Cognome e nome  : ";



        // Both the code and the name must be present, or the two fields keep "---". A 16-character
        // code is printed as a person: the first 24 characters of the name and the rest are joined
        // with one space, so "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI MARIO". A code
        // of any other length switches the label to "Denominazione" and prints the whole trimmed
        // name.
        if (!cfConiuge.trim().equals("") && !nomeConiuge.trim().equals("")){
          if (!cfConiuge.trim().equals("")) cfConiuge_stampa=cfConiuge;
          if (!nomeConiuge.trim().equals("")) nomeConiuge_stampa=nomeConiuge;
          if (cfConiuge.trim().length()==16){
            if(!nomeConiuge.trim().equals(""))
             nomeConiuge_stampa = nomeConiuge.substring(0, 24).trim() + " " +
                          nomeConiuge.substring(24).trim();
            tab = "Cognome e nome  : ";
          }

          if (cfConiuge.trim().length()!=16){
          tab = "Denominazione  : ";
          if (!nomeConiuge.trim().equals("")) nomeConiuge_stampa=nomeConiuge.trim();
          }
        }
        else{
          tab = "Cognome e nome  : ";
        }


        nomeConiuge_stampa = controllaStringa(nomeConiuge_stampa); //stringa + accapo.

        buf.append(sezioneConiuge+tab+nomeConiuge_stampa+r);
        buf.append(spazi+"Codice fiscale  : "+cfConiuge_stampa+r);
        buf.append(spazi+"Casella coniuge : "+casella_coniuge);
        buf.append(linea);
        //DATI RAPPRESENTANTE
        String casella_rappresentante="NO";
        if(record.substring(1855,1856).trim().equals("1"))
                         {
                                casella_rappresentante="SI";
                          }

        tab = "Cognome e nome  : ";
        String nomeRappr_stampa = "---";
        String cfRappr_stampa = "---";
        // The name is read only when the code is present, so the else branch always has a valid
        // code; a blank name then still prints "---" next to that code.
        if (cfRappr.trim().equals("") && nomeRappr.trim().equals("")){
          tab = "Cognome e nome  : ";
        }
        else{
          if (!cfRappr.trim().equals("")) cfRappr_stampa=cfRappr;
          if (!nomeRappr.trim().equals("")) nomeRappr_stampa=nomeRappr;
          if (cfRappr.trim().length()==16){
            if(!nomeRappr.trim().equals("")) nomeRappr_stampa = nomeRappr.substring(0, 24).trim() + " " +
                                nomeRappr.substring(24).trim();
          tab = "Cognome e nome  : ";
          }

          if (cfRappr.trim().length()!=16)
          {
           tab = "Denominazione   : ";
          if (!nomeRappr.trim().equals("")) nomeRappr_stampa=nomeRappr.trim();
          }
        }
           // Applied after the choice, so the "---" placeholder also passes through
           // controllaStringa.
           nomeRappr_stampa = controllaStringa(nomeRappr_stampa); //stringa + accapo.




        buf.append(sezioneTutore_fisso+tab+nomeRappr_stampa+r);

        buf.append(sezioneRappresentante_fisso+"Codice fiscale  : "+cfRappr_stampa+r);
        buf.append(spazi+"Casella rappresentante: "+casella_rappresentante);

        buf.append(linea);
        //DATI SOSTITUTO
        buf.append(getSezioneSostituto(record));
        buf.append(linea);
        //SEZIONE AVVISO TELEMATICO
        Vector visto_firma = new Vector();
        // FIRMA_730 needs at least four elements: the first goes beside the bold label, and the
        // others go on indented lines.
        visto_firma = this.DR.getDatoVettore("FIRMA_730");
        buf.append(g2+sezioneAvviso_fisso+(String)visto_firma.elementAt(0)+r);
        buf.append(spazi+(String)visto_firma.elementAt(1)+r);
        buf.append(spazi+(String)visto_firma.elementAt(2)+r);
        buf.append(spazi+(String)visto_firma.elementAt(3)+r);

        String flag_firma="NO";
        // Only the value "1" from DR prints "SI".
        if(this.DR.getRicezioneAvvisoTelematico().equals("1"))flag_firma="SI";
        buf.append(spazi+""+r);
        buf.append(spazi+"Impegno del soggetto che presta l'assistenza fiscale ad"+r);
        buf.append(spazi+"informare il contribuente di eventuali comunicazioni"+r);
        buf.append(spazi+"dell'Agenzia delle Entrate : "+flag_firma);
        buf.append(linea);
        //SEZIONE CF SOGGETTO INCARICATO

        String cfIntermediario="";
        // Same blank, all-zero and "0" test as for the codes in the record; any other value is
        // printed untrimmed.
        if(CFTrasmettitore.trim().equals("")||
            CFTrasmettitore.trim().equals("0000000000000000")||
            CFTrasmettitore.trim().equals("0")){
                 cfIntermediario = "---";
        }
        else
          cfIntermediario=CFTrasmettitore;

        buf.append(g2+sezioneImpegno_fisso+"Codice fiscale del soggetto che ha trasmesso la "+r);
        buf.append(sezioneTelematica_fisso+"dichiarazione   : "+cfIntermediario);
        buf.append(linea);
        //SEZIONE ESTREMI DELLA DICHIARAZIONE
        String Integrativa= "NO";
        // Box at 548; a "1" there marks the declaration as integrative.
        if(record.substring(548,549).trim().equals("1"))Integrativa="SI";

        String Rettificativa="NO";
        if(record.substring(1856,1857).equals("1"))Rettificativa="SI";

        buf.append(g2+sezioneTipo_fisso+"Dichiarazione integrativa  : "+Integrativa+r);
        buf.append(spazi+"Dichiarazione rettificativa: "+Rettificativa);
        buf.append(linea);
        //GESTIONE DEI PROTOCOLLO, DI RICEVUTA

        if (tipoChiamata.equals("E") && record.substring(17, 18).equals("R"))
            buf.append(g2 + getRigaFinale(record));
        // Every mode ends with a line break followed by g2, which is empty in "I" mode.
        buf.append(r+ g2);
        risultato = buf.toString();
        return risultato;

}


    /**
     * Restituisce il testo della ricevuta per il modello 770.
     */
    public String getTesto770(String record) {

      // The record must be at least 30 characters long, because offsets 27-30 and 17 are read.
      String risultato="";
      StringBuffer buf = new StringBuffer();

    String g = "~2",	// grassetto inizio
           g1 = "~1",	// grassetto fine
           g2 = "~S",        // forza start
           r = "\n"; //default: a capo

    // There is no "P" branch here, so "P" keeps the ~ codes, and only "E" gets the header.
    if (tipoChiamata.equals("I"))
      {
      g = "<strong>";
      g1 = "</strong>";
      g2 = "";
      r = "<br>";
       }
    // Unlike getTesto730, this rule has no leading break, so the lines before it end with r
    // themselves.
    String linea= "--------------------------------------------------------------------------------------" + "\n";
    String spazi = "                            ";

    String sezioneTutore_fisso = g+"RAPPRESENTANTE FIRMATARIO   "+g1;
    String sezioneAvviso_fisso= g+"DELLA DICHIARAZIONE         "+g1;

    // _F puts the label and the introduction of the box list on one line; _FS is the label alone,
    // with text added at the point of use.
    String sezioneAvviso_fisso_F= g+"FIRMA DELLA DICHIARAZIONE   "+g1+"La presente dichiarazione e' composta da: ";
    String sezioneAvviso_fisso_FS= g+"FIRMA DELLA DICHIARAZIONE   "+g1;

    // The blank 28-character bold labels in the next entries keep the section titles of the 77S
    // form aligned under the first label.
    String sezioneAvviso_fisso_77S= g+"REDAZIONE DELLA             "+g1+"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String sezioneAvviso_fisso_77S2= g+"DICHIARAZIONE               "+g1;
    String sezioneAvviso_fisso_77S3= g+"                            "+g1+"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
    String sezioneAvviso_fisso_77S3_1= g+"                            "+g1+"SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
    String sezioneAvviso_fisso_77S4= g+"                            "+g1+"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String sezioneAvviso_fisso_77S4_1= g+"                            "+g1+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
    String sezioneAvviso_fisso_77S5= g+"                            "+g1+"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String sezioneAvviso_fisso_77S5_1= g+"                            "+g1+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";


    String sezioneImpegno_fisso = g+"IMPEGNO ALLA PRESENTAZIONE  "+g1;
    String sezioneTelematica_fisso = g+"TELEMATICA                  "+g1;

    String sezioneTipo_fisso = g+"TIPO DI DICHIARAZIONE       "+g1;



    //TESTATA
    if (tipoChiamata.equals("E")) buf.append(g2+ getTestata(record));

    buf.append(getSezione1(record)+r);

    buf.append(linea);

    Vector tmp = new Vector();
    // EREDE needs at least three elements: two beside the two-line label and one indented.
    tmp = this.DR.getDatoVettore("EREDE");

   //RAPPRESENTANTE FIRMATARIO
    buf.append(sezioneTutore_fisso+(String)tmp.elementAt(0)+r);
    buf.append(sezioneAvviso_fisso+(String)tmp.elementAt(1)+r);
    buf.append(spazi+(String)tmp.elementAt(2)+r);

    buf.append(linea);

    String invio_si = "NO";

    Vector cf_incaricato= new Vector();

      // The three characters at 27-30 choose the signature block: "770" gives box list, notice
      // flag and agent code; "77S" gives the four sections. Both cannot match at once; any other
      // code goes straight to the presentation section.
      if(record.substring(27,30).startsWith("770"))
      {

      String quadri = this.DR.getDato("QUADRI_D");
      //STRINGA SULLE CASELLE BARRATE
      Vector scb = new Vector();
      scb.removeAllElements();
      buf.append(sezioneAvviso_fisso_F+r);
      // The final else pairs with the outer if. An empty string gives "---". A trimmed length over
      // 37 is passed to contaCaratteri with width 37, and each returned element is printed.
      // Otherwise the untrimmed string is printed as one element.
      if (!quadri.equals(""))
        if (quadri.trim().length() > 37) {
          scb = contaCaratteri(quadri.trim(), 37);
        } else {
          scb.addElement(quadri);
        }
      else
        scb.addElement("---");

      for (int i = 0; i < scb.size(); i++)
        {
        // The first element follows the "Caselle barrate" label; later ones are indented three
        // more spaces and followed by one trailing space.
        if(i==0)
        buf.append(spazi+"Caselle barrate : "+scb.elementAt(i).toString()+r);
        else
        buf.append(spazi+"   "+scb.elementAt(i).toString()+r+" ");
        }

    // As with avviso telematico in 730, only "1" prints "SI".
    if(this.DR.getInvioAvvisoTelematico().equals("1"))
      invio_si="SI";

    // The leading r leaves a blank line before the flag.
    buf.append(r+spazi+"Invio avviso telematico all'intermediario: "+invio_si+r+" ");

        // getCF_incaricato must return at least two elements; both are printed on indented lines.
        cf_incaricato = this.DR.getCF_incaricato();

        buf.append(r+spazi+cf_incaricato.elementAt(0).toString()+r);
        buf.append(spazi+cf_incaricato.elementAt(1).toString()+r);
      }

    if(record.substring(27,30).startsWith("77S"))
      {
      //SEZIONE 1
      Vector cf_rappr = new Vector();

      // Fixed sizes are needed: SEZ1 four elements, SEZ2 two, SEZ3 five and SEZ4 five.
      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ1");
      buf.append(sezioneAvviso_fisso_77S+r);
      buf.append(sezioneAvviso_fisso_77S2+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);


      //SEZIONE 2
      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ2");
      buf.append(r+sezioneAvviso_fisso_77S3+r);
      buf.append(sezioneAvviso_fisso_77S3_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);


      //SEZIONE 3

      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ3");
      buf.append(r+sezioneAvviso_fisso_77S4+r);
      buf.append(sezioneAvviso_fisso_77S4_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(4)+r);

      //SEZIONE 4
      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ4");
      buf.append(r+sezioneAvviso_fisso_77S5+r);
      buf.append(sezioneAvviso_fisso_77S5_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(4)+r);


      // Only this branch adds a rule before the notice flag; the rule after the if closes either
      // branch.
      buf.append(linea);

      if(this.DR.getInvioAvvisoTelematico().equals("1"))
        invio_si="SI";

      buf.append(sezioneAvviso_fisso_FS+"Invio avviso telematico all'intermediario: "+invio_si+r);

     cf_incaricato = this.DR.getCF_incaricato();

    buf.append(spazi+cf_incaricato.elementAt(0).toString()+r);
    buf.append(spazi+cf_incaricato.elementAt(1).toString()+r);

      }
    buf.append(linea);

    //SEZIONE Impegno alla presentazione telematica
    Vector info_presentazione= new Vector();

    // PRESENTAZIONE_UNI needs at least two elements for the two-line label; any further elements,
    // however many, follow on indented lines.
    info_presentazione = this.DR.getDatoVettore("PRESENTAZIONE_UNI");

    buf.append(g2+sezioneImpegno_fisso+(String)info_presentazione.elementAt(0)+r);
    buf.append(sezioneTelematica_fisso+(String)info_presentazione.elementAt(1)+r);

    for(int q=2;q<info_presentazione.size();q++)
      {
      buf.append(spazi+(String)info_presentazione.elementAt(q)+r);
      }

    buf.append(linea);

    //SEZIONE VISTO DI CONFORMITA'
    buf.append(g2+getVisto(record));
    buf.append(linea);
    //SEZIONE TIPO DI DICHIARAZIONE
    Vector dati_dichiarazione = this.DR.getDatoVettore("TIPO_DICH");

    // TIPO_DICH needs at least three elements.
    buf.append(g2+sezioneTipo_fisso+(String)dati_dichiarazione.elementAt(0)+r);
    buf.append(spazi+(String)dati_dichiarazione.elementAt(1)+r);
    buf.append(spazi+(String)dati_dichiarazione.elementAt(2)+r);

    buf.append(linea);

    //GESTIONE AVVISO
    if (tipoChiamata.equals("E") && record.substring(17, 18).equals("R"))
          buf.append(g2 + getRigaFinale(record));
    // As in getTesto730, the text ends with a line break and g2, after the closing line that is
    // written only in "E" mode when position 17 is "R".
    buf.append(r+ g2);
    risultato = buf.toString();
    return risultato;

}



}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta14
{
    /**
     * Variabili private della classe
     */
    private String recordP       = "";
    private String recordR_Q     = "";
    private String tipoChiamata  = "";
    private String error_0021    = "";


    /**
     * Restituisce il flag di ricezione dell'avviso telematico sugli studi di settore.
     */
    public String getRicezioneAvvisoTelematicoStudi()
    {
       String valore = "";
       // Reads one character at position 2177; the R/Q record must be at least 2178 characters
       // long or substring throws.
       valore = recordR_Q.substring(2177,2178).trim();
       return valore;
    }
    
    /**
     * Dati di riscontro della dichiarazione letti dal record P
     */
    private Vector getRiscontroDich()
    {
    	String valore1 = "";
    	String valore2 = "";
    	// Positions 573-613 of record P hold two 20-character fields; the returned Vector always
    	// has two elements, possibly empty after trim.
    	valore1 = recordP.substring(573,593).trim();
    	valore2 = recordP.substring(593,613).trim();
      
       	Vector dati = new Vector();
       	dati.addElement(valore1);
	    dati.addElement(valore2);
	   	return dati;
    }

    /**
     * Dati di riscontro della ricevuta letti dal record P
     */
    private Vector getRiscontroRic()
    {
    	String valore1 = "";
    	String valore2 = "";
    	// Positions 613-653 of record P hold the two 20-character fields that follow the
    	// declaration ones, returned in that order.
    	valore1 = recordP.substring(613,633).trim();
    	valore2 = recordP.substring(633,653).trim();

    	Vector dati = new Vector();
       	dati.addElement(valore1);
	    dati.addElement(valore2);
	   	return dati;
    }


    private Vector getScelta_DaUfficio()
{

	String tagStrong = "~2";
	String tagStrong2 = "~1";
	String tagNewLine = "\n";

	// The markers "~2"/"~1" and "\n" are the default; tipoChiamata "I" switches to HTML strong
	// tags and <br>. Any other value, including empty, keeps the default markers.
	if (tipoChiamata.equals("I"))
	{
		tagStrong = "<strong>";
		tagStrong2 = "</strong>";
		tagNewLine = "<br>";
	}

 	String s1 = "    DICHIARANTE: ";
 	String s2 = "    CONIUGE    : ";

 	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

 	Vector dati = new Vector();

	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
   		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
   		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

	String dich_8 = "";
	String conj_8 = "";
	String dich_5 = "";
	String conj_5 = "";

    // Only the exact codes "730" and "UNI" produce lines; any other model code returns an empty
    // Vector.
    if (recordR_Q.substring(27, 30).equals("730")){
       dich_8 = get8XMilleDichiarante();
       dati.addElement(tagNewLine+tagNewLine + s_8_1);
	   dati.addElement(tagNewLine+s1 + dich_8);
       // The spouse line is added only when position 247 is "1", for both the eight and five per
       // mille sections; the UNI branch never prints a spouse line and omits the "DICHIARANTE:"
       // label.
       if (recordR_Q.substring(247, 248).equals("1")) {
         conj_8 = get8XMilleConiuge();
         dati.addElement(tagNewLine+s2 + conj_8);
       }
       dati.addElement(tagNewLine+" ");

       dich_5 = get5XMilleDichiarante();
       dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
	   dati.addElement(tagNewLine+s1 + dich_5);
       if (recordR_Q.substring(247, 248).equals("1")) {
         conj_5 = get5XMilleConiuge();
         dati.addElement(tagNewLine+s2 + conj_5);
       }
    }
    if (recordR_Q.substring(27, 30).equals("UNI")){
       dich_8 = get8XMilleDichiarante();
       dati.addElement(tagNewLine+tagNewLine + s_8_1);
	   dati.addElement(tagNewLine+dich_8 );
       dati.addElement(tagNewLine+" ");
       dich_5 = get5XMilleDichiarante();
       dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
	   dati.addElement(tagNewLine+dich_5);
    }
  return dati;
}

private Vector getSceltaInternet()
{

	String tagStrong = "~2";
	String tagStrong2 = "~1";
	String tagNewLine = "\n";

	String pathNews = "";

	if (tipoChiamata.equals("I"))
	{
		tagStrong = "<strong>";
		tagStrong2 = "</strong>";
		tagNewLine = "<br>";
	}


 	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
   		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

   	String dich_8 = "";
 	String dich_5 = "";


    dich_8 = get8XMilleDichiarante();
    Vector dati = new Vector();
    dati.addElement(tagNewLine+tagNewLine + s_8_1);
    dati.addElement(tagNewLine+dich_8);

	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
   		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
   		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

    dich_5 = get5XMilleDichiarante();
	dati.addElement(tagNewLine+" "+tagNewLine + s_5_1);
    dati.addElement(tagNewLine+dich_5 );

    dati.addElement(tagNewLine+" "+tagNewLine + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente " );
    dati.addElement(tagNewLine + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");

return dati;
}

  /**
   * Come getSceltaInternet, sempre in formato HTML e senza l'avviso finale sulla riservatezza.
   */
  private Vector getSceltaInternet_daSCE()
    {

  	String pathNews     = "";

  	String tagStrong    = "<strong>";
  	String tagStrong2   = "</strong>";
  	String tagNewLine2  = "<br>";


  	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
    		   s_8_1 += tagStrong + "DELL'OTTO PER MILLE "        + tagStrong2;
    		   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

  	String dich_8 = get8XMilleDichiarante();

  	Vector dati = new Vector();

    dati.addElement(tagNewLine2+tagNewLine2 + s_8_1);
    dati.addElement(tagNewLine2+dich_8);

  	String s_5_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE "       + tagStrong2;
    		   s_5_1 += tagStrong + "DEL CINQUE PER MILLE "             + tagStrong2;
    		   s_5_1 += tagStrong + "DELL'IRPEF"                        + tagStrong2;

    String dich_5 = get5XMilleDichiarante();
    dati.addElement(tagNewLine2 + " "+tagNewLine2 + s_5_1);
    dati.addElement(tagNewLine2 + dich_5);

    return dati;
}

  /**
   * Scelta per la destinazione del due per mille dell'IRPEF del dichiarante, in formato HTML.
   */
  private Vector getSceltaInternet_daSCP(){

  	String pathNews     = "";

  	String tagStrong    = "<strong>";
  	String tagStrong2   = "</strong>";
  	String tagNewLine2  = "<br>";


  	String s_8_1 =  tagStrong + "SCELTA PER LA DESTINAZIONE " + tagStrong2;
    	   s_8_1 += tagStrong + "DEL 2 PER MILLE "        + tagStrong2;
    	   s_8_1 += tagStrong + "DELL'IRPEF"                  + tagStrong2;

  	String dich_8 = get2XMilleDichiarante();

  	Vector dati = new Vector();

    // Unlike the other choice sections, the heading is added with no leading line breaks.
    dati.addElement(s_8_1);
    dati.addElement(tagNewLine2+dich_8);

    return dati;
  }

  /**
   * Righe della sezione sede di servizio lette dal record R/Q
   */
  private Vector getSedeServizio()
{

	// Parametri del record Q
    String p_codfisc    = "";		// Codice fiscale
    String p_altro_ctrl = "";		// Codice MEF
    String p_cod_inpdap = "";		// Codice INPDAP
    String p_dennomcogn = "";		// Denominazione

    // Righe della sezione
    Vector dati_sede = new Vector();

	// Lettura dei parametri
    if ((!recordR_Q.substring(463, 474).trim().equals("")) && (!recordR_Q.substring(463, 474).trim().equals("0")))
    	p_codfisc = recordR_Q.substring(463, 474).trim();
    else
    	p_codfisc = "---";

    if (!recordR_Q.substring(488, 548).trim().equals(""))
    	p_dennomcogn = recordR_Q.substring(488, 548).trim();
    else
    	p_dennomcogn = "---";

    if ((!recordR_Q.substring(481, 488).trim().equals("")) && (!recordR_Q.substring(481, 488).trim().equals("0")))
    	p_altro_ctrl = recordR_Q.substring(481, 488).trim();
    else
    	p_altro_ctrl = "---";

    if ((!recordR_Q.substring(474, 481).trim().equals("")) && (!recordR_Q.substring(474, 481).trim().equals("0")))
    	p_cod_inpdap = recordR_Q.substring(474, 481).trim();
    else
    	p_cod_inpdap = "---";

    dati_sede = new Vector();

	Vector dati_splittati_head = new Vector();

    // Names longer than 39 characters are split by aggiustaDenom; only the first two returned
    // pieces are printed, the second indented under the label.
    if (p_dennomcogn.length() > 39)
    	dati_splittati_head = aggiustaDenom(p_dennomcogn,39);
    else
    	dati_splittati_head.addElement(p_dennomcogn);

    dati_sede.addElement("Denominazione  : "+dati_splittati_head.elementAt(0));

	// A single piece means no continuation line, so the section has four lines; otherwise five.
	if (dati_splittati_head.size()>1)
	    dati_sede.addElement("                 "+dati_splittati_head.elementAt(1));

	dati_sede.addElement("Codice fiscale : "+p_codfisc);
 	dati_sede.addElement("Codice INPDAP  : "+p_cod_inpdap);
 	dati_sede.addElement("Codice MEF     : "+p_altro_ctrl);

return dati_sede;
}

private Vector getSegnal(){

	// Separatore di riga (HTML se tipoChiamata e' I)
    String tagNewLine = "\n";
	if (tipoChiamata.equals("I"))
		tagNewLine = "<br>";

	// Variabili del metodo
	Vector vettore = new Vector();

	// Selezione del modello di dichiarazione
	String modello = "";
	// Model codes that are neither 730 nor UNI leave modello empty, so both model-specific
	// branches are skipped while the general checks below still run.
	if (recordR_Q.substring(27,30).startsWith("730")) modello = "730";
	if (recordR_Q.substring(27,30).startsWith("UNI")) modello = "UNI";


	// 1 - se 730..
	if (modello.equals("730"))
	{
	   // Casella dichiarazione congiunta
	   if ((recordR_Q.substring(2167,2168)).equals("1"))
	      vettore.addElement("- Dichiarazione congiunta");

       // Casella assenza dati
	   if ((this.recordR_Q.substring(2306,2307)).equals("2"))
	      vettore.addElement("- Casella assenza dati modello 730/4 impostata per assenza importi "+tagNewLine+"  da conguagliare a cura del sostituto d'imposta");

	   // Casella esonero dichiarante
	   if ((recordR_Q.substring(2304,2305)).equals("1"))
	   	vettore.addElement("- Dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	   // Casella esonero coniuge
	   if ((recordR_Q.substring(2305,2306)).equals("1"))
	   	vettore.addElement("- Coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	   // Casella conferma CF rappresentante
	   if (((recordR_Q.substring(2307,2308)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")))
	   	vettore.addElement("- Codice fiscale del rappesentante, tutore o altro confermato");
     }

	// 2 - se UNICO..
	if (modello.equals("UNI"))
    {
        // Casella dichiarazione oggetto di controllo
	   if ((recordR_Q.substring(2125,2126)).equals("1"))
	   	vettore.addElement("- Dichiarazione oggetto di controllo dei documenti esibiti");

       // Casella partita iva in anagrafe
	   if ((recordR_Q.substring(2172,2173)).equals("1"))
        vettore.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "+tagNewLine+"  Anagrafe Tributaria");
    }
       // Casella conformita' studi di settore (modelli che iniziano per U)
	   if (((recordR_Q.substring(27,30).startsWith("U")))){
   	      if ((recordR_Q.substring(2126,2127)).equals("1")){
      	     vettore.addElement("- Non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "+tagNewLine+"  della presentazione degli studi di settore");
           }
	   }

	   //Scelta cinque per mille con anomalia dich o coniuge
	   String devesecrivere = "";
	   // The two five per mille anomaly lines are independent, so both can be added when positions
	   // 2122 and 2308 are both "1".
	   if (recordR_Q.substring(27,30).startsWith("UNI")||recordR_Q.substring(27,30).startsWith("730"))
	   {
	   		if ((recordR_Q.substring(2122,2123)).equals("1")){
		    	vettore.addElement ("- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+tagNewLine+"  del codice fiscale dell'ente beneficiario da parte del dichiarante");
		    }
		    if (recordR_Q.substring(2308,2309).equals("1")){
			    vettore.addElement ("- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+tagNewLine+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge");
		    }
		}

	   // Dichiarazione non conforme, con o senza conferma
	   if ( (((recordR_Q.substring(1807,1808)).equals("1"))) || (((recordR_Q.substring(17,18)).equals("Q"))) ){
	       if ((recordR_Q.substring(74,75)).equals("1")){
			    vettore.addElement("- Dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	       } else{
	   	       if( ((recordR_Q.substring(1807,1808)).equals("1")) )
				  vettore.addElement("- Dichiarazione non conforme alle specifiche");
	       }
	   }

	   // Dichiarazione confermata
	   if (((recordR_Q.substring(74,75)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) ){
       		vettore.addElement("- Dichiarazione confermata");
       }

	   // Se richiesto, dichiarazione del rapresentante confermata
	   if ((((recordR_Q.substring(258,259)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) )  && (!modello.equals("730"))){
           vettore.addElement("- Codice fiscale del rappesentante, tutore o altro confermato");
	   }

       // Dichiarazione presentata da soggetto non residente
	   if (((recordR_Q.substring(27,30).startsWith("UNI"))) || ((recordR_Q.substring(27,30).startsWith("IRA"))) ){
	       if  ((recordR_Q.substring(2123,2124)).equals("1")){
	       	vettore.addElement("- Dichiarazione presentata da soggetto non residente");
		   }
	   }

	   // Dichiarazione trasmessa in via sperimentale
	   if ((recordR_Q.substring(615,616)).equals("1")){
       		vettore.addElement("- Dichiarazione trasmessa in via sperimentale");
       }

	   // Dichiarazione con formato errato
	   if ((recordR_Q.substring(1885,1886)).equals("1")){
       		vettore.addElement("- Dichiarazione con formato errato");
       }

	   // Dichiarazione con il modello contenuto nel protocollo errato
	   if ((recordR_Q.substring(1888,1889)).equals("1")){
       		vettore.addElement("- Dichiarazione con il modello contenuto nel protocollo errato");
       }

	   // Dichiarazione con incoerenza nei dati dichiarati
	   if ((recordR_Q.substring(1886,1887)).equals("1")){
       		vettore.addElement("- Dichiarazione con incoerenza nei dati dichiarati");
       }

	   // Comunicazione situazioni particolari
	   if ((recordR_Q.substring(1887,1888)).equals("1")){
       		vettore.addElement("- Comunicazione situazioni particolari");
       }

	   // Dichiarazione smarrita
	   if ((recordR_Q.substring(1889,1890)).equals("1")){
       		vettore.addElement("- Dichiarazione smarrita");
       }

     // Fornitura suddivisa in piu' parti
	 if ((recordR_Q.substring(614,615)).equals("1"))
	 {
	   // Takes the four characters at 445-449 of record P, pads them with allineaNumero to width 8
	   // and trims the result again, so the part number printed is the padded form without outer
	   // blanks.
	   String numerodiriferimento = allineaNumero(recordP.substring(445,449).trim(),8).trim();
	   vettore.addElement(tagNewLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+tagNewLine + " dichiarazione suddivisa in piu' parti."+tagNewLine + " La presente ricevuta si riferisce alla fornitura n. " + numerodiriferimento + ".");
	 }

	 // posizione su cui c'è la data
	 int data = java.lang.Integer.valueOf(recordR_Q.substring(0,6)).intValue();

    if ( (recordR_Q.substring(27,30).startsWith("IVA")) )
    {
   	  vettore.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici \ncontrolli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \ndel decreto legge n.78 del 2009.");
	  // The extra IVA paragraph is added only when that leading number is below 140301; equal or
	  // greater values get just the compensation notice.
	  if (data<140301)
   	    vettore.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \npresentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \npresentazione della comunicazione dati IVA.");
    }

	//  Messaggio 1.
	String msg          = "";
	String linea        = "";

    // Message 1 and message 2 reuse msg and linea; each block rebuilds msg from its first line
    // with "=", so the second message never carries text from the first.
    if (   ((recordR_Q.substring(27,30).startsWith("U"))) && ((recordR_Q.substring(2174,2175)).equals("1"))   )
    {
    	linea        = "ATTENZIONE:     non risulta presentato il modello dei dati  rilevanti ai fini della";
    	msg = "\n" + linea;
    	linea = "applicazione degli studi di settore e  non risulta indicata una causa di esclusione";
    	msg += "\n" + linea;
    	linea = "dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di";
    	msg += "\n" + linea;
    	linea = "impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno";
    	msg += "\n" + linea;
    	linea = "studio di settore. Si invita a verificare la correttezza del comportamento adottato";
    	msg += "\n" + linea;
    	linea = "ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di";
    	msg += "\n" + linea;
    	linea = "settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto";
    	msg += "\n" + linea;
    	linea = "legislativo n. 472 del 1997, è possibile regolarizzare,mediante il ravvedimento, le";
    	msg += "\n" + linea;
    	linea = "violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonché  di";
    	msg += "\n" + linea;
    	linea = "pagamento delle somme dovute.";
    	msg += "\n" + linea;
    	vettore.addElement(msg);
    }

	//  Messaggio 2.
    if (   ((recordR_Q.substring(27,30).startsWith("U"))) && ((recordR_Q.substring(2175,2176)).equals("1"))   )
    {
    	linea        = "ATTENZIONE:     non risulta presentato  il modello dei dati  rilevanti ai fini della";
    	msg = "\n" + linea;
    	linea = "applicazione degli studi di settore e  non  risulta indicata una causa di esclusione";
    	msg += "\n" + linea;
    	linea = "dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di";
    	msg += "\n" + linea;
    	linea = "lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta";
    	msg += "\n" + linea;
    	linea = "approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del";
    	msg += "\n" + linea;
    	linea = "comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti";
    	msg += "\n" + linea;
    	linea = "ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo";
    	msg += "\n" + linea;
    	linea = "13 del decreto legislativo  n. 472 del 1997,  è possibile regolarizzare, mediante il";
    	msg += "\n" + linea;
    	linea = "ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,";
    	msg += "\n" + linea;
    	linea = "nonché di pagamento delle somme dovute.";
    	msg += "\n" + linea;
    	vettore.addElement(msg);
    }

	// Casella Sostitutiva
	if (this.recordR_Q.substring(27,30).equals("77S")){
		String controllasostitutiva = controllaSostitutiva();
		if (!controllasostitutiva.trim().equals(""))
			vettore.addElement(controllasostitutiva);
	}

	// Restituisco il vettore degli elementi trovati..
	return vettore;
}


  private Vector getSegnal_INPDAP(){

  	String tagNewLine = "";

  	// Any tipoChiamata other than "I" gives a plain newline separator.
  	if (tipoChiamata.equals("I"))
  	{
  		tagNewLine = "<br>";
  	}
  	else
  	{
  		tagNewLine = "\n";
  	}

  	Vector firme = new Vector();

  	Vector con = new Vector();
  	// Fiscal-code checks run for R records, for any 730 model, and for Q records only when
  	// error_0021 is not "1"; a Q record flagged with error 0021 skips them.
  	if ((recordR_Q.substring(17,18).equals("R")) || (this.recordR_Q.substring(27,30).startsWith("730"))  || ( ((recordR_Q.substring(17,18).equals("Q"))) && (!error_0021.equals("1")))) {
  		con = controllaCF(this.recordR_Q,"S");
		// Each element returned by controllaCF is copied in order before the other flags, so
		// fiscal-code lines always come first in the list.
		if (con.size()!=0) {
   			for ( int c = 0;c<con.size();c++){
       			firme.addElement((String)con.elementAt(c));
   			}
		 }
  	}

  	// Casella dichiarazione congiunta
    if ((recordR_Q.substring(549,550)).equals("1"))
      firme.addElement("- dichiarazione congiunta");

    // Dichiarazione non conforme con conferma
    if ((((recordR_Q.substring(556,557)).equals("1"))) || (((recordR_Q.substring(17,18)).equals("Q")))){
        if ((recordR_Q.substring(559,560)).equals("1")){
   	    	firme.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
        } else{
   	     if( ((recordR_Q.substring(556,557).equals("1"))) )
			  firme.addElement("- dichiarazione non conforme alle specifiche");
   	    }
    }

    //   Dichiarazione confermata
    if (((recordR_Q.substring(559,560)).equals("1")) && ((recordR_Q.substring(17,18)).equals("R")) ) {
        firme.addElement("- dichiarazione confermata");
    }

    // Dichiarazione presentata da soggetto non residente
    if ((recordR_Q.substring(543,544)).equals("1"))
	   firme.addElement("- dichiarazione presentata da soggetto non residente");

    // Dichiarazione trasmessa in via sperimentale
    if ((recordR_Q.substring(560,561)).equals("1"))
	   firme.addElement("- dichiarazione trasmessa in via sperimentale");

    // Dichiarazione con formato errato
    if ((recordR_Q.substring(564,565)).equals("1"))
	   firme.addElement("- dichiarazione con formato errato");

    // Dichiarazione con il modello contenuto nel protocollo errato
    if ((recordR_Q.substring(565,566)).equals("1"))
	   firme.addElement("- dichiarazione con il modello contenuto nel protocollo errato");

    // Dichiarazione con incoerenza nei dati dichiarati
    if ((recordR_Q.substring(566,567)).equals("1"))
	   firme.addElement("- dichiarazione con incoerenza nei dati dichiarati");

    // Comunicazione situazioni particolari
    if ((recordR_Q.substring(567,568)).equals("1"))
       firme.addElement("- comunicazione situazioni particolari");

    // Dichiarazione smarrita
    if ((recordR_Q.substring(576,577)).equals("1"))
	   firme.addElement("- dichiarazione smarrita");

    // Fornitura suddivisa in piu' parti
    if ((recordR_Q.substring(555,556)).equals("1"))
    {
      String numerodiriferimento = allineaNumero(recordP.substring(445,449).trim(),8).trim();
      firme.addElement(tagNewLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+tagNewLine + " dichiarazione suddivisa in piu' parti."+tagNewLine + " La presente ricevuta si riferisce alla fornitura n. " + numerodiriferimento + ".");
    }

    // Casella Sostitutiva
    if (this.recordR_Q.substring(27,30).equals("77S")){
        String controllasostitutiva = controllaSostitutiva();
        if (!controllasostitutiva.trim().equals("")){
	      firme.addElement(controllasostitutiva);
        }
    }

    // Restituisco il vettore degli elementi trovati..
    return firme;
  }

}

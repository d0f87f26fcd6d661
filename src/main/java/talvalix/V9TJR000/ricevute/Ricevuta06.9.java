/*
 * Builds the text of a receipt summary from a fixed-width record line and from the named values
 * and vectors held in DR, in one of two output styles. tipoChiamata, set through setTipoChiamata
 * before getTestoUNI is called, chooses between tilde style codes with newlines ("E") and strong
 * tags with br breaks ("I"). The model code at positions 27 to 30 of the record picks the labels,
 * the optional blocks and, in setTestataGenerale, the title pair. Several fields are static, so
 * their values are shared by every instance and the last writer wins.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta06 {

    /**
     * Static, so each setSubHeader call overwrites it for all instances.
     */
    protected static String subHeader2="";

    /**
     * getTestoUNI and getVisto read fixed indexes from the vectors DR returns. Each named vector
     * must therefore hold at least as many elements as are read, or elementAt throws.
     */
    private DatiRicevuta06 DR=new DatiRicevuta06();


    private boolean formatoPDF = false;

    /**
     * Static; setSubHeader and setSubHeaderFrontespizio each append one entry, and nothing in this
     * class removes entries.
     */
    protected static Vector subHeader = new Vector();

    /**
     * Static; setTestataGenerale clears it and refills it with two lines on every call.
     */
    private static Vector vTestataGenerale = new Vector();

    /**  Tiene traccia delle pagine che devono essere numerate  */
    protected static java.util.Vector daPagH2 = null;

    /**
     * setTestataGenerale rebuilds it with the ~2 bold code whatever tipoChiamata is.
     */
    public String testataGenerale = "";

    private String modello = "";


    /**
     * getVersioneRicevutaFile returns it; this class never assigns it.
     */
    protected static String versioneFile = "";

    /**
     * Static; setVOpzioni stores the caller's reference, so all instances see the same vector.
     */
    protected static java.util.Vector VOpzioni = null;
    /** Tipo di chiamata:  "E" --> client Enea,  "I" Internet */
    private String tipoChiamata = "E";

    /** Funzione principale: produce il testo del prospetto della ricevuta  */
    public String getTestoUNI(String riga) {

        String strTemp = "";
        StringBuffer sb=new StringBuffer();
        StringBuffer prospettoRicevuta=sb;
        String strContr = null;
        // Placed before each block heading in "E" mode; it is set to empty in "I" mode.
        String grassettoDopoFineRiga = "~S";
        String grassetto="~2";
        String nograssetto="~1";
        String fineRiga = "\n";


        // Only "I" switches to tag markup. Any other value keeps the tilde codes, but the "E"
        // checks further down then skip the heading and the final line.
        if (tipoChiamata.equals("I")) {
            grassetto="<strong>";
            nograssetto="</strong>";
            grassettoDopoFineRiga = "";
            fineRiga = "<br>";
        }
        // Separator made of 86 dashes followed by the line break of the current mode.
        String nagraffatura="--------------------------------------------------------------------------------------"+fineRiga;
        // 28 spaces, the same width as every bold label, so continuation lines line up under the
        // first value.
        String firma1="                            ";
        String firma2=grassetto+"RAPPRESENTANTE FIRMATARIO   "+nograssetto;
        String firma3=grassetto+"DELLA DICHIARAZIONE         "+nograssetto;
        String firma4="                            ";
        // riga must be at least 30 characters long, or substring throws; model "UNI" swaps in heir
        // or curator wording.
        if (riga.substring(27,30).equals("UNI")) {
            firma2=grassetto+"EREDE, CURATORE             "+nograssetto;
            firma3=grassetto+"FALLIMENTARE  O             "+nograssetto;
            firma4=grassetto+"DELL'EREDITA', ETC.         "+nograssetto;
        }
        String firma5=grassetto+"FIRMA DELLA DICHIARAZIONE   "+nograssetto;
        String firma6=grassetto+"IMPEGNO ALLA PRESENTAZIONE  "+nograssetto;
        String firma7=grassetto+"TELEMATICA                  "+nograssetto;

        String tipoDich=grassetto+"TIPO DI DICHIARAZIONE       "+nograssetto;
        String rigaDoc=riga;
        // The heading from getTestata is added in "E" mode only.
        if (tipoChiamata.equals("E"))
          prospettoRicevuta.append(grassettoDopoFineRiga+getTestata(rigaDoc));

        prospettoRicevuta.append(getSezione1(rigaDoc));
        prospettoRicevuta.append(fineRiga);
        // CONTR_PIVA must be a non-null String, because trim is called on it. The line is skipped
        // when the value is blank.
        strContr=(String)DR.getDato("CONTR_PIVA");
        if (!strContr.trim().equals("")) {
            strTemp = firma1+"Partita IVA     : "+strContr+fineRiga;
            prospettoRicevuta.append(strTemp);
        }
        prospettoRicevuta.append(nagraffatura);
        Vector Vtemp1 = new Vector();
        // EREDE needs at least 3 elements, and 6 for model "UNI", where three more lines follow.
        Vtemp1=DR.getDatoVettore("EREDE");
        strTemp = firma2+(String)Vtemp1.elementAt(0)+fineRiga;
        prospettoRicevuta.append(strTemp);
        strTemp = firma3+(String)Vtemp1.elementAt(1)+fineRiga;
        prospettoRicevuta.append(strTemp);
        strTemp = firma4+(String)Vtemp1.elementAt(2)+fineRiga;
        prospettoRicevuta.append(strTemp);
        if (rigaDoc.substring(27,30).equals("UNI")){
            strTemp = firma1+(String)Vtemp1.elementAt(3)+fineRiga;
            prospettoRicevuta.append(strTemp);
            strTemp = firma1+(String)Vtemp1.elementAt(4)+fineRiga;
            prospettoRicevuta.append(strTemp);
            strTemp = firma1+(String)Vtemp1.elementAt(5)+fineRiga;
            prospettoRicevuta.append(strTemp);
        }
        prospettoRicevuta.append(nagraffatura);
        String str1=(String)DR.getDato("QUADRI_D");
        String str2=(String)DR.getDato("QUADRI_D_770");
        Vector vCas=new Vector();
        vCas.removeAllElements();
        // Joins the two box lists with a space. When both are blank the result trims to empty and
        // "---" is shown.
        strTemp=str1.trim()+" "+str2.trim();
        if (!strTemp.trim().equals("")){
            // Text over 37 characters is split by contaCaratteri, and each returned element
            // becomes one output line.
            if (strTemp.trim().length()>37){
              vCas=contaCaratteri(strTemp.trim(),37);
            }else {
              // The untrimmed text is kept: an empty QUADRI_D and a QUADRI_D_770 of "X" give " X",
              // with the leading space.
              vCas.addElement(strTemp);
            }
       }else{
           vCas.addElement("---");
       }

        // Only the first piece carries the label. Later pieces are indented by firma1 plus 18
        // spaces, the length of "Caselle barrate : ".
        for (int iz=0;iz<vCas.size();iz++)
          if (iz==0)
            prospettoRicevuta.append(firma5+"Caselle barrate : "+vCas.elementAt(iz).toString()+fineRiga);
          else
            prospettoRicevuta.append(firma1+"                  "+vCas.elementAt(iz).toString()+fineRiga);


	Vector V1=new Vector();
	// FIRMA must hold at least two elements.
	V1=DR.getDatoVettore("FIRMA");
        strTemp = firma1+(String)V1.elementAt(0)+fineRiga;
        prospettoRicevuta.append(strTemp);
        strTemp = firma1+(String)V1.elementAt(1)+fineRiga;
        prospettoRicevuta.append(strTemp);

	// The "U6" prefix matches model codes such as "U60" and "U61", which add two FIRMA_INCARICATO
	// lines.
	if (riga.substring(27,30).startsWith("U6")){
          Vector V2=new Vector();
          V2=DR.getDatoVettore("FIRMA_INCARICATO");
          strTemp = firma1+(String)V2.elementAt(0)+fineRiga;
          prospettoRicevuta.append(strTemp);
          strTemp = firma1+(String)V2.elementAt(1)+fineRiga;
          prospettoRicevuta.append(strTemp);
      }


        prospettoRicevuta.append(nagraffatura);
        Vector Vtemp2 = new Vector();
        // The first two elements get the two label halves; elements from index 2 on are indented
        // by firma1, so at least two are required.
        Vtemp2=DR.getDatoVettore("PRESENTAZIONE_UNI");
        prospettoRicevuta.append(grassettoDopoFineRiga+firma6+(String)Vtemp2.elementAt(0)+fineRiga);
        prospettoRicevuta.append(firma7+(String)Vtemp2.elementAt(1)+fineRiga);


        for (int i=2;i<Vtemp2.size();i++) {
             strTemp = firma1+(String)Vtemp2.elementAt(i)+fineRiga;
             prospettoRicevuta.append(strTemp);
        }

        prospettoRicevuta.append(nagraffatura);
        prospettoRicevuta.append(grassettoDopoFineRiga+getVisto(rigaDoc));
        prospettoRicevuta.append(nagraffatura);
        prospettoRicevuta.append(grassettoDopoFineRiga+getCertifTributaria(rigaDoc));
        prospettoRicevuta.append(nagraffatura);

        Vector Vtemp3=new Vector();
        // The first element is printed with the label and the rest are indented; at least one
        // element is required.
        Vtemp3=DR.getDatoVettore("TIPO_DICH");
        prospettoRicevuta.append(grassettoDopoFineRiga+tipoDich+(String)Vtemp3.elementAt(0)+fineRiga);
        for (int i=1;i<Vtemp3.size();i++) {
            prospettoRicevuta.append(firma1+(String)Vtemp3.elementAt(i)+fineRiga);
        }



        prospettoRicevuta.append(nagraffatura);

        // Character 17 of the record must be "R", and only "E" mode adds the final line.
        if (tipoChiamata.equals("E") && rigaDoc.substring(17,18).equals("R")) {
            strTemp=getRigaFinale(rigaDoc);
            prospettoRicevuta.append(grassettoDopoFineRiga+strTemp);
        }


        prospettoRicevuta.append(fineRiga+grassettoDopoFineRiga);

        return prospettoRicevuta.toString();
    }

    /** Restituisce la versione del file della ricevuta */
    public String getVersioneRicevutaFile() {
        return versioneFile;
    }
    /** Produce la sezione del visto di conformita' */

    private String getVisto (String riga) {
        // Lines here always end with "\n"; only the bold markers follow tipoChiamata.
        StringBuffer prospettoRicevuta=new StringBuffer();
        String grassetto="~2";
        String nograssetto="~1";
        if (tipoChiamata.equals("I")) {
            grassetto="<strong>";
            nograssetto="</strong>";
        }
        String firma2=grassetto+"VISTO DI CONFORMITA'"+nograssetto+"        ";
        String firma1="                            ";
        Vector Vtemp3 = new Vector();
        // VISTO must hold at least four elements.
        Vtemp3=DR.getDatoVettore("VISTO");
        prospettoRicevuta.append(firma2+(String)Vtemp3.elementAt(0)+"\n");
        prospettoRicevuta.append(firma1+(String)Vtemp3.elementAt(1)+"\n");
        prospettoRicevuta.append(firma1+(String)Vtemp3.elementAt(2)+"\n");
        prospettoRicevuta.append(firma1+(String)Vtemp3.elementAt(3)+"\n");
        return prospettoRicevuta.toString();
    }


    public java.util.Vector getVOpzioni() {
        return VOpzioni;
    }

    public void setPDF(boolean bool){
        this.formatoPDF=bool;
    }

   /** Imposta il subHeader che sarà usato nel caso in cui sia  numerato */
    private void setSubHeader(String riga){
      String numeroPagina = "";
      // The continuation text is placed between the heading and section 1, and a separator ends
      // the block.
      subHeader2 = getTestata(riga) + "\n" + "                                     (segue)" + "\n" + getSezione1(riga) +
                   "\n --------------------------------------------------------------------------------------" + "\n";
      this.subHeader.addElement(subHeader2);
      // Each subheader entry is matched by a 2 in daPagH2, so both vectors grow together and share
      // indexes.
      this.daPagH2.addElement(new Integer(2));
    }

   /** Imposta il subHeader per le pagine che seguono il frontespizio  */
    private void setSubHeaderFrontespizio(String riga){
      String numeroPagina = "";
      // Unlike setSubHeader, the marker follows getTestata directly with no newline in between.
      String subHeaderFrontespizio = getTestata(riga) + "                            (segue frontespizio)" + "\n" + getSezione1(riga) +
                   "\n --------------------------------------------------------------------------------------" + "\n";
      this.subHeader.addElement(subHeaderFrontespizio);
      this.daPagH2.addElement(new Integer(2));
    }

    /**
    * Imposta la testata generale e il modello in base al tipo di documento
    */
   public void setTestataGenerale(String riga){

     if(tipoChiamata.equals("I")){
     }else{
      this.testataGenerale = "";
     }
     String titolo1 = "";
     String titolo2 = "";


     this.modello = "";
     // The prefixes are tested in order and the first match wins. An unknown code leaves both
     // titles empty, so the heading carries only the fixed text.
     String modelloDOC = riga.substring(27,30);

     if(modelloDOC.startsWith("CCN")){
      titolo1 = "Comunicazione del regime di tassazione";
      titolo2 = "             del consolidato nazionale";
     }else
     if(modelloDOC.startsWith("CTR")){
      titolo1 = "Comunicazione del regime di tassazione per";
      titolo2 = "    trasparenza delle Societa' di capitali";
    }else
    if(modelloDOC.startsWith("CNM")){
     titolo1 = "     Consolidato nazionale e mondiale 2006";
   }else
    if(modelloDOC.startsWith("IVD")){
     titolo1 = "Comunicazione dei dati contenuti nelle";
     titolo2 = "     dichiarazioni di intento ricevute";
    }else
    if(modelloDOC.startsWith("INP")){
     titolo1 = "            Comunicazione dati INPDAP 2006";
    }else
    if(modelloDOC.startsWith("77S")){
     titolo1 = "                      770 2006";
     titolo2 = "                  SEMPLIFICATO";
    }else
    if(modelloDOC.startsWith("770")){
     titolo1 = "                       770 2006";
     titolo2 = "                      ORDINARIO";
    }else
    if(modelloDOC.startsWith("IVA")){
     titolo1 = "                       IVA 2006";
    }else
    if(modelloDOC.startsWith("IVC")){
     titolo1 = " Comunicazione annuale dati IVA";
    }else
    if(modelloDOC.startsWith("730")){
     titolo1 = "                       730 2006";
    }else
    if(modelloDOC.startsWith("SC")){
     titolo1 = "      Scelte della destinazione";
     titolo2 = "  dell'8 e del 5 per mille 2006";
    }else
    if(modelloDOC.startsWith("U50")){
     titolo1 = "                     UNICO 2006";
     titolo2 = "            SOCIETA' DI PERSONE";
    }else
    if(modelloDOC.startsWith("U60")){
     titolo1 = "                     UNICO 2006";
     titolo2 = "           SOCIETA' DI CAPITALI";
    }else
    if(modelloDOC.startsWith("UNI")){
     titolo1 = "                     UNICO 2006";
     titolo2 = "                PERSONE FISICHE";
    }else
    if(modelloDOC.startsWith("UNR")){
     titolo1 = "                     UNICO 2006";
     titolo2 = "  PERSONE FISICHE NON RESIDENTI";
    }else
    if(modelloDOC.startsWith("U61")){
     titolo1 = "                     UNICO 2006";
     titolo2 = "           ENTI NON COMMERCIALI";
    }else
    if(modelloDOC.startsWith("CAP")){
     titolo1 = "       Comunicazione di adesione al";
     titolo2 = "     concordato preventivo biennale";
    }

    // titolo2 starts on a new line after 49 spaces, the width of the fixed heading text, so it
    // sits under titolo1.
    this.testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + titolo1 + "\n                                                 " + titolo2;

    // CAP, CCN and INP join the trimmed titles with one space. CTR and IVD get fixed bold wording.
    // Any other model uses two spaces, so "770" gives "770 2006  ORDINARIO".
    if(modelloDOC.startsWith("CAP") || riga.substring(27,30).startsWith("CCN") || riga.substring(27,30).startsWith("INP")){
      this.modello = titolo1.trim()+" "+titolo2.trim();
    }else if(riga.substring(27,30).startsWith("CTR")){
      this.modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA "+"\nDELLE SOCIETA' DI CAPITALI~1";
    }else if(riga.substring(27,30).startsWith("IVD")){
      this.modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
    }else{
     this.modello = titolo1.trim()+"  "+titolo2.trim();
    }
    vTestataGenerale.removeAllElements();
    // The same two lines as the heading, but without the leading space and the ~2 code.
    vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            "+titolo1));
    vTestataGenerale.addElement(new String("                                                 "+titolo2));
   }

    public void setTipoChiamata(String tipoChiamata) {
    // Call this before getTestoUNI and getVisto, since both read the value when they run; the
    // default is "E".
    this.tipoChiamata=tipoChiamata;
 }

    public void setVOpzioni(java.util.Vector Opzioni) {
        this.VOpzioni = Opzioni;
    }

}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta14 extends Object
{
  private String tipoChiamata ="";



  private String recordP  = "";
  private String recordR_Q = "";




  private String getCFDelegato()
   {
    String cfDel = "";
     // Both recordP codes are 16 characters: the delegate at 145..161 and the user at 63..79.
     cfDel = recordP.substring(145,161);

     return cfDel;
   }
private String getCFUtente()
  {
  String cfUte = "";
      cfUte = recordP.substring(63,79);

  return cfUte;
  }

public Vector getCF_incaricatiIRAP()
  {

  Vector vUte = new Vector();


    String cfUte1 = "---";
    String cfUte2 = "---";
    String cfUte3 = "---";
    String cfUte4 = "---";
    String cfUte5 = "---";

    String desUte1 = "---";
    String desUte2 = "---";
    String desUte3 = "---";
    String desUte4 = "---";
    String desUte5 = "---";

    String attest = "NO";
    // Every substring here assumes recordR_Q is at least 2172 characters; a shorter record throws
    // StringIndexOutOfBoundsException rather than falling back to "---".
    if ( recordR_Q.substring(2171,2172).trim().equals("1") )
          attest = "SI";

     // Each of the five codes is 16 characters wide, packed back to back from 1890 to 1970. Blank,
     // "0" and sixteen zeros all count as absent and leave "---". The kept value is not trimmed.
     if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
      cfUte1 = recordR_Q.substring(1890,1906);
       if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfUte2 = recordR_Q.substring(1906,1922);
       if (!(recordR_Q.substring(1922,1938).trim().equals(""))   && !(recordR_Q.substring(1922,1938).trim().equals("0000000000000000")) && !(recordR_Q.substring(1922,1938).trim().equals("0")) )
      cfUte3 = recordR_Q.substring(1922,1938);
      if (!(recordR_Q.substring(1938,1954).trim().equals(""))   && !(recordR_Q.substring(1938,1954).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1938,1954).trim().equals("0")) )
     cfUte4 = recordR_Q.substring(1938,1954);
      if (!(recordR_Q.substring(1954,1970).trim().equals(""))   && !(recordR_Q.substring(1954,1970).trim().equals("0000000000000000")) && !(recordR_Q.substring(1954,1970).trim().equals("0")) )
     cfUte5 = recordR_Q.substring(1954,1970);


     // The five one-character subject codes follow the fiscal codes at 1970..1974, one per code in
     // the same order. Only 1 to 4 are accepted; the two leading spaces make "  1" as wide as
     // "---", so the columns line up.
     if (recordR_Q.substring(1970,1971).trim().equals("1") || recordR_Q.substring(1970,1971).trim().equals("2") || recordR_Q.substring(1970,1971).trim().equals("3") || recordR_Q.substring(1970,1971).trim().equals("4"))
      desUte1 = "  "+recordR_Q.substring(1970,1971);
      if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      desUte2 = "  "+recordR_Q.substring(1971,1972);
      if (recordR_Q.substring(1972,1973).trim().equals("1") || recordR_Q.substring(1972,1973).trim().equals("2") || recordR_Q.substring(1972,1973).trim().equals("3") || recordR_Q.substring(1972,1973).trim().equals("4"))
      desUte3 = "  "+recordR_Q.substring(1972,1973);
      if (recordR_Q.substring(1973,1974).trim().equals("1") || recordR_Q.substring(1973,1974).trim().equals("2") || recordR_Q.substring(1973,1974).trim().equals("3") || recordR_Q.substring(1973,1974).trim().equals("4"))
      desUte4 = "  "+recordR_Q.substring(1973,1974);
      if (recordR_Q.substring(1974,1975).trim().equals("1") || recordR_Q.substring(1974,1975).trim().equals("2") || recordR_Q.substring(1974,1975).trim().equals("3") || recordR_Q.substring(1974,1975).trim().equals("4"))
      desUte5 = "  "+recordR_Q.substring(1974,1975);



     // The attestation line is added only for types starting with "U6", so the list holds five or
     // six lines depending on type.
     if (recordR_Q.substring(27,30).startsWith("U6"))
      vUte.addElement("Attestazione: "+attest);

      vUte.addElement("Soggetto: "+desUte1+"     Codice fiscale: "+cfUte1);
      vUte.addElement("Soggetto: "+desUte2+"     Codice fiscale: "+cfUte2);
      vUte.addElement("Soggetto: "+desUte3+"     Codice fiscale: "+cfUte3);
      vUte.addElement("Soggetto: "+desUte4+"     Codice fiscale: "+cfUte4);
      vUte.addElement("Soggetto: "+desUte5+"     Codice fiscale: "+cfUte5);

     return vUte;
   }

public Vector getCF_incaricati()
   {
  Vector vUte = new Vector();


    String cfUte1 = "---";
    String cfUte2 = "---";
    String cfUte3 = "---";
    String cfUte4 = "---";
    String cfUte5 = "---";

    String desUte1 = "---";
    String desUte2 = "---";
    String desUte3 = "---";
    String desUte4 = "---";
    String desUte5 = "---";


    String attest = "NO";
    if ( recordR_Q.substring(2171,2172).trim().equals("1") )
          attest = "SI";

     if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
      cfUte1 = recordR_Q.substring(1890,1906);
       if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfUte2 = recordR_Q.substring(1906,1922);
       if (!(recordR_Q.substring(1922,1938).trim().equals(""))   && !(recordR_Q.substring(1922,1938).trim().equals("0000000000000000")) && !(recordR_Q.substring(1922,1938).trim().equals("0")) )
      cfUte3 = recordR_Q.substring(1922,1938);
      if (!(recordR_Q.substring(1938,1954).trim().equals(""))   && !(recordR_Q.substring(1938,1954).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1938,1954).trim().equals("0")) )
     cfUte4 = recordR_Q.substring(1938,1954);
      if (!(recordR_Q.substring(1954,1970).trim().equals(""))   && !(recordR_Q.substring(1954,1970).trim().equals("0000000000000000")) && !(recordR_Q.substring(1954,1970).trim().equals("0")) )
     cfUte5 = recordR_Q.substring(1954,1970);


     if (recordR_Q.substring(1970,1971).trim().equals("1") || recordR_Q.substring(1970,1971).trim().equals("2") || recordR_Q.substring(1970,1971).trim().equals("3") || recordR_Q.substring(1970,1971).trim().equals("4"))
      desUte1 = "  "+recordR_Q.substring(1970,1971);
      if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      desUte2 = "  "+recordR_Q.substring(1971,1972);
      if (recordR_Q.substring(1972,1973).trim().equals("1") || recordR_Q.substring(1972,1973).trim().equals("2") || recordR_Q.substring(1972,1973).trim().equals("3") || recordR_Q.substring(1972,1973).trim().equals("4"))
      desUte3 = "  "+recordR_Q.substring(1972,1973);
      if (recordR_Q.substring(1973,1974).trim().equals("1") || recordR_Q.substring(1973,1974).trim().equals("2") || recordR_Q.substring(1973,1974).trim().equals("3") || recordR_Q.substring(1973,1974).trim().equals("4"))
      desUte4 = "  "+recordR_Q.substring(1973,1974);
      if (recordR_Q.substring(1974,1975).trim().equals("1") || recordR_Q.substring(1974,1975).trim().equals("2") || recordR_Q.substring(1974,1975).trim().equals("3") || recordR_Q.substring(1974,1975).trim().equals("4"))
      desUte5 = "  "+recordR_Q.substring(1974,1975);



    // Unlike getCF_incaricati_IRAP, types starting with "IRA" also get the attestation line.
    if (recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("IRA") )
      vUte.addElement("Attestazione: "+attest);

      vUte.addElement("Soggetto: "+desUte1+"     Codice fiscale: "+cfUte1);
      vUte.addElement("Soggetto: "+desUte2+"     Codice fiscale: "+cfUte2);
      vUte.addElement("Soggetto: "+desUte3+"     Codice fiscale: "+cfUte3);
      vUte.addElement("Soggetto: "+desUte4+"     Codice fiscale: "+cfUte4);
      vUte.addElement("Soggetto: "+desUte5+"     Codice fiscale: "+cfUte5);
    return vUte;
   }


  /**
   * Returns an empty vector unless the type starts with "77"; the second code slot (1906) is read
   * as the auditor and the first (1890) as the board president.
   */
  public Vector getCF_incaricato()
  {
  Vector vUte = new Vector();
   String cfutRev = "---";
   String cfpres = "---";
   String subUte = "---";

   if (!(recordR_Q.substring(1906,1922).trim().equals(""))   && !(recordR_Q.substring(1906,1922).trim().equals("0000000000000000")) && !(recordR_Q.substring(1906,1922).trim().equals("0")) )
     cfutRev= recordR_Q.substring(1906,1922);

   if (!(recordR_Q.substring(1890,1906).trim().equals(""))  && !(recordR_Q.substring(1890,1906).trim().equals("0000000000000000"))  && !(recordR_Q.substring(1890,1906).trim().equals("0")) )
    cfpres = recordR_Q.substring(1890,1906);

   // The subject code comes from the second slot (1971) to match the auditor's code and, unlike
   // the list methods, has no padding.
   if (recordR_Q.substring(1971,1972).trim().equals("1") || recordR_Q.substring(1971,1972).trim().equals("2") || recordR_Q.substring(1971,1972).trim().equals("3") || recordR_Q.substring(1971,1972).trim().equals("4"))
      subUte = recordR_Q.substring(1971,1972);



    if (recordR_Q.substring(27,30).startsWith("77"))
    {
       vUte.addElement("Codice fiscale dell'incaricato della relazione di");
       vUte.addElement("revisione: "+cfutRev+"      Soggetto: "+subUte);
       vUte.addElement("Codice fiscale del presidente del collegio");
       vUte.addElement("sindacale: "+cfpres);
    }
   return vUte;
  }

 private String getContr_CF()
   {
     String cfContr = "";
     // The taxpayer code at 38..54 is trimmed, unlike the five codes read from 1890 onward.
     cfContr = recordR_Q.substring(38,54).trim();

     return cfContr;
   }

 private String getContr_Piva()
   {
  String piva = "---";
     // The VAT number is 11 characters at 247..258; blank, "0" and eleven zeros count as absent.
     if (!(recordR_Q.substring(247,258).trim().equals("")) && !(recordR_Q.substring(247,258).trim().equals("0")) && !(recordR_Q.substring(247,258).trim().equals("00000000000")) )
     piva = recordR_Q.substring(247,258);

    // For types DEF03 and DEP03 an absent VAT number becomes an empty string instead of "---".
    // Reading 27..32 needs at least 32 characters.
    if (piva .equals("---") && recordR_Q.substring(27,32).equals("DEF03"))
      piva = "";
    if (piva .equals("---") && recordR_Q.substring(27,32).equals("DEP03"))
      piva = "" ;

   return piva;
   }

  private String getContr_Denom()
   {
     String dencontr = "";
     // The name is 60 characters at 77..137 and is returned untrimmed.
     dencontr = recordR_Q.substring(77,137);

    return  dencontr;
   }

   private String getContr_Dic()
   {
     String desParte = "";
     String desParteContribuente = "Dati del contribuente";
     String desParteSostituto = "Dati del sostituto";
     String desParteDichiarante = "Dati del dichiarante";
     String desParteImposta = "d'imposta";

     String desParteSocieta = "Dati della societ\u00E0";
     String desParteAssociazione = "o associazione";

     String desParteSocietaConsolidante = "Dati della societ\u00E0";
     String desParteEnteConsolidante = "o ente consolidante";

     String desParteSocietaEnte = "Dati della societ\u00E0 o ente";

     desParte = desParteContribuente;

    // Later tests override earlier ones, so order matters only where prefixes overlap; "730" is an
    // exact match while the others are prefix matches on the three-character type at 27..30.
    if (recordR_Q.substring(27,30).equals("730"))
     {
        desParte = desParteDichiarante;
     }
    if (recordR_Q.substring(27,30).equals("U50"))
     {
        desParte = desParteSocieta+"<br>"+desParteAssociazione;
     }
    if (recordR_Q.substring(27,30).startsWith("77"))
     {
        desParte = desParteSostituto+"<br>"+desParteImposta;
     }
    if (recordR_Q.substring(27,30).startsWith("U6"))
     {
        desParte = desParteSocietaEnte;
     }
    if (recordR_Q.substring(27,30).startsWith("CCN") || recordR_Q.substring(27,30).startsWith("CTR"))
    {
        desParte = desParteSocietaConsolidante+"<br>"+desParteEnteConsolidante;
    }


   return  desParte;
   }



  private String getCod_Att()
  {
    String codAtt = "";
    // The activity code is six characters at 1863..1869, trimmed.
    codAtt = recordR_Q.substring(1863,1869).trim();

    return codAtt;
  }

   private String getDataProduzioneRicev()
     {
      String desVers = "";
      String dataRic = "";
      String verFile = "";
      String verRic = "";
      // The header date at 52..60 is stored as year, month, day and shown as day/month/year:
      // "20040315" becomes "15/03/2004".
      dataRic = recordP.substring(58,60)+"/"+recordP.substring(56,58)+"/"+recordP.substring(52,56);
      // The header version at 460..462 is used only when the record has neither the flag at 1810
      // nor its own date; recordP must be at least 462 characters long.
      verFile =  recordP.substring(460,462).trim();
         // Flag "1" at 1810 keeps the header date and takes the version from 1811..1813; if that
         // field is blank the text still ends in "versione n. ".
         if (recordR_Q.substring(1810,1811).equals("1"))
          {
            verRic = recordR_Q.substring(1811,1813).trim();
            desVers = desVers + dataRic+"  "+"versione n. "+verRic;
          }
          else
          {
           // without a date in the record, the version of the file header is shown
           if (!(recordR_Q.substring(1813,1821).trim().equals("")) &&  !(recordR_Q.substring(1813,1821).trim().equals("00000000"))  )
           {
             // The record's own date at 1813..1821 replaces the header date with the same
             // reordering, and its version replaces the header version; a blank version there
             // leaves only the date.
             dataRic = recordR_Q.substring(1819,1821)+"/"+recordR_Q.substring(1817,1819)+"/"+recordR_Q.substring(1813,1817);
             verFile ="";
            if (!(recordR_Q.substring(1811,1813).trim().equals("")))
               verFile = recordR_Q.substring(1811,1813).trim();
            }



           if (verFile.equals(""))
            {
             desVers = desVers + dataRic;
            }
          else
            {
            desVers = desVers + dataRic + "  "+"versione n. "+verFile;
          }
      }
     return desVers;
  }


 private Vector getDatiAdesione()
 {
   // The default "~2"/"~1" markers are used for any tipoChiamata other than "I" or "P", including
   // the initial empty string.
   String destField = "~2";
   String closeField = "~1";

  if (tipoChiamata.equals("I"))
    {
      destField = "<strong>";
      closeField = "</strong>";
    }
   if (tipoChiamata.equals("P"))
    {
     destField = "";
      closeField = "";
    }

    // In "P" mode a ticked box "|X|" is as wide as an empty one "|_|", which keeps the text after
    // it aligned; in the other modes the markup makes it longer.
    String X = "|"+destField+"X"+closeField+"|";
   String nX= "|_|";


   String rdl = "A";
   String ccDIVA = "C/IVA";
   String ccDIIDD = "C/IIDD";
   String ccDDIVA = "D/IVA";
   String ccDDIIDD = "D/IIDD";
   String ccE = "E";
   String ccF = "F";
   String ccG = "G";
   String ccH = "H";
   Vector vAtv = new Vector();






   String VX = nX;
   String VY = nX;

   // Flags 406 to 417 are one character each, one per box in display order; only "1" ticks a box,
   // and any other value leaves it empty.
   if (recordR_Q.substring(406,407).trim().equals("1") )
           VX = X;
   if (recordR_Q.substring(407,408).trim().equals("1") )
           VY = X;

   // The spacing differs between "I" and other modes.
   if (tipoChiamata.equals("I"))
        vAtv.addElement("Categoria di redditi: Impresa " +VX+"  Lavoro autonomo "+ VY  );
   else
        vAtv.addElement("Categoria di redditi:   Impresa " +VX+"   Lavoro autonomo " + VY  );
       vAtv.addElement("");


  String A = nX;

  if (recordR_Q.substring(408,409).trim().equals("1") )
           A = X;

  // Each box is printed with its letter inside the same destField/closeField markup, so all modes
  // show the letter the same way as the X.
  vAtv.addElement( A+destField+" "+rdl+closeField+"      Ricavi o compensi 2001 dichiarati in misura");
  vAtv.addElement("           adeguata o che non necessitano di adeguamento");
  vAtv.addElement( "");

  String B = nX;
  if (recordR_Q.substring(409,410).trim().equals("1"))
           B = X;

  vAtv.addElement(B+destField+" B"+closeField+"      Adeguamento ai sensi dell'art.7 legge 289/02");
  vAtv.addElement("");

  String C_IVA = nX;
  if (recordR_Q.substring(410,411).trim().equals("1"))
           C_IVA = X;
  String C_IIDD = nX;
  if (recordR_Q.substring(411,412).trim().equals("1"))
           C_IIDD = X;

  vAtv.addElement(C_IVA+destField+" "+ccDIVA+closeField+"  Adeguamento ai sensi dell'art.8 legge 289/02");
  vAtv.addElement( C_IIDD+destField+" "+ccDIIDD+closeField+" " );
  vAtv.addElement("");

  String D_IVA = nX;
  if (recordR_Q.substring(412,413).trim().equals("1"))
           D_IVA = X;
  String D_IIDD = nX;
  if (recordR_Q.substring(413,414).trim().equals("1"))
           D_IIDD = X;


  vAtv.addElement( D_IVA+destField+" "+ccDDIVA+closeField+"  Adeguamento ai sensi dell'art.9 legge 289/02");
  vAtv.addElement( D_IIDD+destField+" "+ccDDIIDD+closeField+" ");

  vAtv.addElement("");

  String E = nX;
  if (recordR_Q.substring(414,415).trim().equals("1"))
           E = X;

  vAtv.addElement(E+destField+" "+ccE+closeField+"      Adeguamento ai sensi dell'art.16 legge 289/02");
  vAtv.addElement("");
  String F = nX;
  if (recordR_Q.substring(415,416).trim().equals("1"))
           F = X;

  vAtv.addElement(F+destField+" "+ccF+closeField+"      Adeguamento per altra definizione ");

   vAtv.addElement("");

  String G = nX;
  if (recordR_Q.substring(416,417).trim().equals("1"))
           G = X;

  vAtv.addElement(G+destField+" "+ccG+closeField+"      Adeguamento ai sensi degli art. 2, comma 52,");
  vAtv.addElement("           legge 350/03 ");

  vAtv.addElement("");

  String H = nX;
  if (recordR_Q.substring(417,418).trim().equals("1"))
           H = X;

  vAtv.addElement(H+destField+" "+ccH+closeField+"      Adeguamento previo versamento");



 return vAtv;
 }
}

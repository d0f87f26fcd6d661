package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta14 {
  private String recordP="";
  private String recordR_Q="";
  private String tipoChiamata="";
  private String tipoUnico="";

/**
 * Restitusce una stringa formattata riguardante i dati e/o i contributi dovuti sulla base del Condono
 *
 *
 * @return Vector
 */
private Vector getDatiContCondono(){
  Vector d= new Vector();
  String recQ=recordR_Q;
  String elemento="";
  Vector codici=new Vector();
  String TITOLO = "\nAnno di   Importo da versare   Imposte e contributi ";
  String TAB_CONDONO= "imposta  ";
  // The A/C/D/E block is 20 slots of 31 characters from offset 1125: an 8-char code, a 16-char
  // amount and 7 single-char flags. The record must reach 1125+20*31=1745 characters or substring
  // throws. For example, slot 3 starts at 1125+62=1187.
  int offset=1125;
  String s="";
  String t="";
  String tipo="";
  String anno="";
  int uscita=1;
  String testa1="";
  // Each flag makes its heading appear only once per call: 0 is the general heading, 1 is A, 2 is
  // D, 3 is C and 4 is E. Slot 5 is never set.
  boolean riportato[] = new boolean[6];
  for (int i=1;i<21;i++) {
    String codice=recQ.substring(offset,offset+8).trim();
    if (recQ.substring(offset,offset+8).trim().equals("")) {
      // Blank slots still advance the full 31-character stride so the slots after them stay
      // aligned.
      offset=offset+8+16+7;
      continue;
    }
    if (recQ.substring(offset,offset+8).startsWith("A")||
        recQ.substring(offset,offset+8).startsWith("D")||
        recQ.substring(offset,offset+8).startsWith("C")||
        recQ.substring(offset,offset+8).startsWith("E")) {
      if (riportato[0]==false) {
        // For call type E the first heading gets a leading newline.
        if (tipoChiamata.equals("E"))
          d.addElement("\nDati signif"+"icativi:");
        else
          d.addElement("Dati signif"+"icativi:");
        riportato[0]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("A") && riportato[1]==false) {
        d.addElement("~2\nArt. 8 della legge n. 28"+"9 del 2002~1");
        d.addElement(TITOLO+"integrati");
        d.addElement(TAB_CONDONO);
        riportato[1]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("C") && riportato[3]==false) {
        d.addElement("~2\n\nArt. 9  della legge n. 28"+"9 del 2002~1");
        d.addElement(TITOLO+"definiti");
        d.addElement(TAB_CONDONO);
        riportato[3]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("D") && riportato[2]==false) {
        d.addElement("~2\n\nArt. 14 della legge n. 28"+"9 del 2002~1");
        riportato[2]=true;
      }
      if (recQ.substring(offset,offset+8).startsWith("E") && riportato[4]==false) {
        d.addElement("~2\n\nArt. 9-bis della legge n. 28"+"9 del 2002~1");
        riportato[4]=true;
      }
      // D and E slots print only their amount. A and C slots print a table row of year, amount and
      // the flagged tax types.
      if (!(recQ.substring(offset,offset+8).startsWith("A")) && !(recQ.substring(offset,offset+8).startsWith("C"))) {
        String imp=recQ.substring(offset+8,offset+24).trim();
        imp=allineaImporto(imp,16);
        d.addElement("\nImporto da versare: "+imp.trim());
      }
      else {
        if (recQ.substring(offset+24,offset+25).equals("1"))
          tipo=tipo+"Reddi"+"ti - ";
        if (recQ.substring(offset+25,offset+26).equals("1"))

          tipo=tipo+"IVA"+" - ";
        if (recQ.substring(offset+26,offset+27).equals("1"))
          tipo=tipo+"Sostitu"+"ti - ";
        if (recQ.substring(offset+27,offset+28).equals("1"))
          tipo=tipo+"Contributi - ";
        if (recQ.substring(offset+28,offset+29).equals("1"))
          tipo=tipo+"Redd. este"+"ri - ";
        if (recQ.substring(offset+29,offset+30).equals("1"))
          tipo=tipo+"Co"+"mma 3 bis, art.9 - ";
        if (recQ.substring(offset+30,offset+31).equals("1"))
          tipo=tipo+"Per"+"dite - ";
        // At least one of the seven flags for an A or C slot must be "1"; otherwise tipo holds no
        // " - ", lastIndexOf returns -1 and substring throws.
        t=tipo.substring(0,tipo.lastIndexOf(" - ")).trim();
        String imp=recQ.substring(offset+8,offset+24).trim();
        imp=allineaImporto(imp,16);
        codice=recQ.substring(offset,offset+8);
        if (codice.startsWith("AA")||codice.startsWith("CA"))
          anno="1"+"996";

        if (codice.startsWith("AB")||codice.startsWith("CB"))
          anno="1"+"997";

        if (codice.startsWith("AC")||codice.startsWith("CC"))
          anno="1"+"998";

        if (codice.startsWith("AD")||codice.startsWith("CD"))
          anno="1"+"999";

        if (codice.startsWith("AE")||codice.startsWith("CE"))
          anno="2"+"000";

        if (codice.startsWith("AF")||codice.startsWith("CF"))
          anno="2"+"001";

        testa1="   "+anno+"   "+imp+"   "+t;
        // tipo is cleared after each row so flags from one slot do not carry into the next.
        tipo="";
        d.addElement(testa1);
        testa1="";
      }
    }
    offset=offset+8+16+7;
  }
  return d;
}
/**
 * Restitisce una stringa formattata riguardante i dati e/o i contributi dovuti sulla base del UNICO
 *
 *
 * @return Vector
 */
private Vector getDatiContUnico(){
 Vector d=new Vector();
 String recQ=recordR_Q;
 LeggiCodici l=new LeggiCodici(recQ.substring(27,32),tipoChiamata);
 Vector codici=l.getCodici();
 Vector descrizione=l.getDescrizione();
 int errore=0;
 // The Unico block is 30 slots of 24 characters (8-char code and 16-char amount, no flags) from
 // 1125, so the record must reach 1125+30*24=1845 characters.
 int offset=1125;
 String s="";
 String t="";
 int uscita=1;
 if (errore!=-1){
  // An empty code list or a blank tipoUnico yields an empty Vector before any slot is read.
  if (codici.isEmpty()||tipoUnico.trim().equals(""))
   return new Vector();
  for (int i=1;i<31;i++){
   String codice=recQ.substring(offset,offset+8).trim();
   if (codice.trim().equals("")){
    // Every skip must advance by the same 24-character stride as the normal path, or later slots
    // would be read misaligned.
    offset=offset+8+16;
    continue;
   }
   // Only codes that begin with the trimmed tipoUnico are listed. Other families in the same block
   // are skipped.
   if (!codice.startsWith(tipoUnico.trim())){
    offset=offset+8+16;
    continue;
   }
   String imp="";
   // The VA002001 amount is shown trimmed with five leading spaces instead of being aligned to 16
   // characters.
   if (recQ.substring(offset,offset+8).startsWith("VA002001"))
    imp="     "+recQ.substring(offset+8,offset+24).trim();
   else
    imp=allineaImporto(recQ.substring(offset+8,offset+24).trim(),16);
   // Every code that passes the tipoUnico filter must be in codici. If it is not, indexOf returns
   // -1 and elementAt throws. The lookup uses the untrimmed 8-character code, so entries in codici
   // must match it padded.
   int pos=codici.indexOf(recQ.substring(offset,offset+8));
   String codiceTrovato=codici.elementAt(pos).toString();
   String desc=descrizione.elementAt(pos).toString();
   String testa1=desc.trim()+imp;
   d.addElement(testa1);
   offset=offset+8+16;
  }
  return d;
 }
 else
  return new Vector();
}
/**
 * Ritorna una s.f. che indica se il riquadro dei dati relativi ai soci risulta compilato
 *
 *
 * @return Vector
 */
private Vector getDatiSoci(){
 Vector v=new Vector();
 String recQ=recordR_Q;
 // Only "1" at position 418 counts as compiled. A blank or any other character falls to the "not
 // compiled" text.
 if (recQ.substring(418,419).trim().equals("1")){
  v.addElement("Il riqu"+"adro dei dati relativi ai soci o associati");
  v.addElement("risulta comp"+"ilato");
 }
 else{
  v.addElement("Il riqu"+"adro dei dati relativi ai soci o associati");
  v.addElement("non risulta comp"+"ilato");
 }
 return v;
}
/**
 * Ritorna una s.f. che indica se il riquadro dei dati relativi alle successioni risulta compilato
 *
 *
 * @return Vector
 */
private Vector getDatiSoggetti(){
 Vector v=new Vector();
 String recQ=recordR_Q;
 // Same rule as for soci, read at position 420.
 if (recQ.substring(420,421).trim().equals("1")){
  v.addElement("Il riqu"+"adro dei dati relativi alle successioni");
  v.addElement("e trasforma"+"zioni risulta compilato");
 }
 else{
  v.addElement("Il riqu"+"adro dei dati relativi alle successioni");
  v.addElement("e trasforma"+"zioni non risulta compilato");
 }
 return v;
}
/**
 * Restituisce il dato cercato in una stringa
 *
 *
 * @param s
 * @see String
 * @return String
 */
public String getDato(String s){
 String t="";
 // The checks are independent ifs, not else-ifs, so a later match overwrites an earlier one. An
 // unknown key returns "".
 if (s.equals("PROT"))
  t=getProtocollo();
 if (s.equals("CONTR_DENOM"))
  t=getContr_Denom();
 if (s.equals("CONTR_CF"))
  t=getContr_CF();
 if (s.equals("CONTR_PIVA"))
  t=getContr_Piva();
 if (s.equals("IMPR_AGR"))
  t=getImpr_Agr();
 if (s.equals("COD_ATT"))
  t=getCod_Att();
 if (s.equals("CONTR_DIC"))
  t=getContr_Dic();
 if (s.equals("EREDE_DIC"))
  t=getErede_Dic();
 if (s.equals("NOTIFICAZIONE_1"))
  t=getCFNotificazione();
 if (s.equals("NOTIFICAZIONE_2"))
  t=getCFNotificazioneConiuge();
 if (s.equals("PERIMP"))
  t=getPerimp();
 if (s.equals("STUDISETTORE"))
  t=getStudiSettore();
 if (s.equals("INDICATORI"))
  t=getIndicatori();
 if (s.equals("MOD730_4"))
  t=getMod730_4();
 if (s.equals("DICHIARAZIONE_SOSTITUTIVA"))
  t=getDich_sost_AS107();
 if (s.equals("DICH_UNICO"))
  t=getDichUnicoIRAP();
 if (s.equals("SCELTA1"))
  t=get8XMilleDichiarante();
 if (s.equals("SCELTA2"))
  t=get8XMilleConiuge();
 if (s.equals("SCELTA_5MILLE1"))
  t=get5XMilleDichiarante();
 if (s.equals("SCELTA_5MILLE2"))
  t=get5XMilleConiuge();
 if (s.equals("PARAMETRI"))
  t=getParametri();
 // Positions 27-32 of the R/Q record form the prefix used to pick the frame set. The UNI variants
 // take a shorter tail of it with their own prefix.
 if (s.equals("QUADRI_C"))
  t=getQuadri(recordR_Q.substring(27,32)+"C");
 if (s.equals("QUADRI_D"))
  t=getQuadri(recordR_Q.substring(27,32)+"D");
 if (s.equals("QUADRI_D_UNI"))
  t=getQuadriUNI(recordR_Q.substring(27,32)+"D");
 // The QUADRI_D_UNI check below comes after the one at the top. When tipoUnico is R, V or S, its
 // value replaces the one from getQuadriUNI.
 if (s.equals("QUADRI_C_UNI")){
  if (tipoUnico.equals("R"))
   t=getQuadri("U"+recordR_Q.substring(28,32)+"C");
  if (tipoUnico.equals("V"))
   t=getQuadri("IVA"+recordR_Q.substring(30,32)+"C");
  if (tipoUnico.equals("S"))
   t=getQuadri("770"+ recordR_Q.substring(30,32)+"C");
 }
 if (s.equals("QUADRI_D_UNI")){
  if (tipoUnico.equals("R"))
   t=getQuadri("U"+recordR_Q.substring(28,32)+"D");
  if (tipoUnico.equals("V"))
   t=getQuadri("IVA"+recordR_Q.substring(30,32)+"D");
  if (tipoUnico.equals("S"))
   t=getQuadri("770"+recordR_Q.substring(30,32)+"D");
 }
 if (s.equals("QUADRI_D_770"))
  t=getQuadri("770"+recordR_Q.substring(30,32)+"D");
 if (s.equals("QUADRO_SO"))
  t=getQuadro_SO();
 if (s.equals("QUADRO_AC"))
  t=getQuadro_AC();
 if (s.equals("QUADRI_IRAP"))
  t=getQuadri_IRAP();
 if (s.equals("MODULO_RW"))
  t=getModulo_RW();
 if (s.equals("QUADRO_VO"))
  t=getQuadro_VO();
 if (s.equals("DATI_BANCA"))
  t=getDatiBanca();
 if (s.equals("CENTRO_SERVIZIO"))
  t=getCentroServizio();
 if (s.equals("RESP_DENOM"))
  t=getDenomUtente();
 if (s.equals("RESP_CF"))
  t=getCFUtente();
 if (s.equals("RESP_PROG"))
  t=getProgUtente();
 if (s.equals("RESP_TIPO"))
  t=getTipoUtente();
 if (s.equals("NOTE_DENOM"))
  t=getDenomDelegato();
 if (s.equals("NOTE_CF"))
  t=getCFDelegato();
 if (s.equals("NOTE_PROG"))
  t=getProgDelegato();
 if (s.equals("NOTE_TIPO"))
  t=getTipoDelegato();
 if (s.equals("NOTE_NOME_FILE"))
  t=getNomeFile();
 if (s.equals("NOTE_DATA_RICEV"))
  t=getDataProduzioneRicev();
 if (s.equals("NOTE_VERSIONE"))
  t=getVersioneControllo();
 if (s.equals("NOTE_VERSIONE_DIC"))
  t=getVersioneControlloDic();
 if (s.equals("NOTE_ID"))
  t=getIdUtente();
 if (s.equals("HASH_RICEVUTA"))
  t=getHashRicevuta();
 if (s.equals("INVIO_PREAVV_TEL"))
  t=getInvioAvvisoTelematico();
 if (s.equals("RICEZ_PREAVV_TEL"))
  t=getRicezioneAvvisoTelematico();
 if (s.equals("TIPO_SOGG_INCARICATO"))
  t=getTipoSoggIncaricato();
 if (s.equals("PERIODO_FRUIZIONE"))
  t=getPeriodoFruizione();
 return t;
}
/**
 * Restitisce la s.f. cercata in un vettore
 *
 *
 * @param s
 * @see Vector
 * @return Vector
 */
public Vector getDatoVettore(String s){
 Vector t=new Vector();
 // An unknown key returns an empty Vector, never null.
 if (s.equals("QUADRO_AS"))
  t=getQuadroAS_sezione1();
 if (s.equals("TIPO_DICH"))
  t=getTipoDich();
 if (s.equals("TIPO_DICH_UNI"))
  t=getTipoDichUni();
 if (s.equals("TIPO_DICH_CONDONO"))
  t=getTipoDichCondono();
 if (s.equals("OPERAZIONI_STRAORDINARIE"))
  t=getOpStraordinarie();
 if (s.equals("ADESIONE"))
  t=getDatiAdesione();
 if (s.equals("ADESIONE_VERS"))
  t=getDatiAdesioneVersamenti();
 if (s.equals("DATI_SOCI"))
  t=getDatiSoci();
 if (s.equals("DATI_SOGGETTI"))
  t=getDatiSoggetti();
 if (s.equals("FIRMA_ADESIONE"))
  t=getFirmaAdesione();
 if (s.equals("FIRMA_INCARICATO"))
  t=getCF_incaricato();
 if (s.equals("FIRMA_INCARICATI"))
  t=getCF_incaricati();
 if (s.equals("ALTRI_DATI"))
  t=getAltriDati();
 if (s.equals("VISTO"))
  t=getVisto();
 if (s.equals("CERTIF"))
  t=getCertifTribut();
 if (s.equals("FIRMA_730"))
  t=getFirma730();
 if (s.equals("FIRMA"))
  t=getFirma(0);
 if (s.equals("FIRMA_77S_SEZ1"))
  t=getFirma(1);
 if (s.equals("FIRMA_77S_SEZ2"))
  t=getFirma(2);
 if (s.equals("FIRMA_77S_SEZ3"))
  t=getFirma(3);
 if (s.equals("FIRMA_77S_SEZ4"))
  t=getFirma(4);
 if (s.equals("EREDE"))
  t=getErede();
 if (s.equals("EREDE_IRAP"))
  t=getEredeIRAP();
 if (s.equals("PRESENTAZIONE"))
  t=getPresentazione();
 if (s.equals("PRESENTAZIONE_INPDAP"))
  t=getPresentazione_INPDAP();
 if (s.equals("PRESENTAZIONE_UNI"))
  t=getPresentazioneUNI();
 if (s.equals("SEGNAL"))
  t=getSegnal();
 if (s.equals("SEGNAL_INPDAP"))
  t=getSegnal_INPDAP();
 if (s.equals("DATI_CONT"))
  t=getDatiCont();
 if (s.equals("DATI_CONT_UNICO"))
  t=getDatiContUnico();
 if (s.equals("IRREG"))
  t=getIrreg(0);
 if (s.equals("IRREG_RICFILE"))
  t=getIrreg(1);
 if (s.equals("IRREG_INPDAP"))
  t=getIrreg_INPDAP(0);
 if (s.equals("IRREG_RICFILE_INPDAP"))
  t=getIrreg_INPDAP(1);
 if (s.equals("RISCONTRO_RIC"))
  t=getRiscontroRic();
 if (s.equals("RISCONTRO_DICH"))
  t=getRiscontroDich();
 if (s.equals("SCELTA_SCE"))
  t=getSceltaInternet_daSCE();
 if (s.equals("SCELTA_SCP"))
  t=getSceltaInternet_daSCP();
 if (s.equals("SCELTA"))
  t=getSceltaInternet();
 if (s.equals("SCELTA_DAUFF"))
  t=getScelta_DaUfficio();
 if (s.equals("TIPO_COM"))
  t=getTipoComunicazione();
 if (s.equals("TRASPARENZA"))
  t=getTrasparenza();
 if (s.equals("TIPO_COM_IVD"))
  t=getTipoDichIVD();
 if (s.equals("FIRMA_IVD"))
  t=getFirmaIVD();
 if (s.equals("PERIODO_IVD"))
  t=getPeriodoIVD();
 if (s.equals("AMM_DICH"))
  t=getAmministrazioneDichiarante();
 if (s.equals("AMM_APP"))
  t=getAmministrazioneAppartenenza();
 if (s.equals("SEDE_SERVIZIO"))
  t=getSedeServizio();
 if (s.equals("FIRMA_INPDAP"))
  t=getFirmaINPDAP();
 if (s.equals("FIRMA_INPDAP2"))
  t=getFirmaINPDAP2();
 if (s.equals("RAPPR_INPDAP"))
  t=getRappr();
 if (s.equals("ASSISTENZA_FISCALE"))
  t=getAssistenzaFiscale();
 return t;
}
/**
 * Ritorna la denominazione del delegato
 *
 *
 * @return String
 */
private String getDenomDelegato(){
 String s="";
 // The delegate name is the fixed 60-character field at 164-224 of record P, returned with its
 // padding.
 s=recordP.substring(164,224);
 return s;
}
/**
 * Ritorna la denominazione dell'utente
 *
 *
 * @return String
 */
private String getDenomUtente(){
 String s="";
 // The user name is the 60-character field at 82-142 of record P, untrimmed.
 s=recordP.substring(82,142);
 return s;
}
/**
 * Ritorna la descrizione di un elemento come unica s.f.
 *
 *
 * @param s
 * @return String
 */
public String getDescrizioneElemento(String s){
 String s1="";
 String t="";
 // The element string must be at least 306 characters. The 60-character name field starts at 246.
 s1=s.substring(246,306);
 // When the 16-character field at 38 is fully filled, the name is split after its first 24
 // characters and the two parts are joined with one space.
 if (s.substring(38,54).trim().length()==16)
  s1=s1.substring(0,24).trim()+" "+s1.substring(24).trim();
 t="  "+s.substring(38,54)+"  "+s1.trim()+" ";
 return t;
}
/**
 * Ritorna come stringa l'eventuale dichiarazione sostitutiva
 *
 *
 * @return String
 */
private String getDich_sost_AS107(){
 String s="";
 // The four flags at 1970-1973 map to A to D in order, each followed by a space.
 if (recordR_Q.substring(1970,1971).trim().equals("1"))
  s+="A ";
 if (recordR_Q.substring(1971,1972).trim().equals("1"))
  s+="B ";
 if (recordR_Q.substring(1972,1973).trim().equals("1"))
  s+="C ";
 if (recordR_Q.substring(1973,1974).trim().equals("1"))
  s+="D ";
 // With no flag set, "---" is returned instead of an empty string.
 if (s.trim().equals(""))
  s="---";
 return s;
}
/**
 * Ritorna il c.f. del dichiarante della s.f.
 *
 *
 * @return String
 */
private String getDichiarante_CF(){
 String s="";
 // The tax code is the 16-character field at 153-169, trimmed.
 s=recordR_Q.substring(153,169).trim();
 return s;
}
/**
 * Ritorna il flag relativo alla dichiarazione unico IRAP, se valorizzato
 *
 *
 * @return String
 */
private String getDichUnicoIRAP(){
 String s="";
 // A blank flag at 2143 returns "". Otherwise the single character is returned untrimmed.
 if (!recordR_Q.substring(2143,2144).trim().equals(""))
  s=recordR_Q.substring(2143,2144);
 return s;
}
}

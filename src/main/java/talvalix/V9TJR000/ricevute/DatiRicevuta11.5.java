/*
 * Turns fixed-width text records into the strings and line lists that fill a receipt. getDato maps
 * a key to a single string, and getDatoVettore maps a key to a Vector of lines. Each key calls a
 * getter that slices fixed column ranges out of recordP or recordR_Q, trims them, and puts "---"
 * in place of blank or zero fields. Several keys build a form-type code from columns 27 onward of
 * recordR_Q, and tipoUnico chooses the prefix for the UNI variants. The records must be long
 * enough for every column range a key reads, or substring throws StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Assembles receipt data: maps keys to receipt values and vectors, and
 * provides helpers for the denomination, declarant, heir and
 * substitute-declaration fields.
 */
public class DatiRicevuta11 {

  /**
   * Record read only by the denomination getters for the user (columns 82–141) and the delegate
   * (columns 164–223).
   */
  private String recordP = "";
  /**
   * Main declaration record: nearly every getter slices its fixed columns, and columns 27–29 hold
   * the declaration type that getErede branches on.
   */
  private String recordR_Q = "";
  /**
   * Compared with "R", "V" and "S" to choose the form-code prefix for the QUADRI_C_UNI and
   * QUADRI_D_UNI keys; any other value leaves those keys empty.
   */
  private String tipoUnico = "";

  /**
   * Every key is tested in turn with plain ifs rather than else-if, so a key matched by more than
   * one block takes the value of the last one. An unknown key returns "", and a null key throws
   * NullPointerException at the first equals.
   */
  public String getDato(String chiave)
  {  String valore="";
  if(chiave.equals("PROT"))
    valore = getProtocollo();

  if(chiave.equals("CONTR_DENOM"))
    valore = getContr_Denom();
  if(chiave.equals("CONTR_CF"))
    valore = getContr_CF();
  if(chiave.equals("CONTR_PIVA"))
    valore = getContr_Piva();
  if(chiave.equals("IMPR_AGR"))
    valore = getImpr_Agr();
  if(chiave.equals("COD_ATT"))
    valore = getCod_Att();
  if(chiave.equals("CONTR_DIC"))
    valore = getContr_Dic();
  if(chiave.equals("EREDE_DIC"))
    valore = getErede_Dic();

  if(chiave.equals("NOTIFICAZIONE_1"))
    valore = getCFNotificazione();
  if(chiave.equals("NOTIFICAZIONE_2"))
    valore = getCFNotificazioneConiuge();

  if(chiave.equals("PERIMP"))
    valore = getPerimp();
  if(chiave.equals("STUDISETTORE"))
    valore = getStudiSettore();
  if(chiave.equals("INDICATORI"))
    valore = getIndicatori();

  if(chiave.equals("MOD730_4"))
    valore = getMod730_4();
  if(chiave.equals("DICHIARAZIONE_SOSTITUTIVA"))
    valore = getDich_sost_AS107();

  if(chiave.equals("DICH_UNICO"))
    valore = getDichUnicoIRAP();

  if(chiave.equals("SCELTA1"))
    valore = get8XMilleDichiarante();
  if(chiave.equals("SCELTA2"))
    valore = get8XMilleConiuge();
  if(chiave.equals("SCELTA_5MILLE1"))
    valore = get5XMilleDichiarante();
  if(chiave.equals("SCELTA_5MILLE2"))
    valore = get5XMilleConiuge();

  if(chiave.equals("PARAMETRI"))
    valore = getParametri();


  // The five characters at columns 27–31 plus a section letter form a six-character code: if those
  // columns hold "ABCDE", the lookup key is "ABCDEC".
  if(chiave.equals("QUADRI_C"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"C";
       valore = getQuadri(tipoQuadro);}
  if(chiave.equals("QUADRI_D"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"D";
       valore = getQuadri(tipoQuadro);}

  if(chiave.equals("QUADRI_D_UNI"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"D";
       valore = getQuadriUNI(tipoQuadro);}


  // The prefix length changes with the kept suffix: "R" gives "U" plus columns 28–31, while "V"
  // and "S" give a three-letter prefix plus columns 30–31, so every branch builds a code ending in
  // the letter C.
  if(chiave.equals("QUADRI_C_UNI"))
      { if(tipoUnico.equals("R"))
            valore = getQuadri("U"+recordR_Q.substring(28,32)+"C");
        if(tipoUnico.equals("V"))
            valore = getQuadri("IVA"+recordR_Q.substring(30,32)+"C");
        if(tipoUnico.equals("S"))
            valore = getQuadri("770"+recordR_Q.substring(30,32)+"C");
      }

  if(chiave.equals("QUADRI_D_UNI"))
      { if(tipoUnico.equals("R"))
            valore = getQuadri("U"+recordR_Q.substring(28,32)+"D");
        if(tipoUnico.equals("V"))
            valore = getQuadri("IVA"+recordR_Q.substring(30,32)+"D");
        if(tipoUnico.equals("S"))
            valore = getQuadri("770"+recordR_Q.substring(30,32)+"D");
      }

  if(chiave.equals("QUADRI_D_770"))
      {valore = getQuadri("770"+recordR_Q.substring(30,32)+"D");}

  if(chiave.equals("QUADRO_SO"))
    valore = getQuadro_SO();
  if(chiave.equals("QUADRO_AC"))
    valore = getQuadro_AC();
  if(chiave.equals("QUADRI_IRAP"))
    valore = getQuadri_IRAP();
  if(chiave.equals("MODULO_RW"))
    valore = getModulo_RW();
  if(chiave.equals("QUADRO_VO"))
    valore = getQuadro_VO();
  if(chiave.equals("DATI_BANCA"))
    valore = getDatiBanca();

  if(chiave.equals("CENTRO_SERVIZIO"))
    valore = getCentroServizio();

  if(chiave.equals("RESP_DENOM"))
    valore = getDenomUtente();
  if(chiave.equals("RESP_CF"))
    valore = getCFUtente();
  if(chiave.equals("RESP_PROG"))
    valore = getProgUtente();
  if(chiave.equals("RESP_TIPO"))
    valore = getTipoUtente();
  if(chiave.equals("NOTE_DENOM"))
    valore = getDenomDelegato();
  if(chiave.equals("NOTE_CF"))
    valore = getCFDelegato();
  if(chiave.equals("NOTE_PROG"))
    valore = getProgDelegato();
  if(chiave.equals("NOTE_TIPO"))
    valore = getTipoDelegato();
  if(chiave.equals("NOTE_NOME_FILE"))
    valore = getNomeFile();
  if(chiave.equals("NOTE_DATA_RICEV"))
    valore = getDataProduzioneRicev();
  if(chiave.equals("NOTE_VERSIONE"))
    valore = getVersioneControllo();
  if(chiave.equals("NOTE_VERSIONE_DIC"))
    valore = getVersioneControlloDic();
  if(chiave.equals("NOTE_ID"))
    valore = getIdUtente();
  if(chiave.equals("HASH_RICEVUTA"))
    valore =  getHashRicevuta();
  if(chiave.equals("INVIO_PREAVV_TEL"))
    valore =  getInvioAvvisoTelematico();

  if(chiave.equals("RICEZ_PREAVV_TEL"))
    valore =  getRicezioneAvvisoTelematico();

  if(chiave.equals("TIPO_SOGG_INCARICATO"))
    valore =  getTipoSoggIncaricato();
  if(chiave.equals("PERIODO_FRUIZIONE"))
    valore =  getPeriodoFruizione();
    
  return valore;}


  /**
   * Like getDato, every key is tested and an unmatched key returns a new empty Vector. The FIRMA
   * keys pass indexes 0–4 to getFirma, and the IRREG keys pass 0 for the plain variant and 1 for
   * the RICFILE one.
   */
  public Vector getDatoVettore(String chiave)
{  Vector vettore =new Vector();
  if(chiave.equals("QUADRO_AS"))
    vettore = getQuadroAS_sezione1();

  if(chiave.equals("TIPO_DICH"))
    vettore = getTipoDich();
  if(chiave.equals("TIPO_DICH_UNI"))
    vettore = getTipoDichUni();
  if(chiave.equals("TIPO_DICH_CONDONO"))
    vettore = getTipoDichCondono();
  if(chiave.equals("OPERAZIONI_STRAORDINARIE"))
    vettore = getOpStraordinarie();

  if(chiave.equals("ADESIONE"))
    vettore = getDatiAdesione();

  if(chiave.equals("ADESIONE_VERS"))
    vettore = getDatiAdesioneVersamenti();

  if(chiave.equals("DATI_SOCI"))
    vettore = getDatiSoci();

  if(chiave.equals("DATI_SOGGETTI"))
    vettore = getDatiSoggetti();

  if(chiave.equals("FIRMA_ADESIONE"))
    vettore = getFirmaAdesione();

  if(chiave.equals("FIRMA_INCARICATO"))
    vettore = getCF_incaricato();
  if(chiave.equals("FIRMA_INCARICATI_IRAP"))
    vettore = getCF_incaricatiIRAP();

  if(chiave.equals("ALTRI_DATI"))
    vettore = getAltriDati();
  if(chiave.equals("VISTO"))
    vettore = getVisto();
  if(chiave.equals("CERTIF"))
    vettore = getCertifTribut();
  if(chiave.equals("FIRMA_730"))
    vettore = getFirma730();
  if(chiave.equals("FIRMA"))
    vettore = getFirma(0);
  if(chiave.equals("FIRMA_77S_SEZ1"))
    vettore = getFirma(1);
  if(chiave.equals("FIRMA_77S_SEZ2"))
    vettore = getFirma(2);
  if(chiave.equals("FIRMA_77S_SEZ3"))
    vettore = getFirma(3);
  if(chiave.equals("FIRMA_77S_SEZ4"))
    vettore = getFirma(4);
  if(chiave.equals("EREDE"))
    vettore = getErede();
  if(chiave.equals("EREDE_IRAP"))
    vettore = getEredeIRAP();
  if(chiave.equals("PRESENTAZIONE"))
    vettore = getPresentazione();

  if(chiave.equals("PRESENTAZIONE_INPDAP"))
    vettore = getPresentazione_INPDAP();

  if(chiave.equals("PRESENTAZIONE_UNI"))
    vettore = getPresentazioneUNI();

  if(chiave.equals("SEGNAL"))
    vettore = getSegnal();

  if(chiave.equals("SEGNAL_INPDAP"))
    vettore = getSegnal_INPDAP();

  if(chiave.equals("DATI_CONT"))
    vettore = getDatiCont();
  if(chiave.equals("DATI_CONT_UNICO"))
    vettore = getDatiContUnico();

  if(chiave.equals("IRREG"))
    vettore = getIrreg(0);
  if(chiave.equals("IRREG_RICFILE"))
    vettore = getIrreg(1);

  if(chiave.equals("IRREG_INPDAP"))
    vettore = getIrreg_INPDAP(0);
  if(chiave.equals("IRREG_RICFILE_INPDAP"))
    vettore = getIrreg_INPDAP(1);
  

  if(chiave.equals("RISCONTRO_RIC"))
    vettore = getRiscontroRic();
  if(chiave.equals("RISCONTRO_DICH"))
    vettore = getRiscontroDich();
  if(chiave.equals("SCELTA_SCE"))
    vettore = getSceltaInternet_daSCE();
  if(chiave.equals("SCELTA"))
    vettore = getSceltaInternet();

  if(chiave.equals("SCELTA_DAUFF"))
    vettore = getScelta_DaUfficio();

  if(chiave.equals("TIPO_COM"))
    vettore = getTipoComunicazione();

  if(chiave.equals("TRASPARENZA"))
    vettore = getTrasparenza();

  if(chiave.equals("TIPO_COM_IVD"))
    vettore = getTipoDichIVD();

  if(chiave.equals("FIRMA_IVD"))
    vettore = getFirmaIVD();

  if(chiave.equals("PERIODO_IVD"))
    vettore = getPeriodoIVD();
  

  if(chiave.equals("AMM_DICH"))
    vettore =getAmministrazioneDichiarante();

  if(chiave.equals("AMM_APP"))
    vettore =getAmministrazioneAppartenenza();

  if(chiave.equals("SEDE_SERVIZIO"))
    vettore =getSedeServizio();

  if(chiave.equals("FIRMA_INPDAP"))
    vettore =getFirmaINPDAP();
  if(chiave.equals("FIRMA_INPDAP2"))
    vettore =getFirmaINPDAP2();

  if(chiave.equals("RAPPR_INPDAP"))
    vettore =getRappr();
  
  if(chiave.equals("ASSISTENZA_FISCALE"))
    vettore = getAssistenzaFiscale();

return vettore;
}


/**
 * Returns the 60 characters at columns 164–223 of recordP untrimmed, so the caller gets the
 * field's padding as well.
 */
private String getDenomDelegato() {
    String denom="";
   return recordP.substring(74+90,134+90); }

/**
 * Returns the untrimmed 60-character field at columns 82–141 of recordP.
 */
private String getDenomUtente(){
    String denom="";
    return recordP.substring(82,142); }


/**
 * Formats one element line from a record passed in, not from the fields: the fiscal code sits at
 * columns 38–53 and the name at columns 246–305. The result is two spaces, the untrimmed code, two
 * spaces, the trimmed name and a trailing space. With an 11-character code the name is only
 * trimmed, not split.
 */
public String getDescrizioneElemento(String r)

{ String resp="";

String denom="";
denom = r.substring(192+54,252+54);
// a 16-character fiscal code denotes a person: surname and name are split at column 24
if (r.substring(38,54).trim().length() == 16)
  denom=denom.substring(0,24).trim()+" "+denom.substring(24).trim();


    resp="  "+r.substring(38,54)+"  "+denom.trim()+" ";

return resp;}

/**
 * Reads four one-character flags at columns 1970–1973. Each "1" adds its letter and a space, so
 * flags set at columns 1970 and 1973 give "A D ". When no flag is set the result is "---".
 */
private String getDich_sost_AS107() {
    String resp="";

    if (recordR_Q.substring(1970,1971).trim().equals("1"))
       resp = resp+"A ";
    if (recordR_Q.substring(1971,1972).trim().equals("1"))
       resp = resp+"B ";
    if (recordR_Q.substring(1972,1973).trim().equals("1"))
       resp = resp+"C ";
    if (recordR_Q.substring(1973,1974).trim().equals("1"))
       resp = resp+"D ";

    if (resp.trim().equals("")) resp = "---";

return resp;}


/**
 * The declarant's fiscal code occupies columns 153–168, the same range getErede reads as the
 * heir's code.
 */
private String getDichiarante_CF()
{ String resp="";
  resp = recordR_Q.substring(153,169).trim();
return resp;
}


/**
 * Returns the single character at column 2143, or "" when that column is blank.
 */
private String getDichUnicoIRAP() {
    String resp="";
    if (!recordR_Q.substring(2143,2144).trim().equals(""))
      resp = recordR_Q.substring(2143,2144);

return resp;}

/**
 * Builds the heir or representative lines. The layout is chosen by the declaration type at columns
 * 27–29, and a type matched by no branch gives an empty Vector.
 */
private Vector getErede() {
  Vector vet= new Vector();                   
  String s="";            
  String s1 = recordR_Q;
  String s2 = s1.substring(153,169).trim();  
  String s3="";
  // The company fiscal code is read from columns 2099–2109 only for IVA and IVC. Every other type,
  // IVD included, reads columns 1994–2004.
  if(recordR_Q.substring(27,30).equals("IVA")||recordR_Q.substring(27,30).equals("IVC"))
  s3 = s1.substring(2099,2110).trim();
  else
  s3 = s1.substring(1994,2005).trim();
  String s4 = s1.substring(169,229);
  String line="";
  String s5="---",s6="---",s7="---",s8="---";
  // A blank value, "0" or eleven zeros counts as absent and leaves s7 as "---".
  if(!(s3.trim().equals("")||s3.trim().equals("0")||s3.trim().equals("00000000000")))
  s7 = s3;
  // When both the code and the name are blank, the person label is used and s6 keeps its "---"
  // placeholder.
  if (s2.trim().equals("")&& s4.trim().equals("")){
  line = "Cognome e nome  : ";
  } else{
  if(!(s2.trim().equals("")||s2.trim().equals("0")||s2.trim().equals("0000000000000000")))
      s5 = s2;
  if(!s4.trim().equals("")) 
      s6 = s4;
  // A 16-character code marks a person, so the name is split into surname and given name at column
  // 24 of the field. Any other length uses the company label and the whole trimmed name.
  if (s2.trim().length()==16) {
     if(!s4.trim().equals("")) 
         s6 = (s4.substring(0,24).trim())+" "+s4.substring(24).trim();
      line = "Cognome e nome  : ";}
  if (s2.trim().length()!=16) {
      line = "Denominazione   : ";
      if(!s4.trim().equals("")) 
         s6 = (s4.trim());
      }
   }
  String s9 =  controllaStringa(s6);
  String s10 = "---";
  // The role code at columns 397–398 is shown as stored unless it is blank, "00" or "0".
  if(!(s1.substring(397,399).trim().equals("")||s1.substring(397,399).trim().equals("00")||s1.substring(397,399).trim().equals("0")))
  s10 = s1.substring(397,399);
  String s11="NO";
  // This flag only reaches the output in the IVA layout, as the Art. 74 bis line.
  if(s1.substring(2110,2111).equals("1"))
      s11 = "SI";
  String s12 = "---";
  // The eight characters are split 2/2/4 and joined with slashes, so "12345678" becomes
  // "12/34/5678". Eight zeros or blanks give "---".
  if(!(s1.substring(399,407).equals("00000000")||s1.substring(399,407).trim().equals("")||s1.substring(399,407).trim().equals("0")))
  s12 = (s1.substring(399,401))+"/"+(s1.substring(401,403))+"/"+(s1.substring(403,407));
  String s13 = "---";
  if(!(s1.substring(1977,1985).equals("00000000")||s1.substring(1977,1985).trim().equals("")))
  s13 = s1.substring(1977,1979)+"/"+s1.substring(1979,1981)+"/"+s1.substring(1981,1985);
  String s14 = "---";
  if(!(s1.substring(1985,1993).equals("00000000")||s1.substring(1985,1993).trim().equals("")))
  s14 = s1.substring(1985,1987)+"/"+s1.substring(1987,1989)+"/"+s1.substring(1989,1993);
  // s8 becomes "SI" only when the flag is "1"; otherwise it stays "---", not "NO" as s11 does.
  if(s1.substring(1993,1994).equals("1"))
        s8 = "SI";
  // The IVA layout is the fullest, with eight lines: name, code, role with nomination date,
  // company code, Art. 74 bis, and three procedure lines.
  if(recordR_Q.substring(27,30).equals("IVA"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data nomina    : "+s12);
     // (char)39 is the apostrophe, appended as a char so the label reads "societa'".
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
     vet.addElement("Art. 74 bis     : "+s11);
     vet.addElement("Data inizio procedura o decesso del contribuente: "+s13);
     vet.addElement("Data fine procedura   : "+s14);
     vet.addElement("Procedura non ancora terminata: "+s8);
  } else if(recordR_Q.substring(27,30).equals("CNM"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  } else if(recordR_Q.substring(27,30).startsWith("77"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
  }
  else if(recordR_Q.substring(27,30).equals("UNI"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
     vet.addElement("Data inizio procedura : "+s13);
     vet.addElement("Data fine procedura   : "+s14);
     vet.addElement("Procedura non ancora terminata: "+s8);
     vet.addElement("Codice fiscale societa"+(char)39+" o ente dichiarante : "+s7);
  }
 else if(recordR_Q.substring(27,30).equals("U60")||recordR_Q.substring(27,30).equals("U50")||recordR_Q.substring(27,30).equals("U61"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  }
  else if(recordR_Q.substring(27,30).startsWith("IVC")||recordR_Q.substring(27,30).startsWith("IVD"))
  {
	  vet.addElement("Codice fiscale  : "+s5);
     vet.addElement( "Codice carica   : "+s10);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  }
 return vet;}



}

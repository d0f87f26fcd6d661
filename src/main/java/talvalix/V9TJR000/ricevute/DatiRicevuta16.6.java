/*
 * Turns fixed-width text records into labelled lines for a receipt: fields are cut out of two
 * record strings at fixed character offsets and formatted as "Label : value" lines or short
 * headings split with <br>. getDatoVettore is the public entry point, mapping a section key to a
 * helper that returns a Vector of lines, while getDescrizioneElemento formats a record passed in
 * directly. Every read is a substring at a hard-coded offset, so the records must be long enough
 * for the highest offset read. Blank or zero fields are shown as "---", and the three-character
 * type code at offsets 27 to 30 of recordR_Q decides which lines are produced.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {
  /**
   * Record read by getDenomDelegato and getDenomUtente, which need at least 224 characters; with
   * the initial empty string any read throws StringIndexOutOfBoundsException.
   */
  private String recordP           = "";
  /**
   * Main record read by most helpers, including the type code at 27 to 30; the furthest read, in
   * getDichUnicoIRAP, needs at least 2144 characters.
   */
  private String recordR_Q         = "";
  
  /**
   * @param chiave
   * @return Vector
   */
  public Vector getDatoVettore( String chiave ) {
      // Every key is compared in turn with no early exit, so a key that matches nothing returns
      // this empty Vector, and a null key throws NullPointerException on the first equals call.
      Vector vettoreOut = new Vector();
      if ( chiave.equals("QUADRO_AS")               ) { vettoreOut = getQuadroAS_sezione1() ; }
      if ( chiave.equals("TIPO_DICH")               ) { vettoreOut = getTipoDich() ; }
      if ( chiave.equals("TIPO_DICH_UNI")           ) { vettoreOut = getTipoDichUni() ; }
      if ( chiave.equals("TIPO_DICH_CONDONO")       ) { vettoreOut = getTipoDichCondono() ; }
      if ( chiave.equals("OPERAZIONI_STRAORDINARIE")) { vettoreOut = getOpStraordinarie() ; }
      if ( chiave.equals("ADESIONE")                ) { vettoreOut = getDatiAdesione() ; }
      if ( chiave.equals("ADESIONE_VERS")           ) { vettoreOut = getDatiAdesioneVersamenti() ; }
      if ( chiave.equals("DATI_SOCI")               ) { vettoreOut = getDatiSoci() ; }
      if ( chiave.equals("DATI_SOGGETTI")           ) { vettoreOut = getDatiSoggetti() ; }
      if ( chiave.equals("FIRMA_ADESIONE")          ) { vettoreOut = getFirmaAdesione() ; }
      if ( chiave.equals("FIRMA_INCARICATO")        ) { vettoreOut = getCF_incaricato() ; }
      if ( chiave.equals("FIRMA_INCARICATI")        ) { vettoreOut = getCF_incaricati() ; }
      if ( chiave.equals("ALTRI_DATI")              ) { vettoreOut = getAltriDati() ; }
      if ( chiave.equals("VISTO")                   ) { vettoreOut = getVisto() ; }
      if ( chiave.equals("CERTIF")                  ) { vettoreOut = getCertifTribut() ; }
      if ( chiave.equals("FIRMA_730")               ) { vettoreOut = getFirma730() ; }
      // The five firma keys share one helper and differ only in the int passed: 0 for the plain
      // key and 1 to 4 for the four section keys.
      if ( chiave.equals("FIRMA")                   ) { vettoreOut = getFirma(0) ; }
      if ( chiave.equals("FIRMA_77S_SEZ1")          ) { vettoreOut = getFirma(1) ; }
      if ( chiave.equals("FIRMA_77S_SEZ2")          ) { vettoreOut = getFirma(2) ; }
      if ( chiave.equals("FIRMA_77S_SEZ3")          ) { vettoreOut = getFirma(3) ; }
      if ( chiave.equals("FIRMA_77S_SEZ4")          ) { vettoreOut = getFirma(4) ; }
      if ( chiave.equals("EREDE")                   ) { vettoreOut = getErede() ; }
      if ( chiave.equals("EREDE_IRAP")              ) { vettoreOut = getEredeIRAP() ; }
      if ( chiave.equals("DATORE")                  ) { vettoreOut = getDatore() ; }
      if ( chiave.equals("PERCIPIENTE")             ) { vettoreOut = getPercipiente() ; }
      if ( chiave.equals("RAPPRESENTANTE")          ) { vettoreOut = getRappresentanteSostituto() ; }
	  if ( chiave.equals("FIRMA_CUR")               ) { vettoreOut = getFirmaCUR() ; }
      if ( chiave.equals("PRESENTAZIONE_CUR")       ) { vettoreOut = getPresentazioneCUR() ; } 
      if ( chiave.equals("PRESENTAZIONE")           ) { vettoreOut = getPresentazione() ; }
      if ( chiave.equals("PRESENTAZIONE_INPDAP")    ) { vettoreOut = getPresentazione_INPDAP() ; } 
      if ( chiave.equals("PRESENTAZIONE_UNI")       ) { vettoreOut = getPresentazioneUNI() ; }
      if ( chiave.equals("SEGNAL")                  ) { vettoreOut = getSegnal() ; }
      if ( chiave.equals("SEGNAL_CUR")              ) { vettoreOut = getSegnal_CUR() ; }
      if ( chiave.equals("SEGNAL_73C")              ) { vettoreOut = getSegnal_73C() ; }
      if ( chiave.equals("DATI_CONT")               ) { vettoreOut = getDatiCont() ; }
      if ( chiave.equals("DATI_CONT_UNICO")         ) { vettoreOut = getDatiContUnico() ; }
      // IRREG and IRREG_RICFILE, like the two INPDAP keys below, differ only in passing 0 or 1 to
      // the same helper.
      if ( chiave.equals("IRREG")                   ) { vettoreOut = getIrreg(0) ; }
      if ( chiave.equals("IRREG_RICFILE")           ) { vettoreOut = getIrreg(1) ; }
      if ( chiave.equals("IRREG_INPDAP")            ) { vettoreOut = getIrreg_INPDAP(0) ; }
      if ( chiave.equals("IRREG_RICFILE_INPDAP")    ) { vettoreOut = getIrreg_INPDAP(1) ; }
      if ( chiave.equals("RISCONTRO_RIC")           ) { vettoreOut = getRiscontroRic() ; } 
      if ( chiave.equals("RISCONTRO_DICH")          ) { vettoreOut = getRiscontroDich() ; } 
      if ( chiave.equals("SCELTA_SCE")              ) { vettoreOut = getSceltaInternet_daSCE() ; }
      if ( chiave.equals("SCELTA_SCP")              ) { vettoreOut = getSceltaInternet_daSCP() ; }
      if ( chiave.equals("SCELTA")                  ) { vettoreOut = getSceltaInternet() ; } 
      if ( chiave.equals("SCELTA_DAUFF")            ) { vettoreOut = getScelta_DaUfficio() ; } 
      if ( chiave.equals("TIPO_COM")                ) { vettoreOut = getTipoComunicazione() ; } 
      if ( chiave.equals("TRASPARENZA")             ) { vettoreOut = getTrasparenza() ; } 
      if ( chiave.equals("TIPO_COM_CUR")            ) { vettoreOut = getTipoDichCUR() ; }
      if ( chiave.equals("DATI_ANN_SOST_CUR")       ) { vettoreOut = getDati_Ann_Sost_CUR() ; }
      if ( chiave.equals("QUADRO_CT")               ) { vettoreOut = getQuadroCT() ; }
      if ( chiave.equals("TIPO_COM_IVD")            ) { vettoreOut = getTipoDichIVD() ; }
      if ( chiave.equals("FIRMA_IVD")            	) { vettoreOut = getFirmaIVD() ; }
      if ( chiave.equals("PERIODO_IVD")             ) { vettoreOut = getPeriodoIVD() ; }
      if ( chiave.equals("AMM_DICH")             	) { vettoreOut = getAmministrazioneDichiarante() ; }
      if ( chiave.equals("AMM_APP")             	) { vettoreOut = getAmministrazioneAppartenenza() ; }
      if ( chiave.equals("SEDE_SERVIZIO")           ) { vettoreOut = getSedeServizio() ; }
      if ( chiave.equals("FIRMA_INPDAP")            ) { vettoreOut = getFirmaINPDAP() ; }
      if ( chiave.equals("FIRMA_INPDAP2")           ) { vettoreOut = getFirmaINPDAP2() ; } 
      if ( chiave.equals("RAPPR_INPDAP")           ) { vettoreOut = getRappr() ; } 
      if ( chiave.equals("ASSISTENZA_FISCALE")           ) { vettoreOut = getAssistenzaFiscale() ; } 

      // Each branch replaces the Vector rather than adding to it, so if two keys ever matched, the
      // later one would win.
      return vettoreOut;
  }
  /**
   * @return String
   */
  private String getDenomDelegato() {
     String s = "";
     // Sixty characters, 164 to 224, returned untrimmed, padding included.
     s = recordP.substring(164, 224); 
     return s;
  }
  /**
   * @return String
   */
  private String getDenomUtente() {
      String s = "";
      // Sixty characters, 82 to 142, returned untrimmed like getDenomDelegato.
      s = recordP.substring(82, 142); 
      return s;
  }
  /**
   * @param descr
   * @return String
   */
  public String getDescrizioneElemento(String descr) {
     String contenuto = descr;
     String denom = "";
     // The name is a 60-character field at 246 to 306, so descr must be at least 306 characters
     // long.
     denom = contenuto.substring(246, 306);
     // A code field of exactly 16 non-blank characters means the name holds two parts: the first
     // 24 characters and the rest. They are trimmed and joined with one space, so "AAA" padded to
     // 24 followed by "BBB" gives "AAA BBB".
     if (contenuto.substring(38, 54).trim().length() == 16) {
                     denom = denom.substring(0,24).trim() + " " +
                             denom.substring(24).trim();
     }
     // The 16-character code is kept untrimmed so it stays fixed-width; the result is two spaces,
     // the code, two spaces, the trimmed name, then a trailing space.
     contenuto =  "  " + contenuto.substring(38, 54) + "  " + denom.trim() + " ";
     return contenuto;
  }
  /**
   * @return String
   */
  private String getDich_sost_AS107() {
	  String s = "";
	  // Each of the four one-character flags at 1970 to 1973 adds its letter and a space when it
	  // holds "1", so flags "1010" give "A C ".
	  if (recordR_Q.substring(1970, 1971).trim().equals("1")) s = s + "A ";
	  if (recordR_Q.substring(1971, 1972).trim().equals("1")) s = s + "B ";
	  if (recordR_Q.substring(1972, 1973).trim().equals("1")) s = s + "C ";
	  if (recordR_Q.substring(1973, 1974).trim().equals("1")) s = s + "D ";

	  // When no flag is set, "---" is returned instead of an empty string.
	  if (s.trim().equals("")) s = "---";
	  return s;
  }
  /**
   * @return String
   */
  private String getDichiarante_CF() {
	  String s1 = "";
	  // Same 16-character span at 153 to 169 that getErede reads as its c1 code.
	  s1 = recordR_Q.substring(153, 169).trim();
	  return s1; 
   }
  /**
   * @return String
   */
  private String getDichUnicoIRAP() {
        String s = "";
        String s2143 = "";
        // A single character at 2143; a blank one becomes "", otherwise the character is returned
        // as it is.
        if(recordR_Q.substring(2143,2144).trim().equals("")) {
          s2143 = "";
        }
        else s2143 = recordR_Q.substring(2143,2144);
        
        s = s2143;
        return s;
  }
  /**
   * @return Vector
   */
  private Vector getDipendente() {
      Vector vettore = new Vector();
      
      String reg = recordR_Q;
      // c1 is a 16-character code at 39 to 55, already trimmed; c2 is a 60-character name at 78 to
      // 138, kept untrimmed so its 24-character split point stays valid.
      String c1  = reg.substring(39,55).trim();
      String c2  = reg.substring(78,138);
      String d1  = "";
      String cf1 = "---";
      String cf2 = "---";
      String cfDenom1 = "";
      
      // When both code and name are blank, the label stays "Cognome e nome" and both values remain
      // "---".
      if ( (!c1.trim().equals( "")) || (!c2.trim().equals( "")) ) {
         d1 = "Cognome e nome  : ";
         // A code of "0" or sixteen zeros is treated as missing and stays "---".
         if ( (!c1.trim().equals( "")) && (!c1.trim().equals( "0")) && (!c1.trim().equals( "0000000000000000")) )  cf1 = c1;

         if ( (!c2.trim().equals( ""))  ) cf2 = c2;  
         
         // A 16-character code selects the two-part name, split at 24 characters exactly as in
         // getDescrizioneElemento.
         if ( c1.trim().length() == 16 ) {
           if ( (!c2.trim().equals( ""))) cf2 = c2.substring(0,24).trim() + " " + c2.substring(24).trim(); }
         
         // Any other code length, including a blank code with a name present, switches the label
         // to "Denominazione" and shows the whole name trimmed.
         if ( c1.trim().length() != 16 ) {
           d1 = "Denominazione   : ";
           if ( (!c2.trim().equals( ""))  ) cf2 = c2.trim(); }         
      }
      else
      {
    	  d1 = "Cognome e nome  : ";  
      }
      // The displayed name goes through controllaStringa before use, while the code is added to
      // the Vector as it is.
      cfDenom1 = controllaStringa(cf2);
      
      System.out.println("cfDenom1 dipendente: "+cfDenom1);
      System.out.println("cf1 dipendente: "+cf1);
      
      
      // Three lines are returned: the name with its label, the code, and a single-space line that
      // acts as a separator.
      vettore.addElement(d1 + cfDenom1);
      vettore.addElement("Codice fiscale  : " + cf1 );  
      vettore.addElement(" " );
      return vettore;
  }  
  /**
   * @return Vector
   */
  private Vector getErede() {
      Vector vettore = new Vector(); 
      
      
      
      String reg = recordR_Q;
      // c1 (153 to 169) and c2 (169 to 229) are the heir's code and name, handled like the ones in
      // getDipendente.
      String c1  = reg.substring(153,169).trim();
      String c3  = "";
      // The 11-character code c3 comes from 2099 to 2110 for type IVA and IVC, and from 1994 to
      // 2005 for every other type, IVD included.
      if ( (recordR_Q.substring(27,30).equals("IVA")) || (recordR_Q.substring(27,30).equals("IVC")) ) c3 = reg.substring(2099,2110).trim();
      else  c3 = reg.substring(1994,2005).trim();
      String c2  = reg.substring(169,229);
      String d1  = "";
      String cf1 = "---";
      String cf2 = "---";
      String cf3 = "---";
      String cfDenom1 = "";
      
      String carica        = "---";
      String dataCarica    = "---";
      String dataInizio    = "---";
      String dataFine      = "---";
      String completata    = "---";
      
      
      // An 11-character code of "0" or eleven zeros stays "---", just like a blank one.
      if ( (!c3.trim().equals( "")) && (!c3.trim().equals( "0")) && (!c3.trim().equals( "00000000000")) ) cf3 = c3;
      
       
      // The label is "Denominazione" only when a code is present whose length is not 16.
      if ( (c1.trim().equals( "")) && (c2.trim().equals( "")) ) d1 = "Cognome e nome  : ";
      else {
        if ( (!c1.trim().equals( "")) && (!c1.trim().equals( "0")) && (!c1.trim().equals( "0000000000000000")) )  cf1 = c1;
        if ( (!c2.trim().equals( ""))  )    cf2 = c2;
        if ( c1.trim().length() == 16 ) { 
          d1 = "Cognome e nome  : ";
          if ( (!c2.trim().equals( "")))  cf2 = c2.substring(0,24).trim() + " " + c2.substring(24).trim(); }
        if ( c1.trim().length() != 16 ) {
          d1 = "Denominazione   : ";
          if ( (!c2.trim().equals( ""))  ) cf2 = c2.trim(); }
      }
      
      cfDenom1 = controllaStringa(cf2);
      
      // The two-character code at 397 to 399 is shown only when it is neither blank nor "0" or
      // "00".
      if ( !(recordR_Q.substring(397,399).trim().equals("")) &&
           !(recordR_Q.substring(397,399).trim().equals("00")) &&
           !(recordR_Q.substring(397,399).trim().equals("0")) )  carica = recordR_Q.substring(397,399);
      
      String art74 = "NO";
      if ( (recordR_Q.substring(2110,2111).equals("1")) ) art74 = "SI";
      
      // Eight digits are rearranged as 2/2/4 with slashes, so "12345678" becomes "12/34/5678"; all
      // zeros or blank leave "---". The two dates below follow the same rule, except that a single
      // "0" is passed through.
      if ( !(recordR_Q.substring(399,407).equals("00000000")) &&
           !(recordR_Q.substring(399,407).trim().equals("")) &&
           !(recordR_Q.substring(399,407).trim().equals("0")) ) 
         { dataCarica =  recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" +recordR_Q.substring(403,407); }
       
       if ( !(recordR_Q.substring(1977,1985).equals("00000000")) && !(recordR_Q.substring(1977,1985).trim().equals("")))
       {  dataInizio =  recordR_Q.substring(1977,1979) + "/" + recordR_Q.substring(1979,1981) + "/" +recordR_Q.substring(1981,1985); }
      
      if ( !(recordR_Q.substring(1985,1993).equals("00000000")) && !(recordR_Q.substring(1985,1993).trim().equals("")))
      {  dataFine = recordR_Q.substring(1985,1987) + "/" + recordR_Q.substring(1987,1989) + "/" +recordR_Q.substring(1989,1993); }
      
      // The flags at 1993 and at 2110 show "SI" only for "1"; any other value leaves "---" or "NO"
      // respectively.
      if ( (recordR_Q.substring(1993,1994).equals("1")) ) completata= "SI";
    
      // The type code picks one branch, each with its own set of lines; a code matching none of
      // the branches returns an empty Vector.
      if (recordR_Q.substring(27,30).equals("IVA")) {
         vettore.addElement(d1 + cfDenom1);
         vettore.addElement("Codice fiscale  : " + cf1 );  
      
         vettore.addElement("Codice carica   : " + carica + "       Data nomina    : " + dataCarica );	
         vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);  
         vettore.addElement("Art. 74 bis     : " + art74);  
         vettore.addElement("Data inizio procedura o decesso del contribuente: " + dataInizio );
         vettore.addElement("Data fine procedura   : " + dataFine);
         vettore.addElement("Procedura non ancora terminata: " + completata);
      } 
      else {
    	// CNM shows the code without a date, 77-prefixed codes add the date but no c3, UNI adds
    	// the procedure dates and c3 last, and U60, U50 and U61 add the date and c3.
    	if (recordR_Q.substring(27,30).equals("CNM")) {
	    	 vettore.addElement(d1 + cfDenom1);
	         vettore.addElement("Codice fiscale  : " + cf1 );	  
	         vettore.addElement("Codice carica   : " + carica);	
	         vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
         } else
        	if (recordR_Q.substring(27,30).startsWith("77")) {
        		vettore.addElement(d1 + cfDenom1);
        		vettore.addElement("Codice fiscale  : " + cf1);
				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
        	}
         else
         
            if (recordR_Q.substring(27,30).equals("UNI")) {
        		vettore.addElement(d1 + cfDenom1);
        		vettore.addElement("Codice fiscale  : " + cf1);
				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
				vettore.addElement("Data inizio procedura : " + dataInizio );
				vettore.addElement("Data fine procedura   : " + dataFine);
				vettore.addElement("Procedura non ancora terminata: " + completata);
				vettore.addElement("Codice fiscale societa' o ente dichiarante : " + cf3);
            } else
                if (recordR_Q.substring(27,30).equals("U60") ||
                    recordR_Q.substring(27,30).equals("U50") ||
                    recordR_Q.substring(27,30).equals("U61") ) {
                	vettore.addElement(d1 + cfDenom1);
                	vettore.addElement("Codice fiscale  : " + cf1);
    				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
    				vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
                } else
                		if (recordR_Q.substring(27,30).startsWith("IVC") ||
                			recordR_Q.substring(27,30).startsWith("IVD"))	
                		{
                			// For IVC and IVD types the name line is left out, so the Vector
                			// starts with the code.
                			vettore.addElement("Codice fiscale  : " + cf1 );
							vettore.addElement("Codice carica   : " + carica);
                			vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
                		}
           }    
      // The Vector is built fresh on each call, so callers may change it without changing the
      // records.
      return vettore;
  }
   /**
   * @return String
   */
  private String getErede_Dic() {
      // The fragments below are joined with <br> to make multi-line headings, selected by the type
      // code at 27 to 30.
      String d = "";
      String ds1 = "Dichiarante diverso dal";
      String ds2 = "contribuente";
      String ds3 = "(rappresentante,";
      String ds4 = "curatore fallimentare,";
      String ds5 = "erede, etc.)";
      String ds6 = "Dati del rappresentante o";
      String ds7 = "tutore";
      String ds8 = "Rappresentante firmatario";
      String ds9 = "della dichiarazione";
      String ds10 = "Erede, curatore";
      String ds11 = "fallimentare  o";
      String ds12 = "dell'eredit\u00E0, etc.";
      String d1 = "Dati del dichiarante";
      String ds20 = "Dati del rappresentante";
	  String ds21 = "firmatario della";
	  String ds22 = "comunicazione";

      // The type tests do not overlap, so at most one assignment applies even though all are
      // tested.
      if (recordR_Q.substring(27,30).equals("CAP") ||
          recordR_Q.substring(27,30).equals("CCN") ||
          recordR_Q.substring(27,30).equals("CTR") 
          ) d = ds20 + "<br>" + ds21 + "<br>" + ds22;
      
      if (recordR_Q.substring(27,30).equals("IVC") ||  
          recordR_Q.substring(27,30).equals("DEF") ||
          recordR_Q.substring(27,30).equals("DEP"))    d = d1;
     
      if (recordR_Q.substring(27,30).equals("IVA")) d = ds1 + "<br>" + ds2 +
            "<br>" + ds3 + "<br>" + ds4 + "<br>" + ds5;

      if (recordR_Q.substring(27,30).equals("730"))  d = ds6 + "<br>" + ds7;
      
      if (recordR_Q.substring(27,30).equals("UNI"))  d = ds10 + "<br>" + ds11 + "<br>" + ds12;
                                                             
      // 77-prefixed, U6- and U5-prefixed, and EL-prefixed types all get the same two-line heading.
      if (recordR_Q.substring(27,30).startsWith("77")) d = ds8 + "<br>" + ds9;
      
      if (recordR_Q.substring(27,30).startsWith("U6") ||
          recordR_Q.substring(27,30).startsWith("U5")) d = ds8 + "<br>" + ds9;
      
      if (recordR_Q.substring(27,30).startsWith("EL")) d = ds8 + "<br>" + ds9;
      
      // Types that match no test return an empty string, not a heading.
      return d;
  }
}

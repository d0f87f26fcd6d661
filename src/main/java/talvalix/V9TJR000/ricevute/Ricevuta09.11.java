package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta09{


	/**
	 * These fields are static, so every Ricevuta09 instance shares the same page headers, options
	 * and file version.
	 */
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected static String versioneFile = "";

	protected static Vector VOpzioni = null; // Vector con le opzioni

	private DatiRicevuta09 DR = new DatiRicevuta09();
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;

	public String getTestoUNI(String record) {
	    String risultato = "";
	    StringBuffer sb = new StringBuffer();
	    String grassetto2 = "~2";
	    String grassetto1 = "~1";
	    String sottolineato = "~S";
	    String accapo = "\n";
	    // Call type "I" produces HTML: bold markers become strong tags, underline is dropped and
	    // line breaks become br. Any other value keeps the "~2", "~1" and "~S" markers.
	    if (tipoChiamata.equals("I")) {
	      grassetto2 = "<strong>";
	      grassetto1 = "</strong>";
	      sottolineato = "";
	      accapo = "<br>";
	    }
	    // Every label and the spaziatore are 28 characters wide, so values start in the same
	    // column whether or not a label precedes them.
	    String separatore = new StringBuffer("--------------------------------------------------------------------------------------").append(accapo).toString();
	    String spaziatore = "                            ";
	    String riquandro1 = new StringBuffer(grassetto2).append("RAPPRESENTANTE FIRMATARIO   ").append(grassetto1).toString();
	    String riquandro2 = new StringBuffer(grassetto2).append("DELLA DICHIARAZIONE         ").append(grassetto1).toString();
	    String riquandro3 = "                            ";;
	    // Offsets 27-30 hold the model code; "UNI" switches the signatory labels to heir or
	    // curator wording and also enables the three extra EREDE lines below.
	    if ((record.substring(27, 30)).equals("UNI")) {
	      riquandro1 = new StringBuffer(grassetto2).append("EREDE, CURATORE             ").append(grassetto1).toString();
	      riquandro2 = new StringBuffer(grassetto2).append("FALLIMENTARE  O             ").append(grassetto1).toString();
	      riquandro3 = new StringBuffer(grassetto2).append("DELL'EREDITA', ETC.         ").append(grassetto1).toString();
	    }
	    String riquandro4 = new StringBuffer(grassetto2).append("FIRMA DELLA DICHIARAZIONE   ").append(grassetto1).toString();
	    String riquandro5 = new StringBuffer(grassetto2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(grassetto1).toString();
	    String riquandro6 = new StringBuffer(grassetto2).append("TELEMATICA                  ").append(grassetto1).toString();
	    String riquandro7 = new StringBuffer(grassetto2).append("TIPO DI DICHIARAZIONE       ").append(grassetto1).toString();
	    String riquandro8 = new StringBuffer(grassetto2).append("NOTIFICAZIONE DEGLI ATTI    ").append(grassetto1).toString();
	    String riquandro9 = "";
	
	    //Sezione altri dati
	    if ((record.substring(27, 30)).equals("U50") || (record.substring(27, 30)).equals("U60")) {
	      riquandro9 = new StringBuffer(grassetto2).append("ALTRI DATI                  ").append(grassetto1).toString();
	      }
	    if ((record.substring(27, 30)).equals("U61")) {
	        riquandro9 = new StringBuffer(grassetto2).append("DATI RELATIVI ALLE ONLUS    ").append(grassetto1).toString();
	    }
	
	    // Inizio
	    String texto = record;
	    // The page heading is added only for "E" calls; "I" output starts directly with section 1.
	    if (tipoChiamata.equals("E")) {
	      sb.append(new StringBuffer(sottolineato).append(getTestata(texto)).toString());
	    }
	    sb.append(getSezione1(texto));
	    sb.append(accapo);
	    // Offset 261 holding "1" marks the reduced form: Partita IVA, notification, signatory,
	    // declared quadri, visto, certification and declaration type are all skipped, and the
	    // FIRMA lines take the signature label instead of plain indentation.
	    if (!texto.substring(261, 262).equals("1")) { 
		    String partitaIva = DR.getDato("CONTR_PIVA");
		    if (!partitaIva.trim().equals(""))
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("Partita IVA     : ").append(partitaIva).append(accapo).toString());
	    }
	    if (!(record.substring(27, 30)).equals("UNI")) {
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("Codice fiscale  del soggetto incorporante  o risultante").append(accapo).toString());
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("dalla fusione (fusione) oppure  quello del beneficiario").append(accapo).toString());
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("designato (scissione): ").append(DR.getCF_Fusione()).append(accapo).toString());
	    }
	    
	    sb.append(separatore);
	    if (!texto.substring(261, 262).equals("1")) { 
		    // Notificazione degli atti
		    String datiContrib = "";
		    String natGiuridica = DR.getDato("NOTIFICAZIONE_1");
		    sb.append(new StringBuffer(String.valueOf(riquandro8)).append("Codice fiscale  : ").append(natGiuridica).append(accapo).toString());
		    sb.append(separatore);
	    }
	    // Sezione altri dati raccolta
	    if ((record.substring(27, 30)).equals("U50") || (record.substring(27, 30)).startsWith("U6")) {
	      Vector vDatiContribuente = null;
	      Vector vDati = DR.getDatoVettore("ALTRI_DATI");
	// Parte variabile
	      for (int w = 0; w < vDati.size(); w++) {
	        if (w == 0)
	          sb.append(new StringBuffer(String.valueOf(riquandro9)).append((String) vDati.elementAt(w)).append(accapo).toString());
	        else
	          sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(w)).append(accapo).toString());
	      }
	      sb.append(separatore);
	    }
	    // Sezione riguardante il sottoscrittore
	    if (!texto.substring(261, 262).equals("1")) { 
		    Vector vSottoscrittore = new Vector();
		    Vector vDatiSottoscrittore = DR.getDatoVettore("EREDE");
		    // The EREDE vector must hold at least three entries, and six when the model is "UNI",
		    // or elementAt throws.
		    sb.append(new StringBuffer(String.valueOf(riquandro1)).append((String) vDatiSottoscrittore.elementAt(0)).append(accapo).toString());
		    sb.append(new StringBuffer(String.valueOf(riquandro2)).append((String) vDatiSottoscrittore.elementAt(1)).append(accapo).toString());
		    sb.append(new StringBuffer(String.valueOf(riquandro3)).append((String) vDatiSottoscrittore.elementAt(2)).append(accapo).toString());
		    if ((texto.substring(27, 30)).equals("UNI")) {
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(3)).append(accapo).toString());
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(4)).append(accapo).toString());
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(5)).append(accapo).toString());
		    }
		    sb.append(separatore);
	    }
	    String modelliQuadro = DR.getDato("QUADRI_D_UNI");
	    if (!texto.substring(261, 262).equals("1")) { 
		    Vector vAppoggio = new Vector();
		    vAppoggio.removeAllElements();
		    modelliQuadro = modelliQuadro.trim();
		    if (!modelliQuadro.trim().equals("")) {
		      // Quadri longer than 37 characters are split by contaCaratteri; the first piece
		      // follows the label, later pieces are indented by spaziatore plus 19 spaces so they
		      // line up under "Quadri dichiarati: ".
		      if (modelliQuadro.trim().length() > 37)
		        vAppoggio = contaCaratteri(modelliQuadro.trim(), 37);
		      else
		        vAppoggio.addElement(modelliQuadro);
		    } else
		      vAppoggio.addElement("---");
	
			for (int w = 0; w < vAppoggio.size(); w++) {
			  if (w == 0)
			    sb.append(new StringBuffer(String.valueOf(riquandro4)).append("Quadri dichiarati: ").append(vAppoggio.elementAt(w).toString()).append(accapo).toString());
			  else
			    sb.append(new StringBuffer(String.valueOf(spaziatore)).append("                   ").append(vAppoggio.elementAt(w).toString()).append(accapo).toString());
			}
	    }
	    Vector vDati2 = new Vector();
	    vDati2 = DR.getDatoVettore("FIRMA");
	    
		for (int w = 0; w < vDati2.size(); w++) {
	      // With offset 261 at "1" the quadri block above was skipped, so every FIRMA line carries
	      // riquandro4 itself; otherwise the label was already printed with the quadri and these
	      // lines are only indented.
	      if (texto.substring(261, 262).equals("1")) 
	       sb.append(new StringBuffer(String.valueOf(riquandro4)).append((String) vDati2.elementAt(w)).append(accapo).toString());
	      else
		 sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati2.elementAt(w)).append(accapo).toString());
	    }
	    //IRAP. Sezione incaricati relativi alla contabilita'
	    if ((texto.substring(27, 30)).startsWith("U6")) {
	      Vector vCertificazTributaria2 = new Vector();
	      vCertificazTributaria2 = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	      for (int w = 0; w < vCertificazTributaria2.size(); w++) {
	        sb.append(new StringBuffer(String.valueOf(spaziatore)).append(vCertificazTributaria2.elementAt(w).toString()).append(accapo).toString());
	      }
	    }
	    sb.append(separatore);
	    Vector vImpegno = new Vector();
	    vImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");
	    // PRESENTAZIONE_UNI needs at least two entries, one for each label line; any further
	    // entries are printed indented.
	    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(riquandro5).append((String) vImpegno.elementAt(0)).append(accapo).toString());
	    sb.append(new StringBuffer(String.valueOf(riquandro6)).append((String) vImpegno.elementAt(1)).append(accapo).toString());
	    for (int w = 2; w < vImpegno.size(); w++) {
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vImpegno.elementAt(w)).append(accapo).toString());
	    }
	    sb.append(separatore);
	    if (!texto.substring(261, 262).equals("1")) {
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getVisto(record)).toString());
		    sb.append(separatore);
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getCertifTributaria(record)).toString());
		    sb.append(separatore);
		    Vector vTipoDich = new Vector();
		    vTipoDich = DR.getDatoVettore("TIPO_DICH_UNI");
		    // TIPO_DICH_UNI needs at least one entry; the first sits beside the label and the rest
		    // are indented.
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(riquandro7).append((String) vTipoDich.elementAt(0)).append(accapo).toString());
		    for (int z = 1; z < vTipoDich.size(); z++) {
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vTipoDich.elementAt(z)).append(accapo).toString());
		    }
		    sb.append(separatore);
	    }
	    // The closing block is added only for "E" calls whose record has "R" at offset 17; the
	    // same record test selects the UNICO PF heading in setTestataGenerale.
	    if (tipoChiamata.equals("E") && texto.substring(17, 18).equals("R")) {
	      sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getRigaFinale(texto)).toString());
	    }
	 	sb.append(new StringBuffer(String.valueOf(accapo)).append(sottolineato).toString());
	    return sb.toString();
	  }

	public String getVersioneRicevutaFile() {
	    return versioneFile;
	}
	private String getVisto(String record) {
	    StringBuffer vistoDiConf = new StringBuffer();
	    String grassetto2 = "~2";
	    String grassetto1 = "~1";
	    if (tipoChiamata.equals("I")) {
	      grassetto2 = "<strong>";
	      grassetto1 = "</strong>";
	    }
	    String intestazione = new StringBuffer(grassetto2).append("VISTO DI CONFORMITA'").append(grassetto1).append("        ").toString();
	    String spaziatore = "                            ";
	    Vector vDati = new Vector();
	    vDati = DR.getDatoVettore("VISTO");
	    // VISTO must supply at least three lines. This block always ends lines with "\n", even for
	    // "I" calls.
	    vistoDiConf.append(new StringBuffer(String.valueOf(intestazione)).append((String) vDati.elementAt(0)).append("\n").toString());
	    vistoDiConf.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(1)).append("\n").toString());
	    vistoDiConf.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(2)).append("\n").toString());
	    return vistoDiConf.toString();
	}

	public Vector getVOpzioni() {
	    return VOpzioni;
	  }

	public void setPDF(boolean val) {
	    formatoPDF = val;
	}
	/**
	 * Each call adds a "(segue)" page header with its page marker 2 to shared static vectors;
	 * daPagH2 starts null, so it must be assigned before this runs.
	 */
	private void setSubHeader(String record) {
	    String STcontenuto = "";
	    STcontenuto = new StringBuffer(String.valueOf(getTestata(record))).append("\n                                     (segue)\n").append(getSezione1(record)).append("\n --------------------------------------------------------------------------------------\n").toString();
	    subHeader.addElement(STcontenuto);
	    daPagH2.addElement(new Integer(2));
	    subHeader2 = STcontenuto;
	}
	/**
	 * Same as setSubHeader, but marked "(segue frontespizio)", and subHeader2 is left as it was.
	 */
	private void setSubHeaderFrontespizio(String record) {
	    String STcontenuto = "";
	    STcontenuto = new StringBuffer(String.valueOf(getTestata(record))).append("                            (segue frontespizio)\n").append(getSezione1(record)).append("\n --------------------------------------------------------------------------------------\n").toString();
	    subHeader.addElement(STcontenuto);
	    daPagH2.addElement(new Integer(2));
	}

	/**
	 * The record must be at least 262 characters long, because offsets 17, 27-30, 224 and 261 are
	 * read. An unknown model code leaves both heading lines empty.
	 */
	public void setTestataGenerale(String texto) {
	    if (tipoChiamata.equals("I")) {
	    }
	    testataGenerale = "";
	    String testa1 = "";
	    String testa2 = "";
	    modello = "";
	
	    String modello1 = texto.substring(27, 30);
	    /*---------------------------------------------------------------------------------
	     * Intestazioni modelli dichiarati in questo programma
	     *---------------------------------------------------------------------------------*/
	    if (modello1.startsWith("CCN")) {
	    	testa1 = "Comunicazione del regime di tassazione";
		    testa2 = "             del consolidato nazionale";     	
	    } else if (modello1.startsWith("CTR")) {
	    	testa1 = "Comunicazione del regime di tassazione per";
	    	testa2 = "    trasparenza delle Societa' di capitali";     	
	    } else if (modello1.startsWith("CNM")) {
	      testa1 = "     Consolidato nazionale e mondiale 2009";
	    } else if (modello1.startsWith("IVD")) {
	    	testa1 = "Comunicazione dei dati contenuti nelle";
	    	testa2 = "     dichiarazioni di intento ricevute";
	    } else if (modello1.startsWith("INP")) {
	      testa1 = "            Comunicazione dati INPDAP 2009";
	    } else if (modello1.startsWith("77S")) {
	      testa1 = "                      770 2009";
	      testa2 = "                  SEMPLIFICATO";
	    } else if (modello1.startsWith("770")) {
	      testa1 = "                       770 2009";
	      testa2 = "                      ORDINARIO";
	    } else if (modello1.startsWith("IVA")) {
	      testa1 = "                       IVA 2009";
	    } else if (modello1.startsWith("IVC")) {   // comunicazione dati IVA
	      testa1 = " Comunicazione annuale dati IVA";
	    } else if (modello1.startsWith("730")) {  // TIPO MODELLO : 730 
	      testa1 = "                       730 2009";
	    } else if (modello1.startsWith("SC")) {  // Scelte  Otto/Cinque Per mille	     	
	    	testa1 = "      Scelta dell'8 per mille e";
	        testa2 = "           del 5 per mille 2009";     	  
	    } else if (modello1.startsWith("U50")) {
	      testa1 = "                     UNICO 2009";
	      testa2 = "            SOCIETA' DI PERSONE";
	    } else if (modello1.startsWith("U60")) {
	      testa1 = "                     UNICO 2009";
	      testa2 = "           SOCIETA' DI CAPITALI";
	    } else if (modello1.startsWith("UNI") && 
	    		(texto.substring(17, 18).equals("R") || texto.substring(17, 18).equals("Q"))) {  // UNICO PF
    		
	    	// UNICO PF with "R" or "Q" at offset 17 reads the mini flag at offset 261, while "P"
	    	// or "Z" reads it at offset 224.
	    	if (!texto.substring(261, 262).equals("1")) {
	    		testa1 = "                     UNICO 2009";
	    		
	    	} else {
	    		testa1 = "                UNICO MINI 2009";
	    	}
	    	testa2 = "                PERSONE FISICHE";
	    } else if (modello1.startsWith("UNI") && (texto.substring(17, 18).equals("P") || texto.substring(17, 18).equals("Z"))) {
	    	if (!texto.substring(224, 225).equals("1")) {
	    		testa1 = "                     UNICO 2009";
	    	} else {
	    		testa1 = "                UNICO MINI 2009";
	    	}
		    testa2 = "                PERSONE FISICHE";
	    } else if (modello1.startsWith("IRA")) {  // TIPO MODELLO : IRAP
	    	testa1 =  "                      IRAP 2009" ;
	    	
	    } else if (modello1.startsWith("UNR")) {  
	    	testa1 = "                     UNICO 2009";
	    	testa2 = "  PERSONE FISICHE NON RESIDENTI";   	  
	    	
	    } else if (modello1.startsWith("U61")) {
	    	testa1 = "                     UNICO 2009";
	    	testa2 = "           ENTI NON COMMERCIALI";

	    } else if (modello1.startsWith("CAP")) { // CONCORDATO PREVENTIVO BIENNALE
	    	testa1 = "       Comunicazione di adesione al";
	    	testa2 = "     concordato preventivo biennale";
	    	
	    } else if (modello1.startsWith("AS1")) {
	      testa1 = "         Dichiarazione sostitutiva ";
	      testa2 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
	    }
	    	    
	    // Padding puts testa1 to the right of the agency name, and testa2 on the next line at
	    // column 49 so it sits under it. AS1 uses a wider gap and a short indent to fit its longer
	    // second line.
	    testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(testa1).append("\n                                                 ").append(testa2).toString();
	    if (modello1.startsWith("AS1"))
	      testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ").append(testa1).append("\n             ").append(testa2).toString();
	    // For CAP, CCN and INP, modello is the trimmed testa1 and testa2 joined by a space. AS1,
	    // CTR and IVD instead get their own bold full titles.
	    if (modello1.startsWith("CAP") || texto.substring(27, 30).startsWith("CCN") || texto.substring(27, 30).startsWith("INP") ) {
	    	modello = (new StringBuffer(String.valueOf(testa1.trim()))).append(" ").append(testa2.trim()).toString();
	    } else {
	      // Testata della prima  pagina
	      if (texto.substring(27, 30).equals("AS1")) {
	        modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
	      } else {
	        if (texto.substring(27, 30).startsWith("CTR")) {
	          modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
	        } else {
	        	if (texto.substring(27, 30).startsWith("IVD")) {
	        		modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
	        	} else {
	        		modello = (new StringBuffer(String.valueOf(testa1.trim()))).append(" ").append(testa2.trim()).toString();	
	        	}
	        }	     
	      }
	    }
	    // Testata delle pagine
	    vTestataGenerale.removeAllElements();
	    if (modello1.startsWith("AS1"))
	    {
	      vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(testa1).toString()));
	      vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(testa2).toString()));
	    } else {
	      vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(testa1).toString()));
	      vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(testa2).toString()));
	    }
  }

  public void setTipoChiamata(String tipo) {
    tipoChiamata = tipo;
  }

  public void setVOpzioni(Vector VOpzioniLoc) {
    VOpzioni = VOpzioniLoc;
  }

}

package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta16 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	protected static Vector subHeader  = new Vector();
	protected static Vector daPagH2 = null ;
	protected static String subHeader2 = "";
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected boolean aster = false;
	protected String versioneAppl = "";
	protected static String versioneFile = "";
	protected int ctrRighe = 0; 
	protected int ctrRigheApp = 0; 

	protected StringBuffer TestoRiga;


	protected static Vector VOpzioni = null;
	private String fileNamePrint = "ftstam";
	private DatiRicevuta16 DR = new DatiRicevuta16();
	public boolean senzadati = true;
	private  String tipoChiamata = "E";
	private boolean formatoPDF = false;
	private String chiamata730_PDF = "";


// accoda il testo aggiornando il contatore delle righe
public void addRiga(String testo) {
	     int fine = 0;
	     String residuo = testo;
         while(fine == 0) {
	           // The test looks at the whole remaining text, so the reset repeats on every pass
	           // until the last form feed has been passed.
	           if (residuo.indexOf("\f") != -1) {
		           ctrRighe = 0 ;
	           }
	           if (residuo.indexOf("\n") != -1) {
		           ctrRighe ++ ;
		           residuo = residuo.substring(residuo.indexOf("\n")+1);
	           } else {
		           fine = 1;
	           }
         }

	     TestoRiga.append(testo);
         return;            
}

/**
 * Appends without touching ctrRighe. mod is not used, so callers that pass a page number do not
 * change the line count.
 */
public void addRiga(String testo,int mod) {

	     TestoRiga.append(testo);
         return;            
}

// conta le righe contenute nel testo
public int aggiornaContatoreRiga(String testo) {
	     int conta = 0;
	     int fine = 0;
	     String residuo = testo;
	    
         while(fine == 0) {
	           if (residuo.indexOf("\f") != -1) {
                  conta = 0;
	           }
	           if (residuo.indexOf("\n") != -1) {
		           conta ++ ;
		           residuo = residuo.substring(residuo.indexOf("\n")+1);
	           } else {
		           fine = 1;
	           }
         }
                
         return conta;            
}


	/**
	 * Splits testo once, at the last space that leaves a first part of at most lung characters.
	 * Text that already fits gives an empty vector. The second part is not cut again and may still
	 * be longer than lung. For example, "AAA BBB CCC" with lung 5 gives "AAA" and "BBB CCC".
	 */
	private Vector aggiustaDenom(
		String testo,    //stringa di partenza
		int lung) {     //numero max di caratteri 
		
		Vector vtmp = new Vector();
        int i = 0;
		String residuo = "";
		int fine=0;
        if (testo.length() > lung) {
	        residuo = testo;
	        while (residuo.length()>lung && fine==0) {
        		// residuo is always a prefix of testo, so i is also a valid index into testo for
        		// the split below.
        		i=residuo.lastIndexOf(" ");
        		if (i==-1) {
        			// No space is left, so the original text is cut hard at lung.
        			vtmp.addElement(testo.substring(0,lung));
			        vtmp.addElement(testo.substring(lung));
	        		fine=1;
        		} else {
	        		residuo=residuo.substring(0,i);
        		}
        	}
        	if (fine==0) {
		        vtmp.addElement(residuo);
		        vtmp.addElement(testo.substring(i+1));
        	}
        }
        return vtmp;
	 
	}


// formatta l'importo allineato a destra su 21 caratteri con i punti delle migliaia
private String aggiustaImporti(String importo) {
                String testo = "";
                String segno = " ";
                Long importoLong = new Long(0);

                if (importo.trim().length() != 0) {
                    if (importo.trim().startsWith("-")) {
	                    // The sign is removed before parsing so it can be placed by hand next to
	                    // the digits.
	                    importoLong = new Long(importo.trim().substring(1));
	                    segno = "-";
                    } else {
	                    importoLong = new Long(importo.trim());
                    }

                    testo = importoLong.toString();

                    char[] dig = new char[21];
                    int pos = testo.length();
                    int c = 0;

                    for (int l=20; l>=0; l--) {
                        if (pos >0 ) {
			                dig[l] = testo.substring(pos -1,pos).charAt(0);
                            pos--;
                            if (++c==3) {
                                // A dot is added only when more digits follow, so "123" gets no
                                // leading dot.
                                if (pos>0) {
                                    l--;
                                    dig[l] = '.';
                                    c = 0;
                                }
                            }
                        } else {
                            if (segno.equals("-")) {           
                                dig[l] = '-';
                                segno = " ";
                            } else {
                                dig[l] = ' ';
                            }
                        }
                    }          
                    return new String(dig);
                } else {
                        return "                 ----";
                }
    }

	// porta il valore a lung caratteri sostituendo con spazi gli zeri iniziali
	public String allineaImporto(String valore,int lung) {
        char[] dig = new char[lung];
        char[] dig2 = new char[lung];
		int primoZero = 0;
        
		for (int l=valore.length();l<lung;l++) {	    
			valore = new StringBuffer("0").append(valore).toString();
		 }
		 for (int l=0;l<lung;l++) {
            dig2[l] = valore.substring(l,l+1).charAt(0);
            if (dig2[l] == '0' && primoZero == 0 && l<lung-1) {
                dig[l] = ' ';
            } else {
                primoZero = 1;
                dig[l] = dig2[l];
            }
        }
        return new String(dig);                    
    }
    
    /**
     * Wraps text at spaces into a first line of at most 78 characters and further lines of at most
     * 68. Each line after the first starts with a newline and 10 spaces, so every line stays
     * within 78 columns. A word with no space is cut at the limit.
     */
    private String contaCaratteri(String testo) {
	    
	    final String spazio = " ";
	    String ret = ""; 	    
	    int lungh = 78;
        int conta = 0;
	    int pos = 0;
	    String stringaDivisa = "" ;
	    boolean patch = false;
	    while (testo.length()>lungh) {
	        patch = false;
   
	        pos = testo.substring(0,lungh) .lastIndexOf(spazio) ;
	        if (pos == -1) {  //non ci sono spazi nella stringa la nuova stringa va bene cosi
			patch = true;
			pos=lungh;
		    }
	        stringaDivisa = testo.substring(0,pos);
	        if (!patch) {
		        // Skips the space the text was split on. After a hard cut there is no space to
		        // skip.
		        pos++;
		    }
	        testo = testo.substring(pos);
    	    lungh=68;
            if (conta > 0) {
                ret = new StringBuffer(ret).append("\n          ").toString();
            }
	        ret = new StringBuffer(ret).append(stringaDivisa).toString();
        	conta++; 
	    }
	    if (testo.length() > 0) {
            ret = new StringBuffer(ret).append("\n          ").toString();
  	        ret = new StringBuffer(ret).append(testo).toString();
    	}
	    return ret;

    }
   
	//restituisce un vettore di stringhe composte da lung caratteri
	private Vector contaCaratteri(String testo,int lung) {
	    
	    final String spazio = " ";
	    Vector vOut = new Vector();
        int pos = 0;
		String residuo = "";
		residuo = testo;
	    while (residuo.length()>lung) {
   	        pos = residuo.substring(0,lung).trim().lastIndexOf(spazio) ;
            if (pos == -1) {
                pos = lung;
            }	           
			vOut.addElement(residuo.substring(0,pos).trim());        
            if (pos != lung) {
		        residuo = residuo.substring(pos+1).trim();
		    }
	    }
		if (pos != lung) {
        	vOut.addElement(residuo);
    	}
	    return vOut;
    }   
    // elimina virgolette e parentesi tonde
    private String controllaStringa(String valore) {
	    String rtrn = "";
	    int lungh = valore.length(); 
	    int a = 34;
	    int b = 40;
	    int c = 41;
	    int x = 0;

	    for (int l=0;l < lungh;l++) {
		    x = valore.charAt(l);
		    if (x!=a && x!=b && x!=c) {
		        rtrn = new StringBuffer(rtrn).append(valore.substring(l,l+1)).toString();
		    }
	    }
     	return rtrn;
    }
    /**
     * Returns 1 when position 17 of the record is neither P nor Z. Otherwise it compares the
     * version at positions 462-467 with the application version, both read from their third
     * character as integers. It returns -9 when the file is newer and 0 when it is not. A version
     * that is not numeric throws NumberFormatException.
     */
    public int controllaVersione(String testo) {
        int rc = 0;
        if (testo.substring(17,18).equals("P") || testo.substring(17,18).equals("Z")) {
            VersioneApplicazione va = new VersioneApplicazione();
            versioneAppl = va.getVersioneRicevute();
            versioneFile = testo.substring(462,467).trim();
	        if ( (new Integer(versioneFile.substring(2))).intValue() > 
   		         (new Integer(versioneAppl.substring(2))).intValue() ) {
                rc = -9;
	        }
        } else {
            rc = 1;
        }
        return rc;
    }		
    private String getCertifTributaria(String testo) {
	     StringBuffer ret = new StringBuffer();
	     String apr = "~2";
	     String ch  = "~1";
	     if (tipoChiamata.equals("I")) {
		     apr =  "<strong>" ;
		     ch = "</strong>";
	     }
    	 if (tipoChiamata.startsWith("P")) { 
	         apr = "" ;
		     ch = "" ;
	     }
	     String testata = new StringBuffer(apr).append("CERTIFICAZIONE TRIBUTARIA").append(ch).append("   ").toString();
	     String spaziatura = "                            ";
	     Vector vCert = new Vector();
			   
	     vCert = DR.getDatoVettore("CERTIF");

	     ret.append(new StringBuffer(testata).append((String)vCert.elementAt(0)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(1)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(2)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(3)).append("\n").toString());
	   
	     return ret.toString();			
    }
	

    public String getDescrizioneElemento(String rigaAttuale) {
	   
	     String desc = "" ;	
	   
	     // CUR records keep the code and description at different offsets (341-357 and 357-417)
	     // from other records (38-54 and 77-137).
	     if (rigaAttuale.substring(27,32).trim().startsWith("CUR")) {
		         desc = "";			
		         desc = rigaAttuale.substring(357,417);
		         // When the code fills all 16 characters, the 60-character description is treated
		         // as two fields split at column 24 and joined with a single space.
		         if (rigaAttuale.substring(341,357).trim().length() == 16) {
			            desc = new StringBuffer(desc.substring(0,24).trim()).append(" ").append(desc.substring(24).trim()).toString();
		         }
		         desc = new StringBuffer("  ").append(rigaAttuale.substring(341,357)).append("  ").append(desc.trim()).append(" ").toString();
	     } else {
		         desc = "";
		         desc = rigaAttuale.substring(77,137);
		         if (rigaAttuale.substring(38,54).trim().length() == 16) {
			            desc = new StringBuffer(desc.substring(0,24).trim()).append(" ").append(desc.substring(24).trim()).toString();
        	     }
		         desc = new StringBuffer("  ").append(rigaAttuale.substring(38,54)).append("  ").append(desc.trim()).append(" ").toString();
	     }
         return desc;
    }

    public String getModello() { 
	     return modello;
    }


    public  boolean getPDF() {
		return formatoPDF;
    }	 
		
		
    private String getRigaFinale(String rigaAttuale) {
	             String ret = "";
	             String riga1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
	             String riga2 = "i controlli previsti dalla  normativa vigente.";
	             // A 1 at position 555 chooses the wording for the reserved-checks case. Record
	             // type Q below turns the notice into a rejection notice.
	             if (rigaAttuale.substring(555,556).equals("1")) {
		                 riga1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		                 riga2 = "tipo contabile, sul documento completo."; 
	             }	  	
	   	         String data = DR.getDato("NOTE_DATA_RICEV");

	             String comunicazione = new StringBuffer("\nComunicazione di avvenuto ricevimento prodotta il ").append(data).toString();
		
		         if (rigaAttuale.substring(17,18).equals("Q")) {
			             comunicazione = new StringBuffer("\nComunicazione di scarto prodotta il ").append(data).toString();
		         }
	             ret = new StringBuffer(ret).append(riga1).append("\n").append(riga2).append("\n").append(comunicazione).toString();
	             return ret;
    }
		
	/**
	 * Writes the main data through addRiga(String,int), so ctrRighe is not updated here. It
	 * returns "" in the normal case. When DATI_CONT is empty for a form that needs it, it counts
	 * an erroneous receipt and returns early without the separator, giving "" on page 1 and the
	 * erroneous-receipt text on later pages.
	 */
	private String getSecondaParte(
		String testo,
		String riga,      //testo da esaminare
		ContatoriRicevute cout,
		Integer pag) {

		String  separatore = "\n --------------------------------------------------------------------------------------\n";
		String secondaRigaCont = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
        String secondaRigaNoCont = "                                  ~2DATI PRINCIPALI~1\n\n";
        int pagina = pag.intValue();
		String ret = "";
		
	    if (riga.substring(27,30).startsWith("77")) {
            addRiga(secondaRigaNoCont,pagina);
    	} else {
            addRiga(secondaRigaCont,pagina);            
	    }

	    //****  PERIODO IMPOSTA ****
     	if ( (!riga.substring(27,30).startsWith("EL")) && (! riga.substring(27,30).startsWith("DEF")) && (!riga.substring(27,30).startsWith("DEP"))) {
            String perimp = DR.getDato("PERIMP");
            if (!perimp.equals("")) {
                if (riga.substring(27,30).equals("IVC")) { 
                    addRiga(new StringBuffer(" Anno di imposta   : ").append(perimp).toString(), pagina);
    		    } else {
                    addRiga(perimp, pagina);
                }
            }
    	}

	    String codatt = "---";	
		if (riga.substring(27,30).equals("IVC")) {
			String codice = DR.getDato("COD_ATT");

            if (!codice.trim().equals("")) {
                codatt =  codice.trim(); 
            }
			addRiga(new StringBuffer("\n Codice attivita'  : ").append(codatt).toString(), pagina);
	    }

 
	    String studisettore = "";
    	//studi di settore e parametri
        if (!riga.substring(27,30).equals("DEF") && !riga.substring(27,30).equals("DEP")) {
		    studisettore = DR.getDato("STUDISETTORE");
            if (!studisettore.equals("")) {
                addRiga(new StringBuffer("\n Studi di settore  : ").append(studisettore).toString(), pagina);
		    }
                    
            String param = "";
    	    param = DR.getDato("PARAMETRI");   
            if (!param.equals("")) {
                addRiga(new StringBuffer("\n Parametri         : ").append(param).toString(), pagina);
		    }
            addRiga("\n", pagina);
        }
    	String qcont = "";
	    String qcont2 = "";
		String qdich = "";
	    Vector vCont = new Vector();
        int flag   = 1;
	    
        if (riga.substring(27,30).startsWith("IVC")) {
                flag = 0;
        }
        if (riga.substring(27,30).startsWith("U")) {
                flag = 0;
        }
        if (riga.substring(27,30).startsWith("UNR")) {
                flag = 1;
        }
        		
		//quadri compilati
		if (flag == 1) {
		     String temp = "";
             qcont = DR.getDato("QUADRI_C");
   		     // For IVA, a 1 at position 92 adds the VO section to the list.
   		     if (riga.substring(27,30).equals("IVA") && (riga.substring(92,93).equals("1")) ) {
			     temp = new StringBuffer(qcont).append("VO ").toString();
			     qcont = temp;
		     }
		     // quadri del contribuente, separati con "$" da quelli del coniuge
		     String qcontContr = qcont;
		     // For a joint 730 (a 1 at position 549), the spouse's sections follow the last "$"
		     // and are printed on their own line.
		     if (riga.substring(27,30).equals("730") && (riga.substring(549,550).equals("1")) && !qcont.equals("") ) {
			         if (qcont.lastIndexOf("$") != -1) {
					     qcont2 = qcont.substring(qcont.lastIndexOf("$")+1);
					     qcontContr  = qcont.substring(0,qcont.lastIndexOf("$"));
	                     
				     } else {
					     qcont2 = "";
				     }
			     }
	        vCont.removeAllElements();
	        if (!qcont.equals("")) {// se il quadro C e' valorizzato
                // Above 64 characters, the list is wrapped from the full qcont, not from
                // qcontContr. For a joint 730, only its first piece is printed.
                if (qcont.trim().length()>64) {
		            vCont = contaCaratteri(qcont.trim(),64);
        	        } else {
		            vCont.addElement(qcontContr);
		        }
	        } else {
			    // For 77S, an empty list prints nothing. In every other case at least one line is
			    // printed.
			    if (!riga.substring(27,30).equals("77S")) {
				    vCont.addElement("non esistono quadri compilati");
			    }
	        } 
			   
			// Only the first element of vCont is printed here.
			if (riga.substring(27,30).equals("730") && (riga.substring(549,550).equals("1"))) {
		        addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(vCont.elementAt(0).toString()).append("\n").toString(), pagina);
                if (qcont2.equals("")) {
			        addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n", pagina);            
	    	    } else {
    	            addRiga(new StringBuffer(" Quadri compilati dal coniuge      : ").append(qcont2).append("\n").toString(), pagina);
            	}
			} else {
            	if (vCont.size() > 0) {
                	for (int p=0;p<vCont.size();p++) {
	                	if (p==0) { 
        	                    addRiga(new StringBuffer(" Quadri compilati  : ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
                		} else {
                	            addRiga(new StringBuffer("                     ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
		                }
	                }
	    		}
		    }
        }
        
        //quadri dichiarati per IVA
	    if (riga.substring(27,30).equals("IVA")) {
		     qdich = DR.getDato("QUADRI_D");
	         vCont.removeAllElements();
	         if (!qdich.equals("")) {// se il quadro D e' valorizzato
		             if (qdich.trim().length()>64) {
			             vCont = contaCaratteri(qdich.trim(),64);
		             } else {
			             vCont.addElement(qdich);
		             }
	         } else {
		             vCont.addElement("non esistono quadri dichiarati");
		     } 
			
		     for (int p=0;p<vCont.size();p++) {
			         if (p==0) {
 			             addRiga(new StringBuffer(" Quadri dichiarati : ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
                     } else {
		                 addRiga(new StringBuffer("                     ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);       
		             }
		     }
        }
            //dati contabili principali

            Vector vCoda = new Vector();

            //Condoni
            if (riga.substring(27,30).startsWith("DEF") || riga.substring(27,30).startsWith("DEP")) {
                vCoda = DR.getDatoVettore("DATI_CONT_CONDONO");
                if (vCoda.size() != 0) {
                    for (int p=0;p<vCoda.size();p++) {
                        if (p==0) {
                        	addRiga( (String)vCoda.elementAt(p), pagina);
			            } else {
	                        addRiga(new StringBuffer("\n").append( (String)vCoda.elementAt(p)).toString(), pagina);
                        }
                    }
		        }
            }
            // Types 77, DEF and DEP skip the accounting data. For every other type, missing
            // accounting data ends the receipt here.
            if (!riga.substring(27,30).startsWith("77") && !riga.substring(27,30).startsWith("DEF") && !riga.substring(27,30).startsWith("DEP")) {
                vCoda = DR.getDatoVettore("DATI_CONT");
                if (vCoda.size() == 0) {
                   if (pag.intValue()==1) {
                        ret = "";
                   } else {
                        ret = getTestoRicevutaErrata(riga);
                   }
                   cout.increaseRicevuteErrate();
                   return ret;
                }
                for (int p=0;p<vCoda.size();p++) {
                        if (p==0) {
		                        addRiga((String)vCoda.elementAt(p), pagina);
		                } else {
	                            addRiga(new StringBuffer("\n").append((String)vCoda.elementAt(p)).toString(), pagina);
                        }
        	    }
            }
            addRiga(separatore, pagina);

        return ret;

    }

}

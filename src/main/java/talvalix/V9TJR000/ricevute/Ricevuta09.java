package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta09 {
	private Vector tabellaQuadri;
	private static String  FS=File.separator;
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String   testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello="";
	protected boolean aster=false;
	protected String  versioneAppl = "";
	protected static String versioneFile = "";
	protected int     ctrRighe=0;
	protected int     ctrRigheApp=0;
	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;
	private String    fileNamePrint = "ftstam";
	private DatiRicevuta09 DR = new DatiRicevuta09();
	public boolean        senzadati = true;
	private String        tipoChiamata = "E"; // con 'I' i titoli escono con tag HTML
	private boolean       formatoPDF = false;
	private String chiamata730_PDF      = "";
	
	
	public void addRiga(String testo) {
		   boolean fine = false;
		   String t = testo;
		   while (fine == false) {
		    if(t.indexOf("\f")!= -1) ctrRighe=0;
		    if(t.indexOf("\n")!= -1) {
		      ctrRighe++;
		      t= t.substring(t.indexOf("\n")+1);
		    } else { fine = true;
		    }
		   }
		   TestoRiga.append(testo) ;
		  }

		  public void addRiga(String testo,int offset) {
		    TestoRiga.append(testo) ;
		  }
	
	public int aggiornaContatoreRiga(String testo) {
		   int numRighe = 0;
		   boolean fine = false;
		   String t = testo;
		   while (fine == false) {
		    if(t.indexOf("\f")!= -1) numRighe=0;
		    if(t.indexOf("\n")!= -1) {
		      numRighe++;
		      t= t.substring(t.indexOf("\n")+1);
		    } else { fine = true;
		    }
		   }
		   return numRighe;
	} 
	  /**
	   * Splits den into at most two pieces. The first piece is cut back at spaces until it fits in
	   * lung; the second piece is everything after the last cut and is not length-limited. Returns
	   * an empty vector when den already fits.
	   */
	  private Vector aggiustaDenom(String den,int lung) {
	    Vector vRitorno = new Vector();
	    int i = 0;
	    boolean fine = false;
	    String sTmp = "";
	    if(den.length() > lung) {
	      String tmp = den;
	      while(tmp.length() > lung && fine ==false) {
	    	i= tmp.lastIndexOf(" ");
	        // A first piece with no space left to cut at falls back to a hard split at lung on the
	        // original den, so both pieces come from den and not from tmp.
	        if(i==(-1)) {
	            vRitorno.addElement(den.substring(0,lung));
	            vRitorno.addElement(den.substring(lung));
	            fine = true;
	            
	        } else {
	            tmp = tmp.substring(0,i);
	        }
	      }
	      if(fine ==false) {
	        vRitorno.addElement(tmp);
	        vRitorno.addElement(den.substring(i+1));
	      }
	     
	    }
	    return vRitorno;
	  }

	  /**
	   * Formats an integer amount right-aligned in 21 characters, with a dot every three digits
	   * and the minus sign just left of the first digit. For example "-1234567" becomes
	   * "-1.234.567" padded on the left with spaces. An empty or blank input gives a dash
	   * placeholder, and a non-numeric input throws NumberFormatException.
	   */
	  private String aggiustaImporti(String imp) {
	    String sRit = "";
	    String sTmp = "";
	    String sSegno = " ";
	    Long lTmp = new Long(0);

	    if(imp.trim().length() != 0) {
	        if(imp.trim().startsWith("-")) {
	            lTmp = new Long(imp.trim().substring(1));
	            sSegno = "-";
	        } else {
	            lTmp = new Long(imp.trim());
	        }
	        sTmp = lTmp.toString();
	        int i = 0; 
	        char[] sRitab = new char[21];
	        int lunghezza = sTmp.length();
	        int ir = 0;
	        // riempie da destra inserendo il punto ogni tre cifre
	        for (i = 20 ; i >= 0 ; --i) {
	            if (lunghezza > 0) {
	                sRitab[i] = sTmp.substring(lunghezza-1,lunghezza).charAt(0);
	                --lunghezza;
	                ir++;
	                // The dot goes in only while digits remain, so no leading dot appears before
	                // the highest group.
	                if (ir == 3 && lunghezza > 0) {
	                	// The extra decrement uses one more slot of the array for the dot. This is
	                	// why 21 slots are needed for the longest long values.
	                	i--;
	                    sRitab[i] = '.';
	                    ir = 0;
	                }
	            } else {
	                if (sSegno.equals("-")) {
	                    sRitab[i] = '-';
	                    sSegno = " ";
	                } else {
	                    sRitab[i]=' ';
	                }
	            }
	        }
	        sRit = new String(sRitab);
	    } else {
	        sRit = "                 ----";
	    }
	    return sRit;   
	  }

	  /**
	   * Left-pads imp with zeros to lunghezza and then blanks the leading zeros. For example "42"
	   * with length 5 gives "   42". The last position is always kept, so "0" still shows a single
	   * 0.
	   */
	  public String allineaImporto(String imp, int lunghezza) {
	    String sRit="";
	    char[] sTmpa;
	    char[] sRitab;
	    boolean inizio = false; 
	    int i = 0;

	    sTmpa = new char[lunghezza];
	    sRitab = new char[lunghezza];
	    // An imp longer than lunghezza is not padded; only its first lunghezza characters are
	    // used.
	    while (imp.length() < lunghezza) {
	        imp = new StringBuffer("0").append(imp).toString();
	    }
	    for (i = 0 ; i < lunghezza ; i++) {
	        sTmpa[i] = imp.substring(i,i+1).charAt(0);
	        if (sTmpa[i] == '0' && inizio == false && i < (lunghezza-1)) {
	            sRitab[i] = ' ';
	        } else {
	            inizio = true;
	            sRitab[i] = sTmpa[i];
	        }
	    }
	    sRit = new String(sRitab);
	    return sRit;
	  }
	/** 
	 *  Esamina la stringa e riduce ad una lunghezza ammessa dal form.
	 *  Il primo pezzo tiene conto del margine
	 *  
	 * **/
	  private String contaCaratteri(String delega) {
	     String   splitter = " ";
	     String   ritorno = "";
	     String   sSpazi = "\n          ";
	     boolean  senzaSpazio = false;
	     int      idx = 0;
	     int      intLun = 78;
	     int      i = 0;
	     
	     String tmp = "";
	     while (delega.length() > intLun) { 
	       senzaSpazio = false;
	       idx = delega.substring(0,intLun).lastIndexOf(splitter);
	       // A line with no space is cut hard at the limit. Otherwise the space itself is skipped
	       // by the idx++ below.
	       if ( idx == -1) {
	    	 senzaSpazio = true;
	    	 idx = intLun;
	       }
	       
	       tmp= delega.substring(0,idx);
	       if(!senzaSpazio) {
	    	 idx++;
	       } 
	       if(i>0) {
	    	 ritorno += sSpazi;
	       }
	       ritorno += tmp;
	       i++;
	       delega = delega.substring(idx);
	       intLun = 68;
	     }
	     if(delega.length() > 0) {
	       ritorno += (new StringBuffer(sSpazi).append(delega)).toString();
	     }
	     return ritorno;
	 } 
	
	  /**
	   * Breaks delega into lines of at most intLun characters, cut at the last space.
	   */
	  private Vector contaCaratteri(String delega,int intLun) {
		    String   splitter = " ";
		    String   sSpazi="";
		    Vector   ritorno = new Vector();
		    int      idx = 0;
		    String tmp = "";
		    while(delega.length() > intLun) {
		      tmp = delega.substring(0,intLun);
		      tmp = tmp.trim(); 
		      idx = tmp.lastIndexOf(splitter);
		      if ( idx == -1) {
		        // A word longer than intLun is added whole and the loop stops through the check
		        // below. That word's text is kept in delega but is not appended again.
		        idx = intLun;
		      }
		      ritorno.addElement(delega.substring(0,idx).trim());
		      if (idx == intLun) {
		    	tmp = delega;
		      } else {
		    	tmp = delega.substring(idx+1).trim();
		      }
			  delega = tmp; 
		    }
		    // After a hard cut the remainder is already in the vector, so it is not added a second
		    // time.
		    if(idx != intLun) {
		      ritorno.addElement(delega);
		    }  
			return ritorno;
	  }
	  
	  /**
	   * Removes double quotes and round brackets, 34, 40 and 41 in ASCII, from delega.
	   */
	  private String controllaStringa(String delega) {
		  String tmpstr = "";
		  String tmp = "";
		  int l = delega.length();
		  int j = 34;  // "
		  int k = 40;  // (
		  int m = 41;  // )
		  for(int i=0; i < l; i++) {
		     char ascii = delega.charAt(i);
		     if(ascii == j || ascii == k || ascii == m) {
		    	 // carattere scartato
		     } else {
		       tmpstr = tmpstr +delega.substring(i,i+1); 
		     }
		  }
		  return tmpstr;
	}
	  /**
	   * Returns 0 when the record's version is supported and -9 when it is newer than the
	   * application's. Both version strings are compared numerically from their third character
	   * on, and a non-numeric value throws NumberFormatException. Records without P or Z at
	   * position 17 return 1 and are not checked.
	   */
	  public int controllaVersione(String regRiga) {
		    int ritorno = 0;
		    // regRiga must be at least 467 characters long for these fixed-position fields.
		    if (regRiga.substring(17,18).equals("P") || regRiga.substring(17,18).equals("Z") ) {
		      VersioneApplicazione V = new VersioneApplicazione();
		      versioneAppl = V.getVersioneRicevute();
		      versioneFile = regRiga.substring(462,467).trim();
		         if(Integer.valueOf(versioneFile.substring(2)).intValue() >
		                  Integer.valueOf(versioneAppl.substring(2)).intValue()) {
		       ritorno = -9;
		         }
		    } else {
		      ritorno = 1;
		    }
		    return ritorno;
	  }

	private String getCertifTributaria(String regRiga) {
		    StringBuffer sbuf = new StringBuffer();
		  
		    String sDati1 = "";
		    String sDati2 = "";
		    String spazio ="";
		    // The ~2 and ~1 markers open and close bold in the text output. With tipoChiamata "I"
		    // they are replaced by HTML strong tags.
		    String prefisso1="~2";
		    String prefisso2="~1";
		    if(tipoChiamata.equals("I")) {
		    	prefisso1 = "<strong>";
		    	prefisso2 = "</strong>";
		 	}
		    sDati1  = prefisso1+"CERTIFICAZIONE TRIBUTARIA"+prefisso2+"   ";
		    spazio = "                            ";
		    int i = 0;
		    Vector vret = new Vector();
		    vret = DR.getDatoVettore("CERTIF");
		    sDati2 = (String)vret.elementAt(i++);
		    sbuf.append(sDati1+sDati2+"\n") ;
		    // la certificazione occupa sempre quattro righe
		    for (;i<4;i++) {
		       sDati2 = (String)vret.elementAt(i);
		       sbuf.append(spazio+sDati2+ "\n");
		    }
		    return sbuf.toString();
	}
	
	  public String getDescrizioneElemento(String regRiga) { 
		    String 	sRit = "";
		    
		    String  testoRiga = "";
		    // gestione elemento INP
		    if (regRiga.substring(27,32).trim().startsWith("INP")) {
		      String importo1 = "     ---   ";
		      String importo2 = "     ---   ";
		      String importo3 = "     ---   ";
		      // Both blank and "0" amounts are shown as the "---" placeholder.
		      if(!(regRiga.substring(38,54).trim().equals("")) && !(regRiga.substring(38,54).trim().equals("0"))) {
		    	 importo1 = regRiga.substring(38,54).trim();
		      }
		      if(!(regRiga.substring(392,403).trim().equals("")) && !(regRiga.substring(392,403).trim().equals("0"))) {
		    	 importo2 = regRiga.substring(392,403).trim();
		      }
		      if(!(regRiga.substring(463,474).trim().equals("")) && !(regRiga.substring(463,474).trim().equals("0"))) {
		    	 importo3 = regRiga.substring(463,474).trim();
		      }
		      String fissi = "             ";
		      testoRiga = fissi +importo1+ "                 "+importo2 + 
		                  "                 "+importo3;
		    } else {
		      String sAppoggio = "";
		      sAppoggio = regRiga.substring(77,137);
		      // A full 16-character code in positions 38-54 means the description field is made of
		      // two parts, split at position 24. They are joined with a single space after
		      // trimming.
		      if(regRiga.substring(38,54).trim().length() == 16) {
		        sAppoggio = (new StringBuffer(sAppoggio.substring(0,24).trim()).append(" ")).append(sAppoggio.substring(24).trim()).toString();
		      }
		      testoRiga = "  "+regRiga.substring(38,54)+"  "+sAppoggio.trim()+" ";
	
		    }
		    return testoRiga;
	}
	
	public String getModello() {
		return modello;
	}
	
	public boolean getPDF() {
		  return formatoPDF;
	  }

	  private String getRigaFinale(String regRiga) {
		    String ritorno = "";
		    String primo = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		    String secondo = "i controlli previsti dalla  normativa vigente.";
		    if (regRiga.substring(555,556).equals("1")) {
		      primo = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		      secondo = "tipo contabile, sul documento completo.";
		    }
		    String sTemp ;
		    String sData = DR.getDato("NOTE_DATA_RICEV");
		    sTemp = "\nComunicazione di avvenuto ricevimento prodotta il "+sData;
		    if(regRiga.substring(17,18).equals("Q")) {
		       sTemp = "\nComunicazione di scarto prodotta il "+sData;
		    }
		    
		    return ritorno = primo +"\n"
		        +secondo+"\n"+  sTemp;
	}

	/**
	 * Appends the summary section to TestoRiga and normally returns an empty string. When a record
	 * that should carry DATI_CONT has none, the method returns early and adds no closing
	 * separator. It then returns the error text, or an empty string for print type 1, and
	 * increments the error counter.
	 */
	private String getSecondaParte(String modello,String regRiga,ContatoriRicevute CT,Integer tipoStampa) {
		
		String riga = "\n --------------------------------------------------------------------------------------\n";
		String riga1 = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String riga2 = "                                  ~2DATI PRINCIPALI~1\n\n";
		int idx = tipoStampa;
		Vector vRitorno1 = new Vector();
		String sRit  = "";
		
		if(regRiga.substring(27,30).startsWith("77")) {
			addRiga(riga2,idx) ;
		} else {
			 addRiga(riga1,idx) ;;
		}
	    String sTemp ="";
		if(!regRiga.substring(27,30).startsWith("EL") &&
		   !regRiga.substring(27,30).startsWith("DEF") && 
		   !regRiga.substring(27,30).startsWith("DEP")   ) {
			sTemp =DR.getDato("PERIMP");
			if (!sTemp.equals("")) {
				if(regRiga.substring(27,30).equals("IVC"))  {
					addRiga(new StringBuffer(" Anno di imposta   : ").append(sTemp).toString(),idx);
				} else {
					addRiga(sTemp,idx);
				}
			}
		}
		// GESTISCO SOLO PER IVC 
	    sTemp = "---";
	    if(regRiga.substring(27,30).equals("IVC")) {
		  sTemp = DR.getDato("COD_ATT");
		  if (sTemp.trim().equals("")) {
			  sTemp = "---";
		  } else {
			  sTemp = sTemp.trim();
		  }
		  addRiga(new StringBuffer("\n Codice attivita'  : ").append(sTemp).toString(),idx);
	    }
		// niente studi di settore per DEF e DEP
		if(!(regRiga.substring(27,30).equals("DEF")) && 
		   !(regRiga.substring(27,30).equals("DEP"))    ) {
		    sTemp = "";
			sTemp = DR.getDato("STUDISETTORE");
		    if(!sTemp.equals("")) {
			  addRiga(new StringBuffer("\n Studi di settore  : ").append(sTemp).toString(),idx);
		    }
		    sTemp="";
			sTemp = DR.getDato("PARAMETRI");
			if(!sTemp.equals("")) {
			  addRiga(new StringBuffer("\n Parametri         : ").append(sTemp).toString(),idx);
		    }
			addRiga("\n",idx);
		}
		String sA = "";
		String sB = "";
		String sConiuge = "";
		Vector vRitorno = new Vector();
		boolean stampaQuadri = true;
		// IVC and U records skip the list of filled sections, except UNR, which still prints it.
		// The UNR check must come after the U check.
		if(regRiga.substring(27,30).startsWith("IVC")) {
		   stampaQuadri = false;
		}

		if(regRiga.substring(27,30).startsWith("U")) {
		   stampaQuadri = false;
		}
		if(regRiga.substring(27,30).startsWith("UNR")) {
		   stampaQuadri = true;
		}
		if(stampaQuadri) {
		 sTemp = DR.getDato("QUADRI_C");
		if(regRiga.substring(27,30).equals("IVA")) {
			if(regRiga.substring(92,93).equals("1")) {
			   // si tratta di versione vo
				sTemp +="VO ";;
		    }
		}
		sA = sTemp;
		// per il 730 i quadri del coniuge seguono l'ultimo '$'
		if(regRiga.substring(27,30).equals("730") && regRiga.substring(549,550).equals("1")) {
		  if(!sTemp.equals("")) {
		   if(sA.lastIndexOf("$") != -1) {
			 sA = sTemp.substring(0,sA.lastIndexOf("$"));
			 sConiuge = sTemp.substring(sTemp.lastIndexOf("$")+1);
		   } else {
			 sA = sTemp;
		     sConiuge ="";
		   }
		  }
		} else {
		  sConiuge = "";
		}
		vRitorno.removeAllElements();
		if(!sTemp.equals("")) {
	      // Lists longer than 64 characters are wrapped into continuation lines. This wrapping
	      // uses sTemp, not sA, so for a long 730 list the taxpayer line still contains the spouse
	      // part.
	      if (sTemp.trim().length() > 64) {
	    	 vRitorno = contaCaratteri(sTemp.trim(),64);
	      } else {
		   	 vRitorno.addElement(sA);
	      }
		} else {
			// For 77S an empty list prints nothing, and the vector stays empty.
			if(!regRiga.substring(27,30).equals("77S")) {
		      vRitorno.addElement("non esistono quadri compilati");
			}
		}
		if((regRiga.substring(27,30).equals("730")) && 
		   (regRiga.substring(549,550).equals("1"))	)  {
		  // Only the first wrapped line is printed for the taxpayer. This line assumes vRitorno is
		  // not empty, which holds because 730 is not 77S.
		  addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(vRitorno.elementAt(0).toString()).append("\n").toString(),idx);
		  if (sConiuge.equals("")) {
			String      appo = " Quadri compilati dal coniuge      : non esistono quadri compilati\n";
			addRiga(appo,idx);
		  } else {
			addRiga(new StringBuffer(" Quadri compilati dal coniuge      : ").append(sConiuge).append("\n").toString(),idx);
		  }
		} else {
		  if (vRitorno.size() > 0) {
		    for(int ii=0 ;ii < vRitorno.size();ii++) {
		      if (ii == 0 ) {
		    	 String      appo = " Quadri compilati  : "+vRitorno.elementAt(ii).toString()+"\n";
		    	 addRiga(appo,idx);
		      } else {
		    	 addRiga("                     "+ vRitorno.elementAt(ii).toString()+"\n",idx);
		      }
		    }
		  }
		}
		}
		 
		if(regRiga.substring(27,30).equals("IVA")) {
				sTemp = DR.getDato("QUADRI_D");
				vRitorno.removeAllElements();
			    if(!sTemp.equals("")) {
				 if (sTemp.trim().length() > 64) {
				   vRitorno =contaCaratteri(sTemp.trim(),64);
			     } else {
			       vRitorno.addElement(sTemp);
			     }
			    } else {
			             vRitorno.addElement("non esistono quadri dichiarati");
			    }
			    for(int ii=0 ;ii < vRitorno.size();ii++) {
			      if (ii == 0 ) {
			         addRiga(" Quadri dichiarati : "+vRitorno.elementAt(ii).toString()+"\n",idx);
			      } else {
			         addRiga("                     "+vRitorno.elementAt(ii).toString()+"\n",idx);
			      }
			    }
		}
		vRitorno1= new Vector();
		if(regRiga.substring(27,30).startsWith("DEF") || 
		   regRiga.substring(27,30).startsWith("DEP")) {
		  vRitorno1 = DR.getDatoVettore("DATI_CONT_CONDONO");
		  if (vRitorno1.size() != 0) {
			for(int ii=0 ;ii < vRitorno1.size();ii++) {
		      if (ii == 0 ) {
			     sTemp= (String)vRitorno1.elementAt(ii);
			  } else {
				 sTemp= "\n"+(String)vRitorno1.elementAt(ii);
			  }
			  addRiga(sTemp,idx);
			}
		  }	
		}
		// Every type except 77, DEF and DEP must provide DATI_CONT. An empty vector marks the
		// receipt as erroneous.
		if(!regRiga.substring(27,30).startsWith("77") &&
		   !regRiga.substring(27,30).startsWith("DEF") && 
		   !regRiga.substring(27,30).startsWith("DEP")) {
		   vRitorno1 = DR.getDatoVettore("DATI_CONT");
		   if (vRitorno1.size() == 0) {
			   String sRitIND;
			   if(tipoStampa.intValue() == 1) {
				   sRitIND = "";
			   } else {
				   sRitIND = getTestoRicevutaErrata(regRiga);
			   }
			   CT.increaseRicevuteErrate();
			   return sRitIND;
		   }
		   int g = 0;
		   for(;g < vRitorno1.size();g++) {
	         if (g == 0 ) {
	    	    addRiga((String)vRitorno1.elementAt(g),idx);
	         } else {
	    	    addRiga("\n"+(String)vRitorno1.elementAt(g),idx);
	         }
		   }
		}
	
		addRiga(riga,idx);
		return sRit;
	}
}

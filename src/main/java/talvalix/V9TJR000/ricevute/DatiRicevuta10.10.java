package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta10 
{
	private Vector tabellaQuadri;	
	
	private static String FS = java.io.File.separator;
	protected boolean asterisco = false;
		
	private String   recordP         		= "";
	private String   recordR_Q       		= "";
	private String   tipoChiamata    		= "";
	private String   tipoUnico       		= "";		
	
	private DiaDecoder DD = null;	
	
	private String getStudiSettore()
  	{
  		String studiSettore = "";
  		
		// Sector studies are reported only for models whose code starts with "U" and have flag 1
		// at position 600; otherwise the empty string is returned.
		if(recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U"))
	  		studiSettore   = "allegati alla dichiarazione";
  		
  		return studiSettore;
  	}
  	
  	
  	private Vector getTipoComunicazione()
  	{
		String opzione         = "NO";
		String rinnovo         = "NO";
		String mancatoRinnovo  = "NO";
		String interruzione    = "NO";
		String perditaEfficacia= "NO";
		String conferma        = "NO";
  		Vector vett   = new Vector();
  		
  		// CCN records read the same four flag positions as every other model but label the last
  		// two as missed renewal and interruption instead of loss of effectiveness and
  		// confirmation.
  		if(recordR_Q.substring(27,30).equals("CCN"))
  		{
  			if((recordR_Q.substring(408,409)).trim().equals("1")) 
  				opzione        = "SI"; 

			if((recordR_Q.substring(409,410)).trim().equals("1")) 
				rinnovo        = "SI"; 

			if((recordR_Q.substring(410,411)).trim().equals("1")) 
				mancatoRinnovo = "SI"; 

			if((recordR_Q.substring(411,412)).trim().equals("1")) 
				interruzione   = "SI";  
		
			
			vett.addElement(("Opzione: "+opzione));
			vett.addElement(("Rinnovo: "+rinnovo));
			vett.addElement(("Mancato rinnovo: "+mancatoRinnovo));
			vett.addElement(("Interruzione: "+interruzione));
  		}
  		else
  		{
  			if((recordR_Q.substring(408,409)).trim().equals("1")) 
  				opzione        = "SI"; 

			if((recordR_Q.substring(409,410)).trim().equals("1")) 
				rinnovo        = "SI"; 

			if((recordR_Q.substring(410,411)).trim().equals("1")) 
				perditaEfficacia= "SI"; 

			if((recordR_Q.substring(411,412)).trim().equals("1")) 
				conferma        = "SI";
		
            vett.addElement(("Opzione: "+opzione));
			vett.addElement(("Rinnovo: "+rinnovo));
			vett.addElement(("Perdita di efficacia: "+perditaEfficacia));
			vett.addElement(("Conferma: "+conferma));
  		}
  		return vett;
  	}
  	
  	
  	/**
  	 * Reads positions 143-145 of record P; a record P shorter than 145 characters throws
  	 * StringIndexOutOfBoundsException, as do all fixed-position reads here on a short record.
  	 */
  	private String getTipoDelegato()
  	{
  		String tipo = "";
  		
  		return recordP.substring(143,145);
  	}

  	
  	private Vector getTipoDich()
  	{
		String correttivaTermini= "NO";
  		String integrativa      = "NO";
  		String integrativaFavore= "NO";
  		String correttivaParziale= "NO";
   		String eventiEccezionali= "NO";

		String contabilitaSeparata = "NO";
  		String gruppoIva        = "NO";
  		String regione = "---";

		if(!recordR_Q.substring(1975,1977).trim().equals("00") && !recordR_Q.substring(1975,1977).trim().equals("0") && 
		   !recordR_Q.substring(1975,1977).trim().equals(""))
			regione = recordR_Q.substring(1975,1977);



		if((recordR_Q.substring(2111,2112)).trim().equals("1"))
			contabilitaSeparata = "SI";
		
		if((recordR_Q.substring(2112,2113)).trim().equals("1"))
			gruppoIva        = "SI";

		if((recordR_Q.substring(75,76)).equals("1"))
			correttivaTermini = "SI";
			
		if((recordR_Q.substring(76,77)).equals("1"))
			integrativa = "SI";

		if((recordR_Q.substring(1830,1831)).equals("1"))
			integrativaFavore = "SI";

		if((recordR_Q.substring(2176,2177)).equals("1"))
			correttivaParziale = "SI";
        
        // Exceptional events are shown as the code itself, except for IVC records, where only "SI"
        // is shown.
        if(!(recordR_Q.substring(389,391)).trim().equals("") && !((recordR_Q.substring(389,391)).trim()).equals("0") && 
        	!(recordR_Q.substring(389,391)).trim().equals("00")) 
        {
        	if(recordR_Q.substring(27,30).startsWith("IVC"))
        		eventiEccezionali   = "SI";
        	else
  			  eventiEccezionali = (recordR_Q.substring(389,391)).trim(); 
  		}

		if((recordR_Q.substring(380,381)).trim().equals("1")) { }
		
		if((recordR_Q.substring(381,382)).trim().equals("1")) { }

		if((recordR_Q.substring(382,383)).trim().equals("1")) { }

		if((recordR_Q.substring(384,385)).trim().equals("1")) { }

		if((recordR_Q.substring(385,386)).trim().equals("1")) { }

		if((recordR_Q.substring(386,387)).trim().equals("1")) { }

		if((recordR_Q.substring(388,389)).trim().equals("1")) { }

		if((recordR_Q.substring(383,384)).trim().equals("1")) { }

		// The range 387-389 is two characters, so comparing it with the single "1" is never true.
		if((recordR_Q.substring(387,389)).equals("1")) { }

		if(!(recordR_Q.substring(2134,2157)).trim().equals("") && !((recordR_Q.substring(2134,2157)).trim()).equals("0") && 
			!(recordR_Q.substring(2134,2157)).trim().equals("00000000000000000000000")) { }
  		
  		
  		Vector vett   = new Vector();
  		
  		// The model code at 27-30 decides which lines are returned; a code matching none of the
  		// branches gives an empty Vector, and the flags read above are then unused.
  		if(recordR_Q.substring(27,30).equals("IVA"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  		}
  		else if(recordR_Q.substring(27,30).equals("IRA"))
  		{
  			vett.addElement(("Codice regione o provincia autonoma  : "+regione));
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  	     	vett.addElement(("Dichiarazione integrativa : "+integrativa));
  			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		} 
  		else if(recordR_Q.substring(27,30).startsWith("IVC"))
  		{
  			vett.addElement(("Contabilita' separata     : "+contabilitaSeparata));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
			vett.addElement("Comunicazione di ente o societa' aderente ");
			vett.addElement(("ad un gruppo IVA: "+gruppoIva));
  		}
  		else if(recordR_Q.substring(27,30).startsWith("77S"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
			vett.addElement(("Dichiarazione integrativa : "+integrativa));
			vett.addElement(("Dichiarazione correttiva/integrativa parziale : "+correttivaParziale));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		}
  		else if(recordR_Q.substring(27,30).startsWith("770"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		}
  		
  		return vett;
  	}
  	
  	private Vector getTipoDichCondono()
  	{
		String riservata = "NO";
  		String modificativa       = "NO";
  	
		if((recordR_Q.substring(544,545)).trim().equals("1")) 
  			riservata = "SI"; 

		String moduloPartAttesaZecca  = "NO";
		if((recordR_Q.substring(545,546)).trim().equals("1")) 
  			moduloPartAttesaZecca = "SI"; 

		String importoRisultante= "---";
  		 
  		
  		Vector vett   = new Vector();
  		vett.addElement(("Dichiarazione riservata: "+riservata));
  		vett.addElement(("Integrazione redditi da partecipazione: "+moduloPartAttesaZecca));

  		// Only DEP records add the amending flag and the previous amount; every model gets the
  		// first two lines.
  		if(recordR_Q.substring(27,30).startsWith("DEP") )
  		{
			if((recordR_Q.substring(546,547)).trim().equals("1")) 
  				modificativa = "SI"; 
  				
			if(!(recordR_Q.substring(528,544)).trim().equals("") && !((recordR_Q.substring(528,544)).trim()).equals("0") && 
				!(recordR_Q.substring(528,544)).trim().equals("0000000000000000")) 
  				importoRisultante   = allineaImporto((recordR_Q.substring(528,544)).trim(),16);
				
			vett.addElement(("Dichiarazione modificativa: "+modificativa));
			vett.addElement("Importo risultante da precedente integrazione");
			vett.addElement(("e definizione: "+importoRisultante));
        }
  		return vett;
  	}
 	
 	
 	private Vector getTipoDichIVD()
  	{
		String correttivaTermini= "NO";
   		String eventiEccezionali= "NO";
  	
		if((recordR_Q.substring(420,421)).equals("1")) 
  			correttivaTermini = "SI"; 

		if(!(recordR_Q.substring(421,423)).trim().equals("") && !((recordR_Q.substring(421,423)).trim()).equals("0") && 
			!(recordR_Q.substring(421,423)).trim().equals("00")) 
  			eventiEccezionali   = "SI";

  		Vector vett   = new Vector();
  		// Flags are read for every record, but lines are produced only for model IVD.
  		if(recordR_Q.substring(27,30).equals("IVD"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini: "+correttivaTermini));
			vett.addElement(("Eventi eccezionali                  : "+eventiEccezionali));
  		}

  		return vett;
  	}
 	
 	
  	private Vector getTipoDichUni()
  	{
  		String correttivaTermini= "NO";
  		String integrativa      = "NO";
  		String integrativaFavore= "NO";
  		String eventiEccezionali= "NO";


  		String redditi          = "NO";
  		String iva          	= "NO";
  		String moduloRW         = "NO";
  		String quadroVO         = "NO";
  		String quadroAC         = "NO";
  		String parametri        = "NO";
  		String indicatori       = "NO";
  		String studiSettore     = "NO";
  		String slidCaso         = "";
  		String consolidato      = "NO";
  		String trasparenza      = "NO";
  		String consolidatoNaz   = "NO";
  		String consolidatoMond  = "NO";
  		String trust            = "---";
  		String addizionaleIres  = "NO";
		
		if((recordR_Q.substring(75,76)).equals("1"))
			correttivaTermini = "SI";

		if((recordR_Q.substring(76,77)).equals("1"))
			integrativa = "SI";

		if((recordR_Q.substring(1830,1831)).equals("1"))
			integrativaFavore = "SI";

		if(!(recordR_Q.substring(389,391)).trim().equals("") && !((recordR_Q.substring(389,391)).trim()).equals("0") && 
			!(recordR_Q.substring(389,391)).trim().equals("00")) 
  			eventiEccezionali   = recordR_Q.substring(389,391).trim();

		// These fields keep the digit itself with a leading space, for example " 2", instead of
		// SI, so the printout shows the count; blank or "0" leaves "NO".
		if(!(recordR_Q.substring(380,381)).trim().equals("0") && !(recordR_Q.substring(380,381)).trim().equals("")) 
			redditi = (" "+recordR_Q.substring(380,381)); 

		if(!(recordR_Q.substring(382,383)).trim().equals("0") && !(recordR_Q.substring(382,383)).trim().equals("")) 
			iva = (" "+recordR_Q.substring(382,383));

		if(!(recordR_Q.substring(384,385)).trim().equals("0") && !(recordR_Q.substring(384,385)).trim().equals("")) 
			moduloRW = (" "+recordR_Q.substring(384,385));

		if(!(recordR_Q.substring(385,386)).trim().equals("0") && !(recordR_Q.substring(385,386)).trim().equals("")) 
			quadroVO   = (" "+recordR_Q.substring(385,386));

		if(!(recordR_Q.substring(386,387)).trim().equals("0") && !(recordR_Q.substring(386,387)).trim().equals("")) 
			quadroAC = (" "+recordR_Q.substring(386,387));

		if(!(recordR_Q.substring(388,389)).trim().equals("0") && !(recordR_Q.substring(388,389)).trim().equals("")) 
			parametri  = (" "+recordR_Q.substring(388,389)); 

		if(!(recordR_Q.substring(383,384)).trim().equals("0") && !(recordR_Q.substring(383,384)).trim().equals("")) 
			indicatori = (" "+recordR_Q.substring(383,384)); 

		if(!(recordR_Q.substring(387,388)).trim().equals("0") && !(recordR_Q.substring(387,388)).trim().equals("")) 
			studiSettore = (" "+recordR_Q.substring(387,388)); 

		if((recordR_Q.substring(391,392)).trim().equals("1")) 
			consolidato= "SI"; 
		
		if((recordR_Q.substring(392,393)).trim().equals("1")) 
			trasparenza= "SI";

		if((recordR_Q.substring(393,394)).trim().equals("1")) 
			consolidatoNaz= "SI";

		if((recordR_Q.substring(394,395)).trim().equals("1")) 
			consolidatoMond= "SI";

		// Trust shows the raw single character when set, otherwise "---".
		if(!(recordR_Q.substring(602,603)).trim().equals("") && !((recordR_Q.substring(602,603)).trim()).equals("0")) 
			trust   = (recordR_Q.substring(602,603)); 
		
		if((recordR_Q.substring(381,382)).trim().equals("1")) 
			addizionaleIres = "SI";

  		Vector vett   = new Vector();
  		if(recordR_Q.substring(27,30).equals("CNM"))
  		{
  			vett.addElement(("Consolidato nazionale                : "+consolidatoNaz));
			vett.addElement(("Consolidato mondiale                 : "+consolidatoMond));
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  		}
  		else 
  		{
  		  // Only models starting with "U" produce lines here; any other code except CNM returns an
  		  // empty Vector.
  		  if(recordR_Q.substring(27,30).startsWith("U"))
  		  {	
  			vett.addElement(("Redditi  : "+redditi+"   IVA: "+iva));
  			String riga ="";
			// U60 omits the RW module from the second line, U61 omits indicators and adds Trust,
			// and only U60 adds IRES surcharge, consolidation and transparency; order of lines
			// follows the printed receipt.
			if(!recordR_Q.substring(27,30).trim().equals("U60"))
				riga += ("Modulo RW: "+moduloRW+"   "); 
			
			riga += ("Quadro VO: "+quadroVO+"   ");

			vett.addElement(riga+("Quadro AC: "+quadroAC));
			
			if(recordR_Q.substring(27,30).trim().equals("U61"))
			{
				vett.addElement(("Studi di settore: "+studiSettore+"   Parametri: "+parametri));
  				vett.addElement(("Trust: "+trust));
			}
			else
				vett.addElement(("Studi di settore: "+studiSettore+"   Parametri: "+parametri+"   Indicatori: "+indicatori));

			if(recordR_Q.substring(27,30).trim().equals("U60"))
			{
	  			vett.addElement(("Addizionale IRES: "+addizionaleIres));
  				vett.addElement(("Consolidato     : "+consolidato+"   Trasparenza: "+trasparenza));
  				vett.addElement(("Trust: "+trust));
			}

  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
	  	  }
  		}
  		return vett;
  	}	

  	private String getTipoSoggIncaricato()
  	{
  		String tipo = "";

  		return recordR_Q.substring(100,101).trim();
  	}
  	
  	private String getTipoUtente()
  	{
  		String tipo = "";
  		 
  		return recordP.substring(60,63);
  	}
  	
  	private Vector getTrasparenza()
  	{
  		String art115       = "NO";
  		String art116       = "NO";
  		
		if((recordR_Q.substring(406,407)).trim().equals("1")) 
  			art115   = "SI"; 

		if((recordR_Q.substring(407,408)).trim().equals("1")) 
  			art116   = "SI"; 
		
		
  		
  		Vector vett   = new Vector();
  		vett.addElement(("Art. 115 del TUIR: "+art115));
  		vett.addElement(("Art. 116 del TUIR: "+art116));
  		
  		return vett;
  	}
  	
  	private String getVersioneControllo()
  	{
  		String vett   = "";
  	    // Version digits are parsed as integers to drop leading zeros, so "010203" becomes
  	    // "1.2.3"; the date parts are copied as they stand, as dd/mm/yyyy from positions 474-482.
  	    // A non-numeric version digit throws NumberFormatException.
  	    vett          = (new StringBuffer()).append(Integer.valueOf(recordP.substring(468,470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470,472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472,474)).intValue()).append(" del ").append(recordP.substring(474,476)).append("/").append(recordP.substring(476,478)).append("/").append(recordP.substring(478,482)).toString();
	  	
  		return vett;
  	}
  	
  	private String getVersioneControlloDic()
  	{
  		String vett   = "";
  		
  		// Flag 1 at position 482 means the version printed by getVersioneControllo belongs to the
  		// control software; any other value labels it as the compilation software.
  		if(recordP.substring(482,483).equals("1"))
  			vett   = "Versione e data del software di controllo";
	  	else
  			vett   = "Versione e data del software di compilazione";
  		
  		return vett;
  	}
  	
  	private Vector getVisto()
  	{
  		String impegno			 = "---";
  		String maggiore 		 = "---";
  		String decreto2          = "---";
  		
  		// A field counts as filled only if, after trimming, it is neither blank, a single "0" nor
  		// all zeros; the same three-way test is used for every optional numeric field in this
  		// class.
  		if(!(recordR_Q.substring(292,308)).trim().equals("") &&  !((recordR_Q.substring(292,308)).trim()).equals("0000000000000000") && !(recordR_Q.substring(292,308)).trim().equals("0")) 
  			impegno   			= (recordR_Q.substring(292,308)).trim(); 


		String importo3  = "---";
  		
  		if(!(recordR_Q.substring(308,319)).trim().equals("") &&  !((recordR_Q.substring(308,319)).trim()).equals("00000000000") && !(recordR_Q.substring(308,319)).trim().equals("0")) 
  			importo3   			= (recordR_Q.substring(308,319)).trim(); 

		
  		Vector vett   = new Vector();
  		
  		// When the field at 308-319 holds a value, the code at 292-308 is shown as the CAF manager
  		// and the professional stays "---"; otherwise the same code is shown as the professional.
  		// Only one of the two lines ever carries it.
  		if(!importo3.trim().equals("---"))
  		  decreto2   			= impegno; 
  		else
  		  maggiore   			= impegno; 

  		
  		vett.addElement(("Codice fiscale responsabile C.A.F.: "+decreto2));
  		vett.addElement(("Codice fiscale C.A.F.: "+importo3));
  		vett.addElement(("Codice fiscale professionista     : "+maggiore));
  		
  		return vett;
  	}
  	
  	
  	
  	/**
  	 * Any failure while loading the diagnostics table or decoding the code is printed and yields
  	 * an empty string, so callers can't tell an unknown code from a read error. The decoder
  	 * obtained is kept in DD.
  	 */
  	private String leggiDiagn(String diagnostici, String codice)
  	{
  		String diagn = "";

  		try
 		{
 			DD = DiaDecoder.getInstance(diagnostici);
			diagn = DD.decodificaDiagnostico(codice).trim();
		}
		catch(IOException val) 
		{
			val.printStackTrace();
		} 
		catch(Exception e) 
		{
			System.out.println(("Exception : "+e.getMessage()));
			e.printStackTrace();
		} 
		return diagn;
	}
	
  	/*** Leggo il file dei quadri aggiunti ***/
  	private void leggiQuadri(String modello)
  	{
  		
		tabellaQuadri             = new Vector();
  		BufferedReader reader     = null;
  		long contatore            = 0L;
    	 
		String cod1               = "";
		String cod2               = "";
		String nomefile           = "";
 
		// With call type "E" the path goes through the "prog" folder; otherwise a separator is
		// appended directly to the root. The file name takes characters 3 and 4 of the model, so
		// "U60xxx" reads quadri60.txt, and a model shorter than five characters throws before any
		// file is opened.
		if(tipoChiamata.equals("E"))
     	nomefile                  = (new StringBuffer()).append(CurrentDirectory.getRoot()).append("prog").append(FS).append("quadri").append(modello.substring(3,5)).append(".txt").toString();
     	else
     	nomefile                  = (new StringBuffer()).append(CurrentDirectory.getRoot()).append(FS).append("quadri").append(modello.substring(3,5)).append(".txt").toString();
 
     	File nomeFileEsiste       = new File(nomefile);
     	
        // A missing file is not an error: tabellaQuadri stays as the empty Vector just created, so
        // callers see no added quadri rather than null.
        if(!nomeFileEsiste.exists()) return;
        
        try
        {
        	reader                  = new BufferedReader(new FileReader(nomefile));
      		String linea            = "";
      		StringBuffer parola     = new StringBuffer();
      		
		    linea 					= reader.readLine();
            // An empty file returns before close, so the reader stays open in that case.
            if(linea == null) return;
            String validoPrec = "";
			cod1		 = "xxxxxx";
			cod2		 = "xxxxxx";

      		while (linea != null)
      		{
      		  // Only lines whose first six characters equal the model code are kept; cod1 and cod2
      		  // hold the sentinel "xxxxxx" and never change here. A line shorter than six
      		  // characters throws inside the try, is swallowed by the empty catch and stops the
      		  // whole read, leaving tabellaQuadri with only the rows gathered so far.
      		  if(linea.substring(0,6).equals(modello) || 
      		     linea.substring(0,6).equals(cod1)  || linea.substring(0,6).equals(cod2))
      		  {
          		  contatore++;
        		  String tempo = linea.substring(6).trim();
        		  tabellaQuadri.addElement(tempo);
        	  }
        	
              linea               = reader.readLine();
      		}
      		reader.close();
        } 
        catch(Throwable t)
        {
        }
  	}

  	
  	/** Restituisco la stringa dei quadri del modello **/
  	private String quadriUni(String recordP, String tab)
  	{
  		
  		
  		String comp =  "";

  		String quadro   = "";

  		Vector tab1    = new Vector();
  		tab1.removeAllElements();
  	
  		// comp is always empty here, so the result is always the single "non esistono quadri
  		// compilati" line; the 64-character wrapping is not reached.
  		if(!comp.equals(""))
  		{  	
   		 if(comp.trim().length() > 64)	
         tab1   = contaCaratteri(comp.trim(),64);
         else
			tab1.addElement(comp);
        }
        else 
         tab1.addElement("non esistono quadri compilati");
  
		for(int ges=0;ges<tab1.size();ges++)
		{
			// The first line carries the label and later lines are indented by 20 spaces to align
			// under it; each line ends with a newline.
			if(ges==0)
				quadro = (quadro+("Quadri compilati  : "+tab1.elementAt(ges).toString())+"\n");
			else
				quadro = (quadro+("                    "+tab1.elementAt(ges).toString())+"\n");
				 
			
		} 
		
		return quadro;  		
  	}

  
    private void setAster(boolean gen)
    {
    	asterisco = gen;
    }
    
    /**
     * Stores the value in tipoUnico, which nothing shown here reads.
     */
    public void setDatiContUnico(String recordRQ)
    {
    	tipoUnico = recordRQ;
    }
    
    public void setRecordP(String recordRegP)
    {
    	recordP = recordRegP;
    }
    
    public void setRecordR_Q(String recordRegQ)
    {
    	recordR_Q = recordRegQ;
    }
 
    public void setTipoChiamata(String tipo)
    {
    	tipoChiamata = tipo;
    }
    
}

/*
 * Pulls labelled receipt data out of two fixed-width text records, recordP and recordR_Q, which
 * callers must set before any getter runs. Each private getter slices fixed character offsets and
 * turns single-character flags into "SI"/"NO" strings, copies codes as they are, or formats
 * numbers, and returns them as a String or a Vector of display lines. The three-character code at
 * offsets 27-29 of recordR_Q decides which lines the dichiarazione getters emit. leggiQuadri reads
 * a text file into tabellaQuadri, keeping the lines whose six-character prefix matches tipoUnico;
 * the file's location depends on tipoChiamata. leggiDiagn decodes a diagnostic code through
 * DiaDecoder.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Every getter reads fixed offsets, so each record must be at least as long as the highest offset
 * it touches: 2177 characters of recordR_Q for getTipoDich and 483 of recordP for
 * getVersioneControlloDic. A shorter record makes substring throw StringIndexOutOfBoundsException.
 */
public class DatiRicevuta11
{
	/**
	 * Replaced with a new Vector at the start of every leggiQuadri call, so entries never carry
	 * over between calls; it stays null until the first call.
	 */
	private Vector		tabellaQuadri;
	/**
	 * Platform path separator, used only to build the path of the quadri file.
	 */
	private static String FS = File.separator; 
	
	protected boolean asterisco = false;
	
	/**
	 * Both records start empty, so any getter called before setRecordP or setRecordR_Q fails on
	 * its first substring.
	 */
	private String recordP = "";
	private String recordR_Q = "";
	
	/**
	 * Only the value "E" is tested: it places the quadri file under a prog folder of the root,
	 * while any other value, including the empty default, places it directly under the root.
	 */
	private String tipoChiamata = "";
	/**
	 * Stored by setDatiContUnico; leggiQuadri and quadriUni take their own tipoUnico parameter,
	 * which shadows this field inside them.
	 */
	private String tipoUnico = "";
	/**
	 * Overwritten with the instance returned by DiaDecoder.getInstance on every leggiDiagn call.
	 */
	private DiaDecoder DD = null;
	
	
	
	/***Dati Stato Ricevuta **/
	private Vector getTipoComunicazione() {
		// Four one-character flags at offsets 408-411 become "SI" only when the trimmed character
		// is "1"; the record code changes only the labels of the last two. Example: "1 01" gives
		// Opzione SI, Rinnovo NO, third flag NO, fourth SI.
		String riserva = "NO";
		String rinnovo = "NO";
		String nonRinnovo = "NO";
		String interruzione = "NO";
		String nuovaAlbo = "NO";
		String variazioni = "NO";
		
		Vector ritorno = new Vector();

		if (recordR_Q.substring (27,30).equals("CCN")){
			if (recordR_Q.substring(408,409).trim().equals("1"))
			riserva = "SI";
			
			if (recordR_Q.substring(409,410).trim().equals("1"))
			rinnovo= "SI";
			
			if (recordR_Q.substring(410,411).trim().equals("1"))
			nonRinnovo= "SI";
	        
			if (recordR_Q.substring(411,412).trim().equals("1"))
			interruzione= "SI";
			
			ritorno.addElement("Opzione: "+ riserva);
			ritorno.addElement("Rinnovo: "+ rinnovo);
			ritorno.addElement("Mancato rinnovo: "+ nonRinnovo);
			ritorno.addElement("Interruzione: "+ interruzione);
			
		}else{ 
			if (recordR_Q.substring(408,409).trim().equals("1"))
				riserva = "SI";
			
			if ((recordR_Q.substring(409,410)).trim().equals("1"))
				rinnovo= "SI";
			
			if ((recordR_Q.substring(410,411)).trim().equals("1"))
				nuovaAlbo= "SI";
	        
			if ((recordR_Q.substring(411,412)).trim().equals("1"))
				variazioni= "SI";
			
			ritorno.addElement("Opzione: "+ riserva);
			ritorno.addElement("Rinnovo: "+ rinnovo);
			ritorno.addElement("Perdita di efficacia: "+ nuovaAlbo);
			ritorno.addElement("Conferma: "+ variazioni);
			
		}
			
		return ritorno;
		}
	/***Dati Delegato Ricevuta **/
	private String getTipoDelegato() {
		// Two characters at offsets 143-144 of recordP, returned untrimmed.
		String ritorno = "";
		//record P

		ritorno=recordP.substring(143,145);
		return ritorno;
	}
	/***Dati quadri compilati **/
	private Vector getTipoDich(){
		// The flags at 75, 76, 1830 and 2176 compare the raw character without trimming, so only
		// an exact "1" sets "SI".
		String correttiva = "NO";
		String eveccez = "NO";
		String integrativa = "NO";
		String integrativaFavore = "NO";
		String correttivaParziale = "NO";
		
		if (recordR_Q.substring(75,76).equals("1"))
		correttiva = "SI";

		if (recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";
//		dichiarazione correttiva/integrativa a favore del contribuente
		if (recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";
		

		if (recordR_Q.substring(2176,2177).equals("1")) 
			correttivaParziale = "SI";
				
		// The two-character events field at 389-390 counts as present unless it trims to "", "0"
		// or "00". A present value becomes "SI" for IVC codes; for any other code it becomes the
		// trimmed text itself, e.g. " 7" gives "7".
		if (!(recordR_Q.substring(389,391)).trim().equals("") && 
				 !(recordR_Q.substring(389,391)).trim().equals("0") &&
				 !(recordR_Q.substring(389,391)).trim().equals("00") )
		{
			if (recordR_Q.substring(27,30).startsWith("IVC")){
				eveccez = "SI";
			}
			else{
				eveccez = (recordR_Q.substring(389,391)).trim();
			}
		}
		
		// these fields are read but not reported
	    if (!(recordR_Q.substring(2134, 2157)).trim().equals("") &&
				 !(recordR_Q.substring(2134, 2157)).trim().equals("0") &&
				 !(recordR_Q.substring(2134, 2157)).trim().equals("00000000000000000000000") )
			{
			}
		String contabilitaSeparata = "NO";
		String comunicazioneEnte = "NO";
		String codiceRegione = "---";
		
		
		// When present, the region code is kept untrimmed. Example: "5 " trims to "5", passes the
		// test and is stored as "5 ". A blank, "0" or "00" field leaves "---".
		if (!(recordR_Q.substring(1975,1977)).trim().equals("00") && 
				 !(recordR_Q.substring(1975,1977)).trim().equals("0") &&
				 !(recordR_Q.substring(1975,1977)).trim().equals("") )
		{
			codiceRegione = recordR_Q.substring(1975,1977);
		}
	    
    	// These two flags feed only the IVC lines below.
    	if ((recordR_Q.substring(2111,2112)).trim().equals("1"))
    		contabilitaSeparata="SI";
    	
    	if ((recordR_Q.substring(2112,2113)).trim().equals("1"))
    		comunicazioneEnte="SI";
    	
	    	
		// these flags are read but not reported
		if (recordR_Q.substring(380,381).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(381,382).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(382,383).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(384,385).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(385,386).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(386,387).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(388,389).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(383,384).trim().equals("1")) 
			{ }
		
		if (recordR_Q.substring(387,389).equals("1"))
			{ }
		
		
			
		Vector ritorno = new Vector();
		
		// IVA and IRA are exact matches, while IVC, 77S and 770 are prefix tests on the same three
		// characters. Any other code returns an empty Vector. Only IRA reports the region code,
		// and only 77S reports the partial correction flag.
		if (recordR_Q.substring(27,30).equals("IVA"))	
		{
			ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
			ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
			ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
		}
		else if (recordR_Q.substring(27,30).equals("IRA"))	
				{
					ritorno.addElement("Codice regione o provincia autonoma  : "+ codiceRegione);
					ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
					ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
					ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
					ritorno.addElement("Eventi eccezionali        : "+ eveccez);
				}
			else if (recordR_Q.substring(27,30).startsWith("IVC"))	
					{
						ritorno.addElement ("Contabilita' separata     : "+ contabilitaSeparata);
						ritorno.addElement ("Eventi eccezionali        : "+ eveccez);
						// This label is split across two Vector elements, so the value appears on
						// the second one.
						ritorno.addElement ("Comunicazione di ente o societa' aderente ");
						ritorno.addElement ("ad un gruppo IVA: "+ comunicazioneEnte);
					}
				else if (recordR_Q.substring(27,30).startsWith("77S"))	
						{
							ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
							ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
							ritorno.addElement("Dichiarazione correttiva/integrativa parziale : "+ correttivaParziale);
							ritorno.addElement("Eventi eccezionali        : "+ eveccez);
						}
					else if (recordR_Q.substring(27,30).startsWith("770"))	
						{
							ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
							ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
							ritorno.addElement("Eventi eccezionali        : "+ eveccez);
							
						}
						
		return ritorno;
	}
	/***Dati "condono" quadri compilati **/
	private Vector getTipoDichCondono(){
		// The flags at 544 and 545 are always reported; a code starting with DEP adds three more
		// elements after them.
		String integrazioneRedditi = "NO";
		String dichRiservata = "NO";
		String impDefinizione = "---";
		Vector ritorno = new Vector();

		if (recordR_Q.substring(544,545).trim().equals("1"))
			dichRiservata = "SI";
		
		if (recordR_Q.substring(545,546).trim().equals("1"))
			integrazioneRedditi = "SI";
		
		ritorno.addElement("Dichiarazione riservata: "+ dichRiservata);
		ritorno.addElement("Integrazione redditi da partecipazione: "+ integrazioneRedditi);
		
		if (recordR_Q.substring(27,30).startsWith("DEP")){
			String impDefinizioneInt = "NO";
			if (recordR_Q.substring(546,547).trim().equals("1"))
				impDefinizioneInt = "SI";
			
			// The sixteen-character amount at 528-543 stays "---" when it trims to blank, "0" or
			// sixteen zeros; otherwise the trimmed text goes to allineaImporto with width 16.
			if (!(recordR_Q.substring(528,544)).trim().equals("") &&
					 !(recordR_Q.substring(528,544)).trim().equals("0") &&
					 !(recordR_Q.substring(528,544)).trim().equals("0000000000000000") )
			{
				impDefinizione=allineaImporto(recordR_Q.substring(528,544).trim(),16);
			}
			
			ritorno.addElement("Dichiarazione modificativa: "+ impDefinizioneInt);
			// Another label split over two elements, with the amount on the second.
			ritorno.addElement("Importo risultante da precedente integrazione");
			ritorno.addElement("e definizione: "+ impDefinizione);
		}
			
		
		return ritorno;
	}
	/***Quadri compilati IVD **/
	private Vector getTipoDichIVD()	{
		String correttiva = "NO";
		String eveccez = "NO";
		
		// This reads the correction flag at 420 and events at 421-422, offsets different from
		// getTipoDich. Events are reported only as "SI", never as the code.
		if ((recordR_Q.substring(420,421)).equals("1"))
		correttiva = "SI";
		
		if (!(recordR_Q.substring(421,423)).trim().equals("") && 
				 !(recordR_Q.substring(421,423)).trim().equals("0") &&
				 !(recordR_Q.substring(421,423)).trim().equals("00") )
		{
			eveccez = "SI";
		}

		Vector ritorno = new Vector();
		
		// Lines are added only for the exact code IVD; for any other code the flags are computed
		// but an empty Vector is returned.
		if (recordR_Q.substring(27,30).equals("IVD"))	
		{
			ritorno.addElement("Dichiarazione correttiva nei termini: "+ correttiva);
			ritorno.addElement("Eventi eccezionali                  : "+ eveccez);
		}
		return ritorno;
	}

	/***Dati quadri compilati - modelli Unico e CNM **/
	private Vector getTipoDichUni(){
		String correttiva = "NO";
		String eveccez = "NO";
		String redditi = "NO";
		String iva = "NO";
		String modRW = "NO";
		String qVO = "NO";
		String qAC = "NO";
		String basePar = "NO";
		String indicatori = "NO";
		String studiSettore = "NO";
		String consolidato = "NO";
		String trasparenza = "NO";
		String consolidatoNazionale = "NO";
		String consolidatoMondiale = "NO";
		String hold = "---";
		String ires = "NO";

		String integrativa = "NO";
		String integrativaFavore = "NO";

		// Correction, supplementary and events fields use the same offsets and rules as
		// getTipoDich, except that events always report the trimmed code.
		if (recordR_Q.substring(75,76).equals("1"))
			correttiva = "SI";

		if (recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";
		
//		dichiarazione integrativa a favore del contribuente
		if (recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";
		

		if (!(recordR_Q.substring(389,391)).trim().equals("") && 
				 !(recordR_Q.substring(389,391)).trim().equals("0") &&
				 !(recordR_Q.substring(389,391)).trim().equals("00") )
		{
			eveccez = (recordR_Q.substring(389,391)).trim();
		}

	    	// The one-character fields at 380 and 382-388 report the character itself with a
	    	// leading space instead of "SI". Example: '2' at 380 gives redditi " 2", while "0" or
	    	// blank keeps "NO". Offset 381 is read separately below as the IRES flag.
	    	if (!(recordR_Q.substring(380,381)).trim().equals("0") && !(recordR_Q.substring(380,381)).trim().equals("")) 
	    		redditi = " "+recordR_Q.substring(380,381);

	    	if (!(recordR_Q.substring(382,383)).trim().equals("0") && !(recordR_Q.substring(382,383)).trim().equals(""))
	    		iva = " "+recordR_Q.substring(382,383);
	    	
 			
    		if (!(recordR_Q.substring(384,385)).trim().equals("0") && !(recordR_Q.substring(384,385)).trim().equals(""))
    			modRW= " "+recordR_Q.substring(384,385);
    		
    		if (!(recordR_Q.substring(385,386)).trim().equals("0") && !(recordR_Q.substring(385,386)).trim().equals(""))
    			qVO= " "+recordR_Q.substring(385,386);
    		
    		if (!(recordR_Q.substring(386,387)).trim().equals("0") && !(recordR_Q.substring(386,387)).trim().equals(""))
    			qAC= " "+recordR_Q.substring(386,387);
    		
    		if (!(recordR_Q.substring(388,389)).trim().equals("0") && !(recordR_Q.substring(388,389)).trim().equals(""))
    			basePar= " "+recordR_Q.substring(388,389);
    		
    		if (!(recordR_Q.substring(383,384)).trim().equals("0") && !(recordR_Q.substring(383,384)).trim().equals(""))
    			indicatori= " "+recordR_Q.substring(383,384);
    		
    		if (!(recordR_Q.substring(387,388)).trim().equals("0") && !(recordR_Q.substring(387,388)).trim().equals(""))
    			studiSettore= " "+recordR_Q.substring(387,388);
    		
	    	//Consolidato
	    	if ((recordR_Q.substring(391,392)).trim().equals("1"))
	    		consolidato="SI";
	    	//Trasparenza
	    	if ((recordR_Q.substring(392,393)).trim().equals("1"))
	    		trasparenza="SI";
	    
	    	//Consolidato Nazionale
	    	if ((recordR_Q.substring(393,394)).trim().equals("1"))
	    		consolidatoNazionale="SI";
	    	
	    	//Consolidato Mondiale
	    	if ((recordR_Q.substring(394,395)).trim().equals("1"))
	    		consolidatoMondiale="SI";

	    	
	    	//Trust
	    	if (!(recordR_Q.substring(602,603)).trim().equals("") && !(recordR_Q.substring(602,603)).trim().equals("0") )
	    		{
	    		// Trust keeps the raw character, e.g. "3", unless it is blank or "0".
	    		hold=recordR_Q.substring(602,603);
	       		}
	    	
	    	
	    	//addizionale ires
	    	if ((recordR_Q.substring(381,382)).trim().equals("1"))
	    		ires="SI";
	    	
	    		
	    	
	   	
		//totale
		Vector ritorno = new Vector();
		// CNM, an exact match, lists only the consolidation and correction lines. Any code
		// starting with U gets the model layout below, and other codes return an empty Vector.
		if (recordR_Q.substring(27,30).equals("CNM"))	
		{
			ritorno.addElement("Consolidato nazionale                : "+ consolidatoNazionale);
			ritorno.addElement("Consolidato mondiale                 : "+ consolidatoMondiale);
			ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
			ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
			ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
		}
		else if (recordR_Q.substring(27,30).startsWith("U"))	
			{
				ritorno.addElement("Redditi  : "+redditi+"   IVA: "+iva);
				String stringaDichiarazioni ="";
				
				// U60 drops Modulo RW, U61 swaps Indicatori for a Trust line, and U60 alone adds
				// the IRES, consolidation and Trust lines. Example: U61 yields 8 elements
				// (Redditi/IVA, RW/VO/AC, Studi/Parametri, Trust, then four correction lines); U60
				// yields 10.
				if (!recordR_Q.substring(27,30).trim().equals("U60"))
				{
					stringaDichiarazioni ="Modulo RW: "+modRW+"   "+"Quadro VO: "+qVO+"   " ;
				}
				else
					stringaDichiarazioni ="Quadro VO: "+qVO+ "   ";
				ritorno.addElement(stringaDichiarazioni+"Quadro AC: "+qAC);
				
				if (recordR_Q.substring(27,30).trim().equals("U61"))
				{
				ritorno.addElement("Studi di settore: "+studiSettore+"   Parametri: "+basePar); // U61
				ritorno.addElement("Trust: "+hold);
				}
				else
					ritorno.addElement("Studi di settore: "+studiSettore+"   Parametri: "+basePar+"   Indicatori: "+indicatori);
				
				if (recordR_Q.substring(27,30).trim().equals("U60"))
				{
					ritorno.addElement("Addizionale IRES: "+ires);
					ritorno.addElement("Consolidato     : "+consolidato+"   Trasparenza: "+trasparenza);
					ritorno.addElement("Trust: "+hold);
				}
					
				ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
				ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
				ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
				ritorno.addElement("Eventi eccezionali        : "+ eveccez);
			}
	
		return ritorno;
	}
	/***Dati soggetto Incaricato Ricevuta **/
	private String getTipoSoggIncaricato() {
		String ritorno = "";
		// Single character at offset 100, trimmed, so a space yields the empty string.
		ritorno=recordR_Q.substring(100,101).trim();
		return ritorno;
	}
	/***Dati Contribuente Ricevuta **/
	private String getTipoUtente() {
		String ritorno = "";

		// Three characters at offsets 60-62 of recordP, untrimmed.
		ritorno=recordP.substring(60,63);
		return ritorno;
	}
	/***Dati trasparenza **/
	private Vector getTrasparenza() {
		// The flags at 406 and 407 are reported whatever the record code, so the result always has
		// two elements.
		String art115 = "NO";
		String art116 = "NO";
		//trasparenza


		if (recordR_Q.substring(406,407).trim().equals("1"))
			art115 = "SI";

		if (recordR_Q.substring(407,408).trim().equals("1"))
			art116 = "SI";

		Vector ritorno = new Vector();

		ritorno.addElement ("Art. 115 del TUIR: "+ art115);
		ritorno.addElement ("Art. 116 del TUIR: "+ art116);

		return ritorno;
	}
	/***Versione software **/
	private String getVersioneControllo () {
		String ritorno = "";

		// Each two-digit version part at 468-473 is parsed with Integer.valueOf to drop leading
		// zeros, e.g. "010203" gives "1.2.3". The day, month and four-digit year at 474-481 are
		// copied as they are after " del ". A non-numeric version part throws
		// NumberFormatException, which is not caught here.
		ritorno= (new StringBuffer()).append(Integer.valueOf(recordP.substring(468,470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470,472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472,474)).intValue()).append(" del ").append(recordP.substring(474,476)).append("/").append(recordP.substring(476,478)).append("/").append(recordP.substring(478,482)).toString();
		return ritorno;
	}
	/***Versione software **/
	private String getVersioneControlloDic () {
		String ritorno = "";

		// Character 482 equal to "1" picks the control-software label; anything else, including a
		// blank, picks the compilation label.
		if(recordP.substring(482,483).equals("1"))
			ritorno= "Versione e data del software di controllo";
		else
			ritorno= "Versione e data del software di compilazione";


		return ritorno;
	}
	/***Chi ha vistato e codice fiscale soggetto che ha vistato **/
	private Vector getVisto() {
		String ritorno = "---";
		String respCaf = "---";
		String professionista = "---";
		String professionistaResCaf = "---";
		String puntoVendita = "---";

		
		// The sixteen-character code at 292-307 replaces "---" unless it trims to blank, "0" or
		// sixteen zeros. The eleven-character code at 308-318 follows the same rule with eleven
		// zeros.
		if (!(recordR_Q.substring(292,308)).trim().equals("") &&
				 !(recordR_Q.substring(292,308)).trim().equals("0000000000000000") &&
				 !(recordR_Q.substring(292,308)).trim().equals("0") )
			ritorno=(recordR_Q.substring(292,308)).trim();

		if (!(recordR_Q.substring(308,319)).trim().equals("") &&
				 !(recordR_Q.substring(308,319)).trim().equals("00000000000") &&
				 !(recordR_Q.substring(308,319)).trim().equals("0"))
			puntoVendita=(recordR_Q.substring(308,319)).trim();


		
		Vector ritorno2 = new Vector();
		// When the eleven-character code is present, the sixteen-character code is shown as the
		// CAF responsible and professionista stays "---"; otherwise it goes to professionista.
		// Example: 292-307 filled and 308-318 blank gives responsabile "---", C.A.F. "---", and
		// the code as professionista.
		if (!puntoVendita.trim().equals("---"))
			professionistaResCaf = ritorno;
		else
			professionista = ritorno;
		
		respCaf=professionistaResCaf;
		
		ritorno2.addElement ("Codice fiscale responsabile C.A.F.: "+ respCaf);
		ritorno2.addElement ("Codice fiscale C.A.F.: "+ puntoVendita);
		ritorno2.addElement ("Codice fiscale professionista     : "+ professionista);
		

		return ritorno2;
	}

	private String leggiDescrizioniRes( String diag, String qAct ) {
		String ret = "";
	
	
		return ret;
	
	}
	
	/**
	 * Decodes codDiagn through the DiaDecoder instance for pathFile and trims the text. Any
	 * exception is printed and "" is returned, so an empty result covers both a failed lookup and
	 * an empty description.
	 */
	private String leggiDiagn(String pathFile, String codDiagn)
	  {
	    String ret = "";
	    try
	    {
	      DD = DiaDecoder.getInstance(pathFile);
	      ret = DD.decodificaDiagnostico(codDiagn).trim();
	    }
	    catch (IOException ex)
	    {
	    	ex.printStackTrace();
	    }catch (Exception ex)
	    {  	   	 System.out.println("Exception : " + ex.getMessage());
  	    ex.printStackTrace();
	    }

	    return ret;
	  }
	private void leggiQuadri(String tipoUnico)	{
		tabellaQuadri=new Vector();
		String file;
		String campo;

		// Characters 3-4 of tipoUnico choose the file, e.g. "ABC12X" reads quadri12.txt. A
		// tipoUnico shorter than five characters throws here, before the try.
		if (tipoChiamata.equals("E")){
			file=CurrentDirectory.getRoot()+"prog"+FS+"quadri"+tipoUnico.substring(3,5)+".txt";	
		}
		else{
			file=CurrentDirectory.getRoot()+ FS +"quadri"+tipoUnico.substring(3,5)+".txt";
		}
		File f= new File(file);
		// A missing file, like an empty one, leaves tabellaQuadri as a new empty Vector.
		if (!f.exists())
			return;

		try	{
			BufferedReader arq = new BufferedReader(new FileReader(file));
			String linea=arq.readLine();
			if (linea == null)
				return; 
			long count = 0;
			String tmpDefinitivo = "xxxxxx";
			String tmpIdenti = "xxxxxx";

			while ((linea != null)){
				// A line is kept when its first six characters equal tipoUnico, and the text after
				// column 6 is stored trimmed: "ABC12XRW" with tipoUnico "ABC12X" adds "RW". A line
				// shorter than six characters makes substring throw, and the catch-all below
				// swallows it, keeping only the entries read so far.
				if (linea.substring(0,6).equals(tipoUnico) || linea.substring(0,6).equals(tmpDefinitivo) || linea.substring(0,6).equals(tmpIdenti))
				{
					count++;
					campo = linea.substring(6).trim();
					tabellaQuadri.addElement(campo);
				}
				linea=arq.readLine();
			}
			arq.close();
		}
		catch (Throwable t) { } // leggi quadri
	}


	private String quadriUni (String tipoUnico ,String quadri)
	{
		Vector tabquadri=new Vector();
		String ris="";
		String nore="";

		tabquadri.removeAllElements();
		if (!nore.equals(""))
		{
	//		controllo stringa quadri > 64 caratteri

		  if (nore.trim().length() > 64)
		  {
			  tabquadri=contaCaratteri(nore.trim(),64);
		  }
		  else
		  {
			  tabquadri.addElement(nore);
		  }
		} // if quadri valorizzati
		else
			tabquadri.addElement("non esistono quadri compilati");

		// The first element gets the Quadri compilati label and later ones a matching indent; each
		// line ends with a newline.
		for (int i=0;i<tabquadri.size();i++)
			if (i==0)
				ris += "Quadri compilati  : " + tabquadri.elementAt(i).toString() +"\n";
			else
				ris += "                    " + tabquadri.elementAt(i).toString() +"\n";

		return ris;
	}

	private void setAster(boolean aster)
	{
		this.asterisco = aster;
	}
	
	public void setDatiContUnico(String tipoCon)
	{
		this.tipoUnico = tipoCon;
	}
	
	/**
	 * The setters only store the reference, with no length check, so a short record fails later in
	 * the getters.
	 */
	public void setRecordP(String recPu)
	{
		this.recordP = recPu;
	}
	public void setRecordR_Q(String recR_Q)
	{
		this.recordR_Q = recR_Q;
	}
	
	/**
	 * Read only by leggiQuadri, so it must be set before that call to choose the folder.
	 */
	public void setTipoChiamata(String tipoComp)
	{
		this.tipoChiamata = tipoComp;
	}
}

/*
 * Builds the printable text of a receipt from a fixed-position record. Values are looked up by key
 * in a DatiRicevuta06 instance, and lines are appended to the shared TestoRiga buffer.
 * getSecondaParte picks which blocks to emit by the model code at offsets 27-30 and fills them
 * using the wrapping and formatting helpers. The one-argument addRiga also keeps a line counter.
 * controllaVersione stores the file version in a static field that all instances share.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2006.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta06 {
	private Vector tabellaQuadri;
	private static String FS=File.separator;
  /**
   * Static, so every instance and every caller of getSubHeader works on the same Vector object.
   */
	/**
	 * Static, so it is shared across instances; getTestoCompleto replaces it with a new Vector,
	 * then after paging resets it to two null entries.
	 */
	/**
	 * Static, so every instance shares it; both build methods replace it on each call, and after
	 * pagination getTestoParte1 leaves it holding two null elements.
	 */
    /**
     * Static; setSubHeader and setSubHeaderFrontespizio each append one entry, and nothing in this
     * class removes entries.
     */
	protected static Vector subHeader=new Vector();
	/**
	 * Created empty by getTestoCompleto and handed to SectionSeparator together with subHeader.
	 */
	/**
	 * Static and null until the first build call replaces it with an empty Vector; it goes to
	 * SectionSeparator together with subHeader.
	 */
    /**  Tiene traccia delle pagine che devono essere numerate  */
	protected static Vector daPagH2=null;
    /**
     * Static, so each setSubHeader call overwrites it for all instances.
     */
	protected static String subHeader2="";	   
    /**
     * setTestataGenerale rebuilds it with the ~2 bold code whatever tipoChiamata is.
     */
	public String testataGenerale="";
  /**
   * Static and returned by reference from getTestataGenerale, so changes made by one caller are
   * seen by all instances.
   */
    /**
     * Static; setTestataGenerale clears it and refills it with two lines on every call.
     */
	private static Vector vTestataGenerale=new Vector();
	
  /**
   * Appended after the general model heading only in the ordinary case of getSezione1, so the
   * empty default adds nothing there.
   */
	private String modello = "";
	protected boolean aster=false;
	protected String versioneAppl="";
	/**
	 * Static, so each controllaVersione call overwrites the value seen by every instance.
	 */
    /**
     * getVersioneRicevutaFile returns it; this class never assigns it.
     */
	protected static String versioneFile="";
	/**
	 * Counts the newlines added through the one-argument addRiga; a form feed resets it.
	 */
	protected int ctrRighe=0;
	protected int ctrRigheApp=0;
	
	/**
	 * Every addRiga overload appends here, so it must be non-null before the first call.
	 */
	/**
	 * Receives the receipt body through addRiga; getTestoCompleto recreates it on each call, so
	 * text from an earlier receipt is not carried over.
	 */
    /**
     * Reset at the start of getTestoInternet, and its content is appended after the body just
     * before the method returns.
     */
	/**
	 * Holds the detail lines and is recreated at the start of each build, so lines from an earlier
	 * receipt never carry into the next.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * When non-null, element 0 must be a Boolean that enables the frontispiece and element 1 a
	 * Boolean that enables the body; when null, both stay enabled.
	 */
    /**
     * Static; setVOpzioni stores the caller's reference, so all instances see the same vector.
     */
	protected static Vector VOpzioni = null;
	
	/**
	 * Relative name of the scratch file written before paging and deleted afterwards, so it lands
	 * in the working directory.
	 */
	/**
	 * A relative path, so the work file is created in the process's current directory and deleted
	 * once paginated.
	 */
	private String fileNamePrint="ftstam";  
	/**
	 * Key-based data source for every value printed below (PERIMP, QUADRI_C, DATI_CONT, CERTIF and
	 * so on).
	 */
    /**
     * The methods read fixed positions from the vectors this object returns, so each vector must
     * hold at least as many elements as are read, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
	/**
	 * Holds the current P and R/Q records; every getDato and getDatoVettore call reads what
	 * getTestoCompleto loaded into it.
	 */
    /**
     * The only source of section values for all three methods. Each section fetches a Vector or a
     * String by key and uses its elements by position.
     */
	/**
	 * Both methods read every block from this instance with elementAt and never check the size, so
	 * each vector it returns must hold at least the entries indexed below or the call throws
	 * ArrayIndexOutOfBoundsException.
	 */
    /**
     * getTestoUNI and getVisto read fixed indexes from the vectors DR returns. Each named vector
     * must therefore hold at least as many elements as are read, or elementAt throws.
     */
	private DatiRicevuta06 DR=new DatiRicevuta06();
	 	    
	public boolean senzadati=true;
    	/**
    	 * The value "I" switches bold markers from ~2/~1 to HTML strong tags in
    	 * getCertifTributaria.
    	 */
  /**
   * Controls the marker style of every builder; the default "E" matches neither "I" nor "P" and so
   * keeps the "~2"/"~1" markers.
   */
	/**
	 * "E" keeps the ~2/~1/~S text markers; "I" switches getTestoCNM to HTML tags.
	 */
    /**
     * Sets the output form. "I" switches to HTML tags and <br> line breaks. Any other value keeps
     * the tilde markers and newlines, and only "E" also adds the heading and the final part.
     */
	/**
	 * "E" keeps the tilde markup and adds the header and the final row, while "I" switches to HTML
	 * tags. Any other value keeps the tilde markup but emits neither the header nor the final row.
	 */
	/**
	 * Read by getTestoParte1Web to pick its markers; DR is always given E regardless.
	 */
    /** Tipo di chiamata:  "E" --> client Enea,  "I" Internet */
    	private String tipoChiamata="E"; //default // "E", "I" (HTML) o "P"
	private boolean formatoPDF = false;	
	
	/**
	 * Appends sT and moves ctrRighe forward by the number of newlines in it. For example,
	 * "a\n\fb\nc\n" resets at the first two steps because the remaining text still holds \f, then
	 * leaves ctrRighe at 2.
	 */
	public void addRiga(String sT) { 
		String sWork=sT;
		int iEnd=0;
		while (iEnd==0){
			// Any form feed still ahead in the remaining text resets the count, so only newlines
			// from the line holding the last \f onward survive.
			if (sWork.indexOf("\f")!=-1)
				ctrRighe=0;
			if (sWork.indexOf("\n")!=-1){
				ctrRighe++;
			sWork=sWork.substring(sWork.indexOf("\n")+1);
			}
			else
				iEnd=1;
		}
		TestoRiga.append(sT);
	}
	
	/**
	 * intValue is ignored, and unlike the one-argument overload this does not update ctrRighe.
	 */
	public void addRiga(String sT, int intValue) { 
		TestoRiga.append(sT);
	}
	
	/**
	 * Same newline and form-feed counting as addRiga, but on a local counter starting at 0, with
	 * nothing appended.
	 */
	public int aggiornaContatoreRiga(String sT) { 
		int ctr=0;
		int iEnd=0;
		String sWork=sT;
		while (iEnd==0){
			if (sWork.indexOf("\f")!=-1)
				ctr=0;
			if (sWork.indexOf("\n")!=-1){
				ctr++;
			sWork=sWork.substring(sWork.indexOf("\n")+1);
			}
			else
				iEnd=1;
		}
		return ctr;
	}

	/*Divide in due parti una denominazione piu' lunga del limite indicato.
	 * 
	 */
	private Vector aggiustaDenom(String sStr, int iLimit){
		// Returns an empty Vector when sStr fits within iLimit, otherwise exactly two parts.
		Vector vStr=new Vector();
		int iInd=0;
		int iEnd=0;
		String sEnd="";
		if (sStr.length()>iLimit){
			String sWork=sStr;
			// Trims back to the last space until the head fits. For example, "MARIO ROSSI SRL"
			// with limit 10 gives "MARIO" and "ROSSI SRL".
			while (sWork.length()>iLimit && iEnd==0){
				iInd=sWork.lastIndexOf(" ");
				// With no space left, the original string is hard-split at iLimit.
				if (iInd==-1){
					vStr.addElement(sStr.substring(0,iLimit));
					vStr.addElement(sStr.substring(iLimit));
					iEnd=1;
				}
				else{
					sWork=sWork.substring(0,iInd);
				}
			}
			if (iEnd==0){
				vStr.addElement(sWork);
				vStr.addElement(sStr.substring(iInd+1));
			}
		}
		return vStr;
	}
	
	/**
	 * Gestisce i formati dei dati contabili
	 * 
	 * 
	 */
	private String aggiustaImporti(String sImporto){
		// Non-numeric input makes new Long throw NumberFormatException.
		String s="";
		String sSegno=" ";		
		Long tmp=new Long(0);
		if (sImporto.trim().length()!=0){
			if (sImporto.trim().startsWith("-")){
				tmp=new Long(sImporto.trim().substring(1));
				sSegno="-"; 
			}
			else
				tmp=new Long(sImporto.trim());
			//allineamento a destra su 21 caratteri con separatore delle migliaia
			String importo=tmp.toString();
			// Fills from the right, so "-1234567" becomes "-1.234.567" padded with leading spaces
			// to 21 characters.
			char[] cImporti=new char[21];
			int cLength=importo.length();	
			int ctr=0;
			int ind=20;
			while (ind>=0){
				if (cLength>0){
					cImporti[ind]=importo.substring(cLength-1,cLength).charAt(0);
					cLength--;
					ctr++;
					// A dot goes only between groups of three digits, never before the first
					// digit.
					if (ctr==3 && cLength>0){
						ind--;
						cImporti[ind]='.';
						ctr=0;
					}
				}
				else{
					// The minus goes in the first free slot left of the highest digit, then the
					// rest is blanks.
					if (sSegno.equals("-")){
						cImporti[ind]='-';
						sSegno=" ";
					}
					else
						cImporti[ind]=' ';
				}
				ind--;
			}
			s=new String(cImporti);		
			
		}
		else
			s="                 "+"----";		
		return s;
	}
	
	/**
	 * Pads with zeros to iSize, then blanks the leading zeros but keeps the last character. For
	 * example, "120" with size 6 gives "   120" and "0" with size 3 gives "  0". Input longer than
	 * iSize keeps only its first iSize characters.
	 */
	public String allineaImporto(String sImporto, int iSize){
		char[] oIm=new char[iSize];
		String s="";
		char[] o=new char[iSize];
		int iCS=0;
		
		boolean bStart=false;
		
		while (sImporto.length()<iSize){
			StringBuffer s2=new StringBuffer("0");
			s2.append(sImporto);
			sImporto=s2.toString();
		}
		
		
		while (iCS<iSize){
			oIm[iCS]=sImporto.substring(iCS,iCS+1).charAt(0);
			if (oIm[iCS]=='0' && bStart==false && iCS<iSize-1){
				o[iCS]=' ';
			}
			else{
				bStart=true;
				o[iCS]=oIm[iCS];
			}
			iCS++;
		}
		s=new String(o);
		return s;
		
	}
	
	/**
	 * Spezza il testo in righe di al massimo 78 caratteri (68 dalla seconda),
	 * andando a capo sugli spazi.
	 *
	 */
	private String contaCaratteri(String sImporto){
		// Each wrapped line after the first starts with a newline and 10 spaces.
		String sCtrl=" ";
		String sStr="";
		String s="";
		int iLength=78;
		int i=0;
		int ind=0;
		while (sImporto.length()>iLength){
			boolean bOK=false;
			// Breaks at the last space inside the limit and drops that space; if there is none,
			// cuts hard at the limit.
			ind=sImporto.substring(0,iLength).lastIndexOf(sCtrl);
			if (ind==-1){
				//c'è un contenuto che è maggiore della soglia.
				bOK=true;
				ind=iLength;		
			}
			s=sImporto.substring(0,ind);
			if (!bOK)
				ind=ind+1; 	
			if (i>0)
				sStr=sStr+"\n          ";
			sStr=sStr+s;
			i++;
			sImporto=sImporto.substring(ind);
			iLength=68;
		}
		// When the input already fits in 78 characters, the result still begins with the newline
		// and indent. Empty input returns "".
		if (sImporto.length()>0)
			sStr=sStr+"\n          "+sImporto;
		
		return sStr;
	}
		
	/**
	 * Splits into trimmed pieces of at most iLength characters, breaking on spaces;
	 * getSecondaParte uses 64 for the form lists.
	 */
	private Vector contaCaratteri(String sImporto, int iLength){
		String sCtrl=" ";
		Vector vTmp=new Vector();
		String s="";
		int ind=0;
		while (sImporto.length()>iLength){
			ind=sImporto.substring(0,iLength).trim().lastIndexOf(sCtrl);
			
			if (ind==-1){
				//c'è un contenuto che è maggiore della soglia.
				ind=iLength;	
			}
			s=sImporto.substring(0,ind).trim();
			vTmp.addElement(s);
			if (ind!=iLength)
				sImporto=sImporto.substring(ind+1).trim(); 
			else
				sImporto=sImporto.substring(iLength).trim();
		}
		// Adds the leftover text unless the last cut was a hard one that left nothing.
		if (ind!=iLength || sImporto.length()>0)
			vTmp.addElement(sImporto);
		
		return vTmp;
	}
	
	/**
	 * Procedura di controllo stringa
	 */
	private String controllaStringa(String s){
		// Rebuilds the string without double quotes or parentheses; all other characters are kept
		// in order.
		String sRetval="";
		int iLength=s.length();
		int iDQ=34; //carattere "
		int iPO=40; //carattere (
		int iPC=41; //carattere )
		char cTmp;
		
		for (int i=0;i<iLength;i++){
			/**
			 * Se il carattere è " (  ) si omette,
			 * altrimenti è ok.
			 */
			cTmp=s.charAt(i);
			if (cTmp!=iDQ && cTmp!=iPO && cTmp!=iPC){
				sRetval=sRetval+s.substring(i,i+1);
			}
		}
		return sRetval;
		
	}

		/**
		 * Verifico se la versione della ricevuta è supportata dal sistema
		 * @param: record Dati ricevuta
		 * @return: 0 Ricevuta valida
		 * 		   1 Tipo record diverso da P e Z
		 * 		  -9 Versione Ricevuta non supportata
		 */
		public int controllaVersione(String record){
			int esito=0;
			
			// The record must reach offset 467, otherwise substring throws.
			if (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z")) {
				VersioneApplicazione vS= new VersioneApplicazione();
				versioneAppl=vS.getVersioneRicevute();
				versioneFile=record.substring(462,467).trim();
				
				// Compares only the digits from the third character onward, as integers, for both
				// versions.
				if (Integer.valueOf(versioneFile.substring(2)).intValue()>Integer.valueOf(versioneAppl.substring(2)).intValue()){
					esito=-9;
				}
			} else
				esito=1;
			return esito;
		}
	
	private String getCertifTributaria(String sRender){
		String s="";
		String sBO="~2";
		String sBC="~1";

		if (tipoChiamata.equals("I")){
			sBO="<strong>";
			sBC="</strong>";		
		}
		
		// The heading is 28 visible characters once markers are dropped, so the 28-space indent
		// below lines values up under the first one.
		s=new StringBuffer(sBO).append("CERTIFICAZIONE TRIBUTARIA").append(sBC).append("   ").toString();
		
		StringBuffer sb=new StringBuffer();
		String sTmp="                            ";
		Vector vC=new Vector();
		// The CERTIF vector needs at least five elements, or elementAt throws.
		vC=DR.getDatoVettore("CERTIF");
		
		sb.append(new StringBuffer(s).append((String)vC.elementAt(0)).append("\n").toString());
		sb.append(new StringBuffer(sTmp).append((String)vC.elementAt(1)).append("\n").toString());	
		sb.append(new StringBuffer(sTmp).append((String)vC.elementAt(2)).append("\n").toString());
		sb.append(new StringBuffer(sTmp).append((String)vC.elementAt(3)).append("\n").toString());
		sb.append(new StringBuffer(sTmp).append((String)vC.elementAt(4)).append("\n").toString());
		
		return sb.toString();
	}
	
	public String getDescrizioneElemento(String sDescrizioneElemento){
		String sDE="";
		// For codes starting with INP, three fields are printed, and a blank or "0" field shows as
		// "---".
		if (sDescrizioneElemento.substring(27,32).trim().startsWith("INP")){
			String tmp1="     ---   ";
			String tmp2="     ---   ";
			String tmp3="     ---   ";
			if (!sDescrizioneElemento.substring(38,54).trim().equals("") && !sDescrizioneElemento.substring(38,54).trim().equals("0"))
				tmp1=sDescrizioneElemento.substring(38,54).trim();
			if (!sDescrizioneElemento.substring(392,403).trim().equals("") && !sDescrizioneElemento.substring(392,403).trim().equals("0") )
				tmp2=sDescrizioneElemento.substring(392,403).trim();
			if (!sDescrizioneElemento.substring(463,474).trim().equals("") && !sDescrizioneElemento.substring(463,474).trim().equals("0") )
				tmp3=sDescrizioneElemento.substring(463,474).trim();
			sDE= "             "+tmp1+"                 "+tmp2+"                 "+tmp3;
		}
		else{
			String sZZZ=sDescrizioneElemento.substring(246,306);
			// When the field at 38-54 fills all 16 characters, the two halves of the name field
			// are trimmed and joined with one space.
			if ((sDescrizioneElemento.substring(38,54)).trim().length()==16){
				sZZZ=(sZZZ.substring(0,24)).trim()+" "+(sZZZ.substring(24)).trim();
			}
			sDE = new StringBuffer("  ").append(sDescrizioneElemento.substring(38,54))
				.append("  ").append(sZZZ.trim())
				.append(" ").toString();
		}
		return sDE;
	}
	
	public String getModello() {
		return modello;
	}
	public boolean getPDF() {
		return this.formatoPDF;
	}
	private String getRigaFinale(String s){
		String sTxt="";
		String sRiga1="L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String sRiga2="i controlli previsti dalla  normativa vigente.";
		// A "1" at offset 555 selects the alternative control wording.
		if (s.substring(555,556).equals("1")){ 
			sRiga1="L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			sRiga2=	"tipo contabile, sul documento completo.";
		}
		String dr=DR.getDato("NOTE_DATA_RICEV");
		String sRiga3="\nComunicazione di avvenuto ricevimento prodotta il "+dr;
		// Type Q replaces the receipt notice with the rejection notice; the leading \n leaves a
		// blank line before it.
		if (s.substring(17,18).equals("Q")){
	      sRiga3="\nComunicazione di scarto prodotta il "+dr;
		}
		sTxt=sTxt+sRiga1
		       +"\n"+sRiga2
		       +"\n"+sRiga3;
	    return sTxt;
	}
	
	/**
	 * Emits the main-data block for the model code at 27-30. All output uses the two-argument
	 * addRiga, so ctrRighe is not touched. Returns "" on success, or error text when DATI_CONT is
	 * empty.
	 */
	private String getSecondaParte(String sInput,String s,ContatoriRicevute oCR,Integer INT_CODE ){
		String sBR="\n --------------------------------------------------------------------------------------\n";
		String sSD="                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String sSD2="                                  ~2DATI PRINCIPALI~1\n\n";
		String sTemp2 ="";
		 
		int intValue=INT_CODE.intValue();
		String sTemp6 ="";
		if (s.substring(27,30).startsWith("77"))
			addRiga(sSD2,intValue);
		else
			addRiga(sSD,intValue);
		// Tax period is skipped for EL, DEF and DEP; only IVC gets a labelled line.
		if (!s.substring(27,30).startsWith("EL") && !s.substring(27,30).startsWith("DEF") && !s.substring(27,30).startsWith("DEP")){
			sTemp2=DR.getDato("PERIMP");
			if (!sTemp2.equals("")){
				if (s.substring(27,30).equals("IVC"))
					addRiga(" Anno di imposta   : "+sTemp2,intValue);
				else
					addRiga(sTemp2, intValue);
			}
		}
		String sTemp4="";
		String sTemp5="---";
		if (s.substring(27,30).equals("IVC")){
			sTemp4=DR.getDato("COD_ATT");
			if (!sTemp4.trim().equals(""))
				sTemp5=sTemp4.trim();
			addRiga("\n"+" Codice attivita'  : "+sTemp5, intValue);
		}
					
	    // PARAMETRI
		if (!s.substring(27,30).equals("DEF") && !s.substring(27,30).equals("DEP")){
			sTemp4 ="";
			sTemp2=DR.getDato("STUDISETTORE");
			if (!sTemp2.equals(""))
				addRiga("\n Studi di settore  : "+sTemp2, intValue);
			
			 sTemp4 ="";
			sTemp4=DR.getDato("PARAMETRI");
			if (!sTemp4.equals(""))
				addRiga("\n Parametri         : "+sTemp4, intValue);
			addRiga("\n", intValue);
		}
				
		/** 
		 * QUADRI COMPILATI
		 */
		String sTemp9 ="";
		String sCon ="";
		Vector vQuadri=new Vector();
		boolean bStampa=true;
		
		// IVC and every U code skip the compiled-forms list, except UNR.
		if (s.substring(27,30).startsWith("IVC"))
			bStampa=false;
		if (s.substring(27,30).startsWith("U")){
			bStampa=false;
		}
		if (s.substring(27,30).startsWith("UNR"))
				bStampa=true;
		if (bStampa){
				sTemp6=DR.getDato("QUADRI_C");
			if (s.substring(27,30).equals("IVA") && s.substring(92,93).equals("1"))
				sTemp6+="VO ";
			sTemp9=sTemp6;
			//per la 730 congiunta i quadri del coniuge seguono il carattere $
			if (s.substring(27,30).equals("730") && s.substring(549,550).equals("1") 
					&& !sTemp6.equals("")){			
				// For the joint 730, text after the last $ belongs to the spouse and text before
				// it to the taxpayer.
				if (sTemp6.lastIndexOf("$")!=-1){
					sTemp9=sTemp6.substring(0,sTemp6.lastIndexOf("$"));
					sCon=sTemp6.substring(sTemp6.lastIndexOf("$")+1);
				}	
				else
					sCon="";
			}
			vQuadri.removeAllElements();
			if (!sTemp6.equals("")){
				// Over 64 characters, the taxpayer part is wrapped, and the joint 730 branch prints
				// every piece.
				if (sTemp9.trim().length()>64){
					vQuadri=contaCaratteri(sTemp9.trim(),64);
				}
				else
					vQuadri.addElement(sTemp9);
			}
			else{
				// For 77S, an empty list prints nothing at all.
				if (!s.substring(27,30).equals("77S"))
					vQuadri.addElement("non esistono quadri compilati");
			}
			if (s.substring(27,30).equals("730") && s.substring(549,550).equals("1")){
				addRiga(" Quadri compilati dal contribuente : "+vQuadri.elementAt(0).toString()+"\n", intValue);
				for (int j=1;j<vQuadri.size();j++)
					addRiga("                                     "+vQuadri.elementAt(j).toString()+"\n", intValue);
				if (sCon.equals(""))
					addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati"+"\n", intValue);
				else
					addRiga(" Quadri compilati dal coniuge      : "+sCon+"\n", intValue);
			}
			else{
				if (vQuadri.size()>0){
					for (int i=0;i<vQuadri.size();i++){
						if (i==0)
							addRiga(" Quadri compilati  : "+vQuadri.elementAt(i).toString()+"\n", intValue);
						else
							addRiga("                     "+vQuadri.elementAt(i).toString()+"\n", intValue);
					}
				}
			}
		}
		  
//		 QUADRI DICHIARATI
		if (s.substring(27,30).equals("IVA")){
			sTemp6=DR.getDato("QUADRI_D");
			vQuadri.removeAllElements();
			if (!sTemp6.equals("")){
				if (sTemp6.trim().length()>64){
					vQuadri=contaCaratteri(sTemp6.trim(),64);
				}else
					vQuadri.addElement(sTemp6);
			}else{
				vQuadri.addElement("non esistono quadri dichiarati"); 
			}
				for (int i=0;i<vQuadri.size();i++){
					 if (i==0)
						addRiga(" Quadri dichiarati : "+vQuadri.elementAt(i).toString()+"\n", intValue);
					 else
						addRiga("                     "+vQuadri.elementAt(i).toString()+"\n", intValue);
               }
		}
		
		/**
		 * PARTE CONDONO
		 */
		Vector vC2=new Vector();
		
		if(s.substring(27,30).startsWith("DEF") || s.substring(27,30).startsWith("DEP")){
			vC2=DR.getDatoVettore("DATI_CONT_CONDONO");
			if (vC2.size()!=0){
				for (int i=0;i<vC2.size();i++){
					if (i==0)
						addRiga((String)vC2.elementAt(i), intValue);
					else
						addRiga("\n"+(String)vC2.elementAt(i), intValue);
				}
			}
		}
		if (!s.substring(27,30).startsWith("77") && !s.substring(27,30).startsWith("DEF") && !s.substring(27,30).startsWith("DEP")){
			vC2=DR.getDatoVettore("DATI_CONT");
			
			// Empty accounting data counts as an errored receipt. The method returns early without
			// the closing separator, with empty text when INT_CODE is 1.
			if (vC2.size()==0){
			   String sErrore;
			   if ( INT_CODE.intValue() == 1 )
			     sErrore="";
			   else
			   	sErrore = getTestoRicevutaErrata(s);
				oCR.increaseRicevuteErrate();			   
				return sErrore;
			}
			else{			
				for (int i=0;i<vC2.size();i++){
					if (i==0)
						addRiga((String)vC2.elementAt(i), intValue);
					else
						addRiga("\n"+(String)vC2.elementAt(i), intValue);
				}
			}
		}
		// Closing separator, printed only when the block finishes normally.
		addRiga(sBR, intValue);
		return "";
	}

  
  
  

    /**
     * Returns the outcome heading, the protocol line and, except for INP, the taxpayer block;
     * testo must be at least 30 characters long, because the code at offsets 27-30 is read on
     * every path.
     */
    private String getSezione1(String testo) {
        String testata= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";

        // "I" swaps the markers for HTML bold and a <br> line end, so the same text can be shown
        // in a page.
        if (tipoChiamata.equals("I")) {
            prefisso1 = "<strong>";
            prefisso2 = "</strong>";
            fineRiga="<br>";
        }
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }

        String sezione = "";

        // The dash rule always sits on a line of its own, because the line end is placed on both
        // sides of it.
        String colonne = 
                fineRiga + "--------------------------------------------------------------------------------------" + fineRiga;

        String okDichiarazione = prefisso1 + "DICHIARAZIONE PROTOCOLLO N. " + prefisso2;
        String okComunicazione = prefisso1 + "COMUNICAZIONE PROTOCOLLO N. " + prefisso2;
        String okDenuncia = prefisso1 + "DENUNCIA PROTOCOLLO N. " + prefisso2;
        String alertComunicazione = prefisso1 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;
        String alertDichiarazione = prefisso1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;
        String alertDenuncia = prefisso1 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + prefisso2;

        String intestBarraA = prefisso1 + "MODELLO DI DICHIARAZIONE    " + prefisso2;

        String okOrAlert;

        // ricevuta && errori
        if (testo.substring(17, 17 + 1).equals("R")) { // ricevuta

            // Character 17 equal to "R" picks the accepted wording and any other value picks the
            // rejected wording. The code then picks the wording: CAP, CCN, CTR and IVD become a
            // communication, INP a denuncia, and every other code a declaration. For example "R"
            // with "CTR" gives "COMUNICAZIONE PROTOCOLLO N. " followed by the value DR.getDato
            // returns for "PROT".
            if (testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
                // 	CAP || CCN || CTR || IVD

                okOrAlert = okComunicazione + DR.getDato("PROT");

            } else if (testo.substring(10 + 17, 10 + 20).startsWith("INP")) { // modello inpdap
                okOrAlert = okDenuncia + DR.getDato("PROT");

            } else {
                // Reached by every code not named above, including 730, U50 and codes starting
                // with 77.
                okOrAlert = okDichiarazione + DR.getDato("PROT");
            }
        } else {

            // Same split by code as the accepted branch, using the rejected headings, which say
            // "PROTOCOLLO INVIO".
            if (testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
                // 	CAP || CCN || CTR || IVD
                okOrAlert = alertComunicazione + DR.getDato("PROT");

            } else if (testo.substring(10 + 17, 10 + 20).startsWith("INP")) { // modello inpdap
                okOrAlert = alertDenuncia + DR.getDato("PROT");

            } else {
                okOrAlert = alertDichiarazione + DR.getDato("PROT");

            }
        }

        // ------------------
        
        if (testo.substring(10 + 17, 10 + 20).startsWith("EL") || testo.substring(10 + 17, 10 + 20).startsWith("DEF") || testo.substring(10 + 17, 10 + 20).startsWith("DEP") || testo.substring(10 + 17, 10 + 20).startsWith("CAP") || testo.substring(10 + 17, 10 + 20).startsWith("CCN") || testo.substring(10 + 17, 10 + 20).startsWith("CTR") || testo.substring(10 + 17, 10 + 20).startsWith("INP") || testo.substring(10 + 17, 10 + 20).startsWith("IVD")) {
        
            // dich. elettronica || deleghe fiscali || deleghe pagam. || cap || ccn || ctr || inpdap || ivd
            if (testo.substring(10 + 17, 10 + 20).equals("CCN")) intestBarraA = prefisso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + prefisso2;

            // In modes "E" and "P" the CTR heading takes two lines, because fineRiga sits inside
            // the marker pair; in mode "I" the break is a <br> tag.
            if (testo.substring(10 + 17, 10 + 20).equals("CTR")) intestBarraA = prefisso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + fineRiga + "DELLE SOCIETA' DI CAPITALI" + prefisso2;

            if (testo.substring(10 + 17, 10 + 20).equals("INP")) intestBarraA = prefisso1 + "COMUNICAZIONE DATI INPDAP 2006" + prefisso2;

            if (testo.substring(10 + 17, 10 + 20).equals("IVD")) intestBarraA = prefisso1 + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + prefisso2;

            // For the listed special codes the specific heading, or the generic one for EL, DEF
            // and DEP, is written without modello; only the ordinary branch appends modello.
            sezione += fineRiga + fineRiga + intestBarraA;

        } else {
            // ordinaria
            sezione += fineRiga + fineRiga + intestBarraA + modello;

        }

        // riga esito + protocollo
        sezione += fineRiga + " " + fineRiga + okOrAlert + colonne;

        // la denuncia inpdap non riporta i dati del contribuente
        if (testo.substring(10 + 17, 10 + 20).equals("INP")) {
            // For INP the method ends after the outcome line and the dash rule, so no taxpayer
            // block is read or written.
            return sezione;
        }
        // ------------------

        String intestazione =
                "                            "; //28 caratteri
        // Each label is padded to 28 characters, matching the 28-space intestazione, so
        // continuation lines line up in "P" mode where the markers add no characters.
        String CBx = prefisso1 + "DATI DEL CONTRIBUENTE       " + prefisso2; // modelli default

        String SBx = prefisso1 + "DATI DEL SOSTITUTO          " + prefisso2; // sostituti 
        String SBs = prefisso1 + "D'IMPOSTA                   " + prefisso2; // sostituti - prim. riga

        String RBx = prefisso1 + "DATI DEL DICHIARANTE        " + prefisso2; // 730

        String TBx = prefisso1 + "DATI DELLA SOCIETA'         " + prefisso2; // U50
        String TBy = prefisso1 + "O ASSOCIAZIONE              " + prefisso2; // U50 - prim. riga

        String UBx = prefisso1 + "DATI DELLA SOCIETA'         " + prefisso2; // ccn - ctr 
        String UBy = prefisso1 + "O ENTE CONSOLIDANTE         " + prefisso2; // ccn - prim. riga
        String UBz = prefisso1 + "PARTECIPATA                 " + prefisso2; // ctr - prim. riga

        String UBk = prefisso1 + "DATI DELLA SOCIETA' O ENTE  " + prefisso2; // U6
        String UBj = prefisso1 + "DATI DEL SOGGETTO TENUTO    " + prefisso2; // IVD
        String UBq = prefisso1 + "ALLA COMUNICAZIONE          " + prefisso2; // IVD - prim. riga

        // Sezione 2 -->
        String contrCf = DR.getDato("CONTR_CF");
        String contrDenom = DR.getDato("CONTR_DENOM");

        String sez2Contribuente = CBx;
        String sez2Dichiarante = "";

        // These checks run in sequence and each code matches at most one of them, so a code that
        // matches none keeps the contributor label and an empty second-line label.
        if (testo.substring(10 + 17, 10 + 20).equals("730")) {
            sez2Contribuente = RBx;
        }
        if (testo.substring(10 + 17, 10 + 20).equals("U50")) {
            sez2Contribuente = TBx;
            sez2Dichiarante = TBy;
        }

        // Only the first two characters are compared, so any code beginning with 77 gets the
        // sostituto labels; the same holds for U6 below.
        if (testo.substring(10 + 17, 10 + 20).substring(0, 2).equals("77")) {
            sez2Contribuente = SBx;
            sez2Dichiarante = SBs;
        }

        if (testo.substring(10 + 17, 10 + 20).substring(0, 2).equals("U6")) {
            sez2Contribuente = UBk;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("CCN") || testo.substring(10 + 17, 10 + 20).equals("CNM")) {
            sez2Contribuente = UBx;
            sez2Dichiarante = UBy;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("CTR")) {
            sez2Contribuente = UBx;
            sez2Dichiarante = UBz;
        }

        if (testo.substring(10 + 17, 10 + 20).equals("IVD")) {
            sez2Contribuente = UBj;
            sez2Dichiarante = UBq;
        }

        String sez2Etichetta = "";
        String sez2Denomcod = "";
        String sez2Denom = "";

        // When both the fiscal code and the name are blank, the label and both values stay empty
        // instead of becoming "---".
        if (!(contrCf.trim().equals("")) || !(contrDenom.trim().equals(""))) {

            sez2Denomcod = "---";
            sez2Denom = "---";

            if (!contrCf.trim().equals("")) {
                sez2Denomcod = contrCf;
            }

            if (!contrDenom.trim().equals("")) {
                sez2Denom = contrDenom;
            }
            // codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi nome)
            if (contrCf.trim().length() == 16) {
                // A 16-character fiscal code is treated as a person: the first 24 characters of
                // the name are the surname and the rest is the first name. For example "ROSSI"
                // padded to 24 followed by "MARIO" gives "ROSSI MARIO". The name must therefore
                // have at least 24 characters, or substring throws.
                sez2Etichetta = "Cognome e nome  : ";
                if (!contrDenom.trim().equals("")) {
                    sez2Denom = contrDenom.substring(0, 24).trim() + " " + contrDenom.substring(24).trim();
                }
            } else {
                sez2Etichetta = "Denominazione   : ";
                if (!contrDenom.trim().equals("")) {
                    sez2Denom = contrDenom.trim();
                }
            }

        }
        // Runs on every path, including the empty or "---" value.
        sez2Denom = controllaStringa(sez2Denom); 
        int sezDenomSize = 39; // caratteri possibili in corrispondenza della prima colonna

        Vector aVett = new Vector();
        if (sez2Denom.length() > sezDenomSize) { // spezzo la stringa					
            // Names longer than 39 characters go to aggiustaDenom; only elements 0 and 1 of its
            // result are printed, so element 0 must always exist.
            aVett = aggiustaDenom(sez2Denom, sezDenomSize);

        } else { // v. vettoriale con valore "singolo"
            aVett.addElement(sez2Denom);
        }

        // contribuente
        String sezione2 = sezione + sez2Contribuente + sez2Etichetta + aVett.elementAt(0) + fineRiga;

        //----------------------------------------------------------------------------------------------------------------------------
        if (sez2Dichiarante.trim().equals("")) {

            // With no second-line label, the second part of the name and the fiscal code are
            // indented with the 28-space intestazione.
            if (aVett.size() > 1) {
                sezione2 = sezione2 + intestazione + "  " + aVett.elementAt(1) + fineRiga;
            }

            sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

        } else {

            // With a second-line label, that label takes the place of the indent on the next line,
            // and the fiscal code moves down one more line only when the name has a second part.
            if (aVett.size() > 1) {

                sezione2 = sezione2 + sez2Dichiarante + "  " + aVett.elementAt(1) + fineRiga;
                sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

            } else {
                sezione2 = sezione2 + sez2Dichiarante + "Codice fiscale  : " + sez2Denomcod;
            }
        }

        return sezione2;

    }

    /**
     * Builds the sostituto d'imposta block straight from the record instead of from DR. The fiscal
     * code is read at 1857-1873 (16 characters) and the name at 1873-1933 (60 characters), so
     * testo must be at least 1933 long; the outcome values read at the start are not used in the
     * result.
     */
    private String getSezioneSostituto(String testo) {
        String fineRiga = "\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";

        if (tipoChiamata.equals("I")) {
            prefisso1 = "<strong>";
            prefisso2 = "</strong>";
            fineRiga="<br>";
        }
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }
        
        String sezione = "";

        String okOrAlert = "";

        okOrAlert = (testo.substring(0, 17));
        okOrAlert = (testo.substring(32, 38));

        String colonne = 
                fineRiga + fineRiga + "--------------------------------------------------------------------------------------" + fineRiga;

        // ------------------

        String intestBarraA = prefisso1 + "DATI DEL SOSTITUTO          " + prefisso2;
        String intestBarraB = prefisso1 + "D'IMPOSTA                   " + prefisso2;

        String intestazione =
                "                            "; //28 caratteri
        // Sezione 2 -->
        String sez2CfLetto = (testo.substring(17 + 1840, 17 + 1856)).trim();
        // Taken without trimming so that the 24-character surname split below keeps its fixed
        // positions.
        String sez2DenomLetta = testo.substring(17 + 1856, 17 + 1916);

        String sez2Etichetta = "Denominazione   : ";
        String sez2Denomcod = "---";
        String sez2Denom = "---";

        if (!(sez2CfLetto.trim().equals("")) || !(sez2DenomLetta.trim().equals(""))) {

            if (!sez2CfLetto.trim().equals("")) {
                sez2Denomcod = sez2CfLetto;
            }

            if (!sez2DenomLetta.trim().equals("")) {
                sez2Denom = sez2DenomLetta;
            }

            // codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi nome)
            if (sez2CfLetto.trim().length() == 16) {
                sez2Etichetta = "Cognome e nome  : ";
                if (!sez2DenomLetta.trim().equals("")) {
                    sez2Denom = sez2DenomLetta.substring(0, 24).trim() + " " + sez2DenomLetta.substring(24).trim();
                }
            } else {
                sez2Etichetta = "Denominazione   : ";
                if (!sez2DenomLetta.trim().equals("")) {
                    sez2Denom = sez2DenomLetta.trim();
                }
            }
        }

        sez2Denom = controllaStringa(sez2Denom);

        Vector aVett = new Vector();

        sez2Denom = controllaStringa(sez2Denom);

        // The limit is 33 here against 39 in getSezione1, so a name of 34 to 39 characters is
        // split only in this block.
        int sezDenomSize = 33; // caratteri possibili in corrispondenza della prima colonna

        if (sez2Denom.length() > sezDenomSize) { // spezzo la stringa					
            aVett = aggiustaDenom(sez2Denom, sezDenomSize);

        } else { // v. vettoriale con valore "singolo"
            aVett.addElement(sez2Denom);
        }

        // Unlike getSezione1, no heading or dash rule comes before this block, since sezione is
        // still empty.
        String sezione2 = sezione + intestBarraA + sez2Etichetta + aVett.elementAt(0) + fineRiga;

        //----------------------------------------------------------------------------------------------------------------------------
        if (aVett.size() > 1) {
            sezione2 = sezione2 + intestBarraB + "  " + aVett.elementAt(1) + fineRiga;
            sezione2 = sezione2 + intestazione + "Codice fiscale  : " + sez2Denomcod;

        } else {
            sezione2 = sezione2 + intestBarraB + "Codice fiscale  : " + sez2Denomcod;
        }

        return sezione2;
    }

    /**
     * Returns the shared static Vector itself, so changes made through it affect every instance.
     */
    public Vector getSubHeader() {
        return subHeader;

    }

    /**
     * Returns the general title line and, when needed, one status notice. Only mode "P" removes
     * the markers here; every other mode, including "I", keeps "~2"/"~1" and uses newlines.
     */
    private String getTestata(String testo) {
        String ricevuta= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }

        String testata = "";
        
        testata = fineRiga + fineRiga
                + prefisso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + prefisso2;
                
        // A "1" at offset 560 shows the trial-transmission notice and takes precedence over the
        // receipt notice, so testo must be longer than 560 characters. For example "1" with "R" at
        // 17 shows only the trial notice.
        if (testo.substring(560, 560 + 1).equals("1")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + prefisso2
                    + fineRiga
                    + "             "
                    + prefisso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + prefisso2
                    + fineRiga;

        } else if (testo.substring(17, 17 + 1).equals("R")
                || testo.substring(17, 17 + 1).equals("P")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + prefisso2
                    + fineRiga;
        }
        
        testata += "";
  

        return testata;

    }

    
    /**
     * Returns the shared static vector itself, not a copy.
     */
    public Vector getTestataGenerale(){
        
        return vTestataGenerale;
        
    }
    public String getTestataLista(){
        return "   Codice Fiscale    Denominazione";
        
    }
    
    /**
     * Only a code starting with "INP" gets the three fiscal-code columns; every other input,
     * including the empty string, gets the same header as the no-argument overload.
     */
    public String getTestataLista(String testo){
        
        if(testo.startsWith("INP")) return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
        
        
        return "   Codice Fiscale    Denominazione";
        
    }
    
    /**
     * Builds the same text as getTestata for the same record and mode, with the same offsets and
     * the same precedence between the two notices.
     */
    private String getTestataRF(String testo) {
        String ricevuta= "";
        String fineRiga="\n";
        String prefisso1 = "~2";
        String prefisso2 = "~1";
        
        if (tipoChiamata.equals("P")) {
            prefisso1 = "";
            prefisso2 = "";
            fineRiga="\n";
        }
        String testata = "";
        
        testata = fineRiga + fineRiga 
            + prefisso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + prefisso2;    

        if (testo.substring(560, 560 + 1).equals("1")) {

            testata += fineRiga + fineRiga
                    + prefisso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + prefisso2 
                    + fineRiga 
                    + "             "
                    + prefisso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + prefisso2 
                    + fineRiga; 

        } else if (testo.substring(17, 17 + 1).equals("R")
                || testo.substring(17, 17 + 1).equals("P")) {

            testata +=  fineRiga + fineRiga
                    + prefisso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + prefisso2 
                    + fineRiga;
        }
        testata += "";
        
        return testata;
        
    }


    /**
     * Chooses the builder from the code in testata, not in testo; testata must have at least 30
     * characters. The result of the chosen builder is returned unchanged.
     */
    public String getTesto(String testo, String testata, ContatoriRicevute con, Integer ric) {
        //	 ------------------------------------------------------------------------- 

        String testoRet = "";
        
        // The code is upper-cased before the test, so "ccn" also matches here, while getSezione1
        // compares case-sensitively. Only CAP, CCN, CTR, INP and IVD take the getTestoParte1 path;
        // every other code, 730 included, goes to getTestoCompleto.
        if (testata.substring(27, 30).toUpperCase().startsWith("CAP") || 
            testata.substring(27, 30).toUpperCase().startsWith("CCN") || 
            testata.substring(27, 30).toUpperCase().startsWith("CTR") || 
            testata.substring(27, 30).toUpperCase().startsWith("INP") || 
            testata.substring(27, 30).toUpperCase().startsWith("IVD")
        ) {
            // cap || ccn || ctr || inp || ivd
            testoRet = getTestoParte1(testo, testata, con, ric);
        }else{
            testoRet = getTestoCompleto(testo, testata, con, ric);
        }
        
       return testoRet;
    }
    

    /**
     * "I" switches to <strong>/<br> markup in both methods, and "P" removes markup in getTesto730
     * only; any other value keeps the ~ codes.
     */

    /**
     * Restituisce il testo della ricevuta per il modello 730.
     * 
     */
    public String getTesto730(String record,String CFTrasmettitore) {
        // The record is always cut at offsets up to 1857, and up to 1977 when a spouse fiscal code
        // is present, so a shorter record throws StringIndexOutOfBoundsException; CFTrasmettitore
        // must not be null because it is trimmed.
        String risultato="";
        StringBuffer buf = new StringBuffer();

//DICH 730 TRASMESSA
        String g = "~2",	// grassetto inizio
               g1 = "~1",	// grassetto fine
               g2 = "~S",       // forza start
               r = "\n";        //default: a capo

        // The two checks are independent, but the values differ, so at most one override applies.
        if (tipoChiamata.equals("I")){
           g = "<strong>";
           g1 = "</strong>";
           g2 = "";
           r = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            g = "";
            g1 = "";
            g2 = "";
            r = "\n";
        }
        // linea starts and ends with r, so the lines appended just before it leave off their own
        // line break.
        String linea= r
                + "--------------------------------------------------------------------------------------" +r;
        // Left indent for continuation lines, so that they line up with the text that follows the
        // space-padded bold labels.
        String spazi = "                            ";


        String sezioneConiuge_fisso = g+"DATI DEL CONIUGE            "+g1;


        // The tutor label is split over two lines; the second half is the prefix of the fiscal
        // code line.
        String sezioneTutore_fisso = g+"DATI DEL RAPPRESENTANTE O   "+g1;
        String sezioneRappresentante_fisso= g+"TUTORE                      "+g1;


        String sezioneAvviso_fisso = g+"AVVISO TELEMATICO           "+g1;


        String sezioneImpegno_fisso = g+"IMPEGNO ALLA PRESENTAZIONE  "+g1;
        String sezioneTelematica_fisso = g+"TELEMATICA                  "+g1;



        String sezioneTipo_fisso = g+"TIPO DI DICHIARAZIONE       "+g1;

        record.substring(0,17);
        String cfRappr = "";
        String nomeRappr = "";
        String cfConiuge="";
        String nomeConiuge="";

        // A spouse counts as present only if the trimmed code at 101-117 is not blank, not sixteen
        // zeros and not "0"; only then is the 44-character name at 1933-1977 read. Otherwise both
        // stay empty and print as "---".
        if(!record.substring(101, 117).trim().equals("")&&!record.substring(101, 117).trim().equals("0000000000000000")&&!record.substring(101, 117).trim().equals("0"))
          {
        cfConiuge=record.substring(101, 117).trim();
        nomeConiuge= record.substring(1933, 1977);
          }
        // The representative follows the same rule: code at 230-246 and 60-character name at
        // 306-366.
        if(!record.substring(230, 246).trim().equals("")&&!record.substring(230, 246).trim().equals("0000000000000000")&&!record.substring(230, 246).trim().equals("0"))
          {
        cfRappr= record.substring(230, 246).trim();
        nomeRappr= record.substring(306, 366);
          }

        record.substring(32,38);

        // In "I" mode the header from getTestata is left out.
        if (tipoChiamata.equals("E")||tipoChiamata.equals("P")) buf.append(g2+getTestata(record));

//DATI DICHIARANTE
        String cognome_dich="";
        String cfConiuge_stampa="---";
        String nomeConiuge_stampa="---";
        // The one-character boxes at 1853, 1854, 1855 and 1856 print "SI" only when the character
        // is "1"; a blank or any other character gives "NO".
        String casella_dich="NO";

              //CASELLA DICHIARANTE
                if(record.substring(1853,1854).trim().equals("1"))
                        {
                        casella_dich="SI";
                        }





/*Nome e Cognome dichiarante : */
        buf.append(getSezione1(record));
        buf.append(r);
        buf.append(spazi+"Casella dichiarante: "+casella_dich);

        buf.append(linea);
//DATI CONIUGE
        String casella_coniuge="NO";
        if(record.substring(1854,1855).trim().equals("1"))
                         {
          casella_coniuge="SI";
                         }

        String sezioneConiuge=sezioneConiuge_fisso;
        String tab = "Cognome e nome  : ";



        // Both the code and the name must be present, or the two fields keep "---". A 16-character
        // code is printed as a person: the first 24 characters of the name and the rest are joined
        // with one space, so "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI MARIO". A code
        // of any other length switches the label to "Denominazione" and prints the whole trimmed
        // name.
        if (!cfConiuge.trim().equals("") && !nomeConiuge.trim().equals("")){
          if (!cfConiuge.trim().equals("")) cfConiuge_stampa=cfConiuge;
          if (!nomeConiuge.trim().equals("")) nomeConiuge_stampa=nomeConiuge;
          if (cfConiuge.trim().length()==16){
            if(!nomeConiuge.trim().equals(""))
             nomeConiuge_stampa = nomeConiuge.substring(0, 24).trim() + " " +
                          nomeConiuge.substring(24).trim();
            tab = "Cognome e nome  : ";
          }

          if (cfConiuge.trim().length()!=16){
          tab = "Denominazione  : ";
          if (!nomeConiuge.trim().equals("")) nomeConiuge_stampa=nomeConiuge.trim();
          }
        }
        else{
          tab = "Cognome e nome  : ";
        }


        nomeConiuge_stampa = controllaStringa(nomeConiuge_stampa); //stringa + accapo.

        buf.append(sezioneConiuge+tab+nomeConiuge_stampa+r);
        buf.append(spazi+"Codice fiscale  : "+cfConiuge_stampa+r);
        buf.append(spazi+"Casella coniuge : "+casella_coniuge);
        buf.append(linea);
        //DATI RAPPRESENTANTE
        String casella_rappresentante="NO";
        if(record.substring(1855,1856).trim().equals("1"))
                         {
                                casella_rappresentante="SI";
                          }

        tab = "Cognome e nome  : ";
        String nomeRappr_stampa = "---";
        String cfRappr_stampa = "---";
        // The name is read only when the code is present, so the else branch always has a valid
        // code; a blank name then still prints "---" next to that code.
        if (cfRappr.trim().equals("") && nomeRappr.trim().equals("")){
          tab = "Cognome e nome  : ";
        }
        else{
          if (!cfRappr.trim().equals("")) cfRappr_stampa=cfRappr;
          if (!nomeRappr.trim().equals("")) nomeRappr_stampa=nomeRappr;
          if (cfRappr.trim().length()==16){
            if(!nomeRappr.trim().equals("")) nomeRappr_stampa = nomeRappr.substring(0, 24).trim() + " " +
                                nomeRappr.substring(24).trim();
          tab = "Cognome e nome  : ";
          }

          if (cfRappr.trim().length()!=16)
          {
           tab = "Denominazione   : ";
          if (!nomeRappr.trim().equals("")) nomeRappr_stampa=nomeRappr.trim();
          }
        }
           // Applied after the choice, so the "---" placeholder also passes through
           // controllaStringa.
           nomeRappr_stampa = controllaStringa(nomeRappr_stampa); //stringa + accapo.




        buf.append(sezioneTutore_fisso+tab+nomeRappr_stampa+r);

        buf.append(sezioneRappresentante_fisso+"Codice fiscale  : "+cfRappr_stampa+r);
        buf.append(spazi+"Casella rappresentante: "+casella_rappresentante);

        buf.append(linea);
        //DATI SOSTITUTO
        buf.append(getSezioneSostituto(record));
        buf.append(linea);
        //SEZIONE AVVISO TELEMATICO
        Vector visto_firma = new Vector();
        // FIRMA_730 needs at least four elements: the first goes beside the bold label, and the
        // others go on indented lines.
        visto_firma = this.DR.getDatoVettore("FIRMA_730");
        buf.append(g2+sezioneAvviso_fisso+(String)visto_firma.elementAt(0)+r);
        buf.append(spazi+(String)visto_firma.elementAt(1)+r);
        buf.append(spazi+(String)visto_firma.elementAt(2)+r);
        buf.append(spazi+(String)visto_firma.elementAt(3)+r);

        String flag_firma="NO";
        // Only the value "1" from DR prints "SI".
        if(this.DR.getRicezioneAvvisoTelematico().equals("1"))flag_firma="SI";
        buf.append(spazi+""+r);
        buf.append(spazi+"Impegno del soggetto che presta l'assistenza fiscale ad"+r);
        buf.append(spazi+"informare il contribuente di eventuali comunicazioni"+r);
        buf.append(spazi+"dell'Agenzia delle Entrate : "+flag_firma);
        buf.append(linea);
        //SEZIONE CF SOGGETTO INCARICATO

        String cfIntermediario="";
        // Same blank, all-zero and "0" test as for the codes in the record; any other value is
        // printed untrimmed.
        if(CFTrasmettitore.trim().equals("")||
            CFTrasmettitore.trim().equals("0000000000000000")||
            CFTrasmettitore.trim().equals("0")){
                 cfIntermediario = "---";
        }
        else
          cfIntermediario=CFTrasmettitore;

        buf.append(g2+sezioneImpegno_fisso+"Codice fiscale del soggetto che ha trasmesso la "+r);
        buf.append(sezioneTelematica_fisso+"dichiarazione   : "+cfIntermediario);
        buf.append(linea);
        //SEZIONE ESTREMI DELLA DICHIARAZIONE
        String Integrativa= "NO";
        // Box at 548; a "1" there marks the declaration as integrative.
        if(record.substring(548,549).trim().equals("1"))Integrativa="SI";

        String Rettificativa="NO";
        if(record.substring(1856,1857).equals("1"))Rettificativa="SI";

        buf.append(g2+sezioneTipo_fisso+"Dichiarazione integrativa  : "+Integrativa+r);
        buf.append(spazi+"Dichiarazione rettificativa: "+Rettificativa);
        buf.append(linea);
        //GESTIONE DEI PROTOCOLLO, DI RICEVUTA

        if (tipoChiamata.equals("E") && record.substring(17, 18).equals("R"))
            buf.append(g2 + getRigaFinale(record));
        // Every mode ends with a line break followed by g2, which is empty in "I" mode.
        buf.append(r+ g2);
        risultato = buf.toString();
        return risultato;

}


    /**
     * Restituisce il testo della ricevuta per il modello 770.
     */
    public String getTesto770(String record) {

      // The record must be at least 30 characters long, because offsets 27-30 and 17 are read.
      String risultato="";
      StringBuffer buf = new StringBuffer();

    String g = "~2",	// grassetto inizio
           g1 = "~1",	// grassetto fine
           g2 = "~S",        // forza start
           r = "\n"; //default: a capo

    // There is no "P" branch here, so "P" keeps the ~ codes, and only "E" gets the header.
    if (tipoChiamata.equals("I"))
      {
      g = "<strong>";
      g1 = "</strong>";
      g2 = "";
      r = "<br>";
       }
    // Unlike getTesto730, this rule has no leading break, so the lines before it end with r
    // themselves.
    String linea= "--------------------------------------------------------------------------------------" + "\n";
    String spazi = "                            ";

    String sezioneTutore_fisso = g+"RAPPRESENTANTE FIRMATARIO   "+g1;
    String sezioneAvviso_fisso= g+"DELLA DICHIARAZIONE         "+g1;

    // _F puts the label and the introduction of the box list on one line; _FS is the label alone,
    // with text added at the point of use.
    String sezioneAvviso_fisso_F= g+"FIRMA DELLA DICHIARAZIONE   "+g1+"La presente dichiarazione e' composta da: ";
    String sezioneAvviso_fisso_FS= g+"FIRMA DELLA DICHIARAZIONE   "+g1;

    // The blank 28-character bold labels in the next entries keep the section titles of the 77S
    // form aligned under the first label.
    String sezioneAvviso_fisso_77S= g+"REDAZIONE DELLA             "+g1+"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String sezioneAvviso_fisso_77S2= g+"DICHIARAZIONE               "+g1;
    String sezioneAvviso_fisso_77S3= g+"                            "+g1+"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
    String sezioneAvviso_fisso_77S3_1= g+"                            "+g1+"SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
    String sezioneAvviso_fisso_77S4= g+"                            "+g1+"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String sezioneAvviso_fisso_77S4_1= g+"                            "+g1+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
    String sezioneAvviso_fisso_77S5= g+"                            "+g1+"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String sezioneAvviso_fisso_77S5_1= g+"                            "+g1+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";


    String sezioneImpegno_fisso = g+"IMPEGNO ALLA PRESENTAZIONE  "+g1;
    String sezioneTelematica_fisso = g+"TELEMATICA                  "+g1;

    String sezioneTipo_fisso = g+"TIPO DI DICHIARAZIONE       "+g1;



    //TESTATA
    if (tipoChiamata.equals("E")) buf.append(g2+ getTestata(record));

    buf.append(getSezione1(record)+r);

    buf.append(linea);

    Vector tmp = new Vector();
    // EREDE needs at least three elements: two beside the two-line label and one indented.
    tmp = this.DR.getDatoVettore("EREDE");

   //RAPPRESENTANTE FIRMATARIO
    buf.append(sezioneTutore_fisso+(String)tmp.elementAt(0)+r);
    buf.append(sezioneAvviso_fisso+(String)tmp.elementAt(1)+r);
    buf.append(spazi+(String)tmp.elementAt(2)+r);

    buf.append(linea);

    String invio_si = "NO";

    Vector cf_incaricato= new Vector();

      // The three characters at 27-30 choose the signature block: "770" gives box list, notice
      // flag and agent code; "77S" gives the four sections. Both cannot match at once; any other
      // code goes straight to the presentation section.
      if(record.substring(27,30).startsWith("770"))
      {

      String quadri = this.DR.getDato("QUADRI_D");
      //STRINGA SULLE CASELLE BARRATE
      Vector scb = new Vector();
      scb.removeAllElements();
      buf.append(sezioneAvviso_fisso_F+r);
      // The final else pairs with the outer if. An empty string gives "---". A trimmed length over
      // 37 is passed to contaCaratteri with width 37, and each returned element is printed.
      // Otherwise the untrimmed string is printed as one element.
      if (!quadri.equals(""))
        if (quadri.trim().length() > 37) {
          scb = contaCaratteri(quadri.trim(), 37);
        } else {
          scb.addElement(quadri);
        }
      else
        scb.addElement("---");

      for (int i = 0; i < scb.size(); i++)
        {
        // The first element follows the "Caselle barrate" label; later ones are indented three
        // more spaces and followed by one trailing space.
        if(i==0)
        buf.append(spazi+"Caselle barrate : "+scb.elementAt(i).toString()+r);
        else
        buf.append(spazi+"   "+scb.elementAt(i).toString()+r+" ");
        }

    // As with avviso telematico in 730, only "1" prints "SI".
    if(this.DR.getInvioAvvisoTelematico().equals("1"))
      invio_si="SI";

    // The leading r leaves a blank line before the flag.
    buf.append(r+spazi+"Invio avviso telematico all'intermediario: "+invio_si+r+" ");

        // getCF_incaricato must return at least two elements; both are printed on indented lines.
        cf_incaricato = this.DR.getCF_incaricato();

        buf.append(r+spazi+cf_incaricato.elementAt(0).toString()+r);
        buf.append(spazi+cf_incaricato.elementAt(1).toString()+r);
      }

    if(record.substring(27,30).startsWith("77S"))
      {
      //SEZIONE 1
      Vector cf_rappr = new Vector();

      // Fixed sizes are needed: SEZ1 four elements, SEZ2 two, SEZ3 five and SEZ4 five.
      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ1");
      buf.append(sezioneAvviso_fisso_77S+r);
      buf.append(sezioneAvviso_fisso_77S2+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);


      //SEZIONE 2
      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ2");
      buf.append(r+sezioneAvviso_fisso_77S3+r);
      buf.append(sezioneAvviso_fisso_77S3_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);


      //SEZIONE 3

      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ3");
      buf.append(r+sezioneAvviso_fisso_77S4+r);
      buf.append(sezioneAvviso_fisso_77S4_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(4)+r);

      //SEZIONE 4
      cf_rappr = new Vector();

      cf_rappr = this.DR.getDatoVettore("FIRMA_77S_SEZ4");
      buf.append(r+sezioneAvviso_fisso_77S5+r);
      buf.append(sezioneAvviso_fisso_77S5_1+r);
      buf.append(spazi+(String)cf_rappr.elementAt(0)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(1)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(2)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(3)+r);
      buf.append(spazi+(String)cf_rappr.elementAt(4)+r);


      // Only this branch adds a rule before the notice flag; the rule after the if closes either
      // branch.
      buf.append(linea);

      if(this.DR.getInvioAvvisoTelematico().equals("1"))
        invio_si="SI";

      buf.append(sezioneAvviso_fisso_FS+"Invio avviso telematico all'intermediario: "+invio_si+r);

     cf_incaricato = this.DR.getCF_incaricato();

    buf.append(spazi+cf_incaricato.elementAt(0).toString()+r);
    buf.append(spazi+cf_incaricato.elementAt(1).toString()+r);

      }
    buf.append(linea);

    //SEZIONE Impegno alla presentazione telematica
    Vector info_presentazione= new Vector();

    // PRESENTAZIONE_UNI needs at least two elements for the two-line label; any further elements,
    // however many, follow on indented lines.
    info_presentazione = this.DR.getDatoVettore("PRESENTAZIONE_UNI");

    buf.append(g2+sezioneImpegno_fisso+(String)info_presentazione.elementAt(0)+r);
    buf.append(sezioneTelematica_fisso+(String)info_presentazione.elementAt(1)+r);

    for(int q=2;q<info_presentazione.size();q++)
      {
      buf.append(spazi+(String)info_presentazione.elementAt(q)+r);
      }

    buf.append(linea);

    //SEZIONE VISTO DI CONFORMITA'
    buf.append(g2+getVisto(record));
    buf.append(linea);
    //SEZIONE TIPO DI DICHIARAZIONE
    Vector dati_dichiarazione = this.DR.getDatoVettore("TIPO_DICH");

    // TIPO_DICH needs at least three elements.
    buf.append(g2+sezioneTipo_fisso+(String)dati_dichiarazione.elementAt(0)+r);
    buf.append(spazi+(String)dati_dichiarazione.elementAt(1)+r);
    buf.append(spazi+(String)dati_dichiarazione.elementAt(2)+r);

    buf.append(linea);

    //GESTIONE AVVISO
    if (tipoChiamata.equals("E") && record.substring(17, 18).equals("R"))
          buf.append(g2 + getRigaFinale(record));
    // As in getTesto730, the text ends with a line break and g2, after the closing line that is
    // written only in "E" mode when position 17 is "R".
    buf.append(r+ g2);
    risultato = buf.toString();
    return risultato;

}





	
	

	
	/**
	 * Crea il testo del frontespizio per una ricevuta CNM
	 * @param strRecordP 	record della ricevuta
	 * @return 				il testo del frontespizio
	 */
	public String getTestoCNM(String strRecordP){ 
		// Each row is a 28-character label followed by a value; continuation rows are indented 28
		// spaces so their values line up under the first one.
		StringBuffer bufferTesto = new StringBuffer();
		String grazzo = "~2";
		String sgrazzo = "~1";
		String feed = "\n";
		String HTMLDaPagParag = "~S";
		
		// In "I" mode the ~2/~1 pair becomes strong tags, newlines become br tags, and the ~S
		// marker is dropped.
		if ( tipoChiamata.equals("I") ) {
			grazzo = "<strong>";
			sgrazzo = "</strong>";
			feed = "<br>";
			HTMLDaPagParag = "";
		}

		String strLinea00 = "--------------------------------------------------------------------------------------" + feed;
		String strLinea01 = grazzo + "RAPPRESENTANTE FIRMATARIO   " + sgrazzo;
		String strLinea02 = grazzo + "DELLA DICHIARAZIONE         " + sgrazzo;
		String strLinea03 = grazzo + "FIRMA DELLA DICHIARAZIONE   " + sgrazzo;
		String strLinea04 = grazzo + "IMPEGNO ALLA PRESENTAZIONE  " + sgrazzo;
		String strLinea05 = grazzo + "TELEMATICA                  " + sgrazzo;
		String strLinea06 = grazzo + "TIPO DI DICHIARAZIONE       " + sgrazzo;

		String appoggio  = strRecordP;

		// The heading is added only in "E" mode.
		if ( tipoChiamata.equals("E") ) {
			bufferTesto.append(HTMLDaPagParag + getTestata(appoggio));
		}

		bufferTesto.append(getSezione1(appoggio)+feed);

		bufferTesto.append(strLinea00);

		Vector asso = new Vector();
		// EREDE must supply at least three entries; the third goes on an indented row that has no
		// label.
		asso = DR.getDatoVettore("EREDE");
		bufferTesto.append(strLinea01+(String) asso.elementAt(0)+feed);
		bufferTesto.append(strLinea02+(String) asso.elementAt(1)+feed);
		bufferTesto.append("                            "+(String) asso.elementAt(2)+feed);

		bufferTesto.append(strLinea00);

		String dato ="";
		Vector parametri = new Vector();

		// QUADRI_D is trimmed; if it is empty, "---" is shown, and if it is longer than 37
		// characters, the Vector returned by contaCaratteri is printed one entry per row.
		dato = DR.getDato("QUADRI_D");
		parametri.removeAllElements();
		dato = dato.trim(); 
		if (!dato.trim().equals("")) {
			if (dato.trim().length() > 37) {
				parametri = contaCaratteri(dato.trim(), 37);
			} else {
				parametri.addElement(dato);
			}
		} else parametri.addElement("---");

		for (int  i = 0; i < parametri.size(); i++) {
			// Continuation rows get 28 + 18 = 46 spaces, the width of "FIRMA DELLA DICHIARAZIONE
			// " plus "Caselle barrate : ", so in plain mode they sit under the first value.
			if (i == 0) bufferTesto.append(strLinea03+"Caselle barrate : "+
										parametri.elementAt(i).toString()+feed);
			else        bufferTesto.append("                            "+"                  "+parametri.elementAt(i).toString()+feed); 				
		}
		bufferTesto.append(strLinea00);

		// FIRMA must have at least one entry and FIRMA_INCARICATO at least two, otherwise
		// elementAt throws.
		asso = DR.getDatoVettore("FIRMA");
		bufferTesto.append("                            "+(String)asso.elementAt(0)+feed);	

		asso = DR.getDatoVettore("FIRMA_INCARICATO");
		bufferTesto.append("                            "+(String)asso.elementAt(0)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(1)+feed);																
		bufferTesto.append(strLinea00);

		// PRESENTAZIONE_UNI needs at least two entries; the first two take the two label rows, and
		// each one after that gets its own indented row.
		asso = DR.getDatoVettore("PRESENTAZIONE_UNI");
		bufferTesto.append(HTMLDaPagParag+strLinea04+(String)asso.elementAt(0)+feed);
		bufferTesto.append(strLinea05+(String)asso.elementAt(1)+feed);
		for (int i=2;i<asso.size();i++){
			bufferTesto.append("                            "+(String)asso.elementAt(i)+feed);
		}	
		bufferTesto.append(strLinea00);	
		bufferTesto.append(HTMLDaPagParag+getVisto(strRecordP));
		bufferTesto.append(strLinea00);

		// TIPO_DICH is read at indexes 0–3, so it must contain at least four entries.
		asso = DR.getDatoVettore("TIPO_DICH");		
		bufferTesto.append(HTMLDaPagParag+strLinea06+(String)asso.elementAt(0)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(1)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(2)+feed);
		bufferTesto.append("                            "+(String)asso.elementAt(3)+feed);
		bufferTesto.append(strLinea00);

		// The closing line is added only in "E" mode and only when column 17 of the record is "R".
		if (tipoChiamata.equals("E") && appoggio.substring(17,18).equals("R")) {
			bufferTesto.append(HTMLDaPagParag+getRigaFinale(appoggio));
		}
		bufferTesto.append(feed+HTMLDaPagParag);

		return bufferTesto.toString();
	}
			
		
		
	/*
	 *****************************************************************************************
	 *****************************************************************************************
	 * Crea il testo ricevuta
	 ******************************************************************************************
	 ******************************************************************************************
	 */
	public String getTestoCompleto(String record_P, String record_RQ, ContatoriRicevute contatori, Integer tipoOut){
		
		// Sets the static currentSystem of BaseTelem to 4 before any record is read.
		BaseTelem.currentSystem=4;
				
		String strTesto = "";
		String testo = "";
		StringBuffer bufferTesto = new StringBuffer();
		TestoRiga 	= new StringBuffer();
		int modStampa = tipoOut.intValue();
		String riga_righe = "";
		String prefisso = "";
		ctrRighe = 0;

		// The selected counter goes up before validation, so every call counts once here whether
		// it fails or not.
		contatori.increaseRicevuteSelezionate();

		// Controllo la versione del tracciato
		int status = controllaVersione ( record_P );
		// A version status of -9 counts the receipt as faulty and returns an empty string before
		// DR is loaded.
		if (status == -9 ) {
			contatori.increaseRicevuteErrate();
			return strTesto;
		}
		
		String RQ = record_RQ;
		// Reading columns 38–54 and 246–306 means record_RQ must be at least 306 characters long,
		// or substring throws.
		String protocollo = record_RQ.substring(38,54).trim(); 
		String nome = record_RQ.substring(246,306);


		// Inizializza i dati della ricevuta
		DR.setRecordP(record_P);
		// DR must be loaded before any getDato call; getTestoCNM and the other builders depend on
		// this order.
		DR.setRecordR_Q(RQ);
		DR.setTipoChiamata("E");

		// Only RESP_CF is kept, for the 730 builder; the other three values read here are
		// discarded.
		String RID_CF = DR.getDato("RESP_CF"); 
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");


		boolean flagFrontespizio = true; 
		boolean flagTR = true;
		int flgNotePagH2 = 0;
		int flgVetFrontespizio = 0;

		// VOpzioni setta la stampa del frontespizio e del testoriga
		if (VOpzioni!= null) {
			flagFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
			flagTR           = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}

		if (!nome.equals("")){
			// With a 16-character protocol, the 60-character name is split at position 24 and both
			// parts are trimmed, so "AAA" padded to 24 followed by "BBB" padded gives "AAA BBB".
			if (protocollo.trim().length()==16){
				nome = nome.substring(0,24).trim()+" "+nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}
		controllaStringa(nome);

		setTestataGenerale(record_RQ); 

		// Testo del frontespizio in base al tipo di modello
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("77")) 
		testo =  getTesto770(RQ); 	 	     	
		// The model prefixes do not overlap, so at most one builder runs; for any other model
		// testo stays empty and the frontispiece adds nothing.
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("IVA") ) 
			testo = getTestoIva(RQ);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("IVC") ) 
			testo = getTestoComunicazioneIva(RQ);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("730") ) 
			testo =  getTesto730(RQ,RID_CF);

		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("U") ) 
		    testo =  getTestoUNI(RQ);
		
		if ( (String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("CNM") ) 
			testo =  getTestoCNM(RQ);


		subHeader = new Vector();
		daPagH2 = new Vector();
		String repeat = "";

		// When the frontispiece is omitted, the heading gets a ~S prefix instead.
		if (!flagFrontespizio) repeat = "~S";
		if (flagFrontespizio){
			bufferTesto.append(testo); 	 	
			if (flgVetFrontespizio == 0) {
				flgVetFrontespizio = 1;
				setSubHeaderFrontespizio(record_RQ);
			}
		}
		addRiga(repeat+getTestata(record_RQ), modStampa);

		String strLinea0    = "\n--------------------------------------------------------------------------------------\n";
		String strLinea1    = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		

		String strLinea1770 = "                                 ~2DATI PRINCIPALI~1\n\n";
		String strLinea32   = "                                      ~2SEGNALAZIONI~1\n\n";
		String strLinea33   = "                                       ~2IRREGOLARITA'~1\n\n";
		String strLinea30   = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String dataRicezione = "";
		String protocollo2 = "";
		
		addRiga(getSezione1(record_RQ), modStampa);
		if (flgNotePagH2 == 0){
			flgNotePagH2 = 1;
			setSubHeader(record_RQ);
		}

		String dataInvio = "";
		String protocollo3  = "";
		// Column 54 gives the receipt layout; type 1 reads its date at 66–74, type 2 at 68–76 with
		// the protocol at 55–80, and type 3 at 65–73 with the protocol at 55–73. The date is
		// rebuilt from its first two, next two and last four characters, so "12345678" becomes
		// "12/34/5678".
		if (RQ.substring(54,55).trim().equals("1")){
			if (!RQ.substring(66,74).trim().equals("") && !RQ.substring(66,74).trim().equals("00000000")){
				dataInvio = RQ.substring(66,68)+"/"+RQ.substring(68,70)+"/"+RQ.substring(70,74);
			}	
		} else if (RQ.substring(54,55).trim().equals("2")){
			if (!RQ.substring(68,76).trim().equals("") && !RQ.substring(68,76).trim().equals("00000000")){
				dataInvio = RQ.substring(68,70)+"/"+RQ.substring(70,72)+"/"+RQ.substring(72,76);
			}
			if (!RQ.substring(55,80).trim().equals(""))
				protocollo3 = RQ.substring(55,80).trim();
		} else if (RQ.substring(54,55).trim().equals("3")){
			if (!RQ.substring(65,73).trim().equals("") && !RQ.substring(65,73).trim().equals("00000000")){
				dataInvio = RQ.substring(65,67)+"/"+RQ.substring(67,69)+"/"+RQ.substring(69,73);
			}
			if (!RQ.substring(55,73).trim().equals(""))
				protocollo3 = RQ.substring(55,73).trim();
		}
		// The receipt line is written only for types 2 and 3; a type 1 date is computed here but
		// never printed.
		if (!RQ.substring(54,55).trim().equals("0") && !RQ.substring(54,55).trim().equals("")) {
			if (!dataInvio.trim().equals("") )
				dataRicezione = "Data "+dataInvio;
			if (!protocollo3.trim().equals("") )
				protocollo2 = "Protocollo n."+protocollo3;
			if (RQ.substring(54,55).trim().equals("3") || RQ.substring(54,55).trim().equals("2"))
				addRiga(strLinea30+dataRicezione+" "+protocollo2, modStampa);
		}
		addRiga(strLinea0, modStampa);

		if ( RQ.substring(27,30).startsWith("77") )
			addRiga(strLinea1770, modStampa);
		else
			addRiga(strLinea1, modStampa);

		String strSecondoBlocco = "";
		// The tax period is skipped for models starting with EL, DEF or DEP; for IVC it gets the
		// label "Anno di imposta".
		if (!RQ.substring(27,30).startsWith("EL") && !RQ.substring(27,30).startsWith("DEF") && !RQ.substring(27,30).startsWith("DEP") ) {
			strSecondoBlocco = DR.getDato("PERIMP");
			if ( !strSecondoBlocco.equals("") ) {
				if (RQ.substring(27,30).equals("IVC")) 
					addRiga("Anno di imposta   : "+strSecondoBlocco, modStampa);
				else
					addRiga(strSecondoBlocco, modStampa);
			}
		}
		
		String strCodiceAttivita = "---";
		if (RQ.substring(27,30).equals("IVC")) {
			String apoggio = DR.getDato("COD_ATT");
			if (!apoggio.trim().equals("")) 
				strCodiceAttivita = apoggio.trim();
			addRiga("\nCodice attivita'  : "+strCodiceAttivita, modStampa);
		} 
		// CNM receipts leave out the sector-studies and parameters rows.
		if (!RQ.substring(27,30).equals("CNM")) {
			String strStudiSettore = DR.getDato("STUDISETTORE");
			if ( !strStudiSettore.equals("") ) 
				addRiga("\nStudi di settore  : "+strStudiSettore, modStampa);

			String parametri = DR.getDato("PARAMETRI");
			if ( !parametri.equals("") ) 
				addRiga("\nParametri         : "+parametri, modStampa);
		}
			
		addRiga("\n", modStampa);
		if (tipoChiamata.equals("E")) {
			boolean parteScelta = false;
			// The eight-per-mille and five-per-mille choices are printed only for UNI and 730 in
			// "E" mode.
			if ( RQ.substring(27,30).equals("UNI") || RQ.substring(27,30).equals("730") ) parteScelta = true;
			if (parteScelta) {
				String appoggio = DR.getDato("SCELTA");
				
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+appoggio, modStampa);
				addRiga("\n", modStampa);
				appoggio = DR.getDato("SCELTA_5MILLE");
				
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+appoggio, modStampa);
				addRiga("\n\n", modStampa);					
			}
		}

		// Compiled quadri are listed for every model except IVC and those starting with U; UNR is
		// switched back on, so "UNI" gives false and "UNR" gives true.
		boolean stampaQuadri = true;
		Vector vetDistribuito = new Vector();

		if ( RQ.substring(27,30).startsWith("IVC") ) stampaQuadri = false;
		if ( RQ.substring(27,30).startsWith("U")   ) stampaQuadri = false;

		if ( RQ.substring(27,30).startsWith("UNR") ) stampaQuadri = true;

		String qdr_conj = "";
		if (stampaQuadri ) {

			String quadriC = DR.getDato("QUADRI_C");
			if (RQ.substring(27,30).equals("IVA") && RQ.substring(92,93).equals("1") )  
				quadriC = quadriC + "VO ";

			String quadri = quadriC;
			// For a 730 with column 549 set to "1", text after the last "$" belongs to the spouse;
			// for example, "A B$C" gives quadri "A B" and qdr_conj "C".
			if (RQ.substring(27,30).equals("730") && RQ.substring(549,550).equals("1") ) {
				if (!quadriC.equals("")) {
					if (quadriC.lastIndexOf("$") != -1 ) {
						quadri = quadriC.substring(0,quadriC.lastIndexOf("$"));
						qdr_conj = quadriC.substring(quadriC.lastIndexOf("$")+1);
					} else qdr_conj = "";
				}
			}

			vetDistribuito.removeAllElements(); 
			// An empty list prints "non esistono quadri compilati" except for 77S, which leaves
			// the Vector empty so that no row is printed. A list longer than 64 characters is
			// split by contaCaratteri.
			if (quadriC.equals("")) {
				if ( !RQ.substring(27,30).equals("77S") ) 
				vetDistribuito.addElement("non esistono quadri compilati");					
			} else if (quadri.trim().length() > 64) {
				vetDistribuito = contaCaratteri(quadri.trim(), 64);
			} else {
				vetDistribuito.addElement(quadri);
			}


			if (RQ.substring(27,30).equals("730") && RQ.substring(549,550).equals("1")) {
				addRiga("Quadri compilati dal contribuente : "+vetDistribuito.elementAt(0).toString()+"\n", modStampa);
				for (int j = 1; j < vetDistribuito.size(); j++)
					addRiga("                                    "+vetDistribuito.elementAt(j).toString()+"\n", modStampa);
				if (qdr_conj.equals("")) {
					qdr_conj = "non esistono quadri compilati";
					addRiga("Quadri compilati dal coniuge      : "+qdr_conj+"\n", modStampa);
				} else {
					addRiga("Quadri compilati dal coniuge      : "+qdr_conj+"\n", modStampa);
				}
			} else {
				if ( vetDistribuito.size() > 0) {
					for ( int i = 0; i < vetDistribuito.size(); i++ )  {
						if (i == 0) addRiga("Quadri compilati  : "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
						else	  addRiga("                    "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
					}
				}
			}

		}

		// Only IVA receipts also list declared quadri, with the same 64-character split and
		// continuation rows indented 20 spaces.
		if ( RQ.substring(27,30).equals("IVA") ) {
			String quadriD = "";
			quadriD = DR.getDato("QUADRI_D");
			vetDistribuito.removeAllElements();
			if (quadriD.equals("")) vetDistribuito.addElement("non esistono quadri dichiarati");
			else {
				if ( quadriD.trim().length() > 64) {
					vetDistribuito = contaCaratteri(quadriD.trim(), 64);
				} else {
					vetDistribuito.addElement(quadriD);
				}
			}
			for ( int i=0; i < vetDistribuito.size(); i++ ) {
				if (i == 0) addRiga("Quadri dichiarati : "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
				else	  addRiga("                    "+vetDistribuito.elementAt(i).toString()+"\n", modStampa);
			}

		}
		vetDistribuito = new Vector();

		// For any model not starting with 77, an empty DATI_CONT makes the receipt faulty; output
		// type 1 returns an empty string, and the other types return the error receipt text.
		if ( ! ((String.valueOf(RQ.substring(27,30)).toUpperCase()).startsWith("77"))) {   // Se non dichiarazione 770
				vetDistribuito = DR.getDatoVettore("DATI_CONT");
				if (vetDistribuito.size() == 0) {
					if (tipoOut.intValue() != 1) { 
						strTesto = getTestoRicevutaErrata(RQ);
					}
					contatori.increaseRicevuteErrate();		
					return strTesto;
				}
				else 	
					for ( int i=0; i < vetDistribuito.size(); i++ ) {
						if (i == 0)
							addRiga((String)vetDistribuito.elementAt(i), modStampa);
						else
							addRiga("\n"+(String)vetDistribuito.elementAt(i), modStampa);
					}									
		}
		addRiga(strLinea0, modStampa);
		
		Vector irregolarita = DR.getDatoVettore("IRREG");

		// If the first IRREG entry is "ERRORE", the receipt is rejected in the same way as an
		// empty DATI_CONT; otherwise every entry is printed trimmed under the irregularities
		// title.
		if (irregolarita.size()>0) {
			if (((String)irregolarita.elementAt(0)).trim().equals("ERRORE") ) {
				if (tipoOut.intValue() != 1) { 
					strTesto = getTestoRicevutaErrata(RQ);
				}
				contatori.increaseRicevuteErrate();		
				return strTesto;
			}	
			addRiga("~S"+strLinea33, modStampa);
			for (int i = 0; i < irregolarita.size(); i++) {
				addRiga(((String)irregolarita.elementAt(i)).trim()+"\n", modStampa);
			}
			addRiga(strLinea0);
		}



		boolean riga_segnalaz = true;
		// Models starting with EL get no notices section; for the others, SEGNAL entries are
		// joined with newlines, and the section is written only if the result is not blank.
		if ( RQ.substring(27,30).startsWith("EL") ) riga_segnalaz = false;
		riga_righe = "";

		String fase_segnal = "";
		
		if  (riga_segnalaz) {
			Vector segnalazioni = new Vector();
		
			segnalazioni = DR.getDatoVettore("SEGNAL");

			if (segnalazioni.size() != 0) {
				for ( int i=0; i < segnalazioni.size(); i++ ) {
					if (i == 0)
					riga_righe = riga_righe+(String)segnalazioni.elementAt(i);
					else 
					riga_righe = riga_righe+"\n"+(String)segnalazioni.elementAt(i);
				}
			}

			prefisso = "";
			if  (!riga_righe.trim().equals("") )  {
				addRiga("~S"+strLinea32, modStampa);
				if  (!riga_righe.trim().equals("") )   prefisso = "\n";
				if  (!riga_righe.trim().equals("") )   fase_segnal = "~S";
				addRiga(prefisso+""+fase_segnal+""+riga_righe, modStampa);
				addRiga(strLinea0);
			}
		}

		String centro = DR.getDato("CENTRO_SERVIZIO");
		riga_righe = "";
		// The service centre and bank details are each wrapped in blank lines ahead of the closing
		// note.
		if ( !centro.trim().equals("") ) riga_righe = riga_righe +"\n"+centro+"\n";

		String Banca = DR.getDato("DATI_BANCA");
		if ( !Banca.trim().equals("") )  riga_righe = riga_righe +"\n"+Banca+"\n";

		String  Ricevuta = DR.getDato("NOTE_DATA_RICEV");
	
		// Column 17 set to "Q" gives rejection wording; any other value gives acknowledgement
		// wording.
		if (RQ.substring(17,18).equals("Q"))
			Ricevuta = riga_righe + "\nComunicazione di scarto prodotta il "+Ricevuta ;
		else 
			Ricevuta = riga_righe + "\nComunicazione di avvenuto ricevimento prodotta il "+Ricevuta ;
	

		// The receipt check code is added only for "R" records longer than 2000 characters.
		if ( RQ.substring(17,18).equals("R") && RQ.length()>2000)   {
			String Ricevuta_Ricevuta = DR.getDato("HASH_RICEVUTA");
			String dPrPr = "\n\nCodice di riscontro della ricevuta: ";
			Ricevuta = Ricevuta + dPrPr + Ricevuta_Ricevuta;
		}

		addRiga("~S"+Ricevuta+"\n~S", modStampa);

		// The printed counter goes up only after the faulty-receipt returns have been passed.
		contatori.increaseRicevuteStampate();
	
		if (flagFrontespizio) {
			strTesto = bufferTesto.toString();	
		}
		
		// The body is added only when flagTR is on, with "\n@#\n" between it and the frontispiece
		// when both are present; if both flags are off, the result is empty.
		if (flagTR) {
			if (flagFrontespizio)
				strTesto=strTesto+"\n@#\n"; 
			strTesto=strTesto+TestoRiga.toString(); 
		}

		String rs2="";

		try {

			// Output type 1 returns the raw text without paging. Any other type writes the text to
			// the scratch file, pages it with daPagH2 and subHeader, produces PDF only for type 3,
			// and returns what exec produces.
			if (modStampa != 1) { 

			File f=null;
			
			scrivifile:    {
				// Scrive su un file
				BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
				out.write(strTesto);
				out.close(); 	            	       
			}     

			// Separa in pagine
			SectionSeparator stam = new SectionSeparator ( fileNamePrint, daPagH2, subHeader, false);

			if (modStampa == 3) { 
				stam.setFormatoPDF(true);
			} else {
				stam.setFormatoPDF(false);
			}

			rs2 = stam.exec();
			strTesto = rs2;

			// leva file
			f = new File(fileNamePrint);
			// The scratch file is removed after paging, and subHeader is left with two null
			// entries for the next use.
			f.delete();

			subHeader = new Vector();		
			subHeader.addElement(null);
			subHeader.addElement(null);
			}
		} catch (Throwable t) {}
		// If anything is thrown before the paged result is stored, the assembled unpaged text is
		// returned instead.
		return strTesto;
	}





    /**
     * Builds the receipt text for a communication from its raw record, passing sorgente unchanged
     * to the heading, section 1 and final-row builders. In mode "E" sorgente must be at least 18
     * characters long, or the index-17 check throws.
     */
    public String getTestoComunicazioneConcordato (String sorgente) {

        String LP = "", LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        // In mode "I" EVI and DIS wrap each title in a strong element, XS becomes empty and lines
        // end in <br>.
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        String wRiga = "--------------------------------------------------------------------------------------\n";
        // This is 28 spaces, the padded width of every title. For example, "DATI DEL CONTRIBUENTE"
        // is 21 characters plus 7 spaces. Continuation lines therefore start in the same column as
        // the first value in plain text.
        String wSpazi = "                            ";
        String wTitoloRicevutaProt     = (EVI + "COMUNICAZIONE PROTOCOLLO N. " + DIS); LP1 = wTitoloRicevutaProt;
        String wTitoloRicevutaScartata = (EVI + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ DIS); LP1 = wTitoloRicevutaScartata;
        String wTitoloSez8 = (EVI + "DATI DEL CONTRIBUENTE       "  + DIS); LP1 = wTitoloSez8;
        String wTitoloSez9 = (EVI + "DATI DEL RAPPRESENTANTE     "  + DIS); LP1 = wTitoloSez9;
        String wTitoloSez10 = (EVI + "FIRMATARIO DELLA            " + DIS); LP1 = wTitoloSez10;
        String wTitoloSez11 = (EVI + "COMUNICAZIONE               " + DIS); LP1 = wTitoloSez11;
        String wTitoloSez25 = (EVI + "IMPEGNO ALLA PRESENTAZIONE  " + DIS); LP1 = wTitoloSez25;
        String wTitoloSez26 = (EVI + "TELEMATICA                  " + DIS); LP1 = wTitoloSez26;
        String wTitoloSez31 = (EVI + "MODALITA' DI ADEGUAMENTO    " + DIS); LP1 = wTitoloSez31;
        String wTitoloSez33 = (EVI + "DATI RELATIVI AI SOCI       " + DIS); LP1 = wTitoloSez33;
        String wTitoloSez34 = (EVI + "O ASSOCIATI                 " + DIS); LP1 = wTitoloSez34;
        String wTitoloSez35 = (EVI + "FIRMA DELLA COMUNICAZIONE   " + DIS); LP1 = wTitoloSez35;
        String wTitoloSez45 = (EVI + "SUCCESSIONI E               " + DIS); LP1 = wTitoloSez45;
        String wTitoloSez46 = (EVI + "TRASFORMAZIONI              " + DIS); LP1 = wTitoloSez46;

        String DATO = sorgente;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));
        sb.append(a_capo);

        // The VAT number line is written only when the value is not blank after trimming, so a
        // value of all spaces adds nothing.
        String wContribuente_LB_PI_SW = DR.getDato("CONTR_PIVA");
        if (!wContribuente_LB_PI_SW.trim().equals("")) {
           sb.append(wSpazi + "Partita IVA     : " + wContribuente_LB_PI_SW + a_capo);
        }

        sb.append(wRiga);

        Vector wVetCopia = new Vector();
        // EREDE is read by position and must hold at least three strings, one beside each title.
        // With fewer, elementAt throws ArrayIndexOutOfBoundsException.
        wVetCopia = DR.getDatoVettore("EREDE");
        sb.append(wTitoloSez9 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez10 + (String)wVetCopia.elementAt(1) + a_capo);
        sb.append(wTitoloSez11 + (String)wVetCopia.elementAt(2) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("ADESIONE");
        // Only the first ADESIONE element gets the title, and every later one is indented by
        // wSpazi. An empty vector writes no line, only the rule below.
        for (int i=0; i<wVetCopia.size(); i++) {
            if (i == 0)
                sb.append(wTitoloSez31 + (String)wVetCopia.elementAt(0) + a_capo);
            else
                sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        }

        sb.append(wRiga);

        wVetCopia = new Vector();
        // DATI_SOGGETTI and, below, DATI_SOCI each need at least two elements, one for each half
        // of their two-line title.
        wVetCopia = DR.getDatoVettore("DATI_SOGGETTI");
        sb.append(wTitoloSez45 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez46 + (String)wVetCopia.elementAt(1) + a_capo);

        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("DATI_SOCI");
        sb.append(wTitoloSez33 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez34 + (String)wVetCopia.elementAt(1) + a_capo);

        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        // Elements 0 and 1 of PRESENTAZIONE go beside the two title lines, and elements from index
        // 2 on are indented. At least two elements are required.
        sb.append(XS + wTitoloSez25 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez26 + (String)wVetCopia.elementAt(1)+ a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
        sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        if (tipoChiamata.equals("E")) {
            // Index 17 of the record decides whether the final part is added: an "R" there appends
            // getRigaFinale, and any other character does not. The check runs only in mode "E", so
            // in mode "I" the record length is not tested here.
            if (sorgente.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        // A trailing line break and XS end the text in every mode, and XS is empty in mode "I".
        sb.append(a_capo + XS);
        return sb.toString();
    }


    /**
     * Builds the denuncia receipt from two inputs. wXml feeds the heading, section 1 and the
     * final-row check. sorgente is read only for the field at indexes 445 to 452, which decides
     * whether the second signature block is written. Unlike the other methods, this one adds no
     * blank line after section 1.
     */
    public String getTestoComunicazioneINPDAP(String sorgente, String wXml) {

        String LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        String wRiga = "--------------------------------------------------------------------------------------\n";
        String wSpazi = "                            ";
        String wTitoloRicevutaProt         = (EVI + "DENUNCIA PROTOCOLLO N. " + DIS); LP1 = wTitoloRicevutaProt;
        String wTitoloRicevutaScartata     = (EVI + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + DIS); LP1 = wTitoloRicevutaScartata;
        String wTitoloSez1                 = (EVI + "DATI AMMINISTRAZIONE O      " + DIS); LP1 = wTitoloSez1;
        String wTitoloSez2                 = (EVI + "ENTE DICHIARANTE            " + DIS); LP1 = wTitoloSez2;
        String wTitoloSez3                 = (EVI + "DATI AMMINISTRAZIONE O      " + DIS); LP1 = wTitoloSez3;
        String wTitoloSez4                 = (EVI + "ENTE DI APPARTENENZA        " + DIS); LP1 = wTitoloSez4;
        String wTitoloSez5                 = (EVI + "DATI SEDE DI SERVIZIO       " + DIS); LP1 = wTitoloSez5;
        String wTitoloSez6                 = (EVI + "RAPPRESENTANTE FIRMATARIO   " + DIS); LP1 = wTitoloSez6;
        String wTitoloSez7                 = (EVI + "DELLA DENUNCIA              " + DIS); LP1 = wTitoloSez7;
        String wTitoloSez8                 = (EVI + "IMPEGNO ALLA PRESENTAZIONE  " + DIS); LP1 = wTitoloSez8;
        String wTitoloSez9                 = (EVI + "TELEMATICA                  " + DIS); LP1 = wTitoloSez9;
        String wTitoloSez10                = (EVI + "FIRMA DELLA DENUNCIA        " + DIS); LP1 = wTitoloSez10;
        String wTitoloSez11                = (EVI + "DENUNCIA SU PIU' INVII      " + DIS); LP1 = wTitoloSez11;

        // testata, sezione 1 e riga finale si basano sul secondo parametro
        String DATO = wXml;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));

        Vector wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("AMM_DICH");
        sb.append(wTitoloSez1 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez2 + (String)wVetCopia.elementAt(1) + a_capo);
        // Elements from index 2 on are indented under the two-line title, and an AMM_DICH vector
        // with exactly two elements writes only the title lines.
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("AMM_APP");
        sb.append(wTitoloSez3 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez4 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        // SEDE_SERVIZIO has a one-line title, so indented lines start at index 1. The vector needs
        // at least one element.
        wVetCopia = DR.getDatoVettore("SEDE_SERVIZIO");
        sb.append(wTitoloSez5 + (String)wVetCopia.elementAt(0) + a_capo);
        for (int i=1; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("RAPPR_INPDAP");
           sb.append(XS + wTitoloSez6 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez7 + (String)wVetCopia.elementAt(1) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        // FIRMA_INPDAP is read by position and needs at least six elements. Element 1 is followed
        // by an extra line break, which leaves an empty line before the rest.
        wVetCopia = DR.getDatoVettore("FIRMA_INPDAP");
        sb.append(XS + wTitoloSez10 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(3) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(4) + a_capo);
        sb.append(wSpazi + (String)wVetCopia.elementAt(5) + a_capo);
        sb.append(wRiga);

        wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        sb.append(XS + wTitoloSez8 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez9 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

       // The second signature block is written only when the trimmed characters 445..452 of
       // sorgente are not empty, "00000000" or "00010001". For example, "00020003" writes it.
       // sorgente must be at least 453 characters long, or substring throws.
       if (!sorgente.substring(445, 453).trim().equals("") && !sorgente.substring(445, 453).trim().equals("00000000") && !sorgente.substring(445, 453).trim().equals("00010001")) {
           wVetCopia = new Vector();
           wVetCopia = DR.getDatoVettore("FIRMA_INPDAP2");
           sb.append(XS + wTitoloSez11 + (String)wVetCopia.elementAt(0) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(3) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(4) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(5) + a_capo);
           sb.append(wRiga);
        }

        if (tipoChiamata.equals("E")) {
            // This R test reads index 17 of wXml, not of sorgente, matching the DATO passed to
            // getTestata and getSezione1.
            if (DATO.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        sb.append(a_capo + XS);
        return sb.toString();
    }

    /**
     * Builds the VAT declaration receipt. The three characters at indexes 27 to 29 of sorgente
     * decide whether the activity code line and the EREDE block are included, so sorgente needs at
     * least 30 characters.
     */
    public String getTestoComunicazioneIva(String sorgente) {

        String LP = "", LP1 = "";
        StringBuffer sb = new StringBuffer();

        String EVI = "~2";
        String DIS = "~1";
        String XS = "~S";
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            EVI = "<strong>";
            DIS = "</strong>";
            XS = "";
            a_capo = "<br>";
        }

        // This rule ends in a_capo, so in mode "I" it ends in <br> rather than a newline.
        String wRiga = "--------------------------------------------------------------------------------------" + a_capo;
        String wSpazi = "                            ";
        String wTitoloSez1      = (EVI + "DICHIARAZIONE PROTOCOLLO N.") + DIS + " "; LP1 = wTitoloSez1;
        String wTitoloSez2      = (EVI + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.") + DIS + " "; LP1 = wTitoloSez2;
        // The padding here follows DIS, outside the markers, so each visible section title plus
        // its spaces still fills the 28 columns matched by wSpazi.
        String wTitoloSez3      = (EVI + "DATI DEL CONTRIBUENTE") + DIS + "       "; LP1 = wTitoloSez3;
        String wTitoloSez4      = (EVI + "DATI DEL DICHIARANTE") + DIS + "        "; LP1 = wTitoloSez4;
        String wTitoloSez5      = (EVI + "FIRMA DELLA DICHIARAZIONE") + DIS + "   "; LP1 = wTitoloSez5;
        String wTitoloSez6      = (EVI + "IMPEGNO ALLA PRESENTAZIONE") + DIS + "  "; LP1 = wTitoloSez6;
        String wTitoloSez7      = (EVI + "TELEMATICA") + DIS + "                  "; LP1 = wTitoloSez7;
        String wTitoloSez8      = (EVI + "ANNO DI IMPOSTA") + DIS + "             "; LP1 = wTitoloSez8;
        String wTitoloSez9      = (EVI + "TIPO DI DICHIARAZIONE") + DIS + "       "; LP1 = wTitoloSez9;

        String DATO = sorgente;
        if (tipoChiamata.equals("E"))
           sb.append(XS + getTestata(DATO));
        sb.append(getSezione1(DATO));
        sb.append(a_capo);

        String wContribuente_LB_PI_SW = DR.getDato("CONTR_PIVA");
        if (!wContribuente_LB_PI_SW.trim().equals("")) {
           sb.append(wSpazi + "Partita IVA     : " + wContribuente_LB_PI_SW + a_capo);
        }

        // Defaults to "---" when COD_ATT is blank, so the activity line never shows an empty code;
        // otherwise the trimmed code is used.
        String wContribuente_LB_ATT = "---";
        String wContribuente_LB_ATT_SW = DR.getDato("COD_ATT");
        if (!wContribuente_LB_ATT_SW.trim().equals("")) {
           wContribuente_LB_ATT = wContribuente_LB_ATT_SW.trim();
        }
        // Only "IVC" records show the activity code, so a record with "IVA" at 27..29 skips this
        // line.
        if (sorgente.substring(27,30).equals("IVC"))
           sb.append(wSpazi + "Codice attivita': " + wContribuente_LB_ATT + a_capo);

        sb.append(wRiga);

        // For "IVC" the EREDE vector must hold at least three elements. Other record types skip
        // the whole block along with its rule.
        if (sorgente.substring(27,30).equals("IVC")) {
           Vector wVetCopia = new Vector();
           wVetCopia = DR.getDatoVettore("EREDE");
           sb.append(wTitoloSez4 + (String)wVetCopia.elementAt(0) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(1) + a_capo);
           sb.append(wSpazi + (String)wVetCopia.elementAt(2) + a_capo);
           sb.append(wRiga);
        }

        Vector wVetCopia = new Vector();
        wVetCopia = DR.getDatoVettore("PRESENTAZIONE");
        sb.append(XS + wTitoloSez6 + (String)wVetCopia.elementAt(0) + a_capo);
        sb.append(wTitoloSez7 + (String)wVetCopia.elementAt(1) + a_capo);
        for (int i=2; i<wVetCopia.size(); i++)
           sb.append(wSpazi + (String)wVetCopia.elementAt(i) + a_capo);
        sb.append(wRiga);

        // TIPO_DICH is fetched before the tax-year line but used after it, and it needs at least
        // three elements.
        Vector wVetTD = DR.getDatoVettore("TIPO_DICH");

        sb.append(XS + wTitoloSez8 + DR.getDato("PERIMP"));
        // The line holding a single space puts a visually blank line between the tax year and the
        // declaration type.
        sb.append(a_capo + " " + a_capo);

        sb.append(XS + wTitoloSez9 + (String)wVetTD.elementAt(0) + a_capo);
        sb.append(wSpazi + (String)wVetTD.elementAt(1) + a_capo);
        sb.append(wSpazi + (String)wVetTD.elementAt(2) + a_capo);
        sb.append(wRiga);

        if (tipoChiamata.equals("E")) {
            if (sorgente.substring(17,18).equals("R")) {
               sb.append(XS + getRigaFinale(DATO));
            }
        }

        sb.append(a_capo + XS);
        return sb.toString();
    }


/**
 * Builds the text of the IVD and tax communication receipts from the
 * receipt data.
 */

	
	
	/**
	 * Reads the keys EREDE, TIPO_COM_IVD, PERIODO_IVD, FIRMA_IVD and PRESENTAZIONE, plus
	 * CONTR_PIVA for the optional VAT line. vRecord is used only for the header, the common
	 * section and the final-row check.
	 */
	public String getTestoComunicazioneIVD(String vRecord)	{
		String ret = "";
		StringBuffer outStr = new StringBuffer();
		
		// Variabili per attributi del testo (per 'È' o per HTML)
		String stringaColore = "~2";
		String stringaColoreDefault = "~1";
		String stringaArgomento = "~S";
		String acapo = "\n";
		
		// In HTML mode stringaArgomento becomes empty, so the section markers placed before the
		// header, the presentation block and the final row vanish.
		if (tipoChiamata.equals("I")) {
			stringaColore = "<strong>";
			stringaColoreDefault = "</strong>";
			stringaArgomento = "";
			acapo = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------\n";
		// Each label text is 28 characters wide, for example "RAPPRESENTANTE" plus 14 spaces, and
		// this padding matches that width so that continuation lines line up under the value
		// column.
		String Spaziatura = "                            ";
		String Etichetta_rappresentato = stringaColore + "RAPPRESENTANTE              " + stringaColoreDefault;
		String Etichetta_tipocomiva = stringaColore + "TIPO DI COMUNICAZIONE       " + stringaColoreDefault;
		String Etichetta_presimpegno = stringaColore + "IMPEGNO ALLA PRESENTAZIONE  " + stringaColoreDefault;
		String Etichetta_presentazione = stringaColore + "TELEMATICA                  " + stringaColoreDefault;
		String Etichetta_firmaiva = stringaColore + "FIRMA DELLA COMUNICAZIONE   " + stringaColoreDefault;
		String Etichetta_periodoiva = stringaColore + "PERIODO DI RIFERIMENTO      " + stringaColoreDefault;
		String vritorno = "";
		
		// Record del dettaglio
		String record = vRecord;
		
		// Testata: presente solo se la chiamata NON viene da Internet
		if (tipoChiamata.equals("E")) {
			vritorno = stringaArgomento + getTestata(record);
			outStr.append(vritorno);
		}
		
		// Scrivo la parte comune alla comunicazione di tassazione e alla comunicazione IVD
		outStr.append(getSezione1(record));
		// Vai a capo
		outStr.append(acapo);
		
		// Partita IVA
		String vPartitaIVA = DR.getDato("CONTR_PIVA");
		
		// Scrivi parita' Iva (se presente)
		if (!vPartitaIVA.trim().equals(""))
			outStr.append(Spaziatura+"Partita IVA     : "+ vPartitaIVA + acapo);
		
		// aggiungo la linea
		outStr.append(linea);
		
		// RAPPRESENTANTE ###########
		Vector vDatoVettore = new Vector();
		// Exactly three entries are printed: the first on the label line and the next two on
		// padded lines. Any further entries are ignored, and fewer than three throws.
		vDatoVettore = DR.getDatoVettore("EREDE");
		
		outStr.append(Etichetta_rappresentato + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Spaziatura + (String)vDatoVettore.elementAt(1) + acapo);
		outStr.append(Spaziatura + (String)vDatoVettore.elementAt(2) + acapo);
		
		outStr.append(linea);
		
		// TIPO DI COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere
		vDatoVettore = DR.getDatoVettore("TIPO_COM_IVD");
		
		// An empty vector throws here. Otherwise element 0 shares the label line and every later
		// element gets its own padded line.
		outStr.append(Etichetta_tipocomiva + (String)vDatoVettore.elementAt(0) + acapo);
		// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
		for (int i = 1 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// PERIODO DI RIFERIMENTO ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere  
		vDatoVettore = DR.getDatoVettore("PERIODO_IVD");
		
		// Only the first period entry is printed, and extra elements are dropped.
		outStr.append(Etichetta_periodoiva + (String)vDatoVettore.elementAt(0) + acapo);
		
		outStr.append(linea);
		
		// FIRMA DELLA COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere  
		vDatoVettore = DR.getDatoVettore("FIRMA_IVD");
		
		// As with the period, only element 0 of the signature vector appears.
		outStr.append(Etichetta_firmaiva + (String)vDatoVettore.elementAt(0) + acapo);
		
		outStr.append(linea);
		
		// IMPEGNO ALLA PRESENTAZIONE E DATI PRESENTATORE ###########
		vDatoVettore = new Vector();
		// Dati da mettere
		vDatoVettore = DR.getDatoVettore("PRESENTAZIONE");
		
		// Element 0 goes after the commitment label and element 1 after TELEMATICA, so the vector
		// needs at least two entries. Elements from index 2 onward follow as padded lines.
		outStr.append(stringaArgomento + Etichetta_presimpegno + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_presentazione + (String)vDatoVettore.elementAt(1) + acapo);
		for (int i = 2 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// Riga finale: solo per chiamate Entratel con record di tipo 'R'
		if (tipoChiamata.equals("E") && ( record.substring(17,18).equals("R") ) )    {
			// The call type is checked first, so the substring runs only for "E" calls. For those
			// the record must be at least 18 characters long, or substring throws
			// StringIndexOutOfBoundsException.
			vritorno = stringaArgomento + getRigaFinale(record);
			outStr.append(vritorno);
		}
		
		// The text closes with one more line break and the section marker. In "I" mode that is
		// just "<br>".
		outStr.append(acapo + stringaArgomento); 
		
		return outStr.toString();
	}
	
	
	
	
	
	
	/**
	 * Follows the same sequence as the IVD receipt, with these differences: no VAT line, the three
	 * representative entries each get their own label, TIPO_COM is read instead of TIPO_COM_IVD,
	 * and there is an optional transparency block. There is no period or signature block.
	 */
	public String getTestoComunicazioneTassazione(String vRecord)	{
		String ret = "";
		StringBuffer outStr = new StringBuffer();
		
		// Variabili per attributi del testo (per 'È' o per HTML)
		String stringaColore = "~2";
		String stringaColoreDefault = "~1";
		String stringaArgomento = "~S";
		String acapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			stringaColore = "<strong>";
			stringaColoreDefault = "</strong>";
			stringaArgomento = "";
			acapo = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------\n";
		String Spaziatura = "                            ";
		String Etichetta_num_protocollo = stringaColore + "COMUNICAZIONE PROTOCOLLO N. " + stringaColoreDefault;
		String Etichetta_scarta_protocollo = stringaColore + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + stringaColoreDefault;
		String Etichetta_quadro_COMSO = stringaColore + "DATI DELLA SOCIETA'         " + stringaColoreDefault;
		Etichetta_quadro_COMSO = stringaColore + "O ENTE CONSOLIDANTE         " + stringaColoreDefault;
		// These three labels pair one by one with the three EREDE entries printed below, so all
		// three lines start with a label instead of padding.
		String Etichetta_rappresentato = stringaColore + "DATI DEL RAPPRESENTANTE     " + stringaColoreDefault;
		String Etichetta_rappresentato_firmatario = stringaColore + "FIRMATARIO DELLA            " + stringaColoreDefault;
		String Etichetta_rappresentato_comunicazione = stringaColore + "COMUNICAZIONE               " + stringaColoreDefault;
		String Etichetta_tipocom = stringaColore + "TIPO DI COMUNICAZIONE       " + stringaColoreDefault;
		String Etichetta_presimpegno = stringaColore + "IMPEGNO ALLA PRESENTAZIONE  " + stringaColoreDefault;
		String Etichetta_presentazione = stringaColore + "TELEMATICA                  " + stringaColoreDefault;
		String Etichetta_regime_trasparenza = stringaColore + "REGIME DI TRASPARENZA       " + stringaColoreDefault;
		String vritorno = "";
		
		// Record del dettaglio
		String record = vRecord;

		// Testata: presente solo se la chiamata NON viene da Internet
		if (tipoChiamata.equals("E")) {
			vritorno = stringaArgomento + getTestata(record);
			outStr.append(vritorno);
		}
		
		// Scrivo la parte comune alla comunicazione di tassazione e alla comunicazione IVD
		outStr.append(getSezione1(record));

		// Vai a capo
		outStr.append(acapo);
		
		// aggiungo la linea
		outStr.append(linea);
		
		// RAPPRESENTANTE ###########
		Vector vDatoVettore = new Vector();
		vDatoVettore = DR.getDatoVettore("EREDE");
		
		// As in the IVD receipt, EREDE must supply at least three entries.
		outStr.append(Etichetta_rappresentato + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_rappresentato_firmatario + (String)vDatoVettore.elementAt(1) + acapo);
		outStr.append(Etichetta_rappresentato_comunicazione + (String)vDatoVettore.elementAt(2) + acapo);
		
		outStr.append(linea);
		
		// TIPO DI COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere
		vDatoVettore = DR.getDatoVettore("TIPO_COM");
		
		outStr.append(Etichetta_tipocom + (String)vDatoVettore.elementAt(0) + acapo);
		// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
		for (int i = 1 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);

		// REGIME DI TRASPARENZA ###########
		if (vRecord.substring(27,30).toUpperCase().startsWith("CTR")) {
			// The block appears only when characters 27 to 29 of the record read "CTR" in any
			// case, so "ctr" there also qualifies. This check runs for every call type, so the
			// record must be at least 30 characters long or substring throws.
			vDatoVettore = new Vector();
			vDatoVettore = DR.getDatoVettore("TRASPARENZA");
			
			outStr.append(Etichetta_regime_trasparenza + (String)vDatoVettore.elementAt(0) + acapo);
			// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
			for (int i = 1 ; i < vDatoVettore.size() ; i++)
				outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
			
			outStr.append(linea);
		}
		
		// IMPEGNO ALLA PRESENTAZIONE E DATI PRESENTATORE ###########
		vDatoVettore = new Vector();
		// Dati da mettere
		vDatoVettore = DR.getDatoVettore("PRESENTAZIONE");
		
		// The presentation block is identical to the IVD receipt and needs at least two
		// PRESENTAZIONE entries.
		outStr.append(stringaArgomento + Etichetta_presimpegno + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_presentazione + (String)vDatoVettore.elementAt(1) + acapo);
		for (int i = 2 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// Riga finale: solo per chiamate Entratel con record di tipo 'R'
		if (tipoChiamata.equals("E") && ( record.substring(17,18).equals("R") ) )    {
			// Same final-row rule as the IVD receipt: only "E" calls whose record has 'R' at index
			// 17.
			vritorno = stringaArgomento + getRigaFinale(record);
			outStr.append(vritorno);
		}
		
		outStr.append(acapo + stringaArgomento); 
		
		return outStr.toString();
	}
	


/**
 * Holds one receipt's working state: TestoRiga is replaced on every getTestoInternet call, so two
 * calls running on one instance at the same time would share it.
 */


    /**
     * Besides picking the markers in both methods, the value is also handed to DR before any value
     * is read.
     */

    /**
     * recordRQ must be at least 32 characters long, or substring(27, 32) throws; a 730 record
     * needs 550 and an IVA record 93. Returns the body followed by the collected rows, or "" when
     * DATI_CONT is empty for codes that need it.
     */
    public String getTestoInternet(String recordRP, String recordRQ)
    {

        // Assigns a static field, so the value 4 is seen by every other user of BaseTelem in the
        // same class loader, not just this receipt.
        BaseTelem.currentSystem = 4;
        String Testo = "", TestoInterno = "", riscontro = "", prefisso = "";

        // Fixed at 1, so the block after the dispatch always runs; it only copies Testo through
        // Testo2 and leaves it unchanged.
        int attivo = 1; //1-ATTIVO, 0-DISATTIVO

        StringBuffer Testo2 = new StringBuffer();

        TestoRiga = new StringBuffer();   //questi sono i paragrafi che vengono inviati in basso

        int rientro = 2;
        // With the default "E", s1 and s2 wrap titles, s3 prefixes sections and s4 breaks lines;
        // "I" swaps in strong and br tags, and "P" keeps only the newline.
        String s1 = "~2", s2 = "~1", s3 = "~S", s4 = "\n";

        if (tipoChiamata.equals("I"))
        {
            s1 = "<strong>";
            s2 = "</strong>";
            s3 = "";
            s4 = "<br>";
        }

        if (tipoChiamata.equals("P"))
        {
            s1 = "";
            s2 = "";
            s3 = "";
            s4 = "\n";
        }

        // Both records and the call type must reach DR before the first getDato read below.
        DR.setRecordP(recordRP);
        DR.setRecordR_Q(recordRQ);
        DR.setTipoChiamata(tipoChiamata);  //invio tipochiamata al dto

        String Resp_CF = DR.getDato("RESP_CF");

        // The chain of ifs that follows compares the upper-cased code at positions 27 to 29 with
        // each prefix. A later match would overwrite Testo, and when no prefix matches Testo stays
        // "", so only the collected rows come out.
        setTestataGenerale(recordRQ);

        //parte generale
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77"))
        {
            Testo = getTesto770(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))
        {
            Testo = getTestoIva(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC"))
        {
            Testo = getTestoComunicazioneIva(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U"))
        {
            // Any code starting with U lands here, for example both UNI and UNR.
            Testo = getTestoUNI(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
        {
            Testo = getTestoComunicazioneConcordato(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN"))
        {
            Testo = getTestoComunicazioneTassazione(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
        {
            // CTR shares the generator used for CCN.
            Testo = getTestoComunicazioneTassazione(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("INP"))
        {
            // INP is the only code whose generator also gets recordRP.
            Testo = getTestoComunicazioneINPDAP(recordRP, recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
        {
            Testo = getTestoComunicazioneIVD(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM"))
        {
            Testo = getTestoCNM(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("73"))
        {
            // Only the 730 generator uses the RESP_CF value read before the dispatch.
            Testo = getTesto730(recordRQ, Resp_CF);
        }

        if (attivo == 1)
        {
            Testo2.append(Testo);
            Testo = Testo2.toString();
        }

        // Wrapped in s4 on both sides, so each rule stands on its own line in every mode.
        String Linea = s4 + "--------------------------------------------------------------------------------------" + s4;
        // Titles are padded with leading spaces and followed by an empty line made of s4, a space
        // and s4.
        String Titolo_Contabili = s1 + "                             DATI CONTABILI PRINCIPALI" + s2 + s4 + " " + s4;
        String Titolo_Principali = s1 + "                                 DATI PRINCIPALI" + s2 + s4 + " " + s4;
        String Titolo_Segnalazioni = s1 + "                                      SEGNALAZIONI" + s2 + s4 + " " + s4;
        String Titolo_Irregolarita = s1 + "                                       IRREGOLARITA'" + s2 + s4 + " " + s4;

        String Titolo_Note = s1 + "                                       NOTE TECNICHE" + s2 + s4 + s4;

        String Titolo_Ricevuta = s4 + s1 + "RICEVUTA DI PRESENTAZIONE   " + s2;

        // substring(27, 32) with a three-letter prefix tests the same characters as substring(27,
        // 30). The INP, CAP, CCN, CTR and IVD group skips the whole principal-data block; the
        // empty branch exists only for that.
        if (recordRQ.substring(27, 32).startsWith("INP") || recordRQ.substring(27, 32).startsWith("CAP") ||
                recordRQ.substring(27, 32).startsWith("CCN") || recordRQ.substring(27, 32).startsWith("CTR") || recordRQ.substring(27, 32).startsWith("IVD"))
        {
        }
        else
        {
            // Codes starting with 77 get the title DATI PRINCIPALI; every other code gets DATI
            // CONTABILI PRINCIPALI.
            if (recordRQ.substring(27, 30).startsWith("77"))
            {
                addRiga(Titolo_Principali, rientro);
            }
            else
            {
                addRiga(Titolo_Contabili, rientro);
            }

            String Testo2_ = "";
            String Anno = "", Cod_Att = "";

            // EL, DEF and DEP show no tax year; for the others a blank PERIMP adds neither the
            // year nor the empty line after it.
            if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP"))
            {
                Anno = DR.getDato("PERIMP");

                if (!Anno.equals(""))
                {

                    // Only IVC puts a label before the year; other codes print the PERIMP value as
                    // it is.
                    if (recordRQ.substring(27, 30).equals("IVC"))
                    {

                        addRiga("Anno di imposta   : " + Anno, rientro);

                    }
                    else
                    {

                        addRiga(Anno, rientro);

                    }

                    addRiga(s4 + " " + s4, rientro);

                }

            }

            if (recordRQ.substring(27, 30).equals("IVC"))
            {

                Cod_Att = DR.getDato("COD_ATT");

                // A blank activity code is shown as "---" so the label never ends empty.
                if (Cod_Att.trim().equals("")) Cod_Att = "---";
                else Cod_Att = Cod_Att.trim();

                addRiga(s4 + "Codice attivita'  : " + Cod_Att, rientro);

            }

            // Here DEF and DEP are matched exactly, and only those two skip the sector-study and
            // parameter lines.
            if (!recordRQ.substring(27, 30).equals("DEF") && !recordRQ.substring(27, 30).equals("DEP"))
            {

                String Studi = "";
                String Testo22_ = "";

                Testo22_ = DR.getDato("STUDISETTORE");

                if (!Testo22_.equals(""))
                {
                    addRiga(s4 + "Studi di settore  : " + Testo22_, rientro);
                }

                Testo22_ = "";

                Testo22_ = DR.getDato("PARAMETRI");

                if (!Testo22_.equals(""))
                {
                    addRiga(s4 + "Parametri         : " + Testo22_, rientro);
                }

                // The closing s4 is added even when both values are empty.
                addRiga(s4, rientro);

            }

        }

        //controllo sui quadri da visualizzare

        String Testo2_ = "";
        // Holds the part of the form list shown as the taxpayer's own; it differs from QuadriC
        // only for joint 730 returns.
        String QuadriCVO = "";
        Vector v_quadri = new Vector();

        // Same excluded group as above; those codes get no form list.
        if (!recordRQ.substring(27, 32).startsWith("INP") && !recordRQ.substring(27, 32).startsWith("CAP") &&
                !recordRQ.substring(27, 32).startsWith("CCN") && !recordRQ.substring(27, 32).startsWith("CTR") && !recordRQ.substring(27, 32).startsWith("IVD"))
        {

            // Example: UNI starts with U, so the flag turns false; UNR also starts with U but is
            // set back to true; IVC is false.
            boolean quadri_flag = true;
            if (recordRQ.substring(27, 30).startsWith("IVC"))
            {
                quadri_flag = false;
            }

            if (recordRQ.substring(27, 30).startsWith("U"))
            {
                quadri_flag = false;
            }

            if (recordRQ.substring(27, 30).startsWith("UNR"))
            {
                quadri_flag = true;
            }

            if (quadri_flag)
            {

                String QuadriC = "", QuadriConiuge = "";
                QuadriC = DR.getDato("QUADRI_C");

                // For IVA with "1" at position 92, "VO " is appended, so "VA VE " becomes "VA VE
                // VO ".
                if (recordRQ.substring(27, 30).equals("IVA") && (recordRQ.substring(92, 93).equals("1")))
                {
                    QuadriC = QuadriC + "VO ";
                }

                QuadriCVO = QuadriC;

                // i quadri del coniuge seguono l'ultimo "$"
                if (recordRQ.substring(27, 30).equals("730") && (recordRQ.substring(549, 550).equals("1")) && !QuadriC.equals(""))
                {

                    // The spouse's forms follow the last "$": "A B$C D" gives "A B" for the
                    // taxpayer and "C D" for the spouse; with no "$" the spouse gets nothing.
                    if (QuadriC.lastIndexOf("$") != -1)
                    {
                        QuadriCVO = QuadriC.substring(0, QuadriC.lastIndexOf("$"));
                        QuadriConiuge = QuadriC.substring(QuadriC.lastIndexOf("$") + 1);
                    }
                    else
                    {
                        QuadriConiuge = "";
                    }

                }

                // The same vector is reused later for the declared forms, so it is emptied before
                // each fill.
                v_quadri.removeAllElements();

                if (!QuadriC.equals(""))
                {
                    // Over 64 trimmed characters, the vector returned by contaCaratteri replaces
                    // the list; otherwise it holds the single QuadriCVO entry.
                    if (QuadriCVO.trim().length() > 64)
                    {
                        v_quadri = contaCaratteri(QuadriCVO.trim(), 64);
                    }
                    else
                    {
                        v_quadri.addElement(QuadriCVO);
                    }

                }
                else
                {

                    // 77S gets no placeholder, so the vector stays empty and the size check below
                    // prints no forms line for it.
                    if (!recordRQ.substring(27, 30).equals("77S"))
                    {
                        v_quadri.addElement("non esistono quadri compilati");
                    }

                }

                // A joint 730, with "1" at position 549, always prints two lines; the taxpayer's
                // line uses only the first vector entry.
                if (recordRQ.substring(27, 30).equals("730") && (recordRQ.substring(549, 550).equals("1")))
                {

                    addRiga("Quadri compilati dal contribuente : " + v_quadri.elementAt(0).toString() + s4, rientro);

                    for (int k = 1; k < v_quadri.size(); k++)
                    {
                        addRiga("                                    " + v_quadri.elementAt(k).toString() + s4, rientro);
                    }

                    if (QuadriConiuge.equals(""))
                    {
                        addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + s4, rientro);
                    }
                    else
                    {
                        addRiga("Quadri compilati dal coniuge      : " + QuadriConiuge + s4, rientro);
                    }

                }
                else
                {

                    if (v_quadri.size() > 0)
                    {
                        // The first entry gets the label and later entries are indented by 20
                        // spaces, the label's width, so they line up under it.
                        for (int k = 0; k < v_quadri.size(); k++)
                        {
                            if (k == 0)
                            {
                                addRiga("Quadri compilati  : " + v_quadri.elementAt(k).toString() + s4, rientro);
                            }
                            else
                            {
                                addRiga("                    " + v_quadri.elementAt(k).toString() + s4, rientro);
                            }
                        }

                    }

                }

            }
        }

        // Declared forms follow the same rules: entries wrap over 64 characters and a placeholder
        // is used when the list is empty.
        if (recordRQ.substring(27, 30).equals("IVA"))
        {

            String QuadriD = "";

            QuadriD = DR.getDato("QUADRI_D");

            v_quadri.removeAllElements();

            if (!QuadriD.equals(""))
            {
                if (QuadriD.trim().length() > 64)
                {
                    v_quadri = contaCaratteri(QuadriD.trim(), 64);
                }
                else
                {
                    v_quadri.addElement(QuadriD);
                }

            }
            else
            {

                v_quadri.addElement("non esistono quadri dichiarati");

            }

            for (int k = 0; k < v_quadri.size(); k++)
            {
                if (k == 0)
                {
                    addRiga("Quadri dichiarati : " + v_quadri.elementAt(k).toString() + s4, rientro);
                }
                else
                {
                    addRiga("                    " + v_quadri.elementAt(k).toString() + s4, rientro);
                }
            }

        }

        // Same excluded group again; only other codes get the totals block and its closing rule.
        if (recordRQ.substring(27, 32).startsWith("INP") || recordRQ.substring(27, 32).startsWith("CAP") ||
                recordRQ.substring(27, 32).startsWith("CCN") || recordRQ.substring(27, 32).startsWith("CTR") || recordRQ.substring(27, 32).startsWith("IVD"))
        {

        }
        else
        {

            Vector vDATI7 = new Vector();

            // DEF and DEP list the condono totals, each entry after the first starting on a new
            // line.
            if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ.substring(27, 30).startsWith("DEP"))
            {

                vDATI7 = DR.getDatoVettore("DATI_CONT_CONDONO");

                if (vDATI7.size() != 0)
                {
                    for (int k = 0; k < vDATI7.size(); k++)
                    {
                        if (k == 0)
                        {
                            addRiga((String) vDATI7.elementAt(k), rientro);
                        }
                        else
                        {
                            addRiga(s4 + (String) vDATI7.elementAt(k), rientro);
                        }
                    }

                }

            }

            if (!recordRQ.substring(27, 30).startsWith("77") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP"))
            {

                vDATI7 = DR.getDatoVettore("DATI_CONT");

                // An empty DATI_CONT ends the whole method with "", dropping the body and the rows
                // already added; 77, DEF and DEP are spared this check.
                if (vDATI7.size() == 0) {
                    return "";
                } else {

                    for (int k = 0; k < vDATI7.size(); k++) {
                        if (k == 0) {
                            addRiga((String) vDATI7.elementAt(k), rientro);
                        } else {
                            addRiga(s4 + (String) vDATI7.elementAt(k), rientro);
                        }
                    }

                }
            }

            // Closes the totals block for every code outside the excluded group.
            addRiga(Linea, rientro);

        }

        //prendere il vettore delle irregolarita'

        Vector VLog2_ = new Vector();

        VLog2_ = DR.getDatoVettore("IRREG");

        // The section appears only when there is at least one irregularity; each entry ends with
        // s4 and the closing rule is added without an indent argument.
        if (VLog2_.size() > 0)
        {
            addRiga(s3 + Titolo_Irregolarita, rientro);

            for (int k = 0; k < VLog2_.size(); k++)
            {
                addRiga((String) VLog2_.elementAt(k) + s4, rientro);
            }

            addRiga(Linea);

        }

        Vector VLog = new Vector();

        VLog = DR.getDatoVettore("SEGNAL");

        Testo2_ = "";
        String segnalazioni = "", scarto = "";

        // Notices are joined with s4 between them, with no separator before the first.
        if (VLog.size() != 0)
        {

            for (int k = 0; k < VLog.size(); k++)
            {

                if (k == 0)
                {
                    Testo2_ = Testo2_ + (String) VLog.elementAt(k);
                }
                else
                {
                    Testo2_ = Testo2_ + s4 + (String) VLog.elementAt(k);
                }

            }

        }

        // prefisso starts empty and the inner checks repeat the outer one, so here it always
        // becomes s4 followed by s3.
        if (!Testo2_.trim().equals(""))
        {
            addRiga(s3 + Titolo_Segnalazioni, rientro);

            if (!Testo2_.trim().equals(""))
            {
                prefisso = prefisso + s4;
            }

            prefisso = prefisso + ((!Testo2_.trim().equals("")) ? s3 : "");

            addRiga(prefisso + Testo2_, rientro);
            addRiga(Linea);

        }

        //prendo il centro servizi

        Testo2_ = DR.getDato("CENTRO_SERVIZIO");

        // The service-centre and bank lines appear only when not blank, each wrapped in s4.
        if (!Testo2_.trim().equals(""))
        {

            addRiga(s4 + Testo2_ + s4, rientro);

        }

        Testo2_ = DR.getDato("DATI_BANCA");

        if (!Testo2_.trim().equals(""))
        {

            addRiga(s4 + Testo2_ + s4, rientro);

        }

        // The labels are padded to one width; riscontro_dich is shared by both pairs below.
        String riscontro_dich = s1 + "CODICE DI RISCONTRO DELLA   " + s2;
        String riscontro_rich = s1 + "DICHIARAZIONE               " + s2;
        String riscontro_ricevuta = s1 + "RICEVUTA                    " + s2;

        Vector v_riscontro = new Vector();

        // Only in HTML mode; each vector is read at indexes 0 and 1, and a blank first entry skips
        // its pair.
        if (tipoChiamata.equals("I"))
        {
            v_riscontro = DR.getDatoVettore("RISCONTRO_DICH");

            if (!((String) v_riscontro.elementAt(0)).trim().equals(""))
            {

                addRiga(riscontro_dich + (String) v_riscontro.elementAt(0) + s4, rientro);
                addRiga(riscontro_rich + (String) v_riscontro.elementAt(1) + s4, rientro);
                addRiga(Linea);

            }

            v_riscontro = DR.getDatoVettore("RISCONTRO_RIC");

            if (!((String) v_riscontro.elementAt(0)).trim().equals(""))
            {

                addRiga(riscontro_dich + (String) v_riscontro.elementAt(0) + s4, rientro);
                addRiga(riscontro_ricevuta + (String) v_riscontro.elementAt(1) + s4, rientro);
                addRiga(Linea);

            }

        }

        String Data = "";

        Data = DR.getDato("NOTE_DATA_RICEV");

        // Position 17 equal to "Q" gives the rejection wording; any other value gives the receipt
        // wording, both dated with NOTE_DATA_RICEV.
        if (recordRQ.substring(17, 18).equals("Q"))
        {

            addRiga(s4 + "Comunicazione di scarto prodotta il " + Data);

        }
        else
        {

            addRiga(s4 + "Comunicazione di avvenuto ricevimento prodotta il " + Data);
        }

        // HASH_RICEVUTA is read only for "R" records longer than 2000 characters, and is added to
        // riscontro only when not empty.
        if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000)
        {
            String hash = DR.getDato("HASH_RICEVUTA");
            if (!hash.equals(""))
            {

                riscontro = riscontro + s4 + s4 + "Codice di riscontro della ricevuta: " + hash;
                addRiga(riscontro, rientro);

            }
        }

        // The body comes first and the collected rows follow it.
        Testo += TestoRiga.toString();

        return Testo;

    }

    /**
     * Concatenates headed sections, each closed by Linea; recordRQ needs at least 30 characters,
     * and EREDE must hold six entries for IVA, FIRMA and TIPO_DICH two each, and PRESENTAZIONE or
     * PRESENTAZIONE_UNI at least two.
     */
    public String getTestoIva(String recordRQ)
    {

        String Testo = "", TestoInterno = "";

        // Only "I" replaces the default markers here; any other value, "P" included, keeps the "~"
        // markers.
        String s1 = "~2", s2 = "~1", s3 = "~S", s4 = "\n";

        if (tipoChiamata.equals("I"))
        {
            s1 = "<strong>";
            s2 = "</strong>";
            s3 = "";
            s4 = "<br>";
        }

        // Ends with a fixed "\n" in every mode, unlike the rule built with s4 in getTestoInternet.
        String Linea = "--------------------------------------------------------------------------------------\n";

        // As wide as the padded titles, so continuation lines line up under the title text.
        String indent_ = "                            ";

        String Titolo_prot1 = s1 + "DICHIARAZIONE PROTOCOLLO N. " + s2;
        String Titolo_prot2 = s1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + s2;

        String Titolo_dichiarante = s1 + "DATI DEL CONTRIBUENTE       " + s2;
        String Titolo_dichiarante1 = s1 + "DICHIARANTE DIVERSO DAL     " + s2;
        String Titolo_dichiarante2 = s1 + "CONTRIBUENTE                " + s2;
        String Titolo_dichiarante3 = s1 + "rappresentante,             " + s2;
        String Titolo_dichiarante4 = s1 + "curatore fallimentare,      " + s2;
        String Titolo_dichiarante5 = s1 + "erede, etc.                 " + s2;

        String Titolo_firma = s1 + "FIRMA DELLA DICHIARAZIONE   " + s2;
        String Titolo_impegno = s1 + "IMPEGNO ALLA PRESENTAZIONE  " + s2;
        String Titolo_telematica = s1 + "TELEMATICA                  " + s2;

        String Titolo_quadri = s1 + "QUADRI COMPILATI            " + s2;
        String Titolo_quadri2 = s1 + "(indicati sul quadro VL)    " + s2;

        String Titolo_per_imposta = s1 + "PERIODO DI IMPOSTA          " + s2;
        String Titolo_tipo = s1 + "TIPO DI DICHIARAZIONE       " + s2;

        String recordQ = recordRQ;

        // Only "E" output starts with the heading from getTestata, prefixed by s3.
        if (tipoChiamata.equals("E"))
        {
            Testo = s3 + getTestata(recordQ);
        }

        Testo = Testo + getSezione1(recordQ);
        Testo = Testo + s4;

        String Piva = "";
        Piva = DR.getDato("CONTR_PIVA");

        // The VAT number line is written only when the value is not blank.
        if (!Piva.trim().equals(""))
        {
            Testo = Testo + indent_ + "Partita IVA     : " + Piva + s4;
        }

        Testo = Testo + Linea;

        Vector IndiceVector = new Vector();

        // The first five EREDE entries follow five title lines that form one label; the sixth sits
        // on an indented line under them.
        if (recordQ.substring(27, 30).equals("IVA"))
        {

            IndiceVector = DR.getDatoVettore("EREDE");

            Testo = Testo + Titolo_dichiarante1 + (String) IndiceVector.elementAt(0) + s4;
            Testo = Testo + Titolo_dichiarante2 + (String) IndiceVector.elementAt(1) + s4;
            Testo = Testo + Titolo_dichiarante3 + (String) IndiceVector.elementAt(2) + s4;
            Testo = Testo + Titolo_dichiarante4 + (String) IndiceVector.elementAt(3) + s4;
            Testo = Testo + Titolo_dichiarante5 + (String) IndiceVector.elementAt(4) + s4;
            Testo = Testo + indent_ + (String) IndiceVector.elementAt(5) + s4;
            Testo = Testo + Linea;

        }

        // Signature data: entry 0 goes beside the title and entry 1 on an indented line below it.
        IndiceVector = DR.getDatoVettore("FIRMA");

        Testo = Testo + Titolo_firma + (String) IndiceVector.elementAt(0) + s4;
        Testo = Testo + indent_ + (String) IndiceVector.elementAt(1) + s4;
        Testo = Testo + Linea;

        if (recordQ.substring(27, 30).equals("IVA"))
        {    //vengono inviate le dicitura dell'UNI
            IndiceVector = DR.getDatoVettore("PRESENTAZIONE_UNI");
        }
        else
        {
            IndiceVector = DR.getDatoVettore("PRESENTAZIONE");
        }

        // Entries 0 and 1 go beside the two title lines; the loop prints any further entries from
        // index 2 onward, each indented.
        Testo = Testo + s3 + Titolo_impegno + (String) IndiceVector.elementAt(0) + s4;

        Testo = Testo + Titolo_telematica + (String) IndiceVector.elementAt(1) + s4;

        for (int k = 2; k < IndiceVector.size(); k++)
        {
            Testo = Testo + indent_ + (String) IndiceVector.elementAt(k) + s4;
        }

        Testo = Testo + Linea;

        Testo = Testo + s3 + getVisto(recordQ);

        Testo = Testo + Linea;

        // The tax certification section is added only for IVA.
        if (recordQ.substring(27, 30).equals("IVA"))
        {

            Testo = Testo + s3 + getCertifTributaria(recordQ);
            Testo = Testo + Linea;

        }

        IndiceVector = DR.getDatoVettore("TIPO_DICH");

        Testo = Testo + s3 + Titolo_tipo + (String) IndiceVector.elementAt(0) + s4;
        Testo = Testo + indent_ + (String) IndiceVector.elementAt(1) + s4;

        Testo = Testo + Linea;

        // The final line is added only for "E" output of records with "R" at position 17.
        if (tipoChiamata.equals("E"))
        {
            if (recordQ.substring(17, 18).equals("R"))
            {

                Testo = Testo + s3 + getRigaFinale(recordQ);

            }

        }

        // Every body ends with s4 then s3, before the caller adds its own rows.
        Testo = Testo + s4 + s3;

        return Testo;

    }


/**
 * TestoRiga, ctrRighe and DR are per instance and reused on each call, while the two pagination
 * vectors are static.
 */



	/**
	 * tipoStampa is unboxed into stampa, so null throws NullPointerException; 1 returns
	 * unpaginated text, 3 paginates for PDF, and any other value paginates as plain text.
	 */
	public String getTestoParte1(String recordP, String recordR_Q, ContatoriRicevute contatori, Integer tipoStampa) {

    	BaseTelem.currentSystem = 4;

	    String strTextIrreg = "";
	    String strAusiliaria = "";

	    StringBuffer textBuffer = new StringBuffer(); 	// testo della comunicazione

	    TestoRiga = new StringBuffer(); // buffer finale righe di dettaglio, dopo @#

	    int stampa = tipoStampa;

	    ctrRighe = 0;

	    // Every call counts as selected, including those later rejected for version or ERRORE;
	    // only paths that reach the end are counted as printed.
	    contatori.increaseRicevuteSelezionate();

	    int ricevutaErrata = 0;

	    int iret;

		// controlla numero di versione
		iret = controllaVersione(recordP);

		// A -9 from the version check rejects the record before any text is built, so the caller
		// gets the still-empty string and the record is counted as wrong.
		if (iret == -9){
			 contatori.increaseRicevuteErrate();
		     return strTextIrreg;
		} // fine controllo versione


		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		// DR needs both records and the call type before any getDato or getDatoVettore query
		// below.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		iret = 0;

		int ctrSubHeaderFrontespizio = 0;
		int ctrSubHeader = 0;
		boolean appHeaderFrontespizio = true;
		boolean appHeader = true;

		// The tax code sits at positions 38 to 53 and the name at 246 to 305; with a 16-character
		// code the name is a 24-character surname field followed by the given name, so AAA padded
		// to 24 and then BBB becomes "AAA BBB".
		if(!denominazione.equals("")){
			if(codF.trim().length() == 16){
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}


		controllaStringa(denominazione);

		setTestataGenerale (recordR_Q);

		// imposta il testo in base al tipo di comunicazione
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			strTextIrreg = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")
			||
			recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			strTextIrreg = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
			strTextIrreg = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			strTextIrreg = getTestoComunicazioneIVD(recordR_Q);
		}

		// Reset before the sub-header setters run, so this receipt's pagination data starts empty.
		subHeader= new Vector();
		daPagH2 = new Vector();

		strAusiliaria = "";
		textBuffer.append(strTextIrreg);
		// The counter is still zero here, so the front-page sub-header is always set.
		if(ctrSubHeaderFrontespizio == 0) {
			appHeaderFrontespizio = true;
			setSubHeaderFrontespizio(recordR_Q);
		}

		// irregolarita' e segnalazioni
		 Vector warning = DR.getDatoVettore("IRREG");
		 Vector segnalazioni = DR.getDatoVettore("SEGNAL");

		 boolean tStampRic = false;

		// in presenza di segnalazioni o irregolarita' compone il dettaglio
		if(segnalazioni.size() != 0 || warning.size() > 0)  {
			tStampRic = true;
			addRiga(strAusiliaria + getTestata(recordR_Q), stampa);

			String riga = "\n--------------------------------------------------------------------------------------\n";
			String titSegn = "                                      ~2SEGNALAZIONI~1\n\n";
			String titIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
			String titRicev = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String strData =  "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q), stampa);
			if(ctrSubHeader == 0) {
				appHeader = true;
				setSubHeader(recordR_Q);
			}

			 // Position 54 selects where date and protocol sit: type 1 has the date at 66-73; type
			 // 2 has it at 68-75 with the protocol at 55-79; type 3 has it at 65-72 with the
			 // protocol at 55-72. A ddMMyyyy value becomes dd/MM/yyyy, and a blank or 00000000
			 // date stays empty.
			 if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") &&
					!recordR_Q.substring(66,74).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(66,68) + "/" + recordR_Q.substring(68,70) +
		        				"/" + recordR_Q.substring(70,74);
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") &&
					!recordR_Q.substring(68,76).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(68,70) + "/" + recordR_Q.substring(70,72) +
		        				"/" + recordR_Q.substring(72,76);
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					strProt = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") &&
					!recordR_Q.substring(65,73).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(65,67) + "/" + recordR_Q.substring(67,69) +
						"/" + recordR_Q.substring(69,73);
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					strProt = recordR_Q.substring(55,73).trim();
				}
			}
			// Labels are added only to values that are present, and the RICEVUTA DI PRESENTAZIONE
			// line is written only for types 2 and 3, so a type 1 date is built but never shown.
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!strData.trim().equals("")) {
				  strData = "Data " + strData;
				}
				if (!strProt.trim().equals("")) {
				   strProt = "Protocollo n." + strProt ;
				}
       			if(recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("2")){
					addRiga(titRicev + strData + " " + strProt, stampa);
				}
			}

			addRiga (riga, stampa);

			if (warning.size() > 0) {
				// If the first irregularity is ERRORE, the whole receipt is dropped: nothing is
				// paginated or counted as printed, and the caller gets an empty string for
				// tipoStampa 1 or the outdated-version notice otherwise.
				if(((String)warning.elementAt(0)).trim().equals("ERRORE")){
					if(tipoStampa==1)
						strTextIrreg = "";
                    else
						strTextIrreg = getTestoRicevutaErrata(recordR_Q);

					contatori.increaseRicevuteErrate();
			    	return strTextIrreg;
				}

				addRiga("~S" + titIrreg, stampa);

				for (int jj = 0; jj < warning.size(); jj++ ) {
					addRiga(((String)warning.elementAt(jj)).trim() + "\n", stampa);
				}
				addRiga(riga);
			}
			String rigaSegn = "";

			String rigaSegnNB = "";
			if (segnalazioni.size() != 0) {
				// Notices are joined with newlines between them and none at either end; the block
				// itself is preceded by a newline and ~S.
				for (int jj = 0; jj < segnalazioni.size(); jj++ )
				{
					if (jj==0) rigaSegn += (String)segnalazioni.elementAt(jj);
					else rigaSegn += "\n"+(String)segnalazioni.elementAt(jj);
				}
			}

			if (!rigaSegn.trim().equals(""))
			{
				addRiga("~S" + titSegn, stampa);
				if (!rigaSegn.trim().equals("")) rigaSegnNB += "\n";
				if (!rigaSegn.trim().equals("")) rigaSegnNB += "~S";
				addRiga(rigaSegnNB+rigaSegn, stampa);
				addRiga(riga);
			}

			String noteDataRicezione = DR.getDato("NOTE_DATA_RICEV");
			String recordCRicez = "";
			// Position 17 holds the record kind: Q yields a rejection note, and any other value
			// yields an acknowledgement note.
			if (recordR_Q.substring( 17,18).equals("Q")) {
				recordCRicez = "\nComunicazione di scarto prodotta il "+
								noteDataRicezione;

			} else {
				recordCRicez =	"\nComunicazione di avvenuto ricevimento prodotta il "+
								noteDataRicezione;
			}

			// inizio blocco <HASH-RICEVUTA>
			if(recordR_Q.substring( 17,18).equals("R") && recordR_Q.length()>2000){
				String codiceDiRiscontroRicevuta = DR.getDato("HASH_RICEVUTA");
				recordCRicez += "\n\nCodice di riscontro della ricevuta: "+ codiceDiRiscontroRicevuta;
	 		}
	 		// fine blocco <HASH-RICEVUTA>

			addRiga( "~S" + recordCRicez + "\n~S", stampa);
	    }

	    // Reached only when no ERRORE abort happened, so rejected receipts are never counted as
	    // printed.
	    contatori.increaseRicevuteStampate();
		String str =  textBuffer.toString();
	    // The @# line separates the cover text from the detail lines that follow it.
	    if(tStampRic){
			str += "\n@#\n";
			str += TestoRiga.toString();
		}

		// Any Throwable is swallowed, so a failure before exec returns the unpaginated text and a
		// failure after it returns the paginated text.
		try {
			if (tipoStampa != 1) {

			// 1. scrive la ricevuta su file
			BufferedWriter fileOut = null;
			// SectionSeparator is given the file name rather than the string, so the text is
			// written and the writer closed before it is built.
			fileOut = new BufferedWriter(new FileWriter(fileNamePrint));
			fileOut.write(str);
			fileOut.close();

			// 2. impagina la ricevuta con SectionSeparator
			SectionSeparator servizioPag = new SectionSeparator(fileNamePrint, daPagH2,
															  	subHeader, false);
			if (tipoStampa==3){ //PDF
				servizioPag.setFormatoPDF(true);
			}
			else{
				servizioPag.setFormatoPDF(false);
			}

			// 3. testo impaginato
			str = servizioPag.exec();

            //cancello il file generato per la stampa
			File fileToPrint = new File(fileNamePrint);
			fileToPrint.delete();

            subHeader = new Vector();
			subHeader.addElement(null);
			subHeader.addElement(null);

			} // END "if (tipoStampa != 1)"
		} catch (Throwable t) {
			// errori ignorati
		}
		return str;
  	}

	// versione per le chiamate web: i marcatori dipendono da tipoChiamata
	public String getTestoParte1Web(String recordP, String recordR_Q) {

    	BaseTelem.currentSystem = 4;

	    String strTextIrreg = "";
	    String strAusiliaria = "";

	    StringBuffer textBuffer = new StringBuffer(); 	// testo della comunicazione

	    TestoRiga = new StringBuffer(); // buffer finale righe di dettaglio

		int livello = 2;

		String simboloAltoDx = "~2";
	    String simboloBasDx = "~1";
	    String simboloMaiuscoletto ="~S";
	    String simboloANonCapo = "\n";
	    if(tipoChiamata.equals("I")){
			simboloAltoDx="<strong>";
	    	simboloBasDx="</strong>";
	    	simboloMaiuscoletto="";
	    	simboloANonCapo = "<br>";
	    }
	    if(tipoChiamata.equals("P")){
			simboloAltoDx="";
	    	simboloBasDx="";
	    	simboloMaiuscoletto="";
	    	simboloANonCapo = "\n";
	    }

		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int ctrSubHeaderFrontespizio = 0;
		int ctrSubHeader = 0;
		boolean appHeaderFrontespizio = true;
		boolean appHeader = true;

		if(!denominazione.equals("")){
			if(codF.trim().length() == 16){
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}


		controllaStringa(denominazione);

		setTestataGenerale (recordR_Q);

		// imposta il testo in base al tipo di comunicazione
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			strTextIrreg = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")
			||
			recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			strTextIrreg = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
			strTextIrreg = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			strTextIrreg = getTestoComunicazioneIVD(recordR_Q);
		}

		subHeader= new Vector();
		daPagH2 = new Vector();

		strAusiliaria = "";
		textBuffer.append(strTextIrreg);
		if(ctrSubHeaderFrontespizio == 0) {
			appHeaderFrontespizio = true;
			setSubHeaderFrontespizio(recordR_Q);
		}

		// irregolarita' e segnalazioni
		 Vector warning = DR.getDatoVettore("IRREG");
		 Vector segnalazioni = DR.getDatoVettore("SEGNAL");

		// in presenza di segnalazioni o irregolarita' compone il dettaglio
		if(segnalazioni.size() != 0 || warning.size() > 0)  {
			if (!tipoChiamata.equals("I"))
				addRiga(strAusiliaria + getTestata(recordR_Q),livello);

			// The separator and titles are built from the chosen markers, so the same layout comes
			// out as print markup, HTML or plain text.
			String riga = simboloANonCapo+"--------------------------------------------------------------------------------------"+simboloANonCapo;
			String titSegn = simboloAltoDx+"                                      SEGNALAZIONI"+simboloBasDx+simboloANonCapo+simboloANonCapo;
			String titIrreg = simboloAltoDx+"                                       IRREGOLARITA'"+simboloBasDx+simboloANonCapo+simboloANonCapo;
			String titRicev = simboloAltoDx+simboloANonCapo+"RICEVUTA DI PRESENTAZIONE   "+simboloBasDx;
			String strData =  "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q),livello);

			if(ctrSubHeader == 0) {
				appHeader = true;
				setSubHeader(recordR_Q);
			}

			 if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") &&
					!recordR_Q.substring(66,74).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(66,68) + "/" + recordR_Q.substring(68,70) +
		        				"/" + recordR_Q.substring(70,74);
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") &&
					!recordR_Q.substring(68,76).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(68,70) + "/" + recordR_Q.substring(70,72) +
		        				"/" + recordR_Q.substring(72,76);
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					strProt = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") &&
					!recordR_Q.substring(65,73).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(65,67) + "/" + recordR_Q.substring(67,69) +
						"/" + recordR_Q.substring(69,73);
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					strProt = recordR_Q.substring(55,73).trim();
				}
			}
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!strData.trim().equals("")) {
				  strData = "Data " + strData;
				}
				if (!strProt.trim().equals("")) {
				   strProt = "Protocollo n." + strProt ;
				}
       			if(recordR_Q.substring(54,55).trim().equals("3") ||recordR_Q.substring(54,55).trim().equals("2") ){
					addRiga(titRicev + strData + " " + strProt, livello);
				}
			}

			addRiga (riga, livello);

			if (warning.size() > 0) {
				// An ERRORE first irregularity returns an empty string here whatever the call
				// type, with no outdated-version notice.
				if(((String)warning.elementAt(0)).trim().equals("ERRORE")){
					return "";
				}

				addRiga(simboloMaiuscoletto + titIrreg, livello);

				for (int jj = 0; jj < warning.size(); jj++ ) {
					addRiga(((String)warning.elementAt(jj)).trim() + simboloANonCapo, livello);
				}
				addRiga(riga);
			}
			String rigaSegn = "";

			String rigaSegnNB = "";
			if (segnalazioni.size() != 0) {
				for (int jj = 0; jj < segnalazioni.size(); jj++ )
				{
					if (jj==0) rigaSegn += (String)segnalazioni.elementAt(jj);
					else rigaSegn += simboloANonCapo+(String)segnalazioni.elementAt(jj);
				}
			}

			if (!rigaSegn.trim().equals(""))
			{
				addRiga(simboloMaiuscoletto+titSegn, livello);

				if (!rigaSegn.trim().equals("")) rigaSegnNB += simboloANonCapo;
				if (!rigaSegn.trim().equals("")) rigaSegnNB += simboloMaiuscoletto;
				addRiga(rigaSegnNB+rigaSegn, livello);
				addRiga(riga);
			}

			String noteDataRicezione = DR.getDato("NOTE_DATA_RICEV");
			String recordCRicez = "";
			if (recordR_Q.substring( 17,18).equals("Q")) {
				recordCRicez = simboloANonCapo+"Comunicazione di scarto prodotta il "+
								noteDataRicezione;

			} else {
				recordCRicez =	simboloANonCapo+"Comunicazione di avvenuto ricevimento prodotta il "+
								noteDataRicezione;
			}

			// inizio blocco <HASH-RICEVUTA>
			if(recordR_Q.substring( 17,18).equals("R") && recordR_Q.length()>2000){
				String codiceDiRiscontroRicevuta = DR.getDato("HASH_RICEVUTA");
				recordCRicez += simboloANonCapo+" "+simboloANonCapo+"Codice di riscontro della ricevuta: "+ codiceDiRiscontroRicevuta;
	 		}
	 		// fine blocco <HASH-RICEVUTA>

			addRiga( simboloMaiuscoletto + recordCRicez + simboloANonCapo + simboloMaiuscoletto, livello);
	    }

		// The detail lines follow the cover text directly; with no notices or irregularities
		// TestoRiga is empty, and only the cover text is returned.
		String str =  textBuffer.toString();
		str += TestoRiga.toString();

		return str;
  	}

	/**
	 * Builds the notice returned for an ERRORE record. It names the model at positions 27-31 and
	 * the protocol at 0-16, adds the six-character value at 32-37 for R records, then gives the
	 * tax code and name and says the receipt cannot be produced because the application version is
	 * not the latest.
	 */
	private String getTestoRicevutaErrata(String recordR_Q) {

		String TestoRicevutaErrata = "";
		String finale= "";
		String inizio= "";
		String numProto = recordR_Q.substring(0,17);

		String data = recordR_Q.substring(32,38);

		String nome = "";
		String label = "";


		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		// A 16-character tax code labels the name as cognome e nome, and any other length labels
		// it as denominazione; the label follows the tax code line.
		if (!denominazione.equals("")) {
			if(codF.trim().length() == 16){
				label = "  cognome e nome : ";
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			}
			else {
				label = "  denominazione  : ";
				denominazione = denominazione.trim();
			}
		}

		// Here the value returned by controllaStringa is what gets printed as the name.
		nome = controllaStringa(denominazione);

		String ric = "";


        // R records are described as acquired under the protocol and the value from 32-37; other
        // kinds are described as rejected under the sending's protocol, without that value.
        if(recordR_Q.substring(17,18).trim().equals("R"))
        {
	 		ric = "\n                              ATTENZIONE !\n"+
					"\n La ricevuta relativa alla dichiarazione modello "+
	          		recordR_Q.substring(27,32) +
	          		" acquisita con protocollo\n " +
	          		numProto + " - " +
	          		data +
	          		" di : ";
		}
		else
		{
			ric = "\n                              ATTENZIONE !\n"+
					"\n La ricevuta relativa alla dichiarazione modello "+
	          		recordR_Q.substring(27,32) +
	          		" scartata con protocollo\n dell'invio " +
	          		numProto  +
	          		" di : ";
       	}

		inizio =
			"\n"+
			ric+
			"\n";
		finale = "" +
   		"   codice fiscale : " + codF + "\n" +
   		" " + label + nome + "\n\n" +
		    " non può essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n"+
      		" l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n"+
      		" all'applicazione  \"Servizio telematico\".";
       	TestoRicevutaErrata = inizio + "\n" + finale;

   		return TestoRicevutaErrata;

	} // end getTestoRicevutaErrata()
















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
        strContr=DR.getDato("CONTR_PIVA");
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
        String str1=DR.getDato("QUADRI_D");
        String str2=DR.getDato("QUADRI_D_770");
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

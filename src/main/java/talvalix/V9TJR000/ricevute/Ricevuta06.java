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

public class Ricevuta06 {
	private Vector tabellaQuadri;
	private static String FS=File.separator;
	protected static Vector subHeader=new Vector();
	protected static Vector daPagH2=null;
	protected static String subHeader2="";	   
	public String testataGenerale="";
	private static Vector vTestataGenerale=new Vector();
	
	private String modello = "";
	protected boolean aster=false;
	protected String versioneAppl="";
	/**
	 * Static, so each controllaVersione call overwrites the value seen by every instance.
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
	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;
	
	private String fileNamePrint="ftstam";  
	/**
	 * Key-based data source for every value printed below (PERIMP, QUADRI_C, DATI_CONT, CERTIF and
	 * so on).
	 */
	private DatiRicevuta06 DR=new DatiRicevuta06();
	 	    
	public boolean senzadati=true;
    	/**
    	 * The value "I" switches bold markers from ~2/~1 to HTML strong tags in
    	 * getCertifTributaria.
    	 */
    	private String tipoChiamata="E";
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
				// Over 64 characters, the whole string, including any $ part, is wrapped, and the
				// joint 730 branch prints only the first piece.
				if (sTemp6.trim().length()>64){
					vQuadri=contaCaratteri(sTemp6.trim(),64);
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
}

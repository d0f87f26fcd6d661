/*
 * Builds lists of display lines (Vectors of Strings) that summarise one fixed-position text record
 * held in recordR_Q. getDatiCont picks quadro prefixes from the type code at positions 27–30 and
 * from flag columns. It then scans 30 slots of code plus amount and turns matching codes into
 * described lines using the LeggiCodici tables. getDatiContCondono and getDatiContUnico scan slots
 * from offset 1125 in their own layouts, and getDatiSoci and getDatiSoggetti each report one flag.
 * All methods read the shared fields, so recordR_Q must be long enough for every offset read, or
 * substring throws.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class  DatiRicevuta11
{
/***************************************
* class DatiRicevuta11
*   Gestisce la modulistica, ottenendo le chiavi
*   presenti, ed inserendole in un 'vector'
*
***************************************/
private String recordR_Q = "";
/**
 * Chooses the layout: "I" uses "<br>" and no section separator, "P" uses "\n" and no separator,
 * anything else uses "\n" with "~S". The condono lines also check for "E". The value is passed to
 * LeggiCodici as well.
 */
private String tipoChiamata="";
/**
 * Code prefix that getDatiContUnico matches slot codes against; if it is blank, that method
 * returns an empty Vector.
 */
private String tipoUnico = "";  
/**
 * Set by getDatiCont for types starting with "U": false only when no flag column selected a
 * quadro, which then adds "Non risultano quadri compilati".
 */
private boolean senzadati = true;

/**
	   * private Vector getDatiCont
	   * Tipi di quadro gestiti:
	   *  (R/G/T) Redditi
	   *  (V) Modello Iva
	   *  (W)  Modulo RW
	   *  (AC) Quadro AC
	   *  (VO) Quadro VO
	   *  (I) Irap  (CD) IVC  (PL) 730  (CN) CNM
	   * Il Vector in uscita contiene le righe dei dati significativi
	   **/
	private Vector getDatiCont() {
		// Output lines, appended in display order.
		Vector cont = new Vector();
		String testo1 = recordR_Q;
                String pag1 = "";
                String pag2 = ""; 
		String stringa = "";
		String appVal ="";
		String sep =  "~S";
		String n    =  "\n";
		// Separator and line break are chosen once here and prefixed to every section heading
		// built below.
		if (tipoChiamata.equals("I")) {
	            sep =  "";
	            n    = "<br>";
	        }
	        if (tipoChiamata.equals("P")) {
	            sep =  "";
	            n    = "\n";
	        }
		Vector quadri = new Vector();
		Vector elencoCod = null;
		Vector elencoDesc = null;
		// The code/description tables are loaded for every type except those whose code starts
		// with "77"; for those, elencoCod stays null.
		if (!testo1.substring(27,30).startsWith("77"))
		{
		   LeggiCodici codici = new LeggiCodici(testo1.substring(27,32), tipoChiamata);
		   elencoCod = codici.getCodici();
		   elencoDesc = codici.getDescrizione();
		}
		Vector quadro = new Vector();
                Vector quadro1 = new Vector();
		quadro.removeAllElements();
		quadro1.removeAllElements();
		// For "U" types, flag columns select prefixes in a fixed order (R/G/T, V, W, AC, VO), and
		// quadro1 gets the heading at the same index. Most flags count as set when the column
		// holds "1" or "2", or when a second column holds "1".
		if (testo1.substring(27,30).startsWith("U")) {
		   // Redditi is included when column 380 is "1" or the 40-character field at 517 is not
		   // blank. For "U60" types, column 391 set gives prefix G, else column 392 gives T;
		   // otherwise the prefix is R.
		   if (testo1.substring(380,381).equals("1")||(!testo1.substring(517,557).trim().equals("")))
		   {
                    //Test casistica modelli 60
    		    if((testo1.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1"))) {
		    quadro.addElement("G");
		    }
		    else if ((testo1.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1"))) {
		     quadro.addElement("T");
		    }
		    else {
		    quadro.addElement("R");
		    }
		   quadro1.addElement(n+"- Redditi");
	        }
		if (testo1.substring(382,383).equals("1") || testo1.substring(382,383).equals("2") || testo1.substring(601,602).trim().equals("1"))
		{
		   quadro.addElement("V");
		   quadro1.addElement(n+sep+"- Iva");
		}
		// The RW section is never produced when the type is exactly "U60".
		if (!testo1.substring(27,30).equals("U60") && (testo1.substring(384,385).equals("1") || testo1.substring(384,385).equals("2") || testo1.substring(603,604).trim().equals("1")))
		{
		   quadro.addElement("W");
		    quadro1.addElement(n+sep+"- Modulo RW");
		}
		if (testo1.substring(386,387).equals("1") || testo1.substring(386,387).equals("2") || testo1.substring(598,599).trim().equals("1"))
		{
		   quadro.addElement("AC");
		   quadro1.addElement(n+sep+"- Quadro AC");
		}
		if (testo1.substring(385,386).equals("1") || testo1.substring(385,386).equals("2") || testo1.substring(597,598).trim().equals("1"))
		{
		   quadro.addElement("VO");
		   quadro1.addElement(n+sep+"- Quadro VO");
		}
		senzadati = true;
		if(quadro.size()==0) {
		 senzadati = false;}
		}
		else {quadro1.addElement("");
			}
 // Each non-"U" type maps to one prefix: IRA→I, IVA→V, IVC→CD, 730→PL, CNM→CN. These tests can't
 // match a type starting with "U".
 if (testo1.substring(27,30).startsWith("IRA"))
		{
		   quadro.addElement("I");
		}
	if (testo1.substring(27,30).startsWith("IVA"))
		{
		   quadro.addElement("V");
		}
if (testo1.substring(27,30).startsWith("IVC"))
		{
		   quadro.addElement("CD");
		}

if (testo1.substring(27,30).startsWith("730"))
		{
		   quadro.addElement("PL");
		}
if (testo1.substring(27,30).startsWith("CNM"))
		{
		   quadro.addElement("CN");
		}
		// Slots start at 1158, each an 8-character code followed by a 16-character amount, so the
		// step is 24 and 30 slots end at 1878.
		int c = 1158;
		String pagApp ="";
		String ImpApp = "";
                int nQ = 0;
                int app = 1;
                int titolo = 0;
                int part = 0;
                int s = 0;
                // s is 0 only for "U" types other than "UNR"; otherwise the per-quadro heading and
                // the "Quadri compilati" block are left out.
                if (!testo1.substring(27,30).trim().startsWith("U")) s = 1;
                if (testo1.substring(27,30).trim().startsWith("UNR")) s = 1;
		// Every prefix rescans all 30 slots from 1158, so a code is listed under each prefix it
		// starts with.
		for (int b = 0; b < quadro.size(); b++ ) {
		 c = 1158;
		    for(int a = 1; a < 31; a++) {
			appVal = testo1.substring(c,c+8).trim();
		if (testo1.substring(c,c+8).trim().equals("") || elencoCod.isEmpty()) {c = c+8+16; }
			else {
			// -2 means this slot does not belong to the current prefix, so no line is added for
			// it.
			int pos = -2;
		      if(testo1.substring(c,c+8).startsWith(quadro.elementAt(b).toString())) 
		    { if (part == 0) {
		       cont.addElement(n+"Dati significativi:");
		       part = 1;}
		       // intestazione del quadro, una sola volta per quadro
		       if (titolo == 0) { if (s == 0) {titolo = 1;cont.addElement(quadro1.elementAt(b).toString())
		         ; 
		         // For V, the getQuadri("IVA11D") text is split into 60-character pieces. The
		         // first piece follows the label and the rest are indented 22 spaces to line up
		         // under it. An empty result shows a placeholder.
		         if(quadro.elementAt(b).toString().equals("V")) {
		           pag2 = getQuadri("IVA11D");
		           quadri.removeAllElements();
		           if (!pag2.equals("")) {
				if (!pag2.equals("")&&pag2.trim().length() > 60) {quadri = contaCaratteri(pag2.trim(),60);}
				else
				{quadri.addElement(pag2);} }
				else {quadri.addElement("non esistono quadri dichiarati");}
				for(int k = 0; k < quadri.size(); k++) {
				 if (k==0) {cont.addElement("  Quadri dichiarati : "+quadri.elementAt(k).toString());}
				 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}     
		          }
		       if (!quadro.elementAt(b).toString().equals("K"))
		     {
		        String codCertifica = testo1.substring(27,32)+"C";
		      if ( quadro.elementAt(b).toString().equals("V") ) codCertifica = "IVA11C";
		      if ( quadro.elementAt(b).toString().equals("S") ) codCertifica = "77011C";      
		      if ( quadro.elementAt(b).toString().equals("I") ) codCertifica = "IRA11C"; //Inserisco il quadro di certificazione
		      pag1 = getQuadri(codCertifica);
		      quadri.removeAllElements();
		       if (!pag1.equals("")) {
			if (!pag1.equals("")&&pag1.trim().length() > 60) {quadri = contaCaratteri(pag1.trim(),60);}
			else
			{quadri.addElement(pag1);} }
			else {quadri.addElement("non esistono quadri compilati");}
			for(int k = 0; k < quadri.size(); k++) {
			 if (k==0) {cont.addElement("  Quadri compilati  : "+quadri.elementAt(k).toString());}
			 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}
		     }
		       else {
		         if (testo1.substring(602,603).equals("1")||testo1.substring(602,603).equals("2")) 
		          { cont.addElement("  Quadri IRAP presenti"); }
		          
                 }
 		     }
                  }
		       // The VA002001 amount is shown as raw trimmed text with a 5-space indent; every
		       // other amount is aligned to width 16 by allineaImporto.
		       if( testo1.substring(c,c+8).startsWith("VA002001") ) ImpApp = "     "+testo1.substring(c+8,c+24).trim();
		       else {
		       ImpApp = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
		       }
		       // The lookup uses the untrimmed 8-character code, so table entries must match
		       // including any trailing spaces.
		       pos = elencoCod.indexOf(testo1.substring(c,c+8));
 		        }
		// An unknown code prints a message and returns an empty Vector, discarding all lines built
		// so far.
		if(pos == -1 || elencoCod.isEmpty()) {System.out.println("tabellaCodici vuota "); return new Vector();}
		if(pos != -2) {
		  String codice = elencoCod.elementAt(pos).toString();
		  String descr = elencoDesc.elementAt(pos).toString();
		  // The description is shown from its seventh character on, after two spaces and the code,
		  // followed by the amount.
		  cont.addElement("  "+ codice+" "+descr.substring(6)+" "+ImpApp);
		  }
		c = c+8+16; 
		} // else
		} // for a
		// Reset so the next quadro's heading can be added once.
		titolo = 0;
                //Indicazione se compilato quadro di certificazione
                if (quadro.elementAt(b).toString().equals("S")) {
                 cont.addElement(quadro1.elementAt(b).toString()); 
                 pag1 = getQuadri("77011C");
                 quadri.removeAllElements();
		  if (!pag1.equals("")) {
			if (!pag1.equals("")&&pag1.trim().length() > 60) {quadri = contaCaratteri(pag1.trim(),60);}
			else
			{quadri.addElement(pag1);} }
			else {quadri.addElement("non esistono quadri compilati");}
			for(int k = 0; k < quadri.size(); k++) {
			 if (k==0) {cont.addElement("  Quadri compilati  : "+quadri.elementAt(k).toString());}
			 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}   
                  }
                  // W, AC and VO always end with their heading and one getDato line under a fixed
                  // key, whether or not any slot matched.
                  if (quadro.elementAt(b).toString().equals("W")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("MODULO_RW"));
                  }
                  if (quadro.elementAt(b).toString().equals("AC")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("QUADRO_AC"));
                  }
                  if (quadro.elementAt(b).toString().equals("VO")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("QUADRO_VO"));
                  }
	      }
              if(senzadati==false) {
              cont.addElement("Non risultano quadri compilati"); 
              }      
	  return cont;
	}
	/**
	* private Vector getDatiContCondono
	* Righe dei dati significativi del condono (legge n. 289 del 2002)
	*/
	private Vector getDatiContCondono() {
		Vector cont = new Vector();
		String testo1 = recordR_Q;
		String stringa = "";
                       Vector quadro = new Vector();
               // Column headers: aa goes under the A entries, dd under the C entries, and bb is
               // the second header line for both.
               String aa ="\nAnno di   Importo da versare   Imposte e contributi integrati";
               String bb ="imposta  ";
               String dd ="\nAnno di   Importo da versare   Imposte e contributi definiti";
                // 20 slots of 31 characters from 1125: an 8-character code, a 16-character amount
                // and 7 one-character flags.
                int c = 1125;
		String pagApp ="";
		String impApp = "";
		String tipiChiuse = "";
                 String anno ="";
                 
                 int i = 1;
                 int part = 0;
                 // One flag per heading, so each article heading is added only before the first
                 // slot of its letter.
                 int a8 = 0;
                 int c8 = 0;
                 int b9 = 0;
                 int e9bis = 0;
                           String a = "~2\nArt. 8 della legge n. 289 del 2002~1";
                           String b = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
                           String d = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
                           String e9 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
                for(int r = 1; r < 21; r++) {
			// Only non-blank codes starting with A, C, D or E are printed, but c still advances
			// past every slot.
			if (!testo1.substring(c,c+8).trim().equals("") && ((testo1.substring(c,c+8).startsWith("A"))||(testo1.substring(c,c+8).startsWith("D"))||(testo1.substring(c,c+8).startsWith("C")||testo1.substring(c,c+8).startsWith("E")))) {
			   
		      		          // The "E" call type puts a blank line before the first heading.
		      		          if (part == 0) {   if (tipoChiamata.equals("E")) cont.addElement("\nDati significativi:");
		                                      else {cont.addElement("Dati significativi:");}
		                                      part = 1;}
		      		          if ((testo1.substring(c,c+8).startsWith("A")) && a8 == 0){
		      		          cont.addElement(a);
		      		          cont.addElement(aa);
		      		          cont.addElement(bb);
		      		          a8 = 1;
		      		          }
		      		          if ((testo1.substring(c,c+8).startsWith("C")) && c8 ==0){
		      		          cont.addElement(b);
		      		          cont.addElement(dd);
		      		          cont.addElement(bb);
		      		          c8 = 1;
		      		          }  
		      		          if ((testo1.substring(c,c+8).startsWith("D")) && b9 ==0){
		      		          cont.addElement(d);
		      		          b9 = 1;
		      		          }
		      		        if ((testo1.substring(c,c+8).startsWith("E")) && e9bis == 0){
		      		          cont.addElement(e9);
		      		          e9bis = 1;
		      		          } 
		      		         
		      		        // For A and C slots, each of the seven flags at c+24..c+30 that equals
		      		        // "1" adds a label. The final " - " is cut off, e.g. "1100000" gives
		      		        // "Redditi - IVA".
		      		        if ((testo1.substring(c,c+8).startsWith("A"))||(testo1.substring(c,c+8).startsWith("C")))
				           {
                                             if(testo1.substring(c+24,c+25).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Redditi - ";
		                             }
		                             if(testo1.substring(c+25,c+26).equals("1")) {
		                             tipiChiuse = tipiChiuse+"IVA - ";
		                             }
		                             if(testo1.substring(c+26,c+27).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Sostituti - ";
		                             }
		                             if(testo1.substring(c+27,c+28).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Contributi - ";
		                             }
		                             if(testo1.substring(c+28,c+29).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Redd. esteri - ";
		                             }
		                             if(testo1.substring(c+29,c+30).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Comma 3 bis, art.9 - ";
		                             }
		                             if(testo1.substring(c+30,c+31).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Perdite - ";
		                             }
                                             String xxxChiuse = tipiChiuse.substring(0,tipiChiuse.lastIndexOf(" - ")).trim();
                                             String xx = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
                                             String tipo = testo1.substring(c,c+8);
                                                 // The second letter A–F of the code picks the year
                                                 // label; any other letter leaves anno as set by an
                                                 // earlier slot.
                                                 if ((tipo.startsWith("AA"))||(tipo.startsWith("CA"))) anno = "1996";
				                 if ((tipo.startsWith("AB"))||(tipo.startsWith("CB"))) anno = "1997";
				                 if ((tipo.startsWith("AC"))||(tipo.startsWith("CC"))) anno = "1998";
				                 if ((tipo.startsWith("AD"))||(tipo.startsWith("CD"))) anno = "1999";
				                 if ((tipo.startsWith("AE"))||(tipo.startsWith("CE"))) anno = "2000";
			                         if ((tipo.startsWith("AF"))||(tipo.startsWith("CF"))) anno = "2001";
                                             String yy = "   "+ anno + "   "+xx + "   "+xxxChiuse;
                                             // Cleared so each slot lists only its own flags.
                                             tipiChiuse = "";
                                             cont.addElement(yy);
				           }
                                             else {
                                             // D and E slots show only their trimmed amount.
                                             String xx = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
                                             cont.addElement("\nImporto da versare: "+xx.trim()); 
                                             }
				           } 
				       // Step past code, amount and the 7 flags.
				       c = c+8+16+7;
                                      }
                 
	        return cont;
	}
	/**
	* private Vector getDatiContUnico
	* Righe dei codici che iniziano con il tipo Unico richiesto
	*/
	private Vector getDatiContUnico() {
		Vector cont = new Vector();
		String testo1 = recordR_Q;
		String stringa = "";
                int c = 1125;
		String appVal ="";
                // The tables are loaded for the five characters at 27–32, the same key getDatiCont
                // uses.
                LeggiCodici codici = new LeggiCodici(testo1.substring(27,32), tipoChiamata);
		Vector elencoCod = codici.getCodici();
		Vector elencoDesc = codici.getDescrizione();
		String pagApp ="";
		String ImpApp = "";
                int i = 1;
                int z = 0;
		// Returns no lines when the code table is empty or no prefix was set.
		if (z == -1 || elencoCod.isEmpty() || tipoUnico.trim().equals("")) return new Vector();
		 // 30 slots of 24 characters from 1125, unlike the 31-character slots read by
		 // getDatiContCondono.
		 c = 1125;
		    for(int a = 1; a < 31; a++) {
			appVal = testo1.substring(c,c+8).trim();
			// A slot is kept only if its trimmed code starts with the trimmed tipoUnico; e.g. "RN"
			// keeps "RN018001".
			if (testo1.substring(c,c+8).trim().equals("") || (!testo1.substring(c,c+8).trim().startsWith(tipoUnico.trim()))) {c = c+8+16; }
			else {
			// These two codes keep the raw amount text with a 5-space indent instead of aligned
			// amounts.
			if( testo1.substring(c,c+8).startsWith("VA002001") || testo1.substring(c,c+8).startsWith("RN018001") ) ImpApp = "     "+testo1.substring(c+8,c+24).trim();
		        else {
				 ImpApp = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
		       }
		 		        
				// Every kept code must be in the table: indexOf returns -1 for a missing one, and
				// elementAt(-1) throws.
				int pos = elencoCod.indexOf(testo1.substring(c,c+8));
				String codice = elencoCod.elementAt(pos).toString();
				String descr = elencoDesc.elementAt(pos).toString();
				// Each line is just the trimmed description followed by the amount, without the
				// code.
				cont.addElement(descr.trim()+ImpApp);
			c = c+8+16;
                        
			}
		    }
		
                 
		return cont;
	}

	/**
	* private Vector getDatiSoci
	* Indica se il riquadro dei soci o associati risulta compilato
	*/

private Vector getDatiSoci() {
                // The two lines depend only on column 418 being "1"; blank or any other value
                // reports "non risulta compilato".
                Vector cont = new Vector();
                if (recordR_Q.substring(418,419).trim().equals("1")) {
                  cont.addElement("Il riquadro dei dati relativi ai soci o associati"); 
                  cont.addElement("risulta compilato");}
                  else {
                   cont.addElement("Il riquadro dei dati relativi ai soci o associati"); 
                   cont.addElement("non risulta compilato");
                  }
                 return cont;
        }
/**
	* private Vector getDatiSoggetti
	* Indica se il riquadro delle successioni e trasformazioni risulta compilato
	*/

private Vector getDatiSoggetti() {
                // Same pattern as getDatiSoci, reading column 420.
                Vector cont = new Vector();
                if (recordR_Q.substring(420,421).trim().equals("1")) {
                  cont.addElement("Il riquadro dei dati relativi alle successioni"); 
                  cont.addElement("e trasformazioni risulta compilato");}
                  else {
                   cont.addElement("Il riquadro dei dati relativi alle successioni"); 
                   cont.addElement("e trasformazioni non risulta compilato");
                  }
                 return cont;
        }
}

/*
 * Builds display lines from two fixed-width text records held in fields, recordP and recordR_Q, by
 * cutting characters at hard-coded positions and returning them as a String or as a Vector of
 * label strings. The three characters at positions 27-30 of recordR_Q pick which wording or layout
 * applies. A one-character flag at 604 (or at 54 in the INPDAP and INP paths) picks which date
 * field is read. Every getter calls substring on the records directly, so both records must be
 * long enough when any method runs, or a StringIndexOutOfBoundsException is thrown. The
 * panel-listing methods call leggiQuadri first and then walk tabellaQuadri.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta11 {


	/**
	 * Starts null. Each entry's toString is read as a 4-digit start offset, a 4-digit end offset
	 * into recordR_Q, and then a panel name. getQuadri and getQuadriUNI call leggiQuadri before
	 * iterating it.
	 */
	private Vector tabellaQuadri=null;
	/**
	 * Read at fixed offsets up to 653, so it must be at least 653 characters before the P-record
	 * getters run; the empty default makes them throw.
	 */
	private String recordP="";
	/**
	 * Read at offsets up to 1238, because the second block in getQuadroAS_sezione1 ends at
	 * 1198+40. With the empty default every R/Q getter throws.
	 */
	private String recordR_Q="";
	
	
	/**
	 * Returns 2 to 4 lines: the intermediary code, the commitment date, and up to two optional
	 * texts chosen by the code at 27-30.
	 */
	private Vector getPresentazione()
	{
		Vector rec = new Vector();
		// The "---" placeholders stay when the source field is blank, all zeros, or "0".
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    String texExtra1="";
		String texExtra2="";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(263,279).trim().equals("")) && 
		    !(tr.substring(263,279).trim().equals("0000000000000000")) && 
		    !(tr.substring(263,279).trim().equals("0")))
			cFis_Interm = tr.substring(263,279).trim();
		//data impegno presentazione
		if (!(tr.substring(604,605).trim().equals("1")) && 
		    !(tr.substring(604,605).trim().equals("4")))
		{
		  // Flag "2" reads the date from 368-376. Eight characters "12345678" become "12/34/5678".
		  if (tr.substring(604,605).trim().equals("2"))
		  {
		    if (!(tr.substring(368,376).trim().equals("")) && 
		       !(tr.substring(368,376).trim().equals("00000000")) && 
		       !(tr.substring(368,376).trim().equals("0")))
		      dataPrest = tr.substring(368,370)+"/"+tr.substring(370,372)+"/"+tr.substring(372,376);	    	
		    if (!(tr.substring(355,380).trim().equals("")))
		      tr.substring(355,380).trim();
		  }
		  else
		    if (tr.substring(604,605).trim().equals("3"))
		    {
		      // Flag "3" reads the date from 365-373 instead. Any flag other than 1 to 4 leaves
		      // dataPrest as "---".
		      if (!(tr.substring(365,373).trim().equals("")) && 
		        !(tr.substring(365,373).trim().equals("00000000")) && 
		        !(tr.substring(365,373).trim().equals("0")))
		         dataPrest = tr.substring(365,367)+"/"+tr.substring(367,369)+"/"+tr.substring(369,373);
		      if (!(tr.substring(355,365).trim().equals("")))
		        tr.substring(355,365).trim();
		    }
		}
		else
		{
		  // Flags "1" and "4" both take the date from 283-291.
		  if (!(tr.substring(283,291).trim().equals("")) && 
		      !(tr.substring(283,291).trim().equals("00000000")) && 
		      !(tr.substring(283,291).trim().equals("0")))
		     dataPrest = tr.substring(283,285)+"/"+tr.substring(285,287)+"/"+tr.substring(287,291);  
		}

		
		
		// CCN, CTR and IVC each read two independent flags at 280 and 281, so both texts can
		// appear. Only the wording differs between these codes.
		if (this.recordR_Q.substring(27,30).equals("CCN"))
		{
		  if (tr.substring(280,281).equals("1"))
		      texExtra1="Comunicazione predisposta dalla consolidante";
		  if (tr.substring(281,282).equals("1"))
		        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
		{
		 if (this.recordR_Q.substring(27,30).equals("CTR"))
		 {
		   if (tr.substring(280,281).equals("1"))
		       texExtra1="Comunicazione predisposta dal soggetto che la trasmette";
		   if (tr.substring(281,282).equals("1"))
		       texExtra2="Comunicazione predisposta dall'interessato";
		 }
		 else
		 {
		  if (this.recordR_Q.substring(27,30).equals("IVC"))
		  {
		     if (tr.substring(280,281).equals("1"))
		       texExtra1="Dichiarazione predisposta dal contribuente";
		     if (tr.substring(281,282).equals("1"))
		       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
		  }
		  else
		  {
		    // Every other code reads the single character at 279: "1" fills the first text and "2"
		    // fills the second, so at most one of them appears.
		    if (tr.substring(279,280).equals("1"))
		       texExtra1="Dichiarazione predisposta dal contribuente";
		    if (tr.substring(279,280).equals("2"))
		       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
		  }
		 }
		}
		
		// The first two lines are always present. The optional texts are added only when they are
		// non-empty, and always in this order.
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		if (!texExtra1.equals(""))
		   rec.addElement(texExtra1);
		if (!texExtra2.equals(""))
		   rec.addElement(texExtra2);
	    return rec;

	}
	/**
	 * Same logic as getPresentazione, but on the INPDAP layout: intermediary at 117-133, flag at
	 * 54, dates at 68-76, 65-73 or 177-185, and extra flags at 133 and 134 for every code.
	 */
	private Vector getPresentazione_INPDAP()
	{
		Vector rec = new Vector();
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    String texExtra1="";
		String texExtra2="";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(117,133).trim().equals("")) && 
		    !(tr.substring(117,133).trim().equals("0000000000000000")) && 
		    !(tr.substring(117,133).trim().equals("0")))
			cFis_Interm = tr.substring(117,133).trim();
		//data impegno presentazione
		if (!(tr.substring(54,55).trim().equals("1")) && 
		    !(tr.substring(54,55).trim().equals("4")))
		{
		  if (tr.substring(54,55).trim().equals("2"))
		  {
		    if (!(tr.substring(68,76).trim().equals("")) && 
		       !(tr.substring(68,76).trim().equals("00000000")) && 
		       !(tr.substring(68,76).trim().equals("0")))
		      dataPrest = tr.substring(68,70)+"/"+tr.substring(70,72)+"/"+tr.substring(72,76);	    	
		    if (!(tr.substring(55,80).trim().equals("")))
		      tr.substring(55,80).trim();
		  }
		  else
		    if (tr.substring(54,55).trim().equals("3"))
		    {
		      if (!(tr.substring(65,73).trim().equals("")) && 
		        !(tr.substring(65,73).trim().equals("00000000")) && 
		        !(tr.substring(65,73).trim().equals("0")))
		         dataPrest = tr.substring(65,67)+"/"+tr.substring(67,69)+"/"+tr.substring(69,73);
		      if (!(tr.substring(55,73).trim().equals("")))
		        tr.substring(55,73).trim();
		    }
		}
		else
		{
		  if (!(tr.substring(177,185).trim().equals("")) && 
		      !(tr.substring(177,185).trim().equals("00000000")) && 
		      !(tr.substring(177,185).trim().equals("0")))
		     dataPrest = tr.substring(177,179)+"/"+tr.substring(179,181)+"/"+tr.substring(181,185);  
		}

		
		
		// CAP, CCN and CTR pick their own wording. Any other code falls through to the
		// "Dichiarazione" texts, still driven by flags 133 and 134.
		if (this.recordR_Q.substring(27,30).equals("CAP"))
		{
		  if (tr.substring(133,134).equals("1"))
		      texExtra1="Comunicazione predisposta dal contribuente";
		  if (tr.substring(134,135).equals("1"))
		        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
			if (this.recordR_Q.substring(27,30).equals("CCN"))
			{
			  if (tr.substring(133,134).equals("1"))
			      texExtra1="Comunicazione predisposta dalla consolidante";
			  if (tr.substring(134,135).equals("1"))
			        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
			}
			else
			{
			 if (this.recordR_Q.substring(27,30).equals("CTR"))
			 {
			   if (tr.substring(133,134).equals("1"))
			       texExtra1="Comunicazione predisposta dal soggetto che la trasmette";
			   if (tr.substring(134,135).equals("1"))
			       texExtra2="Comunicazione predisposta dall'interessato";
			 }
			 else
			 {
			    if (tr.substring(133,134).equals("1"))
			       texExtra1="Dichiarazione predisposta dal contribuente";
			    if (tr.substring(134,135).equals("1"))
			       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
			 }
			}
		if (tr.substring(188,189).equals("1"))
		{
		}
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		if (!texExtra1.equals(""))
		   rec.addElement(texExtra1);
		if (!texExtra2.equals(""))
		   rec.addElement(texExtra2);
	    return rec;

	}
	
	
	/**
	 * Uses the same offsets as getPresentazione, but always returns exactly four lines:
	 * intermediary, date, one preparer text, and the telematic notice SI/NO.
	 */
	private Vector getPresentazioneUNI()
	{
		Vector rec = new Vector();
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    // This default text is kept when position 279 is neither "1" nor "2". Unlike
	    // getPresentazione, a "2" overwrites the same variable, so only one text line ever
	    // appears.
	    String texExtra1="Impegno a presentare in via telematica la dichiarazione:--";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(263,279).trim().equals("")) && 
		    !(tr.substring(263,279).trim().equals("0000000000000000")) && 
		    !(tr.substring(263,279).trim().equals("0")))
			cFis_Interm = tr.substring(263,279).trim();
		//data impegno presentazione
		if (!(tr.substring(604,605).trim().equals("1")) && 
		    !(tr.substring(604,605).trim().equals("4")))
		{
		  if (tr.substring(604,605).trim().equals("2"))
		  {
		    if (!(tr.substring(368,376).trim().equals("")) && 
		       !(tr.substring(368,376).trim().equals("00000000")) && 
		       !(tr.substring(368,376).trim().equals("0")))
		      dataPrest = tr.substring(368,370)+"/"+tr.substring(370,372)+"/"+tr.substring(372,376);	    	
		    if (!(tr.substring(355,380).trim().equals("")))
		      tr.substring(355,380).trim();
		  }
		  else
		    if (tr.substring(604,605).trim().equals("3"))
		    {
		      if (!(tr.substring(365,373).trim().equals("")) && 
		        !(tr.substring(365,373).trim().equals("00000000")) && 
		        !(tr.substring(365,373).trim().equals("0")))
		         dataPrest = tr.substring(365,367)+"/"+tr.substring(367,369)+"/"+tr.substring(369,373);
		      if (!(tr.substring(355,365).trim().equals("")))
		        tr.substring(355,365).trim();
		    }
		}
		else
		{
		  if (!(tr.substring(283,291).trim().equals("")) && 
		      !(tr.substring(283,291).trim().equals("00000000")) && 
		      !(tr.substring(283,291).trim().equals("0")))
		     dataPrest = tr.substring(283,285)+"/"+tr.substring(285,287)+"/"+tr.substring(287,291);  
		}

		
		
		String rce="NO";
		// The notice is SI only when the trimmed character at 282 is exactly "1". Blank or any
		// other value gives NO.
		if (getRicezioneAvvisoTelematico().equals("1"))
	       rce="SI";
		if (tr.substring(279,280).equals("1"))
		    texExtra1="Dichiarazione predisposta dal contribuente";
		if (tr.substring(279,280).equals("2"))
		    texExtra1="Dichiarazione predisposta dal soggetto che la trasmette";
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		rec.addElement(texExtra1);
		rec.addElement("Ricezione avviso telematico: "+rce);
		
	    return rec;

	}
	
	
	/**
	 * Returns the first 17 characters alone, unless position 17 is "R". In that case it appends
	 * the office code from 32-38, a verb, and a date taken from nProt.
	 */
	private String getProtocollo()
	{
		String prot="";
		String nProt=recordR_Q.substring(0,17);
		String uff_prot=recordR_Q.substring(32,38);
		String ch="";
		// The first six characters are read as year, month and day: "abcdef..." becomes
		// "ef/cd/20ab".
		String dtprot=nProt.substring(4,6)+"/"+ nProt.substring(2,4) +"/" + "20"+nProt.substring(0,2);
		if (this.recordR_Q.substring(17,18).equals("R"))
		{
		  // Codes starting with INP (case-insensitive) read the flag at 54, matching the INPDAP
		  // layout. All others read it at 604. Flags 2, 3 and 4 give "trasmessa", and anything
		  // else gives "presentata".
		  if (this.recordR_Q.substring(27,30).toUpperCase().startsWith("INP"))
		  {
			  if (this.recordR_Q.substring(54,55).trim().equals("2")  || 
			      this.recordR_Q.substring(54,55).trim().equals("3")  || 
			      this.recordR_Q.substring(54,55).trim().equals("4"))		    	  
			    ch="  trasmessa il ";
		      else
		    	ch="  presentata il ";
		      prot=nProt+ " - " +uff_prot+ ch+ dtprot;			    	  
		  }
		  else
		  {
		      if (this.recordR_Q.substring(604,605).trim().equals("2")  || 
		          this.recordR_Q.substring(604,605).trim().equals("3")  || 
		          this.recordR_Q.substring(604,605).trim().equals("4"))		    	  
		          ch="  trasmessa il ";
		      else
		    	ch="  presentata il ";
		      prot=nProt+ " - " +uff_prot+ ch+ dtprot;
		  }
		}
		else
			prot=nProt;

		return prot;
		
	}
	/**
	 * Returns two lines, a name or denomination line and a tax-code line. The tax code comes from
	 * 230-246, and the name from the 60 characters at 306-366.
	 */
	private Vector getRappr()
	{
		Vector res = new Vector();
		String tr=recordR_Q;//record R/Q da esaminare
		String txtRappr="";
		String cFis_Rappr="---";
		String nome_denom="---";	
		String cogn= tr.substring(230,246).trim();
		String sigla="";
		String denom_Sost= tr.substring(306,366);
	  
		
		String textrap="";
		// When both fields are blank, the result is the person label followed by "---" for both
		// values.
		if (cogn.trim().equals("") && denom_Sost.trim().equals("") )
		   textrap="Cognome e nome  : ";
		else
		{
		  if (!(cogn.trim().equals("")))
		      cFis_Rappr= cogn;
		  if (!(denom_Sost.trim().equals("")))
		      nome_denom= denom_Sost;
		  //rappresentante persona fisica
		  if (cogn.trim().length()==16)
		  { 
			  if (!(denom_Sost.trim().equals("")))
		 	      nome_denom=denom_Sost.substring(0, 24).trim()+" "+denom_Sost.substring(24).trim();
			   
			   textrap="Cognome e nome  : ";
		  }
		  // Any other length, including a blank code with a non-blank name, is labelled as a
		  // denomination and uses the whole trimmed name.
		  if (cogn.trim().length()!=16)
		  {
			  textrap="Denominazione   : ";
			  
			  if (!(denom_Sost.trim().equals("")))
				  nome_denom=denom_Sost.trim();
		  }    
		}  	
		nome_denom=controllaStringa(nome_denom);
		sigla = tr.substring(366,368).trim();
		txtRappr=textrap+nome_denom;
		res.addElement(txtRappr);
		txtRappr="Codice fiscale  : "+cFis_Rappr;
		res.addElement(txtRappr);
		return res;
	}
	
	/**
	 * Decodes up to two 40-character blocks, at 1158-1198 and 1198-1238. A block holds a type (1
	 * char), date (8), number (6), article (6), article extension (6), comma (6), comma extension
	 * (6) and letter (1).
	 */
	private Vector getQuadroAS_sezione1()
	{
	  Vector rec = new Vector();
	  String supplStraord="";
	  String supplOrd="";
	  String quadri="";
	  String quadroStampa="";
	  String campoAggiuntivo="";
	  String modelloSet="";
	  boolean IsQuadro_H=false;
	  int start_Casella;
	  int end_Casella;	  
	  String testo="";
	  String tr=recordR_Q;//record R/Q da esaminare
	  String testTrib="";
	  String stringaNum="";
	  String numero="";
	  String articolo="";
	  String articolo_ext="";
	  String articolo_completo="";
	  String comma="";
	  String comma_ext="";
	  String comma_completo="";

	  String lettera="---";
	  String blocco="";
	  String tipo_prov="";
	  String data_prov="";
	  String data="";
	  boolean provvedimentiPresenti=false;

	  int start_b=1158;
	  int end_b=1198; 
	  
	  // Fixed at two blocks. The loop always steps over both, even when the first one is empty.
	  int NumMaxElemts=2; //al max 2 provvedimenti 

	  blocco=tr.substring(start_b,end_b);
	  for (int y=0;y<NumMaxElemts;y++)
	  {
	    if (y>0) 
	    	blocco=tr.substring(start_b,end_b);
	    // A block counts only when its type character is neither blank nor "0". Otherwise it adds
	    // no lines.
	    if ((!blocco.substring(0,1).trim().equals("")) &&
	        (!blocco.substring(0,1).trim().equals("0")))
	    {
	      // A blank line separates the second block's output from the first.
	      if (y>0)
	    	  rec.addElement(" ");
	      tipo_prov=blocco.substring(0,1).trim();	   
	      data=blocco.substring(1,3)+"/"+blocco.substring(3,5)+"/"+blocco.substring(5,9);
	      
	      numero=blocco.substring(9,15);
		  // Integer.valueOf drops leading zeros, so "000012" becomes "12". A blank or non-numeric
		  // number, article or comma field throws NumberFormatException.
		  int num = Integer.valueOf(numero.trim()).intValue();
		  numero =""+num;
		  
	      stringaNum=blocco.substring(15,21);
		  num = Integer.valueOf(stringaNum.trim()).intValue();
	      articolo=""+num;
	      // An extension that is neither blank nor "0" is joined with a hyphen: article "5" with
	      // extension "BIS" gives "5-BIS".
	      if (!(blocco.substring(21,27).trim().equals("")) && 
	      	  !(blocco.substring(21,27).trim().equals("0")))

	      {
	         articolo_ext=blocco.substring(21,27).trim();
	         articolo_completo= ""+articolo+"-"+articolo_ext;
	      }  
	      else
	          articolo_completo=""+articolo;

	      stringaNum=blocco.substring(27,33);
		  num = Integer.valueOf(stringaNum.trim()).intValue();		  
          comma=""+num;
          

	      if (!(blocco.substring(33,39).trim().equals("")) && 
	      	  !(blocco.substring(33,39).trim().equals("0")))

	      {
	    	  comma_ext= blocco.substring(33,39).trim();
	    	  comma_completo=""+comma+"-"+comma_ext;
	      }
	      else
	    	  comma_completo=""+comma;




	      if (!(blocco.substring(39,40).trim().equals("")))
	    	  lettera= blocco.substring(39,40).trim();
	    	  
	      data_prov="Data: "+data;
	      // Each present block adds three lines: a heading "AS1" or "AS2", the type with its date,
	      // and the number, article, comma and letter.
	      rec.addElement(new StringBuffer("AS").append(y+1).toString());
	      testTrib=new StringBuffer("Tipologia: ").append(tipo_prov).append("   ").append(data_prov).toString();
	      rec.addElement(testTrib);
	      rec.addElement(new StringBuffer("Num. ").append(numero).append("  Art. ").append(articolo_completo).append("  Comma ").append(comma_completo).append("  Lett. ").append(lettera).toString());	      
	     
	    }
	    // Both bounds move together by the block width of 40.
	    start_b+=40;
	    end_b+=40;

	  }
	  return rec;
	  
	}	
	
	public String getRicezioneAvvisoTelematico() 
	{
	  String rcvAvis="";
      // Returns the trimmed character at position 282, which getPresentazioneUNI compares with
      // "1".
      return (this.recordR_Q.substring(282, 283).trim());		
	}
	/**
	 * Fills tabellaQuadri through leggiQuadri(tts), then lists the name of every entry whose
	 * recordR_Q slice, once trimmed, equals "1". Names are separated by a trailing space.
	 */
	private String getQuadri(String tts)
	{
	  String texExtra="";
	  int start;
	  int end;
	  String quadro="";
	  int num=0;
	  String ch_c="$";
	  boolean prima=false;
	  this.leggiQuadri(tts);
	  
	  for (int x=0;x<tabellaQuadri.size();x++)
	  {
    	quadro ="";    	  
		String quadroStampa=tabellaQuadri.elementAt(x).toString();
		
		// The offsets must be four digits each. An entry such as "04000401AB" checks
		// recordR_Q[400,401) and prints "AB".
		start=Integer.valueOf(quadroStampa.substring(0,4)).intValue();
		end=Integer.valueOf(quadroStampa.substring(4,8)).intValue();

		if (!this.recordR_Q.substring(start,end).trim().equals("1"))
		{
			quadro="";
		}
		else
		{
		  // For code "730" the last character of the entry is a suffix and is cut from the printed
		  // name. The first entry whose suffix is "C" is prefixed with "$", so "04000401ABC"
		  // prints "$AB".
		  if (this.recordR_Q.substring(27,30).equals("730"))
		  {				
		    String riga=quadroStampa;
		    quadroStampa=quadroStampa.substring(8,quadroStampa.length()-1);
		    //il primo quadro con suffisso "C" viene marcato con "$"
		    if ((riga.substring(riga.length()-1).equals("C")) && 
		        (!prima))
		    {
		      quadro=ch_c;
		      prima=true;
		    }
		  }
		  else
		  {
		    quadroStampa=quadroStampa.substring(8);
		    quadro="";
		  }
		  // For code "730", names starting with H are never listed. A console message is printed
		  // instead.
		  if ((this.recordR_Q.substring(27,30).equals("730")) && 
			  (quadroStampa.trim().startsWith("H")))
		  {				
			  System.out.println("presensa quadro H impostato : <"+quadroStampa+">. Il quadro viene eliminato.");
			  quadro="";//toogliamo il suo nome dalla presentazione questo quadro non va mai considerato
		  }
		  else
  		      quadro+= quadroStampa + " ";
		  

		}
		texExtra+=quadro;
	  }
	  return texExtra;
	}
	/**
	 * Positions 602, 598 and 597 each report presence when they hold "1" or "2". Any other value
	 * reports absence.
	 */
	private String getQuadri_IRAP()
	{
	  String retVal="Quadri IRAP assenti";
	  if ((this.recordR_Q.substring(602,603).equals("1")) ||
	      (this.recordR_Q.substring(602,603).equals("2")))
		  retVal="Quadri IRAP presenti";
	  return retVal;
	}
	private String getQuadro_AC()
	{
	  String retVal="Quadro AC assente";
	  if ((this.recordR_Q.substring(598,599).equals("1")) ||
	      (this.recordR_Q.substring(598,599).equals("2")))
		  retVal="Quadro AC presente";
	  return retVal;
	}
	private String getQuadro_VO()
	{
	  String retVal="Quadro VO assente";
	  
	  if ((this.recordR_Q.substring(597,598).equals("1")) ||
	      (this.recordR_Q.substring(597,598).equals("2")))
		  retVal="Quadro VO presente";
					
	  return retVal;
	}
	private String getQuadro_SO()
	{
	  String retVal="Casella quadro SO: NO";
	  // Unlike the other panels, SO is marked SI only for "1" at position 91.
	  if ((this.recordR_Q.substring(91,92).equals("1")))		  
		  retVal="Casella quadro SO: SI";
	  return retVal;

	}
	
	private String getProgUtente()
	{
		String texExtra="";
		// Returns three untrimmed characters, 79-82; getProgDelegato does the same with 161-164.
		texExtra=this.recordP.substring(79,82);
		return texExtra;
	}
	private String getProgDelegato()
	{
		String texExtra="";
		texExtra=this.recordP.substring(161,164);
		return texExtra;
	}
	private Vector getRiscontroDich()
	{
		// Returns two trimmed 20-character fields, in this order. getRiscontroRic does the same
		// with the next pair, 613-633 and 633-653.
		String dichSost = recordP.substring(573,593).trim();
		String riscDich= recordP.substring(593,613).trim();
	    Vector rec = new Vector();
        rec.addElement(dichSost);
        rec.addElement(riscDich);
	    return rec;
		
	}
	private Vector getRiscontroRic()
	{
		String dichSost_Ric=recordP.substring(613,633).trim();
		String riscDich_Ric=  recordP.substring(633,653).trim();
		Vector rec = new Vector();
	    rec.addElement(dichSost_Ric);
	    rec.addElement(riscDich_Ric);
	    return rec;
		
	}
	  
	/*
	*  Questa funzione consente di valorizzare i quadri presentati
	*  Modalità operativa:
	*  le coppie start/end dei quadri sono salvate in un vettore;
	*  per l'analisi si scorre tale vettore e si recuperano i valori dei quadri
	*  non nulli, riportandoli accanto al nome del quadro.
	*   
	**/	
	private String getQuadriUNI(String tts)
	{
	  String texExtra="";
	  int start;
	  int end;
	  String quadro="";
	  int num=0;
	  boolean prima=false;
	  // Same table walk as getQuadri, but every entry whose trimmed slice is not "0" is listed,
	  // including blank slices. The name is printed whole, with no suffix stripped.
	  this.leggiQuadri(tts);
	  
	  for (int x=0;x<tabellaQuadri.size();x++)
	  {
    	quadro ="";    	  
		String quadroStampa=tabellaQuadri.elementAt(x).toString();
		
		start=Integer.valueOf(quadroStampa.substring(0,4)).intValue();
		end=Integer.valueOf(quadroStampa.substring(4,8)).intValue();

		if (!this.recordR_Q.substring(start,end).trim().equals("0"))
		{
		    quadroStampa=quadroStampa.substring(8);
		    quadro="";
		      // The raw, untrimmed slice follows a colon: an entry "06020603VO" whose slice holds
		      // "2" adds "VO:2 ".
		      quadro+= quadroStampa + ":" +this.recordR_Q.substring(start,end) + " ";
		}


        texExtra+=quadro;
	  }
	  return texExtra;
	}

}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta08
{
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected static String versioneFile = "";
	protected static Vector VOpzioni = null;
	private DatiRicevuta08 DR = new DatiRicevuta08();
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;

	public String getTestoUNI(String record)
	{
		String vuota = "";
		StringBuffer disp = new StringBuffer();
		String stile1 = "~2";//Grassetto
		String stile2 = "~1";//Normale
		String Spazio = "~S";
		String NewLine = "\n";
		
		// in formato HTML si usano i tag al posto dei codici di stile
		if (tipoChiamata.equals("I"))
		{
			stile1 = "<strong>";
			stile2 = "</strong>";
			Spazio = "";
			NewLine = "<br>";
		}
		
		String separa = new StringBuffer("--------------------------------------------------------------------------------------").append(NewLine).toString();
		String newl = "                            ";
		String fis = new StringBuffer(stile1).append("RAPPRESENTANTE FIRMATARIO   ").append(stile2).toString();
		String Sogg = new StringBuffer(stile1).append("DELLA DICHIARAZIONE         ").append(stile2).toString();
		String Firm = "                            ";
		
		// The record must be at least 30 characters long, because characters 27 to 29 hold the
		// model code. "UNI" relabels the signer block as heir or receiver and prints three more
		// lines of it further down.
		if (record.substring(27, 30).equals("UNI"))
		{ 
			fis = new StringBuffer(stile1).append("EREDE, CURATORE             ").append(stile2).toString();
			Sogg = new StringBuffer(stile1).append("FALLIMENTARE  O             ").append(stile2).toString();
			Firm = new StringBuffer(stile1).append("DELL'EREDITA', ETC.         ").append(stile2).toString();
		}
		String fir = new StringBuffer(stile1).append("FIRMA DELLA DICHIARAZIONE   ").append(stile2).toString();
		String imp = new StringBuffer(stile1).append("IMPEGNO ALLA PRESENTAZIONE  ").append(stile2).toString();
		String Tel = new StringBuffer(stile1).append("TELEMATICA                  ").append(stile2).toString();
		String tdich = new StringBuffer(stile1).append("TIPO DI DICHIARAZIONE       ").append(stile2).toString();
		String not = new StringBuffer(stile1).append("NOTIFICAZIONE DEGLI ATTI    ").append(stile2).toString();
		Vector elem = new Vector();
		String riga = record;
		
		// The header is printed only for call type "E". In "I" mode the text starts directly with
		// section 1.
		if (tipoChiamata.equals("E"))
			disp.append(new StringBuffer(Spazio).append(getTestata(riga)).toString());
		disp.append(getSezione1(riga));
		disp.append(NewLine);
		String dato = DR.getDato("CONTR_PIVA");
		
		if (!dato.trim().equals(""))
			disp.append(new StringBuffer(newl).append("Partita IVA     : ").append(dato).append(NewLine).toString());
		
		disp.append(separa);
		dato = vuota;
		dato = DR.getDato("NOTIFICAZIONE_1");
		disp.append(new StringBuffer(not).append("Codice fiscale  : ").append(dato).append(NewLine).toString());
		disp.append(separa);
		elem = new Vector();
		// The "EREDE" vector must hold at least 3 elements, and at least 6 when the model is
		// "UNI". Otherwise elementAt throws.
		elem = DR.getDatoVettore("EREDE");
		disp.append(new StringBuffer(fis).append((String) elem.elementAt(0)).append(NewLine).toString());
		disp.append(new StringBuffer(Sogg).append((String) elem.elementAt(1)).append(NewLine).toString());
		disp.append(new StringBuffer(Firm).append((String) elem.elementAt(2)).append(NewLine).toString());
		
		if (riga.substring(27, 30).equals("UNI"))
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(3)).append(NewLine).toString());
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(4)).append(NewLine).toString());
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(5)).append(NewLine).toString());
		}
		
		disp.append(separa);
		dato = vuota;
		dato = DR.getDato("QUADRI_D_UNI");
		Vector Appo = new Vector();
		Appo.removeAllElements();
		String Tmp = dato.trim();
		
		if (!Tmp.trim().equals(""))
		{
			// Text longer than 37 characters is split by contaCaratteri with width 37. An empty
			// value prints "---", so the loop below always has at least one row.
			if (Tmp.trim().length() > 37)
				Appo = contaCaratteri(Tmp.trim(), 37);
			else
				Appo.addElement(Tmp);
		}
		else
			Appo.addElement("---");
		
		for (int r = 0; r < Appo.size(); r++)
		{
			// Only the first row carries the signature label. Later rows are indented by 28 plus
			// 19 spaces so they line up under the text after "Quadri dichiarati: ".
			if (r == 0)
				disp.append(new StringBuffer(fir).append("Quadri dichiarati: ").append(Appo.elementAt(r).toString()).append(NewLine).toString());
			else
				disp.append(new StringBuffer(newl).append("                   ").append(Appo.elementAt(r).toString()).append(NewLine).toString());
		}
		
		elem = new Vector();
		elem = DR.getDatoVettore("FIRMA");
		
		for (int r = 0; r < elem.size(); r++)
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(r)).append(NewLine).toString());
		}
		
		// The three-character code is checked by prefix, so both U60 and U61 add the extra signer
		// lines.
		if (record.substring(27, 30).startsWith("U6"))// modelli U60 e U61
		{
			elem = new Vector();
			elem = DR.getDatoVettore("FIRMA_INCARICATO");
			
			for (int r = 0; r < elem.size(); r++)
			{
				disp.append(new StringBuffer(newl).append(elem.elementAt(r).toString()).append(NewLine).toString());
			}
		}
		
		disp.append(separa);
		elem = new Vector();
		// "PRESENTAZIONE_UNI" needs at least two elements. The first two follow the two telematic
		// labels, and any further ones are only indented.
		elem = DR.getDatoVettore("PRESENTAZIONE_UNI");
		disp.append(new StringBuffer(Spazio).append(imp).append((String) elem.elementAt(0)).append(NewLine).toString());
		disp.append(new StringBuffer(Tel).append((String) elem.elementAt(1)).append(NewLine).toString());
		
		for (int a = 2; a < elem.size(); a++)
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(a)).append(NewLine).toString());
		
		disp.append(separa);
		disp.append(new StringBuffer(Spazio).append(getVisto(riga)).toString());
		disp.append(separa);
		disp.append(new StringBuffer(Spazio).append(getCertifTributaria(riga)).toString());
		disp.append(separa);
		elem = new Vector();
		// "TIPO_DICH_UNI" needs at least one element, which goes after the declaration-type label.
		elem = DR.getDatoVettore("TIPO_DICH_UNI");
		disp.append(new StringBuffer(Spazio).append(tdich).append((String) elem.elementAt(0)).append(NewLine).toString());
		
		for (int d = 1; d < elem.size(); d++)
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(d)).append(NewLine).toString());
		}
		
		disp.append(separa);
		
		// The closing line is added only in "E" mode when the character at index 17 of the record
		// is 'R'. The length check at index 30 already covers this index.
		if (tipoChiamata.equals("E") && riga.substring(17, 18).equals("R"))
			disp.append(new StringBuffer(Spazio).append(getRigaFinale(riga)).toString());
		
		disp.append(new StringBuffer(NewLine).append(Spazio).toString());
		return disp.toString();
	}
	
	public String getVersioneRicevutaFile()
	{
		return versioneFile;
	}
	
	private String getVisto(String record)
	{
		StringBuffer disp = new StringBuffer();
		String stile1 = "~2";
		String stile2 = "~1";
		
		if (tipoChiamata.equals("I"))
		{
			stile1 = "<strong>";
			stile2 = "</strong>";
		}
		
		String visto = new StringBuffer(stile1).append("VISTO DI CONFORMITA'").append(stile2).append("        ").toString();
		String newl = "                            ";
		
		Vector elem = new Vector();
		// The "VISTO" vector needs at least three elements. This block always ends lines with
		// "\n", even in "I" mode.
		elem = DR.getDatoVettore("VISTO");
		disp.append(new StringBuffer(visto).append((String) elem.elementAt(0)).append("\n").toString());
		disp.append(new StringBuffer(newl).append((String) elem.elementAt(1)).append("\n").toString());
		disp.append(new StringBuffer(newl).append((String) elem.elementAt(2)).append("\n").toString());
		return disp.toString();
	}
	
	public Vector getVOpzioni()
	{
		return VOpzioni;
	}
	
	public void setPDF(boolean s)
	{
		formatoPDF = s;
	}
	
	private void setSubHeader(String myRecord)
	{
		String vuota = "";
		// subHeader and daPagH2 are static, so they collect entries across all instances. daPagH2
		// starts as null and must be assigned before this method runs. Every header added here is
		// paired with the value 2 in daPagH2.
		String prova = new StringBuffer(getTestata(myRecord)).append("\n                                     (segue)\n").append(getSezione1(myRecord)).append("\n --------------------------------------------------------------------------------------\n").toString();
		subHeader.addElement(prova);
		daPagH2.addElement(new Integer(2));
    		subHeader2 = prova;
	}

	private void setSubHeaderFrontespizio(String myRecord)
	{
		String vuota = "";
		// Same as setSubHeader but marked "(segue frontespizio)". It does not update subHeader2.
		String prova = new StringBuffer(getTestata(myRecord)).append("                            (segue frontespizio)\n").append(getSezione1(myRecord)).append("\n --------------------------------------------------------------------------------------\n").toString();
		subHeader.addElement(prova);
		daPagH2.addElement(new Integer(2));
	}
	
	public void setTestataGenerale(String myRecord)
	{
		if (tipoChiamata.equals("I"))
		{ }

			
		testataGenerale = "";
		String testata1 = "";
		String testata2 = "";
		
		modello = "";
		// The model code picks the two title lines. "SC" is matched on two characters only. A code
		// that matches no branch leaves both titles empty, so the header shows just the agency
		// name.
		String modnull = myRecord.substring(27, 30);
		
		if(modnull.startsWith("CCN")) 
		{ 
			testata1="Comunicazione del regime di tassazione"; 
			testata2="             del consolidato nazionale";
		} 
		else if(modnull.startsWith("CTR")) 
		{   
			testata1 = "Comunicazione del regime di tassazione per";
			testata2 = "    trasparenza delle Societa' di capitali";
		} 
	        else if (modnull.startsWith("CNM")) 
		{ 
			testata1="     Consolidato nazionale e mondiale 2008";
		} 
		else if(modnull.startsWith("IVD")) 
		{   
			testata1 = "Comunicazione dei dati contenuti nelle"; 
			testata2 = "     dichiarazioni di intento ricevute";
		}  
		else if(modnull.startsWith("INP")) 
		{ 
			testata1 = "            Comunicazione dati INPDAP 2008";
		}
		else if(modnull.startsWith("77S")) 
		{ 
			testata1 = "                      770 2008";
			testata2 = "                  SEMPLIFICATO";
		}
		else if(modnull.startsWith("770")) 
		{ 
			testata1 = "                       770 2008";
			testata2 = "                      ORDINARIO";
		}
		else if(modnull.startsWith("IVA")) 
		{ 
			testata1 = "                       IVA 2008"; 
		}
		else if(modnull.startsWith("IVC")) 
		{ 
			testata1 = " Comunicazione annuale dati IVA";
		} 
		else if(modnull.startsWith("730")) 
		{ 
			testata1 = "                       730 2008";
		} 
		else if(modnull.startsWith("SC")) 
		{ 
			testata1 ="      Scelta dell'8 per mille e";
			testata2 = "           del 5 per mille 2008"; 
		} 
		else if(modnull.startsWith("U50")) 
		{ 
			testata1 = "                     UNICO 2008"; 
			testata2 = "            SOCIETA' DI PERSONE"; 
		} 
		else if(modnull.startsWith("U60")) 
		{    
		  	testata1 = "                     UNICO 2008";
			testata2 = "           SOCIETA' DI CAPITALI";
		} 
		else if(modnull.startsWith("UNI")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "                PERSONE FISICHE";
		} 
		else if(modnull.startsWith("UNR")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "  PERSONE FISICHE NON RESIDENTI";
		} 
		else if(modnull.startsWith("U61")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "           ENTI NON COMMERCIALI";
		}
		else if(modnull.startsWith("CAP")) 
		{    
			testata1 = "       Comunicazione di adesione al";
			testata2 = "     concordato preventivo biennale";
		}
		else if(modnull.startsWith("AS1")) 
		{    
			testata1 = "         Dichiarazione sostitutiva ";
			testata2 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}  

		// The title block is padded so that testata1 starts at a fixed column. For a title 40
		// characters wide, the first line comes to 51 + 40 characters.
		testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(testata1).append("\n                                                 ").append(testata2).toString(); 
		
		// AS1 has a longer second line (the law reference), so it gets different padding for both
		// lines.
		if (modnull.startsWith("AS1"))
		{
			testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ").append(testata1).append("\n             ").append(testata2).toString();
		}
		
		// For CAP, CCN and INP, and for every code except AS1, CTR and IVD, modello is the two
		// trimmed titles joined by one space. For "730" that gives "730 2008 ". AS1, CTR and IVD
		// get fixed bold texts wrapped in "~2" and "~1" instead.
		if(!modnull.startsWith("CAP") && !myRecord.substring(27, 30).startsWith("CCN") && !myRecord.substring(27,30).startsWith("INP"))
		{
			if (myRecord.substring(27, 30).equals("AS1"))
			{
				modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
			}
			else if (myRecord.substring(27, 30).startsWith("CTR"))
			{
				modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
			}
			else if (myRecord.substring(27, 30).startsWith("IVD"))
			{
				modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
			}
			else
			{
				modello = new StringBuffer(String.valueOf(testata1.trim())).append(" ").append(testata2.trim()).toString();
			}
		}
		else
		{
			modello = new StringBuffer(String.valueOf(testata1.trim())).append(" ").append(testata2.trim()).toString();
		}
		
		// vTestataGenerale is static and is cleared on every call, so it holds only the two lines
		// of the latest record. These lines carry no style codes.
		vTestataGenerale.removeAllElements();
		
		if (modnull.startsWith("AS1"))
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(testata1).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(testata2).toString()));
		}
		else
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(testata1).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(testata2).toString()));
		}
	}
	
	public void setTipoChiamata(String s)
	{
		tipoChiamata = s;
	}
	
	public void setVOpzioni(Vector vopz)
	{
		VOpzioni = vopz;
	}
}

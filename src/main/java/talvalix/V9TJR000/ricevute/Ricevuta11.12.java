package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta11 {

	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;
	private String fileNamePrint = "ftstam";

	private DatiRicevuta11 DR = new DatiRicevuta11();
	
	
	private String tipoChiamata = "E";
	
	
	public String getTestoParte1_INPDAP(String recordP, String elemento,ContatoriRicevute cr,Integer tipoOp)
	{
		
		// BaseTelem.currentSystem is static, so setting it to 4 here changes it for every other
		// user of BaseTelem in this JVM.
		BaseTelem.currentSystem = 4;
		
		String frontespizio = "";
		String TestoFinale="";
		String sezioneNoteTecniche = "";
		String sezioneSegnalazioni = "";
		String separatore = "";
		
		StringBuffer Testo = new StringBuffer();
		new StringBuffer();
		
		TestoRiga = new StringBuffer();
		
		int t = tipoOp.intValue();
		
		ctrRighe = 0;
		
		
		cr.increaseRicevuteSelezionate();
			
		// Controllo la versione
		int esito = 0;
		
		// A result of -9 means the record's version was rejected. Only the error counter is
		// increased, and an empty string is returned without building any text.
		esito = controllaVersione(recordP);

		if (esito == -9) //errore versione
			{
				cr.increaseRicevuteErrate();
				return TestoFinale;
			}
		

		// The record is read at fixed offsets up to position 306, so a shorter elemento throws
		// StringIndexOutOfBoundsException here.
		String cf = elemento.substring(38,54).trim();
		String denom = elemento.substring(246,306);
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(elemento);
		DR.setTipoChiamata("E");
		
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
			
		boolean doPrintRicevuta = false;
		boolean flagTestata = false;  
		boolean flagTestata2 = false;  


		if (!denom.equals(""))
			{
			
			// A 16-character code is treated as a natural person, whose 60-character name holds
			// the surname in the first 24 characters and the given name after them. For example,
			// "ROSSI" padded to 24 plus "MARIO" becomes "ROSSI MARIO".
			if (cf.trim().length()==16)  //PERSONA FISICA
				denom = new StringBuffer(denom.substring(0,24).trim()).append(" ").append(denom.substring(24).trim()).toString();
			else
				denom = denom.trim();
			}
		
		
		denom = controllaStringa(denom);
		
		
		setTestataGenerale(elemento);
		
		
		frontespizio = getTestoComunicazioneINPDAP(recordP,elemento);
		
		
		// These vectors are static, so they are shared by all instances. They are rebuilt on each
		// call before the sub-headers are filled.
		subHeader=new Vector();
		daPagH2=new Vector();
		
		separatore = "";
		
		//Testata
		Testo.append(frontespizio);
		

		if (!flagTestata)
			{
			flagTestata = true;
			setSubHeaderFrontespizio(elemento);
			}

	
		
		//parte 1 ricevuta (IRREGOLARITA' + SEGNALAZIONI)
		
		
		Vector irreg = DR.getDatoVettore("IRREG_INPDAP");
		Vector segnal = DR.getDatoVettore("SEGNAL_INPDAP");
		

		doPrintRicevuta = false;
		


		// The detail part after the front page is produced only when there is at least one
		// irregularity or warning.
		if (segnal.size() != 0 || irreg.size()>0)
			{
			doPrintRicevuta = true;
			
			addRiga(new StringBuffer(separatore).append(getTestata(elemento)).toString(),t);


			
			String rigaTratt = "\n--------------------------------------------------------------------------------------\n";
			String testataSegnal = "                                      ~2SEGNALAZIONI~1\n\n";
			String testataIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
		
			String RicevutaPresent  = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String dataInterm = "";
			String protInterm = "";
			
			addRiga(getSezione1_INPDAP(elemento),t);
			
			
			
			if (!flagTestata2)
				{
				flagTestata2 = true;
				setSubHeader(elemento);
				}
						
			String dataRic = "";
			String protRic = "";
			
			
			//setto la data della ricevuta
			if (elemento.substring(54,55).trim().equals("1"))
				{
					// The date is stored as ddmmyyyy, and its offset depends on the type character
					// at position 54. For example, "01022011" becomes "01/02/2011". An all-zero
					// date is ignored.
					if (!elemento.substring(66,74).trim().equals("") && !elemento.substring(66,74).trim().equals("00000000") )
						dataRic = elemento.substring(66,68)+"/"+elemento.substring(68,70)+"/"+ elemento.substring(70,74);
				}
			else if (elemento.substring(54,55).trim().equals("2"))
				{
					if (!elemento.substring(68,76).trim().equals("") && !elemento.substring(68,76).trim().equals("00000000"))
						dataRic =  elemento.substring(68,70)+"/"+elemento.substring(70,72)+"/"+ elemento.substring(72,76);
									
					if (!elemento.substring(55,80).trim().equals(""))
						protRic = elemento.substring(55,80).trim();
				}
			else if (elemento.substring(54,55).trim().equals("3"))
				{
					if (!elemento.substring(65,73).trim().equals("") && !elemento.substring(65,73).trim().equals("00000000"))
						dataRic =  elemento.substring(65,67)+"/"+elemento.substring(67,69)+"/"+ elemento.substring(69,73);
									
					if (!elemento.substring(55,73).trim().equals(""))
						protRic = elemento.substring(55,73).trim();
				}
			
			// A type of "0" or blank adds nothing here. Type "1" computes a date, but the
			// presentation line is written only for types "2" and "3".
			if (!elemento.substring(54,55).trim().equals("0") && !elemento.substring(54,55).trim().equals(""))
			{
				if (!dataRic.trim().equals(""))
					dataInterm = "Data "+dataRic;
				if (!protRic.trim().equals(""))
					protInterm = "Protocollo n."+protRic;
				
				if (elemento.substring(54,55).trim().equals("3") || elemento.substring(54,55).trim().equals("2"))
					addRiga(RicevutaPresent + dataInterm + " " + protInterm , 	t);

			}

			
			
			//Irregolarita'
			if (irreg.size()>0)
				{
				
				// If the first irregularity is "ERRORE", the whole receipt is rejected and counted
				// as an error. With tipoOp 1, an empty string is returned instead of the error
				// text.
				if (((String)irreg.elementAt(0)).trim().equals("ERRORE"))
					{
					if (tipoOp.intValue()==1)
						TestoFinale="";	
					else
						TestoFinale = getTestoRicevutaErrata(elemento);
					
					cr.increaseRicevuteErrate();
					return TestoFinale;
					}
				else //Produco la parte della testata relativa alle irregolarita'
					{
					addRiga(new StringBuffer("~S").append(testataIrreg).toString(),t);
					
					for (int ir=0;ir<irreg.size();ir++)
						addRiga(new StringBuffer(((String)irreg.elementAt(ir)).trim()).append("\n").toString(),t);
					
					addRiga(rigaTratt);
					}
				}
			
			
			String rigaApp = "";
			separatore = "";
			
			
			
			//Segnalazioni
		
			if (segnal.size() != 0)
				{			
				for (int f=0;f<segnal.size();f++)
					{
					if (f==0)  //primo ciclo
						rigaApp += (String)segnal.elementAt(f);
					else
						rigaApp += "\n" + (String)segnal.elementAt(f);
					}
				}
			
			
			if (!rigaApp.trim().equals(""))
				{
				addRiga(new StringBuffer("~S").append(testataSegnal).toString(),t);
				
				if (!rigaApp.trim().equals(""))
					sezioneSegnalazioni += "\n";
				
				
				
				if (!rigaApp.trim().equals(""))
					separatore = "~S";
				
				
				sezioneSegnalazioni += separatore + rigaApp ; 
				
				addRiga(sezioneSegnalazioni,t);
			
				addRiga(rigaTratt);
				}
			

			
			
			String dataVersione =  DR.getDato("NOTE_DATA_RICEV");
			
			// The character at position 17 chooses the wording: "Q" is a rejection, and any other
			// value is an acknowledgement of receipt.
			if (elemento.substring(17,18).equals("Q"))
				sezioneNoteTecniche += "\nComunicazione di scarto prodotta il "+dataVersione+""; 
			else
				sezioneNoteTecniche += "\nComunicazione di avvenuto ricevimento prodotta il "+dataVersione+""; 
			
			
			// The verification code is added only for "R" records longer than 2000 characters.
			if (elemento.substring(17,18).equals("R") && elemento.length()>2000)
				{
				String hashRicevuta =  DR.getDato("HASH_RICEVUTA");
				sezioneNoteTecniche += "\n\nCodice di riscontro della ricevuta: "+hashRicevuta; 
				}

			
			addRiga(new StringBuffer("~S").append(sezioneNoteTecniche).append("\n~S").toString(),t);

			}
		
		
		
		// This counter is increased even when only the front page is produced.
		cr.increaseRicevuteStampate();
		
		TestoFinale = Testo.toString();
		
		if (doPrintRicevuta)
			{
			// The "@#" line separates the front page from the detail text.
			TestoFinale += "\n@#\n";
			
			TestoFinale += TestoRiga.toString();
			}
		
		
		/********** Suddivisione in sezioni del testo prodotto *****************************/
		try
		{
		
			// With t equal to 1, the raw text is returned unsectioned. Otherwise, the text goes
			// through the work file, which SectionSeparator reads and splits using daPagH2 and
			// subHeader.
			if (t!=1)
			{
				BufferedWriter writer = null;
				writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(TestoFinale);
				writer.close();
				
				SectionSeparator SS = new SectionSeparator(fileNamePrint, daPagH2 , subHeader,false);
			
				if (t==3) //formato pdf
					SS.setFormatoPDF(true);
				else
					SS.setFormatoPDF(false);
				
				// Any exception before this assignment leaves the unsectioned text as the return
				// value.
				TestoFinale = SS.exec();
				
				
				File fOut = new File(fileNamePrint);
				fOut.delete();
	
				// After sectioning, subHeader is left holding two null entries.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);		
				
			
			}
				
		}
		catch(Throwable e)
		{
		}
		

		return TestoFinale;
	}
	
	
	private String getTestoRicevutaErrata(String elemento)
	{
		String testoErrore = "";
		String Protocollo = elemento.substring(0,17);
		String Progressivo = elemento.substring(32,38);
		String cfDenom = "";
		String denom = "";
		String cf = elemento.substring(38,54).trim();
		
		// The name sits at a different offset for "INP" models than for the others.
		if (elemento.substring(27,30).trim().equals("INP"))
			denom = elemento.substring(246,306);
		else
			denom = elemento.substring(77,137);
		
		if (!denom.equals(""))
			{
			if (cf.trim().length()==16)  //PERSONA FISICA
				{
				cfDenom = "  cognome e nome : ";
				denom = new StringBuffer(denom.substring(0,24).trim()).append(" ").append(denom.substring(24).trim()).toString();
				}
			else
				{
				cfDenom = "  denominazione  : ";
				denom = denom.trim();
				}
			}
		
		denom = controllaStringa(denom);
		
		String A = "";
		
		// "R" records refer to an acquired declaration, and all other records refer to a rejected
		// submission.
		if (elemento.substring(17,18).trim().equals("R"))
			A = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "
				+ elemento.substring(27,32) + " acquisita con protocollo\n " + Protocollo
				+ " - " + Progressivo + " di : ";
		else
			A = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "
				+ elemento.substring(27,32) + " scartata con protocollo\n dell'invio "
				+ Protocollo + " di : ";
		
		testoErrore += "\n" + A + "\n\n";
		testoErrore += "   codice fiscale : " + cf + "\n";
		testoErrore += " " + cfDenom + denom + "\n\n";
		testoErrore += " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione  \"Servizio telematico\".";
		
		return testoErrore;
	}
	
	
	public String getTestoScelte(String elemento)
	{
		String frontespizio = "";
		StringBuffer Testo = new StringBuffer();
		
		String sep = "~S";
		String salto = "\n";
		
		// per la chiamata "I" il testo e' in formato html
		if (tipoChiamata.equals("I"))
			{
			sep = "";
			salto = "<br>";
			}
		
		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		String source = elemento;
		
		if (tipoChiamata.equals("E"))
			Testo.append(sep + getTestata(source));
		
		Testo.append(getSezione1(source));
		Testo.append(salto);
		Testo.append(rigaTratt);
		
		// The closing line is added only for type "E" calls on "R" records.
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R"))
			Testo.append(sep + getRigaFinale(source));
		
		Testo.append(salto + sep);
		
		frontespizio = Testo.toString();
		
		return frontespizio;
	}
	

}

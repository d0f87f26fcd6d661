package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta08  {
	/**
	 * These vectors are static, so every instance shares them, and each call to getTestoParte1 or
	 * getTestoParte1_INPDAP replaces them. Run only one receipt build at a time.
	 */
	protected static Vector subHeader= new Vector();
	protected static Vector daPagH2=null;
	protected int ctrRighe=0;
	protected StringBuffer TestoRiga;
	/**
	 * The file name is fixed and relative to the working directory, so concurrent builds in the
	 * same directory overwrite each other's temporary file.
	 */
	private String fileNamePrint="ftstam";
	private DatiRicevuta08 DR= new DatiRicevuta08();
	
	private String tipoChiamata="E";
	

public String getTestoParte1(String recordP, String recordRQ,
									ContatoriRicevute contatori, Integer modalita )
{
	String TestoS = "";
	String TestoMessaggioIniziale = "";
	String RigaFinale = "";
	String Rigasegnal = "";

	StringBuffer risultato = new StringBuffer();
	
	// This sets a static field on BaseTelem, so the change is visible to all code that reads
	// currentSystem, not just this receipt.
	BaseTelem.currentSystem=4;

	TestoRiga = new StringBuffer();
	int modo=modalita.intValue();
	
	ctrRighe = 0;

	// Every call counts as selected. A call that returns early counts as errata; any other call
	// counts as stampata.
	contatori.increaseRicevuteSelezionate();

	// A result of -9 from the version check stops the build. The caller gets an empty string, not
	// a receipt.
	if (controllaVersione(recordP) == -9)
	{
		contatori.increaseRicevuteErrate();
		return TestoMessaggioIniziale;
	}

	// The fiscal code sits at positions 38-53 of the R/Q record. A 16-character code makes the
	// name below split into two parts.
	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	String Nome = recordRQ.substring(246, 306);

	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	DR.setTipoChiamata("E");

	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");

	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			// The first 24 characters and the rest are trimmed separately and joined with one
			// space. For example, "ROSSI" plus padding plus "MARIO" becomes "ROSSI MARIO".
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			Nome = Nome.trim();
		}
	}

	controllaStringa(Nome);

	setTestataGenerale(recordRQ);

	// The three-character type at positions 27-29 selects the body text. When no prefix matches,
	// TestoS stays empty and only the irregularity and notice part can produce output.
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
		TestoS = getTestoComunicazioneConcordato(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN")
			|| recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
		TestoS = getTestoComunicazioneTassazione(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
		TestoS = getTestoComunicazioneIVD(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1"))
		TestoS = getTestoAiutiStato(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE")
		||recordRQ.substring(27, 30).toUpperCase().startsWith("SCS"))
		TestoS = getTestoScelte(recordRQ);		

	// Both vectors are recreated before the header setters below fill them. Moving this reset
	// after those calls would discard the headers.
	subHeader = new Vector();
	daPagH2 = new Vector();
	
	String pgS = "";

	risultato.append(TestoS);
		
	setSubHeaderFrontespizio(recordRQ);

	Vector IRREG = DR.getDatoVettore("IRREG");
	Vector SEGNAL = DR.getDatoVettore("SEGNAL");

	int sit=0;

	// The detail part, with its "@#" marker and pagination text, is built only when at least one
	// notice or irregularity exists. Otherwise sit stays 0 and only the body is returned.
	if (SEGNAL.size() != 0 || IRREG.size() > 0)
	{
			sit=1;
			
			addRiga(pgS+getTestata(recordRQ), modo);
			
			String RigaSep="\n"+"--------------------------------------------------------------------------------------"+"\n";
			String Titolo_SEG = "                                      ~2SEGNALAZIONI~1"+"\n\n";
			String Titolo_IRR = "                                       ~2IRREGOLARITA'~1"+"\n\n";
			String Titolo_RIC = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String TestoData="";
			String TestoProt="";

			addRiga(getSezione1(recordRQ), modo);
			setSubHeader(recordRQ);
							
			// The character at position 54 decides where the date and protocol are read. Type 1
			// reads its date at 66-73. Type 2 reads its date at 68-75 and its protocol at 55-79.
			// Type 3 reads its date at 65-72 and its protocol at 55-72.
			if (recordRQ.substring(54,55).trim().equals("1"))
			{
				if (!recordRQ.substring(66,74).trim().equals(""))
				{
					if	(!recordRQ.substring(66,74).trim().equals("00000000"))
					{
						// The digits are split 2/2/4, so "12032008" is printed as "12/03/2008". A
						// blank field or "00000000" leaves the date empty.
						TestoData= recordRQ.substring(66,68)+"/"+recordRQ.substring(68,70)+"/"+recordRQ.substring(70,74);
					}
				}
			}	
			else
			if (recordRQ.substring(54,55).trim().equals("2"))
			{
				if (!recordRQ.substring(68,76).trim().equals(""))
				{
					if	(!recordRQ.substring(68,76).trim().equals("00000000"))
						{
							TestoData= recordRQ.substring(68,70)+"/"+recordRQ.substring(70,72)+"/"+recordRQ.substring(72,76);
						}
				}
				if (!recordRQ.substring(55,80).trim().equals(""))
				{
					TestoProt=recordRQ.substring(55,80).trim();
				}
			}
			else
			if (recordRQ.substring(54,55).trim().equals("3"))
			{
				if (!recordRQ.substring(65,73).trim().equals(""))
				{
					if	(!recordRQ.substring(65,73).trim().equals("00000000"))
						{
							TestoData= recordRQ.substring(65,67)+"/"+recordRQ.substring(67,69)+"/"+recordRQ.substring(69,73);
						}
				}
				if (!recordRQ.substring(55,73).trim().equals(""))
				{
					TestoProt=recordRQ.substring(55,73).trim();
				}
			}
				
			// Types "0" and blank add no prefixes. Only types 2 and 3 print the receipt line, so a
			// type 1 date is read but never printed.
			if (!recordRQ.substring(54,55).trim().equals("0"))
				if (!recordRQ.substring(54,55).trim().equals(""))
				{
					if (!TestoData.trim().equals(""))	
						TestoData="Data "+TestoData;
					if (!TestoProt.trim().equals(""))
					{ 
						TestoProt="Protocollo n."+TestoProt;
					}
					
						if (recordRQ.substring(54,55).trim().equals("3") || recordRQ.substring(54,55).trim().equals("2"))
						{
							addRiga(Titolo_RIC+TestoData+" "+TestoProt, modo);
						}	
					}
					addRiga(RigaSep, modo);
			
		if (IRREG.size() > 0)
		{
			// "ERRORE" as the first irregularity replaces the whole receipt. Mode 1 returns an
			// empty string. Other modes return the outdated-version notice. The output built so
			// far is dropped.
			if (((String) IRREG.elementAt(0)).trim().equals("ERRORE"))
			{
				String TestoErrato;
				if (modalita.intValue()==1)
					TestoErrato = "";
				else
					TestoErrato = getTestoRicevutaErrata(recordRQ);
				contatori.increaseRicevuteErrate();
				return TestoErrato;
			}
			else
			{
				addRiga("~S"+Titolo_IRR, modo);
				for (int i = 0; i < IRREG.size(); i++)
				{
					addRiga(((String) IRREG.elementAt(i)).trim() + "\n", modo);
				}
				addRiga(RigaSep);
			}
		}

		String TestoSegnal = "";
		String InizioSegnal = "";
		if (SEGNAL.size() != 0)
		{
			for (int i = 0; i < SEGNAL.size(); i++)
			{
				// Notices are joined with single newlines, with no leading newline before the
				// first.
				if (i == 0)
					TestoSegnal += (String) SEGNAL.elementAt(i);
				else
					TestoSegnal += "\n" + (String) SEGNAL.elementAt(i);
			}
		}
		
		if (!TestoSegnal.trim().equals(""))
		{
			addRiga("~S"+Titolo_SEG, modo);
			Rigasegnal=Rigasegnal+"\n";
			InizioSegnal="~S";
			addRiga(Rigasegnal+InizioSegnal+TestoSegnal, modo);
			addRiga(RigaSep);
		}

		String DataRicev = DR.getDato("NOTE_DATA_RICEV");
		if (recordRQ.substring(17, 18).equals("Q"))
		{
			RigaFinale += "\nComunicazione di scarto prodotta il " + DataRicev;
		}
		else
		{
			RigaFinale += "\nComunicazione di avvenuto ricevimento prodotta il " + DataRicev;
		
		}
		
		// The verification code is printed only for accepted receipts ("R") whose record is longer
		// than 2000 characters.
		if (recordRQ.substring(17, 18).equals("R"))
		{
			if (recordRQ.length() > 2000)
			{
				String HASH = DR.getDato("HASH_RICEVUTA");
				RigaFinale += "\n\nCodice di riscontro della ricevuta: " + HASH;
			}
		}	
		addRiga("~S"+RigaFinale+"\n~S", modo);
	}
	
	contatori.increaseRicevuteStampate();

	pgS=risultato.toString();
	
	if (sit==1)
		{
			// "@#" separates the front page from the detail lines. The pagination below receives
			// both parts in this single text.
			pgS+= "\n"+"@#"+"\n"+TestoRiga.toString();
		}

	try
	{
		// mode 1 returns the text without pagination
		if (modo!=1){
			// SectionSeparator reads the text back from this file, so the file must be written and
			// closed before it is built.
			BufferedWriter bw=new BufferedWriter(new FileWriter(fileNamePrint));
			bw.write(pgS);
			bw.close();
		
		SectionSeparator sSep = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
		// mode 3 produces PDF output
		if (modo==3)
			sSep.setFormatoPDF(true);
		else sSep.setFormatoPDF(false);

		pgS=sSep.exec();
		new File(fileNamePrint).delete();
		// After pagination, subHeader is left holding two null entries instead of the headers used
		// for this receipt.
		subHeader=new Vector();
		subHeader.addElement(null);
		subHeader.addElement(null);
		
		}
	}
	catch(Throwable d)
	{
	}
	return pgS;

}

 
/**
 * This is the INPDAP form of getTestoParte1. It uses its own body text, first section and
 * IRREG_INPDAP/SEGNAL_INPDAP data. It adds no separator line after the receipt header block.
 */
public String getTestoParte1_INPDAP(String recordP, String recordRQ,
										ContatoriRicevute contatori, Integer modalita )
{
	String TestoS = "";
	String TestoMessaggioIniziale = "";
	String RigaFinale = "";
	String Rigasegnal = "";

	StringBuffer risultato = new StringBuffer();
	
	BaseTelem.currentSystem=4;

	TestoRiga = new StringBuffer();
	int modo=modalita.intValue();
	
	ctrRighe = 0;

	contatori.increaseRicevuteSelezionate();

	if (controllaVersione(recordP) == -9)
	{
		contatori.increaseRicevuteErrate();
		return TestoMessaggioIniziale;
	}
	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	String Nome = recordRQ.substring(246, 306);
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	DR.setTipoChiamata("E");

	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");
	
	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			Nome = Nome.trim();
		}
	}
	
	controllaStringa(Nome);

	setTestataGenerale(recordRQ);

	TestoS = getTestoComunicazioneINPDAP(recordP,recordRQ);

	subHeader = new Vector();
	
	daPagH2 = new Vector();

	String pgS = "";

	risultato.append(TestoS);
	
	setSubHeaderFrontespizio(recordRQ);

	Vector IRREG = DR.getDatoVettore("IRREG_INPDAP");
	Vector SEGNAL = DR.getDatoVettore("SEGNAL_INPDAP");

	int sit=0;

		
	if (SEGNAL.size() != 0 || IRREG.size() > 0)
	{
		sit=1;
		
		   addRiga(pgS+getTestata(recordRQ), modo);

			String RigaSep="\n"+"--------------------------------------------------------------------------------------"+"\n";
			String Titolo_SEG = "                                      ~2SEGNALAZIONI~1"+"\n\n";
			String Titolo_IRR = "                                       ~2IRREGOLARITA'~1"+"\n\n";
			String Titolo_RIC = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String TestoData="";
			String TestoProt="";
			
			addRiga(getSezione1_INPDAP(recordRQ), modo);
			setSubHeader(recordRQ);
			
		if (recordRQ.substring(54,55).trim().equals("1"))
		{
			if (!recordRQ.substring(66,74).trim().equals(""))
			{
				if	(!recordRQ.substring(66,74).trim().equals("00000000"))
				{
					TestoData= recordRQ.substring(66,68)+"/"+recordRQ.substring(68,70)+"/"+recordRQ.substring(70,74);
				}
			}
		}	
		else
		if (recordRQ.substring(54,55).trim().equals("2"))
		{
			if (!recordRQ.substring(68,76).trim().equals(""))
			{
				if	(!recordRQ.substring(68,76).trim().equals("00000000"))
					{
						TestoData= recordRQ.substring(68,70)+"/"+recordRQ.substring(70,72)+"/"+recordRQ.substring(72,76);
					}
			}
			if (!recordRQ.substring(55,80).trim().equals(""))
			{
				TestoProt=recordRQ.substring(55,80).trim();
			}
		}
		else
		if (recordRQ.substring(54,55).trim().equals("3"))
		{
			if (!recordRQ.substring(65,73).trim().equals(""))
			{
				if	(!recordRQ.substring(65,73).trim().equals("00000000"))
				{
					TestoData= recordRQ.substring(65,67)+"/"+recordRQ.substring(67,69)+"/"+recordRQ.substring(69,73);
				}
			}
			if (!recordRQ.substring(55,73).trim().equals(""))
			{
				TestoProt=recordRQ.substring(55,73).trim();
			}
		}
			
		if (!recordRQ.substring(54,55).trim().equals("0"))
			if (!recordRQ.substring(54,55).trim().equals(""))
			{
					if (!TestoData.trim().equals(""))	
					TestoData="Data "+TestoData;
					if (!TestoProt.trim().equals(""))
					{ 
					TestoProt="Protocollo n."+TestoProt;
					}
				if (recordRQ.substring(54,55).trim().equals("3") || recordRQ.substring(54,55).trim().equals("2"))
				{
					addRiga(Titolo_RIC+TestoData+" "+TestoProt, modo);
				}
			}	
			
		if (IRREG.size() > 0)
		{
			if (((String) IRREG.elementAt(0)).trim().equals("ERRORE"))
			{
				String TestoErrato;
				if (modalita.intValue()==1)
					TestoErrato = "";
				else
					TestoErrato = getTestoRicevutaErrata(recordRQ);
				contatori.increaseRicevuteErrate();
				return TestoErrato;
			}
			else
			{
				addRiga("~S"+Titolo_IRR, modo);
				for (int i = 0; i < IRREG.size(); i++)
				{
					addRiga(((String) IRREG.elementAt(i)).trim() + "\n", modo);
				}
				addRiga(RigaSep);
			}
		}

		String TestoSegnal = "";
		String InizioSegnal = "";
		if (SEGNAL.size() != 0)
		{
			for (int i = 0; i < SEGNAL.size(); i++)
			{
				if (i == 0)
					TestoSegnal += (String) SEGNAL.elementAt(i);
				else
					TestoSegnal += "\n" + (String) SEGNAL.elementAt(i);
			}
				}
		
	if (!TestoSegnal.trim().equals(""))
	{
		addRiga("~S"+Titolo_SEG, modo);
		Rigasegnal=Rigasegnal+"\n";
		InizioSegnal="~S";
		addRiga(Rigasegnal+InizioSegnal+TestoSegnal, modo);
		addRiga(RigaSep);
	}

	String DataRicev = DR.getDato("NOTE_DATA_RICEV");
	if (recordRQ.substring(17, 18).equals("Q"))
	{
		RigaFinale += "\nComunicazione di scarto prodotta il " + DataRicev;
	}
	else
	{
		RigaFinale += "\nComunicazione di avvenuto ricevimento prodotta il " + DataRicev;
	}
	if (recordRQ.substring(17, 18).equals("R"))
	{
			if (recordRQ.length() > 2000)
			{
				String HASH = DR.getDato("HASH_RICEVUTA");
				RigaFinale += "\n\nCodice di riscontro della ricevuta: " + HASH;
			}	
	}	
	addRiga("~S"+RigaFinale+"\n~S", modo);

}

	contatori.increaseRicevuteStampate();
	
	pgS=risultato.toString();
	
	if (sit==1)
		{		
			pgS+= "\n" + "@#" + "\n" + TestoRiga.toString();
		}
	try
	{
		// mode 1 returns the text without pagination
		if (modo!=1){
			BufferedWriter bw=new BufferedWriter(new FileWriter(fileNamePrint));
			bw.write(pgS);
			bw.close();
		
		SectionSeparator sSep = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
		// mode 3 produces PDF output
		if (modo==3)
			sSep.setFormatoPDF(true);
		else sSep.setFormatoPDF(false);
		
		pgS=sSep.exec();
		new File(fileNamePrint).delete();
		subHeader=new Vector();
		subHeader.addElement(null);
		subHeader.addElement(null);
		
		}
	}
	catch(Throwable d)
	{
	}
	return pgS;
}
/**
 * This builds the notice that replaces a receipt when its first irregularity is "ERRORE". The
 * notice states that the software version used is not the latest one.
 */
private java.lang.String getTestoRicevutaErrata(String recordRQ)
{
	String TestoCutTitle = "";

	String numeroProgray = recordRQ.substring(0, 17);
	String dataInvio = recordRQ.substring(32, 38);
	String etichetta = "";
	String Nome = "";
	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	// For INP records the name is at 246-305. For all other records it is at 77-136.
	if (recordRQ.substring(27, 30).trim().equals("INP"))
	{
		Nome = recordRQ.substring(246, 306);
	}
	else
	{
		Nome = recordRQ.substring(77, 137);
	}
	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			etichetta = "  cognome e nome : ";
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			etichetta = "  denominazione  : ";
			Nome = Nome.trim();
		}
	}
	String MessaggioSoloScaduti = controllaStringa(Nome);
	String ATTENZIONE = "";
	// Accepted receipts ("R") cite the protocol with the sending date from 32-37. Rejected ones
	// cite the protocol alone.
	if (recordRQ.substring(17, 18).trim().equals("R"))
		ATTENZIONE =
			"\n                              ATTENZIONE !\n\n"
				+ " La ricevuta relativa alla dichiarazione modello "
				+ recordRQ.substring(27, 32)
				+ " acquisita con protocollo\n "
				+ numeroProgray
				+ " - "
				+ dataInvio
				+ " di : ";
	else
		ATTENZIONE =
			"\n                              ATTENZIONE !\n\n"
				+ " La ricevuta relativa alla dichiarazione modello "
				+ recordRQ.substring(27, 32)
				+ " scartata con protocollo\n dell'invio "
				+ numeroProgray
				+ " di : ";
	TestoCutTitle += "\n" + ATTENZIONE + "\n" + "\n";
	TestoCutTitle += "   codice fiscale : " + CodiceFiscale + "\n";
	TestoCutTitle += " " + etichetta + MessaggioSoloScaduti + "\n" + "\n";
	TestoCutTitle
		+= " non puo' essere prodotta  in  quanto la versione dell'"
			+ "applicazione utilizzata  non  e'\n"
			+ " l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n"
			+ " all'applicazione  \"Servizio telematico\".";
	return TestoCutTitle;

}

 
/**
 * With tipoChiamata "I" the text uses HTML line breaks and omits the ~S markers, the header and
 * the final line. With "E" it includes all three.
 */
public String getTestoScelte(String recordRQ)
{
	
	StringBuffer Testoab = new StringBuffer();
	String a_capo = "\n";
	String strInizioRicevuta = "~S";

	if (tipoChiamata.equals("I"))
	{
		strInizioRicevuta = "";
		a_capo="<br>";
	}

	String RigaSep=
		"--------------------------------------------------------------------------------------"+"\n";

	String recordRQCut = recordRQ;

	if (tipoChiamata.equals("E"))
		Testoab.append(strInizioRicevuta+getTestata(recordRQCut));

	Testoab.append(getSezione1(recordRQCut));
	Testoab.append(a_capo);
	Testoab.append(RigaSep);
	
	// Only accepted receipts ("R") get the final line.
	if (tipoChiamata.equals("E"))
		if (recordRQCut.substring(17, 18).equals("R"))
		{
				String RigaFinale = getRigaFinale(recordRQCut);
				Testoab.append(strInizioRicevuta + RigaFinale);
		}

	Testoab.append(a_capo + strInizioRicevuta);

	return Testoab.toString();
}

}

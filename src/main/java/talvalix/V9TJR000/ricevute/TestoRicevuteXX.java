package talvalix.V9TJR000.ricevute;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJG000.generale.GestoreClasse;

/**
 *
 * Questa classe serve per:
 * - stampare le ricevute
 * - stampare l'elenco dei documenti protocollati
 */
public class TestoRicevuteXX
{
	//tipo di funzione da eseguire
	//RI: ricevute
	//RE, RE1, RE2: elenco dei documenti
	//RF: ricevute file
	//RR: ricevute ed elenco
	private String tipoFunzione = "";
	private String nomeFileIn = ""; // File di dump in input
	private String nomeFileOut = ""; // File in output
	private String Nomedelfile = "";
	private String docNOK_S = "";
	private String docOK_S = "";
	private int totalePagine = 0;
	private int totaleRighe = 0;
	
	private static String FS = File.separator;// Carattere separatore di
	  // directory
	private BufferedWriter raf;// Variabile per la gestione dell'output
	private ContatoriRicevute cr = null;
	private boolean flagTestata = false;
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	//Header della ricevuta
	private static String headerRicevute = new String();
	//Data di ricezione
	private String dataRicezione = new String();
	//Versione della gestione
	private String versione = new String();
	//Header della ricevuta del file
	private static String headerRicevutaFile = new String();

	/**
	 *
	 * Rompe una stringa
	 */
	private Vector aggiustaDenom(String denominazione, int lunghezza)
	{
		// Returns an empty Vector when the text fits; callers must only call it for longer text.
		// Otherwise it returns exactly two parts.
		Vector vector = new Vector();
		int posSpazio = 0;
		int fine = 0;
		if (denominazione.length() > lunghezza)
		{
			String denominazioneCopia = denominazione;
			// Cuts at the last space until the head fits; e.g. "AAAA BBBB CCCC" with length 10
			// gives "AAAA BBBB" and "CCCC". Text with no usable space is cut hard at lunghezza.
			while ((denominazioneCopia.length() > lunghezza) && (fine == 0))
			{
				posSpazio = denominazioneCopia.lastIndexOf(" ");
				if (posSpazio == -1)
				{
					vector.addElement(denominazione.substring(0, lunghezza));
					vector.addElement(denominazione.substring(lunghezza));
					fine = 1;
				}
				else
				{ //trovato lo spazio: aggiusto la lunghezza
					denominazioneCopia = denominazioneCopia.substring(0, posSpazio);
				}

			}
			if (fine == 0)
			{
				vector.addElement(denominazioneCopia);
				// posSpazio is the last space found, so the tail restarts just after it and holds
				// everything that was cut off.
				vector.addElement(denominazione.substring(posSpazio + 1));
			}

		}
		return vector;
	}
	
	public String allineaImporto(String valore, int lunghezza)
	{
		String ris = "";
		
		//mi preparo per saperlo allineare a destra
		while (valore.length() < lunghezza)
		{
			valore = new StringBuffer("0").append(valore).toString();
		}
		
		char[] caratteri = new char[lunghezza];
		char[] caratteriAllineati = new char[lunghezza];

		int inizioCifre = 0;
		for(int i = 0; i < lunghezza; i++)
		{
			char carattere=valore.substring(i,i+1).charAt(0);
		    caratteri[i]=carattere;
		    if(carattere=='0' && inizioCifre==0 && i<lunghezza-1)
		    {
		    	caratteriAllineati[i]=' ';
		    }
		    else
		    {
		    	inizioCifre=1;
		    	caratteriAllineati[i]=caratteri[i];
		    }
		    	
		}
		ris=new String(caratteriAllineati);
		return ris;
	}

	/**
	 *
	 * Controlla la stringa
	 */
	private String controllaStringa(String denominazione)
	{
		String ris = "";
		int appo = 0;
		String stringaControllata = "";
		int i = 0;

		//cicliamo per la stringa, scartando virgolette e parentesi tonde
		int lunghezza = denominazione.length();
		// Character codes of the double quote and the two round brackets, which are dropped from
		// the name.
		int v1 = 34;
		int v2 = 40;
		int v3 = 41;
		while (i < lunghezza)
		{
			appo = denominazione.charAt(i);
			if ((appo != v1) && (appo != v2) && (appo != v3))
			{
				stringaControllata = stringaControllata + denominazione.substring(i, i + 1);
			}
			i++;

		}
		ris = stringaControllata;
		return ris;
	}

	/**
	 * Controlla le ricevute
	 * 
	 * @return
	 */
	private String controlloRicevute()
	{
		String intestazione = "";
		String totali = "";
		String ris = "";
		// Returns an empty string when no receipt failed, so the caller writes no warning page.
		if (cr.getRicevuteErrate() > 0)
		{
			String appo = "la  ricevuta  selezionata  ";
			if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate())
			{
				appo = "alcune ricevute selezionate ";
			}
			else
			{
				if ((cr.getRicevuteSelezionate() > 1) && (cr.getRicevuteErrate() == cr.getRicevuteSelezionate()))
				{
					appo = "le  ricevute  selezionate  ";
				}
			}
			intestazione = "\n                              ATTENZIONE !\n\n Non  \u00e8 stato possibile produrre  " +
					appo +
					"in quanto\n la versione  dell'applicazione utilizzata non  \u00e8 l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n";
			totali = "                    Totale ricevute selezionate   : " + cr.getRicevuteSelezionate() + "\n\n                    Totale ricevute stampate      : " +
					cr.getRicevuteStampate() + "\n\n                    Totale ricevute non elaborate : " + cr.getRicevuteErrate();

			ris = intestazione + totali;
		}
		return ris;

	}

	/**
	 *
	 * Crea la stringa degli scarti
	 */
	private String CreaStringaElencoScarti(String riga)
	{
		//Variabile per l'output
		StringBuffer stringaDaStampare = new StringBuffer();
		int z = 0; //Indice nella riga su cui mi posiziono per stampare
		//tutto
		String sorg = new String();
		int indexS = 0;
		int flagRecord = 0;
		int flagS = 0;

		// From position 160 the line is a series of 80-character blocks, each with a one-letter
		// type followed by 79 characters of text.
		sorg = riga.substring(160);
		while (z < sorg.length())
		{
			if (sorg.substring(z, z + 1).equals("P"))
			{
				stringaDaStampare.append(sorg.substring(z + 1, z + 80) + "\n");
				flagRecord = 1;
			}
			if (sorg.substring(z, z + 1).equals("X"))
			{
				stringaDaStampare.append(sorg.substring(z + 1, z + 80) + "\n");
				flagRecord = 1;
			}
			if (sorg.substring(z, z + 1).equals("S"))
			{
				flagS = 1;
				// The offset is relative to riga, not sorg: 160 for the start of sorg plus 1 to
				// skip the type letter. With several S blocks only the last is kept.
				indexS = z + 161;
				System.out.println("indexS" + indexS);
			}

			z += 80;
		}

		// Record range and fiscal code are added only on the first line of a record that had no P
		// or X block.
		if ((flagRecord == 0) && (riga.substring(115, 121).trim().equals("000001")))
		{
			if (riga.substring(38, 54).trim().equals(""))
			{
				stringaDaStampare.append("Record da " + riga.substring(18, 27) + "  a  " + riga.substring(128, 137));
			}
			else
			{

				stringaDaStampare.append("Record da " + riga.substring(18, 27) + "  a  " + riga.substring(128, 137) + "     Codice Fiscale " +
						riga.substring(38, 54));
			}

			if (!riga.substring(54, 114).trim().equals(""))
			{
				stringaDaStampare.append("\nDenominazione: " + riga.substring(54, 114) + "\n");

			}
		}

		if (flagS != 0)
		{
			stringaDaStampare.append(riga.substring(indexS, indexS + 79) + "\n");

		}

		return stringaDaStampare.toString();
	}

	/**
	 *
	 * Crea la stringa del file
	 */
	private String CreaStringaRicFile(String riga)
	{
		StringBuffer stringaDaStampare = new StringBuffer();
		
		// Date (positions 46-53, year-month-day) and version are read only from the first line of
		// a record; later lines reuse them through the fields.
		if (riga.substring(115, 121).equals("000001"))
		{
			String giorno = riga.substring(52, 54);
			String mese = riga.substring(50, 52);
			String anno = riga.substring(46, 50);
			dataRicezione = giorno + "/" + mese + "/" + anno;
			versione = riga.substring(	66, 68).trim();

		}

		// Scorre i blocchi da 80 caratteri: " " testo da stampare,
		// "T" intestazione della ricevuta, "F" fine dei blocchi
		if (!riga.substring(160, 2000).equals(""))
		{
			int j = 160;
			for (int k = 0; k < 23; k++)
			{
				if (riga.substring(j, j + 1).equals(" "))
				{
					String stringa = riga.substring(j + 1, j + 80);
					stringaDaStampare.append(stringa + "\n");
				}
				else
				{
					if (riga.substring(j, j + 1).equals("T"))
					{
						// The header is static and only appended to here; scriviRicevutaFile
						// resets it before each file, so it is shared by every instance.
						headerRicevutaFile = headerRicevutaFile +
								(riga.substring(j + 1, j + 80)) + "\n";

					}
					else
					{
						if (riga.substring(j, j + 1).equals("F"))
						{
							// Forces the loop to end at the first F block.
							k = 100;
						}
					}
				}
				j += 80;
			}
		}

		// Equal counters mark the last line of the record, which gets the closing line with the
		// date; version "", "0" or "00" print no version number.
		if (riga.substring(115, 121).equals(riga.substring(121, 127)))
		{
			if ((versione.equals("")) || (versione.equals("00")) || (versione.equals("0")))
			{
				stringaDaStampare.append("\n\n" + " " + "Li, " + dataRicezione);
			}
			else
			{
				stringaDaStampare.append("\n\n" + " " + "Versione n. " + versione + " del " + dataRicezione);
			}

		}
		return stringaDaStampare.toString();
	}

	/**
	 * Ottiene il numero di documenti scartati
	 * 
	 * @param riga
	 * @return
	 */
	public Integer getDocNOK(String riga)
	{
		Integer ris = new Integer(0);
		//get documenti NOK
		docNOK_S = riga.substring(60, 66);
		ris = Integer.valueOf(riga.substring(60, 66));
		return ris;
	}

	/**
	 * Ottiene il numero di documenti ok
	 * 
	 * @param riga
	 * @return
	 */
	public Integer getDocOK(String riga)
	{
		Integer ris = new Integer(0);

		docOK_S = riga.substring(54, 60);
		ris = Integer.valueOf(riga.substring(	54, 60));
		return ris;
	}

	/**
	 *
	 * @return
	 */
	public Vector getHeader(String funzione)
	{
		try
		{
			// Reuses and empties the same Vector on each call, so a Vector returned earlier
			// changes too; order is file receipt, receipts, list.
			VHeader.removeAllElements();
			if ((funzione.equals("RF")) || (funzione.equals("RR")))
			{
				VHeader.addElement(headerRicevutaFile);
			}

			if ((funzione.equals("RI")) || (funzione.equals("RR")))
			{
				VHeader.addElement(headerRicevute);
			}

			if ((funzione.equals("RE")) || (funzione.equals("RR")))
			{
				String aStr = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1" +
				  "\n\n";
				String aStr2 = "~2Esito    Protocollo   Codice fiscale           Denominazione~1" +
				  "\n";
				aStr = aStr + aStr2;
				aStr2 = "          ~2documenti~1";
				aStr = aStr + aStr2;
				VHeader.addElement(aStr);
			}

		}

		catch (Throwable th)
		{
			th.printStackTrace();
		}

		return VHeader;
	}

	/**
	 *
	 * @return
	 */
	public Vector getPagine(String funzione)
	{
		try
		{
			VPagine.removeAllElements();
			if ((funzione.equals("RF")) || (funzione.equals("RR")))
			{
				VPagine.addElement(new Integer(2));
			}
			if ((funzione.equals("RI")) || (funzione.equals("RR")))
			{
				VPagine.addElement(new Integer(2));
			}
			if ((funzione.equals("RE")) || (funzione.equals("RR")))
			{
				VPagine.addElement(new Integer(2));
			}

		}

		catch (Throwable th)
		{
			th.printStackTrace();
		}

		return VPagine;
	}

	/**
	 *
	 * Legge il file per l'elenco
	 */
	private int leggiFilePerElenco() throws IOException
	{
		//Variabile per l'input
		BufferedReader reader = null;
		String riga = "";
		File fileIn = null;
		String stringaDaStampare = "";
		String aStr = "";
		String protocollo = "";
		String stringaControllata = "";
		String codiceFiscale = "";

		Vector elementi = new Vector();

		String esito = "";
		int ritorno = 0; //Il ritorno della funzione
		int fineFile = 0; //Indica se è stata raggiunta la fine del file
		Integer docOK = null;
		String nomefile = "";
		String descDoc = "";

		//Apro il file in input
		fileIn = new File(nomeFileIn);

		//Apro il file di output
		if (!tipoFunzione.equals("RR"))
		{
			// Only opened outside "RR"; in "RR" the writer was already opened by
			// scriviRicevuteEdElenco and must not be replaced, or the sections written so far
			// would be lost.
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
		}
		try
		{
			reader = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch (FileNotFoundException fnfe)
		{
			ritorno = 1; //File non trovato
			// raf was opened just above (or by the caller in "RR"), so it is closed before
			// reporting 1 for a missing input file.
			raf.close();
			return ritorno;
		}

		try
		{
			//Scorro il file di input
			riga = reader.readLine();

			while (riga != null)
			{
				// A line shorter than 2 characters ends the scan with ritorno still 0, so the
				// caller sees success. Lines of 2 to 120 characters would instead throw on the
				// fixed-position substrings below.
				if (riga.length() < 2)
				{
					System.out.println("lunghezza errata");
					reader.close();
					raf.close();
					return ritorno;
				}

				//Se sono giunto al termine del file
				if (riga.substring(17, 18).equals("Z"))
				{
					fineFile = 1;
				}

				//Se devo terminare: esco
				if (fineFile != 0)
				{
					//Esco
					reader.close();
					raf.close();
					return ritorno;
				}
				else
				{
					//Se ho trovato un record di tipo P inizio a scrivere
					if ((riga.substring(17, 18).equals("P"))
					  && (riga.substring(115, 121)
					  .equals("000001")))
					{
						// Fixed-width record layout: positions 0-16 protocol, 17 record type,
						// 115-120 and 121-126 two six-digit counters; "000001" marks the first
						// line of a record.
						protocollo = riga.substring(0, 17);
						descDoc = riga.substring(	27, 32);
						stringaDaStampare = riga.substring(52, 54) + "/" + riga.substring(50, 52) + "/" + riga.substring(46, 50);
						// Throws NumberFormatException if positions 54-59 are not digits; it is
						// not caught by the IOException handler.
						docOK = Integer.valueOf(riga.substring(54, 60));

						if (tipoFunzione.equals("RR"))
						{
							scriviNuovaSezione();
						}
						nomefile = "";
						String titolo = "";
						if ((tipoFunzione.equals("RE")) || (tipoFunzione.equals("RR")))
						{
							titolo = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";
						}
						if (tipoFunzione.equals("RE1"))
						{
							titolo = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";
						}
						if (tipoFunzione.equals("RE2"))
						{
							titolo = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";
						}
						raf.write(titolo);

						// The file name is taken from positions 68-113, falling back to 38-45; if
						// both are blank the name stays empty.
						if (!riga.substring(68, 114).trim().equals(""))
						{
							nomefile = riga.substring(68, 114).trim();
						}
						else
						{
							if (!riga.substring(38, 46)
							  .trim()
							  .equals(""))
							{
								nomefile = riga.substring(38, 46).trim();
							}
						}

						//Recupero il tipo di documento
						GestoreClasse gc = new GestoreClasse(descDoc, "");
						StringBuffer stringDaStampare = new StringBuffer("");
						aStr = "~2PROTOCOLLO DI RICEZIONE : ~1" + protocollo;
						stringDaStampare.append(aStr + "\n");
						aStr = "~2NOME DEL FILE       : ~1" + nomefile;
						stringDaStampare.append(aStr + "\n");
						String descrizione = gc.getDescrizione();
						if (descrizione.trim().equals(""))
						{
							descrizione = descDoc.toUpperCase();
						}
						stringDaStampare.append("~2TIPO DI DOCUMENTO   : ~1" + descrizione);
						stringDaStampare.append("\n");
						getDocOK(riga);
						getDocNOK(riga);
						stringDaStampare.append("~2DOCUMENTI ACQUISITI : ~1" + (allineaImporto(docOK_S.trim(), 6)));
						stringDaStampare.append("\n");
						stringDaStampare.append("~2DOCUMENTI SCARTATI  : ~1" + (allineaImporto(docNOK_S.trim(), 6)));
						stringDaStampare.append("\n");
						stringDaStampare.append("\n");
						stringDaStampare.append("~2Esito    Protocollo   Codice fiscale           Denominazione~1");
						stringDaStampare.append("\n");
						stringDaStampare.append("          ~2documenti~1");
						stringDaStampare.append("\n");
						stringaDaStampare = stringDaStampare.toString();
						raf.write(stringaDaStampare);

					}

					// A line is printed only for type R (acquired) or Q (discarded) on counter
					// "000000" or "000001": RE1 prints R only, RE2 Q only, RE and RR both.
					int stampabile = 0;
					if ((riga.substring(17, 18).equals("R"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RE1")))
					{
						stampabile = 1;
					}

					if ((riga.substring(17, 18).equals("R"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RE")))
					{
						stampabile = 1;
					}

					if ((riga.substring(17, 18).equals("Q"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RE2")))
					{
						stampabile = 1;
					}
					if ((riga.substring(17, 18).equals("Q"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RE")))
					{
						stampabile = 1;
					}
					if ((riga.substring(17, 18).equals("R"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RR")))
					{
						stampabile = 1;
					}
					if ((riga.substring(17, 18).equals("Q"))
					  && ((riga.substring(115, 121).equals("000000"))
					  || (riga.substring(115, 121)
					  .equals("000001")))
					  && (tipoFunzione.equals("RR")))
					{
						stampabile = 1;
					}

					if (stampabile == 1)
					{
						String appoggio = "";
						protocollo = " ---- ";
						esito = "scartato ";
						if (riga.substring(17, 18).equals("R"))
						{
							esito = "acquisito";
						}
						if (riga.substring(17, 18).equals("R"))
						{
							aStr = riga.substring(32, 38);
							protocollo = aStr;
						}

						codiceFiscale = riga.substring(38, 54);
						appoggio = riga.substring(54, 114);
						//codice fiscale di 16 caratteri: cognome e nome sono in due campi
						if (codiceFiscale.trim().length() == 16)
						{
							appoggio = appoggio.substring(0, 24).trim() + " " + appoggio.substring(24).trim();
						}
						else
						{
							appoggio = appoggio.trim();
						}

						aStr = controllaStringa(appoggio);
						stringaControllata = aStr;
						
						
						elementi.removeAllElements();
						
						if (stringaControllata.trim().equals(""))
						{
							stringaControllata = "-----------";
						}
						// Names longer than 45 characters are split over two printed lines by
						// aggiustaDenom; the second line is indented 40 spaces.
						if (stringaControllata.length() > 45)
						{
							elementi = aggiustaDenom(stringaControllata, 45);
						}
						else
						{
							elementi.addElement(stringaControllata);

						}
						
						stringaDaStampare = "";
						
						//metto giu la riga
						StringBuffer app = new StringBuffer("");
						app.append(esito).append("  ");
						app.append(protocollo).append("     ");
						app.append(codiceFiscale).append("  ");
						app.append(elementi.elementAt(0));
						app.append("\n");
						stringaDaStampare = app.toString();
						raf.write(stringaDaStampare);

						//la denominazione prosegue su una seconda riga
						if (elementi.size() > 1)
						{
							stringaDaStampare = "                                        " + (elementi.elementAt(1)) + "\n";
							raf.write(stringaDaStampare);

						}
					
					}
				}
				riga = reader.readLine(); // Incremento l'indice di riga
			}
			     
			reader.close();

			// In "RR" the writer stays open for the caller; closing it here would break the
			// following writes.
			if (!tipoFunzione.equals("RR"))
			{
				raf.close();
			}
			return ritorno;
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			ritorno = 2; //Eccezione di I/O
			reader.close();
			raf.close();
		}
		return ritorno;
	}

	/**
	 *
	 * Scrive l'elenco delle ricevute
	 */
	private int scriviElencoRicevute()
	{
		int ris = 0;
		try
		{
			ris = leggiFilePerElenco();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			ris = 2;
		}

		return ris;
	}

	/**
	 *
	 * @param tipoFunzione Stringa costante che definisce il tipo di funzione
	 * da eseguire: RE, RE1, RE2 elenco dei documenti, RF ricevuta del file,
	 * RR ricevute ed elenco.
	 *
	 * @param nomeFileIn Stringa riferita al percorso del file input (file
	 * contenente i dati della transazione).
	 *
	 * @param nomeFileOut Stringa riferita al percorso del file di output (file
	 * contenente i testo delle ricevute).
	 *
	 * @return int valore di ritorno (0 se tutto è andato bene)
	 *
	 * @see TestoSingolaRicevutaXX
	 */
	public int scriviFile(String tipoFunzione, String nomeFileIn, String nomeFileOut)
	  
	{
		int ris = 0;

		this.tipoFunzione = tipoFunzione;
		this.nomeFileIn = nomeFileIn;
		this.nomeFileOut = nomeFileOut;

		cr = new ContatoriRicevute();
		
		// headerRicevute is static, so it is cleared at each call to avoid carrying a previous
		// run's header.
		headerRicevute="";
		if (tipoFunzione.startsWith("RE"))
		{
			ris = scriviElencoRicevute();
		}

		if (tipoFunzione.equals("RF"))
		{
			ris = scriviRicevutaFile();
		}

		if (tipoFunzione.equals("RR"))
		{
			ris = scriviRicevuteEdElenco();
		}

		return ris;
	}

	/**
	 *
	 * Scrive la nuova sezione
	 */
	private void scriviNuovaSezione()
	{
			try
			{
				// "@&" marks the start of a new section in the combined "RR" output; write errors
				// are ignored.
				raf.write("@&\n");
			}
			catch (IOException e)
			{}
	}

	/**
	 *
	 * Scrive la ricevuta del file
	 */
	private int scriviRicevutaFile()
	{
		int ritorno = 0; //Il ritorno della funzione
		BufferedReader reader = null;
		StringBuffer buffer = new StringBuffer();
		String os = "";
		String riga = "";
		String elencoScarti = "";
		int indexP = 0;

		int docNOK = 0;

		try
		{
			//Apro il file in input
			reader = new BufferedReader(new FileReader(nomeFileIn));

			StringBuffer buffer2 = new StringBuffer();
			riga = reader.readLine();
			// The first readLine is assumed to return a line; an empty file throws
			// NullPointerException here, caught below and reported as 2.
			riga.length();

			String indice = riga.substring(60, 66);
			docNOK = Integer.valueOf(indice).intValue();

			Nomedelfile = riga.substring(38, 46).trim();
			if (riga.substring(17, 18).equals("P"))
			{
				indexP = 1;
			}

			headerRicevutaFile="";
			buffer.append(CreaStringaRicFile(riga));
			riga = reader.readLine();
			
			
			while ((riga != null) && (riga.substring(17, 18).equals("P")))
			{
				buffer.append(CreaStringaRicFile(riga));
				riga = reader.readLine();
			}

			// The discard list is built only when the header reports discarded documents and the
			// first line is a P record.
			if ((docNOK > 0) && (indexP != 0))
			{
				while (riga != null)
				{
					if (riga.length() > 2)
					{
						if (riga.substring(17, 18).equals("Q"))
						{
							if (riga.substring(115, 121).equals("000001"))
							{
								buffer2.append("\n");
							}
							if ((riga.substring(115, 121).equals("000001")) &&
							  (riga.substring(115, 121)
							  .equals(riga.substring(121, 127))))
							{
								buffer2.append("\n");
							}
							os = CreaStringaElencoScarti(riga);
							buffer2.append(os);

						}
					}
				
					riga = reader.readLine();
				}

				elencoScarti = buffer2.toString();

			}
			try
			{
				reader.close();
			}
			catch (IOException ioe)
			{
				return 1; //Eccezione di I/O
			}

			//Apro il file di output
			if (!tipoFunzione.equals("RR"))
			{
				raf = new BufferedWriter(new FileWriter(nomeFileOut));
			}
			String tit = "";

			if (!flagTestata)
			{
				tit = "\n\n\n         ELENCO DEI DOCUMENTI SCARTATI" + " DEL FILE: " + Nomedelfile + "\n\n";

			}
			else
			{
				tit = "\n\n";
			}
			if (!elencoScarti.equals(""))
			{
				raf.write(buffer.toString() + tit + elencoScarti);
			}
			else
			{
				raf.write(buffer.toString());

			}
			raf.write("\n");

			if (!tipoFunzione.equals("RR"))
			{
				raf.close();
			}
		}
		catch (Throwable th)
		{
			th.printStackTrace();
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException ioe)
			{
				return 1; //Eccezione di I/O
			}
			try
			{
				raf.close();
				// Deletes the partial output file nomeFileOut.
				new File(nomeFileOut).delete();
			}
			catch (Throwable th2)
			{}
			ritorno = 2; //Eccezione di I/O

		}
		return ritorno;
	}

	/**
	 *
	 * Scrive le ricevute
	 */
	private int scriviRicevute() throws IOException
	{
		int ritorno = 0; //Il ritorno della funzione
		int fineFile = 0; //Indica se è stata raggiunta la fine del file
		File fileIn = new File(nomeFileIn); //Apro il file da trattare
		TestoSingolaRicevutaXX tsricXX = new TestoSingolaRicevutaXX();
		BufferedReader reader = null; //Variabile per l'input
		String ultimoRec = "";
		boolean primo=true;
		try
		{
			reader = new BufferedReader(new FileReader(nomeFileIn));
		}
		catch (FileNotFoundException fnfe)
		{
			ritorno = 1; //File non trovato
			raf.close();
			return ritorno;
		}

		try
		{
			//Scorro il file di input
			String riga = reader.readLine(); //Leggo una riga
			while (riga != null)
			{
				if (riga.length() < 2)
				{
					System.out.println("lunghezza errata");
					reader.close();
					// Like the elenco reader, a too-short line stops with ritorno 0; this exit
					// neither closes raf nor writes the warning page.
					return ritorno;
				}

				//Se sono giunto al termine del file
				if (riga.substring(17, 18).equals("Z"))
				{
					fineFile = 1;
				}

				//Se devo terminare: esco
				if (fineFile != 0)
				{
					//Esco
					break;
				}
				else
				{
					if ((riga.substring(17, 18).equals("P"))
					  && (riga.substring(115, 121)
					  .equals("000001")))
					{
						ultimoRec = riga;

					}

					if (riga.substring(17, 18).equals("R") || riga.substring(17, 18).equals("Q"))
					{
						// ultimoRec is the last P header line seen, used as the context for each R
						// or Q receipt; it is empty if none came before.
						String appoggio = tsricXX.getTesto(ultimoRec, riga, cr, new Integer(2));
						
						boolean eFine = false;
						if (riga.substring(115, 121).equals(riga.substring(121, 127)))
						{               
							eFine=true;
						}
						
						if(riga.substring(	115, 121).equals("000001"))
						{
							eFine=true;
						}
						
						if(tipoFunzione.equals("RR"))
						{
							headerRicevute=tsricXX.getHeaderRicevuta();
						}
						
						// A new page feed is written before each receipt starting with counter
						// "000001", except the very first, which in "RR" gets a section marker
						// instead.
						if (eFine)
						{
							if (primo)
							{
								//è la prima ricevuta: non serve il salto pagina
								if (tipoFunzione.equals("RR"))
								{
									scriviNuovaSezione();
								}
								raf.write(appoggio);
								primo = false;

							}
							else
							{
								if(riga.substring(	115, 121).equals("000001"))
								{
									//metto il nuovo foglio
									raf.write('\f'+"\n");
								}
								raf.write(appoggio);
							}

						}
						else
						{
							if(riga.substring(	115, 121).equals("000001"))
							{
								//metto il nuovo foglio
								raf.write('\f'+"\n");
							}
							raf.write(appoggio);
						}
					}
				}
				riga = reader.readLine(); // Incremento l'indice di riga
			}
			
			String appoggioControllo = controlloRicevute();
			if(!appoggioControllo.equals(""))
			{
				raf.write('\f'+appoggioControllo);
			}
			raf.write(10);
			reader.close();
		
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			ritorno = 2; //Eccezione di I/O
			reader.close();
			raf.close();
		}
		return ritorno;
	}

	/**
	 *
	 * Scrive le ricevute e l'elenco
	 */
	private int scriviRicevuteEdElenco()
	{
		int ris = 0;

		try
		{
			//Apro il file di output
			raf = new BufferedWriter(new FileWriter(nomeFileOut));
			// In "RR" the output stream is opened once here and shared: scriviRicevutaFile,
			// scriviRicevute and leggiFilePerElenco skip their own open and close when
			// tipoFunzione is "RR", so this close is the only one on the normal path.
			ris = scriviRicevutaFile();

			// An early return here closes raf in the finally block; a non-zero result from a step
			// stops the later steps.
			if (ris != 0)
			{ //Eccezione nella stampa della ricevuta del file
				return ris;
			}

			ris = scriviRicevute();
			if (ris != 0)
			{ //Eccezione nella stampa delle ricevute
				return ris;
			}

			ris = scriviElencoRicevute();
			
			raf.close();

		}
		catch (Throwable th)
		{
			th.printStackTrace();
			ris = 2; //Eccezione in esecuzione
		}
		finally
		{
			try
			{
				if (raf != null)
				{
					raf.close();
				}
			}
			catch (IOException ioe)
			{}
		}

		return ris;
	}
}

/*
 * Reads a fixed-width receipt input file line by line and writes formatted text to an output file;
 * `scriviFile` is the entry point that stores the function code and file names in fields and
 * dispatches on it. Each record's kind is the character at column 17 (P, R, Q, T blocks inside P,
 * Z to stop), its page number sits at columns 115-121 and its page total at 121-127. "RE"-prefixed
 * codes produce the document list, "RF" the file receipt, and "RR" runs file receipt, single
 * receipts and list in that order into one shared writer `raf`, each section preceded by an "@&"
 * marker line. `getHeader` and `getPagine` return parallel vectors built from the static header
 * strings filled while writing.
 */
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

public class TestoRicevuteYY {

	/**
	 * Function code set by `scriviFile`; the writers branch on "RE", "RE1", "RE2", "RF" and "RR",
	 * and only "RR" makes them share one already-open writer.
	 */
	private String tipoFunzione = "";
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	/**
	 * File name taken from columns 38-46 of the first input line in `scriviRicevutaFile`, shown in
	 * the heading of the discarded-documents list.
	 */
	private String Nomedelfile = "";
	/**
	 * Raw six-character count texts stored by `getDocNOK` and `getDocOK`, later zero-stripped by
	 * `allineaImporto` for the list heading.
	 */
	private String docNOK_S = "";
	private String docOK_S = "";
	private int totalePagine = 0;
	private int totaleRighe = 0;
	private static String FS = java.io.File.separator;
	/**
	 * Output writer shared by every writing method; outside "RR" each writer opens and closes it
	 * itself, in "RR" `scriviRicevuteEdElenco` opens it once and closes it at the end.
	 */
	private BufferedWriter raf;

	/**
	 * Counters recreated on every `scriviFile` call, handed to each single-receipt `getTesto` call
	 * and read by `controlloRicevute` for the closing message.
	 */
	private ContatoriRicevute cr = null;
	/**
	 * When false `scriviRicevutaFile` writes the full "documents discarded" heading with the file
	 * name, otherwise only two blank lines.
	 */
	private boolean flagTestata = false;
	/**
	 * Both vectors are reused: `getHeader` and `getPagine` clear and refill them, so a returned
	 * vector changes on the next call.
	 */
	private Vector VHeader = new Vector();
	private Vector VPagine = new Vector();
	/**
	 * Static, so shared by every instance; cleared by `scriviFile` and, in "RR" mode, replaced
	 * after each R or Q record from the single-receipt builder.
	 */
	private static String headerRicevute = new String();
	/**
	 * Filled from the first page record by `CreaStringaRicFile` and printed on the last page, so
	 * the first page must be seen before the last.
	 */
	private String dataRicezione = new String();
	private String versione = new String();
	/**
	 * Static buffer reset by `scriviRicevutaFile` and extended with every "T" block that
	 * `CreaStringaRicFile` finds; `getHeader` returns it for "RF" and "RR".
	 */
	private static String headerRicevutaFile = new String();


	/**
	 * Returns an empty vector when the text fits, otherwise two parts. It cuts back at spaces
	 * until the prefix fits, e.g. "ALFA BETA GAMMA" with 10: the last space is at 9, the prefix
	 * "ALFA BETA" fits, and the parts are "ALFA BETA" and "GAMMA". The second part is not re-split
	 * and may still exceed the limit.
	 */
	private Vector aggiustaDenom(
		String stringa,
		int grandezza) {

				Vector parti = new Vector();

				int s = 0;
				int esci = 0;
				String s1 = "";


				if (  stringa.length() > grandezza) 
				{
								String s3 = stringa;

								while ((s3.length() > grandezza) && (esci  == 0)) 
								{
									// Searching `s3` rather than `stringa` walks back one word per
									// pass; since `s3` is always a prefix of `stringa`, the index
									// is valid in both.
									s = s3.lastIndexOf(" ");
									if ( s == -1) {
										// No space left while still too long: hard cut of the
										// original text, e.g. "ABCDEFGHIJKL M" with 10 gives
										// "ABCDEFGHIJ" and "KL M"; setting `esci` ends the loop
										// and skips the word-based split below.
										parti.addElement(stringa.substring(0, grandezza));
										parti.addElement(stringa.substring(grandezza));
										esci = 1;

										continue;
									}
									s3 = s3.substring(0, s);
								}
								if (esci == 0) {
										parti.addElement(s3);
										// `s` still holds the last space found, so the remainder
										// starts just after it and the space itself is dropped.
										parti.addElement(stringa.substring(s+1));
								}
				}
				return parti;
	}


	/**
	 * Left-pads with zeros to `col`, then turns leading zeros into spaces while keeping the last
	 * position, e.g. "042" with 6 gives "000042", then "    42", and "0" gives "     0". Text
	 * longer than `col` keeps only its first `col` characters.
	 */
	public String allineaImporto(
		String stringa,
		int col) {

				String s1 = "";
				char[] arrayF = new char[col];
				char[] arrayS = new char[col];

				int esci = 0;

				while (stringa.length() < col) {
					stringa = new StringBuffer("0").append(stringa).toString();
				}
				for (int i=0; i<col; i++) {
					arrayF[i] =
						stringa.substring(i, i+1).charAt(0);
					// The `i < col - 1` test keeps the final digit even when it is zero, so an
					// all-zero value still prints one "0".
					if ( (arrayF[i] =='0') && (esci == 0) && 
					 ((i < col - 1)) 
					) 
					{
						arrayS[i] =' ';
					} 
					else {
						esci = 1;
						arrayS[i]=arrayF[i];
					}
				}
				return new String(arrayS);
	}



	/**
	 * Copies the text without double quotes (34), opening parentheses (40) and closing parentheses
	 * (41), keeping every other character in order.
	 */
	private String controllaStringa(String aStringa) {

				String appString="";
				int lunghezza = aStringa.length();
				int mdoppio = 34; 
				int mtonda1 = 40;
				int mtonda2 = 41; 
				String finale="";
				for (int j=0; j<lunghezza; j++)
				{
					char mCar = aStringa.charAt(j);	
					if ( (mCar == mdoppio) || 
						   (mCar == mtonda1) || 
						   (mCar == mtonda2) 
						 ) 
					{
					} 
					else 
					{
						finale=new StringBuffer(String.valueOf(finale)).append(aStringa.substring(j, j+1)).toString();
					}
				}// END_OF_FOR		
				return finale;
	}// END_OF_controllaStringa



	/**
	 * Returns an empty string when no receipt failed, so the caller then writes no closing page.
	 * Otherwise it builds a warning plus the selected, printed and failed totals from `cr`.
	 */
	private String controlloRicevute() {

				String s = "";
				if (cr.getRicevuteErrate() > 0) 
				{
						String s1 = "la  ricevuta  selezionata  ";
						// Wording case: more selected than failed means only some failed, e.g. 3
						// selected and 1 failed gives "alcune"; 1 of 1 keeps the singular default.
						if (cr.getRicevuteSelezionate() > cr.getRicevuteErrate()) 
						{
								s1 = "alcune ricevute selezionate ";
						}
						// All of several selected failed, e.g. 2 and 2, so the plural wording
						// replaces the others.
						if (cr.getRicevuteSelezionate() > 1 &&
									 cr.getRicevuteErrate() == cr.getRicevuteSelezionate()) 
						{
								s1 = "le  ricevute  selezionate  ";
						}
						s = new StringBuffer("\n                              ATTENZIONE !\n\n Non  \u00e8 stato possibile produrre  ").append(s1).append("in quanto\n la versione  dell'applicazione utilizzata non  \u00e8 l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n").toString();


						String s2 = new StringBuffer("                    Totale ricevute selezionate   : ").append(cr.getRicevuteSelezionate()).append("\n\n                    Totale ricevute stampate      : ").append(cr.getRicevuteStampate()).append("\n\n                    Totale ricevute non elaborate : ").append(cr.getRicevuteErrate()).toString();

						s= new StringBuffer(String.valueOf(s)).append(s2).toString();

				}

				return s;
	}


	/**
	 * Builds list text from one Q record. The record must be 160 characters plus whole
	 * 80-character blocks, otherwise the block substrings throw. Blocks marked P or X add their 79
	 * text characters as a line; a block marked S is remembered and its text appended last.
	 */
	private String CreaStringaElencoScarti(
			String aStringa) {

				StringBuffer sb = new StringBuffer();
				String appString1 = new String();
				String appString2 = new String();
				int indexS = 0;
				boolean flagRecord=false;
				boolean flagScarto=false;
				String sr = "";


				sr = aStringa.substring(160);

				for (int j=0; j<sr.length(); j+=80) {

						if (sr.substring(j, j+1).equals("P"))
						{
								sb.append(new StringBuffer(String.valueOf(sr.substring(j+1, j+80))).append("\n").toString());
								flagRecord=true;
						}
						if (sr.substring(j, j+1).equals("X"))
						{
								sb.append(new StringBuffer(String.valueOf(sr.substring(j+1, j+80))).append("\n").toString());
								flagRecord=true;
						}

						// With several S blocks only the last is kept, since `indexS` is
						// overwritten.
						if (sr.substring(j, j+1).equals("S"))
						{
								flagScarto=true;
								// `sr` starts at column 160 and the marker takes one character, so
								// block `j` of `sr` has its text at `j + 161` of the full record,
								// e.g. `j` 80 gives 241.
								indexS=j+161;
								System.out.println(new StringBuffer("indexS").append(indexS).toString());
						}


				}


				// A first page without P or X blocks falls back to a summary built from the
				// record's own fields: the record range, the fiscal code if present, and the name
				// if present.
				if (flagRecord==false && 
							aStringa.substring(115, 121).trim().equals("000001") ) 
				{

					if (aStringa.substring(38, 54).trim().equals(""))
					{
						sb.append(new StringBuffer("Record da ").append(aStringa.substring(18, 27)).append("  a  ").append(aStringa.substring(128, 137)).toString());		
					} 
					else 
					{
						sb.append(new StringBuffer("Record da ").append(aStringa.substring(18, 27)).append("  a  ").append(aStringa.substring(128, 137)).append("     Codice Fiscale ").append(aStringa.substring(38, 54)).toString());
					} //END_OF_IF
	
					if (!aStringa.substring(54, 114).trim().equals("")) 
					{	
						sb.append(new StringBuffer("\nDenominazione: ").append(aStringa.substring(54, 114)).append("\n").toString());
					}
	
				}//END_OF_IF

			
				if (flagScarto)
				{
					sb.append(new StringBuffer(String.valueOf(aStringa.substring(indexS,indexS+79))).append("\n").toString());
				}

				return sb.toString();

	}



	/**
	 * Formats one P record of the file receipt and also updates the `dataRicezione`, `versione`
	 * and `headerRicevutaFile` fields as side effects. The record must reach column 2000, since
	 * the block scan reads up to there.
	 */
	private String CreaStringaRicFile(
		String aStringa) {

				StringBuffer sb = new StringBuffer();
				String appString1 = "";
				String appString2 = "";
				String appString3 = "";
				String appString4 = "";


				// Only the first page carries the date and version; later pages reuse the values
				// stored here.
				if (aStringa.substring(115, 121).equals("000001")) 
				{


					String s4 = aStringa.substring(52, 54);
					String s5 = aStringa.substring(50, 52);
					String s6 = aStringa.substring(46, 50);

					// Columns 46-50, 50-52 and 52-54 are written in reverse order, so "AAAAMMGG"
					// becomes "GG/MM/AAAA".
					dataRicezione = new StringBuffer(String.valueOf(s4)).append("/").append(s5).append("/").append(s6).toString();
					versione=aStringa.substring(66,68).trim();

				} //END_OF_IF



				// START TESTATA
				if (!aStringa.substring(160, 2000).equals("")) 
				{

					// Up to 23 blocks of 80 characters: 160 + 23 * 80 = 2000, the end of the
					// record.
					int indice=160;

					// Blank-marked blocks become body lines, "T" blocks go to the static header,
					// and other markers are skipped.
					for (int min=0; min<23; min++) 
					{

						if (aStringa.substring(indice,indice+1).equals(" ")) 
						{
							String s7 = aStringa.substring(indice+1,indice+80);
							sb.append(new StringBuffer(String.valueOf(s7)).append("\n").toString());
						}
						else if (aStringa.substring(indice,indice+1).equals("T"))
						{
							headerRicevutaFile = new StringBuffer(String.valueOf(headerRicevutaFile)).append(aStringa.substring(indice+1,indice+80)).append("\n").toString();
						}
						else if (aStringa.substring(indice,indice+1).equals("F"))
						{
                            // Setting the counter past 23 ends the loop at the next check, so an
                            // "F" block stops the scan.
                            min=100;
                         }



						indice+=80;

				    }


				}									
				// END TESTATA


				if (aStringa.substring(115, 121).equals(aStringa.substring(121, 127))) 
				{

						// Runs on the last page only, where page number equals page total. A
						// blank, "0" or "00" version prints the date alone; any other version
						// prints the version number with the date.
						if (!versione.equals("") && !versione.equals("00") && 
										!versione.equals("0") ) 
						{
							sb.append(new StringBuffer("\n\n Versione n. ").append(versione).append(" del ").append(dataRicezione).toString());
						} 
						else 
						{
							sb.append(new StringBuffer("\n\n Li, ").append(dataRicezione).toString());
						}//END_OF_IF
				} //END_OF_IF

				return sb.toString();
	}


	/**
	 * Reads the discarded count from columns 60-66, keeping the raw text in `docNOK_S`; text that
	 * is not a number, such as spaces, makes `Integer.valueOf` throw `NumberFormatException`.
	 */
	public Integer getDocNOK(String aStringa) {
				Integer s = new Integer(0);
				docNOK_S = aStringa.substring(60, 66);
				s = Integer.valueOf(aStringa.substring(60, 66));
				return s;
	}


	/**
	 * Same as `getDocNOK` for the acquired count in columns 54-60, stored in `docOK_S`.
	 */
	public Integer getDocOK(String aStringa) {

				Integer s = new Integer(0);
				docOK_S = aStringa.substring(54, 60);
				s = Integer.valueOf(aStringa.substring(54, 60));
				return s;
	}


	/**
	 * Each code adds one header, and "RR" adds all three in the order file receipt, receipts,
	 * list, matching the order `scriviRicevuteEdElenco` writes its sections. Any other code
	 * returns an empty vector.
	 */
	public Vector getHeader(String tipoFunz) {

		String s = "";
		try 
		{
				VHeader.removeAllElements();

				if (tipoFunz.equals("RF") || tipoFunz.equals("RR")) 
				{
					VHeader.addElement(headerRicevutaFile);
				}
				if (tipoFunz.equals("RI") || tipoFunz.equals("RR")) 
				{
					VHeader.addElement(headerRicevute);
				}
				if (tipoFunz.equals("RE") || tipoFunz.equals("RR")) 
				{

						String Header1 = new StringBuffer(String.valueOf("\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n")).append("~2Esito    Protocollo   Codice fiscale           Denominazione~1\n").toString();		

						Header1 = new StringBuffer(String.valueOf(Header1)).append("          ~2documenti~1").toString();

						VHeader.addElement(Header1);


				}//END_OF_IF


		} catch (Throwable th) 
		{
			th.printStackTrace();
		}//End of Try
		return VHeader;
	}// End of getHeader


	/**
	 * Parallel to `getHeader`: one entry of 2 per header, added under the same conditions and in
	 * the same order.
	 */
	public Vector getPagine(String tipoFunz) 
	{
		try 
		{
				VPagine.removeAllElements();
				if (tipoFunz.equals("RF") || tipoFunz.equals("RR")) 
				{
					VPagine.addElement(new Integer(2));
				}
				if (tipoFunz.equals("RI") || tipoFunz.equals("RR")) 
				{
					VPagine.addElement(new Integer(2));
				}
				if (tipoFunz.equals("RE") || tipoFunz.equals("RR")) 
				{
					VPagine.addElement(new Integer(2));
				}


		} catch (Throwable th) 
		{
				th.printStackTrace();
		}//End of Try
			return VPagine;

	}// End of getPagine


	
  	/**
  	 * Writes the document list and returns 0 on success, 1 when the input cannot be opened and 2
  	 * on an I/O error. Reading stops at the first line shorter than 2 characters or the first Z
  	 * record, closing both streams even in "RR" mode.
  	 */
  	private int leggiFilePerElenco() throws IOException 
	{

				String sale = "";
				String s = "";
				Vector parti = new Vector();

				BufferedReader in = null;
				int esci = 0;
				boolean esciRic= false;


				File fileIN = new File(nomeFileIn);


				// CREO OUTPUT
				// LA stampa di tutte le pagine deve 
				// avvenire in un unico file   
				// =============================================
				if (! tipoFunzione.equals("RR") )
				{
					// In "RR" the writer is already open from `scriviRicevuteEdElenco` and the
					// list must follow the earlier sections, so it is not reopened here.
					raf = new BufferedWriter(new FileWriter(nomeFileOut));
				}



				// APRO INPUT
				// =============================================
				try 
				{	
									in =new BufferedReader(new FileReader(nomeFileIn)); 
				}
						catch (FileNotFoundException e) 
						{
                  			esci=1;
							if (in != null)
							{
								in.close();
							}
							raf.close();
							return esci;
						}

				try 
				{

					String inputLine=in.readLine();


					while (inputLine != null ) 
					{

						if (inputLine.length() < 2) 
						{

								System.out.println("lunghezza errata");
								in.close();
								raf.close();
								return esci;
						}
						// Z ends the data: the flag makes the check below close both streams and
						// return at once.
						if (inputLine.substring(17, 18).equals("Z")) 
						{
								esciRic=true;
						}

						if (esciRic) 
						{
							in.close();
							raf.close();
							return esci;
						}



						// PASSO 1
						// Recupero TESTATA PRIMA PAGINA
						// ===========================================================================
						// Se Record di intestazione si searve dei metodi per
						// costruire l'intestazione dell'elenco
						// ===========================================================================


						if (inputLine.substring(17, 18).equals("P") && 
									inputLine.substring(115, 121).equals("000001") ) 
						{

												// First page of a P record: writes the list heading,
												// file data and column titles before any R or Q
												// lines. Each file's P first page starts a new
												// heading, so several files can follow one another.
												String protocollo = inputLine.substring(0, 17);
												String ts = "";

												// QUI CREO HEADER
												String codfisc = "";
												String denom = "";
												String tipoFile = inputLine.substring(27, 32);

												String ds = new StringBuffer(String.valueOf(inputLine.substring(52, 54))).append("/").append(inputLine.substring(50, 52)).append("/").append(inputLine.substring(46, 50)).toString();

												Integer docOKInt = Integer.valueOf(inputLine.substring(54, 60));


												// In "RR" the marker separates the list from the
												// receipt sections written before it.
												if (tipoFunzione.equals("RR"))
												{
													scriviNuovaSezione();
								                }

												String intestEl1 = "";
												String intestEl2 = "";

												if (tipoFunzione.equals("RE") || tipoFunzione.equals("RR")) 
												{

															intestEl1 = "\n                 ~2ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI~1\n\n";

												}

												// "RE1" and "RE2" titles narrow the list to acquired
												// or discarded documents; an "RE…" code not named
												// here writes an empty title.
												if (tipoFunzione.equals("RE1") ) 
												{

													intestEl1 = "\n                        ~2ELENCO DEI DOCUMENTI ACQUISITI~1\n\n";

												}

												if (tipoFunzione.equals("RE2") ) 
												{

													intestEl1 = "\n                        ~2ELENCO DEI DOCUMENTI SCARTATI~1\n\n";

												}

												raf.write(intestEl1);

												// The "file name" field shows columns 68-114 when
												// filled, otherwise columns 38-46.
												if (!inputLine.substring(68, 114).trim().equals("")) 
												{

													codfisc = inputLine.substring(68, 114).trim();
												}
												else if (!inputLine.substring(38, 46).trim().equals("")) 
												{

													codfisc = inputLine.substring(38, 46).trim();
												} //END_OF_IF

												String intestEl3 = "";
												
												// The document type text comes from
												// `getDescrizione`; a blank description falls back
												// to the upper-cased code from columns 27-32.
												GestoreClasse dett = new GestoreClasse(tipoFile, "");

												intestEl1 = new StringBuffer("~2PROTOCOLLO DI RICEZIONE : ~1").append(protocollo).toString();

												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

												intestEl1 = new StringBuffer("~2NOME DEL FILE       : ~1").append(codfisc).toString();
	
												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

												String d = dett.getDescrizione();

												if (d.trim().equals("")) 
												{
													d = tipoFile.toUpperCase();
								                }

												intestEl1 = new StringBuffer("~2TIPO DI DOCUMENTO   : ~1").append(d).toString();

												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

												// Called for their side effect of filling `docOK_S`
												// and `docNOK_S`; a non-numeric count throws
												// `NumberFormatException`, which the `IOException`
												// handler of this method does not catch.
												getDocOK(inputLine);
												getDocNOK(inputLine);

											    // Padding to 6 shows counts without leading zeros,
											    // e.g. "000120" becomes "   120".
											    intestEl1 = new StringBuffer("~2DOCUMENTI ACQUISITI : ~1").append(allineaImporto(docOK_S.trim(), 6)).toString();

												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

												intestEl1 = new StringBuffer("~2DOCUMENTI SCARTATI  : ~1").append(allineaImporto(docNOK_S.trim(), 6)).toString();
												
												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").append("\n").toString());

												intestEl1 = "~2Esito    Protocollo   Codice fiscale           Denominazione~1";

												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

												intestEl1 = "          ~2documenti~1";

												raf.write(new StringBuffer(String.valueOf(intestEl1)).append("\n").toString());

								} // END_OF_IF 
										// ===========================================================
										// FINE RECUPERO DATI DA  RICEVUTA FILE (Record P)
										// ===========================================================



					
										// ===========================================================
										// INIZIO RECUPERO DATI PRESENTI 
										// NEI RECORD R e Q
										// ===========================================================
										// Catena di IF in OR per 
										// costruire l'elenco
										// ===========================================================
					
										// PASSO 3
										// Creo stringheDettaglio

					                    boolean ricevutaOnline = false;

										// Selects the records to list, first and unnumbered pages
										// only (000001 or 000000). R records are taken for "RE",
										// "RE1" and "RR"; Q records for "RE", "RE2" and "RR". So
										// "RE1" lists only acquired documents and "RE2" only
										// discarded ones.
										if (inputLine.substring(17, 18).equals("R") && 
											(inputLine.substring(115, 121).equals("000000") || 
											 inputLine.substring(115, 121).equals("000001"))  && 
											(tipoFunzione.equals("RE1")) 
										)
					
										{
					                        ricevutaOnline = true;
					

										}
					
									    if (inputLine.substring(17, 18).equals("R") && 
											(inputLine.substring(115, 121).equals("000000") || 
											 inputLine.substring(115, 121).equals("000001"))  && 
								      		(tipoFunzione.equals("RE")) 
  								   		)

										{
										ricevutaOnline = true;
					
										}
					

									      if (inputLine.substring(17, 18).equals("Q") && 
									      	(inputLine.substring(115, 121).equals("000000") || 
				        					 inputLine.substring(115, 121).equals("000001")) && 
									      (tipoFunzione.equals("RE2")) 
				            		    	 )
										{
										  ricevutaOnline=true;
										}


										if (inputLine.substring(17, 18).equals("Q") && 
								    	  (inputLine.substring(115, 121).equals("000000") || 
								    	   inputLine.substring(115, 121).equals("000001")) && 
										   tipoFunzione.equals("RE") )
						             	{
					                     ricevutaOnline = true;
					                    }    


										if ( inputLine.substring(17, 18).equals("R") && 
											(inputLine.substring(115, 121).equals("000000") || 
										     inputLine.substring(115, 121).equals("000001"))  && 
								         (tipoFunzione.equals("RR")) 
										) 
										{
					                        ricevutaOnline = true;
					
										}


						           		if (inputLine.substring(17, 18).equals("Q") && 
									  	   (inputLine.substring(115, 121).equals("000000") || 
									  		inputLine.substring(115, 121).equals("000001")) && 
									  		(tipoFunzione.equals("RR")) 
							   			)
										{
					                        ricevutaOnline = true;
					    
										}

    					// Builds one row: outcome, protocol, fiscal code and name. The name wraps
    					// to a second line when it is longer than 45 characters.
    					if (ricevutaOnline)
    					{

							s = " ---- ";
							String esito = "scartato ";
							String codfisc = "";
							String denom = "";

							// "scartato " carries a trailing space so both outcome words are 9
							// characters wide and the columns stay aligned.
							if (inputLine.substring(17, 18).equals("R")) 
							{
								esito =  "acquisito";
							}//END_OF_IF

				    	    if (inputLine.substring(17, 18).equals("R"))
				             {
				                s = inputLine.substring(32, 38);
				            }


							codfisc= inputLine.substring(38, 54);
							denom= inputLine.substring(54, 114);


							// A 16-character fiscal code means the name field holds two parts, the
							// first 24 characters and the rest, which are joined with one space.
							if ((codfisc.trim()).length() == 16) 
							{	
								denom = new StringBuffer(String.valueOf(denom.substring(0, 24).trim())).append(" ").append(denom.substring(24).trim()).toString();
							} 
							else 
							{
								denom = denom.trim();
							}//END_OF_IF


							denom=controllaStringa(denom);
							parti.removeAllElements();


							// Blank names print as dashes; this runs after the character
							// stripping, so a name made only of quotes or parentheses also prints
							// dashes.
							if (denom.trim().equals("")) 
							{
								denom ="-----------";
							}// END_OF_IF
							// `aggiustaDenom` returns two elements for text over 45 characters,
							// and the else branch adds one, so `elementAt(0)` below always exists.
							if (denom.length() > 45) 
							{
								parti = aggiustaDenom(denom, 45);
							} 
							else 
							{	
								parti.addElement(denom);
							}//END_OF_IF

							// `inputLine` is reused as the output row; this is harmless only
							// because it is overwritten by the next `readLine` before being tested
							// again.
							inputLine = new StringBuffer(String.valueOf(esito)).append("  ").append(s).append("     ").append(codfisc).append("  ").append(parti.elementAt(0)).toString();

							raf.write(new StringBuffer(String.valueOf(inputLine)).append("\n").toString());

							if (parti.size() > 1) 
							{
									// The 40 spaces match the row prefix: 9 (outcome) + 2 + 6
									// (protocol) + 5 + 16 (fiscal code) + 2 = 40, so the
									// continuation lines up under the name.
									inputLine = "                                        ";
									inputLine = new StringBuffer(String.valueOf(inputLine)).append(parti.elementAt(1)).toString();
						
									raf.write(new StringBuffer(String.valueOf(inputLine)).append("\n").toString());
							}//END_OF_IF
    					}//END_OF_IF esiste ricevutaOnLine
										inputLine=in.readLine();

    			}//END_OF_WHILE

				// In "RR" the writer stays open here and is closed by `scriviRicevuteEdElenco`
				// after this last section.
				in.close();
				if (! tipoFunzione.equals("RR") )
				{
					raf.close();
				}
				return esci;
		}// END_OF_TRY




		catch (IOException e) 
		{
				e.printStackTrace();
				esci=2;
				in.close();
				raf.close();
		}// ENF_OF_CATCH

		return esci;

	}		// END OF METODO LEGGIFILE



	/**
	 * Maps an `IOException` thrown while opening or closing streams to code 2; other result codes
	 * pass through from `leggiFilePerElenco`.
	 */
	private int scriviElencoRicevute() {

				int esitoElenco;
				try 
				{
					esitoElenco = leggiFilePerElenco();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					esitoElenco = 2;
				}// invocazione metodo 'leggiFilePerElenco'

				return esitoElenco;

	} // END_OF_scriviElencoRicevute

	
	/**
	 * Returns the chosen writer's code (0 success, 1 missing input or failed close, 2 error), or 0
	 * when the code matches no branch. "RE1" and "RE2" also match the "RE" prefix, while "RR" does
	 * not.
	 */
	public int scriviFile(String aTipo, String aNomeFileIn, 
													String aNomeFileOut) {

					int s = 0;

					tipoFunzione = aTipo;
					nomeFileIn = aNomeFileIn;
					nomeFileOut = aNomeFileOut;

					cr = new ContatoriRicevute();
				 headerRicevute = "";

					if (aTipo.startsWith("RE")) 
					{
						s = scriviElencoRicevute();
					} // END_OF_IF

					if (aTipo.equals("RF")) 
					{
						s = scriviRicevutaFile();
					} // END_OF_IF

					if (aTipo.equals("RR")) 
					{
						s = scriviRicevuteEdElenco();
					} // END_OF_IF

					return s;

	} // END_OF_scriviFile



	/**
	 * Writes the "@&" line that separates sections in "RR" output; a write failure is ignored, so
	 * the section then starts without a marker.
	 */
	private void scriviNuovaSezione() 
	{

		try 
		{

										raf.write("@&\n");

		} catch (IOException e) 
		{
		}

	}



	/**
	 * Writes the file receipt from the leading P records, followed by the list of discarded
	 * documents from later Q records. Returns 0, 1 if closing the input fails, or 2 on any other
	 * failure, after deleting the output file. An empty input makes `s1` null and also ends in 2.
	 */
	private int scriviRicevutaFile() {


				int esci = 0;
				BufferedReader wr = null;

				StringBuffer sb = new StringBuffer();
				StringBuffer sbElencoScarti = new StringBuffer();
				String elencoScarti = new String();
				int numScartati = 0;

				boolean ricevutaFileTrovata=false;



				try 
				{

						wr = new BufferedReader(new FileReader(nomeFileIn));
						String s = "";
						int x = 0;

						String s1 = wr.readLine();
						x = s1.length();

						String s2 = s1.substring(60, 66);
						// The discarded count from the first line decides whether Q records are
						// read at all; non-numeric text throws and ends in code 2.
						numScartati = Integer.valueOf(s2);

						// PRENDO IL NOME DEL FILE
						s2="";
						s2 = s1.substring(38, 46).trim();	
						Nomedelfile = s2;		


						if (s1.substring(17, 18).equals("P")) 
						{
							ricevutaFileTrovata = true;
						}


						//SFOLIAMO IL RICFILE

						headerRicevutaFile = "";


						sb.append(CreaStringaRicFile(s1));
						s1 = wr.readLine();


						// Consecutive P records form the receipt; the first non-P line stays in
						// `s1` and is the first line the Q loop examines, with no extra read.
						while (s1 != null && s1.substring(17, 18).equals("P") ) 
						{
						      sb.append(CreaStringaRicFile(s1));
						      s1 = wr.readLine();
						}

						// QUI INTERPRETO I RECORDS Q
						
						if (numScartati > 0 && ricevutaFileTrovata) 
						{
						
									// Runs only when the first line was a P record and reports at
									// least one discarded document.
									while (s1 != null) 
									{

										if ( (s1.length() > 2) && 
										 (s1.substring(17, 18).equals("Q") 
										)
										) 
										{
													// QUI CREO L'ELENCO DEI DOCUMENTI 
													// SCARTATI

																				if (s1.substring(115, 121).equals("000001"))
																				{
																					// Each Q first page gets a blank line before it; a
																					// single-page record, where first page equals total,
																					// gets a second one.
																					sbElencoScarti.append("\n");
																				}

																				if (s1.substring(115, 121).equals("000001") && s1.substring(115, 121).equals(s1.substring(121, 127)))
																				{
																					sbElencoScarti.append("\n");
																				}
							
																				sbElencoScarti.append(CreaStringaElencoScarti(s1));
								
					

										}
										s1 = wr.readLine();

									}

									elencoScarti = sbElencoScarti.toString();
						}



						try 
						{
							wr.close();
						} catch (IOException ioe) 
						{
							return 1;
						}




						// CREO OUTPUT  
						// =============================================

						if (! tipoFunzione.equals("RR") )
						{
							raf = new BufferedWriter(new FileWriter(nomeFileOut));
				  }


						String intestazioneescarti="";

						// `flagTestata` picks between the full heading with the file name and two
						// blank lines.
						if (!flagTestata)
						{
							intestazioneescarti=new StringBuffer("\n\n\n         ELENCO DEI DOCUMENTI SCARTATI DEL FILE: ").append(Nomedelfile).append("\n\n").toString();
						}
						else
						{
							intestazioneescarti = "\n\n";
						}


						if (!elencoScarti.equals(""))
						{
							raf.write(new StringBuffer(String.valueOf( sb.toString()) ).append(intestazioneescarti).append( elencoScarti).toString());
							
						}
						else
						{

							raf.write(sb.toString());
				    }

						raf.write("\n");

  					if (! tipoFunzione.equals("RR") )
						{
							raf.close();
						}

				} // END_OF_TRY
				catch (Throwable th) 
				{

					th.printStackTrace();
					try 
					{
						if (wr != null)
						{
							wr.close();
						}
					} 
					catch (IOException ioe) {
						return 1;
					}
						try 
						{
							raf.close();
							// A failed run removes the partial output; in "RR" this also discards
							// the shared writer's file.
							new File(nomeFileOut).delete();
						}
						catch (Throwable th2)
						{
						}
						return 2;

				} // END_OF_CATCH
	
	return esci;

	}

	/**
	 * Used only in "RR" mode: it writes into the already-open `raf` and never closes it. Each R or
	 * Q record is formatted together with the latest first page P record, kept in `s1`. Returns 0,
	 * 1 if the input is missing, or 2 on an I/O error. A line shorter than 2 characters returns 0
	 * without the closing message.
	 */
	private int scriviRicevute() throws IOException {

				int esci = 0;
				boolean esciRic= false;

				File fileIN = new File(nomeFileIn);

				TestoSingolaRicevutaYY ts = new TestoSingolaRicevutaYY();
				TestoDocumentiScartatiYY ds = new TestoDocumentiScartatiYY();

				BufferedReader in = null;


				String s1 = "";
				String s2 = "";
				boolean b = true;

		  	int appoggio=0;

				// APRO INPUT
				// =============================================

				try 
				{
                in =new BufferedReader(new FileReader(nomeFileIn));
				} catch (FileNotFoundException e) {
          esci=1;
					if (in != null)
					{
						in.close();
					}
					raf.close();
					return esci;
				}

				try {

					String s = in.readLine();

			 		while (s != null) 
					{

						if (s.length() < 2) 
						{

								System.out.println("lunghezza errata");
								in.close();
								return esci;
						}
						// Z ends reading through `break`, so the closing message below is still
						// written.
						if (s.substring(17, 18).equals("Z")) 
						{
							esciRic=true;
				    }

						if (esciRic) 
						{
							break;
					  }

						// Remembering the first P page lets every following R or Q record be
						// formatted with its file's header data.
						if (s.substring(17, 18).equals("P") && s.substring(115, 121).equals("000001") ) 
						{
									s1 = s;
						}

						// ===========================================================
						// INIZIO RECUPERO DATI PRESENTI 
						// NEI RECORD R e Q
						// ===========================================================


						// QUI STAMPO LE RICEVUTE 
						// =======================================================

 						if (s.substring(17, 18).equals("R") || 
							s.substring(17, 18).equals("Q")) {

							// R records go to the single-receipt builder and Q records to the
							// discarded-documents builder; both get the same counters `cr`.
							if (s.substring(17, 18).equals("R"))
								{
											s2 = ts.getTesto(s1, s, cr, new Integer(2));
								}
							if (s.substring(17, 18).equals("Q"))
								{
											s2 = ds.getTesto(s1, s, cr, new Integer(2));
								}


							int res=0;

							// Prima o ultima pagina della ricevuta
							// ================================ 
							if (s.substring(115, 121).equals(s.substring(121, 127)) || 
								  s.substring(115, 121).equals("000001") )
							{
												// Marks a receipt's first or last page; pages in
												// between go straight to the output through the else
												// branch.
												res=1;												  
							}


																	// The header is replaced after every R or Q record,
																	// so `getHeader` later returns the last one built.
																	if (tipoFunzione.equals("RR"))
																	{
																	  headerRicevute = ts.getHeaderRicevuta();
								                }

																	// ADESSO SCRIVO
													if (res != 0) 
													{
				   										String appString="";
				
															// Only the first boundary page gets the section
															// marker; `b` turns false only after such a page, so
															// a middle page seen first is written without one.
															if (b) 
															{
						
          													if (tipoFunzione.equals("RR"))
                					{
															scriviNuovaSezione();
							
    												      }
																	
															raf.write(s2);
															b = false;
															} 
															else 
															{ 
																// Each later first page starts on a new sheet
																// through a form feed; last pages continue the
																// current sheet.
																if (s.substring(115, 121).
																	equals("000001")
                  								)
          										{

																	raf.write("\f\n");

														  	}

															raf.write(s2);
																
														}

			    		 			}   // END_OF_IF
													else
													{
															raf.write(s2);
													}

														s2="";

 						}   // END_OF_IF R Q

		s = in.readLine();

				} // End of While

// PASSO n  : CHIUSIAMO L'ELENCO
// QUI CONTROLLIAMO E STAMPIAMO MESSAGGIO FINALE SE PRESENTE
//  ELENCO DEI DOCUMENTI ACQUISITI E SCARTATI..........
//

				String messFin = controlloRicevute();
				// The warning, when present, goes on its own page after a form feed; it reads the
				// counters in `cr`, the object passed to each `getTesto` call.
				if (!messFin.equals("")) 
				{
					raf.write(new StringBuffer().append('\f').append(messFin).toString());
				}
			    raf.write('\n');



				in.close();



			} catch (IOException e) 
				{
						e.printStackTrace();
						esci = 2;
						in.close();
						raf.close();
				}// ENF_OF_CATCH

			return esci;

	} // END_OF_METODO_SCRIVERICEVUTE


	/**
	 * Opens the one writer all three sections share, then writes file receipt, single receipts and
	 * list in that order. It returns the first nonzero code of the first two; otherwise it returns
	 * the list's code.
	 */
	private int scriviRicevuteEdElenco() {
				int appFlag = 0;
				int esitoElenco;
				try {
							raf = new BufferedWriter(new FileWriter(nomeFileOut));

							// Runs first, so `headerRicevutaFile` is rebuilt before the other
							// sections and `getHeader` sees current values.
							if ((appFlag = scriviRicevutaFile()) != 0)
							{
							    return appFlag;
				        }


							if ((appFlag = scriviRicevute()) != 0)
							{
							  return appFlag;
				         }

				    esitoElenco = scriviElencoRicevute();

	          // Reached only on success; early returns close raf in the finally block.
	          raf.close();
				} 
				catch (Throwable th) 
				{	
						th.printStackTrace();
						esitoElenco = 2;
				   }
				finally
				{
					try
					{
						if (raf != null) raf.close();
					}
					catch (IOException ioe)
					{}
				}

			return esitoElenco;

}

} // END_OF_CLASS TestoRicevuteYY

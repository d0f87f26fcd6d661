package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta12
{
	//variabili per il valore del record R e Q
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";

	private boolean senzadati = true;

	private Vector getDatiCont() {
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
     	String C = "~S";
     	String L = "\n";
     	String tipoQuadri = "";
     	if (tipoChiamata.equals("I")) 
     	  	{
     	  		C = "";
     	  		L = "<br>";
     	  	}
     	if (tipoChiamata.equals("P")) 
		  	{
		  		C = "";
		  		L = "\n";
		  	}
		int i;
		Vector<String> quadri=new Vector<String>();
		Vector<String> daLeggere=new Vector<String>();
		Vector<String> quadriDesc=new Vector<String>();
		String dato="";
		Vector <String> codici = null;
		Vector <String> descrizione = null;
		// When the type code in columns 27-29 begins with "77", no code table is loaded and codici
		// stays null, so the scan below must not reach codici.isEmpty() for such a record.
		if (!recEq.substring(27,30).startsWith("77")) {
			LeggiCodici tabResult = new LeggiCodici(recEq.substring(27,32),tipoChiamata);
			codici = tabResult.getCodici();
			descrizione = tabResult.getDescrizione();
		}
		quadri.removeAllElements();
		daLeggere.removeAllElements();
		// Only record types beginning with "U" build the section list and set senzadati; every
		// other type leaves senzadati true, so the closing "Non risultano quadri compilati" line
		// can only appear for a "U" record with no section flagged.
		if (recEq.substring(27,30).startsWith("U")) {
			if (recEq.substring(380,381).equals("1") || !recEq.substring(517,557).trim().equals("")) {
				if (recEq.substring(27,30).startsWith("U60") && recordR_Q.substring(391,392).trim().equals("1"))
						quadri.addElement("G");
				
				else if (recEq.substring(27,30).startsWith("U60") && recordR_Q.substring(392,393).trim().equals("1"))
					quadri.addElement("T");
					
				else
					quadri.addElement("R");
				
				// daLeggere is filled in step with quadri only inside the "U" branch, so
				// daLeggere.elementAt(k) matches quadri.elementAt(k) only there; every other
				// record gets one empty heading at index 0.
				daLeggere.addElement(L+"- Redditi");		
			}
			if (recEq.substring(382,383).equals("1") || recEq.substring(382,383).equals("2")|| recEq.substring(601,602).trim().equals("1")) {
				quadri.addElement("V");
				daLeggere.addElement(L+C+"- Iva");
			}

			// The RW module is never listed for U60 records, even when its flags are set.
			if (! recEq.substring(27,30).equals("U60"))
				if (recEq.substring(384,385).equals("1") || recEq.substring(384,385).equals("2") || recEq.substring(603,604).trim().equals("1")) 
	        {
	 				quadri.addElement("W");
					daLeggere.addElement(L+C+"- Modulo RW");
	      }
			
		
			if (recEq.substring(386,387).equals("1") || recEq.substring(386,387).equals("2") || recEq.substring(598,599).trim().equals("1")) 
	        {
				quadri.addElement("AC");
				daLeggere.addElement(L+C+"- Quadro AC");
	        }
	        if (recEq.substring(385,386).equals("1") || recEq.substring(385,386).equals("2") || recEq.substring(597,598).trim().equals("1")) 
	        {
				quadri.addElement("VO");
				daLeggere.addElement(L+C+"- Quadro VO");
	        } 
	
	        senzadati = true; 
	        if (quadri.size() == 0) 
	        {
			senzadati = false;     	
	        } 
		}
		else {
			daLeggere.addElement("");
		}

		if (recEq.substring(27,30).startsWith("IRA"))
			quadri.addElement("I");
		if (recEq.substring(27,30).startsWith("IVA"))
		{		
			quadri.addElement("V");
		}
		if (recEq.substring(27,30).startsWith("IVC"))
			quadri.addElement("CD");
		if (recEq.substring(27,30).startsWith("730"))
			quadri.addElement("PL");
		if (recEq.substring(27,30).startsWith("CNM"))
		{
			quadri.addElement("CN");
		}
		
		int inizio = 1158;
		String importo = "";
		int k=0;
		boolean quadriUsed = false;
		boolean unico = true; //controllo che sia unico
		boolean stampaDatiSignificativi = true;
		
		if (recEq.substring(27,30).trim().startsWith("U") == false)  unico = false;
		if (recEq.substring(27,30).trim().startsWith("UNR") == true)  unico = false;
		
		// Each section in quadri rescans the same 30 slots of 24 characters from offset 1158
		// (8-character code, 16-character amount), so the last slot ends at 1158 + 30*24 = 1878
		// and the record must be at least that long.
		for(k = 0; k < quadri.size(); k++) {
			i = 0;
			inizio = 1158;
			for (i = 1; i < 31; i++)
			 {
				dato = recEq.substring(inizio,inizio+8).trim(); 
				if ((recEq.substring(inizio,inizio+8).trim().equals("") == false)) 
				{
					// An empty code table stops the scan of the current section at the first
					// non-blank slot.
					if (codici.isEmpty()) break;
					// -2 marks a slot whose code does not belong to the current section, so
					// nothing is printed for it; -1 comes from indexOf when the code is missing
					// from the table.
					int indice = -2;
					if (recEq.substring(inizio,inizio+8).startsWith((String)quadri.elementAt(k))) 
					{
						if (stampaDatiSignificativi) {
							datiCont.addElement(L+"Dati significativi:");
							stampaDatiSignificativi = false;
						}
						
						// For "U" records other than UNR, the heading and the declared/compiled
						// section lists print once per section, at its first matching slot;
						// quadriUsed is cleared after each section.
						if (quadriUsed == false && unico == true)
						{
							quadriUsed = true;
							datiCont.addElement((String)daLeggere.elementAt(k));

							if (((String)quadri.elementAt(k)).equals("V")) 
							{
								tipoQuadri = getQuadri("IVA12D");
								quadriDesc.removeAllElements();
								 if (tipoQuadri.equals("")==false)
								 {
									 if (tipoQuadri.trim().length() > 60) 		 					 
										 quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
		 					 		 else
		 					 		 {
		 									quadriDesc.addElement(tipoQuadri);
		 					 		 }
								 }
								else
								{
									quadriDesc.addElement("non esistono quadri dichiarati");
								}
								for (int z=0;z<quadriDesc.size();z++)
								{
									if (z==0)						 							  
									{
										datiCont.addElement("  "+ "Quadri dichiarati : " + quadriDesc.elementAt(z).toString());
									}
									else
									{
										datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
									}
								}
							}
								
							if (((String)quadri.elementAt(k)).equals("K") == false)
							{
								tipoQuadri = recEq.substring(27,32)+"C";
								if (((String)quadri.elementAt(k)).equals("V")) tipoQuadri="IVA12C";
								if (((String)quadri.elementAt(k)).equals("S")) tipoQuadri="77012C";
								if (((String)quadri.elementAt(k)).equals("I")) tipoQuadri="IRA12C";

								tipoQuadri = getQuadri(tipoQuadri);
								quadriDesc.removeAllElements();
								 if (tipoQuadri.equals("")==false)
								 {
									 	if (tipoQuadri.trim().length() > 60) 		 					 
									 		quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
		 					 		 	else
		 					 				quadriDesc.addElement(tipoQuadri);
								 }
								else
								{
									quadriDesc.addElement("non esistono quadri compilati");
								}
								for (int z=0;z<quadriDesc.size();z++)
								{
									if (z==0) 
									{
										datiCont.addElement("  "+ "Quadri compilati  : " + quadriDesc.elementAt(z).toString());
									}
									else
									{
										datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
									}
								}
							}
							else
							{
							    if ((recEq.substring(602, 603).equals("1")) || (recEq.substring(602, 603).equals("2"))) 
							    	datiCont.addElement("  Quadri IRAP presenti");
							}

						}
						
						// Amounts for code VA002001 keep their raw text behind five spaces instead
						// of being aligned to 16 characters.
						if ((recEq.substring(inizio,inizio+8).startsWith("VA002001")))
						{
							importo = "     "+recEq.substring(inizio+8,inizio+24).trim();
						}
						else 
						{
							importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16);
						}
						indice = codici.indexOf(recEq.substring(inizio,inizio+8));
					} 
					// A code missing from a non-empty table discards all output gathered so far
					// and returns an empty Vector.
					if (indice == -1 && codici.isEmpty()==false)
					{
						System.out.println("tabellaCodici vuota ");
						return new Vector();
					} 
					else if (indice != -2)
					{
						String valore = codici.elementAt(indice).toString();
						String descrizione1 = descrizione.elementAt(indice).toString();
						// The first six characters of each description are dropped before
						// printing.
						datiCont.addElement("  " + valore + " " + descrizione1.substring(6) + " " + importo);
					}
				}
				inizio = inizio + 24;
			}
			quadriUsed = false;
			
			
			// The closing blocks for S, W, AC and VO are printed after the slot scan, so they come
			// after that section's significant data.
			if (((String)quadri.elementAt(k)).equals("S")) 
			{
				datiCont.addElement(((String)daLeggere.elementAt(k)));
				tipoQuadri = getQuadri("77012C");
				quadriDesc.removeAllElements();
				 if (tipoQuadri.equals("")==false)
				 {
					 	if (tipoQuadri.trim().length() > 60) 		 					 
					 		quadriDesc = contaCaratteri(tipoQuadri.trim(),60);
 					 	else
 					 		quadriDesc.addElement(tipoQuadri);
				 }
				else
				{
					quadriDesc.addElement("non esistono quadri compilati");
				}
				for (int z=0;z<quadriDesc.size();z++)
				{
					if (z==0) 
					{
						datiCont.addElement("  "+ "Quadri compilati  : " + quadriDesc.elementAt(z).toString());
					}
					else
					{
						datiCont.addElement("                      " + quadriDesc.elementAt(z).toString());
					}
				}
			}
			
			if (((String)quadri.elementAt(k)).equals("W")) 
	      {
	      	datiCont.addElement((String)daLeggere.elementAt(k));
	      		datiCont.addElement("  "+getDato("MODULO_RW"));
	      }	

			if (((String)quadri.elementAt(k)).equals("AC")) 
			{
				datiCont.addElement((String)daLeggere.elementAt(k));
				datiCont.addElement("  "+getDato("QUADRO_AC"));
				}	
			
			if (((String)quadri.elementAt(k)).equals("VO")) 
			{
				datiCont.addElement((String)daLeggere.elementAt(k));
				datiCont.addElement("  "+getDato("QUADRO_VO"));
			} 
			
		}
		
		// se non è stato trovato alcun quadro 
		// la sezione deve contenere questo messaggio   
		if (senzadati == false)
		{
			datiCont.addElement("Non risultano quadri compilati"); 
		}

		return datiCont;
	}
	
	// riporta i dati del condono presenti nel record R/Q
	private Vector getDatiContCondono() {
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
		String trattino = " - ";
		String C = "~2";
		String L = "\n";

		String rigadInizio = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String rigadImposte = "imposta  ";
		
		String rigaiInizio = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String rigaiImposte = rigadImposte;
		
		String dato="";
		// The amnesty area starts at 1125 and holds 20 slots of 31 characters: 8 for the code, 16
		// for the amount and 7 single-character flags. The last slot ends at 1125 + 20*31 = 1745.
		int inizio = 1125;
		String importo = "";
		String tipi = "";
		String annoElaborato = "";

		boolean datisignificativi = true;
		boolean presenteA = false;
		boolean presenteD = false;
		boolean presenteC = false;
		boolean presenteE = false;
		
		String articoloA = C + "\nArt. 8 della legge n. 289 del 2002" + "~1";
		String articoloC = C + "\n" + "\nArt. 9  della legge n. 289 del 2002" + "~1";
		String articoloD = C + "\n" + "\nArt. 14 della legge n. 289 del 2002" + "~1";
		String articoloE = C + "\n" + "\nArt. 9-bis della legge n. 289 del 2002" + "~1";

		int i;
		for (i = 1; i < 21; i++)
		{
			dato = recEq.substring(inizio,inizio+8).trim(); 
			if ((recEq.substring(inizio,inizio+8).trim().equals("") == false)) 
			{
				if ((recEq.substring(inizio,inizio+8).startsWith("A") ||
				    recEq.substring(inizio,inizio+8).startsWith("D") ||
	 			    recEq.substring(inizio,inizio+8).startsWith("C") || 
	 			    recEq.substring(inizio,inizio+8).startsWith("E")))
	 			{
					if (datisignificativi == true)
					{
						if(tipoChiamata.equals("E"))
							datiCont.addElement(L+"Dati significativi:");
						else
							datiCont.addElement("Dati significativi:");
						
						datisignificativi = false;
					}
					// Each article heading (A, C, D, E) is printed only once, however many slots
					// of that kind appear.
					if (recEq.substring(inizio,inizio+8).startsWith("A"))
					{
						if (presenteA == false)
						{
							datiCont.addElement(articoloA);
							datiCont.addElement(rigaiInizio);
							datiCont.addElement(rigaiImposte);
							presenteA = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("C"))
					{
						if (presenteC == false)
						{
							datiCont.addElement(articoloC);
							datiCont.addElement(rigadInizio);							
							datiCont.addElement(rigadImposte);
							presenteC = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("D"))
					{
						if (presenteD == false)
						{
							datiCont.addElement(articoloD);
							presenteD = true;
						}
					}
					if (recEq.substring(inizio,inizio+8).startsWith("E"))
					{
						if (presenteE == false)
						{
							datiCont.addElement(articoloE);
							presenteE = true;
						}
					}
					
					if (recEq.substring(inizio,inizio+8).startsWith("A") || 
						recEq.substring(inizio,inizio+8).startsWith("C"))
					{
						if ((recEq.substring(inizio+24,inizio+25).equals("1")))
						{
							tipi = tipi + "Redditi" + trattino;
						}
						if ((recEq.substring(inizio+25,inizio+26).equals("1")))
						{
							tipi = tipi + "IVA" + trattino;  
						}
						if ((recEq.substring(inizio+26,inizio+27).equals("1")))
						{
							tipi = tipi + "Sostituti" + trattino;
						}
						if ((recEq.substring(inizio+27,inizio+28).equals("1")))
						{
							tipi = tipi + "Contributi" + trattino;
						}
						if ((recEq.substring(inizio+28,inizio+29).equals("1")))
						{
							tipi = tipi + "Redd. esteri" + trattino;
						}
						if ((recEq.substring(inizio+29,inizio+30).equals("1")))
						{
							tipi = tipi + "Comma 3 bis, art.9" + trattino;
						}
						if ((recEq.substring(inizio+30,inizio+31).equals("1")))
						{
							tipi = tipi + "Perdite" + trattino;
						}	
						// This needs at least one flag set to "1"; with none, lastIndexOf returns
						// -1 and substring throws.
						tipi = tipi.substring(0,tipi.lastIndexOf(trattino)).trim();
						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16); 
						String record_rq = recEq.substring(inizio,inizio+8);
						// The second character of the code gives the tax year, from A=1996 to
						// F=2001. For any other letter, annoElaborato keeps the previous row's
						// year, or stays empty on the first row.
						if (record_rq.startsWith("AA") || record_rq.startsWith("CA"))
						{
							annoElaborato="1996";
						}
						if (record_rq.startsWith("AB") || record_rq.startsWith("CB"))
						{
							annoElaborato="1997";
						}  
						if (record_rq.startsWith("AC") || record_rq.startsWith("CC"))
						{
							annoElaborato="1998";
						}
						if (record_rq.startsWith("AD") || record_rq.startsWith("CD"))
						{
							annoElaborato="1999";
						}
						if (record_rq.startsWith("AE") || record_rq.startsWith("CE"))
						{
							annoElaborato="2000";
						}
						if (record_rq.startsWith("AF") || record_rq.startsWith("CF"))
						{
							annoElaborato="2001";
						}
						String riga = "   "+ annoElaborato + "   " + importo + "   " + tipi;
						tipi = "";
						datiCont.addElement(riga);
					}
					else
					{
						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16); 
						datiCont.addElement(L+ "Importo da versare: "+ importo.trim());
					}
					
				}
			}
			
			// Moves to the next slot: the 24 characters of code and amount plus 7 flag characters.
			inizio = inizio + 24;
			inizio = inizio + 7;
			
		}
		
		return datiCont;
	}
	
	private Vector getDatiContUnico()
 	{
		Vector<String> datiCont = new Vector<String>();
		String recEq = recordR_Q;
		int inizio = 1125;
		String importo = "";
		
		LeggiCodici tabResult = new LeggiCodici(recEq.substring(27,32),tipoChiamata);
		Vector <String> codici = tabResult.getCodici();
		Vector <String> descrizione = tabResult.getDescrizione();

		int indice = 0;
		String valore = "";
		String descrizione1 = "";
		boolean stampaDati = true;

		// indice is still 0 here, so only an empty code table leads to the empty result.
		if (indice == -1 || codici.isEmpty())
  		{
  			return new Vector();
  		} 
  		else if ((stampaDati == true) && (tipoUnico.trim().equals("") == false))
  		{
  			int i;
  			for (i = 1; i < 31; i++)
  			{
  				String dato = recEq.substring(inizio,inizio+8).trim(); 
	  				if ((recEq.substring(inizio,inizio+8).trim().equals("") == false) && (recEq.substring(inizio,inizio+8).trim().startsWith(tipoUnico.trim())))
  				{
  					// Amounts for VA002001 and RN018001 keep their raw text instead of being
  					// aligned to 16 characters.
  					if ((recEq.substring(inizio,inizio+8).startsWith("VA002001")) || (recEq.substring(inizio,inizio+8).startsWith("RN018001")))
  					{
  						importo = "     "+recEq.substring(inizio+8,inizio+24).trim();
  					}
  					else 
  					{
  						importo = allineaImporto(recEq.substring(inizio+8,inizio+24).trim(),16);  
  					}
  					// A code missing from the table gives -1, and elementAt(-1) throws.
  					indice = codici.indexOf(recEq.substring(inizio,inizio+8));
  					valore = codici.elementAt(indice).toString();
  					descrizione1 = descrizione.elementAt(indice).toString();
  					datiCont.addElement(descrizione1.trim() + importo);
  				}
  				inizio = inizio + 24;
  			}
  		}
  		else
  		{
			  return new Vector();
  		}
  		return datiCont;
 	}
	
	private Vector getDatiSoci()
	{
	Vector<String> datiSoci = new Vector<String>();
	String recordR_Qwr = recordR_Q;
	
	
 	// A "1" at offset 418 means the partners section is filled in; any other value gives the "not
 	// filled in" text.
 	if (recordR_Qwr.substring(418,419).trim().equals("1"))
 	{
 		datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
 		datiSoci.addElement("risulta compilato");
 	}
 	else
 	{
 		datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
 		datiSoci.addElement("non risulta compilato");
 	}

	return datiSoci;
	}
	
	private Vector getDatiSoggetti()
	{
	Vector<String> datiSogg = new Vector<String>();
	String recordR_Qwr = recordR_Q;

 	// A "1" at offset 420 means the successions and transformations section is filled in; any
 	// other value gives the "not filled in" text.
 	if (recordR_Qwr.substring(420,421).trim().equals("1"))
 	{
 		datiSogg.addElement("Il riquadro dei dati relativi alle successioni");
 		datiSogg.addElement("e trasformazioni risulta compilato");
 	}
 	else
 	{
 		datiSogg.addElement("Il riquadro dei dati relativi alle successioni");
 		datiSogg.addElement("e trasformazioni non risulta compilato");
 	}

	return datiSogg;
	}
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta10 {
	private String recordR_Q = "";
	private String tipoUnico = "";
	private boolean senzadati = true;
	private String tipoChiamata = "" ;

/**
 * Richiama: getDescrizione
 *           contaCaratteri(_,int)
 *           allineaImporto
 **/

	private Vector getDatiCont(){

		Vector quadri = new Vector();
		String recordR_Q = this.recordR_Q;
		String importi = "";
		String importo = "";
		String textBr = "~S" ;
		String textCA = "\n" ;

		// "I" output uses HTML line breaks and no "~S" marker, and "P" drops the marker but keeps
		// newlines. Any other value keeps "~S" before the IVA, RW, AC and VO descriptions.
		if (tipoChiamata.equals("I"))
		{
			textBr = "" ;
			textCA = "<br>" ;
		}

	if (tipoChiamata.equals("P"))
	{
		textBr = "";
		textCA = "\n" ;
	}

	Vector quadriConta = new Vector();

        Vector tabellaCodici = null;
        Vector tabellaDescrizioni = null;
        // For records whose model starts with "77" the code tables stay null, so the element loop
        // below dereferences tabellaCodici whenever a quadro is listed and a slot is non-blank.
        if (!recordR_Q.substring(27,30).startsWith("77"))
        {
			LeggiCodici objCodici = new LeggiCodici(recordR_Q.substring(27,32),tipoChiamata);
			tabellaCodici = objCodici.getCodici();
			tabellaDescrizioni = objCodici.getDescrizione();
        }


	Vector quadriDiElementi = new Vector();
	Vector quadriDiElementiDesc = new Vector();


		quadriDiElementi.removeAllElements();
		quadriDiElementiDesc.removeAllElements();
		if (recordR_Q.substring(27,30).startsWith("U")) {

/* quadro principale */
	   		if (recordR_Q.substring(380,381).equals("1") || !recordR_Q.substring(517,557).trim().equals("")) {
				// For U60, flag 391 takes priority over 392. Either flag replaces the default "R"
				// code prefix with "G" or "T".
				if (recordR_Q.substring(27,30).startsWith("U60") &&  this.recordR_Q.substring(391,392).trim().equals("1")) {
					quadriDiElementi.addElement("G");
				}
				else if (recordR_Q.substring(27,30).startsWith("U60") &&  this.recordR_Q.substring(392,393).trim().equals("1")) {
					quadriDiElementi.addElement("T");
				}
				else  quadriDiElementi.addElement("R");

	            quadriDiElementiDesc.addElement(textCA + "- Redditi");
			}


	/* quadro Iva */
		if (recordR_Q.substring(382,383).equals("1") || recordR_Q.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1")){
				quadriDiElementi.addElement("V");
			if (textBr.equals("")) {
	            quadriDiElementiDesc.addElement(textCA + "- Iva");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Iva");
			}

	    }

	/* quadro RW */
			if (!recordR_Q.substring(27,30).equals("U60") && (recordR_Q.substring(384,385).equals("1") || recordR_Q.substring(384,385).equals("2")|| recordR_Q.substring(603,604).trim().equals("1")))
			{
				quadriDiElementi.addElement("W");
				if (textBr.equals("")) {
					quadriDiElementiDesc.addElement(textCA + "- Modulo RW");
				 }
				else {
				   quadriDiElementiDesc.addElement(textCA + textBr + "- Modulo RW");
				}
		    }

	/* quadro AC   */
			if (recordR_Q.substring(386,387).equals("1") || recordR_Q.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1"))
			{
				quadriDiElementi.addElement("AC");
			if (textBr.equals("")) {
			   quadriDiElementiDesc.addElement(textCA + "- Quadro AC");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Quadro AC");
			}

			}

	/* quadro VO   */
			if (recordR_Q.substring(385,386).equals("1") || recordR_Q.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1"))
			{
				quadriDiElementi.addElement("VO");
			if (textBr.equals("")) {
			   quadriDiElementiDesc.addElement(textCA + "- Quadro VO");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Quadro VO");
			}
			}



		// senzadati is false only for a "U" model with no quadro flags set, which adds "Non
		// risulta quadri compilati" at the end. For non-"U" models it keeps its previous value.
		senzadati = true ;
		if (quadriDiElementi.size() == 0 )
		{
		  senzadati = false ;
        }




		}
		else
		{
			// descrizione vuota per i modelli diversi da "U"
			quadriDiElementiDesc.addElement("");
	    }


		if (recordR_Q.substring(27,30).startsWith("IRA")) {
	      quadriDiElementi.addElement("I");
		}

	    if (recordR_Q.substring(27,30).startsWith("IVA")) {
	      quadriDiElementi.addElement("V");
		}

	    if (recordR_Q.substring(27,30).startsWith("IVC")) {
	      quadriDiElementi.addElement("CD");
		}

	    if (recordR_Q.substring(27,30).startsWith("730")) {
	      quadriDiElementi.addElement("PL");
		}

	    if (recordR_Q.substring(27,30).startsWith("CNM")) {
	           quadriDiElementi.addElement("CN");
		}


		int j = 1158 ;
	    String elemento = "";
	    String descrizione = "";
	    int contaimporti = 0;
	    String importoFormattato = "";
	    int cont = 1;
	   int codElELab = -2 ;
	int primaVolta = 0 ;
	int prvVlta = 0 ;
		/* salto dati significativi per UNR e per i modelli non "U" */
		boolean saltoUNR = false ;
        // saltoUNR stops the per-quadro header and the declared/compiled quadri lines for non-"U"
        // models and for UNR, while the element lines are still printed.
        if (!recordR_Q.substring(27,30).trim().startsWith("U")) saltoUNR = true ;

		if (recordR_Q.substring(27,30).trim().startsWith("UNR")) saltoUNR = true ;
		for(int quadro = 0 ; quadro < quadriDiElementi.size() ; quadro++)
	    {
		/* codici ogni quadro */
			j = 1158 ;
			for(int elementi = 1 ; elementi < 31 ; elementi++)
			{
				String dato = recordR_Q.substring(j,j+8).trim();
				if (!recordR_Q.substring(j,j+8).trim().equals("") && !tabellaCodici.isEmpty())
				{
					codElELab = -2 ;
					// Each 24-character slot holds an 8-character code followed by a 16-character
					// amount; a code is only described when it starts with the current quadro's
					// letter(s). Codes starting with another quadro's prefix leave codElELab at -2
					// and print nothing.
					if ((recordR_Q.substring(j,j+8).startsWith((String)quadriDiElementi.elementAt(quadro))))
					{

						// primaVolta is never reset, so the "Dati significativi:" heading appears
						// only once across all quadri, before the first matching code.
						if ( primaVolta == 0 ) {
							quadri.addElement(textCA + "Dati significativi:");
							primaVolta = 1 ;
						}

						// prvVlta is reset after each quadro, so the header and quadri lists print
						// once per quadro, at its first matching code.
						if (prvVlta == 0 && saltoUNR == false ) {
                            prvVlta = 1 ;
							quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
							if (((String)quadriDiElementi.elementAt(quadro)).equals("V"))
							{
						 		String dta = this.getQuadri("IVA10D");
								quadriConta.removeAllElements();
								if (!dta.equals(""))
								{
									// Lists longer than 60 characters are split by contaCaratteri
									// into lines of at most 60, and the later lines are indented
									// to align under the label.
									if(dta.trim().length()>60)
										quadriConta = contaCaratteri(dta.trim(),60);
									else quadriConta.addElement(dta);
								}
								else
								{
								   quadriConta.addElement("non esistono quadri dichiarati");
								}
                                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                                {
                                	if (qda == 0 ) {
					    				quadri.addElement("  Quadri dichiarati : "+quadriConta.elementAt(qda).toString());
                               		}
                               		else {
					    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
					    			}
								}
							}


							/* quadri compilati */
							if (!((String)quadriDiElementi.elementAt(quadro)).equals("K")) {

						 		String dta = "";
						 		dta = (String)(recordR_Q.substring(27,32) + "C");

								if (((String)quadriDiElementi.elementAt(quadro)).equals("V")) dta = "IVA10C";
								if (((String)quadriDiElementi.elementAt(quadro)).equals("S")) dta = "77010C";
								if (((String)quadriDiElementi.elementAt(quadro)).equals("I")) dta = "IRA10C";

							     dta = this.getQuadri(dta);
								quadriConta.removeAllElements();
								if (!dta.equals(""))
								{
									if(dta.trim().length()>60)
										quadriConta = contaCaratteri(dta.trim(),60);
									else quadriConta.addElement(dta);
								}
								else
								{
								   quadriConta.addElement("non esistono quadri compilati");
								}
                                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                                {
                                	if (qda == 0 ) {
					    				quadri.addElement("  Quadri compilati  : "+quadriConta.elementAt(qda).toString());
                               		}
                               		else {
					    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
					    			}
								}
							}

       /*****************************************************
        *******        IRAP                        *********
        *****************************************************/

							else {

	  /* e' indicato solo se sono presenti quadri IRAP */
				                 if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
				                 {
		  		                     quadri.addElement("  Quadri IRAP presenti");
				                 }

							}

   				         }


							if ((recordR_Q.substring(j,j+8).startsWith("VA002001"))) {
							    importo = "     " + (recordR_Q.substring(j+8,j+24).trim());
							}
                            else {
			        	  		importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
		  				   }
							// indexOf returns -1 when the code is missing from tabellaCodici, and
							// the check below then discards everything built so far and returns an
							// empty Vector for the whole receipt.
							codElELab = tabellaCodici.indexOf(recordR_Q.substring(j,j+8));
				    	}
						// codici errati: uscita dal metodo con un vettore vuoto
						if (codElELab == -1 || tabellaCodici.isEmpty())
						{
							System.out.println("tabellaCodici vuota ");
							return new Vector();
	           		    }

						// -2: l'elemento non appartiene al quadro corrente
	          			if (codElELab != -2) {
	           				String descrizioneProvv = "";
	           				descrizioneProvv = tabellaCodici.elementAt(codElELab).toString();
	           				descrizione = tabellaDescrizioni.elementAt(codElELab).toString();

	    	               quadri.addElement("  " + descrizioneProvv + " " + descrizione.substring(6)+" "+importo);
	           			}
		     }
			// Advances to the next slot: 8 code characters plus 16 amount characters. Thirty slots
			// starting at 1158 need the record to reach at least 1878 characters, or substring
			// throws.
			j += 8+16;
	    	}

        prvVlta = 0 ;

		// S, W, AC and VO quadri also print their description and extra data after the element
		// scan, even if none of their codes appeared.
		if (((String)quadriDiElementi.elementAt(quadro)).equals("S"))
		{
			quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
	/* quadri compilati */
		 		String dta = "77010C";
		  		dta = this.getQuadri(dta);
				quadriConta.removeAllElements();
				if (!dta.equals(""))
				{
					if(dta.trim().length()>60)
						quadriConta = contaCaratteri(dta.trim(),60);
					else quadriConta.addElement(dta);
				}
				else
				{
				   quadriConta.addElement("non esistono quadri compilati");
				}
                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                {
                	if (qda == 0 ) {
	    				quadri.addElement("  Quadri compilati  : "+quadriConta.elementAt(qda).toString());
               		}
               		else {
	    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
	    			}
				}
		}

		if (((String)quadriDiElementi.elementAt(quadro)).equals("W"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("MODULO_RW"));
	    }

		if (((String)quadriDiElementi.elementAt(quadro)).equals("AC"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("QUADRO_AC"));
	    }

		if (((String)quadriDiElementi.elementAt(quadro)).equals("VO"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("QUADRO_VO"));
	    }

		}



		if (!senzadati) {
			quadri.addElement("Non risultano quadri compilati");
	    }

   	return quadri;
}


	/**
	 * Groups condono codes under article headings: A is art. 8, C is art. 9, D is art. 14 and E is
	 * art. 9-bis, and each heading is printed once. Only A and C rows show a year and a list of
	 * flagged sections.
	 */
	private Vector getDatiContCondono(){

		Vector quadri = new Vector();
		String recordR_Q = this.recordR_Q;
		String importo = "";
		Vector tabCodici = new Vector();
		String intestA = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String intestMp = "imposta  ";
		String intestC = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		int j = 1125 ;
		String descrizione = "";
		String intestArt8 = "~2\nArt. 8 della legge n. 289 del 2002~1" ;
		String intervalloQuadri = "";
		int primaVolta = 0;
		int primaA = 0;
		int primaD = 0;
		int primaC = 0;
		int primaE = 0;
		String intestArt9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1" ;
		String intestArt14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1" ;
		String intestArt9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1" ;
		String annoStr = "";
		String codifica = "";



		for(int elementi = 1 ; elementi < 21 ; elementi++)
		{
			String dato = recordR_Q.substring(j,j+8).trim();
			if (!recordR_Q.substring(j,j+8).trim().equals(""))
			{
				if ((recordR_Q.substring(j,j+8).startsWith("A")) || (recordR_Q.substring(j,j+8).startsWith("D"))  || (recordR_Q.substring(j,j+8).startsWith("C")) || (recordR_Q.substring(j,j+8).startsWith("E")))
				{
					if (primaVolta == 0)
					{
						// In "E" calls the heading gets a leading newline.
						if (this.tipoChiamata.equals("E"))
							quadri.addElement("\nDati significativi:");
						else
							quadri.addElement("Dati significativi:");
						primaVolta = 1;
					}
					if ((recordR_Q.substring(j,j+8).startsWith("A")) &&  (primaA == 0))
					{
						quadri.addElement(intestArt8);
						quadri.addElement(intestA);
						quadri.addElement(intestMp);
						primaA = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("C")) &&  (primaC == 0))
					{
						quadri.addElement(intestArt9);
						quadri.addElement(intestC);
						quadri.addElement(intestMp);
						primaC = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("D")) &&  (primaD == 0))
					{
						quadri.addElement(intestArt14);
						primaD = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("E")) &&  (primaE == 0))
					{
						quadri.addElement(intestArt9bis);
						primaE = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("A")) || (recordR_Q.substring(j,j+8).startsWith("C")))
					{
						if (recordR_Q.substring(j+24,j+25).equals("1")) intervalloQuadri += "Redditi - " ;
						if (recordR_Q.substring(j+25,j+26).equals("1")) intervalloQuadri += "IVA - " ;
						if (recordR_Q.substring(j+26,j+27).equals("1")) intervalloQuadri += "Sostituti - " ;
						if (recordR_Q.substring(j+27,j+28).equals("1")) intervalloQuadri += "Contributi - " ;
						if (recordR_Q.substring(j+28,j+29).equals("1")) intervalloQuadri += "Redd. esteri - " ;
						if (recordR_Q.substring(j+29,j+30).equals("1")) intervalloQuadri += "Comma 3 bis, art.9 - " ;
						if (recordR_Q.substring(j+30,j+31).equals("1")) intervalloQuadri += "Perdite - " ;
				        // Trims the trailing " - " separator. If none of the seven flags is "1",
				        // intervalloQuadri is empty, lastIndexOf returns -1 and substring throws.
				        intervalloQuadri = intervalloQuadri.substring(0,intervalloQuadri.lastIndexOf(" - ")).trim();
						importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
					   codifica = recordR_Q.substring(j,j+8);
					   // The second character of an A or C code selects the tax year, AA/CA for
					   // 1996 through AF/CF for 2001; any other letter keeps the previous slot's
					   // year, or an empty string on the first.
					   if ((codifica.startsWith("AA")) || (codifica.startsWith("CA"))) annoStr = "1996";
					   if ((codifica.startsWith("AB")) || (codifica.startsWith("CB"))) annoStr = "1997";
					   if ((codifica.startsWith("AC")) || (codifica.startsWith("CC"))) annoStr = "1998";
					   if ((codifica.startsWith("AD")) || (codifica.startsWith("CD"))) annoStr = "1999";
					   if ((codifica.startsWith("AE")) || (codifica.startsWith("CE"))) annoStr = "2000";
					   if ((codifica.startsWith("AF")) || (codifica.startsWith("CF"))) annoStr = "2001";

					      quadri.addElement("   " + annoStr + "   " +   importo + "   " + intervalloQuadri );
						intervalloQuadri = "";
					}
					else
					{
						importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
						quadri.addElement("\nImporto da versare: "+ importo.trim());
	           		}
				}
			}
			// Condono slots are 31 characters wide: 8 code, 16 amount and 7 flag characters at
			// offsets 24 to 30. Twenty slots from 1125 reach character 1745.
			j += 8+16+7;
		}
		return quadri;
	}

	private Vector getDatiContUnico(){

		Vector quadri = new Vector();
		String recordR_Q = this.recordR_Q;
		String importo = "";

		// stampa solo i dati significativi il cui codice inizia con tipoUnico
	    LeggiCodici objCodici = new LeggiCodici(recordR_Q.substring(27,32),tipoChiamata);
		Vector tabCodici = objCodici.getCodici();
		Vector tabDescrizioni = objCodici.getDescrizione();

		int j = 1125 ;
		String descrizione = "";
		int cont = 1;
		int elementoDiCodice = 0;
		String elemento = "";

		// Only codes starting with the trimmed tipoUnico are printed. A blank tipoUnico or an
		// empty code table yields an empty Vector.
		if (elementoDiCodice != -1  &&  !tabCodici.isEmpty() && !tipoUnico.trim().equals(""))
		{
			for(int elementi = 1 ; elementi < 31 ; elementi++)
			{
				String dato = recordR_Q.substring(j,j+8).trim();
				if (!recordR_Q.substring(j,j+8).trim().equals(""))
				{
					if ((recordR_Q.substring(j,j+8).trim().startsWith(tipoUnico.trim())))
					{
						// These two codes keep the trimmed value with a five-space prefix instead
						// of going through allineaImporto.
						if ((recordR_Q.substring(j,j+8).startsWith("VA002001")) || (recordR_Q.substring(j,j+8).startsWith("RN018001")))
						{
							   importo = "     " + (recordR_Q.substring(j+8,j+24).trim());
						}
						else
						{
							   importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
						}
						// Each matching code must be present in tabCodici, because an index of -1
						// makes elementAt throw. The guard above only tests elementoDiCodice's
						// starting value of 0.
						elementoDiCodice = tabCodici.indexOf(recordR_Q.substring(j,j+8));
						elemento = tabCodici.elementAt(elementoDiCodice).toString();
						descrizione = tabDescrizioni.elementAt(elementoDiCodice).toString();
					    quadri.addElement(descrizione.trim() + importo);
					}
				}
				j += 8+16;
		    	}
		}
		else
		{
			quadri = new Vector();
		}

		return quadri;
}


private Vector getDatiSoci() {
    Vector AST_ASS = new Vector() ;

      // SOCI/ASS
      if ((recordR_Q.substring(418,419).trim().equals("1"))) {
         AST_ASS.addElement("Il riquadro dei dati relativi ai soci o associati");
         AST_ASS.addElement("risulta compilato");
        }
      else {
         AST_ASS.addElement("Il riquadro dei dati relativi ai soci o associati");
         AST_ASS.addElement("non risulta compilato");
        }

   return AST_ASS;
}


	private Vector getDatiSoggetti() {
    Vector SOC = new Vector() ;

     // SOGGETTI
      if ((recordR_Q.substring(420,421).trim().equals("1"))) {
          SOC.addElement("Il riquadro dei dati relativi alle successioni");
          SOC.addElement("e trasformazioni risulta compilato");
        }
      else {
   	    SOC.addElement("Il riquadro dei dati relativi alle successioni");
   	    SOC.addElement("e trasformazioni non risulta compilato");
        }


      return SOC ;
   }



}

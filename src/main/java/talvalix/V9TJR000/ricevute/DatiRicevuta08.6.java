package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Turns the fixed-position P record and R/Q record held in the fields into display lines. Every
 * offset below is a zero-based substring index into those strings, so a record shorter than the
 * highest index read throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta08 
{
	// Variabili del record P.
	private String modello 		= "";
	private String recordP 		= "";

	//Variabili del record R o Q.
	private String recordR_Q 	= "";
	private String tipoChiamata 	= "";
	private String error_0021 		= "";
	
	/** 
	 * Metodo che restituisce un vector contenente i codici di errore relativi al record R.<br>
	 * @param	commento: se vale 1 non vengono aggiunti l'intestazione, gli asterischi
	 * 			e le note finali.
	 * @return un vector contenente i codici dell'errore
	 */
	private Vector getIrreg(int commento) 
	{
		Vector scarti = new Vector();
		String sRec = recordR_Q;
		
		int posCampo = 622;
		// The asterisk flag is an instance field, so it is cleared here. Otherwise a flag left
		// over from an earlier call would add the footnote about repeated errors.
		setAster(false);
		String sep = "\n";
		int contatore=0;
		error_0021 = "";
		String dCodiceFiscale = "";
		String dCodiceFiscMinore = "";
		String dPartitaIva 	= "";
		String dDataNascita 	= "";
		String dComuneNascita 	= "";
		String dLuogoNascita 	= "";
		String dProvNascita	= "";
		// The "I" call type gets HTML line breaks. Any other value keeps "\n".
		if (this.tipoChiamata.equals("I")) sep="<br>";
		if (this.tipoChiamata.equals("P")) sep="\n";
		
		String riqtDa = sRec.substring(18, 27);
		String riqtA 	= sRec.substring(605, 614);

		// The header line is added only when the first slot is not blank and the comment mode is
		// not 1.
		if (!sRec.substring(posCampo+18, posCampo+22).trim().equals("") && (commento != 1))
		{
			scarti.addElement("Record da "+riqtDa+"  a  "+riqtA+ sep +" "+sep);
		}
 
		for (int i=1; i<6; i++)
		{
			// A blank error code means the slot is empty and is skipped. Its position still
			// advances by 106.
			if (!sRec.substring(posCampo+19, posCampo+23).trim().equals(""))
			{
				// The code must be numeric after trimming, otherwise Integer.valueOf throws
				// NumberFormatException. Values of 1000 and above are diagnostics, whose text
				// comes from the whole 105-character slot.
				if(Integer.valueOf(sRec.substring(posCampo+19, posCampo+23).trim()).intValue()>999) //> 999 é un codice DIAGNOSTICO
				{
					String diagnos = leggiDiagn(sRec.substring(27, 32), sRec.substring(posCampo, posCampo+105));
					if (diagnos.equals(""))
					{
						// On any lookup failure the caller receives a vector holding only
						// "ERRORE", and the lines collected so far are dropped.
						scarti = new Vector();
						scarti.addElement("ERRORE");
						return scarti;
					}
					scarti.addElement("");
					scarti.addElement(diagnos+ sep +" ");
				}
				else
				{	
					String codS = sRec.substring(posCampo+19, posCampo+23).trim();
					String suffix = "";
					String suffix2 = "";
					// The module number is shown only when it is neither blank nor zero, whether
					// written as "0" or as "00000000".
					if (!sRec.substring(posCampo+31, posCampo+39).trim().equals("") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) suffix=("        N. Modulo: "+sRec.substring(posCampo+31, posCampo+39).trim());
					suffix2 = "        Codice campo: ";
					String rec="";
					// The two-character type decides the label and the record letter. Types 01 and
					// 03 both print "(rec. B)". Type 00 prints "(rec. A)" only when the module
					// number is zero.
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("00") || sRec.substring(posCampo+17, posCampo+19).trim().equals("0"))
					{ 
						suffix2 = "        Progr. campo: ";
						if(sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") || sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) rec=" (rec. A)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("01") || sRec.substring(posCampo+17, posCampo+19).trim().equals("1")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}	
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					
					String codCampo = ""; 
					String codCampo2 = sRec.substring(posCampo+23, posCampo+31).trim(); 
					
					//Per il codice di errore 0108 si riporta la sede, che si trova nella posizione 366.
					if (sRec.substring(posCampo+19, posCampo+23).equals("0108"))
					{
						rec = " (rec. M)";
						codCampo = " - sede: "+sRec.substring(366, 369);
					}
					
					// Error 0007 shows neither a field code nor a field label.
					if (sRec.substring(posCampo+19, posCampo+23).equals("0007")) {codCampo2 =""; suffix2 = "";} 
					scarti.addElement("");
					scarti.addElement("Codice errore: "+codS+suffix+suffix2+codCampo2+rec); 
					
					// A type-03 slot carries its own message at slot offsets 55 to 90. The method
					// returns at once, so later slots and the closing notes are never added.
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						String messaggio = sRec.substring(posCampo+55, posCampo+90).trim();
						scarti.addElement(messaggio+sep+" ");
						return scarti;
					}
					// The description is looked up by the two characters at 30 to 32 and by the
					// error code.
					LeggiScarti scar = new LeggiScarti(sRec.substring(30, 32), codS,this.tipoChiamata); 
					String descScarto = scar.getDescrizione(); 
					if (descScarto.trim().equals("")) {scarti = new Vector(); scarti.addElement("ERRORE"); return scarti;}
					
					if(sRec.substring(posCampo+19, posCampo+23).equals("0007")){
						scarti.addElement(descScarto+sep+" ");
					}
					else{
						scarti.addElement(descScarto);
						String piu="";
						
						String appoggio = sRec.substring(posCampo+39, posCampo+71);
						String asterisco = "";
						if (commento != 1)
						{
							
							// The asterisk at slot offset 105, the byte right after the 105
							// characters passed to leggiDiagn, marks a repeated error. It is shown
							// only when the comment mode is not 1.
							if (sRec.substring(posCampo+105, posCampo+106).trim().equals("*"))	{asterisco = "  *"; setAster(true);}
						}
						scarti.addElement("Valore: ["+appoggio+codCampo+"]"+asterisco+sep+" ");
					}
				}
			}
			
			posCampo = posCampo+106;
		}
		
		// Mode 1 returns the bare error lines, without the notes below.
		if (commento==1) return scarti;
		
		if (this.getAster())
		{
			scarti.addElement(" ");
			scarti.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+sep+"volte.");
		}
	
		// The three-digit counts of further formal errors and of further inconsistent fields are
		// printed only when they are neither blank nor zero.
		if (!sRec.substring(1152, 1155).trim().equals("") && !sRec.substring(1152, 1155).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1152, 1155)).intValue()+" errori di tipo formale che comportano lo scarto della"+sep+"dichiarazione.");
		}
		
		if (!sRec.substring(1155, 1158).trim().equals("") && !sRec.substring(1155, 1158).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1155, 1158)).intValue()+" campi con incongruenze nei dati che comportano lo scarto"+sep+"della dichiarazione.");
		}
		
		// A non-zero flag at 1806 adds a pointer to the control software.
		if (!sRec.substring(1806, 1807).trim().equals("") && !sRec.substring(1806, 1807).trim().equals("0"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return scarti;
	}
	
	/**
	 * This variant uses the same slot layout but starts at 578. Its counters therefore sit at 578
	 * + 5 * 106 = 1108 and 1111, and its control-software flag is at 554. The end of the range is
	 * taken from 80 to 89 instead of 605 to 614.
	 */
	private Vector getIrreg_INPDAP(int commento) 
	{
		Vector scarti = new Vector();
		String sRec = recordR_Q;
		
		int posCampo = 578;
		setAster(false);
		String sep = "\n";
		int contatore=0;
		error_0021 = "";
		String dCodiceFiscale = "";
		String dCodiceFiscMinore = "";
		String dPartitaIva 	= "";
		String dDataNascita 	= "";
		String dComuneNascita 	= "";
		String dLuogoNascita 	= "";
		String dProvNascita	= "";
		if (this.tipoChiamata.equals("I")) sep="<br>";
		if (this.tipoChiamata.equals("P")) sep="\n";
		
		String riqtDa = sRec.substring(18, 27);
		String riqtA 	= sRec.substring(80, 89);

		if (!sRec.substring(posCampo+18, posCampo+22).trim().equals("") && (commento != 1))
		{
			scarti.addElement("Record da "+riqtDa+"  a  "+riqtA+ sep +" "+sep);
		}

		for (int i=1; i<6; i++)
		{
			if (!sRec.substring(posCampo+19, posCampo+23).trim().equals(""))
			{
				if(Integer.valueOf(sRec.substring(posCampo+19, posCampo+23).trim()).intValue()>999) //> 999 é un codice DIAGNOSTICO
				{
					String diagnos = leggiDiagn(sRec.substring(27, 32), sRec.substring(posCampo, posCampo+105)); 
					if (diagnos.equals(""))
					{
						scarti = new Vector();
						scarti.addElement("ERRORE");
						return scarti;
					}
					scarti.addElement("");
					scarti.addElement(diagnos+ sep +" ");
				}
				else
				{	
					String codS = sRec.substring(posCampo+19, posCampo+23).trim();
					String suffix = "";
					String suffix2 = "";
					if (!sRec.substring(posCampo+31, posCampo+39).trim().equals("") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) suffix=("        N. Modulo: "+sRec.substring(posCampo+31, posCampo+39).trim());
					suffix2 = "        Codice campo: ";
					String rec="";
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("00") || sRec.substring(posCampo+17, posCampo+19).trim().equals("0"))
					{ 
						suffix2 = "        Progr. campo: ";
						if(sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") || sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) rec=" (rec. A)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("01") || sRec.substring(posCampo+17, posCampo+19).trim().equals("1")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					String codCampo2 = sRec.substring(posCampo+23, posCampo+31).trim(); 
					
					if (sRec.substring(posCampo+19, posCampo+23).equals("0007")) {codCampo2 =""; suffix2 = "";} 
					scarti.addElement("");
					scarti.addElement("Codice errore: "+codS+suffix+suffix2+codCampo2+rec); 
					
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						String messaggio = sRec.substring(posCampo+55, posCampo+90).trim();
						scarti.addElement(messaggio+sep+" ");
						return scarti;
					}
					
					// Esseguiamo il controllo solo se c'e l'errore 0021. 
					if (codS.equals("0021")) {
						Vector vc = new Vector();
						error_0021="1";
						vc =  controllaCF(recordR_Q,"I");
						if(vc.size()!=0) {
							for (int j=0; j<vc.size(); j++) {
								scarti.addElement((String)vc.elementAt(j));	
							}
						}
					}
					else {
						LeggiScarti scar = new LeggiScarti(sRec.substring(30, 32), codS,this.tipoChiamata); 
						String descScarto = scar.getDescrizione(); 
						if (descScarto.trim().equals("")) {scarti = new Vector(); scarti.addElement("ERRORE"); return scarti;}
						
					if(sRec.substring(posCampo+19, posCampo+23).equals("0007")){
						scarti.addElement(descScarto+sep+" ");
						}
					else{					
						scarti.addElement(descScarto);
						String piu="";
						
						String appoggio = sRec.substring(posCampo+39, posCampo+71);
						String asterisco = "";
					if (commento != 1)
					{
						if (sRec.substring(posCampo+105, posCampo+106).trim().equals("*"))	{asterisco = "  *"; setAster(true);}
					}
						scarti.addElement("Valore: ["+appoggio+"]"+asterisco+sep+" ");
						}
					}
				}
			}
			
			posCampo = posCampo+106;
		
	} 
		if (commento==1) return scarti;
		
		if (this.getAster())
		{
			scarti.addElement(" ");
			scarti.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+sep+"volte.");
		}
	
		if (!sRec.substring(1108, 1111).trim().equals("") && !sRec.substring(1108, 1111).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1108, 1111)).intValue()+" errori di tipo formale che comportano lo scarto della"+sep+"dichiarazione.");
		}
		
		if (!sRec.substring(1111, 1114).trim().equals("") && !sRec.substring(1111, 1114).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1111, 1114)).intValue()+" campi con incongruenze nei dati che comportano lo scarto"+sep+"della dichiarazione.");
		}
		
		if (!sRec.substring(554, 555).trim().equals("") && !sRec.substring(554, 555).trim().equals("0"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		
		return scarti;
	}

	
	/** 
	 * Metodo che restituisce l'indicazione della presenza dei dati del modello 730/4.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getMod730_4() 
	{
		String ris = "";
		// The message is returned only for model codes starting with "730" when the flag at 406 is
		// "1". Otherwise the result is an empty string.
		if (recordR_Q.substring(27, 30).startsWith("730") && recordR_Q.substring(406, 407).equals("1"))
			ris = "Presenza dei dati relativi al modello 730/4";	
		return ris;
	}
	
	/** 
	 * Metodo che restituisce il codice del modello.<br>
	 * @return il modello della dichiarazione.
	 */
	public String getModello() 
	{
		return modello;
	}
	
	/**
	 * Metodo che restitusce la presenza del modulo RW.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getModulo_RW()
	{
		String ris = "Modulo RW assente";
		// The RW flag counts as present for both "1" and "2".
		if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2"))
			ris = "Modulo RW presente";				
		return ris;
	}
	
	/**
	 * Metodo che restitusce il nome del file.<br>
	 * @return stringa contenente il nome del file.
	 */
	private String getNomeFile() 
	{
		String ris = "";
		// The file name is read from the P record, not from the R/Q record, at positions 523 to
		// 553.
		ris = recordP.substring(523, 553).trim();
		
		return ris;
	}
	
	/**
	 * Metodo che restitusce i dati relativi alle operazioni straordinarie.<br>
	 * @return vector contenente codice fiscale, partita IVA e data dell'operazione.
	 */
	private Vector getOpStraordinarie()
	{
		Vector dati = new Vector();
		String sRec = recordR_Q;
		String codFiscale = sRec.substring(1853, 1864).trim();
		String partitaIva = recordR_Q.substring(1864, 1875).trim();
		String dataOpStra = "---";
		if (codFiscale.trim().equals("") || codFiscale.trim().equals("0") || codFiscale.trim().equals("00000000000")) codFiscale = "---";
		if (partitaIva.trim().equals("") || partitaIva.trim().equals("0") || partitaIva.trim().equals("00000000000")) partitaIva = "---";
		// The date is stored as ddmmyyyy and shown with slashes, so "15032020" becomes 15/03/2020.
		if ( !recordR_Q.substring(1875, 1883).equals("00000000") && !recordR_Q.substring(1875, 1883).trim().equals("") && !recordR_Q.substring(1875, 1883).trim().equals("0"))
			dataOpStra = recordR_Q.substring(1875, 1877)+"/"+recordR_Q.substring(1877, 1879)+"/"+recordR_Q.substring(1879, 1883);
	
		dati.addElement("Codice fiscale  : "+codFiscale);
		dati.addElement("Partita IVA     : "+partitaIva);
		dati.addElement("Data dell'operazione straordinaria : "+dataOpStra);
		

		return dati;
	}

	/**
	 * Metodo che restitusce l'indicazione dei parametri allegati alla dichiarazione.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getParametri()
	{
		String ris = "";
		if(recordR_Q.substring(599, 600).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
			ris = "allegati alla dichiarazione";				
		return ris;
	}
	
	/**
	 * Metodo che restitusce il il periodo di imposta .<br>
	 * @return stringa contenente il periodo di imposta.
	 */
	private String getPerimp()
	{
		String ris = "";
		// For IVC only the four-character year at 137 is returned, with no label. For other models
		// both dates are stored as yyyymmdd and reordered, so "20230101" and "20231231" become
		// 01/01/2023 - 31/12/2023. The result is empty unless both dates are set.
		if (recordR_Q.substring(27, 30).equals("IVC"))
		{
			if (!recordR_Q.substring(137, 141).trim().equals("") && !recordR_Q.substring(137, 141).trim().equals("0000"))
				ris = recordR_Q.substring(137, 141);
		}
		else if (!recordR_Q.substring(137, 145).trim().equals("") && !recordR_Q.substring(137, 145).trim().equals("00000000") &&
			!recordR_Q.substring(145, 153).trim().equals("") && !recordR_Q.substring(145, 153).trim().equals("00000000"))
				ris = "Periodo di imposta: "+recordR_Q.substring(143, 145)+"/"+recordR_Q.substring(141, 143)+"/"+recordR_Q.substring(137, 141)+" - "+
				recordR_Q.substring(151, 153)+"/"+recordR_Q.substring(149, 151)+"/"+recordR_Q.substring(145, 149);
		return ris;
	}
	
	/**
	 * Metodo che restituisce il periodo di fruizione.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getPeriodoFruizione()
	{
		String result = "";

		// Needs a record of at least 1970 characters. A blank or "0" value becomes "---".
		if (!recordR_Q.substring(1969, 1970).trim().equals("") && !(recordR_Q.substring(1969, 1970).trim().equals("0")))
		{
			result = recordR_Q.substring(1969, 1970).trim();
		}		
		else result = "---";
		
		return result;
	}
	
	/**
	 * Metodo che restituisce il periodo di IVD.<br>
	 * @return vector contenente l'anno e il mese.
	 */
	private Vector getPeriodoIVD()
	{
		Vector datiPeriodo = new Vector();
		String anno = "---";
		String mese = "---";

		// The year is read at 408 to 412 and the month at 406 to 408. Either one stays "---" when
		// it is blank or zero.
		if (!recordR_Q.substring(408, 412).trim().equals("") && !(recordR_Q.substring(408, 412).trim().equals("0000")) 
				&& !(recordR_Q.substring(408, 412).trim().equals("0")))			anno = recordR_Q.substring(408, 412);
		if (!recordR_Q.substring(406, 408).trim().equals("") && !(recordR_Q.substring(406, 408).trim().equals("00")) 
				&& !(recordR_Q.substring(406, 408).trim().equals("0")))			mese = recordR_Q.substring(406, 408);
		
		
		datiPeriodo.addElement("Anno: "+anno+"      Mese: "+mese);
		
		return datiPeriodo;
	}
	
	/**
	 * Metodo che restitusce i dati relativi all'intermediario.<br>
	 * @return vector contenente i dati relativi all'intermediario.
	 */
	private Vector getPresentazione()
	{
		Vector dati = new Vector();
		String sRec = recordR_Q;
		String codFiscAbilitato = "---";
		String dataImpegno = "---";

		if (!sRec.substring(263, 279).trim().equals("") && !(sRec.substring(263, 279).trim().equals("0000000000000000")) 
				&& !(sRec.substring(263, 279).trim().equals("0")))
		{
			codFiscAbilitato = sRec.substring(263, 279).trim();
		}
		// The flag at 604 chooses where the commitment date is read: 283 for 1 or 4, 368 for 2,
		// and 365 for 3. Any other value leaves "---".
		if (recordR_Q.substring(604, 605).trim().equals("1") || recordR_Q.substring(604, 605).trim().equals("4"))
		{
			if (!sRec.substring(283, 291).trim().equals("") && !(sRec.substring(283, 291).trim().equals("00000000")) 
					&& !(sRec.substring(283, 291).trim().equals("0")))
			{
				dataImpegno = sRec.substring(283, 285)+"/"+sRec.substring(285, 287)+"/"+sRec.substring(287, 291);
			}
		}
		else if (recordR_Q.substring(604, 605).trim().equals("2"))
		{
			if (!sRec.substring(368, 376).trim().equals("") && !(sRec.substring(368, 376).trim().equals("00000000")) 
					&& !(sRec.substring(368, 376).trim().equals("0")))
			{
				dataImpegno = sRec.substring(368, 370)+"/"+sRec.substring(370, 372)+"/"+sRec.substring(372, 376);
			}
			if (!sRec.substring(355, 380).trim().equals("")) sRec.substring(355, 380).trim(); 
		}
		else if (recordR_Q.substring(604, 605).trim().equals("3"))
		{
			if (!sRec.substring(365, 373).trim().equals("") && !(sRec.substring(365, 373).trim().equals("00000000")) 
					&& !(sRec.substring(365, 373).trim().equals("0")))
			{
				dataImpegno = sRec.substring(365, 367)+"/"+sRec.substring(367, 369)+"/"+sRec.substring(369, 373);
			}
			if (!sRec.substring(355, 365).trim().equals("")) sRec.substring(355, 365).trim(); 
		}
		
		String pres1 = "";
		String pres2 = "";
		// For CCN, CTR and IVC the two preparer flags are separate bytes at 280 and 281, and the
		// two can both apply. For other models a single byte at 279 holds 1 or 2, so at most one
		// line is produced.
		if (this.recordR_Q.substring(27, 30).equals("CCN"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Comunicazione predisposta dalla consolidante";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CTR"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Comunicazione predisposta dal soggetto che la trasmette";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Comunicazione predisposta dall'interessato";
		}
		else if (this.recordR_Q.substring(27, 30).equals("IVC"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Dichiarazione predisposta dal contribuente";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		else 
		{
			if (sRec.substring(279, 280).equals("1"))
				pres1 = "Dichiarazione predisposta dal contribuente";
			if (sRec.substring(279, 280).equals("2"))
				pres2 = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
	
		dati.addElement("Codice fiscale dell'intermediario: "+codFiscAbilitato);
		dati.addElement("Data dell'impegno: "+dataImpegno);
		// Only the preparer lines that are set are appended after the tax code and the date.
		if (!pres1.equals("")) dati.addElement(pres1);
		if (!pres2.equals("")) dati.addElement(pres2);

		return dati;
	}
	
}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds receipt text lines from the fixed-width records recordP and recordR_Q. Every reader
 * slices by absolute offsets, so a shorter record makes substring throw
 * StringIndexOutOfBoundsException.
 */
public class DatiRicevuta10 {
	private String modello = "";//Modello dichiarazione
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String error_0021 = "";//indica una riga personalizzata per l'errore 0021
	/**
	 * Returns the error lines for a rejected record. Five error slots of 106 chars each start at
	 * offset 622 and end at 622 + 5*106 = 1152, where the counters of further errors begin. When
	 * tipo is 1, the header, the asterisks and the closing summary lines are left out. Any slot
	 * whose message cannot be resolved makes the result a single "ERRORE" element.
	 */
	private Vector getIrreg(int tipo){
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String nomeFile = "";
		int pos = 622;//indice di base al quale cominciano le segnalazioni di errore
		// The asterisk flag and error_0021 are reset on every call, so a previous receipt cannot
		// leak into this one.
		this.setAster(false);
		this.error_0021 = "";
		String dataScar = "";
		String modello = "";
		String gestione = "";
		String localita = "";
		String numeroP = "";
		String campo = "";
		String msgErr = "";
		int k = 0;
		String newLine = "\n";
		// The "I" call type builds HTML output, so line breaks become <br>. Any other value keeps
		// "\n".
		if(this.tipoChiamata.equals("I"))newLine = "<br>";
		if(this.tipoChiamata.equals("P"))newLine = "\n";

		dataScar = recordR_Q.substring(18,27);

		String dataFine = recordR_Q.substring(605,614);


		if(!(recordR_Q.substring(pos + 18,pos + 22).trim().equals("")) &&
		tipo != 1){
			// Stampa righe intestazione scarti
			elements.addElement("Record da " +
			dataScar + "  a  " + dataFine +
			newLine + " " + newLine);

		}
		//ciclo per le 5 possibili segnalazioni di errore
		for(int l = 1; l < 6 ; l++){
			// An empty error code means the slot is unused. pos must still advance by 106 so the
			// next slot stays aligned.
			if(recordR_Q.substring(pos + 19,pos + 23).trim().equals("")) {
				pos = pos + 106;
				continue;
			}
			// The code is parsed as a number only to choose the branch. A non-numeric code throws
			// NumberFormatException.
			int numErrore = (Integer.valueOf(
			recordR_Q.substring(pos + 19,pos + 23).trim())).intValue();

			msgErr = "";

			//Dati per codice errore
			if(numErrore > 999){
				String modulo = leggiDiagn(recordR_Q.substring(27,32),
				recordR_Q.substring(pos,pos + 105));
				// An unresolved diagnostic discards everything collected so far and returns only
				// "ERRORE".
				if(modulo.equals("")){
					Vector vTmpE = new Vector();
					vTmpE.addElement("ERRORE");
					return vTmpE;
				}
				elements.addElement("");
				elements.addElement(modulo + newLine + " ");
			}
			else
			{
				String campo1 = recordR_Q.substring(pos + 19,pos + 23
				).trim();
				String modulo1 = "";
				if(!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("00000000")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("0")))
				{
					modulo1 = "        N. Modulo: " + recordR_Q.substring(pos + 31,pos + 39).trim();
				}
				String campo5 = "        Codice campo: ";
				String recTmp = "";
				// The record type at pos+17..19 is compared both zero-padded and bare ("01" or
				// "1"), so either padding style is accepted.
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("00")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("0")))
				{
					campo5 = "        Progr. campo: ";
					if((recordR_Q.substring(pos + 31,pos + 39).trim().equals("00000000")) ||
					(recordR_Q.substring(pos + 31,pos + 39).trim().equals("0")))
					recTmp = " (rec. A)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("01")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("1")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				String campoTmp = "";
				String campo6 = recordR_Q.substring(pos + 23,pos + 31).trim();
				// Code 0108 is shown as a record M error, and the office code at 2277..2280 is
				// appended inside the printed value.
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0108"))
				{
					recTmp = " (rec. M)";
					campoTmp = " - sede: " + recordR_Q.substring(2277,2280);
				}
				// Code 0007 prints neither the field label nor the field number.
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					campo6 = "";
					campo5 = "";
				}
				elements.addElement("");
				elements.addElement("Codice errore: " + campo1 + modulo1 + campo5 + campo6 + recTmp);

				// A type 03 error prints its text from pos+55..90 and ends the method. Later slots
				// and the summary lines are never produced.
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					String recTmp1 = "";
					recTmp1 = recordR_Q.substring(pos + 55,pos + 90).trim();
					elements.addElement(recTmp1 + newLine + " ");
					return(elements);
				}

				// The description is looked up by the two chars at 30..32 and the error code. An
				// empty description aborts with "ERRORE", like an unresolved diagnostic.
				String msgErr6 = new LeggiScarti(recordR_Q.substring(30,32),
				campo1,this.tipoChiamata).getDescrizione();
				if(msgErr6.trim().equals(""))
				{
					Vector vTmpE1 = new Vector();
					vTmpE1.addElement("ERRORE");
					return vTmpE1;
				}

				// PER L'ERRORE 0007 NON STAMPA IL VALORE
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					elements.addElement(msgErr6 + newLine + " ");
					pos = pos + 106;
					continue;
				}
				elements.addElement(msgErr6);

				// GESTIONE DI *
				String recTmp3 = "";
				// The reported value is the 32 chars at pos+39..71, kept untrimmed so the
				// bracketed text shows its padding.
				String errRock
				= recordR_Q.substring(pos + 39,pos + 71);

				String astSym = "";

				if(!(tipo == 1))
				{
					// The last byte of a slot (pos+105) holds "*" when the same error repeats.
					// Seeing it sets the flag that adds the explanatory note after the loop.
					if((recordR_Q.substring(pos + 105,pos + 106).trim().equals("*")))
					{
						astSym = "  *";
						setAster(true);
					}
				}
				elements.addElement("Valore: [" + errRock + campoTmp + "]" +
				astSym + newLine + " ");
			}
			pos = pos + 106;
		}
		// RIGHE DI RIEPILOGO ERRORI
		if(tipo == 1) return(elements);

		if(getAster())
		{
			elements.addElement(" ");
			elements.addElement(
			"L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+newLine+"volte.");
		}

		// Three-digit counters of errors beyond the five slots. "000" or blanks print nothing.
		// "012" prints 12.
		if(!(recordR_Q.substring(1152,1155).trim().equals(""))
		&& !(recordR_Q.substring(1152,1155).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement(
			"Esistono ulteriori "
			+ String.valueOf((Integer.valueOf(
			recordR_Q.substring(1152,1155
			))).intValue()
			) + " errori di tipo formale che comportano lo scarto della" + newLine + "dichiarazione."
			);
		}
		if(!(recordR_Q.substring(1155,1158).trim().equals("")) &&
		!(recordR_Q.substring(1155,1158).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement(
			"Esistono ulteriori "
			+ String.valueOf((Integer.valueOf(
			recordR_Q.substring(1155,1158))).intValue()
			) + " campi con incongruenze nei dati che comportano lo scarto" + newLine + "della dichiarazione."
			);
		}

		// A non-zero flag at 1806 means more errors can only be found with the control software.
		if(!(recordR_Q.substring(1806,1807).trim().equals("")) &&
		!(recordR_Q.substring(1806,1807).trim().equals("0")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return(elements);
	}

	//------------------------------------------------------------------------------
	// Ricevuta INPDAP //
	//------------------------------------------------------------------------------
	private Vector getIrreg_INPDAP(int tipo)
	{
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String nomeFile = "";
		int pos = 578;//indice di base al quale cominciano le segnalazioni di errore
		this.setAster(false);
		this.error_0021 = "";
		String dataScar = "";
		String modello = "";
		String gestione = "";
		String localita = "";
		String numeroP = "";
		String campo = "";
		String msgErr = "";
		int k = 0;
		String newLine = "\n";
		if(this.tipoChiamata.equals("I"))newLine = "<br>";
		if(this.tipoChiamata.equals("P"))newLine = "\n";

		dataScar = recordR_Q.substring(18,27);

		String dataFine = recordR_Q.substring(80,89);

		if(!(recordR_Q.substring(pos + 18,pos + 22).trim().equals("")) &&
		tipo != 1){
		// Stampa righe intestazione scarti
			elements.addElement("Record da " +
			dataScar + "  a  " + dataFine +
			newLine + " " + newLine);
		}
		//ciclo per le 5 possibili segnalazioni di errore
		for(int l = 1; l < 6 ; l++)
		{
			if(recordR_Q.substring(pos + 19,pos + 23).trim().
			equals(""))
			{
				pos = pos + 106;
				continue;
			}
			int numErrore = (Integer.valueOf(
			recordR_Q.substring(pos + 19,pos + 23).trim())).intValue();
			msgErr = "";
			//Dati per codice errore
			if(numErrore > 999)
			{
				String modulo = leggiDiagn(recordR_Q.substring(27,32),
				recordR_Q.substring(pos,pos + 105));
				if(modulo.equals(""))
				{
					Vector vTmpE = new Vector();
					vTmpE.addElement("ERRORE");
					return vTmpE;
				}
				elements.addElement("");
				elements.addElement(modulo + newLine + " ");
			}
			else
			{
				String campo1 = recordR_Q.substring(pos + 19,pos + 23
				).trim();
				String modulo1 = "";
				if(!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("00000000")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("0")))
				{
					modulo1 = "        N. Modulo: " + recordR_Q.substring(pos + 31,pos + 39).trim();
				}
				String campo5 = "        Codice campo: ";
				String recTmp = "";
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("00")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("0")))
				{
					campo5 = "        Progr. campo: ";
					if((recordR_Q.substring(pos + 31,pos + 39).trim().equals("00000000")) ||
					(recordR_Q.substring(pos + 31,pos + 39).trim().equals("0")))
					recTmp = " (rec. A)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("01")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("1")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				String campo6 = recordR_Q.substring(pos + 23,pos + 31).trim();
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					campo6 = "";
					campo5 = "";
				}
				elements.addElement("");
				elements.addElement("Codice errore: " + campo1 + modulo1 + campo5 + campo6 + recTmp);

				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					String recTmp1 = "";
					recTmp1 = recordR_Q.substring(pos + 55,pos + 90).trim();
					elements.addElement(recTmp1 + newLine + " ");
					return(elements);
				}
				//*********** ERRORE 0021 ************************************
				if(campo1.equals("0021"))
				{
					Vector tmp = new Vector();
					error_0021 = "1";
					tmp = controllaCF(this.recordR_Q,"I");
					if(tmp.size() != 0){
						for(int tt = 0; tt < tmp.size(); tt++){
							String tmpStr = (String)tmp.elementAt(tt);
							elements.addElement(tmpStr);
						}
					}
				}
				else
				{
					String msgErr6 = new LeggiScarti(recordR_Q.substring(30,32),
					campo1,this.tipoChiamata).getDescrizione();
					if(msgErr6.trim().equals(""))
					{
						Vector vTmpE1 = new Vector();
						vTmpE1.addElement("ERRORE");
						return vTmpE1;
					}
					// PER L'ERRORE 0007 NON STAMPA IL VALORE
					if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
					{
						elements.addElement(msgErr6 + newLine + " ");
						// Advance before continue, as in getIrreg, or the next slot would be read
						// at the wrong offset.
						pos = pos + 106;
						continue;
					}
					elements.addElement(msgErr6);

					// GESTIONE DI *
					String recTmp3 = "";
					String errRock
					= recordR_Q.substring(pos + 39,pos + 71);

					String astSym = "";

					if(!(tipo == 1))
					{
						if((recordR_Q.substring(pos + 105,pos + 106).trim().equals("*")))
						{
							astSym = "  *";
							setAster(true);
						}
					}

					elements.addElement("Valore: [" + errRock + "]" +
					astSym + newLine + " ");
				}
			}
			pos = pos + 106;
		}
		if(tipo == 1) return(elements);

		if(getAster())
		{
			elements.addElement(" ");
			elements.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+newLine+"volte.");
		}

		if(!(recordR_Q.substring(1108,1111).trim().equals("")) &&
		!(recordR_Q.substring(1108,1111).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori " + String.valueOf((Integer.valueOf(
			recordR_Q.substring(1108,1111))).intValue()) +
			" errori di tipo formale che comportano lo scarto della" + newLine + "dichiarazione.");
		}
		if(!(recordR_Q.substring(1111,1114).trim().equals("")) &&
		!(recordR_Q.substring(1111,1114).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori " + String.valueOf((Integer.valueOf(
			recordR_Q.substring(1111,1114))).intValue()) +
			" campi con incongruenze nei dati che comportano lo scarto" + newLine + "della dichiarazione.");
		}

		if(!(recordR_Q.substring(554,555).trim().equals("")) &&
		!(recordR_Q.substring(554,555).trim().equals("0")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return(elements);
	}

	/**
	 * Returns the 730/4 note only for 730 models whose flag at 2306 is "1". Otherwise it returns
	 * an empty string.
	 */
	private String getMod730_4()
	{
		String mod730_4 = "";
		if(recordR_Q.substring(27,30).startsWith("730") &&
		recordR_Q.substring(2306,2307).equals("1"))
		{
			mod730_4 = "Presenza dei dati relativi al modello 730/4";
		}
		return(mod730_4);
	}
	public String getModello(){return modello;}
	/**
	 * Both "1" and "2" at offset 603 count as present. Any other value reads as absent.
	 */
	private String getModulo_RW(){
		String rw = "Modulo RW assente";
		if(recordR_Q.substring(603,604).equals("1") ||
		recordR_Q.substring(603,604).equals("2")){
		rw = "Modulo RW presente";
		}
		return(rw);
	}
	private String getNomeFile()
	{
		// File name taken from recordP, not recordR_Q, at 523..553.
		String nomeFile = "";
		nomeFile
		= recordP.substring(523,553).trim();
		return nomeFile;
	}
	/**
	 * Always returns three lines. Missing values show as "---": blank, "0" and all-zero codes
	 * count as missing.
	 */
	private Vector getOpStraordinarie()
	{
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String cfDic
		= recordR_Q.substring(1853,1864).trim();
		String pivaDic
		= recordR_Q.substring(1864,1875).trim();
		String cf = "---";
		String piva = "---";
		if(!(cfDic.trim().equals("")) && 
		!(cfDic.trim().equals("0")) && 
		!(cfDic.trim().equals("00000000000")))cf = cfDic;
		if(!(pivaDic.trim().equals("")) && 
		!(pivaDic.trim().equals("0")) && 
		!(pivaDic.trim().equals("00000000000")))piva = pivaDic;

		String ddmmaaaa = "---";
		if(!(recordR_Q.substring(1875,1883).equals("00000000")) && 
		!(recordR_Q.substring(1875,1883).trim().equals("")) &&
		!(recordR_Q.substring(1875,1883).trim().equals("0")))
		{
			// The date is stored as ddmmyyyy at 1875..1883 and printed as dd/mm/yyyy.
			ddmmaaaa = recordR_Q.substring(1875,1877) + "/" + 
			recordR_Q.substring(1877,1879) + "/" + 
			recordR_Q.substring(1879,1883);
		}
		elements.addElement("Codice fiscale  : " + cf);
		elements.addElement("Partita IVA     : " + piva);
		elements.addElement("Data dell'operazione straordinaria : " + ddmmaaaa);
		return elements;
	}
	private String getParametri(){
		String parametri = "";
		// A "1" at 599 gives text only for models whose code starts with "U". Other models return
		// an empty string even when the flag is set.
		if(recordR_Q.substring(599,600).equals("1")){//presenza parametri
			if(recordR_Q.substring(27,30).startsWith("U"))parametri = "allegati alla dichiarazione";
		}
		return parametri;
	}
	private String getPerimp(){
		String p1 = "";
		// IVC stores only a four-digit year at 137..141, returned bare without a label. Other
		// models store start and end dates as yyyymmdd at 137..145 and 145..153, printed
		// day-first. Both dates must be non-zero or nothing is printed.
		if(recordR_Q.substring(27,30).equals("IVC"))
		{
			if(!(recordR_Q.substring(137,141).trim().equals("")) && !(recordR_Q.substring(137,141).trim().equals("0000")))p1 = recordR_Q.substring(137,141);
		}
		else
		{
			if(!(recordR_Q.substring(137,145).trim().equals("")) && 
			!(recordR_Q.substring(137,145).trim().equals("00000000")) &&
			!(recordR_Q.substring(145,153).trim().equals("")) &&
			!(recordR_Q.substring(145,153).trim().equals("00000000"))
			)
			{
				p1 = "Periodo di imposta: " + 
				recordR_Q.substring(143,145) + 
				"/" + recordR_Q.substring(141,143) + 
				"/" + recordR_Q.substring(137,141) + 
				" - " +
				recordR_Q.substring(151,153) + 
				"/" + recordR_Q.substring(149,151) + 
				"/" + recordR_Q.substring(145,149);
			}
		}
		return p1;
	}
	private String getPeriodoFruizione(){
		String per = "";
		// A one-char code at 1969. Blank or "0" is shown as "---".
		if(!(recordR_Q.substring(1969,1970).trim().equals("")) && !(recordR_Q.substring(1969,1970).trim().equals("0")))per = recordR_Q.substring(1969,1970).trim();
		else per = "---";
		return per;
	}
	private Vector getPeriodoIVD(){
		Vector elements = new Vector();
		String anno = "---";
		String mese = "---";

		// Year at 408..412 and month at 406..408. Each one falls back to "---" separately when it
		// is blank or zero.
		if(!(recordR_Q.substring(408,412).trim().equals("")) && !(recordR_Q.substring(408,412).trim().equals("0000")) && !(recordR_Q.substring(408,412).trim().equals("0")))anno = recordR_Q.substring(408,412);
		if(!(recordR_Q.substring(406,408).trim().equals("")) && !(recordR_Q.substring(406,408).trim().equals("00")) && !(recordR_Q.substring(406,408).trim().equals("0")))mese = recordR_Q.substring(406,408);
		elements.addElement("Anno: " + anno + "      " + "Mese: " + mese);
		return elements;
	}
	private Vector getPresentazione(){
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String cfInt = "---";
		String dataImpegno = "---";
		if(!(recordR_Q.substring(263,279).trim().equals(""))  && !(recordR_Q.substring(263,279).trim().equals("0000000000000000"))  && !(recordR_Q.substring(263,279).trim().equals("0")))cfInt = recordR_Q.substring(263,279).trim();
		// The presentation type at 604 picks where the commitment date is read. Types 1 and 4 use
		// 283..291, type 2 uses 368..376, type 3 uses 365..373. Any other type leaves "---". All
		// of these are stored ddmmyyyy.
		if(recordR_Q.substring(604,605).trim().equals("1") || recordR_Q.substring(604,605).trim().equals("4"))//ennesima
		{
			if(!(recordR_Q.substring(283,291).trim().equals(""))  && !(recordR_Q.substring(283,291).trim().equals("00000000")) && !(recordR_Q.substring(283,291).trim().equals("0")))dataImpegno = recordR_Q.substring(283,285) + "/" + 
			recordR_Q.substring(285,287) + "/" +
			recordR_Q.substring(287,291);
		}
		else
		{
			if(recordR_Q.substring(604,605).trim().equals("2"))//correttiva nei termini
			{
				if(!(recordR_Q.substring(368,376).trim().equals("")) && !(recordR_Q.substring(368,376).trim().equals("00000000")) && !(recordR_Q.substring(368,376).trim().equals("0")))dataImpegno = recordR_Q.substring(368,370) + "/" + 
				recordR_Q.substring(370,372) + "/" +
				recordR_Q.substring(372,376);
				// The extracted text is held only in a local variable and does not reach the
				// output.
				if(!(recordR_Q.substring(355,380).trim().equals(""))) {
					String impegno = recordR_Q.substring(355,380).trim();
				}
			}
			else
			{
				if(recordR_Q.substring(604,605).trim().equals("3"))
				{
					if(!(recordR_Q.substring(365,373).trim().equals("")) && !(recordR_Q.substring(365,373).trim().equals("00000000")) && !(recordR_Q.substring(365,373).trim().equals("0")))dataImpegno = recordR_Q.substring(365,367) + "/" + 
					recordR_Q.substring(367,369) + "/" +
					recordR_Q.substring(369,373);
					if(!(recordR_Q.substring(355,365).trim().equals(""))) {
						String impegno = recordR_Q.substring(355,365).trim();
					}
				}
			}
		}
		String predisp1 = "";
		String predisp2 = "";
		// CCN, CTR and IVC each read two separate flags at 280 and 281, with wording that depends
		// on the model. All other models read one code at 279, where "1" and "2" pick the two
		// messages.
		if(this.recordR_Q.substring(27,30).equals("CCN"))
		{
			if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Comunicazione predisposta dalla consolidante";
			if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
		{
			if(this.recordR_Q.substring(27,30).equals("CTR"))
			{
				if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Comunicazione predisposta dal soggetto che la trasmette";
				if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Comunicazione predisposta dall'interessato";
			}
			else
			{
				if(this.recordR_Q.substring(27,30).equals("IVC"))
				{
					if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Dichiarazione predisposta dal contribuente";
					if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Dichiarazione predisposta dal soggetto che la trasmette";
				}
				else
				{
					if(recordR_Q.substring(279,280).equals("1"))predisp1 = "Dichiarazione predisposta dal contribuente";
					if(recordR_Q.substring(279,280).equals("2"))predisp2 = "Dichiarazione predisposta dal soggetto che la trasmette";
				}
			}
		}
		elements.addElement("Codice fiscale dell'intermediario: " + cfInt);
		elements.addElement("Data dell'impegno: " + dataImpegno);
		// Empty lines are skipped, so the result has two to four elements.
		if(!predisp1.equals(""))elements.addElement(predisp1);
		if(!predisp2.equals(""))elements.addElement(predisp2);
		return elements;
	}
}

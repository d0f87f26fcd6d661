package talvalix.V9TJR000.ricevute;

import java.util.Vector;

//Questa classe rappresenta il modello-replica della ricevuta telematica
//di un record "R" o "Q"
public class DatiRicevuta07 {
	
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String error_0021 = "";

	/**
	 * Builds the 8x1000 and 5x1000 choice lines. For 730 models the spouse's lines are added as
	 * well; UNI models have no separator labels.
	 */
	private Vector getScelta_DaUfficio()	{
		
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String beneficiario8XMille;
		String beneficiario5XMille;
		String scelta;
		
		// Call type "I" produces HTML markup; any other type keeps the "~2"/"~1" markers and plain
		// newlines.
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String separatore01 = "    DICHIARANTE: ";
		String separatore02 = "    CONIUGE    : ";
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;
		
		Vector vScelta = new Vector();
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		
		//dichiarazione 730: scelte del dichiarante e, se congiunta, del coniuge
		if ( recordR_Q.substring(27,30).equals("730") ) {
			scelta = get8XMilleDichiarante();
			vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
			vScelta.addElement(capo + separatore01 + scelta);
			// A "1" at 247 marks a joint declaration and adds the spouse line. The same flag is
			// tested again for the five per mille block and in getSegnal.
			if ( recordR_Q.substring(247,248).equals("1") ) {
				beneficiario8XMille = get8XMilleConiuge();
				vScelta.addElement(capo + separatore02 + beneficiario8XMille);
			}
			vScelta.addElement(capo + " ");
			beneficiario5XMille = get5XMilleDichiarante();
			vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
			vScelta.addElement(capo + separatore01 + beneficiario5XMille);
			if ( recordR_Q.substring(247,248).equals("1") ) {
				beneficiario5XMille = get5XMilleConiuge();
				vScelta.addElement(capo + separatore02 + beneficiario5XMille);
			}
		}

		//dichiarazione ModUnico
		if ( recordR_Q.substring(27,30).equals("UNI") ) {
			scelta = get8XMilleDichiarante();
			vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
			vScelta.addElement(capo + scelta);
			vScelta.addElement(capo + " ");
			scelta = get5XMilleDichiarante();
			vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
			vScelta.addElement(capo + scelta);
		}
		
		return vScelta;
	}

	private String getScelta5XMille()	{
		String descrizione="";
		String cfEnte01 = "";
		String cfEnte02 = "";
		String cfEnte03 = "";
		String cfEnte04 = "";
		String capo = "\n";
		String doveStampare="non espressa";
		
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		if ( tipoChiamata.equals("P") ) {
			capo = "\n";
		}

		//impostare i codici fiscali degli enti beneficiari
		if ( (!recordR_Q.substring(1901,1912).equals("00000000000"))  && 
			  (!recordR_Q.substring(1901,1912).trim().equals("")) &&
			  (!recordR_Q.substring(1901,1912).trim().equals("0")) ){ 
				cfEnte01 = recordR_Q.substring(1901,1912);
		}
		if ( (!recordR_Q.substring(1917,1928).equals("00000000000"))  &&
				 (!recordR_Q.substring(1917,1928).trim().equals("")) &&
				 (!recordR_Q.substring(1917,1928).trim().equals("0")) ){ 
				cfEnte02 = recordR_Q.substring(1917,1928);
		}
		if ( (!recordR_Q.substring(1928,1939).equals("00000000000"))  &&
				 (!recordR_Q.substring(1928,1939).trim().equals("")) &&
				 (!recordR_Q.substring(1928,1939).trim().equals("0")) ){ 
				cfEnte03 = recordR_Q.substring(1928,1939);
		}

		// A category is read only when the flag at 1916 is "0". The first of positions 1912, 1913
		// and 1914 holding "1" wins, and each one takes the fiscal code from its own field. For
		// example, a "1" at 1913 prints the research description with cfEnte02.
		if (recordR_Q.substring(1916,1917).equals("0")) {
			if ( recordR_Q.substring(1912,1913).equals("1") ) {
				descrizione = "Sostegno delle organizzazioni non lucrative di utilita' sociale, "+capo+"delle associazioni di promozione sociale e delle associazioni riconosciute";
				cfEnte04 = cfEnte01;
			}
			else if ( recordR_Q.substring(1913,1914).equals("1") ) {
					descrizione = "Finanziamento agli enti della ricerca scientifica e della Universita'";
					cfEnte04 = cfEnte02;
			}
			else if ( recordR_Q.substring(1914,1915).equals("1") ) {
				descrizione = "Finanziamento agli enti della ricerca sanitaria";
				cfEnte04 = cfEnte03;
			}
		}

		// The beneficiary is hidden when record P has X10 or Q20 at 60..63, when its field at
		// 145..161 starts with "2000", or when the call type is "E". Only "espressa" or "non
		// espressa" is printed then. Otherwise, with no category chosen, the initial "non
		// espressa" is returned without the newline and "DICHIARANTE" prefix.
		if ( (!recordP.substring(60,63).equals("X10")) && (!recordP.substring(60,63).equals("Q20")) &&
				     (!recordP.substring(145,161).trim().startsWith("2000")) &&
				     (!tipoChiamata.equals("E")) ) {
			if ( !descrizione.trim().equals("") ) {
				doveStampare = capo+"DICHIARANTE  -  "+descrizione+capo+" "+capo+"Codice fiscale del beneficiario: "+cfEnte04;
			}
		}
		else if ( !descrizione.trim().equals("") ) {
			doveStampare = capo+"DICHIARANTE  -  "+ "espressa";
		}
		else	{
			doveStampare = capo+"DICHIARANTE  -  "+ "non espressa";
		}
		return doveStampare;
	}

	/**
	 * The 8x1000 text depends on the model type: 730 uses getScelta730 and other models use
	 * getScelta. The five per mille text comes from getScelta5XMille.
	 */
	private Vector getSceltaInternet_old()	{
		
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String scelta8XMille = "";
		String scelta5XMille = "";
		
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;		

		if ( recordR_Q.substring(27,30).equals("730") ) 
			scelta8XMille = getScelta730();
		else 
			scelta8XMille = getScelta();
		
		Vector vScelta = new Vector();
		vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
		vScelta.addElement(capo + scelta8XMille);
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		scelta5XMille = getScelta5XMille();
		vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
		vScelta.addElement(capo + scelta5XMille);
		vScelta.addElement(capo + " " + capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vScelta.addElement(capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vScelta;
	}

	/**
	 * Only the declarant's choices are listed here, followed by the privacy notice suggesting the
	 * user keep this section back.
	 */
	private Vector getSceltaInternet()	{
		
		String apicea = "~2";
		String apiceb = "~1";
		String capo = "\n";
		String scelta8XMille = "";
		String scelta5XMille = "";
		
		if ( tipoChiamata.equals("I") ) {
			apicea = "<strong>";
			apiceb = "</strong>";
			capo = "<br>";
		}
		String stringa01 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa02 = apicea + "DELL'OTTO PER MILLE "        + apiceb;
		String stringa03 = apicea + "DELL'IRPEF"                  + apiceb;		
		
		scelta8XMille = get8XMilleDichiarante();
		
		Vector vScelta = new Vector();
		vScelta.addElement(capo + capo + stringa01 + stringa02 + stringa03);
		vScelta.addElement(capo + scelta8XMille);
		
		String stringa04 = apicea + "SCELTA PER LA DESTINAZIONE " + apiceb;
		String stringa05 = apicea + "DEL CINQUE PER MILLE "       + apiceb;
		String stringa06 = apicea + "DELL'IRPEF"                  + apiceb;
		scelta5XMille = get5XMilleDichiarante();
		vScelta.addElement(capo + " " + capo + stringa04 + stringa05 + stringa06);
		vScelta.addElement(capo + scelta5XMille);
		vScelta.addElement(capo + " " + capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vScelta.addElement(capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vScelta;
	}
	
	/**
	 * The flag at 1900 must be "0" for any choice to be read. Positions 1892..1898 are tested in
	 * order and the first "1" wins, so later flags are ignored.
	 */
	private String getScelta730() {
		
		String scelta8XMille;
		String nomeScelta8XMille = "";
	
		if ( recordR_Q.substring(1900,1901).equals("0") ) 
		{
			if ( recordR_Q.substring(1892,1893).equals("1") )	{
					nomeScelta8XMille = "Stato";
			}
			else if ( recordR_Q.substring(1893,1894).equals("1") )	{
					nomeScelta8XMille = "Chiesa cattolica";
			}
			else if ( recordR_Q.substring(1894,1895).equals("1") )	{
					nomeScelta8XMille = "Unione Chiese cristiane avventiste del 7mo giorno";
			}		
			else if ( recordR_Q.substring(1895,1896).equals("1") )	{
					nomeScelta8XMille = "Assemblee di Dio in Italia";
			}
			else if ( recordR_Q.substring(1896,1897).equals("1") )	{
					nomeScelta8XMille = "Unione delle Chiese Metodiste e Valdesi";
			}
			else if ( recordR_Q.substring(1897,1898).equals("1") )	{
					nomeScelta8XMille = "Chiesa Evangelica Luterana in Italia";
			}
			else if ( recordR_Q.substring(1898,1899).equals("1") )	{
					nomeScelta8XMille = "Unione Comunita' Ebraiche Italiane";
			}
		}
		
		// Unlike the five per mille check, Q20 is not listed here, so a Q20 record still shows the
		// 8x1000 recipient name. If no recipient is found, the result is "non espressa" whatever
		// the masking conditions.
		if ( ( (recordP.substring(60,63).equals("X10")) ||
			     (recordP.substring(145,161).trim().startsWith("2000")) ||
			     (tipoChiamata.equals("E")) ) && ( !nomeScelta8XMille.trim().equals("") )
		   )	{
			scelta8XMille = "espressa";
		}
		else	{
			if ( !nomeScelta8XMille.trim().equals("") ) 
				scelta8XMille    = nomeScelta8XMille;
			else
				scelta8XMille = "non espressa";
		}
		return scelta8XMille;
	}

	private Vector getSedeServizio()	{
		String cfSostSogg = "---";
		String denominazione = "---";
		String codEnteMef = "---";
		String codEnteInpdap = "---";
		
		// "---" stays as the placeholder when the field is blank or "0".
		if (	recordR_Q.substring(463,474).trim().equals("")||
				recordR_Q.substring(463,474).trim().equals("0") 	)	{
		}
		else	{
			cfSostSogg = recordR_Q.substring(463,474).trim();
		}
		if (recordR_Q.substring(488,548).trim().equals(""))	{
		}
		else	{
			denominazione = recordR_Q.substring(488,548).trim();
		}
		if (	recordR_Q.substring(481,488).trim().equals("")||
				recordR_Q.substring(481,488).trim().equals("0") 	)	{
		}
		else	{
			codEnteMef = recordR_Q.substring(481,488).trim();
		}
		if (	recordR_Q.substring(474,481).trim().equals("")||
				recordR_Q.substring(474,481).trim().equals("0") 	)	{
		}
		else	{
			codEnteInpdap = recordR_Q.substring(474,481).trim();
		}
		Vector strSede01 = new Vector();
		Vector strSede02 = new Vector();
		// Names longer than 39 characters are split by aggiustaDenom, which keeps them within the
		// 17-character label column. Only the first two pieces are printed.
		if (denominazione.length() > 39)	{
			strSede02 = aggiustaDenom(denominazione,39);
		}
		else	{
			strSede02.add(denominazione);
		}
		strSede01.add("Denominazione  : "+strSede02.get(0));
		if (strSede02.size() > 1)	{
			strSede01.add("                 "+strSede02.get(1));
		}
		strSede01.add("Codice fiscale : "+cfSostSogg);
		strSede01.add("Codice INPDAP  : "+codEnteInpdap);
		strSede01.add("Codice MEF     : "+codEnteMef);
		
		return strSede01;
	}

	/**
	 * The order of addition is the order of the messages on the receipt.
	 */
	private Vector getSegnal()	{
		Vector vSegnal = new Vector();
		String capo = "\n";
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		
		Vector segnal = new Vector();
		
		// The fiscal code check runs for every R record, but for a Q record only when error_0021
		// is not "1".
		if ( (recordR_Q.substring(17,18).equals("R") ) ||
			 (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")) )
		{ 
			segnal = controllaCF(recordR_Q,"S");
			if(segnal.size() != 0)	{
				for(int i=0; i<segnal.size(); i++)	{
					vSegnal.addElement((String) segnal.get(i));
				}
			}
		}

		if ((recordR_Q.substring(27,30).startsWith("730"))) {
			if ( recordR_Q.substring(247,248).equals("1") ) {
					vSegnal.addElement("- dichiarazione congiunta");
			}
			if ( recordR_Q.substring(404,405).equals("1") ) {
				vSegnal.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			}
			if ( recordR_Q.substring(405,406).equals("1") ) {
				vSegnal.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			}
		}

		if ( recordR_Q.substring(27,30).startsWith("UNI") ) {
			if ( recordR_Q.substring(1959,1960).equals("1") ) {
				vSegnal.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
			}
		}
		
		// startsWith("U") matches any U-prefixed model, a wider set than the "UNI" test above.
		if ( recordR_Q.substring(27,30).startsWith("U") ) {
			if ( recordR_Q.substring(1960,1961).equals("1") ) {
				vSegnal.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini "+capo+" della presentazione degli studi di settore");
			}
		}
		
		String gruppoPostSpaziatura01 = "";
		// The anomaly at 1939 is reported once. A value other than "0" at 1938 switches to the
		// wording that also covers the spouse.
		if ( recordR_Q.substring(1939,1940).equals("1") ) {
				gruppoPostSpaziatura01 = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+capo+"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
				if ( !recordR_Q.substring(1938,1939).equals("0") ) {
					gruppoPostSpaziatura01 = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+capo+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
				}
				vSegnal.addElement(gruppoPostSpaziatura01); 
		}

		// Q records always enter this block, even without the 1807 flag. In that case only the
		// "confirmed by the user" text can appear, when 74 is "1".
		if ( (recordR_Q.substring(1807,1808).equals("1")) || 
			 (recordR_Q.substring(17,18).equals("Q")) ) { 
			if ( recordR_Q.substring(74,75).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			}
			else {
				if ( recordR_Q.substring(1807,1808).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche");
				}
			}
		}
		// The "confermata" line appears only for R records. A Q record with the same flag was
		// already reported in the block above.
		if ( (recordR_Q.substring(74,75).equals("1")) ) { 
			if ( recordR_Q.substring(17,18).equals("R") ) {
				  vSegnal.addElement("- dichiarazione confermata");
			}
		}

		if ( recordR_Q.substring(1940,1941).equals("1") ) {
			vSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		}

		if ( recordR_Q.substring(615,616).equals("1") ) 
		{
			vSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
		}
		
		if ( recordR_Q.substring(512,513).equals("1") ) {
			vSegnal.addElement("- dichiarazione con formato errato");
		}
		if ( recordR_Q.substring(515,516).equals("1") ) {
			vSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
		}
		if ( recordR_Q.substring(513,514).equals("1") ) {
			vSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		}
		if ( recordR_Q.substring(514,515).equals("1") ) {
			vSegnal.addElement("- comunicazione situazioni particolari");
		}
		if ( recordR_Q.substring(516,517).equals("1") ) {
			vSegnal.addElement("- dichiarazione smarrita");
		}
		if ( recordR_Q.substring(614,615).equals("1") ) 
		{
			// The delivery number is taken from record P at 445..449, aligned to 8 characters and
			// then trimmed for display.
			vSegnal.addElement(capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+capo+" dichiarazione suddivisa in piu' parti."+capo+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+".");
		}
		
		// Text from the 77S substitute check is added only when it is not blank.
		if ( recordR_Q.substring(27,30).equals("77S") ) {
			String stringaErrore = controllaSostitutiva();
			if ( !stringaErrore.trim().equals("") )
				vSegnal.addElement(stringaErrore);
		}
		return vSegnal;
	}
	
	private Vector getSegnal_INPDAP()	{
		Vector vSegnal = new Vector();
		Vector segnal;
		String capo = "\n";
		if ( tipoChiamata.equals("I") ) {
			capo = "<br>";
		}
		
		segnal = new Vector();
		
		// Unlike getSegnal, 730 models are always checked here, whatever error_0021 says. This
		// variant reads its flags from the 543..577 range instead.
		if ( (recordR_Q.substring(17,18).equals("R") ) ||	
				(recordR_Q.substring(27,30).startsWith("730")) ||
				(recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")) )
		{ 
			segnal = controllaCF(recordR_Q,"S");
			if(segnal.size() != 0)	{
				for(int i=0; i<segnal.size(); i++)	{
					vSegnal.addElement((String) segnal.get(i));
				}
			}
		}

		if ( recordR_Q.substring(549,550).equals("1") ) {
			vSegnal.addElement("- dichiarazione congiunta");
		}

		if ( (recordR_Q.substring(556,557).equals("1")) || 
			 (recordR_Q.substring(17,18).equals("Q")) ) { 
			if ( recordR_Q.substring(559,560).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			}
			else {
				if ( recordR_Q.substring(556,557).equals("1") ) {
					vSegnal.addElement("- dichiarazione non conforme alle specifiche");
				}
			}
		}
		if ( (recordR_Q.substring(559,560).equals("1")) ) { 
			if ( recordR_Q.substring(17,18).equals("R") ) {
				  vSegnal.addElement("- dichiarazione confermata");
			}
		}

		if ( recordR_Q.substring(543,544).equals("1") ) {
			vSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		}

		if ( recordR_Q.substring(560,561).equals("1") ) 
		{
			vSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
		}
		
		if ( recordR_Q.substring(564,565).equals("1") ) {
			vSegnal.addElement("- dichiarazione con formato errato");
		}
		if ( recordR_Q.substring(565,566).equals("1") ) {
			vSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
		}
		if ( recordR_Q.substring(566,567).equals("1") ) {
			vSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		}
		if ( recordR_Q.substring(567,568).equals("1") ) {
			vSegnal.addElement("- comunicazione situazioni particolari");
		}

		if ( recordR_Q.substring(576,577).equals("1") ) {
			vSegnal.addElement("- dichiarazione smarrita");
		}
		
		if ( recordR_Q.substring(555,556).equals("1") ) 
		{
			vSegnal.addElement(capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+capo+" dichiarazione suddivisa in piu' parti."+capo+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+".");
		}
		
		if ( recordR_Q.substring(27,30).equals("77S") ) {
			String stringaErrore = controllaSostitutiva();
			if ( !stringaErrore.trim().equals("") )
				vSegnal.addElement(stringaErrore);
		}
		return vSegnal;
	}

	private String getStudiSettore()	{
		String allegati = "";
		// The studi di settore text is returned only for U-type models with the flag at 600 set,
		// and is empty otherwise.
		if ( recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U") ) {
			allegati = "allegati alla dichiarazione";
		}
		return allegati;
	}
}

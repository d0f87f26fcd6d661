package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
* La classe DatiRicevuta estrae i dati relativi al record R_Q, o alle parti
* di esso, relativi alle ricevute dei modelli dichiarativi
*/

public class DatiRicevuta13
{

	private Vector tabellaQuadri;
	private static String FS = File.separator;
	protected boolean asterisco = false;


	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";
	// decodificatore dei diagnostici
	private DiaDecoder DD = null;


// Inizio metodi privati -----------------------------------------------------




	/**
	* Estrae l'indicazione degli studi di settore
	* @return "allegati alla dichiarazione" se il flag in posizione 600 di R_Q
	*         vale "1" e il modello inizia con U, altrimenti stringa vuota
	*/

	private String getStudiSettore()
	{

		String studi = "";

		/*
		* Se il flag non vale "1" non ci sono studi di settore
		*/

		if ( this.recordR_Q.substring(600,601).equals("1") && (this.recordR_Q.substring(27,30).startsWith("U"))) {

			studi = "allegati alla dichiarazione";

		}

		return studi;


	}




	/**
	* Estrae i tipi di comunicazioni
	* @return Se il modello e' CCN:
	*         opzione, rinnovo, mancato rinnovo, interruzione
	*         se il modello e' diverso da CCN:
	*         opzione, rinnovo, perdita efficacia, conferma
	*/


	private Vector getTipoComunicazione()
	{

		String opzione  = "NO";
		String rinnovo = "NO";
		String mancatoRinnovo = "NO";
		String interruzione   = "NO";
		String perditaEfficacia = "NO";
		String conferma = "NO";

		Vector vector = new Vector();

		/*
		 * CCN
		 */

		if (this.recordR_Q.substring(27,30).equals("CCN")) {

			if (this.recordR_Q.substring(408,409).trim().equals("1")) opzione = "SI";
			if (this.recordR_Q.substring(409,410).trim().equals("1")) rinnovo = "SI";
			if (this.recordR_Q.substring(410,411).trim().equals("1")) mancatoRinnovo = "SI";
			if (this.recordR_Q.substring(411,412).trim().equals("1")) interruzione = "SI";

			vector.addElement(new StringBuffer().append("Opzione: ").append(opzione).toString());
			vector.addElement(new StringBuffer().append("Rinnovo: ").append(rinnovo).toString());
			vector.addElement(new StringBuffer().append("Mancato rinnovo: ").append(mancatoRinnovo).toString());
			vector.addElement(new StringBuffer().append("Interruzione: ").append(interruzione).toString());

		} else {

			if (this.recordR_Q.substring(408,409).trim().equals("1")) opzione = "SI";
			if (this.recordR_Q.substring(409,410).trim().equals("1")) rinnovo = "SI";
			if (this.recordR_Q.substring(410,411).trim().equals("1")) perditaEfficacia = "SI";
			if (this.recordR_Q.substring(411,412).trim().equals("1")) conferma = "SI";

			vector.addElement(new StringBuffer().append("Opzione: ").append(opzione).toString());
			vector.addElement(new StringBuffer().append("Rinnovo: ").append(rinnovo).toString());
			vector.addElement(new StringBuffer().append("Perdita di efficacia: ").append(perditaEfficacia).toString());
			vector.addElement(new StringBuffer().append("Conferma: ").append(conferma).toString());
		}

		return vector;

	}

	/**
	* Estrae il tipo di delega
	*@return il codice in due caratteri (posizioni 143,145 del record P)
	*/

	private String getTipoDelegato()
	{
		String tipo = "";
		// No trimming is done, so the two characters are returned as they stand, spaces included.
		tipo = this.recordP.substring(143,145);
		return tipo;
	}




	/**
	* Estrae i tipi di dichiarazione
	* @return le righe descrittive per i modelli IVA, IRA, IVC, 77S e 770;
	*         vuoto per gli altri modelli
	*/

	private Vector getTipoDich()
	{
		String correttivaTermini = "NO";
		String eventiEccezionali = "NO";
		if (this.recordR_Q.substring(75,76).equals("1"))
			correttivaTermini = "SI";

		String integrativa = "NO";
		if (this.recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";

		String integrativaFavore = "NO";
		if (this.recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";

		String integrativaArt2 = "NO";
		if (this.recordR_Q.substring(2173,2174).equals("1"))
			integrativaArt2 = "SI";


		String parziale = "NO";
		if (this.recordR_Q.substring(2176,2177).equals("1"))
			parziale = "SI";




		/*
		 * tipo eventi eccezionali
		 */

		if (!this.recordR_Q.substring(389,391).trim().equals("")
			&& !this.recordR_Q.substring(389,391).trim().equals("0")
			&& !this.recordR_Q.substring(389,391).trim().equals("00"))
		{

			/*
			 * solo per IVC
			 */

			if (this.recordR_Q.substring(27,30).startsWith("IVC")) {
				eventiEccezionali = "SI";
			}
			else  {

				/*
				 * altri modelli: codice dell'evento
				 */

				eventiEccezionali = this.recordR_Q.substring(389,391).trim();
			}
		}


		if (!this.recordR_Q.substring(2134,2157).trim().equals("")
		        && !this.recordR_Q.substring(2134,2157).trim().equals("0")
		   && !this.recordR_Q.substring(2134,2157).trim().equals("00000000000000000000000"))
		{

		}

		String contabilitaSeparata = "NO";
		String gruppoIva = "NO";
		String regione = "---";

		// The region code is returned untrimmed, and "---" means it is absent; only the IRA rows
		// show it.
		if (!this.recordR_Q.substring(1975,1977).trim().equals("00")
			&& !this.recordR_Q.substring(1975,1977).trim().equals("0")
			&& !this.recordR_Q.substring(1975,1977).trim().equals(""))
		{

		  regione = this.recordR_Q.substring(1975,1977) ;
		}
		if (this.recordR_Q.substring(2111,2112).trim().equals("1")) {
		  contabilitaSeparata = "SI";
		}

		if (this.recordR_Q.substring(2112,2113).trim().equals("1")) {
		  gruppoIva = "SI";
		}



		if (this.recordR_Q.substring(380,381).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(381,382).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(382,383).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(384,385).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(385,386).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(386,387).trim().equals("1")) {

		}



		if (this.recordR_Q.substring(388,389).trim().equals("1")) {

		}

		if (this.recordR_Q.substring(383,384).trim().equals("1")) {

		}

		if (this.recordR_Q.substring(387,389).equals("1")) {

		}



		Vector vector = new Vector();

		// The model code at 27-30 selects which rows are produced; IVA and IRA need an exact
		// match, the rest a prefix, and any other model gets an empty Vector.
		if (this.recordR_Q.substring(27,30).equals("IVA")) {


			vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());

		}
		else if (this.recordR_Q.substring(27,30).equals("IRA")) {

		  vector.addElement(new StringBuffer().append("Codice regione o provincia autonoma  : ").append(regione).toString());

		  vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());

		} else if (this.recordR_Q.substring(27,30).startsWith("IVC")) {

		  vector.addElement(new StringBuffer().append("Contabilita' separata     : ").append(contabilitaSeparata).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());
		  vector.addElement("Comunicazione di ente o societa' aderente ");
		  vector.addElement(new StringBuffer().append("ad un gruppo IVA: ").append(gruppoIva).toString());

		} else if (recordR_Q.substring(27,30).startsWith("77S")) {

			vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
			vector.addElement(new StringBuffer().append("Dichiarazione correttiva/integrativa parziale : ").append(parziale).toString());
			vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());

		} else if (this.recordR_Q.substring(27,30).startsWith("770")) {

		  vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
		  vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
		  vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());
		}

		return vector;
	}

	/**
	* Estrae i tipi di dichiarazione condono
	* @return riservata, integrazione redditi e, solo per DEP
	*                   dichiarazione modificativa, importo
	*/

	private Vector getTipoDichCondono()
	{

		String riservata = "NO";
		String integrazioneRedditi = "NO";
		String modificativa = "NO";
		String importoDefinizione = "---";

		if (this.recordR_Q.substring(544,545).trim().equals("1"))
			riservata = "SI";

		if (this.recordR_Q.substring(545,546).trim().equals("1"))
			integrazioneRedditi = "SI";


		Vector vector = new Vector();
		vector.addElement(new StringBuffer().append("Dichiarazione riservata: ").append(riservata).toString());
	    vector.addElement(new StringBuffer().append("Integrazione redditi da partecipazione: ").append(integrazioneRedditi).toString());


	    // The modificativa flag and the amount are added only for DEP; other models get just the
	    // first two rows.
	    if (this.recordR_Q.substring(27,30).startsWith("DEP")) {

	      if (this.recordR_Q.substring(546,547).trim().equals("1"))
	    	modificativa = "SI";

	      if (!this.recordR_Q.substring(528,544).trim().equals("")
	        && !this.recordR_Q.substring(528,544).trim().equals("0")
	        && !this.recordR_Q.substring(528,544).trim().equals("0000000000000000"))
	      {

	        // The amount keeps its full 16-digit field width when aligned; "---" is shown when it
	        // is blank or zero.
	        importoDefinizione = allineaImporto(this.recordR_Q.substring(528,544).trim(), 16);

	      }


	      vector.addElement(new StringBuffer().append("Dichiarazione modificativa: ").append(modificativa).toString());
	      vector.addElement("Importo risultante da precedente integrazione");
	      vector.addElement(new StringBuffer().append("e definizione: ").append(importoDefinizione).toString());

	    }

		return vector;
	}


	/**
	* Estrae il tipo di dichiarazione IVD
	*/

	private Vector getTipoDichIVD() {

		String correttivaTermini = "NO";
	    String eventiEccezionali = "NO";

		if (this.recordR_Q.substring(420,421).equals("1"))
			correttivaTermini = "SI";

		if (!this.recordR_Q.substring(421,423).trim().equals("")
			&& !this.recordR_Q.substring(421,423).trim().equals("0")
			&& !this.recordR_Q.substring(421,423).trim().equals("00")) {

			eventiEccezionali = "SI";
		}

		Vector vector = new Vector();

		// Only an exact IVD model fills the Vector, even though the flags are always read; any
		// other model gets an empty result.
		if (this.recordR_Q.substring(27,30).equals("IVD")) {

		    vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini: ").append(correttivaTermini).toString());
		    vector.addElement(new StringBuffer().append("Eventi eccezionali                  : ").append(eventiEccezionali).toString());
		}

		return vector;
	}


	/**
	 * Estrae i tipi di dichiarazioni per il modello CNM e per i modelli UNICO (U..)
	 */

	private Vector getTipoDichUni()
	{

	  String correttivaTermini = "NO";
	  String eventiEccezionali = "NO";
	  if (this.recordR_Q.substring(75,76).equals("1"))
	    correttivaTermini = "SI";

	  String integrativa = "NO";
	  if (this.recordR_Q.substring(76,77).equals("1"))
	    integrativa = "SI";


	  String integrativaArt2 = "NO";
	  if (this.recordR_Q.substring(2173,2174).equals("1"))
	    integrativaArt2 = "SI";

	  String integrativaFavore = "NO";
	  if (this.recordR_Q.substring(1830,1831).equals("1"))
		integrativaFavore = "SI";


	  if (!this.recordR_Q.substring(389,391).trim().equals("")
	      && !this.recordR_Q.substring(389,391).trim().equals("0")
	      && !this.recordR_Q.substring(389,391).trim().equals("00"))
	  {
	    eventiEccezionali = this.recordR_Q.substring(389,391).trim();
	  }




	  String redditi = "NO";
	  String iva = "NO";
	  String moduloRw = "NO";
	  String quadroVo = "NO";
	  String quadroAc = "NO";
	  String parametri = "NO";
	  String indicatori = "NO";
	  String studiSettore = "NO";
	  String descrStudi = "";
	  String consolidato = "NO";
	  String trasparenza = "NO";
	  String consolidatoNazionale = "NO";
	  String consolidatoMondiale = "NO";
	  String trust = "---";
	  String addizionaleIres = "NO";


	  // Each of these single-character fields is shown as its own value with a leading space, for
	  // example " 2", rather than as SI; "0" or blank leaves "NO".
	  if (!this.recordR_Q.substring(380,381).trim().equals("0")
	    && !this.recordR_Q.substring(380,381).trim().equals("")) {

	      redditi = new StringBuffer(" ").append(this.recordR_Q.substring(380,381)).toString();
		}



	  if (!this.recordR_Q.substring(382,383).trim().equals("0")
	    && !this.recordR_Q.substring(382,383).trim().equals("")) {

	      iva = new StringBuffer(" ").append(this.recordR_Q.substring(382,383)).toString();
		}


	  if (!this.recordR_Q.substring(384,385).trim().equals("0")
	    && !this.recordR_Q.substring(384,385).trim().equals("")) {

	      moduloRw = new StringBuffer(" ").append(this.recordR_Q.substring(384,385)).toString();
		}


	  if (!this.recordR_Q.substring(385,386).trim().equals("0")
	    && !this.recordR_Q.substring(385,386).trim().equals("")) {

	      quadroVo = new StringBuffer(" ").append(this.recordR_Q.substring(385,386)).toString();
		}


	  if (!this.recordR_Q.substring(386,387).trim().equals("0")
	    && !this.recordR_Q.substring(386,387).trim().equals("")) {

	      quadroAc = new StringBuffer(" ").append(this.recordR_Q.substring(386,387)).toString();
		}


	  if (!this.recordR_Q.substring(388,389).trim().equals("0")
	    && !this.recordR_Q.substring(388,389).trim().equals("")) {

	      parametri = new StringBuffer(" ").append(this.recordR_Q.substring(388,389)).toString();
		}

	  if (!this.recordR_Q.substring(383,384).trim().equals("0")
	    && !this.recordR_Q.substring(383,384).trim().equals("")) {

	      indicatori = new StringBuffer(" ").append(this.recordR_Q.substring(383,384)).toString();

		}

	  if (!this.recordR_Q.substring(387,388).trim().equals("0")
	    && !this.recordR_Q.substring(387,388).trim().equals("")) {

	      studiSettore = new StringBuffer(" ").append(this.recordR_Q.substring(387,388)).toString();
		}

	  // codici dei consolidati
	  if (this.recordR_Q.substring(391,392).trim().equals("1")) {

	    consolidato = "SI";
	  }

	  if (this.recordR_Q.substring(392,393).trim().equals("1")) {

	    trasparenza = "SI";
	  }

	  if (this.recordR_Q.substring(393,394).trim().equals("1")) {

	    consolidatoNazionale = "SI";
	  }

	  if (this.recordR_Q.substring(394,395).trim().equals("1")) {

	    consolidatoMondiale = "SI";
	  }


	  // The trust field is shown as its raw character when it is set, otherwise as "---".
	  if (!this.recordR_Q.substring(602,603).trim().equals("") && !this.recordR_Q.substring(602,603).trim().equals("0")) {

	    trust = this.recordR_Q.substring(602,603);

	  }


	  if (this.recordR_Q.substring(381,382).trim().equals("1")) {

	      addizionaleIres = "SI";
	    }




	  Vector vector = new Vector();

	  // CNM gets the consolidation rows. Every model starting with "U" gets the common rows, and
	  // U60 and U61 add their own extra rows; all other models return an empty Vector.
	  if (this.recordR_Q.substring(27,30).equals("CNM")) {

	     vector.addElement(new StringBuffer().append("Consolidato nazionale                : ").append(consolidatoNazionale).toString());
	     vector.addElement(new StringBuffer().append("Consolidato mondiale                 : ").append(consolidatoMondiale).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
	  }

	  else if (this.recordR_Q.substring(27,30).startsWith("U")) {

		 String ss = "";


		 vector.addElement(new StringBuffer().append("Redditi  : ").append(redditi).append("   IVA: ").append(iva).toString());
	     // U60 omits Modulo RW and starts the line with Quadro VO.
	     if (!this.recordR_Q.substring(27,30).trim().equals("U60"))
	    		ss = new StringBuffer().append("Modulo RW: ").append(moduloRw).append("   ").append("Quadro VO: ").append(quadroVo).append("   ").toString();

	     else
	         	ss = new StringBuffer().append("Quadro VO: ").append(quadroVo).append("   ").toString();

	     vector.addElement(new StringBuffer().append(ss).append("Quadro AC: ").append(quadroAc).toString());

	     if (this.recordR_Q.substring(27,30).trim().equals("U61")) {

		     vector.addElement(new StringBuffer().append("Studi di settore: ").append(studiSettore).append("   Parametri: ").append(parametri).toString());
		     vector.addElement(new StringBuffer().append("Trust: ").append(trust).toString());
	     }

	     else  {
	    	 vector.addElement(new StringBuffer().append("Studi di settore: ").append(studiSettore).append("   Parametri: ").append(parametri).append("   Indicatori: ").append(indicatori).toString());
	     }

	     if (this.recordR_Q.substring(27,30).trim().equals("U60")) {

	    	 vector.addElement(new StringBuffer().append("Addizionale IRES: ").append(addizionaleIres).toString());
	    	 vector.addElement(new StringBuffer().append("Consolidato     : ").append(consolidato).append("   Trasparenza: ").append(trasparenza).toString());
	    	 vector.addElement(new StringBuffer().append("Trust: ").append(trust).toString());
	     }

	     vector.addElement(new StringBuffer().append("Dichiarazione correttiva nei termini : ").append(correttivaTermini).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa a favore: ").append(integrativaFavore).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa : ").append(integrativa).toString());
	     vector.addElement(new StringBuffer().append("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(integrativaArt2).toString());
	     vector.addElement(new StringBuffer().append("Eventi eccezionali        : ").append(eventiEccezionali).toString());


	  }

	  return  vector;
	}

	/**
	* Estrae il tipo di soggetto incaricato alla trasmissione
	*@return il codice in un carattere (posizione 100 di R_Q)
	**/

	private String getTipoSoggIncaricato()
	{
		String tipo = "";
		// Trimmed, so a blank position gives "".
		tipo = this.recordR_Q.substring(100,101).trim();

		return tipo;
	}

	/**
	* Estrae il tipo utente
	*@ return la tipologia in tre caratteri
	*/
	private String getTipoUtente()
	{
		String tipo = "";

		// Untrimmed three characters of record P starting at offset 60.
		tipo = recordP.substring(60,63);

		return tipo;

	}

	/**
	* Estrae i dati del riquadro Trasparenza
	* @return
	*      Art. 115 del TUIR: (NO,SI)
	*      Art. 116 del TUIR: (NO,SI)
	*/

	private Vector getTrasparenza()
	{

		String art115 = "NO";
		String art116 = "NO";

		if (this.recordR_Q.substring(406,407).trim().equals("1"))
			art115 = "SI";

		if (this.recordR_Q.substring(407,408).trim().equals("1"))
			art116 = "SI";


		Vector vector = new Vector();
		vector.addElement(new StringBuffer().append("Art. 115 del TUIR: ").append(art115).toString());
		vector.addElement(new StringBuffer().append("Art. 116 del TUIR: ").append(art116).toString());

		return vector;

	}

	/**
	* Estrae il codice versione controllo in uso per la
	* protocollazione dei modelli dichiarativi
	*@ return la versione di controllo
	*/
	private String getVersioneControllo()
	{
		String versione = "";
		// Each of the three two-digit version fields goes through Integer.valueOf, so "01" prints
		// as "1" and a blank or non-numeric field throws NumberFormatException; the date parts are
		// copied as they stand. Example: "010203" followed by "15032013" gives "1.2.3 del
		// 15/03/2013".
		versione = new StringBuffer().append(Integer.valueOf(this.recordP.substring(468,470)).intValue()).append(".")
							.append(Integer.valueOf(this.recordP.substring(470,472)).intValue()).append(".")
							   .append(Integer.valueOf(this.recordP.substring(472,474)).intValue()).append(" del ")
							      .append(this.recordP.substring(474,476)).append("/")
							         .append(this.recordP.substring(476,478)).append("/")
							            .append(this.recordP.substring(478,482)).toString();

		return versione;

	}

	/**
	* Estrae l'etichetta da mostrare con la versione di controllo
	*@ return
	* Versione e data software di compilazione -- se recordP-->482 e' != 1
	* oppure
	* Versione e data software di controllo  -- se recordP-->482 e' == 1
	*/
	private String getVersioneControlloDic()
	{

		String vuota = "";
		String etichetta = "";

		// Only the exact character "1" at position 482 of record P selects the control-software
		// label; any other value, blank included, gives the compilation label.
		if (this.recordP.substring(482,483).equals("1"))
		    etichetta = "Versione e data del software di controllo";

		else
		   etichetta = "Versione e data del software di compilazione";

		return  etichetta;

	}

	/**
	* Restituisce il visto di conformita'
	* @return un vector con i codici fiscali
	* 1° CodFiscaleResponsabileCAF
	* 2° Codice CAF
	* 3° CodFiscaleProfessionista
	*/

	private Vector getVisto()
	{

		String responsabile = "---";
		String cafCodice = "---";
		String codiceProfessionista = "---";
		String codiceResponsabile = "---";

		/*
		 * codice fiscale di chi rilascia il visto
		 */

		if (!this.recordR_Q.substring(292,308).trim().equals("")
			&& !this.recordR_Q.substring(292,308).trim().equals("0000000000000000")
			&& !this.recordR_Q.substring(292,308).trim().equals("0") )
		{
		    responsabile = this.recordR_Q.substring(292,308).trim();
		}

		/*
		 * codice fiscale del caf
		 */

		if (!this.recordR_Q.substring(308,319).trim().equals("")
		&& !this.recordR_Q.substring(308,319).trim().equals("00000000000")
		&& !this.recordR_Q.substring(308,319).trim().equals("0"))
		{

		    cafCodice = this.recordR_Q.substring(308,319).trim();
		}


		Vector vector = new Vector();

		// A CAF code decides who the single fiscal code at 292-308 belongs to: with a CAF it is
		// shown as the CAF manager and the professional shows "---", without one it is shown as
		// the professional. Both rows always appear, and "---" stands for an absent value.
		if (!cafCodice.trim().equals("---")) {

		  codiceResponsabile = responsabile;
		}

		else {

		  codiceProfessionista = responsabile;

		}

		vector.addElement(new StringBuffer().append("Codice fiscale responsabile C.A.F.: ").append(codiceResponsabile).toString());
		vector.addElement(new StringBuffer().append("Codice fiscale C.A.F.: ").append(cafCodice).toString());
		vector.addElement(new StringBuffer().append("Codice fiscale professionista     : ").append(codiceProfessionista).toString());

		return  vector;
	}



	/**
	* Descrizioni di R_Q per chiave e lingua: restituisce sempre stringa vuota
	*/
	private String leggiDescrizioniRes(String chiaveFMQ, String linguaW)
	{
		// Both arguments are ignored.
		String stringa = "";

		return stringa;

	}

	/**
	* Decodifica un diagnostico; il percorso del decodificatore
	* viene passato come parametro
	*/

	private String leggiDiagn(String percorsoDecode,String keyDiagn)
	{
		String stringa = "";
			try {

			    // The decoder is fetched for the given path on every call and kept in DD. Any
			    // failure is printed and the method returns "", so an empty result does not
			    // distinguish an unknown code from a read error.
			    DD = DiaDecoder.getInstance(percorsoDecode);
			    stringa = (DD.decodificaDiagnostico(keyDiagn)).trim();
		  	}
		 	catch (IOException ioe) {
		 	   ioe.printStackTrace();
		 	}
		 	catch (Exception e) {
		 	   System.out.println("Exception lettura decoder: " + e.getMessage());
		 	   e.printStackTrace();
			}
		return stringa;

	}


	/**
	* Legge il file quadri del modello in uso
	*/
	private void leggiQuadri(String desrizioneQuadri) {

		this.tabellaQuadri = new Vector();
		String percorsoFileQuadri = "";

		String quadri = "";
		String percorso = "";

	    String keyQuadro = "xxxxxx";
	    String keyQuadro_due = "";



		// se la chiamata e' di tipo "E" il file e' in <root>prog/quadriXX.txt

	    if (this.tipoChiamata.equals("E")) {

	    	// Characters 3 to 5 of the description choose the file name, so a description like
	    	// "XXX13..." reads quadri13.txt; a description shorter than five characters throws
	    	// before the try and is not caught here. For call type "E" the file sits under the
	    	// root's "prog" folder with no separator added after the root, while the other branch
	    	// inserts FS right after the root.
	    	percorsoFileQuadri =  new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("quadri").append(desrizioneQuadri.substring(3,5)).append(".txt").toString();

	    }

	    else  {

	    	percorsoFileQuadri =  new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append(FS).append("quadri").append(desrizioneQuadri.substring(3,5)).append(".txt").toString();

	    }




	    File f = new File(percorsoFileQuadri);

      	// When the file is missing the method returns with tabellaQuadri left as a fresh empty
      	// Vector, so callers see no rows rather than the previous table.
      	if (!f.exists())  {

          return;

      	}



	 			try {

	 			  BufferedReader bfr = null;
	 			  bfr = new BufferedReader(new FileReader(percorsoFileQuadri));
	 			  StringBuffer stringbuffer = new StringBuffer();


	 			  String linea = bfr.readLine();

  			 	  // An empty file returns here without closing the reader.
  			 	  if (linea == null)
  			 	  {

  			 	        return;

  				  }

  				 long contaRigheFile = 0;
				 String motivo = "";


	                  keyQuadro = "xxxxxx";
	                  keyQuadro_due = "xxxxxx";

	                  // i primi sei caratteri della riga sono la chiave del quadro
	                  while(linea != null) {

	                  	// A row matches only on its first six characters, so any line shorter than
	                  	// six characters throws StringIndexOutOfBoundsException; the catch below
	                  	// swallows it and stops reading, leaving the rows gathered so far. The two
	                  	// extra keys stay "xxxxxx", so in practice only lines whose key equals
	                  	// desrizioneQuadri are kept.
	                  	if (linea.substring(0,6).equals(desrizioneQuadri) || linea.substring(0,6).equals(keyQuadro) || linea.substring(0,6).equals(keyQuadro_due)) {
	                  	    contaRigheFile += 1;
	                  		// The text after the six-character key is stored trimmed, one Vector
	                  		// element per matching line, in file order.
	                  		motivo = linea.substring(6).trim();
	                  	    tabellaQuadri.addElement(motivo);

	                  	}

	                  	linea = bfr.readLine();
	                  } //end while

	                  // The reader is closed only on this path; an exception inside the loop skips
	                  // the close.
	                  bfr.close();

	            } // fine try

		 		catch(Throwable throw8) {

		 		} //fine catch

	}


	/**
	* Costruisce le righe dei quadri compilati, spezzando la lista
	* in righe da 64 caratteri
	* @return una stringa con una riga per ogni parte della lista
	*/

	private String quadriUni(String quadri,String linea)
	{
		String stringa = "";
		String quadriC = "";
		Vector vector = new Vector();
		vector.removeAllElements();

		// quadriC is set to "" just above, so this always falls to the else branch and the result
		// is a single line reading "non esistono quadri compilati"; both parameters are ignored.
		if (!quadriC.equals("")) {
			if (quadriC.trim().length() > 64)
				vector = contaCaratteri(quadriC.trim(),64);
			else
				vector.addElement(quadriC);
		}
		else
			vector.addElement("non esistono quadri compilati");


		// The first piece carries the "Quadri compilati  : " label and the following ones are
		// indented by twenty spaces so they line up under it; each piece ends with "\n".
		for (int i = 0; i < vector.size(); i++) {
			if (i == 0) {
				stringa = new StringBuffer().append(stringa).append("Quadri compilati  : ").append(vector.elementAt(i).toString()).append("\n").toString();
			}
			else
				stringa = new StringBuffer().append(stringa).append("                    ").append(vector.elementAt(i).toString()).append("\n").toString();
		}
		return stringa;

	}

	/**
 	 * Imposta il flag asterisco
 	 */

	private void setAster(boolean asterisco)
 	 	{
 	 		this.asterisco = asterisco;
 	 }





// Fine metodi privati -------------------------------------------------------

// Inizio metodi pubblici ----------------------------------------------------





	/**
	* Assegna il tipo di Unico
	*/

	public void setDatiContUnico(String datiContUnico)
 	{
 		this.tipoUnico = datiContUnico;
 	}

	/**
	* Assegna il record P
	*/
	public void setRecordP(String rp)
	{
		this.recordP = rp;
	}

	/**
	* Assegna il record R_Q
	*/
	public void setRecordR_Q(String rq)
	{
		this.recordR_Q = rq;
	}

	/**
	* Assegna il tipo di chiamata
	*/
	public void setTipoChiamata(String tipoChiamata)
	{
		this.tipoChiamata = tipoChiamata;
	}



// Fine metodi pubblici ------------------------------------------------------


}

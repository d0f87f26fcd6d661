/*
 * Builds the text lines of a transmission receipt from two fixed-width records, the P record and
 * the R/Q record, which callers must hand over through setRecordP and setRecordR_Q before any
 * reader method runs. Each private reader slices fixed character ranges, turns flag characters
 * into "SI"/"NO" or into the raw code, and returns them as labelled lines in a Vector or a String.
 * The declaration type held at positions 28-30 of the R/Q record picks which lines are produced.
 * Other helpers load frame names from a quadriNN.txt file, whose folder is chosen by
 * setTipoChiamata, and look up diagnostic descriptions through DiaDecoder.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * All state lives in the fields set by the public setters, so one instance describes one pair of
 * records at a time; setting a new record changes what every reader returns.
 */
public class DatiRicevuta16 {
    /**
     * Rebuilt as a new Vector on every leggiQuadri call, holding the text after the first six
     * characters of each matching file row.
     */
    private Vector tabellaQuadri;
    private static String FS = File.separator;
    /**
     * Only written by setAster; protected so subclasses in the package can read it.
     */
    protected boolean asterisco = false;
    /**
     * Fixed-width P record; readers use offsets up to 483, so a shorter string, or the initial
     * empty one, makes substring throw StringIndexOutOfBoundsException.
     */
    private String recordP = "";
    /**
     * Fixed-width R/Q record; getTipoDich reads up to position 2177 and getVisto up to 2326 for
     * U6/U50/UNI types, so the record must be at least that long.
     */
    private String recordR_Q = "";
    /**
     * Only the value "E" matters to leggiQuadri; anything else, including the initial empty
     * string, selects the root folder.
     */
    private String tipoChiamata = "";
    private String tipoUnico = "";
    private DiaDecoder DD = null;
    
	/* restituisce le informazioni sul tipo di dichiarazione presentata
                                                IVA
                                                IRA
                                                IVC
                                                770S
                                                770 */
	
	private Vector getTipoDich() {
		
		String correttiva = "NO";
		String integrativa = "NO";
		String integrativaIraw = "NO";
		String integrativaAFavore = "NO";
		String eventieccezionali = "NO";
		String correttInteg = "NO";
		String codiceRegIraw = "";
		
		//correttiva
		if (this.recordR_Q.substring(75,76).equals("1")) { // pos. 76
			correttiva = "SI";
		}
		//integrativa IVA
		if (this.recordR_Q.substring(76,77).equals("0") ||
			this.recordR_Q.substring(76,77).trim().equals("")) { // pos. 77
			integrativa = "NO";
		} else {
			integrativa = this.recordR_Q.substring(76,77);
		}
		
		// integrativa iraw
		if (this.recordR_Q.substring(1830,1831).equals("1")) { // pos. 1831 iraw
			integrativaAFavore = "SI";
		}
		
		// integrativa iraw art. 
		if (this.recordR_Q.substring(2173,2174).equals("1")) { // pos. 2174 iraw 
			integrativaIraw = "SI";
		}
		
		// correttiva/integrativa parziale
		if (this.recordR_Q.substring(2176,2177).equals("1")) { // pos. 2177 iraw 
			correttInteg= "SI";
		}
		
		// Eventi eccezionali
		if (this.recordR_Q.substring(389, 391).trim().equals("") ||
				this.recordR_Q.substring(389, 391).trim().equals("0") ||
				this.recordR_Q.substring(389, 391).trim().equals("00")) { // pos. 390-391 trc iraw
					eventieccezionali = "NO";
				}else{
					if(!this.recordR_Q.substring(27, 30).startsWith("IVC")){
					 eventieccezionali = this.recordR_Q.substring(389, 391).trim();
					}else{
						eventieccezionali = "SI";
					}
				}
		
		//codice regione IRAP
		if (this.recordR_Q.substring(2134, 2157).trim().equals("") ||	// pos.2135-2157 iraw
				this.recordR_Q.substring(2134, 2157).trim().equals("0") ||
				this.recordR_Q.substring(2134, 2157).trim().equals("00000000000000000000000"))
					codiceRegIraw = "NO";
					else
						codiceRegIraw = "";
		
		
		/**** campi Ivc ****/
		String contabAutonoma = "NO";
		String societaAderGruppo = "NO";
		String codRegioneIrap = "---";
		 // A two-character region code of blank, "0" or "00" is shown as "---"; any other value,
		 // e.g. "08", is shown untrimmed.
		 if (this.recordR_Q.substring(1975,1977).trim().equals("00") ||
			 this.recordR_Q.substring(1975,1977).trim().equals("0") ||
			 this.recordR_Q.substring(1975,1977).trim().equals("") ) { // pos.1976-1977 iraw
			 codRegioneIrap = "---";}
			else
				codRegioneIrap = this.recordR_Q.substring(1975,1977);
		
		
		if (this.recordR_Q.substring(2111,2112).trim().equals("1")) { // pos.2112 iraw
			   						      					  contabAutonoma = "SI";
		}
		if (this.recordR_Q.substring(2112,2113).trim().equals("1")) { // pos.2113 iraw
			   						      					  societaAderGruppo = "SI";
		}
		 
		
		/***** campi 730 *****/
		String generale730 =  "";
		String primoDichiarante730 = "";
		String secondoDichiarante730 = "";
		String figlio1730 = "";
		String figlio2730 = "";
		String figlio3730 = "";
		String figlio4730 = "";
		String figlioAltri730 = "";
		String inviato730= "";
		
		
		if (this.recordR_Q.substring(380,381).trim().equals("1")) { // pos.381 730
			   						      					  primoDichiarante730 = "SI";
		 }
		if (this.recordR_Q.substring(381,382).trim().equals("1")) { // pos.382 730
			   						      					  secondoDichiarante730 = "SI";
		 }
		if (this.recordR_Q.substring(382,383).trim().equals("1")) { // pos.383 730
			   						      					  figlio1730 = "SI";
		 }
		if (this.recordR_Q.substring(384,385).trim().equals("1")) { // pos.385 730
			   						      					  figlio2730 = "SI";
		 }
		if (this.recordR_Q.substring(385,386).trim().equals("1")) { // pos.386 730
			   						      					  figlio3730 = "SI";
		 }
		if (this.recordR_Q.substring(386,387).trim().equals("1")) { // pos.387 730
			   						      					  figlio4730 = "SI";
		 }
		if (this.recordR_Q.substring(388,389).trim().equals("1")) { // pos.389 730
			   						      					  figlioAltri730 = "SI";
		 }
		
		
		if (this.recordR_Q.substring(383,384).trim().equals("1")) { // pos.384 730
			   						      					  generale730 = "SI";
		 }
		if (this.recordR_Q.substring(387,389).equals("1")) { // pos.388-389 730
			   						      					  inviato730 = "SI";
		 }
		
		
		
		Vector tipoDich = new Vector();
		
		//IVA
		if (this.recordR_Q.substring(27,30).equals("IVA")){
			
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			
			
		}
		
		//IRA
		else if (this.recordR_Q.substring(27,30).equals("IRA")){
			tipoDich.addElement("Codice regione o provincia autonoma  : " + codRegioneIrap);
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			
			
		}
		
		//MOD.IVC
		else if (this.recordR_Q.substring(27,30).startsWith("IVC")){
			tipoDich.addElement("Contabilita' separata     : " + contabAutonoma);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			// The IVC group label is split over two Vector entries, so callers print it as two
			// receipt lines.
			tipoDich.addElement("Comunicazione di ente o societa' aderente ");
			tipoDich.addElement("ad un gruppo IVA: " + societaAderGruppo);
		}
		
		//MOD.770S
		else if (this.recordR_Q.substring(27,30).startsWith("77S")){
		//correttiva
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione correttiva/integrativa parziale : " + correttInteg);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
		}
		
		//MOD.770
		else if (this.recordR_Q.substring(27,30).startsWith("770")){
			//correttiva
				tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
				tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
				tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			}
			
		return tipoDich;
	}
	
	/*RICONOSCE IL TIPO DI UTENTE */
	 private String getTipoUtente() {
		 String tipoUt = "";
		 // Returns characters 61-63 of the P record untrimmed, so a blank code comes back as three
		 // spaces.
		 tipoUt = this.recordP.substring(60,63);
		 return tipoUt;	
	 }
	
	/*RICONOSCE IL SOGGETTO INCARICATO DELLA TRASMISSIONE */
	private String getTipoSoggIncaricato() {
		String tipoSoggIncaricato = "";
		// Character 101 of the R/Q record, trimmed, so a blank position yields an empty string.
		tipoSoggIncaricato = this.recordR_Q.substring(100,101).trim();
		return tipoSoggIncaricato; 
	}
	

	/* restituisce le informazioni sul tipo di dichiarazione presentata
                                CUR 	*/
	
	private Vector getTipoDichCUR() {
		
		//correttiva 
		String correttiva = "NO";
		//eventieccezionali;
		String eventieccezionali = "NO";
		
		// Position 421 equal to "1" marks a correttiva; unlike getTipoDich, CUR records keep this
		// flag at this offset.
		if (this.recordR_Q.substring(420,421).equals("1")) { // pos. 421
			correttiva = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(463,464).trim().equals("")||
		    this.recordR_Q.substring(463,464).trim().equals("0")||
		    this.recordR_Q.substring(463,464).trim().equals("0")){// pos. 464 CUR
		eventieccezionali = "NO";
		} else {
			eventieccezionali= "SI";
		}
		
		
		// Always two lines, events first, whatever the type at positions 28-30.
		Vector tipoDich = new Vector();
		tipoDich.addElement("Eventi eccezionali                  : " + eventieccezionali);
		tipoDich.addElement("Dichiarazione correttiva nei termini: " + correttiva);
		return tipoDich;
	}
	
   /* restituisce le informazioni sul tipo di dichiarazione presentata
                IVD */
	
	private Vector getTipoDichIVD() {

		//correttiva 
		String correttiva = "NO";
		//eventieccezionali;
		String eventieccezionali = "NO";
		if (this.recordR_Q.substring(420,421).equals("1")) { // pos. 421
			correttiva = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(421,423).trim().equals("")||
			    this.recordR_Q.substring(421,423).trim().equals("0")||
			    this.recordR_Q.substring(421,423).trim().equals("00")){// trc IVD
			eventieccezionali = "NO";
			} else {
				eventieccezionali= "SI";
			}
		
		Vector tipoDich = new Vector();
		
		// The flags are computed for any record, but lines are added only when positions 28-30
		// read exactly "IVD"; other types get an empty Vector.
		if(this.recordR_Q.substring(27,30).equals("IVD")) {
            tipoDich.addElement("Dichiarazione correttiva nei termini: " + correttiva);
            tipoDich.addElement("Eventi eccezionali                  : " + eventieccezionali);
            }
		return tipoDich;
	
	}	
	
	/* restituisce le informazioni sul tipo di dichiarazione presentata
                    Unico (CNM e modelli U)	*/
	
	private Vector getTipoDichUni() {
			
		String correttiva = "NO";
		String integrativa = "NO";
		String integrativaIraw = "NO";
		String integrativaAFavore = "NO";
		String eventieccezionali = "NO";
		String red = "NO";
		String iva = "NO";
		String rw = "NO";
		String vo = "NO";
		String ac = "NO";
		String parametri ="NO";
		String indicatori ="NO";
		String studi ="";
		String trust="";
		String consolidato ="NO";
	    String trasparenza ="NO";
	    String addizIres = "NO";
		String consNazionale = "NO";
	    String consMondiale = "NO";
	    
		//correttiva
		if (this.recordR_Q.substring(75,76).equals("1")) { // pos. 76
			correttiva = "SI";
		}
		//integrativa
		if (this.recordR_Q.substring(76,77).equals("1")) { // pos. 77
			integrativa = "SI";
		}
		// integrativa iraw
		if (this.recordR_Q.substring(2173,2174).equals("1")) { // pos. 2174 iraw
			integrativaIraw = "SI";
		}
		//integrativa a favore
		if (this.recordR_Q.substring(1830,1831).equals("1")) { // pos. 1831 iraw
			integrativaAFavore = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(389, 391).trim().equals("") || 
			this.recordR_Q.substring(389, 391).trim().equals("0") ||
			this.recordR_Q.substring(389, 391).trim().equals("00")) { // trc iraw
				eventieccezionali = "NO";
				} else {
					eventieccezionali = this.recordR_Q.substring(389, 391).trim();
				}
	
	  // quadri trasmessi
	 if (this.recordR_Q.substring(380,381).trim().equals("0") ||
		 this.recordR_Q.substring(380,381).trim().equals("")) { // pos.381 unico 
			   						      					 red = "NO";}
							else
								red = " " + this.recordR_Q.substring(380,381);
	 if (this.recordR_Q.substring(382,383).trim().equals("0") ||
		 this.recordR_Q.substring(382,383).trim().equals("")) { // pos.383 unico 
			   						      					 iva = "NO";}
							else
								iva = " " + this.recordR_Q.substring(382,383);
	 if (this.recordR_Q.substring(384,385).trim().equals("0") ||
		 this.recordR_Q.substring(384,385).trim().equals("")) { // pos.385 unico 
			   						      					 rw = "NO";}
							else
								rw = " " + this.recordR_Q.substring(384,385);
	 if (this.recordR_Q.substring(385,386).trim().equals("0") ||
		 this.recordR_Q.substring(385,386).trim().equals("")) { // pos.386 unico 
			   						      					vo = "NO";}
							else
								vo = " " + this.recordR_Q.substring(385,386);
	
	 if (this.recordR_Q.substring(386,387).trim().equals("0") ||
		 this.recordR_Q.substring(386,387).trim().equals("")) { // pos.387 unico 
	   						      					ac = "NO";}
		else
			ac = " " + this.recordR_Q.substring(386,387);

	 if (this.recordR_Q.substring(388,389).trim().equals("0") ||
		 this.recordR_Q.substring(388,389).trim().equals("")) { // pos.389 unico 
	   						      					parametri = "NO";}
		else
			parametri = " " + this.recordR_Q.substring(388,389);
	 
	 if (this.recordR_Q.substring(383,384).trim().equals("0") ||
		 this.recordR_Q.substring(383,384).trim().equals("")) { // pos.384 unico 
	   						      					indicatori = "NO";}
		else
			indicatori = " " + this.recordR_Q.substring(383,384);
	 if (this.recordR_Q.substring(387,388).trim().equals("0") ||
		 this.recordR_Q.substring(387,388).trim().equals("")) { // pos.388 unico 
	   						      					studi = "NO";}
		else
			studi = " " + this.recordR_Q.substring(387,388);

	 if (this.recordR_Q.substring(391,392).trim().equals("1")) { // pos.392 unico 
	   						      					consolidato = "SI";}
		
	 if (this.recordR_Q.substring(392,393).trim().equals("1")) { // pos.393 unico 
	   						      					trasparenza = "SI";}
	 
	 if (this.recordR_Q.substring(393,394).trim().equals("1")) { // pos.394 unico 
			consNazionale = "SI";}
	 
	 if (this.recordR_Q.substring(394,395).trim().equals("1")) { // pos.395 unico 
			consMondiale = "SI";}
		
	 // Trust falls back to "---" rather than "NO" when blank or "0".
	 if (this.recordR_Q.substring(602,603).trim().equals("") || 
			 this.recordR_Q.substring(602,603).trim().equals("0")) { // pos.603 unico 
		  										trust = "---";}
		else
			trust = this.recordR_Q.substring(602,603);
	 
	 // The IRES surcharge counts as present for codes "1" and "2"; any other character leaves
	 // "NO".
	 if (this.recordR_Q.substring(381,382).trim().equals("1") ||
		 this.recordR_Q.substring(381,382).trim().equals("2")){ // pos.382 unico 
	   						      					addizIres = "SI";}
	 
		
		Vector tipoDich = new Vector();
		
		//consolidato nazionale e mondiale
		if (this.recordR_Q.substring(27,30).equals("CNM")) {
			tipoDich.addElement("Consolidato nazionale                : " + consNazionale);
			tipoDich.addElement("Consolidato mondiale                 : " + consMondiale);
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
		}
		else if (this.recordR_Q.substring(27,30).startsWith("U")) {
			// quadri trasmessi
			tipoDich.addElement("Redditi  : " + red + "   IVA: " + iva);
			String tipoDich2 = "";
			// U60 has no RW module, so its second line starts at Quadro VO; every other U type
			// shows RW first.
			if(!this.recordR_Q.substring(27,30).trim().equals("U60"))
				tipoDich2 = "Modulo RW: " + rw + "   " + "Quadro VO: " + vo + "   ";
			else
				tipoDich2 = "Quadro VO: " + vo + "   ";
			tipoDich.addElement(tipoDich2 + "Quadro AC: " + ac);
			
			// U61 shows Trust right after sector studies and drops Indicatori; every other U type
			// shows Indicatori instead.
			if(this.recordR_Q.substring(27,30).trim().equals("U61"))
			{
				tipoDich.addElement("Studi di settore: " + studi + "   Parametri: " + parametri);

				tipoDich.addElement("Trust: " + trust);
			}
			else
				tipoDich.addElement("Studi di settore: " + studi + "   Parametri: " + parametri + "   Indicatori: " + indicatori);

			
			
			// Only U60 adds the IRES surcharge, consolidation/transparency and Trust lines, so
			// Trust appears once for U60 and once for U61.
			if(this.recordR_Q.substring(27,30).trim().equals("U60")){
				tipoDich.addElement("Addizionale IRES: " + addizIres);	
				tipoDich.addElement("Consolidato     : " + consolidato + "   Trasparenza: " + trasparenza);	
				tipoDich.addElement("Trust: " + trust);
			}
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			
		}
		
		
		return tipoDich;
	}
	
	/* restituisce le informazioni sulla dichiarazione di condono
                                                Dichiarazione riservata
                                                Integrazione redditi da partecipazione
                                                Dichiarazione modificativa (DEP)*/
	
	private Vector getTipoDichCondono() {
		String riservata = "NO";
		String integrRedditi = "NO";
		String modifca = "NO";
		String defAutomatica = "---";
		
		
		// Positions 545 and 546 apply to every condono record, so the first two lines are always
		// present.
		if (this.recordR_Q.substring(544,545).trim().equals("1")) { // pos. 545
			riservata = "SI";}
		if (this.recordR_Q.substring(545,546).trim().equals("1")) { // pos. 546
			integrRedditi = "SI";}
		
		Vector tipoDich = new Vector();

			tipoDich.addElement("Dichiarazione riservata: " + riservata);
			tipoDich.addElement("Integrazione redditi da partecipazione: " + integrRedditi);
		
		// DEP records add three more lines; the amount label is split across two entries.
		if (this.recordR_Q.substring(27,30).startsWith("DEP")){
			//dichiarazione modificativa
			if (this.recordR_Q.substring(546,547).trim().equals("1")) { // pos. 547 dep
				modifca = "SI";}
			//definizione automatica
			if (this.recordR_Q.substring(528,544).trim().equals("") ||
					this.recordR_Q.substring(528,544).trim().equals("0") ||
					this.recordR_Q.substring(528,544).trim().equals("0000000000000000")) { // pos. 529-544 dep
						defAutomatica = "---";}
						else
							defAutomatica = allineaImporto(this.recordR_Q.substring(528,544).trim(),16);

			tipoDich.addElement("Dichiarazione modificativa: " + modifca);
			tipoDich.addElement("Importo risultante da precedente integrazione");
			tipoDich.addElement("e definizione: " + defAutomatica);
		}
		
		return tipoDich;
	}
	
	private Vector getTrasparenza() {
		String art115 = "NO";
		String art116 = "NO";
		
		// Positions 407 and 408 carry the article 115 and 116 transparency options; only "1" turns
		// each into "SI".
		if (this.recordR_Q.substring(406,407).trim().equals("1")) {						// pos.407  trasp
   						art115 = "SI";
		}
		if (this.recordR_Q.substring(407,408).trim().equals("1")) {						// pos.408  trasp
   						art116 = "SI";
		}
		 Vector tipoTrasp = new Vector();
		
		 tipoTrasp.addElement("Art. 115 del TUIR: " + art115);
		 tipoTrasp.addElement("Art. 116 del TUIR: " + art116);			
			
		return tipoTrasp;
	}
	
	
	
	
private String getVersioneControllo() {
		
		String versioneControllo = "";
		// Version, release and update are two digits each at positions 469-474; Integer.valueOf
		// drops leading zeros, so "01","10","03" gives "1.10.3", and non-digit text throws
		// NumberFormatException.
		String sv = recordP.substring(468,470);
		String sr = recordP.substring(470,472);
		String su = recordP.substring(472,474);
		
		int versione = Integer.valueOf(sv).intValue();
		int rilascio = Integer.valueOf(sr).intValue();
		int aggiornamento = Integer.valueOf(su).intValue();
		
		// The version is followed by " del " and positions 475-476, 477-478 and 479-482 joined
		// with "/".
		versioneControllo = new StringBuffer()
								.append(versione).append(".")
								.append(rilascio).append(".")
								.append(aggiornamento).append(" del ")
								.append(recordP.substring(474,476)).append("/")
								.append(recordP.substring(476,478)).append("/")
								.append(recordP.substring(478,482)).toString();
		return versioneControllo;
	} 

	/* controlla se e' stato compilato dal software di controllo o dal software di compilazione */
	
	private String getVersioneControlloDic() {	
		String testo = "";
		// Position 483 equal to "1" selects the checking-software label; any other value, blank
		// included, selects the compilation-software label.
		if (recordP.substring(482,483).equals("1"))
			testo = "Versione e data del software di controllo";
		else
			testo = "Versione e data del software di compilazione";
		return testo;
	}
	
	
	private Vector getVisto() {
		
		// Both codes start as "---" and keep it when the slice is blank, "0" or all zeros.
		String codCafResp = "---";   /*=== 	pos. 293-308 =============*/
		String codCaf = "---";		 /*=== 	pos. 309-319 =============*/
		String codProf = "---";
		String codRespCaf = "---";
		String esoneroVis = "---";				 /* ===    pos.  2326 unico   ===========*/
		
		// cod caf resp    pos. 293-308

		if (!this.recordR_Q.substring(292,308).trim().equals("") &&	
			!this.recordR_Q.substring(292,308).trim().equals("0000000000000000") &&
			!this.recordR_Q.substring(292,308).trim().equals("0"))
				   			  codCafResp = this.recordR_Q.substring(292,308).trim();
		
		
		// cod caf pos. 309-319
		
		if (!this.recordR_Q.substring(308,319).trim().equals("") &&	
		    !this.recordR_Q.substring(308,319).trim().equals("00000000000") &&
		    !this.recordR_Q.substring(308,319).trim().equals("0"))
			   			  codCaf = this.recordR_Q.substring(308,319).trim();
		
		
		Vector tipoVisto = new Vector();
		
		// con il C.A.F. il codice e' del responsabile, altrimenti del professionista
		if (!codCaf.trim().equals("---"))
			codRespCaf = codCafResp;
		else
			codProf = codCafResp;
		
		// Only U6*, U50 and UNI types carry the conformity stamp flag at position 2326; its line
		// comes first, before the three code lines.
		if (this.recordR_Q.substring(27,30).startsWith("U6") ||
			this.recordR_Q.substring(27,30).startsWith("U50") ||
			this.recordR_Q.substring(27,30).startsWith("UNI"))
				{
			// visto conformita'
			if (!this.recordR_Q.substring(2325,2326).trim().equals("") &&	
	    		!this.recordR_Q.substring(2325,2326).trim().equals("0"))
					   			  esoneroVis = this.recordR_Q.substring(2325,2326);
			tipoVisto.addElement("Visto di conformit\u00e0 relativo a Redditi/IVA: " + esoneroVis);	
		
		}
		
		// These three lines are always added, so the Vector has three or four entries.
		tipoVisto.addElement("Codice fiscale responsabile C.A.F.: " + codRespCaf);
		tipoVisto.addElement("Codice fiscale C.A.F.: " + codCaf);
		tipoVisto.addElement("Codice fiscale professionista     : " + codProf);
		
		return tipoVisto;
	}
	
	private String leggiDescrizioniRes(String arch, String ente) {
		String stru = "";
		return stru;
	}
	
	private String leggiDiagn(String arch, String ente) {
		/* arch di lettura diagnostici */
		String descDiagn= "";
		// Decodes the diagnostic code ente using the decoder obtained for arch; on any failure the
		// method returns the empty string, so callers cannot tell a failure from an empty
		// description.
		try {
			DD = DiaDecoder.getInstance(arch);
			descDiagn = DD.decodificaDiagnostico(ente).trim();
		
		} catch (IOException sql){
			sql.printStackTrace();
		} catch (Exception e){
			System.out.println("Exception lettura decoder: " + e.getMessage());
			e.printStackTrace();
		}
		return descDiagn;
	}
	
	
	/**
	 * leggiQuadri:
	 * 		- legge il file quadriNN.txt (NN = caratteri 4-5 di arch)
	 * 		- carica il vettore con i quadri delle righe che iniziano con arch
	 */
	
	private void leggiQuadri(String arch) {
		tabellaQuadri = new Vector();

		String campo = "";
		String modOld = "";
				
		String file = "";
		// Characters 4-5 of arch pick the file, e.g. arch "ABC12D" reads quadri12.txt; "E" places
		// it under the prog folder, any other value under the root plus a separator.
		if(this.tipoChiamata.equals("E")){
			file = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + arch.substring(3,5) + ".txt";
		}else{
			file = CurrentDirectory.getRoot() + FS + "quadri" + arch.substring(3,5) + ".txt";
		}

		
		File f = new File(file);
		// When the file is missing, tabellaQuadri stays an empty Vector.
		if(f.exists()){
		
			try {
		         BufferedReader quad = new BufferedReader(new FileReader(file));
		         
				campo = quad.readLine();
				
				// An empty file closes the reader and leaves the table empty.
				if(campo == null) {
					quad.close();
					return;
				}
				
				modOld = "xxxxxx";
				String modOld2 = "xxxxxx";
				int i = 0;
				String sv1 = "";
				
		        while (campo != null) {
		        	
		        	// Every row must be at least six characters; a shorter row throws, and the
		        	// catch below ends reading with only the rows collected so far.
		        	String modCompare = campo.substring(0,6);
		        	
					// A row is kept when its first six characters equal arch, modOld or modOld2;
					// the rest of the row, trimmed, is stored in file order.
					if(modCompare.equals(arch) || modCompare.equals(modOld) ||	modCompare.equals(modOld2)) {
		        		i = i + 1;
						
						sv1 = campo.substring(6).trim();					
						tabellaQuadri.addElement(sv1);
			
		        	}
			       
			        campo = quad.readLine();
		        }
		        quad.close();
		    } catch (Throwable e) {
				// errori di lettura ignorati
			}
		}
		} 
		
		
	private String quadriUni(String arch, String soggInc) {
		String descrQuadri = "";
		String auxQuadri ="";
		Vector varie = new Vector();
		varie.removeAllElements();
			
		// Text longer than 64 characters is split by contaCaratteri into several entries; shorter
		// text stays one entry.
		if(!auxQuadri.equals("")) {
			if(auxQuadri.trim().length() > 64) {
				varie = contaCaratteri(auxQuadri.trim(), 64);
			}else {
				varie.addElement(auxQuadri);
			}
		}else {
				varie.addElement("non esistono quadri compilati");
		}
					
		// The first entry gets the "Quadri compilati  : " label and later entries are indented by
		// 20 spaces to line up under it; each ends with a newline.
		for(int i = 0; i < varie.size(); i ++) {
			if(i == 0) {
				descrQuadri += "Quadri compilati  : " + varie.elementAt(i).toString() + "\n";
			}else {
				descrQuadri += "                    " + varie.elementAt(i).toString() + "\n";
			}
		}
		return descrQuadri;
	}

	
	/* Abilita l'asterisco */
	private void setAster(boolean b) {
		asterisco = b;
	}
	
	/* imposta il tipo di Unico */
	
	public void setDatiContUnico(String AuxCodice) {
		// Stored as given; no reader in this class consults tipoUnico.
		tipoUnico = AuxCodice;
	}
	
	/*
	 *     Dati del record P
	 */
	
	public void setRecordP(String recP) {
		// Replaces the P record used by getTipoUtente and both version methods; it must meet the
		// lengths noted on recordP.
		recordP = recP;
	}
	/**
	 *     recordR_Q       struttura record Invio
	 */
	
	public void setRecordR_Q(String recR_Q) {
		// Replaces the R/Q record that all declaration readers slice; it must be set before any of
		// them is called.
		recordR_Q = recR_Q;
	}
		
	/*
	 *     tipoChiamata	= "E": i quadri si leggono dalla cartella prog
	 */
	
	public void setTipoChiamata(String TipoChiamata) {
		// Read by leggiQuadri on every call, so it must be set before the frames are loaded.
		tipoChiamata = TipoChiamata;
	}
	
   }

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta09 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	protected boolean asterisco = false;
	private String recordP = "", recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";
	private DiaDecoder DD = null;

	/**
	 * Builds the display lines for IVA, IRA, IVC* and 77* declarations from fixed positions in the
	 * R/Q record, which must be at least 1996 characters long or substring throws. Any other type
	 * code yields an empty Vector.
	 */
	private Vector getTipoDich() {
		String Dcor = "NO";
		if (recordR_Q.substring(75, 76).equals("1")) {
			Dcor = "SI";
		}
		String Dint = "NO";
		if (recordR_Q.substring(76, 77).equals("1")) {
			Dint = "SI";
		}
		String D2corFav = "NO";
		if (recordR_Q.substring(1830, 1831).equals("1")) {
			D2corFav = "SI";
		}
		String D2corInc = "NO";
		if (recordR_Q.substring(1885, 1886).equals("1")) {
			D2corInc = "SI";
		}
		String Deve = "NO";
		// For IVC types any nonzero value at 389-391 shows just "SI"; for the others the trimmed
		// code itself is shown.
		if (!recordR_Q.substring(389, 391).trim().equals("")
				&& !recordR_Q.substring(389, 391).trim().equals("0")
				&& !recordR_Q.substring(389, 391).trim().equals("00")) {
			if (recordR_Q.substring(27, 30).startsWith("IVC", 0)) {
				Deve = "SI";
			}
			else {
				Deve = recordR_Q.substring(389, 391).trim();
			}
		}
		
		if (!recordR_Q.substring(1926, 1949).trim().equals("")
				&& !recordR_Q.substring(1926, 1949).trim().equals("0")
					&& !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000")) {
		}
		
		String Dpsc = "NO";
		String Dgav = "NO";
		String Dprv = "---";
		// The region/province code is kept untrimmed, so a single digit keeps its padding space.
		if (!recordR_Q.substring(1994, 1996).trim().equals("00")
				&& !recordR_Q.substring(1994, 1996).trim().equals("0")
				&& !recordR_Q.substring(1994, 1996).trim().equals("")) {
			Dprv = recordR_Q.substring(1994, 1996);

		}
		if (recordR_Q.substring(1970, 1971).trim().equals("1")) {
			Dpsc = "SI";
		}
		if (recordR_Q.substring(1971, 1972).trim().equals("1")) {
			Dgav = "SI";
		}
		if (recordR_Q.substring(380, 381).trim().equals("1")) {
		}
		if (recordR_Q.substring(381, 382).trim().equals("1")) {
		}
		if (recordR_Q.substring(382, 383).trim().equals("1")) {
		}
		if (recordR_Q.substring(384, 385).trim().equals("1")) {
		}
		if (recordR_Q.substring(385, 386).trim().equals("1")) {
		}
		if (recordR_Q.substring(386, 387).trim().equals("1")) {
		}
		if (recordR_Q.substring(388, 389).trim().equals("1")) {
		}
		if (recordR_Q.substring(383, 384).trim().equals("1")) {
		}
		if (recordR_Q.substring(387, 389).equals("1")) {
		}
		Vector vtTipoDich = new Vector();

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			vtTipoDich.addElement(new StringBuffer(
					"Dichiarazione correttiva nei termini : ").append(Dcor)
					.toString());
			vtTipoDich.addElement(new StringBuffer(
					"Dichiarazione integrativa a favore: ").append(D2corFav)
					.toString());
			vtTipoDich.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
		}
		else if (recordR_Q.substring(27, 30).equals("IRA")) {
			vtTipoDich.addElement(
					new StringBuffer("Codice regione o provincia autonoma  : ")
							.append(Dprv).toString());
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa a favore: ")
							.append(D2corFav).toString());
			vtTipoDich
					.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
			vtTipoDich
					.addElement(new StringBuffer("Eventi eccezionali        : ")
						.append(Deve).toString());

		}
		else if (recordR_Q.substring(27, 30).startsWith("IVC", 0)) {
			vtTipoDich
					.addElement(new StringBuffer("Contabilita' separata     : ")
							.append(Dpsc).toString());
			vtTipoDich
					.addElement(new StringBuffer("Eventi eccezionali        : ")
							.append(Deve).toString());
			vtTipoDich.addElement("Comunicazione di ente o societa' aderente ");
			vtTipoDich
					.addElement(new StringBuffer("ad un gruppo IVA: ")
							.append(Dgav).toString());
		} else if (recordR_Q.substring(27, 30).startsWith("77")) {
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			vtTipoDich.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
			vtTipoDich.addElement(
					new StringBuffer(
							"Dichiarazione correttiva/integrativa parziale : ")
							.append(D2corInc).toString());
			vtTipoDich.addElement(
					new StringBuffer("Eventi eccezionali        : ").append(
							Deve).toString());
		}
		return vtTipoDich;
	}

	/**
	 * The reserved and participation lines are always present; the three extra lines are added
	 * only for DEP* types.
	 */
	private Vector getTipoDichCondono() {
		String Dcsa = "NO";
		String Dcs2 = "NO";
		String Dcsm = "NO";
		String Dcrs = "---";
		
		if (recordR_Q.substring(544, 545).trim().equals("1")) {
			Dcsa = "SI";
		}
		if (recordR_Q.substring(545, 546).trim().equals("1")) {
			Dcs2 = "SI";
		}
		Vector vtTipoDich = new Vector();

		vtTipoDich.addElement(new StringBuffer("Dichiarazione riservata: ")
				.append(Dcsa).toString());
		vtTipoDich.addElement(new StringBuffer("Integrazione redditi da partecipazione: ").append(Dcs2)
				.toString());

		if (recordR_Q.substring(27, 30).startsWith("DEP", 0)) {
			if (recordR_Q.substring(546, 547).trim().equals("1")) {
				Dcsm = "SI";
			}
			if (!recordR_Q.substring(528, 544).trim().equals("")
					&& !recordR_Q.substring(528, 544).trim().equals("0")
					&& !recordR_Q.substring(528, 544).trim().equals("0000000000000000")
				) {
				// The amount at 528-544 is shown through allineaImporto with width 16, unless it
				// is blank or zero.
				Dcrs = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
			}
			vtTipoDich.addElement(new StringBuffer("Dichiarazione modificativa: ").append(Dcsm).toString());
			vtTipoDich.addElement("Importo risultante da precedente integrazione");
			vtTipoDich.addElement(new StringBuffer("e definizione: ")
					.append(Dcrs).toString());

		}
		return vtTipoDich;
	}
	
	private Vector getTipoDichIVD() {
        String Dcor = "NO";
        String Deve = "NO";
        if(recordR_Q.substring(420,421).equals("1"))
            Dcor = "SI";
        // Any nonzero event code at 421-423 is shown as "SI" and not as the code itself.
        if(!recordR_Q.substring(421,423).trim().equals("") && !recordR_Q.substring(421,423).trim().equals("0") && !recordR_Q.substring(421,423).trim().equals("00"))
            Deve = "SI";
        Vector vtTipoDich = new Vector();
        if(recordR_Q.substring(27,30).equals("IVD"))
        {
            vtTipoDich.addElement((new StringBuffer("Dichiarazione correttiva nei termini: ")).append(Dcor).toString());
            vtTipoDich.addElement((new StringBuffer("Eventi eccezionali                  : ")).append(Deve).toString());
        }
        return vtTipoDich;
    }

	
	/**
	 * Builds the lines for CNM and U* declarations. Flags at 380-388 show the digit itself with a
	 * leading space, for example "1" becomes " 1", and stay "NO" when blank or "0"; flags at
	 * 391-394 are plain SI/NO.
	 */
	private Vector getTipoDichUni() {
		String Dcor = "NO";
		String Deve = "NO"; 
			if (recordR_Q.substring(75, 76).equals("1")) {
			Dcor = "SI";
		}
		String Dint = "NO";
		if (recordR_Q.substring(76, 77).equals("1")) {
			Dint = "SI";
		}
		String D2corFav = "NO";
		if (recordR_Q.substring(1830, 1831).equals("1")) {
			D2corFav = "SI";
		}
			if (!recordR_Q.substring(389, 391).trim().equals("")
					&& !recordR_Q.substring(389, 391).trim().equals("0")
					&& !recordR_Q.substring(389, 391).trim().equals("00")) {
				Deve = recordR_Q.substring(389, 391).trim();
			}

		String Dres = "NO";
		String Diva = "NO";
		String Drw = "NO";
		String Dinvest = "NO";
		String Dfvet = "NO";
		String Dpec = "NO";
		
		String Dcnl2 = "NO";
		String Dcnl3 = "NO";
		String Dcnl4 = "NO";
		String Dcnl5 = "NO";
		String Dcnl6 = "NO";
		String Dcnl7 = "NO";
		String Dtrust = "---";
		String Dires = "NO";
		if (!recordR_Q.substring(380, 381).trim().equals("0") && !recordR_Q.substring(380, 381).trim().equals("")) {
			Dres = new StringBuffer(" ").append(recordR_Q.substring(380, 381)).toString();
		}
		if (!recordR_Q.substring(382, 383).trim().equals("0") && !recordR_Q.substring(382, 383).trim().equals("")) {
			Diva = new StringBuffer(" ").append(recordR_Q.substring(382, 383)).toString();
		}
		if (!recordR_Q.substring(384, 385).trim().equals("0") && !recordR_Q.substring(384, 385).trim().equals("")) {
			Drw = new StringBuffer(" ").append(recordR_Q.substring(384, 385)).toString();
		}
		if (!recordR_Q.substring(385, 386).trim().equals("0") && !recordR_Q.substring(385, 386).trim().equals("")) {
			Dinvest = new StringBuffer(" ").append(recordR_Q.substring(385, 386)).toString();
		}
		if (!recordR_Q.substring(386, 387).trim().equals("0") && !recordR_Q.substring(386, 387).trim().equals("")) {
			Dfvet = new StringBuffer(" ").append(recordR_Q.substring(386, 387)).toString();
		}
		if (!recordR_Q.substring(388, 389).trim().equals("0") && !recordR_Q.substring(388, 389).trim().equals("")) {
			Dpec = new StringBuffer(" ").append(recordR_Q.substring(388, 389)).toString();
		}
		if (!recordR_Q.substring(383, 384).trim().equals("0") && !recordR_Q.substring(383, 384).trim().equals("")) {
			Dcnl2 = new StringBuffer(" ").append(recordR_Q.substring(383, 384)).toString();
		}
		if (!recordR_Q.substring(387, 388).trim().equals("0") && !recordR_Q.substring(387, 388).trim().equals("")) {
			Dcnl5 = new StringBuffer(" ").append(recordR_Q.substring(387, 388)).toString();
		}
		if (recordR_Q.substring(391, 392).trim().equals("1")) {
			Dcnl3 = "SI";
		}
		if (recordR_Q.substring(392, 393).trim().equals("1")) {
			Dcnl4 = "SI";
		}
		if (recordR_Q.substring(393, 394).trim().equals("1")) {
			Dcnl6 = "SI";
		}
		if(recordR_Q.substring(394, 395).trim().equals("1")) {
			Dcnl7 = "SI";
		}
		if (!recordR_Q.substring(602, 603).trim().equals("") && !recordR_Q.substring(602, 603).trim().equals("0")) {
			Dtrust = recordR_Q.substring(602, 603);
		}
		if (recordR_Q.substring(381, 382).trim().equals("1")) {
			Dires = "SI";
		}	
			Vector vtTipoDich = new Vector();

		if (recordR_Q.substring(27, 30).equals("CNM")) {
			vtTipoDich
					.addElement(new StringBuffer("Consolidato nazionale                : ")
							.append(Dcnl6).toString());
			vtTipoDich.addElement(
					new StringBuffer("Consolidato mondiale                 : ")
							.append(Dcnl7).toString());
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione integrativa a favore: ").append(
							D2corFav).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa : ").append(
							Dint).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("U",0)) {
			vtTipoDich.addElement(
					new StringBuffer("Redditi  : ").append(Dres).append(
							"   IVA: ").append(Diva).toString());
			String parte1 = "";
			// U60 leaves out the RW module but gets the IRES, consolidation and trust lines
			// further down; U61 gets the trust line without Indicatori.
			if (!recordR_Q.substring(27, 30).trim().equals("U60")) {
				parte1 = new StringBuffer("Modulo RW: ").append(Drw).append(
						"   ").append("Quadro VO: ").append(Dinvest).append(
						"   ").toString();
			} else {
				parte1 = new StringBuffer("Quadro VO: ").append(Dinvest)
						.append("   ").toString();
			}
			vtTipoDich.addElement(new StringBuffer(""+parte1).append("Quadro AC: ").append(Dfvet).toString());
			if (recordR_Q.substring(27, 30).trim().equals("U61")) {
				
				vtTipoDich.addElement(
						new StringBuffer("Studi di settore: ").append(Dcnl5)
								.append("   Parametri: ").append(Dpec).toString());
                vtTipoDich.addElement(
                        new StringBuffer("Trust: ").append(Dtrust).toString());
			} else {
				
				vtTipoDich.addElement(
						new StringBuffer("Studi di settore: ").append(Dcnl5)
								.append("   Parametri: ").append(Dpec).append(
										"   Indicatori: ").append(Dcnl2)
								.toString());
			}
			if (recordR_Q.substring(27, 30).trim().equals("U60")) {
				vtTipoDich.addElement(
						new StringBuffer("Addizionale IRES: ").append(Dires)
								.toString());
				vtTipoDich.addElement(
						new StringBuffer("Consolidato     : ").append(Dcnl3).
						append("   Trasparenza: ").append(Dcnl4).toString());
				vtTipoDich.addElement(
						new StringBuffer("Trust: ").append(Dtrust)
								.toString());				
			}
				vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(Dcor).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa a favore: ").append(D2corFav).toString());
			vtTipoDich.addElement(
							new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());				
			vtTipoDich.addElement(
					new StringBuffer("Eventi eccezionali        : ").append(Deve).toString());

		}
		return vtTipoDich;
	}

	private String getTipoSoggIncaricato() {
		String mediante = "";
		mediante = recordR_Q.substring(100, 101).trim();
		return mediante;
	}

	private String getTipoUtente() {
		String tipo_utente = "";
		// The user type is the three characters at 60-63 of the P record; a shorter record throws.
		tipo_utente = recordP.substring(60, 63);
		return tipo_utente;
	}

	private Vector getTrasparenza() {
		String T115 = "NO";
		String T116 = "NO";
		if (recordR_Q.substring(406, 407).trim().equals("1")) {
			T115 = "SI";
		}
		if (recordR_Q.substring(407, 408).trim().equals("1")) {
			T116 = "SI";
		}
		Vector vtTipoDich = new Vector();

		vtTipoDich.addElement(new StringBuffer("Art. 115 del TUIR: ").append(T115).toString());
		vtTipoDich.addElement(new StringBuffer("Art. 116 del TUIR: ").append(T116).toString());
		return vtTipoDich;
	}

	private String getVersioneControllo() {
		String VersioneAlg_s = "";
		// The version fields are two-digit numbers at positions 468-473 of the P record; a
		// non-numeric field throws NumberFormatException. Leading zeros are dropped, so
		// "01","02","03" with date chars "15","03","2009" give "1.2.3 del 15/03/2009".
		int versione = Integer.valueOf(recordP.substring(468, 470)).intValue();
		int release = Integer.valueOf(recordP.substring(470, 472)).intValue();
		int build = Integer.valueOf(recordP.substring(472, 474)).intValue();
		String data_release = recordP.substring(474, 476) + "/"
				+ recordP.substring(476, 478) + "/"
				+ recordP.substring(478, 482);
		VersioneAlg_s = new StringBuffer().append(versione).append(".").append(
				release).append(".").append(build).append(" del ").append(
				data_release).toString();
		return VersioneAlg_s;
	}

	private String getVersioneControlloDic() {
		String VersioneAlgTestoDic = "";
		// A "1" at position 482 of the P record marks control software; any other value reports
		// compilation software.
		if (recordP.substring(482, 483).equals("1")) {
			VersioneAlgTestoDic = "Versione e data del software di controllo";
		}else {
			VersioneAlgTestoDic = "Versione e data del software di compilazione";
		}
		return VersioneAlgTestoDic;
	}

	private Vector getVisto() {
		String Codice_fiscale = "---";
		String Caf = "---";
		String Codice_fiscale_P = "---";
		String Codice_fiscale_CAF = "---";
		
		// Blank, "0" and all-zero fields all count as empty and leave "---".
		if (!recordR_Q.substring(292, 308).trim().equals("")
				&& !recordR_Q.substring(292, 308).trim().equals("0000000000000000")
				&& !recordR_Q.substring(292, 308).trim().equals("0")
			
				) {
				Codice_fiscale = recordR_Q.substring(292, 308).trim();
		}
		if (!recordR_Q.substring(308, 319).trim().equals("")
				&& !recordR_Q.substring(308, 319).trim().equals("00000000000")
				&& !recordR_Q.substring(308, 319).trim().equals("0")){
				Caf = recordR_Q.substring(308, 319).trim();
		}
		Vector vtVisto = new Vector();
		// The fiscal code at 292-308 is shown as the CAF manager's only when a CAF code is
		// present; otherwise it is shown as the professional's. The slot not chosen stays "---".
		if (!Caf.trim().equals("---")) {
			Codice_fiscale_CAF = Codice_fiscale;
		}
		else{
			Codice_fiscale_P = Codice_fiscale;
		}
		vtVisto.addElement(new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(Codice_fiscale_CAF).toString());
		vtVisto.addElement(new StringBuffer("Codice fiscale C.A.F.: ").append(Caf).toString());
		vtVisto.addElement(new StringBuffer("Codice fiscale professionista     : ").append(Codice_fiscale_P).toString());
		return vtVisto;
	}

	private String leggiDiagn(String filePath, String Diagn) {
		String sb = "";
		try {
			// The decoder comes from DiaDecoder.getInstance for the given path and is kept in DD;
			// any failure is printed and the method returns an empty string instead of throwing.
			DD = DiaDecoder.getInstance(filePath);
			sb = DD.decodificaDiagnostico(Diagn).trim();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.out.println("Exception : " + ex.getMessage());
			ex.printStackTrace();
		}
		return sb;
	}

	private void leggiQuadri(String datoPrecedente) {
		// The table is rebuilt on every call, so entries from an earlier datoPrecedente never
		// carry over.
		tabellaQuadri = new Vector();
		String v = "";
		// quadroPrec and parametriPrec are never reassigned here, so only lines whose key equals
		// datoPrecedente or the literal "xxxxxx" are collected.
		String quadroPrec = "xxxxxx", parametriPrec = "xxxxxx";
		String reportPath = "";
		// Call type "E" looks under the root's prog folder; any other value looks directly under
		// the root. The file name takes characters 3 and 4 of datoPrecedente, so "ABC09X" gives
		// quadri09.txt; datoPrecedente must be at least five characters long.
		if (tipoChiamata.equals("E")) {
			reportPath = new StringBuffer().append(
					CurrentDirectory.getRoot()).append("prog").append(FS)
					.append("quadri").append(datoPrecedente.substring(3, 5))
					.append(".txt").toString();
		} else {
			reportPath = new StringBuffer().append(CurrentDirectory.getRoot())
					.append(FS).append("quadri").append(
							datoPrecedente.substring(3, 5)).append(".txt")
					.toString();
		}
		File reportFile = new File(reportPath);
		// A missing file or an empty first line leaves tabellaQuadri empty but not null.
		if (!reportFile.exists()) {
			return;
		}
		try {
			FileReader frep = new FileReader(reportPath);
			BufferedReader in = new BufferedReader(frep);
			String inputLine = "";
			if ((inputLine = in.readLine()) == null) {
				return;
			}
			long conta = 0L;
			for (; inputLine != null; inputLine = in.readLine()) {
				// Each line is matched on its first six characters against datoPrecedente; the
				// rest of the line, trimmed, becomes an entry of tabellaQuadri. A line shorter
				// than six characters throws, and the catch below ends the scan silently with the
				// entries read so far.
				if (inputLine.substring(0, 6).equals(datoPrecedente)
						|| inputLine.substring(0, 6).equals(quadroPrec)
						|| inputLine.substring(0, 6).equals(parametriPrec)) {
					conta += 1L;
					v = inputLine.substring(6).trim();
					tabellaQuadri.addElement(v);
				}
			}
			in.close();
			in = null;

			return;
		} catch (Throwable e) {
		}
	}

	/**
	 * tmpMessaggio is always empty here, so the result is always the single line "Quadri compilati
	 * : non esistono quadri compilati"; the arguments are not used.
	 */
	private String quadriUni(String tipoDich, String maxi) {
		String footer = "";
		String tmpMessaggio = "";
		Vector vtVisto = new Vector();
		vtVisto.removeAllElements();
		if (!tmpMessaggio.equals("")) {
			if (tmpMessaggio.trim().length() > 64) {
				// Longer messages are split into chunks of 64 characters. Lines after the first
				// are indented by 20 spaces, the width of the label, so the chunks line up.
				vtVisto = contaCaratteri(tmpMessaggio.trim(), 64);
				for (int i = 0; i < vtVisto.size(); i++) {
					if (i == 0) {
						footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
					} else {
						footer = new StringBuffer(footer).append("                    ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
					}
				}
			} else {
				vtVisto.addElement(tmpMessaggio);
				for (int i = 0; i < vtVisto.size(); i++) {
					footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
				}
			}
		} else {
			vtVisto.addElement("non esistono quadri compilati");
			for (int i = 0; i < vtVisto.size(); i++) {
				footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
			}
		}
		return footer;
	}

	private void setAster(boolean aster) {
		asterisco = aster;
	}

	public void setDatiContUnico(String datiContanUnico) {
		tipoUnico = datiContanUnico;
	}

	public void setRecordP(String record) {
		recordP = record;
	}

	public void setRecordR_Q(String recordR) {
		recordR_Q = recordR;
	}


	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}


}

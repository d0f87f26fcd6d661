package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta13 {

	private boolean formatoPDF = false;

	protected static Vector VOpzioni = null;



	protected static Vector daPagH2 = null;
	private DatiRicevuta13 DR = new DatiRicevuta13();
	private String tipoChiamata = "E";

	protected static String versioneFile = "";

	private String modello = "";
	public String testataGenerale = "";

	private static Vector vTestataGenerale = new Vector();

	protected static Vector subHeader = new Vector();

	protected static String subHeader2 = "";

	public String getTestoUNI(String record) {
		String testo = "";
		String outText = "";
		String recordIn = record;
		StringBuffer sbOutText = new StringBuffer();
		String b = "~2";
		String e = "~1";
		String d = "~S";
		String n = "\n";
		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			e = "</strong>";
			d = new String();
			n = "<br>";
		}
		String breakLine = "--------------------------------------------------------------------------------------"+n;
		String utilizzatori = "                            ";
		String riservato0 = b+"RISERVATO A CHI PRESENTA LA "+e;
		String riservato1 = b+"DICHIARAZIONE PER ALTRI     "+e;
		String riservato2 = "                            ";
		if (recordIn.substring(27,30).equals("UNI")) {
			riservato0 = b+"EREDE, CURATORE             "+e;
			riservato1 = b+"FALLIMENTARE  O             "+e;
			riservato2 = b+"DELL'EREDITA', ETC.         "+e;
		}
		String firma0 = b+"FIRMA DELLA DICHIARAZIONE   "+e;
		String impegno0 = b+"IMPEGNO ALLA PRESENTAZIONE  "+e;
		String impegno1 = b+"TELEMATICA                  "+e;
		String tipoDic0 = b+"TIPO DI DICHIARAZIONE       "+e;
		String notificazione = b+"NOTIFICAZIONE DEGLI ATTI    "+e;
		String altriDati = "";
		if (recordIn.substring(27,30).equals("U50") || recordIn.substring(27,30).equals("U60")){
			altriDati = b+"ALTRI DATI                  "+e;
		}
		if (recordIn.substring(27,30).equals("U61")){
			altriDati = b+"DATI RELATIVI ALLE ONLUS    "+e;
		}
		
		String rec = recordIn;
		if (tipoChiamata.equals("E"))
			sbOutText.append(d+getTestata(rec));
		sbOutText.append(getSezione1(rec)+n);
		if (!rec.substring(261,262).equals("1")) {		
			String partitaIVA = DR.getDato("CONTR_PIVA");
			if (!partitaIVA.trim().equals("")) {
				sbOutText.append(utilizzatori+"Partita IVA     : "+partitaIVA+n);
			}
		}
		if(!recordIn.substring(27,30).equals("UNI")) {
			sbOutText.append(n);
			sbOutText.append(utilizzatori+"Codice fiscale  del soggetto incorporante  o risultante"+n);
			sbOutText.append(utilizzatori+"dalla fusione (fusione) oppure  quello del beneficiario"+n);
			sbOutText.append(utilizzatori+"designato (scissione): "+DR.getCF_Fusione()+n);
		}
		sbOutText.append(breakLine);
		if (recordIn.substring(27,30).equals("U50") || recordIn.substring(27,30).startsWith("U6")) {
			Vector vAltriDati = DR.getDatoVettore("ALTRI_DATI");
			for (int a = 0; a < vAltriDati.size(); a++) {
				if (a == 0)
					sbOutText.append(altriDati+(String)vAltriDati.elementAt(a)+n);
				else
					sbOutText.append(utilizzatori+(String)vAltriDati.elementAt(a)+n);
			}
			sbOutText.append(breakLine);
		}
		if (!rec.substring(261,262).equals("1")) {
			Vector vTmp = new Vector();
			Vector vRecord = DR.getDatoVettore("EREDE");
			sbOutText.append(riservato0+(String)vRecord.elementAt(0)+n);
			sbOutText.append(riservato1+(String)vRecord.elementAt(1)+n);
			sbOutText.append(riservato2+(String)vRecord.elementAt(2)+n);
			sbOutText.append(utilizzatori+(String)vRecord.elementAt(3)+n);
			if (recordIn.substring(27,30).equals("UNI")) {
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(4)+n);
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(5)+n);
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(6)+n);
			}
			sbOutText.append(breakLine);
		}

		String quadriDichiarati = DR.getDato("QUADRI_D_UNI");

		if (!rec.substring(261,262).equals("1")) {			
			Vector quadriDichiaratiV = new Vector();
			String quadriDich = "";
			quadriDichiaratiV.removeAllElements();
			quadriDich = quadriDichiarati.trim();
			if (!quadriDich.trim().equals("")) {
				// elenco spezzato in righe da 37 caratteri
				if (quadriDich.trim().length() > 37) {
					quadriDichiaratiV = contaCaratteri(quadriDich.trim(),37);
				} else {
					quadriDichiaratiV.addElement(quadriDich);
				}
			} else {
				quadriDichiaratiV.addElement("---");
			}
			for (int a = 0; a < quadriDichiaratiV.size(); a++) {
				if (a == 0)
					sbOutText.append(firma0+"Quadri dichiarati: "+quadriDichiaratiV.elementAt(a).toString()+n);
				else
					sbOutText.append(utilizzatori+"                   "+quadriDichiaratiV.elementAt(a).toString()+n);
			}
		}
		Vector vRecord = DR.getDatoVettore("FIRMA");
		for (int a = 0; a < vRecord.size(); a++) {
			if (rec.substring(261,262).equals("1"))
				sbOutText.append(firma0+(String)vRecord.elementAt(a)+n);
			else
				sbOutText.append(utilizzatori+(String)vRecord.elementAt(a)+n);
		}

		String ii = "--";
		if (!recordIn.substring(2005,2007).trim().equals("") &&
				!recordIn.substring(2005,2007).trim().equals("0") &&
				!recordIn.substring(2005,2007).trim().equals("00"))
			ii = recordIn.substring(2005,2007).trim();

		sbOutText.append(utilizzatori+"Situazioni particolari: "+ii+n);

		if (recordIn.substring(27,30).startsWith("U6")) {
			Vector vTmpII = new Vector();
			Vector vDI = DR.getDatoVettore("FIRMA_INCARICATI");
			sbOutText.append(utilizzatori+n);
			for (int a = 0; a < vDI.size(); a++) {
				sbOutText.append(utilizzatori+vDI.elementAt(a).toString()+n);
			}
		}
		sbOutText.append(breakLine);

		Vector vP = DR.getDatoVettore("PRESENTAZIONE_UNI");
		sbOutText.append(d+impegno0+(String)vP.elementAt(0)+n);
		sbOutText.append(impegno1+(String)vP.elementAt(1)+n);
		for (int a = 2; a < vP.size(); a++) {
			sbOutText.append(utilizzatori+(String)vP.elementAt(a)+n);
		}
		sbOutText.append(breakLine);

		if (!rec.substring(261,262).equals("1")) {
			sbOutText.append(d+getVisto(recordIn));
			sbOutText.append(breakLine);
			sbOutText.append(d+getCertifTributaria(recordIn));
			sbOutText.append(breakLine);
			Vector vTD = DR.getDatoVettore("TIPO_DICH_UNI");
			sbOutText.append(d+tipoDic0+(String)vTD.elementAt(0)+n);
			for (int a = 1; a < vTD.size(); a++) {
				sbOutText.append(utilizzatori+(String)vTD.elementAt(a)+n);
			}
			sbOutText.append(breakLine);
		}
		if (tipoChiamata.equals("E") && recordIn.substring(17,18).equals("R")) {
			sbOutText.append(d+getRigaFinale(rec));
		}
		sbOutText.append(n);

		sbOutText.append(d);

		outText = sbOutText.toString();
		return outText;
	}




	public String getVersioneRicevutaFile() {
		return versioneFile;
	}

	private String getVisto(String recordIn) {

		StringBuffer sbTmp = new StringBuffer();
		String b = "~2";
		String e = "~1";
		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			e = "</strong>";
		}
		String nomeRiga = b+"VISTO DI CONFORMITA'"+e+"        ";
		String riga = "                            ";
		Vector vVisto = DR.getDatoVettore("VISTO");
		sbTmp.append(nomeRiga+(String)vVisto.elementAt(0)+"\n");
		sbTmp.append(riga+(String)vVisto.elementAt(1)+"\n");
		sbTmp.append(riga+(String)vVisto.elementAt(2)+"\n");
		return sbTmp.toString();
	}





	public Vector getVOpzioni() {
		return VOpzioni;
	}

	public void setPDF(boolean f) {
		this.formatoPDF = f;
	}
	
	private void setSubHeader(String testata0) {
		String outText = "";
		String testata = testata0;
		String rec = testata0;
		outText = getTestata(rec);

		testata = outText+"\n"
		+"                                     (segue)\n"
		+getSezione1(rec)+"\n"
		+" --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata;
	}

	private void setSubHeaderFrontespizio(String testata0) {
		String outText = "";
		String testata = testata0;
		String rec = testata0;
		outText = getTestata(rec);
		testata = outText
		+"                            (segue frontespizio)\n"
		+getSezione1(rec)+"\n"
		+" --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
	}

	public void setTestataGenerale(String recordC) {
		if (tipoChiamata.equals("I")) {}

		testataGenerale = "";
		String tmp0 = "";
		String tmp1 = "";
		modello = "";
		// codice del modello nel record
		String mod = recordC.substring(27, 30);

		if (mod.startsWith("CCN")) {
			tmp0 = "Comunicazione del regime di tassazione";
			tmp1 = "             del consolidato nazionale";
		} else if (mod.startsWith("CTR")) {
			tmp0 = "Comunicazione del regime di tassazione per";
			tmp1 = "    trasparenza delle Societa' di capitali";
		} else if (mod.startsWith("CNM")) {
			tmp0 = "     Consolidato nazionale e mondiale 2013";
		} else if (mod.startsWith("IVD")) {
			tmp0 = "Comunicazione dei dati contenuti nelle";
			tmp1 = "     dichiarazioni di intento ricevute";
		} else if (mod.startsWith("INP")) {
			tmp0 = "            Comunicazione dati INPDAP 2013";
		} else if (mod.startsWith("77S")) {
			tmp0 = "                      770 2013";
			tmp1 = "                  SEMPLIFICATO";
		} else if (mod.startsWith("770")) {
			tmp0 = "                       770 2013";
			tmp1 = "                      ORDINARIO";
		} else if (mod.startsWith("IVA") && (recordC.substring(17, 18).equals("R") || recordC.substring(17, 18).equals("Q"))) {
			if (!recordC.substring(261, 262).equals("1")) {
				tmp0 = "                       IVA 2013";
			} else {
				tmp0 = "                  IVA BASE 2013";
			}
		} else if (mod.startsWith("IVA") &&  (recordC.substring(17, 18).equals("P") || recordC.substring(17, 18).equals("Z"))) {
			if (!recordC.substring(224, 225).equals("1")) {
				tmp0 = "                       IVA 2013";
			} else {
				tmp0 = "                  IVA BASE 2013";
			}
		} else if (mod.startsWith("IVC")) {
			tmp0 = " Comunicazione annuale dati IVA";
		} else if (mod.startsWith("730")) {
			tmp0 = "                       730 2013";
		} else if (mod.startsWith("SC")) {
			tmp0 = "      Scelta dell\'8 per mille e";
			tmp1 = "           del 5 per mille 2013";
		} else if (mod.startsWith("U50")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "            SOCIETA\' DI PERSONE";
		} else if (mod.startsWith("U60")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "           SOCIETA\' DI CAPITALI";
		} else if (mod.startsWith("UNI") && (recordC.substring(17, 18).equals("R") || recordC.substring(17, 18).equals("Q"))) {
			if (!recordC.substring(261, 262).equals("1")) {
				tmp0 = "                     UNICO 2013";
			} else {
				tmp0 = "                UNICO MINI 2013";
			}
			tmp1 = "                PERSONE FISICHE";
		} else if (mod.startsWith("UNI") && (recordC.substring(17, 18).equals("P") || recordC.substring(17, 18).equals("Z"))) {
			if (!recordC.substring(224, 225).equals("1")) {
				tmp0 = "                     UNICO 2013";
			} else {
				tmp0 = "                UNICO MINI 2013";
			}
			tmp1 = "                PERSONE FISICHE";

		} else if (mod.startsWith("IRA")) {
			tmp0 = "                      IRAP 2013";
		} else if (mod.startsWith("UNR")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "  PERSONE FISICHE NON RESIDENTI";
		} else if (mod.startsWith("U61")) {
			tmp0 = "                     UNICO 2013";
			tmp1 = "           ENTI NON COMMERCIALI";
		} else if (mod.startsWith("CAP")) {
			tmp0 = "       Comunicazione di adesione al";
			tmp1 = "     concordato preventivo biennale";
		} else if (mod.startsWith("AS1")) {
			tmp0 = "         Dichiarazione sostitutiva ";
			tmp1 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";

		}

		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            "
				+ tmp0 + "\n"
				+ "                                                 " + tmp1;
		if (mod.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               "
					+ tmp0 + "\n"
					+ "             " + tmp1;
		}
		if (mod.startsWith("CAP") || recordC.substring(27, 30).startsWith("CCN") || recordC.substring(27, 30).startsWith("INP") ) {
			modello = tmp0.trim() + " " + tmp1.trim();
		} else if (recordC.substring(27, 30).equals("AS1")) {
			modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"
					+ "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"
					+ "COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		} else if (recordC.substring(27, 30).startsWith("CTR")) {
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"
					+ "DELLE SOCIETA' DI CAPITALI~1";
		} else if (recordC.substring(27, 30).startsWith("IVD")) {
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		} else {
			modello = tmp0.trim() + " " + tmp1.trim();
		}

		vTestataGenerale.removeAllElements();
		if (mod.startsWith("AS1")) {
			vTestataGenerale
					.addElement(new String(
							"AGENZIA DELLE ENTRATE                               "
									+ tmp0));
			vTestataGenerale.addElement(new String(
					"                                       " + tmp1));
		} else {
			vTestataGenerale
					.addElement(new String(
							"AGENZIA DELLE ENTRATE                            "
									+ tmp0));
			vTestataGenerale.addElement(new String(
					"                                                 "
							+ tmp1));
		}
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}



	public void setVOpzioni(Vector v) {
		VOpzioni = v;
	}

}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta11 {

	private DatiRicevuta11 DR = new DatiRicevuta11();
	/**
	 * "E" produces text with ~2/~1 bold markers and ~S separators; "I" produces HTML. Any other
	 * value gives the marker format without header or closing line.
	 */
	private String tipoChiamata = "E";

	/**
	* Metodo getTesto770
	* @param String elemento Stringa ricevuta (Rec_Riscontro)
	* @return String frontespizio Testo della ricevuta per 770
	*/
	public String getTesto770(String elemento) {
		String Frontespizio_   = "";
		StringBuffer  Testo_asLib = new StringBuffer();
		String gras2_   = "~2";
		String gras1_   = "~1";
		String sep_     = "~S";
		String salto_   = "\n";

		// chiamata "I": testo in formato HTML
		if (tipoChiamata.equals("I")){
			gras2_   = "<strong>";
			gras1_   = "</strong>";
			sep_     = "";
			salto_   = "<br>";
		}

		String rigaTratt= "--------------------------------------------------------------------------------------\n";

		String TitoloSpazi = "                            ";
		String TitoloSezione2   = gras2_+"RAPPRESENTANTE FIRMATARIO   "+gras1_;
		String TitoloSezione2a   = gras2_+"DELLA DICHIARAZIONE         "+gras1_;

		String TitoloSezione3_770  = gras2_+"FIRMA DELLA DICHIARAZIONE   "+gras1_+"La presente dichiarazione e' composta da: ";
		String TitoloSezione31_770   = gras2_+"FIRMA DELLA DICHIARAZIONE   "+gras1_;

		String TitoloSezione3 = gras2_+"REDAZIONE DELLA             "+gras1_+"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String TitoloSezione31   = gras2_+"DICHIARAZIONE               "+gras1_ ;
		String TitoloSezione3A = gras2_+"                            "+gras1_+"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String TitoloSezione3A1= gras2_+"                            "+gras1_+"SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO";
		String TitoloSezione3B = gras2_+"                            "+gras1_+"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String TitoloSezione3B1= gras2_+"                            "+gras1_+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String TitoloSezione3C = gras2_+"                            "+gras1_+"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String TitoloSezione3C1= gras2_+"                            "+gras1_+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";

		String TitoloSezione4   = gras2_+"IMPEGNO ALLA PRESENTAZIONE  "+gras1_;
		String TitoloSezione4a   = gras2_+"TELEMATICA                  "+gras1_;
		String TitoloSezione8   = gras2_+"TIPO DI DICHIARAZIONE       "+gras1_;
		String elemento2 = elemento;

		// TESTATA
		if (tipoChiamata.equals("E")){
			// The header is built only for "E" calls; "I" calls start directly with section I.
			Testo_asLib.append(sep_+getTestata(elemento2));
		}

		// SEZIONE I
		Testo_asLib.append(getSezione1(elemento2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE II
		Vector erede = new Vector();
		// The EREDE vector must hold at least three elements; fewer makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		erede     = DR.getDatoVettore("EREDE");
		Testo_asLib.append(TitoloSezione2+(String) erede.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione2a+(String) erede.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSpazi+(String) erede.elementAt(2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE III
		String invioAvviso = "NO";
		Vector sogg_incaricato = new Vector();

		String situaz = "--";
		// Bytes 2005-2006 of the record hold the particular-situation code; blank, "0" and "00"
		// all mean none and leave the "--" placeholder. The record must be at least 2007
		// characters long or substring throws StringIndexOutOfBoundsException.
		if (!elemento.substring(2005,2007).trim().equals("") && !elemento.substring(2005,2007).trim().equals("0") && !elemento.substring(2005,2007).trim().equals("00")){
			situaz = elemento.substring(2005,2007).trim();
		}

		//770
		if (elemento.substring(27,30).startsWith("770")) {
			String quadri1 	     = DR.getDato("QUADRI_D");
			int lung               = 37;
			Vector vettoreRighe = new Vector();
			vettoreRighe.removeAllElements();
			Testo_asLib.append(TitoloSezione3_770+salto_);

			if (!quadri1.equals("")){
				// Only the trimmed text longer than 37 characters is split by contaCaratteri;
				// shorter text is added untrimmed as a single line.
				if (quadri1.trim().length()>lung){
					vettoreRighe = contaCaratteri(quadri1.trim(), lung);
				}else{
					vettoreRighe.addElement(quadri1);
				}
			}else{
				// An empty value still produces one line, so the "Caselle barrate" label is always
				// printed.
				vettoreRighe.addElement("---");
			}
			int i;
			for (i=0; i<vettoreRighe.size(); i++){
				if (i==0){
					Testo_asLib.append(TitoloSpazi+"Caselle barrate : "+vettoreRighe.elementAt(i).toString()+salto_);
				}
				else{
					// Continuation lines end with an extra space after the line break, unlike the
					// first line.
					Testo_asLib.append(TitoloSpazi+"   "+vettoreRighe.elementAt(i).toString()+salto_+" ");
				}
			}
			if (DR.getInvioAvvisoTelematico().equals("1")){
				invioAvviso = "SI";
			}

			Testo_asLib.append(salto_+TitoloSpazi+"Invio avviso telematico all'intermediario: "+invioAvviso+salto_);
			Testo_asLib.append(TitoloSpazi+"Situazioni particolari: "+situaz+salto_);
			sogg_incaricato = DR.getCF_incaricato();
			for (int f=0; f<sogg_incaricato.size(); f++){
				Testo_asLib.append(TitoloSpazi+sogg_incaricato.elementAt(f).toString()+salto_);
			}
		}

		//77S
		if (elemento.substring(27,30).startsWith("77S")) {

			//FIRMA SEZ. I
			Vector firma1       = new Vector();
			firma1 = DR.getDatoVettore("FIRMA_77S_SEZ1");
			Testo_asLib.append(TitoloSezione3+salto_);
			// Each 77S section reads a fixed number of elements: four for section I, three for II,
			// five each for III and IV. A shorter vector throws.
			Testo_asLib.append(TitoloSezione31+(String) firma1.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(3)+salto_);

			// FIRMA SEZ. II
			Vector firma2       = new Vector();
			firma2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			Testo_asLib.append(salto_+TitoloSezione3A);
			Testo_asLib.append(salto_+TitoloSezione3A1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(2)+salto_);

			// FIRMA SEZ. III
			Vector firma3       = new Vector();
			firma3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			Testo_asLib.append(salto_+TitoloSezione3B);
			Testo_asLib.append(salto_+TitoloSezione3B1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(3)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(4)+salto_);

			// FIRMA SEZ. IV
			Vector firma4       = new Vector();
			firma4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			Testo_asLib.append(salto_+TitoloSezione3C);
			Testo_asLib.append(salto_+TitoloSezione3C1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(3)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(4)+salto_);

			Testo_asLib.append(rigaTratt);
			if (DR.getInvioAvvisoTelematico().equals("1")){
				invioAvviso = "SI";
			}
			Testo_asLib.append(TitoloSezione31_770+"Invio avviso telematico all'intermediario: "+invioAvviso+salto_);
			String situaz_particolari = "--";
			// Same rule as situaz above, recomputed for the 77S block.
			if (!elemento.substring(2005,2007).trim().equals("") && !elemento.substring(2005,2007).trim().equals("0") && !elemento.substring(2005,2007).trim().equals("00")){
				situaz_particolari = elemento.substring(2005,2007).trim();
			}

			Testo_asLib.append(salto_+TitoloSpazi+"Situazioni particolari: "+situaz_particolari+salto_+salto_);
			sogg_incaricato = DR.getCF_incaricato();
			for (int f=0; f<sogg_incaricato.size(); f++){
				Testo_asLib.append(TitoloSpazi+sogg_incaricato.elementAt(f).toString()+salto_);
			}
		}

		Testo_asLib.append(rigaTratt);

		//PRESENTAZIONE
		Vector pres    = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE_UNI");

		Testo_asLib.append(sep_+TitoloSezione4+(String) pres.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione4a+(String) pres.elementAt(1)+salto_);

		// The first two elements go beside the two title lines; from the third on they are
		// indented under TitoloSpazi, so pres needs at least two elements.
		for (int j=2; j<pres.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) pres.elementAt(j)+salto_);

		}
		Testo_asLib.append(rigaTratt);

		// VISTO DI CONFORMITA'
		Testo_asLib.append(sep_+getVisto(elemento));

		Testo_asLib.append(rigaTratt);

		// NATURA
		Vector v    = DR.getDatoVettore("TIPO_DICH");

		Testo_asLib.append(sep_+TitoloSezione8+(String) v.elementAt(0)+salto_);


		// Element 0 sits beside the title; the rest are indented. An empty vector throws at
		// elementAt(0).
		for (int t=1; t<v.size(); t++){
			Testo_asLib.append(TitoloSpazi+(String) v.elementAt(t)+salto_);
		}
		Testo_asLib.append(rigaTratt);

		// The closing line is added only for "E" calls when character 17 of the record is "R".
		if (tipoChiamata.equals("E") && elemento.substring(17,18).equals("R")){
			Testo_asLib.append(sep_+getRigaFinale(elemento2));
		}

		// The text always ends with a line break followed by the separator marker, which is empty
		// in HTML mode.
		Testo_asLib.append(salto_+sep_);

		Frontespizio_ = Testo_asLib.toString();

		return Frontespizio_;
	}

	/**
	* Metodo getTestoAiutiStato
	* @param String elemento Stringa ricevuta (Rec_Riscontro)
	* @return String frontespizio Testo della ricevuta per Aiuti di Stato
	*/
	public String getTestoAiutiStato(String elemento) {

		String Frontespizio_   = "";
		StringBuffer  Testo_asLib = new StringBuffer();
		String gras2_   = "~2";
		String gras1_   = "~1";
		String sep_     = "~S";
		String salto_   = "\n";

		// chiamata "I": testo in formato HTML
		if (tipoChiamata.equals("I")){
			gras2_   = "<strong>";
			gras1_   = "</strong>";
			sep_     = "";
			salto_   = "<br>";
		}

		String rigaTratt= "--------------------------------------------------------------------------------------\n";

		String TitoloSpazi = "                            ";
		String TitoloSezione1   = gras2_+"DICHIARAZIONE SOSTITUTIVA   "+gras1_;
		String TitoloSezione1a   = gras2_+"ai sensi dell'art.47 del    "+gras1_;
		String TitoloSezione1b   = gras2_+"D.P.R. n.445/2000           "+gras1_;
		String TitoloSezione2    = gras2_+"DATI DEL FIRMATARIO         "+gras1_;
		String TitoloSezione2a   = gras2_+"(rappresentante, ecc.)      "+gras1_;
		String TitoloSezione4   = gras2_+"IMPEGNO ALLA PRESENTAZIONE  "+gras1_;
		String TitoloSezione4a   = gras2_+"TELEMATICA                  "+gras1_;
		String TitoloSezione5  = gras2_+"SEZIONE I                   "+gras1_;
		String TitoloSezione5a   = gras2_+"Agevolazioni fiscali di cui "+gras1_;
		String TitoloSezione5b   = gras2_+"si intende beneficiare      "+gras1_;
		String elemento2 = elemento;

		// TESTATA
		if (tipoChiamata.equals("E")){
			Testo_asLib.append(sep_+getTestata(elemento2));
		}

		// SEZIONE I
		Testo_asLib.append(getSezione1(elemento2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE II
		Vector erede = new Vector();
		erede     = DR.getDatoVettore("EREDE");
		Testo_asLib.append(TitoloSezione2+(String) erede.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione2a+(String) erede.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSpazi+(String) erede.elementAt(2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE III - aiuti di stato

		// quadri
		String    caselle = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
		Testo_asLib.append(TitoloSezione1   +"Caselle barrate : "+ caselle+salto_);
		Testo_asLib.append(TitoloSezione1a+salto_);
		Testo_asLib.append(TitoloSezione1b+salto_);

		Testo_asLib.append(rigaTratt);

		// Sezione I e quadri AS
		Vector q_AS = new Vector();
		q_AS = DR.getDatoVettore("QUADRO_AS");

		// QUADRO_AS must have at least three elements, one for each title line; the rest are
		// indented.
		Testo_asLib.append(sep_+TitoloSezione5+(String) q_AS.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione5a+(String) q_AS.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSezione5b+(String) q_AS.elementAt(2)+salto_);
		for (int j=3; j<q_AS.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) q_AS.elementAt(j)+salto_);
		}

		Testo_asLib.append(rigaTratt);

		// PRESENTAZIONE
		Vector pres    = new Vector();
		// Unlike getTesto770, which reads PRESENTAZIONE_UNI, this method reads the PRESENTAZIONE
		// vector.
		pres = DR.getDatoVettore("PRESENTAZIONE");

		Testo_asLib.append(sep_+TitoloSezione4+(String) pres.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione4a+(String) pres.elementAt(1)+salto_);

		for (int j=2; j<pres.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) pres.elementAt(j)+salto_);
		}

		Testo_asLib.append(rigaTratt);

		// Same closing-line rule as getTesto770: "E" calls with "R" at character 17 only.
		if (tipoChiamata.equals("E") && elemento.substring(17,18).equals("R")){
			Testo_asLib.append(sep_+getRigaFinale(elemento2));
		}
		Testo_asLib.append(salto_+sep_);

		Frontespizio_ = Testo_asLib.toString();

		return Frontespizio_;
	}

}

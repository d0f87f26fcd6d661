package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class Ricevuta07 {

	private DatiRicevuta07 DR = new DatiRicevuta07();
	private String tipoChiamata = "E";

	/**
	 * Builds the receipt text from the record riga plus the fields of DR, block by block in a
	 * fixed order, with each block closed by a dashed separator.
	 */
	public String getTestoAiutiStato(String riga) {
		String ret = "";
		StringBuffer stb = new StringBuffer();
		String Dimen = "~2";
		String Dimen_norm = "~1";
		String S = "~S";
		String Cr = "\n";
		// Output has two formats: "E" uses ~2/~1 markers for size, ~S section markers and
		// newlines, while "I" uses HTML strong tags and <br>. tipoChiamata is fixed to "E" in this
		// class, so the "I" branch never runs here.
		if (tipoChiamata.equals("I")) {
			Dimen = "<strong>";
			Dimen_norm = "</strong>";
			S = "";
			Cr = "<br>";
		}

		// This separator always ends in "\n", even in the "I" format, whereas getTestoCNM builds
		// its separator with Cr.
		String TratteggioCompleto = "--------------------------------------------------------------------------------------\n";
		// rientro1 is 28 spaces, the same width as the padded labels, so indented values line up
		// with the values written after a label.
		String rientro1 = "                            ";
		String COM_DATI_CONTRIB_1 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE PROTOCOLLO N. ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_19 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_15 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE SOSTITUTIVA   ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_16 = new StringBuffer(Dimen).append(
				"ai sensi dell'art.47 del    ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_17 = new StringBuffer(Dimen).append(
				"D.P.R. n.445/2000           ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_2 = new StringBuffer(Dimen).append(
				"DATI DEL FIRMATARIO         ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_12 = new StringBuffer(Dimen).append(
				"(rappresentante, ecc.)      ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_18 = new StringBuffer(Dimen).append(
				"TIPO DI COMUNICAZIONE       ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_3 = new StringBuffer(Dimen).append(
				"IMPEGNO ALLA PRESENTAZIONE  ").append(Dimen_norm).toString();

		String COM_DATI_CONTRIB_4 = new StringBuffer(Dimen).append(
				"TELEMATICA                  ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_5 = new StringBuffer(Dimen).append(
				"SEZIONE I                   ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_13 = new StringBuffer(Dimen).append(
				"Agevolazioni fiscali di cui ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_14 = new StringBuffer(Dimen).append(
				"si intende beneficiare      ").append(Dimen_norm).toString();


		String s = riga;
		// The header comes only in the "E" format; the "I" output starts directly with section 1.
		if (tipoChiamata.equals("E"))
		{
			stb.append(S).append(getTestata(s));
		}

		stb.append(getSezione1(s));
		stb.append(Cr);

		stb.append(TratteggioCompleto);

		Vector vect = new Vector();
		// EREDE must hold at least three elements: two values follow labels and the third is
		// indented. A shorter vector throws ArrayIndexOutOfBoundsException.
		vect = DR.getDatoVettore("EREDE");

		stb.append(new StringBuffer(COM_DATI_CONTRIB_2).append(
				(String) vect.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_12).append(
				(String) vect.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append((String) vect.elementAt(2))
				.append(Cr));

		stb.append(TratteggioCompleto);


		String pippo = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

		stb.append(new StringBuffer(COM_DATI_CONTRIB_15).append(
				"Caselle barrate : ").append(pippo).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_16).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_17).append(Cr));

		stb.append(TratteggioCompleto);

		Vector vect1 = new Vector();

		vect1 = DR.getDatoVettore("QUADRO_AS");

		// An empty QUADRO_AS prints "Sezione non presente" instead of values. A non-empty one
		// needs at least three elements, and every element from index 3 on gets its own indented
		// line.
		if (vect1.size() != 0) {
			stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_5).append(
					(String) vect1.elementAt(0)).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_13).append(
					(String) vect1.elementAt(1)).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_14).append(
					(String) vect1.elementAt(2)).append(Cr));

			for (int i = 3; i < vect1.size(); i++) {
				stb.append(new StringBuffer(rientro1).append(
						(String) vect1.elementAt(i)).append(Cr));
			}

		} else {
			stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_5).append(
					"Sezione non presente").append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_13).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_14).append(Cr));

		}

		stb.append(TratteggioCompleto);

		Vector vect2 = new Vector();

		// PRESENTAZIONE needs at least two elements; any further elements are printed as indented
		// lines.
		vect2 = DR.getDatoVettore("PRESENTAZIONE");
		stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_3).append(
				(String) vect2.elementAt(0)).append(Cr));

		stb.append(new StringBuffer(COM_DATI_CONTRIB_4).append(
				(String) vect2.elementAt(1)).append(Cr));

		for (int i = 2; i < vect2.size(); i++) {
			stb.append(new StringBuffer(rientro1).append(
					(String) vect2.elementAt(i)).append(Cr));
		}

		stb.append(TratteggioCompleto);

		if (tipoChiamata.equals("E"))
		{
			// substring(17, 18) reads the single character at index 17 of the record and throws
			// StringIndexOutOfBoundsException when riga is shorter than 18 characters; the closing
			// line is added only when that character is "R".
			if (s.substring(17, 18).equals("R")) {
				stb.append(new StringBuffer(S).append(getRigaFinale(s)));
			}
		}
		// Output always ends with Cr followed by S. In the "I" format S is empty, so only <br> is
		// appended.
		stb.append(new StringBuffer(Cr).append(S));


		String ret1 = stb.toString();
		return ret1;

	}

	/**
	 * Builds the receipt text for the CNM layout. It has the same structure as getTestoAiutiStato,
	 * but adds a wrapped signature block, a visto block and the declaration type block.
	 */
	public String getTestoCNM(String riga) {
		String ret = "";
		StringBuffer stb = new StringBuffer();

		String Dimen = "~2";
		String Dimen_norm = "~1";
		String S = "~S";
		String Cr = "\n";
		if (tipoChiamata.equals("I")) {
			Dimen = "<strong>";
			Dimen_norm = "</strong>";
			S = "";
			Cr = "<br>";
		}
		String TratteggioCompleto = new StringBuffer(
				"--------------------------------------------------------------------------------------")
				.append(Cr).toString();

		String rientro1 = "                            ";

		String RAPPRESENTANTE = new StringBuffer(Dimen).append(
				"RAPPRESENTANTE FIRMATARIO   ").append(Dimen_norm).toString();
		String DELLA_DICHIARAZIONE = new StringBuffer(Dimen).append(
				"DELLA DICHIARAZIONE         ").append(Dimen_norm).toString();
		String FIRMA_DICHIARAZIONE = new StringBuffer(Dimen).append(
				"FIRMA DELLA DICHIARAZIONE   ").append(Dimen_norm).toString();

		String impegno_presentazione_tel = new StringBuffer(Dimen).append(
				"IMPEGNO ALLA PRESENTAZIONE  ").append(Dimen_norm).toString();

		String comunicazione_telematica = new StringBuffer(Dimen).append(
				"TELEMATICA                  ").append(Dimen_norm).toString();
		String tipo_dich = new StringBuffer(Dimen).append(
				"TIPO DI DICHIARAZIONE       ").append(Dimen_norm).toString();

		String s = riga;
		if (tipoChiamata.equals("E"))
		{
			stb.append(S).append(getTestata(s));
		}

		stb.append(new StringBuffer(getSezione1(s)).append(Cr));

		stb.append(new StringBuffer(TratteggioCompleto));


		Vector vect = new Vector();
		vect = DR.getDatoVettore("EREDE");

		stb.append(new StringBuffer(RAPPRESENTANTE).append(
				(String) vect.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(DELLA_DICHIARAZIONE).append(
				(String) vect.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append((String) vect.elementAt(2))
				.append(Cr));

		stb.append(new StringBuffer(TratteggioCompleto));

		String caselle = DR.getDato("QUADRI_D");

		Vector vectAppo = new Vector();
		vectAppo.removeAllElements();

		String tabella = "";
		tabella = caselle.trim();

		if (!tabella.trim().equals("")) {
			// Content longer than 37 characters is split into chunks by contaCaratteri so each
			// output line stays within width; the first chunk goes after the label, the rest are
			// indented below it.
			if (tabella.trim().length() > 37) {

				vectAppo = contaCaratteri(tabella.trim(), 37);


			} else {
				vectAppo.addElement(tabella);
			}
		} else {
			// An empty or blank QUADRI_D value prints "---" so the signature block always has
			// exactly one line after the label.
			vectAppo.addElement("---");
		}

		// Continuation lines use rientro1 plus 18 spaces, the length of "Caselle barrate : ", so
		// wrapped chunks line up under the first chunk's text.
		for (int i = 0; i < vectAppo.size(); i++) {
			if (i == 0) {

				stb.append(new StringBuffer(FIRMA_DICHIARAZIONE).append(
						"Caselle barrate : ").append(
						vectAppo.elementAt(i).toString()).append(Cr));
			} else {
				stb.append(new StringBuffer(rientro1).append(
						"                  ").append(
						vectAppo.elementAt(i).toString()).append(Cr));
			}

		}

		vectAppo = new Vector();

		// FIRMA_INCARICATO needs at least two elements, and both are printed indented.
		vectAppo = DR.getDatoVettore("FIRMA_INCARICATO");

		stb.append(new StringBuffer(rientro1)
				.append((String) vectAppo.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(rientro1)
				.append((String) vectAppo.elementAt(1)).append(Cr));

		stb.append(TratteggioCompleto);

		vectAppo = new Vector();

		// PRESENTAZIONE_UNI needs at least two elements; any further elements are printed as
		// indented lines.
		vectAppo = DR.getDatoVettore("PRESENTAZIONE_UNI");

		stb.append(new StringBuffer(S).append(impegno_presentazione_tel)
				.append((String) vectAppo.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(comunicazione_telematica).append(
				(String) vectAppo.elementAt(1)).append(Cr));
		for (int i = 2; i < vectAppo.size(); i++) {

			stb.append(new StringBuffer(rientro1).append(
					(String) vectAppo.elementAt(i)).append(Cr));

		}

		stb.append(TratteggioCompleto);

		stb.append(new StringBuffer(S).append(this.getVisto(riga)));

		stb.append(TratteggioCompleto);

		Vector comunica = new Vector();

		// TIPO_DICH_UNI must hold at least five elements. Exactly indexes 0 to 4 are printed, so
		// any extra elements are ignored.
		comunica = DR.getDatoVettore("TIPO_DICH_UNI");
		stb.append(new StringBuffer(S).append(tipo_dich).append(
				(String) comunica.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(2)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(3)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(4)).append(Cr));

		stb.append(TratteggioCompleto);

		if (tipoChiamata.equals("E"))
		{
			// Same rule as in getTestoAiutiStato: riga must be at least 18 characters long, and
			// only an "R" at index 17 adds the closing line.
			if (s.substring(17, 18).equals("R")) {
				stb.append(new StringBuffer(S).append(getRigaFinale(s)));
			}
		}
		stb.append(new StringBuffer(Cr).append(S));


		String ret1 = stb.toString();
		return ret1;

	}

}

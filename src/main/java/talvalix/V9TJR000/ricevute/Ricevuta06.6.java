/*
 * Builds the text of two receipts, the IVD communication and the tax communication, from a
 * fixed-position record and from labelled values read out of the shared DatiRicevuta06 instance.
 * Both public methods take the same path: they pick markup tokens according to tipoChiamata, add a
 * header when the call type is "E", and append getSezione1. They then append labelled blocks
 * separated by dashed lines and, for "E" calls on records with an 'R' at index 17, a final row.
 * The two methods differ only in which keys they read and how the representative block is
 * labelled.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of the IVD and tax communication receipts from the
 * receipt data.
 */
public class Ricevuta06 {

	/**
	 * Both methods read every block from this instance with elementAt and never check the size, so
	 * each vector it returns must hold at least the entries indexed below or the call throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private DatiRicevuta06 DR = new DatiRicevuta06();
	/**
	 * "E" keeps the tilde markup and adds the header and the final row, while "I" switches to HTML
	 * tags. Any other value keeps the tilde markup but emits neither the header nor the final row.
	 */
	private String tipoChiamata = "E";
	
	
	/**
	 * Reads the keys EREDE, TIPO_COM_IVD, PERIODO_IVD, FIRMA_IVD and PRESENTAZIONE, plus
	 * CONTR_PIVA for the optional VAT line. vRecord is used only for the header, the common
	 * section and the final-row check.
	 */
	public String getTestoComunicazioneIVD(String vRecord)	{
		String ret = "";
		StringBuffer outStr = new StringBuffer();
		
		// Variabili per attributi del testo (per 'È' o per HTML)
		String stringaColore = "~2";
		String stringaColoreDefault = "~1";
		String stringaArgomento = "~S";
		String acapo = "\n";
		
		// In HTML mode stringaArgomento becomes empty, so the section markers placed before the
		// header, the presentation block and the final row vanish.
		if (tipoChiamata.equals("I")) {
			stringaColore = "<strong>";
			stringaColoreDefault = "</strong>";
			stringaArgomento = "";
			acapo = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------\n";
		// Each label text is 28 characters wide, for example "RAPPRESENTANTE" plus 14 spaces, and
		// this padding matches that width so that continuation lines line up under the value
		// column.
		String Spaziatura = "                            ";
		String Etichetta_rappresentato = stringaColore + "RAPPRESENTANTE              " + stringaColoreDefault;
		String Etichetta_tipocomiva = stringaColore + "TIPO DI COMUNICAZIONE       " + stringaColoreDefault;
		String Etichetta_presimpegno = stringaColore + "IMPEGNO ALLA PRESENTAZIONE  " + stringaColoreDefault;
		String Etichetta_presentazione = stringaColore + "TELEMATICA                  " + stringaColoreDefault;
		String Etichetta_firmaiva = stringaColore + "FIRMA DELLA COMUNICAZIONE   " + stringaColoreDefault;
		String Etichetta_periodoiva = stringaColore + "PERIODO DI RIFERIMENTO      " + stringaColoreDefault;
		String vritorno = "";
		
		// Record del dettaglio
		String record = vRecord;
		
		// Testata: presente solo se la chiamata NON viene da Internet
		if (tipoChiamata.equals("E")) {
			vritorno = stringaArgomento + getTestata(record);
			outStr.append(vritorno);
		}
		
		// Scrivo la parte comune alla comunicazione di tassazione e alla comunicazione IVD
		outStr.append(getSezione1(record));
		// Vai a capo
		outStr.append(acapo);
		
		// Partita IVA
		String vPartitaIVA = DR.getDato("CONTR_PIVA");
		
		// Scrivi parita' Iva (se presente)
		if (!vPartitaIVA.trim().equals(""))
			outStr.append(Spaziatura+"Partita IVA     : "+ vPartitaIVA + acapo);
		
		// aggiungo la linea
		outStr.append(linea);
		
		// RAPPRESENTANTE ###########
		Vector vDatoVettore = new Vector();
		// Exactly three entries are printed: the first on the label line and the next two on
		// padded lines. Any further entries are ignored, and fewer than three throws.
		vDatoVettore = DR.getDatoVettore("EREDE");
		
		outStr.append(Etichetta_rappresentato + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Spaziatura + (String)vDatoVettore.elementAt(1) + acapo);
		outStr.append(Spaziatura + (String)vDatoVettore.elementAt(2) + acapo);
		
		outStr.append(linea);
		
		// TIPO DI COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere
		vDatoVettore = DR.getDatoVettore("TIPO_COM_IVD");
		
		// An empty vector throws here. Otherwise element 0 shares the label line and every later
		// element gets its own padded line.
		outStr.append(Etichetta_tipocomiva + (String)vDatoVettore.elementAt(0) + acapo);
		// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
		for (int i = 1 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// PERIODO DI RIFERIMENTO ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere  
		vDatoVettore = DR.getDatoVettore("PERIODO_IVD");
		
		// Only the first period entry is printed, and extra elements are dropped.
		outStr.append(Etichetta_periodoiva + (String)vDatoVettore.elementAt(0) + acapo);
		
		outStr.append(linea);
		
		// FIRMA DELLA COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere  
		vDatoVettore = DR.getDatoVettore("FIRMA_IVD");
		
		// As with the period, only element 0 of the signature vector appears.
		outStr.append(Etichetta_firmaiva + (String)vDatoVettore.elementAt(0) + acapo);
		
		outStr.append(linea);
		
		// IMPEGNO ALLA PRESENTAZIONE E DATI PRESENTATORE ###########
		vDatoVettore = new Vector();
		// Dati da mettere
		vDatoVettore = DR.getDatoVettore("PRESENTAZIONE");
		
		// Element 0 goes after the commitment label and element 1 after TELEMATICA, so the vector
		// needs at least two entries. Elements from index 2 onward follow as padded lines.
		outStr.append(stringaArgomento + Etichetta_presimpegno + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_presentazione + (String)vDatoVettore.elementAt(1) + acapo);
		for (int i = 2 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// Riga finale: solo per chiamate Entratel con record di tipo 'R'
		if (tipoChiamata.equals("E") && ( record.substring(17,18).equals("R") ) )    {
			// The call type is checked first, so the substring runs only for "E" calls. For those
			// the record must be at least 18 characters long, or substring throws
			// StringIndexOutOfBoundsException.
			vritorno = stringaArgomento + getRigaFinale(record);
			outStr.append(vritorno);
		}
		
		// The text closes with one more line break and the section marker. In "I" mode that is
		// just "<br>".
		outStr.append(acapo + stringaArgomento); 
		
		return outStr.toString();
	}
	
	
	
	
	
	
	/**
	 * Follows the same sequence as the IVD receipt, with these differences: no VAT line, the three
	 * representative entries each get their own label, TIPO_COM is read instead of TIPO_COM_IVD,
	 * and there is an optional transparency block. There is no period or signature block.
	 */
	public String getTestoComunicazioneTassazione(String vRecord)	{
		String ret = "";
		StringBuffer outStr = new StringBuffer();
		
		// Variabili per attributi del testo (per 'È' o per HTML)
		String stringaColore = "~2";
		String stringaColoreDefault = "~1";
		String stringaArgomento = "~S";
		String acapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			stringaColore = "<strong>";
			stringaColoreDefault = "</strong>";
			stringaArgomento = "";
			acapo = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------\n";
		String Spaziatura = "                            ";
		String Etichetta_num_protocollo = stringaColore + "COMUNICAZIONE PROTOCOLLO N. " + stringaColoreDefault;
		String Etichetta_scarta_protocollo = stringaColore + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + stringaColoreDefault;
		String Etichetta_quadro_COMSO = stringaColore + "DATI DELLA SOCIETA'         " + stringaColoreDefault;
		Etichetta_quadro_COMSO = stringaColore + "O ENTE CONSOLIDANTE         " + stringaColoreDefault;
		// These three labels pair one by one with the three EREDE entries printed below, so all
		// three lines start with a label instead of padding.
		String Etichetta_rappresentato = stringaColore + "DATI DEL RAPPRESENTANTE     " + stringaColoreDefault;
		String Etichetta_rappresentato_firmatario = stringaColore + "FIRMATARIO DELLA            " + stringaColoreDefault;
		String Etichetta_rappresentato_comunicazione = stringaColore + "COMUNICAZIONE               " + stringaColoreDefault;
		String Etichetta_tipocom = stringaColore + "TIPO DI COMUNICAZIONE       " + stringaColoreDefault;
		String Etichetta_presimpegno = stringaColore + "IMPEGNO ALLA PRESENTAZIONE  " + stringaColoreDefault;
		String Etichetta_presentazione = stringaColore + "TELEMATICA                  " + stringaColoreDefault;
		String Etichetta_regime_trasparenza = stringaColore + "REGIME DI TRASPARENZA       " + stringaColoreDefault;
		String vritorno = "";
		
		// Record del dettaglio
		String record = vRecord;

		// Testata: presente solo se la chiamata NON viene da Internet
		if (tipoChiamata.equals("E")) {
			vritorno = stringaArgomento + getTestata(record);
			outStr.append(vritorno);
		}
		
		// Scrivo la parte comune alla comunicazione di tassazione e alla comunicazione IVD
		outStr.append(getSezione1(record));

		// Vai a capo
		outStr.append(acapo);
		
		// aggiungo la linea
		outStr.append(linea);
		
		// RAPPRESENTANTE ###########
		Vector vDatoVettore = new Vector();
		vDatoVettore = DR.getDatoVettore("EREDE");
		
		// As in the IVD receipt, EREDE must supply at least three entries.
		outStr.append(Etichetta_rappresentato + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_rappresentato_firmatario + (String)vDatoVettore.elementAt(1) + acapo);
		outStr.append(Etichetta_rappresentato_comunicazione + (String)vDatoVettore.elementAt(2) + acapo);
		
		outStr.append(linea);
		
		// TIPO DI COMUNICAZIONE ###########
		vDatoVettore = new Vector();
		// Dati (vettore) da mettere
		vDatoVettore = DR.getDatoVettore("TIPO_COM");
		
		outStr.append(Etichetta_tipocom + (String)vDatoVettore.elementAt(0) + acapo);
		// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
		for (int i = 1 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);

		// REGIME DI TRASPARENZA ###########
		if (vRecord.substring(27,30).toUpperCase().startsWith("CTR")) {
			// The block appears only when characters 27 to 29 of the record read "CTR" in any
			// case, so "ctr" there also qualifies. This check runs for every call type, so the
			// record must be at least 30 characters long or substring throws.
			vDatoVettore = new Vector();
			vDatoVettore = DR.getDatoVettore("TRASPARENZA");
			
			outStr.append(Etichetta_regime_trasparenza + (String)vDatoVettore.elementAt(0) + acapo);
			// il ciclo riparte da 1 perche' abbiamo gia' utilizzato v1 con la label
			for (int i = 1 ; i < vDatoVettore.size() ; i++)
				outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
			
			outStr.append(linea);
		}
		
		// IMPEGNO ALLA PRESENTAZIONE E DATI PRESENTATORE ###########
		vDatoVettore = new Vector();
		// Dati da mettere
		vDatoVettore = DR.getDatoVettore("PRESENTAZIONE");
		
		// The presentation block is identical to the IVD receipt and needs at least two
		// PRESENTAZIONE entries.
		outStr.append(stringaArgomento + Etichetta_presimpegno + (String)vDatoVettore.elementAt(0) + acapo);
		outStr.append(Etichetta_presentazione + (String)vDatoVettore.elementAt(1) + acapo);
		for (int i = 2 ; i < vDatoVettore.size() ; i++)
			outStr.append(Spaziatura + (String)vDatoVettore.elementAt(i) + acapo);
		
		outStr.append(linea);
		
		// Riga finale: solo per chiamate Entratel con record di tipo 'R'
		if (tipoChiamata.equals("E") && ( record.substring(17,18).equals("R") ) )    {
			// Same final-row rule as the IVD receipt: only "E" calls whose record has 'R' at index
			// 17.
			vritorno = stringaArgomento + getRigaFinale(record);
			outStr.append(vritorno);
		}
		
		outStr.append(acapo + stringaArgomento); 
		
		return outStr.toString();
	}
	

}

package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

/**
 * Impagina il testo di una ricevuta scritto dal chiamante nel file di lavoro (ftstam).
 * Il testo e' diviso in parti dalle righe marcatore "@#", "@&", "@*" o con "\f" (frontespizio,
 * testo...); ogni parte e' divisa in pagine di al piu' RIGHE_CORPO righe, cosi' che con la
 * testata che ScriviPDF.elaboraPDF aggiunge a ogni pagina (6 righe) la pagina non superi le sue
 * 69 righe. Una sezione (da una riga con "~S" alla successiva) che entra in una pagina non
 * viene spezzata: se non entra nello spazio rimasto comincia su una pagina nuova.
 * Dalla pagina daPagH2[i] della parte i in poi, ogni pagina comincia con subHeader[i]
 * (elementi null o mancanti: nessuna intestazione).
 * Il salto pagina aggiunto e' "@#" in formato PDF (letto da ScriviPDF), "\f" altrimenti; i
 * marcatori ~2/~1 restano, i "~S" sono tolti.
 */
public class SectionSeparator {

	private static final int RIGHE_PAGINA = 69;
	private static final int RIGHE_TESTATA = 6;
	private static final int RIGHE_CORPO = RIGHE_PAGINA - RIGHE_TESTATA;

	private String nomeFile;
	private Vector daPagH2;
	private Vector subHeader;
	private boolean formatoPDF = false;

	private Vector uscita;
	private int righePagina;
	private int pagina;
	private int parte;

	/**
	 * L'ultimo argomento (sempre false nei chiamanti) non cambia l'impaginazione.
	 */
	public SectionSeparator(String nomeFile, Vector daPagH2, Vector subHeader, boolean buttaDarsParagraph) {
		this.nomeFile = nomeFile;
		this.daPagH2 = daPagH2;
		this.subHeader = subHeader;
	}

	public void setFormatoPDF(boolean formatoPDF) {
		this.formatoPDF = formatoPDF;
	}

	public String exec() throws Exception {
		// lettura del testo; un a capo finale non apre una riga in piu'
		StringBuffer sb = new StringBuffer();
		BufferedReader in = new BufferedReader(new FileReader(nomeFile));
		char[] buf = new char[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			sb.append(buf, 0, n);
		in.close();
		String[] righe = sb.toString().split("\n", -1);
		int totale = righe.length > 1 && righe[righe.length - 1].equals("") ? righe.length - 1 : righe.length;

		uscita = new Vector();
		parte = 0;
		pagina = 1;
		righePagina = 0;

		int i = 0;
		while (i < totale) {
			String riga = righe[i];
			if (isMarcatore(riga)) {
				// fine della parte: il marcatore resta com'e'
				uscita.addElement(riga);
				parte++;
				pagina = 1;
				righePagina = 0;
				i++;
				continue;
			}
			if (riga.indexOf("~S") == -1) {
				aggiungi(riga);
				i++;
				continue;
			}
			// sezione: dalla riga con ~S fino alla prossima riga con ~S o marcatore
			Vector sezione = new Vector();
			if (!riga.trim().equals("~S"))
				sezione.addElement(togliS(riga));
			i++;
			while (i < totale && righe[i].indexOf("~S") == -1 && !isMarcatore(righe[i])) {
				sezione.addElement(righe[i]);
				i++;
			}
			if (sezione.size() > RIGHE_CORPO - righePagina && righePagina > righeSubHeader(pagina)
					&& sezione.size() <= RIGHE_CORPO - righeSubHeader(pagina + 1))
				nuovaPagina();
			for (int k = 0; k < sezione.size(); k++)
				aggiungi((String) sezione.elementAt(k));
		}

		// ogni riga chiusa da a capo: il salto pagina che il chiamante scrive dopo il testo
		// ("\f" + ricevuta successiva) resta su una riga sua
		StringBuffer ris = new StringBuffer();
		for (int k = 0; k < uscita.size(); k++)
			ris.append((String) uscita.elementAt(k)).append("\n");
		return ris.toString();
	}

	private boolean isMarcatore(String riga) {
		String r = riga.trim();
		return r.equals("@#") || r.equals("@&") || r.equals("@*") || riga.indexOf("\f") != -1;
	}

	private String togliS(String riga) {
		int p;
		while ((p = riga.indexOf("~S")) != -1)
			riga = riga.substring(0, p) + riga.substring(p + 2);
		return riga;
	}

	private void aggiungi(String riga) {
		if (righePagina >= RIGHE_CORPO)
			nuovaPagina();
		if (righePagina == 0)
			intestazione();
		uscita.addElement(riga);
		righePagina++;
	}

	private void nuovaPagina() {
		uscita.addElement(formatoPDF ? "@#" : "\f");
		pagina++;
		righePagina = 0;
		intestazione();
	}

	/*
	 * Scrive il sottotitolo della parte corrente sulle pagine da daPagH2[parte] in poi.
	 */
	private void intestazione() {
		if (righeSubHeader(pagina) == 0)
			return;
		String[] h = ((String) subHeader.elementAt(parte)).split("\n", -1);
		int fine = h.length;
		if (fine > 0 && h[fine - 1].equals(""))
			fine--;
		for (int k = 0; k < fine; k++) {
			uscita.addElement(h[k]);
			righePagina++;
		}
	}

	private int righeSubHeader(int pag) {
		if (subHeader == null || daPagH2 == null || parte >= subHeader.size() || parte >= daPagH2.size())
			return 0;
		Object h = subHeader.elementAt(parte);
		Object da = daPagH2.elementAt(parte);
		if (h == null || da == null || pag < ((Integer) da).intValue())
			return 0;
		String[] r = ((String) h).split("\n", -1);
		return r.length > 0 && r[r.length - 1].equals("") ? r.length - 1 : r.length;
	}
}

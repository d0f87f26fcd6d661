package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.Schermo1;
import talvalix.V9TJU000.utility.ScriviPDF;
import talvalix.V9TJU000.utility.Userinfo;

/**
 * Le schermate del menu Ricevute di Schermo1 su file di ricevute gia' elaborati (.rel): ogni
 * schermata gira su un thread di lavoro come dal menu; il test trova le finestre modali fra
 * Window.getWindows(), legge il file che mostrano (nella cartella corrente) e preme i bottoni.
 */
public class SchermateRicevuteTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Rule
	public Timeout timeout = Timeout.seconds(90);

	private Schermo1 schermo;

	@Before
	public void apri() {
		schermo = new Schermo1();
		schermo.setVisible(true);
	}

	@After
	public void chiudi() {
		Dialoghi.ripristina();
	}

	// ---- file di ricevute: 770/2016 (due documenti acquisiti), IVA/2016 (uno acquisito, uno scartato), 770/2013

	private static String r770(String aa, String prog, String cf) {
		String r = Record.put(Record.r(aa, "R", "770" + aa), 2400, "11");
		return Record.put(Record.put(r, 32, prog), 38, cf);
	}

	private String file770(String nome, String versione) throws Exception {
		String p = Record.put(Record.put(Record.p("16", "P", "77016"), 341, "000002"), 462, versione);
		return Record.scrivi(cartella.getRoot(), nome, new String[] {p, r770("16", "000001", "BNCLCU70A01F205X"), r770("16", "000002", "RSSMRA80A01H501U")});
	}

	private String fileIva() throws Exception {
		String r = Record.put(Record.put(Record.r("16", "R", "IVA16"), 1158, "VE050001           12345"), 2400, "1");
		String q = Record.put(Record.put(Record.put(r, 17, "Q"), 32, "000002"), 38, "VRDGPP60A01L219K");
		q = Record.put(q, 622 + 17, "010012VE05000100000001           12345");
		return Record.scrivi(cartella.getRoot(), "iva16.rel", new String[] {Record.put(Record.p("16", "P", "IVA16"), 347, "000001"), r, q});
	}

	private static String leggi(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(nome).toPath()), "ISO-8859-1");
	}

	/** Lista delle ricevute (DicGestoreRicevute): sceglie le righe indicate e preme OK. */
	private static Window scegliRicevute(int[] righe) throws Exception {
		Window g = Dialoghi.attendi(DicGestoreRicevute.class);
		java.awt.List l = (java.awt.List) Dialoghi.trova(g, java.awt.List.class, "List1");
		for (int i = 0; i < righe.length; i++)
			l.select(righe[i]);
		Dialoghi.premi(g, "OK");
		return g;
	}

	// ---- lavori

	/** Ricevuta del file (RF): visualizzata, stampata, e "Indietro" porta alle ricevute dei documenti. */
	@Test
	public void ricevutaDelFile() throws Exception {
		String f = file770("r770.rel", "EN500");
		for (int op = 0; op <= 1; op++) {
			SeqElencoRicevute1 s = new SeqElencoRicevute1(schermo);
			s.setTitoloNomeFile(f);
			s.setNomeFile(f);
			s.impostaSoloStampa(op);
			Thread t = Dialoghi.avvia(s::show);
			Window v = Dialoghi.attendi(op == 0 ? DFileGiganti.class : DStampaParziale.class);
			String testo = leggi("ricfile");
			assertTrue(testo, testo.indexOf("770 2016 ORDINARIO") != -1 && testo.indexOf("ACCOLTE~1          2") != -1);
			Dialoghi.premi(v, op == 0 ? "Indietro" : "Annulla");
			Window filtro = Dialoghi.attendi(DicRicevuteVis.class);
			assertEquals("Visualizza ricevute documenti - r770.rel", ((DicRicevuteVis) filtro).getTitle());
			Dialoghi.premi(filtro, "Annulla");
			t.join();
			assertFalse(new File("ricfile").exists());
		}
	}

	/** Annulla sulla richiesta di sovrascrivere il file gia' elaborato chiude la schermata (ricevuta del file, ricevute ed elenco). */
	@Test
	public void annullaSullaSovrascritturaChiude() throws Exception {
		Dialoghi.radice(cartella.newFolder("radice"), true);
		String f = Record.scrivi(cartella.getRoot(), "ric_00001.rcc", new String[] {"00000RICE3xxxxxxxxxx"});
		Files.write(new File(Userinfo.getRicevute() + "ric_00001.rel").toPath(), "x".getBytes());
		SeqElencoRicevute1 rf = new SeqElencoRicevute1(schermo);
		rf.setTitoloNomeFile(f);
		rf.setNomeFile(f);
		SeqStampaTutto rr = new SeqStampaTutto(schermo);
		rr.setNomeFile(f);
		rr.setTitoloNomeFile(f);
		rr.selezioneOperazione(2, "RR");
		Runnable[] schermate = {rf::show, rr::show};
		for (int i = 0; i < schermate.length; i++) {
			Thread t = Dialoghi.avvia(schermate[i]);
			Dialoghi.premi(Dialoghi.attendiTesto("sovrascritto"), "Annulla");
			t.join(10000);
			assertFalse(t.isAlive());
		}
	}

	/** Ricevute dei documenti (SeqRicevuta -> DicRicevuteVis -> DicGestoreRicevute): filtri e visualizzazione di una. */
	@Test
	public void ricevuteDeiDocumenti() throws Exception {
		Vector dati = new Vector();
		dati.addElement(file770("r770.rel", "EN500"));
		dati.addElement("RI");
		Thread t = Dialoghi.avvia(() -> new SeqRicevuta(schermo).show(dati));
		Window filtro = Dialoghi.attendi(DicRicevuteVis.class);
		Dialoghi.spunta(filtro, "Dal progressivo", true);
		Dialoghi.scrivi(filtro, "TDaProg", "5");
		Dialoghi.scrivi(filtro, "TAProg", "2");
		Dialoghi.premi(filtro, "OK");
		assertTrue(Dialoghi.errore().indexOf("non puo'\nessere maggiore di quello finale") != -1);
		Dialoghi.scrivi(filtro, "TDaProg", "7");
		Dialoghi.scrivi(filtro, "TAProg", "9");
		Dialoghi.premi(filtro, "OK");
		assertTrue(Dialoghi.errore().indexOf("Non ci sono ricevute che\ncorrispondono alla selezione.") != -1);
		Dialoghi.spunta(filtro, "Codice fiscale che inizia per", true);
		Dialoghi.scrivi(filtro, "TCodFisc", "rss");
		Dialoghi.premi(filtro, "OK");
		Window lista = Dialoghi.attendi(DicGestoreRicevute.class);
		Dialoghi.premi(lista, "OK");
		assertTrue(Dialoghi.errore().indexOf("Non e' stata selezionata") != -1);
		scegliRicevute(new int[] {0});
		Window v = Dialoghi.attendi(DFileGiganti.class);
		String testo = leggi("ricsel");
		assertTrue(testo, testo.indexOf("Codice fiscale  : RSSMRA80A01H501U") != -1 && testo.indexOf("BNCLCU70A01F205X") == -1);
		Dialoghi.premi(v, "Chiudi");
		Dialoghi.premi(Dialoghi.attendi(DicRicevuteVis.class), "Annulla");
		t.join();
	}

	/** Stampa di piu' ricevute, acquisite e scartate; il bottone Opzioni toglie il frontespizio. */
	@Test
	public void stampaDiPiuRicevuteEOpzioni() throws Exception {
		File opzioni = new File("options.cfg");
		byte[] salvate = Files.readAllBytes(opzioni.toPath());
		try {
			Files.write(opzioni.toPath(), "OP_RIC: 3\n".getBytes());
			String f = fileIva();
			for (int k = 0; k < 2; k++) {
				// come SeqRicevuta.getRicevute: la classe "RIV" con tipo operazione 2 (stampa)
				Thread t = Dialoghi.avvia(() -> new DicRicevuteVis(schermo).show(f, new Integer(2), "RI", "iva16.rel"));
				Window filtro = Dialoghi.attendi(DicRicevuteVis.class);
				if (k == 1) {
					Dialoghi.premi(filtro, "Opzioni");
					Window o = Dialoghi.attendi(DOpzioniRicevute.class);
					Dialoghi.spunta(o, "Dati relativi al frontespizio", false);
					Dialoghi.premi(o, "OK");
					Dialoghi.chiusa(o);
				}
				Dialoghi.premi(filtro, "OK");
				scegliRicevute(new int[] {0, 1});
				Window st = Dialoghi.attendi(DStampaParziale.class);
				String testo = leggi("ricsel");
				assertTrue(testo, testo.indexOf("BNCLCU70A01F205X") != -1 && testo.indexOf("DICHIARAZIONE SCARTATA") != -1);
				assertEquals(testo, k == 0, testo.indexOf("Codice fiscale  : ---") != -1);
				Dialoghi.premi(st, "Annulla");
				Dialoghi.premi(Dialoghi.attendi(DicGestoreRicevute.class), "Annulla");
				Dialoghi.premi(Dialoghi.attendi(DicRicevuteVis.class), "Annulla");
				t.join();
			}
		} finally {
			Files.write(opzioni.toPath(), salvate);
		}
	}

	/** Elenco delle ricevute (RE, RE1, RE2); un .rcc non ancora elaborato e' rifiutato. */
	@Test
	public void elencoRicevute() throws Exception {
		String f = fileIva();
		SeqElencoDichiarazioni s = new SeqElencoDichiarazioni(schermo);
		s.setNomeFile(f);
		s.setTitoloNomeFile(f);
		s.selezioneOperazione(1);
		s.setTipoSelezione(2);
		Thread t = Dialoghi.avvia(s::show);
		Window v = Dialoghi.attendi(DFileGiganti.class);
		String testo = leggi("elenric");
		assertTrue(testo, testo.indexOf("scartato") != -1 && testo.indexOf("acquisito") == -1);
		Dialoghi.premi(v, "Chiudi");
		t.join();

		String rcc = Record.scrivi(cartella.getRoot(), "da_00001.rcc", new String[] {"00000RICE3"});
		s = new SeqElencoDichiarazioni(schermo);
		s.setNomeFile(rcc);
		s.setTitoloNomeFile(rcc);
		s.selezioneOperazione(1);
		t = Dialoghi.avvia(s::show);
		assertTrue(Dialoghi.errore().indexOf("deve essere\nprima elaborato.") != -1);
		t.join();
	}

	/**
	 * Ricevute ed elenco (RR) in PDF, con le testate di pagina, e alla stampante: UNICO/2016 con
	 * il visto di conformita', un documento acquisito e venti scartati (piu' pagine di ricevuta
	 * del file).
	 */
	@Test
	public void stampaTuttoInPdfEAllaStampante() throws Exception {
		String[] righe = new String[22];
		righe[0] = Record.put(Record.put(Record.p("16", "P", "UNI16"), 341, "000001"), 347, "000020");
		righe[1] = Record.put(Record.r("16", "R", "UNI16"), 2325, "1");
		for (int i = 2; i < righe.length; i++)
			righe[i] = Record.r("16", "Q", "UNI16");
		String f = Record.scrivi(cartella.getRoot(), "stampatutto_prova.rel", righe);
		// radice temporanea: il PDF (documenti/ricevute) e prog/tempPDF di ScriviPDF restano li'
		File radice = Dialoghi.radice(cartella.newFolder("radice"), true);
		Files.copy(new File("PROPERTIES/UNI16.properties").toPath(), new File(radice, "prog/PROPERTIES/UNI16.properties").toPath());
		File pdf = new File(Userinfo.getRicevute() + "stampatutto_prova.pdf");
		// nessun visualizzatore: con un sistema sconosciuto ScriviPDF tenta di eseguire il PDF stesso,
		// che non e' eseguibile (i processi leggono os.name solo al primo avvio, fatto qui)
		new ProcessBuilder("true").start().waitFor();
		String os = System.getProperty("os.name");
		System.setProperty("os.name", "nessuno");
		try {
			SeqStampaTutto s = new SeqStampaTutto(schermo);
			s.setNomeFile(f);
			s.setTitoloNomeFile(f);
			s.selezioneOperazione(2, "RR");
			s.setFormatoPDF(true);
			Thread t = Dialoghi.avvia(s::show);
			// il PDF e' creato, ma il visualizzatore non parte: l'errore e' segnalato
			assertTrue(Dialoghi.errore().indexOf("Errore: -1.") != -1);
			t.join();
			PdfReader r = new PdfReader(pdf.getPath());
			String p2 = new PdfTextExtractor(r).getTextFromPage(2);
			assertTrue(p2, p2.indexOf("AGENZIA DELLE ENTRATE") != -1 && p2.indexOf("BNCLCU70A01F205X") != -1);
			// ogni pagina porta il suo numero (nessuna pagina in piu' fra quelle numerate)
			String testo = "";
			for (int i = 1; i <= r.getNumberOfPages(); i++) {
				String p = new PdfTextExtractor(r).getTextFromPage(i);
				assertTrue(i + ": " + p, p.indexOf("- " + i + " -") != -1);
				testo += p;
			}
			assertTrue(testo, testo.indexOf("Visto di conformit\u00e0 relativo a Redditi/IVA: 1") != -1);
			r.close();
		} finally {
			System.setProperty("os.name", os);
		}
		SeqStampaTutto s = new SeqStampaTutto(schermo);
		s.setNomeFile(f);
		s.setTitoloNomeFile(f);
		s.selezioneOperazione(2, "RR");
		Thread t = Dialoghi.avvia(s::show);
		Window st = Dialoghi.attendi(DStampaParziale.class);
		assertTrue(leggi("elenric").indexOf("ELENCO DEI DOCUMENTI") != -1);
		Dialoghi.premi(st, "Annulla");
		Dialoghi.premi(Dialoghi.attendi(DicRicevuteVis.class), "Annulla");
		t.join();
	}

	/** PDF da un buffer di righe: le righe del buffer sono nel PDF. */
	@Test
	public void pdfDaBuffer() throws Exception {
		File pdf = new File(cartella.getRoot(), "buffer.pdf");
		new ScriviPDF(new StringBuffer("PRIMA RIGA\nSECONDA RIGA\n"), pdf.getPath());
		PdfReader r = new PdfReader(pdf.getPath());
		String p = new PdfTextExtractor(r).getTextFromPage(1);
		r.close();
		assertTrue(p, p.indexOf("PRIMA RIGA") != -1 && p.indexOf("SECONDA RIGA") != -1);
	}

	/** Ricevute di una versione piu' recente del programma: ricevuta del file, elenco, ricevute dei documenti. */
	@Test
	public void versioneDaInstallare() throws Exception {
		String f = file770("nuova.rel", "EN553");
		SeqElencoRicevute1 rf = new SeqElencoRicevute1(schermo);
		rf.setTitoloNomeFile(f);
		rf.setNomeFile(f);
		Thread t = Dialoghi.avvia(rf::show);
		assertTrue(Dialoghi.errore().indexOf("installare la versione 5.5.3 .") != -1);
		t.join();
		SeqElencoDichiarazioni re = new SeqElencoDichiarazioni(schermo);
		re.setNomeFile(f);
		re.setTitoloNomeFile(f);
		re.selezioneOperazione(1);
		t = Dialoghi.avvia(re::show);
		assertTrue(Dialoghi.errore().indexOf("installare la versione 5.5.3 .") != -1);
		t.join();
		Thread t2 = Dialoghi.avvia(() -> new DicRicevuteVis(schermo).show(f, new Integer(1), "RI", "nuova.rel"));
		Dialoghi.premi(Dialoghi.attendi(DicRicevuteVis.class), "OK");
		scegliRicevute(new int[] {1});
		assertTrue(Dialoghi.errore().indexOf("Bisogna installare la versione 5.5.3 .") != -1);
		Dialoghi.premi(Dialoghi.attendi(DicGestoreRicevute.class), "Annulla");
		Dialoghi.premi(Dialoghi.attendi(DicRicevuteVis.class), "Annulla");
		t2.join();
	}

	/** Annulla o chiusura della richiesta della password di un file ricevuto: il file non e' rielaborato. */
	@Test
	public void annullaSullaPasswordNonRielabora() throws Exception {
		String f = Record.scrivi(cartella.getRoot(), "ric_00001.rcc", new String[] {"00000RICE3xxxxxxxxxx"});
		SeqStampaTutto s = new SeqStampaTutto(schermo);
		s.setNomeFile(f);
		s.setTitoloNomeFile(f);
		s.selezioneOperazione(2, "RR");
		Dialoghi.avvia(s::show);
		Dialoghi.premi(Dialoghi.attendi(SeqElaborazioneRicevuteNew.class), "Annulla");
		nessunaPassword();
		SeqElencoRicevute1 rf = new SeqElencoRicevute1(schermo);
		rf.setTitoloNomeFile(f);
		rf.setNomeFile(f);
		Dialoghi.avvia(rf::show);
		Dialoghi.chiudiFinestra(Dialoghi.attendi(SeqElaborazioneRicevuteNew.class));
		nessunaPassword();
	}

	private static void nessunaPassword() throws Exception {
		Thread.sleep(3000);
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			assertFalse(w[i].isShowing() && w[i] instanceof SeqElaborazioneRicevuteNew);
	}
}

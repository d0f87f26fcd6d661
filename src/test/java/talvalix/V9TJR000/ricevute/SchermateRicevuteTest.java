package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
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

import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.Schermo1;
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
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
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

	// ---- finestre

	private static Thread avvia(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** La finestra visibile della classe indicata, attesa fino a 20 secondi. */
	private static Window attendi(Class classe) throws Exception {
		for (int n = 0; n < 200; n++) {
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				if (w[i].isShowing() && classe.isInstance(w[i]))
					return w[i];
			Thread.sleep(100);
		}
		throw new AssertionError("finestra non trovata: " + classe.getName());
	}

	/** Testo delle etichette della finestra. */
	private static String etichette(Container c) {
		StringBuffer s = new StringBuffer();
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			if (f[i] instanceof Label)
				s.append(((Label) f[i]).getText()).append('\n');
			if (f[i] instanceof Container)
				s.append(etichette((Container) f[i]));
		}
		return s.toString();
	}

	private static Component trova(Container c, Class classe, String testo) {
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			String t = (f[i] instanceof Button) ? ((Button) f[i]).getLabel() : (f[i] instanceof Checkbox) ? ((Checkbox) f[i]).getLabel() : f[i].getName();
			if (classe.isInstance(f[i]) && t != null && t.trim().equals(testo))
				return f[i];
			if (f[i] instanceof Container) {
				Component x = trova((Container) f[i], classe, testo);
				if (x != null)
					return x;
			}
		}
		return null;
	}

	/** Preme il bottone con l'etichetta indicata, sul thread degli eventi. */
	private static void premi(Window w, String etichetta) {
		final Button b = (Button) trova(w, Button.class, etichetta);
		assertTrue("bottone " + etichetta, b != null);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
			}
		});
	}

	/** Chiude il messaggio di errore visualizzato e ne restituisce il testo. */
	private static String errore() throws Exception {
		Window e = attendi(DErrore.class);
		String s = etichette(e);
		premi(e, "OK");
		while (e.isShowing())
			Thread.sleep(50);
		return s;
	}

	private static String leggi(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(nome).toPath()), "ISO-8859-1");
	}

	private static void campo(Window w, String nome, String testo) {
		((TextField) trova(w, TextField.class, nome)).setText(testo);
	}

	private static void scelta(Window w, String etichetta) {
		((Checkbox) trova(w, Checkbox.class, etichetta)).setState(true);
	}

	/** Lista delle ricevute (DicGestoreRicevute): sceglie le righe indicate e preme OK. */
	private static Window scegliRicevute(int[] righe) throws Exception {
		Window g = attendi(DicGestoreRicevute.class);
		java.awt.List l = (java.awt.List) trova(g, java.awt.List.class, "List1");
		for (int i = 0; i < righe.length; i++)
			l.select(righe[i]);
		premi(g, "OK");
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
			Thread t = avvia(s::show);
			Window v = attendi(op == 0 ? DFileGiganti.class : DStampaParziale.class);
			String testo = leggi("ricfile");
			assertTrue(testo, testo.indexOf("770 2016 ORDINARIO") != -1 && testo.indexOf("ACCOLTE~1          2") != -1);
			premi(v, op == 0 ? "Indietro" : "Annulla");
			Window filtro = attendi(DicRicevuteVis.class);
			assertEquals("Visualizza ricevute documenti - r770.rel", ((DicRicevuteVis) filtro).getTitle());
			premi(filtro, "Annulla");
			t.join();
			assertFalse(new File("ricfile").exists());
		}
	}

	/** Ricevute dei documenti (SeqRicevuta -> DicRicevuteVis -> DicGestoreRicevute): filtri e visualizzazione di una. */
	@Test
	public void ricevuteDeiDocumenti() throws Exception {
		Vector dati = new Vector();
		dati.addElement(file770("r770.rel", "EN500"));
		dati.addElement("RI");
		Thread t = avvia(() -> new SeqRicevuta(schermo).show(dati));
		Window filtro = attendi(DicRicevuteVis.class);
		scelta(filtro, "Dal progressivo");
		campo(filtro, "TDaProg", "5");
		campo(filtro, "TAProg", "2");
		premi(filtro, "OK");
		assertTrue(errore().indexOf("non puo'\nessere maggiore di quello finale") != -1);
		campo(filtro, "TDaProg", "7");
		campo(filtro, "TAProg", "9");
		premi(filtro, "OK");
		assertTrue(errore().indexOf("Non ci sono ricevute che\ncorrispondono alla selezione.") != -1);
		scelta(filtro, "Codice fiscale che inizia per");
		campo(filtro, "TCodFisc", "rss");
		premi(filtro, "OK");
		Window lista = attendi(DicGestoreRicevute.class);
		premi(lista, "OK");
		assertTrue(errore().indexOf("Non e' stata selezionata") != -1);
		scegliRicevute(new int[] {0});
		Window v = attendi(DFileGiganti.class);
		String testo = leggi("ricsel");
		assertTrue(testo, testo.indexOf("Codice fiscale  : RSSMRA80A01H501U") != -1 && testo.indexOf("BNCLCU70A01F205X") == -1);
		premi(v, "Chiudi");
		premi(attendi(DicRicevuteVis.class), "Annulla");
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
				Thread t = avvia(() -> new DicRicevuteVis(schermo).show(f, new Integer(2), "RI", "iva16.rel"));
				Window filtro = attendi(DicRicevuteVis.class);
				if (k == 1) {
					premi(filtro, "Opzioni");
					Window o = attendi(DOpzioniRicevute.class);
					((Checkbox) trova(o, Checkbox.class, "Dati relativi al frontespizio")).setState(false);
					premi(o, "OK");
					Thread.sleep(500);
				}
				premi(filtro, "OK");
				scegliRicevute(new int[] {0, 1});
				Window st = attendi(DStampaParziale.class);
				String testo = leggi("ricsel");
				assertTrue(testo, testo.indexOf("BNCLCU70A01F205X") != -1 && testo.indexOf("DICHIARAZIONE SCARTATA") != -1);
				assertEquals(testo, k == 0, testo.indexOf("Codice fiscale  : ---") != -1);
				premi(st, "Annulla");
				premi(attendi(DicGestoreRicevute.class), "Annulla");
				premi(attendi(DicRicevuteVis.class), "Annulla");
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
		Thread t = avvia(s::show);
		Window v = attendi(DFileGiganti.class);
		String testo = leggi("elenric");
		assertTrue(testo, testo.indexOf("scartato") != -1 && testo.indexOf("acquisito") == -1);
		premi(v, "Chiudi");
		t.join();

		String rcc = Record.scrivi(cartella.getRoot(), "da_00001.rcc", new String[] {"00000RICE3"});
		s = new SeqElencoDichiarazioni(schermo);
		s.setNomeFile(rcc);
		s.setTitoloNomeFile(rcc);
		s.selezioneOperazione(1);
		t = avvia(s::show);
		assertTrue(errore().indexOf("deve essere\nprima elaborato.") != -1);
		t.join();
	}

	/** Ricevute ed elenco (RR) in PDF, con le testate di pagina, e alla stampante. */
	@Test
	public void stampaTuttoInPdfEAllaStampante() throws Exception {
		String f = file770("stampatutto_prova.rel", "EN500");
		File pdf = new File(Userinfo.getRicevute() + "stampatutto_prova.pdf");
		pdf.getParentFile().mkdirs();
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
			avvia(s::show).join();
			PdfReader r = new PdfReader(pdf.getPath());
			String p2 = new PdfTextExtractor(r).getTextFromPage(2);
			assertTrue(p2, p2.indexOf("AGENZIA DELLE ENTRATE") != -1 && p2.indexOf("BNCLCU70A01F205X") != -1);
			r.close();
		} finally {
			System.setProperty("os.name", os);
			pdf.delete();
		}
		SeqStampaTutto s = new SeqStampaTutto(schermo);
		s.setNomeFile(f);
		s.setTitoloNomeFile(f);
		s.selezioneOperazione(2, "RR");
		Thread t = avvia(s::show);
		Window st = attendi(DStampaParziale.class);
		assertTrue(leggi("elenric").indexOf("ELENCO DEI DOCUMENTI") != -1);
		premi(st, "Annulla");
		premi(attendi(DicRicevuteVis.class), "Annulla");
		t.join();
	}

	/** Ricevute di una versione piu' recente del programma: ricevuta del file, elenco, ricevute dei documenti. */
	@Test
	public void versioneDaInstallare() throws Exception {
		String f = file770("nuova.rel", "EN553");
		SeqElencoRicevute1 rf = new SeqElencoRicevute1(schermo);
		rf.setTitoloNomeFile(f);
		rf.setNomeFile(f);
		Thread t = avvia(rf::show);
		assertTrue(errore().indexOf("installare la versione 5.5.3 .") != -1);
		t.join();
		SeqElencoDichiarazioni re = new SeqElencoDichiarazioni(schermo);
		re.setNomeFile(f);
		re.setTitoloNomeFile(f);
		re.selezioneOperazione(1);
		t = avvia(re::show);
		assertTrue(errore().indexOf("installare la versione 5.5.3 .") != -1);
		t.join();
		Thread t2 = avvia(() -> new DicRicevuteVis(schermo).show(f, new Integer(1), "RI", "nuova.rel"));
		premi(attendi(DicRicevuteVis.class), "OK");
		scegliRicevute(new int[] {1});
		assertTrue(errore().indexOf("Bisogna installare la versione 5.5.3 .") != -1);
		premi(attendi(DicGestoreRicevute.class), "Annulla");
		premi(attendi(DicRicevuteVis.class), "Annulla");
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
		avvia(s::show);
		premi(attendi(SeqElaborazioneRicevuteNew.class), "Annulla");
		nessunaPassword();
		SeqElencoRicevute1 rf = new SeqElencoRicevute1(schermo);
		rf.setTitoloNomeFile(f);
		rf.setNomeFile(f);
		avvia(rf::show);
		final Window w = attendi(SeqElaborazioneRicevuteNew.class);
		EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		nessunaPassword();
	}

	private static void nessunaPassword() throws Exception {
		Thread.sleep(3000);
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			assertFalse(w[i].isShowing() && w[i] instanceof SeqElaborazioneRicevuteNew);
	}
}

/*
 * Exercises the yearly receipt text classes the way the program reaches them. GestoreClasse maps a
 * five-character code and a function name to an owner class name, and chiama builds that class by
 * reflection and invokes the named method with the given arguments. scriviFile writes the built
 * records to a file in the temporary folder, runs the owner's scriviFile and keeps the produced
 * text in the testo field for the assertions that follow. The helper methods build fixed-width
 * records by writing values at given offsets, and each test checks that the output contains exact
 * strings.
 */
package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJG000.generale.GestoreClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.LocalClassLoader;

/**
 * I testi delle ricevute per anno, chiamati come fa il programma: classe scelta da GestoreClasse
 * dal codice fornitura del primo record, metodo invocato con ClassRunner.
 */
public class TestiRicevuteTest {

	/**
	 * A fresh temporary folder for each test; the input and output files of scriviFile live here,
	 * and one test also uses it as an installation root.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Text of the last output file read by scriviFile; it is empty when that call produced no
	 * file, so the later indexOf checks fail instead of throwing.
	 */
	private String testo;

	/**
	 * Loads the class through a LocalClassLoader rooted at the working directory, builds it with
	 * its no-argument constructor and passes the arguments in array order, so that order must
	 * match the target method's parameters.
	 */
	private static Object chiama(String classe, String metodo, Object[] arg) throws Exception {
		ClassRunner cr = new ClassRunner(new LocalClassLoader("."), classe, metodo);
		cr.setNumArgConstructor(0);
		cr.createInstance();
		cr.setNumberOfArguments(arg.length);
		for (int i = 0; i < arg.length; i++)
			cr.addArgument(arg[i]);
		return cr.invokeMethod();
	}

	/** scriviFile(funzione, file, uscita) sulle righe; il testo prodotto resta in testo. */
	private int scriviFile(String funzione, String[] righe) throws Exception {
		String in = Record.scrivi(cartella.getRoot(), "ricevute.rel", righe);
		File out = new File(cartella.getRoot(), "elenric");
		// The code passed to GestoreClasse is characters 27 to 31 of the first record; for a
		// record built by recordXX with "COM00" it is "COM00".
		String owner = new GestoreClasse(righe[0].substring(27, 32), funzione, in).getOwner();
		int ret = ((Integer) chiama(owner, "scriviFile", new Object[] {funzione, in, out.getPath()})).intValue();
		// The output is decoded as ISO-8859-1, one byte per character.
		testo = out.exists() ? new String(Files.readAllBytes(out.toPath()), "ISO-8859-1") : "";
		return ret;
	}

	private static String r770(String aa) {
		return Record.put(Record.r(aa, "R", "770" + aa), 2400, "11");
	}

	private static String riva(String aa) {
		String r = Record.r(aa, "R", "IVA" + aa);
		// The value at 1158 is what ricevuteEdElencoPerAnno finds again as "VE050001 VOLUME
		// D'AFFARI" in the output.
		r = Record.put(r, 1158, "VE050001           12345");
		return Record.put(r, 2400, "1");
	}

	private static String qiva(String aa) {
		// Starts from riva, so the values at 1158 and 2400 carry over; then offset 17 becomes "Q"
		// and offset 32 becomes "000002".
		String r = Record.put(Record.put(riva(aa), 17, "Q"), 32, "000002");
		// Two entries 106 characters apart; in documentoScartatoConESenzaSegnalazioni the first
		// one yields "Codice errore: 0012" and the second "Diagnostico 1234 (rec. B) - Codice
		// campo: VE050001".
		r = Record.put(r, 622 + 17, "010012VE05000100000001           12345");
		return Record.put(r, 622 + 106 + 17, "011234VE05000100000002           99999");
	}

	private static String pIva(String aa) {
		return Record.put(Record.p(aa, "P", "IVA" + aa), 347, "000001");
	}

	/**
	 * The order of the two Booleans matters: frontespizio first, then testo, as setVOpzioni
	 * receives them in the Vector.
	 */
	private static Vector opzioni(boolean frontespizio, boolean testo) {
		Vector v = new Vector();
		v.addElement(Boolean.valueOf(frontespizio));
		v.addElement(Boolean.valueOf(testo));
		return v;
	}

	@Test
	public void ricevutaDelFileAccoltaEScartata() throws Exception {
		// A lone P record under RF still returns 0 and names the document "770 2013".
		assertEquals(0, scriviFile("RF", new String[] {Record.p("13", "P", "77013")}));
		assertTrue(testo.indexOf("770 2013") != -1);
		// The entry at 653 + 17 is traced into the expected message below: "1234" becomes the
		// diagnostic number, "AB001001" the field code, "00000002" the module number and the
		// trailing "42" the value in brackets.
		String z = Record.put(Record.p("16", "Z", "77016"), 653 + 17, "011234AB00100100000002           42");
		assertEquals(0, scriviFile("RF", new String[] {z}));
		assertTrue(testo, testo.indexOf("SCARTATO per il seguente motivo :\nDiagnostico 1234 (rec. B) - Codice campo: AB001001 - N. Modulo: 00000002\nValore: [42]") != -1);
	}

	@Test
	public void ricevutaSceltaDuePerMille2014() throws Exception {
		String ri = new GestoreClasse("SCP14", "RI").getOwner();
		// getTesto takes the P record, the R record, a counter object and an Integer; no input
		// file is needed.
		String t = (String) chiama(ri, "getTesto", new Object[] {Record.p("14", "P", "SCP14"), Record.r("14", "R", "SCP14"), new ContatoriRicevute(), Integer.valueOf(1)});
		assertTrue(t, t.indexOf("~1Scelta del 2 per mille ai partiti politici 2014") != -1 && t.indexOf("Codice fiscale  : BNCLCU70A01F205X") != -1);
	}

	/** Un quadro il cui nome, senza spazi, e' piu' lungo della riga va a capo spezzato (tabella quadri16.txt della radice). */
	@Test(timeout = 10000)
	public void quadroPiuLungoDellaRiga() throws Exception {
		String ri = new GestoreClasse("77016", "RI").getOwner();
		// radice points user.dir to the prog folder under the new root, where quadri16.txt is
		// written; the finally block restores user.dir even when the assertion fails.
		File root = Dialoghi.radice(cartella.newFolder("radice"), false);
		try {
			// 70 characters with no spaces: "QUADRO" followed by 64 X.
			String nome = "QUADRO" + Record.spazi(64).replace(' ', 'X');
			Files.write(new File(root, "prog/quadri16.txt").toPath(), ("77016C24002401" + nome + "\n").getBytes("ISO-8859-1"));
			String t = (String) chiama(ri, "getTesto", new Object[] {Record.p("16", "P", "77016"), r770("16"), new ContatoriRicevute(), Integer.valueOf(1)});
			// The first 64 characters stay on the line and the remaining 6 X move to a new line
			// indented by 20 spaces, the length of "Quadri compilati  : ". The 10 s timeout turns
			// an endless wrapping loop into a failure.
			assertTrue(t, t.indexOf("Quadri compilati  : " + nome.substring(0, 64) + "\n                    XXXXXX\n") != -1);
		} finally {
			Dialoghi.ripristina();
		}
	}

	/** Una riga di condono senza tipi di imposta barrati ha comunque anno e importo. */
	@Test
	public void condonoSenzaTipiDiImposta2004() throws Exception {
		// One slot at 1125: code "AC000001", the 16-digit amount 0000000000001000 (printed as
		// 1000,00) and seven zeros.
		String r = Record.put(Record.r("04", "R", "DEF04"), 1125, "AC000001" + "0000000000001000" + "0000000");
		String ri = new GestoreClasse("DEF04", "RI").getOwner();
		String t = (String) chiama(ri, "getTesto", new Object[] {Record.p("04", "P", "DEF04"), r, new ContatoriRicevute(), Integer.valueOf(1)});
		assertTrue(t, t.indexOf("Art. 8 della legge n. 289 del 2002") != -1 && t.indexOf("   1998               1000,00") != -1);
	}

	/** I dati contabili di un 770 del 2004 con un codice compilato elencano i quadri compilati. */
	@Test
	public void datiContabili770del2004() throws Exception {
		DatiRicevuta04 dr = new DatiRicevuta04();
		dr.setRecordP(Record.p("04", "P", "77004"));
		// One "ST001001" slot at 1125 with "1" at 2400; the expected line lists ST as the
		// filled-in section.
		dr.setRecordR_Q(Record.put(Record.put(Record.r("04", "R", "77004"), 1125, "ST001001" + "0000000000001000"), 2400, "1"));
		dr.setTipoChiamata("E");
		Vector v = dr.getDatoVettore("DATI_CONT");
		assertTrue(v.toString(), v.contains("  Quadri compilati  : ST "));
	}

	/** Nei dati contabili Unico un codice che manca dalla tabella dei codici e' saltato. */
	@Test
	public void datiContabiliUnicoConCodiceIgnoto() throws Exception {
		// Two 24-character slots, each a code plus a 16-digit amount; RN999001 is missing from the
		// code table and must be skipped, so only the RN001001 line remains.
		String slot = "RN999001" + "0000000000000500" + "RN001001" + "0000000000001000";
		DatiRicevuta04 dr = new DatiRicevuta04();
		dr.setRecordR_Q(Record.put(Record.r("04", "R", "UNI04"), 1125, slot));
		dr.setTipoChiamata("E");
		dr.setDatiContUnico("R");
		Vector v = dr.getDatoVettore("DATI_CONT_UNICO");
		assertTrue(v.toString(), v.size() == 1 && ((String) v.elementAt(0)).startsWith("REDDITO COMPLESSIVO"));
		// The same slot is checked on the 2014 class, which must skip the unknown code in the same
		// way.
		DatiRicevuta14 dr14 = new DatiRicevuta14();
		dr14.setRecordR_Q(Record.put(Record.r("14", "R", "UNI14"), 1125, slot));
		dr14.setTipoChiamata("E");
		dr14.setDatiContUnico("R");
		v = dr14.getDatoVettore("DATI_CONT_UNICO");
		assertTrue(v.toString(), v.size() == 1 && ((String) v.elementAt(0)).startsWith("REDDITO COMPLESSIVO"));
	}

	@Test
	public void ricevuteEdElencoPerAnno() throws Exception {
		String p = Record.put(Record.p("16", "P", "77016"), 341, "000002");
		assertEquals(0, scriviFile("RR", new String[] {p, r770("16"), riva("16")}));
		assertTrue(testo.indexOf("~1770 2016 ORDINARIO") != -1 && testo.indexOf("Quadri compilati  : ST SV") != -1);
		// "\f\n" is the page break between the two receipts.
		assertTrue(testo.indexOf("\f\n") != -1 && testo.indexOf("VE050001 VOLUME D'AFFARI") != -1);
		assertTrue(testo.indexOf("ELENCO DEI DOCUMENTI ACQUISITI E/O SCARTATI") != -1);
		// Each year runs alone, and the check that "770 2013" is absent catches a year taken from
		// a fixed value. For "03" the text must show "770 2003" and "presentata il 15/03/2003".
		String[] anni = {"14", "15", "03"};
		for (int i = 0; i < anni.length; i++) {
			assertEquals(0, scriviFile("RR", new String[] {Record.p(anni[i], "P", "770" + anni[i]), r770(anni[i])}));
			assertTrue(anni[i], testo.indexOf(anni[i] + "031512345678902 - 000001  presentata il 15/03/20" + anni[i]) != -1);
			assertTrue(anni[i], testo.indexOf("770 20" + anni[i]) != -1 && testo.indexOf("770 2013") == -1);
		}
	}

	@Test
	public void elenchiTuttiEAcquisiti() throws Exception {
		// Both functions get the same records; RE also lists the discarded Q document, RE1 lists
		// only the acquired ones.
		String[] righe = {pIva("16"), riva("16"), qiva("16")};
		assertEquals(0, scriviFile("RE", righe));
		assertTrue(testo.indexOf("acquisito  000001") != -1 && testo.indexOf("scartato ") != -1);
		assertEquals(0, scriviFile("RE1", righe));
		assertTrue(testo.indexOf("acquisito") != -1 && testo.indexOf("scartato ") == -1);
	}

	@Test
	public void documentoScartatoConESenzaSegnalazioni() throws Exception {
		// One counter object is shared by both getTesto calls, so the printed count ends at 2.
		ContatoriRicevute c = new ContatoriRicevute();
		String qi = new GestoreClasse("IVA16", "QI").getOwner();
		chiama(qi, "setVOpzioni", new Object[] {opzioni(true, false)});
		String t = (String) chiama(qi, "getTesto", new Object[] {pIva("16"), qiva("16"), c, Integer.valueOf(3)});
		assertTrue(t.indexOf("DICHIARAZIONE SCARTATA") != -1 && t.indexOf("IRREGOLARITA'") == -1);
		chiama(qi, "setVOpzioni", new Object[] {opzioni(false, true)});
		t = (String) chiama(qi, "getTesto", new Object[] {pIva("16"), qiva("16"), c, Integer.valueOf(3)});
		assertTrue(t.indexOf("Codice errore: 0012") != -1 && t.indexOf("Dato non conforme alle specifiche tecniche") != -1);
		assertTrue(t.indexOf("Diagnostico 1234 (rec. B) - Codice campo: VE050001") != -1);
		// Two printed receipts and no errate ones, even though the document is a discarded one.
		assertEquals(2, c.getRicevuteStampate());
		assertEquals(0, c.getRicevuteErrate());
	}

	@Test
	public void controlloAllApertura() throws Exception {
		// controllaFile returns a string whose first character is the outcome: "0" followed by the
		// summary on success, "1" followed by a warning on a mismatch.
		String owner = new GestoreClasse("IVA16", "APRI").getOwner();
		String in = Record.scrivi(cartella.getRoot(), "ok.rel", new String[] {pIva("16"), riva("16"), qiva("16")});
		String esito = (String) chiama(owner, "controllaFile", new Object[] {in});
		assertTrue(esito, esito.startsWith("0Il file di ricevute contiene:"));
		in = Record.scrivi(cartella.getRoot(), "ko.rel", new String[] {pIva("16"), riva("16"), riva("16")});
		// The ko file has two R records against the single one the file receipt reports.
		esito = (String) chiama(owner, "controllaFile", new Object[] {in});
		assertTrue(esito, esito.startsWith("1ATTENZIONE!") && esito.indexOf("2 documenti acquisiti (invece nella ricevuta del file ne risulta 1)") != -1);
	}

	/**
	 * Builds a 2040-character record with the type at 17, the code at 27, one 80-character text
	 * line per element of righe from offset 160, an "F" right after the last line and "ABCDEF1234"
	 * at 2000. With two lines, they sit at 160 and 240 and the "F" at 320.
	 */
	private static String recordXX(String tipo, String codice, String progTot, String[] righe) {
		String r = Record.spazi(2040);
		r = Record.put(r, 0, "16031512345678901");
		r = Record.put(r, 17, tipo);
		r = Record.put(r, 27, codice);
		r = Record.put(r, 32, "000001BNCLCU70A01F205XBIANCHI                 LUCA");
		r = Record.put(r, 46, "20160316000001000000");
		r = Record.put(r, 66, "01");
		r = Record.put(r, 114, "1" + progTot);
		for (int i = 0; i < righe.length; i++)
			r = Record.put(r, 160 + 80 * i, righe[i]);
		r = Record.put(r, 160 + 80 * righe.length, "F");
		return Record.put(r, 2000, "ABCDEF1234");
	}

	@Test
	public void ricevuteXXeYY() throws Exception {
		// All three records share code COM00; the R records differ in the value after "1" at 114
		// and in their lines, and the output must hold the lines of both.
		String p = recordXX("P", "COM00", "000001000001", new String[] {"  File acquisito"});
		assertEquals(0, scriviFile("RR", new String[] {p,
				recordXX("R", "COM00", "000001000002", new String[] {"T COMUNICAZIONE", " Prima riga"}),
				recordXX("R", "COM00", "000002000002", new String[] {" Seconda riga"})}));
		assertTrue(testo.indexOf("Prima riga") != -1 && testo.indexOf("Seconda riga") != -1);
		// The value at 2000 is printed as the receipt check code.
		assertTrue(testo.indexOf("Codice di riscontro della ricevuta: ABCDEF1234") != -1);
		assertTrue(testo.indexOf("TIPO DI DOCUMENTO   : ~1COMUNICAZIONI") != -1);

		String ocs = recordXX("R", "OCS00", "000001000001", new String[0]);
		// Blanks the 1840 characters from 160 up to the check code at 2000, then writes a
		// 23-character value at 205; the expected text shows it as "16031512345678902-000001",
		// split after 17 characters.
		ocs = Record.put(Record.put(ocs, 160, Record.spazi(1840)), 160 + 45, "16031512345678902000001");
		// "15032016" at 1686 appears as "In data 15/03/2016".
		ocs = Record.put(ocs, 160 + 1526, "15032016");
		assertEquals(0, scriviFile("RR", new String[] {recordXX("P", "OCS00", "000001000001", new String[0]), ocs}));
		assertTrue(testo.indexOf("In data 15/03/2016") != -1 && testo.indexOf("protocollo 16031512345678902-000001") != -1);
	}

	@Test
	public void codiceIgnoto() throws Exception {
		// An unknown code yields an empty owner and ID rather than an exception.
		GestoreClasse g = new GestoreClasse("ZZZ99", "RF");
		assertEquals("", g.getOwner());
		assertEquals("", g.getID());
	}

	@Test
	public void documentoScartato2003() throws Exception {
		// Surname and first name sit at 246 in a 24-character field; getDescrizioneElemento
		// collapses the padding to one space, giving "BIANCHI LUCA".
		String q = Record.put(Record.put(Record.r("03", "Q", "77003"), 246, "BIANCHI                 LUCA"), 578 + 17, "010012ST00100100000001");
		String qi = new GestoreClasse("77003", "QI").getOwner();
		assertEquals("  BNCLCU70A01F205X  BIANCHI LUCA ", chiama(qi, "getDescrizioneElemento", new Object[] {q}));
		String t = (String) chiama(qi, "getTesto", new Object[] {Record.p("03", "P", "77003"), q, new ContatoriRicevute(), Integer.valueOf(1)});
		assertTrue(t, t.indexOf("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.") != -1 && t.indexOf("Dato non conforme alle specifiche tecniche") != -1);
	}

	/** Un versamento con la data ma senza importo mostra "---" al posto dell'importo. */
	@Test
	public void versamentoSenzaImporto2014() throws Exception {
		DatiRicevuta14 d = new DatiRicevuta14();
		// At 418: a blank 16-character amount, the date 15062014 and two five-digit values;
		// element 1 of the vector shows "---" aligned where the amount would be.
		d.setRecordR_Q(Record.put(Record.r("14", "R", "77014"), 418, Record.spazi(16) + "15062014" + "03069" + "01600"));
		Vector v = d.getDatoVettore("ADESIONE_VERS");
		assertEquals("                ---  15/06/2014   03069       01600", v.elementAt(1));
	}

	/** Un importo riempito di zeri a sinistra (16 cifre) va allineato senza zeri e con i soli punti delle migliaia. */
	@Test
	public void importoConZeriIniziali() throws Exception {
		DatiRicevuta14 d = new DatiRicevuta14();
		// Same slot with the amount 0000000000001000: the leading zeros are dropped and a
		// thousands dot and ",00" are added, right-aligned in 19 characters.
		d.setRecordR_Q(Record.put(Record.r("14", "R", "77014"), 418, "0000000000001000" + "15062014" + "03069" + "01600"));
		assertEquals("           1.000,00  15/06/2014   03069       01600", d.getDatoVettore("ADESIONE_VERS").elementAt(1));
		// The class name is built from the year, so each listed DatiRicevuta class must turn the
		// 16-digit "0000000001234567" into "1.234.567,00" in the same 19-character width.
		String[] anni = {"05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "16"};
		for (int i = 0; i < anni.length; i++)
			assertEquals(anni[i], "       1.234.567,00", chiama("talvalix.V9TJR000.ricevute.DatiRicevuta" + anni[i], "allineaImporto", new Object[] {"0000000001234567", Integer.valueOf(16)}));
	}

	/** Il testo internet della scelta del 2 per mille ha la testata e i dati del contribuente come quello della parte 1. */
	@Test
	public void ricevutaInternetSceltaDuePerMille2014() throws Exception {
		String ri = new GestoreClasse("SCP14", "RI").getOwner();
		// getTestoInternet takes only the P and R records.
		String t = (String) chiama(ri, "getTestoInternet", new Object[] {Record.p("14", "P", "SCP14"), Record.r("14", "R", "SCP14")});
		assertTrue(t, t.indexOf("~1Scelta del 2 per mille ai partiti politici 2014") != -1 && t.indexOf("Codice fiscale  : BNCLCU70A01F205X") != -1);
	}
}

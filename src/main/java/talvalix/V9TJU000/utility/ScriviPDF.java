/*
 * Turns plain text, read from a file or a StringBuffer, into PDF pages with the com.lowagie PDF
 * library, and for file input then opens the result in the system viewer. Rows carry inline
 * markers: "~2" and "~1" bracket a bold part, a row starting "@CF@" sets a code, and "@*", "@&",
 * "@#" or a form feed end the page; scriviPDF and avvia draw that code as a grey background stamp
 * on the page being closed. For receipts, elaboraPDF first rewrites the input into a temporary
 * file with page numbers, heading rows and forced page breaks, and avviaRicevute renders that
 * file. The fields doc, os and font are shared, so openDocument must run before the inserisci
 * methods, and endDocument closes both document and stream.
 */
package talvalix.V9TJU000.utility;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.SimpleCell;
import com.lowagie.text.SimpleTable;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class ScriviPDF extends PdfPageEventHelper{

	private java.io.Reader reader;
	/**
	 * Outcome read back through getRitorno: 0 when conversion and viewer launch succeed, -1 when
	 * elaboraPDF, rendering or visualizzaPDF report a failure.
	 */
	private int ritorno = 0;
	private static String FS = java.io.File.separator;
	private BufferedReader BR;

	private String nomeFilePdf = "";
	private String nomeFileInput = "";

	private String testata1 = "";
	private String testata2 = "";

	private StringBuffer buffer = null;
	private String stringAppo = "";

	/**
	 * Testata supplies the extra heading row that elaboraPDF repeats after a forced page break,
	 * chosen by its indTestata counter; TestataGenerale holds the general heading in element 0 and
	 * an optional second line in element 1.
	 */
	private Vector Testata = null;
	private Vector TestataGenerale = null;

	private Font helv = new Font(Font.HELVETICA);
	private Font courier8 = new Font(Font.COURIER, 8);
	/**
	 * Becomes bold only once scriviPDF sets its style, so inserisciTestata used before that prints
	 * the heading in plain Courier 8.
	 */
	private Font courier8b = new Font(Font.COURIER, 8);
	/**
	 * Assigned only in scriviPDF, from Helvetica; inserisciCfSfondo uses it as the stamp font.
	 */
	private BaseFont bf = null;

	private int numPag = 1;
	private boolean newSection = false;
	private boolean scarti;

	private boolean footer = false;
	/**
	 * doc and os are created by openDocument, written by the inserisci methods and closed by
	 * endDocument; font is replaced by each setFont call.
	 */
	private Font font;
	private Document doc;
	private OutputStream os;
	private int inizioRiga = 1;
	/**
	 * Leading in points passed to every Phrase and Paragraph built by the inserisci methods.
	 */
	private int interlinea = 10;
	/**
	 * Read by setFont when it builds a font, so a size change only takes effect on the next
	 * setFont call.
	 */
	private int sizeFont = 10;

	// Attributo per la gestione dell'Header
	private String HeaderA = "";

	HeaderFooter HF;

	// Costruttori
	public ScriviPDF() {
		System.out.println("Hello World");
	}
	public ScriviPDF(String nomeFilePdf) {
		System.out.println("dentro ScriviPDF nomePdf: " + nomeFilePdf);
		this.nomeFilePdf = nomeFilePdf;
	}
	/**
	 * Runs creaPDF at once, which also opens the viewer, and keeps its 0 or -1 result in ritorno.
	 */
	public ScriviPDF(String nomeFileInput, String nomeFilePdf) {
		System.out.println("dentro ScriviPDF String - String ");
		this.nomeFileInput = nomeFileInput;
		this.nomeFilePdf = nomeFilePdf;
		setRitorno(creaPDF());
		System.out.println("Fine");
	}
	/**
	 * The heading vectors must be set before avviaRicevute runs, since elaboraPDF reads them while
	 * rewriting the input.
	 */
	public ScriviPDF(String nomeFileInput, String nomeFilePdf, Vector vtestataGenerale, Vector vtestata) {
		this.TestataGenerale = vtestataGenerale;
		this.Testata = vtestata;

		System.out.println("dentro ScriviPDF String - String - Vector - Vector");
		this.nomeFileInput = nomeFileInput;
		this.nomeFilePdf = nomeFilePdf;
		setRitorno(avviaRicevute());
		System.out.println("Fine");
	}
	public ScriviPDF(StringBuffer buffer, String nomeFilePdf) {
		System.out.println("dentro TestPdf StringBuffer");
		this.buffer = buffer;
		this.nomeFilePdf = nomeFilePdf;
		// This constructor leaves TestataGenerale null, so scriviPDF uses empty header lines.
		scriviPDF();
		System.out.println("Fine");
	}
	/**
	 * Same as the other buffer constructor, but scriviPDF will read elements 0 and 1 of
	 * vtestataGenerale as the two heading lines.
	 */
	public ScriviPDF(StringBuffer buffer, String nomeFilePdf, Vector vtestataGenerale, Vector vtestata) {
		this.TestataGenerale = vtestataGenerale;
		this.Testata = vtestata;
		System.out.println("dentro TestPdf StringBuffer");
		this.buffer = buffer;
		this.nomeFilePdf = nomeFilePdf;
		scriviPDF();
		System.out.println("Fine");
	}

	/**
	 * Needs openDocument to have created doc; any exception is reported as false.
	 */
	public boolean addNewPage() {
		try {
			doc.newPage();
			return true;
		} catch (Exception e) {
			System.out.println("IOException - La seconda eccezione: " + e.toString());
			System.err.println(e.getMessage());
			return false;
		}
	}

	public void avvia() {
		System.out.println("*****************avvia");
		Document document = new Document();
		String testata1 = "";
		String testata2 = "";
		int i = 0;
		int linee = 0;
		String cf = "";
		try {
			PdfWriter write = PdfWriter.getInstance(document, new FileOutputStream("HelloWorld.pdf"));

			BufferedReader reader = null;
			Font font = null;
			Font font1 = null;
			document.open();
			BufferedReader BR = new BufferedReader(this.reader);
			System.out.println("leggo il file di input");
			String riga1 = null;
			String macro = null;
			font = new Font(Font.COURIER, 8);
			font1 = new Font(Font.COURIER, 8);
			font1.setStyle(Font.BOLD);

			riga1 = BR.readLine();
			System.out.println("riga1:<" + riga1 + ">");
			while (riga1 != null) {
				if (i > 20) {
					cf = " ABCDEF00A00Z000X ";
				}
				if (i > 40) {
					cf = "0 1 2 3 4 5 6 7 8 9 0 1";
				}
				// riga1a: parte in grassetto, riga1b: parte normale
				String riga1a = null;
				String riga1b = null;
				int posInizio = 0;
				int posFine = 0;
				// Text before "~2" joins the bold part and only the first pair is handled:
				// "AB~2CD~1EF" gives bold "ABCD" then plain "EF"; without a closing "~1" the whole
				// rest is bold.
				if (riga1.indexOf("~2") != -1) {
					posInizio = riga1.indexOf("~2");
					String prefisso = riga1.substring(0, posInizio);
					if (riga1.indexOf("~1") != -1) {
						posFine = riga1.indexOf("~1");
						riga1a = prefisso + riga1.substring(posInizio + 2, posFine);
						riga1b = riga1.substring(posFine + 2);
					} else {
						riga1b = "";
						riga1a = prefisso + riga1.substring(posInizio + 2, riga1.length());
					}
				}

				else if (riga1.indexOf("~1") != -1) {
					// A lone "~1" is removed and the whole row goes bold, so "X~1Y" prints "XY" in
					// bold.
					posFine = riga1.indexOf("~1");
					riga1 = riga1.substring(0, posFine) + riga1.substring(posFine + 2);
					riga1b = "";
					riga1a = riga1;
				} else {
					riga1b = riga1;
					riga1a = "";
				}

				Chunk subChunk = new Chunk(riga1b, font);
				Chunk subChunk1 = new Chunk(riga1a, font1);
				Phrase phrase;
				// An empty row becomes a newline phrase so blank lines keep their vertical space.
				if (riga1.length() == 0) {
					phrase = new Phrase(10f, "\n", font);
				} else {
					phrase = new Phrase(10, "");
					phrase.add(subChunk1);
					phrase.add(subChunk);
				}
				// A break row is also any row that is blank after trimming but holds a form feed;
				// the stamp is drawn before newPage so it lands on the page being closed.
				if (riga1.trim().startsWith("@CF@")) {
					cf = riga1.trim().substring(4);
					System.out.println("Dentro trova cf:<" + cf + ">");
				} else if ((riga1.trim().equals("@*") || riga1.trim().equals("@&") || riga1.trim().equals("@#") || (riga1.trim().length() == 0 && riga1.indexOf('\f') != -1))) {
					System.out.println("cf:<" + cf + ">");
					inserisciCfSfondo(write, cf);
					document.newPage();
					System.out.println("cf:<" + cf + ">");
					i++;
				} else {
					document.add(new Paragraph(phrase));
				}

				riga1 = BR.readLine();
			}
		} catch (DocumentException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
		// Closing runs even after a caught exception, finishing whatever pages were already
		// written.
		document.close();
	}

	/**
	 * Rewrites nomeFileInput through elaboraPDF into a temporary file, renders that file into
	 * nomeFilePdf and opens the viewer; returns 0 only when every step succeeded, else -1.
	 */
	public int avviaRicevute() {
		int ritorno = -1;
		openDocument();
		setInterlinea(10);
		setFont("TIMES_BOLD");
		String riga = "";
		String macro = "";
		int i = 0;
		int linee = 0;
		String cf = "";
		// The temporary file lives under the program root in prog/tempPDF and is removed first so
		// no output from an earlier run is rendered.
		String tempPDF = CurrentDirectory.getRoot() + "prog" + FS + "tempPDF";

		File pdf = new File(tempPDF);
		if(pdf.exists()){
			boolean esito = pdf.delete();
			System.out.println("esito delete file temporaneo tempPDF: "+esito);
		}
		// Rendering still runs when elaborato is false; the result then stays -1.
		boolean elaborato = elaboraPDF(nomeFileInput, tempPDF);

		try {

			// leggo il file temporaneo prodotto da elaboraPDF
			BufferedReader reader = null;

			RandomAccessFile raf = new RandomAccessFile(tempPDF, "r");
			java.io.InputStream is = null;

			// Skips the first rewritten row, normally the blank spacer that elaboraPDF writes
			// before the first page number.
			raf.readLine(); //leggo la prima che è una Testata
			LogError.getLogError().debug("leggo il file di input");
			String r = null;
			Font font = new Font(Font.COURIER, 8);
			Font font1 = new Font(Font.COURIER, 8);
			font1.setStyle(Font.BOLD);
			r = raf.readLine();
			while (r != null) {

				// riga1a: parte in grassetto, riga1b: parte normale
				String riga1a = null;
				String riga1b = null;
				// scarto quanto precede il marcatore ~S
				if (r.indexOf("~S") != -1) {
					r = r.substring(r.indexOf("~S") +2);
				}

				int posInizio = 0;
				int posFine = 0;
				// Same bold split as in avvia: "AB~2CD~1EF" gives bold "ABCD" and plain "EF".
				if (r.indexOf("~2") != -1) {
					posInizio = r.indexOf("~2");
					String prefisso = r.substring(0, posInizio);
					if (r.indexOf("~1") != -1) {
						posFine = r.indexOf("~1");
						riga1a = prefisso + r.substring(posInizio + 2, posFine);
						riga1b = r.substring(posFine + 2);
					} else {
						riga1b = "";
						riga1a = prefisso + r.substring(posInizio + 2, r.length());
					}
				}

				else if (r.indexOf("~1") != -1) {
					posFine = r.indexOf("~1");
					r = r.substring(0, posFine) + r.substring(posFine + 2);
					riga1b = "";
					riga1a = r;
				} else {
					riga1b = r;
					riga1a = "";
				}

				Chunk subChunk = new Chunk(riga1b, font);
				Chunk subChunk1 = new Chunk(riga1a, font1);
				Phrase phrase;
				if (r.length() == 0) {
					phrase = new Phrase(10f, "\n", font);
				} else {
					phrase = new Phrase(10, "");
					phrase.add(subChunk1);
					phrase.add(subChunk);
				}


				// Rows like "@# " that elaboraPDF writes for forced breaks trim to "@#", so forced
				// and marker breaks both end the page here.
				if (r.trim().startsWith("@CF@")) {
					cf = r.trim().substring(4);
					LogError.getLogError().debug("Dentro trova cf:<" + cf + ">");
				} else if ((r.trim().equals("@*") || r.trim().equals("@&") || r.trim().equals("@#") || r.trim().equals("\f"))) {
					doc.newPage();
					i++;
				} else {
					doc.add(new Paragraph(phrase));
				}

				r = raf.readLine();
			}

			// The PDF is closed before the temporary file; ritorno becomes 0 only when elaboraPDF
			// also succeeded.
			endDocument();
			raf.close();
			ritorno = elaborato ? 0 : -1;
		} catch (DocumentException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}

		// The viewer is launched even if rendering failed; ritorno stays 0 only if rendering
		// succeeded and visualizzaPDF, which sets the field ritorno to -1 on a non-zero result,
		// left the field at 0.
		try {
			setRitorno(0);
			visualizzaPDF(nomeFilePdf);
			if (getRitorno() != 0) {
				ritorno = -1;
			}
		} catch (Exception e) {

			LogError.getLogError().debug(" * * * * * * * Eccezione Throwable * * * * * * * * * * " + e.toString());
		}
		return ritorno;

	}

	/**
	 * Copies each row of nomeFileInput into its own paragraph without reading any marker, then
	 * opens the viewer; an existing PDF with the same name is deleted first.
	 */
	public int creaPDF() {

		System.out.println("***  creaPDF  ***");
		File pdf = new File(nomeFilePdf);
		if (pdf.exists()) {
			pdf.delete();
		}
		int ritorno = -1;
		openDocument();
		setInterlinea(10);
		setFont("TIMES_BOLD");
		try {

			BufferedReader reader = null;

			RandomAccessFile raf = new RandomAccessFile(nomeFileInput, "r");
			java.io.InputStream is = null;

			String r = null;
			r = raf.readLine();
			Font font = new Font(Font.COURIER, 8);
			while (r != null) {

				Phrase phrase;

				// Each paragraph starts with a newline, then the row text is appended to the same
				// phrase.
				phrase = new Phrase(10, "\n", font);
				phrase.add(r);

				doc.add(new Paragraph(phrase));
				r = raf.readLine();
			}

			raf.close();
			endDocument();
			ritorno = 0;

		} catch (DocumentException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}

		try {
			setRitorno(0);
			visualizzaPDF(nomeFilePdf);
			if (getRitorno() != 0) {
				ritorno = -1;
			}
		} catch (Exception e) {

			LogError.getLogError().debug(" * * * * * * * Eccezione Throwable * * * * * * * * * * " + e.toString());
		}
		return ritorno;
	}
	
	/**
	 * Copies pdfOrig into pdfNew row by row, inserting before each page a spacer, a bold page
	 * number and the general heading, and converting form feeds and full pages into "@#" break
	 * rows. Returns true only when the whole input was copied; on any exception it sets ritorno to
	 * -1 and returns false.
	 */
	private boolean elaboraPDF(String pdfOrig, String pdfNew){
		boolean indietro = false;
		int lineeEseguite = 0;
		// Page limit: ordinary rows are copied while lineeEseguite is at most 69; the next row
		// after that forces a break. The counter also counts heading rows and the offsets added
		// after forced breaks.
		int riga1 = 69;
		int numPagina = 0;
		// One-based index into Testata, advanced by every row containing "@&".
		int indTestata = 1;
		String cfPrecedente="";
		boolean newPageEff = false;
		RandomAccessFile raf = null;
		RandomAccessFile out = null;
	
		String tempPDF1 = pdfNew;
		
		boolean scrivi = false; 
		
		File pdf = new File(pdfNew);
		pdf.delete(); //lo cancello se esisteva già perché devo riscrivere da zero
		try {
			raf = new RandomAccessFile(pdfOrig, "r");
			out = new RandomAccessFile(tempPDF1, "rw");
		
			String r = null;
			String riga = null;
	
			r = raf.readLine();

			// numPagina is 0 until the first heading is written, so the first input row always
			// takes the else branch.
			while (r != null) {
				if (r.indexOf("@#") == -1 && r.indexOf("@*") == -1 && r.indexOf("@&") == -1 && r.indexOf("\f") == -1
						&& lineeEseguite <= riga1 && numPagina != 0) {
					// riga normale all'interno della pagina
					lineeEseguite++;
					out.writeBytes(r + "\n");
				} else {
					// The first input row is held back and written at the end of this iteration,
					// after the first heading.
					if (numPagina == 0) {
						scrivi = true;
					}
					// A form feed row is replaced by a full "@#\n" row; other marker rows are
					// written without a newline, so the following spacer joins them: "@*" plus "
					// \n" gives "@* \n", which avviaRicevute trims back to "@*".
					if (r.indexOf("@#") != -1 || r.indexOf("@*") != -1 || r.indexOf("@&") != -1 || r.indexOf("\f") != -1) {
						if (r.indexOf("\f") != -1) {
							r = "@#\n";
						}
						out.writeBytes(r);
						lineeEseguite = 0;
					}

					// A forced break writes "@#" without a newline, which the spacer below turns
					// into the row "@# ".
					if (lineeEseguite > riga1) {
						out.writeBytes("@#");
						lineeEseguite = 0;
						newPageEff = true;
					}
					numPagina++;
					riga = " ";
					out.writeBytes(riga + "\n");
					lineeEseguite++;

					// The padded page number is bracketed by "~2" and "~1" so it renders bold,
					// e.g. page 3 prints "- 3 -" in bold.
					riga = "                                                   ~2- " + numPagina + " -~1";

					out.writeBytes(riga + "\n");
					lineeEseguite++;
					riga = " ";
					out.writeBytes(riga + "\n");

					lineeEseguite++;

					// A blank element 0 selects a fixed three-row heading; otherwise element 0
					// and, when not blank, element 1 are written bold. TestataGenerale must then
					// hold two elements, or the caught exception makes the method return false.
					riga = (String) TestataGenerale.elementAt(0);
					if (riga.trim().equals("")) {
						riga = "                     ~2AGENZIA DELLE ENTRATE - SERVIZIO TELEMATICO ENTRATEL~1" + "\n";
						lineeEseguite++;
						out.writeBytes(riga);
								
						riga = "~2__________________________________________________________________________________~1" + "\n";
						lineeEseguite++;
						out.writeBytes(riga);

						riga = " ";
						lineeEseguite++;
						out.writeBytes(riga + "\n");
					} else {
						lineeEseguite++;
						out.writeBytes("~2" + riga + "~1" + "\n");

						riga = (String) TestataGenerale.elementAt(1);
						if (!riga.trim().equals("")) {
							lineeEseguite++;
							out.writeBytes("~2" + riga + "~1" + "\n");
						}
					}
					if (r.indexOf("@&") != -1) {
						indTestata = indTestata + 1;
					}
					// Only forced breaks repeat a Testata line and the current line; a
					// marker-driven break already wrote its marker above.
					if (newPageEff == true) {
						// These offsets shorten the next page. Worked example for a forced break
						// with indTestata 1 and the default heading: 3 spacer rows plus 3 heading
						// rows make 6, +5 and +4 make 15, the Testata row and the carried row make
						// 17, so 53 ordinary rows fit before the counter exceeds 69.
						lineeEseguite +=5;
						if (indTestata == 1){
						    lineeEseguite +=4;
						} else if (indTestata == 3){
								lineeEseguite +=14;
						}
						riga= " ";
						// With exactly four Testata rows, index 3 moves to 4 for good, so the
						// third entry is never printed after a forced break.
						if (Testata.size()==4 && indTestata ==3)
							indTestata ++;
						// A null entry leaves the blank spacer in its place.
						if (Testata.elementAt(indTestata-1) != null)
							riga = (String) Testata.elementAt(indTestata-1);
						lineeEseguite++;
						out.writeBytes(riga + "\n");
						newPageEff = false;
						lineeEseguite++;
						out.writeBytes(r + "\n");
					}
				}
				// Writes the held-back first row, directly after the first heading.
				if (scrivi){
					scrivi = false;
					lineeEseguite++;
					out.writeBytes(r + "\n");
				}

				r = raf.readLine();
			} //chiusura del while
		// Reached only when the whole input was copied without an exception.
		raf.close();
		out.close();
		indietro = true;
			
		} catch (java.io.IOException e1) {
			setRitorno(-1);
			e1.printStackTrace();

		} catch (Exception e){
			setRitorno(-1);
			e.printStackTrace();
		}
		return indietro;
	}

	/**
	 * Closes the shared document and then its stream; returns false if closing the stream throws.
	 */
	public boolean endDocument() {
		try {
			doc.close();
			os.close();
			return true;
		} catch (IOException e) {
			System.out.println("IOException - La seconda eccezione: " + e.toString());
			System.err.println(e.getMessage());
			return false;
		}
	}

	/**
	 * Starts the system viewer for path and returns 0 once a launch command starts without an
	 * exception, or -1111 when none could be started; it does not wait for the viewer.
	 */
	public int executeCommand(String path) {
		int posizione = 0;
		String virgolette = "";
		String osName = System.getProperty("os.name");
		String prompt = "";
		String exec;

		virgolette = "\"";
		exec = new String(path);

	// On Windows the prompt opens a quote and the path closes it, so "C:\a b.pdf" becomes cmd.exe
	// /C start "" "C:\a b.pdf"; the empty "" fills the window title argument of start, so the
	// quoted path is taken as the file to open.
	if (osName.equalsIgnoreCase("Windows 95") || osName.equalsIgnoreCase("Windows 98") || osName.equalsIgnoreCase("Windows Me")) {
		prompt = "start \"";
		exec += virgolette;
	} else if (osName.startsWith("Windows")) {
		prompt = "cmd.exe /C start \"\" \"";
		exec += virgolette;
	} else if (osName.equalsIgnoreCase("Windows NT") || osName.equalsIgnoreCase("Windows 2000") || osName.equalsIgnoreCase("Windows 2003") || osName.equalsIgnoreCase("Windows XP")) {
		prompt = "cmd.exe /C start \"\" \"";
		exec += virgolette;
	} else if ((osName.startsWith("Windows NT") && System.getProperty("os.version").equals("6.0")) || osName.startsWith("Windows Vista")) {
		prompt = "cmd.exe /C start \"\" \"";
		exec += virgolette;
	} else if (System.getProperty("os.name").toLowerCase().regionMatches(true, 0, "mac os x", 0, 8)) {
		prompt = "open ";
	} else if (osName.equalsIgnoreCase("Linux")) {
		// linux.cfg elenca i visualizzatori da provare, uno per riga, nella forma ...@comando*...
		File linuxCfg = new File(CurrentDirectory.getRoot() + "prog" + FS + "linux.cfg");
		boolean esito = false;
		BufferedReader BR = null;
		try {
			String stringAppo = "";
			BR = new BufferedReader(new FileReader(linuxCfg));
			stringAppo = BR.readLine();
			// The command is the text between the first "@" and the first "*", so "x@viewer*x"
			// gives "viewer".
			posizione = stringAppo.indexOf("@");
			prompt = stringAppo.substring(posizione + 1, stringAppo.indexOf("*"));
			// Each configured line is tried in turn until exec starts without throwing; when the
			// lines run out, readLine returns null and the next indexOf throws, which the outer
			// catch turns into -1111.
			while (stringAppo != null && esito == false) {
				try {
					Runtime.getRuntime().exec(comando(prompt, exec));
					esito = true;
				} catch (Exception e) {
					stringAppo = BR.readLine();
					posizione = stringAppo.indexOf("@");
					prompt = stringAppo.substring(posizione + 1, stringAppo.indexOf("*"));
				}
			}

			BR.close();
			BR = null;
			if (esito) {
				return 0;
			}
		} catch (Exception e) {
			try {
				BR.close();
				BR = null;
			} catch (Exception ex) {
			}
			if (esito == false) {
				return -1111;
			}
		}

	}

			// Reached for Windows, Mac and any unmatched OS name; Windows passes one command
			// string, the others pass the word array from comando. For an unmatched name the
			// prompt is empty, so the path itself is run.
			try {
				if (osName.startsWith("Windows")) {
					Runtime.getRuntime().exec(prompt + exec);
				} else {
					Runtime.getRuntime().exec(comando(prompt, exec));
				}
			} catch (Exception e) {
				e.printStackTrace();
				return -1111;
			}
		
		return 0;
	}
	
	/**
	 * Le parole del comando seguite dal file come un solo argomento, anche con spazi.
	 */
	public static String[] comando(String prompt, String file) {
		// Example: prompt "open " and file "/tmp/a b.pdf" give ["open", "/tmp/a b.pdf"]; a blank
		// prompt gives just [file].
		String[] parti = prompt.trim().length() == 0 ? new String[0] : prompt.trim().split("\\s+");
		String[] cmd = new String[parti.length + 1];
		System.arraycopy(parti, 0, cmd, 0, parti.length);
		cmd[parti.length] = file;
		return cmd;
	}

	public Font getFont() {
		return font;
	}
	public boolean getFooter() {
		return footer;
	}
	public String getHeader() {
		return HeaderA;
	}
	public int getInizioRiga() {
		return inizioRiga;
	}
	public int getInterlinea() {
		return interlinea;
	}
	public int getNumPag() {
		System.out.println("getNumPag1:"+ numPag);
		return numPag;
	}
	public int getRitorno() {
		return ritorno;
	}
	/**
	 * @return the sizeFont
	 */
	public int getSizeFont() {
		return sizeFont;
	}
	/**
	 * Draws cf under the page content in light grey (220, 220, 220) at 72 points, placed at (50,
	 * 50) and rotated 55 degrees; any exception is reported as false.
	 */
	public boolean inserisciCfSfondo(PdfWriter write, String cf) {
		try {
			PdfContentByte cb = write.getDirectContentUnder();
			cb.setColorFill(new Color(220, 220, 220));
			cb.beginText();
			String text = cf;
			cb.setFontAndSize(bf, 72);
			cb.showTextAligned(PdfContentByte.ALIGN_LEFT, text, 50, 50, 55);
			cb.endText();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Like the other inserisci methods, this uses the current font and interlinea fields, needs
	 * openDocument first and turns any exception into false.
	 */
	public boolean inserisciFrase(String frase) {
		try {
			Phrase p = new Phrase(getInterlinea(), frase, getFont());
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciHeader(PdfWriter write, Document document) {
		try {
			// Always prints the fixed page number "- 1 -", centred.
			Phrase ph = new Phrase(10, "- 1 -", courier8);
			Paragraph p = new Paragraph(ph);
			p.setAlignment(Element.ALIGN_CENTER);
			document.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciParagrafo(String frase) {
		try {
			Paragraph p = new Paragraph(getInterlinea(), frase, getFont());
			p.setAlignment(Paragraph.ALIGN_JUSTIFIED);
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciRiga(String frase) {
		try {
			Paragraph p = new Paragraph(getInterlinea(), frase, getFont());
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciRigaLeft(String frase) {
		try {
			Paragraph p = new Paragraph(getInterlinea(), frase, getFont());
			p.setAlignment(p.ALIGN_LEFT);
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciRigaRight(String frase) {
		try {
			Paragraph p = new Paragraph(getInterlinea(), frase, getFont());
			p.setAlignment(p.ALIGN_RIGHT);
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * Each entry of tab becomes a one-cell row of width 80 with padding on the left, top and
	 * bottom.
	 */
	public boolean inserisciTabella_1COLONNA(Vector tab, String gruppoColonne) {
		try {
			int righe = tab.size();
			SimpleTable table = new SimpleTable();
			table.setAlignment(Element.ALIGN_LEFT);
			table.setWidth(100);
			table.setBorder(Rectangle.NO_BORDER);
			for (int i = 0; i < righe; i++) {
				SimpleCell cellaGruppo = new SimpleCell(true);
				SimpleCell cellaCampo = new SimpleCell(false);
				cellaCampo.add(new Phrase(getInterlinea(), (String) tab.elementAt(i), getFont()));
				cellaCampo.setSpacing_left(10);
				cellaCampo.setSpacing_bottom(5);
				cellaCampo.setSpacing_top(5);
				cellaCampo.setWidth(80);
				cellaGruppo.add(cellaCampo);
				table.addElement(cellaGruppo);
			}
			doc.add(table);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * The field font is switched to FontGruppo for the label and to FontDati for the value, and
	 * stays at FontDati after the call; alignments 0 and 2 are left and right.
	 */
	public boolean inserisciTabella_2COLONNE(String gruppoCampi, String dati, String FontGruppo, String FontDati, String dimGruppo, String dimDati) {
		try {
			SimpleTable table = new SimpleTable();
			table.setAlignment(Element.ALIGN_LEFT);
			table.setBorder(Rectangle.NO_BORDER);
			table.setWidth(200);

			SimpleCell cellaGruppo = new SimpleCell(true);
			SimpleCell cellaCampo = new SimpleCell(false);
			this.setFont(FontGruppo);
			cellaCampo.setWidth(160);
			
			Paragraph p = new Paragraph(getInterlinea(), gruppoCampi, getFont());
			p.setAlignment(0);
			cellaCampo.add(p);
			cellaGruppo.add(cellaCampo);
			
			SimpleCell cellaDati = new SimpleCell(false);
			this.setFont(FontDati);
			cellaDati.setWidth(70);
			Paragraph p1 = new Paragraph(getInterlinea(), dati, getFont());
			p1.setAlignment(2);
			cellaDati.add(p1);
			cellaGruppo.add(cellaDati);
			table.addElement(cellaGruppo);
			
			doc.add(table);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * dati needs at least as many entries as gruppoCampi; a shorter dati throws inside the loop,
	 * so no table is added and false is returned.
	 */
	public boolean inserisciTabella_2COLONNE(Vector gruppoCampi, Vector dati, String FontGruppo, String FontDati) {
		try {
			SimpleTable table = new SimpleTable();
			table.setAlignment(Element.ALIGN_LEFT);
			table.setBorder(Rectangle.NO_BORDER);
			int righe = gruppoCampi.size();
			for (int i = 0; i < righe; i++) {
				SimpleCell cellaGruppo = new SimpleCell(true);
				SimpleCell cellaCampo = new SimpleCell(false);
				this.setFont(FontGruppo);
				cellaCampo.add(new Phrase(getInterlinea(), (String) gruppoCampi.elementAt(i), getFont()));
				cellaCampo.setSpacing_left(10);
				cellaCampo.setWidth(80);
				cellaGruppo.add(cellaCampo);
				SimpleCell cellaDati = new SimpleCell(false);
				this.setFont(FontDati);
				cellaDati.add(new Phrase(getInterlinea(), (String) dati.elementAt(i), getFont()));
				cellaDati.setWidth(250);
				cellaGruppo.add(cellaDati);
				table.addElement(cellaGruppo);
			}
			doc.add(table);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * Same row layout as the four-argument overload, but in a 140-wide table with label cells 100
	 * wide and value cells 40 wide, with top and bottom padding.
	 */
	public boolean inserisciTabella_2COLONNE(Vector gruppoCampi, Vector dati, String FontGruppo, String FontDati, String dimGruppo, String dimDati) {
		try {
			System.out.println("inserisciTabella_2COLONNE ");
			SimpleTable table = new SimpleTable();
			table.setAlignment(Element.ALIGN_LEFT);
			table.setBorder(Rectangle.NO_BORDER);
			System.out.println("dim tab 1: " + table.getWidth());
			table.setWidth(140);
			System.out.println("dim tab 2: " + table.getWidth());
			int righe = gruppoCampi.size();
			for (int i = 0; i < righe; i++) {
				SimpleCell cellaGruppo = new SimpleCell(true);
				SimpleCell cellaCampo = new SimpleCell(false);
				this.setFont(FontGruppo);
				cellaCampo.add(new Phrase(getInterlinea(), (String) gruppoCampi.elementAt(i), getFont()));
				cellaCampo.setLeft(10);
				cellaCampo.setSpacing_bottom(5);
				cellaCampo.setSpacing_top(5);
				cellaCampo.setWidth(100);
				cellaGruppo.add(cellaCampo);
				SimpleCell cellaDati = new SimpleCell(false);
				this.setFont(FontDati);
				cellaDati.setRight(10);
				cellaDati.setSpacing_bottom(5);
				cellaDati.setSpacing_top(5);
				cellaDati.add(new Phrase(getInterlinea(), (String) dati.elementAt(i), getFont()));
				cellaDati.setWidth(40);
				cellaGruppo.add(cellaDati);
				table.addElement(cellaGruppo);
			}
			doc.add(table);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}

	/**
	 * testata2 goes on its own line only when not empty; both fields stay empty unless scriviPDF
	 * has read them from TestataGenerale.
	 */
	public boolean inserisciTestata(Document document) {
		try {
			Phrase ph = new Phrase(10, new Chunk(testata1, courier8b));
			document.add(ph);
			if (!testata2.equals("")) {
				ph = new Phrase(10, new Chunk("\n" + testata2, courier8b));
				document.add(ph);
			}
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * Behaves exactly like the Document-only overload; write is ignored.
	 */
	public boolean inserisciTestata(Writer write, Document document) {
		try {
			Phrase ph = new Phrase(10, new Chunk(testata1, courier8b));
			document.add(ph);
			if (!testata2.equals("")) {
				ph = new Phrase(10, new Chunk("\n" + testata2, courier8b));
				document.add(ph);
			}
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	public boolean inserisciTestata(String frase) {
		try {
			Phrase ph = new Phrase(10, frase, getFont());
			Paragraph p = new Paragraph(ph);
			p.setAlignment(Element.ALIGN_CENTER);
			doc.add(p);
		} catch (Exception e) {
			return false; // Eccezione
		}
		return true; // OK
	}
	/**
	 * Runs avvia with a default instance and prints start and end times.
	 */
	public static void main(String[] args) {
		String errore = "";
		ScriviPDF stampa = new ScriviPDF();
			
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String creationDate = df.format(new java.util.Date());
		System.out.println("\n\nINIZIO OPERAZIONE  - " + creationDate + "\n\n");
		stampa.avvia();
		
		String creationDate1 = df.format(new java.util.Date());
		System.out.println("\n\nFINE OPERAZIONE  - " + creationDate1 + "\n\n");

		System.out.println("Fine");
	}
	
	/**
	 * Does nothing; scriviPDF registers a fresh instance as the writer's page event.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
	}
	/**
	 * Replaces doc and os with a new document on nomeFilePdf; the centred "- Pagina N -" footer is
	 * added only when setFooter(true) was called before.
	 */
	public boolean openDocument() {
		try {
			os = new FileOutputStream(nomeFilePdf);
			doc = new Document();
			PdfWriter writer = PdfWriter.getInstance(doc, os);
			if (getFooter()) {
				Font font = new Font(Font.TIMES_ROMAN, 10, Font.NORMAL);
				Phrase before = new Phrase("- Pagina ", font);
				Phrase after = new Phrase(" -", font);
				HeaderFooter f = new HeaderFooter(before, after);
				f.setPageNumber(doc.getPageNumber());
				f.setBorder(0);
				f.setAlignment(Element.ALIGN_CENTER);

				doc.setFooter(f);
			}
			doc.open();
			return true;
		} catch (DocumentException e) {
			System.err.println(e.getMessage());
			System.out.println("DocumentException - La prima eccezione: " + e.toString());
			return false;
		} catch (IOException e) {
			System.out.println("IOException - La seconda eccezione: " + e.toString());
			System.err.println(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Renders the rows of buffer into nomeFilePdf with a running header of page number and heading
	 * lines, bold spans from "~2"/"~1" and cf stamps on every page closed by a break row. It uses
	 * its own local document, not the doc field.
	 */
	public void scriviPDF() {
		Document document = new Document();
		int i = 0;
		int linee = 0;
		String cf = "";

		ScriviPDF instance = null;

		try {
			// Definisco carattere alternativo
			bf = helv.getCalculatedBaseFont(false);
			// Imposto carattere di maschera
			courier8b.setStyle(Font.BOLD);
			System.out.println("Prima delle 2 \telementAt...");
			// When set, TestataGenerale needs at least two elements here, otherwise elementAt throws
			// outside the caught exception types.
			if (this.TestataGenerale != null) {
				testata1 = this.TestataGenerale.elementAt(0).toString();
				System.out.println("dopo la prima \telementAt...");
				testata2 = this.TestataGenerale.elementAt(1).toString();
				System.out.println("dopo la seconda \telementAt...");
			}

			PdfWriter write = PdfWriter.getInstance(document, new FileOutputStream(this.nomeFilePdf));

			instance = new ScriviPDF();
			write.setPageEvent(instance);

			document.open();

			// Page 1 gets its number and heading as body text, because the running header is only
			// set inside the row loop.
			Phrase ph = new Phrase(10, "- 1 -", courier8);
			Paragraph p = new Paragraph(ph);
			p.setAlignment(Element.ALIGN_CENTER);
			document.add(p);

			boolean esito = this.inserisciTestata(document);
			System.out.println("************* " + esito);
			System.out.println("leggo il file di input");
			String riga1 = null;
			String macro = null;
			riga1 = null;
			System.out.println("riga1:<" + riga1 + ">");

			double lunghezzaStringa = buffer.length();
			System.out.println("dopo");

			System.out.println("Il buffer ha il seguente valore : " + this.buffer);

			this.stringAppo = this.buffer.toString();

			BufferedReader BRElenric;

			// Rows come from the buffer, as copied into stringAppo.
			BRElenric = new BufferedReader(new java.io.StringReader(this.stringAppo));

			System.out.println("dopo22");
			scarti = true;

			while ((riga1 = BRElenric.readLine()) != null) {
				System.out.println("La stringa numero " + i + " e': " + riga1);

				// intestazione di pagina: numero pagina e testate
				Phrase phrase = new Phrase(10f, "- " + (write.getPageNumber() + 1) + " -", courier8);
				phrase.add(new Chunk("\n" + testata1, courier8b));
				if (!testata2.equals("")) {
					phrase.add(new Chunk("\n" + testata2, courier8b));
				}
				HF = new HeaderFooter(phrase, false);
				HF.setAlignment(Element.ALIGN_CENTER);
				HF.setBorder(0);
				document.setHeader(HF);

				// riga1a: parte in grassetto, riga1b: parte normale
				String riga1a = null;
				String riga1b = null;
				int posInizio = 0;
				int posFine = 0;
				if (riga1.indexOf("~2") != -1) {
					posInizio = riga1.indexOf("~2");
					String prefisso = riga1.substring(0, posInizio);
					if (riga1.indexOf("~1") != -1) {
						posFine = riga1.indexOf("~1");
						riga1a = prefisso + riga1.substring(posInizio + 2, posFine);
						riga1b = riga1.substring(posFine + 2);
					} else {
						riga1b = "";
						riga1a = prefisso + riga1.substring(posInizio + 2, riga1.length());
					}
				} else if (riga1.indexOf("~1") != -1) {
					posFine = riga1.indexOf("~1");
					riga1 = riga1.substring(0, posFine) + riga1.substring(posFine + 2);
					riga1b = "";
					riga1a = riga1;
				} else {
					riga1b = riga1;
					riga1a = "";
				}

				Chunk subChunk = new Chunk(riga1b, courier8);
				Chunk subChunk1 = new Chunk(riga1a, courier8b);
				Phrase phrase1;
				if (riga1.length() == 0) {
					phrase1 = new Phrase(10f, "\n", courier8);
				} else {
					phrase1 = new Phrase(10f, "");
					phrase1.add(subChunk1);
					phrase1.add(subChunk);
				}

				// Besides the markers, a row with a carriage return left after trimming, or with a
				// form feed anywhere, also ends the page: "\f" stamps cf on the current page and
				// starts a new one.
				if (riga1.trim().startsWith("@CF@")) {
					cf = riga1.trim().substring(4);
				} else if (riga1.trim().indexOf(13) == -1 && !riga1.trim().equals("@*") && !riga1.trim().equals("@&")
						&& !riga1.trim().equals("@#") && riga1.indexOf(12) == -1) {
					document.add(new Paragraph(phrase1));
				} else {
					inserisciCfSfondo(write, cf);
					document.newPage();
				}

				String dati2;
				if (this.stringAppo.indexOf("\n") != -1) {
					dati2 = this.stringAppo.substring(0, this.stringAppo.indexOf("\n"));
				} else if (this.stringAppo.indexOf(12) != -1) {
					dati2 = this.stringAppo.substring(0, this.stringAppo.indexOf(12));
				} else {
					dati2 = this.stringAppo;
				}
				i++;
			} // Fine While
			BRElenric.close();

		} catch (DocumentException e) {
			System.err.println(e.getMessage());
			System.out.println("La prima eccezione: " + e.toString());
		} catch (IOException e) {
			System.out.println("La seconda eccezione: " + e.toString());
			System.err.println(e.getMessage());
		}

		// Closing runs even after a caught exception, keeping the pages already written.
		document.close();
	}

	/**
	 * Order matters: the footer flag must be set before openDocument reads it, and the size before
	 * setFont reads it.
	 */
	public void scriviPDFRicevute() {
		try {
			this.setFooter(true);
			this.openDocument();
			this.setSizeFont(8);
			this.setInterlinea(10);
			this.setFont("COURIER");
			this.endDocument();
		} catch (Exception e) {
			LogError.getLogError().debug(" * * * * * * * Eccezione Exception * * * * * * * * * * " + e.toString());
			System.out.println(e.getMessage());
		}
	}
	/**
	 * Builds the font at the current sizeFont; any unrecognised name falls back to Courier.
	 */
	public void setFont(String tipoFont) {
		if (tipoFont.equals("BOLD")) {
			// BOLD gives bold Helvetica and ITALIC gives italic Times.
			font = new Font(Font.HELVETICA, getSizeFont(), Font.BOLD);
		} else if (tipoFont.equals("TIMES")) {
			font = new Font(Font.TIMES_ROMAN, getSizeFont());
		} else if (tipoFont.equals("TIMES_BOLD")) {
			// Times-Bold comes from FontFactory, so the face is bold although the style passed is
			// NORMAL.
			font = new Font(FontFactory.getFont("Times-Bold",getSizeFont(),Font.NORMAL));
		} else if (tipoFont.equals("COURIER")) {
			font = new Font(Font.COURIER, getSizeFont());
		} else if (tipoFont.equals("COURIER_BOLD")) {
			font = new Font(FontFactory.getFont("Courier", getSizeFont(), Font.BOLD));
		} else if (tipoFont.equals("ITALIC")) {
			font = new Font(Font.TIMES_ROMAN, getSizeFont(), Font.ITALIC);
		} else if (tipoFont.equals("HELVETICA")) {
			font = new Font(Font.HELVETICA, getSizeFont());
		} else {
			font = new Font(Font.COURIER, getSizeFont());
		}
	}
	public void setFooter(boolean footer) {
		this.footer = footer;
	}
	public void setHeader(String p) {
		HeaderA = p;
	}
	public void setInizioRiga(int inizioAppo) {
		this.inizioRiga = inizioAppo;
	}
	public void setInterlinea(int Interlinea) {
		this.interlinea = Interlinea;
	}
	private void setRitorno(int esitoRicezione) {
		this.ritorno = esitoRicezione;
	}
	/**
	 * @param sizeFont the sizeFont to set
	 */
	public void setSizeFont(int sizeFont) {
		this.sizeFont = sizeFont;
	}
	/**
	 * Only ever sets ritorno to -1 and never back to 0, so callers reset it to 0 before calling
	 * and check it afterwards.
	 */
	public void visualizzaPDF(String nomeFile) {
		int pdf = executeCommand(nomeFile);
		if(pdf !=0){ 
			this.setRitorno(-1);
		}
	}
}

/*
 * Stand-in (stub) per la classe XMLIO del modulo esterno "Cessione quote"
 * (finanze.REGQUOTE), non disponibile. Legge l'XML contenuto in una ricevuta CQT00 firmata,
 * gia' verificata ed estratta, nella forma:
 *
 *   <Ricevuta TipoDocumento="REGISTRAZIONE">
 *   <Documento Nome="PROCURA" Formato="PDF">contenuto in base64</Documento>
 *   <Documento Nome="DATI REGISTRAZIONE" Formato="TXT">contenuto in base64</Documento>
 *   </Ricevuta>
 *
 * (il primo rigo deve contenere TipoDocumento="REGISTRAZIONE"; i nomi attesi dal chiamante
 * iniziano con PROCURA, MARCA, ATTO, DATI, MODELLO e non contengono "(").
 * getErrore(): 0 = nessun errore, 1 = file illeggibile o XML non valido,
 * 2 = documento non trovato, 3 = scrittura del documento non riuscita, 4 = base64 non valido.
 */
package finanze.REGQUOTE.visualizzatore.xmlio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLIO {

	private int errore = 0;
	private File ultimo;

	public XMLIO() {
	}

	/** Elenco dei documenti: elementi String[]{nome, formato}. */
	public Vector getListaFile(File file) {
		Vector lista = new Vector();
		NodeList doc = documenti(file);
		for (int i = 0; doc != null && i < doc.getLength(); i++) {
			Element e = (Element) doc.item(i);
			lista.addElement(new String[] { e.getAttribute("Nome"), e.getAttribute("Formato") });
		}
		return lista;
	}

	public int getErrore() {
		return errore;
	}

	/** Scrive in out il contenuto del documento indicato (documenti letti dall'ultimo file). */
	public void visualizzaFile(String nome, File out) {
		NodeList doc = documenti(ultimo);
		if (doc == null) {
			return;
		}
		for (int i = 0; i < doc.getLength(); i++) {
			Element e = (Element) doc.item(i);
			if (e.getAttribute("Nome").equals(nome)) {
				byte[] dati;
				try {
					dati = Base64.getMimeDecoder().decode(e.getTextContent().trim());
				} catch (IllegalArgumentException ex) {
					errore = 4;
					return;
				}
				try (OutputStream os = new FileOutputStream(out)) {
					os.write(dati);
				} catch (IOException ex) {
					errore = 3;
				}
				return;
			}
		}
		errore = 2;
	}

	private NodeList documenti(File file) {
		errore = 0;
		ultimo = file;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getElementsByTagName("Documento");
		} catch (Exception e) {
			errore = 1;
			return null;
		}
	}
}

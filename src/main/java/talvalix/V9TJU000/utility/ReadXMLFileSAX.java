package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * Riconosce un file XML: isXML() se il contenuto comincia con "&lt;", absoluteXML() se il
 * parser SAX lo legge senza errori. Un percorso inesistente (ad es. "nullnull" quando la scelta
 * del file e' annullata) da' false per entrambi.
 */
public class ReadXMLFileSAX {

	private String path;

	public ReadXMLFileSAX(String path) {
		this.path = path;
	}

	/**
	 * Vero se il primo carattere non bianco del file e' "&lt;" (un eventuale BOM e' ignorato).
	 */
	public boolean isXML() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			int c;
			while ((c = in.read()) != -1 && (Character.isWhitespace((char) c) || c == 0xFEFF))
				;
			in.close();
			return c == '<';
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Vero se il file e' XML ben formato.
	 */
	public boolean absoluteXML() {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.newSAXParser().parse(new File(path), new org.xml.sax.helpers.DefaultHandler());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}

package talvalix.V9TJR000.ricevute;

import java.io.File;
import java.io.FileWriter;

/**
 * Record di prova a colonne fisse (offset 0-based come substring): P/Z ricevuta del file,
 * R/Q documento acquisito/scartato.
 */
class Record {

	static String put(String r, int da, String v) {
		return r.substring(0, da) + v + r.substring(da + v.length());
	}

	static String spazi(int n) {
		return new String(new char[n]).replace('\0', ' ');
	}

	/** Ricevuta del file (tipo P o Z), 800 caratteri. */
	static String p(String aa, String tipo, String codice) {
		String r = spazi(800);
		r = put(r, 0, aa + "031512345678901");
		r = put(r, 17, tipo);
		r = put(r, 27, codice);
		r = put(r, 38, "20" + aa + "0315103000");
		r = put(r, 52, "20" + aa + "0316");
		r = put(r, 63, "RSSMRA80A01H501U");
		r = put(r, 82, "ROSSI                   MARIO");
		r = put(r, 341, "000001");
		r = put(r, 347, "000000");
		r = put(r, 460, "01");
		r = put(r, 462, "EN500");
		r = put(r, 523, "PROVA.TXT");
		return r;
	}

	/** Documento (tipo R o Q), 2600 caratteri. */
	static String r(String aa, String tipo, String codice) {
		String r = spazi(2600);
		r = put(r, 0, aa + "031512345678902");
		r = put(r, 17, tipo);
		r = put(r, 27, codice);
		r = put(r, 32, "000001");
		r = put(r, 38, "BNCLCU70A01F205X");
		r = put(r, 77, "BIANCHI                 LUCA");
		r = put(r, 604, "1");
		return r;
	}

	/** Scrive le righe, ognuna chiusa da a capo, nel file nome della cartella. */
	static String scrivi(File cartella, String nome, String[] righe) throws Exception {
		File f = new File(cartella, nome);
		FileWriter w = new FileWriter(f);
		for (int i = 0; i < righe.length; i++)
			w.write(righe[i] + "\n");
		w.close();
		return f.getPath();
	}
}

/*
 * Stand-in per il modulo di controllo esterno 2003 (finanze.IDTE.generale2003): decodifica dei
 * diagnostici; il lavoro e' in finanze.IDTE.DiaDecoderBase.
 */
package finanze.IDTE.generale2003;

import java.io.IOException;

public class DiaDecoder extends finanze.IDTE.DiaDecoderBase {

	public static DiaDecoder getInstance(String codFornitura) throws IOException {
		return new DiaDecoder();
	}
}

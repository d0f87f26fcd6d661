/*
 * Stand-in per il modulo di controllo esterno 2013 (finanze.IDTE.generale2013): decodifica dei
 * diagnostici; il lavoro e' in finanze.IDTE.DiaDecoderBase.
 */
package finanze.IDTE.generale2013;

import java.io.IOException;

public class DiaDecoder extends finanze.IDTE.DiaDecoderBase {

	public static DiaDecoder getInstance(String codFornitura) throws IOException {
		return new DiaDecoder();
	}
}

/*
 * Stand-in per il modulo di controllo esterno 2015 (finanze.IDTE.generale2015): decodifica dei
 * diagnostici; il lavoro e' in finanze.IDTE.DiaDecoderBase.
 */
package finanze.IDTE.generale2015;

import java.io.IOException;

public class DiaDecoder extends finanze.IDTE.DiaDecoderBase {

	public static DiaDecoder getInstance(String codFornitura) throws IOException {
		return new DiaDecoder();
	}
}

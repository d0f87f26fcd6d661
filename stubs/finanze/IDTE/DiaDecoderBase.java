/*
 * Stand-in per il modulo di controllo esterno (finanze.IDTE): decodifica dei diagnostici dei
 * blocchi di errore delle ricevute. Implementazione comune alle classi DiaDecoder di ogni anno
 * (finanze.IDTE.generale2003 ... generale2016).
 */
package finanze.IDTE;

/**
 * Descrive un blocco di errore (106 caratteri: Z 653-759, R/Q 622 + k*106) dalle sue parti:
 * tipo 17-18, codice 19-22, codice campo 23-30, numero modulo 31-38, valore 39-70 (testo libero
 * 55-89 per il tipo 03). Un blocco senza codice da' "" (non decodificabile); mai null.
 */
public class DiaDecoderBase {

	public String decodificaDiagnostico(String blocco) {
		if (blocco == null)
			return "";
		String codice = parte(blocco, 19, 23);
		if (codice.equals(""))
			return "";
		String tipo = parte(blocco, 17, 19);
		String campo = parte(blocco, 23, 31);
		String modulo = parte(blocco, 31, 39);
		StringBuffer sb = new StringBuffer("Diagnostico ").append(codice);
		if (tipo.equals("00") || tipo.equals("0"))
			sb.append(" (rec. A)");
		else if (tipo.equals("01") || tipo.equals("1") || tipo.equals("03") || tipo.equals("3"))
			sb.append(" (rec. B)");
		else if (!tipo.equals(""))
			sb.append(" (tipo ").append(tipo).append(")");
		if (!campo.equals(""))
			sb.append(" - Codice campo: ").append(campo);
		if (!modulo.replace('0', ' ').trim().equals(""))
			sb.append(" - N. Modulo: ").append(modulo);
		String valore = (tipo.equals("03") || tipo.equals("3")) ? parte(blocco, 55, 90) : parte(blocco, 39, 71);
		if (!valore.equals(""))
			sb.append("\nValore: [").append(valore).append("]");
		return sb.toString();
	}

	private static String parte(String s, int da, int a) {
		if (s.length() <= da)
			return "";
		return s.substring(da, Math.min(a, s.length())).trim();
	}
}

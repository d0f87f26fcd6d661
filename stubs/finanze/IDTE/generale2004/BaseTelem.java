/*
 * Stand-in per il modulo di controllo esterno 2004 (finanze.IDTE.generale2004): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2004;

public class BaseTelem {
	public static int currentSystem;
}

/*
 * Stand-in per il modulo di controllo esterno 2013 (finanze.IDTE.generale2013): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2013;

public class BaseTelem {
	public static int currentSystem;
}

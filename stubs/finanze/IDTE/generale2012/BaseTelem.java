/*
 * Stand-in per il modulo di controllo esterno 2012 (finanze.IDTE.generale2012): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2012;

public class BaseTelem {
	public static int currentSystem;
}

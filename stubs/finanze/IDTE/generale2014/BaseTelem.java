/*
 * Stand-in per il modulo di controllo esterno 2014 (finanze.IDTE.generale2014): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2014;

public class BaseTelem {
	public static int currentSystem;
}

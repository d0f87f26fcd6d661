/*
 * Stand-in per il modulo di controllo esterno 2005 (finanze.IDTE.generale2005): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2005;

public class BaseTelem {
	public static int currentSystem;
}

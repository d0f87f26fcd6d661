/*
 * Stand-in per il modulo di controllo esterno 2009 (finanze.IDTE.generale2009): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2009;

public class BaseTelem {
	public static int currentSystem;
}

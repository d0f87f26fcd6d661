/*
 * Stand-in per il modulo di controllo esterno 2011 (finanze.IDTE.generale2011): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2011;

public class BaseTelem {
	public static int currentSystem;
}

/*
 * Stand-in per il modulo di controllo esterno 2007 (finanze.IDTE.generale2007): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2007;

public class BaseTelem {
	public static int currentSystem;
}

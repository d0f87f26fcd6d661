/*
 * Stand-in per il modulo di controllo esterno 2008 (finanze.IDTE.generale2008): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2008;

public class BaseTelem {
	public static int currentSystem;
}

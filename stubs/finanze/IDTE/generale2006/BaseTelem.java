/*
 * Stand-in per il modulo di controllo esterno 2006 (finanze.IDTE.generale2006): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2006;

public class BaseTelem {
	public static int currentSystem;
}

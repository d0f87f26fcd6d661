/*
 * Stand-in per il modulo di controllo esterno 2010 (finanze.IDTE.generale2010): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2010;

public class BaseTelem {
	public static int currentSystem;
}

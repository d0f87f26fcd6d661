/*
 * Stand-in per il modulo di controllo esterno 2015 (finanze.IDTE.generale2015): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2015;

public class BaseTelem {
	public static int currentSystem;
}

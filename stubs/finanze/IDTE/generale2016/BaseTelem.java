/*
 * Stand-in per il modulo di controllo esterno 2016 (finanze.IDTE.generale2016): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2016;

public class BaseTelem {
	public static int currentSystem;
}

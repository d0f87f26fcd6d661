/*
 * Stand-in per il modulo di controllo esterno 2003 (finanze.IDTE.generale2003): sistema in uso,
 * impostato dai chiamanti prima della decodifica dei diagnostici.
 */
package finanze.IDTE.generale2003;

public class BaseTelem {
	public static int currentSystem;
}

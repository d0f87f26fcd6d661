/*
 * Holds the application's version constants and derives from them a day/month/year string and a
 * compact receipt code and number, which other classes compare against thresholds.
 */
package talvalix.V9TJG000.generale;

public class VersioneApplicazione {

	static public String versione="  Applicazione  \"Entratel - Servizio Telematico\" ( vers. 5.5.2 del 22/03/2016 )";
	static public String numVersione="5.5.2";
	static public String versioneData="EN05050222032016";
	
	/**
	 * Joins characters 8–9, 10–11 and 12 onward of versioneData with slashes, giving a
	 * day/month/year string.
	 */
	public static String getData() {
		return new StringBuffer(String.valueOf(getVersioneData().substring(8, 10))).append("/").append(getVersioneData().substring(10, 12)).append("/").append(getVersioneData().substring(12)).toString();
	}
	
	public static String getNumVersione() {
		return numVersione;
	}
	
	public static String getVersione() {
		return versione;
	}
	
	public static String getVersioneData() {
		return versioneData;
	}
	
	/**
	 * Drops the two-letter prefix of getVersioneRicevute and parses the rest, so "EN552" gives
	 * 552.
	 */
	public static int getVersioneNum() {
		int i=0;
		return Integer.valueOf(getVersioneRicevute().substring(2)).intValue();
	}
	
	/**
	 * Takes numVersione's characters at 0, at 2 and from 4 on, skipping the dots, so "5.5.2"
	 * becomes "EN552"; this layout holds only while the first two parts are single digits.
	 */
	public static String getVersioneRicevute() {
		return new StringBuffer("EN").append(getNumVersione().substring(0, 1)).append(getNumVersione().substring(2, 3)).append(getNumVersione().substring(4)).toString();
	}
	
}

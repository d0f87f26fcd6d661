package talvalix.V9TJU000.utility;

import java.io.FileWriter;

/**
 * Log di debug dell'applicazione: accoda i messaggi al file "logerror.txt" della cartella di
 * lavoro finche' il log e' attivo.
 */
public class LogError {

	private static LogError logError = null;
	private boolean attivaLog = false;

	private LogError() {
	}

	public static synchronized LogError getLogError() {
		if (logError == null) {
			logError = new LogError();
		}
		return logError;
	}

	public boolean getAttivaLog() {
		return attivaLog;
	}

	public void setAttivaLog(boolean attiva) {
		attivaLog = attiva;
	}

	/**
	 * Scrive il messaggio, seguito da un a capo, se il log e' attivo.
	 */
	public synchronized void debug(String messaggio) {
		if (!attivaLog) {
			return;
		}
		FileWriter fw = null;
		try {
			fw = new FileWriter("logerror.txt", true);
			fw.write(messaggio + System.getProperty("line.separator"));
		} catch (Exception e) {
		} finally {
			try {
				if (fw != null) fw.close();
			} catch (Exception e) {
			}
		}
	}
}

/*
 * Filters a receipts text file into a second file, keeping lines whose record type matches the
 * document type and the chosen selection, and counts how many receipts were kept. The show methods
 * set the file, operation type and function, and drop any cached options dialog. elabora() runs
 * the filter and stores its result code; selOk() reads that code through handleMessageError() and,
 * when it is 0, passes the filtered file, the count and the header line to a modal
 * DicGestoreRicevute. leggiPerOpzioni() looks only at the source file's first line to decide
 * whether options apply.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Frame;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Vector;

import talvalix.V9TJG000.generale.GenFiltroRicevute;
import talvalix.V9TJG000.generale.GestoreClasse;

public class DicRicevuteVis extends GenFiltroRicevute implements WindowListener
{
	/**
	 * First line of the source file, a type P header, kept by leggi() for isFirstRecord() and for
	 * the receipt manager.
	 */
	private String recordP = new String("");
	private static String FS = File.separator;
	private DicGestoreRicevute ivjDicGestoreRicevute1 = null;
	/**
	 * Outcome of the latest leggi(): 0 success, 1 first line not type P, 2 any exception while
	 * reading or writing.
	 */
	private int resultElabora = 0;
	private GestoreClasse GC = null;
	private DOpzioniRicevute ivjDOpzioniRicevute1 = null;
/**
 * @param parent java.awt.Frame
 */
public DicRicevuteVis(java.awt.Frame parent)
{
	super(parent);
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public DicRicevuteVis(java.awt.Frame owner, String title)
{
	super(owner, title);
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public DicRicevuteVis(java.awt.Frame owner, String title, boolean modal)
{
	super(owner, title, modal);
}
/**
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public DicRicevuteVis(java.awt.Frame owner, boolean modal)
{
	super(owner, modal);
}
public void elabora()
{
	// handleMessageError() reads this stored code, so elabora() has to run before selOk() for the
	// code to describe the current file.
	resultElabora = leggi();
	
}
/**
 * Return the DicGestoreRicevute1 property value.
 * @return DicGestoreRicevute
 */
private DicGestoreRicevute getDicGestoreRicevute1()
{
	if (ivjDicGestoreRicevute1 == null)
	{
		try
	{
			ivjDicGestoreRicevute1 = new DicGestoreRicevute(new java.awt.Frame());
			ivjDicGestoreRicevute1.setName("DicGestoreRicevute1");

			// The instance kept is the one built on this dialog's parent frame and made modal.
			ivjDicGestoreRicevute1 = new DicGestoreRicevute((Frame)this.getParent());
			ivjDicGestoreRicevute1.setName("DicGestoreRicevute1");
			ivjDicGestoreRicevute1.setModal(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			// handleException() does nothing, so a failure here makes the getter return null.
			handleException(ivjExc);
		}
	}

	return ivjDicGestoreRicevute1;
}
/**
 * Return the DOpzioniRicevute1 property value.
 * @return DOpzioniRicevute
 */
private DOpzioniRicevute getDOpzioniRicevute1()
{
	if (ivjDOpzioniRicevute1 == null)
	{
		try
		{
			ivjDOpzioniRicevute1 = new DOpzioniRicevute((Frame)this.getParent());
			ivjDOpzioniRicevute1.setName("DOpzioniRicevute1");

			ivjDOpzioniRicevute1.setModal(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	return ivjDOpzioniRicevute1;
}
/**
 * @return boolean
 */
public boolean getOpzioni()
{
	return leggiPerOpzioni();
}
/**
 * Handle the given exception (ignored).
 * @param exception java.lang.Throwable The exception to be handled.
 */
private void handleException(java.lang.Throwable exception)
{
}
public int handleMessageError()
{

	// Both error branches re-enable the buttons, call delFileFiltrato() and return -1, which makes
	// selOk() show this dialog again.
	if (resultElabora == 1)
	{ // file scartato
		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Il file selezionato è");
		getDErrore11().setRiga3("stato scartato.      ");
		getDErrore11().show();
		abilitaBottoni(true);
		delFileFiltrato();
		return (-1);
	}
	if (resultElabora == 2)
	{ // errore nella lettura file
		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Errore 1 nella lettura del");
		getDErrore11().setRiga3("file  delle  ricevute :  ");
		getDErrore11().setRiga4(getNomeFile());
		getDErrore11().show();
		abilitaBottoni(true);
		delFileFiltrato();
		return ( -1);
	}

	// Operation 1, or operation 2 with any selection other than 1 (all), defers to the inherited
	// getMessageError(). Every other case passes with 0.
	if ((getTipoOp() == 1) || (getTipoOp() == 2 && getTipoSelezione() != 1))
	{
		return getMessageError();
	}
	return (0);
}
/**
 * @param headerS java.lang.String
 * @param recordI java.lang.String
 * @return boolean
 */
public boolean isFirstRecord(String headerS, String recordI)
{

	// Columns 27-31 of the header give the class code. When its GestoreClasse ID is not "XX",
	// every kept line counts as a receipt. For "XX", only lines with "000001" at columns 115-120
	// start a new receipt, so a receipt spread over several lines is counted once.
	GC = new GestoreClasse(headerS.substring(27, 32), "");
	if (!(GC.getID().equals("XX")))
	return true;
	if (recordI.substring(115, 121).equals("000001"))
	{
		return true;
	}
	return false;

}
public int leggi()
{

	int selezionato = 0;
	int elemento = 0;
	String stringa = "";
	RandomAccessFile filescritt = null;
	BufferedReader inRsElem = null;
	try
	{

		delFileFiltrato();
		// Mode "rw" does not truncate an existing file.
		filescritt = new RandomAccessFile(getNomeFileFiltrato(), "rw");

		inRsElem = new BufferedReader(new FileReader(getNomeFile()));

		// An empty source makes readLine() return null, and the substring below throws; the catch
		// then returns 2.
		stringa = inRsElem.readLine();
		// il primo record deve essere di tipo P
		if (!stringa.substring(17, 18).equals("P"))
		{
			inRsElem.close();
			filescritt.close();
			return 1; // errore nel file sorgente
		}

		// The header is also passed through the loop, but its type P never matches a document
		// type, so it is not copied.
		recordP = stringa;

		while (stringa != null)
		{
			selezionato = 0;
			boolean ok = false;
			// A line shorter than 2 characters ends reading early with success and the count so
			// far. A line of 2 to 17 characters throws at the substring below and returns 2.
			if (stringa.length() < 2)
			{
				System.out.println("lunghezza errata");
				inRsElem.close();
				filescritt.close();
				setNumberElement(elemento);

				return 0;
			}

			// "RI" accepts both R and Q lines, "RI1" only R lines, "RI2" only Q lines.
			if (stringa.substring(17, 18).equals("R") && getTipoDoc().equals("RI1"))
			ok = true;
			if (stringa.substring(17, 18).equals("R") && getTipoDoc().equals("RI"))
			ok = true;
			if (stringa.substring(17, 18).equals("Q") && getTipoDoc().equals("RI2"))
			ok = true;
			if (stringa.substring(17, 18).equals("Q") && getTipoDoc().equals("RI"))
			ok = true;
			if (ok)

			{
				switch (getTipoSelezione())
				{
					case 1: //  tutte le ricevute
					selezionato = 1;
					break;
					case 2: // quelle da a a progressivo
					// Columns 32-37 hold the progressive number, and both bounds are inclusive.
					// For example, "    42" becomes 42 and is kept when daProg=1 and aProg=50.
					// Non-numeric text throws, and the method returns 2.
					if ( (Long.parseLong(stringa.substring(32, 38).trim()) >= getDaProg()) && (Long.parseLong(stringa.substring(32, 38).trim()) <= getAProg()))

					selezionato = 1;
					break;
					case 3: //per codice fiscale
					// Columns 38-53 are trimmed and matched by prefix, so a partial fiscal code
					// selects every record that starts with it.
					if ( (stringa.substring(38, 54).trim()).startsWith(getCodiceFiscale()))
					selezionato = 1;
					break;
				} // end switch 
			}

			if (selezionato == 1)
			{

				// writeBytes keeps only the low byte of each char.
				filescritt.writeBytes(stringa + '\n');
				if (isFirstRecord(recordP, stringa))
				{
					elemento++;
				}
			} // end if (selezionato ==1)

			stringa = inRsElem.readLine();
		} //while (stringa != null

		inRsElem.close();
		filescritt.close();
		setNumberElement(elemento);

		return 0;
	}
	catch (Throwable e)
	{
		// Both readers are closed quietly so the file handles are released before returning 2.
		e.printStackTrace();
		try { if (inRsElem != null) inRsElem.close(); } catch (Throwable t) { }
		try { if (filescritt != null) filescritt.close(); } catch (Throwable t) { }
		return (2); // errore nella lettura file
	}
}
/**
 * @return boolean
 */
public boolean leggiPerOpzioni()
{
	int statocorrente = 0;
	boolean opzioniAbilitate = false;
	// Operation 1 prints a single receipt and never enables options.
	if (getTipoOp() == 1)
	// stampa di una sola ricevuta
		return opzioniAbilitate;
	String line = new String("");

	BufferedReader inRsOpz = null;
	try
	{

		inRsOpz = new BufferedReader(new FileReader(getNomeFile()));
		// Columns 30-31 of the first line are parsed as an integer. Non-numeric text or a null
		// line throws and leaves options disabled.
		line = inRsOpz.readLine();

		// determino il tipo di ricevuta                        
		statocorrente = Integer.valueOf(line.substring(30, 32)).intValue();
		if (!(statocorrente < 0))
		{
			// Options are enabled only for a non-negative state whose class code at columns 27-31
			// does not start with ANN, INA or QU.
			if (!(line.substring(27, 32).startsWith("ANN"))
				&& !(line.substring(27, 32).startsWith("INA"))
				&& !(line.substring(27, 32).startsWith("QU")))
			opzioniAbilitate = true;
		}

		inRsOpz.close();
	}
	catch (Throwable e)
	{
		e.printStackTrace();
		try { if (inRsOpz != null) inRsOpz.close(); } catch (Throwable t) { }
	}

	return opzioniAbilitate;
}
public void selOk()
{
	abilitaBottoni(false); // blocco i bottoni
	setElaborazioneInCorso();
	if (handleMessageError() == 0) // controllare l'errore su selezioni
	{
		// The receipt manager gets its own help path, separate from this dialog's help set in
		// show().
		getDicGestoreRicevute1().setHelp(System.getProperty("user.dir") + FS + "help" + FS + "11.2.2" );
		System.out.println("getDicGestoreRicevute1: " + getTitoloNomeFile());
		getDicGestoreRicevute1().impostaParametro(getNomeFileFiltrato(), getNumberElement(), getTipoOp(), getFunzioneSelezionata(), getTipoSelezione(), getNomeFile(), recordP, getVOpzioni(), getTitoloNomeFile());
		getDicGestoreRicevute1().avvio();
	} // if
	else
	{
		show();
	} // handle error

}
public void setDefaultOpzioni()
{

	Vector opzioni = new Vector();
	opzioni.removeAllElements();
	opzioni.addElement(new Boolean(true));
	opzioni.addElement(new Boolean(true));

	// Operation 2 takes its flags from the options dialog. Other operations get two flags set to
	// true.
	if (getTipoOp() == 2)
	setVOpzioni(getDOpzioniRicevute1().getVOpzioni());
	else
	setVOpzioni(opzioni);

}
/**
 * @param nomeFileh java.lang.String
 * @param tipoOp java.lang.Integer
 * @param funzioneSelezionata java.lang.String
 */
public void show(String nomeFileh, Integer tipoOp, String funzioneSelezionata)
{
	setNomeFile(nomeFileh);
	setTitoloNomeFile(nomeFileh);
	setTipoOp(tipoOp);
	setFunzioneSelezionata(funzioneSelezionata);
	setHelp(System.getProperty("user.dir") + FS + "help" + FS + "11.2");
	// The cached options dialog is disposed and cleared, so the next use builds a fresh one for
	// the new file.
	if (ivjDOpzioniRicevute1 != null) ivjDOpzioniRicevute1.dispose();
	ivjDOpzioniRicevute1 = null;
	show();
}
/**
 * @param nomeFileh java.lang.String
 * @param tipoOp java.lang.Integer
 * @param funzioneSelezionata java.lang.String
 * @param titoloFile java.lang.String
 */
public void show(String nomeFileh, Integer tipoOp, String funzioneSelezionata, String titoloFile)
{
	setNomeFile(nomeFileh);
	setTitoloNomeFile(titoloFile);
	setTipoOp(tipoOp);
	setFunzioneSelezionata(funzioneSelezionata);
	setHelp(System.getProperty("user.dir") + FS + "help" + FS + "11.2");
	if (ivjDOpzioniRicevute1 != null) ivjDOpzioniRicevute1.dispose();
	ivjDOpzioniRicevute1 = null;
	show();
}
public void showOpzioni()
{

	// This dialog is hidden while the modal options dialog is open. Its show() returns only after
	// it closes, so the vector read next holds the user's choices.
	setVisible(false);
	getDOpzioniRicevute1().show();
	setVOpzioni(getDOpzioniRicevute1().getVOpzioni());
	setVisible(true);
}
}

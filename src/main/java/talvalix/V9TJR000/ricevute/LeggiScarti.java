/*
 * Looks up the description of a code in a text file named scarti plus Tipo plus .txt, where each
 * line holds a fixed-width code followed by its description. Each constructor runs the whole
 * lookup, and getDescrizione then returns the result. The two constructors differ only in where
 * the file lives and in how the code width is chosen. A missing, empty or unreadable file leaves
 * the description empty.
 */
package talvalix.V9TJR000.ricevute;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import talvalix.V9TJU000.utility.CurrentDirectory;

public class LeggiScarti   {
 
	/**
	 * Starts as an empty string, so getDescrizione returns "" whenever no line matched.
	 */
	private String descrizione = "";
	private static String FS = File.separator;

  public LeggiScarti   (String Tipo ,String Codice)   {
    String         linea;
    String         codiceLinea;
    String         descrizioneLinea;
    int            Riga = 0;
    linea="";   
    codiceLinea="";
    descrizioneLinea="";

    File fd = new File(CurrentDirectory.getRoot()+"prog"+FS+"scarti"+Tipo+".txt"); 
    if (fd.exists() == false) 
      return;
    BufferedReader in = null;
    try {
       in = new BufferedReader(new FileReader(CurrentDirectory.getRoot()+"prog"+FS+"scarti"+Tipo+".txt"));
       linea = new StringBuffer().toString();
       linea = in.readLine();
       if (linea == null) {
         return;
       }
       while (linea != null) { 
         // The code is 4 characters wide when Tipo is "02" and 3 otherwise. For example, with Tipo
         // "02" the line "A123  Testo" gives code "A123" and description "Testo" after trimming. A
         // line shorter than the width makes substring throw, and the catch below ends the scan
         // silently.
         codiceLinea = linea.substring(0,(Tipo.equals("02")?4:3));
         descrizioneLinea = linea.substring((Tipo.equals("02")?4:3));
         // The loop has no break, so when several lines carry the same code the last one wins.
         if (codiceLinea.equals(Codice)) {
           setDescrizione(descrizioneLinea.trim());
         }
         linea = in.readLine();
       }
       in.close();
     }
     catch (Throwable e) {}
     finally {
       if (in != null) try { in.close(); } catch (Throwable ex) {}
     }
   }

  public LeggiScarti   (String Tipo ,String Codice,String TipoF)   {
    String         linea;
    String         codiceLinea;
    String         descrizioneLinea;
    int            Riga = 0;
    linea="";   
    codiceLinea="";
    descrizioneLinea="";
	String fName = "";
	// With TipoF "E" the file is read from the prog subfolder of the root; any other value reads
	// it directly under root followed by a separator.
	if (TipoF.equals("E"))
		fName = CurrentDirectory.getRoot()+"prog" +FS+"scarti"+Tipo+".txt";
	else
		fName = CurrentDirectory.getRoot()+ FS + "scarti"+Tipo+".txt";
    File fd = new File(fName); 
    if (fd.exists() == false) 
      return;
    BufferedReader in = null;
    try {
       in = new BufferedReader(new FileReader(fName));
       linea = new StringBuffer().toString();
       linea = in.readLine();
       if (linea == null) {
         return;
       }
	     // Tipo must be numeric: a value such as "1A" throws NumberFormatException, which the
	     // catch swallows, leaving the description empty. Codes are 3 wide for 98, 99 and anything
	     // up to 1, and 4 wide otherwise. For example, "01" gives 3 and "05" gives 4.
	     int tipo = Integer.valueOf(Tipo).intValue();
       while (linea != null) { 

				if (tipo == 98 || tipo == 99 || tipo <= 1)
	         codiceLinea = linea.substring(0,3);
				else
	         codiceLinea = linea.substring(0,4);

				if (tipo == 98 || tipo == 99 || tipo <= 1)
	         descrizioneLinea = linea.substring(3);
				else 
					 descrizioneLinea = linea.substring(4);

         if (codiceLinea.equals(Codice)) {
           setDescrizione(descrizioneLinea.trim());
         }
         linea = in.readLine();
       }
       in.close();
     }
     catch (Throwable e) {}
     finally {
       if (in != null) try { in.close(); } catch (Throwable ex) {}
     }
   }
   public String getDescrizione()   {
     return descrizione;
   }

   private void setDescrizione(String Val)   {
     descrizione= Val;
   }
}

/*
 * LeggiCodici reads code/description pairs from fixed-column text files under the program root
 * into two Vectors kept index-aligned. Both constructors that take riga keep only lines whose
 * first five characters equal riga, and they build the file name from riga's characters after the
 * third. If the file is missing, the Vectors stay empty. Any error while reading keeps only the
 * pairs collected so far. The no-argument constructor instead generates properties files and
 * leaves both Vectors null.
 */
package talvalix.V9TJR000.ricevute;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class LeggiCodici {
	/**
	 * Parallel to tabellaDescrizioni: element i of one belongs to element i of the other.
	 */
	private Vector tabellaCodici;
	private Vector tabellaDescrizioni;
	private static String FS=File.separator;
	private String paramSystem="E";
	
	public LeggiCodici()
	{
		creaRicevute();
	}

	/**
	 * For a five-character riga such as "XYZ07", the file read is prog/codici07.txt under the
	 * root. A matching line shorter than 60 characters (67 for suffix "00") throws and ends
	 * reading early.
	 */
	public LeggiCodici(String riga)
	{
		String percorso="";
		
		tabellaCodici = new Vector();
		tabellaDescrizioni = new Vector();

		String s1="";
		String s2="";

		percorso=talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+"prog"+FS+"codici"+riga.substring(3)+".txt";
		File f = new File (percorso);
		if (!f.exists()){
			return;
		}

		try {

			RandomAccessFile rand = null;

			BufferedReader lettura=new BufferedReader(new FileReader(percorso));
			try {

			StringBuffer s;

			s = new StringBuffer();

			String str=lettura.readLine();
			// An empty file returns here; the finally block still closes the reader.
			if (str==null)return;		

			long i=0;
			String ti="";
			String di="";
			String codice_tmp="";
			String descrizione_tmp="";

			while (str!=null){

                    if(str.substring(0,5).equals(riga)){
						i++;

						codice_tmp = str.substring(5,13);

						descrizione_tmp = str.substring(15,60);

						if (riga.substring(3).equals("00")) descrizione_tmp = str.substring(15,67);

						tabellaCodici.addElement(codice_tmp);

						tabellaDescrizioni.addElement(descrizione_tmp);
					}
					str=lettura.readLine();
			} // fine while

			} finally {
			lettura.close();
			}
		}
		catch (Throwable e){
			
		}
	}
	
	/**
	 * current "E" looks under root+"prog"; any other value looks directly under the root.
	 */
	public LeggiCodici(String riga, String current)
	{
		tabellaCodici = new Vector();
		tabellaDescrizioni = new Vector();

		String s1="";
		String s2="";

		String percorso;
		if (current.equals("E"))
			percorso=talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+"prog"+FS+"codici"+riga.substring(3)+".txt";
		else 
			percorso=talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+FS+"codici"+riga.substring(3)+".txt";
		File f = new File (percorso);
		if (!f.exists()){
			return;
		}
	
		try {

			RandomAccessFile rand = null;
			BufferedReader lettura=new BufferedReader(new FileReader(percorso));
			try {

			StringBuffer s;

			s = new StringBuffer();

			String str=lettura.readLine();
			if (str==null)return;		

			long i=0;
			String ti="";
			String di="";
			String codice_tmp="";
			String descrizione_tmp="";

			while (str!=null){
					if(str.substring(0,5).equals(riga)){ 
						i++;
						// A non-numeric suffix throws NumberFormatException, which is caught
						// below, so no pairs are added.
						int codice=Integer.valueOf(riga.substring(3)); //valore ultimi due caratteri

						codice_tmp = str.substring(5,13);

						// Suffixes 98, 99 and 0 use the fixed columns 15–60 (15–67 for "00"). Any
						// other positive suffix takes everything from column 13 to the end of the
						// line.
						if (codice==98 || codice==99)
						{
							descrizione_tmp = str.substring(15,60);
							if (riga.substring(3).equals("00")) descrizione_tmp = str.substring(15,67);
						}
						else
						{
							if (codice>0)
								descrizione_tmp = str.substring(13);
							else
							{
								descrizione_tmp = str.substring(15,60);
								if (riga.substring(3).equals("00")) descrizione_tmp = str.substring(15,67);
							}
						}
						
						tabellaCodici.addElement(codice_tmp);
						tabellaDescrizioni.addElement(descrizione_tmp);
					}
					str=lettura.readLine();
			} // fine while
			} finally {
			lettura.close();
			}
		}
		catch (Throwable e){
			
		}
	}
	
	
	
	/**
	 * For each line of ricevute.txt, scans the whole of codaut.txt for the same five-character
	 * code. Each code not found gets a ten-line PROPERTIES/<CODE>.properties file. A line shorter
	 * than 70 characters ends the run early.
	 */
	public void creaRicevute()
	{
		String percorso=""; 
		int i = 0;
		

		String cod="";
		String codcodaut="";
		String descr_codaut="";
		String desc_ricevute="";
		
		percorso=talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+"prog"+FS+"codaut.txt";
		String percorso1=talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+"prog"+FS+"ricevute.txt";


		try {

			RandomAccessFile rand = null;

			BufferedReader lettura1=new BufferedReader(new FileReader(percorso1));
			BufferedReader lettura2=null;
			try {
			lettura2=new BufferedReader(new FileReader(percorso));

			String str1=lettura1.readLine();
			String str2=lettura2.readLine();
			if (str1==null)return;		

			String ti="";
			String di="";
			String codice_tmp="";
			String descrizione_tmp="";
			while (str1!=null){
				
				cod=str1.substring(0,5);
				desc_ricevute=str1.substring(15,70);
				boolean presente=false;
				while (str2!=null){
					codcodaut=str2.substring(0,5);
					if(codcodaut.equals(cod)){ 
						presente=true;
						System.out.println("CODICE FORNITURA X RICEVUTE: "+codcodaut);
						
					}
					str2=lettura2.readLine();
				}
				if(!presente){
					String rig1="#"+desc_ricevute;
					String rig2=cod.toLowerCase()+".comuni.servizio=E";
					String rig3=cod.toLowerCase()+".comuni.fornitura="+cod.toUpperCase();
					String rig4=cod.toLowerCase()+".comuni.tipodoc=RICEVUTA";
					String rig5=cod.toLowerCase()+".comuni.descrizione="+desc_ricevute;
					String rig6="#formato=1 file piatto; 2= xml standard; 3 xml non standard; 4 pdf;";
					String rig7=cod.toLowerCase()+".comuni.formato=1";
					String rig8="#Ricevute in formato testo";
					String rig9=cod.toLowerCase()+".comuni.ricevuta.formato=XX";
					String rig10=cod.toLowerCase()+".comuni.ricevuta.tipo=00A";
										
					String percorso2 =talvalix.V9TJU000.utility.CurrentDirectory.getRoot()+"prog"+FS+"PROPERTIES"+FS+cod.toUpperCase()+".properties";
					File fil=new File(percorso2);
					// RandomAccessFile in "rw" mode does not truncate, so deleting first stops a
					// shorter new file from keeping the tail of the old one.
					if(fil.exists())fil.delete();
					try{
						RandomAccessFile raf=new RandomAccessFile(percorso2,"rw");
						// writeBytes keeps only the low eight bits of each char, so characters
						// outside Latin-1 in the description are altered.
						raf.writeBytes(rig1+'\n');
						raf.writeBytes(rig2+'\n');
						raf.writeBytes(rig3+'\n');
						raf.writeBytes(rig4+'\n');
						raf.writeBytes(rig5+'\n');
						raf.writeBytes(rig6+'\n');
						raf.writeBytes(rig7+'\n');
						raf.writeBytes(rig8+'\n');
						raf.writeBytes(rig9+'\n');
						raf.writeBytes(rig10+'\n');
						i++;
						raf.close();
						
						System.out.println(cod.toUpperCase()+".properties");}
						catch(IOException e){e.printStackTrace();}									
				}
		
				// riparte dall'inizio di codaut per il prossimo codice
				lettura2.close();
				// codaut.txt is read forward only, so it is reopened for each ricevute.txt line to
				// be scanned from the start.
				lettura2=new BufferedReader(new FileReader(percorso));
				str2=lettura2.readLine();
				str1=lettura1.readLine();
			}
			System.out.println("totale file creati :  "+i);
			} finally {
			lettura1.close();
			if (lettura2!=null) lettura2.close();
			}
		}
		catch (Throwable e){
			
		}
	}
		/**
		 * Returns the internal Vector itself, which is null when the no-argument constructor was
		 * used.
		 */
		public Vector getCodici() {
			return tabellaCodici;

		}

		public Vector getDescrizione() {
			return tabellaDescrizioni;
		}
		
		public void setCurrentSystem(String sys)
		{
			paramSystem=sys;
		}
}

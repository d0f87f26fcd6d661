/*
 * Finds which class-manager class claims a supply code and function type. getClasse builds
 * candidate GestoreClasse classes through ClassRunner and LocalClassLoader: a fixed class for code
 * LOC00, then one per "generale" folder under prog/finanze, stopping at the first whose getOwner
 * answer is not blank. getClasseRicevute asks one directly built GestoreClasse instead. Both store
 * the hit in nomeGestoreClasse.
 */
package talvalix.V9TJU000.utility;

import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.GestoreClasse;

public class CercaClasse {
	/**
	 * Rebuilt on every getClasse call, rooted at the current directory.
	 */
	private LocalClassLoader loader;
	/*
	 * Carattere usato dal FileSystem per la separazione di cartelle nei
	 * nomi. Tipicamente este il carattere "\" per windows, e il carattere "/"
	 * per unix.
	 */
	private static String FS = File.separator;
	/**
	 * Changed only on a hit, so a search that finds nothing keeps the previous name.
	 */
	private String nomeGestoreClasse = "";


	public String getClasse(String codFornitura,String tipoFunz)
	{
		int trovate = 0;
		int indice=0;
		Vector vPath = new Vector();
		CercaDir cercaDir = new CercaDir();
		loader = new LocalClassLoader(".");
		String classe = "";
		String appo = "";
        String stringa = "";
        boolean continua = true;
        // For LOC00 a fixed class is tried first, and on a non-blank answer the directory scan is
        // skipped.
        if ( codFornitura.equals("LOC00") ) {
          classe="finanze.areg.generale.GestoreClasse";
          try{
            // The candidate is built with the two-argument constructor (code, function type), then
            // getOwner is called with no arguments.
            ClassRunner CRdesc = new ClassRunner(loader, classe, "getOwner");
            CRdesc.setNumArgConstructor(2);
            CRdesc.addArgConstructor(codFornitura);
            CRdesc.addArgConstructor(tipoFunz);
            CRdesc.createInstance();
            CRdesc.setNumberOfArguments(0);
  
            stringa=(String)CRdesc.invokeMethod();
  
              if(stringa.trim().equals("") || stringa == null)
              {
              //non l'ha trovata
              }
              else
              {
                setNomeGestoreClasse(classe);
                System.out.println( "classe LOC00: "+classe);
                continua = false;
                trovate++;
              }
          }catch(Throwable e)
          {
          	System.out.println( "eccezione LOC00");
          }
        }
        
        if ( continua ) {
			vPath = cercaDir.controllaDir(CurrentDirectory.getRoot() + "prog" + FS + "finanze","generale");
			String rootProg = "";
			for(indice = 0;indice < vPath.size();indice++)
			{
				rootProg  = new String(CurrentDirectory.getRoot() + "prog");
				appo  = vPath.elementAt(indice).toString();
				// Strips the root+"prog"+separator prefix and turns separators into dots, so
				// root/prog/finanze/x/generale becomes the class finanze.x.generale.GestoreClasse.
				appo = appo.substring(rootProg.length()+1);
				appo = appo.replace(FS.charAt(0),'.');
				classe = appo +"." + "GestoreClasse";
				try{
					ClassRunner CRdesc = new ClassRunner(loader, classe, "getOwner");
					CRdesc.setNumArgConstructor(2);
					CRdesc.addArgConstructor(codFornitura);
					CRdesc.addArgConstructor(tipoFunz);
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(0);

					stringa=(String)CRdesc.invokeMethod();

					if(stringa.trim().equals("") || stringa == null)
					{
						//non l'ha trovata
					}
					else
					{
						setNomeGestoreClasse(classe);
						// Pushes the index to the end so the loop stops after this first hit.
						indice = vPath.size();
						trovate++;
					}
				}catch(Throwable e)
				{ }
			}
        }
		
		if(trovate == 0)
		{
			System.out.println("Classe non trovata ");        	   
		}
		// Returns getOwner's text, not the class name; the class name is read through
		// getNomeGestoreClasse.
		return stringa;
	}
	
	public String getClasseRicevute(String codFornitura,String tipoFunz, String nomeDelFile)
	{
		int trovate = 0;
		String classe = "";
		// The file name goes to GestoreClasse as a third argument, and the getOwner answer is both
		// stored and returned as the class name.
		GestoreClasse GC = new GestoreClasse(codFornitura,tipoFunz, nomeDelFile);
		try{
		   classe = GC.getOwner();
		   if(classe.trim().equals("") || classe == null)
		   {
			   //non l'ha trovata
		   }
		   else
		   {
			   setNomeGestoreClasse(classe);        		
			   trovate++;
		   }
	   }catch(Throwable e)
	   { }
		if(trovate == 0)
		{
			System.out.println("Classe non trovata ");        	   
		}
		return classe;
	}

	public String getNomeGestoreClasse() {
		return nomeGestoreClasse;
	}

	private void setNomeGestoreClasse(String c) {
		nomeGestoreClasse = c;
	}

}

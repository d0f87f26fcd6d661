package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.RandomAccessFile;

public class ExecutorExt {
	
	private String command = new String();
	private String FS = System.getProperty( "file.separator" );

	public ExecutorExt( String exe ) {

		command = exe;
	}
	
	/**
	 * On WIN and AIX this returns the process exit code, or -1111 if it cannot start. On MAC it
	 * returns the number read from the output file, or -1111 if the program exits non-zero
	 * without writing it. Any other system, or an interrupted wait, returns 0.
	 */
	public int exec() {
		
		boolean ex = false;
		
		Process p = null;

		if( CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX") ) {
			
			try {
			    // Split on blanks as Runtime.exec(String) does; the child's output is discarded, as
			    // nothing reads it, so a full pipe cannot block the child.
			    p = new ProcessBuilder( command.trim().split( "[ \t\n\r\f]+" ) ).redirectErrorStream( true )
			    		.redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
			    ex = true;
			} catch( java.io.IOException e ) {
				e.printStackTrace();
				ex = false;
				return -1111;
			}
			      
			//controllo se ho eseguito il comando correttamente
			if( ex ) {
				try { 
					int exitCode = p.waitFor(); 
					// Destroys the process only after waitFor has returned, so the exit code is
					// already captured.
					p.destroy();
					return exitCode; 
				} catch ( InterruptedException e ) { 
						e.printStackTrace();
				}
			}
		
		} else if( CostantiGlobali.SistemaOp.equals("MAC") ) {
			
			java.io.File fIn;
			java.io.File fOut;
			String pathFin = "";
			String pathFout = "";

			pathFin = new StringBuffer( "exe" ).append( FS ).append("ext.in").toString();
			pathFout = new StringBuffer( "exe" ).append( FS ).append("ext.out").toString();
				
			fIn = new java.io.File( pathFin );
			fOut = new java.io.File( pathFout );
				
			System.out.println("executor -mac");
			
			// Leftover files from an earlier run are removed first, so the wait below cannot pick
			// up an old ext.out.
			fIn.delete();
			fOut.delete();
				
			// Expects "exe macro params". Without a space, substring(0, -1) throws. Without a
			// second space, the macro substring fails unless the name contains checkpin.
			int lIndexExe = command.indexOf(" ");
			int lIndexMacro = command.indexOf( " ", lIndexExe + 1 );
				
			String nameExe = new String();
			String macroName = new String();
			String paramMacro = new String();
			String bufferFile = new String();
				
			System.out.println( " executor - mac - 1" );

			nameExe = command.substring( 0,  lIndexExe );
			if (nameExe.indexOf("checkpin") != -1) {
			    bufferFile = command.substring( lIndexExe+1 );
			} else {
		  	    // The input file holds the macro name on one line and its parameters on the next.
		  	    macroName = command.substring( lIndexExe+1, lIndexMacro );
			    paramMacro = command.substring( lIndexMacro+1 );
			    	
			    bufferFile = new StringBuffer( macroName )
			    				.append( System.getProperty("line.separator") )
			    				.append( paramMacro ).toString();

		        System.out.println( new StringBuffer( "macroName: ").append( macroName ).toString() );
		        System.out.println( new StringBuffer( "paramMacro: ").append( paramMacro ).toString() );
		        System.out.println( new StringBuffer( "nameExe: ").append( nameExe ).toString() );
			}
				
		    System.out.println( " executor - mac - 2" );
		    
		    try {
		    	RandomAccessFile fMacroIn = new RandomAccessFile( pathFin, "rw" );
		    	
			    System.out.println( " executor - mac - 3" );

		    	fMacroIn.writeBytes( bufferFile );
		    	fMacroIn.close();
		    	System.out.println("fine scrittura file ");
		    } catch( java.io.IOException e ) {
		    	ex = false;
		    	e.printStackTrace();
		    	fIn.delete();
		    	fOut.delete();
                return -1111;
		   	}
				
			try {
				if( fIn.exists() )
					System.out.println( new StringBuffer( "fIn: ").append( fIn.getPath() ).toString() );

				System.out.println( new StringBuffer( "run inizio - nameExe: ").append( nameExe ).toString() );

				// A checkpin command gets no file arguments and reads ext.in from the fixed path. As
				// on WIN/AIX, the child's output is discarded so a full pipe cannot block it.
				if (nameExe.indexOf("checkpin") != -1) {
				    p = new ProcessBuilder( nameExe ).redirectErrorStream( true ).redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
				} else {
				    p = new ProcessBuilder( nameExe, pathFin, pathFout ).redirectErrorStream( true )
				    				.redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
				}
							        
			    System.out.println( " executor - mac - fine" );

				ex = true;
				System.out.println( "run fine ");
			} catch( java.io.IOException e ) {
				ex = false;
				e.printStackTrace();
				fIn.delete();
				fOut.delete();
                return -1111;
			}
				    
	       
	        if( ex ) {
	        	// the result code is read from the output file written by the external program
	        	try {
	        		int exitCode = p.waitFor();
	        		
	        		// Polls every second, as the program may write ext.out after it returns; a
	        		// non-zero exit ends the wait, and a missing ext.out then gives -1111.
	        		while( !fOut.exists() && exitCode == 0 )
	        			Thread.currentThread().sleep( 1000 );

	        		try {
						BufferedReader fMacroOut = new BufferedReader( new FileReader( pathFout ) );
						String rc = fMacroOut.readLine();
						fMacroOut.close();
						// Only the first line of ext.out is read. If it is not an integer, or is
						// missing, the parse throws and is not caught here.
						exitCode = Integer.parseInt( rc );
					} catch( java.io.IOException e ) {
						e.printStackTrace();
						exitCode = -1111;
					}
					
					fIn.delete();
					fOut.delete();
	        		
	        		return exitCode;

	        	} catch (InterruptedException e) {
	        		fIn.delete();
	        		fOut.delete();
	        		e.printStackTrace();
	        	}
	        }
		}
		
		return ( 0 );
	}
}

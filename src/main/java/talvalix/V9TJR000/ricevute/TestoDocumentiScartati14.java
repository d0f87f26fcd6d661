package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the continuation header and page list for a rejected-document receipt, with one line only
 * for function code "QI".
 */
public class TestoDocumentiScartati14 extends Ricevuta14{
   
   private Vector VHeader = new Vector();
   private Vector VPagine = new Vector();
   
   
  
  /**
   * costruisce Vector con info   Header Ricevuta
   * in order:
   *  +1 riga 
   *
   * @param tipoFunzione tipo funzione
   *
   * @return Vector
   */
  public Vector getHeader(String tipoFunzione)
  {
    String header = "";
    
    try
    {
      // The same vector is cleared and returned on every call, so a caller holding an earlier
      // result sees it emptied. A null tipoFunzione throws here, is printed, and the empty vector
      // is returned.
      VHeader.removeAllElements();
      
      if(tipoFunzione.equals("QI")){
          VHeader.addElement(
          "\n" +
          "              DICHIARAZIONE SCARTATA (segue)" +
          "\n" );
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return VHeader;
  }
  
  
  /**
   * costruisce Vector con info  delle pagine del file 
   * in order:
   *  +1 riga 
   *
   * @param tipoFunzione tipo funzione
   *
   * @return Vector
   */
  public Vector getPagine(String tipoFunzione)
  {
    
    try
    {
      VPagine.removeAllElements();
      
      if(tipoFunzione.equals("QI")){    
          // Only "QI" yields a page entry. Any other code returns an empty vector.
          VPagine.addElement(new Integer(2));
      }
      
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    
    return VPagine;
  }
}

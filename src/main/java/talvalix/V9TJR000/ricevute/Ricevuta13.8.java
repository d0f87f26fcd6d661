package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.BaseTelem;
import java.util.Vector;

/**
 * Contiene i metodi che generano il testo delle ricevute
 */
public class Ricevuta13
{
	
// La classe DatiRicevuta13 contiene i Metodi per estrarre i dati dalla stringa di Record 
private DatiRicevuta13 DR = new DatiRicevuta13();
	

//String riga in cui viene raccolta la ricevuta
protected StringBuffer TestoRiga;


private String tipoChiamata = "E";

// Metodo Pubblico generale che genera il testo
public String getTestoInternet_INPDAP (String recordP , String recordRQ )
{
   // Sets a static field of BaseTelem, so it affects every user of that class, not only this
   // receipt.
   BaseTelem.currentSystem=4;	
   String testoBase = "";
   String testoAltro="";
   String riscontro="";
   String separatoreSezione="";
   StringBuffer buffer = new StringBuffer();
   TestoRiga = new StringBuffer();
   int margine=2;
   // Default markers for call type "E": "~1"/"~2" bracket bold text and "~S" marks a section
   // start, interpreted downstream of this class.
   String t2="~2";String t1="~1";String tS="~S"; String a_capo="\n";
   
   // se la provenienza e' dall' INTERNET aggiunge i tag HTML per il "grassetto" e "a_capo"
   if (tipoChiamata.equals("I"))
   {
     t2="<strong>";
     t1="</strong>";
     tS="";
     a_capo="<br>";
   } 
   
   // Any call type starting with "P" (plain text) drops all markers and uses "\n"; this is checked
   // after "I", so for "P" the plain values are the ones that stick.
   if (tipoChiamata.startsWith("P"))
   {
     t2="";
     t1="";
     tS="";
     a_capo="\n";
   }

   // Both records must be set on DR before any getDato or getDatoVettore call, since those read
   // from the stored records.
   DR.setRecordP(recordP);
   DR.setRecordR_Q(recordRQ); 
   
   // prima di tutto determina se deve stampare le irregolarita' INPDAP
   boolean STAMPA_IRREG_INPDAP = true;  
   
   // The call type is passed to DR so its extracted fields use the same output format as this
   // text.
   DR.setTipoChiamata(tipoChiamata);
   
   // Dati del contribuente
   DR.getDato("RESP_CF");
   
   // Writes the header into shared state before the body; the text is returned as buffer followed
   // by TestoRiga, so this order decides the printed order.
   setTestataGenerale(recordRQ);
   
   String testoComunicazione = getTestoComunicazioneINPDAP(recordP, recordRQ) ;
   
   
   // The flag is always true here, so the communication text is always placed before the rows
   // collected in TestoRiga.
   if (STAMPA_IRREG_INPDAP)
   {
     buffer.append(testoComunicazione);
     buffer.toString() ;
   }
   
   // prepara le righe IRREGOLARITA' e SEGNALAZIONI INPDAP
   Vector irrInpdap = DR.getDatoVettore("IRREG_INPDAP");
   Vector segInpdap = DR.getDatoVettore("SEGNAL_INPDAP");
   
   // Separator row framed by line breaks in the current format; each section is closed with it.
   String rSep = new StringBuffer(a_capo).append("--------------------------------------------------------------------------------------").append(a_capo).toString();
   
   String inpdapSegnalazioni = new StringBuffer(t2).append("                                      SEGNALAZIONI").append(t1).append(a_capo).append("  ").append(a_capo).toString();
   String inpdapIrreg= new StringBuffer(t2).append("                                       IRREGOLARITA'").append(t1).append(a_capo).append("  ").append(a_capo).toString();
   
   
   final String Ricevuta= new StringBuffer(a_capo).append(t2).append("RICEVUTA DI PRESENTAZIONE   ").append(t1).toString();	
   
   // The irregularities block, heading included, is printed only when at least one irregularity
   // exists.
   if (irrInpdap.size()>0)
   {
           addRiga (new StringBuffer(tS).append(inpdapIrreg).toString(), margine);
           for (int i=0; i<irrInpdap.size(); i++)
           {
	      addRiga ( new StringBuffer((String)irrInpdap.elementAt(i)).append(a_capo).toString(), margine);
           }
        addRiga(rSep.toString());
   }
   
   // stampa le segnalazioni
   StringBuffer segnal = new StringBuffer();
   String SPACE_SEGNAL = "";
   if ( segInpdap.size()!=0 )
   {
   for ( int i=0; i< segInpdap.size(); i++ )
   {
     // Segnalazioni are joined with a line break between them, none before the first, so the block
     // has no leading blank line.
     if (i==0)  
     segnal.append( (String) segInpdap.elementAt(i) );
     else segnal.append(a_capo).append( (String) segInpdap.elementAt(i) );
   }
   }
   // A block made only of blank entries counts as empty and prints nothing, not even the heading.
   if (!segnal.toString().trim().equals("") )
   {
   addRiga ( new StringBuffer(tS).append(inpdapSegnalazioni).toString(), margine );
   if (!segnal.toString().trim().equals(""))
    separatoreSezione = new StringBuffer(separatoreSezione).append(a_capo).toString();
   if (!segnal.toString().trim().equals(""))
    SPACE_SEGNAL = tS;  
    // The leading line break from separatoreSezione separates the heading from the first
    // segnalazione.
    addRiga(new StringBuffer(separatoreSezione).append(SPACE_SEGNAL).append(segnal.toString()).toString(), margine );
   addRiga (rSep.toString());
   }
   
   String intestRiscontroDichiarazione = new StringBuffer(t2).append("CODICE DI RISCONTRO DELLA   ").append(t1).toString();
   String intestDichiarazione = new StringBuffer(t2).append("DICHIARAZIONE               ").append(t1).toString();
   String intestRiscontroRicevuta = new StringBuffer(t2).append("RICEVUTA                    ").append(t1).toString();
   
   
   // The check codes are shown only in the Internet (HTML) format.
   if (tipoChiamata.equals("I"))
   {
   // stampa le righe del RISCONTRO delle dichiarazioni
     Vector RiscontroDichiarazione = new Vector();
     RiscontroDichiarazione= DR.getDatoVettore("RISCONTRO_DICH");
     // Element 0 empty means no check code; element 1 is read only when element 0 has a value, so
     // the vector then needs at least two entries.
     if( !( ((String)RiscontroDichiarazione.elementAt(0)).trim().equals("") ) )
     {
        addRiga (new StringBuffer(intestRiscontroDichiarazione).append(((String)RiscontroDichiarazione.elementAt(0))).append(a_capo).toString(), margine );
        addRiga (new StringBuffer(intestDichiarazione).append(((String)RiscontroDichiarazione.elementAt(1))).append(a_capo).toString(), margine );
        addRiga (rSep.toString());
     } 
   
     // stampa le righe del RISCONTRO delle ricevute
     Vector RiscontroRicevuta = new Vector();
     RiscontroRicevuta= DR.getDatoVettore("RISCONTRO_RIC");
     if( !( ((String)RiscontroRicevuta.elementAt(0)).trim().equals("") ) )
     {
        addRiga (new StringBuffer(intestRiscontroDichiarazione).append(((String)RiscontroRicevuta.elementAt(0))).append(a_capo).toString(), margine );
        addRiga (new StringBuffer(intestRiscontroRicevuta).append(((String)RiscontroRicevuta.elementAt(1))).append(a_capo).toString(), margine );
        addRiga (rSep.toString());
     } 
   }
   
   // aggiunge la riga con la data della ricevuta
   String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
   
   // Character 17 of recordRQ is the receipt kind: "Q" selects the rejection wording, anything
   // else the receipt wording. recordRQ must be at least 18 characters long or substring throws.
   if( recordRQ.substring(17,18).equals("Q") )
        addRiga( new StringBuffer(a_capo).append("Comunicazione di scarto prodotta il ").append(dataRicevuta).toString());
   else addRiga( new StringBuffer(a_capo).append("Comunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString());
    
   // estrae il codice di riscontro solo quando "R"
   if( recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2000 )
   {
     String riscontroRicevuta = DR.getDato("HASH_RICEVUTA");
     
     if( !riscontroRicevuta.equals("") ) 
     new StringBuffer( riscontro ).append(a_capo).append( a_capo ).append("Codice di riscontro della ricevuta: " +riscontroRicevuta).toString();
   }
   
   String t = buffer.toString();
   // Final text is the communication part followed by every row added through addRiga, in the
   // order they were added.
   return new StringBuffer(t).append(TestoRiga.toString()).toString();
}




//#######################################################
//  MODELLO IRAP
//#######################################################
public String getTestoIRA(String record)
{

  //Devo Inizializzare stringa
  String testo="";

  StringBuffer  buffer   = new StringBuffer();

  //String tag
  String t2="~2";
  String t1="~1";
  String tS="~S";
  String a_capo="\n";
  // Only the HTML format changes the markers; any other call type, "P" included, keeps the "~"
  // markers in this method.
  if (tipoChiamata.equals("I"))
  {
      t2="<strong>";
      t1="</strong>";
      tS="";
      a_capo="<br>";
  }
  
  // separatore di sezione
  String separatoreIRAP="--------------------------------------------------------------------------------------";
  String rSepIRAP= new StringBuffer(separatoreIRAP).append(a_capo).toString();

  String rientritoSX = "                            ";
  
  //-----------------
  // INTESTAZIONE
  //-----------------
  String intestDichiarante= new StringBuffer(t2).append("DICHIARANTE DIVERSO DAL     ").append(t1).toString();
  String intestContribuente= new StringBuffer(t2).append("CONTRIBUENTE                ").append(t1).toString();
  String intestFirma= new StringBuffer(t2).append("FIRMA DELLA DICHIARAZIONE   ").append(t1).toString();
  String intestImpegno= new StringBuffer(t2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(t1).toString();
  String intestTelematica= new StringBuffer(t2).append("TELEMATICA                  ").append(t1).toString();
  String intestTipoDichiarazione= new StringBuffer(t2).append("TIPO DI DICHIARAZIONE       ").append(t1).toString();
  String intestNotificazioneDegliAtti= new StringBuffer(t2).append("NOTIFICAZIONE DEGLI ATTI    ").append(t1).toString();
  
  //inizio scrittura vera e propria
  if (tipoChiamata.equals("E"))
  {
          // testata della ricevuta
          buffer.append ( new StringBuffer(tS).append(getTestata(record)).toString() );
   }
   
   buffer.append( getSezione1(record));
   buffer.append(a_capo);
  
   String partita_iva = DR.getDato("CONTR_PIVA");
   if (!partita_iva.trim().equals("")) {
   buffer.append(new StringBuffer(rientritoSX).append("Partita IVA     : ").append(partita_iva).append(a_capo).toString() );}
   String dich_unico = DR.getDato("DICH_UNICO");
   // An empty UNICO declaration is shown as "---" so the row is always present.
   if (!dich_unico.trim().equals("")){
    buffer.append( new StringBuffer(rientritoSX).append("Dichiarazione UNICO : ").append(dich_unico).append(a_capo).toString() );}
   else {buffer.append ( new StringBuffer(rientritoSX).append("Dichiarazione UNICO : ---").append(a_capo).toString());}		
   // Separatore
   buffer.append(rSepIRAP);
   
    // Dati Dichiarante
    Vector dichERE = new Vector();
    // EREDE_IRAP must yield at least seven entries: a heading row pair followed by five indented
    // lines.
    dichERE= DR.getDatoVettore("EREDE_IRAP");
    
    buffer.append(new StringBuffer(intestDichiarante).append((String)dichERE.elementAt(0))+a_capo);
    buffer.append(new StringBuffer(intestContribuente).append((String)dichERE.elementAt(1))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(2))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(3))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(4))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(5))+a_capo);
    buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(6))+a_capo);
    // Separatore
    buffer.append(rSepIRAP);
   
   // QUADRI 
   String quadri = DR.getDato("QUADRI_D_UNI");
   Vector arrayquadri = new Vector();
   arrayquadri.removeAllElements();
   quadri = quadri.trim();
   if (!quadri.trim().equals("")) {
   // A list of sections longer than 37 characters is split by contaCaratteri into chunks of 37, so
   // it fits after the 28-column heading plus the "Quadri dichiarati: " label; only the first
   // chunk carries the heading.
   if (quadri.trim().length()>37) {
   arrayquadri=contaCaratteri(quadri.trim(), 37);         
   } else {arrayquadri.addElement(quadri);}}
   else {arrayquadri.addElement("---");}			
   for (int i=0; i<arrayquadri.size(); i++) {
   // Continuation chunks are indented by rientritoSX plus 19 spaces, the length of "Quadri
   // dichiarati: ", so they line up under the first chunk.
   if (i==0) {
   buffer.append(new StringBuffer(intestFirma).append("Quadri dichiarati: ").append(arrayquadri.elementAt(i).toString()).append(a_capo).toString() );} else {
   buffer.append(new StringBuffer(rientritoSX).append("                   ").append(arrayquadri.elementAt(i).toString()).append(a_capo).toString() );}}
   
   // Firma         
   Vector firma = new Vector();
   firma= DR.getDatoVettore("FIRMA");
   for( int i=0; i< firma.size() ; i++ )
          buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(i)).append(a_capo).toString());
   
   
   // situazioni particolari
   String value8="--";
   // Positions 2005-2006 of the record hold the special-situation code; blank, "0" and "00" all
   // count as absent and print "--". The record must be at least 2007 characters long.
   if (!record.substring(2005,2007).trim().equals("")&&!record.substring(2005,2007).trim().equals("0")&&!record.substring(2005,2007).trim().equals("00")) {
   value8=record.substring(2005,2007).trim();}
   buffer.append(new StringBuffer(a_capo).append(rientritoSX).append("Situazioni particolari: ").append(value8).append(a_capo).append(a_capo).toString() );
   	
   Vector firmaIncaricati = new Vector();
   firmaIncaricati = DR.getDatoVettore("FIRMA_INCARICATI");
   for( int i=0; i< firmaIncaricati.size() ; i++ )
          buffer.append(new StringBuffer(rientritoSX).append(firmaIncaricati.elementAt(i).toString()).append(a_capo).toString());
     
     // Separatore
     buffer.append(rSepIRAP);
     
     Vector presentazioneUNI_IRAP = new Vector();
     presentazioneUNI_IRAP = DR.getDatoVettore("PRESENTAZIONE_UNI");
 
     
     // The first two entries carry the two heading lines; entries from 2 on are indented
     // continuation lines, so at least two are required.
     buffer.append(new StringBuffer(tS).append(intestImpegno).append((String)presentazioneUNI_IRAP.elementAt(0)).append(a_capo).toString() );
     buffer.append(new StringBuffer(intestTelematica).append((String)presentazioneUNI_IRAP.elementAt(1)).append(a_capo).toString() );
	  
     for ( int i=2; i<presentazioneUNI_IRAP.size(); i++ ) {
     buffer.append(new StringBuffer(rientritoSX).append((String)presentazioneUNI_IRAP.elementAt(i)).append(a_capo).toString() );}
     
     
     // Separatore
     buffer.append(rSepIRAP);
     
     //Visto
     buffer.append(new StringBuffer(tS).append(getVisto(record)).toString());	
     
    /* 
       Tipo dichiarazione
     */
     // Separatore
     buffer.append(rSepIRAP);
     
     
     Vector tipoDichiarazione = new Vector();
     tipoDichiarazione = DR.getDatoVettore("TIPO_DICH");

     
     buffer.append(new StringBuffer(tS).append(intestTipoDichiarazione).append((String)tipoDichiarazione.elementAt(0)).append(a_capo).toString() );
     // Entry 0 goes beside the heading, the rest are indented under it.
     for ( int i=1; i<tipoDichiarazione.size(); i++ )
            buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(i)).append(a_capo).toString() );
    	 			
     // Separatore
     buffer.append(rSepIRAP);
     
     //RIQUADRO FINALE
     if (tipoChiamata.equals("E") && record.substring(17,18).equals("R"))
     {
           buffer.append(new StringBuffer(tS).append(getRigaFinale(record)).toString());
     }	
     // The text always ends with a line break and a section marker, even when the closing box is
     // left out.
     buffer.append(new StringBuffer(a_capo).append(tS).toString());
     return buffer.toString();
}


//#######################################################
//IVA                                           
//#######################################################
public String getTestoIva(String record)
{
  //Devo Inizializzare stringa
  String testo="";
  // Assigned "\n" a few lines below; the empty initial value is never used for output.
  String a_capo="";
 
  StringBuffer  buffer   = new StringBuffer();

  //String tag
  String t2="~2";
  String t1="~1";
  String tS="~S";

  a_capo="\n";
  if (tipoChiamata.equals("I"))
  {
      t2="<strong>";
      t1="</strong>";
      tS="";
      a_capo="<br>";
  }
  

  // separatore di dich. IVA
  String separatoreIVA="--------------------------------------------------------------------------------------\n";
  
  String rientritoSX = "                            ";
  
  //-----------------
  // INTESTAZIONE
  //-----------------
  String intestProtocollo= new StringBuffer(t2).append("DICHIARAZIONE PROTOCOLLO N. ").append(t1).toString();
  String intestProtocolloFail= new StringBuffer(t2).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(t1).toString();
  String intestDatiContribuente= new StringBuffer(t2).append("DATI DEL CONTRIBUENTE       ").append(t1).toString();
  String intestDichiarante= new StringBuffer(t2).append("DICHIARANTE DIVERSO DAL     ").append(t1).toString();
  String intestContribuente= new StringBuffer(t2).append("CONTRIBUENTE                ").append(t1).toString();
  String intestRappresentante= new StringBuffer(t2).append("rappresentante,             ").append(t1).toString();
  String intestImpegnoRappresentante= new StringBuffer(t2).append("curatore fallimentare,      ").append(t1).toString();
  String intestImpegnoErede= new StringBuffer(t2).append("erede, etc.                 ").append(t1).toString();
  String intestFirma= new StringBuffer(t2).append("FIRMA DELLA DICHIARAZIONE   ").append(t1).toString();
  String intestImpegno= new StringBuffer(t2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(t1).toString(); 
  String intestTelematica= new StringBuffer(t2).append("TELEMATICA                  ").append(t1).toString();
  String intestQuadri= new StringBuffer(t2).append("QUADRI COMPILATI            ").append(t1).toString();
  String intestIndicati= new StringBuffer(t2).append("(indicati sul quadro VL)    ").append(t1).toString();
  String intestPeriodoImposta= new StringBuffer(t2).append("PERIODO DI IMPOSTA          ").append(t1).toString();
  String intestTipoDich= new StringBuffer(t2).append("TIPO DI DICHIARAZIONE       ").append(t1).toString();
  String intestSottoscrizione= new StringBuffer(t2).append("SOTTOSCRIZIONE ORGANO       ").append(t1).toString();
  String intestDiControllo= new StringBuffer(t2).append("DI CONTROLLO                ").append(t1).toString();
  

  //inizio scrittura vera e propria
  if (tipoChiamata.equals("E"))
  {
       // testata della ricevuta
          buffer.append (new StringBuffer(tS).append( getTestata(record)).toString());
   }
   
   buffer.append(getSezione1(record));
   buffer.append(a_capo); 
   
   String partita_iva = DR.getDato("CONTR_PIVA");
   if (!partita_iva.trim().equals("")) {
   buffer.append(new StringBuffer(rientritoSX).append("Partita IVA     : ").append(partita_iva).append(a_capo).toString() );}
         
        // separatore di fine
        buffer.append(separatoreIVA);
        
        // Dati Dichiarante
	if( record.substring(27,30).equals("IVA") )
	{
           Vector dichERE = new Vector();
           // EREDE must yield at least eight entries, matched one by one to the five heading rows
           // and three indented lines.
           dichERE= DR.getDatoVettore("EREDE");
        
           buffer.append(new StringBuffer(intestDichiarante).append((String)dichERE.elementAt(0))+a_capo);
           buffer.append(new StringBuffer(intestContribuente).append((String)dichERE.elementAt(1))+a_capo);
           buffer.append(new StringBuffer(intestRappresentante).append((String)dichERE.elementAt(2))+a_capo);
           buffer.append(new StringBuffer(intestImpegnoRappresentante).append((String)dichERE.elementAt(3))+a_capo);
           buffer.append(new StringBuffer(intestImpegnoErede).append((String)dichERE.elementAt(4))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(5))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(6))+a_capo);
           buffer.append(new StringBuffer(rientritoSX).append((String)dichERE.elementAt(7))+a_capo);
           // separatore di fine
           buffer.append(separatoreIVA);
        }

        Vector firma = new Vector();
        // FIRMA must yield at least three entries; unlike the IRAP path, the first sits beside the
        // heading.
        firma= DR.getDatoVettore("FIRMA");
 
        buffer.append(new StringBuffer(intestFirma).append((String)firma.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firma.elementAt(2))+a_capo);
        
        // separatore di fine
        buffer.append(separatoreIVA);
        
    
        Vector presentazioneUNI = new Vector();
        // When the record is not "IVA", presentazioneUNI stays an empty Vector and elementAt(0)
        // below throws ArrayIndexOutOfBoundsException.
        if( record.substring(27,30).equals("IVA") )
        presentazioneUNI= DR.getDatoVettore("PRESENTAZIONE_UNI");
        
        
        buffer.append( new StringBuffer(tS).append(intestImpegno).append((String)presentazioneUNI.elementAt(0)).append(a_capo).toString() );
        buffer.append(new StringBuffer(intestTelematica).append((String)presentazioneUNI.elementAt(1)).append(a_capo).toString() );
	  
         for ( int i=2; i<presentazioneUNI.size(); i++ )
            buffer.append(new StringBuffer(rientritoSX).append((String)presentazioneUNI.elementAt(i)).append(a_capo).toString() );
       
       // Separatore
        buffer.append(separatoreIVA);

        //Visto
         buffer.append(new StringBuffer(tS).append(getVisto(record)).toString());	

       // Separatore
        buffer.append(separatoreIVA);
 
        /* 
         Tipo dichiarazioni
         */

        Vector tipoDichiarazione = new Vector();
        tipoDichiarazione = DR.getDatoVettore("TIPO_DICH");

        // TIPO_DICH must yield at least three entries; any beyond the third are not printed.
        buffer.append(new StringBuffer(tS).append(intestTipoDich).append((String)tipoDichiarazione.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)tipoDichiarazione.elementAt(2))+a_capo);

        // Separatore
        buffer.append(separatoreIVA);

  
        /*
          Sottoscrizione organo di controllo
          */
        
        Vector firmaIncaricati = new Vector();
        // FIRMA_INCARICATI must yield at least five entries: two beside the two-line heading and
        // three indented.
        firmaIncaricati= DR.getDatoVettore("FIRMA_INCARICATI");
        buffer.append(new StringBuffer(tS).append(intestSottoscrizione).append((String)firmaIncaricati.elementAt(0))+a_capo);
        buffer.append(new StringBuffer(intestDiControllo).append((String)firmaIncaricati.elementAt(1))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(2))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(3))+a_capo);
        buffer.append(new StringBuffer(rientritoSX).append((String)firmaIncaricati.elementAt(4))+a_capo);
        
     	
     // Separatore
     buffer.append(separatoreIVA);
     
     //RIQUADRO FINALE
     if (tipoChiamata.equals("E") && record.substring(17,18).equals("R"))
     {
           buffer.append( new StringBuffer(tS).append(getRigaFinale(record)).toString());
     }	
     buffer.append(new StringBuffer(a_capo).append(tS).toString());
     return buffer.toString();
} 



}

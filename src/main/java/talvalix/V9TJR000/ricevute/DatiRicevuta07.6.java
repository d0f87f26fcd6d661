package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta07
{
 
    private String modello             = "";
    private String recordP             = "";
    private String recordR_Q           = "";
    private String tipoChiamata        = "";
    private String error_0021          = "";
    
//*******************************************************************
//*******************************************************************
//****                                                           ****
//****                 METODI INTERNI E DI SERVIZIO              ****
//****                                                           ****
//*******************************************************************
//*******************************************************************

// ****************************************   IRREGOLARITA'
 

    private Vector getIrreg( int vlt )
    {
        Vector vd = new Vector();
        String  lRec             = recordR_Q;
        String  lNprot           = "";                                // numero di protocollo
        // This is the start offset of the first error slot in recordR_Q. Field positions inside a
        // slot are relative to it, for example the error code at lSt+19..lSt+23, which is 641..645
        // for the first slot.
        int     lSt              = 622;                               // indice
        setAster(false); 
        error_0021 = "";
        String  lData_da         = "";
        String  lData_a          = "";
        String  lCod_errore      = "";
        String  lCod_campo       = "";
        String  lPro_campo       = "";
        String  lNum_modulo      = "";
        String  lNum_valori      = "";
        int     ci               = 0;
        String  lf               = "\n"; 
        // The line separator is "<br>" only for call type "I". Every other call type uses "\n",
        // including "P".
        if ( tipoChiamata.equals("I") ) lf = "<br>"; 
        
        if ( tipoChiamata.equals("P") )  lf =  "\n";                  // stampa
        
        lNprot = lRec.substring(18, 27);
        lData_a = lRec.substring(605, 614);
        String  lDescr           = ""; 
        
        // The header line is written only when the first slot holds something at lSt+18..lSt+22.
        // That window is shifted one character from the error-code test used inside the loop.
        if (( ! lRec.substring(lSt+18, lSt+22).trim().equals("") ) && ( vlt != 1 ))
            vd.addElement("Record da " + lNprot + "  a  " + lData_a +  lf  + " " + lf ); 
        for ( int i = 1; i < 6 ; i++ )
        {
            if ( !lRec.substring(lSt+19, lSt+23).trim().equals(""))
            {
                int     lCod_errore_i    = Integer.valueOf(lRec.substring(lSt+19, lSt+23).trim()).intValue();   // codice errore
                lDescr           = "";   // descrizione scarto
                
                // Codes above 999 take the diagnostic path, which formats the whole 105-character
                // slot through leggiDiagn. Codes from 0 to 999 take the scarti table path. A
                // non-numeric code throws NumberFormatException before this test is reached.
                if ( lCod_errore_i > 999  )
                {
                    
                    lDescr = leggiDiagn(lRec.substring(27, 32),lRec.substring(lSt, lSt+105)); 
                    
                    // An empty diagnostic throws away everything built so far. The caller then
                    // gets a one-element Vector holding only "ERRORE", so callers must test for
                    // that marker.
                    if ( lDescr.equals("") ) 
                    {
                        Vector vd1 = new Vector();
                        vd1.addElement("ERRORE");
                        return vd1;
                    }
                    vd.addElement(""); 
                    vd.addElement( lDescr +  lf  + " " );
                }  
                else
                {
                    lCod_errore      = lRec.substring(lSt+19, lSt+23).trim();   // codice errore
                    lNum_modulo ="";
                    if ((! lRec.substring(lSt+31, lSt+39).trim().equals("") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                    {
                        lNum_modulo = "        N. Modulo: " + lRec.substring(lSt+31, lSt+39).trim();
                    }    
                    lCod_campo       = "        Codice campo: " ; // codice campo
                    lPro_campo       = "" ;                            // progressivo codice campo
                    // A field type of 00 or 01 or 03 switches the label to "Progr. campo". Type 00
                    // is tagged as rec. A only when the module number is zero, while types 01 and
                    // 03 are always tagged as rec. B.
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("00") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("0") ))
                    {    
                        lCod_campo   = "        Progr. campo: "  ; 
                        if ( ( lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) || ( lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                        {
                            lPro_campo   = " (rec. A)";
                        }
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("01") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("1") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    String  lProgr_rec       = lRec.substring(lSt+23, lSt+31).trim();             // progressivo
                    // Code 0007 drops the progressive and the field label, and later prints only
                    // its description with no "Valore" line. This exact match is done on the
                    // untrimmed four characters.
                    if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                    {    
                        lProgr_rec  = "";
                        lCod_campo  = "" ;
                    }
                    vd.addElement("");
                    vd.addElement( "Codice errore: " + lCod_errore + lNum_modulo + lCod_campo  + lProgr_rec  + lPro_campo  );
                    // A field type of 03 prints the 35-character value at lSt+55..lSt+90 and
                    // returns at once. Later slots, the asterisk note and the overflow counters
                    // are therefore never added for this record.
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        String  lValore          = lRec.substring(lSt+55, lSt+90).trim();
                        vd.addElement(lValore +  lf  + " " );
                        return vd;
                    }
                    
                    // Code 0021 replaces the description with the output of controllaCF, which
                    // runs on the full record. It also sets error_0021 to "1", a flag that is
                    // reset to "" at the start of every call.
                    if ( lCod_errore.equals("0021") )
                    {
                        Vector vd2 = new Vector();
                        error_0021 = "1";
                        vd2 = controllaCF(this.recordR_Q, "I" );
                        if ( vd2.size() != 0 )
                        {
                            for(int g = 0; g < vd2.size(); g++ )
                            {
                                vd.addElement((String)vd2.elementAt(g));
                            }
                        }
                    }
                    else
                    {
                        LeggiScarti treg = new LeggiScarti(lRec.substring(30, 32),lCod_errore,tipoChiamata); // descrizione codice errore
                        lDescr = treg.getDescrizione();
                        // The same "ERRORE" marker is returned when LeggiScarti has no description
                        // for the code. Any earlier slots already added are discarded.
                        if ( lDescr.trim().equals("") ) 
                        {
                            Vector vd1 = new Vector();
                            vd1.addElement("ERRORE");
                            return vd1;
                        }  
                        // Gestione del codice errore 0007
                        if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                            vd.addElement( lDescr +  lf  + " " );
                        else
                        {    
                            vd.addElement(lDescr);
                            String lSpazio          = "";
                            String  lValore          = lRec.substring(lSt+39, lSt+71);
                            String lAster = "";  
                            // A "*" in the last character of the slot, at lSt+105, marks a
                            // repeated error. It also sets the flag that adds the explanatory note
                            // after the loop. With vlt equal to 1 the asterisk is never shown.
                            if (( vlt != 1 ) && ( lRec.substring(lSt+105, lSt+106).trim().equals("*") ) )
                                {
                                    lAster = "  *" ;  
                                    setAster(true); 
                                }
                            vd.addElement("Valore: [" + lValore + "]" + lAster + lf  + " " );
                        }
                    }    
                }   
            }
            // Each pass of the loop reads one 106-character error slot, so the five passes cover
            // offsets 622 to 1151 here (578 to 1107 in the INPDAP variant). The overflow counters
            // start right after the last slot, at 1152 (1108 for INPDAP), so the slot width and
            // the counter offsets must change together.
            lSt = lSt + 106;
        }
        // With vlt equal to 1 only the per-slot lines are returned, without the header, the
        // asterisk note or the overflow counts.
        if ( vlt == 1 ) return vd;  // se voglio solo errori record q
        if ( getAster() )    // se vedo *
        {
            vd.addElement(" "); 
            vd.addElement("L'eventuale presenza di un " + "\"*\"" + " indica che lo stesso errore e' ripetuto piu'" + lf + "volte."); 
        }
        // These are three-digit counts of further formal errors. "000" and blanks are skipped, and
        // a value such as "012" is printed as 12 through Integer.valueOf.
        if ((! lRec.substring(1152, 1155).trim().equals("")) && (! lRec.substring(1152, 1155).trim().equals("000")))
        {
            vd.addElement(" ");
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1152, 1155)).intValue()+" errori di tipo formale che comportano lo scarto della" + lf  + "dichiarazione." ); 
        }
        if ((!  lRec.substring(1155, 1158).trim().equals("")) && (!  lRec.substring(1155, 1158).trim().equals("000")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1155, 1158)).intValue()+" campi con incongruenze nei dati che comportano lo scarto" + lf  + "della dichiarazione." ); 
        }
        // This is a one-character flag at 1806. Any non-blank value other than "0" adds the line
        // about errors found by the control software.
        if ((!  lRec.substring(1806, 1807).trim().equals("")) && (!  lRec.substring(1806, 1807).trim().equals("0")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori errori verificabili mediante il software di controllo."); 
        }
        return vd;
    }

 // ****************************************   IRREGOLARITA'
 

    private Vector getIrreg_INPDAP( int vlt )
    {
        Vector vd = new Vector();
        String  lRec             = recordR_Q;
        String  lNprot           = "";                                // numero di protocollo
        // This is the start offset of the first error slot in the INPDAP layout, 44 characters
        // earlier than in getIrreg. Each slot field is read relative to it, so the first error
        // code sits at 597..601.
        int     lSt              = 578;                               // indice
        setAster(false);
        error_0021 = "";
        String  lData_da         = "";
        String  lData_a          = "";
        String  lCod_errore      = "";
        String  lCod_campo       = "";
        String  lPro_campo       = "";
        String  lNum_modulo      = "";
        String  lNum_valori      = "";
        int     ci               = 0;
        String  lf               = "\n"; 
        if ( tipoChiamata.equals("I") ) lf = "<br>"; 
        
        if ( tipoChiamata.equals("P") )  lf =  "\n";                  // stampa
        
        lNprot = lRec.substring(18, 27);
        lData_a = lRec.substring(80, 89);
        String  lDescr           = ""; 
        
        if (( ! lRec.substring(lSt+18, lSt+22).trim().equals("") ) && ( vlt != 1 ))
            vd.addElement("Record da " + lNprot + "  a  " + lData_a +  lf  + " " + lf ); 
        for ( int i = 1; i < 6 ; i++ )
        {
            if ( !lRec.substring(lSt+19, lSt+23).trim().equals(""))
            {
                int     lCod_errore_i    = Integer.valueOf(lRec.substring(lSt+19, lSt+23).trim()).intValue();   // codice errore
                lDescr           = "";   // descrizione scarto
                
                if ( lCod_errore_i > 999  )
                {
                    
                    lDescr = leggiDiagn(lRec.substring(27, 32),lRec.substring(lSt, lSt+105)); 
                    
                    if ( lDescr.equals("") ) 
                    {
                        Vector vd1 = new Vector();
                        vd1.addElement("ERRORE");
                        return vd1;
                    }
                    vd.addElement(""); 
                    vd.addElement( lDescr +  lf  + " " );
                }  
                else
                {
                    lCod_errore      = lRec.substring(lSt+19, lSt+23).trim();   // codice errore
                    lNum_modulo ="";
                    if ((! lRec.substring(lSt+31, lSt+39).trim().equals("") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) && (! lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                    {
                        lNum_modulo = "        N. Modulo: " + lRec.substring(lSt+31, lSt+39).trim();
                    }    
                    lCod_campo       = "        Codice campo: " ; // codice campo
                    lPro_campo       = "" ;                            // progressivo codice campo
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("00") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("0") ))
                    {    
                        lCod_campo   = "        Progr. campo: "  ; 
                        if ( ( lRec.substring(lSt+31, lSt+39).trim().equals("00000000") ) || ( lRec.substring(lSt+31, lSt+39).trim().equals("0") ))
                        {
                            lPro_campo   = " (rec. A)";
                        }
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("01") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("1") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        lCod_campo   = "        Progr. campo: "  ; 
                        lPro_campo   = " (rec. B)"    ;
                    }
                    String  lProgr_rec       = lRec.substring(lSt+23, lSt+31).trim();             // progressivo
                    if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                    {    
                        lProgr_rec  = "";
                        lCod_campo  = "" ;
                    }
                    vd.addElement("");
                    vd.addElement( "Codice errore: " + lCod_errore + lNum_modulo + lCod_campo  + lProgr_rec  + lPro_campo  );
                    if ( ( lRec.substring(lSt+17, lSt+19).trim().equals("03") ) || ( lRec.substring(lSt+17, lSt+19).trim().equals("3") ) )
                    {
                        String  lValore          = lRec.substring(lSt+55, lSt+90).trim();
                        vd.addElement(lValore +  lf  + " " );
                        return vd;
                    }
                    
                    if ( lCod_errore.equals("0021") )
                    {
                        Vector vd2 = new Vector();
                        error_0021 = "1";
                        vd2 = controllaCF(this.recordR_Q, "I" );
                        if ( vd2.size() != 0 )
                        {
                            for(int g = 0; g < vd2.size(); g++ )
                            {
                                vd.addElement((String)vd2.elementAt(g));
                            }
                        }
                    }
                    else
                    {
                        LeggiScarti treg = new LeggiScarti(lRec.substring(30, 32),lCod_errore,tipoChiamata); // descrizione codice errore
                        lDescr = treg.getDescrizione();
                        if ( lDescr.trim().equals("") ) 
                        {
                            Vector vd1 = new Vector();
                            vd1.addElement("ERRORE");
                            return vd1;
                        }  
                        // Gestione del codice errore 0007
                        if ( lRec.substring(lSt+19, lSt+23).equals("0007") )
                            vd.addElement( lDescr +  lf  + " " );
                        else
                        {    
                            vd.addElement(lDescr);
                            String lSpazio          = "";
                            String  lValore          = lRec.substring(lSt+39, lSt+71);
                            String lAster = "";  
                            if (( vlt != 1 ) && ( lRec.substring(lSt+105, lSt+106).trim().equals("*") ) )
                                {
                                    lAster = "  *" ;  
                                    setAster(true); 
                                }
                            vd.addElement("Valore: [" + lValore + "]" + lAster + lf  + " " );
                        }
                    }    
                }   
            }
            lSt = lSt + 106;
        }
        if ( vlt == 1 ) return vd;  // se voglio solo errori record q
        if ( getAster() )    // se vedo *
        {
            vd.addElement(" "); 
            vd.addElement("L'eventuale presenza di un " + "\"*\"" + " indica che lo stesso errore e' ripetuto piu'" + lf + "volte."); 
        }
        if ((! lRec.substring(1108, 1111).trim().equals("")) && (! lRec.substring(1108, 1111).trim().equals("000")))
        {
            vd.addElement(" ");
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1108, 1111)).intValue()+" errori di tipo formale che comportano lo scarto della" + lf  + "dichiarazione." ); 
        }
        if ((!  lRec.substring(1111, 1114).trim().equals("")) && (!  lRec.substring(1111, 1114).trim().equals("000")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori " + Integer.valueOf(lRec.substring(1111, 1114)).intValue()+" campi con incongruenze nei dati che comportano lo scarto" + lf  + "della dichiarazione." ); 
        }
        // In the INPDAP layout the control-software flag sits at 554, before the error slots, and
        // not after them.
        if ((!  lRec.substring(554, 555).trim().equals("")) && (!  lRec.substring(554, 555).trim().equals("0")))
        {
            vd.addElement(" "); 
            vd.addElement("Esistono ulteriori errori verificabili mediante il software di controllo."); 
        }
        return vd;
    }
// ****************************************  MODELLO
    public String getModello()
    {
        return this.modello;
    }
// ---------------------------------------------  
// ****************************************  MODULO RW
    private String getModulo_RW()
    {
        String lm         = "Modulo RW assente";
        // Only "1" or "2" at offset 603 counts as the RW module being present. Any other value,
        // including blank, reports it absent.
        if ( ( recordR_Q.substring(603, 604).equals("1") ) || ( recordR_Q.substring(603, 604).equals("2") ) ) 
            lm      = "Modulo RW presente";
        return lm;
    }
//  **************************************************************
// ****************************************   NOME FILE
    private String getNomeFile()
    {
        String lNfile            = "";
        // The file name occupies 30 characters of recordP at 523..553 and is returned trimmed.
        lNfile      = recordP.substring(523, 553).trim();
        return lNfile;
    }
//  **************************************************************
// ****************************************   OPERAZIONI STRAORDINARIE
 
    private Vector getOpStraordinarie()
    {
        Vector vd = new Vector();
        String lCF      =  recordR_Q.substring(1853, 1864).trim();
        String lPI      =  recordR_Q.substring(1864, 1875).trim();
        String lCodfis = "---";
        String lPartiva = "---";
        // The tax code and VAT number fall back to "---" when blank or all zeros. Only the exact
        // zero forms "0" and "00000000000" are caught.
        if ( ( !lCF.trim().equals("") )  && ( !lCF.trim().equals("0") ) && ( !lCF.trim().equals("00000000000") ) )
            lCodfis = lCF;
        if ( ( !lPI.trim().equals("") )  && ( !lPI.trim().equals("0") ) && ( !lPI.trim().equals("00000000000") ) )
            lPartiva = lPI;
        String lDataOpInt      = "---";
        // The date at 1875..1883 is stored as DDMMYYYY and shown as DD/MM/YYYY. For example,
        // "31122020" becomes "31/12/2020".
        if ( ( !recordR_Q.substring(1875, 1883).equals("00000000")) && ( ! recordR_Q.substring(1875, 1883).trim().equals("")) && ( ! recordR_Q.substring(1875, 1883).trim().equals("0")) )
            lDataOpInt = recordR_Q.substring(1875, 1877) + "/" + recordR_Q.substring(1877, 1879) + "/" + recordR_Q.substring(1879, 1883);

        vd.addElement("Codice fiscale  : " + lCodfis ); 
        vd.addElement("Partita IVA     : " + lPartiva );
        vd.addElement("Data dell'operazione straordinaria : " + lDataOpInt );
        return vd;
    }
//  **************************************************************
// ****************************************   Parametri   
    private String getParametri()
    {
        String lrw = "";
        // The text is returned only when the flag at 599 is "1" and the model code at 27..30
        // starts with "U". Otherwise the result is an empty string.
        if  ( (recordR_Q.substring(599, 600).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U")) )
            lrw   = "allegati alla dichiarazione";        
        return lrw;
    }

// ---------------------------------------------  
// ****************************************  PERIODO IMPOSTA
    private String getPerimp()
    {
        String lPeriodoImp         = "";
        
        // For IVC only the four-character year at 137..141 is returned, with no label. Every other
        // model needs two YYYYMMDD dates, at 137..145 and 145..153, and prints them as DD/MM/YYYY
        // - DD/MM/YYYY. For example, "2020010120201231" becomes "01/01/2020 - 31/12/2020".
        if ( this.recordR_Q.substring(27, 30).equals("IVC") ) 
        {    
            if  ( (!recordR_Q.substring(137, 141).trim().equals("")) && (!recordR_Q.substring(137, 141).trim().equals("0000")) )
            lPeriodoImp   = recordR_Q.substring(137, 141);
        }    
        else
        {    
            if ( (!recordR_Q.substring(137, 145).trim().equals("")) && (!recordR_Q.substring(137, 145).trim().equals("00000000")) &&
                 (!recordR_Q.substring(145, 153).trim().equals("")) && (!recordR_Q.substring(145, 153).trim().equals("00000000")))
            lPeriodoImp      = "Periodo di imposta: " +
                               recordR_Q.substring(143, 145) + "/" +
                               recordR_Q.substring(141, 143) + "/" +
                               recordR_Q.substring(137, 141) + " - " + 
                               recordR_Q.substring(151, 153) + "/" +
                               recordR_Q.substring(149, 151) + "/" +
                               recordR_Q.substring(145, 149);
        }
        return lPeriodoImp;
        
    }
//  **************************************************************
// ****************************************  Periodo di Fruizione
    private String getPeriodoFruizione()
    {
        String lPeriodo         = "";
   
        // A single-character period field is used. Blank or "0" is shown as "---".
        if  (!recordR_Q.substring(1969, 1970).trim().equals("") && (!recordR_Q.substring(1969, 1970).trim().equals("0")))
            lPeriodo   = recordR_Q.substring(1969, 1970).trim();
        else 
            lPeriodo = "---";
        return lPeriodo;
    }
//  **************************************************************
// ****************************************  Periodo IVD 
    private Vector getPeriodoIVD()
    {
        Vector vd = new Vector();
        String lAnno         = "---";
        String lMese         = "---";
        // The year comes from 408..412 and the month from the two characters before it, at
        // 406..408. Each falls back to "---" independently when blank or zero.
        if  ((!recordR_Q.substring(408, 412).trim().equals("")) && (!recordR_Q.substring(408, 412).trim().equals("0000")) && (!recordR_Q.substring(408, 412).trim().equals("0")) )
        lAnno   = recordR_Q.substring(408, 412);
        if  ((!recordR_Q.substring(406, 408).trim().equals("")) && (!recordR_Q.substring(406, 408).trim().equals("00")) && (!recordR_Q.substring(406, 408).trim().equals("0")) )
            lMese   = recordR_Q.substring(406, 408);
        vd.addElement("Anno: " + lAnno + "      Mese: " +  lMese); 
        return vd;
    }
//  **************************************************************
}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the printable text of several receipt types from a raw receipt record, using field values
 * from DR. Output is HTML when tipoChiamata is "I"; otherwise it contains "~" print control codes.
 */
public class Ricevuta13 {
	private DatiRicevuta13 DR = new DatiRicevuta13();
	
	/**
	 * Only "I" and "E" have their own branches. "I" swaps the print codes for HTML tags. "E" adds
	 * the header and the closing line. Any other value keeps the print codes but drops both the
	 * header and the closing line.
	 */
	private String tipoChiamata = "E";    //"I" produce markup HTML, altrimenti codici di stampa
	
	/**
	 * Builds the concordato communication text. The vectors from DR for EREDE, DATI_SOGGETTI and
	 * DATI_SOCI must hold at least 3, 2 and 2 elements. PRESENTAZIONE must hold at least 2. Fewer
	 * elements throw ArrayIndexOutOfBoundsException.
	 */
	public String getTestoComunicazioneConcordato( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		// The separator always ends with "\n", even in HTML mode, so it adds no <br> there.
		String linea = "--------------------------------------------------------------------------------------"+ "\n";
		// This 28-space indent lines continuation rows up under the padded 28-character titles.
		String rientro = "                            ";

		// Titles are padded to 28 characters so the values that follow start in one column. Some
		// titles, protocol and scarto among them, are built but never appended.
		String titoloProtocollo = GF+"COMUNICAZIONE PROTOCOLLO N. "+GFeGS;
		String titoloScarto = GF+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+GFeGS;
		String titoloComunicante = GF+"DATI DEL CONTRIBUENTE       "+GFeGS;
		String titoloRappresentante = GF+"DATI DEL RAPPRESENTANTE     "+GFeGS;
		String titoloFirmatario = GF+"FIRMATARIO DELLA            "+GFeGS;
		String titoloComunicazione = GF+"COMUNICAZIONE               "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloAdeguamento = GF+"MODALITA' DI ADEGUAMENTO    "+GFeGS;
		String titoloSoci = GF+"DATI RELATIVI AI SOCI       "+GFeGS;
		String titoloAssociati = GF+"O ASSOCIATI                 "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA COMUNICAZIONE   "+GFeGS;
		String titoloSuccessioni = GF+"SUCCESSIONI E               "+GFeGS;
		String titoloTrasformazioni = GF+"TRASFORMAZIONI              "+GFeGS;
		
		
		String copia = ricevuta;
		// The header is printed only in "E" mode.
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		// The VAT number row is skipped when the value is blank. A null value would throw here.
		if( !p_iva.trim().equals("") )
		{
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		
		buffer.append(linea);
		
		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "EREDE" );
		buffer.append( titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloFirmatario + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append( titoloComunicazione + (String)v_dati.elementAt(2)+ A_CAPO );
		
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "ADESIONE" );
		// The first ADESIONE element goes on the title row and the rest are indented. An empty
		// vector prints only the separator.
		for( int i = 0; i < v_dati.size(); i++ )
		{
			if( i == 0 )
			{
				buffer.append( titoloAdeguamento + (String)v_dati.elementAt(0) + A_CAPO );
			}
			else
			{
				buffer.append( rientro + (String)v_dati.elementAt(i) + A_CAPO );
			}
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "DATI_SOGGETTI" );
		
		buffer.append( titoloSuccessioni + (String)v_dati.elementAt(0) + A_CAPO );
		buffer.append( titoloTrasformazioni + (String)v_dati.elementAt(1) + A_CAPO );
		buffer.append(linea);
			
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "DATI_SOCI" );
		
		buffer.append( titoloSoci + (String)v_dati.elementAt(0) + A_CAPO );
		buffer.append( titoloAssociati + (String)v_dati.elementAt(1) + A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		// GS is placed before some section titles only. In "I" mode it is empty, so it adds
		// nothing.
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		// Elements from index 2 onward are continuation rows under the TELEMATICA title.
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);

		
		if( tipoChiamata.equals("E") ){ 
			
			// The character at offset 17 of the receipt marks its type. Only "R" gets the closing
			// line. The receipt must be at least 18 characters long, or substring throws.
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		// The text always ends with a line break followed by GS.
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}
	
	/**
	 * Builds the INPDAP denuncia text. The dichiarazione is read only to decide whether the
	 * multi-send section is printed. FIRMA_INPDAP and FIRMA_INPDAP2 need at least 6 elements each.
	 */
	public String getTestoComunicazioneINPDAP( String dichiarazione, String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		String linea = "--------------------------------------------------------------------------------------"+ "\n";
		String rientro = "                            ";

		String titoloProtocollo = GF+"DENUNCIA PROTOCOLLO N. "+GFeGS;
		String titoloScarto = GF+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+GFeGS;
		String titoloAMM = GF+"DATI AMMINISTRAZIONE O      "+GFeGS;
		String titoloEnte = GF+"ENTE DICHIARANTE            "+GFeGS;
		String titoloAMMAPP = GF+"DATI AMMINISTRAZIONE O      "+GFeGS;
		String titoloEnteApp = GF+"ENTE DI APPARTENENZA        "+GFeGS;
		String titoloSede = GF+"DATI SEDE DI SERVIZIO       "+GFeGS;
		String titoloRappresentante = GF+"RAPPRESENTANTE FIRMATARIO   "+GFeGS;
		String titoloComunicazione = GF+"DELLA DENUNCIA              "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA DENUNCIA        "+GFeGS;
		String titoloInvii = GF+"DENUNCIA SU PIU' INVII      "+GFeGS;
		
		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
			
		
		
		// Unlike the other texts, the INPDAP text adds no line break after section 1 and has no
		// VAT number row.
		buffer.append( getSezione1_INPDAP( copia ) );

		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "AMM_DICH" );
		buffer.append( titoloAMM + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloEnte + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "AMM_APP" );
		buffer.append( titoloAMMAPP + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloEnteApp + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "SEDE_SERVIZIO" );
		buffer.append( titoloSede + (String)v_dati.elementAt(0)+ A_CAPO );
		for( int i = 1; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
			
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "RAPPR_INPDAP" );
		
		buffer.append( GS + titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloComunicazione + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "FIRMA_INPDAP" );
		buffer.append( GS + titoloFirma + (String)v_dati.elementAt(0)+ A_CAPO );
		// The extra line break leaves a blank row after the second signature element.
		buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO + A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(4)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(5)+ A_CAPO );
		buffer.append(linea);

		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE_INPDAP" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);


		// Offsets 445–453 of the dichiarazione hold 8 characters that decide whether the
		// multi-send section is shown. The dichiarazione must be at least 453 characters long. The
		// section is skipped when the field is blank, "00000000" or "00010001".
		String tot_invii = dichiarazione.substring( 445, 453 );
		if( !( tot_invii.trim().equals("") ) && !( tot_invii.trim().equals("00000000") ) && !( tot_invii.trim().equals("00010001") ) )
		{
			v_dati = new Vector();
			v_dati = DR.getDatoVettore( "FIRMA_INPDAP2" );
			buffer.append( GS + titoloInvii + (String)v_dati.elementAt(0)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(4)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(5)+ A_CAPO );
			buffer.append(linea);
		}

		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}
	
	/**
	 * Builds the IVA declaration text. Offsets 27–30 of the receipt select the "IVC" variant,
	 * which adds the activity code and the dichiarante block. TIPO_DICH needs at least 4 elements.
	 */
	public String getTestoComunicazioneIva( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		
		// Here the separator uses A_CAPO, so in HTML mode it ends with <br>, unlike in the other
		// methods.
		String linea = "--------------------------------------------------------------------------------------"+A_CAPO;
		String rientro = "                            ";

		String titoloProtocollo = GF+"DICHIARAZIONE PROTOCOLLO N."+GFeGS+" ";
		String titoloScarto = GF+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N."+GFeGS+" ";
		String titoloComunicante = GF+"DATI DEL CONTRIBUENTE"+GFeGS+"       ";
		String titoloDichiarante = GF+"DATI DEL DICHIARANTE"+GFeGS+"        ";
		String titoloFirma = GF+"FIRMA DELLA DICHIARAZIONE"+GFeGS+"   ";
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE"+GFeGS+"  ";
		String titoloTelematica = GF+"TELEMATICA"+GFeGS+"                  ";
		String titoloAnno = GF+"ANNO DI IMPOSTA"+GFeGS+"             ";
		String titoloTipo = GF+"TIPO DI DICHIARAZIONE"+GFeGS+"       ";

		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append(GS+getTestata(copia));
		}
			
		
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		if( !p_iva.trim().equals("") ){
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		

		// When COD_ATT is blank, "---" is printed in its place. The code is shown only for IVC.
		String cod_att = "---";
		String cod_att_temp = DR.getDato("COD_ATT");
		if( !cod_att_temp.trim().equals("") ){
			cod_att = cod_att_temp.trim();
		}
		if ( copia.substring(27, 30).equals("IVC")){
			buffer.append( rientro + "Codice attivita': " + cod_att + A_CAPO );
		}
		
		buffer.append(linea);
		
		if ( copia.substring(27, 30).equals("IVC")){
		
			Vector v_dati = new Vector();
			v_dati = DR.getDatoVettore( "EREDE" );
			buffer.append( titoloDichiarante + (String)v_dati.elementAt(0) + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1) + A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2) + A_CAPO );
			
			buffer.append(linea);
		}
		
		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		v_dati = DR.getDatoVettore( "TIPO_DICH" );
		// PERIMP is appended without a line break. The next line then adds a line break, a row
		// holding one space, and another line break.
		buffer.append( GS + titoloAnno + DR.getDato("PERIMP") );
		buffer.append(A_CAPO + " "+A_CAPO);
		buffer.append( GS + titoloTipo + (String)v_dati.elementAt(0)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
			buffer.append( rientro + (String)v_dati.elementAt(3)+ A_CAPO );
		buffer.append(linea);
		
		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}

	/**
	 * Builds the IVD communication text. EREDE needs 3 elements, and TIPO_COM_IVD, PERIODO_IVD and
	 * FIRMA_IVD each need at least 1.
	 */
	public String getTestoComunicazioneIVD( String ricevuta ) {

		String testo  = "";
		StringBuffer buffer = new StringBuffer();
		String GF = "~2";
		String GFeGS = "~1";
		String GS = "~S";
		String A_CAPO = "\n";
		if ( tipoChiamata.equals("I") ) {
			GF = "<strong>";
			GFeGS = "</strong>";
			GS = "";
			A_CAPO = "<br>";
		}
		
		String linea = "--------------------------------------------------------------------------------------"+"\n";
		String rientro = "                            ";

		String titoloRappresentante = GF+"RAPPRESENTANTE              "+GFeGS;
		String titoloTipo = GF+"TIPO DI COMUNICAZIONE       "+GFeGS;
		String titoloImpegno = GF+"IMPEGNO ALLA PRESENTAZIONE  "+GFeGS;
		String titoloTelematica = GF+"TELEMATICA                  "+GFeGS;
		String titoloFirma = GF+"FIRMA DELLA COMUNICAZIONE   "+GFeGS;
		String titoloPeriodo = GF+"PERIODO DI RIFERIMENTO      "+GFeGS;
		String copia = ricevuta;
		if( tipoChiamata.equals("E") ){ 
			buffer.append( GS+getTestata(copia));
		}
			
		
		buffer.append( getSezione1( copia ) );
		buffer.append( A_CAPO );
		
		String p_iva = DR.getDato( "CONTR_PIVA" );
		
		if( !p_iva.trim().equals("") )
		{
			buffer.append( rientro + "Partita IVA     : " + p_iva + A_CAPO );
		}
		
		buffer.append(linea);
		
		Vector v_dati = new Vector();
		v_dati = DR.getDatoVettore( "EREDE" );
		buffer.append( titoloRappresentante + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(1)+ A_CAPO );
		buffer.append( rientro + (String)v_dati.elementAt(2)+ A_CAPO );
		
		buffer.append(linea);
			
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "TIPO_COM_IVD" );
		buffer.append( titoloTipo + (String)v_dati.elementAt(0)+ A_CAPO );
		// The first element goes on the title row and the rest are indented below it.
		for( int i = 1; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
	
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PERIODO_IVD" );
		buffer.append( titoloPeriodo + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "FIRMA_IVD" );
		buffer.append( titoloFirma + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append(linea);
		
		v_dati = new Vector();
		v_dati = DR.getDatoVettore( "PRESENTAZIONE" );
		buffer.append( GS + titoloImpegno + (String)v_dati.elementAt(0)+ A_CAPO );
		buffer.append( titoloTelematica + (String)v_dati.elementAt(1)+ A_CAPO );
		for( int i = 2; i < v_dati.size(); i++ )
		{
			buffer.append( rientro + (String)v_dati.elementAt(i)+ A_CAPO );
		}
		buffer.append(linea);
		
		
		if( tipoChiamata.equals("E") ){ 
			
			String tipoRicevuta = copia.substring(17,18);
			if ( tipoRicevuta.equals("R"))
					buffer.append( GS + getRigaFinale(copia));
				
		}
		
		buffer.append(A_CAPO + GS );
		return buffer.toString();
	}
}

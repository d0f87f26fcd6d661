package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * La classe DatiRicevuta contiene in una forma più adatta le informazioni
 * necessarie all'applicazione per creare o consultare una ricevuta
 * e può fornire i dati necessari in formato vettoriale.
 */

public class DatiRicevuta12
{

private Vector tabellaQuadri;

private String recordP = "";
private String recordR_Q = "";

//************************************************************************
private Vector getPresentazione()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno2;

Vector PRESENTAZIONE = new Vector(3, 1);

// A blank intermediary code, or one that is all zeros or a single "0", is shown as "---".
if (!recordR_Q.substring(263, 279).trim().equals("")  &&
     !recordR_Q.substring(263, 279).trim().equals("0000000000000000") &&
     !recordR_Q.substring(263, 279).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
else  CodiceFiscaleIntermediario ="---";

// The presentation type at 604 picks where the commitment date is read: 283-291 for "1"/"4",
// 368-376 for "2", 365-373 for "3". For any other value it stays "---". The date is rebuilt from
// the first 2, next 2 and last 4 characters as xx/xx/xxxx.
if ( ( recordR_Q.substring(604, 605).trim().equals("1") ) ||
     ( recordR_Q.substring(604, 605).trim().equals("4") )   )
	if ( !recordR_Q.substring(283, 291).trim().equals("")  &&
		 !recordR_Q.substring(283, 291).trim().equals("00000000")  &&
		 !recordR_Q.substring(283, 291).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(283, 285) + "/" +
		recordR_Q.substring(285, 287) + "/" +
		recordR_Q.substring(287, 291);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(604, 605).trim().equals("2") )
		{
		if ( !recordR_Q.substring(368, 376).trim().equals("")  &&
			 !recordR_Q.substring(368, 376).trim().equals("00000000")  &&
			 !recordR_Q.substring(368, 376).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(368, 370) + "/" +
			recordR_Q.substring(370, 372) + "/" +
			recordR_Q.substring(372, 376);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 380).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 380).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(604, 605).trim().equals("3") )
		{
		if ( !recordR_Q.substring(365, 373).trim().equals("")  &&
			 !recordR_Q.substring(365, 373).trim().equals("00000000")  &&
			 !recordR_Q.substring(365, 373).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(365, 367) + "/" +
			recordR_Q.substring(367, 369) + "/" +
			recordR_Q.substring(369, 373);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 365).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 365).trim();
		else impegno2 = "---";

		}

String notaP = "";
String notaS = "";

// The service code at 27-30 decides which flags make the notes. For CCN, CTR and IVC the flags are
// at 280 and 281, each checked for "1". For 730 and every other code there is one flag at 279: "1"
// sets the first note and "2" sets the second.
if (recordR_Q.substring(27, 30).equals("CCN") )
    {
     if ( recordR_Q.substring(280, 281).equals("1") )
			notaP = "Comunicazione predisposta dalla consolidante";
	 if ( recordR_Q.substring(281, 282).equals("1") )
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CTR") )
     {
      if ( recordR_Q.substring(280, 281).equals("1") )
			notaP = "Comunicazione predisposta dal soggetto che la trasmette";
      if ( recordR_Q.substring(281, 282).equals("1") )
			notaS = "Comunicazione predisposta dall'interessato";
     }
     else if (recordR_Q.substring(27, 30).equals("IVC") )
     {
         if ( recordR_Q.substring(280, 281).equals("1") )
            notaP = "Dichiarazione predisposta dal contribuente";
         if ( recordR_Q.substring(281, 282).equals("1") )
            notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
                                                                       
     } 
     else if (recordR_Q.substring(27, 30).equals("730"))
     {	 
         if (recordR_Q.substring(279, 280).equals("1"))
      		notaP = "Dichiarazione predisposta dal contribuente";
    	 if (recordR_Q.substring(279, 280).equals("2"))
       		notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
         } 
     else
    {
	 if (recordR_Q.substring(279, 280).equals("1"))
			notaP = "Dichiarazione predisposta dal contribuente";
	 if (recordR_Q.substring(279, 280).equals("2"))
			notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
    }

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
// Notes are added only when set, so the Vector has 2 to 4 lines.
if (!notaP.equals("")) PRESENTAZIONE.addElement(notaP);
if (!notaS.equals("")) PRESENTAZIONE.addElement(notaS);                                           
return PRESENTAZIONE;

}

//**************************************************************************
private Vector getPresentazione_INPDAP()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno2,telematico;

Vector PRESENTAZIONE = new Vector(3, 1);

if (!recordR_Q.substring(117, 133).trim().equals("")  &&
     !recordR_Q.substring(117, 133).trim().equals("0000000000000000") &&
     !recordR_Q.substring(117, 133).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(117, 133).trim();
else  CodiceFiscaleIntermediario ="---";

// In the INPDAP layout the same fields sit at other places: presentation type at 54, intermediary
// at 117-133, flags at 133-134, and dates at 177, 68 or 65.
if ( ( recordR_Q.substring(54, 55).trim().equals("1") ) ||
     ( recordR_Q.substring(54, 55).trim().equals("4") )   )
	if ( !recordR_Q.substring(177, 185).trim().equals("")  &&
		 !recordR_Q.substring(177, 185).trim().equals("00000000")  &&
		 !recordR_Q.substring(177, 185).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(177, 179) + "/" +
		recordR_Q.substring(179, 181) + "/" +
		recordR_Q.substring(181, 185);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(54, 55).trim().equals("2") )
		{
		if ( !recordR_Q.substring(68, 76).trim().equals("")  &&
			 !recordR_Q.substring(68, 76).trim().equals("00000000")  &&
			 !recordR_Q.substring(68, 76).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(68, 70) + "/" +
			recordR_Q.substring(70, 72) + "/" +
			recordR_Q.substring(72, 76);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(55, 80).trim().equals("")  )
		impegno2 = recordR_Q.substring(55, 80).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(54, 55).trim().equals("3") )
		{
		if ( !recordR_Q.substring(65, 73).trim().equals("")  &&
			 !recordR_Q.substring(65, 73).trim().equals("00000000")  &&
			 !recordR_Q.substring(65, 73).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(65, 67) + "/" +
			recordR_Q.substring(67, 69) + "/" +
			recordR_Q.substring(69, 73);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(55, 73).trim().equals("")  )
		impegno2 = recordR_Q.substring(55, 73).trim();
		else impegno2 = "---";

		}

String notaP = "";
String notaS = "";

if (recordR_Q.substring(27, 30).equals("CAP") )
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Comunicazione predisposta dal contribuente";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CCN") )
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Comunicazione predisposta dalla consolidante";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Comunicazione predisposta dal soggetto che la trasmette";
    }
else if (recordR_Q.substring(27, 30).equals("CTR") )
    {
     if ( recordR_Q.substring(133, 134).equals("1") )
			notaP = "Comunicazione predisposta dal soggetto che la trasmette";
     if ( recordR_Q.substring(134, 135).equals("1") )
			notaS = "Comunicazione predisposta dall'interessato";

    }
else
    {
	 if (recordR_Q.substring(133, 134).equals("1"))
			notaP = "Dichiarazione predisposta dal contribuente";
	 if (recordR_Q.substring(134, 135).equals("1"))
			notaS = "Dichiarazione predisposta dal soggetto che la trasmette";
    }

if (recordR_Q.substring(188, 189).equals("1") )
	telematico = "SI";
else telematico = "NO";

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
if (!notaP.equals("")) PRESENTAZIONE.addElement(notaP);
if (!notaS.equals("")) PRESENTAZIONE.addElement(notaS);
return PRESENTAZIONE;

}


//********************************************************************************************************************************************
private Vector getPresentazioneUNI()
{
String DataImpegno = "---", CodiceFiscaleIntermediario;
String impegno,impegno2,telematico;

Vector PRESENTAZIONE = new Vector(3, 1);

if (!recordR_Q.substring(263, 279).trim().equals("")  &&
     !recordR_Q.substring(263, 279).trim().equals("0000000000000000") &&
     !recordR_Q.substring(263, 279).trim().equals("0")    )
	 CodiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
else  CodiceFiscaleIntermediario ="---";

if ( ( recordR_Q.substring(604, 605).trim().equals("1") ) ||
     ( recordR_Q.substring(604, 605).trim().equals("4") )   )
	if ( !recordR_Q.substring(283, 291).trim().equals("")  &&
		 !recordR_Q.substring(283, 291).trim().equals("00000000")  &&
		 !recordR_Q.substring(283, 291).trim().equals("0")    )
		DataImpegno = recordR_Q.substring(283, 285) + "/" +
		recordR_Q.substring(285, 287) + "/" +
		recordR_Q.substring(287, 291);
	else    DataImpegno = "---";
else if ( recordR_Q.substring(604, 605).trim().equals("2") )
		{
		if ( !recordR_Q.substring(368, 376).trim().equals("")  &&
			 !recordR_Q.substring(368, 376).trim().equals("00000000")  &&
			 !recordR_Q.substring(368, 376).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(368, 370) + "/" +
			recordR_Q.substring(370, 372) + "/" +
			recordR_Q.substring(372, 376);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 380).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 380).trim();
		else impegno2 = "---";

		}
else if ( recordR_Q.substring(604, 605).trim().equals("3") )
		{
		if ( !recordR_Q.substring(365, 373).trim().equals("")  &&
			 !recordR_Q.substring(365, 373).trim().equals("00000000")  &&
			 !recordR_Q.substring(365, 373).trim().equals("0")    )
			DataImpegno = recordR_Q.substring(365, 367) + "/" +
			recordR_Q.substring(367, 369) + "/" +
			recordR_Q.substring(369, 373);
		else DataImpegno = "---";

		if ( !recordR_Q.substring(355, 365).trim().equals("")  )
		impegno2 = recordR_Q.substring(355, 365).trim();
		else impegno2 = "---";

		}

impegno = "Impegno a presentare in via telematica la dichiarazione:--";

// The telematic notice flag is read at offset 282 through getRicezioneAvvisoTelematico. Only "1"
// counts as SI.
if (getRicezioneAvvisoTelematico().equals("1") )
	telematico = "SI";
else telematico = "NO";

// If 279 is neither "1" nor "2", the default text with "--" is kept. So this Vector always has 4
// lines.
if (recordR_Q.substring(279, 280).equals("1"))
                                impegno = "Dichiarazione predisposta dal contribuente";
if (recordR_Q.substring(279, 280).equals("2"))
                                impegno = "Dichiarazione predisposta dal soggetto che la trasmette";

PRESENTAZIONE.addElement("Codice fiscale dell'intermediario: " + CodiceFiscaleIntermediario);
PRESENTAZIONE.addElement("Data dell'impegno: " + DataImpegno);
PRESENTAZIONE.addElement(impegno);

PRESENTAZIONE.addElement("Ricezione avviso telematico: " + telematico);

return PRESENTAZIONE;

}

//********************************************************************************************************************************************

private String getProgDelegato()
{
String PROGRAMMA = "";
// Both program codes are 3 characters of recordP: 161-164 for the delegate and 79-82 for the user.
PROGRAMMA = recordP.substring(161, 164);  // verificare inizio e lunghezza se
							  // usare solo per RT
return PROGRAMMA;
}
//******************************************************************************
private String getProgUtente()
{
String PROGRAMMA = "";
PROGRAMMA = recordP.substring(79, 82);  // verificare inizio e lunghezza se
							  // usare solo per RT
return PROGRAMMA;
}
//**********************************************************************************
private String getProtocollo()
{
String PROTOCOLLO = "";
String identificativo="";
String progressivo="";
String tipoServizio="";
String dataInvio="";
String separatore="";
// Character 17 is the operation type. Only "R" gets the progressive number and the send date;
// anything else returns just the first 17 characters.
String tipoOperazione=String.valueOf(recordR_Q.substring(17, 18));// "R" "Q"
identificativo = recordR_Q.substring(0, 17);
        progressivo = recordR_Q.substring(32, 38);
        separatore =" - ";
        tipoServizio="";
        // The first 6 characters of the identifier are read as yymmdd, and the year is taken to be
        // in the 2000s. Example: "240315..." gives "15/03/2024".
        String giorno = identificativo.substring(4,6);
        String mese = identificativo.substring(2,4);
        String anno = "20"+identificativo.substring(0,2);
        dataInvio = giorno+"/"+mese+"/"+anno;
        if (tipoOperazione.equals("R"))
        {
            // distingue trasmetti da prod.x t.
            String codiceServizio = recordR_Q.substring(27, 30).toUpperCase();
            // Services starting with "INP" read the presentation type at 54; every other service
            // reads it at 604. Types 2-4 are worded "trasmessa" and all other values "presentata".
            if (codiceServizio.startsWith("INP"))
            {
                if (recordR_Q.substring(54, 55).trim().equals("2") ||
                    recordR_Q.substring(54, 55).trim().equals("3") ||
                    recordR_Q.substring(54, 55).trim().equals("4") )
                        PROTOCOLLO = identificativo + " - " + progressivo +
                        "  trasmessa il "+dataInvio;

                 else
                        PROTOCOLLO =
                        identificativo +" - "+progressivo+"  presentata il "+dataInvio;
            }           // if cod_servizio INP
            else        // ENT o sconosciuto
            {
                if (recordR_Q.substring(604, 605).trim().equals("2") ||
                    recordR_Q.substring(604, 605).trim().equals("3") ||
                    recordR_Q.substring(604, 605).trim().equals("4") )
                {
                     PROTOCOLLO =
                     identificativo +" - "+progressivo+"  trasmessa il "+dataInvio;
                }
                else
                {
                     PROTOCOLLO =
                     identificativo +" - "+progressivo+"  presentata il "+dataInvio;
                 }
                 
            }
         }
        else
        {
         PROTOCOLLO = identificativo;
        }
        
return PROTOCOLLO;
}
//****************************************************************************
private String getQuadri(String filtroValori)
{
int inizio = 0;
int fine = 0;
String contenuto = "";
String filtro = filtroValori;
String QUADRI = "";
String separatore = "";
String separatoreQuadro="";
String dt = "";
String d = "";

int c_nomenuc=0;


	// tabellaQuadri is refilled by leggiQuadri from the filter, so it has to run before the loop
	// reads the table.
	leggiQuadri(filtro);

   //********************* GESTIONE 73XS GESTISCE SIA IL MODELLO STANDARD *****
   //********************* CHE LE AGGIUNTE SECONDO CHIAMANTE FILTROVALORI ****

      for (int i = 0; i < tabellaQuadri.size(); i++)
    {
      d = tabellaQuadri.elementAt(i).toString();
      // Each tabellaQuadri entry is read as a 4-digit start offset, a 4-digit end offset and then
      // the label. Example: "01200121Quadro B" reads the flag from recordR_Q.substring(120, 121).
      // Any other shape makes Integer.valueOf throw NumberFormatException.
      inizio = Integer.valueOf(d.substring(0, 4)).intValue();
      fine = Integer.valueOf(d.substring(4, 8)).intValue();

      contenuto = recordR_Q.substring(inizio, fine);

      if (contenuto.trim().equals("1")) // quadro presente
      {
      	if (recordR_Q.substring(27, 30).equals("730")) // mod730
        {
         // l'ultimo carattere della voce indica il quadro: al primo "C"
         // la sigla viene preceduta da "$"
          dt = d.substring(8, d.length() -1) ;
          int lnomenuc = d.length()-1;
          separatoreQuadro = d.substring(lnomenuc);
          if (separatoreQuadro.equals("C") && c_nomenuc==0)
          {
            separatoreQuadro = "$";
            c_nomenuc=1;
          }
          else separatoreQuadro = "";
        }
        else
        {
          separatoreQuadro = "";
          dt = d.substring(8);
        }

// la sigla di quadro e la sua descrizione sono in dt e vengono scritte su QUADRI

        if ( ( recordR_Q.substring(27, 30).equals("730") ) &&
              dt.trim().startsWith("H")  )
	  {
          System.out.println("presensa quadro H impostato : <"+dt+">. Il quadro viene eliminato."); 
          dt=""; 
	  }
        else QUADRI = QUADRI + separatoreQuadro + dt + " ";
           
        

      }
    }
return QUADRI;
}
//**********************************************************************
private String getQuadri_IRAP()
{
String QUADRI_IRAP="Quadri IRAP assenti";

// Only "1" or "2" in the flag counts as present, here and in the AC and VO checks.
if (recordR_Q.substring(602, 603).equals("1") ||
    recordR_Q.substring(602, 603).equals("2"))
	QUADRI_IRAP="Quadri IRAP presenti";

return QUADRI_IRAP;
}
//****************************************************************************
private String getQuadriUNI(String filtroValori)
{
int inizio = 0;
int fine = 0;
String contenuto = "";
String tipologia = "";
String filtro = filtroValori;
String QUADRI = "";
String separatore = "";
String separatoreQuadro="";
String dt = "";
String d = "";

int c_nomenuc=0;


	leggiQuadri(filtro);

  //******************* GESTIONE UNIEMENS TUTTI I QUADRI
  //******************* PRESENTI O NO
      for (int i = 0; i < tabellaQuadri.size(); i++)
    {
      d = tabellaQuadri.elementAt(i).toString();
      inizio = Integer.valueOf(d.substring(0, 4)).intValue();
      fine = Integer.valueOf(d.substring(4, 8)).intValue();

      contenuto = recordR_Q.substring(inizio, fine);

      // Here any flag value other than "0" counts as present, blank included, and the raw field is
      // added after the label. Example: "Quadro X:2 ".
      if (!contenuto.trim().equals("0")) // quadro presente
      {
        separatoreQuadro = "";
        dt = d.substring(8);
        tipologia=contenuto;
        QUADRI = QUADRI + separatoreQuadro + dt + ":" + tipologia + " ";

      }
    }
return QUADRI;
}
//**********************************************************************
private String getQuadro_AC()
{
String QUADRO_AC="Quadro AC assente";

if (recordR_Q.substring(598, 599).equals("1") ||
    recordR_Q.substring(598, 599).equals("2"))
	QUADRO_AC="Quadro AC presente";

return QUADRO_AC;
}
//**********************************************************************
private String getQuadro_SO()
{
String QUADRO_SO="Casella quadro SO: NO";

// The SO box reads offset 91, and only "1" gives SI.
if (recordR_Q.substring(91, 92).equals("1"))
	QUADRO_SO="Casella quadro SO: SI";

return QUADRO_SO;
}

//**********************************************************************
private String getQuadro_VO()

{
String QUADRO_VO="Quadro VO assente";

if (recordR_Q.substring(597, 598).equals("1") ||
    recordR_Q.substring(597, 598).equals("2"))
	QUADRO_VO="Quadro VO presente";

return QUADRO_VO;
}
//********************************************************************************
// due sezioni AS di 40 posizioni ciascuna a partire dalla posizione 1158
private Vector getQuadroAS_sezione1()
{
String cAS = "";
String tipoAS1 = "";
String dAS = "";
String d_art = "";
String d_comma = "";
String lettera = "---";
String datoCampoImpostato="";
String dataSuccessiva="";
int inizio = 1158;
int offsetAS = 40;

int d_num = 0;
int articolo = 0;
int comma = 0;

dataSuccessiva = recordR_Q.substring(inizio, inizio+offsetAS);
Vector ciclo_AS = new Vector(3, 1);
// The two AS blocks are 40 characters each, at 1158-1197 and 1198-1237. A block whose first
// character is blank or "0" is skipped.
for (int idx = 0; idx < 2; idx++)
  {
    if (idx > 0)
    {
      dataSuccessiva = recordR_Q.substring(inizio, inizio+offsetAS); 
    }
    datoCampoImpostato = dataSuccessiva.substring(0,1).trim();
                if (!datoCampoImpostato.equals("") &&
                    !datoCampoImpostato.equals("0"))
                {
                  // A " " line separates AS2 from AS1 only when AS2 itself is shown.
                  if (idx > 0)
                  {
                    ciclo_AS.addElement(" ");
                  }
                  tipoAS1 = dataSuccessiva.substring(0, 1).trim();
                  dAS = new StringBuffer(String.valueOf(dataSuccessiva.substring(1, 3)))
                        .append("/").append(dataSuccessiva.substring(3, 5))
                        .append("/").append(dataSuccessiva.substring(5, 9)).toString();
                  // Number, article and comma must be numeric; a blank field throws
                  // NumberFormatException once the block's type is set.
                  d_num = Integer.valueOf(dataSuccessiva.substring(9, 15).trim()).intValue();
                  articolo = Integer.valueOf(dataSuccessiva.substring(15, 21).trim()).intValue();
                  if (!dataSuccessiva.substring(21, 27).trim().equals("") &&
                      !dataSuccessiva.substring(21, 27).trim().equals("0"))
                  {
                    cAS = dataSuccessiva.substring(21, 27).trim();
                    d_art = new StringBuffer().append(articolo).append("-").append(cAS).toString();
                  }
                  else d_art = new StringBuffer("").append(articolo).toString();
                  comma = Integer.valueOf(dataSuccessiva.substring(27, 33).trim()).intValue();
                  if (!dataSuccessiva.substring(33, 39).trim().equals("") &&
                      !dataSuccessiva.substring(33, 39).trim().equals("0"))
                  {
                    cAS = dataSuccessiva.substring(33, 39).trim();
                    d_comma = new StringBuffer().append(comma).append("-").append(cAS).toString();
                  }
                  else d_comma = new StringBuffer("").append(comma).toString();
                  // lettera is declared outside the loop, so if AS2 has a blank letter it shows
                  // AS1's letter instead of "---".
                  if (!dataSuccessiva.substring(39, 40).trim().equals(""))
                  {
                    lettera = dataSuccessiva.substring(39, 40).trim();
                  }
                  ciclo_AS.addElement(new StringBuffer("AS").append(idx + 1).toString());
                  ciclo_AS.addElement(new StringBuffer("Tipologia: ").append(tipoAS1)
                        .append("   Data: ").append(dAS).toString());
                  ciclo_AS.addElement(new StringBuffer("Num. ").append(d_num).append("  Art. ").append(d_art)
                        .append("  Comma ").append(d_comma).append("  Lett. ").append(lettera).toString());
                }
    inizio = inizio + offsetAS; // aggiornato offset
  }
return ciclo_AS;
}

//********************************************************************************
private Vector getRappr()
{
String R_NOME = "";
String R_COGNOME = "";
String R_CODFI = "---";
String COGNOME_NOME="---";
String ETICHETTA = "";

String ETICHETTA_D_N="Cognome e nome  : ";
String rComunicazioneFiscale="";

Vector RAPPR = new Vector(3, 1);


 // Despite its name, R_COGNOME holds the code from 230-246 and ends up shown as the codice
 // fiscale.
 R_COGNOME = recordR_Q.substring(230, 246).trim();
 R_NOME = recordR_Q.substring(306, 366);
if((R_COGNOME.trim().equals(""))  && (R_NOME.trim().equals("")))
 ETICHETTA_D_N = "Cognome e nome  : ";
else
{

    if(!R_COGNOME.trim().equals(""))
     R_CODFI = R_COGNOME;
    else
     R_CODFI = "---";

    if(!R_NOME.trim().equals(""))
         COGNOME_NOME = R_NOME;
    else
         COGNOME_NOME = "---";

    // A 16-character code is taken as a person: the name field is split at 24 characters into
    // surname and first name. Any other length is shown under "Denominazione".
    if(R_COGNOME.trim().length() == 16)
    {
         if(!R_NOME.trim().equals(""))
                 COGNOME_NOME = (R_NOME.substring(0,24).trim() + " " +
		 R_NOME.substring(24).trim());
         ETICHETTA_D_N = "Cognome e nome  : ";
    }

    if(R_COGNOME.trim().length() != 16)
    {
                 ETICHETTA_D_N = "Denominazione   : ";
                 if(!R_NOME.trim().equals(""))
                         COGNOME_NOME = R_NOME.trim() ;
     }
}

// The name passes through controllaStringa before it is shown. The other label values are not
// passed through it.
COGNOME_NOME=controllaStringa(COGNOME_NOME);
rComunicazioneFiscale =  recordR_Q.substring(366, 368);

                ETICHETTA = new StringBuffer(ETICHETTA_D_N).append(COGNOME_NOME).toString();
                RAPPR.addElement(ETICHETTA);

                ETICHETTA = new StringBuffer("Codice fiscale  : ").append(R_CODFI).toString();
                RAPPR.addElement(ETICHETTA);

return RAPPR;
}
//*****************************************************************************************************
public String getRicezioneAvvisoTelematico()
{
    String ricezioneAvvisoTelematico = "";
    // posizione 283 del record
    ricezioneAvvisoTelematico = recordR_Q.substring(282, 283).trim();
    return ricezioneAvvisoTelematico;
}
//*****************************************************************************************************
private Vector getRiscontroDich()
{
String R_STATO_DICH = "";
String R_DATA_RICEVUTA = "";
Vector RISDICH = new Vector(3, 1);

 // Status and date are each a 20-character field of recordP, returned trimmed in this order:
 // status first, then date.
 R_STATO_DICH = recordP.substring(573, 593).trim();
 R_DATA_RICEVUTA = recordP.substring(593, 613).trim();
 RISDICH.addElement(R_STATO_DICH);
 RISDICH.addElement(R_DATA_RICEVUTA);

return RISDICH;
}
//**********************************************************************************************
private Vector getRiscontroRic()
{
String R_STATO_RIC = "";
String R_DATA_RIC = "";
Vector RISRIC = new Vector(3, 1);

 // The receipt check uses the two 20-character fields that follow, 613-633 and 633-653.
 R_STATO_RIC = recordP.substring(613, 633).trim();
 R_DATA_RIC = recordP.substring(633, 653).trim();
 RISRIC.addElement(R_STATO_RIC);
 RISRIC.addElement(R_DATA_RIC);

return RISRIC;
}
//**********************************************************************************************************
}

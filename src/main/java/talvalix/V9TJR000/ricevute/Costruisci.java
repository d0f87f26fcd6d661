/*
 * Cuts a fixed-width record into numbered fields and turns them into the text of a rental-contract
 * registration receipt, either as text (newline or HTML line breaks) or as a PDF page. The
 * constructor fills the hash table at once, so every later method reads fields by their ordinal
 * key. costruisciStringaFinale builds the full receipt and also keeps its three sections for
 * getStringa1..3, which return empty strings until it has run. stampaPdf and stampaPdfWeb fill the
 * first-page lines, the web variant adding two check codes cut from the second record, then pass
 * hash and lines to the inherited eseguiStampa and store its result in esito.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDAC.struct.StampaPDF;

import java.util.Hashtable;

public class Costruisci extends StampaPDF{

	/**
	 * Fixed-width source record that costruisciHash slices into fields; it must be long enough for
	 * every stored field, or the constructor throws StringIndexOutOfBoundsException.
	 */
	private String recordB="";
	/**
	 * Second record, read only by data() for the "Li, " date and by restituisciHasc for the two
	 * check codes.
	 */
	private String recordP="";
	/**
	 * Only the value "I" changes behaviour: it makes costruisciStringaFinale use "<br>" instead of
	 * "\n" as line break.
	 */
	private String tipologia="";
	/**
	 * Maps Integer field ordinals (1, 2, 3, ...) to the matching substrings of recordB; lookups
	 * build new Integer keys, which match because Hashtable compares keys with equals.
	 */
	private Hashtable hash=new Hashtable();
	private String pathOut="";
	/**
	 * Fourteen first-page lines; entries a run does not assign (6 when there is no transmitter, 10
	 * to 13 without check codes) keep their earlier value, initially "".
	 */
	private String[] pagina1Pdf={"","","","","","","","","","","","","",""};
	/**
	 * finale1 to finale3 hold the three sections of the last costruisciStringaFinale result, in
	 * the order they were concatenated.
	 */
	private String finale1="";
	private String finale2="";
	private String finale3="";
	/**
	 * Line separator chosen by costruisciStringaFinale; empty before that method runs.
	 */
	private String accapo="";

	/**
	 * Return value of the last eseguiStampa call; stays 0 if no print method has run.
	 */
	private int esito=0;
	/**Costruttore della classe.<br>
	 * @param recordBin contiene il record binario.
	 * @param recordPdf record da cui si ricavano data e codici di riscontro per la stampa.
	 * @param tipo tipologia di output ("I" per l'accapo html).
	 * @param path percorso di output del pdf.
	 */
	public Costruisci (String recordBin,String recordPdf, String tipo, String path)
	{
		// Fields are assigned before costruisciHash because it reads recordB.
		pathOut=path;
		recordB=recordBin;
		recordP=recordPdf;
		tipologia=tipo;
		costruisciHash();
	}
	/**Metodo privato costruisciHash() invocato dal costruttore della classe.<br>
	 * Costruisce la hash di primo livello con l'acquisizione 
	 * preventiva di un array contenente la lunghezza di ogni singolo campo. 
	 * Il primo elemento dell'array non e' una lunghezza e viene saltato;
	 * la scansione si ferma quando la somma delle lunghezze raggiunge 1840.
	 */
	private void costruisciHash()
	{
		// Element 0 is skipped; element j is the width of field j, and the fields lie back to back
		// in recordB.
		String[] dimSplit={"#3626234631","1","16","8","4","16","23","15","17","16","60","40","3","3","16","24","20","8","1","40","2","1","1","16","24","20","8","1","40","2","1","1","16","24","20","8","1","40","2","1","1","16","24","20","8","1","40","2","16","24","20","8","1","40","2","16","24","20","8","1","40","2","6","6","6","5","1","3","4","5","4","4","3","10","40","2","4","35","10","1","6","6","6","5","1","3","4","5","4","4","3","10","40","2","4","35","10","1","6","6","6","5","1","3","4","5","4","4","3","10","40","2","4","35","10","1","6","6","6","5","1","3","4","5","4","4","3","10","40","2","4","35","10","1","10","1","1","8","8","8","8","1","16","1","8","1","16","16","16","40","40","20","20","20","20","20","54","20","34"};
		int start=0;//(da zero)
		int end=0;
		int sommaDim=0;
		// Worked start: field 1 has width 1 and is recordB[0,1), field 2 width 16 is [1,17), field
		// 3 width 8 is [17,25), and so on.
		for(int j=1;j<dimSplit.length;j++)
		{
			// The running sum includes the current field, so the field whose end would reach
			// offset 1840 is not stored and the loop stops; every stored field ends before offset
			// 1840.
			sommaDim=sommaDim+Integer.parseInt(dimSplit[j]);
			if (sommaDim>=1840)break;
			end=start+Integer.parseInt(dimSplit[j]);
			Integer k=new Integer(j);
			// Stored under key j, so the keys read elsewhere (up to 155) are the positions in
			// dimSplit.
			hash.put(k, (String)recordB.substring(start, end));
			start=end;
		}
	}
	
	private void costruisciPagina1Pdf(String data,String[] hashInternet)
	{
		String stringa1,stringa2,stringa3,stringa4,stringa5,stringa6,stringaLocatore,stringaLocatore1;
		stringa1 =  "RICEVUTA DI REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON OPZIONE PER LA";
		stringa2 =  "CEDOLARE SECCA - SIRIA";
		// Field 140 is rendered by opData, so a blank or all-zero value shows as ten spaces.
		stringa3 = "In data "+opData((String)hash.get(new Integer(140)))+" il sistema informativo dell'Agenzia delle Entrate ha";
		// Field 6 is 23 characters wide; the protocol is shown as its first 17 characters, a dash,
		// then characters 17 to 22.
		stringa4 = "acquisito con protocollo "+((String)hash.get(new Integer(6))).toString().substring(0, 17)+"-"+((String)hash.get(new Integer(6))).toString().substring(17, 23)+" la denuncia per la";
		stringa5 = "registrazione telematica del contratto di locazione con opzione per la";
		stringa6 = "cedolare secca (D.Lgs 14 marzo, 2011, n. 23), presentata da "+hash.get(new Integer(2));
		stringaLocatore = "Il contratto e' stato registrato ed e' stata contestualmente acquisita";
		stringaLocatore1 = "l'opzione per la cedolare secca esercitata ";
		pagina1Pdf[0]=stringa1;
		pagina1Pdf[1]=stringa2;
		pagina1Pdf[2]=stringa3;
		pagina1Pdf[3]=stringa4;
		pagina1Pdf[4]=stringa5;
		if (((String)hash.get(new Integer(10))).equals("                                                            ")){
			pagina1Pdf[5]=stringa6+".";
		}
		else{
			pagina1Pdf[5]=stringa6;
			pagina1Pdf[6]="e trasmessa da "+((String)hash.get(new Integer(10))).trim()+".";
		}
		
		pagina1Pdf[7]=stringaLocatore;
		// Field 23 is the second lessor's 16-character tax code; when it is blank only one lessor
		// exists, which picks the singular wording.
		if( ((String)hash.get(new Integer(23))).toString().equals("                ")){		
			pagina1Pdf[8]=stringaLocatore1+"dal locatore.";
		}
		else{
			pagina1Pdf[8]=stringaLocatore1+"dai locatori.";
		}
		pagina1Pdf[9]=data;
		if (hashInternet!=null){
				pagina1Pdf[10]="---------------------------------------------------------------------------------";
				pagina1Pdf[11]="CODICE DI RISCONTRO DELLA DICHIARAZIONE"+hashInternet[0];
				pagina1Pdf[12]="---------------------------------------------------------------------------------";
				pagina1Pdf[13]="CODICE DI RISCONTRO DELLA RICEVUTA      "+hashInternet[1];	
		}
		// Each of the fourteen lines is written to standard output.
		System.out.println("pagina1Pdf 1: "+pagina1Pdf[0]);
		System.out.println("pagina1Pdf 2: "+pagina1Pdf[1]);
		System.out.println("pagina1Pdf 3: "+pagina1Pdf[2]);
		System.out.println("pagina1Pdf 4: "+pagina1Pdf[3]);
		System.out.println("pagina1Pdf 5: "+pagina1Pdf[4]);
		System.out.println("pagina1Pdf 6: "+pagina1Pdf[5]);
		System.out.println("pagina1Pdf 7: "+pagina1Pdf[6]);
		System.out.println("pagina1Pdf 8: "+pagina1Pdf[7]);
		System.out.println("pagina1Pdf 9:  "+pagina1Pdf[8]);
		System.out.println("pagina1Pdf 10: "+pagina1Pdf[9]);
		System.out.println("pagina1Pdf 11: "+pagina1Pdf[10]);
		System.out.println("pagina1Pdf 12: "+pagina1Pdf[11]);
		System.out.println("pagina1Pdf 13: "+pagina1Pdf[12]);
		System.out.println("pagina1Pdf 14: "+pagina1Pdf[13]);
	}
	
	/**
	 * Builds the whole receipt as one string and, as a side effect, stores its three sections in
	 * finale1 to finale3 for the getters.
	 */
	public String costruisciStringaFinale(){
		accapo="\n";
		if(tipologia.equals("I")){
			accapo="<br>";
		}
		// Fields 62 to 64, 80 to 82, 98 to 100 and 116 to 118 are the three lessors' shares for
		// the main property and each of the three appurtenances; each triple is formatted
		// together.
		String[] l1=opPerc((String)hash.get(new Integer(62)),(String)hash.get(new Integer(63)),(String)hash.get(new Integer(64)));//percentuale di possesso
		String[] l2=opPerc((String)hash.get(new Integer(80)),(String)hash.get(new Integer(81)),(String)hash.get(new Integer(82)));//percentuale di possesso
		String[] l3=opPerc((String)hash.get(new Integer(98)),(String)hash.get(new Integer(99)),(String)hash.get(new Integer(100)));//percentuale di possesso
		String[] l4=opPerc((String)hash.get(new Integer(116)),(String)hash.get(new Integer(117)),(String)hash.get(new Integer(118)));//percentuale di possesso
		String stringa1,stringa2,stringa3,stringa4;
		stringa1 = 
		"RICEVUTA DI REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON OPZIONE PER LA"+accapo+
		"CEDOLARE SECCA - SIRIA"+accapo+
		""+accapo+
		""+
		"In data "+opData((String)hash.get(new Integer(140)))+" il sistema informativo dell'Agenzia delle Entrate ha"+accapo+
		""+
		"acquisito con protocollo "+((String)hash.get(new Integer(6))).toString().substring(0, 17)+"-"+((String)hash.get(new Integer(6))).toString().substring(17, 23)+" la denuncia per la"+accapo+
		""+
		"registrazione telematica del contratto di locazione con opzione per la"+accapo+
		""+
		"cedolare secca (D.Lgs 14 marzo, 2011, n. 23), presentata da "+hash.get(new Integer(2));
		String stringaTrasmessa="";
		// Same blank-transmitter test as on the first PDF page; the non-blank case starts a new
		// line before the transmitter name.
		if (((String)hash.get(new Integer(10))).equals("                                                            ")){
			stringaTrasmessa = ".";
		}
		else{
			stringaTrasmessa = ""+accapo+"e trasmessa da "+((String)hash.get(new Integer(10))).trim()+".";
		}
		String stringaLocatore="";
		// A blank second lessor tax code selects "dal locatore", otherwise "dai locatori"; both
		// variants end with the same run of blank lines.
		if( ((String)hash.get(new Integer(23))).toString().equals("                ")){		
			stringaLocatore = ""+accapo+""+accapo+"Il contratto e' stato registrato ed e' stata contestualmente acquisita"+accapo+""+"l'opzione per la cedolare secca esercitata dal locatore."+accapo+""+accapo+""+accapo+""+accapo+""+accapo+"";
		}
		else{
			stringaLocatore = ""+accapo+""+accapo+"Il contratto e' stato registrato ed e' stata contestualmente acquisita"+accapo+""+"l'opzione per la cedolare secca esercitata dai locatori."+accapo+""+accapo+""+accapo+""+accapo+""+accapo+"";
		}
		// Each lessor's Firmatario flag goes through opCFSiNo, so it prints empty when that
		// lessor's tax code is blank; tenants have no such flag.
		stringa2 = 
			"      DENUNCIA PER LA REGISTRAZIONE TELEMATICA DEI CONTRATTI DI LOCAZIONE"+accapo+
			""+
			"           DI BENI IMMOBILI AD USO ABITATIVO E RELATIVE PERTINENZE ED "+accapo+
			""+
			"                  ESERCIZIO DELL'OPZIONE PER LA CEDOLARE SECCA"+accapo+
			""+accapo+
			""+
			"Data di registrazione del contratto "+opData((String)hash.get(new Integer(140)))+
			""+accapo+
			""+
			"Estremi atto  "+hash.get(new Integer(7))+"          "+accapo+
			""+
			"Prot. telematico "+((String)hash.get(new Integer(6))).toString().substring(0, 17)+"-"+((String)hash.get(new Integer(6))).toString().substring(17, 23)+
			""+accapo+
			""+
			"ID. telematico del contratto "+hash.get(new Integer(8))+
			""+accapo+
			""+accapo+
			""+
			"Direzione Prov.le di "+hash.get(new Integer(149))+
			""+accapo+
			""+
			"Ufficio territoriale di "+hash.get(new Integer(150))+
			""+accapo+
			""+
			"--------------------------------------------------------------------------------"+accapo+
			""+
			"LOCATORE L1"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(14))+"    "+
			"Firmatario "+opCFSiNo((String)hash.get(new Integer(14)),(String)hash.get(new Integer(22)))+
			""+accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(15))+" "+hash.get(new Integer(16))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(17)))+"    "+
			"Sesso "+hash.get(new Integer(18))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(19))+" Prov. "+hash.get(new Integer(20))+
			""+accapo+
			""+accapo+
			""+
			"LOCATORE L2"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(23))+"    "+
			"Firmatario "+opCFSiNo((String)hash.get(new Integer(23)),(String)hash.get(new Integer(31)))+
			""+accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(24))+" "+hash.get(new Integer(25))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(26)))+"    "+
			"Sesso "+hash.get(new Integer(27))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(28))+" Prov. "+hash.get(new Integer(29))+
			""+accapo+
			""+accapo+
			""+
			"LOCATORE L3"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(32))+"    "+
			"Firmatario "+opCFSiNo((String)hash.get(new Integer(32)),(String)hash.get(new Integer(40)))+
			""+accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(33))+" "+hash.get(new Integer(34))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(35)))+"    "+
			"Sesso "+hash.get(new Integer(36))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(37))+" Prov. "+hash.get(new Integer(38))+
			""+accapo+
			""+accapo+
			""+
			"--------------------------------------------------------------------------------"+accapo+
			""+
			"CONDUTTORE C1"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(41))+"      "+
			accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(42))+" "+hash.get(new Integer(43))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(44)))+"    "+
			"Sesso "+hash.get(new Integer(45))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(46))+" Prov. "+hash.get(new Integer(47))+
			""+accapo+
			""+accapo+
			""+
			"CONDUTTORE C2"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(48))+"      "+
			accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(49))+" "+hash.get(new Integer(50))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(51)))+"    "+
			"Sesso "+hash.get(new Integer(52))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(53))+" Prov. "+hash.get(new Integer(54))+
			""+accapo+
			""+accapo+
			""+
			"CONDUTTORE C3"+accapo+
			""+
			"Codice fiscale "+hash.get(new Integer(55))+"      "+
			accapo+
			""+
			"Cognome e Nome "+hash.get(new Integer(56))+" "+hash.get(new Integer(57))+
			""+accapo+
			""+
			"Data di Nascita  "+opData((String)hash.get(new Integer(58)))+"    "+
			"Sesso "+hash.get(new Integer(59))+
			""+accapo+
			""+
			"Comune di Nascita "+hash.get(new Integer(60))+" Prov. "+hash.get(new Integer(61))+
			""+accapo+
			"--------------------------------------------------------------------------------"+
			""+accapo;
		// Each property block reads the same relative layout from a different key range, with the
		// Tipologia read from keys 152 to 155.
		String stringa2bis = 
			"DATI DEGLI IMMOBILI"+accapo+
			""+accapo+
			"IMMOBILE"+accapo+
			""+
			"POSSESSO L1 "+l1[0]+"%    POSSESSO L2 "+l1[1]+"%    POSSESSO L3 "+l1[2]+"%"+accapo+
			""+
			"Comune "+hash.get(new Integer(74))+" Prov. "+hash.get(new Integer(75))+"   Codice Comune "+hash.get(new Integer(65))+" "+accapo+
			""+
			"I/P "+hash.get(new Integer(66))+" Sez urbana/Comune catastale "+hash.get(new Integer(67))+" Foglio "+hash.get(new Integer(68))+" Particella "+hash.get(new Integer(69))+"/"+hash.get(new Integer(70))+" "+accapo+
			""+
			"Subalterno "+hash.get(new Integer(71))+" Categoria catastale "+hash.get(new Integer(72))+" Rendita catastale "+opRenditaCan((String)hash.get(new Integer(73)))+""+accapo+
			""+
			"Tipologia "+hash.get(new Integer(152))+" Indirizzo  "+hash.get(new Integer(77))+""+accapo+
			""+
			"Numero "+hash.get(new Integer(78))+""+accapo+
			""+		
			accapo+
			""+		
			"PERTINENZA 1"+accapo+
			""+
			"POSSESSO L1 "+l2[0]+"%    POSSESSO L2 "+l2[1]+"%    POSSESSO L3 "+l2[2]+"%"+accapo+
			""+
			"Comune "+hash.get(new Integer(92))+" Prov. "+hash.get(new Integer(93))+"   Codice Comune "+hash.get(new Integer(83))+" "+accapo+
			""+
			"I/P "+hash.get(new Integer(84))+" Sez urbana/Comune catastale "+hash.get(new Integer(85))+" Foglio "+hash.get(new Integer(86))+" Particella "+hash.get(new Integer(87))+"/"+hash.get(new Integer(88))+" "+accapo+
			""+
			"Subalterno "+hash.get(new Integer(89))+" Categoria catastale "+hash.get(new Integer(90))+" Rendita catastale "+opRenditaCan((String)hash.get(new Integer(91)))+""+accapo+
			""+
			"Tipologia "+hash.get(new Integer(153))+" Indirizzo  "+hash.get(new Integer(95))+""+accapo+
			""+
			"Numero "+hash.get(new Integer(96))+""+accapo+
			""+
			accapo+
			""+
			"PERTINENZA 2"+accapo+
			""+
			"POSSESSO L1 "+l3[0]+"%    POSSESSO L2 "+l3[1]+"%    POSSESSO L3 "+l3[2]+"%"+accapo+
			""+
			"Comune "+hash.get(new Integer(110))+" Prov. "+hash.get(new Integer(111))+"   Codice Comune "+hash.get(new Integer(101))+" "+accapo+
			""+		
			"I/P "+hash.get(new Integer(102))+" Sez urbana/Comune catastale "+hash.get(new Integer(103))+" Foglio "+hash.get(new Integer(104))+" Particella "+hash.get(new Integer(105))+"/"+hash.get(new Integer(106))+" "+accapo+
			""+
			"Subalterno "+hash.get(new Integer(107))+" Categoria catastale "+hash.get(new Integer(108))+" Rendita catastale "+opRenditaCan((String)hash.get(new Integer(109)))+""+accapo+
			""+		
			"Tipologia "+hash.get(new Integer(154))+" Indirizzo  "+hash.get(new Integer(113))+""+accapo+
			""+ 
			"Numero "+hash.get(new Integer(114))+""+accapo+
			""+ 
			accapo+
			""+
			"PERTINENZA 3"+accapo+
			""+
			"POSSESSO L1 "+l4[0]+"%    POSSESSO L2 "+l4[1]+"%    POSSESSO L3 "+l4[2]+"%"+accapo+
			""+
			"Comune "+hash.get(new Integer(128))+" Prov. "+hash.get(new Integer(129))+"   Codice Comune "+hash.get(new Integer(119))+" "+accapo+
			""+
			"I/P "+hash.get(new Integer(120))+" Sez urbana/Comune catastale "+hash.get(new Integer(121))+" Foglio "+hash.get(new Integer(122))+" Particella "+hash.get(new Integer(123))+"/"+hash.get(new Integer(124))+" "+accapo+	
			""+
			"Subalterno "+hash.get(new Integer(125))+" Categoria catastale "+hash.get(new Integer(126))+" Rendita catastale "+opRenditaCan((String)hash.get(new Integer(127)))+""+accapo+
			""+		
			"Tipologia "+hash.get(new Integer(155))+" Indirizzo  "+hash.get(new Integer(131))+""+accapo+
			""+
			"Numero "+hash.get(new Integer(132))+""+accapo+
			""+
			accapo+
			""+
			"--------------------------------------------------------------------------------"+accapo+
			""+
			"CONTRATTO - REGISTRAZIONE DEL CONTRATTO"+accapo+
			""+
			"Canone "+opRenditaCan((String)hash.get(new Integer(134)))+
			"         Canone concordato "+opSiNo((String)hash.get(new Integer(135)))+
			"        Periodicita' "+opPeriodicita((String)hash.get(new Integer(136)))+""+accapo+
			""+
			"Data di stipula  "+opData((String)hash.get(new Integer(137)))+"           Durata dal "+opData((String)hash.get(new Integer(138)))+" al "+opData((String)hash.get(new Integer(139)))+""+accapo+
			""+
			accapo+
			""+		
			"--------------------------------------------------------------------------------"+accapo+
			""+		
			"IMPEGNO ALLA PRESENTAZIONE TELEMATICA"+accapo+
			""+		
			"Codice fiscale dell'intermediario "+opCF((String)hash.get(new Integer(142)))+""+accapo+
			""+		
			"";
		// Field 143 chooses who prepared the return: "1" the signing lessor, "2" the sending
		// intermediary; any other value adds no line.
		String denunciaPredisposta = "";		
		if (((String)hash.get(new Integer(143))).equals("1"))	{
			denunciaPredisposta = "la denuncia e' stata predisposta dal locatore firmatario"+accapo+""; 			
		}
		else if (((String)hash.get(new Integer(143))).equals("2")){
			denunciaPredisposta = "la denuncia e' stata predisposta dall'intermediario che effettua l'invio"+accapo+""; 			
		}
		
		// The commitment date uses opDataImp, so a blank or all-zero date prints as dashes rather
		// than spaces.
		stringa3 = "Data dell'impegno  "+opDataImp((String)hash.get(new Integer(144)))+""+accapo+""+		
		accapo+
		""+		
		"--------------------------------------------------------------------------------"+		
		accapo+
		""+		
		"DELEGA"+accapo+		
		"                             I SOTTOSCRITTI"+accapo+
		""+
		"Codice fiscale  "+opCF((String)hash.get(new Integer(146)))+
		""+accapo+
		""+
		"Codice fiscale  "+opCF((String)hash.get(new Integer(147)))+
		""+accapo+
		""+
		accapo+
		""+
		"DELEGANO ALLA REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON L'ESERCIZIO"+accapo+
		""+
		"DELL'OPZIONE PER LA CEDOLARE SECCA IL SIG.RE/SIG.RA"+accapo+
		""+
		accapo+
		""+
		"Codice fiscale  "+opCF((String)hash.get(new Integer(148)));
		
// The full result is the three sections concatenated, so stringa4 always equals
// finale1+finale2+finale3.
stringa4 = stringa1+stringaTrasmessa+stringaLocatore+stringa2+stringa2bis+denunciaPredisposta+stringa3;
finale1= stringa1+stringaTrasmessa+stringaLocatore;
finale2= stringa2;
finale3= stringa2bis+denunciaPredisposta+stringa3;
return stringa4;
	}
	/**
	 * Reads a day-month-year date stored as year at offsets 46-49, month at 50-51 and day at
	 * 52-53; for "YYYYMMDD" there it yields "Li, DD/MM/YYYY".
	 */
	private String data(String source)
	{
		String ggp=source.substring(52,54 );
		String mmp=source.substring(50,52 );
		String aap=source.substring(46,50 );
		String dataRicezione=ggp+"/"+mmp+"/"+aap;
		return "Li, "+ dataRicezione;
	}
	
	public int getEsito() {
		return esito;
	}
	public Hashtable getHash() {
		return hash;
	}
	public String[] getPagina1Pdf() {
		return pagina1Pdf;
	}
	
	public String getStringa1() {
		return finale1;
	}	
	
	public String getStringa2() {
		return finale2;
	}
	
	public String getStringa3() {
		return finale3;
	}
	
	/**
	 * A tax code of sixteen spaces becomes sixteen dashes, keeping the printed width; any other
	 * value passes through unchanged.
	 */
	private String opCF(String codFisc){
		String codFisc1=null;
		if (codFisc.equals("                "))
			codFisc1 = "----------------";
		else
			codFisc1 = codFisc;		
		return codFisc1;		
	}
	
	/**
	 * Prints the yes/no flag only for a present person: a blank tax code yields an empty string
	 * regardless of the flag.
	 */
	private String opCFSiNo(String codFisc, String input){
		if (codFisc.equals("                "))
			return "";
		else
			return opSiNo(input);		
	}
	
	
	/**
	 * Blank or all-zero dates become ten spaces, the width of a formatted date; otherwise the
	 * input is read as ddmmyyyy, e.g. "12345678" gives "12/34/5678".
	 */
	private String opData(String data){
		String data1="";
		if (data.equals("        ") || data.equals("00000000"))data1 =  "          ";
		else data1 = data.substring(0, 2)+"/"+data.substring(2, 4)+"/"+data.substring(4, 8);
		return data1;
	}

	/**
	 * Same conversion as opData, but an empty date is shown as ten dashes.
	 */
	private String opDataImp(String data){
		String data1="";
		if (data.equals("        ") || data.equals("00000000"))data1 =  "----------";
		else data1 = data.substring(0, 2)+"/"+data.substring(2, 4)+"/"+data.substring(4, 8);
		return data1;
	}	
	
	/**Formatta le tre percentuali di possesso (6 caratteri ciascuna) come le prime tre cifre,
	 * una virgola e le ultime due cifre; se sono tutte "000000" restituisce spazi.
	 */
	private String[] opPerc(String l1, String l2, String l3){
		// The blank case needs all three values to be "000000"; a single zero share among non-zero
		// ones prints as "000,00".
		String[] perc = {"","",""};
		
		if (l1.equals("000000")&&(l2.equals("000000")&&l3.equals("000000"))){
			perc[0]="      ";
			perc[1]="      ";
			perc[2]="      ";
		}
		else{
			// The fourth character is dropped: "100000" gives "100,00", and "033350" gives
			// "033,50".
			perc[0]=l1.toString().substring(0, 3)+","+l1.toString().substring(4, 6);
			perc[1]=l2.toString().substring(0, 3)+","+l2.toString().substring(4, 6);
			perc[2]=l3.toString().substring(0, 3)+","+l3.toString().substring(4, 6);
		}
		return perc;
	}
	
	/**
	 * Codes 1 to 5 map to the named periods; any other value, blank included, is reported as
	 * "Annuale".
	 */
	private String opPeriodicita(String input){
		if (input.equals("1"))
			return "Mensile";
		else if(input.equals("2"))
			return "Bimestrale";
		else if(input.equals("3"))
			return "Trimestrale";
		else if(input.equals("4"))
			return "Quadrimestrale";
		else if(input.equals("5"))
			return "Semestrale";			
		else 
			return "Annuale";	
	}	
	

	private String opRenditaCan(String rendita)
	{
		// Ten zeros mean no amount and print as ten spaces; every other value goes through opZeri.
		if(rendita.equals("0000000000"))
		{
			return "          ";
		}
		return opZeri(rendita);
	}
	private String opSiNo(String input)
	{
		if(input.equals("1"))
		{
			return "SI";
		}
		return "NO";
	}
	/**
	 * Formats a 10-character amount as its digits from the first non-zero up to index 6, a comma,
	 * then characters 8 and 9, dropping character 7.
	 */
	private String opZeri(String valoreInput)
	{
		int i=0;
		int indice=0;
		// conta gli zeri iniziali da eliminare
		while (i<valoreInput.length())
		{	
			if(valoreInput.charAt(i)!='0')
				break;
			else	
				indice++;			
			i++;			
		}	
		// Example "0001234567": three leading zeros, so substring(3,7) "1234" plus "," plus "67"
		// gives "1234,67"; if the first non-zero digit is at index 8 or later, substring(indice,7)
		// throws StringIndexOutOfBoundsException.
		return valoreInput.substring(indice,7)+","+valoreInput.substring(8,10);
	}	
	
	/**
	 * Returns the declaration code at index 0 and the receipt code at index 1, each 41 characters;
	 * recordP must be at least 1960 characters long.
	 */
	private String[] restituisciHasc(String recordP)
	{
		//dalla posizione 1841 alla 1881 c'e' l'impronta della dichiarazione
		//dalla posizione 1919 alla 1959 c'e' l'impronta della ricevuta
		String[] hashRice={"",""};
		String hash1r =null, hash1d =null;
		  hash1d= recordP.substring(1841,1882);
		  hash1r= recordP.substring(1919,1960);
		hashRice[0]=hash1d;
		hashRice[1]=hash1r;
		return hashRice;
	}
	
	public void stampaPdf()
	{
		costruisciPagina1Pdf(data(recordP),null);
		esito=eseguiStampa(hash, pagina1Pdf, pathOut);
	}
	
	/**
	 * Same as stampaPdf but with both check codes on the page, and returns the bytes that the
	 * inherited getPdf provides after printing.
	 */
	public byte[] stampaPdfWeb()
	{
		costruisciPagina1Pdf(data(recordP),restituisciHasc(recordP));
		esito=eseguiStampa(hash, pagina1Pdf, pathOut);
		return getPdf(); 
	}	
}

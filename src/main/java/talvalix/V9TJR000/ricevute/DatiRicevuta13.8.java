package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/*
 * This file holds one section of the class DatiRicevuta13. This section builds the display lines
 * for a receipt: fiscal codes, dates, presenter details, attached forms and the related names.
 * Members used here but declared in other sections of the class:
 *   private String controllaStringa(String s)
 *   public String getRicezioneAvvisoTelematico()
 *   public String getRicezioneAvvisoTelematicoStudi()
 *   private void leggiQuadri(String s)
 */
public class DatiRicevuta13 {
   
   private Vector tabellaQuadri;
   /**
    * Every fixed offset read below throws StringIndexOutOfBoundsException while this field or
    * recordP is still "" or shorter than the offset.
    */
   private String recordR_Q="";
   private String recordP="";
   
   //funzioni di utilita' =======================================================================================================================
   
   private String getPeriodoFruizione() {
      String ret="";
      // A blank or "0" in the single character at 1969 shows as "---".
      if (recordR_Q.substring(1969,1970).trim().equals("") || recordR_Q.substring(1969,1970).trim().equals("0"))
         ret="---";
      else
         ret=recordR_Q.substring(1969,1970).trim();
      return ret;
   }
   
   private Vector getPeriodoIVD() {
      Vector v=new Vector();
      String record=recordR_Q;
      String Anno="---";
      String Mese="---";
      // The year is read from 408..412 and the month from 406..408; a blank or zero field shows as
      // "---". The result always holds exactly one line.
      if (record.substring(408,412).trim().equals("") || record.substring(408,412).trim().equals("0000")|| record.substring(408,412).trim().equals("0"))
         Anno="---";
      else
         Anno=record.substring(408,412);
      if (record.substring(406,408).trim().equals("") || record.substring(406,408).trim().equals("00")|| record.substring(406,408).trim().equals("0"))
         Mese="---";
      else
         Mese=record.substring(406,408);
      v.addElement("Anno: "+Anno+"      Mese: "+Mese);
      return v;
   }
   
   private String getProgUtente(){
      String progUt="";
      // The user progressive is the 3 characters at 79..82 of recordP, returned untrimmed.
      progUt=recordP.substring(79,82);
      return progUt;
   }
   
   private String getProgDelegato(){
      String progDel="";
      // The delegate progressive is the 3 characters at 161..164 of recordP, returned untrimmed.
      progDel=recordP.substring(161,164);
      return progDel;
   }
   
   private String getPerimp(){
      String perimp="";
      // IVC records show only the year at 137..141. The other types show two AAAAMMGG dates,
      // 137..145 and 145..153, as GG/MM/AAAA. The result is empty if either date is blank or all
      // zeros.
      if (recordR_Q.substring(27,30).equals("IVC")){
         // 137 - 141 => anno
         if (recordR_Q.substring(137,141).trim().equals("")||recordR_Q.substring(137,141).trim().equals("0000"))
            perimp="";
         else
            perimp=recordR_Q.substring(137,141);
         
      } else {
         // 137 - 145 => dal, 145 - 153 => al (formato AAAAMMGG)
         if (recordR_Q.substring(137,145).trim().equals("") || recordR_Q.substring(137,145).trim().equals("00000000") ||
         recordR_Q.substring(145,153).trim().equals("") || recordR_Q.substring(145,153).trim().equals("00000000")) 
            perimp="";
         else
         perimp="Periodo di imposta: "+recordR_Q.substring(143,145)+"/"+recordR_Q.substring(141,143)+"/"+recordR_Q.substring(137,141)+" - "+
         recordR_Q.substring(151,153)+"/"+recordR_Q.substring(149,151)+"/"+recordR_Q.substring(145,149);        
      }
      return perimp;
   }
   
   private Vector getPresentazione(){
      Vector v=new Vector();
      String cf="";
      String nota1="";
      String nota2="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      if (record.substring(263,279).trim().equals("") || record.substring(263,279).trim().equals("0000000000000000")|| record.substring(263,279).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(263,279).trim();
      
      // The presentation type at 604 picks where the commitment date is read from: 1 or 4 at 283,
      // 2 at 368, 3 at 365. Each date is 8 characters GGMMAAAA. Any other type leaves "---".
      if (record.substring(604,605).trim().equals("1") || record.substring(604,605).trim().equals("4")){
         if (record.substring(283,291).trim().equals("") || record.substring(283,291).trim().equals("00000000")|| record.substring(283,291).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(283,285)+"/"+record.substring(285,287)+"/"+record.substring(287,291);
         
      } else if (record.substring(604,605).trim().equals("2")){
         if (record.substring(368,376).trim().equals("") || record.substring(368,376).trim().equals("00000000")|| record.substring(368,376).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(368,370)+"/"+record.substring(370,372)+"/"+record.substring(372,376);
      } else if (record.substring(604,605).trim().equals("3")){
         if (record.substring(365,373).trim().equals("") || record.substring(365,373).trim().equals("00000000")|| record.substring(365,373).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(365,367)+"/"+record.substring(367,369)+"/"+record.substring(369,373);
      }
      
      
      // The meaning of the two note flags depends on the type code at 27..30. CCN, CTR and IVC
      // read separate flags at 280 and 281. Every other type reads the single character at 279,
      // where "1" and "2" are mutually exclusive.
      if (this.recordR_Q.substring(27,30).equals("CCN")) {
         if (record.substring(280,281).equals("1"))
            nota1="Comunicazione predisposta dalla consolidante";
         if (record.substring(281,282).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CTR")) {
         if (record.substring(280,281).equals("1"))
            nota1="Comunicazione predisposta dal soggetto che la trasmette";
         if (record.substring(281,282).equals("1"))
            nota2="Comunicazione predisposta dall'interessato";
      } else if (this.recordR_Q.substring(27,30).equals("IVC")) {
         if (record.substring(280,281).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(281,282).equals("1"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      } else {
         if (record.substring(279,280).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(279,280).equals("2"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      }
      
      
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      // Notes that stay empty add no line, so the result holds 2 to 4 lines.
      if (!nota1.equals("")) v.addElement(nota1);
      if (!nota2.equals("")) v.addElement(nota2);
      
      return v;
   }
   
   private Vector getPresentazione_INPDAP(){
      Vector v=new Vector();
      String cf="";
      String nota1="";
      String nota2="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      // This is the same logic as getPresentazione, but with INPDAP offsets: the fiscal code at
      // 117, the type at 54, and the note flags at 133 and 134 for every type code.
      if (record.substring(117,133).trim().equals("") || record.substring(117,133).trim().equals("0000000000000000")|| record.substring(117,133).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(117,133).trim();
      
      
      if (record.substring(54,55).trim().equals("1") || record.substring(54,55).trim().equals("4")){
         if (record.substring(177,185).trim().equals("") || record.substring(177,185).trim().equals("00000000")|| record.substring(177,185).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(177,179)+"/"+record.substring(179,181)+"/"+record.substring(181,185);
         
      } else if (record.substring(54,55).trim().equals("2")){
         if (record.substring(68,76).trim().equals("") || record.substring(68,76).trim().equals("00000000")|| record.substring(68,76).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(68,70)+"/"+record.substring(70,72)+"/"+record.substring(72,76);
      } else if (record.substring(54,55).trim().equals("3")){
         if (record.substring(65,73).trim().equals("") || record.substring(65,73).trim().equals("00000000")|| record.substring(65,73).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(65,67)+"/"+record.substring(67,69)+"/"+record.substring(69,73);
      }
      
      
      if (this.recordR_Q.substring(27,30).equals("CAP")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dal contribuente";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CCN")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dalla consolidante";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dal soggetto che la trasmette";
      } else if (this.recordR_Q.substring(27,30).equals("CTR")) {
         if (record.substring(133,134).equals("1"))
            nota1="Comunicazione predisposta dal soggetto che la trasmette";
         if (record.substring(134,135).equals("1"))
            nota2="Comunicazione predisposta dall'interessato";
      } else {   
         if (record.substring(133,134).equals("1"))
            nota1="Dichiarazione predisposta dal contribuente";
         if (record.substring(134,135).equals("1"))
            nota2="Dichiarazione predisposta dal soggetto che la trasmette";
      }
      
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      if (!nota1.equals("")) v.addElement(nota1);
      if (!nota2.equals("")) v.addElement(nota2);
      return v;
   }
   
   
   
   private Vector getPresentazioneUNI(){
      Vector v=new Vector();
      String cf="";
      String dato="";
      String record=recordR_Q;
      cf="---";
      dato="---";
      
      if (record.substring(263,279).trim().equals("") || record.substring(263,279).trim().equals("0000000000000000")|| record.substring(263,279).trim().equals("0"))
         cf="---";
      else
         cf=record.substring(263,279).trim();
      
      if (record.substring(604,605).trim().equals("1") || record.substring(604,605).trim().equals("4")){
         if (record.substring(283,291).trim().equals("") || record.substring(283,291).trim().equals("00000000")|| record.substring(283,291).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(283,285)+"/"+record.substring(285,287)+"/"+record.substring(287,291);
         
      } else if (record.substring(604,605).trim().equals("2")){
         if (record.substring(368,376).trim().equals("") || record.substring(368,376).trim().equals("00000000")|| record.substring(368,376).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(368,370)+"/"+record.substring(370,372)+"/"+record.substring(372,376);
      } else if (record.substring(604,605).trim().equals("3")){
         if (record.substring(365,373).trim().equals("") || record.substring(365,373).trim().equals("00000000")|| record.substring(365,373).trim().equals("0"))
            dato="---";
         else
            dato=record.substring(365,367)+"/"+record.substring(367,369)+"/"+record.substring(369,373);
      }
      
      // The last line is the default when the flag at 279 is neither "1" nor "2".
      String riga2="Impegno a presentare in via telematica la dichiarazione:--";      
      String riga3="NO";
      if (getRicezioneAvvisoTelematico().equals("1")) riga3="SI";
      String riga4="NO";
      if (getRicezioneAvvisoTelematicoStudi().equals("1")) riga4="SI";
      
      if (record.substring(279,280).equals("1"))
         riga2="Dichiarazione predisposta dal contribuente";
      if (record.substring(279,280).equals("2"))
         riga2="Dichiarazione predisposta dal soggetto che la trasmette";
      
      v.addElement("Codice fiscale dell'intermediario: "+cf);
      v.addElement("Data dell'impegno: "+dato);
      v.addElement(riga2);
      v.addElement("Ricezione avviso telematico: "+riga3);
      
      // The studies-notice line is added only for type codes starting with "U" whose flag at 261
      // is not "1".
      if (this.recordR_Q.substring(27,30).startsWith("U") && !(this.recordR_Q.substring(261,262).equals("1"))) {
         v.addElement("Ricezione comunicazione telematica anomalie dati studi di");
         v.addElement("settore: "+riga4);
      }

      return v;
   }
   
   
   
   private String getProtocollo(){
      String ret="";
      String prot1="";
      String prot2="";
      
      String record=recordR_Q;
      
      prot1=record.substring(0,17);
      prot2=record.substring(32,38);

      // il protocollo inizia con la data in formato AAMMGG
      String home=prot1.substring(4,6) +"/"+prot1.substring(2,4)+ "/20" +prot1.substring(0,2);
      // Only when position 17 holds "R" is the full form built: protocol, the code at 32..38 and
      // the date. Any other value returns just the first 17 characters.
      if (record.substring(17,18).equals("R")){
         // Types starting with "INP" use the INPDAP layout, whose presentation type sits at 54
         // instead of 604. Types 2, 3 and 4 read "trasmessa" and anything else reads "presentata".
         if (this.recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
            if (record.substring(54,55).trim().equals("2") || record.substring(54,55).trim().equals("3") || record.substring(54,55).trim().equals("4"))
               ret=prot1+" - "+prot2+"  trasmessa il "+home;
            else
               ret=prot1+" - "+prot2+"  presentata il "+home;
         } else {
            if (record.substring(604,605).trim().equals("2") || record.substring(604,605).trim().equals("3") || record.substring(604,605).trim().equals("4"))
               ret=prot1+" - "+prot2+"  trasmessa il "+home;
            else
               ret=prot1+" - "+prot2+"  presentata il "+home;   
         }
      }
      else
         ret=prot1;
      return ret;
   }
   
   
   private String getQuadri_IRAP(){
      String ret="Quadri IRAP assenti";
      // The values "1" and "2" both mean present; any other value means absent.
      if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
         ret="Quadri IRAP presenti";
      return ret;
   }
   
   private String getQuadro_SO(){
      String ret="Casella quadro SO: NO";
      // Only "1" counts as ticked.
      if (recordR_Q.substring(91,92).equals("1"))
         ret="Casella quadro SO: SI";
      return ret;
   }
   
   
   private String getQuadro_VO(){
      String ret="Quadro VO assente";
      // The values "1" and "2" both mean present.
      if (recordR_Q.substring(597,598).equals("1") || recordR_Q.substring(597,598).equals("2"))
         ret="Quadro VO presente";
      return ret;
   }
   
   private String getQuadro_AC() {
      String ret="Quadro AC assente";
      // The values "1" and "2" both mean present.
      if (recordR_Q.substring(598,599).equals("1") || recordR_Q.substring(598,599).equals("2"))
         ret="Quadro AC presente";
      return ret;
   }
   
   private String getQuadri(String qq) {
      String elencoQuadri=qq;
      String ret="";
      leggiQuadri(elencoQuadri);
      String elementi="";
      String AA="";
      String BB="";
      String CC="";
      String primaC="";
      int ii=0;
      int jj=0;
      String AAA="";
      // Each table entry is 4 digits of start offset, 4 digits of end offset, then the form name.
      // For example, "01200121RA" tests recordR_Q positions 120..121 and names form "RA". A
      // non-numeric offset makes the Integer conversion throw NumberFormatException.
      for (int i=0;i<tabellaQuadri.size();i++){
         // ogni elemento: 4 cifre inizio, 4 cifre fine, nome del quadro
         elementi=tabellaQuadri.elementAt(i).toString();
         AA=elementi.substring(0,4);
         BB=elementi.substring(4,8);
         CC=elementi.substring(8);
         ii=(new Integer(AA));
         jj=(new Integer(BB));
         String ll="";
         AAA=recordR_Q.substring(ii,jj);
         // A form is listed only when its slot, once trimmed, is exactly "1". The result is space
         // separated and keeps a trailing space, and it is empty when no slot matches.
         if (AAA.trim().equals("1")){
            // For type 730 the last character of the entry is a marker, not part of the name. Only
            // the first entry whose marker is "C" gets a "$" prefix, because primaC stops any
            // later one.
            if (recordR_Q.substring(27,30).equals("730")){
               CC=elementi.substring(8,elementi.length()-1);
               if ((elementi.substring(elementi.length()-1).equals("C")) && (primaC.equals("")) ){
                  ll="$";
                  primaC="X";
               }
            } else {
               CC=elementi.substring(8);
            }
            if (recordR_Q.substring(27,30).equals("730")) {
               // For type 730, names starting with H are dropped and only logged to standard
               // output.
               if (CC.trim().startsWith("H")){
                  System.out.println("presensa quadro H impostato : <"+CC+">. Il quadro viene eliminato.");
                  CC="";
               } else {
                  ret=ret+""+ll+CC+" ";
               }
            } else {
               ret=ret+""+ll+CC+" ";
            }
         }
      }
      return ret;
   }
   
   private String getQuadriUNI(String qq) {
      String elencoQuadri=qq;
      String ret="";
      leggiQuadri(elencoQuadri);
      String elementi="";
      String AA="";
      String BB="";
      String CC="";
      int ii=0;
      int jj=0;
      String AAA="";
      for (int i=0;i<tabellaQuadri.size();i++){
         elementi=tabellaQuadri.elementAt(i).toString();
         AA=elementi.substring(0,4);
         BB=elementi.substring(4,8);
         CC=elementi.substring(8);
         ii=(new Integer(AA));
         jj=(new Integer(BB));
         String ll="";
         AAA=recordR_Q.substring(ii,jj);
         // Every slot other than "0" is listed, blank slots included, because a trimmed blank is
         // "" and not "0". Each one is written as name:raw slot value.
         if (!AAA.trim().equals("0")){
            CC=elementi.substring(8);
            ret=ret+""+ll+CC+":"+recordR_Q.substring(ii,jj)+" ";
         }
      }
      return ret;
   }
   
   
   //MODELLO AS =============================================================================
   private Vector getQuadroAS_sezione1(){
      String record="";
      // Section AS is two 40-character blocks, at 1158..1198 and 1198..1238. A block is skipped
      // when its first character is blank or "0".
      int inizio=1158;
      String sAS1=recordR_Q.substring(inizio,inizio+40);
      record=sAS1;
      Vector vAS1=new Vector();
      // due righe da 40 caratteri ciascuna
      for (int i=0;i<2;i++){
         if (i>0) record=recordR_Q.substring(inizio,inizio+40);
         if (!record.substring((0),(0)+1).trim().equals("") && !record.substring((0),(0)+1).trim().equals("0")) {
            // The " " spacer goes in only before a second block that is shown, never before the
            // first.
            if (i>0) vAS1.addElement(" ");
            String tp=record.substring((0),(0)+1).trim();
            // The date field is stored as GGMMAAAA at offsets 1..9 and is shown with slashes.
            String dt=record.substring((1),(1)+2)+"/"+record.substring((3),(3)+2)+"/"+record.substring((5),(5)+4);
            // The number, article and comma fields must be numeric once trimmed. A blank one
            // throws NumberFormatException even when the block's type is set.
            int nu=(new Integer(record.substring((9),(9)+6).trim())).intValue();
            int ar=(new Integer(record.substring((15),(15)+6).trim())).intValue();
            String sa="";
            String ar_to="";
            // A sub-article that is not blank and not "0" is appended with a dash, so article 12
            // with sub-article 3 shows as "12-3"; the comma at 27 and sub-comma at 33 follow the
            // same rule.
            if (!record.substring((21),(21)+6).trim().equals("") && !record.substring((21),(21)+6).trim().equals("0")) {
               sa=record.substring((21),(21)+6).trim();
               ar_to=""+ar+"-"+sa;
            } else
               ar_to=""+ar;
            
            int co=(new Integer(record.substring((27),(27)+6).trim())).intValue();
            String sc="";
            String co_to="";
            if (!record.substring((33),(33)+6).trim().equals("") && !record.substring((33),(33)+6).trim().equals("0")) {
               sc=record.substring((33),(33)+6).trim();
               co_to=""+co+"-"+sc;
            } else
               co_to=""+co;
            String let="---";
            if (!record.substring((39),(39)+1).trim().equals(""))
               let=record.substring((39),(39)+1).trim();
            
            vAS1.addElement("AS"+(i+1));
            vAS1.addElement("Tipologia: "+tp+"   Data: "+dt);
            vAS1.addElement("Num. "+nu+"  Art. "+ar_to+"  Comma "+co_to+"  Lett. "+let);
         }
         inizio=inizio+40;
      }
      return vAS1;
   }
   
   private Vector getRappr(){
      Vector vRappr=new Vector();
      String record=recordR_Q;
      // Field 230..246 holds the fiscal code, though it is used for the "Codice fiscale" line. The
      // 60-character field 306..366 holds the name.
      String cognometmp=record.substring(230,246).trim();
      String nometmp=record.substring(306,366);
      String preCF="Cognome e nome  : ";
      String nome="---";
      String cogn="---";
      if (cognometmp.trim().equals("") && nometmp.trim().equals("") ) {
         preCF="Cognome e nome  : ";
      } else {
         if (!cognometmp.trim().equals("")) cogn=cognometmp;
         if (!nometmp.trim().equals("")) nome=nometmp;
         // codice fiscale di 16 caratteri: persona fisica
         if (cognometmp.trim().length()==16){
            if (!nometmp.trim().equals("")) {
               String nome_a=nometmp.substring(0,24).trim()+" ";
               String nome_b=nometmp.substring(24).trim();
               nome=nome_a+nome_b;
               }
            preCF="Cognome e nome  : ";
         }
         // Any other code length is treated as an entity and is labelled "Denominazione" with the
         // whole name field trimmed.
         if (cognometmp.trim().length()!=16){
            preCF="Denominazione   : ";
            if (!nometmp.trim().equals("")) nome=nometmp.trim();
         }
      }
      String nomeRecord=controllaStringa(nome);
      vRappr.addElement(preCF+nomeRecord);
      vRappr.addElement("Codice fiscale  : "+cogn);
      return vRappr;
   }
   
   
}

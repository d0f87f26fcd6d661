DOC16 A 0 1 Tipo record
DOC16 A 15 20 Codice fornitura
DOC16 A 20 36 Codice fiscale del fornitore
DOC16 B 0 1 Tipo record
DOC16 B 1 17 Codice fiscale
DOC16 B 17 57 Denominazione
DOC16 B 57 65 Data
DOC16 C 0 1 Tipo record
DOC16 C 1 17 Codice fiscale
DOC16 C 17 99 Dati
DOC16 Z 0 1 Tipo record
DOC16 Z 15 20 Codice fornitura
DOC16 Z 20 29 Numero documenti

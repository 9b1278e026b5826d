/*
 * Supplies the Italian text for a database design tool's command-line help, interactive prompts,
 * status prefixes and validation messages, plus descriptions of commands and parameters for
 * authentication aliases, JDBC providers and data sources. The class is a ListResourceBundle, so
 * it holds no logic beyond handing its key/value table to the bundle machinery.
 * ResourceBundle.getBundle selects it for an Italian locale because of the _it suffix on the base
 * name. Callers then look strings up by key. Values that contain {0}, {1} or {2} are patterns the
 * reading code must fill in, since the bundle returns them as literal text.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Each key here must match, letter for letter, the key the calling code asks for, or the lookup
 * will not find it. ListResourceBundle reads the table through getContents and builds its lookup
 * map from it. A key absent from this table is searched for in the parent bundle chain that
 * ResourceBundle sets up from the same base name. If no bundle in the chain has it, getString
 * throws MissingResourceException. Every row must be a two-element pair with the String key first
 * and a non-null value second, because that is the shape ListResourceBundle expects.
 */
public class BpmDbPIINonMessages_it extends ListResourceBundle {

	/**
	 * This is the hook ListResourceBundle calls when it first needs a value, to load every pair
	 * into its lookup map. It is public here, while the superclass declares it protected; Java
	 * allows an override to widen access. As a result, any code holding this bundle can also read
	 * the raw table directly.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call, with no copy, so any change a caller makes
		// to a row would also be seen by later callers of getContents. The field is declared
		// further down, but it is static and final, so it is filled in when the class is
		// initialized. That happens before any instance exists, which means this never returns
		// null.
		return resources;
	}
	
	/*
	 * resources est une liste d'objets a 2 dimensions, une dimension contient la cle, et l'autre dimension contient la valeur.
	 */
	
	private static final Object[][] resources = { 
		
		{ "BPMDB.DBDESIGN.HELPSTR1", "utilizzo: DbDesignGenerator [opzioni]" },

		
         // Help message -- for generating script in batch mode
				
		{ "BPMDB.DBDESIGN.HELPSTR10", "generare gli script di database dai file di progetto specificati in modalit\u00E0 batch. "+
					"Gli script generati verranno collocati nelle directory di output corrispondenti o nelle ubicazioni predefinite " +
					"in assenza di directory di output."},

                        //Help message
		{ "BPMDB.DBDESIGN.HELPSTR2", "creare il progetto del database da un pattern di progetto database o da " +
				"specifiche di database. Senza opzioni, il comando verr\u00E0 eseguito in maniera interattiva."},
		
		// DbDesignGenerator -h --usage message
		{ "BPMDB.DBDESIGN.HELPSTR4", "visualizza informazioni della guida."},
		
		// DbDesignGenerator -h or --help message
		{ "BPMDB.DBDESIGN.HELPSTR5", "nome_file_progetto_db"},
		{ "BPMDB.DBDESIGN.HELPSTR6", "modificare il file di progetto del database specificato (ad es. *.dbDesign, *.properties)."},
		{ "BPMDB.DBDESIGN.HELPSTR7", "nome_file_progetto_db| directory_output_script_db"},
		{ "BPMDB.DBDESIGN.HELPSTR8", "quando viene fornito nome_progetto_db, verr\u00E0 eseguita la convalida sul file di " +
				"progetto database specificato in base alle specifiche del database. " +
				"Quando viene fornito directory_output_script_db, verranno convalidati gli script di database nella directory specificata. " +
				"Al momento possono essere convalidati solo script generati dal generatore ddl modello."},
		{ "BPMDB.DBDESIGN.HELPSTR9", "file_progetto_db [-d directory_output] [file2_progetto_db] " +
				"[-d directory2_output] ... [file_progetto_dbN] [-d directory_outputN]"},
		
		// DbDesignGenerator interactive mode 
		{ "BPMDB.DBDESIGN.INFOSTR1", "esecuzione in corso di DbDesignGenerator in modalit\u00E0 interattiva..."},
		{ "BPMDB.DBDESIGN.INFOSTR10", "generazione degli script del database da"},
		{ "BPMDB.DBDESIGN.INFOSTR11", "Creare un progetto database per un profilo autonomo o un ambiente di distribuzione"},
		{ "BPMDB.DBDESIGN.INFOSTR12", "Creare un progetto database per un singolo componente"},
		{ "BPMDB.DBDESIGN.INFOSTR13", "Modificare un progetto database esistente"},
		{ "BPMDB.DBDESIGN.INFOSTR14", "Generare script di database da un progetto database"},
		{ "BPMDB.DBDESIGN.INFOSTR15", "uscita [q]"},
		{ "BPMDB.DBDESIGN.INFOSTR16", "Immettere il file di progetto database:"},
		{ "BPMDB.DBDESIGN.INFOSTR17", "[info] uscita in corso..."},
		{ "BPMDB.DBDESIGN.INFOSTR18", "generare gli script di database? (y/n) [impostazione predefinita = y] :"},
		{ "BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO", "n"/*NLS_IGNORE*/},
		{ "BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES", "s"/*NLS_IGNORE*/},
		{ "BPMDB.DBDESIGN.INFOSTR19", "generazione degli script di database non riuscita per [{0}] a causa di"},
		{ "BPMDB.DBDESIGN.INFOSTR2", "Immettere 'q' per uscire senza salvare, '-' per tornare al menu precedente " +
				"e '?' per visualizzare in qualsiasi momento la guida."},
		{ "BPMDB.DBDESIGN.INFOSTR20", "Immettere la directory di output"},
		{ "BPMDB.DBDESIGN.INFOSTR21", "[impostazione predefinita = {0}] :"},
		{ "BPMDB.DBDESIGN.INFOSTR22", "Lo script o gli script sono stati generati in"},
		{ "BPMDB.DBDESIGN.INFOSTR23", "negli script sono stati rilevati potenziali problemi: "},
		{ "BPMDB.DBDESIGN.INFOSTR24", "Il progetto di database \u00E8 stato generato in "},
		{ "BPMDB.DBDESIGN.INFOSTR25", "[info] "},
		{ "BPMDB.DBDESIGN.INFOSTR26", "[stato] "},
		{ "BPMDB.DBDESIGN.INFOSTR27", "[avvertenza] "},
		{ "BPMDB.DBDESIGN.INFOSTR28", "[errore] "},
		{ "BPMDB.DBDESIGN.INFOSTR3", "Per accettare i valori predefiniti forniti, premere il tasto 'Invio'."},
		{ "BPMDB.DBDESIGN.INFOSTR31", "Modificare questo componente del database? (y/n) [impostazione predefinita = y] :"},
		{ "BPMDB.DBDESIGN.INFOSTR32", "Selezione DB per {0} non valida. Errore: "},
		{ "BPMDB.DBDESIGN.INFOSTR33", "Premere un tasto qualunque per continuare:"},
		{ "BPMDB.DBDESIGN.INFOSTR34", "Immettere il valore per le variabili specificate - " },
		{ "BPMDB.DBDESIGN.INFOSTR35", "non completo"},
		{ "BPMDB.DBDESIGN.INFOSTR36", "completo"},
		{ "BPMDB.DBDESIGN.INFOSTR37", "{0} \u00E8 {1} con {2} elementi rimanenti:"},
		{ "BPMDB.DBDESIGN.INFOSTR38", "analisi del progetto di database... "},
		{ "BPMDB.DBDESIGN.INFOSTR39", "Salvare le modifiche nuovamente nello stesso file "},
		{ "BPMDB.DBDESIGN.INFOSTR4", "esecuzione in corso di DbDesignGenerator in modalit\u00E0 generazione..."},
		{ "BPMDB.DBDESIGN.INFOSTR40", "[errore] input non consentito. Immettere (y/n) :"},
		{ "BPMDB.DBDESIGN.INFOSTR41", ""},
		{ "BPMDB.DBDESIGN.INFOSTR42", "errori rilevati nella sezione degli oggetti del database."},
		{ "BPMDB.DBDESIGN.INFOSTR43", "errori rilevati nella sezione delle propriet\u00E0 dell'origine dati."},
		{ "BPMDB.DBDESIGN.INFOSTR44", "la sezione delle propriet\u00E0 dell'origine dati \u00E8 vuota"},
		{ "BPMDB.DBDESIGN.INFOSTR48", "\u00C8 prevista una sola sezione dbType. {0} trovate."},
		{ "BPMDB.DBDESIGN.INFOSTR49", "modificare solo la sezione degli oggetti del database: "},
		{ "BPMDB.DBDESIGN.INFOSTR5", "esecuzione in corso di DbDesignGenerator in modalit\u00E0 modifica..."},
		{ "BPMDB.DBDESIGN.INFOSTR50", "modificare solo la sezione delle propriet\u00E0 dell'origine dati:"},
		{ "BPMDB.DBDESIGN.INFOSTR51", "modificare sia la sezione degli oggetti del database che la sezione delle " +
				"propriet\u00E0 dell'origine dati: "},
		{ "BPMDB.DBDESIGN.INFOSTR52", "convalida della sezione degli oggetti del database completata. {0} errori rilevati."},
		{ "BPMDB.DBDESIGN.INFOSTR53", "convalida della sezione delle propriet\u00E0 dell'origine dati completata. {0} errori rilevati."},
		{ "BPMDB.DBDESIGN.INFOSTR54", "convalida della sezione delle propriet\u00E0 dell'origine dati ignorata in quanto \u00E8 vuota."},
		{ "BPMDB.DBDESIGN.INFOSTR55", "Sono state completate le propriet\u00E0 della sezione degli oggetti del database necessarie per la " +
				"generazione degli script del database."},
		{ "BPMDB.DBDESIGN.INFOSTR56", "Per ignorare le propriet\u00E0 dell'origine dati, immettere 's' oppure immettere qualsiasi altro valore " +
				"per continuare:"},
		{ "BPMDB.DBDESIGN.INFOSTR57", "la sezione delle propriet\u00E0 dell'origine dati \u00E8 stata ignorata."},
		{ "BPMDB.DBDESIGN.INFOSTR58", "esecuzione in corso di DbMetadataGenerator in modalit\u00E0 interattiva..."},
		{ "BPMDB.DBDESIGN.INFOSTR59", "esecuzione in corso di DbMetadataGenerator in modalit\u00E0 batch..."},

		{ "BPMDB.DBDESIGN.INFOSTR6", "esecuzione in corso di DbDesignGenerator in modalit\u00E0 convalida..."},

		{ "BPMDB.DBDESIGN.INFOSTR60", "esecuzione in corso di DbMetadataGenerator in modalit\u00E0 modifica..."},
		{ "BPMDB.DBDESIGN.INFOSTR61", "esecuzione di DbMetadataGenerator in modalit\u00E0 convalida..."},
		{ "BPMDB.DBDESIGN.INFOSTR62", "caricamento delle propriet\u00E0 da "},
		{ "BPMDB.DBDESIGN.INFOSTR63", "La directory esiste gi\u00E0. Si desidera sovrascriverne il contenuto?"},
		{ "BPMDB.DBDESIGN.INFOSTR64", "Input non consentito. Immettere (y/n) :"},
		{ "BPMDB.DBDESIGN.INFOSTR65", "Il progetto di database \u00E8 stato generato in"},
		{ "BPMDB.DBDESIGN.INFOSTR66", "Immettere i valori per le propriet\u00E0 nella sezione degli oggetti del database."},
		{ "BPMDB.DBDESIGN.INFOSTR67", "Immettere i valori per le propriet\u00E0 nella sezione delle propriet\u00E0 dell'origine dati."},
		{ "BPMDB.DBDESIGN.INFOSTR68", "Immettere la directory di output [impostazione predefinita = {0}] :"},
		{ "BPMDB.DBDESIGN.INFOSTR69", "Immettere il nome file di output [impostazione predefinita = {0}] :"},
		{ "BPMDB.DBDESIGN.INFOSTR7", "l'operazione \u00E8 terminata con avvertenze: "},
		{ "BPMDB.DBDESIGN.INFOSTR70", "La propriet\u00E0 obbligatoria {0} \u00E8 vuota."},
		{ "BPMDB.DBDESIGN.INFOSTR71", "continuare? [y/n]"},
		{ "BPMDB.DBDESIGN.INFOSTR72", "[info] Selezionare una delle seguenti"},
		{ "BPMDB.DBDESIGN.INFOSTR73", "Immettere il numero per il {0}"},
		{ "BPMDB.DBDESIGN.INFOSTR74", "Immettere la root di installazione per il prodotto:"},
		{ "BPMDB.DBDESIGN.INFOSTR75", "[errore] Input non valido. Provare di nuovo " +
				"('q' per uscire, '-' per tornare al menu precedente)"},
		{ "BPMDB.DBDESIGN.INFOSTR76", "Continuare dall'ultimo passo:"},
		{ "BPMDB.DBDESIGN.INFOSTR77", "Immettere la root di installazione per il file del prodotto o delle specifiche del database:"},
		{ "BPMDB.DBDESIGN.INFOSTR78", "Modificare i componenti database in stato 'non completo' per le propriet\u00E0 richieste."},
		{ "BPMDB.DBDESIGN.INFOSTR79", "Il file {0} \u00E8 gi\u00E0 esistente. Sovrascriverlo?"},
		{ "BPMDB.DBDESIGN.INFOSTR8", "l'operazione \u00E8 terminata con errori: "},
		{ "BPMDB.DBDESIGN.INFOSTR80", "I componenti database completi possono essere modificati per cambiare valori delle propriet\u00E0 " +
				"esistenti o predefiniti."},
		{ "BPMDB.DBDESIGN.INFOSTR81", "Designare inizialmente il componente 'principale', e successivamente i componenti secondari, in quanto " + 
				"altri componenti potrebbero ereditare i valori da essi."},
		{ "BPMDB.DBDESIGN.INFOSTR9", "si sta per uscire."},

        { "BPMDB_AUTHALIAS_AUTHTARGET", "Destinazione per l'alias di autenticazione. I valori possibili sono "+
				"\"DB\" o \"JMS\""},
        { "BPMDB_AUTHALIAS_PASSWORD", "Password per l'autenticazione utente."},
        { "BPMDB_AUTHALIAS_USERNAME", "Nome utente per l'autenticazione."},
        { "BPMDB_COMPONENTAUTHALIAS", "Alias di autenticazione gestito dal componente da impostare nell'origine dati. "+
				"Lo stesso alias viene impostato per il recupero XA."},
        { "BPMDB_COMPONENT_DEPLOYTARGET", "Obiettivo di distribuzione per il componente nella forma "+
				"\"Node=<nomeNodo>:Server=<nomeServer>\". \u00C8 simile al parametro dell'ambito utilizzato in " +
				"altri comandi WBI."},
        { "BPMDB_COMPONENT_NAME", "Nome del componente da utilizzare, ad es. WBI_BPC"},
        { "BPMDB_COMPONENT_SCOPE", "Ambito nel modulo \"Node=<nomeNodo>:Server=<nomeServer>\""},
        { "BPMDB_CREATEAUTHALIAS", "Creare l'alias di autenticazione"},
        { "BPMDB_CREATEDATASOURCE", "Creare l'origine dati nel provider JDBC di destinazione. "+
				"Qualora non venga fornito alcun provider JDBC di destinazione, crea prima il provider "+
				"nell'ambito specificato."},
        { "BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES", "Propriet\u00E0 delle risorse richieste per l'origine dati, "+
				"che possono variare a seconda di ciascun tipo di DB. Trasmettere i valori appropriati a seconda "+
				"del tipo di DB"},
        { "BPMDB_CREATEJDBCPROVIDER", "Questo comando \u00E8 utilizzato per creare il provider JDBC WBI e "+
				"trasmettere il valore del nome del componente qualora non si desideri utilizzare il provider"+
				" JDBC comune."},
        { "BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME", "Nome della propriet\u00E0 per la risorsa."},
        { "BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE", "Tipo di propriet\u00E0 per la risorsa."},
        { "BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE", "Valore della propriet\u00E0 per la risorsa."},
        { "BPMDB_GETAUTHALIAS", "Ottenere l'alias di autenticazione se questo \u00E8 gi\u00E0 stato definito. "+
				"Il nome dell'alias di autenticazione \u00E8 determinato dai parametri e dalle convenzioni di denominazione."},
        { "BPMDB_JDBCPROVIDER_DBTYPE", "Tipo di database per il provider JDBC"},
        { "BPMDB_JDBCPROVIDER_IMPLTYPE", "Tipo di implementazione per il provider JDBC, ad es. \"Origine dati "+
				"XA\" o \"Origine dati pool di connessione\"."},
        { "BPMDB_SHOWAUTHALIAS", "Mostra le propriet\u00E0 dell'alias di autenticazione, ad esempio alias, "+
				"userID, password e descrizione."},
        { "BPMDB_SHOWDATASOURCE", "Mostra propriet\u00E0 dell'origine dati, attributi, attributi del pool "+
				"di connessione e altre propriet\u00E0 quali schemaName e createTable. "+
				"Qualora non venga fornita alcuna origine dati, crea prima un'origine dati temporanea in base al "+
				"nome e all'ambito del componente specificato."},
        { "BPMDB_SHOWPROVIDER", "Mostra le propriet\u00E0 del provider jdbc, ad esempio dbtype, tipo di "+
				"implementazione e cos\u00EC via."},
	};
}

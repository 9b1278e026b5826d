/*
 * Supplies Italian text for a set of message keys through the standard ListResourceBundle
 * mechanism. ResourceBundle lookup for an Italian locale can resolve to this class, call
 * getContents, and index the returned key/message pairs for later getString calls. Each message
 * starts with a BPMDB identifier and may hold numbered placeholders such as {0} and {1}, which a
 * caller fills in when formatting.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix of the class name is what ties it to the Italian locale during bundle lookup, so
 * renaming the class detaches these translations. The lookup also needs a public no-argument
 * constructor, which here is the implicit one.
 */
public class BpmDbPIIMessages_it extends ListResourceBundle {

	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle reads it when
	 * first asked for a key and builds its own map, so every key must be a non-null String and
	 * every value non-null, or that load throws NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a two-element {key, message} pair, and row order does not affect lookup. The
	 * placeholder numbers set how many arguments a caller must pass; for example,
	 * CREATETABLE_INST_WITH_SCHEMA uses {0} to {3}, so it needs four values. Under MessageFormat,
	 * a doubled apostrophe as in dell''alias prints one apostrophe. A single apostrophe would open
	 * a quoted section and leave later placeholders unreplaced.
	 */
	private final static Object[][] resources = { { "BOOTSTRAP_MANUAL_STEP",
			"BPMDB0111I: Eseguire il programma di utilità bootstrapProcessServerData dalla riga di comandi. Il programma di utilità si trova nella directory deiprofili del gestore distribuzione {0}." }, 
			{ "BPMDB.DBDESIGN.EXCEPTIONSTR1",
					"BPMDB0001E: Argomenti errati trasmessi allo strumento DDT (Database Design Tool). " },
					{
					"BPMDB.DBDESIGN.EXCEPTIONSTR10",
					"BPMDB0010E: Si è verificato un problema durante il caricamento del progetto di database {0}; verrà ignorato. Errore: {1}" },
					{
					"BPMDB.DBDESIGN.EXCEPTIONSTR11",
					"BPMDB0011E: La chiave del provider database {0} non è valida o non è compatibile con la chiave del tipo di database {1}" },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR2",
							"BPMDB0002E: Errore di utilizzo: argomento non supportato." },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR3",
							"BPMDB0003E: Si è verificato un errore non previsto." },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR4",
							"BPMDB0004E: Il file di progetto database specificato {0} NON è stato trovato o NON è un file." },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR5",
							"BPMDB0005E: Impossibile generare script di database dal file {0}." },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR6",
							"BPMDB0006E: Il file di progetto database specificato {0} NON è stato trovato o NON è un file." },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR7",
							"BPMDB0007E: Non è stato specificato un argomento obbligatorio. " },
					{
							"BPMDB.DBDESIGN.EXCEPTIONSTR8",
							"BPMDB0008E: Si è verificato un errore non previsto durante il caricamento delle specifiche del database. " },
					{ "BPMDB.DBDESIGN.EXCEPTIONSTR9",
							"BPMDB0009E: Impossibile caricare il file di progetto database." },
					{
					"BPMDB.LoadDbDesignErrors",
					"BPMDB0012E: Il progetto di database non può essere importato in quanto contiene degli errori." },
					{
					"BPMDB.LoadDbDesignFailure",
					"BPMDB0013E: Il progetto di database non può essere importato a causa dell''errore: {0}" },
			{ "CREATEAUTHALIAS_FAILED",
					"BPMDB0100E: Creazione dell''alias di autenticazione {0} non riuscita. Motivo {1}." },
			{
					"CREATEDATASOURCE_FAILED",
					"BPMDB0103E: Creazione dell''origine dati {0} non riuscita. Motivo {1}." },
			{
					"CREATETABLE_INST_ME_1",
					"BPMDB0108I: Aprire un prompt dei comandi e passare alla directory in cui devono essere generati gli script del database di archivio dati." },
			{
					"CREATETABLE_INST_ME_2",
					"BPMDB0109I: Eseguire il sibDDLGenerator o il DbDesignGenerator per creare gli script per il database {0} e lo schema {1}." },
			{ "CREATETABLE_INST_ME_3",
					"BPMDB0110I: Eseguire gli script generati sull''host database {0}." },
			{
					"CREATETABLE_INST_NO_SCHEMA",
					"BPMDB0107I: Individuare gli script del database per il tipo di database nella directory {0} (nota: gli script possono essere generati solo in seguito alla generazione dell''ambiente di distribuzione). Eseguire gli script sull''host database {1} per creare le tabelle per il database {2}." },
			{
					"CREATETABLE_INST_WITH_SCHEMA",
					"BPMDB0106I: Individuare gli script del database per il tipo di database nella directory {0} (nota: gli script possono essere generati solo in seguito alla generazione dell''ambiente di distribuzione). Eseguire gli script sull''host database {1} per creare le tabelle per il database {2} e lo schema {3}." },
			{ "LISTAUTHALIAS_FAILED",
					"BPMDB0102E: Interrogazione dell''alias di autenticazione {0} non riuscita. Motivo {1}." },
			{
					"LISTDATASOURCE_FAILED",
					"BPMDB0105E: Interrogazione dell''origine dati {0} non riuscita. Motivo {1}." },
			{ "UPDATEAUTHALIAS_FAILED",
					"BPMDB0101E: Aggiornamento dell''alias di autenticazione {0} non riuscito. Motivo {1}." },
			{
					"UPDATEDATASOURCE_FAILED",
					"BPMDB0104E: Aggiornamento dell''origine dati {0} non riuscito. Motivo {1}." }, };
}

/*
 * Supplies the Spanish text for a set of database-configuration message keys as a
 * ListResourceBundle, which ResourceBundle.getBundle can pick for Spanish locales. ResourceBundle
 * calls getContents, loads the key/value rows into its lookup table and answers getString from
 * that table. Keys missing here are looked up in the parent bundle of the locale chain. Each value
 * starts with a message code, and many contain numbered placeholders that the caller fills in.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _es suffix on the base bundle name, so the
 * suffix ties the class to the Spanish locale.
 */
public class BpmDbPIIMessages_es extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a key is needed and keeps the map it builds, so
     * the array is read once per bundle instance. A null key or value would make that load throw a
     * NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy.
        return resources;
    }

    /**
     * Each row is a key followed by its message. A key that appeared twice would keep only the
     * later row in the lookup map. Placeholders are positional: CREATETABLE_INST_WITH_SCHEMA uses
     * {0} to {3} (directory, database host, database, schema), while CREATETABLE_INST_NO_SCHEMA
     * stops at {2}. BOOTSTRAP_MANUAL_STEP is joined at compile time from two literals. The space
     * at the end of the first literal is what separates its two sentences.
     */
    private static final Object[][] resources = {
        {"CREATETABLE_INST_ME_1", "BPMDB0108I: Abra un indicador de mandatos y vaya al directorio donde se deben generar los scripts de base de datos del almacén de datos."},
        {"CREATETABLE_INST_ME_2", "BPMDB0109I: Ejecute  sibDDLGenerator o DbDesignGenerator para generar los scripts para la base de datos {0} y esquema {1}."},
        {"CREATETABLE_INST_ME_3", "BPMDB0110I: Ejecute los scripts generados en el sistema principal de base de datos {0}."},
        {"CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Localice los scripts de base de datos para su tipo de base de datos en el directorio {0} (Nota: los scripts sólo se pueden generar una vez generado el entorno de despliegue). Ejecute los scripts en el sistema principal de base de datos {1} para crear las tablas para la base de datos {2} y el esquema {3}."},
        {"CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Localice los scripts de base de datos para su tipo de base de datos en el directorio {0} (Nota: los scripts sólo se pueden generar una vez generado el entorno de despliegue). Ejecute los scripts en el sistema principal de base de datos {1} para crear las tablas para la base de datos {2}."},
        {"CREATEDATASOURCE_FAILED", "BPMDB0103E: No se ha podido crear el origen de dato {0}. Razón {1}."},
        {"CREATEAUTHALIAS_FAILED", "BPMDB0100E: No se ha podido crear el alias de autenticación {0}. Razón {1}."},
        {"UPDATEAUTHALIAS_FAILED", "BPMDB0101E: No se ha podido actualizar el alias de autenticiación {0}. Razón {1}."},
        {"LISTAUTHALIAS_FAILED", "BPMDB0102E: No se ha podido consultar el alias de autenticación {0}. Razón {1}."},
        {"LISTDATASOURCE_FAILED", "BPMDB0105E: No se ha podido consultar el origen de datos {0}. Razón {1}."},
        {"UPDATEDATASOURCE_FAILED", "BPMDB0104E: No se ha podido actualizar el origen de datos {0}. Razón {1}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: Se han pasado argumentos incorrectos a la herramienta de diseño de base de datos. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: Error de uso. Argumento incompatible."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: Se ha producido un error inesperado."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: El archivo de diseño de base de datos especificado {0} no se ha encontrado o no es un archivo."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: No se han podido generar scripts de base de datos a partir del archivo {0}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: El archivo de diseño de base de datos especificado {0} no se ha encontrado o no es un archivo."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: No se ha especificado el argumento necesario. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: Se ha producido un error inesperado al cargar las especificaciones de la base de datos. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: No se ha podido cargar el archivo de diseño de base de datos."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Se ha producido un problema al cargar el diseño de la base de datos {0}; se omitirá. Error: {1}"},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: La clave del proveedor de base de datos {0} no es válida o es incompatible con la clave del tipo de base de datos {1}"},
        {"BPMDB.LoadDbDesignErrors", "BPMDB0012E: El diseño de la base de datos no se puede importar porque contiene errores."},
        {"BPMDB.LoadDbDesignFailure", "BPMDB0013E: El diseño de la base de datos no se puede importar debido al error: {0}"},
        {"BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Ejecute la utilidad bootstrapProcessServerData desde la línea de mandatos. "
            + "Puede encontrar la utilidad en el directorio de perfiles de gestión de despliegue {0}."},
    };

}

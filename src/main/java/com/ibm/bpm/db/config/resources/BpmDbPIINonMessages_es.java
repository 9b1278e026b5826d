/*
 * Supplies the Spanish text for a database design and script generation tool and for its data
 * source, JDBC provider and authentication alias commands, as a table of string keys and
 * translated values. The Java ResourceBundle machinery calls getContents, indexes the returned
 * rows by key, and callers then read each text by its key. The rows cover usage help, interactive
 * prompts and progress messages, bracketed status prefixes, and descriptions of commands and their
 * parameters. Some values carry positional placeholders such as {0}, {1} and {2}, which are stored
 * unfilled, so whoever reads them must substitute the arguments.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the class name is what lets ResourceBundle.getBundle pick this class for
 * Spanish locales. A key looked up here and not found is searched in the less specific parent
 * bundles, and getString throws MissingResourceException if no bundle in the chain has it. The
 * implicit public no-argument constructor is needed, because getBundle creates the instance
 * reflectively.
 */
public class BpmDbPIINonMessages_es extends ListResourceBundle
{
    /**
     * Implements the single abstract method of ListResourceBundle, widening its protected access
     * to public, which Java permits for an override. Each row must be a two-element pair: a String
     * key first, then its value. A null key or null value makes the bundle's first lookup fail,
     * and a non-String value makes getString throw ClassCastException for that key. When two rows
     * share a key, the later row replaces the earlier one in the index.
     */
    public Object[][] getContents ()
    {
        // Returns the shared static array itself rather than a fresh copy, so every caller sees
        // the same rows. The yes and no answer rows hold "s" and "n", which match the "(s/n)"
        // shown in the prompt texts and the "[valor por omisión=s]" default. Code that checks user
        // input against these answer keys therefore accepts the Spanish letters, and a change to
        // one of these letters must be made in the prompt texts as well. Placeholder numbers must
        // match the arguments that callers pass. For example, the row "{0} es {1} con {2}
        // elemento(s )restantes(s):" needs three arguments, one for each of the positions 0 to 2.
        return resources;
    }

    /*********************************************************************************************************/
    static final private Object[][] resources =
    {
       // help strings
       // BPMDB.DBDESIGN.HELPSTRXX
       {"BPMDB.DBDESIGN.HELPSTR1","uso: DbDesignGenerator [opciones]"},
       {"BPMDB.DBDESIGN.HELPSTR2","cree el dise\u00F1o de base de datos a partir de un patr\u00F3n de dise\u00F1o de base de datos o de especificaciones de base de datos. Sin una opci\u00F3n, el mandato se ejecutar\u00E1 de forma interactiva."},
       {"BPMDB.DBDESIGN.HELPSTR4","muestra informaci\u00F3n sobre la ayuda."},
       {"BPMDB.DBDESIGN.HELPSTR5","nombre_archivo_dise\u00F1o_bd"},
       {"BPMDB.DBDESIGN.HELPSTR6","edite el archivo de dise\u00F1o de base de datos especificado (p.ej. *.dbDesign, *.properties)."},
       {"BPMDB.DBDESIGN.HELPSTR7","archivo_dise\u00F1o_bd | directorio_salida_scripts_bd"},
       {"BPMDB.DBDESIGN.HELPSTR8","cuando se proporciona un archivo_dise\u00F1o_bd, la validaci\u00F3n se realizar\u00E1 en el  archivo de dise\u00F1o de base de datos especificado en las especificaciones de la base de datos. Cuando se proporciona un directorio_salida_scripts_bd, se validar\u00E1n los scripts de base de datos en el directorio especificado. Actualmente, s\u00F3lo se pueden validar los scripts generados desde el generador de dll de plantilla."},
       {"BPMDB.DBDESIGN.HELPSTR9","archivo_dise\u00F1o_bd [-d directorio_salida] [archivo2_dise\u00F1o_bd] [-d directorio2_salida] ... [archivoN_dise\u00F1o_bd] [-d directorioN_salida]"},
       {"BPMDB.DBDESIGN.HELPSTR10","genere los scripts de base de datos a partir de los archivos de dise\u00F1o especificados en la modalidad de proceso por lotes. Los scripts generados se colocar\u00E1n en los directorios de salida correspondientes o en las ubicaciones por omisi\u00F3n en el caso de que los directorios de salida se encuentren ausentes."},

       // informative strings - descriptions - 01 thru 20
       // BPMDB.DBDESIGN.INFOSTRXX
       {"BPMDB.DBDESIGN.INFOSTR1","ejecutando DbDesignGenerator en modalidad interactiva..."},
       {"BPMDB.DBDESIGN.INFOSTR2","Especifique 'q' para salir sin guardar; '-' para regresar al men\u00FA anterior; '?' para solicitar ayuda cuando lo desee."},
       {"BPMDB.DBDESIGN.INFOSTR3","Para aceptar los valores por omisi\u00F3n proporcionados, simplemente pulse la tecla 'Intro'."},
       {"BPMDB.DBDESIGN.INFOSTR4","ejecutando DbDesignGenerator en modalidad de generaci\u00F3n..."},
       {"BPMDB.DBDESIGN.INFOSTR5","ejecutando DbDesignGenerator en modalidad de edici\u00F3n..."},
       {"BPMDB.DBDESIGN.INFOSTR6","ejecutando DbDesignGenerator en modalidad de validaci\u00F3n..."},
       {"BPMDB.DBDESIGN.INFOSTR7","la operaci\u00F3n ha finalizado con avisos: "},
       {"BPMDB.DBDESIGN.INFOSTR8","la operaci\u00F3n ha finalizado con errores: "},
       {"BPMDB.DBDESIGN.INFOSTR9","saliendo, hasta luego."},
       {"BPMDB.DBDESIGN.INFOSTR10","generando scripts de base de datos de"},
       {"BPMDB.DBDESIGN.INFOSTR11","Crear un dise\u00F1o de base de datos para el perfil independiente o el entorno de despliegue"},
       {"BPMDB.DBDESIGN.INFOSTR12","Crear un dise\u00F1o de base de datos para un solo componente"},
       {"BPMDB.DBDESIGN.INFOSTR13","Editar un dise\u00F1o de base de datos existente"},
       {"BPMDB.DBDESIGN.INFOSTR14","Generar scripts de base de datos a partir de un dise\u00F1o de base de datos"},
       {"BPMDB.DBDESIGN.INFOSTR15","salir [q]"},
       {"BPMDB.DBDESIGN.INFOSTR16","Especifique el archivo de dise\u00F1o de base de datos:"},
       {"BPMDB.DBDESIGN.INFOSTR17","[informativo] gracias por salir en este momento..."},
       {"BPMDB.DBDESIGN.INFOSTR18","\u00BFgenerar scripts de base de datos? (s/n) [valor por omisi\u00F3n=s] :"},
       {"BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO","n"},
       {"BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES","s"},
       {"BPMDB.DBDESIGN.INFOSTR19","ha fallado la generaci\u00F3n de scripts de base de datos para [{0}] debido a"},
       {"BPMDB.DBDESIGN.INFOSTR20","Especifique el directorio de salida"},

       // informative strings - 21 thru 40
       // BPMDB.DBDESIGN.INFOSTRXX
       {"BPMDB.DBDESIGN.INFOSTR21","[valor por omisi\u00F3n={0}] :"},
       {"BPMDB.DBDESIGN.INFOSTR22","Los scripts se han generado en"},
       {"BPMDB.DBDESIGN.INFOSTR23","se han encontrado posibles problemas en los scripts. Son "},
       {"BPMDB.DBDESIGN.INFOSTR24","El dise\u00F1o de base de datos se ha generado en "},
       {"BPMDB.DBDESIGN.INFOSTR25","[informativo] "},
       {"BPMDB.DBDESIGN.INFOSTR26","[estado] "},
       {"BPMDB.DBDESIGN.INFOSTR27","[aviso] "},
       {"BPMDB.DBDESIGN.INFOSTR28","[error] "},
       {"BPMDB.DBDESIGN.INFOSTR31","\u00BFDesea editar este componente de base de datos? (s/n) [valor por omisi\u00F3n=s] :"},
       {"BPMDB.DBDESIGN.INFOSTR32","La selecci\u00F3n de base de datos de {0} no es v\u00E1lida. Error: "},
       {"BPMDB.DBDESIGN.INFOSTR33","Pulse una tecla para continuar :"},
       {"BPMDB.DBDESIGN.INFOSTR34","Especifique el valor para las variables especificadas - "},
       {"BPMDB.DBDESIGN.INFOSTR35","sin completar"},
       {"BPMDB.DBDESIGN.INFOSTR36","completo"},
       {"BPMDB.DBDESIGN.INFOSTR37","{0} es {1} con  {2} elemento(s )restantes(s):"},
       {"BPMDB.DBDESIGN.INFOSTR38","analizando el dise\u00F1o de base de datos ... "},
       {"BPMDB.DBDESIGN.INFOSTR39","\u00BFDesea guardar los cambios en el mismo archivo? "},
       {"BPMDB.DBDESIGN.INFOSTR40","[error] entrada no permitida. Especifique (s/n) :"},


       // informative strings - 41 thru 57
       // BPMDB.DBDESIGN.INFOSTRXX
       {"BPMDB.DBDESIGN.INFOSTR41", ""},
       {"BPMDB.DBDESIGN.INFOSTR42","se han encontrado errores en la secci\u00F3n de objetos de base de datos."},
       {"BPMDB.DBDESIGN.INFOSTR43","se han encontrado errores en la secci\u00F3n de propiedades de origen de datos."},
       {"BPMDB.DBDESIGN.INFOSTR44","la secci\u00F3n de propiedades de origen de datos est\u00E1 vac\u00EDa"},
	   {"BPMDB.DBDESIGN.INFOSTR48","Se espera una \u00FAnica secci\u00F3n dbType. Se han encontrado {0}."},
	   {"BPMDB.DBDESIGN.INFOSTR49","editar s\u00F3lo la secci\u00F3n de objetos de base de datos: "},
	   {"BPMDB.DBDESIGN.INFOSTR50","editar s\u00F3lo la secci\u00F3n de propiedades de origen de datos:"},
	   {"BPMDB.DBDESIGN.INFOSTR51","editar las secciones de objetos de base de datos y de propiedades de origen de datos: "},
	   {"BPMDB.DBDESIGN.INFOSTR52", "se ha completado la validaci\u00F3n de la secci\u00F3n de objetos de base de datos. Se han encontrado {0} errores."},
	   {"BPMDB.DBDESIGN.INFOSTR53", "se ha completado la validaci\u00F3n de la secci\u00F3n de propiedades de origen de datos. Se han encontrado {0} errores."},
	   {"BPMDB.DBDESIGN.INFOSTR54", "se ha omitido la validaci\u00F3n de la secci\u00F3n de propiedades de origen de datos dado que est\u00E1 vac\u00EDa."},
	   {"BPMDB.DBDESIGN.INFOSTR55", "Ha completado las propiedades de la secci\u00F3n de objetos de base de datos necesaria para la generaci\u00F3n de scripts de base de datos."},
	   {"BPMDB.DBDESIGN.INFOSTR56", "Para omitir las propiedades de origen de datos, especifique 's'; o especifique cualquier otra cosa para continuar:"},
	   {"BPMDB.DBDESIGN.INFOSTR57", "se ha omitido la secci\u00F3n de propiedades de origen de datos."},

	   // informative strings - DbMetadataGenerator - 58 thru 81
	   // BPMDB.DBDESIGN.INFOSTRXX
       {"BPMDB.DBDESIGN.INFOSTR58","ejecutando DbMetadataGenerator en modalidad interactiva..."},
       {"BPMDB.DBDESIGN.INFOSTR59","ejecutando DbMetadataGenerator en modalidad de proceso por lotes..."},
       {"BPMDB.DBDESIGN.INFOSTR60","ejecutando DbMetadataGenerator en modalidad de edici\u00F3n..."},
       {"BPMDB.DBDESIGN.INFOSTR61","ejecutando DbMetadataGenerator en modalidad de validaci\u00F3n..."},
       {"BPMDB.DBDESIGN.INFOSTR62","cargando propiedades desde "},
       {"BPMDB.DBDESIGN.INFOSTR63","El directorio ya existe. \u00BFSobrescribir lo que hay en \u00E9l?"},
       {"BPMDB.DBDESIGN.INFOSTR64","Entrada no permitida. Especifique (s/n) :"},
       {"BPMDB.DBDESIGN.INFOSTR65","El dise\u00F1o de base de datos se ha generado en"},
       {"BPMDB.DBDESIGN.INFOSTR66","Especifique los valores de las propiedades en la secci\u00F3n de objetos de base de datos."},
       {"BPMDB.DBDESIGN.INFOSTR67","Especifique los valores de las propiedades en la secci\u00F3n de propiedades de origen de datos."},
       {"BPMDB.DBDESIGN.INFOSTR68","Especifique el directorio de salida [valor por omisi\u00F3n={0}] :"},
       {"BPMDB.DBDESIGN.INFOSTR69","Especifique el nombre de archivo de salida [valor por omisi\u00F3n={0}] :"},
       {"BPMDB.DBDESIGN.INFOSTR70","La propiedad requerida {0} est\u00E1 vac\u00EDa."},
       {"BPMDB.DBDESIGN.INFOSTR71","\u00BFDesea continuar? [s/n]"},
       {"BPMDB.DBDESIGN.INFOSTR72","[informativo] Seleccione una de las siguientes"},
       {"BPMDB.DBDESIGN.INFOSTR73","Especifique el n\u00FAmero para {0}"},
       {"BPMDB.DBDESIGN.INFOSTR74","Especifique la ra\u00EDz de instalaci\u00F3n del producto :"},
       {"BPMDB.DBDESIGN.INFOSTR75","[error] Entrada no v\u00E1lida. Vuelva a intentarlo ('q' para salir, '-' para regresar al men\u00FA anterior)"},
       {"BPMDB.DBDESIGN.INFOSTR76","Contin\u00FAe aqu\u00ED desde el \u00FAltimo paso:"},
       {"BPMDB.DBDESIGN.INFOSTR77","Especifique la ra\u00EDz de instalaci\u00F3n para el archivo de especificaciones del producto o de base de datos:"},
       {"BPMDB.DBDESIGN.INFOSTR78","Edite cualquier componente de base de datos con estado 'no completo' para las propiedades requeridas."},
       {"BPMDB.DBDESIGN.INFOSTR79","El archivo {0} ya existe. \u00BFSobrescribirlo?"},
       {"BPMDB.DBDESIGN.INFOSTR80","Los componentes de base de datos completos se pueden editar para cambiar los valores de propiedad existentes o valores por omisi\u00F3n."},
       {"BPMDB.DBDESIGN.INFOSTR81","Dise\u00F1a el componente 'maestro' primero y luego cualquier componente padre, ya que los otros componentes pueden heredar sus valores ."},

	// command and parameter descriptions
	{"BPMDB_CREATEDATASOURCE", "Cree el origen de datos en el proveedor de JDBC de destino. Si no se proporciona el proveedor de JDBC de destino, primero crea el proveedor en el \u00E1mbito especificado."},
	{"BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE", "Tipo de propiedad del recurso."},
	{"BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE", "Valor de la propiedad del recurso."},
	{"BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME", "Nombre de la propiedad del recurso."},
	{"BPMDB_CREATEJDBCPROVIDER", "Este mandato se utiliza para crear el proveedor de JDBC de WBI, pasar el valor del nombre de componente si no desea utilizar el proveedor de JDBC com\u00fan."},
	{"BPMDB_AUTHALIAS_PASSWORD", "Contrase\u00f1a de autenticaci\u00f3n de usuario."},
	{"BPMDB_AUTHALIAS_USERNAME", "Nombre de usuario de autenticaci\u00f3n."},
	{"BPMDB_COMPONENTAUTHALIAS", "Alias de autenticaci\u00f3n gestionado de componente que debe establecerse en el origen de datos. El mismo alias se establece para la recuperaci\u00f3n de XA."},
	{"BPMDB_JDBCPROVIDER_IMPLTYPE", "Tipo de implementaci\u00f3n del proveedor de JDBC, p. ej. \"Origen de datos XA\" u \"Origen de datos de agrupaci\u00f3n de conexiones\"."},
	{"BPMDB_CREATEAUTHALIAS", "Crear alias de autenticaci\u00f3n"},
	{"BPMDB_AUTHALIAS_AUTHTARGET", "Destino del alias de autenticaci\u00f3n. Los valores posibles son \"DB\" o \"JMS\""},
	{"BPMDB_SHOWDATASOURCE", "Muestra las propiedades del origen de datos, los atributos, los atributos de la agrupaci\u00f3n de conexiones y otras propiedades como, por ejemplo, schemaName, createTable. Si no se proporciona el origen de datos de destino, primero crea un origen de datos temporal a partir del nombre y el \u00e1mbito de componente."},
	{"BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES", "Propiedades de recurso necesarias para el origen de datos, que var\u00edan en funci\u00f3n del tipo de base de datos. Pase los valores adecuados en funci\u00f3n del tipo de base de datos."},
	{"BPMDB_SHOWPROVIDER", "Muestra las propiedades de un proveedor jdbc como el tipo de base de datos, el tipo de implementaci\u00f3n, etc."},
	{"BPMDB_JDBCPROVIDER_DBTYPE", "Tipo de base de datos del proveedor de JDBC"},
	{"BPMDB_GETAUTHALIAS", "Obtenga el alias de autenticaci\u00f3n si ha se ha definido. El nombre de alias de autenticaci\u00f3n se determina a partir de los convenios de denominaci\u00f3n y par\u00e1metros."},
	{"BPMDB_COMPONENT_SCOPE", "\u00C1mbito en el formato \"Nodo=<NombreNodo>:Servidor=<NombreServidor>\""},
	{"BPMDB_COMPONENT_NAME", "Nombre de componente a utilizar, p.ej. WBI_BPC"},
	{"BPMDB_SHOWAUTHALIAS", "Muestra las propiedades de alias de autenticaci\u00f3n, como por ejemplo alias, ID de usuario, contrase\u00f1a y descripci\u00f3n."},
	{"BPMDB_COMPONENT_DEPLOYTARGET", "Destino de despliegue del componente en el formato \"Nodo=<NombreNodo>:Servidor=<NombreServidor>\". Es similar al par\u00e1metro de \u00e1mbito utilizado en otros mandatos WBI."},

    };
}

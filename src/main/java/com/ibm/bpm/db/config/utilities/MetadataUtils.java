/*
 * Static helpers for database metadata work: listing and filtering metadata files, parsing XML
 * into DOM documents and writing it back, and validating Property lists. They also resolve, copy
 * and update property values, load specs objects chosen by file extension, and prompt for a DDL
 * output directory. Most property helpers match names case-insensitively and act on the first
 * match. Values are resolved as the property's own value, then its default, then a "$name"
 * reference. The class holds no state besides its logger.
 */
package com.ibm.bpm.db.config.utilities;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.AppServerMetadata;
import com.ibm.bpm.db.config.metadata.AppServerMetadataFactory;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.metadata.DDLMetadataFactory;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataGeneratorImpl;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Utility class for operations on generic datasource and database design metadata files
 * 
 */
public class MetadataUtils {
    private static String SRC_CLASS = MetadataUtils.class.getName();
    private static Logger logger = Logger.getLogger(SRC_CLASS);

    /**
     * Lists only the direct children of the folder. Subdirectories are logged but neither returned
     * nor descended into. A missing path, or a path naming a plain file, raises MetadataException.
     */
    public static List<File> getFilesInFolder(String folderName) throws MetadataException {
	final String SRC_METHOD = "getFilesInFolder";
	logger.entering(SRC_CLASS, "getFilesInFolder");
	// from folder name get the list of files
	File folder = new File(folderName);
	if (!folder.exists() || folder.isFile()) {
	    // This is a checked Exception, bubbled up.
	    throw new MetadataException(folderName + " does not exist or is a file where a folder is expected");
	}
	File[] filesInFolder = folder.listFiles();
	List<File> listOfFiles = new ArrayList<File>();
	for (File file : filesInFolder) {
	    if (file.isFile()) {
		listOfFiles.add(file);
		logger.logp(Level.FINE, SRC_CLASS, "getFilesInFolder", "File " + file.getName());
	    } else if (file.isDirectory()) {
		logger.logp(Level.FINE, SRC_CLASS, "getFilesInFolder", "Directory " + file.getName());
	    }
	}
	logger.exiting(SRC_CLASS, "getFilesInFolder");
	return listOfFiles;
    }

    /**
     * The name must match expr as a whole regex under String.matches. For example, ".*\.xml" keeps
     * a.xml but not a.xml.bak.
     */
    public static List<File> getFilesInFolder(String folderName, String expr) throws MetadataException {
	final String SRC_METHOD = "getFilesInFolder";
	logger.entering(SRC_CLASS, "getFilesInFolder");
	// get the files in folder
	List<File> filesInFolder = getFilesInFolder(folderName);
	// iterate through files and filter by expression
	List<File> listOfFiles = new ArrayList<File>(filesInFolder.size());
	for (File file : filesInFolder) {
	    String fileName = file.getName();
	    if (fileName.matches(expr)) {
		listOfFiles.add(file);
		logger.logp(Level.FINE, SRC_CLASS, "getFilesInFolder", "File " + fileName + "matches with expression "
		        + expr);
	    } else {
		logger.logp(Level.FINE, SRC_CLASS, "getFilesInFolder", "File " + fileName + "is no match with expression "
		        + expr);
	    }
	}
	logger.exiting(SRC_CLASS, "getFilesInFolder");
	return listOfFiles;
    }

    /**
     * Opens the named file and hands the stream to the InputStream overload. A missing file is
     * rethrown wrapped in MetadataException.
     */
    public static Document loadMetaData(String fileName) throws MetadataException {
	final String SRC_METHOD = "loadMetaData";
	logger.entering(SRC_CLASS, "loadMetaData", fileName);
	Document doc = null;
	try {
	    InputStream fis = new FileInputStream(fileName);
	    doc = loadMetaData(fis);
	} catch (FileNotFoundException e) {
	    throw new MetadataException(e);
	}
	logger.exiting(SRC_CLASS, "loadMetaData", fileName);
	return doc;
    }

    public static Document loadMetaData(File file) throws MetadataException {
	final String SRC_METHOD = "loadMetaData";
	logger.entering(SRC_CLASS, "loadMetaData");
	Document doc = null;
	try {
	    InputStream fis = new FileInputStream(file);
	    doc = loadMetaData(fis);
	} catch (FileNotFoundException e) {
	    throw new MetadataException(e);
	}
	logger.exiting(SRC_CLASS, "loadMetaData");
	return doc;
    }

    /**
     * Comments are dropped from the parsed tree, and external general entities, parameter entities
     * and external DTDs are not loaded. Each parser failure is rethrown as MetadataException; an
     * IOException also has its stack trace printed first.
     */
    public static Document loadMetaData(InputStream is) throws MetadataException {
	final String SRC_METHOD = "loadMetaData";
	logger.entering(SRC_CLASS, "loadMetaData");
	Document doc = null;
	try {
	    // Ignore comments and element content whitespace
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    factory.setIgnoringComments(true);
	    factory.setIgnoringElementContentWhitespace(true);
	    // Do not resolve external entities or external DTDs
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    doc = builder.parse(is);
	} catch (IOException ioe) {
	    ioe.printStackTrace();
	    throw new MetadataException(ioe);
	} catch (SAXException saxe) {
	    throw new MetadataException(saxe);
	} catch (ParserConfigurationException pce) {
	    throw new MetadataException(pce);
	}
	logger.exiting(SRC_CLASS, "loadMetaData");
	return doc;
    }

    /**
     * An identity Transformer serializes the element's subtree unchanged to os. Both transformer
     * failures become MetadataException.
     */
    public static void writeMetadata(Element doc, OutputStream os) throws MetadataException {
	TransformerFactory tFactory = TransformerFactory.newInstance();
	try {
	    Transformer transformer = tFactory.newTransformer();
	    DOMSource source = new DOMSource(doc);
	    StreamResult result = new StreamResult(os);
	    transformer.transform(source, result);
	} catch (TransformerConfigurationException e) {
	    throw new MetadataException(e);
	} catch (TransformerException e) {
	    throw new MetadataException(e);
	}
    }

    /**
     * Returns one key per comma-separated entry of the version attribute, trimmed. version="10.5,
     * 11.1" gives two keys sharing name and platform. A missing attribute reads as "", which
     * splits to one key with an empty version.
     */
    public static List<DbTypeKey> getKeys(Element dbTypeElement) {
	List<DbTypeKey> keys = new ArrayList<DbTypeKey>(2);
	String _dbTypeName = dbTypeElement.getAttribute("name");
	String _platform = dbTypeElement.getAttribute("platform");
	String _versions = dbTypeElement.getAttribute("version");
	String[] versions = _versions.split(",");
	for (String _version : versions) {
	    keys.add(new DbTypeKey(_dbTypeName, _platform, _version.trim()));
	}
	return keys;
    }

    /**
     * Builds app-server metadata from input through the factory singleton and returns its
     * validation errors.
     */
    public static List<DbError> validateDbRuntime(Object input) throws MetadataException {
	AppServerMetadata runtimeMetadata = AppServerMetadataFactory.INSTANCE.create(input);
	return runtimeMetadata.validate();
    }

    /**
     * Builds DDL metadata from input through the factory singleton and returns its validation
     * errors.
     */
    public static List<DbError> validateDbConfig(Object input) throws MetadataException {
	DDLMetadata dllMetadata = DDLMetadataFactory.INSTANCE.create(input);
	return dllMetadata.validate();
    }

    /**
     * Keeps the non-null result of each property's validate(), in list order. An empty result
     * means every property passed.
     */
    public static List<DbError> validateProperties(List<Property> dbProperties) {
	List<DbError> results = new LinkedList<DbError>();
	Iterator<Property> iterator = dbProperties.iterator();
	while (iterator.hasNext()) {
	    Property prop = iterator.next();
	    DbError val = prop.validate();
	    if (val != null) {
		results.add(val);
	    }
	}
	return results;
    }

    /**
     * Like the one-argument form, but stamps each error with owner so the caller can tell which
     * component it belongs to.
     */
    public static List<DbError> validateProperties(List<Property> dbProperties, String owner) {
	List<DbError> results = new LinkedList<DbError>();
	Iterator<Property> iterator = dbProperties.iterator();
	while (iterator.hasNext()) {
	    Property prop = iterator.next();
	    DbError val = prop.validate();
	    if (val != null) {
		val.setOwner(owner);
		results.add(val);
	    }
	}
	return results;
    }

    /**
     * Runs the generator into an in-memory buffer and returns a stream over the produced bytes.
     * The format name is lower-cased before use.
     */
    public static ByteArrayInputStream pipeMetadata2IS(String propertyFile, String format) throws MetadataException {
	MetadataGeneratorImpl gen = new MetadataGeneratorImpl(propertyFile);
	gen.setFormatter(format.toLowerCase());
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	gen.setOutStream(out);
	gen.generate();
	ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
	return in;
    }

    /**
     * Returns generate()'s own result cast to ByteArrayOutputStream, not the local buffer.
     */
    public static ByteArrayOutputStream pipeMetadata2OS(String propertyFile, String format) throws MetadataException {
	MetadataGeneratorImpl gen = new MetadataGeneratorImpl(propertyFile);
	gen.setFormatter(format.toLowerCase());
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	gen.setOutStream(out);
	return (ByteArrayOutputStream)gen.generate();
    }

    /**
     * Check if the file name is of db specs format for eg. "11OracleEnterprise11g - CEI11gDbSpecs-BAM.xml"
     * 
     * @param fileName
     * @return
     */
    public static boolean isSpecsFile(String fileName) {
	// The whole name must match. The unescaped dot before xml matches any single character.
	if (fileName.matches("(.*)DbSpecs-(.*).xml")) {
	    return true;
	}
	return false;
    }

    /**
     * Check if the file is of database design format for eg. "es.dbDesign"
     * 
     * @param fileName
     * @return
     */
    public static boolean isDbDesignFile(String fileName) {
	// Whole-name regex match, so the name must end in dbDesign preceded by at least one character.
	if (fileName.matches("(.*).dbDesign")) {
	    return true;
	}
	return false;
    }

    /**
     * Check if the file is of metadata specs format (.properties or .props), for eg. - es.properties
     * 
     * @param fileName
     * @return
     */
    public static boolean isPropertiesFile(String fileName) {
	// Case-sensitive suffix check: "es.PROPERTIES" is not accepted.
	if (fileName.endsWith(".properties")
	        || fileName.endsWith(".props")) {
	    return true;
	}
	return false;
    }

    /**
     * Used to clone all that is no "placeholder" property in props1.
     * 
     * Example: p1@local = "v1" p1@default = "d1" use "v1" => p2@local placeholder = p2@default = "$p1" => p2@local use
     * "v1" p2@default = "$p1" Example: props1 prop@local = "" prop@default = "undefinedValue" props2 prop@local =
     * "customValue" props3 prop@local = "" prop@default = "undefinedValue" check props2's local property value First ,
     * then use the default value
     * 
     * 
     * 
     * @param props1
     * @param props2
     * @param refProps
     */
    public static void cloneProperties(List<Property> props1, List<Property> props2, List<Property> refProps) {
	// Takes each prop1 in one of three ways. With a non-empty ref and refProps given, it copies
	// the named ref property's value, or that property's default when the value is empty, and then
	// skips everything else. Otherwise, if editable, an empty value falls back to the default,
	// resolving a "$name" default against refProps. Finally the first non-local props2 entry of
	// the same name overrides it.
	Iterator<Property> iter1 = props1.iterator();
	while (iter1.hasNext()) {
	    Property prop1 = iter1.next();
	    // If no ref property has the name, prop1 stays unchanged. The continue also keeps props2
	    // from overriding it.
	    if (refProps != null && (null != prop1.getRef() && prop1.getRef().length() != 0)) {
	    	String ref = prop1.getRef();
	    	Iterator<Property> iter3 = refProps.iterator();
	    	while (iter3.hasNext()) {
	    		Property refProp = iter3.next();
	    		if (ref.equalsIgnoreCase(refProp.getName())) {
	    			String val = refProp.getValue();
	    			if (val == null || val.length() == 0) {
	    				val = refProp.getDefaultValue();
	    			}
	    			prop1.setValue(val);
	    			break;
	    		}
	    	}
	    	continue;
	    }
	    if (!prop1.isEditable())
	    	continue;
	    // Fall back to the default value, resolving a "$name" default against refProps
	    if (prop1.getValue() == null || prop1.getValue().length() == 0) {
		String val = prop1.getDefaultValue();
		
		// If no ref property matches, the literal "$name" text is stored. With refProps p1="v1", a
		// default "$p1" becomes "v1".
		if (refProps != null && val.startsWith("$")) {
			String ref = val.substring(1);
			Iterator<Property> iter3 = refProps.iterator();
			while (iter3.hasNext()) {
				Property refProp = iter3.next();
				if (ref.equalsIgnoreCase(refProp.getName())) {
					val = refProp.getValue();
					if (val == null || val.length() == 0) {
						val = refProp.getDefaultValue();
					}
					break;
				}
			}
		}
		prop1.setValue(val);
	    }
	    // This runs even when the value was set above, so props2 wins. A local prop1 skips every
	    // props2 entry. A matching prop2 copies its value even when empty.
	    if (props2 != null) {
		Iterator<Property> iter2 = props2.iterator();
		while (iter2.hasNext()) {
		    Property prop2 = iter2.next();
		    // skip local properties
		    if (prop2.isLocal() || prop1.isLocal())
			continue;
		    if (prop1.getName().equalsIgnoreCase(prop2.getName())) {
			prop1.setValue(prop2.getValue());
			break;
		    }
		}
	    }
	}
    }

    public static boolean updateProperty(List<Property> props, String name, String value) {
	return updateProperty(props, name, value, false);
    }

    /**
     * Only the first editable property without a ref and with a matching name decides the result;
     * later duplicates are never tried. With firstTimeOnly, the value is written only if it is
     * empty or still equals the default. For example, value "50000" with default "50000" is
     * replaced, while "60000" is kept and false is returned.
     */
    public static boolean updateProperty(List<Property> props, String name, String value, boolean firstTimeOnly) {
	Iterator<Property> iterator = props.iterator();
	while (iterator.hasNext()) {
	    Property prop = iterator.next();
	    if (!prop.isEditable())
	    	continue;
	    if (prop.getRef().length() != 0)
		continue;
	    if (prop.getName().equalsIgnoreCase(name)) {
		if (!firstTimeOnly) {
		    prop.setValue(value);
		    return true;
		} else if (prop.getValue().length() == 0 || prop.getValue().equals(prop.getDefaultValue())) {
		    prop.setValue(value);
		    return true;
		}
		return false;
	    }
	}
	return false;
    }

    /**
     * Returns null when no property has the name, and "" when it exists but both its value and
     * default are empty. Callers use null to detect absence.
     */
    public static String getPropValue(List<Property> props, String propName) {
	Iterator<Property> iterator = props.iterator();
	while (iterator.hasNext()) {
	    Property prop = iterator.next();
	    if (prop.getName().equalsIgnoreCase(propName)) {
		return getPropValue(prop);
	    }
	}
	return null;
    }

	/**
	 * Value first, then default, else "".
	 */
	public static String getPropValue(Property prop) {
		String propValue = "";
		if (prop.getValue().length() != 0) {
			propValue = prop.getValue();
		} else if (prop.getDefaultValue().length() != 0) {
			propValue = prop.getDefaultValue();
		}
		return propValue;
	}

    /**
     * Case-insensitive; the first match wins, and null is returned when none exists.
     */
    public static Property getProp(List<Property> props, String propName) {
	Iterator<Property> iterator = props.iterator();
	while (iterator.hasNext()) {
	    Property prop = iterator.next();
	    if (prop.getName().equalsIgnoreCase(propName)) {
		return prop;
	    }
	}
	return null;
    }

    public static Map<String, String> getKeyValuePairs(List<Property> props) {
	return getKeyValuePairs(props, false);
    }
    /**
     * Keys come from mappedTo; properties with an empty mapping are skipped. Two properties mapped
     * to the same key leave the later one's value. honorDefaults substitutes the
     * value-then-default rule for the raw value.
     */
    public static Map<String, String> getKeyValuePairs(List<Property> props, boolean honorDefaults) {
    	final String SRC_METHOD = "getKeyValuePairs";
    	DbGeneratorUtils.logger.entering(DbGeneratorUtils.SRC_CLASS, "getKeyValuePairs");
		Map<String, String> map = new HashMap<String, String>();
		Iterator<Property> iterator = props.iterator();
		while (iterator.hasNext()) {
		    Property prop = iterator.next();
		    String key = prop.getMappedTo();
		    if (key.length() == 0)
		    	continue;
		    String val = honorDefaults?getPropValue(prop):prop.getValue();
			map.put(key, val);
		}
    	DbGeneratorUtils.logger.exiting(DbGeneratorUtils.SRC_CLASS, "getKeyValuePairs");
		return map;
	}

    /**
     * load db specs from give inputFile. Supported are :- 1) Db Design File (.dbDesign) i.e known as DbDesignSpecs 2)
     * Metadata Specs- for eg. es.properties 3) XML file (contain sections defined in metadataspecs structure) example
     * TML-metadata.cfg
     * 
     * @param inputFile
     * @return
     * @throws MetadataException
     */
    public static DbSpecs loadSpecs(String inputFile) throws MetadataException {
	// The extension decides the factory, with dbDesign tested first; .properties, .props and .xml
	// go to the metadata factory. Any other name returns null.
	DbSpecs specs = null;
	// check the file is of db design format, for e.g es.dbDesign
	if (isDbDesignFile(inputFile)) {
	    specs = DbDesignSpecsFactory.INSTANCE.create(inputFile, WBIConfigServiceHelper.getWasHome());
	} // check if the file is of properties file format
	else if (isPropertiesFile(inputFile) || inputFile.endsWith(".xml")) {
	    specs = MetadataSpecsFactory.INSTANCE.create(inputFile);
	}
	return specs;
    }

    /**
     * load metadata specs from give inputFile. Supported are :- 1) Db Design File (.dbDesign), using the specs of the
     * given component 2) Metadata Specs- for eg. es.properties 3) XML file (contain sections defined in metadataspecs
     * structure) example TML-metadata.cfg
     * 
     * @param inputFile
     * @param componentName
     * @return
     * @throws MetadataException
     */
    public static MetadataSpecs getMetadataSpecs(String inputFile, String componentName) throws MetadataException {
	MetadataSpecs dbSpecs = null;
	// check the file is of db design format, for e.g es.dbDesign
	if (isDbDesignFile(inputFile)) {
	    // A null componentName yields null instead of a component's specs.
	    DbDesignSpecs designSpec = (DbDesignSpecs)loadSpecs(inputFile);
	    if (null != designSpec && null != componentName) {
		dbSpecs = designSpec.getComponentSpecs(componentName).getMetadataSpecs();
	    }
	} // check if the file is of properties file format
	else if (isPropertiesFile(inputFile) || inputFile.endsWith(".xml")) {
	    dbSpecs = (MetadataSpecs)loadSpecs(inputFile);
	}
	return dbSpecs;
    }

    /**
     * Falls back to app-server specs only when the name is absent from database specs, not when it
     * is present with an empty value.
     */
    public static String getPropertyValueFromSpecs(MetadataSpecs dbSpecs, String propName) throws MetadataException {
	String propValue = null;
	List<Property> props = dbSpecs.getDatabaseSpecs();
	propValue = getPropValue(props, propName);
	if (propValue == null) {
	    props = dbSpecs.getAppServerSpecs();
	    propValue = getPropValue(props, propName);
	}
	return propValue;
    }

    public static void setDDLOutDirbyInput(String input, MetadataSpecs specs) {
	specs.setDDLOutputDir(input);
    }

    /**
     * Ask user to input valid dir path for ddl files.
     * 
     * @param br
     * @param compName
     * @param defaultDir
     * @param nonMsgTranslator
     * @param outStream
     * @return
     */
    public static String promoteInputDdlOutDir(BufferedReader br, String compName, String defaultDir,
	    NLSHelper nonMsgTranslator, PrintStream outStream) {
	// Without a reader nothing is asked, and the result is defaultDir, or "" if that is null. With
	// a reader, an empty answer takes defaultDir. While the chosen path exists, the user must
	// answer y or n. y returns it for overwriting; n asks for a new path. An empty new path keeps
	// the old one, so the question repeats. For example, an existing /tmp/ddl answered n and then
	// /tmp/ddl2 returns /tmp/ddl2 if that does not exist.
	if (defaultDir == null) {
	    defaultDir = "";
	}
	// prompt text for the output directory, naming the component if given
	String info = nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR20") + " of the SQL files to be generated"
	        + ((compName == null) ? "" : " for " + compName);
	String input = null;
	if (null != br) {
	    input = prompt(br, true, info + " " // $NON-NLS-1$
		    + nonMsgTranslator.getLocalizedString(new Object[] { defaultDir }, "BPMDB.DBDESIGN.INFOSTR21"), outStream);// $NON-NLS-1$
	}
	if (null == input || input.length() == 0) {
	    input = defaultDir;
	}
	if (null != br) {
	    while (new File(input).exists()) {
		String overwrite = null;
		do {
		    overwrite = prompt(br, false, nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR63") + " [" + input
			    + "]? (y/n) :", outStream);

		} while (!overwrite.equalsIgnoreCase("n") && !overwrite.equalsIgnoreCase("y"));
		if (overwrite.equalsIgnoreCase("n"))// Enter new path
		{
		    String newDir = prompt(br, true, nonMsgTranslator.getLocalizedString(new Object[] { input },
		            "BPMDB.DBDESIGN.INFOSTR68"), outStream);
		    if (newDir.length() != 0) {
			input = newDir;
		    }
		} else
		    return input;
	    }
	}
	return input;
    }

    /**
     * Prints the message on a new line, then reads the reply through CmdLineUtils.readInput,
     * passing allowEmpty and the message along.
     */
    private static String prompt(final BufferedReader br, final boolean allowEmpty, final String msg,
	    final PrintStream outStream) {
	outStream.print("\n" + msg); // $NON-NLS-1$
	String input = CmdLineUtils.readInput(br, allowEmpty, outStream, msg);
	return input;
    }
}

/*
 * Loads database component specs from XML files under an install root into two static caches, one
 * for regular and one for child components, both keyed by lower-cased component name. A lookup
 * checks the regular cache first, then the child cache, and returns a clone. The other create
 * overloads build specs from one XML file, a properties file or a property map; the map form finds
 * specs by component name and root or by an explicit location, then applies the map through
 * update.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.exceptions.MetadataUsageException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class creates MetadataSpecs objects from specs files, properties
 * or db designs.
 * 
 */
public class MetadataSpecsFactoryImpl
		implements MetadataSpecsFactory {

	private static String SRC_CLASS = MetadataSpecsFactoryImpl.class.getName();
	private static Logger logger = Logger.getLogger(SRC_CLASS);

	// A mapping between lower-cased component names and metadata specs
	private static Map<String, MetadataSpecs> comp2MetadataSpecs =
			new HashMap<String, MetadataSpecs>();

	/**
	 * Filled from the DbChildSpecs files; create falls back to it only when the name is not in the
	 * regular cache, and getAllComponents does not include its names.
	 */
	private static Map<String, MetadataSpecs> childComp2MetadataSpecs =
			new HashMap<String, MetadataSpecs>();

	// the home directory for the initialized MetadataSpecs
	private String wasHome;

	@Override
	public MetadataSpecs create(String componentName, String wasInstallRoot)
			throws MetadataException {
		initComp2MetadataSpecs(wasInstallRoot);
		MetadataSpecs compSpecs =
				comp2MetadataSpecs.get(componentName.toLowerCase());
		if (null == compSpecs) {
			compSpecs =
					childComp2MetadataSpecs.get(componentName.toLowerCase());
		}
		if (compSpecs == null) {
			throw new MetadataException("Metadata specs not available for component "
					+ componentName);

		}
		// The cached instance is not returned here; the caller gets its clone.
		MetadataSpecs specs = compSpecs.clone();
		return specs;
	}

	private synchronized void initComp2MetadataSpecs(String wasInstallRoot)
			throws MetadataException {

		// Reload happens when the root is null or differs, ignoring case, from the root loaded
		// before; "C:\WAS" after "c:\was" keeps the caches. The caches are static while wasHome
		// belongs to the instance, so a fresh instance starts with wasHome null and reloads on its
		// first non-null root.
		if (wasInstallRoot == null
				|| !wasInstallRoot.equalsIgnoreCase(wasHome)) {
			comp2MetadataSpecs.clear();
			childComp2MetadataSpecs.clear();
			String specsFolder = getSpecsFileFolder(wasInstallRoot);
			List<File> regularSpecsfiles =
					MetadataUtils.getFilesInFolder(specsFolder, "(.*)DbSpecs-(.*).xml");
			loadSpecs(regularSpecsfiles, comp2MetadataSpecs);
			List<File> childSpecsfiles =
					MetadataUtils.getFilesInFolder(specsFolder, "(.*)DbChildSpecs-(.*).xml");
			loadSpecs(childSpecsfiles, childComp2MetadataSpecs);
			// Recorded only after both loads finish; if getSpecsFileFolder throws, wasHome keeps
			// its old value and the just-emptied caches stay empty.
			wasHome = wasInstallRoot;
		}
	}

	private void loadSpecs(List<File> files, Map<String, MetadataSpecs> repos) {
		for (File file : files) {
			try {
				Document doc = MetadataUtils.loadMetaData(file);
				Element providerElement = doc.getDocumentElement();
				MetadataSpecs metadataSpecs = new MetadataSpecsImpl(providerElement);
				// A later file whose component name matches an earlier one, ignoring case,
				// replaces it.
				repos.put(metadataSpecs.getComponentName().toLowerCase(), metadataSpecs);
				logger
						.logp(Level.FINE,
								SRC_CLASS, "init", "Initialized the DB component : "
										+ metadataSpecs.getComponentName());
			} catch (MetadataException e) {
				// A file that fails to load is logged and skipped, and the remaining files still
				// load.
				logger
						.logp(Level.SEVERE,
								SRC_CLASS,
								"init",
								NLSHelper.BPM_DB_MSG
										.getLocalizedString(
												new Object[] { file.getName(), e.getLocalizedMessage() },
												"BPMDB.DBDESIGN.EXCEPTIONSTR10"));
			}
		}
	}

	private String getSpecsFileFolder(String wasInstallRoot)
			throws MetadataException {
		if (wasInstallRoot == null
				|| wasInstallRoot.trim().length() == 0) {
			return Constants.BPM_SPECS_LOCATION;
		} else {
			File root = new File(wasInstallRoot.trim());
			if (!root.exists()) {
				throw new MetadataException("the specified wasHome " + wasInstallRoot
						+ " directory is NOT found.");
			}
			String rootPath;
			rootPath = root.getAbsolutePath();
			// Example: " /opt/was " is trimmed to "/opt/was", which must exist, and the result is
			// its absolute path, File.separator, then the specs location.
			return rootPath
					+ File.separator
					+ Constants.BPM_SPECS_LOCATION;
		}
	}

	@Override
	public MetadataSpecs create(String fileName) throws MetadataException {
		MetadataSpecs metadataSpecs = null;
		// The test is case-sensitive, so a name ending in ".XML" is read as a properties file.
		if (fileName.endsWith(".xml")) {
			Document doc = MetadataUtils.loadMetaData(fileName);
			Element providerElement = doc.getDocumentElement();
			metadataSpecs = new MetadataSpecsImpl(providerElement);
		} else {
			// assume that it is a properties file.
			DbPropertiesLoaderImpl props = new DbPropertiesLoaderImpl();
			try (FileInputStream in = new FileInputStream(fileName)) {
				props.load(in);
			} catch (Exception e1) {
				throw new MetadataException(e1);
			}
			metadataSpecs = create(props.getMap());
		}
		return metadataSpecs;
	}

	@Override
	public Set<String> getAllComponents(String wasInstallRoot)
			throws MetadataException {
		initComp2MetadataSpecs(wasInstallRoot);
		// Returns a live view of the static cache's keys, which changes when a later call reloads
		// the caches.
		return comp2MetadataSpecs.keySet();
	}

	@Override
	public Collection<MetadataSpecs> getAllSpecs(String wasInstallRoot)
			throws MetadataException {
		initComp2MetadataSpecs(wasInstallRoot);
		return comp2MetadataSpecs.values();
	}

	@Override
	public Map<String, MetadataSpecs> getSpecsMap(String wasInstallRoot)
			throws MetadataException {
		initComp2MetadataSpecs(wasInstallRoot);
		return comp2MetadataSpecs;
	}

	@Override
	public Collection<MetadataSpecs> getAllChildSpecs(String wasInstallRoot)
			throws MetadataException {
		initComp2MetadataSpecs(wasInstallRoot);
		return childComp2MetadataSpecs.values();
	}

	@Override
	public MetadataSpecs create(Properties props) throws MetadataException {
		Map<String, String> propMap = new HashMap(props);
		return create(propMap);
	}

	@Override
	public MetadataSpecs create(Map<String, String> props)
			throws MetadataException {
		MetadataSpecs specs = null;

		String specsLocation = props.get("metadataSpecs");
		// A non-blank metadataSpecs value takes precedence; componentName and wasHome are read
		// only when it is missing.
		if (specsLocation == null
				|| specsLocation.trim().length() == 0) {
			String compName = props.get("componentName");
			if (compName == null
					|| compName.trim().length() == 0) {
				throw new MetadataUsageException("required properties for"
						+ " locating db specs file are missing in the properties file.",
						111);
			}
			// This local wasHome shadows the field of the same name; if the map lacks it, the root
			// comes from WBIConfigServiceHelper, and when both are blank the call fails with usage
			// code 111.
			String wasHome = props.get("wasHome");
			if (wasHome == null
					|| wasHome.trim().length() == 0) {
				wasHome = WBIConfigServiceHelper.getWasHome();
				if (wasHome == null
						|| wasHome.trim().length() == 0) {
					throw new MetadataUsageException("required properties for"
							+ " locating db specs file are missing in the properties file.",
							111);
				}
			}

			specs = MetadataSpecsFactory.INSTANCE.create(compName, wasHome);
		} else {
			try {
				// Environment variable references in the location are expanded first; any failure
				// is wrapped in a MetadataException.
				specsLocation = DbGeneratorUtils
						.replaceEnvVar(specsLocation);
			} catch (Exception e) {
				throw new MetadataException(e);
			}
			specs = MetadataSpecsFactory.INSTANCE.create(specsLocation);
		}

		// now update the specs with the specified properties.
		specs.update(props);
		// By this point the map's values have been applied through update to whichever specs
		// either branch found.
		return specs;
	}

	@Override
	public MetadataSpecs getFromDbDesign(String dbDesignFile, String compName)
			throws MetadataException {
		DbDesignSpecs designSpec =
				DbDesignSpecsFactory.INSTANCE.create(dbDesignFile);
		// compName is looked up as an instance name in the design's component map.
		MetadataSpecs metadataSpec =
				designSpec.getComponentSpecs(compName).getMetadataSpecs();
		return metadataSpec;
	}

}

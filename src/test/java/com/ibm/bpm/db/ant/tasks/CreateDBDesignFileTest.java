/*
 * Runs the example Ant build on a copy of the standard design and checks the WBI_CommonDB section
 * of the design it writes. It then calls DatasourceConfigHelper.createDBDesignFile directly, once
 * with component values and once without. Both tests read sections through component and depend on
 * the install-root folder under the working directory.
 */
package com.ibm.bpm.db.ant.tasks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.bpm.db.config.metadata.helpers.DatasourceConfigHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The example build file of the README run in Ant. */
class CreateDBDesignFileTest {

	@BeforeAll
	static void installRoot() {
		// This is a relative path, so it resolves against the working directory; it is set once
		// before any test runs.
		System.setProperty("was.install.root", "install-root");
	}

	/**
	 * Returns the text from the "[begin] = name" marker up to, but not including, "[end] = name";
	 * if either marker is missing, indexOf gives -1 and substring throws.
	 */
	static String component(Path design, String name) throws Exception {
		String text = new String(Files.readAllBytes(design));
		return text.substring(text.indexOf("[begin] = " + name), text.indexOf("[end] = " + name));
	}

	@Test
	void theExampleWritesTheComponentsValuesIntoADesignFromAFile(@TempDir Path dir) throws Exception {
		// The build reads this copy through the design property, so the repository's standard
		// design is left as it is.
		Path design = Files.copy(Paths.get("install-root/properties/db/designs/standard.dbDesign"), dir.resolve("my.dbDesign"));
		Project project = new Project();
		project.init();
		project.setUserProperty("design", design.toString());
		// The out subfolder does not exist yet; the assertions below read the file there, so the
		// run must create it.
		project.setUserProperty("out", dir.resolve("out/bpm.dbDesign").toString());
		project.setUserProperty("dbUser", "bob");
		ProjectHelper.configureProject(project, new File("examples/createDBDesignFile.xml"));
		// configureProject parses the example build file, and only its default target is run.
		project.executeTarget(project.getDefaultTarget());

		String common = component(dir.resolve("out/bpm.dbDesign"), "WBI_CommonDB");
		assertTrue(common.contains("name=Derby\n"), common);
		assertTrue(common.contains("databaseName=BPMDB\n") && common.contains("schemaName=BPMCMN\n"), common);
		// The user name comes from the dbUser property, and the Derby template from the
		// component's Derby values.
		assertTrue(common.contains("userName=bob\n") && common.contains("templateName=Derby JDBC Provider (XA)\n"), common);
	}

	@Test
	void aPatternDesignKeepsItsValuesForTheNextRun(@TempDir Path dir) throws Exception {
		java.util.Map<String, java.util.Map<String, String>> comps = new java.util.HashMap<>();
		CreateDBDesignFile.Component derby = new CreateDBDesignFile.Component();
		derby.setName("WBI_CommonDB");
		CreateDBDesignFile.Property dbType = new CreateDBDesignFile.Property();
		dbType.setName("dbType");
		dbType.setValue("DERBY_EMBEDDED");
		derby.addConfiguredProperty(dbType);
		// The component's _props map, here holding dbType=DERBY_EMBEDDED, is the only entry of the
		// values passed for WBI_CommonDB.
		comps.put("WBI_CommonDB", derby._props);
		DatasourceConfigHelper.createDBDesignFile("standard", dir.toString(), "derby.dbDesign", comps);
		DatasourceConfigHelper.createDBDesignFile("standard", dir.toString(), "plain.dbDesign", null);

		assertTrue(component(dir.resolve("derby.dbDesign"), "WBI_CommonDB").contains("name=Derby\n"));
		// The second design, built with null values, still shows DB2, so the Derby values of the
		// first run did not change the standard pattern.
		assertTrue(component(dir.resolve("plain.dbDesign"), "WBI_CommonDB").contains("name=DB2\n"));
	}
}

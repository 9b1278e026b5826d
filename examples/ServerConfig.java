/*
 * Example: the calls that the product's configuration scripts and admin console make on
 * DatasourceConfigHelper and the forms' persist helpers. The server side runs on the configuration
 * service stand-in, in a session on the scripting console's repository (was.repository.root), and saves.
 *
 *   offline (-DWAS_HOME=install-root):
 *     ServerConfig generateSQL design component outputDir
 *     ServerConfig createDBPropertiesFile component outputDir fileName name=value...
 *   server side (-Dwas.install.root=install-root -Dwas.repository.root=dir -Dlocal.cell=cell1 -Dlocal.node=node1):
 *     ServerConfig createDatasource design component deploymentTarget
 *     ServerConfig update deploymentTarget component property=value
 */
import com.ibm.bpm.db.config.metadata.helpers.DatasourceConfigHelper;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.helper.AuthAliasHelper;
import com.ibm.wbiserver.db.forms.helper.DataSourceHelper;
import com.ibm.wbiserver.db.forms.helper.DatabaseProviderHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.ObjectName;

public class ServerConfig {

	public static void main(String[] args) throws Exception {
		ConfigService cs = ConfigServiceFactory.getConfigService();
		Session session = new Session();
		if (args.length == 4 && "generateSQL".equals(args[0])) {
			DatasourceConfigHelper.generateSQL(args[3], args[2], args[1], args[2]);
			System.out.println("SQL files in " + DatasourceConfigHelper.getSQLOutputDir(args[3], args[2], args[1], args[2]));
		} else if (args.length >= 4 && "createDBPropertiesFile".equals(args[0])) {
			Map<String, String> props = new LinkedHashMap<String, String>();
			for (int i = 4; i < args.length; i++) {
				props.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
			}
			System.out.println("Written: " + DatasourceConfigHelper.createDBPropertiesFile(args[1], props, args[2], args[3]));
		} else if (args.length == 4 && "createDatasource".equals(args[0])) {
			ObjectName ds = DatasourceConfigHelper.createDatasource(session, cs.resolve(session, args[3])[0], args[2], args[1]);
			System.out.println("Created: " + ds);
			System.out.println("Design properties: " + DatasourceConfigHelper.getDBDesignProperties(session, ds, args[2]));
		} else if (args.length == 4 && "update".equals(args[0])) {
			for (Object each : DataSourceHelper.list(session, args[1])) {
				DataSourceForm form = (DataSourceForm) each;
				System.out.println("Data source of " + form.getComponent().getValue() + ": " + form.getResource());
				if (args[2].equals(form.getComponent().getValue())) {
					form.getProperty(args[3].substring(0, args[3].indexOf('='))).setValue(args[3].substring(args[3].indexOf('=') + 1));
					DataSourceHelper.update(session, form);
					DatabaseProviderHelper.update(session, form.getDbProvider());
					AuthAliasHelper.update(session, form.getAuthAlias());
					System.out.println("Updated: " + form.getProperties());
				}
			}
		} else {
			System.err.println("usage: see the top of examples/ServerConfig.java");
			System.exit(2);
		}
		cs.save(session, true);
	}
}

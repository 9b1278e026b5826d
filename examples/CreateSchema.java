/*
 * Example: runs a SQL script with JDBCSQLTaskHelper.createSchema, as the product's configuration
 * scripts call it, and prints what the call returned.
 *
 *   java -cp $CP examples/CreateSchema.java script.sql url driverClass user password
 *   java -cp $CP -Djava.naming.factory.initial=com.ibm.websphere.naming.WsnInitialContextFactory \
 *     -Dderby.jndi=jdbc/BPMDB=/tmp/bpmdb examples/CreateSchema.java script.sql jdbc/BPMDB
 */
import com.ibm.bpm.db.jdbc.helpers.JDBCSQLTaskHelper;

public class CreateSchema {

	public static void main(String[] args) throws Exception {
		if (args.length == 5) {
			System.out.println("createSchema returned "
					+ JDBCSQLTaskHelper.createSchema(args[1], args[2], args[3], args[4], null, args[0], false));
		} else if (args.length == 2) {
			System.out.println("createSchema returned " + JDBCSQLTaskHelper.createSchema(args[1], args[0]));
		} else {
			System.err.println("usage: CreateSchema script.sql (url driverClass user password | jndiName)");
			System.exit(2);
		}
	}
}

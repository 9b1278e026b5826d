/*
 * Converts between DOM elements and DbTypeContents for the database objects section and the
 * application server resources section. The application server resources section has parsers for
 * its data source, JDBC provider, variable, auth alias and connection pool parts. Only the
 * database objects and application server resources sections have write methods that turn contents
 * back into an Element.
 */
package com.ibm.bpm.db.config.metadata;

import org.w3c.dom.Element;

public interface DbTypeContentsParser {

	DbTypeContents parseDatabaseObjects(Element dbEle);

	Element writeDatabaseObjects(DbTypeContents dbProps);

	DbTypeContents parseAppServerResources(Element dbEle);

	DbTypeContents parseDataSourceProperties(Element dataSourceEle);

	DbTypeContents parseJdbcProviderProperties(Element dataSourceEle);

	DbTypeContents parseVariableProperties(Element dbEle);

	DbTypeContents parseAuthAliasProperties(Element dbEle);

	DbTypeContents parseConnPoolProperties(Element connPoolEle);

	Element writeAppServerResources(DbTypeContents dbProps);

}

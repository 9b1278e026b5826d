package com.ibm.bpm.db.jdbc.transformer.impl;

import java.util.Map;

/**
 * DB2 SQL filter.
 * 
 * 
 */
public class DB2SQLFilter extends BaseTransformer {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "Licensed Materials - Property of IBM\n" +  //$NON-NLS-1$
        "5724-L01, 5655-N53\n" +  //$NON-NLS-1$
        "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" +  //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication, or disclosure\n" +  //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        ""; //$NON-NLS-1$
    
	/**
	 * Matched with String.matches against the trimmed, lower-cased text, so the whole statement
	 * must match. For example, "update db cfg using logfilsiz 1000" matches. At least one
	 * name/value pair after "using" is required.
	 */
	private static final String UPDATE_DB_CFG_EXP = "update\\s+(database|db)\\s+" +  //$NON-NLS-1$
	        "(configuration|config|cfg)\\s+(for\\s+.+\\s+)?using(\\s+.+\\s+.+)+(\\s+(immediate|deferred))?";	 //$NON-NLS-1$
	
	public DB2SQLFilter() {
		super();
	}
	
	/**
	 * Construct DB2SQLFilter with Token entries as parameter
	 */
	public DB2SQLFilter(Map tokens) {
	    super(tokens);
	}
	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.jdbc.transformer.Transformer#transform(java.lang.String)
	 */
	public String transform(String src) {
		// Tokens are replaced before matching, so a statement whose tokens expand into a config
		// update is also caught.
		src = replaceTokens(src.trim());
		
		String tgt = src.toLowerCase();
		
		// update db cfg commands are filtered out
		if (tgt.matches(UPDATE_DB_CFG_EXP)) {
			// The statement is dropped entirely by returning null rather than an empty string.
			src = null;
		}
		
		return src;
	}

}

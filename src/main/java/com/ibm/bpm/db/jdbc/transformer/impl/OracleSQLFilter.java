package com.ibm.bpm.db.jdbc.transformer.impl;

import java.util.Map;

/**
 * Oracle sql filter.
 * 
 * 
 */
public class OracleSQLFilter extends BaseTransformer {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "Licensed Materials - Property of IBM\n" +  //$NON-NLS-1$
        "5724-L01, 5655-N53\n" +  //$NON-NLS-1$
        "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" +  //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication, or disclosure\n" +  //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        ""; //$NON-NLS-1$
    
	private static final String QUIT = "QUIT"; //$NON-NLS-1$
	private static final String DOT = "."; //$NON-NLS-1$
	private static final String SQLERROR_EXP = "WHENEVER\\s+SQLERROR\\s+(EXIT|CONTINUE)\\s+.+"; //$NON-NLS-1$

	

	/**
	 * Create default OracleSQLFilter object.
	 */
	public OracleSQLFilter() {
		super();
	}
	
	/**
	 * Constructs OracleSQLFilter with Token entries as parameter.
	 * 
	 * @param tokens token entires
	 */
	public OracleSQLFilter(Map tokens) {
	    super(tokens);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.bpm.db.jdbc.transformer.Transformer#transform(java.lang.String)
	 */
	public String transform(String src) {
	    src = replaceTokens(src.trim());

		// The upper-cased copy makes QUIT, "." and WHENEVER SQLERROR case-insensitive. The
		// original text is returned unchanged.
		String tgt = src.toUpperCase();

		// QUIT and "." must be the whole trimmed statement; "quit;" is kept. SQLERROR_EXP needs
		// text after EXIT or CONTINUE, e.g. "whenever sqlerror exit failure".
		if (tgt.equals(QUIT) || tgt.equals(DOT) || tgt.matches(SQLERROR_EXP)) {
			src = null;
		}

		return src;
	}

}

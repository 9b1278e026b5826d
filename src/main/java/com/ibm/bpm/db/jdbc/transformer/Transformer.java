package com.ibm.bpm.db.jdbc.transformer;

/**
 * Defines the implementation contract for generic string value transforming.
 * 
 * 
 */
public interface Transformer {
    /**
     * Interface fields are implicitly public static final. Implementations may return null from
     * transform, as the filters below do to drop a statement instead of rewriting it.
     */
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
	 * Transform a specific bpm string into db2 supported string.
	 * 
	 * @param source sql string
	 * @return db2 supported string
	 */
	String transform(String source);
}

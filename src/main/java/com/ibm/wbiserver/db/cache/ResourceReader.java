package com.ibm.wbiserver.db.cache;

import java.util.List;

/**
 * <pre>
 * ResourceReader.java
 * 
 * Purpose of the Interface:
 * This interface specifies the methods that must be implemented by a class provide an underlying
 * cache loading/reloading system. Typically this will be done by a BaseCacheHandler.
 * 
 * Three methods provide this function:
 * * getResourceType - return the type of resource the ResourceReader supports .
 * * uri2contextUri - convert the passed URI to encapsulate the parts.
 * * read  - read the resource from the configuration and return a List 
 * </pre>
 */

public interface ResourceReader {

	/*
	 * This method returns the resource type supported by the ResourceReader.
	 * 
	 */
	public String getResourceType();

    /*
     * This method returns a ContextUri object constructed from the passed URI.
     * 
     */
    public ContextUri uri2ContextUri(String uri);

		/*
	 * This method is used to obtain a the contents of the resolved resource for the supported resource type.
	 * 
	 */
    public List read(ContextUri ctxUri);

} // ResourceReader

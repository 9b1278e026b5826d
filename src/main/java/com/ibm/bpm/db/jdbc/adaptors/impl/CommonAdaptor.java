package com.ibm.bpm.db.jdbc.adaptors.impl;

import com.ibm.bpm.db.jdbc.JdbcHelper;
import com.ibm.bpm.db.jdbc.adaptors.SQLAdaptor;
import com.ibm.bpm.db.jdbc.exceptions.SQLAdaptorException;
import com.ibm.bpm.db.jdbc.extractor.Extractor;
import com.ibm.bpm.db.jdbc.transformer.Transformer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class defines a general SQL adaptor implementation that use an extractor 
 * to get SQL statements from a stream and transform them database specific SQL statements using transformers.
 */

public class CommonAdaptor implements SQLAdaptor {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	
	private Extractor extractor = null;
	private List<Transformer> transformers = null;


	/**
	 * Use this constructor to create a CommonAdaptor object that 
	 * use the specified variables to extract and transform SQL statements.
	 * 
	 * @param extractor - an extractor that extract SQL statements from its stream.
	 * 
	 * @param transformer - a transformer that can adapt individual SQL statement to target database.	
	 */
	public CommonAdaptor(Extractor extractor, Transformer transformer) {
		
		this.setExtractor(extractor);
		this.addTransformer(transformer);
	}
	
	public CommonAdaptor() {
	}
	
	public CommonAdaptor(Extractor extractor) {
		this.setExtractor(extractor);
	}
	
	public CommonAdaptor(Transformer transformer) {
		this.addTransformer(transformer);	
	}
	
	public Extractor getExtractor() {
		return extractor;
	}

	public void setExtractor(Extractor extractor) {
		this.extractor = extractor;
	}
	
	public List<Transformer> getTransformers() {
		return transformers;
	}

	/**
	 * The list is created on first add, so getTransformers returns null until then. Null and
	 * duplicate entries are accepted, and adding order is application order.
	 */
	public void addTransformer(Transformer transformer) {
		if ( transformers == null ) {
			transformers = new LinkedList<Transformer>();
		}
		transformers.add(transformer);
	}
	
	public boolean removeTransformer(Transformer transformer ) {
		if ( transformers == null ) {
			return false;
		}
		// List.remove drops only the first equal entry, so a transformer added twice stays in
		// once.
		return transformers.remove(transformer);
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.jdbc.adaptors.SQLAdaptor#adapt()
	 */
	public List<String> adapt() throws SQLAdaptorException {
		if ( extractor == null ) {
			throw new SQLAdaptorException( "extractor must be set to carry out the adaptor function!");
		}
		List<String> separatedStmts = extractor.extract();
		if ( transformers != null && !transformers.isEmpty() ) {
			List<String> transformedStmts = new ArrayList<String>( separatedStmts.size() + 1 );
			for ( String stmt : separatedStmts ) {
				// Each statement passes through every transformer in order, each taking the
				// previous output; a null result is handed on to the next transformer as is.
				for ( Transformer transformer : transformers ) {
					stmt = transformer.transform(stmt);
				}
				// A statement is left out only when the last transformer yields null.
				if ( stmt != null) {
					transformedStmts.add( stmt );
				}
			}
			return transformedStmts;
		}
		
		// With no transformers the extractor's list is returned unchanged, not copied.
		return separatedStmts;

	}
	
	public boolean ignorableException( SQLException sqle ) {
		return JdbcHelper.databaseObjectExists(sqle);
	}

}

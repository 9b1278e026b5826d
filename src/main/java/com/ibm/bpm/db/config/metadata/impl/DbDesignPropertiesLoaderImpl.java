package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbPropertiesLoader;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * DbDesignPropertiesLoaderImpl loads a db design file into dbDesignSpecs
 *
 */
public class DbDesignPropertiesLoaderImpl implements DbPropertiesLoader {
	private static final long serialVersionUID = -1905004868479210163L;

	/**
	 * The loader keeps state across load calls (current section, parent names, warnings), so one
	 * instance should read one design.
	 */
	DbDesignSpecs designSpecs;
	
	String wasHome = null;
	List<DbError> warnings = new LinkedList<DbError>();
	private boolean compSectionBegin = false;
	private DbCompMetadataSpecs compDesign = null;
	/**
	 * the map that stores the comp and its parent name;
	 */
	private Map<DbCompMetadataSpecs, String> compParentMap = new HashMap<DbCompMetadataSpecs, String>();
	/**
	 * Properties of the current section: cleared at each [begin] and pushed into that component's
	 * specs at [end].
	 */
	private Map<String,String> compProps = new HashMap<String,String>();
	
	public DbDesignPropertiesLoaderImpl() {
		designSpecs = new DbDesignSpecsImpl();
	}
	
	public DbDesignPropertiesLoaderImpl(String wasHome) {
		this();
		this.wasHome = wasHome;
	}
	
	/**
	 * Call after all load calls. Parents are resolved only here because a parent section may come
	 * after its child. A missing parent or master becomes a warning. The master is set on every
	 * component, itself included; setMasterComponent drops the self case.
	 */
	public DbDesignSpecs getDbDesignSpecs() throws MetadataException {
		for (Entry<DbCompMetadataSpecs, String> entry : compParentMap.entrySet()) {
			// after all components were loaded, we can begin to resolve the parent component for each of DbCompMetadataSpecs.
			DbCompMetadataSpecs parent = designSpecs.getComponentSpecs(entry.getValue());
			if (parent==null) {
				warnings.add(new DbErrorImpl("[Warning]", entry.getKey().getDbComponentType()+"."+entry.getKey().getDbInstanceName(), "", "the specified parent " + entry.getValue() + " is not found."));
			} else
				entry.getKey().setParent(parent);
		}
		
		// initialize the master component
		String masterCompName = designSpecs.getMasterDbComponent();
		if (masterCompName!=null) {
			DbCompMetadataSpecs masterComp = designSpecs.getComponentSpecs(masterCompName);
			if (masterComp==null)
				warnings.add(new DbErrorImpl("[Warning]", designSpecs.getDbDesignName(), masterCompName, "the master component " + masterCompName + " is not found."));
			else {
				for (DbCompMetadataSpecs dbComp : designSpecs.getComponentSpecs().values()) {
					dbComp.setMasterComponent(masterComp);
				}
			}
		}
		
		return designSpecs;
	}
	
  /**
   * the warnings during loading db design properties 
   */
  public List<DbError> getWarnings () {
     return warnings;
  }
  
  /**
   * the was install root; when not set, it is obtained from WBIConfigServiceHelper.
   */
   private String getWasHome() {
      if (wasHome==null) {
         wasHome = WBIConfigServiceHelper.getWasHome();
      }
      return wasHome;
   }
  
  /**
   * The was install root
   * @param wasHome
   */
  public void setWasHome (String wasHome) {
     this.wasHome = wasHome;
  }

  /* (non-Javadoc)
   * @see com.ibm.bpm.db.config.metadata.DbPropertiesLoader#load(java.io.InputStream)
   */
	@Override
	public synchronized void load(InputStream in) throws IOException {
	    if (in == null)
	        throw new NullPointerException();
	    
	    BufferedInputStream bis = new BufferedInputStream(in);
		// A mark limit of Integer.MAX_VALUE lets reset() rewind however far isAscii read, at the
		// cost of buffering up to the whole stream.
		bis.mark(Integer.MAX_VALUE);
		boolean isAscii = DbGeneratorUtils.isAscii(bis);
		bis.reset();
		if (isAscii)
		    load(new InputStreamReader (bis, "ISO-8859-1"));
		else
			//default to the jvm encoding
			load(new InputStreamReader (bis));
	}

	@Override
	public synchronized void load(Reader reader) throws IOException {
		BufferedReader br = new BufferedReader(reader);

		String thisLine;
		while ((thisLine = br.readLine()) != null) {
		   try {
		      String line = thisLine.trim();
		      if (line.length()==0 || line.startsWith("#"))
		         continue;
		      
		      // Splits the untrimmed line with limit 2, so values may contain '='.
		      // "variable.url=a=b" gives name "variable.url" and value "a=b". A line without '='
		      // gets an empty value.
		      String[] tokens = thisLine.split("=", 2);
		      String name = tokens[0].trim();
		      String val = null;
		      if (tokens.length>1) {
		         val = tokens[1]==null? "" : tokens[1].trim();
		      } else {
		         val = "";
		      }
		      
		      add2DbDesignSpesc(name, val);
		      
		   } catch (Exception e) {
	         // A failing line becomes a warning holding the raw line, and reading goes on with the
	         // next line.
	         warnings.add(new DbErrorImpl("[Warning]", designSpecs==null? "" : designSpecs.getDbDesignName(), thisLine, e.getMessage()));
	      }
			
		}
	}
	
	
	
	
	/**
	 * Outside a section, only dbDesign, masterComponent and [begin] are recognised; other names
	 * are ignored. Inside a section, every name not listed below goes to compProps, "[begin]"
	 * included.
	 */
	private void add2DbDesignSpesc (String name, String val) throws MetadataException {
	   // inside a component section: parentComponent=, variable.<name>=, default.<name>=, other properties, then [end]
	   if (compSectionBegin) {
	      if (name.startsWith("[end]")) {
	         // we update the name/value pairs into metadataSpecs at this scope.
	         // because in case the dbDesign variable.parameter settings, we have to update them into metadataSpecs 
	         // before create the dbCompDesign for next section, or the update will be performed for the new generated metaSpecs
	         
	         compSectionBegin=false;
	         
	         // we update the metadataSpecs (update() method will get the metadataSpecs for this comp def and update the values)
	         if (!compProps.isEmpty())
	            compDesign.getMetadataSpecs().update(compProps);
	         return;
	      } 

	      
	      if (name.equalsIgnoreCase("parentComponent")) {
	         // An empty parentComponent is ignored; a later one replaces an earlier one.
	         if (val==null || val.length()==0)
	            return;
	         compParentMap.put(compDesign, val);
	         
	      } else if (name.startsWith("variable")) {
	         // "default.schema" gives "schema". With no dot, indexOf is -1 and the whole name is
	         // kept. Matching is case-sensitive.
	         String varName = name.substring(name.indexOf(".")+1);
	         compDesign.addVariable(varName, val);
	         
	      } else if (name.startsWith("default")) {
	         String varName = name.substring(name.indexOf(".")+1);
	         compDesign.addDefault(varName, val);
	         
	      } else
	      {
	         compProps.put(name, val);
	      }
	      
	   } else if (name.equalsIgnoreCase("dbDesign")) {
         // dbDesign=
         designSpecs.setDbDesignName(val);
         
      } else if (name.equalsIgnoreCase("masterComponent")) {
         // masterComponent=
         designSpecs.setMasterDbComponent(val);
         
      } else if (name.startsWith("[begin]")) {
         // [begin]=compType:compName
         String[] splits = val.split(":");
         String compType = splits[0].trim();
         String compName = null;
         // "A:x" names the component x. "A" gives "A_instance", and so does "A:x:y", whose split
         // has three parts.
         if (splits.length==2)
            // specifically indicates the component name
            compName = splits[1].trim();
         else
            // by default use compType_instance as the component name
            compName = compType+"_instance";
         
         // If this throws, compSectionBegin stays false and compDesign keeps the previous
         // component, so the section's lines are read as top-level ones.
         compDesign = new DbCompMetadataSpecsImpl(compName, compType, getWasHome());
         designSpecs.addCompDesign(compName, compDesign);
         compSectionBegin=true;
         
         // make sure that this map is clean;
         compProps.clear();
      }
	}
}

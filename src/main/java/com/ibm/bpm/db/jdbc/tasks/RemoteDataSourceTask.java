package com.ibm.bpm.db.jdbc.tasks;

import com.ibm.bpm.db.jdbc.exceptions.DBConnectionException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Runs SQL statements with the JDBC approach, using a data source
 * looked up by its JNDI name through the given initial-context
 * factory and provider URL.
 */
public class RemoteDataSourceTask extends LocalDataSourceTask {

    private String factory_Initial = null;
    private String provider_Url = null;

    public void setFactory_Initial(String v) {
        factory_Initial = v;
    }

    public void setProvider_Url(String v) {
        provider_Url = v;
    }

    @Override
    protected InitialContext getInitialContext() throws NamingException {
        if ((getJndiName() == null) || (getJndiName().length() == 0)) {
            throw new DBConnectionException("Invalid JNDI Name:" + getJndiName());
        }
        Hashtable<String, String> env = new Hashtable<String, String>();
        if (factory_Initial != null) {
            env.put(Context.INITIAL_CONTEXT_FACTORY, factory_Initial);
        }
        if (provider_Url != null) {
            env.put(Context.PROVIDER_URL, provider_Url);
        }
        return new InitialContext(env);
    }
}

package com.ibm.wbiserver.db.cache;

import com.ibm.websphere.management.configservice.ConfigDataId;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;

import java.util.Properties;

import javax.management.ObjectName;

/**
 * A configuration URI and its cell, cluster, node and server parts. Equality and hashing use only
 * the uri string, so instances with the same uri are equal even if their parts differ.
 */
public class ContextUri {

	public static final String COPYRIGHT= "\n\nLicensed Materials - Property of Example Vendor\n5724-L01, 5655-N53\nCopyright Example Vendor 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** uri refers to an object in the configuration */
    private String uri;

    /** the cell name if any */
    private String cell;

    /** the cluster name if any */
    private String cluster;

    /** the node name if any */
    private String node;

    /** the server name if any */
    private String server;

    /*
     * Boot the contextUri object from it's uri. uri has the form
     * cells/myCell/nodes/myNode/servers/myServer
     */
    public ContextUri(String uri) {
        this.uri = uri;
        decodeUri();
    } // ContextUri ctor

    /*
     * Boot the contextUri object from it's uri. uri has the form
     * cells/myCell/nodes/myNode/servers/myServer
     */
    public ContextUri(String uri, boolean decode) {
        // With decode false, all parts stay null until set.
        this.uri = uri;
        if (decode) {
            decodeUri();
        }
    } // ContextUri ctor

    /*
     * Boot the contextUri object from it's components. Construct the uri as we
     * go.
     * 
     * @param cell
     * 
     * @param cluster
     * 
     * @param node
     * 
     * @param server
     */
    public ContextUri(String cell, String cluster, String node, String server) {

        this.cell = cell;
        this.cluster = cluster;
        this.node = node;
        this.server = server;

        encodeUri();

    } // ContextUri ctor

    public ContextUri(ObjectName object) {

        // Location keys that are absent leave the matching part null.
        Properties props = ConfigServiceHelper.getObjectLocation(object);

        this.cell = props.getProperty("cell");
        this.cluster = props.getProperty("cluster");
        this.node = props.getProperty("node");
        this.server = props.getProperty("server");

        ConfigDataId id = ConfigServiceHelper.getConfigDataId(object);

        // The uri comes from the config data id and is not built from the parts read above.
        this.uri = id.getContextUri();

    } // ContextUri ctor

    @Override
    public int hashCode() {
        // This requires a non-null uri.
        return uri.hashCode();
    } // hashCode

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof ContextUri) {
            return ((ContextUri) obj).getUri().equals(uri);
        }

        return false;
    } // equals

    @Override
    public String toString() {

        return uri + "={" + cell + "," + cluster + "," + node + ","
                + server + "}";
    } // toString

    /* Encode the URI from the components */
    private void encodeUri() {

        // Cluster wins over node, and a server is added only under one of them. Example: ("c1",
        // null, "n1", "s1") gives "cells/c1/nodes/n1/servers/s1". A null cell gives "cells/null".
        StringBuffer sb = new StringBuffer("cells/" + cell);

        if (cluster != null) { // try the cluster first
            sb.append("/clusters/" + cluster);

            // append any server info
            if (server != null) {
                sb.append("/servers/" + server);
            } // if

        } else if (node != null) { // otherwise try the node

            sb.append("/nodes/" + node);

            // append any/all of the server info
            if (server != null) {
                sb.append("/servers/" + server);
            } // if

        } // if

        String retValue = sb.toString(); // encoded uri

        this.uri = retValue;
    } // encodeUri()

    /* decode the URI into the component parts */
    private void decodeUri() {

        String[] tokens = this.uri.split("/");

        // Stopping one token early keeps tokens[ix1 + 1] in bounds, so a keyword in last position
        // is ignored. A repeated keyword overwrites the earlier value.
        for (int ix1 = 0; ix1 < tokens.length - 1; ++ix1) {

            String token = tokens[ix1];

            if ("cells".equals(token)) {
                cell = tokens[ix1 + 1];
            } else if ("clusters".equals(token)) {
                cluster = tokens[ix1 + 1];
            } else if ("nodes".equals(token)) {
                node = tokens[ix1 + 1];
            } else if ("servers".equals(token)) {
                server = tokens[ix1 + 1];
            }

        } // for

    } // decodeUri()

    /**
     * @return Returns the cell.
     */
    public String getCell() {
        return cell;
    } // getCell

    /**
     * @param cell
     *            The cell to set.
     */
    void setCell(String cell) {
        // The setters neither re-encode nor re-decode, so uri and the parts can drift apart.
        this.cell = cell;
    }

    /**
     * @return Returns the cluster.
     */
    public String getCluster() {
        return cluster;
    }

    /**
     * @param cluster
     *            The cluster to set.
     */
    void setCluster(String cluster) {
        this.cluster = cluster;
    }

    /**
     * @return Returns the node.
     */
    public String getNode() {
        return node;
    }

    /**
     * @param node
     *            The node to set.
     */
    void setNode(String node) {
        this.node = node;
    }

    /**
     * @return Returns the server.
     */
    public String getServer() {
        return server;
    }

    /**
     * @param server
     *            The server to set.
     */
    void setServer(String server) {
        this.server = server;
    }

    /**
     * @return Returns the uri.
     */
    public String getUri() {
        return uri;
    }

    /**
     * @param uri
     *            The uri to set.
     */
    void setUri(String uri) {
        this.uri = uri;
    }

} // ContextUri

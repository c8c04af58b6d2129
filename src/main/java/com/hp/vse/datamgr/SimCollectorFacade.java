/*
 * Serves node names for a collection from the SimCollections.properties resource beside this
 * class. The resource is loaded once, in the constructor; each key is a collection id and its
 * value is a comma-separated list of node names.
 */
package com.hp.vse.datamgr;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Properties;

// The simulated container manager, over SimCollections.properties.
public class SimCollectorFacade implements VsCollectorFacadeable {

    private final Properties collections = new Properties();

    public SimCollectorFacade() {
        try (InputStream in = SimCollectorFacade.class.getResourceAsStream("SimCollections.properties")) {
            collections.load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Collection getNodeNames(String collectionId) {
        String nodes = collections.getProperty(collectionId);
        // An id with no entry gives an empty list. A value of "a,b" gives [a, b], with any spaces
        // kept.
        return nodes == null ? new ArrayList() : Arrays.asList(nodes.split(","));
    } // getNodeNames

} // SimCollectorFacade

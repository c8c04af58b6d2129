/*
 * Fetches a collection's node names from the management application. The factory opens a GET on
 * NODE_NAMES_PATH with the URL-encoded collection id as the query, and each line of the UTF-8
 * reply becomes one name, in order.
 */
package com.hp.vse.datamgr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

// The management application's container manager over HTTP.
public class VsCollectorFacade implements VsCollectorFacadeable {

    public static final String NODE_NAMES_PATH = "/containerManager/nodeNames";
    public static final String COLLECTION_PARAM = "collectionId";

    private final VsSessionObjFactory factory;

    public VsCollectorFacade(VsSessionObjFactory factory) {
        this.factory = factory;
    }

    public Collection getNodeNames(String collectionId) {
        Collection names = new ArrayList();
        // An empty reply gives an empty list. An HTTP error status makes getInputStream throw, and
        // that failure, like any read failure, leaves as a RuntimeException.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(factory.open(NODE_NAMES_PATH,
                COLLECTION_PARAM + "=" + URLEncoder.encode(collectionId, "UTF-8")).getInputStream(), StandardCharsets.UTF_8))) {
            for (String name = in.readLine(); name != null; name = in.readLine()) names.add(name);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return names;
    } // getNodeNames

} // VsCollectorFacade

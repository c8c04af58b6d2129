/*
 * Lets callers swap the HTTP and simulated node-name sources.
 */
package com.hp.vse.datamgr;

import java.util.Collection;

public interface VsCollectorFacadeable {

    Collection getNodeNames(String collectionId);

} // VsCollectorFacadeable

/*
 * Defines the session contract for the UI layer: the calling user, a collector facade, the
 * selected collection's id, name and custom flag, and the node names that belong to that
 * collection.
 */
package com.hp.vse.session;

import com.hp.vse.datamgr.VsCollectorFacadeable;
import com.hp.vse.ui.glib.GlibSession;

import java.util.Collection;
import java.util.List;

public interface VsSession extends GlibSession {

    // Request parameters
    String GROUPID_PARAM   = "groupID";
    String GROUPNAME_PARAM = "groupName";

    String ALL_VSE_RESOURCES_STANDIN  =  "All VSE Resources";

    String getUser();
       
    VsCollectorFacadeable getCollectorFacade();     
    
    void setCurrentVSE(String groupID, List node);
    
    String getCurrentVSEName();
    
    Collection getNodeNames();
        
    String getCollectionId();
    
    String getCollectionName();
    
    // returns Custom Collection flag 
    boolean getCustomCollection();
 
} // VsSession

/*
 * Holds per-user session state across requests: the caller's identity, logon token and URL, a
 * collector facade built on demand, and the selected collection. Each request goes through update.
 * It first checks any VsSmhSessionData attached to the session and calls reset when that check
 * fails, then reads the collection parameters. reset clears attributes, selections and the
 * versioned store, and drops the facade so the next getCollectorFacade call rebuilds it from the
 * new token, URL and locale. Node names come from that facade for the current collection id.
 */
package com.hp.vse.session;

import com.hp.vse.datamgr.SimCollectorFacade;
import com.hp.vse.datamgr.VsCollectorFacade;
import com.hp.vse.datamgr.VsCollectorFacadeable;
import com.hp.vse.datamgr.VsSessionObjFactory;
import com.hp.vse.datamgr.prop.VsServerProperty_t;
import com.hp.vse.ui.glib.GlibSessionImpl;
import com.hp.vse.util.log.VsLog;

import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class VsSessionImpl extends GlibSessionImpl implements VsSession {
    
    private static final VsLog LOG = VsLog.getDebugInstance(VsSessionImpl.class);

    private VsCollectorFacadeable collectorFacade;
    
    private static final String NODE_PARAM  = "node";

    private String authToken;
    private String callingUser;
    private String callingUrl;

    public static final String SIM_TOKEN = "soapLogonToken";
    public static final String UNKNOWN   = "unknown";

    /**
     * These defaults give a new session a collection (the MYVSE property value and the
     * all-resources name) before any groupID or groupName parameter arrives.
     */
    private String collectionId   = VsServerProperty_t.MYVSE.getValue();
    private String collectionName = ALL_VSE_RESOURCES_STANDIN;
    // "Custom" collection flag
    private boolean customCollection = false;
    
    public VsSessionImpl(Locale locale) {
        super(locale);
    }

    /**
     * Used when the identity is known up front; otherwise these three fields stay null until reset
     * fills them from a request.
     */
    public VsSessionImpl(String authToken, String callingUser, String callingUrl, Locale locale) {
        this(locale);
        this.authToken  = authToken;
        this.callingUser = callingUser;
        this.callingUrl = callingUrl;
    }
   
    public void update(HttpServletRequest request) {
        
        // Null means no VsSmhSessionData is attached, since reset adds one only when runningInSMH
        // is true; in that case no check runs and the state is kept.
        VsSmhSessionData smhSessionData = VsSmhSessionData.getSmhSessionData(this);
        if (smhSessionData != null) {
            if (! smhSessionData.update(request)) {
                reset(request);
            }
        }
        
        // Runs on every request, after any reset; reset leaves the collection id, name and custom
        // flag alone, so they persist unless the request supplies new values.
        updateCollection(request);
        
    } // update
    
    public String getUser() {
        return callingUser;
    }

    public VsCollectorFacadeable getCollectorFacade() {
        // Created once and cached; reset sets it back to null so a later call builds one with the
        // updated token and URL.
        if (collectorFacade == null) {
            // The property selects a SimCollectorFacade, which takes no credentials, over a facade
            // built from the token, calling URL and locale.
            if (VsServerProperty_t.SIMULATE_CONTAINER_MANAGER.getBoolValue()) 
                collectorFacade = new SimCollectorFacade();
            else {
                VsSessionObjFactory factory = new VsSessionObjFactory(authToken, callingUrl, getLocale());
                collectorFacade = new VsCollectorFacade(factory);
            }
        }
        return collectorFacade;
    } // getCollectorFacade

    public void setCustomCollection(String value) {
        
        LOG.enter();         

        // Only the exact strings "true" and "false" change the flag; null or any other value, such
        // as "TRUE", keeps the previous setting.
        if (value != null) {
            if (value.equals("true")) 
                customCollection = true;
            else  if (value.equals("false")) 
                customCollection = false;
        }
          
        return;
    }
    
    public boolean getCustomCollection() {
        return customCollection;
    }
    
    public void setCollectionId(String collId) {
    	collectionId = collId;
    } // setCollectionId
    
    public String getCollectionId() {
    	return collectionId;
    } // getCollectionId
    
    public void setCollectionName(String collName) {
    	collectionName = collName;
    } // setCollectionName
    
    public String getCollectionName() {
    	return collectionName;
    } // getCollectionName
    
    public void setCurrentVSE(String name, List node) {
    	// The node list is not stored; only the name becomes the collection id.
    	assert(node == null); // not expected yet
        setCollectionId(name);
    } // setCurrentVSE
    
    /**
     * The current VSE name is the collection id, not collectionName.
     */
    public String getCurrentVSEName() {   
        return getCollectionId();
    } // getCurrentVSEName

    public Collection getNodeNames() {
        // Uses the current id and may create the facade on first call.
        return getCollectorFacade().getNodeNames(collectionId);
    } // getNodeNames
    
    private void updateCollection(HttpServletRequest request) {
        
        LOG.enter();

        // Set "Custom" collection flag
        setCustomCollection(request.getParameter("custom"));
        
   		// first look for a groupID 
		String groupID = request.getParameter(GROUPID_PARAM);
		LOG.debug("HTTP Request parameter: " + GROUPID_PARAM + " has value: " + groupID);
		// An absent parameter keeps the existing id; an empty string still replaces it.
		if (groupID != null) {
			setCollectionId(groupID);
		} // handle 
		
        // then look for a group name
		String groupName = request.getParameter(GROUPNAME_PARAM);
		LOG.debug("HTTP Request parameter: " + GROUPNAME_PARAM + " has value: " + groupName);
		if (groupName != null) {
			try {
				// Takes the characters as ISO-8859-1 bytes and decodes them as UTF-8, so a UTF-8
				// name read as Latin-1, e.g. "Ã©", becomes "é".
				groupName = new String(groupName.getBytes("8859_1"), "utf-8");  // converts response to Unicode
			} catch (UnsupportedEncodingException e) {
				// Java requires both charsets, so this unchecked wrap is not expected to run.
				throw new RuntimeException(e);
			} // try/catch
			setCollectionName(groupName);
		} // handle

        LOG.exit();
        
    } // updateCollection

    /**
     *  Clears the session state and takes the logon token, user and
     *  full request URL (including the query string) from the request.
     */
    public void reset(HttpServletRequest request) {
                
        String              token           = request.getParameter(SIM_TOKEN);
        Principal           user_p          = request.getUserPrincipal();
        // A missing principal gives UNKNOWN; runningInSMH replaces it below with the user from the
        // request data.
        String              user            = (user_p == null ? UNKNOWN : user_p.getName());
        StringBuffer        url_buffer       = request.getRequestURL();
        String              queryString     = request.getQueryString();
        // Appending the query string makes callingUrl the full URL, e.g. the base URL plus "?a=1".
        if (queryString != null) {
            url_buffer.append("?");
            url_buffer.append(queryString);
        }
        String              url             = url_buffer.toString();        
        VsSmhSessionData    smhData         = null;

        // These checks run only when MANAGEMENT_APPLICATION has this value, and only with
        // assertions enabled.
        if (com.hp.vse.util.prop.VsServerProperty_t.MANAGEMENT_APPLICATION.getValue().equals("HPSIM")) {
            assert token != null : "HPSIM returned a null token.";
            assert queryString != null : "Query String in URL is null: " + url;
        }
        
        if (VsSmhSessionData.runningInSMH()) {
            smhData = new VsSmhSessionData(request);
            user        = smhData.getUser();
        }
        
        // start with new properties each time
        clearAttributes();
        clearImplicitSelections();
        
        clearVersionedNameValueDB();

        collectorFacade = null;       
        
        callingUser = user;
        authToken   = token;
        callingUrl  = url;
        
        // Attached only after the clear steps above; later update calls find it through
        // getSmhSessionData.
        if (smhData != null) smhData.addToSession(this);


    } // reset
       
} // VsSessionImpl

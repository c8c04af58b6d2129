/*
 * Keeps the session's locale and an in-memory attribute map. Setting an existing name replaces its
 * value, and null is stored like any other value.
 */
package com.hp.vse.ui.glib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GlibSessionImpl implements GlibSession {

    private final Locale locale;
    private final Map attributes = new HashMap();
    private final Collection implicitSelections = new ArrayList();
    private final Map versionedNameValueDB = new HashMap();

    public GlibSessionImpl(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public Object getAttribute(String name) {
        // Null both for a name never set and for one set to null.
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public void clearAttributes() {
        attributes.clear();
    }

    public void clearImplicitSelections() {
        implicitSelections.clear();
    }

    public void clearVersionedNameValueDB() {
        versionedNameValueDB.clear();
    }

} // GlibSessionImpl

/*
 * Per-user session state: a locale plus named attributes of any type.
 */
package com.hp.vse.ui.glib;

import java.util.Locale;

public interface GlibSession {

    Locale getLocale();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

} // GlibSession

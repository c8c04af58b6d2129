/*
 * Settings read on every call from the system property named after each constant, else from the
 * default.
 */
package com.hp.vse.util.prop;

public enum VsServerProperty_t {

    // "HPSIM" or "SMH"
    MANAGEMENT_APPLICATION("HPSIM");

    private final String defaultValue;

    VsServerProperty_t(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return System.getProperty(name(), defaultValue);
    }

} // VsServerProperty_t

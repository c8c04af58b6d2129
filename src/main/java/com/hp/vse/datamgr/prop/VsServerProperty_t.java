/*
 * Server settings read on every call from the JVM system property named after each constant, else
 * from the default given here.
 */
package com.hp.vse.datamgr.prop;

public enum VsServerProperty_t {

    // the id of the collection of all resources
    MYVSE("MyVSE"),
    SIMULATE_CONTAINER_MANAGER("false");

    private final String defaultValue;

    VsServerProperty_t(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return System.getProperty(name(), defaultValue);
    }

    /**
     * Only "true", in any letter case, gives true; a missing or other value gives false.
     */
    public boolean getBoolValue() {
        return Boolean.parseBoolean(getValue());
    }

} // VsServerProperty_t

/*
 * Wraps java.util.logging with one logger per owning class, named by its full class name. enter
 * and exit are traced at FINER, and debug messages at FINE.
 */
package com.hp.vse.util.log;

import java.util.logging.Logger;

public class VsLog {

    private final Logger logger;

    private VsLog(Class owner) {
        logger = Logger.getLogger(owner.getName());
    }

    public static VsLog getDebugInstance(Class owner) {
        return new VsLog(owner);
    }

    public void enter() {
        logger.finer("enter");
    }

    public void exit() {
        logger.finer("exit");
    }

    public void debug(String message) {
        logger.fine(message);
    }

} // VsLog

/*
 * Wraps one slf4j Logger per name and maps the app's levels onto slf4j's five. verbose and trace
 * both go to trace, log goes to info, and exception and severe go to error. Only log(message,
 * extended) skips the wrapped logger and writes through the BaseLoggerManager singleton.
 */
package sysdata.it.logger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's named logger (made by BaseLoggerFactory), writing through slf4j. log(message, true)
 * adds the device and connectivity state BaseLoggerManager keeps.
 */
public final class BaseLogger {
    private final Logger logger;

    public BaseLogger(String name) {
        this.logger = LoggerFactory.getLogger(name);
    }

    public void trace(String message) {
        logger.trace(message);
    }

    public void verbose(String message) {
        logger.trace(message);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void log(String message) {
        logger.info(message);
    }

    public void log(String message, boolean extended) {
        // The companion's get() runs before getInstance(), and its return value is not used.
        BaseLoggerManager.companion.get();
        BaseLoggerManager.getInstance().infoLog(message, extended);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    /**
     * The throwable is passed to slf4j as the last argument, so its stack trace is logged with the
     * message.
     */
    public void warn(String message, Throwable throwable) {
        logger.warn(message, throwable);
    }

    public void error(String message) {
        logger.error(message);
    }

    public void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

    public void exception(String message, Exception exception) {
        logger.error(message, exception);
    }

    public void severe(String message, Exception exception) {
        logger.error(message, exception);
    }
}

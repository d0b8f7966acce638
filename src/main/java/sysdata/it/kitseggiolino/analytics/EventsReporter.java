/*
 * Contract for reporting a plain message and a non-fatal Throwable.
 */
package sysdata.it.kitseggiolino.analytics;

public interface EventsReporter {

    void logEvent(String msg);

    void logError(Throwable t);
}

/*
 * Stand-in for the shake-to-report library's Logger (the library is not served): logs to Logcat
 * when enabled.
 */
package utilities;

import android.util.Log;

public class Logger {
    private final boolean enabled;

    public Logger(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String message) {
        if (enabled) {
            Log.d("BugShaker", message);
        }
    }
}

/*
 * Stand-in for the shake-to-report library's MapScreenshotProvider (the library is not served):
 * the app shows no maps, so it takes the plain window screenshot.
 */
package maps;

import android.content.Context;

import screenshot.BasicScreenshotProvider;
import utilities.Logger;

public class MapScreenshotProvider extends BasicScreenshotProvider {
    public MapScreenshotProvider(Context context, Logger logger) {
        super(context, logger);
    }
}

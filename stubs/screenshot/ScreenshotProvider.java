/*
 * Stand-in for the shake-to-report library's ScreenshotProvider (the library is not served).
 */
package screenshot;

import android.app.Activity;
import android.net.Uri;

public interface ScreenshotProvider {
    /** Saves a picture of the activity's window and returns its uri (null when it cannot). */
    Uri getScreenshotUri(Activity activity);
}

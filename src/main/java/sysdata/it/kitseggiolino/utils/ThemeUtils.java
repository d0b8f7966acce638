/*
 * Reports whether the current UI configuration is in night mode, checking only on Android 10 and
 * later.
 */
package sysdata.it.kitseggiolino.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class ThemeUtils {

    public static boolean isNightModeEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        } else {
            // Below Android 10 the result is always false, whatever the configuration says.
            return false;
        }
    }
}

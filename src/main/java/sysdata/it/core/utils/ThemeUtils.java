package sysdata.it.core.utils;

import android.content.Context;
import android.content.res.Configuration;

import sysdata.it.core.R;

public final class ThemeUtils {
    public static final ThemeUtils instance = new ThemeUtils();

    /**
     * The constructor of {@link ThemeUtils}
     */
    private ThemeUtils() {
        // empty constructor
    }

    /**
     * Allows to know if the phone is in dark mode.
     *
     * @param context The {@link Context}
     * @return true if the phone is in dark mode, false otherwise.
     */
    public static final boolean isDarkMode(Context context) {
        // Below Android 10 this is always false, whatever the configuration. The mask isolates the
        // night bits of uiMode from its other flags.
        return DeviceUtils.isAndroid10OrAbove() && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Allows to obtain the status bar color
     *
     * @param context The {@link Context}
     * @return the color
     */
    public static final int getStatusBarColor(Context context) {
        // The color follows isDarkMode, so devices below Android 10 always get the light color.
        return context.getColor(isDarkMode(context) ? R.color.color_status_bar_dark : R.color.color_status_bar_light);
    }

}

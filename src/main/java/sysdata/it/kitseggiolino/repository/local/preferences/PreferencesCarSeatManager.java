/*
 * Keeps one boolean flag, "BATTERY_TOAST_SHOWN", in the default SharedPreferences. Reads return
 * false until setBatteryToastShown has stored a value.
 */
package sysdata.it.kitseggiolino.repository.local.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class PreferencesCarSeatManager {

    public static boolean getBatteryToastShown() {
        return getDefaultPreferences().getBoolean("BATTERY_TOAST_SHOWN", false);
    }

    public static void setBatteryToastShown(boolean shown){
        SharedPreferences.Editor prefs = getDefaultPreferences().edit();
        prefs.putBoolean("BATTERY_TOAST_SHOWN", shown);
        // apply() writes asynchronously, and a following getBatteryToastShown call already returns
        // the new value.
        prefs.apply();
    }

    /**
     * Fetches the preferences on each call from the context that AndroidArchitectureContext holds.
     */
    private synchronized static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AndroidArchitectureContext.getInstance().getContext());
    }
}

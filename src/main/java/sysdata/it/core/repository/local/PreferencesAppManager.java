package sysdata.it.core.repository.local;

import a2.g_2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.utils.LanguageUtils;

public class PreferencesAppManager extends PreferencesManager {

    /**
     * Both methods branch on the same check, so a language written while it holds is read back
     * only while it still holds.
     */
    public static String getLanguage(){
        // Reads from the alternative store when it is active, else from the default shared preferences
        if(g_2.d()){
            return g_2.b("LANGUAGE", LanguageUtils.getDefaultLanguage());
        } else {
            return getDefaultPreferences().getString("LANGUAGE", LanguageUtils.getDefaultLanguage());
        }
    }

    public static void setLanguage(String language){
        if(g_2.d()){
            g_2.e("LANGUAGE", language);
        } else {
            SharedPreferences.Editor prefs = getDefaultPreferences().edit();
            prefs.putString("LANGUAGE", language);
            // apply() saves to disk in the background, but later reads in this process see the new
            // value at once.
            prefs.apply();
        }
    }

    private synchronized static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AndroidArchitectureContext.getInstance().getContext());
    }

}

/*
 * Stores the app language under the key "LANGUAGE" and reads it back. Hawk is used once it has
 * been built, and the default SharedPreferences are used otherwise. Reads fall back to
 * LanguageUtils.getDefaultLanguage() when no value is stored.
 */
package sysdata.it.core.repository.local;

import com.orhanobut.hawk.Hawk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.utils.LanguageUtils;

public class PreferencesAppManager {

    public static String getLanguage(){
        // Reads from the alternative store when it is active, else from the default shared preferences
        if(Hawk.isBuilt()){
            return Hawk.get("LANGUAGE", LanguageUtils.getDefaultLanguage());
        } else {
            return getDefaultPreferences().getString("LANGUAGE", LanguageUtils.getDefaultLanguage());
        }
    }

    /**
     * Picks its store with the same Hawk.isBuilt() check as getLanguage, so a later read sees this
     * value only if that check answers the same both times.
     */
    public static void setLanguage(String language){
        if(Hawk.isBuilt()){
            Hawk.put("LANGUAGE", language);
        } else {
            SharedPreferences.Editor prefs = getDefaultPreferences().edit();
            prefs.putString("LANGUAGE", language);
            // apply() returns before the disk write finishes, but later reads in this process
            // already see the new value.
            prefs.apply();
        }
    }

    private synchronized static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AndroidArchitectureContext.getInstance().getContext());
    }

}

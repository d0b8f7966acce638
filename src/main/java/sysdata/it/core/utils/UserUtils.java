package sysdata.it.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

public class UserUtils {

    /**
     * Cancella i dati utente sullo shared
     * preferences.
     */
    public static void clearSession() {
        // Reset session
        PreferencesManager.setSavedCredentialsPassword(null);
        PreferencesManager.setSavedName(null);
        PreferencesManager.setSavedSurname(null);
        PreferencesManager.setSavedTokenLastMRHSession(null);
        PreferencesManager.setSavedTokenMRHSession(null);
        // isLoggedIn checks only this token, so clearing it is what ends the logged-in state.
        PreferencesManager.setSavedTokenLTPA2(null);
        PreferencesManager.setSavedUserIsClient(false);
        PreferencesManager.setSavedCredentialsUsername(null);
    }

    /**
     * Allows to navigate to the login screen
     *
     * @param goToLogin whether the navigation should happen
     * @param context the {@link Context} used to start the screen
     */
    public static void navigateToLogin(boolean goToLogin, Context context){
        if(goToLogin) {
            // The service is resolved only to read its class. The screen started is a new instance
            // of that class, not this object.
            Activity activity = DependencyManager.getService(Activity.class, "OnBoardingScreen", null, "default", context);
            Intent intent = new Intent(context, activity.getClass());
            intent.putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true);
            context.startActivity(intent);
        }
    }

    /**
     * Check if user is logged in
     *
     * @return true if user is logged in, false otherwise
     */
    public static boolean isLoggedIn(){
        String tokenLTPA2 = PreferencesManager.getSavedTokenLTPA2();
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(tokenLTPA2);
    }
}

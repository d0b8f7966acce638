package sysdata.it.baseandroidarchitecture;

import android.provider.Settings;

/**
 * Robolectric starts this in place of the manifest's MainApplication (its "Test" + name rule).
 * It gives the device the ANDROID_ID every device has and Robolectric leaves unset, then starts
 * the app as it is.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d9b2f4a61");
        super.onCreate();
    }
}

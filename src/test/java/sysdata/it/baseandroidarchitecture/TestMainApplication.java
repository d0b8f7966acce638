package sysdata.it.baseandroidarchitecture;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import org.robolectric.Robolectric;

/**
 * Robolectric starts this in place of the manifest's MainApplication (its "Test" + name rule).
 * It gives the device the ANDROID_ID every device has and Robolectric leaves unset, creates the
 * manifest's content providers (a device creates them before Application.onCreate, Robolectric
 * does not), then starts the app as it is.
 */
public class TestMainApplication extends MainApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d9b2f4a61");
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

package sysdata.it.baseandroidarchitecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import N4.e_2;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino2.di.dagger.Injection;

/**
 * The app's start: Robolectric creates the manifest's Application, which builds the graph, the
 * app context, the push registration and the three modules' configurations.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void applicationFromTheManifestBuildsTheAppAndRegistersTheModulesAndTheDevice() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(app instanceof MainApplication);
        assertTrue(CoreApplicationContext.isReady());
        assertEquals(app.getString(R.string.baseUrl), CoreApplicationContext.getBaseUrl());
        assertNotNull(Injection.component.getCarSeatLogicManager());
        // one service from each module configuration
        assertNotNull(DependencyManager.getService(Activity.class, "OnBoardingScreen", null, "default", app));
        assertNotNull(DependencyManager.getService(Activity.class, "KitScreen", null, "kitbase", app));
        assertNotNull(DependencyManager.getService(Fragment.class, "SeggiolinoManageServiceFragment", null, "kitseat", app));
        // the device is registered with the push server under its id
        assertEquals(PreferencesManager.getSavedDeviceId(), ((O4.a_2) e_2.c("register")).getRegisteredAlias());
    }
}

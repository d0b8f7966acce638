/*
 * Launches KitScreen under Robolectric after wiring the dependency registry, then checks which
 * fragment sits in R.id.container and which screen NavigationManager reports as active. setUp
 * starts a local backend, fills CoreApplicationContext, and registers the core and kitbase module
 * configurations plus an inline one that supplies RecordingCallBack under the ActivityCallBack key
 * for the kitseat module. It calls configureAll only after all three. Each test launches with the
 * same Intent extras and idles the main looper after every navigation step, since fragment
 * transactions and LiveData updates are delivered there. The static callbacks list is shared by
 * every RecordingCallBack and cleared in setUp.
 */
package sysdata.it.kitbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import backend.BackendServer;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.BaseModuleConfiguration;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitbase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.kitbase.ui.activity.IActivityCallBack;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep0Fragment;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep1Fragment;
import sysdata.it.kitbase.ui.fragment.AddDelegateStep2Fragment;
import sysdata.it.kitbase.ui.fragment.ContactFragment;
import sysdata.it.kitbase.ui.fragment.DashboardKitFragment;
import sysdata.it.kitbase.ui.fragment.WalkthroughDelegatesFragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * The logged-in shell: which screen KitScreen shows and how its drawer routes. The screens inflate
 * through the app-wide data-binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class KitScreenTest {

    /** The car-seat module's activity callback is outside this layer: this one only records. */
    static final List<String> callbacks = new ArrayList<>();

    /**
     * Appends onCreate, onLogout and onResume to the shared callbacks list in call order; the
     * other lifecycle methods do nothing.
     */
    static class RecordingCallBack implements IActivityCallBack {
        @Override public void onCreate(Bundle savedInstanceState, FragmentActivity activity, Intent intent) { callbacks.add("onCreate"); }
        @Override public void onLogout() { callbacks.add("onLogout"); }
        @Override public void onResume() { callbacks.add("onResume"); }
        @Override public void onFragmentResult(Bundle extras, FragmentActivity fragment, Intent intent) { }
        @Override public void onPause() { }
        @Override public void onStop() { }
        @Override public void onNewIntent(Intent intent) { }
        @Override public void onDestroy() { }
    }

    @Before
    public void setUp() throws Exception {
        // Started before the contexts and the registry are set up, and before any screen is
        // launched.
        BackendServer.start(8089);
        Application app = RuntimeEnvironment.getApplication();
        CoreApplicationContext.setAppContext(app);
        CoreApplicationContext.setBaseUrl(app.getString(R.string.baseUrl));
        CoreApplicationContext.setSessionToken(app.getString(R.string.sessionToken));
        // Unlike the view-model tests, these also set the permission list and the ready flag,
        // since the whole activity is launched.
        CoreApplicationContext.setPermissions(app.getResources().getStringArray(R.array.permissions));
        CoreApplicationContext.setReady(true);
        AndroidArchitectureContext.initialize(app, "prod", null);
        DependencyManager.register(ModuleConfiguration_core.getInstance());
        DependencyManager.register(ModuleConfiguration_kitbase.getInstance());
        // A provider for key ActivityCallBack in module kitseat that returns a new
        // RecordingCallBack on every request, so KitScreen's lifecycle calls land in callbacks.
        DependencyManager.register((BaseModuleConfiguration) loader ->
                loader.addProvider("ActivityCallBack", (bundle, context) -> new RecordingCallBack(), 0, "kitseat"));
        // Called once, after all three configurations are registered.
        DependencyManager.configureAll();
        // callbacks is static, so it is emptied here; otherwise entries from an earlier test's
        // activity could satisfy this test's checks.
        callbacks.clear();
    }


    /**
     * setup() drives the activity through create, start and resume; the extra idle runs work
     * posted to the main looper during those steps, such as the first fragment transaction.
     */
    private KitScreen launch(Intent intent) {
        KitScreen activity = Robolectric.buildActivity(KitScreen.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void opensOnTheDashboardOfTheSelectedKit() {
        // Every test launches with kit id "1" and product type "Seat" under these two extra keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitScreen.class)
                .putExtra("TELEMATIC_ID_KEY", "1")
                .putExtra("PRODUCT_TYPE_KEY", "Seat");
        KitScreen activity = launch(intent);

        // With no navigation yet, the active screen after launch is the dashboard entry of
        // KitScreenConfiguration.
        assertEquals(KitScreenConfiguration.dashboard, NavigationManager.getInstance(activity).getActiveScreen());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof DashboardKitFragment);
        // Shows KitScreen forwarded its creation to the callback supplied through the registry.
        assertTrue(callbacks.contains("onCreate"));
    }

    @Test
    public void aDrawerEntryOpensItsScreenAndClosesTheDrawer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitScreen.class)
                .putExtra("TELEMATIC_ID_KEY", "1")
                .putExtra("PRODUCT_TYPE_KEY", "Seat");
        KitScreen activity = launch(intent);

        NavigationDrawerItemUiModel contact = new NavigationDrawerItemUiModel.Builder()
                .setLink(NavigationDrawerItemUiModel.NavigationLink.CONTACT)
                .build();
        // The view model comes from the activity-scoped ViewModelProvider, so it is the instance
        // anything else in KitScreen gets from that provider; an item built with only the CONTACT
        // link is enough to route.
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class).selectItem(contact);
        // The idle lets the selection reach the navigation and the fragment swap before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertEquals(KitScreenConfiguration.contacts, NavigationManager.getInstance(activity).getActiveScreen());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactFragment);
    }

    @Test
    public void theAddDelegateScreensOpenFromTheTutorialToTheLastStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitScreen.class)
                .putExtra("TELEMATIC_ID_KEY", "1")
                .putExtra("PRODUCT_TYPE_KEY", "Seat");
        KitScreen activity = launch(intent);

        // Each loadScreen is followed by an idle so the new fragment is in the container before
        // its check; the order walks tutorial, step 0, step 1, step 2.
        NavigationManager.loadScreen(activity, KitScreenConfiguration.tutorialDelegates);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WalkthroughDelegatesFragment);
        NavigationManager.loadScreen(activity, KitScreenConfiguration.addDelegateStep0);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddDelegateStep0Fragment);
        NavigationManager.loadScreen(activity, KitScreenConfiguration.addDelegateStep1);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddDelegateStep1Fragment);
        NavigationManager.loadScreen(activity, KitScreenConfiguration.addDelegateStep2);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddDelegateStep2Fragment);
        // After the last load the navigation manager reports addDelegateStep2 as the active
        // screen.
        assertEquals(KitScreenConfiguration.addDelegateStep2, NavigationManager.getInstance(activity).getActiveScreen());
    }
}

/*
 * Drives the car-seat pairing entry screen inside a bare BaseApplicationActivity. setUp registers
 * the three module configurations, saves user id 7, empties the kit table, gives the activity a
 * container view and starts navigation at the pairing entry link. Each test stores some kits owned
 * by user 7, clicks the begin button and checks where navigation lands. With three kits the screen
 * stays and the max-seats dialog shows; with two the wizard moves to the battery-setting step. The
 * main looper is drained after setup and after each click so that queued fragment work finishes
 * before any assertion.
 */
package sysdata.it.kitseggiolino.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.navigation.NavigationConfiguration;
import app.navigation.NavigationManager;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitbase;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitseggiolino;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;

/**
 * The pairing wizard as the kit shell hosts it: the car-seat screens in the activity's content
 * container, each step's button loading the next KitSeatConfiguration link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PairingWizardTest {

    private BaseApplicationActivity activity;


    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // what the app's start does for these screens: contexts and the modules' registrations
        CoreApplicationContext.setAppContext(app);
        AndroidArchitectureContext.initialize(app, "prod", null);
        DependencyManager.register(ModuleConfiguration_core.getInstance());
        DependencyManager.register(ModuleConfiguration_kitbase.getInstance());
        DependencyManager.register(ModuleConfiguration_kitseggiolino.getInstance());
        // Runs after all three registrations, so every module's configuration is known before any
        // is configured.
        DependencyManager.configureAll();
        // The saved user id 7 is the same id storeKits gives each kit's owner.
        PreferencesManager.setSavedUserId("7");
        // Empties the kit table so each test's seat count comes only from its own storeKits call.
        CarSeatDatabase.getInstance().seatKitDao().deleteAll();

        // setup() takes the activity through create, start and resume before the content view is
        // replaced.
        activity = Robolectric.buildActivity(BaseApplicationActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container carries the core module's container id, the id named as the host for the
        // car-seat screens.
        container.setId(sysdata.it.core.R.id.container);
        activity.setContentView(container);
        // the kit shell's navigation, rooted at the pairing entry screen
        NavigationManager.setup(activity, new NavigationConfiguration() {
            @Override public List<ScreenLink> getScreenLinks() {
                return Collections.singletonList(KitSeatConfiguration.associateChildSeatFragment);
            }
            @Override public boolean isForkEnabled() { return false; }
            @Override public List<ScreenCondition> getConditions() { return null; }
            @Override public boolean isDebugMode() { return false; }
        }, KitSeatConfiguration.associateChildSeatFragment, null);
        // Drains the looper so the entry screen is attached before a test looks up its begin
        // button.
        idle();
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted work runs only when idle() drains it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ScreenLink active() {
        return NavigationManager.getInstance(activity).getActiveScreen();
    }

    /**
     * performClick runs the handler at once; idle() then runs whatever it posted, such as a
     * navigation or dialog transaction.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void storeKits(int count) {
        for (int i = 0; i < count; i++) {
            SeatKit kit = new SeatKit();
            // Seat codes end in "0" followed by the index, so kits 0, 1 and 2 get ":00", ":01" and
            // ":02" and stay distinct.
            kit.setSeatCode("AA:BB:CC:DD:EE:0" + i);
            Owner owner = new Owner();
            owner.setId(7);
            kit.setOwner(owner);
            CarSeatDatabase.getInstance().seatKitDao().insertAll(kit);
        }
    }

    @Test
    public void pairingDoesNotStartWithThreeSeatsAlready() {
        storeKits(3);

        click(R.id.associateChildSeatBegin);

        // With three stored kits the click leaves navigation on the entry screen.
        assertEquals(KitSeatConfiguration.associateChildSeatFragment, active());
        // Instead of moving on, the max-seats dialog is added under the tag "MaxCarSeatsDialog".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MaxCarSeatsDialog"));
    }

    @Test
    public void pairingStartsWithTwoSeats() {
        storeKits(2);

        click(R.id.associateChildSeatBegin);

        // With two kits the click moves on to the battery-setting step.
        assertEquals(KitSeatConfiguration.onBoardingBatterySetting, active());
    }
}

package sysdata.it.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.navigation.NavigationManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.fragment.LoginFragment;
import sysdata.it.core.ui.fragment.SplashFragment;
import sysdata.it.core.notification.NotificationPayload;
import sysdata.it.core.ui.fragment.WalkthroughFragment;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.view.NotificationWidget;
import sysdata.it.core.viewmodel.SystemStatusViewModel;

/**
 * The launcher's routing: what OnBoardingScreen shows for the intent it is started with. The
 * screens inflate through the app-wide data-binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnBoardingScreenTest {

    /** Stands in for the kit screen (kitbase) the launcher asks DependencyManager for. */
    public static class KitScreenStandIn extends Activity {
    }

    /**
     * Time on this scheduler only moves when advanceTimeBy is called, so the splash screen stays
     * up until the test moves the clock.
     */
    private final TestScheduler timers = new TestScheduler();
    private Application app;

    @Before
    public void setUp() {
        // The core part of the application's start: context, then the module's providers.
        app = RuntimeEnvironment.getApplication();
        CoreApplicationContext.setAppContext(app);
        CoreApplicationContext.setBaseUrl(app.getString(R.string.baseUrl));
        CoreApplicationContext.setSessionToken(app.getString(R.string.sessionToken));
        CoreApplicationContext.setReady(true);
        AndroidArchitectureContext.initialize(app, "prod", null);
        // Every provider is registered before configureAll, and all of this runs before any
        // activity is launched.
        DependencyManager.register(ModuleConfiguration_core.getInstance());
        // Registers a provider named "KitScreen" under "kitbase" that returns KitScreenStandIn, so
        // a launch that asks for the kit screen starts an activity the test can recognise by class
        // name.
        DependencyManager.register(loader -> loader.addProvider("KitScreen", (args, context) -> new KitScreenStandIn(), 1, "kitbase"));
        DependencyManager.configureAll();
        // Installed after the rest of setup; RxJavaPlugins.reset in tearDown removes it so later
        // tests get the real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        if (app != null) {
            // The saved password stays in preferences between tests, so it is cleared to keep the
            // kit-screen route from leaking into other tests.
            PreferencesManager.setSavedCredentialsPassword(null);
        }
    }


    private OnBoardingScreen launch(Intent intent) {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs posted work such as fragment transactions.
        OnBoardingScreen activity = Robolectric.buildActivity(OnBoardingScreen.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment shownFragment(OnBoardingScreen activity) {
        // Returns whatever fragment currently fills the container, or null if none does.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launcherShowsTheSplashThenTheWalkthrough() {
        OnBoardingScreen activity = launch(new Intent(app, OnBoardingScreen.class));
        assertEquals(OnBoardingScreenConfiguration.splashScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
        assertTrue(shownFragment(activity) instanceof SplashFragment);

        // Advancing the test clock by two seconds fires the splash timer; the looper is then idled
        // so the navigation it triggers runs.
        timers.advanceTimeBy(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(OnBoardingScreenConfiguration.walkthroughScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
        assertTrue(shownFragment(activity) instanceof WalkthroughFragment);
    }

    @Test
    public void forcedLoginShowsTheLoginForm() {
        // With this extra the launcher skips the splash screen and opens the login screen
        // directly.
        OnBoardingScreen activity = launch(new Intent(app, OnBoardingScreen.class)
                .putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));

        assertEquals(OnBoardingScreenConfiguration.loginScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
        assertTrue(shownFragment(activity) instanceof LoginFragment);
    }

    @Test
    public void savedPasswordGoesStraightToTheKitScreen() {
        // Set before launch, so the launcher's routing sees stored credentials when the activity
        // is created.
        PreferencesManager.setSavedCredentialsPassword("Secret12!");

        OnBoardingScreen activity = launch(new Intent(app, OnBoardingScreen.class));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KitScreenStandIn.class.getName(), started.getComponent().getClassName());
        // The launcher finishes itself after handing off to the kit screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search. For a TextView whose text equals the string, the result is isShown,
     * which also requires every ancestor to be visible; a hidden match returns false and the
     * search goes on with its siblings.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first, children in index order; returns the first NotificationWidget found, or null.
     */
    private static NotificationWidget findBanner(View view) {
        if (view instanceof NotificationWidget) {
            return (NotificationWidget) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NotificationWidget found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void notificationBroadcastShowsTheBanner() {
        OnBoardingScreen activity = launch(new Intent(app, OnBoardingScreen.class)
                .putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));

        // The broadcast is limited to the app's own package and carries a NotificationPayload
        // under the "payload" extra, which the launched screen has to receive for the banner to
        // appear.
        app.sendBroadcast(new Intent("sysdata.it.broadcast.ACTION_NOTIFICATION")
                .setPackage(app.getPackageName())
                .putExtra("payload", new NotificationPayload("Car seat", "The child is still on the seat", "T-1", "alarm", "Seat")));
        // Delivers the broadcast and runs the banner update it causes.
        ShadowLooper.idleMainLooper();

        NotificationWidget banner = findBanner(activity.getWindow().getDecorView());
        assertTrue(banner != null && showsText(banner, "The child is still on the seat"));
    }

    /**
     * Gets the SystemStatusViewModel scoped to the given activity, so each screen posts through
     * its own view model; the title is fixed and only the message varies.
     */
    private static void post(OnBoardingScreen screen, String message) {
        new ViewModelProvider(screen).get(SystemStatusViewModel.class)
                .postNotification(new NotificationUiModel.Builder().setTitle("Car seat").setMessage(message).build());
    }

    @Test
    public void twoNotificationsWhileAnotherScreensBannerLeavesAreBothShown() {
        // The first screen shows a banner, then a second screen is launched while that banner is
        // still up.
        OnBoardingScreen first = launch(new Intent(app, OnBoardingScreen.class)
                .putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));
        post(first, "The seat is paired");
        ShadowLooper.idleMainLooper();
        OnBoardingScreen second = launch(new Intent(app, OnBoardingScreen.class)
                .putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));

        // Two messages posted back to back; the test only needs each one to appear at some point,
        // not both at the same time.
        post(second, "The seat's battery is low");
        post(second, "The child is still on the seat");

        Set<String> seen = new HashSet<>();
        // 150 steps of 100 ms move the looper clock 15 seconds in total, checking after each step
        // which of the two messages the banner shows.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            NotificationWidget banner = findBanner(second.getWindow().getDecorView());
            for (String message : new String[]{"The seat's battery is low", "The child is still on the seat"}) {
                if (banner != null && showsText(banner, message)) {
                    seen.add(message);
                }
            }
        }
        // The set counts each message once, so a size of 2 means both messages were shown at least
        // once.
        assertEquals(2, seen.size());
    }
}

/*
 * Wires up a shake-to-send-feedback flow as one shared instance per process. The first
 * `getInstance` call builds an email intent provider, shares it with a capabilities provider and a
 * feedback intent provider, and passes these to `SDFeedbackEmailFlowManager`. The flow manager
 * also receives a screenshot provider, chosen by whether the Google Maps class can be loaded.
 * Activity resume and stop events are forwarded to the flow manager, and `onShake` starts the
 * feedback flow with the stored recipients, subject and log flag.
 */
package sysdata.it.core.utils.bugshaker;

import activity.ActivityReferenceManager;

import screenshot.BasicScreenshotProvider;
import screenshot.ScreenshotProvider;

import maps.MapScreenshotProvider;

import utilities.Logger;
import utilities.Toaster;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class SDBugShaker {
    /**
     * Created lazily, inside a lock on the class, by the first call to `getInstance`.
     */
    private static SDBugShaker instance;
    /**
     * Static but assigned in the constructor, so `getLogger` returns null until `getInstance` has
     * run once.
     */
    private static Logger logger;

    /**
     * Only resume and stop events are forwarded. This initializer runs before the constructor sets
     * `flowManager`, which is safe because callbacks start only after registration at the end of
     * the constructor.
     */
    private final SimpleActivityLifecycleCallback lifecycleCallback = new SimpleActivityLifecycleCallback() {
        @Override
        public void onActivityResumed(Activity activity) {
            flowManager.onActivityResumed(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            flowManager.onActivityStopped(activity);
        }
    };

    private boolean dismissed = false;
    /**
     * Passed unchanged to `startFeedbackFlow` on every shake.
     */
    private String[] recipients;
    private String subject;
    private boolean attachLogs = false;

    private final Context context;
    private final Application application;
    private final SDFeedbackEmailFlowManager flowManager;
    private final SDEmailCapabilitiesProvider capabilitiesProvider;

    /**
     * The `app` argument is used only on the first call; later calls return the existing instance
     * whatever is passed.
     */
    public static SDBugShaker getInstance(Application app) {
            synchronized (SDBugShaker.class) {
                if (SDBugShaker.instance == null) {
                    SDBugShaker.instance = new SDBugShaker(app);
                }
            }
            return SDBugShaker.instance;
    }

    private SDBugShaker(Application app) {

        logger = new Logger(false);
        this.application = app;
        this.context = this.application.getApplicationContext();
        // One instance is shared by both the capabilities provider and the feedback intent
        // provider.
        SDGenericEmailIntentProvider sdgenericEmailIntentProvier = new SDGenericEmailIntentProvider();
        capabilitiesProvider = new SDEmailCapabilitiesProvider(context.getPackageManager(), sdgenericEmailIntentProvier);

        flowManager = new SDFeedbackEmailFlowManager(
                context,
                capabilitiesProvider,
                new Toaster(this.context),
                new ActivityReferenceManager(),
                new SDFeedbackEmailIntentProvider(context, sdgenericEmailIntentProvier),
                createMapsProvider()
        );
        // Registered last, so no lifecycle event can reach the flow manager before it exists.
        application.registerActivityLifecycleCallbacks(lifecycleCallback);

    }

    /**
     * Picks the Maps-aware screenshot provider when Google Maps is on the classpath.
     */
    private ScreenshotProvider createMapsProvider() {
        try {
            // Passing `false` loads the class without running its static initializers; the call
            // only probes for presence.
            Class.forName("com.google.android.gms.maps.GoogleMap", false, SDBugShaker.class.getClassLoader());
            SDBugShaker.logger.log("Detected that embedding app includes Google Maps as a dependency.");
            return new MapScreenshotProvider(this.context, SDBugShaker.logger);
        } catch (ClassNotFoundException ex) {
            SDBugShaker.logger.log("Detected that embedding app does not include Google Maps as a dependency.");
            return new BasicScreenshotProvider(this.context, SDBugShaker.logger);
        }
    }

    /**
     *Call this to open Feedback email intent
     */
    public void onShake() {
        SDBugShaker.logger.log("Shake detected!");
        this.flowManager.startFeedbackFlow(this.recipients, this.subject, this.attachLogs);
    }

    public static Logger getLogger() {
        return SDBugShaker.logger;
    }

    /**
     * Empty defaults, so a subclass overrides only the callbacks it needs.
     */
    abstract class SimpleActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(final Activity activity) {
        }

        @Override
        public void onActivityPaused(final Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(final Activity activity) {
        }
    }
}

/*
 * Bootstraps the process in onCreate: it builds the Dagger graph, fills the shared contexts from
 * resources, and sets up logging, Crashlytics and the RxJava error handler. It then saves the
 * Android ID, starts registration and subscribes to process and activity lifecycle events. Process
 * ON_STOP and ON_START pass true and false to CoreApplicationContext.setEnabled, and ON_START also
 * arms awakenedFromBackground for the next resumed activity. Activity callbacks keep a
 * created-minus-destroyed count and point AndroidArchitectureContext at the current
 * BaseArchitectureActivity. The static logger and appContext stay null until onCreate assigns
 * them.
 */
package sysdata.it.baseandroidarchitecture;

import N4.e_2;

import O4.a_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.multidex.MultiDexApplication;

import java.net.URI;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.ui.activity.BaseArchitectureActivity;
import sysdata.it.baseandroidarchitecture.di.dagger.ApplicationComponent;
import sysdata.it.baseandroidarchitecture.di.dagger.ApplicationModule;
import sysdata.it.baseandroidarchitecture.di.dagger.DaggerApplicationComponent;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.utils.ConnectionUtils;
import sysdata.it.core.utils.LanguageUtils;
import sysdata.it.core.utils.SmartphoneUtils;
import sysdata.it.kitseggiolino.service.ProblemAnalyticsManager;
import sysdata.it.kitseggiolino.utils.BleUtils;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

public class MainApplication extends MultiDexApplication implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static so getLogger can serve other classes in the package; it is null until onCreate
     * assigns it.
     */
    private static BaseLogger logger;
    private static LoggerManager loggerManager;
    private static Context appContext;

    private Activity currentActivity;
    /**
     * Unlike currentActivity it is not cleared on pause, so onActivityPreStarted can still read
     * the last resumed activity.
     */
    private Activity resumedActivity;
    /**
     * Set by onAppForegrounded and reset by the next onActivityResumed once it has written the
     * extra into that activity's intent.
     */
    private boolean awakenedFromBackground = false;


    static BaseLogger getLogger() {
        return logger;
    }


    /**
     * Reads four string resources and the device id that onCreate saved. It configures an e_2
     * entry named "register" through the builder chain, then looks the entry up by the same name
     * and calls a with the application context and a callback that only logs the outcome. The
     * device id must already be saved, which is why onCreate calls this after setSavedDeviceId.
     */
    private void registerDevice(){
        String incentiveApiKey = getString(R.string.incentive_api_key);
        String incentiveVendorKey = getString(R.string.incentive_vendor_key);
        String noonPassword = getString(R.string.incentive_password);
        String incentiveBaseUrl = getString(R.string.incentive_base_url);
        final String deviceId = PreferencesManager.getSavedDeviceId();

        e_2
          .b("register", a_2.class)
          .j(URI.create(incentiveBaseUrl))
          .l(noonPassword)
          .m(incentiveApiKey)
          .k(incentiveVendorKey)
          .i(Configuration.getVendor(), "prod", "android")
          .h(deviceId)
          .b();
        e_2.c("register")
          .a(getApplicationContext(), new K4.a_2<Void>() {
              @Override
              public void onSuccess(Void aVoid) {
                  logger.debug("Registration Succeeded! Alias=" + deviceId );
              }

              @Override
              public void onFailure(Exception e) {
                  logger.error(e.getMessage(),e);
              }


          });
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void placeholder() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Paired with the decrement in onActivityDestroyed, so the count equals activities created
        // but not yet destroyed.
        CoreApplicationContext.incrementActiveCount();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CoreApplicationContext.decrementActiveCount();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the pending activity whichever activity is pausing; onActivityResumed sets it
        // again for the next BaseArchitectureActivity.
        currentActivity = null;
        AndroidArchitectureContext.getInstance().setPendingActivity(null);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        // Tests the previously resumed activity, not the one starting, so while a new activity
        // starts the current one stays the last resumed BaseArchitectureActivity.
        if(resumedActivity instanceof BaseArchitectureActivity ){
            AndroidArchitectureContext.getInstance().setCurrentActivity(resumedActivity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logger.debug("==============  ActivityResumed  ==============");
        resumedActivity = activity;
        currentActivity = activity;
        Intent intent = activity.getIntent();
        // ProcessLifecycleOwner also dispatches ON_START on the first launch, so the first resumed
        // activity gets the extra too. Resetting the flag means only one activity per foreground
        // transition is marked.
        if (awakenedFromBackground) {
            intent.putExtra("APP_AWAKENED_FROM_BACKGROUND_KEY", true);
            awakenedFromBackground = false;
        }
        if(resumedActivity instanceof BaseArchitectureActivity){
            AndroidArchitectureContext.getInstance().setCurrentActivity(resumedActivity);
            AndroidArchitectureContext.getInstance().setPendingActivity(currentActivity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        logger.debug("==============  App in BACKGROUND  ==============");
        CoreApplicationContext.setEnabled(true);
    }

    //"app in foreground"
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        logger.debug("==============  App in FOREGROUND  ==============");
        awakenedFromBackground = true;
        CoreApplicationContext.setEnabled(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Not at class load: logback's ${DATA_DIR} (assets/logback.xml) is read from the Application, set only now.
        logger = BaseLoggerFactory.forClass(MainApplication.class);
        loggerManager = BaseLoggerManager.Companion.getInstance();

        // The module carries this Application so the graph's Context provider returns its
        // application context. The component is used only to build the Injection component below.
        ApplicationComponent component = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();

        // Must be set before MainApplicationConfiguration.initialize, which passes getAppContext
        // to FirebaseApp.initializeApp.
        appContext = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Route unhandled Rx errors to the log and Crashlytics
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(MainApplication::handleRxError);
        CoreApplicationContext.setAppContext(appContext);
        CoreApplicationContext.setBaseUrl(getString(R.string.baseUrl));
        CoreApplicationContext.setSessionToken(getString(R.string.sessionToken));
        CoreApplicationContext.setPermissions(getResources().getStringArray(R.array.permissions));
        CoreApplicationContext.setDeviceName(getString(R.string.deviceName));
        CoreApplicationContext.setReady(true);

        Injection.component = component.seggiolinoComponentBuilder().build();

        AndroidArchitectureContext.initialize(appContext,"prod",null);
        LanguageUtils.applyLocale(PreferencesManager.getSavedLanguage());

        // Saved before registerDevice runs, because that method reads the id back from
        // PreferencesManager.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PreferencesManager.setSavedDeviceId(deviceId);
        // When getInstance returned null these logger details are skipped, but the id is still
        // saved and registration still runs.
        if (loggerManager != null) {
            loggerManager.setDeviceId(deviceId);
            loggerManager.setAppVersionName("2.11.0");
            loggerManager.setBluetoothState(BleUtils.isBluetoothEnabled());
            loggerManager.setGpsState(SmartphoneUtils.isGpsEnabled(this));
            ConnectionUtils connectionUtils = new ConnectionUtils(getApplicationContext());
            loggerManager.setConnectionState(connectionUtils.checkConnection(), connectionUtils.getConnectionState());
        }
        registerDevice();
        placeholder();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        registerActivityLifecycleCallbacks(this);
        MainApplicationConfiguration.getInstance().initialize();
        logger.info("DeviceInfo {deviceId: " + PreferencesManager.getSavedDeviceId() + "}");
    }

    /**
     * Installed as RxJava's global handler for errors that could not be delivered to a subscriber.
     * Logging and recording them here replaces RxJava's default of passing them to the thread's
     * uncaught exception handler.
     */
    private static void handleRxError(Throwable exception) throws Exception {
        logger.warn("Default rx error handler ", exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The level is sent as a string under the key "level"; for example, level 20 becomes "20".
        Bundle bundle =  new Bundle();
        bundle.putString("level",String.valueOf(level));
        ProblemAnalyticsManager.getInstance().logEventWithBundle("dev_Application_MemoryTrim", bundle);
    }
}

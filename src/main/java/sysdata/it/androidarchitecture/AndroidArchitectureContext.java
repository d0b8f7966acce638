/*
 * Holds process-wide state: the environment string and application context are static fields set
 * by initialize, and the environment checks and network check read them. Activity tracking lives
 * on a lazily created single instance. Before initialize, environment is null, so every
 * environment check returns false, and isNetworkAvailable returns false.
 */
package sysdata.it.androidarchitecture;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import init.AppInitializer;

import sysdata.it.androidarchitecture.model.JobServiceConfig;

public class AndroidArchitectureContext {

    /**
     * Created on the first getInstance call, not by initialize; the static environment and context
     * do not depend on it.
     */
    private static AndroidArchitectureContext instance;
    private static String environment;
    private static Context appContext;

    private Activity currentActivity;
    private Activity pendingActivity;

    private AndroidArchitectureContext() { }

    public static String getEnvironment(){
        return environment;
    }

    /**
     * Built lazily on the first call; every later call returns that same object.
     */
    public static AndroidArchitectureContext getInstance() {
        if (instance == null) {
            instance = new AndroidArchitectureContext();
        }
        return instance;
    }

    /**
     * Both static fields are assigned before AppInitializer is called, so the environment and
     * context are already set when it runs.
     */
    public static void initialize(Context appContext, String platformEnvironment, JobServiceConfig jobServiceConfig) {
        AndroidArchitectureContext.environment = platformEnvironment;
        AndroidArchitectureContext.appContext = appContext;
        AppInitializer.getInstance(AndroidArchitectureContext.appContext).initialize();
    }

    public static boolean isDemo(){
        // Exact, case-sensitive match; a null environment gives false rather than throwing.
        return "demo".equals(getEnvironment());
    }

    public static boolean isDevTest(){
        return "devtest".equals(getEnvironment());
    }

    public static boolean isPreprod(){
        return "preprod".equals(getEnvironment());
    }

    public static boolean isProd(){
        return "prod".equals(getEnvironment());
    }

    /**
     * The repositories answer with their mock data in the demo environment.
     */
    public static boolean isMockEnabled(){
        return isDemo();
    }

    /**
     * True when the device has an active network connection; false before initialize.
     */
    public static boolean isNetworkAvailable(){
        if (appContext == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, so the manager is checked before use; a null network
        // info means no active network.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns the shared static context, the same for every caller and null until initialize has
     * run.
     */
    public Context getContext(){
        return appContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setPendingActivity(Activity pendingActivity){
        this.pendingActivity = pendingActivity;
    }
}

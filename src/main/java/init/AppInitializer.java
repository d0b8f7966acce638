package init;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Start-up step of the architecture library, run by AndroidArchitectureContext.initialize once
 * the context and environment are set. It builds the secure preferences store (Hawk), where the
 * legacy preferences read by PreferencesManagerOld live and which its clearAll wipes.
 */
public final class AppInitializer {

    private static AppInitializer instance;

    private final Context context;

    private AppInitializer(Context context) {
        this.context = context;
    }

    public static synchronized AppInitializer getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new AppInitializer(appContext);
        }
        return instance;
    }

    public void initialize() {
        Hawk.init(context).build();
    }
}

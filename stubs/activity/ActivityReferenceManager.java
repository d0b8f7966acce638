/*
 * Stand-in for the shake-to-report library's ActivityReferenceManager (the library is not served):
 * keeps a weak reference to the activity in front.
 */
package activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityReferenceManager {
    private WeakReference<Activity> activity;

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getValidatedActivity() {
        Activity current = activity != null ? activity.get() : null;
        return current == null || current.isFinishing() ? null : current;
    }
}

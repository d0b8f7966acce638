/*
 * Cancels the notification whose id arrives in the "notificationId" extra and then reports a user
 * action to the injected listener.
 */
package sysdata.it.kitseggiolino2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sysdata.it.kitseggiolino2.di.dagger.Injection;

import androidx.core.app.NotificationManagerCompat;

public class StopAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            int notificationId = intent.getIntExtra("notificationId", -1);
            // The default of -1 when the extra is absent, and any id of 0 or below, skips both the
            // cancel and the listener call.
            if (notificationId > 0) {
                NotificationManagerCompat.from(context).cancel(notificationId);
                Injection.component.getUserActionListener().onUserAction();
            }
        }
    }
}

/*
 * Turns a broadcast that carries a notification payload into a notification UI model and posts it
 * to the system status view model. A broadcast without a payload is ignored.
 */
package sysdata.it.core.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private final String tag = getClass().getSimpleName();

    private SystemStatusViewModel viewModel;

    /**
     * The view model comes in through the constructor, so the receiver has to be created and
     * registered in code; the system cannot build it from a manifest entry.
     */
    public NotificationBroadcastReceiver(SystemStatusViewModel viewModel) {

        this.viewModel = viewModel;

    }

    private void showNotification(NotificationPayload payload) {

        if (payload != null) {

            NotificationUiModel notificationUiModel = new NotificationUiModel.Builder().setTitle(payload.getTitle()).setMessage(payload.getMessage()).setPayload(payload).build();
            viewModel.postNotification(notificationUiModel);

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // getParcelableExtra gives null when the "payload" extra is absent, and showNotification
        // then does nothing.
        NotificationPayload payload = intent.getParcelableExtra("payload");
        showNotification(payload);

    }

}

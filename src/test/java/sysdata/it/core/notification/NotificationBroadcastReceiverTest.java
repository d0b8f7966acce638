package sysdata.it.core.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;

/**
 * An in-app notification broadcast becomes the banner model the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationBroadcastReceiverTest {

    @Test
    public void broadcastPayloadBecomesTheBanner() {
        Application app = RuntimeEnvironment.getApplication();
        CoreApplicationContext.setAppContext(app);
        SystemStatusViewModel viewModel = new SystemStatusViewModel();
        NotificationPayload payload = new NotificationPayload("Car seat", "The child is still on the seat", "T-1", "alarm", "Seat");
        Intent intent = new Intent("sysdata.it.broadcast.ACTION_NOTIFICATION").putExtra("payload", payload);

        new NotificationBroadcastReceiver(viewModel).onReceive(app, intent);

        NotificationUiModel banner = viewModel.getNotification().getValue();
        assertEquals("The child is still on the seat", banner.getMessage());
        assertEquals("T-1", banner.getPayload().getTelematicId());
    }
}

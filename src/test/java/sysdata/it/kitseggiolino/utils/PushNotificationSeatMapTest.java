/*
 * Checks that alert filter id 2 maps to the CONFIGURAZIONI constant, whose text matches the app's
 * localized configuration-option string. An id with no filter, such as 7, gives null. The app
 * context is set before getText reads the label.
 */
package sysdata.it.kitseggiolino.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.R;

// the data side alone: plain Application, the tests set the contexts the app sets at start
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationSeatMapTest {

    @Test
    public void filterIdMapsToItsFilterWithTheLocalizedLabel() {
        CoreApplicationContext.setAppContext(RuntimeEnvironment.getApplication());
        PushNotificationSeatMap.AlertFilter filter = PushNotificationSeatMap.AlertFilter.fromValue(2);
        // assertSame holds because enum constants are single instances.
        assertSame(PushNotificationSeatMap.AlertFilter.CONFIGURAZIONI, filter);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.event_notification_filter_car_option_configuration),
                filter.getText());
        // fromValue returns null, rather than throwing, for an id that matches no filter.
        assertNull(PushNotificationSeatMap.AlertFilter.fromValue(7));
    }
}

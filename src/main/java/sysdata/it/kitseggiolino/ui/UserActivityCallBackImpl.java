/*
 * Empties local car-seat storage when the user-activity callback fires: onUserActivity removes all
 * rows from six CarSeatDatabase tables. The static provider supplies new instances.
 */
package sysdata.it.kitseggiolino.ui;

import android.content.Context;
import android.os.Bundle;

import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.core.receiver.UserActivityCallback;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class UserActivityCallBackImpl implements UserActivityCallback {
    public static BaseClassProvider provider = UserActivityCallBackImpl::createInstance;

    private BaseLogger logger = BaseLoggerFactory.forClass(UserActivityCallBackImpl.class);

    private static Object createInstance(Bundle bundle, Context context) {
        return new UserActivityCallBackImpl();
    }

    @Override
    public void onUserActivity() {
        logger.debug("login. Clear all table of Seat");

        // Each deleteAll is a separate call made in turn on the calling thread. If one throws, the
        // tables cleared before it stay empty and the later ones keep their rows.
        CarSeatDatabase.getInstance().seatSettingsDao().deleteAll();
        CarSeatDatabase.getInstance().seatKitDao().deleteAll();
        CarSeatDatabase.getInstance().eventDao().deleteAll();
        CarSeatDatabase.getInstance().mqttLogModelDao().deleteAll();
        CarSeatDatabase.getInstance().friendsDao().deleteAll();
        CarSeatDatabase.getInstance().vehicleDao().deleteAll();
    }


}

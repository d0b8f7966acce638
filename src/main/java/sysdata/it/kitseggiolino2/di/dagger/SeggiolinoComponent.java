/*
 * Dagger component interface exposing the seat kit object graph. Each getter returns one binding,
 * such as the BLE and logic managers, the repositories, the analytics reporter, the notification
 * callback and an Executor. The nested Builder offers only build, so callers pass no module or
 * seed value through it.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.CarSeatLogicManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.UserActionListener;
import sysdata.it.kitseggiolino2.UserEventListener;
import sysdata.it.kitseggiolino2.notification.NotificationCallback;
import sysdata.it.kitseggiolino2.repository.EventAlertRepo;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

public interface SeggiolinoComponent {

   UserActionListener getUserActionListener();

   UserEventListener getUserEventListener();

   BluetoothUtils getBluetoothUtils();

   EventsReporter getEventsReporter();

   CarSeatBleManager getCarSeatBleManager();

   /**
    * CarSeatLogicManager takes a BabyPadEventListener, which SeggiolinoModule can supply as the
    * composite that includes the notification manager.
    */
   CarSeatLogicManager getCarSeatLogicManager();

   Executor getExecutor();

   NotificationCallback getNotificationCallback();

   EventAlertRepo getEventAlertRepo();

   NewCarSeatNotificationRemoteManager getNewCarSeatNotificationRemoteManager();

   SeatSettingsRepo getSeatSettingsRepo();

   interface Builder {

      SeggiolinoComponent build();
   }
}

/*
 * Dagger module that supplies the seat kit's data access, threading and event wiring. The DAO
 * providers read from the CoreDatabase and CarSeatDatabase instances, the API provider builds a
 * Retrofit proxy, and the repository provider combines the API, a DAO, the executor and analytics.
 * Two composite providers wrap the trip, alarm, firmware and notification managers, so that one
 * BabyPadEventListener or RemoteAlarm reaches several of them. Apart from the pool size, the
 * module keeps no state.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sysdata.it.core.repository.local.CoreDatabase;
import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.core.repository.remote.PrivateApiClient;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.BabyPadEventListener;
import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.CarSeatFirmwareManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.MultiBabyPadEventListenerManager;
import sysdata.it.kitseggiolino2.MultiRemoteAlarm;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.RemoteAlarm;
import sysdata.it.kitseggiolino2.UserEventListener;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

public class SeggiolinoModule {
   /**
    * Read once when the class loads, so every pool uses the processor count from that moment; on a
    * 4-core device each pool gets 4 threads.
    */
   private static final int poolSize = Runtime.getRuntime().availableProcessors();

   public DelegateDao provideDelegateDao() {
      return CoreDatabase.getInstance().getDelegateDao();
   }

   public Executor provideExecutor() {
      // Each call creates a separate pool of poolSize threads.
      return Executors.newFixedThreadPool(SeggiolinoModule.poolSize);
   }

   public MqttLogModelDao provideMqttLogModelDao() {
      return CarSeatDatabase.getInstance().mqttLogModelDao();
   }

   @Deprecated
   public UserEventListener provideUserEventListener(CarSeatBleManager manager) {
      // Exposes the BLE manager object itself as the UserEventListener, so user events reach that
      // same instance.
      return manager;
   }

   /**
    * Identity binding: returns the listener it is given, unchanged.
    */
   public BabyPadEventListener provideBabyPadEventListener(BabyPadEventListener listener) {
      return listener;
   }

   public BabyPadEventListener provideBabyPadEventListenerManager(CarSeatTripManager tripManager,
                                                                  CarSeatAlarmRemoteManager alarmRemoteManager,
                                                                  CarSeatFirmwareManager firmwareManager,
                                                                  NewCarSeatNotificationRemoteManager notificationRemoteManager) {
      // Composite order fixes dispatch order: the trip manager first, then the alarm remote
      // manager, the firmware manager and the notification manager.
      return new MultiBabyPadEventListenerManager(tripManager,
              alarmRemoteManager,
              firmwareManager,
              notificationRemoteManager);
   }

   public RemoteAlarm provideRemoteAlarm(CarSeatAlarmRemoteManager alarmRemoteManager,
                                         NewCarSeatNotificationRemoteManager notificationRemoteManager,
                                         CarSeatTripManager tripManager) {
      // Here the alarm remote manager comes first and the trip manager last, unlike the listener
      // composite, where the trip manager is first.
      return new MultiRemoteAlarm(alarmRemoteManager,
              notificationRemoteManager,
              tripManager);
   }

   public SeatKitDao provideSeatKitDao() {
      return CarSeatDatabase.getInstance().seatKitDao();
   }

   public SeatSettingsDao provideSeatSettingsDao() {
      return CarSeatDatabase.getInstance().seatSettingsDao();
   }

   public SeatSettingsRepo provideSeatSettingsRepo(SeggiolinoPrivateApi seggiolinoPrivateApi,
                                                   SeatSettingsDao seatSettingsDao,
                                                   Executor executor,
                                                   EventsReporter eventsReporter) {
      // Arguments are forwarded by position, so their order must match the SeatSettingsRepo
      // constructor.
      return new SeatSettingsRepo(seggiolinoPrivateApi,
              seatSettingsDao,
              executor,
              eventsReporter);
   }

   public SeggiolinoPrivateApi provideSeggiolinoPrivateApi() {
      // Builds a Retrofit implementation of the API interface from PrivateApiClient's Retrofit
      // instance on every call.
      return PrivateApiClient.getRetrofit().create(SeggiolinoPrivateApi.class);
   }
}

/*
 * Wires the Dagger graph. The Builder requires an ApplicationModule and defaults a
 * SeggiolinoModule, and ApplicationComponentImpl creates one provider per binding in dependency
 * order. A DoubleCheck wrapper makes a binding a lazily created, thread-safe single instance;
 * SingleCheck memoizes without locking; a bare factory yields a new object on every get. A
 * dependency cycle among the BLE manager, the logic manager and the listeners is closed with
 * DelegateFactory placeholders. SeggiolinoComponentImpl holds no providers of its own: each getter
 * reads a provider of the parent, so every subcomponent shares the same scoped instances.
 */
package sysdata.it.baseandroidarchitecture.di.dagger;

import android.content.Context;

import java.util.concurrent.Executor;

import sysdata.it.core.repository.local.dao.DelegateDao;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.analytics.FirebaseCrashlyticsEventsReporter;
import sysdata.it.kitseggiolino.analytics.FirebaseCrashlyticsEventsReporter_Factory;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.BabyPadEventListener;
import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.BluetoothUtils_Factory;
import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager_Factory;
import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.CarSeatBleManager_Factory;
import sysdata.it.kitseggiolino2.CarSeatFirmwareManager;
import sysdata.it.kitseggiolino2.CarSeatFirmwareManager_Factory;
import sysdata.it.kitseggiolino2.CarSeatLogManager;
import sysdata.it.kitseggiolino2.CarSeatLogManager_Factory;
import sysdata.it.kitseggiolino2.CarSeatLogicManager;
import sysdata.it.kitseggiolino2.CarSeatLogicManager_Factory;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager_Factory;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager_Factory;
import sysdata.it.kitseggiolino2.RemoteAlarm;
import sysdata.it.kitseggiolino2.UserActionListener;
import sysdata.it.kitseggiolino2.UserEventListener;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoComponent;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideBabyPadEventListenerFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideDelegateDaoFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideExecutorFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideMqttLogModelDaoFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideRemoteAlarmFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideSeatKitDaoFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideSeatSettingsDaoFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideSeatSettingsRepoFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoModule_ProvideUserEventListenerFactory;
import sysdata.it.kitseggiolino2.notification.NotificationCallback;
import sysdata.it.kitseggiolino2.notification.NotificationCallback_Factory;
import sysdata.it.kitseggiolino2.repository.AlarmRepo;
import sysdata.it.kitseggiolino2.repository.AlarmRepo_Factory;
import sysdata.it.kitseggiolino2.repository.EventAlertRepo;
import sysdata.it.kitseggiolino2.repository.EventAlertRepo_Factory;
import sysdata.it.kitseggiolino2.repository.MqttLoggerRepo;
import sysdata.it.kitseggiolino2.repository.MqttLoggerRepo_Factory;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent {
  public static Builder builder() {
    return new Builder();
  }

  // There is no setter for seggiolinoModule, so build always creates a default one.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private SeggiolinoModule seggiolinoModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null immediately with a NullPointerException rather than waiting for build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule was never set, since the Context
      // binding is built from it.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (seggiolinoModule == null) {
        this.seggiolinoModule = new SeggiolinoModule();
      }
      return new ApplicationComponentImpl(applicationModule, seggiolinoModule);
    }
  }

  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Self reference handed to each SeggiolinoComponentBuilder so subcomponents can reach this
     * graph's providers.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    private Provider<SeggiolinoPrivateApi> provideSeggiolinoPrivateApiProvider;

    private Provider<Executor> provideExecutorProvider;

    private Provider<Context> provideContextProvider;

    private Provider<FirebaseCrashlyticsEventsReporter> firebaseCrashlyticsEventsReporterProvider;

    private Provider<EventAlertRepo> eventAlertRepoProvider;

    private Provider<SeatKitDao> provideSeatKitDaoProvider;

    private Provider<BluetoothUtils> bluetoothUtilsProvider;

    private Provider<CarSeatBleManager> carSeatBleManagerProvider;

    private Provider<SeatSettingsDao> provideSeatSettingsDaoProvider;

    private Provider<SeatSettingsRepo> provideSeatSettingsRepoProvider;

    private Provider<MqttLogModelDao> provideMqttLogModelDaoProvider;

    private Provider<DelegateDao> provideDelegateDaoProvider;

    private Provider<MqttLoggerRepo> mqttLoggerRepoProvider;

    private Provider<AlarmRepo> alarmRepoProvider;

    private Provider<CarSeatLogManager> carSeatLogManagerProvider;

    private Provider<CarSeatLogicManager> carSeatLogicManagerProvider;

    private Provider<NewCarSeatNotificationRemoteManager> newCarSeatNotificationRemoteManagerProvider;

    private Provider<CarSeatTripManager> carSeatTripManagerProvider;

    private Provider<CarSeatAlarmRemoteManager> carSeatAlarmRemoteManagerProvider;

    private Provider<CarSeatFirmwareManager> carSeatFirmwareManagerProvider;

    private Provider<BabyPadEventListener> provideBabyPadEventListenerManagerProvider;

    private Provider<BabyPadEventListener> provideBabyPadEventListenerProvider;

    private Provider<RemoteAlarm> provideRemoteAlarmProvider;

    private Provider<NotificationCallback> notificationCallbackProvider;

    private Provider<UserEventListener> provideUserEventListenerProvider;

    @Override
    public SeggiolinoComponent.Builder seggiolinoComponentBuilder() {
      return new SeggiolinoComponentBuilder(applicationComponentImpl);
    }

    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        SeggiolinoModule seggiolinoModuleParam) {
      initialize(applicationModuleParam, seggiolinoModuleParam);
    }

    /**
     * Order matters here. Each factory captures the provider objects passed to it, so every
     * provider field must be assigned before a later line passes it on; a field still null at that
     * point would be captured as null.
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final SeggiolinoModule seggiolinoModuleParam) {
      // Unscoped: each get calls SeggiolinoModule again, whereas the executor on the next line is
      // created only once.
      this.provideSeggiolinoPrivateApiProvider = SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory.create(seggiolinoModuleParam);
      // The first get creates the executor under a lock, and every later get returns that same
      // executor.
      this.provideExecutorProvider = DoubleCheck.provider(SeggiolinoModule_ProvideExecutorFactory.create(seggiolinoModuleParam));
      // Unscoped, but each call returns the Application's application context, so consumers
      // receive the same context either way.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
      // SingleCheck caches the first reporter without locking, so concurrent first calls may each
      // create one; later gets return the cached instance.
      this.firebaseCrashlyticsEventsReporterProvider = SingleCheck.provider(FirebaseCrashlyticsEventsReporter_Factory.create(provideContextProvider));
      // The raw (Provider) cast drops the type argument, so the reporter provider is accepted
      // whatever type argument the factory parameter declares; the same cast recurs below.
      this.eventAlertRepoProvider = DoubleCheck.provider(EventAlertRepo_Factory.create(provideSeggiolinoPrivateApiProvider, provideExecutorProvider, (Provider) firebaseCrashlyticsEventsReporterProvider));
      this.provideSeatKitDaoProvider = SeggiolinoModule_ProvideSeatKitDaoFactory.create(seggiolinoModuleParam);
      this.bluetoothUtilsProvider = DoubleCheck.provider(BluetoothUtils_Factory.create(provideContextProvider));
      // Cycle placeholder: CarSeatBleManager needs CarSeatLogicManager, which needs this provider
      // again. Dependents capture the placeholder now, and setDelegate plugs in the real provider
      // further down.
      this.carSeatBleManagerProvider = new DelegateFactory<>();
      this.provideSeatSettingsDaoProvider = SeggiolinoModule_ProvideSeatSettingsDaoFactory.create(seggiolinoModuleParam);
      this.provideSeatSettingsRepoProvider = DoubleCheck.provider(SeggiolinoModule_ProvideSeatSettingsRepoFactory.create(seggiolinoModuleParam, provideSeggiolinoPrivateApiProvider, provideSeatSettingsDaoProvider, provideExecutorProvider, (Provider) firebaseCrashlyticsEventsReporterProvider));
      this.provideMqttLogModelDaoProvider = SeggiolinoModule_ProvideMqttLogModelDaoFactory.create(seggiolinoModuleParam);
      this.provideDelegateDaoProvider = SeggiolinoModule_ProvideDelegateDaoFactory.create(seggiolinoModuleParam);
      this.mqttLoggerRepoProvider = DoubleCheck.provider(MqttLoggerRepo_Factory.create(provideSeatKitDaoProvider, provideDelegateDaoProvider, provideSeatSettingsRepoProvider, (Provider) firebaseCrashlyticsEventsReporterProvider, provideSeggiolinoPrivateApiProvider));
      this.alarmRepoProvider = DoubleCheck.provider(AlarmRepo_Factory.create(provideSeggiolinoPrivateApiProvider, provideExecutorProvider, (Provider) firebaseCrashlyticsEventsReporterProvider));
      this.carSeatLogManagerProvider = DoubleCheck.provider(CarSeatLogManager_Factory.create(provideMqttLogModelDaoProvider, provideSeatSettingsRepoProvider, mqttLoggerRepoProvider, (Provider) firebaseCrashlyticsEventsReporterProvider, alarmRepoProvider));
      // Second cycle placeholder. NewCarSeatNotificationRemoteManager on the next line captures
      // both placeholders before either has a delegate.
      this.carSeatLogicManagerProvider = new DelegateFactory<>();
      // Creating a factory only stores its providers and calls no get, so capturing unset
      // placeholders here does not trigger the IllegalStateException that a get on an unset
      // DelegateFactory would throw.
      this.newCarSeatNotificationRemoteManagerProvider = DoubleCheck.provider(NewCarSeatNotificationRemoteManager_Factory.create(provideContextProvider, bluetoothUtilsProvider, (Provider) firebaseCrashlyticsEventsReporterProvider, carSeatBleManagerProvider, carSeatLogicManagerProvider));
      this.carSeatTripManagerProvider = DoubleCheck.provider(CarSeatTripManager_Factory.create(provideSeatSettingsRepoProvider, carSeatBleManagerProvider, provideContextProvider, (Provider) firebaseCrashlyticsEventsReporterProvider, carSeatLogManagerProvider, newCarSeatNotificationRemoteManagerProvider, provideExecutorProvider, alarmRepoProvider));
      this.carSeatAlarmRemoteManagerProvider = DoubleCheck.provider(CarSeatAlarmRemoteManager_Factory.create(provideContextProvider, (Provider) firebaseCrashlyticsEventsReporterProvider));
      this.carSeatFirmwareManagerProvider = DoubleCheck.provider(CarSeatFirmwareManager_Factory.create(provideSeatSettingsDaoProvider, provideSeatKitDaoProvider, provideContextProvider, provideSeggiolinoPrivateApiProvider, provideExecutorProvider, (Provider) firebaseCrashlyticsEventsReporterProvider));
      // Cycle traced: logic manager needs BabyPadEventListener, which needs this manager, which
      // needs the trip manager, which needs the BLE manager, which needs the logic manager. The
      // placeholders break the loop at construction, and DoubleCheck keeps each node a single
      // instance once resolved.
      this.provideBabyPadEventListenerManagerProvider = DoubleCheck.provider(SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory.create(seggiolinoModuleParam, carSeatTripManagerProvider, carSeatAlarmRemoteManagerProvider, carSeatFirmwareManagerProvider, newCarSeatNotificationRemoteManagerProvider));
      // A second BabyPadEventListener binding built from the one above; the logic manager is given
      // this one.
      this.provideBabyPadEventListenerProvider = DoubleCheck.provider(SeggiolinoModule_ProvideBabyPadEventListenerFactory.create(seggiolinoModuleParam, provideBabyPadEventListenerManagerProvider));
      // The logic manager is delegated first and the BLE manager second. Both are set before the
      // constructor returns, so no caller can reach an unset DelegateFactory.
      DelegateFactory.setDelegate(carSeatLogicManagerProvider, DoubleCheck.provider(CarSeatLogicManager_Factory.create(carSeatBleManagerProvider, provideBabyPadEventListenerProvider, provideSeatSettingsRepoProvider, bluetoothUtilsProvider)));
      DelegateFactory.setDelegate(carSeatBleManagerProvider, DoubleCheck.provider(CarSeatBleManager_Factory.create(provideContextProvider, provideSeatKitDaoProvider, bluetoothUtilsProvider, carSeatLogicManagerProvider, (Provider) firebaseCrashlyticsEventsReporterProvider)));
      this.provideRemoteAlarmProvider = DoubleCheck.provider(SeggiolinoModule_ProvideRemoteAlarmFactory.create(seggiolinoModuleParam, carSeatAlarmRemoteManagerProvider, newCarSeatNotificationRemoteManagerProvider, carSeatTripManagerProvider));
      this.notificationCallbackProvider = DoubleCheck.provider(NotificationCallback_Factory.create(provideRemoteAlarmProvider, bluetoothUtilsProvider, newCarSeatNotificationRemoteManagerProvider));
      // Depends only on the BLE manager provider, which has its delegate by this point.
      this.provideUserEventListenerProvider = DoubleCheck.provider(SeggiolinoModule_ProvideUserEventListenerFactory.create(seggiolinoModuleParam, carSeatBleManagerProvider));
    }
  }

  // Each build creates a new SeggiolinoComponentImpl bound to the same parent, so instances from
  // scoped providers are shared across all of them.
  private static final class SeggiolinoComponentBuilder implements SeggiolinoComponent.Builder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private SeggiolinoComponentBuilder(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public SeggiolinoComponent build() {
      return new SeggiolinoComponentImpl(applicationComponentImpl);
    }
  }

  private static final class SeggiolinoComponentImpl implements SeggiolinoComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final SeggiolinoComponentImpl seggiolinoComponentImpl = this;

    private SeggiolinoComponentImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public BluetoothUtils getBluetoothUtils() {
      // Reads the parent's DoubleCheck provider, so every call and every subcomponent gets the
      // same BluetoothUtils.
      return applicationComponentImpl.bluetoothUtilsProvider.get();
    }

    @Override
    public EventsReporter getEventsReporter() {
      // Returns the SingleCheck-cached FirebaseCrashlyticsEventsReporter, typed as EventsReporter.
      return applicationComponentImpl.firebaseCrashlyticsEventsReporterProvider.get();
    }

    @Override
    public Executor getExecutor() {
      // The same executor instance that the scoped repositories and managers were given.
      return applicationComponentImpl.provideExecutorProvider.get();
    }

    @Override
    public EventAlertRepo getEventAlertRepo() {
      return applicationComponentImpl.eventAlertRepoProvider.get();
    }

    @Override
    public CarSeatLogicManager getCarSeatLogicManager() {
      // Goes through the DelegateFactory to the DoubleCheck set in initialize, yielding the same
      // instance that getUserActionListener returns.
      return applicationComponentImpl.carSeatLogicManagerProvider.get();
    }

    @Override
    public CarSeatBleManager getCarSeatBleManager() {
      return applicationComponentImpl.carSeatBleManagerProvider.get();
    }

    @Override
    public NewCarSeatNotificationRemoteManager getNewCarSeatNotificationRemoteManager() {
      return applicationComponentImpl.newCarSeatNotificationRemoteManagerProvider.get();
    }

    @Override
    public UserEventListener getUserEventListener() {
      return applicationComponentImpl.provideUserEventListenerProvider.get();
    }

    @Override
    public NotificationCallback getNotificationCallback() {
      return applicationComponentImpl.notificationCallbackProvider.get();
    }

    @Override
    public SeatSettingsRepo getSeatSettingsRepo() {
      // Scoped by DoubleCheck in the parent, so the managers and repositories built from it share
      // this instance.
      return applicationComponentImpl.provideSeatSettingsRepoProvider.get();
    }

    @Override
    public UserActionListener getUserActionListener() {
      // The UserActionListener binding is served by the logic manager provider, so this returns
      // the same object as getCarSeatLogicManager.
      return applicationComponentImpl.carSeatLogicManagerProvider.get();
    }
  }
}

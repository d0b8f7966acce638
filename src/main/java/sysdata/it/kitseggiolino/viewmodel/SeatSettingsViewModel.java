/*
 * Loads seat settings through a single use case bound to RETRIEVE_SEAT_SETTINGS. The observer maps
 * each result into settingsData, and views read it through getSettingsData. Before the action
 * runs, prepareRetrieveSeatSettingsObserver packs the fetch flag into its bundle. The observer is
 * handed to the base class in registerObservers.
 */
package sysdata.it.kitseggiolino.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.usecase.RetrieveSeatSettingsUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class SeatSettingsViewModel extends BaseArchitectureViewModel {

    private final BaseLogger logger = BaseLoggerFactory.forClass(SeatSettingsViewModel.class);

    /**
     * Keeps the status and casts the data to SeatSettingsDb. A payload of any other type throws
     * ClassCastException here.
     */
    private static Resource<SeatSettingsDb> mapSettings(Resource resource) {
        return Resource.withData(resource, (SeatSettingsDb) resource.data);
    }

    private MutableLiveData<Resource<SeatSettingsDb>> settingsData = new MutableLiveData<>();

    @UCAction(actions = "RETRIEVE_SEAT_SETTINGS")
    private final BaseUsecaseObserver settingsObserver =
            BaseUsecaseObserver.builder(RetrieveSeatSettingsUC.class).observe(settingsData,
                    SeatSettingsViewModel::mapSettings).build();

    @Override
    protected void registerObservers() {
        registerForUsecases(settingsObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    /**
     * Packs only the flag that says whether settings should be fetched. It is bound by action name
     * to the observer above.
     */
    @UCPrepareBundle(actionName = "RETRIEVE_SEAT_SETTINGS")
    public Bundle prepareRetrieveSeatSettingsObserver(boolean shouldFetchSettings) {

        Bundle kitSettingsBundle = new Bundle();
        kitSettingsBundle.putBoolean("BUNDLE_KEY_SHOULD_FETCH", shouldFetchSettings);
        return kitSettingsBundle;
    }

    public MutableLiveData<Resource<SeatSettingsDb>> getSettingsData() {
        return settingsData;
    }
}

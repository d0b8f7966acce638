/*
 * Loads the list of settings entries through a single use case bound to
 * RETRIEVE_SETTINGS_UI_MODELS. The registered observer maps each result into settingsUiData, and
 * views read it through getSettingsUiData.
 */
package sysdata.it.kitseggiolino.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;
import sysdata.it.kitseggiolino.usecase.RetrieveSettingsUiModelUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class SettingsViewModel extends BaseArchitectureViewModel {

    private final BaseLogger logger = BaseLoggerFactory.forClass(SettingsViewModel.class);

    /**
     * Keeps the status and makes an unchecked list cast, so element types are not verified until a
     * view reads them.
     */
    private static Resource<List<SettingsUiModel>> mapSettingsUiList(Resource resource) {
        return Resource.withData(resource, (List<SettingsUiModel>) resource.data);
    }

    private MutableLiveData<Resource<List<SettingsUiModel>>> settingsUiData = new MutableLiveData<>();

    @UCAction(actions = "RETRIEVE_SETTINGS_UI_MODELS")
    private final BaseUsecaseObserver settingsUiObserver =
            BaseUsecaseObserver.builder(RetrieveSettingsUiModelUC.class).observe(settingsUiData,
                    SettingsViewModel::mapSettingsUiList).build();

    @Override
    protected void registerObservers() {
        registerForUsecases(settingsUiObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    public MutableLiveData<Resource<List<SettingsUiModel>>> getSettingsUiData() {
        return settingsUiData;
    }
}

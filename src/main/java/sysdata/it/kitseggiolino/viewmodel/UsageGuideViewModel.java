/*
 * Loads the usage guide entries through a single use case bound to RETRIEVE_USAGE_GUIDE. The
 * registered observer maps each result into usageGuideData, and views read it through
 * getUsageGuideData.
 */
package sysdata.it.kitseggiolino.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.kitseggiolino.ui.widget.model.UsageGuideUiModel;
import sysdata.it.kitseggiolino.usecase.RetrieveUsageGuideUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class UsageGuideViewModel extends BaseArchitectureViewModel {

    private final BaseLogger logger = BaseLoggerFactory.forClass(UsageGuideViewModel.class);

    /**
     * Keeps the status and makes an unchecked list cast, so element types are only checked when a
     * view reads an item.
     */
    private static Resource<List<UsageGuideUiModel>> mapUsageGuideList(Resource resource) {
        return Resource.withData(resource, (List<UsageGuideUiModel>) resource.data);
    }

    private MutableLiveData<Resource<List<UsageGuideUiModel>>> usageGuideData = new MutableLiveData<>();

    @UCAction(actions = "RETRIEVE_USAGE_GUIDE")
    private final BaseUsecaseObserver usageGuideObserver =
            BaseUsecaseObserver.builder(RetrieveUsageGuideUC.class).observe(usageGuideData,
                    UsageGuideViewModel::mapUsageGuideList).build();

    @Override
    protected void registerObservers() {
        registerForUsecases(usageGuideObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    public MutableLiveData<Resource<List<UsageGuideUiModel>>> getUsageGuideData() {
        return usageGuideData;
    }
}

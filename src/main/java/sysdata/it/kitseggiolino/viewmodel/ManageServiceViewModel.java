/*
 * Exposes two LiveData streams, one holding a global form model and one holding a list of service
 * models. Each stream is filled by a use case observer tied to an action name through @UCAction.
 * Both observers are handed to the base class in registerObservers. Each Resource a use case emits
 * passes through a static mapper that keeps its status and rewraps the data cast to the stream's
 * type. Views read the results through the two getters.
 */
package sysdata.it.kitseggiolino.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.ManageServiceUiModel;
import sysdata.it.kitbase.usecase.RetrieveManageServiceUC;
import sysdata.it.kitseggiolino.usecase.RetrieveManageServiceFormUC;

public class ManageServiceViewModel extends BaseArchitectureViewModel {

    /**
     * Both branches give a Resource with the same value, because a null data rewrapped as null is
     * the same as casting null. The cast on the first line still throws ClassCastException right
     * away if the use case emits data of another type.
     */
    private static Resource mapGlobalForm(Resource resource) {
        GlobalFormUiModel data = (GlobalFormUiModel) resource.data;
        return data == null ? Resource.withData(resource, null) :
                Resource.withData(resource, (GlobalFormUiModel) resource.data);
    }

    /**
     * The list cast is unchecked, so element types are not verified here. A wrong element type
     * only shows up where a view reads an item.
     */
    private static Resource mapServices(Resource resource) {
        return Resource.withData(resource, (List<ManageServiceUiModel>) resource.data);
    }

    private MutableLiveData<Resource<GlobalFormUiModel>> globalFormData = new MutableLiveData<>();
    private MutableLiveData<Resource<List<ManageServiceUiModel>>> servicesData = new MutableLiveData<>();

    @UCAction(actions = "RETRIVE_GLOBAL_FORM")
    private final BaseUsecaseObserver globalFormObserver =
            BaseUsecaseObserver.builder(RetrieveManageServiceFormUC.class).observe(globalFormData,
                    ManageServiceViewModel::mapGlobalForm).build();

    @UCAction(actions = "RETRIEVE_SERVICE")
    private final BaseUsecaseObserver servicesObserver =
            BaseUsecaseObserver.builder(RetrieveManageServiceUC.class).observe(servicesData,
                    ManageServiceViewModel::mapServices).build();

    @Override
    protected void registerObservers() {
        registerForUsecases(globalFormObserver, servicesObserver);
    }

    public MutableLiveData<Resource<GlobalFormUiModel>> getGlobalFormData() {
        return globalFormData;
    }

    public MutableLiveData<Resource<List<ManageServiceUiModel>>> getServicesData() {
        return servicesData;
    }

}

package sysdata.it.kitseggiolino.repository.repo;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.repo.BasePublicRepo;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.kitseggiolino.ui.widget.mock.ManageServiceMock;

/**
 * Repository for data regarding service
 */
public class ManageServiceRepo extends BasePublicRepo {

    private static ManageServiceRepo instance;

    private ManageServiceRepo() {
        super();
    }

    /**
     * Return the instance of the repository
     *
     * @return ManageServiceRepo instance
     */
    public static ManageServiceRepo getInstance() {
        if (instance == null)
            instance = new ManageServiceRepo();
        return instance;
    }

    /**
     * Loads the service management form.
     *
     * @return resource success result
     */
    public Observable<Resource<GlobalFormUiModel>> loadServiceForm() {
        // The form is built from ManageServiceMock on every call and is never fetched.
        // Observable.just emits it immediately as a success.
        return Observable.just(Resource.success(FormUtils.toGlobalModel(0, 0, ManageServiceMock.createManageServiceForm())));
    }
}

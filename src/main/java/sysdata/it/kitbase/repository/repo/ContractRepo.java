/*
 * Keeps one lazily created shared repository that looks up a BaseKitPrivateRepo implementation
 * through DependencyManager and passes the filter to its getKits.
 */
package sysdata.it.kitbase.repository.repo;

import io.reactivex.Observable;

import java.util.List;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.ui.widget.model.KitContract;

public class ContractRepo {

    private static ContractRepo instance = null;


    private ContractRepo()
    {
    }


    public static ContractRepo getInstance()
    {
        if (instance == null) {
            instance = new ContractRepo();
        }
        return instance;
    }


    public Observable<Resource<List<KitContract>>> getContracts(String filter) {

        // The lookup runs again on every call, with the application context. The singleton does
        // not cache the service.
        return DependencyManager.getService(BaseKitPrivateRepo.class, "SeatKitsRepo", null,
                "kitseat", CoreApplicationContext.getAppContext()
        ).getKits(filter);
    }


}

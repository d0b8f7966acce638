package sysdata.it.kitbase.repository.repo;

import io.reactivex.Observable;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.kitbase.ui.widget.model.KitContract;

/**
 * Kit lookup contract. ContractRepo resolves its implementation at runtime through
 * DependencyManager.
 */
public interface BaseKitPrivateRepo {



    /**
     * Get all kits for a filter
     *
     * @param filter kit filter
     * @return a stream of the resource holding the list of kits
     */
    Observable<Resource<List<KitContract>>> getKits(String filter );


}

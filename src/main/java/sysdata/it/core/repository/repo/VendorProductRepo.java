package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.ProductInfo;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Repository to manage vendor products.
 */
public class VendorProductRepo extends BasePrivateRepo {

    // region Properties

    private static final Object lock = new Object();
    private static volatile VendorProductRepo instance;

    // endregion

    // region Constructor

    /**
     * Private constructor for singleton pattern.
     */
    private VendorProductRepo() {
        super();
    }

    // endregion

    // region Singleton

    /**
     * Return the instance of the singleton.
     *
     * @return the instance of VendorProductRepo
     */
    public static VendorProductRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new VendorProductRepo();
                }
            }
        }

        return instance;
    }

    // endregion

    // region Public Methods

    public Observable<Resource<List<ProductInfo>>> getVendorProducts(final String sdaId, final boolean isForced) {
        // Fetches from the network only when isForced is true, whatever the cached data holds.
        // Otherwise the result comes from loadLocal. The predicate depends only on whether mocks
        // are enabled.
        return new NetworkBoundResourceObs
                .Builder<List<ProductInfo>>()
                .setShouldFetchAction(productInfos -> isForced)
                .setShouldSaveAction(productInfos -> true)
                .setNetworkAction(() -> this
                        .api
                        .getProducts(sdaId)
                        .map(GsonUtils::toResource)
                )
                .setFallbackAction(this::fetchVendorProducts)
                .setPredicateAction(productInfos -> AndroidArchitectureContext.isMockEnabled())
                .setLoadAction(this::loadLocal)
                .setSuccessAction(productInfos -> {
                    // Clearing the table before inserting leaves exactly the latest list stored,
                    // so products missing from the response are dropped. An empty response leaves
                    // the table empty.
                    this.database.getProductDao().deleteProducts();

                    for (int index = 0, size = productInfos.size(); index < size; index++) {
                        this.database.getProductDao().insertProducts(productInfos.get(index));
                    }
                })
                .build();
    }

    // endregion

    // region Private Methods

    private Observable<Resource<List<ProductInfo>>> fetchVendorProducts() {
        // The TypeToken keeps the generic type for Gson. The cast relies on fromRawFile parsing with
        // that type, and only the response body is kept.
        return MockUtils
                .fromRawFile(
                        "getvendorproductinfousingget",
                        new TypeToken<JF4UResponse<List<ProductInfo>>>() {
                        }.getType()
                )
                .map(objectAbstractResponse -> Resource.success(((JF4UResponse<List<ProductInfo>>) objectAbstractResponse).getBdy()));
    }

    /**
     * Observable.just runs getAll() when this method is called, not on each subscription.
     */
    private Observable<List<ProductInfo>> loadLocal() {
        return Observable.just(this.database.getProductDao().getAllProducts());
    }

    // endregion
}

/*
 * Keeps one lazily created shared repository that builds the FAQ stream for a seat with
 * NetworkBoundResourceObs. getFaq passes static helpers to the builder: a fetch predicate that
 * always returns true and a save predicate that always returns false. It also passes a network
 * action that queries the inherited api for the seat and the child-seat product type, then turns
 * the reply into a Resource through GsonUtils. The remaining helpers are a predicate that reports
 * demo mode and a fallback that parses the raw mock file.
 */
package sysdata.it.kitbase.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.FaqData;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.repo.BasePrivateRepo;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class FaqRepo extends BasePrivateRepo {
    private static FaqRepo instance = null;

    private FaqRepo() {

    }

    public static FaqRepo getInstance() {
        if (instance == null) {
            instance = new FaqRepo();
        }
        return instance;
    }

    private static boolean shouldFetch(FaqData data) {
        return true;
    }

    private static boolean isCacheStale(FaqData data) {
        return false;
    }

    private static Resource<FaqData> unwrapFaqData(Resource<FaqData> resource) throws Exception {
        // Only a SUCCESS resource with non-null data is rebuilt around the same data. Errors and
        // successes with null data are returned unchanged.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            resource = Resource.success(((FaqData) resource.data));
        }
        return resource;
    }

    private Observable<Resource<FaqData>> fetchFaqRemote(String idSeat) {
        return api.getFaq(idSeat, Product.ProductType.PRODUCT_SEGGIOLINO.getValue())
                .map(GsonUtils::toResource)
                .map(FaqRepo::unwrapFaqData);
    }

    /**
     * Ignores its argument and reports only whether the app runs in demo mode.
     */
    private static boolean isNetworkReady(FaqData data) {
        return AndroidArchitectureContext.isDemo();
    }

    private static Resource<FaqData> extractFaqData(Object response) throws Exception {
        // The raw-file parse yields an Object, so this cast depends on the TypeToken in
        // loadFaqMock describing JF4UResponse<FaqData>.
        @SuppressWarnings("unchecked")
        FaqData faq = ((JF4UResponse<FaqData>) response).getBdy();
        // A missing body becomes an empty FaqData, so the mock path never emits a success with
        // null data.
        return Resource.success(faq != null ? faq : new FaqData());
    }

    private Observable<Resource<FaqData>> loadFaqMock() {
        return MockUtils.fromRawFile(
                "getfaqstructure",
                new TypeToken<JF4UResponse<FaqData>>() {}.getType()
        ).map(FaqRepo::extractFaqData);
    }

    /**
     * Get the FAQ for a seat
     *
     * @param idSeat seat identifier
     * @return a stream of the resource holding the FAQ data
     */
    public Observable<Resource<FaqData>> getFaq(String idSeat) {
        // Each call builds a new stream.
        return new NetworkBoundResourceObs.Builder<FaqData>()
                .setShouldFetchAction(FaqRepo::shouldFetch)
                .setShouldSaveAction(FaqRepo::isCacheStale)
                .setNetworkAction(() -> fetchFaqRemote(idSeat))
                .setPredicateAction(FaqRepo::isNetworkReady)
                .setFallbackAction(this::loadFaqMock)
                .build();
    }


}

/*
 * Sends edited kit fields to the server as one update call wrapped in a NetworkBoundResourceObs
 * pipeline. updateKitInfo gives the builder a fetch predicate that is always true and a save
 * predicate that is always false. It also gives a network action that packs the key/value list and
 * kit type into an EditKitFormBody and sends it for a kit id. The remaining parts are a predicate
 * that reports the demo flag and a fallback that reads a mock SuccessResponse from a raw file.
 * Nothing is cached locally, and the class is a lazily created singleton that uses the inherited
 * api.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.EditKitFormBody;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class EditKitRepo extends BasePrivateRepo  {
    /**
     * Read without the lock after creation; volatile ensures that read sees a fully constructed
     * repository.
     */
    private static volatile EditKitRepo instance;
    private static final Object lock = new Object();

    private EditKitRepo() { }

    public static EditKitRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EditKitRepo();
                }
            }
        }
        return instance;
    }

    private static boolean acceptKitUpdate(SuccessResponse successResponse) {
        return true;
    }

    private static boolean rejectKitUpdate(SuccessResponse successResponse) {
        return false;
    }

    private static boolean checkKitUpdateRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * The cast assumes the mock was parsed with the JF4UResponse of SuccessResponse type from
     * updateKitCall; only the body becomes the success data.
     */
    private static Resource toKitUpdateBody(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    private Observable updateKitCall() {
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("updatekitinfousingput", t)
                .map(EditKitRepo::toKitUpdateBody);
    }

    /**
     * The parameters run in a different order from updateKitInfo (body and kit type first, kit id
     * last), so check call sites when changing either signature.
     */
    private Observable postKitUpdate(List<KeyValue> body,
                              String kitType,
                              String bearerToken,
                              String kitId) {
        // Only the key/value list and the kit type go into the form body; the kit id and token
        // travel as separate call arguments.
        EditKitFormBody mBody = new EditKitFormBody();
        mBody.setKeyValues(body);
        mBody.setKitType(kitType);
        return api.updateKit(
                        bearerToken,
                        kitId,
                        mBody)
                .map(GsonUtils::toResource);
    }

    /**
     * Every argument is captured by the network lambda, so the form body is built only when the
     * builder runs that action.
     */
    public Observable<Resource<SuccessResponse>> updateKitInfo(final String rawToken,
                                                        final String kitId,
                                                        final String kitType,
                                                        final List<KeyValue> body) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(EditKitRepo::acceptKitUpdate)
                .setShouldSaveAction(EditKitRepo::rejectKitUpdate)
                .setNetworkAction(() -> postKitUpdate(
                        body,
                        kitType,
                        rawToken,
                        kitId))
                .setPredicateAction(EditKitRepo::checkKitUpdateRefresh)
                .setFallbackAction(this::updateKitCall)
                .build();
    }
}

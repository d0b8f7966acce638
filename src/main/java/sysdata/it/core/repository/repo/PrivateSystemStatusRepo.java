/*
 * Fetches the server's system status for a user and turns a not-working status into an app-wide
 * broadcast. getSystemStatus builds a NetworkBoundResourceObs with no local load or save, a
 * network action on the inherited api client, a demo-mode predicate and a fallback read through
 * MockUtils. The class is a lazily created singleton.
 */
package sysdata.it.core.repository.repo;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.system.SystemStatusErrorBroadcastReceiver;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class PrivateSystemStatusRepo extends BasePrivateRepo {

    private static volatile PrivateSystemStatusRepo instance;
    private static final Object mutex = new Object();

    private PrivateSystemStatusRepo() {
    }

    public static PrivateSystemStatusRepo getInstance() {
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    instance = new PrivateSystemStatusRepo();
                }
            }
        }
        return instance;
    }

    /**
     * lastUpdate and userId go straight to api.getSystemStatus. The fallback wraps the mock status
     * as a success without the isWorking check, so that path never sends the broadcast.
     */
    public Observable<Resource<SystemStatus>> getSystemStatus(String lastUpdate, String userId) {
        return new NetworkBoundResourceObs.Builder<SystemStatus>()
                .setShouldFetchAction(d -> true)
                .setShouldSaveAction(d -> false)
                .setNetworkAction(() -> api
                        .getSystemStatus(lastUpdate, userId)
                        .map(rstObject -> {
                            // When toResource yields no data, the Resource is returned unchanged,
                            // so failures pass through as built.
                            Resource resource = GsonUtils.toResource(rstObject);
                            Object data = resource.data;
                            if (data != null) {
                                SystemStatus status = (SystemStatus) data;
                                // A non-working system is reported by broadcast and then marked as handled
                                if (!status.getIsWorking()) {
                                    Intent intent = SystemStatusErrorBroadcastReceiver.createErrorIntent(
                                            status.getRedirect(),
                                            status.getRedirectButtonLabel(),
                                            status.getMessage()
                                    );
                                    CoreApplicationContext.getAppContext().sendBroadcast(intent);
                                    // Setting isWorking to TRUE and clearing the message means
                                    // subscribers receive a working status, and the error surfaces
                                    // only through the broadcast.
                                    status.setIsWorking(Boolean.TRUE);
                                    status.setMessage(null);
                                }
                                // A new success Resource wraps the status, which may have been
                                // changed above, replacing the one from toResource.
                                resource = Resource.success(status);
                            }
                            return resource;
                        }))
                .setPredicateAction(d -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("getsystemstatususingget", new TypeToken<JF4UResponse<SystemStatus>>() {
                }.getType())
                        .map(rstObject -> (SystemStatus) ((JF4UResponse) rstObject).getBdy())
                        .map(rstObject1 -> Resource.success(rstObject1)))
                .build();
    }
}

/*
 * Use case whose observable is the login repository's logout call plus a side effect. doOnError
 * runs clearSession before the error reaches subscribers, and the error still propagates. A
 * failure delivered as a resource value rather than through onError does not trigger it.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.LoginRepo;
import sysdata.it.core.utils.UserUtils;

/**
 * Logs the user out; if the call fails, the local session is cleared.
 */
public class PostLogoutUC extends BaseUseCase<Resource<SuccessResponse>> {

    public PostLogoutUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {
        return LoginRepo.getInstance().logoutUser()
                .doOnError(PostLogoutUC::clearSession);
    }

    /**
     * The throwable is not inspected; every error clears the session the same way.
     */
    private static void clearSession(Throwable throwable) throws Exception {
        UserUtils.clearSession();
    }
}

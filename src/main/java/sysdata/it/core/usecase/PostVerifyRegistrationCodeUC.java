/*
 * Verifies a registration secure code. The "securecode" entry is taken from the bundle's key/value
 * list and sent with the saved user id to the registration repository. mergeStates then replaces
 * the repository's data with the submitted list, so success and failure results both carry the
 * original form entries back to the subscriber.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.RegistrationCodeDTO;
import sysdata.it.core.repository.repo.RegistrationRepo;
import sysdata.it.core.utils.FormUtils;

public class PostVerifyRegistrationCodeUC extends BaseUseCase<Resource<List<KeyValue>>> {

    public PostVerifyRegistrationCodeUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<KeyValue>>> createObservable(Bundle args) {

        List<KeyValue> param = new ArrayList<>();

        if (args != null) {

            // A bundle that lacks the key makes getParcelableArrayList return null, which then
            // reaches findKeyValue.
            param = args.getParcelableArrayList("KEY_KEYVALUES_LIST");
        }

        String userId = PreferencesManager.getSavedUserId();
        // The entry's value is cast to String, so a non-String securecode value throws
        // ClassCastException here, before any request is made.
        String secureCode = (String) FormUtils.findKeyValue(param, "securecode").getValue();
        RegistrationCodeDTO registrationCodeDTO = new RegistrationCodeDTO();
        registrationCodeDTO.setSecureCode(secureCode);

        // A separate local is needed because param is reassigned above, and a lambda may capture
        // only effectively final locals.
        List<KeyValue> finalParam = param;
        return RegistrationRepo.getInstance().verifyRegistrationCode(userId, registrationCodeDTO)
                .flatMap(s -> mergeStates(finalParam, s));
    }

    /**
     * The branches overlap. RUNNING with data emits a cleared copy and a success, FAILED with data
     * emits a success and the failure carrying the list, and FAILED without data emits only the
     * failure. The success branch ignores status.
     */
    private static ObservableSource mergeStates(List<KeyValue> param, Resource sourceResource) throws Exception {

        Observable<Resource<List<KeyValue>>> runningUiObs =
                Observable.just(sourceResource)
                        .filter(PostVerifyRegistrationCodeUC::isRunning)
                        .map(PostVerifyRegistrationCodeUC::clearData);

        Observable<Resource<List<KeyValue>>> successUiObs =
                Observable.just(sourceResource)
                        .filter(PostVerifyRegistrationCodeUC::hasData)
                        .map(s -> toSuccessResource(param, s));

        Observable<Resource<List<KeyValue>>> errorUiObs =
                Observable.just(sourceResource)
                        .filter(PostVerifyRegistrationCodeUC::isFailed)
                        .map(s -> toErrorResource(param, s));

        return Observable.merge(runningUiObs, successUiObs, errorUiObs);
    }

    private static boolean isRunning(Resource resource) throws Exception {

        return resource.status == Resource.Status.RUNNING;
    }

    private static Resource<List<KeyValue>> clearData(Resource<List<KeyValue>> r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean isFailed(Resource resource) throws Exception {

        return resource.status == Resource.Status.FAILED;
    }

    /**
     * Keeps the repository's other fields through withData but puts the submitted list in as data,
     * so a failure still returns the form entries.
     */
    private static Resource<List<KeyValue>> toErrorResource(List<KeyValue> p, Resource<List<KeyValue>> r) throws Exception {

        return Resource.withData(r, p);
    }

    private static boolean hasData(Resource<List<KeyValue>> r) throws Exception {

        return r.data != null;
    }

    /**
     * The repository result r is not used; the success always carries the submitted list p.
     */
    private static Resource<List<KeyValue>> toSuccessResource(List<KeyValue> p, Resource<List<KeyValue>> r) throws Exception {

        return Resource.success(p);
    }
}

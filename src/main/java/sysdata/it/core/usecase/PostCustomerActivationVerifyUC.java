/*
 * Use case that verifies an activation code for the saved user. It takes a KeyValue list from the
 * bundle, sends the value stored under key "token" as the activation code, and reshapes each
 * resource the repository emits. mergeStates splits every resource into up to three branches by
 * status and data. A running state is emitted with cleared data, and a failure keeps its message,
 * data and throwable. Any resource carrying data becomes a success holding the submitted list.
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
import sysdata.it.core.repository.remote.model.CustomerActivationVerifyRequestBody;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.UserProfileRepo;
import sysdata.it.core.utils.FormUtils;

public class PostCustomerActivationVerifyUC extends BaseUseCase<Resource<List<KeyValue>>> {
  public PostCustomerActivationVerifyUC(Scheduler workScheduler, Scheduler observeScheduler) {
    super(workScheduler, observeScheduler);
  }

  @Override protected Observable<Resource<List<KeyValue>>> createObservable(Bundle bundle) {
    List<KeyValue> keyValues = new ArrayList<>();
    if (bundle != null) {
      // getParcelableArrayList returns null when the key is absent, replacing the empty default.
      keyValues = bundle.getParcelableArrayList("KEY_KEYVALUES_LIST");
    }

    String userId = PreferencesManager.getSavedUserId();
    // The value of the "token" entry is cast to String and becomes the activation code.
    String code = (String) FormUtils.findKeyValue(keyValues, "token").getValue();
    CustomerActivationVerifyRequestBody customerActivationVerifyRequestBody = new CustomerActivationVerifyRequestBody();
    customerActivationVerifyRequestBody.setActivationCode(code);

    // keyValues is reassigned above, so it is not effectively final; the lambda below captures
    // this copy instead.
    final List<KeyValue> finalKeyValues = keyValues;
    return UserProfileRepo.getInstance()
        .verifyActivationCodeResult(userId, customerActivationVerifyRequestBody)
        .flatMap(resource -> mergeStates(finalKeyValues, resource));
  }

  private static ObservableSource<Resource<List<KeyValue>>> mergeStates(List<KeyValue> keyValues, Resource resource) throws Exception {
    // Each branch is a single-item stream that either passes or drops the resource, so one input
    // yields zero to three outputs. For example, a FAILED resource whose data is non-null emits a
    // failed resource and also a success.
    return Observable.merge(
        Observable.just(resource)
            .filter(state -> state.status == Resource.Status.RUNNING)
            .map(PostCustomerActivationVerifyUC::clearData),
        Observable.just(resource)
            .filter(state -> state.status == Resource.Status.FAILED)
            .map(nameListState -> PostCustomerActivationVerifyUC.toFailedResource(nameListState)),
        Observable.just(resource)
            .filter(state -> (state.data != null))
            .map(name -> PostCustomerActivationVerifyUC.toSuccessResource(keyValues, name)));
  }

  private static Resource<List<KeyValue>> clearData(Resource state) throws Exception {
    return Resource.withData(state, null);
  }

  private static Resource<List<KeyValue>> toFailedResource(Resource nameListState) throws Exception {
    return Resource.failed(nameListState.message, (List<KeyValue>) nameListState.data, nameListState.throwable);
  }

  /**
   * The response data is ignored: the success carries the key-value list that was sent, not what
   * the server returned.
   */
  private static Resource<List<KeyValue>> toSuccessResource(List<KeyValue> keyValues, Resource resource) throws Exception {
    return Resource.success(keyValues);
  }
}

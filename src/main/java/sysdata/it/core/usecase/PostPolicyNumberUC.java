/*
 * Use case that submits a form of KeyValue pairs for the saved user and converts each repository
 * resource into a CustomerActivationResponse resource. The list from the bundle is both the
 * request body and part of every success or failure result, so the caller gets the submitted
 * values next to the phone numbers returned.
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
import sysdata.it.core.repository.remote.model.CustomerActivationResponseDTO;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.UserProfileRepo;
import sysdata.it.core.ui.widget.model.CustomerActivationResponse;

public class PostPolicyNumberUC extends BaseUseCase<Resource<CustomerActivationResponse>> {
  public PostPolicyNumberUC(Scheduler workScheduler, Scheduler observeScheduler) {
    super(workScheduler, observeScheduler);
  }

  @Override protected Observable<Resource<CustomerActivationResponse>> createObservable(Bundle bundle) {

    List<KeyValue> keyValues = new ArrayList<>();
    if (bundle != null) {
      // A bundle without the list makes getParcelableArrayList return null, which then goes into
      // the form body.
      keyValues = bundle.getParcelableArrayList("KEY_KEYVALUES_LIST");
    }

    final String subscriberId = PreferencesManager.getSavedUserId();

    final FormBody postBody = new FormBody();
    postBody.setKeyValues(keyValues);
    // keyValues is reassigned above and so cannot be captured by the lambda; this final copy is
    // captured instead.
    final List<KeyValue> finalKeyValues = keyValues;
    return UserProfileRepo.getInstance().submitFormResult(subscriberId, postBody)
        .flatMap(resource -> mergeStates(finalKeyValues, resource));
  }

  private static ObservableSource<Resource<CustomerActivationResponse>> mergeStates(List<KeyValue> keyValues, Resource resource) throws Exception {
    // Three single-item branches are merged in this order: RUNNING with data cleared, any resource
    // with data as a success, and FAILED as a failure. A FAILED resource still holding data
    // therefore emits a success before the failure.
    return Observable.merge(
        Observable.just(resource)
            .filter(state -> state.status == Resource.Status.RUNNING)
            .map(PostPolicyNumberUC::clearData),
        Observable.just(resource)
            .filter(state -> (state.data != null))
            .map(name -> PostPolicyNumberUC.toSuccessWithList(keyValues, name)),
        Observable.just(resource)
            .filter(state -> state.status == Resource.Status.FAILED)
            .map(nameListState -> PostPolicyNumberUC.toFailedWithList(keyValues, nameListState)));
  }

  private static Resource<CustomerActivationResponse> clearData(Resource state) throws Exception {
    return Resource.withData(state, null);
  }

  private static Resource<CustomerActivationResponse> toSuccessWithList(List<KeyValue> keyValues, Resource resource) throws Exception {
    // The data is cast to CustomerActivationResponseDTO, and only its phone list is kept, paired
    // with the submitted values.
    List<String> phones = ((CustomerActivationResponseDTO) resource.data).getPhones();
    return Resource.success(new CustomerActivationResponse(phones, keyValues));
  }

  private static Resource<CustomerActivationResponse> toFailedWithList(List<KeyValue> keyValues, Resource nameListState) throws Exception {
    // The failure has no phones but still carries the submitted values, along with the original
    // message and throwable.
    CustomerActivationResponse customerActivationResponse = new CustomerActivationResponse(null, keyValues);
    return Resource.failed(nameListState.message, customerActivationResponse, nameListState.throwable);
  }
}

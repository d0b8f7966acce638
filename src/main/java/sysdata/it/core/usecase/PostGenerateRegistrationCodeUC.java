/*
 * Use case that asks the registration repository to send a verification code for the saved user
 * over the channel named in the bundle. Each resulting resource is turned into a Boolean resource.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.RegistrationRepo;

public class PostGenerateRegistrationCodeUC extends BaseUseCase<Resource<Boolean>> {

  public PostGenerateRegistrationCodeUC(Scheduler workScheduler, Scheduler observeScheduler) {
    super(workScheduler, observeScheduler);
  }

  @Override protected Observable<Resource<Boolean>> createObservable(Bundle bundle) {

    // Without a bundle or a KEY_CHANNEL entry, no request is made: one failed resource is emitted
    // and the stream completes.
    if (bundle == null || !bundle.containsKey("KEY_CHANNEL")) {
      return Observable.create(e -> {
        e.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        e.onComplete();
      });
    }

      String userId = PreferencesManager.getSavedUserId();
    String channel = bundle.getString("KEY_CHANNEL");

    // The two filters test opposite conditions on data, so each resource yields exactly one
    // output. Without data, it is rebuilt from itself with null data; with data, it becomes
    // success(true) and the payload is discarded.
    return RegistrationRepo.getInstance().requestVerificationCode(userId, channel)
        .flatMap(resource -> Observable.merge(
            Observable.just(resource)
                .filter(nameState -> (nameState.data == null))
                .map(PostGenerateRegistrationCodeUC::clearData),
            Observable.just(resource)
                .filter(nameState -> (nameState.data != null))
                .map(PostGenerateRegistrationCodeUC::toSuccessResource)));
  }

  private static Resource<Boolean> clearData(Resource state) throws Exception {
    return Resource.withData(state, null);
  }

  private static Resource<Boolean> toSuccessResource(Resource resource) throws Exception {
    return Resource.success(true);
  }
}

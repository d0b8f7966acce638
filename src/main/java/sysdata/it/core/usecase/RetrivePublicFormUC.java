/*
 * Loads a public form section from the public form repository; the section is named in the bundle
 * under KEY_FORM_SECTION and converted with PublicForm.fromText. Each Resource the repository
 * emits is split by whether its data is null. Without data it passes with its data cleared; with
 * data its payload is cast to GlobalFormUiModel. Status is not examined, so RUNNING, SUCCESS and
 * FAILED resources all pass through. A missing bundle or key gives one FAILED resource and
 * completion instead.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.repository.repo.FormPublicRepo.PublicForm;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;

public class RetrivePublicFormUC extends BaseUseCase<Resource<GlobalFormUiModel>> {

    private final String className = this.getClass().getSimpleName();

    public RetrivePublicFormUC(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    protected Observable<Resource<GlobalFormUiModel>> createObservable(Bundle requestValues) {

        if(requestValues == null || !requestValues.containsKey("KEY_FORM_SECTION")) {
            return Observable.create(RetrivePublicFormUC::emitMissingBundleError);
        } else {
            PublicForm formSection = PublicForm.fromText(
                requestValues.getString("KEY_FORM_SECTION"));

            return FormPublicRepo
                .getInstance().loadForm(formSection)
                .flatMap(RetrivePublicFormUC::buildFormFlow);
        }
    }

    /**
     * The two filters are complementary, so every repository emission produces exactly one
     * resource.
     */
    private static ObservableSource<Resource<GlobalFormUiModel>> buildFormFlow(Resource resource) throws Exception {
        Observable<Resource<GlobalFormUiModel>> payloadNullFlow = Observable.just(resource)
            .filter(RetrivePublicFormUC::isPayloadNull)
            .map(RetrivePublicFormUC::clearPayload);

        Observable<Resource<GlobalFormUiModel>> payloadFlow = Observable.just(resource)
            .filter(RetrivePublicFormUC::isPayloadPresent)
            .map(RetrivePublicFormUC::withFormPayload);

        return Observable.merge(payloadNullFlow, payloadFlow);
    }

    /**
     * A payload of any other type makes the cast throw, which RxJava turns into onError for the
     * whole stream.
     */
    private static Resource withFormPayload(Resource res) throws Exception {
        return Resource.withData(
            res, (GlobalFormUiModel) res.data);
    }

    private static boolean isPayloadPresent(Resource res) throws Exception {
        return res.data != null;
    }

    private static Resource clearPayload(Resource res) throws Exception {
        return Resource.withData(res, null);
    }

    private static boolean isPayloadNull(Resource res) throws Exception {
        return res.data == null;
    }

    /**
     * The failure is delivered through onNext and the stream then completes; onError is not used.
     */
    private static void emitMissingBundleError(ObservableEmitter<Resource<GlobalFormUiModel>> e) throws Exception {
        e.onNext(Resource.<GlobalFormUiModel>failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
        e.onComplete();
    }
}

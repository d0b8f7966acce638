/*
 * Fetches the feedback form from the FormPrivateRepo singleton and returns its observable
 * unchanged; the bundle argument is ignored.
 */
package sysdata.it.kitbase.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.FormPrivateRepo;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;

public class RetriveReportAProblemFormUC extends BaseUseCase<Resource<GlobalFormUiModel>> {

    /**
     * Holds the simple name of the runtime class, so a subclass instance records the subclass
     * name.
     */
    private final String className = getClass().getSimpleName();

    public RetriveReportAProblemFormUC(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<GlobalFormUiModel>> createObservable(Bundle arguments) {
        return FormPrivateRepo.getInstance().getFeedbackForm();
    }
}

/*
 * Use case that hands back the seat name form observable from the association repository as it is.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.kitseggiolino.repository.repo.SeatAssociationRepo;

public class RetrieveAssociationNameFormUC extends BaseUseCase<Resource<FormFieldUiModel>> {

    public RetrieveAssociationNameFormUC(Scheduler workThreadScheduler,
            Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<FormFieldUiModel>> createObservable(Bundle params) {
        // The bundle is ignored and no status mapping is applied here, so every repository
        // emission reaches the subscriber unchanged.
        return SeatAssociationRepo.getInstance().getSeatNameForm();
    }

}

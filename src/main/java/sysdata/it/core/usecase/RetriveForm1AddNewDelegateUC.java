/*
 * Loads the add-delegate form through its repository, choosing the form variant with
 * FormAddDelegate.fromText applied to the bundle's KEY_FIRST_NAME string.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;

public class RetriveForm1AddNewDelegateUC extends BaseUseCase<Resource<GlobalFormUiModel>> {
    public RetriveForm1AddNewDelegateUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<GlobalFormUiModel>> createObservable(Bundle args) {

        // Without a bundle, f stays null and loadForm receives null; with a bundle that lacks the
        // key, fromText receives null.
        FormAddDelegateRepo.FormAddDelegate f = null;

        if (args != null) {

            String current = args.getString("KEY_FIRST_NAME");
            f = FormAddDelegateRepo.FormAddDelegate.fromText(current);
        }

        return FormAddDelegateRepo.getInstance().loadForm(f);
    }
}

/*
 * Use case whose observable is whatever the inherited loadFriends(true) returns, typed as a
 * resource wrapping a list of contact UI models.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class RetrieveAllFriendsUC extends BaseFriendsUC {

    public RetrieveAllFriendsUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<List<ContactUiModel>>> createObservable(Bundle params) {
        // The bundle is not read.
        return loadFriends(true);
    }

}

/*
 * Fetches a person list for the saved user and a kit id from the bundle through the delegates
 * repository, then converts it into a list of invitations, each wrapping one person. mergeStates
 * handles each emitted resource in three branches. Running resources have their data cleared,
 * resources with data become a successful invitation list, and failed ones have their data
 * cleared.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

public class RetrieveDelegateListFilterExclusedKitUsingGetUC extends BaseUseCase<Resource<List<InvitationDTO>>> {

    public RetrieveDelegateListFilterExclusedKitUsingGetUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<List<InvitationDTO>>> createObservable(Bundle args) {

        String userId = PreferencesManager.getSavedUserId();
        // Stays null without a bundle or without KIT_ID and is passed on as null.
        String kit = null;

        if (args != null) {

            kit = args.getString("KIT_ID");
        }

        return DelegatesPrivateRepo.getInstance().getPersonList(userId, kit)
                .flatMap(RetrieveDelegateListFilterExclusedKitUsingGetUC::mergeStates);
    }

    /**
     * The branches overlap: RUNNING with data emits a cleared copy and then a success, and FAILED
     * with data emits a success and then a cleared failure. An empty person list still counts as
     * data, so flatMapIterable emits nothing and toList gives an empty list, wrapped as a success.
     * distinct relies on InvitationDTO's equals and hashCode, and it keeps the first occurrence in
     * list order.
     */
    private static ObservableSource mergeStates(Resource sourceResource) throws Exception {

        Observable<Resource> runningUI =
                Observable.just(sourceResource)
                .filter(RetrieveDelegateListFilterExclusedKitUsingGetUC::isRunning)
                .map(RetrieveDelegateListFilterExclusedKitUsingGetUC::clearData);

        // each person becomes an invitation; duplicates are dropped
        Observable<Resource> filteredUi = !hasData(sourceResource) ? Observable.<Resource>empty() :
        Observable.just(sourceResource)
                .filter(RetrieveDelegateListFilterExclusedKitUsingGetUC::hasData)
                .flatMapIterable(RetrieveDelegateListFilterExclusedKitUsingGetUC::toIterable)
                .map(RetrieveDelegateListFilterExclusedKitUsingGetUC::toInvitation)
                .distinct()
                .toList()
                .map(RetrieveDelegateListFilterExclusedKitUsingGetUC::toSuccessResource)
                .toObservable();

        Observable<Resource> failedUi =
                Observable.just(sourceResource)
                .filter(RetrieveDelegateListFilterExclusedKitUsingGetUC::isFailed)
                .map(RetrieveDelegateListFilterExclusedKitUsingGetUC::clearData2);

        return Observable.merge(runningUI, filteredUi, failedUi);
    }

    private static boolean isRunning(Resource resource) throws Exception {

        return resource.status == Resource.Status.RUNNING;
    }

    private static Resource clearData(Resource r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean isFailed(Resource resource) throws Exception {

        return resource.status == Resource.Status.FAILED;
    }

    private static Resource clearData2(Resource r) throws Exception {

        return Resource.withData(r, null);
    }

    private static boolean hasData(Resource r) throws Exception {

        return r.data != null;
    }

    /**
     * The cast to Iterable is checked at runtime, but the element type is not; a non-Person
     * element fails only when it reaches toInvitation.
     */
    private static Iterable<Person> toIterable(Resource r) throws Exception {

        return (Iterable<Person>) r.data;
    }

    private static InvitationDTO toInvitation(Person p) throws Exception {

        InvitationDTO invitationDTO = new InvitationDTO();
        invitationDTO.setPerson(p);
        return invitationDTO;
    }

    private static Resource toSuccessResource(List<InvitationDTO> list) throws Exception {

        return Resource.success(list);
    }
}

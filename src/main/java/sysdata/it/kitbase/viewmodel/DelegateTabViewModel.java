/*
 * Shows the delegates of one kit as cards and lets the user delete an invitation or resend it.
 * Delegate results are filtered to invitations whose kit product equals the value given to setKit,
 * then turned into card models in delegateCards. A successful delete runs RETRIVE_DELEGATES again,
 * so the cards refresh; resend results are only forwarded. setKit must be called before results
 * arrive, or the filter compares against null.
 */
package sysdata.it.kitbase.viewmodel;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.widget.model.DelegateCardUiModel;
import sysdata.it.core.usecase.DeleteInvitationUsingDeleteUC;
import sysdata.it.core.usecase.RetrieveDelegateListUsingGetUC;
import sysdata.it.core.usecase.UpdateResendInvitationUsingPostUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class DelegateTabViewModel extends BaseArchitectureViewModel {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(DelegateTabViewModel.class);

    private MutableLiveData<Resource<List<DelegateCardUiModel>>> delegateCards = new MutableLiveData<>();
    private final MutableLiveData<Resource<SuccessResponse>> deleteResource = new MutableLiveData<>();
    private final MutableLiveData<Resource<SuccessResponse>> resendResource = new MutableLiveData<>();
    /**
     * Compared in matchesKit against each invitation's kit product. While it is null, no
     * invitation with a non-null product matches, so the card list comes out empty.
     */
    private String kit = null;

    @UCAction(actions = "DELETE_DELEGATION")
    private final BaseUsecaseObserver deleteObserver = BaseUsecaseObserver.builder(DeleteInvitationUsingDeleteUC.class)
            .withLiveData(deleteResource, this::onDeleteResult)
            .build();

    @UCAction(actions = "SEND_INVITATION")
    private final BaseUsecaseObserver resendObserver = BaseUsecaseObserver.builder(UpdateResendInvitationUsingPostUC.class)
            .withLiveData(resendResource, DelegateTabViewModel::passResendResult)
            .build();

    /**
     * A failed delete clears the data and starts no reload; only a success re-runs
     * RETRIVE_DELEGATES.
     */
    private Resource onDeleteResult(final Resource result) {
        if (result.status != Resource.Status.SUCCESS){
            return Resource.withData(result, null);
        }

        // reload the delegates after a successful delete
        executeAction("RETRIVE_DELEGATES");

        return result;
    }

    private static Resource passResendResult(final Resource result) {
        if (result.status != Resource.Status.SUCCESS){
            return Resource.withData(result, null);
        }
        return result;
    }


    @UCAction(actions = "RETRIVE_DELEGATES")
    @SuppressLint("CheckResult")
    private final BaseUsecaseObserver delegatesObserver =
            BaseUsecaseObserver.builder(RetrieveDelegateListUsingGetUC.class)
                    .withLiveData(delegateCards, this::mapDelegates)
                    .build();

    /**
     * Every invitation must have a kit with a non-null product, because equals is called on that
     * product.
     */
    private boolean matchesKit(InvitationDTO invitationDTO) throws Exception {
        return invitationDTO.getKit().getProduct().equals(kit);
    }

    /**
     * Copies invitation fields into card slots: the person id into the name, the invitation id
     * into the tag, the photo into the subtitle, the full name into the role and the mail into the
     * department. Count and position are fixed at 14 and 5 for every card.
     */
    private static void addDelegateCard(List<DelegateCardUiModel> cards, InvitationDTO invitation) throws Exception {
        cards.add(new DelegateCardUiModel.Builder()
                .setName(String.valueOf(invitation.getPerson().getId()))
                .setTag(String.valueOf(invitation.getId()))
                .setSubtitle(invitation.getPerson().getPhoto())
                .setRole(invitation.getPerson().getFirstName() + " " + invitation.getPerson().getLastName())
                .setDepartment(invitation.getPerson().getMail())
                .setCount(14)
                .setPosition(5)
                .setStatus(invitation.getStatus())
                .build());
    }

    /**
     * The stream runs synchronously over the list and blockingGet waits for it, so the local list
     * is complete before it is returned. The toList result is discarded because doOnNext has
     * already filled the list. For example, products "A", "B", "A" with kit "A" give two cards in
     * input order.
     */
    private Resource mapDelegates(Resource delegatesRes) {

        if (delegatesRes.status != Resource.Status.SUCCESS){
            return Resource.withData(delegatesRes, null);
        }

        List<DelegateCardUiModel> delegateCards = new ArrayList<>();

        Observable.fromIterable((List<InvitationDTO>) delegatesRes.data)
                .filter(invitationDTO -> matchesKit(invitationDTO))
                .doOnNext(item -> addDelegateCard(delegateCards, item))
                .toList()
                .blockingGet();

        return Resource.withData(delegatesRes, delegateCards);
    }

    public void setKit(String kitUUID) {
        kit = kitUUID;
    }

    public DelegateTabViewModel() {}

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void initObservers() {
        registerObservers(delegatesObserver, resendObserver, deleteObserver);
    }

    /**
     * Delete Delegation
     */

    @UCPrepareBundle(actionName = "DELETE_DELEGATION")
    public Bundle prepareInvitationDeleteObserver(final String uuid){

        // The invitation uuid goes under INVITATION_ID, the same key the resend bundle uses.
        final Bundle bnd = new Bundle();
        bnd.putString("INVITATION_ID", uuid);

        return bnd;
    }

    /**
     * Resend Invitation
     */

    @UCPrepareBundle(actionName = "SEND_INVITATION")
    public Bundle prepareInvitationResendObserver(final String uuid){

        final Bundle bnd = new Bundle();
        bnd.putString("INVITATION_ID", uuid);

        return bnd;
    }

    /**
     * Retrieve Delegations
     */

    @UCPrepareBundle(actionName = "RETRIVE_DELEGATES")
    public Bundle prepareRetriveDelegationsObserver(final String uuid){

        // This value only feeds the request. Results are still filtered by the kit field set
        // through setKit.
        final Bundle bnd = new Bundle();
        bnd.putString("KIT", uuid);

        return bnd;
    }

    public MutableLiveData<Resource<List<DelegateCardUiModel>>> getDelegateCards(){
        return delegateCards;
    }

    public MutableLiveData<Resource<SuccessResponse>> getDeleteResource(){
        return deleteResource;
    }

    public MutableLiveData<Resource<SuccessResponse>> getResendResource() { return resendResource; }

}

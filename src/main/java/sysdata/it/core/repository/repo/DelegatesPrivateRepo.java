/*
 * Wraps the delegate and invitation endpoints in NetworkBoundResourceObs pipelines: sending,
 * listing, deleting, resending and changing the status of invitations, plus a person search. Each
 * public method gives the builder a few things. There are small static fetch and save predicates
 * and a network action that calls api and converts the Retrofit Response with
 * GsonUtils.toResource. There is also a predicate that reports AndroidArchitectureContext.isDemo()
 * and a fallback that reads a JSON raw file through MockUtils and wraps its body as a success.
 * Only the received-invitation and delegate-list methods also read the inherited database through
 * a load action. Received invitations are written back by a success action; delegate invitations
 * are written inside the network stream itself. The class is a lazily created singleton.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.repository.remote.model.InvitationDTObaseRequest;
import sysdata.it.core.repository.remote.model.InvitationDTOpostRequest;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class DelegatesPrivateRepo extends BasePrivateRepo {
    /**
     * volatile makes a thread that reads a non-null instance also see the finished constructor;
     * without it double-checked locking could hand out a partly built object.
     */
    private static volatile DelegatesPrivateRepo instance;
    private static final Object lock = new Object();

    private DelegatesPrivateRepo() { }

    public static DelegatesPrivateRepo getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DelegatesPrivateRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Used as the should-save action of inviteDelegate; returns false for every response, so the
     * invite result is never persisted.
     */
    private static boolean rejectInviteResult(SuccessResponse successResponse) {
        return false;
    }

    /**
     * Used as the should-fetch action of inviteDelegate; returns true for every response, so the
     * network call is always attempted.
     */
    private static boolean acceptInviteResult(SuccessResponse successResponse) {
        return true;
    }

    /**
     * The raw Response and Resource types leave the payload type unchecked here; the builder's
     * generic type is what callers rely on.
     */
    private static Resource toInviteResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    private io.reactivex.Observable inviteDelegateRemote(String bearerToken, InvitationDTOpostRequest body) {
        return api
                .sendInvitation(bearerToken, body)
                .map(DelegatesPrivateRepo::toInviteResource);
    }

    /**
     * The argument is ignored, so the outcome depends only on the demo flag; every checkXxxRefresh
     * method in this class works the same way.
     */
    private static boolean checkInviteRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean rejectStatusLoad(SuccessResponse successResponse) {
        return false;
    }

    private static boolean acceptStatusLoad(SuccessResponse successResponse) {
        return true;
    }

    /**
     * The cast assumes the mock observable emits a JF4UResponse parsed with the type from
     * inviteDelegateCall; any exception thrown inside map reaches the subscriber as an error
     * rather than a crash.
     */
    private static Resource<SuccessResponse> toInviteBody(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    private io.reactivex.Observable inviteDelegateCall() {
        // The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson builds
        // a SuccessResponse for the body instead of a generic map.
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("invitedelegateusingpost", t)
                .map(DelegatesPrivateRepo::toInviteBody);
    }

    /**
     * No load or success action is set, so this invite flow never touches the local database.
     */
    public io.reactivex.Observable<Resource<SuccessResponse>> inviteDelegate(
            final String rawToken,
            final InvitationDTOpostRequest invite) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptInviteResult)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectInviteResult)
                .setNetworkAction(() -> inviteDelegateRemote(rawToken, invite))
                .setPredicateAction(DelegatesPrivateRepo::checkInviteRefresh)
                .setFallbackAction(this::inviteDelegateCall)
                .build();
    }

    /**
     * Despite its name this returns true for every list; it is passed as the should-save action of
     * getReceivedInvitations.
     */
    private static boolean rejectReceivedList(List<ReceivedInvitationDTO> list) {
        return true;
    }

    private static boolean acceptReceivedList(List<ReceivedInvitationDTO> list) {
        return true;
    }

    private static Resource toReceivedListResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * The bearer token is forwarded unchanged; the Response is converted to a Resource before it
     * reaches the pipeline.
     */
    private io.reactivex.Observable fetchReceivedRemote(final String bearerToken) {
        return api
                .getReceivedInvitations(bearerToken)
                .map(DelegatesPrivateRepo::toReceivedListResource);
    }

    private static boolean checkReceivedRefresh(Object list) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Unwraps the mock envelope so the fallback emits the same Resource of a received-invitation
     * list as the network path.
     */
    private static Resource toReceivedListBody(Object obj) throws Exception {
        JF4UResponse<List<ReceivedInvitationDTO>> r = (JF4UResponse<List<ReceivedInvitationDTO>>) obj;
        return Resource.success(r.getBdy());
    }

    private io.reactivex.Observable fetchReceivedCall() {
        Type t = new TypeToken<JF4UResponse<List<ReceivedInvitationDTO>>>(){}.getType();
        // The JF4UResponse of List<ReceivedInvitationDTO> type lets Gson parse each list element
        // as a ReceivedInvitationDTO.
        return MockUtils.fromRawFile("getreceivedinvitationsusingget", t)
                .map(DelegatesPrivateRepo::toReceivedListBody);
    }

    /**
     * Observable.just takes an already computed value, so the DAO query runs when this method is
     * called, on that caller's thread, not when the observable is subscribed.
     */
    private io.reactivex.Observable loadReceivedFromDb() {
        return io.reactivex.Observable.just(database.getDelegateDao().getAllReceivedInvitations());
    }

    // Replaces the cached received invitations with the given ones.
    private void saveReceivedList(List<ReceivedInvitationDTO> list) {
        // Deleting first means stale rows cannot survive. For example, a cache of 3 invitations
        // and a new list of 2 leaves only those 2, and an empty list clears the cache. A null list
        // fails at size() after the delete has already run.
        database.getDelegateDao().deleteReceivedInvitations();
        final int mLength = list.size();
        for (int mI = 0; mI < mLength; mI++) {
            database.getDelegateDao().insertReceivedInvitations(list.get(mI));
        }
    }

    /**
     * This is the only flow with both a success action that writes the fetched list to the DAO and
     * a load action that reads it back, both on the received-invitations table.
     */
    public io.reactivex.Observable<Resource<List<ReceivedInvitationDTO>>> getReceivedInvitations(
            final String rawToken) {
        return new NetworkBoundResourceObs.Builder<List<ReceivedInvitationDTO>>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptReceivedList)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectReceivedList)
                .setSuccessAction(this::saveReceivedList)
                .setNetworkAction(() -> fetchReceivedRemote(rawToken))
                .setPredicateAction(DelegatesPrivateRepo::checkReceivedRefresh)
                .setFallbackAction(this::fetchReceivedCall)
                .setLoadAction(this::loadReceivedFromDb)
                .build();
    }

    private static boolean rejectPersonList(List<Person> list) {
        return false;
    }

    private static boolean acceptPersonList(List<Person> list) {
        return true;
    }

    private static Resource toPersonListResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * The search query is passed to getDelegates as is; any filtering happens on the server side.
     */
    private io.reactivex.Observable fetchPersonListRemote(final String bearerToken, final String query) {
        return api
                .getDelegates(bearerToken, query)
                .map(DelegatesPrivateRepo::toPersonListResource);
    }

    private static boolean checkPersonListRefresh(Object list) {
        return AndroidArchitectureContext.isDemo();
    }

    private static Resource toPersonListBody(Object obj) throws Exception {
        JF4UResponse<List<Person>> r = (JF4UResponse<List<Person>>) obj;
        return Resource.success(r.getBdy());
    }

    private io.reactivex.Observable fetchPersonListCall() {
        Type t = new TypeToken<JF4UResponse<List<Person>>>(){}.getType();
        // Reads the same raw file as fetchDelegateListRemote, but parses its body as a list of
        // Person.
        return MockUtils.fromRawFile("getdelegatelistusingget", t)
                .map(DelegatesPrivateRepo::toPersonListBody);
    }

    /**
     * Like inviteDelegate, no load or success action is given, so person searches are never
     * cached.
     */
    public io.reactivex.Observable<Resource<List<Person>>> getPersonList(
            final String rawToken,
            final String query) {
        return new NetworkBoundResourceObs.Builder<List<Person>>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptPersonList)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectPersonList)
                .setNetworkAction(() -> fetchPersonListRemote(rawToken, query))
                .setPredicateAction(DelegatesPrivateRepo::checkPersonListRefresh)
                .setFallbackAction(this::fetchPersonListCall)
                .build();
    }

    private static Resource toDelegateListResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    // Replaces the cached invitations with the fetched ones, if any were returned.
    private void saveDelegateList(Resource<List<InvitationDTO>> list) throws Exception {
        // A failed Resource with null data leaves the existing cached invitations untouched
        // instead of wiping them.
        if (list.data != null) {
            database.getDelegateDao().deleteInvitations();
            final int mLength = list.data.size();
            for (int mI = 0; mI < mLength; mI++) {
                database.getDelegateDao().insertInvitations(list.data.get(mI));
            }
        }
    }

    /**
     * Identity step that keeps the stream emitting the Resource after the doOnNext save.
     */
    private static Resource passThroughResource(Resource<List<InvitationDTO>> list) throws Exception {
        return list;
    }

    /**
     * The order is convert, save, then emit, so each successful emission is in the database before
     * the subscriber sees it; an exception while saving turns into an error on the stream.
     */
    private io.reactivex.Observable fetchDelegateList(final String rawToken, final String refId) {
        return api
                .getDelegateInvitations(rawToken, refId)
                .map(DelegatesPrivateRepo::toDelegateListResource)
                .doOnNext(this::saveDelegateList)
                .map(DelegatesPrivateRepo::passThroughResource);
    }

    private static boolean checkDelegateListRefresh(Object list) {
        return AndroidArchitectureContext.isDemo();
    }

    private static Resource toDelegateListBody(Object obj) throws Exception {
        JF4UResponse<List<InvitationDTO>> r = (JF4UResponse<List<InvitationDTO>>) obj;
        return Resource.success(r.getBdy());
    }

    private io.reactivex.Observable fetchDelegateListRemote() {
        Type t = new TypeToken<JF4UResponse<List<InvitationDTO>>>(){}.getType();
        // Despite the Remote in its name this reads the local mock file, and it is used as the
        // fallback of getDelegateList.
        return MockUtils.fromRawFile("getdelegatelistusingget", t)
                .map(DelegatesPrivateRepo::toDelegateListBody);
    }

    private io.reactivex.Observable loadDelegatesFromDb() {
        // As with loadReceivedFromDb, the DAO read happens when this method is called, because
        // Observable.just evaluates its argument immediately.
        return io.reactivex.Observable.just(database.getDelegateDao().getAllInvitations());
    }

    private static boolean acceptDelegateListSave(List<InvitationDTO> list) {
        return true;
    }

    /**
     * No success action is set, because fetchDelegateList already saves the fetched invitations
     * inside the network stream.
     */
    public io.reactivex.Observable<Resource<List<InvitationDTO>>> getDelegateList(
            final String rawToken,
            final String refId) {
        return new NetworkBoundResourceObs.Builder<List<InvitationDTO>>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptDelegateList)
                .setShouldSaveAction(DelegatesPrivateRepo::acceptDelegateListSave)
                .setNetworkAction(() -> fetchDelegateList(rawToken, refId))
                .setPredicateAction(DelegatesPrivateRepo::checkDelegateListRefresh)
                .setFallbackAction(this::fetchDelegateListRemote)
                .setLoadAction(this::loadDelegatesFromDb)
                .build();
    }

    private static boolean acceptDelegateList(List<InvitationDTO> list) {
        return true;
    }

    private static Resource toDelegationResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * Sends the delete-delegate-invitation request for the given invitation id and converts the
     * reply into a Resource.
     */
    private io.reactivex.Observable refreshDelegationRemote(String rawToken, String invitationId) {
        return api
                .deleteDelegateInvitation(rawToken, invitationId)
                .map(DelegatesPrivateRepo::toDelegationResource);
    }

    private static boolean checkDeleteDelegationRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean rejectDeleteDelegation(SuccessResponse successResponse) {
        return false;
    }

    private static boolean acceptDeleteDelegation(SuccessResponse successResponse) {
        return true;
    }

    private static Resource toSuccessBody(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    /**
     * Maps the mock through toDeleteDelegationResource, which unwraps the envelope the same way
     * toSuccessBody does.
     */
    private io.reactivex.Observable deleteDelegationRemote() {
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("deletedelegationusingdelete", t)
                .map(DelegatesPrivateRepo::toDeleteDelegationResource);
    }

    /**
     * Deletion flows set only a fetch predicate that is always true and a save predicate that is
     * always false, so nothing local is updated after a delete.
     */
    public io.reactivex.Observable<Resource<SuccessResponse>> deleteDelegation(
            final String rawToken,
            final String invitationId) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptDeleteDelegation)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectDeleteDelegation)
                .setNetworkAction(() -> refreshDelegationRemote(rawToken, invitationId))
                .setPredicateAction(DelegatesPrivateRepo::checkDeleteDelegationRefresh)
                .setFallbackAction(this::deleteDelegationRemote)
                .build();
    }

    private static Resource toDeleteDelegationResource(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    /**
     * Despite the load in its name this calls api.deleteInvitation; it is the network action of
     * deleteInvitation.
     */
    private io.reactivex.Observable loadInvitationRemote(String rawToken, String invitationId) {
        return api
                .deleteInvitation(rawToken, invitationId)
                .map(DelegatesPrivateRepo::toInvitationResource);
    }

    private static boolean checkDeleteInvitationRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean rejectDeleteInvitation(SuccessResponse successResponse) {
        return false;
    }

    private static boolean acceptDeleteInvitation(SuccessResponse successResponse) {
        return true;
    }

    private static Resource toInvitationResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    private io.reactivex.Observable deleteInvitationRemote() {
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("deleteinvitationusingdelete", t)
                .map(DelegatesPrivateRepo::toDeleteInvitationResource);
    }

    private static Resource toDeleteInvitationResource(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    /**
     * Uses loadInvitationRemote as the network call and the deleteinvitationusingdelete mock as
     * the fallback.
     */
    public io.reactivex.Observable<Resource<SuccessResponse>> deleteInvitation(
            final String rawToken,
            final String invitationId) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptDeleteInvitation)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectDeleteInvitation)
                .setNetworkAction(() -> loadInvitationRemote(rawToken, invitationId))
                .setPredicateAction(DelegatesPrivateRepo::checkDeleteInvitationRefresh)
                .setFallbackAction(this::deleteInvitationRemote)
                .build();
    }

    private static Resource toConfirmBody(Object obj) throws Exception {
        JF4UResponse<SuccessResponse> r = (JF4UResponse<SuccessResponse>) obj;
        return Resource.success(r.getBdy());
    }

    /**
     * Calls api.resendInvitation; it is the network action of resendInvitation, not of any confirm
     * flow.
     */
    private io.reactivex.Observable confirmInvitationRemote(String rawToken, String id) {
        return api
                .resendInvitation(rawToken, id)
                .map(DelegatesPrivateRepo::toResendResource);
    }

    /**
     * Serves as the fallback of updateInvitationStatus, reading the confirminvitationusingput
     * mock.
     */
    private io.reactivex.Observable confirmInvitationCall() {
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("confirminvitationusingput", t)
                .map(DelegatesPrivateRepo::toConfirmBody);
    }

    private static boolean checkConfirmRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * The status change reuses acceptStatusLoad and rejectStatusLoad, so it always calls the
     * network and never saves the result.
     */
    public io.reactivex.Observable<Resource<SuccessResponse>> updateInvitationStatus(
            final String rawToken,
            final String id,
            final InvitationDTObase.StatusEnum status) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptStatusLoad)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectStatusLoad)
                .setNetworkAction(() -> updateStatusRemote(status, rawToken, id))
                .setPredicateAction(DelegatesPrivateRepo::checkStatusRefresh)
                .setFallbackAction(this::confirmInvitationCall)
                .build();
    }

    private static boolean acceptResendLoad(SuccessResponse successResponse) {
        return true;
    }

    private static boolean rejectResendLoad(SuccessResponse successResponse) {
        return false;
    }

    private io.reactivex.Observable resendInvitationRemote() {
        Type t = new TypeToken<JF4UResponse<SuccessResponse>>(){}.getType();
        return MockUtils.fromRawFile("resendinvitationusingpost", t)
                .map(DelegatesPrivateRepo::toSuccessBody);
    }

    private static Resource toResendResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * The network action is confirmInvitationRemote and the fallback is resendInvitationRemote,
     * which reads the resendinvitationusingpost mock.
     */
    public io.reactivex.Observable<Resource<SuccessResponse>> resendInvitation(
            final String rawToken,
            final String id) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(DelegatesPrivateRepo::acceptResendLoad)
                .setShouldSaveAction(DelegatesPrivateRepo::rejectResendLoad)
                .setNetworkAction(() -> confirmInvitationRemote(rawToken, id))
                .setPredicateAction(DelegatesPrivateRepo::checkConfirmRefresh)
                .setFallbackAction(this::resendInvitationRemote)
                .build();
    }

    private static Resource toStatusResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    private io.reactivex.Observable updateStatusRemote(
            InvitationDTObase.StatusEnum status,
            String rawToken,
            String id) {
        // Only the status is set on the request body; every other field keeps the
        // InvitationDTObaseRequest default.
        InvitationDTObaseRequest invite = new InvitationDTObaseRequest()
                .withStatus(status);
        return api
                .updateInvitationStatus(rawToken, id, invite)
                .map(DelegatesPrivateRepo::toStatusResource);
    }

    private static boolean checkStatusRefresh(Object successResponse) {
        return AndroidArchitectureContext.isDemo();
    }
}

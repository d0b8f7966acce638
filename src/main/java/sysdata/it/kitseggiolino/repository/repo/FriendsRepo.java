package sysdata.it.kitseggiolino.repository.repo;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.repository.remote.model.FriendListResponse;
import sysdata.it.kitseggiolino.repository.remote.model.FriendWs;
import sysdata.it.kitseggiolino.repository.remote.model.dto.FriendListDTO;

/**
 * Repository for data regarding user's friends
 */
public class FriendsRepo extends BaseCarPrivateRepo {

    private static FriendsRepo instance;

    private FriendsRepo() {
        super();
    }

    /**
     * Return the instance of the repository
     *
     * @return FriendsRepo instance
     */
    public static FriendsRepo getInstance() {
        // Created on first call; every later call returns the same object.
        if (instance == null)
            instance = new FriendsRepo();
        return instance;
    }

    /**
     * @param successResponse response for delete request
     * @return always true
     */
    private static boolean canSaveDeleteResult(SuccessResponse successResponse) {
        return true;
    }

    /**
     * @param successResponse response for delete request
     * @return always false
     */
    private static boolean shouldFetchDelete(SuccessResponse successResponse) {
        return false;
    }

    /**
     * @param response delete friend response
     * @return deleted friend resource
     */
    private static Resource toDeleteResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * Remote implementation: delete a friend.
     *
     * @param friendId id of the friend to be removed
     * @return success resource result
     */
    private Observable<Resource<SuccessResponse>> deleteFriendRemote(String token, Long friendId) {
        // The token is passed to the API unchanged, and GsonUtils turns the raw Retrofit response
        // into a Resource.
        return api2.deleteFriend(token, friendId).map(FriendsRepo::toDeleteResource);
    }

    /**
     * @param successResponse response for delete request
     * @return true in demo mode, false otherwise
     */
    private static boolean isDeleteResultValid(SuccessResponse successResponse) {
        // The result depends only on demo mode, never on the response passed in.
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * @param o raw response
     * @return delete friend resource
     */
    private static Resource toDeleteResourceFromMock(Object o) throws Exception {
        // The cast holds because mockDeleteFriend parses the file as
        // JF4UResponse<SuccessResponse>.
        return Resource.success((SuccessResponse) ((JF4UResponse) o).getBdy());
    }

    /**
     * Mock implementation: delete a friend, taking mock from raw file.
     *
     * @return success resource result
     */
    private Observable<Resource<SuccessResponse>> mockDeleteFriend() {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson parses the
        // body as a SuccessResponse rather than a generic map.
        return MockUtils
                .fromRawFile("deletefriendusingdelete", new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType())
                .map(FriendsRepo::toDeleteResourceFromMock);
    }

    /**
     * @param friendListDTO user's friends list
     * @return always true
     */
    private static boolean shouldSaveFriends(FriendListDTO friendListDTO) {
        return true;
    }

    /**
     * @param friendListDTO user's friends list
     * @return always true
     */
    private static boolean shouldFetchFriends(FriendListDTO friendListDTO) {
        return true;
    }

    /**
     * @param friendListDTO user's friends list
     * @return true in demo mode, false otherwise
     */
    private static boolean isFriendsListValid(FriendListDTO friendListDTO) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Load users' friends from local database.
     *
     * @return friends list
     */
    private Observable<FriendListDTO> fetchFriendsLocal() {
        // The friends table is read as soon as this method is called, not on subscription, because
        // Observable.just takes an already computed value.
        return Observable.just(new FriendListDTO()
                .friends(toWsFriends(database2.friendsDao().getAll()))
        );
    }

    /**
     * @param friendListDTO user's friends list
     * @param friendWsList  friends list
     * @return users' friends resource
     */
    private static Resource toFriendsResource(FriendListDTO friendListDTO, List<FriendWs> friendWsList) throws Exception {
        return Resource.success(friendListDTO.friends(friendWsList));
    }

    /**
     * @param friendsListResource user's friends list resource
     * @return users' friends resource
     */
    private static Resource mapFriendsResource(Resource friendsListResource) throws Exception {
        // Only a successful resource with non-null data is converted. Any other status, or a
        // success with null data, becomes a failed resource typed as FriendListDTO.
        if (friendsListResource.status == Resource.Status.SUCCESS && friendsListResource.data != null) {
            FriendListResponse friendListResponse = (FriendListResponse) friendsListResource.data;

            // A null list is replaced so that flatMapIterable has something to iterate. An empty
            // list then yields a success holding an empty friends list.
            if (friendListResponse.getFriends() == null)
                friendListResponse.setFriends(new ArrayList<>());

            FriendListDTO friendListDTO = new FriendListDTO();
            // The friends are copied into a new list inside a fresh DTO. blockingFirst returns at
            // once here because just emits synchronously.
            return Observable
                    .just(friendListResponse)
                    .flatMapIterable(FriendListResponse::getFriends)
                    .toList()
                    .toObservable()
                    .map(friendWsList -> toFriendsResource(friendListDTO, friendWsList))
                    .blockingFirst();
        }

        return Resource.asFailedOfType(friendsListResource, FriendListDTO.class);
    }

    /**
     * Remote implementation: fetch users' fiends.
     *
     * @return resource success result
     */
    private Observable<Resource<FriendListDTO>> fetchFriendsRemote() {
        // The user id comes from saved preferences; this call takes no token.
        return api2
                .getFriends(PreferencesManager.getSavedUserId())
                .map(GsonUtils::toResource)
                .map(FriendsRepo::mapFriendsResource);
    }

    /**
     * The cast holds because the mock file is parsed as JF4UResponse<FriendListResponse>.
     */
    private static FriendListResponse extractFriendListResponse(Object o) throws Exception {
        return (FriendListResponse) ((JF4UResponse) o).getBdy();
    }

    private static Resource toFriendsResourceFromMock(FriendListDTO friendListDTO, List<FriendWs> friendWsList) throws Exception {
        return Resource.success(friendListDTO.friends(friendWsList));
    }

    /**
     * Mock implementation: fetch users' fiends, taking mock from raw file.
     *
     * @return resource success result
     */
    private Observable<Resource<FriendListDTO>> fetchFriendsMockEmpty() {
        // The raw file must hold a non-null friends list, because nothing here replaces null
        // before flatMapIterable, unlike in mapFriendsResource.
        Type type = new TypeToken<JF4UResponse<FriendListResponse>>() {
        }.getType();
        // One DTO is created per call and captured by the final map, which fills it with the
        // parsed friends.
        FriendListDTO friendListDTO = new FriendListDTO();
        return MockUtils
                .fromRawFile("getallfriendsempty", type)
                .map(FriendsRepo::extractFriendListResponse)
                .flatMapIterable(FriendListResponse::getFriends)
                .toList()
                .toObservable()
                .map(friendWsList -> toFriendsResourceFromMock(friendListDTO, friendWsList));
    }

    /**
     * @param friendListDTO user's friends list
     * @return always true
     */
    private static boolean shouldSaveUpdate(FriendListDTO friendListDTO) {
        return true;
    }

    /**
     * @param friendListDTO user's friends list
     * @return always true
     */
    private static boolean shouldFetchUpdate(FriendListDTO friendListDTO) {
        return true;
    }

    /**
     * @param friendListDTO user's friends list
     * @return true in demo mode, false otherwise
     */
    private static boolean isUpdateValid(FriendListDTO friendListDTO) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * @param response raw response
     * @return updated friends resource
     */
    private static Resource toUpdateResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * @param friendListDTO user's friends list
     * @param friendWsList  friends list
     * @return users' friends resource
     */
    private static Resource toUpdatedFriendsResource(FriendListDTO friendListDTO, List<FriendWs> friendWsList) throws Exception {
        return Resource.success(friendListDTO.friends(friendWsList));
    }

    /**
     * @param updatedFriendsResource updated friends list resource
     * @return updated friend resource
     */
    private static Resource mapUpdatedResource(Resource updatedFriendsResource) throws Exception {
        // The rules are the same as in mapFriendsResource: only a success with data is converted,
        // and anything else becomes a failed FriendListDTO resource.
        if (updatedFriendsResource.status == Resource.Status.SUCCESS && updatedFriendsResource.data != null) {
            FriendListResponse friendListResponse = (FriendListResponse) updatedFriendsResource.data;

            if (friendListResponse.getFriends() == null)
                friendListResponse.setFriends(new ArrayList<>());

            FriendListDTO friendListDTO = new FriendListDTO();
            return Observable
                    .just(friendListResponse)
                    .flatMapIterable(FriendListResponse::getFriends)
                    .toList()
                    .toObservable()
                    .map(friendWsList -> toUpdatedFriendsResource(friendListDTO, friendWsList))
                    .blockingFirst();
        }

        return Resource.asFailedOfType(updatedFriendsResource, FriendListDTO.class);
    }

    /**
     * Remote implementation: update users' friends.
     */
    private Observable<Resource<FriendListDTO>> updateFriendsRemote(String token, FriendListDTO friendsListDTO) {
        // toUpdateResource produces the Resource, and mapUpdatedResource then rewraps its
        // FriendListResponse into a FriendListDTO.
        return api2
                .updateFriends(token, friendsListDTO)
                .map(FriendsRepo::toUpdateResource)
                .map(FriendsRepo::mapUpdatedResource);
    }

    private static FriendListResponse extractFriendListUpdate(Object o) throws Exception {
        return (FriendListResponse) ((JF4UResponse) o).getBdy();
    }

    private static Resource toUpdatedFriendsFromMock(FriendListDTO friendListDTO, List<FriendWs> friendWsList) throws Exception {
        return Resource.success(friendListDTO.friends(friendWsList));
    }

    /**
     * Mock implementation: update users' friends, taking mock from raw file.
     *
     * @return resource success result
     */
    private Observable<Resource<FriendListDTO>> replaceFriendsMock() {
        // Parsed as JF4UResponse<FriendListResponse>; the friends list in the file must not be
        // null, for the same reason as in fetchFriendsMockEmpty.
        Type type = new TypeToken<JF4UResponse<FriendListResponse>>() {
        }.getType();
        FriendListDTO friendListDTO = new FriendListDTO();
        return MockUtils
                .fromRawFile("replacefriends", type)
                .map(FriendsRepo::extractFriendListUpdate)
                .flatMapIterable(FriendListResponse::getFriends)
                .toList()
                .toObservable()
                .map(friendWsList -> toUpdatedFriendsFromMock(friendListDTO, friendWsList));
    }

    /**
     * @param dbFriends local friends
     * @return users' friends
     */
    private List<FriendWs> toWsFriends(List<FriendDb> dbFriends) {
        // Keeps the order returned by the DAO; an empty table gives an empty list.
        List<FriendWs> wsFriends = new ArrayList<>();
        FriendWs wsFriend;
        for (FriendDb friendDb : dbFriends) {
            wsFriend = toWsFriend(friendDb);
            wsFriends.add(wsFriend);
        }
        return wsFriends;
    }

    /**
     * @param friendDb local friend
     * @return user's friend
     */
    private FriendWs toWsFriend(FriendDb friendDb) {
        // toDbFriend writes each field to the same column this method reads it from, so a friend
        // that is saved and reloaded keeps the same values.
        FriendWs friendWs = new FriendWs();
        friendWs.setLastName(friendDb.getName());
        friendWs.setId(friendDb.getLastUpdate());
        friendWs.setFirstName(friendDb.getEmail());
        friendWs.setPhone(friendDb.getPhoneNumber());
        return friendWs;
    }

    /**
     * @param friendWs user's friend
     * @return local friend
     */
    private FriendDb toDbFriend(FriendWs friendWs) {
        FriendDb friendDb = new FriendDb();
        friendDb.setName(friendWs.getLastName());
        friendDb.setLastUpdate(friendWs.getId());
        friendDb.setEmail(friendWs.getFirstName());
        friendDb.setPhoneNumber(friendWs.getPhone());
        return friendDb;
    }

    /**
     * Save user's friends locally
     *
     * @param friendListDTO response containing user's friends
     */
    private void saveFriendsLocally(FriendListDTO friendListDTO) {
        // The table is cleared before inserting, so the local copy ends up equal to the given list
        // rather than merged with it; an empty list leaves the table empty. getFriends must not be
        // null, and every network and mock mapping in this class sets a non-null list.
        database2.friendsDao().deleteAll();
        List<FriendDb> friendDbList = friendListDTO
                .getFriends()
                .stream()
                .map(this::toDbFriend)
                .collect(Collectors.toList());
        for (FriendDb friendDb : friendDbList)
            database2.friendsDao().insert(friendDb);
    }

    /**
     * Delete a friend.
     *
     * @return resource success result
     */
    public Observable<Resource<SuccessResponse>> deleteFriend(String token, Long id) {
        // Delete sets no load or success action, so the local friends table is neither read nor
        // rewritten here.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(FriendsRepo::canSaveDeleteResult)
                .setShouldSaveAction(FriendsRepo::shouldFetchDelete)
                .setNetworkAction(() -> deleteFriendRemote(token, id))
                .setPredicateAction(FriendsRepo::isDeleteResultValid)
                .setFallbackAction(this::mockDeleteFriend)
                .build();
    }

    /**
     * Fetch users' friends.
     *
     * @return resource success result
     */
    public Observable<Resource<FriendListDTO>> getFriends() {
        // Only this flow sets a load action, which reads the local table. Its success action
        // replaces that table with the fetched list.
        return new NetworkBoundResourceObs.Builder<FriendListDTO>()
                .setShouldFetchAction(FriendsRepo::shouldSaveFriends)
                .setShouldSaveAction(FriendsRepo::shouldFetchFriends)
                .setPredicateAction(FriendsRepo::isFriendsListValid)
                .setLoadAction(this::fetchFriendsLocal)
                .setNetworkAction(this::fetchFriendsRemote)
                .setFallbackAction(this::fetchFriendsMockEmpty)
                .setSuccessAction(this::saveFriendsLocally)
                .build();
    }

    /**
     * Update users' friends.
     *
     * @return resource success result
     */
    public Observable<Resource<FriendListDTO>> updateFriends(String token, FriendListDTO friendsListDTO) {
        // The returned list is persisted through saveFriendsLocally, which replaces the whole
        // local friends table.
        return new NetworkBoundResourceObs.Builder<FriendListDTO>()
                .setShouldFetchAction(FriendsRepo::shouldSaveUpdate)
                .setShouldSaveAction(FriendsRepo::shouldFetchUpdate)
                .setPredicateAction(FriendsRepo::isUpdateValid)
                .setNetworkAction(() -> updateFriendsRemote(token, friendsListDTO))
                .setFallbackAction(this::replaceFriendsMock)
                .setSuccessAction(this::saveFriendsLocally)
                .build();
    }
}

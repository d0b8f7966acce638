/*
 * Converts between the friend list the repository returns and contact UI models, and gives
 * subclasses a way to load friends as a stream of contact resources. loadFriends fetches from the
 * FriendsRepo singleton and flatMaps each emitted resource through resolveFriendsStatus, which
 * chooses what to emit based on its status. The two static converters map fields in opposite
 * directions. toFriendListDTO builds request bodies from contact lists, and toContactModels turns
 * response bodies back into contacts, including for use cases outside this hierarchy.
 */
package sysdata.it.kitseggiolino.usecase;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.kitseggiolino.repository.remote.model.FriendWs;
import sysdata.it.kitseggiolino.repository.remote.model.dto.FriendListDTO;
import sysdata.it.kitseggiolino.repository.repo.FriendsRepo;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public abstract class BaseFriendsUC extends BaseUseCase<Resource<List<ContactUiModel>>> {
    public BaseFriendsUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler,observeScheduler);
    }

    /**
     * A SUCCESS becomes a success resource holding the converted contacts. A FAILED is rewrapped
     * by Resource.withData with null list data. For example, a SUCCESS holding two friends emits
     * one resource with two contacts. With usePreviousDataIfEmpty false, a RUNNING resource emits
     * nothing, so the subscriber just waits for the repository's next emission.
     */
    private static ObservableSource resolveFriendsStatus(boolean usePreviousDataIfEmpty, Resource<FriendListDTO> resource) throws Exception {
        Observable<Resource<List<ContactUiModel>>> obs;
        switch (resource.status) {
            case SUCCESS:
                List<ContactUiModel> contacts = toContactModels(resource.data);
                obs = Observable.just(Resource.success(contacts));
                break;
            case FAILED:
                obs = Observable.just(Resource.withData(resource, (List<ContactUiModel>) null));
                break;
            default:
                // Any other status is forwarded without data only when requested
                if (usePreviousDataIfEmpty) obs = Observable.just(Resource.withData(resource, (List<ContactUiModel>) null));
                else obs = Observable.empty();
                break;
        }
        return obs;
    }

    /**
     * A null DTO yields an empty list, not null. First name is stored in email, last name in
     * address, phone in note and id in timestamp.
     */
    public static List<ContactUiModel> toContactModels(FriendListDTO friendsList){
        List<ContactUiModel> outList = new ArrayList<>();
        if(friendsList != null) {
            for (FriendWs item : friendsList.getFriends()) {
                ContactUiModel contactUiModel = new ContactUiModel();
                contactUiModel.setEmail(item.getFirstName());
                contactUiModel.setAddress(item.getLastName());
                // phoneNumber receives the combined display name: first name "Red" and last name
                // "Fox" give "Red Fox". An empty or null last name gives just "Red", with no
                // trailing space.
                contactUiModel.setPhoneNumber(TextUtils.isEmpty(contactUiModel.getAddress())? contactUiModel.getEmail() :
                        contactUiModel.getEmail() + " " + contactUiModel.getAddress() );
                contactUiModel.setNote(item.getPhone());
                contactUiModel.setTimestamp(item.getId());
                // Every converted contact is flagged favorite, whatever the source item holds.
                contactUiModel.setFavorite(true);

                outList.add(contactUiModel);
            }
        }
        return outList;
    }

    /**
     * The field mapping runs the opposite way to toContactModels: address goes back to last name,
     * note to phone and timestamp to id. A null input list produces a DTO whose friends list is
     * empty.
     */
    public static FriendListDTO toFriendListDTO(List<ContactUiModel> contactsList){
        List<FriendWs> outList = new ArrayList<>();
        if(contactsList != null) {
            for (ContactUiModel item : contactsList) {
                FriendWs friendWsItem = new FriendWs();
                // The first name falls back to phoneNumber when email is empty. For example, email
                // "" with phoneNumber "Red Fox" sends first name "Red Fox".
                String name = TextUtils.isEmpty(item.getEmail()) ? item.getPhoneNumber() : item.getEmail();
                friendWsItem.setFirstName(name);
                friendWsItem.setLastName(item.getAddress());
                friendWsItem.setPhone(item.getNote());
                friendWsItem.setId(item.getTimestamp());

                outList.add(friendWsItem);
            }
        }
        // setFriends is chained here, so its return value is the DTO handed back.
        return new FriendListDTO().setFriends(outList);
    }

    /**
     * Each repository emission is resolved on its own. With false, intermediate statuses are
     * swallowed, and subscribers see just SUCCESS and FAILED outcomes.
     */
    protected Observable<Resource<List<ContactUiModel>>> loadFriends(boolean usePreviousDataIfEmpty) {
        return FriendsRepo.getInstance().getFriends()
                .flatMap(resource -> resolveFriendsStatus(usePreviousDataIfEmpty, resource));
    }
}

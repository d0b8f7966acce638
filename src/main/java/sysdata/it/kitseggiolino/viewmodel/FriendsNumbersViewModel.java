/*
 * Links three friend use cases to LiveData. The retrieve-all and put-friends actions both write
 * into friendsLiveData, so whichever completes last sets its value, while deletes write into
 * deleteFriendLiveData. The UCAction strings tie observers to actions, and the matching
 * UCPrepareBundle methods build their input Bundles.
 */
package sysdata.it.kitseggiolino.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.usecase.DeleteFriendUC;
import sysdata.it.kitseggiolino.usecase.PutFriendsUC;
import sysdata.it.kitseggiolino.usecase.RetrieveAllFriendsUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class FriendsNumbersViewModel extends BaseArchitectureViewModel
{

    private final static BaseLogger LOGGER = BaseLoggerFactory.forClass(FriendsNumbersViewModel.class);

    /**
     * Declared before the two observers that bind to it; instance fields initialize in textual
     * order, so it must not move below them.
     */
    private MutableLiveData<Resource<List<ContactUiModel>>> friendsLiveData = new MutableLiveData<>();

    @UCAction(actions = "RETRIEVE_ALL_FRIENDS")
    private final BaseUsecaseObserver retrieveAllFriendsObserver = BaseUsecaseObserver.builder(RetrieveAllFriendsUC.class)
            .bind(friendsLiveData, FriendsNumbersViewModel::mapToFriendsResource)
            .build();

    /**
     * Shares friendsLiveData with the retrieve observer, so after a put, observers of that
     * LiveData see the put result in place of the last retrieved list.
     */
    @UCAction(actions = "PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION")
    private final BaseUsecaseObserver putFriendsObserver = BaseUsecaseObserver.builder(PutFriendsUC.class)
            .bind(friendsLiveData, FriendsNumbersViewModel::mapToPutFriendsResource)
            .build();

    /**
     * Declared ahead of deleteFriendObserver so the binding gets a non-null target.
     */
    private MutableLiveData<Resource<List<ContactUiModel>>> deleteFriendLiveData = new MutableLiveData<>();

    @UCAction(actions = "DELETE_FRIEND")
    private final BaseUsecaseObserver deleteFriendObserver = BaseUsecaseObserver.builder(DeleteFriendUC.class)
            .bind(deleteFriendLiveData, FriendsNumbersViewModel::mapToDeleteFriendResource)
            .build();

    /**
     * The three mappers are identical. Unlike ContactsViewModel, they keep the Resource and its
     * status, rebuilding it via withData with the same data typed as a contact list.
     */
    private static Resource mapToFriendsResource(Resource resource)
    {
        return Resource.withData(resource, (List<ContactUiModel>) resource.data);
    }

    private static Resource mapToPutFriendsResource(Resource resource)
    {
        return Resource.withData(resource, (List<ContactUiModel>) resource.data);
    }

    private static Resource mapToDeleteFriendResource(Resource resource)
    {
        return Resource.withData(resource, (List<ContactUiModel>) resource.data);
    }


    @Override
    protected void setupObservers()
    {
        // Registers all three observers.
        registerObservers(deleteFriendObserver, putFriendsObserver, retrieveAllFriendsObserver);
    }

    @UCPrepareBundle(actionName = "DELETE_FRIEND")
    public Bundle prepareDeleteFriendAction(Long friendId)
    {
        Bundle data = new Bundle();
        // putLong unboxes friendId, so a null friendId throws NullPointerException here.
        data.putLong("KEY_FRIEND_ID", friendId);
        return data;
    }

    @UCPrepareBundle(actionName = "PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION")
    public Bundle preparePutFriendsAction(ArrayList<ContactUiModel> contactsList)
    {
        Bundle data = new Bundle();
        // Takes an ArrayList because Bundle.putParcelableArrayList accepts only that type; the
        // list goes under "KEY_FRIENDS_LIST".
        data.putParcelableArrayList("KEY_FRIENDS_LIST", contactsList);
        return data;
    }

    public MutableLiveData<Resource<List<ContactUiModel>>> getDeleteFriendLiveData()
    {
        return deleteFriendLiveData;
    }

    public MutableLiveData<Resource<List<ContactUiModel>>> getFriendsLiveData()
    {
        return friendsLiveData;
    }


}

/*
 * Exposes the results of two contact use cases as LiveData. The RETRIEVE_CONTACTS action feeds
 * contactsListLiveData and the RETRIEVE_CONTACTS_DETAILS action feeds contactsDetailsLiveData. The
 * action strings in UCAction link each observer to its action, and the UCPrepareBundle method
 * supplies the input Bundle for the details action. Both observers must be registered in
 * setupObservers.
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
import sysdata.it.kitseggiolino.usecase.RetrieveContactsDetailsUC;
import sysdata.it.kitseggiolino.usecase.RetrieveContactsUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ContactsViewModel extends BaseArchitectureViewModel
{
    private final static BaseLogger LOGGER = BaseLoggerFactory.forClass(ContactsViewModel.class);

    private MutableLiveData<List<ContactUiModel>> contactsLiveData = new MutableLiveData<List<ContactUiModel>>();
    
    private MutableLiveData<List<ContactUiModel>> contactsListLiveData = new MutableLiveData<>();

    /**
     * Unwraps the payload and drops the Resource status, so observers receive only the list, or
     * null when the resource has no data.
     */
    private static List extractContacts(Resource resource)
    {
        return (List) resource.data;
    }

    /**
     * Instance fields initialize in textual order, so contactsListLiveData is already set when
     * bind runs here; moving that field below would bind a null target.
     */
    @UCAction(actions = "RETRIEVE_CONTACTS")
    private final BaseUsecaseObserver retrieveContactsObserver = BaseUsecaseObserver.builder(RetrieveContactsUC.class)
            .bind(contactsListLiveData, ContactsViewModel::extractContacts)
            .build();


    /**
     * Declared before its observer for the same initialization-order reason.
     */
    private MutableLiveData<List<ContactUiModel>> contactsDetailsLiveData = new MutableLiveData<>();
    
    private static List extractContactsDetails(Resource resource)
    {
        return (List) resource.data;
    }

    @UCAction(actions = "RETRIEVE_CONTACTS_DETAILS")
    private final BaseUsecaseObserver retrieveContactsDetailsObserver = BaseUsecaseObserver.builder(RetrieveContactsDetailsUC.class)
            .bind(contactsDetailsLiveData, ContactsViewModel::extractContactsDetails)
            .build();

    @Override
    protected void setupObservers()
    {
        registerObservers(retrieveContactsObserver, retrieveContactsDetailsObserver);
    }

    @UCPrepareBundle(actionName = "RETRIEVE_CONTACTS_DETAILS")
    public Bundle preparePutFriendsAction(ArrayList<ContactUiModel> contacts)
    {
        Bundle data = new Bundle();
        data.putParcelableArrayList("KEY_CONTACTS_LIST", contacts);
        return data;
    }

    public MutableLiveData<List<ContactUiModel>> getContactsListLiveData()
    {
        return contactsListLiveData;
    }

    public MutableLiveData<List<ContactUiModel>> getContactsDetailsLiveData()
    {
        return contactsDetailsLiveData;
    }

    public MutableLiveData<List<ContactUiModel>> getContactsLiveData()
    {
        return contactsLiveData;
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        LOGGER.debug("on cleared called");
    }


}

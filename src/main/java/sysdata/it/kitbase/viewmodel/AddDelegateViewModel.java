/*
 * Drives the add-delegate flow: it loads the form, the contracts the user may delegate and the
 * delegates, then validates the form and posts the new delegate. Each observer field carries an
 * action name, and the bundle method tagged with the same name supplies its input. Its mapped
 * result lands in its own MutableLiveData, which the screen reads through the getters. One
 * InvitationDTO gathers the kit and the person across the steps. The kit must be set and a person
 * chosen or entered before ADD_DELEGATE_STEP, whose bundle reads both.
 */
package sysdata.it.kitbase.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.InvitationKitDTO;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.mock.DelegateCardMock;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.usecase.PostAddNewDelegateUC;
import sysdata.it.core.usecase.RetrieveDelegateListFilterExclusedKitUsingGetUC;
import sysdata.it.core.usecase.RetrieveDelegateListUsingGetUC;
import sysdata.it.core.usecase.RetriveForm1AddNewDelegateUC;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.core.utils.FormValidationUtils;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.usecase.RetriveContractListUC;
import sysdata.it.kitbase.viewmodel.livedata.AddDelegateLiveData;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class AddDelegateViewModel extends BaseArchitectureViewModel {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(AddDelegateViewModel.class);

    private final MutableLiveData<Resource<GlobalFormUiModel>> formResource = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<KitContract>>> contractsResource  = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<InvitationDTO>>> delegatesResource  = new MutableLiveData<>();
    /**
     * Receives the delegate list that is loaded after each successful RETRIVE_DELEGATES result.
     */
    private final MutableLiveData<Resource<List<InvitationDTO>>> wsDelegatesResource  = new MutableLiveData<>();

    private final MutableLiveData<Resource<List<KeyValue>>> keyValuesResource = new MutableLiveData<>();

    private final MutableLiveData<Resource<SuccessResponse>> successResource  = new MutableLiveData<>();

    /**
     * Created lazily by getLiveData and dropped by clearLiveData, so the next getLiveData call
     * starts from a new instance.
     */
    private AddDelegateLiveData liveData;
    /**
     * Built up across the flow steps. resetInvitation replaces it; setInvitationKit recreates it
     * when it is null.
     */
    private InvitationDTO invitation = new InvitationDTO();
    private MutableLiveData<List<ToggleUiModel>> toggles;


    @UCAction(actions = "RETRIVE_FORM")
    private final BaseUsecaseObserver retrieveFormObserver = BaseUsecaseObserver.builder(RetriveForm1AddNewDelegateUC.class)
            .withLiveData(formResource, AddDelegateViewModel::forwardForm)
            .build();

    /**
     * Any non-success result keeps its status but gets null data, so the form live data holds
     * either a loaded form or no payload.
     */
    private static Resource forwardForm(Resource response){

        if (response.status != Resource.Status.SUCCESS){
            response = Resource.withData(response, null);
        }

        return response;
    }


    @UCAction(actions = "TELEMATIC_LIST")
    protected BaseUsecaseObserver contractsObserver =
            BaseUsecaseObserver.builder(RetriveContractListUC.class)
                    .withLiveData(contractsResource, AddDelegateViewModel::filterContracts)
                    .build();

    /**
     * Keeps contracts that have no owner or whose owner id, as a string, equals the saved user id.
     * With saved id "42", owners null and 42 are kept and owner 7 is dropped. A saved user id must
     * exist once any contract has an owner, because equals is called on it.
     */
    private static Resource filterContracts(Resource response){

        if (response.status != Resource.Status.SUCCESS){
            response = Resource.withData(response, null);
        } else {
            // keep contracts without an owner or owned by the saved user
            List<KitContract> filteredList = new ArrayList<>();
            for (int i = 0; i < ((List<KitContract>) response.data).size(); i++) {
                KitContract item = ((List<KitContract>) response.data).get(i);
                if(item.getOwner() == null){
                    filteredList.add(item);
                } else if(item.getOwner() != null && PreferencesManager.getSavedUserId().equals(String.valueOf(item.getOwner().getId()))){
                    filteredList.add(item);
                }
            }
            response = Resource.withData(response, filteredList);
        }

        return response;
    }

    /**
     * Loads delegates for the KIT_ID bundle value; findDelegate searches the list stored here.
     */
    @UCAction(actions = "RETRIVE_DELEGATES")
    private final BaseUsecaseObserver delegatesObserver = BaseUsecaseObserver.builder(RetrieveDelegateListFilterExclusedKitUsingGetUC.class)
            .withLiveData(delegatesResource, this::onDelegatesFromWs)
            .build();


    @UCAction(actions = "RETRIVE_DELEGATES_FROM_WS")
    private final BaseUsecaseObserver wsDelegatesObserver =
            BaseUsecaseObserver.builder(RetrieveDelegateListUsingGetUC.class)
            .withLiveData(wsDelegatesResource, AddDelegateViewModel::passThroughDelegates)
            .build();

    /**
     * Unlike the other mappers, it returns non-success results unchanged, so their data is not
     * cleared.
     */
    private static Resource passThroughDelegates(Resource wsRes) {
        return wsRes;
    }

    /**
     * A failed result returns early with null data and starts no second load; only a success
     * triggers the follow-up action.
     */
    private Resource onDelegatesFromWs(final Resource delegatesRes) {

        if (delegatesRes.status != Resource.Status.SUCCESS){
            return Resource.withData(delegatesRes, null);
        }

        // once the filtered delegates arrive, also load the full delegate list
        executeAction("RETRIVE_DELEGATES_FROM_WS");

        return delegatesRes;
    }


    @UCAction(actions = "ADD_DELEGATE_STEP")
    private final BaseUsecaseObserver addStepObserver = BaseUsecaseObserver.builder(PostAddNewDelegateUC.class)
            .withLiveData(successResource, AddDelegateViewModel::forwardAddStep)
            .build();

    private static Resource forwardAddStep(Resource response){

        if (response.status != Resource.Status.SUCCESS){
            response = Resource.withData(response, null);
        }

        return response;
    }

    /**
     * These subscriber callbacks only log; the validation outcome reaches the screen through
     * keyValuesResource.
     */
    private static void onValidationNext(List<KeyValue> keyValues) throws Exception {
        logger.debug("onNext");
    }

    private static void onValidationError(Throwable throwable) throws Exception {
        logger.error("onError " + throwable.getLocalizedMessage(), throwable);
    }

    public void resetInvitation() {
        invitation = new InvitationDTO();
    }

    public void clearLiveData() {
        liveData = null;
    }

    public AddDelegateLiveData getLiveData() {
        if (liveData == null) {
            liveData = new AddDelegateLiveData();
        }

        return liveData;
    }

    public InvitationDTO getInvitation() {
        return invitation;
    }

    /**
     * Each call replaces the value with a fresh list from DelegateCardMock.createToggleList(true),
     * so changes to earlier toggles are lost. Being a LiveData setValue, it must run on the main
     * thread.
     */
    public MutableLiveData<List<ToggleUiModel>> getToggles(){
        if(toggles == null){
            toggles = new MutableLiveData<>();
        }
        toggles.setValue(DelegateCardMock.createToggleList(true));
        return toggles;
    }

    public MutableLiveData<Resource<GlobalFormUiModel>> getFormResource(){
        return formResource;
    }

    /**
     * Requires delegatesResource to hold a loaded list. It scans synchronously and returns the
     * first delegate whose person id, as an int, equals id; blockingFirst throws
     * NoSuchElementException when none matches.
     */
    public InvitationDTO findDelegate(int id){
        return Observable.fromIterable(delegatesResource
                 .getValue().data)
                 .filter(delegate -> delegate.getPerson().getId().intValue() == id)
                 .blockingFirst();
    }
    public MutableLiveData<Resource<List<KeyValue>>> getKeyValuesResource() {
        return keyValuesResource;
    }

    public MutableLiveData<Resource<SuccessResponse>> getSuccessResource(){
        return successResource;
    }

    public MutableLiveData<Resource<List<KitContract>>> getContractsResource() {
        return contractsResource;
    }

    public MutableLiveData<Resource<List<InvitationDTO>>> getDelegatesResource() { return delegatesResource; }


    /**
     * Subscribing to the validation result runs the check.
     */
    public void validateForm(){

        List fields = FormUtils.extractFormFields(formResource);

        new FormValidation(fields) {
            @Override
            protected List<KeyValue> onValidated(List<KeyValue> keyValues) {
                for (int i = 0, keyValuesSize = keyValues.size(); i < keyValuesSize; i++) {
                    KeyValue keyValue = keyValues.get(i);

                    // Only pairs hinted "EMAIL" get a specific check. A null hint would throw
                    // NullPointerException from the string switch.
                    switch (keyValue.getHint()) {
                        case "EMAIL":
                            FormValidationUtils.validateEmail(keyValue);
                            break;
                        default:
                            break;
                    }
                }
                return keyValues;
            }

            @Override
            protected void onValidationPassed(List<KeyValue> list) {
                // Success publishes an empty list, so observers receive no pairs to mark.
                keyValuesResource.setValue(Resource.success(new ArrayList<>()));
            }

            @Override
            protected void onValidationFailed(List<KeyValue> list) {
                // Failure publishes the pairs from the validator together with a
                // FormValidationException built from them.
                keyValuesResource.setValue(Resource.failed("Validation Error", list, new FormValidationException(list)));
            }
        }.getValidationResult().subscribe(AddDelegateViewModel::onValidationNext,
                                          AddDelegateViewModel::onValidationError);
    }

    /**
     * Goes through getLiveData, so it recreates the holder if clearLiveData dropped it.
     */
    public void resetSearchText() {
        getLiveData().setSearchText("");
    }

    /**
     * Kit name and telematic id are stored only if setInvitationKit has already created a kit;
     * otherwise they are dropped. The person is always cleared, so the next selectDelegate
     * resolves a delegate again instead of keeping the old one.
     */
    public void updateProductInfo(String id, String title) {
        if(invitation.getKit() != null){
            invitation.getKit().setKitName(title);
            invitation.getKit().setTelematicId(id);
        }
        invitation.setPerson(null);
    }

    /**
     * Does nothing when a person is already set, until updateProductInfo or resetInvitation clears
     * it. Otherwise the person comes from findDelegate, with its preconditions.
     */
    public void selectDelegate(int id){

        if(invitation.getPerson() == null) {
            Person person = findDelegate(id).getPerson();
            invitation.setPerson(person);
        }
    }

    /**
     * Replaces any existing person with a new one that holds only these three values.
     */
    public void setDelegatePerson(String firstName, String lastName, String email){
        Person person = new Person();
        person.setFirstName(firstName);
        person.setLastName(lastName);
        person.setMail(email);
        invitation.setPerson(person);
    }

    /**
     * Creates the invitation and its kit when either is missing. An existing kit keeps its name
     * and telematic id and only has its product replaced.
     */
    public void setInvitationKit(String kitId){

        if (invitation == null){
            invitation = new InvitationDTO();
        }

        if (invitation.getKit() == null){
            InvitationKitDTO kit = new InvitationKitDTO();
            kit.setProduct(kitId);
            invitation.setKit(kit);
        } else {
            invitation.getKit().setProduct(kitId);
        }
    }

    /**
     * Requires the form to be loaded. Every primary form field whose key equals hintFieldName gets
     * the value and tooltip; if no key matches, nothing changes.
     */
    public void updateFormField(String tooltip, String value, String hintFieldName){
        for (FormFieldUiModel fieldUiModel : formResource.getValue().data.getPrimaryForm().getFields()){
            if (fieldUiModel.getKey().equals(hintFieldName)){
                fieldUiModel.setValue(value);
                fieldUiModel.setTooltip(tooltip);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void initObservers() {
        registerObservers(contractsObserver, delegatesObserver, addStepObserver, retrieveFormObserver, wsDelegatesObserver);
    }

    /**
     * Needs a person with a non-null mail and a kit in the invitation, since both are
     * dereferenced. The mail is trimmed, so surrounding spaces are not sent.
     */
    @UCPrepareBundle(actionName = "ADD_DELEGATE_STEP")
    public Bundle prepareAddDelegateStep0Observer(){

        final Bundle bnd = new Bundle();
        bnd.putString("KEY_FIRST_NAME", invitation.getPerson().getFirstName());
        bnd.putString("KEY_LAST_NAME", invitation.getPerson().getLastName());
        bnd.putString("KEY_MAIL", invitation.getPerson().getMail().trim());
        bnd.putString("KEY_PRODUCT", invitation.getKit().getProduct());
        bnd.putString("KEY_ID", invitation.getKit().getTelematicId());

        return bnd;
    }

    @UCPrepareBundle(actionName = "RETRIVE_DELEGATES")
    public Bundle prepareDelegatesObserverObserver(final String kitId){

        final Bundle bnd = new Bundle();
        bnd.putString("KIT_ID", kitId);

        return bnd;
    }

    /**
     * The uuid passed for the contract list goes under PRODUCT_KEY.
     */
    @UCPrepareBundle(actionName = "TELEMATIC_LIST")
    public Bundle prepareInvitationDeleteObserver(final String uuid){

        final Bundle bnd = new Bundle();
        bnd.putString("PRODUCT_KEY", uuid);

        return bnd;
    }

    @UCPrepareBundle(actionName = "RETRIVE_FORM")
    public Bundle prepareRetriveFormObserver(final FormAddDelegateRepo.FormAddDelegate formType){

        final Bundle bnd = new Bundle();
        bnd.putString("KEY_FIRST_NAME", formType.toString());

        return bnd;
    }

}

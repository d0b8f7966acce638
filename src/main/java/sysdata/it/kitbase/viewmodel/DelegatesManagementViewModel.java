/*
 * Keeps the delegates screen's state. It builds a delegate list from the invitation list that the
 * retrieve use case returns, holds the sent invitations of one delegate, and holds the results of
 * deleting one invitation, deleting all of a delegate's invitations and resending one. Each use
 * case is wired to its LiveData by an observer field tagged with an action name, and the matching
 * @UCPrepareBundle method builds that action's arguments. After a successful delete, delete-all or
 * resend, the retrieve action runs again so the delegate list is rebuilt. containsDelegate,
 * buildDelegateList, getFirstDelegateId and loadSentInvitations all read the current delegate
 * list, so it must already hold non-null data made of DelegateManagmentUiModel items.
 */
package sysdata.it.kitbase.viewmodel;

import io.reactivex.observables.GroupedObservable;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;
import sysdata.it.core.usecase.DeleteAllInvitationsUsingDeleteUC;
import sysdata.it.core.usecase.DeleteInvitationUsingDeleteUC;
import sysdata.it.core.usecase.RetrieveDelegateListUsingGetUC;
import sysdata.it.core.usecase.UpdateResendInvitationUsingPostUC;
import sysdata.it.kitbase.ui.widget.model.DelegateItemUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegateListUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegateManagmentUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class DelegatesManagementViewModel extends BaseArchitectureViewModel {

	private static final BaseLogger logger = BaseLoggerFactory.forClass(DelegatesManagementViewModel.class);

	/**
	 * -1 means no delegate is chosen; getFirstDelegateId returns the same value when the list is
	 * empty.
	 */
	private int selectedDelegateId = -1;

	/**
	 * Holds one DelegateManagmentUiModel per person, as produced by groupDelegates; the public
	 * methods below cast its items to that type.
	 */
	private MutableLiveData<Resource<List<ItemModel>>> delegates = new MutableLiveData<>();

	/**
	 * Filled only by loadSentInvitations: hidden product-type headers, each followed by that
	 * type's DelegationSentUiModel items.
	 */
	private MutableLiveData<List<ItemModel>> delegateItems = new MutableLiveData<>();

	private MutableLiveData<Resource<SuccessResponse>> deleteResult = new MutableLiveData<>();

	private MutableLiveData<Resource<SuccessResponse>> deleteAllResult = new MutableLiveData<>();

	private MutableLiveData<Resource<SuccessResponse>> resendResult = new MutableLiveData<>();

	/**
	 * Every retrieved invitation list passes through groupDelegates before it reaches delegates.
	 */
	@SuppressLint("CheckResult")
	@UCAction(actions = "RETRIVE_DELEGATES")
	private final BaseUsecaseObserver retrieveObserver = BaseUsecaseObserver.builder(RetrieveDelegateListUsingGetUC.class)
			.bind(delegates, DelegatesManagementViewModel::groupDelegates)
			.build();

	@UCAction(actions = "DELETE_DELEGATION")
	private final BaseUsecaseObserver deleteObserver = BaseUsecaseObserver.builder(DeleteInvitationUsingDeleteUC.class)
			.bind(deleteResult, this::onDeleteResult)
			.build();

	@UCAction(actions = "DELETE_ALL_DELEGATION")
	private final BaseUsecaseObserver deleteAllObserver = BaseUsecaseObserver.builder(DeleteAllInvitationsUsingDeleteUC.class)
			.bind(deleteAllResult, this::onDeleteAllResult)
			.build();

	@UCAction(actions = "SEND_INVITATION")
	private final BaseUsecaseObserver resendObserver = BaseUsecaseObserver.builder(UpdateResendInvitationUsingPostUC.class)
			.bind(resendResult, this::onResendResult)
			.build();

	public boolean containsDelegate(int delegateId) {
		// Counts the items whose person id equals delegateId. The merge below subscribes to
		// delegateFound twice, so the filter and count run twice over the list. Example: ids 4, 7,
		// 4 with delegateId 4 give a count of 2, so the result is true.
		Observable<Long> delegateFound = Observable.fromIterable(getDelegates().getValue().data)
				.filter(itemModel -> matchesDelegateId(delegateId, itemModel))
				.count()
				.toObservable();

		// the positive-count check is subscribed first, so its value is the one returned
		return Observable.merge(
				delegateFound.map(DelegatesManagementViewModel::isPositive),
				delegateFound.map(DelegatesManagementViewModel::isZero)
		).blockingFirst();
	}

	/**
	 * Casts to DelegateManagmentUiModel, so an item of any other type throws ClassCastException.
	 * The person id is unboxed here, so a null id throws NullPointerException.
	 */
	private static boolean matchesDelegateId(int delegateId, ItemModel itemModel) throws Exception {
		return ((DelegateManagmentUiModel) itemModel).getPerson().getId().intValue() == delegateId;
	}

	private static Boolean isPositive(Long count) throws Exception {
		return count > 0;
	}

	private static Boolean isZero(Long count) throws Exception {
		return count == 0;
	}

	public int getSelectedDelegateId() {
		return selectedDelegateId;
	}

	public void setSelectedDelegateId(int selectedDelegateId) {
		this.selectedDelegateId = selectedDelegateId;
	}

	/**
	 * Shows the header and footer and adds one unselected item per delegate, in list order. Each
	 * item takes the person id as text for its id, the photo value for its title and the first
	 * name for its subtitle.
	 */
	public DelegateListUiModel buildDelegateList() {
		DelegateListUiModel.Builder delagateListBuilder = new DelegateListUiModel.Builder()
				.setShowHeader(true)
				.setShowFooter(true);
		List<DelegateItemUiModel> delgateElements = new ArrayList<>();
		for (int i = 0; i < getDelegates().getValue().data.size(); i++) {
			DelegateManagmentUiModel delegate = (DelegateManagmentUiModel) getDelegates().getValue().data.get(i);
			delgateElements.add(
					new DelegateItemUiModel.Builder()
							.setId(String.valueOf(delegate.getPerson().getId()))
							.setTitle(delegate.getPerson().getPhoto())
							.setSubtitle(delegate.getPerson().getFirstName())
							.setSelected(false)
							.build()
			);
		}
		delagateListBuilder.setItems(delgateElements);
		return delagateListBuilder.build();
	}

	public MutableLiveData<Resource<List<ItemModel>>> getDelegates() {
		return delegates;
	}

	/**
	 * May build the delegate list up to three times. It parses the first item's id back to an int,
	 * or returns -1 when there are no delegates. Example: delegates with person ids 12 and 5 give
	 * 12.
	 */
	public int getFirstDelegateId() {
		if (buildDelegateList() != null && !buildDelegateList().getItems().isEmpty()) {
			return Integer.valueOf(buildDelegateList().getItems().get(0).getId());
		} else {
			return -1;
		}
	}

	private static Integer getPersonId(InvitationDTO invitation) throws Exception {
		return invitation.getPerson().getId();
	}

	/**
	 * personHolder is a one-element array so that the lambda in mapGroupToDelegate can record the
	 * group's person; only the first invitation's person is kept. Each call returns the same list,
	 * one element longer than before.
	 */
	private static List collectInvitation(Person[] personHolder, List<InvitationDTO> list, InvitationDTO it) throws Exception {
		if (personHolder[0] == null) {
			personHolder[0] = it.getPerson();
		}
		list.add(it);
		return list;
	}

	private static DelegateManagmentUiModel buildDelegateGroup(DelegateManagmentUiModel.Builder itemBuilder, Person[] personHolder, List<InvitationDTO> list) throws Exception {
		itemBuilder
				.setPerson(personHolder[0])
				.setInvitations(list);
		return itemBuilder.build();
	}

	/**
	 * One builder, one list and one person holder are created per group and shared by every
	 * emission of that group. Each invitation therefore emits a model built from the first person
	 * seen and the list collected so far.
	 */
	private static ObservableSource<DelegateManagmentUiModel> mapGroupToDelegate(GroupedObservable<Integer, InvitationDTO> group) throws Exception {
		DelegateManagmentUiModel.Builder itemBuilder = new DelegateManagmentUiModel.Builder();
		List<InvitationDTO> list = new ArrayList<>();
		Person[] personHolder = new Person[]{null};
		return group.map(it -> collectInvitation(personHolder, list, it))
				.map(lastList -> buildDelegateGroup(itemBuilder, personHolder, lastList));
	}

	private static Integer getDelegateKey(DelegateManagmentUiModel itemModel) throws Exception {
		return itemModel.getPerson().getId();
	}

	private static void addModel(List<ItemModel> list, DelegateManagmentUiModel itemModel) throws Exception {
		list.add(itemModel);
	}

	/**
	 * Example: invitations A (person 1), B (person 2) and C (person 1) form groups 1 and 2.
	 * flatMap emits models for A, B and C, and distinct by person id keeps only those from A and
	 * B, so list ends with two models in order of each person's first invitation. blockingGet only
	 * drives the chain; list is filled by doOnNext.
	 */
	private static Resource groupDelegates(Resource it) {
		// A non-success Resource keeps its status but loses its data.
		if (it.status != Resource.Status.SUCCESS) return Resource.withData(it, null);
		List<ItemModel> list = new ArrayList<>();
		// Null data on success yields an empty list, not null.
		if (it.data != null) {
			Observable.fromIterable((Iterable<InvitationDTO>) it.data)
					.groupBy(DelegatesManagementViewModel::getPersonId)
					.flatMap(DelegatesManagementViewModel::mapGroupToDelegate)
					.distinct(DelegatesManagementViewModel::getDelegateKey)
					.doOnNext(itemModel -> addModel(list, itemModel))
					.toList()
					.blockingGet();
		}
		return Resource.withData(it, list);
	}

	/**
	 * On success the retrieve action runs again so that delegates reflects the removal, and the
	 * response is returned unchanged. Any other status is returned with its data set to null.
	 */
	private Resource onDeleteResult(Resource resource) {
		if (resource.status != Resource.Status.SUCCESS) return Resource.withData(resource, null);
		executeAction("RETRIVE_DELEGATES");
		return resource;
	}

	/**
	 * Same handling as onDeleteResult: a successful delete-all triggers a reload of the delegate
	 * list.
	 */
	private Resource onDeleteAllResult(Resource resource) {
		if (resource.status != Resource.Status.SUCCESS) return Resource.withData(resource, null);
		executeAction("RETRIVE_DELEGATES");
		return resource;
	}

	/**
	 * A successful resend also reloads the delegate list, so the invitation statuses shown are
	 * refetched.
	 */
	private Resource onResendResult(Resource resource) {
		if (resource.status != Resource.Status.SUCCESS) return Resource.withData(resource, null);
		executeAction("RETRIVE_DELEGATES");
		return resource;
	}

	public MutableLiveData<Resource<SuccessResponse>> getDeleteResult() {
		return deleteResult;
	}

	public MutableLiveData<Resource<SuccessResponse>> getDeleteAllResult() {
		return deleteAllResult;
	}

	public MutableLiveData<Resource<SuccessResponse>> getResendResult() {
		return resendResult;
	}

	public MutableLiveData<List<ItemModel>> getDelegateItems() {
		return delegateItems;
	}

	/**
	 * Same test as matchesDelegateId; it throws on items that are not DelegateManagmentUiModel.
	 */
	private static boolean isDelegateIdMatch(int delegateId, ItemModel itemModel) throws Exception {
		return ((DelegateManagmentUiModel) itemModel).getPerson().getId().intValue() == delegateId;
	}

	private static String getProductTypeCode(InvitationDTO it) throws Exception {
		return it.getKit().getProduct();
	}

	/**
	 * Splits one delegate's invitations by kit product code; groups appear in the order of each
	 * code's first invitation.
	 */
	private static ObservableSource<GroupedObservable<String, InvitationDTO>> groupByProductType(ItemModel itemModel) throws Exception {
		return Observable.fromIterable(((DelegateManagmentUiModel) itemModel).getInvitations())
				.groupBy(DelegatesManagementViewModel::getProductTypeCode);
	}

	/**
	 * Sets the id from the person id, the name and email from the kit name and icon, and the count
	 * from the invitation id. It appends the item to list and also returns it.
	 */
	private static DelegationSentUiModel buildSentModel(List<ItemModel> list, InvitationDTO it) throws Exception {
		DelegationSentUiModel itemModel = new DelegationSentUiModel.Builder()
				.setId(String.valueOf(it.getPerson().getId()))
				.setName(it.getKit().getKitName())
				.setCount(it.getId())
				.setEmail(it.getKit().getIcon())
				.setProductType(Product.ProductType.fromValue(it.getKit().getProduct()))
				.setStatus(it.getStatus())
				.build();
		list.add(itemModel);
		return itemModel;
	}

	/**
	 * Adds a hidden header with the type's label, then each invitation of that type as it arrives.
	 * Groups are taken one after another, so each header is followed by all invitations of its
	 * type.
	 */
	private static ObservableSource buildSentGroup(List<ItemModel> list, GroupedObservable<String, InvitationDTO> group) throws Exception {
		// The product code is resolved to its ProductType only to take its label for the header
		// title.
		String label = Product.ProductType.fromValue(group.getKey()).getLabel();
		list.add(
				new TextHeaderUiModel.Builder()
						.setTitle(label)
						.setVisible(false)
						.build());
		return group.map(it -> buildSentModel(list, it));
	}

	/**
	 * Rebuilds the sent list for delegateId from scratch and publishes it with setValue, so it
	 * must be called on the main thread. An id with no match publishes an empty list; if several
	 * delegates match, each adds its own headers and items.
	 */
	@SuppressLint("CheckResult")
	public void loadSentInvitations(int delegateId) {
		List<ItemModel> list = new ArrayList<>();
		Observable.fromIterable(getDelegates().getValue().data)
				.filter(itemModel -> isDelegateIdMatch(delegateId, itemModel))
				.flatMap(DelegatesManagementViewModel::groupByProductType)
				.concatMap(group -> buildSentGroup(list, group))
				.toList()
				.blockingGet();
		delegateItems.setValue(list);
	}

	/**
	 * Each prepare method packs the argument for the action named in its annotation. Single delete
	 * and resend get an invitation id under INVITATION_ID; delete-all gets a delegate id under
	 * DELEGATE_ID.
	 */
	@UCPrepareBundle(actionName = "DELETE_DELEGATION")
	public Bundle prepareInvitationDeleteObserver(String invitationIdFromCard) {
		Bundle bundle = new Bundle();
		bundle.putString("INVITATION_ID", invitationIdFromCard);
		return bundle;
	}

	@UCPrepareBundle(actionName = "DELETE_ALL_DELEGATION")
	public Bundle prepareInvitationDeleteAllObserver(int delegateId) {
		Bundle bundle = new Bundle();
		bundle.putInt("DELEGATE_ID", delegateId);
		return bundle;
	}

	@UCPrepareBundle(actionName = "SEND_INVITATION")
	public Bundle prepareInvitationResendObserver(String invitationIdFromCard) {
		Bundle bundle = new Bundle();
		bundle.putString("INVITATION_ID", invitationIdFromCard);
		return bundle;
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		logger.debug("on cleared called");
	}

	@Override
	protected void initObservers() {
		registerObservers(retrieveObserver, deleteObserver, resendObserver, deleteAllObserver);
	}
}

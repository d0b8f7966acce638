/*
 * Holds the invitations the user has received, turned into DelegationReceivedUiModel items sorted
 * by timestamp, and the result of confirming or deleting one of them. Both the confirm and delete
 * actions run through one observer and one use case, and differ only in the action name their
 * bundle is prepared for. On success, the received list is fetched again. The screen reads the
 * items for one status through getFilteredByStatus, which groups them under hidden product-type
 * headers. getTabLayout supplies three text tabs for held, accepted and refused invitations.
 */
package sysdata.it.kitbase.viewmodel;

import io.reactivex.observables.GroupedObservable;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.core.ui.widget.model.TextHeaderUiModel;
import sysdata.it.core.usecase.RetriveInvitationReceivedListUC;
import sysdata.it.core.usecase.UpdateConfirmInvitationUsingPutUC;
import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;
import sysdata.it.kitbase.ui.widget.model.KitScreenTabLayoutUiModel;
import sysdata.it.kitbase.ui.widget.model.TabItemUiModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class DelegationsReceivedViewModel extends BaseArchitectureViewModel {

	private static final BaseLogger logger = BaseLoggerFactory.forClass(DelegationsReceivedViewModel.class);

	/**
	 * Set through retrieveObserver after sortReceived; holds DelegationReceivedUiModel items in
	 * ascending timestamp order.
	 */
	private MutableLiveData<Resource<List<ItemModel>>> received = new MutableLiveData<>();

	private MutableLiveData<Resource<SuccessResponse>> confirmResult = new MutableLiveData<>();

	@SuppressLint("CheckResult")
	@UCAction(actions = "RETRIVE_DELEGATIONS")
	private final BaseUsecaseObserver retrieveObserver = BaseUsecaseObserver.builder(RetriveInvitationReceivedListUC.class)
			.bind(received, DelegationsReceivedViewModel::sortReceived)
			.build();

	/**
	 * Two action names share this observer, so both confirm and delete results arrive in
	 * confirmResult.
	 */
	@UCAction(actions = {"CONFIRM_INVITATION", "DELETE_INVITATION"})
	private final BaseUsecaseObserver confirmObserver = BaseUsecaseObserver.builder(UpdateConfirmInvitationUsingPutUC.class)
			.bind(confirmResult, this::onConfirmResult)
			.build();

	public MutableLiveData<Resource<List<ItemModel>>> getReceived() {
		return received;
	}

	/**
	 * Adds a hidden header with the product type's label only when group.getKey() is not null. Items of
	 * a null type are added with no header before them.
	 */
	private static ObservableSource<ItemModel> buildGroupHeader(List<ItemModel> list, GroupedObservable<Product.ProductType, ItemModel> group) throws Exception {
		if (group.getKey() != null) {
			String productTypeLabel = Product.ProductType.fromValue(group.getKey().getValue()).getLabel();

			list.add(new TextHeaderUiModel.Builder()
					.setTitle(productTypeLabel)
					.setVisible(false)
					.build()
			);
		}

		return group.map(
				itemModel -> addItem(list, itemModel)
		);
	}

	/**
	 * Returns an empty list when nothing has been received yet. Items keep their timestamp order
	 * within each product type, and types appear in the order of their first matching item.
	 * Example: items 1 (held, X), 2 (accepted, Y), 3 (held, Y) and 4 (held, X), filtered by held,
	 * give header X, 1, 4, header Y, 3.
	 */
	@SuppressLint("CheckResult")
	public List<ItemModel> getFilteredByStatus(InvitationDTObase.StatusEnum status) {
		List<ItemModel> list = new ArrayList<>();

		if (getReceived().getValue() == null || getReceived().getValue().data == null) {
			return list;
		}

		// doOnError only logs. blockingGet still rethrows the error, for example a
		// ClassCastException from an item that is not a DelegationReceivedUiModel.
		Observable.fromIterable(getReceived().getValue().data)
				.filter(itemModel -> matchesStatus(status, itemModel))
				.groupBy(DelegationsReceivedViewModel::getProductType)
				.concatMap(group -> buildGroupHeader(list, group))
				.doOnError(DelegationsReceivedViewModel::logFilterError)
				.toList()
				.blockingGet();

		return list;
	}

	private static boolean matchesStatus(InvitationDTObase.StatusEnum status, ItemModel itemModel) throws Exception {
		// Enum constants are compared by reference, so a null status matches only items whose
		// status is null.
		return ((DelegationReceivedUiModel) itemModel).getStatus() == status;
	}

	private static Product.ProductType getProductType(ItemModel itemModel) throws Exception {
		return ((DelegationReceivedUiModel) itemModel).getProductType();
	}

	private static ItemModel addItem(List<ItemModel> list, ItemModel itemModel) throws Exception {
		list.add(itemModel);
		return itemModel;
	}

	private static void logFilterError(Throwable throwable) throws Exception {
		logger.error("getListFilteredByStatus: ", throwable);
	}

	/**
	 * Builds three tabs in the order held, accepted, refused. All are text-only and use the
	 * configured tab colors; getTabLayout selects index 0.
	 */
	private List<TabItemUiModel> buildTabs() {
		List<TabItemUiModel> tabs = new ArrayList<>();

		tabs.add(new TabItemUiModel.Builder()
				.setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_hold))
				.setType(TabItemUiModel.TabItemType.ONLY_TEXT)
				.setBackgroundColor(Configuration.getColor().getTabBackgroundColor())
				.setTextColor(Configuration.getColor().getTabTextColor())
				.build()
		);
		tabs.add(new TabItemUiModel.Builder()
				.setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_accepted))
				.setType(TabItemUiModel.TabItemType.ONLY_TEXT)
				.setBackgroundColor(Configuration.getColor().getTabBackgroundColor())
				.setTextColor(Configuration.getColor().getTabTextColor())
				.build()
		);
		tabs.add(new TabItemUiModel.Builder()
				.setTitle(CoreApplicationContext.getAppContext().getString(R.string.delegates_received_tab_refused))
				.setType(TabItemUiModel.TabItemType.ONLY_TEXT)
				.setBackgroundColor(Configuration.getColor().getTabBackgroundColor())
				.setTextColor(Configuration.getColor().getTabTextColor())
				.build()
		);
		return tabs;
	}

	/**
	 * Copies DTO fields into the builder slots shown. The kit name fills both id and name, the
	 * invitation id and owner id are turned into text, and the email slot gets the owner's first
	 * and last names joined by a space.
	 */
	private static DelegationReceivedUiModel toReceivedModel(ReceivedInvitationDTO delegationReceivedDTO) throws Exception {
		return new DelegationReceivedUiModel.Builder()
				.setId(delegationReceivedDTO.getKit().getKitName())
				.setName(delegationReceivedDTO.getKit().getKitName())
				.setDate(String.valueOf(delegationReceivedDTO.getId()))
				.setLocation(String.valueOf(delegationReceivedDTO.getOwner().getId()))
				.setEmail(delegationReceivedDTO.getOwner().getFirstName() + " " + delegationReceivedDTO.getOwner().getLastName())
				.setMessage(delegationReceivedDTO.getOwner().getPhoto())
				.setAvatarUrl(delegationReceivedDTO.getKit().getIcon())
				.setProductType(Product.ProductType.fromValue(delegationReceivedDTO.getKit().getProduct()))
				.setStatus(delegationReceivedDTO.getStatus())
				.setTimestamp(delegationReceivedDTO.getInvitationTimestamp())
				.build();
	}

	private static void addModel(List<ItemModel> list, DelegationReceivedUiModel model) throws Exception {
		list.add(model);
	}

	/**
	 * A non-success Resource keeps its status with its data set to null. On success the converted
	 * models are sorted oldest first: timestamps 300, 100, 200 come out as 100, 200, 300. list is
	 * filled by doOnNext, and the result of blockingGet is discarded.
	 */
	private static Resource sortReceived(Resource it) {
		if (it.status != Resource.Status.SUCCESS) return Resource.withData(it, null);

		List<ItemModel> list = new ArrayList<>();
		Observable.fromIterable((Iterable<ReceivedInvitationDTO>) it.data)
				.map(DelegationsReceivedViewModel::toReceivedModel)
				.toSortedList(Comparator.comparingLong(DelegationReceivedUiModel::getTimestamp))
				.flattenAsObservable(sorted -> sorted)
				.doOnNext(model -> addModel(list, model))
				.toList()
				.blockingGet();

		return Resource.withData(it, list);
	}

	/**
	 * Refreshes the received list after a successful confirm or delete and returns the response
	 * unchanged; other statuses lose their data.
	 */
	private Resource onConfirmResult(Resource it) {
		if (it.status != Resource.Status.SUCCESS) return Resource.withData(it, null);
		executeAction("RETRIVE_DELEGATIONS");
		return it;
	}

	/**
	 * Builds the tab bar hidden, with the first (held) tab selected.
	 */
	public KitScreenTabLayoutUiModel getTabLayout() {
		List<ItemModel> itemModelList = new ArrayList<>();

		List<TabItemUiModel> tabs = buildTabs();

		return new KitScreenTabLayoutUiModel.Builder()
				.setTabs(tabs)
				.setSelectedPosition(0)
				.setBackgroundColor(Configuration.getColor().getTabLayoutBackgroundColor())
				.setVisible(false)
				.build();
	}

	public MutableLiveData<Resource<SuccessResponse>> getConfirmResult() {
		return confirmResult;
	}

	/**
	 * Both prepare methods put the same two keys, INVITATION_ID and KEY_VALUES; only the action
	 * name in the annotation tells confirm from delete.
	 */
	@UCPrepareBundle(actionName = "CONFIRM_INVITATION")
	public Bundle prepareInvitationConfirmObserver(String invitationIdFromCard, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("INVITATION_ID", invitationIdFromCard);
		bundle.putString("KEY_VALUES", name);
		return bundle;
	}

	@UCPrepareBundle(actionName = "DELETE_INVITATION")
	public Bundle prepareInvitationDeleteObserver(String invitationIdFromCard, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("INVITATION_ID", invitationIdFromCard);
		bundle.putString("KEY_VALUES", name);
		return bundle;
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		logger.debug("on cleared called");
	}

	@Override
	protected void initObservers() {
		registerObservers(retrieveObserver, confirmObserver);
	}

}

/*
 * Runs the first step of adding a delegate, where the user picks a product, then a kit, then an
 * existing delegate, all from select fields found by tag in the form container. Once the base
 * class reports the global form loaded, the field listeners are registered and vendor products are
 * requested. A product choice clears the kit field and runs TELEMATIC_LIST, whose result comes
 * back through the contracts resource. A kit choice runs RETRIVE_DELEGATES, whose result comes
 * back through the delegates resource. When key values arrive, a per-product delegate limit is
 * checked first, then the code either asks for confirmation or moves to the next step.
 */
package sysdata.it.kitbase.ui.fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.ProductInfoConfig;
import sysdata.it.core.repository.local.CoreDatabase;
import sysdata.it.core.repository.remote.model.InvitationDTO;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.ui.widget.model.KitListItemUiModel;
import sysdata.it.kitbase.utils.DialogUtils;
import sysdata.it.kitbase.utils.SpinnerItemUtils;
import sysdata.it.kitbase.viewmodel.ProductViewModel;

/**
 * Fragment per la selezione di prodotto, Kit e delegato.
 */
public class AddDelegateStep0Fragment extends AddDelegateBaseFragment {

    /**
     * Taken from the activity-scoped ViewModelProvider in initViews, so it is the same instance
     * other fragments of that activity obtain.
     */
    private ProductViewModel productViewModel;

    /**
     * Fills the kit field from the contracts list and, when the system status carries an
     * invitation kit, pushes that kit's id and label into the product info.
     */
    private final Observer<Resource<List<KitContract>>> kitListObserver =
            new LoaderObserver<List<KitContract>>() {

                @Override
                public void onData(List<KitContract> data) {
                    if (data == null) {
                        return;
                    }

                    List<SpinnerItem> kitList = SpinnerItemUtils.kitSpinnerItems(data, true);

                    SelectItemField field = binding.fieldsContainer.findViewWithTag(
                            "ADD_DELEGATE_KIT"
                    );

                    String historyKit = null;

                    if (systemStatusViewModel.getInvitationKit() != null) {
                        int id = 0;
                        SpinnerItem fieldAddDelegate = null;

                        // The scan does not stop at a match, so the last matching item wins: with
                        // ids [NULL, A, B] and telematic id B, B is used. When nothing matches,
                        // product info is left untouched.
                        while (id < kitList.size()) {
                            if (kitList.get(id).getId().equals(systemStatusViewModel.getInvitationKit().getTelematicId())) {
                                fieldAddDelegate = kitList.get(id);
                            }
                            id++;
                        }

                        if (fieldAddDelegate != null) {
                            viewModel.updateProductInfo(fieldAddDelegate.getId(), fieldAddDelegate.getLabel());
                        }
                    }

                    // The kit to preselect comes from the invitation's telematic id only when the
                    // invitation, its kit and that id are all non-null. Otherwise the field gets a
                    // null selection.
                    if (viewModel.getInvitation() != null &&  viewModel.getInvitation().getKit() != null &&
                            viewModel.getInvitation().getKit().getTelematicId() != null) {
                        historyKit = viewModel.getInvitation().getKit().getTelematicId();
                    }

                    // The field may not be in the container yet, so a missing view silently drops
                    // this update.
                    if (field != null) {
                        field.setItems(kitList, historyKit);
                    }
                }
            }.getResourceObserver();

    /**
     * Fills the product field from the vendor product list and chooses which product to preselect.
     * An empty or null list changes nothing.
     */
    private final Observer<Resource<KitListItemUiModel>> productListObserver =
            new LoaderObserver<KitListItemUiModel>() {
                @Override
                public void onData(KitListItemUiModel data) {
                    if (data != null && !data.getItems().isEmpty()) {
                        List<SpinnerItem> productList = SpinnerItemUtils.productSpinnerItems(data.getItems(), true);

                        SelectItemField field = binding.fieldsContainer.findViewWithTag(
                                "ADD_DELEGATE_PROD"
                        );

                        if (systemStatusViewModel.getInvitationKit() != null) {
                            viewModel.setInvitationKit(systemStatusViewModel.getInvitationKit().getProduct());
                        }

                        String productDefault;
                        // The flag is true only with more than one product and is passed as the
                        // third argument of setItemsEnabled.
                        boolean isProductDefault = (data.getItems().size() > 1);

                        if (viewModel.getInvitation() != null && viewModel.getInvitation().getKit() != null
                                && viewModel.getInvitation().getKit().getProduct() != null) {

                            productDefault = viewModel.getInvitation().getKit().getProduct();
                        } else {
                            productDefault = null;
                        }

                        // With exactly one product and no invitation product, that product's type
                        // string becomes the default. With two products and no invitation product,
                        // the default stays null and the flag is true.
                        if (productDefault == null && !isProductDefault) {
                            productDefault = data.getItems().get(0).getProductType().toString();
                        }

                        if (field != null) {
                            field.setItemsEnabled(productList, productDefault, isProductDefault);
                        }
                    }
                }
            }.getResourceObserver();

    /**
     * Fills the delegate field once the delegates for the chosen kit arrive. A null list or a
     * missing field is ignored.
     */
    private final Observer<Resource<List<InvitationDTO>>> delegateListObserver =
            new LoaderObserver<List<InvitationDTO>>() {

                @Override
                public void onData(List<InvitationDTO> data) {
                    if (data == null) {
                        return;
                    }

                    SelectItemField field = binding.fieldsContainer.findViewWithTag(
                            "ADD_DELEGATE_DELEGATE"
                    );
                    if (field == null) {
                        return;
                    }

                    FormFieldUiModel<String, SpinnerItem> uiModel = field.getmUiModel();

                    List<SpinnerItem> options = new ArrayList<>();

                    // An empty list resets and disables the field instead of showing an empty list
                    // of options.
                    if (data.isEmpty()) {
                        clearField(field);
                        return;
                    }

                    // The non-empty case makes the field visible, replaces its options and rebinds
                    // the same ui model so the view picks up the change.
                    options = SpinnerItemUtils.delegateSpinnerItems(data, true);

                    uiModel.setVisible(true);
                    uiModel.setOptions(options);

                    field.bindUiModel(uiModel);
                }
            }.getResourceObserver();

    /**
     * Pulisce e disabilita il campo indicato.
     */
    private void clearField(SelectItemField field) {
        // The items become whatever delegateSpinnerItems builds from an empty list, with no
        // selection. The field is then disabled until a later non-empty result rebinds it.
        field.setItems(
                SpinnerItemUtils.delegateSpinnerItems(new ArrayList<>(), true),
                null
        );

        field.setEnabled(false);
    }

    /**
     * Registra un listener su uno specifico campo del form.
     *
     * @param tag      tag del campo
     * @param listener listener da associare
     */
    private void registerFieldListener(
            String tag,
            SelectItemField.SelectItemFieldListener listener
    ) {
        SelectItemField field = (SelectItemField) binding.fieldsContainer.findViewWithTag(tag);
        if (field != null) {
            field.setListener(listener);
        }
    }

    /**
     * Registra i listener sui campi del form Kit, Prodotto e Delegato.
     */
    private void registerFieldListeners() {
        registerFieldListener(
                "ADD_DELEGATE_PROD",
                item -> onProductSelected(item)
        );
        registerFieldListener(
                "ADD_DELEGATE_KIT",
                item -> onKitSelected(item)
        );
        registerFieldListener(
                "ADD_DELEGATE_DELEGATE",
                item -> onDelegateSelected(item)
        );
    }

    private void onProductSelected(SpinnerItem item) {
        handleProductSelection(item);
    }

    private void onKitSelected(SpinnerItem item) {
        handleKitSelection(item);
    }

    private void onDelegateSelected(SpinnerItem item) {
        handleDelegateSelection(item);
    }

    /**
     * An id of "NULL" marks the placeholder item and is ignored. Any other id must be a numeric
     * string, since Integer.parseInt throws NumberFormatException otherwise.
     */
    private void handleDelegateSelection(SpinnerItem item) {
        if (!item.getId().equals("NULL")) {
            int value = Integer.parseInt(item.getId());
            viewModel.updateFormField(
                    item.getId(),
                    item.getLabel(),
                    "ADD_DELEGATE_DELEGATE"
            );
            viewModel.selectDelegate(value);
        }
    }

    /**
     * Stores the kit in the form and in the product info, then requests its delegates. The result
     * reaches delegateListObserver.
     */
    private void handleKitSelection(SpinnerItem item) {
        if (!item.getId().equals("NULL")) {
            viewModel.updateFormField(
                    item.getId(),
                    item.getLabel(),
                    "ADD_DELEGATE_KIT"
            );
            viewModel.updateProductInfo(item.getId(), item.getLabel());
            viewModel.executeAction(
                    "RETRIVE_DELEGATES",
                    item.getId()
            );
        }
    }

    /**
     * The kit field must already exist, because it is cleared without a null check. Clearing it
     * first keeps kits of the previous product from staying selectable while TELEMATIC_LIST runs.
     */
    private void handleProductSelection(SpinnerItem item) {
        if (!item.getId().equals("NULL")) {
            SelectItemField field = binding.fieldsContainer.findViewWithTag("ADD_DELEGATE_KIT");

            field.clearItems();

            viewModel.setInvitationKit(item.getId());
            viewModel.updateFormField(
                    item.getId(),
                    item.getLabel(),
                    "ADD_DELEGATE_PROD"
            );
            viewModel.executeAction(
                    "TELEMATIC_LIST",
                    item.getId()
            );
        }
    }

    /**
     * Any open dialog is dismissed first, because dialogScreen holds only one dialog. The context
     * must be an AppCompatActivity for the cast to work. Both buttons only close the dialog.
     */
    private void showMaxDelegatesDialog() {
        dismissDialog();

        DialogUiModel uiModel = DialogUtils.buildMaxDelegatesDialog();

        SimpleDialogContentWidget contentWidget =
                DialogUtils.buildContentWidget(uiModel.getContent(), getContext());

        dialogScreen = DialogScreen.newInstance(uiModel);
        dialogScreen.setContent(contentWidget);

        FragmentManager fragmentManager =
                ((AppCompatActivity) getContext()).getSupportFragmentManager();

        dialogScreen.show(fragmentManager, "MaxDelegatesDialog");

        dialogScreen.setListener(new DialogScreen.DialogScreenListener() {

            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                dismissDialog();
            }
        });
    }

    /**
     * Listeners are registered here rather than in initViews because the tagged fields exist only
     * after the global form has been loaded.
     */
    @Override
    protected void onGlobalFormLoaded() {
        registerFieldListeners();
        productViewModel.executeAction("RETRIVE_VENDOR_PRODUCTS");
    }

    /**
     * This path needs the invitation and its kit to be set. The delegates stored locally for that
     * product and telematic id are counted; with a configured maximum of 2 and 2 stored, the limit
     * dialog is shown and the flow stops. A product with no config is never limited.
     */
    @Override
    protected void onKeyValuesLoaded() {
        ProductInfoConfig productConfig = Configuration.getProduct().getConfigFor(
                viewModel.getInvitation().getKit().getProduct()
        );

        int delegateCount = CoreDatabase.getInstance().getDelegateDao().getByProductAndTelematicId(
                viewModel.getInvitation().getKit().getProduct(),
                viewModel.getInvitation().getKit().getTelematicId()
        ).size();

        if (productConfig != null && delegateCount >= productConfig.getMaxDelegates()) {
            showMaxDelegatesDialog();
            viewModel.getKeyValuesResource().setValue(null);
            return;
        }

        SelectItemField fieldDelegateCapitalized =
                binding.fieldsContainer.findViewWithTag("ADD_DELEGATE_DELEGATE");

        SelectItemField fieldAddDelegate =
                binding.fieldsContainer.findViewWithTag("ADD_DELEGATE_KIT");

        // A real delegate selection leads to a confirm dialog built from the delegate and kit
        // labels. With no selection, the next screen is step1, or step1Alt when the system status
        // carries an invitation kit.
        if (!fieldDelegateCapitalized.getItemSelected().getId().equals("NULL")) {
            showConfirmDialog(
                    buildConfirmText(
                            fieldDelegateCapitalized.getItemSelected().getLabel(),
                            fieldAddDelegate.getItemSelected().getLabel()
                    )
            );
        } else if (systemStatusViewModel.getInvitationKit() == null) {
            NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.addDelegateStep1);
        } else {
            NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.addDelegateStep1Alt);
        }

        // Reached only when the limit was not hit. In the limit case the resource is set to null
        // instead.
        viewModel.getKeyValuesResource().setValue(Resource.success(null));
    }

    /**
     * The selections were already written to the view model by the field handlers, so accepting
     * the confirm dialog only needs to run the step action.
     */
    @Override
    protected void onConfirmed() {
        viewModel.executeAction("ADD_DELEGATE_STEP");
    }

    /**
     * State is reset on every back press, and returning false leaves the press unconsumed.
     */
    @Override
    public boolean consumesBack() {
        resetState();
        return false;
    }

    @Override
    protected void submitForm() {
        viewModel.validateForm();
    }

    /**
     * Observers are bound to the view lifecycle owner, so they stop receiving updates when the
     * view is destroyed.
     */
    @Override
    protected void initViews() {
        if (getActivity() != null) {
            productViewModel = new ViewModelProvider(getActivity())
                    .get(ProductViewModel.class);
        }

        productViewModel.getProductList().observe(getViewLifecycleOwner(), productListObserver);

        viewModel.getContractsResource().observe(getViewLifecycleOwner(), kitListObserver);

        viewModel.getDelegatesResource().observe(getViewLifecycleOwner(), delegateListObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * The invitation is reset on every resume before the form is saved under the KIT key.
     * Returning to this step therefore starts from a fresh invitation.
     */
    @Override
      public void onResume() {
        super.onResume();

        viewModel.resetInvitation();
        saveRetrievedForm(FormAddDelegateRepo.FormAddDelegate.KIT);
    }
}

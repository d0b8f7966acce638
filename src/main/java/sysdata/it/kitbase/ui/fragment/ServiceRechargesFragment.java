/*
 * Drives a three-step selection form, product then service then credit, and submits it as a
 * purchase. All data comes from the activity-scoped ServiceRechargesViewModel, whose LiveData
 * onCreateView observes for the view's lifetime; onResume starts loading by passing the view
 * model's stored arguments to initFromBundle. When the UI model arrives, bindFormFields links each
 * select to its form field and selection listener. Each loaded list fills its select and is
 * reported back through setFieldItems under that field's key. Picking a product clears the service
 * and credit selects, and picking a service clears the credit select. Proceed turns the form into
 * key-value pairs for submitPurchase, and a successful purchase opens the payment web view screen.
 */
package sysdata.it.kitbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.ProductPurchase;
import sysdata.it.core.repository.remote.model.ServiceRecharge;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.SdButtonUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.ui.widget.view.SelectItemField;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentServiceRechargesBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.ui.widget.model.KitService;
import sysdata.it.kitbase.ui.widget.model.ServiceRechargesUiModel;
import sysdata.it.kitbase.utils.SpinnerItemUtils;
import sysdata.it.kitbase.viewmodel.ServiceRechargesViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ServiceRechargesFragment extends BaseApplicationFragment {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(ServiceRechargesFragment.class);

    private FragmentServiceRechargesBinding binding;
    private ServiceRechargesViewModel viewModel;

    protected DialogScreen dialogScreen;

    /**
     * Routes the info action on a select to showInfoDialog; showErrorMessage attaches it to the
     * service select.
     */
    SelectItemField.InfoListener infoListener = this::onInfoRequested;

    /**
     * A null data value leaves the form as it is; otherwise the layout model is replaced and the
     * fields and listeners are bound again.
     */
    final Observer<Resource<ServiceRechargesUiModel>> validationObserver =
            new LoaderObserver<ServiceRechargesUiModel>() {
                @Override
                public void onData(ServiceRechargesUiModel data) {
                    logger.debug("======================= VALIDATION SUCCESS!!!");
                    if (data != null) {
                        binding.setModel(data);
                        // executePendingBindings applies the new model at once rather than at the
                        // next frame, before the fields are bound.
                        binding.executePendingBindings();
                        bindFormFields(data);
                    }
                }
            }.getResourceObserver();

    /**
     * Only the error path acts: the result that comes with the error is passed to applyKeyValues,
     * while successful data is ignored here.
     */
    final Observer<Resource<List<KeyValue>>> keyValuesObserver =
            new LoaderObserver<List<KeyValue>>() {
                @Override
                public void onData(List<KeyValue> data) {
                }

                @Override
                public void onError(List<KeyValue> result, Throwable throwable) {
                    viewModel.applyKeyValues(result);
                }
            }.getResourceObserver();

    final Observer<Resource<List<KitContract>>> contractsObserver =
            new LoaderObserver<List<KitContract>>() {
                @Override
                public void onData(List<KitContract> data) {
                    populateProductSpinner(data);
                }
            }.getResourceObserver();

    final Observer<Resource<List<KitService>>> servicesObserver =
            new LoaderObserver<List<KitService>>() {
                @Override
                public void onData(List<KitService> data) {
                    populateServiceSpinner(data);
                }
            }.getResourceObserver();

    final Observer<Resource<List<ServiceRecharge>>> creditsObserver =
            new LoaderObserver<List<ServiceRecharge>>() {
                @Override
                public void onData(List<ServiceRecharge> data) {
                    populateCreditSpinner(data);
                }
            }.getResourceObserver();

    /**
     * Success opens the web view screen, which reads this same purchase from the shared view
     * model.
     */
    final Observer<Resource<ProductPurchase>> purchaseObserver =
            new LoaderObserver<ProductPurchase>() {
                @Override
                public void onData(ProductPurchase data) {
                    logger.debug("ProductPurchase --> success!");
                    NavigationManager.loadScreen(getActivity(), KitScreenConfiguration.carServiceRechargeWebView);
                }
            }.getResourceObserver();

    private void onProductSelected(SpinnerItem spinnerItem) {
        selectProduct(spinnerItem);
    }

    private void onServiceSelected(SpinnerItem spinnerItem) {
        selectService(spinnerItem);
    }

    private void onCreditSelected(SpinnerItem spinnerItem) {
        selectCredit(spinnerItem);
    }

    private void onProceedClicked(View view) {
        applyFormFields();
    }

    private SimpleDialogContentWidget createInfoWidget(DialogContentUiModel contentUiModel) {
        SimpleDialogContentWidget widget = new SimpleDialogContentWidget(getContext());
        widget.bind(contentUiModel);
        return widget;
    }

    private DialogUiModel createInfoDialogModel(String message) {
        SimpleDialogContentUiModel content = new SimpleDialogContentUiModel.Builder()
                .setMessage(message)
                .build();
        // One close button; the dialog can be cancelled but not closed by touching outside it.
        return new DialogUiModel.Builder()
                .setCancelable(true)
                .setDismissOnOutsideTouch(false)
                .setContent(content)
                .setShowProgress(true)
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.common_button_close))
                .build();
    }

    // --------------------------------------------------
    // Private Methods
    // --------------------------------------------------

    private void populateCreditSpinner(List<ServiceRecharge> services) {
        boolean allowEmpty = true;
        List<SpinnerItem> spinnerItems = SpinnerItemUtils.creditSpinnerItems(services, allowEmpty);
        String initValue = null;

        // Preselects the current credit by id, so a refill after returning keeps the user's
        // choice; with no selection nothing is preselected.
        if (viewModel.getSelectedServiceRecharge() != null &&
                viewModel.getSelectedServiceRecharge().getValue() != null) {
            initValue = viewModel.getSelectedServiceRecharge().getValue().getId();
        }

        binding.creditsSelect.setItems(spinnerItems, initValue);
        // The key must match the one bindFormFields looks up, creditField; the same holds for
        // productField and serviceField.
        viewModel.setFieldItems(spinnerItems, "creditField");
    }

    private void populateProductSpinner(List<KitContract> contracts) {
        boolean allowEmpty = true;
        List<SpinnerItem> spinnerItems = SpinnerItemUtils.kitSpinnerItems(contracts, allowEmpty);
        // The product select is never preselected.
        binding.productSelect.setItems(spinnerItems, null);
        viewModel.setFieldItems(spinnerItems, "productField");
    }

    private void populateServiceSpinner(List<KitService> services) {
        // An empty or missing list only shows a message; the select is still filled with whatever
        // items SpinnerItemUtils builds.
        if (services == null || services.isEmpty()) {
            showErrorMessage(CoreApplicationContext.getAppContext().getString(R.string.service_recharge_no_service_found));
        }

        boolean allowEmpty = true;
        List<SpinnerItem> spinnerItems = SpinnerItemUtils.serviceSpinnerItems(services, allowEmpty);
        String initValue = null;

        if (viewModel.getSelectedService() != null &&
                viewModel.getSelectedService().getValue() != null) {
            initValue = viewModel.getSelectedService().getValue().getId();
        }

        binding.serviceSelect.setItems(spinnerItems, initValue);
        viewModel.setFieldItems(spinnerItems, "serviceField");
    }

    private boolean isDialogShowing() {
        return dialogScreen != null && dialogScreen.isVisible();
    }

    private void onInfoRequested(String input) {
        showInfoDialog(input);
    }

    private void selectCredit(SpinnerItem spinnerItem) {
        viewModel.onServiceRechargeSelected(spinnerItem);
    }

    private void applyFormFields() {
        List<KeyValue> formFields = new ArrayList<>();

        // Without a UI model or form, an empty list is still submitted.
        ServiceRechargesUiModel uiModel = binding.getModel();

        if (uiModel != null && uiModel.getForm() != null) {
            formFields = FormUtils.toKeyValues(uiModel.getForm().getFields());
        }

        viewModel.submitPurchase(formFields);
    }

    private void selectProduct(SpinnerItem spinnerItem) {
        // A pick made before contracts load, or when there are none, is ignored, so the lower
        // selects are not cleared.
        if (isProductListEmpty()) {
            return;
        }

        // Clearing both lower selects before notifying the view model removes choices tied to the
        // previous product; servicesObserver refills the service select when new services arrive.
        binding.serviceSelect.clearItems();
        binding.creditsSelect.clearItems();
        viewModel.onContractSelected(spinnerItem);
    }

    private void selectService(SpinnerItem spinnerItem) {
        // Same guard on the service list, so the credit select is cleared only when there are
        // services.
        if (isServiceListEmpty()) {
            return;
        }

        binding.creditsSelect.clearItems();
        viewModel.onServiceSelected(spinnerItem);
    }

    private void showInfoDialog(String message) {
        dismissDialog();

        DialogUiModel model = createInfoDialogModel(message);
        SimpleDialogContentWidget widget = createInfoWidget(model.getContent());

        dialogScreen = DialogScreen.newInstance(model);
        dialogScreen.setContent(widget);
        // Needs a context that is an AppCompatActivity to reach its fragment manager.
        dialogScreen.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "InfoDialog");

        // Both confirm and cancel just close the dialog.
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
     * Returns the first field whose key equals key, compared with case, or null for a null list or
     * no match; bindFormFields hands such a null straight to the select.
     */
    public static FormFieldUiModel findFormField(List<FormFieldUiModel> fields, String key) {
        if (fields != null) {
            for (FormFieldUiModel field : fields) {
                if (field.getKey().equals(key)) {
                    return field;
                }
            }
        }

        return null;
    }

    private void showErrorMessage(String message) {
        binding.serviceSelect.setInfo(message, infoListener);
    }

    private boolean isProductListEmpty() {
        // Every null level counts as empty, as does an empty list.
        return viewModel.getContracts() == null ||
                viewModel.getContracts().getValue() == null ||
                viewModel.getContracts().getValue().data == null ||
                viewModel.getContracts().getValue().data.size() < 1;
    }

    private boolean isServiceListEmpty() {
        return viewModel.getServices() == null ||
                viewModel.getServices().getValue() == null ||
                viewModel.getServices().getValue().data == null ||
                viewModel.getServices().getValue().data.size() < 1;
    }

    private void bindFormFields(ServiceRechargesUiModel model) {
        // Requires the model to have a form; onData checks only that the model itself is not null.
        List<FormFieldUiModel> fields = model.getForm().getFields();

        FormFieldUiModel productField = findFormField(fields, "productField");
        binding.productSelect.bindUiModel(productField);
        binding.productSelect.setListener(this::onProductSelected);

        FormFieldUiModel serviceField = findFormField(fields, "serviceField");
        binding.serviceSelect.bindUiModel(serviceField);
        binding.serviceSelect.setListener(this::onServiceSelected);

        FormFieldUiModel creditsField = findFormField(fields, "creditField");
        binding.creditsSelect.bindUiModel(creditsField);
        binding.creditsSelect.setListener(this::onCreditSelected);

        SdButtonUiModel button = new SdButtonUiModel.Builder()
                .setText(CoreApplicationContext.getAppContext().getString(R.string.kit_proceed_to_payment_button_title))
                .setMaxLines(-1)
                .build();

        binding.nextButton.bind(button);
        binding.nextButton.setOnClickListener(this::onProceedClicked);
    }

    // --------------------------------------------------
    // Public Methods
    // --------------------------------------------------

    public void dismissDialog() {
        if (isDialogShowing()) {
            dialogScreen.dismiss();
        }
    }

    // --------------------------------------------------
    // Overrides
    // --------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_recharges, container, false);

        viewModel = new ViewModelProvider(getActivity()).get(ServiceRechargesViewModel.class);

        // Observers use the view's lifecycle owner, so they detach when the view is destroyed and
        // a new view registers them again without duplicates.
        viewModel.getUiModel().observe(getViewLifecycleOwner(), validationObserver);
        viewModel.getKeyValues().observe(getViewLifecycleOwner(), keyValuesObserver);
        viewModel.getContracts().observe(getViewLifecycleOwner(), contractsObserver);
        viewModel.getServices().observe(getViewLifecycleOwner(), servicesObserver);
        viewModel.getServiceRecharges().observe(getViewLifecycleOwner(), creditsObserver);
        viewModel.getProductPurchase().observe(getViewLifecycleOwner(), purchaseObserver);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String msg) {
        SdToolbarUiModel model = null;

        if (toolbarViewModel != null)  {
            model = toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                    CoreApplicationContext.getAppContext().getString(R.string.menu_services_ricarica_vas));
        }

        return model;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so initFromBundle is given the view model's stored arguments each
        // time the screen returns.
        Bundle args = viewModel.getArguments();
        viewModel.initFromBundle(args);
    }
}

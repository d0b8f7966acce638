/*
 * Runs a three-step recharge form for a contract's services: pick a product (contract), then a
 * service, then a credit recharge, then submit the purchase. Use-case observers fill the
 * contracts, services, serviceRecharges, productPurchase and creditTransactions LiveData. Each
 * selection handler resolves the picked spinner item against those lists, stores the result in a
 * selected* LiveData, resets the fields further down the form and fires the next retrieval action.
 * The form itself lives in uiModel and is changed in place by the field helpers. initFromBundle
 * has to run first, because updateFieldSelection, clearField and applyKeyValues read
 * uiModel.getValue().data without checking it.
 */
package sysdata.it.kitbase.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.CreditTransaction;
import sysdata.it.core.repository.remote.model.CreditTransactions;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.ProductPurchase;
import sysdata.it.core.repository.remote.model.ServiceRecharge;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.widget.model.KitCarContract;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.ui.widget.model.KitService;
import sysdata.it.kitbase.ui.widget.model.ServiceRechargesUiModel;
import sysdata.it.kitbase.usecase.PutProductPurchaseUC;
import sysdata.it.kitbase.usecase.RetriveCarCreditsTransactionsUC;
import sysdata.it.kitbase.usecase.RetriveCarRechargeableServicesUC;
import sysdata.it.kitbase.usecase.RetriveCarServiceRechargesUC;
import sysdata.it.kitbase.usecase.RetriveContractListUC;
import sysdata.it.kitbase.utils.SpinnerItemUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ServiceRechargesViewModel extends BaseArchitectureViewModel {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(ServiceRechargesViewModel.class);

    /**
     * Each Resource here is written by the matching observer below, after its map function.
     * clearAll sets all of them back to null.
     */
    protected MutableLiveData<Resource<List<KitContract>>> contracts = new MutableLiveData<>();
    protected MutableLiveData<Resource<List<KitService>>> services = new MutableLiveData<>();
    protected MutableLiveData<Resource<List<ServiceRecharge>>> serviceRecharges = new MutableLiveData<>();
    protected MutableLiveData<Resource<ProductPurchase>> productPurchase = new MutableLiveData<>();
    protected MutableLiveData<Resource<CreditTransactions>> creditTransactions = new MutableLiveData<>();

    /**
     * These hold the current choices. submitPurchase reads all three and casts the contract to
     * KitCarContract.
     */
    protected MutableLiveData<KitContract> selectedContract = new MutableLiveData<>();
    protected MutableLiveData<KitService> selectedService = new MutableLiveData<>();
    protected MutableLiveData<ServiceRecharge> selectedServiceRecharge = new MutableLiveData<>();


    /**
     * Holds the form built by buildUiModel, whose fields are keyed productField, serviceField and
     * creditField.
     */
    private MutableLiveData<Resource<ServiceRechargesUiModel>> uiModel = new MutableLiveData<>();
    /**
     * Written only by submitPurchase, when validation fails.
     */
    private MutableLiveData<Resource<List<KeyValue>>> keyValues = new MutableLiveData<>();

    /**
     * Nothing in this class assigns it. clearArguments is the only writer, and it sets the field
     * to null.
     */
    private Bundle arguments;

    /**
     * Fired by onContractSelected with the car plate. The use case result goes through mapServices
     * and is posted to services, which findService searches.
     */
    @UCAction(actions = "RETRIVE_KITCAR_RECHARGEABLE_SERVICES")
    private final BaseUsecaseObserver rechargeableServicesObserver = BaseUsecaseObserver
            .builder(RetriveCarRechargeableServicesUC.class)
            .onResult(services, resource -> mapServices(resource))
            .build();

    /**
     * Fired by onServiceSelected with the plate and the service name. The result is posted to
     * serviceRecharges, which findServiceRecharge searches.
     */
    @UCAction(actions = "RETRIVE_KITCAR_SERVICE_CREDITS")
    private final BaseUsecaseObserver serviceRechargesObserver = BaseUsecaseObserver
            .builder(RetriveCarServiceRechargesUC.class)
            .onResult(serviceRecharges, resource -> mapServiceRecharges(resource))
            .build();

    /**
     * Fired by submitPurchase once validation passes. clearProductPurchase resets the result.
     */
    @UCAction(actions = "PUT_KITCAR_PRODUCT_PURCHASE")
    private final BaseUsecaseObserver productPurchaseObserver = BaseUsecaseObserver
            .builder(PutProductPurchaseUC.class)
            .onResult(productPurchase, resource -> mapProductPurchase(resource))
            .build();

    /**
     * The result is unwrapped by mapCreditTransactions before it reaches creditTransactions.
     */
    @UCAction(actions = "RETRIVE_KITCAR_CREDITS_TRANSACTIONS")
    private final BaseUsecaseObserver creditTransactionsObserver = BaseUsecaseObserver
            .builder(RetriveCarCreditsTransactionsUC.class)
            .onResult(creditTransactions, resource -> mapCreditTransactions(resource))
            .build();

    /**
     * Fired by initFromBundle when the bundle lacks the contract or service key. This observer is
     * protected and not final, unlike the others.
     */
    @UCAction(actions = "RETRIVE_CONTRACTS")
    protected BaseUsecaseObserver contractsObserver = BaseUsecaseObserver.builder(RetriveContractListUC.class)
            .onResult(contracts, resource -> mapContracts(resource))
            .build();

    /**
     * Leaves keyValues and arguments untouched. Once uiModel is null, the field helpers need
     * initFromBundle to run again before they are used.
     */
    public void clearAll() {
        uiModel.setValue(null);

        contracts.setValue(null);
        services.setValue(null);
        serviceRecharges.setValue(null);
        productPurchase.setValue(null);
        creditTransactions.setValue(null);

        selectedContract.setValue(null);
        selectedService.setValue(null);
        selectedServiceRecharge.setValue(null);
    }

    public void clearArguments() {
        this.arguments = null;
    }

    @SuppressLint("CheckResult")
    public void applyKeyValues(List<KeyValue> values) {
        Resource<ServiceRechargesUiModel> resource = uiModel.getValue();
        Observable.fromIterable(resource.data.getForm().getFields())
                .map(ServiceRechargesViewModel::resetFieldValue)
                .map(field -> applyKeyValue(values, field))
                .toList()
                .toObservable()
                .map(list -> setFormFieldsFrom(resource, list))
                .subscribe(
                        model -> postUiModelUpdate(model),
                        error -> logKeyValuesError(error),
                        () -> logKeyValuesDone()
                );
    }

    /**
     * Callers pass the item id as value and the item text as previewValue. The visible value
     * therefore becomes the text and the tooltip becomes the id. It changes every field with that
     * key in place and does not post uiModel, so observers are not notified.
     */
    public void updateFieldSelection(String value, String previewValue, String field) {
        List<FormFieldUiModel> fields = uiModel.getValue().data.getForm().getFields();
        for (FormFieldUiModel model : fields) {
            if (model.getKey().equals(field)) {
                model.setValue(previewValue);
                model.setTooltip(value);
            }
        }
    }

    /**
     * Returns silently when any link of the model chain is null. Otherwise it replaces the options
     * in place without reposting.
     */
    public void setFieldItems(List<SpinnerItem> items, String field) {
        if (uiModel.getValue() == null || uiModel.getValue().data == null ||
                uiModel.getValue().data.getForm() == null || uiModel.getValue().data.getForm().getFields() == null) {
            return;
        }
        List<FormFieldUiModel> fields = uiModel.getValue().data.getForm().getFields();
        for (FormFieldUiModel model : fields) {
            if (model.getKey().equals(field)) {
                model.setOptions(items);
            }
        }
    }

    /**
     * Returns the field to the state buildUiModel gives an empty list: value "", tooltip "NULL"
     * and no options.
     */
    public void clearField(String field) {
        List<FormFieldUiModel> fields = uiModel.getValue().data.getForm().getFields();
        for (FormFieldUiModel model : fields) {
            if (model.getKey().equals(field)) {
                model.setValue("");
                model.setTooltip("NULL");
                model.setOptions(new ArrayList<>());
            }
        }
    }

    public MutableLiveData<Resource<List<KitContract>>> getContracts() {
        return contracts;
    }

    public MutableLiveData<Resource<List<ServiceRecharge>>> getServiceRecharges() {
        return serviceRecharges;
    }

    public MutableLiveData<ServiceRecharge> getSelectedServiceRecharge() {
        return selectedServiceRecharge;
    }

    public MutableLiveData<Resource<ProductPurchase>> getProductPurchase() {
        return productPurchase;
    }

    public MutableLiveData<Resource<List<KeyValue>>> getKeyValues() {
        return keyValues;
    }

    public MutableLiveData<Resource<List<KitService>>> getServices() {
        return services;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public MutableLiveData<Resource<ServiceRechargesUiModel>> getUiModel() {
        return uiModel;
    }

    /**
     * The bundle path is taken only when both keys are present; with just one, the empty form is
     * built instead. The bundle path builds single-item product and service lists, so that
     * contract and service are preselected.
     */
    public void initFromBundle(Bundle arguments) {
        if (arguments != null && arguments.containsKey("KEY_CONTRACT") &&
                arguments.containsKey("KEY_SERVICE")) {
            KitContract contract = arguments.getParcelable("KEY_CONTRACT");
            selectedContract.setValue(contract);
            KitService service = arguments.getParcelable("KEY_SERVICE");
            selectedService.setValue(service);
            List<KitContract> contracts = new ArrayList<>();
            contracts.add(contract);
            List<SpinnerItem> contractsItems = SpinnerItemUtils.kitSpinnerItems(contracts, false);
            List<KitService> services = new ArrayList<>();
            services.add(service);
            List<SpinnerItem> servicesItems = SpinnerItemUtils.serviceSpinnerItems(services, false);
            ServiceRechargesUiModel uiModel = buildUiModel(contractsItems, servicesItems,
                    new ArrayList<>());
            this.uiModel.setValue(Resource.success(uiModel));
            // Must come after uiModel and selectedContract are set. onServiceSelected updates the
            // serviceField of uiModel and reads the type of selectedContract. It then clears
            // creditField and, for an AUTO contract, requests the credits.
            onServiceSelected(servicesItems.get(0));
            // Clears the arguments field, not the parameter.
            clearArguments();
        } else {
            ServiceRechargesUiModel uiModel = buildUiModel(new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>());
            this.uiModel.setValue(Resource.success(uiModel));
            // Starts with an empty form and fetches contracts. The user's later picks go through
            // onContractSelected.
            executeAction("RETRIVE_CONTRACTS");
        }
    }

    public MutableLiveData<KitService> getSelectedService() {
        return selectedService;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @Override
    protected void onRegisterObservers() {
        // Registers all five use-case observers.
        registerObservers(contractsObserver, rechargeableServicesObserver, serviceRechargesObserver,
                productPurchaseObserver, creditTransactionsObserver);
    }


    /**
     * Builds the form model with the product, service and credit fields from the given items.
     */
    private ServiceRechargesUiModel buildUiModel(List<SpinnerItem> contracts,
                                                 List<SpinnerItem> services,
                                                 List<SpinnerItem> credits) {
        // Each field defaults to the first item of its list: the value takes the item text and the
        // tooltip takes the item id. A null or empty list gives "" and "NULL". For example,
        // contracts [{id "C1", text "Car A"}] yields productField value "Car A" and tooltip "C1".
        Context context = CoreApplicationContext.getAppContext();
        String contractDefaultValue = "";
        String contractDefaultPreview = "NULL";
        if (contracts != null && contracts.size() >= 1) {
            contractDefaultValue = contracts.get(0).getText();
            contractDefaultPreview = contracts.get(0).getId();
        }
        FormFieldUiModel contractField = new FormFieldUiModel
                .Builder<>()
                .setKey("productField")
                .setType("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setPlaceholder(context.getString(R.string.ricarica_vas_prodotto))
                .setErrorText(null)
                .setValue(contractDefaultValue)
                .setTooltip(contractDefaultPreview)
                .setOptions(contracts)
                .setEditable(true)
                .build();
        String servicesField0Value = "";
        String servicesField0Preview = "NULL";
        if (services != null && services.size() >= 1) {
            servicesField0Value = services.get(0).getText();
            servicesField0Preview = services.get(0).getId();
        }
        FormFieldUiModel serviceField = new FormFieldUiModel.Builder<>()
                .setKey("serviceField")
                .setType("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setPlaceholder(context.getString(R.string.ricarica_vas_servizio))
                .setErrorText(null)
                .setValue(servicesField0Value)
                .setTooltip(servicesField0Preview)
                .setOptions(services)
                .setEditable(true)
                .build();
        String creditsField0Value = "";
        String creditsField0Preview = "NULL";
        if (credits != null && credits.size() >= 1) {
            creditsField0Value = credits.get(0).getText();
            creditsField0Preview = credits.get(0).getId();
        }
        FormFieldUiModel creditsField = new FormFieldUiModel.Builder<>()
                .setKey("creditField")
                .setType("TYPE_SELECT_ITEM")
                .setRequired(true)
                .setPlaceholder(context.getString(R.string.ricarica_vas_crediti))
                .setErrorText(null)
                .setValue(creditsField0Value)
                .setTooltip(creditsField0Preview)
                .setOptions(credits)
                .setEditable(true)
                .build();
        // The fields are added in a fixed order: product, service, credit.
        List<FormFieldUiModel> formFields = new ArrayList<>();
        formFields.add(contractField);
        formFields.add(serviceField);
        formFields.add(creditsField);
        FormUiModel formUiModel = new FormUiModel.Builder().setFields(formFields).build();
        return new ServiceRechargesUiModel.Builder().setForm(formUiModel).build();
    }

    private static void logLocalizedError(Throwable error) throws Exception {
        logger.debug(error.getLocalizedMessage());
    }

    private static void logFieldsErrorDone() throws Exception {
        logger.debug("setErrorFields: ");
    }

    /**
     * Clears only the error text. The value and options stay as they are.
     */
    private static FormFieldUiModel clearFieldValue(FormFieldUiModel field) throws Exception {
        field.setErrorText(null);
        return field;
    }

    /**
     * Replaces the form's field list with the mapped list, which holds the same field objects, and
     * returns the same resource.
     */
    private static Resource setFormFields(Resource resource, List list) throws Exception {
        ServiceRechargesUiModel uimodel = (ServiceRechargesUiModel) resource.data;
        uimodel.getForm().setFields(list);
        return resource;
    }

    /**
     * Whatever the status of the input resource, the value posted is a success that wraps its
     * data.
     */
    private void postUiModel(Resource model) throws Exception {
        uiModel.setValue((Resource<ServiceRechargesUiModel>) Resource
                .success((ServiceRechargesUiModel) model.data));
    }

    /**
     * Rewraps the data with the incoming resource through Resource.withData, narrowing it to a
     * list of KitService.
     */
    private static Resource mapServices(Resource resource) {
        return Resource.withData(resource, (List<KitService>) resource.data);
    }

    private static Resource mapServiceRecharges(Resource resource) {
        return Resource.withData(resource, (List<ServiceRecharge>) resource.data);
    }

    private static Resource mapProductPurchase(Resource resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        } else {
            return Resource.withData(resource, (ProductPurchase) resource.data);
        }
    }

    /**
     * The use case yields a CreditTransaction wrapper, and its getCreditTransaction value is what
     * gets posted. Null data passes through as null.
     */
    private static Resource mapCreditTransactions(Resource resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        } else {
            return Resource.withData(resource, ((CreditTransaction) resource.data).getCreditTransaction());
        }
    }

    /**
     * Null data stays null. Otherwise the data is treated as a list of KitContract.
     */
    private static Resource mapContracts(Resource resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        } else {
            return Resource.withData(resource, (List<KitContract>) resource.data);
        }
    }

    private static void logNext(List<KeyValue> list) throws Exception {
        logger.debug("onNext");
    }

    private static void logError(Throwable throwable) throws Exception {
        logger.error("onError " + throwable.getLocalizedMessage(), throwable);
    }

    /**
     * Same behaviour as clearFieldValue. applyKeyValues uses it to drop old errors before new ones
     * are applied.
     */
    private static FormFieldUiModel resetFieldValue(FormFieldUiModel field) throws Exception {
        field.setErrorText(null);
        return field;
    }

    /**
     * Scans every KeyValue without stopping. If several match the field's key, the last one with a
     * non-empty message list sets the error. Entries with null or empty messages leave the field
     * unchanged.
     */
    private static FormFieldUiModel applyKeyValue(List<KeyValue> values,
                                                  FormFieldUiModel field) throws Exception {
        for (int i = 0, size = values.size(); i < size; i++) {
            KeyValue keyValue = values.get(i);
            if (keyValue.getKey().equals(field.getKey()) &&
                    keyValue.getMessages() != null && !keyValue.getMessages().isEmpty()) {
                field.setErrorText((String) keyValue.getMessages().get(0));
            }
        }
        return field;
    }

    /**
     * Swaps the form's fields for the list and returns the same resource. postUiModelUpdate then
     * posts it.
     */
    private static Resource setFormFieldsFrom(Resource resource, List list) throws Exception {
        ServiceRechargesUiModel uimodel = (ServiceRechargesUiModel) resource.data;
        uimodel.getForm().setFields(list);
        return resource;
    }

    /**
     * Posts a success resource built from the model's data, whatever status the input had.
     */
    private void postUiModelUpdate(Resource model) throws Exception {
        uiModel.setValue((Resource<ServiceRechargesUiModel>) Resource
                .success((ServiceRechargesUiModel) model.data));
    }

    private static void logKeyValuesError(Throwable error) throws Exception {
        logger.debug(error.getLocalizedMessage());
    }

    private static void logKeyValuesDone() throws Exception {
        logger.debug("setErrorFields: ");
    }

    /**
     * Matches on getId. It returns null when the contracts list has not been fetched or nothing
     * matches, which is the case after the prefilled bundle path.
     */
    private KitContract findContract(String contractId) {
        if (contracts.getValue() == null || contracts.getValue().data == null) {
            return null;
        }
        List<KitContract> list = contracts.getValue().data;
        for (KitContract contract : list) {
            if (contract.getId().equals(contractId)) {
                return contract;
            }
        }
        return null;
    }

    /**
     * Matches on getId. It returns null when recharges have not arrived or nothing matches.
     */
    private ServiceRecharge findServiceRecharge(String serviceReachargeId) {
        if (serviceRecharges.getValue() == null || serviceRecharges.getValue().data == null) {
            return null;
        }
        List<ServiceRecharge> list = serviceRecharges.getValue().data;
        for (ServiceRecharge serviceRecharge : list) {
            if (serviceRecharge.getId().equals(serviceReachargeId)) {
                return serviceRecharge;
            }
        }
        return null;
    }

    /**
     * Matches on getName, not an id, so service spinner item ids must carry the service name. When
     * no services list has loaded, as after the prefilled bundle path, it falls back to the
     * selectedService set by initFromBundle. That lets the initial onServiceSelected call resolve
     * its service.
     */
    private KitService findService(String serviceId) {
        if (services.getValue() == null || services.getValue().data == null) {
            if (selectedService.getValue() != null && selectedService.getValue().getName().equals(serviceId)) {
                return selectedService.getValue();
            }
            return null;
        }
        List<KitService> list = services.getValue().data;
        for (KitService service : list) {
            if (service.getName().equals(serviceId)) {
                return service;
            }
        }
        return null;
    }

    /**
     * The parameters match the arguments passed to executeAction under this action name: here, the
     * plate alone.
     */
    @UCPrepareBundle(actionName = "RETRIVE_KITCAR_RECHARGEABLE_SERVICES")
    public Bundle prepareRetriveKitCarServicesRechargeableAction(String carPlate) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VEHICLE_PLATE", carPlate);
        return bundle;
    }

    /**
     * serviceId is the service name that onServiceSelected passes, stored under KEY_SERVICE_NAME.
     */
    @UCPrepareBundle(actionName = "RETRIVE_KITCAR_SERVICE_CREDITS")
    public Bundle prepareRetriveKitCarServiceRechargesAction(String carPlate, String serviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VEHICLE_PLATE", carPlate);
        bundle.putString("KEY_SERVICE_NAME", serviceId);
        return bundle;
    }

    @UCPrepareBundle(actionName = "RETRIVE_KITCAR_CREDITS_TRANSACTIONS")
    public Bundle prepareRetriveKitCarCreditsTransactionsAction(String carPlate, String serviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VEHICLE_PLATE", carPlate);
        bundle.putString("KEY_SERVICE_NAME", serviceId);
        return bundle;
    }

    /**
     * Receives the plate, the service name and the recharge id, in the order submitPurchase builds
     * them.
     */
    @UCPrepareBundle(actionName = "PUT_KITCAR_PRODUCT_PURCHASE")
    public Bundle preparePutProductPurchaseAction(String carPlate, String serviceId,
                                                  String serviceRechargeId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VEHICLE_PLATE", carPlate);
        bundle.putString("KEY_SERVICE_NAME", serviceId);
        bundle.putString("KEY_SERVICE_RECHARGE_ID", serviceRechargeId);
        return bundle;
    }

    /**
     * selectedServiceRecharge becomes null when the id is not among the fetched recharges. The
     * credit field still shows the item.
     */
    public void onServiceRechargeSelected(SpinnerItem item) {
        ServiceRecharge selectedRecharge = findServiceRecharge(item.getId());
        selectedServiceRecharge.setValue(selectedRecharge);
        updateFieldSelection(item.getId(), item.getText(), "creditField");
    }

    /**
     * Clears serviceField and creditField first, so that choices made under the previous contract
     * do not remain in the form. The services fetch needs a resolved contract of type AUTO. That
     * contract is then cast to KitCarContract to read its plate.
     */
    public void onContractSelected(SpinnerItem item) {
        clearField("serviceField");
        clearField("creditField");
        KitContract selectedContract = findContract(item.getId());
        this.selectedContract.setValue(selectedContract);
        updateFieldSelection(item.getId(), item.getText(), "productField");
        if (selectedContract != null && item.getId() != "NULL" && selectedContract.getType().equals("AUTO")) {
            executeAction("RETRIVE_KITCAR_RECHARGEABLE_SERVICES", ((KitCarContract) selectedContract).getCarPlate());
        }
    }

    @SuppressLint("CheckResult")
    public void submitPurchase(List<KeyValue> keyValues) {
        FormValidation validation = new FormValidation(keyValues) {
            @Override
            protected void onValidationPassed(List<KeyValue> values) {
                // Drops old error texts before the purchase. The casts and getters below need all
                // three selections to be non-null, and the contract to be a KitCarContract.
                clearFieldValues(uiModel);
                Object[] params = new Object[]{
                        ((KitCarContract) selectedContract.getValue()).getCarPlate(),
                        selectedService.getValue().getName(),
                        selectedServiceRecharge.getValue().getId()
                };
                executeAction("PUT_KITCAR_PRODUCT_PURCHASE", params);
            }

            @Override
            protected void onValidationFailed(List<KeyValue> values) {
                ServiceRechargesUiModel currentUiModel = null;
                if (uiModel != null && uiModel.getValue() != null) {
                    currentUiModel = uiModel.getValue().data;
                }
                if (values != null && currentUiModel != null) {
                    // Old errors are cleared before new ones are applied, so a field that now
                    // passes loses its stale message.
                    clearFieldValues(uiModel);
                    FormUiModel form = currentUiModel.getForm();
                    if (form != null) {
                        FormUtils.applyKeyValues(values, form.getFields());
                    }
                }
                // Posted even when values or the form were null. Observers of keyValues get the
                // values along with a FormValidationException.
                ServiceRechargesViewModel.this.keyValues.setValue(Resource.failed("Validation Error", values,
                        new FormValidationException(values)));
            }
        };
        validation.getValidationResult().subscribe(
                response -> logNext(response),
                error -> logError(error)
        );
    }

    @SuppressLint("CheckResult")
    private void clearFieldValues(MutableLiveData<Resource<ServiceRechargesUiModel>> uiModel) {
        Resource<ServiceRechargesUiModel> resource = this.uiModel.getValue();
        Observable
                .fromIterable(resource.data.getForm().getFields())
                .map(ServiceRechargesViewModel::clearFieldValue)
                .toList()
                .toObservable()
                .map(list -> setFormFields(resource, list))
                .subscribe(
                        model -> postUiModel(model),
                        error -> logLocalizedError(error),
                        () -> logFieldsErrorDone()
                );
    }

    /**
     * Only creditField is reset, because a service change keeps the chosen product.
     */
    public void onServiceSelected(SpinnerItem item) {
        clearField("creditField");
        KitService selectedService = findService(item.getId());
        this.selectedService.setValue(selectedService);
        updateFieldSelection(item.getId(), item.getText(), "serviceField");
        // Reads selectedContract whenever the service resolves, so a contract must already be
        // selected. The recharges are fetched by plate and service name.
        if (selectedService != null && item.getId() != "NULL" && this.selectedContract.getValue().getType().equals("AUTO")) {
            executeAction("RETRIVE_KITCAR_SERVICE_CREDITS",
                    ((KitCarContract) this.selectedContract.getValue()).getCarPlate(), selectedService.getName());
        }
    }

    /**
     * After this, a new observer of productPurchase receives null rather than the last purchase
     * result.
     */
    public void clearProductPurchase() {
        productPurchase.setValue(null);
    }

}

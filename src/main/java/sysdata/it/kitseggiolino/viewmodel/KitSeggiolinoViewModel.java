/*
 * Bridges the car-seat kit screens and their use cases, turning results into LiveData that the UI
 * observes and taking UI events back to the use cases. Each @UCAction observer ties an action name
 * to a use-case class, a LiveData and a static or instance mapper; a @UCPrepareBundle method with
 * the same action name packs that action's arguments into a Bundle. The dashboard path runs from
 * mapKitListResource, which builds one card per kit, to selectDashboardCard, which copies one card
 * into carSeatCardLiveData; later lookups and renames read those two LiveData values. The
 * edit-form path loads a form through mapEditFormResource, then validates and submits it or marks
 * field errors through setErrorFields. Bluetooth devices reported by a service arrive through
 * updateCarSeats and are kept in carSeatsLiveData for lookup by name or code.
 */
package sysdata.it.kitseggiolino.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.androidarchitecture.viewmodel.livedata.SingleLiveData;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.ImageUriWrap;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.mock.ImageBadgeMock;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.ImageBadgeUiModel;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.core.usecase.PostKitImageBase64UC;
import sysdata.it.core.usecase.RetriveEditKitFormUC;
import sysdata.it.core.usecase.RetriveKitImageBase64UC;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiModel;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit.TerminalStatus;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitDTO;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListDTO;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatUiModel;
import sysdata.it.kitseggiolino.usecase.PostSeggiolinoEditKitUC;
import sysdata.it.kitseggiolino.usecase.RetrieveSeatKitByIdUC;
import sysdata.it.kitseggiolino.usecase.RetrieveTelematicsContractUC;
import sysdata.it.kitseggiolino.utils.PermissionsUtils;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class KitSeggiolinoViewModel extends BaseArchitectureViewModel {

    private final BaseLogger logger = BaseLoggerFactory.forClass(KitSeggiolinoViewModel.class);
    private final MutableLiveData<Resource<FormUiModel>> formLiveData = new MutableLiveData<>();
    /**
     * Held in a SingleLiveData, like uriLiveData, rather than a plain MutableLiveData; it receives
     * the mapped result of the PUT_EDIT_KIT_FORM action.
     */
    private final MutableLiveData<Resource<List<KeyValue>>> keyValuesLiveData = new SingleLiveData<>();
    private final MutableLiveData<Resource<ImageUriWrap>> imageUriLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Uri>> uriLiveData = new SingleLiveData<>();
    private final MutableLiveData<Resource<List<DashboardCardUiInterface>>> dashboardCardsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<CarSeatDashboardCardUiModel>> carSeatCardLiveData = new MutableLiveData<>();
    private final MutableLiveData<KitServiceUiModel> kitServiceLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<CarSeatDTO>> carSeatsLiveData = new MutableLiveData<>();
    /**
     * Last card list built by mapKitListResource. findDashboardCard searches it only when
     * dashboardCardsLiveData holds no data.
     */
    private final List<DashboardCardUiInterface> dashboardCards = new ArrayList<>();

    @UCAction(actions = {"RETRIVE_EDIT_KIT_FORM"})
    private final BaseUsecaseObserver retrieveEditFormObserver =
            BaseUsecaseObserver.builder(RetriveEditKitFormUC.class)
                    .withLiveData(formLiveData, (Resource input) -> mapEditFormResource(input))
                    .build();

    @UCAction(actions = {"PUT_EDIT_KIT_FORM"})
    private final BaseUsecaseObserver putEditKitObserver =
            BaseUsecaseObserver.builder(PostSeggiolinoEditKitUC.class)
                    .withLiveData(keyValuesLiveData, (Resource input) -> mapKeyValuesResource(input))
                    .build();

    /**
     * The only observer marked useAlwaysNewThread; the others keep the default of the annotation.
     */
    @UCAction(actions = {"RETRIVE_KIT_IMAGE_64"}, useAlwaysNewThread = true)
    private final BaseUsecaseObserver kitImageBase64Observer =
            BaseUsecaseObserver.builder(RetriveKitImageBase64UC.class)
                    .withLiveData(imageUriLiveData, (Resource input) -> mapImageUriResource(input))
                    .build();

    @UCAction(actions = {"PUT_KIT_IMAGE_BASE_64"})
    private final BaseUsecaseObserver postKitImageObserver =
            BaseUsecaseObserver.builder(PostKitImageBase64UC.class)
                    .withLiveData(uriLiveData, (Resource input) -> mapUriResource(input))
                    .build();

    @UCAction(actions = {"RETRIEVE_TELEMATIC_BY_ID"})
    protected BaseUsecaseObserver retrieveTelematicByIdObserver =
            BaseUsecaseObserver.builder(RetrieveSeatKitByIdUC.class)
                    .withLiveData(carSeatCardLiveData, (Resource input) -> mapTelematicKitResource(input))
                    .build();

    @UCAction(actions = {"TELEMATIC_LIST"})
    protected BaseUsecaseObserver telematicListObserver =
            BaseUsecaseObserver.builder(RetrieveTelematicsContractUC.class)
                    .withLiveData(dashboardCardsLiveData, (Resource input) -> mapKitListResource(input))
                    .build();

    /**
     * Registers all six observer fields declared above; an observer left out of this list is not
     * added.
     */
    @Override
    protected void registerObservers() {
        addObservers(
            retrieveEditFormObserver,
                telematicListObserver,
                postKitImageObserver,
                putEditKitObserver,
                retrieveTelematicByIdObserver,
                kitImageBase64Observer
        );
    }

    /**
     * Requires formLiveData to already hold a Resource with a form, as loaded by
     * RETRIVE_EDIT_KIT_FORM; otherwise the chained getValue().data throws. The current field
     * values are turned into key values before validation.
     */
    public void submitEditKitForm(String kitType, String kitName) {
        List<KeyValue> keyValues = FormUtils.toKeyValues(formLiveData.getValue().data.getFields());

        // The anonymous FormValidation decides between the two callbacks; the Observable from
        // getValidationResult is subscribed only for logging.
        new FormValidation(keyValues) {
            @Override
            protected void onValidationPassed(List<KeyValue> keyValues) {
                // Field patterns are cleared and the form is republished before the submit action
                // is started, so errors from an earlier attempt disappear at once.
                resetFormFields(formLiveData.getValue().data);
                // The three arguments are handed to the action in this order; prepareKitPostAction
                // receives them by position, not by name.
                KitSeggiolinoViewModel.this.executeAction("PUT_EDIT_KIT_FORM", kitType, kitName, keyValues);
            }

            @Override
            protected void onValidationFailed(List<KeyValue> keyValues) {
                // The null checks here let a failure still publish a failed Resource, with null
                // data, when no form is loaded.
                FormUiModel data = null;
                if (formLiveData != null && formLiveData.getValue() != null) {
                    data = formLiveData.getValue().data;
                }
                if (keyValues != null && data != null) {
                    // Writes the validation results back into the form's fields so the failed
                    // Resource carries them to the UI.
                    FormUtils.applyKeyValues(keyValues, data.getFields());
                }
                formLiveData.setValue(Resource.failed("Validation Error", data, new FormValidationException(keyValues)));
            }
        }
                .getValidationResult()
                .subscribe(
                        this::logOnNext,
                        this::logOnError
                );
    }

    /**
     * The pattern is where setErrorFields stores a field's first error message, so clearing it
     * removes every shown error. Uses setValue and so must run on the main thread.
     */
    private void resetFormFields(FormUiModel formUiModel) {
        for (FormFieldUiModel field : formUiModel.getFields()) {
            field.setPattern(null);
        }
        formLiveData.setValue(Resource.success(formUiModel));
    }


    /**
     * Does nothing until a dashboard list has been published or when kitList is null. If the
     * published list is empty, an empty seat list is posted and kitList is ignored.
     */
    public void updateCarSeats(List<BabyPadConnectDtoServiceModel> kitList) {
        List<DashboardCardUiInterface> currentCards = null;
        if (this.dashboardCardsLiveData.getValue() != null) {
            currentCards =  this.dashboardCardsLiveData.getValue().data;
        }
        if (currentCards == null || kitList == null) {
            return;
        }
        List<CarSeatDTO> carSeats = new ArrayList<>();
        if (!currentCards.isEmpty()) {
            int len = kitList.size();
            for (int i = 0; i < len; i++) {
                BabyPadConnectDtoServiceModel babyPad = kitList.get(i);
                // Devices with no current status are skipped. For example, three devices, one
                // without a status, yield two seats, while the log below still reports three.
                if (babyPad.getCurrentStatus() != null) {
                    // Fields are filled from the device as written: name from the timestamp as
                    // text, code from the MAC address, heat level from the battery level, heated
                    // from the connecting state, ventilated from baby presence, cool level from
                    // signal strength, massaging from the firmware-updating state and massage
                    // level from the connection count.
                    carSeats.add(new CarSeatDTO.Builder()
                            .setName(String.valueOf(babyPad.getTimestamp()))
                            .setCode(babyPad.getMacAddress())
                            .setHeatLevel(babyPad.getBatteryLevel() != null ? Integer.parseInt(babyPad.getBatteryLevel()) : -1)
                            .setHeated(
                                    BabyPadConnectDtoServiceModel.isConnectingState(babyPad.getCurrentStatus())
                            )
                            .setVentilated(babyPad.isBabyPresence())
                            .setCoolLevel(babyPad.getSignalStrength())
                            .setMassaging(
                                    babyPad.getCurrentStatus() == BabyPadConnectDtoServiceModel.BabyPadConnectionStatus.FIRMWARE_UPDATING
                            )
                            .setMassageLevel(babyPad.getConnectionCount())
                            .build()
                    );
                }
            }

            logger.info("Receive update " + len + " kit from services");
        }
        // postValue rather than setValue, so this method can be called from a background thread;
        // the new list replaces the previous one entirely.
        carSeatsLiveData.postValue(carSeats);
    }

    /**
     * Keys under which the use case reads the values; each is stored as given, and keyValues must
     * be an ArrayList of Parcelable items for the cast and putParcelableArrayList to succeed.
     */
    @UCPrepareBundle(actionName = "PUT_EDIT_KIT_FORM")
    public Bundle prepareKitPostAction(String speedLimit, String kitType, List<KeyValue> keyValues) {
        Bundle postBundle = new Bundle();

        postBundle
                .putString("BUNDLE_KEY_SPEED_LIMIT", speedLimit);
        postBundle
                .putString("BUNDLE_KIT_TYPE", kitType);
        postBundle
                .putParcelableArrayList("BUNDLE_KEYVALUES_LIST", (ArrayList) keyValues);

        return postBundle;
    }

    @UCPrepareBundle(actionName = "PUT_KIT_IMAGE_BASE_64")
    public Bundle preparePostKitImageBase64Action(String telematicId, Uri filenameUri, String kitType) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TELEMATIC_ID", telematicId);
        bundle.putParcelable("BUNDLE_KEY_FILENAME_URI", filenameUri);
        bundle.putString("BUNDLE_KEY_KITTYPE", kitType);

        return bundle;
    }

    @UCPrepareBundle(actionName = "RETRIVE_EDIT_KIT_FORM")
    public Bundle prepareRetriveEditKitFormAction(String telematicId, String kitType) {
        Bundle retriveEditKitFormBundle = new Bundle();
        retriveEditKitFormBundle.putString("BUNDLE_KEY_TELEMATIC_ID", telematicId);
        retriveEditKitFormBundle.putString("BUNDLE_KIT_TYPE", kitType);
        return retriveEditKitFormBundle;
    }

    @UCPrepareBundle(actionName = "RETRIVE_KIT_IMAGE_64")
    public Bundle prepareRetriveKitImageBase64Action(Product.ProductType productType, String telematicId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_KIT_TYPE", productType.getValue());
        bundle.putString("KEY_TELEMATIC_ID", telematicId);

        return bundle;
    }

    @UCPrepareBundle(actionName = "RETRIEVE_TELEMATIC_BY_ID")
    public Bundle prepareRetriveTelematicByIdAction(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SEAT_KIT_ID", id);

        return bundle;
    }

    /**
     * Out-of-range positions and a missing list are ignored. The cast holds for lists built by
     * mapKitListResource, which only adds CarSeatDashboardCardUiModel cards; any other card type
     * would throw ClassCastException.
     */
    public void selectDashboardCard(final int position) {
        if (getDashboardCardsLiveData().getValue() != null && getDashboardCardsLiveData().getValue().data != null && position >= 0 && position < getDashboardCardsLiveData().getValue().data.size()) {
            DashboardCardUiInterface card = getDashboardCardsLiveData().getValue().data.get(position);
            getCarSeatCardLiveData().setValue(Resource.success((CarSeatDashboardCardUiModel) card));
        }
    }

    /**
     * Takes error data from a different FormUiModel, such as one returned by the server, and
     * applies it to the form currently held in formLiveData. A null model is ignored.
     */
    public void applyFormErrors(final FormUiModel uiModel) {
        if (uiModel == null) {
            return;
        }
        this.setErrorFields(FormUtils.toKeyValues(uiModel.getFields()));
    }

    /**
     * Requires formLiveData to hold a form. The fields are updated in place and then set back on
     * the same Resource object before a new success Resource is published.
     */
    private void setErrorFields(List<KeyValue> keyValues) {
        final Resource<FormUiModel> resource = formLiveData.getValue();

        // No scheduler is given, so the whole chain runs synchronously on the caller's thread, and
        // the setValue in the subscriber requires the main thread.
        Observable
                .fromIterable(resource.data.getFields())
                .map((FormFieldUiModel formFieldUiModel) -> {
                    // Every field is cleared first, so fields without a matching key end up with
                    // no error.
                    formFieldUiModel.setPattern(null);
                    return formFieldUiModel;
                })
                .map((FormFieldUiModel formFieldUiModel) -> {
                    // Only the first message of a matching key is used. If two key values share a
                    // key and both have messages, the later one wins because the loop does not
                    // stop.
                    for (int j = 0, size1 = keyValues.size(); j < size1; j += 1) {
                        KeyValue<?> keyValue = keyValues.get(j);
                        if (keyValue.getKey().equals(formFieldUiModel.getKey())) {
                            if (keyValue.getMessages() != null && !keyValue.getMessages().isEmpty()) {
                                formFieldUiModel.setPattern(keyValue.getMessages().get(0));
                            }
                        }
                    }

                    return formFieldUiModel;
                })
                .toList()
                .toObservable()
                .map((List<FormFieldUiModel> fields) -> {
                    resource.data.setFields(fields);
                    return resource;
                })
                .subscribe((Resource<FormUiModel> formUiModelResource) -> {
                            formLiveData.setValue(Resource.success(formUiModelResource.data));
                        },
                        (Throwable throwable) -> {
                            logger.error(throwable.getLocalizedMessage(), throwable);
                        },
                        () -> {
                            logger.debug("setErrorFields > onComplete");
                        }
                );
    }

    /**
     * Shows the chosen service among the given ones and publishes it; a null service leaves every
     * service hidden only if one was already selected.
     */
    public void selectKitServiceModel(KitServiceUiModel kitService, List<KitServiceUiModel> services) {
        selectKitService(services, kitService != null ? kitService.getTypeCode() : null);
        getKitServiceLiveData().setValue(kitService);
    }

    /**
     * Same as selectKitServiceModel but looks the service up by type code. The published model is
     * null when no service matches.
     */
    public void selectKitServiceById(String kitServiceId, KitSection kitSection, List<KitServiceUiModel> services) {
        selectKitService(services, kitServiceId);
        KitServiceUiModel model = findKitService(services, kitServiceId);
        getKitServiceLiveData().setValue(model);
    }

    /**
     * Other services are hidden only when a service is already selected, so on the first selection
     * the earlier visibility flags stay as they were. The matching service is then made visible.
     */
    private void selectKitService(List<KitServiceUiModel> services, String typeCode) {
        if (getKitServiceLiveData().getValue() != null && services != null) {
            for (int i = 0, size = services.size(); i < size; i += 1) {
                KitServiceUiModel kitService = services.get(i);
                kitService.setVisible(false);
            }
        }

        int index = indexOfKitService(services, typeCode);

        if (index != -1) {
            services.get(index).setVisible(true);
        }
    }

    /**
     * Returns the first match or -1, including when either argument is null, so selectKitService
     * then shows nothing.
     */
    private int indexOfKitService(List<KitServiceUiModel> services, String typeCode) {
        if (services != null && typeCode != null) {
            for (int i = 0, size = services.size(); i < size; i += 1) {
                KitServiceUiModel kitService = services.get(i);
                // Objects.equals tolerates services whose type code is null.
                if (Objects.equals(kitService.getTypeCode(), typeCode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Converts the remote form to its UI model and applies the configured prefix and suffix and a
     * 6-character limit to every field. A Resource without data is passed on with null data.
     */
    private static Resource mapEditFormResource(Resource<Form> resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }

        FormUiModel uiModel = FormUtils.toFormModel(resource.data);
        List<FormFieldUiModel> fields = uiModel.getFields();

        for (int i = 0, size = fields.size(); i < size; i += 1) {
            FormFieldUiModel field = fields.get(i);
            field.setSuffix(Configuration.getColor().getFieldSuffix());
            field.setPrefix(Configuration.getColor().getFieldPrefix());
            field.setMaxLength(6);
        }

        return Resource.withData(resource, uiModel);
    }

    /**
     * This mapper and the next two return the incoming data unchanged; the null branch yields the
     * same result as the other one.
     */
    private static Resource mapKeyValuesResource(Resource<List<KeyValue>> resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }

        return Resource.withData(resource, resource.data);
    }

    private static Resource mapImageUriResource(Resource<ImageUriWrap> resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }

        return Resource.withData(resource, resource.data);
    }

    private static Resource mapUriResource(Resource<Uri> resource) {
        if (resource.data == null) {
            return Resource.withData(resource, null);
        }

        return Resource.withData(resource, resource.data);
    }

    /**
     * Builds the single card for RETRIEVE_TELEMATIC_BY_ID. With Bluetooth on, the seat counts as
     * having a baby when its seat code is among the connected devices, and that flag is the second
     * input to terminalStatusFor; with Bluetooth off the status is BT_OFF.
     */
    private static Resource mapTelematicKitResource(Resource<KitDTO> resource) {

        if (resource.data == null) {
            return Resource.withData(resource, null);
        }
        SeatKit seatKit = resource.data.getSeatKit();
        TerminalStatus terminalStatus;
        boolean isBtActive = Injection.component.getBluetoothUtils().isBluetoothEnabled();
        if (isBtActive) {
            boolean isBabyPresent = Injection.component.getBluetoothUtils().getConnectedDevices().contains(seatKit.getSeatCode());
            terminalStatus = terminalStatusFor(resource.data.getFriendsCount(), isBabyPresent);
            seatKit.setTerminalStatus(terminalStatus);
        } else {
            terminalStatus = TerminalStatus.BT_OFF;
            seatKit.setTerminalStatus(terminalStatus);
        }
        // Unlike the dashboard list, this card always gets the badge from ImageBadgeMock rather
        // than one built from the owner.
        ImageBadgeUiModel badge = ImageBadgeMock.createBadge();

        String tag = null;
        // Stays at -2 only when the kit reports no terminal status after the assignment above.
        int sortOrder = -2;
        if (seatKit.getTerminalStatus() != null) {
            tag = seatKit.getTerminalStatus().getLabel();
            sortOrder = seatKit.getTerminalStatus().getId();
        }

        final SeatKit kit = seatKit;
        CarSeatDashboardCardUiModel carSeatDashboardCard = new CarSeatDashboardCardUiModel.Builder()
                .setTitle(kit.getTelematicIdentifier())
                .setDescription(kit.getCurrentVehicle().getDescription())
                .setCount(resource.data.getFriendsCount())
                .setTimestamp(kit.getServiceType().getExpirationDate())
                .setFooter((kit.getCurrentVehicle().getId() != null) ? String.valueOf(kit.getCurrentVehicle().getId()) : null)
                .setCaption(kit.getCurrentVehicle().getDescription())
                .setProductType(Product.ProductType.PRODUCT_SEGGIOLINO)
                .setPosition(10)
                .setTag(tag)
                .setSortOrder(sortOrder)
                .setEnabled(sortOrder == TerminalStatus.ACTIVE.getId() || sortOrder == TerminalStatus.BT_OFF.getId())
                .setSelected(true)
                .setBadge(badge)
                .setSeat(
                        new CarSeatUiModel.Builder()
                        .setStatus(CarSeatUiModel.SeatStatus.DISCONNECTED)
                        .build())
                .setImageUri(FileUtils.createFileUri(Product.ProductType.PRODUCT_SEGGIOLINO + "_" + kit.getTelematicIdentifier()))
                .setProgress(200)
                .setVisible(true)
                .setOtherServicesText(CoreApplicationContext.getAppContext().getString(sysdata.it.kitseggiolino.R.string.common_card_button_others_servises))
                .build();

        return Resource.withData(resource, carSeatDashboardCard);
    }

    /**
     * Builds one dashboard card per kit and refreshes dashboardCards as a side effect, which is
     * why it is not static. A missing result or kit list gives null data and leaves dashboardCards
     * unchanged.
     */
    private Resource mapKitListResource(Resource<KitListDTO> resource) {
        if (resource.data == null || resource.data.getKits() == null) {
            return Resource.withData(resource, null);
        }

        List<CarSeatDashboardCardUiModel> carSeatDashboardCardUiModels = new ArrayList<>();
        List<DashboardCardUiInterface> cards = new ArrayList<>();
        TerminalStatus terminalStatus;

        for (int i = 0, size = resource.data.getKits().size(); i < size; i += 1) {
            SeatKit kit = resource.data.getKits().get(i);
            // Bluetooth state is read anew for each kit. When it is on, ACTIVE needs the kit's
            // seat code among the connected devices in addition to the conditions in
            // canConnectWith.
            boolean isBtActive = Injection.component.getBluetoothUtils().isBluetoothEnabled();
            if (isBtActive) {
                boolean isBabyPresent = Injection.component.getBluetoothUtils().getConnectedDevices().contains(kit.getSeatCode());
                terminalStatus = terminalStatusFor(resource.data.getFriendsCount(), isBabyPresent);
                kit.setTerminalStatus(terminalStatus);
            } else {
                terminalStatus = TerminalStatus.BT_OFF;
                kit.setTerminalStatus(terminalStatus);
            }
            // -1 means no unread notifications: both null and 0 map to it. For example, 3 stays 3
            // and makes the badge visible and highlighted.
            int unreadCount = -1;
            if (kit.getUnreadNotifications() != null) {
                if (kit.getUnreadNotifications() != 0) {
                    unreadCount = kit.getUnreadNotifications();
                }
            }

            ImageBadgeUiModel badge = buildOwnerBadge(unreadCount, kit.getOwner());

            String description;
            // An empty or null kit name falls back to a placeholder string resource.
            if (kit.getKitName() != null && !kit.getKitName().isEmpty()) {
                description = kit.getKitName();
            } else {
                description = CoreApplicationContext.getAppContext().getString(sysdata.it.kitseggiolino.R.string.car_kit_dashboard_car_name_placeholder);
            }

            // Default used when a kit reports no terminal status after the assignment above.
            String tag = TerminalStatus.UNCOMPLETED_ASSOCIATION.getLabel();
            int sortOrder = TerminalStatus.UNCOMPLETED_ASSOCIATION.getId();

            if (kit.getTerminalStatus() != null) {
                tag = kit.getTerminalStatus().getLabel();
                sortOrder = kit.getTerminalStatus().getId();
            }


            CarSeatDashboardCardUiModel carSeatDashboardCard = new CarSeatDashboardCardUiModel.Builder()
                    .setTitle(kit.getTelematicIdentifier())
                    .setDescription(description)
                    .setCount(resource.data.getFriendsCount())
                    .setTimestamp(kit.getServiceType().getExpirationDate())
                    .setOwner(kit.getOwner())
                    .setProductType(Product.ProductType.PRODUCT_SEGGIOLINO)
                    .setPosition(10)
                    .setTag(tag)
                    .setSortOrder(sortOrder)
                    .setEnabled(sortOrder == TerminalStatus.ACTIVE.getId() || sortOrder == TerminalStatus.BT_OFF.getId())
                    .setSelected(true)
                    .setBadge(badge)
                    .setSeat(
                            new CarSeatUiModel.Builder()
                                    .setStatus(CarSeatUiModel.SeatStatus.DISCONNECTED)
                                    .build())
                    .setImageUri(FileUtils.createFileUri(Product.ProductType.PRODUCT_SEGGIOLINO + "_" + kit.getTelematicIdentifier()))
                    .setProgress(200)
                    .setVisible(true)
                    .setOtherServicesText(CoreApplicationContext.getAppContext()
                            .getString(sysdata.it.kitseggiolino.R.string.common_card_button_others_servises))
                    .setFooter(kit.getSeatCode())
                    .build();
            carSeatDashboardCardUiModels.add(carSeatDashboardCard);
        }

        // Cleared and refilled with the same cards as the returned list, so the fallback in
        // findDashboardCard matches the last mapped result.
        dashboardCards.clear();

        for (CarSeatDashboardCardUiModel card : carSeatDashboardCardUiModels) {
             dashboardCards.add(card);
             cards.add(card);
        }

        return Resource.withData(resource, cards);
    }

    // A badge is shown when there are unread notifications or the kit belongs to another user
    private ImageBadgeUiModel buildOwnerBadge(int unreadCount, Owner owner) {
        // Returns null when there is neither an owner nor an unread count. Otherwise the badge is
        // active only when the saved user id differs from the owner's id as text; for example,
        // owner id 42 and saved id "42" give a non-delegate badge with no title. When an owner is
        // present a saved user id must exist, or equals is called on null.
        boolean isDelegate = false;
        String delegateName = null;
        if (owner == null && unreadCount == -1) {
            return null;
        }
        if (owner != null) {
            String userId = PreferencesManager.getSavedUserId();
            isDelegate = !userId.equals(String.valueOf(owner
                            .getId()));
            if (isDelegate) {
                delegateName = CoreApplicationContext.getAppContext().getString(sysdata.it.kitseggiolino.R.string.card_header_delegate_title_android, owner.getFirstName() + " " + owner.getLastName());
            }
        }

        return new ImageBadgeUiModel.Builder()
                .setActive(isDelegate)
                .setVisible(unreadCount != -1)
                .setHighlighted(unreadCount != -1)
                .setTitle(delegateName)
                .setBackgroundColor(unreadCount)
                .build();
    }

    /**
     * Unlike indexOfKitService, this expects non-null services and type codes and keeps scanning,
     * so it returns the last match rather than the first.
     */
    private KitServiceUiModel findKitService(List<KitServiceUiModel> services, String typeCode) {
        KitServiceUiModel model = null;
        for (KitServiceUiModel kitService : services) {
            if (kitService.getTypeCode().equals(typeCode)) {
                model = kitService;
            }
        }
        return model;
    }

    /**
     * Matches against the name, which updateCarSeats fills with the device timestamp as text;
     * returns null before any update or when nothing matches.
     */
    public CarSeatDTO findCarSeatByKey(String string) {
        if (carSeatsLiveData.getValue() == null) {
            return null;
        }

        for (int i = 0, size = carSeatsLiveData.getValue().size(); i < size; i += 1) {
            if (carSeatsLiveData.getValue().get(i).getName().equals(string)) {
                return carSeatsLiveData.getValue().get(i);
            }
        }

        return null;
    }

    /**
     * Matches against the code, which updateCarSeats fills with the device MAC address.
     */
    public CarSeatDTO findCarSeatById(String id) {
        if (carSeatsLiveData.getValue() == null) {
            return null;
        }

        for (int i = 0, size = carSeatsLiveData.getValue().size(); i < size; i += 1) {
            if (carSeatsLiveData.getValue().get(i).getCode().equals(id)) {
                return carSeatsLiveData.getValue().get(i);
            }
        }

        return null;
    }

    public MutableLiveData<List<CarSeatDTO>> getCarSeatsLiveData() {
        return carSeatsLiveData;
    }

    public MutableLiveData<Resource<List<DashboardCardUiInterface>>> getDashboardCardsLiveData() {
        return dashboardCardsLiveData;
    }

    public MutableLiveData<Resource<CarSeatDashboardCardUiModel>> getCarSeatCardLiveData() {
        return carSeatCardLiveData;
    }

    /**
     * Public variant with no presence flag: canConnect passes null, which canConnectWith treats as
     * satisfied, so only Bluetooth, location permission and the friend minimum decide.
     */
    public static TerminalStatus terminalStatusOf(int peopleCount) {
        return canConnect(peopleCount) ? TerminalStatus.ACTIVE : TerminalStatus.UNCOMPLETED_ASSOCIATION;
    }

    /**
     * The second argument is the baby-presence result from the card mappers; false always yields
     * UNCOMPLETED_ASSOCIATION.
     */
    private static TerminalStatus terminalStatusFor(int peopleCount, boolean gpsEnabled) {
        return canConnectWith(peopleCount, gpsEnabled) ? TerminalStatus.ACTIVE : TerminalStatus.UNCOMPLETED_ASSOCIATION;
    }

    private static boolean canConnect(int peopleCount) {
        return canConnectWith(peopleCount, null);
    }

    // A null flag counts as satisfied
    private static boolean canConnectWith(int peopleCount, Boolean isGpsEnabled) {
        // Reads the device state on each call rather than caching it, so results follow changes in
        // Bluetooth and permissions between mappings.
        Context appContext = CoreApplicationContext.getAppContext();
        boolean isBtEnabled = DeviceUtils.isBluetoothEnabled(appContext);
        boolean isLocationEnabled = PermissionsUtils.hasLocationPermissions(appContext);
        // A count below the MIN_FRIENDS value makes the result false whatever the other checks
        // give.
        boolean isPeopleMinFulfilled = peopleCount >= FriendDb.FriendsLimits.MIN_FRIENDS.getValue();

        if (isGpsEnabled == null) {
            isGpsEnabled = true;
        }

        return isBtEnabled && isLocationEnabled && isPeopleMinFulfilled && isGpsEnabled;
    }

    /**
     * Prefers the published list and falls back to dashboardCards; returns the first card whose id
     * equals the given id, or null.
     */
    public DashboardCardUiInterface findDashboardCard(final String id) {
        List<DashboardCardUiInterface> cards;
        if (getDashboardCardsLiveData().getValue() != null && getDashboardCardsLiveData().getValue().data != null) {
            cards = getDashboardCardsLiveData().getValue().data;
        } else {
            cards = dashboardCards;
        }
        for (int i = 0, size = cards.size(); i < size; i += 1) {
            if (cards.get(i).getId().equals(id)) {
                return cards.get(i);
            }
        }
        return null;

    }

    public MutableLiveData<Resource<FormUiModel>> getFormLiveData() {
        return formLiveData;
    }

    public MutableLiveData<Resource<List<KeyValue>>> getKeyValuesLiveData() {
        return keyValuesLiveData;
    }

    /**
     * Returns the index, in the published dashboard list, of the card currently held in
     * carSeatCardLiveData, matched by id, or null when there is no selected card or no match.
     */
    public Integer findCardPosition() {
        String cardId = null;
        if (getCarSeatCardLiveData() != null && getCarSeatCardLiveData().getValue() != null && getCarSeatCardLiveData().getValue().data != null) {
            CarSeatDashboardCardUiModel item = getCarSeatCardLiveData().getValue().data;
            cardId = item.getId();
        }
        if (cardId != null) {
            List<DashboardCardUiInterface> dashboardCardList = new ArrayList<>();
            if (getDashboardCardsLiveData() != null && getDashboardCardsLiveData().getValue() != null && getDashboardCardsLiveData().getValue().data != null) {
                dashboardCardList = getDashboardCardsLiveData().getValue().data;
            }
            for (int i = 0, size = dashboardCardList.size(); i < size; i += 1) {
                if (dashboardCardList.get(i).getId().equals(cardId)) {
                    return i;
                }
            }
        }
        return null;
    }

    public MutableLiveData<Resource<ImageUriWrap>> getImageUriLiveData() {
        return imageUriLiveData;
    }

    public MutableLiveData<Resource<Uri>> getUriLiveData() {
        return uriLiveData;
    }

    public MutableLiveData<KitServiceUiModel> getKitServiceLiveData() {
        return kitServiceLiveData;
    }

    /**
     * Renames the selected card and the dashboard card with the same id in place. Nothing is set
     * on either LiveData, so observers are not notified; the UI must redraw on its own.
     */
    public void updateCarSeatName(final String key) {
        if(carSeatCardLiveData.getValue() != null && carSeatCardLiveData.getValue().data != null) {
            String telematicId = carSeatCardLiveData.getValue().data.getId();
            carSeatCardLiveData.getValue().data.setTitle(key);
            if(dashboardCardsLiveData.getValue() != null && dashboardCardsLiveData.getValue().data != null) {
                for (DashboardCardUiInterface card : dashboardCardsLiveData.getValue().data) {
                    // The cast assumes every dashboard card is a CarSeatDashboardCardUiModel, as
                    // mapKitListResource builds them; the loop stops at the first id match.
                    DashboardCardUiModel item = (CarSeatDashboardCardUiModel) card;
                    if (item.getId().equals(telematicId)) {
                        item.setTitle(key);
                        break;
                    }
                }
            }
        }
    }

    /**
     * onNext and onError handlers for the validation Observable in submitEditKitForm; they only
     * log, since the outcome is handled in the FormValidation callbacks.
     */
    private void logOnNext(List<KeyValue> keyValues) throws Exception {
        logger.debug("onNext");
    }

    private void logOnError(Throwable throwable) throws Exception {
        logger.error("onError " + throwable.getLocalizedMessage(), throwable);
    }

    @Override
    protected void onCleared() {
        // The base class runs its own cleanup first.
        super.onCleared();
        logger.debug("on cleared called");
    }
}

/*
 * Holds the state of the seat onboarding flow and exposes one LiveData per remote step: creating
 * the kit, updating it with or without friends, performing the light association and loading the
 * naming form. Views prepare each action's arguments through the @UCPrepareBundle methods, which
 * are bound by action name to the @UCAction observers. Results come back through the static
 * mappers into the matching LiveData. Form validation runs locally: validateNameForm turns the
 * loaded name field into key values and publishes the outcome on keyValuesData, and
 * updateFieldValues pushes error messages back onto a field. Step titles and positions for the
 * progress header come from buildStepModel, which shifts some positions on tablets.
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
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.kitbase.ui.widget.model.OnBoardingAssociationStepUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationData;
import sysdata.it.kitseggiolino.service.model.BabyPadConnectDtoServiceModel;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.usecase.PerformLightAssociationUC;
import sysdata.it.kitseggiolino.usecase.PostNewKitUC;
import sysdata.it.kitseggiolino.usecase.PutFriendsAndPutKitUC;
import sysdata.it.kitseggiolino.usecase.PutFriendsLightKitUC;
import sysdata.it.kitseggiolino.usecase.PutKitUC;
import sysdata.it.kitseggiolino.usecase.RetrieveAssociationNameFormUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class OnBoardingAssociationViewModel extends BaseArchitectureViewModel {

    private final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingAssociationViewModel.class);

    /**
     * The mappers below keep the incoming status and rewrap the data cast to the target type, so a
     * wrong payload type fails at this cast rather than in the view.
     */
    private static Resource<Integer> mapKitId(Resource resource) {
        return Resource.withData(resource, (Integer) resource.data);
    }

    private static Resource<Boolean> mapPutKit(Resource resource) {
        return Resource.withData(resource, (Boolean) resource.data);
    }

    private static Resource<Boolean> mapPutFriendsAndKit(Resource resource) {
        return Resource.withData(resource, (Boolean) resource.data);
    }

    private static Resource<Boolean> mapPutFriendsLight(Resource resource) {
        return Resource.withData(resource, (Boolean) resource.data);
    }

    private static Resource<Boolean> mapPerformLight(Resource resource) {
        return Resource.withData(resource, (Boolean) resource.data);
    }

    /**
     * Unlike the other mappers, this returns the same Resource instance with an unchecked cast,
     * without copying it.
     */
    private static Resource<FormFieldUiModel> mapNameForm(Resource resource) {
        return (Resource<FormFieldUiModel>) resource;
    }

    /**
     * Tablets count one more step than phones, 6 against 5. It is fixed when the view model is
     * built.
     */
    private final int totalSteps = DeviceUtils.isTablet() ? 6 : 5;
    /**
     * Light association data, the chosen device, the seat code and the confirmation flag are plain
     * fields set by the view. They live only as long as this view model instance.
     */
    private LightAssociationData lightAssociation = null;
    private BabyPadConnectDtoServiceModel babyPad;
    private String seatCode = null;
    private boolean confirmed = false;

    private final MutableLiveData<Resource<FormFieldUiModel>> nameFormData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<KeyValue>>> keyValuesData = new MutableLiveData<>();
    private final MutableLiveData<Resource<BabyPadConnectDtoServiceModel>> babyPadData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Integer>> kitIdData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> putKitData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> putFriendsLightData = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> performLightData = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<Object>>> genericListData = new MutableLiveData<>();

    @UCAction(actions = "POST_SEAT_KIT")
    private final BaseUsecaseObserver postKitObserver =
            BaseUsecaseObserver.builder(PostNewKitUC.class).observe(kitIdData,
                    OnBoardingAssociationViewModel::mapKitId).build();

    /**
     * The result of the plain kit update is posted here.
     */
    @UCAction(actions = "PUT_SEAT_KIT")
    private final BaseUsecaseObserver putKitObserver =
            BaseUsecaseObserver.builder(PutKitUC.class).observe(putKitData,
                    OnBoardingAssociationViewModel::mapPutKit).build();

    /**
     * This observer writes into putKitData too. A view watching getPutKitData receives results
     * from both PUT_SEAT_KIT and PUT_FRIENDS_AND_SEAT_KIT and cannot tell them apart by stream.
     */
    @UCAction(actions = "PUT_FRIENDS_AND_SEAT_KIT")
    private final BaseUsecaseObserver putFriendsAndKitObserver =
            BaseUsecaseObserver.builder(PutFriendsAndPutKitUC.class).observe(putKitData,
                    OnBoardingAssociationViewModel::mapPutFriendsAndKit).build();

    @UCAction(actions = "PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION")
    private final BaseUsecaseObserver putFriendsLightObserver =
            BaseUsecaseObserver.builder(PutFriendsLightKitUC.class).observe(putFriendsLightData,
                    OnBoardingAssociationViewModel::mapPutFriendsLight).build();

    @UCAction(actions = "PERFORM_LIGHT_ASSOCIATION")
    private final BaseUsecaseObserver performLightObserver =
            BaseUsecaseObserver.builder(PerformLightAssociationUC.class).observe(performLightData,
                    OnBoardingAssociationViewModel::mapPerformLight).build();

    @UCAction(actions = "RETRIVE_SEAT_NAME_FORM")
    private final BaseUsecaseObserver nameFormObserver =
            BaseUsecaseObserver.builder(RetrieveAssociationNameFormUC.class).observe(nameFormData,
                    OnBoardingAssociationViewModel::mapNameForm).build();

    @Override
    protected void registerObservers() {
        // All six observer fields declared above are passed here. Without this call their actions
        // would not be wired to the LiveData.
        registerForUsecases(nameFormObserver, putFriendsLightObserver,
                postKitObserver, putKitObserver, putFriendsAndKitObserver, performLightObserver);
    }

    // On tablets the step positions after the first ones are shifted by one
    private int offsetStepIndex(int stepIndex) {
        return DeviceUtils.isTablet() ? stepIndex + 1 : stepIndex;
    }

    public BabyPadConnectDtoServiceModel getBabyPad() {
        return babyPad;
    }

    public LightAssociationData getLightAssociation() {
        return lightAssociation;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    /**
     * Only logs. The validation outcome reaches the view through the hooks in validateNameForm,
     * not through this callback.
     */
    private void logNext(List<KeyValue> keyValues) throws Exception {
        logger.debug("onNext");
    }

    private void logError(Throwable error) throws Exception {
        logger.error("onError " + error.getLocalizedMessage(), error);
    }

    public MutableLiveData<Resource<FormFieldUiModel>> getNameFormData() {
        return nameFormData;
    }

    /**
     * Builds a header model for a step type. The total step count is passed to setIconRes, and the
     * title comes from the app-wide context's string resources. Worked positions: on a phone,
     * battery is 1 and naming is 5. On a tablet, battery is 2 and naming is 6. Overlay,
     * localization and notifications keep 4, 2 and 3 on both. An unknown type leaves title and
     * index unset. A null type throws NullPointerException at the switch.
     */
    public OnBoardingAssociationStepUiModel buildStepModel(String stepType) {
        OnBoardingAssociationStepUiModel model = new OnBoardingAssociationStepUiModel();
        model.setIconRes(totalSteps);
        switch (stepType) {
            case "RETRIEVE_FRIENDS_NUMBER_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.common_delegates_number));
                model.setStepIndex(offsetStepIndex(6));
                break;
            case "RETRIEVE_CONNECTION_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_association_progress_title));
                // Connection is 4 on phones and 5 on tablets, so on phones it shares position 4
                // with the overlay step, which is not offset.
                model.setStepIndex(offsetStepIndex(4));
                break;
            case "RETRIEVE_OVERLAY_SETTING_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_seat_overlay_progressview_title));
                model.setStepIndex(4);
                break;
            case "RETRIEVE_BATTERY_SETTING_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_seat_battery_progress_title));
                model.setStepIndex(offsetStepIndex(1));
                break;
            case "RETRIEVE_LOCALIZZATION_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_association_localization_progress_title));
                model.setStepIndex(2);
                break;
            case "RETRIEVE_NOTIFICATIONS_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_association_notifications_progress_title));
                model.setStepIndex(3);
                break;
            case "RETRIEVE_NAMING_STEP":
                model.setTitle(CoreApplicationContext.getAppContext()
                        .getString(R.string.onboarding_rename_seat));
                model.setStepIndex(offsetStepIndex(5));
                break;
            default:
                break;
        }
        return model;
    }

    public MutableLiveData<Resource<Integer>> getKitIdData() {
        return kitIdData;
    }

    public MutableLiveData<Resource<Boolean>> getPerformLightData() {
        return performLightData;
    }

    public MutableLiveData<Resource<Boolean>> getPutFriendsLightData() {
        return putFriendsLightData;
    }

    public MutableLiveData<Resource<Boolean>> getPutKitData() {
        return putKitData;
    }

    public MutableLiveData<Resource<List<KeyValue>>> getKeyValuesData() {
        return keyValuesData;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean hasLightAssociation() {
        return lightAssociation != null;
    }

    /**
     * Clears keyValuesData to null first, so an observer sees the old result removed before the
     * new one arrives. If the name form has not loaded, an empty list is validated. If it has
     * loaded with null data, that null is still added to the list.
     */
    public void validateNameForm() {
        logger.debug("onForgotPasswordClick");
        keyValuesData.setValue(null);

        List<FormFieldUiModel> data = new ArrayList<>();
        Resource<FormFieldUiModel> nameData = nameFormData.getValue();
        if (nameData != null) {
            data.add(nameData.data);
        }

        // The two overridden hooks are the only place the outcome is published. Success carries
        // the key values, and failure carries the same list with a message and a Throwable.
        // LiveData.setValue must run on the main thread, so these hooks have to be called there.
        new FormValidation(FormUtils.toKeyValues(data)) {
            @Override
            protected void onValidationPassed(List<KeyValue> keyValues) {
                keyValuesData.setValue(Resource.success(keyValues));
            }

            @Override
            protected void onValidationFailed(List<KeyValue> keyValues) {
                keyValuesData.setValue(Resource.failed("Validation Error", keyValues, new Throwable("Validation")));
            }
        }.getValidationResult().subscribe(this::logNext, this::logError);
    }

    public void setBabyPad(BabyPadConnectDtoServiceModel babyPad) {
        this.babyPad = babyPad;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    /**
     * Copies a validation error onto one form field. Every entry whose key equals the field's key
     * and carries messages sets the field's pattern to its first message and re-emits the field as
     * success. With duplicates, the last matching entry wins. Example: entries [{name,
     * ["Required"]}] and a field keyed name give pattern "Required". Entries without messages
     * leave the field untouched. A null key in an entry throws NullPointerException.
     */
    public void updateFieldValues(List<KeyValue> keyValues,
                                  FormFieldUiModel formFieldData,
                                  MutableLiveData<Resource<FormFieldUiModel>> formFieldToUpdate) {

        for (int ind = 0; ind < keyValues.size(); ind++) {
            KeyValue<?> keyValue = keyValues.get(ind);
            if (keyValue.getKey().equals(formFieldData.getKey())) {

                if (keyValue.getMessages() != null &&
                        !keyValue.getMessages().isEmpty()) { //ERROR

                    formFieldData.setPattern(keyValue.getMessages().get(0));
                    formFieldToUpdate.setValue(Resource.success(formFieldData));
                }
            }
        }
    }

    public void setLightAssociation(LightAssociationData lightAssociation) {
        this.lightAssociation = lightAssociation;
    }

    /**
     * The seat code and kit id are packed under fixed keys for the PERFORM_LIGHT_ASSOCIATION
     * action.
     */
    @UCPrepareBundle(actionName = "PERFORM_LIGHT_ASSOCIATION")
    public Bundle preparePerformLightAssociationAction(String seatCode, long kitId) {
        Bundle dashboardPerformLightAssociationBundle = new Bundle();
        dashboardPerformLightAssociationBundle.putString("KEY_SEAT_CODE", seatCode);
        dashboardPerformLightAssociationBundle.putLong("KEY_KIT_ID", kitId);
        return dashboardPerformLightAssociationBundle;
    }

    /**
     * Carries the firmware version, seat name and seat code for creating a new kit. A null string
     * is stored as null.
     */
    @UCPrepareBundle(actionName = "POST_SEAT_KIT")
    public Bundle preparePostSeatKitObserver(String kitFirmwareCurrentVersion,
                                             String seatName, String seatCode) {
        Bundle kitBundle = new Bundle();
        kitBundle.putString("KEY_IOT_FIRMWARE_CURRENT_VERSION", kitFirmwareCurrentVersion);
        kitBundle.putString("KEY_SEAT_NAME", seatName);
        kitBundle.putString("KEY_SEAT_CODE", seatCode);
        return kitBundle;
    }

    /**
     * Carries the friends list, kit id and the activation, localization and notification choices
     * for the combined update. A null kitId throws NullPointerException when it is unboxed for
     * putInt.
     */
    @UCPrepareBundle(actionName = "PUT_FRIENDS_AND_SEAT_KIT")
    public Bundle preparePutFriendsAndPutSeatKitAction(ArrayList<ContactUiModel> friendsList,
                                                       Integer kitId,
                                                       String activationStatus,
                                                       boolean isLocalizationActivated,
                                                       boolean isNotificationActivated) {
        Bundle dashBoardUpdateSeatDelegates = new Bundle();
        dashBoardUpdateSeatDelegates.putParcelableArrayList("KEY_FRIENDS_LIST", friendsList);
        dashBoardUpdateSeatDelegates.putInt("KIT_ID", kitId);
        dashBoardUpdateSeatDelegates.putString("KEY_ACTIVATION_STATUS", activationStatus);
        dashBoardUpdateSeatDelegates.putBoolean("KEY_IS_LOCALIZATION_ACTIVATED", isLocalizationActivated);
        dashBoardUpdateSeatDelegates.putBoolean("KEY_IS_NOTIFICATION_ACTIVATED", isNotificationActivated);
        return dashBoardUpdateSeatDelegates;
    }

    /**
     * Stores kitId twice: as an int under KIT_ID, and widened to long under KEY_KIT_ID. KEY_KIT_ID
     * is the same key and type that preparePerformLightAssociationAction uses. A null kitId throws
     * NullPointerException on the first unboxing.
     */
    @UCPrepareBundle(actionName = "PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION")
    public Bundle preparePutFriendsKitAction(ArrayList<ContactUiModel> friendsList,
                                             Integer kitId, String seatCode) {

        Bundle dashBoardUpdateFriendsAndSeatBundle = new Bundle();
        dashBoardUpdateFriendsAndSeatBundle.putParcelableArrayList("KEY_FRIENDS_LIST",
                friendsList);
        dashBoardUpdateFriendsAndSeatBundle.putInt("KIT_ID", kitId);
        dashBoardUpdateFriendsAndSeatBundle.putString("KEY_SEAT_CODE", seatCode);
        dashBoardUpdateFriendsAndSeatBundle.putLong("KEY_KIT_ID", kitId);

        return dashBoardUpdateFriendsAndSeatBundle;
    }

    /**
     * Carries the same fields as the combined update minus the friends list. A null kitId fails on
     * unboxing.
     */
    @UCPrepareBundle(actionName = "PUT_SEAT_KIT")
    public Bundle preparePutSeatKitAction(Integer kitId, String activationStatus,
                                          boolean isLocalizationActivated,
                                          boolean isNotificationActivated) {

        Bundle dashBoardPutSeatKitBundle = new Bundle();
        dashBoardPutSeatKitBundle.putInt("KIT_ID", kitId);
        dashBoardPutSeatKitBundle.putString("KEY_ACTIVATION_STATUS", activationStatus);
        dashBoardPutSeatKitBundle.putBoolean("KEY_IS_LOCALIZATION_ACTIVATED",
                isLocalizationActivated);
        dashBoardPutSeatKitBundle.putBoolean("KEY_IS_NOTIFICATION_ACTIVATED",
                isNotificationActivated);

        return dashBoardPutSeatKitBundle;
    }

}

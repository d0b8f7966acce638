/*
 * View model for a user profile screen: each observer field ties a use case class and an @UCAction
 * name to a result LiveData and a static mapper, and the UI reads those results through the
 * getters. submitUserUpdate checks the form fields. If they pass, it trims the mail value,
 * republishes the profile form with per-field messages through applyServerErrors, and then runs
 * UPDATE_USER_USING_PUT, whose @UCPrepareBundle method turns the same arguments into a Bundle. If
 * they fail, the fields go to formFieldsResult. applyServerErrors reads the form already held in
 * profileFormResult, so the profile form has to be loaded before an update is submitted.
 */
package sysdata.it.core.viewmodel;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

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
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.usecase.DeleteUserUC;
import sysdata.it.core.usecase.PostLogoutUC;
import sysdata.it.core.usecase.PostUserProfileImageUC;
import sysdata.it.core.usecase.RetriveUserProfileFormUC;
import sysdata.it.core.usecase.RetriveUserProfileImageUC;
import sysdata.it.core.usecase.UpdateUserUsingPutUC;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.core.utils.FormValidationUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class UserViewModel extends BaseArchitectureViewModel {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(UserViewModel.class);

    // for checking result
    private MutableLiveData<Resource<Uri>> retrieveImageResult = new MutableLiveData<>();
    private MutableLiveData<Resource<Uri>> postImageResult = new MutableLiveData<>();
    /**
     * No observer writes this one; only onValidationFailed in submitUserUpdate sets it.
     */
    private MutableLiveData<Resource<List<KeyValue>>> formFieldsResult = new MutableLiveData<>();
    private MutableLiveData<Resource<SuccessResponse>> updateUserResult = new MutableLiveData<>();
    /**
     * Written both by profileFormObserver and by publishProfile, and read back by
     * applyServerErrors, so it holds the form that the error messages get merged into.
     */
    private MutableLiveData<Resource<UserProfileUiModel>> profileFormResult = new MutableLiveData<>();
    private MutableLiveData<Resource<SuccessResponse>> logoutResult = new MutableLiveData<>();
    private MutableLiveData<Resource<SuccessResponse>> deleteUserResult = new MutableLiveData<>();

    @UCAction(actions = "RETRIVE_USER_PROFILE_IMAGE")
    private final BaseUsecaseObserver retrieveImageObserver = BaseUsecaseObserver.builder(RetriveUserProfileImageUC.class)
            .withResult(retrieveImageResult, UserViewModel::mapRetrievedImage)
            .build()
    ;
    @UCAction(actions = "POST_USER_PROFILE_IMAGE")
    private final BaseUsecaseObserver postImageObserver = BaseUsecaseObserver.builder(PostUserProfileImageUC.class)
            .withResult(postImageResult, UserViewModel::mapPostedImage)
            .build()
    ;
    /**
     * This action name must match the string passed to executeAction in submitUserUpdate and the
     * actionName of prepareUpdateUserUsingPutAction.
     */
    @UCAction(actions = "UPDATE_USER_USING_PUT")
    private final BaseUsecaseObserver updateUserObserver = BaseUsecaseObserver.builder(UpdateUserUsingPutUC.class)
            .withResult(updateUserResult, UserViewModel::passUpdateUser)
            .build()
    ;
    @UCAction(actions = "RETRIVE_USER_PROFILE_FORM")
    private final BaseUsecaseObserver profileFormObserver = BaseUsecaseObserver.builder(RetriveUserProfileFormUC.class)
            .withResult(profileFormResult, UserViewModel::mapProfileForm)
            .build()
    ;
    @UCAction(actions = "LOGOUT")
    private final BaseUsecaseObserver logoutObserver = BaseUsecaseObserver.builder(PostLogoutUC.class)
            .withResult(logoutResult, UserViewModel::mapLogoutResult)
            .build()
    ;
    @UCAction(actions = "DELETE_USER")
    private final BaseUsecaseObserver deleteUserObserver = BaseUsecaseObserver.builder(DeleteUserUC.class)
            .withResult(deleteUserResult, UserViewModel::mapDeleteResult)
            .build()
    ;

    ///////////////////////////////////////////////////////////////////////////
    // MAPPING CLASS
    ///////////////////////////////////////////////////////////////////////////
    //**DOMAIN->PRESENTATIONAL**
    private static Resource<Uri> mapRetrievedImage(Resource<Uri> imageUri) {
        // A null payload passes through as null; otherwise the same Uri is rewrapped with the
        // incoming resource, so no value is changed.
        if (imageUri.data == null) return Resource.withData(imageUri, null);
        return Resource.withData(imageUri, imageUri.data);
    }

    private static Resource<SuccessResponse> passUpdateUser(Resource<SuccessResponse> resource) {
        // Identity mapper: the update response reaches updateUserResult unchanged.
        return resource;
    }

    private static Resource<UserProfileUiModel> mapProfileForm(Resource<UserProfileUiModel> valuesResource) {
        UserProfileUiModel userProfileUiModel = valuesResource.data;
        // A missing form stays null, and the saved preferences are not read.
        if (userProfileUiModel == null) return Resource.withData(valuesResource, null);
        // The title is the saved name and surname, each upper-cased and joined by one space, e.g.
        // "jo" and "smith" give "JO SMITH".
        String nameSurname = String.format("%s %s", PreferencesManager.getSavedName().toUpperCase(), PreferencesManager.getSavedSurname().toUpperCase());
        // Sets the title on the form object that is then rewrapped, so the incoming model is
        // changed in place.
        userProfileUiModel.getForm().setTitle(nameSurname);
        return Resource.withData(valuesResource, userProfileUiModel);
    }

    //**DOMAIN->PRESENTATIONAL**
    private static Resource<Uri> mapPostedImage(Resource<Uri> imageUri) {
        if (imageUri.data == null) return Resource.withData(imageUri, null);
        return Resource.withData(imageUri, imageUri.data);
    }

    private static Resource<SuccessResponse> mapLogoutResult(Resource<SuccessResponse> successResponseResource) {
        // Same pass-through as the image mappers: the data is kept as is, including null.
        if (successResponseResource.data == null) return Resource.withData(successResponseResource, null);
        return Resource.withData(successResponseResource, successResponseResource.data);
    }
    private static Resource<SuccessResponse> mapDeleteResult(Resource<SuccessResponse> successResponseResource) {
        if (successResponseResource.data == null) return Resource.withData(successResponseResource, null);
        return Resource.withData(successResponseResource, successResponseResource.data);
    }

    /**
     * Getters hand out the MutableLiveData itself, so callers can observe it and also set values
     * on it.
     */
    public MutableLiveData<Resource<SuccessResponse>> getDeleteUserResult() {
        return deleteUserResult;
    }

    //**GETTERS OF RESULT**
    public MutableLiveData<Resource<UserProfileUiModel>> getProfileFormResult() {
        return profileFormResult;
    }

    public MutableLiveData<Resource<SuccessResponse>> getLogoutResult() {
        return logoutResult;
    }

    public MutableLiveData<Resource<SuccessResponse>> getUpdateUserResult() {
        return updateUserResult;
    }

    public MutableLiveData<Resource<List<KeyValue>>> getFormFieldsResult() {
        return formFieldsResult;
    }

    public MutableLiveData<Resource<Uri>> getPostImageResult() {
        return postImageResult;
    }

    public MutableLiveData<Resource<Uri>> getRetrieveImageResult() {
        return retrieveImageResult;
    }

    //**ACTIONS CALLED**
    public void submitUserUpdate(String userId, List<KeyValue> formFields) {
        // The anonymous subclass supplies the hooks FormValidation calls: onValidated for the
        // checks, then onValidationPassed or onValidationFailed with the processed list.
        FormValidation formValidation = new FormValidation(formFields) {

            @Override
            protected void onValidationPassed(List< KeyValue > processedInputFields) {
                // Looks up the field keyed "mail" and strips surrounding whitespace from its value
                // in place, e.g. " x " becomes "x".
                KeyValue email = FormUtils.findKeyValue(processedInputFields, "mail");
                email.setValue(((String) email.getValue()).trim());
                // Runs before the request so that any messages left on the displayed form are
                // reset from the processed fields.
                UserViewModel.this.applyServerErrors(processedInputFields);
                // Passes userId and formFields in the order prepareUpdateUserUsingPutAction takes
                // them.
                UserViewModel.this.executeAction("UPDATE_USER_USING_PUT",
                        userId,
                        formFields
                );
            }

            @Override
            protected List< KeyValue > onValidated(List< KeyValue > processedInputFields) {
                // Dispatches on each field's hint; a field with any other hint gets no check here.
                int size = processedInputFields.size();
                for (int i = 0; i < size; i++) {
                    KeyValue keyValue = processedInputFields.get(i);
                    switch (keyValue.getHint()) {
                        case "CONFIRM_PASSWORD":
                        case "PASSWORD":
                            // An empty password or confirmation is not validated, so leaving both
                            // blank passes this step.
                            if (!((String) keyValue.getValue()).isEmpty()) {
                                FormValidationUtils.validatePassword(keyValue);
                            }
                            break;
                        case "EMAIL":
                            FormValidationUtils.validateEmail(keyValue);
                            break;
                        case "PHONE":
                            FormValidationUtils.validatePhone(keyValue);
                            break;
                    }
                }
                // Runs after the per-field checks, over the whole list.
                checkPasswordsMatch(processedInputFields);
                return processedInputFields;
            }

            @Override
            protected void onValidationFailed(List< KeyValue > processedInputFields) {
                // The processed fields are sent both as the resource data and inside the
                // exception, so the UI can mark each failing field.
                formFieldsResult.setValue(Resource.failed("Validation Error", processedInputFields, new FormValidationException(processedInputFields)));
            }
        };
        // The subscription is not kept; its callbacks only log.
        formValidation.getValidationResult()
                .subscribe(UserViewModel::logNext, UserViewModel::logError);
    }

    private static void logNext(List<KeyValue> list) throws Exception {
        logger.debug("onNext");
    }

    private static void logError(Throwable t) throws Exception {
        logger.error("onError " + t.getLocalizedMessage(), t);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        logger.debug("on cleared called");
    }

    @SuppressLint("CheckResult")
    public void applyServerErrors(final List<KeyValue> inputFields) {
        // Precondition: profileFormResult must already hold a resource with non-null data, since
        // formRes.data is dereferenced directly.
        final Resource<UserProfileUiModel> formRes = profileFormResult.getValue();
        // Without schedulers this pipeline runs synchronously on the calling thread, and
        // publishProfile uses LiveData.setValue, so it must be called on the main thread. Each
        // field's pattern is cleared, then set from any matching input message, and the list is
        // stored back on the form and republished.
        Observable.fromIterable(formRes.data.getForm().getFields())
                .map(UserViewModel::clearFieldValue)
                .map(formFieldUiModel -> UserViewModel.fillFieldValue(inputFields, formFieldUiModel))
                .toList()
                .toObservable()
                .map(formFieldUiModels -> UserViewModel.attachFormFields(formRes, formFieldUiModels))
                .subscribe(this::publishProfile, UserViewModel::logFieldError, UserViewModel::logSetErrorFields);
    }

    private static FormFieldUiModel fillFieldValue(List<KeyValue> inputFields, FormFieldUiModel formFieldUiModel) throws Exception {
        // Every input entry is compared, so if two entries share the field's key and both have
        // messages, the later one wins.
        for (int i = 0, N = inputFields.size(); i < N; i++) {
            KeyValue keyValue = inputFields.get(i);
            if (keyValue.getKey().equals(formFieldUiModel.getKey()) && keyValue.getMessages() != null && !keyValue.getMessages().isEmpty()) {
                // The pattern slot carries the first error message, e.g. a field keyed "phone"
                // with messages ["Invalid"] ends with pattern "Invalid".
                formFieldUiModel.setPattern((String) keyValue.getMessages().get(0));
            }
        }
        return formFieldUiModel;
    }

    private static FormFieldUiModel clearFieldValue(FormFieldUiModel formFieldUiModels) throws Exception {
        // Clearing first means a field with no new message loses any message it showed before.
        formFieldUiModels.setPattern(null);
        return formFieldUiModels;
    }

    private static Resource attachFormFields(Resource<UserProfileUiModel> formRes, List<FormFieldUiModel> formFieldUiModels) throws Exception {
        // Changes the form inside the resource already held by profileFormResult, then returns
        // that same resource.
        formRes.data.getForm().setFields(formFieldUiModels);
        return formRes;
    }

    private static void logSetErrorFields() throws Exception {
        logger.debug("setErrorFields: ");
    }

    private static void logFieldError(Throwable throwable) throws Exception {
        logger.debug(throwable.getLocalizedMessage());
    }

    private void publishProfile(Resource formRes) throws Exception {
        // Republishes the form as a success, so whatever status the loaded resource had is
        // replaced.
        profileFormResult.setValue(Resource.success(((UserProfileUiModel)formRes.data)));
    }

    //Setter integration
    public void setServerErrors(List<KeyValue> keyValues) {
        // Plain delegate, so callers get the same main-thread and loaded-form requirements as
        // applyServerErrors.
        applyServerErrors(keyValues);
    }

    @Override
    protected void registerUseCases() {
        // Hands all six observer fields to the base class, so each use case's result reaches its
        // LiveData.
        addUsecaseObservers(
                retrieveImageObserver,
                postImageObserver,
                updateUserObserver,
                profileFormObserver,
                logoutObserver,
                deleteUserObserver
        );

    }

    //Bundle preparation (every uc has only one action)
    @UCPrepareBundle(actionName = "POST_USER_PROFILE_IMAGE")
    public Bundle preparePostKitImageAction(String userId, Uri filenameUri) {
        // Carries the user id and the image Uri under the keys shown here.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_ID", userId);
        bundle.putParcelable("BUNDLE_KEY_FILENAME_URI", filenameUri);
        return bundle;
    }

    @UCPrepareBundle(actionName = "UPDATE_USER_USING_PUT")
    public Bundle prepareUpdateUserUsingPutAction(String userId, List<KeyValue> inputFields) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_ID", userId);
        // inputFields must be an ArrayList at runtime, or this cast throws ClassCastException.
        bundle.putParcelableArrayList("BUNDLE_KEY_KEYVALUES_USER_PROFILE", (ArrayList<? extends Parcelable>) inputFields);
        return bundle;
    }


}

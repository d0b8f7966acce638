/*
 * Exposes six user-profile operations as RxJava Observables of Resource: fetching a profile form,
 * generating and verifying an activation code, updating profile fields, submitting the profile
 * form, and deleting a user by id. Each public method configures a NetworkBoundResourceObs builder
 * with the same five callbacks. Two save predicates accept every result. An API source lambda
 * captures the caller's arguments and calls the inherited api client. A connectivity callback
 * returns the demo flag. A mock source reads a named raw file. Only the form fetch transforms its
 * payload, turning a Form into a UserProfileUiModel through FormUtils on both the API and mock
 * paths.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.CustomerActivationGenerateRequestBody;
import sysdata.it.core.repository.remote.model.CustomerActivationResponseDTO;
import sysdata.it.core.repository.remote.model.CustomerActivationVerifyRequestBody;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Manage the CRUD requests to server API
 */
public class UserProfileRepo extends BasePrivateRepo {

    /**
     * Singleton instance
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile, so the reference published inside the lock is seen fully constructed by threads
     * that skip the lock.
     */
    private static volatile UserProfileRepo instance;


    /**
     * Constructor
     * This is a singleton class
     */
    private UserProfileRepo() {
        super();
    }


    /**
     * Method that creates an instance of UserProfileRepo once
     * @return This method returns the UserProfileRepo instance
     */
    public static UserProfileRepo getInstance(){
        // Fast path: once the instance exists, no call takes LOCK.
        if( instance == null ){
            synchronized (LOCK){
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if( instance == null ){
                    instance = new UserProfileRepo();
                }
            }
        }
        return instance;
    }


    // --------------------------------------------
    // GATHER USER PROFILE FORM
    // --------------------------------------------

    /**
     * Call to service that gather the form of the generic user profile
     *
     * @return Observable of type Resource<UserProfileUiModel>
     */
    public Observable<Resource<UserProfileUiModel>> getUserProfileFormResult(String sysId) {
        // sysId is captured by the lambda and reaches only the API source; the mock source takes
        // no arguments and returns the same form for every sysId.
        return new NetworkBoundResourceObs.Builder<UserProfileUiModel>()
                .shouldSave(this::shouldSaveProfileResult)
                .skipSave(this::skipSaveProfileResult)
                .apiSource(() -> getUserProfileForm(sysId))
                .isConnected(this::isConnectedForProfile)
                .mockSource(this::requestUserProfileForm)
                .build();
    }

    /**
     * Accepts every result unconditionally.
     */
    private boolean shouldSaveProfileResult(UserProfileUiModel ignored) {
        return true;
    }

    private boolean skipSaveProfileResult(UserProfileUiModel ignored) {
        return false;
    }

    /**
     * The API returns a Form, but the Observable is declared for UserProfileUiModel; the map below
     * bridges the two types.
     */
    private Observable<Resource<UserProfileUiModel>> getUserProfileForm(String sysId) {
        return api
                .getUserForm(
                        sysId
                )
                .map(response -> {
                    // Raw Resource type, because its data is still a Form at this point and is
                    // replaced by a model only on success.
                    Resource ret = GsonUtils.toResource(response);
                    // A null payload skips the conversion, and the Resource from toResource is
                    // returned unchanged. For example, a response whose data is null reaches the
                    // caller as produced, not as a success.
                    if( ret.data != null )  {
                        // The same FormUtils conversion used by the mock path, so both paths emit
                        // the same model shape.
                        UserProfileUiModel retModel = FormUtils.toUserProfileModel((Form) ret.data);
                        ret = Resource.success(retModel);
                    }
                    // Either the converted success or the untouched Resource; the unchecked raw
                    // type lets both pass as Resource<UserProfileUiModel>.
                    return ret;
                });
    }

    /**
     * Returns the demo flag; the parameter is typed Object and never read.
     */
    private boolean isConnectedForProfile(Object ignored) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Parses the mock as JF4UResponse<Form>, unwraps the body with getBdy, converts it with
     * FormUtils and wraps it as a success. Unlike the API path, there is no null check before the
     * conversion.
     */
    private Observable<Resource<UserProfileUiModel>> requestUserProfileForm() {
        TypeToken<JF4UResponse<Form>> typeToken = new TypeToken<JF4UResponse<Form>>(){};
        String filename = "userprofileform";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> ((JF4UResponse<Form>) rt).getBdy())
                .map(rt -> FormUtils.toUserProfileModel(rt))
                .map(rt -> Resource.success(rt));
    }


    // --------------------------------------------
    // GENERATE ACTIVATION CODE
    // --------------------------------------------

    /**
     * Call to service that generates an activation code
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> generateActivationCodeResult(String sysId, @Body CustomerActivationGenerateRequestBody body) {
        // sysId and body are captured by the lambda and used only by the API source.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveActivationResult)
                .skipSave(this::skipSaveActivationResult)
                .apiSource(()->generateActivationCode(sysId, body))
                .isConnected(this::isConnectedForGenerate)
                .mockSource(this::requestActivationCodeMock)
                .build();
    }

    private boolean shouldSaveActivationResult(SuccessResponse ignored) {
        return true;
    }

    private boolean skipSaveActivationResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * Forwards sysId and the request body unchanged to generateCustomerActivation; the response is
     * converted by GsonUtils.toResource.
     */
    private Observable<Resource<SuccessResponse>> generateActivationCode(String sysId, @Body CustomerActivationGenerateRequestBody body) {
        return api
                .generateCustomerActivation(
                        sysId,
                        body
                )
                .map(response -> GsonUtils.toResource(response));
    }

    /**
     * Demo flag only; the response argument is ignored.
     */
    private boolean isConnectedForGenerate(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Unwraps the mock body and wraps it as a success in one map step.
     */
    private Observable<Resource<SuccessResponse>> requestActivationCodeMock() {
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        String filename = "sendactivationcodeusingpost1";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<SuccessResponse>) rt).getBdy()));
    }


    // --------------------------------------------
    // UPDATE USER PROFILE
    // --------------------------------------------

    /**
     * Call to service that updates the fields of the user profile
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> updateUserProfileResult(List<KeyValue> fieldList) {
        // fieldList is captured by reference, so it is read only when the API source runs; changes
        // made to the list before then are included in the request.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveUpdateResult)
                .skipSave(this::skipSaveUpdateResult)
                .apiSource(() -> updateUserProfile(fieldList))
                .isConnected(this::isConnectedForUpdate)
                .mockSource(this::updateUserProfileMock)
                .build();
    }

    private boolean shouldSaveUpdateResult(SuccessResponse ignored) {
        return true;
    }

    private boolean skipSaveUpdateResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * Copies the fields into a fresh FormBody on every invocation, so repeated runs never
     * accumulate fields from earlier calls.
     */
    private Observable<Resource<SuccessResponse>> updateUserProfile(List<KeyValue> fieldList) {
        FormBody body = new FormBody();
        // A null or empty list skips the loop, and an empty FormBody is still sent to updateUser.
        if( fieldList!=null && !fieldList.isEmpty()) {
            // Fields are added in list order. A list of two entries gives two addField calls,
            // first index 0 and then index 1.
            int size = fieldList.size();
            for (int i = 0; i < size; i++) {
                body.addField(fieldList.get(i));
            }
        }
        // The user is taken from PreferencesManager, not from a parameter, so this always updates
        // the saved user.
        return api
                .updateUser(
                        PreferencesManager.getSavedUserId(),
                        body
                )
                .map(response -> GsonUtils.toResource(response));
    }

    private boolean isConnectedForUpdate(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * The result is the same mock success whatever fields were passed in.
     */
    private Observable<Resource<SuccessResponse>> updateUserProfileMock() {
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        String filename = "updateuserusingput";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<SuccessResponse>) rt).getBdy()));
    }


    // --------------------------------------------
    // VERIFY ACTIVATION CODE
    // --------------------------------------------

    /**
     * Call to service that verifies the activation code
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> verifyActivationCodeResult(String sysId, @Body CustomerActivationVerifyRequestBody body) {
        // Same layout as generateActivationCodeResult, with a verify request body in place of the
        // generate body.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveVerifyResult)
                .skipSave(this::skipSaveVerifyResult)
                .apiSource(()->verifyActivationCode(sysId, body))
                .isConnected(this::isConnectedForVerify)
                .mockSource(this::verifyActivationMock)
                .build();
    }

    private boolean shouldSaveVerifyResult(SuccessResponse ignored) {
        return true;
    }

    private boolean skipSaveVerifyResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * Forwards sysId and the body unchanged to verifyCustomerActivation.
     */
    private Observable<Resource<SuccessResponse>> verifyActivationCode(String sysId, @Body CustomerActivationVerifyRequestBody body) {
        return api
                .verifyCustomerActivation(
                        sysId,
                        body
                )
                .map(response -> GsonUtils.toResource(response));
    }

    private boolean isConnectedForVerify(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    private Observable<Resource<SuccessResponse>> verifyActivationMock() {
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        String filename = "customeractivationusingpost";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<SuccessResponse>) rt).getBdy()));
    }


    // --------------------------------------------
    // SUBMIT PROFILE FORM
    // --------------------------------------------

    /**
     * Call to service that submit the user profile form
     *
     * @return Observable of type Resource<CustomerActivationResponseDTO>
     */
    public Observable<Resource<CustomerActivationResponseDTO>> submitFormResult(String sysId, @Body FormBody body) {
        // The result type here is CustomerActivationResponseDTO, so submitting yields a response
        // DTO rather than a plain SuccessResponse.
        return new NetworkBoundResourceObs.Builder<CustomerActivationResponseDTO>()
                .shouldSave(this::shouldSaveCustomerResult)
                .skipSave(this::skipSaveCustomerResult)
                .apiSource(() -> submitForm(sysId, body))
                .isConnected(this::isConnectedForCustomer)
                .mockSource(this::requestCustomerActivationMock)
                .build();
    }

    private boolean shouldSaveCustomerResult(CustomerActivationResponseDTO ignored) {
        return true;
    }

    private boolean skipSaveCustomerResult(CustomerActivationResponseDTO ignored) {
        return false;
    }

    /**
     * Sends the caller's FormBody as given to activateCustomer; no field copying happens here,
     * unlike updateUserProfile.
     */
    private Observable<Resource<CustomerActivationResponseDTO>> submitForm(String sysId, @Body FormBody body) {
        return api
                .activateCustomer(
                        sysId,
                        body
                )
                .map(response -> GsonUtils.toResource(response));
    }

    /**
     * Demo flag only; the argument is unused.
     */
    private boolean isConnectedForCustomer(CustomerActivationResponseDTO ignored) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Uses its own mock file, separate from the verify operation's file.
     */
    private Observable<Resource<CustomerActivationResponseDTO>> requestCustomerActivationMock() {
        TypeToken<JF4UResponse<CustomerActivationResponseDTO>> typeToken = new TypeToken<JF4UResponse<CustomerActivationResponseDTO>>(){};
        String filename = "customeractivationpost";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<CustomerActivationResponseDTO>) rt).getBdy()));
    }


    // --------------------------------------------
    // DELETE FRIEND
    // --------------------------------------------

    /**
     * Call to service that deletes a friend
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> deleteFriendResult(String userId) {
        // The target id comes from the caller, not from PreferencesManager.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveDeleteResult)
                .skipSave(this::skipSaveDeleteResult)
                .apiSource(()->deleteFriend(userId) )
                .isConnected(this::isConnectedForDelete)
                .mockSource(this::deleteFriendMock)
                .build();
    }

    private boolean shouldSaveDeleteResult(SuccessResponse ignored) {
        return true;
    }

    private boolean skipSaveDeleteResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * Passes userId straight to deleteUser; a null id is forwarded unchecked.
     */
    private Observable<Resource<SuccessResponse>> deleteFriend(String userId) {
        return api
                .deleteUser(
                        userId
                )
                .map(response -> GsonUtils.toResource(response));
    }

    private boolean isConnectedForDelete(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * The mock returns success for any userId.
     */
    private Observable<Resource<SuccessResponse>> deleteFriendMock() {
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        String filename = "deletefriendusingdelete";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> Resource.success(((JF4UResponse<SuccessResponse>) rt).getBdy()));
    }

}

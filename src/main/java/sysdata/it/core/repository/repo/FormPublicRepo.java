/*
 * Supplies the onboarding forms (login, forgotten and reset password, registration, security code
 * and token) as Observables of Resource<GlobalFormUiModel>. loadForm dispatches on a PublicForm
 * value. Every form except registration is built at call time from OnBoardingMock and emitted once
 * as success. Registration goes through NetworkBoundResourceObs: its network path reads the API's
 * registration form and converts it with FormUtils, and its mock path, taken in demo mode, reads a
 * raw JSON file.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.Form;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.ui.widget.mock.OnBoardingMock;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class FormPublicRepo extends BasePublicRepo {

    private final static Object lock = new Object();

    /**
     * volatile, so an instance read outside the lock is seen fully constructed.
     */
    private static volatile FormPublicRepo instance;

    private FormPublicRepo() {
    }

    /**
     * Double-checked locking around the shared lock object, so only one instance is ever created.
     */
    public static FormPublicRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FormPublicRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Form names used by callers. Each text is camel case and differs from its constant name.
     */
    public enum PublicForm {
        LOGIN("Login"),
        FORGOT_PASSWORD("ForgotPassword"),
        RESET_PASSWORD("ResetPassword"),
        REGISTRATION("Registration"),
        SECURITY_CODE("SecurityCode"),
        SECURITY_TOKEN("SecurityToken");

        private final String text;

        /**
         * Keyed by getText(), so fromText("ForgotPassword") returns FORGOT_PASSWORD while
         * fromText("FORGOT_PASSWORD") returns null.
         */
        private final static Map<String, PublicForm> lookup = new HashMap<>();

        PublicForm(String text) {
            this.text = text;
        }

        static {
            for (PublicForm formType : PublicForm.values()) {
                lookup.put(formType.getText(), formType);
            }
        }

        public static PublicForm fromText(String text) {
            // HashMap.get returns null for unknown text and for null.
            return lookup.get(text);
        }

        public String getText() {
            return this.text;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }

    public Observable<Resource<GlobalFormUiModel>> loadForm(PublicForm type) {
        // A null type makes the switch throw NullPointerException. Each current constant has a
        // case.
        switch (type) {
            case LOGIN:
                return loadLoginForm();
            case REGISTRATION:
                return loadRegistrationForm();
            case FORGOT_PASSWORD:
                return loadForgotPasswordForm();
            case RESET_PASSWORD:
                return loadResetPasswordForm();
            case SECURITY_CODE:
                return loadSecurityCodeForm();
            case SECURITY_TOKEN:
                return loadSecurityTokenForm();
        }
        // Reached only by a constant that has no case above.
        return null;
    }

    /**
     * Mock for registration: the body is extracted, converted with 1 and 4, and wrapped as
     * success, the same shape the network path produces.
     */
    private Observable loadRegistrationStep1() {
        TypeToken<JF4UResponse<Form>> type = new TypeToken<JF4UResponse<Form>>() {
        };
        return MockUtils.fromRawFile("getregistrationstep1formfields", type.getType()) //
                .map(FormPublicRepo::extractForm) //
                .map(FormPublicRepo::toGlobalModel) //
                .map(FormPublicRepo::wrapResource);
    }

    private Observable<Resource<GlobalFormUiModel>> loadLoginForm() {
        // The two zeros and the mock form go to FormUtils.toGlobalModel. The forgotten and reset
        // password forms use the same call shape.
        GlobalFormUiModel model = FormUtils.toGlobalModel(0, 0, OnBoardingMock.createOnboardForm());
        return Observable.just(Resource.success(model));
    }

    private Observable<Resource<GlobalFormUiModel>> loadForgotPasswordForm() {
        GlobalFormUiModel model = FormUtils.toGlobalModel(0, 0, OnBoardingMock.createForgotPasswordForm());
        return Observable.just(Resource.success(model));
    }

    private Observable<Resource<GlobalFormUiModel>> loadResetPasswordForm() {
        GlobalFormUiModel model = FormUtils.toGlobalModel(0, 0, OnBoardingMock.createResetPasswordForm());
        return Observable.just(Resource.success(model));
    }

    private Observable<Resource<GlobalFormUiModel>> loadRegistrationForm() {
        // Local use is fixed to true and fetching to false, and the demo flag chooses the mock.
        return new NetworkBoundResourceObs.Builder<GlobalFormUiModel>() //
                .shouldUseLocal(model -> shouldLoadFromDb(model)) //
                .shouldFetch(model -> shouldFetchRemote(model)) //
                .networkCall(this::fetchPublicForm) //
                .useMock(model -> isOnline(model)) //
                .mockCall(this::loadRegistrationStep1) //
                .build();
    }

    private Observable<Resource<GlobalFormUiModel>> loadSecurityCodeForm() {
        // OnBoardingMock already returns a global model here, so no FormUtils step is needed.
        GlobalFormUiModel model = OnBoardingMock.createGlobalSecurityCodeForm();
        return Observable.just(Resource.success(model));
    }

    private Observable<Resource<GlobalFormUiModel>> loadSecurityTokenForm() {
        GlobalFormUiModel model = OnBoardingMock.createGlobalSecurityTokenForm();
        return Observable.just(Resource.success(model));
    }

    private Observable fetchPublicForm() {
        // Two steps: the response is parsed into a Resource, then mergeFormResource builds a
        // resource from it together with the converted model.
        return api.getRegistrationForm().map(FormPublicRepo::parseResource).map(FormPublicRepo::mergeFormResource);
    }

    private static Resource parseResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    private static Resource mergeFormResource(Resource data) throws Exception {
        // If data is not a Form, the cast throws ClassCastException inside the stream.
        return Resource.withData(data, FormUtils.toGlobalFormModel((Form) data.data, 1, 4));
    }

    private static boolean shouldLoadFromDb(GlobalFormUiModel form) {
        return true;
    }

    private static boolean shouldFetchRemote(GlobalFormUiModel form) {
        return false;
    }

    private static boolean isOnline(Object form) {
        // Returns the demo flag, which selects the registration mock.
        return AndroidArchitectureContext.isDemo();
    }

    // region Utility
    private static Form extractForm(Object response) throws Exception {
        return ((JF4UResponse<Form>) response).getBdy();
    }

    private static Resource wrapResource(GlobalFormUiModel data) throws Exception {
        return Resource.success(data);
    }

    private static GlobalFormUiModel toGlobalModel(Form form) throws Exception {
        return FormUtils.toGlobalFormModel(form, 1, 4);
    }
    // endregion
}

/*
 * Drives OnBoardingViewModel under Robolectric with RxJava's io and main-thread schedulers swapped
 * for trampoline, so each Rx chain runs inline and idling the main looper then delivers its
 * LiveData posts. setUp fills the static CoreApplicationContext and AndroidArchitectureContext
 * before any view model is built. tearDown resets the Rx hooks. Each test reads the view model's
 * failed validation Resource, looks up one field's messages with field, and checks that the
 * matching result LiveData stayed null.
 */
package sysdata.it.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;

/**
 * The onboarding forms' rules: the login form refuses an empty field, the registration form a
 * confirmation that does not match the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnBoardingViewModelTest {

    /**
     * Robolectric's application, kept so the assertions resolve the same string resources the view
     * model's messages are compared against.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static contexts must be filled before any OnBoardingViewModel is constructed in a
        // test; base URL and session token come from the module's own string resources.
        CoreApplicationContext.setAppContext(app);
        CoreApplicationContext.setBaseUrl(app.getString(R.string.baseUrl));
        CoreApplicationContext.setSessionToken(app.getString(R.string.sessionToken));
        AndroidArchitectureContext.initialize(app, "prod", null);
        // trampoline runs scheduled work on the current thread, so form loading and validation
        // finish within the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset, the trampoline hooks would stay installed for later tests in the same
        // JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the first entry whose key matches; a missing key fails the test with an
     * AssertionError naming the key instead of a NullPointerException further on.
     */
    private static KeyValue field(List<KeyValue> fields, String key) {
        for (KeyValue field : fields) {
            if (field.getKey().equals(key)) {
                return field;
            }
        }
        throw new AssertionError("no field " + key);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndSendsNoRequest() {
        OnBoardingViewModel viewModel = new OnBoardingViewModel();
        // Loads the LOGIN public form before any values are applied; the idle delivers the load to
        // the main looper.
        viewModel.execute("RETRIVE_GLOBAL_FORM", FormPublicRepo.PublicForm.LOGIN);
        shadowOf(Looper.getMainLooper()).idle();

        // email typed, password left empty
        viewModel.applyFormValues(Arrays.asList(new KeyValue<>("email", "anna@example.com"), new KeyValue<>("password", "")));
        viewModel.onLoginClick(false);
        // The validation outcome is posted to the main looper, so it is only readable after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();

        Resource<List<KeyValue>> error = viewModel.getLoginErrorLiveData().getValue();
        assertEquals(Resource.Status.FAILED, error.status);
        // Exactly one message, the mandatory-field string, is expected on the password entry.
        assertEquals(Arrays.asList(app.getString(R.string.form_validation_error_mandatory_field)), field(error.data, "password").getMessages());
        // A null login result shows the refused form produced no login response.
        assertNull(viewModel.getLoginResultLiveData().getValue());
    }

    @Test
    public void registrationRefusesAConfirmationThatDiffersFromThePassword() {
        OnBoardingViewModel viewModel = new OnBoardingViewModel();
        List<FormFieldUiModel> fields = new ArrayList<>();
        // The form is built by hand rather than loaded: three required fields whose password and
        // confirm values differ in one character, Secret12! against Secret13!.
        fields.add(new FormFieldUiModel.Builder<>().setKey("mail").setHint("EMAIL").setRequired(true).setValue("anna@example.com").build());
        fields.add(new FormFieldUiModel.Builder<>().setKey("password").setHint("PASSWORD").setRequired(true).setValue("Secret12!").build());
        fields.add(new FormFieldUiModel.Builder<>().setKey("confirm").setHint("CONFIRM_PASSWORD").setRequired(true).setValue("Secret13!").build());
        GlobalFormUiModel form = new GlobalFormUiModel.Builder()
                .setPrimaryForm(new FormUiModel.Builder().setFields(fields).build())
                .build();
        // In this test the fields reach onRegisterClick only through this LiveData value, wrapped
        // as a successful Resource.
        viewModel.getGlobalFormLiveData().setValue(Resource.success(form));

        viewModel.onRegisterClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The registration check's outcome is read from getPolicyNumberLiveData, while the
        // registration LiveData itself must stay null.
        Resource<List<KeyValue>> result = viewModel.getPolicyNumberLiveData().getValue();
        assertEquals(Resource.Status.FAILED, result.status);
        assertEquals(Arrays.asList(app.getString(R.string.form_validation_error_passwords_not_match)), field(result.data, "confirm").getMessages());
        // Only the confirm entry carries the mismatch message; the password entry has no message
        // list at all.
        assertNull(field(result.data, "password").getMessages());
        assertNull(viewModel.getRegistrationLiveData().getValue());
    }
}

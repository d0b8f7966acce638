/*
 * Robolectric tests that start OnBoardingScreen from the package's launch intent, sometimes with a
 * boolean navigation extra, and drive log in, registration, verification, password reset and
 * start-up notices against a BackendServer that AppDriver takes over on port 8089. A test launches
 * screens through the Screens rule, which closes them afterwards, then fills the form models that
 * OnBoardingViewModel's live data holds. It then clicks buttons or calls view-model actions, and
 * polls live data, dialogs or the navigation manager's active screen with await and done.
 * Registration codes and reset tokens are read from the backend itself, and accounts are made or
 * checked through the public and login APIs outside the UI. Tests share saved preferences, cleared
 * before each test, and the backend's status and required-version settings, which every test that
 * changes them restores in a finally block.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.clickText;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.done;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.latestDialog;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.shows;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.NavigationManager;
import backend.BackendServer;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.LoginApiClient;
import sysdata.it.core.repository.remote.PublicApi;
import sysdata.it.core.repository.remote.PublicApiClient;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.RegistrationCodeDTO;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.fragment.SplashFragment;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;

/**
 * Account jobs run from the app's launcher (OnBoardingScreen in the manifest's application) against
 * the backend replacement: start and walkthrough, service status, log in, register and verify,
 * forgot and reset password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Closes every screen launched through it after each test, newest first, so a screen left
     * resumed can't keep timers that move the next test's navigation.
     */
    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /**
     * Taken over afresh for each test by AppDriver.backend(), which clears the server class's
     * static running field and starts it on port 8089.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        // Saved name, token, user id and credentials would otherwise carry over, and assertions
        // such as no saved password after a refused login depend on starting empty.
        PreferencesManager.clearPreferences(); // as a logout leaves them

    }

    /**
     * Creates, starts and resumes the activity through the rule, so it is closed after the test.
     */
    private OnBoardingScreen launch(String extra) {
        return screens.launch(OnBoardingScreen.class, launcherIntent(extra));
    }

    /**
     * The intent the manifest gives as the launcher; with a null extra it is a plain start,
     * otherwise the named flag such as FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY is set to true.
     */
    private Intent launcherIntent(String extra) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        return intent;
    }

    /**
     * Waits until the view exists, then calls performClick on it directly, with no on-screen check
     * or touch events, unlike AppDriver.tap.
     */
    private static void click(OnBoardingScreen activity, int id) {
        await("button " + id, () -> (android.view.View) activity.findViewById(id)).performClick();
    }

    /**
     * The provider is scoped to the activity, so each call returns the same view model and lambdas
     * polling it see the same live data.
     */
    private static OnBoardingViewModel onBoarding(OnBoardingScreen activity) {
        return new ViewModelProvider(activity).get(OnBoardingViewModel.class);
    }

    /**
     * Whatever fragment currently sits in the container view.
     */
    private static Fragment shown(OnBoardingScreen activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the shown form, then types the values into its fields (as the form widgets do). */
    @SuppressWarnings("unchecked")
    private static void fill(OnBoardingViewModel viewModel, Object previousForm, KeyValue... values) {
        // The last value's key serves as the readiness marker: fill(..., email, password) waits
        // until the current form has a "password" field.
        String key = values[values.length - 1].getKey();
        Resource<GlobalFormUiModel> form = await("form with " + key, () -> {
            Resource<GlobalFormUiModel> f = viewModel.getGlobalFormLiveData().getValue();
            // A non-null previousForm makes it wait for a new form object, as after moving from
            // login to forgot password; a null previousForm accepts the form already shown.
            return f != null && f != previousForm && f.data != null
                    && FormUtils.findKeyValue(FormUtils.extractFormFields(viewModel.getGlobalFormLiveData()), key) != null ? f : null;
        });
        // Only the primary form's fields get values; a key with no matching field is ignored,
        // which lets the registration fill pass both "mail" and "email".
        for (FormFieldUiModel field : form.data.getPrimaryForm().getFields()) {
            for (KeyValue value : values) {
                if (value.getKey().equals(field.getKey())) {
                    field.setValue(value.getValue());
                }
            }
        }
    }

    /** A verified account, made through the public API as registration leaves it. */
    static String account(BackendServer backend, String password) {
        // nanoTime keeps each address unique, so repeated runs against the same backend don't
        // collide on an existing account.
        String email = "anna" + System.nanoTime() + "@example.org";
        FormBody form = new FormBody();
        form.setKeyValues(Arrays.asList(new KeyValue<>("email", email), new KeyValue<>("password", password),
                new KeyValue<>("name", "Anna"), new KeyValue<>("surname", "Rossi")));
        PublicApi publicApi = PublicApiClient.createApi();
        // blockingFirst waits for the Rx call, and the user id from the response body keys the
        // code request and the verification.
        int userId = publicApi.submitRegistration(form).blockingFirst().body().getBdy().getUserId();
        publicApi.generateRegistrationCode(String.valueOf(userId), "EMAIL").blockingFirst();
        RegistrationCodeDTO code = new RegistrationCodeDTO();
        // The code is read from the backend's record for the user rather than from a mailbox.
        code.setSecureCode(backend.registrationCode(userId));
        // Verifying leaves the account able to log in, so callers can use the returned address at
        // once.
        publicApi.verifyRegistrationCode(String.valueOf(userId), code).blockingFirst();
        return email;
    }

    /**
     * Renders the throwable and each key=value with its messages for assertion output; it returns
     * null for a null resource, so assertEquals(null, describe(...)) passes only while no error
     * has been posted.
     */
    private static String describe(Resource<java.util.List<KeyValue>> r) {
        if (r == null) return null;
        StringBuilder b = new StringBuilder(String.valueOf(r.throwable));
        if (r.data != null) for (KeyValue k : r.data) b.append(' ').append(k.getKey()).append('=').append(k.getValue()).append(k.getMessages());
        return b.toString();
    }

    /**
     * Checks the credentials straight against the login API, independent of what the screens show.
     */
    private static boolean gatewayAccepts(String email, String password) {
        return LoginApiClient.getLoginApi().loginRx(email, password).blockingFirst().isSuccessful();
    }

    @Test
    public void job1_startShowsTheSplashThenTheVendorWalkthrough() {
        // the splash's timer starts on resume: checked before it, so a slow first layout can't let the timer replace it
        ActivityController<OnBoardingScreen> screen = screens.build(OnBoardingScreen.class, launcherIntent(null)).create().start();
        // Checked before resume, because the splash's timer only starts then.
        assertTrue(shown(screen.get()) instanceof SplashFragment);
        // postCreate, resume, visible and top-resumed complete the steps that setup() would run.
        OnBoardingScreen activity = screen.postCreate(null).resume().visible().topActivityResumed(true).get(); // the rest of setup()

        // Waits for the page text served by the backend, not a local string.
        await("walkthrough page from the server", () -> shows(activity.getWindow().getDecorView(), "Welcome") ? true : null);
        assertEquals(OnBoardingScreenConfiguration.walkthroughScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
    }

    @Test
    public void job2_aStartFromTheLauncherChecksTheServiceStatusOnceAndShowsItsNotice() {
        // Set before launch so the status request made at start-up already sees the notice.
        backend.setSystemStatus(true, "Maintenance tonight from 22:00");
        try {
            OnBoardingScreen activity = launch(null);
            SystemStatusViewModel status = new ViewModelProvider(activity).get(SystemStatusViewModel.class);

            Resource<SystemStatus> result = done("system status", () -> status.getSystemStatusResult().getValue());
            assertEquals(Resource.Status.SUCCESS, result.status);
            assertTrue(result.data.getIsWorking());
            // Exactly one status request: the launcher start must check the service only once.
            assertEquals(1, backend.publicStatusRequests());
            // the notice, under a service-status title, closed by its button
            await("notice", () -> dialogShows("Maintenance tonight from 22:00") ? true : null);
            assertTrue(shows(latestDialog(), app.getString(R.string.error_systemstatus_title)));
            // Fails if any text in the notice has under 3:1 contrast with the colour behind it.
            AppDriver.readable(latestDialog());
            clickText(latestDialog(), app.getString(R.string.common_button_close));
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored so later tests start without the notice.
            backend.setSystemStatus(true, null);
        }
    }

    @Test
    public void job3_logInSavesTheSessionAndOpensTheKitScreen() {
        // The account is made through the API first, so this test only exercises the login screen.
        String email = account(backend, "Secret-12");
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");

        fill(onBoarding(activity), null, new KeyValue<>("email", email), new KeyValue<>("password", "Secret-12"));
        click(activity, R.id.login_button);

        Intent started = await("kit screen", () -> {
            // Asserting inside the poll fails as soon as a login error or failed result appears,
            // instead of waiting out the 45 s timeout.
            assertEquals(null, describe(onBoarding(activity).getLoginErrorLiveData().getValue()));
            Resource<?> r = onBoarding(activity).getLoginResultLiveData().getValue();
            assertTrue(String.valueOf(r), r == null || r.status != Resource.Status.FAILED);
            return shadowOf(activity).getNextStartedActivity();
        });
        assertEquals(KitScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("Anna", PreferencesManager.getSavedName());
        assertEquals(email, PreferencesManager.getSavedCredentialsUsername());
        // A saved token, name and username together show that the session was stored.
        assertNotNull(PreferencesManager.getSavedTokenLTPA2());
    }

    /** Walkthrough, "register", the server's form, submit: the account exists and a code is sent. */
    private OnBoardingScreen registerThroughTheScreens(String email) {
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_WALKTHROUGH_SCREEN_KEY");
        // a finger reaches "register" once the walkthrough's loading overlay is gone
        await("walkthrough loaded", () -> activity.isLoadingPending() ? null : true);
        // tap scrolls the button into view and fails if it isn't whole on screen before sending
        // the touch.
        AppDriver.tap(await("register button", () -> activity.findViewById(R.id.register_button)));
        OnBoardingViewModel viewModel = onBoarding(activity);
        // on the phone's screen each field and the privacy box can be scrolled to and used by a finger
        android.widget.CheckBox privacy = await("privacy box", () -> {
            // all collects shown check boxes in tree order, and the first one is taken as the
            // privacy box.
            List<android.widget.CheckBox> boxes = AppDriver.all(activity.findViewById(R.id.fields_container), android.widget.CheckBox.class, new ArrayList<>());
            return boxes.isEmpty() ? null : boxes.get(0);
        });
        List<android.widget.EditText> fields = AppDriver.all(activity.findViewById(R.id.fields_container), android.widget.EditText.class, new ArrayList<>());
        // The server's registration form is expected to show six text fields, each of which must
        // take focus from a tap.
        assertEquals(6, fields.size());
        for (android.widget.EditText field : fields) {
            AppDriver.tap(field);
            assertTrue(field.hasFocus());
        }
        AppDriver.tap(privacy);
        assertTrue(privacy.isChecked());
        // one mistake first: a malformed e-mail is marked on the form
        fill(viewModel, null, new KeyValue<>("name", "Bea"), new KeyValue<>("surname", "Verdi"),
                new KeyValue<>("mail", "bea.example.org"), new KeyValue<>("email", "bea.example.org"), new KeyValue<>("phone", "3331234567"),
                new KeyValue<>("password", "Secret-12"), new KeyValue<>("confirmPassword", "Secret-12"),
                new KeyValue<>("privacy", true));
        // Registration is triggered on the view model directly, which runs the form's validation.
        viewModel.onRegisterClick();
        await("e-mail marked", () -> shows(activity.getWindow().getDecorView(), app.getString(R.string.form_validation_error_invalid_email)) ? true : null);
        // Null previousForm accepts the same form, but its last key "mail" must exist among the
        // form's fields or the wait times out.
        fill(viewModel, null, new KeyValue<>("email", email), new KeyValue<>("mail", email));
        AppDriver.showsNoCodes(activity.getWindow().getDecorView()); // no "PHONE", "PRIVACY" or e-mail pattern on the form
        viewModel.onRegisterClick();
        await("registration step 2", () -> {
            // Each poll fails at once on a policy-number error or a failed registration, and the
            // loop ends when the active screen is registration step 2.
            assertEquals(null, describe(viewModel.getPolicyNumberLiveData().getValue()));
            Resource<?> r = viewModel.getRegistrationLiveData().getValue();
            assertTrue(String.valueOf(r), r == null || r.status != Resource.Status.FAILED);
            return NavigationManager.getInstance(activity).getActiveScreen()
                == OnBoardingScreenConfiguration.registrationStep2Config ? true : null;
        });
        return activity;
    }

    @Test
    public void thePhoneFieldsInfoIconIsReadOutByTheFieldsName() {
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_WALKTHROUGH_SCREEN_KEY");
        await("walkthrough loaded", () -> activity.isLoadingPending() ? null : true);
        AppDriver.tap(await("register button", () -> activity.findViewById(R.id.register_button)));
        android.view.View phone = await("phone field", () -> activity.getWindow().getDecorView().findViewWithTag("phone"));
        android.widget.ImageView icon = AppDriver.all(phone, android.widget.ImageView.class, new ArrayList<>()).get(0);
        assertEquals("*Mobile phone", String.valueOf(icon.getContentDescription()));
    }

    @Test
    public void job4_registrationCreatesTheAccountAndSendsACode() {
        String email = "bea" + System.nanoTime() + "@example.org";
        OnBoardingScreen activity = registerThroughTheScreens(email);

        // The user id is stored in preferences by the registration, as a string.
        int userId = Integer.parseInt(PreferencesManager.getSavedUserId());
        // A non-null code at the backend means the app asked for it to be sent.
        assertNotNull(await("code sent", () -> backend.registrationCode(userId)));
        // step 2 tells so, readably, and shows no error left from step 1's mistake
        await("code sent dialog", () -> dialogShows(app.getString(R.string.registration_security_code_sent_description)) ? true : null);
        AppDriver.readable(latestDialog());
        // Every dialog shown so far is checked, so a generic error still open from step 1's
        // mistake fails the test.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && shows(dialog.getWindow().getDecorView(), app.getString(R.string.error_generic_message)));
        }
        clickText(latestDialog(), app.getString(R.string.common_button_ok));
        // the link that sends the code again says so; the toolbar's back, then "Yes", leaves the registration
        assertTrue(shows(activity.getWindow().getDecorView(), app.getString(R.string.registration_security_code_resend_button)));
        // The toolbar's first shown image button is taken as its back button.
        AppDriver.tap(AppDriver.all(activity.findViewById(R.id.sd_toolbar), android.widget.ImageButton.class, new ArrayList<>()).get(0));
        await("leave dialog", () -> dialogShows(app.getString(R.string.registration_back_action_alert_title)) ? true : null);
        clickText(latestDialog(), app.getString(R.string.common_yes_button_title));
        // Waits until the active screen is any screen other than step 2.
        await("the code screen left", () -> NavigationManager.getInstance(activity).getActiveScreen()
                != OnBoardingScreenConfiguration.registrationStep2Config ? true : null);
    }

    @Test
    public void job5_theReceivedCodeVerifiesTheAccountAndLogsIn() {
        String email = "bea" + System.nanoTime() + "@example.org";
        OnBoardingScreen activity = registerThroughTheScreens(email);
        int userId = Integer.parseInt(PreferencesManager.getSavedUserId());
        String code = await("code sent", () -> backend.registrationCode(userId));
        OnBoardingViewModel viewModel = onBoarding(activity);

        // The code typed into the field keyed "securecode".
        fill(viewModel, null, new KeyValue<>("securecode", code));
        viewModel.onVerifyRegistrationCodeClick();

        // done keeps waiting while the resource is RUNNING.
        Resource<?> login = done("auto login", () -> viewModel.getAutoLoginLiveData().getValue());
        assertEquals(Resource.Status.SUCCESS, login.status);
        assertEquals("Bea", PreferencesManager.getSavedName());
        // The registration's password now works at the login API, so the account was verified.
        assertTrue(gatewayAccepts(email, "Secret-12"));

        // the completion dialog's first button goes on to adding the first seat
        await("completion dialog", () -> dialogShows(app.getString(R.string.registration_completed_alert_title)) ? true : null);
        clickText(latestDialog(), app.getString(R.string.common_no_button_title));
        // The next activity started by the onboarding screen is the kit screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KitScreen.class.getName(), next.getComponent().getClassName());
        // Launched through the rule so it is closed after the test too.
        KitScreen kit = screens.launch(KitScreen.class, next);
        await("add-seat wizard", () -> NavigationManager.getInstance(kit).getActiveScreen() == KitScreenConfiguration.associateChildSeat ? true : null);
    }

    /** Login screen, "forgot password", send with no e-mail (refused on the form), e-mail, send: the form's message goes. */
    private OnBoardingScreen requestReset(String email) {
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");
        OnBoardingViewModel viewModel = onBoarding(activity);
        android.view.View screen = activity.getWindow().getDecorView();
        String mandatory = app.getString(R.string.form_validation_error_mandatory_field);
        // Kept so the following fills wait for the forgot-password form to replace this one.
        Object loginForm = done("login form", () -> viewModel.getGlobalFormLiveData().getValue());
        // Moves to the forgot-password screen through the navigation manager rather than by a tap.
        NavigationManager.loadScreen(activity, OnBoardingScreenConfiguration.forgotPasswordScreenConfig);
        fill(viewModel, loginForm, new KeyValue<>("email", ""));
        clickText(screen, app.getString(R.string.common_button_send));
        await("field error", () -> shows(screen, mandatory) ? true : null);
        // The error value after the refused send, kept so the second send can be checked for
        // posting no new error.
        Resource<java.util.List<KeyValue>> refused = viewModel.getForgotPasswordErrorLiveData().getValue();
        fill(viewModel, loginForm, new KeyValue<>("email", email));
        clickText(screen, app.getString(R.string.common_button_send));
        assertEquals(Resource.Status.SUCCESS, done("reset request", () -> {
            Resource<java.util.List<KeyValue>> error = viewModel.getForgotPasswordErrorLiveData().getValue();
            // Compared by identity: any newly posted error object fails the poll at once.
            assertTrue(describe(error), error == refused);
            return viewModel.getForgotPasswordLiveData().getValue();
        }).status);
        // The mandatory-field message is gone once the valid address is sent.
        assertFalse(shows(screen, mandatory));
        return activity;
    }

    @Test
    public void job6_forgotPasswordMailsAResetCode() {
        String email = account(backend, "Secret-12");
        OnBoardingScreen activity = requestReset(email);

        // The backend recorded a reset token for the address.
        assertNotNull(backend.resetToken(email));
        AppDriver.readable(latestDialog());
        // the "code sent" dialog's button closes it and opens the type-code screen
        clickText(latestDialog(), app.getString(R.string.common_button_close));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(OnBoardingScreenConfiguration.resetPasswordScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
    }

    @Test
    public void job7_theResetCodeSetsANewPassword() {
        String email = account(backend, "Secret-12");
        OnBoardingScreen activity = requestReset(email);
        OnBoardingViewModel viewModel = onBoarding(activity);
        // Kept so fill waits for the reset form opened by the type-code button.
        Object forgotForm = viewModel.getGlobalFormLiveData().getValue();
        click(activity, R.id.type_code_button);

        // The token is read from the backend's record for the address.
        fill(viewModel, forgotForm, new KeyValue<>("email", email), new KeyValue<>("code", backend.resetToken(email)),
                new KeyValue<>("password", "Newpass-34"), new KeyValue<>("confirmPassword", "Newpass-34"));
        viewModel.onResetPasswordClick();

        assertEquals(Resource.Status.SUCCESS, done("reset", () -> viewModel.getResetPasswordLiveData().getValue()).status);
        // The new password now works at the login API.
        assertTrue(gatewayAccepts(email, "Newpass-34"));
        // the "password changed" dialog's button closes it and goes back to login
        await("reset dialog", () -> dialogShows(app.getString(R.string.onboard_password_cambiata_correttamente)) ? true : null);
        AppDriver.readable(latestDialog());
        clickText(latestDialog(), app.getString(R.string.common_button_close));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(OnBoardingScreenConfiguration.loginScreenConfig, NavigationManager.getInstance(activity).getActiveScreen());
    }

    /**
     * Used inside awaits, so it returns false, not an exception, while no dialog exists or the
     * latest one is closed.
     */
    private static boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsSaved() {
        String email = account(backend, "Secret-12");
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");

        fill(onBoarding(activity), null, new KeyValue<>("email", email), new KeyValue<>("password", "Wrong-99"));
        click(activity, R.id.login_button);

        String message = app.getString(R.string.error_login_credentials_message);
        await("error dialog", () -> dialogShows(message) ? true : null);
        AppDriver.readable(latestDialog());
        // Nothing was saved and no screen was started after the refusal.
        assertEquals(null, PreferencesManager.getSavedCredentialsPassword());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongRegistrationCodeIsRefusedAndTheAccountStaysUnverified() {
        String email = "bea" + System.nanoTime() + "@example.org";
        OnBoardingScreen activity = registerThroughTheScreens(email);
        int userId = Integer.parseInt(PreferencesManager.getSavedUserId());
        String code = await("code sent", () -> backend.registrationCode(userId));
        OnBoardingViewModel viewModel = onBoarding(activity);

        // A code certain to differ from the real one: a real "482913" gives "000000", a real
        // "000000" gives "111111".
        fill(viewModel, null, new KeyValue<>("securecode", code.equals("000000") ? "111111" : "000000"));
        viewModel.onVerifyRegistrationCodeClick();

        await("error dialog", () -> dialogShows("The code is not valid") ? true : null);
        assertEquals(null, viewModel.getAutoLoginLiveData().getValue());
        // Login is still refused at the API, so the account stayed unverified.
        assertTrue(!gatewayAccepts(email, "Secret-12"));
    }

    @Test
    public void aServiceInMaintenanceShowsTheServersMessage() {
        // The service is reported as not working, with the message the dialog must show.
        backend.setSystemStatus(false, "The service is under maintenance");
        try {
            launch(null);

            await("maintenance dialog", () -> dialogShows("The service is under maintenance") ? true : null);
            AppDriver.readable(latestDialog());
        } finally {
            backend.setSystemStatus(true, null);
        }
    }

    @Test
    public void anOutdatedAppMustUpdateFromTheStore() {
        // Sets the required version, its message and its button label at the backend; nulls in
        // finally clear them.
        backend.requireVersion("99.0", "This version is no longer supported", "Update");
        try {
            OnBoardingScreen activity = launch(null);

            await("update dialog", () -> dialogShows("This version is no longer supported") ? true : null);
            // The error dialog fragment can't be cancelled, so only its button leaves it.
            assertFalse(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mErrorDialog")).isCancelable());
            clickText(latestDialog(), "Update");
            // The button starts a store intent for this package.
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            backend.requireVersion(null, null, null);
        }
    }

    @Test
    public void anEmptyPasswordIsMarkedOnTheFormAndNoLoginIsSent() {
        OnBoardingScreen activity = launch("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");

        // A non-empty e-mail with an empty password, so only the password is refused.
        fill(onBoarding(activity), null, new KeyValue<>("email", "anna@example.org"), new KeyValue<>("password", ""));
        click(activity, R.id.login_button);

        String mandatory = app.getString(R.string.form_validation_error_mandatory_field);
        await("field error", () -> shows(activity.getWindow().getDecorView(), mandatory) ? true : null);
        // No login result and no saved token: the form's validation stopped the request.
        assertEquals(null, onBoarding(activity).getLoginResultLiveData().getValue());
        assertTrue(android.text.TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2()));
    }
}

/*
 * Each test logs in through the app's login view model with an account made on the backend
 * replacement, launches the kit screen, and opens one help or settings destination. It reaches
 * that destination either by selecting a drawer item through the drawer's view model or by tapping
 * shown text. External links are checked by catching the started activity's intent and fetching
 * its URL over HTTP. The report test unzips the logs the app uploaded, while forms and
 * notification toggles are inspected through their view models' LiveData.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.done;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.shows;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.gson.JsonObject;

import app.navigation.NavigationManager;
import backend.BackendServer;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel.NavigationLink;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitbase.viewmodel.NotificationsViewModel;
import sysdata.it.kitbase.viewmodel.ReportAProblemViewModel;
import sysdata.it.core.ui.widget.model.ToggleUiModel;

/**
 * Help, settings and support jobs, opened from the kit screen's drawer after the app's own login,
 * against the backend replacement: settings, FAQ and its questions, usage guide (tutorials, manual),
 * accessibility statement, report a
 * problem with the app's logs, contact.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    private Application app;
    private KitScreen activity;
    /**
     * Kept from setUp so tests can read what the app posted to it, such as the report claims.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new data dir, while logback (static) stays configured for the
        // first one: read the app's assets/logback.xml again for this one, as a new process does
        LoggerContext logs = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Reset drops the appenders configured for an earlier test before this test's
        // configuration is loaded.
        logs.reset();
        // Set before autoConfig so the configuration it loads sees this test's files directory
        // under DATA_DIR.
        logs.putProperty("DATA_DIR", app.getFilesDir().getPath());
        new ContextInitializer(logs).autoConfig();
        // Creates an account on the backend with this password and returns its e-mail address for
        // the login below.
        String email = AccountJobsTest.account(backend, "Secret-12");
        OnBoardingViewModel login = new OnBoardingViewModel();
        login.execute("POST_LOGIN", email, "Secret-12", true);
        // Fails the setup at once if the login's final status is not SUCCESS.
        assertEquals(Resource.Status.SUCCESS, done("login", () -> login.getLoginResultLiveData().getValue()).status);
        activity = screens.launch(KitScreen.class, new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));
        AppDriver.settle(3000);
    }

    private void open(NavigationLink link) {
        // Skips the drawer UI: selecting an item built with only its link makes the activity
        // navigate as a drawer tap would.
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class)
                .selectItem(new NavigationDrawerItemUiModel.Builder().setLink(link).build());
    }

    private void awaitText(String text) {
        await("\"" + text + "\" on screen", () -> shows(activity.getWindow().getDecorView(), text) ? true : null);
    }

    /** Taps the shown text, where a finger finds it: the nearest view with a click listener handles it. */
    private void tap(String text) {
        awaitText(text);
        View view = AppDriver.onScreen(AppDriver.find(activity.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private Intent awaitStarted(String action) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so an intent with
        // another action is dropped and polling goes on to the next.
        return await(action, () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && action.equals(next.getAction()) ? next : null;
        });
    }

    /** The status, type and first bytes of what the backend replacement serves at a link. */
    private static String served(String url) throws Exception {
        // A real HTTP request; getInputStream throws for an error status, so only a successful
        // response reaches the string, e.g. "200 application/pdf %PDF-".
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            // Reads at most five bytes, enough for a file's leading signature, decoded as ASCII.
            return c.getResponseCode() + " " + c.getContentType() + " " + new String(in.readNBytes(5), "US-ASCII");
        }
    }

    @Test
    public void job27_settingsListTheEmergencyNumbers() {
        open(NavigationLink.SETTINGS);

        awaitText(app.getString(R.string.settings_manage_delegates_number_title));
    }

    @Test
    public void job28_faqShowsTheServersCategories() {
        open(NavigationLink.FAQ);

        awaitText("Pairing");
        awaitText("Alarm");
    }

    @Test
    public void job28_faqCategoryShowsItsQuestions() {
        open(NavigationLink.FAQ);

        tap("Pairing");

        awaitText("How do I pair a seat?");
        awaitText("How many seats can I pair?");
        // Checks that the question's text can be read as shown.
        AppDriver.readable(AppDriver.find(activity.getWindow().getDecorView(), "How do I pair a seat?"));
    }

    @Test
    public void job29_usageGuideOpensItsTutorials() {
        open(NavigationLink.USAGE_GUIDE);

        tap(app.getString(R.string.usage_guide_pairing_tutorial));
        // The tutorial is the alternate pairing screen, not the one the dashboard opens.
        await("pairing tutorial", () -> NavigationManager.getInstance(activity).getActiveScreen()
                == KitSeatConfiguration.associateChildSeatAlternate ? true : null);
        awaitText(app.getString(R.string.onboarding_association_start_pairing_button));
        AppDriver.onScreen(AppDriver.find(activity.getWindow().getDecorView(), app.getString(R.string.onboarding_association_start_pairing_button)));
        // Back returns to the usage guide, whose delegates tutorial is tapped next.
        activity.onBackPressed();
        tap(app.getString(R.string.usage_guide_delegates_tutorial));
        awaitText(app.getString(R.string.tutorial_deleg_dati_text));
    }

    @Test
    public void job29_usageGuideOpensTheManualOnTheServer() throws Exception {
        open(NavigationLink.USAGE_GUIDE);

        tap(app.getString(R.string.usage_guide_open_link_usage_manual));

        Intent view = awaitStarted(Intent.ACTION_VIEW);
        // The manual's link is the app's base URL followed by a relative path from resources.
        assertEquals(CoreApplicationContext.getBaseUrl() + app.getString(R.string.faq_manual_download_link), view.getDataString());
        assertEquals("200 application/pdf %PDF-", served(view.getDataString()));
    }

    @Test
    public void job30_accessibilityStatementOpensItsPage() throws Exception {
        open(NavigationLink.ACCESSIBILITY_STATEMENTS);

        String page = awaitStarted(Intent.ACTION_VIEW).getDataString();
        assertEquals(app.getString(R.string.accessibility_statement_page_url), page);
        // The content type includes the charset, and the first five bytes match the start of an
        // HTML doctype.
        assertEquals("200 text/html; charset=utf-8 <!DOC", served(page));
    }

    @Test
    public void job31_reportAProblemSendsTheReportAndTheAppsLogs() throws Exception {
        open(NavigationLink.FAQ);
        awaitText(app.getString(R.string.faq_assistance_report_us_problem));
        AppDriver.readable(AppDriver.find(activity.getWindow().getDecorView(), app.getString(R.string.faq_assistance_report_us_problem)));
        tap(app.getString(R.string.faq_assistance_report_us_problem));

        View form = activity.getWindow().getDecorView();
        AppDriver.choose(form, "REPORT_PROBLEM_OBJECT_KEY", app.getString(R.string.feedback_form_object_10));
        AppDriver.type(form, "REPORT_PROBLEM_PHONE_KEY", "3331234567");
        AppDriver.type(form, "REPORT_PROBLEM_MESSAGE_KEY", "No alarm after I left the car.");
        tap(app.getString(R.string.send_request_button));

        // Polls claim 1 until it carries a logs field, and only then reads the description.
        JsonObject claim = await("logs on the server", () -> backend.claim(1) != null && backend.claim(1).has("logs") ? backend.claim(1) : null);
        assertEquals("No alarm after I left the car.", claim.get("description").getAsString());
        byte[] upload = Base64.getDecoder().decode(claim.get("logs").getAsString());
        // ISO-8859-1 maps each byte to one char, so indexOf gives the byte offset of the first zip
        // local header, and the stream starts there, skipping any bytes sent before the archive.
        String body = new String(upload, StandardCharsets.ISO_8859_1);
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload, body.indexOf("PK\3\4"), upload.length));
        StringBuilder lines = new StringBuilder();
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            // Each entry's name and contents are appended, so the failure message below shows
            // every log file.
            lines.append(entry.getName()).append('\n').append(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The report fragment's own name has to appear in the uploaded logs.
        assertTrue(lines.toString(), lines.toString().contains("ReportAProblemFragment"));
    }

    @Test
    public void anEmptyReportIsRefusedAndNotSent() {
        open(NavigationLink.REPORT_A_PROBLEM);
        ReportAProblemViewModel report = new ViewModelProvider(activity).get(ReportAProblemViewModel.class);
        // Waits for the form state so the field value below lands on a built form.
        done("report form", () -> report.getFormState().getValue());
        // Only the phone is filled; object and message stay empty.
        report.setFieldValue(null, "3331234567", "REPORT_PROBLEM_PHONE_KEY");

        AppDriver.onScreen(await("send button", () -> (View) activity.findViewById(R.id.send_button))).performClick();

        Resource<List<KeyValue>> refused = done("validation", () -> report.getValidationState().getValue());
        AppDriver.settle(100);
        List<TextView> texts = AppDriver.all(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>());
        // Keeps only the TextViews showing the mandatory-field error.
        texts.removeIf(t -> !app.getString(R.string.form_validation_error_mandatory_field).contentEquals(t.getText()));
        // Exactly two errors, since the phone is filled.
        assertEquals(2, texts.size());
        texts.forEach(AppDriver::onScreen); // the object's and the message's
        assertEquals(Resource.Status.FAILED, refused.status);
        assertEquals(Arrays.asList(app.getString(R.string.form_validation_error_mandatory_field)),
                FormUtils.findKeyValue(refused.data, "REPORT_PROBLEM_OBJECT_KEY").getMessages());
        assertEquals(Arrays.asList(app.getString(R.string.form_validation_error_mandatory_field)),
                FormUtils.findKeyValue(refused.data, "REPORT_PROBLEM_MESSAGE_KEY").getMessages());
        // No contacts result means the invalid form was never sent.
        assertEquals(null, report.getContactsState().getValue());
    }

    @Test
    public void job32_contactWritesAnEmailToTheProvider() {
        open(NavigationLink.CONTACT);
        String address = app.getString(R.string.contact_mail);

        tap(address);

        Intent chooser = awaitStarted(Intent.ACTION_CHOOSER);
        // The chooser wraps the real intent in EXTRA_INTENT, a SENDTO whose mailto URI's
        // scheme-specific part is the contact address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        assertEquals(address, send.getData().getSchemeSpecificPart());
    }

    @Test
    public void job33_notificationsCanBeTurnedOffForThisDevice() {
        open(NavigationLink.NOTIFICATIONS_MANAGER);
        NotificationsViewModel notifications = new ViewModelProvider(activity).get(NotificationsViewModel.class);
        ToggleUiModel toggle = await("notification toggle", () -> {
            Resource<Map<String, ToggleUiModel>> r = notifications.getToggleStates().getValue();
            // A missing resource or data means not yet loaded, so the await keeps polling.
            return r == null || r.data == null ? null : r.data.get("NOTIFICATION_TOGGLE_ID");
        });
        assertTrue(toggle.isChecked()); // the login registered this device

        toggle.setChecked(false); // the switch, as its listener keeps it
        await("save button", () -> (View) activity.findViewById(R.id.save_button)).performClick();
        assertEquals(Resource.Status.SUCCESS, done("saved", () -> notifications.getNotificationResult().getValue()).status);

        // Clearing the LiveData first makes the await below wait for the reloaded map instead of
        // returning the toggle already held.
        notifications.getToggleStates().setValue(null);
        notifications.dispatchAction("RETRIVE_NOTIFICATIONS");
        assertTrue(!await("reloaded toggle", () -> {
            Resource<Map<String, ToggleUiModel>> r = notifications.getToggleStates().getValue();
            return r == null || r.data == null ? null : r.data.get("NOTIFICATION_TOGGLE_ID");
        }).isChecked());
    }
}

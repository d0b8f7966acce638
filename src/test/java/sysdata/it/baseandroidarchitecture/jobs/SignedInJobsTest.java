/*
 * Drives a signed-in user's tasks end to end under Robolectric against the in-process
 * BackendServer. setUp creates an account, logs in through OnBoardingViewModel and checks that the
 * login succeeded, so each test starts with saved credentials and a user id. Each test then
 * launches a fresh KitScreen and works the drawer, the profile screen or the rating popup. It
 * checks the result both in the views and in what the backend or the local stores hold afterwards.
 * The helpers pass suppliers to await or done that return null until the wanted state or value
 * appears.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.clickText;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.done;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.shows;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.google.gson.JsonObject;

import app.navigation.NavigationManager;

import backend.BackendServer;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.LoginApiClient;
import sysdata.it.core.repository.local.CoreDatabase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.UserViewModel;
import sysdata.it.kitbase.databinding.FragmentUserProfileBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.fragment.UserProfileFragment;

/**
 * Jobs of a signed-in user, run in the kit screen (the app's logged-in shell) after the app's own
 * login, against the backend replacement: log out, profile and photo, delete account, rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJobsTest {

    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    private Application app;
    private BackendServer backend;
    private String email;

    @Before
    public void setUp() throws Exception {
        // Kept so job10b and job12 can read the uploaded photo and the sent feedback straight from
        // the server.
        backend = AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        // The same password is used for the login below and later by gatewayAccepts, after the
        // account has been deleted.
        email = AccountJobsTest.account(backend, "Secret-12");
        OnBoardingViewModel login = new OnBoardingViewModel();
        login.execute("POST_LOGIN", email, "Secret-12", true);
        // A failed login stops every test here, before any screen opens; later steps read the
        // saved user id and token from PreferencesManager.
        assertEquals(Resource.Status.SUCCESS, done("login", () -> login.getLoginResultLiveData().getValue()).status);
    }

    private KitScreen kitScreen() {
        Intent intent = new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat");
        return screens.launch(KitScreen.class, intent);
    }

    private static Fragment shown(KitScreen activity) {
        // Returns whatever fragment the kit screen shows in its main container, or null before one
        // is attached; callers wait on it rather than assume it is ready.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void openFromDrawer(KitScreen activity, NavigationDrawerItemUiModel.NavigationLink link) {
        // Navigates by handing the drawer's view model an item built with only the link set,
        // instead of tapping the drawer row.
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class)
                .selectItem(new NavigationDrawerItemUiModel.Builder().setLink(link).build());
    }

    private static boolean gatewayAccepts(String email, String password) {
        // Calls the login API directly and blocks on its first response; job11 expects false here
        // once the account is gone.
        return LoginApiClient.getLoginApi().loginRx(email, password).blockingFirst().isSuccessful();
    }

    /** The window of the shown dialog that displays this text. */
    private static View dialogWith(String text) {
        // Looks at every dialog Robolectric recorded, skips dismissed ones, and returns the decor
        // view of the first still showing this text; null keeps the wait going.
        return await("dialog with " + text, () -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                    return dialog.getWindow().getDecorView();
                }
            }
            return null;
        });
    }

    private static Intent awaitStart(KitScreen activity, Class<?> screen) {
        return await(screen.getSimpleName(), () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Started intents for other components are consumed and passed over; the null check on
            // the component skips action-only intents, which have no class name to compare.
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp") // the whole drawer list on screen
    public void job9_logOutFromTheDrawerClearsLocalDataAndReturnsToOnboarding() {
        KitScreen activity = kitScreen();
        // Waits until products are stored, so the later empty check shows that logout removed them
        // rather than that none were ever saved.
        await("products saved", () -> CoreDatabase.getInstance().getProductDao().getAllProducts().isEmpty() ? null : true);

        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer's items are laid out at once for the text search.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        await("drawer items", () -> AppDriver.find(drawer, app.getString(R.string.menu_logout_title)));
        AppDriver.showsNoCodes(drawer); // no colour under the DELEGATIONS and ACCESS headers
        clickText(drawer, app.getString(R.string.menu_logout_title));
        View dialog = dialogWith(app.getString(R.string.common_button_confirm));
        AppDriver.readable(dialog);
        clickText(dialog, app.getString(R.string.common_button_confirm));
        // The confirm tap must dismiss the dialog before the onboarding screen is expected.
        assertFalse(dialog.isShown());

        Intent onboarding = awaitStart(activity, OnBoardingScreen.class);
        // Logout sends the user back to the walkthrough rather than to whatever onboarding screen
        // would come first.
        assertTrue(onboarding.getBooleanExtra("FORCE_NAVIGATION_TO_WALKTHROUGH_SCREEN_KEY", false));
        assertTrue(CoreDatabase.getInstance().getProductDao().getAllProducts().isEmpty());
        // The token, the saved password and the user id must all be empty, not just the product
        // table.
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2()));
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedCredentialsPassword()));
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedUserId()));
    }

    private UserProfileFragment openProfile(KitScreen activity) {
        openFromDrawer(activity, NavigationDrawerItemUiModel.NavigationLink.PROFILE);
        // While the transaction is pending the container holds another fragment or none, so this
        // returns null until it holds the profile.
        UserProfileFragment profile = await("profile screen", () -> shown(activity) instanceof UserProfileFragment ? (UserProfileFragment) shown(activity) : null);
        // the profile as loaded: its buttons and the photo badge's tap come with the server's form
        await("profile loaded", () -> AppDriver.find(profile.getView(), app.getString(R.string.profile_delete_user)));
        return profile;
    }

    /** The profile form as the server now gives it, loaded again through the screen's model. */
    private static List<KeyValue> reloaded(UserViewModel profile) {
        // Clearing the live value first means done can only return the answer to this new request,
        // not the form already loaded.
        profile.getProfileFormResult().setValue(null);
        profile.execute("RETRIVE_USER_PROFILE_FORM");
        // Turns the reloaded form fields into key-value pairs so a value can be read back by its
        // key.
        return FormUtils.toKeyValues(done("reloaded form", () -> profile.getProfileFormResult().getValue()).data.getForm().getFields());
    }

    @Test
    public void job10_profileShowsTheServerFormAndSavesAnEdit() {
        KitScreen activity = kitScreen();
        UserProfileFragment screen = openProfile(activity);
        // Asks for the view model scoped to the shown fragment, so the test reads and drives the
        // same model instance as the screen.
        UserViewModel profile = new ViewModelProvider(screen).get(UserViewModel.class);
        Resource<UserProfileUiModel> form = done("profile form", () -> profile.getProfileFormResult().getValue());
        // The failure message carries the status, message and throwable, to show why the form did
        // not load.
        assertNotNull(form.status + " " + form.message + " " + form.throwable, form.data);
        assertEquals("ANNA ROSSI", form.data.getForm().getTitle());
        AppDriver.showsNoCodes(screen.getView()); // the phone field shows no "PHONE"
        AppDriver.readable(AppDriver.find(screen.getView(), "ANNA ROSSI")); // on the header
        AppDriver.readable(AppDriver.all(activity.getWindow().getDecorView(), SdToolbarWidget.class, new ArrayList<>()).get(0));

        // Only the field keyed "phone" is changed; all other fields are submitted with their
        // loaded values.
        for (FormFieldUiModel field : form.data.getForm().getFields()) {
            if ("phone".equals(field.getKey())) {
                field.setValue("3339876543");
            }
        }
        // the save button
        profile.submitUserUpdate(PreferencesManager.getSavedUserId(), FormUtils.toKeyValues(form.data.getForm().getFields()));
        assertEquals(Resource.Status.SUCCESS, done("update", () -> profile.getUpdateUserResult().getValue()).status);

        // Read back from a fresh server request rather than from the edited models, so it proves
        // the server stored the change.
        assertEquals("3339876543", FormUtils.findValueByKey(reloaded(profile), "phone"));

        // the language chosen and saved is the one the profile shows when opened again, and a later save keeps it
        AppDriver.choose(screen.getView(), "lang", "it");
        clickText(screen.getView(), app.getString(R.string.common_button_save));
        dialogWith(app.getString(R.string.common_success_alert_message));
        activity.onBackPressed(); // closes the dialog
        // The first press closed the success dialog; this one leaves the profile screen.
        activity.onBackPressed();
        await("profile closed", () -> shown(activity) instanceof UserProfileFragment ? null : true);
        UserProfileFragment again = openProfile(activity);
        // The spinner sits under the view tagged "lang"; shows checks that its visible selection
        // reads "it".
        android.widget.Spinner language = AppDriver.all(again.getView().findViewWithTag("lang"), android.widget.Spinner.class, new ArrayList<>()).get(0);
        assertTrue(shows(language, "it"));
        AppDriver.type(again.getView(), "name", "Annalisa");
        clickText(again.getView(), app.getString(R.string.common_button_save));
        dialogWith(app.getString(R.string.common_success_alert_message));
        // Uses the model of the reopened fragment, whose form was loaded after the language save.
        List<KeyValue> kept = reloaded(new ViewModelProvider(again).get(UserViewModel.class));
        assertEquals("Annalisa", FormUtils.findValueByKey(kept, "name"));
        assertEquals("it", FormUtils.findValueByKey(kept, "lang"));
    }

    @Test
    public void job11_deletingTheAccountRemovesItOnTheServer() {
        KitScreen activity = kitScreen();
        // The delete button only appears once the profile has loaded, which openProfile has
        // already waited for.
        clickText(openProfile(activity).getView(), app.getString(R.string.profile_delete_user));
        View dialog = dialogWith(app.getString(R.string.common_button_proceed_title));
        AppDriver.readable(dialog);
        clickText(dialog, app.getString(R.string.common_button_proceed_title));

        // Account deletion ends by opening the onboarding screen, like logout does.
        awaitStart(activity, OnBoardingScreen.class);
        assertFalse(dialog.isShown());
        // The server now refuses the old credentials, so the account is gone there and not only
        // locally.
        assertFalse(gatewayAccepts(email, "Secret-12"));
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedCredentialsPassword()));
    }

    @Test
    public void job10b_aPhotoPickedForTheProfileIsUploadedAndShown() throws Exception {
        KitScreen activity = kitScreen();
        UserProfileFragment profile = openProfile(activity);
        FragmentUserProfileBinding screen = DataBindingUtil.getBinding(profile.getView());
        String userId = PreferencesManager.getSavedUserId();

        // Before any pick the badge already shows a drawable, the square placeholder that the
        // later ratio check tells apart.
        assertNotNull(screen.userImageBadge.getDrawable());
        AppDriver.onScreen(screen.userImageBadge).performClick();
        String gallery = app.getString(R.string.profile_button_choose_picture_from_gallery_button_title);
        dialogWith(gallery).findViewById(R.id.gallery_button).performClick();
        File picked = new File(app.getCacheDir(), "picked.png");
        // A 12 by 8 picture has a non-square ratio, so once it is shown it cannot be mistaken for
        // the placeholder.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(12, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", picked);
        // Permission requests may start other activities first; only the chooser intent is
        // returned, and it is the one answered with the picked file.
        Intent chooser = await("gallery chooser", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            return next != null && Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent : null; // past the permission requests
        });
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Looked up by the numeric user id; the supplier gives null until the upload has reached
        // the server.
        String uploaded = await("photo on the server", () -> backend.photo(Integer.parseInt(userId)));
        byte[] jpeg = Base64.getDecoder().decode(uploaded);
        assertEquals(0xD8FF, (jpeg[0] & 0xFF) | (jpeg[1] & 0xFF) << 8); // a JPEG, as the app sends it
        // the picked 12x8 picture in place of the square placeholder
        await("photo shown", () -> {
            android.graphics.drawable.Drawable shown = screen.userImageView.getDrawable();
            // Checks the 3:2 ratio without division: a 12x8 drawable gives 12*8 = 96 = 8*12, a
            // scaled 24x16 gives 192 = 192, while a 100x100 square gives 800 against 1200 and
            // keeps the wait going.
            return shown != null && shown.getIntrinsicWidth() * 8 == shown.getIntrinsicHeight() * 12 ? true : null;
        });
    }

    @Test
    public void job12_theRatingPopupSendsTheUsersFeedback() {
        KitScreen activity = kitScreen();

        // Requests the rating settings; the popup then appears as the dialog fragment tagged
        // "mRatingDialog".
        activity.fetchRatingParams();
        View popup = await("rating popup", () -> {
            // The fragment can be added before its dialog exists, so both must be non-null before
            // the decor view is returned.
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mRatingDialog");
            return dialog != null && dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : null;
        });
        ((ViewGroup) popup.findViewById(R.id.ratingBar)).getChildAt(1).performClick(); // two stars
        AppDriver.readable(popup);
        clickText(popup, "Report a problem"); // the server's button for a low rating
        assertFalse(popup.isShown());

        // Feedback is looked up by the numeric id of the logged-in user.
        JsonObject sent = await("feedback on the server", () -> backend.feedback(Integer.parseInt(PreferencesManager.getSavedUserId())));
        // Two stars were tapped above, so the server must record the rating as 2.
        assertEquals(2, sent.get("rating").getAsInt());
        assertEquals("REPORT_A_PROBLEM", sent.get("userAction").getAsString());
        // After the report action, the app's navigation must land on the report-a-problem screen.
        await("report a problem", () -> NavigationManager.getInstance(activity).getActiveScreen() == KitScreenConfiguration.reportAProblem ? true : null);
    }
}

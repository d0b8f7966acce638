package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.done;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.LoginApiClient;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.UserProfileUiModel;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.core.viewmodel.RatingViewModel;
import sysdata.it.core.viewmodel.UserViewModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.fragment.UserProfileFragment;

/**
 * Jobs of a signed-in user, run in the kit screen (the app's logged-in shell) after the app's own
 * login, against the backend replacement: log out, profile, delete account, rating.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJobsTest {

    private Application app;
    private String email;

    @Before
    public void setUp() throws Exception {
        BackendServer backend = AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        email = AccountJobsTest.account(backend, "Secret-12");
        OnBoardingViewModel login = new OnBoardingViewModel();
        login.execute("POST_LOGIN", email, "Secret-12", true);
        assertEquals(Resource.Status.SUCCESS, done("login", () -> login.getLoginResultLiveData().getValue()).status);
    }

    private KitScreen kitScreen() {
        Intent intent = new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat");
        return Robolectric.buildActivity(KitScreen.class, intent).setup().get();
    }

    private static Fragment shown(KitScreen activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void openFromDrawer(KitScreen activity, NavigationDrawerItemUiModel.NavigationLink link) {
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class)
                .selectItem(new NavigationDrawerItemUiModel.Builder().setLink(link).build());
    }

    private static boolean gatewayAccepts(String email, String password) {
        return LoginApiClient.getLoginApi().loginRx(email, password).blockingFirst().isSuccessful();
    }

    private static Intent awaitStart(KitScreen activity, Class<?> screen) {
        return await(screen.getSimpleName(), () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    @Test
    public void job9_logOutEndsTheSessionAndReturnsToOnboarding() {
        KitScreen activity = kitScreen();

        // the logout dialog's confirm button
        UserViewModel user = new ViewModelProvider(activity).get(UserViewModel.class);
        user.executeAction("LOGOUT");

        awaitStart(activity, OnBoardingScreen.class);
        assertEquals(Resource.Status.SUCCESS, user.getLogoutResult().getValue().status);
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2()));
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedCredentialsPassword()));
    }

    private UserProfileFragment openProfile(KitScreen activity) {
        openFromDrawer(activity, NavigationDrawerItemUiModel.NavigationLink.PROFILE);
        return await("profile screen", () -> shown(activity) instanceof UserProfileFragment ? (UserProfileFragment) shown(activity) : null);
    }

    @Test
    public void job10_profileShowsTheServerFormAndSavesAnEdit() {
        KitScreen activity = kitScreen();
        UserViewModel profile = new ViewModelProvider(openProfile(activity)).get(UserViewModel.class);
        Resource<UserProfileUiModel> form = done("profile form", () -> profile.getProfileFormResult().getValue());
        assertNotNull(form.status + " " + form.message + " " + form.throwable, form.data);
        assertEquals("ANNA ROSSI", form.data.getForm().getTitle());

        for (FormFieldUiModel field : form.data.getForm().getFields()) {
            if ("phone".equals(field.getKey())) {
                field.setValue("3339876543");
            }
        }
        // the save button
        profile.submitUserUpdate(PreferencesManager.getSavedUserId(), FormUtils.toKeyValues(form.data.getForm().getFields()));
        assertEquals(Resource.Status.SUCCESS, done("update", () -> profile.getUpdateUserResult().getValue()).status);

        profile.getProfileFormResult().setValue(null);
        profile.execute("RETRIVE_USER_PROFILE_FORM");
        List<KeyValue> saved = FormUtils.toKeyValues(done("reloaded form", () -> profile.getProfileFormResult().getValue()).data.getForm().getFields());
        assertEquals("3339876543", FormUtils.findValueByKey(saved, "phone"));
    }

    @Test
    public void job11_deletingTheAccountRemovesItOnTheServer() {
        KitScreen activity = kitScreen();
        UserViewModel profile = new ViewModelProvider(openProfile(activity)).get(UserViewModel.class);

        // the delete dialog's confirm button
        profile.execute("DELETE_USER");

        awaitStart(activity, OnBoardingScreen.class);
        assertFalse(gatewayAccepts(email, "Secret-12"));
        assertTrue(TextUtils.isEmpty(PreferencesManager.getSavedCredentialsPassword()));
    }

    @Test
    public void job12_ratingPopupIsOfferedUntilTheUserRates() {
        KitScreen activity = kitScreen();
        RatingViewModel rating = new ViewModelProvider(activity).get(RatingViewModel.class);

        rating.execute("RETRIEVE_RATING_PARAMS");
        assertNotNull(await("rating popup", () -> rating.getRatingDialog().getValue()));

        rating.execute("KEY_POST_RATING", 5, "GO_TO_STORE");
        rating.getRatingDialog().setValue(null);
        long until = System.currentTimeMillis() + 1500;
        await("rating sent", () -> System.currentTimeMillis() > until ? true : null);
        rating.execute("RETRIEVE_RATING_PARAMS");
        await("popup check", () -> {
            assertTrue(rating.getRatingDialog().getValue() == null);
            return System.currentTimeMillis() > until + 2000 ? true : null;
        });
    }
}

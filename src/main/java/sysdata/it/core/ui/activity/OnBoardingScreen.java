/*
 * Hosts the onboarding flow and decides, from the launching intent, where the user goes next.
 * onCreate binds the layout, migrates stored preferences, sets up the window chrome and toolbar,
 * and registers observers for the toolbar model and system status before routing. routeFromIntent
 * sends the user to the kit activity when a credentials password is saved. Otherwise it loads the
 * login, walkthrough or splash screen into NavigationManager, first seeding the walkthrough as
 * root when no screen is active. onNewIntent replaces the intent and routes again. onResume treats
 * the background-wakeup flag and the post-login dialog as one-shot extras and removes each once
 * handled.
 */
package sysdata.it.core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.R;
import sysdata.it.core.databinding.ScreenOnboardingBinding;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.ui.activity.navigation.OnBoardingScreenConfiguration;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.ThemeUtils;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;

public class OnBoardingScreen extends BaseApplicationActivity {
    /**
     * Provider entry; both arguments are ignored and a new, unattached instance is returned.
     */
    public static BaseClassProvider factory = (params, context) -> {
        return OnBoardingScreen.createInstance(params, context);
    };
    private ScreenOnboardingBinding binding;
    private SystemStatusViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.screen_onboarding);
        // Runs before routeFromIntent, which reads the saved credentials password and the LTPA2
        // token, so those reads see migrated values.
        PreferencesManager.migrateFromOld();
        configureSystemBars(this, getWindow());
        setupWindowInsets(binding.getRoot(), ThemeUtils.getStatusBarColor(getApplicationContext()));
        initLoadingOverlay(binding.frameContainer.getId());
        initSecondaryContainer(binding.snackbarContainer.getId());
        setupToolbar();
        // The observers below are bound to this activity's lifecycle, so no updates are delivered
        // once it is destroyed.
        this.viewModel = new ViewModelProvider(this).get(SystemStatusViewModel.class);
        new ViewModelProvider(this).get(ToolbarViewModel.class).getToolbar().observe(this, toolbarObserver);
        viewModel.getSystemStatusResult().observe(this, systemStatusObserver);
        // Routing comes last so the containers, overlay and toolbar already exist when a screen is
        // loaded.
        routeFromIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against an onDestroy that runs before binding was assigned in onCreate.
        if (binding != null)
            binding.unbind();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called, so getIntent() in onResume and createScreenArguments returns
        // the latest intent.
        setIntent(intent);
        // With a saved password this starts the kit activity and finishes again, so a new intent
        // can close this screen.
        routeFromIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The toolbar's up button acts like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleAwakenedFromBackground();

        // Removing the extra after showing it stops the same dialog from reappearing on every
        // later onResume.
        DialogUiModel errorDialog = getDialogFromIntent();
        if (errorDialog != null) {
            showErrorDialog(errorDialog);
            clearDialogExtra();
        }
    }
    public void clearDialogExtra() {
        // Removing the extra from the held intent is what makes getDialogFromIntent return null
        // afterwards.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("DIALOG_POST_LOGIN_TO_DISPLAY"))
            intent.removeExtra("DIALOG_POST_LOGIN_TO_DISPLAY");
    }

    public DialogUiModel getDialogFromIntent() {
        Intent intent = getIntent();
        // Returns null when there is no intent or the extra is absent.
        if (intent != null && intent.hasExtra("DIALOG_POST_LOGIN_TO_DISPLAY"))
            return intent.getParcelableExtra("DIALOG_POST_LOGIN_TO_DISPLAY");

        return null;
    }
    /**
     * Refreshes the public system status when the app returns from background.
     */
    private void handleAwakenedFromBackground() {
        // The flag is removed after the request so later resumes of the same intent do not request
        // the status again.
        if (getIntent().getBooleanExtra("APP_AWAKENED_FROM_BACKGROUND_KEY", false)) {
            viewModel.requestSystemStatus("RETRIVE_PUBLIC_SYSTEM_STATUS");
            getIntent().removeExtra("APP_AWAKENED_FROM_BACKGROUND_KEY");
        }
    }
    final Observer<Resource<SystemStatus>> systemStatusObserver = resource -> {
        onSystemStatusChanged(resource);
    };


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        setToolbar(binding.toolbar);
    }

    final View.OnClickListener navigationClickListener = v -> {
        onNavigationClicked(v);
    };

    private void onSystemStatusChanged(Resource<SystemStatus> resource) {
        // Updates with a null resource, null data or a null isWorking value are ignored.
        if ((resource != null) && (resource.data != null) && (resource.data.getIsWorking() != null))
            handleSystemStatus(resource.data);
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private Bundle createScreenArguments() {
        Bundle screenArguments = new Bundle();
        // Defaults to true when the extra is absent, unlike routeFromIntent, which defaults the
        // same key to false; a bare intent yields true here.
        screenArguments.putBoolean("FORCE_RETRIVE_PRIVATE_SYSTEM_STATUS_KEY", getIntent().getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));
        screenArguments.putString("TELEMATIC_ID_KEY", BaseApplicationActivity.getTelematicId());
        screenArguments.putString("TYPE_KEY", BaseApplicationActivity.getType());
        screenArguments.putString("PRODUCT_TYPE_KEY", BaseApplicationActivity.getProductType());
        // TextUtils.isEmpty covers both null and "", so FORCE_LOGIN is true whenever no LTPA2
        // token is stored.
        screenArguments.putBoolean("FORCE_LOGIN", TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2()));

        return screenArguments;
    }


    final Observer<SdToolbarUiModel> toolbarObserver = sdToolbarUiModel -> {
        onToolbarModelChanged(sdToolbarUiModel);
    };

    private void onToolbarModelChanged(SdToolbarUiModel toolbarUiModel) {
        // The navigation listener is attached only once a non-null toolbar model has been posted.
        if (toolbarUiModel != null) {
            binding.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
    }

    private static Object createInstance(Bundle params, Context context) {
        return new OnBoardingScreen();
    }

    private void routeFromIntent(Intent intent) {
        NavigationManager navigationManager = NavigationManager.getInstance(this);
        // The stack counts as empty when there is no manager instance or no active screen, and
        // this decides whether setup must run before a screen is loaded.
        boolean screenStackIsEmpty = ((navigationManager == null) || (navigationManager.getActiveScreen() == null));
        // Extras are restored before the flags are read.
        if (intent != null && intent.getExtras() != null)
            BaseApplicationActivity.restoreIntentExtras(intent.getExtras());

        boolean goToLogin = intent.getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", false);
        boolean hasPasswords = PreferencesManager.getSavedCredentialsPassword() != null;

        boolean goToWalkthrough = intent.getBooleanExtra("FORCE_NAVIGATION_TO_WALKTHROUGH_SCREEN_KEY", false);

        // A saved password wins over both flags: with FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY true
        // and a password stored, the kit activity still starts.
        if (hasPasswords) {
            // The resolved Activity is used only for its class; the started intent carries no
            // extras, and the screen arguments go only to the lookup.
            Activity kitActivity = DependencyManager.getService(Activity.class, "KitScreen", createScreenArguments(), "kitbase", this);
            Intent kitIntent = new Intent(this, kitActivity.getClass());
            startActivity(kitIntent);
            // Finishing removes this activity from the back stack behind the kit activity.
            finish();
        } else if (goToLogin) {
            // The walkthrough is seeded as root before login is loaded, matching
            // loginScreenConfig's parent link.
            if (screenStackIsEmpty)
                NavigationManager.setup(this, OnBoardingScreenConfiguration.getInstance(), OnBoardingScreenConfiguration.walkthroughScreenConfig, null);
            NavigationManager.loadScreen(this, OnBoardingScreenConfiguration.loginScreenConfig);
        } else if (goToWalkthrough) {
            // On an empty stack only setup is called, with the walkthrough as its root argument;
            // otherwise the walkthrough is loaded directly.
            if (screenStackIsEmpty)
                NavigationManager.setup(this, OnBoardingScreenConfiguration.getInstance(), OnBoardingScreenConfiguration.walkthroughScreenConfig, null);
            else {
                NavigationManager.loadScreen(this, OnBoardingScreenConfiguration.walkthroughScreenConfig);
            }
        } else {
            // The default path loads the splash screen over a walkthrough root.
            if (screenStackIsEmpty)
                NavigationManager.setup(this, OnBoardingScreenConfiguration.getInstance(), OnBoardingScreenConfiguration.walkthroughScreenConfig, null);
            NavigationManager.loadScreen(this, OnBoardingScreenConfiguration.splashScreenConfig);
        }
    }
}

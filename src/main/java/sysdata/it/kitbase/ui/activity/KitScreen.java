/*
 * Hosts the kit dashboard activity: it binds the screen layout, connects the drawer, toolbar and
 * view-model observers, and turns intent extras into navigation through NavigationManager.
 * onCreate runs observeViewModels before setupViews and handleIntent, so every view-model field is
 * assigned before the drawer, the toolbar or intent handling use it. Drawer clicks go to
 * NavigationDrawerViewModel, come back through its item-selection observer and reach
 * handleDrawerItem, which loads the matching screen. forceLoginScreen is set by handleIntent, read
 * once in onResume and then reset. The activityCallBack is fetched at the end of onCreate, and
 * each later lifecycle override forwards to it.
 */
package sysdata.it.kitbase.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.NavigationManager;
import app.navigation.ScreenLink;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.TwoButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.TwoButtonDialogContentUiModel;
import sysdata.it.core.ui.observer.LoaderObserver;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerUiModel;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.utils.ThemeUtils;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.utils.Utils;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.core.viewmodel.UserViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.ScreenKitBinding;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.view.DashboardCardLayoutManager;
import sysdata.it.kitbase.viewmodel.KitViewModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class KitScreen extends BaseApplicationActivity {

    private final BaseLogger logger = BaseLoggerFactory.forClass(KitScreen.class);

    /**
     * Creates a new instance of this screen, applying the given bundle to the shared extras
     */
    public static BaseClassProvider classProvider = KitScreen::createScreen;

    /**
     * Assigned in onCreate by DataBindingUtil; onDestroy unbinds it only when it was set.
     */
    private ScreenKitBinding binding;

    private NavigationDrawerViewModel navigationDrawerViewModel;
    private KitViewModel kitViewModel;
    private ProductViewModel productViewModel;
    private ToolbarViewModel toolbarViewModel;
    /**
     * Source of the private system status; its result reaches onSystemStatusChanged.
     */
    private SystemStatusViewModel systemStatusViewModel2;
    private UserViewModel userViewModel;
    /**
     * Passed as the extras bundle to each NavigationManager.setup call in handleIntent.
     */
    private Bundle launchBundle;
    /**
     * Read from the current intent in handleIntent, used once in onResume to choose between login
     * and loading data, then set back to false.
     */
    private boolean forceLoginScreen;
    /**
     * Cached value of PreferencesManager.areDelegatesEnabled, taken in onCreate and after each
     * full drawer fetch; onDrawerOpened compares it with the live preference.
     */
    private boolean delegatesEnabled;
    /**
     * Obtained at the end of onCreate; the lifecycle overrides and goToOnboarding call it without
     * a null check, so they rely on onCreate having finished.
     */
    private IActivityCallBack activityCallBack;

    /**
     * All view models come from a ViewModelProvider scoped to this activity, so repeated calls
     * return the same instances. Every observer uses this activity as lifecycle owner, so LiveData
     * delivers values only while the activity is started and removes them on destroy.
     */
    private void observeViewModels() {
        navigationDrawerViewModel = new ViewModelProvider(this).get(NavigationDrawerViewModel.class);
        kitViewModel = new ViewModelProvider(this).get(KitViewModel.class);
        productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        toolbarViewModel = new ViewModelProvider(this).get(ToolbarViewModel.class);
        systemStatusViewModel2 = new ViewModelProvider(this).get(SystemStatusViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Both the error and the success path clear the session and go to onboarding, so a failed
        // logout request still ends the local session.
        Observer<Resource<SuccessResponse>> logoutObserver = new LoaderObserver<SuccessResponse>() {
            @Override
            public void onError(SuccessResponse data, Throwable error) {
                super.onError(data, error);
                UserUtils.clearSession();
                goToOnboarding();
            }

            @Override
            public void onData(SuccessResponse data) {
                UserUtils.clearSession();
                goToOnboarding();
            }
        }.getResourceObserver();
        userViewModel.getLogoutResult().observe(this, logoutObserver);

        // Each toolbar model decides what the navigation icon does; see applyToolbarModel.
        Observer<SdToolbarUiModel> toolbarObserver = this::applyToolbarModel;
        toolbarViewModel.getToolbar().observe(this, toolbarObserver);

        Observer<Resource<Uri>> retrieveImageObserver = new LoaderObserver<Uri>() {
            @Override
            public void onData(Uri data) {
                // The avatar Uri from the image request is handed to the drawer widget, which
                // loads it delayed.
                binding.navigationDrawer.loadAvatarDelayed(data);
            }
        }.getResourceObserver();
        userViewModel.getRetrieveImageResult().observe(this, retrieveImageObserver);

        // Selections posted by onNavigationItemClicked come back here and are routed by
        // handleDrawerItem.
        Observer<NavigationDrawerItemUiModel> drawerItemObserver = this::handleDrawerItem;
        navigationDrawerViewModel.getItemSelection().observe(this, drawerItemObserver);

        // Registered with the raw Resource type; onSystemStatusChanged casts its data to
        // SystemStatus.
        Observer<Resource> systemStatusObserver = this::onSystemStatusChanged;
        systemStatusViewModel2.getSystemStatusResult().observe(this, systemStatusObserver);

        // Shows the drawer spinner while loading. Null data is ignored, so the drawer keeps
        // whatever model it already shows.
        Observer<Resource<NavigationDrawerUiModel>> drawerObserver = new LoaderObserver<NavigationDrawerUiModel>() {
            @Override
            public void onLoading() {
                binding.navigationDrawer.showLoading();
            }

            @Override
            public void onData(NavigationDrawerUiModel data) {
                if (data == null) {
                    return;
                }

                logger.debug("NavigationDrawer updateUIInterface: ");

                binding.navigationDrawer.setModel(data);
            }
        }.getResourceObserver();
        navigationDrawerViewModel.getNavigationDrawer().observe(this, drawerObserver);
    }

    /**
     * The first button sends the LOGOUT action, whose result reaches the logout observer in
     * observeViewModels; both buttons then close the tracked dialog.
     */
    private TwoButtonDialogContentWidget createLogoutDialogWidget(DialogContentUiModel contentModel) {
        TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(this);
        widget.bind(contentModel);
        widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
            @Override
            public void onFirstButtonClicked() {
                userViewModel.executeAction("LOGOUT");
                dismissCurrentDialog();
            }

            @Override
            public void onSecondButtonClicked() {
                dismissCurrentDialog();
            }
        });
        return widget;
    }

    /**
     * Builds the logout confirmation: the content model is marked cancelable, while the outer
     * dialog model is set not cancelable and not full screen.
     */
    private DialogUiModel buildLogoutDialogModel() {
        TwoButtonDialogContentUiModel dialogContentModel = new TwoButtonDialogContentUiModel
                .Builder()
                .setPositiveText(CoreApplicationContext.getAppContext().getString(R.string.menu_logout_title))
                .setNegativeText(CoreApplicationContext.getAppContext().getString(R.string.logout_confirm_dialog_description))
                .setNeutralText(CoreApplicationContext.getAppContext().getString(R.string.common_button_confirm))
                .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_cancel))
                .setCancelable(true)
                .build();

        return new DialogUiModel
                .Builder()
                .setTitle(getString(R.string.profile_delete_user_dialog_header_title))
                .setCancelable(false)
                .setCancelable(false)
                .setContent(dialogContentModel)
                .setFullScreen(false)
                .build();
    }

    /**
     * The awakened flag is removed after it is handled, so later onResume calls on the same intent
     * do not fetch the private status again. The fetch itself runs only for a logged-in user.
     */
    private void handleAwakenedFromBackground() {
        if (getIntent().getBooleanExtra("APP_AWAKENED_FROM_BACKGROUND_KEY", false)) {
            if (UserUtils.isLoggedIn()) {
                systemStatusViewModel2.executeAction("RETRIVE_PRIVATE_SYSTEM_STATUS");
            }
            getIntent().removeExtra("APP_AWAKENED_FROM_BACKGROUND_KEY");
        }
    }

    /**
     * Drawer clicks go to onNavigationItemClicked. The toggle links the drawer to the toolbar and
     * refreshes the drawer content each time it opens.
     */
    private void setupNavigationDrawer() {
        binding.navigationDrawer.setListener(this::onNavigationItemClicked);

        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.app_name, R.string.app_name) {
                    @Override
                    public void onDrawerOpened(View view) {
                        super.onDrawerOpened(view);

                        // Guest users outside demo mode get no refresh at all when the drawer
                        // opens.
                        if (UserUtils.isLoggedIn() || AndroidArchitectureContext.isDemo()) {
                            // The drawer model is reused when it is already loaded and delegation
                            // has not turned on since the last fetch. In that case only the two
                            // delegate items are refreshed from preferences. If delegates were off
                            // when cached and are now enabled, or nothing is loaded, the whole
                            // drawer is fetched again and the flag is re-cached.
                            if (navigationDrawerViewModel.getNavigationDrawer().getValue() != null
                                    && (delegatesEnabled || !PreferencesManager.areDelegatesEnabled())) {
                                // Example: cached flag true and preference now false makes the
                                // condition true, so only the two badges update and the cached
                                // flag stays true.
                                navigationDrawerViewModel.updateItemBadge(
                                        NavigationDrawerItemUiModel.NavigationLink.DELEGATE_MANAGEMENT,
                                        PreferencesManager.getManageDelegatesBadgeValue());
                                navigationDrawerViewModel.updateItemBadge(
                                        NavigationDrawerItemUiModel.NavigationLink.DELEGATE_LIST,
                                        PreferencesManager.getDelegationsReceivedBadgeValue());
                            } else {
                                navigationDrawerViewModel.executeAction("RETRIVE_NAVIGATION_DRAWER");
                                delegatesEnabled = PreferencesManager.areDelegatesEnabled();
                            }
                        }
                    }
                };
        // The toggle must be registered as a drawer listener for onDrawerOpened to fire; syncState
        // then aligns the indicator with the current drawer state.
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * The toolbar becomes the support action bar, then a BACK_LOGO model is posted; it reaches
     * applyToolbarModel through the toolbar observer, which sets the navigation icon to go back.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        setToolbar(binding.toolbar);

        toolbarViewModel.postToolbar(toolbarViewModel.createToolbar(ToolbarViewModel.ToolbarLayoutType.BACK_LOGO));

    }

    /**
     * Pushes the pending telematic selection and filter into KitViewModel, selects the product by
     * type, then selectProduct(0) sets position 0 and loads the dashboard. Intent extras are
     * cleared only when forceLogin is false. Vendor products are then requested and the loading
     * overlay is shown. onResume calls this only after hasSelectedProduct returns true.
     */
    private void loadInitialData() {
        kitViewModel.setPendingSelection(telematicId);
        kitViewModel.setPendingFilter(type);
        KitItemUiModel kitItemModel = new KitItemUiModel.Builder()
                .setProductType(Product.ProductType.fromValue(productType))
                .build();
        productViewModel.selectItem(kitItemModel);

        selectProduct(0);

        if (!forceLogin) {
            clearIntentExtras();
        }

        productViewModel.executeAction("RETRIVE_VENDOR_PRODUCTS");
        showLoadingOverlayIfIdle();
    }

    /**
     * The loading overlay and secondary container are set up before the toolbar and drawer, using
     * the snackbar views' ids as hosts.
     */
    private void setupViews() {
        initLoadingOverlay(binding.snackbarContainer.getId());
        initSecondaryContainer(binding.snackbarHost.getId());

        setupToolbar();

        setupNavigationDrawer();
    }

    /**
     * Example: telematicId and productType set, but productType maps to no ProductType, gives
     * false, so onResume skips loadInitialData.
     */
    private boolean hasSelectedProduct() {
        return telematicId != null && productType != null && Product.ProductType.fromValue(productType) != null;
    }

    private void openDrawer(View v) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * MENU_LOGO makes the navigation icon open the drawer; every other layout type makes it act as
     * back. A null model leaves the current listener in place.
     */
    private void applyToolbarModel(SdToolbarUiModel toolbarUiModel) {
        if (toolbarUiModel != null) {
            if (toolbarUiModel.getLayoutType() == ToolbarViewModel.ToolbarLayoutType.MENU_LOGO) {
                binding.toolbar.setNavigationOnClickListener(this::openDrawer);
            } else {
                binding.toolbar.setNavigationOnClickListener(this::goBack);
            }
        }
    }

    /**
     * A null model or link returns early without closing the drawer. PROFILE and
     * INVITATION_RECEIVED open the same screen, as do ADD_PRODUCT and ASSOCIATE_CHILD_SEAT. LOGOUT
     * opens a confirmation dialog, and the accessibility entry opens a web page. Any other
     * non-null link closes the drawer without navigating.
     */
    private void handleDrawerItem(NavigationDrawerItemUiModel model) {
        if (model == null || model.getLink() == null) {
            return;
        }

        switch (model.getLink()) {
            case PROFILE:
            case INVITATION_RECEIVED:
                NavigationManager.loadScreen(this, KitScreenConfiguration.userProfile);
                break;
            case RECHARGES:
                NavigationManager.loadScreen(this, KitScreenConfiguration.serviceRecharges);
                break;
            case ADD_PRODUCT:
            case ASSOCIATE_CHILD_SEAT:
                NavigationManager.loadScreen(this, KitScreenConfiguration.associateChildSeat);
                break;
            case LOGOUT:
                showLogoutDialog();
                break;
            case REPORT_A_PROBLEM:
                NavigationManager.loadScreen(this, KitScreenConfiguration.reportAProblem);
                break;
            case USAGE_GUIDE:
                NavigationManager.loadScreen(this, KitScreenConfiguration.usageGuide);
                break;
            case ACCESSIBILITY_STATEMENTS:
                Utils.openUrl(this, getString(R.string.accessibility_statement_page_url));
                break;
            case CONTACT:
                NavigationManager.loadScreen(this, KitScreenConfiguration.contacts);
                break;
            case SETTINGS:
                NavigationManager.loadScreen(this, KitScreenConfiguration.settings);
                break;
            case FAQ:
                NavigationManager.loadScreen(this, KitScreenConfiguration.faq);
                break;
            case NOTIFICATIONS_MANAGER:
                NavigationManager.loadScreen(this, KitScreenConfiguration.notificationsManager);
                break;
            case DELEGATE_MANAGEMENT:
                NavigationManager.loadScreen(this, KitScreenConfiguration.delegatesManagement);
                break;
            case DELEGATE_LIST:
                NavigationManager.loadScreen(this, KitScreenConfiguration.delegationsReceived);
                break;
            case FRIENDS_NUMBER:
                NavigationManager.loadScreen(this, KitScreenConfiguration.manageFriendsNumber);
                break;
            default:
                break;

        }
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Forwards to handleSystemStatus only when the resource, its data and the working flag are all
     * non-null; the cast assumes the data is a SystemStatus.
     */
    private void onSystemStatusChanged(Resource resource) {
        if (resource != null && resource.data != null && ((SystemStatus) resource.data).getIsWorking() != null) {
            handleSystemStatus(((SystemStatus) resource.data));
        }
    }

    /**
     * The null check covers clicks that arrive before observeViewModels has assigned the view
     * model.
     */
    private void onNavigationItemClicked(NavigationDrawerItemUiModel item) {
        if (this.navigationDrawerViewModel != null) {
            this.navigationDrawerViewModel.selectItem(item);
        }
    }

    /**
     * Target of classProvider: it returns a new instance and restores the shared intent extras
     * from the bundle only when one is given.
     */
    private static Object createScreen(Bundle state, Context context) {
        KitScreen kitScreen = new KitScreen();
        if (state != null) {
            BaseApplicationActivity.restoreIntentExtras(state);
        }
        return kitScreen;
    }

    /**
     * Extras of the given intent are copied into the shared state first. The three flags default
     * to false when there is no intent or it has no extras.
     */
    private void handleIntent(Intent intent) {
        boolean seatAssociation = false;
        boolean isAssociationError = false;
        boolean forceRegistrationStep3Screen = false;

        if (intent != null && intent.getExtras() != null) {
            BaseApplicationActivity.restoreIntentExtras(intent.getExtras());

            seatAssociation = intent.getExtras().getBoolean("SeatAssociation", false);
            isAssociationError = intent.getExtras().getBoolean("SeatAssociationError", false);
            forceRegistrationStep3Screen = intent.getExtras().getBoolean("FORCE_NAVIGATION_TO_REGISTRATION_STEP3_SCREEN_KEY", false);
        }

        // Read from getIntent rather than the argument; onNewIntent calls setIntent first, so both
        // refer to the same intent. The key is removed so the flag is not read again.
        forceLoginScreen = getIntent().getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", false);
        getIntent().removeExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY");

        // When seat association is set, only the error case acts here: it shows a dialog.
        // Dashboard navigation and the private status fetch are skipped either way.
        if (seatAssociation) {
            if (isAssociationError) {
                Throwable throwable = (Throwable) intent.getExtras().getSerializable("SeatAssociationErrorType");
                TwoButtonDialogContentUiModel.Builder contentModelBuilder = new TwoButtonDialogContentUiModel.Builder();
                // A serialized Throwable in the extras selects the generic error texts; without
                // one, the association error texts are used.
                if (throwable != null) {
                    contentModelBuilder.setPositiveText(getString(R.string.error_generic_title))
                            .setNegativeText(getString(R.string.error_uri));
                } else {
                    contentModelBuilder.setPositiveText(getString(R.string.association_error_title))
                            .setNegativeText(getString(R.string.association_error_description));
                }
                contentModelBuilder.setNeutralText(getString(R.string.common_button_assistance))
                        .setLinkText(CoreApplicationContext.getAppContext().getString(R.string.common_button_close))
                        .setCancelable(true);

                TwoButtonDialogContentUiModel dialogContentModel = contentModelBuilder.build();
                DialogUiModel dialogModel = new DialogUiModel
                        .Builder()
                        .setTitle(getString(R.string.profile_delete_user_dialog_header_title))
                        .setCancelable(false)
                        .setCancelable(false)
                        .setContent(dialogContentModel)
                        .setFullScreen(false)
                        .build();

                TwoButtonDialogContentWidget widget = new TwoButtonDialogContentWidget(this);
                widget.bind(dialogContentModel);
                widget.setListener(new TwoButtonDialogContentWidget.TwoButtonDialogListener() {
                    @Override
                    public void onFirstButtonClicked() {
                        Utils.openUrl(KitScreen.this, "https://support.example/#assistenza");
                        dismissCurrentDialog();
                    }

                    @Override
                    public void onSecondButtonClicked() {
                        dismissCurrentDialog();
                    }
                });


                // Stored as currentDialog so dismissCurrentDialog can close it later.
                currentDialog = DialogScreen.newInstance(dialogModel);
                currentDialog.setContent(widget);
                currentDialog.show(getSupportFragmentManager(), "AssociationErrorDialog");


            }
        } else {
            // With no usable product selected and the step-3 flag set, the flow goes straight to
            // adding a product. When no product type is known, the kit item defaults to
            // PRODUCT_SEGGIOLINO. The dashboard is set up first and the add-product screen is loaded
            // after it.
            if (!hasSelectedProduct() && forceRegistrationStep3Screen) {
                // The default product type is applied only when none is known, so an existing type
                // is kept even though no usable product is selected.
                if (BaseApplicationActivity.productType == null) {
                    KitItemUiModel model = new KitItemUiModel.Builder()
                            .setProductType(Product.ProductType.PRODUCT_SEGGIOLINO)
                            .build();
                    productViewModel.selectItem(model);
                }
                NavigationManager.setup(this, KitScreenConfiguration.getInstance(), KitScreenConfiguration.dashboard, launchBundle);
                NavigationManager.loadScreen(this, KitScreenConfiguration.associateChildSeat);
            } else {
                NavigationManager navigationManager = NavigationManager
                        .getInstance(this);
                if (navigationManager != null) {
                    ScreenLink activeScreen = navigationManager.getActiveScreen();
                    // A missing navigation manager, no active screen, or an active screen with tag
                    // 0 means navigation was never set up, so a full setup runs. Otherwise only
                    // the dashboard is loaded on the existing stack.
                    if (activeScreen == null || activeScreen.getTag() == 0) {
                        NavigationManager.setup(this, KitScreenConfiguration.getInstance(), KitScreenConfiguration.dashboard, launchBundle);
                    } else {
                        NavigationManager.loadScreen(this, KitScreenConfiguration.dashboard);
                    }
                } else {
                    NavigationManager.setup(this, KitScreenConfiguration.getInstance(), KitScreenConfiguration.dashboard, launchBundle);
                }
            }

            // The private status is fetched after navigation only when
            // forceRetrievePrivateSystemStatus is set and a user is logged in.
            if (forceRetrievePrivateSystemStatus && UserUtils.isLoggedIn()) {
                systemStatusViewModel2.executeAction("RETRIVE_PRIVATE_SYSTEM_STATUS");
            }
        }
    }

    /**
     * Shows dialog to confirm user's logout action
     */
    private void showLogoutDialog() {
        // Any open dialog is dismissed first, so currentDialog tracks only the logout dialog.
        dismissCurrentDialog();
        DialogUiModel dialogModel = buildLogoutDialogModel();
        TwoButtonDialogContentWidget logoutWidget = createLogoutDialogWidget(dialogModel.getContent());

        currentDialog = DialogScreen.newInstance(dialogModel);
        currentDialog.setContent(logoutWidget);
        currentDialog.show(getSupportFragmentManager(), "LogoutDialog");
    }

    /**
     * Sends the rating-parameters request through ratingViewModel.
     */
    public void fetchRatingParams() {
        ratingViewModel.executeAction("RETRIEVE_RATING_PARAMS");
    }

    /**
     * The position is set before the dashboard loads, so the dashboard opens on the chosen item.
     */
    public void selectProduct(int index) {
        kitViewModel.setSelectedPosition(index);
        NavigationManager.loadScreen(this, KitScreenConfiguration.dashboard);
    }

    @Override
    public void goToOnboarding() {
        // The callback is told of the logout before the base class moves to onboarding.
        activityCallBack.onLogout();
        super.goToOnboarding();
    }

    @Override
    protected void onRatingResult(int rateFactor, boolean notNow) {
        if (!notNow) {
            NavigationManager.loadScreen(this, KitScreenConfiguration.reportAProblem);
        }
    }

    /**
     * An open drawer is closed instead of leaving the screen. If the base back handling throws
     * IllegalStateException, the error is logged and the activity is finished.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                logger.error("Fragment could not be dismissed so easily ", e);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.screen_kit);

        configureSystemBars(this, getWindow());
        setupWindowInsets(binding.getRoot(), ThemeUtils.getStatusBarColor(getApplicationContext()));

        observeViewModels();

        setupViews();

        // The card layout manager comes from this activity's ViewModelProvider, so other users
        // scoped to the activity get the same instance. It receives the display height in pixels
        // and the measured toolbar height.
        DashboardCardLayoutManager dashboardCardLayoutManager =
                new ViewModelProvider(this).get(DashboardCardLayoutManager.class);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dashboardCardLayoutManager.setTotalHeight(displayMetrics.heightPixels);
        dashboardCardLayoutManager.setHeaderHeight(Utils.measureHeight(binding.toolbar));

        handleIntent(getIntent());
        // Caches the delegate flag after intent handling; onDrawerOpened compares the live
        // preference with this value.
        delegatesEnabled = PreferencesManager.areDelegatesEnabled();

        // The callback service comes from DependencyManager and receives the same saved state and
        // intent as this activity.
        activityCallBack = DependencyManager.getService(IActivityCallBack.class,
                "ActivityCallBack", null,
                "kitseat", this);
        activityCallBack.onCreate(savedInstanceState, this, getIntent());
    }

    @Override
    protected void onDestroy() {
        // The binding is released only if onCreate assigned it; the callback is then told of the
        // destroy.
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
        activityCallBack.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before handleIntent, so the getIntent reads inside handleIntent and
        // onResume see the new intent.
        setIntent(intent);
        handleIntent(intent);
        activityCallBack.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityCallBack.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleAwakenedFromBackground();
        UserUtils.navigateToLogin(forceLoginScreen, this);
        if (!forceLoginScreen && hasSelectedProduct()) {
            launchBundle = launchBundle;
            loadInitialData();
        }
        forceLoginScreen = false;
        activityCallBack.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}

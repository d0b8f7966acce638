/*
 * Base activity that connects a system-status view model and a rating view model to the screen
 * through LiveData observers. Incoming notifications are queued and shown one snackbar at a time,
 * and error dialogs are shown one at a time, except that access-denied and system-status errors
 * log the user out to onboarding. Loading changes add or remove a full-screen overlay, and rating
 * requests open a rating dialog. Two broadcast receivers are created in onCreate, registered in
 * onResume and unregistered in onPause. The overlay only works after a subclass calls
 * initLoadingOverlay with a container id, and the static fields carry notification extras between
 * instances through restoreIntentExtras and clearIntentExtras.
 */
package sysdata.it.core.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedList;
import java.util.Queue;

import actions.Action;
import androidx.core.content.ContextCompat;
import progress.ProgressDrawable;
import spinner.SpinnerDrawable;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.ui.activity.BaseArchitectureActivity;
import sysdata.it.androidarchitecture.utils.Shared;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.notification.NotificationBroadcastReceiver;
import sysdata.it.core.notification.NotificationPayload;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.local.CoreDatabase;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.repository.remote.model.UserFeedback;
import sysdata.it.core.system.SystemStatusErrorBroadcastReceiver;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.core.ui.dialog.OneButtonDialogContentWidget;
import sysdata.it.core.ui.dialog.RatingDialogWidget;
import sysdata.it.core.ui.dialog.SimpleDialogContentWidget;
import sysdata.it.core.ui.dialog.model.DialogContentUiModel;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.ui.widget.view.NotificationWidget;
import sysdata.it.core.ui.widget.view.SdToolbarWidget;
import sysdata.it.core.ui.widget.view.TSnackbar;
import sysdata.it.core.utils.DeviceUtils;
import sysdata.it.core.utils.UserUtils;
import sysdata.it.core.viewmodel.RatingViewModel;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class BaseApplicationActivity extends BaseArchitectureActivity {
    private final static BaseLogger logger3 = BaseLoggerFactory.forClass(BaseApplicationActivity.class);
    /**
     * These statics are shared by every instance. restoreIntentExtras overwrites all five,
     * clearIntentExtras resets four of them, and the static getters below read them without
     * needing an activity reference.
     */
    protected static boolean forceRetrievePrivateSystemStatus = false;
    protected static String telematicId;
    protected static String type;
    protected static String productType;
    protected static boolean forceLogin = false;
    /**
     * FIFO buffer of notifications waiting for a snackbar. The observer fills it and
     * showNextNotification drains it one item per dismissal.
     */
    Queue<NotificationUiModel> notificationQueue = new LinkedList();
    final Observer<NotificationUiModel> notificationObserver = new Observer<NotificationUiModel>() {
        @Override
        public void onChanged(NotificationUiModel notification) {
            // The notification is always enqueued first, so nothing is lost while another snackbar
            // is visible; the running snackbar's dismissal chain will reach it.
            BaseApplicationActivity.this.notificationQueue.offer(notification);
            // Display is only started when no snackbar is shown or queued. For example, three
            // notifications arriving together start one snackbar, and the other two wait in the
            // queue until each earlier one is dismissed.
            if (BaseApplicationActivity.this.snackbar != null && BaseApplicationActivity.this.snackbar.isShownOrQueued()) {
                return;
            }
            BaseApplicationActivity baseApplicationActivity = BaseApplicationActivity.this;
            baseApplicationActivity.showNextNotification(baseApplicationActivity.notificationQueue, baseApplicationActivity.contentContainer);
        }
    };
    final Observer<DialogUiModel> dialogObserver = new Observer<DialogUiModel>() {
        @Override
        public void onChanged(DialogUiModel dialog) {
            // Access-denied and system-status errors never reach the normal error dialog; they
            // either get swallowed or end the session.
            if (dialog != null && (dialog.getErrorType() == ErrorObj.ErrorTypeEnum.AccessDenied || dialog.getErrorType() == ErrorObj.ErrorTypeEnum.SystemStatusError)) {
                if (dialog.getErrorType() == ErrorObj.ErrorTypeEnum.SystemStatusError) {
                    // When CoreApplicationContext is enabled, a system-status error is dropped by
                    // resetting the LiveData to null. That null emission re-enters this observer
                    // and matches neither branch, so nothing is shown.
                    if (CoreApplicationContext.isEnabled()) {
                        BaseApplicationActivity.this.systemStatusViewModel.getErrorDialog().setValue(null);
                        return;
                    }
                } else {
                    // An access-denied error is dropped here, so logoutAndGoToOnboarding receives
                    // null and opens the walkthrough. A system-status error keeps its model and is
                    // passed on for display after login.
                    dialog = null;
                }
                UserUtils.clearSession();
                BaseApplicationActivity.this.logoutAndGoToOnboarding(dialog);
                return;
            }
            // Only one error dialog at a time: errorDialog is cleared by the retry button and by
            // cancel, and only then can a new model be shown.
            if (dialog != null && BaseApplicationActivity.this.errorDialog == null) {
                BaseApplicationActivity.this.showErrorDialog(dialog);
            }
        }
    };
    final Observer<Boolean> loadingObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loading) {
            // A null value is treated like false and hides the overlay.
            BaseApplicationActivity.this.onLoadingChanged(loading);
        }
    };
    final Observer<DialogUiModel> ratingObserver = new Observer<DialogUiModel>() {
        @Override
        public void onChanged(DialogUiModel dialog) {
            // The null check on ratingDialog stops a second rating dialog from stacking. Both
            // listener paths reset it so a later emission can show again.
            if (dialog != null && BaseApplicationActivity.this.ratingDialog == null) {
                BaseApplicationActivity.this.ratingDialog = DialogScreen.newInstance(dialog);
                RatingDialogWidget ratingDialogWidget = new RatingDialogWidget(BaseApplicationActivity.this);
                ratingDialogWidget.bind(dialog.getContent());
                ratingDialogWidget.setReviewListener(new RatingDialogWidget.ReviewListener() {
                    @Override
                    public void onRatingSubmitted(int rating, boolean gotToStore) {
                        if (BaseApplicationActivity.this.ratingDialog != null) {
                            BaseApplicationActivity.this.ratingDialog.dismissAllowingStateLoss();
                            BaseApplicationActivity.this.ratingDialog = null;
                        }
                        // The action defaults to REPORT_A_PROBLEM and becomes GO_TO_STORE only
                        // when the widget reports the store choice.
                        String userAction = UserFeedback.UserActionEnum.REPORT_A_PROBLEM.toString();
                        if (gotToStore) {
                            userAction = UserFeedback.UserActionEnum.GO_TO_STORE.toString();
                        }
                        BaseApplicationActivity.this.ratingViewModel.executeAction("KEY_POST_RATING", rating, userAction);
                        // The subclass hook runs after the rating has been posted to the view
                        // model.
                        BaseApplicationActivity.this.onRatingResult(rating, gotToStore);
                    }

                    @Override
                    public void onCancel() {
                        if (BaseApplicationActivity.this.ratingDialog != null) {
                            BaseApplicationActivity.this.ratingDialog.dismissAllowingStateLoss();
                            BaseApplicationActivity.this.ratingDialog = null;
                        }
                        // Closing without rating still posts to the same key, with rating 0 and
                        // the CLOSE_POPUP action.
                        BaseApplicationActivity.this.ratingViewModel.executeAction("KEY_POST_RATING", 0, UserFeedback.UserActionEnum.CLOSE_POPUP.toString());
                    }
                });
                BaseApplicationActivity.this.ratingDialog.setContent(ratingDialogWidget);
                // Not cancelable, so the dialog closes only through the widget's submit or cancel
                // callbacks, and ratingDialog is always reset.
                BaseApplicationActivity.this.ratingDialog.setCancelable(false);
                BaseApplicationActivity.this.ratingDialog.show(BaseApplicationActivity.this.getSupportFragmentManager(), "mRatingDialog");
            }
        }
    };
    private boolean appVisible;
    private IntentFilter statusIntentFilter;
    private SdToolbarWidget toolbar;
    private SystemStatusViewModel systemStatusViewModel;
    protected RatingViewModel ratingViewModel;
    private DialogScreen errorDialog;
    private DialogScreen ratingDialog;
    protected DialogScreen currentDialog;
    private NotificationBroadcastReceiver notificationReceiver;
    private SystemStatusErrorBroadcastReceiver systemStatusErrorReceiver;
    private TSnackbar snackbar;
    protected ViewGroup contentContainer;
    private boolean loadingPending;
    private RelativeLayout loadingOverlay;
    private FrameLayout.LayoutParams overlayLayoutParams;
    protected ViewGroup secondaryContainer;

    /**
     * Empty hook for subclasses, called after a submitted rating is posted; a cancel does not call
     * it.
     */
    protected void onRatingResult(int rating, boolean wentToStore) {
    }

    public static String getType() {
        return type;
    }

    public static String getProductType() {
        return productType;
    }

    public static String getTelematicId() {
        return telematicId;
    }

    /**
     * Returns null when the notification or its payload is null, so the snackbar is built with no
     * click handling.
     */
    private NotificationWidget.NotificationListener createNotificationListener(NotificationUiModel notification) {
        NotificationPayload payload = notification != null ? notification.getPayload() : null;
        if (payload == null) {
            return null;
        }
        // The payload values are captured when the listener is created. The locals shadow the
        // static fields of the same names and do not change them.
        final String telematicId = payload.getTelematicId();
        final String type = payload.getType();
        final String productType = payload.getProductType();
        return new NotificationWidget.NotificationListener() {
            @Override
            public void onNotificationClick(NotificationUiModel notification2) {
                Intent intent;
                Bundle extras = new Bundle();
                extras.putString("TELEMATIC_ID_KEY", telematicId);
                extras.putString("TYPE_KEY", type);
                extras.putString("PRODUCT_TYPE_KEY", productType);
                // FORCE_LOGIN is true when the saved token is null or empty.
                extras.putBoolean("FORCE_LOGIN", TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2()));
                // Logged-in users are sent to the screen registered as KitScreen, and others to
                // OnBoardingScreen with login forced. If DependencyManager returns no instance,
                // intent stays null and the click does nothing.
                if (UserUtils.isLoggedIn()) {
                    Activity kitScreen = DependencyManager.getService(Activity.class, "KitScreen", null, "kitbase", BaseApplicationActivity.this);
                    intent = null;
                    if (kitScreen != null) {
                        intent = new Intent(BaseApplicationActivity.this, kitScreen.getClass());
                        // Re-reads the same token check as FORCE_LOGIN, so both extras always
                        // agree.
                        boolean valTkhFromSP = TextUtils.isEmpty(PreferencesManager.getSavedTokenLTPA2());
                        intent.putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", valTkhFromSP);
                    }
                } else {
                    Activity activity = DependencyManager.getService(Activity.class, "OnBoardingScreen", null, "default", BaseApplicationActivity.this);
                    intent = null;
                    if (activity != null) {
                        intent = new Intent(BaseApplicationActivity.this, activity.getClass());
                        intent.putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true);
                    }
                }
                if (intent != null) {
                    // The bundle's extras are merged into the intent on top of the navigation flag
                    // already put there.
                    intent.putExtras(extras);
                    BaseApplicationActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onActionClick(NotificationUiModel notification2) {
            }
        };
    }

    private SimpleDialogContentWidget createSimpleDialogContent(DialogContentUiModel content) {
        SimpleDialogContentWidget contentWidget = new SimpleDialogContentWidget(this);
        contentWidget.bind(content);
        return contentWidget;
    }

    /**
     * dismissible drives both outside-touch dismissal and the progress flag, while back-button
     * cancelling is always off.
     */
    private DialogUiModel buildSystemStatusDialogModel(String message, boolean dismissible) {
        SimpleDialogContentUiModel content = new SimpleDialogContentUiModel.Builder()
                .setMessage(message)
                .build();
        return new DialogUiModel.Builder()
                .setTitle(getString(R.string.error_systemstatus_title))
                .setCancelable(false)
                .setNegativeText(Configuration.getColor().getColor())
                .setDismissOnOutsideTouch(dismissible)
                .setContent(content)
                .setShowProgress(dismissible)
                .setPositiveText(getString(R.string.common_button_close))
                .build();
    }

    private void onLoadingChanged(Boolean loading) {
        // Uses booleanValue only after the null check, so a null emission never throws here.
        if (loading != null && loading.booleanValue()) {
            showLoadingOverlayIfIdle();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from a ViewModelProvider scoped to this activity, so they outlive
        // configuration changes. The observers are bound to this lifecycle and stop on destroy.
        this.systemStatusViewModel = new ViewModelProvider(this).get(SystemStatusViewModel.class);
        this.systemStatusViewModel.getLoading().observe(this, this.loadingObserver);
        this.systemStatusViewModel.getNotification().observe(this, this.notificationObserver);
        this.systemStatusViewModel.getErrorDialog().observe(this, this.dialogObserver);
        // System-status dialogs bypass the error-dialog rules above and always go to the
        // single-button dialog that links to the store.
        this.systemStatusViewModel.getSystemStatusDialog().observe(this, new Observer<DialogUiModel>() {
            @Override
            public void onChanged(DialogUiModel model) {
                BaseApplicationActivity.this.showSingleButtonDialog(model);
            }
        });
        this.ratingViewModel = new ViewModelProvider(this).get(RatingViewModel.class);
        this.ratingViewModel.getRatingDialog().observe(this, this.ratingObserver);
        this.statusIntentFilter = new IntentFilter();
        this.statusIntentFilter.addAction("sysdata.it.broadcast.ACTION_NOTIFICATION");
        // The receivers are only created here. They receive nothing until onResume registers them.
        this.notificationReceiver = new NotificationBroadcastReceiver(this.systemStatusViewModel);
        // The error receiver forwards its values straight to showGenericErrorDialog through a
        // method reference.
        this.systemStatusErrorReceiver = new SystemStatusErrorBroadcastReceiver(this::showGenericErrorDialog);
    }

    @Override
    protected void onPause() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; any
        // exception here is caught so onPause always reaches super.
        try {
            unregisterReceiver(this.notificationReceiver);
            unregisterReceiver(this.systemStatusErrorReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chooses the overload with export flags when DeviceUtils reports support, and otherwise
        // the two-argument form.
        if (DeviceUtils.supportsReceiverExportFlags()) {
            // 4 = RECEIVER_NOT_EXPORTED
            registerReceiver(this.notificationReceiver, this.statusIntentFilter, 4);
            registerReceiver(this.systemStatusErrorReceiver, new IntentFilter("it.sysdata.core.system.SYSTEM_STATUS_ERROR_BROADCAST"), 4);
        } else {
            registerReceiver(this.notificationReceiver, this.statusIntentFilter);
            registerReceiver(this.systemStatusErrorReceiver, new IntentFilter("it.sysdata.core.system.SYSTEM_STATUS_ERROR_BROADCAST"));
        }
    }

    public void showNextNotification(final Queue<NotificationUiModel> queue, final View container) {
        // Removes the head of the queue. The snackbar is anchored to the given container and
        // offset by the top inset from Shared.
        NotificationUiModel notification = queue.poll();
        this.snackbar = TSnackbar.make(container, notification, createNotificationListener(notification), 0, Shared.getTopInset()).setCallback(new TSnackbar.Callback() {
            @Override
            // If the Snackbar is hidden from user
            public void onDismissed(TSnackbar snackbar, int event) {
                // Only dismiss event codes 1 and 2 continue the chain. With any other code the
                // remaining items stay queued until the next observed notification starts a new
                // snackbar.
                if (event != 1 && event != 2) return;
                if (!queue.isEmpty()) {
                    showNextNotification(queue, container);
                }
            }
        });
        snackbar.show();
    }

    public SdToolbarWidget getToolbar() {
        return this.toolbar;
    }

    public void setToolbar(SdToolbarWidget toolbar) {
        this.toolbar = toolbar;
    }

    public void showErrorDialog(DialogUiModel model) {
        // Error dialogs shown this way have no extra confirm or cancel callbacks.
        showRetryErrorDialog(model, null, null);
    }

    public void showLoadingOverlayIfIdle() {
        // The pending flag stops a second overlay request while one is shown or about to be added.
        if (isLoadingPending()) {
            return;
        }
        ViewGroup viewGroup = this.contentContainer;
        if (viewGroup != null) {
            // Posting to the container defers the add until the container's queue runs. With no
            // container, that is before initLoadingOverlay, the request is dropped.
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    BaseApplicationActivity.this.showLoadingOverlay();
                }
            });
        }
    }

    public void dismissCurrentDialog() {
        // Only dialogs tracked in currentDialog are reached; error, rating and generic dialogs use
        // other fields or none.
        DialogFragment dialogFragment = this.currentDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public void showGenericErrorDialog(final Boolean cancellable, String gtsMsg, String labelBtn) {
        OneButtonDialogContentUiModel tertiaryText = new OneButtonDialogContentUiModel.Builder()
                .setExtraText(TextUtils.isEmpty(labelBtn) ? "" : labelBtn)
                .setTertiaryText(TextUtils.isEmpty(gtsMsg) ? getString(R.string.go_to_store) : gtsMsg)
                .setPrimaryButtonText(Configuration.getColor().getLanguage())
                .setButtonText(getString(R.string.error_generic_title))
                .setPrimaryText(Configuration.getColor().getColor())
                .build();
        DialogUiModel model = new DialogUiModel.Builder()
                .setContent(tertiaryText)
                .setFullScreen(true)
                .setDismissOnOutsideTouch(!cancellable)
                .setCancelable(!cancellable)
                .setNegativeText(Configuration.getColor().getColor())
                .build();
        // This dialog is stored in no field, so dismissCurrentDialog and later error dialogs do
        // not see it. Its button opens the store.
        DialogScreen dialog = DialogScreen.newInstance(model);
        OneButtonDialogContentWidget content = new OneButtonDialogContentWidget(this);
        content.bind(tertiaryText);
        content.setListener(() -> BaseApplicationActivity.this.openAppStoreFromError());
        dialog.setContent(content);
        dialog.show(getSupportFragmentManager(), "mErrorDialog");
    }

    private void showSingleButtonDialog(final DialogUiModel model) {
        // Any tracked dialog is dismissed first, so only the newest single-button dialog stays in
        // currentDialog.
        dismissCurrentDialog();
        DialogScreen dialog = DialogScreen.newInstance(model);
        OneButtonDialogContentWidget oneButtonDialogContentWidget = new OneButtonDialogContentWidget(this);
        oneButtonDialogContentWidget.bind(model.getContent());
        oneButtonDialogContentWidget.setListener(() -> BaseApplicationActivity.this.openAppStore());
        dialog.setContent(oneButtonDialogContentWidget);
        this.currentDialog = dialog;
        dialog.show(getSupportFragmentManager(), "mErrorDialog");
    }

    public boolean isLoadingPending() {
        return this.loadingPending;
    }

    public void goToOnboarding() {
        logoutAndGoToOnboarding(null);
    }

    public void logoutAndGoToOnboarding(DialogUiModel dialog) {
        // Local invitation and product tables are emptied before preferences are cleared. Both
        // happen even when no onboarding screen is registered, and in that case no navigation
        // follows.
        CoreDatabase.getInstance().getDelegateDao().deleteInvitations();
        CoreDatabase.getInstance().getDelegateDao().deleteReceivedInvitations();
        CoreDatabase.getInstance().getProductDao().deleteProducts();
        Activity usedActivity = DependencyManager.getService(Activity.class, "OnBoardingScreen", null, "default", getApplicationContext());
        PreferencesManager.clearPreferences();
        if (usedActivity != null) {
            Intent navigationIntent = new Intent(getApplicationContext(), usedActivity.getClass());
            // A carried dialog forces the login screen so it can be shown after login. With no
            // dialog the walkthrough opens instead.
            if (dialog != null) {
                navigationIntent.putExtra("DIALOG_POST_LOGIN_TO_DISPLAY", dialog);
                navigationIntent.putExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true);
            } else {
                navigationIntent.putExtra("FORCE_NAVIGATION_TO_WALKTHROUGH_SCREEN_KEY", true);
            }
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            navigationIntent.setFlags(335544320);
            startActivity(navigationIntent);
            // finishAffinity closes this task's activities behind the new task, and
            // overridePendingTransition(0, 0) removes the transition animation.
            finishAffinity();
            overridePendingTransition(0, 0);
        }
    }

    private void removeLoadingOverlayView() {
        // Only called from a UI-thread runnable. It assumes initLoadingOverlay has set both
        // fields.
        this.contentContainer.removeView(this.loadingOverlay);
    }

    private void removeLoadingOverlayIfPending() {
        // The flag is cleared even when the container or overlay is missing, so a later show is
        // never blocked by a stale flag.
        if (this.loadingPending) {
            if (this.contentContainer != null && this.loadingOverlay != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        BaseApplicationActivity.this.removeLoadingOverlayView();
                    }
                });
            }
            this.loadingPending = false;
        }
    }

    /**
     * Builds the overlay only when the id resolves to a ViewGroup. Otherwise contentContainer
     * stays null and every later show or hide request is ignored.
     */
    protected void initLoadingOverlay(int containerId) {
        View contentView = findViewById(containerId);
        if (contentView instanceof ViewGroup) {
            this.contentContainer = (ViewGroup) contentView;
            this.loadingOverlay = new RelativeLayout(this);
            this.loadingOverlay.setBackgroundColor(Color.parseColor("#80000000"));
            ProgressBar loadingIndicator = new ProgressBar(this, null, 16842874);
            // A clickable overlay consumes touches, so views under it cannot be used while
            // loading.
            this.loadingOverlay.setClickable(true);
            ProgressDrawable progressDrawable = new SpinnerDrawable();
            progressDrawable.setColor(ContextCompat.getColor(this, 17170443));
            loadingIndicator.setIndeterminateDrawable(progressDrawable);
            loadingIndicator.setIndeterminate(true);
            loadingIndicator.setVisibility(0);
            RelativeLayout.LayoutParams loadingIndicatorParams = new RelativeLayout.LayoutParams(-2, -2);
            loadingIndicatorParams.addRule(13);
            this.loadingOverlay.addView(loadingIndicator, loadingIndicatorParams);
            this.overlayLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            if (this.loadingPending) {
                showLoadingOverlayIfIdle();
            }
        }
    }

    protected void initSecondaryContainer(int containerId) {
        View contentView = findViewById(containerId);
        if (contentView instanceof ViewGroup) {
            this.secondaryContainer = (ViewGroup) contentView;
        }
    }

    public void hideLoading() {
        // Hiding is posted through the container and then removes the view through runOnUiThread.
        // It does nothing if the overlay was never initialised.
        View v = this.contentContainer;
        if (v != null) {
            v.post(new Runnable() {
                @Override
                public final void run() {
                    BaseApplicationActivity.this.removeLoadingOverlayIfPending();
                }
            });
        }
    }

    private void addLoadingOverlayView() {
        if (this.contentContainer != null && this.loadingOverlay != null) {
            // Removing first avoids the IllegalStateException that addView throws when the child
            // already has a parent, and it keeps the overlay on top of the other children.
            this.contentContainer.removeView(this.loadingOverlay);
            this.contentContainer.addView(this.loadingOverlay, this.overlayLayoutParams);
        }
    }

    private void showLoadingOverlay() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                BaseApplicationActivity.this.addLoadingOverlayView();
            }
        });
        // The flag is set at once, before the UI-thread add runs, so a second show request in
        // between is rejected by isLoadingPending.
        this.loadingPending = true;
    }

    private void openAppStore() {
        String appPackage = getPackageName();
        try {
            // Tries the market URI first. If no app handles it, ActivityNotFoundException switches
            // to the web store page for the same package name.
            Intent openInPlay = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackage));
            startActivity(openInPlay);
        } catch (ActivityNotFoundException e) {
            Intent openInWeb = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
            startActivity(openInWeb);
        }
    }

    private void openAppStoreFromError() {
        String appPackage = getPackageName();
        try {
            Intent openInPlay = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackage));
            startActivity(openInPlay);
        } catch (ActivityNotFoundException e) {
            Intent openInWeb = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
            startActivity(openInWeb);
        }
    }

    /**
     * afterDisplayRunnable runs after the button is pressed, not when the dialog appears. onCancel
     * runs only on the cancel path.
     */
    private void showRetryErrorDialog(final DialogUiModel dialogModel, final Action<Void> afterDisplayRunnable, final Action<Void> onCancel) {
        this.errorDialog = DialogScreen.newInstance(dialogModel);
        OneButtonDialogContentWidget dialogListener = new OneButtonDialogContentWidget(this);
        dialogListener.bind(dialogModel.getContent());
        // The button handler receives the model so it can decide whether to retry.
        dialogListener.setListener(() -> BaseApplicationActivity.this.onRetryDialogButtonClick(dialogModel, afterDisplayRunnable));
        this.errorDialog.setContent(dialogListener);
        this.errorDialog.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // On cancel, the view model is told first, then the dialog is dismissed and the
                // field cleared, then handleError(null) runs, and the caller's callback runs last.
                BaseApplicationActivity.this.systemStatusViewModel.onErrorDialogCancelled();
                if (BaseApplicationActivity.this.errorDialog != null) {
                    BaseApplicationActivity.this.errorDialog.dismissAllowingStateLoss();
                    BaseApplicationActivity.this.errorDialog = null;
                }
                BaseApplicationActivity.this.systemStatusViewModel.handleError(null);
                Action cancelCallback = onCancel;
                if (cancelCallback != null) {
                    cancelCallback.run();
                }
            }
        });
        // Back does not cancel this dialog, so the cancel path is reached only through the
        // DialogScreen listener.
        this.errorDialog.setCancelable(false);
        this.errorDialog.show(getSupportFragmentManager(), "mErrorDialog");
    }

    private void onRetryDialogButtonClick(DialogUiModel dialogModel, Action confirmationCallback) {
        // Only ErrorRetry models trigger a retry; every other type just closes the dialog.
        if (dialogModel.getErrorType() == ErrorObj.ErrorTypeEnum.ErrorRetry) {
            this.systemStatusViewModel.retry();
        }
        DialogFragment dialogFragment = this.errorDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            this.errorDialog = null;
        }
        // handleError(null) is called after the field is cleared, on both the button and cancel
        // paths.
        this.systemStatusViewModel.handleError(null);
        if (confirmationCallback != null) {
            confirmationCallback.run();
        }
    }

    private void showSystemStatusDialog(String message, boolean dismissible) {
        // Replaces any tracked dialog, so repeated status checks leave at most one status dialog
        // in currentDialog.
        dismissCurrentDialog();
        DialogUiModel model = buildSystemStatusDialogModel(message, dismissible);
        SimpleDialogContentWidget content = createSimpleDialogContent(model.getContent());
        currentDialog = DialogScreen.newInstance(model);
        currentDialog.setContent(content);
        currentDialog.show(getSupportFragmentManager(), "SystemStatusDialog");
        // The listener is attached after show. Confirm and cancel both dismiss the same tracked
        // dialog.
        currentDialog.setListener(new DialogScreen.DialogScreenListener() {
            @Override
            public void onCancel() {
                BaseApplicationActivity.this.dismissCurrentDialog();
            }

            @Override
            public void onConfirm() {
                BaseApplicationActivity.this.dismissCurrentDialog();
            }
        });
    }

    protected static void restoreIntentExtras(Bundle extras) {
        // Each key falls back to null or false when missing, and every call overwrites all five
        // statics. The keys must match the sender exactly as written.
        forceRetrievePrivateSystemStatus = extras.getBoolean("FORCE_RETRIVE_PRIVATE_SYSTEM_STATUS_KEY", false);
        telematicId = extras.getString("TELEMATIC_ID_KEY", null);
        type = extras.getString("TYPE_KEY", null);
        productType = extras.getString("PRODUCT_TYPE_KEY", null);
        forceLogin = extras.getBoolean("FORCE_LOGIN", false);
    }

    protected void handleSystemStatus(SystemStatus systemStatus) {
        // A null isWorking counts as not working.
        boolean admitted = systemStatus.getIsWorking() != null && systemStatus.getIsWorking().booleanValue();
        // Cases: isWorking false or null shows a non-dismissible dialog with the message, or the
        // default string when it is empty. Working with a non-empty message, for example
        // "Maintenance tonight", shows a dismissible dialog. Working with no message shows
        // nothing.
        if (!admitted || systemStatus.getMessage() == null || systemStatus.getMessage().isEmpty()) {
            if (!admitted) {
                String message = systemStatus.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.error_systemstatus_message);
                }
                showSystemStatusDialog(message, false);
                return;
            }
            return;
        }
        showSystemStatusDialog(systemStatus.getMessage(), true);
    }

    protected void clearIntentExtras() {
        // Removes the four extras from the intent and resets the matching statics.
        // forceRetrievePrivateSystemStatus and its extra are left as they are.
        getIntent().removeExtra("TELEMATIC_ID_KEY");
        getIntent().removeExtra("TYPE_KEY");
        getIntent().removeExtra("PRODUCT_TYPE_KEY");
        getIntent().removeExtra("FORCE_LOGIN");
        telematicId = null;
        type = null;
        productType = null;
        forceLogin = false;
    }

    public void setAppVisible(boolean appVisible) {
        this.appVisible = appVisible;
    }

    public void applyContainerGradient(int[] themeGradient) {
        View v = findViewById(R.id.container);
        // Acts only on a RelativeLayout tagged kit_screen_container and a non-empty array. A
        // single colour c is doubled to [c, c], giving a flat top-to-bottom fill, and longer
        // arrays are used unchanged.
        if ((v instanceof RelativeLayout) && "kit_screen_container".equals(v.getTag()) && themeGradient != null && themeGradient.length > 0) {
            int[] gradientColors = themeGradient.length < 2 ? new int[]{themeGradient[0], themeGradient[0]} : themeGradient;
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
            v.setBackground(gradient);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException ex) {
            logger3.error("Fragment could not be dismissed so easily ", ex);
            finish();
        }
    }
}

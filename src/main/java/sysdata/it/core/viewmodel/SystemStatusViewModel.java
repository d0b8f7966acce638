/*
 * Drives the app-wide status and error UI. It turns error objects, numeric error codes and GPS
 * state into full-screen dialog models, and derives a loading flag from a pending-request counter.
 * It also runs three use cases: public system status, private system status and report-a-problem.
 * Both status endpoints publish on the same systemStatusResult; when a response asks for a cache
 * clean, the current time is saved as the last update. getLastUpdate reads that time back into
 * KEY_LAST_UPDATE for both status bundles. handleError can start the report-a-problem action
 * itself for automatic claim errors.
 */
package sysdata.it.core.viewmodel;

import androidx.core.util.Pair;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.PrivateApiClient;
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.repository.remote.model.InvitationKitDTO;
import sysdata.it.core.repository.remote.model.SystemStatus;
import sysdata.it.core.ui.dialog.model.DialogUiModel;
import sysdata.it.core.ui.dialog.model.OneButtonDialogContentUiModel;
import sysdata.it.core.ui.dialog.model.SimpleDialogContentUiModel;
import sysdata.it.core.ui.widget.model.NotificationUiModel;
import sysdata.it.core.usecase.PostReportAProblemUC;
import sysdata.it.core.usecase.RetrivePrivateSystemStatusUC;
import sysdata.it.core.usecase.RetrivePublicSystemStatusUC;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class SystemStatusViewModel extends BaseArchitectureViewModel {
    private static final BaseLogger logger = BaseLoggerFactory
            .forClass(SystemStatusViewModel.class);
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<NotificationUiModel> notification = new MutableLiveData<>();
    private MutableLiveData<DialogUiModel> errorDialog = new MutableLiveData<>();
    private MutableLiveData<DialogUiModel> connectionDialog = new MutableLiveData<>();
    private MutableLiveData<Pair<Integer, DialogUiModel>> errorCodeDialog = new MutableLiveData<>();
    private MutableLiveData<DialogUiModel> gpsDialog = new MutableLiveData<>();
    private MutableLiveData<Resource<ContactsResponse>> reportProblemResult = new MutableLiveData<>();
    private MutableLiveData<DialogUiModel> systemStatusDialog = new MutableLiveData<>();
    /**
     * Shared by the public and private status observers, so a subscriber cannot tell from this
     * LiveData which endpoint produced a result.
     */
    private MutableLiveData<Resource<SystemStatus>> systemStatusResult =
            new MutableLiveData<>();
    private MutableLiveData<Resource<Object>> genericResult = new MutableLiveData<>();
    /**
     * Held only so it can be read back later through getInvitationKit; nothing in this class uses
     * it.
     */
    private InvitationKitDTO invitationKit = null;
    /**
     * Number of requests in flight that keeps the loading flag true; adjustPendingRequests never
     * lets it go below zero.
     */
    private int pendingRequests = 0;
    /**
     * Report a problem observer
     */
    @UCAction(actions = "POST_FORM_REPORT_A_PROBLEM")
    private final BaseUsecaseObserver reportProblemObserver =
            BaseUsecaseObserver.builder(PostReportAProblemUC.class)
                    .mapTo(reportProblemResult, SystemStatusViewModel::toContactsResource)
                    .build();

    /**
     * Public system status observer
     */
    @UCAction(actions = "RETRIVE_PUBLIC_SYSTEM_STATUS")
    private final BaseUsecaseObserver publicStatusObserver =
            BaseUsecaseObserver.builder(RetrivePublicSystemStatusUC.class)
                    .mapTo(systemStatusResult, SystemStatusViewModel::toPublicSystemStatusResource)
                    .build();

    /**
     * Private system status observer
     */
    @UCAction(actions = "RETRIVE_PRIVATE_SYSTEM_STATUS")
    private final BaseUsecaseObserver privateStatusObserver =
            BaseUsecaseObserver.builder(RetrivePrivateSystemStatusUC.class)
                    .mapTo(systemStatusResult, SystemStatusViewModel::toPrivateSystemStatusResource)
                    .build();

    /**
     * A null payload is re-wrapped with null data; otherwise the payload is cast to
     * ContactsResponse.
     */
    private static Resource toContactsResource(Resource r) {
        return r.data == null
                ? Resource.withData(r, null)
                : Resource.withData(r, (ContactsResponse) r.data);
    }

    /**
     * Runs as the mapping step for every public status result, so its cache side effects happen
     * each time a response with data arrives.
     */
    private static Resource toPublicSystemStatusResource(Resource r) {
        if (r.data == null) {
            return Resource.withData(r, null);
        }

        SystemStatus systemStatus = (SystemStatus) r.data;
        // getCleanCache returns a Boolean that may be null; null counts as false, so only an
        // explicit true saves the time and closes the private API client cache.
        if (systemStatus.getCleanCache() != null && systemStatus.getCleanCache()) {
            // Saves the current time in epoch milliseconds; getLastUpdate later sends it as
            // KEY_LAST_UPDATE.
            PreferencesManager.setSavedLastUpdate(new Date().getTime());
            PrivateApiClient.closeCache();
        }
        return Resource.withData(r, (SystemStatus) r.data);
    }

    /**
     * Same as the public mapping, except that a clean-cache response only saves the time and does
     * not close the private API client cache.
     */
    private static Resource toPrivateSystemStatusResource(Resource r) {
        if (r.data == null) {
            return Resource.withData(r, null);
        }

        SystemStatus systemStatus = (SystemStatus) r.data;
        if (systemStatus.getCleanCache() != null && systemStatus.getCleanCache()) {
            PreferencesManager.setSavedLastUpdate(new Date().getTime());
        }
        return Resource.withData(r, (SystemStatus) r.data);
    }

    public MutableLiveData<DialogUiModel> getGpsDialog() {
        return gpsDialog;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<NotificationUiModel> getNotification() {
        return notification;
    }

    public MutableLiveData<Resource<SystemStatus>> getSystemStatusResult() {
        return systemStatusResult;
    }

    /**
     * Always publishes the code together with a dialog. Only code 10 builds one; any other code is
     * published paired with a null dialog, so observers still receive the code.
     */
    public void postErrorCode(int code) {
        DialogUiModel result = null;
        if (code == 10) {
            // The configured primary color string is passed to both the negative and the neutral
            // slots of the dialog builder.
            String text = Configuration.getColor().getPrimaryColor();
            SimpleDialogContentUiModel e = new SimpleDialogContentUiModel.Builder()
                    .setMessage(CoreApplicationContext.getAppContext()
                            .getString(R.string.error_ble_connection_message))
                    .build();
            result = new DialogUiModel.Builder().setFullScreen(true)
                    .setNegativeText(text)
                    .setTitle(CoreApplicationContext.getAppContext()
                            .getString(R.string.error_generic_title))
                    .setCancelable(false)
                    .setContent(e)
                    .setShowProgress(true)
                    .setNeutralText(text)
                    .setPositiveText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_ok))
                    .setDismissOnOutsideTouch(false).build();
        }
        // Uses setValue, so this method must be called on the main thread.
        getErrorCodeDialog().setValue(new Pair<>(code, result));
    }

    public void setInvitationKit(InvitationKitDTO invitationKit) {
        this.invitationKit = invitationKit;
    }

    /**
     * Null errors, and errors without a type, are ignored. Otherwise the type picks between the
     * system-status dialog and a dialog published on errorDialog.
     */
    public void handleError(ErrorObj debugError) {
        if (debugError == null || debugError.getErrorType() == null) {
            return;
        }

        // A SystemStatusError that has both enabled and details goes straight to showErrorDialog,
        // with enabled as the server-down flag and details as the retry text. One that lacks
        // either reaches the switch below and gets default texts.
        if (debugError.getErrorType().equals(ErrorObj.ErrorTypeEnum.SystemStatusError)
                && debugError.getEnabled() != null
                && debugError.getDetails() != null) {
            showErrorDialog(
                    debugError.getEnabled(),
                    debugError.getDetails(),
                    null,
                    debugError.getMessage());
        } else {
            // result stays null for any type that should not publish on errorDialog; d and e are
            // shared, and each case adjusts them before building.
            DialogUiModel.Builder result = null;
            String text = Configuration.getColor().getPrimaryColor();
            DialogUiModel.Builder d = new DialogUiModel.Builder()
                    .setFullScreen(true)
                    .setNegativeText(Configuration.getColor().getPrimaryColor())
                    .setDismissOnOutsideTouch(false)
                    .setErrorType(debugError.getErrorType());
            // The body text prefers the error's text and falls back to its message when the text
            // is null.
            OneButtonDialogContentUiModel.Builder e = new OneButtonDialogContentUiModel.Builder()
                    .setButtonText(CoreApplicationContext.getAppContext()
                            .getString(R.string.error_generic_title))
                    .setExtraText(debugError.getText() != null
                            ? debugError.getText()
                            : debugError.getMessage())
                    .setPrimaryButtonText(text)
                    .setPrimaryText(text);
            switch (debugError.getErrorType()) {
                // Access denied publishes the base dialog without setting any content.
                case AccessDenied:
                    result = d;
                    break;
                // Here enabled may be null, in which case the server is treated as down and the
                // dialog cannot be dismissed. result stays null, so nothing is published on
                // errorDialog.
                case SystemStatusError:
                    showErrorDialog(
                            debugError.getEnabled() == null || debugError.getEnabled(),
                            CoreApplicationContext.getAppContext()
                                    .getString(R.string.go_to_store),
                            CoreApplicationContext.getAppContext()
                                    .getString(R.string.error_generic_title),
                            debugError.getText());
                    break;
                // ErrorRetry is the only type whose dialog is made cancelable, and it adds a retry
                // button text.
                case ErrorRetry:
                    d.setCancelable(true);
                    e.setTertiaryText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_retry));
                    d.setContent(e.build());
                    result = d;
                    break;
                // BlockingError and Unknow share the same content, with a close button text.
                case BlockingError:
                case Unknow:
                    e.setTertiaryText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_close));
                    d.setContent(e.build());
                    result = d;
                    break;
                case AutomaticClaimError:
                    e.setTertiaryText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_close));
                    d.setContent(e.build());
                    // Also starts the report-a-problem use case, passing the whole error
                    // serialized by the default Gson as the action argument.
                    executeAction("POST_FORM_REPORT_A_PROBLEM",
                            GsonUtils.getDefaultGson().toJson(debugError));
                    result = d;
                    break;
                // Warning swaps in the secondary color for the primary button, primary text and
                // negative text, and uses the show-warning label.
                case Warning:
                    e.setTertiaryText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_button_close));
                    e.setButtonText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_warning_show));
                    e.setPrimaryButtonText(Configuration.getColor().getSecondaryColor())
                            .setPrimaryText(Configuration.getColor().getSecondaryColor());
                    d.setContent(e.build());
                    d.setNegativeText(Configuration.getColor().getSecondaryColor());
                    result = d;
                    break;
                default:
                    result = null;
            }
            // Types that left result null, such as SystemStatusError or any unmatched type,
            // publish nothing.
            if (result != null) {
                getErrorDialog().setValue(result.build());
            }
        }
    }

    /**
     * When the module is active, a null dialog is published, which gives observers a null value
     * they can act on to drop a dialog already shown.
     */
    public void showGpsDialog(boolean isModuleActive) {
        DialogUiModel dialog = null;
        if (!isModuleActive) {
            String text = Configuration.getColor().getPrimaryColor();
            SimpleDialogContentUiModel e = new SimpleDialogContentUiModel.Builder()
                    .setMessage(CoreApplicationContext.getAppContext()
                            .getString(R.string.error_gps_connection_message))
                    .build();
            dialog = new DialogUiModel.Builder().setFullScreen(true)
                    .setNegativeText(text)
                    .setTitle(CoreApplicationContext.getAppContext()
                            .getString(R.string.error_generic_title))
                    .setCancelable(false)
                    .setContent(e)
                    .setShowProgress(true)
                    .setNeutralText(text)
                    .setPositiveText(CoreApplicationContext.getAppContext()
                            .getString(R.string.common_request_active))
                    .setDismissOnOutsideTouch(false).build();
        }
        getGpsDialog().setValue(dialog);
    }

    /**
     * Example: two increments give 2, and loading is true. Three decrements then clamp at 0, and
     * loading is false. Uses setValue, so it must run on the main thread.
     */
    public void adjustPendingRequests(boolean increment) {
        if (increment) {
            pendingRequests++;
        } else {
            pendingRequests--;
        }
        if (pendingRequests < 0) {
            pendingRequests = 0;
        }
        getLoading().setValue(pendingRequests != 0);
    }

    /**
     * Increments only while loading is unset or false, so repeated calls add at most one pending
     * request. For example, after a call sets the count to 1, a second call does nothing.
     */
    public void beginLoading() {
        if (getLoading().getValue() == null
                || !(Boolean) getLoading().getValue()) {
            adjustPendingRequests(true);
        }
    }

    /**
     * isServerDown must be non-null because it is unboxed by the negation below. When it is true,
     * the dialog can be neither cancelled nor dismissed by an outside touch.
     */
    public void showErrorDialog(final Boolean isServerDown,
                                final String retry, final String tryAgain, final String text) {
        final Context c = CoreApplicationContext.getAppContext();
        // Defaults apply when arguments are missing: a null retry uses the close label, a null
        // tryAgain uses the system-status title, and null or empty text becomes "".
        OneButtonDialogContentUiModel content = new OneButtonDialogContentUiModel
                .Builder()
                .setExtraText(TextUtils.isEmpty(text)
                        ? ""
                        : text)
                .setTertiaryText(retry != null
                        ? retry
                        : c.getString(R.string.common_button_close))
                .setButtonText(tryAgain != null
                        ? tryAgain
                        : c.getString(R.string.error_systemstatus_title))
                .setPrimaryText(Configuration.getColor().getPrimaryColor())
                .setPrimaryButtonText(
                        Configuration.getColor().getPrimaryColor())
                .build();
        DialogUiModel model = new DialogUiModel.Builder()
                .setContent(content)
                .setFullScreen(true)
                .setDismissOnOutsideTouch(!isServerDown)
                .setCancelable(!isServerDown)
                .setNegativeText(Configuration.getColor().getPrimaryColor())
                .build();
        // postValue lets this method be called from any thread; observers receive the value later
        // on the main thread.
        systemStatusDialog.postValue(model);
    }

    /**
     * The retry error dialog was cancelled: the failed action is not retried.
     */
    public void onErrorDialogCancelled() {
        sysdata.it.androidarchitecture.viewmodel.RetryAction.reset();
    }

    public void postNotification(NotificationUiModel notification) {
        getNotification().setValue(notification);
    }

    @Override
    protected void setupUsecaseObservers() {
        addObservers(
                publicStatusObserver,
                privateStatusObserver,
                reportProblemObserver);
    }

    /**
     * Prepare post report a problem action
     *
     * @param message the message
     * @return a bundle containing the data for posting report a problem
     */
    @UCPrepareBundle(actionName = "POST_FORM_REPORT_A_PROBLEM")
    public Bundle preparePostReportAProblemAction(String message) {
        // The reporter's email comes from the saved credentials username, and the type is always
        // REPORT_ERROR.
        Bundle b = new Bundle();
        b.putString("KEY_MESSAGE", message);
        b.putString("KEY_EMAIL", PreferencesManager
                .getSavedCredentialsUsername());
        b.putString("KEY_TYPE",
                PostReportAProblemUC.ReportProblemEnum.REPORT_ERROR
                        .getValue());
        return b;
    }

    /**
     * Prepare the bundle for retrive private system status action
     *
     * @return a bundle containing the data for posting the retriving private system status
     */
    @UCPrepareBundle(actionName = "RETRIVE_PRIVATE_SYSTEM_STATUS")
    public Bundle prepareRetrivePrivateSysteStatusAction() {
        // The private and public status bundles are identical and carry only the last update time.
        Bundle b = new Bundle();
        b.putString("KEY_LAST_UPDATE", getLastUpdate());
        return b;
    }

    /**
     * Prepare the bundle for retrive public system status action
     *
     * @return a bundle containing the data for posting the retriving public system status
     */
    @UCPrepareBundle(actionName = "RETRIVE_PUBLIC_SYSTEM_STATUS")
    public Bundle prepareRetrivePublicSysteStatusAction() {
        Bundle b = new Bundle();
        b.putString("KEY_LAST_UPDATE", getLastUpdate());
        return b;
    }

    public InvitationKitDTO getInvitationKit() {
        return invitationKit;
    }

    public LiveData<DialogUiModel> getSystemStatusDialog() {
        return systemStatusDialog;
    }

    /**
     * Returns the saved epoch milliseconds as a decimal string, for example 1234 becomes "1234",
     * or "" when no time has been saved.
     */
    public String getLastUpdate() {
        Long lastUpdate = PreferencesManager.getSavedLastUpdate();
        if (lastUpdate != null) {
            return lastUpdate.toString();
        }

        return "";
    }

    public MutableLiveData<Pair<Integer, DialogUiModel>> getErrorCodeDialog() {
        return errorCodeDialog;
    }

    public MutableLiveData<DialogUiModel> getErrorDialog() {
        return errorDialog;
    }

}

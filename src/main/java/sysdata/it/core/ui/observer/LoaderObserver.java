/*
 * Turns each Resource update into calls to onLoading, onData and onError while keeping a shared
 * loader in step. The constructor builds one Observer, which getResourceObserver hands out. Each
 * change resolves the current activity's SystemStatusViewModel, and updateLoader and onError reuse
 * it, resolving it again when it is missing. Non-empty resources are split by status: RUNNING
 * shows the loader, SUCCESS hides it and delivers non-null data, and FAILED maps the throwable to
 * an ErrorObj, reports it and hides the loader.
 */
package sysdata.it.core.ui.observer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.reactive.observable.OpzionalObservable;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.ui.activity.BaseArchitectureActivity;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.viewmodel.SystemStatusViewModel;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public abstract class LoaderObserver<T> {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(LoaderObserver.class);
    private SystemStatusViewModel statusViewModel;
    private BaseArchitectureActivity activity;
    /**
     * When true, updateLoader returns at once, so the loader state never changes; errors are still
     * reported through the view model.
     */
    private boolean silent = false;
    private Observer<Resource<T>> resourceObserver;

    public LoaderObserver() {
        initObserver();
    }

    public LoaderObserver(boolean silent) {
        this.silent = silent;
        initObserver();
    }

    private ErrorObj createAccessDeniedError() {
        ErrorObj errorObj = new ErrorObj();
        errorObj.setErrorType(ErrorObj.ErrorTypeEnum.AccessDenied);
        errorObj.setCode(ErrorObj.CodeEnum._403003);
        errorObj.setMessage(CoreApplicationContext.getAppContext().getString(R.string.error_generic_message));
        return errorObj;
    }

    private ErrorObj createUnknownError() {
        ErrorObj errorObj = new ErrorObj();
        errorObj.setErrorType(ErrorObj.ErrorTypeEnum.Unknow);
        errorObj.setMessage(CoreApplicationContext.getAppContext().getString(R.string.error_generic_message));
        return errorObj;
    }

    private void initObserver() {
        resourceObserver = this::onResourceChanged;
    }

    private static boolean isNotConsumed(OpzionalObservable opzionalObservable) throws Exception {
        return !opzionalObservable.isEmpty();
    }

    /**
     * The view model is looked up again on every change so that it belongs to the activity that is
     * current now; if no activity is current, the previous view model is kept.
     */
    private void onResourceChanged(Resource<T> activityResource) {
        activity = (BaseArchitectureActivity) AndroidArchitectureContext.getInstance().getCurrentActivity();
        if (activity != null) {
            statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
        }
        // Observable.just is cold, so each merged branch subscribes separately and sees the same
        // resource; an empty wrapper is filtered out and reaches no branch.
        Observable<Resource<T>> resourceFlowable = Observable.just(new OpzionalObservable<Resource<T>>(activityResource))
                .filter(opzionalObservable -> isNotConsumed(opzionalObservable))
                .map(OpzionalObservable::get);

        // The doOnNext callbacks run synchronously on the thread that delivers the change, because
        // observeOn moves only the subscriber to the main thread. In the SUCCESS branch hideLoader
        // runs before the null-data filter, so the loader is hidden even when nothing is
        // delivered.
        Observable.merge(
                resourceFlowable.filter(activityResourceOpzion -> isRunning(activityResourceOpzion))
                        .doOnNext(activityResourceOpzion -> handleLoading(activityResourceOpzion)),

                resourceFlowable.filter(activityResourceOpzion -> isSuccess(activityResourceOpzion))
                        .doOnNext(activityResourceOpzion -> handleEmptySuccess(activityResourceOpzion))
                        .filter(activityResourceOpzion -> hasData(activityResourceOpzion))
                        .doOnNext(activityResourceOpzion -> deliverData(activityResourceOpzion)),

                resourceFlowable.filter(activityResourceOpzion -> isFailed(activityResourceOpzion))
                        .doOnNext(activityResourceOpzion -> handleError(activityResourceOpzion))


        )
                .map(activityResourceOpzion -> extractData(activityResourceOpzion))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> consumeData(o), this::onRxError, () -> onComplete());

    }

    private void deliverData(Resource<T> activityResourceOpzion) throws Exception {
        onData(activityResourceOpzion.data);
    }

    private static boolean hasData(Resource<?> resource) throws Exception {
        return resource.data != null;
    }

    private static boolean isSuccess(Resource<?> resource) throws Exception {
        return resource.status == Resource.Status.SUCCESS;
    }

    private void handleError(Resource<T> activityResourceOpzion) throws Exception {
        onError(activityResourceOpzion.data, activityResourceOpzion.throwable);
    }

    private static boolean isFailed(Resource<?> resource) throws Exception {
        return resource.status == Resource.Status.FAILED;
    }

    private void handleEmptySuccess(Resource<T> activityResourceOpzion) throws Exception {
        hideLoader();
    }

    /**
     * Both helpers start with recall=false, which lets updateLoader retry once after it resolves
     * the view model.
     */
    private void showLoader() {
        updateLoader(true,false);
    }

    private void hideLoader() {
        updateLoader(false,false);
    }

    // Retries once after trying to obtain the view model from the current activity
    private void updateLoader(Boolean show, Boolean recall) {
        // Example: with no view model and no stored activity, the current activity is fetched and
        // the method recurses with recall=true; if the view model is still missing on that pass,
        // it logs instead, so recursion goes at most one level deep.
        if (!silent) {
            if (statusViewModel != null) {
                statusViewModel.adjustPendingRequests(show);
            } else {
                if (activity != null) {
                    statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
                    if (!recall) {
                        updateLoader(show, true);
                    } else {
                        logger.error("Couldn't " + (show ? "show" : "hide") + " the loader, the current activity instance was null.");
                    }
                } else {
                    activity = (BaseArchitectureActivity) AndroidArchitectureContext.getInstance().getCurrentActivity();
                    if (activity != null) {
                        statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
                    }
                    if (!recall) {
                        updateLoader(show, true);
                    } else {
                        logger.error("Couldn't " + (show ? "show" : "hide") + " the loader, the current activity instance was null.");
                    }
                }
            }
        }
    }

    /**
     * RxJava 2 rejects null from map, and RUNNING or FAILED resources may carry null data, so a
     * placeholder Object is emitted instead of sending the chain to onRxError.
     */
    private static Object extractData(Resource<?> resource) throws Exception {
        return resource.data == null ? new Object() : resource.data;
    }

    /**
     * Both subscriber callbacks are empty; subscribing is what runs the side effects in the
     * branches.
     */
    private static void consumeData(Object o) throws Exception {

    }

    private static void onComplete() throws Exception {

    }

    private void handleLoading(Resource<T> activityResourceOpzion) throws Exception {
        onLoading();
    }

    private static boolean isRunning(Resource<?> resource) throws Exception {
        return resource.status == Resource.Status.RUNNING;
    }

    /**
     * SocketTimeoutException extends InterruptedIOException, so it is tested first and becomes an
     * unknown error; any other InterruptedIOException only hides the loader and returns without a
     * report. A RuntimeException is unwrapped only when its direct cause is a
     * CustomNetworkException.
     */
    public void onError(T data, Throwable throwable) {
        ErrorObj error = null;
        try {
            // Exceptions thrown while mapping, such as a CustomNetworkException with no ErrorObj,
            // are caught and logged below, and the unknown-error fallback then applies.
            if (throwable instanceof CustomNetworkException) {
                error = ((CustomNetworkException) throwable).getErrorObj();
                // A system-status error with an enabled flag also opens the status dialog, using
                // details as the image path and text as the title, with no schedule; handleError
                // still receives the same error afterwards.
                if (error.getErrorType() == ErrorObj.ErrorTypeEnum.SystemStatusError && error.getEnabled()!=null) {
                    Boolean isEnabled = error.getEnabled();
                    String imagePath = error.getDetails();
                    String title = error.getText();
                    String schedule = null;
                    statusViewModel.showErrorDialog(isEnabled,imagePath,schedule,title);
                }
            } else if (throwable instanceof IllegalArgumentException) {
                error = createAccessDeniedError();
            } else if (throwable instanceof RuntimeException && throwable.getCause() instanceof CustomNetworkException) {
                error = ((CustomNetworkException) throwable.getCause()).getErrorObj();
            } else if (throwable instanceof SocketTimeoutException) {
                error = createUnknownError();
            } else if (throwable instanceof InterruptedIOException) {
                hideLoader();
                return;
            }
        }catch (Exception e){
            logger.error("onFailure: ",e);
        }

        // Also replaces an ErrorObj that has no type, so handleError always gets a typed error.
        if (error == null || error.getErrorType() == null) {
            error = createUnknownError();
        }
        // The view model is still null if no activity was current at the last change, so the
        // lookup is repeated here.
        if (statusViewModel == null) {
            activity = (BaseArchitectureActivity) AndroidArchitectureContext.getInstance().getCurrentActivity();
            if (activity != null) {
                statusViewModel = new ViewModelProvider(activity).get(SystemStatusViewModel.class);
            }
        }
        if (statusViewModel != null) {
            statusViewModel.handleError(error);
        } else {
            logger.error("Couldn't report the error, the current activity instance was null.");
        }
        hideLoader();
    }

    /**
     * Reached when a callback in the pipeline throws; hiding the loader keeps it from staying
     * visible after the failure.
     */
    public void onRxError(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            logger.error(throwable.getMessage());
        }
        hideLoader();
    }

    public void onLoading() {
        showLoader();
    }

    /**
     * Called only for SUCCESS resources with non-null data, on the thread that delivered the
     * change.
     */
    public abstract void onData(T data);

    public Observer<Resource<T>> getResourceObserver() {
        return resourceObserver;
    }
}

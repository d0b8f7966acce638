/*
 * Turns each Resource update into onData and onError calls, without any loader or status view
 * model. The constructor builds an anonymous Observer, returned by getResourceObserver, whose
 * private helpers wrap the resource in an OpzionalObservable, drop empty wrappers and split by
 * status. SUCCESS with non-null data goes to onData, and FAILED goes to onError. Emitted items are
 * logged on the main thread, and pipeline failures go to onRxError, which only logs.
 */
package sysdata.it.core.ui.observer;

import androidx.lifecycle.Observer;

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
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public abstract class SimpleObserver<T> {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(SimpleObserver.class);
    private BaseArchitectureActivity activity;
    private boolean active = false;
    private Observer<Resource<T>> resourceObserver;

    public SimpleObserver() {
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
        // An anonymous Observer holds the helper methods and calls back into onData, onError and
        // onRxError of the enclosing instance.
        this.resourceObserver = new Observer<Resource<T>>() {
            @Override
            public void onChanged(Resource<T> activityResource) {
                activity = (BaseArchitectureActivity) AndroidArchitectureContext.getInstance().getCurrentActivity();
                Observable<Resource<T>> resourceFlowable = Observable.just(new OpzionalObservable<Resource<T>>(activityResource))
                        .filter(opzionalObservable -> isNotConsumed(opzionalObservable))
                        .map(opzionalObservable -> getResource(opzionalObservable));

                // Both branches share the cold source. RUNNING resources and SUCCESS resources
                // without data match neither branch, so nothing happens for them; whatever does
                // pass is logged at info level on the main thread after onData or onError has
                // already run on the calling thread.
                Observable.merge(
                        resourceFlowable.filter(activityResourceOpzion -> isSuccess(activityResourceOpzion))
                                .filter(activityResourceOpzion -> hasData(activityResourceOpzion))
                                .doOnNext(activityResourceOpzion -> deliverData(activityResourceOpzion)),

                        resourceFlowable.filter(activityResourceOpzion -> isFailed(activityResourceOpzion))
                                .doOnNext(activityResourceOpzion -> handleError(activityResourceOpzion))


                )
                        .map(activityResourceOpzion -> extractData(activityResourceOpzion))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(activityResourceOpzion -> logData(activityResourceOpzion), e -> handleRxError(e), () -> logComplete());
            }

            private Resource getResource(OpzionalObservable<Resource<T>> opzionalObservable) throws Exception {
                return opzionalObservable.get();
            }

            private boolean isNotConsumed(OpzionalObservable<Resource<T>> opzionalObservable) throws Exception {
                return !opzionalObservable.isEmpty();
            }

            private boolean isSuccess(Resource<?> resource) throws Exception {
                return resource.status == Resource.Status.SUCCESS;
            }

            private boolean isFailed(Resource<?> resource) throws Exception {
                return resource.status == Resource.Status.FAILED;
            }

            private boolean hasData(Resource<?> resource) throws Exception {
                return resource.data != null;
            }

            private void logData(Object o) throws Exception {
                logger.info(o.toString());
            }

            private void deliverData(Resource<T> activityResourceOpzion) throws Exception {
                onData(activityResourceOpzion.data);
            }

            private void handleError(Resource<T> activityResourceOpzion) throws Exception {
                onError(activityResourceOpzion.data, activityResourceOpzion.throwable);
            }

            private void handleRxError(Throwable e) throws Exception {
                onRxError(e);
            }

            private void logComplete() throws Exception {
                logger.info("Complete");
            }

            // Null data becomes a plain Object because RxJava 2 cannot emit null; the log line
            // then shows that Object's default toString.
            private Object extractData(Resource<?> resource) throws Exception {
                return resource.data == null ? new Object() : resource.data;
            }
        };
    }

    public Observer<Resource<T>> getResourceObserver() {
        return resourceObserver;
    }

    /**
     * Maps the throwable to an ErrorObj in this order: the network error's own ErrorObj, access
     * denied for IllegalArgumentException, the unwrapped cause of a RuntimeException, then unknown
     * for SocketTimeoutException. Any other InterruptedIOException returns early. No view model or
     * loader is involved here; a subclass that needs to show the failure overrides this method.
     */
    public void onError(T data, Throwable throwable) {
        ErrorObj error = null;
        try {
            if (throwable instanceof CustomNetworkException) {
                error = ((CustomNetworkException) throwable).getErrorObj();
            } else if (throwable instanceof IllegalArgumentException) {
                error = createAccessDeniedError();
            } else if (throwable instanceof RuntimeException && throwable.getCause() instanceof CustomNetworkException) {
                error = ((CustomNetworkException) throwable.getCause()).getErrorObj();
            } else if (throwable instanceof SocketTimeoutException) {
                // Checked before InterruptedIOException because SocketTimeoutException is a
                // subclass of it.
                error = createUnknownError();
            } else if (throwable instanceof InterruptedIOException) {
                return;
            }
        }catch (Exception e){
            // Mapping failures, for example a network exception carrying no ErrorObj, are logged,
            // and the unknown-error fallback below then applies.
            logger.error("onFailure: ",e);
        }

        if (error == null || error.getErrorType() == null) {
            error = createUnknownError();
        }
    }

    /**
     * Only logs; a throwable with a null message produces no log line.
     */
    public void onRxError(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null) {
            logger.error(throwable.getMessage());
        }
    }

    /**
     * Receives only SUCCESS data that is non-null.
     */
    public abstract void onData(T data);
}

/*
 * Provides three subscription operations as RxJava Observables of Resource: two that post a
 * subscription and one that lists the user's subscriptions. Each public method configures a
 * NetworkBoundResourceObs builder with five callbacks. Two save predicates accept every result. An
 * API source calls the inherited api client with ids read from PreferencesManager. A connectivity
 * callback returns the demo flag. A mock source loads a named raw file as a JF4UResponse and
 * unwraps its body. All callers share one lazily created instance obtained through getInstance.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.Device;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.Subscription;
import sysdata.it.core.repository.remote.model.Subscriptions;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

/**
 * Manage the CRUD requests to server API
 */
public class SubscriptionRepo extends BasePrivateRepo {

    /**
     * Singleton instance
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees a non-null reference in getInstance also sees a fully
     * constructed repository.
     */
    private static volatile SubscriptionRepo instance;


    /**
     * Constructor
     * This is a singleton class
     */
    private SubscriptionRepo() {
        // The api client used by every request method is not declared here, so it comes from
        // BasePrivateRepo and is set up by this call.
        super();
    }


    /**
     * Method that creates an instance of SubscriptionRepo once
     * @return This method returns the SubscriptionRepo instance
     */
    public static SubscriptionRepo getInstance(){
        // The unlocked check lets every call after the first return without taking LOCK.
        if( instance == null ){
            synchronized (LOCK){
                // Checked again under the lock because two threads can both pass the first check;
                // without it the second thread would build another instance.
                if( instance == null ){
                    instance = new SubscriptionRepo();
                }
            }
        }
        return instance;
    }

    // --------------------------------------------
    // CREATE SUBSCRIPTION
    // --------------------------------------------
    /**
     * Call to service that creates a subscription
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> subscribe() {
        // The builder only receives method references here; shouldSave, skipSave and isConnected
        // are typed on SuccessResponse, but none of them reads its argument.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveResult)
                .skipSave(this::skipSaveResult)
                .apiSource(this::requestSubscription)
                .isConnected(this::isNetworkAvailableForSubscription)
                .mockSource(this::requestSubscriptionMock)
                .build();
    }

    /**
     * Accepts every result unconditionally, whatever its content.
     */
    private boolean shouldSaveResult(SuccessResponse ignored) {
        return true;
    }

    /**
     * Returns false for every result, the constant opposite of shouldSaveResult.
     */
    private boolean skipSaveResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * Both ids are read from PreferencesManager each time this source runs, not when subscribe()
     * builds the chain, so a user or device saved in between is picked up.
     */
    private Observable<Resource<SuccessResponse>> requestSubscription() {
        return api
                .deleteDeviceSubscription(
                        PreferencesManager.getSavedUserId(),
                        PreferencesManager.getSavedDeviceId()
                )
                .map(response -> GsonUtils.toResource(response));
    }

    /**
     * Returns the demo flag from AndroidArchitectureContext; the response argument is not read.
     */
    private boolean isNetworkAvailableForSubscription(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    private Observable<Resource<SuccessResponse>> requestSubscriptionMock() {
        // The anonymous TypeToken subclass keeps the full generic type
        // JF4UResponse<SuccessResponse> at runtime, which a plain class literal would lose to
        // erasure.
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        // The same file name backs requestDeviceSubscriptionMock, so subscribe and subscribeDevice
        // return identical mock data.
        String filename = "postsubscription";
        // Each parsed item is cast to the wrapper, and only the body from getBdy is passed on as a
        // success Resource; the wrapper's other fields are dropped.
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> ((JF4UResponse<SuccessResponse>) rt).getBdy())
                .map(rt -> Resource.success(rt));
    }

    // --------------------------------------------
    // GET SUBSCRIPTIONS
    // --------------------------------------------
    /**
     * Call to service that gets all subscriptions
     *
     * @return Observable of type Resource<Subscriptions>
     */
    public Observable<Resource<Subscriptions>> getSubscriptions() {
        // Same callback layout as subscribe, typed for the Subscriptions result.
        return new NetworkBoundResourceObs.Builder<Subscriptions>()
                .shouldSave(this::shouldSaveSubscriptions)
                .skipSave(this::skipSaveSubscriptions)
                .apiSource(this::requestSubscriptionList)
                .isConnected(this::isConnectedForSubscriptions)
                .mockSource(this::requestSubscriptionListMock)
                .build();
    }

    private boolean shouldSaveSubscriptions(Subscriptions ignored) {
        return true;
    }

    private boolean skipSaveSubscriptions(Subscriptions ignored) {
        return false;
    }

    /**
     * Only the saved user id is sent; the device id plays no part in listing.
     */
    private Observable<Resource<Subscriptions>> requestSubscriptionList() {
        return api
                .getSubscriptions(
                        PreferencesManager.getSavedUserId()
                )
                .map(response -> GsonUtils.toResource(response));
    }

    private boolean isConnectedForSubscriptions(Subscriptions ignored) {
        return AndroidArchitectureContext.isDemo();
    }

    private Observable<Resource<Subscriptions>> requestSubscriptionListMock() {
        TypeToken<JF4UResponse<Subscriptions>> typeToken = new TypeToken<JF4UResponse<Subscriptions>>(){};
        // Unlike the two post operations, the list has its own mock file.
        String filename = "getsubscriptionsusingget";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> ((JF4UResponse<Subscriptions>) rt).getBdy())
                .map(rt -> Resource.success(rt));
    }


    // --------------------------------------------
    // CREATE DEVICE SUBSCRIPTION
    // --------------------------------------------
    /**
     * Call to service that creates a device subscription
     *
     * @return Observable of type Resource<SuccessResponse>
     */
    public Observable<Resource<SuccessResponse>> subscribeDevice() {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .shouldSave(this::shouldSaveDeviceResult)
                .skipSave(this::skipSaveDeviceResult)
                .apiSource(this::requestDeviceSubscription)
                .isConnected(this::isConnectedForDevice)
                .mockSource(this::requestDeviceSubscriptionMock)
                .build();
    }

    private boolean shouldSaveDeviceResult(SuccessResponse ignored) {
        return true;
    }

    private boolean skipSaveDeviceResult(SuccessResponse ignored) {
        return false;
    }

    /**
     * The request body is built when this source runs: a Device wrapping a Subscription made from
     * the saved device id, posted under the saved user id.
     */
    private Observable<Resource<SuccessResponse>> requestDeviceSubscription() {
        Device device = new Device();
        device.setDevice(new Subscription(PreferencesManager.getSavedDeviceId()));
        return api
                .addSubscription(
                        PreferencesManager.getSavedUserId(),
                        device
                )
                .map(response -> GsonUtils.toResource(response));
    }

    /**
     * Demo flag only; the response argument is ignored.
     */
    private boolean isConnectedForDevice(SuccessResponse response) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Reads the same postsubscription file as requestSubscriptionMock.
     */
    private Observable<Resource<SuccessResponse>> requestDeviceSubscriptionMock() {
        TypeToken<JF4UResponse<SuccessResponse>> typeToken = new TypeToken<JF4UResponse<SuccessResponse>>(){};
        String filename = "postsubscription";
        return MockUtils.fromRawFile(filename, typeToken.getType())
                .map(rt -> ((JF4UResponse<SuccessResponse>) rt).getBdy())
                .map(rt -> Resource.success(rt));
    }
}

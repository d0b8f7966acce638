/*
 * Turns subscription use-case results into LiveData for a notifications settings screen. @UCAction
 * ties each of the three observers to an action name, and each observer binds one use case to one
 * LiveData through a mapping function; initObservers registers all three. Retrieval yields a map
 * of toggle models, while posting and deleting a subscription both report a boolean into the
 * shared notificationResult.
 */
package sysdata.it.kitbase.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.Subscriptions;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.widget.model.ToggleUiModel;
import sysdata.it.core.usecase.DeleteSubscriptionsUC;
import sysdata.it.core.usecase.PostSubscriptionsUC;
import sysdata.it.core.usecase.RetriveSubscriptionsUC;

public class NotificationsViewModel extends BaseArchitectureViewModel {

  private MutableLiveData<Resource<Map<String, ToggleUiModel>>> toggleStates = new MutableLiveData<>();
  /**
   * Shared by post, delete and postNotificationResult, so an observer cannot tell from the value
   * which of them produced it.
   */
  private MutableLiveData<Resource<Boolean>> notificationResult = new MutableLiveData<>();

  @UCAction(actions = "RETRIVE_NOTIFICATIONS")
  private final BaseUsecaseObserver retrieveObserver = BaseUsecaseObserver.builder(RetriveSubscriptionsUC.class)
          .bind(toggleStates, NotificationsViewModel.this::onSubscriptionsRetrieved)
          .build();

  @UCAction(actions = "POST_NOTIFICATION_ACTION")
  private final BaseUsecaseObserver postObserver = BaseUsecaseObserver.builder(PostSubscriptionsUC.class)
          .bind(notificationResult, NotificationsViewModel::onSubscriptionPosted)
          .build();

  @UCAction(actions = "DELETE_NOTIFICATION_ACTION")
  private final BaseUsecaseObserver deleteObserver = BaseUsecaseObserver.builder(DeleteSubscriptionsUC.class)
          .bind(notificationResult, NotificationsViewModel::onSubscriptionDeleted)
          .build();

  /**
   * Marks the toggle checked when the saved device id is among the subscription's devices,
   * compared with equals. The map from the previous value is reused and updated in place, so
   * toggles under other keys survive and a repeat retrieval replaces the entry under the same key.
   * A result with null data yields null data and keeps the original status.
   */
  private Resource onSubscriptionsRetrieved(Resource resource) {
    if (resource.data == null) return Resource.withData(resource, null);

    Subscriptions subscriptions = (Subscriptions) resource.data;
    boolean isSubscribed = Arrays.asList(subscriptions.getDevices()).contains(PreferencesManager.getSavedDeviceId());

    ToggleUiModel model = new ToggleUiModel.Builder()
            .setOnLabel("NOTIFICATION_TOGGLE_ID")
            .setOffLabel(CoreApplicationContext.getAppContext().getString(R.string.menu_notifications_ricezione_notifiche))
            .setChecked(isSubscribed)
            .setEnabled(true)
            .build();

    Map<String, ToggleUiModel> toggles = toggleStates.getValue() != null
            ? toggleStates.getValue().data
            : null;
    if (toggles == null) toggles = new HashMap<>();

    // The on-label doubles as the map key, so a view looks the toggle up under
    // "NOTIFICATION_TOGGLE_ID".
    toggles.put(model.getOnLabel(), model);

    return Resource.withData(resource, toggles);
  }

  /**
   * Reduces the response to its success flag and keeps the resource's status; null data passes
   * through as null.
   */
  private static Resource onSubscriptionPosted(Resource resource) {
    if (resource.data == null) return Resource.withData(resource, null);

    SuccessResponse response = (SuccessResponse) resource.data;
    return Resource.withData(resource, response.getSuccess());
  }

  private static Resource onSubscriptionDeleted(Resource resource) {
    if (resource.data == null) return Resource.withData(resource, null);

    SuccessResponse response = (SuccessResponse) resource.data;
    return Resource.withData(resource, response.getSuccess());
  }

  /**
   * Lets the view report a result directly. Whatever the boolean, it is wrapped as a success
   * resource.
   */
  public void postNotificationResult(Boolean status) {
    if (notificationResult != null)
      notificationResult.setValue(Resource.success(status));
  }

  @Override
  protected void initObservers() {
    registerObservers(retrieveObserver, postObserver, deleteObserver);
  }

  public MutableLiveData<Resource<Boolean>> getNotificationResult() {
    return notificationResult;
  }

  public MutableLiveData<Resource<Map<String, ToggleUiModel>>> getToggleStates() {
    return toggleStates;
  }
}

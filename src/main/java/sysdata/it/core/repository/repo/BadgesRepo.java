/*
 * Provides one shared repository that loads a user's badge counts by handing actions to a
 * NetworkBoundResourceObs builder. These actions are an API call, a fallback that reads a mock
 * file, a demo-mode predicate, and a save step that stores two badge values in preferences. The
 * fetch and save tests accept every result.
 */
package sysdata.it.core.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class BadgesRepo extends BasePrivateRepo {

  /**
   * volatile ensures that a thread reading instance outside the lock sees a fully constructed
   * object.
   */
  private static volatile BadgesRepo instance;
  private static final Object lock = new Object();

  private BadgesRepo() {}

  /**
   * Double-checked locking: the unlocked check skips synchronization once the instance exists. The
   * second check inside the lock stops two racing threads from each creating an instance.
   */
  public static BadgesRepo getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new BadgesRepo();
        }
      }
    }
    return instance;
  }

  private static boolean isDbResultValid(BadgesDTO result) {
    return true;
  }

  private static boolean isNetworkResultValid(BadgesDTO result) {
    return true;
  }

  /**
   * Copies the manage-delegates and delegations-received values into PreferencesManager; a null
   * argument throws NullPointerException.
   */
  private static void saveBadges(BadgesDTO badges) {
    PreferencesManager.setManageDelegatesBadgeValue(badges.getManageDelegatesBadgeValue());
    PreferencesManager.setDelegationsReceivedBadgeValue(badges.getDelegationsReceivedBadgeValue());
  }

  private Observable<Resource<BadgesDTO>> fetchFromApi(final String userId) {
    return api.getBadges(userId).map(GsonUtils::toResource);
  }

  /**
   * Returns true only in demo mode; the result argument is never read.
   */
  private static boolean isNetworkAvailable(BadgesDTO result) {
    return AndroidArchitectureContext.isDemo();
  }

  /**
   * Unwraps the body of a JF4UResponse into a successful Resource; any other response type fails
   * with ClassCastException.
   */
  private static Resource toResource(Object response) throws Exception {
    return Resource.success((BadgesDTO) ((JF4UResponse) response).getBdy());
  }

  /**
   * The anonymous TypeToken subclass keeps the generic JF4UResponse<BadgesDTO> type at runtime, so
   * Gson can parse the raw file badges into it.
   */
  private Observable loadMockBadges() {
    return MockUtils.<JF4UResponse<BadgesDTO>>fromRawFile("badges", new TypeToken<JF4UResponse<BadgesDTO>>() {}.getType())
        .map(BadgesRepo::toResource);
  }

  /**
   * Each call builds a new pipeline; userId is captured by the network lambda and used only when
   * that action runs.
   */
  public Observable<Resource<BadgesDTO>> loadBadges(
      final String userId
  ) {

    return new NetworkBoundResourceObs
        .Builder<BadgesDTO>()
        .setShouldFetchAction(BadgesRepo::isDbResultValid)
        .setShouldSaveAction(BadgesRepo::isNetworkResultValid)
        .setSuccessAction(BadgesRepo::saveBadges)
        .setNetworkAction(() -> fetchFromApi(userId))
        .setPredicateAction(BadgesRepo::isNetworkAvailable)
        .setFallbackAction(this::loadMockBadges)
        .build();
  }
}

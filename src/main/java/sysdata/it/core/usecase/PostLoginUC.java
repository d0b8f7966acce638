/*
 * Use case that performs the login call with values read from the bundle and rewrites every
 * emitted resource, whatever its status, so that its data is the credential list. The bundle is
 * read twice: once for the repository call and again in buildKeyValues for each resource the
 * repository emits.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.LoginRepo;

/**
 * This is the login Use case. It will receive in input the following bundle:
 * <p>
 * ```
 * Bundle loginBundle = new Bundle();
 * loginBundle.putString(LoginMappingField.USERNAME.toString(), "myuser");
 * loginBundle.putString(LoginMappingField.PSW.toString(), "myPassword");
 * loginBundle.putBoolean(LoginMappingField.IS_FOREGROUND.toString(), true);
 * ```
 * </p>
 * and maps every resource of the login call to one whose data is:
 * <p>
 * ```
 * Resource<List<KeyValue>>(
 *   - key: "email"
 *   - value: "myuser"
 * ),
 *  (
 *   - key: "password"
 *   - value: "myPassword"
 * )
 * ```
 * </p>
 */
public class PostLoginUC extends BaseUseCase<Resource<List<KeyValue>>> {

  /**
   * The bundle keys and the KeyValue keys share these strings. Because toString returns the same
   * text, the constants work as bundle keys directly, as the class comment shows.
   */
  public enum LoginMappingField {

    USERNAME("email"), PSW("password"), IS_FOREGROUND("is_foreground");

    private final String text;

    LoginMappingField(final String text) {
      this.text = text;
    }

    public String getText() {
      return text;
    }

    @Override public String toString() {
      return text;
    }
  }

  public PostLoginUC(Scheduler workScheduler, Scheduler observeScheduler) {
    super(workScheduler, observeScheduler);
  }

  @Override protected Observable<Resource<List<KeyValue>>> createObservable(Bundle bundle) {

    String username = null;
    String psw = null;
    boolean isForeground = false;

    if (bundle != null) {
      // Each key is read only when present, so a missing entry leaves the username or password
      // null and isForeground false.
      username = bundle.containsKey(LoginMappingField.USERNAME.getText()) ? bundle.getString(LoginMappingField.USERNAME.getText()) : null;
      psw = bundle.containsKey(LoginMappingField.PSW.getText()) ? bundle.getString(LoginMappingField.PSW.getText()) : null;
      isForeground = bundle.containsKey(LoginMappingField.IS_FOREGROUND.getText()) ? bundle.getBoolean(LoginMappingField.IS_FOREGROUND.getText(), false) : false;
    }

    // The lambda captures the bundle, so the key-value list is rebuilt from it for every resource
    // emitted.
    return LoginRepo.getInstance().login(username, psw, isForeground).map(resource -> withKeyValues(bundle, resource));
  }

  /**
   * A null bundle gives an empty list; otherwise both pairs are always added, with null values for
   * missing keys.
   */
  private List<KeyValue> buildKeyValues(Bundle keyValues) {
    List<KeyValue> value = new ArrayList<>();
    if (keyValues != null) {
      value.add(new KeyValue(LoginMappingField.USERNAME.getText(), keyValues.getString(LoginMappingField.USERNAME.getText())));
      value.add(new KeyValue(LoginMappingField.PSW.getText(), keyValues.getString(LoginMappingField.PSW.getText())));
    }
    return value;
  }

  /**
   * Hands the resource and the freshly built list to Resource.withData, so the repository's own
   * data is not passed on.
   */
  private Resource withKeyValues(Bundle keyValues, Resource resource) throws Exception {
    return Resource.withData(resource, buildKeyValues(keyValues));
  }
}

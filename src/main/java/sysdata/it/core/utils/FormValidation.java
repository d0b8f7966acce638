/*
 * Validates a list of KeyValue entries and reports the outcome through two abstract callbacks. The
 * constructor only assembles a cold Observable, so nothing runs until getValidationResult is
 * subscribed, and each subscription repeats the whole pass. A pass clears every entry's messages,
 * adds a mandatory-field message to each enabled entry that isMissing flags, lets subclasses add
 * messages in onValidated, then calls onValidationPassed or onValidationFailed. The same KeyValue
 * instances are mutated and emitted.
 */
package sysdata.it.core.utils;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;

/**
 * Form validation base class.
 */
public abstract class FormValidation {

  Observable<List<KeyValue>> validationResult;

  public FormValidation(final List<KeyValue> kvs) {
    // Clearing first keeps messages from an earlier run from counting as errors. Collecting into
    // one list lets validateFields and onValidated see every entry at once.
    validationResult = Observable.fromIterable(kvs)
        .map(kv -> clearErrors(kv))
        .toList().toObservable()
        .flatMap(res -> validateAndCollect(res))
        .map(res -> applyValidation(res));
  }

  private List<KeyValue> applyValidation(List<KeyValue> res) throws Exception {
    // Any entry with a non-empty message list counts, including messages added in onValidated, so
    // a subclass can fail validation just by adding one.
    if (countErrors(res) <= 0) {
      onValidationPassed(res);
    } else {
      onValidationFailed(res);
    }
    return res;
  }

  protected abstract void onValidationPassed(List<KeyValue> validationResult);

  /**
   * Runs after the built-in checks and before the pass/fail decision; overrides may add messages,
   * for example through checkPasswordsMatch, and must return the list to judge.
   */
  protected List<KeyValue> onValidated(List<KeyValue> validationResult) {
    return validationResult;
  }

  private ObservableSource<List<KeyValue>> validateAndCollect(final List<KeyValue> kvs) throws Exception {
    return validateFields(kvs)
        .map(fieldsWithErrors -> onValidated(fieldsWithErrors));
  }

  private Observable<List<KeyValue>> validateFields(final List<KeyValue> kvs) {
    final List<KeyValue> validationResult = new ArrayList<>();
    Observable<KeyValue> keyValueObservable = Observable.fromIterable(kvs);
    // The three filters split the entries: enabled and missing (marked), enabled and present, and
    // disabled. So each entry is emitted once. With synchronous sources, merge emits them in that
    // grouped order, not input order.
    return Observable.merge(
        Observable.merge(keyValueObservable
            .filter(kv -> isRequiredInvalid(kv))
            .map(kv -> markMandatory(kv)),
            keyValueObservable
                .filter(kv -> isOptionalInvalid(kv)))
            .doOnNext(kv -> collectMandatory(validationResult, kv))
        , keyValueObservable
            .filter(kv -> isOptional(kv))
            .doOnNext(kv -> collectOptional(validationResult, kv))
    ).toList().toObservable();

  }

  private boolean isRequiredInvalid(KeyValue kv) {
    return kv.isEnabled() && isMissing(kv);
  }

  private static KeyValue markMandatory(KeyValue kv) {
    // Replaces rather than appends, leaving this as the only message.
    kv.setMessages(null);
    kv.addMessage(CoreApplicationContext.getAppContext()
        .getString(R.string.form_validation_error_mandatory_field));
    return kv;
  }

  private boolean isOptionalInvalid(KeyValue kv) {
    return kv.isEnabled() && !isMissing(kv);
  }

  private static void collectMandatory(List<KeyValue> validationResult, KeyValue kv) {
    validationResult.add(kv);
  }

  private boolean isMissing(KeyValue kv) {
    if (kv != null) {
      String hint = kv.getHint();
      // A null hint would throw in the switch. Hints not listed, such as LONG or TIMESTAMP, are
      // never missing.
      switch (hint) {
        case "STRING":
        case "PASSWORD":
        case "CONFIRM_PASSWORD":
        case "OLD_PASSWORD":
        case "PHONE":
        case "EMAIL":
          // A null value counts as empty; a non-String value fails the cast.
          if (TextUtils.isEmpty((String) kv.getValue())) {
            return true;
          }
          break;
        case "PRIVACY":
          // Only a Boolean true passes; null or false is missing.
          if (kv.getValue() == null || !(boolean) kv.getValue()) {
            return true;
          }
          break;
        case "TYPE_SELECT_ITEM":
          final String dt = kv.getCategory();
          // Presence comes from the category, not the value; an empty category or the text "NULL"
          // means nothing was chosen.
          if (TextUtils.isEmpty(dt) || dt.equals("NULL")) {
            return true;
          }
          break;
      }
    }

    return false;
  }

  private static void collectOptional(List<KeyValue> validationResult, KeyValue kv) {
    validationResult.add(kv);
  }

  private static boolean isOptional(KeyValue kv) {
    return !kv.isEnabled();
  }

  private Long countErrors(final List<KeyValue> kvs) {
    return Observable.fromIterable(kvs)
        .filter(kv -> hasErrors(kv))
        .count().blockingGet();
  }

  private static KeyValue clearErrors(KeyValue kv) {
    kv.setMessages(null);
    return kv;
  }

  private static boolean hasErrors(KeyValue kv) {
    return kv.getMessages() != null && !kv.getMessages().isEmpty();
  }

  protected abstract void onValidationFailed(final List<KeyValue> validationResult);

  public final Observable<List<KeyValue>> getValidationResult() {
    return validationResult;
  }

  /**
   * Stops scanning once both a PASSWORD and a CONFIRM_PASSWORD entry are seen; nothing happens if
   * either is absent.
   */
  public static void checkPasswordsMatch(final List<KeyValue> validationResult) {
    if (validationResult != null && !validationResult.isEmpty()) {
      int vrLen = validationResult.size();
      KeyValue passwordField = null;
      KeyValue confirmPasswordField = null;
      for (int i = 0; i < vrLen; i++) {
        KeyValue kv = validationResult.get(i);
        switch (kv.getHint()) {
          case "PASSWORD":
            passwordField = kv;
            break;
          case "CONFIRM_PASSWORD":
            confirmPasswordField = kv;
            break;
        }
        if (passwordField != null && confirmPasswordField != null) {
          break;
        }
      }
      if (passwordField != null
          && confirmPasswordField != null) {
        // TextUtils.equals treats two nulls as equal; "abc" against "abd" adds the message to the
        // confirm entry only.
        if (!TextUtils.equals((CharSequence) passwordField.getValue(),
            (CharSequence) confirmPasswordField.getValue())) {
          confirmPasswordField.addMessage(
              CoreApplicationContext.getAppContext().getString(
                  R.string.form_validation_error_passwords_not_match));
        }
      }
    }
  }
}

/*
 * Static checks that append a localized error message to a KeyValue whose String value fails a
 * regular expression. Null entries and non-String values are left untouched, and existing messages
 * are kept.
 */
package sysdata.it.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;

/**
 * Validates form fields.
 */
public class FormValidationUtils {
  /**
   * Validates a field of type EMAIL
   *
   * @param kv: the key value
   */
  public static void validateEmail(final KeyValue kv) {
    Pattern emailPattern = Pattern.compile("^[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$");

    if (kv == null) {
      return;
    }

    if (kv.getValue() instanceof String) {
      String value = (String) kv.getValue();
      if (!emailPattern.matcher(value.toLowerCase().trim()).matches()) {
        kv.addMessage(CoreApplicationContext.getAppContext().getString(R.string.form_validation_error_invalid_email));
      }
    }
  }

  /**
   * Checks the password for minimum length and complexity requirements
   *
   * @param kv;the key value
   */
  public static void validatePassword(final KeyValue kv) {
    // Needs eight or more characters with an uppercase letter, a lowercase letter and a symbol:
    // "Abcdef1!" passes, "Abcdefg1" fails.
    Pattern psdPattern = Pattern.compile("^(?=^.{8,}$)((?=.*[A-Za-z0-9])(?=.*[^A-Za-z0-9])(?=.*[A-Z])(?=.*[a-z]))^.*$");
    if (kv == null) {
      return;
    }
    if (kv.getValue() instanceof String) {
      String value = (String) kv.getValue();
      if (!psdPattern.matcher(value).matches()) {
        kv.addMessage(CoreApplicationContext.getAppContext().getString(R.string.form_validation_error_invalid_password));
      }
    }
  }

  /**
   * Validates the field hint "PHONE"
   *
   * @param kv; the key value
   */
  public static void validatePhone(final KeyValue kv) {
    if (kv == null) {
      return;
    }
    if (kv.getValue() instanceof String) {
      String value = (String) kv.getValue();
      // Expects 9 to 12 digits only. Enabled entries always get the error; disabled ones only when
      // non-empty, so a blank disabled phone passes.
      if (!matchesAny(value, "(^[0-9]{9,12})$")
          && (kv.isEnabled() || (!kv.isEnabled() && !value.equals("")))) {
        kv.addMessage(CoreApplicationContext.getAppContext().getString(R.string.form_validation_error_invalid_phone));
      }
    }
  }

  public static boolean matchesAny(final String value, final String... expressions) {
    // With nothing to match, returns false. Empty expressions are skipped, each must match the
    // whole value, and the first match ends the loop.
    if (value == null || expressions == null || expressions.length <= 0) {
      return !true;
    }
    boolean matchesAny = false;
    for (String expression : expressions) {
      if (TextUtils.isEmpty(expression)) {
        continue;
      }
      if (matchesAny = Pattern.compile(expression).matcher(value).matches()) {
        break;
      }
    }
    return matchesAny;
  }
}

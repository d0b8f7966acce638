/*
 * Builds a FormValidation subclass whose onValidated runs the format checks on EMAIL and PASSWORD
 * fields, then the password-match check. The subclass records in outcome which of the passed or
 * failed callbacks the base class called. onValidated has no required-field check, so the
 * mandatory-field messages in the failing test come from FormValidation itself. Each test then
 * reads the messages left on each KeyValue, looked up by key.
 */
package sysdata.it.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;

/**
 * Registration-like form validation: required fields, e-mail and password rules, and the
 * password confirmation, as the onboarding screens run it.
 */
@RunWith(RobolectricTestRunner.class)
public class FormValidationTest {

    private Context context;
    /**
     * One entry per callback; comparing it with a one-item list checks that exactly one callback
     * ran, and ran once.
     */
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Error messages are resource strings resolved through this context.
        CoreApplicationContext.setAppContext(context);
    }

    /** The validation the registration screen runs on its fields. */
    private List<KeyValue> validate(List<KeyValue> fields) {
        // getValidationResult is read with blockingFirst, so the method returns the first list the
        // validation emits.
        return new FormValidation(fields) {
            @Override
            protected List<KeyValue> onValidated(List<KeyValue> result) {
                for (KeyValue field : result) {
                    // Only EMAIL and PASSWORD get a format check here; fields with other hints,
                    // such as STRING, PHONE, PRIVACY or CONFIRM_PASSWORD, are skipped.
                    switch (field.getHint()) {
                        case "EMAIL":
                            FormValidationUtils.validateEmail(field);
                            break;
                        case "PASSWORD":
                            FormValidationUtils.validatePassword(field);
                            break;
                    }
                }
                // Runs after the per-field checks, over the whole list; a mismatch adds its
                // message to the confirmation field.
                FormValidation.checkPasswordsMatch(result);
                return result;
            }

            @Override
            protected void onValidationPassed(List<KeyValue> result) {
                outcome.add("passed");
            }

            @Override
            protected void onValidationFailed(List<KeyValue> result) {
                outcome.add("failed");
            }
        }.getValidationResult().blockingFirst();
    }

    private static KeyValue<Object> field(String key, Object value, boolean required, String hint) {
        // Only the key, value, required flag and hint are given; the other constructor arguments
        // are null.
        return new KeyValue<>(key, value, null, required, hint, null);
    }

    private static KeyValue find(List<KeyValue> fields, String key) {
        return FormUtils.findKeyValue(fields, key);
    }

    @Test
    public void validFormPasses() {
        List<KeyValue> result = validate(Arrays.asList(
                field("email", "anna@example.org", true, "EMAIL"),
                field("password", "Secret-12", true, "PASSWORD"),
                field("confirmPassword", "Secret-12", true, "CONFIRM_PASSWORD"),
                field("phone", "", false, "PHONE")));

        assertEquals(Arrays.asList("passed"), outcome);
        // A field that passes keeps null messages, not an empty list.
        assertNull(find(result, "email").getMessages());
    }

    @Test
    public void anAddressWithALongTopLevelDomainIsValid() {
        KeyValue email = field("email", "anna@example.studio", true, "EMAIL");
        // Calls the e-mail rule on its own, without the FormValidation wrapper; a six-letter
        // top-level domain must pass.
        FormValidationUtils.validateEmail(email);
        assertNull(email.getMessages());
    }

    @Test
    public void missingWrongAndMismatchedFieldsFailWithTheirMessages() {
        // An empty required string and a false required boolean both count as missing; an address
        // with no dot in its domain and "secret" fail their format checks, while "Secret-12"
        // passes.
        List<KeyValue> result = validate(Arrays.asList(
                field("name", "", true, "STRING"),
                field("email", "anna@example", true, "EMAIL"),
                field("password", "secret", true, "PASSWORD"),
                field("confirmPassword", "other", true, "CONFIRM_PASSWORD"),
                field("privacy", false, true, "PRIVACY")));

        assertEquals(Arrays.asList("failed"), outcome);
        assertEquals(context.getString(R.string.form_validation_error_mandatory_field), find(result, "name").getMessages().get(0));
        assertEquals(context.getString(R.string.form_validation_error_mandatory_field), find(result, "privacy").getMessages().get(0));
        assertEquals(context.getString(R.string.form_validation_error_invalid_email), find(result, "email").getMessages().get(0));
        assertEquals(context.getString(R.string.form_validation_error_invalid_password), find(result, "password").getMessages().get(0));
        // Checked with contains rather than the first message, since the confirmation field may
        // carry more than one message.
        assertTrue(find(result, "confirmPassword").getMessages()
                .contains(context.getString(R.string.form_validation_error_passwords_not_match)));
    }
}

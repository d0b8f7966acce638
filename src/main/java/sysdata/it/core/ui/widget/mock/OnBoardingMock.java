/*
 * Builds the form models for the sign-in, forgot-password, password-reset, security-code and
 * security-token screens from fixed field definitions and string resources. Public methods return
 * a single FormUiModel, a bare field list, or a GlobalFormUiModel that wraps a private form as its
 * primary form with fixed padding and spacing. Every field is required and visible, and its error
 * text is an asterisk placed before a resource string. All text comes from
 * CoreApplicationContext.getAppContext(), so the application context must be available before any
 * method runs; the sign-in fields also read the saved username from PreferencesManager.
 */
package sysdata.it.core.ui.widget.mock;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.ui.widget.model.SpinnerItem;
import sysdata.it.core.usecase.PostResetPasswordUC;

public class OnBoardingMock {

    /**
     * A single-field form whose title, description and fields come from resources and
     * createSecurityCodeFields; only createGlobalSecurityCodeForm calls it.
     */
    private static FormUiModel createSecurityCodeForm() {
        Context context = CoreApplicationContext.getAppContext();

        FormUiModel formUiModel= new FormUiModel.Builder()
        .setTitle(context.getString(R.string.registration_security_code_head_title))
        .setDescription(context.getString(R.string.registration_security_code_description))
        .setFields(createSecurityCodeFields())
        .build();





        return formUiModel;
    }

    /**
     * Holds one email field; it shares its title resource with the reset-password form but uses
     * its own description.
     */
    public static FormUiModel createForgotPasswordForm() {

        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.forgot_password_form_title))
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.forgot_password_form_description))
                .setFields(createForgotPasswordFields())
                .build();


        return formUiModel;
    }

    /**
     * Has a title and no description; its fields are the email and password pair from
     * createOnboardFields.
     */
    public static FormUiModel createOnboardForm() {


        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.onboard_main_title))
                .setFields(createOnboardFields())
                .build();


        return formUiModel;
    }

    /**
     * Reuses the forgot-password title with the reset-password description and the four reset
     * fields.
     */
    public static FormUiModel createResetPasswordForm() {


        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.forgot_password_form_title))
                .setDescription(CoreApplicationContext.getAppContext().getString(R.string.reset_password_form_description))
                .setFields(createResetPasswordFields())
                .build();


        return formUiModel;
    }

    private static List<FormFieldUiModel> createSecurityCodeFields() {
        Context context = CoreApplicationContext.getAppContext();
        // The placeholder resource serves as both the type and the placeholder, while the error
        // text puts an asterisk before the head title.
        FormFieldUiModel securityCode = new FormFieldUiModel
                .Builder<>()
                .setKey("securecode")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*"+context.getString(R.string.registration_security_code_head_title))
                .setType(context.getString(R.string.registration_security_code_head_placeholder))
                .setPlaceholder(context.getString(R.string.registration_security_code_head_placeholder))
                .setVisible(true)
                .setValue(null)
                .setMultiline(true)
                .build();





        List<FormFieldUiModel> result = new ArrayList<>();
        result.add(securityCode);

        return result;
    }

    /**
     * Builds the token step: a phone-number selector followed by a token entry field.
     */
    private static List<FormFieldUiModel> createPhoneNumberFields() {


        // A select-style field whose options are the five spinner items below; it shows the arrow
        // drawable as its icon.
        FormFieldUiModel phoneNumbers = new FormFieldUiModel
                .Builder<>()
                .setKey("phoneNumbers")
                .setHint("TYPE_SELECT_PHONE_NUMBERS")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.registration_phone_number_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.registration_security_token_popup_phone_body))
                .setVisible(true)
                .setValue(null)
                .setOptions(createPhoneNumberItems())
                .setMultiline(true)
                .setIconRes(R.drawable.ic_arrow)
                .build();




        // A free-text token entry placed after the selector; it sets no placeholder.
        FormFieldUiModel token = new FormFieldUiModel
                .Builder<>()
                .setKey("token")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.registration_security_token_token_form_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.registration_security_token_title))
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();



        List<FormFieldUiModel> result = new ArrayList<>();
        result.add(phoneNumbers);
        result.add(token);

        return result;
    }

    /**
     * Fixed options with ids p001 to p005; each id stays paired with its display string, and the
     * list keeps that order.
     */
    private static List<SpinnerItem> createPhoneNumberItems() {


        List<SpinnerItem> result = new ArrayList<>();

        SpinnerItem one = new SpinnerItem("p001", "+39 000 0000011");
        SpinnerItem two = new SpinnerItem("p002", "+39 000 0000022");
        SpinnerItem three = new SpinnerItem("p003", "+39 000 0000033");
        SpinnerItem four = new SpinnerItem("p004", "+39 000 0000044");
        SpinnerItem five = new SpinnerItem("p005", "+39 000 0000055");



        result.add(one);
        result.add(two);
        result.add(three);
        result.add(four);
        result.add(five);

        return result;
    }

    /**
     * Only createGlobalSecurityTokenForm calls this; its fields are the phone selector and the
     * token entry.
     */
    private static FormUiModel createSecurityTokenForm() {


        FormUiModel formUiModel = new FormUiModel.Builder()
                .setTitle(CoreApplicationContext.getAppContext().getString(R.string.registration_security_token_title))
                .setDescription("")
                .setFields(createPhoneNumberFields())
                .build();


        return formUiModel;
    }

    /**
     * Wraps the security-code form with padding 4 and spacing 2.
     */
    public static GlobalFormUiModel createGlobalSecurityCodeForm() {


        FormUiModel formUiModel = createSecurityCodeForm();

        GlobalFormUiModel globalFormUiModel = new GlobalFormUiModel.Builder()
                .setPadding(4)
                .setSpacing(2)
                .setPrimaryForm(formUiModel)
                .build();



        return globalFormUiModel;
    }

    /**
     * An email-only list; the field matches the sign-in email except that it starts with no value.
     */
    public static List<FormFieldUiModel> createForgotPasswordFields() {
        FormFieldUiModel email = new FormFieldUiModel
                .Builder<>()
                .setKey("email")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.user_profile_mail_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.onboard_email_placeholder))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();


        List<FormFieldUiModel> result = new ArrayList<>();
        result.add(email);

        return result;
    }

    public static List<FormFieldUiModel> createOnboardFields() {
        // The value is whatever the preference call returns, null included, passed unchanged to
        // setValue on the email field.
        String savedEmail = PreferencesManager.getSavedCredentialsUsername();
        FormFieldUiModel email = new FormFieldUiModel
                .Builder<>()
                .setKey("email")
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.user_profile_mail_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.onboard_email_placeholder))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(savedEmail)
                .setMultiline(false)
                .build();


        // Unlike the email field, it has an info string as its placeholder and starts with an
        // empty string value instead of the saved one.
        FormFieldUiModel password = new FormFieldUiModel
                .Builder<>()
                .setKey("password")
                .setHint("PASSWORD")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.user_profile_password_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.onboard_password_placeholder))
                .setPlaceholder(CoreApplicationContext.getAppContext().getString(R.string.onboard_password_info))
                .setVisible(true)
                .setValue("")
                .setMultiline(true)
                .build();


        List<FormFieldUiModel> result = new ArrayList<>();
        result.add(email);
        result.add(password);

        return result;
    }

    public static List<FormFieldUiModel> createResetPasswordFields() {

        // Keys come from PostResetPasswordUC.ResetPasswordMappingField, so these field keys are
        // the same text the use case's enum defines, and changing an entry there changes the key
        // here. This email field uses the EMAIL hint, while the sign-in and forgot-password email
        // fields use STRING.
        FormFieldUiModel email = new FormFieldUiModel
                .Builder<>()
                .setKey(PostResetPasswordUC.ResetPasswordMappingField.EMAIL.getText())
                .setHint("EMAIL")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.user_profile_mail_title))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.onboard_email_placeholder))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();

        // The reset code takes its error text and type from the reset-code resources; like the
        // other reset fields, it has a null placeholder and no initial value.
        FormFieldUiModel code = new FormFieldUiModel
                .Builder<>()
                .setKey(PostResetPasswordUC.ResetPasswordMappingField.CODE.getText())
                .setHint("STRING")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.reset_password_code))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.reset_password_code_hint))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();

        FormFieldUiModel psw = new FormFieldUiModel
                .Builder<>()
                .setKey(PostResetPasswordUC.ResetPasswordMappingField.PSW.getText())
                .setHint("PASSWORD")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.reset_password_new_password))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.reset_password_new_password_hint))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();

        // Reuses the new-password hint resource as its type; only its key, hint and error text
        // differ from the new-password field.
        FormFieldUiModel confirm = new FormFieldUiModel
                .Builder<>()
                .setKey(PostResetPasswordUC.ResetPasswordMappingField.CONFIRM_PSW.getText())
                .setHint("CONFIRM_PASSWORD")
                .setRequired(true)
                .setErrorText("*"+CoreApplicationContext.getAppContext().getString(R.string.reset_password_confirm_password))
                .setType(CoreApplicationContext.getAppContext().getString(R.string.reset_password_new_password_hint))
                .setPlaceholder(null)
                .setVisible(true)
                .setValue(null)
                .setMultiline(false)
                .build();


        // The order is email, code, new password, confirmation.
        List<FormFieldUiModel> result = new ArrayList<>();
        result.add(email);
        result.add(code);
        result.add(psw);
        result.add(confirm);

        return result;
    }

    /**
     * Wraps the token form the same way as the security-code variant, but with spacing 4 instead
     * of 2.
     */
    public static GlobalFormUiModel createGlobalSecurityTokenForm() {


        FormUiModel formUiModel = createSecurityTokenForm();

        GlobalFormUiModel globalFormUiModel = new GlobalFormUiModel.Builder()
                .setPadding(4)
                .setSpacing(4)
                .setPrimaryForm(formUiModel)
                .build();



        return globalFormUiModel;
    }
}

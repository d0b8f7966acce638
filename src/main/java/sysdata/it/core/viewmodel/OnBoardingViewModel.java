/*
 * Backs the onboarding screens (login, auto-login, forgot and reset password, and the multi-step
 * registration) by turning form input into use case actions and use case results into LiveData.
 * Each action name ties a use case observer, which maps its result into one of the LiveData
 * fields, to a prepare method that packs that action's arguments into a Bundle. Click handlers
 * read the current form from globalFormLiveData and validate it through a FormValidation subclass.
 * On failure they post the fields to a LiveData; on success they call performAction. Registration
 * stores the username and password so the auto-login action can send them later, and a non-null
 * auto-login result clears them.
 */
package sysdata.it.core.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUsecaseObserver;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.androidarchitecture.viewmodel.UCAction;
import sysdata.it.androidarchitecture.viewmodel.UCPrepareBundle;
import sysdata.it.androidarchitecture.viewmodel.livedata.SingleLiveData;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.ForgotPasswordResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.FormPublicRepo;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.model.CustomerActivationResponse;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.usecase.PostCustomerActivationVerifyUC;
import sysdata.it.core.usecase.PostForgotPasswordUC;
import sysdata.it.core.usecase.PostGenerateRegistrationCodeUC;
import sysdata.it.core.usecase.PostLoginUC;
import sysdata.it.core.usecase.PostPolicyNumberUC;
import sysdata.it.core.usecase.PostRegistrationUC;
import sysdata.it.core.usecase.PostResetPasswordUC;
import sysdata.it.core.usecase.PostSendActivationCodeUC;
import sysdata.it.core.usecase.PostVerifyRegistrationCodeUC;
import sysdata.it.core.usecase.RetriveCustomerActivationFormUC;
import sysdata.it.core.usecase.RetrivePublicFormUC;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.core.utils.FormValidationUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * ViewModel class for the onboarding fragments.
 */
public class OnBoardingViewModel
		extends BaseArchitectureViewModel {



	private static final BaseLogger logger = BaseLoggerFactory.forClass(OnBoardingViewModel.class);


	/**
	 * Holds the form currently shown: both form retrieval observers publish into it, every click
	 * handler reads its fields from it, and applyFormValues writes edited values back.
	 */
	private MutableLiveData<Resource<GlobalFormUiModel>> globalFormLiveData = new MutableLiveData<>();
	/**
	 * Shared by the registration step 2, 3 and 4 observers and by the validation failures of
	 * onRegisterClick and onVerifyRegistrationCodeClick, so an observer of it sees results and
	 * validation errors from several steps.
	 */
	private MutableLiveData<Resource<List<KeyValue>>> policyNumberLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<SuccessResponse>> registrationLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<Boolean>> booleanLiveData = new MutableLiveData<>();
	/**
	 * A SingleLiveData instead of a plain MutableLiveData; it gets results of the same use case as
	 * booleanLiveData, but only when started through the FIRST_POST_GENERATE_REGISTRATION_CODE
	 * action.
	 */
	private MutableLiveData<Resource<Boolean>> singleBooleanLiveData = new SingleLiveData<>();
	/**
	 * Written only by onLoginClick when validation fails; login results from the use case go to
	 * loginResultLiveData instead.
	 */
	private MutableLiveData<Resource<List<KeyValue>>> loginErrorLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<List<KeyValue>>> loginResultLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<List<KeyValue>>> autoLoginLiveData = new MutableLiveData<>();
	/**
	 * Carries just the message string taken out of the forgot-password response, not the whole
	 * response.
	 */
	private MutableLiveData<Resource<String>> forgotPasswordLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<SuccessResponse>> resetPasswordLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<List<KeyValue>>> forgotPasswordErrorLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<List<KeyValue>>> resetPasswordErrorLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<List<KeyValue>>> registrationStepLiveData = new MutableLiveData<>();
	private MutableLiveData<Resource<SuccessResponse>> sendActivationCodeLiveData = new MutableLiveData<>();


	//OBSERVERS
	@UCAction(actions = "RETRIVE_GLOBAL_FORM")
	private final BaseUsecaseObserver retrieveGlobalFormObserver = BaseUsecaseObserver.builder(RetrivePublicFormUC.class)
			.bind(globalFormLiveData, it -> {
				// Both branches rebuild the Resource from the incoming one, so a null form still
				// yields a Resource, carrying null data.
				GlobalFormUiModel response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				return Resource.withData(it, response);
			})
			.build();

	/**
	 * Publishes into the same globalFormLiveData as the public form observer, so whichever form
	 * was retrieved last is the one the click handlers validate.
	 */
	@UCAction(actions = "RETRIVE_CUSTOMER_ACTIVATION_FORM")
	private final BaseUsecaseObserver retrieveCustomerActivationFormObserver = BaseUsecaseObserver.builder(RetriveCustomerActivationFormUC.class)
			.bind(globalFormLiveData, it-> {
				GlobalFormUiModel response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				return Resource.withData(it, response);
			})
			.build();

    /**
     * Step 2 results go to policyNumberLiveData, the same LiveData used by steps 3 and 4.
     */
    @UCAction(actions = "POST_SEND_REGISTRATION_CODE_STEP2")
    private final BaseUsecaseObserver verifyRegistrationCodeObserver = BaseUsecaseObserver.builder(PostVerifyRegistrationCodeUC.class)
            .bind(policyNumberLiveData, it -> {
                List<KeyValue> response = it.data;
                if (response == null) {
                    return Resource.withData(it, null);
                }
                return Resource.withData(it, response);
            })
            .build();



	@UCAction(actions = "POST_FORM_REGISTRATION_STEP4")
	private final BaseUsecaseObserver customerActivationVerifyObserver = BaseUsecaseObserver.builder(PostCustomerActivationVerifyUC.class)
			.bind(policyNumberLiveData, it -> {
				List<KeyValue> response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				return Resource.withData(it, response);
			})
			.build();


    /**
     * Unlike the other step observers, this one maps a CustomerActivationResponse: it keeps some
     * of its data in fields and publishes only the entries list.
     */
    @UCAction(actions = "POST_FORM_REGISTRATION_STEP3")
    private final BaseUsecaseObserver policyNumberObserver = BaseUsecaseObserver.builder(PostPolicyNumberUC.class)
            .bind(policyNumberLiveData, it -> {
                CustomerActivationResponse response = it.data;
                if (response == null) {
                    return Resource.withData(it, null);
                }

                // These fields are set before the entries are returned, so they already hold the
                // step 3 data when observers of policyNumberLiveData receive it; each non-null
                // step 3 result overwrites them.
                this.activationValues = response.getKeywords();
                // The casts assume these entries hold String values; any other type throws
                // ClassCastException here.
                this.insuranceNumber = (String) FormUtils.findValueByKey(response.getEntries(), "insurance_number");
                this.vatCode = (String) FormUtils.findValueByKey(response.getEntries(), "vat_code");
                return Resource.withData(it, response.getEntries());
            })
	        .build();

	/**
	 * Pass-through observers like this one forward the use case Resource to their LiveData without
	 * mapping it.
	 */
	@UCAction(actions = "POST_FORM_REGISTRATION_STEP1")
	private final BaseUsecaseObserver registrationObserver = BaseUsecaseObserver.builder(PostRegistrationUC.class)
            .bind(registrationLiveData, it -> it).build();

	@UCAction(actions = "POST_GENERATE_REGISTRATION_CODE")
	private final BaseUsecaseObserver generateRegistrationCodeObserver = BaseUsecaseObserver.builder(PostGenerateRegistrationCodeUC.class)
			.bind(booleanLiveData, it -> it).build();

	/**
	 * Same use case class as the observer above but a different action name and target LiveData,
	 * so the caller picks where the result lands by the action it performs.
	 */
	@UCAction(actions = "FIRST_POST_GENERATE_REGISTRATION_CODE")
	private final BaseUsecaseObserver firstGenerateRegistrationCodeObserver = BaseUsecaseObserver.builder(PostGenerateRegistrationCodeUC.class)
			.bind(singleBooleanLiveData, it -> it).build();


	/**
	 * Shares PostLoginUC with autoLoginObserver; POST_LOGIN results go to loginResultLiveData and
	 * leave the stored username and password untouched.
	 */
	@UCAction(actions = "POST_LOGIN")
	private final BaseUsecaseObserver loginObserver = BaseUsecaseObserver.builder(PostLoginUC.class)
			.bind(loginResultLiveData, it -> {
				List<KeyValue> response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				return Resource.withData(it, response);
			}).build();

	@UCAction(actions = "POST_FORGOT_PASSWORD")
	private final BaseUsecaseObserver forgotPasswordObserver = BaseUsecaseObserver.builder(PostForgotPasswordUC.class)
			.bind(forgotPasswordLiveData, it -> {
				ForgotPasswordResponse response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				// Only the message text is published; the rest of the ForgotPasswordResponse is
				// dropped.
				return Resource.withData(it, response.getMessage());
			}).build();

	@UCAction(actions = "POST_RESET_PASSWORD")
	private final BaseUsecaseObserver resetPasswordObserver = BaseUsecaseObserver.builder(PostResetPasswordUC.class)
			.bind(resetPasswordLiveData, it -> it).build();

    /**
     * Its arguments come from preparePostSendRegistrationTokenViaSmsAction, and the result is
     * passed through unchanged.
     */
    @UCAction(actions = "POST_SEND_REGISTRATION_TOKEN_VIA_SMS")
    private final BaseUsecaseObserver sendActivationCodeObserver = BaseUsecaseObserver.builder(PostSendActivationCodeUC.class)
            .bind(sendActivationCodeLiveData, it -> it).build();

	//TO SUPPORT AUTOLOGIN
	@UCAction(actions = "POST_AUTO_LOGIN")
	private final BaseUsecaseObserver autoLoginObserver = BaseUsecaseObserver.builder(PostLoginUC.class)
            .bind(autoLoginLiveData, it -> {
            	// A non-null result clears the credentials saved by onRegisterClick, so a later
            	// POST_AUTO_LOGIN would send a null username and password; a null result keeps
            	// them for another attempt.
            	List<KeyValue> response = it.data;
				if (response == null) {
					return Resource.withData(it, null);
				}
				username = null;
	            password = null;
	            return Resource.withData(it, response);
            }).build();

	/**
	 * Filled by policyNumberObserver from the step 3 response entry with key insurance_number;
	 * vatCode comes from the entry with key vat_code.
	 */
	private String insuranceNumber;
	private String vatCode;
	/**
	 * Keywords of the last non-null step 3 response.
	 */
	private List<String> activationValues;
	/**
	 * Set to a trimmed email by onRegisterClick and onForgotPasswordClick, read by
	 * preparePostAutoLoginAction and getUsername, and cleared by clearUsername or by a non-null
	 * auto-login result.
	 */
	private String username;
    /**
     * Set only by onRegisterClick, untrimmed, and cleared together with username after a non-null
     * auto-login result.
     */
    private String password;




	/**
	 * Called when the ViewModel is no more linked to an Activity or a Fragment.
	 */
	@Override
	protected void onCleared() {
		// Teardown is left to BaseArchitectureViewModel; only a debug log is added here.
		super.onCleared();
		logger.debug("on cleared called");
	}

	/**
	 * Used to add the UseCases observers associated with this ViewModel into the {@link BaseArchitectureViewModel}
	 */
	@Override
	protected void registerObservers() {
		// Hands each of the thirteen observers declared above to the base class; an observer that
		// is declared but not listed here is not passed to addObservers.
		addObservers(
				loginObserver,
				forgotPasswordObserver,
				resetPasswordObserver,
				registrationObserver,
				verifyRegistrationCodeObserver,
				firstGenerateRegistrationCodeObserver,
				generateRegistrationCodeObserver,
				retrieveGlobalFormObserver,
				policyNumberObserver,
                customerActivationVerifyObserver, 
                sendActivationCodeObserver,
                retrieveCustomerActivationFormObserver,
                autoLoginObserver);
	}

	/**
	 * Getters like this one return the MutableLiveData itself, so callers can both observe it and
	 * post values to it.
	 */
	public MutableLiveData<Resource<GlobalFormUiModel>> getGlobalFormLiveData() {
		return globalFormLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getPolicyNumberLiveData() {
		return policyNumberLiveData;
	}

	public MutableLiveData<Resource<SuccessResponse>> getRegistrationLiveData() {
		return registrationLiveData;
	}

	public MutableLiveData<Resource<Boolean>> getBooleanLiveData() {
		return booleanLiveData;
	}

	public MutableLiveData<Resource<Boolean>> getSingleBooleanLiveData() {
		return singleBooleanLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getLoginErrorLiveData() {
		return loginErrorLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getLoginResultLiveData() {
		return loginResultLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getAutoLoginLiveData() {
		return autoLoginLiveData;
	}

	public MutableLiveData<Resource<String>> getForgotPasswordLiveData() {
		return forgotPasswordLiveData;
	}

	public MutableLiveData<Resource<SuccessResponse>> getResetPasswordLiveData() {
		return resetPasswordLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getForgotPasswordErrorLiveData() {
		return forgotPasswordErrorLiveData;
	}

	public MutableLiveData<Resource<List<KeyValue>>> getResetPasswordErrorLiveData() {
		return resetPasswordErrorLiveData;
	}

	/**
	 * Follows a list of Actions
	 */

	@UCPrepareBundle(actionName = "RETRIVE_GLOBAL_FORM")
	public Bundle prepareRetriveGlobalFormAction(FormPublicRepo.PublicForm formSection) {
		Bundle bundle = new Bundle();
		// formSection must be non-null; the use case receives its toString() under
		// KEY_FORM_SECTION.
		bundle.putString("KEY_FORM_SECTION", formSection.toString());
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_FORM_REGISTRATION_STEP4")
	public Bundle preparePostFormRegistrationStep4Action(List<KeyValue> values) {
		Bundle bundle = new Bundle();
		// The cast needs values to be an ArrayList; any other List implementation throws
		// ClassCastException. Steps 2, 3 and 4 all use the key KEY_KEYVALUES_LIST.
		bundle.putParcelableArrayList("KEY_KEYVALUES_LIST", (ArrayList<? extends Parcelable>) values);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_FORM_REGISTRATION_STEP1")
	public Bundle preparePostRegisterAction(List<KeyValue> values) {
		Bundle bundle = new Bundle();
		// Step 1 uses KEYVALUES_LIST, without the KEY_ prefix of the other step bundles, so its
		// use case must read that key.
		bundle.putParcelableArrayList("KEYVALUES_LIST", (ArrayList<? extends Parcelable>) values);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_GENERATE_REGISTRATION_CODE")
	public Bundle preparePostGenerateRegistrationCodeAction(String channel) {
		// The two generate-code actions build identical bundles; only the action name decides
		// which observer and LiveData receive the result.
		Bundle bundle = new Bundle();
		bundle.putString("KEY_CHANNEL", channel);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_SEND_REGISTRATION_CODE_STEP2")
	public Bundle preparePostVerifyRegistrationCodeAction(List<KeyValue> values) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("KEY_KEYVALUES_LIST", (ArrayList<? extends Parcelable>) values);
		return bundle;
	}

	@UCPrepareBundle(actionName = "FIRST_POST_GENERATE_REGISTRATION_CODE")
	public Bundle prepareFirstPostGenerateRegistrationCodeAction(String channel) {
		Bundle bundle = new Bundle();
		bundle.putString("KEY_CHANNEL", channel);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_FORM_REGISTRATION_STEP3")
	public Bundle preparePostFormRegistrationStep3Action(List<KeyValue> values) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("KEY_KEYVALUES_LIST", (ArrayList<? extends Parcelable>) values);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_LOGIN")
	public Bundle preparePostLoginAction(String username, String password, boolean isForeground) {
		Bundle bundle = new Bundle();
		// Keys come from PostLoginUC's mapping enum, the same keys the click handlers use to find
		// the username and password fields in the form.
		bundle.putString(PostLoginUC.LoginMappingField.USERNAME.getText(), username);
		bundle.putString(PostLoginUC.LoginMappingField.PSW.getText(), password);
		// onLoginClick passes its firstAccess flag here.
		bundle.putBoolean(PostLoginUC.LoginMappingField.IS_FOREGROUND.getText(), isForeground);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_AUTO_LOGIN")
	public Bundle preparePostAutoLoginAction() {
		Bundle bundle = new Bundle();
		// Reads the fields saved by onRegisterClick instead of taking parameters, and puts no
		// IS_FOREGROUND flag, unlike preparePostLoginAction.
		bundle.putString(PostLoginUC.LoginMappingField.USERNAME.getText(), username);
		bundle.putString(PostLoginUC.LoginMappingField.PSW.getText(), password);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_FORGOT_PASSWORD")
	public Bundle prepareForgotPasswordAction(KeyValue email) {
		Bundle bundle = new Bundle();
		// The whole KeyValue is put as a Parcelable, not just its value string.
		bundle.putParcelable("EMAIL_BUNDLE_KEY", email);
		return bundle;
	}

	@UCPrepareBundle(actionName = "POST_RESET_PASSWORD")
	public Bundle prepareResetPasswordAction(KeyValue email, KeyValue token, KeyValue password) {
		Bundle bundle = new Bundle();
		// Parameter order matches the array built in onResetPasswordClick: email, code, password.
		bundle.putParcelable("EMAIL_BUNDLE_KEY", email);
		bundle.putParcelable("CODE_BUNDLE_KEY", token);
		bundle.putParcelable("PASSWORD_BUNDLE_KEY", password);
		return bundle;
	}

    @UCPrepareBundle(actionName = "POST_SEND_REGISTRATION_TOKEN_VIA_SMS")
    public Bundle preparePostSendRegistrationTokenViaSmsAction(String insuranceNumber, String phoneNumber, String vatCode) {
        // Takes all three values as arguments; it does not read the insuranceNumber and vatCode
        // fields stored by step 3.
        Bundle bundle = new Bundle();
        bundle.putString("INSURANCE_NUMBER", insuranceNumber);
        bundle.putString("PHONE_NUMBER", phoneNumber);
        bundle.putString("VAT_CODE", vatCode);
        return bundle;
    }

	public void onForgotPasswordClick() {
		logger.debug("onForgotPasswordClick");
		// Validation runs on the fields of the current form; applyFormValues writes them back only
		// after validation passes.
		List<KeyValue> fields = FormUtils.extractFormFields(globalFormLiveData);

		new FormValidation(fields) {

			@Override
			protected List<KeyValue> onValidated(List<KeyValue> fields) {
				int length = fields.size();

				for (int i = 0; i < length; i ++) {
					KeyValue field = fields.get(i);

					// Fields with hint STRING are checked as email addresses; other hints get no
					// check here. A field whose hint is null throws NullPointerException in the
					// switch.
					switch (field.getHint()) {
						case "STRING":
							FormValidationUtils.validateEmail(field);
							break;
					}
				}

				return fields;
			}

			@Override
			protected void onValidationPassed(List<KeyValue> fields) {
				// Looks up the USERNAME key from PostLoginUC, so the forgot-password form must use
				// the same field key as the login form; if it is absent, emailKey is null and
				// getValue throws.
				KeyValue emailKey = FormUtils.findKeyValue(fields, PostLoginUC.LoginMappingField.USERNAME.getText());

				//Manage username
				Object value = emailKey.getValue();
				// Only the stored username is trimmed; the KeyValue sent with POST_FORGOT_PASSWORD
				// keeps its original value, so " name " is stored as "name" but sent with its
				// spaces.
				String email = ((String) value).trim();
				username = email;

				// Validated fields are written back into globalFormLiveData before the request
				// starts.
				applyFormValues(fields);
				performAction("POST_FORGOT_PASSWORD", emailKey);
			}

			@Override
			protected void onValidationFailed(List<KeyValue> fields) {
				// The fields, with any messages added by validation, travel in the failed Resource
				// so the view can show them.
				forgotPasswordErrorLiveData.setValue(Resource.failed("Validation Error", fields, new Throwable("Validation")));
			}
		}.getValidationResult().subscribe(i -> {
            // Errors from the validation stream are only logged; the error LiveData is filled by
            // onValidationFailed.
            logger.debug("onNext");
        }, ex-> {
            logger.error("onError " + ex.getLocalizedMessage(), ex);
        });
	}

	/**
	 * firstAccess is forwarded as the isForeground flag of preparePostLoginAction.
	 */
	public void onLoginClick(boolean firstAccess) {
		List<KeyValue> fields = FormUtils.extractFormFields(globalFormLiveData);
		 new FormValidation(fields) {
			@Override
			protected List<KeyValue> onValidated(List<KeyValue> fields) {
				int length = fields.size();

				for (int i = 0; i < length; i ++) {
					KeyValue field = fields.get(i);

					switch (field.getHint()) {
						case "STRING":
							FormValidationUtils.validateEmail(field);
							break;
					}
				}

				return fields;
			}

			@Override
			protected void onValidationPassed(List<KeyValue> fields) {
                // These locals shadow the username and password fields, so a manual login does not
                // change the stored credentials.
                String username = (String) FormUtils.findValueByKey(fields, PostLoginUC.LoginMappingField.USERNAME.getText());
				String password = (String) FormUtils.findValueByKey(fields, PostLoginUC.LoginMappingField.PSW.getText());

				applyFormValues(fields);

				// The username is trimmed and the password is sent as typed; a missing username
				// value makes trim throw NullPointerException.
				performAction("POST_LOGIN", username.trim(), password, firstAccess);
			}

			@Override
			protected void onValidationFailed(List<KeyValue> fields) {
				loginErrorLiveData.setValue(Resource.failed("Validation Error", fields, new Throwable("Validation")));
			}
		}.getValidationResult().subscribe(i -> {
            logger.debug("onNext");
        }, ex-> {
            logger.error("onError " + ex.getLocalizedMessage(), ex);
        });
	}

	public void onResetPasswordClick() {
		logger.debug("onResetPasswordClick");
		List<KeyValue> fields = FormUtils.extractFormFields(globalFormLiveData);

		new FormValidation(fields) {

			@Override
			protected List<KeyValue> onValidated(List<KeyValue> fields) {
				// A null or empty form skips the checks and is returned unchanged.
				if (fields == null || fields.isEmpty()) {
					return fields;
				}

				//Search for passwords objects within list
				KeyValue passwordValue = null;
				KeyValue confirmPasswordValue = null;
				int length = fields.size();

				for (int i = 0; i < length; i ++) {
					KeyValue field = fields.get(i);

					// Only PASSWORD and CONFIRM_PASSWORD hints are validated; email and code
					// fields get no extra checks here.
					switch (field.getHint()) {
						case "PASSWORD":
							passwordValue = field;
							FormValidationUtils.validatePassword(field);
							break;
						case "CONFIRM_PASSWORD":
							confirmPasswordValue = field;
							FormValidationUtils.validatePassword(field);
							break;
					}

					// The loop stops as soon as both fields are found, so fields after that point
					// are not visited.
					if (passwordValue != null && confirmPasswordValue != null) {
						break;
					}
				}

				// TextUtils.equals also treats two nulls as equal; for example, "abcd1" against
				// "abcd2" adds the mismatch message to the confirm field, not to the password
				// field.
				if ((passwordValue != null && confirmPasswordValue != null) &&
						!TextUtils.equals((CharSequence) passwordValue.getValue(), (CharSequence) confirmPasswordValue.getValue())) {
					confirmPasswordValue.addMessage(CoreApplicationContext.getAppContext().getString(R.string.form_validation_error_passwords_not_match));
				}

				return fields;
			}

			@Override
			protected void onValidationPassed(List<KeyValue> fields) {
				// The order email, code, password must match the parameters of
				// prepareResetPasswordAction.
				KeyValue[] values = new KeyValue[] {
						FormUtils.findKeyValue(fields, PostResetPasswordUC.ResetPasswordMappingField.EMAIL.getText()),
						FormUtils.findKeyValue(fields, PostResetPasswordUC.ResetPasswordMappingField.CODE.getText()),
						FormUtils.findKeyValue(fields, PostResetPasswordUC.ResetPasswordMappingField.PSW.getText())
				};

				// The cast passes the array as the varargs array itself, so performAction receives
				// three arguments rather than one.
				performAction("POST_RESET_PASSWORD", (Object[])values);
			}

			@Override
			protected void onValidationFailed(List<KeyValue> fields) {
				// Reset failures go to their own error LiveData, kept apart from
				// resetPasswordLiveData, which carries use case results.
				resetPasswordErrorLiveData.setValue(Resource.failed("Validation Error", fields, new Throwable("Validation")));
			}
		}.getValidationResult().subscribe(i -> {
            logger.debug("onNext");
        }, ex-> {
            logger.error("onError " + ex.getLocalizedMessage(), ex);
        });
	}

	public void onVerifyRegistrationCodeClick() {
	    // No onValidated override, so no per-field checks are added here, and the whole field list
	    // is sent for step 2.
	    List<KeyValue> fields = FormUtils.extractFormFields(globalFormLiveData);

        new FormValidation(fields) {

            @Override
            protected void onValidationPassed(List<KeyValue> fields) {
	            performAction("POST_SEND_REGISTRATION_CODE_STEP2", fields);
            }

            @Override
            protected void onValidationFailed(List<KeyValue> fields) {
                // Failures carry a FormValidationException and go to policyNumberLiveData, where
                // step 2 results also arrive.
                policyNumberLiveData.setValue(Resource.failed("Validation Error", fields, new FormValidationException(fields)));
            }
        }.getValidationResult().subscribe(i -> {
	        logger.debug("onNext");
        }, ex-> {
	        logger.error("onError " + ex.getLocalizedMessage(), ex);
        });
	}

	/**
	 * Clears only username; a password saved by onRegisterClick stays.
	 */
	public void clearUsername() {
		this.username = null;
	}

	public void applyFormValues(List<KeyValue> fields) {
		// Copies the given field values into the form held by globalFormLiveData.
		FormUtils.applyResourceValues(fields, globalFormLiveData);
	}

	public void onRegisterClick() {
		List<KeyValue> fields = FormUtils.extractFormFields(globalFormLiveData);

        new FormValidation(fields) {

            @Override
            protected List<KeyValue> onValidated(List<KeyValue> fields) {
                // Validates by hint: EMAIL as an email, PASSWORD and CONFIRM_PASSWORD as
                // passwords, PHONE as a phone number; checkPasswordsMatch then compares the two
                // passwords.
                int length = fields.size();

                for (int i = 0; i < length; i ++) {
                    KeyValue field = fields.get(i);

                    switch (field.getHint()) {
                        case "EMAIL":
                            FormValidationUtils.validateEmail(field);
                            break;
                        case "PASSWORD":
                            FormValidationUtils.validatePassword(field);
                            break;
                        case "CONFIRM_PASSWORD":
                            FormValidationUtils.validatePassword(field);
                            break;
                        case "PHONE":
                            FormValidationUtils.validatePhone(field);
	                }
                }

                //Try to perform validation in order to check if passwords match
                checkPasswordsMatch(fields);

                return fields;
            }

            @Override
            protected void onValidationPassed(List<KeyValue> fields) {
				// The email field is looked up by the literal key mail, not by the PostLoginUC
				// mapping used for login; a form without it makes getValue throw.
				KeyValue emailKey = FormUtils.findKeyValue(fields, "mail");

				//Manage username
				Object value = emailKey.getValue();
                String email = ((String) value).trim();
                // The trimmed email is written back into the field, so the username read next and
                // the step 1 request both carry the trimmed value.
                emailKey.setValue(email);

	            username = (String) FormUtils.findValueByKey(fields, "mail");
	            // The password is stored untrimmed for the later POST_AUTO_LOGIN action.
	            password = (String) FormUtils.findValueByKey(fields, "password");

                performAction("POST_FORM_REGISTRATION_STEP1", fields);
            }

            @Override
            protected void onValidationFailed(List<KeyValue> fields) {
                // Registration validation errors go to policyNumberLiveData, not to
                // registrationLiveData.
                policyNumberLiveData.setValue(Resource.failed("Validation Error", fields, new FormValidationException(fields)));
            }
        }.getValidationResult().subscribe(i -> {
            logger.debug("onNext");
        }, ex-> {
            logger.error("onError " + ex.getLocalizedMessage(), ex);
        });
	}

	/**
	 * Returns the last stored username, or null after clearUsername or a non-null auto-login
	 * result.
	 */
	public String getUsername() {
		return this.username;
	}
}

/*
 * Drives a report-a-problem form: it loads the form model, validates the user's input, submits it
 * and posts log files. The form model arrives through the retrieve observer into formState, and
 * the view edits it through setFieldValue or updateFormFields. validateAndSubmit copies the fields
 * into key-value pairs and checks them. It then either publishes the failures in validationState
 * or dispatches the submit action, for which preparePostReportAProblemAction is annotated to build
 * the bundle; the reply lands in contactsState. Most form accessors assume formState already holds
 * a form with a primary form.
 */
package sysdata.it.kitbase.viewmodel;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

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
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.ui.observer.FormValidationException;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.ui.widget.model.FormUiModel;
import sysdata.it.core.ui.widget.model.GlobalFormUiModel;
import sysdata.it.core.usecase.PostLogsUC;
import sysdata.it.core.usecase.PostReportAProblemUC;
import sysdata.it.core.utils.FormUtils;
import sysdata.it.core.utils.FormValidation;
import sysdata.it.core.utils.FormValidationUtils;
import sysdata.it.kitbase.usecase.RetriveReportAProblemFormUC;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ReportAProblemViewModel extends BaseArchitectureViewModel {

  private static final BaseLogger logger = BaseLoggerFactory.forClass(ReportAProblemViewModel.class);

  private MutableLiveData<Resource<GlobalFormUiModel>> formState = new MutableLiveData<>();
  private MutableLiveData<Resource<List<KeyValue>>> validationState = new MutableLiveData<>();

  private MutableLiveData<Resource<ContactsResponse>> contactsState = new MutableLiveData<>();
  /**
   * Unlike the other states, this is a SingleLiveData, and it is exposed only as read-only
   * LiveData.
   */
  private MutableLiveData<Resource<SuccessResponse>> logsState = new SingleLiveData<>();

  @UCAction(actions = "RETRIVE_FORM_REPORT_A_PROBLEM")
  private final BaseUsecaseObserver retrieveFormObserver = BaseUsecaseObserver.builder(RetriveReportAProblemFormUC.class)
      .bind(formState, ReportAProblemViewModel::onFormRetrieved)
      .build();

  @UCAction(actions = "POST_FORM_REPORT_A_PROBLEM")
  private final BaseUsecaseObserver postFormObserver = BaseUsecaseObserver.builder(PostReportAProblemUC.class)
      .bind(contactsState, ReportAProblemViewModel::onContactsPosted)
      .build();

  @UCAction(actions = "POST_LOGS_REPORT_A_PROBLEM")
  private final BaseUsecaseObserver<Resource<SuccessResponse>> postLogsObserver =
      BaseUsecaseObserver.builder(PostLogsUC.class)
          .bind(logsState, (ReportAProblemViewModel::onLogsPosted))
          .build();

  /**
   * Runs synchronously on the calling thread, since no scheduler is applied. It clears each
   * field's pattern, writes the same list back into the form and sets formState again as a success
   * resource; errors are only logged.
   */
  @SuppressLint("CheckResult") private void clearFieldErrors() {
    Resource form = this.formState.getValue();
    Observable.fromIterable(((GlobalFormUiModel) form.data).getPrimaryForm().getFields())
        .map(field -> ReportAProblemViewModel.clearFieldError(field))
        .toList()
        .toObservable()
        .map(fields -> ReportAProblemViewModel.setErrorFields(form, fields))
        .subscribe(this::onErrorFieldsSet, ReportAProblemViewModel::onErrorFieldsFailed,
            ReportAProblemViewModel::onErrorFieldsComplete);
  }

  /**
   * The four field readers expect the form to contain the key, because findField returns null
   * otherwise; the value is then cast to String.
   */
  private String getEmailField() {
    FormFieldUiModel field = findField(formState.getValue().data.getPrimaryForm().getFields(), "REPORT_PROBLEM_EMAIL_KEY");
    return (String) field.getValue();
  }

  private String getMessageField() {
    FormFieldUiModel field = findField(formState.getValue().data.getPrimaryForm().getFields(), "REPORT_PROBLEM_MESSAGE_KEY");
    return (String) field.getValue();
  }

  private String getObjectField() {
    FormFieldUiModel field = findField(formState.getValue().data.getPrimaryForm().getFields(), "REPORT_PROBLEM_OBJECT_KEY");
    return (String) field.getValue();
  }

  private String getPhoneField() {
    FormFieldUiModel field = findField(formState.getValue().data.getPrimaryForm().getFields(), "REPORT_PROBLEM_PHONE_KEY");
    return (String) field.getValue();
  }

  /**
   * Copies one KeyValue per field in form order, carrying key, value, tooltip, required flag, hint
   * and pattern.
   */
  public static List<KeyValue> mapFieldsToKeyValues(MutableLiveData<Resource<GlobalFormUiModel>> formUiModel) {

    List<FormFieldUiModel> fields = formUiModel.getValue().data.getPrimaryForm().getFields();
    List<KeyValue> keyValues = new ArrayList<>();
    for (FormFieldUiModel field : fields) {
      keyValues.add(new KeyValue(field.getKey(), field.getValue(), field.getTooltip(),
          field.isRequired(), field.getHint(), field.getPattern()));
    }
    return keyValues;
  }
  /**
   * Sets the pattern to null and returns the same field object, so the list is changed in place
   * rather than copied.
   */
  private static FormFieldUiModel clearFieldError(FormFieldUiModel field) throws Exception {
    field.setPattern(null);
    return field;
  }

  private static Resource setErrorFields(Resource form, List fields) throws Exception {
    ((GlobalFormUiModel) form.data).getPrimaryForm().setFields(fields);
    return form;
  }

  private void onErrorFieldsSet(Resource form) throws Exception {
    formState.setValue(Resource.success((GlobalFormUiModel) form.data));
  }

  private static void onErrorFieldsFailed(Throwable e) throws Exception {
    logger.debug(e.getLocalizedMessage());
  }

  private static void onErrorFieldsComplete() throws Exception {
    logger.debug("setErrorFields: ");
  }

  /**
   * Passes the form through unchanged apart from the cast; null data yields null data with the
   * original status.
   */
  private static Resource onFormRetrieved(Resource resource) {
    if (resource.data == null) return Resource.withData(resource, null);
    GlobalFormUiModel uiModel = (GlobalFormUiModel) resource.data;
    return Resource.withData(resource, uiModel);
  }

  private static Resource onContactsPosted(Resource resource) {
    if (resource.data == null) return Resource.withData(resource, null);
    ContactsResponse res = (ContactsResponse) resource.data;
    return Resource.withData(resource, res);
  }

  private static Resource onLogsPosted(Resource resource) {
    // A failed upload becomes a success resource whose response carries success false, so
    // observers see an outcome instead of an error status.
    if (resource.status == Resource.Status.FAILED) return Resource.success(new SuccessResponse().success(false));
    if (resource.data == null) return Resource.withData(resource, null);
    return Resource.withData(resource, (SuccessResponse) resource.data);
  }

  private static void onValidationNext(List keyValues) throws Exception {
    logger.debug("onNext");
  }

  private static void onValidationError(Throwable e) throws Exception {
    logger.error("onError " + e.getLocalizedMessage(), e);
  }

  public MutableLiveData<Resource<GlobalFormUiModel>> getFormState() {
    return formState;
  }

  public MutableLiveData<Resource<List<KeyValue>>> getValidationState() {
    return validationState;
  }

  public MutableLiveData<Resource<ContactsResponse>> getContactsState() {
    return contactsState;
  }

  public LiveData<Resource<SuccessResponse>> getLogsState() {
    return logsState;
  }

  /**
   * Builds key-value pairs from the current form and hands them to FormValidation, whose hooks
   * decide the outcome; the subscription itself only logs. A form must already be loaded.
   */
  public void validateAndSubmit() {
    List<KeyValue> keyValues = mapFieldsToKeyValues(formState);
    FormValidation validation =
        new FormValidation(keyValues) {
          @Override protected List<KeyValue> onValidated(List<KeyValue> keyValues) {
            for (int i = 0, j = keyValues.size(); i < j; i++) {
              KeyValue field = keyValues.get(i);
              // Checks each pair by its hint. Email and phone go to the shared validators, and a
              // select item whose category is "0" gets the mandatory-field message. Hints must be
              // non-null, since a switch on a null String throws NullPointerException; other hints
              // get no checks here.
              switch (field.getHint()) {
                case "EMAIL":
                  FormValidationUtils.validateEmail(field);
                  break;
                case "PHONE":
                  FormValidationUtils.validatePhone(field);
                  break;
                case "TYPE_SELECT_ITEM":
                  if (field.getCategory().equals("0")) {
                    keyValues.get(i).addMessage(CoreApplicationContext.getAppContext().getString(R.string.form_validation_error_mandatory_field));
                  }
                  break;
              }
            }
            return keyValues;
          }

          // Field patterns are cleared before the values are read. The argument order (message,
          // object, trimmed email, phone) matches the parameters of
          // preparePostReportAProblemAction, which carries the same action name.
          @Override protected void onValidationPassed(List<KeyValue> verified) {
            refreshFieldErrorsOf(ReportAProblemViewModel.this);
            ReportAProblemViewModel.this.dispatchAction("POST_FORM_REPORT_A_PROBLEM",
                readMessageFieldOf(ReportAProblemViewModel.this),
                readObjectFieldOf(ReportAProblemViewModel.this),
                readEmailFieldOf(ReportAProblemViewModel.this).trim(),
                readPhoneFieldOf(ReportAProblemViewModel.this));
          }

          // Publishes the failed pairs both as data and inside the exception, so the view can mark
          // each field.
          @Override protected void onValidationFailed(List<KeyValue> keyValues) {
            getValidationStateOf(ReportAProblemViewModel.this).setValue(
                Resource.failed("Validation Error", keyValues,
                    new FormValidationException(keyValues)));
          }
        };
    validation.getValidationResult()
        .subscribe(ReportAProblemViewModel::onValidationNext,
                  ReportAProblemViewModel::onValidationError);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    logger.debug("on cleared called");
  }

  /**
   * Static accessors used from the anonymous FormValidation subclass; each just delegates to the
   * instance.
   */
  static MutableLiveData<Resource<List<KeyValue>>> getValidationStateOf(
      ReportAProblemViewModel reportAProblemViewModel) {
    return reportAProblemViewModel.validationState;
  }

  static void refreshFieldErrorsOf(ReportAProblemViewModel reportAProblemViewModel) {
    reportAProblemViewModel.clearFieldErrors();
  }

  static String readEmailFieldOf(ReportAProblemViewModel reportAProblemViewModel) {
    return reportAProblemViewModel.getEmailField();
  }

  static String readMessageFieldOf(ReportAProblemViewModel reportAProblemViewModel) {
    return reportAProblemViewModel.getMessageField();
  }

  static String readObjectFieldOf(ReportAProblemViewModel reportAProblemViewModel) {
    return reportAProblemViewModel.getObjectField();
  }

  static String readPhoneFieldOf(ReportAProblemViewModel reportAProblemViewModel) {
    return reportAProblemViewModel.getPhoneField();
  }

  /**
   * Does nothing unless both the pairs and a loaded form exist. It first clears patterns and
   * reposts the form; FormUtils then applies the pairs to the same field objects without another
   * repost.
   */
  public void updateFormFields(List<KeyValue> keyValues) {
    GlobalFormUiModel formUiModel = null;
    if (formState != null && formState.getValue() != null) {
      formUiModel = formState.getValue().data;
    }

    if (keyValues != null && formUiModel != null) {
      clearFieldErrors();

      FormUiModel form = formUiModel.getPrimaryForm();
      if (form != null) {
        FormUtils.applyKeyValues(keyValues, form.getFields());
      }
    }
  }

  /**
   * Updates every field with the key, not only the first, and stores the label as the tooltip.
   * formState is not set again, so observers are not notified.
   */
  public void setFieldValue(String label, String value, String key) {
    FormUiModel form = formState.getValue().data.getPrimaryForm();
    for (FormFieldUiModel field : form.getFields()) {
      if (field.getKey().equals(key)) {
        field.setValue(value);
        field.setTooltip(label);
      }
    }
  }

  /**
   * Linear search that returns the first field whose key equals the given one, or null for a null
   * list or no match; field keys must be non-null.
   */
  public static FormFieldUiModel findField(List<FormFieldUiModel> fields, String key) {
    if (fields != null) {
      for (FormFieldUiModel field : fields) {
        if (field.getKey().equals(key)) return field;
      }
    }
    return null;
  }


  @Override protected void initObservers() {
    registerObservers(retrieveFormObserver, postFormObserver, postLogsObserver);
  }

  /**
   * Builds the log upload bundle through PostLogsUC for the given file path.
   */
  @UCPrepareBundle(actionName = "POST_LOGS_REPORT_A_PROBLEM")
  public Bundle preparePostLogAction(String filePath) {
    return PostLogsUC.createClaimBundle(filePath);
  }

  /**
   * The email travels under KEY_EMAIL, and every report is tagged with the REPORT_USER type.
   */
  @UCPrepareBundle(actionName = "POST_FORM_REPORT_A_PROBLEM")
  public Bundle preparePostReportAProblemAction(String message, String object, String username,
                                                String phoneNumber) {
    Bundle bundle = new Bundle();
    bundle.putString("KEY_OBJECT", object);
    bundle.putString("KEY_MESSAGE", message);
    bundle.putString("KEY_EMAIL", username);
    bundle.putString("KEY_PHONE", phoneNumber);
    bundle.putString("KEY_TYPE", PostReportAProblemUC.ReportProblemEnum.REPORT_USER.getValue());

    return bundle;
  }
}
